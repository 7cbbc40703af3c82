/*
 * Base bottom-sheet fragment that, in onCreate, gets the AppComponent from the application reached
 * through its context and hands it to the subclass's doInjection, so injected fields are set
 * before the view is built.
 */
package com.dorlazo.dora.presentation.base

import android.os.Bundle

import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.presentation.DoraApp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class InjectedBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast requires the application object to be DoraApp.
        val appComponent = (context?.applicationContext as DoraApp).appComponent
        doInjection(appComponent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This is how we inject this Fragment.
     */
    abstract fun doInjection(appComponent: AppComponent)

}
