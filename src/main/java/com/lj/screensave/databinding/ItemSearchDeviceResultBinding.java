/*
 * Typed access to the loading image and device name text of the item_search_device_result layout,
 * plus factory methods that create or attach the binding. Each inflate overload ends in
 * inflateInternal with R.layout.item_search_device_result. Overloads without a component use the
 * library's default one. bind looks up the binding for an existing view by the same layout id and
 * casts it to this type.
 */
package com.lj.screensave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lj.screensave.R;

public abstract class ItemSearchDeviceResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Views are passed by position, ivLoading then tvDeviceName, and stored as given. The field
   * count goes to the parent for its observed-field table.
   */
  protected ItemSearchDeviceResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLoading, TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public static ItemSearchDeviceResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchDeviceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attach false, so the root's layout_ attributes from the XML are
    // not turned into layout params.
    return ViewDataBinding.<ItemSearchDeviceResultBinding>inflateInternal(inflater, R.layout.item_search_device_result, null, false, component);
  }

  @NonNull
  public static ItemSearchDeviceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchDeviceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchDeviceResultBinding>inflateInternal(inflater, R.layout.item_search_device_result, parent, attachToParent, component);
  }

  /**
   * Delegates with the default component. The view must be the root of an
   * item_search_device_result layout for the cast to hold.
   */
  public static ItemSearchDeviceResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchDeviceResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchDeviceResultBinding)bind(component, view, R.layout.item_search_device_result);
  }
}
