/*
 * Tests the favourites screen of user 13800000001, whose pager has four tabs, each with its own
 * list. setUp starts the screen, and tab(i) brings page i up and returns its list. The tests open
 * rows by id. In edit mode, reached by the right button, they select rows across tabs and delete
 * them. They then check the rows removed on the server, the lists left on screen and the count on
 * the delete button.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.Screen;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {
    @Rule
    public final Screen screen = new Screen("13800000001");
    private MyCollectActivity a;
    private ViewPager pager;

    @Before
    public void setUp() {
        a = start(MyCollectActivity.class, null);
        pager = a.findViewById(R.id.viewpager);
    }

    private View tab(int i) {
        return page(pager, i).findViewById(R.id.collect_rv);
    }

    @Test
    public void eachTabListsItsFavouritesAndARowOpens() {
        View courses = tab(0);
        assertEquals("环保法规汇编|大气颗粒物监测", texts(courses, R.id.course_title));
        click(row(courses, 1));
        assertEquals("2", next(a).getStringExtra("courseId"));

        assertEquals("全国空气质量持续改善", texts(tab(1), R.id.news_title));
        assertEquals("工业园区污水治理方案", texts(tab(2), R.id.news_title));
        View laws = tab(3);
        assertEquals("中华人民共和国环境保护法", texts(laws, R.id.fa_title));
        click(row(laws, 0));
        Intent next = next(a);
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("articleId"));
    }

    @Test
    public void deletesTheRowsSelectedInAnyTab() {
        View news = tab(1);
        View courses = tab(0);
        // Delete is pressed with nothing selected, which must leave the stored favourites alone.
        click(a, R.id.right_tv);
        click(a, R.id.delete_tv);
        // This row of kind 4 and target 10 is removed by the later delete, so its presence here
        // shows the empty delete did nothing.
        assertNotNull(stored("collects", "userId", "1", "kind", 4, "targetId", "10"));

        click(row(courses, 0));
        click(row(news, 0));
        // Selections in two tabs count together, so one course and one news row give 2.
        assertEquals("删除  (2)", text(a, R.id.delete_tv));
        click(a, R.id.delete_tv);

        assertNull(stored("collects", "userId", "1", "kind", 4, "targetId", "10"));
        // Deleting also removes the matching options row, here type 4 and target 1.
        assertNull(stored("options", "userId", "1", "type", 4, "targetId", "1"));
        assertNotNull(stored("collects", "userId", "1", "kind", 4, "targetId", "2"));
        assertEquals("大气颗粒物监测", texts(courses, R.id.course_title));
        // The news tab had a single row, so its list ends empty and texts gives an empty string.
        assertEquals("", texts(news, R.id.news_title));
        assertEquals("删除  (0)", text(a, R.id.delete_tv));
    }

    @Test
    public void editingBeforeTheOtherTabsLoadThenDeletingALaw() {
        // Edit mode is on before the law tab is first shown, and a selection in that late-loaded
        // tab still counts.
        click(a, R.id.right_tv);
        View laws = tab(3);
        click(row(laws, 0));
        assertEquals("删除  (1)", text(a, R.id.delete_tv));
        click(a, R.id.delete_tv);

        // Deleting the law removes its options row with target 9, the id the first test opens.
        assertNull(stored("options", "userId", "1", "type", 4, "targetId", "9"));
        assertEquals("", texts(laws, R.id.fa_title));
    }
}
