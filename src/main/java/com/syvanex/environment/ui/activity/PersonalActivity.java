/*
 * Runs the personal center screen. It reloads the user profile from AccountApi each time the
 * screen resumes, fills the text views, and lets the user change sex, birthday, nickname and
 * avatar or open other account screens. Each edit updates its view at once and sends one key/value
 * pair through updateUserInfo, which posts UpdateUserInfoEvent once the request succeeds. An
 * avatar change runs from a camera-permission check to the image picker, back through
 * onActivityResult, into an upload, and finally into updateUserInfo with the returned URL. The
 * activity registers on EventBus in init and unregisters in onDestroy; in between it receives
 * nickname changes and successful VIP purchases.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.event.BuyVipSuccessEvent;
import com.syvanex.environment.event.UpdateNickEvent;
import com.syvanex.environment.event.UpdateUserInfoEvent;
import com.syvanex.environment.listener.OssUploadFileListener;
import com.syvanex.environment.utils.GlideLoader;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.PermissionTool;
import com.syvanex.environment.utils.TimeUtil;
import com.syvanex.environment.utils.UploadFileUtil;
import com.jke.netlibrary.net.event.LogoutEvent;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;
import com.lcw.library.imagepicker.ImagePicker;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 个人中心
 */
public class PersonalActivity extends BaseActivity {


    @BindView(R.id.personal_head_img)
    ImageView headImg;
    @BindView(R.id.my_vip_tv)
    TextView myVipTv;
    @BindView(R.id.my_nick_tv)
    TextView myNickTv;
    @BindView(R.id.my_sex_tv)
    TextView mySexTv;
    @BindView(R.id.my_birthday_tv)
    TextView myBirthdayTv;
    @BindView(R.id.my_company_tv)
    TextView myCompanyTv;
    @BindView(R.id.my_invite_tv)
    TextView myInviteTv;
    @BindView(R.id.bind_phone_tv)
    TextView bindPhoneTv;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void init() {
        // This registration pairs with the unregister in onDestroy; the onEventMainThread methods
        // below receive events only while it is in place.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the fields after returning from any screen opened
        // from here.
        getUserInfo();
    }

    private void getUserInfo() {
        Api.getService(AccountApi.class).getUserInfo().startSub(new XYObserver<UserInfoBean.UserBean>() {
            @Override
            public void onSuccess(UserInfoBean.UserBean bean) {
                // An empty avatar keeps whatever image the view already shows instead of loading
                // nothing.
                if (!TextUtils.isEmpty(bean.getAvatar())){
                    GlideUtil.loadCircleAvatar(headImg,bean.getAvatar());
                }
                myNickTv.setText(bean.getNickName());
                myBirthdayTv.setText(bean.getBirthday());
                myCompanyTv.setText(bean.getDeptName());
                bindPhoneTv.setText(bean.getPhone());
                // Sex is coded 0 for male and any other value for female; the sex picker below
                // sends the same 0/1 code.
                mySexTv.setText(bean.getSex()==0?"男":"女");
                // An empty end time stands for no membership, so the row shows the purchase prompt
                // instead of a date.
                myVipTv.setText(TextUtils.isEmpty(bean.getEndTime())?"去购买会员":bean.getEndTime());
            }
        });
    }

