/*
 * Drives the course ranking screen against the test server through the Screen rule's helpers.
 * setUp starts the activity and keeps its list view. tab clicks a tab by position, and title reads
 * a row's course title. The first test checks that the list follows the chosen tab, then the
 * period picked in a dialog. The second checks that a keyword narrows the list to two labelled
 * sections, and that a section's more button opens the full list of its kind.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Screen;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseRankActivityTest {
    @Rule
    public final Screen screen = new Screen();
    private CourseRankActivity a;
    private RecyclerView rv;

    @Before
    public void setUp() {
        a = start(CourseRankActivity.class, null);
        rv = a.findViewById(R.id.rank_rv);
    }

    private void tab(int i) {
        // The tab buttons sit inside the first child of the tabs view, so index i reaches the i-th
        // button; for example, tab(1) is the second tab.
        click(((ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(i));
    }

    private String title(int row) {
        return text(row(rv, row).findViewById(R.id.course_title));
    }

    @Test
    public void theFirstListIsTheOneOfTheShownTabThenOfThePickedTabAndPeriod() {
        // 收藏榜: course 1 has two favourites, course 2 one
        assertEquals("精品课程", text(row(rv, 0).findViewById(R.id.course_label_tv)));
        // Row 0 carries the section label, so row 2 is the entry whose rank text reads 2.
        assertEquals("2", text(row(rv, 2).findViewById(R.id.course_index)));
        assertEquals("大气颗粒物监测", title(2));

        tab(1);
        assertEquals("危险废物管理", title(2));

        click(a, R.id.cycle_select_tv);
        // Item 1 of the period dialog gives the day list, as the label checked below shows; idle
        // lets the reload finish before rows are read.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestServer.idle();
        assertEquals("日榜", text(a, R.id.cycle_select_tv));
        assertEquals("大气颗粒物监测", title(2));
    }

    @Test
    public void aKeywordNarrowsBothListsAndMoreOpensAllOfAKind() {
        type(a, R.id.search_et, "水质");
        click(a, R.id.search_tv);
        assertEquals("精品课程|图文课程", texts(rv, R.id.course_label_tv));
        assertEquals("水质采样与保存|水质指标速查", texts(rv, R.id.course_title));

        // The more button found in row 2 opens the full list with courseType 1, the kind of that
        // section.
        click(row(rv, 2).findViewById(R.id.more_course_tv));
        Intent next = next(a);
        assertEquals(CourseAllActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("courseType", 0));
    }
}
