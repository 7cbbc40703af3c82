/*
 * Callback that receives the EditTextBackEvent and its text when back is released while the
 * keyboard is up.
 */
package com.dorlazo.dora.presentation.customView;

public interface EditTextImeBackListener {
    void onImeBack(EditTextBackEvent editText, final String text);
}
