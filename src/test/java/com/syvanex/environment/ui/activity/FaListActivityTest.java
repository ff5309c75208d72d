package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Lists;
import com.syvanex.environment.ui.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Lists.row;
import static com.syvanex.environment.ui.Lists.tap;
import static com.syvanex.environment.ui.Lists.texts;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FaListActivityTest {

    @After
    public void tearDown() {
        Lists.closeAll();
    }

    @Test
    public void tabsOfRegulationsSearchTheShownTabAndOpenAnArticle() {
        TestServer.get().reset();
        FaListActivity a = Lists.start(FaListActivity.class, null).get();
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("国家法规", pager.getAdapter().getPageTitle(1));
        RecyclerView all = Lists.page(pager, 0).findViewById(R.id.news_rv);
        String laws = "某省水污染防治条例|大气污染防治法|中华人民共和国环境保护法";
        assertEquals(laws, texts(all, R.id.fa_title));

        pager.setCurrentItem(1);
        TestServer.idle();
        Screen.type(a, R.id.search_et, "大气");
        Screen.click(a, R.id.search_tv);
        assertEquals("大气污染防治法", texts(Lists.page(pager, 1).findViewById(R.id.news_rv), R.id.fa_title));
        assertEquals(laws, texts(all, R.id.fa_title));

        tap(row(all, 0));
        Intent next = Screen.next(a);
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("articleId"));
    }
}
