/*
 * Builds a PayReq by copying each WxPayBean field into the matching request field. It then sends
 * the request through an IWXAPI created for the bean's appid.
 */
package com.syvanex.environment.pay.wxpay;

import android.content.Context;

import com.syvanex.environment.bean.WxPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands the server's order to the WeChat app.
 */
public class WxPay {

    public static void pay(Context context, WxPayBean bean) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, bean.getAppid());
        // The WeChat SDK expects the app id to be registered before sendReq, so this runs first
        // with the same appid.
        api.registerApp(bean.getAppid());
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        // sendReq only hands the request to WeChat, and the payment outcome does not come back
        // through this method.
        api.sendReq(req);
    }
}
