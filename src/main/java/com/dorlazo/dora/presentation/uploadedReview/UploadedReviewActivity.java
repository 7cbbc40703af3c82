/*
 * Screen that shows one uploaded mission file, either an image or a playable video. onCreate
 * builds a MissionSubmitViewModel through the injected factory and starts observing its upload
 * data. It then calls init with the upload id taken from the launch intent. Each upload the
 * observer receives is routed to viewContent, which picks the image view or the ExoPlayer views.
 * The player is the one piece of shared mutable state: playVideo creates it, stopVideo releases it
 * on pause and before any replacement, and onResume shows the current upload again.
 */
package com.dorlazo.dora.presentation.uploadedReview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import com.dorlazo.dora.R;
import com.dorlazo.dora.di.AppComponent;
import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.domain.entity.Upload;
import com.dorlazo.dora.extensions.UriExtensionsKt;
import com.dorlazo.dora.presentation.base.InjectedActivity;
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitViewModel;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Provides a way to view a submitted mission file.
 */
public final class UploadedReviewActivity extends InjectedActivity {
  /**
   * Intent key read in onCreate; Companion.createIntent writes the same literal "uploadId", so the
   * two must stay equal.
   */
  private static final String EXTRA_UPLOAD_ID = "uploadId";
  public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

  /**
   * Null whenever no video is playing; stopVideo resets it to null so a paused screen holds no
   * player.
   */
  private SimpleExoPlayer player;

  private MissionSubmitViewModel viewModel;
  public ViewModelFactory viewModelFactory;

  public final ViewModelFactory getViewModelFactory() {
    ViewModelFactory viewModelFactory = this.viewModelFactory;
    if (viewModelFactory != null) {
      return viewModelFactory;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
      throw null;
    }
  }

  public final void setViewModelFactory(ViewModelFactory viewModelFactory) {
    Intrinsics.checkParameterIsNotNull(viewModelFactory, "<set-?>");
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Injection has to run before setupViewModel, because that method fails when viewModelFactory is
   * still unset.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_uploaded_review);

