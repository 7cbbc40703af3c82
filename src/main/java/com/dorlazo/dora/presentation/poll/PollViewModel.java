/*
 * Backs the poll screen for one mission and is shared by its question pages and submit page. init
 * stores the mission key, loads the questions into view objects and calls cleanupPollAnswers with
 * the key. Pages move through a current index that stays at -1 until the questions arrive. Each
 * saved response recomputes whether the poll can be submitted. submitPoll saves the answers, then
 * saves an upload, starts it and fires submittedEvent. Every Rx subscription is added to one
 * CompositeDisposable, which is cleared in onCleared.
 */
package com.dorlazo.dora.presentation.poll;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.entity.PollQuestion;
import com.dorlazo.dora.domain.entity.Upload;
import com.dorlazo.dora.domain.gateway.PollRepo;
import com.dorlazo.dora.presentation.base.SingleLiveEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public final class PollViewModel extends ViewModel {
    /**
     * Fired with call() only after the upload is saved and its start is requested. Neither save
     * failure fires it.
     */
    private final SingleLiveEvent<Boolean> submittedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Unit> updateToolbarEvent = new SingleLiveEvent<>();
    /**
     * Each MutableLiveData is written only inside this class and is exposed to views as a
     * read-only LiveData alias of the same object.
     */
    private final MutableLiveData<Boolean> _loadingData = new MutableLiveData<>();
    private final LiveData<Boolean> loadingData = _loadingData;
    private final MutableLiveData<List<PollViewObject>> _pollData = new MutableLiveData<>();
    private final LiveData<List<PollViewObject>> pollData = _pollData;
    private final MutableLiveData<Boolean> _canSubmit = new MutableLiveData<>();
    private final LiveData<Boolean> canSubmit = _canSubmit;
    private final SingleLiveEvent<Boolean> noQuestionsEvent = new SingleLiveEvent<>();
    private final ExecutionWrapper wrapper;
    private final PollRepo pollRepo;
    /**
     * Makes init run its load once per view model instance, so a view that calls init again does
     * not reload questions or clean up answers again.
     */
    private boolean hasBeenInit;
    private String missionKey;
    /**
     * Not final because setCurrentPageIndex can swap the read side. Writes always go to
     * _currentPageIndex, but the page moves read from currentPageIndex.
     */
    private MutableLiveData<Integer> _currentPageIndex;
    private LiveData<Integer> currentPageIndex;
    private final CompositeDisposable composite = new CompositeDisposable();

    public PollViewModel(final ExecutionWrapper wrapper, final PollRepo pollRepo) {
        this.wrapper = wrapper;
        this.pollRepo = pollRepo;
        this._currentPageIndex = new MutableLiveData<>();
        // -1 means no page is selected yet. The success path of subscribeToQuestions sets it to 0.
        this._currentPageIndex.setValue(-1);
        this.currentPageIndex = this._currentPageIndex;
    }

    private void cleanupPollAnswers() {
        pollRepo.cleanupPollAnswers(missionKey);
    }

    private void saveUpload() {
        // On success, the saved upload's id is passed to startUpload before submittedEvent fires.
        // On error, the stack trace is only printed.
        composite.add(pollRepo.savePollUpload(missionKey).subscribe(new Consumer<Upload>() {
            @Override
            public void accept(Upload upload) {
                pollRepo.startUpload(upload.getId());
                submittedEvent.call();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        }));
    }

    private void subscribeToQuestions(final String id) {
        //noinspection ConstantConditions
        _loadingData.setValue(true);
        // Sets loading to true first, then maps the repo's question list one-to-one into view
        // objects in the same order.
        composite.add(wrapper.wrap(pollRepo.getPollQuestions(id))
            .map(new Function<List<PollQuestion>, List<PollViewObject>>() {
                @Override
                public List<PollViewObject> apply(List<PollQuestion> pollQuestions) {
                    List<PollViewObject> pollViewObjects = new ArrayList<>(pollQuestions.size());
                    for (PollQuestion question : pollQuestions) {
                        // Questions without choices are answered with free text
                        Collection<?> choices = question.getChoices();
                        // For example, a question with null choices or an empty choice list
                        // becomes TEXT, and one with three choices becomes CHOICE.
                        PollViewObject.Type type = choices == null || choices.isEmpty() ? PollViewObject.Type.TEXT : PollViewObject.Type.CHOICE;
                        PollViewObject object = new PollViewObject(
                            question.getBckey(),
                            type,
                            question.getQuestion(),
                            question.getLogos(),
                            question.getMediaCategory(),
                            question.getChoices()
                        );
                        pollViewObjects.add(object);
                    }
                    return pollViewObjects;
                }
            })
            .subscribe(new Consumer<List<PollViewObject>>() {
                @Override
                public void accept(List<PollViewObject> pollViewObjects) {
                    // The list is published before the page index moves to 0, so observers that
                    // react to page 0 already find the questions in pollData.
                    _loadingData.setValue(false);
                    _pollData.setValue(pollViewObjects);
                    _currentPageIndex.setValue(0);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // On failure, pollData keeps its previous value, the page index stays where it
                    // was (-1 after a fresh init), and noQuestionsEvent tells the view.
                    _loadingData.setValue(false);
                    noQuestionsEvent.call();
                    throwable.printStackTrace();
                }
            }));
    }

    /**
     * Submittable only when the list exists and every item has a non-null, non-empty selection. A
     * loaded but empty list leaves allAnswered true because the loop never runs.
     */
    private void updateCanSubmit() {
        boolean allAnswered = true;
        if (_pollData.getValue() != null) {
            for (PollViewObject object : _pollData.getValue()) {
                if (object.getSelected() == null || object.getSelected().isEmpty()) {
                    allAnswered = false;
                    break;
                }
            }
        } else {
            allAnswered = false;
        }
        _canSubmit.setValue(allAnswered);
    }

    public final LiveData<Boolean> getCanSubmit() {
        return canSubmit;
    }

    public final LiveData<Integer> getCurrentPageIndex() {
        return currentPageIndex;
    }

    public final LiveData<Boolean> getLoadingData() {
        return loadingData;
    }

    public final SingleLiveEvent<Boolean> getNoQuestionsEvent() {
        return noQuestionsEvent;
    }

    public final LiveData<List<PollViewObject>> getPollData() {
        return pollData;
    }

    public final SingleLiveEvent<Boolean> getSubmittedEvent() {
        return submittedEvent;
    }

    public final SingleLiveEvent<Unit> getUpdateToolbarEvent() {
        return updateToolbarEvent;
    }

    /**
     * Must run before submitPoll, because missionKey is only set here. The questions are
     * subscribed to before the answers are cleaned up.
     */
    public final void init(final String missionBckey) {
        if (!hasBeenInit) {
            hasBeenInit = true;
            missionKey = missionBckey;
            subscribeToQuestions(missionBckey);
            cleanupPollAnswers();
        }
    }

    /**
     * Finds the first item whose id equals questionId, using Objects.equals so null ids compare
     * without throwing. The toolbar event fires even when no id matches, but not when nothing is
     * loaded.
     */
    public final void markQuestionViewed(String questionId) {
        @SuppressWarnings("ConstantConditions") List<PollViewObject> poll = _pollData.getValue();
        if (null == poll) {
            return;
        }
        PollViewObject object = null;
        for (PollViewObject pollViewObject : poll) {
            if (Objects.equals(pollViewObject.getId(), questionId)) {
                object = pollViewObject;
                break;
            }
        }
        if (null != object) {
            object.setViewed(true);
        }
        updateToolbarEvent.call();
    }

    public final void moveToNextPage() {
        // A missing index counts as -1, so the next page is 0.
        Integer currentPageIndex = this.currentPageIndex.getValue();
        if (null == currentPageIndex) {
            currentPageIndex = -1;
        }
        // moveToPage takes care of validation
        moveToPage(currentPageIndex + 1);
    }

    /**
     * Accepts 0 through the list size inclusive, one past the last question. With 3 questions,
     * indices 0 to 3 are set, while 4 or -1 are ignored. With no data, pollCount is -1, so every
     * index is rejected.
     */
    public final void moveToPage(int pageIndex) {
        List<PollViewObject> pollData = _pollData.getValue();
        int pollCount = -1;
        if (null != pollData) {
            pollCount = pollData.size();
        }
        if (pageIndex >= 0 && pollCount >= pageIndex) {
            _currentPageIndex.setValue(pageIndex);
        }
    }

    public final void moveToPreviousPage() {
        Integer currentPageIndex = this.currentPageIndex.getValue();
        if (null == currentPageIndex) {
            currentPageIndex = -1;
        }
        // moveToPage takes care of validation
        moveToPage(currentPageIndex - 1);
    }

    @Override
    protected void onCleared() {
        // Disposes the load and submit subscriptions so their callbacks stop once the view model
        // is gone.
        composite.clear();
    }

    /**
     * Finds the question by id as markQuestionViewed does. An unknown id changes nothing, but
     * canSubmit is still recomputed.
     */
    public final void saveResponseChange(String questionId, final String response) {
        //noinspection ConstantConditions
        List<PollViewObject> poll = _pollData.getValue();
        if (null == poll) {
            return;
        }
        PollViewObject object = null;
        for (PollViewObject pollViewObject : poll) {
            if (Objects.equals(pollViewObject.getId(), questionId)) {
                object = pollViewObject;
                break;
            }
        }
        if (null != object) {
            object.setSelected(response);
        }
        // After saving, check and see if we can submit or not
        updateCanSubmit();
    }

    /**
     * Replaces only the observed and read side. Later moves still write to _currentPageIndex while
     * reading this value.
     */
    public final void setCurrentPageIndex(LiveData<Integer> currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    /**
     * Does nothing until questions have loaded. On success it continues to saveUpload, so answers
     * are always saved before the upload is created.
     */
    public final void submitPoll() {
        //noinspection ConstantConditions
        if (null == _pollData.getValue()) {
            return;
        }
        composite.add(
                wrapper.wrap(pollRepo.savePollAnswer(missionKey, _pollData.getValue()))
                        .subscribe(new Consumer<Unit>() {
                                       @Override
                                       public void accept(Unit unit) {
                                           saveUpload();
                                       }
                                   },
                                   new Consumer<Throwable>() {
                                       @Override
                                       public void accept(Throwable throwable) {
                                           throwable.printStackTrace();
                                       }
                                   }));
    }
}
