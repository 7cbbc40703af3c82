/*
 * Turns the shared onboarding view model's invite-check result into screen state: a fading
 * progress bar, an animated swap of the copy text, and a submit button whose click target depends
 * on the result. The injected factory must be in place before onViewCreated, which runs
 * setupViewModel and then setupView. setupView gives the button a default listener, and a later
 * SUCCESS or ERROR result replaces it. progressAnimator and textAnimator keep the running
 * animation so that each new call cancels the previous one before it starts.
 */
package com.dorlazo.dora.presentation.onboarding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import androidx.fragment.app.FragmentActivity;

import com.dorlazo.dora.R;
import com.dorlazo.dora.databinding.FragmentInviteCheckBinding;
import com.dorlazo.dora.di.AppComponent;
import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.domain.Resource;
import com.dorlazo.dora.domain.gateway.RegistrationRepo;
import com.dorlazo.dora.presentation.base.InjectedFragment;
import com.dorlazo.dora.presentation.findCommunity.FindCommunityActivity;
import com.dorlazo.dora.presentation.login.LoginActivity;
import com.dorlazo.dora.presentation.smsInvites.CreateAccountActivity;
import com.dorlazo.dora.presentation.tos.ToSPrivacyActivity;
import com.dorlazo.dora.presentation.util.GlideApp;

import kotlin.jvm.internal.Ref.BooleanRef;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * Shows the result of checking an invite and sends the user on to the matching next step.
 */
public final class InviteCheckFragment extends InjectedFragment {
  /**
   * Filled by doInjection and read by setupViewModel, so it must be set before the view is
   * created.
   */
  @Inject public ViewModelFactory viewModelFactory;
  OnboardingViewModel viewModel;
  private FragmentInviteCheckBinding binding;

  /**
   * Kept so that showProgress and hideProgress can cancel each other's fade before starting their
   * own.
   */
  private AnimatorSet progressAnimator;
  private AnimatorSet textAnimator;

  public final ViewModelFactory getViewModelFactory() {
    return this.viewModelFactory;
  }

  public final void setViewModelFactory(ViewModelFactory viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Injection puts the factory into viewModelFactory here, and setupViewModel depends on that
   * field.
   */
  public void doInjection(AppComponent component) {
    component.inject(this);
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.getArguments();
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned root view itself.
    ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_invite_check, container, false);
    this.binding = (FragmentInviteCheckBinding)inflated;

    return this.binding.getRoot();
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.setupViewModel();
    this.setupView();
  }

