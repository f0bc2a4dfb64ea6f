/*
 * Gives typed access to the two views with ids in the item_time_style layout, an image and a
 * RelativeLayout, through the data binding framework. The static inflate methods build that layout
 * through ViewDataBinding.inflateInternal, and the bind methods wrap a view that is already
 * inflated. Each variant without a component argument passes
 * DataBindingUtil.getDefaultComponent(). The concrete subclass looks up the views and hands them
 * to the protected constructor.
 */
package com.lj.screensave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lj.screensave.R;

@SuppressWarnings("unchecked")
public abstract class ItemTimeStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout rlChoose;

  /**
   * Receives views the subclass has already found; _localFieldCount is the number of observable
   * fields this binding tracks.
   */
  protected ItemTimeStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, RelativeLayout rlChoose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.rlChoose = rlChoose;
  }

  @NonNull
  public static ItemTimeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument form with the process-wide default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemTimeStyleBinding>inflateInternal(inflater, R.layout.item_time_style, parent, attachToParent, component);
  }

  @NonNull
  public static ItemTimeStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout params are applied and the view is not
    // attached anywhere.
    return ViewDataBinding.<ItemTimeStyleBinding>inflateInternal(inflater, R.layout.item_time_style, null, false, component);
  }

  public static ItemTimeStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimeStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the framework can pick the matching binding class; the cast assumes
    // view was inflated from item_time_style.
    return (ItemTimeStyleBinding)bind(component, view, R.layout.item_time_style);
  }
}
