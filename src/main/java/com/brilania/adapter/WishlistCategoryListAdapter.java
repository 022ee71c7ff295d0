/*
 * Lists wishlist categories, and each row shows the name, a book-count label and, for custom
 * categories only, a delete control. Row actions are forwarded to a WishlistCategoryListCallback:
 * delete passes the category id and name, and view-all also passes the type. Rows are inflated
 * through view binding, and the category list is taken from the model once, in the constructor.
 */
package com.brilania.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.databinding.WishlistCategorylistRowLayoutBinding;
import com.brilania.model.POSPageModel.WishlistCategoriesModel;

import java.util.ArrayList;

public class WishlistCategoryListAdapter extends RecyclerView.Adapter<WishlistCategoryListAdapter.ViewHolder> {

    private final ArrayList<WishlistCategoriesModel.Categories> categories;
    private final WishlistCategoryListCallback callback;
    private WishlistCategoriesModel wishlistCategoriesModel;

    public WishlistCategoryListAdapter(WishlistCategoriesModel wishlistCategoriesModel, WishlistCategoryListCallback callback) {
        this.wishlistCategoriesModel = wishlistCategoriesModel;
        this.callback = callback;
        // Both binding and getItemCount read this list, so getCategories must not return null.
        categories = wishlistCategoriesModel.getCategories();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(WishlistCategorylistRowLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        WishlistCategoriesModel.Categories category = categories.get(position);

        holder.binding.categoryName.setText(category.getName());

        // When the count is null, the label is cleared for this row.
        if (category.getBooks_count() != null){
            holder.binding.bookCount.setText(booksCountLabel(category.getBooks_count()));
        } else {
            holder.binding.bookCount.setText("");
        }

        // Only user-created categories can be deleted
        if (category.getType().equals("custom")){
            holder.binding.deleteCategory.setVisibility(View.VISIBLE);
        } else {
            holder.binding.deleteCategory.setVisibility(View.GONE);
        }

        // Listeners are reassigned on each bind, so a recycled row reports the category it
        // currently shows.
        holder.binding.deleteCategory.setOnClickListener(view -> callback.deleteCategory(category.getCategoryId(),category.getName()));
        holder.binding.viewAllCategories.setOnClickListener(view -> callback.viewAll(category.getName(),category.getCategoryId(), category.getType()));

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }


    /**
     * Only exactly 1 gets the singular form: 1 gives "1 Book", while 0 gives "0 Books" and 12
     * gives "12 Books". The Integer is unboxed for the comparison, so it must be non-null, which
     * onBindViewHolder ensures before calling.
     */
    private String booksCountLabel(Integer count){
        if (count == 1){
            return count+" Book";
        }
        else {
            return count+" Books";
        }
    }

    /**
     * Keeps the generated binding so that onBindViewHolder reaches the row's views without
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final WishlistCategorylistRowLayoutBinding binding;

        public ViewHolder (WishlistCategorylistRowLayoutBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * Receives row actions; the adapter only reports which category was acted on and does not
     * change its own list.
     */
    public interface WishlistCategoryListCallback{
        void deleteCategory(Integer categoryId, String categoryName);
        void viewAll(String categoryName, Integer categoryId, String categoryType);
    }

}
