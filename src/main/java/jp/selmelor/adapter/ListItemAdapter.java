/*
 * Shows ListItem entries as two-line rows. The title is the string resource for the item's key,
 * the summary is shown in red, and both are highlighted with the current search text of the
 * inherited filter; an empty summary line is hidden.
 */
package jp.selmelor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import jp.selmelor.R;
import jp.selmelor.model.ListItem;
import jp.selmelor.support.resources.StringResources;

public final class ListItemAdapter extends SearchableArrayAdapter<ListItem> {

    /**
     * Reassigned on every getView call, so it only describes the row being bound at that moment.
     */
    private TwoLineViewHolder viewHolder;

    public ListItemAdapter(Context context, List<ListItem> objects) {
        super(context, 0, objects);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // A recycled view without a holder tag is discarded and a new row inflated.
        if (convertView != null && convertView.getTag() != null) {
            view = convertView;
            viewHolder = (TwoLineViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.simple_list_item_2, parent, false);
            viewHolder = new TwoLineViewHolder();
            viewHolder.title = (TextView) view.findViewById(android.R.id.text1);
            viewHolder.subtitle = (TextView) view.findViewById(android.R.id.text2);
            // The colour is set once at inflation and stays on recycled rows.
            viewHolder.subtitle.setTextColor(Color.RED);
            view.setTag(viewHolder);
        }
        ListItem item = getItem(position);
        viewHolder.title.setText(this.highlight(StringResources.getStringResource(item.key)));
        viewHolder.subtitle.setText(this.highlight(item.getSummary()));
        // Checks the text after highlighting, so an empty summary hides the second line.
        viewHolder.subtitle.setVisibility(viewHolder.subtitle.getText().toString().equals("") ? View.GONE : View.VISIBLE);
        return view;
    }

    final class TwoLineViewHolder {

        public TextView subtitle;
        public TextView title;

    }

}
