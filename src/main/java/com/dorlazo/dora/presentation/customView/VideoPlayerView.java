package com.dorlazo.dora.presentation.customView;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import c.f.a.a.g1.e0;
import c.f.a.a.g1.x;
import c.f.a.a.i1.k;
import c.f.a.a.j1.s;
import c.f.a.a.k1.i0;
import c.f.a.a.l0;
import c.f.a.a.n0;
import c.f.a.a.o0;
import c.f.a.a.w;
import c.f.a.a.w0;
import c.f.a.a.x0;
import c.f.a.a.y;

import com.dorlazo.dora.databinding.VideoPlayerBinding;
import com.google.android.exoplayer2.ui.PlayerView;

import g.x.d.g_2;
import g.x.d.i_2;

public class VideoPlayerView extends FrameLayout {

  private VideoPlayerBinding binding;
  private final w0 exoPlayer;
  private long savedPosition;
  private Boolean savedPlayWhenReady;
  private PlayerErrorListener playerErrorListener;
  private VideoEndedListener videoEndedListener;
  private VideoReadyListener videoReadyListener;

  public VideoPlayerView(Context context) {
    // Mask 14 is 2|4|8, so attrs becomes null and both style values become 0.
    this(context, null, 0, 0, 14, null);
  }

  public VideoPlayerView(Context context, AttributeSet attrs) {
    // Mask 12 is 4|8, so the given attrs are kept and both style values become 0.
    this(context, attrs, 0, 0, 12, null);
  }

