package com.dorlazo.dora.presentation.uploads

import com.dorlazo.dora.data.local.LocalUpload
import io.realm.i0
import io.realm.s

/**
 * Upload results plus the change set submitUploads applies with them.
 */
data class UploadsData(
  val results: i0<LocalUpload>,
  val changeSet: s
)
