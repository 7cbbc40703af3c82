package com.dorlazo.dora.presentation.registration

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Runs the block on a new transaction and commits it.
 */
fun FragmentManager.transact(block: FragmentTransaction.() -> Unit) {
    beginTransaction().apply(block).commit()
}
