/*
 * Shows a full-screen folder browser for picking a file or a writable folder, gated on the
 * matching storage permission. The folder on screen is kept in builder.tag. Every navigation path
 * sets it: tapping an item, the go-up button, creating a new folder, and the neutral button that
 * jumps to the backup folder. Each path then refreshes the path label, list adapter, go-up
 * visibility, positive-button state and new-folder visibility the same way. In directory mode the
 * positive button passes builder.tag to the listener; in file mode, tapping a file passes it and
 * closes the dialog.
 */
package jp.selmelor.dialog;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jp.selmelor.installbuttonunlocker.R;
import jp.selmelor.permission.OverlayAndProjectionChecker;
import jp.selmelor.support.SystemServices;
import jp.selmelor.widget.ToastWindowHelper;

public final class FileBrowserDialog {

	public static interface FileChooserListener {

		public abstract boolean canSelectFolder();

		/**
		 * In file mode this receives the tapped file; in directory mode it receives the folder on
		 * screen when the positive button is pressed.
		 */
		public abstract void onFileSelected(final File file);

	}

	/**
	 * @param titleRes Localized string by {@link SystemServices#getLocalizedString(int)}
	 *
	 * @return</p><b>false</b>, if the permission required to access the file browser is not granted.
    **/
	public static boolean showWritableFileChooser(final Context context, final int titleRes, final File defaultDirectory, final File backupDirectory, final FileChooserListener listener) {

		if (OverlayAndProjectionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			// Write mode lists only directories, allows folder creation, and requires each
			// start-folder candidate to be writable.
			return openFileBrowser(context, titleRes, defaultDirectory, backupDirectory, true, FileList.Filter.DIRECTORY, listener);
		}
		else {
			return false;
		}
	}

	/**
	 * @param titleRes Localized string by {@link SystemServices#getLocalizedString(int)}
	 *
	 * @return</p><b>false</b>, if the permission required to access the file browser is not granted.
    **/
	public static boolean showReadableFileChooser(final Context context, final int titleRes, final File defaultDirectory, final File backupDirectory, final FileChooserListener listener) {

		if (OverlayAndProjectionChecker.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
			// Read mode lists all entries, hides folder creation, and only needs the start folder
			// to exist.
			return openFileBrowser(context, titleRes, defaultDirectory, backupDirectory, false, FileList.Filter.ALL, listener);
		}
		else {
			return false;
		}
	}

