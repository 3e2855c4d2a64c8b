/*
 * Keeps one allow flag per localization name in the app's "_localizations" preference file.
 * setLocalization writes a single flag, and getLocalizations reads them all back.
 */
package jp.selmelor.support;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class LocalizationStore
{
    public static final Map<String, Boolean> getLocalizations(final Context context) {
        final Map<String, Boolean> newMap = new HashMap<>();
        final Map<String, ?> oldMap = context.getSharedPreferences(context.getPackageName() + "_localizations", Context.MODE_MULTI_PROCESS).getAll();
        // Entries whose value is not a Boolean are skipped. The result is a new map holding only
        // flags, which the caller may change freely.
        for (final Map.Entry<String, ?> entry : oldMap.entrySet())
            if (entry.getValue() instanceof Boolean) newMap.put(entry.getKey(), (Boolean) entry.getValue());
        return newMap;
    }

    public static final boolean setLocalization(final Context context, final String name, final boolean allow) {
        return context.getSharedPreferences(context.getPackageName() + "_localizations", Context.MODE_MULTI_PROCESS).edit().putBoolean(name, allow).commit();
    }
}
