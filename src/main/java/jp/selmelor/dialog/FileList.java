/*
 * Lists a folder's entries as maps for a SimpleAdapter. Each map holds the File under FILE and the
 * display name under NAME, and keys with viewIds bind only NAME to text1. getItems sorts the
 * entries before it builds the maps, so the list order is the sort order.
 */
package jp.selmelor.dialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of the file chooser: one map per entry, for a SimpleAdapter on base_list_item_path.
 */
public final class FileList {

    public enum Filter {
        DIRECTORY, ALL
    }

    public enum Key {
        FILE, NAME
    }

    /**
     * FILE sits in every map but is bound to no view.
     */
    public static final String[] keys = {Key.NAME.toString()};
    public static final int[] viewIds = {android.R.id.text1};

    /**
     * Folders first, then files, each by name ignoring case. DIRECTORY lists folders only.
     */
    public static List<Map<String, Object>> getItems(final File folder, final Filter filter) {
        final List<Map<String, Object>> items = new ArrayList<>();
        final File[] files = folder.listFiles();
        // listFiles() gives null when the folder isn't a readable directory, and that yields an
        // empty list rather than an error.
        if (files == null) {
            return items;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public final int compare(final File a, final File b) {
                // E.g. b, A.txt, c.txt sort as b, A.txt, c.txt: any folder comes before any file,
                // and names then compare ignoring case.
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        for (final File file : files) {
            if (filter == Filter.ALL || file.isDirectory()) {
                final Map<String, Object> item = new HashMap<>();
                item.put(Key.FILE.toString(), file);
                // Folders get a trailing slash, e.g. docs/, which marks them apart from files.
                item.put(Key.NAME.toString(), file.isDirectory() ? file.getName() + "/" : file.getName());
                items.add(item);
            }
        }
        return items;
    }
}
