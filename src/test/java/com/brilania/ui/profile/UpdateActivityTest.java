/*
 * Sets the installed version to name 9.8 and code 98 before each test, then opens the update
 * screen, which compares it with the server's app_version record. When the server's latest code is
 * raised to 99, the screen offers an update whose button opens a Play Store link. With the record
 * left as seeded, the screen shows the up-to-date text and the installed name, and hides the
 * button. check() waits until the status text is filled.
 */
package com.brilania.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Check for an app update against the versions the server lists. */
@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void installed() {
        // Fixed before any screen opens, so each outcome depends only on what the server lists.
        AppInfo.setVersionName(RuntimeEnvironment.getApplication(), "9.8");
        AppInfo.setVersionCode(RuntimeEnvironment.getApplication(), 98);
    }

    private UpdateActivity check() {
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        TextView text = screen.findViewById(R.id.txt_updateText);
        Backend.waitFor(() -> {
            // Each poll advances the main looper by half a second so the screen's delayed work can
            // run. Robolectric's main-looper clock moves only when advanced like this.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return text.length() > 0;
        });
        return screen;
    }

    @Test
    public void aNewerVersionOffersThePlayStore() {
        // 99 is one above the installed code 98, which makes a newer version available.
        backend.server.data.root.getAsJsonObject("app_version").addProperty("latest_version_code", 99);
        UpdateActivity screen = check();
        assertEquals(screen.getString(R.string.new_update_available), ((TextView) screen.findViewById(R.id.txt_updateText)).getText().toString());
        screen.findViewById(R.id.btn_Update).findViewById(R.id.button).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // Only the host of the link is checked, not its path or query.
        assertEquals("play.google.com", play.getData().getHost());
    }

    @Test
    public void theSameVersionIsUpToDate() {
        UpdateActivity screen = check();
        assertEquals(screen.getString(R.string.your_system_date), ((TextView) screen.findViewById(R.id.txt_updateText)).getText().toString());
        assertEquals("9.8", ((TextView) screen.findViewById(R.id.txt_UpdateVersion)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_Update).getVisibility());
    }
}
