/*
 * Binds a list of full-book library entries to cover tiles in a RecyclerView. Each tile loads its
 * front cover with Picasso from the base URL plus the book's cover path, or a placeholder drawable
 * when there is no path. A click builds a JSON description of the book from its id, href and the
 * cfi of its last read location. The adapter keeps the list it is given, so its owner can append
 * items and then call notifyDataSetChanged.
 */
package com.brilania.ui.library;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.brilania.R;
import com.brilania.model.library.Books__;
import com.brilania.model.library.Full;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LibraryBooksRecyclerViewAdapter extends RecyclerView.Adapter<LibraryBooksRecyclerViewAdapter.ViewHolder> {

    private static String LOG_TAG = LibraryBooksRecyclerViewAdapter.class.getSimpleName();
    private final List<Full> books;
    private final ContinueReadingBooksInLibrary.OnListFragmentInteractionListener mListener;
    private Context context;
    private String baseUrl;

    public LibraryBooksRecyclerViewAdapter(Context context, List<Full> books, String baseUrl, ContinueReadingBooksInLibrary.OnListFragmentInteractionListener listener) {
        this.books = books;
        mListener = listener;
        this.context = context;
        this.baseUrl = baseUrl;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_popular_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Books__ book = books.get(position).getBooks();
        // Loading the placeholder in the else branch replaces any cover that a recycled holder
        // still shows from a previous item.
        if (book.getBookCovers() != null && book.getBookCovers().getFrontCover() != null && !book.getBookCovers().getFrontCover().isEmpty()) {
            // The URL is built by plain concatenation: the scheme is prepended, and no separator
            // is added between baseUrl and the cover path.
            String bookCoverPath = "https://" + baseUrl + book.getBookCovers().getFrontCover();
            Picasso.with(context).load(bookCoverPath).placeholder(R.drawable.ic_translucent).fit().into(holder.bookCover);
        } else {
            Picasso.with(context).load(R.drawable.ic_translucent).placeholder(R.drawable.ic_translucent).fit().into(holder.bookCover);
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the holder was bound, and it is used for
                // every lookup in this listener.
                Log.i(LibraryBooksRecyclerViewAdapter.class.getSimpleName(), "book last read location: " + books.get(position).getLastReadLocation());
                JSONObject bookDetail = new JSONObject();
                JSONObject bookLocation = new JSONObject();
                try {
                    // When there is no last read location, both JSON objects stay empty.
                    if (books.get(position).getLastReadLocation() != null) {
                        bookDetail.put("bookId", books.get(position).getBookId());
                        bookDetail.put("href", books.get(position).getHref());
                        bookDetail.put("created", "");
                        Gson gson = new Gson();
                        // The location is serialized with Gson and parsed again so its cfi field
                        // can be read generically; if the cfi key is missing, get throws a
                        // JSONException, which the catch below handles.
                        String location = gson.toJson(books.get(position).getLastReadLocation());
                        JSONObject obj = new JSONObject(location);
                        bookLocation.put("cfi", obj.get("cfi"));
                        bookDetail.put("locations", bookLocation);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView bookCover;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // The holder caches the cover ImageView so binding does not repeat the view lookup.
            bookCover = (ImageView) view.findViewById(R.id.iv_popular_books);
        }
    }
}
