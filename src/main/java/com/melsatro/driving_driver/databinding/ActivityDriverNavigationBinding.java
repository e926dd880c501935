/*
 * Gives the navigation screen direct access to its widgets: the map navigation view, order and
 * fare texts, the call, navigation and wait controls, and a chronometer. It also holds the three
 * bindable inputs the layout reads: the price/wait update, the order details and the hosting
 * activity. The getters only return the stored fields. The setters are abstract so the concrete
 * binding can set its dirty flags and request a rebind. Static inflate and bind methods create the
 * binding for activity_driver_navigation through ViewDataBinding, which fills the widget fields
 * via the protected constructor.
 */
package com.melsatro.driving_driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.navi.AMapNaviView;
import com.melsatro.conmon.model.result.OrderDetailResult;
import com.melsatro.driving_driver.DriverNavigationActivity;
import com.melsatro.driving_driver.R;
import com.melsatro.driving_driver.message.OrderDetailReceive;

public abstract class ActivityDriverNavigationBinding extends ViewDataBinding {
  @NonNull
  public final AMapNaviView aMapNaviView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivCallUser;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ImageView ivTouxiang;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvAddPrice;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrderfee;

  @NonNull
  public final TextView tvPeople;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final TextView tvWaitMoney;

  /**
   * Set through setOrderPriceData. In the concrete binding this is the only input behind the
   * distance, wait minutes, fee and wait-label texts.
   */
  @Bindable
  protected OrderDetailReceive mOrderPriceData;

  /**
   * Set through setData. The concrete binding reads it only when the call icon is clicked, to get
   * the customer phone, and never for displayed text.
   */
  @Bindable
  protected OrderDetailResult mData;

  /**
   * Set through setActivity. It receives the wait, navigation and submit click actions, and each
   * of them is skipped while this field is null.
   */
  @Bindable
  protected DriverNavigationActivity mActivity;

  /**
   * Widget arguments come in the order the concrete subclass reads them from its bindings array,
   * not in slot order. Adding a widget means changing both parameter lists together.
   */
  protected ActivityDriverNavigationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AMapNaviView aMapNaviView, CardView cardView, Chronometer chronometer,
      FrameLayout frameLayout, ImageView ivCallUser, ImageView ivNavigation, ImageView ivTouxiang,
      RelativeLayout rlBottom, TextView tvAddPrice, TextView tvClose, TextView tvDate,
      TextView tvDistance, TextView tvMinute, TextView tvMoney, TextView tvOrderfee,
      TextView tvPeople, TextView tvPhone, TextView tvSubmit, TextView tvTime, TextView tvWait,
      TextView tvWaitMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aMapNaviView = aMapNaviView;
    this.cardView = cardView;
    this.chronometer = chronometer;
    this.frameLayout = frameLayout;
    this.ivCallUser = ivCallUser;
    this.ivNavigation = ivNavigation;
    this.ivTouxiang = ivTouxiang;
    this.rlBottom = rlBottom;
    this.tvAddPrice = tvAddPrice;
    this.tvClose = tvClose;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvMinute = tvMinute;
    this.tvMoney = tvMoney;
    this.tvOrderfee = tvOrderfee;
    this.tvPeople = tvPeople;
    this.tvPhone = tvPhone;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.tvWait = tvWait;
    this.tvWaitMoney = tvWaitMoney;
  }

  /**
   * The concrete setter stores the value, sets its dirty bit and requests a rebind. Writing the
   * protected field directly skips all three, so the texts stay stale.
   */
  public abstract void setOrderPriceData(@Nullable OrderDetailReceive orderPriceData);

  @Nullable
  public OrderDetailReceive getOrderPriceData() {
    return mOrderPriceData;
  }

  public abstract void setData(@Nullable OrderDetailResult data);

  @Nullable
  public OrderDetailResult getData() {
    return mData;
  }

  public abstract void setActivity(@Nullable DriverNavigationActivity activity);

  @Nullable
  public DriverNavigationActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityDriverNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The parent supplies layout params even when attachToRoot
    // is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDriverNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDriverNavigationBinding>inflateInternal(inflater, R.layout.activity_driver_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDriverNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDriverNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a tree that is not attached to any view group.
    return ViewDataBinding.<ActivityDriverNavigationBinding>inflateInternal(inflater, R.layout.activity_driver_navigation, null, false, component);
  }

  public static ActivityDriverNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDriverNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding built for the view, and the cast assumes that binding
    // extends this class.
    return (ActivityDriverNavigationBinding)bind(component, view, R.layout.activity_driver_navigation);
  }
}
