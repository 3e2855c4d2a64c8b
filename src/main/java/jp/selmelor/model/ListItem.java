/*
 * Pairs a string resource name with a summary. toString() resolves the name and joins both lines,
 * so searches match the shown text rather than the key.
 */
package jp.selmelor.model;

import jp.selmelor.support.resources.StringResources;

/**
 * A two-line row of ListItemAdapter: the string named by key, and a summary.
 */
public final class ListItem {

    public final String key;
    private final String summary;

    public ListItem(final String key, final String summary) {
        this.key = key;
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * The row's visible text, which the search filter matches.
     */
    @Override
    public String toString() {
        // E.g. key close with summary Fermer gives Close, a line break, then Fermer, as
        // AdapterTest shows.
        return StringResources.getStringResource(key) + "\n" + summary;
    }
}
