package com.lj.screensave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lj.screensave.R;
import com.lj.screensave.view.MyImageView;

/**
 * Holds typed references to the three previews, name and in-use mark of item_album. Every field is
 * assigned once in the constructor.
 */
public abstract class ItemAlbumBinding extends ViewDataBinding {
  @NonNull
  public final MyImageView iv1;

  @NonNull
  public final MyImageView iv2;

  @NonNull
  public final MyImageView iv3;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCur;

  /**
   * Views are passed by position, in the order of the fields above.
   */
  protected ItemAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyImageView iv1, MyImageView iv2, MyImageView iv3, TextView tvCount, TextView tvCur) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.tvCount = tvCount;
    this.tvCur = tvCur;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAlbumBinding>inflateInternal(inflater, R.layout.item_album, null, false, component);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemAlbumBinding>inflateInternal(inflater, R.layout.item_album, parent, attachToParent, component);
  }

  public static ItemAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a item_album layout, because the layout id picks the binding
   * class.
   */
  @Deprecated
  public static ItemAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAlbumBinding)bind(component, view, R.layout.item_album);
  }
}
