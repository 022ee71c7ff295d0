/*
 * Fills cards in the recentlyadded_layout with books from a search result, showing cover, title,
 * author, reading time, genre or category, rating and either a price button or only a details
 * button. Most taps are not handled here: the card, the details button, the wishlist checkbox and
 * the price button each call back into the SearchBooksAndShortsActivity through WishListRefresh.
 * Each callback gets the book id parsed as an integer, and some also get the row's views and the
 * shared list so the activity can update them. Touching the rating bar opens BookRatingActivity
 * directly.
 */
package com.brilania.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brilania.R;
import com.brilania.model.NewSearchModel;
import com.brilania.ui.rating.BookRatingActivity;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.CustomToast;
import com.brilania.utils.Internet;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.UcFirst;

import java.io.File;
import java.util.List;

public class SearchBooksViewAllAdapter extends RecyclerView.Adapter<SearchBooksViewAllAdapter.MyViewHolder> {

    Context activity;
    List<NewSearchModel.Books> booksList;
    /**
     * Host part of the cover address, without a scheme; it is also handed on to openRazorPay.
     */
    String baseUrl;
    SearchBooksAndShortsActivity searchBooksAndShortsActivity;
    /**
     * Set to searchBooksAndShortsActivity just before each callback, so after any click it always
     * refers to that activity.
     */
    WishListRefresh wishListRefresh;
    private File ePubFile;
    private String ePubFilePath;

