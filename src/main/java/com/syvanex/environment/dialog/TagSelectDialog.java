/*
 * Bottom-anchored, full-width picker. initView copies each tag's name into a string list for a
 * plain ArrayAdapter. A tap looks the tag up again by position, passes its id and name to the
 * listener, then dismisses. close_img dismisses without calling the listener.
 */
package com.syvanex.environment.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseDialog;
import com.syvanex.environment.base.DialogView;
import com.syvanex.environment.bean.TopicTagsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list of topic tags; a tap reports the tag's id and name and closes the dialog.
 */
public class TagSelectDialog extends BaseDialog {
    private List<TopicTagsBean.RowsBean> tags;
    private OnTagSelectListener listener;

    public interface OnTagSelectListener {
        void onTagSelect(String tagId, String tagName);
    }

    public TagSelectDialog(Context context, List<TopicTagsBean.RowsBean> tags, OnTagSelectListener listener) {
        super(context);
        this.tags = tags;
        this.listener = listener;
    }

    @Override
    protected void initView(View view) {
        // names is built in the same order as tags, so row n shows tags.get(n). The lookup on tap
        // relies on tags keeping that order while the dialog is open.
        List<String> names = new ArrayList<>();
        for (TopicTagsBean.RowsBean tag : tags) {
            names.add(tag.getName());
        }
        ListView listView = view.findViewById(R.id.tag_list);
        // simple_list_item_1 shows each name as one line of text.
        listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, item, position, id) -> {
            TopicTagsBean.RowsBean tag = tags.get(position);
            // The listener runs before dismissDialog, so any work it starts begins while the
            // dialog is still up.
            listener.onTagSelect(tag.getTagId(), tag.getName());
            dismissDialog();
        });
        view.findViewById(R.id.close_img).setOnClickListener(v -> dismissDialog());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tag_select;
    }

    @Override
    protected void initDialogAttribute(DialogView dialogView) {
        super.initDialogAttribute(dialogView);
        // MATCH_PARENT width with BOTTOM gravity lays it across the lower edge of the screen.
        dialogView.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        dialogView.setGravity(Gravity.BOTTOM);
    }
}
