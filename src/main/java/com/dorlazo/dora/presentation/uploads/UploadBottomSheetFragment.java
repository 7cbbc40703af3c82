/*
 * Bottom sheet offering to retry one upload. The upload id comes in through the fragment arguments
 * set by Companion.create and is carried across recreation by onSaveInstanceState. onViewCreated
 * reads that id, builds an UploadsViewModel through the injected factory and wires two buttons.
 * Cancel only dismisses; upload-again passes the id to the view model, then dismisses. The binding
 * built in onCreateView has to exist before onViewCreated uses it.
 */
package com.dorlazo.dora.presentation.uploads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.dorlazo.dora.R;
import com.dorlazo.dora.databinding.FragmentUploadBottomsheetBinding;
import com.dorlazo.dora.di.AppComponent;
import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.presentation.base.InjectedBottomSheetFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UploadBottomSheetFragment extends InjectedBottomSheetFragment {
  /**
   * Key for both the arguments bundle and the saved state; create, onViewCreated and
   * onSaveInstanceState each repeat the same literal, so all of them must match this value.
   */
  private static final String KEY_UPLOAD_ID = "key::upload::id";
  private UploadsViewModel viewModel;
  private FragmentUploadBottomsheetBinding binding;
  /**
   * Public tag, presumably the one callers use when showing the sheet through a fragment manager.
   */
  public static final String TAG = "UploadBottomSheetFragment";
  public static final UploadBottomSheetFragment.Companion Companion = new UploadBottomSheetFragment.Companion((DefaultConstructorMarker)null);
  public ViewModelFactory viewModelFactory;

  public final ViewModelFactory getViewModelFactory() {
    ViewModelFactory viewModelFactory = this.viewModelFactory;
    if (viewModelFactory == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
    }

    return viewModelFactory;
  }

  public final void setViewModelFactory(ViewModelFactory viewModelFactory) {
    Intrinsics.checkParameterIsNotNull(viewModelFactory, "<set-?>");
    this.viewModelFactory = viewModelFactory;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    // attachToParent is false because the fragment manager adds the returned root view to the
    // container itself.
    ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_upload_bottomsheet, container, false);
    Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(…msheet, container, false)");
    this.binding = (FragmentUploadBottomsheetBinding)inflated;
    FragmentUploadBottomsheetBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }

    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);
    Bundle source;
    String storedId;
    // The saved state takes precedence over the fragment arguments
    if (savedInstanceState != null) {
      source = savedInstanceState;
      storedId = savedInstanceState.getString("key::upload::id");
    } else {
      source = this.getArguments();
      if (source == null) {
        storedId = null;
      } else {
        storedId = source.getString("key::upload::id");
      }
    }

    // Copied into a final local so that the click listener can capture it.
    final String uploadId = storedId;
    this.setupViewModel();
    FragmentUploadBottomsheetBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }

    binding.cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        UploadBottomSheetFragment.this.dismiss();
      }
    });
    binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }

    binding.uploadAgain.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        String id;
        if ((id = uploadId) != null) {
          // viewModel is set by setupViewModel above, which runs before any click can arrive.
          UploadBottomSheetFragment.this.viewModel.uploadAgain(id);
        }

        // Dismisses in both cases, so the sheet closes even when no id was available.
        UploadBottomSheetFragment.this.dismiss();
      }
    });
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    Intrinsics.checkParameterIsNotNull(outState, "outState");
    super.onSaveInstanceState(outState);
    Bundle arguments = this.getArguments();
    // Saves the id from the arguments, not from the saved state; because the arguments come back
    // with the recreated fragment, both paths give the same id.
    outState.putString("key::upload::id", arguments != null ? arguments.getString("key::upload::id") : null);
  }

  private final void setupViewModel() {
    ViewModelFactory viewModelFactory = this.viewModelFactory;
    if (viewModelFactory == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
    }

    // The ViewModelProviders scope is this fragment, so the view model survives a configuration
    // change but is not shared with the host activity.
    ViewModel model = ViewModelProviders.of(this, viewModelFactory).get(UploadsViewModel.class);
    Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th…adsViewModel::class.java)");
    this.viewModel = (UploadsViewModel)model;
    UploadsViewModel viewModel = this.viewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    }

    // init runs each time the view is created, including after recreation, when the same view
    // model instance is returned.
    viewModel.init(false);
  }

  @Override
  public void doInjection(AppComponent component) {
    Intrinsics.checkParameterIsNotNull(component, "component");
    component.inject(this);
  }

  public static final class Companion {
    /**
     * The usual way to build the sheet: putting the id in the arguments lets it survive recreation
     * by the system, which uses the no-argument constructor.
     */
    public final UploadBottomSheetFragment create(String uploadId) {
      Intrinsics.checkParameterIsNotNull(uploadId, "uploadId");
      UploadBottomSheetFragment sheet = new UploadBottomSheetFragment();
      Bundle bundle = new Bundle();
      bundle.putString("key::upload::id", uploadId);
      sheet.setArguments(bundle);
      return sheet;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
