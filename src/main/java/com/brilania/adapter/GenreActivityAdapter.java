/*
 * Fills each row of a book list from GenreActivityModel.Datum entries: cover, title, author, read
 * time, a category or genre label, rating, and wishlist and price controls whose state depends on
 * book type. Taps on the cover, card and details button either start BookInfoSectionsActivity with
 * the book id or pass the row's data, position, like checkbox, price button and the adapter's own
 * backing list to the GenreActivity given at construction. That activity also receives the
 * wishlist and payment taps, so any change it makes to the passed list changes what later binds
 * and getItemCount see. Constants.isSubscribed and freeSummaryId together decide whether a type 3
 * row offers a subscribe button.
 */
package com.brilania.adapter;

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

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brilania.R;
import com.brilania.model.GenreActivityModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.genre.GenreActivity;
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

/**
 * Binds each GenreActivityModel.Datum into recentlyadded_layout. Book type 3 rows open
 * BookInfoSectionsActivity directly. Other types hand taps to the hosting GenreActivity through
 * GenreWishListRefresh.
 */
public class GenreActivityAdapter extends RecyclerView.Adapter<GenreActivityAdapter.MyViewHolder> {

    public String coverUrl;
    /**
     * Id of the single type 3 book that shows no subscribe button while Constants.isSubscribed is
     * false; the -1 default is always overwritten by the constructor.
     */
    int freeSummaryId=-1;
    Activity activity;
    GenreActivity genreActivity;
    /**
     * Assigned from genreActivity inside each handler just before use; the assignment without a
     * cast at the cover click compiles only because GenreActivity implements GenreWishListRefresh.
     */
    GenreWishListRefresh genreWishListRefresh;
    private static final String TAG = GenreActivityAdapter.class.getSimpleName();
    /**
     * Held by reference, not copied, and the same reference is passed to every list-taking
     * callback.
     */
    private List<GenreActivityModel.Datum> dataModel;
    private String ePubFilePath;
    private File ePubFile;
    public GenreActivityAdapter(Activity activity, List<GenreActivityModel.Datum> dataModel,String coverUrl,GenreActivity genreActivity,int freeSummaryId) {
        this.activity = activity;
        this.dataModel = dataModel;
        this.coverUrl = coverUrl;
        this.genreActivity = genreActivity;
        this.freeSummaryId = freeSummaryId;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params from the XML apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recentlyadded_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position is captured as final by the listeners below, so a tap reports the position the
        // row had when it was last bound.
        final GenreActivityModel.Datum res = dataModel.get(position);
        // Only a non-null front-cover path triggers a network load, with the placeholder shown
        // while it loads; otherwise the placeholder drawable is loaded directly so a reused holder
        // does not keep the previous book's cover.
        if (res.getBookCovers() != null && res.getBookCovers().getFrontCover() != null) {
            String url = "https://"+coverUrl + res.getBookCovers().getFrontCover();
            Picasso.with(activity).load(url).
                    placeholder(R.drawable.ic_translucent).into(holder.cover_image);
        } else {
            Picasso.with(activity).load(R.drawable.ic_translucent).
                    into(holder.cover_image);
        }
        // The cover, the details button and the whole card run the same branch on book type, so a
        // change to one of these handlers must be made in all three.
        holder.cover_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-type-3 books leave the choice of screen to the activity, which gets this
                // row's like checkbox and price button along with the book and its position.
                if(res.getBookType()!=3) {
                    genreWishListRefresh = genreActivity;
                    genreWishListRefresh.getClickedPositionGenre(res.getId(), res, position, holder.img_Like, holder.btn_Price, dataModel);
                }else {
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
        // Type 3 books carry a plain author name string while the others carry an Author object;
        // UcFirst is applied only when a name is present, and either case falls back to the
        // not-available text.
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
            public void onClick(View v) {
                if(res.getBookType()!=3) {
                    genreWishListRefresh = genreActivity;
                    genreWishListRefresh.getClickedPositionGenre(res.getId(), res, position, holder.img_Like, holder.btn_Price, dataModel);
                }else {
                    Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                    intent.putExtra("BOOK_ID", res.getId());
                    intent.putExtra(Constants.BOOK_TYPE,res.getBookType()  );
                    intent.putExtra("Free","NotFreePick");
                    activity.startActivity(intent);

                }
            }
        });

