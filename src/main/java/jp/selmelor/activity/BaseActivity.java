/*
 * Hosts preference screens in a PreferenceActivity whose action bar, menus, title and content
 * views all run through one lazily built AppCompatDelegate, and paints the bars, backgrounds and
 * task entry from ThemeSettings before any subclass content. Receivers collected by
 * registerReceivers in onCreate are registered there and released in onDestroy. The activity and
 * its fragments share three pieces of state: currentFragment, set by SettingsFragment, gets
 * activity and permission results and delays recreation; recreatePending is set by the local
 * receiver and consumed in onResume; windowObscured is refreshed on each touch and read by
 * isTouchBlockedSince.
 */
package jp.selmelor.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

import jp.selmelor.R;
import jp.selmelor.broadcast.ReceiverHandler;
import jp.selmelor.core.app.AppContext;
import jp.selmelor.core.lifecycle.LifecycleTracker;
import jp.selmelor.permission.AccessibilityChecker;
import jp.selmelor.support.SystemServices;
import jp.selmelor.theme.ThemeSettings;
import jp.selmelor.ui.DialogDismisser;
import jp.selmelor.ui.MenuTinter;

public abstract class BaseActivity extends PreferenceActivity {

    /**
     * System-wide receivers mapped to their filters; keyed by receiver, so putting the same
     * receiver twice keeps only the last filter.
     */
    private final Map<BroadcastReceiver, IntentFilter> receivers = new HashMap<>();
    /**
     * Receivers for the application's LocalBroadcastManager, filled and released together with the
     * map above.
     */
    private final Map<BroadcastReceiver, IntentFilter> localReceivers = new HashMap<>();
    /**
     * Set when a recreate request arrives while a fragment is showing; onResume performs the
     * recreate and clears it.
     */
    protected boolean recreatePending;
    /**
     * Reflects only the most recent touch, so it is stale until the next event arrives.
     */
    public boolean windowObscured;
    /**
     * When non-null, activity results and permission results are passed to it, and recreate
     * requests wait for onResume.
     */
    public PreferenceFragment currentFragment;

