/*
 * Callback the fullscreen dialog uses to ask the player view to leave fullscreen.
 */
package com.dorlazo.dora.presentation.customView;

public interface FullscreenVideoListener {
    void closeFullscreenVideo();
}
