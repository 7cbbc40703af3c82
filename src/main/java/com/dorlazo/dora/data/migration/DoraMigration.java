/*
 * Upgrades a Realm file's stored object schema, one version at a time, by reshaping classes and
 * existing rows through the DynamicRealm and RealmSchema passed to migrate. A local counter starts
 * at the file's old version, and each block checks for one exact value, applies its changes and
 * increments the counter, so a single call runs every step from the old version onward in
 * ascending order. Steps depend on classes that earlier steps create, rename or delete, so their
 * order matters. A null from schema create or from the first additions to a new class returns at
 * once, leaving later steps unapplied.
 */
package com.dorlazo.dora.data.migration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmList;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import static io.realm.FieldAttribute.REQUIRED;

/**
 * Realm schema migration class for Dora's data schema.
 */
public final class DoraMigration implements RealmMigration {
	/**
	 * Exposed for callers; the steps below end at the block for stored version 29, which is the
	 * only step a file stored at 29 goes through.
	 */
	public static final long SCHEMA_VERSION = 30;
	/**
	 * Kotlin-style companion holder, built once through the marker constructor with a null
	 * argument; the companion shown declares no other members.
	 */
	public static final Companion Companion = new Companion(null);

	@Override public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
		// Throws before any schema access if realm is null, so a null argument never reaches
		// getSchema.
		Intrinsics.checkNotNullParameter(realm, "realm");
		RealmSchema schema = realm.getSchema();

		// Example: a file stored at version 3 matches the version 3 block, the increment makes it
		// 4, and so on through the version 29 block; a file already at 30 or higher matches no
		// block and is left as is.
		int version = (int) oldVersion;

		if (version == 1) {
			//region Migration
			RealmObjectSchema localUploadSchema = schema.get("LocalUpload");
			if (localUploadSchema != null) {
				// Primitive boolean, added without attributes; existing LocalUpload rows get no
				// explicit value here.
				localUploadSchema.addField("dismissed", boolean.class, new FieldAttribute[0]);
			}
			//endregion
			version++;
		}

		if (version == 2) {
			//region Migration
			RealmObjectSchema localMissionSchema = schema.get("LocalMission");
			if (localMissionSchema != null) {
				localMissionSchema.addField("userKey", String.class, new FieldAttribute[0]);
			}
			// Runs over every stored LocalMission so that existing rows hold an empty userKey
			// rather than no value.
			for (DynamicRealmObject pastMission : realm.where("LocalMission").findAll()) {
				pastMission.set("userKey", (Object) "");
			}
			//endregion
			version++;
		}

		if (version == 3) {
			//region Migration
			RealmObjectSchema localMissionSchema = schema.get("LocalMission");
			if (localMissionSchema != null) {
				RealmObjectSchema localLogosSchema = schema.get("LocalLogos");
				if (localLogosSchema == null) {
					// LocalLogos must already exist when a version 3 file has LocalMission; if it
					// is absent the exception aborts the whole migration.
					throw new NullPointerException();
				}
				// Each schema call returns a schema object that the next addition is chained onto,
				// and each link is null-checked before use.
				RealmObjectSchema localMissionSchema_1 = localMissionSchema.addRealmObjectField("logos", localLogosSchema);
				if (localMissionSchema_1 != null) {
					RealmObjectSchema localMissionSchema_2 = localMissionSchema_1.addField("compensation", String.class, REQUIRED);
					if (localMissionSchema_2 != null) {
						// The transform callback is applied once to each existing LocalMission
						// object.
						RealmObjectSchema localMissionSchema_3 = localMissionSchema_2.transform(new RealmObjectSchema.Function() {
							@Override public final void apply(DynamicRealmObject obj) {
								// Existing LocalMission objects get an empty string for the required
								// compensation field.
								obj.setString("compensation", "");
							}
						});
						if (localMissionSchema_3 != null) {
							// Added after the transform, so the callback only needs to fill
							// compensation.
							localMissionSchema_3.addField("frontFacing", boolean.class, new FieldAttribute[0]);
						}
					}
				}
			}
			//endregion
			version++;
		}

		if (version == 4) {
			//region Migration
			RealmObjectSchema localMissionSchema = schema.get("LocalMission");
			if (localMissionSchema != null) {
				localMissionSchema.addField("owner", String.class, new FieldAttribute[0]);
			}
			//endregion
			version++;
		}

