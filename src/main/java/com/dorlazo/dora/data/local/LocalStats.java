/*
 * Keeps a mission's counters and completion date as a Realm object, built from a domain Stats by
 * Companion.fromStats. LocalMission.Companion.fromMission calls fromStats once for stats and once
 * for yourStats, so each converted mission owns two separate LocalStats instances. Accessors route
 * through realmGet$/realmSet$ pairs that Realm's proxy overrides for managed objects, and on
 * unmanaged instances these pairs read and write the private fields.
 */
package com.dorlazo.dora.data.local;

import com.dorlazo.dora.domain.entity.Stats;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_dorlazo_dora_data_local_LocalStatsRealmProxyInterface;

import java.util.Date;

public class LocalStats extends RealmObject implements com_dorlazo_dora_data_local_LocalStatsRealmProxyInterface {
    public static final Companion Companion = new Companion(null);
    private int followerCount;
    private int completedCount;
    private int contributerCount;
    private Date completedOn;
    private int pollQuestionCount;

    /**
     * Sets no defaults, so the four int counts start at 0 and completedOn starts as null.
     */
    public LocalStats() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final int getFollowerCount() {
        return this.realmGet$followerCount();
    }

    public final void setFollowerCount(int followerCount) {
        this.realmSet$followerCount(followerCount);
    }

    public final int getCompletedCount() {
        return this.realmGet$completedCount();
    }

    public final void setCompletedCount(int completedCount) {
        this.realmSet$completedCount(completedCount);
    }

    public final int getContributerCount() {
        return this.realmGet$contributerCount();
    }

    public final void setContributerCount(int contributerCount) {
        this.realmSet$contributerCount(contributerCount);
    }

    public final Date getCompletedOn() {
        return this.realmGet$completedOn();
    }

    /**
     * No null check, so completedOn may be null; fromStats passes a null source date through
     * unchanged.
     */
    public final void setCompletedOn(Date completedOn) {
        this.realmSet$completedOn(completedOn);
    }

    public final int getPollQuestionCount() {
        return this.realmGet$pollQuestionCount();
    }

    public final void setPollQuestionCount(int pollQuestionCount) {
        this.realmSet$pollQuestionCount(pollQuestionCount);
    }

    public int realmGet$followerCount() {
        return this.followerCount;
    }

    public void realmSet$followerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int realmGet$completedCount() {
        return this.completedCount;
    }

    public void realmSet$completedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    public int realmGet$contributerCount() {
        return this.contributerCount;
    }

    public void realmSet$contributerCount(int contributerCount) {
        this.contributerCount = contributerCount;
    }

    public Date realmGet$completedOn() {
        return this.completedOn;
    }

    public void realmSet$completedOn(Date completedOn) {
        this.completedOn = completedOn;
    }

    public int realmGet$pollQuestionCount() {
        return this.pollQuestionCount;
    }

    public void realmSet$pollQuestionCount(int pollQuestionCount) {
        this.pollQuestionCount = pollQuestionCount;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Copies the five values one to one, without converting or bounding them, so a negative
         * count is stored exactly as given. A null s throws, and inside LocalMission.fromMission
         * that exception causes fromMissionList to drop the mission.
         */
        public final LocalStats fromStats(Stats s) {
            Intrinsics.checkParameterIsNotNull(s, "s");
            LocalStats stats = new LocalStats();
            stats.setFollowerCount(s.getFollowerCount());
            stats.setCompletedCount(s.getCompletedCount());
            stats.setContributerCount(s.getContributerCount());
            stats.setCompletedOn(s.getCompletedOn());
            stats.setPollQuestionCount(s.getPollQuestionCount());
            return stats;
        }
    }
}
