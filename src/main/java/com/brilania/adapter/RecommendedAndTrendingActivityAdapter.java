/*
 * Binds a list of book records into cards in a RecyclerView, filling cover, title, author, genre,
 * reading time and rating, and choosing which heart, price and details controls show for each book
 * type. Most user actions are passed to the hosting RecommendedAndTrendingActivity through the
 * WishListRefresh interface, along with the row's views and the shared list so the activity can
 * update both. The rest start BookInfoSectionsActivity, BookRatingActivity or
 * SubscriptionPlanActivity directly. The price button's action is chosen at click time by reading
 * back the label that binding or the activity last wrote on it.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.model.RecommendedBookModel.Datum;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.home.RecommendedAndTrendingActivity;
import com.brilania.ui.rating.BookRatingActivity;
import com.brilania.ui.socialfeatures.SubscriptionPlanActivity;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.Internet;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.UcFirst;

import java.util.List;

public class RecommendedAndTrendingActivityAdapter extends RecyclerView.Adapter<RecommendedAndTrendingActivityAdapter.MyViewHolder> {

    private static final String TAG = RecommendedAndTrendingActivityAdapter.class.getSimpleName();
    /**
     * Context used for Glide loads, string resources and starting activities.
     */
    Context activity;
    /**
     * The same list reference is passed to every callback, so changes the activity makes to it are
     * seen by getItemCount and by later binds.
     */
    List<Datum> dataModel;
    String baseUrl;
    int getPlanId = 0;
    /**
     * Id of the one book of type 3 whose card hides the price button for a non-subscribed user;
     * the default of -1 matches no book unless an id is -1.
     */
    int freeSummaryId = -1;
    /**
     * Reassigned to the host activity right before each callback, so it is never read before a
     * click has set it.
     */
    WishListRefresh WishListRefresh;
    /**
     * Must implement WishListRefresh, since it is assigned to that field before every callback.
     */
    RecommendedAndTrendingActivity recommendedAndTrendingActivity;

    /**
     * Stores the given references as they are; the list is not copied, so the caller and this
     * adapter share it.
     */
    public RecommendedAndTrendingActivityAdapter(Context mContext, List<Datum> data, String baseUrl, RecommendedAndTrendingActivity recommendedAndTrendingActivity, int getPlanId, int freeSummaryId) {
        this.activity = mContext;
        this.dataModel = data;
        this.baseUrl = baseUrl;
        this.recommendedAndTrendingActivity = recommendedAndTrendingActivity;
        this.getPlanId = getPlanId;
        this.freeSummaryId = freeSummaryId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recentlyadded_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        setRecommendedAndTrendingActivityView(holder, position);
    }

    @Override
    public int getItemCount() {
        // Counts the shared list at call time, so it must not be null.
        return dataModel.size();
    }

    /**
     * Fills every view of one row from the record at position, then installs listeners that
     * capture res, position and holder for this bind.
     */
    private void setRecommendedAndTrendingActivityView(MyViewHolder holder, int position) {
        final Datum res = dataModel.get(position);

        // With recycling off, each holder shows only one book. Several branches below only hide or
        // only show a view and never reset it, such as the rating section or img_Genre, so a
        // reused holder could otherwise keep visibility from another book.
        holder.setIsRecyclable(false);

        if (activity != null) {
            try {
                // A cover is loaded only when the nested front cover path is non-null and
                // non-empty. Otherwise the placeholder drawable itself is loaded, so the card
                // never shows an earlier image.
                if (res.getBookCovers() != null && res.getBookCovers().getFrontCover() != null && !res.getBookCovers().getFrontCover().isEmpty()) {
                    String imageUrl = "https://" + baseUrl + res.getBookCovers().getFrontCover();
                    Glide.with(activity).load(imageUrl)
                            .placeholder(R.drawable.ic_translucent)
                            .centerCrop()
                            .into(holder.iv_popular_books);
                } else {
                    Glide.with(activity).load(R.drawable.ic_translucent)
                            .placeholder(R.drawable.ic_translucent)
                            .centerCrop()
                            .into(holder.iv_popular_books);
                }

            } catch (Exception e) {

            }
        }

        // Fallback title used when the record has no name.
        String bookNameNotAvailable = activity.getResources().getString(R.string.book_name_not_available);
        if (res.getName() != null) {
            holder.txt_Book_Name.setText(res.getName());
        } else {
            holder.txt_Book_Name.setText(bookNameNotAvailable);
        }

        String authorNameNotAvailable = activity.getResources().getString(R.string.Author_name_not_available);
        // Book type 3 takes the author from the flat author name string, while other types read
        // the nested author object's name; both are passed through UcFirst.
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
        // A card tap on types 1 and 2 goes to the activity's getClickedPosition with this row's
        // heart and price views. Type 3 logs an event and opens BookInfoSectionsActivity with the
        // id, the type and "NotFreePick". Any other type does nothing.
        holder.mainLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    if (res.getBookType() == 1) {
                        WishListRefresh = recommendedAndTrendingActivity;
                        WishListRefresh.getClickedPosition(res, position, holder.img_Like, holder.btn_Price, dataModel);

                    } else if (res.getBookType() == 2) {
                        WishListRefresh = recommendedAndTrendingActivity;
                        WishListRefresh.getClickedPosition(res, position, holder.img_Like, holder.btn_Price, dataModel);

                    } else if (res.getBookType() == 3) {
                        AppsFlyerCustom.customLogEventFragment(activity, "Book Image", "Summaries Read more button clicked");
                        Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                        intent.putExtra("BOOK_ID", res.getId());
                        intent.putExtra(Constants.BOOK_TYPE, res.getBookType());
                        intent.putExtra("Free", "NotFreePick");
                        activity.startActivity(intent);
                    }
                }
            }
        });
        // Routes like the card tap, with two differences: type 2 logs an event first and forwards
        // only when the id is non-null, and type 1 logs nothing.
        holder.btn_ViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    if (res.getBookType() == 1) {
                        WishListRefresh = recommendedAndTrendingActivity;
                        WishListRefresh.getClickedPosition(res, position, holder.img_Like, holder.btn_Price, dataModel);
                    } else if (res.getBookType() == 2) {
                        AppsFlyerCustom.customLogEventFragment(activity, "Read more", "Shorts Detail opened");
                        if (res.getId() != null) {
                            WishListRefresh = recommendedAndTrendingActivity;
                            WishListRefresh.getClickedPosition(res, position, holder.img_Like, holder.btn_Price, dataModel);
                        }
                    } else if (res.getBookType() == 3) {
                        AppsFlyerCustom.customLogEventFragment(activity, "Read more", "Summaries Read more button clicked");
                        Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                        intent.putExtra("BOOK_ID", res.getId());
                        intent.putExtra(Constants.BOOK_TYPE, res.getBookType());
                        intent.putExtra("Free", "NotFreePick");
                        activity.startActivity(intent);
                    }
                }
            }
        });

        // The heart's checked state mirrors the record's wishlist flag at bind time.
        if (res.getInWishlist()) {
            holder.img_Like.setChecked(true);
        } else {
            holder.img_Like.setChecked(false);
        }
        // The branch reads the record's flag at click time, not the checkbox state, so a second
        // tap goes the other way only after the model's flag has changed.
        holder.img_Like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res.getInWishlist()) {
                    WishListRefresh = recommendedAndTrendingActivity;
                    WishListRefresh.removeApiForWishList(res.getId(), holder.img_Like, res.getName(), dataModel);
                } else {
                    if (res.getBookType() == 3) {
                        AppsFlyerCustom.customLogEventFragment(activity, "Heart", "Summaries added to wishlist clicked");
                    }
                    WishListRefresh = recommendedAndTrendingActivity;
                    WishListRefresh.callApiForWishList(res.getId(), holder.img_Like, res.getName(), dataModel);
                }


            }
        });

        // Types 1 and 3 show img_Genre and build "category | genre", e.g. "Fiction | Mystery".
        // They fall back to the category alone, the genre alone, or the not-available text. Type 2
        // shows img_Genre_short with the short type label instead.
        if (res.getBookType() == 1) {
            holder.img_Genre.setVisibility(View.VISIBLE);
            if (res.getCategory() != null) {
                String text = res.getCategory().getCategory();
                if (res.getGenre() != null && res.getGenre().getName() != null) {
                    holder.txt_Genre_name.setText(text + " | " + res.getGenre().getName());
                } else {
                    holder.txt_Genre_name.setText(text);
                }
            } else if (res.getGenre() != null && res.getGenre().getName() != null) {
                holder.txt_Genre_name.setText(res.getGenre().getName());
            } else {
                holder.txt_Genre_name.setText("" + activity.getResources().getString(R.string.genre_not_available));
            }
        } else if (res.getBookType() == 2) {
            holder.img_Genre_short.setVisibility(View.VISIBLE);
            if (res.getShortType() != null) {
                holder.txt_Genre_name.setText("" + res.getShortType().getShortType());
            } else {
                holder.txt_Genre_name.setText(activity.getResources().getString(R.string.short_not_available));
            }
        } else if (res.getBookType() == 3) {
            holder.img_Genre.setVisibility(View.VISIBLE);
            if (res.getCategory() != null) {
                String text = res.getCategory().getCategory();
                if (res.getGenre() != null && res.getGenre().getName() != null) {
                    holder.txt_Genre_name.setText(text + " | " + res.getGenre().getName());
                } else {
                    holder.txt_Genre_name.setText(text);
                }
            } else if (res.getGenre() != null && res.getGenre().getName() != null) {
                holder.txt_Genre_name.setText(res.getGenre().getName());
            } else {
                holder.txt_Genre_name.setText("" + activity.getResources().getString(R.string.genre_not_available));
            }
        }

        // Shows the server's estimated read time string as it is, or the resource placeholder when
        // it is null.
        if (res.getEstReadTime() != null) {
            holder.txt_timeToRead.setText(res.getEstReadTime());
        } else {
            holder.txt_timeToRead.setText(activity.getResources().getString(R.string.estimated_time));
        }

        // Only the first entry of the total rating list is used. Its string is parsed to a float
        // and shown with two decimals, e.g. "4.5" shows "(4.50)". A string that is not a number
        // throws NumberFormatException here, which nothing catches. With no entries the bar stays
        // at 0 and the value section is hidden.
        float rating = 0.0f;
        if (res.getTotalRating() != null && res.getTotalRating().size() > 0) {
            rating = Float.parseFloat(res.getTotalRating().get(0).getRating());
            holder.ratingText.setText("(" + String.format("%.2f", rating) + ")");
        } else {
            holder.lay_ratingValue_section.setVisibility(View.GONE);
        }

        holder.book_ratingBar.setRating(rating);
        // Runs on every touch event the bar receives, not only on a completed click. It returns
        // false so the RatingBar still processes the event.
        holder.book_ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(activity, BookRatingActivity.class);
                intent.putExtra("BOOK_ID", res.getId());
                activity.startActivity(intent);
                return false;
            }
        });

        // Type 1 hides the heart and price and shows "view details" when purchasestatus is
        // non-null or purchased is true; otherwise it shows the heart and a price label of the
        // currency resource, a space and the price. Type 2 always hides the heart, and its price
        // reads in_library when purchased or plus_library otherwise.
        if (res.getBookType() == 1) {
            if (res.getPurchasestatus() != null) {
                holder.img_Like.setVisibility(View.GONE);
                holder.btn_Price.setVisibility(View.GONE);
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));

            } else {
                if (res.getPurchased() != null && res.getPurchased()) {
                    holder.img_Like.setVisibility(View.GONE);
                    holder.btn_Price.setVisibility(View.GONE);
                    holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
                } else {
                    holder.img_Like.setVisibility(View.VISIBLE);
                    holder.btn_Price.setText(activity.getResources().getString(R.string.text_rs) + " " + res.getPrice());
                }
            }
        } else if (res.getBookType() == 2) {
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
            // The static subscription flag is read at bind time, so rows already bound keep their
            // layout until they are bound again.
            if (Constants.isSubscribed) {
                holder.img_Like.setVisibility(View.GONE);
                holder.btn_Price.setVisibility(View.GONE);
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            } else {
                // For a non-subscribed user, the free book shows only the details button, and
                // every other type 3 book shows a subscribe price label.
                if (freeSummaryId == res.getId()) {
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

        // Dispatches on the button's current label, compared with string resources: plus_library
        // adds to the library, in_library removes from it, text_subscribe opens
        // SubscriptionPlanActivity, and read_now opens BookInfoSectionsActivity. Any other label,
        // including the type 1 price text, takes the payment path. These resource strings
        // therefore have to stay distinct from each other and from price labels.
        holder.btn_Price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the label from the clicked view; the activity may have changed it since
                // binding.
                String s = ((Button) v).getText().toString();
                if (s.equals(activity.getResources().getString(R.string.plus_library))) {
                    AppsFlyerCustom.customLogEventFragment(activity, "+ Library", "Shorts added to Library");
                    WishListRefresh = recommendedAndTrendingActivity;
                    WishListRefresh.addToMyLibrary(res.getId(), holder.btn_Price, res.getName(), position, dataModel);
                } else if (s.equals(activity.getResources().getString(R.string.in_library))) {
                    AppsFlyerCustom.customLogEventFragment(activity, "Saved", "Shorts removed from Library");
                    WishListRefresh = recommendedAndTrendingActivity;
                    WishListRefresh.RemoveToMyLibrary(res.getId(), holder.btn_Price, res.getName(), position, dataModel);
                } else if (s.equals(activity.getResources().getString(R.string.text_subscribe))) {
                    AppsFlyerCustom.customLogEventFragment(activity, "Subscribe For Unlimited Access", "Subscribe button clicked");
                    Intent intent = new Intent(activity, SubscriptionPlanActivity.class);
                    intent.putExtra("BOOK_ID", res.getId());
                    activity.startActivity(intent);
                } else if (s.equals(activity.getResources().getString(R.string.read_now))) {
                    Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                    intent.putExtra("BOOK_ID", res.getId());
                    intent.putExtra("Free", "NotFreePick");
                    intent.putExtra(Constants.BOOK_TYPE, res.getBookType());
                    activity.startActivity(intent);
                } else {

                    // Clear a progress state that is still showing after 10 seconds
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A Handler built without a Looper uses the looper of the thread that
                            // creates it, here the UI thread that delivered the click, so this
                            // check runs on the UI thread. A timer is scheduled on every
                            // payment-path click, even when the call below is skipped.
                            if (holder.btn_Price.isInProgress()) {
                                holder.btn_Price.hideProgressInButton();
                            }
                        }
                    }, 10000);


                    // Payment opens only when the button is not already showing progress and the
                    // device is online, so repeated taps during progress are ignored. When
                    // offline, a toast is shown. When online but still in progress, only the timer
                    // above runs.
                    if (!holder.btn_Price.isInProgress() && Internet.isConnectedToInternet()) {
                        WishListRefresh = recommendedAndTrendingActivity;
                        // Passes baseUrl and this row's heart and price views so the activity can
                        // show progress and update the row after payment.
                        WishListRefresh.openRazorPay(res, baseUrl, res.getId(), holder.img_Like, holder.btn_Price, position);
                    } else if (!Internet.isConnectedToInternet()) {
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_connect_the_internet), activity);

                    }
                }
            }
        });
    }

    /**
     * Caches the views of one inflated row so binding does not look them up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_popular_books;
        public ImageView img_Genre_short, img_Genre;
        public AppCompatCheckBox img_Like;
        public CardView mainLay;
        TextViewWithFont txt_Book_Name, txt_Author_Name, ratingText, txt_timeToRead, txt_Genre_name, txt_Genre_name_two;
        public ButtonWithProgress btn_ViewDetails, btn_Price;
        public RatingBar book_ratingBar;
        public RelativeLayout lay_ratingValue_section;


        public MyViewHolder(View view) {
            super(view);
            iv_popular_books = (ImageView) view.findViewById(R.id.iv_popular_books);
            img_Genre = (ImageView) view.findViewById(R.id.img_Genre);
            img_Genre_short = (ImageView) view.findViewById(R.id.img_Genre_short);
            img_Like = (AppCompatCheckBox) view.findViewById(R.id.img_Like);
            // Set in code as well as in each Glide request, so the fallback drawable and loaded
            // covers crop the same way.
            iv_popular_books.setScaleType(ImageView.ScaleType.CENTER_CROP);

            mainLay = (CardView) view.findViewById(R.id.mainLay);
            txt_Book_Name = (TextViewWithFont) view.findViewById(R.id.txt_Book_Name);
            txt_Author_Name = (TextViewWithFont) view.findViewById(R.id.txt_Author_Name);
            ratingText = (TextViewWithFont) view.findViewById(R.id.ratingText);
            txt_timeToRead = (TextViewWithFont) view.findViewById(R.id.txt_timeToRead);
            txt_Genre_name = (TextViewWithFont) view.findViewById(R.id.txt_Genre_name);
            txt_Genre_name_two = (TextViewWithFont) view.findViewById(R.id.txt_Genre_name_two);
            btn_ViewDetails = (ButtonWithProgress) view.findViewById(R.id.btn_ViewDetails);
            btn_Price = (ButtonWithProgress) view.findViewById(R.id.btn_Price);
            book_ratingBar = (RatingBar) view.findViewById(R.id.book_ratingBar);
            // No cast is needed because the generic findViewById infers RelativeLayout.
            lay_ratingValue_section = view.findViewById(R.id.lay_ratingValue_section);
        }
    }

    /**
     * Contract the host activity implements. Each method receives the row's own views and usually
     * the shared list, so the activity can change the row and the data directly without notifying
     * this adapter.
     */
    public interface WishListRefresh {
        void getClickedPosition(Datum wishlistModel, int position, AppCompatCheckBox img_Like, ButtonWithProgress btn_Price, List<Datum> dataModel);

        void removeApiForWishList(Integer id, AppCompatCheckBox img_Like, String name, List<Datum> dataModel);

        void callApiForWishList(Integer id, AppCompatCheckBox img_Like, String name, List<Datum> dataModel);

        void RemoveToMyLibrary(Integer id, ButtonWithProgress btn_price, String name, int position, List<Datum> dataModel);

        void addToMyLibrary(Integer id, ButtonWithProgress btn_price, String name, int position, List<Datum> dataModel);

        void openRazorPay(Datum wishlistModel, String baseUrl, int id, AppCompatCheckBox img_Like, ButtonWithProgress btn_Price, int position);
    }

}
