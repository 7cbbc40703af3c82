/*
 * Gives typed access to the video_player layout. The inflate and bind factories return this type,
 * which exposes a PlayerView and a ProgressBar plus one boolean loading variable. The subclass
 * implements setLoading: it stores the value in mLoading and requests a rebind, after which the
 * progress bar is shown while loading is true. getLoading reads the stored value, which is false
 * until set.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dorlazo.dora.R;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class VideoPlayerBinding extends ViewDataBinding {
  public final PlayerView playerView;

  /**
   * Its visibility is rewritten on every binding pass, so a direct change to it is undone at the
   * next rebind.
   */
  public final ProgressBar progress;

  /**
   * Primitive, so it starts false and can never be null; the binding pass shows the progress bar
   * only when it is true.
   */
  protected boolean mLoading;

  protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView playerView, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.progress = progress;
  }

  public abstract void setLoading(boolean loading);

  public boolean getLoading() {
    return mLoading;
  }

  /**
   * The short overloads pass DataBindingUtil.getDefaultComponent() as the component.
   */
  public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<VideoPlayerBinding>inflateInternal(inflater, R.layout.video_player, root, attachToRoot, component);
  }

  public static VideoPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoPlayerBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent container, so the root views get no layout parameters from one.
    return ViewDataBinding.<VideoPlayerBinding>inflateInternal(inflater, R.layout.video_player, null, false, component);
  }

  public static VideoPlayerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoPlayerBinding bind(View view, Object component) {
    // Wraps a view that is already inflated instead of creating a new one.
    return (VideoPlayerBinding)bind(component, view, R.layout.video_player);
  }
}
