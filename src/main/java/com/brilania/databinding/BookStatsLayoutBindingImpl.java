/*
 * Implements the book statistics binding over a ConstraintLayout root. The public constructor asks
 * mapBindings for a 12-slot view array. The private constructor casts the slots into
 * BookStatsLayoutBinding's fields, keeps the root in mboundView0, and then marks the binding
 * dirty. The layout has no variables or observed fields, so the dirty flag only tells
 * hasPendingBindings whether executeBindings has run since the last invalidateAll.
 */
package com.brilania.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilania.R;
import com.brilania.utils.TextViewWithFont;

public class BookStatsLayoutBindingImpl extends BookStatsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order in which ids are registered here, starting at 1 because
        // slot 0 holds the root. For example, bookTime is registered as 10, which is why the
        // private constructor passes bindings[10] as the bookTime argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topView, 1);
        sViewsWithIds.put(R.id.viewLayout, 2);
        sViewsWithIds.put(R.id.viewIcon, 3);
        sViewsWithIds.put(R.id.bookViews, 4);
        sViewsWithIds.put(R.id.recommendedLayout, 5);
        sViewsWithIds.put(R.id.recommendedIcon, 6);
        sViewsWithIds.put(R.id.bookRecommended, 7);
        sViewsWithIds.put(R.id.timeLayout, 8);
        sViewsWithIds.put(R.id.clockIcon, 9);
        sViewsWithIds.put(R.id.bookTime, 10);
        sViewsWithIds.put(R.id.bottomView, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public BookStatsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root plus the 11 ids registered above. A smaller count would leave no slot for
        // the highest index, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BookStatsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are cast from their slots in the superclass's alphabetical parameter order, so
        // adding a view means updating both the id map and this list.
        super(bindingComponent, root, 0
            , (TextViewWithFont) bindings[7]
            , (TextViewWithFont) bindings[10]
            , (TextViewWithFont) bindings[4]
            , (View) bindings[11]
            , (ImageView) bindings[9]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[8]
            , (View) bindings[1]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            );
        // The root is kept here because BookStatsLayoutBinding has no field for it. Its tag is
        // cleared once mapBindings has found it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set, since no variables need bits of their own; executeBindings
                // resets it to 0. requestRebind is called outside the lock to schedule that pass.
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
