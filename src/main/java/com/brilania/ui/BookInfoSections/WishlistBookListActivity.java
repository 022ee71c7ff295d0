/*
 * Lists the books in one wishlist category, loading them page by page from
 * ApiService.getWishlistBook. onCreate reads the category id, name and type from the intent,
 * builds the adapter over wishlistBookData and then requests page 1. When the nested scroll view
 * reaches its bottom, another page is requested, with the loading flag keeping requests one at a
 * time. Each successful page is appended to the list, and a failed page steps the page counter
 * back. Removing a single book goes through WishListViewModel, while deleting the whole category
 * goes through DeleteDialogFragment, whose success callback closes this screen.
 */
package com.brilania.ui.BookInfoSections;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brilania.R;
import com.brilania.adapter.PosAdapter.WishlistBooksAdapter;
import com.brilania.apiservices.ApiService;
import com.brilania.databinding.ActivityWishlistBinding;
import com.brilania.model.POSPageModel.WishlistBooksModel;
import com.brilania.ui.BookInfoSections.DialogFragments.DeleteDialogFragment;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.FolioReaderHelper;
import com.brilania.viewmodel.WishListViewModel;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import dagger.hilt.android.AndroidEntryPoint;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@AndroidEntryPoint
public class WishlistBookListActivity extends Hilt_WishlistBookListActivity implements WishlistBooksAdapter.WishlistBookAdapterCallback, FolioReaderHelper.BookLoader, DeleteDialogFragment.DeleteDialogCallback {
   private ActivityWishlistBinding activityWishlistBinding;
   @Inject
   @Named("APIService")
   public ApiService apiService;
   /**
    * Created in setBooksLayout before the first request, so the response callback can always call
    * setCoverBaseUrl and update on it.
    */
   private WishlistBooksAdapter wishlistBookAdapter;
   private WishlistBooksModel wishlistBooksModel;
   /**
    * Page number sent to getWishlistBook. It starts at 1 and goes up by one each time the scroll
    * view reaches its bottom, and back down when that page fails to load.
    */
   private Integer page = 1;
   /**
    * Starts true so that scroll events before the first response cannot start a second request.
    * Both Retrofit callbacks clear it, and the scroll listener sets it again before it asks for
    * the next page.
    */
   private boolean loading = true;
   /**
    * Grows across pages as each successful response is appended, and shrinks as removeBook deletes
    * entries; checkBooksLayout reads its size.
    */
   private ArrayList<WishlistBooksModel.WishListBookDetails.WishlistBookData> wishlistBookData = new ArrayList<>();
   /**
    * Empty until the first successful response. It is given to the adapter when the adapter is
    * built, and set on the adapter again after each page.
    */
   private String coverBaseUrl = "";
   private String categoryType;
   private WishListViewModel wishListViewModel;
   /**
    * Defaults to 0 when the intent lacks the extra. The same id is sent with each page request and
    * given to DeleteDialogFragment.
    */
   private Integer categoryId;
   private Boolean dataAdded = false;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      activityWishlistBinding = ActivityWishlistBinding.inflate(getLayoutInflater());
      setContentView(activityWishlistBinding.getRoot());

