/*
 * Supplies the page fragments and tab titles for the library pager. Each page fragment is built on
 * its first request and cached in a Kotlin Lazy delegate, so repeated getItem calls for an index
 * return the same instance. delegatedProperties holds one property reference per delegate, in
 * declaration order, and each getter reads the entry at its own index.
 */
package com.dorlazo.dora.presentation.library;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorlazo.dora.presentation.library.cameraRoll.CameraRollFragment;
import com.dorlazo.dora.presentation.library.uploadGrid.UploadGridFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LibraryPagerAdapter extends FragmentPagerAdapter {

    /**********************************************************************************************
     * lifecycle
     */

    public LibraryPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**********************************************************************************************
     * pager adapter
     */

    @Override
    public int getCount() {
        // The pager requests positions 0 to getCount() - 1; with a count of 1 only position 0, the
        // uploads grid, is requested.
        return 1;
    }

    @Override
    public Fragment getItem(int index) {
        // Index 0 maps to the uploads grid and every other index to the camera roll page; for
        // example, index 1 yields CameraRollFragment.
        return index == 0 ? getUploadsFragment() : getCameraRollFragment();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same split as getItem; TabLayout.setupWithViewPager reads these strings as the
        // tab labels.
        return position == 0 ? "Captures" : "Camera Roll";
    }

    /**********************************************************************************************
     * vars
     */

    private final Lazy uploadsFragment$delegate = LazyKt.lazy(() -> new UploadGridFragment());

    /**
     * The first call runs the lambda and builds the fragment; later calls return that cached
     * instance.
     */
    private UploadGridFragment getUploadsFragment() {
        Lazy lazy = uploadsFragment$delegate;
        KProperty property = delegatedProperties[0];

        // The cast is needed because the Lazy field is declared without a type argument.
        return (UploadGridFragment) lazy.getValue();
    }

    private final Lazy cameraRollFragment$delegate = LazyKt.lazy(() -> new CameraRollFragment());

    /**
     * Same lazy caching as getUploadsFragment, using the second delegate and
     * delegatedProperties[1].
     */
    private CameraRollFragment getCameraRollFragment() {
        Lazy lazy = cameraRollFragment$delegate;
        KProperty property = delegatedProperties[1];

        return (CameraRollFragment) lazy.getValue();
    }

    /**********************************************************************************************
     * property references of the lazy delegates
     */

    static final KProperty[] delegatedProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LibraryPagerAdapter.class), "uploadsFragment", "getUploadsFragment()Lcom/dorlazo/dora/presentation/library/uploadGrid/UploadGridFragment;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LibraryPagerAdapter.class), "cameraRollFragment", "getCameraRollFragment()Lcom/dorlazo/dora/presentation/library/cameraRoll/CameraRollFragment;"))
    };
}
