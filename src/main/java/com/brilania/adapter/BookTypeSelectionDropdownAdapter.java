/*
 * Shows a list of book-type strings as a RecyclerView dropdown, inflating each row from
 * SearchSimpleBookTitleLayoutBinding. Tapping a row's bookName text reports that row's index to
 * the BookTypeSelectionDropDownInterface given to the constructor, so the owner looks the string
 * up in the same list it supplied.
 */
package com.brilania.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.databinding.SearchSimpleBookTitleLayoutBinding;

import java.util.ArrayList;

public class BookTypeSelectionDropdownAdapter extends RecyclerView.Adapter<BookTypeSelectionDropdownAdapter.ViewHolder> {

    /**
     * Held by reference rather than copied, so getItemCount reads its current size; after changing
     * the list, the owner must call the adapter's notify methods to rebind rows.
     */
    private final ArrayList<String> bookTypeList;
    private final BookTypeSelectionDropDownInterface bookTypeSelectionDropDownInterface;

    public BookTypeSelectionDropdownAdapter(ArrayList<String> bookTypeList, BookTypeSelectionDropDownInterface bookTypeSelectionDropDownInterface) {
        this.bookTypeList = bookTypeList;
        this.bookTypeSelectionDropDownInterface = bookTypeSelectionDropDownInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        SearchSimpleBookTitleLayoutBinding bookTypeDropDownLayBinding = SearchSimpleBookTitleLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(bookTypeDropDownLayBinding);
    }

    @Override
    public void onBindViewHolder(BookTypeSelectionDropdownAdapter.ViewHolder holder, final int position) {
        holder.binding.bookName.setText(this.bookTypeList.get(position));
        // The index is captured when the row is bound, so after the list changes the rows must be
        // rebound for clicks to report current indices.
        holder.binding.bookName.setOnClickListener(view -> {
            bookTypeSelectionDropDownInterface.onBookTypeSelected(position);
        });
    }

    @Override
    public int getItemCount() {
        return bookTypeList.size();
    }

    public interface BookTypeSelectionDropDownInterface {
        /**
         * pos is an index into the list passed to the constructor.
         */
        void onBookTypeSelected(int pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SearchSimpleBookTitleLayoutBinding binding;

        public ViewHolder(SearchSimpleBookTitleLayoutBinding dropDownArrayLayoutBinding) {
            super(dropDownArrayLayoutBinding.getRoot());
            this.binding = dropDownArrayLayoutBinding;
        }
    }
}
