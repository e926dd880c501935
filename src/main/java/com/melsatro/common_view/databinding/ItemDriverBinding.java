package com.melsatro.common_view.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melsatro.common_view.adapter.OrderListAdapter;
import com.melsatro.conmon.model.result.OrderDetailResult;

/**
 * Binding for the item_driver layout: the row of a designated-driving order. Variable data is the order; listener receives the taps on
 * the row and on its buttons.
 */
public abstract class ItemDriverBinding extends ViewDataBinding {
  @Bindable
  protected OrderDetailResult mData;

  @Bindable
  protected OrderListAdapter.OnOrderClickListener mListener;

  protected ItemDriverBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable OrderDetailResult data);

  @Nullable
  public OrderDetailResult getData() {
    return mData;
  }

  public abstract void setListener(@Nullable OrderListAdapter.OnOrderClickListener listener);

  @Nullable
  public OrderListAdapter.OnOrderClickListener getListener() {
    return mListener;
  }
}
