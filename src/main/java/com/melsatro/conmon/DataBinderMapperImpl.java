/*
 * Data binding asks this mapper for the binding object of an inflated view. It turns the layout
 * resource id into a local id, checks the root view's tag and builds LayoutToobarBindingImpl. The
 * same tag string maps back to the layout id, and BR ids map to variable names. The androidx base
 * adapters mapper is returned as a dependency.
 */
package com.melsatro.conmon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melsatro.conmon.databinding.LayoutToobarBindingImpl;

import java.util.ArrayList;
import java.util.List;

/** Routes this module's binding layouts (the toolbar) to their binding classes. */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTTOOBAR = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toobar, LAYOUT_LAYOUTTOOBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unknown layout, and the check below treats 0 as not this
    // module's, so the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTTOOBAR: {
          if ("layout/layout_toobar_0".equals(tag)) {
            return new LayoutToobarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toobar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Bindings with several root views are not handled here: this form always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown tag gives 0, the same not-found value as in the lookup above.
    return "layout/layout_toobar_0".equals(tag) ? R.layout.layout_toobar : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
    }
  }
}
