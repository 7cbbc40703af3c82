/*
 * Collects the user's profile details during registration and submits them through a
 * RegistrationViewModel shared with the host activity. Every field edit is written into the same
 * object held in voData, then reassigned so observers refresh the data-bound view. The create
 * button calls registerUser, and the registrationData observer reacts to its result: it toggles a
 * cross-fade loading state, shows an error dialog, or on success opens the home screen with the
 * profile photo screen on top. onViewCreated must run setupViewModel before setListeners, because
 * every listener reads viewModel.
 */
package com.dorlazo.dora.presentation.registration.complete

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.app.AlertDialog
import androidx.core.app.TaskStackBuilder
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.dorlazo.dora.R
import com.dorlazo.dora.databinding.FragmentCompleteAccountBinding
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.presentation.base.InjectedFragment
import com.dorlazo.dora.presentation.home.HomeActivity
import com.dorlazo.dora.presentation.registration.RegistrationVO
import com.dorlazo.dora.presentation.registration.RegistrationViewModel
import com.dorlazo.dora.presentation.registration.profilePhoto.ProfilePhotoActivity
import com.dorlazo.dora.presentation.util.DefaultTextWatcher

import org.threeten.bp.Instant

import java.text.SimpleDateFormat
import java.util.Calendar

class CompleteAccountFragment: InjectedFragment() {

    private lateinit var binding: FragmentCompleteAccountBinding
    /**
     * Read by setupViewModel to build the view model, so it must be assigned before onViewCreated;
     * doInjection is the hook that hands this fragment to the component.
     */
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: RegistrationViewModel

    /**
     * Kept so a new loading transition can cancel one still running on the same two views.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Builds a task whose root is HomeActivity, with ProfilePhotoActivity on top, so pressing back
     * from the photo screen lands on home rather than registration; does nothing if the fragment
     * has no context.
     */
    private fun goToProfilePic() {
        context?.let {
            val homeIntent = Intent(it, HomeActivity::class.java).apply {
                // CLEAR_TASK with NEW_TASK clears the existing task before the new stack starts.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            TaskStackBuilder.create(it).apply {
                addNextIntent(homeIntent)
                addNextIntent(Intent(it, ProfilePhotoActivity::class.java))
                startActivities()
            }
            // Ends the registration activity so it is not left behind the new task.
            activity?.finish()
        }
    }

