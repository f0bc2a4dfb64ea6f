/*
 * Gives typed access to the root LinearLayout, the rvGallery RecyclerView and the MyPagerStateView
 * of activity_time_style. Overloads without a component pass DataBindingUtil's default component
 * to deprecated overloads that call ViewDataBinding with R.layout.activity_time_style, either
 * inflating the layout or binding a view already inflated from it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lj.screensave.R;
import com.lj.screensave.view.MyPagerStateView;

public abstract class ActivityTimeStyleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final MyPagerStateView stateView;

  /**
   * ActivityTimeStyleBindingImpl supplies main from slot 0, stateView from slot 2 and rvGallery
   * from slot 3.
   */
  protected ActivityTimeStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout main, RecyclerView rvGallery, MyPagerStateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.rvGallery = rvGallery;
    this.stateView = stateView;
  }

  /**
   * Inflates detached with no parent; the caller attaches the returned root.
   */
  @NonNull
  public static ActivityTimeStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTimeStyleBinding>inflateInternal(inflater, R.layout.activity_time_style, null, false, component);
  }

  /**
   * When attachToParent is false, parent only supplies layout parameters and the root is not added
   * to it.
   */
  @NonNull
  public static ActivityTimeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityTimeStyleBinding>inflateInternal(inflater, R.layout.activity_time_style, parent, attachToParent, component);
  }

  public static ActivityTimeStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTimeStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind resolving R.layout.activity_time_style to this binding
    // type.
    return (ActivityTimeStyleBinding)bind(component, view, R.layout.activity_time_style);
  }
}
