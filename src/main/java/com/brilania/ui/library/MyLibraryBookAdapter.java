/*
 * A RecyclerView adapter that turns a list of library book entries into cards inflated from
 * recentlyadded_layout. Each bind fills the cover, title, author, genre or short-type label,
 * reading time and rating, then shows or hides the like checkbox, price button and remove icon
 * according to the book type, the global subscription flag and freeSummaryId. Card and button
 * clicks open the book-info, rating or subscription screens. The remove icon hands the shared list
 * to the hosting activity through DeleteWishList. The like checkbox calls the add or remove
 * wishlist endpoint, whose callbacks update both the checkbox and the entry's wishlist flag.
 */
package com.brilania.ui.library;

import android.app.Activity;
import android.content.Intent;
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
import com.brilania.model.AddToWishListModel;
import com.brilania.model.AuthorPublishedBookLibraryModel;
import com.brilania.model.DeleteBookFromWishListModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.rating.BookRatingActivity;
import com.brilania.ui.socialfeatures.SubscriptionPlanActivity;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.UcFirst;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyLibraryBookAdapter extends RecyclerView.Adapter<MyLibraryBookAdapter.MyViewHolder> {
    private static final String TAG = MyLibraryBookAdapter.class.getSimpleName();
    Activity activity;
    /**
     * The rows are read from this list by position. The same list object is passed to removeBook,
     * so any change the activity makes to it changes what getItemCount and onBindViewHolder see.
     */
    List<AuthorPublishedBookLibraryModel.Datum> dataModel;
    String baseUrl;
    MyLibraryBookActivity myLibraryBookActivity;
    /**
     * Set from myLibraryBookActivity inside each remove click rather than in the constructor. That
     * assignment compiles only because MyLibraryBookActivity implements this interface.
     */
    DeleteWishList deleteWishList;
    private File ePubFile;
    private String ePubFilePath;
    /**
     * Id of the one subscription-type book (type 3) that a non-subscriber sees without a subscribe
     * button. The -1 default is overwritten by the constructor.
     */
    int freeSummaryId = -1;

    /**
     * Implemented by the hosting activity, which receives the book id, the bind-time position, the
     * adapter's own list and the book name, and decides how to remove the entry.
     */
    public interface DeleteWishList {
        void removeBook(Integer bookID, int position, List<AuthorPublishedBookLibraryModel.Datum> list, String bookName);
    }

    /**
     * Only stores references. Nothing is copied, so the caller and the adapter share dataModel.
     */
    public MyLibraryBookAdapter(Activity activity, List<AuthorPublishedBookLibraryModel.Datum> dataModel, String baseUrl, MyLibraryBookActivity myLibraryBookActivity,int freeSummaryId) {
        this.activity = activity;
        this.dataModel = dataModel;
        this.baseUrl = baseUrl;
        this.myLibraryBookActivity = myLibraryBookActivity;
        this.freeSummaryId = freeSummaryId;
    }

    /**
     * Caches every view of one card so that binding does not repeat findViewById. Holders are
     * reused for other rows, which is why onBindViewHolder resets each visibility it touches.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover_image, iv_popular_books;
        public CardView mainLay;
        public ButtonWithProgress btn_ViewDetails;
        TextViewWithFont txt_Book_Name, txt_Author_Name, ratingText, txt_timeToRead, txt_Genre_name, txt_Genre_name_two;
        public ButtonWithProgress btn_Price;
        public RatingBar book_ratingBar;
        public RelativeLayout lay_ratingValue_section;
        public AppCompatCheckBox img_Like;
        public ImageView img_Genre, img_Genre_short, img_removeWishList;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The cover view is the layout's iv_popular_books view.
            cover_image = itemView.findViewById(R.id.iv_popular_books);
            mainLay = itemView.findViewById(R.id.mainLay);
            btn_ViewDetails = itemView.findViewById(R.id.btn_ViewDetails);
            txt_Book_Name = itemView.findViewById(R.id.txt_Book_Name);
            txt_Author_Name = itemView.findViewById(R.id.txt_Author_Name);
            ratingText = itemView.findViewById(R.id.ratingText);
            txt_timeToRead = itemView.findViewById(R.id.txt_timeToRead);
            txt_Genre_name = itemView.findViewById(R.id.txt_Genre_name);
            txt_Genre_name_two = itemView.findViewById(R.id.txt_Genre_name_two);
            btn_Price = itemView.findViewById(R.id.btn_Price);
            book_ratingBar = itemView.findViewById(R.id.book_ratingBar);
            lay_ratingValue_section = itemView.findViewById(R.id.lay_ratingValue_section);
            img_Like = itemView.findViewById(R.id.img_Like);
            img_Genre = itemView.findViewById(R.id.img_Genre);
            img_Genre_short = itemView.findViewById(R.id.img_Genre_short);
            img_removeWishList = itemView.findViewById(R.id.img_removeWishList);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout params from the XML apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recentlyadded_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // position is captured by the remove listener as it is at bind time, and that value is
        // what removeBook receives.
        final AuthorPublishedBookLibraryModel.Datum datum = dataModel.get(position);
        // The like checkbox starts hidden. Only the type-3 branch further down can make it visible
        // again.
        holder.img_Like.setVisibility(View.GONE);
        // Any exception from starting the image load is caught and ignored, so the text fields
        // below still get bound.
        if (activity != null) try {
            if (datum.getBookCovers() != null && datum.getBookCovers().getFrontCover() != null) {
                String url = "https://" + baseUrl + datum.getBookCovers().getFrontCover();
                Glide.with(activity).load(url).placeholder(R.drawable.ic_translucent).centerCrop().into(holder.cover_image);
            } else {
                // With no cover, the placeholder drawable itself is loaded. This also replaces any
                // cover left in a recycled holder.
                Glide.with(activity).load(R.drawable.ic_translucent).placeholder(R.drawable.ic_translucent).centerCrop().into(holder.cover_image);
            }
        } catch (Exception e) {
        }

        // Hidden by default. It is shown only for a type-3 book when the user is not subscribed
        // and the book is not the free summary.
        holder.btn_Price.setVisibility(View.GONE);

        String notAvailable = activity.getResources().getString(R.string.book_name_not_available);
        if (datum.getName() != null) holder.txt_Book_Name.setText(datum.getName());
        else holder.txt_Book_Name.setText(notAvailable);

        String authorNotAvailable = activity.getResources().getString(R.string.Author_name_not_available);
        // Type-3 entries carry a plain author-name string. Other types read the name from a nested
        // author object, and a null author object falls back to the not-available text.
        if (datum.getBookType() == 3) {
            if (datum.getAuthorName() != null)
                holder.txt_Author_Name.setText(UcFirst.ucFirst(datum.getAuthorName()));
            else holder.txt_Author_Name.setText(authorNotAvailable);
        } else {
            if (datum.getAuthor() != null)
                holder.txt_Author_Name.setText(UcFirst.ucFirst(datum.getAuthor().getName()));
            else holder.txt_Author_Name.setText(authorNotAvailable);
        }


        // The button and the whole card open the same screen with identical extras: book id, book
        // type and the "NotFreePick" marker.
        holder.btn_ViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    Intent i = new Intent(activity, BookInfoSectionsActivity.class);
                    i.putExtra("BOOK_ID", datum.getId());
                    i.putExtra(Constants.BOOK_TYPE, datum.getBookType());
                    i.putExtra("Free","NotFreePick");
                    activity.startActivity(i);
                }
            }
        });

        holder.mainLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    Intent i = new Intent(activity, BookInfoSectionsActivity.class);
                    i.putExtra("BOOK_ID", datum.getId());
                    i.putExtra(Constants.BOOK_TYPE, datum.getBookType());
                    i.putExtra("Free","NotFreePick");
                    activity.startActivity(i);
                }
            }
        });
        // Only type-2 entries get the remove icon. Both branches hide the like box again; it is
        // decided later.
        if (datum.getBookType() == 2) {
            holder.img_Like.setVisibility(View.GONE);
            holder.img_removeWishList.setVisibility(View.VISIBLE);
        } else {
            holder.img_Like.setVisibility(View.GONE);
            holder.img_removeWishList.setVisibility(View.GONE);
        }

        // The checked state is set on every bind from the model flag, because a recycled checkbox
        // would otherwise keep the previous row's state.
        if (datum.getInWishlist()) holder.img_Like.setChecked(true);
        else holder.img_Like.setChecked(false);
        holder.img_Like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model's wishlist flag picks add or remove; the callbacks below change the
                // checkbox and that flag on success.
                if (datum.getInWishlist()) removeApiForWishList(datum.getId(), holder.img_Like, datum);
                else callApiForWishList(datum.getId(), holder.img_Like, datum);
            }
        });

        if (datum.getEstReadTime() != null) holder.txt_timeToRead.setText(datum.getEstReadTime());
        else holder.txt_timeToRead.setText(activity.getResources().getString(R.string.estimated_time));

        // Both genre icons are cleared first, and each type branch turns on the one it needs.
        holder.img_Genre.setVisibility(View.GONE);
        holder.img_Genre_short.setVisibility(View.GONE);
        // Types 1 and 3 build the label the same way. Category "Fiction" with genre "Mystery"
        // gives "Fiction | Mystery". A category without a genre name shows the category alone, a
        // genre alone shows the genre name, and with neither it shows the not-available string.
        // Any other type leaves the label with the text the holder already had.
        if (datum.getBookType() == 1) {
            holder.img_Genre.setVisibility(View.VISIBLE);
            if (datum.getCategory() != null) {
                String categoryName = datum.getCategory().getCategory();
                if (datum.getGenre() != null && datum.getGenre().getName() != null)
                    holder.txt_Genre_name.setText(categoryName + " | " + datum.getGenre().getName());
                else holder.txt_Genre_name.setText(categoryName);
            } else if (datum.getGenre() != null && datum.getGenre().getName() != null) {
                holder.txt_Genre_name.setText(datum.getGenre().getName());
            } else
                holder.txt_Genre_name.setText("" + activity.getResources().getString(R.string.genre_not_available));

        } else if (datum.getBookType() == 2) {
            // Type 2 labels the card with its short type, or the short-not-available string when
            // none is set.
            holder.img_Genre_short.setVisibility(View.VISIBLE);
            if (datum.getShortType() != null)
                holder.txt_Genre_name.setText("" + datum.getShortType().getShortType());
            else
                holder.txt_Genre_name.setText(activity.getResources().getString(R.string.short_not_available));
        } else if (datum.getBookType() == 3) {
            holder.img_Genre.setVisibility(View.VISIBLE);
            if (datum.getCategory() != null) {
                String categoryName = datum.getCategory().getCategory();
                if (datum.getGenre() != null && datum.getGenre().getName() != null)
                    holder.txt_Genre_name.setText(categoryName + " | " + datum.getGenre().getName());
                else holder.txt_Genre_name.setText(categoryName);
            } else if (datum.getGenre() != null && datum.getGenre().getName() != null) {
                holder.txt_Genre_name.setText(datum.getGenre().getName());
            } else {
                holder.txt_Genre_name.setText("" + activity.getResources().getString(R.string.genre_not_available));
            }
        }

        // Only type-3 cards depend on the subscription state. A subscriber gets just View Details.
        // For a non-subscriber, the book whose id equals freeSummaryId (for example freeSummaryId
        // 42 and book 42) shows the like box but no price button. Every other type-3 book also
        // shows the price button with the subscribe text.
        if (datum.getBookType() == 3) {
            if (Constants.isSubscribed) {
                holder.img_Like.setVisibility(View.GONE);
                holder.btn_Price.setVisibility(View.GONE);
                holder.btn_ViewDetails.setText(activity.getResources()
                        .getString(R.string.view_details));
            } else if(freeSummaryId == datum.getId()){
                holder.img_Like.setVisibility(View.VISIBLE);
                holder.btn_Price.setVisibility(View.GONE);
                holder.btn_ViewDetails.setText(activity.getResources()
                        .getString(R.string.view_details));
            } else {
                holder.img_Like.setVisibility(View.VISIBLE);
                holder.btn_Price.setVisibility(View.VISIBLE);
                holder.btn_Price.setText(activity.getResources()
                        .getString(R.string.subscribe));
                holder.btn_ViewDetails.setText(activity.getResources()
                        .getString(R.string.view_details));
            }

        }


        // The rating stays 0 when no rating entry exists. Otherwise only the first entry's string
        // is parsed; "3.5" becomes 3.5f and is shown as "(3.50)". String.format uses the default
        // locale, so the decimal separator follows it. A non-numeric string makes parseFloat throw
        // NumberFormatException.
        float ratingProfile = 0.00f;
        if (datum.getTotalRating() != null && datum.getTotalRating().size() > 0) {
            holder.lay_ratingValue_section.setVisibility(View.VISIBLE);
            ratingProfile = Float.parseFloat(datum.getTotalRating().get(0).getRating());
            holder.ratingText.setText("(" + String.format("%.2f", ratingProfile) + ")");
        } else {
            holder.lay_ratingValue_section.setVisibility(View.GONE);
        }
        // Applied even when the rating section is hidden, so a recycled bar is reset to 0 for
        // unrated books.
        holder.book_ratingBar.setRating(ratingProfile);

        // Runs for every touch event the bar receives, not only a completed tap, and each run
        // starts the rating screen for this book. Returning false leaves the event to the bar's
        // own handling.
        holder.book_ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Intent i = new Intent(activity, BookRatingActivity.class);
                i.putExtra("BOOK_ID", datum.getId());
                activity.startActivity(i);
                return false;
            }
        });


        // The adapter neither changes the list nor notifies itself here. Removing the entry and
        // refreshing the rows is left to the activity's removeBook.
        holder.img_removeWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteWishList = myLibraryBookActivity;
                deleteWishList.removeBook(datum.getId(), position, dataModel, datum.getName());

            }
        });

        // The action is chosen by comparing the button's current text with the text_subscribe and
        // read_now strings. Text that matches neither does nothing.
        holder.btn_Price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Button button = (Button) v;
                String getBtnTxt = button.getText().toString();
                if (getBtnTxt.equals(activity.getResources().getString(R.string.text_subscribe))) {
                    //subscribe
                    Intent subscribeIntent = new Intent(activity, SubscriptionPlanActivity.class);
                    subscribeIntent.putExtra("BOOK_ID", datum.getId());
                    activity.startActivity(subscribeIntent);
                } else if (getBtnTxt.equals(activity.getResources().getString(R.string.read_now))) {
                    //read now
                    Intent i = new Intent(activity, BookInfoSectionsActivity.class);
                    i.putExtra("BOOK_ID", datum.getId());
                    i.putExtra(Constants.BOOK_TYPE, datum.getBookType());
                    i.putExtra("Free","NotFreePick");
                    activity.startActivity(i);

                }
            }
        });

    }


    /**
     * Adds the book to the wishlist asynchronously. Only a 200 with a successful body checks the
     * box and sets the book's wishlist flag; a body reporting no success changes nothing. The
     * listed error codes toast the parsed error body, and other codes toast a generic retry
     * message.
     */
    private void callApiForWishList(Integer bookID, AppCompatCheckBox img_Like, AuthorPublishedBookLibraryModel.Datum datum) {
        // The call is enqueued, so the result arrives later in onResponse or onFailure. By then
        // the holder may be showing another book, yet the captured checkbox and datum are still
        // the ones updated.
        Call<AddToWishListModel> add = HttpRef.createServiceWitHeader().addToWishList(bookID);
        add.enqueue(new Callback<AddToWishListModel>() {
            @Override
            public void onResponse(Call<AddToWishListModel> call, Response<AddToWishListModel> response) {
                // Every branch needs activity for resources and toasts, so nothing happens when it
                // is null.
                if (activity != null) {
                    if (response.code() == 200 && response.body() != null) {
                        // A 200 whose body reports no success falls through with no toast and no
                        // change to the model flag.
                        if (response.body().getSuccess()) {
                            img_Like.setChecked(true);
                            datum.setInWishlist(true);
                            CustomToast.toastFragment(activity.getResources().getString(R.string.book_add_wishlist), activity);
                        }
                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else {
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }
            }

            // A network failure restores the checkbox and asks the user to try again.
            @Override
            public void onFailure(Call<AddToWishListModel> call, Throwable t) {
                if (activity != null) {
                    // A checkbox toggles itself before its click listener runs, so the box already
                    // shows the requested state. Unchecking undoes that for a failed add.
                    img_Like.setChecked(false);
                    CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                }
            }
        });

    }


    /**
     * Mirrors callApiForWishList: only a successful 200 unchecks the box and clears the book's
     * wishlist flag, and errors are reported the same way.
     */
    private void removeApiForWishList(Integer bookID, AppCompatCheckBox img_Like, AuthorPublishedBookLibraryModel.Datum datum) {
        // Same flow as the add call, with the outcome reversed: success unchecks the box and
        // clears the model flag.
        Call<DeleteBookFromWishListModel> delete = HttpRef.createServiceWitHeader().deleteBookFromWishList(bookID);

        delete.enqueue(new Callback<DeleteBookFromWishListModel>() {
            @Override
            public void onResponse(Call<DeleteBookFromWishListModel> call, Response<DeleteBookFromWishListModel> response) {
                if (activity != null) {
                    // As with adding, a 200 body without success leaves the checkbox and the flag
                    // as they are.
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            img_Like.setChecked(false);
                            datum.setInWishlist(false);
                            CustomToast.toastFragment(activity.getResources().getString(R.string.book_deleted_from_wishlist), activity);
                        }
                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else {
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }
            }
            // A network failure restores the checkbox and asks the user to try again.
            @Override
            public void onFailure(Call<DeleteBookFromWishListModel> call, Throwable t) {
                if (activity != null) {
                    // Re-checks the box, because the click had already unchecked it before this
                    // removal was attempted.
                    img_Like.setChecked(true);
                    CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly. Whoever changes that list must notify this adapter so
        // that the count and the bound rows stay consistent.
        return dataModel.size();
    }

}
