/*
 * Maps the eleven id-bearing views of fragment_share_book_connet, plus the root, into a 12-entry
 * array and passes them to the superclass. Slots are numbered in layout order, while the
 * constructor arguments follow the superclass parameter order, so each cast picks its slot by
 * name. mDirtyFlags holds the only state, guarded by this object's lock. invalidateAll sets it to
 * 0x1, and executeBindings resets it to 0.
 */
package com.brilania.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilania.R;

/**
 * Concrete binding for fragment_share_book_connet. No variables are bound, so rebinding only clears the pending state.
 */
public class FragmentShareBookConnetBindingImpl extends FragmentShareBookConnetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        // Each value is a slot index from 1 to 11; for example R.id.okButton goes to slot 11,
        // which the constructor casts to ButtonWithFont.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bookTypeSelectionLayout, 1);
        sViewsWithIds.put(R.id.titleTypeText, 2);
        sViewsWithIds.put(R.id.bookType, 3);
        sViewsWithIds.put(R.id.downArrow, 4);
        sViewsWithIds.put(R.id.bookTypeSelectionDropdown, 5);
        sViewsWithIds.put(R.id.bookNameLayout, 6);
        sViewsWithIds.put(R.id.bookNameText, 7);
        sViewsWithIds.put(R.id.searchTerm, 8);
        sViewsWithIds.put(R.id.searchListRecyclerView, 9);
        sViewsWithIds.put(R.id.cancelButton, 10);
        sViewsWithIds.put(R.id.okButton, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentShareBookConnetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 equals the root slot 0 plus the eleven mapped ids; a new id needs a new slot and a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentShareBookConnetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count is 0. The first argument is slot 6 (bookNameLayout) because the
        // superclass lists fields alphabetically, and slot 1 (bookTypeSelectionLayout) comes
        // fifth.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.brilania.utils.ButtonWithFont) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (com.brilania.utils.ButtonWithFont) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // The root has no id and comes from slot 0. Clearing its tag removes the binding marker
        // once mapping is done.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, replacing the all-ones starting flags with 0x1 and
        // scheduling the first rebind.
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
                // Any set bit means a rebind is still due.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, and no value is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks the binding dirty.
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
