/*
 * Drives the Home tab of BottomBarActivity on a tall 400x1600dp screen, which some tests override
 * through @Config. home() signs in and builds the activity. Every wait passes through
 * Backend.waitFor, and each pass first calls idle(), which advances the paused main looper. The
 * view helpers find text by a depth-first walk over visible views, climb from a header to its
 * row's list, and tap the nearest clickable ancestor. Navigation state is read through homeNav,
 * which descends from the bottom-bar host through DiscoverFragment to its inner NavHostFragment.
 */
package com.brilania.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.utils.Constants;
import com.daimajia.slider.library.SliderLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

/** The Home tab, its sections, banners and language filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class HomeTabTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Signs in before building the activity, then idles once so that posted startup work runs
     * before the test looks at views.
     */
    private BottomBarActivity home() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        BottomBarActivity activity = Robolectric.buildActivity(BottomBarActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Robolectric's paused main looper runs tasks only when told to; idleFor moves its clock
     * forward 300 ms and runs everything due by then, so each call inside a wait loop advances
     * time another 300 ms.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static void waitForText(Activity activity, String text) {
        // Backend.waitFor signals a timeout by throwing AssertionError; catching it here replaces
        // the message with every text currently on screen, which shows what was showing instead.
        try {
            Backend.waitFor(() -> {
                idle();
                return Backend.texts(activity).contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + Backend.texts(activity));
        }
    }

    /** The item list of the row under a header (the row view holds the header and a list with the given id). */
    static RecyclerView row(Activity activity, String header, int listId) {
        try {
            // The condition needs the header, its row's list, an adapter and at least one laid-out
            // child; a header without a matching list counts as not ready yet.
            Backend.waitFor(() -> {
                idle();
                View h = viewWithText(activity.getWindow().getDecorView(), header);
                RecyclerView list = h == null ? null : rowOf(h, listId);
                return list != null && list.getAdapter() != null && list.getChildCount() > 0;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no row " + header + " in " + Backend.texts(activity));
        }
        // The lambda cannot hand the view out, so it is looked up again once the wait has passed.
        return rowOf(viewWithText(activity.getWindow().getDecorView(), header), listId);
    }

    private static RecyclerView rowOf(View header, int listId) {
        // Each ancestor of the header is searched, itself included, from nearest to farthest, so
        // the first list with this id under the smallest enclosing view wins. The loop stops where
        // the parent is no longer a View, at the top of the hierarchy, and null is returned if no
        // ancestor holds the id.
        for (View v = header; v.getParent() instanceof View; v = (View) v.getParent()) {
            View list = v.findViewById(listId);
            if (list != null) return (RecyclerView) list;
        }
        return null;
    }

    static View viewWithText(View view, String text) {
        // Any subtree that is INVISIBLE or GONE is skipped whole, so only shown text can match.
        // The text must match exactly, and the first match in pre-order child order is returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void click(Activity activity, String text) {
        View view = viewWithText(activity.getWindow().getDecorView(), text);
        // A missing view fails the test at once, listing the texts on screen.
        if (view == null) throw new AssertionError("no view " + text + " in " + Backend.texts(activity));
        // a tap lands on the nearest view that takes clicks
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    private static NavController homeNav(BottomBarActivity activity) {
        // DiscoverFragment is the primary navigation fragment of the bottom-bar host; the cast
        // fails if another tab holds that role.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        DiscoverFragment discover = (DiscoverFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        return ((NavHostFragment) discover.getChildFragmentManager().findFragmentById(R.id.homeNavigationView)).getNavController();
    }

    @Test
    public void h01_switchesBetweenTheSections() {
        BottomBarActivity activity = home();
        RecyclerView featured = row(activity, "Featured Books", R.id.headerItemRecyclerView);
        // The seeded data gives the Featured row three books.
        assertEquals(3, featured.getAdapter().getItemCount());
        click(activity, "Books");
        assertEquals(R.id.bookFragment, homeNav(activity).getCurrentDestination().getId());
        click(activity, "Shorts");
        assertEquals(R.id.shortsFragment, homeNav(activity).getCurrentDestination().getId());
        click(activity, "Insights");
        assertEquals(R.id.discoverBookFragment, homeNav(activity).getCurrentDestination().getId());
    }

    @Test
    public void h01_afterAPromotedPurchaseTheHomeTabOpensOnItsBooks() {
        Constants.isPromoted = true; // as PaymentStatusActivity leaves it after a promoted purchase
        BottomBarActivity activity = home();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        DiscoverFragment discover = (DiscoverFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The promoted flag must make DiscoverFragment put the books fragment in its tab frame at
        // creation.
        assertTrue("no books tab shown", discover.getChildFragmentManager().findFragmentById(R.id.tab_frame_layout) instanceof DiscoverBookFragment);
        // Constants.isPromoted is static and outlives the activity, so the home screen must clear
        // it once it has been used.
        assertFalse(Constants.isPromoted);
    }

    /**
     * Clicks the given view inside the first shown child of the list. It then idles and returns
     * the next started intent, which is null if nothing was started.
     */
    private static Intent clickFirst(Activity activity, RecyclerView list, int viewId) {
        list.getChildAt(0).findViewById(viewId).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    @Config(qualifiers = "+night")
    public void h02_coverPlaceholdersStandOutOnTheDarkTheme() {
        BottomBarActivity activity = home();
        TypedValue background = new TypedValue();
        // colorBackground resolved from the night theme gives the opaque colour the placeholder is
        // drawn over.
        activity.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        int placeholder = ((GradientDrawable) activity.getDrawable(R.drawable.ic_translucent)).getColor().getDefaultColor();
        // The translucent placeholder is blended over the background before the contrast ratio is
        // taken; a placeholder that vanished into the background would blend to the same colour
        // and give a ratio of 1.0.
        double contrast = ColorUtils.calculateContrast(ColorUtils.compositeColors(placeholder, background.data), background.data);
        assertTrue("contrast " + contrast, contrast > 1.3);
    }

    @Test
    public void h02_theAllPageOpensABookAndViewsAllOfARow() {
        BottomBarActivity activity = home();
        RecyclerView featured = row(activity, "Featured Books", R.id.headerItemRecyclerView);
        Intent book = clickFirst(activity, featured, R.id.iv_popular_books);
        assertEquals(BookInfoSectionsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(3, book.getIntExtra("BOOK_ID", 0)); // the best rated book first
        assertEquals("NotFreePick", book.getStringExtra("Free"));
        click(activity, "View all");
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecommendedAndTrendingActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("Featured Books", all.getStringExtra("fragmentName"));
        // "View all" passes the row's title and a TABINDEX of 4 to the see-all screen.
        assertEquals(4, all.getIntExtra("TABINDEX", 0));
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void h02_aRowThatScrollsOffAndBackShowsItsBooksAgain() {
        BottomBarActivity activity = home();
        row(activity, "Featured Books", R.id.headerItemRecyclerView);
        RecyclerView rows = activity.findViewById(R.id.homePageRecyclerView);
        // On the 800dp screen, scrolling to the last row and back takes the Featured row off
        // screen, so its view is recycled and bound again; the row must still show all three
        // books.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle();
        rows.scrollToPosition(0);
        assertEquals(3, row(activity, "Featured Books", R.id.headerItemRecyclerView).getAdapter().getItemCount());
    }

    @Test
    public void h02_aRowOfTwoBooksHidesViewAll() {
        BottomBarActivity activity = home();
        RecyclerView free = row(activity, "Free Books", R.id.headerItemRecyclerView);
        assertEquals(2, free.getAdapter().getItemCount());
        View header = viewWithText(activity.getWindow().getDecorView(), "Free Books");
        // The view-all link sits in the header's parent, and a row of two books must have it GONE.
        assertEquals(View.GONE, ((View) header.getParent()).findViewById(R.id.viewAllHomeAdapter).getVisibility());
    }

    @Test
    public void h03_aBannerOpensItsBookOrCollection() {
        BottomBarActivity activity = home();
        SliderLayout slider = activity.findViewById(R.id.sliderLayoutBanner);
        Backend.waitFor(() -> {
            idle();
            return slider.getVisibility() == View.VISIBLE && slider.getCurrentSlider() != null;
        });
        // the slider starts on the last banner: a link
        slider.getCurrentSlider().getView().performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.com/festival", link.getDataString());
        // moveNextPosition(false) moves without animation; after the link come the book banner and
        // then the collection banner.
        slider.moveNextPosition(false);
        idle();
        slider.getCurrentSlider().getView().performClick();
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookInfoSectionsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(1, book.getIntExtra("BOOK_ID", 0));
        slider.moveNextPosition(false);
        idle();
        slider.getCurrentSlider().getView().performClick();
        Intent collection = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionAllActivity.class.getName(), collection.getComponent().getClassName());
        assertEquals(1, collection.getIntExtra("COLLECTION_ID", 0));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // a screen the sections overflow, so that it scrolls
    public void h04_theBooksSectionFollowsAndUnfollowsAPopularAuthor() {
        BottomBarActivity activity = home();
        click(activity, "Books");
        // In the Books section, rows use frameRecyclerView rather than headerItemRecyclerView.
        RecyclerView featured = row(activity, "Featured Books", R.id.frameRecyclerView);
        assertEquals(3, featured.getAdapter().getItemCount());
        // scrolling down brings the next sections, the popular authors among them
        NestedScrollView scroll = activity.findViewById(R.id.nestedScroll);
        // Scrolling 400 px down the 470dp-tall screen brings the Popular Authors row into view so
        // that its list gets children.
        scroll.scrollTo(0, 400);
        RecyclerView authors = row(activity, "Popular Authors", R.id.frameRecyclerView);
        // The author checked is the second shown child of the row.
        View dev = authors.getChildAt(1);
        assertEquals("Dev Sharma", ((TextView) dev.findViewById(R.id.profile_name)).getText().toString());
        TextView follow = dev.findViewById(R.id.follow_author);
        follow.performClick();
        Backend.waitFor(() -> follow.getText().toString().equals("Following"));
        // Following writes author id 4 into the "following" array of the first user in the server
        // data, and unfollowing must take it out again.
        assertTrue(backend.server.data.root.getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonArray("following").contains(new com.google.gson.JsonPrimitive(4)));
        // a second tap unfollows
        follow.performClick();
        Backend.waitFor(() -> follow.getText().toString().equals("Follow"));
        assertFalse(backend.server.data.root.getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonArray("following").contains(new com.google.gson.JsonPrimitive(4)));
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void h05_theShortsSectionListsShorts() {
        BottomBarActivity activity = home();
        click(activity, "Shorts");
        row(activity, "Featured", R.id.headerItemRecyclerView);
        RecyclerView rows = activity.findViewById(R.id.sectionRecyclerView); // scrolled off and back
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle();
        rows.scrollToPosition(0);
        RecyclerView featured = row(activity, "Featured", R.id.headerItemRecyclerView);
        // The Shorts section's Featured row holds two items, and the first opens book 4.
        assertEquals(2, featured.getAdapter().getItemCount());
        Intent open = clickFirst(activity, featured, R.id.iv_popular_books);
        assertEquals(4, open.getIntExtra("BOOK_ID", 0));
    }

    @Test
    public void h06_filteringByLanguageLeavesOnlyThatLanguagesBooks() throws Exception {
        // Book 2 becomes the only Hindi book before the home screen loads, so the filter must
        // leave exactly that one.
        backend.server.data.byId("books", 2).addProperty("language", "hi");
        BottomBarActivity activity = home();
        row(activity, "Featured Books", R.id.headerItemRecyclerView);
        activity.findViewById(R.id.img_filter_home).performClick();
        idle();
        waitForText(activity, "Hindi");
        click(activity, "Hindi");
        RecyclerView featured = row(activity, "Featured Books", R.id.headerItemRecyclerView);
        assertEquals(1, featured.getAdapter().getItemCount());
        // The filter dot shows that a language filter is active.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filterDot).getVisibility());
        assertEquals(2, clickFirst(activity, featured, R.id.iv_popular_books).getIntExtra("BOOK_ID", 0));
    }

    @Test
    public void h06_aLanguageWithoutBooksLeavesTheRowsHidden() {
        // No seeded book is in Hindi, so the filter must empty the list and hide the Featured
        // Books header.
        BottomBarActivity activity = home();
        row(activity, "Featured Books", R.id.headerItemRecyclerView);
        activity.findViewById(R.id.img_filter_home).performClick();
        waitForText(activity, "Hindi");
        click(activity, "Hindi");
        // findViewById returns the first list with this id; the wait ends once that list has an
        // adapter, whether or not the adapter has items.
        Backend.waitFor(() -> {
            idle();
            RecyclerView list = activity.findViewById(R.id.headerItemRecyclerView);
            return list != null && list.getAdapter() != null;
        });
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.headerItemRecyclerView)).getAdapter().getItemCount());
        assertFalse(Backend.texts(activity).contains("Featured Books"));
    }
}
