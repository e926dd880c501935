package com.melsatro.common_view.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding for the item_charge layout: a recharge amount (variable data, in yuan). */
public abstract class ItemChargeBinding extends ViewDataBinding {
  @Bindable
  protected String mData;

  protected ItemChargeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable String data);

  @Nullable
  public String getData() {
    return mData;
  }
}
