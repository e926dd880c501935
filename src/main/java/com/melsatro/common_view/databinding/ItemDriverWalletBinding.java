package com.melsatro.common_view.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding for the item_driver_wallet layout: one way to withdraw, variable data its withdrawType ("1", "2"). */
public abstract class ItemDriverWalletBinding extends ViewDataBinding {
  @Bindable
  protected String mData;

  protected ItemDriverWalletBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable String data);

  @Nullable
  public String getData() {
    return mData;
  }
}
