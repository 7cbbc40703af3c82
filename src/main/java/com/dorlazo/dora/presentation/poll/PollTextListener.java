/*
 * Callback contract through which PollTextWatcher reports a changed answer, its length as the
 * character count, and that length again for the next button's visibility.
 */
package com.dorlazo.dora.presentation.poll;

interface PollTextListener {
    void onAnswerChanged(String questionId, String answer);

    void updateCharacterCount(int runningTotal);

    void updateNextButtonVisibility(int answerLength);
}
