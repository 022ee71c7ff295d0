/*
 * Binds search-result summaries into cards that show cover, title, author, reading time, genre,
 * rating, a wishlist checkbox and a price/action button. Every tap on a card, its details button,
 * its rating bar or the action button starts an activity. The wishlist checkbox instead calls back
 * into SearchBooksAndShortsActivity, which receives the book id, the checkbox and the shared list.
 * Ids and book types come in as strings and are parsed with Integer.parseInt wherever they are
 * used. What the action button shows is decided at the end of binding from purchase type, book
 * type, the global subscription flag and the free summary id. Its click handler then branches on
 * that displayed text.
 */
package com.brilania.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.brilania.model.NewSearchModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.rating.BookRatingActivity;
import com.brilania.ui.search.SearchBooksAndShortsActivity;
import com.brilania.ui.socialfeatures.SubscriptionPlanActivity;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.UcFirst;

import java.io.File;
import java.util.List;

// new search summary view all

public class SearchSummariesViewAllAdapter extends RecyclerView.Adapter<SearchSummariesViewAllAdapter.MyViewHolder> {
    Context activity;
    List<NewSearchModel.Summaries> booksList;
    String baseUrl;
    /**
     * The id of the summary that counts as free; -1 until the constructor sets it, and compared
     * with each type 3 item's parsed id.
     */
    int freeSummaryId = -1;
    SearchBooksAndShortsActivity searchBooksAndShortsActivity;
    /**
     * Assigned the search activity only when the wishlist checkbox is tapped; it stays null until
     * then.
     */
    WishListRefreshSummaries wishListRefresh;
    private String ePubFilePath;
    private File ePubFile;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_popular_books;
        public CardView mainLay;
        TextViewWithFont txt_Book_Name, txt_Author_Name, ratingText, txt_timeToRead, txt_Genre_name,txt_Genre_name_two;
        public ButtonWithProgress btn_ViewDetails, btn_Price;
        public AppCompatCheckBox img_Like;
        public RatingBar book_ratingBar;
        public RelativeLayout lay_ratingValue_section;
        public ImageView img_Genre,img_Genre_short;

