/*
 * Fills the home binding's views from its two variables and passes both on to the drawer menu
 * binding. The constructor finds the views by walking the inflated tree, then marks everything
 * dirty. Each setter stores its variable, sets one dirty bit and asks for a rebind.
 * executeBindings later reads the bits and updates only the affected views. The drawer menu's own
 * pending work is folded into this binding's pending check, invalidation and lifecycle owner.
 */
package com.melsatro.driver_app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsatro.driver_app.BR;
import com.melsatro.driver_app.R;

public class DriverAppMainActivityBindingImpl extends DriverAppMainActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the avatar, 2 the included drawer menu binding, 3 and 4 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"driver_app_left_menu"},
            new int[] {2},
            new int[] {R.layout.driver_app_left_menu});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;

    public DriverAppMainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of five slots, filled by the include and id tables above,
        // which the private constructor then unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DriverAppMainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.melsatro.driver_app.databinding.DriverAppLeftMenuBinding) bindings[2]
            , (com.melsatro.conmon.wight.MyIntercepectTablayout) bindings[3]
            , (com.melsatro.conmon.wight.CanScrollViewPager) bindings[4]
            );
        // Clears the tags the layout put on bound views so mapBindings could find them; the root's
        // tag is set again just below.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding in the root's tag, so the binding can later be recovered from the
        // root view.
        setRootTag(root);
        // Marks every binding dirty, so the first executeBindings writes all views even if neither
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit; both masks in executeBindings include it, so every
                // branch runs. The menu is invalidated too, because its views are rebound through
                // executeBindingsOn.
                mDirtyFlags = 0x4L;
        }
        leftMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no local work left, this reports pending work while the drawer menu still has
        // unapplied changes.
        return leftMenu.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than activity and data leaves the binding unchanged and returns false.
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.melsatro.driver_app.MainActivity) variable);
        }
        else if (BR.data == variableId) {
            setData((com.melsatro.conmon.model.result.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.melsatro.driver_app.MainActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass rewires the avatar listener and the menu's
            // activity but leaves the image alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    public void setData(@Nullable com.melsatro.conmon.model.result.UserInfo Data) {
        this.mData = Data;
        synchronized(this) {
            // Example: after setData alone the flags are 0x2. 0x2 & 0x5 is 0, so the listener
            // branch is skipped; 0x2 & 0x6 is 2, so the image and the menu data are rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The menu binding gets the same owner, so both follow one lifecycle.
        leftMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of a bound object is observed, so a change inside UserInfo never triggers a
        // rebind by itself; the variable must be set again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener lambda captures this local, so it calls the activity current at bind time
        // until a later rebind replaces it.
        final com.melsatro.driver_app.MainActivity activity = mActivity;
        final com.melsatro.conmon.model.result.UserInfo data = mData;
        if ((dirtyFlags & 0x5L) != 0) {
            // The listener reads the activity when clicked; without one the avatar gets no listener.
            this.mboundView1.setOnClickListener(activity == null ? null : v -> activity.onAtravClick());
            this.leftMenu.setActivity(activity);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setImageURI(data == null ? null : data.getSelfImg());
            this.leftMenu.setData(data);
        }
        // Runs the menu's pending bindings now, after its variables were set above, so the menu is
        // current when this call returns.
        executeBindingsOn(leftMenu);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
