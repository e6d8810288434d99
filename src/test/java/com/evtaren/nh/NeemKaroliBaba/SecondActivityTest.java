/*
 * Checks SecondActivity under Robolectric: its text scrolls above a banner, its menu shows the
 * shared rights toast through MainActivityTest's helper, and back shows an interstitial only once
 * one has loaded. The interstitial arrives through a post to the main looper. Whether back finds
 * an ad depends on whether that post has run: one test idles the looper first, the other queues
 * its back press ahead of the post.
 */
package com.evtaren.nh.NeemKaroliBaba;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
    /**
     * A 320 by 240 dp screen leaves the text taller than its view, so a DPAD_DOWN press must
     * scroll it and raise scrollY above 0.
     */
    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void theTextScrollsAndTheBannerShows() {
        SecondActivity screen = Robolectric.buildActivity(SecondActivity.class).setup().get();
        TextView text = screen.findViewById(R.id.another_textview);
        text.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(text.getScrollY() > 0);

        FrameLayout container = screen.findViewById(R.id.ad_view_container);
        // The banner must be the container's first child and carry this screen's own unit id.
        assertEquals("YOUR_SECOND_BANNER_AD_UNIT_ID", ((AdView) container.getChildAt(0)).getAdUnitId());
    }

    @Test
    public void infoShowsTheRights() {
        SecondActivity screen = Robolectric.buildActivity(SecondActivity.class).setup().get();
        MainActivityTest.selectMenuItem(screen, R.id.info_item);
        assertEquals(MainActivityTest.RIGHTS, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAfterTheInterstitialLoadedShowsItAndFinishes() {
        SecondActivity screen = Robolectric.buildActivity(SecondActivity.class).setup().get();
        // Idling runs the posted onAdLoaded, so back finds a loaded ad.
        shadowOf(getMainLooper()).idle();
        screen.getOnBackPressedDispatcher().onBackPressed();
        // Showing the ad produces this toast, so the toast proves show ran.
        assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backBeforeTheInterstitialLoadedFinishesWithoutIt() {
        ActivityController<SecondActivity> controller = Robolectric.buildActivity(SecondActivity.class);
        // A one-element array lets the lambda report back, since captured locals must be
        // effectively final.
        boolean[] finishing = new boolean[1];
        // Runs after onCreate, ahead of the interstitial that onCreate asks for.
        new Handler(getMainLooper()).post(() -> {
            controller.get().getOnBackPressedDispatcher().onBackPressed();
            finishing[0] = controller.get().isFinishing();
        });
        controller.setup();
        assertTrue(finishing[0]);
        // No toast at all means show was never called, so back finished the screen without an ad.
        assertNull(ShadowToast.getLatestToast());
    }
}
