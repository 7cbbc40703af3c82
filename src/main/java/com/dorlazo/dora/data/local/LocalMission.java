/*
 * Stores one mission as a Realm object and builds such objects from domain Mission values. The
 * Companion's fromMissionList passes each mission to fromMission. fromMission starts from the
 * constructor defaults and copies fields through the Kotlin-style setters. Nested values are
 * converted by LocalStats.Companion.fromStats, LocalPromptObject.Companion.fromPrompt and
 * LocalLogos.Companion.fromLogos. Each public getter and setter goes through a realmGet$/realmSet$
 * pair, which Realm's generated proxy subclass overrides for managed objects; on an unmanaged
 * instance the pair just reads or writes the private field. Setters for required properties reject
 * null, and any exception this causes inside fromMission makes fromMissionList drop only that
 * mission.
 */
package com.dorlazo.dora.data.local;

import com.dorlazo.dora.domain.entity.Mission;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_dorlazo_dora_data_local_LocalMissionRealmProxyInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Instances carry no logic beyond property access; all conversion lives in the static Companion.
 */
public class LocalMission extends RealmObject implements com_dorlazo_dora_data_local_LocalMissionRealmProxyInterface {
    /**
     * Built once at class load by passing null to the marker constructor; callers reach the
     * conversion as LocalMission.Companion.fromMissionList.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * As the primary key, bckey must differ between stored LocalMission objects, and an object
     * whose setBckey is never called keeps the constructor's "".
     */
    @PrimaryKey
    private String bckey;
    private String name;
    private String description;
    /**
     * Stays null unless fromMission finds logos on the source mission.
     */
    private LocalLogos logos;
    private String roomKey;
    private String wallName;
    private String wallKey;
    private boolean isOpen;
    private RealmList<String> suggestedTags;
    private Date createdOn;
    private String missionType;
    private RealmList<String> prohibitedTypes;
    private String yourCompletionStatus;
    private boolean frontFacing;
    private String compensation;
    /**
     * fromMission fills stats and yourStats with two separate LocalStats instances, one per
     * fromStats call.
     */
    private LocalStats stats;
    private LocalStats yourStats;
    private String groupName;
    private String groupKey;
    private String sortOrderField;
    /**
     * end and start are Date copies of the mission's instants and stay null when the matching
     * instant is absent.
     */
    private Date end;
    private Date start;
    /**
     * Holds the Instant.toString text of the start instant, written next to the Date start field
     * by fromMission, or null when there is no start instant.
     */
    private String startInstant;
    private String endInstant;
    private String owner;
    private String createdBy;
    /**
     * Nested Realm objects, each with a primary text and its own subs list, as built by
     * LocalPromptObject.Companion.fromPrompt.
     */
    private RealmList<LocalPromptObject> promptObjects;
    private RealmList<String> prompts;
    private String missionPlanId;
    private String userKey;

    /**
     * Defaults: bckey, name, description, roomKey, compensation, wallKey, missionType and
     * yourCompletionStatus start as "", and the four lists start as empty RealmList instances. All other
     * object fields start as null until set.
     */
    public LocalMission() {
        // Runs before any realmSet$ call so that, on a managed proxy, the defaults below are
        // written through a proxy that already has its context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$bckey("");
        realmSet$name("");
        realmSet$description("");
        realmSet$roomKey("");
        realmSet$compensation("");
        realmSet$wallKey("");
        realmSet$suggestedTags(new RealmList());
        // createdOn starts at the moment of construction, not null; fromMission later replaces it
        // with the mission's own value.
        realmSet$createdOn(new Date());
        realmSet$prompts(new RealmList());
        realmSet$missionType("");
        realmSet$prohibitedTypes(new RealmList());
        realmSet$yourCompletionStatus("");
        realmSet$promptObjects(new RealmList());
    }

    public final String getBckey() {
        return this.realmGet$bckey();
    }

    public final void setBckey(String bckey) {
        // checkParameterIsNotNull throws on null, so this setter never stores null; "<set-?>" is
        // the parameter name reported in that exception. The other setters that make this call
        // follow the same rule.
        Intrinsics.checkParameterIsNotNull(bckey, "<set-?>");
        this.realmSet$bckey(bckey);
    }

