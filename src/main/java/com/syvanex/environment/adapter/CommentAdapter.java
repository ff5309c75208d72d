/*
 * Fills comment rows with content, author name, a circular avatar and a formatted creation time,
 * and shows a delete button only on the viewer's own comments. The delete button is registered as
 * a child-view click, so the owning screen handles deletion through the adapter's item-child click
 * listener and gets the row position from it.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.CommentBean;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.TimeUtil;
import com.syvanex.environment.utils.Utils;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public CommentAdapter(@Nullable List<CommentBean> data) {
        super(R.layout.item_comment_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        helper.setText(R.id.comment_content, item.getContent());
        helper.setText(R.id.comment_name, item.getUserName());
        GlideUtil.loadCircleAvatar(helper.getView(R.id.comment_head_img), item.getUserAvatar());
        helper.setText(R.id.comment_time, TimeUtil.getTimeFormatText(item.getCreateTime()));
        // Logging in is checked first, so getUserIdOrEmpty is only compared for a logged-in user.
        // Delete is shown only when that id equals the comment's userId.
        boolean isSelf = Utils.isLogin(mContext) && App.get().getUserIdOrEmpty().equals(item.getUserId());
        helper.getView(R.id.delete_tv).setVisibility(isSelf ? View.VISIBLE : View.GONE);
        // Registered on every row, even where the button is hidden; a GONE view receives no
        // touches, so only the user's own comments can fire it.
        helper.addOnClickListener(R.id.delete_tv);
    }

}
