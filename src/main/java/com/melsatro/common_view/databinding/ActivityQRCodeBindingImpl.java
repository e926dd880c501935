/*
 * Maps only the root: it clears the root's mapping tag and records this binding on it, with no
 * variables or dirty state.
 */
package com.melsatro.common_view.databinding;

import android.view.View;

public class ActivityQRCodeBindingImpl extends ActivityQRCodeBinding {
    public ActivityQRCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
