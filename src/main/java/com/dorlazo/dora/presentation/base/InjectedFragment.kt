/*
 * Base fragment that, in onCreate, takes the AppComponent from the DoraApp application reached
 * through its context and passes it to the subclass's doInjection, so injection precedes
 * onCreateView.
 */
package com.dorlazo.dora.presentation.base

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.presentation.DoraApp

abstract class InjectedFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = (context?.applicationContext as DoraApp).appComponent
        doInjection(appComponent)
    }

    /**
     * This is how we inject this Fragment.
     */
    abstract fun doInjection(appComponent: AppComponent)

}
