/*
 * Starts ShowImageActivity the way the app does: its static start is called on a plain host
 * Activity, and the activity is then started with the Intent that call fired. The first test
 * checks the title, the start page and which dot uses the selected drawable as the pager moves,
 * and that an empty list finishes at once. The second makes a local 8x4 PNG and reuses page 0's
 * view for it while page 0's remote download is pending. The view must end up with the local
 * picture.
 */
package com.syvanex.environment.ui.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Pictures full screen (ShowImageActivity): pages with dots; nothing to show closes it. */
@RunWith(RobolectricTestRunner.class)
public class ShowImageActivityTest {
    @Rule
    public final Screen screen = new Screen();

    /**
     * Launches through ShowImageActivity.start so the extras are exactly the ones that method puts
     * on the Intent.
     */
    private ShowImageActivity open(ArrayList<String> imgs, int index) {
        Activity host = start(Activity.class, null);
        ShowImageActivity.start(host, imgs, index);
        return start(ShowImageActivity.class, next(host));
    }

    /**
     * Resource id the i-th dot's drawable was created from, either the selected or the unselected
     * point.
     */
    private int dot(ShowImageActivity a, int i) {
        LinearLayout dots = a.findViewById(R.id.image_point_layout);
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagesWithDotsAndClosesWhenEmpty() {
        String url = TestServer.get().url() + "/files/";
        ShowImageActivity a = open(new ArrayList<>(Arrays.asList(url + "topic1-1.png", url + "topic1-2.png")), 1);
        assertEquals("图片详情", text(a, R.id.tv_title));
        ViewPager pager = a.findViewById(R.id.image_vp);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.show_image_point_selected, dot(a, 1));
        pager.setCurrentItem(0);
        assertEquals(R.drawable.show_image_point_selected, dot(a, 0));
        assertEquals(R.drawable.show_image_point_unselected, dot(a, 1));

        assertTrue(open(new ArrayList<>(), 0).isFinishing());
    }

    @Test
    public void aReusedPageKeepsItsOwnPictureWhenAnEarlierDownloadEnds() throws Exception {
        File local = File.createTempFile("local", ".png");
        ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", local);
        ShowImageActivity a = open(new ArrayList<>(Arrays.asList(TestServer.get().url() + "/files/topic1-1.png",
                local.getPath())), 1);
        ViewPager pager = a.findViewById(R.id.image_vp);
        ImageView view;
        // Page 0's view is destroyed and handed back for page 1 inside a block synchronized on the
        // TestServer instance. The remote download started for page 0 is left to finish
        // afterwards, at idle.
        synchronized (TestServer.get()) {
            Object remote = pager.getAdapter().instantiateItem(pager, 0);
            pager.getAdapter().destroyItem(pager, 0, remote);
            view = (ImageView) pager.getAdapter().instantiateItem(pager, 1);
            // assertSame confirms the adapter reused page 0's view for page 1.
            assertSame(remote, view);
        }
        TestServer.idle();
        // Width 8 is the local file's, so the late remote result has not replaced the picture.
        assertEquals(8, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
