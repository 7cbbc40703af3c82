/*
 * Shows a mission's description and prompts in a full-screen dialog, filled in by an injected view
 * model. onCreateDialog inflates the layout and keeps its two text views. onStart then gets the
 * view model, observes its mission data into those views, and finally calls init with the key from
 * the arguments. onResume stretches the dialog window to fill the screen.
 */
package com.dorlazo.dora.presentation.questionVideoCapture.info

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.dorlazo.dora.R
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.domain.entity.Mission
import com.dorlazo.dora.presentation.base.InjectedDialogFragment

import javax.inject.Inject

/**
 * Handles the open and close functions of the info popout
 */
class InfoDialog : InjectedDialogFragment() {

    /**
     * Creates instances of [InfoDialog]
     */
    companion object {
        private const val MISSION_KEY: String = "bckey"
        /**
         * The key is kept in the arguments so that onStart can read it back and pass it to the
         * view model.
         */
        fun createInstance(key: String): InfoDialog {
            val args: Bundle = Bundle()
            args.putString(MISSION_KEY, key)
            val toReturn = InfoDialog()
            toReturn.arguments = args
            return toReturn
        }
    }

    private lateinit var viewModel: InfoViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var textArea: TextView
    private lateinit var prompts: TextView

    override fun doInjection(component: AppComponent) = component.inject(this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context!!
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_info, null, false)
        dialogView.findViewById<View>(R.id.button_close).setOnClickListener {
            dismiss()
        }

        textArea = dialogView.findViewById(R.id.info_area)
        prompts = dialogView.findViewById(R.id.prompts)

        val builder =
            AlertDialog.Builder(activity!!)
                .setView(dialogView)
        return builder.create()
    }

    override fun onResume() {
        super.onResume()
        // The attributes object is edited and then assigned back to the window, because the new
        // match-parent size takes effect only once it is set on the window.
        dialog!!.window!!.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog!!.window!!.attributes = this
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(InfoViewModel::class.java)
        // onStart can run more than once, and each call adds a new observer lambda, so clearing
        // the old observers first keeps updates from being applied twice.
        viewModel.getMissionData().removeObservers(this)
        viewModel.getMissionData().observe(this, Observer<Mission?> {
            // A null mission leaves whatever text was already shown.
            it?.let {
                textArea.text = it.description
                prompts.text = it.promptObjectsString
            }
        })
        var key = arguments?.getString(MISSION_KEY)
        // This throws if the dialog was made without createInstance, because then no key is
        // stored.
        viewModel.init(key!!)
    }
}
