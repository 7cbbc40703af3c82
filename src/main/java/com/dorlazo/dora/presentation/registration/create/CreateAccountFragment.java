/*
 * Runs the create-account step of registration, where the user enters a password, signs in through
 * SSO or closes the screen. State lives in a RegistrationViewModel scoped to the host activity, so
 * the RegistrationVO, invitation result and account are shared with the other registration steps.
 * onViewCreated runs its setup in a set order: loading off, view model and observers, SSO buttons,
 * click listeners, then init and the CREATE page step. The invitation observer drives the loading
 * fade and error snackbar, and the account observer picks the password rules the text watcher
 * applies. Next copies the password into the VO and sets the page step to COMPLETE.
 */
package com.dorlazo.dora.presentation.registration.create;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.dorlazo.dora.R;
import com.dorlazo.dora.databinding.FragmentCreateAccountBinding;
import com.dorlazo.dora.di.AppComponent;
import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.domain.Resource;
import com.dorlazo.dora.domain.entity.Account;
import com.dorlazo.dora.presentation.base.InjectedFragment;
import com.dorlazo.dora.presentation.customView.SsoUtil;
import com.dorlazo.dora.presentation.registration.RegistrationVO;
import com.dorlazo.dora.presentation.registration.RegistrationViewModel;
import com.dorlazo.dora.presentation.util.DefaultTextWatcher;
import com.dorlazo.dora.presentation.util.PasswordKt;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

public final class CreateAccountFragment extends InjectedFragment {
    /**
     * Argument key under which createInstance stores the email in the fragment's arguments bundle.
     */
    private static final String KEY_EMAIL = "key_email";

    /**
     * Assigned in onCreateView; every other method reads it, so they only work once the view
     * exists.
     */
    private FragmentCreateAccountBinding binding;
    private RegistrationViewModel viewModel;
    /**
     * The running loading fade, kept so the next setLoading can cancel it before starting its own.
     */
    private AnimatorSet animatorSet;
    /**
     * The watcher currently attached to the password field, kept so it can be removed before a new
     * one is added.
     */
    private DefaultTextWatcher passwordWatcher;

    /**
     * Public so the members injector can assign it; doInjection fills it through component.inject.
     */
    public ViewModelFactory viewModelFactory;

    public static final Companion Companion = new Companion();


    public static final class Companion {
        private Companion() {
        }

        public CreateAccountFragment createInstance(String email) {
            // A null email throws here, before any fragment is built.
            Intrinsics.checkParameterIsNotNull(email, "email");

            CreateAccountFragment fragment = new CreateAccountFragment();
            Bundle args = new Bundle();
            args.putString(KEY_EMAIL, email);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToParent is false because the fragment returns the root and the fragment manager
        // attaches it.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_account, container, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(…ccount, container, false)");
        this.binding = (FragmentCreateAccountBinding) binding;
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Needs only the binding, so it runs before the view model exists; the content fades to
        // full opacity and the progress bar to 0.
        setLoading(false);
        setupViewModel();
        // Must follow setupViewModel, because it reads voData and the active SSO endpoints from
        // the view model.
        setupSsoButtons();
        setupListeners();
        viewModel.init();
        viewModel.getPageStep().setValue(RegistrationViewModel.RegistrationStep.CREATE);
    }

    @Override
    public void doInjection(AppComponent component) {
        Intrinsics.checkParameterIsNotNull(component, "component");
        component.inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Every result is passed to SsoUtil with its request and result codes; it is skipped
            // while the fragment is detached.
            SsoUtil.INSTANCE.handleSsoResult(activity, requestCode, resultCode, intent);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void setupViewModel() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // Throws when the fragment is detached, so this setup only works while the fragment is
            // attached to an activity.
            Intrinsics.throwNpe();
        }

        // Scoping to the activity returns the same RegistrationViewModel to every fragment in it,
        // which is how the steps share the VO and page step.
        ViewModel viewModel = ViewModelProviders.of(activity, viewModelFactory).get(RegistrationViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…ionViewModel::class.java)");
        this.viewModel = (RegistrationViewModel) viewModel;

