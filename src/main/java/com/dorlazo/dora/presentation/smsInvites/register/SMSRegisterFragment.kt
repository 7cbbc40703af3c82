/*
 * Reads the invite from the arguments, shows its formatted phone number and, when register is
 * tapped, passes the invite's bckey and the typed email to the SMSInviteViewModel. The view model
 * is fetched and observed only inside the invite branch, so all behaviour depends on create having
 * been used. emailCheckData drives the progress and register visibility and raises a Snackbar for
 * errors.
 */
package com.dorlazo.dora.presentation.smsInvites.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dorlazo.dora.R
import com.dorlazo.dora.data.api.response.CheckInviteResponse
import com.dorlazo.dora.databinding.FragmentSmsregisterBinding
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.presentation.base.InjectedFragment
import com.dorlazo.dora.presentation.smsInvites.SMSInviteViewModel
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * First step of the SMS sign-up: shows the invited phone number and asks for an email, which the
 * activity-scoped view model checks against the invite.
 */
class SMSRegisterFragment : InjectedFragment() {

    private lateinit var viewModel: SMSInviteViewModel
    private lateinit var binding: FragmentSmsregisterBinding

    @Inject lateinit var viewModelFactory: ViewModelFactory

    override fun doInjection(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_smsregister, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no invite argument nothing is wired: no view model, no observer and no click
        // listener, so tapping register does nothing.
        val invite = arguments?.getParcelable<CheckInviteResponse.CommunityInvite>(KEY_INVITE)
        invite?.let {
            binding.smsPhone.setText(it.formattedRecipient)
            setupViewModel()
            // The lambda parameter is ignored, so it inside still means the invite; the email text
            // is read at tap time and a null bckey is sent as an empty string.
            binding.register.setOnClickListener { _ ->
                viewModel.checkEmail(it.bckey ?: "", binding.email.text.toString())
            }
        }
    }

    private fun setupViewModel() {
        // Shared with the activity, which moves on to the next step when the check succeeds.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(SMSInviteViewModel::class.java)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack a second observer.
        viewModel.emailCheckData.observe(viewLifecycleOwner, Observer<Resource<CheckInviteResponse.CommunityInvite>> {
            it ?: return@Observer
            // Any status other than LOADING ends the loading state; for example ERROR brings
            // register back alongside the Snackbar.
            setLoading(it.status == Resource.Status.LOADING)
            if (it.status == Resource.Status.ERROR) {
                Snackbar.make(binding.root, it.message ?: "Unknown error", Snackbar.LENGTH_LONG).show()
            }
        })
    }

    private fun setLoading(isLoading: Boolean) {
        // Progress and register swap; INVISIBLE keeps each view's space, so the layout does not
        // shift between states.
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
        binding.register.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        private const val KEY_INVITE = "invite"

        /**
         * The invite is kept in the arguments bundle, so it survives the fragment being recreated.
         */
        fun create(invite: CheckInviteResponse.CommunityInvite): SMSRegisterFragment {
            return SMSRegisterFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_INVITE, invite)
                }
            }
        }
    }
}
