/*
 * Checks the static permission and device checks under Robolectric. Each test changes the
 * simulated device state (the accessibility setting, installed packages, granted permissions, the
 * overlay flag and build constants) and asserts that each check follows it. SDK_INT and
 * MANUFACTURER are captured when the test instance is built and written back by the @After hook.
 * Both tests overwrite these static fields through reflection, so without that restore, later
 * tests in the same run would see the changed values.
 */
package jp.selmelor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import jp.selmelor.TestSupport.LibraryTest;
import jp.selmelor.core.app.AppContext;
import jp.selmelor.permission.AccessibilityChecker;
import jp.selmelor.permission.DeviceChecker;
import jp.selmelor.permission.OverlayAndProjectionChecker;
import jp.selmelor.permission.PackageChecker;
import jp.selmelor.support.LocalizationPrefs;

/** Job 13: the permission and device checks. */
public class CheckerTest extends LibraryTest {

    /**
     * Read when the instance is built, before any test body runs, so it holds the value
     * Robolectric configured.
     */
    private final int sdk = Build.VERSION.SDK_INT;
    private final String manufacturer = Build.MANUFACTURER;

    /**
     * Runs even when an assertion fails, so the reflective overwrites never reach other tests.
     */
    @After
    public void restoreDevice() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
    }

    @Test
    public void accessibilityPackageAndDeviceFollowTheDeviceState() {
        // Nothing has enabled accessibility yet, so the check must start out false rather than
        // report success by default.
        assertFalse(AccessibilityChecker.isAppAccessibilityEnabled());
        ServiceTest.enableAccessibility(AppContext.getContext().getPackageName());
        assertTrue(AccessibilityChecker.isAppAccessibilityEnabled());
        assertTrue(AccessibilityChecker.isOwnAccessibilityEnabled());

        final PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(AppContext.getContext().getPackageManager()).installPackage(installed);
        // Only the package installed on the shadow package manager is found; an unknown name gives
        // false.
        assertTrue(PackageChecker.isPackageInstalled("com.example.installed"));
        assertFalse(PackageChecker.isPackageInstalled("com.example.missing"));

        assertFalse(DeviceChecker.isAmazonDevice());
        // Only the manufacturer string changes here, and the check flips to true with it.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Amazon");
        assertTrue(DeviceChecker.isAmazonDevice());
    }

    @Test
    public void permissionOverlayAndProjectionChecksFollowTheVersion() {
        // The permission is denied until it is granted on the shadow application, which shows that
        // the check reads the live grant state.
        assertFalse(OverlayAndProjectionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf((Application) AppContext.getContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(OverlayAndProjectionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(OverlayAndProjectionChecker.canDrawOverlays());
        // At the configured SDK the projection check passes with no preference stored.
        assertTrue(OverlayAndProjectionChecker.hasProjectionPermission2());

        // On O_MR1 the projection check fails until the ignore preference is stored as true, after
        // which it passes again.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O_MR1);
        assertFalse(OverlayAndProjectionChecker.hasProjectionPermission2());
        LocalizationPrefs.setDefaultBoolean(R.string.key_permission_projection_ignore, true);
        assertTrue(OverlayAndProjectionChecker.hasProjectionPermission2());

        // On LOLLIPOP_MR1 the test expects true for a permission that was never granted, and for
        // overlays even though the overlay flag was set false.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        assertTrue(OverlayAndProjectionChecker.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE));
        assertTrue(OverlayAndProjectionChecker.canDrawOverlays());
    }
}
