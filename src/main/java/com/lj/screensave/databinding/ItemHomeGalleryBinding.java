/*
 * Factory methods for a layout whose binding exposes no child views, only the root that
 * ViewDataBinding keeps. The inflate overloads lead to inflateInternal with
 * R.layout.item_home_gallery. They fill in the library's default component when none is given, and
 * the single-argument form inflates with no parent and without attaching. Both bind overloads go
 * through the same layout id check and cast.
 */
package com.lj.screensave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lj.screensave.R;

/**
 * Binding for item_home_gallery, a grid cell with no views of its own.
 */
public abstract class ItemHomeGalleryBinding extends ViewDataBinding {
  /**
   * With no views to hold, this only forwards the component, root and field count to the parent.
   */
  protected ItemHomeGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemHomeGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeGalleryBinding>inflateInternal(inflater, R.layout.item_home_gallery, null, false, component);
  }

  @NonNull
  public static ItemHomeGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeGalleryBinding>inflateInternal(inflater, R.layout.item_home_gallery, parent, attachToParent, component);
  }

  /**
   * Delegates with the default component, so the root-of-layout rule of the two-argument form
   * applies here too.
   */
  public static ItemHomeGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a item_home_gallery layout, because the layout id picks the binding
   * class.
   */
  @Deprecated
  public static ItemHomeGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeGalleryBinding)bind(component, view, R.layout.item_home_gallery);
  }
}
