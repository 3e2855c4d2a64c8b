/*
 * Shows dialogs configured in a DialogBuilder and registers each one with DialogDismisser, so that
 * DialogDismisser.dismiss() can later close them all. show() reuses an AlertDialog already built
 * from the builder. showProgress always makes a new ProgressDialog from the builder's title and
 * message and stores it in builder.dialog.
 */
package jp.selmelor.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import jp.selmelor.ui.DialogDismisser;

public final class DialogHelper {

    /**
     * Builds the dialog if not yet built, shows it and keeps it for DialogDismisser.
     */
    public static AlertDialog show(final DialogBuilder builder) {
        if (builder.dialog == null) {
            builder.build();
        }
        final AlertDialog dialog = builder.dialog;
        dialog.setCancelable(builder.cancelable);
        if (builder.onDismissListener != null) {
            dialog.setOnDismissListener(builder.onDismissListener);
        }
        dialog.show();
        // The text and the button state are set after show(), when the positive button exists; an
        // empty or null inputText starts the button disabled.
        if (builder.inputEnabled && builder.editText != null) {
            builder.editText.setText(builder.inputText);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!TextUtils.isEmpty(builder.inputText));
        }
        DialogDismisser.add(dialog);
        return dialog;
    }

    public static ProgressDialog showProgress(final DialogBuilder builder) {
        final ProgressDialog dialog = new ProgressDialog(builder.context);
        dialog.setTitle(builder.title);
        dialog.setMessage(builder.message);
        dialog.setCancelable(builder.cancelable);
        builder.dialog = dialog;
        dialog.show();
        DialogDismisser.add(dialog);
        return dialog;
    }
}
