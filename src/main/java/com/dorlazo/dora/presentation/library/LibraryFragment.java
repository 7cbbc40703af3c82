/*
 * Hosts a tabbed pager of upload pages under an app bar, plus a circular profile image that opens
 * the profile screen. onViewCreated wires the pager, the tabs and the click handlers. onResume and
 * onPause bracket a subscription to the current user that reloads the profile image on each
 * emission. Reselecting a tab expands the app bar and asks the current page to scroll to the top,
 * but only when that page implements TopScroller.
 */
package com.dorlazo.dora.presentation.library;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorlazo.dora.R;
import com.dorlazo.dora.di.AppComponent;
import com.dorlazo.dora.domain.entity.Banner;
import com.dorlazo.dora.domain.entity.Logos;
import com.dorlazo.dora.domain.entity.User;
import com.dorlazo.dora.domain.gateway.UserRepo;
import com.dorlazo.dora.presentation.base.InjectedFragment;
import com.dorlazo.dora.presentation.profile.ProfileActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public final class LibraryFragment extends InjectedFragment {

    /**********************************************************************************************
     * lifecycle
     */

    @Override
    public void doInjection(AppComponent component) {
        // Fills the @Inject field userRepo; onResume dereferences userRepo, so this has to run
        // before the fragment resumes.
        component.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_library, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The child fragment manager scopes the page fragments to this fragment, so they live and
        // are restored with it.
        LibraryPagerAdapter adapter = new LibraryPagerAdapter(getChildFragmentManager());
        ((ViewPager) getView().findViewById(R.id.view_pager)).setAdapter(adapter);
        ((TabLayout) getView().findViewById(R.id.tablayout))
                .setupWithViewPager((ViewPager) getView().findViewById(R.id.view_pager));

        ((TabLayout) getView().findViewById(R.id.tablayout)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // instantiateItem returns the page fragment the pager already holds for that
                // position, not a new fragment.
                ViewPager pager = (ViewPager) getView().findViewById(R.id.view_pager);
                Object fragment = adapter.instantiateItem(pager, tab.getPosition());
                // finishUpdate commits any fragment transaction that instantiateItem opened;
                // without it that transaction would stay pending.
                adapter.finishUpdate(pager);
                // Pages that don't implement TopScroller ignore reselection, and the app bar is
                // left unchanged.
                if (!(fragment instanceof TopScroller)) {
                    return;
                }

                ((AppBarLayout) getView().findViewById(R.id.appBar)).setExpanded(true);
                ((TopScroller) fragment).scrollToTop();
            }

            // Switching pages on selection is already handled by setupWithViewPager, so nothing
            // more is done here.
            @Override
            public void onTabSelected(TabLayout.Tab tab) { }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }
        });

        ((CircleImageView) getView().findViewById(R.id.profile)).setOnClickListener(v -> goToProfile());
    }
    
    /**
     * Set in onResume and disposed in onPause, so the user subscription exists only while the
     * fragment is resumed.
     */
    private Disposable disposable;
    
    @Override
    public void onResume() {
        super.onResume();

        // Every emission reloads the profile image, so a changed logo appears without recreating
        // the view.
        disposable = userRepo.subscribeToCurrentUser().subscribe(
                (User user) -> {
                    RequestManager requestManager = Glide.with(this);
                    // falls back to the placeholder when the user has no primary logo
                    Logos logos;
                    Banner primary;
                    String servingUrl = null;
                    // The assignments inside the condition short-circuit: a user whose getLogos()
                    // is null stops the chain there, servingUrl stays null, and load(null) shows
                    // the fallback drawable.
                    if (user != null && (logos = user.getLogos()) != null && (primary = logos.getPrimary()) != null) {
                        servingUrl = primary.getServingUrl();
                    }
                    // dontAnimate stops Glide from animating over the previous image on each
                    // re-emission.
                    requestManager
                            .load(servingUrl)
                            .apply(new RequestOptions().dontAnimate())
                            .apply(new RequestOptions().fallback(R.drawable.ic_person_white_24dp))
                            .into((CircleImageView) getView().findViewById(R.id.profile));
                });
    }

    @Override
    public void onPause() {
        // Disposing stops callbacks that call getView() after the fragment has paused.
        if (disposable != null) {
            disposable.dispose();
        }

        super.onPause();
    }

    private void goToProfile() {
        Intent intent = new Intent(getContext(), ProfileActivity.class);
        startActivity(intent);
    }

    /*********************************************************************************************
     * vars
     */

    @Inject
    public UserRepo userRepo;

    public final UserRepo getUserRepo() {
        return userRepo;
    }

    /**
     * A new repository is read at the next onResume; the running subscription keeps the old one
     * until onPause.
     */
    public final void setUserRepo(UserRepo userRepo) {
        this.userRepo = userRepo;
    }

    /**********************************************************************************************
     * types
     */

    public interface TopScroller {
        /**
         * Called from onTabReselected right after the app bar is expanded.
         */
        void scrollToTop();
    }

}
