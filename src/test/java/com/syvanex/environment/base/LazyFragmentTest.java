/*
 * Checks LazyFragment's loading contract inside a real ViewPager. Two CountingFragments count
 * loadData and uiVisibleHint calls. Paging back and forth shows that each fragment loads once, on
 * its first show, and gets the hint on each later return.
 */
package com.syvanex.environment.base;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LazyFragmentTest {

    public static class CountingFragment extends LazyFragment {
        /**
         * Package-private counters that the test reads directly; loads counts loadData calls and
         * laterShows counts uiVisibleHint calls.
         */
        int loads;
        int laterShows;

        @Override
        protected int getLayoutId() {
            // A framework layout gives the fragment a view without needing app resources.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void loadData() {
            loads++;
        }

        @Override
        public void uiVisibleHint() {
            laterShows++;
        }
    }

    @Test
    public void loadsOnceWhenFirstShownThenOnlyHintsOnLaterShows() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ViewPager pager = new ViewPager(activity);
        // The pager needs an id because the fragment manager adds the pages' fragments to a
        // container by view id.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        CountingFragment first = new CountingFragment();
        CountingFragment second = new CountingFragment();
        ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(activity.getSupportFragmentManager());
        adapter.addFrag(Arrays.<Fragment>asList(first, second), Arrays.<CharSequence>asList("a", "b"));
        pager.setAdapter(adapter);
        // Idling runs the pending fragment transactions, so both pages' views exist before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Both views exist (offscreen limit 1), only the shown page has loaded.
        assertEquals(Arrays.asList(1, 0), Arrays.asList(first.loads, second.loads));
        assertNotNull(second.getView());

        // Passing false switches pages at once, with no scroll animation to wait for. The sequence
        // is a first show of page 1, a return to 0, then a return to 1.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();

        // The second fragment loaded on its first show, not when its view was created offscreen,
        // and returning did not load it again.
        assertEquals(Arrays.asList(1, 1), Arrays.asList(first.loads, second.loads));
        // Each fragment had exactly one return: the first when paging back to 0, the second on the
        // final move to 1.
        assertEquals(Arrays.asList(1, 1), Arrays.asList(first.laterShows, second.laterShows));
    }
}
