package com.dorlazo.dora.data.local;

import g.x.d.i_2;

import io.realm.f0;
import io.realm.internal.o;
import io.realm.u0;

/**
 * Stored answer that ties a question to a mission through the key strings questionId and
 * missionKey. All four fields start as "" rather than null, so a fresh object reads back empty
 * strings until its setters are called.
 */
public class LocalPollAnswer extends f0 implements u0 {
    private String id;
    private String questionId;
    private String missionKey;
    private String answer;

    public LocalPollAnswer() {
        if (this instanceof o) {
            ((o) this).b();
        }
        // These defaults run after the instanceof check above.
        realmSet$id("");
        realmSet$questionId("");
        realmSet$missionKey("");
        realmSet$answer("");
    }

    public final String getId() {
        return this.realmGet$id();
    }

    public final void setId(String id) {
        i_2.b(id, "<set-?>");
        this.realmSet$id(id);
    }

    public final String getQuestionId() {
        return this.realmGet$questionId();
    }

    public final void setQuestionId(String questionId) {
        i_2.b(questionId, "<set-?>");
        this.realmSet$questionId(questionId);
    }

    public final String getMissionKey() {
        return this.realmGet$missionKey();
    }

    public final void setMissionKey(String missionKey) {
        i_2.b(missionKey, "<set-?>");
        this.realmSet$missionKey(missionKey);
    }

    public final String getAnswer() {
        return this.realmGet$answer();
    }

    public final void setAnswer(String answer) {
        i_2.b(answer, "<set-?>");
        this.realmSet$answer(answer);
    }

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
