/*
 * Lists the user's subscribed courses in a paging SwipeRecyclerView and lets them be deleted in
 * edit mode. The title toggle flips isEdit on the shared CourseItemAdapter. In edit mode an item
 * tap toggles its selection and recounts; otherwise the tap opens the course page chosen by its
 * type. The delete view gathers the selected course ids, sends one delete request, and removes the
 * same rows from the adapter at once.
 */
package com.syvanex.environment.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.CourseItemAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.bean.CourseListBean;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.syvanex.environment.ui.view.TitleView;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;
import java.util.List;

public class MySubscribeActivity extends BaseActivity {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.subscribe_rv)
    SwipeRecyclerView subscribeRv;
    @BindView(R.id.delete_tv)
    TextView deleteTv;
    /**
     * Edit state, applied to the adapter when getAdapter runs and flipped by the title button.
     */
    private boolean isEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_subscribe;
    }

    @Override
    protected void init() {
        // The lambda only touches mAdapter when tapped, which is after init has assigned it below.
        titleView.setRight("编辑", v -> {
            isEdit = !isEdit;
            titleView.setRight(isEdit ? "完成" : "编辑");
            deleteTv.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            deleteTv.setText("删除  (0)");
            mAdapter.setEdit(isEdit);
        });
        // Created before setDataHelper, so getAdapter returns this same instance.
        mAdapter = new CourseItemAdapter(new ArrayList<>(), true);
        subscribeRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                // Syncs the adapter with the value isEdit has at the moment it is handed out.
                mAdapter.setEdit(isEdit);
                mAdapter.setOnItemClickListener((adapter, v, position) -> {
                    // Only TYPE_ITEM items are treated as courses and cast. Taps on other item types
                    // do nothing.
                    if (mAdapter.getData().get(position).getItemType() == CourseItemAdapter.TYPE_ITEM) {
                        //内容
                        CourseItemBean itemBean = (CourseItemBean) mAdapter.getData().get(position);
                        if (mAdapter.isEdit()) {
                            // Selection is a flag on the bean. It survives pages appended later,
                            // but not a page 1 reload that replaces the data.
                            itemBean.setSelect(!itemBean.isSelect());
                            mAdapter.notifyDataSetChanged();
                            // The count is rebuilt over the whole data list on each tap, not
                            // adjusted by one. For example, three selected items and a tap that
                            // deselects one shows 删除  (2).
                            int selectNum = 0;
                            for (MultiItemEntity multiItemEntity : mAdapter.getData()) {
                                if (multiItemEntity.getItemType() == CourseItemAdapter.TYPE_ITEM
                                        && ((CourseItemBean) multiItemEntity).isSelect()) {
                                    selectNum += 1;
                                }
                            }
                            deleteTv.setText("删除  (" + selectNum + ")");
                        } else {
                            // Outside edit mode, type 0 opens the live-course screen and any other
                            // type opens the picture-text screen, both by course id.
                            if (itemBean.getType() == 0) {
                                CourseLiveActivity.start(mContext, itemBean.getCourseId());
                            } else {
                                CoursePictureTextActivity.start(mContext, itemBean.getCourseId());
                            }
                        }
                    }
                });
                return mAdapter;
            }

            @Override
            public void getData(int page, int pageSize, BaseQuickAdapter adapter) {
                // Requests the given page number; the pageSize argument is not sent.
                Api.getService(CourseApi.class)
                        .getCollectList(5,page)
                        .startSub(new XYObserver<CourseListBean>() {
                            @Override
                            public void onSuccess(CourseListBean bean) {
                                // When rows are missing, the adapter is left untouched, including
                                // its load-more state.
                                if (bean.getRows() == null) return;
                                List<MultiItemEntity> list = new ArrayList<>();
                                for (CourseItemBean itemBean : bean.getRows()) {
                                    list.add(itemBean);
                                }
                                // Page 1 replaces the list and later pages append to it. An empty
                                // page ends load-more; a non-empty one marks it complete.
                                if (page > 1) {
                                    adapter.addData(list);
                                } else {
                                    adapter.setNewData(list);
                                }
                                if (list.size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Assigned in init. The title toggle, the item click listener and onViewClicked all use this
     * one adapter.
     */
    private CourseItemAdapter mAdapter;

    /**
     * 点击删除
     */
    @OnClick(R.id.delete_tv)
    public void onViewClicked() {
        String ids = "";
        for (MultiItemEntity multiItemEntity : mAdapter.getData()) {
            if (multiItemEntity.getItemType() == CourseItemAdapter.TYPE_ITEM) {
                CourseItemBean itemBean = (CourseItemBean) multiItemEntity;
                if (itemBean.isSelect()){
                    // Each selected id is followed by a comma: ids 12 and 15 give "12,15,", which
                    // is trimmed below to "12,15".
                    ids += itemBean.getCourseId()+",";
                }
            }
        }
        // With nothing selected, the tap does nothing.
        if (!TextUtils.isEmpty(ids)){
            String str = ids.substring(0, ids.length() - 1);
            // The request runs without an observer, and the rows are removed locally right away,
            // whatever its result.
            Api.getService(CourseApi.class)
                    .deleteCollect(5,str)
                    .startSub();
            deleteTv.setText("删除  (0)");
            // Selected items are first gathered into a separate list and then removed in one call,
            // so the data list is not changed while it is being iterated.
            List<CourseItemBean> deleteList = new ArrayList<>();
            for (MultiItemEntity multiItemEntity : mAdapter.getData()) {
                if (multiItemEntity.getItemType() == CourseItemAdapter.TYPE_ITEM) {
                    CourseItemBean itemBean = (CourseItemBean) multiItemEntity;
                    if (itemBean.isSelect()){
                        deleteList.add(itemBean);
                    }
                }
            }
            mAdapter.getData().removeAll(deleteList);
            mAdapter.notifyDataSetChanged();
        }
    }
}
