/*
 * Shows the poll's submit button and binds its enabled state to the activity-scoped
 * PollViewModel's canSubmit. A tap submits only when canSubmit currently holds true.
 * viewModelFactory must be injected through doInjection before onCreateView, because
 * setupViewModel uses it to reach the view model.
 */
package com.dorlazo.dora.presentation.poll;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.dorlazo.dora.databinding.FragmentSubmitPollBinding;
import com.dorlazo.dora.di.AppComponent;
import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.presentation.base.InjectedFragment;

import javax.inject.Inject;

/**
 * Simple fragment which displays a button that submits the survey.
 */
public final class SubmitPollFragment extends InjectedFragment {
    private FragmentSubmitPollBinding binding;
    /**
     * Scoped to the host activity, so it is the same instance the question pages write answers to.
     */
    private PollViewModel activityViewModel;


    @Inject public ViewModelFactory viewModelFactory;


    private void attachListeners() {
        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Boolean.TRUE.equals treats a null value, before any answer is saved, as not
                // submittable, and does not throw on it.
                if (Boolean.TRUE.equals(activityViewModel.getCanSubmit().getValue())) {
                    activityViewModel.submitPoll();
                }
            }
        });
    }

    private void setupViewModel() {
        FragmentActivity activity = getActivity();
        // Fetching by activity gives the shared view model. A fragment with no activity throws
        // instead of continuing with null.
        PollViewModel model = activity != null ? ViewModelProviders.of(activity, viewModelFactory).get(PollViewModel.class) : null;
        if (model == null) {
            throw new IllegalStateException("Required value was null.");
        }
        activityViewModel = model;
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed and
        // do not touch a stale binding.
        activityViewModel.getCanSubmit().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Before any value is published, the button is bound as not submittable.
                binding.setCanSubmit(null == aBoolean ? false : aBoolean);
            }
        });
    }

    @Override
    public void doInjection(@NonNull AppComponent component) {
        component.inject(this);
    }

    @SuppressWarnings("WeakerAccess")
    public final ViewModelFactory getViewModelFactory() {
        return viewModelFactory;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentSubmitPollBinding.inflate(inflater, container, false);
        // The binding must exist first because both steps use it. setupViewModel runs before
        // attachListeners, whose click handler dereferences activityViewModel.
        setupViewModel();
        attachListeners();
        return binding.getRoot();
    }

    @SuppressWarnings("WeakerAccess")
    public final void setViewModelFactory(ViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }
}
