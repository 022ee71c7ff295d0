/*
 * Concrete binding for activity_book_info_sections. It maps the layout's views into a 32-slot
 * array and passes lifecycle, invalidation and rebinding on to the included book stats binding.
 * Construction runs mapBindings with sViewsWithIds and sIncludes, hands the slots to the base
 * constructor, tags the root, and calls invalidateAll, which marks this binding and the child
 * dirty and schedules a rebind. When that pass runs, executeBindings clears the local flags and
 * then executes the child's pending bindings. A change reported by the child sets flag 0 again.
 */
package com.brilania.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilania.BR;
import com.brilania.R;

public class ActivityBookInfoSectionsBindingImpl extends ActivityBookInfoSectionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 32 is the slot count. setIncludes says the view in slot 1, mainLay, holds one
        // include of book_stats_layout, whose binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(1, 
            new String[] {"book_stats_layout"},
            new int[] {2},
            new int[] {R.layout.book_stats_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id slots start at 3: slot 0 is the root NestedScrollView, slot 1 is mainLay and slot 2
        // is the include.
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.back_button_book_info_act, 4);
        sViewsWithIds.put(R.id.card_BookImage, 5);
        sViewsWithIds.put(R.id.book_image, 6);
        sViewsWithIds.put(R.id.lay_BookInfo, 7);
        sViewsWithIds.put(R.id.img_ShareBookInfo, 8);
        sViewsWithIds.put(R.id.txtBookName, 9);
        sViewsWithIds.put(R.id.txt_Author_Name, 10);
        sViewsWithIds.put(R.id.authorRecyclerView, 11);
        sViewsWithIds.put(R.id.book_ratingBar, 12);
        sViewsWithIds.put(R.id.ratingText, 13);
        sViewsWithIds.put(R.id.img_Genre, 14);
        sViewsWithIds.put(R.id.img_Genre_short, 15);
        sViewsWithIds.put(R.id.txt_Genre_name, 16);
        sViewsWithIds.put(R.id.tv_shortDesc, 17);
        sViewsWithIds.put(R.id.button_lay, 18);
        sViewsWithIds.put(R.id.buy_button, 19);
        sViewsWithIds.put(R.id.skeletonButton2, 20);
        sViewsWithIds.put(R.id.sampleWishlistButtonLayout, 21);
        sViewsWithIds.put(R.id.sampleReading, 22);
        sViewsWithIds.put(R.id.btn_full_readNow, 23);
        sViewsWithIds.put(R.id.wishlist_button, 24);
        sViewsWithIds.put(R.id.progress_wishList, 25);
        sViewsWithIds.put(R.id.lay_wish_txt, 26);
        sViewsWithIds.put(R.id.img_addWishList, 27);
        sViewsWithIds.put(R.id.txt_wishList, 28);
        sViewsWithIds.put(R.id.sectionChangeNavHostFragment, 29);
        sViewsWithIds.put(R.id.suggestedText, 30);
        sViewsWithIds.put(R.id.suggestedListRecyclerView, 31);
    }

    public ActivityBookInfoSectionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 32 covers slots 0 through 31, the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityBookInfoSectionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. Local field 0 is the included bookStatLayout, matching
        // case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RatingBar) bindings[12]
            , (com.brilania.databinding.BookStatsLayoutBinding) bindings[2]
            , (com.brilania.utils.ButtonWithProgress) bindings[23]
            , (android.widget.LinearLayout) bindings[18]
            , (com.brilania.utils.ButtonWithProgress) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[25]
            , (com.brilania.utils.TextViewWithFont) bindings[13]
            , (com.brilania.utils.ButtonWithProgress) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.fragment.app.FragmentContainerView) bindings[29]
            , (com.brilania.utils.ButtonWithProgress) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (com.brilania.utils.TextViewWithFont) bindings[30]
            , (com.brilania.utils.TextViewWithFont) bindings[17]
            , (com.brilania.utils.TextViewWithFont) bindings[10]
            , (com.brilania.utils.TextViewWithFont) bindings[9]
            , (com.brilania.utils.TextViewWithFont) bindings[16]
            , (com.brilania.utils.TextViewWithFont) bindings[28]
            , (android.widget.RelativeLayout) bindings[24]
            );
        // Clears the tags the inflater left on the root and on mainLay. setRootTag then records
        // this binding on root.
        this.coordinatorLayout.setTag(null);
        this.mainLay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1, the whole-layout flag. Flag 0 for the child is left unset
                // because the next line invalidates the child directly.
                mDirtyFlags = 0x2L;
        }
        bookStatLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // zero.
        if (bookStatLayout.hasPendingBindings()) {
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
        // Passes the same owner to the included layout, so both bindings share one lifecycle.
        bookStatLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBookStatLayout((com.brilania.databinding.BookStatsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBookStatLayout(com.brilania.databinding.BookStatsLayoutBinding BookStatLayout, int fieldId) {
        switch (fieldId) {
            // BR._all means the child reported a change to everything. Flag 0x1L records it, and
            // returning true tells the caller a rebind is needed.
            case BR._all: {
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
            // The flags are cleared under the lock before any work starts, so a flag set while the
            // pass runs survives for the next pass.
            mDirtyFlags = 0;
        }
        // Lets the included binding run its pending work as part of this pass.
        executeBindingsOn(bookStatLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bookStatLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
