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

import java.util.List;

public class NewTrendingFragmentAdapter extends RecyclerView.Adapter<NewTrendingFragmentAdapter.MyViewHolder> {

    Context context;
    TrendingRefresh trendingRefresh;
    List<RecommendedBookModel.Datum> dataModel;
    String baseUrl;
    int fragmentIndex = -1;
    NewTrendingFragment newTrendingFragment;


    /**
     * The owning fragment implements this callback. It receives taps on type 1 and 2 books, with
     * the tapped item, its bind-time position and the adapter's backing list.
     */
    public interface TrendingRefresh {
        public void getClickedPosition(RecommendedBookModel.Datum dataModel, int isClickedPosition, List<RecommendedBookModel.Datum> dataModelFinal);
    }

    /**
     * The list is stored by reference, so getItemCount and binding always read the caller's
     * current list; the caller must notify the adapter after changing it.
     */
    public NewTrendingFragmentAdapter(Context context, List<RecommendedBookModel.Datum> dataModel, String baseUrl, int fragmentIndex, NewTrendingFragment newTrendingFragment) {
        this.context = context;
        this.dataModel = dataModel;
        this.baseUrl = baseUrl;
        this.fragmentIndex = fragmentIndex;
        this.newTrendingFragment = newTrendingFragment;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover_image;

        public MyViewHolder(View view) {
            super(view);
            cover_image = view.findViewById(R.id.iv_popular_books);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_popular_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The click listener below captures this position, so a tap reports the index from the
        // last bind, not from any later move.
        final RecommendedBookModel.Datum datum = dataModel.get(position);

        // Image loading is skipped while context is null, and any exception thrown while setting
        // up Glide is swallowed, leaving the image view as it was.
        if (context != null) {
            try {
                if (datum.getBookCovers() != null && datum.getBookCovers().getFrontCover() != null) {
                    String imgUrl = "https://" + baseUrl + datum.getBookCovers().getFrontCover();
                    Glide.with(context)
                            .load(imgUrl)
                            .placeholder(R.drawable.ic_translucent)
                            .into(holder.cover_image);
                } else {
                    // Loading the drawable explicitly also replaces an image left behind in a
                    // recycled row.
                    Glide.with(context)
                            .load(R.drawable.ic_translucent)
                            .placeholder(R.drawable.ic_translucent)
                            .into(holder.cover_image);
                }
            } catch (Exception e) {
            }
        }
        // A new listener replaces the old one on every bind. Taps do nothing when the id is null
        // or the book type is not 1, 2 or 3.
        holder.cover_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context != null) {
                    if (datum.getId() != null) {
                        if (datum.getBookType() == 1) {
                            // The callback field is assigned only here, at tap time, from the
                            // fragment given to the constructor.
                            trendingRefresh = newTrendingFragment;
                            trendingRefresh.getClickedPosition(datum, position, dataModel);
                        } else if (datum.getBookType() == 2) {
                            trendingRefresh = newTrendingFragment;
                            trendingRefresh.getClickedPosition(datum, position, dataModel);
                        } else if (datum.getBookType() == 3) {
                            // Type 3 bypasses the fragment and sends the id, the type and a "Free"
                            // extra of "NotFreePick" to the details screen.
                            Intent detailIntent = new Intent(context, BookInfoSectionsActivity.class);
                            detailIntent.putExtra("BOOK_ID", datum.getId());
                            detailIntent.putExtra(Constants.BOOK_TYPE, datum.getBookType());
                            detailIntent.putExtra("Free", "NotFreePick");
                            context.startActivity(detailIntent);
                        }
                    }
                } else {
                    // Logs under the simple name of RecommendedBookFragmentAdapter, not this
                    // class.
                    Log.d(RecommendedBookFragmentAdapter.class.getSimpleName(), "onClick: ");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return dataModel.size();
    }
}
