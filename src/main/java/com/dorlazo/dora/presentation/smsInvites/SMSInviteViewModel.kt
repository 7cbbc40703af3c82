/*
 * Holds the state of the SMS invite sign-up flow, shared with the hosting activity through
 * stateData. The flow starts at ENTER_EMAIL. checkEmail moves it to COMPLETE_PROFILE, or to
 * ALMOST_DONE when the invite is already activated, and setProfile moves it to ALMOST_DONE. Each
 * call records the invite key, which resendEmail reuses later. Every network call goes through the
 * wrapper and is added to one CompositeDisposable, which is disposed when the view model is
 * cleared. Results are written with LiveData setValue, so the wrapped streams must deliver on the
 * main thread.
 */
package com.dorlazo.dora.presentation.smsInvites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorlazo.dora.data.api.response.CheckInviteResponse
import com.dorlazo.dora.domain.ExecutionWrapper
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.domain.entity.Account
import com.dorlazo.dora.domain.gateway.RegistrationRepo
import com.dorlazo.dora.presentation.base.SingleLiveEvent
import com.dorlazo.dora.presentation.smsInvites.complete.SetProfileVO
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SMSInviteViewModel @Inject constructor(
        private val wrapper: ExecutionWrapper,
        private val repo: RegistrationRepo
)
    : ViewModel() {

    enum class State {
        ENTER_EMAIL,
        COMPLETE_PROFILE,
        ALMOST_DONE
    }

    /**
     * Public and mutable so the activity can jump straight to ALMOST_DONE.
     */
    val stateData = MutableLiveData<SMSInviteViewModel.State>()

    private val _emailCheckData = MutableLiveData<Resource<CheckInviteResponse.CommunityInvite>>()

    private val _setData = MutableLiveData<Resource<String>>()

    val accountData = MutableLiveData<Account>()

    val recheckEmail = SingleLiveEvent<String>()

    private val composite = CompositeDisposable()

    val voData = MutableLiveData<SetProfileVO>()

    /**
     * Set by checkEmail, by setProfile or by the activity. While it is null, resendEmail does
     * nothing.
     */
    var lastInviteBckey: String? = null

    init {
        stateData.value = SMSInviteViewModel.State.ENTER_EMAIL
        // Seeded with an empty object so that setProfile's `!!` read succeeds even if no field was
        // filled in.
        voData.value = SetProfileVO()

        getAccount()
    }

    private fun getAccount() {
        val acc = repo.getAccount()
        accountData.value = acc
    }

    fun checkEmail(inviteBckey: String, email: String) {
        // Clears any earlier result and marks loading before the request starts.
        _emailCheckData.value = Resource.loading(data = null)
        lastInviteBckey = inviteBckey
        composite.add(
                wrapper.wrap(repo.checkEmail(inviteBckey, email))
                        .subscribe(
                                {
                                    // Written before stateData so the activity's COMPLETE_PROFILE
                                    // branch, which reads this value synchronously, finds data
                                    // present.
                                    _emailCheckData.value = Resource.success(it.invite)
                                    stateData.value = if (it.next == RegistrationRepo.InviteCheckResult.NextStep.ALREADY_ACTIVATED) {
                                        SMSInviteViewModel.State.ALMOST_DONE
                                    } else {
                                        SMSInviteViewModel.State.COMPLETE_PROFILE
                                    }
                                },
                                {
                                    // On failure the state is left unchanged, so the user stays on
                                    // the email screen with the error message.
                                    _emailCheckData.value = Resource.error(it.localizedMessage, data = null)
                                    it.printStackTrace()
                                })
        )
    }

    val emailCheckData: LiveData<Resource<CheckInviteResponse.CommunityInvite>>
        get() = _emailCheckData

    val setData: LiveData<Resource<String>>
        get() = _setData

    override fun onCleared() {
        // Cancels any request still in flight, so its callbacks never write to LiveData after the
        // view model is gone.
        composite.dispose()
    }

    fun resendEmail() {
        lastInviteBckey?.let {
            composite.add(
                    wrapper.wrap(repo.resendVerification(it))
                            .subscribe(
                                    {
                                        // Success is signalled with "" (call() would send null,
                                        // which the observer ignores); failure sends the error
                                        // message instead.
                                        recheckEmail.value = ""
                                    },
                                    {
                                        // A non-empty message tells the observer the resend
                                        // failed.
                                        recheckEmail.value = it.localizedMessage
                                        it.printStackTrace()
                                    }
                            )
            )
        }
    }

    /**
     * Sends the profile gathered in voData to activate the invite. Observers see loading, then
     * either success or an error through setData.
     */
    fun setProfile(inviteBckey: String) {
        lastInviteBckey = inviteBckey
        _setData.value = Resource.loading()
        val vo: SetProfileVO = voData.value!!

        composite.add(
                wrapper.wrap(repo.activateSms(inviteBckey, vo))
                        .subscribe(
                                {
                                    _setData.value = Resource.success("")
                                    // The success payload carries nothing. Only the state change
                                    // to ALMOST_DONE moves the activity on.
                                    stateData.value = SMSInviteViewModel.State.ALMOST_DONE
                                },
                                {
                                    it.printStackTrace()
                                    // The state is unchanged on failure, so the profile screen
                                    // stays visible to show the error.
                                    _setData.value = Resource.error(it.localizedMessage)
                                }
                        )
        )
    }
}
