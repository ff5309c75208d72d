/*
 * Shows the current user's QR code, drawn at screen width from the code string in the app's user
 * info. A share icon in the title bar opens ShareDialog, but only when Utils.isLogin reports a
 * logged-in user.
 */
package com.syvanex.environment.ui.activity;

import android.graphics.Bitmap;

import butterknife.BindView;

import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.dialog.ShareDialog;
import com.syvanex.environment.ui.view.ShareImageView;
import com.syvanex.environment.ui.view.TitleView;
import com.syvanex.environment.utils.KlnZxingUtil;
import com.syvanex.environment.utils.Utils;

public class ShareCodeActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.share_img)
    ShareImageView shareImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_code;
    }

    @Override
    protected void init() {
        // Reads the code string from App's user info through getUser().
        String content = App.get().getUserInfo().getUser().getQrCode();
        // The login check runs on every tap, not once at setup.
        titleView.setRightMenu(R.mipmap.share_icon, v -> {
            if (Utils.isLogin(mContext)) {
                new ShareDialog(this).show();
            }
        });
        try {
            // The code is drawn at the screen's width. Any exception leaves the image without a
            // code, and is printed.
            Bitmap bitmap = KlnZxingUtil.createQRCode(content, Utils.getScreenWidth(mContext));
            shareImg.setCode(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
