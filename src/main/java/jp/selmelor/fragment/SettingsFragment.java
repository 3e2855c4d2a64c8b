/*
 * Loads a subclass's preference XML into multi-process shared preferences and makes itself the
 * hosting BaseActivity's current fragment. While resumed it listens for preference changes,
 * requests a backup for keys that have a matching string resource, and broadcasts a service
 * refresh when the subclass asks for one.
 */
package jp.selmelor.fragment;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import jp.selmelor.intent.IntentBroadcaster;
import jp.selmelor.activity.BaseActivity;

public abstract class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    public abstract int getPreferenceXml();

    public abstract boolean shouldRefreshService(String key);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesMode(Context.MODE_MULTI_PROCESS);
        addPreferencesFromResource(getPreferenceXml());
        ((BaseActivity) getActivity()).currentFragment = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listening stops on pause and resumes in onResume, so changes made while paused are not
        // reported.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        if (getActivity() == null) {
            return;
        }

        // Only keys with a string resource named key_ plus the key count, e.g. key foo needs a
        // resource named key_foo.
        if (getActivity().getResources().getIdentifier("key_" + key, "string", getActivity().getPackageName()) == 0) {
            return;
        }

        // Any counted change asks the backup service to back up again.
        new BackupManager(getActivity()).dataChanged();

        if (shouldRefreshService(key)) {
            IntentBroadcaster.send("jp.selmelor.intent.action.SERVICE_REFRESH");
        }
    }

}
