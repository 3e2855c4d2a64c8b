/*
 * Touch listener for the paused-apps dialog's positive button. On each press it records in
 * builder.tag whether the window was obscured, then returns false so the click still goes through.
 */
package jp.selmelor.dialog;

import android.view.MotionEvent;
import android.view.View;

final class AccessibilityDialogs$2 implements View.OnTouchListener {

	final DialogBuilder builder;

	AccessibilityDialogs$2(final DialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public final boolean onTouch(final View view, final MotionEvent motion) {
		if (motion.getAction() == MotionEvent.ACTION_DOWN) {
			this.builder.tag = (motion.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0;
		}
		return false;
	}
}
