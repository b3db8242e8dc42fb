/*
 * Drives the onboarding screen by tapping its views, checking the pager, the dots, the consent
 * step and the skip path. Every tap idles the main looper, so work that the click posts runs
 * before the assertions. A fresh IntroSplashActivity is set up before each test. The skip tests
 * advance the looper clock to bound when home is opened, and one test swaps in ad objects that
 * were never loaded.
 */
package com.galmelin.space.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.galmelin.space.MainActivity;
import com.galmelin.space.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IntroSplashActivityTest {
    private IntroSplashActivity intro;

    @Before
    public void openOnboarding() {
        intro = Robolectric.buildActivity(IntroSplashActivity.class).setup().get();
    }

    /**
     * Clicking alone leaves posted work queued; idling runs it.
     */
    private void tap(int id) {
        intro.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A ViewPager keeps only the current page and its neighbours as children, so this checks
     * whether any attached child shows the heading.
     */
    private boolean pagerHolds(String heading) {
        ViewPager slider = intro.findViewById(R.id.slider);
        for (int i = 0; i < slider.getChildCount(); i++) {
            // Every child is inflated from slide_layout, so each has a slide_heading view.
            TextView shown = slider.getChildAt(i).findViewById(R.id.slide_heading);
            if (shown.getText().toString().equals(heading)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void nextMovesThePagesAndTheCurrentDot() {
        ViewPager slider = intro.findViewById(R.id.slider);
        ViewGroup dots = intro.findViewById(R.id.dots);
        String[] headings = intro.getResources().getStringArray(R.array.slide_headings);
        // Four pages; page 0 is checked as first shown, and each later page is reached by one tap
        // on next.
        for (int page = 0; page < 4; page++) {
            if (page > 0) {
                tap(R.id.card_next);
            }
            assertEquals(page, slider.getCurrentItem());
            assertTrue(pagerHolds(headings[page]));
            assertEquals(4, dots.getChildCount());
            for (int dot = 0; dot < 4; dot++) {
                // Only the dot at the current page has the strong colour; the other three stay
                // light.
                int colour = dot == page ? R.color.ballcolour : R.color.ballcolourlight;
                assertEquals(intro.getColor(colour), ((TextView) dots.getChildAt(dot)).getCurrentTextColor());
            }
        }
    }

    @Test
    public void doneIsDisabledUntilConsentIsChecked() {
        // Three taps move from page 0 to page 3, the last page.
        for (int page = 0; page < 3; page++) {
            tap(R.id.card_next);
        }
        CardView done = intro.findViewById(R.id.card_done);
        assertTrue(intro.findViewById(R.id.final_step).isShown());
        assertFalse(intro.findViewById(R.id.card_next).isShown());
        assertTrue(done.isShown());
        assertFalse(done.isEnabled());
        assertEquals(intro.getColor(R.color.disabledbutton), done.getCardBackgroundColor().getDefaultColor());

        // Ticking consent enables done and gives it the active colour.
        tap(R.id.submit_button);
        assertTrue(done.isEnabled());
        assertEquals(intro.getColor(R.color.ballcolour), done.getCardBackgroundColor().getDefaultColor());

        tap(R.id.card_done);
        assertTrue(intro.findViewById(R.id.done_progressBar).isShown());
    }

    @Test
    public void skipShowsProgressThenTheClosedAdLeadsHome() {
        tap(R.id.skip);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.done_progressBar).getVisibility());
        // While the progress bar shows, the done button's text is cleared.
        assertEquals("", ((TextView) intro.findViewById(R.id.done_btn)).getText().toString());

        // At 1900 ms after skip nothing has started yet; 100 ms more, making 2000 ms in all,
        // brings the intent, so the delay lies between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(intro).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void skipWithNoAdLoadedStillLeadsHome() {
        // Both ad objects are replaced by new ones that have not been loaded, so no ad can be
        // shown; home must still open after 2000 ms.
        intro.interstitialAd = new com.facebook.ads.InterstitialAd(intro, "");
        intro.interstitialAds = new com.google.android.gms.ads.InterstitialAd(intro);

        tap(R.id.skip);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
