/*
 * Builds a book detail screen as one list: position 0 is a header bound from a single
 * BookInfoModel, and each entry of similarBooksList takes a following position, where only
 * alternating padding is set. The header shows author, synopsis, genre, rating and read time, plus
 * two ButtonWithProgress controls. The buy control opens the book through FolioReaderHelper, and
 * the wishlist control calls the add or delete endpoint asynchronously through Retrofit. When
 * either wishlist call succeeds, the host activity, which must implement updateData, is asked to
 * refresh.
 */
package com.brilania.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.AddToWishListModel;
import com.brilania.model.BookInfoModel;
import com.brilania.model.DeleteBookFromWishListModel;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.ui.rating.BookRatingActivity;
import com.brilania.ui.rating.WritingRate;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.CustomToast;
import com.brilania.utils.FolioReaderHelper;
import com.brilania.utils.Internet;
import com.brilania.utils.PrintO;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.UcFirst;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimilarBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position 0 is the header and every later position is an item, which is why getItemCount adds
     * one to the list size.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private ArrayList<Object> similarBooksList;
     Activity context;
    private final updateData updateBookData;
     BookInfoModel  bookInfoModel;
    /**
     * Set while binding the header and read when the review screen opens. It stays empty while no
     * front cover is known, and otherwise keeps the value from the latest bind.
     */
    String bookUrl = "";
    private String ePubFilePath;
    private File ePubFile;


    public SimilarBookAdapter(Activity context, BookInfoModel bookInfoModel, ArrayList<Object> similarBooksList) {
        this.context = context;
        this.bookInfoModel = bookInfoModel;
        // The epub path is fixed here from the book id, with the separator added twice; for
        // example, id 42 gives <dir>//42.epub. Each header bind checks whether this file exists to
        // choose between the read and download labels.
        ePubFilePath = this.context.getExternalFilesDir(null) + File.separator + File.separator + bookInfoModel.getBookDetails().getId() + ".epub";
        ePubFile = new File(ePubFilePath);
        this.similarBooksList = similarBooksList;
        // The host activity must implement updateData, or this cast throws ClassCastException at
        // construction.
        updateBookData = (updateData) context;
    }


    /**
     * Called after a wishlist add or delete succeeds, so the host can reload the book data.
     */
    public interface updateData {
        void updateDataForWishList();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.similar_book_header, parent, false);
            return new HeaderViewHolder(view);

        } else if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.similar_books_item, parent, false);
            return new ItemListViewHolder(itemView);
        }
        // getItemViewType only returns the two types above, so this null is not reached.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PrintO.log("============Adapter=====");
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;


            if (bookInfoModel.getBookDetails() != null) {
                String auhtorNameStr = "";

                // The text is "By " followed by the author name passed through UcFirst, or empty
                // when the name is null or empty.
                auhtorNameStr = (bookInfoModel.getBookDetails().getAuthorName() != null && !bookInfoModel.getBookDetails().getAuthorName().isEmpty()) ? "By " + UcFirst.ucFirst(bookInfoModel.getBookDetails().getAuthorName()) : "";
                headerViewHolder.tv_author_name.setText(auhtorNameStr);

                // The synopsis heading and body are shown or hidden together, so a book without a
                // description leaves no empty section.
                if (bookInfoModel.getBookDetails().getDescription() != null && !bookInfoModel.getBookDetails().getDescription().isEmpty()) {
                    headerViewHolder.synopsis_details.setVisibility(View.VISIBLE);
                    headerViewHolder.synopsis_txt.setVisibility(View.VISIBLE);
                    headerViewHolder.synopsis_details.setText(bookInfoModel.getBookDetails().getDescription());
                } else {
                    headerViewHolder.synopsis_details.setVisibility(View.GONE);
                    headerViewHolder.synopsis_txt.setVisibility(View.GONE);
                }

                if (bookInfoModel.getBookDetails().getGenre() != null && bookInfoModel.getBookDetails().getGenre().getName() != null) {
                    headerViewHolder.genre_text_one.setVisibility(View.VISIBLE);
                    headerViewHolder.layone.setVisibility(View.VISIBLE);
                    headerViewHolder.genre_text_one.setText(bookInfoModel.getBookDetails().getGenre().getName());
                } else {
                    headerViewHolder.genre_text_one.setVisibility(View.GONE);
                    headerViewHolder.layone.setVisibility(View.GONE);
                }



                // For purchase type 1, a book not yet purchased shows the price string followed
                // directly by the price. Otherwise, whether the book is purchased or of any other
                // type, the label is read when the epub file exists and download when it does not.
                if (bookInfoModel.getBookDetails().getPurchaseType() == 1) {
                    if (bookInfoModel.getBookDetails().getPurchased()) {
                        if (ePubFile.exists()) {
                            headerViewHolder.buy_button.setText(context.getResources().getString(R.string.click_to_read));
                        } else {
                            headerViewHolder.buy_button.setText(context.getResources().getString(R.string.download));

                        }
                    } else {
                        headerViewHolder.buy_button.setText(context.getResources().getString(R.string.buy_for_rs) + bookInfoModel.getBookDetails().getPrice() );
                    }
                } else {
                    if (ePubFile.exists()) {
                        headerViewHolder.buy_button.setText(context.getResources().getString(R.string.click_to_read));
                    } else {
                        headerViewHolder.buy_button.setText(context.getResources().getString(R.string.download));
                    }
                }
            }




            // The flag is read once per bind and captured by the click listener below. A tap
            // therefore chooses add or remove from the value at the last bind, and a change only
            // shows after the header is bound again.
            final Boolean isWishList = bookInfoModel.getBookDetails().getBookInWishlist();

            if (isWishList) {
                headerViewHolder.wishlist_button.setText(context.getResources().getString(R.string.in_wishlist));
            } else {
                headerViewHolder.wishlist_button.setText(context.getResources().getString(R.string.want_to_read));
            }
            headerViewHolder.wishlist_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isWishList) {
                        headerViewHolder.wishlist_button.showProgressInButton();
                        removeApiForWishList(bookInfoModel.getBookDetails().getId(), headerViewHolder.wishlist_button);
                    } else {
                        headerViewHolder.wishlist_button.showProgressInButton();
                        callApiForWishList(bookInfoModel.getBookDetails().getId(), headerViewHolder.wishlist_button);
                    }
                }
            });


            headerViewHolder.buy_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap posts its own timer, including taps ignored below. The spinner
                    // shown by a tap is therefore cleared at most ten seconds later unless
                    // something else hides it first.
                    Handler handler = new Handler();
                    // Clear a progress state that is still showing after 10 seconds
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (headerViewHolder.buy_button.isInProgress()) {
                                headerViewHolder.buy_button.hideProgressInButton();
                            }
                        }
                    }, 10000);


                    // The in-progress state guards against repeated taps while a book is opening.
                    // The else branch covers only a missing connection; taps while in progress are ignored.
                    if (!headerViewHolder.buy_button.isInProgress() && Internet.isConnectedToInternet()) {
                        headerViewHolder.buy_button.showProgressInButton();

                        if (bookInfoModel != null) {
                            // Nothing in this listener hides the spinner once the helper is
                            // called; within this code, only the delayed runnable above does.
                            FolioReaderHelper.getInstance().openBookFromPOD(bookInfoModel, context);
                        }


                    } else if (!Internet.isConnectedToInternet()) {
                        CustomToast.toast(context.getResources().getString(R.string.please_connect_the_internet), context);
                    }




                }
            });


            if (bookInfoModel.getBookDetails() != null && bookInfoModel.getBookDetails().getBookCovers() != null
                    && bookInfoModel.getBookDetails().getBookCovers().getFrontCover() != null) {

                String imageUrl = bookInfoModel.getCoverBaseUrl() + bookInfoModel.getBookDetails().getBookCovers().getFrontCover();
                // The cover base URL and front-cover name are joined and given an https scheme.
                // This is the image URL the review screen receives.
                bookUrl = "https://" + imageUrl;
            }


            headerViewHolder.write_review_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // bookUrl is read at tap time, so the review screen gets whatever the latest
                    // header bind stored.
                    Intent intent = new Intent(context, WritingRate.class);
                    intent.putExtra("username", bookInfoModel.getBookDetails().getAuthor().getName());
                    intent.putExtra("BOOK_NAME", bookInfoModel.getBookDetails().getName());
                    intent.putExtra("BOOK_IMAGE_URL", bookUrl);
                    intent.putExtra("BOOK_ID", bookInfoModel.getBookDetails().getId());
                    context.startActivity(intent);
                }
            });

            // Stays 0 when no rating is available, so the bar shows empty while the value section
            // is hidden.
            float rating = 0.0f;

            if (bookInfoModel.getBookDetails() != null && bookInfoModel.getBookDetails().getTotalRating() != null && bookInfoModel.getBookDetails().getTotalRating().size() > 0 &&
                    bookInfoModel.getBookDetails().getTotalRating().get(0).getRating() != null && !bookInfoModel.getBookDetails().getTotalRating().get(0).getRating().isEmpty()) {

                // Only the first TotalRating entry counts. Its string is parsed and shown to two
                // decimals in the default locale; for example, "4.5" appears as 4.50. A string
                // that is not a number makes parseFloat throw NumberFormatException.
                rating = Float.parseFloat(bookInfoModel.getBookDetails().getTotalRating().get(0).getRating());
                headerViewHolder.ratingText.setText(String.format("%.2f", rating));
            } else {
                headerViewHolder.ratingvalue_section.setVisibility(View.GONE);
            }
            headerViewHolder.ratingBar.setRating(rating);
            // The listener runs for each motion event the bar receives, not only a finished tap,
            // and returns false so the RatingBar still handles the event.
            headerViewHolder.ratingBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    Intent intent = new Intent(context, BookRatingActivity.class);
                    intent.putExtra("BOOK_ID", bookInfoModel.getBookDetails().getId());
                    context.startActivity(intent);
                    return false;
                }
            });


            if (bookInfoModel.getReadTime() != null) {
                headerViewHolder.estimateTime.setVisibility(View.VISIBLE);
                String readTime = bookInfoModel.getReadTime();

                // The raw read-time string is followed by a space and the read_second text.
                headerViewHolder.estimateTime.setText(readTime + " " + context.getResources().getString(R.string.read_second));
            } else {
                headerViewHolder.estimateTime.setVisibility(View.GONE);
            }

            headerViewHolder.tv_author_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OthersProfile.class);
                    intent.putExtra("AUTHOR_ID", bookInfoModel.getBookDetails().getAuthor().getId());

                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof ItemListViewHolder) {
            ItemListViewHolder itemListViewHolder = (ItemListViewHolder) holder;
            // Item positions start at 1 after the header. Position 1 gives (1 - 1) % 2 == 0, so it
            // gets 20 on the right; position 2 gives 1, so it gets 20 on the left and 10 on the
            // right. The pattern then repeats.
            if ((position - 1) % 2 == 0) {
                itemListViewHolder.mainLay.setPadding(0, 0, 20, 0);
            } else {
                itemListViewHolder.mainLay.setPadding(20, 0, 10, 0);
            }

        }
    }


    /**
     * Adds the book to the wishlist asynchronously, and the result arrives in the Retrofit
     * callback. Success needs HTTP 200 and a body whose success flag is true; the host is then
     * refreshed, the spinner hidden and a confirmation toast shown. Any other response hides the
     * spinner and shows a retry toast, while a network failure only hides the spinner.
     */
    public void callApiForWishList(final int bookId, final ButtonWithProgress wishlist_button) {
        HttpRef.createServiceWitHeader().addToWishList(bookId).enqueue(new Callback<AddToWishListModel>() {
            @Override
            public void onResponse(Call<AddToWishListModel> call, Response<AddToWishListModel> response) {
                if (context != null) {
                    if (response.code() == 200 && response.body().getSuccess()) {
                        updateBookData.updateDataForWishList();
                        wishlist_button.hideProgressInButton();
                        CustomToast.toast(context.getResources().getString(R.string.book_add_wishlist), context);
                    } else {
                        wishlist_button.hideProgressInButton();
                        CustomToast.toast(context.getResources().getString(R.string.please_try_again), context);
                    }

                }
            }

            @Override
            public void onFailure(Call<AddToWishListModel> call, Throwable t) {
                if (context != null) {
                    wishlist_button.hideProgressInButton();

                }
            }
        });

    }

    /**
     * Same flow as callApiForWishList, but against the delete endpoint, with the same success rule
     * and failure handling. On success the toast is shown before the spinner is hidden.
     */
    public void removeApiForWishList(final int bookId, final ButtonWithProgress wishlist_button) {
        HttpRef.createServiceWitHeader().deleteBookFromWishList(bookId).enqueue(new Callback<DeleteBookFromWishListModel>() {
            @Override
            public void onResponse(Call<DeleteBookFromWishListModel> call, Response<DeleteBookFromWishListModel> response) {
                if (context != null) {
                    if (response.code() == 200 && response.body().getSuccess()) {

                        updateBookData.updateDataForWishList();
                        CustomToast.toast(context.getResources().getString(R.string.book_deleted_from_wishlist), context);
                        wishlist_button.hideProgressInButton();
                    } else {
                        wishlist_button.hideProgressInButton();
                        CustomToast.toast(context.getResources().getString(R.string.please_try_again), context);
                    }

                }
            }

            @Override
            public void onFailure(Call<DeleteBookFromWishListModel> call, Throwable t) {
                if (context != null) {
                    wishlist_button.hideProgressInButton();

                }
            }
        });

    }


    @Override
    public int getItemViewType(int position) {
        if (positionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }
    /**
     * Adds one for the header, so an empty list still shows the header alone.
     */
    public int getItemCount() {
        return similarBooksList.size() + 1;
    }

    /**
     * Holds the views of one similar-book row. Binding adjusts only mainLay's padding.
     */
    public class ItemListViewHolder extends RecyclerView.ViewHolder {
        public TextViewWithFont user_name;
        public LinearLayout mainLay;

        public ItemListViewHolder(View view) {
            super(view);
            user_name = (TextViewWithFont) view.findViewById(R.id.profile_name);
            mainLay = (LinearLayout) view.findViewById(R.id.mainLay);
        }
    }

    /**
     * Views of the header layout, looked up once per inflation so that later binds reuse them.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ButtonWithProgress buy_button,wishlist_button;
        public TextView  genre_txt,tv_author_name,
                 synopsis_details,  synopsis_txt,estimateTime;
        public LinearLayout layone;
        public TextView genre_text_one,write_review_txt,ratingText;
        public RatingBar ratingBar;
        public RelativeLayout  ratingvalue_section;


        public HeaderViewHolder(View view) {
            super(view);
            buy_button = (ButtonWithProgress) view.findViewById(R.id.buy_button);
            wishlist_button = (ButtonWithProgress) view.findViewById(R.id.wishlist_button);
            tv_author_name = (TextView) view.findViewById(R.id.tv_author_name);
             synopsis_details = (TextView) view.findViewById(R.id.synopsis_details);
            synopsis_txt = (TextView) view.findViewById(R.id.synopsis_txt);
            layone = (LinearLayout) view.findViewById(R.id.layone);
            genre_text_one = (TextView) view.findViewById(R.id.genre_text_one);
            write_review_txt = (TextView) view.findViewById(R.id.write_review_txt);
            ratingText = (TextView) view.findViewById(R.id.ratingText);
            ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
            genre_txt = (TextView) view.findViewById(R.id.genre_txt);
            estimateTime = (TextView) view.findViewById(R.id.estimateTime);
            ratingvalue_section = (RelativeLayout) view.findViewById(R.id.ratingvalue_section);

        }
    }
    /**
     * Only adapter position 0 is the header; every other position is an item.
     */
    private boolean positionHeader(int position) {
        return position == 0;
    }



}
