/*
 * Returns the resource id that a single attribute in a view's attribute set refers to, or 0 when
 * the attribute is absent or holds no reference.
 */
package jp.selmelor.support.resources;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class AttributeResolver
{
    public static final int resolveAttributeId(final Context ctx, final AttributeSet attrs, final int attrId) {
        final TypedArray a = ctx.obtainStyledAttributes(attrs, new int[] { attrId });
        final int resId = a.getResourceId(0, 0);
        a.recycle();
        return resId;
    }
}
