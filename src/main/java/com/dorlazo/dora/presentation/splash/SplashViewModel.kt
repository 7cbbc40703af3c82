/*
 * Checks as soon as it is created whether this build is older than the minimum Android version in
 * the mobile config, and publishes the outcome through needsUpdateData. Because init starts the
 * request, observers attached later read the stored value. versionCompare does the numeric,
 * part-by-part comparison, and a failed config request becomes an error Resource.
 */
package com.dorlazo.dora.presentation.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorlazo.dora.domain.ExecutionWrapper
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.domain.gateway.LoginRepo
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.sign

class SplashViewModel(
    private val executionWrapper: ExecutionWrapper,
    private val loginRepo: LoginRepo
) : ViewModel() {

    private val composite = CompositeDisposable()
    val needsUpdateData = MutableLiveData<Resource<NeedsUpdateData>>()

    init {
        checkMobileConfig()
    }

    fun checkMobileConfig() {
        composite.add(
            executionWrapper.wrap(loginRepo.getMobileConfig())
                .subscribe(
                    {
                        val minVersion = it.doraConfig.minAndroidVersion
                        // Drop the build suffix, keeping only the dotted version number
                        val currVersion = "1.7.0 Build 120".substringBefore(' ')
                        val compare = versionCompare(currVersion, minVersion)
                        // A negative result means the current version is older. For example,
                        // "1.7.0" against "1.10" gives -1, so an update is needed.
                        val needsUpdate = compare < 0
                        needsUpdateData.value = Resource.success(NeedsUpdateData(needsUpdate, minVersion))
                    },
                    {
                        needsUpdateData.value = Resource.error(it.localizedMessage)
                    }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        composite.clear()
    }

    // Compares dot-separated numeric versions; returns -1, 0 or 1
    fun versionCompare(str1: String, str2: String): Int {
        val vals1 = str1.split("\\.".toRegex()).toTypedArray()
        val vals2 = str2.split("\\.".toRegex()).toTypedArray()
        var i = 0
        // Leading parts that are equal as strings are skipped, leaving i at the first differing
        // part or at the end of the shorter array.
        while (i < vals1.size && i < vals2.size && vals1[i] == vals2[i]) {
            i++
        }
        // Differing parts are compared as integers, so "7" vs "10" gives -1 rather than a text
        // comparison. If one version runs out first, the one with more parts counts as greater, so
        // "1.7" vs "1.7.0" gives -1.
        return if (i < vals1.size && i < vals2.size) {
            vals1[i].toInt().compareTo(vals2[i].toInt()).sign
        } else {
            (vals1.size - vals2.size).sign
        }
    }
}
