/*
 * Shared base and helpers for the library tests, standing in for the app code that uses the
 * library. LibraryTest resets static state before every test. Screen and Prefs are the activity
 * and preference fragment subclasses the tests drive, and Prefs records the request codes and
 * refresh broadcasts that reach it. The helper methods save and switch on a localization, attach
 * Prefs to a Screen, and run the main looper's pending work.
 */
package jp.selmelor;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.selmelor.activity.BaseActivity;
import jp.selmelor.core.app.AppContext;
import jp.selmelor.fragment.ReceiverFragment;
import jp.selmelor.support.LocalizationPrefs;
import jp.selmelor.ui.DialogDismisser;

/** The library's callers as the tests play them. */
final class TestSupport {

    /**
     * Robolectric keeps static fields between tests: each test starts with a new
     * LocalBroadcastManager and no kept dialogs, so that nothing of an earlier test's activities
     * is reached.
     */
    @RunWith(RobolectricTestRunner.class)
    public abstract static class LibraryTest {
        @Before
        public void forgetEarlierTests() {
            // Clearing the singleton field makes the next getInstance build a manager for this
            // test's application, so receivers of earlier tests are dropped.
            ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
            ((List<?>) ReflectionHelpers.getStaticField(DialogDismisser.class, "dialogs")).clear();
        }
    }

    /** A BaseActivity subclass as an app writes one. */
    public static class Screen extends BaseActivity {
        /**
         * Static so that a test can set it before the activity is created and read by
         * onIsMultiPane.
         */
        static boolean multiPane;

        @Override
        public boolean onIsMultiPane() {
            return multiPane;
        }

        /**
         * Gives tests read access to the base activity's recreatePending flag.
         */
        boolean isRecreatePending() {
            return recreatePending;
        }
    }

    /** A ReceiverFragment subclass, with a button and a menu, that records what reaches it. */
    public static class Prefs extends ReceiverFragment {
        /**
         * Last request code passed to onActivityResult.
         */
        int requestCode;
        int permissionRequestCode;
        int refreshes;
        /**
         * Returned for every key by shouldRefreshService, so a test can switch refresh requests
         * off.
         */
        boolean refreshWanted = true;

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            // The button's click listener does nothing, so tests can check the button's presence
            // without any side effect.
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
            // Counts each refresh broadcast that reaches the fragment, so tests can check when its
            // receivers are registered.
            receivers.put(new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {
                    refreshes++;
                }
            }, new IntentFilter("jp.selmelor.intent.action.SERVICE_REFRESH"));
        }

        @Override
        public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
            this.requestCode = requestCode;
        }

        @Override
        public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
            permissionRequestCode = requestCode;
        }
    }

    /** Saves and switches on a localization of the locale with the given name and translation pairs. */
    static void localize(final Locale locale, final String... translations) {
        final Context context = AppContext.getContext();
        // Stores the package, language and country under the resource-named keys so the table
        // identifies its owner and locale.
        final SharedPreferences.Editor editor = LocalizationPrefs.getLocalePrefs(locale).edit()
                .putString(context.getString(R.string.key_localization_package), context.getPackageName())
                .putString(context.getString(R.string.key_localization_language), locale.getLanguage())
                .putString(context.getString(R.string.key_localization_country), locale.getCountry());
        // Translations come as key and text pairs, for example close, Schließen; an odd count
        // makes the last i + 1 index past the end and throw.
        for (int i = 0; i < translations.length; i += 2) {
            editor.putString(translations[i], translations[i + 1]);
        }
        // Written synchronously before the locale is activated, so the table is complete once it
        // becomes active.
        editor.commit();
        LocalizationPrefs.saveLocale(locale);
        // Sets the enable flag after saving the locale, because the saved locale reads as null
        // while it is off.
        LocalizationPrefs.setDefaultBoolean(R.string.key_localization_enable, true);
    }

    static Prefs showPrefs(final Screen screen) {
        final Prefs prefs = new Prefs();
        // commitNow attaches the fragment before returning, so its lifecycle has run when the
        // caller uses it.
        screen.getFragmentManager().beginTransaction().add(android.R.id.content, prefs).commitNow();
        return prefs;
    }

    static void idle() {
        // Runs everything queued on the main looper, such as local broadcast deliveries, before
        // the test makes its assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }


    /**
     * Only static helpers and nested classes, so no instance is made.
     */
    private TestSupport() {
    }
}
