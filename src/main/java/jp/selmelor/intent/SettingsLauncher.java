/*
 * Opens the system accessibility settings from any context, or shows a toast when no activity
 * handles that screen.
 */
package jp.selmelor.intent;

import android.content.Intent;
import android.provider.Settings;

import jp.selmelor.core.app.AppContext;
import jp.selmelor.installbuttonunlocker.R;
import jp.selmelor.widget.ToastWindowHelper;

public final class SettingsLauncher {

    public static void openAccessibilitySettings() {
        // NEW_TASK is needed because the start comes from the application context, not from an
        // activity.
        final Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking first avoids the ActivityNotFoundException that startActivity would throw.
        if (intent.resolveActivity(AppContext.getContext().getPackageManager()) == null) {
            ToastWindowHelper.show(R.string.toast_unopened_setting, false);
            return;
        }
        AppContext.getContext().startActivity(intent);
    }
}
