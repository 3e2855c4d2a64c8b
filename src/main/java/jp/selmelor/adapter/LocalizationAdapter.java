/*
 * Lists installed translations, each row with a radio button that selects the active locale and a
 * delete button. Both buttons use this adapter as their click listener and find their item through
 * the tag set in getView, while a tap on the row body opens TranslationsActivity for that locale.
 * currentLocale caches the saved locale and is re-read on every notifyDataSetChanged, so the radio
 * checks follow the stored choice.
 */
package jp.selmelor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import jp.selmelor.R;
import jp.selmelor.activity.TranslationsActivity;
import jp.selmelor.core.app.AppContext;
import jp.selmelor.dialog.DialogBuilder;
import jp.selmelor.dialog.DialogHelper;
import jp.selmelor.model.LocalizationItem;
import jp.selmelor.support.LocalizationPrefs;

public final class LocalizationAdapter extends ArrayAdapter<LocalizationItem> implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Locale whose radio button is shown checked.
     */
    private Locale currentLocale;
    private LocalizationViewHolder holder;

    public LocalizationAdapter(Context context, List<LocalizationItem> objects, ListView listView) {
        super(context, 0, objects);
        // The adapter registers itself for row clicks on the ListView it is given.
        listView.setOnItemClickListener(this);
        this.currentLocale = LocalizationPrefs.getSavedLocale();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;

        if (convertView != null && convertView.getTag() != null) {
            view = convertView;
            holder = (LocalizationViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext())
                    .inflate(R.layout.base_list_item_localization, parent, false);
            holder = new LocalizationViewHolder();
            holder.radioButton = (RadioButton) view.findViewById(android.R.id.button1);
            holder.nameText = (TextView) view.findViewById(android.R.id.text1);
            holder.deleteButton = (ImageButton) view.findViewById(android.R.id.button2);
            holder.radioButton.setOnClickListener(this);
            holder.deleteButton.setOnClickListener(this);
            view.setTag(holder);
        }
        LocalizationItem item = getItem(position);
        // Only rows whose locale equals the saved locale are checked; if the saved locale is not
        // in the list, none is.
        holder.radioButton.setChecked(item.locale.equals(currentLocale));
        // Both buttons are re-tagged on every bind because recycled rows move between items.
        holder.radioButton.setTag(item);
        holder.nameText.setText(item.toString());
        holder.deleteButton.setTag(item);
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        // Re-read before super so the redraw it triggers already sees the new saved locale.
        this.currentLocale = LocalizationPrefs.getSavedLocale();
        super.notifyDataSetChanged();
    }

    @Override
    public final void onClick(View view) {
        final LocalizationItem item = (LocalizationItem) view.getTag();
        switch (view.getId()) {
            case android.R.id.button1:
                // If the save succeeds and localization is enabled, the activity is recreated to
                // apply the locale; otherwise only the checks are redrawn.
                if (LocalizationPrefs.saveLocale(item.locale)) {
                    if (LocalizationPrefs.getDefaultBoolean(R.string.key_localization_enable, false)) {
                        ((Activity) getContext()).recreate();
                    } else {
                        notifyDataSetChanged();
                    }
                }
                break;
            case android.R.id.button2:
                DialogBuilder builder = new DialogBuilder(getContext());
                builder.setTitle(R.string.dialog_confirmation_title);
                builder.setMessage(R.string.dialog_delete_item_message, item.toString());
                builder.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // The list changes only when the file is deleted; if the delete fails, the
                        // dialog closes and nothing else happens.
                        if (item.file.delete()) {
                            // Both values are taken before remove, which shifts the positions of
                            // later items.
                            boolean isDeletingCurrentItem = item.locale.equals(currentLocale);
                            int position = getPosition(item);
                            LocalizationAdapter.this.remove(item);
                            if (getCount() == 0) {
                                // With no translations left, the saved localization name is
                                // cleared.
                                LocalizationPrefs.setDefaultString(R.string.key_localization_name, null);
                            } else {
                                if (isDeletingCurrentItem) {
                                    // The next item moves into the freed slot; if the last item
                                    // was removed, the previous one is used. Example: three items,
                                    // deleting position 2 leaves count 2, so position becomes 1.
                                    if (position >= getCount()) {
                                        position--;
                                    }
                                    LocalizationPrefs.saveLocale(getItem(position).locale);
                                } else {
                                    // Deleting a translation that is not active only redraws,
                                    // skipping the default-locale check below.
                                    notifyDataSetChanged();
                                    return;
                                }
                            }
                            // Once the app resolves to the default locale, localization is
                            // switched off and the activity recreated.
                            if (AppContext.isDefaultLocale()) {
                                LocalizationPrefs.setDefaultBoolean(R.string.key_localization_enable, false);
                                ((Activity) getContext()).recreate();
                            } else {
                                notifyDataSetChanged();
                            }
                        }
                    }

                });
                // The dialog is built before it is shown.
                builder.build();
                DialogHelper.show(builder);
                break;
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        LocalizationItem item = getItem(position);
        Intent intent = new Intent(getContext(), TranslationsActivity.class);
        // Language and country travel as separate extras; the locale variant is not passed.
        intent.putExtra("jp.selmelor.intent.extra.locale.LANGUAGE", item.locale.getLanguage());
        intent.putExtra("jp.selmelor.intent.extra.locale.COUNTRY", item.locale.getCountry());
        getContext().startActivity(intent);
    }

    final class LocalizationViewHolder {

        public ImageButton deleteButton;
        public TextView nameText;
        public RadioButton radioButton;

    }

}
