/*
 * Ties the fragment_shorts view tree to typed fields. The static tables tell mapBindings which of
 * five array slots each id'd view and the shimmer include fill, and the constructor hands those
 * slots to the parent. A rebind just clears the dirty bits and then runs the include's own
 * bindings.
 */
package com.brilania.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.brilania.R;

/**
 * Binding for fragment_shorts. No variables are bound; the included banner shimmer is watched as
 * local field 0.
 */
public class FragmentShortsBindingImpl extends FragmentShortsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 5 matches the slot count given to mapBindings: the root is at 0, the include at 1,
        // and the id'd views at 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"banner_shimmer_layout"}
            , new int[] {1}
            , new int[] {R.layout.banner_shimmer_layout});
        // Each id maps to the slot mapBindings fills for that view, so these numbers must agree
        // with the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sliderLayoutBanner, 2);
        sViewsWithIds.put(R.id.dotsLayout, 3);
        sViewsWithIds.put(R.id.sectionRecyclerView, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentShortsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentShortsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single local field used for the shimmer. Arguments follow the
        // parent's parameter order, so dotsLayout comes from bindings[3].
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[4]
            , (BannerShimmerLayoutBinding) bindings[1]
            , (SliderLayout) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The include holds its own dirty state, so it is invalidated here as well, or its views
        // would keep their old bindings.
        shortsBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the shimmer alone still counts as pending, even when this binding's own
        // flags are zero.
        if (shortsBanner.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        shortsBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShortsBanner((BannerShimmerLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShortsBanner(BannerShimmerLayoutBinding ShortsBanner, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. Returning true lets the base class
        // schedule a rebind.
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
            // Flags are cleared before the include runs, so a change arriving meanwhile sets fresh
            // bits instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(shortsBanner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shortsBanner
        flag 1 (0x2L): null
    flag mapping end*/
}
