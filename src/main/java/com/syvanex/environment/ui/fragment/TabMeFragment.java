/*
 * Shows the signed-in user's profile on a tab and sends taps on its entries to other screens.
 * loadData fetches the user record only when Utils.isLogin passes. getUserInfo then hands the
 * record to App and fills the header views, the membership line and the choice between the manager
 * and staff menus. The fragment stays registered with the default EventBus from onAttach to
 * onDetach, so UpdateUserInfoEvent and BuyVipSuccessEvent re-run the same fetch while it is
 * attached. A tap starts an activity, posts StudyShowEvent, or runs a version check that ends in a
 * toast or an update dialog.
 */
package com.syvanex.environment.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.CheckVersionBean;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.dialog.UpdateDialog;
import com.syvanex.environment.event.BuyVipSuccessEvent;
import com.syvanex.environment.event.StudyShowEvent;
import com.syvanex.environment.event.UpdateUserInfoEvent;
import com.syvanex.environment.ui.activity.CourseManageActivity;
import com.syvanex.environment.ui.activity.FeedBackActivity;
import com.syvanex.environment.ui.activity.HelpActivity;
import com.syvanex.environment.ui.activity.InviteRecordActivity;
import com.syvanex.environment.ui.activity.InvoiceActivity;
import com.syvanex.environment.ui.activity.MyCoinActivity;
import com.syvanex.environment.ui.activity.MyCollectActivity;
import com.syvanex.environment.ui.activity.MySubscribeActivity;
import com.syvanex.environment.ui.activity.PersonalActivity;
import com.syvanex.environment.ui.activity.ShareCodeActivity;
import com.syvanex.environment.ui.activity.StaffManageActivity;
import com.syvanex.environment.ui.activity.VipActivity;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.StringUtil;
import com.syvanex.environment.utils.Utils;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

public class TabMeFragment extends LazyFragment {

