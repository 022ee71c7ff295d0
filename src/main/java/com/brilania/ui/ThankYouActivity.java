/*
 * Confirmation screen whose single button marks the user as subscribed and then opens the book
 * named by the launching intent, or the main screen when no book is given. A redeem marker from
 * the same intent decides what back does afterwards.
 */
package com.brilania.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.utils.Constants;
import com.brilania.utils.StatusBarColor;

public class ThankYouActivity extends BaseAppActivity {

    private static final String TAG = ThankYouActivity.class.getSimpleName();
    Activity activity;

    Button bt_Start_Reading;
    int bookId;
    String redeemCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        activity = ThankYouActivity.this;
        StatusBarColor.DarkBar(ThankYouActivity.this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                // A missing BOOK_ID leaves bookId at 0, which the button treats as no book. A
                // missing REDEEM_CODE makes getString return null, which replaces the empty
                // default.
                bookId = extras.getInt("BOOK_ID");
                redeemCode = extras.getString("REDEEM_CODE");
            } catch (Exception e) {

            }
        }

        bt_Start_Reading = findViewById(R.id.bt_Start_Reading);
        bt_Start_Reading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The static flag is raised before the destroyed check, so it is set even if no
                // screen opens.
                Constants.isSubscribed = true;
                if (!isDestroyed()) {
                    if (bookId != 0) {
                        Intent start_reader = new Intent(activity, BookInfoSectionsActivity.class);
                        start_reader.putExtra("BOOK_ID", bookId);
                        // BOOK_TYPE 3 is the same type SplashActivity sends for free-pick
                        // notifications, and here the Free marker is ThankYouActivity instead.
                        start_reader.putExtra(Constants.BOOK_TYPE, 3);
                        start_reader.putExtra("Free","ThankYouActivity");
                        startActivity(start_reader);
                        finish();
                    } else if (bookId == 0) {

                        // no book given: go back to the main screen
                        Intent homeIntent = new Intent(activity, BottomBarActivity.class);
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(homeIntent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super.onBackPressed already finishes this screen. Only a launch marked REDEEM_CODE then
        // opens the main screen in a cleared task, and any other launch returns to whatever was
        // below.
        if (redeemCode != null && redeemCode.equals("REDEEM_CODE")) {
            Intent intent = new Intent(activity, BottomBarActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            activity.finish();
        }
    }
}
