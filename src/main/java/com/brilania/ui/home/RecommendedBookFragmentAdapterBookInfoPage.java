/*
 * Binds a list of recommended books to a RecyclerView of cover images, each loaded from a
 * scheme-less base host plus the book's front-cover path. Tapping a cover opens the book info
 * screen for that book, marked "NotFreePick". When the flag set through setFromBuyNowPage is true,
 * the tap also broadcasts "moreBookOnClicked" after starting that screen.
 */
package com.brilania.ui.home;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.adapter.RecommendedBookFragmentAdapter;
import com.brilania.model.RecommendedBookModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class RecommendedBookFragmentAdapterBookInfoPage extends RecyclerView.Adapter<RecommendedBookFragmentAdapterBookInfoPage.MyViewHolder> {

    /**
     * Replaced in the constructor by the caller's list, which is then read directly by position,
     * so the item count and binding follow whatever that list holds.
     */
    List<RecommendedBookModel.Datum> dataModel = new ArrayList<>();
    Context context;
    String baseUrl;
    /**
     * Defaults to false, so the broadcast on tap is sent only after a caller switches it on.
     */
    private Boolean isFromBuyNowPage = false;

    public RecommendedBookFragmentAdapterBookInfoPage(Context context, List<RecommendedBookModel.Datum> dataModel, String baseUrl) {
        this.context = context;
        this.dataModel = dataModel;
        this.baseUrl = baseUrl;
    }

    public void setFromBuyNowPage(Boolean fromBuyNowPage) {
        isFromBuyNowPage = fromBuyNowPage;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_popular_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final RecommendedBookModel.Datum datum = dataModel.get(position);
        if (context != null) {
            try {
                // A missing cover object or front-cover path shows the translucent drawable
                // instead of a URL; any exception from Glide is swallowed so binding carries on.
                if (datum.getBookCovers() != null && datum.getBookCovers().getFrontCover() != null) {
                    String imageUrl = "https://" + baseUrl + datum.getBookCovers().getFrontCover();
                    Glide.with(context).load(imageUrl).placeholder(R.drawable.ic_translucent).into(holder.cover_image);
                } else {
                    Glide.with(context).load(R.drawable.ic_translucent).placeholder(R.drawable.ic_translucent).into(holder.cover_image);
                }
            } catch (Exception e) {
                //do nothing
            }
        }
        // The listener is set again on every bind so that a recycled holder opens the book it
        // shows now, not the one it was first bound to.
        holder.cover_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context != null) {

                    // Items without an id do nothing on tap.
                    if (datum.getId() != null) {
                        Intent intent = new Intent(context, BookInfoSectionsActivity.class);
                        intent.putExtra("BOOK_ID", datum.getId());
                        intent.putExtra(Constants.BOOK_TYPE, datum.getBookType());
                        intent.putExtra("Free", "NotFreePick");
                        context.startActivity(intent);

                        if (isFromBuyNowPage) {
                            context.sendBroadcast(new Intent("moreBookOnClicked"));
                        }
                    }

                } else {
                    Log.d(RecommendedBookFragmentAdapter.class.getSimpleName(), "onClick: ");
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return dataModel.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover_image;

        public MyViewHolder(View view) {
            super(view);
            cover_image = view.findViewById(R.id.iv_popular_books);
        }
    }

}
