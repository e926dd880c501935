/*
 * Binds the price sheet: it maps five slots, keeps the root, the explanation text and the pay
 * button, and passes the container and total text to DialogPriceDetailsBinding. Three dirty bits
 * track the work: 0x1 for isShowPay, 0x2 for listener and 0x4 for a full invalidation.
 * executeBindings takes and clears them under the lock, then updates only the views whose inputs
 * changed: visibility under mask 0x5 and the click listeners under mask 0x6.
 */
package com.melsatro.common_view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melsatro.common_view.BR;
import com.melsatro.common_view.R;

public class DialogPriceDetailsBindingImpl extends DialogPriceDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the price-explanation text, 2 the pay button, 3 and 4 the views found by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.price_container, 3);
        sViewsWithIds.put(R.id.tv_total_money, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;

    public DialogPriceDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogPriceDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets flag 0x4, which lies in both masks, so the first pass binds the visibility and both
        // clicks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isShowPay == variableId) {
            setIsShowPay((java.lang.Boolean) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.melsatro.common_view.dialog.PriceDetailsDialog.OnPayClickListener) variable);
        }
        else {
            // An id matching neither variable leaves the flags alone and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsShowPay(@Nullable java.lang.Boolean IsShowPay) {
        this.mIsShowPay = IsShowPay;
        synchronized(this) {
            // Bit 0x1 lies only in mask 0x5, so a change here touches the pay button's visibility
            // and not the clicks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isShowPay);
        super.requestRebind();
    }
    public void setListener(@Nullable com.melsatro.common_view.dialog.PriceDetailsDialog.OnPayClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Only this bit is raised, so executeBindings can skip the visibility update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final java.lang.Boolean isShowPay = mIsShowPay;
        final com.melsatro.common_view.dialog.PriceDetailsDialog.OnPayClickListener listener = mListener;
        // Example: setListener alone leaves 0x2; 0x2 & 0x5 is 0, so visibility is skipped, while
        // 0x2 & 0x6 is 2, so both clicks are rebound.
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null isShowPay into false, so the button stays GONE until true is
            // set; GONE also removes it from the layout, unlike INVISIBLE.
            mboundView2.setVisibility(safeUnbox(isShowPay) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both listeners capture the same local copy, and a null listener clears both clicks.
            mboundView1.setOnClickListener(listener == null ? null : v -> listener.priceExplain());
            mboundView2.setOnClickListener(listener == null ? null : v -> listener.onPayClick());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isShowPay
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
