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
import com.lj.screensave.view.MyImageView;

/**
 * Holds typed references to the image and the two selection marks of item_image_gallery. Every
 * field is assigned once in the constructor.
 */
public abstract class ItemImageGalleryBinding extends ViewDataBinding {
  @NonNull
  public final MyImageView image;

  @NonNull
  public final ImageView ivUnchoose;

  @NonNull
  public final RelativeLayout rlChoose;

  /**
   * Views are passed by position, in the order of the fields above.
   */
  protected ItemImageGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyImageView image, ImageView ivUnchoose, RelativeLayout rlChoose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.ivUnchoose = ivUnchoose;
    this.rlChoose = rlChoose;
  }

  @NonNull
  public static ItemImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImageGalleryBinding>inflateInternal(inflater, R.layout.item_image_gallery, null, false, component);
  }

  @NonNull
  public static ItemImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemImageGalleryBinding>inflateInternal(inflater, R.layout.item_image_gallery, parent, attachToParent, component);
  }

  public static ItemImageGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a item_image_gallery layout, because the layout id picks the binding
   * class.
   */
  @Deprecated
  public static ItemImageGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemImageGalleryBinding)bind(component, view, R.layout.item_image_gallery);
  }
}
