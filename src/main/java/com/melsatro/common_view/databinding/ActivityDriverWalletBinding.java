/*
 * Declares the wallet screen binding's public list view and the bindable UserInfo that the
 * subclass shows in its balance texts. setData is left to the subclass, which stores mData and
 * schedules a rebind, while getData just returns the stored field.
 */
package com.melsatro.common_view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melsatro.conmon.model.result.UserInfo;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/** Binding for the activity_driver_wallet layout: the balances of variable data, and the list of withdrawal ways. */
public abstract class ActivityDriverWalletBinding extends ViewDataBinding {
  @NonNull
  public final SuperRecyclerView recycleView;

  /**
   * Written only through setData, so every change is flagged for the next pass.
   */
  @Bindable
  protected UserInfo mData;

  protected ActivityDriverWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperRecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
  }

  public abstract void setData(@Nullable UserInfo data);

  @Nullable
  public UserInfo getData() {
    return mData;
  }
}