        // The observers follow the view's lifecycle, not the fragment's.
        final Lifecycle viewLifecycle = getViewLifecycleOwner().getLifecycle();
        this.viewModel.getVoData().observe(new LifecycleOwner() {
            public final Lifecycle getLifecycle() {
                return viewLifecycle;
            }
        }, (Observer) (new Observer<RegistrationVO>() {
            public final void onChanged(RegistrationVO vo) {
                // Each VO change rebinds the layout; the password watcher posts the VO on every
                // keystroke, so typing also triggers this.
                binding.setVo(vo);
            }
        }));
        
        this.viewModel.getInvitationData().observe(new LifecycleOwner() {
            public final Lifecycle getLifecycle() {
                return viewLifecycle;
            }
        }, (Observer) (new Observer<Resource<Void>>() {
            public final void onChanged(Resource<Void> resource) {
                if (resource != null) {
                    if (resource.getStatus() == Resource.Status.ERROR && resource.getMessage() != null) {
                        Snackbar.make(binding.getRoot(), resource.getMessage().toString(), Snackbar.LENGTH_LONG).show();
                        // Resetting to null stops LiveData from delivering the same error, and
                        // showing the snackbar again, when a new view observes it; the null check
                        // above then ignores the reset.
                        CreateAccountFragment.this.viewModel.getInvitationData().setValue(null);
                    } else if (resource.getStatus() == Resource.Status.SUCCESS) {
                        // A successful invitation moves focus to the password field.
                        binding.pass.requestFocus();
                    }
                    // LOADING shows the progress bar; any other status shows the content again.
                    setLoading(resource.getStatus() == Resource.Status.LOADING);
                }
            }
        }));

        this.viewModel.getAccountData().observe(new LifecycleOwner() {
            public final Lifecycle getLifecycle() {
                return viewLifecycle;
            }
        }, (Observer) (new Observer<Account>() {
            public final void onChanged(Account account) {
                boolean strongPassword;
                // With no account yet, the normal password rules apply.
                if (account != null) {
                    strongPassword = account.getStrongPassword();
                } else {
                    strongPassword = false;
                }

                configurePasswordValidation(strongPassword);
            }
        }));
    }