    private fun setListeners() {

        binding.firstName.addTextChangedListener(object :
            DefaultTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // The `!!` requires voData to already hold a value before the user types. The same
                // instance is changed and then reassigned, because setting value is what notifies
                // observers.
                val vo = viewModel.voData.value!!
                val name = charSequence.toString()
                vo.firstName = name
                viewModel.voData.value = vo
            }
        })

        binding.lastName.addTextChangedListener(object :
            DefaultTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val vo = viewModel.voData.value!!
                val name = charSequence.toString()
                vo.lastName = name
                viewModel.voData.value = vo
            }
        })

        binding.birthdate.setOnClickListener {

            // Opens the picker on today's date; the callback then overwrites only year, month and
            // day on this Calendar, so the stored birthdate keeps the current time of day.
            val currentDate = Calendar.getInstance()

            val year = currentDate.get(Calendar.YEAR)
            val month = currentDate.get(Calendar.MONTH)
            val day = currentDate.get(Calendar.DAY_OF_MONTH)

            // For example, picking 5 March 2000 delivers month = 2 (Calendar months start at 0),
            // and this pattern prints "03-05-2000".
            val simpleDateFormat = SimpleDateFormat("MM-dd-yyyy")

            val datePickerDialog =
                DatePickerDialog(activity!!, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    currentDate[Calendar.YEAR] = year
                    currentDate[Calendar.MONTH] = month
                    currentDate[Calendar.DAY_OF_MONTH] = dayOfMonth

                    val tempDate = currentDate.time

                    val vo = viewModel.voData.value!!
                    // Converted from epoch milliseconds, so the instant reflects the device's
                    // local time zone at the picked date.
                    vo.birthdate = Instant.ofEpochMilli(currentDate.timeInMillis)
                    viewModel.voData.value = vo

                    binding.birthdate.text = simpleDateFormat.format(tempDate)

                }, year, month, day)
            datePickerDialog.show()
        }

        // Spinner entries come from R.array.genders; the chosen item's text, not its index, is
        // stored on the VO.
        binding.gender.adapter =
            ArrayAdapter.createFromResource(getContext()!!, R.array.genders, android.R.layout.simple_spinner_item)
                .also {
                    it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                }
        binding.gender.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Unlike the text watchers, a null VO is skipped here instead of throwing.
                viewModel.voData.value?.let { value ->
                    value.gender = binding.gender.getItemAtPosition(position) as String
                    viewModel.voData.value = value
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                viewModel.voData.value?.let { value ->
                    value.gender = ""
                    viewModel.voData.value = value
                }
            }
        }

        binding.country.addTextChangedListener(object : DefaultTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val vo = viewModel.voData.value!!
                val name = charSequence.toString()
                vo.country = name
                viewModel.voData.value = vo
            }
        })

        binding.state.addTextChangedListener(object : DefaultTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val vo = viewModel.voData.value!!
                val name = charSequence.toString()
                vo.state = name
                viewModel.voData.value = vo
            }
        })

        binding.city.addTextChangedListener(object : DefaultTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val vo = viewModel.voData.value!!
                val name = charSequence.toString()
                vo.city = name
                viewModel.voData.value = vo
            }
        })

        binding.instagram.addTextChangedListener(object : DefaultTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val vo = viewModel.voData.value!!
                val name = charSequence.toString()
                vo.instagram = name
                viewModel.voData.value = vo
            }
        })

        binding.snapchat.addTextChangedListener(object : DefaultTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val vo = viewModel.voData.value!!
                val name = charSequence.toString()
                vo.snapchat = name
                viewModel.voData.value = vo
            }
        })

        binding.facebook.addTextChangedListener(object : DefaultTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val vo = viewModel.voData.value!!
                val name = charSequence.toString()
                vo.facebook = name
                viewModel.voData.value = vo
            }
        })

        binding.twitter.addTextChangedListener(object : DefaultTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val vo = viewModel.voData.value!!
                val name = charSequence.toString()
                vo.twitter = name
                viewModel.voData.value = vo
            }
        })

        binding.createButton.setOnClickListener {
            // Nothing is returned here; progress, errors and success all arrive through the
            // registrationData observer in setupViewModel.
            viewModel.registerUser()
        }
    }

    /**
     * While loading, the form fades to half opacity and then the progress bar fades in; otherwise
     * the progress bar fades to 0 and then the form returns to full opacity.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.isLoading = isLoading
        val alpha = if (isLoading) 0.5f else 0f

        val fadeOutView = if (isLoading) binding.container else binding.progressBar
        val fadeInView = if (isLoading) binding.progressBar else binding.container

        // Each animation starts from the view's current alpha, so an interrupted transition
        // resumes from where it stopped instead of jumping.
        val fadeOutAnimator = ObjectAnimator.ofFloat(fadeOutView, "alpha", fadeOutView.alpha, alpha)
        fadeOutAnimator.duration = 190
        val fadeInAnimator = ObjectAnimator.ofFloat(fadeInView, "alpha", fadeInView.alpha, 1f)
        fadeInAnimator.duration = 225

        animatorSet?.cancel()
        animatorSet = AnimatorSet().apply {
            // The two steps run one after the other, for a total of 190 + 225 = 415 ms.
            play(fadeInAnimator).after(fadeOutAnimator)
            start()
        }
    }

    private fun setupViewModel() {
        // Scoping to the activity gives every fragment in that activity the same view model
        // instance, so the data entered here is shared with them.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory)[RegistrationViewModel::class.java]
        // Tied to the view's lifecycle, so observers are removed when the view is destroyed and
        // re-added when it is recreated.
        viewModel.voData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                binding.vo = it
            }
        })
        viewModel.registrationData.observe(viewLifecycleOwner, Observer { resource ->
            if (resource != null) {
                // Any non-null status updates the loading state: LOADING shows the spinner, and
                // ERROR or SUCCESS restores the form.
                setLoading(resource.status === Resource.Status.LOADING)
                if (resource.status === Resource.Status.ERROR && resource.message != null) {
                    AlertDialog.Builder(requireContext(), R.style.AppTheme_AlertDialog)
                        .setMessage(resource.message)
                        .setTitle(R.string.error)
                        .setPositiveButton(android.R.string.ok, null)
                        .create()
                        .show()
                    // Clearing the value means a re-attached observer does not show the same error
                    // again; the null check above ignores it.
                    viewModel.registrationData.value = null
                } else if (resource.status === Resource.Status.SUCCESS) {
                    goToProfilePic()
                }
            }
        })
    }

    override fun doInjection(component: AppComponent) {
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment system adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_complete_account, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        setListeners()
        // Sets the starting state, with the progress bar hidden and the form fully opaque.
        setLoading(false)
    }
}