        holder.mainLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(res.getBookType()!=3) {
                    genreWishListRefresh = genreActivity;
                    genreWishListRefresh.getClickedPositionGenre(res.getId(), res, position, holder.img_Like, holder.btn_Price, dataModel);
                }else {
                    Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                    intent.putExtra("BOOK_ID", res.getId());
                    intent.putExtra(Constants.BOOK_TYPE,res.getBookType()  );
                    intent.putExtra("Free","NotFreePick");
                    activity.startActivity(intent);

                }
            }
        });

        // Set on every bind, not only when true, because a reused holder keeps the checked state
        // of the row it showed before.
        if (res.getInWishlist()) {
            holder.img_Like.setChecked(true);
        } else {
            holder.img_Like.setChecked(false);
        }


        // res.getInWishlist() alone chooses between remove and add; the checkbox's own toggled
        // state is not read, and the activity receives the checkbox and the backing list.
        holder.img_Like.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (res.getInWishlist()) {
                    genreWishListRefresh = genreActivity;
                    genreWishListRefresh.removeApiForWishList(res.getId(), holder.img_Like,res.getName(),dataModel);
                } else {
                    genreWishListRefresh = genreActivity;
                    genreWishListRefresh.callApiForWishList(res.getId(), holder.img_Like,res.getName(),dataModel);
                }
            }
        });

        // A null read time shows the generic estimated_time string instead.
        if(res.getEstReadTime()!=null){
            holder.txt_timeToRead.setText(res.getEstReadTime());
        }else {
            holder.txt_timeToRead.setText(activity.getResources().getString(R.string.estimated_time));
        }

        // Type 1 and type 3 label the row as "category | genre" when both exist, e.g. "Fiction |
        // Thriller", otherwise with whichever one is present. Type 2 shows the short icon and its
        // short type.
        if (res.getBookType()==1) {

            // Both icons get an explicit visibility because holders are reused; a book type other
            // than 1, 2 or 3 enters none of these branches and keeps the previous row's icons and
            // label.
            holder.img_Genre.setVisibility(View.VISIBLE);
            holder.img_Genre.setVisibility(View.VISIBLE);
            holder.img_Genre_short.setVisibility(View.GONE);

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
                    String genre = res.getGenre().getName();
                    holder.txt_Genre_name.setText(genre);
                } else {
                    holder.txt_Genre_name.setText(""+activity.getResources().getString(R.string.genre_not_available));
                }
            }

        }else if(res.getBookType()==2){
            holder.img_Genre_short.setVisibility(View.VISIBLE);
            holder.img_Genre.setVisibility(View.GONE);
            if (res.getShortType() != null) {
                holder.txt_Genre_name.setText("" + res.getShortType().getShortType());
            } else {
                holder.txt_Genre_name.setText(activity.getResources().getString(R.string.short_not_available));
            }
        }else if(res.getBookType()==3) {

            // Same icon choice and category and genre label rules as type 1.
            holder.img_Genre.setVisibility(View.VISIBLE);
            holder.img_Genre_short.setVisibility(View.GONE);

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
                    String genre = res.getGenre().getName();
                    holder.txt_Genre_name.setText(genre);
                } else {
                    holder.txt_Genre_name.setText(""+activity.getResources().getString(R.string.genre_not_available));
                }
            }
        }

            // Stays 0 when there is no rating, so a reused holder's bar is cleared to no stars.
            float startsVal = 0;

            if (res.getTotalRating()!=null && res.getTotalRating().size() > 0) {
                // Only the first rating entry is used; its string is parsed as a float and shown
                // to two decimals in the default locale, e.g. "4.5" fills 4.5 stars and shows
                // "(4.50)". A non-numeric string makes parseFloat throw NumberFormatException.
                String rating = res.getTotalRating().get(0).getRating();
                float ratingValue = Float.parseFloat(rating);
                startsVal = ratingValue;
                holder.ratingText.setText("(" + String.format("%.2f", ratingValue) + ")");
                holder.lay_ratingValue_section.setVisibility(View.VISIBLE);
            } else {
                holder.lay_ratingValue_section.setVisibility(View.GONE);
            }

            holder.book_ratingBar.setRating(startsVal);

        // BookRatingActivity is started with the book id from the touch listener; returning false
        // leaves the event for the RatingBar's own handling.
        holder.book_ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intent = new Intent(activity, BookRatingActivity.class);
                intent.putExtra("BOOK_ID", res.getId());
                activity.startActivity(intent);
                return false;
            }
        });



        holder.btn_Price.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stop the button's progress indicator if it is still showing after ten seconds
                Handler handler = new Handler();
                // new Handler() binds to the looper of the thread running the click, the main
                // thread, so run() touches the button on that thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.btn_Price.isInProgress()) {
                            holder.btn_Price.hideProgressInButton();
                        }
                    }
                }, 10000);

                // Type 3 always opens SubscriptionPlanActivity with the book id, with no
                // connection check; the other types go to payment through the activity.
                if(res.getBookType()==3) {
                    Intent subscriptionPlanIntent = new Intent(activity, SubscriptionPlanActivity.class);
                    subscriptionPlanIntent.putExtra("BOOK_ID", res.getId());
                    activity.startActivity(subscriptionPlanIntent);
                }else {
                    // Payment starts only when no earlier progress is showing and the device is
                    // online; either failing check falls to the please-connect toast, so a tap
                    // during a running payment also shows that message.
                    if (!holder.btn_Price.isInProgress() && Internet.isConnectedToInternet()) {
                        genreWishListRefresh = (GenreWishListRefresh) genreActivity;
                        genreWishListRefresh.openRazorPay(res, coverUrl);
                    } else {

                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_connect_the_internet),activity);
                    }
                }
            }

        });

        // The like and price buttons get an explicit visibility in every branch below because
        // holders are reused.
        if (res.getBookType()==1) {

            // Any non-null purchase status counts as bought, whatever its value; otherwise the
            // Boolean purchased flag decides, with null counting as not bought.
            if (res.getPurchasestatus()!=null) {
                holder.img_Like.setVisibility(View.GONE);
                holder.btn_Price.setVisibility(View.GONE);
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            } else {
                if (res.getPurchased() !=null && res.getPurchased() == true) {
                    holder.img_Like.setVisibility(View.GONE);
                    holder.btn_Price.setVisibility(View.GONE);
                    holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));

                } else {

                    holder.img_Like.setVisibility(View.VISIBLE);
                    holder.btn_Price.setVisibility(View.VISIBLE);
                    // Label is the text_rs string, a space and the price, e.g. a price of 199 ends
                    // in " 199".
                    holder.btn_Price.setText(activity.getResources().getString(R.string.text_rs) + " " + res.getPrice());
                }
            }

        }else if(res.getBookType()==2){
            // A short reads now, as a new row shows it.
            holder.img_Like.setVisibility(View.GONE);
            holder.btn_Price.setVisibility(View.VISIBLE);
            holder.btn_Price.setText(activity.getResources().getString(R.string.read_now));
        }else if(res.getBookType()==3){

            // Constants.isSubscribed is a static flag read at bind time; when true no type 3 row
            // shows the subscribe button, and when false only the book whose id equals
            // freeSummaryId hides it.
            if (Constants.isSubscribed) {
                holder.img_Like.setVisibility(View.VISIBLE);
                holder.btn_Price.setVisibility(View.GONE);
                holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
            } else {
                if(freeSummaryId==res.getId()){
                    holder.img_Like.setVisibility(View.VISIBLE);
                    holder.btn_Price.setVisibility(View.GONE);
                    holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));

                }else {
                    holder.img_Like.setVisibility(View.VISIBLE);
                    holder.btn_Price.setVisibility(View.VISIBLE);
                    holder.btn_Price.setText(activity.getResources().getString(R.string.subscribe));
                    holder.btn_ViewDetails.setText(activity.getResources().getString(R.string.view_details));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Size is read live from the shared list, so after the list changes RecyclerView must be
        // told through a notify call before it rebinds.
        return dataModel.size();
    }


    /**
     * Implemented by GenreActivity; each method gets the tapped book's id or data, and the
     * list-taking ones get the adapter's backing list itself.
     */
    public interface GenreWishListRefresh {
        void getClickedPositionGenre(Integer bookId, GenreActivityModel.Datum products, int pos, AppCompatCheckBox img_Like, ButtonWithProgress btn_Price, List<GenreActivityModel.Datum> dataModel);

        void removeApiForWishList(Integer bookId, AppCompatCheckBox imgWishList,String bookName,List<GenreActivityModel.Datum> dataModel);

        void callApiForWishList(Integer bookId, AppCompatCheckBox imgWishList,String bookName,List<GenreActivityModel.Datum> dataModel);

        void openRazorPay(final GenreActivityModel.Datum res,String coverUrl);
    }


    /**
     * Resolves each row's views once per inflated layout; cover_image holds the view with id
     * iv_popular_books.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover_image, iv_popular_books;
        public AppCompatCheckBox img_Like;
        public CardView mainLay;
        public ButtonWithProgress btn_ViewDetails,btn_Price;
        public RatingBar book_ratingBar;
        public RelativeLayout lay_ratingValue_section;
        public ImageView img_Genre,img_Genre_short;
        TextViewWithFont txt_Book_Name,txt_Author_Name,txt_timeToRead,txt_Genre_name_two;
        TextViewWithFont txt_Genre_name,ratingText;

        public MyViewHolder(View view) {
            super(view);
            cover_image = view.findViewById(R.id.iv_popular_books);
            img_Like = view.findViewById(R.id.img_Like);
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
            lay_ratingValue_section = view.findViewById(R.id.lay_ratingValue_section);
            img_Genre = view.findViewById(R.id.img_Genre);
            img_Genre_short = view.findViewById(R.id.img_Genre_short);
            // Turns off the padding CardView adds on older platforms to keep content clear of
            // rounded corners.
            mainLay.setPreventCornerOverlap(false);
        }
    }

}
