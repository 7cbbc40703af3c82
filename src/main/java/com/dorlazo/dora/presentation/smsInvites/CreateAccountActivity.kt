/*
 * Runs the SMS invite sign-up screens: it reads an invite and a skip flag from the launching
 * intent and hosts one fragment at a time in the fragment holder. The view model's state LiveData
 * drives which fragment is shown. The activity observes that state and replaces the fragment each
 * time the state changes, tagging each fragment so a screen that is already showing is not added
 * again. When the skip flag is set, the activity writes ALMOST_DONE into the shared view model
 * before observing, so the email step is never shown.
 */
package com.dorlazo.dora.presentation.smsInvites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dorlazo.dora.R
import com.dorlazo.dora.data.api.response.CheckInviteResponse
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.presentation.base.InjectedActivity
import com.dorlazo.dora.presentation.smsInvites.almostDone.SMSAlmostDoneFragment
import com.dorlazo.dora.presentation.smsInvites.complete.SMSCompleteAccountFragment
import com.dorlazo.dora.presentation.smsInvites.register.SMSRegisterFragment
import javax.inject.Inject

class CreateAccountActivity : InjectedActivity() {

    companion object {

        private const val KEY_INVITE = "invite"
        private const val KEY_SKIP_TO_ALMOST_DONE = "skipToAlmostDone"

        private const val TAG_ENTER_EMAIL = "tag_enter_email"
        private const val TAG_COMPLETE_ACCOUNT = "tag_complete_account"
        private const val TAG_ALMOST_DONE = "tag_almost_done"

        /**
         * Builds the launch intent; skipToAlmostDone defaults to false, which starts the flow at
         * the email entry step.
         */
        fun createIntent(context: Context, invite: CheckInviteResponse.CommunityInvite, skipToAlmostDone: Boolean = false): Intent {
            return Intent(context, CreateAccountActivity::class.java).apply {
                putExtra(KEY_INVITE, invite)
                putExtra(KEY_SKIP_TO_ALMOST_DONE, skipToAlmostDone)
            }
        }

    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: SMSInviteViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setContentView(R.layout.activity_create_account)

        val invite = intent.getParcelableExtra<CheckInviteResponse.CommunityInvite>(KEY_INVITE)

        val skipToAlmostDone = intent.getBooleanExtra(KEY_SKIP_TO_ALMOST_DONE, false)

        setupViewModel(invite, skipToAlmostDone)
    }

    override fun doInjection(component: AppComponent) {
        component.inject(this)
    }

    private fun setupViewModel(invite: CheckInviteResponse.CommunityInvite, skipToAlmostDone: Boolean) {
        // Scoped to the activity through the injected factory, so the same view model instance,
        // and its current state, survives a configuration change.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[SMSInviteViewModel::class.java]

        // Runs on every onCreate with the flag set, so a recreated activity is forced back to
        // ALMOST_DONE. It also seeds the invite key that resendEmail needs, because no email check
        // ran to set it.
        if (skipToAlmostDone) {
            viewModel.stateData.value = SMSInviteViewModel.State.ALMOST_DONE
            viewModel.lastInviteBckey = invite.bckey
        }

        viewModel.stateData.observe(this, Observer {
            val fragment: Fragment
            val tag: String

            // A null state is ignored, so nothing is shown until a state is set.
            when (it ?: return@Observer) {
                SMSInviteViewModel.State.ENTER_EMAIL -> {
                    tag = TAG_ENTER_EMAIL
                    // After recreation the fragment manager restores the old fragment and LiveData
                    // redelivers the current state. This check keeps the same screen from being
                    // replaced with a fresh copy.
                    if (supportFragmentManager.findFragmentByTag(tag) != null) {
                        return@Observer
                    }
                    fragment = SMSRegisterFragment.create(invite)
                }

                SMSInviteViewModel.State.ALMOST_DONE -> {
                    tag = TAG_ALMOST_DONE
                    if (supportFragmentManager.findFragmentByTag(tag) != null) {
                        return@Observer
                    }
                    val checkData = viewModel.emailCheckData.value
                    // When the activity skipped straight here, no email check has run, so the
                    // generic "your email" text is shown instead of an address.
                    val displayEmail = checkData?.data?.email ?: "your email"
                    fragment = SMSAlmostDoneFragment.createInstance(displayEmail)
                }

                SMSInviteViewModel.State.COMPLETE_PROFILE -> {
                    tag = TAG_COMPLETE_ACCOUNT
                    if (supportFragmentManager.findFragmentByTag(tag) != null) {
                        return@Observer
                    }
                    // This relies on the view model storing a successful check result before it
                    // switches to COMPLETE_PROFILE. Otherwise the `!!` throws.
                    val data = viewModel.emailCheckData.value?.data!!
                    fragment = SMSCompleteAccountFragment.createInstance(data)
                }
            }

            transact(fragment, tag)
        })
    }

    private fun transact(fragment: Fragment, tag: String) {
        // The pop animations (last two) apply only when a back-stack entry is popped; enter and
        // exit slide in from the right.
        supportFragmentManager.beginTransaction().also { transaction ->
            transaction.setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right)
            // Replace removes whatever fragment the holder showed, so only the current step's
            // fragment is attached.
            transaction.replace(R.id.fragment_holder, fragment, tag)
            transaction.commit()
        }
    }

}
