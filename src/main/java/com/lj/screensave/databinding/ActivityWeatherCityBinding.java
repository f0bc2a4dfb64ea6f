/*
 * Gives typed access to the etSearch BLEditText, the llSearch BLLinearLayout, the rvCity
 * MyListView, the MyPagerStateView and the root LinearLayout of activity_weather_city. The static
 * inflate and bind methods load that layout or wrap a view already inflated from it; the overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding with R.layout.activity_weather_city.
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
import com.lj.screensave.view.MyPagerStateView;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;

public abstract class ActivityWeatherCityBinding extends ViewDataBinding {
  @NonNull
  public final BLEditText etSearch;

  @NonNull
  public final BLLinearLayout llSearch;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final MyListView rvCity;

  @NonNull
  public final MyPagerStateView stateView;

  /**
   * ActivityWeatherCityBindingImpl fills these from slots 3, 2, 0, 5 and 4 in parameter order, and
   * passes 0 for _localFieldCount.
   */
  protected ActivityWeatherCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLEditText etSearch, BLLinearLayout llSearch, LinearLayout main, MyListView rvCity,
      MyPagerStateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.llSearch = llSearch;
    this.main = main;
    this.rvCity = rvCity;
    this.stateView = stateView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must attach the root.
   */
  @NonNull
  public static ActivityWeatherCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeatherCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWeatherCityBinding>inflateInternal(inflater, R.layout.activity_weather_city, null, false, component);
  }

  @NonNull
  public static ActivityWeatherCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When parent is given and attachToParent is true, the root is added to it immediately.
   */
  @NonNull
  @Deprecated
  public static ActivityWeatherCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityWeatherCityBinding>inflateInternal(inflater, R.layout.activity_weather_city, parent, attachToParent, component);
  }

  /**
   * Use on a view already inflated from activity_weather_city.
   */
  public static ActivityWeatherCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeatherCityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the base bind resolves this layout id to a binding of this type.
    return (ActivityWeatherCityBinding)bind(component, view, R.layout.activity_weather_city);
  }
}
