/*
 * Maps the fragment_book_details views into the six superclass fields and keeps a one-bit dirty
 * state. The static table sends each text view to a slot of a 7-entry array, with slot 0 for the
 * root LinearLayout. The private constructor casts those slots and passes them on in the
 * superclass parameter order. With no variables and no watched fields, invalidateAll sets the
 * flag, hasPendingBindings reports it and executeBindings only clears it.
 */
package com.brilania.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilania.R;

public class FragmentBookDetailsBindingImpl extends FragmentBookDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Values are slot indices, 1 to 6; for example R.id.txt_isbnNumber goes to slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_isbnNumber, 1);
        sViewsWithIds.put(R.id.txt_language, 2);
        sViewsWithIds.put(R.id.txt_noPages, 3);
        sViewsWithIds.put(R.id.txt_durationTime, 4);
        sViewsWithIds.put(R.id.txt_adultYn, 5);
        sViewsWithIds.put(R.id.txt_publisherName, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBookDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one root slot plus six id-mapped views; no layout is included, so sIncludes is
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentBookDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The arguments follow the
        // superclass order, so slot 5 (txt_adultYn) comes first and slot 1 third.
        super(bindingComponent, root, 0
            , (com.brilania.utils.TextViewWithFont) bindings[5]
            , (com.brilania.utils.TextViewWithFont) bindings[4]
            , (com.brilania.utils.TextViewWithFont) bindings[1]
            , (com.brilania.utils.TextViewWithFont) bindings[2]
            , (com.brilania.utils.TextViewWithFont) bindings[3]
            , (com.brilania.utils.TextViewWithFont) bindings[6]
            );
        // The root has no id, so it is taken from slot 0, and its binding tag is cleared once
        // mapping has used it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests the first rebind, replacing the all-ones starting value.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set, and nothing is stored, because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
