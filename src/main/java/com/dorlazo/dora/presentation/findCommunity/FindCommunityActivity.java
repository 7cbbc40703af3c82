/*
 * Shows a form where the user types a community name, asks FindCommunityViewModel to look it up,
 * and reacts to each Resource state the view model publishes. A click on find_button sends the
 * current text to findCommunity. The observer set up in setupViewModel switches the loading
 * animation on or off, opens LoginActivity on success and shows a snackbar on error. isLoading
 * cross-fades between the form container and the progress bar, and keeps the running AnimatorSet
 * in a field so that a newer state change cancels an older fade.
 */
package com.dorlazo.dora.presentation.findCommunity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;

import com.dorlazo.dora.R;
import com.dorlazo.dora.di.AppComponent;
import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.domain.Resource;
import com.dorlazo.dora.presentation.base.InjectedActivity;
import com.dorlazo.dora.presentation.login.LoginActivity;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

public final class FindCommunityActivity extends InjectedActivity {
    /**
     * Public so FindCommunityActivity_MembersInjector can assign it directly; it must be set
     * before setupViewModel hands it to ViewModelProviders.
     */
    @Inject public ViewModelFactory viewModelFactory;

    private FindCommunityViewModel viewModel;
    private AnimatorSet animatorSet;

    @Override
    public void doInjection(AppComponent component) {
        // Fills the @Inject fields of this activity, including viewModelFactory, which
        // setupViewModel depends on.
        component.inject(this);
    }

    public final ViewModelFactory getViewModelFactory() {
        return viewModelFactory;
    }

    public final void setViewModelFactory(ViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because setupViewModel, setListeners and isLoading all
        // look views up with findViewById.
        setContentView(R.layout.activity_find_community);

        setupViewModel();
        setListeners();
        // Starts from the idle state: the form fades to full opacity and the progress bar to zero,
        // each from whatever alpha it has now.
        isLoading(false);
    }

    private void setupViewModel() {
       viewModel = ViewModelProviders.of(this, viewModelFactory).get(FindCommunityViewModel.class);
       // The lambda serves as the LifecycleOwner, so the observer follows this activity's
       // lifecycle.
       viewModel.getData().observe(() -> getLifecycle(), resource -> {
          // The LiveData can hold null, for example before any lookup has run, so null updates are
          // ignored.
          if (resource == null) return;

          // Every non-null state updates the animation, so SUCCESS and ERROR both turn loading
          // off.
          isLoading(resource.getStatus() == Resource.Status.LOADING);

          if (resource.getStatus() == Resource.Status.SUCCESS) {
              Intent intent = new Intent(FindCommunityActivity.this, LoginActivity.class);
              // LoginActivity is started on top, and this activity is not finished.
              startActivity(intent);
          } else if (resource.getStatus() == Resource.Status.ERROR) {
              String msg = resource.getMessage();
              if (msg == null) {
                  msg = "Unknown error";
              }

              snack(msg);
          }
       });
    }

    private void setListeners() {
        Button findButton = findViewById(R.id.find_button);
        findButton.setOnClickListener(v -> {
            // The name is read when the button is clicked and passed as is, so an empty field
            // still triggers a lookup.
            viewModel.findCommunity(((EditText) findViewById(R.id.name)).getText().toString());
        });

        ImageView close = findViewById(R.id.close);
        close.setOnClickListener(x -> onNavigateUp());
    }

    private void isLoading(boolean isLoading) {
        // Cancels an unfinished fade so that two sets never animate the same views at once.
        if (animatorSet != null) animatorSet.cancel();

        View inView;
        View outView;

        if (isLoading) {
            inView = findViewById(R.id.progress_bar);
            outView = findViewById(R.id.container);
        } else {
            inView = findViewById(R.id.container);
            outView = findViewById(R.id.progress_bar);
        }

        // Starting from the current alpha lets an interrupted fade carry on from where it stopped
        // instead of jumping.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(inView, "alpha", inView.getAlpha(), 1);
        fadeIn.setDuration(220);

        // The progress bar disappears completely; the form only dims.
        float outAlpha = outView == findViewById(R.id.progress_bar) ? 0 : .3f;
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(outView, "alpha", outView.getAlpha(), outAlpha);
        fadeOut.setDuration(190);

        AnimatorSet set = new AnimatorSet();
        // The fade-out runs first and the fade-in only after it, so a switch takes 190 + 220 = 410
        // ms; with isLoading true, the container drops to 0.3 and then the progress bar rises to
        // 1.
        set.play(fadeIn).after(fadeOut);

        animatorSet = set;
        animatorSet.start();
    }

    private void snack(String msg) {
        Snackbar.make(findViewById(R.id.root), msg, Snackbar.LENGTH_LONG).show();
    }
}
