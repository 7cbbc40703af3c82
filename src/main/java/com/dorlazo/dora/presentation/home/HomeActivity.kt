/*
 * Hosts the main screen, where a bottom navigation bar swaps among the missions, library and
 * uploads fragments and sets a matching title. Each onResume registers a connectivity receiver. It
 * also checks whether the user's community membership still needs acceptance, and it may push the
 * messaging token. onPause undoes all three and dismisses any dialog. The missions fragment gets
 * the first chance to handle back presses. Intents carrying one of three completion actions open a
 * CompletedMissionDialog.
 */
package com.dorlazo.dora.presentation.home

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager.CONNECTIVITY_ACTION
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dorlazo.dora.R
import com.dorlazo.dora.data.network.NetworkChangedReceiver
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.NotificationSync
import com.dorlazo.dora.domain.ExecutionWrapper
import com.dorlazo.dora.domain.gateway.LoginRepo
import com.dorlazo.dora.domain.gateway.Preferences
import com.dorlazo.dora.domain.gateway.UserRepo
import com.dorlazo.dora.presentation.base.InjectedActivity
import com.dorlazo.dora.presentation.library.LibraryFragment
import com.dorlazo.dora.presentation.missionSubmit.CompletedMissionDialog
import com.dorlazo.dora.presentation.missionSubmit.CompletedMissionDialogListener
import com.dorlazo.dora.presentation.missions.MissionsFragment
import com.dorlazo.dora.presentation.tos.ToSPrivacyActivity
import com.dorlazo.dora.presentation.uploads.UploadsFragment
import com.google.firebase.iid.FirebaseInstanceId

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_home.*

class HomeActivity : InjectedActivity(), CompletedMissionDialogListener {

  companion object {
    /**
     * onNewIntent matches these action strings to decide whether to show the completed-mission
     * dialog.
     */
    const val ACTION_SUBMITTED = "action::submitted"
    const val ACTION_DRAFT = "action::draft"
    const val ACTION_CONTESTED = "action::contested"

    fun createIntent(context: Context) =
        Intent(context, HomeActivity::class.java).apply {
          // These flags clear the existing task so that this activity becomes its root.
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

    fun buildCompleteMissionIntent(context: Context, action: String) =
        Intent(context, HomeActivity::class.java).apply {
          this.action = action
          flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
  }

  private var currentTag = ""
  private var dialog: Dialog? = null
  // Holds the community lookup started in onResume and disposed in onPause.
  private var disposable: Disposable? = null
  // Collects the messaging-id updates. It is cleared, not disposed, in onPause so that it can be
  // reused on the next resume.
  private val composite = CompositeDisposable()

  // Set by doInjection, which must run before onResume reads prefs, wrapper and the repos.
  lateinit var loginRepo: LoginRepo
  lateinit var prefs: Preferences
  lateinit var wrapper: ExecutionWrapper
  lateinit var notificationSync: NotificationSync
  lateinit var userRepo: UserRepo

  override fun doInjection(component: AppComponent) {
    component.inject(this)
  }

  override fun onBackPressed() {
    // Wraps the super call in a lambda so that both fallback branches can invoke it.
    val send = { super.onBackPressed() }
    // The tag matches the one used in transactMissions. If another tab is showing, the lookup
    // yields null and the default back behavior runs.
    val missionFrag = supportFragmentManager.findFragmentByTag("missions") as? MissionsFragment

    if (missionFrag == null) {
      send()
    } else {
      // The default back action runs only when the fragment reports it did not consume the press.
      val wasHandled = missionFrag.handleBackPressed()
      if (!wasHandled) {
        send()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_home)
    // Unknown ids return false, so the item is not shown as selected and no title change happens.
    bottom_navigation.setOnNavigationItemSelectedListener { item ->
      when (item.itemId) {
        R.id.uploads -> transactUploads()
        R.id.library -> transactLibrary()
        R.id.missions -> transactMissions()
        else -> return@setOnNavigationItemSelectedListener false
      }
      adjustTitle(item.itemId)
      true
    }
    // On a fresh start, setting the selected id fires the listener above, which adds the missions
    // fragment and sets the title. On restore, only the title is rebuilt from the id saved under
    // "id".
    if (savedInstanceState == null) {
      bottom_navigation.selectedItemId = R.id.missions
    } else {
      // This relies on onSaveInstanceState having stored the id, because a missing key makes the
      // Int cast throw.
      adjustTitle(savedInstanceState.get("id") as Int)
    }
  }

  private fun adjustTitle(id: Int) {
    title = when (id) {
      R.id.uploads -> getString(R.string.uploads_title)
      R.id.missions -> getString(R.string.missions_title)
      R.id.library -> getString(R.string.library_title)
      else -> getString(R.string.app_name)
    }
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    // Intents without an action, or with any other action, are ignored.
    intent?.action?.let { action ->
      if (action in arrayOf(ACTION_SUBMITTED, ACTION_DRAFT, ACTION_CONTESTED)) {
        CompletedMissionDialog
            .create(action)
            .show(supportFragmentManager, "Completed Mission Dialog")
      }
    }
  }

  override fun onPause() {
    super.onPause()
    disposable?.dispose()
    // Balances the registration in onResume; the same getInstance(prefs) call is used for both.
    unregisterReceiver(NetworkChangedReceiver.getInstance(prefs))
    dialog?.dismiss()
    composite.clear()
  }

  override fun onResume() {
    super.onResume()
    // CONNECTIVITY_ACTION broadcasts report network changes to the shared receiver.
    registerReceiver(NetworkChangedReceiver.getInstance(prefs),
        IntentFilter(CONNECTIVITY_ACTION))
    val host = prefs.subdomain
    // Each resume looks up the stored subdomain's community. If its membership needs acceptance,
    // the terms screen opens; errors are only printed.
    disposable = wrapper
        .wrap(loginRepo.findCommunity(host, true))
        .subscribe({ community ->
          community.membership?.let { membership ->
            if (membership.needsAcceptance) {
              startActivity(ToSPrivacyActivity.createIntent(this, false, null))
            }
          }
        }, Throwable::printStackTrace)
    // The token is fetched and sent only when notifications are enabled. The update's result and
    // errors are both discarded.
    if (notificationSync.areNotificationsEnabled) {
      FirebaseInstanceId.getInstance()
          .instanceId
          .addOnSuccessListener { result ->
            composite.add(wrapper
                .wrap(userRepo.updateUserMessagingId(result.token))
                .subscribe({}, {}))
          }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState?.putInt("id", bottom_navigation.selectedItemId)
  }

  private fun transact(fragment: Fragment, tag: String) {
    // When a fragment with this tag already exists, nothing happens. Reselecting the current tab
    // keeps its fragment, and the new instance passed in is discarded.
    if ((supportFragmentManager.findFragmentByTag(tag) == null)) {
      supportFragmentManager.beginTransaction().apply {
        setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
        replace(R.id.fragment_holder, fragment, tag)
      }.commit()
      currentTag = tag
    }
  }

  private fun transactLibrary() {
    transact(LibraryFragment(), "library")
  }

  private fun transactMissions() {
    transact(MissionsFragment(), "missions")
  }

  private fun transactUploads() {
    transact(UploadsFragment(), "uploads")
  }

  // Setting the selected id runs the navigation listener, which swaps the fragment and title just
  // as a tap would.
  override fun onShowUploadsTab() {
    bottom_navigation.selectedItemId = R.id.uploads
  }

  override fun onShowResponsesTab() {
    bottom_navigation.selectedItemId = R.id.library
  }

  override fun onShowMissionsTab() {
    bottom_navigation.selectedItemId = R.id.missions
  }

}
