/*
 * Builds the list shown for one locale. It reads every entry of that locale's preferences through
 * LocalizationPrefs and keeps the String values whose keys name a string resource of the app.
 * These go to ListItemAdapter as rows of key and translation. The rows come out sorted by key,
 * because the entries pass through a TreeMap first.
 */
package jp.selmelor.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import jp.selmelor.adapter.ListItemAdapter;
import jp.selmelor.model.ListItem;
import jp.selmelor.support.LocalizationPrefs;
import jp.selmelor.support.resources.ResourceNames.ResourceType;
import jp.selmelor.support.resources.StringResources;

/**
 * Lists the translations of the locale given by the LANGUAGE and COUNTRY extras: each of this
 * app's strings that the locale's preferences translate, with its translation.
 */
public class TranslationsActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read as given; LocalizationAdapter's row click sets them, as AdapterTest
        // checks with fr and FR.
        final Locale locale = new Locale(getIntent().getStringExtra("jp.selmelor.intent.extra.locale.LANGUAGE"),
                getIntent().getStringExtra("jp.selmelor.intent.extra.locale.COUNTRY"));
        final List<ListItem> items = new ArrayList<>();
        // getAll() has no set order, so the TreeMap copy sorts the rows by key, e.g. close before
        // dialog_error_title.
        for (final Map.Entry<String, ?> entry : new TreeMap<>(LocalizationPrefs.getLocalePrefs(locale).getAll()).entrySet()) {
            // Skips values that aren't strings and keys whose resource id is 0, so that
            // ListItem.toString() can resolve every key it shows.
            if (entry.getValue() instanceof String && StringResources.getResourceId(entry.getKey(), ResourceType.string) != 0) {
                items.add(new ListItem(entry.getKey(), (String) entry.getValue()));
            }
        }
        setListAdapter(new ListItemAdapter(this, items));
    }
}
