/*
 * Lists book titles from a share-search result using view binding, one title per row, and reports
 * taps to a caller-supplied listener by position only. The caller can swap in a new result list
 * through the setter, and the listener then looks up the book in its own data.
 */
package com.brilania.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.databinding.SearchSimpleBookTitleLayoutBinding;
import com.brilania.model.ShareBookConnectPostModel.ShareBookConnectSearchModel;

import java.util.ArrayList;

public class BookTitleSearchListAdapter extends RecyclerView.Adapter<BookTitleSearchListAdapter.ViewHolder> {

    private ArrayList<ShareBookConnectSearchModel.ConnectSearchBookDetails> connectSearchBookDetails;
    private final BookListOnClickInterface bookListOnClickInterface;

    /**
     * Only the reference is replaced; the RecyclerView shows the new rows after the caller
     * notifies the adapter.
     */
    public void setConnectSearchBookDetails(ArrayList<ShareBookConnectSearchModel.ConnectSearchBookDetails> connectSearchBookDetails) {
        this.connectSearchBookDetails = connectSearchBookDetails;
    }

    public BookTitleSearchListAdapter(ArrayList<ShareBookConnectSearchModel.ConnectSearchBookDetails> connectSearchBookDetails, BookListOnClickInterface bookListOnClickInterface) {

        this.connectSearchBookDetails = connectSearchBookDetails;
        this.bookListOnClickInterface = bookListOnClickInterface;
    }

    @Override
    public BookTitleSearchListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(SearchSimpleBookTitleLayoutBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(BookTitleSearchListAdapter.ViewHolder holder, int position) {

        ShareBookConnectSearchModel.ConnectSearchBookDetails connectSearchBookDetail = connectSearchBookDetails.get(position);

        holder.binding.bookName.setText(connectSearchBookDetail.getBookName());

        // The position is the one in effect at bind time, and the listener is expected to resolve
        // it against the list that is current.
        holder.binding.bookName.setOnClickListener(v -> {
            bookListOnClickInterface.onClick(position);

        });
    }

    @Override
    public int getItemCount() {
        return connectSearchBookDetails.size();
    }

    /**
     * Static, so it holds no reference to the adapter; the generated binding gives direct access
     * to the title view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public SearchSimpleBookTitleLayoutBinding binding;

        public ViewHolder(SearchSimpleBookTitleLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Callback for a tapped title; pos is an index into the adapter's current list.
     */
    public interface BookListOnClickInterface {
        void onClick(int pos);
    }
}
