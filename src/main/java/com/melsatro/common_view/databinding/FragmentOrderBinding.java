package com.melsatro.common_view.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/** Binding for the fragment_order layout: the order list and the text shown when it is empty. */
public abstract class FragmentOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final SuperRecyclerView recycleView;

  protected FragmentOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, SuperRecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recycleView = recycleView;
  }
}
