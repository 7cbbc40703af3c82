/*
 * Shows the onboarding pages in a pager with a page indicator. When launched with an invite extra,
 * it asks a view model to check that invite. Each page's fragment calls onNext, which moves
 * forward one page or, from the last page, opens community search and closes onboarding.
 */
package com.dorlazo.dora.presentation.onboarding

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProviders
import com.dorlazo.dora.R
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.presentation.base.InjectedActivity
import com.dorlazo.dora.presentation.findCommunity.FindCommunityActivity
import javax.inject.Inject
import kotlinx.android.parcel.Parcelize
import kotlinx.android.synthetic.main.activity_onboarding.*

class OnboardingActivity: InjectedActivity(), OnboardingFragment.OnboardingFragmentListener {

    companion object {
        const val EXTRA_INVITE = "invite"
    }

    @Parcelize
    data class Invite(val community: String, val key: String): Parcelable

    @Inject lateinit var viewModelFactory: ViewModelFactory

    private lateinit var adapter: OnboardingPager
    private lateinit var viewModel: OnboardingViewModel

    override fun doInjection(component: AppComponent) = component.inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        adapter = OnboardingPager(supportFragmentManager)
        pager.adapter = adapter
        pager_indicator.setViewPager(pager)

        // viewModel is created only on this path, so it stays uninitialized when no invite is
        // passed.
        if (intent.hasExtra(EXTRA_INVITE)) {
            val invite = intent.getParcelableExtra<Invite>(EXTRA_INVITE)
            setupViewModel(invite)
        }
    }

    private fun setupViewModel(invite: Invite) {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(OnboardingViewModel::class.java)
        viewModel.checkInvite(invite.community, invite.key)
    }

    override fun onNext() {
        val position = pager.currentItem
        // With three pages, positions 0 and 1 advance, while position 2 equals count - 1 and
        // leaves for community search.
        if (position == adapter.count - 1) {
            goToLogin()
        } else {
            pager.setCurrentItem(position + 1, true)
        }
    }

    private fun goToLogin() {
        startActivity(Intent(this, FindCommunityActivity::class.java))
        // Finishing removes onboarding from the back stack, so Back from the next screen does not
        // return here.
        finish() // kill this activity
    }
}
