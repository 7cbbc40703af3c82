/*
 * Holds the selected photo URIs as LiveData. Each change copies the current list, edits the copy
 * and publishes it, so observers always receive a new list rather than one mutated in place.
 * Before init the value is null, and selecting or deselecting does nothing.
 */
package com.dorlazo.dora.presentation.photoCaptureReview;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PhotoCaptureViewModel extends ViewModel {
  private final CompositeDisposable composite = new CompositeDisposable();
  /**
   * Makes init one-shot, so repeated calls do not wipe an existing selection.
   */
  private boolean hasBeenInit;
  private final MutableLiveData<List<Uri>> _selectedData = new MutableLiveData<>();

  public final void deselectPhoto(Uri fileUri) {
    List<Uri> list = this._selectedData.getValue();
    List<Uri> updated;
    if(list != null && (updated = CollectionsKt.toMutableList((Collection<Uri>) list)) != null) {
      // Publishes only when a URI was actually removed, so removing an absent URI notifies nobody.
      // setValue must be called on the main thread.
      if(updated.remove(fileUri)) {
        this._selectedData.setValue(updated);
      }
    }
  }

  public final LiveData<List<Uri>> getSelectedData() {
    return this._selectedData;
  }

  public final void init() {
    if(!this.hasBeenInit) {
      this.hasBeenInit = true;
      this._selectedData.setValue(new ArrayList<>());
    }

  }

  @Override
  protected void onCleared() {
    this.composite.clear();
  }

  public final void selectPhoto(Uri fileUri) {
    List<Uri> list = this._selectedData.getValue();
    List<Uri> updated;
    if(list != null && (updated = CollectionsKt.toMutableList((Collection<Uri>) list)) != null) {
      // Selecting a URI that is already present is a no-op with no emission, so this method never
      // adds duplicates.
      if(updated.contains(fileUri)) {
        return;
      }

      updated.add(fileUri);
      this._selectedData.setValue(updated);
    }

  }
}