  private final void setupViewModel() {
    FragmentActivity activity = this.requireActivity();
    ViewModelFactory factory = this.viewModelFactory;

    // Scoping to the activity makes every fragment in it that asks for OnboardingViewModel get the
    // same instance, and therefore the same invite data.
    ViewModel model = ViewModelProviders.of(activity, factory).get(OnboardingViewModel.class);
    this.viewModel = (OnboardingViewModel)model;

    // Observation follows the view's lifecycle; the handler still calls
    // getView() through the fragment.
    this.viewModel.getInviteData().observe(new LifecycleOwner() {
      public Lifecycle getLifecycle() {
        return InviteCheckFragment.this.getViewLifecycleOwner().getLifecycle();
      }
    }, new Observer<Resource<RegistrationRepo.InviteCheckResult>>() {
      public final void onChanged(Resource<RegistrationRepo.InviteCheckResult> resource) {
        // A null resource is ignored and the screen keeps whatever state it had.
        if (resource != null) {
          switch(resource.getStatus()) {
          case SUCCESS:
            // Progress is hidden before the data check. With null data the handler returns with
            // the bar fading out, but the text and button stay as they were, for example still
            // invisible after LOADING.
            InviteCheckFragment.this.hideProgress();
            View fragmentView = InviteCheckFragment.this.getView();
            // Captured final so that the click listeners read the invite when clicked.
            final RegistrationRepo.InviteCheckResult data = resource.getData();
            if(data == null) {
              return;
            }
            // Each known case sets its own text and listener. The default case keeps the listener
            // already on the button, which is setupView's one unless an earlier result replaced
            // it.
            switch(data.getNext()) {
            case REGISTER:
              InviteCheckFragment.this.changeText(R.string.check_invite_text_good);
              ((Button)fragmentView.findViewById(R.id.submit)).setOnClickListener((new OnClickListener(){
                public final void onClick(View it) {
                  // Passes false and the invite to the ToS/privacy screen's intent factory.
                  InviteCheckFragment.this.startActivity(ToSPrivacyActivity.Companion_2.createIntent(InviteCheckFragment.this.requireContext(), false, data.getInvite()));
                }
              }));
              break;
            case LOGIN:
              InviteCheckFragment.this.changeText(R.string.check_invite_text_login);
              ((Button)fragmentView.findViewById(R.id.submit)).setOnClickListener((new OnClickListener(){
                public final void onClick(View it) {
                  InviteCheckFragment.this.startActivity(new Intent(InviteCheckFragment.this.requireContext(), LoginActivity.class));
                }
              }));
              break;
            case EXPIRED:
              InviteCheckFragment.this.changeText(R.string.check_invite_text_expired);
              ((Button)fragmentView.findViewById(R.id.submit)).setOnClickListener((new OnClickListener(){
                public final void onClick(View it) {
                  InviteCheckFragment.this.startActivity(new Intent(InviteCheckFragment.this.requireContext(), FindCommunityActivity.class));
                }
              }));
              break;
            case INVALID:
              InviteCheckFragment.this.changeText(R.string.check_invite_text_invalid);
              ((Button)InviteCheckFragment.this.getView().findViewById(R.id.submit)).setOnClickListener(
                  new OnClickListener() {
                    public final void onClick(View it) {
                      InviteCheckFragment.this.startActivity(new Intent(InviteCheckFragment.this.requireContext(), FindCommunityActivity.class));
                    }
                  });
              break;
            case SMS_ALREADY_EXISTING:
              InviteCheckFragment.this.changeText(R.string.check_invite_sms_already_registered);
              ((Button)InviteCheckFragment.this.getView().findViewById(R.id.submit)).setOnClickListener(
                  new OnClickListener() {
                    public final void onClick(View it) {
                      // Passes the invite and true to the account-creation intent factory.
                      InviteCheckFragment.this.startActivity(CreateAccountActivity.Companion.createIntent(InviteCheckFragment.this.requireContext(), data.getInvite(), true));
                    }
                  });
              break;
            case ALREADY_ACTIVATED:
              InviteCheckFragment.this.changeText(R.string.check_invite_text_already_activated);
              ((Button)InviteCheckFragment.this.getView().findViewById(R.id.submit)).setOnClickListener(
                  new OnClickListener() {
                    public final void onClick(View it) {
                      InviteCheckFragment.this.startActivity(new Intent(InviteCheckFragment.this.requireContext(), LoginActivity.class));
                    }
                  });
              break;
            default:
              break;
            }
            ((Button)fragmentView.findViewById(R.id.submit)).setText(R.string.check_invite_continue);
            Button buttonSubmit = (Button)InviteCheckFragment.this.getView().findViewById(R.id.submit);
            buttonSubmit.setVisibility(View.VISIBLE);
            break;
          case LOADING:
            InviteCheckFragment.this.showProgress();
            InviteCheckFragment.this.changeText(R.string.check_invite_text_checking);
            buttonSubmit = (Button)InviteCheckFragment.this.getView().findViewById(R.id.submit);
            // INVISIBLE, so the button keeps its layout space while hidden.
            buttonSubmit.setVisibility(View.INVISIBLE);
            break;
          case ERROR:
            InviteCheckFragment.this.hideProgress();
            InviteCheckFragment.this.changeText(R.string.check_invite_text_bad);
            ((Button)InviteCheckFragment.this.getView().findViewById(R.id.submit)).setText(R.string.try_again);
            buttonSubmit = (Button)InviteCheckFragment.this.getView().findViewById(R.id.submit);
            buttonSubmit.setVisibility(View.VISIBLE);
            ((Button)InviteCheckFragment.this.getView().findViewById(R.id.submit)).setOnClickListener(new OnClickListener() {
              public final void onClick(View it) {
                  InviteCheckFragment.this.viewModel.retryInvite();
              }
            });
          }
        }

      }
    });
  }

