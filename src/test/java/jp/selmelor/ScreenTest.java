/*
 * Covers the themed test activity and TranslationsActivity under Robolectric. The activity takes
 * its title from a resource extra, its status bar colour from the default shared preferences, and
 * listens for finish, recreate and configuration broadcasts on LocalBroadcastManager and for
 * ACTION_CLOSE_SYSTEM_DIALOGS on the system. A recreate request arriving while it is paused with a
 * fragment shown waits until the next resume. Every receiver is gone once the activity is
 * destroyed. Activity and permission results reach the current fragment, and the translations
 * screen lists only keys that have an app string.
 */
package jp.selmelor;

import static jp.selmelor.TestSupport.idle;
import static jp.selmelor.TestSupport.localize;
import static jp.selmelor.TestSupport.showPrefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Menu;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.selmelor.TestSupport.LibraryTest;
import jp.selmelor.TestSupport.Prefs;
import jp.selmelor.TestSupport.Screen;
import jp.selmelor.activity.TranslationsActivity;
import jp.selmelor.core.app.AppContext;
import jp.selmelor.dialog.AccessibilityDialogs;

/** Jobs 1, 2, 3 and 9: the themed screen, its broadcasts, forwarded results and the translations screen. */
public class ScreenTest extends LibraryTest {

    @Test
    public void themedScreenTakesTheLocalizedTitleAndTheColours() {
        // The title extra names dialog_error_title, and the screen is expected to show the German
        // value registered here instead of the default text.
        localize(Locale.GERMANY, "dialog_error_title", "Fehler");
        // The status bar colour is read from this key when the activity is created, so it is
        // stored before the activity is built.
        android.preference.PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit()
                .putInt("appearance_statusbar", 0xff112233).commit();
        final Intent intent = new Intent(AppContext.getContext(), Screen.class).putExtra(":android:show_fragment_title", R.string.dialog_error_title);
        final Screen screen = Robolectric.buildActivity(Screen.class, intent).setup().get();

        assertEquals("Fehler", screen.getTitle().toString());
        // The list background, action bar and task colours are checked against fixed values, with
        // no preference stored for them.
        assertEquals(0xfffafafa, ((ColorDrawable) screen.getListView().getBackground()).getColor());
        assertEquals(0xff112233, screen.getWindow().getStatusBarColor());
        // The action bar container keeps its drawable in the private mBackground field, which is
        // read by reflection.
        final ColorDrawable actionBar = ReflectionHelpers.getField(screen.findViewById(androidx.appcompat.R.id.action_bar_container), "mBackground");
        assertEquals(0xff3f51b5, actionBar.getColor());
        // mTaskDescription is the private Activity field holding the last task description set,
        // read to check its label and colour.
        final ActivityManager.TaskDescription task = ReflectionHelpers.getField(screen, "mTaskDescription");
        assertEquals("Accessibility settings library", task.getLabel());
        assertEquals(0xff3f51b5, task.getPrimaryColor());

        // Below Lollipop the window has no bar colours: the setting is not applied.
        final int sdk = Build.VERSION.SDK_INT;
        // No @After restores the version in this class, so the try/finally puts it back even if
        // the assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT_WATCH);
        try {
            assertFalse(0xff112233 == Robolectric.buildActivity(Screen.class, intent).setup().get().getWindow().getStatusBarColor());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void labelGivesTheLocalizedTitleWithoutTheExtra() {
        // Only language and country extras are passed, and the toolbar is expected to show the
        // German title registered here.
        localize(Locale.GERMANY, "translation", "Übersetzung");
        final Intent intent = new Intent(AppContext.getContext(), TranslationsActivity.class)
                .putExtra("jp.selmelor.intent.extra.locale.LANGUAGE", "de").putExtra("jp.selmelor.intent.extra.locale.COUNTRY", "DE");
        final TranslationsActivity activity = Robolectric.buildActivity(TranslationsActivity.class, intent).setup().get();

        assertEquals("Übersetzung", ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getTitle().toString());
    }

    @Test
    public void homeFinishesMenusAreTintedAndConfigurationChangesAreBroadcast() {
        final Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        final List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(screen).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("jp.selmelor.intent.action.ACTIVITY_CONFIGURATION_CHANGED"));

        // A configuration change, even an identical copy of the current one, sends exactly one
        // local ACTIVITY_CONFIGURATION_CHANGED broadcast.
        screen.onConfigurationChanged(new Configuration(screen.getResources().getConfiguration()));
        idle();
        assertEquals(1, received.size());

        final Menu menu = new PopupMenu(screen, screen.getListView()).getMenu();
        final Drawable icon = new ColorDrawable(Color.RED);
        // A plain ColorDrawable icon carries the white SRC_IN filter once onCreateOptionsMenu has
        // run.
        menu.add("item").setIcon(icon);
        screen.onCreateOptionsMenu(menu);
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN), icon.getColorFilter());

