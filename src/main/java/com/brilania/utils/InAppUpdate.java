/*
 * Shows an update dialog and sends the user to the app's store page. The caller sets whether the
 * update is immediate, then either calls setImmediateUpdateListener to prompt at once, or calls
 * setFlexibleUpdateListener followed by registerFlexibleInstallListener. An immediate prompt has
 * no way to decline and reappears in onResume whenever no dialog is showing. A flexible prompt
 * offers Later, which reports noUpdateAvailable.
 */
package com.brilania.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.brilania.R;

/**
 * Asks the user to update the app from its store listing. An immediate update cannot be skipped:
 * the prompt comes back on every resume until the user leaves for the store. A flexible update
 * can be postponed, which reports noUpdateAvailable so the caller routes onward; the store
 * itself is opened for result with Constants.APP_UPDATE_FLEXIBLE.
 */
public class InAppUpdate {

    public interface SplashPageCallback {
        void noUpdateAvailable();
    }

    private final Activity activity;
    private SplashPageCallback callback;
    private boolean isImmediate;
    private boolean immediatePending;
    private boolean flexiblePending;
    private Intent storeIntent;
    private AlertDialog dialog;

    public InAppUpdate(Activity activity) {
        this.activity = activity;
    }

    public void setAppUpdateManager() {
        // The market scheme opens the store app; openStore swaps in a web link when nothing
        // handles it.
        storeIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
    }

    public void setCallback(SplashPageCallback callback) {
        this.callback = callback;
    }

    public void setIsImmediate(boolean isImmediate) {
        this.isImmediate = isImmediate;
    }

    public void setImmediateUpdateListener() {
        immediatePending = true;
        showPrompt();
    }

    public void setFlexibleUpdateListener() {
        // Only marks the prompt as due; registerFlexibleInstallListener shows it, so that call
        // must come after this one.
        flexiblePending = true;
    }

    public void registerFlexibleInstallListener() {
        if (flexiblePending) {
            showPrompt();
        }
    }

    public void onResume() {
        // The dialog closes after any button, so returning from the store shows it again; that
        // loop keeps an immediate update from being skipped.
        if ((isImmediate || immediatePending) && (dialog == null || !dialog.isShowing())) {
            showPrompt();
        }
    }

    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Dismissing before the activity is gone keeps its window from leaking; clearing the field
        // lets a later showPrompt build a new dialog.
        dialog = null;
    }

    private void showPrompt() {
        // Skips a finishing activity, where showing a dialog fails, and skips a prompt that is
        // already on screen.
        if (activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        // The mode is captured once, so the buttons follow the mode in force when the dialog was
        // built, even if setIsImmediate changes later.
        final boolean immediate = isImmediate || immediatePending;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(immediate ? R.string.in_app_update_required_title : R.string.in_app_update_available_title)
                .setMessage(immediate ? R.string.in_app_update_required_message : R.string.in_app_update_available_message)
                .setCancelable(false)
                .setPositiveButton(R.string.update_now, (d, which) -> openStore(immediate));
        if (!immediate) {
            builder.setNegativeButton(R.string.in_app_update_later, (d, which) -> {
                flexiblePending = false;
                if (callback != null) {
                    callback.noUpdateAvailable();
                }
            });
        }
        dialog = builder.show();
    }

    private void openStore(boolean immediate) {
        if (storeIntent == null) {
            setAppUpdateManager();
        }
        Intent intent = storeIntent;
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        }
        try {
            if (immediate) {
                activity.startActivity(intent);
            } else {
                flexiblePending = false;
                // Flexible is cleared first, so registerFlexibleInstallListener will not prompt
                // again once the store returns.
                activity.startActivityForResult(intent, Constants.APP_UPDATE_FLEXIBLE);
            }
        } catch (ActivityNotFoundException e) {
            if (!immediate && callback != null) {
                callback.noUpdateAvailable();
            }
        }
    }
}
