/*
 * Drives a multi-type list in which item types 1, 2 and 3 map to the course, staff and add-button
 * layouts. Taps toggle course selection, insert or remove staff rows, open a department picker or
 * pass avatar taps to a listener. Typing is written straight into the bound StaffAddInfo, so the
 * data list itself is the form state the screen reads back. canChange decides whether any of this
 * is allowed, using the single and isEdit flags.
 */
package com.syvanex.environment.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.DeptApi;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.bean.StaffAddInfo;
import com.syvanex.environment.bean.StaffListBean;
import com.syvanex.environment.bean.StaffResultBean;
import com.syvanex.environment.utils.GlideUtil;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 添加员工，员工行(StaffAddInfo) + 添加按钮行(StaffAddBtn) + 可分配课程行(CourseItemBean)；
 * 编辑模式下员工行可删除
 */
public class StaffAddAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * One member that changes only in edit mode, with no add or delete (StaffEditAdapter).
     */
    private final boolean single;
    /**
     * When single is false this flag only controls whether staff rows show a delete button.
     */
    private boolean isEdit;
    private OnClickAvatarListener onClickAvatarListener;

    public interface OnClickAvatarListener {
        void clickAvatar(ImageView img, StaffAddInfo info);
    }

    public StaffAddAdapter(List<MultiItemEntity> data) {
        this(data, false);
    }

    /**
     * Package-private, so single mode can only be requested from this package, which is how
     * StaffEditAdapter uses it.
     */
    StaffAddAdapter(List<MultiItemEntity> data, boolean single) {
        super(data);
        this.single = single;
        addItemType(1, R.layout.item_staff_course_layout);
        addItemType(2, R.layout.item_staff_add_info);
        addItemType(3, R.layout.item_staff_add_btn);
    }

    /**
     * Rebinds every row so that input enabling, click guards and delete buttons pick up the new
     * mode.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public void setOnClickAvatarListener(OnClickAvatarListener listener) {
        onClickAvatarListener = listener;
    }

    private boolean canChange() {
        // In add mode this is true whatever isEdit is; in single mode it is true only while
        // editing. For example, single=true and isEdit=false give false, which blocks taps and
        // typing.
        return !single || isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof CourseItemBean) {
            CourseItemBean course = (CourseItemBean) item;
            ImageView selectImg = helper.getView(R.id.select_img);
            selectImg.setImageResource(course.isSelect() ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);
            helper.setText(R.id.course_name_tv, course.getName());
            helper.setText(R.id.course_teacher_tv, course.getTeacherName());
            // The flag is flipped on the bean itself, and the whole list is rebound so the circle
            // redraws.
            helper.itemView.setOnClickListener(v -> {
                if (canChange()) {
                    course.setSelect(!course.isSelect());
                    notifyDataSetChanged();
                }
            });
        } else if (item instanceof StaffAddInfo) {
            StaffAddInfo info = (StaffAddInfo) item;
            ImageView avatarImg = helper.getView(R.id.avatar_img);
            GlideUtil.loadCircleAvatar(avatarImg, info.getAvatar());
            avatarImg.setOnClickListener(v -> {
                if (canChange() && onClickAvatarListener != null) {
                    onClickAvatarListener.clickAvatar(avatarImg, info);
                }
            });
            // bindInput fills the name and phone fields and disables both when canChange is false.
            bindInput(helper.getView(R.id.name_et), info, true);
            bindInput(helper.getView(R.id.phone_et), info, false);
            helper.setText(R.id.dept_tv, info.getDeptName());
            helper.getView(R.id.dept_tv).setOnClickListener(v -> {
                if (canChange()) {
                    pickDept(info);
                }
            });
            View deleteImg = helper.getView(R.id.delete_img);
            // Visible only when not single and in edit mode. Removing the bean from mData drops
            // the row together with anything typed into it.
            deleteImg.setVisibility(!single && isEdit ? View.VISIBLE : View.GONE);
            deleteImg.setOnClickListener(v -> {
                mData.remove(info);
                notifyDataSetChanged();
            });
        } else {
            // The remaining row type is the add button, which is hidden in single mode. A tap
            // inserts an empty StaffAddInfo at the button's own index, so the new row lands just
            // above the button. For example, with staff rows at 0 and 1 and the button at 2, the
            // new row takes index 2 and the button moves to 3.
            View addTv = helper.getView(R.id.add_staff_tv);
            addTv.setVisibility(single ? View.GONE : View.VISIBLE);
            addTv.setOnClickListener(v -> {
                mData.add(mData.indexOf(item), new StaffAddInfo());
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Recycled rows reuse their EditText, so the previous watcher is kept in the tag and removed
     * first. Without this, the setText below would write this row's value into the earlier row's
     * bean, and later typing would update both. Doing this keeps exactly one watcher per field.
     */
    private void bindInput(EditText et, StaffAddInfo info, boolean isName) {
        if (et.getTag() instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }
        et.setText(isName ? info.getUserName() : info.getPhone());
        et.setEnabled(canChange());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before it is stored, so "  abc " is saved as "abc"; the
                // field itself keeps the untrimmed text.
                if (isName) {
                    info.setUserName(s.toString().trim());
                } else {
                    info.setPhone(s.toString().trim());
                }
            }
        };
        et.addTextChangedListener(watcher);
        et.setTag(watcher);
    }

    /**
     * 部门取自公司的员工列表（每个部门一组）
     */
    private void pickDept(StaffAddInfo info) {
        // The staff list is fetched again on every call. Each returned row supplies one department
        // entry, and the labels are built in the same order as the rows.
        Api.getService(DeptApi.class).getStaffList().startSub(new XYObserver<StaffResultBean>() {
            @Override
            public void onSuccess(StaffResultBean bean) {
                List<StaffListBean> depts = bean.getRows();
                List<String> names = new ArrayList<>();
                for (StaffListBean dept : depts) {
                    names.add(dept.getDeptName());
                }
                // option1 is the index of the picked label, and it matches the same index in depts
                // because names was filled in list order. The chosen id and name are written onto
                // the staff bean, and the list is rebound to show them.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (option1, option2, option3, v) -> {
                    info.setDeptId(depts.get(option1).getDeptId());
                    info.setDeptName(depts.get(option1).getDeptName());
                    notifyDataSetChanged();
                }).build();
                pvOptions.setPicker(names);
                pvOptions.show();
            }
        });
    }
}
