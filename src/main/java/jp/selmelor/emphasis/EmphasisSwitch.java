/*
 * Provides a switch bound to a stored enable preference that is on only when a subclass also
 * reports its feature available. On the first attach, unless the feature is already on, it shows a
 * full-screen toast whose EmphasisView marks this switch's on-screen rectangle, and each layout
 * pass moves that mark. The toast is static, so every instance shares one, and hiding any instance
 * cancels it.
 */
package jp.selmelor.emphasis;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import jp.selmelor.R;
import jp.selmelor.core.app.AppContext;
import jp.selmelor.support.LocalizationPrefs;
import jp.selmelor.view.EmphasisView;
import jp.selmelor.widget.ToastWindowHelper;

public abstract class EmphasisSwitch extends SwitchCompat implements Runnable {

    /**
     * One toast for all instances; null when none is showing.
     */
    protected static Toast emphasisToast;

    public EmphasisSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the switch's visible area in window coordinates and shrinks it by the padding, e.g.
     * left 40 with padding 8 becomes 48.
     */
    private void updateEmphasisRect() {
        try {
            final EmphasisView emphasisView = (EmphasisView) emphasisToast.getView().findViewById(android.R.id.background);
            final View content = emphasisToast.getView().findViewById(android.R.id.content);
            final Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            rect.left += getPaddingLeft();
            rect.top += getPaddingTop();
            rect.right -= getPaddingRight();
            rect.bottom -= getPaddingBottom();
            emphasisView.setRect(rect);
            emphasisView.invalidate();

            // Height is bottom times two minus the rect height, which equals top plus bottom, e.g.
            // top 100 and bottom 160 give 260.
            content.getLayoutParams().height = rect.bottom * 2 - (rect.bottom - rect.top);
            content.getLayoutParams().width = rect.left;
        } catch (final Exception e) {
            // The toast or its views may already be gone.
        }
    }

    protected int getEnableKey() {
        return R.string.key_enable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The super call sets the state without writing the preference back.
        super.setChecked(LocalizationPrefs.getDefaultBoolean(getEnableKey(), false) && isFeatureEnabled());

        // The first-run flag is set before any toast, so the hint appears at most once even if the
        // toast fails.
        if (LocalizationPrefs.getDefaultBoolean(R.string.key_firstrun, false)) {
            return;
        }
        LocalizationPrefs.setDefaultBoolean(R.string.key_firstrun, true);

        if (isFeatureEnabled() && LocalizationPrefs.getDefaultBoolean(getEnableKey(), false)) {
            return;
        }

        emphasisToast = new Toast(getContext());
        WindowManager.LayoutParams lp = ToastWindowHelper.getWindowParams(emphasisToast);
        // Without window parameters from the helper, no toast is shown.
        if (lp != null) {
            lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

            emphasisToast.setView(LayoutInflater.from(AppContext.getContext()).inflate(R.layout.emphasis_text_switch, new FrameLayout(getContext()), false));

            emphasisToast.setGravity(Gravity.FILL, 0, 0);
            emphasisToast.setDuration(Toast.LENGTH_SHORT);
            emphasisToast.show();

            updateEmphasisRect();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (emphasisToast == null) {
            return;
        }
        updateEmphasisRect();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getParent() != null) {
            // Pads the right edge by 30 px only when the switch is its parent's only child.
            setPadding(0, 0, ((ViewGroup) getParent()).getChildCount() == 1 ? 30 : 0, 0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming visible rereads the state; any other visibility cancels and drops the shared
        // toast.
        if (visibility == View.VISIBLE) {
            run();
        } else {
            if (emphasisToast != null) {
                emphasisToast.cancel();
                emphasisToast = null;
            }
        }
    }

    protected abstract boolean isFeatureEnabled();

    @Override
    public void run() {
        // Also used as a Runnable, so the state can be refreshed from a posted task.
        super.setChecked(LocalizationPrefs.getDefaultBoolean(getEnableKey(), false) && isFeatureEnabled());
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        // Changes made before the switch has a parent are not saved.
        if (getParent() == null) {
            return;
        }

        setEnable(checked);
    }

    protected void setEnable(final boolean enable) {
        LocalizationPrefs.setDefaultBoolean(getEnableKey(), enable);
    }
}
