/*
 * Shows the user's course statistics above a paged, filterable list of their courses. loadData
 * wires the adapter into the SwipeRecyclerView, whose DataHelper calls getStudyList for each page,
 * and then fetches the statistics and the company list used by the company picker. The fields
 * courseType, courseStatus and deptId are shared filter state: each picker writes one of them and
 * asks the list to refresh, and getStudyList reads all three when it builds a request.
 * uiVisibleHint and RefreshStudyEvent also reload the statistics and page 1, and the EventBus
 * registration made in loadData is undone in onDestroy.
 */
package com.syvanex.environment.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.MyCourseAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.api.DeptApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.DeptBean;
import com.syvanex.environment.bean.MyCourseListBean;
import com.syvanex.environment.bean.MyStudyStatus;
import com.syvanex.environment.dialog.TwoSelectDialog;
import com.syvanex.environment.event.RefreshStudyEvent;
import com.syvanex.environment.ui.activity.CourseLiveActivity;
import com.syvanex.environment.ui.activity.CoursePictureTextActivity;
import com.syvanex.environment.ui.view.CourseEmptyView;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.syvanex.environment.utils.TimeUtil;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的课程
 */
public class TabStudyFragment extends LazyFragment {

    /**
     * 累计课程
     */
    @BindView(R.id.total_course_num)
    TextView totalCourseNum;
    /**
     * 完成课程
     */
    @BindView(R.id.finish_course_num)
    TextView finishCourseNum;
    /**
     * 学习课程
     */
    @BindView(R.id.study_course_num)
    TextView studyCourseNum;
    /**
     * 累计学习时长
     */
    @BindView(R.id.all_study_time)
    TextView allStudyTime;
    /**
     * 今日学习时长
     */
    @BindView(R.id.today_study_time)
    TextView todayStudyTime;
    /**
     * 课程所属分公司
     */
    @BindView(R.id.course_company_tv)
    TextView courseCompanyTv;
    /**
     * 课程状态
     */
    @BindView(R.id.course_status_tv)
    TextView courseStatusTv;
    /**
     * 课程类型
     */
    @BindView(R.id.course_type_tv)
    TextView courseTypeTv;
    /**
     * 我的课程RecyclerView
     */
    @BindView(R.id.my_course_rv)
    SwipeRecyclerView myCourseRv;
    /**
     * 课程类型
     */
    private int courseType = -1;
    /**
     * 课程状态
     */
    private int courseStatus = -1;
    /**
     * Null or empty means no company filter, so getStudyList leaves deptId out of the request; the
     * company picker sets it to "" for its first option.
     */
    private String deptId;//选中的企业Id
    /**
     * Stays null until getDeptList gets a reply, so until then the company picker offers only its
     * first option; picker index i maps to deptBeans.get(i - 1).
     */
    private List<DeptBean> deptBeans;//企业基本列表
    /**
     * Kept in a field so the confirm callback can dismiss the dialog it belongs to; each tap on a
     * delete icon replaces it.
     */
    private TwoSelectDialog dialog;//二次确认弹窗
    private MyCourseAdapter mAdapter;//我的课程适配器

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_study;
    }

    /**
     * Runs the one-time setup. The adapter must exist before the DataHelper and the click
     * listeners refer to it, and the first statistics and company requests go out only after that.
     */
    @Override
    protected void loadData() {
        EventBus.getDefault().register(this);
        mAdapter = new MyCourseAdapter(new ArrayList<>());
        // The list view pulls pages through this helper. getData forwards only the page number, so
        // the server decides the page size.
        myCourseRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                return mAdapter;
            }

            @Override
            public void getData(final int page, int pageSize, BaseQuickAdapter adapter) {
                getStudyList(page);
            }
        });
        // Shown by the adapter while it holds no rows, for example when page 1 comes back with an
        // empty list.
        mAdapter.setEmptyView(new CourseEmptyView(getActivity()));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Type 0 opens the live course screen and any other type opens the picture-and-text
            // screen. This matches the type picker, where index 1 maps to courseType 0.
            if (mAdapter.getItem(position).getCourseType() == 0) {
                //精品课程
                CourseLiveActivity.start(getActivity(), mAdapter.getItem(position).getCourseId());
            } else {
                //图文课程
                CoursePictureTextActivity.start(getActivity(), mAdapter.getItem(position).getCourseId());
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the delete icon inside a row reacts. A course is removed only after the user
            // confirms in the dialog.
            if (view.getId() == R.id.course_delete_img) {
                //删除课程
                dialog = new TwoSelectDialog(getActivity(), "确定删除该课程？", "确定", "取消",
                        v -> {
                            dialog.dismissDialog();
                            // The course id is read from the adapter when the user confirms, and
                            // deleteCourse later removes that same row position.
                            deleteCourse(mAdapter.getItem(position).getCourseId(), position);
                        });
                dialog.show();
            }
        });
        // Both requests run asynchronously and independently, so the statistics and the company
        // list may arrive in either order.
        getStudyStatus();
        getDeptList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in loadData, so this fragment receives no RefreshStudyEvent
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called through LazyFragment. It reloads the statistics and replaces the list with page 1,
     * keeping the current filters.
     */
    @Override
    public void uiVisibleHint() {
        //我的课程数据
        getStudyStatus();
        getStudyList(1);
    }

    /**
     * EventBus delivers to methods named onEventMainThread on the main thread, which lets these
     * calls update views directly.
     */
    public void onEventMainThread(RefreshStudyEvent event) {
        getStudyStatus();
        getStudyList(1);
    }

    /**
     * 我的课程 学习状态
     */
    private void getStudyStatus() {
        Api.getService(CourseApi.class).getStudyStatus().startSub(new XYObserver<MyStudyStatus>() {
            @Override
            public void onSuccess(MyStudyStatus myStudyStatus) {
                // The empty-string concatenation turns each count into text; an int passed to
                // setText would be read as a string resource id.
                totalCourseNum.setText(myStudyStatus.getTotal() + "");
                finishCourseNum.setText(myStudyStatus.getA3() + "");
                studyCourseNum.setText(myStudyStatus.getA2() + "");
                //累计学习时长
                allStudyTime.setText(TimeUtil.getStudyDuration(myStudyStatus.getStudys()));
                //今日学习时长
                todayStudyTime.setText(TimeUtil.getStudyDuration(myStudyStatus.getM()));
            }
        });
    }

    /**
     * 刷新列表
     */
    private void getStudyList(final int page) {
        // The map is built fresh for each request. A filter still at -1, or an empty deptId, is
        // left out, which reads as no filter.
        HashMap<String, Object> param = new HashMap<>();
        if (courseType != -1)
            param.put("type", courseType);//课程类型
        if (courseStatus != -1)
            param.put("status", courseStatus);//课程状态
        if (!TextUtils.isEmpty(deptId))
            param.put("deptId", deptId);//企业Id
        // pageNum is always sent. Page 1 replaces the list and later pages are appended.
        param.put("pageNum", page);
        Api.getService(CourseApi.class).getStudyList(param).startSub(new XYObserver<MyCourseListBean>() {
            @Override
            public void onSuccess(MyCourseListBean myCourseListBean) {
                // A reply without rows changes nothing, neither the list nor the load-more state.
                if (myCourseListBean.getRows() == null) {
                    return;
                }
                if (page > 1) {
                    mAdapter.addData(myCourseListBean.getRows());
                } else {
                    // Page 1 replaces everything and scrolls to the top, so a filter change never
                    // shows rows left over from the old filter.
                    mAdapter.setNewData(myCourseListBean.getRows());
                    myCourseRv.scrollToPosition(0);
                }
                // Any non-empty page allows loading another page, and an empty page stops
                // load-more. For example, if page 3 returns 0 rows, loadMoreEnd is called.
                if (myCourseListBean.getRows().size() > 0) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * 删除课程
     */
    private void deleteCourse(String courseId, final int position) {
        // The row is removed only after the server confirms the delete; if the call fails, the
        // list stays as it is.
        Api.getService(CourseApi.class).deleteCourse(courseId).startSub(new XYObserver<String>() {
            @Override
            public void onSuccess(String s) {
                mAdapter.remove(position);
            }
        });
    }

    /**
     * 企业列表
     */
    private void getDeptList() {
        Api.getService(DeptApi.class).getCoursedeptList().startSub(new XYObserver<List<DeptBean>>() {
            @Override
            public void onSuccess(List<DeptBean> deptBeans) {
                // The list is stored only for the company picker and is not shown until that
                // picker is opened.
                TabStudyFragment.this.deptBeans = deptBeans;
            }
        });
    }

    /**
     * Dispatches on the clicked view's id. my_course_tv has no action, and each other id opens a
     * single-column picker that writes one filter field and then refreshes the list.
     */
    @OnClick({R.id.my_course_tv, R.id.course_company_tv, R.id.course_status_tv, R.id.course_type_tv})
    public void onViewClicked(View view) {
        OptionsPickerView pickerView;
        switch (view.getId()) {
            case R.id.my_course_tv:
                break;
            case R.id.course_company_tv:
                // The "全部" option is always first, followed by the company names in the order of
                // deptBeans, which keeps the index offset of one used below.
                List<String> companys = new ArrayList<>();
                companys.add("全部");
                if (deptBeans != null && deptBeans.size() > 0) {
                    for (DeptBean d : deptBeans) {
                        companys.add(d.getDeptName());
                    }
                }
                pickerView = new OptionsPickerBuilder(getActivity(),
                        (position, option2, options3, v) -> {
                            if (position == 0) {
                                deptId = "";
                            } else {
                                // Example: picking position 2 selects deptBeans.get(1), the second
                                // company returned by the server.
                                deptId = deptBeans.get(position - 1).getDeptId();
                            }
                            //显示
                            courseCompanyTv.setText(companys.get(position));
                            // The new deptId is read by getStudyList when the list reloads.
                            myCourseRv.refresh();
                        }).build();
                pickerView.setPicker(companys);
                pickerView.show();
                break;
            case R.id.course_status_tv:
                List<String> status = new ArrayList<>();
                status.add("全部");
                status.add("未开始");
                status.add("已开始");
                status.add("已结束");

                pickerView = new OptionsPickerBuilder(getActivity(),
                        (position, option2, options3, v) -> {
                            if (position == 0) {
                                courseStatus = -1;
                            } else {
                                // Example: picker index 1 gives status 0 and index 3 gives status
                                // 2; index 0 gives -1, so the status is left out of the request.
                                courseStatus = position - 1;
                            }
                            //显示
                            courseStatusTv.setText(status.get(position));
                            myCourseRv.refresh();
                        }).build();
                pickerView.setPicker(status);
                pickerView.show();
                break;
            case R.id.course_type_tv:
                List<String> type = new ArrayList<>();
                type.add("全部");
                type.add("精品课程");
                type.add("图文课程");

                pickerView = new OptionsPickerBuilder(getActivity(),
                        (position, option2, options3, v) -> {
                            if (position == 0) {
                                courseType = -1;
                            } else {
                                // Example: index 1 gives type 0, the same type value that the item
                                // click opens in the live course screen; index 2 gives type 1.
                                courseType = position - 1;
                            }
                            //显示
                            courseTypeTv.setText(type.get(position));
                            myCourseRv.refresh();
                        }).build();
                pickerView.setPicker(type);
                pickerView.show();
                break;
        }
    }

}
