/*
 * Checks two behaviors of a TitleView built straight from an Activity: its back icon finishes the
 * hosting activity, and setRightMenu2 with a null listener changes only the icon and keeps the
 * listener set before.
 */
package com.syvanex.environment.ui.view;

import android.app.Activity;

import com.syvanex.environment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TitleViewTest {

    @Test
    public void backFinishesItsScreen() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TitleView titleView = new TitleView(activity);
        activity.setContentView(titleView);

        titleView.findViewById(R.id.back_img).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondMenuKeepsItsListenerWhenGivenNull() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TitleView titleView = new TitleView(activity);
        AtomicInteger clicks = new AtomicInteger();
        // The counter must be mutable for the lambda to capture it; one click must count once.
        titleView.setRightMenu2(R.mipmap.collect_icon, v -> clicks.incrementAndGet());

        titleView.setRightMenu2(R.mipmap.collect_select_icon, null);
        titleView.findViewById(R.id.right_menu2).performClick();

        assertEquals(1, clicks.get());
    }
}
