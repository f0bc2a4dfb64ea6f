/*
 * Declares public final references to the 29 views with ids in the activity_main layout, including
 * a RecyclerView, a RelativeLayout and a DerectionView. These fields are filled only by the
 * protected constructor, which a subclass calls with views it has already looked up. The static
 * inflate overloads reach ViewDataBinding.inflateInternal with R.layout.activity_main, and the
 * bind overloads reach ViewDataBinding.bind with it. Each short form supplies
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.lj.screensave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lj.screensave.DerectionView;
import com.lj.screensave.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCurImage;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llEditGreetings;

  @NonNull
  public final LinearLayout llEditWallpaper;

  @NonNull
  public final LinearLayout llGreetings;

  @NonNull
  public final LinearLayout llPlaybackSettings;

  @NonNull
  public final LinearLayout llSelectCity;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTimeSet;

  @NonNull
  public final LinearLayout llTimeStyle;

  @NonNull
  public final LinearLayout llWallpaper;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final LinearLayout llWeatherStyle;

  @NonNull
  public final RelativeLayout rlViewContent;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final TextView tvGreetings;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvRemoveGreetingsView;

  @NonNull
  public final TextView tvRemoveTimeView;

  @NonNull
  public final TextView tvRemoveWeatherView;

  @NonNull
  public final TextView tvSync;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWallpaper;

  @NonNull
  public final TextView tvWeather;

  /**
   * Typed as DerectionView, so the view_direction view in the layout must be of that class, or the
   * cast that fills this field throws ClassCastException.
   */
  @NonNull
  public final DerectionView viewDirection;

  /**
   * A TextView, unlike viewTime and viewWeather below, which are ImageViews.
   */
  @NonNull
  public final TextView viewGreetings;

  @NonNull
  public final ImageView viewTime;

  @NonNull
  public final ImageView viewWeather;

  /**
   * Parameters run in the same alphabetical order as the fields. A subclass must pass its views in
   * exactly this order, because many share a type and a swap would still compile.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCurImage, ImageView ivSetting, LinearLayout llEditGreetings,
      LinearLayout llEditWallpaper, LinearLayout llGreetings, LinearLayout llPlaybackSettings,
      LinearLayout llSelectCity, LinearLayout llTime, LinearLayout llTimeSet,
      LinearLayout llTimeStyle, LinearLayout llWallpaper, LinearLayout llWeather,
      LinearLayout llWeatherStyle, RelativeLayout rlViewContent, RecyclerView rvGallery,
      TextView tvGreetings, TextView tvName, TextView tvPreview, TextView tvRemoveGreetingsView,
      TextView tvRemoveTimeView, TextView tvRemoveWeatherView, TextView tvSync, TextView tvTime,
      TextView tvWallpaper, TextView tvWeather, DerectionView viewDirection, TextView viewGreetings,
      ImageView viewTime, ImageView viewWeather) {
    // The base class is built first, before any final field is assigned, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCurImage = ivCurImage;
    this.ivSetting = ivSetting;
    this.llEditGreetings = llEditGreetings;
    this.llEditWallpaper = llEditWallpaper;
    this.llGreetings = llGreetings;
    this.llPlaybackSettings = llPlaybackSettings;
    this.llSelectCity = llSelectCity;
    this.llTime = llTime;
    this.llTimeSet = llTimeSet;
    this.llTimeStyle = llTimeStyle;
    this.llWallpaper = llWallpaper;
    this.llWeather = llWeather;
    this.llWeatherStyle = llWeatherStyle;
    this.rlViewContent = rlViewContent;
    this.rvGallery = rvGallery;
    this.tvGreetings = tvGreetings;
    this.tvName = tvName;
    this.tvPreview = tvPreview;
    this.tvRemoveGreetingsView = tvRemoveGreetingsView;
    this.tvRemoveTimeView = tvRemoveTimeView;
    this.tvRemoveWeatherView = tvRemoveWeatherView;
    this.tvSync = tvSync;
    this.tvTime = tvTime;
    this.tvWallpaper = tvWallpaper;
    this.tvWeather = tvWeather;
    this.viewDirection = viewDirection;
    this.viewGreetings = viewGreetings;
    this.viewTime = viewTime;
    this.viewWeather = viewWeather;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false leaves the root detached and without a container's
    // layout parameters; the layout id decides the binding that comes back.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent and attachToParent pass through unchanged to the call below.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the inflater adds the root to parent before the binding is
    // returned.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, parent, attachToParent, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Default-component form of the bind below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an activity_main layout, since the layout id chooses the binding
   * class that the result is cast to.
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
