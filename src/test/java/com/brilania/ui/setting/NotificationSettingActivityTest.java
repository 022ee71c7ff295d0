/*
 * Opens the notification settings screen once its loader hides, then checks that each switch
 * writes its value into the first user's `notification_settings` record. Turning the likes switch
 * off sets like to 0 and leaves follow at 1. Turning the master switch off sets notification to 0
 * and hides the section holding the other switches. A session whose token the server refuses gets
 * an Unauthenticated toast.
 */
package com.brilania.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.brilania.Backend;
import com.brilania.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Notification preferences, each switch saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingActivityTest {

    @Rule
    public Backend backend = new Backend();

    private NotificationSettingActivity open() {
        NotificationSettingActivity screen = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        // Loading has ended once the loader hides, and the switches are read only after that.
        Backend.waitFor(() -> screen.findViewById(R.id.loaderlay).getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void aSwitchTurnsItsAlertsOffAndTheMasterSwitchHidesTheRest() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        NotificationSettingActivity screen = open();
        SwitchCompat likes = screen.findViewById(R.id.sw_likes);
        assertTrue(likes.isChecked());
        likes.performClick();
        JsonObject settings = backend.server.data.list("users").get(0).getAsJsonObject().getAsJsonObject("notification_settings");
        // Each check rereads like and the screen's flag, so the wait ends only when the server
        // record and the screen both show the change.
        Backend.waitFor(() -> settings.get("like").getAsInt() == 0 && !screen.isLikesChecked);
        assertFalse(likes.isChecked());
        assertEquals(1, settings.get("follow").getAsInt());
        // A success toast follows the saved change.
        assertEquals(screen.getString(R.string.update_success), ShadowToast.getTextOfLatestToast());

        // Once the master switch is off, the content-and-network section is GONE.
        screen.findViewById(R.id.noti_switch).performClick();
        Backend.waitFor(() -> !screen.isNotificationChecked);
        assertEquals(0, settings.get("notification").getAsInt());
        assertEquals(View.GONE, screen.findViewById(R.id.content_and_network).getVisibility());
    }

    @Test
    public void anExpiredSessionIsReported() {
        // Signs in with a token the server refuses; the server's message is expected word for word
        // in the toast.
        backend.signIn(1, "token-gone", Arrays.asList(1, 2), "en");
        open();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Unauthenticated", ShadowToast.getTextOfLatestToast());
    }
}
