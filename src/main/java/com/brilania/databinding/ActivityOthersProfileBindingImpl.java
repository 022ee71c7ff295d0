/*
 * Resolves the views of the others-profile layout into a 31-slot array and hands them to the base
 * binding; slot 2 holds the nested shimmer binding inflated inside the view in slot 1. The only
 * observed field is that nested binding, so invalidation, pending state, the lifecycle owner and
 * execution are forwarded to it. Bit 0x1 marks a whole-binding change reported by the shimmer
 * binding, and bit 0x2 marks a full invalidation.
 */
package com.brilania.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilania.BR;
import com.brilania.R;

/**
 * Concrete binding for activity_others_profile. The skeleton shimmer is an included binding whose parent, mainContainer, carries the binding_1 tag; no variables are bound.
 */
public class ActivityOthersProfileBindingImpl extends ActivityOthersProfileBinding {

    /**
     * Describes the one include: the view in slot 1 hosts shimmer_layout, whose binding lands in
     * slot 2. The 31 must match the slot count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot; slot 0 is the root and slots 1 and 2 belong to the include,
     * so the ids fill slots 3 through 30.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(1, 
            new String[] {"shimmer_layout"},
            new int[] {2},
            new int[] {R.layout.shimmer_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.layHeader, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.ivProfileSettings, 6);
        sViewsWithIds.put(R.id.ivShare, 7);
        sViewsWithIds.put(R.id.ivSettings, 8);
        sViewsWithIds.put(R.id.profileDetailsLayout, 9);
        sViewsWithIds.put(R.id.layProfile, 10);
        sViewsWithIds.put(R.id.userImage, 11);
        sViewsWithIds.put(R.id.ivTickMark, 12);
        sViewsWithIds.put(R.id.txtProfileUsername, 13);
        sViewsWithIds.put(R.id.txtAboutUser, 14);
        sViewsWithIds.put(R.id.cardFollowPostsLay, 15);
        sViewsWithIds.put(R.id.layPostsFollowersFollow, 16);
        sViewsWithIds.put(R.id.layPosts, 17);
        sViewsWithIds.put(R.id.txtPostsCount, 18);
        sViewsWithIds.put(R.id.layFollowers, 19);
        sViewsWithIds.put(R.id.txtFollowersCount, 20);
        sViewsWithIds.put(R.id.layFollowing, 21);
        sViewsWithIds.put(R.id.txtFollowingCount, 22);
        sViewsWithIds.put(R.id.cardFollow, 23);
        sViewsWithIds.put(R.id.layFollow, 24);
        sViewsWithIds.put(R.id.txtFollow, 25);
        sViewsWithIds.put(R.id.mylibSelectorTabs, 26);
        sViewsWithIds.put(R.id.rlRecyclerview, 27);
        sViewsWithIds.put(R.id.loaderlay, 28);
        sViewsWithIds.put(R.id.progressBar, 29);
        sViewsWithIds.put(R.id.avlProgressBar, 30);
    }
    // views

    public ActivityOthersProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds every tagged or id'd view below root in one pass; the private constructor then
        // unpacks the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityOthersProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, namely the nested shimmer binding, which
        // onFieldChange addresses as id 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[30]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[29]
            , (android.widget.RelativeLayout) bindings[27]
            , (com.brilania.databinding.ShimmerLayoutBinding) bindings[2]
            , (com.brilania.utils.TextViewWithFont) bindings[14]
            , (com.brilania.utils.TextViewWithFont) bindings[25]
            , (com.brilania.utils.TextViewWithFont) bindings[20]
            , (com.brilania.utils.TextViewWithFont) bindings[22]
            , (com.brilania.utils.TextViewWithFont) bindings[18]
            , (com.brilania.utils.TextViewWithFont) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            );
        // Clears the binding tags that mapBindings used to find these views, now that they are
        // resolved.
        this.layFull.setTag(null);
        this.mainContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind runs even though no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with the full-invalidation flag; for example, flags of
                // 0x1 become 0x2, which hasPendingBindings still reports as pending.
                mDirtyFlags = 0x2L;
        }
        // The nested binding keeps its own flags, so it has to be invalidated separately.
        skeltonShimmerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The outer flags may be zero while the shimmer binding still has work, so its state is
        // checked too.
        if (skeltonShimmerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and keeps nothing.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so that the included binding observes the same lifecycle as this one.
        skeltonShimmerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSkeltonShimmerLayout((com.brilania.databinding.ShimmerLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkeltonShimmerLayout(com.brilania.databinding.ShimmerLayoutBinding SkeltonShimmerLayout, int fieldId) {
        // Only a whole-binding change (BR._all) dirties this binding; a change to a single shimmer
        // property returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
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
            // Flags are cleared under the lock before the work starts, so a change that arrives
            // during execution sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // There are no expressions here; the only work is running the shimmer binding's pending
        // bindings.
        executeBindingsOn(skeltonShimmerLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
