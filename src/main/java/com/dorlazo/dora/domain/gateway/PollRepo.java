/*
 * Gateway for poll uploads: creating a poll upload for a mission, reading its questions, saving
 * answers, fetching question media URLs, starting the upload and clearing answers.
 */
package com.dorlazo.dora.domain.gateway;

import com.dorlazo.dora.data.api.response.ContentUrlData;
import com.dorlazo.dora.domain.entity.PollQuestion;
import com.dorlazo.dora.domain.entity.Upload;
import com.dorlazo.dora.presentation.poll.PollViewObject;

import io.reactivex.Observable;

import kotlin.Unit;

import java.util.List;

public interface PollRepo {

    Observable<Upload> savePollUpload(String missionId);

    Observable<List<PollQuestion>> getPollQuestions(String uploadKey);

    /**
     * Emits Unit, which carries no data; subscribers learn only that the save went through or
     * failed.
     */
    Observable<Unit> savePollAnswer(String questionId, List<PollViewObject> answers);

    Observable<ContentUrlData> fetchQuestionMediaUrl(String questionId);

    void startUpload(String s);

    void cleanupPollAnswers(String reactionId);
}
