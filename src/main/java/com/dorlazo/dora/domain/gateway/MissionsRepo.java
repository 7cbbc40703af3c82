package com.dorlazo.dora.domain.gateway;

import android.net.Uri;

import com.dorlazo.dora.data.api.response.ContentUrlData;
import com.dorlazo.dora.domain.entity.Mission;
import com.dorlazo.dora.domain.entity.Upload;
import com.dorlazo.dora.presentation.missions.items.MissionListItem;

import e.c.i_2;
import e.c.n;

import java.util.List;

public interface MissionsRepo {

    n<List<Mission>> fetchMissions();

    n<List<MissionListItem>> subscribeToMissions();

    n<List<MissionListItem>> subscribeToGroup(String groupKey);

    n<Mission> subscribeToMissionByKey(String missionKey);

    n<Mission> fetchMission(String missionKey);

    /**
     * uploadType is a plain int matching the UploadType codes. The signature does not restrict it
     * to those values.
     */
    n<Uri> stitchVideosTogether(List<? extends Uri> relativePaths, int uploadType);

    i_2<Uri> createLocalCopy(Uri fakePath);

    n<Upload> saveUpload(String id, Uri relativePath);

    /**
     * Returns a plain Upload rather than a stream type, so the result is ready when the call
     * returns.
     */
    Upload saveUploadDraft(String id, String title, String description);

    i_2<Upload> findUpload(String missionKey);

    Upload saveUploadDetails(String missionKey, String title, String description);

    n<ContentUrlData> fetchReactionContentUrl(String missionKey);

    /**
     * Returns nothing, so callers get no result or error back from this call.
     */
    void startUpload(String uploadKey);

    void clearMissions();
}
