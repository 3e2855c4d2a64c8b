/*
 * Resolves resources by name within this app's own package.
 */
package jp.selmelor.support.resources;

import jp.selmelor.support.resources.ResourceNames.ResourceType;

public final class StringResources
{
    public static final String getStringResource(final String name) {
        // A name that is not found gives id 0. getString(0) then throws
        // Resources.NotFoundException rather than returning null.
        return jp.selmelor.core.app.AppContext.getContext().getResources().getString(getResourceId(name, ResourceType.string));
    }

    public static final int getResourceId(final String name, final ResourceType resourceType) {
        return jp.selmelor.core.app.AppContext.getContext().getResources().getIdentifier(name, resourceType.toString(), jp.selmelor.core.app.AppContext.getContext().getPackageName());
    }
}
