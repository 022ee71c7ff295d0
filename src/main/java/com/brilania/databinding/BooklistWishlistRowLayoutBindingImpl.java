/*
 * Implements the wishlist row binding over a ConstraintLayout root. The public constructor has
 * mapBindings gather a 16-slot view array. The private constructor casts slots 1 to 15 into the
 * fields of BooklistWishlistRowLayoutBinding, keeps slot 0 as mboundView0, and then requests a
 * first binding pass. With no variables or observed fields, the class carries one dirty bit:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * instance lock.
 */
package com.brilania.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.utils.TextViewWithFont;

public class BooklistWishlistRowLayoutBindingImpl extends BooklistWishlistRowLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets the slot it is mapped to here. For example, img_Genre_short maps to 12, so
        // the constructor reads imgGenreShort from bindings[12].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_BookImage, 1);
        sViewsWithIds.put(R.id.book_image, 2);
        sViewsWithIds.put(R.id.layBookInfo, 3);
        sViewsWithIds.put(R.id.txtBookName, 4);
        sViewsWithIds.put(R.id.deleteBook, 5);
        sViewsWithIds.put(R.id.txtAuthorName, 6);
        sViewsWithIds.put(R.id.authorRecyclerView, 7);
        sViewsWithIds.put(R.id.book_ratingBar, 8);
        sViewsWithIds.put(R.id.ratingText, 9);
        sViewsWithIds.put(R.id.genreLayout, 10);
        sViewsWithIds.put(R.id.img_Genre, 11);
        sViewsWithIds.put(R.id.img_Genre_short, 12);
        sViewsWithIds.put(R.id.txt_Genre_name, 13);
        sViewsWithIds.put(R.id.readMore, 14);
        sViewsWithIds.put(R.id.buyButton, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public BooklistWishlistRowLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is slot 0 for the root plus the 15 mapped ids, the highest being buyButton at 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BooklistWishlistRowLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's alphabetical parameter order, not slot order:
        // authorRecyclerView comes first from slot 7, then bookImage from slot 2, and so on. A
        // slot number and its cast type must change together.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[7]
            , (ImageView) bindings[2]
            , (RatingBar) bindings[8]
            , (Button) bindings[15]
            , (CardView) bindings[1]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (ConstraintLayout) bindings[3]
            , (TextViewWithFont) bindings[9]
            , (Button) bindings[14]
            , (TextViewWithFont) bindings[6]
            , (TextViewWithFont) bindings[4]
            , (TextViewWithFont) bindings[13]
            );
        // Slot 0 is the row's root. Its tag is cleared after mapBindings has used it, and
        // setRootTag then links root to this binding.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, replacing whatever was pending. Since executeBindings writes 0
                // and no other bits are set after construction, hasPendingBindings is true exactly
                // between a call here and the next binding pass.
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
        // Accepts any variable id and reports true without storing the value, since the layout
        // declares nothing to bind.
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
