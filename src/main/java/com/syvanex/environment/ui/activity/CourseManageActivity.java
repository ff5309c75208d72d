/*
 * Shows one ViewPager page per course category fetched from the server, and lets the user switch
 * every page into an edit mode to pick courses to distribute. init registers with EventBus and
 * wires the title's right button, and getCategory fills the shared fragments list and the tabs
 * when the response arrives. While editing, the pages' selections arrive as CourseDistributeEvent
 * and are gathered per type in distributeMap. The distribute button joins them and opens
 * SelectCoursePersonActivity. The EventBus registration made in init is removed in onDestroy.
 */
package com.syvanex.environment.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvanex.environment.R;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CategoryOfCourseBean;
import com.syvanex.environment.bean.CategoryOfCourseListBean;
import com.syvanex.environment.event.CourseDistributeEvent;
import com.syvanex.environment.event.CourseEditEvent;
import com.syvanex.environment.ui.fragment.ShopCourseFragment;
import com.syvanex.environment.ui.view.ShapeTextView;
import com.syvanex.environment.ui.view.TitleView;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseManageActivity extends BaseActivity {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tabs)
    ImgTabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.course_distribute_tv)
    ShapeTextView distributeTv;
    /**
     * Edit mode flag, flipped by the title button and pushed both to each page and to EventBus
     * listeners through CourseEditEvent.
     */
    private boolean isEdit;
    private List<Fragment> fragments;
    /**
     * Selected ids keyed by category type, so a later event for the same type replaces the earlier
     * value instead of adding to it.
     */
    private Map<String, String> distributeMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_manage;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        titleView.setRight("编辑", v -> {
            isEdit = !isEdit;
            titleView.setRight(isEdit ? "完成" : "编辑");
            distributeTv.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            // Entering or leaving edit mode drops all earlier selections, so a new session starts
            // empty.
            distributeMap.clear();
            // The list stays empty until the category response arrives, so a toggle before that
            // reaches no page.
            for (Fragment fragment : fragments) {
                ((ShopCourseFragment) fragment).setEdit(isEdit);
            }
            EventBus.getDefault().post(new CourseEditEvent(isEdit));
        });
        fragments = new ArrayList<>();
        getCategory();
    }

    private void getCategory() {
        Api.getService(CourseApi.class).getCourseCategory()
                .startSub(new XYObserver<CategoryOfCourseListBean>(){
                    @Override
                    public void onSuccess(CategoryOfCourseListBean bean) {
                        List<CharSequence> list = new ArrayList<>();
                        for (CategoryOfCourseBean category : bean.getRows()) {
                            fragments.add(ShopCourseFragment.getDisInstance(category.getId()));
                            list.add(category.getValue());
                        }

                        ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
                        adapter.addFrag(fragments, list);
                        viewpager.setAdapter(adapter);
                        // Keeps every category page alive, so no page is rebuilt and loses its
                        // edit state while the user swipes.
                        viewpager.setOffscreenPageLimit(list.size());
                        tabs.setViewPager(viewpager);
                    }
                });
    }

    public void onEventMainThread(CourseDistributeEvent event) {
        distributeMap.put(event.type, event.ids);
    }

    @OnClick(R.id.course_distribute_tv)
    public void onViewClicked() {
        String ids = "";
        // HashMap order is unspecified, so the types' id strings are joined in no fixed order.
        for (String type : distributeMap.keySet()) {
            ids += distributeMap.get(type);
        }
        // Nothing is selected in any category, so no screen is opened.
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        // Cuts the last character of the joined string; for example, values "3,4," and "7," join
        // to "3,4,7," and become "3,4,7".
        ids = ids.substring(0, ids.length() - 1);
        SelectCoursePersonActivity.start(mContext, ids);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
