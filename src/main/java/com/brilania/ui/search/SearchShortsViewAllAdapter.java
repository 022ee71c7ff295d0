/*
 * Fills recentlyadded_layout cards with NewSearchModel.Shorts results: cover, title, author, read
 * time, genre or short type, rating, a wishlist checkbox, and a price or library button whose
 * label depends on purchase state. Taps on the card, the details button and the library button go
 * to the host SearchBooksAndShortsActivity through AddToLibrary, along with the item, its
 * bind-time position, the holder's views and the shared list. Wishlist taps are handled here. The
 * add or delete endpoint is called, and on success both the checkbox and the item's inWishlist
 * flag are updated; the next tap reads that flag to pick the endpoint.
 */
package com.brilania.ui.search;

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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.AddToLibraryModel;
import com.brilania.model.AddToWishListModel;
import com.brilania.model.DeleteBookFromWishListModel;
import com.brilania.model.NewSearchModel;
import com.brilania.ui.rating.BookRatingActivity;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.UcFirst;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One card per element of booksList; each holder binds its own click, touch and network callbacks
 * for the item it shows.
 */
public class SearchShortsViewAllAdapter extends RecyclerView.Adapter<SearchShortsViewAllAdapter.MyViewHolder> {

    /**
     * Used for Glide loads, string resources, toasts and starting the rating screen; the network
     * callbacks check it for null before touching resources.
     */
    Activity activity;
    /**
     * Host prefix for cover URLs: the front-cover path is appended right after it, so it must end
     * with any separator the path lacks.
     */
    String baseUrl;
    /**
     * Receives forwarded taps; each click handler assigns it to addToLibrary, which compiles only
     * because this activity implements AddToLibrary.
     */
    SearchBooksAndShortsActivity searchBooksAndShortsActivity;
    /**
     * The same list reference is handed to the activity callbacks and sized by getItemCount, so
     * the activity's changes to it show on the next bind.
     */
    List<NewSearchModel.Shorts> booksList;
    /**
     * Stays null until the first forwarded tap, when it is set to searchBooksAndShortsActivity.
     */
    AddToLibrary addToLibrary;

    private static final String TAG = SearchShortsViewAllAdapter.class.getSimpleName();

    /**
     * Contract the host implements. The id is the item's string id parsed to int, and position is
     * the index at bind time, not looked up again when the tap happens.
     */
    public interface AddToLibrary {
        void getClickedPositionShorts(int id, NewSearchModel.Shorts book, int position, AppCompatCheckBox img_like, ButtonWithProgress btn_price, List<NewSearchModel.Shorts> shortsData);
        void addToMyLibrary(Integer id, ButtonWithProgress btn_price, String shortName, int position, List<NewSearchModel.Shorts> shortsData);
        void RemoveToMyLibrary(Integer id, ButtonWithProgress btn_price, String shortName, int position, List<NewSearchModel.Shorts> shortsData);
    }

