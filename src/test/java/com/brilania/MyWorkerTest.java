package com.brilania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brilania.roomobjects.BookDetailsDao;
import com.brilania.roomobjects.DatabaseClient;
import com.brilania.ui.SplashActivity;
import com.brilania.utils.Reading;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/** At start-up the worker removes offline copies of books the user no longer owns, and keeps the others. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkerTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        Reading.reset();
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
    }

    @Test
    public void aBookNoLongerOwnedIsRemovedAtStartUp() throws Exception {
        JsonObject purchase = new JsonObject();
        purchase.addProperty("user_id", 1);
        purchase.addProperty("book_id", 1);
        // The purchase entry exists only long enough for book 1 to be kept offline. It is removed
        // right after, so only the offline copy remains.
        backend.server.data.list("library").add(purchase);
        Reading.keepOffline(backend, 1, "The Lighthouse Keeper", 1);
        Reading.keepOffline(backend, 2, "Monsoon Letters", 1);
        backend.server.data.list("library").remove(purchase);

        // WorkManager schedules only in the app's main process, which a device names after the package.
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().getPackageName());
        // The application info's process name is set to match the shadow's process name.
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
        HttpURLConnection page = (HttpURLConnection) new URL(backend.server.baseUrl() + "/api/book/1").openConnection();
        page.setRequestProperty("token", "token-asha");
        // Before the worker runs, the API, called with the user's token header, must report book 1
        // as not purchased.
        assertTrue(new String(page.getInputStream().readAllBytes()).contains("\"purchased\":false"));

        // WorkManager is process-wide: earlier tests leave it bound to their application.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        java.lang.reflect.Field current = androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        current.setAccessible(true);
        // Clearing the cached default instance by reflection lets initialize below bind to this
        // test's application. Without it, initialize would refuse an instance that already exists.
        current.set(null, null);
        androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(), new androidx.work.Configuration.Builder().build());
        // Opening the splash screen is what starts the start-up work.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Reading.waitFor(() -> !Reading.stored(1).exists());
        BookDetailsDao rows = DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase().bookDetailsDao();
        // The lost book's row is kept rather than deleted, with last_read set to removed.
        Reading.waitFor(() -> "removed".equals(rows.findByBookId(1).getLast_read()));
        // Book 2 is still owned, so its file and its last_read value stay.
        assertTrue(Reading.stored(2).exists());
        assertEquals("yes", rows.findByBookId(2).getLast_read());
    }
}
