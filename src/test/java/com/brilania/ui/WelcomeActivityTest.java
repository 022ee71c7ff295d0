/*
 * Exercises the welcome screen: its auto-scrolling carousel, the sign-up and log-in buttons,
 * one-tap sign-in with a Google account already stored on the device or through Facebook, and the
 * contrast of its texts in night and day modes. The Google account is placed through zbn on the
 * application context and handled again after every test. The static helpers startedScreens and
 * googleAccount are package-visible; googleAccount also builds the Google result in the sign-up
 * test.
 */
package com.brilania.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.brilania.Backend;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.app.AppController;
import com.brilania.utils.AppTheme;
import com.brilania.utils.AutoScrollViewPager;
import com.facebook.FacebookActivity;
import com.facebook.internal.CallbackManagerImpl;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The welcome carousel turns by itself, and leads to sign-up, log-in or a one-tap Google or Facebook sign-in. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public Backend backend = new Backend();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test and calls zbd on the zbn store for the application context, the same
     * store that the one-tap test fills through zbe.
     */
    @After
    public void forgetGoogleAccount() {
        zbn.zbc(app).zbd();
    }

    @Test
    public void theCarouselTurnsAndTheButtonsOpenSignUpAndLogIn() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Running pending looper tasks lets the first page come up before its title text is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Backend.texts(welcome).contains(app.getString(R.string.welcome)));
        AutoScrollViewPager pager = welcome.findViewById(R.id.view_pager);
        // After twelve seconds of looper time, the auto-scrolling pager must stand on item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(1, pager.getCurrentItem());

        welcome.findViewById(R.id.btn_CreateAccount).performClick();
        assertEquals(SignUp.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        welcome.findViewById(R.id.welcome_login).performClick();
        assertEquals(SignIn.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGoogleAccountSignedInBeforeLogsInWithOneTap() throws Exception {
        // The stored account is tied to these options: the default sign-in, plus an ID token for
        // the app's client id and the email.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(app.getString(R.string.GOOGLE_CLIENT_ID)).requestEmail().build();
        // What Google's sign-in keeps after an earlier sign-in on this device (kept per process, as the SDK does).
        zbn.zbc(app).zbe(options, googleAccount("google-asha", "asha@example.com"));

        // No button is clicked: setting up the screen is enough to sign in with the stored
        // account, reach the home shell as user 1 and set the social-login flag.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = SignInTest.next(welcome);
        assertEquals(BottomBarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, AppInfo.getUserId(app));
        assertTrue(AppInfo.isSocialLogin(app));
    }

    @Test
    public void theFacebookButtonShowsAndLogsInWithOneTap() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View facebook = welcome.findViewById(R.id.login_button);
        // isShown is true only when the button and all of its ancestors are visible.
        assertTrue(facebook.isShown());
        facebook.performClick();
        assertEquals(FacebookActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // The Facebook result is delivered with the login request code from the Facebook SDK's
        // CallbackManagerImpl, as if its login activity had returned.
        welcome.onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_OK,
                SignInTest.facebookResult("facebook-ben"));
        // Ben has no genres yet: genre selection is the one screen opened.
        assertEquals(Collections.singletonList(SelectGenre.class.getName()), startedScreens(welcome));
    }

    @Test
    public void theTextsStandOutFromTheBackgroundInBothModes() {
        for (boolean night : new boolean[]{true, false}) {
            // Each mode is set on the app controller and applied with AppTheme.appTheme before a
            // new welcome screen is built, so each pass measures its own theme.
            AppController.getInstance().setIsNightModeEnabled(night);
            AppTheme.appTheme();
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            ImageView back = welcome.findViewById(R.id.img_welcomeBack);
            // The background's top-left pixel stands for its colour. The title and the login text
            // must each reach a contrast ratio of at least 4.5 to 1 against it.
            int colour = ((BitmapDrawable) back.getDrawable()).getBitmap().getPixel(0, 0);
            for (int text : new int[]{R.id.txt_welcomeTitle, R.id.welcome_login}) {
                assertTrue(ColorUtils.calculateContrast(((TextView) welcome.findViewById(text)).getCurrentTextColor(), colour) >= 4.5);
            }
        }
    }

    /** Every screen the activity has started once the first one arrives, newest first. */
    static List<String> startedScreens(Activity activity) {
        List<String> screens = new ArrayList<>();
        // The loop drains the queue with getNextStartedActivity until it returns null, so no
        // started intent is left for later checks.
        for (Intent started = SignInTest.next(activity); started != null; started = shadowOf(activity).getNextStartedActivity()) {
            screens.add(started.getComponent().getClassName());
        }
        return screens;
    }

    /** An account as Google's sign-in returns it, in the SDK's own stored form, holding the ID token. */
    static GoogleSignInAccount googleAccount(String idToken, String email) throws Exception {
        // The expiry is one hour after now, in epoch seconds. idToken and email are spliced into
        // the JSON unescaped, so they must not contain quotes or backslashes.
        return GoogleSignInAccount.zab("{\"id\":\"1\",\"tokenId\":\"" + idToken + "\",\"email\":\"" + email
                + "\",\"displayName\":\"Reader\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600)
                + "\",\"obfuscatedIdentifier\":\"o1\",\"grantedScopes\":[\"profile\",\"email\",\"openid\"]}");
    }
}
