/*
 * Static helpers that build and show the app's accessibility and confirmation dialogs through
 * DialogBuilder and DialogHelper. showAccessibilityPrompt is the entry point for turning on the
 * accessibility service. On Android 5 to 7 in dangerous mode it either broadcasts, when the
 * service is already on, or finds running apps that receive the inactive action, asks them to
 * pause, and shows a dialog whose button is guarded by $2 and handled by $1. In every other case
 * it opens accessibility settings. The error dialog unticks the caller's switch when dismissed,
 * and showConfirmDialog pairs $7 and $6 around a remember checkbox.
 */
package jp.selmelor.dialog;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.SwitchCompat;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.selmelor.installbuttonunlocker.R;
import jp.selmelor.core.app.AppContext;
import jp.selmelor.intent.IntentBroadcaster;
import jp.selmelor.intent.SettingsLauncher;
import jp.selmelor.permission.AccessibilityChecker;
import jp.selmelor.support.Flags;
import jp.selmelor.support.SystemServices;
import jp.selmelor.widget.ToastWindowHelper;

public final class AccessibilityDialogs {

    public static interface ConfirmCallback {

        public abstract void onConfirmed();

    }

    /**
     * Builds a progress dialog with a wait message. Because cancelable is false, the user cannot
     * close it, so the caller must dismiss the returned dialog.
     */
    public static ProgressDialog createLoadingDialog(final Context context) {

        final DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(R.string.dialog_loading_title);
        builder.setMessage(R.string.dialog_wait_message);
        builder.cancelable = false;
        return DialogHelper.showProgress(builder);
    }

    /**
     * Shows a one-button notice. Its message link broadcasts to the alert-window-checker package
     * and then closes the notice.
     */
    public static void showPermissionBlockedDialog(final Context context) {

        final DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(R.string.dialog_confirmation_title);
        builder.setMessage(R.string.dialog_permission_blocked_message, new ClickableSpan() {

            @Override
            public final void onClick(final View view) {
                IntentBroadcaster.sendPackageBroadcast(context.getString(R.string.package_alertwindowchecker));
                // builder.dialog is read only when the link is clicked, which is after
                // DialogHelper.show below has run.
                builder.dialog.dismiss();
            }
        });
        builder.buttonTextRes = R.string.close;
        builder.setButtonListener(null);
        DialogHelper.show(builder);
    }

    /**
     * Works like the blocked-permission notice but has an error title and unticks the caller's
     * switch, if one was given, when the dialog goes away.
     */
    public static void showAccessibilityErrorDialog(final Context context, final SwitchCompat compat) {

        final DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(R.string.dialog_error_title);
        builder.setMessage(R.string.dialog_accessibility_blocked_message, new ClickableSpan() {

            @Override
            public final void onClick(final View view) {
                IntentBroadcaster.sendPackageBroadcast(context.getString(R.string.package_alertwindowchecker));
                builder.dialog.dismiss();
            }
        });
        builder.buttonTextRes = R.string.close;
        builder.setButtonListener(null);
        // Runs on any dismissal, whether from the close button, the link's dismiss() or a cancel.
        builder.onDismissListener = new DialogInterface.OnDismissListener() {

            @Override
            public final void onDismiss(final DialogInterface dialog) {
                if (compat != null) {
                    compat.setChecked(false);
                }
            }
        };
        DialogHelper.show(builder);
    }

    /**
     * Asks the user to confirm, with a checkbox to remember the choice. While it is ticked, the
     * dialog cannot be cancelled ($6); OK stores it and then calls the callback ($7).
     */
    public static void showConfirmDialog(final Context context, final int messageRes, final ConfirmCallback callback) {

        final DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(R.string.dialog_confirmation_title);
        builder.setMessage(messageRes);
        final CheckBox checkBox = new CheckBox(context);
        checkBox.setText(SystemServices.getLocalizedString(R.string.checkbox_remember));
        builder.checkBox = checkBox;
        builder.customView = checkBox;
        builder.setPositiveButton(new AccessibilityDialogs$7(checkBox, callback, builder));
        DialogHelper.show(builder);
        // $6 reads the dialog's buttons, which exist only once it is shown.
        checkBox.setOnCheckedChangeListener(new AccessibilityDialogs$6(builder));
    }

