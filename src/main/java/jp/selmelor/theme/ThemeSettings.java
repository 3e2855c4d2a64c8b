/*
 * Reads the appearance preferences through LocalizationPrefs' default-preference getters and turns
 * them into a theme and colours, with fallbacks from app resources. The theme is dark only when
 * the saved string equals the dark resource text; any other value counts as light. The bar colours
 * return null while unset, so callers can leave the bars at the theme's colour.
 */
package jp.selmelor.theme;

import android.preference.PreferenceManager;

import jp.selmelor.R;
import jp.selmelor.core.app.AppContext;
import jp.selmelor.support.LocalizationPrefs;

/**
 * The theme and the colours chosen in the appearance preferences, with defaults from the app's
 * colours.
 */
public final class ThemeSettings {

    public enum Mode {
        LIGHT, DARK
    }

    public static Mode getDefault() {
        final String theme = LocalizationPrefs.getDefaultString(R.string.key_appearance_theme, AppContext.getContext().getString(R.string.light));
        // Compared against the resource text, so a stored value matching neither light nor dark
        // gives LIGHT.
        return AppContext.getContext().getString(R.string.dark).equals(theme) ? Mode.DARK : Mode.LIGHT;
    }

    public static int getThemeRes() {
        return getDefault() == Mode.DARK ? R.style.AppTheme_Dark : R.style.AppTheme_Light;
    }

    public static Integer getPrimaryColor() {
        return LocalizationPrefs.getDefaultInt(R.string.key_appearance_actionbar, AppContext.getContext().getResources().getColor(R.color.primary));
    }

    public static int getBackgroundColor() {
        // The fallback follows the theme: the dark theme uses background_dark, the light one
        // background_light.
        return LocalizationPrefs.getDefaultInt(R.string.key_appearance_background, AppContext.getContext().getResources()
                .getColor(getDefault() == Mode.DARK ? R.color.background_dark : R.color.background_light));
    }

    public static Integer getStatusBarColor() {
        return getColorIfSet(R.string.key_appearance_statusbar);
    }

    public static Integer getNavigationBarColor() {
        return getColorIfSet(R.string.key_appearance_navigationbar);
    }

    // Null while the preference is unset, so that the bar keeps the theme's colour.
    private static Integer getColorIfSet(final int key) {
        // contains() tells an unset key apart from any stored colour, including one equal to the
        // fallback 0.
        if (!PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).contains(AppContext.getContext().getString(key))) {
            return null;
        }
        return LocalizationPrefs.getDefaultInt(key, 0);
    }
}
