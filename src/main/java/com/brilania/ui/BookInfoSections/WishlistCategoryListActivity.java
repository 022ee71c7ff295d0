/*
 * Lists the wishlist categories and routes to each category's books. The categories are fetched
 * from WishListViewModel in onResume and again after a successful delete, and each successful
 * fetch builds a new adapter. viewAll starts WishlistBookListActivity with the name, id and type
 * extras that its init reads. deleteCategory shows DeleteDialogFragment with this activity as the
 * callback.
 */
package com.brilania.ui.BookInfoSections;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brilania.adapter.WishlistCategoryListAdapter;
import com.brilania.databinding.ActivityWishlistCategoryListBinding;
import com.brilania.model.POSPageModel.WishlistCategoriesModel;
import com.brilania.ui.BookInfoSections.DialogFragments.DeleteDialogFragment;
import com.brilania.utils.Constants;
import com.brilania.viewmodel.WishListViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class WishlistCategoryListActivity extends Hilt_WishlistCategoryListActivity implements WishlistCategoryListAdapter.WishlistCategoryListCallback, DeleteDialogFragment.DeleteDialogCallback {
   private ActivityWishlistCategoryListBinding binding;
   private WishListViewModel wishListViewModel;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = ActivityWishlistCategoryListBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());

      init();
   }

   private void init() {
      wishListViewModel = new ViewModelProvider(this).get(WishListViewModel.class);

      binding.backButton.setOnClickListener(view -> {
         finish();
      });
   }

   private void getWishlistCategories() {
      // Passes null as the argument. Each call observes the returned LiveData with this activity
      // as the lifecycle owner.
      wishListViewModel.getWishlistCategories(null).observe(this, resource -> {
         switch (resource.status) {
            case SUCCESS:
               setCategories(resource.data);
               break;

            case ERROR:
               Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();

               // On error the list is hidden, and it stays hidden until a later fetch succeeds.
               binding.categoryRecycler.setVisibility(View.GONE);
               break;
         }

      });
   }

   private void setCategories(WishlistCategoriesModel wishlistCategoriesModel) {
      binding.categoryRecycler.setVisibility(View.VISIBLE);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
      // A new adapter is built on each success and replaces the previous one.
      WishlistCategoryListAdapter wishlistCategoryListAdapter = new WishlistCategoryListAdapter(wishlistCategoriesModel, this);
      binding.categoryRecycler.setLayoutManager(linearLayoutManager);
      binding.categoryRecycler.setAdapter(wishlistCategoryListAdapter);
   }

   @Override
   public void viewAll(String wishlistTitle, Integer categoryId, String wishlistType) {
      Intent intent = new Intent(this, WishlistBookListActivity.class);
      // These three extras use the same keys that WishlistBookListActivity reads in init.
      intent.putExtra(Constants.WISHLIST_NAME, wishlistTitle);
      intent.putExtra(Constants.WISHLIST_CATEGORY, categoryId);
      intent.putExtra(Constants.WISHLIST_TYPE, wishlistType);
      startActivity(intent);
   }

   @Override
   public void deleteCategory(Integer categoryId, String wishlistType) {
      new DeleteDialogFragment(categoryId, this).show(getSupportFragmentManager(), DeleteDialogFragment.TAG);
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Fetching in onResume refreshes the list when the user returns from
      // WishlistBookListActivity, for example after that screen deleted its wishlist and closed.
      getWishlistCategories();
   }

   @Override
   public void onDeletedSuccessful() {
      // Reloads the categories so that the deleted one drops out of the list.
      getWishlistCategories();
   }
}
