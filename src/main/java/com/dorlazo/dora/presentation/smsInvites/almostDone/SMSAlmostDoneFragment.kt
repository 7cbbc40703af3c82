/*
 * Shows the confirmation that an email was sent to the address passed in this fragment's
 * arguments. From there the user can ask for the email again through a clickable phrase, or pick
 * an installed app that handles mailto links and open it. The arguments stored by createInstance
 * are read in onViewCreated, which binds the activity-scoped view model and the listeners only
 * when that address is present. The app list is gathered on an io thread, and the chooser dialog
 * is built on the main thread once that stream completes; onPause disposes the subscription.
 */
package com.dorlazo.dora.presentation.smsInvites.almostDone

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.dorlazo.dora.R
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.presentation.base.InjectedFragment
import com.dorlazo.dora.presentation.smsInvites.SMSInviteViewModel
import com.google.android.material.snackbar.Snackbar

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import javax.inject.Inject

class SMSAlmostDoneFragment: InjectedFragment() {

    // viewModel
    private lateinit var viewModel: SMSInviteViewModel

    // dependency injection
    @Inject lateinit var viewModelFactory: ViewModelFactory



    companion object {
        private const val KEY_EMAIL = "email"

        /**
         * The address is the only argument, and onViewCreated wires up nothing without it.
         */
        fun createInstance(email: String): SMSAlmostDoneFragment {
            return SMSAlmostDoneFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_EMAIL, email)
                }
            }
        }
    }



    override fun doInjection(component: AppComponent) {
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_smsalmost_done, container, false)
    }

    /**
     * Holds only the latest app-query subscription, since each tap on the open button reassigns
     * it.
     */
    private var disposable: Disposable? = null

    override fun onPause() {
        super.onPause()
        // Disposing here drops the pending completion action, so no chooser dialog appears after
        // the fragment is paused.
        disposable?.dispose()
    }

    private fun attachListeners() {
        requireView().findViewById<Button>(R.id.open).setOnClickListener {
            showAvailableEmailClients()
        }

        val spannableString = SpannableString(getString(R.string.sms_didnt_get_email))
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.resendEmail()
            }
        }
        // The span covers exactly the clickable phrase inside the full sentence: for a phrase
        // starting at 20 with length 6, characters 20 to 25 respond to taps.
        val index = spannableString.indexOf(getString(R.string.sms_clickable_span))
        spannableString.setSpan(clickableSpan, index, index + getString(R.string.sms_clickable_span).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.resend).text = spannableString
        // Without LinkMovementMethod the TextView does not forward taps to the ClickableSpan.
        requireView().findViewById<TextView>(R.id.resend).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.resend).highlightColor = Color.TRANSPARENT
    }

    private fun setupViewModel() {
        val activity = requireActivity()
        // The view model is obtained from the activity, so any other fragment of that activity
        // asking for it gets this same instance.
        viewModel = ViewModelProviders.of(activity, viewModelFactory).get(SMSInviteViewModel::class.java)

        // A null value is ignored, an empty string shows the default sent message, and any other
        // text is shown as-is; the observer is tied to the view's lifecycle.
        viewModel.recheckEmail.observe(viewLifecycleOwner, Observer<String> {
            if (it != null) {
                val message =
                    if (it != "") it
                    else getString(R.string.sms_email_sent)
                Snackbar.make(requireView().findViewById<TextView>(R.id.textView18), message, Snackbar.LENGTH_SHORT).show()
            }
        })
    }

    private fun showAvailableEmailClients() {
        val emailApps = ArrayList<EmailApplication>()

        val intent: Intent = Intent(Intent.ACTION_VIEW)
        // This URI only serves to find matching apps; the chosen app is later started by its own
        // launch intent, not with this URI.
        intent.data = Uri.parse("mailto:?subject=&body=")

        val packageManager = requireActivity().packageManager

        // collect every app that can handle a mailto link, then offer them in a chooser dialog
        disposable = Observable.create(io.reactivex.ObservableOnSubscribe<Any> { subscriber ->
            with(packageManager.queryIntentActivities(intent, 0)) {
                forEach {
                    // The emitted item reaches an empty onNext handler; the list is filled as a
                    // side effect, and only completion triggers the dialog.
                    subscriber.onNext(it)
                    val name = it.loadLabel(packageManager).toString()
                    val icon = it.loadIcon(packageManager)
                    val packageName = it.activityInfo.packageName
                    emailApps.add(EmailApplication(name, icon, packageName))
                }
            }
            subscriber.onComplete()
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({}, {}, io.reactivex.functions.Action {
            val alert = AlertDialog.Builder(requireContext())

            alert.setTitle(getString(R.string.sms_select_email))
            val emailAdapter = EmailListAdapter(
                requireContext(),
                emailApps.toTypedArray(),
                R.layout.item_email_list
            )

            // which is the tapped row index, matching emailApps because the adapter was built from
            // that list in the same order.
            alert.setAdapter(emailAdapter) { _, which ->
                try {
                    val intent = packageManager.getLaunchIntentForPackage(emailApps[which].packageName)
                    // A package with no launchable activity yields null, and the tap then does
                    // nothing.
                    if (intent != null) {
                        startActivity(intent)
                    }
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }

            val dialog = alert.create()
            dialog.show()
        }) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the email argument the text, view model and listeners are all left unset.
        arguments?.getString(KEY_EMAIL)?.let {
            requireView().findViewById<TextView>(R.id.message_sent).text = getString(R.string.sms_message_has_been_sent, it)
            setupViewModel()
            attachListeners()
        }
    }

    class EmailApplication(
        val name: String,
        val icon: Drawable,
        val packageName: String
    )

    /**
     * Each row uses the given layout resource, which must contain the email_image and email_name
     * views.
     */
    class EmailListAdapter(context: Context, objects: Array<EmailApplication>, private val resource: Int): ArrayAdapter<EmailApplication>(context, resource, objects) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val email = getItem(position)
            // A recycled row view is reused when available, and only its icon and label are
            // overwritten.
            val view = convertView ?: LayoutInflater.from(parent.context).inflate(resource, parent, false)

            val emailImage = view.findViewById<View>(R.id.email_image) as ImageView
            val emailName = view.findViewById<View>(R.id.email_name) as TextView

            emailImage.setImageDrawable(email!!.icon)
            emailName.text = email.name

            return view
        }
    }
}
