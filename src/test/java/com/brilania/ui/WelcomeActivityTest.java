package com.brilania.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brilania.Backend;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.utils.AutoScrollViewPager;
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

/** S04: the welcome carousel turns by itself, and leads to sign-up, log-in or a one-tap Google sign-in. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public Backend backend = new Backend();

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void forgetGoogleAccount() {
        zbn.zbc(app).zbd();
    }

    @Test
    public void theCarouselTurnsAndTheButtonsOpenSignUpAndLogIn() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Backend.texts(welcome).contains(app.getString(R.string.welcome)));
        AutoScrollViewPager pager = welcome.findViewById(R.id.view_pager);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(1, pager.getCurrentItem());

        welcome.findViewById(R.id.btn_CreateAccount).performClick();
        assertEquals(SignUp.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        welcome.findViewById(R.id.welcome_login).performClick();
        assertEquals(SignIn.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGoogleAccountSignedInBeforeLogsInWithOneTap() throws Exception {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(app.getString(R.string.GOOGLE_CLIENT_ID)).requestEmail().build();
        // What Google's sign-in keeps after an earlier sign-in on this device (kept per process, as the SDK does).
        zbn.zbc(app).zbe(options, googleAccount("google-asha", "asha@example.com"));

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = SignInTest.next(welcome);
        assertEquals(BottomBarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, AppInfo.getUserId(app));
        assertTrue(AppInfo.isSocialLogin(app));
    }

    /** An account as Google's sign-in returns it, in the SDK's own stored form, holding the ID token. */
    static GoogleSignInAccount googleAccount(String idToken, String email) throws Exception {
        return GoogleSignInAccount.zab("{\"id\":\"1\",\"tokenId\":\"" + idToken + "\",\"email\":\"" + email
                + "\",\"displayName\":\"Reader\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600)
                + "\",\"obfuscatedIdentifier\":\"o1\",\"grantedScopes\":[\"profile\",\"email\",\"openid\"]}");
    }
}
