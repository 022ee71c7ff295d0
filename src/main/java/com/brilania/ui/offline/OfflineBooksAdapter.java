/*
 * Binds offline book rows to grid cards. Each card loads its cover from the app's external
 * Pictures directory with Glide and works out whether it is locked. When the book's EPUB file
 * exists, tapping the card opens it in the reader. The lock rule depends on the book type, the
 * global Constants.isSubscribed flag, and the bookID field. Each view holder's constructor
 * refreshes bookID from the "FreePickBookID" shared preferences before its first bind. The list
 * passed in is used directly, so its size drives getItemCount.
 */
package com.brilania.ui.offline;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.app.AppController;
import com.brilania.roomobjects.BookDetailsModel;
import com.brilania.utils.Constants;
import com.brilania.utils.FolioReaderHelper;

import java.io.File;
import java.util.List;

public class OfflineBooksAdapter extends RecyclerView.Adapter<OfflineBooksAdapter.MyViewHolder> {
    private static final String TAG = OfflineBooksAdapter.class.getSimpleName();
    Activity activity;
    List<BookDetailsModel> dataModel;
    /**
     * Holds 0 until the first view holder reads the stored value. The unlock check compares it
     * with each row's book id.
     */
    Integer bookID = 0;
    public OfflineBooksAdapter(Activity activity, List<BookDetailsModel> dataModel) {
        this.activity = activity;
        this.dataModel = dataModel;
    }

    @NonNull
    @Override
    public OfflineBooksAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.offline_adapter_list, parent, false);
        return new OfflineBooksAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull OfflineBooksAdapter.MyViewHolder holder, final int position) {
        // The cover field is used as a file name inside the Pictures directory. The translucent
        // placeholder shows while the image loads.
        String mPath = AppController.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + dataModel.get(position).getCove_image();
        Glide.with(activity).load(mPath).centerCrop().placeholder(R.drawable.ic_translucent).into(holder.iv_popular_books);

        // Type 3 books are locked unless the user is subscribed or the book matches the stored
        // free-pick id. Every branch sets alpha, clickability, enabled state and lock icon
        // visibility explicitly. RecyclerView reuses holders, so without this a card would keep
        // the previous row's lock state.
        if (dataModel.get(position).getBook_type() == 3) {
            if (Constants.isSubscribed){
                holder.iv_popular_books.setAlpha(1f);
                holder.mainLay.setClickable(true);
                holder.mainLay.setEnabled(true);
                holder.img_lockImage.setVisibility(View.GONE);
            }else {
                // Example: if the stored bookID is 7, a row with id 7 stays fully visible and
                // tappable. A row with id 9 is drawn at half opacity with the lock icon and cannot
                // be tapped.
                if (!bookID.equals(dataModel.get(position).getBook_id())) {
                    holder.mainLay.setClickable(false);
                    holder.mainLay.setEnabled(false);
                    holder.iv_popular_books.setAlpha(.5f);
                    holder.img_lockImage.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_popular_books.setAlpha(1f);
                    holder.mainLay.setClickable(true);
                    holder.mainLay.setEnabled(true);
                    holder.img_lockImage.setVisibility(View.GONE);

                }
            }


        } else if (dataModel.get(position).getBook_type() != 3) {
            holder.iv_popular_books.setAlpha(1f);
            holder.mainLay.setClickable(true);
            holder.mainLay.setEnabled(true);
            holder.img_lockImage.setVisibility(View.GONE);

        }

        String epubFilePath;
         // This is the same <external files dir>/<book id>.epub path the activity used to filter
         // the list. The tap listener is attached only when that file exists.
         epubFilePath = AppController.getInstance().getExternalFilesDir(null) + File.separator + dataModel.get(position).getBook_id() + ".epub";

        File f1 = new File(epubFilePath);
        if (f1.exists()) {
            holder.mainLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the saved locator, read location, type and name to the reader so it
                    // can resume the book. position is the index captured when the card was bound.
                    FolioReaderHelper.getInstance().continueReadingBook(
                            dataModel.get(position).getBook_id(),
                            dataModel.get(position).getRead_locator(),
                            activity, null,
                            dataModel.get(position).getReadLocation(),
                            String.valueOf(dataModel.get(position).getBook_type()),
                            dataModel.get(position).getName(), true);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return dataModel.size();
    }

    /**
     * Holds each card's cover image, lock icon and CardView. Its constructor also updates the
     * adapter-wide bookID.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public ImageView iv_popular_books, img_lockImage;
        public CardView mainLay;

        public MyViewHolder(View view) {
            super(view);
            mView = view;
            img_lockImage = mView.findViewById(R.id.img_lockImage);

            iv_popular_books = mView.findViewById(R.id.iv_popular_books);
            iv_popular_books.setScaleType(ImageView.ScaleType.CENTER_CROP);

            mainLay = (CardView) mView.findViewById(R.id.mainLay);
            mainLay.setPreventCornerOverlap(false);

            // Runs every time a holder is created, so a newly stored id is picked up only when
            // fresh holders are inflated. If nothing was saved, 0 is used.
            SharedPreferences sharedPreferences = activity.getSharedPreferences("FreePickBookID", Context.MODE_PRIVATE);
            bookID = (sharedPreferences.getInt("bookID", 0));
        }
    }
}
