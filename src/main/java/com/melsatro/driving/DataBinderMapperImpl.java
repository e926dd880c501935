/*
 * Turns a layout id and its root view's tag into the binding object for the one layout this module
 * binds, and turns that tag back into the layout id. The data binding runtime also asks it for
 * variable names by BR id and for the mappers of the libraries this module depends on, which cover
 * layouts this mapper does not.
 */
package com.melsatro.driving;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melsatro.driving.databinding.ActivityConfirmCallDriverBindingImpl;

import java.util.ArrayList;
import java.util.List;

/** Routes this module's binding layout (the order screen) to its binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A matching id whose view carries another tag throws instead of returning a binding for views
    // that don't fit it.
    if (layoutId == R.layout.activity_confirm_call_driver) {
      final Object tag = view.getTag();
      if ("layout/activity_confirm_call_driver_0".equals(tag)) {
        return new ActivityConfirmCallDriverBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_confirm_call_driver is invalid. Received: " + tag);
    }
    // Returns null for other layout ids, so the runtime can try the dependency mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This mapper never builds bindings from an array of root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means the tag names no layout of this module.
    return "layout/activity_confirm_call_driver_0".equals(tag) ? R.layout.activity_confirm_call_driver : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 2 get null from the SparseArray.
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
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "data");
    }
  }
}
