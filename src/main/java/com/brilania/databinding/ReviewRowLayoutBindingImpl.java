/*
 * Gives typed access to the views of the review row layout and holds no data variables. When a
 * binding is built, mapBindings walks the inflated view tree and fills a 19-slot array. Slot 0
 * holds the root ConstraintLayout, and slots 1 to 18 hold the views whose ids sViewsWithIds lists.
 * The private constructor casts each slot into a superclass field. A single long of dirty flags
 * records whether a rebind is pending: invalidateAll sets it, executeBindings clears it, and there
 * is no view state to update.
 */
package com.brilania.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilania.R;

public class ReviewRowLayoutBindingImpl extends ReviewRowLayoutBinding  {

    /**
     * Passed to mapBindings as null, so no bindings are created for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view id gets a fixed slot in the bindings array. Slots must be unique and below the
        // size 19 given to mapBindings. A repeated slot would overwrite another view, and a larger
        // one would fall outside the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.usersReview, 1);
        sViewsWithIds.put(R.id.profileImage, 2);
        sViewsWithIds.put(R.id.menuIcon, 3);
        sViewsWithIds.put(R.id.userName, 4);
        sViewsWithIds.put(R.id.date, 5);
        sViewsWithIds.put(R.id.reviewRatingBar, 6);
        sViewsWithIds.put(R.id.reviewContent, 7);
        sViewsWithIds.put(R.id.likeCheckBox, 8);
        sViewsWithIds.put(R.id.likeText, 9);
        sViewsWithIds.put(R.id.hideReply, 10);
        sViewsWithIds.put(R.id.deleteReply, 11);
        sViewsWithIds.put(R.id.authorReplyLayout, 12);
        sViewsWithIds.put(R.id.authorProfileImage, 13);
        sViewsWithIds.put(R.id.authorUserName, 14);
        sViewsWithIds.put(R.id.authorIcon, 15);
        sViewsWithIds.put(R.id.authorDate, 16);
        sViewsWithIds.put(R.id.authorReplyContent, 17);
        sViewsWithIds.put(R.id.deleteAuthorReply, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ReviewRowLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 19: the root in slot 0 plus the 18 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ReviewRowLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order, so
        // each one takes its slot from the map. For example, the first argument, bindings[16], is
        // the view that sViewsWithIds gave to R.id.authorDate. A view whose real class differs
        // from its cast throws ClassCastException here. The leading 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (com.brilania.utils.TextViewWithFont) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (com.brilania.utils.TextViewWithFont) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.brilania.utils.TextViewWithFont) bindings[14]
            , (com.brilania.utils.TextViewWithFont) bindings[5]
            , (com.brilania.utils.TextViewWithFont) bindings[18]
            , (com.brilania.utils.TextViewWithFont) bindings[11]
            , (com.brilania.utils.TextViewWithFont) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (com.brilania.utils.TextViewWithFont) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (com.brilania.utils.TextViewWithFont) bindings[7]
            , (android.widget.RatingBar) bindings[6]
            , (com.brilania.utils.TextViewWithFont) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Slot 0 is the root. Its tag is cleared, and then setRootTag records this binding on the
        // root view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The all-ones field initializer runs after super(...) returns, and the constructor's call to
     * this method then replaces it with 1. Both values are nonzero, so a new binding always starts
     * out pending.
     */
    @Override
    public void invalidateAll() {
        // Setting one bit is enough for hasPendingBindings to report true until executeBindings
        // clears it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that invalidateAll and executeBindings use to
        // write them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and discards the value, always returning true. Nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observed field change needs a rebind. With
        // zero local fields, nothing is registered to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags to 0. No view property is written, so a rebind leaves every view
        // as it was.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
