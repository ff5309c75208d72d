/*
 * Shows one list page per category in a tabbed pager, with a leading "all" page, and lets a search
 * keyword refresh the visible page. init only fetches the categories. The reply builds the
 * fragments and their tab titles as parallel lists, so one pager position indexes both. The search
 * tap reads the pager's current position to find the fragment to refresh.
 */
package com.syvanex.environment.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvanex.environment.R;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.NewsApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CategoryBean;
import com.syvanex.environment.bean.CategoryListBean;
import com.syvanex.environment.ui.fragment.FaChildFragment;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.utils.Utils;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;
import java.util.List;

public class FaListActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    ImgTabLayout tabs;
    @BindView(R.id.search_et)
    EditText searchEt;

    /**
     * Filled only by the category reply and read by the search handler; its order matches the
     * pager's page order.
     */
    private List<Fragment> fragments=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fa_list;
    }

    @Override
    protected void init() {
        getCategory();
    }
    private void getCategory() {
        Api.getService(NewsApi.class)
                .getCategory(3)
                .startSub(new XYObserver<CategoryListBean>() {
                    @Override
                    public void onSuccess(CategoryListBean cateList) {
                        List<CharSequence> list=new ArrayList<>();
                        // Page 0 is the "all" page, built with an empty category id.
                        fragments.add(FaChildFragment.getInstance(""));
                        list.add("全部");
                        // A null rows list yields only the "all" page; with two categories the
                        // pager has three pages, at positions 0, 1 and 2.
                        for(CategoryBean item:cateList.getRows() != null ? cateList.getRows() : new ArrayList<CategoryBean>()){
                            fragments.add(FaChildFragment.getInstance(item.getCategoryId()));
                            list.add(item.getName());
                        }
                        ImgTabFragmentPagerAdapter mAdapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
                        mAdapter.addFrag(fragments,list);
                        // The tabs are linked only after the pager has its adapter holding every
                        // page.
                        viewpager.setAdapter(mAdapter);
                        tabs.setViewPager(viewpager);
                    }
                });
    }

    @OnClick(R.id.search_tv)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.search_tv:
                Utils.hideSoftInput(searchEt);
                // Only the visible page is refreshed with the keyword. The other pages are not
                // refreshed. Before the categories arrive there is no page to refresh.
                if (fragments.isEmpty()) {
                    break;
                }
                int currentItem = viewpager.getCurrentItem();
                // Relies on fragments and pager pages sharing indexes; the cast holds because
                // every entry added is a FaChildFragment. The keyword is passed untrimmed.
                FaChildFragment fragment = (FaChildFragment) fragments.get(currentItem);
                fragment.refresh(searchEt.getText().toString());
                break;
            default:
                break;
        }
    }
}
