/*
 * Drives the accessibility dialogs and the file and folder chooser on a Robolectric activity that
 * is built fresh before every test. Shown dialogs are read back through ShadowDialog's latest
 * dialog. Chooser results land in the shared chosen list through a listener that allows folder
 * selection. The @After hook restores SDK_INT and clears Flags.inactiveRequested, because one test
 * lowers the version and the prompt sets that flag. Both would otherwise carry into later tests.
 * Helpers register a resolvable accessibility settings activity and check that it was started
 * along with its toast.
 */
package jp.selmelor;

import static jp.selmelor.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.selmelor.TestSupport.LibraryTest;
import jp.selmelor.TestSupport.Screen;
import jp.selmelor.core.app.AppContext;
import jp.selmelor.dialog.AccessibilityDialogs;
import jp.selmelor.dialog.FileBrowserDialog;
import jp.selmelor.support.Flags;
import jp.selmelor.support.LocalizationPrefs;
import jp.selmelor.support.SystemServices;

/** Jobs 10 and 11: the accessibility dialogs and the file and folder chooser. */
public class DialogTest extends LibraryTest {

    /**
     * Gives each test its own empty directory tree, removed afterwards, so created folders such as
     * c never clash between tests.
     */
    @Rule
    public final TemporaryFolder folders = new TemporaryFolder();

    /**
     * Captured when the instance is built, before any test lowers the version.
     */
    private final int sdk = Build.VERSION.SDK_INT;
    private Screen screen;
    /**
     * Collects every file the chooser hands back, in order; comparing it with a one-element list
     * proves that exactly one selection was made.
     */
    private final List<File> chosen = new ArrayList<>();
    private final FileBrowserDialog.FileChooserListener listener = new FileBrowserDialog.FileChooserListener() {
        @Override
        public boolean canSelectFolder() {
            // Returning true lets the chooser accept a folder as its result, which the folder test
            // relies on when it confirms the backup folder.
            return true;
        }

        @Override
        public void onFileSelected(final File file) {
            chosen.add(file);
        }
    };

    @Before
    public void showScreen() {
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    @After
    public void restoreVersion() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        Flags.inactiveRequested = false;
    }

    /**
     * The context is cast to Application so its shadow can report started activities and
     * broadcasts and take permission grants.
     */
    private static Application application() {
        return (Application) AppContext.getContext();
    }

    /**
     * Returns only the most recently shown dialog, so callers fetch it right after the call that
     * shows it; a nested dialog such as the name dialog replaces it.
     */
    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * idle() runs work posted to the main looper by the click, such as dismissal and listener
     * calls, before the caller asserts.
     */
    private static void click(final AlertDialog dialog, final int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * Until an activity resolves ACTION_ACCESSIBILITY_SETTINGS, the prompt cannot open settings;
     * registering one makes it take the success branch.
     */
    private static void letSettingsOpen() {
        final ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.Accessibility";
        shadowOf(AppContext.getContext().getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), settings);
    }

