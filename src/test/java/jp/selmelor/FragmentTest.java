package jp.selmelor;

import static jp.selmelor.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.backup.BackupManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import jp.selmelor.TestSupport.LibraryTest;
import jp.selmelor.TestSupport.Screen;
import jp.selmelor.fragment.ReceiverFragment;

/** Job 5: the preference fragments. */
public class FragmentTest extends LibraryTest {

    public static class Prefs extends ReceiverFragment {
        int refreshes;
        boolean refreshWanted = true;

        @Override
        public void onCreate(final android.os.Bundle savedInstanceState) {
            setFab(android.R.drawable.ic_menu_add, new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                }
            });
            super.onCreate(savedInstanceState);
        }

        @Override
        public int getPreferenceXml() {
            return R.xml.test_preferences;
        }

        @Override
        public boolean shouldRefreshService(final String key) {
            return refreshWanted;
        }

        @Override
        protected int getFabIcon() {
            return R.menu.test_menu;
        }

        @Override
        protected void registerReceivers(final Map<BroadcastReceiver, IntentFilter> receivers) {
            receivers.put(new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {
                    refreshes++;
                }
            }, new IntentFilter("jp.selmelor.intent.action.SERVICE_REFRESH"));
        }
    }

    private static void put(final Prefs prefs, final String key) {
        prefs.getPreferenceScreen().getSharedPreferences().edit().putBoolean(key, true).commit();
        idle();
    }

    @Test
    public void loadsPreferencesShowsTheButtonAndRefreshesTheServiceOnAKnownKey() {
        final Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        final Prefs prefs = new Prefs();
        screen.getFragmentManager().beginTransaction().add(android.R.id.content, prefs).commitNow();
        idle();

        assertNotNull(prefs.findPreference("enable"));
        assertTrue(screen.currentFragment == prefs);

        final ViewGroup container = (ViewGroup) ((ViewGroup) prefs.getView().findViewById(android.R.id.list_container)).getChildAt(1);
        assertTrue(container.getChildAt(0) instanceof FloatingActionButton);
        assertTrue(container.getHeight() > 0);
        assertEquals(container.getHeight(), prefs.getView().findViewById(android.R.id.list).getPaddingBottom());

        final Menu menu = new PopupMenu(screen, prefs.getView()).getMenu();
        prefs.onCreateOptionsMenu(menu, screen.getMenuInflater());
        assertEquals(R.id.test_item, menu.getItem(0).getItemId());
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN), menu.getItem(0).getIcon().getColorFilter());

        put(prefs, "enable");
        assertEquals(1, prefs.refreshes);
        assertEquals(1, shadowOf(new BackupManager(screen)).getDataChangedCount());

        screen.getFragmentManager().beginTransaction().remove(prefs).commitNow();
        put(prefs, "enable");
        assertEquals(1, prefs.refreshes);
    }

    @Test
    public void keysWithoutAKeyStringAndUnwantedRefreshesSendNothing() {
        final Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        final Prefs prefs = new Prefs();
        screen.getFragmentManager().beginTransaction().add(android.R.id.content, prefs).commitNow();

        put(prefs, "unknown");
        assertEquals(0, prefs.refreshes);
        assertEquals(0, shadowOf(new BackupManager(screen)).getDataChangedCount());

        prefs.refreshWanted = false;
        put(prefs, "firstrun");
        assertEquals(0, prefs.refreshes);
        assertEquals(1, shadowOf(new BackupManager(screen)).getDataChangedCount());
    }
}
