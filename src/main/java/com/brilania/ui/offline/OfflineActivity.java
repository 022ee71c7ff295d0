/*
 * Shows a two-column grid of the books that can be opened offline. onCreate sets up the header and
 * back button, then calls loadOfflineBooks. loadOfflineBooks reads book rows from the local Room
 * database and keeps only those whose EPUB file, named after the book id, exists in the app's
 * external files directory. It hands copies of the kept rows to OfflineBooksAdapter. The list and
 * adapter are rebuilt each time loadOfflineBooks runs, and in this class it runs once per
 * creation.
 */
package com.brilania.ui.offline;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.app.AppController;
import com.brilania.roomobjects.BookDetailsModel;
import com.brilania.roomobjects.DatabaseClient;
import com.brilania.utils.AppTheme;
import com.brilania.utils.FolioReaderHelperOnErrorCallback;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * list holds the filtered copies. The adapter keeps a reference to this same list object, not its
 * own copy.
 */
public class OfflineActivity extends BaseAppActivity implements FolioReaderHelperOnErrorCallback {
    Activity activity;
    RecyclerView rv_book;
    ImageView backButton, ic_notification_bell;
    TextViewWithFont header_text;
    OfflineBooksAdapter offlineBooksAdapter;
    GridLayoutManager mLayoutManager;
    ArrayList<BookDetailsModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppTheme.appTheme();
        setContentView(R.layout.activity_offline);
        activity = this;
        StatusBarColor.DarkBar(this);

        rv_book = findViewById(R.id.rv_book);
        backButton = findViewById(R.id.back_button);
        ic_notification_bell = findViewById(R.id.img_notification);
        ic_notification_bell.setVisibility(View.GONE);
        header_text = findViewById(R.id.header_text);
        // The second argument is the column count, so books are laid out two per row.
        mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        rv_book.setLayoutManager(mLayoutManager);
        header_text.setText(getResources().getString(R.string.offline_head));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        loadOfflineBooks();

    }

    private void loadOfflineBooks() {
        list = new ArrayList<>();
        // The loop below runs over whatever findLastReadBook returns. An empty result means no
        // adapter is ever set, so the grid stays blank.
        List<BookDetailsModel> bookdata = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().bookDetailsDao().findLastReadBook();
        for (int i = 0; i < bookdata.size(); i++) {
            String epubFilePath;
             // This path matches the one the adapter checks before it makes a card tappable. For
             // example, book id 42 gives <external files dir>/42.epub.
             epubFilePath = AppController.getInstance().getExternalFilesDir(null) + File.separator + bookdata.get(i).getBook_id() + ".epub";

            File f1 = new File(epubFilePath);
            String fileName = f1.getName();

            // Rows whose EPUB file is absent are skipped entirely, so they never appear in the
            // grid.
            if (f1.exists()) {
                // Strip the ".epub" extension to get the book id back
                String extractedString = fileName.substring(0, fileName.length() - 5);
                // Worked example: "42.epub" has length 7, so substring(0, 2) gives "42", which
                // parses to 42. A name that is not all digits would make valueOf throw
                // NumberFormatException.
                Integer bookId = Integer.valueOf(extractedString);
                // The two ids are compared as Integer objects with equals, so the result does not
                // depend on boxed-object identity.
                if (bookdata.get(i).getBook_id().equals(bookId)){
                    // A fresh model is filled field by field. Each null check leaves the new
                    // object's own default in place instead of copying a null over it.
                    BookDetailsModel bookDetailsModel = new BookDetailsModel();
                    bookDetailsModel.setId(bookdata.get(i).getId());
                    if (bookdata.get(i).getBook_id() != null) {
                        bookDetailsModel.setBook_id(bookdata.get(i).getBook_id());
                    }
                    if (bookdata.get(i).getBook_type() != null) {
                        bookDetailsModel.setBook_type(bookdata.get(i).getBook_type());
                    }
                    if (bookdata.get(i).getName() != null) {
                        bookDetailsModel.setName(bookdata.get(i).getName());
                    }
                    if (bookdata.get(i).getRead_locator() != null) {
                        bookDetailsModel.setRead_locator(bookdata.get(i).getRead_locator());
                    }
                    if (bookdata.get(i).getAuthor() != null) {
                        bookDetailsModel.setAuthor(bookdata.get(i).getAuthor());
                    }
                    if (bookdata.get(i).getCove_image() != null) {
                        bookDetailsModel.setCove_image(bookdata.get(i).getCove_image());
                    }
                    if (bookdata.get(i).getLast_read() != null) {
                        bookDetailsModel.setLast_read(bookdata.get(i).getLast_read());
                    }
                    if (bookdata.get(i).getTotal_words() != null) {
                        bookDetailsModel.setTotal_words(bookdata.get(i).getTotal_words());
                    }
                    if (bookdata.get(i).getWords_read() != null) {
                        bookDetailsModel.setWords_read(bookdata.get(i).getWords_read());
                    }
                    list.add(bookDetailsModel);

                    // The adapter is recreated and attached after each matching row. Once the loop
                    // ends, the grid shows every kept book.
                    offlineBooksAdapter = new OfflineBooksAdapter(activity, list);
                    rv_book.setAdapter(offlineBooksAdapter);
                }
            }

        }
    }

    @Override
    public void onError(String exception) {

    }
}
