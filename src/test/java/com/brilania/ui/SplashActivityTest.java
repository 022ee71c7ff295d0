/*
 * Launches the splash screen under different stored sessions and incoming links and checks which
 * screen it routes to. Each test seeds its state through the Backend rule before launching. All
 * routing checks go through one launch helper. It advances the main looper in half-second steps
 * until the splash starts something or finishes, so no fixed sleeps are needed. One test instead
 * makes the server reject the installed version and checks that the splash stops at a dialog.
 */
package com.brilania.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.brilania.Backend;
import com.brilania.BottomBarActivity;
import com.brilania.apiservices.AppInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** Launching the app checks the version, then routes on by the stored sign-in; it also takes a shared link. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public Backend backend = new Backend();

    private Intent launch() {
        return launch(null);
    }

    /**
     * Each 500 ms step lets delayed main-looper posts run. The loop ends once a started intent is
     * queued or the splash is finishing. peek leaves the intent in the queue, and
     * getNextStartedActivity then takes it, returning null if the splash finished without starting
     * anything.
     */
    private Intent launch(Intent intent) {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        ShadowActivity splash = shadowOf(controller.get());
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return splash.peekNextStartedActivity() != null || controller.get().isFinishing();
        });
        return splash.getNextStartedActivity();
    }

    @Test
    public void aNewUserIsWelcomed() {
        assertEquals(WelcomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aSignedInUserWithInterestsLandsOnTheHomeShell() {
        // A stored sign-in with interests 1 and 2 and the en locale routes straight to the home
        // shell.
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        assertEquals(BottomBarActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aSignedInUserWithoutInterestsChoosesThemFirst() {
        // The same kind of sign-in with an empty interest list routes to genre selection instead.
        backend.signIn(2, "token-ben", Collections.emptyList());
        assertEquals(SelectGenre.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aSharedLinkOpensTheAppAndIsKeptForAfterSignIn() {
        Context app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.reader-share.example/social/share/short?id=2"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks that the manifest's filter sends such a
        // browsable view link to the splash.
        assertEquals(SplashActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        assertEquals(WelcomeActivity.class.getName(), launch(link).getComponent().getClassName());
        // The numeric id 2 from the query is stored for later use, while the user, not yet signed
        // in, still lands on welcome.
        assertEquals(2, AppInfo.getDeepLinkBook(app));

        // a link without a numeric id is ignored: the app starts as without one
        for (String bad : new String[]{"book", "book?id=seven"}) {
            Intent ignored = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.reader-share.example/social/share/" + bad));
            assertEquals(WelcomeActivity.class.getName(), launch(ignored).getComponent().getClassName());
        }
        // Neither a path without a query nor a non-numeric id overwrote the stored book, which is
        // still 2 from the first link.
        assertEquals(2, AppInfo.getDeepLinkBook(app));
    }

    @Test
    public void aVersionTheServerNoLongerAcceptsStopsAtTheUpdatePrompt() {
        // The server now reports version_code 99, and the test expects the splash to show a dialog
        // and go no further.
        backend.server.data.root.getAsJsonObject("app_version").addProperty("version_code", 99);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Backend.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        // Three more seconds of looper time give any delayed navigation a chance to run before the
        // test checks that nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
