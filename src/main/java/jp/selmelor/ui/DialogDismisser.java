/*
 * Keeps every dialog that DialogHelper showed in one static list, under the class lock, until
 * dismiss() closes the ones still up and empties the list.
 */
package jp.selmelor.ui;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

public final class DialogDismisser {

    /**
     * Only dismiss() removes entries, so a dialog closed some other way stays referenced until
     * then.
     */
    private static final List<Dialog> dialogs = new ArrayList<>();

    /**
     * Called by DialogHelper for each dialog it shows.
     */
    public static synchronized void add(final Dialog dialog) {
        dialogs.add(dialog);
    }

    /**
     * Dismisses every dialog that DialogHelper showed and that is still showing.
     */
    public static synchronized void dismiss() {
        for (final Dialog dialog : dialogs) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialogs.clear();
    }
}
