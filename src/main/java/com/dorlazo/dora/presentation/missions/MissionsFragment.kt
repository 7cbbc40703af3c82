/*
 * Shows the user's missions as a snapping list inside a home RecyclerView, where a mission group
 * can be opened as a second item and closed again by its close button or the back key. Data comes
 * from a view model scoped to the activity: its mission, group and refresh-state LiveData feed the
 * two MissionsAdapters, the swipe-refresh spinner, the empty-state text and a retry Snackbar.
 * While resumed, it follows the current user to load the profile logo and shows a notification
 * icon whose dialog leads to system settings or to the mission-notification preference.
 * onViewCreated must get the view model before it builds the recycler, and build the recycler
 * before it observes data.
 */
package com.dorlazo.dora.presentation.missions

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dorlazo.dora.R
import com.dorlazo.dora.databinding.FragmentMissionsBinding
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.NotificationSync
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.domain.entity.User
import com.dorlazo.dora.domain.gateway.Preferences
import com.dorlazo.dora.domain.gateway.UserRepo
import com.dorlazo.dora.presentation.base.InjectedFragment
import com.dorlazo.dora.presentation.emptyState.EmptyState
import com.dorlazo.dora.presentation.missionDetail.MissionDetailActivity
import com.dorlazo.dora.presentation.missions.items.MissionHomeItem
import com.dorlazo.dora.presentation.missions.items.MissionListItem
import com.dorlazo.dora.presentation.profile.ProfileActivity
import com.dorlazo.dora.presentation.util.GlideApp

import com.google.android.material.snackbar.Snackbar

import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference

import javax.inject.Inject

/**
 * Acts as the click, close-group, refresh and position listener for its own adapters and the swipe
 * layout.
 */
class MissionsFragment : InjectedFragment(), MissionsAdapter.MissionClickedListener, MissionsHomeAdapter.CloseMissionGroupListener, SwipeRefreshLayout.OnRefreshListener, MissionsItemHolder.MissionPositionListener {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var notificationSync: NotificationSync
    @Inject lateinit var prefs: Preferences
    @Inject lateinit var userRepo: UserRepo

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with anything else in the
     * activity that asks for MissionsViewModel.
     */
    lateinit internal var viewModel: MissionsViewModel
    lateinit internal var binding: FragmentMissionsBinding
    /**
     * Watches missionsAdapter's data changes to show or hide the empty-state message.
     */
    internal var emptyState: EmptyState<in MissionsAdapter.MissionViewHolder>? = null
    /**
     * Holds the current-user subscription from onResume; it is disposed in onPause so the logo is
     * only loaded while the fragment is resumed.
     */
    private var disposable: Disposable? = null
    private var listener: RecyclerView.OnScrollListener? = null
    private lateinit var missionsAdapter: MissionsAdapter
    private lateinit var groupAdapter: MissionsAdapter
    /**
     * Home-level adapter: its first item hosts missionsAdapter, and showMissionGroup adds the
     * group item after it.
     */
    private lateinit var adapter: MissionsHomeAdapter

    override fun doInjection(component: AppComponent) {
        component.inject(this)
    }

