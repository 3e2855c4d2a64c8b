/*
 * Registers, for the fragment's life, the receivers a subclass supplies, with the host activity's
 * LocalBroadcastManager in onCreate, and unregisters them in onDestroy. The map given to the
 * subclass is registered locally, and a separate system-wide map is registered with the activity.
 */
package jp.selmelor.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

public abstract class ReceiverFragment extends FabFragment {

    private final Map<BroadcastReceiver, IntentFilter> receivers = new HashMap<BroadcastReceiver, IntentFilter>();
    private final Map<BroadcastReceiver, IntentFilter> localReceivers = new HashMap<BroadcastReceiver, IntentFilter>();

    /**
     * Subclasses put their receivers with filters into the map; it is called once per onCreate,
     * and these are registered locally.
     */
    protected abstract void registerReceivers(final Map<BroadcastReceiver, IntentFilter> receivers);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceivers(localReceivers);

        for (final Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
            getActivity().registerReceiver(entry.getKey(), entry.getValue());
        }

        for (final Map.Entry<BroadcastReceiver, IntentFilter> entry : localReceivers.entrySet()) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering uses getActivity, so it relies on the fragment still being attached here.
        super.onDestroy();
        for (final BroadcastReceiver receiver : receivers.keySet()) {
            getActivity().unregisterReceiver(receiver);
        }

        for (final BroadcastReceiver receiver : localReceivers.keySet()) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
    }

}
