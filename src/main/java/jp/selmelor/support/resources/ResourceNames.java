/*
 * Enum constants whose names are exactly Android resource types and entry names. toString yields
 * that name, which the helpers pass to the framework lookup.
 */
package jp.selmelor.support.resources;

public final class ResourceNames
{
    public enum ResourceType
    {
        string, color, drawable, layout, id, dimen
    }

    public enum HeaderLayoutName
    {
        preference_header_item,
        preference_header_item_material
    }

    public enum SystemIdName
    {
        alertTitle,
        title_template
    }

    /**
     * Each helper returns 0 when the framework has no resource with that name and type.
     */
    public static final int getViewId(final SystemIdName viewName) {
        return SystemResources.getSystemResourceId(viewName.toString(), ResourceType.id);
    }

    public static final int getLayoutId(final HeaderLayoutName layoutName) {
        return SystemResources.getSystemResourceId(layoutName.toString(), ResourceType.layout);
    }
}
