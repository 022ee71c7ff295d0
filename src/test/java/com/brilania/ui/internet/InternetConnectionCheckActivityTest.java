/*
 * Checks how the app behaves with no connection. The shadow connectivity manager's active network
 * is cleared, and SplashActivity must then start InternetConnectionCheckActivity. That activity is
 * built separately, since Robolectric only records started intents and does not launch them. Retry
 * must keep the check screen open while offline and finish it once the saved network is restored.
 * The splash is then cycled through restart, and within the looper waits it must start
 * WelcomeActivity.
 */
package com.brilania.ui.internet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.ui.SplashActivity;
import com.brilania.ui.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.time.Duration;

/** With no connection the app waits on the retry screen, and goes on once the connection is back. */
@RunWith(RobolectricTestRunner.class)
public class InternetConnectionCheckActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void retryGoesOnOnlyOnceTheConnectionIsBack() {
        ConnectivityManager manager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        // The default active network is saved before it is cleared, so it can be put back later.
        NetworkInfo online = manager.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(InternetConnectionCheckActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());

        ActivityController<InternetConnectionCheckActivity> check =
                Robolectric.buildActivity(InternetConnectionCheckActivity.class).setup();
        check.get().findViewById(R.id.btn_retry).performClick();
        // An offline retry must not finish the screen.
        assertFalse(check.get().isFinishing());

        network.setActiveNetworkInfo(online);
        check.get().findViewById(R.id.btn_retry).performClick();
        assertTrue(check.get().isFinishing());

        // Cycling the splash through pause, stop, restart and resume stands for returning to it
        // once the check screen has finished.
        splash.pause().stop().restart().resume();
        Backend.waitFor(() -> {
            // Each pass advances the main looper 500 ms; peek leaves the intent in place for the
            // getNextStartedActivity call that follows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(splash.get()).peekNextStartedActivity() != null;
        });
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
