/*
 * Binds a list of book records to cards in a RecyclerView, filling each card's cover, title,
 * author, genre or short-type label, read time, rating, wish-list heart and price button from one
 * Datum. A layout is inflated once per holder, and onBindViewHolder sets the card's views and
 * attaches new click listeners on each bind, so a recycled card does not keep an earlier book's
 * handlers. Taps either start an activity directly from the stored Activity or call back into the
 * CategoriesListActivity through GenreWishListRefresh. Those callbacks receive the same dataModel
 * list this adapter reads. The book type value of 1, 2 or 3 picks which labels, icons and buttons
 * are shown and where taps lead.
 */
package com.brilania.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brilania.R;
import com.brilania.model.CategoriesListModel.Datum;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.rating.BookRatingActivity;
import com.brilania.ui.socialfeatures.SubscriptionPlanActivity;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.Internet;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.UcFirst;

import java.util.List;

public class CategoriesListActivityAdapter extends RecyclerView.Adapter<CategoriesListActivityAdapter.MyViewHolder> {
    private static final String TAG = CategoriesListActivityAdapter.class.getSimpleName();
    public String coverUrl;
    /**
     * Not set by the constructor; each click handler assigns it from categoriesListActivity just
     * before calling it, so it is never read while still null.
     */
    GenreWishListRefresh genreWishListRefresh;
    Activity activity;
    CategoriesListActivity categoriesListActivity;
    /**
     * Id of the one type-3 book shown without a subscription; a type-3 card whose id equals it
     * gets no Subscribe button. The -1 initializer is always replaced by the constructor argument.
     */
    int freeSummaryId=-1;
    /**
     * The same list reference is passed to every callback, so the host works on the entries this
     * adapter reads.
     */
    private List<Datum> dataModel;

    /**
     * Only stores references; no view is touched until RecyclerView asks for holders.
     */
    public CategoriesListActivityAdapter(Activity activity, List<Datum> dataModel, String coverUrl, CategoriesListActivity categoriesListActivity,int freeSummaryId) {
        this.activity = activity;
        this.dataModel = dataModel;
        this.coverUrl = coverUrl;
        this.categoriesListActivity = categoriesListActivity;
        this.freeSummaryId=freeSummaryId;
    }

    /**
     * Callbacks the host activity implements. The click handlers call them on
     * categoriesListActivity, whose declared type CategoriesListActivity implements this interface.
     */
    public interface GenreWishListRefresh {
        /**
         * Called from the heart's click handler when getInWishlist() is false;
         * removeApiForWishList below is called when it is true.
         */
        void callApiForWishList(Integer id, AppCompatCheckBox img_Like, String name, List<Datum> dataModel);

        void removeApiForWishList(Integer id, AppCompatCheckBox img_Like, String name, List<Datum> dataModel);

        /**
         * Called from the price button for books whose type is not 3, and only when the button is
         * not in progress and Internet reports a connection.
         */
        void openRazorPay(Datum res, String coverUrl);

