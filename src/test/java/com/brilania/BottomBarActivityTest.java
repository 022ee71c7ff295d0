package com.brilania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.brilania.roomobjects.BookDetailsModel;
import com.brilania.roomobjects.DatabaseClient;
import com.brilania.ui.connect.ConnectFragment;
import com.brilania.ui.home.DiscoverFragment;
import com.brilania.ui.library.LibraryFragment;
import com.brilania.ui.profile.ProfileFragment;
import com.brilania.ui.search.NewSearchFragment;
import com.brilania.ui.setting.Setting;
import com.brilania.utils.AppTheme;
import com.brilania.utils.Constants;
import com.brilania.utils.Reading;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sylevio.skytj.BookActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The five main tabs, the continue-reading bar above them and the first-run light-mode prompt. */
@RunWith(RobolectricTestRunner.class)
public class BottomBarActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * JUnit runs the rule's before() ahead of this method, so the sign-in lands in the freshly
     * reset app state.
     */
    @Before
    public void signIn() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        Constants.count = 0;
    }

    private BottomBarActivity open() {
        BottomBarActivity shell = Robolectric.buildActivity(BottomBarActivity.class).setup().get();
        // Half a second of main-looper time lets the shell's posted and delayed work run before a
        // test inspects it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shell;
    }

    private Fragment shownTab(BottomBarActivity shell) {
        NavHostFragment host = (NavHostFragment) shell.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The NavHostFragment marks the current destination as its child manager's primary
        // navigation fragment, so this is the screen of the selected tab.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void eachBottomTabShowsItsScreen() {
        BottomBarActivity shell = open();
        assertTrue(shownTab(shell) instanceof DiscoverFragment);
        BottomNavigationView nav = shell.findViewById(R.id.nav_view);
        // tabs[i] pairs with screens[i]. The home tab comes last, so the loop also checks the way
        // back to the start screen.
        int[] tabs = {R.id.navigation_dashboard, R.id.navigation_notifications, R.id.navigation_search, R.id.navigation_profile, R.id.navigation_home};
        Class<?>[] screens = {LibraryFragment.class, ConnectFragment.class, NewSearchFragment.class, ProfileFragment.class, DiscoverFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            // Idling lets the navigation transaction commit before the shown fragment is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals(screens[i], shownTab(shell).getClass());
            assertEquals(tabs[i], nav.getSelectedItemId());
        }
    }

    @Test
    public void theLightModePromptShowsOnceAndLeadsToSettings() {
        // A first run comes through the welcome screen, which sets the app's night mode. Were the home tab
        // the first to set it, AppCompat would recreate the shell, whose onDestroy closes the prompt.
        AppTheme.appTheme();
        BottomBarActivity shell = open();
        // The prompt is the latest dialog Robolectric recorded while the shell opened.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.btn_tryIt).performClick();
        assertFalse(prompt.isShowing());
        // The try-it tap starts the Setting activity, which the shell's shadow records.
        assertEquals(Setting.class.getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());

        // Clearing the recorded dialogs makes the null below mean that the second open showed no
        // prompt, which shows it appears once.
        ShadowDialog.reset();
        open();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theLastBookReadShowsAboveTheTabsAndATapResumesIt() {
        // One row is marked last read with 12000 of 48000 words read: 12000 / 48000 = 25%, the
        // percentage the bar must show.
        BookDetailsModel book = new BookDetailsModel();
        book.setId(2);
        book.setBook_id(2);
        book.setBook_type(1);
        book.setName("Monsoon Letters");
        book.setLast_read("yes");
        book.setSample(false);
        book.setTotal_words(48000);
        book.setWords_read(12000);
        // The row goes into the app's own database singleton, which the shell reads when it opens.
        DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase().bookDetailsDao().insert(book);

        BottomBarActivity shell = open();
        View bar = shell.findViewById(R.id.bottom_book_status);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(Backend.texts(shell).containsAll(Arrays.asList("Monsoon Letters", "25% Complete")));
        bar.performClick();
        // A tap hides the bar as the book is resumed.
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void withTwoBooksMarkedLastReadATapOpensTheOneTheBarShowsOnce() {
        // Both rows are marked last read. The loop gives book ids 3 and then 2 to the names in
        // order, so Monsoon Letters has id 2.
        String[] names = {"Stars in a Teacup", "Monsoon Letters"};
        for (int i = 0; i < 2; i++) {
            BookDetailsModel book = new BookDetailsModel();
            book.setBook_id(3 - i);
            book.setBook_type(1);
            book.setName(names[i]);
            book.setLast_read("yes");
            book.setSample(false);
            DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase().bookDetailsDao().insert(book);
        }

        BottomBarActivity shell = open();
        // The bar shows the second row inserted.
        assertEquals("Monsoon Letters", ((TextView) shell.findViewById(R.id.book_name)).getText().toString());
        shell.findViewById(R.id.bottom_book_status).performClick();
        List<Integer> opened = new ArrayList<>();
        // Polling goes on for three seconds after the first reader start, so that a second start
        // would be caught too.
        long settled = System.currentTimeMillis() + 3000; // time for a second reader to be started too
        Reading.waitFor(() -> {
            // Drains every started intent and records the BOOKCODE extra of each reader start (0
            // if the extra is absent).
            for (Intent started; (started = Reading.nextStarted()) != null; ) {
                if (BookActivity.class.getName().equals(started.getComponent().getClassName())) opened.add(started.getIntExtra("BOOKCODE", 0));
            }
            return !opened.isEmpty() && System.currentTimeMillis() > settled;
        });
        // Exactly one reader start, for book id 2, the book the bar shows.
        assertEquals(Arrays.asList(2), opened);
    }
}
