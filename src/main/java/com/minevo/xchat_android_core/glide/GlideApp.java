package com.minevo.xchat_android_core.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * The goal of this class is to provide absolute parity with the static methods available on the
 * {@link Glide} singleton via the {@link GlideRequests} class.
 */
public final class GlideApp {

  /**
   * Only static entry points are offered, so no instance is ever created.
   */
  private GlideApp() {
  }

  /**
   * @see Glide#get(Context)
   */
  public static Glide get(Context context) {
    return Glide.get(context);
  }

  /**
   * @see Glide#tearDown()
   */
  @SuppressLint("VisibleForTests")
  public static void tearDown() {
    // Glide marks this VisibleForTests, and the lint suppression lets this wrapper expose it.
    // After tear-down, the next get builds a new singleton.
    Glide.tearDown();
  }

  /**
   * @see Glide#getPhotoCacheDir(Context)
   */
  public static File getPhotoCacheDir(Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  /**
   * @see Glide#getPhotoCacheDir(Context, String)
   */
  public static File getPhotoCacheDir(Context context, String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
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
   * @see Glide#init(Context, GlideBuilder)
   */
  @SuppressLint("VisibleForTests")
  public static void init(Context context, GlideBuilder builder) {
    // Glide also marks this VisibleForTests, so the same suppression applies here.
    Glide.init(context, builder);
  }

  /**
   * @see Glide#with(Context)
   */
  public static GlideRequests with(Context context) {
    // The cast throws ClassCastException whenever Glide.with returns a RequestManager that is not
    // a GlideRequests. The same holds for every with overload below.
    return (GlideRequests) Glide.with(context);
  }

  /**
   * @see Glide#with(Activity)
   */
  public static GlideRequests with(Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see Glide#with(FragmentActivity)
   */
  public static GlideRequests with(FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see Glide#with(Fragment)
   */
  public static GlideRequests with(Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @see Glide#with(View)
   */
  public static GlideRequests with(View view) {
    return (GlideRequests) Glide.with(view);
  }

  /**
   * @see Glide#with(android.app.Fragment)
   */
  @SuppressWarnings("deprecation")
  @Deprecated
  public static GlideRequests with(android.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }
}
