/*
 * Shows a single image URI full screen with Glide in a zoomable PhotoView and reports whether the
 * user selected it. Companion builds three launch intents: a selection mode that carries the
 * initial state, an accept/deny mode that finishes as soon as select is tapped, and a view-only
 * mode that hides the select button. Each change of selection writes an OK result with the URI and
 * flag, so backing out returns the latest state. viewOnly always survives recreation through the
 * bundle, and isSelected survives it outside accept/deny mode.
 */
package com.dorlazo.dora.presentation.examinePhoto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.RequestManager;

import com.dorlazo.dora.R;
import com.github.chrisbanes.photoview.PhotoView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExaminePhotoActivity extends AppCompatActivity {
    /**
     * Only createIntentForAcceptDeny sets this extra.
     */
    private static final String EXTRA_FOR_ACCEPT_DENY = "examinePhoto.acceptDeny";
    /**
     * Serves both as the launch extra and as the saved-state bundle key.
     */
    private static final String EXTRA_VIEW_ONLY = "examinePhoto.viewOnly";
    public static final Companion Companion = new Companion(null);
    public static final String EXTRA_FILEPATH = "examinePhoto.FILEPATH";
    /**
     * Used as a launch extra, a result extra and a saved-state key.
     */
    public static final String KEY_SELECTED = "examinePhoto.selected";
    private Uri fileUri;
    private boolean forAcceptDeny;
    private boolean isSelected;
    private boolean viewOnly;

    /**
     * result runs before the tint changes; in accept/deny mode it finishes the activity, so the
     * new tint matters only in the other modes.
     */
    private final void setUnselected() {
        this.isSelected = false;
        result(false);
        ((ImageView) findViewById(R.id.select_button))
                .setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.white_50));
    }

    /**
     * Each call replaces any earlier result, so the caller receives only the last choice; -1 is
     * Activity.RESULT_OK. A null fileUri ends in an uninitialized-property exception instead.
     */
    private final void result(boolean selected) {
        Intent intent = new Intent();
        Uri uri = this.fileUri;
        if (uri != null) {
            intent.putExtra(EXTRA_FILEPATH, uri);
            intent.putExtra(KEY_SELECTED, selected);
            setResult(-1, intent);
            if (this.forAcceptDeny) {
                finish();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fileUri");
        throw null;
    }

    private final void setSelected() {
        this.isSelected = true;
        result(true);
        ((ImageView) findViewById(R.id.select_button))
                .setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent));
    }

    private final void setupClickListeners() {
        ((ImageView) findViewById(R.id.select_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelected) {
                    setUnselected();
                } else {
                    setSelected();
                }
            }
        });
        ((ImageView) findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((ImageView) findViewById(R.id.deny)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_examine_photo);
        Parcelable parcelableExtra = getIntent().getParcelableExtra(EXTRA_FILEPATH);
        // A missing extra throws here, before fileUri is ever read.
        Intrinsics.checkExpressionValueIsNotNull(parcelableExtra, "this.intent.getParcelableExtra(EXTRA_FILEPATH)");
        this.fileUri = (Uri) parcelableExtra;
        this.forAcceptDeny = getIntent().getBooleanExtra(EXTRA_FOR_ACCEPT_DENY, false);
        RequestManager requestManager = com.bumptech.glide.Glide.with((PhotoView) findViewById(R.id.image_view));
        Uri uri = this.fileUri;
        if (uri != null) {
            requestManager.load(uri).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into((PhotoView) findViewById(R.id.image_view));
            if (!this.forAcceptDeny) {
                boolean selected = false;
                // A recreated activity reads the state from its bundle, not from the launch
                // intent, so a toggle made before recreation survives; the intent value is used
                // only on first creation.
                if (bundle != null ? bundle.getBoolean(KEY_SELECTED) : getIntent().getBooleanExtra(KEY_SELECTED, false)) {
                    selected = true;
                }
                if (selected) {
                    // These calls also record an OK result straight away. For example, a view-only
                    // launch carries no selected extra, so setUnselected records false for its
                    // URI.
                    setSelected();
                } else {
                    setUnselected();
                }
            } else {
                // Accept/deny mode skips the initial result, so none exists until select is
                // tapped, and deny takes the place of close.
                ImageView imageView = (ImageView) findViewById(R.id.deny);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "this.deny");
                imageView.setVisibility(View.VISIBLE);
                ImageView imageView2 = (ImageView) findViewById(R.id.close);
                Intrinsics.checkExpressionValueIsNotNull(imageView2, "this.close");
                imageView2.setVisibility(View.GONE);
            }
            // Read from the bundle on recreation, matching what onSaveInstanceState writes.
            this.viewOnly = bundle != null ? bundle.getBoolean(EXTRA_VIEW_ONLY) : getIntent().getBooleanExtra(EXTRA_VIEW_ONLY, false);
            if (this.viewOnly) {
                ImageView imageView3 = (ImageView) findViewById(R.id.select_button);
                Intrinsics.checkExpressionValueIsNotNull(imageView3, "this.select_button");
                imageView3.setVisibility(View.GONE);
            }
            setupClickListeners();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fileUri");
        throw null;
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle != null) {
            bundle.putBoolean(EXTRA_VIEW_ONLY, this.viewOnly);
        }
        // Accept/deny mode never restores selection, so it is not saved.
        if (this.forAcceptDeny) {
            return;
        }
        if (bundle != null) {
            bundle.putBoolean(KEY_SELECTED, this.isSelected);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Selection mode: selected sets the initial tint and the first recorded result.
         */
        public final Intent createIntent(Context context, Uri uri, boolean selected) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(uri, "fileUri");
            Intent intent = new Intent(context, ExaminePhotoActivity.class);
            intent.putExtra(ExaminePhotoActivity.EXTRA_FILEPATH, uri);
            intent.putExtra(ExaminePhotoActivity.KEY_SELECTED, selected);
            return intent;
        }

        /**
         * Only this mode sets EXTRA_FOR_ACCEPT_DENY, and it leaves out KEY_SELECTED.
         */
        public final Intent createIntentForAcceptDeny(Context context, Uri uri) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(uri, "fileUri");
            Intent intent = new Intent(context, ExaminePhotoActivity.class);
            intent.putExtra(ExaminePhotoActivity.EXTRA_FILEPATH, uri);
            intent.putExtra(ExaminePhotoActivity.EXTRA_FOR_ACCEPT_DENY, true);
            return intent;
        }

        /**
         * View-only mode carries no KEY_SELECTED, so the result recorded at start is unselected.
         */
        public final Intent createViewIntent(Context context, Uri uri) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(uri, "fileUri");
            Intent intent = new Intent(context, ExaminePhotoActivity.class);
            intent.putExtra(ExaminePhotoActivity.EXTRA_FILEPATH, uri);
            intent.putExtra(ExaminePhotoActivity.EXTRA_VIEW_ONLY, true);
            return intent;
        }
    }
}