		if (version == 5) {
			//region Migration
			RealmObjectSchema localMembershipSchema = schema.create("LocalMembership");
			if (localMembershipSchema == null) {
				return;
			}
			RealmObjectSchema localMembershipSchema_1 = localMembershipSchema.addField("bckey", String.class, new FieldAttribute[0]);
			if (localMembershipSchema_1 == null) {
				return;
			}
			RealmObjectSchema localMembershipSchema_2 = localMembershipSchema_1.addField("policyAcceptRequired", String.class, new FieldAttribute[0]);
			if (localMembershipSchema_2 == null) {
				return;
			}
			RealmObjectSchema localCommunitySchema = schema.get("LocalCommunity");
			if (localCommunitySchema != null) {
				// Links each LocalCommunity to a single LocalMembership object; the new class
				// starts with no rows.
				localCommunitySchema.addRealmObjectField("membership", localMembershipSchema_2);
			}
			//endregion
			version++;
		}

		if (version == 6) {
			//region Migration
			RealmObjectSchema localMissionSchema = schema.get("LocalMission");
			if (localMissionSchema != null) {
				// List of plain strings; no existing row gets an explicit value in this step.
				localMissionSchema.addRealmListField("prompts", String.class);
			}
			//endregion
			version++;
		}

		if (version == 7) {
			//region Migration
			RealmObjectSchema localMissionSchema = schema.get("LocalMission");
			if (localMissionSchema != null) {
				RealmObjectSchema realmObjectSchema = localMissionSchema.addField("missionType", String.class, REQUIRED);
				if (realmObjectSchema != null) {
					realmObjectSchema.transform(new RealmObjectSchema.Function() {
						@Override public final void apply(DynamicRealmObject obj) {
							// Every existing mission is marked as the "photo" type, since
							// missionType is required and takes no default from this step.
							obj.setString("missionType", "photo");
						}
					});
				}
			}
			//endregion
			version++;
		}

		if (version == 8) {
			//region Migration
			RealmObjectSchema localMissionSchema = schema.get("LocalMission");
			if (localMissionSchema != null) {
				RealmObjectSchema prohibitedSchema = localMissionSchema.addRealmListField("prohibitedTypes", String.class);
				if (prohibitedSchema != null) {
					prohibitedSchema.transform(new RealmObjectSchema.Function() {
						@Override public final void apply(DynamicRealmObject obj) {
							// Gives each existing mission an empty list rather than leaving
							// prohibitedTypes unset.
							obj.setList("prohibitedTypes", new RealmList<String>());
						}
					});
				}
			}
			//endregion
			version++;
		}

		if (version == 9) {
			//region Migration
			RealmObjectSchema questionSchema = schema.create("LocalPollQuestion");
			if (questionSchema == null) {
				return;
			}
			RealmObjectSchema questionSchema_1 = questionSchema.addField("id", String.class, REQUIRED);
			if (questionSchema_1 == null) {
				return;
			}
			RealmObjectSchema questionSchema_2 = questionSchema_1.addField("question", String.class, REQUIRED);
			if (questionSchema_2 == null) {
				return;
			}
			RealmObjectSchema questionSchema_3 = questionSchema_2.addRealmListField("choices", String.class);
			if (questionSchema_3 == null) {
				return;
			}
			RealmObjectSchema missionSchema = schema.get("LocalMission");
			if (missionSchema != null) {
				missionSchema.addRealmListField("pollQuestions", questionSchema_3);
			}
			//endregion
			version++;
		}

		if (version == 10) {
			//region Migration
			RealmObjectSchema answerSchema = schema.create("LocalPollAnswer");
			if (answerSchema == null) {
				return;
			}
			RealmObjectSchema answerSchema_1 = answerSchema.addField("id", String.class, REQUIRED);
			if (answerSchema_1 == null) {
				return;
			}
			RealmObjectSchema answerSchema_2 = answerSchema_1.addField("answer", String.class, REQUIRED);
			if (answerSchema_2 == null) {
				return;
			}
			// LocalPollResponse starts out holding only a list of answers; it gains missionKey in
			// step 11 and is removed in step 13.
			RealmObjectSchema responseSchema = schema.create("LocalPollResponse");
			if (responseSchema != null) {
				responseSchema.addRealmListField("answers", answerSchema_2);
			}
			//endregion
			version++;
		}

		if (version == 11) {
			//region Migration
			RealmObjectSchema responseSchema = schema.get("LocalPollResponse");
			if (responseSchema != null) {
				RealmObjectSchema realmObjectSchema = responseSchema.addField("missionKey", String.class, REQUIRED);
				if (realmObjectSchema != null) {
					realmObjectSchema.transform(new RealmObjectSchema.Function() {
						@Override public final void apply(DynamicRealmObject obj) {
							// Deletes every stored response instead of filling missionKey, leaving
							// the class empty before step 12 makes missionKey its primary key, so
							// no existing values can clash as duplicates.
							obj.deleteFromRealm();
						}
					});
				}
			}
			//endregion
			version++;
		}

