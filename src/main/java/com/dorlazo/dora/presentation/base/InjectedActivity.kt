/*
 * Base activity that takes the app's AppComponent in onCreate, passes it to the subclass's
 * doInjection, then builds a session-expired dialog whose button opens LoginActivity. Between
 * onResume and onPause it listens on unauthedSubject and shows that dialog on each emission.
 */
package com.dorlazo.dora.presentation.base

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.dorlazo.dora.R
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.presentation.DoraApp
import com.dorlazo.dora.presentation.login.LoginActivity

import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable

abstract class InjectedActivity : AppCompatActivity() {

    /**
     * Dagger Subjects/Observables.
     */
    lateinit var unauthedSubject: PublishSubject<Unit>

    private var dialog: AlertDialog? = null

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = (application as DoraApp).appComponent
        // Subclasses must assign unauthedSubject here, because onResume reads it and an unset
        // lateinit throws UninitializedPropertyAccessException.
        doInjection(appComponent)

        // Setup the "unauthed" dialog that we show the user when their session has expired
        dialog = AlertDialog.Builder(this)
            .setTitle("Your Session has Expired")
            .setMessage("In order to use many features of the app, you'll need to log in again")
            .setPositiveButton(R.string.login_title) { thisDialog, _ ->
                startActivity(Intent(this, LoginActivity::class.java))
                thisDialog.dismiss()
            }
            .create()
    }

    override fun onPause() {
        super.onPause()
        // Ends the onResume subscription, so the dialog is only triggered while resumed; a
        // PublishSubject does not replay, so signals sent while paused are lost.
        disposable?.dispose()
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        dialog?.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Resubscribed on each resume; observeOn moves emissions from whichever thread calls
        // onNext onto the main thread, where the dialog must be shown.
        disposable = unauthedSubject
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(Consumer<Unit> {
                // Show the AlertDialog if (1) we have one and (2) it's not already showing
                dialog?.run {
                    if (!isShowing) {
                        show()
                    }
                }
            })
    }

    /**
     * This is how we inject this Activity.
     */
    abstract fun doInjection(appComponent: AppComponent)

}
