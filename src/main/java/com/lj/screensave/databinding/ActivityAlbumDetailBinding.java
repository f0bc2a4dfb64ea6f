/*
 * Abstract data binding for activity_album_detail that exposes five views as public final fields
 * filled by the constructor. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which inflate or bind with
 * R.layout.activity_album_detail. DataBinderMapperImpl maps that id to
 * ActivityAlbumDetailBindingImpl, the subclass that supplies the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lj.screensave.R;

/**
 * Holds typed references to the photo grid and bottom bars of activity_album_detail. Every field is
 * assigned once in the constructor.
 */
public abstract class ActivityAlbumDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llBottomDelete;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvSetActive;

  /**
   * Views are passed by position, in the order of the fields above.
   */
  protected ActivityAlbumDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, LinearLayout llBottomDelete, RecyclerView rvAlbum, TextView tvSelectCount,
      TextView tvSetActive) {
    // ActivityAlbumDetailBindingImpl passes 0 as the local field count, as it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.llBottomDelete = llBottomDelete;
    this.rvAlbum = rvAlbum;
    this.tvSelectCount = tvSelectCount;
    this.tvSetActive = tvSetActive;
  }

  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the root gets no layout params from a parent.
    return ViewDataBinding.<ActivityAlbumDetailBinding>inflateInternal(inflater, R.layout.activity_album_detail, null, false, component);
  }

  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true and a non-null parent, the inflated root is added to parent.
    return ViewDataBinding.<ActivityAlbumDetailBinding>inflateInternal(inflater, R.layout.activity_album_detail, parent, attachToParent, component);
  }

  public static ActivityAlbumDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a activity_album_detail layout, because the layout id picks the binding
   * class.
   */
  @Deprecated
  public static ActivityAlbumDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Through DataBinderMapperImpl, a root whose tag is not "layout/activity_album_detail_0"
    // throws IllegalArgumentException, and an untagged one throws RuntimeException.
    return (ActivityAlbumDetailBinding)bind(component, view, R.layout.activity_album_detail);
  }
}
