/*
 * Shows a full-width dialog built from the prepare layout that cannot be dismissed by back or
 * outside taps. Its cancel button tells the optional listener through a weak reference and then
 * dismisses the dialog.
 */
package com.dorlazo.dora.presentation.missionDetail

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import androidx.fragment.app.DialogFragment

import com.dorlazo.dora.R

import java.lang.ref.WeakReference

class MissionDetailPrepareDialog : DialogFragment() {

    interface OnDismissListener {
        fun onDismissed()
    }

    var listener: WeakReference<OnDismissListener>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context!!
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_mission_detail_prepare, null, false)
        val cancelButton = view.findViewById<View>(R.id.cancel_button)
        cancelButton.setOnClickListener {
            // The listener is held weakly, so if its owner has been collected the button only
            // dismisses.
            listener?.get()?.onDismissed()
            dismiss()
        }
        return AlertDialog
            .Builder(activity!!)
            .setView(view)
            .create()
    }

    override fun onResume() {
        super.onResume()
        // The window exists only once the dialog is showing, so its width is widened here rather
        // than in onCreateDialog.
        val params = requireDialog().window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        requireDialog().window!!.attributes = params
        isCancelable = false
    }

}
