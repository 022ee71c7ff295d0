/*
 * Shows an author's published books as cover images in fragment_popular_item cells, loaded with
 * Glide, and opens BookInfoSectionsActivity when a cover is tapped. A missing cover falls back to
 * a translucent drawable. Both the image load and the tap are skipped when the context is null.
 */
package com.brilania.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.model.AuthorPublishedBookLibraryModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.utils.Constants;

import java.util.List;

public class AuthorPublishedLibraryAdapter extends RecyclerView.Adapter<AuthorPublishedLibraryAdapter.MyViewHolder> {
    Context context;
    List<AuthorPublishedBookLibraryModel.Datum> dataModel;
    String baseUrl;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover_image;

        public MyViewHolder(View view) {
            super(view);
            // The only view in the cell; it both shows the cover and takes the tap.
            cover_image = (ImageView) view.findViewById(R.id.iv_popular_books);

        }
    }

    public AuthorPublishedLibraryAdapter(Context context, List<AuthorPublishedBookLibraryModel.Datum> dataModel,String baseUrl) {
        this.context = context;
        this.dataModel = dataModel;
        this.baseUrl=baseUrl;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_popular_item, parent, false);
        return new AuthorPublishedLibraryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AuthorPublishedBookLibraryModel.Datum res = dataModel.get(position);


        // With a null context no load is started, and the cover keeps whatever the recycled holder
        // last showed.
        if (context!=null){
            // Any exception thrown while starting the Glide load is caught and dropped, so the row
            // still binds and the click listener below is still attached.
            try {
                if (res.getBookCovers() != null && res.getBookCovers().getFrontCover() != null && !res.getBookCovers().getFrontCover().isEmpty()) {
                    String path = "https://" + baseUrl + res.getBookCovers().getFrontCover();

                    Glide.with(context)
                            .load(path)
                            .placeholder(R.drawable.ic_translucent)
                            .fitCenter()
                            .into(holder.cover_image);


                } else {
                    // Loading the translucent drawable resets a recycled holder that showed
                    // another book's cover.
                    Glide.with(context)
                            .load(R.drawable.ic_translucent)
                            .placeholder(R.drawable.ic_translucent)
                            .fitCenter()
                            .into(holder.cover_image);
                }
            }catch(Exception ex){

            }
        }


        holder.cover_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (context !=null){
                    // A book with a null id ignores the tap. Otherwise the activity gets BOOK_ID,
                    // the book type under Constants.BOOK_TYPE and Free set to "NotFreePick".
                    if (res.getId() != null) {
                        Intent intent = new Intent(context, BookInfoSectionsActivity.class);
                        intent.putExtra("BOOK_ID", res.getId());
                        intent.putExtra(Constants.BOOK_TYPE,res.getBookType());
                        intent.putExtra("Free", "NotFreePick");
                        context.startActivity(intent);

                    }

                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return dataModel.size();
    }

}
