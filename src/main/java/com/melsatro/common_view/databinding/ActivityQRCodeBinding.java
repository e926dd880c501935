package com.melsatro.common_view.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the activity_q_r_code layout. It holds no variables; the screen reads its views by id.
 */
public abstract class ActivityQRCodeBinding extends ViewDataBinding {
  protected ActivityQRCodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
