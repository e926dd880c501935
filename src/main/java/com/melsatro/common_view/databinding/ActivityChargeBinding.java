/*
 * Holds the views of activity_charge that ChargeActivity uses, the amount list and the balance
 * text, plus its activity variable. A subclass implements setActivity, and the constructor takes
 * views that are already found.
 */
package com.melsatro.common_view.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melsatro.common_view.activity.ChargeActivity;

/** Binding for the activity_charge layout. Variable activity receives the recharge button's click. */
public abstract class ActivityChargeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvBalance;

  @Bindable
  protected ChargeActivity mActivity;

  /**
   * Both views must be the layout's own, found before construction; the fields are final, so they
   * stay fixed for the binding's life.
   */
  protected ActivityChargeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycleView, TextView tvBalance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.tvBalance = tvBalance;
  }

  public abstract void setActivity(@Nullable ChargeActivity activity);

  @Nullable
  public ChargeActivity getActivity() {
    return mActivity;
  }
}
