/*
 * Declares the pay sheet's binding: eleven views found by id, exposed as final fields, plus the
 * dialog variable that DialogPayBindingImpl reads when it binds the close button.
 */
package com.melsatro.common_view.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melsatro.common_view.dialog.PayHelper;

/** Binding for the dialog_pay layout (the pay sheet). Variable dialog receives the close button's click. */
public abstract class DialogPayBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llCoupons;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final LinearLayout llYue;

  @NonNull
  public final LinearLayout llZfb;

  @NonNull
  public final CheckBox rgWx;

  @NonNull
  public final CheckBox rgYue;

  @NonNull
  public final CheckBox rgZfb;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvYue;

  /**
   * Read by DialogPayBindingImpl.executeBindings; change it only through setDialog so that a
   * rebind is scheduled.
   */
  @Bindable
  protected PayHelper mDialog;

  /**
   * The argument order follows the field order, which DialogPayBindingImpl fills from slots 2 to
   * 12.
   */
  protected DialogPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, LinearLayout llCoupons, LinearLayout llWx, LinearLayout llYue, LinearLayout llZfb,
      CheckBox rgWx, CheckBox rgYue, CheckBox rgZfb, TextView tvCoupon, TextView tvRecharge, TextView tvYue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.llCoupons = llCoupons;
    this.llWx = llWx;
    this.llYue = llYue;
    this.llZfb = llZfb;
    this.rgWx = rgWx;
    this.rgYue = rgYue;
    this.rgZfb = rgZfb;
    this.tvCoupon = tvCoupon;
    this.tvRecharge = tvRecharge;
    this.tvYue = tvYue;
  }

  /**
   * Implemented by DialogPayBindingImpl, which marks the value dirty and schedules a rebind.
   */
  public abstract void setDialog(@Nullable PayHelper dialog);

  @Nullable
  public PayHelper getDialog() {
    return mDialog;
  }
}
