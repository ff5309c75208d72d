/*
 * Shows plans in tabbed pages, one page per category, with a search box that filters the current
 * page. init requests categories from NewsApi. On success it builds an "all" page with an empty
 * category id, followed by one PlanChildFragment for each returned category. It then puts them and
 * their titles into an ImgTabFragmentPagerAdapter and links the tab strip to the pager. The search
 * button passes the search text to the fragment on the current page.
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
import com.syvanex.environment.ui.fragment.PlanChildFragment;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.utils.Utils;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;
import java.util.List;

public class PlanListActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    ImgTabLayout tabs;
    /**
     * Kept in the same order as the adapter's pages, so a pager position indexes it directly.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.search_et)
    EditText searchEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_list;
    }

    @Override
    protected void init() {
        getCategory();
    }

    private void getCategory() {
        Api.getService(NewsApi.class).getCategory(2).startSub(new XYObserver<CategoryListBean>() {
            @Override
            public void onSuccess(CategoryListBean bean) {
                List<CharSequence> titles = new ArrayList<>();
                // Index 0 is the unfiltered page and gets an empty id. With three categories there
                // are four pages, and positions 1 to 3 map to rows 0 to 2.
                fragments.add(PlanChildFragment.getInstance(""));
                titles.add("全部");
                // If rows is null, only the first page is built.
                for (CategoryBean category : bean.getRows() != null ? bean.getRows() : new ArrayList<CategoryBean>()) {
                    fragments.add(PlanChildFragment.getInstance(category.getCategoryId()));
                    titles.add(category.getName());
                }
                // The adapter is created only after both lists are complete, and the tab strip is
                // bound after the pager has its adapter.
                ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
                adapter.addFrag(fragments, titles);
                viewpager.setAdapter(adapter);
                tabs.setViewPager(viewpager);
            }
        });
    }

    @OnClick(R.id.search_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_tv:
                // The keyboard is hidden before the page reloads.
                Utils.hideSoftInput(searchEt);
                // The pager position indexes the fragments list. That list is filled only when the
                // category request succeeds; until then there is no page to refresh.
                if (fragments.isEmpty()) {
                    break;
                }
                int index = viewpager.getCurrentItem();
                ((PlanChildFragment) fragments.get(index)).refresh(searchEt.getText().toString());
                break;
        }
    }
}
