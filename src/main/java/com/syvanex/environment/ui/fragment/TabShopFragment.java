/*
 * Builds a tab strip of course categories. loadData always requests the category list, and
 * getCategory turns each returned row into a ShopCourseFragment page, using the row's value as its
 * tab title. The pages are hosted through the child fragment manager. Tapping the search box opens
 * CourseSearchActivity.
 */
package com.syvanex.environment.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvanex.environment.R;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.CategoryOfCourseBean;
import com.syvanex.environment.bean.CategoryOfCourseListBean;
import com.syvanex.environment.ui.activity.CourseSearchActivity;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;
import java.util.List;

public class TabShopFragment extends LazyFragment {

    @BindView(R.id.search_et)
    TextView searchEt;
    @BindView(R.id.tabs)
    ImgTabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_shop;
    }

    @Override
    protected void loadData() {
        // No login check guards this request, so it runs for every user.
        getCategory();
    }

    private void getCategory() {
        Api.getService(CourseApi.class).getCourseCategory().startSub(new XYObserver<CategoryOfCourseListBean>() {
            @Override
            public void onSuccess(CategoryOfCourseListBean data) {
                // The two lists stay aligned by index. Rows (id a, value X) and (id b, value Y)
                // give page 0 for a titled X and page 1 for b titled Y.
                List<Fragment> fragments = new ArrayList<>();
                List<CharSequence> titles = new ArrayList<>();
                for (CategoryOfCourseBean bean : data.getRows()) {
                    fragments.add(ShopCourseFragment.getInstance(bean.getId()));
                    titles.add(bean.getValue());
                }

                // getChildFragmentManager ties the page fragments to this fragment rather than to
                // the activity.
                ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getChildFragmentManager());
                adapter.addFrag(fragments, titles);
                // The pager gets its adapter before the tabs are attached to it. An empty rows
                // list gives an adapter with zero pages.
                viewPager.setAdapter(adapter);
                tabs.setViewPager(viewPager);
            }
        });
    }

    @OnClick(R.id.search_et)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), CourseSearchActivity.class));
    }
}
