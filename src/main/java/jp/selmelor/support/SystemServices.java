/*
 * Shortcuts that fetch platform services and strings through the app-wide context. The localized
 * string helpers prefer a value from the active localization preferences, looked up by the
 * resource's entry name. Otherwise they fall back to this app's bundled resource. getTextArray
 * runs that same lookup on every item of an array resource.
 */
package jp.selmelor.support;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.projection.MediaProjectionManager;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

public final class SystemServices
{
    public static final WindowManager getWindowManager() { return (WindowManager) jp.selmelor.core.app.AppContext.getContext().getSystemService(Context.WINDOW_SERVICE); }
    public static final NotificationManager getNotificationManager() { return (NotificationManager) jp.selmelor.core.app.AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE); }
    public static final AccessibilityManager getAccessibilityManager() { return (AccessibilityManager) jp.selmelor.core.app.AppContext.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE); }
    public static final DevicePolicyManager getDevicePolicyManager() { return (DevicePolicyManager) jp.selmelor.core.app.AppContext.getContext().getSystemService(Context.DEVICE_POLICY_SERVICE); }
    public static final ActivityManager getActivityManager() { return (ActivityManager) jp.selmelor.core.app.AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE); }

    /**
     * An id of 0 gives an empty string without any lookup. A stored value that is null or empty
     * falls through to the bundled resource, so a translation file may leave keys blank.
     */
    public static final String getLocalizedString(final int resId) {
        if (resId == 0) return "";
        if (jp.selmelor.core.app.AppContext.isLocalized()) {
            // The key is the resource entry name: R.string.foo is looked up as "foo". Translation
            // files are therefore keyed by name, not by numeric id.
            final String str = jp.selmelor.core.app.AppContext.getLocalizationPreferences().getString(jp.selmelor.core.app.AppContext.getContext().getResources().getResourceEntryName(resId), null);
            if (str != null && !str.equals("")) return str;
        }
        return jp.selmelor.core.app.AppContext.getContext().getString(resId);
    }

    /**
     * Uses only the bundled resource and never consults the localization preferences.
     */
    public static final String getFormattedString(final int resId, final Object... args) { return jp.selmelor.core.app.AppContext.getContext().getString(resId, args); }

    public static final String getLocalizedFormattedString(final int resId, final Object... args) {
        if (resId == 0) return "";
        if (jp.selmelor.core.app.AppContext.isLocalized()) {
            final String str = jp.selmelor.core.app.AppContext.getLocalizationPreferences().getString(jp.selmelor.core.app.AppContext.getContext().getResources().getResourceEntryName(resId), null);
            // If a translated pattern does not fit args, for example "%d" given a String,
            // String.format throws. The exception is swallowed and the bundled resource is
            // formatted instead.
            if (str != null && !str.equals("")) try { return String.format(str, args); } catch (final Exception e) { /* NOP */ }
        }
        return getFormattedString(resId, args);
    }

    public static final MediaProjectionManager getMediaProjectionManager() { return (MediaProjectionManager) jp.selmelor.core.app.AppContext.getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE); }

    public static final CharSequence[] getTextArray(final int arrayId) {
        // Collects every item id first and recycles the TypedArray before any localizing. An item
        // that is not a resource reference gives id 0 and so becomes an empty string.
        final TypedArray ta = jp.selmelor.core.app.AppContext.getContext().getResources().obtainTypedArray(arrayId);
        final int[] resId = new int[ta.length()];
        for (int i = 0; i < ta.length(); ++i) resId[i] = ta.getResourceId(i, 0);
        ta.recycle();
        final CharSequence[] ret = new CharSequence[resId.length];
        for (int j = 0; j < resId.length; ++j) ret[j] = getLocalizedString(resId[j]);
        return ret;
    }
}
