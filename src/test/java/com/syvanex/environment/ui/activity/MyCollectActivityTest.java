package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Lists;
import com.syvanex.environment.ui.Screen;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Lists.in;
import static com.syvanex.environment.ui.Lists.row;
import static com.syvanex.environment.ui.Lists.stored;
import static com.syvanex.environment.ui.Lists.tap;
import static com.syvanex.environment.ui.Lists.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {
    private MyCollectActivity a;
    private ViewPager pager;

    @After
    public void tearDown() {
        Lists.closeAll();
    }

    @Before
    public void setUp() {
        TestServer.get().reset();
        TestServer.login("13800000001");
        a = Lists.start(MyCollectActivity.class, null).get();
        pager = a.findViewById(R.id.viewpager);
    }

    private RecyclerView tab(int i) {
        pager.setCurrentItem(i);
        TestServer.idle();
        return in(Lists.page(pager, i).findViewById(R.id.collect_rv));
    }

    @Test
    public void eachTabListsItsFavouritesAndARowOpens() {
        RecyclerView courses = tab(0);
        assertEquals("环保法规汇编|大气颗粒物监测", texts(courses, R.id.course_title));
        tap(row(courses, 1));
        assertEquals("2", Screen.next(a).getStringExtra("courseId"));

        assertEquals("全国空气质量持续改善", texts(tab(1), R.id.news_title));
        assertEquals("工业园区污水治理方案", texts(tab(2), R.id.news_title));
        RecyclerView laws = tab(3);
        assertEquals("中华人民共和国环境保护法", texts(laws, R.id.fa_title));
        tap(row(laws, 0));
        Intent next = Screen.next(a);
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("articleId"));
    }

    @Test
    public void deletesTheRowsSelectedInAnyTab() {
        RecyclerView news = tab(1);
        RecyclerView courses = tab(0);
        Screen.click(a, R.id.right_tv);
        Screen.click(a, R.id.delete_tv);
        assertNotNull(stored("collects", "userId", "1", "kind", 4, "targetId", "10"));

        tap(row(courses, 0));
        tap(row(news, 0));
        assertEquals("删除  (2)", Screen.text(a, R.id.delete_tv));
        Screen.click(a, R.id.delete_tv);

        assertNull(stored("collects", "userId", "1", "kind", 4, "targetId", "10"));
        assertNull(stored("options", "userId", "1", "type", 4, "targetId", "1"));
        assertNotNull(stored("collects", "userId", "1", "kind", 4, "targetId", "2"));
        assertEquals("大气颗粒物监测", texts(courses, R.id.course_title));
        assertEquals("", texts(news, R.id.news_title));
        assertEquals("删除  (0)", Screen.text(a, R.id.delete_tv));
    }
}
