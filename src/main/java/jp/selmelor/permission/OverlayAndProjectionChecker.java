package jp.selmelor.permission;

import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.media.projection.IMediaProjectionManager;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;

import jp.selmelor.core.app.AppContext;
import jp.selmelor.installbuttonunlocker.ResourceIds.StringIds;
import jp.selmelor.support.LocalizationPrefs;
import jp.selmelor.support.SystemServices;

public final class OverlayAndProjectionChecker {
    public static boolean hasProjectionPermission2() {
        // On API 22, the exact 5.1 and 5.1.0 releases skip the query and report granted.
        final boolean skipsQuery =
                Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1
                && ("5.1".equals(Build.VERSION.RELEASE) || "5.1.0".equals(Build.VERSION.RELEASE));

        // The stored grant is queried only below P with the ignore preference off; every other
        // case returns true.
        if (!skipsQuery && !LocalizationPrefs.getDefaultBoolean(StringIds.key_permission_projection_ignore, false) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Any reflection or remote-call failure returns false, so an unreadable service denies
            // rather than grants.
            try {
                // Reads the hidden system service behind the manager to query the stored grant
                final MediaProjectionManager mpm = SystemServices.getMediaProjectionManager();
                final Field field = mpm.getClass().getDeclaredField("mService");
                field.setAccessible(true);
                final IMediaProjectionManager service = (IMediaProjectionManager) field.get(mpm);
                return service.hasProjectionPermission(AppContext.getContext().getApplicationInfo().uid, AppContext.getContext().getPackageName());
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    public static boolean canDrawOverlays() {
        try {
            // Overlay access needs no runtime grant up to API 22, so only newer versions ask
            // Settings.
            return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 || Settings.canDrawOverlays(AppContext.getContext());
        } catch (Exception e) {
            // If Settings throws, adding and removing a zero-size view decides the answer instead.
            try {
                final View view = new View(AppContext.getContext());
                final WindowManager wm = SystemServices.getWindowManager();
                final WindowManager.LayoutParams lp = new WindowManager.LayoutParams(0, 0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                wm.addView(view, lp);
                SystemServices.getWindowManager().removeView(view);
                return true;
            } catch (Exception ex) {
                return false;
            }
        }
    }

    public static boolean hasPermission(final String permission) {
        // Runtime permissions start at API 23, so older versions always report granted.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 || AppContext.getContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
