/*
 * Chooses the icon colour from the luminance of the action bar colour, so the icons contrast with
 * the bar.
 */
package jp.selmelor.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;

import androidx.core.graphics.ColorUtils;

import jp.selmelor.theme.ThemeSettings;

public final class MenuTinter {

    /**
     * Tints every item icon black on a light action bar and white on a dark one.
     */
    public static void tint(final Menu menu) {
        // OR-ing in 0xff000000 makes the colour opaque, so alpha plays no part; e.g. a white bar
        // gives luminance 1.0, above 0.5, so the icons turn black.
        final int color = ColorUtils.calculateLuminance(0xff000000 | ThemeSettings.getPrimaryColor()) > 0.5 ? Color.BLACK : Color.WHITE;
        for (int i = 0; i < menu.size(); i++) {
            final Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                // mutate() keeps the filter off other users of the same drawable.
                icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
