/*
 * Declares the typed view fields for the activity_greetings_set layout and the static entry points
 * that create a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_greetings_set, and every bind overload ends in ViewDataBinding.bind with
 * the same id. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The protected constructor runs super before the final
 * fields are set, and a subclass supplies the views it has already found.
 */
package com.lj.screensave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lj.screensave.R;

/**
 * Holds typed references to the text field and the three alignment rows of activity_greetings_set.
 * Every field is assigned once in the constructor.
 */
public abstract class ActivityGreetingsSetBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  /**
   * Views are passed by position, in the order of the fields above.
   */
  protected ActivityGreetingsSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, ImageView ivCenter, ImageView ivLeft, ImageView ivRight,
      LinearLayout llCenter, LinearLayout llLeft, LinearLayout llRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivCenter = ivCenter;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llCenter = llCenter;
    this.llLeft = llLeft;
    this.llRight = llRight;
  }

  @NonNull
  public static ActivityGreetingsSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGreetingsSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false means the inflated root gets no layout parameters
    // from a container and is returned detached.
    return ViewDataBinding.<ActivityGreetingsSetBinding>inflateInternal(inflater, R.layout.activity_greetings_set, null, false, component);
  }

  @NonNull
  public static ActivityGreetingsSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent and attachToParent through unchanged; with attachToParent true, the inflater
    // adds the root to parent during inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGreetingsSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityGreetingsSetBinding>inflateInternal(inflater, R.layout.activity_greetings_set, parent, attachToParent, component);
  }

  /**
   * Uses the default component; see the overload below for what view must be.
   */
  public static ActivityGreetingsSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a activity_greetings_set layout, because the layout id picks the binding
   * class.
   */
  @Deprecated
  public static ActivityGreetingsSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGreetingsSetBinding)bind(component, view, R.layout.activity_greetings_set);
  }
}
