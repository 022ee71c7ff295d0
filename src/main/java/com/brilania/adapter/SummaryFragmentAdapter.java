/*
 * Binds a list of books to cover thumbnails and opens the book's detail screen when a cover is
 * tapped. Each bind loads the front cover with Picasso from an https URL built from baseUrl and
 * the cover path, or loads the translucent placeholder when there is no cover. It then attaches a
 * listener that passes the book id and type to BookInfoSectionsActivity.
 */
package com.brilania.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brilania.R;
import com.brilania.model.SummaryFragmentModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.utils.Constants;

import java.util.List;

public class SummaryFragmentAdapter extends RecyclerView.Adapter<SummaryFragmentAdapter.MyViewHolder> {
    List<SummaryFragmentModel.Datum> dataModel;
    String baseUrl;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover_image;

        public MyViewHolder(View view) {
            super(view);

            cover_image = (ImageView) view.findViewById(R.id.iv_popular_books);

        }

    }

    public SummaryFragmentAdapter(Context context, List<SummaryFragmentModel.Datum> dataModel, String baseUrl) {
        this.context = context;
        this.dataModel = dataModel;
        this.baseUrl = baseUrl;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_popular_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final SummaryFragmentModel.Datum res = dataModel.get(position);
        // A URL is built only when both the covers object and its front cover path are non-null;
        // if either is null, the placeholder is loaded instead.
        if(res.getBookCovers()!=null && res.getBookCovers().getFrontCover()!=null){
            // Only the scheme is added here, so any slash between baseUrl and the cover path must
            // already be in one of them.
            String imageUrl = "https://"+baseUrl+res.getBookCovers().getFrontCover();
            Picasso.with(context).load(imageUrl).fit().placeholder(R.drawable.ic_translucent).into(holder.cover_image);
        }
        else {
            // Loading the placeholder explicitly replaces any cover a recycled holder still shows.
            Picasso.with(context).load(R.drawable.ic_translucent).fit().placeholder(R.drawable.ic_translucent).into(holder.cover_image);
        }


        holder.cover_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The id uses the literal key "BOOK_ID" and the type uses Constants.BOOK_TYPE, so
                // the detail screen must read these same keys.
                Intent intent = new Intent(context, BookInfoSectionsActivity.class);
                intent.putExtra(Constants.BOOK_TYPE, res.getBookType());
                intent.putExtra("BOOK_ID", res.getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataModel.size();
    }
}
