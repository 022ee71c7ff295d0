/*
 * Binds collection entries to cards that show a cover image and open the collection's detail
 * screen when tapped. Each bind loads the entry's photo with Glide and sets a click listener. That
 * listener logs an analytics event chosen by the book type given to the constructor, then starts
 * CollectionAllActivity with the collection's id, name and type.
 */
package com.brilania.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.model.CollectionModel;
import com.brilania.utils.AppsFlyerCustom;

import java.util.List;

public class MyCollectionItemRecyclerViewAdapter extends RecyclerView.Adapter<MyCollectionItemRecyclerViewAdapter.ViewHolder> {
    private List<CollectionModel.Datum> mValues;
    Context context;

    String baseUrl;
    /**
     * bookType picks both the analytics event and the COLLECTION_TYPE extra; collectionSize is
     * stored from the constructor.
     */
    int bookType = -1, collectionSize = -1;

    private final int[] backgroundColors = {
            R.drawable.ic_collections_frame_1,
            R.drawable.ic_collections_frame_2,
            R.drawable.ic_collections_frame_3
    };


    /**
     * The list is kept by reference, so changes to it show up once the caller notifies the
     * adapter.
     */
    public MyCollectionItemRecyclerViewAdapter(Context context, List<CollectionModel.Datum> items, int bookType, String url, int collectionSize, int viewType) {
        mValues = items;
        this.context = context;
        this.baseUrl = url;
        this.bookType = bookType;
        this.collectionSize = collectionSize;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_collection_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);

        // The image address joins the https scheme, baseUrl and the photo path with no separator
        // added, so any slash must come from baseUrl or from the path.
        String url = "https://" + baseUrl + mValues.get(position).getPhotoUrl();

        if (url != null) {
            Uri imgUrl = Uri.parse(url);
            // The translucent drawable shows until the image loads.
            Glide.with(context).load(imgUrl).placeholder(R.drawable.ic_translucent).into(holder.imageView1);
        } else {
            Glide.with(context).load(R.drawable.ic_translucent).placeholder(R.drawable.ic_translucent).into(holder.imageView1);
        }

        holder.card_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 logs a books event, 2 a shorts event and 3 a curated reading list event;
                // any other type logs nothing but still opens the screen.
                if (bookType == 1) {
                    AppsFlyerCustom.customLogEventFragment(context, "Collections", "Books collection clicked");
                } else if (bookType == 2) {
                    AppsFlyerCustom.customLogEventFragment(context, "Collections", "Shorts collection clicked");
                } else if (bookType == 3) {
                    AppsFlyerCustom.customLogEventFragment(context, "Curated Reading Lists", "Curated Reading Lists clicked");
                }
                // The extras read the entry at the position captured when this holder was bound.
                Intent intent = new Intent(context, CollectionAllActivity.class);
                intent.putExtra("COLLECTION_ID", mValues.get(position).getId());
                intent.putExtra("COLLECTION_NAME", mValues.get(position).getName());
                intent.putExtra("COLLECTION_TYPE", bookType);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Looks up every view of the item layout once; binding uses only imageView1 and
     * card_collection.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout mView;
        public final TextView collection_name;
        public CollectionModel.Datum mItem;
        ImageView imageView1, imageView2, imageView3;
        CardView card_collection;

        public ViewHolder(View view) {
            super(view);
            // rl_item must be a RelativeLayout in fragment_collection_item, or this cast throws.
            mView = (RelativeLayout) view.findViewById(R.id.rl_item);
            collection_name = view.findViewById(R.id.collection_name);
            imageView1 = view.findViewById(R.id.imageView1);
            imageView2 = view.findViewById(R.id.imageView2);
            imageView3 = view.findViewById(R.id.imageView3);
            card_collection = view.findViewById(R.id.card_collection);
        }

        @Override
        public String toString() {
            // Appends an empty quoted pair to the default description.
            return super.toString() + " '" + "'";
        }
    }
}