	/**
	 * Returns true whenever the caller's permission check passed, including the case where no
	 * usable start folder is found and only a toast is shown.
	 */
	private static boolean openFileBrowser(final Context context, final int titleRes, File defaultDirectory, final File backupDirectory, final boolean canCreateFolder, final FileList.Filter filterType, final FileChooserListener listener) {

		// The start folder falls back from the given default to the backup, then to the external
		// storage root. Example in directory mode: default missing and backup read-only, so
		// external storage is tried; if that fails too, a toast is shown.
		if (!defaultDirectory.exists() || (filterType.equals(FileList.Filter.DIRECTORY) && !defaultDirectory.canWrite())) {
			if (!backupDirectory.exists() || (filterType.equals(FileList.Filter.DIRECTORY) && !backupDirectory.canWrite())) {
				defaultDirectory = Environment.getExternalStorageDirectory();
				if (!defaultDirectory.exists() || (filterType.equals(FileList.Filter.DIRECTORY) && !defaultDirectory.canWrite())) {
					ToastWindowHelper.show(R.string.toast_unavailable, true);
					return true;
				}
			}
			else {
				defaultDirectory = backupDirectory;
			}
		}

		final File rootDirectory = defaultDirectory;

		final DialogBuilder builder = new DialogBuilder(context);
		// builder.tag starts at the resolved root. Every listener below reads or replaces it, so
		// it must always hold a File.
		builder.tag = rootDirectory;

		builder.setCustomTitle(R.layout.base_titlebar_path);
		((TextView)builder.titleView.findViewById(android.R.id.text1)).setText(SystemServices.getLocalizedString(titleRes));
		final TextView textFilePath = (TextView)builder.titleView.findViewById(android.R.id.text2);
		final ImageButton buttonGoUp = (ImageButton)builder.titleView.findViewById(android.R.id.button1);
		final ImageButton buttonNewFolder = (ImageButton)builder.titleView.findViewById(android.R.id.button2);
		textFilePath.setText(rootDirectory.getPath());
		buttonGoUp.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(final View view) {
				final File currentFolder = (File)builder.tag;

				// The new folder and the refresh below are derived from the parent of whatever
				// builder.tag holds at click time.
				final File parentFolder = currentFolder.getParentFile();
				builder.tag = parentFolder;

				final TextView textFilePath = (TextView)builder.titleView.findViewById(android.R.id.text2);
				final ImageButton buttonGoUp = (ImageButton)builder.titleView.findViewById(android.R.id.button1);
				final ImageButton buttonNewFolder = (ImageButton)builder.titleView.findViewById(android.R.id.button2);
				textFilePath.setText(parentFolder.getPath());
				builder.dialog.getListView().setAdapter(new SimpleAdapter(builder.context, FileList.getItems(parentFolder, filterType), R.layout.base_list_item_path, FileList.keys, FileList.viewIds));
				// Go-up is hidden once the folder has no parent, so the button cannot be used past
				// the filesystem root.
				buttonGoUp.setVisibility(parentFolder.getParentFile() == null ? View.GONE : View.VISIBLE);
				// The positive and new-folder controls follow write access, so an unwritable
				// folder can be browsed but not picked or added to.
				builder.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(parentFolder.canWrite());
				buttonNewFolder.setVisibility(canCreateFolder && parentFolder.canWrite() ? View.VISIBLE : View.GONE);
			}
		});
		// The first visibility depends only on the mode; later navigation also checks write
		// access.
		buttonNewFolder.setVisibility(canCreateFolder ? View.VISIBLE : View.INVISIBLE);
		buttonNewFolder.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(final View view) {

				// Names are lowercased with the default locale so the duplicate check ignores
				// case. For example, an existing "Music" blocks typing "music".
				final Set<String> existingFolderNames = new HashSet<>();
				File[] fileList = ((File)builder.tag).listFiles();
				// listFiles returns null when the folder cannot be listed. In that case the set
				// stays empty and no name is blocked.
				if (fileList != null) {
					for (File child : fileList) {
						if (child.isDirectory()) {
							existingFolderNames.add(child.getName().toLowerCase(Locale.getDefault()));
						}
					}
				}

				final DialogBuilder folderBuilder = new DialogBuilder(context);
				folderBuilder.setTitle(R.string.dialog_folder_create_title);
				folderBuilder.inputEnabled = true;
				folderBuilder.inputText = "";
				folderBuilder.setCustomLayout(R.layout.base_dialog_edit);
				// The edit text and checkbox come from the base_dialog_edit layout that
				// setCustomLayout inflated into customView.
				folderBuilder.editText = (EditText)folderBuilder.customView.findViewById(android.R.id.edit);
				folderBuilder.checkBox = (CheckBox)folderBuilder.customView.findViewById(android.R.id.checkbox);
				folderBuilder.setButtonListener(null);
				folderBuilder.build();

				final AlertDialog folderDialog = DialogHelper.show(folderBuilder);
				folderBuilder.editText.addTextChangedListener(new TextWatcher() {

					@Override
					public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
						// OK is enabled only when the typed name is not empty and does not match
						// an existing folder, ignoring case.
						folderDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!charSequence.toString().equals("") && !existingFolderNames.contains(charSequence.toString().toLowerCase(Locale.getDefault())));
					}

					@Override
					public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {

					}

					@Override
					public final void afterTextChanged(final Editable editable) {

					}
				});
				// Replacing the button's click listener after show stops AlertDialog from closing
				// on its own, so the folder dialog stays open when mkdir fails.
				folderDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

					@Override
					public final void onClick(final View view) {

						// The current folder is read at press time, not when the folder dialog
						// opened.
						final File currentFolder = (File)builder.tag;

						final File newFolder = new File(currentFolder.getPath() + "/" + folderBuilder.editText.getText().toString());
						// mkdir creates one level only. It returns false if the folder already
						// exists or cannot be created, and in that case a toast is shown and the
						// dialog stays open.
						if (newFolder.mkdir()) {
							// On success the browser moves into the new folder and refreshes every
							// control, the same way item taps do.
							builder.tag = newFolder;

							final TextView textFilePath = (TextView)builder.titleView.findViewById(android.R.id.text2);
							final ImageButton buttonGoUp = (ImageButton)builder.titleView.findViewById(android.R.id.button1);
							final ImageButton buttonNewFolder = (ImageButton)builder.titleView.findViewById(android.R.id.button2);
							textFilePath.setText(newFolder.getPath());
							builder.dialog.getListView().setAdapter(new SimpleAdapter(builder.context, FileList.getItems(newFolder, filterType), R.layout.base_list_item_path, FileList.keys, FileList.viewIds));
							buttonGoUp.setVisibility(newFolder.getParentFile() == null ? View.GONE : View.VISIBLE);
							builder.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(newFolder.canWrite());
							buttonNewFolder.setVisibility(canCreateFolder && newFolder.canWrite() ? View.VISIBLE : View.GONE);

							folderDialog.dismiss();
						}
						else {
							ToastWindowHelper.show(R.string.toast_uncreated_folder, true);
						}
					}
				});
			}
		});

		builder.showsList = true;
		builder.showsCloseButton = true;
		builder.setTitle(android.R.string.untitled);
		builder.setAdapter(new SimpleAdapter(context, FileList.getItems(rootDirectory, filterType), R.layout.base_list_item_path, FileList.keys, FileList.viewIds), new AdapterView.OnItemClickListener() {

			@Override
			public final void onItemClick(final AdapterView<?> adapter, final View view, final int position, final long id) {

				// Each list row is a map keyed by FileList key strings, and its FILE entry holds
				// the File that row shows.
				final File file = (File)((Map)adapter.getItemAtPosition(position)).get(FileList.Key.FILE.toString());
				// A regular file ends the dialog through the listener. Any other entry is treated
				// as a folder and opened in place.
				if (file.isFile()) {
					listener.onFileSelected(file);
					builder.dialog.dismiss();
				}
				else {
					builder.tag = file;

					final TextView textFilePath = (TextView)builder.titleView.findViewById(android.R.id.text2);
					final ImageButton buttonGoUp = (ImageButton)builder.titleView.findViewById(android.R.id.button1);
					final ImageButton buttonNewFolder = (ImageButton)builder.titleView.findViewById(android.R.id.button2);
					textFilePath.setText(file.getPath());
					builder.dialog.getListView().setAdapter(new SimpleAdapter(builder.context, FileList.getItems(file, filterType), R.layout.base_list_item_path, FileList.keys, FileList.viewIds));
					buttonGoUp.setVisibility(file.getParentFile() == null ? View.GONE : View.VISIBLE);
					builder.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(file.canWrite());
					buttonNewFolder.setVisibility(canCreateFolder && file.canWrite() ? View.VISIBLE : View.GONE);
				}
			}
		});

		// Only directory mode gets a positive listener. It hands over whatever folder is current
		// at press time, not the starting root.
		if (FileList.Filter.DIRECTORY.equals(filterType)) {
			builder.setButtonListener(new DialogInterface.OnClickListener() {

				@Override
				public final void onClick(final DialogInterface dialog, final int which) {
					listener.onFileSelected((File)builder.tag);
				}
			});
		}

		builder.build();
		// The title is set for build() and then cleared, so only the custom path title bar stays
		// visible.
		builder.setTitle(null);
		final AlertDialog dialog = DialogHelper.show(builder);

		// The neutral listener is replaced after show, so pressing it moves to the backup folder,
		// or to external storage if the backup is unusable, without closing the dialog. If neither
		// is usable, a toast is shown and the view is left unchanged.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(final View view) {
				File backupFolder = backupDirectory;
				if (!backupFolder.exists() || (filterType.equals(FileList.Filter.DIRECTORY) && !backupFolder.canWrite())) {
					backupFolder = Environment.getExternalStorageDirectory();
					if (!backupFolder.exists() || (filterType.equals(FileList.Filter.DIRECTORY) && !backupFolder.canWrite())) {
						ToastWindowHelper.show(R.string.toast_unfound_folder, true);
						return;
					}
				}

				builder.tag = backupFolder;

				final TextView textFilePath = (TextView)builder.titleView.findViewById(android.R.id.text2);
				final ImageButton buttonGoUp = (ImageButton)builder.titleView.findViewById(android.R.id.button1);
				final ImageButton buttonNewFolder = (ImageButton)builder.titleView.findViewById(android.R.id.button2);
				textFilePath.setText(backupFolder.getPath());
				builder.dialog.getListView().setAdapter(new SimpleAdapter(builder.context, FileList.getItems(backupFolder, filterType), R.layout.base_list_item_path, FileList.keys, FileList.viewIds));
				buttonGoUp.setVisibility(backupFolder.getParentFile() == null ? View.GONE : View.VISIBLE);
				builder.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(backupFolder.canWrite());
				buttonNewFolder.setVisibility(canCreateFolder && backupFolder.canWrite() ? View.VISIBLE : View.GONE);
			}
		});

		final ViewGroup content = (ViewGroup)dialog.findViewById(android.R.id.content);
		// The first child of the content view is stretched to the full height, and the window is
		// set to fill the screen, so the dialog stays full size however short the list is.
		final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)content.getChildAt(0).getLayoutParams();
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return true;
	}
}
