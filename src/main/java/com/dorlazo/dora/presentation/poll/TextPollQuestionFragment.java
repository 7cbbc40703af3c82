/*
 * Poll page for free-text answers. The field starts from the question's saved answer, and a
 * counter is coloured by length thresholds. The done button shows only when the answer is
 * non-empty and the question has been viewed. A PollTextWatcher, given a weak reference to this
 * fragment as its PollTextListener, is attached in onResume and removed in onPause.
 * onAnswerChanged forwards each answer to the shared view model's saveResponseChange, which
 * recomputes canSubmit.
 */
package com.dorlazo.dora.presentation.poll;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.dorlazo.dora.R;
import com.dorlazo.dora.databinding.FragmentTextPollQuestionBinding;
import com.dorlazo.dora.di.AppComponent;

import java.lang.ref.WeakReference;

/**
 * Presents a text field with a counter that shows the number of characters the user has entered.
 */
public final class TextPollQuestionFragment extends PollQuestionFragment implements PollTextListener {
    private FragmentTextPollQuestionBinding binding;
    /**
     * Created once and reused on each resume, so removing it in onPause detaches exactly the
     * listener that was added.
     */
    private PollTextWatcher textWatcher;

    @SuppressWarnings("ConstantConditions")
    private void setupView(PollViewObject question) {
        binding.setQuestion(question);
        // A null answer is shown as empty text, so the counter starts at 0 and the done button
        // starts invisible.
        String selected = question.getSelected();
        if (selected == null) {
            selected = "";
        }
        binding.response.setText(selected);
        int responseLength = selected.length();
        updateCharacterCount(responseLength);
        updateNextButtonVisibility(responseLength);
        binding.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // moveToNextPage bounds-checks the index, so tapping on the last page moves at
                // most to one past the last question.
                getActivityViewModel().moveToNextPage();
            }
        });
    }

    @Override public void doInjection(@NonNull AppComponent component) {
        component.inject(this);
    }

    @Override
    public void onAnswerChanged(String questionId, String response) {
        getActivityViewModel().saveResponseChange(questionId, response);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The binding is assigned before setupViewModel and setupView, since both use it.
        binding = FragmentTextPollQuestionBinding.inflate(inflater, container, false);
        setupViewModel();
        setupView(getQuestion());
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume adds the watcher again, so remove it here to keep them from stacking up
        if (null != textWatcher) {
            binding.response.removeTextChangedListener(textWatcher);
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (null == textWatcher) {
            // The weak reference keeps the watcher from holding this fragment in memory on its
            // own.
            textWatcher = new PollTextWatcher(getQuestion(), new WeakReference<>(this));
        }
        binding.response.addTextChangedListener(textWatcher);
        // Auto focus the textfield and open up the keyboard
        binding.response.requestFocus();
        // The keyboard is opened only for questions without a media category. Others just receive
        // focus.
        if (null == getQuestion().getMediaCategory()) {
            Activity activity = getActivity();
            if (null != activity) {
                //noinspection ConstantConditions
                View view = activity.getCurrentFocus();
                if (null != view) {
                    //noinspection ConstantConditions
                    InputMethodManager imm = ContextCompat.getSystemService(getActivity(), InputMethodManager.class);
                    if (null != imm) {
                        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            }
        }
    }

    @Override
    protected void setupViewModel() {
        super.setupViewModel();
        // Observed with the view lifecycle owner. Each non-null viewed change re-evaluates the
        // done button from the saved answer's length, with null counted as 0.
        getViewModel().getQuestionIsViewed().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean viewed) {
                if (null != viewed) {
                    String selected = getQuestion().getSelected();
                    int selectedLength = selected != null ? selected.length() : 0;
                    updateNextButtonVisibility(selectedLength);
                }
            }
        });
    }

    @Override
    public void updateCharacterCount(int characterCount) {
        binding.characterCount.setText(
                binding.characterCount.getContext().getString(R.string.poll_question_character_count, characterCount));
        // Change the text to be red if the user is entering too long of a field
        if (characterCount >= 2000) {
            binding.characterCount
                    .setTextColor(ContextCompat.getColor(binding.characterCount.getContext(), R.color.rejected_red));
        } else if (characterCount >= 1990) {
            // Change the text color if the user is getting close to the character limit
            binding.characterCount.setTextColor(
                    ContextCompat.getColor(binding.characterCount.getContext(), R.color.mission_poll));
        } else {
            binding.characterCount
                    .setTextColor(ContextCompat.getColor(binding.characterCount.getContext(), R.color.material_grey));
        }
    }

    @Override
    public void updateNextButtonVisibility(int characterCount) {
        // INVISIBLE keeps the button's layout space. For example, 5 characters on a question not
        // yet viewed still hides it.
        binding.done.setVisibility(characterCount > 0 && getQuestion().getViewed() ? View.VISIBLE : View.INVISIBLE);
    }
}
