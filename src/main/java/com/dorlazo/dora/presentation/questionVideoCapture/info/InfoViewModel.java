/*
 * Holds one mission for the info screen as LiveData. init subscribes once to the repository's
 * stream for a key and pushes each emitted mission into missionData. The subscription is kept in a
 * CompositeDisposable that is disposed when the ViewModel is cleared.
 */
package com.dorlazo.dora.presentation.questionVideoCapture.info;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorlazo.dora.domain.entity.Mission;
import com.dorlazo.dora.domain.gateway.MissionsRepo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class InfoViewModel extends ViewModel {
   private final MissionsRepo repo;
   /**
    * Makes init act only once per ViewModel. Later calls, including calls with a different key,
    * are ignored and keep the first subscription.
    */
   private boolean hasBeenInit;
   private final CompositeDisposable composite;
   private final MutableLiveData<Mission> missionData;

   public final MutableLiveData<Mission> getMissionData() {
      return this.missionData;
   }

   public final void init(String bckey) {
      Intrinsics.checkNotNullParameter(bckey, "bckey");
      if (!this.hasBeenInit) {
         this.hasBeenInit = true;
         CompositeDisposable composite = this.composite;
         Disposable subscription = this.repo.subscribeToMissionByKey(bckey).subscribe(new Consumer<Mission>() {
            public final void accept(Mission mission) {
               // LiveData.setValue must run on the main thread, so the repository stream has to
               // emit there.
               InfoViewModel.this.getMissionData().setValue(mission);
            }
         }, new Consumer<Throwable>() {
            public final void accept(Throwable error) {
               // Errors are only printed. missionData keeps whatever value it last had.
               error.printStackTrace();
            }
         });
         composite.add(subscription);
      }

   }

   protected void onCleared() {
      // Disposing ends the repository subscription, so no mission is pushed after the ViewModel is
      // gone.
      this.composite.dispose();
   }

   public InfoViewModel(MissionsRepo repo) {
      super();
      Intrinsics.checkNotNullParameter(repo, "repo");
      this.repo = repo;
      this.composite = new CompositeDisposable();
      this.missionData = new MutableLiveData<>();
   }
}
