package jp.selmelor.permission;

import android.accessibilityservice.AccessibilityServiceInfo;

import jp.selmelor.core.app.AppContext;
import jp.selmelor.installbuttonunlocker.ResourceIds.StringIds;
import jp.selmelor.support.SystemServices;

public final class AccessibilityChecker {
    public static boolean isAppAccessibilityEnabled() {
        // Only services enabled with generic feedback are listed, so a service that declares no
        // generic feedback is never matched here.
        for (final AccessibilityServiceInfo s : SystemServices.getAccessibilityManager().getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC))
            if (s != null && s.getResolveInfo() != null && AppContext.getContext().getString(StringIds.package_installbuttonunlocker).equals(s.getResolveInfo().serviceInfo.packageName)) {
                return true;
            }
        return false;
    }

    public static boolean isOwnAccessibilityEnabled() {
        // Matches by package alone, so any enabled service from this app counts.
        for (final AccessibilityServiceInfo s : SystemServices.getAccessibilityManager().getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC))
            if (s != null && s.getResolveInfo() != null && AppContext.getContext().getPackageName().equals(s.getResolveInfo().serviceInfo.packageName)) {
                return true;
            }
        return false;
    }
}
