/*
 * Declares the price sheet's binding: the price container and total text found by id, plus two
 * variables that DialogPriceDetailsBindingImpl turns into the pay button's visibility and the two
 * click listeners.
 */
package com.melsatro.common_view.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melsatro.common_view.dialog.PriceDetailsDialog;

/**
 * Binding for the dialog_price_details layout (the price sheet). Variable isShowPay shows the pay button; listener
 * receives the pay and price-explanation clicks.
 */
public abstract class DialogPriceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView tvTotalMoney;

  /**
   * This is a boxed Boolean, so it can be null, in which case DialogPriceDetailsBindingImpl hides
   * the pay button.
   */
  @Bindable
  protected Boolean mIsShowPay;

  /**
   * Supplies priceExplain for the explanation text and onPayClick for the pay button.
   */
  @Bindable
  protected PriceDetailsDialog.OnPayClickListener mListener;

  protected DialogPriceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout priceContainer, TextView tvTotalMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceContainer = priceContainer;
    this.tvTotalMoney = tvTotalMoney;
  }

  public abstract void setIsShowPay(@Nullable Boolean isShowPay);

  @Nullable
  public Boolean getIsShowPay() {
    return mIsShowPay;
  }

  /**
   * Setting either variable only schedules a rebind; the views change on the next binding pass.
   */
  public abstract void setListener(@Nullable PriceDetailsDialog.OnPayClickListener listener);

  @Nullable
  public PriceDetailsDialog.OnPayClickListener getListener() {
    return mListener;
  }
}
