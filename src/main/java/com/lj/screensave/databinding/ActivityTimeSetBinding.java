/*
 * Exposes the views of the activity_time_set layout as typed fields and offers static entry points
 * that either inflate that layout or wrap a view already inflated from it. The shorter inflate and
 * bind overloads fetch DataBindingUtil's default component and forward to the deprecated
 * overloads, which call ViewDataBinding with R.layout.activity_time_set. A subclass fills every
 * field once through the protected constructor.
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
import com.noober.background.view.BLImageView;

public abstract class ActivityTimeSetBinding extends ViewDataBinding {
  /**
   * The four image fields and four row fields below match ids in the layout;
   * ActivityTimeSetBindingImpl reads them from fixed slots, for example ivBlack from slot 5 and
   * llBlack from slot 4.
   */
  @NonNull
  public final BLImageView ivBlack;

  @NonNull
  public final BLImageView ivNotShowDate;

  @NonNull
  public final BLImageView ivShowDate;

  @NonNull
  public final BLImageView ivWhite;

  @NonNull
  public final LinearLayout llBlack;

  @NonNull
  public final LinearLayout llNotShow;

  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final LinearLayout llWhite;

  @NonNull
  public final LinearLayout main;

  /**
   * Stores each reference as given; ActivityTimeSetBindingImpl passes 0 for _localFieldCount
   * because it observes no fields.
   */
  protected ActivityTimeSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLImageView ivBlack, BLImageView ivNotShowDate, BLImageView ivShowDate, BLImageView ivWhite,
      LinearLayout llBlack, LinearLayout llNotShow, LinearLayout llShow, LinearLayout llWhite,
      LinearLayout main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBlack = ivBlack;
    this.ivNotShowDate = ivNotShowDate;
    this.ivShowDate = ivShowDate;
    this.ivWhite = ivWhite;
    this.llBlack = llBlack;
    this.llNotShow = llNotShow;
    this.llShow = llShow;
    this.llWhite = llWhite;
    this.main = main;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must place the returned root
   * view itself.
   */
  @NonNull
  public static ActivityTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTimeSetBinding>inflateInternal(inflater, R.layout.activity_time_set, null, false, component);
  }

  @NonNull
  public static ActivityTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityTimeSetBinding>inflateInternal(inflater, R.layout.activity_time_set, parent, attachToParent, component);
  }

  /**
   * Wraps a view that was already inflated from activity_time_set instead of inflating a new one.
   */
  public static ActivityTimeSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTimeSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTimeSetBinding)bind(component, view, R.layout.activity_time_set);
  }
}
