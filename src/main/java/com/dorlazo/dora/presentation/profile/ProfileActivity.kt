/*
 * Shows and edits the signed-in user's profile: name, gender, location, social handles, birthdate
 * and photo, plus sign-out, account deletion and links to other screens. onCreate binds the
 * layout, wires the ProfileViewModel's user resource and one-shot events to UI reactions, and then
 * hooks the view listeners that push edits back through the view model. The photo flow moves from
 * UploadDialogFragment's callbacks to a camera-permission check or an image picker, then into
 * onActivityResult, and ends in changeProfilePic. Deletion is a chain of dialogs that share the
 * single dialog field, so a new dialog always replaces the one before it.
 */
package com.dorlazo.dora.presentation.profile

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorlazo.dora.R
import com.dorlazo.dora.databinding.ActivityProfileBinding
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.domain.entity.User
import com.dorlazo.dora.presentation.advancedSettings.AdvancedSettingsActivity
import com.dorlazo.dora.presentation.base.InjectedActivity
import com.dorlazo.dora.presentation.findCommunity.FindCommunityActivity
import com.dorlazo.dora.presentation.onboarding.OnboardingActivity
import com.dorlazo.dora.presentation.photoCapture.PhotoCaptureActivity
import com.dorlazo.dora.presentation.tos.ToSPrivacyActivity
import com.google.android.material.snackbar.Snackbar
import org.threeten.bp.Instant
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject

/**
 * Acts as the UploadChoiceListener for UploadDialogFragment, receiving cameraSelected and
 * uploadSelected when the user picks a photo source.
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
class ProfileActivity : InjectedActivity(), UploadDialogFragment.UploadChoiceListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: ProfileViewModel

    private lateinit var binding: ActivityProfileBinding

    /**
     * Kept across recreation under the "currentPath" key in the saved-state bundle.
     */
    private var currentPath: String? = null

    /**
     * Holds the dialog on screen. Each show* method dismisses it before building a new one, and
     * onPause dismisses it so no dialog outlives the visible activity.
     */
    private var dialog: Dialog? = null

    /**
     * Kept so that a new setLoading call can cancel a crossfade that is still running before it
     * starts its own.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Starts the photo capture activity for a result.
     */
    private fun getPhotoFromCamera() {
        startActivityForResult(PhotoCaptureActivity.buildIntentForResult(this), RC_CAMERA)
    }

    /**
     * Crossfades between the progress bar and the profile photo. With loading=true, the photo
     * fades to 0.5 over 190 ms, then the bar fades to 1 over 225 ms. With loading=false, the bar
     * fades to 0, then the photo fades back to 1. Each fade starts from the view's current alpha,
     * so an interrupted fade resumes smoothly.
     */
    private fun setLoading(loading: Boolean) {
        binding.isLoading = loading

        // Animations between spinner and profile photo
        val toSpin = loading
        val numerator = 0.5f
        var alphaLateEnd = numerator.takeIf { toSpin } ?: 0f
        val immediate = if (toSpin) binding.profileImage else binding.progressBar
        val delayed = if (toSpin) binding.progressBar else binding.profileImage

        val immediateAnim = ObjectAnimator.ofFloat(
                immediate,
                "alpha",
                immediate.alpha,
                alphaLateEnd
        )
        val delayedAnim = ObjectAnimator.ofFloat(
                delayed,
                "alpha",
                delayed.alpha,
                1f
        )

        immediateAnim.duration = 190L
        delayedAnim.duration = 225L

        animatorSet?.cancel()
        animatorSet = AnimatorSet()
        // Sequences the two fades, 415 ms in total, rather than running them in parallel.
        animatorSet?.play(delayedAnim)?.after(immediateAnim)

        animatorSet?.start()
    }

    /**
     * Binds the label "Version <versionName>". If the package lookup fails, the stack trace is
     * printed and the version stays unbound.
     */
    private fun setVersion() {
        val pInfo: PackageInfo
        try {
            pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            binding.version = "Version $version"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun setupListeners() {

        // The birthdate is not sent here. The date picker stores it separately in
        // viewModel.pickedBirthday.
        binding.saveButton.setOnClickListener {
            val firstName = binding.firstName.text.toString()
            val lastName = binding.lastName.text.toString()
            // Sent lowercased, which is the form showSpinner compares against when it restores the
            // selection.
            val gender = binding.gender.selectedItem.toString().lowercase()
            val city = binding.city.text.toString()
            val state = binding.state.text.toString()
            val country = binding.country.text.toString()

            val instagram = binding.instagram.text.toString()
            val snapchat = binding.snapchat.text.toString()
            val facebook = binding.facebook.text.toString()
            val twitter = binding.twitter.text.toString()

            viewModel.updateProfile(ProfileViewModel.UpdateProfileArgs(
                firstName,
                lastName,
                gender,
                city,
                state,
                country,
                instagram,
                snapchat,
                facebook,
                twitter
            ))
        }

        // Gender spinner
        binding.gender.adapter = ArrayAdapter.createFromResource(
            this, R.array.genders, android.R.layout.simple_spinner_item)
                .apply {
                    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                }
        binding.gender.prompt = getString(R.string.registration_gender)

        binding.profileImage.setOnClickListener {
            val dialogFragment = UploadDialogFragment()
            // The fragment gets only a weak reference, so it does not keep this activity alive.
            dialogFragment.setListener(WeakReference(this))
            dialogFragment.show(supportFragmentManager, "dialog")
        }

        binding.signoutButton.setOnClickListener {
            viewModel.logout()
        }

        binding.advanced.setOnClickListener {
            startActivity(Intent(this, AdvancedSettingsActivity::class.java))
        }

        binding.termsAndPrivacy.setOnClickListener {
            startActivity(ToSPrivacyActivity.createIntent(this, true, null))
        }

        binding.birthdate.setOnClickListener {
            // The calendar starts at the current instant, so the picker opens on today's date. The
            // picked date also keeps the current time of day.
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            // Calendar months are 0-based but "MM" prints 1-based. Picking 5 March 1990 gives
            // newMonth=2 and shows "03-05-1990".
            val birthdateFormat = SimpleDateFormat("MM-dd-yyyy")

            DatePickerDialog(this, { _, newYear, newMonth, newDay ->
                calendar.set(Calendar.YEAR, newYear)
                calendar.set(Calendar.MONTH, newMonth)
                calendar.set(Calendar.DAY_OF_MONTH, newDay)

                val newTime = calendar.time
                // Stored as an Instant in the view model for later use. Only the displayed text
                // goes into the layout.
                viewModel.pickedBirthday = Instant.ofEpochMilli(calendar.timeInMillis)
                binding.birthdate.text = birthdateFormat.format(newTime)
                binding.gender.requestFocus()
            }, year, month, day).show()
        }

        binding.delete.setOnClickListener {
            showDeleteClicked()
        }
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(ProfileViewModel::class.java)

        // Every non-null resource updates the spinner state, which is on only for LOADING. SUCCESS
        // with data loads the primary logo, binds the user and restores the gender selection.
        // ERROR with a message shows a snackbar.
        viewModel.userData.observe(this, Observer {
            it?.let {
                if (it.status == Resource.Status.SUCCESS && it.data != null) {
                    Glide.with(this)
                        .load(it.data?.logos?.primary?.servingUrl)
                        .apply(RequestOptions().dontAnimate())
                        .into(binding.profileImage)
                    binding.user = it.data
                    showSpinner(it.data!!)
                } else if (it.status == Resource.Status.ERROR && it.message != null) {
                    Snackbar.make(binding.root, it.message, Snackbar.LENGTH_LONG).show()
                    // Clears the error, so a re-observed LiveData (for example after recreation)
                    // does not show the snackbar again. The resulting null delivery is skipped by
                    // it?.let.
                    viewModel.userData.value = null
                }

                setLoading(it.status == Resource.Status.LOADING)
            }
        })

        // Deletion outcomes come back as separate events: success, failure, or an entered email
        // that does not match.
        viewModel.deletedEvent.observe(this, Observer {
            showDeleted()
        })

        viewModel.deletionErrorEvent.observe(this, Observer {
            showUnableToRemove()
        })

        viewModel.emailNotMatchEvent.observe(this, Observer {
            showEmailNotMatch()
        })

        viewModel.logoutEvent.observe(this, Observer {
            val intent = Intent(this, FindCommunityActivity::class.java)
            // Clears the back stack, so pressing back after logout cannot return to this screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        })
    }

    /**
     * First step of deletion: a warning. Confirming opens the email-confirmation dialog, and
     * cancelling just closes it.
     */
    private fun showDeleteClicked() {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(this)
                .setTitle(R.string.profile_are_you_sure)
                .setMessage(R.string.profile_are_you_sure_text)
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.profile_i_understand) { _, _ ->
                    showEmailConfirmation()
                }
                .create()

        dialog?.show()
    }

    /**
     * Not cancelable, so the only way out is OK, which restarts the task at onboarding.
     */
    private fun showDeleted() {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(this)
                .setTitle(R.string.profile_removed)
                .setMessage(R.string.profile_removed_text)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val intent = Intent(this, OnboardingActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()
                }
                .create()

        dialog?.show()
    }

    /**
     * The typed email goes to deleteProfile unchecked. The view model's events decide whether
     * showDeleted, showUnableToRemove or showEmailNotMatch follows.
     */
    private fun showEmailConfirmation() {
        dialog?.dismiss()
        val dialogView = layoutInflater.inflate(R.layout.dialog_email_confirmation, null)
        val emailInput = dialogView.findViewById<EditText>(R.id.email)
        dialog = AlertDialog.Builder(this)
                .setTitle(R.string.profile_are_you_sure)
                .setView(dialogView)
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.profile_delete) { _, _ ->
                    viewModel.deleteProfile(emailInput.text.toString())
                }
                .create()

        dialog?.show()
    }

    private fun showEmailNotMatch() {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(this)
                .setTitle(R.string.profile_email_not_match)
                .setMessage(R.string.profile_email_not_match_text)
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                .create()

        dialog?.show()
    }

    /**
     * Maps the stored gender to an index by comparing it with the first two entries of
     * R.array.genders, both lowercased. Any other value leaves the current selection unchanged.
     * LiveData delivers only once the activity is started, so the adapter set in setupListeners is
     * already in place.
     */
    private fun showSpinner(user: User) {
        val genders = resources.getStringArray(R.array.genders)
        val male = genders[0].lowercase()
        val female = genders[1].lowercase()

        val option = when (user.gender) {
            male -> 0
            female -> 1
            else -> null
        }

        // Only set if option is not null
        option?.let {
            binding.gender.setSelection(it)
        }
    }

    private fun showUnableToRemove() {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(this)
                .setTitle(R.string.profile_unable_to_remove)
                .setMessage(R.string.profile_unable_to_remove_text)
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                .create()

        dialog?.show()
    }

    /**
     * RC_CAMERA doubles as the permission request code. If permission is missing, capture resumes
     * in onRequestPermissionsResult.
     */
    override fun cameraSelected() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), RC_CAMERA)
        } else {
            getPhotoFromCamera()
        }
    }

    override fun doInjection(component: AppComponent) {
        component.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RC_CAMERA -> {
                    // Non-null assertion: a camera result without a URI throws here.
                    val photoPath = data?.data!!

                    viewModel.changeProfilePic(photoPath)
                }

                RC_PICK_PHOTO -> {

                    val imageUri = data?.data
                    // A picker result without a URI is ignored.
                    imageUri?.let {
                        viewModel.changeProfilePic(it)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setVersion and the observers, which all write to it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        savedInstanceState?.let {
            currentPath = it.getString("currentPath")
        }

        setVersion()
        setupViewModel()
        // setupViewModel must run first because it assigns viewModel. The listeners only read
        // viewModel when clicked.
        viewModel.init()
        setupListeners()
    }

    override fun onPause() {
        dialog?.dismiss()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Starts the camera only when the first grant result is GRANTED. A denial or an empty
        // result does nothing.
        if (requestCode == RC_CAMERA && (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            getPhotoFromCamera()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        currentPath?.let {
            outState?.putString("currentPath", currentPath)
        }
    }

    /**
     * Asks any app that handles ACTION_GET_CONTENT for an image, through a chooser. The result
     * comes back under RC_PICK_PHOTO.
     */
    override fun uploadSelected() {
        val intent = Intent()

        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT

        startActivityForResult(Intent.createChooser(intent, "Select Picture"), RC_PICK_PHOTO)
    }

    companion object {

        /**
         * Request codes that tell onActivityResult which flow a result belongs to. RC_CAMERA also
         * tags the camera permission request.
         */
        private const val RC_CAMERA = 1
        private const val RC_PICK_PHOTO = 2

    }
}