    /**
     * Stores the references only; addToLibrary is not set here but inside each click handler.
     */
    public SearchShortsViewAllAdapter(Activity activity, List<NewSearchModel.Shorts> booksList, String baseUrl,SearchBooksAndShortsActivity searchBooksAndShortsActivity) {
        this.activity = activity;
        this.baseUrl = baseUrl;
        this.booksList = booksList;
        this.searchBooksAndShortsActivity = searchBooksAndShortsActivity;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextViewWithFont txt_Book_Name, txt_Author_Name, ratingText,txt_timeToRead,txt_Genre_name,txt_Genre_name_two;
        public ImageView iv_popular_books,img_Genre,img_Genre_short;
        public CardView mainLay;
        public ButtonWithProgress btn_ViewDetails, btn_Price;
        public RatingBar book_ratingBar;
        public AppCompatCheckBox img_Like;
        public RelativeLayout lay_ratingValue_section;

        /**
         * Looks up every view once per holder; setPreventCornerOverlap(false) stops CardView from
         * padding its content away from the rounded corners.
         */
        public MyViewHolder(View view) {
            super(view);

            iv_popular_books = view.findViewById(R.id.iv_popular_books);
            img_Like = view.findViewById(R.id.img_Like);
            iv_popular_books.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mainLay = view.findViewById(R.id.mainLay);
            txt_Book_Name = view.findViewById(R.id.txt_Book_Name);
            txt_Author_Name = view.findViewById(R.id.txt_Author_Name);
            ratingText = view.findViewById(R.id.ratingText);
            txt_timeToRead = view.findViewById(R.id.txt_timeToRead);
            txt_Genre_name = view.findViewById(R.id.txt_Genre_name);
            txt_Genre_name_two = view.findViewById(R.id.txt_Genre_name_two);
            btn_ViewDetails = view.findViewById(R.id.btn_ViewDetails);
            btn_Price = view.findViewById(R.id.btn_Price);
            book_ratingBar = view.findViewById(R.id.book_ratingBar);
            img_Genre = view.findViewById(R.id.img_Genre);
            img_Genre_short = view.findViewById(R.id.img_Genre_short);
            lay_ratingValue_section = view.findViewById(R.id.lay_ratingValue_section);
            mainLay.setPreventCornerOverlap(false);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recentlyadded_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final NewSearchModel.Shorts res = booksList.get(position);

        // Holders are not reused, so views made VISIBLE below, such as img_Genre, which is never
        // hidden again, cannot carry over to another item.
        holder.setIsRecyclable(false);
        // A cover is loaded only when the covers object and a non-empty front-cover path both
        // exist; otherwise the translucent drawable is shown.
        if (res.getBookCovers() != null && res.getBookCovers().getFrontCover() != null && !res.getBookCovers().getFrontCover().isEmpty()) {
            String imageURL = "https://" + baseUrl + res.getBookCovers().getFrontCover();

            Glide.with(activity)
                    .load(imageURL)
                    .placeholder(R.drawable.ic_translucent)
                    .into(holder.iv_popular_books);
        } else {
            Glide.with(activity)
                    .load(R.drawable.ic_translucent)
                    .placeholder(R.drawable.ic_translucent)
                    .into(holder.iv_popular_books);
        }
        String BOOK_NAME_NOT_AVAILABLE = activity.getResources().getString(R.string.book_name_not_available);

        if (res.getName() != null) {
            holder.txt_Book_Name.setText(res.getName());
        } else {
            holder.txt_Book_Name.setText(BOOK_NAME_NOT_AVAILABLE);
        }

        String AUTHOR_NAME_NOT_AVAILABLE = activity.getResources().getString(R.string.Author_name_not_available);

        // The author object's presence decides the branch; its name is passed through UcFirst
        // before display.
        if (res.getAuthor() != null) {
            holder.txt_Author_Name.setText(UcFirst.ucFirst(res.getAuthor().getName()));
        } else {
            holder.txt_Author_Name.setText(AUTHOR_NAME_NOT_AVAILABLE);
        }

        // The card tap and the details button forward the same arguments, so both open the same
        // handling in the activity.
        holder.mainLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToLibrary = searchBooksAndShortsActivity;
                addToLibrary.getClickedPositionShorts(Integer.parseInt(res.getId()), res, position, holder.img_Like, holder.btn_Price, booksList);
            }
        });

        holder.btn_ViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToLibrary = searchBooksAndShortsActivity;
                addToLibrary.getClickedPositionShorts(Integer.parseInt(res.getId()), res, position, holder.img_Like, holder.btn_Price, booksList);
            }
        });

        // getInWishlist() must be non-null; only the exact string "1" checks the box, and any
        // other value unchecks it.
        if (res.getInWishlist().equals("1")) {
            holder.img_Like.setChecked(true);
        } else {
            holder.img_Like.setChecked(false);
        }

        holder.img_Like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The action follows the model's wishlist flag, not the checkbox, which the click
                // has already toggled. The checkbox and the flag are set again only when the server
                // reports success.
                if (res.getInWishlist().equals("1")) {
                    removeApiForWishList(Integer.parseInt(res.getId()), holder.img_Like, res);
                } else {
                    callApiForWishList(Integer.parseInt(res.getId()), holder.img_Like, res);
                }
            }
        });


        if (res.getEstReadTime() != null) {
            holder.txt_timeToRead.setText(res.getEstReadTime());
        } else {
            String ESTIMATED_TIME = activity.getResources().getString(R.string.estimated_time);
            holder.txt_timeToRead.setText(ESTIMATED_TIME);
        }

        // getBookType() must be a numeric string. Type 1 shows the genre icon and genre name, and
        // type 2 shows the short icon and short type, both in txt_Genre_name. Any other type
        // leaves both icons and that text untouched.
        if (Integer.parseInt(res.getBookType()) == 1) {

            holder.img_Genre.setVisibility(View.VISIBLE);
            if (res.getGenre() != null) {
                if (res.getGenre().getName() != null) {
                    holder.txt_Genre_name.setText("" + res.getGenre().getName());
                } else {
                    String GENRE_NOT_AVAILABLE = activity.getResources().getString(R.string.genre_not_available);
                    holder.txt_Genre_name.setText(GENRE_NOT_AVAILABLE);
                }
            } else {
                String GENRE_NOT_AVAILABLE = activity.getResources().getString(R.string.genre_not_available);
                holder.txt_Genre_name.setText(GENRE_NOT_AVAILABLE);
            }
        } else if (Integer.parseInt(res.getBookType()) == 2) {
            holder.img_Genre_short.setVisibility(View.VISIBLE);
            if (res.getShortType() != null) {
                if (res.getShortType().getShortType() != null) {
                    holder.txt_Genre_name.setText("" + res.getShortType().getShortType());
                } else {
                    String SHORT_NOT_AVAILABLE = activity.getResources().getString(R.string.short_not_available);
                    holder.txt_Genre_name.setText(SHORT_NOT_AVAILABLE);
                }
            } else {
                String SHORT_NOT_AVAILABLE = activity.getResources().getString(R.string.short_not_available);
                holder.txt_Genre_name.setText(SHORT_NOT_AVAILABLE);
            }
        }

        // Stays 0 when no rating exists, so the bar is emptied and the value section hidden.
        float floatRating = 0;

        if (res.getTotalRating() != null && res.getTotalRating().getRating() != null) {
            holder.lay_ratingValue_section.setVisibility(View.VISIBLE);
            // The rating string must parse as a float: "4" gives the bar 4.0 and the text
            // "(4.00)", with the decimal separator taken from the default locale.
            floatRating = Float.parseFloat(res.getTotalRating().getRating());
            holder.ratingText.setText("(" + String.format("%.2f", floatRating) + ")");
        } else {
            holder.lay_ratingValue_section.setVisibility(View.GONE);
        }
        holder.book_ratingBar.setRating(floatRating);

        // Each touch on the bar starts BookRatingActivity with the item's numeric id under
        // "BOOK_ID".
        holder.book_ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Intent ratingIntent = new Intent(activity, BookRatingActivity.class);
                ratingIntent.putExtra("BOOK_ID", Integer.parseInt(res.getId()));
                activity.startActivity(ratingIntent);
                // Returning false leaves the event unconsumed, so the RatingBar still handles it.
                return false;
            }
        });

        holder.btn_Price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current label, set in the purchase-state block below or by the activity,
                // decides the action.
                Button plusLibrary = (Button) v;
                String buttonText = plusLibrary.getText().toString();

                // The plus_library label adds to the library and the in_library label removes; a
                // price label such as text_rs plus a price matches neither and shows the retry
                // toast.
                if (buttonText.equals(activity.getResources().getString(R.string.plus_library))) {
                    addToLibrary = searchBooksAndShortsActivity;
                    addToLibrary.addToMyLibrary(Integer.parseInt(res.getId()), holder.btn_Price, res.getName(), position, booksList);
                } else if (buttonText.equals(activity.getResources().getString(R.string.in_library))) {
                    addToLibrary = searchBooksAndShortsActivity;
                    addToLibrary.RemoveToMyLibrary(Integer.parseInt(res.getId()),holder.btn_Price, res.getName(), position, booksList);
                } else {
                    String pleaseTryAgain = activity.getResources().getString(R.string.please_try_again);
                    CustomToast.toastFragment(pleaseTryAgain, activity);
                }
            }
        });

        // Purchase state sets visibility and labels; it runs after the listeners, so the price
        // listener reads whatever label ends up here.
        if (Integer.parseInt(res.getBookType()) == 1) {

            // For type 1 a non-null purchase status hides the wishlist box and price button;
            // otherwise the button shows the text_rs label followed by the price.
            if (res.getPurchasestatus() != null) {
                holder.img_Like.setVisibility(View.GONE);
                holder.btn_Price.setVisibility(View.GONE);
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            } else {
                holder.img_Like.setVisibility(View.VISIBLE);
                holder.btn_Price.setText(activity.getResources().getString(R.string.text_rs) + " " + res.getPrice());
            }
        } else if (Integer.parseInt(res.getBookType()) == 2) {
            // getPurchased() must be non-null; for type 2 the wishlist box is hidden either way,
            // and only the button label shows whether the short is already in the library.
            if (res.getPurchased().equals("1")) {
                holder.img_Like.setVisibility(View.GONE);
                holder.btn_Price.setText(activity.getResources().getString(R.string.in_library));
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            } else {
                holder.img_Like.setVisibility(View.GONE);
                holder.btn_Price.setVisibility(View.VISIBLE);
                holder.btn_Price.setText(activity.getResources().getString(R.string.plus_library));
            }
        }
    }

    /**
     * Calls the remove endpoint and, on a 200 whose body reports success, resets the label to
     * plus_library so the next tap adds again.
     */
    private void RemoveToMyLibrary(Integer id, ButtonWithProgress btn_price, final String shortName) {

        HttpRef.createServiceWitHeader()
                .removeToLibrary(id)
                .enqueue(new Callback<AddToLibraryModel>() {
                    @Override
                    public void onResponse(Call<AddToLibraryModel> call, Response<AddToLibraryModel> response) {
                        if (activity != null) {
                            // A 200 whose body reports failure shows the retry toast, since 200 is
                            // never 400.
                            if (response.code() == 200 && response.body() != null) {
                                if (response.body().getSuccess()) {
                                    btn_price.setText("" + activity.getResources().getString(R.string.plus_library));
                                    CustomToast.toastShortFragment(shortName + " " + activity.getResources().getString(R.string.book_deleted_from_wishlist), activity);
                                } else if (response.code() != 400) {
                                    String pleaseTryAgain = activity.getResources().getString(R.string.please_try_again);
                                    CustomToast.toastFragment(pleaseTryAgain, activity);
                                }
                            } else if (response.code() != 401) {
                                // Non-200 codes show the retry toast, except 401, which shows
                                // nothing.
                                String pleaseTryAgain = activity.getResources().getString(R.string.please_try_again);
                                CustomToast.toastFragment(pleaseTryAgain, activity);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AddToLibraryModel> call, Throwable t) {
                        // failures are ignored
                    }
                });
    }

    /**
     * Mirrors RemoveToMyLibrary with the add endpoint; success sets the in_library label, so the
     * next tap removes. The position parameter is not used in the body.
     */
    private void addToMyLibrary(Integer id, ButtonWithProgress btn_price, final String shortName, final int postion) {

        HttpRef.createServiceWitHeader()
                .addToLibrary(id)
                .enqueue(new Callback<AddToLibraryModel>() {
                    @Override
                    public void onResponse(Call<AddToLibraryModel> call, Response<AddToLibraryModel> response) {
                        if (activity != null) {
                            if (response.code() == 200 && response.body() != null) {
                                if (response.body().getSuccess()) {
                                    btn_price.setText("" + activity.getResources().getString(R.string.in_library));
                                    CustomToast.toastShortFragment(shortName + " " + activity.getResources().getString(R.string.short_add_library), activity);
                                } else if (response.code() != 400) {
                                    String pleaseTryAgain = activity.getResources().getString(R.string.please_try_again);
                                    CustomToast.toastFragment(pleaseTryAgain, activity);
                                }
                            } else if (response.code() != 401) {
                                String pleaseTryAgain = activity.getResources().getString(R.string.please_try_again);
                                CustomToast.toastFragment(pleaseTryAgain, activity);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AddToLibraryModel> call, Throwable t) {
                        // failures are ignored
                    }
                });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is read on every layout pass.
        return booksList.size();
    }

    /**
     * Adds the item to the wishlist, and checks the box and sets the item's wishlist flag to "1"
     * only when the body reports success. For 400, 401, 403, 404, 500, 503 and 504 the parsed
     * server error is shown. Other non-200 codes show the generic retry toast, and a 200 with
     * success false shows nothing.
     */
    private void callApiForWishList(Integer id, final AppCompatCheckBox img_like, final NewSearchModel.Shorts res) {

        HttpRef.createServiceWitHeader()
                .addToWishList(id)
                .enqueue(new Callback<AddToWishListModel>() {
                    @Override
                    public void onResponse(Call<AddToWishListModel> call, Response<AddToWishListModel> response) {

                        // With a null activity the whole response is dropped, so the box keeps the
                        // state the click gave it.
                        if (activity != null) {
                            // A 200 with a null body falls past every listed code to the else
                            // branch and shows the retry toast.
                            if (response.code() == 200 && response.body() != null) {
                                if (response.body().getSuccess()) {
                                    img_like.setChecked(true);
                                    res.setInWishlist("1");
                                    CustomToast.toastFragment(activity.getResources().getString(R.string.book_add_wishlist), activity);
                                }
                            } else if (response.code() == 400) {
                                // These seven codes share one path: the error body is parsed by
                                // ErrorUtils and shown as an activity toast.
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
                                String pleaseTryAgain = activity.getResources().getString(R.string.please_try_again);
                                CustomToast.toastFragment(pleaseTryAgain, activity);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AddToWishListModel> call, Throwable t) {
                        // network failures restore the box and show the retry toast
                        img_like.setChecked(false);
                        // The box is reset even without an activity, because only the toast needs
                        // resources.
                        if (activity != null) {
                            CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                        }
                    }
                });
    }

    /**
     * Same response handling as callApiForWishList, except that success unchecks the box and sets
     * the item's wishlist flag to "0".
     */
    private void removeApiForWishList(Integer id, final AppCompatCheckBox img_Like, final NewSearchModel.Shorts res) {

        HttpRef.createServiceWitHeader()
                .deleteBookFromWishList(id)
                .enqueue(new Callback<DeleteBookFromWishListModel>() {

                    @Override
                    public void onResponse(Call<DeleteBookFromWishListModel> call, Response<DeleteBookFromWishListModel> response) {
                        if (activity != null) {
                            // Same order of checks as the add call: a 200 with a body first, then
                            // the listed codes, then the retry toast.
                            if (response.code() == 200 && response.body() != null) {
                                if (response.body().getSuccess()) {
                                    img_Like.setChecked(false);
                                    res.setInWishlist("0");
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
                                String pleaseTryAgain = activity.getResources().getString(R.string.please_try_again);
                                CustomToast.toastFragment(pleaseTryAgain, activity);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DeleteBookFromWishListModel> call, Throwable t) {
                        // network failures restore the box and show the retry toast
                        img_Like.setChecked(true);
                        if (activity != null) {
                            CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                        }
                    }
                });
    }
}
