/*
 * Binds collection book entries to cards in a RecyclerView, filling cover, title, author, genre,
 * read time and rating, and setting button labels and visibility by the entry's book type (1, 2, 3
 * or other), its purchase flags, the global Constants.isSubscribed flag and freeSummaryId. Card,
 * details, like and library actions are mostly forwarded to the CollectionAllActivity through
 * WishListRefreshCollection, while type 3 details, ratings, subscription and read-now open
 * activities directly. The price button picks its action from its current label, so labels set
 * here and by the activity's callbacks decide what later clicks do.
 */
package com.brilania.adapter;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.AddToLibraryModel;
import com.brilania.model.CollectionFragmentModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.home.CollectionAllActivity;
import com.brilania.ui.rating.BookRatingActivity;
import com.brilania.ui.socialfeatures.SubscriptionPlanActivity;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.Internet;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.UcFirst;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionListAdapter extends RecyclerView.Adapter<CollectionListAdapter.MyViewHolder> {
    private static final String TAG = CollectionListAdapter.class.getSimpleName();
    private List<CollectionFragmentModel.Datum> dataModel;
    Activity activity;
    /**
     * Reassigned from collectionActivity just before each callback; the assignment only compiles
     * because CollectionAllActivity implements this interface.
     */
    WishListRefreshCollection wishListRefreshCollection;
    String baseUrl;
    CollectionAllActivity collectionActivity;
    int getPlanId = 0;
    /**
     * Starts at -1; a type 3 entry whose id equals this value shows only the details button
     * instead of a subscribe button.
     */
    int freeSummaryId = -1;


    public CollectionListAdapter(Activity mActivity, List<CollectionFragmentModel.Datum> datumList, String baseUrl, CollectionAllActivity collectionActivity, int getPlanId, int freeSummaryId) {
        this.activity = mActivity;
        this.dataModel = datumList;
        this.baseUrl = baseUrl;
        this.collectionActivity = collectionActivity;
        this.getPlanId = getPlanId;
        this.freeSummaryId = freeSummaryId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recentlyadded_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final CollectionFragmentModel.Datum res = dataModel.get(position);
        // With recycling off, each bound holder comes from a fresh inflation, so visibility
        // changes made for one entry (such as hiding the rating section) do not carry over to
        // another entry.
        holder.setIsRecyclable(false);

        // A cover path that is null or empty falls back to the translucent drawable, which is also
        // the placeholder while a real cover loads.
        if (res.getBookCovers() != null && res.getBookCovers().getFrontCover() != null) {
            if (!res.getBookCovers().getFrontCover().isEmpty()) {
                // No separator is inserted, so the cover path is appended directly after baseUrl.
                String imageUrl = "https://" + baseUrl + res.getBookCovers().getFrontCover();
                Glide.with(activity).load(imageUrl).placeholder(R.drawable.ic_translucent).centerCrop().into(holder.iv_popular_books);

            } else {
                Glide.with(activity).load(R.drawable.ic_translucent).placeholder(R.drawable.ic_translucent).centerCrop().into(holder.iv_popular_books);
            }

        } else {
            Glide.with(activity).load(R.drawable.ic_translucent).placeholder(R.drawable.ic_translucent).centerCrop().into(holder.iv_popular_books);
        }

        String bookNameNotAvailable = activity.getResources().getString(R.string.book_name_not_available);

        // Only null triggers the fallback text; an empty name is shown as an empty title.
        if (res.getName() != null) {
            holder.txt_Book_Name.setText(res.getName());
        } else {
            holder.txt_Book_Name.setText(bookNameNotAvailable);
        }

        String authorNameNotAvailable = activity.getResources().getString(R.string.Author_name_not_available);

        // Type 3 entries carry the author as a plain string from getAuthorName, while the other
        // types read it from the nested author object; both go through UcFirst.ucFirst.
        if (res.getBookType() == 3) {
            if (res.getAuthorName() != null) {
                holder.txt_Author_Name.setText(UcFirst.ucFirst(res.getAuthorName()));
            } else {
                holder.txt_Author_Name.setText(authorNameNotAvailable);
            }
        } else {
            if (res.getAuthor() != null) {
                holder.txt_Author_Name.setText(UcFirst.ucFirst(res.getAuthor().getName()));
            } else {
                holder.txt_Author_Name.setText(authorNameNotAvailable);
            }
        }

        // Types 1 and 2 hand the entry, its position and the like and price views to the activity
        // (type 2 only when it has an id); type 3 opens BookInfoSectionsActivity with the id, the
        // type and Free set to "NotFreePick"; other types do nothing.
        holder.mainLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) {
                    if (res.getBookType() == 1) {
                        wishListRefreshCollection = collectionActivity;
                        wishListRefreshCollection.getClickedPosition(res, position, holder.img_Like, holder.btn_Price);

                    } else if (res.getBookType() == 2) {
                        if (res.getId() != null) {
                            wishListRefreshCollection = collectionActivity;
                            wishListRefreshCollection.getClickedPosition(res, position, holder.img_Like, holder.btn_Price);

                        }
                    } else if (res.getBookType() == 3) {
                        Intent bookDetail = new Intent(activity, BookInfoSectionsActivity.class);
                        bookDetail.putExtra("BOOK_ID", res.getId());
                        bookDetail.putExtra("Free", "NotFreePick");
                        bookDetail.putExtra(Constants.BOOK_TYPE, res.getBookType());
                        activity.startActivity(bookDetail);
                    }
                }
            }
        });


        // Repeats the card's click dispatch, so the card and the details button behave the same; a
        // change to one branch has to be made in both listeners.
        holder.btn_ViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (activity != null) {
                    if (res.getBookType() == 1) {

                        wishListRefreshCollection = collectionActivity;
                        wishListRefreshCollection.getClickedPosition(res, position, holder.img_Like, holder.btn_Price);

                    } else if (res.getBookType() == 2) {
                        if (res.getId() != null) {
                            wishListRefreshCollection = collectionActivity;
                            wishListRefreshCollection.getClickedPosition(res, position, holder.img_Like, holder.btn_Price);

                        }
                    } else if (res.getBookType() == 3) {
                        Intent bookDetail = new Intent(activity, BookInfoSectionsActivity.class);
                        bookDetail.putExtra("BOOK_ID", res.getId());
                        bookDetail.putExtra(Constants.BOOK_TYPE, res.getBookType());
                        bookDetail.putExtra("Free", "NotFreePick");
                        activity.startActivity(bookDetail);
                    }
                }
            }
        });

        // checking for Favourite book

        if (res.getInWishlist())
            holder.img_Like.setChecked(true);
        else holder.img_Like.setChecked(false);

        // This is only the first pass on the like checkbox; the purchase and subscription block at
        // the end of this method can hide it again.
        if (res.getBookType() == 3) {
            holder.img_Like.setVisibility(View.GONE);
        } else {
            holder.img_Like.setVisibility(View.VISIBLE);
        }

        // The model's wishlist flag, not the checkbox's checked state, chooses between remove and
        // add; the activity receives the checkbox so it can update it after its request.
        holder.img_Like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (res.getInWishlist()) {
                    wishListRefreshCollection = collectionActivity;
                    wishListRefreshCollection.removeApiForWishList(res.getId(), holder.img_Like, res.getName());
                } else {
                    wishListRefreshCollection = collectionActivity;
                    wishListRefreshCollection.callApiForWishList(res.getId(), holder.img_Like, res.getName());

                }
            }
        });

        String genreName;

        // Types 1 and 3 show "category | genre" when both exist, e.g. "Fiction | Mystery", the
        // category alone when the genre or its name is missing, the genre alone when there is no
        // category, and otherwise the not-available text.
        if (res.getBookType() == 1) {
            holder.img_Genre.setVisibility(View.VISIBLE);
            holder.img_Genre.setVisibility(View.VISIBLE);

            if (res.getCategory() != null) {
                String category = res.getCategory().getCategory();

                if (res.getGenre() != null && res.getGenre().getName() != null) {
                    String genre = res.getGenre().getName();
                    holder.txt_Genre_name.setText(category + " | " + genre);
                } else {
                    holder.txt_Genre_name.setText(category);
                }

            } else {

                if (res.getGenre() != null && res.getGenre().getName() != null) {
                    genreName = res.getGenre().getName();
                    holder.txt_Genre_name.setText(genreName);
                } else {
                    holder.txt_Genre_name.setText("" + activity.getResources().getString(R.string.genre_not_available));
                }
            }
        } else if (res.getBookType() == 2) {
            // Type 2 and the final else branch both show the short type text, or the
            // short-not-available text when it is null.
            holder.img_Genre_short.setVisibility(View.VISIBLE);
            if (res.getShortType() != null) {
                genreName = res.getShortType().getShortType();
                holder.txt_Genre_name.setText("" + genreName);
            } else {
                holder.txt_Genre_name.setText(activity.getResources().getString(R.string.short_not_available));
            }
        } else if (res.getBookType() == 3) {
            holder.img_Genre.setVisibility(View.VISIBLE);
            if (res.getCategory() != null) {
                String category = res.getCategory().getCategory();
                if (res.getGenre() != null && res.getGenre().getName() != null) {
                    String genre = res.getGenre().getName();
                    holder.txt_Genre_name.setText(category + " | " + genre);
                } else {
                    holder.txt_Genre_name.setText(category);
                }

            } else {

                if (res.getGenre() != null && res.getGenre().getName() != null) {
                    genreName = res.getGenre().getName();
                    holder.txt_Genre_name.setText(genreName);
                } else {
                    holder.txt_Genre_name.setText("" + activity.getResources().getString(R.string.genre_not_available));
                }
            }
        } else {
            holder.img_Genre_short.setVisibility(View.VISIBLE);
            if (res.getShortType() != null) {
                genreName = res.getShortType().getShortType();
                holder.txt_Genre_name.setText("" + genreName);
            } else {
                holder.txt_Genre_name.setText(activity.getResources().getString(R.string.short_not_available));
            }

        }

        // A null read time shows the estimated_time resource text instead.
        if (res.getEstReadTime() != null) {
            holder.txt_timeToRead.setText(res.getEstReadTime());

        } else {

            holder.txt_timeToRead.setText(activity.getResources().getString(R.string.estimated_time));
        }

        // Only the first element of the rating list is read; its text must parse as a float or
        // parseFloat throws, and "%.2f" turns 4.5 into "(4.50)", with the decimal separator taken
        // from the default locale.
        float ratingValue = 0;
        if (res.getTotalRating() != null && res.getTotalRating().size() > 0) {
            ratingValue = Float.parseFloat(res.getTotalRating().get(0).getRating());

            String totalRatingValue = String.format("%.2f", ratingValue);

            holder.ratingText.setText("" + "(" + totalRatingValue + ")");
        } else {
            // The bar itself still shows zero stars because ratingValue stays 0 on this path.
            holder.lay_ratingValue_section.setVisibility(View.GONE);
        }
        holder.book_ratingBar.setRating(ratingValue);

        // Touching the stars opens BookRatingActivity for this book; returning false leaves the
        // event to the RatingBar as well.
        holder.book_ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Intent myIntent = new Intent(activity, BookRatingActivity.class);
                myIntent.putExtra("BOOK_ID", res.getId());
                activity.startActivity(myIntent);

                return false;
            }
        });

        // The action is chosen by comparing the button's visible text with string resources, so
        // any label not matching plus_library, in_library, text_subscribe or read_now, such as the
        // price label, falls through to the payment branch.
        holder.btn_Price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Button button = (Button) view;
                String btnTitle = button.getText().toString();
                if (btnTitle.equals(activity.getResources().getString(R.string.plus_library))) {
                    wishListRefreshCollection = collectionActivity;
                    wishListRefreshCollection.addToMyLibrary(res.getId(), holder.btn_Price, res.getName(), position);
                } else {
                    if (btnTitle.equals(activity.getResources().getString(R.string.in_library))) {
                        wishListRefreshCollection = collectionActivity;
                        wishListRefreshCollection.RemoveToMyLibrary(res.getId(), holder.btn_Price, res.getName(), position);
                    } else if (btnTitle.equals(activity.getResources().getString(R.string.text_subscribe))) {
                        Intent bookDetail = new Intent(activity, SubscriptionPlanActivity.class);
                        bookDetail.putExtra("BOOK_ID", res.getId());
                        activity.startActivity(bookDetail);

                    } else if (btnTitle.equals(activity.getResources().getString(R.string.read_now))) {
                        Intent bookDetail = new Intent(activity, BookInfoSectionsActivity.class);
                        bookDetail.putExtra("BOOK_ID", res.getId());
                        // The book type extra is fixed at 3 here instead of taken from the entry.
                        bookDetail.putExtra(Constants.BOOK_TYPE, 3);
                        bookDetail.putExtra("Free", "NotFreePick");
                        activity.startActivity(bookDetail);
                    } else {
                        // After 10000 ms the button's progress spinner is hidden if it is still
                        // running, so the button cannot stay stuck in progress.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (holder.btn_Price.isInProgress()) {
                                    holder.btn_Price.hideProgressInButton();
                                }
                            }
                        }, 10000);
                        // Payment starts only when the button is not already in progress and the
                        // device is online; in every other case, including a button still in
                        // progress, the connect-to-internet toast is shown.
                        if (!holder.btn_Price.isInProgress() && Internet.isConnectedToInternet()) {
                            wishListRefreshCollection = collectionActivity;
                            wishListRefreshCollection.openRazorPay(res, baseUrl);
                        } else {
                            CustomToast.toastFragment(activity.getResources().getString(R.string.please_connect_the_internet), activity);
                        }
                    }
                }
            }
        });


        String btnValue;

        // Final button setup by type; it runs after the listeners are set, and its labels are what
        // the price button's click handler later matches against.
        if (res.getBookType() == 1) {

            // Any non-null purchase status hides both like and price; otherwise the like box is
            // shown again and the price button shows the text_rs resource, a space and the price.
            if (res.getPurchasestatus() != null) {
                holder.img_Like.setVisibility(View.GONE);
                holder.btn_Price.setVisibility(View.GONE);
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            } else {
                holder.img_Like.setVisibility(View.VISIBLE);
                btnValue = activity.getResources().getString(R.string.text_rs) + " " + res.getPrice();
                holder.btn_Price.setText(btnValue);
            }


        } else if (res.getBookType() == 2) {

            // A null purchased flag counts as not purchased; either way the like box stays hidden
            // for type 2.
            if (res.getPurchased() != null && res.getPurchased()) {
                holder.img_Like.setVisibility(View.GONE);
                holder.btn_Price.setText(activity.getResources().getString(R.string.in_library));
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            } else {
                holder.img_Like.setVisibility(View.GONE);
                holder.btn_Price.setVisibility(View.VISIBLE);
                holder.btn_Price.setText(activity.getResources().getString(R.string.plus_library));
            }


        } else if (res.getBookType() == 3) {
            // A global static flag, so one subscription state hides the subscribe button on every
            // type 3 row.
            if (Constants.isSubscribed) {
                holder.img_Like.setVisibility(View.GONE);
                holder.btn_Price.setVisibility(View.GONE);
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            } else {

                // The null check prevents unboxing a null Integer when comparing with the int
                // freeSummaryId.
                if (res.getId() != null && freeSummaryId == res.getId()) {
                    holder.img_Like.setVisibility(View.GONE);
                    holder.btn_Price.setVisibility(View.GONE);
                    holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
                } else {
                    holder.img_Like.setVisibility(View.GONE);
                    holder.btn_Price.setVisibility(View.VISIBLE);
                    holder.btn_Price.setText(activity.getResources().getString(R.string.subscribe));
                    holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
                }

            }
        }

    }

    /**
     * Removes a book through the authenticated Retrofit service and, on a successful 200 reply,
     * relabels the button to plus_library so its next click adds the book again.
     */
    private void RemoveToMyLibrary(Integer bookId, ButtonWithProgress btnLibrary, String bookName) {
        Call<AddToLibraryModel> call = HttpRef.createServiceWitHeader().removeToLibrary(bookId);
        call.enqueue(new Callback<AddToLibraryModel>() {
            @Override
            public void onResponse(Call<AddToLibraryModel> call, Response<AddToLibraryModel> response) {
                if (activity != null) {

                    // A 200 with success relabels and shows a deleted toast; a non-success body
                    // shows a retry toast; a non-200 reply or missing body shows the retry toast
                    // except for 401.
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            String addLibrary = "" + activity.getResources().getString(R.string.plus_library);
                            btnLibrary.setText(addLibrary);

                            CustomToast.toastShortFragment(bookName + " " + activity.getResources().getString(R.string.book_deleted_from_wishlist), activity);

                        } else if (response.code() != 400) {
                            CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                        }
                    } else if (response.code() != 401) {
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }
            }

            // A network failure leaves the button and its label unchanged and shows nothing.
            @Override
            public void onFailure(Call<AddToLibraryModel> call, Throwable t) {
            }
        });
    }

    /**
     * Implemented by CollectionAllActivity; the adapter passes the row's views so the
     * implementation can update the checkbox or button after its own requests.
     */
    public interface WishListRefreshCollection {
        void callApiForWishList(Integer bookId, AppCompatCheckBox checkBox, String bookName);

        void removeApiForWishList(Integer bookId, AppCompatCheckBox checkBox, String bookName);

        void getClickedPosition(CollectionFragmentModel.Datum res, int pos, AppCompatCheckBox checkBox, ButtonWithProgress btnLibrary);

        void addToMyLibrary(Integer bookId, ButtonWithProgress btnLibrary, String bookName, int pos);

        void RemoveToMyLibrary(Integer bookId, ButtonWithProgress btnLibrary, String bookName, int pos);

        void openRazorPay(CollectionFragmentModel.Datum res, String baseUrl);
    }

    @Override
    public int getItemCount() {
        // Read from the list reference given to the constructor, so changes to that list show up
        // after the activity notifies the adapter.
        return dataModel.size();

    }

    // MyViewHolder implementation class
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_popular_books;
        public CardView mainLay;
        public AppCompatCheckBox img_Like;
        public ImageView img_Genre, img_Genre_short;
        TextViewWithFont txt_Book_Name, txt_Author_Name, ratingText, txt_timeToRead, txt_Genre_name, txt_Genre_name_two;
        public ButtonWithProgress btn_ViewDetails, btn_Price;
        public RatingBar book_ratingBar;
        public RelativeLayout lay_ratingValue_section;

        /**
         * Looks up every row view once; each id must exist in recentlyadded_layout, since
         * iv_popular_books is used right away and the other fields are dereferenced during
         * binding.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_popular_books = itemView.findViewById(R.id.iv_popular_books);
            img_Like = itemView.findViewById(R.id.img_Like);
            iv_popular_books.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mainLay = itemView.findViewById(R.id.mainLay);
            txt_Book_Name = itemView.findViewById(R.id.txt_Book_Name);
            txt_Author_Name = itemView.findViewById(R.id.txt_Author_Name);
            ratingText = itemView.findViewById(R.id.ratingText);
            txt_timeToRead = itemView.findViewById(R.id.txt_timeToRead);
            txt_Genre_name = itemView.findViewById(R.id.txt_Genre_name);
            txt_Genre_name_two = itemView.findViewById(R.id.txt_Genre_name_two);
            btn_ViewDetails = itemView.findViewById(R.id.btn_ViewDetails);
            btn_Price = itemView.findViewById(R.id.btn_Price);
            book_ratingBar = itemView.findViewById(R.id.book_ratingBar);
            img_Genre = itemView.findViewById(R.id.img_Genre);
            img_Genre_short = itemView.findViewById(R.id.img_Genre_short);
            lay_ratingValue_section = itemView.findViewById(R.id.lay_ratingValue_section);
        }
    }

}
