package com.brilania;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.HttpRef;
import com.brilania.utils.Constants;

import androidx.core.content.FileProvider;

import cat.ereza.customactivityoncrash.provider.CaocInitProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs the back-end stand-in for a test and points the app's HTTP clients at it. */
public class Backend extends ExternalResource {

    public BackendServer server;

    static {
        // Retrofit hands its callbacks to the main thread, as on a device, only when it sees Android's VM.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** The app's process-wide flags as a fresh process has them (tests share one JVM; a device starts anew). */
    private static final Map<Field, Object> FRESH = new HashMap<>();

    static {
        for (Field field : Constants.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                try {
                    field.setAccessible(true);
                    FRESH.put(field, field.get(null));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    @Override
    protected void before() throws Throwable {
        for (Map.Entry<Field, Object> flag : FRESH.entrySet()) flag.getKey().set(null, flag.getValue());
        com.brilania.utils.Reading.reset(); // and no singletons (databases, the book helper, the reader) yet
        // A device creates the providers of the manifest as the app starts (WorkManager, the reader's
        // context, the crash screen, the Facebook SDK, Firebase); Robolectric leaves that to the test.
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            if (provider.name.equals(FileProvider.class.getName())) continue; // made on first use
            // the crash screen ends the process on an uncaught exception: here that would end every test
            if (provider.name.equals(CaocInitProvider.class.getName())) continue;
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        server = BackendServer.start(0);
        System.setProperty(HttpRef.API_BASE_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty(HttpRef.API_BASE_PROPERTY);
        server.stop();
    }

    /** Leaves the app signed in as a seeded user, as a successful sign-in does. */
    public void signIn(int userId, String token, List<Integer> genres, String... languages) {
        new AppInfo().setUserDetails(token, "user " + userId, "user" + userId + "@example.com", genres, Arrays.asList(languages));
        new AppInfo().setUserId(userId);
        AppInfo.setFirstLog(RuntimeEnvironment.getApplication(), true);
        AppInfo.setGenreAsBoolean(RuntimeEnvironment.getApplication(), !genres.isEmpty());
    }

    /** Runs the main looper until the condition holds (answers from the stand-in arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible text views of an activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
