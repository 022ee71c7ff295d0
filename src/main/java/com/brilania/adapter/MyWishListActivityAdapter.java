/*
 * Binds wish-list entries to cards in a RecyclerView. Each bind loads the front cover through
 * Glide and fills in the title, author, genre, read time and rating. It then sets the price and
 * details button labels from the purchase type, the book type, the static subscription flag and
 * freeSummaryId. Taps on the card, the details button, the price button or the remove icon either
 * start an activity directly or call back into the hosting MyWishListActivity through
 * RefreshWishList. Those callbacks pass the shared dataModel list and the bound position, and the
 * assignment at the click sites compiles only because that activity implements the interface.
 */
package com.brilania.adapter;

import android.content.Context;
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.model.WishListModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.library.MyWishListActivity;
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

public class MyWishListActivityAdapter extends RecyclerView.Adapter<MyWishListActivityAdapter.MyViewHolder> {

    /**
     * Context used for Glide requests, string resources and starting activities.
     */
    Context context;
    /**
     * Backing list held by reference; the same list object is handed to the activity in every
     * callback, and getItemCount reads its size.
     */
    List<WishListModel.Datum> dataModel;

    String baseUrl;
    MyWishListActivity myWishListActivity;
    int getPlanId = 0;
    /**
     * Id of the one summary the user may open without subscribing; a type 3, non-type-1-purchase
     * entry with this id gets no subscribe button. The default of -1 matches no entry unless an id
     * is -1.
     */
    int freeSummaryId = -1;

    private String ePubFilePath;
    private File ePubFile;

    /**
     * Holds the activity viewed as RefreshWishList; each click handler reassigns it just before
     * calling through it.
     */
    RefreshWishList refreshWishList;