		if (version == 12) {
			//region Migration
			RealmObjectSchema responseSchema = schema.get("LocalPollResponse");
			if (responseSchema != null) {
				// Primary keys need unique values; the empty table from step 11 satisfies this.
				responseSchema.addPrimaryKey("missionKey");
			}
			//endregion
			version++;
		}

		if (version == 13) {
			//region Migration
			RealmObjectSchema answerSchema = schema.get("LocalPollAnswer");
			if (answerSchema != null) {
				// Existing answers keep their id values, which become the key; missionKey is added
				// only after the key is in place.
				RealmObjectSchema realmObjectSchema = answerSchema.addPrimaryKey("id");
				if (realmObjectSchema != null) {
					realmObjectSchema.addField("missionKey", String.class, REQUIRED);
				}
			}
			// Removes the response class that held the answers list from step 10; from here on an
			// answer carries its own missionKey.
			schema.remove("LocalPollResponse");
			//endregion
			version++;
		}

		if (version == 14) {
			//region Migration
			RealmObjectSchema answerSchema = schema.get("LocalPollAnswer");
			if (answerSchema != null) {
				// Answers gain a required link by id to the question they respond to.
				answerSchema.addField("questionId", String.class, REQUIRED);
			}
			//endregion
			version++;
		}

		// Deletes all stored questions first, so the new required parent and order fields and the
		// new primary key apply to an empty table.
		if (version == 15) {
			//region Migration
			// clear the stored poll questions before reshaping their schema
			realm.where("LocalPollQuestion").findAll().deleteAllFromRealm();
			RealmObjectSchema questionSchema = schema.get("LocalPollQuestion");
			if (questionSchema != null) {
				RealmObjectSchema realmObjectSchema =
						questionSchema.addField("parent", String.class, REQUIRED);
				if (realmObjectSchema != null) {
					RealmObjectSchema realmObjectSchema_1 =
							realmObjectSchema.addField("order", Integer.TYPE, new FieldAttribute[0]);
					if (realmObjectSchema_1 != null) {
						// The id field is renamed to bckey and only then made the primary key, so
						// the key is set on the new name.
						RealmObjectSchema realmObjectSchema_2 =
								realmObjectSchema_1.renameField("id", "bckey");
						if (realmObjectSchema_2 != null) {
							realmObjectSchema_2.addPrimaryKey("bckey");
						}
					}
				}
			}
			RealmObjectSchema realmObjectSchema =
					schema.get("LocalMission");
			if (realmObjectSchema != null) {
				// The list from step 9 is dropped because questions now point to their parent
				// instead of being listed on each mission.
				realmObjectSchema.removeField("pollQuestions");
			}
			//endregion
			version++;
		}

		if (version == 16) {
			//region Migration
			RealmObjectSchema questionSchema = schema.get("LocalStats");
			if (questionSchema != null) {
				// Only added if LocalStats already exists; otherwise this field is skipped and the
				// link below returns.
				questionSchema.addField("pollQuestionCount", Integer.TYPE, REQUIRED);
			}
			RealmObjectSchema missionSchema = schema.get("LocalMission");
			if (missionSchema != null) {
				// Fetched again; if LocalStats is absent while LocalMission exists, migrate
				// returns and steps 17 onward do not run.
				RealmObjectSchema realmObjectSchema = schema.get("LocalStats");
				if (realmObjectSchema == null) {
					return;
				}
				missionSchema.addRealmObjectField("stats", realmObjectSchema);
			}
			//endregion
			version++;
		}

