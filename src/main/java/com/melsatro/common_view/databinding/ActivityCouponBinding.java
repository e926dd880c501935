package com.melsatro.common_view.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding for the activity_coupon layout: the toolbar, the coupon list and the text shown when it is empty. */
public abstract class ActivityCouponBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recycleView;

  protected ActivityCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emptyView, RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recycleView = recycleView;
  }
}
