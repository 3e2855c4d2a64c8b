/*
 * Shows short or long toasts with localized text through the application context, and reads a
 * toast's window parameters by reflection.
 */
package jp.selmelor.widget;

import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

import jp.selmelor.core.app.AppContext;
import jp.selmelor.support.SystemServices;

public final class ToastWindowHelper {

    public static void show(final int resId, final Object[] args) {
        // args fill the string's format placeholders; this toast is always short.
        Toast.makeText(AppContext.getContext(), SystemServices.getLocalizedFormattedString(resId, args), Toast.LENGTH_SHORT).show();
    }

    public static void show(final int resId, final boolean longDuration) {
        Toast.makeText(AppContext.getContext(), SystemServices.getLocalizedString(resId), longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * The window parameters of the toast's hidden TN, or null where they can't be read.
     */
    public static WindowManager.LayoutParams getWindowParams(final Toast toast) {
        try {
            // Reads the private mTN field and then its mParams. These are platform internals, so
            // any lookup failure, including a missing field, returns null instead of throwing.
            final Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            final Object tn = tnField.get(toast);
            final Field paramsField = tn.getClass().getDeclaredField("mParams");
            paramsField.setAccessible(true);
            return (WindowManager.LayoutParams) paramsField.get(tn);
        } catch (final Exception e) {
            return null;
        }
    }
}
