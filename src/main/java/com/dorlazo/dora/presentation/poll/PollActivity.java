/*
 * Hosts a poll as a sequence of pages: one fragment per question, followed by a submit page, all
 * driven by PollViewModel. onCreate binds the layout, sets up the toolbar and registers LiveData
 * observers. It then wires the previous and next toolbar arrows and starts the view model with the
 * key passed in the launching Intent. A change to the current page index swaps the fragment in
 * poll_container and refreshes the toolbar. Other events fade a loading overlay, open HomeActivity
 * and finish once the poll is submitted, or finish with a toast when the poll has no questions.
 */
package com.dorlazo.dora.presentation.poll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.dorlazo.dora.R;
import com.dorlazo.dora.databinding.ActivityPollBinding;
import com.dorlazo.dora.di.AppComponent;
import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.presentation.base.InjectedActivity;
import com.dorlazo.dora.presentation.home.HomeActivity;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import java.util.List;

public final class PollActivity extends InjectedActivity {
    /**
     * Intent extra key shared by createIntent, which writes it, and onCreate, which reads it back.
     */
    private static final String EXTRA_MISSION_BCKEY = "missionBckey";

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(final kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Both arguments must be non-null or Intrinsics throws. onCreate later requires this extra
         * to be present.
         */
        public final Intent createIntent(final Context context, final String bckey) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(bckey, "bckey");
            final Intent intent = new Intent(context, PollActivity.class);
            intent.putExtra(EXTRA_MISSION_BCKEY, bckey);
            return intent;
        }
    }

    private PollViewModel viewModel;
    /**
     * Public so it can be assigned by injection or through setViewModelFactory. It must be set
     * before onCreate reaches setupViewModel, or an UninitializedPropertyAccessException is
     * thrown.
     */
    public ViewModelFactory viewModelFactory;
    private ActivityPollBinding binding;
    /**
     * The running loading fade, kept so that a later setLoading call can cancel it before starting
     * its own.
     */
    private AnimatorSet loadingAnimator;

    /**
     * Obtains PollViewModel from the injected factory and subscribes to five of its LiveData
     * streams. Each observer is tied to this activity's lifecycle through a small LifecycleOwner
     * that forwards to getLifecycle(). Updates therefore arrive only while the activity is
     * started, and they stop once it is destroyed.
     */
    private void setupViewModel() {
        final ViewModelFactory viewModelFactory = this.viewModelFactory;

        if (viewModelFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }

        // ViewModelProviders returns the same PollViewModel instance for this activity across
        // configuration changes, so the poll data and page index outlive a recreation.
        final ViewModel viewModel1 = ViewModelProviders.of(this, viewModelFactory)
                .get(PollViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel1, "ViewModelProviders.of(th…ollViewModel::class.java)");
        this.viewModel = (PollViewModel) viewModel1;

        final PollViewModel viewModel = this.viewModel;

        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        final LifecycleOwner it = new LifecycleOwner() {
            @Override
            public final Lifecycle getLifecycle() {
                return PollActivity.this.getLifecycle();
            }
        };
        viewModel.getCurrentPageIndex().observe(it, new Observer<Integer>() {
            @Override
            public final void onChanged(final Integer integer) {
                // A null page index is ignored rather than unboxed.
                if (integer != null) {
                    final int pageIndex = integer;
                    PollActivity.this.updatePage(pageIndex);
                }
            }
        });

        final PollViewModel viewModel2 = this.viewModel;

        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        final LifecycleOwner it2 = new LifecycleOwner() {
            @Override
            public final Lifecycle getLifecycle() {
                return PollActivity.this.getLifecycle();
            }
        };
        viewModel2.getUpdateToolbarEvent().observe(it2, new Observer<Unit>() {
            @Override
            public final void onChanged(final Unit unit) {
                PollActivity.this.updateToolbarState();
            }
        });

        final PollViewModel viewModel3 = this.viewModel;

        if (viewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        final LifecycleOwner it3 = new LifecycleOwner() {
            @Override
            public final Lifecycle getLifecycle() {
                return PollActivity.this.getLifecycle();
            }
        };
        viewModel3.getSubmittedEvent().observe(it3, new Observer<Boolean>() {
            @Override
            public final void onChanged(final Boolean value) {
                // Submission leaves the poll: HomeActivity is started with the submitted action,
                // and this activity finishes and drops out of the back stack.
                final Intent intent = HomeActivity.Companion.buildCompleteMissionIntent(PollActivity.this, "action::submitted");
                PollActivity.this.startActivity(intent);
                PollActivity.this.finish();
            }

        });

        final PollViewModel viewModel4 = this.viewModel;

        if (viewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        final LifecycleOwner it4 = new LifecycleOwner() {
            @Override
            public final Lifecycle getLifecycle() {
                return PollActivity.this.getLifecycle();
            }
        };
        viewModel4.getLoadingData().observe(it4, new Observer<Boolean>() {
            @Override
            public final void onChanged(final Boolean value) {
                // A null loading value is treated as not loading.
                final boolean loading = value != null ? value : false;
                PollActivity.this.setLoading(loading);
            }
        });

        final PollViewModel viewModel5 = this.viewModel;
        if (viewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        final LifecycleOwner it5 = new LifecycleOwner() {
            @Override
            public final Lifecycle getLifecycle() {
                return PollActivity.this.getLifecycle();
            }
        };
        viewModel5.getNoQuestionsEvent().observe(it5, new Observer<Boolean>() {
            @Override
            public final void onChanged(final Boolean value) {
                Toast.makeText(PollActivity.this, R.string.poll_error_no_questions, Toast.LENGTH_LONG)
                        .show();
                PollActivity.this.finish();
            }
        });
    }

    /**
     * Chooses the fragment for a page and shows it. With n questions, questionIndexRange is 0..n
     * inclusive and allQuestionsRange is 0..n-1. Indices below n therefore get a question fragment
     * and index n gets the submit page. With 3 questions, page 1 shows the second question and
     * page 3 shows SubmitPollFragment. Page 4 or -1 changes nothing, the toolbar included.
     */
    private void updatePage(final int pageIndex) {
        final PollViewModel viewModel = this.viewModel;

        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        final List<PollViewObject> questions = viewModel.getPollData()
                .getValue();

        // Nothing can be shown until the poll data has loaded.
        if (questions == null) {
            return;
        }

        final int starterSize = 0;
        final int size = questions.size();
        final IntRange questionIndexRange = new IntRange(starterSize, size);
        final int first = 0;
        final int last = questions.size();
        final IntRange allQuestionsRange = RangesKt.until(first, last);

        Fragment fragment = null;
        if (questionIndexRange.contains(pageIndex)) {
            if (allQuestionsRange.contains(pageIndex)) {
                final PollViewObject question = questions.get(pageIndex);

                // Only CHOICE and TEXT have a fragment; any other type throws
                // NoWhenBranchMatchedException.
                switch (question.getType()) {
                    case CHOICE:
                        fragment = new ChoicePollQuestionFragment();
                        break;

                    case TEXT:
                        fragment = new TextPollQuestionFragment();
                        break;

                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }

                // The question reaches the fragment as a Parcelable argument under the key
                // "question".
                final Bundle bundle = new Bundle();
                bundle.putParcelable("question", question);
                fragment.setArguments(bundle);
            } else {
                fragment = new SubmitPollFragment();
            }
        }

        if (fragment != null) {
            {
                // Hides the soft keyboard of whichever view has focus before the swap, so a
                // keyboard opened on a text question does not stay over the next page.
                final View view = getCurrentFocus();

                if (view != null) {
                    final InputMethodManager inputManager = (InputMethodManager) ContextCompat
                            .getSystemService(
                                    this, InputMethodManager.class);

                    if (inputManager != null) {
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }

            // The tag is unique per page index, for example "poll-fragment-#2".
            final String tag = "poll-fragment-#" + pageIndex;

            // If a fragment with this page's tag is already attached, the existing one is kept
            // with its state and the fragment created above is dropped. This happens when the same
            // index is emitted again or fragments were restored after recreation.
            if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
                final Fragment fragment1 = fragment;

                final FragmentManager fm = getSupportFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(fm, "supportFragmentManager");
                final FragmentTransaction transaction = fm.beginTransaction();
                Intrinsics.checkExpressionValueIsNotNull(transaction, "transaction");
                transaction.replace(R.id.poll_container, fragment1, tag);

                // commit() is asynchronous, so the swap takes effect on a later pass of the main
                // thread.
                transaction.commit();
            }

            // The toolbar is refreshed even when an existing fragment was kept.
            updateToolbarState();
        }
    }

    /**
     * The arrows only ask the view model to change page, and the resulting index change reaches
     * updatePage through the observer. Whether an arrow reacts to touches is decided by the
     * clickable flag that updateToolbarState sets.
     */
    private void attachListeners() {
        final ActivityPollBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        final TextView textView = binding.previousQuestion;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                PollActivity.this.viewModel.moveToPreviousPage();
            }
        });

        final ActivityPollBinding binding2 = this.binding;

        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        final TextView textView2 = binding2.nextQuestion;
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                PollActivity.this.viewModel.moveToNextPage();
            }
        });
    }

    /**
     * Refreshes the page label and the state of the previous and next arrows from the current poll
     * data and page index. A missing index becomes -1, which matches neither range, so the label
     * stays as it was. Previous is then disabled, while next stays enabled because -1 is below the
     * question count and a missing question counts as viewed.
     */
    private void updateToolbarState() {
        final PollViewModel viewModel = this.viewModel;

        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        final List<PollViewObject> questions = viewModel.getPollData()
                .getValue();

        if (questions == null) {
            return;
        }

        final PollViewModel viewModel2 = this.viewModel;

        int i;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        final Integer integer = viewModel2.getCurrentPageIndex()
                .getValue();

        if (integer == null) {
            i = -1;
        } else {
            i = integer;
        }
        final int pageIndex = i;

        final int first = 0;
        final int last = questions.size();
        final IntRange questionIndexRange = new IntRange(first, last);
        final int starterSize = 0;
        final int size = questions.size();
        final IntRange allQuestionsRange = RangesKt.until(starterSize, size);
        // These are the same two ranges as in updatePage. showIndex holds only for question pages,
        // and questionExists also holds for the submit page at index n.
        final boolean showIndex = allQuestionsRange.contains(pageIndex);
        final boolean questionExists = questionIndexRange.contains(pageIndex);

        if (questionExists) {
            if (showIndex) {
                final ActivityPollBinding binding = this.binding;

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                final TextView textView = binding.questionIndex;
                Intrinsics.checkExpressionValueIsNotNull(textView, "binding.questionIndex");
                // The label counts from one: page 1 of 3 questions passes 2 and 3 to
                // poll_question_heading, because allQuestionsRange.getLast() + 1 equals the
                // question count.
                textView.setText(
                        getString(
                                R.string.poll_question_heading, pageIndex + 1,
                                (int) (Object) allQuestionsRange.getLast() + 1
                        )
                );
                final ActivityPollBinding binding2 = this.binding;

                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                final TextView textView2 = binding2.questionIndex;
                Intrinsics.checkExpressionValueIsNotNull(textView2, "binding.questionIndex");
                textView2.setVisibility(View.VISIBLE);
            } else {
                // On the submit page the label is hidden but keeps its space.
                final ActivityPollBinding binding = this.binding;

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                final TextView textView = binding.questionIndex;
                Intrinsics.checkExpressionValueIsNotNull(textView, "binding.questionIndex");
                textView.setVisibility(View.INVISIBLE);
            }
        }

        // getOrNull returns null for the submit page or any out-of-range index, and such pages
        // count as viewed.
        final PollViewObject it3 = CollectionsKt.getOrNull(questions, pageIndex);

        boolean viewed;
        boolean hasNext;

        if (it3 != null) {
            viewed = it3.getViewed();
        } else {
            viewed = true;
        }

        final boolean hasPrevious = pageIndex > 0;

        // Next is enabled only before the submit page and only once the current question has been
        // viewed. With 3 questions, page 2 enables next once viewed, which leads to submit. Page 3
        // never enables it.
        if (pageIndex < questionIndexRange.getLast() && viewed) {
            hasNext = true;
        } else {
            hasNext = false;
        }

        int colorRes;

        // Enabled arrows are clickable and drawn in black_87; disabled ones are not clickable and
        // are drawn in black_12. setOnClickListener also makes a view clickable, so these flags
        // hold only because attachListeners runs earlier, in onCreate.
        if (hasPrevious) {
            final ActivityPollBinding binding = this.binding;

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            final TextView textView = binding.previousQuestion;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.previousQuestion");
            textView.setClickable(true);
            final ActivityPollBinding binding2 = this.binding;

            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            final TextView textView2 = binding2.previousQuestion;
            colorRes = R.color.black_87;
            textView2.setTextColor(
                    ContextCompat.getColor(
                            this, colorRes
                    )
            );
        } else {
            final ActivityPollBinding binding = this.binding;

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            final TextView textView = binding.previousQuestion;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.previousQuestion");
            textView.setClickable(false);
            final ActivityPollBinding binding2 = this.binding;

            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            final TextView textView2 = binding2.previousQuestion;
            colorRes = R.color.black_12;
            textView2.setTextColor(
                    ContextCompat.getColor(
                            this, colorRes
                    )
            );
        }

        if (hasNext) {
            final ActivityPollBinding binding = this.binding;

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            final TextView textView = binding.nextQuestion;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.nextQuestion");
            textView.setClickable(true);
            final ActivityPollBinding binding2 = this.binding;

            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            final TextView textView2 = binding2.nextQuestion;
            colorRes = R.color.black_87;
            textView2.setTextColor(
                    ContextCompat.getColor(
                            this, colorRes
                    )
            );
        } else {
            final ActivityPollBinding binding = this.binding;

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            final TextView textView = binding.nextQuestion;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.nextQuestion");
            textView.setClickable(false);
            final ActivityPollBinding binding2 = this.binding;

            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            final TextView textView2 = binding2.nextQuestion;
            colorRes = R.color.black_12;
            textView2.setTextColor(
                    ContextCompat.getColor(
                            this, colorRes
                    )
            );
        }
    }

    /**
     * Fades the loading overlay in or out. Any running fade is cancelled first, so two animators
     * never drive the alpha at once. The new fade starts from the current alpha, so a reversal
     * continues from where the last one stopped: a fade-in interrupted at 0.4 becomes a 195 ms
     * fade-out from 0.4 to 0.
     */
    private void setLoading(final boolean isLoading) {
        {
            final AnimatorSet animation = this.loadingAnimator;

            if (animation != null) {
                animation.cancel();
            }
        }

        // The container is made visible first, since a GONE view would not show the fade-in.
        if (isLoading) {
            final ActivityPollBinding binding = this.binding;

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            final LinearLayout linearLayout = binding.loadingContainer;
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "binding.loadingContainer");
            linearLayout.setVisibility(View.VISIBLE);
        }

        final float targetAlpha = isLoading ? 1.0f : 0.0f;
        final ActivityPollBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        final LinearLayout loadingContainer = binding.loadingContainer;

        final ActivityPollBinding binding2 = this.binding;

        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        final LinearLayout loadingContainer2 = binding2.loadingContainer;
        Intrinsics.checkExpressionValueIsNotNull(loadingContainer2, "binding.loadingContainer");

        final ObjectAnimator objAnim = ObjectAnimator.ofFloat(
                loadingContainer, "alpha",
                loadingContainer2.getAlpha(), targetAlpha
        );
        Intrinsics.checkExpressionValueIsNotNull(objAnim, "objAnim");
        // A fade-in lasts 225 ms and a fade-out 195 ms.
        objAnim.setDuration(isLoading ? (long) 225 : (long) 195);

        if (!isLoading) {
            // Add listener only when hiding, to take the container out of the layout if the fade-out
            // is cancelled
            objAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    // When this animation has ended, either because it's been cancelled or finished,
                    // remove this listener.
                    objAnim.removeListener(this);
                }

                @Override
                public void onAnimationCancel(final Animator animation) {
                    // A cancelled fade-out removes the listener and hides the container.
                    objAnim.removeListener(this);
                    final ActivityPollBinding binding = PollActivity.this.binding;

                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    final LinearLayout linearLayout = binding.loadingContainer;
                    Intrinsics.checkExpressionValueIsNotNull(
                            linearLayout, "this@PollActivity.binding.loadingContainer"
                    );
                    linearLayout.setVisibility(View.GONE);
                }
            });
        }

        // Wrapped in an AnimatorSet and stored before starting, so the next call can cancel it.
        final AnimatorSet loadingAnimator1 = new AnimatorSet();
        loadingAnimator1.play(objAnim);

        this.loadingAnimator = loadingAnimator1;
        loadingAnimator1.start();
    }

    @Override
    public void doInjection(final AppComponent component) {
        component.inject(this);
    }

    /**
     * The binding must exist before the toolbar, the observers and the listeners use it.
     * setupViewModel must run before init, which needs the view model that setupViewModel creates.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_poll);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.setConte…, R.layout.activity_poll)");
        this.binding = (ActivityPollBinding) binding;

        final ActivityPollBinding binding2 = this.binding;

        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The toolbar serves as the action bar, showing an up arrow and no title.
        setSupportActionBar(binding2.toolbar);
        {
            final ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        {
            final ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayShowTitleEnabled(false);
            }
        }
        setupViewModel();
        attachListeners();

        final PollViewModel viewModel = this.viewModel;

        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // The bckey extra is required. An Intent that lacks it, such as one not built by
        // createIntent, makes this check throw.
        final String stringExtra = getIntent().getStringExtra(EXTRA_MISSION_BCKEY);
        Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(EXTRA_MISSION_BCKEY)");
        viewModel.init(stringExtra);
    }

    /**
     * Throws UninitializedPropertyAccessException if read before the factory was set.
     */
    public final ViewModelFactory getViewModelFactory() {
        final ViewModelFactory viewModelFactory = this.viewModelFactory;

        if (viewModelFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }

        return viewModelFactory;
    }

    public final void setViewModelFactory(final ViewModelFactory viewModelFactory) {
        Intrinsics.checkParameterIsNotNull(viewModelFactory, "<set-?>");
        this.viewModelFactory = viewModelFactory;
    }
}
