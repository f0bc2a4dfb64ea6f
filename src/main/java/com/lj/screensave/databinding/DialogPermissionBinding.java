/*
 * Defines the typed view holder for dialog_permission: a logo image, a title, content text, and
 * cancel and confirm text views, each filled once by the constructor and never changed. Inflating
 * the layout and wrapping an already inflated root both end in the data binding base class. The
 * overloads without a component read the default one from DataBindingUtil and pass it on.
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

/**
 * Holds typed references to the icon, texts and buttons of dialog_permission. Every field is
 * assigned once in the constructor.
 */
public abstract class DialogPermissionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are passed by position, in the order of the fields above.
   */
  protected DialogPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, TextView tvCancel, TextView tvConfirm, TextView tvContent, TextView tvTitle) {
    // DialogPermissionBindingImpl passes 0 observed fields here, so the base class watches nothing
    // for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Picks up whatever default component DataBindingUtil holds at call time.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root gets no parent layout params until the caller
    // attaches it.
    return ViewDataBinding.<DialogPermissionBinding>inflateInternal(inflater, R.layout.dialog_permission, null, false, component);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A non-null parent supplies layout params for the root whether or not it is attached. A null
    // parent makes the attach flag meaningless.
    return ViewDataBinding.<DialogPermissionBinding>inflateInternal(inflater, R.layout.dialog_permission, parent, attachToParent, component);
  }

  public static DialogPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a dialog_permission layout, because the layout id picks the binding
   * class.
   */
  @Deprecated
  public static DialogPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPermissionBinding)bind(component, view, R.layout.dialog_permission);
  }
}
