/*
 * Shows each recommended book as a single cover image in a RecyclerView row and routes cover taps
 * by book type. Covers are built from the base host given at construction plus each item's
 * front-cover path and loaded with Glide, with a translucent drawable as placeholder and fallback.
 * Taps on type 1 or 2 books are handed back to the owning RecommendedBookFragment through the
 * RecommendedRefresh callback, and type 3 books open BookInfoSectionsActivity directly. The list
 * is held by reference, so getItemCount and the click callbacks see whatever that list holds at
 * the time.
 */
package com.brilania.adapter;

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
import com.brilania.model.RecommendedBookModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.home.RecommendedBookFragment;
import com.brilania.utils.Constants;

import java.util.List;

public class RecommendedBookFragmentAdapter extends RecyclerView.Adapter<RecommendedBookFragmentAdapter.MyViewHolder> {

    Context context;
    List<RecommendedBookModel.Datum> dataModel;
    String baseUrl;
    int fragmentIndex=-1;
    /**
     * Filled only when a type 1 or 2 cover is tapped, by assigning the fragment; this compiles
     * because RecommendedBookFragment implements RecommendedRefresh.
     */
    RecommendedRefresh recommendedRefresh;
    RecommendedBookFragment recommendedBookFragment;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover_image;

        public MyViewHolder(View view) {
            super(view);

            cover_image = view.findViewById(R.id.iv_popular_books);

        }
    }

    /**
     * The list is stored as given, not copied, and the same instance is passed back to the
     * fragment on every click.
     */
    public RecommendedBookFragmentAdapter(Context context, List<RecommendedBookModel.Datum> dataModel, String baseUrl,int fragmentIndex,RecommendedBookFragment recommendedBookFragment) {
        this.context = context;
        this.dataModel = dataModel;
        this.baseUrl=baseUrl;
        this.fragmentIndex = fragmentIndex;
        this.recommendedBookFragment=recommendedBookFragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_popular_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final RecommendedBookModel.Datum res = dataModel.get(position);
        try {
            // With no context Glide cannot be started, so the row keeps whatever image the view
            // already had.
            if (context != null) {
                if (res.getBookCovers() != null && res.getBookCovers().getFrontCover() != null) {
                    // The host and path are joined with no separator, so either baseUrl must end
                    // with a slash or the cover path must start with one.
                    String coverUrl = "https://"+baseUrl+res.getBookCovers().getFrontCover();
                    Glide.with(context)
                            .load(coverUrl)
                            .placeholder(R.drawable.ic_translucent)
                            .into(holder.cover_image);
                } else {
                    // A missing cover object or path still goes through Glide, so any pending load
                    // into this recycled view is replaced by the translucent drawable.
                    Glide.with(context)
                            .load(R.drawable.ic_translucent)
                            .placeholder(R.drawable.ic_translucent)
                            .into(holder.cover_image);
                }
            }
        } catch (Exception e) {
        }

        // The item and its bind-time position are captured here, so a tap reports the row as it
        // was when last bound.
        holder.cover_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context != null) {
                    if (res.getId() != null) {
                        // Types 1 and 2 take the same path: the fragment decides what to do with
                        // the item, its position and the full list.
                        if (res.getBookType() == 1) {
                            recommendedRefresh=recommendedBookFragment;
                            recommendedRefresh.getClickedPosition(res,position,dataModel);
                        } else if (res.getBookType() == 2) {
                            recommendedRefresh=recommendedBookFragment;
                            recommendedRefresh.getClickedPosition(res,position,dataModel);
                        }
                        else if (res.getBookType() == 3) {
                            // Type 3 opens the detail screen straight from the adapter with the
                            // book id, its type and the "NotFreePick" flag; other types and items
                            // with a null id do nothing.
                            Intent intent = new Intent(context, BookInfoSectionsActivity.class);
                            intent.putExtra("BOOK_ID", res.getId());
                            intent.putExtra(Constants.BOOK_TYPE,res.getBookType());
                            intent.putExtra("Free", "NotFreePick");
                            context.startActivity(intent);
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

    /**
     * Implemented by the fragment that receives taps on type 1 and 2 books.
     */
    public interface RecommendedRefresh {
        void getClickedPosition(RecommendedBookModel.Datum datum, int position, List<RecommendedBookModel.Datum> dataModel);
    }
}
