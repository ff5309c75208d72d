/*
 * Fills invitation record rows with the invitee's user name, a circular avatar and the creation
 * time.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.InviteRecordBean;
import com.syvanex.environment.utils.GlideUtil;

import java.util.List;

/**
 * Description: 邀请记录
 */
public class InviteRecordAdapter extends BaseQuickAdapter<InviteRecordBean, BaseViewHolder> {

    public InviteRecordAdapter(@Nullable List<InviteRecordBean> data) {
        super(R.layout.item_invite_record_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteRecordBean item) {
        // The creation time is shown as the string the item holds, with no formatting applied.
        helper.setText(R.id.invite_time_tv, item.getCreateTime());
        helper.setText(R.id.invite_name_tv, item.getUserName());
        GlideUtil.loadCircle(helper.getView(R.id.invite_head_img), item.getAvatar());
    }
}
