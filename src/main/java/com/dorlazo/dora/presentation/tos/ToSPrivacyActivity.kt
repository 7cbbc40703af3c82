/*
 * onCreate reads the optional invite and the read-only flag from the intent and hides the accept
 * button in read-only mode. It then has TosPrivacyViewModel load the texts with the invite's key,
 * or null without an invite. Updates on data fill both text views from HTML. Updates on acceptData
 * close the screen on success. With an invite, the accept button leaves for sign-up without
 * calling the view model. Both observers share setLoading, so the latest update from either one
 * decides the progress bar and the button state.
 */
package com.dorlazo.dora.presentation.tos

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dorlazo.dora.R
import com.dorlazo.dora.data.api.response.CheckInviteResponse
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.presentation.base.InjectedActivity
import com.dorlazo.dora.presentation.registration.RegistrationActivity
import com.dorlazo.dora.presentation.smsInvites.CreateAccountActivity
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Shows the community's terms of service and privacy policy. With an invite they are the invite's
 * policies and accepting goes on to sign-up; without one they are the member's, and accepting
 * records it on the server. Read-only mode only shows them.
 */
class ToSPrivacyActivity : InjectedActivity() {

    companion object Companion_2 {
        private const val KEY_READ_ONLY = "readOnly"
        private const val KEY_INVITE = "invite"

        /**
         * The invite may be null; its extra is then stored as null, and onCreate reads it back as
         * null.
         */
        fun createIntent(context: Context, readOnly: Boolean, invite: CheckInviteResponse.CommunityInvite?): Intent {
            return Intent(context, ToSPrivacyActivity::class.java).apply {
                putExtra(KEY_READ_ONLY, readOnly)
                putExtra(KEY_INVITE, invite)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: TosPrivacyViewModel

    /**
     * Null selects the member path: the member's own policies, with accept recorded through the
     * view model.
     */
    private var invite: CheckInviteResponse.CommunityInvite? = null

    override fun doInjection(component: AppComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tos_privacy)

        invite = intent.getParcelableExtra(KEY_INVITE)
        // A missing extra defaults to false, so the accept button shows.
        val readOnly = intent.getBooleanExtra(KEY_READ_ONLY, false)
        findViewById<Button>(R.id.accept).visibility = if (readOnly) View.GONE else View.VISIBLE

        setupViewModel()
        attachListeners()
        // With an invite the invite's policies are fetched, otherwise the current member's.
        viewModel.init(invite?.key)
    }

    private fun attachListeners() {
        findViewById<Button>(R.id.accept).setOnClickListener {
            // The local copy lets the null check smart-cast, which the mutable property itself
            // would not allow.
            val invite = invite
            if (invite != null) {
                // Accepting is sent with the activation, so sign-up simply continues.
                goToRegistration(invite)
            } else {
                viewModel.accept()
            }
        }
    }

    private fun goToRegistration(invite: CheckInviteResponse.CommunityInvite) {
        // The type must equal "sms" exactly. Any other value, including null, goes to
        // RegistrationActivity, which gets "" for a null email or key.
        val intent = if (invite.inviteType == "sms") {
            CreateAccountActivity.createIntent(this, invite)
        } else {
            RegistrationActivity.createIntent(this, invite.email ?: "", invite.key ?: "")
        }
        startActivity(intent)
        // This screen closes after starting sign-up, so back does not return to the policies.
        finish()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TosPrivacyViewModel::class.java)

        viewModel.data.observe(this, Observer<Resource<TosPrivacyViewModel.TosPrivacyData>> {
            it ?: return@Observer
            setLoading(it.status == Resource.Status.LOADING)
            it.data?.let { data ->
                findViewById<TextView>(R.id.terms).text = Html.fromHtml(data.terms)
                findViewById<TextView>(R.id.privacy).text = Html.fromHtml(data.privacy)
            }
            if (it.status == Resource.Status.ERROR && it.message != null) snack(it.message)
        })

        // A SUCCESS closes the screen whatever string it carries.
        viewModel.acceptData.observe(this, Observer<Resource<String>> {
            it ?: return@Observer
            setLoading(it.status == Resource.Status.LOADING)
            if (it.status == Resource.Status.SUCCESS) {
                finish()
            } else if (it.status == Resource.Status.ERROR && it.message != null) {
                snack(it.message)
            }
        })
    }

    /**
     * Accept is disabled while loading, so a second accept or finish request cannot start from
     * this button.
     */
    private fun setLoading(isLoading: Boolean) {
        findViewById<View>(R.id.progress_bar).visibility = if (isLoading) View.VISIBLE else View.GONE
        findViewById<View>(R.id.accept).isEnabled = !isLoading
    }

    private fun snack(text: String) {
        Snackbar.make(findViewById<View>(R.id.root), text, Snackbar.LENGTH_LONG).show()
    }
}
