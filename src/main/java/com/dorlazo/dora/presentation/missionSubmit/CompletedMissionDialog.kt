/*
 * Builds the summary text from one action string and wires two buttons to the host activity.
 * create stores the action in the arguments Bundle, and onCreateView reads it back with the
 * submitted case as the fallback. It then sets the subtitle and labels. Each button calls the host
 * through CompletedMissionDialogListener when the activity implements it, then dismisses.
 */
package com.dorlazo.dora.presentation.missionSubmit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorlazo.dora.databinding.FragmentMissionCompletedBinding
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.presentation.base.InjectedDialogFragment
import com.dorlazo.dora.presentation.home.HomeActivity

/**
 * Summary shown on the home screen after a mission's responses were submitted, saved as drafts,
 * or both ("contested"). Its buttons switch the host activity's tab and close the dialog.
 */
class CompletedMissionDialog : InjectedDialogFragment() {

    companion object {
        private const val ARG_ACTION = "completedMission.action"

        /**
         * Use this instead of the constructor; the arguments Bundle is what the system hands back
         * when it recreates the fragment.
         */
        fun create(action: String): CompletedMissionDialog {
            return CompletedMissionDialog().apply {
                arguments = Bundle().apply { putString(ARG_ACTION, action) }
            }
        }
    }

    override fun doInjection(appComponent: AppComponent) = appComponent.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentMissionCompletedBinding.inflate(inflater, container, false)
        val action = arguments?.getString(ARG_ACTION) ?: HomeActivity.ACTION_SUBMITTED
        // A host that does not implement the listener gives null, and the buttons then only close
        // the dialog.
        val listener = activity as? CompletedMissionDialogListener

        when (action) {
            HomeActivity.ACTION_DRAFT -> {
                binding.subtitle.text = "Your response was saved as a draft. You can finish it from your Library."
                binding.viewUpload.text = "View drafts"
            }
            // Only this case shows the contested line, which otherwise keeps the visibility the
            // layout gives it.
            HomeActivity.ACTION_CONTESTED -> {
                binding.subtitle.text = "Your titled responses are uploading."
                binding.contested.text = "Responses without a title were saved as drafts in your Library."
                binding.contested.visibility = View.VISIBLE
            }
            else -> {
                // Covers ACTION_SUBMITTED and any action string not matched above.
                binding.subtitle.text = "Your response is uploading. You can follow it in Uploads."
            }
        }

        // Drafts live in the Library tab; anything that went out is followed in Uploads.
        binding.viewUpload.setOnClickListener {
            if (action == HomeActivity.ACTION_DRAFT) listener?.onShowResponsesTab() else listener?.onShowUploadsTab()
            dismiss()
        }
        binding.backToMissions.setOnClickListener {
            listener?.onShowMissionsTab()
            dismiss()
        }
        return binding.root
    }
}
