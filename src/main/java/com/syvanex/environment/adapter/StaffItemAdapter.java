/*
 * Binds a department-grouped staff list, with type 0 mapped to the header layout and type 1 to the
 * staff row layout. setEdit shows or hides the selection circles and rebinds every row. Unlike
 * NewsAdapter, it leaves the select flags unchanged.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.DeptBean;
import com.syvanex.environment.bean.StaffBean;
import com.syvanex.environment.utils.GlideUtil;

import java.util.List;

/**
 * Description: 员工管理，部门标题行 + 员工行；编辑模式下员工行显示勾选
 */
public class StaffItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private boolean isEdit;

    public StaffItemAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_staff_dept_layout);
        addItemType(1, R.layout.item_staff_layout);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof DeptBean) {
            helper.setText(R.id.dept_name_tv, ((DeptBean) item).getDeptName());
        } else {
            // Any row that is not a DeptBean is cast to StaffBean, so the list may hold only these
            // two types or binding throws ClassCastException.
            StaffBean staff = (StaffBean) item;
            ImageView selectImg = helper.getView(R.id.select_img);
            selectImg.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            // The circle image follows the bean's flag even while it is hidden, so it is already
            // correct when edit mode shows it.
            selectImg.setImageResource(staff.isSelect() ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);
            GlideUtil.loadCircleAvatar(helper.getView(R.id.avatar_img), staff.getAvatar());
            helper.setText(R.id.staff_name_tv, staff.getUserName());
            helper.setText(R.id.staff_phone_tv, staff.getPhone());
        }
    }
}
