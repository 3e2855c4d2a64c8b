/*
 * Two process-wide mutable static flags, both false until something assigns them.
 */
package jp.selmelor.support;

public final class Flags
{
    public static boolean enabled;
    public static boolean inactiveRequested;
}
