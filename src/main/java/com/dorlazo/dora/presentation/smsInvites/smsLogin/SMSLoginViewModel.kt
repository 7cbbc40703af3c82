/*
 * Drives a two-step SMS invite login. First, init verifies the invite code once and publishes the
 * invite through verifyData. Then loginUser takes the email from that verified invite and
 * completes registration with a password, publishing the user through userData. Both requests go
 * through the ExecutionWrapper and share one CompositeDisposable, which is cleared with the
 * ViewModel.
 */
package com.dorlazo.dora.presentation.smsInvites.smsLogin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorlazo.dora.data.api.response.CheckInviteResponse
import com.dorlazo.dora.domain.ExecutionWrapper
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.domain.entity.User
import com.dorlazo.dora.domain.gateway.RegistrationRepo
import com.dorlazo.dora.presentation.base.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable

class SMSLoginViewModel(
    private val wrapper: ExecutionWrapper,
    private val repo: RegistrationRepo
) : ViewModel() {

    private val _userData = MutableLiveData<Resource<User>>()
    private val _verifyData = MutableLiveData<Resource<CheckInviteResponse.CommunityInvite>>()

    val alreadyVerifiedEvent = SingleLiveEvent<String>()

    val userData: LiveData<Resource<User>> get() = _userData

    val verifyData: LiveData<Resource<CheckInviteResponse.CommunityInvite>> get() = _verifyData

    private val composite = CompositeDisposable()

    private fun verify(code: String) {
        _verifyData.value = Resource.loading()
        composite.add(
            wrapper.wrap(repo.verifyEmail(code))
                .subscribe(
                    { _verifyData.value = Resource.success(it.invite) },
                    { t ->
                        if (t is RegistrationRepo.ValidationExcpetion) {
                            // A ValidationExcpetion is reported only as a one-shot event carrying
                            // its message, so verifyData keeps the loading state set above.
                            alreadyVerifiedEvent.value = t.message
                            return@subscribe
                        }
                        t.printStackTrace()
                        _verifyData.value = Resource.error(t.localizedMessage)
                    }
                )
        )
    }

    private var hasBeenInit = false
    /**
     * Only the first call starts verification, so calling init again on the same ViewModel, for
     * example when a screen is recreated, does not resend the request.
     */
    fun init(code: String) {
        if (!hasBeenInit) {
            hasBeenInit = true
            verify(code)
        }
    }

    fun loginUser(inviteKey: String, pass: String) {
        _userData.value = Resource.loading(null)
        // The email exists only after a verification has stored an invite. If the value is still
        // loading, failed or lacks an email, login stops here with an error and no request is
        // made.
        val email = _verifyData.value?.data?.email
        if (email == null) {
            _userData.value = Resource.error("Unable to verify email")
            return
        }
        val single = repo.completeSmsRegistration(inviteKey, email, pass)
        composite.addAll(
            wrapper.wrap(single)
                .subscribe(
                    { _userData.value = Resource.success(it) },
                    {
                        it.printStackTrace()
                        // The error carries along whatever data the current value already holds.
                        _userData.value = Resource.error(it.localizedMessage, _userData.value?.data)
                    }
                )
        )
    }

    override fun onCleared() {
        // Disposing pending subscriptions keeps their callbacks from writing to LiveData after the
        // ViewModel is gone.
        composite.clear()
    }
}
