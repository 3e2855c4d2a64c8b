/*
 * Positive-button listener of showConfirmDialog. It saves the remember checkbox state under the
 * key_remember_button preference key, then runs the confirm callback if one was given.
 */
package jp.selmelor.dialog;

import android.content.DialogInterface;
import android.widget.CheckBox;

import jp.selmelor.installbuttonunlocker.R;
import jp.selmelor.support.LocalizationPrefs;

public final class AccessibilityDialogs$7 implements DialogInterface.OnClickListener {

	final int key;
	final AccessibilityDialogs.ConfirmCallback callback;
	final CheckBox box;
	final DialogBuilder builder;

	public AccessibilityDialogs$7(final CheckBox box, final AccessibilityDialogs.ConfirmCallback callback, final DialogBuilder builder) {
		this.key = R.string.key_remember_button;
		this.box = box;
		this.callback = callback;
		this.builder = builder;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// The checkbox state is stored even when no callback was passed, and before any callback
		// runs.
		LocalizationPrefs.setDefaultBoolean(this.key, this.box.isChecked());
		if (this.callback != null) {
			this.callback.onConfirmed();
		}
	}
}
