package com.melsatro.common_view.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melsatro.common_view.adapter.OrderListAdapter;
import com.melsatro.conmon.model.result.OrderDetailResult;

/**
 * Binding for the item_byway layout: the row of a byway (ride-along delivery) order. Variable data is the order; listener receives the taps on
 * the row and on its buttons.
 */
public abstract class ItemBywayBinding extends ViewDataBinding {
  @Bindable
  protected OrderDetailResult mData;

  @Bindable
  protected OrderListAdapter.OnOrderClickListener mListener;

  protected ItemBywayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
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
