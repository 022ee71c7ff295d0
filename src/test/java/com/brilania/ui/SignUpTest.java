/*
 * Drives the sign-up screen as a user would and checks both what the screen does and what the
 * Backend rule's server data holds afterwards. The screen is always opened through the welcome
 * screen's create-account button, and the whole form is filled and submitted by one helper. JUnit
 * makes a new test object for each test, so each test gets its own Backend instance. The refusal
 * test expects the seeded data to already hold an account for the second address it submits.
 */
package com.brilania.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.brilania.Backend;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hbb20.CountryCodePicker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;


/** Signing up with email and password, and with Google. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Rule
    public Backend backend = new Backend();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Starts sign-up from the intent the welcome button actually fired, not from an intent built
     * by hand, so the button's wiring and any extras it adds are covered. getNextStartedActivity
     * also removes that intent from the welcome screen's queue.
     */
    private SignUp openFromWelcome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_CreateAccount).performClick();
        return Robolectric.buildActivity(SignUp.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    /**
     * Each call fills every field and presses submit, so one call is one submission. The name
     * fields are fixed, and the country picker is set to dial code 91, which the first test reads
     * back as the stored dial_code.
     */
    private void fill(SignUp signUp, String email, String phone, String password) {
        ((EditText) signUp.findViewById(R.id.et_first_name)).setText("Maya");
        ((EditText) signUp.findViewById(R.id.et_last_name)).setText("Iyer");
        ((EditText) signUp.findViewById(R.id.et_email)).setText(email);
        ((CountryCodePicker) signUp.findViewById(R.id.countrycodepicker)).setCountryForPhoneCode(91);
        ((EditText) signUp.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) signUp.findViewById(R.id.et_password)).setText(password);
        // The submit control is a wrapper whose inner view has the id button, so the click goes to
        // that inner view.
        signUp.findViewById(R.id.signup_button).findViewById(R.id.button).performClick();
    }

    @Test
    public void signingUpCreatesTheAccountAndAsksForVerification() {
        SignUp signUp = openFromWelcome();
        fill(signUp, "maya@example.com", "9800000005", "readmore42");
        // The verify screen must be the next one started, and it must receive the address the
        // account was created with.
        Intent verify = SignInTest.next(signUp);
        assertEquals(VerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("maya@example.com", verify.getStringExtra("emailId"));
        // The account is looked up by email in the server data, which proves the form reached the
        // back end. First and last name are stored joined with one space, and the new account
        // starts unverified.
        JsonObject user = backend.server.data.find("users", "email", new JsonPrimitive("maya@example.com"));
        assertEquals("Maya Iyer", user.get("name").getAsString());
        assertEquals("91", user.get("dial_code").getAsString());
        assertFalse(user.get("verified").getAsBoolean());

        // verified and signed in, the new user opens their own profile
        user.addProperty("verified", true);
        // The session gets this user's id, a token issued by the server data for this record, and
        // a one-item interest list, so the shell opens as this user.
        backend.signIn(user.get("id").getAsInt(), backend.server.data.issueToken(user), Arrays.asList(1));
        BottomBarActivity shell = Robolectric.buildActivity(BottomBarActivity.class).setup().get();
        ((BottomNavigationView) shell.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        // The profile fills in asynchronously, so the test waits until the shell's texts contain
        // the joined name.
        Backend.waitFor(() -> Backend.texts(shell).contains("Maya Iyer"));
    }

    @Test
    public void theFormRefusesAWeakPasswordAShortPhoneAndATakenEmail() {
        SignUp signUp = openFromWelcome();
        // Counting users before the bad submissions lets the test prove that none of them created
        // an account.
        int users = backend.server.data.list("users").size();
        // Each bad submission differs from a valid one in one field only, so each toast belongs to
        // that field: a five-letter password, a five-digit phone number, and an address with
        // nothing after the at sign. These toasts are read right after the click with no wait.
        fill(signUp, "maya@example.com", "9800000005", "short");
        assertEquals(app.getString(R.string.password_rules), ShadowToast.getTextOfLatestToast());
        fill(signUp, "maya@example.com", "98000", "readmore42");
        assertEquals(app.getString(R.string.please_enter_digit_phonenumber), ShadowToast.getTextOfLatestToast());
        fill(signUp, "maya@", "9800000005", "readmore42");
        assertEquals(app.getString(R.string.please_enter_valid_email), ShadowToast.getTextOfLatestToast());
        assertEquals(users, backend.server.data.list("users").size());

        // Clearing the toasts makes the wait below end only on a toast from this submission, not
        // on the earlier email toast.
        ShadowToast.reset();
        // This form passes every client check, so the refusal can only come from the server, whose
        // message is shown unchanged.
        fill(signUp, "asha@example.com", "9800000005", "readmore42");
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The email has already been taken.", ShadowToast.getTextOfLatestToast());
        // After the refusal, no verify screen is queued and the user count is unchanged.
        assertNull(shadowOf(signUp).getNextStartedActivity());
        assertEquals(users, backend.server.data.list("users").size());
    }

    @Test
    public void googleSignUpSendsTheIdTokenToTheSocialLogin() throws Exception {
        SignUp signUp = openFromWelcome();
        // The Google button starts an external sign-in screen. Instead of running it, the test
        // returns RESULT_OK with an account built by WelcomeActivityTest.googleAccount.
        signUp.findViewById(R.id.google_signUp).performClick();
        Intent googleScreen = shadowOf(signUp).getNextStartedActivity();
        assertNotNull(googleScreen);
        Intent result = new Intent().putExtra("googleSignInAccount",
                WelcomeActivityTest.googleAccount("google-asha", "asha@example.com"));
        shadowOf(signUp).receiveResult(googleScreen, Activity.RESULT_OK, result);
        assertEquals(BottomBarActivity.class.getName(), SignInTest.next(signUp).getComponent().getClassName());
        // The ID token leads to user 1, an existing account, so a Google sign-up ends signed in as
        // that user with the social-login flag set.
        assertEquals(1, AppInfo.getUserId(app));
        assertTrue(AppInfo.isSocialLogin(app));
    }
}
