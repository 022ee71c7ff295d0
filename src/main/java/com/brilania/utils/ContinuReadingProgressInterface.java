package com.brilania.utils;

import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Lets a continue-reading row show its progress indicator while the book opens.
 */
public interface ContinuReadingProgressInterface {
    void continueReadingProgress(ImageView img, ProgressBar progressBar);
}
