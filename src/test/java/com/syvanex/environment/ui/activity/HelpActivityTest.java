package com.syvanex.environment.ui.activity;

import android.content.Intent;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The help centre (HelpActivity) and the web page it opens (WebViewActivity). */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    private HelpActivity a;

    @Before
    public void setUp() {
        TestServer.get().reset();
        a = Robolectric.setupActivity(HelpActivity.class);
        TestServer.idle();
        row(a, R.id.feedback_rv, 0).performClick();
        TestServer.idle();
    }

    @Test
    public void showsItemsOfACategoryAndGoesBack() {
        assertEquals(2, count(a, R.id.feedback_rv));
        assertEquals("如何修改登录密码", rowText(a, R.id.feedback_rv, 1, R.id.feedback_content));
        click(a, R.id.back_img);
        assertEquals("课程购买", rowText(a, R.id.feedback_rv, 1, R.id.feedback_content));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void opensItemInWebView() {
        row(a, R.id.feedback_rv, 1).performClick();
        Intent intent = next(a);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(TestServer.get().url() + "/h5/article/12", shadowOf(web.webView).getLastLoadedUrl());
    }
}
