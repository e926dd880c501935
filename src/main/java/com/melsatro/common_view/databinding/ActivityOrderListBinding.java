package com.melsatro.common_view.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for the activity_order_list layout: the toolbar and the container of the order list. */
public abstract class ActivityOrderListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  protected ActivityOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
  }
}
