/*
 * Connects the web-view screen's layout to its views and to the included toolbar binding, and
 * passes all binding work on to that toolbar. The constructor fills a slot array through
 * mapBindings, casts slots 1 and 3 to the bar and the page, and keeps slot 2 as a child binding.
 * With no variables of its own, invalidation, the pending check, the lifecycle owner and
 * executeBindings all go straight to the toolbar binding.
 */
package com.melsatro.common_view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melsatro.common_view.R;

public class ActivityWebViewBindingImpl extends ActivityWebViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the bar holding the toolbar, 2 the included toolbar binding, 3 the page.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include's parent is the bar in slot 1, so its binding lands in slot 2 rather than a
        // plain view.
        sIncludes.setIncludes(1,
            new String[] {"layout_toobar"},
            new int[] {2},
            new int[] {com.melsatro.conmon.R.layout.layout_toobar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 3);
    }
    @NonNull
    private final com.melsatro.conmon.databinding.LayoutToobarBinding mboundView1;

    public ActivityWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView1 = (com.melsatro.conmon.databinding.LayoutToobarBinding) bindings[2];
        // Marks the toolbar binding as contained in this one, so its rebinds are driven from here.
        setContainedBinding(this.mboundView1);
        ((View) bindings[0]).setTag(null);
        this.idWebviewTop.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the toolbar can have pending work, since this layout binds no expressions itself.
        return mboundView1.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(mboundView1);
    }
}
