/*
 * Concrete binding for all_comments_list_item. mapBindings walks the row once, filling eleven
 * slots: the root and ten views found by id. The constructor casts those slots into the superclass
 * fields and stores the root separately. Binding only moves a dirty flag, set by invalidateAll,
 * cleared by executeBindings and tested by hasPendingBindings, each under a lock on the binding.
 */
package com.brilania.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilania.R;

public class AllCommentsListItemBindingImpl extends AllCommentsListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id names mix underscores and camelCase, for example R.id.profile_image and R.id.likeText,
     * but both fill camelCase fields; the number is the slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.profile_image, 1);
        sViewsWithIds.put(R.id.username, 2);
        sViewsWithIds.put(R.id.icon_menu, 3);
        sViewsWithIds.put(R.id.commentText, 4);
        sViewsWithIds.put(R.id.comment_time, 5);
        sViewsWithIds.put(R.id.likeText, 6);
        sViewsWithIds.put(R.id.replyText, 7);
        sViewsWithIds.put(R.id.likeCheckBox, 8);
        sViewsWithIds.put(R.id.viewAllReplies, 9);
        sViewsWithIds.put(R.id.commentReplyRecyclerView, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AllCommentsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, the root plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AllCommentsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order:
        // commentReplyRecyclerView comes first and reads slot 10, while profileImage reads slot 1.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.brilania.utils.TextViewWithFont) bindings[4]
            , (com.brilania.utils.TextViewWithFont) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (com.brilania.utils.TextViewWithFont) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.brilania.utils.TextViewWithFont) bindings[7]
            , (com.brilania.utils.TextViewWithFont) bindings[2]
            , (com.brilania.utils.TextViewWithFont) bindings[9]
            );
        // The root ConstraintLayout sits in slot 0 and has no superclass field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so a first executeBindings pass is scheduled for the row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; nonzero means pending.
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
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
