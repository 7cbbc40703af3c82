/*
 * Screen that shows the address a reset email went to and lets the user close it or open a mail
 * app. The address comes from the intent built by createWithEmail, and saved state restores it
 * when the activity is recreated. Tapping the open button queries the apps that handle a mailto
 * view intent on an io thread and collects each app's label, icon and package. When the query
 * completes, a picker dialog lists those apps, and choosing one launches that package. The running
 * query is disposed in onPause.
 */
package com.dorlazo.dora.presentation.reset

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.dorlazo.dora.R
import com.dorlazo.dora.databinding.ActivityResetPasswordEmailBinding
import com.dorlazo.dora.presentation.smsInvites.almostDone.SMSAlmostDoneFragment

import io.reactivex.functions.Action
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ResetPasswordEmailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityResetPasswordEmailBinding
    private var disposable: Disposable? = null
    private var email: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityResetPasswordEmailBinding>(this, R.layout.activity_reset_password_email)
        // Both sources use the same key, and the saved value, when present, overrides the intent
        // extra.
        email = intent.extras?.getString(KEY_RESET_EMAIL)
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
        // This URI only serves to find the apps that handle mail; nothing is composed or sent with
        // it.
        emailIntent.data = Uri.parse("mailto:?subject=&body=")
        val pm = packageManager
        // Collect the installed mail apps in the background, then offer them in a picker dialog
        disposable = Observable.create(ObservableOnSubscribe<Any> { subscriber ->
            for (app in pm.queryIntentActivities(emailIntent, 0)) {
                // The emitted item is ignored by the onNext consumer, because the list is filled
                // as a side effect and read only on completion.
                subscriber.onNext(app)
                val applicationName = app.loadLabel(pm).toString()
                val applicationIcon = app.loadIcon(pm)
                val applicationPkgName = app.activityInfo.packageName

                // The list is written on the io thread and read on the main thread after
                // onComplete, and observeOn hands it across.
                emailApps.add(
                    SMSAlmostDoneFragment.EmailApplication(
                        applicationName,
                        applicationIcon,
                        applicationPkgName
                    )
                )
            }
            // Completion opens the dialog even when no app matched, and in that case it shows an
            // empty list.
            subscriber.onComplete()
        })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                io.reactivex.functions.Consumer<Any> { },
                io.reactivex.functions.Consumer<Throwable> { },
                Action {
                    // Because of observeOn, this action runs on the main thread, where the dialog
                    // can be built.
                    val alert = AlertDialog.Builder(this)
                    alert.setTitle(getString(R.string.sms_select_email))

                    val adapter =
                        SMSAlmostDoneFragment.EmailListAdapter(
                            this,
                            emailApps.toTypedArray(),
                            R.layout.item_email_list
                        )
                    // The position indexes emailApps, in the same order as the array given to the
                    // adapter.
                    alert.setAdapter(adapter) { _, position ->
                        try {
                            // This opens the app's launcher entry, not a compose screen, and it is
                            // null for a package without one, in which case nothing happens.
                            val launchIntent = pm.getLaunchIntentForPackage(
                                emailApps[position].packageName
                            )
                            launchIntent?.let(::startActivity)
                        } catch (e: ActivityNotFoundException) {
                            // A failed launch is only logged, and the dialog closes as usual.
                            e.printStackTrace()
                        }
                    }

                    val dialog = alert.create()
                    dialog.show()
                })
    }

    override fun onPause() {
        // Disposing the subscription here stops a query that is still running, so pausing before
        // it completes means no dialog appears.
        disposable?.dispose()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState?.let {
            // The address is saved so that onCreate can restore it after the activity is
            // recreated.
            it.putString(KEY_RESET_EMAIL, email)
        }
    }

    companion object {
        /**
         * The same key names both the intent extra and the saved-state entry.
         */
        private const val KEY_RESET_EMAIL = "key::reset::email"

        /**
         * A null email is accepted, and the screen then shows no address.
         */
        fun createWithEmail(context: Context, email: String?): Intent {
            return Intent(context, ResetPasswordEmailActivity::class.java).apply {
                putExtra(KEY_RESET_EMAIL, email)
            }
        }
    }
}
