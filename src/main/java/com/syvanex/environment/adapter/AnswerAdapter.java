/*
 * Binds each answer option of a question to one row of the answer layout. The row text is the
 * option title joined to its answer text, and a checked or unchecked circle shows the item's
 * selection flag.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.QuestionBean;

import java.util.List;

public class AnswerAdapter extends BaseQuickAdapter<QuestionBean.AnswerVoListBean, BaseViewHolder> {


    public AnswerAdapter(@Nullable List<QuestionBean.AnswerVoListBean> data) {
        super(R.layout.item_answer_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean.AnswerVoListBean item) {
        ImageView selectImg = helper.getView(R.id.answer_select_img);
        TextView textView = helper.getView(R.id.answer_content);

        // Title and answer are joined with no separator, so a title "A." and an answer "Yes"
        // display as "A.Yes".
        textView.setText(item.getTitle() + item.getAnswer());
        selectImg.setImageResource(item.isSelect() ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);
    }
}
