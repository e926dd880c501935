/*
 * Declares the typed face of the flash tab's binding: ten views reached by id, public so the
 * fragment can drive them directly, and two bound variables. The subclass's setters store into the
 * protected fields read by the getters here, and both getters return null until a setter runs. No
 * bound expression in the subclass touches the registration panels, the status views or the list.
 * Callers must switch and fill those themselves.
 */
package com.melsatro.driver_app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melsatro.driver_app.fragment.FlashDriverWorkFragment;
import com.melsatro.driver_app.message.TodayDetailReceiver;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Binding for the driver_fragment_flash_driver_work layout (the flash tab): the registration panel, and once
 * registered the location, today's figures of variable todayDetail, the hall and the start/stop button; the
 * running-tasks and start/stop taps go to variable fragment.
 */
public abstract class DriverFragmentFlashDriverWorkBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStatus;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Here llNotRegister is a FrameLayout, while the designated-driving tab's matching panel is a
   * LinearLayout. Code shared by the two tabs therefore cannot treat this field as one type.
   */
  @NonNull
  public final FrameLayout llNotRegister;

  @NonNull
  public final LinearLayout llRegister;

  @NonNull
  public final LinearLayout lnReceiverDesc;

  @NonNull
  public final SuperRecyclerView recycleView;

  /**
   * tvJiedan receives the start/stop tap listener from the subclass's bindings, while btnStatus
   * gets no listener from the binding.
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
  protected FlashDriverWorkFragment mFragment;

  @Bindable
  protected TodayDetailReceiver mTodayDetail;

  protected DriverFragmentFlashDriverWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnStatus, ImageView ivStatus, FrameLayout llNotRegister, LinearLayout llRegister, LinearLayout lnReceiverDesc, SuperRecyclerView recycleView, TextView tvJiedan, TextView tvLocation, TextView tvStatus, TextView tvTips) {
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

  public abstract void setFragment(@Nullable FlashDriverWorkFragment fragment);

  @Nullable
  public FlashDriverWorkFragment getFragment() {
    return mFragment;
  }

  public abstract void setTodayDetail(@Nullable TodayDetailReceiver todayDetail);

  @Nullable
  public TodayDetailReceiver getTodayDetail() {
    return mTodayDetail;
  }
}
