/*
 * Stores one poll answer as a Realm object keyed by id, linking an answer text to a question id
 * and a mission key. All four fields start as "", and every public setter rejects null, so through
 * these accessors no field ever holds null. Each accessor goes through a realmGet$/realmSet$ pair
 * that Realm's proxy overrides for managed objects.
 */
package com.dorlazo.dora.data.local;

import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_dorlazo_dora_data_local_LocalPollAnswerRealmProxyInterface;

public class LocalPollAnswer extends RealmObject implements com_dorlazo_dora_data_local_LocalPollAnswerRealmProxyInterface {
    /**
     * As the primary key, id must differ between stored answers; an answer whose setId is never
     * called keeps "".
     */
    @PrimaryKey
    private String id;
    private String questionId;
    private String missionKey;
    private String answer;

    public LocalPollAnswer() {
        // Context injection for a managed proxy happens before the defaults are written.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id("");
        realmSet$questionId("");
        realmSet$missionKey("");
        realmSet$answer("");
    }

    public final String getId() {
        return this.realmGet$id();
    }

    public final void setId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.realmSet$id(id);
    }

    public final String getQuestionId() {
        return this.realmGet$questionId();
    }

    public final void setQuestionId(String questionId) {
        Intrinsics.checkParameterIsNotNull(questionId, "<set-?>");
        this.realmSet$questionId(questionId);
    }

    public final String getMissionKey() {
        return this.realmGet$missionKey();
    }

    public final void setMissionKey(String missionKey) {
        Intrinsics.checkParameterIsNotNull(missionKey, "<set-?>");
        this.realmSet$missionKey(missionKey);
    }

    public final String getAnswer() {
        return this.realmGet$answer();
    }

    public final void setAnswer(String answer) {
        Intrinsics.checkParameterIsNotNull(answer, "<set-?>");
        this.realmSet$answer(answer);
    }

    /**
     * Backing accessors for unmanaged instances; unlike the public setters, the realmSet$ methods
     * make no null check.
     */
    public String realmGet$id() {
        return this.id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$questionId() {
        return this.questionId;
    }

    public void realmSet$questionId(String questionId) {
        this.questionId = questionId;
    }

    public String realmGet$missionKey() {
        return this.missionKey;
    }

    public void realmSet$missionKey(String missionKey) {
        this.missionKey = missionKey;
    }

    public String realmGet$answer() {
        return this.answer;
    }

    public void realmSet$answer(String answer) {
        this.answer = answer;
    }
}