    /**
     * getNextStartedActivity consumes the start it returns, so each call needs its own start.
     */
    private static void assertSettingsOpenedWithToast() {
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(application()).getNextStartedActivity().getAction());
        assertEquals("Turn on Accessibility settings library in the accessibility settings", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingAndBlockedDialogsShowAndTheLinkAsksTheChecker() {
        // The loading dialog is expected to be showing already and not cancelable.
        final ProgressDialog loading = AccessibilityDialogs.createLoadingDialog(screen);
        assertTrue(loading.isShowing());
        assertFalse(shadowOf(loading).isCancelable());

        AccessibilityDialogs.showPermissionBlockedDialog(screen);
        idle();
        final AlertDialog dialog = latest();
        final TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
        final Spanned text = (Spanned) message.getText();
        // Invokes the first clickable span in the message directly rather than simulating a touch;
        // the expected effects are a broadcast addressed to the checker package and the dialog
        // closing.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);

        // The last broadcast in the list is the one the link produced.
        final List<Intent> sent = shadowOf(application()).getBroadcastIntents();
        assertEquals("jp.selmelor.alertwindowchecker", sent.get(sent.size() - 1).getPackage());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void errorDialogTurnsTheSwitchOffWhenClosed() {
        final SwitchCompat checkSwitch = new SwitchCompat(screen);
        // The switch starts checked, so the assertion after closing proves that the dialog turned
        // it off.
        checkSwitch.setChecked(true);
        AccessibilityDialogs.showAccessibilityErrorDialog(screen, checkSwitch);
        assertEquals("Close", latest().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(latest(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(checkSwitch.isChecked());
    }

    @Test
    public void promptOpensTheAccessibilitySettingsWithAToastOrToastsThatItCannot() {
        // No activity resolves the settings intent yet, so the prompt only toasts that the
        // settings screen could not be opened.
        AccessibilityDialogs.showAccessibilityPrompt(screen, true, null);
        assertTrue(ShadowToast.showedToast("The settings screen could not be opened"));

        letSettingsOpen();
        AccessibilityDialogs.showAccessibilityPrompt(screen, true, null);
        assertSettingsOpenedWithToast();
    }

    @Test
    public void dangerousModeBelowOreoPausesTheMenuAppsOnce() {
        // Setting Marshmallow takes the below-Oreo path; a receiver for the inactive action plus a
        // running service in the same process make the app labelled Menu one to pause.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        letSettingsOpen();
        final ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = "com.example.menu";
        receiver.name = "com.example.menu.Receiver";
        receiver.nonLocalizedLabel = "Menu";
        receiver.applicationInfo = new ApplicationInfo();
        receiver.applicationInfo.packageName = "com.example.menu";
        shadowOf(AppContext.getContext().getPackageManager()).addOrUpdateReceiver(receiver);
        shadowOf(AppContext.getContext().getPackageManager()).addIntentFilterForReceiver(
                new ComponentName("com.example.menu", "com.example.menu.Receiver"), new IntentFilter("jp.selmelor.inactive"));
        final ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        // The process name equals the receiver's package name, which ties this running service to
        // that receiver.
        service.process = "com.example.menu";
        shadowOf(SystemServices.getActivityManager()).setServices(Collections.singletonList(service));

        AccessibilityDialogs.showAccessibilityPrompt(screen, true, null);
        final AlertDialog paused = latest();
        // The pause dialog ends its message with the app's label in square brackets followed by a
        // newline.
        assertTrue(shadowOf(paused).getMessage().toString().endsWith("[ Menu ]\n"));
        assertTrue(Flags.inactiveRequested);
        final List<Intent> sent = shadowOf(application()).getBroadcastIntents();
        // The default of false makes the assertion fail if the newest broadcast lacks the
        // installer extra.
        assertTrue(sent.get(sent.size() - 1).getBooleanExtra("installer", false));

        paused.getButton(DialogInterface.BUTTON_POSITIVE).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Confirming the pause dialog goes on to open the accessibility settings with the same
        // toast as the plain prompt.
        click(paused, DialogInterface.BUTTON_POSITIVE);
        assertSettingsOpenedWithToast();

        // With inactiveRequested still true from the first prompt, a second prompt shows the Error
        // dialog instead of pausing the apps again.
        AccessibilityDialogs.showAccessibilityPrompt(screen, true, null);
        assertEquals("Error", shadowOf(latest()).getTitle().toString());
    }

    @Test
    public void confirmDialogLocksWhileTickedAndStoresTheCheckboxBeforeTheCallback() {
        // Slot 0 records that the callback ran; slot 1 records the stored remember preference at
        // that moment.
        final boolean[] seen = {false, false};
        final AccessibilityDialogs.ConfirmCallback callback = new AccessibilityDialogs.ConfirmCallback() {
            @Override
            public void onConfirmed() {
                seen[0] = true;
                // The default of false means seen[1] is true only if the checkbox state was saved
                // before onConfirmed runs.
                seen[1] = LocalizationPrefs.getDefaultBoolean(R.string.key_remember_button, false);
            }
        };
        AccessibilityDialogs.showConfirmDialog(screen, R.string.dialog_wait_message, callback);
        AlertDialog dialog = latest();
        assertEquals("Confirmation", shadowOf(dialog).getTitle().toString());
        assertEquals("Please wait…", shadowOf(dialog).getMessage().toString());
        final CheckBox box = (CheckBox) shadowOf(dialog).getView();
        assertEquals("Remember this choice", box.getText().toString());
        // While the box is ticked, the dialog is not cancelable and its negative button is
        // disabled; unticking makes it cancelable again.
        box.setChecked(true);
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled());
        box.setChecked(false);
        assertTrue(shadowOf(dialog).isCancelable());
        // Cancelling through the negative button must not call the callback.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(seen[0]);

        AccessibilityDialogs.showConfirmDialog(screen, R.string.dialog_wait_message, callback);
        dialog = latest();
        ((CheckBox) shadowOf(dialog).getView()).setChecked(true);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(seen[0] && seen[1]);

        // A null callback is accepted. Confirming with the box unticked stores false over the
        // earlier true, and the default of true makes a missing write fail.
        AccessibilityDialogs.showConfirmDialog(screen, R.string.dialog_wait_message, null);
        click(latest(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(LocalizationPrefs.getDefaultBoolean(R.string.key_remember_button, true));
    }

    /**
     * The chooser shows its current folder in the text2 view, so this reads where it points.
     */
    private static String path(final AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.text2)).getText().toString();
    }

    @Test
    public void folderChooserNeedsThePermissionNavigatesCreatesAndReturnsTheFolder() throws IOException {
        final File root = folders.newFolder("root");
        final File backup = folders.newFolder("backup");
        new File(root, "a").mkdir();
        new File(root, "b").mkdir();
        new File(root, "f.txt").createNewFile();
        // Without WRITE_EXTERNAL_STORAGE granted, the writable chooser returns false.
        assertFalse(FileBrowserDialog.showWritableFileChooser(screen, R.string.close, root, backup, listener));

        shadowOf(application()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(FileBrowserDialog.showWritableFileChooser(screen, R.string.close, root, backup, listener));
        final AlertDialog dialog = latest();
        final ListView list = dialog.getListView();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().height);
        // root holds folders a and b and the file f.txt, yet the list has two entries, so the
        // writable chooser lists folders only.
        assertEquals(2, list.getAdapter().getCount());

        // Position 0 is folder a, so tapping it enters a; the button1 view then moves back up to
        // root.
        list.performItemClick(null, 0, 0);
        assertEquals(new File(root, "a").getPath(), path(dialog));
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals(root.getPath(), path(dialog));

        // The button2 view opens the new-folder name dialog, which becomes the latest dialog.
        dialog.findViewById(android.R.id.button2).performClick();
        final AlertDialog nameDialog = latest();
        final EditText name = nameDialog.findViewById(android.R.id.edit);
        // The positive button stays disabled both for an empty name and for A.
        assertFalse(nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        name.setText("A");
        assertFalse(nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        // mkdir does not create missing parents, so x/y fails. The toast appears and the name
        // dialog stays open for another try.
        name.setText("x/y");
        click(nameDialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("The folder could not be created", ShadowToast.getTextOfLatestToast());
        assertTrue(nameDialog.isShowing());
        // A valid name creates the folder, moves the chooser into it and closes the name dialog.
        name.setText("c");
        click(nameDialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(new File(root, "c").isDirectory());
        assertEquals(new File(root, "c").getPath(), path(dialog));
        assertFalse(nameDialog.isShowing());

        // The neutral button jumps to the backup folder passed as the fourth argument; positive
        // then hands the current folder to onFileSelected.
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(backup.getPath(), path(dialog));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList(backup), chosen);
    }

    @Test
    public void fileChooserFallsBackToTheBackupFolderAndReturnsTheTappedFile() throws IOException {
        final File backup = folders.newFolder("backup");
        final File file = new File(backup, "settings.xml");
        file.createNewFile();
        shadowOf(application()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        // The start folder does not exist, so the readable chooser opens in the backup folder
        // instead.
        assertTrue(FileBrowserDialog.showReadableFileChooser(screen, R.string.close, new File(backup, "missing"), backup, listener));
        final AlertDialog dialog = latest();
        assertEquals(backup.getPath(), path(dialog));
        // Tapping a file returns it through the listener and closes the dialog.
        dialog.getListView().performItemClick(null, 0, 0);
        assertEquals(Collections.singletonList(file), chosen);
        assertFalse(dialog.isShowing());

        // With the start folder, the backup folder and external storage all missing, the call
        // still returns true but only toasts; latest() is still the earlier dialog, which proves
        // no new one appeared.
        ShadowEnvironment.setExternalStorageDirectory(new File(backup, "none").toPath());
        assertTrue(FileBrowserDialog.showReadableFileChooser(screen, R.string.close, new File(backup, "missing"), new File(backup, "gone"), listener));
        assertEquals("The storage is unavailable", ShadowToast.getTextOfLatestToast());
        assertTrue(latest() == dialog);
    }
}
