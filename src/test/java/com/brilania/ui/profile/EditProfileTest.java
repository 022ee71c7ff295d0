/*
 * Opens the edit-profile screen for user 1 with the extras a caller supplies, and drives it
 * through the save button. One test sets a new name and bio and delivers a picked-and-cropped PNG.
 * It checks that the screen finishes and that the server's user record holds the new values. The
 * other test checks that a blank name and a three-digit phone are each refused with a toast and
 * leave the stored name unchanged. asha() reads the first users entry of the stub server's data.
 */
package com.brilania.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.brilania.Backend;
import com.brilania.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** Editing my profile: name, bio, phone and photo. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Rebuilt before every test by open(), so each test starts from the prefilled screen.
     */
    private EditProfile activity;

    /** The screen as ProfileFragment's edit button starts it with the loaded profile. */
    @Before
    public void open() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProfile.class);
        intent.putExtra("NAME", "Asha Rao");
        intent.putExtra("BIO", "Reads on the train.");
        intent.putExtra("DIAL_CODE", "91");
        intent.putExtra("PHONE_NUMBER", "9800000001");
        activity = Robolectric.buildActivity(EditProfile.class, intent).setup().get();
    }

    private JsonObject asha() {
        // Read afresh on every call, so each assertion sees the record as it is after the save.
        return backend.server.data.list("users").get(0).getAsJsonObject();
    }

    private void save() {
        activity.findViewById(R.id.save_button).findViewById(R.id.button).performClick();
    }

    @Test
    public void aNewNameBioAndPhotoAreSaved() throws Exception {
        ((EditText) activity.findViewById(R.id.et_name)).setText("Asha R. Rao");
        ((EditText) activity.findViewById(R.id.et_bio)).setText("Reads on the night train.");
        // A photo picked from the gallery, then what the cropper returns for it.
        File picked = new File(activity.getCacheDir(), "picked.png");
        // The PNG is fully written and closed before any result is delivered, so the file both
        // URIs point at is complete.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The crop result hands the same file back under CROP_IMAGE_EXTRA_RESULT_URI. This is the
        // image whose saved photo_url must fall under /images/users/.
        activity.onActivityResult(203, Activity.RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT_URI", Uri.fromFile(picked)));

        save();
        // Finishing marks the end of the save. Checking the record before this would race the
        // request.
        Backend.waitFor(activity::isFinishing);
        assertEquals(5, shadowOf(activity).getResultCode());
        assertEquals("Asha R. Rao", asha().get("name").getAsString());
        assertEquals("Reads on the night train.", asha().get("about").getAsString());
        assertTrue(asha().get("photo_url").getAsString().startsWith("/images/users/"));
    }

    @Test
    public void anEmptyNameOrAShortPhoneNumberIsNotSent() {
        ((EditText) activity.findViewById(R.id.et_name)).setText("  ");
        save();
        // A name of only spaces is refused the same as an empty one. The toast is compared with
        // the string resource, not with literal text.
        assertEquals(activity.getString(R.string.please_enter_valid_name), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_name)).setText("Asha");
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("123");
        // The name is valid by now, so this second toast can only come from the phone check: 123
        // is too short.
        save();
        assertEquals(activity.getString(R.string.please_enter_digit_phonenumber), ShadowToast.getTextOfLatestToast());
        // Neither refused save may finish the screen or reach the server, so the stored name is
        // still the seeded one.
        assertFalse(activity.isFinishing());
        assertEquals("Asha Rao", asha().get("name").getAsString());
    }
}
