/*
 * Robolectric tests for the list adapters: HeaderAdapter's rows and switches, the filtering and
 * highlighting of SearchableArrayAdapter and ListItemAdapter, and LocalizationAdapter's select,
 * open and delete actions. The helpers drive asynchronous filters to completion on the main looper
 * and collect highlight spans as start and end offsets. Screen.multiPane is static state shared by
 * the tests, so singlePane resets it after each one. localize and item set up saved localizations
 * that the tests then read back through LocalizationPrefs.
 */
package jp.selmelor;

import static jp.selmelor.TestSupport.idle;
import static jp.selmelor.TestSupport.localize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import jp.selmelor.TestSupport.LibraryTest;
import jp.selmelor.TestSupport.Screen;
import jp.selmelor.activity.TranslationsActivity;
import jp.selmelor.adapter.HeaderAdapter;
import jp.selmelor.adapter.ListItemAdapter;
import jp.selmelor.adapter.LocalizationAdapter;
import jp.selmelor.adapter.SearchableArrayAdapter;
import jp.selmelor.core.app.AppContext;
import jp.selmelor.model.ListItem;
import jp.selmelor.model.LocalizationItem;
import jp.selmelor.support.LocalizationPrefs;

/** Jobs 6, 7 and 8: the header list, the searchable lists and the localization list. */
public class AdapterTest extends LibraryTest {

    @After
    public void singlePane() {
        // multiPane is static and outlives a test; without this reset, later tests would build
        // their screens in multi-pane.
        Screen.multiPane = false;
    }

    private static String text(final View row, final int id) {
        // Casts the found view to TextView; a missing id fails the test with an exception.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Runs the adapter's filter and waits for its results on the main thread. */
    private static void filter(final Filter filter, final String text) throws InterruptedException {
        // The filter publishes its result through the main looper, so the test thread must keep
        // running idle() while it waits instead of blocking; 500 rounds of 10 ms cap the wait at
        // about five seconds.
        final CountDownLatch done = new CountDownLatch(1);
        filter.filter(text, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(final int count) {
                done.countDown();
            }
        });
        for (int i = 0; i < 500 && !done.await(10, TimeUnit.MILLISECONDS); i++) {
            idle();
        }
        // Fails when the listener never fired within that cap.
        assertEquals(0, done.getCount());
    }

    private static List<int[]> highlights(final CharSequence text, final int color) {
        final List<int[]> spans = new ArrayList<>();
        // Asserts that every background span has the expected colour, and records each span as a
        // start and end pair.
        for (final BackgroundColorSpan span : ((Spanned) text).getSpans(0, text.length(), BackgroundColorSpan.class)) {
            assertEquals(color, span.getBackgroundColor());
            spans.add(new int[]{((Spanned) text).getSpanStart(span), ((Spanned) text).getSpanEnd(span)});
        }
        return spans;
    }

