package com.brilania.ui.library;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.brilania.R;
import com.brilania.model.library.Short;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LibraryShortsRecyclerViewAdapter extends RecyclerView.Adapter<LibraryShortsRecyclerViewAdapter.ViewHolder> {

    /**
     * The list is held as passed in. getItemCount reports its full size, so items hidden for
     * lacking a last read location still take adapter positions.
     */
    @NonNull
    private final List<Short> shorts;
    private final ContinueReadingBooksInLibrary.OnListFragmentInteractionListener mListener;

    private Context context;
    private String baseUrl;

    public LibraryShortsRecyclerViewAdapter(Context context, @NonNull List<Short> shorts, String baseUrl, ContinueReadingBooksInLibrary.OnListFragmentInteractionListener listener) {
        this.shorts = shorts;
        mListener = listener;
        this.context = context;
        this.baseUrl = baseUrl;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_popular_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final  int position ) {

        // Items without a last read location are hidden
        if (shorts.get(position).getLastReadLocation() == null) {
            // GONE collapses the card so a hidden item takes no space. The VISIBLE branch is
            // needed because a recycled holder may have been hidden by an earlier bind.
            holder.mView.setVisibility(View.GONE);
        } else {
            holder.mView.setVisibility(View.VISIBLE);
        }

        Short aShort = shorts.get(position);
        // A cover path is used only when the covers object and the front cover are non-null and
        // non-empty. Because the URL is plain concatenation, baseUrl must be a host with no
        // scheme, and the path must supply any separating slash.
        if (aShort.getBooks().getBookCovers() != null && aShort.getBooks().getBookCovers().getFrontCover() != null && !aShort.getBooks().getBookCovers().getFrontCover().isEmpty() ) {
            String url = "https://" + baseUrl + aShort.getBooks().getBookCovers().getFrontCover();
            Picasso.with(context).load(url).placeholder(R.drawable.ic_translucent).fit().into(holder.bookCover);
        } else {
            // Loading the drawable here, instead of leaving the image alone, replaces any cover
            // that a recycled holder still shows.
            Picasso.with(context).load(R.drawable.ic_translucent).placeholder(R.drawable.ic_translucent).fit().into(holder.bookCover);
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.i(LibraryShortsRecyclerViewAdapter.class.getSimpleName(),
                        "book last read location: " +shorts.get(position).getLastReadLocation());

                // The object takes bookId, href, an empty created value, and a locations object
                // that holds only the cfi field. It is filled only when a last read location
                // exists.
                JSONObject obj = new JSONObject();
                JSONObject innerObj = new JSONObject();
                try {
                    if (shorts.get(position).getLastReadLocation() != null) {
                        obj.put("bookId", shorts.get(position).getBookId());
                        obj.put("href", shorts.get(position).getHref());
                        obj.put("created", "");
                        // The location is turned into JSON with Gson so that its cfi can be read
                        // by key. JSONObject.get throws JSONException if the key is absent, which
                        // lands in the catch below.
                        String locationJson  = new Gson().toJson(shorts.get(position).getLastReadLocation());
                        innerObj.put("cfi",new JSONObject(locationJson).get("cfi"));
                        obj.put("locations", innerObj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.shorts.size();
    }

    /**
     * Caches the root view and its cover ImageView, so binding does not look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final ImageView bookCover;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            bookCover = (ImageView) view.findViewById(R.id.iv_popular_books);
        }
    }
}
