/*
 * Shows preference headers in a list with two row kinds: a header with neither fragment nor intent
 * becomes a disabled heading row, and any other header becomes a clickable row with icon, title
 * and optional summary. The constructor chooses the row layout once. getView inflates a row for
 * its type, caches the child views in a holder kept as the view's tag, then binds the header. In
 * multi-pane mode with a listener, clickable rows also carry a switch whose state is read from the
 * default shared preferences named by the header's fragment arguments.
 */
package jp.selmelor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.List;

import jp.selmelor.R;
import jp.selmelor.activity.BaseActivity;
import jp.selmelor.support.SystemServices;
import jp.selmelor.support.resources.ResourceNames;

public final class HeaderAdapter extends ArrayAdapter<PreferenceActivity.Header> {

    /**
     * Receives every switch toggle; the header behind a switch is found through the tag getView
     * puts on it.
     */
    private CompoundButton.OnCheckedChangeListener checkListener;
    private LayoutInflater inflater;
    private int layoutId;

    public HeaderAdapter(Context context, List<PreferenceActivity.Header> objects, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        super(context, 0, objects);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutId = ResourceNames.getLayoutId(ResourceNames.HeaderLayoutName.preference_header_item_material);
        // A result of 0 means the material layout was not found, so the plain header layout is
        // used instead.
        if (layoutId == 0) {
            layoutId = ResourceNames.getLayoutId(ResourceNames.HeaderLayoutName.preference_header_item);
        }
        this.checkListener = onCheckedChangeListener;
    }

    /**
     * Returns 0 for a heading and 1 for a navigable header; the values must stay below
     * getViewTypeCount, because ListView keeps recycled views per type.
     */
    private static int getHeaderType(PreferenceActivity.Header header) {
        if (header.fragment == null && header.intent == null) {
            return 0;
        }
        return 1;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        // Returning false makes the ListView ask isEnabled for each row, which is how heading rows
        // become unclickable.
        return false;
    }

    @Override
    public final int getItemViewType(int position) {
        return getHeaderType(getItem(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        HeaderViewHolder holder;
        PreferenceActivity.Header header = getItem(position);
        int headerType = getHeaderType(header);

        if (convertView != null) {
            // ListView recycles views per item type, so the cached holder has the fields this type
            // needs.
            view = convertView;
            holder = (HeaderViewHolder) view.getTag();
        } else {
            holder = new HeaderViewHolder();
            switch (headerType) {
                case 0:
                    view = this.inflater.inflate(R.layout.preference_header, parent, false);
                    holder.titleText = (TextView) view.findViewById(android.R.id.title);
                    break;
                default:
                    view = this.inflater.inflate(layoutId, parent, false);
                    holder.iconView = (ImageView) view.findViewById(android.R.id.icon);
                    holder.titleText = (TextView) view.findViewById(android.R.id.title);
                    holder.summaryText = (TextView) view.findViewById(android.R.id.summary);
                    // The switch is added only in multi-pane mode with a listener; blocking
                    // descendant focus leaves focus and clicks with the row rather than the
                    // switch.
                    if (((BaseActivity) getContext()).onIsMultiPane() && checkListener != null && holder.switchView == null) {
                        holder.switchView = new SwitchCompat(getContext());
                        // View.setBackground exists only from API 16.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.switchView.setBackground(null);
                        }
                        holder.switchView.setOnCheckedChangeListener(checkListener);
                        ((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        ((ViewGroup) view).addView(holder.switchView);
                    }
                    break;
            }
            view.setTag(holder);
        }
        switch (headerType) {
            case 0:
                holder.titleText.setText(SystemServices.getLocalizedString(header.titleRes));
                break;
            default:
                holder.iconView.setImageResource(header.iconRes);
                // The icon stays uncoloured only when the header's intent carries a data string;
                // otherwise it is greyed, and clearing the filter undoes a grey left on a recycled
                // row.
                if (header.intent != null && header.intent.getDataString() != null) {
                    holder.iconView.setColorFilter(null);
                } else {
                    holder.iconView.setColorFilter(Color.GRAY);
                }
                holder.titleText.setText(SystemServices.getLocalizedString(header.titleRes));
                // Visibility follows Header.getSummary, which uses summaryRes when it is set and
                // the summary text otherwise, while the shown text is always localized from
                // summaryRes.
                if (!TextUtils.isEmpty(header.getSummary(getContext().getResources()))) {
                    holder.summaryText.setVisibility(View.VISIBLE);
                    holder.summaryText.setText(SystemServices.getLocalizedString(header.summaryRes));
                } else {
                    holder.summaryText.setVisibility(View.GONE);
                }
                if (((BaseActivity) getContext()).onIsMultiPane() && checkListener != null) {
                    // Tagging the switch with the header lets checkListener tell which preference
                    // was toggled.
                    holder.switchView.setTag(header);
                    holder.switchView.setVisibility(header.fragmentArguments != null ? View.VISIBLE : View.GONE);
                    if (header.fragmentArguments != null) {
                        // The argument "key" names the boolean preference, and "defValue" is used
                        // while that preference is unset.
                        boolean isChecked = PreferenceManager.getDefaultSharedPreferences(getContext())
                                .getBoolean(header.fragmentArguments.getString("key"),
                                        header.fragmentArguments.getBoolean("defValue"));
                        // setChecked notifies the attached checkListener whenever the state
                        // actually changes.
                        holder.switchView.setChecked(isChecked);
                    }
                }
                break;
        }
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        // Must equal the number of distinct values getHeaderType returns.
        return 2;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Heading rows (type 0) are disabled; every other row can be clicked.
        return getItemViewType(position) != 0;
    }

    /**
     * Heading rows fill only titleText; switchView is set only for rows built in multi-pane mode
     * with a listener.
     */
    final static class HeaderViewHolder {

        TextView summaryText;
        SwitchCompat switchView;
        TextView titleText;
        ImageView iconView;

    }

}