  private final void setupView() {
    // Loads the onboarding image with centerInside scaling into the binding's image view.
    GlideApp.with(this).load(R.drawable.onboarding_4).centerInside().into(this.binding.onboardingImage);
    // Default target, in place until an invite result sets a different listener.
    this.binding.submit.setOnClickListener(new OnClickListener() {
      public final void onClick(View it) {
        InviteCheckFragment.this.startActivity(new Intent(InviteCheckFragment.this.requireContext(), FindCommunityActivity.class));
      }
    });
  }

  /**
   * Fades the copy out, swaps the string, then fades it back in. Timeline from start: alpha and
   * translationY run to 0 and 50px over 0–195 ms. At 195 ms the text is set and the slide from 50
   * back to 0 runs to 420 ms. The alpha rise from 0 to 1 waits its 100 ms delay, so it runs from
   * 295 to 520 ms.
   */
  final void changeText(final int resId) {
    AnimatorSet runningAnimator = this.textAnimator;
    if (runningAnimator != null) {
      // Cancelling leaves the view at its mid-animation alpha and offset, which is why the out
      // animators start from the current values instead of 1 and 0.
      runningAnimator.cancel();
    }

    TextView outAlphaView = this.binding.onboardingCopy;
    float[] outAlphaValues = new float[]{outAlphaView.getAlpha(), 0.0F};
    ObjectAnimator outAlphaAnimator = ObjectAnimator.ofFloat(outAlphaView, "alpha", outAlphaValues);
    final TextView outTranslationView = this.binding.onboardingCopy;
    float[] outTranslationValues = new float[]{outTranslationView.getTranslationY(), 50.0F};
    ObjectAnimator outTranslationAnimator = ObjectAnimator.ofFloat(outTranslationView, "translationY", outTranslationValues);
    AnimatorSet outAnimatorSet = new AnimatorSet();
    outAnimatorSet.playTogether(new Animator[]{outAlphaAnimator, outTranslationAnimator});
    outAnimatorSet.setDuration(195L);
    // The text is swapped only once, after the copy has faded out.
    final BooleanRef textSet = new BooleanRef();
    textSet.element = false;
    // The 0-to-0 animator exists only for its update callback. Its first frame, at the moment the
    // out set ends, sets the text, and textSet stops the later frames from setting it again.
    ValueAnimator setTextAnimator = ValueAnimator.ofFloat(0.0F, 0.0F);
    setTextAnimator.addUpdateListener((new ValueAnimator.AnimatorUpdateListener() {
      public final void onAnimationUpdate(ValueAnimator it) {
        if (!textSet.element) {
          TextView copyView = InviteCheckFragment.this.binding.onboardingCopy;
          copyView.setText(resId);
          textSet.element = true;
        }

      }
    }));
    TextView inView = this.binding.onboardingCopy;
    float[] inAlphaValues = new float[]{0.0F, 1.0F};
    ObjectAnimator inAlphaAnimator = ObjectAnimator.ofFloat(inView, "alpha", inAlphaValues);
    inView = this.binding.onboardingCopy;
    float[] inTranslationValues = new float[]{50.0F, 0.0F};
    ObjectAnimator inTranslationAnimator = ObjectAnimator.ofFloat(inView, "translationY", inTranslationValues);
    AnimatorSet inAnimatorSet = new AnimatorSet();
    inAnimatorSet.playTogether(new Animator[]{inAlphaAnimator, inTranslationAnimator});
    inAnimatorSet.setDuration(225L);
    // Set after the set's duration and only on the alpha animator, so the text starts moving
    // before it starts to appear.
    inAlphaAnimator.setStartDelay(100L);
    AnimatorSet textAnimatorSet = new AnimatorSet();
    // The in set and the text setter start together once the out set has finished.
    textAnimatorSet.play(inAnimatorSet).with(setTextAnimator).after(outAnimatorSet);
    this.textAnimator = textAnimatorSet;
    AnimatorSet currentAnimator = this.textAnimator;
    currentAnimator.start();
  }