    @BindView(R.id.me_head)
    ImageView meHead;
    @BindView(R.id.me_sex_img)
    ImageView sexImg;
    @BindView(R.id.me_name_tv)
    TextView meNameTv;
    @BindView(R.id.me_vip_deadline)
    TextView meVipDeadline;
    @BindView(R.id.me_age_tv)
    TextView meAgeTv;
    @BindView(R.id.me_company_tv)
    TextView companyTv;
    /**
     * manageLayout and staffLayout are shown one at a time: getUserInfo makes one VISIBLE and sets
     * the other to GONE.
     */
    @BindView(R.id.manager_menu)
    View manageLayout;
    @BindView(R.id.staff_menu)
    View staffLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_me;
    }

    /**
     * If the login check fails, no request is made and the bound views keep whatever the layout
     * gives them.
     */
    @Override
    protected void loadData() {
        if (Utils.isLogin(getActivity())) {
            getUserInfo();
        }
    }

    /**
     * Called from loadData and from both event handlers. Each call issues a new request, and
     * whichever response completes last decides what the views show.
     */
    private void getUserInfo() {
        Api.getService(AccountApi.class).getUserInfo().startSub(new XYObserver<UserInfoBean.UserBean>() {
            @Override
            public void onSuccess(UserInfoBean.UserBean data) {
                App.get().refreshUserInfo(data);
                GlideUtil.loadCircle(meHead, R.drawable.default_head, data.getAvatar());
                meNameTv.setText(data.getNickName());
                // The result of getAgeByBirth is joined to the suffix 岁, so a result of 30 shows
                // as 30岁.
                meAgeTv.setText(StringUtil.getAgeByBirth(data.getBirthday()) + "岁");
                companyTv.setText(data.getDeptName());
                // A sex value of 0 picks the boy image; every other value, including any
                // unexpected code, picks the girl image.
                sexImg.setImageResource(data.getSex() == 0 ? R.mipmap.boy : R.mipmap.girl);

                // A null or empty end time makes the label offer a purchase. Otherwise the label
                // shows the end-time text followed by 到期,立即续费, so an end time X becomes X到期,立即续费.
                if (TextUtils.isEmpty(data.getEndTime())) {
                    meVipDeadline.setText("去购买会员");
                } else {
                    meVipDeadline.setText(data.getEndTime() + "到期,立即续费");
                }

                // The manager menu appears only when deptId is non-empty and getLx returns exactly
                // the string "2". A missing deptId, a null Lx or any other value shows the staff
                // menu instead.
                if (!TextUtils.isEmpty(data.getDeptId()) && "2".equals(data.getLx())) {//是否为负责人
                    manageLayout.setVisibility(View.VISIBLE);
                    staffLayout.setVisibility(View.GONE);
                } else {
                    manageLayout.setVisibility(View.GONE);
                    staffLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * One handler serves all fourteen listed ids. The binding class attaches it to each of those
     * views, and the switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.qrcode_img, R.id.me_company_layout, R.id.my_coin_tv, R.id.my_collect_tv, R.id.me_course_layout, R.id.me_staff_layout,
            R.id.me_invite_record_layout, R.id.me_study_layout, R.id.me_subscribe_layout, R.id.me_help_layout,
            R.id.me_feedback_layout, R.id.me_invoice_layout, R.id.me_version_layout, R.id.me_vip_deadline})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qrcode_img:
                startActivity(new Intent(getActivity(), ShareCodeActivity.class));
                break;
            case R.id.me_company_layout:
                startActivity(new Intent(getActivity(), PersonalActivity.class));
                break;
            case R.id.my_coin_tv:
                startActivity(new Intent(getActivity(), MyCoinActivity.class));
                break;
            case R.id.my_collect_tv:
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case R.id.me_course_layout:
                startActivity(new Intent(getActivity(), CourseManageActivity.class));
                break;
            case R.id.me_staff_layout:
                startActivity(new Intent(getActivity(), StaffManageActivity.class));
                break;
            case R.id.me_invite_record_layout:
                startActivity(new Intent(getActivity(), InviteRecordActivity.class));
                break;
            // This entry opens no screen: it posts StudyShowEvent and leaves the response to
            // whatever EventBus subscriber handles that event type.
            case R.id.me_study_layout:
                EventBus.getDefault().post(new StudyShowEvent());
                break;
            case R.id.me_subscribe_layout:
                startActivity(new Intent(getActivity(), MySubscribeActivity.class));
                break;
            case R.id.me_help_layout:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.id.me_feedback_layout:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.me_invoice_layout:
                startActivity(new Intent(getActivity(), InvoiceActivity.class));
                break;
            // The server is asked on every tap, and "android" is sent as the platform argument of
            // the request.
            case R.id.me_version_layout:
                Api.getService(AccountApi.class).checkVersion("android").startSub(new XYObserver<CheckVersionBean>() {
                    @Override
                    public void onSuccess(CheckVersionBean bean) {
                        // A value up to the installed version code shows the up-to-date toast.
                        // Anything greater opens the update dialog with the returned URL.
                        if(bean.getAppId() <= Utils.getVersionCode(getActivity())){
                            showToast("已经是最新版本");
                        }else {
                            new UpdateDialog(getActivity(), bean.getUrl()).show();
                        }
                    }
                });
                break;
            // Tapping the membership line opens VipActivity whether it currently shows the buy
            // text or the renew text.
            case R.id.me_vip_deadline:
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
        }
    }

    /**
     * register and unregister are paired once per attachment. EventBus rejects a second register
     * of the same subscriber, so they must not also be called elsewhere.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers to methods named onEventMainThread on the main thread, which the view
     * updates in getUserInfo need; each event type has its own overload.
     */
    public void onEventMainThread(UpdateUserInfoEvent event) {
        getUserInfo();
    }

    /**
     * After a membership purchase the record is fetched again, so the deadline text reflects what
     * the server now returns.
     */
    public void onEventMainThread(BuyVipSuccessEvent event) {
        getUserInfo();
    }
}
