package com.syvanex.environment.ui.activity;

import android.app.Dialog;
import android.widget.ImageView;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ShareCodeActivityTest {

    @Test
    public void showsMyQrCodeAndShares() {
        TestServer.get().reset();
        TestServer.login("13800000001");
        ShareCodeActivity a = Robolectric.setupActivity(ShareCodeActivity.class);
        assertNotNull(((ImageView) a.findViewById(R.id.share_img)).getDrawable());
        click(a, R.id.right_menu);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.weixin_icon).performClick();
        TestServer.idle();
        assertFalse(share.isShowing());
    }
}
