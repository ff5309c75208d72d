/*
 * Shows the user's avatar, name and VIP expiry, a grid of VIP price options in two sections, and a
 * choice of three payment methods, then buys the selected option. init sets up the grid and click
 * handling and starts two independent requests. The selected price bean (clickVipBean) and payType
 * are shared state, read both by the price label and by getVipOrder. Buying takes two steps:
 * buyVip creates an order, and its id is then paid by coin, WeChat or Alipay according to payType
 * at the moment the order response arrives. Only the coin path posts BuyVipSuccessEvent and closes
 * the screen here; the other two hand the payment data to the WxPay and AliPay helpers.
 */
package com.syvanex.environment.ui.activity;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.VipPriceAdapter;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.PayApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.AliOrderBean;
import com.syvanex.environment.bean.BuyCourseResultBean;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.bean.VipListBean;
import com.syvanex.environment.bean.VipPriceBean;
import com.syvanex.environment.bean.VipPriceTitleBean;
import com.syvanex.environment.bean.WxPayBean;
import com.syvanex.environment.event.BuyVipSuccessEvent;
import com.syvanex.environment.pay.alipay.AliPay;
import com.syvanex.environment.pay.wxpay.WxPay;
import com.syvanex.environment.ui.view.ShapeTextView;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.Utils;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;
import com.jke.netlibrary.net.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VipActivity extends BaseActivity {


    @BindView(R.id.me_head)
    ImageView meHead;
    @BindView(R.id.me_name_tv)
    TextView meNameTv;
    @BindView(R.id.me_vip_deadline)
    TextView meVipDeadline;
    @BindView(R.id.vip_price_rv)
    RecyclerView vipPriceRv;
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
    @BindView(R.id.pay_type_layout)
    LinearLayout payTypeLayout;
    @BindView(R.id.buy_tv)
    ShapeTextView buyTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;

    /**
     * 1 is coin ("integral"), 2 is WeChat and 3 is Alipay; it starts as coin.
     */
    private int payType = 1;
    private VipPriceAdapter mAdapter;
    /**
     * The one selected price row; it stays null until the user taps one, and getVipOrder refuses
     * to buy while it is null.
     */
    private VipPriceBean clickVipBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void init() {
        // The grid has 3 columns.
        vipPriceRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new VipPriceAdapter(new ArrayList<>());
        // Rows of type 0 span the full width and all others take one cell; for example, a type-0
        // row followed by 4 prices lays out as one full row, then a row of 3 cells, then 1 cell.
        mAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            int type = mAdapter.getData().get(position).getItemType();
            if (type == 0) {
                return 3;
            } else {
                return 1;
            }
        });
        mAdapter.bindToRecyclerView(vipPriceRv);


        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity entity = mAdapter.getData().get(position);
            if (entity instanceof VipPriceBean) {
                // Clears the previous selection first, so at most one price bean is selected at a
                // time.
                if (clickVipBean != null) {
                    clickVipBean.setSelect(false);
                }
                VipPriceBean priceBean = (VipPriceBean) entity;
                priceBean.setSelect(true);
                clickVipBean = priceBean;
                // Coin payment shows both the money price and the coin price; the other methods
                // show only the money price.
                if (payType == 1) {
                    moneyTv.setText("¥" + clickVipBean.getMoney() + "/环保币" + clickVipBean.getProtection());
                }else{
                    moneyTv.setText("¥" + clickVipBean.getMoney());
                }
                // Redraws the whole grid so both the old and the new selection update.
                mAdapter.notifyDataSetChanged();
            }
        });

        getUserInfo();
        getVipList();
    }

    private void getUserInfo() {
        // The request is skipped when logged out, and the profile views keep their layout
        // defaults.
        if (Utils.isLogin(mContext)) {
            Api.getService(AccountApi.class).getUserInfo().startSub(new XYObserver<UserInfoBean.UserBean>() {
                @Override
                public void onSuccess(UserInfoBean.UserBean data) {
                    GlideUtil.loadCircle(meHead, R.drawable.default_head, data.getAvatar());
                    meNameTv.setText(data.getNickName());
                    // An empty or missing end time hides the expiry line entirely.
                    if (TextUtils.isEmpty(data.getEndTime())) {
                        meVipDeadline.setVisibility(View.GONE);
                    } else {
                        meVipDeadline.setVisibility(View.VISIBLE);
                        meVipDeadline.setText(data.getEndTime() + "到期");
                    }
                }
            });
        }
    }

    private void getVipList() {
        Api.getService(AccountApi.class).getVipList().startSub(new XYObserver<VipListBean>() {
            @Override
            public void onSuccess(VipListBean data) {
                List<MultiItemEntity> list = new ArrayList<>();
                // Each section is added only when its list is non-null, with its title row first;
                // if both are null the grid ends up empty.
                if (data.getRow0() != null) {
                    list.add(new VipPriceTitleBean("个人帐号", 0));
                    for (VipPriceBean bean : data.getRow0()) {
                        list.add(bean);
                    }
                }
                if (data.getRow1() != null) {
                    list.add(new VipPriceTitleBean("企业帐号", 1));
                    for (VipPriceBean bean : data.getRow1()) {
                        list.add(bean);
                    }
                }
                // Any previous selection bean is replaced here, but clickVipBean still points at
                // it until the next tap.
                mAdapter.setNewData(list);
            }
        });
    }

    /**
     * fapiao_layout is bound but has no case, so its clicks reach default and do nothing.
     */
    @OnClick({R.id.fapiao_layout, R.id.coin_layout, R.id.wx_layout, R.id.zfb_layout, R.id.buy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coin_layout:
                payType = 1;
                coinSelectImg.setImageResource(R.mipmap.circle_checked);
                wxSelectImg.setImageResource(R.mipmap.circle_uncheck);
                zfbSelectImg.setImageResource(R.mipmap.circle_uncheck);
                if (clickVipBean != null) {
                    // The label is refreshed only once a price is selected; otherwise it keeps its
                    // previous text.
                    moneyTv.setText("¥" + clickVipBean.getMoney() + "/环保币" + clickVipBean.getProtection());
                }
                break;
            case R.id.wx_layout:
                payType = 2;
                coinSelectImg.setImageResource(R.mipmap.circle_uncheck);
                wxSelectImg.setImageResource(R.mipmap.circle_checked);
                zfbSelectImg.setImageResource(R.mipmap.circle_uncheck);
                if (clickVipBean != null) {
                    moneyTv.setText("¥" + clickVipBean.getMoney());
                }
                break;
            case R.id.zfb_layout:
                payType = 3;
                coinSelectImg.setImageResource(R.mipmap.circle_uncheck);
                wxSelectImg.setImageResource(R.mipmap.circle_uncheck);
                zfbSelectImg.setImageResource(R.mipmap.circle_checked);
                if (clickVipBean != null) {
                    moneyTv.setText("¥" + clickVipBean.getMoney());
                }
                break;
            case R.id.buy_tv:
                getVipOrder();
                break;
            default:
        }
    }

    private void getVipOrder() {
        // A payType outside 1 to 3 keeps the default "integral".
        String payMethod = "integral";
        if (payType == 1) {
            payMethod = "integral";
        } else if (payType == 2) {
            payMethod = "wxpay";
        } else if (payType == 3) {
            payMethod = "alipay";
        }

        // The null check comes after payMethod is chosen; with no selection the method exits with
        // a toast and no request is sent.
        if (clickVipBean == null) {
            ToastUtil.showToast(mContext, "请选择充值类型");
            return;
        }
        Api.getService(AccountApi.class).buyVip(clickVipBean.getProductId(), payMethod).startSub(new XYObserver<BuyCourseResultBean>() {
            @Override
            public void onSuccess(BuyCourseResultBean data) {
                // payType is read again when the response arrives, so switching method while the
                // request is in flight changes which pay call gets the order id, while the
                // payMethod already sent stays fixed.
                if (payType == 1) {
                    coinPay(data.getOrderId());
                } else if (payType == 2) {
                    wxPay(data.getOrderId());
                } else if (payType == 3) {
                    aliPay(data.getOrderId());
                }
            }

            @Override
            public void onApiError(int code, String msg, String data) {
                // Keeps the base error handling and also shows the server's message to the user.
                super.onApiError(code, msg, data);
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    /**
     * Pays the order with coins; success is final here, so it notifies listeners and closes the
     * screen.
     */
    private void coinPay(String orderId) {
        Api.getService(PayApi.class).coinPay(orderId, 2).startSub(new XYObserver<String>() {
            @Override
            public void onSuccess(String data) {
                // Posted before finish, so subscribers learn of the purchase even as this screen
                // closes.
                EventBus.getDefault().post(new BuyVipSuccessEvent());
                ToastUtil.showToast(mContext, "购买成功");
                VipActivity.this.finish();
            }

            @Override
            public void onApiError(int code, String msg, String data) {
                super.onApiError(code, msg, data);
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    private void wxPay(String orderId) {
        Api.getService(PayApi.class).wxPay(orderId, 2).startSub(new XYObserver<WxPayBean>() {
            @Override
            public void onSuccess(WxPayBean data) {
                // Hands the response to WxPay; this screen stays open and posts no success event
                // itself.
                WxPay.pay(mContext, data);
            }

            @Override
            public void onApiError(int code, String msg, String data) {
                super.onApiError(code, msg, data);
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    private void aliPay(String orderId) {
        Api.getService(PayApi.class).aliPay(orderId, 2).startSub(new XYObserver<AliOrderBean>() {
            @Override
            public void onSuccess(AliOrderBean data) {
                // The cast requires mContext to be an Activity, since AliPay is constructed from
                // one.
                AliPay aliPay = new AliPay((Activity) mContext);
                aliPay.pay(data.getPayInfo());
            }

            @Override
            public void onApiError(int code, String msg, String data) {
                // Failures on all three payment paths surface the server message as a toast and
                // leave the screen open.
                super.onApiError(code, msg, data);
                ToastUtil.showToast(mContext, msg);
            }
        });
    }
}
