/*
 * Declares the withdraw screen's binding with a single variable, the activity, whose withdraw
 * method ActivityWithDrawBindingImpl wires to the submit button.
 */
package com.melsatro.common_view.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melsatro.common_view.activity.WithDrawActivity;

/**
 * Binding for the activity_with_draw layout. Variable activity receives the submit button's click (withdraw).
 */
public abstract class ActivityWithDrawBinding extends ViewDataBinding {
  @Bindable
  protected WithDrawActivity mActivity;

  protected ActivityWithDrawBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by ActivityWithDrawBindingImpl, which stores the value, marks it dirty and
   * schedules a rebind.
   */
  public abstract void setActivity(@Nullable WithDrawActivity activity);

  @Nullable
  public WithDrawActivity getActivity() {
    return mActivity;
  }
}