      // The order matters: init sets categoryId, setBooksLayout creates the adapter, and only then
      // can getWishlistBooks send a request whose response uses both.
      init();
      setBooksLayout();
      getWishlistBooks();
   }

   private void init() {
      if (getIntent() != null) {
         categoryId = getIntent().getIntExtra(Constants.WISHLIST_CATEGORY, 0);
         String wishlistName = getIntent().getStringExtra(Constants.WISHLIST_NAME);
         categoryType = getIntent().getStringExtra(Constants.WISHLIST_TYPE);
         activityWishlistBinding.wishlistName.setText(wishlistName);
      }

      wishListViewModel = new ViewModelProvider(this).get(WishListViewModel.class);

      activityWishlistBinding.backButton.setOnClickListener(view -> {
         finish();
      });

      // Only a "custom" type shows the menu icon. With the type extra missing, equals on the
      // literal returns false instead of throwing.
      if ("custom".equals(categoryType)) {
         activityWishlistBinding.menuIcon.setVisibility(View.VISIBLE);
      }

      activityWishlistBinding.menuIcon.setOnClickListener(view -> {
         popupMenu();
      });
   }

   private void popupMenu() {
      // The progress bar stays visible while the popup is open and is hidden by the dismiss
      // listener.
      activityWishlistBinding.progressBar.setVisibility(View.VISIBLE);
      PopupMenu popup = new PopupMenu(WishlistBookListActivity.this, activityWishlistBinding.menuIcon);

      popup.inflate(R.menu.commnet_menu);
      popup.setOnDismissListener(menu -> activityWishlistBinding.progressBar.setVisibility(View.GONE));
      popup.setOnMenuItemClickListener(item -> {
         switch (item.getItemId()) {
            case R.id.comment_delete:
               deleteDialogBox();
               return true;
         }
         return false;
      });
      //displaying the popup
      popup.show();
   }

   //dialog box for delete the wishlist
   private void deleteDialogBox() {
      activityWishlistBinding.progressBar.setVisibility(View.VISIBLE);

      // The dialog gets categoryId and this activity as its callback, so a successful delete
      // arrives in onDeletedSuccessful.
      new DeleteDialogFragment(categoryId, this).show(getSupportFragmentManager(), DeleteDialogFragment.TAG);
   }

   private void getWishlistBooks() {

      // Sends the current page value. For later pages the scroll listener has already raised it
      // before calling this method.
      apiService.getWishlistBook(categoryId, page).enqueue(new Callback<WishlistBooksModel>() {
         @Override
         public void onResponse(Call<WishlistBooksModel> call, Response<WishlistBooksModel> response) {
            // Only a 200 with a body updates the list and hides the progress bar. Every other
            // status shows a toast, hides the progress bar and steps the page counter back.
            loading = false;
            // A non-200 status first undoes the page step here and then also reaches the status
            // chain below for its toast. For example, a 500 on page 3 sets page back to 2, so the
            // next scroll to the bottom asks for page 3 again.
            if (response.code() != 200) {
               onPageFailed();
            }
            if (response.code() == 200) {
               if (response.body() != null) {

                  activityWishlistBinding.progressBar.setVisibility(View.GONE);
                  wishlistBooksModel = response.body();
                  coverBaseUrl = wishlistBooksModel.getCoverBaseUrl();
                  wishlistBookAdapter.setCoverBaseUrl(coverBaseUrl);
                  wishlistBookData.addAll(response.body().getWishListBookDetails().getWishlistBookData());
                  // Decides after each append whether to show the empty message or refresh the
                  // adapter.
                  checkBooksLayout();

               }

            } else if (response.code() == 400) {
               // Statuses 400, 401, 403, 404, 500, 503 and 504 each toast the message parsed from
               // the error body. Any other non-200 status toasts a generic retry text.
               CustomToast.toastResponse(ErrorUtils.errorParse(response.errorBody()), WishlistBookListActivity.this);
            } else if (response.code() == 401) {
               CustomToast.toastResponse(ErrorUtils.errorParse(response.errorBody()), WishlistBookListActivity.this);
            } else if (response.code() == 403) {
               CustomToast.toastResponse(ErrorUtils.errorParse(response.errorBody()), WishlistBookListActivity.this);
            } else if (response.code() == 404) {
               CustomToast.toastResponse(ErrorUtils.errorParse(response.errorBody()), WishlistBookListActivity.this);
            } else if (response.code() == 500) {
               CustomToast.toastResponse(ErrorUtils.errorParse(response.errorBody()), WishlistBookListActivity.this);
            } else if (response.code() == 503) {
               CustomToast.toastResponse(ErrorUtils.errorParse(response.errorBody()), WishlistBookListActivity.this);
            } else if (response.code() == 504) {
               CustomToast.toastResponse(ErrorUtils.errorParse(response.errorBody()), WishlistBookListActivity.this);
            } else {
               CustomToast.toastResponse("Please try again", WishlistBookListActivity.this);
            }

         }

         @Override
         public void onFailure(Call<WishlistBooksModel> call, Throwable t) {
            // On a network failure, clearing loading and stepping the page back lets the next
            // scroll to the bottom retry the same page.
            loading = false;
            onPageFailed();
            CustomToast.toastResponse("Please try again", WishlistBookListActivity.this);
         }
      });
   }

   /**
    * Undoes the increment made by the scroll listener. If page 1 fails, page becomes 0, and the
    * next scroll raises it back to 1.
    */
   private void onPageFailed() {
      page = page - 1;
      activityWishlistBinding.progressBar.setVisibility(View.GONE);
   }

   private void checkBooksLayout() {
      // Reached after a page loads with nothing in the list, or after the last remaining book is
      // removed. The recycler is then replaced by the empty-list message.
      if (wishlistBookData.size() == 0) {
         activityWishlistBinding.emptyWishlistMessage.setVisibility(View.VISIBLE);
         activityWishlistBinding.wishlistRecycler.setVisibility(View.GONE);
         activityWishlistBinding.progressBar.setVisibility(View.GONE);
      } else {
         wishlistBookAdapter.update();
      }
   }

   private void setBooksLayout() {

      // Starting state: recycler shown, empty message and progress bar hidden, until the first
      // response lets checkBooksLayout decide.
      activityWishlistBinding.emptyWishlistMessage.setVisibility(View.GONE);
      activityWishlistBinding.wishlistRecycler.setVisibility(View.VISIBLE);
      activityWishlistBinding.progressBar.setVisibility(View.GONE);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
      wishlistBookAdapter = new WishlistBooksAdapter(this, coverBaseUrl, this);
      wishlistBookAdapter.setWishlistBookData(wishlistBookData);
      activityWishlistBinding.wishlistRecycler.setLayoutManager(linearLayoutManager);
      activityWishlistBinding.wishlistRecycler.setAdapter(wishlistBookAdapter);

      // Load the next page once the scroll view reaches its bottom
      activityWishlistBinding.nestedScrollRecycler.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
         @Override
         public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // The bottom is reached when scrollY equals the child height minus the viewport
            // height. With a 2400 px child in an 800 px scroll view, this fires only at scrollY
            // 1600.
            if (!loading && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {

               // loading is set before the request starts, so further scroll events during the
               // call cannot ask for more pages.
               loading = true;
               page = page + 1;
               getWishlistBooks();
               activityWishlistBinding.progressBar.setVisibility(View.VISIBLE);

            }
         }
      });
   }

   @Override
   public void sendStatus(boolean status) {
   }

   @Override
   public void onDelete(Integer userWishlistId) {
      // Each delete observes the LiveData returned for that id, with this activity as the
      // lifecycle owner.
      wishListViewModel.deleteBookFromWishlist(userWishlistId).observe(this, resource -> {
         switch (resource.status) {
            case SUCCESS:
               Toast.makeText(this, resource.data.getMessageSuccess(), Toast.LENGTH_SHORT).show();

               // The book is removed before checkBooksLayout runs, so deleting the last book
               // switches the screen to the empty message.
               removeBook(userWishlistId);
               checkBooksLayout();

               break;
            case ERROR:
               Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();
               break;
         }

      });

   }

   private void removeBook(Integer userWishlistId) {

      // Matches with Integer.equals and reports each removed position to the adapter, so only that
      // row is removed and the whole list is not redrawn.
      for (int i = 0; i < wishlistBookData.size(); i++) {
         if (wishlistBookData.get(i).getUserWishlistId().equals(userWishlistId)) {
            wishlistBookData.remove(i);
            wishlistBookAdapter.notifyItemRemoved(i);
         }
      }
   }


   @Override
   public void readMore(Integer bookId, Integer bookType) {
      Intent intent = new Intent(this, BookInfoSectionsActivity.class);
      // The book id travels under the literal key "BOOK_ID", and the type under
      // Constants.BOOK_TYPE.
      intent.putExtra("BOOK_ID", bookId);
      intent.putExtra(Constants.BOOK_TYPE, bookType);
      startActivity(intent);

   }

   @Override
   public void buyBook(WishlistBooksModel.WishListBookDetails.WishlistBookData wishlistBookData) {
      if (Constants.IS_SAMPLE_READING) {
         Constants.IS_SAMPLE_READING = true;
      }
      // Logs the buy click with the book's price in the event name before handing the book to
      // FolioReaderHelper, which gets this activity as its BookLoader.
      AppsFlyerCustom.customLogEventActivity(WishlistBookListActivity.this,
              "Buy for INR " + wishlistBookData.getPrice(), "Buy button clicked");
      FolioReaderHelper.getInstance().openBookFromWishlist(wishlistBookData, this);
   }

   @Override
   public void onAuthorClicked(Integer authorId) {
      // A null author id shows a toast instead of opening a profile.
      if (!(authorId == null)) {
         Intent intent = new Intent(WishlistBookListActivity.this, OthersProfile.class);
         intent.putExtra("AUTHOR_ID", authorId);
         startActivity(intent);
      } else {
         CustomToast.toast(getResources().getString(R.string.something_went_wrong_please_try_again), WishlistBookListActivity.this);
      }
   }

   @Override
   public void onDeletedSuccessful() {
      // Called after the whole wishlist is deleted. There is nothing left to list, so the screen
      // closes.
      activityWishlistBinding.progressBar.setVisibility(View.GONE);
      finish();
   }
}