    public MyWishListActivityAdapter(Context context, List<WishListModel.Datum> dataModel,
                                     String baseUrl, MyWishListActivity myWishListActivity,
                                     int getPlanId, int freeSummaryId) {
        this.context = context;
        this.dataModel = dataModel;
        this.baseUrl = baseUrl;
        this.myWishListActivity = myWishListActivity;
        this.getPlanId = getPlanId;
        this.freeSummaryId = freeSummaryId;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wishlist_item_actiivty, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {



        // Declared final so the anonymous listeners created below capture the entry bound at this
        // moment.
        final WishListModel.Datum res = dataModel.get(position);

        // Cover loading is skipped without a context. Any exception from the cover getters or
        // Glide is swallowed, so the rest of the bind still runs.
        if (context != null) {
            try {
                // A missing covers object and a null front-cover path both load the translucent
                // drawable, which is also the placeholder shown while a network cover loads.
                if (res.getBookCovers() != null) {
                    if (res.getBookCovers().getFrontCover() != null) {

                        // The host and path are concatenated as-is, so baseUrl must be a bare host
                        // without a scheme.
                        String imageUrl = "https://" + baseUrl + res.getBookCovers().getFrontCover();
                        //load as normal image
                        Glide.with(context)
                                .load(imageUrl)
                                .placeholder(R.drawable.ic_translucent)
                                .fitCenter()

                                .into(holder.cover_image);
                    } else {
                        //load as normal image
                        Glide.with(context).load(R.drawable.ic_translucent)
                                .placeholder(R.drawable.ic_translucent)
                                .fitCenter()
                                .into(holder.cover_image);
                    }
                } else {
                    //load as normal image
                    Glide.with(context).load(R.drawable.ic_translucent)
                            .placeholder(R.drawable.ic_translucent)
                            .fitCenter()
                            .into(holder.cover_image);
                }
            } catch (Exception e) {

            }
        }
        //set Book Name
        String detailNameNotAvailable = context.getResources().getString(R.string.book_name_not_available);
        if (res.getName() != null) {
            holder.txt_Book_Name.setText(res.getName());
        } else {
            holder.txt_Book_Name.setText(detailNameNotAvailable);
        }

        //set Author Name
        String detailAuthorNotAvailable = context.getResources().getString(R.string.Author_name_not_available);
        // Type 3 entries carry the author as a plain string, while other types carry an Author
        // object whose name is read. Either value goes through UcFirst.ucFirst, and a null source
        // shows the localized not-available text.
        if (res.getBookType() == 3) {
            if (res.getAuthorName() != null)
                holder.txt_Author_Name.setText(UcFirst.ucFirst(res.getAuthorName()));
            else
                holder.txt_Author_Name.setText(detailAuthorNotAvailable);
        } else {
            if (res.getAuthor() != null)
                holder.txt_Author_Name.setText(UcFirst.ucFirst(res.getAuthor().getName()));
            else
                holder.txt_Author_Name.setText(detailAuthorNotAvailable);
        }

        //show the genre icon matching the book type
        if (res.getBookType() == 1) {
            // Type 1 shows img_Genre and type 2 shows img_Genre_short; any other type hides both
            // icons.
            holder.img_Genre.setVisibility(View.VISIBLE);
            holder.img_Genre_short.setVisibility(View.GONE);
        } else if (res.getBookType() == 2) {
            holder.img_Genre_short.setVisibility(View.VISIBLE);
            holder.img_Genre.setVisibility(View.GONE);
        } else {
            holder.img_Genre.setVisibility(View.GONE);
            holder.img_Genre_short.setVisibility(View.GONE);
        }

        //time to read
        if (res.getEstReadTime() != null) {
            // The server's estimate is shown as text unchanged; null falls back to a generic
            // estimated-time string.
            holder.txt_timeToRead.setText(res.getEstReadTime());
        } else {
            holder.txt_timeToRead.setText(context.getResources().getString(R.string.estimated_time));
        }

        //to check book type according to it we will set details for our recycler view

        if (res.getBookType() == 1) {
            // The genre label joins category and genre name with " | ", e.g. "Fiction" and
            // "Mystery" give "Fiction | Mystery". With a category but no genre name, only the
            // category is shown. Without a category, the genre name alone is shown, and the
            // not-available string covers the remaining cases.
            holder.img_Genre.setVisibility(View.VISIBLE);
            holder.img_Genre.setVisibility(View.VISIBLE);

            if (res.getCategory() != null) {
                String category = res.getCategory().getCategory();
                if (res.getGenre() != null && res.getGenre().getName() != null) {
                    holder.txt_Genre_name.setText(category + " | " + res.getGenre().getName());
                } else {
                    holder.txt_Genre_name.setText(category);

                }
            } else if (res.getGenre() != null) {
                if (res.getGenre().getName() != null) {
                    holder.txt_Genre_name.setText(res.getGenre().getName());
                } else {
                    holder.txt_Genre_name.setText("" + context.getResources().getString(R.string.genre_not_available));

                }
            } else {
                holder.txt_Genre_name.setText("" + context.getResources().getString(R.string.genre_not_available));
            }
        } else if (res.getBookType() == 3) {
            // Type 3 follows exactly the same label rules as type 1; other types leave the label
            // untouched.
            holder.img_Genre.setVisibility(View.VISIBLE);
            holder.img_Genre.setVisibility(View.VISIBLE);

            if (res.getCategory() != null) {
                String category = res.getCategory().getCategory();
                if (res.getGenre() != null && res.getGenre().getName() != null) {
                    holder.txt_Genre_name.setText(category + " | " + res.getGenre().getName());
                } else {
                    holder.txt_Genre_name.setText(category);

                }
            } else if (res.getGenre() != null) {
                if (res.getGenre().getName() != null) {
                    holder.txt_Genre_name.setText(res.getGenre().getName());
                } else {
                    holder.txt_Genre_name.setText("" + context.getResources().getString(R.string.genre_not_available));

                }
            } else {
                holder.txt_Genre_name.setText("" + context.getResources().getString(R.string.genre_not_available));
            }
        }

        //set Rating value
        float rating = 0.00f;

        // Only the first total-rating entry is used. Its string is parsed as a float and shown to
        // two decimals in the default locale, e.g. "4.5" becomes "(4.50)". A non-numeric string
        // makes parseFloat throw NumberFormatException, which is not caught here.
        if (res.getTotalRating() != null && res.getTotalRating().size() > 0) {
            rating = Float.parseFloat(res.getTotalRating().get(0).getRating());
            holder.ratingText.setText("(" + String.format("%.2f", rating) + ")");
            holder.lay_ratingValue_section.setVisibility(View.VISIBLE);
        } else {
            holder.lay_ratingValue_section.setVisibility(View.GONE);
        }
        // Set on every bind so a recycled row that had a rating drops back to 0 when this entry
        // has none.
        holder.book_ratingBar.setRating(rating);

        // Called for every touch event the bar receives, and each call starts BookRatingActivity
        // with this book id. Returning false leaves the event for the RatingBar's own handling.
        holder.book_ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Intent intent = new Intent(context, BookRatingActivity.class);
                intent.putExtra("BOOK_ID", res.getId());
                context.startActivity(intent);

                return false;
            }
        });
        // With purchase type 1, a non-null purchase status hides the price and relabels the
        // details button as read-now. Otherwise the price button shows the price. For other
        // purchase types only type 3 rows change: subscribers and the free summary get
        // view-details with no price button, and everyone else also sees the subscribe button.
        if (res.getPurchaseType() == 1) {
            if (res.getPurchasestatus()!=null)

            {
                holder.btn_Price.setVisibility(View.GONE);
                holder.btn_ViewDetails.setText(context.getResources().getString(R.string.read_now));

            } else {
                holder.btn_Price.setVisibility(View.VISIBLE);
                // The label is the currency string, a space, then the price, e.g. price 199 gives
                // the currency text followed by " 199".
                holder.btn_Price.setText(context.getResources().getString(R.string.text_rs) + " " + res.getPrice());
            }
        } else {
            if (res.getBookType() == 3) {
                // Constants.isSubscribed is a static flag read at bind time, so a change in
                // subscription state shows only after the row is bound again.
                if (Constants.isSubscribed) {
                    holder.btn_Price.setVisibility(View.GONE);
                    holder.btn_ViewDetails.setText(context.getResources().getString(R.string.view_details));
                } else {
                    if (freeSummaryId == res.getId()) {
                        holder.btn_Price.setVisibility(View.GONE);
                        holder.btn_ViewDetails.setText(context.getResources().getString(R.string.view_details));

                    } else {
                        holder.btn_Price.setVisibility(View.VISIBLE);
                        holder.btn_Price.setText(context.getResources().getString(R.string.subscribe));
                        holder.btn_ViewDetails.setText(context.getResources().getString(R.string.view_details));

                    }
                }

            }
        }
        // The action is chosen by comparing the button's current text with localized strings, so
        // the labels set during bind decide what a click does. Any unmatched text, such as a
        // price, starts payment.
        holder.btn_Price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Button button = (Button) view;
                String text = button.getText().toString();
                if (text.equals(context.getResources().getString(R.string.plus_library)) ||
                        text.equals(context.getResources().getString(R.string.in_library))) {
                    // library labels: nothing to do
                } else if (text.equals(context.getResources().getString(R.string.text_subscribe))) {
                    Intent intent = new Intent(context, SubscriptionPlanActivity.class);
                    intent.putExtra("BOOK_ID", res.getId());
                    context.startActivity(intent);
                } else if (text.equals(context.getResources().getString(R.string.read_now))) {
                    Intent intent = new Intent(context, BookInfoSectionsActivity.class);
                    intent.putExtra("BOOK_ID", res.getId());
                    intent.putExtra("Free", "NotFreePick");
                    intent.putExtra(Constants.BOOK_TYPE, res.getBookType());
                    context.startActivity(intent);
                } else {
                    // Posted on each payment attempt: after 10000 ms it hides the button's
                    // progress indicator if that indicator is still showing.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (holder.btn_Price.isInProgress())
                                holder.btn_Price.hideProgressInButton();
                        }
                    }, 10000);
                    // Payment starts only when no progress is showing and the device is online.
                    // Either condition failing shows the connect-to-internet toast.
                    if (!holder.btn_Price.isInProgress() && Internet.isConnectedToInternet()) {
                        // The activity is cast to RefreshWishList and given the entry and baseUrl
                        // for the purchase.
                        refreshWishList = (RefreshWishList) myWishListActivity;
                        refreshWishList.openRazorPay(res, baseUrl);
                    } else
                        CustomToast.toastFragment(context.getResources().getString(R.string.please_connect_the_internet), context);
                }

            }
        });

        // Types 1 and 2 hand the click to the activity with the id, entry, bound position, remove
        // icon, price button, shared list and current page; type 2 also requires a non-null id.
        // Type 3 opens BookInfoSectionsActivity directly with the id, the type and the NotFreePick
        // marker. Any other type does nothing.
        holder.btn_ViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    if (res.getBookType() == 1) {
                        refreshWishList = myWishListActivity;
                        refreshWishList.getClickedPosition(res.getId(), res, position, holder.img_removeWishList, holder.btn_Price, dataModel, res.getCurrentPage());
                    } else if (res.getBookType() == 2) {

                        if (res.getId() != null) {
                            refreshWishList = myWishListActivity;
                            refreshWishList.getClickedPosition(res.getId(), res, position, holder.img_removeWishList, holder.btn_Price, dataModel, res.getCurrentPage());
                        }
                    } else if (res.getBookType() == 3) {
                        Intent intent = new Intent(context, BookInfoSectionsActivity.class);
                        intent.putExtra("BOOK_ID", res.getId());
                        intent.putExtra(Constants.BOOK_TYPE, res.getBookType());
                        intent.putExtra("Free", "NotFreePick");
                        context.startActivity(intent);
                    }

                }
            }
        });

        // A tap anywhere on the card follows the same branches as the details button.
        holder.mainLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    if (res.getBookType() == 1) {
                        refreshWishList = myWishListActivity;
                        refreshWishList.getClickedPosition(res.getId(), res, position, holder.img_removeWishList, holder.btn_Price, dataModel, res.getCurrentPage());
                    } else if (res.getBookType() == 2) {

                        if (res.getId() != null) {
                            refreshWishList = myWishListActivity;
                            refreshWishList.getClickedPosition(res.getId(), res, position, holder.img_removeWishList, holder.btn_Price, dataModel, res.getCurrentPage());
                        }
                    } else if (res.getBookType() == 3) {
                        Intent intent = new Intent(context, BookInfoSectionsActivity.class);
                        intent.putExtra("BOOK_ID", res.getId());
                        intent.putExtra(Constants.BOOK_TYPE, res.getBookType());
                        intent.putExtra("Free", "NotFreePick");
                        context.startActivity(intent);
                    }

                }
            }
        });
        // Removal is delegated to the activity with the id, bound position, shared list and name;
        // the adapter itself never edits dataModel.
        holder.img_removeWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshWishList = myWishListActivity;
                refreshWishList.deleteWishListBook(res.getId(), position, dataModel, res.getName());
            }
        });
    }


    @Override
    public int getItemCount() {
        // Row count is the live size of the shared list, so whoever changes that list has to
        // notify this adapter.
        return dataModel.size();
    }

    /**
     * Looks up every card view once per holder, so later binds only set values and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover_image;
        public ImageView img_removeWishList;
        public CardView mainLay;
        public ImageView img_Genre, img_Genre_short;
        public ButtonWithProgress btn_ViewDetails;
        TextViewWithFont txt_Book_Name;
        TextViewWithFont txt_Author_Name;
        TextViewWithFont ratingText, txt_timeToRead, txt_Genre_name, txt_Genre_name_two;
        public RatingBar book_ratingBar;
        public RelativeLayout lay_ratingValue_section;

        /**
         * Price-button clicks cast the clicked view to Button, so ButtonWithProgress has to be a
         * Button subclass.
         */
        public ButtonWithProgress btn_Price;


        public MyViewHolder(View view) {
            super(view);
            cover_image = view.findViewById(R.id.book_image);
            img_removeWishList = view.findViewById(R.id.img_removeWishList);
            mainLay = view.findViewById(R.id.mainLay);
            img_Genre = view.findViewById(R.id.img_Genre);
            img_Genre_short = view.findViewById(R.id.img_Genre_short);
            btn_ViewDetails = view.findViewById(R.id.btn_ViewDetails);
            txt_Book_Name = view.findViewById(R.id.txt_Book_Name);
            txt_Author_Name = view.findViewById(R.id.txt_Author_Name);
            ratingText = view.findViewById(R.id.ratingText);
            txt_timeToRead = view.findViewById(R.id.txt_timeToRead);
            txt_Genre_name = view.findViewById(R.id.txt_Genre_name);
            txt_Genre_name_two = view.findViewById(R.id.txt_Genre_name_two);
            book_ratingBar = view.findViewById(R.id.book_ratingBar);
            lay_ratingValue_section = view.findViewById(R.id.lay_ratingValue_section);
            btn_Price = view.findViewById(R.id.btn_Price);
        }
    }

    /**
     * MyWishListActivity implements this. getClickedPosition receives type 1 and 2 opens,
     * deleteWishListBook receives removals, and openRazorPay is called from the price button with
     * the entry and baseUrl.
     */
    public interface RefreshWishList {
        void getClickedPosition(Integer bookId, WishListModel.Datum res, int position,
                                ImageView imgRemoveWishList,
                                ButtonWithProgress btnPrice,
                                List<WishListModel.Datum> dataModel, Integer currentPage);

        void deleteWishListBook(Integer bookId, int position,
                                List<WishListModel.Datum> dataModel, String bookName);

        void openRazorPay(WishListModel.Datum dataList, String baseUrl);
    }
}