  public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
    // Mask 8 resets only defStyleRes to 0.
    this(context, attrs, defStyleAttr, 0, 8, null);
  }

  public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    i_2.b(context, "context");

    VideoPlayerBinding inflate = VideoPlayerBinding.inflate(LayoutInflater.from(context), this, true);
    i_2.a((Object) inflate, "VideoPlayerBinding.infla…rom(context), this, true)");
    this.binding = inflate;

    // Each view creates and owns its own player, which is attached to the inflated PlayerView
    // straight away.
    w0 player = y.b(context);
    i_2.a((Object) player, "ExoPlayerFactory.newSimpleInstance(context)");
    this.exoPlayer = player;

    setPlayer(this.exoPlayer);

  }

  // Bits in mask select which of the later arguments fall back to their defaults
  public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, g_2 marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
  }

  private final n0 getPlayer() {
    PlayerView playerView = binding.playerView;
    i_2.a((Object) playerView, "binding.playerView");
    n0 player = playerView.getPlayer();
    i_2.a((Object) player, "binding.playerView.player");
    return player;
  }

  private final void onPause() {
    // Only the first pause in a row records the state. A detach followed by a focus loss would
    // otherwise store the false forced below, and playback would not resume.
    if (savedPlayWhenReady == null) {
      savedPlayWhenReady = exoPlayer.F();
    }
    exoPlayer.a(false);
  }

  private final void onResume() {
    // Reapplies the state recorded by the first pause, then clears it so the next pause records a
    // fresh value. Nothing changes if no pause came first.
    Boolean playWhenReady = this.savedPlayWhenReady;
    if (playWhenReady != null) {
      boolean booleanValue = playWhenReady.booleanValue();
      this.exoPlayer.a(booleanValue);
    }
    this.savedPlayWhenReady = null;
  }

  private final void setPlayer(n0 exoPlayer) {
    PlayerView playerView = binding.playerView;
    i_2.a((Object) playerView, "binding.playerView");
    playerView.setPlayer(exoPlayer);
  }

  public final long getCurrentPosition() {
    return exoPlayer.U();
  }

  protected final w0 getExoPlayer() {
    return exoPlayer;
  }

  protected final PlayerView getExoPlayerView() {
    PlayerView playerView = binding.playerView;
    i_2.a((Object) playerView, "binding.playerView");
    return playerView;
  }

  public final boolean getLoading() {
    return binding.getLoading();
  }

  public final boolean getPlayWhenReady() {
    return exoPlayer.F();
  }

  public final PlayerErrorListener getPlayerErrorListener() {
    return playerErrorListener;
  }

  public final boolean getVideoEnded() {
    // State 4 is the same state that makes PlayerEventListener call VideoEndedListener.
    return exoPlayer.G() == 4;
  }

  public final VideoEndedListener getVideoEndedListener() {
    return videoEndedListener;
  }

  public final VideoReadyListener getVideoReadyListener() {
    return videoReadyListener;
  }

  public final void loadVideo(Uri uri) {
    i_2.b(uri, "uri");
    // The second argument is the user agent built from the app name and the context.
    s dataSourceFactory = new s(getContext(), i0.a(getContext(), "DorlazoDora"));
    x mediaSource = new x.a_2(dataSourceFactory).a(uri);
    // A new listener is registered on every call.
    exoPlayer.a(new PlayerEventListener());
    this.exoPlayer.a(mediaSource);
    // savedPosition is 0 unless onRestoreInstanceState ran first, so a restore only takes effect
    // if it comes before this call.
    this.exoPlayer.a(savedPosition);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Attach and focus gain both resume. onResume is a no-op when no pause was recorded.
    onResume();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    onPause();
  }

  @Override
  protected void onRestoreInstanceState(Parcelable parcelable) {
    if (!(parcelable instanceof SavedState)) {
      super.onRestoreInstanceState(parcelable);
      return;
    }
    SavedState savedState = (SavedState) parcelable;
    super.onRestoreInstanceState(savedState.getSuperState());
    // The position is only stored here. It is applied by the seek in loadVideo.
    this.savedPosition = savedState.getSavedPositon();

    Boolean playWhenReady = savedState.getPlayWhenReady();
    if (playWhenReady != null) {
      // The restored state is applied now and also kept as savedPlayWhenReady, so the next
      // onResume applies it again. This covers a pause that happens in between.
      setPlayWhenReady(playWhenReady);
    }

    this.savedPlayWhenReady = savedState.getPlayWhenReady();
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Parcelable parcelable = super.onSaveInstanceState();
    if (parcelable == null) {
      i_2.a();
      throw null;
    }
    i_2.a((Object) parcelable, "super.onSaveInstanceState()!!");
    SavedState savedState = new SavedState(parcelable);
    savedState.setSavedPositon(getCurrentPosition());
    Boolean savedPlayWhenReady = this.savedPlayWhenReady;
    // While paused, the player is forced to false. The value recorded before the pause is saved
    // instead, so a restore gets back the user's intent.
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

  public final void setLoading(boolean loading) {
    binding.setLoading(loading);
  }

  public final void setPlayWhenReady(boolean playWhenReady) {
    exoPlayer.a(playWhenReady);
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


  public static final class SavedState extends View.BaseSavedState {
    /**
     * null means unset. It is written as -1 and read back as null.
     */
    private Boolean playWhenReady = false;
    private long savedPositon;
    public final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
      @Override
      public SavedState createFromParcel(Parcel parcel) {
        i_2.b(parcel, "source");
        return new SavedState(parcel);
      }

      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };

    public SavedState(Parcel parcel) {
      super(parcel);
      Boolean playWhenReadyValue;
      i_2.b(parcel, "source");
      this.savedPositon = parcel.readLong();
      // The long is read before the int. writeToParcel must keep this order.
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
      i_2.b(parcelable, "superState");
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
      i_2.b(parcel, "out");
      super.writeToParcel(parcel, flags);
      Boolean playWhenReady = this.playWhenReady;
      // The write order must match the read order in the Parcel constructor: position first, then
      // the flag.
      parcel.writeLong(this.savedPositon);
      // true is written as 1, false as 0, and null as -1.
      parcel.writeInt(i_2.a(playWhenReady, true) ? 1 : !i_2.a(playWhenReady, false) ? -1 : 0);
    }
  }

  public interface PlayerErrorListener {
    void onError(w error);
  }

  public interface VideoEndedListener {
    void onVideoEnded(boolean playWhenReady, int playbackState);
  }

  public interface VideoReadyListener {
    void onVideoReady(boolean playWhenReady, int playbackState);
  }

  public final class PlayerEventListener implements n0.b_2 {
    @Override
    public void a() {
      o0.a(this);
    }

    @Override
    public void a(int value) {
      o0.b(this, value);
    }

    @Override
    public void a(e0 trackGroups, k trackSelections) {
      o0.a(this, trackGroups, trackSelections);
    }

    @Override
    public void a(l0 playbackParameters) {
      o0.a(this, playbackParameters);
    }

    @Override
    public void a(x0 timeline, Object manifest, int reason) {
      o0.a(this, timeline, manifest, reason);
    }

    @Override
    public void a(boolean enabled) {
      o0.a(this, enabled);
    }

    @Override
    public void b(int value) {
      o0.a(this, value);
    }

    @Override
    public void b(boolean enabled) {
      o0.b(this, enabled);
    }

    @Override
    public void onPlayerError(w error) {
      VideoPlayerView.PlayerErrorListener playerErrorListener = VideoPlayerView.this.getPlayerErrorListener();
      if (playerErrorListener != null) {
        playerErrorListener.onError(error);
      }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      // Only state 3, which calls VideoReadyListener, and state 4, which calls VideoEndedListener,
      // reach the listeners. Every other state is ignored.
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
