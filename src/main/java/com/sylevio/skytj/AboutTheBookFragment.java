package com.sylevio.skytj;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syrevan.epub.Book;

import java.io.File;

/**
 * The "About the Book" tab: the open book's title, author, publisher and description, read from
 * the EPUB's package document. The book file is the BOOKNAME extra of the reader activity.
 */
public class AboutTheBookFragment extends Fragment {
    Integer bookId;

    public void setBookId(Integer bookId) {
        this.bookId = bookId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        ScrollView scrollView = new ScrollView(requireContext());
        TextView text = new TextView(requireContext());
        text.setPadding(padding, padding, padding, padding);
        text.setTextColor(!Constants.isNightMode ? Color.WHITE : Color.BLACK);
        scrollView.addView(text);

        String path = requireActivity().getIntent().getStringExtra("BOOKNAME");
        if (path != null) {
            File file = new File(path);
            Book book = new Book(requireContext());
            book.fileName = file.getName();
            book.baseDirectory = file.getParent();
            book.parseCoreXML(0);
            StringBuilder html = new StringBuilder();
            String title = book.title != null ? book.title : requireActivity().getIntent().getStringExtra("TITLE");
            if (title != null) html.append("<h3>").append(TextUtils.htmlEncode(title)).append("</h3>");
            if (book.creator != null) html.append("<p><b>").append(TextUtils.htmlEncode(book.creator)).append("</b></p>");
            if (book.publisher != null) html.append("<p>").append(TextUtils.htmlEncode(book.publisher)).append("</p>");
            if (book.description != null) html.append("<p>").append(book.description).append("</p>");
            text.setText(Html.fromHtml(html.toString()));
        }
        return scrollView;
    }
}
