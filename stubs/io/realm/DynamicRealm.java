// Stand-in for Realm Java's io.realm.DynamicRealm (Realm's native library cannot load on a JVM):
// the untyped view of the in-memory store that a RealmMigration works on.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicRealm extends BaseRealm {
    DynamicRealm(Store store) {
        super(store);
    }

    /** Opens the store as it is; unlike Realm.getInstance, no migration runs. */
    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        Store store = Store.current;
        store.open(configuration, false);
        return new DynamicRealm(store);
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(this, store.tables.get(className), true);
    }

    public DynamicRealmObject createObject(String className) {
        RealmObjectSchema table = store.tables.get(className);
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, RealmObjectSchema.Column> column : table.columns.entrySet()) {
            row.put(column.getKey(), column.getValue().initial());
        }
        table.rows.add(row);
        return new DynamicRealmObject(table, row);
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        DynamicRealmObject object = createObject(className);
        object.set(store.tables.get(className).primaryKey, primaryKeyValue);
        return object;
    }
}
