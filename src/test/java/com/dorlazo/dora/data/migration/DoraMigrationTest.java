/*
 * Builds a store at schema version 1 with only the fields the migration must start from, closes
 * it, then opens the default Realm so the migration runs on that store. The assertions check the
 * migrated schema (fields added, made optional or required, classes dropped or created with their
 * primary keys) and the values migration gives the two stored objects. The old store must be
 * written and closed before the default instance is opened, or the migration would have nothing to
 * run on.
 */
package com.dorlazo.dora.data.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static io.realm.FieldAttribute.REQUIRED;

import com.dorlazo.dora.data.local.LocalMission;
import com.dorlazo.dora.data.local.LocalUpload;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A store written at schema version 1 is opened through the configuration DoraApp sets (version
 * 30 with DoraMigration): every step runs, and the schema and the stored objects change as the
 * steps say.
 */
@RunWith(RobolectricTestRunner.class)
public class DoraMigrationTest {

    @Test
    public void version1StoreMigratedTo30() {
        // No file name is set, so this goes to the builder's default file; the test relies on the
        // default configuration opening that same file.
        DynamicRealm old = DynamicRealm.getInstance(new RealmConfiguration.Builder().schemaVersion(1).build());
        old.beginTransaction();
        RealmSchema oldSchema = old.getSchema();
        // The upload has only its key here, so the speed field checked below must be added by the
        // migration.
        oldSchema.create("LocalUpload").addField("id", String.class, REQUIRED).addPrimaryKey("id");
        oldSchema.create("LocalMission").addField("bckey", String.class, REQUIRED).addPrimaryKey("bckey")
                // required until step 22 makes it nullable
                .addField("wallKey", String.class, REQUIRED);
        oldSchema.create("LocalLogos");
        oldSchema.create("LocalStats");
        oldSchema.create("LocalCommunity").addField("bckey", String.class, REQUIRED);
        oldSchema.create("LocalUser").addField("bckey", String.class, REQUIRED);
        // The primary key value "m1" is given at creation; the mission's other fields are filled
        // in by the migration.
        old.createObject("LocalMission", "m1").setString("wallKey", "wall");
        old.createObject("LocalUpload", "u1");
        old.commitTransaction();
        old.close();

        // Opening at version 30 runs the migration on the version 1 store written above.
        Realm realm = Realm.getDefaultInstance();
        RealmSchema schema = realm.getSchema();
        RealmObjectSchema mission = schema.get("LocalMission");
        assertTrue(mission.isRequired("missionType"));
        assertFalse(mission.isRequired("wallKey"));
        assertFalse(mission.hasField("pollQuestions"));
        assertTrue(mission.hasField("promptObjects"));
        assertTrue(schema.get("LocalUpload").isRequired("speed"));
        assertTrue(schema.get("LocalUser").hasField("twitter"));
        assertTrue(schema.get("LocalCommunity").hasField("membership"));
        assertTrue(schema.get("LocalCommunity").hasField("activeSsoEndpoints"));
        // Both poll classes must be gone, while a poll answer class keyed by "id" must exist.
        assertNull(schema.get("LocalPollQuestion"));
        assertNull(schema.get("LocalPollResponse"));
        assertEquals("id", schema.get("LocalPollAnswer").getPrimaryKey());
        assertEquals("bckey", schema.get("LocalAccount").getPrimaryKey());

        LocalMission stored = realm.where(LocalMission.class).equalTo("bckey", "m1").findFirst();
        assertEquals("wall", stored.getWallKey());
        // A field added to an existing row reads as the empty string here, not null.
        assertEquals("", stored.getUserKey());
        // The migration gives the mission created before it the type "photo".
        assertEquals("photo", stored.getMissionType());
        // The added speed field holds 0 for the upload stored at version 1.
        assertEquals(0L, realm.where(LocalUpload.class).findFirst().getSpeed());
        realm.close();
    }
}