		if (version == 17) {
			//region Migration
			RealmObjectSchema userSchema = schema.get("LocalUser");
			if (userSchema != null) {
				// Adds nine optional profile strings in one chain; a null at any link skips the
				// rest of them.
				RealmObjectSchema realmObjectSchema =
						userSchema.addField("birthdate", String.class, new FieldAttribute[0]);
				if (realmObjectSchema != null) {
					RealmObjectSchema realmObjectSchema_1 =
							realmObjectSchema.addField("gender", String.class, new FieldAttribute[0]);
					if (realmObjectSchema_1 != null) {
						RealmObjectSchema realmObjectSchema_2 =
								realmObjectSchema_1.addField("city", String.class, new FieldAttribute[0]);
						if (realmObjectSchema_2 != null) {
							RealmObjectSchema realmObjectSchema_3 =
									realmObjectSchema_2.addField("state", String.class, new FieldAttribute[0]);
							if (realmObjectSchema_3 != null) {
								RealmObjectSchema realmObjectSchema_4 =
										realmObjectSchema_3.addField("country", String.class, new FieldAttribute[0]);
								if (realmObjectSchema_4 != null) {
									RealmObjectSchema realmObjectSchema_5 =
											realmObjectSchema_4.addField("instagram", String.class, new FieldAttribute[0]);
									if (realmObjectSchema_5 != null) {
										RealmObjectSchema realmObjectSchema_6 =
												realmObjectSchema_5.addField("snapchat", String.class, new FieldAttribute[0]);
										if (realmObjectSchema_6 != null) {
											RealmObjectSchema realmObjectSchema_7 =
													realmObjectSchema_6.addField("facebook", String.class, new FieldAttribute[0]);
											if (realmObjectSchema_7 != null) {
												realmObjectSchema_7.addField("twitter", String.class, new FieldAttribute[0]);
											}
										}
									}
								}
							}
						}
					}
				}
			}
			//endregion
			version++;
		}

		if (version == 18) {
			//region Migration
			RealmObjectSchema missionSchema = schema.get("LocalMission");
			if (missionSchema != null) {
				// Steps 18 and 19 each add one optional string, groupKey and then groupName, as
				// separate versions.
				missionSchema.addField("groupKey", String.class, new FieldAttribute[0]);
			}
			//endregion
			version++;
		}

		if (version == 19) {
			//region Migration
			RealmObjectSchema missionSchema = schema.get("LocalMission");
			if (missionSchema != null) {
				missionSchema.addField("groupName", String.class, new FieldAttribute[0]);
			}
			//endregion
			version++;
		}

		if (version == 20) {
			//region Migration
			// add some new fields to the LocalMission schema
			RealmObjectSchema missionSchema = schema.get("LocalMission");
			if (missionSchema != null) {
				// startInstant and endInstant are stored as optional strings, added as a pair.
				RealmObjectSchema realmObjectSchema = missionSchema.addField("startInstant", String.class, new FieldAttribute[0]);
				if (realmObjectSchema != null) {
					realmObjectSchema.addField("endInstant", String.class, new FieldAttribute[0]);
				}
			}
			//endregion
			version++;
		}

		if (version == 21) {
			//region Migration
			// add a new field to the LocalMission schema
			RealmObjectSchema missionSchema = schema.get("LocalMission");
			if (missionSchema != null) {
				missionSchema.addField("sortOrderField", String.class, new FieldAttribute[0]);
			}
			//endregion
			version++;
		}

		if (version == 22) {
			//region Migration
			// make a LocalMission field nullable
			RealmObjectSchema missionSchema = schema.get("LocalMission");
			if (missionSchema != null) {
				// Lets existing and new missions hold no wallKey value.
				missionSchema.setNullable("wallKey", true);
			}
			//endregion
			version++;
		}

		if (version == 23) {
			//region Migration
			// add a new field to the LocalMission schema
			RealmObjectSchema missionSchema = schema.get("LocalMission");
			if (missionSchema != null) {
				// Required string added without a transform, so existing missions are given no
				// explicit value here.
				missionSchema.addField("yourCompletionStatus", String.class, REQUIRED);
			}
			//endregion
			version++;
		}

		if (version == 24) {
			//region Migration
			// remove old and unused poll schemas
			schema.remove("LocalPollAnswer");
			schema.remove("LocalPollQuestion");
			//endregion
			version++;
		}

		if (version == 25) {
			//region Migration
			// add a new poll answer schema
			RealmObjectSchema answerSchema = schema.create("LocalPollAnswer");
			if (answerSchema != null) {
				RealmObjectSchema answerSchema2 = answerSchema.addField("id", String.class, REQUIRED);
				if (answerSchema2 != null) {
					RealmObjectSchema answerSchema3 = answerSchema2.addField("answer", String.class, REQUIRED);
					if (answerSchema3 != null) {
						RealmObjectSchema answerSchema4 = answerSchema3.addField("missionKey", String.class, REQUIRED);
						if (answerSchema4 != null) {
							RealmObjectSchema answerSchema5 = answerSchema4.addField("questionId", String.class, REQUIRED);
							if (answerSchema5 != null) {
								answerSchema5.addPrimaryKey("id");
							}
						}
					}
				}
			}
			//endregion
			version++;
		}

