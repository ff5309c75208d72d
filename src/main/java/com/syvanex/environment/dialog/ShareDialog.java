/*
 * Bottom share sheet that sends a web link card to one chosen platform through the Umeng share
 * library. One constructor takes the link from the user's getQrCode() with a fixed text; the other
 * takes both from the caller. Each platform icon calls share(), which builds a UMWeb with the app
 * name as title, the app logo as thumbnail and shareText as description. It then starts a
 * ShareAction on the held Activity and closes the dialog.
 */
package com.syvanex.environment.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseDialog;
import com.syvanex.environment.base.DialogView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialog extends BaseDialog {
    /**
     * ShareAction is built on this Activity.
     */
    private Activity activity;
    private String shareUrl;
    private String shareText;

    public ShareDialog(Activity context) {
        super(context);
        this.activity = context;
        // Reads App.get().getUserInfo().getUser() at construction, so user info must already be
        // loaded when this constructor runs.
        shareUrl = App.get().getUserInfo().getUser().getQrCode();
        shareText = "我的环智教育专属二维码，快来下载吧！";
    }

    public ShareDialog(Activity context, String shareUrl, String shareText) {
        super(context);
        this.activity = context;
        this.shareUrl = shareUrl;
        this.shareText = shareText;
    }

    @Override
    protected void initView(View view) {
        // Binds the click handlers once the dialog view exists.
        ButterKnife.bind(this, getDialogView().getDialog());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected void initDialogAttribute(DialogView dialogView) {
        super.initDialogAttribute(dialogView);
        dialogView.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        dialogView.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        dialogView.setGravity(Gravity.BOTTOM);
        dialogView.setDimBehind(true);

        dialogView.setDimAmount(0.5f);
    }

    /**
     * The close icon only dismisses; each other icon maps to one SHARE_MEDIA value.
     */
    @OnClick({R.id.close_img, R.id.weixin_icon, R.id.wx_circle_img, R.id.qq_img, R.id.dingding_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                dismissDialog();
                break;
            case R.id.weixin_icon:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.wx_circle_img:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qq_img:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.dingding_img:
                share(SHARE_MEDIA.DINGTALK);
                break;
        }

    }

    private void share(SHARE_MEDIA shareMedia) {
        UMImage image = new UMImage(mContext, R.mipmap.app_logo);//本地文件

        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(mContext.getString(R.string.app_name));//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareText);//描述
        // The share is started here and the dialog dismissed straight after, without waiting for a
        // callback.
        new ShareAction(activity).setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(shareListener)//回调监听器
                .share();
        dismissDialog();
    }


    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
