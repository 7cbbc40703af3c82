/*
 * TextView that takes its shadow from custom XML attributes given as dimensions, so the radius and
 * offsets are resolved to pixels for the screen density.
 */
package com.dorlazo.dora.presentation.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorlazo.dora.R;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextViewShadowDips extends TextView {

    @SuppressLint("Recycle")
    private final void setShadowAttributes(Context context, AttributeSet attrs) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TextViewShadowDips);
        Intrinsics.checkExpressionValueIsNotNull(obtainStyledAttributes, "context.obtainStyledAttr…eable.TextViewShadowDips)");
        this.setShadowLayer(Math.min(obtainStyledAttributes.getDimension(3, 0.0F), 25.0F), obtainStyledAttributes.getDimension(1, 0.0F), obtainStyledAttributes.getDimension(2, 0.0F), obtainStyledAttributes.getColor(0, 0));
        Unit result = Unit.INSTANCE;
        obtainStyledAttributes.recycle();
    }

    public TextViewShadowDips(Context context) {
        // Mask 14 sets attrs to null and both style values to 0.
        this(context, null, 0, 0, 14, null);
    }

    public TextViewShadowDips(Context context, AttributeSet attrs) {
        // Mask 12 resets both style values to 0 and keeps attrs.
        this(context, attrs, 0, 0, 12, null);
    }

    public TextViewShadowDips(Context context, AttributeSet attrs, int defStyleAttr) {
        // Mask 8 only resets defStyleRes to 0.
        this(context, attrs, defStyleAttr, 0, 8, null);
    }

    public TextViewShadowDips(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument TextView constructor exists from API 21 onward. The shadow attributes
        // are read after it returns, so they override any shadow set by the styles.
        super(context, attrs, defStyleAttr, defStyleRes);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.setShadowAttributes(context, attrs);
    }

    // Bits set in mask replace the matching arguments with their defaults.
    public TextViewShadowDips(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }
}
