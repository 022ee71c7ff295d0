/*
 * Implements the comment reply binding over a ConstraintLayout root. mapBindings fills an 8-slot
 * array, and the private constructor casts slots 1 to 7 into the fields of CommentReplyListBinding
 * and keeps slot 0 as mboundView0. invalidateAll then requests the first pass. No variables or
 * observed fields exist, so executeBindings changes no view and only clears the dirty flag that
 * hasPendingBindings reads.
 */
package com.brilania.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilania.R;
import com.brilania.utils.TextViewWithFont;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentReplyListBindingImpl extends CommentReplyListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow this registration order after slot 0, which holds the root. For example,
        // comment_time maps to 6, so commentTime is cast from bindings[6].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_image, 1);
        sViewsWithIds.put(R.id.username, 2);
        sViewsWithIds.put(R.id.icon_menu, 3);
        sViewsWithIds.put(R.id.commentText, 4);
        sViewsWithIds.put(R.id.likeCheckBox, 5);
        sViewsWithIds.put(R.id.comment_time, 6);
        sViewsWithIds.put(R.id.likeText, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public CommentReplyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers the root and the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CommentReplyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the superclass's alphabetical parameters: commentText comes first
        // from slot 4, and username comes last from slot 2.
        super(bindingComponent, root, 0
            , (TextViewWithFont) bindings[4]
            , (TextViewWithFont) bindings[6]
            , (ImageView) bindings[3]
            , (AppCompatCheckBox) bindings[5]
            , (TextViewWithFont) bindings[7]
            , (CircleImageView) bindings[1]
            , (TextViewWithFont) bindings[2]
            );
        // Kept here because the superclass has no field for the root. Clearing its tag after
        // mapping and calling setRootTag lets later lookups on root return this binding.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // The check runs under the same lock that invalidateAll and executeBindings use to write
        // the flag, so it sees their latest value.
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