        /**
         * Called by the cover, View Details and card taps for books of a type other than 3, with
         * the position captured at bind time and that card's heart and price views.
         */
        void getClickedPositionGenre(Integer id, Datum res, int position, AppCompatCheckBox imgLike, ButtonWithProgress button,List<Datum>dataModel);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recentlyadded_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // res and position are final so the anonymous listeners below capture this bind's book; a
        // later rebind installs new listeners with its own values.
        final Datum res = dataModel.get(position);
        if (res.getBookCovers() != null && res.getBookCovers().getFrontCover() != null) {
            // No separator is inserted between coverUrl and the front-cover path, so any slash
            // between them must come from one of the two values.
            String coverImageUrl = "https://" + coverUrl + res.getBookCovers().getFrontCover();
            Picasso.with(activity).load(coverImageUrl).placeholder(R.drawable.ic_translucent).into(holder.cover_image);
        } else {
            // Loading the placeholder when no cover exists replaces any image a recycled holder
            // still shows.
            Picasso.with(activity).load(R.drawable.ic_translucent).into(holder.cover_image);
        }
        holder.cover_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types other than 3 go to the host callback; type 3 opens the sections screen
                // directly with the "NotFreePick" marker.
                if (res.getBookType() != 3) {
                    genreWishListRefresh = categoriesListActivity;
                    genreWishListRefresh.getClickedPositionGenre(res.getId(), res, position, holder.img_Like, holder.btn_Price,dataModel);
                } else {
                    // subscription section One Summary is free..
                    Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                    intent.putExtra("BOOK_ID", res.getId());
                    intent.putExtra(Constants.BOOK_TYPE, res.getBookType());
                    intent.putExtra("Free", "NotFreePick");

                    activity.startActivity(intent);
                }

            }
        });
        String bookNameNotAvailable = activity.getResources().getString(R.string.book_name_not_available);
        if (res.getName() != null) {
            holder.txt_Book_Name.setText(res.getName());
        } else {
            holder.txt_Book_Name.setText(bookNameNotAvailable);
        }

        String authorNameNotAvailable = activity.getResources().getString(R.string.Author_name_not_available);
        // Type 3 books carry the author as a plain name string; other types carry an author object
        // whose name is passed through UcFirst.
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

        holder.btn_ViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same routing as the cover tap, so the button and the cover act alike.
                if (res.getBookType() != 3) {
                    genreWishListRefresh = categoriesListActivity;
                    genreWishListRefresh.getClickedPositionGenre(res.getId(), res, position, holder.img_Like, holder.btn_Price,dataModel);
                } else {
                    // subscription section One Summary is free..
                    Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                    intent.putExtra("BOOK_ID", res.getId());
                    intent.putExtra(Constants.BOOK_TYPE, res.getBookType());
                    intent.putExtra("Free", "NotFreePick");
                    activity.startActivity(intent);

                }
            }
        });

        //book full information
        holder.mainLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same routing again for a tap anywhere on the card.
                if (res.getBookType() != 3) {
                    genreWishListRefresh = categoriesListActivity;
                    genreWishListRefresh.getClickedPositionGenre(res.getId(), res, position, holder.img_Like, holder.btn_Price,dataModel);
                } else {
                    // subscription section One Summary is free..
                    Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                    intent.putExtra("BOOK_ID", res.getId());
                    intent.putExtra(Constants.BOOK_TYPE, res.getBookType());
                    intent.putExtra("Free", "NotFreePick");
                    activity.startActivity(intent);

                }
            }
        });

        // Set both ways because the holder may be recycled from a book with the other wish-list
        // state.
        if (res.getInWishlist()) {
            holder.img_Like.setChecked(true);
        } else {
            holder.img_Like.setChecked(false);
        }

        //Wish List Update Section..
        holder.img_Like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read from res at click time, not from the checkbox, which
                // CompoundButton has already toggled before onClick runs.
                if (res.getInWishlist()) {
                    genreWishListRefresh = categoriesListActivity;
                    genreWishListRefresh.removeApiForWishList(res.getId(), holder.img_Like, res.getName(), dataModel);
                } else {
                    genreWishListRefresh = categoriesListActivity;
                    genreWishListRefresh.callApiForWishList(res.getId(), holder.img_Like, res.getName(), dataModel);
                }
            }
        });

        if (res.getEstReadTime() != null) {
            holder.txt_timeToRead.setText(res.getEstReadTime());
        } else {
            holder.txt_timeToRead.setText(activity.getResources().getString(R.string.estimated_time));
        }

        /*get Category*/
        if (res.getBookType() == 1) {
            holder.img_Genre.setVisibility(View.VISIBLE);
            holder.img_Genre_short.setVisibility(View.GONE);
            if (res.getCategory() != null) {
                String category = res.getCategory().getCategory();
                if (res.getGenre() != null && res.getGenre().getName() != null) {
                    holder.txt_Genre_name.setText(category + " | " + res.getGenre().getName());
                } else {
                    holder.txt_Genre_name.setText(category);
                }
            } else if (res.getGenre() != null && res.getGenre().getName() != null) {
                holder.txt_Genre_name.setText(res.getGenre().getName());
            } else {
                holder.txt_Genre_name.setText(activity.getResources().getString(R.string.genre_not_available) + "");
            }
        } else if (res.getBookType() == 2) {
            holder.img_Genre_short.setVisibility(View.VISIBLE);
            holder.img_Genre.setVisibility(View.GONE);
            if (res.getShortType() != null) {
                holder.txt_Genre_name.setText("" + res.getShortType().getShortType());
            } else {
                holder.txt_Genre_name.setText(activity.getResources().getString(R.string.short_not_available));
            }
        } else if (res.getBookType() == 3) {
            holder.img_Genre.setVisibility(View.VISIBLE);
            holder.img_Genre_short.setVisibility(View.GONE);
            if (res.getCategory() != null) {
                String category = res.getCategory().getCategory();
                if (res.getGenre() != null && res.getGenre().getName() != null) {
                    holder.txt_Genre_name.setText(category + " | " + res.getGenre().getName());
                } else {
                    holder.txt_Genre_name.setText(category);
                }
            } else if (res.getGenre() != null && res.getGenre().getName() != null) {
                holder.txt_Genre_name.setText(res.getGenre().getName());
            } else {
                holder.txt_Genre_name.setText(activity.getResources().getString(R.string.genre_not_available) + "");
            }
        }
        // Starts at 0 so a book without ratings clears any stars a recycled holder showed.
        float rating = 0.0f;

        if (res.getTotalRating() != null && res.getTotalRating().size() > 0) {
            holder.lay_ratingValue_section.setVisibility(View.VISIBLE);
            // Only the first entry is used, and its rating must be a numeric string because
            // Float.parseFloat throws otherwise. Example: "4.5" sets the bar to 4.5 and the text
            // to "(4.50)".
            rating = Float.parseFloat(res.getTotalRating().get(0).getRating());
            holder.ratingText.setText("(" + String.format("%.2f", rating) + ")");
        } else {
            holder.lay_ratingValue_section.setVisibility(View.GONE);
        }
        holder.book_ratingBar.setRating(rating);

        holder.book_ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(activity, BookRatingActivity.class);
                intent.putExtra("BOOK_ID", res.getId());
                activity.startActivity(intent);
                // Returning false leaves the event unconsumed, so the RatingBar's own touch
                // handling still runs.
                return false;
            }
        });