    /**
     * Shows the hint for the chosen rule set. Each call replaces the text watcher on the password
     * field.
     */
    private void configurePasswordValidation(boolean strongPassword) {
        String passwordHint = strongPassword ? getString(R.string.strong_password_hint) : getString(R.string.normal_password_hint);
        Intrinsics.checkExpressionValueIsNotNull(passwordHint, strongPassword
                ? "getString(R.string.strong_password_hint)"
                : "getString(R.string.normal_password_hint)");

        TextView textView = binding.passwordHintText;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.passwordHintText");
        textView.setText(passwordHint);

        // Removing the old watcher stops it from still checking against the previous
        // strongPassword value alongside the new one.
        if (passwordWatcher != null) {
            binding.pass.removeTextChangedListener(passwordWatcher);
        }
        passwordWatcher = new DefaultTextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The VO is read on each keystroke rather than captured, so it reflects updates
                // from other steps.
                RegistrationVO value = (RegistrationVO) viewModel.getVoData().getValue();

                EditText pass = binding.pass;
                Intrinsics.checkExpressionValueIsNotNull(pass, "this@CreateAccountFragment.binding.pass");
                // The getError check below reads whatever error state the field has after this
                // call.
                PasswordKt.validatePassword(pass, strongPassword);

                pass = binding.pass;
                Intrinsics.checkExpressionValueIsNotNull(pass, "this@CreateAccountFragment.binding.pass");
                // Only an error-free password is stored; failing input stores "" so the VO never
                // keeps a password that broke the current rules.
                if (pass.getError() == null) {
                    if (value != null) {
                        value.setPass(String.valueOf(s));
                    }
                } else {
                    if (value != null) {
                        value.setPass("");
                    }
                }

                pass = binding.pass;
                Intrinsics.checkExpressionValueIsNotNull(pass, "this@CreateAccountFragment.binding.pass");
                // A blank field shows no error; both branches above have already stored "" for it.
                if (Intrinsics.areEqual(pass.getText().toString(), "")) {
                    pass = binding.pass;
                    Intrinsics.checkExpressionValueIsNotNull(pass, "this@CreateAccountFragment.binding.pass");
                    pass.setError(null);
                }

                // Posting the VO notifies voData observers, which rebinds the layout.
                viewModel.getVoData().setValue(value);
            }
        };
        binding.pass.addTextChangedListener(passwordWatcher);
    }

    private void setLoading(boolean isLoading) {
        binding.setIsLoading(isLoading);
        // While loading, the content is dimmed to 0.3 rather than hidden; when loading ends, the
        // progress bar fades to 0.
        float alpha = isLoading ? 0.3F : 0.0F;

        View fromView;
        if (isLoading) {
            fromView = binding.container;
            Intrinsics.checkExpressionValueIsNotNull(fromView, "this.binding.container");
        } else {
            fromView = binding.progressBar;
            Intrinsics.checkExpressionValueIsNotNull(fromView, "this.binding.progressBar");
        }

        View toView;
        if (isLoading) {
            toView = binding.progressBar;
            Intrinsics.checkExpressionValueIsNotNull(toView, "this.binding.progressBar");
        } else {
            toView = binding.container;
            Intrinsics.checkExpressionValueIsNotNull(toView, "this.binding.container");
        }

        // Fade the current view out first, then fade the other one in.
        ObjectAnimator fromViewAnimator = ObjectAnimator.ofFloat(fromView, "alpha", fromView.getAlpha(), alpha);
        // Example for isLoading true: the content fades from its current alpha to 0.3 over 190 ms,
        // then the progress bar fades to 1 over 225 ms, 415 ms in all.
        fromViewAnimator.setDuration(190L);

        ObjectAnimator toViewAnimator = ObjectAnimator.ofFloat(toView, "alpha", toView.getAlpha(), 1.0F);
        toViewAnimator.setDuration(225L);

        if (animatorSet != null) {
            // Cancelling stops two fades from animating the same alpha values at once when loading
            // flips quickly.
            animatorSet.cancel();
        }

        AnimatorSet set = new AnimatorSet();
        // after makes the two fades run one after the other rather than together.
        set.play(toViewAnimator).after(fromViewAnimator);
        animatorSet = set;
        animatorSet.start();
    }

    private void setupListeners() {
        binding.close.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Close goes through the activity's back handling; it does nothing once the
                // fragment is detached.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                RegistrationVO value = (RegistrationVO) viewModel.getVoData().getValue();
                if (value == null) {
                    // A missing VO is replaced, so Next always posts a non-null VO.
                    value = new RegistrationVO();
                }

                Intrinsics.checkExpressionValueIsNotNull(value, "this.viewModel.voData.value ?: RegistrationVO()");

                EditText pass = binding.pass;
                Intrinsics.checkExpressionValueIsNotNull(pass, "this.binding.pass");
                // The field's text is read at click time.
                value.setPass(pass.getText().toString());

                viewModel.getVoData().setValue(value);
                // The VO is written before the step changes, so whatever reacts to COMPLETE
                // already finds the password in it.
                viewModel.getPageStep().setValue(RegistrationViewModel.RegistrationStep.COMPLETE);
            }
        });
    }

    private void setupSsoButtons() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            RegistrationVO value = (RegistrationVO) viewModel.getVoData().getValue();
            // This fragment is passed in, and its onActivityResult forwards results to SsoUtil;
            // the invite code is null until a VO exists.
            SsoUtil.INSTANCE.setupSsoButtons(activity, binding.ssoButtons, viewModel.getActiveSsoEndpoints(), this, value != null ? value.getInviteCode() : null);
        }
    }

    public final ViewModelFactory getViewModelFactory() {
        ViewModelFactory factory = this.viewModelFactory;
        if (factory == null) {
            // Throws when read before injection has assigned the factory.
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }
        return factory;
    }

    public final void setViewModelFactory(ViewModelFactory viewModelFactory) {
        // A null factory is rejected.
        Intrinsics.checkParameterIsNotNull(viewModelFactory, "<set-?>");
        this.viewModelFactory = viewModelFactory;
    }
}
