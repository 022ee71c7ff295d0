/*
 * Builds the sample-complete binding from a 13-slot array: slot 0 is the root ConstraintLayout,
 * and slots 1 to 12 come from the id table in the static block. No field is observed and no
 * expression is bound. The only state is therefore one dirty bit, which invalidateAll sets,
 * hasPendingBindings reports and executeBindings clears.
 */
package com.brilania.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilania.R;

public class ActivitySampleCompleteBindingImpl extends ActivitySampleCompleteBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot order follows the layout, not the field order; for example, buyButton is slot 7, so
        // the constructor's fifth argument is bindings[7].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestedMainScroll, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.bookImage, 3);
        sViewsWithIds.put(R.id.txtBookName, 4);
        sViewsWithIds.put(R.id.authorName, 5);
        sViewsWithIds.put(R.id.followAuthor, 6);
        sViewsWithIds.put(R.id.buyButton, 7);
        sViewsWithIds.put(R.id.progressBuyButton, 8);
        sViewsWithIds.put(R.id.backToDetails, 9);
        sViewsWithIds.put(R.id.moreFromauthorText, 10);
        sViewsWithIds.put(R.id.moreFromAuthorRecycler, 11);
        sViewsWithIds.put(R.id.suggestedListRecyclerView, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySampleCompleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest slot number, so every id fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySampleCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.brilania.utils.TextViewWithFont) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.brilania.utils.ButtonWithFont) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (com.brilania.utils.ButtonWithFont) bindings[7]
            , (com.brilania.utils.TextViewWithFont) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.brilania.utils.TextViewWithFont) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.brilania.utils.TextViewWithFont) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has consumed it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts a first bind pass; the field begins as all ones and is replaced with 0x1 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only flag this binding has.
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
        // Every id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so this reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole execution, because there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
