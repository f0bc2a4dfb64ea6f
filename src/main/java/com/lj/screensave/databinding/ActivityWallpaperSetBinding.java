/*
 * Gives typed access to the root LinearLayout and the rvDuration MyListView of
 * activity_wallpaper_set, plus static methods that inflate that layout or bind an existing view of
 * it. Each overload without a component fetches DataBindingUtil's default component and forwards
 * to a deprecated overload that calls ViewDataBinding with R.layout.activity_wallpaper_set.
 */
package com.lj.screensave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lj.screensave.R;
import com.lj.screensave.view.MyListView;

public abstract class ActivityWallpaperSetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final MyListView rvDuration;

  /**
   * ActivityWallpaperSetBindingImpl passes the root from slot 0 and the list from slot 2, with a
   * field count of 0.
   */
  protected ActivityWallpaperSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout main, MyListView rvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.rvDuration = rvDuration;
  }

  /**
   * Inflates with a null parent and no attachment; the caller adds the root to a hierarchy.
   */
  @NonNull
  public static ActivityWallpaperSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWallpaperSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWallpaperSetBinding>inflateInternal(inflater, R.layout.activity_wallpaper_set, null, false, component);
  }

  /**
   * With attachToParent true the root is added to parent at once; with false, parent only lends
   * layout parameters.
   */
  @NonNull
  public static ActivityWallpaperSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWallpaperSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityWallpaperSetBinding>inflateInternal(inflater, R.layout.activity_wallpaper_set, parent, attachToParent, component);
  }

  /**
   * Wraps a view already inflated from activity_wallpaper_set.
   */
  public static ActivityWallpaperSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWallpaperSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWallpaperSetBinding)bind(component, view, R.layout.activity_wallpaper_set);
  }
}
