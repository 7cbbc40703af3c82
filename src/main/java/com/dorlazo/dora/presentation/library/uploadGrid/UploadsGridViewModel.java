/*
 * Holds a Realm instance and a live query of local uploads for the upload grid, for the
 * ViewModel's lifetime. init opens the default Realm once and rebuilds the query on every call.
 * Change listeners on the previous results are removed before the query is replaced, and again
 * when the ViewModel is cleared. onCleared also closes the Realm.
 */
package com.dorlazo.dora.presentation.library.uploadGrid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.dorlazo.dora.data.local.LocalUpload;
import com.dorlazo.dora.presentation.base.SingleLiveEvent;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public final class UploadsGridViewModel extends ViewModel {

    /**********************************************************************************************
     * state
     */

    private void subscribeToUploads() {
        // Only listeners are removed; the old results object is then replaced by the new query.
        if (this.results != null) {
            RealmResults<LocalUpload> results = this.results;
            if (results != null) {
                results.removeAllChangeListeners();
            }
        }

        Realm realm = this.realm;
        RealmResults results = null;
        // Before init has opened a Realm, results becomes null instead of a query.
        if (realm != null) {
            RealmQuery query = realm.where(LocalUpload.class);
            // Photos and videos (not polls, which have no file to show), newest createdOn first.
            query.notEqualTo("uploadType", Integer.valueOf(2));
            query.sort("createdOn", Sort.DESCENDING);
            // findAll returns live results that Realm updates as matching rows change.
            results = query.findAll();
        }

        this.results = results;
    }

    private boolean hasBeenInit;

    public final void init() {
        // Opening the Realm once per ViewModel means repeated init calls reuse it and only rerun
        // the query, so one close in onCleared matches the single getDefaultInstance.
        if (!this.hasBeenInit) {
            this.hasBeenInit = true;
            this.realm = Realm.getDefaultInstance();
        }

        subscribeToUploads();
    }

    @Override
    protected void onCleared() {
        RealmResults<LocalUpload> results = this.results;
        if (results != null) {
            results.removeAllChangeListeners();
        }
        Realm realm = this.realm;
        // The isClosed check keeps an already closed Realm from being closed again.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onCleared();
    }

    /**********************************************************************************************
     * vars
     */

    private Realm realm;
    @NonNull
    private final SingleLiveEvent<String> singleEvent = new SingleLiveEvent<>();

    @NonNull
    public final SingleLiveEvent<String> getSingleEvent() {
        return singleEvent;
    }

    @Nullable
    private RealmResults<LocalUpload> results;

    @Nullable
    public final RealmResults<LocalUpload> getResults() {
        return results;
    }

    public final void setResults(@Nullable RealmResults<LocalUpload> results) {
        this.results = results;
    }

}
