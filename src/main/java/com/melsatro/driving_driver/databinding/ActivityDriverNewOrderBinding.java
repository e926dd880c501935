/*
 * Exposes the new-order screen's widgets, which are two LinearLayout containers and the title,
 * address, tvDistance, tvMile, tvPrice, close and submit texts. It also holds two bindable inputs:
 * the hosting activity and the pushed order bean. The getters return the stored fields, and the
 * abstract setters leave storing and rebinding to the concrete binding. Static inflate and bind
 * methods create the binding for activity_driver_new_order through ViewDataBinding, which fills
 * the widget fields via the protected constructor.
 */
package com.melsatro.driving_driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsatro.conmon.DriverOrderPushBean;
import com.melsatro.driving_driver.DriverNewOrderActivity;
import com.melsatro.driving_driver.R;

public abstract class ActivityDriverNewOrderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lnNewOrder;

  @NonNull
  public final LinearLayout lnOrderClose;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvEndAddress;

  @NonNull
  public final TextView tvMile;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStartAddress;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * getActivity only returns this field, so it stays null until a setActivity call stores a value.
   */
  @Bindable
  protected DriverNewOrderActivity mActivity;

  /**
   * The same holds for the pushed order bean: it is null until setData stores one, and getData
   * never creates one.
   */
  @Bindable
  protected DriverOrderPushBean mData;

  /**
   * Arguments must follow the order in which the concrete subclass reads its bindings array. This
   * constructor only assigns them.
   */
  protected ActivityDriverNewOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lnNewOrder, LinearLayout lnOrderClose, TextView tvClose,
      TextView tvDistance, TextView tvEndAddress, TextView tvMile, TextView tvPrice,
      TextView tvStartAddress, TextView tvSubmit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lnNewOrder = lnNewOrder;
    this.lnOrderClose = lnOrderClose;
    this.tvClose = tvClose;
    this.tvDistance = tvDistance;
    this.tvEndAddress = tvEndAddress;
    this.tvMile = tvMile;
    this.tvPrice = tvPrice;
    this.tvStartAddress = tvStartAddress;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  /**
   * Declared abstract, so storing the value into mActivity is left to the concrete binding.
   */
  public abstract void setActivity(@Nullable DriverNewOrderActivity activity);

  @Nullable
  public DriverNewOrderActivity getActivity() {
    return mActivity;
  }

  public abstract void setData(@Nullable DriverOrderPushBean data);

  @Nullable
  public DriverOrderPushBean getData() {
    return mData;
  }

  @NonNull
  public static ActivityDriverNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The parent supplies layout params even when attachToRoot
    // is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDriverNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDriverNewOrderBinding>inflateInternal(inflater, R.layout.activity_driver_new_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDriverNewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDriverNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is not attached to any view group.
    return ViewDataBinding.<ActivityDriverNewOrderBinding>inflateInternal(inflater, R.layout.activity_driver_new_order, null, false, component);
  }

  public static ActivityDriverNewOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDriverNewOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the cast
    // assumes that binding extends this class.
    return (ActivityDriverNewOrderBinding)bind(component, view, R.layout.activity_driver_new_order);
  }
}
