/*
 * Binds each system notice to a row showing its title, a creation time formatted by
 * TimeUtil.getTimeFormatText, and a red dot.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.NoticeBean;
import com.syvanex.environment.utils.TimeUtil;

import java.util.List;

/**
 * 系统通知，未读(userStatus为0)显示红点
 */
public class SystemNoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

    public SystemNoticeAdapter(@Nullable List<NoticeBean> data) {
        super(R.layout.item_system_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
        helper.setText(R.id.notice_title, item.getTitle());
        helper.setText(R.id.notice_time, TimeUtil.getTimeFormatText(item.getCreateTime()));
        // Only the exact value 0 shows the dot; 1 or any other status hides it.
        helper.getView(R.id.red_oval).setVisibility(item.getUserStatus() == 0 ? View.VISIBLE : View.GONE);
    }
}
