/*
 * Shows TabShopFragment, freshly in setUp for each test, and checks its category pager against
 * TestServer's seed. The pager has three category pages, and each page's list holds a header row
 * of subcategories followed by that category's courses. One test fires the pull-to-refresh
 * listener by reflection, expects identical rows and then opens a course. Another checks the
 * search box. The last makes the second page of courses fail once and retries it from the footer.
 */
package com.syvanex.environment.ui.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Screen;
import com.syvanex.environment.ui.activity.CourseLiveActivity;
import com.syvanex.environment.ui.activity.CourseSearchActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TabShopFragmentTest {
    @Rule
    public final Screen screen = new Screen();
    /**
     * Recreated in setUp; the paging test shows a second fragment of its own after editing the
     * table.
     */
    private FragmentActivity a;

    @Before
    public void setUp() {
        a = show(new TabShopFragment());
    }

    @Test
    public void oneTabACategoryWhosePageListsItsCoursesUnderTheHeader() throws Exception {
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("环境监测", pager.getAdapter().getPageTitle(0));
        // The first category's list starts with a header row holding the subcategory list, so
        // courses begin at row 1.
        View page = page(pager, 0);
        RecyclerView rv = page.findViewById(R.id.course_rv);
        assertEquals("水质监测|大气监测", texts(row(rv, 0).findViewById(R.id.category_rv), R.id.category_name));
        String courses = "水质采样与保存|大气颗粒物监测|环保入门第一课|水质指标速查|VOCs治理手册";
        assertEquals(courses, texts(rv, R.id.course_title));

        // pulling to refresh gives the same rows again
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(page.findViewById(R.id.swipe))).onRefresh();
        TestServer.idle();
        assertEquals(courses, texts(rv, R.id.course_title));

        // Row 1 is the first course after the header; its id goes out as the courseId extra.
        click(row(rv, 1).findViewById(R.id.course_content_layout));
        Intent next = next(a);
        assertEquals(CourseLiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("courseId"));
    }

    @Test
    public void theSearchBoxOpensTheSearch() {
        click(a, R.id.search_et);
        assertEquals(CourseSearchActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aCoursePageThatFailsIsAskedAgainFromTheFooter() {
        List<JsonObject> courses = TestServer.get().db().table("courses");
        // Five courses plus six copies make eleven: page one shows ten behind the header, and the
        // footer at row 11 asks for the eleventh.
        for (int i = 0; i < 6; i++) {
            JsonObject copy = courses.get(0).deepCopy();
            copy.addProperty("courseId", String.valueOf(100 + i));
            courses.add(copy);
        }
        // A new fragment is shown because the one from setUp loaded before the copies existed.
        View rv = page(show(new TabShopFragment()).findViewById(R.id.viewPager), 0).findViewById(R.id.course_rv);
        assertEquals(1 + 10 + 1, count(rv));
        // a row the server can't read: it fails the next page
        ((List) courses).add("broken");
        // Binding the footer at row 11 asks for page two, and the unreadable row makes that
        // request fail.
        row(rv, 11);
        TestServer.idle();
        assertEquals("加载失败，请点我重试", text(row(rv, 11)));

        courses.remove(courses.size() - 1);
        // With the bad row removed, the tap on the footer retries and brings in the eleventh
        // course.
        click(row(rv, 11));
        row(rv, 11);
        TestServer.idle();
        assertEquals(1 + 11 + 1, count(rv));
    }
}
