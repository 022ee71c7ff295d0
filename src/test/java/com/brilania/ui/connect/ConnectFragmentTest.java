/*
 * Drives the Connect tab of the home shell and the new-post screen against the Backend rule's
 * server. It covers the feed, discover, likes, comments, deleting, following, sharing, and posts
 * with text, photos, videos and books. Rows are found by measuring and laying out a RecyclerView
 * at a fixed size and searching its children for an exact text. Popup menu items are reached
 * through the root views of all windows. Most tests sign in as user 1, act through the UI, then
 * check both the changed server record and what the list shows once the answer arrives.
 */
package com.brilania.ui.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.MenuItem;
import android.widget.ListView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.ImageViewActivity;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.BookInfoSections.DialogFragments.ShareBookConnectFragment;
import com.brilania.ui.socialfeatures.CreatePost;
import com.brilania.ui.internet.InternetConnectionCheckActivity;
import com.brilania.utils.Constants;
import com.brilania.utils.MediaInFullScreenActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import java.util.Arrays;
import java.util.Locale;

/** The Connect feed, discover, writing and sharing posts. */
@RunWith(RobolectricTestRunner.class)
public class ConnectFragmentTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Signs in as user 1 with interests 1 and 2 and the en locale, then selects
     * navigation_notifications, the bottom-bar item these tests use to reach the Connect feed.
     */
    private BottomBarActivity openConnect() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        BottomBarActivity activity = Robolectric.buildActivity(BottomBarActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        return activity;
    }

    /** The row of the list that shows the text, once the list has laid it out. */
    public static View row(android.app.Activity activity, int listId, String text) {
        return row(() -> activity.getWindow().getDecorView(), listId, text);
    }

    /**
     * The root is fetched again on every attempt, so a dialog's decor view is read fresh each
     * time. The attempt returns false while the list is not there yet. Measuring and laying out at
     * 1080 by 20000 pixels lets many rows be bound at once. If several rows hold the text, the
     * last one wins. The found view is carried out of the lambda in a one-slot array.
     */
    public static View row(java.util.function.Supplier<View> root, int listId, String text) {
        View[] found = new View[1];
        Backend.waitFor(() -> {
            RecyclerView list = root.get().findViewById(listId);
            if (list == null) return false;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (has(list.getChildAt(i), text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given string; text that only
     * contains it does not match.
     */
    public static boolean has(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (has(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Picks an item of the popup menu that is showing. */
    public static void clickMenuItem(int id) {
        // WindowManagerGlobal is a hidden framework class, so its instance and its mViews list of
        // window root views are reached by reflection. This includes popup windows that are not in
        // the activity's view tree.
        java.util.List<View> roots = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(ConnectFragmentTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        for (View root : roots) {
            ListView list = find(root, ListView.class);
            if (list == null) continue;
            // Only the first ListView in each root is searched. A row matches when its adapter
            // item is a MenuItem with the id, and it is clicked by position.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i) instanceof MenuItem && ((MenuItem) list.getAdapter().getItem(i)).getItemId() == id) {
                    list.performItemClick(null, i, 0);
                    return;
                }
            }
        }
        // Reaching the end means no showing menu has the id. One test relies on this
        // AssertionError to prove that an entry is absent.
        throw new AssertionError("no menu item showing");
    }

    /**
     * Returns the first view of the type in depth-first order, checking the given view itself
     * first, or null if there is none.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static JsonObject post(Backend backend, int id) {
        // Returns null when no post has the id, which the delete tests wait for.
        return backend.server.data.find("posts", "id", new com.google.gson.JsonPrimitive(id));
    }

    /** Adds a photo post without text by user 1, written at the given time. */
    public static void addPhotoPost(Backend backend, String createdAt) {
        // The id comes from nextId on the server data. The record has book_id 0, no likes, shares
        // or comments, and no text property at all.
        JsonObject photo = new JsonObject();
        photo.addProperty("id", backend.server.data.nextId("posts"));
        photo.addProperty("user_id", 1);
        photo.addProperty("type", "image");
        photo.addProperty("media", "/posts/harbour.jpg");
        photo.addProperty("book_id", 0);
        photo.addProperty("created_at", createdAt);
        photo.add("likes", new JsonArray());
        photo.addProperty("shares", 0);
        photo.add("comments", new JsonArray());
        backend.server.data.list("posts").add(photo);
    }

    @Test
    public void theFeedShowsFollowedAndOwnPostsAndTakesLikesAndComments() {
        BottomBarActivity activity = openConnect();
        // row waits until the feed has loaded and holds the other user's post; the own post is
        // then checked in the same list without waiting.
        View chloe = row(activity, R.id.rv_post, "The second draft of my next mystery is done.");
        assertTrue(has(activity.findViewById(R.id.rv_post), "Halfway through The Lighthouse Keeper."));
        // Tapping the like area must leave post 1 with no likes on the server.
        chloe.findViewById(R.id.rl_like_countDetails).performClick();
        Backend.waitFor(() -> post(backend, 1).getAsJsonArray("likes").size() == 0);
        ((EditText) chloe.findViewById(R.id.comment_et)).setText("See you at the launch");
        chloe.findViewById(R.id.comment_submit).performClick();
        // One submitted comment makes two on the server, so post 1 held one before. The row's
        // counter must then read 2.
        Backend.waitFor(() -> post(backend, 1).getAsJsonArray("comments").size() == 2);
        assertEquals("2", ((TextView) chloe.findViewById(R.id.commentCount)).getText().toString());

        // Tapping the body of a book post opens book info for book 5. The 400 ms of looper time
        // let a delayed start run before the queue is read.
        row(activity, R.id.rv_post, "My new short story is out.").findViewById(R.id.lay_Post).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookInfoSectionsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(5, book.getIntExtra("BOOK_ID", 0));

        row(activity, R.id.rv_post, "Halfway through The Lighthouse Keeper.").findViewById(R.id.menu_icon).performClick();
        // my own post offers no follow
        org.junit.Assert.assertThrows(AssertionError.class, () -> clickMenuItem(R.id.item4));
        // Picking item2 and confirming the dialog's yes button removes post 3 from the server.
        clickMenuItem(R.id.item2);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Backend.waitFor(() -> post(backend, 3) == null);
        // The list is laid out again on each attempt, so the wait only ends once no bound row
        // shows the removed text.
        Backend.waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.rv_post);
            list.layout(0, 0, 1080, 20000);
            return !has(list, "Halfway through The Lighthouse Keeper.");
        });
    }

    @Test
    public void aPhotoPostInTheFeedShowsNoTextAfterThePostAboveItIsDeleted() {
        // The photo post gets an earlier time than post 3 is given below.
        addPhotoPost(backend, "2026-12-14 22:00:00");
        // My text post comes first in the feed, right above the photo.
        post(backend, 3).addProperty("created_at", "2026-12-15 08:00:00");
        BottomBarActivity activity = openConnect();
        String text = "Halfway through The Lighthouse Keeper.";
        row(activity, R.id.rv_post, text).findViewById(R.id.menu_icon).performClick();
        clickMenuItem(R.id.item2);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Backend.waitFor(() -> post(backend, 3) == null);
        RecyclerView list = activity.findViewById(R.id.rv_post);
        // Once the post is gone the feed must settle on three bound rows, and none of them, the
        // photo row included, may still show the deleted text.
        Backend.waitFor(() -> {
            list.layout(0, 0, 1080, 20000);
            return list.getChildCount() == 3;
        });
        assertFalse(has(list, text));
    }

    @Test
    public void aFeedReopenedOfflineShowsEachPostOnceWhenTheConnectionIsBack() {
        ConnectivityManager manager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the connection can be restored after it is taken
        // away.
        NetworkInfo online = manager.getActiveNetworkInfo();
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        ActivityController<BottomBarActivity> controller = Robolectric.buildActivity(BottomBarActivity.class).setup();
        BottomBarActivity activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        String text = "The second draft of my next mystery is done.";
        row(activity, R.id.rv_post, text);

        // Stopping, clearing the active network and then restarting makes resume run with no
        // connection, and the shell then opens the connection check screen.
        controller.pause().stop();
        shadowOf(manager).setActiveNetworkInfo(null);
        controller.restart().resume();
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertEquals(InternetConnectionCheckActivity.class.getName(), check.getComponent().getClassName());

        // The network comes back before the check screen's OK result is delivered. The result is
        // delivered while the shell is stopped, and only then is it resumed, as when returning
        // from another activity.
        shadowOf(manager).setActiveNetworkInfo(online);
        controller.pause().stop();
        shadowOf(activity).receiveResult(check, Activity.RESULT_OK, new Intent());
        controller.restart().resume();
        row(activity, R.id.rv_post, text);
        // One more second lets any further load finish; the followed post must then appear in
        // exactly one row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        RecyclerView list = activity.findViewById(R.id.rv_post);
        list.layout(0, 0, 1080, 20000);
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) if (has(list.getChildAt(i), text)) shown++;
        assertEquals(1, shown);
    }

    @Test
    public void discoverShowsEveryonesPostsAndFollowsTheirAuthors() {
        BottomBarActivity activity = openConnect();
        Backend.waitFor(() -> activity.findViewById(R.id.selector_tabs) != null);
        TabLayout tabs = activity.findViewById(R.id.selector_tabs);
        // Tab index 1 is discover, which shows posts of users not yet followed.
        tabs.selectTab(tabs.getTabAt(1));
        View dev = row(activity, R.id.rv_post, "Monsoon Letters is free this month.");
        TextView follow = dev.findViewById(R.id.txt_follow);
        assertEquals(activity.getString(R.string.follow), follow.getText().toString());
        follow.performClick();
        // The follow is done once user 4 is in user 1's following list on the server. The row is
        // looked up again on each attempt because the list may rebind it, and its label must
        // switch to the following string.
        Backend.waitFor(() -> backend.server.data.find("users", "id", new JsonPrimitive(1)).getAsJsonArray("following").contains(new JsonPrimitive(4)));
        Backend.waitFor(() -> activity.getString(R.string.following).equals(((TextView) row(activity, R.id.rv_post,
                "Monsoon Letters is free this month.").findViewById(R.id.txt_follow)).getText().toString()));
    }

    @Test
    public void aPostWithAPhotoIsUploadedAndShownInTheFeed() throws Exception {
        BottomBarActivity activity = openConnect();
        // The add button only exists once the fragment's view is up, so the test waits for it.
        Backend.waitFor(() -> activity.findViewById(R.id.img_add) != null);
        activity.findViewById(R.id.img_add).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The post screen is built from the very intent the shell started, so the shell can later
        // receive its result for that intent.
        CreatePost create = Robolectric.buildActivity(CreatePost.class, open).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // Permissions are granted first. The image button is then pressed twice, and the list
        // dialog it leaves showing is answered with item 1.
        create.findViewById(R.id.imageButton).performClick();
        create.findViewById(R.id.imageButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(null, 1, 1);

        // A real 64 by 48 JPEG is written to the cache, so the picked URI points to a file that
        // can be decoded.
        File photo = new File(create.getCacheDir(), "sea.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picked URI goes back as the chooser's result; the screen then starts the crop
        // activity, whose intent is taken next.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = shadowOf(create).getNextStartedActivity();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // The crop screen runs for real: its OK text is clicked, and its result code and intent
        // are handed back to the post screen.
        find(crop.getWindow().getDecorView(), "OK").performClick();
        shadowOf(create).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        ((EditText) create.findViewById(R.id.etext)).setText("Morning at the harbour");
        find(create.findViewById(R.id.post_button), Button.class).performClick();
        // The screen finishes when the post is saved. Four posts are seeded, so the new one gets
        // id 5, and the server names the media after that id.
        Backend.waitFor(create::isFinishing);
        JsonObject post = post(backend, 5);
        assertEquals("Morning at the harbour", post.get("text").getAsString());
        assertEquals("/posts/post-5.jpg", post.get("media").getAsString());

        // Handing OK back for the original intent is followed by the feed showing the new post.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, null);
        View row = row(activity, R.id.rv_post, "Morning at the harbour");
        row.findViewById(R.id.fullscreen).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), view.getComponent().getClassName());
        // The full-screen viewer gets the stored media path prefixed with https and the test
        // server's host.
        assertEquals("https://" + backend.server.host() + "/posts/post-5.jpg", view.getStringExtra(Constants.IMAGE_URL));
    }

    /**
     * Like has, but returns the first matching view in depth-first order, or null.
     */
    public static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aBookIsPickedByTypeAndTitleAndSharedAsAPost() {
        CreatePost create = createPost();
        java.util.function.Supplier<View> dialog = bookPicker(create);
        ((EditText) dialog.get().findViewById(R.id.searchTerm)).setText("s");
        row(dialog, R.id.searchListRecyclerView, "Stars in a Teacup").findViewById(R.id.bookName).performClick();
        dialog.get().findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK fills the post text with a recommendation line naming the picked title and its
        // author.
        assertTrue(((EditText) create.findViewById(R.id.etext)).getText().toString().startsWith("Here's a recommendation for you - Stars in a Teacup by Chloe Martin."));

        find(create.findViewById(R.id.post_button), Button.class).performClick();
        Backend.waitFor(create::isFinishing);
        // The post is stored with type book and the picked book's id, 3.
        JsonObject post = post(backend, 5);
        assertEquals("book", post.get("type").getAsString());
        assertEquals(3, post.get("book_id").getAsInt());
    }

    @Test
    public void aTitleThatNarrowsToOneBookIsSharedWithoutPickingIt() {
        CreatePost create = createPost();
        java.util.function.Supplier<View> dialog = bookPicker(create);
        EditText term = dialog.get().findViewById(R.id.searchTerm);
        View list = dialog.get().findViewById(R.id.searchListRecyclerView);
        EditText post = create.findViewById(R.id.etext);
        // after one book, a title with several matches asks for a pick again
        term.setText("s");
        Backend.waitFor(() -> list.getVisibility() == View.VISIBLE);
        term.setText("Stars in a Teacup");
        // A term that matches exactly one book hides the result list.
        Backend.waitFor(() -> list.getVisibility() == View.GONE);
        term.setText("s");
        Backend.waitFor(() -> list.getVisibility() == View.VISIBLE);
        // With several matches shown and none picked, OK only toasts and leaves the post text
        // empty.
        dialog.get().findViewById(R.id.okButton).performClick();
        assertEquals("No Books Found!!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, post.length());

        term.setText("Stars in a Teacup");
        Backend.waitFor(() -> { // OK before the answer arrives only says that no book is found yet
            // OK is pressed again only while the text is still empty, so the loop stops pressing
            // once the line appears.
            if (post.length() == 0) dialog.get().findViewById(R.id.okButton).performClick();
            return post.getText().toString().startsWith("Here's a recommendation for you - Stars in a Teacup by Chloe Martin.");
        });
    }

    private CreatePost createPost() {
        return createPostController().get();
    }

    /** A new post screen of a signed-in user, as a controller that can recreate it. */
    private ActivityController<CreatePost> createPostController() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        return Robolectric.buildActivity(CreatePost.class, new Intent(RuntimeEnvironment.getApplication(), CreatePost.class)).setup();
    }

    /** The share-a-book dialog of a new post, with the type "Books" picked. */
    private java.util.function.Supplier<View> bookPicker(CreatePost create) {
        // The dialog's view is given as a supplier because the fragment's dialog only exists once
        // the looper has run. The type dropdown is opened and its Books entry picked before
        // returning.
        create.findViewById(R.id.imgPostBook).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) create.getSupportFragmentManager().findFragmentByTag(ShareBookConnectFragment.TAG);
        java.util.function.Supplier<View> dialog = () -> picker.getDialog().getWindow().getDecorView();
        dialog.get().findViewById(R.id.bookType).performClick();
        row(dialog, R.id.bookTypeSelectionDropdown, "Books").findViewById(R.id.bookName).performClick();
        return dialog;
    }

    @Test
    public void turningTheNewPostWhileTheBookPickerIsOpenClosesThePickerAndKeepsThePost() {
        ActivityController<CreatePost> controller = createPostController();
        controller.get().findViewById(R.id.imgPostBook).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate runs the configuration-change path: the screen must stay open, and the picker
        // fragment must not be restored.
        CreatePost turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!turned.isFinishing());
        assertTrue(turned.getSupportFragmentManager().findFragmentByTag(ShareBookConnectFragment.TAG) == null);
        bookPicker(turned); // the picker opens again on the turned screen
    }

    @Test
    public void aPostSharedThroughTheChooserIsCounted() throws Exception {
        BottomBarActivity activity = openConnect();
        View chloe = row(activity, R.id.rv_post, "The second draft of my next mystery is done.");
        chloe.findViewById(R.id.rl_share_count_details).performClick();
        // The share button starts a system chooser. Its result IntentSender is fired with a chosen
        // component, as the system does when the user picks a share target.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        IntentSender picked = chooser.getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER");
        picked.sendIntent(activity, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.example.chat", "Share")), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the chooser's OK result is in, post 1 counts one share both on the server and in
        // the row's counter.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        Backend.waitFor(() -> post(backend, 1).get("shares").getAsInt() == 1);
        Backend.waitFor(() -> ((TextView) chloe.findViewById(R.id.txt_shareCount)).getText().toString().equals("1"));
    }

    @Test
    public void aSecondShareTellsTheReceiverTheSecondPost() {
        BottomBarActivity activity = openConnect();
        row(activity, R.id.rv_post, "The second draft of my next mystery is done.").findViewById(R.id.rl_share_count_details).performClick();
        // The first chooser is cancelled. The second share's callback PendingIntent must carry id
        // 3, the post shared second, in its saved intent.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        row(activity, R.id.rv_post, "Halfway through The Lighthouse Keeper.").findViewById(R.id.rl_share_count_details).performClick();
        IntentSender picked = shadowOf(activity).getNextStartedActivity().getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER");
        assertEquals(3, shadowOf(((RoboIntentSender) picked).getPendingIntent()).getSavedIntent().getIntExtra("id", 0));
    }

    @Test
    public void aShareThatWasNotCompletedIsNotCounted() {
        BottomBarActivity activity = openConnect();
        row(activity, R.id.rv_post, "The second draft of my next mystery is done.").findViewById(R.id.rl_share_count_details).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // After a cancelled chooser and a second of looper time, post 1 still has no shares.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, post(backend, 1).get("shares").getAsInt());
    }

    /** Picks a video file with these bytes from the gallery on a new post, as the video button does. */
    private static void pickVideo(CreatePost create, String name, byte[] bytes) throws Exception {
        // Grants permissions, then repeats the photo path's double press and list dialog but picks
        // item 0. The file holds exactly the given bytes.
        shadowOf(create.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        create.findViewById(R.id.img_PostVideo).performClick();
        create.findViewById(R.id.img_PostVideo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        File video = new File(create.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(bytes);
        }
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
    }

    @Test
    public void aVideoPostIsUploadedAndPlaysFullScreen() throws Exception {
        BottomBarActivity activity = openConnect();
        Backend.waitFor(() -> activity.findViewById(R.id.img_add) != null);
        activity.findViewById(R.id.img_add).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        CreatePost create = Robolectric.buildActivity(CreatePost.class, open).setup().get();
        // The sixteen bytes given are written as the video. It is stored as post 5 with an mp4
        // media path.
        pickVideo(create, "waves.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0});
        ((EditText) create.findViewById(R.id.etext)).setText("Waves at dusk");
        find(create.findViewById(R.id.post_button), Button.class).performClick();
        Backend.waitFor(create::isFinishing);
        assertEquals("/posts/post-5.mp4", post(backend, 5).get("media").getAsString());

        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, null);
        // A video row shows a play icon; tapping it opens the full-screen player with the full
        // media URL in the medialUri extra.
        View play = row(activity, R.id.rv_post, "Waves at dusk").findViewById(R.id.img_playVideo);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaInFullScreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("https://" + backend.server.host() + "/posts/post-5.mp4", full.getStringExtra("medialUri"));
    }

    @Test
    public void aLargeVideoIsCompressedWhereTheDecimalSeparatorIsAComma() throws Exception {
        Locale old = Locale.getDefault();
        // The default locale switches to one with a comma decimal separator, and finally restores
        // the old one for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            CreatePost create = createPost();
            // A file of 6 * 1024 * 1024 = 6291456 zero bytes takes the compression path. The post
            // button stays hidden and the compress progress shows until compression ends.
            pickVideo(create, "harbour.mp4", new byte[6 * 1024 * 1024]);
            assertEquals(View.GONE, create.findViewById(R.id.post_button).getVisibility());
            assertEquals(View.VISIBLE, create.findViewById(R.id.lay_Compress_Progress).getVisibility());
            Backend.waitFor(() -> create.findViewById(R.id.post_button).getVisibility() == View.VISIBLE);
            // Exactly one file named Pencil, then digits, then .mp4 must be left in the external
            // cache.
            assertEquals(1, create.getExternalCacheDir().list((dir, name) -> name.matches("Pencil\\d+\\.mp4")).length);
        } finally {
            Locale.setDefault(old);
        }
    }

    @Test
    public void aPostWithNeitherTextNorMediaIsNotSent() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        CreatePost create = Robolectric.buildActivity(CreatePost.class, new Intent(RuntimeEnvironment.getApplication(), CreatePost.class)).setup().get();
        find(create.findViewById(R.id.post_button), Button.class).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With neither text nor media, the post is refused with a toast, the four seeded posts
        // stay four, and the screen stays open.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(create.getString(R.string.please_enter_your_post)));
        assertEquals(4, backend.server.data.list("posts").size());
        assertTrue(!create.isFinishing());
    }

    @Test
    public void aPostThatCannotReachTheServerSaysSoAndKeepsTheDraft() {
        CreatePost create = createPost();
        ((EditText) create.findViewById(R.id.etext)).setText("Off to the book fair.");
        // Stopping the test server before posting makes the request fail. The screen must toast
        // please_try_again, hide the upload progress and stay open with the draft.
        backend.server.stop();
        find(create.findViewById(R.id.post_button), Button.class).performClick();
        Backend.waitFor(() -> create.getString(R.string.please_try_again).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, create.findViewById(R.id.upload_progress).getVisibility());
        assertFalse(create.isFinishing());
    }

    @Test
    public void postsOfABlockedUserAreLeftOutOfDiscover() {
        // User 1 gets a blocked list holding 4, written straight into the server data before the
        // shell opens. Discover must still show other posts but leave out user 4's.
        backend.server.data.find("users", "id", new JsonPrimitive(1)).add("blocked", new com.google.gson.JsonArray());
        backend.server.data.find("users", "id", new JsonPrimitive(1)).getAsJsonArray("blocked").add(4);
        BottomBarActivity activity = openConnect();
        Backend.waitFor(() -> activity.findViewById(R.id.selector_tabs) != null);
        TabLayout tabs = activity.findViewById(R.id.selector_tabs);
        tabs.selectTab(tabs.getTabAt(1));
        row(activity, R.id.rv_post, "My new short story is out.");
        assertTrue(!has(activity.findViewById(R.id.rv_post), "Monsoon Letters is free this month."));
    }
}
