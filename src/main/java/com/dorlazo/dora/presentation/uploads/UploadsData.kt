/*
 * Bundles the current Realm upload results with the change set that describes their latest change.
 */
package com.dorlazo.dora.presentation.uploads

import com.dorlazo.dora.data.local.LocalUpload
import io.realm.RealmResults
import io.realm.OrderedCollectionChangeSet

data class UploadsData(
  val results: RealmResults<LocalUpload>,
  val changeSet: OrderedCollectionChangeSet
)
