package com.dorlazo.dora.presentation.util

import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.dorlazo.dora.R
import com.google.android.material.snackbar.Snackbar

/**
 * True once any item decoration has been added.
 */
fun RecyclerView.hasDecorator(): Boolean = itemDecorationCount > 0

/**
 * Makes a Snackbar for view that is not hidden behind the home screen's bottom navigation. It
 * shows in the nearest CoordinatorLayout above view (or the content frame), as Snackbar.make picks
 * it; where that parent reaches under the navigation, the Snackbar gets a bottom margin of the
 * covered height.
 */
fun makeSnackbarAboveBottomNavigation(view: View, text: String, duration: Int): Snackbar {
    val snackbar = Snackbar.make(view, text, duration)
    val navigation = view.rootView.findViewById<View>(R.id.bottom_navigation) ?: return snackbar

    var parent: View? = view
    while (parent != null && parent !is CoordinatorLayout) {
        parent = parent.parent as? View
    }
    val host = parent ?: view.rootView.findViewById(android.R.id.content) ?: return snackbar

    val hostLocation = IntArray(2)
    val navigationLocation = IntArray(2)
    host.getLocationInWindow(hostLocation)
    navigation.getLocationInWindow(navigationLocation)
    val covered = hostLocation[1] + host.height - navigationLocation[1]
    if (covered > 0) {
        val params = snackbar.view.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin += covered
        snackbar.view.layoutParams = params
    }
    return snackbar
}
