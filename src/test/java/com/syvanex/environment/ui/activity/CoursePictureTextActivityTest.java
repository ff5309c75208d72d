package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Lists;
import com.syvanex.environment.ui.Screen;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static com.syvanex.environment.ui.Lists.dialog;
import static com.syvanex.environment.ui.Lists.row;
import static com.syvanex.environment.ui.Lists.stored;
import static com.syvanex.environment.ui.Lists.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoursePictureTextActivityTest {
    private ActivityController<CoursePictureTextActivity> controller;
    private CoursePictureTextActivity a;

    @After
    public void tearDown() throws Exception {
        Lists.closeAll();
        forgetFileRoots();
    }

    /** FileProvider keeps the roots it first saw in a static cache; each test has its own storage dirs. */
    private static void forgetFileRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void setUp() {
        TestServer.get().reset();
        TestServer.login("13800000001");
    }

    private RecyclerView open(String courseId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CoursePictureTextActivity.class).putExtra("courseId", courseId);
        controller = Lists.start(CoursePictureTextActivity.class, i);
        a = controller.get();
        ViewPager pager = a.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        TestServer.idle();
        return Lists.page(pager, 1).findViewById(R.id.catalog_rv);
    }

    @Test
    public void payingWithCoinsUnlocksTheLessonsAtOnce() {
        RecyclerView catalog = open("9");
        assertEquals("¥39.00·年/¥69.00·永久", Screen.text(a, R.id.course_price_tv));
        tap(row(catalog, 0));
        assertEquals("请先购买课程", ShadowToast.getTextOfLatestToast());

        Screen.click(a, R.id.course_buy_btn);
        tap(dialog().findViewById(R.id.buy_tv));
        assertEquals("461", stored("users", "userId", "1").get("integral").getAsString());
        assertEquals(View.GONE, a.findViewById(R.id.buy_layout).getVisibility());

        tap(row(catalog, 0));
        Intent next = Screen.next(a);
        assertEquals(ShowImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new ArrayList<>(Collections.singletonList(TestServer.get().url() + "/files/page9-1.png")),
                next.getStringArrayListExtra("imgs"));
    }

    @Test
    public void aDocumentIsDownloadedAndOpenedAndTheStudyTimeSentOnLeaving() throws Exception {
        forgetFileRoots();
        RecyclerView catalog = open("8");
        tap(row(catalog, 1));
        Intent view = null;
        for (int i = 0; i < 100 && view == null; i++) {
            TestServer.idle();
            view = Screen.next(a);
        }
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.pause().stop().destroy();
        TestServer.idle();
        JsonObject record = stored("studyRecords", "userId", "1", "courseId", "8");
        assertEquals("802", record.get("catalogId").getAsString());
        assertEquals(3, record.get("seconds").getAsInt());
    }

    @Test
    public void theTitleBarSharesAndFavourites() {
        open("8");
        Screen.click(a, R.id.right_menu2);
        assertNotNull(stored("collects", "userId", "1", "kind", 4, "targetId", "8"));
        Screen.click(a, R.id.right_menu2);
        assertNull(stored("collects", "userId", "1", "kind", 4, "targetId", "8"));
        Screen.click(a, R.id.right_menu);
        assertNotNull(dialog().findViewById(R.id.weixin_icon));
    }
}
