/*
 * Covers preference storage and resource lookup. LocalizationPrefs stores a saved locale and its
 * translation table under resource-named keys, and both are active only while the enable flag is
 * true. LocalizationStore and BackupTimestamps read their own per-package preference files. The
 * string getters prefer the active localization and fall back to the app's strings, and compiled
 * resource ids are compared one by one with the constants in ResourceIds.StringIds.
 */
package jp.selmelor;

import static jp.selmelor.TestSupport.localize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.selmelor.TestSupport.LibraryTest;
import jp.selmelor.core.app.AppContext;
import jp.selmelor.installbuttonunlocker.ResourceIds;
import jp.selmelor.support.BackupTimestamps;
import jp.selmelor.support.LocalizationPrefs;
import jp.selmelor.support.LocalizationStore;
import jp.selmelor.support.PackageSets;
import jp.selmelor.support.SystemServices;
import jp.selmelor.support.resources.AttributeResolver;
import jp.selmelor.support.resources.InstallerResources;
import jp.selmelor.support.resources.ResourceNames;
import jp.selmelor.support.resources.StringResources;
import jp.selmelor.support.resources.SystemResources;

/** Jobs 14, 15 and 16: preference storage, localized and foreign resources, static data. */
public class StorageAndResourcesTest extends LibraryTest {

    @Test
    public void localizationsAndTimestampsAreStoredUnderTheResourceNamedKeys() {
        final Context context = AppContext.getContext();
        // Each test starts with empty preferences, so no locale is saved yet.
        assertNull(LocalizationPrefs.getSavedLocale());
        localize(Locale.GERMANY, "close", "Schließen");
        assertEquals(Locale.GERMANY, LocalizationPrefs.getSavedLocale());
        // The default-prefs name of the localization joins the package and the locale's language
        // and country, for example localization_<package>_de_DE for Locale.GERMANY.
        assertEquals("localization_" + context.getPackageName() + "_de_DE", LocalizationPrefs.getDefaultString(R.string.key_localization_name, null));
        assertEquals("Schließen", LocalizationPrefs.getActiveLocalizationPrefs().getString("close", null));

        LocalizationPrefs.setDefaultBoolean(R.string.key_localization_enable, false);
        // With the enable flag false, no localization table is active even though one is saved.
        assertNull(LocalizationPrefs.getActiveLocalizationPrefs());
        LocalizationPrefs.saveLocale(Locale.ITALY);
        // While disabled, getSavedLocale returns null even right after saveLocale.
        assertNull(LocalizationPrefs.getSavedLocale());

        LocalizationStore.setLocalization(context, "de", true);
        LocalizationStore.setLocalization(context, "fr", false);
        // A string value written straight into the localizations file is left out of
        // getLocalizations, so only boolean entries appear in the result.
        context.getSharedPreferences(context.getPackageName() + "_localizations", Context.MODE_PRIVATE).edit().putString("it", "yes").commit();
        final Map<String, Boolean> expected = new HashMap<>();
        expected.put("de", true);
        expected.put("fr", false);
        assertEquals(expected, LocalizationStore.getLocalizations(context));

        context.getSharedPreferences(context.getPackageName() + "_timestamps", Context.MODE_PRIVATE).edit().putLong("backup", 42L).commit();
        // The backup timestamp is the long under key backup in the package's _timestamps file.
        assertEquals(42L, BackupTimestamps.getBackupTimestamp(context));
    }

    @Test
    public void stringsComeFromTheActiveLocalizationOrFallBackToThisApps() {
        // With no localization active, the app's own resource text is returned.
        assertEquals("Close", SystemServices.getLocalizedString(R.string.close));
        assertEquals("", SystemServices.getLocalizedString(0));
        localize(Locale.GERMANY, "close", "Schließen", "toast_accessibility_allow", "%1$s einschalten", "dialog_delete_item_message", "%d löschen?");
        assertEquals("Schließen", SystemServices.getLocalizedString(R.string.close));
        // The localized pattern is filled in with the argument, so %1$s becomes App.
        assertEquals("App einschalten", SystemServices.getLocalizedFormattedString(R.string.toast_accessibility_allow, "App"));
        // Expects the app's own text rather than the localized pattern, because %d cannot take the
        // string argument x.
        assertEquals("Delete x?", SystemServices.getLocalizedFormattedString(R.string.dialog_delete_item_message, "x"));

        // These getters still return the app's text with a localization active, so they do not
        // consult it.
        assertEquals("Close", StringResources.getStringResource("close"));
        assertEquals("Close", SystemResources.getSystemString(R.string.close));
        assertEquals("Close", InstallerResources.getInstallerString(R.string.close));
        assertEquals("Close", InstallerResources.getSystemUiString(R.string.close));
        assertNotEquals(0, ResourceNames.getLayoutId(ResourceNames.HeaderLayoutName.preference_header_item));
        assertNotEquals(0, ResourceNames.getViewId(ResourceNames.SystemIdName.alertTitle));
        // A @string/close reference in an attribute set resolves to the id of that resource, not
        // to its text.
        assertEquals(R.string.close, AttributeResolver.resolveAttributeId(AppContext.getContext(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "@string/close").build(), android.R.attr.text));
    }

    @Test
    public void resourceIdsEqualTheCompiledIdsAndPackageSetsLoads() throws IllegalAccessException {
        final Context context = AppContext.getContext();
        int compiled = 0;
        // Walks the public static int constants of StringIds and looks up a string resource of the
        // same name in this package.
        for (final Field field : ResourceIds.StringIds.class.getFields()) {
            final int id = context.getResources().getIdentifier(field.getName(), "string", context.getPackageName());
            // Names with no compiled string (id 0) are skipped, so only constants backed by a
            // resource are checked.
            if (id != 0) {
                assertEquals(field.getName(), field.getInt(null), id);
                compiled++;
            }
        }
        // Exactly 86 constants must have a matching compiled string, so adding or removing one
        // changes this count.
        assertEquals(86, compiled);
        assertNotNull(PackageSets.excludedPackages);
    }
}
