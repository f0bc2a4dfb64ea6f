/*
 * Gives typed access to the etContent BLEditText and the tvCancel and tvConfirm BLTextViews of
 * dialog_add_album. Static inflate methods load that layout, optionally into a parent, and bind
 * methods wrap a view already inflated from it; the overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which call ViewDataBinding with
 * R.layout.dialog_add_album.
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
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public abstract class DialogAddAlbumBinding extends ViewDataBinding {
  @NonNull
  public final BLEditText etContent;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final BLTextView tvConfirm;

  /**
   * Stores the three views as given; a subclass supplies them and the field count.
   */
  protected DialogAddAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLEditText etContent, BLTextView tvCancel, BLTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Inflates with no parent and no attachment, so the caller decides where the returned root goes.
   */
  @NonNull
  public static DialogAddAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAddAlbumBinding>inflateInternal(inflater, R.layout.dialog_add_album, null, false, component);
  }

  @NonNull
  public static DialogAddAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent false, parent only lends layout parameters to the root.
   */
  @NonNull
  @Deprecated
  public static DialogAddAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogAddAlbumBinding>inflateInternal(inflater, R.layout.dialog_add_album, parent, attachToParent, component);
  }

  public static DialogAddAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind resolving R.layout.dialog_add_album to this binding type.
    return (DialogAddAlbumBinding)bind(component, view, R.layout.dialog_add_album);
  }
}
