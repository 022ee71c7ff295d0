/*
 * Shows one image in a pinch-zoomable ZoomageView, loaded by Glide from the URL passed in the
 * launching intent's Constants.IMAGE_URL extra.
 */
package com.brilania;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jsibbold.zoomage.ZoomageView;
import com.brilania.utils.Constants;

public class ImageViewActivity extends AppCompatActivity {
    private ZoomageView postImage;
    /**
     * Starts as an empty string so the field is non-null even when no URL extra arrives.
     */
    private String imageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        postImage = findViewById(R.id.postImage);

        // With no intent or no URL extra, a toast is shown and onBackPressed is requested;
        // imageUrl then keeps its empty default for the Glide call below.
        if (getIntent() != null) {
            if (getIntent().getStringExtra(Constants.IMAGE_URL) != null) {
                imageUrl = getIntent().getStringExtra(Constants.IMAGE_URL);
            } else {
                Toast.makeText(this, "Something went wrong!! Try again later", Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        } else {
            Toast.makeText(this, "Something went wrong!! Try again later", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }

        Glide.with(this)
                .load(imageUrl)
                .into(postImage);


    }
}