    /**
     * dangerousMode matters only on API 21 to 25. On any other version, or when it is false, the
     * code goes straight to accessibility settings with a toast.
     */
    public static void showAccessibilityPrompt(final Context context, final boolean dangerousMode, final SwitchCompat compat) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && dangerousMode) {

            if (AccessibilityChecker.isAppAccessibilityEnabled()) {
                // The service is already enabled, so a broadcast is sent instead of showing any
                // dialog.
                IntentBroadcaster.sendAccessibilityBroadcast();
            }
            else {

                // Maps package name to visible label for every receiver of the
                // "jp.selmelor.inactive" action.
                final Map<String, String> labelsByPackage = new HashMap<>();
                // Flag 0 adds no match flags. If nothing receives the action, the map stays empty,
                // no service matches below, and the error dialog is shown.
                final List<ResolveInfo> infoList = AppContext.getContext().getPackageManager().queryBroadcastReceivers(new Intent("jp.selmelor.inactive"), 0);
                for (ResolveInfo info : infoList) {
                    labelsByPackage.put(info.activityInfo.applicationInfo.packageName, info.loadLabel(AppContext.getContext().getPackageManager()).toString());
                }

                // inactiveRequested is a shared flag that is set below. While it stays set, later
                // calls skip the pause request and fall through to the error dialog.
                if (!Flags.inactiveRequested) {

                    final Set<String> runningAppLabels = new HashSet<>();
                    // Integer.MAX_VALUE asks for all running services. A service counts when its
                    // process name equals a receiver's package name and its clientLabel is 0.
                    // Labels go into a set, so an app with several services is listed once.
                    final List<ActivityManager.RunningServiceInfo> serviceList = SystemServices.getActivityManager().getRunningServices(Integer.MAX_VALUE);
                    for (ActivityManager.RunningServiceInfo info : serviceList) {
                        if (labelsByPackage.containsKey(info.process) && info.clientLabel == 0) {
                            runningAppLabels.add(labelsByPackage.get(info.process));
                        }
                    }

                    if (runningAppLabels.size() != 0) {

                        String packages = "";
                        for (String s : runningAppLabels) {
                            // Example: labels A and B become "[ A ]\n[ B ]\n". The order follows
                            // HashSet iteration and is not fixed.
                            packages = packages + "[ " + s + " ]\n";
                        }
                        Flags.inactiveRequested = true;
                        final Intent intent = new Intent("jp.selmelor.inactive");
                        intent.putExtra("installer", true);
                        AppContext.getContext().sendBroadcast(intent);

                        final DialogBuilder builder = new DialogBuilder(context);
                        builder.setTitle(R.string.dialog_confirmation_title);
                        builder.setMessage(R.string.dialog_paused_selmelor_message, packages);
                        // $1 and $2 share this builder: $2 writes the obscured state into
                        // builder.tag and $1 reads it on click.
                        builder.setButtonListener(new AccessibilityDialogs$1(compat, builder, context));
                        builder.cancelable = false;

                        final AlertDialog dialog = DialogHelper.show(builder);
                        // The positive button exists only once the dialog is shown, so the touch
                        // guard is attached after show.
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnTouchListener(new AccessibilityDialogs$2(builder));
                        return;
                    }
                }
                showAccessibilityErrorDialog(context, compat);
                return;
            }
        }
        // Reached when the dangerous-mode branch does not apply.
        SettingsLauncher.openAccessibilitySettings();
        ToastWindowHelper.show(R.string.toast_accessibility_allow, new Object[]{context.getString(R.string.app_name)});
    }

}
