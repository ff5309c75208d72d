/*
 * Application subclass that exposes itself as a process-wide singleton, tracks the latest
 * foreground activity and keeps login state in static fields. At start-up, onCreate loads the
 * saved token and device id, configures the analytics, share and push SDKs, and then creates the
 * real-time messaging client. Callers reach the token, user info, current activity and messaging
 * client through App.get(). refreshUserInfo and logout write the token to shared preferences,
 * while tokenLose clears only the in-memory copy.
 */
package com.syvanex.environment;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.utils.DeviceUtil;
import com.syvanex.environment.utils.SpUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.util.Map;

public class App extends MultiDexApplication {
    /**
     * Loaded from shared preferences in onCreate, replaced by refreshUserInfo, and set to "" by
     * tokenLose or logout.
     */
    private static String token;
    private static String deviceId;
    private static final String TAG = "Agora";

    /**
     * Static, so it is held for the process lifetime and is null until refreshUserInfo runs or
     * after logout.
     */
    private static UserInfoBean userInfoBean;
    //获取当前activity
    private Activity activity;

    /**
     * Stays null until initAgoraIm succeeds in onCreate.
     */
    private RtmClient mRtmClient;

    private Application.ActivityLifecycleCallbacks lifecycleCallback = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The permission helper's shadow activity is skipped, so getCurrentActivity keeps
            // returning the last real screen that was created, started or resumed.
            if (!"com.tbruyelle.rxpermissions.ShadowActivity".equals(activity.getClass().getName())) {
                App.this.activity = activity;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (!"com.tbruyelle.rxpermissions.ShadowActivity".equals(activity.getClass().getName())) {
                App.this.activity = activity;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (!"com.tbruyelle.rxpermissions.ShadowActivity".equals(activity.getClass().getName())) {
                App.this.activity = activity;
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }
    };

    {
        //注册activity生命周期监听
        registerActivityLifecycleCallbacks(lifecycleCallback);
        // Assigned when the object is constructed, so App.get() works even before onCreate runs.
        // It returns null only if called before the application object exists.
        SingletonHolder.INSTANCE = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The token is read before any SDK is set up, so getToken is ready for anything those SDK
        // calls trigger.
        token = SpUtil.getToken(getApplicationContext());
        deviceId = DeviceUtil.getDeviceId();

        /**
         * 初始化分享和推送
         */
        UMConfigure.setLogEnabled(false);

        //初始化友盟
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        //微信
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.syvanex.environment.fileprovider");
        //QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.syvanex.environment.fileprovider");

        /**
         * 极光推送
         */
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // This runs last, and it throws if client creation fails, which aborts application
        // start-up.
        initAgoraIm();
    }

    /**
     * The token is saved to disk first and then cached in memory. The whole bean replaces any
     * earlier one, so passing null throws.
     */
    public void refreshUserInfo(UserInfoBean userInfoBean) {
        SpUtil.saveToken(getApplicationContext(), userInfoBean.getToken());
        token = userInfoBean.getToken();
        App.userInfoBean = userInfoBean;
    }

    /**
     * Replaces only the user part and leaves the token untouched. If no bean exists yet, an empty
     * one is created to hold the user.
     */
    public void refreshUserInfo(UserInfoBean.UserBean user) {
        if (userInfoBean == null) {
            userInfoBean = new UserInfoBean();
        }
        userInfoBean.setUser(user);
    }

    public UserInfoBean getUserInfo() {
        return userInfoBean;
    }

    public String getUserIdOrEmpty() {
        // Returns "" rather than null when nobody is logged in or the bean carries no user.
        return userInfoBean == null || userInfoBean.getUser() == null ? "" : userInfoBean.getUser().getUserId();
    }

    public String getToken() {
        return token;
    }

    /**
     * Clears only the in-memory token, so the saved one is reloaded on the next launch. Use logout
     * to remove it for good.
     */
    public void tokenLose() {
        token = "";
    }

    public String getDeviceIdOrEmpty() {
        // Turns a null device id into "", so callers never receive null.
        return !TextUtils.isEmpty(deviceId) ? deviceId : "";
    }

    public Activity getCurrentActivity() {
        return activity;
    }

    public RtmClient getRtmClient() {
        return mRtmClient;
    }

    public static App get() {
        return SingletonHolder.INSTANCE;
    }

    protected static class SingletonHolder {
        public static App INSTANCE;
    }

    public void logout() {
        // Unlike tokenLose, this clears the persisted token as well, so the next launch starts
        // logged out.
        SpUtil.saveToken(getApplicationContext(), "");
        token = "";
        userInfoBean = null;
    }

    private void initAgoraIm() {
        try {
            // The listener only logs connection changes and text messages, and every other
            // callback ignores its event.
            mRtmClient = RtmClient.createInstance(getApplicationContext(), "YOUR_AGORA_APP_ID", new RtmClientListener() {

                @Override
                public void onConnectionStateChanged(int state, int reason) {
                    Log.d(TAG, "Connection state changes to "
                            + state + " reason: " + reason);
                }

                @Override
                public void onMessageReceived(RtmMessage message, String peerId) {
                    Log.d(TAG, "Message received  from " + peerId + message.getText());
                }

                @Override
                public void onTokenExpired() {
                }

                @Override
                public void onFileMessageReceivedFromPeer(RtmFileMessage fileMessage, String peerId) {
                }

                @Override
                public void onImageMessageReceivedFromPeer(RtmImageMessage imageMessage, String peerId) {
                }

                @Override
                public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) {
                }

                @Override
                public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) {
                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

                }
            });
        } catch (Exception e) {
            Log.d(TAG, "RTM SDK init fatal error!");
            // Any creation failure is rethrown as an unchecked exception without the original
            // cause, so the app cannot start without a messaging client.
            throw new RuntimeException("You need to check the RTM init process.");
        }
    }
}
