/*
 * Fetches strings from other installed apps' resources, such as the package installers or System
 * UI. The key is the entry name of one of this app's string ids, so this app must declare a string
 * with the same name as the target. That local string is also the fallback whenever the target
 * package or name is missing.
 */
package jp.selmelor.support.resources;

import android.content.res.Resources;

import jp.selmelor.installbuttonunlocker.R;
import jp.selmelor.support.resources.ResourceNames.ResourceType;

public final class InstallerResources
{
    public static final String getInstallerString(final int resId) {
        return lookupInstallerString(jp.selmelor.core.app.AppContext.getContext().getResources().getResourceEntryName(resId));
    }

    public static final String getSystemUiString(final int resId) {
        return lookupStringInPackage(jp.selmelor.core.app.AppContext.getContext().getResources().getResourceEntryName(resId), jp.selmelor.installbuttonunlocker.ResourceIds.StringIds.package_systemui);
    }

    /**
     * packageNameId is a string resource whose value is the package name, not the package name
     * itself.
     */
    public static final String getStringFromPackage(final int resId, final int packageNameId) {
        return lookupStringInPackage(jp.selmelor.core.app.AppContext.getContext().getResources().getResourceEntryName(resId), packageNameId);
    }

    // Tries the Google installer first, then the AOSP installer, then this app's own string
    private static final String lookupInstallerString(final String key) {
        // Any failure here, such as the package not being installed, moves on to the next source.
        try {
            final Resources googleInstallerRes = jp.selmelor.core.app.AppContext.getContext().getPackageManager().getResourcesForApplication(jp.selmelor.core.app.AppContext.getContext().getString(R.string.package_google_installer));
            final int googleInstallerResId = googleInstallerRes.getIdentifier(
                    key, ResourceType.string.toString(), jp.selmelor.core.app.AppContext.getContext().getString(R.string.package_android_installer));
            // getIdentifier returns 0 when the name is absent, which also falls through to the
            // next source.
            if (googleInstallerResId != 0) return googleInstallerRes.getString(googleInstallerResId);
        }
        catch (final Exception e) { /** NOP */ }

        try {
            final Resources androidInstallerRes = jp.selmelor.core.app.AppContext.getContext().getPackageManager().getResourcesForApplication(jp.selmelor.core.app.AppContext.getContext().getString(R.string.package_android_installer));
            final int androidInstallerResId = androidInstallerRes.getIdentifier(
                    key, ResourceType.string.toString(), jp.selmelor.core.app.AppContext.getContext().getString(R.string.package_android_installer));
            if (androidInstallerResId != 0) return androidInstallerRes.getString(androidInstallerResId);
        }
        catch (final Exception e) { /** NOP */ }
        // The local fallback is not wrapped in a try block. If this app also lacks the name,
        // getString(0) ends in Resources.NotFoundException.
        return StringResources.getStringResource(key);
    }

    /**
     * Follows the same pattern for a single package: the named package's string, or this app's own
     * string of that name.
     */
    private static final String lookupStringInPackage(final String key, final int packageNameId) {
        final String packageName = jp.selmelor.core.app.AppContext.getContext().getString(packageNameId);
        try {
            final Resources packageRes = jp.selmelor.core.app.AppContext.getContext().getPackageManager().getResourcesForApplication(packageName);
            final int packageStringId = packageRes.getIdentifier(key, ResourceType.string.toString(), packageName);
            if (packageStringId != 0) return packageRes.getString(packageStringId);
        }
        catch (final Exception e) { /** NOP */ }

        return StringResources.getStringResource(key);
    }
}
