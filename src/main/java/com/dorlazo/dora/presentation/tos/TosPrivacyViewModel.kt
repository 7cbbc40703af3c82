/*
 * Loads the terms and privacy texts together and records acceptance of the membership policies,
 * exposing each as Resource LiveData. init loads once per ViewModel for a locale. accept runs
 * separately and reports success with an empty string. All subscriptions share one
 * CompositeDisposable, which is cleared in onCleared.
 */
package com.dorlazo.dora.presentation.tos

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorlazo.dora.domain.ExecutionWrapper
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.domain.gateway.TermsPrivacyRepo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

class TosPrivacyViewModel(
    private val executionWrapper: ExecutionWrapper,
    private val repo: TermsPrivacyRepo
): ViewModel() {
    private val _data = MutableLiveData<Resource<TosPrivacyData>>()
    private val _acceptData = MutableLiveData<Resource<String>>()

    private val composite = CompositeDisposable()

    private fun load(locale: String?) {
        _data.value = Resource.loading(null)

        // zip emits only when both fetches have produced a value, pairing them in order. An error
        // from either fetch goes to the error branch, so data never holds just one of the two
        // texts.
        val zip = Observable.zip(
            executionWrapper.wrap(repo.fetchTerms(locale)),
            executionWrapper.wrap(repo.fetchPrivacy(locale)),
            BiFunction { t1: String, t2: String -> TosPrivacyData(t1, t2) }
        )

        composite.add(
            zip.subscribe(
                { _data.value = Resource.success(it) },
                {
                    it.printStackTrace()
                    _data.value = Resource.error(it.localizedMessage, null)
                }
            )
        )
    }

    fun accept() {
        _acceptData.value = Resource.loading(null)
        // The policy call's result is not used; success is signalled with an empty string.
        composite.add(
            executionWrapper.wrap(repo.acceptMembershipPolicies())
                .subscribe (
                    { _acceptData.value = Resource.success("") },
                    {
                        it.printStackTrace()
                        _acceptData.value = Resource.error(it.localizedMessage, null)
                    }
                )
        )
    }

    val acceptData: LiveData<Resource<String>> get() = _acceptData
    val data: LiveData<Resource<TosPrivacyData>> get() = _data

    private var hasBeenInit = false
    /**
     * Only the first call loads, so a later call with a different locale is ignored.
     */
    fun init(locale: String?) {
        if (!hasBeenInit) {
            hasBeenInit = true
            load(locale)
        }
    }

    override fun onCleared() {
        composite.clear()
    }

    /**
     * Terms come first and privacy second, matching the order of the zipped sources.
     */
    data class TosPrivacyData(val terms: String, val privacy: String)
}
