package com.melsatro.driver_app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melsatro.conmon.model.result.OrderDetailResult;

/** Binding for the driver_item_ongoing_order layout: an order's start, end, time and price from variable data. */
public abstract class DriverItemOngoingOrderBinding extends ViewDataBinding {
  @Bindable
  protected OrderDetailResult mData;

  protected DriverItemOngoingOrderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable OrderDetailResult data);

  @Nullable
  public OrderDetailResult getData() {
    return mData;
  }
}
