/*
 * Tracks which localization preference file is active. Each locale maps to a file named
 * "localization_<package>_<language>_<country>". saveLocale records that file name in the default
 * preferences. getSavedLocale and getActiveLocalizationPrefs read the name back, open that file
 * and accept it only when it holds a package entry. The typed getters and setters first turn a
 * string resource id into the preference key, so every default-preference key here is defined as a
 * resource string.
 */
package jp.selmelor.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

public final class LocalizationPrefs
{
    /**
     * Builds the same file name as saveLocale. For example, language "ja" and country "JP" in
     * package p give "localization_p_ja_JP". A locale with no country leaves a trailing
     * underscore, because getCountry returns "".
     */
    public static SharedPreferences getLocalePrefs(final Locale locale) {
        return getPrefsByName("localization_" + jp.selmelor.core.app.AppContext.getContext().getPackageName() + "_" + locale.getLanguage() + "_" + locale.getCountry());
    }

    /**
     * Stores only the derived file name, not the locale itself. commit writes synchronously and
     * returns whether the write succeeded.
     */
    public static boolean saveLocale(final Locale locale) {
        return setDefaultString(
                jp.selmelor.installbuttonunlocker.ResourceIds.StringIds.key_localization_name,
                "localization_" + jp.selmelor.core.app.AppContext.getContext().getPackageName() + "_" + locale.getLanguage() + "_" + locale.getCountry()
        );
    }

    /**
     * Returns null when no file name is saved or the named file has no package entry. Otherwise it
     * rebuilds the locale from the language and country stored inside the file, not by parsing the
     * file name.
     */
    public static Locale getSavedLocale() {
        if (getDefaultString(jp.selmelor.installbuttonunlocker.ResourceIds.StringIds.key_localization_name, null) != null) {
            final SharedPreferences prefs = getPrefsByName(getDefaultString(jp.selmelor.installbuttonunlocker.ResourceIds.StringIds.key_localization_name, null));
            if (prefs.getString(jp.selmelor.core.app.AppContext.getContext().getString(jp.selmelor.installbuttonunlocker.ResourceIds.StringIds.key_localization_package), null) != null) {
                final String language = prefs.getString(jp.selmelor.core.app.AppContext.getContext().getString(jp.selmelor.installbuttonunlocker.ResourceIds.StringIds.key_localization_language), null);
                final String country = prefs.getString(jp.selmelor.core.app.AppContext.getContext().getString(jp.selmelor.installbuttonunlocker.ResourceIds.StringIds.key_localization_country), null);
                return new Locale(language, country);
            }
        }
        return null;
    }

    /**
     * Each default-preference helper turns key into the preference key with getString. key must
     * therefore be a string resource id, or the lookup throws Resources.NotFoundException.
     */
    public static int getDefaultInt(final int key, final int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(jp.selmelor.core.app.AppContext.getContext()).getInt(jp.selmelor.core.app.AppContext.getContext().getString(key), defValue);
    }

    public static boolean getDefaultBoolean(final int key, final boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(jp.selmelor.core.app.AppContext.getContext()).getBoolean(jp.selmelor.core.app.AppContext.getContext().getString(key), defValue);
    }

    public static String getDefaultString(final int key, final String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(jp.selmelor.core.app.AppContext.getContext()).getString(jp.selmelor.core.app.AppContext.getContext().getString(key), defValue);
    }

    /**
     * Unlike getSavedLocale, this also requires the enable switch, which defaults to off. It hands
     * back the file itself rather than a locale, and returns null in every other case.
     */
    public static SharedPreferences getActiveLocalizationPrefs() {
        if (!getDefaultBoolean(jp.selmelor.installbuttonunlocker.ResourceIds.StringIds.key_localization_enable, false)) return null;
        if (getDefaultString(jp.selmelor.installbuttonunlocker.ResourceIds.StringIds.key_localization_name, null) != null) {
            final SharedPreferences prefs = getPrefsByName(getDefaultString(jp.selmelor.installbuttonunlocker.ResourceIds.StringIds.key_localization_name, null));
            // The package entry is the test that the file really holds a localization. A file
            // created empty by getSharedPreferences fails it.
            if (prefs.getString(jp.selmelor.core.app.AppContext.getContext().getString(jp.selmelor.installbuttonunlocker.ResourceIds.StringIds.key_localization_package), null) != null) return prefs;
        }
        return null;
    }

    /**
     * commit blocks until the write is done, so a true result means the value is on disk.
     */
    public static boolean setDefaultString(final int key, final String value) {
        return PreferenceManager.getDefaultSharedPreferences(jp.selmelor.core.app.AppContext.getContext()).edit().putString(jp.selmelor.core.app.AppContext.getContext().getString(key), value).commit();
    }

    public static boolean setDefaultBoolean(final int key, final boolean value) {
        return PreferenceManager.getDefaultSharedPreferences(jp.selmelor.core.app.AppContext.getContext()).edit().putBoolean(jp.selmelor.core.app.AppContext.getContext().getString(key), value).commit();
    }

    /**
     * With MODE_MULTI_PROCESS, the file is checked for changes from other processes each time it
     * is fetched.
     */
    public static SharedPreferences getPrefsByName(final String name) {
        return jp.selmelor.core.app.AppContext.getContext().getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }
}
