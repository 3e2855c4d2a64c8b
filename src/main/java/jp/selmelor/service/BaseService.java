/*
 * Runs as an accessibility service that, from Android O, stays in the foreground with a
 * notification on a channel named by a string resource. onCreate dismisses dialogs, registers the
 * subclass's system-wide and local receivers and starts lifecycle tracking; onDestroy reverses
 * each step. The service stops itself on a configuration change or a start command whenever the
 * accessibility check fails.
 */
package jp.selmelor.service;

import android.accessibilityservice.AccessibilityService;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

import jp.selmelor.R;
import jp.selmelor.core.app.AppContext;
import jp.selmelor.core.lifecycle.LifecycleTracker;
import jp.selmelor.permission.AccessibilityChecker;
import jp.selmelor.ui.DialogDismisser;

public abstract class BaseService extends AccessibilityService {

    private final Map<BroadcastReceiver, IntentFilter> receivers = new HashMap<>();
    private final Map<BroadcastReceiver, IntentFilter> localReceivers = new HashMap<>();

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each configuration change rechecks the service's own accessibility state.
        if (!AccessibilityChecker.isOwnAccessibilityEnabled()) {
            stopSelf();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O the service has to run in the foreground, so a notification is built on the
            // channel named by this string resource.
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getContext(), AppContext.getContext().getString(R.string.channel_importance_none));
            startForeground(R.id.notification_service, builder.build());
        }

        DialogDismisser.dismiss();

        // Registered right after the subclass fills both maps, in the same way BaseActivity does.
        registerReceivers(receivers, localReceivers);

        for (final Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
            registerReceiver(entry.getKey(), entry.getValue());
        }

        for (final Map.Entry<BroadcastReceiver, IntentFilter> entry : localReceivers.entrySet()) {
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(entry.getKey(), entry.getValue());
        }

        LifecycleTracker.startTracking();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (final BroadcastReceiver receiver : receivers.keySet()) {
            unregisterReceiver(receiver);
        }

        for (final BroadcastReceiver receiver : localReceivers.keySet()) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
        }

        // Clearing the maps keeps a repeated onDestroy from unregistering the same receivers
        // again.
        receivers.clear();
        localReceivers.clear();
        LifecycleTracker.stopTracking();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // True also removes the notification shown in onCreate.
            stopForeground(true);
        }
    }

    @Override
    public void onInterrupt() {

    }

    // Subclasses add system-wide receivers to the first map and local ones to the second.
    protected void registerReceivers(final Map<BroadcastReceiver, IntentFilter> receivers, final Map<BroadcastReceiver, IntentFilter> localReceivers) {

    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // stopSelf is only requested here; the start still goes to super and its result is
        // returned.
        if (!AccessibilityChecker.isOwnAccessibilityEnabled()) {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
