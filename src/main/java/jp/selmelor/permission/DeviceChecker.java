package jp.selmelor.permission;

import android.os.Build;

public final class DeviceChecker {
    public static boolean isAmazonDevice() {
        // Exact, case-sensitive match on the manufacturer string.
        return Build.MANUFACTURER.equals("Amazon");
    }
}
