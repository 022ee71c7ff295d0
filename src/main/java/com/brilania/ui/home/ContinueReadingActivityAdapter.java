/*
 * Binds a list of reader-log entries to cover cards, each with a reading-progress bar and an
 * optional lock badge. onBindViewHolder loads the cover with Glide, decides locking from the
 * subscription flag and a saved free-pick book id, and attaches a click handler. On click, a
 * first-tab card whose subscription has ended opens the book info screen. Every other click dims
 * the cover, shows a spinner and opens the reader through FolioReaderHelper. The host context is
 * cast to ContinuReadingProgressInterface so it receives the dimmed views.
 */
package com.brilania.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.model.ReaderLogModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.utils.Constants;
import com.brilania.utils.ContinuReadingProgressInterface;
import com.brilania.utils.FolioReaderHelper;

import java.util.List;

/**
 * Adapter over ReaderLogModel.Datum entries; fragmentIndex 0 is the only value that enables
 * locking and the book-info redirect.
 */
public class ContinueReadingActivityAdapter extends RecyclerView.Adapter<ContinueReadingActivityAdapter.MyViewHolder> {
    private static final String TAG = ContinueReadingActivityAdapter.class.getSimpleName();
    Context activity;
    List<ReaderLogModel.Datum> dataModel;
    int fragmentIndex;
    String baseUrl;
    /**
     * Captured once at construction, so a later change to the subscription state needs a new
     * adapter.
     */
    boolean isSubscriptionEnd;
    int wordsRead;
    int totalWords;
    ContinuReadingProgressInterface continueReadingProgress;
    int selectedPosition = -1;
    /**
     * Overwritten on every bind from shared preferences, so it only holds the value read by the
     * most recent bind.
     */
    String bookID = "";

    public ContinueReadingActivityAdapter(Context activity, List<ReaderLogModel.Datum> dataModel, int fragmentIndex, String baseUrl, boolean isSubscriptionEnd) {
        this.activity = activity;
        this.dataModel = dataModel;
        this.fragmentIndex = fragmentIndex;
        this.baseUrl = baseUrl;
        this.isSubscriptionEnd = isSubscriptionEnd;
        // The context passed in must implement ContinuReadingProgressInterface, otherwise this
        // cast throws ClassCastException while the adapter is being built.
        continueReadingProgress = (ContinuReadingProgressInterface) activity;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_continueReadingBook, img_lockImage;
        public CardView cardView_Main;
        public ProgressBar book_progress, progress_circular_continue;


        public MyViewHolder(View view) {
            super(view);
            img_continueReadingBook = view.findViewById(R.id.img_continueReadingBook);
            img_lockImage = view.findViewById(R.id.img_lockImage);
            cardView_Main = view.findViewById(R.id.cardView_Main);
            book_progress = view.findViewById(R.id.book_progress);
            progress_circular_continue = view.findViewById(R.id.progress_circular_continue);
            // Stops the card from adding extra inner padding for its rounded corners, so the cover
            // fills the card.
            cardView_Main.setPreventCornerOverlap(false);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.continue_reading_activity_adapter, parent, false

        );
        return new ContinueReadingActivityAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The row's entry is captured as final so the click listener below can read it later.
        final ReaderLogModel.Datum res = dataModel.get(position);
        if (activity != null) {
            try {

                // The cover URL is the base host with an https scheme plus the cover path; with no
                // base or no cover path the placeholder drawable is loaded instead, and any Glide
                // exception is swallowed.
                if (baseUrl != null && res.getCoverImage() != null) {
                    String coverUrl = ("https://" + baseUrl) + res.getCoverImage();
                    Glide.with(activity)
                            .load(coverUrl)
                            .placeholder(R.drawable.ic_translucent).fitCenter()
                            .into(holder.img_continueReadingBook);
                } else {
                    Glide.with(activity)
                            .load(R.drawable.ic_translucent)
                            .placeholder(R.drawable.ic_translucent).fitCenter()
                            .into(holder.img_continueReadingBook);
                }
            } catch (Exception e) {
            }

        }

        // Recycled holders can keep the dim alpha and visible spinner from an earlier click, so
        // both are reset on every bind.
        holder.progress_circular_continue.setVisibility(View.GONE);
        holder.img_continueReadingBook.setAlpha(1.0f);

        SharedPreferences preferences = activity.getSharedPreferences("FreePickBookID", Activity.MODE_PRIVATE);
        // A missing key yields 0, giving the string "0", which is then compared as text against
        // the entry's book id.
        bookID = String.valueOf(preferences.getInt("bookID", 0));

        if (Constants.sendStatus) {
            holder.progress_circular_continue.setVisibility(View.GONE);
        }

        // Locking only applies to the first tab; a subscribed user never sees the lock. Otherwise,
        // with saved free pick 12, book "12" stays unlocked while book "7" is dimmed to half alpha
        // and badged.
        if (fragmentIndex == 0) {
            if (Constants.isSubscribed) {
                holder.img_lockImage.setVisibility(View.GONE);
            } else {
                if (!bookID.equals(res.getBookId())) {
                    holder.img_continueReadingBook.setAlpha(0.5f);
                    holder.img_lockImage.setVisibility(View.VISIBLE);
                } else {
                    holder.img_lockImage.setVisibility(View.GONE);
                }
            }
        }


        // Progress is words read over total words as a percentage, e.g. 2500 of 10000 gives 0.25
        // and a bar value of 25; a null words-read value shows 0.
        if (res.getWordsRead() != null) {
            wordsRead = Integer.parseInt(res.getWordsRead());
            totalWords = Integer.parseInt(res.getWordCount());
            float progressRead = ((float) wordsRead / (float) totalWords);
            holder.book_progress.setProgress((int) (100.00f * progressRead));
        } else {
            holder.book_progress.setProgress(0);
        }

        holder.img_continueReadingBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentIndex == 0) {
                    if (isSubscriptionEnd) {
                        // An ended subscription on the first tab sends the user to the book info
                        // screen, passing the id and type parsed to int and marking the book as
                        // not a free pick.
                        Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                        intent.putExtra("BOOK_ID", Integer.parseInt(res.getBookId()));
                        intent.putExtra(Constants.BOOK_TYPE, Integer.parseInt(res.getBookType()));
                        intent.putExtra("Free", "NotFreePick");
                        activity.startActivity(intent);
                    } else {
                        // The cover and spinner are handed to the host first, so the host can
                        // restore them if opening fails, e.g. the fragment's onError resets alpha
                        // and hides the bar.
                        continueReadingProgress.continueReadingProgress(holder.img_continueReadingBook, holder.progress_circular_continue);
                        holder.img_continueReadingBook.setAlpha(0.5f);
                        holder.progress_circular_continue.setVisibility(View.VISIBLE);
                        FolioReaderHelper.getInstance().continueReadingBook(Integer.parseInt(res.getBookId()), res.getBookLocation(), activity,
                                null, res.getReadLocation(), res.getBookType(), res.getBookName(), false);
                    }
                } else {
                    // Tabs other than the first always open the reader directly, with no
                    // subscription check.
                    continueReadingProgress.continueReadingProgress(holder.img_continueReadingBook, holder.progress_circular_continue);
                    holder.img_continueReadingBook.setAlpha(0.5f);
                    holder.progress_circular_continue.setVisibility(View.VISIBLE);
                    FolioReaderHelper.getInstance().continueReadingBook(Integer.parseInt(res.getBookId()), res.getBookLocation(), activity,
                            null, res.getReadLocation(), res.getBookType(), res.getBookName(), false);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return dataModel.size();
    }
}
