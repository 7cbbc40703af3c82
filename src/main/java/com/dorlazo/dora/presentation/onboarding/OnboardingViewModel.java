/*
 * Runs an invite check for a community and invite code and publishes its progress as Resource
 * values through inviteData: first loading, then either success with the result or error with the
 * exception's message. The last pair is kept so retryInvite can send it again. Each new check
 * disposes the previous subscription, so only the latest request reports. onCleared disposes
 * whatever is still active.
 */
package com.dorlazo.dora.presentation.onboarding;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.Resource;
import com.dorlazo.dora.domain.gateway.RegistrationRepo;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingViewModel extends ViewModel {
    private String community;
    private Disposable disposable;
    private String inviteCode;
    /**
     * Mutable only inside this class; observers read it through getInviteData as read-only
     * LiveData.
     */
    private final MutableLiveData<Resource<RegistrationRepo.InviteCheckResult>> _inviteData;
    private final RegistrationRepo registrationRepo;
    private final ExecutionWrapper wrapper;

    public OnboardingViewModel(ExecutionWrapper wrapper, RegistrationRepo registrationRepo) {
        Intrinsics.checkParameterIsNotNull(wrapper, "wrapper");
        Intrinsics.checkParameterIsNotNull(registrationRepo, "registrationRepo");
        this.wrapper = wrapper;
        this.registrationRepo = registrationRepo;
        this._inviteData = new MutableLiveData<>();
    }

    public final LiveData<Resource<RegistrationRepo.InviteCheckResult>> getInviteData() {
        return this._inviteData;
    }

    public final void checkInvite(String community, String inviteCode) {
        Intrinsics.checkParameterIsNotNull(community, "community");
        Intrinsics.checkParameterIsNotNull(inviteCode, "inviteCode");
        this.community = community;
        this.inviteCode = inviteCode;
        // Disposing the earlier request keeps a late reply from overwriting the newer state.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        // LiveData.setValue only works on the main thread, so this method and the result callbacks
        // below must run there.
        this._inviteData.setValue(Resource.Companion.loading(null));
        this.disposable = this.wrapper.wrap(this.registrationRepo.checkInvite(community, inviteCode)).subscribe(new Consumer<RegistrationRepo.InviteCheckResult>() {
            @Override
            public final void accept(RegistrationRepo.InviteCheckResult result) {
                Intrinsics.checkExpressionValueIsNotNull(result, "result");
                OnboardingViewModel.this._inviteData.setValue(Resource.Companion.success(result));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable e) {
                e.printStackTrace();
                Intrinsics.checkExpressionValueIsNotNull(e, "e");
                String localizedMessage = e.getLocalizedMessage();
                // A null localized message becomes the literal "Unknown error", so observers
                // always get non-null error text.
                OnboardingViewModel.this._inviteData.setValue(Resource.Companion.error(localizedMessage == null ? "Unknown error" : localizedMessage, null));
            }
        });
    }

    public final void retryInvite() {
        // Does nothing until checkInvite has stored both values; the empty-string fallbacks below
        // keep the arguments non-null for checkInvite's parameter checks.
        if (!(this.community == null || this.inviteCode == null)) {
            String community = this.community;
            if (community == null) {
                community = "";
            }
            String inviteCode = this.inviteCode;
            if (inviteCode == null) {
                inviteCode = "";
            }
            checkInvite(community, inviteCode);
        }
    }

    protected void onCleared() {
        // Runs when the ViewModel is destroyed; disposing here ends any request still in flight,
        // so its callbacks stop posting to inviteData.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
