package com.brilania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts the app from its launcher with the back-end stand-in running, follows
 * the screens it opens, then prints where it lands with the texts on screen and saves a screenshot to
 * target/start-screen.png. -Dstart.user=N starts signed in as user N of the stand-in's data.
 * Not part of the test run: `mvn -B test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void start() throws Exception {
        String user = System.getProperty("start.user");
        if (user != null) {
            // The sign-in is built from the user record's genre ids, language codes and first
            // token.
            JsonObject u = backend.server.data.byId("users", Integer.parseInt(user));
            List<Integer> genres = new ArrayList<>();
            for (JsonElement g : u.getAsJsonArray("genres")) genres.add(g.getAsInt());
            List<String> languages = new ArrayList<>();
            for (JsonElement l : u.getAsJsonArray("languages")) languages.add(l.getAsString());
            backend.signIn(u.get("id").getAsInt(), u.getAsJsonArray("tokens").get(0).getAsString(), genres,
                    languages.toArray(new String[0]));
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // At most five hops. The loop stops early once a screen starts no other activity and
        // getNextStartedActivity returns null.
        for (int hop = 0; hop < 5 && intent != null; hop++) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            Activity current = activity;
            long end = System.currentTimeMillis() + 5_000;
            // Polls the main looper in 200 ms steps until the activity starts another one or five
            // seconds pass.
            while (shadowOf(current).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(20);
            }
            // Consumes the started intent. Null ends the loop, leaving activity as the landing
            // screen.
            intent = shadowOf(current).getNextStartedActivity();
        }
        System.out.println("Landed on " + activity.getClass().getName());
        for (String text : Backend.texts(activity)) System.out.println("  " + text);
        View root = activity.getWindow().getDecorView();
        // Math.max(1, …) keeps the bitmap at least 1×1, since createBitmap rejects a zero width or
        // height when the view has no size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality argument has no effect. The path is relative to the
            // working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }
}
