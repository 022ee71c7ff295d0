/*
 * Lists books from the reading log as covers with a read-progress bar and, on a tap, reopens them
 * in the reader through FolioReaderHelper. Each bind loads the cover, applies lock state when
 * fragmentIndex is 0, and computes progress from word counts. In that tab a user without a
 * subscription can open only the free pick book, whose id is read from shared preferences when a
 * view holder is created; a tap on any other book opens BookInfoSectionsActivity. Other
 * fragmentIndex values open every book directly.
 */
package com.brilania.ui.library;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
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
import com.brilania.ui.home.ContinueReadingFragment;
import com.brilania.utils.Constants;
import com.brilania.utils.FolioReaderHelper;

import java.util.List;

public class ContinueReadingBookAdapter  extends RecyclerView.Adapter<ContinueReadingBookAdapter.MyViewHolder> {

    private static final String TAG = ContinueReadingBookAdapter.class.getSimpleName();
    


    List<ReaderLogModel.Datum> dataModel;
    Context activity;
    int fragmentIndex;
    String baseUrl;
    boolean isSubscriptionEnd;
    int wordsRead;
    int totalWords;
    ContinueReadingFragment continueReadingFragment;

    /**
     * Holds the free pick id as text, which is "0" when none is stored, and is compared as a
     * string with each entry's getBookId().
     */
    String bookID= "";

    public ContinueReadingBookAdapter(ContinueReadingFragment continueReadingFragment, Context activity, List<ReaderLogModel.Datum> dataModel, int fragmentIndex, String baseUrl, boolean isSubscriptionEnd) {
        this.activity = activity;
        this.dataModel = dataModel;
        this.fragmentIndex = fragmentIndex;
        this.baseUrl = baseUrl;
        this.continueReadingFragment = continueReadingFragment;
        this.isSubscriptionEnd = isSubscriptionEnd;
    }

