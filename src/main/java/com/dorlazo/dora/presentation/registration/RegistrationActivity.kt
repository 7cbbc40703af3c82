/*
 * Hosts the registration flow, swapping fragments in one container as the view model's page step
 * changes. onCreate inflates the layout and then calls setupViewModel, which observes pageStep,
 * calls init, and copies the intent's email and invite code plus the stored community name into
 * the shared form object. The CREATE step shows the create-account fragment with no back stack
 * entry. COMPLETE adds the complete-profile fragment to the back stack, so pressing back returns
 * to the first screen.
 */
package com.dorlazo.dora.presentation.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.dorlazo.dora.R;
import com.dorlazo.dora.di.AppComponent;
import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.presentation.base.InjectedActivity;
import com.dorlazo.dora.presentation.registration.complete.CompleteAccountFragment;
import com.dorlazo.dora.presentation.registration.create.CreateAccountFragment;

import javax.inject.Inject;

class RegistrationActivity : InjectedActivity() {
    companion object {
        private const val KEY_EMAIL = "email"
        private const val KEY_INVITE = "invite"

        /**
         * Builds the launching intent; the email and invite code are read back under the same keys
         * in setupViewModel and transactCreate.
         */
        fun createIntent(context: Context, email: String, inviteCode: String): Intent {
            return Intent(context, RegistrationActivity::class.java).apply {
                putExtra(KEY_EMAIL, email)
                putExtra(KEY_INVITE, inviteCode)
            }
        }
    }

    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: RegistrationViewModel

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(RegistrationViewModel::class.java)
        viewModel.pageStep.observe(this, Observer {
            // A null step is ignored by returning from the observer lambda.
            when (it ?: return@Observer) {
                RegistrationViewModel.RegistrationStep.CREATE -> transactCreate()
                RegistrationViewModel.RegistrationStep.COMPLETE -> transactComplete()
                RegistrationViewModel.RegistrationStep.PROFILE_PIC -> TODO()
                RegistrationViewModel.RegistrationStep.NOTIFICATIONS -> TODO()
            }
        })
        // init only does work on its first call for a given view model, so a recreated activity
        // keeps the existing form and step.
        viewModel.init()
        // The non-null assertion relies on init having set voData; on every call these three
        // fields are rewritten from the intent and preferences.
        viewModel.voData.value!!.apply {
            email = this@RegistrationActivity.intent.getStringExtra(KEY_EMAIL)
            inviteCode = this@RegistrationActivity.intent.getStringExtra(KEY_INVITE)
            community = prefs.communityName
        }
    }

    private fun transactCreate() {
        // The tag check stops a fragment the fragment manager already holds, such as one restored
        // after recreation, from being replaced by a fresh instance.
        if (supportFragmentManager.findFragmentByTag("create_account") == null) {
            val fragment = CreateAccountFragment.Companion!!.createInstance(intent.getStringExtra(KEY_EMAIL))
            supportFragmentManager.transact {
                setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                replace(R.id.fragment_holder, fragment, "create_account")
            }
        }
    }

    private fun transactComplete() {
        if (supportFragmentManager.findFragmentByTag("complete_profile") == null) {
            val fragment = CompleteAccountFragment()
            supportFragmentManager.transact {
                setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                replace(R.id.fragment_holder, fragment, "complete_profile")
                // Putting this transaction on the back stack lets back pop it and show the
                // create-account fragment again.
                addToBackStack(null)
            }
        }
    }

    override fun doInjection(component: AppComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Runs after setContentView, so fragment_holder exists when the first step's fragment is
        // committed.
        setupViewModel()
    }
}