		if (version == 26) {
			//region Migration
			// add a new account schema
			RealmObjectSchema answerSchema = schema.create("LocalAccount");
			if (answerSchema != null) {
				RealmObjectSchema answerSchema2 = answerSchema.addField("bckey", String.class, REQUIRED);
				if (answerSchema2 != null) {
					RealmObjectSchema answerSchema3 = answerSchema2.addField("strongPassword", Boolean.TYPE, REQUIRED);
					if (answerSchema3 != null) {
						RealmObjectSchema answerSchema4 = answerSchema3.addField("name", String.class, REQUIRED);
						if (answerSchema4 != null) {
							RealmObjectSchema answerSchema5 = answerSchema4.addField("ssoOnly", Boolean.TYPE, REQUIRED);
							if (answerSchema5 != null) {
								answerSchema5.addPrimaryKey("bckey");
							}
						}
					}
				}
			}
			//endregion
			version++;
		}

		if (version == 27) {
			//region Migration
			// add a new active endpoint schema
			RealmObjectSchema endpointSchema = schema.create("LocalActiveSsoEndpoint");
			if (endpointSchema == null) {
				return;
			}
			RealmObjectSchema endpointSchema2 = endpointSchema.addField("displayName", String.class, REQUIRED);
			if (endpointSchema2 == null) {
				return;
			}
			RealmObjectSchema endpointSchema3 = endpointSchema2.addField("description", String.class, new FieldAttribute[0]);
			if (endpointSchema3 == null) {
				return;
			}
			RealmObjectSchema endpointSchema4 = endpointSchema3.addField("url", String.class, REQUIRED);
			if (endpointSchema4 == null) {
				return;
			}
			RealmObjectSchema endpointSchema5 = endpointSchema4.addField("textColor", String.class, new FieldAttribute[0]);
			if (endpointSchema5 == null) {
				return;
			}
			RealmObjectSchema endpointSchema6 = endpointSchema5.addField("warnSsoCreate", Boolean.TYPE, new FieldAttribute[0]);
			if (endpointSchema6 == null) {
				return;
			}
			RealmObjectSchema endpointSchema7 = endpointSchema6.addField("bgColor", String.class, new FieldAttribute[0]);
			if (endpointSchema7 == null) {
				return;
			}
			RealmObjectSchema endpointSchema8 = endpointSchema7.addField("iconName", String.class, new FieldAttribute[0]);
			if (endpointSchema8 == null) {
				return;
			}
			RealmObjectSchema endpointSchema9 = endpointSchema8.addField("imageUrl", String.class, new FieldAttribute[0]);
			if (endpointSchema9 == null) {
				return;
			}
			RealmObjectSchema endpointSchema10 = endpointSchema9.addField("providerName", String.class, REQUIRED);
			if (endpointSchema10 == null) {
				return;
			}
			RealmObjectSchema endpointSchema11 = endpointSchema10.addField("providerType", String.class, REQUIRED);
			if (endpointSchema11 == null) {
				return;
			}
			RealmObjectSchema communitySchema = schema.get("LocalCommunity");
			if (communitySchema != null) {
				// Each LocalCommunity gains a list of endpoints; existing communities get no
				// explicit entries from this step.
				communitySchema.addRealmListField("activeSsoEndpoints", endpointSchema11);
			}
			//endregion
			version++;
		}

		if (version == 28) {
			//region Migration
			// add a new prompt object schema
			RealmObjectSchema promptSchema = schema.create("LocalPromptObject");
			if (promptSchema == null) {
				return;
			}
			RealmObjectSchema promptSchema2 = promptSchema.addField("primary", String.class, REQUIRED);
			if (promptSchema2 == null) {
				return;
			}
			RealmObjectSchema promptSchema3 = promptSchema2.addRealmListField("subs", String.class);
			if (promptSchema3 == null) {
				return;
			}
			if (schema != null) {
				RealmObjectSchema promptSchema4 = schema.get("LocalMission");
				if (promptSchema4 != null) {
					// Added beside the older prompts string list from step 6, which stays in
					// place.
					promptSchema4.addRealmListField("promptObjects", promptSchema3);
				}
			}
			//endregion
			version++;
		}

		if (version == 29) {
			//region Migration
			// add a new upload speed field
			RealmObjectSchema updateSchema = schema.get("LocalUpload");
			if (updateSchema != null) {
				// A required long on each upload; as the last step it has no increment after it.
				updateSchema.addField("speed", Long.TYPE, REQUIRED);
			}
			//endregion
		}
	}

	/**
	 * Holds no state; a single instance is built at class load and stored in the static field of
	 * the same name.
	 */
	public static final class Companion {
		private Companion() {

		}

		/**
		 * The marker argument is only used to tell this constructor apart from the private one it
		 * delegates to.
		 */
		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
