package com.melsatro.driver_app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melsatro.conmon.model.result.OrderDetailResult;

/**
 * Binding for the driver_item_flash_order layout: a flash order's start, end and price from variable data, and the
 * snatch button, shown while the order waits in the hall (status "1").
 */
public abstract class DriverItemFlashOrderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSnatch;

  @Bindable
  protected OrderDetailResult mData;

  protected DriverItemFlashOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSnatch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSnatch = btnSnatch;
  }

  public abstract void setData(@Nullable OrderDetailResult data);

  @Nullable
  public OrderDetailResult getData() {
    return mData;
  }
}
