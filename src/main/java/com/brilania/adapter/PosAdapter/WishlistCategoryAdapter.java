/*
 * Lists wishlist categories in a dialog row layout, each showing its name and an icon that
 * reflects getBookInCategory. Tapping a row passes the category id and name to
 * WishlistCategoryCallback. The adapter keeps no selection state of its own, so the icon changes
 * only when the list data changes and the owner notifies the adapter.
 */
package com.brilania.adapter.PosAdapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.databinding.WishlistDialogRowLayoutBinding;
import com.brilania.model.POSPageModel.WishlistCategoriesModel;

import java.util.ArrayList;

public class WishlistCategoryAdapter extends RecyclerView.Adapter<WishlistCategoryAdapter.ViewHolder> {
    private final ArrayList<WishlistCategoriesModel.Categories> categoriesArrayList;
    private final WishlistCategoryCallback callback;

    public WishlistCategoryAdapter(ArrayList<WishlistCategoriesModel.Categories> categoriesArrayList, WishlistCategoryCallback callback) {
        this.categoriesArrayList = categoriesArrayList;
        this.callback = callback;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final WishlistDialogRowLayoutBinding binding;
        /**
         * The layout's original icon, captured when the holder is created, so a row once switched
         * to the remove icon can be put back when it is rebound for a category without the book.
         */
        private final Drawable addIcon;

        public ViewHolder(@NonNull WishlistDialogRowLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.addIcon = binding.addWishlistIcon.getDrawable();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        WishlistDialogRowLayoutBinding binding = WishlistDialogRowLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WishlistCategoriesModel.Categories categories = categoriesArrayList.get(position);

        holder.binding.wishlistName.setText(categories.getName());

        holder.binding.categoryRowLayout.setOnClickListener(v -> callback.onCategoryClicked(categories.getCategoryId(), categories.getName()));

        // A null flag counts as false, so only an explicit true shows the remove icon.
        if (categories.getBookInCategory() != null && categories.getBookInCategory()) {
            holder.binding.addWishlistIcon.setImageResource(R.drawable.ic_remove_wishlist);
        } else {
            holder.binding.addWishlistIcon.setImageDrawable(holder.addIcon);
        }
    }

    @Override
    public int getItemCount() {
        return categoriesArrayList.size();
    }

    public interface WishlistCategoryCallback {
        void onCategoryClicked(Integer categoryId, String categoryName);
    }
}
