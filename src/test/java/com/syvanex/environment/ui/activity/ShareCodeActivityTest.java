/*
 * Opens ShareCodeActivity and checks that share_img holds an image, that right_menu shows a share
 * dialog, and that tapping its weixin icon closes that dialog.
 */
package com.syvanex.environment.ui.activity;

import android.app.Dialog;
import android.widget.ImageView;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ShareCodeActivityTest {
    @Rule
    public final Screen screen = new Screen("13800000001");

    @Test
    public void showsMyQrCodeAndShares() {
        ShareCodeActivity a = start(ShareCodeActivity.class, null);
        assertNotNull(((ImageView) a.findViewById(R.id.share_img)).getDrawable());
        click(a, R.id.right_menu);
        Dialog share = dialog();
        assertTrue(share.isShowing());
        // Tapping the weixin icon must dismiss the dialog.
        click(share.findViewById(R.id.weixin_icon));
        assertFalse(share.isShowing());
    }
}