  /**
   * Fades the progress bar from its current alpha to 1 over 225 ms. For example, a hide cancelled
   * at alpha 0.4 resumes from 0.4.
   */
  final void showProgress() {
    AnimatorSet animatorSet = this.progressAnimator;
    if (this.progressAnimator != null) {
      // The cancel must come before the VISIBLE call. Cancelling a running hide fires its end
      // listener, which sets the bar to GONE, and setting VISIBLE afterwards undoes that.
      animatorSet.cancel();
    }

    ProgressBar oProgressBar = (ProgressBar)this.getView().findViewById(R.id.progress_bar);
    // Needed because a finished hideProgress leaves the bar GONE, and an alpha change alone would
    // not show it.
    oProgressBar.setVisibility(View.VISIBLE);
    ProgressBar progressBar = (ProgressBar)this.getView().findViewById(R.id.progress_bar);
    float[] alphaValues = new float[]{((ProgressBar)this.getView().findViewById(R.id.progress_bar)).getAlpha(), 1.0F};
    ObjectAnimator oAni = ObjectAnimator.ofFloat(progressBar, "alpha", alphaValues);
    oAni.setDuration(225L);
    this.progressAnimator = new AnimatorSet();
    animatorSet = this.progressAnimator;
    animatorSet.play(oAni);
    animatorSet = this.progressAnimator;
    animatorSet.start();
  }

  /**
   * Fades the bar from its current alpha to 0 over 195 ms, then sets it GONE once the fade ends or
   * is cancelled.
   */
  final void hideProgress() {
    AnimatorSet animatorSet = this.progressAnimator;
    if (this.progressAnimator != null) {
      animatorSet.cancel();
    }

    ProgressBar progressBar = (ProgressBar)this.getView().findViewById(R.id.progress_bar);
    float[] alphaValues = new float[]{((ProgressBar)this.getView().findViewById(R.id.progress_bar)).getAlpha(), 0.0F};
    final ObjectAnimator oAni = ObjectAnimator.ofFloat(progressBar, "alpha", alphaValues);
    oAni.setDuration(195L);
    oAni.addListener((new AnimatorListenerAdapter() {
      // Held weakly so the listener does not keep the view alive. If the bar has been collected,
      // the end callback skips the visibility change.
      private final WeakReference<ProgressBar> progressBar;

      public void onAnimationEnd(Animator animation) {
        // Removed on first call so the listener acts only once for this animator.
        oAni.removeListener(this);
        ProgressBar bar = this.progressBar.get();
        if (bar != null) {
          bar.setVisibility(View.GONE);
        }

      }

      {
          // Runs when the listener is created, while the fragment's view still exists, so
          // getView() returns the same bar being animated.
          ProgressBar bar = (ProgressBar)InviteCheckFragment.this.getView().findViewById(R.id.progress_bar);
          this.progressBar = new WeakReference<>(bar);
      }
    }));
    // A new set replaces the cancelled one, so the next show or hide call cancels this fade.
    this.progressAnimator = new AnimatorSet();
    animatorSet = this.progressAnimator;
    animatorSet.play(oAni);
    animatorSet = this.progressAnimator;
    animatorSet.start();
  }
}
