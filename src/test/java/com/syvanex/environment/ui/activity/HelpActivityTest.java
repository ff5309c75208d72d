/*
 * Tests the help centre. setUp opens the first category so that each test starts inside its item
 * list. One test walks back from items to categories and then out of the screen. The other hands
 * the tapped item's intent to WebViewActivity and checks the URL it loads.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.view.View;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Screen;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The help centre (HelpActivity) and the web page it opens (WebViewActivity). */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    @Rule
    public final Screen screen = new Screen();
    private HelpActivity a;
    private View rv;

    @Before
    public void setUp() {
        a = start(HelpActivity.class, null);
        rv = a.findViewById(R.id.feedback_rv);
        click(row(rv, 0));
    }

    private String item(int i) {
        return text(row(rv, i).findViewById(R.id.feedback_content));
    }

    @Test
    public void showsItemsOfACategoryAndGoesBack() {
        // The first category holds two items; after the back image is tapped, the same list shows
        // the categories again.
        assertEquals(2, count(rv));
        assertEquals("如何修改登录密码", item(1));
        click(a, R.id.back_img);
        assertEquals("课程购买", item(1));
        // A second back, now at the category level, closes the screen.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void opensItemInWebView() {
        row(rv, 1).performClick();
        Intent intent = next(a);
        WebViewActivity web = start(WebViewActivity.class, intent);
        // The loaded address is the test server's URL plus the article path for the tapped item.
        assertEquals(TestServer.get().url() + "/h5/article/12", shadowOf(web.webView).getLastLoadedUrl());
    }
}
