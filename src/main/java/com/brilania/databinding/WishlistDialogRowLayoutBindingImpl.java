/*
 * Binds a wishlist dialog row made of a root ConstraintLayout, a TextViewWithFont and an
 * ImageView, and looks the views up only once. The public constructor has mapBindings scan the
 * root into a three-slot array: the root goes in slot 0 and the two id-mapped views go in the
 * slots named by sViewsWithIds. The private constructor then casts those slots into the base
 * class. A single dirty flag, guarded by synchronizing on the binding, tracks whether a rebind is
 * pending, and executeBindings only clears it because no view values are set here.
 */
package com.brilania.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilania.R;

public class WishlistDialogRowLayoutBindingImpl extends WishlistDialogRowLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example wishlistName lands in
        // bindings[1], which the private constructor casts to TextViewWithFont.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wishlistName, 1);
        sViewsWithIds.put(R.id.addWishlistIcon, 2);
    }

    public WishlistDialogRowLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array: slot 0 for the root plus one slot for each of
        // the two ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WishlistDialogRowLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.brilania.utils.TextViewWithFont) bindings[1]
            );
        // Clears the tag on the root layout before setRootTag stores this binding on the root
        // view.
        this.categoryRowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one dirty bit, so hasPendingBindings reports true until executeBindings
                // runs after requestRebind.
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
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is pushed to the views; clearing the flags is all a rebind does, and
            // afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Stores nothing; the result is true for every id passed in.
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
