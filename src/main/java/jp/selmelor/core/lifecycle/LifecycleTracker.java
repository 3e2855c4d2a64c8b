/*
 * Keeps one process-wide count, raised by startTracking and lowered by stopTracking; both lock the
 * class, so concurrent calls lose no update.
 */
package jp.selmelor.core.lifecycle;

/**
 * Counts the activities and services between their paired startTracking and stopTracking calls.
 */
public final class LifecycleTracker {

    private static int trackedCount;

    public static synchronized void startTracking() {
        trackedCount++;
    }

    public static synchronized void stopTracking() {
        trackedCount--;
    }
}
