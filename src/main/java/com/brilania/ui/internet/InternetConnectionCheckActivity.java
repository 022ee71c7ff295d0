/*
 * Shown while the device is offline: it counts books whose epub files are on the device, offers
 * them through OfflineActivity, and closes itself when a connection returns. onCreate builds that
 * count from the Room book list, sets the message and buttons, then calls startWorkManager. The
 * screen closes by one of two paths. The retry button finishes it when Constants reports a
 * network, and a network-constrained WorkManager request finishes it on success after queuing
 * MyWorker.
 */
package com.brilania.ui.internet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.brilania.MyWorker;
import com.brilania.R;
import com.brilania.app.AppController;
import com.brilania.roomobjects.BookDetailsModel;
import com.brilania.roomobjects.DatabaseClient;
import com.brilania.ui.offline.OfflineActivity;
import com.brilania.utils.ButtonWithFont;
import com.brilania.utils.Constants;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InternetConnectionCheckActivity extends AppCompatActivity {

    TextViewWithFont no_Books;
    TextViewWithFont text_offline;
    ButtonWithFont btn_offline;
    ButtonWithFont btn_retry;
    TextViewWithFont books_count;
    /**
     * Stays 0 when no downloaded epub matches a stored book, and 0 hides the offline message and
     * button.
     */
    Integer OfflineBookCount= 0;
    Activity activity;
    ArrayList<BookDetailsModel> list;
    /**
     * Set in onCreate to the most recently created instance, and cleared when that instance is destroyed.
     */
    public static AppCompatActivity internetcheckActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_internet_connection);
        // Holds this instance so other code can reach the open screen; onDestroy clears it.
        internetcheckActivity = this;
        StatusBarColor.DarkBar(this);

        activity = this;
        btn_offline = findViewById(R.id.btn_offline);
        btn_retry = findViewById(R.id.btn_retry);

        activity = this;
        btn_offline = findViewById(R.id.btn_offline);
        no_Books = findViewById(R.id.no_Books);
        text_offline = findViewById(R.id.text_offline);
        btn_offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), OfflineActivity.class));
            }
        });

        list = new ArrayList<BookDetailsModel>();
        List<BookDetailsModel> offlineBookList =
                DatabaseClient.getInstance(getApplicationContext()).
                        getAppDatabase().
                        bookDetailsDao().findLastReadBook();

        // Count only the books whose epub file has been downloaded
        for (int i = 0; i < offlineBookList.size(); i++) {
            // The path is the app's external files directory plus the book id plus .epub, so id 42
            // gives 42.epub.
            File f = new File(AppController.getInstance().getExternalFilesDir(null) + File.separator
                    + offlineBookList.get(i).getBook_id()
                    + ".epub");
            String f_name = f.getName();
            if(f.exists()) {
                // Dropping the five characters of .epub from the name gives the id back, so
                // 42.epub becomes 42.
                Integer myBookIdd = Integer.valueOf(f_name.substring(0, f_name.length() - 5));

                if (offlineBookList.get(i).getBook_id().equals(myBookIdd)) {
                    // Only the cover image is copied into the entry, and the list serves to give
                    // the count.
                    BookDetailsModel myBookDetailsModel = new BookDetailsModel();
                    myBookDetailsModel.setCove_image(offlineBookList.get(i).getCove_image());
                    list.add(myBookDetailsModel);
                    OfflineBookCount = list.size();
                }

            }
        }


        if (OfflineBookCount != 0) {
            // A count of 1 uses the available_text_book string and a count of 2 or more uses
            // available_text, each after no_ofbooks_text and the number.
            if (OfflineBookCount < 2) {
                no_Books.setText(activity.getResources().getString(R.string.no_ofbooks_text) + " " + OfflineBookCount + " " + activity.getResources().getString(R.string.available_text_book));
            } else {
                no_Books.setText(activity.getResources().getString(R.string.no_ofbooks_text) + " " + OfflineBookCount + " " + activity.getResources().getString(R.string.available_text));
            }
            btn_offline.setVisibility(View.VISIBLE);
            text_offline.setVisibility(View.VISIBLE);
        } else {
            no_Books.setVisibility(View.GONE);
            btn_offline.setVisibility(View.GONE);
            text_offline.setVisibility(View.GONE);
        }

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does nothing while the network check fails, so the screen stays up.
                if (Constants.isNetworkAvailable(InternetConnectionCheckActivity.this)){
                    finish();
                }

            }
        });

        startWorkManager();
    }


    /**
     * InternetWorkerClass returns success at once, so when the request reaches SUCCEEDED it marks
     * the moment its CONNECTED constraint was first met.
     */
    public void startWorkManager() {

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        final OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(InternetWorkerClass.class)
                .setConstraints(constraints)
                .build();

        WorkManager.getInstance(this).enqueue(oneTimeWorkRequest);
        // The observer is tied to this activity's lifecycle, so it stops getting updates after the
        // activity is destroyed.
        WorkManager.getInstance(this).getWorkInfoByIdLiveData(oneTimeWorkRequest.getId())
                .observe(this, new Observer<WorkInfo>() {
                    @Override
                    public void onChanged(WorkInfo workInfo) {

                        // Earlier states are ignored, such as ENQUEUED while the request waits for
                        // a network.
                        if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {

                            // MyWorker is queued before finish, so WorkManager keeps that work
                            // after this activity closes.
                            final OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(MyWorker.class).build();
                            WorkManager.getInstance(activity).enqueue(oneTimeWorkRequest);

                            finish();

                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Cleared only when this instance is the stored one, because a newer instance may already
        // have replaced it in onCreate.
        if (internetcheckActivity == this) {
            internetcheckActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
