/*
 * Exposes the three widgets of the activity_driver_ask_for_other layout that callers use directly:
 * a button, an address text view and a phone input. Its static methods either inflate that layout
 * or attach to a view already inflated from it, and every one of them ends in ViewDataBinding.
 * ViewDataBinding builds the concrete subclass, which fills these final fields through the
 * protected constructor.
 */
package com.melsatro.driving_driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsatro.driving_driver.R;

public abstract class ActivityDriverAskForOtherBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView etAddress;

  @NonNull
  public final EditText etPhone;

  /**
   * Subclasses pass in widgets that are already resolved, and the fields are final, so each
   * reference stays fixed for the life of the binding.
   */
  protected ActivityDriverAskForOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAction, TextView etAddress, EditText etPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.etAddress = etAddress;
    this.etPhone = etPhone;
  }

  @NonNull
  public static ActivityDriverAskForOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The parent still supplies layout params when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDriverAskForOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDriverAskForOtherBinding>inflateInternal(inflater, R.layout.activity_driver_ask_for_other, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDriverAskForOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDriverAskForOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent together with false returns a detached tree, so the caller must attach it or
    // set it as content.
    return ViewDataBinding.<ActivityDriverAskForOtherBinding>inflateInternal(inflater, R.layout.activity_driver_ask_for_other, null, false, component);
  }

  public static ActivityDriverAskForOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDriverAskForOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the cast relies
    // on that binding extending this class.
    return (ActivityDriverAskForOtherBinding)bind(component, view, R.layout.activity_driver_ask_for_other);
  }
}
