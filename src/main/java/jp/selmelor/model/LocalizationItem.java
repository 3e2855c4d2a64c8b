/*
 * Pairs a locale with its file; toString() gives the locale's display name, which the delete
 * prompt quotes.
 */
package jp.selmelor.model;

import java.io.File;
import java.util.Locale;

/**
 * A localization shown by LocalizationAdapter: its locale and the file that holds it.
 */
public final class LocalizationItem {

    public final Locale locale;
    public final File file;

    public LocalizationItem(final Locale locale, final File file) {
        this.locale = locale;
        this.file = file;
    }

    @Override
    public String toString() {
        // The name is given in the device's default locale.
        return locale.getDisplayName();
    }
}
