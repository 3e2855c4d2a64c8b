/*
 * Paints four translucent bands around the rect given to setRect, leaving the rect itself clear;
 * it draws nothing else.
 */
package jp.selmelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the whole screen but the rect given, so that the view inside it stands out.
 */
public class EmphasisView extends View {

    private final Rect rect = new Rect();
    private final Paint paint = new Paint();

    public EmphasisView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xb0000000);
    }

    public void setRect(final Rect rect) {
        // Copied into this view's own Rect, so later changes to the caller's rect don't move the
        // clear area.
        this.rect.set(rect);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // The top and bottom bands span the full width; the side bands fill only between rect.top
        // and rect.bottom, so no area is painted twice.
        canvas.drawRect(0, 0, getWidth(), rect.top, paint);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, paint);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, paint);
    }
}