        public MyViewHolder(View itemView) {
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
            lay_ratingValue_section = itemView.findViewById(R.id.lay_ratingValue_section);
            img_Genre = itemView.findViewById(R.id.img_Genre);
            img_Genre_short = itemView.findViewById(R.id.img_Genre_short);
            // Stops CardView from adding extra inner padding to keep content clear of its rounded
            // corners.
            mainLay.setPreventCornerOverlap(false);
        }
    }

    /**
     * The Activity is kept only as a Context; it is used for Glide, resources and starting
     * activities.
     */
    public SearchSummariesViewAllAdapter(Activity activity, List<NewSearchModel.Summaries> booksList,
                                         String baseUrl,
                                         SearchBooksAndShortsActivity searchBooksAndShortsActivity, int freeId) {
        this.activity = activity;
        this.baseUrl = baseUrl;
        this.booksList = booksList;
        this.searchBooksAndShortsActivity = searchBooksAndShortsActivity;
        this.freeSummaryId = freeId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recentlyadded_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final NewSearchModel.Summaries res = booksList.get(position);
        // Each holder is kept out of the recycle pool, so visibility changes made below (hidden
        // rating section, hidden buttons) cannot leak into a different row's later binding.
        holder.setIsRecyclable(false);
        // Unlike the recommended adapter, an empty cover path is treated like a missing one and
        // shows the translucent drawable.
        if (res.getBookCovers() != null && res.getBookCovers().getFrontCover() != null
                && !res.getBookCovers().getFrontCover().isEmpty()) {
            String coverImage = "https://" + baseUrl + res.getBookCovers().getFrontCover();
            Glide.with(activity)
                    .load(coverImage)
                    .placeholder(R.drawable.ic_translucent)
                    .centerCrop()
                    .into(holder.iv_popular_books);
        } else {
            Glide.with(activity)
                    .load(R.drawable.ic_translucent)
                    .placeholder(R.drawable.ic_translucent)
                    .centerCrop()
                    .into(holder.iv_popular_books);
        }

        String bookNameNotAvailable = activity.getResources().getString(R.string.book_name_not_available);
        if (res.getName() != null) {
            holder.txt_Book_Name.setText(res.getName());
        } else {
            holder.txt_Book_Name.setText(bookNameNotAvailable);
        }

        String authorNameNotAvailable = activity.getResources().getString(R.string.Author_name_not_available);
        if (res.getAuthorName() != null) {
            holder.txt_Author_Name.setText(UcFirst.ucFirst(res.getAuthorName()));
        } else {
            holder.txt_Author_Name.setText(authorNameNotAvailable);
        }

        // Tapping anywhere on the card and tapping the details button open the same screen with
        // the same three extras.
        holder.mainLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                    // A non-numeric id or book type makes parseInt throw NumberFormatException
                    // inside the click handler.
                    intent.putExtra("BOOK_ID", Integer.parseInt(res.getId()));
                    intent.putExtra(Constants.BOOK_TYPE, Integer.parseInt(res.getBookType()));
                    intent.putExtra("Free", "NotFreePick");
                    activity.startActivity(intent);
                }
            }
        });

        // view details
        holder.btn_ViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                    intent.putExtra("BOOK_ID", Integer.parseInt(res.getId()));
                    intent.putExtra("Free", "NotFreePick");
                    intent.putExtra(Constants.BOOK_TYPE, Integer.parseInt(res.getBookType()));
                    activity.startActivity(intent);
                }
            }
        });


        // set CheckBox
        if (res.getInWishlist()) {
            holder.img_Like.setChecked(true);
        } else {
            holder.img_Like.setChecked(false);
        }
        holder.img_Like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch uses the model flag, not the checkbox's new checked state; the
                // activity gets the checkbox and list so it can update both after its call.
                if (res.getInWishlist()) {
                    // remove from wishlist
                    wishListRefresh = searchBooksAndShortsActivity;
                    wishListRefresh.removeApiForSummariesWishList(Integer.parseInt(res.getId()),
                            holder.img_Like, res.getName(), booksList);
                } else {
                    // add to wishlist
                    wishListRefresh = searchBooksAndShortsActivity;
                    wishListRefresh.callApiForSummariesWishList(Integer.parseInt(res.getId()),
                            holder.img_Like, res.getName(), booksList);
                }
            }
        });

        // set Time to Read
        if (res.getEstReadTime() != null) {
            holder.txt_timeToRead.setText(res.getEstReadTime());
        } else {
            holder.txt_timeToRead.setText(activity.getResources().getString(R.string.estimated_time));
        }

        // set Genre
        if (Integer.parseInt(res.getBookType()) == 1) {
            holder.img_Genre.setVisibility(View.VISIBLE);
            if (res.getCategory() != null) {
                String category = res.getCategory().getCategory();
                if(res.getGenre()!=null && res.getGenre().getName()!=null) {
                    holder.txt_Genre_name.setText(category + " | " + res.getGenre().getName());
                }else{
                    holder.txt_Genre_name.setText(category);
                }
            } else {
                if (res.getGenre() != null && res.getGenre().getName() != null) {
                    holder.txt_Genre_name.setText(res.getGenre().getName());
                } else {
                    holder.txt_Genre_name.setText("" + activity.getResources().getString(R.string.genre_not_available));
                }
            }
        } else if (Integer.parseInt(res.getBookType()) == 2) {
            holder.img_Genre_short.setVisibility(View.VISIBLE);
        } else if (Integer.parseInt(res.getBookType()) == 3) {
            holder.img_Genre.setVisibility(View.VISIBLE);
            if (res.getCategory() != null) {
                String category = res.getCategory().getCategory();
                if(res.getGenre()!=null && res.getGenre().getName()!=null) {
                    holder.txt_Genre_name.setText(category + " | " +  res.getGenre().getName());
                }else{
                    holder.txt_Genre_name.setText(category);
                }
            } else {
                if (res.getGenre() != null && res.getGenre().getName() != null) {
                    holder.txt_Genre_name.setText(res.getGenre().getName());
                } else {
                    holder.txt_Genre_name.setText("" + activity.getResources().getString(R.string.genre_not_available));
                }
            }
        }

        // set Rating
        float totalRatingValue = 0;
        // The rating arrives as a string; "4.5" parses to 4.5f and is shown as "(4.50)". A
        // non-numeric string throws NumberFormatException.
        if (res.getTotalRating() != null && res.getTotalRating().getRating() != null) {
            totalRatingValue = Float.parseFloat(res.getTotalRating().getRating());
            holder.ratingText.setText("(" + String.format("%.2f", totalRatingValue) + ")");
        } else {
            // With no rating only the numeric label section is hidden; the bar itself is still
            // set, to 0.
            holder.lay_ratingValue_section.setVisibility(View.GONE);
        }
        holder.book_ratingBar.setRating(totalRatingValue);
        // Any touch event, not only a completed tap, starts the rating screen. Returning false
        // leaves the event to the RatingBar as well.
        holder.book_ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(activity, BookRatingActivity.class);
                intent.putExtra("BOOK_ID", Integer.parseInt(res.getId()));
                activity.startActivity(intent);
                return false;
            }
        });

        // Add To Library, In Library, Subscribe, Read Now
        holder.btn_Price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action is chosen by comparing the button's current text with localized
                // strings. This only works while the texts set in the purchase block below match
                // those strings.
                Button btn = (Button) view;
                String buttonText = btn.getText().toString();
                String plusAdilibraryStr = activity.getResources().getString(R.string.plus_library);
                String inLibraryStr = activity.getResources().getString(R.string.in_library);
                // The "+ library" and "in library" texts fall into branches that do nothing.
                if (buttonText.equals(plusAdilibraryStr)) {
                } else if (buttonText.equals(inLibraryStr)) {
                } else if (buttonText.equals(activity.getResources().getString(R.string.text_subscribe))) {
                    Intent intent = new Intent(activity, SubscriptionPlanActivity.class);
                    intent.putExtra("BOOK_ID", Integer.parseInt(res.getId()));
                    activity.startActivity(intent);
                } else if (buttonText.equals(activity.getResources().getString(R.string.read_now))) {
                    Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                    intent.putExtra("BOOK_ID", Integer.parseInt(res.getId()));
                    intent.putExtra("Free", "NotFreePick");
                    intent.putExtra(Constants.BOOK_TYPE, Integer.parseInt(res.getBookType()));
                    activity.startActivity(intent);
                }
            }
        });

        // A purchase type of 1 takes priority over book type. If a purchase status exists, the
        // like box and price button are hidden; otherwise the button shows the currency label and
        // price.
        if (res.getPurchaseType() == 1) {
            if (res.getPurchasestatus() != null) {
                holder.img_Like.setVisibility(View.GONE);
                holder.btn_Price.setVisibility(View.GONE);
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            } else {
                holder.img_Like.setVisibility(View.VISIBLE);
                holder.btn_Price.setText(activity.getResources().getString(R.string.text_rs) + " " + res.getPrice());
            }
        } else if (Integer.parseInt(res.getBookType()) == 2) {
            if (res.getPurchased() != null && res.getPurchased()) {
                holder.img_Like.setVisibility(View.GONE);
                holder.btn_Price.setText(activity.getResources().getString(R.string.in_library));
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            } else {
                holder.img_Like.setVisibility(View.GONE);
                holder.btn_Price.setVisibility(View.VISIBLE);
                holder.btn_Price.setText(activity.getResources().getString(R.string.plus_library));
            }
        } else if (Integer.parseInt(res.getBookType()) == 3) {

            // Type 3 is unlocked by either the global subscription flag or this item being the
            // free summary. An unlocked item hides the price button, and otherwise the button
            // offers a subscription.
            if (Constants.isSubscribed) {
                holder.img_Like.setVisibility(View.VISIBLE);
                holder.btn_Price.setVisibility(View.GONE);
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            } else if (freeSummaryId == Integer.parseInt(res.getId())) {
                holder.img_Like.setVisibility(View.VISIBLE);
                holder.btn_Price.setVisibility(View.GONE);
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            } else {
                holder.img_Like.setVisibility(View.VISIBLE);
                holder.btn_Price.setVisibility(View.VISIBLE);
                holder.btn_Price.setText(activity.getResources().getString(R.string.subscribe));
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));

            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts the list instance passed in, so changes the activity makes to it appear after the
        // next notify call.
        return booksList.size();
    }

    /**
     * Implemented by the search activity to add or remove a summary from the wishlist.
     */
    public interface WishListRefreshSummaries {
        void callApiForSummariesWishList(Integer id, AppCompatCheckBox checkBox, String bookName, List<NewSearchModel.Summaries> booksList);

        void removeApiForSummariesWishList(Integer id, AppCompatCheckBox checkBox, String bookName, List<NewSearchModel.Summaries> booksList);
    }
}
