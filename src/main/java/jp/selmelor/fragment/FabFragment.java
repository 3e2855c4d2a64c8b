/*
 * Adds an optional floating action button and options menu to a settings fragment. setFab stores
 * an icon and listener that onViewCreated uses to build a bottom-right container holding the
 * button, and onDestroyView removes it. getFabIcon, when nonzero, turns on the options menu and is
 * inflated as the menu resource.
 */
package jp.selmelor.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.selmelor.ui.MenuTinter;
import jp.selmelor.util.DimensionUtils;

public abstract class FabFragment extends SettingsFragment {

    /**
     * Zero means no options menu; any other value is inflated as a menu resource.
     */
    protected int getFabIcon() {
        return 0;
    }

    protected void onConfigureMenu(final Menu menu) {

    }

    /**
     * Must be called before onViewCreated, since the button is built only there and only when both
     * values are set.
     */
    final protected void setFab(final int icon, final View.OnClickListener listener) {
        fabIcon = icon;
        fabClickListener = listener;
    }

    private int fabIcon;
    private View.OnClickListener fabClickListener;

    private FrameLayout fabContainer;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Decided once at creation; a later change to getFabIcon does not enable the menu.
        this.setHasOptionsMenu(this.getFabIcon() != 0);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (this.getFabIcon() != 0) {
            inflater.inflate(getFabIcon(), menu);
            onConfigureMenu(menu);
            MenuTinter.tint(menu);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (fabContainer == null) {
            return;
        }
        ((ViewGroup) fabContainer.getParent()).removeView(fabContainer);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no icon or no listener the fragment gets no button and no container.
        if (fabIcon == 0 || fabClickListener == null) {
            return;
        }

        final View list = view.findViewById(android.R.id.list);

        fabContainer = new FrameLayout(getActivity()) {
            @Override
            protected final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
                super.onSizeChanged(w, h, oldw, oldh);

                // Keep the last list items reachable above the button.
                new Handler().post(new Runnable() {
                    @Override
                    public final void run() {
                        // The bottom padding is raised to the container's height but never
                        // lowered, e.g. padding 16 and height 96 give 96; posting runs it after
                        // the current layout pass.
                        list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), Math.max(list.getPaddingBottom(), h));
                    }
                });
            }
        };

        final FloatingActionButton fab = new FloatingActionButton(getActivity());
        fab.setImageResource(fabIcon);
        fab.setOnClickListener(fabClickListener);

        final FrameLayout.LayoutParams fabLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same 20 dp margin on all sides means the container's height includes the button plus
        // 40 dp.
        final int margin = DimensionUtils.dpToPx(20);
        fabLayoutParams.leftMargin = margin;
        fabLayoutParams.rightMargin = margin;
        fabLayoutParams.topMargin = margin;
        fabLayoutParams.bottomMargin = margin;
        fabContainer.addView(fab, fabLayoutParams);

        final FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        // Below N the container goes into the list's grandparent; from N on it goes into the
        // list_container view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ((ViewGroup) ((ViewGroup) list.getParent()).getParent()).addView(fabContainer, containerLayoutParams);
        } else {
            ((ViewGroup) view.findViewById(android.R.id.list_container)).addView(fabContainer, containerLayoutParams);
        }

    }

}
