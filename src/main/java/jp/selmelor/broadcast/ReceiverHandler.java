/*
 * Builds the IntentFilter for BaseActivity's local receiver; it matches only the finish and
 * recreate actions, so other local broadcasts never reach that receiver.
 */
package jp.selmelor.broadcast;

import android.content.IntentFilter;

public final class ReceiverHandler {

    /**
     * The two local actions that BaseActivity's receiver handles.
     */
    public static IntentFilter createFilter() {
        final IntentFilter filter = new IntentFilter("jp.selmelor.intent.action.ACTIVITY_FINISH");
        filter.addAction("jp.selmelor.intent.action.ACTIVITY_RECREATE");
        return filter;
    }
}
