/*
 * The typed email goes to startPasswordReset on each submit tap, with no local check. The screen
 * then reacts only through startResetData. Every update sets the loading flag. A SUCCESS that
 * passes isSuccess opens the email-sent screen with the field's text and closes this one. Other
 * outcomes that carry a message show a snackbar.
 */
package com.dorlazo.dora.presentation.reset

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dorlazo.dora.R
import com.dorlazo.dora.data.api.response.BasicResponse
import com.dorlazo.dora.data.api.response.BasicResponseKt
import com.dorlazo.dora.databinding.ActivityPasswordResetBinding
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.presentation.base.InjectedActivity
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Asks for the account email and requests a reset mail for it. On success the "check your email"
 * screen takes over.
 */
class PasswordResetActivity : InjectedActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: PasswordResetViewModel

    private lateinit var binding: ActivityPasswordResetBinding

    override fun doInjection(component: AppComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityPasswordResetBinding>(this, R.layout.activity_password_reset)

        setupViewModel()
        attachListeners()
    }

    private fun attachListeners() {
        binding.close.setOnClickListener {
            finish()
        }
        binding.submit.setOnClickListener {
            // An empty or malformed email is sent as typed; any rejection comes back through
            // startResetData.
            viewModel.startPasswordReset(binding.email.text.toString())
        }
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PasswordResetViewModel::class.java)
        viewModel.startResetData.observe(this, Observer<Resource<BasicResponse>> {
            // A null value is ignored.
            it ?: return@Observer
            // This is set before the status branches, so both SUCCESS and ERROR end the loading
            // state.
            binding.loading = it.status == Resource.Status.LOADING
            if (it.status == Resource.Status.SUCCESS) {
                // A response whose result is not "success" counts as a failed request.
                if (it.data != null && BasicResponseKt.isSuccess(it.data)) {
                    // The email is read from the field again when success arrives, so an edit made
                    // while the request was loading changes what the next screen shows.
                    startActivity(ResetPasswordEmailActivity.createWithEmail(this, binding.email.text.toString()))
                    finish()
                } else {
                    // A fixed text, shown when a SUCCESS carries null data or a result that
                    // isSuccess rejects.
                    snack("Unable to reset password.")
                }
            } else if (it.status == Resource.Status.ERROR && it.message != null) {
                snack(it.message)
            }
        })
    }

    private fun snack(text: String) {
        Snackbar.make(binding.root, text, Snackbar.LENGTH_LONG).show()
    }

    companion object {
        fun create(context: Context): Intent {
            return Intent(context, PasswordResetActivity::class.java)
        }
    }
}
