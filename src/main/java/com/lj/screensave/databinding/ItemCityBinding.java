/*
 * Typed access to the check image and the two text views of the item_city layout, plus factory
 * methods that inflate or bind it. Each inflate overload reaches inflateInternal with
 * R.layout.item_city. Overloads that take no component pass the library's default. The
 * single-argument form inflates with no parent and attach false. bind matches the view's layout to
 * that id and casts the binding it finds.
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

public abstract class ItemCityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvNationCity;

  /**
   * Views come in by position: ivCheck, then tvCurrent, then tvNationCity. A subclass must supply
   * them in that order, because each is stored as given.
   */
  protected ItemCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, TextView tvCurrent, TextView tvNationCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.tvCurrent = tvCurrent;
    this.tvNationCity = tvNationCity;
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCityBinding>inflateInternal(inflater, R.layout.item_city, null, false, component);
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemCityBinding>inflateInternal(inflater, R.layout.item_city, parent, attachToParent, component);
  }

  /**
   * Delegates with the default component. The view must be the root of an inflated item_city
   * layout.
   */
  public static ItemCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCityBinding)bind(component, view, R.layout.item_city);
  }
}
