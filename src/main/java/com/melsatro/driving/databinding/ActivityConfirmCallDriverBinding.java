/*
 * Declares the abstract binding for the activity_confirm_call_driver layout. It holds one final,
 * non-null reference for each view that the layout gives an id, plus two bindable variables: the
 * order detail and the hosting activity. A concrete subclass resolves the views and passes them to
 * the protected constructor, which only stores them. The static inflate and bind helpers all end
 * in ViewDataBinding.inflateInternal or bind with this layout id, so callers get a typed binding
 * without looking up views. The variable setters are abstract, so the subclass decides how a new
 * value is marked dirty and rebound.
 */
package com.melsatro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.TextureMapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melsatro.conmon.model.result.OrderDetailResult;
import com.melsatro.conmon.util.TabLayoutView;
import com.melsatro.driving.ConfirmCallDriverActivity;
import com.melsatro.driving.R;

/**
 * The view fields are public and final, so they are assigned exactly once, in the constructor.
 * Code that uses them can rely on them being non-null after inflate or bind returns.
 */
public abstract class ActivityConfirmCallDriverBinding extends ViewDataBinding {
  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final FrameLayout frameLayoutClose;

  @NonNull
  public final FrameLayout frameLayoutPay;

  @NonNull
  public final ImageView ivAddMoney;

  @NonNull
  public final ImageView ivCallDriver;

  @NonNull
  public final ImageView ivCallPolice;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final SimpleDraweeView ivDriverCancelTouxiang;

  @NonNull
  public final SimpleDraweeView ivDriverTouxiang;

  @NonNull
  public final SimpleDraweeView ivPayTouxiang;

  @NonNull
  public final LinearLayout llDriverCall;

  @NonNull
  public final LinearLayout lnCancel;

  @NonNull
  public final LinearLayout lnConfirmCall;

  @NonNull
  public final LinearLayout lnDriver;

  @NonNull
  public final LinearLayout lnDriverCancel;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final TextView myTextView;

  @NonNull
  public final RelativeLayout rlDriverRunning;

  @NonNull
  public final TabLayoutView tabLayoutView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelReason;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvConfirmCall;

  @NonNull
  public final TextView tvCreatDate;

  @NonNull
  public final TextView tvCreatTime;

  @NonNull
  public final TextView tvDairen;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDriverCancelLevel;

  @NonNull
  public final TextView tvDriverCancelName;

  @NonNull
  public final TextView tvDriverCancelReason;

  @NonNull
  public final TextView tvDriverJobNum;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverScore;

  @NonNull
  public final TextView tvFeeDetail;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayDistance;

  @NonNull
  public final TextView tvPayJobNum;

  @NonNull
  public final TextView tvPayKefu;

  @NonNull
  public final TextView tvPayMinute;

  @NonNull
  public final TextView tvPayName;

  @NonNull
  public final TextView tvPayOrderfee;

  @NonNull
  public final TextView tvPayScore;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatus3Cancel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWaitTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Holds the order shown by the layout. getData returns it, and the subclass's click handlers
   * read it when a click happens. It stays null until setData is called.
   */
  @Bindable
  protected OrderDetailResult mData;

  /**
   * Holds the hosting activity. Click handlers in the subclass call methods on it, and several of
   * them do nothing while it is null.
   */
  @Bindable
  protected ConfirmCallDriverActivity mActivity;

