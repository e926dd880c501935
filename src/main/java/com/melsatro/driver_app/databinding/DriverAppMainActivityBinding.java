/*
 * Declares the typed face of the home screen's binding: the views reached by id, with the drawer
 * menu exposed as its own binding, and the two bound variables. A subclass supplies the setters,
 * which store into the protected fields that the getters here return. Until a setter runs, both
 * getters return null.
 */
package com.melsatro.driver_app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.melsatro.conmon.model.result.UserInfo;
import com.melsatro.conmon.wight.CanScrollViewPager;
import com.melsatro.conmon.wight.MyIntercepectTablayout;
import com.melsatro.driver_app.MainActivity;

/**
 * Binding for the driver_app_main_activity layout (the driver home): the drawer with its menu (include left_menu,
 * handed both variables), the avatar of variable data (a tap goes to activity.onAtravClick), the role tabs and pages.
 */
public abstract class DriverAppMainActivityBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DriverAppLeftMenuBinding leftMenu;

  @NonNull
  public final MyIntercepectTablayout tabLayout;

  @NonNull
  public final CanScrollViewPager viewPager;

  @Bindable
  protected MainActivity mActivity;

  @Bindable
  protected UserInfo mData;

  protected DriverAppMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, DriverAppLeftMenuBinding leftMenu, MyIntercepectTablayout tabLayout,
      CanScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.leftMenu = leftMenu;
    // Registers the drawer menu as contained in this binding, so a rebind the menu requests is
    // forwarded to this binding instead of running on its own.
    setContainedBinding(this.leftMenu);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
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
