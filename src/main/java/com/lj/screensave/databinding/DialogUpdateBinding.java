/*
 * Defines the typed view holder for dialog_update: two row layouts, a ProgressBar, and cancel,
 * confirm, content and version name text views, each set once by the constructor. Instances come
 * from inflating the layout, with or without a parent, or from binding a root view already
 * inflated from it. Each short overload adds the default component and forwards to its deprecated
 * long form.
 */
package com.lj.screensave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lj.screensave.R;

/**
 * Holds typed references to the texts, progress row and button row of dialog_update. Every field is
 * assigned once in the constructor.
 */
public abstract class DialogUpdateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Views are passed by position, in the order of the fields above.
   */
  protected DialogUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llButton, LinearLayout llProgress, ProgressBar progress, TextView tvCancel,
      TextView tvConfirm, TextView tvContent, TextView tvVersionName) {
    // The seven views arrive in field order, which DialogUpdateBindingImpl builds from its slot
    // array. The count of observed fields for the base class to track is 0 from that class.
    super(_bindingComponent, _root, _localFieldCount);
    this.llButton = llButton;
    this.llProgress = llProgress;
    this.progress = progress;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvVersionName = tvVersionName;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component that DataBindingUtil holds at call time.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root has no parent layout params until the caller
    // adds it.
    return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, R.layout.dialog_update, null, false, component);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A non-null parent lends its layout params to the root even when attachToParent is false.
    // With a null parent the flag changes nothing.
    return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, R.layout.dialog_update, parent, attachToParent, component);
  }

  public static DialogUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a dialog_update layout, because the layout id picks the binding
   * class.
   */
  @Deprecated
  public static DialogUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogUpdateBinding)bind(component, view, R.layout.dialog_update);
  }
}
