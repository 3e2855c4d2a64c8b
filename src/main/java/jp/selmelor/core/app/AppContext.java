/*
 * Keeps the application context in a static field from attachBaseContext on, so the static helpers
 * across the app reach resources and services without a Context of their own. It also creates the
 * notification channel at startup. The localization checks all defer to LocalizationPrefs: a
 * localization is active exactly when it returns active preferences. The locale counts as default
 * when none is saved or the saved one equals the device default.
 */
package jp.selmelor.core.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Locale;

import jp.selmelor.R;
import jp.selmelor.support.LocalizationPrefs;
import jp.selmelor.support.SystemServices;

/**
 * The application class that the manifest names. It holds the application context from the start
 * of the process and answers whether a localization is active.
 */
public class AppContext extends Application {

    /**
     * Set in attachBaseContext; getContext() returns null if it is called before that.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static SharedPreferences getLocalizationPreferences() {
        return LocalizationPrefs.getActiveLocalizationPrefs();
    }

    public static boolean isLocalized() {
        return getLocalizationPreferences() != null;
    }

    /**
     * True while a localization is active, since BaseActivity must then put the localized title
     * itself.
     */
    public static boolean isTitleSupported() {
        return isLocalized();
    }

    public static boolean isDefaultLocale() {
        final Locale locale = LocalizationPrefs.getSavedLocale();
        return locale == null || locale.equals(Locale.getDefault());
    }

    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        // Set at this earliest hook, so getContext() already works during onCreate and in
        // everything it calls.
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // BaseService starts in the foreground on this channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26 on; the channel's id and name both come from string
            // resources.
            SystemServices.getNotificationManager().createNotificationChannel(new NotificationChannel(
                    getString(R.string.channel_importance_none), getString(R.string.channel_name_none), NotificationManager.IMPORTANCE_NONE));
        }
    }
}
