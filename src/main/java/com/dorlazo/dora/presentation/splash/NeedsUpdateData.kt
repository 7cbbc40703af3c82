/*
 * Holds the result of the version check: whether an update is required, and the minimum version.
 */
package com.dorlazo.dora.presentation.splash

data class NeedsUpdateData(val needsUpdate: Boolean, val minVersion: String)
