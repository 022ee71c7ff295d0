/*
 * Gives typed access to the wishlist dialog's views and has no data variables. mapBindings fills a
 * four-slot array, with the root ConstraintLayout in slot 0 and addToText, wishlistRecycler and
 * createNewButton in slots 1 to 3. The constructor passes those to the superclass in its own
 * order. A lock-guarded dirty-flag long records a pending rebind, which executeBindings clears
 * without changing any view.
 */
package com.brilania.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilania.R;

public class WishlistDialogLayoutBindingImpl extends WishlistDialogLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private static final SparseIntArray sViewsWithIds;

    static {
        // These slot numbers are read back by index in the private constructor, so changing one
        // means changing the matching bindings[] read.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addToText, 1);
        sViewsWithIds.put(R.id.wishlistRecycler, 2);
        sViewsWithIds.put(R.id.createNewButton, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WishlistDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WishlistDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: createNewButton is bindings[3], passed before
        // wishlistRecycler at bindings[2].
        super(bindingComponent, root, 0
            , (com.brilania.utils.TextViewWithFont) bindings[1]
            , (com.brilania.utils.ButtonWithFont) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The root's tag is cleared before setRootTag records this binding on it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initializer with 1, which is still nonzero, so the
                // binding stays pending.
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
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags only. The three views are left unchanged.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
