package com.brilania.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilania.R;

/**
 * Plays a post's video full screen, with playback controls. The URL comes in the "medialUri"
 * extra; without one, or when it cannot be played, a toast is shown and the screen closes.
 */
public class MediaInFullScreenActivity extends AppCompatActivity {

    public static final String EXTRA_MEDIA_URI = "medialUri";

    private VideoView videoView;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_in_full_screen);
        String uri = getIntent().getStringExtra(EXTRA_MEDIA_URI);
        if (TextUtils.isEmpty(uri)) {
            CustomToast.toast(getString(R.string.media_cannot_play), this);
            finish();
            return;
        }
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        }
        final ProgressBar progressBar = findViewById(R.id.media_progress);
        videoView = findViewById(R.id.media_video);
        findViewById(R.id.media_close).setOnClickListener(v -> finish());

        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnPreparedListener(mp -> {
            progressBar.setVisibility(View.GONE);
            videoView.seekTo(position);
            videoView.start();
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            progressBar.setVisibility(View.GONE);
            CustomToast.toast(getString(R.string.media_cannot_play), this);
            finish();
            return true;
        });
        videoView.setVideoURI(Uri.parse(uri));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            position = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }
}