  /**
   * Parameters are positional and many of them share the TextView type. A swapped argument would
   * still compile and would bind the wrong view to a field, so the argument order must match the
   * assignments below. _localFieldCount tells the base class how many observable fields are
   * tracked, and the subclass passes 0.
   */
  protected ActivityConfirmCallDriverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chronometer chronometer, FrameLayout frameLayoutClose, FrameLayout frameLayoutPay,
      ImageView ivAddMoney, ImageView ivCallDriver, ImageView ivCallPolice, ImageView ivCircle,
      SimpleDraweeView ivDriverCancelTouxiang, SimpleDraweeView ivDriverTouxiang,
      SimpleDraweeView ivPayTouxiang, LinearLayout llDriverCall, LinearLayout lnCancel,
      LinearLayout lnConfirmCall, LinearLayout lnDriver, LinearLayout lnDriverCancel,
      TextureMapView mapView, TextView myTextView, RelativeLayout rlDriverRunning,
      TabLayoutView tabLayoutView, TextView tvCancel, TextView tvCancelReason, TextView tvClose,
      TextView tvComment, TextView tvConfirmCall, TextView tvCreatDate, TextView tvCreatTime,
      TextView tvDairen, TextView tvDate, TextView tvDriverCancelLevel, TextView tvDriverCancelName,
      TextView tvDriverCancelReason, TextView tvDriverJobNum, TextView tvDriverName,
      TextView tvDriverScore, TextView tvFeeDetail, TextView tvMoney, TextView tvPay,
      TextView tvPayDistance, TextView tvPayJobNum, TextView tvPayKefu, TextView tvPayMinute,
      TextView tvPayName, TextView tvPayOrderfee, TextView tvPayScore, TextView tvStatus,
      TextView tvStatus3Cancel, TextView tvTime, TextView tvWaitTitle, ViewPager viewPager) {
    // The base class receives the root and the component before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.chronometer = chronometer;
    this.frameLayoutClose = frameLayoutClose;
    this.frameLayoutPay = frameLayoutPay;
    this.ivAddMoney = ivAddMoney;
    this.ivCallDriver = ivCallDriver;
    this.ivCallPolice = ivCallPolice;
    this.ivCircle = ivCircle;
    this.ivDriverCancelTouxiang = ivDriverCancelTouxiang;
    this.ivDriverTouxiang = ivDriverTouxiang;
    this.ivPayTouxiang = ivPayTouxiang;
    this.llDriverCall = llDriverCall;
    this.lnCancel = lnCancel;
    this.lnConfirmCall = lnConfirmCall;
    this.lnDriver = lnDriver;
    this.lnDriverCancel = lnDriverCancel;
    this.mapView = mapView;
    this.myTextView = myTextView;
    this.rlDriverRunning = rlDriverRunning;
    this.tabLayoutView = tabLayoutView;
    this.tvCancel = tvCancel;
    this.tvCancelReason = tvCancelReason;
    this.tvClose = tvClose;
    this.tvComment = tvComment;
    this.tvConfirmCall = tvConfirmCall;
    this.tvCreatDate = tvCreatDate;
    this.tvCreatTime = tvCreatTime;
    this.tvDairen = tvDairen;
    this.tvDate = tvDate;
    this.tvDriverCancelLevel = tvDriverCancelLevel;
    this.tvDriverCancelName = tvDriverCancelName;
    this.tvDriverCancelReason = tvDriverCancelReason;
    this.tvDriverJobNum = tvDriverJobNum;
    this.tvDriverName = tvDriverName;
    this.tvDriverScore = tvDriverScore;
    this.tvFeeDetail = tvFeeDetail;
    this.tvMoney = tvMoney;
    this.tvPay = tvPay;
    this.tvPayDistance = tvPayDistance;
    this.tvPayJobNum = tvPayJobNum;
    this.tvPayKefu = tvPayKefu;
    this.tvPayMinute = tvPayMinute;
    this.tvPayName = tvPayName;
    this.tvPayOrderfee = tvPayOrderfee;
    this.tvPayScore = tvPayScore;
    this.tvStatus = tvStatus;
    this.tvStatus3Cancel = tvStatus3Cancel;
    this.tvTime = tvTime;
    this.tvWaitTitle = tvWaitTitle;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the value in mData, flag it dirty and request a rebind. Null is
   * accepted.
   */
  public abstract void setData(@Nullable OrderDetailResult data);

  /**
   * Returns the last value stored, without triggering a rebind.
   */
  @Nullable
  public OrderDetailResult getData() {
    return mData;
  }

  /**
   * Implementations store the value in mActivity and request a rebind. Null is allowed, and click
   * handlers then skip the calls that need the activity.
   */
  public abstract void setActivity(@Nullable ConfirmCallDriverActivity activity);

  @Nullable
  public ConfirmCallDriverActivity getActivity() {
    return mActivity;
  }

  /**
   * Uses DataBindingUtil's default component. When attachToRoot is true, the inflated tree is
   * added to root as part of inflation.
   */
  @NonNull
  public static ActivityConfirmCallDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityConfirmCallDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every binding returned from here describes
    // activity_confirm_call_driver, whatever parent is passed.
    return ViewDataBinding.<ActivityConfirmCallDriverBinding>inflateInternal(inflater, R.layout.activity_confirm_call_driver, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the result, so the caller must add the root view
   * to a container itself.
   */
  @NonNull
  public static ActivityConfirmCallDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityConfirmCallDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null with false means no parent layout params are applied to the root view.
    return ViewDataBinding.<ActivityConfirmCallDriverBinding>inflateInternal(inflater, R.layout.activity_confirm_call_driver, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static ActivityConfirmCallDriverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityConfirmCallDriverBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_confirm_call_driver. The static
    // bind looks up or creates the binding for that layout id.
    return (ActivityConfirmCallDriverBinding)bind(component, view, R.layout.activity_confirm_call_driver);
  }
}
