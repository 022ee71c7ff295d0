/*
 * Shows the About us screen: a header title, a circular profile image loaded from a fixed remote
 * address, and a back arrow that closes the screen. The notification bell from the shared header
 * layout is hidden here.
 */
package com.brilania.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.utils.TextViewWithFont;

import de.hdodenhof.circleimageview.CircleImageView;

public class AboutUsActivity extends BaseAppActivity {
    Activity activity;
    ImageView back_button, ic_notification_bell;
    /**
     * Fixed image address; its query part asks the image service for a scaled version of the
     * picture.
     */
    String url = "https://res.cloudinary.com/example-cloud/image/upload/c_scale,h_385,r_0/v1581520459/profile_image.jpg";
    TextViewWithFont header_text;
    CircleImageView profileImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);

        activity = this;

        header_text = findViewById(R.id.header_text);
        back_button = findViewById(R.id.back_button);
        profileImage = findViewById(R.id.profileImage);
        ic_notification_bell = findViewById(R.id.img_notification);
        // GONE rather than INVISIBLE, so the bell takes up no room in the header.
        ic_notification_bell.setVisibility(View.GONE);

        header_text.setText("About us");

        /**........set profile image.........**/

        if (url != null) {
            // fit() waits until the view is measured and then resizes the image to its bounds,
            // showing the placeholder until the load completes or fails.
            Picasso.with(context).load(url).placeholder(R.drawable.image_temp).fit().into(profileImage);
        } else {
            Picasso.with(context).load(R.drawable.image_temp).placeholder(R.drawable.image_temp).fit().into(profileImage);
        }


        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Ends this activity only, returning to whichever screen started it.
                finish();

            }
        });

    }


}
