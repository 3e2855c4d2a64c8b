/*
 * Backs a list whose items can be narrowed by case-insensitive substring search on each item's
 * toString, and highlights the matches in row text. SearchFilter builds matches in
 * performFiltering, which Filter runs on a worker thread, from a snapshot of the list, and
 * publishResults swaps visibleObjects on the UI thread. When every item matches, the original list
 * comes back and the snapshot is dropped. Rows show text from the inflated resource, and drop-down
 * rows may use a separately themed inflater chosen in setDropDownViewTheme.
 */
package jp.selmelor.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.ThemedSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.selmelor.theme.ThemeSettings;

public class SearchableArrayAdapter<T> extends BaseAdapter implements Filterable, ThemedSpinnerAdapter {

    private final LayoutInflater inflater;
    private LayoutInflater dropDownInflater;
    private SearchableArrayAdapter<T>.SearchFilter filter;

    /**
     * Guards backupObjects, which the filter's worker thread and the UI thread both read and
     * write.
     */
    private final Object lock = new Object();
    private int resource;
    private int dropDownResource;
    /**
     * 0 means the inflated row itself is the TextView.
     */
    private int textViewId = 0;
    private boolean dirty = true;
    /**
     * The list getCount and getItem read; publishResults replaces it.
     */
    private List<T> visibleObjects;
    /**
     * The list passed in; filtering never changes it, and it is restored when every item matches.
     */
    private List<T> allObjects;
    /**
     * Last query, written on the filter thread and read on the UI thread by highlight.
     */
    private CharSequence filterText;
    /**
     * Snapshot that queries match against; null means the next filter takes a fresh one.
     */
    private ArrayList<T> backupObjects;

    Context context;

    public SearchableArrayAdapter(Context context, int resource, List<T> objects) {
        this(context, resource, objects, (byte) 0);
    }

