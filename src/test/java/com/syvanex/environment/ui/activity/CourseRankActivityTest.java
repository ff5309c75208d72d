package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Lists;
import com.syvanex.environment.ui.Screen;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.syvanex.environment.ui.Lists.row;
import static com.syvanex.environment.ui.Lists.tap;
import static com.syvanex.environment.ui.Lists.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseRankActivityTest {
    private CourseRankActivity a;
    @After
    public void tearDown() {
        Lists.closeAll();
    }

    private RecyclerView rv;

    @Before
    public void setUp() {
        TestServer.get().reset();
        a = Lists.start(CourseRankActivity.class, null).get();
        rv = a.findViewById(R.id.rank_rv);
    }

    private void tab(int i) {
        tap(((ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(i));
    }

    @Test
    public void theFirstListIsTheOneOfTheShownTabThenOfThePickedTabAndPeriod() {
        // 收藏榜: course 1 has two favourites, course 2 one
        assertEquals("精品课程", Screen.rowText(a, R.id.rank_rv, 0, R.id.course_label_tv));
        assertEquals("2", Screen.rowText(a, R.id.rank_rv, 2, R.id.course_index));
        assertEquals("大气颗粒物监测", Screen.rowText(a, R.id.rank_rv, 2, R.id.course_title));

        tab(1);
        assertEquals("危险废物管理", Screen.rowText(a, R.id.rank_rv, 2, R.id.course_title));

        tap(a.findViewById(R.id.cycle_select_tv));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestServer.idle();
        assertEquals("日榜", Screen.text(a, R.id.cycle_select_tv));
        assertEquals("大气颗粒物监测", Screen.rowText(a, R.id.rank_rv, 2, R.id.course_title));
    }

    @Test
    public void aKeywordNarrowsBothListsAndMoreOpensAllOfAKind() {
        Screen.type(a, R.id.search_et, "水质");
        Screen.click(a, R.id.search_tv);
        assertEquals("精品课程|图文课程", texts(rv, R.id.course_label_tv));
        assertEquals("水质采样与保存|水质指标速查", texts(rv, R.id.course_title));

        tap(row(rv, 2).findViewById(R.id.more_course_tv));
        Intent next = Screen.next(a);
        assertEquals(CourseAllActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("courseType", 0));
    }
}