    // The observer is attached before init so that the first upload emitted by init is not missed.
    setupViewModel();
    MissionSubmitViewModel viewModel = this.viewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
    }
    String uploadId = this.getIntent().getStringExtra(EXTRA_UPLOAD_ID);
    // A launch without the uploadId extra fails here, so callers should build the intent with
    // Companion.createIntent.
    Intrinsics.checkExpressionValueIsNotNull(uploadId, "this.intent.getStringExtra(EXTRA_UPLOAD_ID)");
    viewModel.init(uploadId);
  }

  @Override
  protected void onPause() {
    // Releasing the player on pause frees it while the screen is hidden; onResume builds a new
    // one.
    this.stopVideo();
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    MissionSubmitViewModel viewModel = this.viewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
    }
    // The value is null before the first load completes; in that case the observer shows content
    // once data arrives.
    Upload upload = viewModel.getData().getValue();
    if (upload != null) {
      this.viewContent(upload.getUri());
    }

  }

  private final void stopVideo() {
    SimpleExoPlayer player = this.player;
    if (player != null) {
      // Calls stop and then release before dropping the reference; a released player cannot be
      // reused, so playVideo always builds a new one.
      player.stop();
      player.release();
      this.player = null;
    }

  }

  private final void setupViewModel() {
    ViewModelFactory viewModelFactory = this.viewModelFactory;
    if (viewModelFactory != null) {
      ViewModel model = ViewModelProviders.of(this, viewModelFactory).get(MissionSubmitViewModel.class);
      Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th…mitViewModel::class.java)");
      this.viewModel = (MissionSubmitViewModel)model;
      MissionSubmitViewModel viewModel = this.viewModel;
      if (viewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
      }
      // Wraps the activity's own lifecycle, so the observer gets updates only while the activity
      // is at least started and is removed when it is destroyed.
      LifecycleOwner owner = new LifecycleOwner() {
        @Override
        public final Lifecycle getLifecycle() {
          return UploadedReviewActivity.this.getLifecycle();
        }
      };
      viewModel.getData().observe(owner, new Observer<Upload>() {
        @Override
        public final void onChanged(Upload upload) {
          // A non-null upload sets the content, the "uploaded to" line built from the mission
          // title, and the action bar title from the upload's own title.
          if (upload != null) {
            UploadedReviewActivity.this.viewContent(upload.getUri());
            TextView missionName = (TextView)UploadedReviewActivity.this.findViewById(R.id.mission_name);
            Intrinsics.checkExpressionValueIsNotNull(missionName, "this.mission_name");
            missionName.setText(UploadedReviewActivity.this.getString(R.string.mission_submission_uploaded_to, upload.getMissionTitle()));
            ActionBar actionBar = UploadedReviewActivity.this.getSupportActionBar();
            if (actionBar != null) {
              actionBar.setTitle(upload.getTitle());
            }
          } else {
            // A null upload means the id matched nothing, so the screen reports it and closes
            // instead of staying blank.
            UploadedReviewActivity.this.showToast("Upload not found");
            UploadedReviewActivity.this.finish();
          }
        }
      });
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
      throw null;
    }
  }

  private final void viewContent(final Uri uri) {
    // Video is tested before image, so a URI that matches both is played as video.
    if (UriExtensionsKt.isVideo(uri, this)) {
      PhotoView imageView = (PhotoView)this.findViewById(R.id.image_view);
      Intrinsics.checkExpressionValueIsNotNull(imageView, "this.image_view");
      imageView.setVisibility(View.GONE);
      this.playVideo(uri);
    } else if (UriExtensionsKt.isImage(uri, this)) {
      PlayerView playerView = (PlayerView)this.findViewById(R.id.player_view);
      Intrinsics.checkExpressionValueIsNotNull(playerView, "this.player_view");
      playerView.setVisibility(View.GONE);
      // The controls only belong to video playback, so the image branch hides them together with
      // the player view.
      FrameLayout controls = (PlayerControlView)this.findViewById(R.id.controls);
      Intrinsics.checkExpressionValueIsNotNull(controls, "this.controls");
      controls.setVisibility(View.GONE);
      Intrinsics.checkExpressionValueIsNotNull(
          Glide.with((PhotoView)this.findViewById(R.id.image_view)).load(uri)
              .into((PhotoView)this.findViewById(R.id.image_view)),
          "Glide.with(this.image_vi…   .into(this.image_view)");
    } else {
      // A URI that is neither video nor image cannot be shown, so the activity closes after the
      // toast.
      Toast.makeText(this, "Couldn't determine type", Toast.LENGTH_LONG).show();
      this.finish();
    }

  }

  private final void playVideo(Uri uri) {
    // Releases any player left from an earlier call, for example when onChanged and onResume both
    // show the same upload, so only one player exists at a time.
    this.stopVideo();
    PlayerControlView controls = (PlayerControlView)this.findViewById(R.id.controls);
    Intrinsics.checkExpressionValueIsNotNull(controls, "this.controls");
    this.player = new SimpleExoPlayer.Builder(this).build();
    controls.setPlayer(this.player);
    PlayerControlView timeoutControls = (PlayerControlView)this.findViewById(R.id.controls);
    Intrinsics.checkExpressionValueIsNotNull(timeoutControls, "this.controls");
    // With a timeout of 0 the control bar never hides on its own, and show() makes it visible at
    // once.
    timeoutControls.setShowTimeoutMs(0);
    ((PlayerControlView)this.findViewById(R.id.controls)).show();
    PlayerView playerView = (PlayerView)this.findViewById(R.id.player_view);
    Intrinsics.checkExpressionValueIsNotNull(playerView, "this.player_view");
    playerView.setPlayer(this.player);
    // The data source factory resolves the URI with the stated user agent; ProgressiveMediaSource
    // plays a single file rather than a streaming manifest.
    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "Dora"));
    ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
    SimpleExoPlayer player = this.player;
    if (player != null) {
      // Play-when-ready is set before prepare, so playback starts as soon as the source is ready,
      // with no further call.
      player.setPlayWhenReady(true);
    }

    player = this.player;
    if (player != null) {
      player.prepare(mediaSource);
    }

  }

  private final void showToast(String message) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
  }

  /**
   * Registers this activity with the app component, which runs the members injector to fill
   * viewModelFactory.
   */
  @Override
  public void doInjection(AppComponent component) {
    Intrinsics.checkParameterIsNotNull(component, "component");
    component.inject(this);
  }

  public static final class Companion {
    /**
     * Builds the only intent form that onCreate accepts: the activity class plus a non-null upload
     * id extra.
     */
    public final Intent createIntent(Context context, String uploadId) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(uploadId, "uploadId");
      Intent intent = new Intent(context, UploadedReviewActivity.class);
      intent.putExtra("uploadId", uploadId);
      return intent;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
