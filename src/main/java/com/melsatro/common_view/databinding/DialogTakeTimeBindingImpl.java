package com.melsatro.common_view.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of a layout that no screen reads views or variables of: it only maps the root. */
public class DialogTakeTimeBindingImpl extends ViewDataBinding {
    public DialogTakeTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
