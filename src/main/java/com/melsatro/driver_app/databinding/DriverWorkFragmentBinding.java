/*
 * Declares the typed face of the designated-driving tab's binding: ten views reached by id, public
 * so the fragment can use them directly, and two bound variables. The subclass's setters store
 * into the protected fields that the getters here return, so both getters give null until a setter
 * runs. No bound expression in the subclass sets which registration panel shows. Callers switch it
 * through llRegister and llNotRegister.
 */
package com.melsatro.driver_app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melsatro.driver_app.fragment.DriverWorkFragment;
import com.melsatro.driver_app.message.TodayDetailReceiver;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Binding for the driver_work_fragment layout (the designated-driving tab): the registration panel, and once
 * registered the location, today's figures of variable todayDetail, the running orders and the start/stop button;
 * the notice, map and start/stop taps go to variable fragment.
 */
public abstract class DriverWorkFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStatus;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Here llNotRegister is a LinearLayout, unlike the FrameLayout in the flash tab's binding, so
   * the two fields cannot share one type.
   */
  @NonNull
  public final LinearLayout llNotRegister;

  @NonNull
  public final LinearLayout llRegister;

  @NonNull
  public final LinearLayout lnReceiverDesc;

  @NonNull
  public final SuperRecyclerView recycleView;

  /**
   * tvJiedan gets the start/stop listener from the subclass's bindings, while btnStatus gets none
   * from the binding.
   */
  @NonNull
  public final TextView tvJiedan;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTips;

  @Bindable
  protected DriverWorkFragment mFragment;

  @Bindable
  protected TodayDetailReceiver mTodayDetail;

  protected DriverWorkFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnStatus, ImageView ivStatus, LinearLayout llNotRegister, LinearLayout llRegister, LinearLayout lnReceiverDesc, SuperRecyclerView recycleView, TextView tvJiedan, TextView tvLocation, TextView tvStatus, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStatus = btnStatus;
    this.ivStatus = ivStatus;
    this.llNotRegister = llNotRegister;
    this.llRegister = llRegister;
    this.lnReceiverDesc = lnReceiverDesc;
    this.recycleView = recycleView;
    this.tvJiedan = tvJiedan;
    this.tvLocation = tvLocation;
    this.tvStatus = tvStatus;
    this.tvTips = tvTips;
  }

  public abstract void setFragment(@Nullable DriverWorkFragment fragment);

  @Nullable
  public DriverWorkFragment getFragment() {
    return mFragment;
  }

  public abstract void setTodayDetail(@Nullable TodayDetailReceiver todayDetail);

  @Nullable
  public TodayDetailReceiver getTodayDetail() {
    return mTodayDetail;
  }
}