    public final String getName() {
        return this.realmGet$name();
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.realmSet$name(name);
    }

    public final String getDescription() {
        return this.realmGet$description();
    }

    public final void setDescription(String description) {
        Intrinsics.checkParameterIsNotNull(description, "<set-?>");
        this.realmSet$description(description);
    }

    public final LocalLogos getLogos() {
        return this.realmGet$logos();
    }

    public final void setLogos(LocalLogos logos) {
        // No null check here, so logos may be set back to null, its default.
        this.realmSet$logos(logos);
    }

    public final String getRoomKey() {
        return this.realmGet$roomKey();
    }

    public final void setRoomKey(String roomKey) {
        Intrinsics.checkParameterIsNotNull(roomKey, "<set-?>");
        this.realmSet$roomKey(roomKey);
    }

    public final String getWallName() {
        return this.realmGet$wallName();
    }

    public final void setWallName(String wallName) {
        this.realmSet$wallName(wallName);
    }

    public final String getWallKey() {
        return this.realmGet$wallKey();
    }

    /**
     * Unlike roomKey and bckey, this setter hands its argument straight to realmSet$ with no checkParameterIsNotNull
     * call, so wallKey can become null even though the constructor starts it at "".
     */
    public final void setWallKey(String wallKey) {
        this.realmSet$wallKey(wallKey);
    }

    public final boolean isOpen() {
        return this.realmGet$isOpen();
    }

    public final void setOpen(boolean open) {
        this.realmSet$isOpen(open);
    }

    public final RealmList<String> getSuggestedTags() {
        return this.realmGet$suggestedTags();
    }

    public final void setSuggestedTags(RealmList<String> suggestedTags) {
        Intrinsics.checkParameterIsNotNull(suggestedTags, "<set-?>");
        this.realmSet$suggestedTags(suggestedTags);
    }

    public final Date getCreatedOn() {
        return this.realmGet$createdOn();
    }

    public final void setCreatedOn(Date createdOn) {
        Intrinsics.checkParameterIsNotNull(createdOn, "<set-?>");
        this.realmSet$createdOn(createdOn);
    }

    public final String getMissionType() {
        return this.realmGet$missionType();
    }

    public final void setMissionType(String missionType) {
        Intrinsics.checkParameterIsNotNull(missionType, "<set-?>");
        this.realmSet$missionType(missionType);
    }

    public final RealmList<String> getProhibitedTypes() {
        return this.realmGet$prohibitedTypes();
    }

    public final void setProhibitedTypes(RealmList<String> prohibitedTypes) {
        Intrinsics.checkParameterIsNotNull(prohibitedTypes, "<set-?>");
        this.realmSet$prohibitedTypes(prohibitedTypes);
    }

    public final String getYourCompletionStatus() {
        return this.realmGet$yourCompletionStatus();
    }

    public final void setYourCompletionStatus(String yourCompletionStatus) {
        Intrinsics.checkParameterIsNotNull(yourCompletionStatus, "<set-?>");
        this.realmSet$yourCompletionStatus(yourCompletionStatus);
    }

    public final boolean getFrontFacing() {
        return this.realmGet$frontFacing();
    }

    public final void setFrontFacing(boolean frontFacing) {
        this.realmSet$frontFacing(frontFacing);
    }

    public final String getCompensation() {
        return this.realmGet$compensation();
    }

    public final void setCompensation(String compensation) {
        Intrinsics.checkParameterIsNotNull(compensation, "<set-?>");
        this.realmSet$compensation(compensation);
    }

    public final LocalStats getStats() {
        return this.realmGet$stats();
    }

    public final void setStats(LocalStats stats) {
        this.realmSet$stats(stats);
    }

    public final LocalStats getYourStats() {
        return this.realmGet$yourStats();
    }

    public final void setYourStats(LocalStats yourStats) {
        this.realmSet$yourStats(yourStats);
    }

    public final String getGroupName() {
        return this.realmGet$groupName();
    }

    public final void setGroupName(String groupName) {
        this.realmSet$groupName(groupName);
    }

    public final String getGroupKey() {
        return this.realmGet$groupKey();
    }

