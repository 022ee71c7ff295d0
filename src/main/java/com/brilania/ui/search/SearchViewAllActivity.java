/*
 * Shows a "view all" list from fixed sample data: it hides the notification icon, sets the header
 * from the launching intent, builds six SearchViewAllDummyData entries and hands them to
 * SearchViewAllAdapter in a vertical list.
 */
package com.brilania.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.ui.search.dummy.SearchViewAllAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchViewAllActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_view_all);

        // The notification icon in the shared header is hidden on this screen.
        ImageView noticication = findViewById(R.id.img_notification);
        noticication.setVisibility(View.GONE);

        TextView headertext = findViewById(R.id.header_text);
        // The title comes from the "header_text" extra set by whoever started this activity.
        headertext.setText(getIntent().getStringExtra("header_text"));

        RecyclerView rv_book = findViewById(R.id.rv_book);

        // Six entries repeat three covers and three titles, so items four to six match one to
        // three except the sixth author.
        SearchViewAllDummyData searchViewAllDummyData1 = new SearchViewAllDummyData();
        SearchViewAllDummyData searchViewAllDummyData2 = new SearchViewAllDummyData();
        SearchViewAllDummyData searchViewAllDummyData3 = new SearchViewAllDummyData();
        SearchViewAllDummyData searchViewAllDummyData4 = new SearchViewAllDummyData();
        SearchViewAllDummyData searchViewAllDummyData5 = new SearchViewAllDummyData();
        SearchViewAllDummyData searchViewAllDummyData6 = new SearchViewAllDummyData();

        List<SearchViewAllDummyData> searchViewAllDummyDataList = new ArrayList<>();

        // Full cover URLs are stored as they are, with no base host added, unlike the search
        // adapter.
        String covers1 = "https://api.readingshelf.example/books/covers/174_f1583218796.png";
        String covers2 = "https://api.readingshelf.example/books/covers/file1581313372.jpg";
        String covers3 = "https://api.readingshelf.example/books/covers/file1581318063.jpg";
        String covers4 = "https://api.readingshelf.example/books/covers/174_f1583218796.png";
        String covers5 = "https://api.readingshelf.example/books/covers/file1581313372.jpg";
        String covers6 = "https://api.readingshelf.example/books/covers/file1581318063.jpg";

        searchViewAllDummyData1.setBookImg(covers1);
        searchViewAllDummyData2.setBookImg(covers2);
        searchViewAllDummyData3.setBookImg(covers3);
        searchViewAllDummyData4.setBookImg(covers4);
        searchViewAllDummyData5.setBookImg(covers5);
        searchViewAllDummyData6.setBookImg(covers6);

        String bookNmae1 = "Split";
        String bookNmae2 = "book";
        String bookNmae3 = "History Revisted";
        String bookNmae4 = "Split";
        String bookNmae5 = "book";
        String bookNmae6 = "History Revisted";

        searchViewAllDummyData1.setBookName(bookNmae1);
        searchViewAllDummyData2.setBookName(bookNmae2);
        searchViewAllDummyData3.setBookName(bookNmae3);
        searchViewAllDummyData4.setBookName(bookNmae4);
        searchViewAllDummyData5.setBookName(bookNmae5);
        searchViewAllDummyData6.setBookName(bookNmae6);

        String authorName1 = "Sample Author";
        String authorName2 = "Sample Writer";
        String authorName3 = "Editorial Team";
        String authorName4 = "Sample Author";
        String authorName5 = "Sample Writer";
        String authorName6 = "Sample Author";

        searchViewAllDummyData1.setAuthorname(authorName1);
        searchViewAllDummyData2.setAuthorname(authorName2);
        searchViewAllDummyData3.setAuthorname(authorName3);
        searchViewAllDummyData4.setAuthorname(authorName4);
        searchViewAllDummyData5.setAuthorname(authorName5);
        searchViewAllDummyData6.setAuthorname(authorName6);

        // Insertion order is display order, since the adapter gets this list directly.
        searchViewAllDummyDataList.add(searchViewAllDummyData1);
        searchViewAllDummyDataList.add(searchViewAllDummyData2);
        searchViewAllDummyDataList.add(searchViewAllDummyData3);
        searchViewAllDummyDataList.add(searchViewAllDummyData4);
        searchViewAllDummyDataList.add(searchViewAllDummyData5);
        searchViewAllDummyDataList.add(searchViewAllDummyData6);

        // The adapter takes this activity as context; a LinearLayoutManager built with only a
        // context lays items out vertically.
        SearchViewAllAdapter searchViewAllDummyScreenAdapter = new SearchViewAllAdapter(this, searchViewAllDummyDataList);
        rv_book.setLayoutManager(new LinearLayoutManager(this));
        rv_book.setAdapter(searchViewAllDummyScreenAdapter);
    }
}
