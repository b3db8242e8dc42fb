/*
 * Checks the home screen's six buttons using four parallel arrays, where index i stands for button
 * i+1. Each test builds a fresh MainActivity through its whole start-up, so no state carries from
 * one test to the next. The first test checks that each button is visible and has its label. The
 * second clicks each button in turn and builds the post screen from the captured intent.
 */
package com.galmelin.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.galmelin.space.ui.Post1Activity;
import com.galmelin.space.ui.Post2Activity;
import com.galmelin.space.ui.Post3Activity;
import com.galmelin.space.ui.Post4Activity;
import com.galmelin.space.ui.Post5Activity;
import com.galmelin.space.ui.Post6Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * BUTTONS, TITLES, TEXTS and POSTS must stay the same length and order; entry i of each
     * belongs to the same post.
     */
    private static final int[] BUTTONS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6};
    private static final int[] TITLES = {R.string.post1_title, R.string.post2_title, R.string.post3_title,
            R.string.post4_title, R.string.post5_title, R.string.post6_title};
    private static final int[] TEXTS = {R.string.post1_text, R.string.post2_text, R.string.post3_text,
            R.string.post4_text, R.string.post5_text, R.string.post6_text};
    private static final Class<?>[] POSTS = {Post1Activity.class, Post2Activity.class, Post3Activity.class,
            Post4Activity.class, Post5Activity.class, Post6Activity.class};

    @Test
    public void homeShowsSixLabelledButtons() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bound of 6 matches the array lengths and must change with them.
        for (int i = 0; i < 6; i++) {
            Button button = main.findViewById(BUTTONS[i]);
            assertTrue(button.isShown());
            // A button's label is the same string that the post it opens uses as its title.
            assertEquals(main.getString(TITLES[i]), button.getText().toString());
        }
    }

    @Test
    public void eachButtonOpensItsOwnPostOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 6; i++) {
            main.findViewById(BUTTONS[i]).performClick();
            // getNextStartedActivity removes the intent it returns from the shadow's queue.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(POSTS[i].getName(), next.getComponent().getClassName());
            // With the first intent already taken, an empty queue proves that one click started
            // exactly one activity.
            assertNull(shadowOf(main).getNextStartedActivity());

            // Building the post with the captured intent starts it as the click would have.
            Activity post = Robolectric.buildActivity(POSTS[i].asSubclass(Activity.class), next).setup().get();
            assertEquals(main.getString(TITLES[i]), post.getTitle().toString());
            TextView text = post.findViewById(R.id.post_text);
            assertTrue(text.isShown());
            // Each post shares one layout and differs only in the text set into post_text.
            assertEquals(main.getString(TEXTS[i]), text.getText().toString());
        }
    }
}
