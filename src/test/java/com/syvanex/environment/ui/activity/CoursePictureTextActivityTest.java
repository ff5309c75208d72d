/*
 * Tests CoursePictureTextActivity, the picture and document course screen, as the account of
 * 13800000001. Course 9 is bought with coins, after which its first lesson opens its page image.
 * Course 8's second lesson opens a PDF, and leaving the screen records the time spent. The title
 * bar's two menus toggle a favourite and share. The catalog used for clicking lessons comes from
 * open, which reads it off the view pager's second page.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoursePictureTextActivityTest {
    @Rule
    public final Screen screen = new Screen("13800000001");
    private CoursePictureTextActivity a;

    /**
     * Starts the screen for one course and returns its catalog list, so lessons can be clicked by
     * row.
     */
    private View open(String courseId) {
        a = start(CoursePictureTextActivity.class, new Intent().putExtra("courseId", courseId));
        return page(a.findViewById(R.id.viewpager), 1).findViewById(R.id.catalog_rv);
    }

    @Test
    public void payingWithCoinsUnlocksTheLessonsAtOnce() {
        View catalog = open("9");
        assertEquals("¥39.00·年/¥69.00·永久", text(a, R.id.course_price_tv));
        // Before buying, a lesson only shows the buy-first toast.
        click(row(catalog, 0));
        assertEquals("请先购买课程", toast());

        click(a, R.id.course_buy_btn);
        // Paying with coins drops the balance to 461 and hides the buy bar without reopening the
        // screen.
        click(dialog().findViewById(R.id.buy_tv));
        assertEquals("461", user("13800000001", "integral"));
        assertEquals(View.GONE, a.findViewById(R.id.buy_layout).getVisibility());

        // The same lesson now opens ShowImageActivity with its single page image URL.
        click(row(catalog, 0));
        Intent next = next(a);
        assertEquals(ShowImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new ArrayList<>(Collections.singletonList(TestServer.get().url() + "/files/page9-1.png")),
                next.getStringArrayListExtra("imgs"));
    }

    @Test
    public void aDocumentIsDownloadedAndOpenedAndTheStudyTimeSentOnLeaving() {
        click(row(open("8"), 1));
        Intent[] view = new Intent[1];
        // The document view intent is fired asynchronously, so next is polled until an intent
        // arrives.
        await(() -> (view[0] = next(a)) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("application/pdf", view[0].getType());

        // Three seconds on the clock before close become the 3 seconds stored for lesson 802.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        close();
        JsonObject record = stored("studyRecords", "userId", "1", "courseId", "8");
        assertEquals("802", record.get("catalogId").getAsString());
        assertEquals(3, record.get("seconds").getAsInt());
    }

    @Test
    public void theTitleBarSharesAndFavourites() {
        open("8");
        // right_menu2 toggles the favourite stored under kind 4 with target 8, and right_menu
        // opens the share dialog.
        click(a, R.id.right_menu2);
        assertNotNull(stored("collects", "userId", "1", "kind", 4, "targetId", "8"));
        click(a, R.id.right_menu2);
        assertNull(stored("collects", "userId", "1", "kind", 4, "targetId", "8"));
        click(a, R.id.right_menu);
        assertNotNull(dialog().findViewById(R.id.weixin_icon));
    }
}
