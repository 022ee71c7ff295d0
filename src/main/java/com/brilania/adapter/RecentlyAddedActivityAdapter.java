/*
 * Binds a list of recently added books into card rows of a RecyclerView, showing cover, title,
 * author, category or genre, reading time, rating, wishlist state and an action button chosen by
 * book type (1, 2 or 3) and by purchase or subscription state. Most taps are handed to the host
 * screen through the WishListRefresh interface, together with the row's like checkbox, price
 * button and the shared list, so the host can update those views after its own calls. Summary
 * books and the read-now action open BookInfoSectionsActivity directly. The price button's handler
 * dispatches on the button's current label, so the labels set at the end of onBindViewHolder
 * decide what a tap does. Two private methods call the library add and remove endpoints and
 * relabel the button from the response.
 */
package com.brilania.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.AddToLibraryModel;
import com.brilania.model.RecentlyAddedBookModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.library.RecentlyAddedActivity;
import com.brilania.ui.rating.BookRatingActivity;
import com.brilania.ui.socialfeatures.SubscriptionPlanActivity;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.Internet;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.UcFirst;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecentlyAddedActivityAdapter extends RecyclerView.Adapter<RecentlyAddedActivityAdapter.MyViewHolder> {
    Activity activity;
    List<RecentlyAddedBookModel.Datum> dataModel;
    String baseUrl;
    /**
     * Host screen; it is copied into wishListRefresh before every callback, which compiles only
     * because RecentlyAddedActivity is a WishListRefresh.
     */
    RecentlyAddedActivity recentlyAddedActivity;
    WishListRefresh wishListRefresh;
    int getPlanId = 0;
    /**
     * Id of the summary the user picked for free; a summary row whose id equals it gets
     * view-details only instead of a subscribe button. With the default of -1 it matches only a
     * row whose id is -1.
     */
    int freeSummaryId = -1;


    private File ePubFile;
    private String ePubFilePath;
    private final static String TAG = RecentlyAddedActivityAdapter.class.getSimpleName();

    /**
     * Stores the given list reference rather than a copy, so changes the host makes to that list
     * appear here once the adapter is notified.
     */
    public RecentlyAddedActivityAdapter(Activity activity, List<RecentlyAddedBookModel.Datum> dataModel,
                                        String baseUrl, RecentlyAddedActivity recentlyAddedActivity, int getPlanId ,int freeSummaryPickedId) {
        this.activity = activity;
        this.dataModel = dataModel;
        this.baseUrl = baseUrl;
        this.recentlyAddedActivity = recentlyAddedActivity;
        this.getPlanId = getPlanId;
        this.freeSummaryId = freeSummaryPickedId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recentlyadded_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        RecentlyAddedBookModel.Datum recentModel = dataModel.get(position);

        // Marking the holder non-recyclable means each position gets freshly inflated views, so
        // listeners and visibilities set below never carry over from another row; several branches
        // only set VISIBLE or only set text and rely on this.
        holder.setIsRecyclable(false);

        if (activity != null) {
            try {
                if (recentModel.getBookCovers() != null && recentModel.getBookCovers().getFrontCover() != null) {
                    String image = "https://" + baseUrl + recentModel.getBookCovers().getFrontCover();
                    Glide.with(activity)
                            .load(image)
                            .placeholder(R.drawable.ic_translucent)
                            .centerCrop()
                            .into(holder.cover_image);

                } else {
                    // With no cover the placeholder drawable itself is loaded, so the image view
                    // still gets a defined translucent image.
                    Glide.with(activity)
                            .load(R.drawable.ic_translucent)
                            .placeholder(R.drawable.ic_translucent)
                            .centerCrop()
                            .into(holder.cover_image);
                }
            } catch (Exception e) {

            }
        }

        String bookNameNotAvailable = activity.getResources().getString(R.string.book_name_not_available);
        if (recentModel.getName() != null) {
            holder.txt_Book_Name.setText(recentModel.getName());
        } else {
            holder.txt_Book_Name.setText(bookNameNotAvailable);
        }

        String authorNameNotAvailable = activity.getResources().getString(R.string.Author_name_not_available);
        // Summaries (type 3) carry the author as a plain name string, while other types carry an
        // author object whose name is read; both go through UcFirst.ucFirst before display.
        if (recentModel.getBookType() == 3) {       //summary book type
            if (recentModel.getAuthorName() != null) {
                holder.txt_Author_Name.setText(UcFirst.ucFirst(recentModel.getAuthorName()));
            } else {
                holder.txt_Author_Name.setText(authorNameNotAvailable);
            }
        } else {
            if (recentModel.getAuthor() != null) {
                holder.txt_Author_Name.setText(UcFirst.ucFirst(recentModel.getAuthor().getName()));
            } else {
                holder.txt_Author_Name.setText(authorNameNotAvailable);
            }
        }

        //-----------------------BOOK TYPE----------------------------------
        if (recentModel.getBookType() == 1) {                      //ebook Type = 1
            // Ebook genre text is built as "category | genre" when both exist, for example
            // "Fiction | Thriller", falls back to whichever one exists, and otherwise shows the
            // not-available string.
            holder.img_Genre.setVisibility(View.VISIBLE);
            if (recentModel.getCategory() != null) {
                String catName = recentModel.getCategory().getCategory();
                if (recentModel.getGenre() != null && recentModel.getGenre().getName() != null) {
                    holder.txt_Genre_name.setText(catName + " | " + recentModel.getGenre().getName());
                } else {
                    holder.txt_Genre_name.setText(catName);
                }
            } else if (recentModel.getGenre() != null && recentModel.getGenre().getName() != null) {
                holder.txt_Genre_name.setText(recentModel.getGenre().getName());
            } else {
                holder.txt_Genre_name.setText("" + activity.getResources().getString(R.string.genre_not_available));
            }
        } else if (recentModel.getBookType() == 2) {   //For short type = 2
            // Shorts show their own icon and their short-type label instead of category and genre.
            holder.img_Genre_short.setVisibility(View.VISIBLE);
            String shortGenre;
            if (recentModel.getShortType() != null) {
                shortGenre = recentModel.getShortType().getShortType();
                holder.txt_Genre_name.setText("" + shortGenre);
            } else {
                holder.txt_Genre_name.setText(activity.getResources().getString(R.string.short_not_available));
            }
        } else if (recentModel.getBookType() == 3) {   //For summary type = 3
            // Summaries use the same category and genre text rules as ebooks.
            holder.img_Genre.setVisibility(View.VISIBLE);
            if (recentModel.getCategory() != null) {
                String catName = recentModel.getCategory().getCategory();
                if (recentModel.getGenre() != null && recentModel.getGenre().getName() != null) {
                    holder.txt_Genre_name.setText(catName + " | " + recentModel.getGenre().getName());
                } else {
                    holder.txt_Genre_name.setText(catName);
                }
            } else if (recentModel.getGenre() != null && recentModel.getGenre().getName() != null) {
                holder.txt_Genre_name.setText(recentModel.getGenre().getName());
            } else {
                holder.txt_Genre_name.setText("" + activity.getResources().getString(R.string.genre_not_available));
            }
        }

        // Ebooks and shorts (shorts only with a non-null id) go to the host with id, model,
        // position, like checkbox, price button and list; summaries open the section screen with
        // the book id, type and the "NotFreePick" marker.
        holder.btn_ViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    if (recentModel.getBookType() == 1) {
                        wishListRefresh = recentlyAddedActivity;
                        wishListRefresh.getClickedRecentPosition(recentModel.getId(), recentModel, position, holder.img_Like, holder.btn_Price, dataModel);
                    } else if (recentModel.getBookType() == 2) {
                        if (recentModel.getId() != null) {
                            wishListRefresh = recentlyAddedActivity;
                            wishListRefresh.getClickedRecentPosition(recentModel.getId(), recentModel, position, holder.img_Like, holder.btn_Price, dataModel);
                        }
                    } else if (recentModel.getBookType() == 3) {
                        Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                        intent.putExtra("BOOK_ID", recentModel.getId());
                        intent.putExtra(Constants.BOOK_TYPE, recentModel.getBookType());
                        intent.putExtra("Free", "NotFreePick");
                        activity.startActivity(intent);
                    }

                }

            }
        });

        // The whole card repeats the View details dispatch, so tapping anywhere on the card
        // behaves the same as the button.
        holder.mainLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    if (recentModel.getBookType() == 1) {
                        wishListRefresh = recentlyAddedActivity;
                        wishListRefresh.getClickedRecentPosition(recentModel.getId(), recentModel, position, holder.img_Like, holder.btn_Price, dataModel);
                    } else if (recentModel.getBookType() == 2) {
                        if (recentModel.getId() != null) {
                            wishListRefresh = recentlyAddedActivity;
                            wishListRefresh.getClickedRecentPosition(recentModel.getId(), recentModel, position, holder.img_Like, holder.btn_Price, dataModel);
                        }
                    } else if (recentModel.getBookType() == 3) {
                        Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                        intent.putExtra("BOOK_ID", recentModel.getId());
                        intent.putExtra(Constants.BOOK_TYPE, recentModel.getBookType());
                        intent.putExtra("Free", "NotFreePick");
                        activity.startActivity(intent);

                    }
                }
            }
        });

        // The checkbox mirrors the model's wishlist flag at bind time; the host is expected to
        // update both after its wishlist calls.
        if (recentModel.getInWishlist()) {
            holder.img_Like.setChecked(true);
        } else {
            holder.img_Like.setChecked(false);
        }


        //-------------------WishList api call------------------------------------
        holder.img_Like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add or remove is chosen from the model's inWishlist flag, not from the
                // checkbox's checked state, which Android has already toggled by the time onClick
                // runs.
                if (recentModel.getInWishlist()) {
                    wishListRefresh = recentlyAddedActivity;
                    wishListRefresh.removeApiForWishList(recentModel.getId(), holder.img_Like, recentModel.getName(), dataModel);
                } else {
                    wishListRefresh = recentlyAddedActivity;
                    wishListRefresh.callApiForWishList(recentModel.getId(), holder.img_Like, recentModel.getName(), dataModel);
                }
            }
        });

        //-------------------Time to read------------------------------------
        if (recentModel.getEstReadTime() != null) {
            // The estimated reading time is shown as received, or the fixed estimated_time string
            // when absent.
            holder.txt_timeToRead.setText(recentModel.getEstReadTime());
        } else {
            holder.txt_timeToRead.setText(activity.getResources().getString(R.string.estimated_time));
        }


        // to handle Ratings
        float rating = 0;
        // Only the first entry of totalRating is used; its string is parsed and shown to two
        // decimals in brackets, for example "4.5" becomes "(4.50)", using the default locale's
        // decimal separator. With no entries the numeric rating section is hidden.
        if (recentModel.getTotalRating() != null && recentModel.getTotalRating().size() > 0) {
            String bookRating = recentModel.getTotalRating().get(0).getRating();
            rating = Float.parseFloat(bookRating);
            holder.ratingText.setText("(" + String.format("%.2f", rating) + ")");

        } else {
            holder.lay_ratingValue_section.setVisibility(View.GONE);
        }

        // A book with no ratings falls through with rating = 0, so the bar shows empty stars.
        holder.book_ratingBar.setRating(rating);
        // Touching the bar opens BookRatingActivity for this book; returning false leaves the
        // event to the RatingBar as well.
        holder.book_ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(activity, BookRatingActivity.class);
                intent.putExtra("BOOK_ID", recentModel.getId());
                activity.startActivity(intent);
                return false;
            }

        });

        //---------------------Buy button------------------------------
        holder.btn_Price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen by comparing the button's current text with string
                // resources: plus_library adds to the library, in_library removes, text_subscribe
                // opens the plan screen, read_now opens the reader, and any other text, such as
                // the price label set for ebooks, takes the purchase path.
                Button btn = (Button) v;
                String buttonText = btn.getText().toString();

                if (buttonText.equals(activity.getResources().getString(R.string.plus_library))) {
                    wishListRefresh = recentlyAddedActivity;
                    wishListRefresh.addToMyLibrary(recentModel.getId(), holder.btn_Price, recentModel.getName(), position, dataModel);
                } else if (buttonText.equals(activity.getResources().getString(R.string.in_library))) {
                    wishListRefresh = recentlyAddedActivity;
                    wishListRefresh.RemoveToMyLibrary(recentModel.getId(), holder.btn_Price, recentModel.getName(), position, dataModel);
                } else if (buttonText.equals(activity.getResources().getString(R.string.text_subscribe))) {
                    Intent intent = new Intent(activity, SubscriptionPlanActivity.class);
                    intent.putExtra("BOOK_ID", recentModel.getId());
                    activity.startActivity(intent);
                } else if (buttonText.equals(activity.getResources().getString(R.string.read_now))) {
                    Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                    intent.putExtra("BOOK_ID", recentModel.getId());
                    intent.putExtra(Constants.BOOK_TYPE, recentModel.getBookType());
                    intent.putExtra("Free", "NotFreePick");
                    activity.startActivity(intent);
                } else {
                    //--------------hide progress-------------------------
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        public void run() {
                            if(holder.btn_Price.isInProgress()){
                                holder.btn_Price.hideProgressInButton();
                            }
                        }
                    }, 10000);

                    // buy button
                    if (!holder.btn_Price.isInProgress() && Internet.isConnectedToInternet()) {
                        wishListRefresh = recentlyAddedActivity;
                        wishListRefresh.openRazorPay(recentModel, baseUrl, position, holder.img_Like, holder.btn_Price);
                    } else if (!holder.btn_Price.isInProgress()) {
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_connect_the_internet), activity);
                    }



                }
            }
        });

        //-----------------------set buttons----------------------------------------

        if (recentModel.getBookType() == 1) {                      //ebook Type = 1
            // A non-null purchase status marks an owned ebook, so like and price are hidden;
            // otherwise the price label is the currency string, a space and the price, which the
            // price handler treats as a purchase.
            if (recentModel.getPurchasestatus() != null) {
                holder.img_Like.setVisibility(View.GONE);
                holder.btn_Price.setVisibility(View.GONE);
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            } else {
                holder.img_Like.setVisibility(View.VISIBLE);
                holder.btn_Price.setText(activity.getResources().getString(R.string.text_rs) + " " + recentModel.getPrice());
            }

        } else if (recentModel.getBookType() == 2) {                   //short type = 2
            // Shorts never show the like checkbox; an owned short is labelled in_library, which
            // the price handler maps to removal, and an unowned one plus_library, which maps to
            // adding.
            if (recentModel.getPurchased()) {
                holder.img_Like.setVisibility(View.GONE);
                holder.btn_Price.setText(activity.getResources().getString(R.string.in_library));
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            } else {
                holder.img_Like.setVisibility(View.GONE);
                holder.btn_Price.setVisibility(View.VISIBLE);
                holder.btn_Price.setText(activity.getResources().getString(R.string.plus_library));
            }
        } else if (recentModel.getBookType() == 3) {                   //summary type = 3
            // The global subscription flag comes first; a subscribed user or the free-picked
            // summary gets view-details only, and everyone else also sees the subscribe-labelled
            // price button.
            if (Constants.isSubscribed) {
                holder.img_Like.setVisibility(View.VISIBLE);
                holder.btn_Price.setVisibility(View.GONE);
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            } else if (freeSummaryId == recentModel.getId()){
                holder.img_Like.setVisibility(View.VISIBLE);
                holder.btn_Price.setVisibility(View.GONE);
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            }
            else {
                holder.img_Like.setVisibility(View.VISIBLE);
                holder.btn_Price.setVisibility(View.VISIBLE);
                holder.btn_Price.setText(activity.getResources().getString(R.string.subscribe));
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            }
        }
    }


    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so the host must notify the adapter after
        // changing it.
        return dataModel.size();
    }

    //-----------------------Api for add to library-------------------------------
    private void addToMyLibrary(Integer id, ButtonWithProgress btn_Price, String bookName) {
        Call<AddToLibraryModel> call = HttpRef.createServiceWitHeader().addToLibrary(id);
        call.enqueue(new Callback<AddToLibraryModel>() {
            @Override
            public void onResponse(Call<AddToLibraryModel> call, Response<AddToLibraryModel> response) {
                if (activity != null) {
                    // A 200 body that reports failure shows the try-again toast.
                    if (response.code() == 200 && response.body() != null && response.body() != null) {
                        if (response.body().getSuccess()) {
                            btn_Price.setText("" + activity.getResources().getString(R.string.in_library));
                            CustomToast.toastShortFragment(bookName + " " + activity.getResources().getString(R.string.short_add_library), activity);
                        } else {
                            if (response.code() != 400) {
                                CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                            }
                        }
                    } else {
                        // A non-200 response or missing body shows the try-again toast except on
                        // 401; network failures in onFailure show nothing.
                        if (response.code() != 401) {
                            CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AddToLibraryModel> call, Throwable t) {
            }
        });
    }


    //----------------------Api for remove to library------------------------------
    private void RemoveToMyLibrary(Integer id, ButtonWithProgress btn_Price, String bookName) {
        Call<AddToLibraryModel> call = HttpRef.createServiceWitHeader().removeToLibrary(id);
        call.enqueue(new Callback<AddToLibraryModel>() {
            @Override
            public void onResponse(Call<AddToLibraryModel> call, Response<AddToLibraryModel> response) {
                if (activity != null) {
                    if (response.code() == 200 && response.body() != null && response.body() != null) {
                        // Only a 200 response with a successful body flips the label back, so the
                        // button keeps showing in_library after any error.
                        if (response.body().getSuccess()) {
                            btn_Price.setText("" + activity.getResources().getString(R.string.plus_library));
                            CustomToast.toastShortFragment(bookName + " " + activity.getResources().getString(R.string.book_deleted_from_wishlist), activity);
                        } else {
                            if (response.code() != 400) {
                                CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                            }
                        }
                    } else {
                        if (response.code() != 401) {
                            CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AddToLibraryModel> call, Throwable t) {
            }
        });
    }

    /**
     * Looks up every row view once, when the holder is created, so binding only sets values and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover_image, iv_popular_books;
        public CardView mainLay;
        public ButtonWithProgress btn_ViewDetails, btn_Price;
        public RatingBar book_ratingBar;
        public RelativeLayout lay_ratingValue_section;
        public AppCompatCheckBox img_Like;
        public ImageView img_Genre, img_Genre_short;


        TextViewWithFont txt_Book_Name, txt_Author_Name, ratingText, txt_timeToRead, txt_Genre_name, txt_Genre_name_two;

        public MyViewHolder(View view) {
            super(view);
            // The cover image is the view with the iv_popular_books id.
            cover_image = (ImageView) view.findViewById(R.id.iv_popular_books);
            mainLay = (CardView) view.findViewById(R.id.mainLay);
            btn_ViewDetails = view.findViewById(R.id.btn_ViewDetails);
            txt_Book_Name = (TextViewWithFont) view.findViewById(R.id.txt_Book_Name);
            txt_Author_Name = (TextViewWithFont) view.findViewById(R.id.txt_Author_Name);
            ratingText = (TextViewWithFont) view.findViewById(R.id.ratingText);
            txt_timeToRead = (TextViewWithFont) view.findViewById(R.id.txt_timeToRead);
            txt_Genre_name = view.findViewById(R.id.txt_Genre_name);
            txt_Genre_name_two = view.findViewById(R.id.txt_Genre_name_two);
            btn_Price = view.findViewById(R.id.btn_Price);
            book_ratingBar = (RatingBar) view.findViewById(R.id.book_ratingBar);
            lay_ratingValue_section = view.findViewById(R.id.lay_ratingValue_section);
            img_Like = view.findViewById(R.id.img_Like);
            img_Genre = view.findViewById(R.id.img_Genre);
            img_Genre_short = view.findViewById(R.id.img_Genre_short);
        }
    }

    /**
     * Implemented by the host screen; every method receives the row's widgets or the shared list
     * so the host can update the row and the data after its own network work.
     */
    public interface WishListRefresh {
        void removeApiForWishList(Integer bookId, AppCompatCheckBox appCompatCheckBox, String bookName, List<RecentlyAddedBookModel.Datum> dataModel);         //remove from wishlist

        void callApiForWishList(Integer bookId, AppCompatCheckBox appCompatCheckBox, String bookName, List<RecentlyAddedBookModel.Datum> dataModel);           //add to wishlist

        /**
         * Called for ebook and short cards and their View details buttons with the book id, the
         * model, its adapter position, the like checkbox, the price button and the full list.
         */
        void getClickedRecentPosition(Integer bookID, RecentlyAddedBookModel.Datum item, int position, AppCompatCheckBox img_Like, ButtonWithProgress btn_Price, List<RecentlyAddedBookModel.Datum> dataModel);

        /**
         * The purchase path from the price button, given the model, baseUrl, position, like
         * checkbox and price button; it runs only when the button shows no progress and the device
         * is online.
         */
        void openRazorPay(RecentlyAddedBookModel.Datum item, String baseUrl, int position, AppCompatCheckBox main_like_button, ButtonWithProgress main_buyButton);

        /**
         * Called when the price button reads in_library; receives the position and list so the
         * host can update that row's data.
         */
        void RemoveToMyLibrary(Integer id, ButtonWithProgress btn_Price, String bookName, int position, List<RecentlyAddedBookModel.Datum> dataModel);

        /**
         * Called when the price button reads plus_library, with the same arguments as
         * RemoveToMyLibrary.
         */
        void addToMyLibrary(Integer id, ButtonWithProgress btn_Price, String bookName, int position, List<RecentlyAddedBookModel.Datum> dataModel);

        
    }
}
