package com.lj.screensave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lj.screensave.R;

/**
 * Holds typed references to the name field and delete button of activity_album_set. Every field is
 * assigned once in the constructor.
 */
public abstract class ActivityAlbumSetBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvDelete;

  /**
   * Views are passed by position, in the order of the fields above.
   */
  protected ActivityAlbumSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.tvDelete = tvDelete;
  }

  @NonNull
  public static ActivityAlbumSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAlbumSetBinding>inflateInternal(inflater, R.layout.activity_album_set, null, false, component);
  }

  @NonNull
  public static ActivityAlbumSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityAlbumSetBinding>inflateInternal(inflater, R.layout.activity_album_set, parent, attachToParent, component);
  }

  public static ActivityAlbumSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a activity_album_set layout, because the layout id picks the binding
   * class.
   */
  @Deprecated
  public static ActivityAlbumSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAlbumSetBinding)bind(component, view, R.layout.activity_album_set);
  }
}
