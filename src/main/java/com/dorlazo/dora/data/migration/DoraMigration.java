package com.dorlazo.dora.data.migration;

import g.x.d.DefaultConstructorMarker;
import g.x.d.Intrinsics;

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
	 * The last step in migrate handles version 29, so running every step brings a store to this
	 * value. A new step and a higher value here need to be added together.
	 */
	public static final long SCHEMA_VERSION = 30;
	public static final Companion Companion = new Companion(null);

	/**
	 * Runs each step in turn, starting from oldVersion. Each block handles exactly one version.
	 * The blocks are separate ifs, not else-ifs, so a store at version 5 runs blocks 5, 6, and so
	 * on through 29, in that order.
	 */
	@Override public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
		// A null realm throws here, before any step runs.
		Intrinsics.checkNotNullParameter(realm, "realm");
		RealmSchema schema = realm.k();

		// The cast keeps only the low 32 bits of oldVersion. The versions handled here, 1 to 29,
		// fit without change.
		int version = (int) oldVersion;

		if (version == 1) {
			//region Migration
			RealmObjectSchema localUploadSchema = schema.b("LocalUpload");
			// In a null-guarded block like this one, a null result only skips the work; version is
			// still advanced, so the later steps still run.
			if (localUploadSchema != null) {
				localUploadSchema.a("dismissed", boolean.class, new FieldAttribute[0]);
			}
			//endregion
			version++;
		}

		if (version == 2) {
			//region Migration
			RealmObjectSchema localMissionSchema = schema.b("LocalMission");
			if (localMissionSchema != null) {
				localMissionSchema.a("userKey", String.class, new FieldAttribute[0]);
			}
			for (DynamicRealmObject pastMission : realm.b("LocalMission").c()) {
				// Every existing LocalMission object is given an empty string for userKey.
				pastMission.a("userKey", (Object) "");
			}
			//endregion
			version++;
		}

		if (version == 3) {
			//region Migration
			RealmObjectSchema localMissionSchema = schema.b("LocalMission");
			if (localMissionSchema != null) {
				RealmObjectSchema localLogosSchema = schema.b("LocalLogos");
				if (localLogosSchema == null) {
					// A null LocalLogos result throws at this point and stops the whole migration.
					// It is not skipped like the other null results.
					throw new NullPointerException();
				}
				RealmObjectSchema localLogosSchema_1 = localMissionSchema.b("logos", localLogosSchema);
				if (localLogosSchema_1 != null) {
					RealmObjectSchema localLogosSchema_2 = localLogosSchema_1.a("compensation", String.class, REQUIRED);
					if (localLogosSchema_2 != null) {
						RealmObjectSchema localLogosSchema_3 = localLogosSchema_2.a(new RealmObjectSchema.Function() {
							@Override public final void apply(DynamicRealmObject obj) {
								// Existing LocalLogos objects get an empty string for the required
								// compensation field.
								obj.a("compensation", "");
							}
						});
						if (localLogosSchema_3 != null) {
							localLogosSchema_3.a("frontFacing", boolean.class, new FieldAttribute[0]);
						}
					}
				}
			}
			//endregion
			version++;
		}

		if (version == 4) {
			//region Migration
			RealmObjectSchema localMissionSchema = schema.b("LocalMission");
			if (localMissionSchema != null) {
				localMissionSchema.a("owner", String.class, new FieldAttribute[0]);
			}
			//endregion
			version++;
		}

		if (version == 5) {
			//region Migration
			RealmObjectSchema localMembershipSchema = schema.a("LocalMembership");
			if (localMembershipSchema == null) {
				// This return, and every other return in migrate, leaves the method entirely. No
				// later version step runs, and version is never advanced. It does not just end the
				// current step.
				return;
			}
			RealmObjectSchema localMembershipSchema_1 = localMembershipSchema.a("bckey", String.class, new FieldAttribute[0]);
			if (localMembershipSchema_1 == null) {
				return;
			}
			RealmObjectSchema localMembershipSchema_2 = localMembershipSchema_1.a("policyAcceptRequired", String.class, new FieldAttribute[0]);
			if (localMembershipSchema_2 == null) {
				return;
			}
			RealmObjectSchema localCommunitySchema = schema.b("LocalCommunity");
			if (localCommunitySchema != null) {
				localCommunitySchema.b("membership", localMembershipSchema_2);
			}
			//endregion
			version++;
		}

		if (version == 6) {
			//region Migration
			RealmObjectSchema localMissionSchema = schema.b("LocalMission");
			if (localMissionSchema != null) {
				localMissionSchema.a("prompts", String.class);
			}
			//endregion
			version++;
		}

		if (version == 7) {
			//region Migration
			RealmObjectSchema localMissionSchema = schema.b("LocalMission");
			if (localMissionSchema != null) {
				RealmObjectSchema realmObjectSchema = localMissionSchema.a("missionType", String.class, REQUIRED);
				if (realmObjectSchema != null) {
					realmObjectSchema.a(new RealmObjectSchema.Function() {
						@Override public final void apply(DynamicRealmObject obj) {
							// Existing missions get "photo" for the required missionType field.
							obj.a("missionType", "photo");
						}
					});
				}
			}
			//endregion
			version++;
		}

		if (version == 8) {
			//region Migration
			RealmObjectSchema localMissionSchema = schema.b("LocalMission");
			if (localMissionSchema != null) {
				RealmObjectSchema prohibitedSchema = localMissionSchema.a("prohibitedTypes", String.class);
				if (prohibitedSchema != null) {
					prohibitedSchema.a(new RealmObjectSchema.Function() {
						@Override public final void apply(DynamicRealmObject obj) {
							// Each existing mission gets a fresh, empty RealmList for
							// prohibitedTypes.
							obj.a("prohibitedTypes", new RealmList<String>());
						}
					});
				}
			}
			//endregion
			version++;
		}

		if (version == 9) {
			//region Migration
			RealmObjectSchema questionSchema = schema.a("LocalPollQuestion");
			if (questionSchema == null) {
				return;
			}
			RealmObjectSchema questionSchema_1 = questionSchema.a("id", String.class, REQUIRED);
			if (questionSchema_1 == null) {
				return;
			}
			RealmObjectSchema questionSchema_2 = questionSchema_1.a("question", String.class, REQUIRED);
			if (questionSchema_2 == null) {
				return;
			}
			RealmObjectSchema questionSchema_3 = questionSchema_2.a("choices", String.class);
			if (questionSchema_3 == null) {
				return;
			}
			RealmObjectSchema missionSchema = schema.b("LocalMission");
			if (missionSchema != null) {
				missionSchema.a("pollQuestions", questionSchema_3);
			}
			//endregion
			version++;
		}

		if (version == 10) {
			//region Migration
			RealmObjectSchema answerSchema = schema.a("LocalPollAnswer");
			if (answerSchema == null) {
				return;
			}
			RealmObjectSchema answerSchema_1 = answerSchema.a("id", String.class, REQUIRED);
			if (answerSchema_1 == null) {
				return;
			}
			RealmObjectSchema answerSchema_2 = answerSchema_1.a("answer", String.class, REQUIRED);
			if (answerSchema_2 == null) {
				return;
			}
			RealmObjectSchema responseSchema = schema.a("LocalPollResponse");
			if (responseSchema != null) {
				responseSchema.a("answers", answerSchema_2);
			}
			//endregion
			version++;
		}

		if (version == 11) {
			//region Migration
			RealmObjectSchema responseSchema = schema.b("LocalPollResponse");
			if (responseSchema != null) {
				RealmObjectSchema realmObjectSchema = responseSchema.a("missionKey", String.class, REQUIRED);
				if (realmObjectSchema != null) {
					realmObjectSchema.a(new RealmObjectSchema.Function() {
						@Override public final void apply(DynamicRealmObject obj) {
							// Every existing response is deleted in this transform, so no old row
							// remains without a real value in the required missionKey field.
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
			RealmObjectSchema responseSchema = schema.b("LocalPollResponse");
			if (responseSchema != null) {
				responseSchema.a("missionKey");
			}
			//endregion
			version++;
		}

		if (version == 13) {
			//region Migration
			RealmObjectSchema answerSchema = schema.b("LocalPollAnswer");
			if (answerSchema != null) {
				RealmObjectSchema realmObjectSchema = answerSchema.a("id");
				if (realmObjectSchema != null) {
					realmObjectSchema.a("missionKey", String.class, REQUIRED);
				}
			}
			schema.f("LocalPollResponse");
			//endregion
			version++;
		}

		if (version == 14) {
			//region Migration
			RealmObjectSchema answerSchema = schema.b("LocalPollAnswer");
			if (answerSchema != null) {
				answerSchema.a("questionId", String.class, REQUIRED);
			}
			//endregion
			version++;
		}

		if (version == 15) {
			//region Migration
			// clear the stored poll questions before reshaping their schema
			realm.b("LocalPollQuestion").c().e();
			RealmObjectSchema questionSchema = schema.b("LocalPollQuestion");
			if (questionSchema != null) {
				RealmObjectSchema realmObjectSchema =
						questionSchema.a("parent", String.class, REQUIRED);
				if (realmObjectSchema != null) {
					RealmObjectSchema realmObjectSchema_1 =
							realmObjectSchema.a("order", Integer.TYPE, new FieldAttribute[0]);
					if (realmObjectSchema_1 != null) {
						RealmObjectSchema realmObjectSchema_2 =
								realmObjectSchema_1.a("id", "bckey");
						if (realmObjectSchema_2 != null) {
							realmObjectSchema_2.a("bckey");
						}
					}
				}
			}
			RealmObjectSchema realmObjectSchema =
					schema.b("LocalMission");
			if (realmObjectSchema != null) {
				realmObjectSchema.f("pollQuestions");
			}
			//endregion
			version++;
		}

		if (version == 16) {
			//region Migration
			RealmObjectSchema questionSchema = schema.b("LocalStats");
			if (questionSchema != null) {
				questionSchema.a("pollQuestionCount", Integer.TYPE, REQUIRED);
			}
			RealmObjectSchema missionSchema = schema.b("LocalMission");
			if (missionSchema != null) {
				RealmObjectSchema realmObjectSchema = schema.b("LocalStats");
				if (realmObjectSchema == null) {
					// Because this return sits inside the LocalMission check, the
					// pollQuestionCount step above has already run when it is reached. Block 17
					// and all later blocks do not run.
					return;
				}
				missionSchema.b("stats", realmObjectSchema);
			}
			//endregion
			version++;
		}

		if (version == 17) {
			//region Migration
			RealmObjectSchema userSchema = schema.b("LocalUser");
			if (userSchema != null) {
				RealmObjectSchema realmObjectSchema =
						userSchema.a("birthdate", String.class, new FieldAttribute[0]);
				if (realmObjectSchema != null) {
					RealmObjectSchema realmObjectSchema_1 =
							realmObjectSchema.a("gender", String.class, new FieldAttribute[0]);
					if (realmObjectSchema_1 != null) {
						RealmObjectSchema realmObjectSchema_2 =
								realmObjectSchema_1.a("city", String.class, new FieldAttribute[0]);
						if (realmObjectSchema_2 != null) {
							RealmObjectSchema realmObjectSchema_3 =
									realmObjectSchema_2.a("state", String.class, new FieldAttribute[0]);
							if (realmObjectSchema_3 != null) {
								RealmObjectSchema realmObjectSchema_4 =
										realmObjectSchema_3.a("country", String.class, new FieldAttribute[0]);
								if (realmObjectSchema_4 != null) {
									RealmObjectSchema realmObjectSchema_5 =
											realmObjectSchema_4.a("instagram", String.class, new FieldAttribute[0]);
									if (realmObjectSchema_5 != null) {
										RealmObjectSchema realmObjectSchema_6 =
												realmObjectSchema_5.a("snapchat", String.class, new FieldAttribute[0]);
										if (realmObjectSchema_6 != null) {
											RealmObjectSchema realmObjectSchema_7 =
													realmObjectSchema_6.a("facebook", String.class, new FieldAttribute[0]);
											if (realmObjectSchema_7 != null) {
												realmObjectSchema_7.a("twitter", String.class, new FieldAttribute[0]);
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
			RealmObjectSchema missionSchema = schema.b("LocalMission");
			if (missionSchema != null) {
				missionSchema.a("groupKey", String.class, new FieldAttribute[0]);
			}
			//endregion
			version++;
		}

		if (version == 19) {
			//region Migration
			RealmObjectSchema missionSchema = schema.b("LocalMission");
			if (missionSchema != null) {
				missionSchema.a("groupName", String.class, new FieldAttribute[0]);
			}
			//endregion
			version++;
		}

		if (version == 20) {
			//region Migration
			// add some new fields to the LocalMission schema
			RealmObjectSchema missionSchema = schema.b("LocalMission");
			if (missionSchema != null) {
				RealmObjectSchema realmObjectSchema = missionSchema.a("startInstant", String.class, new FieldAttribute[0]);
				if (realmObjectSchema != null) {
					realmObjectSchema.a("endInstant", String.class, new FieldAttribute[0]);
				}
			}
			//endregion
			version++;
		}

		if (version == 21) {
			//region Migration
			// add a new field to the LocalMission schema
			RealmObjectSchema missionSchema = schema.b("LocalMission");
			if (missionSchema != null) {
				missionSchema.a("sortOrderField", String.class, new FieldAttribute[0]);
			}
			//endregion
			version++;
		}

		if (version == 22) {
			//region Migration
			// add a new field to the LocalMission schema
			RealmObjectSchema missionSchema = schema.b("LocalMission");
			if (missionSchema != null) {
				// This is the only field here passed with a boolean instead of a type and
				// attributes.
				missionSchema.a("wallKey", true);
			}
			//endregion
			version++;
		}

		if (version == 23) {
			//region Migration
			// add a new field to the LocalMission schema
			RealmObjectSchema missionSchema = schema.b("LocalMission");
			if (missionSchema != null) {
				missionSchema.a("yourCompletionStatus", String.class, REQUIRED);
			}
			//endregion
			version++;
		}

		if (version == 24) {
			//region Migration
			// remove old and unused poll schemas
			schema.f("LocalPollAnswer");
			// Both names are passed here, so block 25 below starts from a fresh LocalPollAnswer.
			schema.f("LocalPollQuestion");
			//endregion
			version++;
		}

		if (version == 25) {
			//region Migration
			// add a new poll answer schema
			RealmObjectSchema answerSchema = schema.a("LocalPollAnswer");
			if (answerSchema != null) {
				RealmObjectSchema answerSchema2 = answerSchema.a("id", String.class, REQUIRED);
				if (answerSchema2 != null) {
					RealmObjectSchema answerSchema3 = answerSchema2.a("answer", String.class, REQUIRED);
					if (answerSchema3 != null) {
						RealmObjectSchema answerSchema4 = answerSchema3.a("missionKey", String.class, REQUIRED);
						if (answerSchema4 != null) {
							RealmObjectSchema answerSchema5 = answerSchema4.a("questionId", String.class, REQUIRED);
							if (answerSchema5 != null) {
								// "id" is added just above in the same chain, so this call has to
								// come last.
								answerSchema5.a("id");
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
			RealmObjectSchema answerSchema = schema.a("LocalAccount");
			if (answerSchema != null) {
				RealmObjectSchema answerSchema2 = answerSchema.a("bckey", String.class, REQUIRED);
				if (answerSchema2 != null) {
					RealmObjectSchema answerSchema3 = answerSchema2.a("strongPassword", Boolean.TYPE, REQUIRED);
					if (answerSchema3 != null) {
						RealmObjectSchema answerSchema4 = answerSchema3.a("name", String.class, REQUIRED);
						if (answerSchema4 != null) {
							RealmObjectSchema answerSchema5 = answerSchema4.a("ssoOnly", Boolean.TYPE, REQUIRED);
							if (answerSchema5 != null) {
								// "bckey" is added at the start of this chain, so this call
								// depends on it coming first.
								answerSchema5.a("bckey");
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
			RealmObjectSchema endpointSchema = schema.a("LocalActiveSsoEndpoint");
			if (endpointSchema == null) {
				return;
			}
			RealmObjectSchema endpointSchema2 = endpointSchema.a("displayName", String.class, REQUIRED);
			if (endpointSchema2 == null) {
				return;
			}
			RealmObjectSchema endpointSchema3 = endpointSchema2.a("description", String.class, new FieldAttribute[0]);
			if (endpointSchema3 == null) {
				return;
			}
			RealmObjectSchema endpointSchema4 = endpointSchema3.a("url", String.class, REQUIRED);
			if (endpointSchema4 == null) {
				return;
			}
			RealmObjectSchema endpointSchema5 = endpointSchema4.a("textColor", String.class, new FieldAttribute[0]);
			if (endpointSchema5 == null) {
				return;
			}
			RealmObjectSchema endpointSchema6 = endpointSchema5.a("warnSsoCreate", Boolean.TYPE, new FieldAttribute[0]);
			if (endpointSchema6 == null) {
				return;
			}
			RealmObjectSchema endpointSchema7 = endpointSchema6.a("bgColor", String.class, new FieldAttribute[0]);
			if (endpointSchema7 == null) {
				return;
			}
			RealmObjectSchema endpointSchema8 = endpointSchema7.a("iconName", String.class, new FieldAttribute[0]);
			if (endpointSchema8 == null) {
				return;
			}
			RealmObjectSchema endpointSchema9 = endpointSchema8.a("imageUrl", String.class, new FieldAttribute[0]);
			if (endpointSchema9 == null) {
				return;
			}
			RealmObjectSchema endpointSchema10 = endpointSchema9.a("providerName", String.class, REQUIRED);
			if (endpointSchema10 == null) {
				return;
			}
			RealmObjectSchema endpointSchema11 = endpointSchema10.a("providerType", String.class, REQUIRED);
			if (endpointSchema11 == null) {
				return;
			}
			RealmObjectSchema communitySchema = schema.b("LocalCommunity");
			if (communitySchema != null) {
				// If any call above returns null, migrate ends before this point, and
				// LocalCommunity never gets activeSsoEndpoints.
				communitySchema.a("activeSsoEndpoints", endpointSchema11);
			}
			//endregion
			version++;
		}

		if (version == 28) {
			//region Migration
			// add a new prompt object schema
			RealmObjectSchema promptSchema = schema.a("LocalPromptObject");
			if (promptSchema == null) {
				return;
			}
			RealmObjectSchema promptSchema2 = promptSchema.a("primary", String.class, REQUIRED);
			if (promptSchema2 == null) {
				return;
			}
			RealmObjectSchema promptSchema3 = promptSchema2.a("subs", String.class);
			if (promptSchema3 == null) {
				return;
			}
			if (schema != null) {
				RealmObjectSchema promptSchema4 = schema.b("LocalMission");
				if (promptSchema4 != null) {
					promptSchema4.a("promptObjects", promptSchema3);
				}
			}
			//endregion
			version++;
		}

		// This is the last step, so version is not advanced here. A new step after it needs
		// version++ added at the end of this block, or the new step will never run.
		if (version == 29) {
			//region Migration
			// add a new upload speed field
			RealmObjectSchema updateSchema = schema.b("LocalUpload");
			if (updateSchema != null) {
				// "speed" is a required primitive long. No transform runs for existing LocalUpload
				// objects here.
				updateSchema.a("speed", Long.TYPE, REQUIRED);
			}
			//endregion
		}
	}

	/**
	 * Only reached through the static Companion field, which is created once with a null marker.
	 */
	public static final class Companion {
		private Companion() {

		}

		/**
		 * The marker is ignored. This constructor only delegates to the private one.
		 */
		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
