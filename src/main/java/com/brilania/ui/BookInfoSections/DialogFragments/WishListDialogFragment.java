/*
 * Shows a dialog listing wishlist categories for one book and adds the book to the category the
 * user taps. onCreateDialog inflates the layout and fetches categories through WishListViewModel.
 * It then fills a RecyclerView whose adapter calls back into onCategoryClicked. A successful add
 * into the category named "Recommended this Book" notifies the host through
 * BookInfoCallBackFromWishlist. bookId, context and the callback come only through the
 * constructor, so an instance recreated by the framework has them null and closes itself at once.
 */
package com.brilania.ui.BookInfoSections.DialogFragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brilania.adapter.PosAdapter.WishlistCategoryAdapter;
import com.brilania.databinding.WishlistDialogLayoutBinding;
import com.brilania.model.POSPageModel.WishlistCategoriesModel;
import com.brilania.utils.CustomToast;
import com.brilania.viewmodel.WishListViewModel;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class WishListDialogFragment extends Hilt_WishListDialogFragment implements WishlistCategoryAdapter.WishlistCategoryCallback {

    private WishlistDialogLayoutBinding binding;
    private WishListViewModel wishListViewModel;
    public static String TAG = "WishListDialogFragment";
    private final Integer bookId;
    public AlertDialog dialog;
    private final Context context;
    private final BookInfoCallBackFromWishlist bookInfoCallBackFromWishlist;
    /**
     * Compared case-insensitively in onCategoryClicked to decide whether the host screen is told
     * to refresh.
     */
    private final String recommendedBook = "Recommended this Book";

    /**
     * Implemented by the screen that opens this dialog; refresh is called only after the book is
     * added to the recommended category.
     */
    public interface BookInfoCallBackFromWishlist {
        void refresh();
    }

    public WishListDialogFragment(Integer bookId, Context context, BookInfoCallBackFromWishlist bookInfoCallBackFromWishlist) {
        this.bookId = bookId;
        this.context = context;
        this.bookInfoCallBackFromWishlist = bookInfoCallBackFromWishlist;
    }

    // The framework uses this when it recreates the dialog, which then closes in onCreate.
    public WishListDialogFragment() {
        this(null, null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bookId == null) {
            // Turning dialog display off before dismissing stops the framework from building a
            // dialog out of the null constructor fields, such as the null context.
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // The binding must exist before init, which hands its root view to the builder and wires
        // its button.
        binding = WishlistDialogLayoutBinding.inflate(getLayoutInflater());
        init();

        return dialog;
    }

    private void init() {
        // Scoped to this fragment, so the category query and the add request share one view model.
        wishListViewModel = new ViewModelProvider(this).get(WishListViewModel.class);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(binding.getRoot());

        getWishlistCategory();

        // show both creates and displays the dialog; this same instance is what onCreateDialog
        // returns and what later callbacks hide or cancel.
        dialog = builder.show();
        dialog.setCancelable(true);

        binding.createNewButton.setOnClickListener(view -> {
            // hide keeps the dialog alive rather than dismissing it while the naming dialog is
            // open.
            dialog.hide();
            new NameWishlistDialog(this, context).show(getChildFragmentManager(), NameWishlistDialog.TAG);
        });
    }

    private void getWishlistCategory() {
        // Observed with this fragment as lifecycle owner. SUCCESS rebuilds the list from scratch
        // with a new adapter, ERROR shows the server message, and any other status is ignored.
        wishListViewModel.getWishlistCategories(bookId).observe(this, listResource -> {
            switch (listResource.status) {
                case SUCCESS:
                    setCategoryLayout(listResource.data.getCategories());
                    break;
                case ERROR:
                    CustomToast.toastResponse(listResource.message, context);
                    break;
            }
        });
    }


    private void setCategoryLayout(ArrayList<WishlistCategoriesModel.Categories> categories) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        WishlistCategoryAdapter wishlistCategoryAdapter = new WishlistCategoryAdapter(categories, WishListDialogFragment.this);
        binding.wishlistRecycler.setLayoutManager(linearLayoutManager);
        binding.wishlistRecycler.setAdapter(wishlistCategoryAdapter);

    }

    /**
     * Re-runs the category query, which rebuilds the list from the new result.
     */
    public void refresh() {
        getWishlistCategory();
    }

    @Override
    public void onCategoryClicked(Integer categoryID, String categoryName) {
        // The dialog is cancelled on both success and error, so it stays open only while no result
        // has arrived. A category named "recommended this book" matches recommendedBook and also
        // triggers the host refresh, while any other name only shows the success toast and closes.
        wishListViewModel.addBookToWishlist(categoryID, bookId)
                .observe(this, response -> {
                    switch (response.status) {
                        case SUCCESS:
                            CustomToast.toast(response.data.getMessageSuccess(), requireActivity());
                            if (categoryName.equalsIgnoreCase(recommendedBook)) {
                                bookInfoCallBackFromWishlist.refresh();
                            }
                            dialog.cancel();
                            break;
                        case ERROR:
                            CustomToast.toastResponse(response.message, context);
                            dialog.cancel();
                            break;

                    }
                });
    }
}
