/*
 * Checks that a BaseService subclass follows the accessibility state the AccessibilityManager
 * reports for this app's own package. When a service of this package is listed as enabled, a
 * started service goes to the foreground with a notification on a real channel. Its local
 * receivers then count broadcasts sent through IntentBroadcaster, until destroy unregisters them
 * and ends the foreground state. When only another package is listed, the service stops itself as
 * soon as it is started.
 */
package jp.selmelor;

import static jp.selmelor.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;
import java.util.Map;

import jp.selmelor.TestSupport.LibraryTest;
import jp.selmelor.core.app.AppContext;
import jp.selmelor.intent.IntentBroadcaster;
import jp.selmelor.service.BaseService;
import jp.selmelor.support.SystemServices;

/** Job 4: the accessibility service base. */
public class ServiceTest extends LibraryTest {

    /**
     * Minimal service whose only behaviour is a counter of refresh broadcasts, so the test can
     * tell whether its receivers are registered.
     */
    public static class Service extends BaseService {
        int refreshes;

        @Override
        protected void registerReceivers(final Map<BroadcastReceiver, IntentFilter> receivers, final Map<BroadcastReceiver, IntentFilter> localReceivers) {
            // Goes into the second map, the local one, so it is reached by IntentBroadcaster.send
            // rather than by a system-wide broadcast.
            localReceivers.put(new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {
                    refreshes++;
                }
            }, new IntentFilter("jp.selmelor.intent.action.SERVICE_REFRESH"));
        }

        /**
         * Left empty because the tests look only at the service's start, stop and receiver
         * lifecycle, never at events.
         */
        @Override
        public void onAccessibilityEvent(final AccessibilityEvent event) {
        }
    }

    /** Turns on the accessibility of a service of the given package. */
    static void enableAccessibility(final String packageName) {
        // Builds an enabled-service entry whose only meaningful data is the package name, which is
        // what the tests vary between the two cases.
        final AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        final ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = packageName;
        info.setResolveInfo(resolveInfo);
        final AccessibilityManager manager = SystemServices.getAccessibilityManager();
        // Replaces the shadow's whole enabled list, so exactly one service, of the given package,
        // is reported as on.
        shadowOf(manager).setEnabledAccessibilityServiceList(Collections.singletonList(info));
    }

    @Test
    public void runsInTheForegroundWithItsReceiversWhileItsAccessibilityIsOn() {
        enableAccessibility(AppContext.getContext().getPackageName());
        // Creates the service and delivers one start command with flags 0 and start id 1, which is
        // when it decides whether to keep running.
        final ServiceController<Service> controller = Robolectric.buildService(Service.class).create().startCommand(0, 1);
        final Service service = controller.get();

        final Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(R.id.notification_service, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(SystemServices.getNotificationManager().getNotificationChannel(notification.getChannelId()));
        // Accessibility for this package is on, so the service must not have stopped itself.
        assertFalse(shadowOf(service).isStoppedBySelf());

        IntentBroadcaster.send("jp.selmelor.intent.action.SERVICE_REFRESH");
        // Local broadcasts are delivered from the main looper, so the count changes only after the
        // looper is idled.
        idle();
        assertEquals(1, service.refreshes);

        controller.destroy();
        IntentBroadcaster.send("jp.selmelor.intent.action.SERVICE_REFRESH");
        idle();
        // Still 1 after destroy, which shows that destroy unregistered the local receiver.
        assertEquals(1, service.refreshes);
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void stopsItselfWhenItsAccessibilityIsOff() {
        // This app's own package is absent from the enabled list, so the service counts as turned
        // off.
        enableAccessibility("com.example.other");
        final Service service = Robolectric.buildService(Service.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
