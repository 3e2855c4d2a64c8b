/*
 * Looks up framework resources by name in the "android" package through Resources.getSystem, which
 * sees only system resources and none from apps.
 */
package jp.selmelor.support.resources;

import android.content.res.Resources;

import jp.selmelor.support.resources.ResourceNames.ResourceType;

public final class SystemResources
{
    public static final int getSystemResourceId(final String name, final ResourceType resourceType) {
        return Resources.getSystem().getIdentifier(name, resourceType.toString(), "android");
    }

    /**
     * The key is the entry name of this app's string id. For example, an app string named "cancel"
     * fetches the framework's "cancel".
     */
    public static final String getSystemString(final int resId) {
        return lookupSystemString(jp.selmelor.core.app.AppContext.getContext().getResources().getResourceEntryName(resId));
    }

    // Falls back to this app's own string of the same name when the system has none
    private static final String lookupSystemString(final String key) {
        try {
            // A missing name gives 0 and skips the system read. Any exception is swallowed, and
            // both cases fall through to this app's string.
            final int systemResId = getSystemResourceId(key, ResourceType.string);
            if (systemResId != 0) return Resources.getSystem().getString(systemResId);
        }
        catch (final Exception e) { /** NOP */ }
        return StringResources.getStringResource(key);
    }
}
