/*
 * Gives typed access to the wishlist category row, whose root is a CardView, and carries no data
 * variables. mapBindings fills five slots: the root in slot 0 and the four ids in slots 1 to 4.
 * The private constructor reorders those slots into the superclass parameter order. A lock-guarded
 * dirty-flag long marks a pending rebind until executeBindings clears it, and no view is ever
 * updated by binding.
 */
package com.brilania.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilania.R;

public class WishlistCategorylistRowLayoutBindingImpl extends WishlistCategorylistRowLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here decide which bindings[] index each field reads in the constructor
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.categoryName, 1);
        sViewsWithIds.put(R.id.bookCount, 2);
        sViewsWithIds.put(R.id.viewAllCategories, 3);
        sViewsWithIds.put(R.id.deleteCategory, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootLayout;

    public WishlistCategorylistRowLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5: the root plus four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WishlistCategorylistRowLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order differs from slot order. For example, the first argument, bookCount,
        // comes from bindings[2], the slot R.id.bookCount was given. A cast that does not match
        // the real view class throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.brilania.utils.TextViewWithFont) bindings[2]
            , (com.brilania.utils.TextViewWithFont) bindings[1]
            , (com.brilania.utils.TextViewWithFont) bindings[4]
            , (com.brilania.utils.TextViewWithFont) bindings[3]
            );
        // The root is cast to CardView here, so the layout's outer view must be a CardView. Its
        // tag is then cleared before setRootTag stores this binding.
        this.rootLayout = (androidx.cardview.widget.CardView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves one bit set so the binding reads as pending until the next pass.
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
        // Any id yields true, and the value is ignored.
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
            // Resets the flags only, with no view property written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