    public SearchBooksViewAllAdapter(Activity activity, List<NewSearchModel.Books> booksList, String baseUrl, SearchBooksAndShortsActivity searchBooksAndShortsActivity) {
        this.activity = activity;
        this.baseUrl = baseUrl;
        this.booksList = booksList;
        this.searchBooksAndShortsActivity = searchBooksAndShortsActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recentlyadded_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final NewSearchModel.Books res = booksList.get(position);

        // Each row keeps its own holder instead of being reused for another book, because some
        // branches below only ever set a view visible or gone and never reset it for the next
        // book.
        holder.setIsRecyclable(false);

        if (res.getBookCovers() != null && res.getBookCovers().getFrontCover() != null && !res.getBookCovers().getFrontCover().isEmpty()) {
            String BooksImageUrlPath = "https://" + baseUrl + res.getBookCovers().getFrontCover();

            Picasso.with(activity)
                    .load(BooksImageUrlPath)
                    .placeholder(R.drawable.ic_translucent)
                    .fit()
                    .into(holder.iv_popular_books);
        } else {
            // With no cover the translucent drawable itself is loaded, so the image view still
            // goes through fit() and shows the same look as while loading.
            Picasso.with(activity)
                    .load(R.drawable.ic_translucent)
                    .placeholder(R.drawable.ic_translucent)
                    .fit()
                    .into(holder.iv_popular_books);
        }
        String bookNameNotAvailable = activity.getResources().getString(R.string.book_name_not_available);
        if (res.getName() != null) {
            holder.txt_Book_Name.setText(res.getName());
        } else {
            holder.txt_Book_Name.setText(bookNameNotAvailable);
        }

        String authorNameNotAvailable = activity.getResources().getString(R.string.Author_name_not_available);
        if (res.getAuthor() != null) {
            // Only the author object is null-checked here; its name is capitalised through UcFirst
            // before display.
            holder.txt_Author_Name.setText(UcFirst.ucFirst(res.getAuthor().getName()));
        } else {
            holder.txt_Author_Name.setText(authorNameNotAvailable);
        }

        // The card and the details button make the same call, passing the row position, its like
        // checkbox and its price button so the activity can refresh that row's state after showing
        // details.
        holder.mainLay.setOnClickListener(v -> {
            wishListRefresh = searchBooksAndShortsActivity;
            wishListRefresh.getClickedPositionBooks(Integer.parseInt(res.getId()), res, position, holder.img_Like, holder.btn_Price, booksList);
        });

        holder.btn_ViewDetails.setOnClickListener(v -> {
            wishListRefresh = searchBooksAndShortsActivity;
            wishListRefresh.getClickedPositionBooks(Integer.parseInt(res.getId()), res, position, holder.img_Like, holder.btn_Price, booksList);
        });


        // The wishlist flag is a string: exactly "1" checks the box, any other value unchecks it.
        if (res.getInWishlist().equals("1")) {
            holder.img_Like.setChecked(true);
        } else {
            holder.img_Like.setChecked(false);
        }

        // The add-or-remove choice is made from the book's stored flag at tap time, not from the
        // checkbox's own toggled state; the activity gets the checkbox and the list to bring both
        // up to date.
        holder.img_Like.setOnClickListener(v -> {
            if (res.getInWishlist().equals("1")) {
                wishListRefresh = searchBooksAndShortsActivity;
                wishListRefresh.removeApiForWishList(Integer.parseInt(res.getId()), holder.img_Like, res.getName(), booksList);
            } else {
                wishListRefresh = searchBooksAndShortsActivity;
                wishListRefresh.callApiForWishList(Integer.parseInt(res.getId()), holder.img_Like, res.getName(), booksList);
            }
        });


        if (res.getEstReadTime() != null) {
            holder.txt_timeToRead.setText(res.getEstReadTime());
        } else {
            holder.txt_timeToRead.setText(activity.getResources().getString(R.string.estimated_time));
        }

        // bookType is parsed as an integer: 1 shows the genre icon and genre text, 2 shows only
        // the short icon, and any other value shows neither.
        if (Integer.parseInt(res.getBookType()) == 1) {

            holder.img_Genre.setVisibility(View.VISIBLE);

            if (res.getCategory() != null) {
                String category = res.getCategory().getCategory();

                if (res.getGenre() != null && res.getGenre().getName() != null) {
                    // Category and genre are joined with a bar, for example category "Fiction" and
                    // genre "Mystery" show as "Fiction | Mystery".
                    holder.txt_Genre_name.setText(category + " | " + res.getGenre().getName());
                } else {
                    holder.txt_Genre_name.setText(category);
                }
            } else {
                if (res.getGenre() != null && res.getGenre().getName() != null) {
                    holder.txt_Genre_name.setText(res.getGenre().getName());
                } else {
                    String genreNotAvailable = activity.getResources().getString(R.string.genre_not_available);
                    holder.txt_Genre_name.setText("" + genreNotAvailable);
                }

            }

        } else if (Integer.parseInt(res.getBookType()) == 2) {
            holder.img_Genre_short.setVisibility(View.VISIBLE);
        }

        // Starts at 0 so the bar shows empty when no rating exists; a rating string such as "4.5"
        // sets the bar to 4.5 and the text to "(4.50)", formatted with the default locale's
        // decimal sign.
        float rating = 0;
        if (res.getTotalRating() != null && res.getTotalRating().getRating() != null) {
            rating = Float.parseFloat(res.getTotalRating().getRating());
            holder.ratingText.setText("(" + String.format("%.2f", rating) + ")");
        } else {
            holder.lay_ratingValue_section.setVisibility(View.GONE);
        }
        holder.book_ratingBar.setRating(rating);
        // Returning false leaves the touch to the RatingBar as well, after the rating screen is
        // started with the book id.
        holder.book_ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent i = new Intent(activity, BookRatingActivity.class);
                i.putExtra("BOOK_ID", Integer.parseInt(res.getId()));
                activity.startActivity(i);
                return false;
            }
        });


        holder.btn_Price.setOnClickListener(v -> {

            // Hide the button's progress indicator if it is still shown after 10 seconds
            Handler handler = new Handler();
            // A new delayed check is posted on every tap, including taps rejected just below, so
            // each one separately clears a spinner still shown ten seconds later.
            handler.postDelayed(() -> {
                if (holder.btn_Price.isInProgress())
                    holder.btn_Price.hideProgressInButton();
            }, 10000);

            // While the button shows progress a payment is already under way, so further taps are
            // ignored.
            if (holder.btn_Price.isInProgress()) {
                return;
            }
            // Payment is only started with a connection; the book and baseUrl go to the activity,
            // which owns the payment flow.
            if (Internet.isConnectedToInternet()) {
                wishListRefresh = searchBooksAndShortsActivity;
                wishListRefresh.openRazorPay(res, baseUrl);
            } else {
                CustomToast.toastFragment(activity.getResources().getString(R.string.please_connect_the_internet), activity);
            }
        });

        // Only purchaseType "1" that is not yet purchased shows the wishlist box and a price such
        // as the text_rs string, a space and the price; a purchased book or any other purchaseType
        // hides both, leaving the details button.
        if (res.getPurchaseType().equals("1")) {
            holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            if (res.getPurchased().equals("1")) {
                holder.img_Like.setVisibility(View.GONE);
                holder.btn_Price.setVisibility(View.GONE);
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            } else {
                holder.img_Like.setVisibility(View.VISIBLE);
                holder.btn_Price.setVisibility(View.VISIBLE);
                holder.btn_Price.setText(activity.getResources().getString(R.string.text_rs) + " " + res.getPrice());
            }
        } else {
            holder.btn_Price.setVisibility(View.GONE);
            holder.img_Like.setVisibility(View.GONE);
            holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));

        }

    }

    @Override
    public int getItemCount() {
        return booksList.size();
    }

    /**
     * Implemented by SearchBooksAndShortsActivity; every method receives the book id already
     * parsed to an Integer.
     */
    public interface WishListRefresh {

        void callApiForWishList(Integer bookId, AppCompatCheckBox imgLike, String name, List<NewSearchModel.Books> list);

        void removeApiForWishList(Integer bookId, AppCompatCheckBox imgLike, String name, List<NewSearchModel.Books> list);

        void getClickedPositionBooks(Integer bookId, NewSearchModel.Books res, int position, AppCompatCheckBox imgLike, ButtonWithProgress btnPrice, List<NewSearchModel.Books> list);

        void openRazorPay(NewSearchModel.Books res, String baseUrl);

    }

    /**
     * Looks up every child view once when a card is inflated, so binding only sets values and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextViewWithFont txt_Book_Name, txt_Author_Name, ratingText, txt_timeToRead, txt_Genre_name, txt_Genre_name_two;
        public ButtonWithProgress btn_ViewDetails, btn_Price;
        public ImageView iv_popular_books, img_Genre, img_Genre_short;
        public CardView mainLay;
        public AppCompatCheckBox img_Like;
        public RelativeLayout lay_ratingValue_section;
        public RatingBar book_ratingBar;

        public MyViewHolder(View view) {
            super(view);

            iv_popular_books = (ImageView) view.findViewById(R.id.iv_popular_books);
            img_Like = (AppCompatCheckBox) view.findViewById(R.id.img_Like);
            iv_popular_books
                    .setScaleType(ImageView.ScaleType.CENTER_CROP);
            mainLay = (CardView) view.findViewById(R.id.mainLay);

            txt_Book_Name = (TextViewWithFont) view.findViewById(R.id.txt_Book_Name);
            txt_Author_Name = (TextViewWithFont) view.findViewById(R.id.txt_Author_Name);
            ratingText = (TextViewWithFont) view.findViewById(R.id.ratingText);
            txt_timeToRead = (TextViewWithFont) view.findViewById(R.id.txt_timeToRead);
            txt_Genre_name = (TextViewWithFont) view.findViewById(R.id.txt_Genre_name);
            txt_Genre_name_two = (TextViewWithFont) view.findViewById(R.id.txt_Genre_name_two);

            btn_ViewDetails = (ButtonWithProgress) view.findViewById(R.id.btn_ViewDetails);
            btn_Price = (ButtonWithProgress) view.findViewById(R.id.btn_Price);
            book_ratingBar = view.findViewById(R.id.book_ratingBar);
            lay_ratingValue_section = view.findViewById(R.id.lay_ratingValue_section);
            img_Genre = view.findViewById(R.id.img_Genre);
            img_Genre_short = view.findViewById(R.id.img_Genre_short);


            // Turns off CardView's extra inner padding that keeps content clear of the rounded
            // corners.
            mainLay.setPreventCornerOverlap(false);

        }
    }

}
