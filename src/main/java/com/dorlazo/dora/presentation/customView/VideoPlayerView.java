/*
 * Wraps an ExoPlayer in a FrameLayout that inflates a data-bound layout holding a PlayerView and a
 * loading flag, so callers can load a URI, toggle playback and listen for ready, ended and error
 * events without handling the player directly. loadVideo prepares a progressive source and seeks
 * to a stored position, and PlayerEventListener routes player callbacks to whichever of the three
 * listener fields is set when the event arrives. Window attach, detach and focus changes pause and
 * resume playback through savedPlayWhenReady. SavedState carries the position and play intent
 * across view state restoration, so the next loadVideo starts where playback left off.
 */
package com.dorlazo.dora.presentation.customView;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import com.dorlazo.dora.databinding.VideoPlayerBinding;
import com.google.android.exoplayer2.ui.PlayerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class VideoPlayerView extends FrameLayout {

  private VideoPlayerBinding binding;
  private final SimpleExoPlayer exoPlayer;
  /**
   * Position in milliseconds that loadVideo seeks to; it stays zero until onRestoreInstanceState
   * fills it from SavedState.
   */
  private long savedPosition;
  /**
   * Play intent captured by the first onPause since the last onResume; null means nothing is
   * pending, so repeated pauses keep the value held before the first one instead of overwriting it
   * with false.
   */
  private Boolean savedPlayWhenReady;
  private PlayerErrorListener playerErrorListener;
  private VideoEndedListener videoEndedListener;
  private VideoReadyListener videoReadyListener;
  /**
   * An inner-class instance, so its callbacks read this view's listener fields at event time, and
   * listeners set after loadVideo still receive events.
   */
  private final PlayerEventListener playerEventListener = new PlayerEventListener();

  public VideoPlayerView(Context context) {
    // mask 14 is 2|4|8, so the masked constructor passes a null attrs and 0 for both style values.
    this(context, null, 0, 0, 14, null);
  }

  public VideoPlayerView(Context context, AttributeSet attrs) {
    // mask 12 is 4|8, which keeps attrs and zeroes both style values.
    this(context, attrs, 0, 0, 12, null);
  }

  public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
    // mask 8 keeps attrs and defStyleAttr and zeroes only defStyleRes.
    this(context, attrs, defStyleAttr, 0, 8, null);
  }

  public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    Intrinsics.checkParameterIsNotNull(context, "context");

    // Inflating with this as root and attach set to true puts the layout inside this FrameLayout;
    // binding must be assigned before setPlayer, which reads binding.playerView.
    VideoPlayerBinding inflate = VideoPlayerBinding.inflate(LayoutInflater.from(context), this, true);
    Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "VideoPlayerBinding.infla…rom(context), this, true)");
    this.binding = inflate;

    // Each view creates and owns its own player, which is attached to the inflated PlayerView
    // straight away. The screen showing the view releases it when it is destroyed.
    SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).build();
    Intrinsics.checkExpressionValueIsNotNull((Object) player, "ExoPlayerFactory.newSimpleInstance(context)");
    this.exoPlayer = player;

    setPlayer(this.exoPlayer);

  }

  // Bits in mask select which of the later arguments fall back to their defaults
  public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
    // Bit 1 is never tested, so context is always passed through; for example, mask 12 keeps attrs
    // but replaces both style arguments with 0.
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
  }

  private final Player getPlayer() {
    PlayerView playerView = binding.playerView;
    Intrinsics.checkExpressionValueIsNotNull((Object) playerView, "binding.playerView");
    Player player = playerView.getPlayer();
    Intrinsics.checkExpressionValueIsNotNull((Object) player, "binding.playerView.player");
    return player;
  }

  /**
   * For example, while playing with nothing pending this stores true and pauses; a second call
   * while still paused keeps that true instead of storing the player's now-false flag.
   */
  private final void onPause() {
    if (savedPlayWhenReady == null) {
      savedPlayWhenReady = exoPlayer.getPlayWhenReady();
    }
    exoPlayer.setPlayWhenReady(false);
  }

  /**
   * With nothing stored, the player is left as it is; clearing the field afterwards lets the next
   * onPause capture a fresh value. For example, losing and then regaining focus restores true and
   * resets the field to null.
   */
  private final void onResume() {
    Boolean playWhenReady = this.savedPlayWhenReady;
    if (playWhenReady != null) {
      boolean booleanValue = playWhenReady.booleanValue();
      this.exoPlayer.setPlayWhenReady(booleanValue);
    }
    this.savedPlayWhenReady = null;
  }

  private final void setPlayer(Player exoPlayer) {
    PlayerView playerView = binding.playerView;
    Intrinsics.checkExpressionValueIsNotNull((Object) playerView, "binding.playerView");
    playerView.setPlayer(exoPlayer);
  }

  public final long getCurrentPosition() {
    return exoPlayer.getCurrentPosition();
  }

  protected final SimpleExoPlayer getExoPlayer() {
    return exoPlayer;
  }

  protected final PlayerView getExoPlayerView() {
    PlayerView playerView = binding.playerView;
    Intrinsics.checkExpressionValueIsNotNull((Object) playerView, "binding.playerView");
    return playerView;
  }

  public final boolean getLoading() {
    return binding.getLoading();
  }

  public final boolean getPlayWhenReady() {
    return exoPlayer.getPlayWhenReady();
  }

  public final PlayerErrorListener getPlayerErrorListener() {
    return playerErrorListener;
  }

  public final boolean getVideoEnded() {
    // The same state that makes PlayerEventListener call VideoEndedListener.
    return exoPlayer.getPlaybackState() == Player.STATE_ENDED;
  }

  public final VideoEndedListener getVideoEndedListener() {
    return videoEndedListener;
  }

  public final VideoReadyListener getVideoReadyListener() {
    return videoReadyListener;
  }

  /**
   * Builds a new data source factory and progressive media source on every call, labelled with the
   * given user-agent name. The seek after prepare uses savedPosition, so a restored view resumes
   * at its saved point and a new view starts at 0.
   */
  public final void loadVideo(Uri uri) {
    Intrinsics.checkParameterIsNotNull(uri, "uri");
    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "DorlazoDora"));
    ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
    // The same listener is used for every call, so it is only registered once.
    exoPlayer.removeListener(playerEventListener);
    exoPlayer.addListener(playerEventListener);
    this.exoPlayer.prepare(mediaSource);
    this.exoPlayer.seekTo(savedPosition);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Attach and detach share the pause/resume pair used by focus changes, so leaving the window
    // pauses playback and returning restores its earlier play state.
    onResume();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    onPause();
  }

  @Override
  protected void onRestoreInstanceState(Parcelable parcelable) {
    // Any other state came from the superclass and is handed back unchanged.
    if (!(parcelable instanceof SavedState)) {
      super.onRestoreInstanceState(parcelable);
      return;
    }
    SavedState savedState = (SavedState) parcelable;
    super.onRestoreInstanceState(savedState.getSuperState());
    // Stored only; it takes effect at the next loadVideo call.
    this.savedPosition = savedState.getSavedPositon();

    Boolean playWhenReady = savedState.getPlayWhenReady();
    if (playWhenReady != null) {
      // Applied to the player now, and also kept pending below so the next onResume applies it
      // again.
      setPlayWhenReady(playWhenReady);
    }

    // Because it is pending, a pause before the next onResume keeps the restored value instead of
    // recording the player's flag; null here leaves nothing pending.
    this.savedPlayWhenReady = savedState.getPlayWhenReady();
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Parcelable parcelable = super.onSaveInstanceState();
    // BaseSavedState needs a non-null superstate, so a null from View ends in a
    // NullPointerException from throwNpe.
    if (parcelable == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    Intrinsics.checkExpressionValueIsNotNull((Object) parcelable, "super.onSaveInstanceState()!!");
    SavedState savedState = new SavedState(parcelable);
    savedState.setSavedPositon(getCurrentPosition());
    Boolean savedPlayWhenReady = this.savedPlayWhenReady;
    // The pending value wins, so a view saved while paused by focus loss or detach records the
    // play intent it had before that pause, not the forced false.
    savedState.setPlayWhenReady(savedPlayWhenReady != null ? savedPlayWhenReady.booleanValue() : getPlayWhenReady());
    return savedState;
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    if (hasWindowFocus) {
      onResume();
    } else {
      onPause();
    }
  }

  public final void release() {
    // The player field is final, so this view cannot play again after release.
    exoPlayer.release();
  }

  public final void setLoading(boolean loading) {
    binding.setLoading(loading);
  }

  public final void setPlayWhenReady(boolean playWhenReady) {
    exoPlayer.setPlayWhenReady(playWhenReady);
  }

  public final void setPlayerErrorListener(PlayerErrorListener playerErrorListener) {
    this.playerErrorListener = playerErrorListener;
  }

  public final void setVideoEndedListener(VideoEndedListener videoEndedListener) {
    this.videoEndedListener = videoEndedListener;
  }

  public final void setVideoReadyListener(VideoReadyListener videoReadyListener) {
    this.videoReadyListener = videoReadyListener;
  }


  /**
   * Parcel layout after the superclass data is the position as a long, then the play intent as an
   * int.
   */
  public static final class SavedState extends View.BaseSavedState {
    /**
     * Defaults to false in the constructor used when saving; onSaveInstanceState always overwrites
     * it.
     */
    private Boolean playWhenReady = false;
    private long savedPositon;
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
      @Override
      public SavedState createFromParcel(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "source");
        return new SavedState(parcel);
      }

      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };

    /**
     * Reads must follow the order in which writeToParcel writes: the superclass data first, then
     * the long, then the int.
     */
    public SavedState(Parcel parcel) {
      super(parcel);
      Boolean playWhenReadyValue;
      Intrinsics.checkParameterIsNotNull(parcel, "source");
      this.savedPositon = parcel.readLong();
      int readInt = parcel.readInt();
      // 0 = false, 1 = true, anything else = unset
      if (readInt == 0) {
        playWhenReadyValue = false;
      } else if (readInt != 1) {
        playWhenReadyValue = null;
      } else {
        playWhenReadyValue = true;
      }
      this.playWhenReady = playWhenReadyValue;
    }

    public SavedState(Parcelable parcelable) {
      super(parcelable);
      Intrinsics.checkParameterIsNotNull(parcelable, "superState");
    }

    public final Boolean getPlayWhenReady() {
      return this.playWhenReady;
    }

    public final long getSavedPositon() {
      return this.savedPositon;
    }

    public final void setPlayWhenReady(Boolean playWhenReady) {
      this.playWhenReady = playWhenReady;
    }

    public final void setSavedPositon(long savedPositon) {
      this.savedPositon = savedPositon;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "out");
      super.writeToParcel(parcel, flags);
      Boolean playWhenReady = this.playWhenReady;
      parcel.writeLong(this.savedPositon);
      // Encodes true as 1, false as 0 and null as -1; the reading constructor turns -1 back into
      // null because it is neither 0 nor 1.
      parcel.writeInt(Intrinsics.areEqual(playWhenReady, true) ? 1 : !Intrinsics.areEqual(playWhenReady, false) ? -1 : 0);
    }
  }

  public interface PlayerErrorListener {
    void onError(ExoPlaybackException error);
  }

  public interface VideoEndedListener {
    void onVideoEnded(boolean playWhenReady, int playbackState);
  }

  public interface VideoReadyListener {
    void onVideoReady(boolean playWhenReady, int playbackState);
  }

  /**
   * Every override except the last two defers to the interface default, so only errors and state
   * changes reach this view's listeners.
   */
  public final class PlayerEventListener implements Player.EventListener {
    @Override
    public void onSeekProcessed() {
      Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onRepeatModeChanged(int value) {
      Player.EventListener.super.onRepeatModeChanged(value);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
      Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
      Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
      Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onLoadingChanged(boolean enabled) {
      Player.EventListener.super.onLoadingChanged(enabled);
    }

    @Override
    public void onPositionDiscontinuity(int value) {
      Player.EventListener.super.onPositionDiscontinuity(value);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean enabled) {
      Player.EventListener.super.onShuffleModeEnabledChanged(enabled);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
      // The listener is read when the event arrives; if none is set, the error is dropped here.
      VideoPlayerView.PlayerErrorListener playerErrorListener = VideoPlayerView.this.getPlayerErrorListener();
      if (playerErrorListener != null) {
        playerErrorListener.onError(error);
      }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      // State 3 goes to the ready listener and state 4 to the ended listener, and all other states
      // are ignored. The callback also fires when only playWhenReady changes, so the ready
      // listener can be called again while the player stays ready.
      if (playbackState != 3) {
        if (playbackState == 4) {
          VideoPlayerView.VideoEndedListener videoEndedListener = VideoPlayerView.this.getVideoEndedListener();
          if (videoEndedListener != null) {
            videoEndedListener.onVideoEnded(playWhenReady, playbackState);
          }
        }
      } else {
        VideoPlayerView.VideoReadyListener videoReadyListener = VideoPlayerView.this.getVideoReadyListener();
        if (videoReadyListener != null) {
          videoReadyListener.onVideoReady(playWhenReady, playbackState);
        }
      }
    }
  }
}
