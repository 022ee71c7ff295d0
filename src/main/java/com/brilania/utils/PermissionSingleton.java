package com.brilania.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission requests shared by the screens that pick images.
 */
public class PermissionSingleton {

    public static final int GALLERY_PERMISSION_REQUEST = 701;

    /**
     * Asks for read access to images (READ_MEDIA_IMAGES from Android 13, else external storage)
     * unless it is already granted.
     */
    public static void requestGalleryPermission(Activity activity) {
        if (activity == null) {
            return;
        }
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, GALLERY_PERMISSION_REQUEST);
        }
    }
}
