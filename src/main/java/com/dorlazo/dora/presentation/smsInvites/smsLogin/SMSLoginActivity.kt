package com.dorlazo.dora.presentation.smsInvites.smsLogin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dorlazo.dora.R
import com.dorlazo.dora.data.api.response.CheckInviteResponse
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.domain.entity.User
import com.dorlazo.dora.presentation.base.InjectedActivity
import com.dorlazo.dora.presentation.home.HomeActivity
import com.dorlazo.dora.presentation.login.LoginActivity
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Opened from the verification link of an SMS invite. It verifies the token, shows the invite's
 * email and logs in with the password the user chose during sign-up.
 */
class SMSLoginActivity : InjectedActivity() {

    companion object {
        private const val KEY_TOKEN = "verificationToken"

        fun createIntent(context: Context, token: String): Intent {
            return Intent(context, SMSLoginActivity::class.java).apply {
                putExtra(KEY_TOKEN, token)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: SMSLoginViewModel

    override fun doInjection(component: AppComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sms_login)

        setupViewModel()
        attachListeners()
        // The token is verified once per view model, so a recreated activity does not send it
        // again.
        viewModel.init(intent.getStringExtra(KEY_TOKEN) ?: "")
    }

    private fun attachListeners() {
        findViewById<ImageView>(R.id.close).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.button).setOnClickListener {
            // The invite's bckey identifies it on the server; it is known once verification
            // succeeded. Before that the view model reports the missing email.
            val inviteKey = viewModel.verifyData.value?.data?.bckey ?: ""
            viewModel.loginUser(inviteKey, findViewById<EditText>(R.id.pass).text.toString())
        }
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SMSLoginViewModel::class.java)

        viewModel.verifyData.observe(this, Observer<Resource<CheckInviteResponse.CommunityInvite>> {
            it ?: return@Observer
            setLoading(it.status == Resource.Status.LOADING)
            it.data?.let { invite ->
                findViewById<TextView>(R.id.email).text = invite.email
            }
            if (it.status == Resource.Status.ERROR && it.message != null) snack(it.message)
        })

        viewModel.alreadyVerifiedEvent.observe(this, Observer<String> {
            // The email was verified before, so the account is complete: send the user to the
            // normal login.
            AlertDialog.Builder(this)
                .setMessage(it)
                .setCancelable(false)
                .setPositiveButton(R.string.login_title) { _, _ ->
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                }
                .show()
        })

        viewModel.userData.observe(this, Observer<Resource<User>> {
            if (it != null && it.status == Resource.Status.SUCCESS && it.data != null) {
                startActivity(HomeActivity.createIntent(this))
                finish()
            } else if (it != null) {
                setLoading(it.status == Resource.Status.LOADING)
                if (it.status == Resource.Status.ERROR && it.message != null) snack(it.message)
            }
        })
    }

    private fun setLoading(isLoading: Boolean) {
        findViewById<View>(R.id.progress_bar).visibility = if (isLoading) View.VISIBLE else View.GONE
        findViewById<View>(R.id.button).isEnabled = !isLoading
    }

    private fun snack(text: String) {
        Snackbar.make(findViewById<View>(R.id.root), text, Snackbar.LENGTH_LONG).show()
    }
}
