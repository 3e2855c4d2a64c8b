/*
 * Checks the emphasis switch through a subclass whose feature flag is a static field, so each
 * switch built afterwards reads whatever the test set just before. On a fresh install, the first
 * switch added to a layout records the first run, shows a toast whose view contains an
 * EmphasisView, and starts unchecked. Clicking it stores the enable preference, so later switches
 * appear checked, and no second toast is shown. Hiding a switch cancels the toast, and turning the
 * feature off makes a new switch appear unchecked even with the preference stored.
 */
package jp.selmelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import jp.selmelor.TestSupport.LibraryTest;
import jp.selmelor.TestSupport.Screen;
import jp.selmelor.emphasis.EmphasisSwitch;
import jp.selmelor.support.LocalizationPrefs;
import jp.selmelor.view.EmphasisView;

/** Job 12: the emphasis switch. */
public class EmphasisSwitchTest extends LibraryTest {

    /**
     * Overrides only the feature check, so all other behaviour is the base switch's.
     */
    public static class FeatureSwitch extends EmphasisSwitch {
        /**
         * Shared by every instance, so it must be set before a switch is constructed.
         */
        static boolean feature;

        public FeatureSwitch(final Context context, final AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean isFeatureEnabled() {
            return feature;
        }
    }

    @Test
    public void firstRunEmphasisesOnceAndTheSwitchMirrorsAndStoresItsPreference() {
        final Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        final ViewGroup layout = new LinearLayout(screen);
        ((ViewGroup) screen.findViewById(android.R.id.content)).addView(layout);
        FeatureSwitch.feature = true;

        final FeatureSwitch first = new FeatureSwitch(screen, null);
        // The first-run effects are asserted only after the switch has been added to the layout.
        layout.addView(first);
        assertFalse(first.isChecked());
        assertTrue(LocalizationPrefs.getDefaultBoolean(R.string.key_firstrun, false));
        final Toast toast = ShadowToast.getLatestToast();
        assertTrue(toast.getView().findViewById(android.R.id.background) instanceof EmphasisView);

        first.performClick();
        assertTrue(LocalizationPrefs.getDefaultBoolean(R.string.key_enable, false));

        final FeatureSwitch second = new FeatureSwitch(screen, null);
        layout.addView(second);
        assertTrue(second.isChecked());
        // One toast in total: the emphasis toast is not repeated once the first run has been
        // recorded.
        assertEquals(1, ShadowToast.shownToastCount());

        // Hiding the second switch cancels the toast that was shown for the first.
        second.setVisibility(View.GONE);
        assertTrue(shadowOf(toast).isCancelled());

        // With the feature off, the switch shows unchecked even though the enable preference is
        // still true.
        FeatureSwitch.feature = false;
        final FeatureSwitch off = new FeatureSwitch(screen, null);
        layout.addView(off);
        assertFalse(off.isChecked());
    }
}