        // Home is handled by returning true and finishing the activity.
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void broadcastsFinishRecreateAndCloseDialogs() {
        final Screen finished = Robolectric.buildActivity(Screen.class).setup().get();
        // sendBroadcastSync delivers at once, so the finish is visible without idling.
        LocalBroadcastManager.getInstance(finished).sendBroadcastSync(new Intent("jp.selmelor.intent.action.ACTIVITY_FINISH"));
        assertTrue(finished.isFinishing());

        final ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        final Screen screen = controller.get();
        AccessibilityDialogs.showPermissionBlockedDialog(screen);
        final Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // This goes through the system broadcast path; idle() delivers it before the check that
        // the dialog closed.
        screen.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        idle();
        assertFalse(dialog.isShowing());

        LocalBroadcastManager.getInstance(screen).sendBroadcastSync(new Intent("jp.selmelor.intent.action.ACTIVITY_RECREATE"));
        idle();
        // Recreation swaps the controller's activity for a new instance and destroys the old one.
        assertTrue(controller.get() != screen);
        assertTrue(screen.isDestroyed());
    }

    @Test
    public void recreateWaitsForResumeWhileAFragmentIsShownAndReceiversGoOnDestroy() {
        final ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        final Screen screen = controller.get();
        showPrefs(screen);
        // Pausing while the preference fragment is shown makes the recreate request wait instead
        // of running.
        controller.pause();

        LocalBroadcastManager.getInstance(screen).sendBroadcastSync(new Intent("jp.selmelor.intent.action.ACTIVITY_RECREATE"));
        assertTrue(screen.isRecreatePending());
        assertFalse(screen.isDestroyed());

        // Resuming carries out the pending recreate once the main looper has idled.
        controller.resume();
        idle();
        assertFalse(screen.isRecreatePending());
        assertTrue(screen.isDestroyed());

        // Tearing down the replacement activity must leave no system receiver for closing dialogs.
        controller.get().finish();
        controller.pause().stop().destroy();
        assertTrue(shadowOf((android.app.Application) AppContext.getContext())
                .getReceiversForIntent(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)).isEmpty());
        // mReceivers is LocalBroadcastManager's private map of registered receivers; an empty map
        // proves no local receiver is left.
        assertTrue(((Map<?, ?>) ReflectionHelpers.getField(LocalBroadcastManager.getInstance(screen), "mReceivers")).isEmpty());
    }

    @Test
    public void resultsReachTheCurrentFragment() {
        final Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        final Prefs prefs = showPrefs(screen);

        // Request code 7 goes through startActivityForResult and receiveResult, while permission
        // code 9 is passed straight in; both must reach the fragment.
        screen.startActivityForResult(new Intent("jp.selmelor.test.PICK"), 7);
        shadowOf(screen).receiveResult(new Intent("jp.selmelor.test.PICK"), android.app.Activity.RESULT_OK, null);
        screen.onRequestPermissionsResult(9, new String[0], new int[0]);

        assertEquals(7, prefs.requestCode);
        assertEquals(9, prefs.permissionRequestCode);
    }

    @Test
    public void translationsScreenListsTheLocalesTranslations() {
        // Three keys are registered for French, but the list holds two rows, so no_such_string,
        // which has no app string, is left out.
        localize(Locale.FRANCE, "close", "Fermer", "dialog_error_title", "Erreur", "no_such_string", "x");
        final Intent intent = new Intent(AppContext.getContext(), TranslationsActivity.class)
                .putExtra("jp.selmelor.intent.extra.locale.LANGUAGE", "fr").putExtra("jp.selmelor.intent.extra.locale.COUNTRY", "FR");
        final ListView list = Robolectric.buildActivity(TranslationsActivity.class, intent).setup().get().getListView();

        assertEquals(2, list.getAdapter().getCount());
        final android.view.View row = list.getAdapter().getView(0, null, list);
        // Each row shows the default text in text1 and the translation in text2.
        assertEquals("Close", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Fermer", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
    }
}
