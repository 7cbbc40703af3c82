/*
 * The screen takes the reset key from its launch intent and shares one PasswordResetViewModel with
 * two observers. The accountData observer sets strongPassword and the hint text, and the text
 * watcher and submit button both validate with that flag. The finishResetData observer turns the
 * reset outcome into the loading flag, an error snackbar or the jump to home. onCreate calls
 * setupViewModel before attachListeners, so viewModel is assigned before any click can reach it.
 */
package com.dorlazo.dora.presentation.reset

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dorlazo.dora.R
import com.dorlazo.dora.databinding.ActivityNewPasswordBinding
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.domain.entity.Account
import com.dorlazo.dora.domain.entity.User
import com.dorlazo.dora.presentation.base.InjectedActivity
import com.dorlazo.dora.presentation.home.HomeActivity
import com.dorlazo.dora.presentation.util.DefaultTextWatcher
import com.dorlazo.dora.presentation.util.validatePassword
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Sets a new password with the key from the reset link. A successful reset signs the user in and
 * opens home.
 */
class NewPasswordActivity : InjectedActivity() {
    /**
     * Filled by component.inject in doInjection and used only to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: PasswordResetViewModel

    private lateinit var binding: ActivityNewPasswordBinding

    /**
     * Null when the launching intent lacks the extra; it is then passed to finishPasswordReset as
     * null.
     */
    private var resetKey: String? = null

    /**
     * The account's rule set; the normal rules apply until the account is known.
     */
    private var strongPassword = false

    override fun doInjection(component: AppComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityNewPasswordBinding>(this, R.layout.activity_new_password)
        // create is where this extra is written.
        resetKey = intent.getStringExtra(KEY_RESET_KEY)

        setupViewModel()
        attachListeners()
    }

    private fun attachListeners() {
        binding.close.setOnClickListener {
            finish()
        }
        binding.newPassword.addTextChangedListener(object : DefaultTextWatcher() {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                binding.newPassword.validatePassword(strongPassword)
                // An empty field shows no error.
                if (binding.newPassword.text.toString() == "")
                    binding.newPassword.error = null
            }
        })
        binding.submit.setOnClickListener {
            // Validation runs again on submit because a field that was never edited has had no
            // watcher run. An empty field is not cleared here, so any error the rules set for it
            // blocks the request.
            binding.newPassword.validatePassword(strongPassword)
            // Only a password that passes the rules is sent.
            if (binding.newPassword.error == null) {
                viewModel.finishPasswordReset(binding.newPassword.text.toString(), resetKey)
            }
        }
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PasswordResetViewModel::class.java)
        viewModel.accountData.observe(this, Observer<Account> {
            // A null account falls back to the normal password rules.
            strongPassword = it?.strongPassword ?: false
            // The hint follows the same flag the validation uses, so it switches when the account
            // arrives.
            binding.passwordHintText.text =
                if (strongPassword) getString(R.string.strong_password_hint)
                else getString(R.string.normal_password_hint)
        })
        // Success needs both the SUCCESS status and non-null data. A SUCCESS with null data falls
        // to the else branch, which turns loading off and shows nothing.
        viewModel.finishResetData.observe(this, Observer<Resource<User>> {
            if (it != null && it.status == Resource.Status.SUCCESS && it.data != null) {
                // The reset signed the user in, so home starts a fresh task.
                startActivity(HomeActivity.createIntent(this))
                finish()
            } else if (it != null) {
                // Any status other than LOADING, including ERROR, turns the loading flag off
                // before a message is shown.
                binding.loading = it.status == Resource.Status.LOADING
                if (it.status == Resource.Status.ERROR && it.message != null) snack(it.message)
            }
        })
    }

    private fun snack(text: String) {
        Snackbar.make(binding.root, text, Snackbar.LENGTH_LONG).show()
    }

    companion object {
        private const val KEY_RESET_KEY = "key::reset::key"

        /**
         * The returned intent carries the key under KEY_RESET_KEY, which onCreate reads back.
         */
        fun create(context: Context, key: String): Intent {
            return Intent(context, NewPasswordActivity::class.java).apply {
                putExtra(KEY_RESET_KEY, key)
            }
        }
    }
}
