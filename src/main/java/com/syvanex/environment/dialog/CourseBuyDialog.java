/*
 * Bottom-sheet purchase dialog for one course: the user picks a term (buyType) and a payment route
 * (payType), then the buy button places an order and pays it. onViewClicked keeps the two
 * selection fields and their checked icons in step and shows the matching price in moneyTv.
 * getCourseOrder maps payType to a server string and calls buyCourse. On success it passes the
 * returned order id to coinPay, wxPay or aliPay, each of which calls a pay endpoint and then hands
 * off. Views are bound in show(), so the view fields are null until show() has run.
 */
package com.syvanex.environment.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvanex.environment.R;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.api.PayApi;
import com.syvanex.environment.base.BaseDialog;
import com.syvanex.environment.base.DialogView;
import com.syvanex.environment.bean.AliOrderBean;
import com.syvanex.environment.bean.BuyCourseResultBean;
import com.syvanex.environment.bean.CourseDetailBean;
import com.syvanex.environment.bean.WxPayBean;
import com.syvanex.environment.event.PaySuccessEvent;
import com.syvanex.environment.pay.alipay.AliPay;
import com.syvanex.environment.pay.wxpay.WxPay;
import com.syvanex.environment.ui.view.ShapeTextView;
import com.syvanex.environment.utils.MathUtil;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;
import com.jke.netlibrary.net.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * The two selection ints persist across clicks and both start at 1; show() fills moneyTv from the
 * yearly price so the text matches the default buyType.
 */
public class CourseBuyDialog extends BaseDialog {

