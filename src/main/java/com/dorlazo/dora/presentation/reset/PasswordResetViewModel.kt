package com.dorlazo.dora.presentation.reset

import androidx.lifecycle.LiveData
import androidx.lifecycle.o
import androidx.lifecycle.t

import com.dorlazo.dora.data.api.response.BasicResponse
import com.dorlazo.dora.domain.ExecutionWrapper
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.domain.entity.Account
import com.dorlazo.dora.domain.entity.User
import com.dorlazo.dora.domain.gateway.PasswordResetRepo
import com.dorlazo.dora.domain.gateway.RegistrationRepo

import e.c.z.a_2

class PasswordResetViewModel(
    private val executionWrapper: ExecutionWrapper,
    private val repo: PasswordResetRepo,
    private val registrationRepo: RegistrationRepo
) : t() {
    private val composite = a_2()
    private val _startResetData = o<Resource<BasicResponse>>()
    private val _finishResetData = o<Resource<User>>()
    private val _accountData = o<Account>()

    val startResetData: LiveData<Resource<BasicResponse>>
        get() = _startResetData

    val finishResetData: LiveData<Resource<User>>
        get() = _finishResetData

    val accountData: LiveData<Account>
        get() = _accountData

    init {
        // The account is read once, when the view model is created, so accountData holds a value
        // before any reset starts.
        getAccount()
    }

    fun startPasswordReset(email: String) {
        val observable = executionWrapper.wrap(repo.startResetPassword(email))

        // Loading is posted before subscribing, so observers see it ahead of the success or error
        // for this request.
        _startResetData.value = Resource.loading()
        composite.c(observable.a(
            { data ->
                data.data?.let {
                    _startResetData.value = Resource.success(it)
                }
            },
            {
                _startResetData.value = Resource.error(it.localizedMessage)
            }
        ))
    }

    fun finishPasswordReset(password: String, token: String?) {
        // With a null token no request is made and finishResetData is left unchanged.
        token?.let {
            val observable =
                executionWrapper.wrap(repo.finishPasswordReset(password, it))

            _finishResetData.value = Resource.loading()
            composite.c(observable.a(
                { data ->
                    data.data?.let {
                        _finishResetData.value = Resource.success(it)
                    }
                },
                {
                    _finishResetData.value = Resource.error(it.localizedMessage)
                }
            ))
        }
    }

    override fun onCleared() {
        composite.b()
    }

    private fun getAccount() {
        _accountData.value = registrationRepo.getAccount()
    }
}
