/*
 * Shows a screen of eight notification preference switches, loads their current values from a
 * server, and sends a single key and status pair to the server whenever a switch is tapped.
 * onCreate binds the views, gives each switch a click listener that calls updateNotification with
 * a fixed key string and the inverse of a cached boolean, then starts the first load through
 * callApi. callApi's response writes the eight booleans and sets each switch's checked state and
 * tint. A successful update calls callApi again, so the cached booleans only ever hold the last
 * values read from the server, never the local tap. Every network callback returns early once the
 * activity is destroyed.
 */
package com.brilania.ui.setting;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarColor;
import com.wang.avi.AVLoadingIndicatorView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity whose state is the eight cached server flags below plus the views they drive; it has no
 * local persistence, so every value shown comes from callApi.
 */
public class NotificationSettingActivity extends BaseAppActivity {
    /**
     * One switch per server setting; each listener reads its matching flag from the next line, not
     * the switch's own checked state.
     */
    SwitchCompat notification_switch, sw_review, sw_comment, switch_updates, sw_rating, sw_likes, switch_offers, sw_followers;
    /**
     * Every flag starts true, so a tap made before the first load answers (or after it fails)
     * sends status 0 for that key, for example tapping the ratings switch at once sends ("rating",
     * 0).
     */
    boolean isNotificationChecked = true, isRatingChecked = true, isReviewChecked = true, isCommentChecked = true, isLikesChecked = true, isFollowerChecked = true, isUpdatesChecked = true, isPencilOfferChecked = true;


