/*
 * Inflates a card holding a text view into a frame layout and exposes the text and card colour.
 * The constructors inflate the layout, look up both views and then read the XML size attribute.
 * That attribute picks compact, match-width or unchanged layout for the card. The size field is
 * separate state that only its setter writes.
 */
package com.dorlazo.dora.presentation.customView;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dorlazo.dora.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class Badge extends FrameLayout {
    private final CardView card;
    private final TextView _text;
    /**
     * Only setSize writes this field; setupSize acts on the XML attribute and leaves it unchanged.
     */
    private int size;

    public String getText() {
        return this._text.getText().toString();
    }

    public void setText(String value) {
        this._text.setText(value);
    }

    public void setColor(int value) {
        this.card.setCardBackgroundColor(value);
    }

    /**
     * Converts 80 by 20 dp into pixels with rounding; at density 2.0 that gives 160 by 40 px. The
     * card keeps its own params only when they are this frame layout's LayoutParams.
     */
    private final void setupCompactBadge() {
        ViewGroup.LayoutParams layoutParams = this.card.getLayoutParams();
        if (!(layoutParams instanceof LayoutParams)) {
            layoutParams = null;
        }

        LayoutParams params = (LayoutParams)layoutParams;
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (params != null) {
            params.width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80.0F, metrics));
        }

        if (params != null) {
            params.height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0F, metrics));
        }

        // Assigning the params again is what makes the card take the new size and lay itself out
        // again.
        this.card.setLayoutParams(params);
    }

    private final void setupMatchBadge() {
        ViewGroup.LayoutParams layoutParams = this.card.getLayoutParams();
        if (!(layoutParams instanceof LayoutParams)) {
            layoutParams = null;
        }

        LayoutParams params = (LayoutParams)layoutParams;
        if (params != null) {
            // The card takes the badge's full width.
            params.width = LayoutParams.MATCH_PARENT;
        }

        this.card.setLayoutParams(params);
    }

    /**
     * Value 1 (COMPACT) gives a fixed small card and 2 (MATCH) gives a full-width card. 0
     * (NORMAL), or any other value, keeps the layout from the XML.
     */
    private final void setupSize(int size) {
        switch(size) {
            case 1:
                this.setupCompactBadge();
                break;
            case 2:
                this.setupMatchBadge();
        }

    }

    /**
     * Gives subclasses direct access to the inner views, which LiveBadge needs because it turns
     * setText and setColor into no-ops.
     */
    public final CardView getCard$app_release() {
        return this.card;
    }

    public final TextView get_text$app_release() {
        return this._text;
    }

    public final int getSize$app_release() {
        return this.size;
    }

    public final void setSize$app_release(int size) {
        this.size = size;
    }

    /**
     * Reads index 0 of the BadgeView styleable with a default of 0, so a missing attribute means
     * normal size. The array is recycled once that value has been read.
     */
    private final void initAttributes(AttributeSet attrs) {
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // attrs may be null here, in which case no XML value is found and the default is used.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BadgeView, 0, 0);
        this.setupSize(attributes.getInt(0, 0));
        attributes.recycle();
    }

    public Badge(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public Badge(Context context, AttributeSet attrs) {
        // Mask 4 only resets defStyleAttr to 0; attrs is passed through.
        this(context, attrs, 0, 4, null);
    }

    /**
     * Inflation has to come before both lookups, and initAttributes runs last because setupSize
     * changes the card found above.
     */
    public Badge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(this.getContext()).inflate(R.layout.badge, this, true);
        View view = this.findViewById(R.id.card);
        Intrinsics.checkExpressionValueIsNotNull(view, "this.findViewById(R.id.card)");
        this.card = (CardView)view;
        view = this.findViewById(R.id.text);
        Intrinsics.checkExpressionValueIsNotNull(view, "this.findViewById(R.id.text)");
        this._text = (TextView)view;
        this.initAttributes(attrs);
    }

    /**
     * Uses the four-argument FrameLayout constructor, which exists from API 21 onward.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Badge(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(this.getContext()).inflate(R.layout.badge, this, true);
        View view = this.findViewById(R.id.card);
        Intrinsics.checkExpressionValueIsNotNull(view, "this.findViewById(R.id.card)");
        this.card = (CardView)view;
        view = this.findViewById(R.id.text);
        Intrinsics.checkExpressionValueIsNotNull(view, "this.findViewById(R.id.text)");
        this._text = (TextView)view;
        this.initAttributes(attrs);
    }

    // Bits set in mask replace the matching arguments with their defaults.
    public Badge(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * These values match the cases in setupSize.
     */
    public static final class Size {
        public static final int NORMAL = 0;
        public static final int COMPACT = 1;
        public static final int MATCH = 2;
        public static final Badge.Size.Companion Companion = new Badge.Size.Companion();

        public static final class Companion {
            private Companion() {
            }
        }
    }
}
