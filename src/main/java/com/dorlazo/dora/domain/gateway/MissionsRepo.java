/*
 * Gateway for missions and their uploads: lists and single missions as streams, joining and
 * copying local media, and saving, finding and starting uploads. Most calls return RxJava streams.
 * saveUploadDraft and saveUploadDetails return an Upload directly, and startUpload and
 * clearMissions return nothing.
 */
package com.dorlazo.dora.domain.gateway;

import android.net.Uri;

import com.dorlazo.dora.data.api.response.ContentUrlData;
import com.dorlazo.dora.domain.entity.Mission;
import com.dorlazo.dora.domain.entity.Upload;
import com.dorlazo.dora.presentation.missions.items.MissionListItem;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

public interface MissionsRepo {

    Observable<List<Mission>> fetchMissions();

    Observable<List<MissionListItem>> subscribeToMissions();

    Observable<List<MissionListItem>> subscribeToGroup(String groupKey);

    Observable<Mission> subscribeToMissionByKey(String missionKey);

    Observable<Mission> fetchMission(String missionKey);

    /**
     * Accepts a list of any Uri subtype plus an int upload type, and emits the resulting Uri
     * through an Observable.
     */
    Observable<Uri> stitchVideosTogether(List<? extends Uri> relativePaths, int uploadType);

    /**
     * Returns a Maybe, so callers must handle completion with no Uri as well as an emitted one.
     */
    Maybe<Uri> createLocalCopy(Uri fakePath);

    Observable<Upload> saveUpload(String id, Uri relativePath);

    Upload saveUploadDraft(String id, String title, String description);

    /**
     * A Maybe again: subscribers need a path for completion without an Upload.
     */
    Maybe<Upload> findUpload(String missionKey);

    Upload saveUploadDetails(String missionKey, String title, String description);

    Observable<ContentUrlData> fetchReactionContentUrl(String missionKey);

    void startUpload(String uploadKey);

    void clearMissions();
}
