package jp.selmelor.permission;

import jp.selmelor.core.app.AppContext;

public final class PackageChecker {
    public static boolean isPackageInstalled(final String packageName) {
        // Any exception, not only a missing package, reads as not installed.
        try {
            AppContext.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
