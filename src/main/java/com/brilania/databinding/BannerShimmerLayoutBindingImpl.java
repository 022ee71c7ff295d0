/*
 * Wraps an inflated view tree whose root is a ShimmerFrameLayout. The public constructor has
 * mapBindings collect the root and the LinearLayout with id bannerSkeleton into an array, and the
 * private constructor passes both to BannerShimmerLayoutBinding. After that, one dirty bit records
 * whether a rebind is pending. No layout variables exist, so setVariable and onFieldChange store
 * nothing, and executeBindings only clears the bit.
 */
package com.brilania.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brilania.R;

public class BannerShimmerLayoutBindingImpl extends BannerShimmerLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the
        // root, so bannerSkeleton takes slot 1 of the 2 slots requested in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerSkeleton, 1);
    }

    public BannerShimmerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BannerShimmerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShimmerFrameLayout) bindings[0]
            , (LinearLayout) bindings[1]
            );
        // Clears the tag that mapBindings used to find the root, and setRootTag then links root to
        // this binding. invalidateAll runs last, so the all-ones value from the field initializer
        // becomes 0x1 and a first pass is requested.
        this.bannerShimmer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