    public final void setGroupKey(String groupKey) {
        this.realmSet$groupKey(groupKey);
    }

    public final String getSortOrderField() {
        return this.realmGet$sortOrderField();
    }

    public final void setSortOrderField(String sortOrderField) {
        this.realmSet$sortOrderField(sortOrderField);
    }

    public final Date getEnd() {
        return this.realmGet$end();
    }

    public final void setEnd(Date end) {
        this.realmSet$end(end);
    }

    public final Date getStart() {
        return this.realmGet$start();
    }

    public final void setStart(Date start) {
        this.realmSet$start(start);
    }

    public final String getStartInstant() {
        return this.realmGet$startInstant();
    }

    public final void setStartInstant(String startInstant) {
        this.realmSet$startInstant(startInstant);
    }

    public final String getEndInstant() {
        return this.realmGet$endInstant();
    }

    public final void setEndInstant(String endInstant) {
        this.realmSet$endInstant(endInstant);
    }

    public final String getOwner() {
        return this.realmGet$owner();
    }

    public final void setOwner(String owner) {
        this.realmSet$owner(owner);
    }

    public final String getCreatedBy() {
        return this.realmGet$createdBy();
    }

    public final void setCreatedBy(String createdBy) {
        this.realmSet$createdBy(createdBy);
    }

    public final RealmList<LocalPromptObject> getPromptObjects() {
        return this.realmGet$promptObjects();
    }

    public final void setPromptObjects(RealmList<LocalPromptObject> promptObjects) {
        Intrinsics.checkParameterIsNotNull(promptObjects, "<set-?>");
        this.realmSet$promptObjects(promptObjects);
    }

    public final RealmList<String> getPrompts() {
        return this.realmGet$prompts();
    }

    public final void setPrompts(RealmList<String> prompts) {
        Intrinsics.checkParameterIsNotNull(prompts, "<set-?>");
        this.realmSet$prompts(prompts);
    }

    public final String getMissionPlanId() {
        return this.realmGet$missionPlanId();
    }

    public final void setMissionPlanId(String missionPlanId) {
        this.realmSet$missionPlanId(missionPlanId);
    }

    public final String getUserKey() {
        return this.realmGet$userKey();
    }

    public final void setUserKey(String userKey) {
        this.realmSet$userKey(userKey);
    }

    /**
     * Plain field accessors used on unmanaged instances; every public getter and setter above
     * routes through these pairs and never touches the fields directly.
     */
    public String realmGet$bckey() {
        return this.bckey;
    }

    public void realmSet$bckey(String bckey) {
        this.bckey = bckey;
    }