    @OnClick({R.id.my_vip_layout, R.id.my_nick_layout,
            R.id.my_sex_layout, R.id.my_birthday_layout, R.id.my_company_layout
            , R.id.my_invite_layout, R.id.bind_phone_layout, R.id.change_psw_layout,
            R.id.head_layout,R.id.logout_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_vip_layout://vip
                startActivity(new Intent(this, VipActivity.class));
                break;
            case R.id.my_nick_layout://修改昵称
                Intent intent = new Intent(this, EditNickActivity.class);
                // The current nickname text is passed under the key nick.
                intent.putExtra("nick", myNickTv.getText().toString());
                startActivity(intent);
                break;
            case R.id.my_sex_layout://修改性别
                List<String> sexs = new ArrayList<>();
                sexs.add("男");
                sexs.add("女");
                // options1 is the chosen index into sexs, so index 0 gives 男 and sends "0", and
                // index 1 gives 女 and sends "1".
                OptionsPickerView sexPicker = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
                    String sex = sexs.get(options1);
                    mySexTv.setText(sex);
                    updateUserInfo("sex",TextUtils.equals("男",sex)?"0":"1");
                }).build();
                sexPicker.setPicker(sexs);
                sexPicker.show();
                break;
            case R.id.my_birthday_layout://修改生日
                // Only the year, month and day columns are shown. The picker opens at today and
                // cannot go past today, and the earliest date comes from TimeUtil.getStartDate.
                TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The date is formatted as year-month-day, so 5 March 1990 becomes
                        // 1990-03-05, and that string is both shown and sent.
                        String birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        myBirthdayTv.setText(birthday);
                        updateUserInfo("birthday",birthday);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setDate(Calendar.getInstance())
                        .setRangDate(TimeUtil.getStartDate(), Calendar.getInstance())
                        .build();
                pvTime.show();
                break;
            case R.id.my_company_layout://公司

                break;
            case R.id.my_invite_layout://邀请码(分享)
                startActivity(new Intent(this, ShareCodeActivity.class));
                break;
            case R.id.bind_phone_layout://绑定手机号
                startActivity(new Intent(this, BindPhoneActivity.class));
                break;
            case R.id.change_psw_layout://修改密码
                startActivity(new Intent(this, PhoneCodeActivity.class));
                break;
            case R.id.head_layout:
                // The picker opens only when the permission check calls back. Its result arrives
                // in onActivityResult under REQUEST_SELECT_IMAGES_CODE, holding at most one image.
                PermissionTool.checkCameraPermission(this, ()->{
                    ImagePicker.getInstance()
                            .setTitle("图片")
                            .showCamera(true)
                            .showImage(true)
                            .showVideo(false)
                            .setSingleType(true)
                            .setMaxCount(1)
                            .setImageLoader(new GlideLoader())
                            .start(this, PermissionTool.REQUEST_SELECT_IMAGES_CODE);
                });
                break;
            case R.id.logout_tv:
                // The screen closes, the app clears its login state, and LogoutEvent lets other
                // subscribers react.
                finish();
                App.get().logout();
                EventBus.getDefault().post(new LogoutEvent());
                break;
        }
    }

    public void onEventMainThread(UpdateNickEvent event){
        myNickTv.setText(event.nick);
        // The new nickname is shown at once and saved under the key userName.
        updateUserInfo("userName",event.nick);
    }

    public void onEventMainThread(BuyVipSuccessEvent event){
        // A successful purchase closes this screen, so the new end time is loaded by a later
        // onResume.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick with the picker's request code is handled; cancelled picks and
        // other request codes are ignored.
        if (requestCode==PermissionTool.REQUEST_SELECT_IMAGES_CODE&&resultCode==RESULT_OK){
            ArrayList<String> items = data.getStringArrayListExtra("selectItems");
            // The picker's max count is one, so only the first path is used. The local file is
            // shown at once, before the upload finishes.
            String path = items.get(0);
            GlideUtil.loadCircleAvatar(headImg,path);
            uploadImg(path);
        }

    }

    private void updateUserInfo(String key,String value){
        Api.getService(AccountApi.class).updateUserInfo(key,value).startSub(new XYObserver<String>() {
            @Override
            public void onSuccess(String data) {
                // Other screens hear of the change only after the server accepts it; no failure
                // handler is set here.
                EventBus.getDefault().post(new UpdateUserInfoEvent());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding and calling the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void uploadImg(String path){
        UploadFileUtil.upload(new File(path), new OssUploadFileListener() {
            @Override
            public void uploadSuccess(String url) {
                // The avatar is saved as the uploaded URL, not as the local path.
                updateUserInfo("avatar",url);
            }

            @Override
            public void uploadFailure() {
                // On failure the picked image stays on screen while the stored avatar is left
                // unchanged.
                showToast("图片上传失败");
            }
        });
    }

}
