/*
 * Fills the about-book binding from a four-slot array: root in 0, the review include in 1, book
 * text in 2 and author text in 3. The include is its one observed local field. A change from it
 * sets dirty bit 0x1, while invalidateAll sets 0x2 and also invalidates the include.
 * executeBindings clears both bits and then runs the include's bindings, which is the only real
 * work here.
 */
package com.brilania.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilania.R;

public class FragmentSummaryAboutBookBindingImpl extends FragmentSummaryAboutBookBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include's parent is slot 0, the root, and its binding lands in slot 1.
        sIncludes.setIncludes(0
            , new String[] {"about_books_review_layout"}
            , new int[] {1}
            , new int[] {R.layout.about_books_review_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_aboutBook, 2);
        sViewsWithIds.put(R.id.txt_aboutAuthor, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSummaryAboutBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSummaryAboutBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 comes before slot 2 because the parent takes author before book, while
        // txt_aboutBook was mapped to 2 and txt_aboutAuthor to 3.
        super(bindingComponent, root, 1
            , (com.brilania.databinding.AboutBooksReviewLayoutBinding) bindings[1]
            , (com.brilania.utils.TextViewWithFont) bindings[3]
            , (com.brilania.utils.TextViewWithFont) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed: a full invalidation discards any bits already set and marks
                // bit 0x2.
                mDirtyFlags = 0x2L;
        }
        reviewLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending bind inside the review include keeps this binding pending, even with zero
        // flags.
        if (reviewLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so both bindings follow one lifecycle.
        reviewLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReviewLayout((com.brilania.databinding.AboutBooksReviewLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReviewLayout(com.brilania.databinding.AboutBooksReviewLayoutBinding ReviewLayout, int fieldId) {
        // Any field id other than BR._all is ignored and returns false, so no rebind follows.
        if (fieldId == com.brilania.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(reviewLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reviewLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
