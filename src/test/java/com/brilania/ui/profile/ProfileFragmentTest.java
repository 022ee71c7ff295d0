package com.brilania.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brilania.Backend;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** M03: my reading insights, on my profile opened from the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Rule
    public Backend backend = new Backend();

    private BottomBarActivity shell;

    @Before
    public void openProfile() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        shell = Robolectric.buildActivity(BottomBarActivity.class).setup().get();
        ((BottomNavigationView) shell.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        shadowOf(Looper.getMainLooper()).idle();
        Backend.waitFor(() -> Backend.texts(shell).contains("Reads on the train."));
    }

    @Test
    public void theInsightsTabShowsMyReading() {
        ((TabLayout) shell.findViewById(R.id.mylib_selector_tabs)).getTabAt(1).select();
        Backend.waitFor(() -> Backend.texts(shell).contains("2/4"));
        assertEquals("3", ((android.widget.TextView) shell.findViewById(R.id.txt_session)).getText().toString());
    }
}
