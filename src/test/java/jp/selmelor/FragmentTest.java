/*
 * Checks the preference fragment that TestSupport.showPrefs puts into the test activity. The
 * fragment loads its preferences, becomes the activity's current fragment, places a floating
 * action button below the list, pads the list by the button area's height and tints its menu icons
 * white. Writing a shared preference triggers the fragment's change handling. The tests count
 * service refreshes and backup data-change requests to show which keys cause which effect, and
 * that removing the fragment stops them.
 */
package jp.selmelor;

import static jp.selmelor.TestSupport.idle;
import static jp.selmelor.TestSupport.showPrefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.backup.BackupManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.robolectric.Robolectric;

import jp.selmelor.TestSupport.LibraryTest;
import jp.selmelor.TestSupport.Prefs;
import jp.selmelor.TestSupport.Screen;

/** Job 5: the preference fragments. */
public class FragmentTest extends LibraryTest {

    /**
     * commit() writes synchronously, and idle() then runs anything the change listener posted to
     * the main looper before the caller counts effects.
     */
    private static void put(final Prefs prefs, final String key) {
        prefs.getPreferenceScreen().getSharedPreferences().edit().putBoolean(key, true).commit();
        idle();
    }

    @Test
    public void loadsPreferencesShowsTheButtonAndRefreshesTheServiceOnAKnownKey() {
        final Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        final Prefs prefs = showPrefs(screen);
        idle();

        assertNotNull(prefs.findPreference("enable"));
        assertTrue(screen.currentFragment == prefs);

        // The second child of the list container holds the button; the list's bottom padding must
        // equal its height.
        final ViewGroup container = (ViewGroup) ((ViewGroup) prefs.getView().findViewById(android.R.id.list_container)).getChildAt(1);
        assertTrue(container.getChildAt(0) instanceof FloatingActionButton);
        assertTrue(container.getHeight() > 0);
        assertEquals(container.getHeight(), prefs.getView().findViewById(android.R.id.list).getPaddingBottom());

        final Menu menu = new PopupMenu(screen, prefs.getView()).getMenu();
        prefs.onCreateOptionsMenu(menu, screen.getMenuInflater());
        assertEquals(R.id.test_item, menu.getItem(0).getItemId());
        // PorterDuffColorFilter compares by colour and mode, so this checks the white SRC_IN tint
        // on the inflated item's icon.
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN), menu.getItem(0).getIcon().getColorFilter());

        // enable is a known key, so one write gives one refresh and one backup data-change
        // request.
        put(prefs, "enable");
        assertEquals(1, prefs.refreshes);
        assertEquals(1, shadowOf(new BackupManager(screen)).getDataChangedCount());

        // After the fragment is removed, a further write no longer refreshes, so the count stays
        // at one.
        screen.getFragmentManager().beginTransaction().remove(prefs).commitNow();
        put(prefs, "enable");
        assertEquals(1, prefs.refreshes);
    }

    @Test
    public void keysWithoutAKeyStringAndUnwantedRefreshesSendNothing() {
        final Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        final Prefs prefs = showPrefs(screen);

        // A key with no matching key string triggers neither a refresh nor a backup request.
        put(prefs, "unknown");
        assertEquals(0, prefs.refreshes);
        assertEquals(0, shadowOf(new BackupManager(screen)).getDataChangedCount());

        // With refreshWanted false, firstrun still requests a backup but skips the refresh.
        prefs.refreshWanted = false;
        put(prefs, "firstrun");
        assertEquals(0, prefs.refreshes);
        assertEquals(1, shadowOf(new BackupManager(screen)).getDataChangedCount());
    }
}
