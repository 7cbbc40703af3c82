/*
 * Extends EditText so that releasing the back key while the soft keyboard has focus reports the
 * field's current text to a listener. The listener is held through a weak reference, so this view
 * never keeps it alive.
 */
package com.dorlazo.dora.presentation.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class EditTextBackEvent extends EditText {
    private WeakReference<EditTextImeBackListener> mOnImeBack;

    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Only the key-up is reported, so one back press gives one callback; the key-down is
        // ignored.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            WeakReference reference = this.mOnImeBack;
            if (reference != null) {
                EditTextImeBackListener listener = (EditTextImeBackListener)reference.get();
                if (listener != null) {
                    listener.onImeBack(this, this.getText().toString());
                }
            }
        }

        // The event still goes on as a normal key dispatch, and that result is returned, so the
        // listener cannot consume the key.
        return super.dispatchKeyEvent(event);
    }

    public final void setOnEditTextImeBackListener(EditTextImeBackListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // Replaces any earlier listener. Because the reference is weak, the caller must keep the
        // listener strongly reachable or callbacks quietly stop.
        this.mOnImeBack = new WeakReference(listener);
    }

    public EditTextBackEvent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // In these constructors attrs must be non-null, otherwise the check throws.
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }

    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }

    public EditTextBackEvent(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
