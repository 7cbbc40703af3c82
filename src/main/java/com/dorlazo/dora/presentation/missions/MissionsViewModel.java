/*
 * Holds the missions screen state as LiveData fed from MissionsRepo and UserRepo Rx streams. init
 * subscribes once to the repo's mission list, which fills missionData, and starts a fetch whose
 * outcome only moves refreshState from REFRESHING to REFRESH_SUCCESS or REFRESH_FAILED; the
 * fetched list itself is dropped, leaving the subscription to deliver the data. Every subscription
 * goes into one CompositeDisposable that onCleared empties.
 */
package com.dorlazo.dora.presentation.missions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.entity.Mission;
import com.dorlazo.dora.domain.gateway.MissionsRepo;
import com.dorlazo.dora.domain.gateway.UserRepo;
import com.dorlazo.dora.presentation.missions.items.MissionListItem;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class MissionsViewModel extends ViewModel {

    private final ExecutionWrapper wrapper;
    private final MissionsRepo missionsRepo;
    private final UserRepo userRepo;

    private final CompositeDisposable composite;
    private Disposable groupDisposable;
    /**
     * Set by the first init so later calls do not stack duplicate mission subscriptions or
     * fetches.
     */
    private boolean hasBeenInit;

    private final MutableLiveData<RefreshState> _refreshState;
    private final MutableLiveData<List<MissionListItem>> _missionData;
    private final MutableLiveData<List<MissionListItem>> _groupData;
    private final MutableLiveData<Integer> _lastPosition;

    public final LiveData<List<MissionListItem>> getMissionData() {
        return _missionData;
    }

    public final LiveData<RefreshState> getRefreshState() {
        return _refreshState;
    }

    public final LiveData<Integer> getLastPosition() {
        return _lastPosition;
    }

    public final LiveData<List<MissionListItem>> getGroupData() {
        return _groupData;
    }

    public MissionsViewModel(ExecutionWrapper wrapper,
                             MissionsRepo missionsRepo,
                             UserRepo userRepo) {
        super();
        this.wrapper = wrapper;
        this.missionsRepo = missionsRepo;
        this.userRepo = userRepo;
        composite = new CompositeDisposable();
        _refreshState = new MutableLiveData<>();
        // Starting as REFRESH_SUCCESS gives observers a non-null state before any fetch.
        _refreshState.setValue(RefreshState.REFRESH_SUCCESS);
        _missionData = new MutableLiveData<>();
        _groupData = new MutableLiveData<>();
        _lastPosition = new MutableLiveData<>();
    }

    public final void init() {
        if(!hasBeenInit) {
            hasBeenInit = true;
            subscribeToMissions();
            fetchMissions();
        }
    }

    private final void subscribeToMissions() {
        Observable<List<MissionListItem>> missionsObs = missionsRepo.subscribeToMissions();
        // Unlike fetchMissions, this stream is not passed through wrapper, and LiveData.setValue
        // throws when called off the main thread, so the repo must emit on the main thread.
        composite.add(missionsObs.subscribe(list -> _missionData.setValue((List<MissionListItem>) list), throwable -> throwable.printStackTrace()));
    }

    public final void fetchMissions() {
        _refreshState.setValue(RefreshState.REFRESHING);

        Observable<List<Mission>> fetchMissionsObservable = missionsRepo.fetchMissions();
        // Success ignores the emitted list, and each emission sets REFRESH_SUCCESS again.
        composite.add(wrapper.wrap(fetchMissionsObservable).subscribe(list -> _refreshState.setValue(RefreshState.REFRESH_SUCCESS), throwable -> {
            _refreshState.setValue(RefreshState.REFRESH_FAILED);
            throwable.printStackTrace();
        }));
    }

    public final void updateMissionPosition(int position) {
        _lastPosition.setValue(position);
    }

    /**
     * Each call replaces the subscription for the previous key, so only the latest key writes into
     * _groupData.
     */
    public final void subscribeToGroup(String key) {
        Observable<List<MissionListItem>> missionListObservable = missionsRepo.subscribeToGroup(key);

        if (groupDisposable != null) {
            // CompositeDisposable.remove also disposes, so the old key's stream stops emitting
            // instead of merely leaving the composite.
            composite.remove(groupDisposable);
        }
        groupDisposable = missionListObservable.subscribe(list -> _groupData.setValue((List<MissionListItem>) list), throwable -> throwable.printStackTrace());
        composite.add(groupDisposable);
    }

    public final void enableMissionNotifications() {
        Single<?> updatePushPreferenceObservable = wrapper.wrap(userRepo.updateMissionNotificationsPreference(true));
        Single<?> triggerTokenRefreshObservable = wrapper.wrap(userRepo.requestNewInstanceId());
        // concat subscribes to the token request only after the preference update succeeds; an
        // error in the first Single skips the second and goes to the error handler.
        Flowable<Object> observable = Single.concat(updatePushPreferenceObservable, triggerTokenRefreshObservable);

        // The concatenated Flowable is wrapped once more, and each result is only printed.
        composite.add(wrapper.wrap(observable).subscribe(o -> System.out.println(o), throwable -> throwable.printStackTrace()));

    }

    @Override
    protected void onCleared() {
        // clear disposes every held subscription while leaving the composite usable.
        composite.clear();
    }
}
