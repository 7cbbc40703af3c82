/*
 * Backs the profile screen by streaming the current user from UserRepo into userData as a
 * Resource. Picture changes, profile updates, deletion and logout run through ExecutionWrapper,
 * and their subscriptions share one CompositeDisposable that onCleared disposes. Edits publish
 * loading and only write error on failure, so success comes back through the user stream. Deletion
 * and logout finish with signOut and a one-shot event for the screen. The user stream starts only
 * after init is called.
 */
package com.dorlazo.dora.presentation.profile

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorlazo.dora.domain.ExecutionWrapper
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.domain.entity.User
import com.dorlazo.dora.domain.gateway.MissionsRepo
import com.dorlazo.dora.domain.gateway.Preferences
import com.dorlazo.dora.domain.gateway.UserRepo
import com.dorlazo.dora.presentation.base.SingleLiveEvent
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.disposables.CompositeDisposable
import org.threeten.bp.Instant

class ProfileViewModel(internal val wrapper: ExecutionWrapper,
                       internal val repo: UserRepo,
                       private val missionsRepo: MissionsRepo,
                       private val prefs: Preferences) : ViewModel() {

    val userData: MutableLiveData<Resource<User>> = MutableLiveData()
    val deletedEvent = SingleLiveEvent<Unit>()
    val emailNotMatchEvent = SingleLiveEvent<Unit>()
    val deletionErrorEvent = SingleLiveEvent<Unit>()
    val logoutEvent = SingleLiveEvent<Unit>()

    /**
     * Guards init so that repeated calls do not add a second user subscription.
     */
    private var hasBeenInit = false
    internal val composite = CompositeDisposable()

    /**
     * Set by the UI and passed to updateUser along with the args; it stays null when no birthday
     * was picked.
     */
    var pickedBirthday: Instant? = null

    fun init() {
        if (!hasBeenInit) {
            hasBeenInit = true
            subscribeToUser()
        }
    }

    private fun subscribeToUser() {
        composite.add(repo.subscribeToCurrentUser()
                .subscribe({ user ->
                    userData.value = Resource.success(user)
                }, { t -> userData.value = Resource.error(t.localizedMessage, userData.value?.data) }))
    }

    fun changeProfilePic(uri: Uri) {
        // Keeps the last known user as data while loading so the screen can still show it; the
        // updated user arrives through subscribeToUser.
        userData.value = Resource.loading(userData.value?.data)
        composite.add(wrapper.wrap(repo.changeProfilePicFromUri(uri))
                .subscribe({}, { t -> userData.value = Resource.error(t.localizedMessage, userData.value?.data) }))
    }

    fun updateProfile(args: UpdateProfileArgs) {
        userData.value = Resource.loading(userData.value?.data)
        composite.add(wrapper.wrap(repo.updateUser(args, pickedBirthday))
                .subscribe({
                }, { t -> userData.value = Resource.error(t.localizedMessage, userData.value?.data) }))
    }

    fun deleteProfile(typedEmail: String) {
        // Does nothing when no user has been loaded yet.
        userData.value?.data?.let {
            userData.value = Resource.loading(it)
            composite.add(wrapper.wrap(repo.deleteUser(typedEmail))
                    .subscribe({
                        signOut()
                        deletedEvent.call()
                    }, { t ->
                        userData.value = Resource.success(it)
                        // An error whose message is exactly "email" raises emailNotMatchEvent; any
                        // other error raises deletionErrorEvent.
                        when (t.message) {
                            "email" -> emailNotMatchEvent
                            else -> {
                                t.printStackTrace()
                                deletionErrorEvent
                            }
                        }.call()
                    }))
        }
    }

    fun logout() {
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
            if (composite.isDisposed) return@addOnCompleteListener
            val user = userData.value?.data
            // Without a token, logout stops silently and userData stays unchanged.
            val token = (if (task.isSuccessful) task.result?.token else null) ?: return@addOnCompleteListener
            userData.value = Resource.loading(user)
            composite.add(wrapper.wrap(repo.logoutUser(token))
                    .subscribe(
                            {
                                // Only a Boolean result fires logoutEvent and the local sign-out.
                                if (it is Boolean) {
                                    logoutEvent.call()
                                    signOut()
                                }
                            }
                            ,{t -> userData.value = Resource.error(t.localizedMessage, userData.value?.data)}
                    ))


        }

    }

    override fun onCleared() {
        composite.dispose()
    }

    /**
     * Clears cached missions, then signs out in Preferences; it runs after a successful deletion
     * or logout.
     */
    fun signOut() {
        missionsRepo.clearMissions()
        prefs.signOut()
    }

    data class UpdateProfileArgs(
            val firstName: String,
            val lastName: String,
            val gender: String?,
            val city: String?,
            val state: String?,
            val country: String?,
            val instagram: String?,
            val snapchat: String?,
            val facebook: String?,
            val twitter: String?)
}
