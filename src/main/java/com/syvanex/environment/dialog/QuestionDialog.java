/*
 * Non-cancellable quiz dialog for one QuestionBean: it shows the answers in a two-column grid,
 * lets the user select them and checks the selection on commit. The expected answer is built in
 * initView by joining, in list order, the titles of answers whose getCorrect() is 1. The submitted
 * answer is joined the same way from the selected items, and the two strings are compared for
 * equality. A match shows a toast and dismisses; a mismatch reveals the correct answer and
 * relabels the button so the user can retry.
 */
package com.syvanex.environment.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.AnswerAdapter;
import com.syvanex.environment.base.BaseDialog;
import com.syvanex.environment.base.DialogView;
import com.syvanex.environment.bean.QuestionBean;
import com.syvanex.environment.utils.Utils;
import com.jke.netlibrary.net.utils.ToastUtil;

public class QuestionDialog extends BaseDialog {
    private QuestionBean questionBean;
    /**
     * Joined titles of the correct answers, e.g. correct options titled A and C give "AC".
     */
    private String trueAnswer = "";

    public QuestionDialog(Context context, QuestionBean questionBean) {
        super(context);
        this.questionBean = questionBean;
    }

    @Override
    protected void initView(View view) {
        // Walks the list in order and appends each correct title, so the result's order is the
        // list's order.
        for (QuestionBean.AnswerVoListBean answerVoListBean : questionBean.getAnswerVoList()) {
            if (answerVoListBean.getCorrect() == 1) {
                trueAnswer += answerVoListBean.getTitle();
            }
        }
        TextView titleTv = view.findViewById(R.id.answer_title);
        TextView trueTv = view.findViewById(R.id.answer_true);
        RecyclerView answerRv = view.findViewById(R.id.answer_rv);
        answerRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        AnswerAdapter answerAdapter = new AnswerAdapter(questionBean.getAnswerVoList());
        answerAdapter.bindToRecyclerView(answerRv);
        // Type 1 is single choice: every selection is cleared, then the tapped item is set. Type 2
        // toggles the tapped item, so several can be selected. Any other type ignores taps.
        answerAdapter.setOnItemClickListener((adapter, v, position) -> {
            if (questionBean.getType() == 1) {
                for (QuestionBean.AnswerVoListBean answerVoListBean : questionBean.getAnswerVoList()) {
                    answerVoListBean.setSelect(false);
                }
                answerAdapter.getItem(position).setSelect(true);
                answerAdapter.notifyDataSetChanged();
            } else if (questionBean.getType() == 2) {
                boolean select = answerAdapter.getItem(position).isSelect();
                answerAdapter.getItem(position).setSelect(!select);
                answerAdapter.notifyDataSetChanged();
            }
        });
        TextView commitTv = view.findViewById(R.id.answer_commit);
        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectAnswer = "";
                // Joins selections in list order, not tap order, so tapping C then A still gives
                // "AC" and matches "AC".
                for (QuestionBean.AnswerVoListBean answerVoListBean : answerAdapter.getData()) {
                    if (answerVoListBean.isSelect()) {
                        selectAnswer += answerVoListBean.getTitle();
                    }
                }
                // An empty selection gives "", which matches only when no answer is marked
                // correct.
                if (selectAnswer.equals(trueAnswer)) {
                    ToastUtil.showToast(mContext, "恭喜你，答对了！");
                    dismissDialog();
                } else {
                    trueTv.setVisibility(View.VISIBLE);
                    commitTv.setText("再次提交");
                }
            }
        });
        // Filled in up front but stays hidden until a wrong commit makes it visible.
        trueTv.setText("正确答案：" + trueAnswer);

        // Any type other than 1 is labelled as multiple choice.
        titleTv.setText(questionBean.getTitle() + "  (" + (questionBean.getType() == 1 ? "单选" : "多选") + ")");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_answer;
    }

    @Override
    protected void initDialogAttribute(DialogView dialogView) {
        super.initDialogAttribute(dialogView);
        // 275dp wide and centred; back and outside touches cannot dismiss it.
        dialogView.setWidth(Utils.dip2px(mContext, 275));
        dialogView.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        dialogView.setGravity(Gravity.CENTER);
        dialogView.setDimAmount(0.5f);
        dialogView.setCancelable(false);
        dialogView.setCanceledOnTouchOutside(false);
    }
}
