/*
 * Runs a web-based single sign-on inside a WebView and turns its result into app navigation. The
 * activity loads the endpoint's mobile URL, and the nested WebViewClient watches for two
 * custom-scheme URLs. On completion, the client copies the "_bcsec" cookie from the WebView's
 * cookie store into the injected OkHttp CookieJar and asks the view model to log in. On failure,
 * it only tells the view model. The activity observes that view model: user data opens the home
 * screen, and a failure flag returns a result to the caller.
 */
package com.dorlazo.dora.presentation.singleSignOn

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dorlazo.dora.R
import com.dorlazo.dora.databinding.ActivitySingleSignOnBinding
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.domain.entity.ActiveSsoEndpoint
import com.dorlazo.dora.domain.entity.User
import com.dorlazo.dora.domain.gateway.Preferences
import com.dorlazo.dora.presentation.DoraApp
import com.dorlazo.dora.presentation.base.InjectedActivity
import com.dorlazo.dora.presentation.home.HomeActivity
import javax.inject.Inject
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class SingleSignOnActivity : InjectedActivity() {
    companion object {
        // intent extras
        private const val SSO_ENDPOINT = "ssoEndpoint"
        private const val INVITE_CODE = "inviteCode"

        /**
         * The invite code extra is only added when non-null, so onCreate reads null for it
         * otherwise.
         */
        fun createIntent(context: Context, ssoEndpoint: ActiveSsoEndpoint, inviteCode: String? = null): Intent {
            val intent = Intent(context, SingleSignOnActivity::class.java)
            intent.putExtra(SSO_ENDPOINT, ssoEndpoint)
            if (inviteCode != null) {
                intent.putExtra(INVITE_CODE, inviteCode)
            }
            return intent
        }
    }

    @Inject lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: SingleSignOnViewModel
    private lateinit var binding: ActivitySingleSignOnBinding

    override fun doInjection(component: AppComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivitySingleSignOnBinding>(
            this,
            R.layout.activity_single_sign_on
        )
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupViewModel()

        val ssoEndpoint = intent.getParcelableExtra<ActiveSsoEndpoint>(SSO_ENDPOINT)
        val inviteCode = intent.getStringExtra(INVITE_CODE) // optional
        supportActionBar?.title = getString(R.string.login_sso_toolbar_title, ssoEndpoint.displayName)
        val webViewClient = SsoWebViewClient(this)

        // clear existing cookies before the sign-in page is loaded
        if (savedInstanceState == null) {
            // Cookies are cleared only on a fresh start, so a recreated activity keeps the session
            // the WebView already holds.
            CookieManager.getInstance().removeAllCookie()
        }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = webViewClient
        // On recreation the page is not reloaded; onRestoreInstanceState restores the WebView's
        // saved state instead.
        if (savedInstanceState == null) {
            binding.webView.loadUrl(ssoEndpoint.getMobileUrl(inviteCode))
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        binding.webView.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.webView.saveState(outState)
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SingleSignOnViewModel::class.java)
        // Non-null data means the login succeeded. finishAffinity removes this activity and the
        // ones below it, so Back cannot return to sign-in.
        viewModel.userData.observe(this, object : Observer<Resource<User>> {
            override fun onChanged(it: Resource<User>?) {
                if (it?.data != null) {
                    startActivity(HomeActivity.createIntent(this@SingleSignOnActivity))
                    finishAffinity()
                }
            }
        })
        viewModel.ssoFailed.observe(this, object : Observer<Boolean> {
            override fun onChanged(it: Boolean?) {
                if (it == true) {
                    // Failure is reported with RESULT_OK plus a "ssoFailed" extra, so the caller
                    // must check the extra rather than the result code.
                    val intent = Intent().apply {
                        putExtra("ssoFailed", true)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })
    }

    class SsoWebViewClient(activity: SingleSignOnActivity): WebViewClient() {

        private val SINGLE_SIGN_ON_COMPLETE_URL = "dorlazo://mobile_sso_complete"

        private val SINGLE_SIGN_ON_FAILED_URL = "dorlazo://mobile_sso_failed"

        @Inject
        lateinit var viewModelFactory: ViewModelFactory

        @Inject
        lateinit var prefs: Preferences

        @Inject
        lateinit var cookieJar: CookieJar

        var viewModel: SingleSignOnViewModel

        init {
            (activity.application as DoraApp).appComponent.inject(this)
            // The ViewModel is scoped to the same activity, so this is the instance whose LiveData
            // the activity observes.
            viewModel = ViewModelProviders.of(activity, viewModelFactory).get(SingleSignOnViewModel::class.java)
        }

        /**
         * Both overloads funnel into one check. A null request or URL returns false, which lets
         * the WebView load the page normally.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return request?.url?.toString()?.let { _shouldOverrideUrlLoading(it) } ?: false
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return url?.let { _shouldOverrideUrlLoading(it) } ?: false
        }

        /**
         * Returning true stops the WebView from navigating to the custom-scheme URL itself.
         */
        private fun _shouldOverrideUrlLoading(url: String): Boolean {
            if (url.startsWith(SINGLE_SIGN_ON_COMPLETE_URL)) {
                // Without a stored or parseable base URL, this returns false: the WebView is left
                // to load the scheme URL, and no login starts.
                val baseUrl = prefs.baseUrl ?: return false
                val httpUrl = HttpUrl.parse(baseUrl) ?: return false
                val cookieStr = CookieManager.getInstance().getCookie(baseUrl) ?: ""

                // create a cookie on our own from the WebView's cookie string

                // extract proper "_bcsec" cookie from string
                val cookies = cookieStr.split(";").map { it.trim().split("=", limit = 2).let {
                    // For example, "a=1; _bcsec=x=y" becomes ("a","1") and ("_bcsec","x=y"); limit
                    // 2 keeps any '=' inside the value. An empty cookie string yields one empty
                    // pair.
                    assert(it.size == 2)
                    it.first() to it.last()
                }
                }
                // Only the first cookie whose name contains "_bcsec" is kept. It is rebound to the
                // base URL's host with path "/", so the jar matches it for every path on that
                // host.
                val firstCookie = cookies.firstOrNull { it.first.contains("_bcsec") }?.let { cookie ->

                    Cookie.Builder()
                        .name(cookie.first)
                        .value(cookie.second)
                        .domain(httpUrl.host())
                        .path("/")
                        .expiresAt(253402300799999)
                        .build()
                }
                // If no cookie matched, an empty list is saved.
                cookieJar.saveFromResponse(httpUrl, listOfNotNull(firstCookie))

                // The cookie is saved before this call, so anything loginSso sends through this
                // jar already carries it.
                viewModel.loginSso()

                return true
            }
            if (url.startsWith(SINGLE_SIGN_ON_FAILED_URL)) {
                viewModel.notifySsoFailed()
                return true
            }
            // Any other URL loads normally in the WebView.
            return false
        }
    }
}
