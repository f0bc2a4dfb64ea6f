/*
 * Abstract data binding for activity_connect that holds eight views as public final fields: two
 * ImageViews, three LinearLayouts, a MyListView and two TextViews. DataBinderMapperImpl builds
 * ActivityConnectBindingImpl for R.layout.activity_connect, and that subclass passes the views up
 * to this constructor. The inflate and bind overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those inflate or
 * bind with R.layout.activity_connect.
 */
package com.lj.screensave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lj.screensave.R;
import com.lj.screensave.view.MyListView;

public abstract class ActivityConnectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LinearLayout llSaearching;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final MyListView rvSearchResult;

  @NonNull
  public final TextView tvNodevice;

  @NonNull
  public final TextView tvSearch;

  /**
   * Views arrive by position in field order; ivScan and ivTop share a type, as do the three
   * LinearLayouts and the two TextViews, so swapping arguments among them still compiles but binds
   * the wrong view.
   */
  protected ActivityConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivScan, ImageView ivTop, LinearLayout llResult, LinearLayout llSaearching,
      LinearLayout llTip, MyListView rvSearchResult, TextView tvNodevice, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivScan = ivScan;
    this.ivTop = ivTop;
    this.llResult = llResult;
    this.llSaearching = llSaearching;
    this.llTip = llTip;
    this.rvSearchResult = rvSearchResult;
    this.tvNodevice = tvNodevice;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches, so the returned root has no parent yet.
    return ViewDataBinding.<ActivityConnectBinding>inflateInternal(inflater, R.layout.activity_connect, null, false, component);
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityConnectBinding>inflateInternal(inflater, R.layout.activity_connect, parent, attachToParent, component);
  }

  public static ActivityConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, not the view, picks the binding class, so the view must be the root of an
    // activity_connect layout; the cast relies on the mapper returning an ActivityConnectBinding
    // for that id.
    return (ActivityConnectBinding)bind(component, view, R.layout.activity_connect);
  }
}