    @Test
    public void headerRowsAreLocalizedWithASwitchPerHeaderInMultiPane() {
        // Only this string gets a German entry, so the category row proves that titles are
        // localized.
        localize(Locale.GERMANY, "dialog_error_title", "Fehler");
        // The header's fragmentArguments name the key enable, and its stored true should show up
        // as a checked switch.
        PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit().putBoolean("enable", true).commit();
        Screen.multiPane = true;
        final Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        final PreferenceActivity.Header category = new PreferenceActivity.Header();
        category.titleRes = R.string.dialog_error_title;
        final PreferenceActivity.Header header = new PreferenceActivity.Header();
        header.fragment = "jp.selmelor.Settings";
        header.titleRes = R.string.close;
        header.summaryRes = R.string.translation;
        header.iconRes = android.R.drawable.ic_menu_add;
        header.fragmentArguments = new Bundle();
        header.fragmentArguments.putString("key", "enable");
        final HeaderAdapter adapter = new HeaderAdapter(screen, Arrays.asList(category, header), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton button, final boolean checked) {
            }
        });
        final ListView list = screen.getListView();

        // A header with no fragment is a category: its row is disabled, and its title is resolved
        // through the localization.
        assertFalse(adapter.isEnabled(0));
        assertEquals("Fehler", text(adapter.getView(0, null, list), android.R.id.title));
        assertTrue(adapter.isEnabled(1));
        final ViewGroup row = (ViewGroup) adapter.getView(1, null, list);
        // close and translation have no German entry, so their default English texts appear.
        assertEquals("Close", text(row, android.R.id.title));
        assertEquals("Translation", text(row, android.R.id.summary));
        // The switch is the row's last child, and its tag is the very Header object.
        final SwitchCompat checkSwitch = (SwitchCompat) row.getChildAt(row.getChildCount() - 1);
        assertEquals(View.VISIBLE, checkSwitch.getVisibility());
        assertTrue(checkSwitch.isChecked());
        assertTrue(checkSwitch.getTag() == header);
    }

    @Test
    public void filterIgnoresCaseHighlightsEveryMatchAndWidensFromItsSnapshot() throws Exception {
        final List<String> fruits = Arrays.asList("Banana", "apple", "Cherry");
        final SearchableArrayAdapter<String> adapter = new SearchableArrayAdapter<>(AppContext.getContext(), android.R.layout.simple_list_item_1, fruits);
        final ListView list = new ListView(AppContext.getContext());

        // AN matches Banana at 1 to 3 and 3 to 5 when case is ignored; apple and Cherry have no
        // match, so one row stays.
        filter(adapter.getFilter(), "AN");
        assertEquals(1, adapter.getCount());
        final CharSequence banana = ((TextView) adapter.getView(0, null, list)).getText();
        // flatten sorts all offsets, so the spans 1 to 3 and 3 to 5 read 1, 3, 3, 5.
        assertEquals(Arrays.asList(1, 3, 3, 5), flatten(highlights(banana, Color.YELLOW)));

        // Filtering starts again from the full snapshot, not from the one-row result, so apple
        // comes back, in the original order.
        filter(adapter.getFilter(), "a");
        assertEquals(Arrays.asList("Banana", "apple"), Arrays.asList(adapter.getItem(0), adapter.getItem(1)));

        // Empty text restores all three rows in their original order.
        filter(adapter.getFilter(), "");
        assertEquals(3, adapter.getCount());
        assertEquals("Cherry", ((TextView) adapter.getView(2, null, list)).getText().toString());

        filter(adapter.getFilter(), "zz");
        assertEquals(0, adapter.getCount());

        // With the dark theme the highlight colour becomes blue.
        PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit().putString("appearance_theme", "dark").commit();
        // ch matches Cherry at 0 to 2.
        filter(adapter.getFilter(), "ch");
        assertEquals(Arrays.asList(0, 2), flatten(highlights(((TextView) adapter.getView(0, null, list)).getText(), Color.BLUE)));

        // "\u0130" lowercases to two characters: a match at the end is highlighted once, not forever.
        filter(adapter.getFilter(), "r");
        // Runs highlight on another thread with a five-second limit, so an endless loop fails the
        // test instead of hanging it; as a daemon thread, it can't keep the JVM alive.
        final FutureTask<CharSequence> izmir = new FutureTask<>(new Callable<CharSequence>() {
            @Override
            public CharSequence call() {
                return adapter.highlight("\u0130zmir");
            }
        });
        final Thread thread = new Thread(izmir);
        thread.setDaemon(true);
        thread.start();
        // The highlighted text keeps the original characters.
        assertEquals("\u0130zmir", izmir.get(5, TimeUnit.SECONDS).toString());
    }

    /**
     * Sorting makes the result independent of the order in which getSpans returns the spans.
     */
    private static List<Integer> flatten(final List<int[]> spans) {
        final List<Integer> values = new ArrayList<>();
        for (final int[] span : spans) {
            values.add(span[0]);
            values.add(span[1]);
        }
        java.util.Collections.sort(values);
        return values;
    }

    @Test
    public void listItemRowsShowTitleAndSummaryAndHideAnEmptySummary() throws InterruptedException {
        // The second item has an empty summary, which should be hidden.
        final ListItemAdapter adapter = new ListItemAdapter(AppContext.getContext(),
                Arrays.asList(new ListItem("close", "Fermer"), new ListItem("dialog_error_title", "")));
        final ListView list = new ListView(AppContext.getContext());

        final View first = adapter.getView(0, null, list);
        // text1 shows the string that the key close resolves to, and text2 shows the summary.
        assertEquals("Close", text(first, android.R.id.text1));
        assertEquals("Fermer", text(first, android.R.id.text2));
        // An empty summary leaves text2 GONE.
        assertEquals(View.GONE, adapter.getView(1, null, list).findViewById(android.R.id.text2).getVisibility());

        // ferm matches only the summary Fermer, so one row stays, with one highlight in text2.
        filter(adapter.getFilter(), "ferm");
        assertEquals(1, adapter.getCount());
        // Passing first as convertView checks that a recycled row also gets the highlight.
        assertEquals(1, highlights(((TextView) adapter.getView(0, first, list).findViewById(android.R.id.text2)).getText(), Color.YELLOW).size());
    }

    private static LocalizationItem item(final Locale locale) throws IOException {
        // localize(locale) saves that localization; the fresh temp file gives the item a real
        // file, so the delete test can check that it disappears.
        localize(locale);
        return new LocalizationItem(locale, Files.createTempFile("localization", ".xml").toFile());
    }

    @Test
    public void localizationRowsSelectDeleteAfterConfirmationAndOpenTranslations() throws IOException {
        final ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        final Screen screen = controller.get();
        final LocalizationItem german = item(Locale.GERMANY);
        final LocalizationItem french = item(Locale.FRANCE);
        LocalizationPrefs.setDefaultBoolean(R.string.key_localization_enable, false);
        final ListView list = new ListView(screen);
        final LocalizationAdapter adapter = new LocalizationAdapter(screen, new ArrayList<>(Arrays.asList(german, french)), list);
        list.setAdapter(adapter);

        // button1 selects the row's locale: it becomes the saved locale, and that row's button
        // shows checked.
        adapter.getView(0, null, list).findViewById(android.R.id.button1).performClick();
        assertEquals(Locale.GERMANY, LocalizationPrefs.getSavedLocale());
        assertTrue(((CompoundButton) adapter.getView(0, null, list).findViewById(android.R.id.button1)).isChecked());

        // A row click opens TranslationsActivity with the locale's language and country as extras,
        // here fr and FR.
        list.performItemClick(adapter.getView(1, null, list), 1, 1);
        final Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(TranslationsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("fr", started.getStringExtra("jp.selmelor.intent.extra.locale.LANGUAGE"));
        assertEquals("FR", started.getStringExtra("jp.selmelor.intent.extra.locale.COUNTRY"));

        // button2 asks first; nothing is deleted until the positive button is tapped.
        adapter.getView(0, null, list).findViewById(android.R.id.button2).performClick();
        final AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The prompt names the locale by its display name.
        assertEquals("Delete " + german + "?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle() runs the posted work, so the deletion has finished before the asserts.
        idle();
        assertFalse(german.file.exists());
        assertEquals(1, adapter.getCount());
        // Deleting the saved German locale moves the saved locale to the remaining French one.
        assertEquals(Locale.FRANCE, LocalizationPrefs.getSavedLocale());
    }

    @Test
    public void deletingTheLastLocalizationClearsItAndSwitchesItOff() throws IOException {
        final ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        final Screen screen = controller.get();
        final LocalizationItem german = item(Locale.GERMANY);
        final ListView list = new ListView(screen);
        final LocalizationAdapter adapter = new LocalizationAdapter(screen, new ArrayList<>(Arrays.asList(german)), list);

        // Deleting the only localization leaves no saved locale, turns the enable preference off
        // and finishes the screen, as the asserts below check.
        adapter.getView(0, null, list).findViewById(android.R.id.button2).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(0, adapter.getCount());
        assertNull(LocalizationPrefs.getSavedLocale());
        assertFalse(LocalizationPrefs.getDefaultBoolean(R.string.key_localization_enable, true));
        assertTrue(screen.isDestroyed());
    }
}
