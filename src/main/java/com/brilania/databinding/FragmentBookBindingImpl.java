/*
 * Wires the views of the fragment_book layout into the fields of FragmentBookBinding and tracks
 * whether a rebind is pending. The static tables give each view id, and the banner include, a slot
 * in the array that mapBindings fills. The private constructor then hands those slots to the
 * superclass in its parameter order, which is not the slot order. The only state is mDirtyFlags,
 * guarded by this object's lock: invalidateAll and a whole-object change of the banner set bits,
 * and executeBindings clears them and forwards the rebind to the banner binding, which is watched
 * as local field 0.
 */
package com.brilania.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.daimajia.slider.library.SliderLayout;
import com.brilania.R;

/**
 * Binding for fragment_book. No variables are bound; the included banner shimmer is watched as
 * local field 0.
 */
public class FragmentBookBindingImpl extends FragmentBookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 is the length of the bindings array: slot 0 is the root, slot 1 the scrolling column,
        // slot 2 the banner include, and slots 3 to 16 the id-mapped views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The banner include sits in the scrolling column tagged binding_1.
        sIncludes.setIncludes(1
            , new String[] {"banner_shimmer_layout"}
            , new int[] {2}
            , new int[] {R.layout.banner_shimmer_layout});
        // Each value is a slot index in the bindings array, not a view id; for example R.id.slider
        // lands in slot 4, which the constructor casts to SliderLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScroll, 3);
        sViewsWithIds.put(R.id.slider, 4);
        sViewsWithIds.put(R.id.dotsLayout, 5);
        sViewsWithIds.put(R.id.featuredBooks, 6);
        sViewsWithIds.put(R.id.latestReleases, 7);
        sViewsWithIds.put(R.id.trending_book_frame_lay, 8);
        sViewsWithIds.put(R.id.leadStartBooks, 9);
        sViewsWithIds.put(R.id.popularAuthors, 10);
        sViewsWithIds.put(R.id.fromLibraryDiscoverBook, 11);
        sViewsWithIds.put(R.id.collection_book_frame_lay, 12);
        sViewsWithIds.put(R.id.youngAdultFiction, 13);
        sViewsWithIds.put(R.id.bestSelling, 14);
        sViewsWithIds.put(R.id.discover_GenreList_Lay, 15);
        sViewsWithIds.put(R.id.progressBar, 16);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public FragmentBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 must equal the IncludedLayouts size and exceed the highest slot used (16),
        // or mapBindings would write past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which reserves field 0 for the banner binding. The
        // arguments follow the superclass parameter order rather than slot order, so slot 14 comes
        // first and slot 4 near the end; a cast to the wrong slot fails at runtime with
        // ClassCastException.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[14]
            , (BannerShimmerLayoutBinding) bindings[2]
            , (FrameLayout) bindings[12]
            , (FrameLayout) bindings[15]
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[9]
            , (NestedScrollView) bindings[3]
            , (FrameLayout) bindings[10]
            , (ProgressBar) bindings[16]
            , (SliderLayout) bindings[4]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[13]
            );
        // The root and the column carry no id, so they are kept here. Clearing their tags removes
        // the markers that mapBindings read, which leaves the tags free for other use.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view, so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // Runs last, after every field is set, because it touches bookBanner and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the bit for no variable, and it replaces the all-ones starting value.
                // hasPendingBindings then reports true until executeBindings clears it. The banner
                // is invalidated as well, so the include rebinds with it.
                mDirtyFlags = 0x2L;
        }
        bookBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding counts as pending while either its own flags or the banner's bindings
            // are outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bookBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to the banner so that both bindings follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        bookBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBookBanner((BannerShimmerLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBookBanner(BannerShimmerLayoutBinding BookBanner, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true. Any other field id
        // returns false and schedules no rebind.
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
            // The flags are cleared under the lock before the banner's pending bindings run, so a
            // change that arrives during the rebind sets a fresh bit rather than being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bookBanner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bookBanner
        flag 1 (0x2L): null
    flag mapping end*/
}
