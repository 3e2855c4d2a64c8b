/*
 * Collects a dialog's texts, views, buttons and listeners in fields, then build() turns them into
 * one AlertDialog and keeps it in dialog. DialogHelper.show calls build() only while dialog is
 * still null, and it applies cancelable, the dismiss listener and the input state afterwards.
 * DialogHelper.showProgress reads title and message directly, which is why those two are
 * package-visible. After build(), only setTitle still reaches the built dialog; other changes take
 * effect only in a new build.
 */
package jp.selmelor.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import jp.selmelor.installbuttonunlocker.R;
import jp.selmelor.support.SystemServices;

/**
 * Holds a dialog's settings until build() makes the AlertDialog. DialogHelper shows it.
 */
public final class DialogBuilder {

    public final Context context;
    public Object tag;
    /**
     * Null until build() or DialogHelper.showProgress fills it; once it is set, setTitle also
     * updates it.
     */
    public AlertDialog dialog;
    public boolean cancelable = true;
    /** The positive button's text; 0 for OK. */
    public int buttonTextRes;
    public DialogInterface.OnDismissListener onDismissListener;
    public View titleView;
    public View customView;
    public EditText editText;
    public CheckBox checkBox;
    /** With editText, its text is set to inputText, and the positive button waits for a non-empty input. */
    public boolean inputEnabled;
    public String inputText;
    /** The file chooser's list: a neutral button is added for its caller to handle. */
    public boolean showsList;
    public boolean showsCloseButton;

    /**
     * Package-visible so that DialogHelper.showProgress can read title and message.
     */
    CharSequence title;
    CharSequence message;
    private DialogInterface.OnClickListener positiveListener;
    /**
     * Set only by setPositiveButton.
     */
    private boolean showsCancelButton;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;

    public DialogBuilder(final Context context) {
        this.context = context;
    }

    public void setTitle(final int resId) {
        setTitle(SystemServices.getLocalizedString(resId));
    }

    public void setTitle(final CharSequence title) {
        this.title = title;
        if (dialog != null) {
            dialog.setTitle(title);
        }
    }

    public void setMessage(final int resId, final Object... args) {
        message = SystemServices.getLocalizedFormattedString(resId, args);
    }

    /**
     * The whole message is a link that runs the span when tapped.
     */
    public void setMessage(final int resId, final ClickableSpan span) {
        final SpannableString text = new SpannableString(SystemServices.getLocalizedString(resId));
        // Spanning 0 to the full length makes every character part of the link; build() installs
        // LinkMovementMethod on show, so that taps reach the span.
        text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message = text;
    }

    /**
     * The positive button's listener. A null listener only closes the dialog.
     */
    public void setButtonListener(final DialogInterface.OnClickListener listener) {
        positiveListener = listener;
    }

    /**
     * The positive button's listener, with a negative button that cancels.
     */
    public void setPositiveButton(final DialogInterface.OnClickListener listener) {
        positiveListener = listener;
        showsCancelButton = true;
    }

    /**
     * A list whose row clicks go to the listener and leave the dialog open.
     */
    public void setAdapter(final ListAdapter adapter, final AdapterView.OnItemClickListener listener) {
        this.adapter = adapter;
        this.itemClickListener = listener;
    }

    public void setCustomTitle(final int layout) {
        // Inflated with no parent; build() then uses titleView in place of title.
        titleView = LayoutInflater.from(context).inflate(layout, null);
    }

    public void setCustomLayout(final int layout) {
        customView = LayoutInflater.from(context).inflate(layout, null);
    }

    public AlertDialog build() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (titleView != null) {
            // A custom title wins, and title is then ignored.
            builder.setCustomTitle(titleView);
        } else {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setView(customView);
        if (adapter != null) {
            // With a null listener here, the only row listener is itemClickListener, set after
            // create(); a row click therefore leaves the dialog open, as setAdapter promises.
            builder.setAdapter(adapter, null);
        }
        // A buttonTextRes of 0 falls back to the platform's OK text; a null positiveListener still
        // closes the dialog on a tap.
        builder.setPositiveButton(SystemServices.getLocalizedString(buttonTextRes != 0 ? buttonTextRes : android.R.string.ok), positiveListener);
        if (showsCancelButton) {
            builder.setNegativeButton(SystemServices.getLocalizedString(android.R.string.cancel), null);
        }
        // Cancel and close share the negative slot, so when both flags are set the close text
        // replaces cancel.
        if (showsCloseButton) {
            builder.setNegativeButton(SystemServices.getLocalizedString(R.string.close), null);
        }
        if (showsList) {
            // The label is the backup title string; with a null listener, a tap only closes the
            // dialog unless the caller gives the button its own handler.
            builder.setNeutralButton(SystemServices.getLocalizedString(R.string.pref_management_backup_title), null);
        }
        dialog = builder.create();
        if (adapter != null) {
            // The list view is only reachable once create() has run, which is why this step
            // follows it.
            dialog.getListView().setOnItemClickListener(itemClickListener);
        }
        if (message instanceof Spanned) {
            // The message TextView is looked up in onShow, once the dialog is shown; without
            // LinkMovementMethod, taps on the span would do nothing.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public final void onShow(final DialogInterface dialogInterface) {
                    ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
                }
            });
        }
        return dialog;
    }
}
