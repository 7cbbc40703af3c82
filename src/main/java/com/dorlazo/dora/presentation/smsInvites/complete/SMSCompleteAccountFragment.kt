/*
 * Fills in an account-completion form from an SMS community invite and sends it through an
 * activity-scoped SMSInviteViewModel. The invite arrives in the fragment arguments, and the phone
 * and email it carries seed the view model's voData. Each form field's watcher copies its text
 * into voData and writes voData back, so the observer on it rebinds binding.vo. The register
 * button calls setProfile with the invite's bckey, and setData's status swaps the button for a
 * progress bar through a short cross-fade. accountData sets whether the password must be strong,
 * and the password watcher is only attached once it emits.
 */
package com.dorlazo.dora.presentation.smsInvites.complete

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorlazo.dora.R
import com.dorlazo.dora.data.api.response.CheckInviteResponse
import com.dorlazo.dora.databinding.FragmentSmscompleteAccountBinding
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.domain.entity.Account
import com.dorlazo.dora.presentation.base.InjectedFragment
import com.dorlazo.dora.presentation.smsInvites.SMSInviteViewModel
import com.dorlazo.dora.presentation.util.DefaultTextWatcher
import com.dorlazo.dora.presentation.util.validatePassword
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar
import javax.inject.Inject

/**
 * The view model and binding are only assigned in onCreateView and onViewCreated, so nothing here
 * may run before the view exists.
 */
class SMSCompleteAccountFragment: InjectedFragment() {

        lateinit var viewModel: SMSInviteViewModel
        lateinit var binding: FragmentSmscompleteAccountBinding

        /**
         * Kept so a new setLoading call can cancel a cross-fade that is still running before it
         * starts the next one.
         */
        private var animatorSet: AnimatorSet? = null
        /**
         * Kept so configurePasswordValidation can detach the previous watcher; otherwise each
         * accountData emission would stack another validator on the field.
         */
        private var passwordWatcher: DefaultTextWatcher? = null

        /**
         * Read in setupViewModel, so doInjection must have filled it before onViewCreated runs.
         */
        @Inject lateinit var viewModelFactory: ViewModelFactory

