/*
 * Declares the login screen binding's public phone field, rule text and tip text, plus the
 * bindable LoginActivity. The subclass wires that activity's checkRule and login methods to the
 * agreement box and the submit button. setActivity is implemented there; getActivity only returns
 * the stored field.
 */
package com.melsatro.common_view.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melsatro.common_view.activity.LoginActivity;

/**
 * Binding for the activity_login layout. Variable activity receives the agreement box's and the submit button's
 * clicks (checkRule, login).
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTip;

  /**
   * Written by the subclass's setActivity, which also flags the rebind.
   */
  @Bindable
  protected LoginActivity mActivity;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhone, TextView tvRule, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.tvRule = tvRule;
    this.tvTip = tvTip;
  }

  public abstract void setActivity(@Nullable LoginActivity activity);

  @Nullable
  public LoginActivity getActivity() {
    return mActivity;
  }
}
