package com.dorlazo.dora.presentation.reset

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.d_2
import androidx.appcompat.app.e_2
import androidx.databinding.f_2

import com.dorlazo.dora.R
import com.dorlazo.dora.databinding.ActivityResetPasswordEmailBinding
import com.dorlazo.dora.presentation.smsInvites.almostDone.SMSAlmostDoneFragment

import e.c.b0.a_2
import e.c.n
import e.c.p
import e.c.z.b_2

import java.util.ArrayList

class ResetPasswordEmailActivity : e_2() {
    private lateinit var binding: ActivityResetPasswordEmailBinding
    private var disposable: b_2? = null
    private var email: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = f_2.a<ActivityResetPasswordEmailBinding>(this, R.layout.activity_reset_password_email)
        email = intent.extras?.getString(KEY_RESET_EMAIL)
        // Saved state overrides the intent extra, so a recreated activity keeps the email written
        // in onSaveInstanceState.
        savedInstanceState?.let {
            email = it.getString(KEY_RESET_EMAIL)
        }

        setupView(email)
    }

    private fun setupView(email: String?) {
        binding.spannedEmail.setText(email)
        binding.openEmail.setOnClickListener {
            showAvailableEmailClients()
        }

        binding.close.setOnClickListener {
            finish()
        }
    }

    private fun showAvailableEmailClients() {
        val emailApps = ArrayList<SMSAlmostDoneFragment.EmailApplication>()
        val emailIntent = Intent(Intent.ACTION_VIEW)
        // A bare mailto URI with empty subject and body matches any app that handles mail links.
        emailIntent.data = Uri.parse("mailto:?subject=&body=")
        val pm = packageManager
        // Collect the installed mail apps in the background, then offer them in a picker dialog
        disposable = n.a(p<Any> { subscriber ->
            for (app in pm.queryIntentActivities(emailIntent, 0)) {
                subscriber.a(app)
                val applicationName = app.loadLabel(pm).toString()
                val applicationIcon = app.loadIcon(pm)
                val applicationPkgName = app.activityInfo.packageName

                // The list is read only in the completion callback below, after every matched app
                // has been added.
                emailApps.add(
                    SMSAlmostDoneFragment.EmailApplication(
                        applicationName,
                        applicationIcon,
                        applicationPkgName
                    )
                )
            }
            subscriber.onComplete()
        })
            .b(e.c.f0.b_2.a()).a(e.c.y.b.a_2.a())
            .a(
                e.c.b0.f_2<Any> { },
                e.c.b0.f_2<Throwable> { },
                a_2 {
                    val alert = d_2.a_2(this)
                    alert.setTitle(getString(R.string.sms_select_email))

                    val adapter =
                        SMSAlmostDoneFragment.EmailListAdapter(
                            this,
                            emailApps.toTypedArray(),
                            R.layout.item_email_list
                        )
                    // The position indexes emailApps, which is in the same order as the array
                    // given to the adapter.
                    alert.setAdapter(adapter) { _, position ->
                        try {
                            val launchIntent = pm.getLaunchIntentForPackage(
                                emailApps[position].packageName
                            )
                            // A package with no launch activity gives a null intent, and the tap
                            // does nothing.
                            launchIntent?.let(::startActivity)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }

                    val dialog = alert.create()
                    dialog.show()
                })
    }

    override fun onPause() {
        disposable?.a()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // A null email is stored too, and onCreate then reads it back as null.
        outState?.let {
            it.putString(KEY_RESET_EMAIL, email)
        }
    }

    companion object {
        private const val KEY_RESET_EMAIL = "key::reset::email"

        fun createWithEmail(context: Context, email: String?): Intent {
            return Intent(context, ResetPasswordEmailActivity::class.java).apply {
                putExtra(KEY_RESET_EMAIL, email)
            }
        }
    }
}
