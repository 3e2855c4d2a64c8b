/*
 * Converts dp to pixels by the display density, rounded; e.g. 8 dp at density 2.5 gives 20.
 */
package jp.selmelor.util;

import jp.selmelor.core.app.AppContext;

public final class DimensionUtils {

    public static int dpToPx(final int dp) {
        return Math.round(dp * AppContext.getContext().getResources().getDisplayMetrics().density);
    }
}