// Buy Now..
        holder.btn_Price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Handler uses the looper of the thread running the click; 10000 ms after each
                // click it hides the button's progress if it is still shown.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {@Override
                public void run() {
                    if (holder.btn_Price.isInProgress()) {
                        holder.btn_Price.hideProgressInButton();
                    }
                }
                }, 10000L);
                if (res.getBookType() == 3) {
                    // subscription section
                    Intent intent = new Intent(activity, SubscriptionPlanActivity.class);
                    intent.putExtra("BOOK_ID", res.getId());
                    activity.startActivity(intent);
                } else if (!holder.btn_Price.isInProgress() && Internet.isConnectedToInternet()) {
                    genreWishListRefresh = (GenreWishListRefresh) categoriesListActivity;
                    genreWishListRefresh.openRazorPay(res, coverUrl);
                } else {
                    CustomToast.toastFragment(activity.getResources().getString(R.string.please_connect_the_internet), activity);
                }
            }
        });

        // Visibility and text are set on every bind because they persist in recycled holders. For
        // type 1, a non-null purchase status or purchased == true counts as owned and hides the
        // heart and price.
        if (res.getBookType() == 1) {
            if (res.getPurchasestatus() != null) {
                holder.img_Like.setVisibility(View.GONE);
                holder.btn_Price.setVisibility(View.GONE);
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            } else {
                // The null check comes first, so unboxing never sees null, and a null flag falls
                // to the price branch.
                if (res.getPurchased() != null && res.getPurchased() == true) {
                    holder.img_Like.setVisibility(View.GONE);
                    holder.btn_Price.setVisibility(View.GONE);
                    holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
                } else {
                    holder.img_Like.setVisibility(View.VISIBLE);
                    holder.btn_Price.setVisibility(View.VISIBLE);
                    // Price text is the text_rs resource, a space, then getPrice() as returned,
                    // with no number formatting.
                    holder.btn_Price.setText(activity.getResources().getString(R.string.text_rs) + " " + res.getPrice());
                }
            }
        } else if (res.getBookType() == 2) {
            //for short Books: they read now, as a new row shows them
            holder.img_Like.setVisibility(View.GONE);
            holder.btn_Price.setVisibility(View.VISIBLE);
            holder.btn_Price.setText(activity.getResources().getString(R.string.read_now));
        } else if (res.getBookType() == 3) {
            // subscription section..
            if (Constants.isSubscribed) {
                holder.img_Like.setVisibility(View.GONE);
                holder.btn_Price.setVisibility(View.GONE);
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            } else {
                // res.getId() is unboxed here to compare with the int field.
                if (freeSummaryId==res.getId()) {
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

    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call, with no cached count.
        return dataModel.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover_image;
        public AppCompatCheckBox img_Like;
        public CardView mainLay;
        TextViewWithFont txt_Book_Name, txt_Author_Name, ratingText, txt_timeToRead, txt_Genre_name, txt_Genre_name_two;
        public ButtonWithProgress btn_ViewDetails, btn_Price;
        public RatingBar book_ratingBar;
        public RelativeLayout lay_ratingValue_section;
        public ImageView iv_popular_books, img_Genre, img_Genre_short;

        public MyViewHolder(View view) {
            super(view);
            // The cover field is bound to the view whose id is iv_popular_books.
            cover_image = view.findViewById(R.id.iv_popular_books);
            img_Like = view.findViewById(R.id.img_Like);
            mainLay = view.findViewById(R.id.mainLay);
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


            img_Genre = (ImageView) view.findViewById(R.id.img_Genre);
            img_Genre_short = (ImageView) view.findViewById(R.id.img_Genre_short);
            // Stops CardView from adding inner padding to keep content clear of its rounded
            // corners on platforms where it cannot clip them.
            mainLay.setPreventCornerOverlap(false);
        }
    }


}
