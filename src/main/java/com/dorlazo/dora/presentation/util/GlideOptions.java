/*
 * Glide request options whose builder overrides each call the RequestOptions version and cast its
 * result back to GlideOptions, so chained calls keep this type. The static factories ending in Of
 * each start from a new instance and set one option, giving an independent object per call. The
 * six presets for fixed transforms and no animation are built once on first call instead. They are
 * stored in static fields and auto-cloned, so each shared instance is locked and any later change
 * made through it yields a modified copy.
 */
package com.dorlazo.dora.presentation.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Request options that return {@link GlideOptions} from every builder method,
 * plus static factories for common option sets.
 *
 * @see RequestOptions
 * @see GlideRequests
 *
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * Each preset field stays null until its factory first runs, then holds the instance returned
     * by every later call of that factory.
     */
    private static GlideOptions fitCenterTransform0;
    private static GlideOptions centerInsideTransform1;
    private static GlideOptions centerCropTransform2;
    private static GlideOptions circleCropTransform3;
    private static GlideOptions noTransformation4;
    private static GlideOptions noAnimation5;

    public static GlideOptions sizeMultiplierOf(float arg0) {
        // New instance per call: sizeMultiplierOf(0.5f) returns options that load at half the
        // target size, unshared with any other caller.
        return new GlideOptions().sizeMultiplier(arg0);
    }

    public static GlideOptions diskCacheStrategyOf(DiskCacheStrategy arg0) {
        return new GlideOptions().diskCacheStrategy(arg0);
    }

    public static GlideOptions priorityOf(Priority arg0) {
        return new GlideOptions().priority(arg0);
    }

    public static GlideOptions placeholderOf(Drawable arg0) {
        // Drawable shown while the load is running; the int overload below takes a resource id
        // instead.
        return new GlideOptions().placeholder(arg0);
    }

    public static GlideOptions placeholderOf(int arg0) {
        return new GlideOptions().placeholder(arg0);
    }

    public static GlideOptions errorOf(int arg0) {
        // Error image shown when the load fails, given as a resource id or, in the next overload,
        // a Drawable.
        return new GlideOptions().error(arg0);
    }

    public static GlideOptions errorOf(Drawable arg0) {
        return new GlideOptions().error(arg0);
    }

    public static GlideOptions skipMemoryCacheOf(boolean arg0) {
        return new GlideOptions().skipMemoryCache(arg0);
    }

    public static GlideOptions overrideOf(int arg0, int arg1) {
        return new GlideOptions().override(arg0, arg1);
    }

    /**
     * Single-size form: the base override(int) uses the value for both width and height, so
     * overrideOf(200) equals overrideOf(200, 200).
     */
    public static GlideOptions overrideOf(int arg0) {
        return new GlideOptions().override(arg0);
    }

    public static GlideOptions signatureOf(Key arg0) {
        // The signature key is mixed into cache keys, so changing it makes Glide treat the same
        // model as a new cache entry.
        return new GlideOptions().signature(arg0);
    }

    public static <T> GlideOptions option(Option<T> arg0, T arg1) {
        // Sets one typed Option; T ties the value to the option's declared type at compile time.
        return new GlideOptions().set(arg0, arg1);
    }

    public static GlideOptions decodeTypeOf(Class<?> arg0) {
        return new GlideOptions().decode(arg0);
    }

    public static GlideOptions bitmapTransform(Transformation<Bitmap> arg0) {
        return new GlideOptions().transform(arg0);
    }

    public static GlideOptions fitCenterTransform() {
        if (fitCenterTransform0 == null) {
            // autoClone locks this shared preset. Any later builder call on it returns a changed
            // clone and leaves the cached fitCenter options untouched, which is what lets the same
            // instance go to every caller.
            fitCenterTransform0 = new GlideOptions().fitCenter().autoClone();
        }
        return fitCenterTransform0;
    }

    public static GlideOptions centerInsideTransform() {
        if (centerInsideTransform1 == null) {
            centerInsideTransform1 = new GlideOptions().centerInside().autoClone();
        }
        return centerInsideTransform1;
    }

    public static GlideOptions centerCropTransform() {
        if (centerCropTransform2 == null) {
            centerCropTransform2 = new GlideOptions().centerCrop().autoClone();
        }
        return centerCropTransform2;
    }

    public static GlideOptions circleCropTransform() {
        if (circleCropTransform3 == null) {
            circleCropTransform3 = new GlideOptions().circleCrop().autoClone();
        }
        return circleCropTransform3;
    }

    public static GlideOptions noTransformation() {
        if (noTransformation4 == null) {
            // dontTransform removes every applied transformation, so the image is shown as
            // decoded.
            noTransformation4 = new GlideOptions().dontTransform().autoClone();
        }
        return noTransformation4;
    }

    public static GlideOptions noAnimation() {
        if (noAnimation5 == null) {
            // dontAnimate turns off the transition animation when the image is shown.
            noAnimation5 = new GlideOptions().dontAnimate().autoClone();
        }
        return noAnimation5;
    }

    public static GlideOptions formatOf(DecodeFormat arg0) {
        return new GlideOptions().format(arg0);
    }

    public static GlideOptions frameOf(long arg0) {
        // Frame time is in microseconds and applies when the model is a video.
        return new GlideOptions().frame(arg0);
    }

    public static GlideOptions downsampleOf(DownsampleStrategy arg0) {
        return new GlideOptions().downsample(arg0);
    }

    public static GlideOptions timeoutOf(int arg0) {
        // Timeout is in milliseconds and applies to Glide's HTTP URL loads.
        return new GlideOptions().timeout(arg0);
    }

    public static GlideOptions encodeQualityOf(int arg0) {
        // Quality runs from 0 to 100 and is used when Glide encodes a bitmap with the chosen
        // compress format.
        return new GlideOptions().encodeQuality(arg0);
    }

    public static GlideOptions encodeFormatOf(Bitmap.CompressFormat arg0) {
        return new GlideOptions().encodeFormat(arg0);
    }

    @Override
    public GlideOptions apply(BaseRequestOptions<?> arg0) {
        // Merges the other object's set values into this one. Each cast in this class holds
        // because the base method returns this object or, after autoClone, a clone, and cloning
        // keeps the runtime class GlideOptions.
        return (GlideOptions) super.apply(arg0);
    }

    @Override
    public GlideOptions sizeMultiplier(
        float arg0
    ) {
        return (GlideOptions) super.sizeMultiplier(arg0);
    }

    @Override
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean arg0) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(arg0);
    }

    @Override
    public GlideOptions useAnimationPool(boolean arg0) {
        return (GlideOptions) super.useAnimationPool(arg0);
    }

    @Override
    public GlideOptions onlyRetrieveFromCache(boolean arg0) {
        // When true, the load fails instead of fetching the source if the resource is not in a
        // cache.
        return (GlideOptions) super.onlyRetrieveFromCache(arg0);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy arg0) {
        return (GlideOptions) super.diskCacheStrategy(arg0);
    }

    @Override
    public GlideOptions priority(Priority arg0) {
        return (GlideOptions) super.priority(arg0);
    }

    @Override
    public GlideOptions placeholder(int arg0) {
        return (GlideOptions) super.placeholder(arg0);
    }

    @Override
    public GlideOptions placeholder(Drawable arg0) {
        return (GlideOptions) super.placeholder(arg0);
    }

    @Override
    public GlideOptions fallback(int arg0) {
        // Fallback image is used when the model is null, instead of the error image.
        return (GlideOptions) super.fallback(arg0);
    }

    @Override
    public GlideOptions fallback(Drawable arg0) {
        return (GlideOptions) super.fallback(arg0);
    }

    @Override
    public GlideOptions error(int arg0) {
        return (GlideOptions) super.error(arg0);
    }

    @Override
    public GlideOptions error(Drawable arg0) {
        return (GlideOptions) super.error(arg0);
    }

    @Override
    public GlideOptions theme(Resources.Theme arg0) {
        return (GlideOptions) super.theme(arg0);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean arg0) {
        // true keeps this load out of the memory cache; the disk cache is unaffected.
        return (GlideOptions) super.skipMemoryCache(arg0);
    }

    @Override
    public GlideOptions override(
        int arg0,
        int arg1
    ) {
        // Exact width and height in pixels to decode at, in place of the target view's size.
        return (GlideOptions) super.override(arg0, arg1);
    }

    @Override
    public GlideOptions override(int arg0) {
        return (GlideOptions) super.override(arg0);
    }

    @Override
    public GlideOptions signature(Key arg0) {
        return (GlideOptions) super.signature(arg0);
    }

    @Override
    public <T> GlideOptions set(
            Option<T> arg0, T arg1
    ) {
        return (GlideOptions) super.set(arg0, arg1);
    }

    @Override
    public GlideOptions decode(Class<?> arg0) {
        return (GlideOptions) super.decode(arg0);
    }

    @Override
    public GlideOptions disallowHardwareConfig() {
        // Stops Glide from decoding into hardware bitmaps.
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @Override
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @Override
    public GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }


    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    public GlideOptions transform(
            Transformation<Bitmap> arg0
    ) {
        return (GlideOptions) super.transform(arg0);
    }

    @Override
    @SafeVarargs
    public final GlideOptions transform(
            Transformation<Bitmap>... arg0
    ) {
        // @SafeVarargs is allowed only on final, static or private methods, hence final here and
        // on transforms; several transformations are applied in order as one combined transform.
        return (GlideOptions) super.transform(arg0);
    }

    @Override
    @Deprecated
    @SafeVarargs
    public final GlideOptions transforms(
            Transformation<Bitmap>... arg0
    ) {
        return (GlideOptions) super.transforms(arg0);
    }

    @Override
    public <T> GlideOptions transform(
            Class<T> arg0, Transformation<T> arg1
    ) {
        // Binds the transformation to resources of class arg0 only.
        return (GlideOptions) super.transform(arg0, arg1);
    }

    @Override
    public <T> GlideOptions optionalTransform(
            Class<T> arg0, Transformation<T> arg1
    ) {
        return (GlideOptions) super.optionalTransform(arg0, arg1);
    }

    @Override
    public GlideOptions optionalTransform(
            Transformation<Bitmap> arg0
    ) {
        // Optional forms ignore resource types the transformation cannot handle, whereas the plain
        // transform forms throw for unknown types.
        return (GlideOptions) super.optionalTransform(arg0);
    }

    @Override
    public GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @Override
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    public GlideOptions lock() {
        // After lock, any builder call throws IllegalStateException unless autoClone was set; the
        // presets above rely on the autoClone path.
        return (GlideOptions) super.lock();
    }

    @Override
    public GlideOptions frame(
            long arg0
    ) {
        return (GlideOptions) super.frame(arg0);
    }

    @Override
    public GlideOptions format(
            DecodeFormat arg0
    ) {
        return (GlideOptions) super.format(arg0);
    }

    @Override
    public GlideOptions downsample(
            DownsampleStrategy arg0
    ) {
        return (GlideOptions) super.downsample(arg0);
    }

    @Override
    public GlideOptions timeout(
            int arg0
    ) {
        return (GlideOptions) super.timeout(arg0);
    }

    @Override
    public GlideOptions optionalCenterCrop() {
        // Like optionalTransform, the optional presets skip resource types the transform cannot
        // handle.
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideOptions encodeFormat(
            Bitmap.CompressFormat arg0
    ) {
        return (GlideOptions) super.encodeFormat(arg0);
    }

    @Override
    public GlideOptions encodeQuality(
            int arg0
    ) {
        return (GlideOptions) super.encodeQuality(arg0);
    }

    @Override
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @Override
    public GlideOptions clone() {
        // Copy with the same settings but unlocked, so it can be changed freely.
        return (GlideOptions) super.clone();
    }
}
