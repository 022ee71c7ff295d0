/*
 * Maps the book-details layout into ten slots and hands them to the base class, including the
 * binding of an included review layout. The review binding is watched as local field 0. Its
 * changes set flag 0x1, while invalidation sets 0x2. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to the review binding, so the two
 * bindings stay in step.
 */
package com.brilania.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilania.R;

public class FragmentAboutBookBindingImpl extends FragmentAboutBookBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all; the include is declared on root slot 0, and its binding goes to slot 1
        // with layout about_books_review_layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0
            , new String[] {"about_books_review_layout"}
            , new int[] {1}
            , new int[] {R.layout.about_books_review_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 9 hold plain views; for example, aboutBookText maps to slot 4 and is cast
        // first in the constructor call.
        sViewsWithIds.put(R.id.aboutTheBookText, 2);
        sViewsWithIds.put(R.id.informationText, 3);
        sViewsWithIds.put(R.id.aboutBookText, 4);
        sViewsWithIds.put(R.id.shortsDetailsPage, 5);
        sViewsWithIds.put(R.id.shortsLanguage, 6);
        sViewsWithIds.put(R.id.language, 7);
        sViewsWithIds.put(R.id.txt_durationShort, 8);
        sViewsWithIds.put(R.id.txt_duration_timeShort, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAboutBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAboutBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable field, the included review binding at local index 0.
        super(bindingComponent, root, 1
            , (com.brilania.utils.TextViewWithFont) bindings[4]
            , (com.brilania.utils.TextViewWithFont) bindings[2]
            , (com.brilania.utils.TextViewWithFont) bindings[3]
            , (com.brilania.utils.TextViewWithFont) bindings[7]
            , (com.brilania.databinding.AboutBooksReviewLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.brilania.utils.TextViewWithFont) bindings[6]
            , (com.brilania.utils.TextViewWithFont) bindings[8]
            , (com.brilania.utils.TextViewWithFont) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child must be invalidated too, or its own views would keep stale values.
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
        // The child can be pending even when this binding's flags are clear.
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
        // Passes the owner on so the included binding observes the same lifecycle.
        reviewLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the review binding, is watched; any other id returns false and marks
        // nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeReviewLayout((com.brilania.databinding.AboutBooksReviewLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReviewLayout(com.brilania.databinding.AboutBooksReviewLayoutBinding ReviewLayout, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is handled by setting flag 0x1 and returning true to request a rebind; any
            // other fieldId returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the child's pending bindings are run.
        executeBindingsOn(reviewLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reviewLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
