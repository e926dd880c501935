package com.melsatro.common_view.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melsatro.conmon.model.result.CouponsResult;

/** Binding for the item_coupon layout: a coupon (variable data) with its name and the amount it takes off. */
public abstract class ItemCouponBinding extends ViewDataBinding {
  @Bindable
  protected CouponsResult mData;

  protected ItemCouponBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable CouponsResult data);

  @Nullable
  public CouponsResult getData() {
    return mData;
  }
}
