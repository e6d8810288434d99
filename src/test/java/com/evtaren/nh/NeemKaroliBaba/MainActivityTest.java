/*
 * Drives MainActivity under Robolectric through its real lifecycle and checks what the user can do
 * on it: open it from the launcher with a full-width banner, get a quote, go to the other two
 * screens, share, see the rights, handle the consent dialog and leave with back. Menu actions go
 * through selectMenuItem, which SecondActivityTest reuses together with RIGHTS. Consent work
 * reaches the activity through posts to the main looper. Tests that depend on it either idle that
 * looper or queue their own work ahead of it.
 */
package com.evtaren.nh.NeemKaroliBaba;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected text of the info toast; SecondActivityTest asserts the same string, so both screens
     * must show exactly this text.
     */
    static final String RIGHTS = "All Rights Reserved © Example Apps 2022";

    /**
     * Each call builds a new instance and runs setup (create, start, resume, visible); the consent
     * test relies on this to act as a second launch.
     */
    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Inflates the screen's menu the way its action bar does and selects one item of it. */
    static void selectMenuItem(Activity activity, int id) {
        RoboMenu menu = new RoboMenu(activity);
        // The menu has items only after onCreateOptionsMenu inflates into the RoboMenu; without
        // this call findItem would return null.
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(id));
    }

    /**
     * The qualifier fixes the screen at 411 dp wide at xxhdpi (density 3), so the banner must
     * report 411 dp, which loadAd turns into round(411 * 3) = 1233 px.
     */
    @Test
    @Config(qualifiers = "w411dp-h800dp-xxhdpi")
    public void homeOpensFromTheLauncherWithABannerAsWideAsTheScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the activity the manifest marks as launcher instead of naming it, so moving the
        // LAUNCHER filter fails this check.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        FrameLayout container = home.findViewById(R.id.ad_view_container);
        // The banner must be the container's first child; anything added ahead of it makes this
        // cast fail.
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals("YOUR_MAIN_BANNER_AD_UNIT_ID", banner.getAdUnitId());
        assertEquals(411, banner.getAdSize().getWidth());
    }

    @Test
    public void theQuoteButtonShowsAQuoteAndHidesTheNavigation() throws Exception {
        MainActivity home = home();
        TextView button = home.findViewById(R.id.button);
        button.performClick();

        // quotes is private, so it is read by reflection; renaming the field makes
        // getDeclaredField throw NoSuchFieldException.
        Field quotes = MainActivity.class.getDeclaredField("quotes");
        quotes.setAccessible(true);
        String[] all = (String[]) quotes.get(home);
        // Adding or removing a quote changes this length and fails the test.
        assertEquals(38, all.length);
        String shown = ((TextView) home.findViewById(R.id.textView)).getText().toString();
        // Which quote appears is not fixed, so only membership is checked; the shown text doubles
        // as the failure message.
        assertTrue(shown, Arrays.asList(all).contains(shown));
        assertEquals(View.GONE, home.findViewById(R.id.button2).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.button3).getVisibility());
        assertEquals("More Quotes", button.getText().toString());
    }

    @Test
    public void theNavigationButtonsOpenTheTextScreenAndTheGallery() {
        MainActivity home = home();
        // getNextStartedActivity removes the intent it returns, so each click is checked before
        // the next one.
        home.findViewById(R.id.button2).performClick();
        assertEquals(SecondActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.button3).performClick();
        assertEquals(ThirdActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheShownQuote() {
        MainActivity home = home();
        // A quote is shown first so that the shared text is a known quote.
        home.findViewById(R.id.button).performClick();
        selectMenuItem(home, R.id.share_menu_item);

        // Share wraps the SEND intent in a chooser, and the inner intent travels as EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(((TextView) home.findViewById(R.id.textView)).getText().toString(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void infoShowsTheRights() {
        selectMenuItem(home(), R.id.info_item);
        assertEquals(RIGHTS, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theConsentFormShowsOnTheFirstLaunchOnlyAndAgainFromTheMenu() {
        home();
        // Idling runs the consent update that onCreate posted, and that update shows the form
        // because no consent is stored yet.
        shadowOf(getMainLooper()).idle();
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        form.dismiss();
        // A dialog delivers its dismiss listener through a handler message, so idling is what runs
        // setObtained and stores consent before the next launch.
        shadowOf(getMainLooper()).idle();

        MainActivity later = home();
        shadowOf(getMainLooper()).idle();
        // The second instance reads OBTAINED from the same preferences and shows nothing, so the
        // latest dialog is still the dismissed one.
        assertSame(form, ShadowDialog.getLatestDialog());

        selectMenuItem(later, R.id.show_items);
        // The menu item shows a new form even though consent is stored, and it does so within the
        // menu call, with no idle.
        assertNotSame(form, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theConsentMenuDoesNothingBeforeAFormHasLoaded() {
        // Only built, not set up, so the post below is queued before setup runs.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // A one-element array lets the lambda hand back a result, since the locals it captures
        // must be effectively final.
        Dialog[] shown = new Dialog[1];
        // Runs after onCreate, ahead of the consent update that onCreate posts.
        new Handler(getMainLooper()).post(() -> {
            selectMenuItem(controller.get(), R.id.show_items);
            shown[0] = ShadowDialog.getLatestDialog();
        });
        controller.setup();
        // Null shows that the menu item produced no dialog while no form had been loaded.
        assertNull(shown[0]);
    }

    @Test
    public void backFinishesTheTaskAndExitsWithZero() {
        MainActivity home = home();
        SecurityManager previous = System.getSecurityManager();
        // System.exit is turned into a SecurityException that carries the status, so the test JVM
        // survives and the status can be checked. checkPermission is left open so that installing
        // and restoring the manager are allowed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            home.onBackPressed();
            // Reached only if back returned without calling exit.
            fail("System.exit was not called");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring in finally keeps later tests from having their exits turned into
            // exceptions.
            System.setSecurityManager(previous);
        }
        // exit threw before the assertion, so finish must have been called before exit.
        assertTrue(home.isFinishing());
    }
}