    /**
     * The byte parameter only gives this constructor a signature distinct from the public one.
     */
    private SearchableArrayAdapter(Context context, int resource, List<T> objects, byte nothing) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Drop-down rows use the same layout as normal rows.
        this.dropDownResource = this.resource = resource;
        this.visibleObjects = objects;
        this.allObjects = objects;
        this.textViewId = 0;
    }

    /**
     * Shared by getView and getDropDownView; a recycled view is reused as is, and the text view is
     * found again each time.
     */
    private View createViewFromResource(LayoutInflater layoutInflater, int position, View convertView, ViewGroup parent, int resource) {
        View view;
        TextView text;

        if (convertView == null) {
            view = layoutInflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }
        try {
            if (textViewId == 0) {
                text = (TextView) view;
            } else {
                text = (TextView) view.findViewById(textViewId);
            }
        } catch (ClassCastException e) {
            Log.e("SearchableArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException("SearchableArrayAdapter requires the resource ID to be a TextView", e);
        }
        text.setText(highlight(getItem(position).toString()));
        return view;
    }

    /**
     * Matching uses lowercase copies in the default locale, but spans go on the original text; for
     * filter "ab" on "xAbyab", matches at 1 and 4 give spans [1,3) and [4,6). Yellow marks matches
     * in LIGHT mode and blue in any other.
     */
    private CharSequence highlightMatches(String baseText, ThemeSettings.Mode mode) {
        if (filterText == null || filterText.toString().equals("")) { // nothing to highlight
            return baseText;
        }
        String filter = filterText.toString().toLowerCase(Locale.getDefault());
        String text = baseText.toLowerCase(Locale.getDefault());
        int start = text.indexOf(filter);
        if (start < 0) { // no matches
            return baseText;
        } else {
            Spannable highlighted = new SpannableString(baseText);
            while (start >= 0) {
                // The clamps keep spans inside the original text in case lowercasing changed its
                // length.
                int spanStart = Math.min(start, baseText.length());
                int spanEnd = Math.min(start + filter.length(), baseText.length());
                highlighted.setSpan(
                        new BackgroundColorSpan(mode.equals(ThemeSettings.Mode.LIGHT) ? Color.YELLOW : Color.BLUE),
                        spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching resumes at the end of the last match in the lowercased copy, so "aa" in
                // "aaa" highlights only [0,2), and a span clamped at the end isn't found again.
                start = text.indexOf(filter, start + filter.length());
            }
            return highlighted;
        }
    }

    @Override
    public int getCount() {
        return visibleObjects.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Without a separate drop-down theme, the main inflater is used.
        return createViewFromResource(dropDownInflater == null ? inflater : dropDownInflater,
                position, convertView, parent, dropDownResource);
    }

    @Override
    public Filter getFilter() {
        // One filter is created lazily and reused for every query.
        if (filter == null) {
            filter = new SearchFilter();
        }
        return filter;
    }

    @Override
    public T getItem(int position) {
        return visibleObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they change when filtering changes the visible list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(inflater, position, convertView, parent, resource);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        dirty = true;
    }

    @Override
    public final Resources.Theme getDropDownViewTheme() {
        // null tells callers that no separate drop-down theme is set.
        return dropDownInflater == null ? null : dropDownInflater.getContext().getTheme();
    }

    public final CharSequence highlight(String baseText) {
        // The theme mode is looked up on each call, so the colour follows the current setting.
        return highlightMatches(baseText, ThemeSettings.getDefault());
    }

    @Override
    public final void setDropDownViewTheme(Resources.Theme theme) {
        // null resets to the default; the main context's own theme reuses the main inflater; any
        // other theme gets a wrapping context on API 23 and up, while older versions keep the
        // previous inflater.
        if (theme == null) {
            dropDownInflater = null;
        } else if (theme == inflater.getContext().getTheme()) {
            dropDownInflater = inflater;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dropDownInflater = LayoutInflater.from(new ContextThemeWrapper(context, theme));
            }
        }
    }

    final class SearchFilter extends Filter {

        @Override
        protected final FilterResults performFiltering(CharSequence text) {
            FilterResults results = new FilterResults();
            filterText = text;
            // The first filter since the last reset snapshots the visible list. All later filters
            // match against this snapshot, so a shorter query widens results again.
            // The snapshot is read once, under lock: publishResults may drop backupObjects meanwhile.
            ArrayList<T> backup;
            synchronized (lock) {
                if (backupObjects == null) { // backup not present
                    backupObjects = new ArrayList<>(visibleObjects);
                }
                backup = backupObjects;
            }
            // An empty or null query yields a copy of the whole snapshot.
            if (text == null || text.length() == 0) { // disable filter
                ArrayList<T> objects;
                synchronized (lock) {
                    objects = new ArrayList<>(backup);
                }
                results.values = objects;
                results.count = objects.size();
            } else { // filter all objects
                String filter = text.toString().toLowerCase(Locale.getDefault());
                ArrayList<T> values;
                synchronized (lock) {
                    values = new ArrayList<>(backup);
                }

                // Items keep their snapshot order; an item matches when its lowercase toString
                // contains the lowercase query.
                int count = values.size();
                ArrayList<T> newObjects = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    T obj = values.get(i);
                    String objStr = obj.toString().toLowerCase(Locale.getDefault());
                    if (objStr.indexOf(filter) != -1) {
                        newObjects.add(obj);
                    }
                }
                results.values = newObjects;
                results.count = newObjects.size();
            }
            return results;
        }

        @Override
        protected final void publishResults(CharSequence constraint, FilterResults results) {
            if (results != null && results.values != null) {
                visibleObjects = (List<T>) results.values;
                // Equal sizes mean every item matched, so the original list is shown and the next
                // filter takes a fresh snapshot.
                if (visibleObjects.size() == allObjects.size()) { // everything matched: back to the original list
                    visibleObjects = allObjects;
                    synchronized (lock) {
                        backupObjects = null;
                    }
                }
            } else {
                // Without results, all items are shown, but the snapshot is kept.
                visibleObjects = allObjects;
            }
            // An empty result invalidates the list instead of reporting a change.
            if (results != null && results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }

}
