/*
 * Drives a two-step password reset: startPasswordReset asks the repo to begin a reset for an
 * email, and finishPasswordReset submits the new password with a token. Each request goes through
 * executionWrapper and publishes a loading state first, then the received result or an error, into
 * its own LiveData. Every subscription is held in one CompositeDisposable that is cleared in
 * onCleared. The stored account is read once, when the view model is constructed.
 */
package com.dorlazo.dora.presentation.reset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dorlazo.dora.data.api.response.BasicResponse
import com.dorlazo.dora.domain.ExecutionWrapper
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.domain.entity.Account
import com.dorlazo.dora.domain.entity.User
import com.dorlazo.dora.domain.gateway.PasswordResetRepo
import com.dorlazo.dora.domain.gateway.RegistrationRepo

import io.reactivex.disposables.CompositeDisposable

class PasswordResetViewModel(
    private val executionWrapper: ExecutionWrapper,
    private val repo: PasswordResetRepo,
    private val registrationRepo: RegistrationRepo
) : ViewModel() {
    private val composite = CompositeDisposable()
    private val _startResetData = MutableLiveData<Resource<BasicResponse>>()
    private val _finishResetData = MutableLiveData<Resource<User>>()
    private val _accountData = MutableLiveData<Account>()

    val startResetData: LiveData<Resource<BasicResponse>>
        get() = _startResetData

    val finishResetData: LiveData<Resource<User>>
        get() = _finishResetData

    val accountData: LiveData<Account>
        get() = _accountData

    init {
        getAccount()
    }

    fun startPasswordReset(email: String) {
        val observable = executionWrapper.wrap(repo.startResetPassword(email))

        // Loading is published before subscribing, so observers see it ahead of any result the
        // subscription delivers.
        _startResetData.value = Resource.loading()
        composite.add(observable.subscribe(
            { data ->
                _startResetData.value = data
            },
            {
                // A failure becomes an error resource built from the throwable's localized
                // message, which can be null.
                _startResetData.value = Resource.error(it.localizedMessage)
            }
        ))
    }

    fun finishPasswordReset(password: String, token: String?) {
        // With a null token the call does nothing at all: no loading state is published and no
        // request is made.
        token?.let {
            val observable =
                executionWrapper.wrap(repo.finishPasswordReset(password, it))

            _finishResetData.value = Resource.loading()
            composite.add(observable.subscribe(
                { data ->
                    data.data?.let {
                        _finishResetData.value = Resource.success(it)
                    } ?: run {
                        _finishResetData.value = data
                    }
                },
                {
                    _finishResetData.value = Resource.error(it.localizedMessage)
                }
            ))
        }
    }

    override fun onCleared() {
        // Disposing every subscription here keeps late callbacks from writing to LiveData after
        // the view model is gone.
        composite.clear()
    }

    private fun getAccount() {
        // This runs from init, so accountData already holds the repository's account when the view
        // model is constructed.
        _accountData.value = registrationRepo.getAccount()
    }
}
