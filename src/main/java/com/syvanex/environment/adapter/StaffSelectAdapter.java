/*
 * Binds department headers (type 0) and staff rows (type 1). The selection circle is always
 * visible, and its image comes from each StaffBean's select flag, which this adapter reads but
 * never changes.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.DeptBean;
import com.syvanex.environment.bean.StaffBean;

import java.util.List;

/**
 * Description: 选择分配员工，部门标题行 + 员工行
 */
public class StaffSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public StaffSelectAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_select_dept_layout);
        addItemType(1, R.layout.item_select_staff_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof DeptBean) {
            helper.setText(R.id.dept_name_tv, ((DeptBean) item).getDeptName());
        } else if (item instanceof StaffBean) {
            StaffBean staff = (StaffBean) item;
            ImageView selectImg = helper.getView(R.id.select_img);
            selectImg.setImageResource(staff.isSelect() ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);
            helper.setText(R.id.staff_name_tv, staff.getUserName());
            helper.setText(R.id.staff_phone_tv, staff.getPhone());
        }
    }
}
