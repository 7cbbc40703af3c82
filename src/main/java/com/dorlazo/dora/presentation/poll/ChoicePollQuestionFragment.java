/*
 * Shows one multiple-choice poll question as a radio group and reports the picked answer to the
 * activity's view model. onCreateView inflates the binding and sets up view-model observers, then
 * builds one RadioButton per choice and restores any earlier answer. An answer is stored as the
 * chosen button's index in string form. Picking a choice on a question that was already viewed
 * also moves to the next page after a short delay. A Next button appears only once a choice is
 * checked and the question has been viewed.
 */
package com.dorlazo.dora.presentation.poll;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.Observer;

import com.dorlazo.dora.databinding.FragmentChoicePollQuestionBinding;
import com.dorlazo.dora.di.AppComponent;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ChoicePollQuestionFragment extends PollQuestionFragment {
    private FragmentChoicePollQuestionBinding binding;
    final Handler handler = new Handler();

    private void setupView(final PollViewObject question) {
        binding.setQuestion(question);

        final RadioGroup radioContainer = binding.radioContainer;
        final Iterable<String> choices = question.getChoices();

        final String selectedString = question.getSelected();
        // The stored answer is an index string: "2" checks the third button, while a null or
        // non-numeric value checks none.
        final Integer selectedIndex = selectedString == null ? null :
                StringsKt.toIntOrNull(selectedString);

        int index = 0;
        for (final String choice : choices == null ? CollectionsKt.<String>emptyList() : choices) {
            final RadioButton radio = new RadioButton(getContext());
            // Button IDs equal choice positions, so the checkedId passed to the listener is the
            // answer index itself.
            radio.setId(index);
            radio.setText(choice);
            radio.setChecked(selectedIndex != null && index == selectedIndex);
            radioContainer.addView(radio);
            index++;
        }

        // The listener is attached only after the buttons are built, so restoring the earlier
        // selection above does not save a response or trigger navigation.
        radioContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                question.setSelected(String.valueOf(checkedId));
                getActivityViewModel().saveResponseChange(question.getId(), question.getSelected());

                // Move to the next question once the user has already viewed this question once
                // and selects a new choice.
                if (question.getViewed()) {
                    // Waits 500 ms before changing page, so the newly checked button is drawn
                    // before the page is replaced. The Handler posts to the looper of the thread
                    // that created the fragment.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getActivityViewModel().moveToNextPage();
                        }
                    }, 500);
                }
            }
        });

        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivityViewModel().moveToNextPage();
            }
        });

        updateNextButtonVisibility();
    }

    private void updateNextButtonVisibility() {
        // getCheckedRadioButtonId returns -1 when no button is checked. INVISIBLE rather than GONE
        // keeps the button's space in the layout.
        final boolean hasSelection = binding.radioContainer.getCheckedRadioButtonId() != -1;

        // Should only be visible _after_ the user has viewed the question for the first time.
        binding.nextButton.setVisibility(
                hasSelection && getQuestion().getViewed() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void doInjection(final AppComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        binding = FragmentChoicePollQuestionBinding.inflate(inflater, container, false);

        setupViewModel();
        setupView(getQuestion());

        return binding.getRoot();
    }

    @Override
    protected void setupViewModel() {
        super.setupViewModel();

        // Re-evaluates the Next button whenever the viewed flag changes, since that flag is one of
        // its two conditions. The observer is bound to the fragment's view lifecycle.
        getViewModel().getQuestionIsViewed().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean aBoolean) {
                updateNextButtonVisibility();
            }
        });
    }
}
