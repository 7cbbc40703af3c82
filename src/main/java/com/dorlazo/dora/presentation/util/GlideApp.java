/*
 * Each method forwards straight to the same-named static Glide method, so the process-wide Glide
 * instance is shared with any direct Glide calls. Only the with overloads add a step, casting the
 * returned request manager to GlideRequests.
 */
package com.dorlazo.dora.presentation.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry points to Glide that return the app's {@link GlideRequests}.
 *
 * @see Glide
 * @see GlideOptions
 *
 */
public final class GlideApp {
    /**
     * Private constructor; the class only holds static methods.
     */
    private GlideApp() { }

    /**
     * @see Glide#get(Context)
     */
    public static Glide get(Context context) {
        return Glide.get(context);
    }

    /**
     * @see Glide#init(Context, GlideBuilder)
     */
    @SuppressLint("VisibleForTests")
    public static void init(Context context, GlideBuilder builder) {
        // Sets up the process-wide Glide instance from the given builder in place of the default
        // configuration.
        Glide.init(context, builder);
    }

    /**
     * @see Glide#init(Glide)
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    /**
     * @see Glide#getPhotoCacheDir(Context, String)
     */
    public static File getPhotoCacheDir(Context context, String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * @see Glide#getPhotoCacheDir(Context)
     */
    public static File getPhotoCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * @see Glide#tearDown()
     */
    @SuppressLint("VisibleForTests")
    public static void tearDown() {
        // Releases the process-wide Glide instance, so the next get or with builds a new one.
        Glide.tearDown();
    }

    /**
     * @see Glide#with(Fragment)
     */
    @Deprecated
    public static GlideRequests with(Fragment arg0) {
        // The cast succeeds only when Glide is set up to create GlideRequests instances; otherwise
        // it throws ClassCastException. The same holds for every with overload below.
        return (GlideRequests) Glide.with(arg0);
    }

    /**
     * @see Glide#with(android.app.Activity)
     */
    public static GlideRequests with(Activity arg0) {
        return (GlideRequests) Glide.with(arg0);
    }

    /**
     * @see Glide#with(FragmentActivity)
     */
    public static GlideRequests with(FragmentActivity arg0) {
        return (GlideRequests) Glide.with(arg0);
    }

    /**
     * @see Glide#with(androidx.fragment.app.Fragment)
     */
    public static GlideRequests with(androidx.fragment.app.Fragment arg0) {
        return (GlideRequests) Glide.with(arg0);
    }

    /**
     * @see Glide#with(Context)
     */
    public static GlideRequests with(Context arg0) {
        return (GlideRequests) Glide.with(arg0);
    }

    /**
     * @see Glide#with(View)
     */
    public static GlideRequests with(View arg0) {
        // Glide finds the Fragment or Activity holding this view to scope the requests.
        return (GlideRequests) Glide.with(arg0);
    }
}
