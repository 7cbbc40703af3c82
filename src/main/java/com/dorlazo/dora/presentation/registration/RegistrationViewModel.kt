/*
 * Keeps registration state across activity recreation and exposes it as LiveData: the shared form
 * object, the current page step, the stored account and the progress of the registration request.
 * init seeds these once. registerUser sends the form to the registration repo through the
 * execution wrapper, then reports loading, success or the error message via registrationData.
 * Subscriptions are kept in a composite that onCleared clears.
 */
package com.dorlazo.dora.presentation.registration;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.Resource;
import com.dorlazo.dora.domain.entity.Account;
import com.dorlazo.dora.domain.gateway.LoginRepo;
import com.dorlazo.dora.domain.gateway.RegistrationRepo;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

class RegistrationViewModel @Inject constructor(
        private val wrapper: ExecutionWrapper,
        private val registrationRepo: RegistrationRepo,
        private val loginRepo: LoginRepo
) : ViewModel() {
    private val composite = CompositeDisposable()
    private var hasBeenInit = false

    val voData = MutableLiveData<RegistrationVO>()

    val accountData = MutableLiveData<Account>()

    val invitationData = MutableLiveData<Resource<Void?>>()

    val registrationData = MutableLiveData<Resource<Void?>>()

    val pageStep = MutableLiveData<RegistrationStep>()

    fun getActiveSsoEndpoints() = loginRepo.getActiveSsoEndpoints()

    fun init() {
        // This flag makes repeated calls from recreated activities keep the current form and step
        // instead of resetting them.
        if (!hasBeenInit) {
            hasBeenInit = true
            voData.value = RegistrationVO()
            pageStep.value = RegistrationStep.CREATE
            getAccount()
        }
    }

    override fun onCleared() {
        composite.clear()
    }

    private fun getAccount() {
        accountData.value = registrationRepo.getAccount()
    }

    fun registerUser() {
        // Loading is set before the null check. If init never set voData, nothing is sent and the
        // state remains loading.
        registrationData.value = Resource.loading(null)
        voData.value?.let {
            composite.add(wrapper.wrap(registrationRepo.activateUser(it))
                .subscribe(
                    { registrationData.value = Resource.success(null) },
                    { registrationData.value = Resource.error(it.localizedMessage, null) }
                )
            )
        }
    }

    enum class RegistrationStep {
        CREATE,
        COMPLETE,
        PROFILE_PIC,
        NOTIFICATIONS,
    }
}
