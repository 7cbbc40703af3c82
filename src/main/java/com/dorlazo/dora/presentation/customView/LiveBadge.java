/*
 * A Badge fixed to the live missions label on a light red card. setText and setColor are
 * overridden to do nothing, so the constructor writes the text view directly and sets the colour
 * through Badge's own setColor.
 */
package com.dorlazo.dora.presentation.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.dorlazo.dora.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LiveBadge extends Badge {
    public String getText() {
        return this.get_text$app_release().getText().toString();
    }

    public void setText(String value) {
    }

    public void setColor(int value) {
    }

    public LiveBadge(Context context, AttributeSet attrs) {
        // Mask 4 resets defStyleAttr to 0 and keeps attrs.
        super(context, attrs, 0, 4, (DefaultConstructorMarker)null);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        this.get_text$app_release().setText(context.getString(R.string.missions_live));
        super.setColor(ContextCompat.getColor(context, android.R.color.holo_red_light));
    }
}
