/*
 * Stores and clears a mission's poll data in the default Realm, and fetches poll content from
 * PollApi as reactive streams. Questions and question media URLs come straight from the API, while
 * savePollAnswer and savePollUpload write LocalPollAnswer and LocalUpload rows only when
 * subscribed. An upload row's destination is the mission's bckey, and cleanupPollAnswers deletes
 * answers and uploads by that same key, so uploads are removed only when that key is passed.
 * startUpload hands an upload id to a background UploadPollJob through the JobManager. Each method
 * that touches Realm opens its own default instance and closes it before returning.
 */
package com.dorlazo.dora.data.repo;

import com.birbit.android.jobqueue.JobManager;

import com.dorlazo.dora.data.api.PollApi;
import com.dorlazo.dora.data.api.response.ContentUrlData;
import com.dorlazo.dora.data.api.response.ContentUrlResponse;
import com.dorlazo.dora.data.api.response.MissionResponse;
import com.dorlazo.dora.data.job.UploadPollJob;
import com.dorlazo.dora.data.local.LocalMission;
import com.dorlazo.dora.data.local.LocalPollAnswer;
import com.dorlazo.dora.data.local.LocalUpload;
import com.dorlazo.dora.domain.entity.Mission;
import com.dorlazo.dora.domain.entity.PollQuestion;
import com.dorlazo.dora.domain.entity.Upload;
import com.dorlazo.dora.domain.gateway.PollRepo;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.presentation.poll.PollViewObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public final class PollRepoImpl implements PollRepo {
  /**
   * Read only by savePollUpload, for the current community key.
   */
  private final Preferences prefs;
  /**
   * Receives the UploadPollJob instances queued by startUpload.
   */
  private final JobManager jobManager;
  private final PollApi api;

  /**
   * Each dependency is checked for null, so a missing one fails here with an exception rather than
   * later inside a stream.
   */
  public PollRepoImpl(final Preferences prefs, final JobManager jobManager, final PollApi api) {
    Intrinsics.checkParameterIsNotNull(prefs, "prefs");
    Intrinsics.checkParameterIsNotNull(jobManager, "jobManager");
    Intrinsics.checkParameterIsNotNull(api, "api");
    this.prefs = prefs;
    this.jobManager = jobManager;
    this.api = api;
  }

  @Override
  public void cleanupPollAnswers(final String missionKey) {
    Intrinsics.checkParameterIsNotNull(missionKey, "missionKey");
    // closeFinally closes this instance as soon as the async transaction is queued; the deletion
    // itself runs later on a background thread, so the method returns before the rows are gone.
    final Realm realm = Realm.getDefaultInstance();
    Throwable cause = null;
    try {
      // removes the stored poll answers and uploads of the mission
      realm.executeTransactionAsync(new Realm.Transaction() {
        @Override
        public final void execute(final Realm it) {
          final RealmQuery<LocalPollAnswer> answerQuery = it.where(LocalPollAnswer.class);
          answerQuery.equalTo("missionKey", missionKey);
          final RealmResults<LocalPollAnswer> pollAnswers = answerQuery.findAll();
          final RealmQuery<LocalUpload> uploadQuery = it.where(LocalUpload.class);
          // Uploads are matched on destination, which savePollUpload sets to the mission bckey,
          // and answers on missionKey, as set by savePollAnswer. Both deletes sit in one
          // transaction, so they commit together.
          uploadQuery.equalTo("destination", missionKey);
          final RealmResults<LocalUpload> uploads = uploadQuery.findAll();
          pollAnswers.deleteAllFromRealm();
          uploads.deleteAllFromRealm();
        }
      });
    } catch (Throwable t) {
      cause = t;
      throw t;
    } finally {
      CloseableKt.closeFinally(realm, cause);
    }
  }

  @Override
  public Observable<ContentUrlData> fetchQuestionMediaUrl(final String questionKey) {
    Intrinsics.checkParameterIsNotNull(questionKey, "questionKey");
    Observable<ContentUrlData> observable = api.fetchQuestionMediaUrl(questionKey).flatMap(new Function<ContentUrlResponse, Observable<ContentUrlData>>() {
      @Override
      public final Observable<ContentUrlData> apply(final ContentUrlResponse it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Only the first entry of the response's data list is passed on; an empty list yields a
        // stream that completes with no value, so subscribers must handle completion without an
        // element.
        final ContentUrlData first = CollectionsKt.firstOrNull(it.getData());
        return first != null ? Observable.just(first) : Observable.<ContentUrlData>empty();
      }
    });
    Intrinsics.checkExpressionValueIsNotNull(observable, "api.fetchQuestionMediaUr…rNull()\n                }");
    return observable;
  }

  @Override
  public Observable<List<PollQuestion>> getPollQuestions(final String bckey) {
    Intrinsics.checkParameterIsNotNull(bckey, "bckey");
    Observable<List<PollQuestion>> observable = api.fetchMissionQuestions(bckey).map(new Function<MissionResponse, List<PollQuestion>>() {
      @Override
      public final List<PollQuestion> apply(final MissionResponse it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Emits one question list per API response and drops the rest of the mission data.
        return it.getData().getPollQuestions();
      }
    });
    Intrinsics.checkExpressionValueIsNotNull(observable, "this.api.fetchMissionQue…estions\n                }");
    return observable;
  }

  @Override
  public Observable<Unit> savePollAnswer(final String missionKey,
      final List<PollViewObject> pollAnswers) {
    Intrinsics.checkParameterIsNotNull(missionKey, "missionKey");
    Intrinsics.checkParameterIsNotNull(pollAnswers, "pollAnswers");
    // Nothing is built or written until subscription, and each subscription generates new random
    // ids for the rows it stores.
    Observable<Unit> observable = Observable.create(new ObservableOnSubscribe<Unit>() {
      @Override
      public final void subscribe(final ObservableEmitter<Unit> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        final Realm realm = Realm.getDefaultInstance();
        Throwable cause = null;
        try {
          // The initial capacity is the size of the input list, because it is a collection.
          final List<LocalPollAnswer> localPollAnswers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pollAnswers, 10));
          for (PollViewObject pollAnswer : pollAnswers) {
            final LocalPollAnswer answer = new LocalPollAnswer();
            final String id = UUID.randomUUID().toString();
            Intrinsics.checkExpressionValueIsNotNull(id, "UUID.randomUUID().toString()");
            answer.setId(id);
            // An answer with no selection throws a NullPointerException before any row is written.
            // RxJava's create turns an exception thrown from subscribe into an error for the
            // subscriber.
            String selected = pollAnswer.getSelected();
            if (selected == null) {
              Intrinsics.throwNpe();
            }

            answer.setAnswer(selected);
            // Links the row to its question through the view object's id, and to its mission
            // through missionKey, the field cleanupPollAnswers deletes by.
            answer.setQuestionId(pollAnswer.getId());
            answer.setMissionKey(missionKey);
            localPollAnswers.add(answer);
          }

          try {
            // executeTransaction runs synchronously on the subscribing thread and commits all
            // answers in one transaction.
            realm.executeTransaction(new Realm.Transaction() {
              @Override
              public final void execute(final Realm it) {
                it.copyToRealmOrUpdate(localPollAnswers);
              }
            });
          } catch (Exception e) {
            emitter.onError(e);
          }

          emitter.onNext(Unit.INSTANCE);
          emitter.onComplete();
        } catch (Throwable t) {
          cause = t;
          throw t;
        } finally {
          CloseableKt.closeFinally(realm, cause);
        }

      }
    });
    Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create { emit…\n            }\n\n        }");
    return observable;
  }

  @Override
  public Observable<Upload> savePollUpload(final String missionBckey) {
    Intrinsics.checkParameterIsNotNull(missionBckey, "missionBckey");
    // The community is read when this method is called, not on subscription; if none is set, the
    // method returns an empty stream and creates no upload row.
    final String currentCommunity = this.prefs.getCurrentCommunity();
    Observable<Upload> observable;
    if (currentCommunity != null) {
      observable = Observable.create(new ObservableOnSubscribe<Upload>() {
        @Override
        public final void subscribe(final ObservableEmitter<Upload> e) {
          Intrinsics.checkParameterIsNotNull(e, "e");
          final Realm realm = Realm.getDefaultInstance();
          Throwable cause = null;
          try {
            final RealmQuery<LocalMission> query = realm.where(LocalMission.class);
            query.equalTo("bckey", missionBckey);
            // If no stored mission has this bckey, the stream completes without emitting and
            // nothing is written.
            final LocalMission localMission = query.findFirst();
            if (localMission != null) {
              final Mission mission = Mission.Companion.fromLocal(localMission);
              String id = UUID.randomUUID().toString();
              Intrinsics.checkExpressionValueIsNotNull(id, "UUID.randomUUID().toString()");
              String communityKey = currentCommunity;
              Uri filePath = Uri.parse("");
              Intrinsics.checkExpressionValueIsNotNull(filePath, "Uri.parse(\"\")");
              // For a mission named Survey, range becomes Poll for Survey; destination takes the
              // mission bckey, which cleanupPollAnswers later matches.
              String range = "Poll for " + mission.getName();
              String destination = mission.getBckey();
              String destinationName = mission.getName();
              Date creationTime = new Date();
              // the last six arguments are the constructor defaults, written out
              final Upload upload = new Upload(id, communityKey, filePath, range, "", destination, null, destinationName, creationTime, null, 0L, 2, 0, null, 0L, null, 0, 0L);
              realm.executeTransaction(new Realm.Transaction() {
                @Override
                public final void execute(final Realm it) {
                  // A new LocalUpload built from this Upload is inserted, then the same Upload is
                  // emitted, so subscribers receive the generated id.
                  it.copyToRealm(LocalUpload.Companion.from(upload));
                }
              });
              e.onNext(upload);
              e.onComplete();
            } else {
              e.onComplete();
            }
          } catch (Throwable t) {
            cause = t;
            throw t;
          } finally {
            CloseableKt.closeFinally(realm, cause);
          }

        }
      });
      Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create { e: O…}\n            }\n        }");
    } else {
      observable = Observable.empty();
      Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.empty()");
    }

    return observable;
  }

  @Override
  public void startUpload(final String uploadId) {
    Intrinsics.checkParameterIsNotNull(uploadId, "uploadId");
    // Returns at once: the job is added to the queue on a background thread and runs under the
    // JobManager's own scheduling, so no result or error reaches the caller.
    this.jobManager.addJobInBackground(new UploadPollJob(uploadId));
  }
}