    public String realmGet$name() {
        return this.name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$description() {
        return this.description;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public LocalLogos realmGet$logos() {
        return this.logos;
    }

    public void realmSet$logos(LocalLogos logos) {
        this.logos = logos;
    }

    public String realmGet$roomKey() {
        return this.roomKey;
    }

    public void realmSet$roomKey(String roomKey) {
        this.roomKey = roomKey;
    }

    public String realmGet$wallName() {
        return this.wallName;
    }

    public void realmSet$wallName(String wallName) {
        this.wallName = wallName;
    }

    public String realmGet$wallKey() {
        return this.wallKey;
    }

    public void realmSet$wallKey(String wallKey) {
        this.wallKey = wallKey;
    }

    public boolean realmGet$isOpen() {
        return this.isOpen;
    }

    public void realmSet$isOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Uses the raw RealmList type; the typed getter above returns it as RealmList<String>.
     */
    public RealmList realmGet$suggestedTags() {
        return this.suggestedTags;
    }

    public void realmSet$suggestedTags(RealmList suggestedTags) {
        this.suggestedTags = suggestedTags;
    }

    public Date realmGet$createdOn() {
        return this.createdOn;
    }

    public void realmSet$createdOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public String realmGet$missionType() {
        return this.missionType;
    }

    public void realmSet$missionType(String missionType) {
        this.missionType = missionType;
    }

    public RealmList realmGet$prohibitedTypes() {
        return this.prohibitedTypes;
    }

    public void realmSet$prohibitedTypes(RealmList prohibitedTypes) {
        this.prohibitedTypes = prohibitedTypes;
    }

    public String realmGet$yourCompletionStatus() {
        return this.yourCompletionStatus;
    }

    public void realmSet$yourCompletionStatus(String yourCompletionStatus) {
        this.yourCompletionStatus = yourCompletionStatus;
    }

    public boolean realmGet$frontFacing() {
        return this.frontFacing;
    }

    public void realmSet$frontFacing(boolean frontFacing) {
        this.frontFacing = frontFacing;
    }

    public String realmGet$compensation() {
        return this.compensation;
    }

    public void realmSet$compensation(String compensation) {
        this.compensation = compensation;
    }

    public LocalStats realmGet$stats() {
        return this.stats;
    }

    public void realmSet$stats(LocalStats stats) {
        this.stats = stats;
    }

    public LocalStats realmGet$yourStats() {
        return this.yourStats;
    }

    public void realmSet$yourStats(LocalStats yourStats) {
        this.yourStats = yourStats;
    }

    public String realmGet$groupName() {
        return this.groupName;
    }

    public void realmSet$groupName(String groupName) {
        this.groupName = groupName;
    }

    public String realmGet$groupKey() {
        return this.groupKey;
    }

    public void realmSet$groupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String realmGet$sortOrderField() {
        return this.sortOrderField;
    }

    public void realmSet$sortOrderField(String sortOrderField) {
        this.sortOrderField = sortOrderField;
    }

    public Date realmGet$end() {
        return this.end;
    }

    public void realmSet$end(Date end) {
        this.end = end;
    }

    public Date realmGet$start() {
        return this.start;
    }

    public void realmSet$start(Date start) {
        this.start = start;
    }

    public String realmGet$startInstant() {
        return this.startInstant;
    }

    public void realmSet$startInstant(String startInstant) {
        this.startInstant = startInstant;
    }

    public String realmGet$endInstant() {
        return this.endInstant;
    }

    public void realmSet$endInstant(String endInstant) {
        this.endInstant = endInstant;
    }

    public String realmGet$owner() {
        return this.owner;
    }

    public void realmSet$owner(String owner) {
        this.owner = owner;
    }

    public String realmGet$createdBy() {
        return this.createdBy;
    }

    public void realmSet$createdBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public RealmList realmGet$promptObjects() {
        return this.promptObjects;
    }

    public void realmSet$promptObjects(RealmList promptObjects) {
        this.promptObjects = promptObjects;
    }

    public RealmList realmGet$prompts() {
        return this.prompts;
    }

    public void realmSet$prompts(RealmList prompts) {
        this.prompts = prompts;
    }

    public String realmGet$missionPlanId() {
        return this.missionPlanId;
    }

    public void realmSet$missionPlanId(String missionPlanId) {
        this.missionPlanId = missionPlanId;
    }

    public String realmGet$userKey() {
        return this.userKey;
    }

    public void realmSet$userKey(String userKey) {
        this.userKey = userKey;
    }

    /**
     * Holds the conversion functions and no state, so the single shared instance serves every
     * call.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; it lets the static field build the Companion through a
         * public constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Private, and in this class reached only through fromMissionList. Building from a new
         * LocalMission means any field that is not overwritten keeps its constructor default.
         */
        private final LocalMission fromMission(Mission mission) {
            LocalMission localMission = new LocalMission();
            // setBckey, setName, setDescription, setRoomKey, setYourCompletionStatus and
            // setCreatedOn all reject null. A mission returning null for any of them throws here,
            // and fromMissionList leaves it out.
            localMission.setBckey(mission.getBckey());
            localMission.setMissionPlanId(mission.getMissionPlanId());
            localMission.setName(mission.getName());
            localMission.setDescription(mission.getDescription());
            localMission.setCreatedBy(mission.getCreatedBy());
            localMission.setWallKey(mission.getWallKey());
            localMission.setWallName(mission.getWallName());
            localMission.setRoomKey(mission.getRoomKey());
            localMission.setOpen(mission.isOpen());
            // fromStats rejects a null argument, so a mission with null yourStats throws at this
            // point and is dropped by fromMissionList.
            localMission.setYourStats(LocalStats.Companion.fromStats(mission.getYourStats()));
            String compensation = mission.getCompensation();
            // setCompensation rejects null, so a missing compensation is stored as "" instead of
            // failing the whole conversion.
            if (compensation == null) {
                compensation = "";
            }
            localMission.setCompensation(compensation);
            localMission.setOwner(mission.getOwner());
            localMission.setGroupKey(mission.getGroupKey());
            localMission.setGroupName(mission.getGroupName());
            localMission.setSortOrderField(mission.getSortOrderField());
            localMission.setYourCompletionStatus(mission.getYourCompletionStatus());
            // The Date is built from toEpochMilli() of the instant. With no instant, end is not touched.
            Instant end = mission.getEndInstant();
            if (end != null) {
                localMission.setEnd(new Date(end.toEpochMilli()));
            }

            // Same conversion as end: an Instant one second after the epoch gives toEpochMilli
            // 1000 and so new Date(1000).
            Instant start = mission.getStartInstant();
            if (start != null) {
                localMission.setStart(new Date(start.toEpochMilli()));
            }

            // The instant is read again for the text form; start and startInstant come from the
            // same value, the second through Instant.toString, which gives ISO-8601 text.
            Instant instant = mission.getStartInstant();
            localMission.setStartInstant(instant != null ? instant.toString() : null);
            instant = mission.getEndInstant();
            localMission.setEndInstant(instant != null ? instant.toString() : null);
            localMission.setFrontFacing(mission.getFrontFacing());
            // Without logos, the field keeps its null default.
            if (mission.getLogos() != null) {
                localMission.setLogos(LocalLogos.Companion.fromLogos(mission.getLogos()));
            }

            // suggestedTags always gets a fresh RealmList filled through addAll. It never gets the
            // mission's own collection.
            Collection list = new RealmList();
            CollectionsKt.addAll(list, (Iterable) mission.getSuggestedTags());
            localMission.setSuggestedTags((RealmList) list);
            // Replaces the construction-time default with the mission's own date; a null date
            // throws like the other checked setters.
            localMission.setCreatedOn(mission.getCreatedOn());
            // When prompts is null, the empty RealmList from the constructor is kept, so getPrompts
            // returns an empty list rather than null.
            if (mission.getPrompts() != null) {
                list = new RealmList();
                CollectionsKt.addAll(list, (Iterable) mission.getPrompts());
                localMission.setPrompts((RealmList) list);
            }

            String type = mission.getMissionType();
            // Follows the same rule as compensation: null becomes "" so setMissionType does not
            // throw.
            if (type == null) {
                type = "";
            }
            localMission.setMissionType(type);
            // A null prohibitedTypes leaves the constructor's empty RealmList in place.
            if (mission.getProhibitedTypes() != null) {
                list = new RealmList();
                CollectionsKt.addAll(list, (Iterable) mission.getProhibitedTypes());
                localMission.setProhibitedTypes((RealmList) list);
            }
            // Converted after most fields are set, so a null stats throws late; the partly filled
            // object is discarded along with the exception.
            localMission.setStats(LocalStats.Companion.fromStats(mission.getStats()));
            // fromPrompt returns an empty RealmList for a null list, so promptObjects always ends up
            // non-null from this path.
            localMission.setPromptObjects(LocalPromptObject.Companion.fromPrompt(mission.getPromptObjects()));
            // The returned object is unmanaged; nothing here writes it into a Realm.
            return localMission;
        }

        /**
         * Converts the missions in input order. A mission whose conversion throws is left out and
         * the exception is only printed, so a failure on the third of five missions yields the
         * other four.
         */
        public final List<LocalMission> fromMissionList(List<Mission> m) {
            // A null list throws here, outside the try, so the caller receives the exception
            // rather than an empty result.
            Intrinsics.checkParameterIsNotNull(m, "m");
            // Capacity is m.size(), the most the result can hold; dropped missions only make it
            // shorter.
            ArrayList<LocalMission> missions = new ArrayList<>(m.size());
            for (Mission mission : m) {
                try {
                    missions.add(LocalMission.Companion.fromMission(mission));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return missions;
        }
    }
}