        override fun doInjection(component: AppComponent) = component.inject(this)

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // attachToParent is false because the fragment's container adds the returned root
            // itself.
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_smscomplete_account,
                container,
                false)
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Written by createInstance under the same key; with no invite, nothing below runs, so
            // no view model, observers or listeners are set up and the form stays inert.
            val invite = arguments?.getParcelable<CheckInviteResponse.CommunityInvite>(KEY_INVITE)
            invite?.let {
                binding.smsPhone.setText(it.formattedRecipient)
                binding.editText.setText(it.email)
                // setupViewModel must come first, because every listener added next reads
                // viewModel.voData.value and would fail on an unset lateinit.
                setupViewModel(it.formattedRecipient, it.email)
                // A missing bckey becomes an empty string, and that value is passed unchanged to
                // setProfile on register.
                setupListeners(it.bckey ?: "")
            }
        }

        /**
         * Runs on each accountData emission, so the rule and hint follow the latest account; a
         * null account counts as not strong.
         */
        private fun configurePasswordValidation(strongPassword: Boolean) {
            // Set password hint
            val hint = if (strongPassword)
                    getString(R.string.strong_password_hint)
                else
                    getString(R.string.normal_password_hint)
            binding.passwordHintText.text = hint

            // Replaces the watcher an earlier account value added.
            passwordWatcher?.let { binding.password.removeTextChangedListener(it) }
            passwordWatcher = object : DefaultTextWatcher() {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // The check result is read back from the field's error, not from a return
                    // value, so validatePassword must run before that test.
                    val voData = viewModel.voData.value!!

                    // Validate the password, strong if required
                    binding.password.validatePassword(strongPassword)
                    // Only a password that passes is kept; a failing one blanks voData.password,
                    // so the view model never holds an invalid value.
                    if (binding.password.error == null)
                        voData.password = text.toString()
                    else
                        voData.password = ""

                    // Null out the error if no longer needed
                    if (binding.password.text.toString() == "")
                        binding.password.error = null

                    viewModel.voData.value = voData
                }
            }
            binding.password.addTextChangedListener(passwordWatcher)
        }

        /**
         * Swaps the register button and progress bar: true shows the progress bar, false shows the
         * button again.
         */
        private fun setLoading(show: Boolean) {
            animatorSet?.cancel()

            val showView = if (show) binding.progressBar else binding.register
            val hideView = if (show) binding.register else binding.progressBar

            // The incoming view is made visible at once so its fade can be seen, while the
            // outgoing one stays visible until its own fade ends.
            showView.visibility = View.VISIBLE

            // Three evenly spaced keyframes hold the current alpha for the first half of 225 ms,
            // about 112 ms, and then rise to 1; a view faded out earlier starts at 0 and stays
            // clear for that half.
            val showAnimator = ObjectAnimator.ofFloat(
                showView,
                View.ALPHA,
                showView.alpha,
                showView.alpha,
                1F
            ).apply {
                duration = 225L
            }

            // Fades from whatever alpha the view has now, so a view at 1 reaches 0 after 195 ms.
            val hideAnimator = ObjectAnimator.ofFloat(
                hideView,
                View.ALPHA,
                hideView.alpha,
                0F
            ).apply {
                duration = 195L
                // Hide the faded out view once the animation is done
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        hideView.visibility = View.INVISIBLE
                        // Detaches itself so the listener does not linger on this one-off
                        // animator.
                        removeListener(this)
                    }
                })
            }

            animatorSet = AnimatorSet().apply {
                // The hide fade runs first and the show fade starts only after it, so a full swap
                // takes 195 + 225 = 420 ms.
                play(showAnimator).after(hideAnimator)
            }

            animatorSet!!.start()
        }

        /**
         * Each text watcher below follows one pattern: read voData, change one field and assign it
         * back so the voData observer rebinds binding.vo.
         */
        private fun setupListeners(vcode: String) {
            binding.firstName.addTextChangedListener(object : DefaultTextWatcher() {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    val voData = viewModel.voData.value!!
                    voData.firstName = text.toString()
                    viewModel.voData.value = voData
                }
            })
            binding.lastName.addTextChangedListener(object : DefaultTextWatcher() {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    val voData = viewModel.voData.value!!
                    voData.lastName = text.toString()
                    viewModel.voData.value = voData
                }
            })
            binding.country.addTextChangedListener(object : DefaultTextWatcher() {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    val voData = viewModel.voData.value!!
                    voData.country = text.toString()
                    viewModel.voData.value = voData
                }
            })
            binding.state.addTextChangedListener(object : DefaultTextWatcher() {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    val voData = viewModel.voData.value!!
                    voData.state = text.toString()
                    viewModel.voData.value = voData
                }
            })
            binding.city.addTextChangedListener(object : DefaultTextWatcher() {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    val voData = viewModel.voData.value!!
                    voData.city = text.toString()
                    viewModel.voData.value = voData
                }
            })
            binding.instagram.addTextChangedListener(object : DefaultTextWatcher() {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    val voData = viewModel.voData.value!!
                    voData.instagram = text.toString()
                    viewModel.voData.value = voData
                }
            })
            binding.snapchat.addTextChangedListener(object : DefaultTextWatcher() {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    val voData = viewModel.voData.value!!
                    voData.snapchat = text.toString()
                    viewModel.voData.value = voData
                }
            })
            binding.facebook.addTextChangedListener(object : DefaultTextWatcher() {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    val voData = viewModel.voData.value!!
                    voData.facebook = text.toString()
                    viewModel.voData.value = voData
                }
            })
            binding.twitter.addTextChangedListener(object : DefaultTextWatcher() {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    val voData = viewModel.voData.value!!
                    voData.twitter = text.toString()
                    viewModel.voData.value = voData
                }
            })

            // Gender choices come from the genders string array, shown with the platform's stock
            // spinner layouts.
            ArrayAdapter.createFromResource(
                requireContext(),
                R.array.genders,
                android.R.layout.simple_spinner_item
            )
                .also { adapter ->
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    binding.gender.adapter = adapter
                }
            binding.gender.prompt = getString(R.string.registration_gender)

            binding.gender.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                    val voData = viewModel.voData.value!!
                    // Stores the chosen entry's text, taken from the adapter at the selected
                    // position, not its index.
                    voData.gender = binding.gender.getItemAtPosition(pos) as String
                }
                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }

            // Pick the birthdate from a date dialog
            binding.birthdate.setOnClickListener {
                // The dialog opens on today's date, not on any birthdate already stored.
                val calendar = Calendar.getInstance()
                DatePickerDialog(
                    requireContext(),
                    DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                        val voData = viewModel.voData.value!!
                        // DatePickerDialog reports months from 0, so January arrives as 0 and is
                        // written as 01. The year is padded to four digits and month and day to
                        // two, giving yyyy-MM-dd, stored as that day's midnight UTC.
                        voData.birthdate = org.threeten.bp.Instant.parse(String.format(java.util.Locale.US, "%04d-%02d-%02dT00:00:00Z", year, month + 1, dayOfMonth))
                        viewModel.voData.value = voData
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                ).show()
            }

            binding.register.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Sends the collected voData through the view model with the invite key; the
                    // outcome arrives through setData.
                    viewModel.setProfile(vcode)
                }
            })
        }

        private fun setupViewModel(phone: String?, email: String?) {
            // Scoped to the activity, so the same instance and its voData are shared with anything
            // else in that activity that asks for SMSInviteViewModel.
            viewModel = requireActivity().let {
                ViewModelProvider(it, viewModelFactory).get(SMSInviteViewModel::class.java)
            }

            // Phone and email are set on the current value before observing, so the observer's
            // first delivery already binds them into the form.
            val initialData = viewModel.voData.value!!
            initialData.phoneNumber = phone ?: ""
            initialData.email = email ?: ""
            viewModel.voData.observe(viewLifecycleOwner, Observer<SetProfileVO> {
                binding.vo = it
            })


            // Maps the request status to the loading swap: LOADING shows the progress bar, while
            // SUCCESS and ERROR bring the register button back.
            viewModel.setData.observe(viewLifecycleOwner, Observer<Resource<String?>> {
                it?.let {
                    when (it.status) {
                        Resource.Status.LOADING -> setLoading(true)
                        Resource.Status.SUCCESS -> setLoading(false)
                        Resource.Status.ERROR -> {
                            setLoading(false)
                            // Shown from the progress bar's view with the server message, or
                            // "Unknown error" when the message is null.
                            val alert = Snackbar.make(
                                binding.progressBar,
                                it.message ?: "Unknown error",
                                Snackbar.LENGTH_LONG
                            )
                            alert.show()
                        }
                    }
                }
            })

            viewModel.accountData.observe(viewLifecycleOwner, Observer<Account> {
                val strong = it?.strongPassword ?: false
                configurePasswordValidation(strong)
            })
        }

        companion object {
            private const val KEY_INVITE = "invite"

            /**
             * Packs the invite under KEY_INVITE, the only place the fragment gets its data from.
             */
            fun createInstance(invite: CheckInviteResponse.CommunityInvite) =
                SMSCompleteAccountFragment().apply {
                    arguments = Bundle().also {
                        it.putParcelable(KEY_INVITE, invite)
                    }
                }
        }
    }
