/*
 * Sends the app's broadcasts through the application context. send() stays inside the process via
 * LocalBroadcastManager, while the other two go through the system but are limited to one package
 * by setPackage.
 */
package jp.selmelor.intent;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import jp.selmelor.core.app.AppContext;
import jp.selmelor.installbuttonunlocker.R;

public final class IntentBroadcaster {

    /**
     * Sends a local broadcast, such as SERVICE_REFRESH to the service's local receivers.
     */
    public static void send(final String action) {
        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(new Intent(action));
    }

    public static void sendPackageBroadcast(final String packageName) {
        // setPackage restricts delivery, so only the named package receives the intent.
        AppContext.getContext().sendBroadcast(new Intent("jp.selmelor.intent.action.PACKAGE_REQUEST").setPackage(packageName));
    }

    public static void sendAccessibilityBroadcast() {
        // The target package name comes from a string resource.
        AppContext.getContext().sendBroadcast(new Intent("jp.selmelor.intent.action.ACCESSIBILITY_REQUEST")
                .setPackage(AppContext.getContext().getString(R.string.package_installbuttonunlocker)));
    }
}
