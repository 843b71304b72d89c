/*
 * Wraps Glide's RequestOptions so that every option-setting call returns GlideOptions instead of
 * the base type, which lets call chains continue without casts. Static factory methods each start
 * from a new, unlocked instance and set one option on it. The static transform and animation
 * getters lazily build one shared instance per option and mark it autoClone, so a caller who
 * chains more options gets a copy and the cached object stays unchanged. Instance overrides
 * delegate to the RequestOptions implementation and cast the result back. The cast holds because
 * the base returns either the receiver or a clone of it, and a clone keeps the runtime class.
 */
package com.minevo.xchat_android_core.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The goal of this class is to provide absolute parity with the methods defined by
 * {@link RequestOptions} that return {@link RequestOptions} objects so that users can mix and match
 * generated option methods with traditional {@link RequestOptions}.
 *
 * <p>The methods here replace any {@link RequestOptions} methods that return
 * {@link RequestOptions}.
 *
 * <p>The final chained method in any series of calls to {@link GlideOptions} must be
 * {@link GlideOptions#autoClone()}. Forgetting to include {@link GlideOptions#autoClone()} at
 * the end of the method chain will result in unpredictable and possibly incorrect behavior.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
  /**
   * Shared result of fitCenterTransform(); null until the first call, then returned to every later
   * caller.
   */
  private static GlideOptions fitCenterTransform0;
  /**
   * Shared result of centerCropTransform(), built on first use.
   */
  private static GlideOptions centerCropTransform2;
  /**
   * Shared result of circleCropTransform(), built on first use.
   */
  private static GlideOptions circleCropTransform3;
  /**
   * Shared result of noAnimation(), built on first use.
   */
  private static GlideOptions noAnimation5;
  /**
   * Shared result of noTransformation(), built on first use.
   */
  private static GlideOptions noTransformation4;
  /**
   * Shared result of centerInsideTransform(), built on first use.
   */
  private static GlideOptions centerInsideTransform1;

  /**
   * @see BaseRequestOptions#sizeMultiplier(float)
   */
  public static GlideOptions sizeMultiplierOf(float value) {
    // A fresh instance is unlocked, so sizeMultiplier changes it in place and returns that same
    // object. Glide accepts values from 0 to 1; for example, 0.5 loads at half the target size.
    return new GlideOptions().sizeMultiplier(value);
  }

  /**
   * @see BaseRequestOptions#diskCacheStrategy(DiskCacheStrategy)
   */
  public static GlideOptions diskCacheStrategyOf(DiskCacheStrategy value) {
    return new GlideOptions().diskCacheStrategy(value);
  }

  /**
   * @see BaseRequestOptions#priority(Priority)
   */
  public static GlideOptions priorityOf(Priority value) {
    return new GlideOptions().priority(value);
  }

  /**
   * @see BaseRequestOptions#placeholder(Drawable)
   */
  public static GlideOptions placeholderOf(@Nullable Drawable value) {
    return new GlideOptions().placeholder(value);
  }

  /**
   * @see BaseRequestOptions#placeholder(int)
   */
  public static GlideOptions placeholderOf(int value) {
    // Takes a drawable resource id rather than a Drawable. In the base, a later placeholder call
    // replaces an earlier one, whichever of the two forms each call uses.
    return new GlideOptions().placeholder(value);
  }

  /**
   * @see BaseRequestOptions#error(Drawable)
   */
  public static GlideOptions errorOf(@Nullable Drawable value) {
    return new GlideOptions().error(value);
  }

  /**
   * @see BaseRequestOptions#error(int)
   */
  public static GlideOptions errorOf(int value) {
    return new GlideOptions().error(value);
  }

  /**
   * @see BaseRequestOptions#skipMemoryCache(boolean)
   */
  public static GlideOptions skipMemoryCacheOf(boolean value) {
    return new GlideOptions().skipMemoryCache(value);
  }

  /**
   * @see BaseRequestOptions#override(int, int)
   */
  public static GlideOptions overrideOf(int width, int height) {
    // Fixes the requested size in pixels in place of the target view's measured size; for example,
    // overrideOf(200, 100) loads a 200 by 100 image.
    return new GlideOptions().override(width, height);
  }

  /**
   * @see BaseRequestOptions#override(int)
   */
  public static GlideOptions overrideOf(int value) {
    // Uses one value for both dimensions, so overrideOf(64) behaves like overrideOf(64, 64).
    return new GlideOptions().override(value);
  }

  /**
   * @see BaseRequestOptions#signature(Key)
   */
  public static GlideOptions signatureOf(@NonNull Key value) {
    // The key becomes part of the cache key, so a different signature makes earlier cached results
    // miss.
    return new GlideOptions().signature(value);
  }

  /**
   * @see BaseRequestOptions#timeout(int)
   */
  public static GlideOptions timeoutOf(int value) {
    // The value is a network timeout in milliseconds.
    return new GlideOptions().timeout(value);
  }

  /**
   * @see RequestOptions#option(Option, Object)
   */
  public static <T> GlideOptions option(@NonNull Option<T> option, @NonNull T value) {
    // Forwards to set, which stores the value under the option as its key; setting the same option
    // again replaces the earlier value. The type parameter ensures the value matches the option's
    // declared type.
    return new GlideOptions().set(option, value);
  }

  /**
   * @see BaseRequestOptions#decode(Class)
   */
  public static GlideOptions decodeTypeOf(@NonNull Class<?> value) {
    // Restricts decoding to resources that can be delivered as the given class.
    return new GlideOptions().decode(value);
  }

  /**
   * @see BaseRequestOptions#format(DecodeFormat)
   */
  public static GlideOptions formatOf(@NonNull DecodeFormat value) {
    return new GlideOptions().format(value);
  }

  /**
   * @see BaseRequestOptions#frame(long)
   */
  public static GlideOptions frameOf(long value) {
    // The value selects a video frame position in microseconds.
    return new GlideOptions().frame(value);
  }

  /**
   * @see BaseRequestOptions#downsample(DownsampleStrategy)
   */
  public static GlideOptions downsampleOf(@NonNull DownsampleStrategy value) {
    return new GlideOptions().downsample(value);
  }

  /**
   * @see RequestOptions#bitmapTransform(Transformation)
   */
  public static GlideOptions bitmapTransform(@NonNull Transformation<Bitmap> value) {
    // Routes through transform(Transformation<Bitmap>). The transformation is therefore required,
    // not optional.
    return new GlideOptions().transform(value);
  }

  /**
   * @see BaseRequestOptions#encodeFormat(Bitmap.CompressFormat)
   */
  public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat value) {
    return new GlideOptions().encodeFormat(value);
  }

  /**
   * @see BaseRequestOptions#encodeQuality(int)
   */
  public static GlideOptions encodeQualityOf(int value) {
    // Quality runs from 0 to 100, as the instance method's range annotation states.
    return new GlideOptions().encodeQuality(value);
  }

  /**
   * @see BaseRequestOptions#fitCenter()
   */
  @CheckResult
  public static GlideOptions fitCenterTransform() {
    // Lazy, one-time construction. Later calls skip building and return the cached object.
    if (fitCenterTransform0 == null) {
      // autoClone locks the cached object, so any further setter on it returns a modified copy.
      // The shared instance is therefore still a plain fit-center option for the next caller.
      fitCenterTransform0 = new GlideOptions().fitCenter().autoClone();
    }
    return fitCenterTransform0;
  }

  /**
   * @see BaseRequestOptions#centerCrop()
   */
  @CheckResult
  public static GlideOptions centerCropTransform() {
    if (centerCropTransform2 == null) {
      // A center crop scales the image until it fills the target, then trims the overflow.
      centerCropTransform2 = new GlideOptions().centerCrop().autoClone();
    }
    return centerCropTransform2;
  }

  /**
   * @see BaseRequestOptions#centerInside()
   */
  @CheckResult
  public static GlideOptions centerInsideTransform() {
    if (centerInsideTransform1 == null) {
      // A center-inside transform only scales the image down to fit inside the target; images that
      // already fit are left unscaled.
      centerInsideTransform1 = new GlideOptions().centerInside().autoClone();
    }
    return centerInsideTransform1;
  }

  /**
   * @see BaseRequestOptions#circleCrop()
   */
  @CheckResult
  public static GlideOptions circleCropTransform() {
    if (circleCropTransform3 == null) {
      // Crops to a circle; cached the same way as the other transform getters.
      circleCropTransform3 = new GlideOptions().circleCrop().autoClone();
    }
    return circleCropTransform3;
  }

  /**
   * @see BaseRequestOptions#dontAnimate()
   */
  @CheckResult
  public static GlideOptions noAnimation() {
    if (noAnimation5 == null) {
      // Turns off transition animations. Sharing this instance depends on autoClone, as with the
      // transform getters.
      noAnimation5 = new GlideOptions().dontAnimate().autoClone();
    }
    return noAnimation5;
  }

  /**
   * @see BaseRequestOptions#dontTransform()
   */
  @CheckResult
  public static GlideOptions noTransformation() {
    if (noTransformation4 == null) {
      // Removes any transformation, including the default ones applied for an ImageView's scale
      // type.
      noTransformation4 = new GlideOptions().dontTransform().autoClone();
    }
    return noTransformation4;
  }

  /**
   * @see BaseRequestOptions#apply(BaseRequestOptions)
   */
  @SuppressWarnings("CheckResult")
  @Override
  public GlideOptions apply(@NonNull BaseRequestOptions<?> o) {
    // Merges the options set in o onto this object, with o's values taking precedence. If this
    // object is autoClone, a merged copy is returned instead.
    return (GlideOptions) super.apply(o);
  }

  /**
   * @see BaseRequestOptions#sizeMultiplier(float)
   */
  @CheckResult
  @Override
  public GlideOptions sizeMultiplier(float value) {
    return (GlideOptions) super.sizeMultiplier(value);
  }

  /**
   * @see BaseRequestOptions#useUnlimitedSourceGeneratorsPool(boolean)
   */
  @CheckResult
  @Override
  public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    // Lets loads use an unbounded pool for source-fetching threads instead of the default limited
    // pool.
    return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  /**
   * @see BaseRequestOptions#useAnimationPool(boolean)
   */
  @CheckResult
  @Override
  public GlideOptions useAnimationPool(boolean flag) {
    // Routes decoding of animated resources to the animation executor pool.
    return (GlideOptions) super.useAnimationPool(flag);
  }

  /**
   * @see BaseRequestOptions#onlyRetrieveFromCache(boolean)
   */
  @CheckResult
  @Override
  public GlideOptions onlyRetrieveFromCache(boolean flag) {
    // When true, a load that misses every cache fails instead of fetching from the source.
    return (GlideOptions) super.onlyRetrieveFromCache(flag);
  }

  /**
   * @see BaseRequestOptions#diskCacheStrategy(DiskCacheStrategy)
   */
  @CheckResult
  @Override
  public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  /**
   * @see BaseRequestOptions#priority(Priority)
   */
  @CheckResult
  @Override
  public GlideOptions priority(@NonNull Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  /**
   * @see BaseRequestOptions#placeholder(Drawable)
   */
  @CheckResult
  @Override
  public GlideOptions placeholder(@Nullable Drawable drawable) {
    // Shown while the load is in progress; null means no placeholder drawable.
    return (GlideOptions) super.placeholder(drawable);
  }

  /**
   * @see BaseRequestOptions#placeholder(int)
   */
  @CheckResult
  @Override
  public GlideOptions placeholder(@DrawableRes int id) {
    return (GlideOptions) super.placeholder(id);
  }

  /**
   * @see BaseRequestOptions#fallback(Drawable)
   */
  @CheckResult
  @Override
  public GlideOptions fallback(@Nullable Drawable drawable) {
    // Shown when the model being loaded is null, in preference to the error drawable.
    return (GlideOptions) super.fallback(drawable);
  }

  /**
   * @see BaseRequestOptions#fallback(int)
   */
  @CheckResult
  @Override
  public GlideOptions fallback(@DrawableRes int id) {
    return (GlideOptions) super.fallback(id);
  }

  /**
   * @see BaseRequestOptions#error(Drawable)
   */
  @CheckResult
  @Override
  public GlideOptions error(@Nullable Drawable drawable) {
    // Shown when the load fails.
    return (GlideOptions) super.error(drawable);
  }

  /**
   * @see BaseRequestOptions#error(int)
   */
  @CheckResult
  @Override
  public GlideOptions error(@DrawableRes int id) {
    return (GlideOptions) super.error(id);
  }

  /**
   * @see BaseRequestOptions#theme(Resources.Theme)
   */
  @CheckResult
  @Override
  public GlideOptions theme(@Nullable Resources.Theme theme) {
    // The theme is used to resolve drawable resource ids for the placeholder, error and fallback
    // images.
    return (GlideOptions) super.theme(theme);
  }

  /**
   * @see BaseRequestOptions#skipMemoryCache(boolean)
   */
  @CheckResult
  @Override
  public GlideOptions skipMemoryCache(boolean skip) {
    // When true, the load neither reads nor writes the in-memory cache; the disk cache still
    // applies.
    return (GlideOptions) super.skipMemoryCache(skip);
  }

  /**
   * @see BaseRequestOptions#override(int, int)
   */
  @CheckResult
  @Override
  public GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  /**
   * @see BaseRequestOptions#override(int)
   */
  @CheckResult
  @Override
  public GlideOptions override(int size) {
    return (GlideOptions) super.override(size);
  }

  /**
   * @see BaseRequestOptions#signature(Key)
   */
  @CheckResult
  @Override
  public GlideOptions signature(@NonNull Key key) {
    return (GlideOptions) super.signature(key);
  }

  /**
   * @see BaseRequestOptions#timeout(int)
   */
  @CheckResult
  @Override
  public GlideOptions timeout(int value) {
    return (GlideOptions) super.timeout(value);
  }

  /**
   * @see BaseRequestOptions#optionalCenterCrop()
   */
  @CheckResult
  @Override
  public GlideOptions optionalCenterCrop() {
    // Optional transforms are skipped for resource types that have no matching transformation,
    // whereas the required form fails the load in that case.
    return (GlideOptions) super.optionalCenterCrop();
  }

  /**
   * @see BaseRequestOptions#centerCrop()
   */
  @CheckResult
  @Override
  public GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  /**
   * @see BaseRequestOptions#optionalFitCenter()
   */
  @CheckResult
  @Override
  public GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  /**
   * @see BaseRequestOptions#fitCenter()
   */
  @CheckResult
  @Override
  public GlideOptions fitCenter() {
    return (GlideOptions) super.fitCenter();
  }

  /**
   * @see BaseRequestOptions#optionalCenterInside()
   */
  @CheckResult
  @Override
  public GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  /**
   * @see BaseRequestOptions#centerInside()
   */
  @CheckResult
  @Override
  public GlideOptions centerInside() {
    return (GlideOptions) super.centerInside();
  }

  /**
   * @see BaseRequestOptions#optionalCircleCrop()
   */
  @CheckResult
  @Override
  public GlideOptions optionalCircleCrop() {
    return (GlideOptions) super.optionalCircleCrop();
  }

  /**
   * @see BaseRequestOptions#circleCrop()
   */
  @CheckResult
  @Override
  public GlideOptions circleCrop() {
    return (GlideOptions) super.circleCrop();
  }

  /**
   * @see BaseRequestOptions#transform(Transformation)
   */
  @CheckResult
  @Override
  public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
    // Replaces earlier bitmap transformations and marks the result as required.
    return (GlideOptions) super.transform(transformation);
  }

  /**
   * @see BaseRequestOptions#optionalTransform(Transformation)
   */
  @CheckResult
  @Override
  public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) super.optionalTransform(transformation);
  }

  /**
   * @see BaseRequestOptions#optionalTransform(Class, Transformation)
   */
  @CheckResult
  @Override
  public <Y> GlideOptions optionalTransform(
      @NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    // Registers the transformation for one resource class only, without failing loads of other
    // types.
    return (GlideOptions) super.optionalTransform(resourceClass, transformation);
  }

  /**
   * @see BaseRequestOptions#transform(Class, Transformation)
   */
  @CheckResult
  @Override
  public <Y> GlideOptions transform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    // Like the optional form, but a load whose resource class has no registered transformation
    // fails.
    return (GlideOptions) super.transform(resourceClass, transformation);
  }

  /**
   * @see BaseRequestOptions#transforms(Transformation[])
   */
  @CheckResult
  @SafeVarargs
  @SuppressWarnings({"unchecked", "varargs"})
  @Override
  @Deprecated
  public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    // Forwards to the same base handling as the varargs transform overload.
    return (GlideOptions) super.transforms(transformations);
  }

  /**
   * @see BaseRequestOptions#transform(Transformation[])
   */
  @CheckResult
  @SafeVarargs
  @SuppressWarnings({"unchecked", "varargs"})
  @Override
  public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformations) {
    // Several transformations are combined into one and applied in the given order; for example,
    // crop then round.
    return (GlideOptions) super.transform(transformations);
  }

  /**
   * @see BaseRequestOptions#dontTransform()
   */
  @CheckResult
  @Override
  public GlideOptions dontTransform() {
    return (GlideOptions) super.dontTransform();
  }

  /**
   * @see BaseRequestOptions#dontAnimate()
   */
  @CheckResult
  @Override
  public GlideOptions dontAnimate() {
    return (GlideOptions) super.dontAnimate();
  }

  /**
   * @see BaseRequestOptions#set(Option, Object)
   */
  @CheckResult
  @Override
  public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y value) {
    // Every other option-setting method also ends up storing values this way, and repeating an
    // option overwrites its value.
    return (GlideOptions) super.set(option, value);
  }

  /**
   * @see BaseRequestOptions#decode(Class)
   */
  @CheckResult
  @Override
  public GlideOptions decode(@NonNull Class<?> clazz) {
    return (GlideOptions) super.decode(clazz);
  }

  /**
   * @see BaseRequestOptions#disallowHardwareConfig()
   */
  @CheckResult
  @Override
  public GlideOptions disallowHardwareConfig() {
    // Prevents decoding into hardware bitmaps, which matters when the pixels must be read or drawn
    // in software.
    return (GlideOptions) super.disallowHardwareConfig();
  }

  /**
   * @see BaseRequestOptions#format(DecodeFormat)
   */
  @CheckResult
  @Override
  public GlideOptions format(@NonNull DecodeFormat format) {
    // Chooses the preferred bitmap config used when decoding.
    return (GlideOptions) super.format(format);
  }

  /**
   * @see BaseRequestOptions#frame(long)
   */
  @CheckResult
  @Override
  public GlideOptions frame(@IntRange(from = 0) long value) {
    // Frame positions start at zero.
    return (GlideOptions) super.frame(value);
  }

  /**
   * @see BaseRequestOptions#downsample(DownsampleStrategy)
   */
  @CheckResult
  @Override
  public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
    // Controls how the source is scaled down to the requested size while decoding.
    return (GlideOptions) super.downsample(strategy);
  }

  /**
   * @see BaseRequestOptions#encodeFormat(Bitmap.CompressFormat)
   */
  @CheckResult
  @Override
  public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    // Applies when transformed bitmaps are encoded to the disk cache.
    return (GlideOptions) super.encodeFormat(format);
  }

  /**
   * @see BaseRequestOptions#encodeQuality(int)
   */
  @CheckResult
  @Override
  public GlideOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
    return (GlideOptions) super.encodeQuality(quality);
  }

  /**
   * @see BaseRequestOptions#clone()
   */
  @CheckResult
  @Override
  public GlideOptions clone() {
    // Produces a deep copy that is neither locked nor autoClone, so it can be edited freely even
    // when the source is shared.
    return (GlideOptions) super.clone();
  }

  /**
   * @see BaseRequestOptions#lock()
   */
  @Override
  public GlideOptions lock() {
    // After locking, any further setter call throws unless autoClone was also enabled.
    return (GlideOptions) super.lock();
  }

  /**
   * @see BaseRequestOptions#autoClone()
   */
  @Override
  public GlideOptions autoClone() {
    // Locks this object and makes every later setter act on a fresh clone. This is what keeps the
    // static cached instances safe to hand out.
    return (GlideOptions) super.autoClone();
  }

}
