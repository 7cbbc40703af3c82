/*
 * TextWatcher that mirrors a poll text field into its question and a listener. On each change the
 * raw text is written into the question's selected value. After the change, the listener gets the
 * answer, with blank text passed as null, plus the length for the character count and the next
 * button.
 */
package com.dorlazo.dora.presentation.poll;

import android.text.Editable;
import android.text.TextWatcher;

import java.lang.ref.WeakReference;

import kotlin.text.StringsKt;

final class PollTextWatcher implements TextWatcher {
    private final PollViewObject question;
    /**
     * The watcher keeps only a weak reference, so it does not keep the listener alive on its own.
     */
    private final WeakReference<PollTextListener> listener;

    public PollTextWatcher(PollViewObject question, WeakReference<PollTextListener> listener) {
        this.question = question;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke overwrites the question's selected value with the full current text,
        // including blank text.
        this.question.setSelected(String.valueOf(s));
    }

    @Override
    public void afterTextChanged(Editable s) {
        final String answer = s.toString();
        Object current = this.listener.get();
        // Throws if the listener has already been garbage collected, so the owner must stay
        // reachable for as long as the watcher is attached.
        if (current == null) {
            throw new IllegalStateException("Required value was null.".toString());
        } else {
            PollTextListener listener = (PollTextListener) current;
            // Whitespace-only text counts as no answer. The count and visibility calls below still
            // get the raw length, so "   " reports 3.
            listener.onAnswerChanged(question.getId(), !StringsKt.isBlank(answer) ? answer : null);
            listener.updateCharacterCount(answer.length());
            listener.updateNextButtonVisibility(answer.length());
        }
    }
}
