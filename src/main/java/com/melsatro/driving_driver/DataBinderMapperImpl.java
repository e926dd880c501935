/*
 * Turns a layout id and its root view's tag into the binding object for this module's two layouts,
 * the navigation screen and the order for a customer, and turns a tag back into its layout id. The
 * data binding runtime also asks it for variable names by BR id and for the mappers of the
 * libraries this module depends on, which cover the layouts it does not.
 */
package com.melsatro.driving_driver;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melsatro.driving_driver.databinding.ActivityDriverAskForOtherBindingImpl;
import com.melsatro.driving_driver.databinding.ActivityDriverNavigationBindingImpl;

import java.util.ArrayList;
import java.util.List;

/** Routes this module's binding layouts (the driver's order screen, the order for a customer) to their bindings. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag is read once and checked against whichever layout the id names.
    final Object tag = view.getTag();
    if (layoutId == R.layout.activity_driver_navigation) {
      if ("layout/activity_driver_navigation_0".equals(tag)) {
        return new ActivityDriverNavigationBindingImpl(component, view);
      }
      // A known layout id with the wrong tag throws rather than binding views that don't match the
      // layout.
      throw new IllegalArgumentException("The tag for activity_driver_navigation is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.activity_driver_ask_for_other) {
      if ("layout/activity_driver_ask_for_other_0".equals(tag)) {
        return new ActivityDriverAskForOtherBindingImpl(component, view);
      }
      // The same check applies to the order-for-customer layout.
      throw new IllegalArgumentException("The tag for activity_driver_ask_for_other is invalid. Received: " + tag);
    }
    // Returns null for layout ids outside this module, so the runtime can try the dependency
    // mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This mapper never builds bindings from an array of root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_driver_navigation_0".equals(tag)) {
      return R.layout.activity_driver_navigation;
    }
    // An unknown tag gives 0.
    return "layout/activity_driver_ask_for_other_0".equals(tag) ? R.layout.activity_driver_ask_for_other : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 3 get null from the SparseArray.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melsatro.conmon.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The capacity of 4 matches the four BR ids registered below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "data");
      sKeys.put(3, "orderPriceData");
    }
  }
}
