/*
 * Checked-change listener for showConfirmDialog's remember checkbox. While it is ticked the dialog
 * cannot be cancelled and its negative button is disabled; unticking restores both.
 */
package jp.selmelor.dialog;

import android.content.DialogInterface;
import android.widget.CompoundButton;

public final class AccessibilityDialogs$6 implements CompoundButton.OnCheckedChangeListener {

	final DialogBuilder builder;

	public AccessibilityDialogs$6(final DialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton button, final boolean checked) {
		this.builder.dialog.setCancelable(!checked);
		this.builder.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(!checked);
	}
}
