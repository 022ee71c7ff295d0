/*
 * Checks the push-notification path from end to end. Firebase messaging intents must resolve to
 * the app's service and receiver, and a new device token must end up on the user record. A tapped
 * notification's extras must make the splash open the matching screen. Every test runs signed in
 * as user 1 with interests, set up in @Before, so the splash goes past welcome to the
 * notification's target. The tap helper stands in for the system launching the splash with a
 * notification's data and returns the screen it opens.
 */
package com.brilania.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brilania.Backend;
import com.brilania.BottomBarActivity;
import com.brilania.MyFirebaseMessagingService;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.ui.setting.AlertAndMessageActivity;
import com.brilania.ui.socialfeatures.AllCommentsList;
import com.brilania.ui.socialfeatures.AllLikeUserList;
import com.brilania.utils.Constants;
import com.google.firebase.iid.FirebaseInstanceIdReceiver;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/** The device token reaches the back end; a tapped push notification starts the splash with its data, which opens the notification's subject. */
@RunWith(RobolectricTestRunner.class)
public class SplashNotificationTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
    }

    /** Starts the splash with the extras a notification carries (all strings) and returns what it opens. */
    private Intent tap(String type, String idName, String id) {
        // Every extra is put as a string, as a notification payload carries them, and the message
        // extra is always present. The assertions read the ids back with getIntExtra, so the
        // splash must convert them to ints.
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("type", type).putExtra("message", "Something happened");
        if (idName != null) notification.putExtra(idName, id);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, notification).setup().get();
        // Steps the looper 100 ms at a time until the splash queues its next screen.
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Intent opened = shadowOf(splash).getNextStartedActivity();
        // Every screen opened from a notification must carry the NOTIFICATION_FLAG extra, with its
        // own name as the value.
        assertEquals("NOTIFICATION_FLAG", opened.getStringExtra("NOTIFICATION_FLAG"));
        return opened;
    }

    @Test
    public void aNewDeviceTokenIsSentToTheBackEndByTheHomeTab() {
        Context app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Resolving the messaging action checks that the manifest registers
        // MyFirebaseMessagingService for it.
        assertEquals(MyFirebaseMessagingService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        // The token is handed to the service directly. It only reaches the user record after the
        // home shell is set up, and the wait on fcm_token confirms that.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-asha-1");
        Robolectric.buildActivity(BottomBarActivity.class).setup();
        Backend.waitFor(() -> SignInTest.user(backend, 1).has("fcm_token"));
        assertEquals("fcm-asha-1", SignInTest.user(backend, 1).get("fcm_token").getAsString());
    }

    @Test
    public void theStartedAppHasFirebaseAndTakesPushes() {
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
        // The first receiver the package manager lists for the push action must be Firebase's
        // instance-id receiver.
        assertEquals(FirebaseInstanceIdReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(push, 0).get(0).activityInfo.name);
        assertNotNull(FirebaseMessaging.getInstance());
    }

    @Test
    public void eachNotificationTypeOpensItsSubject() {
        // Type codes and their targets, as asserted: 2 with user_id opens a profile with
        // AUTHOR_ID; 5 and 1 with post_id open the comment list and the like list with POSTID.
        Intent follower = tap("2", "user_id", "3");
        assertEquals(OthersProfile.class.getName(), follower.getComponent().getClassName());
        assertEquals(3, follower.getIntExtra("AUTHOR_ID", 0));

        Intent comment = tap("5", "post_id", "1");
        assertEquals(AllCommentsList.class.getName(), comment.getComponent().getClassName());
        assertEquals(1, comment.getIntExtra("POSTID", 0));

        Intent like = tap("1", "post_id", "2");
        assertEquals(AllLikeUserList.class.getName(), like.getComponent().getClassName());
        assertEquals(2, like.getIntExtra("POSTID", 0));

        // Types 3, 4 and 7 all open book info, with book_id passed on as BOOK_ID.
        for (String type : new String[]{"3", "4", "7"}) {
            Intent book = tap(type, "book_id", "1");
            assertEquals(BookInfoSectionsActivity.class.getName(), book.getComponent().getClassName());
            assertEquals(1, book.getIntExtra("BOOK_ID", 0));
        }

        // For type 9 only the extras are checked: BOOK_ID 6, book type 3 and the Free extra.
        Intent freePick = tap("9", "book_id", "6");
        assertEquals(6, freePick.getIntExtra("BOOK_ID", 0));
        assertEquals(3, freePick.getIntExtra(Constants.BOOK_TYPE, 0));
        assertEquals("FreePick", freePick.getStringExtra("Free"));

        // Type 8 carries no id extra and opens the alerts and messages screen.
        assertEquals(AlertAndMessageActivity.class.getName(), tap("8", null, null).getComponent().getClassName());
    }
}
