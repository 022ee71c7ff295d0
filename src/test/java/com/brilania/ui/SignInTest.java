/*
 * Tests email and password sign-in and provides helpers that other screen tests reuse.
 * openFromWelcome reaches SignIn the way a new user does, next advances the main looper until a
 * screen start is recorded, and user reads a record from the Backend rule's data by id. Tests type
 * credentials, press the start button, then check the started screen, the session stored in
 * AppInfo and the server data. The deep-link test sets one AppInfo link at a time because a stored
 * link changes where sign-in goes. The Facebook test builds the login result by reflection and
 * hands it to onActivityResult.
 */
package com.brilania.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brilania.Backend;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.utils.SocialPostActivity;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.internal.CallbackManagerImpl;
import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;

/** Signing in with email and password, resending the verification email, the stored deep link after sign-in, Facebook sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public Backend backend = new Backend();

    private final Context app = RuntimeEnvironment.getApplication();

    /** Opens the sign-in screen from the welcome screen's "Log in" link, as a new user does. */
    static SignIn openFromWelcome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.welcome_login).performClick();
        // Building from the recorded intent is what starts SignIn, since the click only records it
        // on the welcome shadow.
        return Robolectric.buildActivity(SignIn.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    static Intent next(Activity activity) {
        Backend.waitFor(() -> {
            // Each poll advances the main looper by 100 ms, so starts posted with a delay or after
            // a network reply get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Peeking leaves the intent in place for the get that follows, which consumes it.
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    private void logIn(SignIn signIn, String email, String password) {
        ((EditText) signIn.findViewById(R.id.et_email)).setText(email);
        ((EditText) signIn.findViewById(R.id.et_password)).setText(password);
        // The start control is a container, and the click listener sits on its inner view with id
        // button.
        signIn.findViewById(R.id.get_started_button).findViewById(R.id.button).performClick();
    }

    private void waitForToast() {
        // Used only after server replies, which toast some time after the click.
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void signingInStoresTheSessionAndOpensTheHomeShell() {
        SignIn signIn = openFromWelcome();
        logIn(signIn, "asha@example.com", "secret123");
        assertEquals(BottomBarActivity.class.getName(), next(signIn).getComponent().getClassName());
        String token = AppInfo.getUserAuth(app);
        // The token stored on the device must be one the server issued to user 1.
        assertTrue(user(backend, 1).getAsJsonArray("tokens").contains(new JsonPrimitive(token)));
        assertEquals(1, AppInfo.getUserId(app));
    }

    @Test
    public void aUserWithoutGenresIsSentToGenreSelectionOnlyOnce() {
        SignIn signIn = openFromWelcome();
        logIn(signIn, "ben@example.com", "secret123");
        // A single-element list shows SelectGenre was the only screen started, and it was started
        // just once.
        assertEquals(Collections.singletonList(SelectGenre.class.getName()), WelcomeActivityTest.startedScreens(signIn));
    }

    @Test
    public void aWrongPasswordOrAnUnverifiedAccountIsRefused() {
        SignIn signIn = openFromWelcome();
        logIn(signIn, "asha@example.com", "wrong-one1");
        waitForToast();
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signIn).getNextStartedActivity());

        // Marking user 2 unverified makes the same valid password fail and reveals the resend
        // button.
        user(backend, 2).addProperty("verified", false);
        ShadowToast.reset();
        logIn(signIn, "ben@example.com", "secret123");
        waitForToast();
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.resend_button).getVisibility());
        assertNull(shadowOf(signIn).getNextStartedActivity());

        signIn.findViewById(R.id.resend_button).performClick();
        // Idling lets the dialog fragment commit, so the lookup by the RESEND_EMAIL tag can find
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog resend = (AlertDialog) ((DialogFragment) signIn.getSupportFragmentManager().findFragmentByTag("RESEND_EMAIL")).getDialog();
        ((EditText) resend.findViewById(R.id.email_edt)).setText("ben@example.com");
        resend.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server adds verification_mails to user 2 once the resend request arrives.
        Backend.waitFor(() -> user(backend, 2).has("verification_mails"));
    }

    @Test
    public void anEmptyOrMalformedEmailOrAnEmptyPasswordIsNotSent() {
        SignIn signIn = openFromWelcome();
        logIn(signIn, "", "secret123");
        // These checks run on the device and toast at once, so no wait is needed between attempts.
        assertEquals(app.getString(R.string.please_enter_email_address), ShadowToast.getTextOfLatestToast());
        logIn(signIn, "asha.example.com", "secret123");
        assertEquals(app.getString(R.string.please_enter_valid_email), ShadowToast.getTextOfLatestToast());
        logIn(signIn, "asha@example.com", "");
        assertEquals(app.getString(R.string.please_enter_valid_password), ShadowToast.getTextOfLatestToast());
        // Idling a full second gives any delayed start time to appear before asserting that none
        // did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void aStoredDeepLinkOpensItsSubjectAfterSignIn() {
        AppInfo.setDeepLinkUser(app, 3);
        SignIn signIn = openFromWelcome();
        logIn(signIn, "asha@example.com", "secret123");
        Intent profile = next(signIn);
        assertEquals(OthersProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals(3, profile.getIntExtra("AUTHOR_ID", 0));

        // Setting the user link to 0 clears it before the summary link is stored.
        AppInfo.setDeepLinkUser(app, 0);
        AppInfo.setDeepLinkSummary(app, 6);
        signIn = openFromWelcome();
        logIn(signIn, "asha@example.com", "secret123");
        Intent summary = next(signIn);
        assertEquals(BookInfoSectionsActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(6, summary.getIntExtra("BOOK_ID", 0));
        // A summary link opens the book page with Free set to DeepLink.
        assertEquals("DeepLink", summary.getStringExtra("Free"));

        AppInfo.setDeepLinkSummary(app, 0);
        AppInfo.setDeepLinkPost(app, 1);
        signIn = openFromWelcome();
        logIn(signIn, "asha@example.com", "secret123");
        Intent post = next(signIn);
        assertEquals(SocialPostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(1, post.getIntExtra("POSTID", 0));

        AppInfo.setDeepLinkBook(app, 2);
        // User 2 otherwise has no genres field and goes to genre selection, as the earlier test
        // shows; adding one, even empty, lets the stored book link open instead.
        user(backend, 2).add("genres", new com.google.gson.JsonArray());
        signIn = openFromWelcome();
        logIn(signIn, "ben@example.com", "secret123");
        Intent book = next(signIn);
        assertEquals(BookInfoSectionsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(2, book.getIntExtra("BOOK_ID", 0));
    }

    @Test
    public void facebookSignInSendsTheAccessTokenToTheSocialLogin() throws Exception {
        SignIn signIn = openFromWelcome();
        signIn.findViewById(R.id.fb_login).performClick();
        assertEquals(FacebookActivity.class.getName(), next(signIn).getComponent().getClassName());
        // Calling onActivityResult directly with Facebook's login request code delivers the result
        // as if FacebookActivity had returned.
        int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
        signIn.onActivityResult(requestCode, Activity.RESULT_OK, facebookResult("facebook-ben"));
        assertEquals(Collections.singletonList(SelectGenre.class.getName()), WelcomeActivityTest.startedScreens(signIn));
        // The Facebook token resolves to user 2, who has no genres, so genre selection follows and
        // the session is marked as a social login.
        assertEquals(2, AppInfo.getUserId(app));
        assertTrue(AppInfo.isSocialLogin(app));
    }

    /** What Facebook's login screen hands back: a LoginClient.Result carrying the new access token. */
    static Intent facebookResult(String token) throws Exception {
        // The access token is built for this app's Facebook id so the SDK accepts it as belonging
        // to this app.
        String appId = app().getString(R.string.facebook_app_id);
        AccessToken accessToken = new AccessToken(token, appId, "fb-user", Collections.singleton("email"),
                null, null, null, null, null, null);
        Class<?> request = Class.forName("com.facebook.login.LoginClient$Request");
        Constructor<?> newRequest = request.getDeclaredConstructor(com.facebook.login.LoginBehavior.class,
                java.util.Set.class, com.facebook.login.DefaultAudience.class, String.class, String.class, String.class);
        // LoginClient.Request's constructor is not public, so reflection opens it to build a
        // request.
        newRequest.setAccessible(true);
        Object loginRequest = newRequest.newInstance(com.facebook.login.LoginBehavior.NATIVE_WITH_FALLBACK,
                Collections.singleton("email"), com.facebook.login.DefaultAudience.FRIENDS, "rerequest", appId, "auth-id");
        Method createTokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request, AccessToken.class);
        // createTokenResult is not public either; invoking it statically wraps the token in a
        // Parcelable result.
        createTokenResult.setAccessible(true);
        // The result goes under the extra key Facebook's login result uses, so SignIn's callback
        // can read it from the intent.
        return new Intent().putExtra("com.facebook.LoginFragment:Result",
                (android.os.Parcelable) createTokenResult.invoke(null, loginRequest, accessToken));
    }

    static com.google.gson.JsonObject user(Backend backend, int id) {
        // Finds a user by its id field rather than by list position.
        return backend.server.data.find("users", "id", new JsonPrimitive(id));
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
