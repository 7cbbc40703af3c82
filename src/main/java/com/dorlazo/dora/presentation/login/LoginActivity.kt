/*
 * Login screen that sends the typed email and password, or a single sign-on flow, to
 * LoginViewModel and reacts to its user data. setupViewModel must run before setupSsoButtons,
 * which reads the view model's active SSO endpoints. Once a User is present the home screen opens
 * and this activity finishes. Otherwise the status drives a fade between the form and a progress
 * bar, and error messages appear as snackbars. SSO results return through onActivityResult and go
 * to SsoUtil.
 */
package com.dorlazo.dora.presentation.login

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders.of
import com.dorlazo.dora.R
import com.dorlazo.dora.databinding.ActivityLoginBinding
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.domain.entity.User
import com.dorlazo.dora.presentation.base.InjectedActivity
import com.dorlazo.dora.presentation.customView.SsoUtil
import com.dorlazo.dora.presentation.home.HomeActivity
import com.dorlazo.dora.presentation.reset.PasswordResetActivity
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class LoginActivity : InjectedActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: LoginViewModel

    private lateinit var binding: ActivityLoginBinding

    override fun doInjection(component: AppComponent) {
        component.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        SsoUtil.handleSsoResult(this, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityLoginBinding>(this, R.layout.activity_login)

        setupViewModel()
        setupSsoButtons()
        attachListeners()
        // Starts with the form visible and the progress bar hidden, using the same fade as later
        // state changes.
        setLoading(false)
    }

    private fun attachListeners() {
        binding.close.setOnClickListener {
            onNavigateUp()
        }
        binding.button.setOnClickListener {
            // The fields are read when the button is clicked, so the current text is sent.
            viewModel.loginUser(binding.email.text.toString(), binding.pass.text.toString())
        }
        binding.forgotPassword.setOnClickListener { goToForgotPassword() }
    }

    private fun goToForgotPassword() {
        startActivity(PasswordResetActivity.create(this))
    }

    private fun setLoading(isLoading: Boolean) {
        // Cancelling the running set keeps an older fade from fighting the new one, and starting
        // from the current alpha continues an interrupted fade.
        animatorSet?.cancel()

        val main = if(isLoading) binding.progressBar else binding.container
        val backgroundView = if(isLoading) binding.container else binding.progressBar

        val fadeIn = ObjectAnimator.ofFloat(main, "alpha", main.alpha, 1f).apply {
            duration = 225L
        }
        // The progress bar fades out fully, the form only dims
        val fadeOut = ObjectAnimator.ofFloat(backgroundView, "alpha", backgroundView.alpha, if(backgroundView == binding.progressBar) 0f else 0.3f).apply {
            duration = 190L
        }
        animatorSet = AnimatorSet().apply {
            // For loading = true, the form dims from 1 to 0.3 over 190 ms, then the progress bar
            // rises to 1 over 225 ms, about 415 ms in all.
            play(fadeIn).after(fadeOut)
            start()
        }
    }
    /**
     * Null until the first setLoading call, which comes from onCreate.
     */
    private var animatorSet: AnimatorSet? = null

    private fun setupSsoButtons() {
        @Suppress("DEPRECATION")
        SsoUtil.setupSsoButtons(this, binding.ssoButtons, viewModel.activeSsoEndpoints)
    }

    private fun setupViewModel() {
        viewModel = of(this, viewModelFactory).get(LoginViewModel::class.java)
        viewModel.userData.observe(this, Observer<Resource<User>> {
            // A resource that carries data opens the home screen whatever its status.
            if(it != null && it.data != null) {
                startActivity(HomeActivity.createIntent(this))
                finish()
            } else if(it != null) {
                setLoading(it.status == Resource.Status.LOADING)
                // Errors without a message only switch the loading state and show no snackbar.
                if(it.status == Resource.Status.ERROR && it.message != null) snack(it.message)
            }
        })
    }

    private fun snack(text: String) {
        Snackbar.make(binding.root, text, Snackbar.LENGTH_LONG).show()
    }
}