    /**
     * Returns true only when an open group was closed, telling the caller the back press was
     * handled.
     */
    fun handleBackPressed(): Boolean {
        if (adapter.isGroupShowing()) {
            closeGroup()
            return true
        }

        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_missions, container, false)
        return binding.root
    }

    /**
     * Unregisters the observer before the view goes away and nulls it, so the next setupRecycler
     * creates a fresh EmptyState bound to the new layout.
     */
    override fun onDestroyView() {
        emptyState?.let { missionsAdapter.unregisterAdapterDataObserver(it) }
        emptyState = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        emptyState?.let { missionsAdapter.unregisterAdapterDataObserver(it) }
        super.onDestroy()
    }

    override fun onMissionClicked(missionKey: String) {
        startActivity(MissionDetailActivity.createIntent(requireContext(), missionKey))
    }

    /**
     * Ignored while a group is already showing, so only one group item is ever inserted.
     */
    override fun onMissionGroupClicked(groupKey: String, imageUrl: String?) {
        if (!adapter.isGroupShowing()) {
            showGroupItem(groupKey, imageUrl)
            // Position 1 is the group item that showGroupItem just added after the missions item;
            // scrolling is then locked again so the user stays on it.
            binding.recyclerView.scrollToPosition(1)
            lockVerticalScrolling()
        }
    }

    override fun onPause() {
        disposable?.dispose()
        listener?.let { binding.recyclerView.removeOnScrollListener(it) }
        super.onPause()
    }

    override fun onPositionChanged(position: Int) {
        viewModel.updateMissionPosition(position)
    }

    override fun onRefresh() {
        viewModel.fetchMissions()
    }

    /**
     * The current-user observable is subscribed again on each resume because onPause disposed the
     * previous subscription.
     */
    override fun onResume() {
        super.onResume()
        listener?.let { binding.recyclerView.addOnScrollListener(it) }
        disposable = userRepo.subscribeToCurrentUser()
                .subscribe(io.reactivex.functions.Consumer<User> {
                    // A null user, logo or URL falls back to the white person icon, and
                    // dontAnimate avoids a fade each time the user is emitted again.
                    GlideApp.with(this@MissionsFragment)
                            .load(it?.logos?.primary?.servingUrl)
                            .apply(com.bumptech.glide.request.RequestOptions().dontAnimate())
                            .apply(com.bumptech.glide.request.RequestOptions().fallback(R.drawable.ic_person_white_24dp))
                            .into(binding.profile)
                })

        // The icon shows if either system notifications are off or mission notifications are
        // turned off in preferences; it is re-checked on resume, which also covers a return from
        // the settings screen.
        binding.showNotificationIcon = !notificationSync.areNotificationsEnabled || !prefs.showMissionNotifications
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first: setupRecycler reads viewModel.lastPosition and setupViewModel observes
        // the view model.
        initViewModel()
        setupRecycler()
        setupRefresh()
        setupViewModel()
        setupNotificationIcon()

        // Called last, once the observers are registered, so the view model's first emissions
        // reach the adapters.
        viewModel.init()
    }

    /**
     * Also called from the group item's close listener; scrolling is locked so the list stays on
     * the missions item.
     */
    override fun closeGroup() {
        adapter.hideMissionGroup()
        lockVerticalScrolling()
    }

    private fun goToProfile() {
        startActivity(Intent(context, ProfileActivity::class.java))
    }

    private fun initViewModel() {
        val factory = viewModelFactory
        viewModel = ViewModelProviders.of(requireActivity(), factory).get(MissionsViewModel::class.java)
    }

    private fun lockVerticalScrolling() {
        (binding.recyclerView.layoutManager as? LockingLinearLayoutManager)?.canScrollVertically = false
    }

    private fun setupNotificationIcon() {
        binding.notificationsDisabled.setOnClickListener {
            // System notifications take priority: if they are off, the button opens settings;
            // otherwise only the preference can be off, and the button enables it through the view
            // model.
            val buttonTextId = if (!notificationSync.areNotificationsEnabled) R.string.settings else R.string.enable
            val buttonText = getString(buttonTextId)

            val messageId = if (!notificationSync.areNotificationsEnabled) R.string.notifications_please_enable else R.string.mission_notifications_disabled
            val message = getString(messageId)

            AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.notifications_please_enable_title)
                    .setMessage(message)
                    .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
                    .setPositiveButton(buttonText) { _, _ ->
                        if (!notificationSync.areNotificationsEnabled) {
                            // Opens this app's details page in system settings, built from the
                            // package URI, where the user can turn notifications on.
                            val intent = Intent().apply {
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                data = Uri.fromParts("package", activity?.packageName, null)
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            startActivity(intent)
                        }
                        else if (!prefs.showMissionNotifications) viewModel.enableMissionNotifications()
                    }.create().show()
        }
    }

    private fun setupRecycler() {
        binding.profile.setOnClickListener { goToProfile() }

        // The screen width in pixels is passed to each MissionsAdapter together with the overlap.
        val metrics = DisplayMetrics().also {
            requireActivity().windowManager.defaultDisplay.getMetrics(it)
        }

        val width = metrics.widthPixels
        // getDimension returns pixels as a float, and toInt truncates, so 12.75 becomes 12.
        val overlap = resources.getDimension(R.dimen.overlap).toInt()

        // Vertical scrolling starts locked and is only unlocked inside showGroupItem.
        binding.recyclerView.layoutManager = LockingLinearLayoutManager(context).apply {
            canScrollVertically = false
        }

        // The fragment is passed through a WeakReference, so the adapter's listener does not keep
        // the fragment from being garbage-collected.
        missionsAdapter = MissionsAdapter(
                width,
                overlap
        ).apply { setListener(WeakReference(this@MissionsFragment)) }

        // lastKnownPosition restores the missions list to the position the view model last saved
        // through onPositionChanged.
        val missionsItem = MissionHomeItem(
                layout = R.layout.item_missions_list,
                missionsAdapter = missionsAdapter,
                positionListener = WeakReference(this),
                lastKnownPosition = viewModel.lastPosition.value
        )
        adapter = MissionsHomeAdapter(mutableListOf(missionsItem))

        // Placeholder group adapter; showGroupItem replaces it with a new one each time a group is
        // opened.
        groupAdapter = MissionsAdapter(
                width,
                overlap,
                true
        )

        // Created once per view and cleared in onDestroyView.
        if (emptyState == null) {
            emptyState = EmptyState(
                    stringId = R.string.missions_empty,
                    root = binding.refresh.parent as ConstraintLayout,
                    recAdapter = missionsAdapter
            )
        }

        // Only missionsAdapter is observed, so the empty message reflects the main mission list,
        // not an open group.
        missionsAdapter.registerAdapterDataObserver(emptyState!!)

        // Makes the home list settle on one item at a time, the missions list or the group.
        androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter = adapter
    }

    private fun setupRefresh() {
        binding.refresh.apply {
            setColorSchemeResources(R.color.colorAccent)
            setOnRefreshListener(this@MissionsFragment)
        }
    }

    private fun setupViewModel() {
        // Null emissions are skipped; each non-null list replaces the adapter's contents.
        viewModel.missionData.observe(viewLifecycleOwner, Observer<List<MissionListItem>> {
            it?.let { missionsAdapter.update(it) }
        })

        // The lambda reads the groupAdapter property on each emission, so data goes to whichever
        // adapter showGroupItem created most recently.
        viewModel.groupData.observe(viewLifecycleOwner, Observer<List<MissionListItem>> {
            it?.let { groupAdapter.update(it) }
        })

        viewModel.refreshState.observe(viewLifecycleOwner, Observer<RefreshState> {
            it?.let {
                val isRefreshing = it == RefreshState.REFRESHING
                // The spinner is only set when its state differs, which avoids re-triggering it
                // when a refresh the user started is reported back.
                if (binding.refresh.isRefreshing != isRefreshing) binding.refresh.setRefreshing(isRefreshing)
                // The blank text while refreshing keeps the empty message hidden until the fetch
                // finishes.
                emptyState?.setStringId(if (isRefreshing) R.string.blank else R.string.missions_empty)

                if (it == RefreshState.REFRESH_FAILED) {
                    // The Snackbar lasts 10000 ms, and its retry starts a fetch only if none is
                    // already in progress.
                    Snackbar.make(binding.root, R.string.missions_failed_to_refresh, 10000)
                            .setAction(R.string.retry) { if (!binding.refresh.isRefreshing) onRefresh() }
                            .show()
                }
            }
        })
    }

    private fun showGroupItem(groupKey: String, imageUrl: String?) {
        // Unlocked before the group item is inserted; onMissionGroupClicked locks it again after
        // scrolling to position 1.
        unlockVerticalScrolling()

        val closeListener = WeakReference<MissionsHomeAdapter.CloseMissionGroupListener>(this)

        val metrics = DisplayMetrics().also {
            requireActivity().windowManager.defaultDisplay.getMetrics(it)
        }

        val width = metrics.widthPixels
        val overlap = resources.getDimension(R.dimen.overlap).toInt()

        groupAdapter = MissionsAdapter(
                width,
                overlap,
                true
        ).apply { setListener(WeakReference(this@MissionsFragment)) }

        // Starts the view model's group feed, whose groupData reaches the new groupAdapter through
        // the observer set up in setupViewModel.
        viewModel.subscribeToGroup(groupKey)

        adapter.showMissionGroup(MissionHomeItem(
                layout = R.layout.item_mission_group_list,
                missionsAdapter = groupAdapter,
                closeListener = closeListener,
                groupName = imageUrl
        ))
    }

    private fun unlockVerticalScrolling() {
        (binding.recyclerView.layoutManager as? LockingLinearLayoutManager)?.canScrollVertically = true
    }
}
