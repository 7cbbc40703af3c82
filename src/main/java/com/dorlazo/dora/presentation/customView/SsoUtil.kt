package com.dorlazo.dora.presentation.customView

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import androidx.fragment.app.Fragment

import com.dorlazo.dora.R
import com.dorlazo.dora.domain.entity.ActiveSsoEndpoint
import com.dorlazo.dora.presentation.singleSignOn.SingleSignOnActivity

import java.lang.ref.WeakReference

object SsoUtil {

    /**
     * handleSsoResult only reacts to this code, so goToSingleSignOn must start the activity with
     * it.
     */
    private const val SSO_REQUEST_CODE = 1

    private fun getDisplayMetrics(activity: Activity, fragment: Fragment?): DisplayMetrics {
        // A given fragment's resources take precedence over the activity's.
        return if (fragment != null) fragment.resources.displayMetrics else activity.resources.displayMetrics
    }

    fun goToSingleSignOn(
        activity: WeakReference<Activity>,
        fragment: WeakReference<Fragment?>,
        endpoint: ActiveSsoEndpoint,
        inviteCode: String? = null
    ) {
        // If the activity has already been collected, nothing is started.
        activity.get()?.run {
            val singleSignOnIntent = SingleSignOnActivity.createIntent(this, endpoint, inviteCode)

            // A live fragment receives the result in its own onActivityResult. The elvis falls
            // back to the activity only when the fragment reference is empty, since
            // startActivityForResult returns Unit.
            fragment.get()?.startActivityForResult(singleSignOnIntent, SSO_REQUEST_CODE)
                ?: startActivityForResult(singleSignOnIntent, SSO_REQUEST_CODE)
        }
    }

    /**
     * Convenience function to handle [SSO_REQUEST_CODE] results including an
     * [AlertDialog] displayed to the user.
     */
    fun handleSsoResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // We only handle the SSO_REQUEST_CODE
        if (requestCode == SSO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Read only for RESULT_OK; missing data or a missing extra counts as success, and
            // cancelled results show nothing.
            val ssoFailed = data?.getBooleanExtra("ssoFailed", false) == true

            if (ssoFailed) {

                // Show an error dialog
                AlertDialog.Builder(activity)
                    .setTitle(R.string.login_sso_error_title)
                    .setMessage(R.string.login_sso_error_body)
                    .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
    }

    /**
     * Sets up the given container with one SSO sign-in button for each of the given endpoints.
     */
    fun setupSsoButtons(
        activity: Activity, buttonContainer: ViewGroup, ssoEndpoints: List<ActiveSsoEndpoint>,
        fragment: Fragment? = null, inviteCode: String? = null
    ) {
        val displayMetrics = getDisplayMetrics(activity, fragment)

        // We need these as px for the input of -> objectViewGroup.setPadding(int, int, int, int)
        val fiveDp =
            Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, displayMetrics))
        // E.g. at density 2.0, 5dp is 10px and 10dp is 20px.
        val tenDp =
            Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, displayMetrics))

        // For each SSO Endpoint, create an SSO sign-in button.
        for (endpoint in ssoEndpoints) {
            // This could be a Button, but we need to do the linking ourselves and a TextView feels
            // a little more natural to do that with
            val textView = TextView(activity)
            // The display name is HTML-escaped so any markup in it shows as text instead of being
            // parsed by fromHtml.
            textView.text = Html.fromHtml(
                activity.getString(
                    R.string.login_sso_button,
                    TextUtils.htmlEncode(endpoint.displayName)
                )
            )
            // These need to be LayoutParams and set to the values from ViewGroup
            textView.layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textView.setPadding(
                tenDp, fiveDp, tenDp, fiveDp
            )
            // This is the 'sdk < 28' friendly way to set a text appearance
            TextViewCompat.setTextAppearance(textView, R.style.SSOLoginButton)
            // Make it so we a text link, with a ripple when clicked on Android 5.0+
            textView.isFocusable = true
            textView.isClickable = true
            // We want the ripple to pull from the current theme, based on attributes
            val outValue = TypedValue()
            activity.theme.resolveAttribute(
                android.R.attr.selectableItemBackground, outValue, true
            )
            // With resolveRefs true, resourceId is the drawable behind the theme attribute.
            textView.setBackgroundResource(outValue.resourceId)
            // This button will launch the SingleSignOnActivity
            textView.setOnClickListener {
                SsoUtil.goToSingleSignOn(WeakReference(activity), WeakReference(fragment), endpoint, inviteCode)
            }
            // Finally, add this button to the layout!
            buttonContainer.addView(textView)
        }
    }

}