    @BindView(R.id.price_year_tv)
    TextView priceYearTv;
    @BindView(R.id.price_forever_tv)
    TextView priceForeverTv;
    @BindView(R.id.fapiao_layout)
    RelativeLayout fapiaoLayout;
    @BindView(R.id.coin_select_img)
    ImageView coinSelectImg;
    @BindView(R.id.coin_layout)
    RelativeLayout coinLayout;
    @BindView(R.id.wx_select_img)
    ImageView wxSelectImg;
    @BindView(R.id.wx_layout)
    RelativeLayout wxLayout;
    @BindView(R.id.zfb_select_img)
    ImageView zfbSelectImg;
    @BindView(R.id.zfb_layout)
    RelativeLayout zfbLayout;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.buy_tv)
    ShapeTextView buyTv;
    @BindView(R.id.pay_type_layout)
    LinearLayout payTypeLayout;
    /**
     * Supplies the course id, the yearly price (getYprice) and the permanent price (getPrice); an
     * empty permanent price hides that option.
     */
    private CourseDetailBean.InfoBean courseInfo;
    /**
     * Sent unchanged to buyCourse; only the two price options in onViewClicked change it.
     */
    private int buyType = 1;  //1年 0永久
    /**
     * Kept as an int for the UI; getCourseOrder turns it into a server string and reads it again
     * when the order response arrives.
     */
    private int payType = 1;  //1 环智币  2微信 3 支付宝

    public CourseBuyDialog(Context context, CourseDetailBean.InfoBean courseInfo) {
        super(context);
        this.courseInfo = courseInfo;
    }

    @Override
    public void show() {
        // super.show() runs first so the dialog and its content exist before ButterKnife binds
        // fields and click listeners against that dialog.
        super.show();
        ButterKnife.bind(this, getDialogView().getDialog());
        moneyTv.setText(MathUtil.getPriceFormat(courseInfo.getYprice()));
        // With a null or empty permanent price that option is hidden, so the user cannot switch
        // buyType to 0.
        if (TextUtils.isEmpty(courseInfo.getPrice())) {
            priceForeverTv.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initView(View view) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_course_buy;
    }

    @Override
    protected void initDialogAttribute(DialogView dialogView) {
        super.initDialogAttribute(dialogView);
        // Full-width, content-height sheet pinned to the bottom, with the background dimmed to
        // half.
        dialogView.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        dialogView.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        dialogView.setGravity(Gravity.BOTTOM);
        dialogView.setDimAmount(0.5f);
    }

    /**
     * Each price and pay option acts as a radio group: it sets its field, checks its own icon and
     * unchecks the others.
     */
    @OnClick({R.id.price_year_tv, R.id.price_forever_tv, R.id.fapiao_layout, R.id.coin_layout, R.id.wx_layout, R.id.zfb_layout, R.id.buy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.price_year_tv:
                buyType = 1;
                priceYearTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circle_checked, 0, 0, 0);
                priceForeverTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circle_uncheck, 0, 0, 0);
                // The shown price follows the term, e.g. choosing the year option formats
                // getYprice(), choosing the forever option formats getPrice().
                moneyTv.setText(MathUtil.getPriceFormat(courseInfo.getYprice()));
                break;
            case R.id.price_forever_tv:  //永久购买
                buyType = 0;
                priceForeverTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circle_checked, 0, 0, 0);
                priceYearTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circle_uncheck, 0, 0, 0);
                moneyTv.setText(MathUtil.getPriceFormat(courseInfo.getPrice()));
                break;
            case R.id.fapiao_layout:  //发票抬头

                break;
            case R.id.coin_layout:
                payType = 1;
                coinSelectImg.setImageResource(R.mipmap.circle_checked);
                wxSelectImg.setImageResource(R.mipmap.circle_uncheck);
                zfbSelectImg.setImageResource(R.mipmap.circle_uncheck);
                break;
            case R.id.wx_layout:
                payType = 2;
                wxSelectImg.setImageResource(R.mipmap.circle_checked);
                coinSelectImg.setImageResource(R.mipmap.circle_uncheck);
                zfbSelectImg.setImageResource(R.mipmap.circle_uncheck);
                break;
            case R.id.zfb_layout:
                payType = 3;
                zfbSelectImg.setImageResource(R.mipmap.circle_checked);
                coinSelectImg.setImageResource(R.mipmap.circle_uncheck);
                wxSelectImg.setImageResource(R.mipmap.circle_uncheck);
                break;
            // Orders with whatever buyType and payType are selected at the moment of the tap.
            case R.id.buy_tv:
                getCourseOrder();
                break;
        }
    }

    /**
     * Payment can only start once the server has returned an order id for this course and term.
     */
    private void getCourseOrder() {
        // This local String shadows the payType field, hence this.payType below; e.g. payType 2
        // becomes "wxpay", and a value outside 1 to 3 leaves "integral".
        String payType = "integral";
        if (this.payType == 1) {
            payType = "integral";
        } else if (this.payType == 2) {
            payType = "wxpay";
        } else if (this.payType == 3) {
            payType = "alipay";
        }
        Api.getService(CourseApi.class).buyCourse(courseInfo.getCourseId(), buyType, payType).startSub(new XYObserver<BuyCourseResultBean>() {
            @Override
            public void onSuccess(BuyCourseResultBean buyCourseResultBean) {
                // The field is read here when the response arrives, not captured at the time of
                // the tap.
                if (CourseBuyDialog.this.payType == 1) {
                    coinPay(buyCourseResultBean.getOrderId());
                } else if (CourseBuyDialog.this.payType == 2) {
                    wxPay(buyCourseResultBean.getOrderId());
                } else if (CourseBuyDialog.this.payType == 3) {
                    aliPay(buyCourseResultBean.getOrderId());
                }

            }

        });
    }

    private void coinPay(String orderId) {
        // Success is broadcast as a PaySuccessEvent so EventBus subscribers can react; API errors
        // show the server message as a toast after the default XYObserver handling.
        Api.getService(PayApi.class).coinPay(orderId, 1).startSub(new XYObserver<String>() {
            @Override
            public void onSuccess(String o) {
                EventBus.getDefault().post(new PaySuccessEvent());
            }

            @Override
            public void onApiError(int errorType, String errorMessage, String response) {
                super.onApiError(errorType, errorMessage, response);
                ToastUtil.showToast(mContext, errorMessage);
            }
        });
    }

    private void wxPay(String orderId) {
        // WxPay.pay starts the client-side payment with the parameters the server returned in
        // WxPayBean.
        Api.getService(PayApi.class).wxPay(orderId, 1).startSub(new XYObserver<WxPayBean>() {
            @Override
            public void onSuccess(WxPayBean wxPayBean) {
                WxPay.pay(mContext, wxPayBean);
            }

            @Override
            public void onApiError(int errorType, String errorMessage, String response) {
                super.onApiError(errorType, errorMessage, response);
                ToastUtil.showToast(mContext, errorMessage);
            }
        });
    }

    private void aliPay(String orderId) {
        Api.getService(PayApi.class).aliPay(orderId, 1).startSub(new XYObserver<AliOrderBean>() {
            @Override
            public void onSuccess(AliOrderBean aliOrderBean) {
                // mContext is cast to Activity, so this route needs the dialog to have been built
                // with an Activity context; any other Context throws ClassCastException here.
                new AliPay((Activity) mContext).pay(aliOrderBean.getPayInfo());
            }
        });
    }
}
