/*
 * Maps the six driver layouts to their binding classes in two steps: INTERNAL_LAYOUT_ID_LOOKUP
 * turns an R.layout id into a local constant, then the root view's tag is checked before the
 * matching BindingImpl is built. getLayoutId goes the other way, from a tag to its layout id, and
 * convertBrIdToString names the BR ids. Layouts it doesn't know give null or 0.
 * collectDependencies lists two further mappers, the base adapters' and common_view's.
 */
package com.melsatro.driver_app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melsatro.driver_app.databinding.DriverAppLeftMenuBindingImpl;
import com.melsatro.driver_app.databinding.DriverAppMainActivityBindingImpl;
import com.melsatro.driver_app.databinding.DriverFragmentFlashDriverWorkBindingImpl;
import com.melsatro.driver_app.databinding.DriverItemFlashOrderBindingImpl;
import com.melsatro.driver_app.databinding.DriverItemOngoingOrderBindingImpl;
import com.melsatro.driver_app.databinding.DriverWorkFragmentBindingImpl;

import java.util.ArrayList;
import java.util.List;

/** Routes the driver app's binding layouts to their binding classes. */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get answers 0 for a missing key, so 0 means
   * the layout is not one of these six.
   */
  private static final int LAYOUT_DRIVERAPPLEFTMENU = 1;

  private static final int LAYOUT_DRIVERAPPMAINACTIVITY = 2;

  private static final int LAYOUT_DRIVERFRAGMENTFLASHDRIVERWORK = 3;

  private static final int LAYOUT_DRIVERITEMFLASHORDER = 4;

  private static final int LAYOUT_DRIVERITEMONGOINGORDER = 5;

  private static final int LAYOUT_DRIVERWORKFRAGMENT = 6;

  /**
   * Capacity 6 matches the six layouts put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_app_left_menu, LAYOUT_DRIVERAPPLEFTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_app_main_activity, LAYOUT_DRIVERAPPMAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_fragment_flash_driver_work, LAYOUT_DRIVERFRAGMENTFLASHDRIVERWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_item_flash_order, LAYOUT_DRIVERITEMFLASHORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_item_ongoing_order, LAYOUT_DRIVERITEMONGOINGORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_work_fragment, LAYOUT_DRIVERWORKFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // E.g. R.layout.driver_item_flash_order gives 4 and goes to its case; any other layout gives 0
    // and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must be exactly "layout/<name>_0" for the layout asked: a missing tag throws
      // RuntimeException, a different one IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DRIVERAPPLEFTMENU: {
          if ("layout/driver_app_left_menu_0".equals(tag)) {
            return new DriverAppLeftMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for driver_app_left_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DRIVERAPPMAINACTIVITY: {
          if ("layout/driver_app_main_activity_0".equals(tag)) {
            return new DriverAppMainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for driver_app_main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DRIVERFRAGMENTFLASHDRIVERWORK: {
          if ("layout/driver_fragment_flash_driver_work_0".equals(tag)) {
            return new DriverFragmentFlashDriverWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for driver_fragment_flash_driver_work is invalid. Received: " + tag);
        }
        case  LAYOUT_DRIVERITEMFLASHORDER: {
          if ("layout/driver_item_flash_order_0".equals(tag)) {
            return new DriverItemFlashOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for driver_item_flash_order is invalid. Received: " + tag);
        }
        case  LAYOUT_DRIVERITEMONGOINGORDER: {
          if ("layout/driver_item_ongoing_order_0".equals(tag)) {
            return new DriverItemOngoingOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for driver_item_ongoing_order is invalid. Received: " + tag);
        }
        case  LAYOUT_DRIVERWORKFRAGMENT: {
          if ("layout/driver_work_fragment_0".equals(tag)) {
            return new DriverWorkFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for driver_work_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Layouts outside this mapper return null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several root views are not mapped here; this always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same not-found value as the layout lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get answers null for an id outside 0 to 4.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list with new mapper instances on each call; capacity 2 fits the two added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melsatro.common_view.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys and names must stay in step with the constants in BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "data");
      sKeys.put(3, "fragment");
      sKeys.put(4, "todayDetail");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The inverse of the tag checks in getDataBinder: each tag maps back to its R.layout id.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/driver_app_left_menu_0", R.layout.driver_app_left_menu);
      sKeys.put("layout/driver_app_main_activity_0", R.layout.driver_app_main_activity);
      sKeys.put("layout/driver_fragment_flash_driver_work_0", R.layout.driver_fragment_flash_driver_work);
      sKeys.put("layout/driver_item_flash_order_0", R.layout.driver_item_flash_order);
      sKeys.put("layout/driver_item_ongoing_order_0", R.layout.driver_item_ongoing_order);
      sKeys.put("layout/driver_work_fragment_0", R.layout.driver_work_fragment);
    }
  }
}