    @Override
    public void addContentView(final View view, final ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    /**
     * Subclasses return true to start the LifecycleTracker in onCreate and stop it in onDestroy.
     */
    protected boolean shouldTrackLifecycle() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The flag is set when another window covered this one at the point of the touch.
        windowObscured = (ev.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0;
        return super.dispatchTouchEvent(ev);
    }

    private AppCompatDelegate delegate;

    /**
     * Built on first call with no callback; onCreate calls it before super.onCreate, so every
     * later lifecycle forward reuses the same delegate.
     */
    private AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    /**
     * Goes straight to the platform recreate, bypassing any recreate override in a subclass.
     */
    final public void recreateActivity() {
        super.recreate();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The fragment sees the result before the activity's own handling.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
        // Tells other listeners in the process of the change through the application-wide local
        // broadcast manager.
        final Intent intent = new Intent("jp.selmelor.intent.action.ACTIVITY_CONFIGURATION_CHANGED");
        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The theme has to be set before the delegate and super.onCreate build anything, or views
        // inflate with the manifest theme.
        setTheme(ThemeSettings.getThemeRes());
        // The view factory must be installed before super.onCreate so inflated layouts get
        // AppCompat widgets.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

        if (AppContext.isTitleSupported()) {
            // With the extra present, a nonzero value is taken as a string resource and localized;
            // zero keeps the current title.
            if (getIntent().hasExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE)) {
                if (getIntent().getIntExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE, 0) != 0) {
                    setTitle(SystemServices.getLocalizedString(getIntent().getIntExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE, 0)));
                }
            } else {
                try {
                    // Without the extra, the manifest label resource becomes the action bar title,
                    // and any failure here leaves the default title.
                    int labelRes = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).labelRes;
                    if (labelRes != 0) {
                        getDelegate().getSupportActionBar().setTitle(SystemServices.getLocalizedString(labelRes));
                    }
                } catch (final Exception e) {
                    // Keep the default title when the label can't be read.
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Below P the icon is decoded to a bitmap; from P on, the resource id is passed as is.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                final String label = AppContext.getContext().getString(R.string.app_name);
                final Bitmap icon = BitmapFactory.decodeResource(getResources(), getApplicationInfo().icon);
                // ORing in full alpha makes the colour opaque, e.g. 0x00336699 becomes 0xff336699.
                final int color = 0xff000000 | ThemeSettings.getPrimaryColor().intValue();
                setTaskDescription(new ActivityManager.TaskDescription(label, icon, color));
            } else {
                final String label = AppContext.getContext().getString(R.string.app_name);
                final int iconRes = getApplicationInfo().icon;
                final int color = 0xff000000 | ThemeSettings.getPrimaryColor().intValue();
                setTaskDescription(new ActivityManager.TaskDescription(label, iconRes, color));
            }
        }

        ((ViewGroup) getListView().getParent()).setPadding(0, 0, 0, 0);

        // The maps are filled here and registered right after, system-wide receivers with this
        // activity's context and local ones with the application's manager.
        registerReceivers(receivers, localReceivers);

        for (final Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
            registerReceiver(entry.getKey(), entry.getValue());
        }

        for (final Map.Entry<BroadcastReceiver, IntentFilter> entry : localReceivers.entrySet()) {
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(entry.getKey(), entry.getValue());
        }

        // An up arrow appears only when the activity was opened to show a titled fragment;
        // pressing it finishes the activity.
        if (getIntent().hasExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE)) {
            getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // Relies on the theme giving the delegate an action bar; without one this call throws.
        getDelegate().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ThemeSettings.getPrimaryColor()));
        findViewById(android.R.id.content).setBackgroundColor(ThemeSettings.getBackgroundColor());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById(android.R.id.list).setBackgroundColor(ThemeSettings.getBackgroundColor());
        }

        Window window = getWindow();

        // A null colour leaves the bar as the theme draws it, and so does a device below Lollipop,
        // which has neither the flag nor the setters. The flag is needed for a set colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ThemeSettings.getStatusBarColor() != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ThemeSettings.getStatusBarColor());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ThemeSettings.getNavigationBarColor() != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(ThemeSettings.getNavigationBarColor());
        }

        // Must match the stopTracking call in onDestroy, since both ask the same method.
        if (shouldTrackLifecycle()) {
            LifecycleTracker.startTracking();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Items are tinted before the platform shows the menu.
        MenuTinter.tint(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Each registered receiver is released, then both maps are cleared so nothing is
        // unregistered twice.
        super.onDestroy();
        getDelegate().onDestroy();

        for (final BroadcastReceiver receiver : receivers.keySet()) {
            unregisterReceiver(receiver);
        }

        for (final BroadcastReceiver receiver : localReceivers.keySet()) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
        }

        receivers.clear();
        localReceivers.clear();

        // Dialogs are dismissed so none outlives the activity.
        DialogDismisser.dismiss();

        if (shouldTrackLifecycle()) {
            LifecycleTracker.stopTracking();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Home finishes the activity instead of navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The delegate needs its onPostCreate, onPostResume and onStop calls to keep the support
        // action bar in step.
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Fragment.onRequestPermissionsResult exists only from API 23, hence the version check.
        if (currentFragment != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before recreating so the new instance does not recreate again.
        if (recreatePending) {
            recreatePending = false;
            super.recreate();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onTitleChanged(final CharSequence title, final int color) {
        super.onTitleChanged(title, color);
        // Mirrors every title change onto the support action bar.
        getDelegate().setTitle(title);
    }

    @Override
    public void setContentView(final int layoutResId) {
        // All setContentView variants go through the delegate, so content sits inside AppCompat's
        // decor with the support action bar.
        getDelegate().setContentView(layoutResId);
    }

    @Override
    public void setContentView(final View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    /**
     * The default adds two receivers; an override that skips super loses dialog dismissal and the
     * finish and recreate handling.
     */
    protected void registerReceivers(final Map<BroadcastReceiver, IntentFilter> receivers, final Map<BroadcastReceiver, IntentFilter> localReceivers) {
        receivers.put(new BroadcastReceiver() {
            @Override
            public final void onReceive(final Context context, final Intent intent) {
                DialogDismisser.dismiss();
            }
        }, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        localReceivers.put(new BroadcastReceiver() {
            @Override
            public final void onReceive(final Context context, final Intent intent) {
                // A null action would throw in the string switch, so such intents are dropped.
                if (intent == null || intent.getAction() == null) {
                    return;
                }

                switch (intent.getAction()) {
                    case "jp.selmelor.intent.action.ACTIVITY_FINISH":
                        finish();
                        break;
                    case "jp.selmelor.intent.action.ACTIVITY_RECREATE":
                        // With a fragment shown, recreate once the activity resumes.
                        if (currentFragment == null) {
                            recreate();
                        } else {
                            recreatePending = true;
                        }
                        break;
                }
            }
        }, ReceiverHandler.createFilter());

    }

    /**
     * True only on devices from sdk up to but not including O, when the last touch was obscured
     * and the app's accessibility check fails, e.g. sdk 23 on API 24 gives true, while API 26
     * gives false.
     */
    public final boolean isTouchBlockedSince(final int sdk) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT >= sdk
                && windowObscured && !AccessibilityChecker.isAppAccessibilityEnabled();
    }
}