    @Override
    public ContinueReadingBookAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.continue_reading_adapter, parent, false);
        return new MyViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {

        // The loading spinner is hidden at the start of every bind, so a recycled holder does not
        // keep one shown by an earlier tap.
        holder.progress_circular_continue.setVisibility(View.GONE);
        if(Constants.sendStatus){
            holder.progress_circular_continue.setVisibility(View.GONE);
        }

        final ReaderLogModel.Datum res = dataModel.get(i);
        if (activity != null) {
            // Glide.with throws when given a destroyed Activity; the empty catch lets binding go
            // on to the lock and progress steps.
            try {
                if ((baseUrl != null) && (res.getCoverImage()) != null) {
                    String imageBaseUrl = "https://" + baseUrl + res.getCoverImage();

                    Glide.with(activity).load(imageBaseUrl).placeholder(R.drawable.ic_translucent).into(holder.img_continueReadingBook);
                } else {
                    Glide.with(activity).load(R.drawable.ic_translucent).placeholder(R.drawable.ic_translucent).fitCenter().into(holder.img_continueReadingBook);

                }

            } catch (Exception e) {
            }

        }

         // A tap dims the cover, so a recycled holder starts again at full opacity.
         holder.img_continueReadingBook.setAlpha(1f);
         if (fragmentIndex == 0){

            // Constants.isSubscribed is read at bind time, so a change to it shows in the lock
            // icons only on the next bind.
            if (Constants.isSubscribed) {
               holder.img_lockImage.setVisibility(View.GONE);

            } else {
                // Without a subscription only the free pick book stays unlocked
                if (!bookID.equals(res.getBookId())) {
                    holder.img_continueReadingBook.setAlpha(.5f);
                    holder.img_lockImage.setVisibility(View.VISIBLE);

                }
                else {
                    holder.img_continueReadingBook.setAlpha(1f);
                    holder.img_lockImage.setVisibility(View.GONE);

                }
            }

        }

        if (res.getWordsRead() != null) {
            // Word counts arrive as strings and are parsed again on every bind.
            wordsRead = Integer.parseInt(res.getWordsRead());
            totalWords = Integer.parseInt(res.getWordCount());

            // Casting to float before dividing keeps the fraction: 250 of 1000 words gives 0.25
            // and a progress of 25, where integer division would give 0.
            float readFraction = ((float) wordsRead / totalWords);
            holder.book_progress.setProgress((int) (readFraction * 100.0f));
            Log.d(TAG, "onBindViewHolder: "+readFraction * 100.0f+" "+res.getBookName()+" "+res.getBookId()+" "+wordsRead+" "+totalWords);

        } else {
            // Entries with no words-read value show an empty bar.
            holder.book_progress.setProgress(0);
        }

        // The listener captures this position's entry, so a tap opens the book the holder was last
        // bound to.
        holder.img_continueReadingBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(fragmentIndex==0)
                {
                    if (!Constants.isSubscribed) {
                        if(bookID.equals(res.getBookId())) {

                            // Each path that opens the reader does the same steps: it passes the
                            // cover and spinner to the fragment, dims the cover, shows the
                            // spinner, then asks FolioReaderHelper to continue from the stored
                            // read location.
                            continueReadingFragment.continueReadingProgress(holder.img_continueReadingBook,holder.progress_circular_continue);
                            holder.img_continueReadingBook.setAlpha(.5f);
                            holder.progress_circular_continue.setVisibility(View.VISIBLE);

                            FolioReaderHelper.getInstance().continueReadingBook(Integer.parseInt(res.getBookId()),
                                    res.getBookLocation(), null,
                                    continueReadingFragment, res.getReadLocation(),
                                    res.getBookType(), res.getBookName(), false);
                        }
                        else {
                            // A locked book opens its info screen instead of the reader, with book
                            // type 3 and the NotFreePick flag.
                            Intent continue_last = new Intent(activity, BookInfoSectionsActivity.class);
                            continue_last.putExtra("BOOK_ID", Integer.parseInt(res.getBookId()));
                            continue_last.putExtra(Constants.BOOK_TYPE, 3);
                            continue_last.putExtra("Free", "NotFreePick");
                            activity.startActivity(continue_last);
                        }

                    } else {
                        continueReadingFragment.continueReadingProgress(holder.img_continueReadingBook,holder.progress_circular_continue);
                        holder.img_continueReadingBook.setAlpha(.5f);
                        holder.progress_circular_continue.setVisibility(View.VISIBLE);

                        FolioReaderHelper.getInstance().continueReadingBook(Integer.parseInt(res.getBookId()),
                                res.getBookLocation(), null,
                                continueReadingFragment, res.getReadLocation(),
                                res.getBookType(), res.getBookName(), false);
                    }


                }
                else {


                    continueReadingFragment.continueReadingProgress(holder.img_continueReadingBook,holder.progress_circular_continue);
                    holder.img_continueReadingBook.setAlpha(.5f);

                    holder.progress_circular_continue.setVisibility(View.VISIBLE);

                    FolioReaderHelper.getInstance().continueReadingBook(Integer.parseInt(res.getBookId()),
                            res.getBookLocation(), null,
                            continueReadingFragment, res.getReadLocation(),
                            res.getBookType(), res.getBookName(), false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataModel.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_continueReadingBook;
        public ImageView img_lockImage;
        public CardView cardView_Main;
        public ProgressBar book_progress;
        public ProgressBar progress_circular_continue;

        public MyViewHolder(View view) {
            super(view);
            img_continueReadingBook = view.findViewById(R.id.img_continueReadingBook);
            img_lockImage = view.findViewById(R.id.img_lockImage);

            img_continueReadingBook.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cardView_Main = (CardView) view.findViewById(R.id.cardView_Main);
            book_progress = view.findViewById(R.id.book_progress);
            progress_circular_continue = view.findViewById(R.id.progress_circular_continue);

            // Stops the card from adding padding to keep its content clear of the rounded corners.
            cardView_Main.setPreventCornerOverlap(false);
            // This runs once for each holder created, so bookID holds the free pick stored when
            // the latest holder was made, and a later change reaches binding only when a new
            // holder is created.
            SharedPreferences preferences = activity.getSharedPreferences("FreePickBookID", Context.MODE_PRIVATE);
            bookID = String.valueOf(preferences.getInt("bookID", 0));


        }
    }


}
