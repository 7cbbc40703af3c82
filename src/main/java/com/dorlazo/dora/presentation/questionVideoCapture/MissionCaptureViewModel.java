/*
 * Keeps the question checklist and recording pipeline state for a mission capture screen. init
 * subscribes once to the mission by key and turns its prompts into the Question list in qData; the
 * mark and clear methods post modified copies of that list rather than editing it. stitchVideos
 * moves state from PREVIEW to PROCESSING, then to REVIEW with the result in processed, or fires
 * retryProcessing on failure. saveUpload posts the saved Upload to uData. Mission and upload
 * subscriptions share composite, while the stitch is tracked alone so it can be cancelled by
 * itself; onCleared releases both.
 */
package com.dorlazo.dora.presentation.questionVideoCapture;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.entity.Mission;
import com.dorlazo.dora.domain.entity.PromptObject;
import com.dorlazo.dora.domain.entity.Question;
import com.dorlazo.dora.domain.entity.Upload;
import com.dorlazo.dora.domain.gateway.MissionsRepo;
import com.dorlazo.dora.presentation.base.SingleLiveEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MissionCaptureViewModel extends ViewModel {
   /**
    * Null until the first mission emission; every method below treats null as having no questions.
    */
   private final MutableLiveData<List<Question>> qData;
   private final SingleLiveEvent<Upload> _uData;
   private final MutableLiveData<CaptureState> state;
   private final SingleLiveEvent<Throwable> errors;
   /**
    * Set before state turns REVIEW, so a REVIEW observer reads the new Uri. Neither stitchVideos
    * nor cancelStitchVideos resets it, so it can still hold an earlier result.
    */
   private Uri processed;
   /**
    * Kept out of composite so one stitch can be replaced or cancelled without touching the mission
    * and upload subscriptions.
    */
   private Disposable stitchDisposable;
   private final SingleLiveEvent<Unit> _retryProcessing;
   private final LiveData<Unit> retryProcessing;
   private final CompositeDisposable composite;
   /**
    * Makes init run its subscription once per ViewModel, even if init is called again later.
    */
   private boolean hasBeenInit;
   private final ExecutionWrapper wrapper;
   private final MissionsRepo repo;

   // Questions come from the mission's prompt objects, or from its plain prompts when it has none.
   private final void subscribeToMission(String missionBckey) {
      // Unlike saveUpload and stitchVideos, this stream is not passed through wrapper. The
      // consumer uses setValue, which LiveData allows only on the main thread.
      Observable observable = this.repo.subscribeToMissionByKey(missionBckey);
      this.composite.add(observable.subscribe(new Consumer<Mission>() {
         @Override
         public final void accept(Mission mission) {
            List<PromptObject> promptObjects = mission.getPromptObjects();
            ArrayList<Question> questions = new ArrayList<>(promptObjects != null ? promptObjects.size() : 0);
            Collection<PromptObject> objectList = mission.getPromptObjects();
            // Non-empty prompt objects take precedence; an empty list is treated like null and
            // falls back to plain prompts.
            if ((objectList == null || objectList.isEmpty()) == false) {
               Iterable indexedObjects = null;
               List<PromptObject> objects = mission.getPromptObjects();
               if (objects != null) {
                  indexedObjects = CollectionsKt.withIndex(objects);
               }

               if (indexedObjects == null) {
                  List<PromptObject> emptyList = Collections.emptyList();
                  Intrinsics.checkExpressionValueIsNotNull(emptyList, "Collections.emptyList()");
                  indexedObjects = emptyList;
               }

               for (Object item : indexedObjects) {
                  IndexedValue indexed = (IndexedValue) item;
                  int index = indexed.getIndex();
                  PromptObject object = (PromptObject) indexed.getValue();
                  // Ids are list positions 0, 1, 2 and so on, and each question starts incomplete.
                  questions.add(new Question(index, object.getPrimary(), object.getSubPromptsString(), false));
               }
            } else {
               Collection prompts = mission.getPrompts();
               if ((prompts == null || prompts.isEmpty()) == false) {
                  Iterable promptList = mission.getPrompts();
                  if (promptList != null) {
                     int i = 0;
                     for (Object item : promptList) {
                        int next = i + 1;
                        // i turns negative only after more than Integer.MAX_VALUE prompts;
                        // throwIndexOverflow throws, so throw null is never reached.
                        if (i < 0) {
                           CollectionsKt.throwIndexOverflow();
                           throw null;
                        }

                        String prompt = (String) item;
                        // Plain prompts carry no sub text, e.g. ["a","b"] gives
                        // Question(0,"a",null,false) and Question(1,"b",null,false).
                        questions.add(new Question(i, prompt, (String) null, false));
                        i = next;
                     }
                  }
               }
            }

            // Each emission replaces the whole list, dropping completion marks. A mission with
            // neither kind of prompt yields an empty list, not null.
            MissionCaptureViewModel.this.getQData().setValue(questions);
         }
      }, new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable error) {
            // After onError the subscription ends, so later mission changes no longer arrive.
            SingleLiveEvent<Throwable> errorEvent = MissionCaptureViewModel.this.getErrors();
            errorEvent.setValue(error);
         }
      }));
   }

   /**
    * After dispose, the stitch consumers are no longer called. State is left unchanged, e.g. still
    * PROCESSING.
    */
   public final void cancelStitchVideos() {
      Disposable previous = this.stitchDisposable;
      if (previous != null) {
         previous.dispose();
      }

      this.stitchDisposable = null;
   }

   /**
    * Keeps id, primary and sub but sets every complete flag to false; a null list stays null.
    */
   public final void clearQuestions() {
      Iterable<Question> questions = this.qData.getValue();
      Collection<Question> cleared;
      if (questions != null) {
         Collection<Question> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(questions, 10));
         Iterator<Question> iterator = questions.iterator();

         while (iterator.hasNext()) {
            Question question = iterator.next();
            Question clearedQuestion = new Question(question.getId(), question.getPrimary(), question.getSub(), false);
            destination.add(clearedQuestion);
         }

         cleared = destination;
      } else {
         cleared = null;
      }

      this.qData.setValue((List<Question>) cleared);
   }

   /**
    * i is a list position. A null list or an index outside 0..size-1 changes nothing and posts
    * nothing, e.g. with three questions i=2 marks the last and i=3 is ignored.
    */
   public final void markQuestionComplete(int i) {
      List<Question> current = this.qData.getValue();
      if (current != null) {
         ArrayList<Question> ret = new ArrayList<>(current);
         if (i >= 0) {
            int last = ret.size() - 1;
            if (i <= last) {
               Question oq = ret.get(i);
               Question nq = new Question(oq.getId(), oq.getPrimary(), oq.getSub(), true);
               ret.set(i, nq);
               this.qData.setValue(ret);
            }
         }
      }
   }

   /**
    * Same bounds and no-op cases as markQuestionComplete, but this clears the flag.
    */
   public final void markQuestionIncomplete(int i) {
      List<Question> current = this.qData.getValue();
      if (current != null) {
         ArrayList<Question> ret = new ArrayList<>(current);
         if (i >= 0) {
            int last = ret.size() - 1;
            if (i <= last) {
               Question oq = ret.get(i);
               Question nq = new Question(oq.getId(), oq.getPrimary(), oq.getSub(), false);
               ret.set(i, nq);
               this.qData.setValue(ret);
            }
         }
      }
   }

   public final void saveUpload(Uri uri, String missionId) {
      Intrinsics.checkParameterIsNotNull(uri, "uri");
      Intrinsics.checkParameterIsNotNull(missionId, "missionId");
      // Success goes to uData and failure to errors. Each call starts its own save, and the
      // subscription sits in composite, so onCleared disposes any save still pending.
      Observable wrapped = this.wrapper.wrap(this.repo.saveUpload(missionId, uri));
      Disposable subscription = wrapped.subscribe(new Consumer<Upload>() {
         @Override
         public final void accept(Upload upload) {
            MissionCaptureViewModel.this._uData.setValue(upload);
         }
      }, new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable error) {
            SingleLiveEvent<Throwable> errorEvent = MissionCaptureViewModel.this.getErrors();
            errorEvent.setValue(error);
         }
      });
      this.composite.add(subscription);
   }

   /**
    * Only one stitch runs at a time. The earlier subscription gets dispose() before the new one starts.
    */
   public final void stitchVideos(List<? extends Uri> videos, final int missionVersion) {
      Intrinsics.checkParameterIsNotNull(videos, "videos");
      if (this.stitchDisposable != null) {
         Disposable previous = this.stitchDisposable;
         if (previous != null) {
            previous.dispose();
         }
      }

      this.stitchDisposable = null;
      // Set before subscribing, so it precedes REVIEW even if the stitch finishes during
      // subscribe.
      this.state.setValue(CaptureState.PROCESSING);
      Observable<Uri> stitchedFlow = this.repo.stitchVideosTogether(videos, missionVersion);
      Disposable subscription = this.wrapper.wrap(stitchedFlow).subscribe(new Consumer<Uri>() {
         @Override
         public final void accept(Uri uri) {
            MissionCaptureViewModel.this.setProcessed(uri);
            MissionCaptureViewModel.this.getState().setValue(CaptureState.REVIEW);
         }
      }, new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable error) {
            // Failure only fires retryProcessing: state stays PROCESSING and the error never
            // reaches errors.
            MissionCaptureViewModel.this._retryProcessing.call();
         }
      });
      this.stitchDisposable = subscription;
   }

   // True when some question is still unanswered, unless the given index is the last question.
   public final boolean shouldShowUnansweredDialog(Integer index) {
      Collection<Question> questions = this.qData.getValue();
      if (questions == null || questions.isEmpty()) {
         return false;
      }

      List<Question> current = this.qData.getValue();
      if (current != null) {
         boolean hasIncomplete = false;
         for (Question question : current) {
            if (!question.isComplete()) {
               hasIncomplete = true;
               break;
            }
         }

         // E.g. with three questions and only the first complete, index 2 returns false while
         // index 1 or null returns true. With all questions complete the result is false for any
         // index.
         if (hasIncomplete) {
            if (index != null) {
               int i = index.intValue();
               if (current.size() - 1 == i) {
                  return false;
               }
            }

            return true;
         }
      }

      return false;
   }

   public final void init(String missionBckey) {
      Intrinsics.checkParameterIsNotNull(missionBckey, "missionBckey");
      // Only the first call's key is used; later calls with any key are ignored.
      if (!this.hasBeenInit) {
         this.hasBeenInit = true;
         this.subscribeToMission(missionBckey);
      }

   }

   public final MutableLiveData<List<Question>> getQData() {
      return this.qData;
   }

   public final LiveData<Upload> getUData() {
      return this._uData;
   }

   /**
    * Returned mutable, so callers may set states such as RECORD or PAUSED, which this class itself
    * never sets.
    */
   public final MutableLiveData<CaptureState> getState() {
      return this.state;
   }

   public final SingleLiveEvent<Throwable> getErrors() {
      return this.errors;
   }

   public final Uri getProcessed() {
      return this.processed;
   }

   public final void setProcessed(Uri processed) {
      this.processed = processed;
   }

   public final LiveData<Unit> getRetryProcessing() {
      return this.retryProcessing;
   }

   @Override
   protected void onCleared() {
      // clear() covers the mission and upload subscriptions; the stitch is not in composite, so it
      // is disposed separately.
      this.composite.clear();
      if (this.stitchDisposable != null) {
         Disposable previous = this.stitchDisposable;
         if (previous != null) {
            previous.dispose();
         }
      }

      this.stitchDisposable = null;
   }

   public MissionCaptureViewModel(ExecutionWrapper wrapper, MissionsRepo repo) {
      super();
      Intrinsics.checkParameterIsNotNull(wrapper, "wrapper");
      Intrinsics.checkParameterIsNotNull(repo, "repo");
      this.wrapper = wrapper;
      this.repo = repo;
      this.qData = new MutableLiveData<>();
      this._uData = new SingleLiveEvent<>();
      this.state = new MutableLiveData<>();
      this.errors = new SingleLiveEvent<>();
      this._retryProcessing = new SingleLiveEvent<>();
      this.retryProcessing = this._retryProcessing;
      this.composite = new CompositeDisposable();
      this.state.setValue(CaptureState.PREVIEW);
   }
}
