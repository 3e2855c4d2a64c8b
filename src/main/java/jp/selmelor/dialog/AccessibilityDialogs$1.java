/*
 * Handles the positive button of the paused-apps dialog built in showAccessibilityPrompt. An
 * unticked switch is ticked first. Otherwise, if the press was flagged as obscured by $2, the
 * error dialog is shown; if not, accessibility settings open with a toast naming the app.
 */
package jp.selmelor.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.widget.SwitchCompat;

import jp.selmelor.installbuttonunlocker.R;
import jp.selmelor.intent.SettingsLauncher;
import jp.selmelor.widget.ToastWindowHelper;

final class AccessibilityDialogs$1 implements DialogInterface.OnClickListener {

	final SwitchCompat compat;
	final DialogBuilder builder;
	final Context context;

	AccessibilityDialogs$1(final SwitchCompat compat, final DialogBuilder builder, final Context context) {
		this.compat = compat;
		this.builder = builder;
		this.context = context;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (this.compat != null && !this.compat.isChecked()) {
			this.compat.setChecked(true);
		}
		else
		if ((boolean)this.builder.tag) {
			AccessibilityDialogs.showAccessibilityErrorDialog(this.context, this.compat);
		}
		else {
			SettingsLauncher.openAccessibilitySettings();
			ToastWindowHelper.show(R.string.toast_accessibility_allow, new Object[]{this.context.getString(R.string.app_name)});
		}
	}
}
