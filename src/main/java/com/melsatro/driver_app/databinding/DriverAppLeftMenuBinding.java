/*
 * Declares the drawer binding's views and its two variables; DriverAppLeftMenuBindingImpl fills
 * the fields and implements the setters that refresh the views. Each view field is final and
 * non-null, set once by the constructor. mActivity and mData stay null until setActivity and
 * setData are called, and the getters return them as last set.
 */
package com.melsatro.driver_app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melsatro.conmon.model.result.UserInfo;
import com.melsatro.driver_app.MainActivity;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Binding for the driver_app_left_menu layout (the home's drawer): the header panel with the user of variable data
 * (avatar, name, id), the role switch and the QR entry (told to variable activity), and the menu list.
 */
public abstract class DriverAppLeftMenuBinding extends ViewDataBinding {
  /**
   * drawContent and leftRecycleView are found by id only; neither variable drives them.
   */
  @NonNull
  public final LinearLayout drawContent;

  @NonNull
  public final ImageView ivErcode;

  @NonNull
  public final SimpleDraweeView ivLeftAvatar;

  @NonNull
  public final SuperRecyclerView leftRecycleView;

  @NonNull
  public final TextView tvChangeRole;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected MainActivity mActivity;

  @Bindable
  protected UserInfo mData;

  /**
   * The Impl passes 0 local fields, so changes inside the variables are not observed; only calling
   * the setters refreshes the views.
   */
  protected DriverAppLeftMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout drawContent, ImageView ivErcode, SimpleDraweeView ivLeftAvatar, SuperRecyclerView leftRecycleView,
      TextView tvChangeRole, TextView tvId, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawContent = drawContent;
    this.ivErcode = ivErcode;
    this.ivLeftAvatar = ivLeftAvatar;
    this.leftRecycleView = leftRecycleView;
    this.tvChangeRole = tvChangeRole;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  public abstract void setActivity(@Nullable MainActivity activity);

  @Nullable
  public MainActivity getActivity() {
    return mActivity;
  }

  public abstract void setData(@Nullable UserInfo data);

  @Nullable
  public UserInfo getData() {
    return mData;
  }
}