    ImageView img_notification, back_button;
    Activity activity;
    TextView header_text;
    RelativeLayout notification_enable, content_and_network, lay_notification;
    private static final String TAG = NotificationSettingActivity.class.getSimpleName();
    ProgressBar progress_bar;
    /**
     * Small spinner shown by every switch click and hidden by both callbacks of
     * updateNotification.
     */
    AVLoadingIndicatorView avl_progress_bar;
    /**
     * Loading layer shown from onCreate until callApi gets any answer or fails.
     */
    RelativeLayout loaderLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications_settings_activity);
        // Kept as the context for resources and toasts inside the anonymous Retrofit callbacks,
        // where this would mean the callback object.
        activity = this;

        StatusBarColor.DarkBar(this);

        loaderLay = findViewById(R.id.loaderlay);
        // Made visible before the first request so the switches are covered until their server
        // values arrive.
        loaderLay.setVisibility(View.VISIBLE);

        header_text = findViewById(R.id.header_text);
        header_text.setText(getString(R.string.notification_text));
        img_notification = findViewById(R.id.img_notification);
        // The header's notification icon is hidden on this screen.
        img_notification.setVisibility(View.GONE);
        back_button = findViewById(R.id.back_button);
        notification_switch = (SwitchCompat) findViewById(R.id.noti_switch);
        sw_rating = findViewById(R.id.sw_rating);
        sw_review = findViewById(R.id.sw_review);
        sw_comment = findViewById(R.id.sw_comment);
        switch_updates = findViewById(R.id.switch_updates);
        switch_offers = findViewById(R.id.switch_offers);
        sw_likes = findViewById(R.id.sw_likes);
        sw_followers = findViewById(R.id.sw_followers);
        content_and_network = findViewById(R.id.content_and_network);
        notification_enable = findViewById(R.id.notification_enable);
        lay_notification = findViewById(R.id.lay_notification);
        progress_bar = findViewById(R.id.progress_bar);
        // MULTIPLY tints the spinner's indeterminate drawable by multiplying each pixel with the
        // orange color.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        avl_progress_bar = findViewById(R.id.avl_progress_bar);

        // SwitchCompat flips its own checked state before onClick runs; this handler ignores that
        // and derives the request from the cached flag instead.
        notification_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avl_progress_bar.setVisibility(View.VISIBLE);
                // Inverts the last server value: a cached true sends 0 and a cached false sends 1.
                // The flag itself is not changed here; it is rewritten only when the reload after
                // a successful update returns, so two quick taps both send the same status.
                int newStatus = isNotificationChecked ? 0 : 1;
                updateNotification("notification", newStatus);
            }
        });

        // Same pattern as the main switch; the key strings sent by these listeners do not always
        // match the view names, for example sw_likes sends like and sw_followers sends follow.
        sw_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avl_progress_bar.setVisibility(View.VISIBLE);

                int newStatus = isRatingChecked ? 0 : 1;
                updateNotification("rating", newStatus);

            }
        });

        sw_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avl_progress_bar.setVisibility(View.VISIBLE);
                int newStatus = isReviewChecked ? 0 : 1;
                updateNotification("review", newStatus);
            }
        });

        sw_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avl_progress_bar.setVisibility(View.VISIBLE);
                int newStatus = isCommentChecked ? 0 : 1;
                updateNotification("comment", newStatus);
            }
        });

        sw_likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avl_progress_bar.setVisibility(View.VISIBLE);
                int newStatus = isLikesChecked ? 0 : 1;
                // The server key here is the singular like, as written.
                updateNotification("like", newStatus);
            }
        });

        sw_followers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avl_progress_bar.setVisibility(View.VISIBLE);
                int newStatus = isFollowerChecked ? 0 : 1;
                // The server key here is follow.
                updateNotification("follow", newStatus);
            }
        });

        switch_updates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avl_progress_bar.setVisibility(View.VISIBLE);
                int newStatus = isUpdatesChecked ? 0 : 1;
                // The server key here is app_updates.
                updateNotification("app_updates", newStatus);
            }
        });

        switch_offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avl_progress_bar.setVisibility(View.VISIBLE);

                int newStatus = isPencilOfferChecked ? 0 : 1;
                // The server key here is pencil_offer.
                updateNotification("pencil_offer", newStatus);
            }
        });

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Runs last, after every view above is bound, because the response handler writes to all
        // of them.
        callApi();
    }

    /**
     * Applies the main switch's look from the raw server value: only exactly 1 checks it, tints it
     * yellow with a white thumb and shows the content_and_network group. Any other value tints it
     * with the off colors and hides the group, but does not uncheck it; callApi calls setChecked
     * right after this to set the real state.
     */
    private void notification(int notificationValue) {
        if (notificationValue == 1) {
            notification_switch.setChecked(true);
            // The yellow track color is used only by this main switch; the seven per-type switches
            // use toggle_off_light when on.
            notification_switch.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.switch_toggle_color_yellow), PorterDuff.Mode.MULTIPLY);
            notification_switch.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
            content_and_network.setVisibility(View.VISIBLE);
        } else {
            notification_switch.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_on), PorterDuff.Mode.MULTIPLY);
            notification_switch.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_off), PorterDuff.Mode.MULTIPLY);
            content_and_network.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches all settings in one call. On a 200 with success true and non-null settings, each
     * value is turned into a boolean, stored in its field, pushed to its switch and used to pick
     * the switch's tint. Other outcomes leave the fields and switches as they were.
     */
    public void callApi() {
        Call<NotificationSettingModel> call = HttpRef.createServiceWitHeader().getNotificationDetails();
        call.enqueue(new Callback<NotificationSettingModel>() {
            @Override
            public void onResponse(Call<NotificationSettingModel> call, Response<NotificationSettingModel> response) {
                // The callback can arrive after the user has left the screen; returning here skips
                // all view and toast work on a destroyed activity.
                if (NotificationSettingActivity.this.isDestroyed()) {
                    return;
                }
                // Hidden for every response code, so the error branches below only add a toast.
                loaderLay.setVisibility(View.GONE);
                // The && chain stops at the status check, so body() is only read on a 200. A 200
                // with success false and non-null settings matches none of the specific branches
                // and ends in the final else.
                if (response.code() == 200 && response.body().getSuccess() && response.body().getSettings() != null) {
                    int notificationValue = response.body().getSettings().getNotification();
                    NotificationSettingModel.Settings settings = new NotificationSettingModel().new Settings();
                    settings = response.body().getSettings();

                    // Called before the switch's checked state is set on the next lines, which is
                    // what unchecks the switch when the value is 0.
                    notification(notificationValue);

                    // The server sends ints; only exactly 1 counts as on, so 0 or 2 both give
                    // false.
                    isNotificationChecked = settings.getNotification() == 1;
                    notification_switch.setChecked(isNotificationChecked);

                    isRatingChecked = settings.getRating() == 1;
                    sw_rating.setChecked(isRatingChecked);
                    ratingToggleColorChange(isRatingChecked, sw_rating);

                    isReviewChecked = settings.getReview() == 1;
                    sw_review.setChecked(isReviewChecked);
                    reviewToggleColorChange(isReviewChecked, sw_review);

                    isCommentChecked = settings.getComment() == 1;
                    sw_comment.setChecked(isCommentChecked);
                    commentToggleColorChange(isCommentChecked, sw_comment);

                    isLikesChecked = settings.getLike() == 1;
                    sw_likes.setChecked(isLikesChecked);
                    likesToggleColorChange(isLikesChecked, sw_likes);

                    isFollowerChecked = settings.getFollow() == 1;
                    sw_followers.setChecked(isFollowerChecked);
                    followerToggleColorChange(isFollowerChecked, sw_followers);

                    isUpdatesChecked = settings.getAppUpdates() == 1;
                    switch_updates.setChecked(isUpdatesChecked);
                    updateToggleColorChange(isUpdatesChecked, switch_updates);

                    isPencilOfferChecked = settings.getPencilOffer() == 1;
                    switch_offers.setChecked(isPencilOfferChecked);
                    offersToggleColorChange(isPencilOfferChecked, switch_offers);

                } else if (response.code() == 200 && response.body().getSettings() == null) {
                    loaderLay.setVisibility(View.GONE);
                } else if (response.code() == 400) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 401) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 403) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 404) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 500) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 503) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 504) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else {
                    loaderLay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<NotificationSettingModel> call, Throwable t) {
                if (NotificationSettingActivity.this.isDestroyed()) {
                    return;
                }
                // A network failure shows no message; the switches keep their initial unchecked
                // look and every flag stays true.
                loaderLay.setVisibility(View.GONE);

            }
        });
    }

    /**
     * On state uses the toggle_off_light track with a white thumb, off state uses toggle_on for
     * the track and toggle_off for the thumb. The six helpers below have the same body and differ
     * only in parameter names, so a color change has to be made in all seven.
     */
    private void offersToggleColorChange(boolean isPencilOfferChecked, SwitchCompat switchOffers) {
        if (isPencilOfferChecked) {
            switchOffers.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_off_light), PorterDuff.Mode.MULTIPLY);
            switchOffers.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        } else {
            switchOffers.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_on), PorterDuff.Mode.MULTIPLY);
            switchOffers.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_off), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Same tint rule as offersToggleColorChange, applied to the app updates switch.
     */
    private void updateToggleColorChange(boolean isUpdatesChecked, SwitchCompat switchUpdates) {
        if (isUpdatesChecked) {
            switchUpdates.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_off_light), PorterDuff.Mode.MULTIPLY);
            switchUpdates.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        } else {
            switchUpdates.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_on), PorterDuff.Mode.MULTIPLY);
            switchUpdates.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_off), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Same tint rule, applied to the followers switch.
     */
    private void followerToggleColorChange(boolean isFollowerChecked, SwitchCompat swFollowers) {
        if (isFollowerChecked) {
            swFollowers.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_off_light), PorterDuff.Mode.MULTIPLY);
            swFollowers.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        } else {
            swFollowers.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_on), PorterDuff.Mode.MULTIPLY);
            swFollowers.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_off), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Same tint rule, applied to the comment switch.
     */
    private void commentToggleColorChange(boolean isCommentChecked, SwitchCompat swComment) {
        if (isCommentChecked) {
            swComment.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_off_light), PorterDuff.Mode.MULTIPLY);
            swComment.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        } else {
            swComment.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_on), PorterDuff.Mode.MULTIPLY);
            swComment.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_off), PorterDuff.Mode.MULTIPLY);
        }

    }

    /**
     * Same tint rule, applied to the likes switch.
     */
    private void likesToggleColorChange(boolean isLikesChecked, SwitchCompat swLikes) {
        if (isLikesChecked) {
            swLikes.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_off_light), PorterDuff.Mode.MULTIPLY);
            swLikes.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        } else {
            swLikes.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_on), PorterDuff.Mode.MULTIPLY);
            swLikes.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_off), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Same tint rule, applied to the review switch.
     */
    private void reviewToggleColorChange(boolean isReviewChecked, SwitchCompat swReview) {
        if (isReviewChecked) {
            swReview.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_off_light), PorterDuff.Mode.MULTIPLY);
            swReview.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        } else {
            swReview.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_on), PorterDuff.Mode.MULTIPLY);
            swReview.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_off), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Same tint rule, applied to the rating switch.
     */
    private void ratingToggleColorChange(boolean isRatingChecked, SwitchCompat swRating) {
        if (isRatingChecked) {
            swRating.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_off_light), PorterDuff.Mode.MULTIPLY);
            swRating.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        } else {
            swRating.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_on), PorterDuff.Mode.MULTIPLY);
            swRating.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_off), PorterDuff.Mode.MULTIPLY);
        }
    }


    /**
     * Sends one setting change, key plus 0 or 1, and on success reloads every setting through
     * callApi rather than trusting the tapped switch. The switch's visual state after a failed
     * request is not corrected here, since only callApi rewrites switches.
     */
    public void updateNotification(String key, int updatedStatus) {
        Call<UpdateNotificationModel> call = HttpRef.createServiceWitHeader().updateNote(key, updatedStatus);
        call.enqueue(new Callback<UpdateNotificationModel>() {
            @Override
            public void onResponse(Call<UpdateNotificationModel> call, Response<UpdateNotificationModel> response) {
                if (NotificationSettingActivity.this.isDestroyed()) {
                    return;
                }
                // Hidden before any branch, so every response that reaches this point clears the
                // spinner the click handler showed.
                avl_progress_bar.setVisibility(View.GONE);
                // Only a 200 whose body reports success counts; a 200 with success false falls
                // through to the update_failed toast at the end.
                if (response.code() == 200 && response.body().getSuccess()) {
                    CustomToast.toast(getString(R.string.update_success), activity);
                    // Reload so the cached flags and the switches match what the server now holds;
                    // the next tap on the same switch then inverts the new value.
                    callApi();
                } else if (response.code() == 400) {
                    // Codes 400, 401, 403, 404, 500, 503 and 504 each toast the server's parsed
                    // error message; the cached flags stay unchanged, so a repeat tap sends the
                    // same status again.
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 401) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 403) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 404) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 500) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 503) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 504) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else {
                    CustomToast.toast(activity.getString(R.string.update_failed), activity);
                }

            }

            @Override
            public void onFailure(Call<UpdateNotificationModel> call, Throwable t) {
                if (NotificationSettingActivity.this.isDestroyed()) {
                    return;
                }
                // On a network failure the spinner is cleared and a generic message is shown; no
                // reload happens, so the flags keep their previous values.
                avl_progress_bar.setVisibility(View.GONE);
                CustomToast.toast(activity.getString(R.string.something_went_wrong), activity);            }
        });
    }
}
