/*
 * Lists live sessions in two tabs, planned and replays, each a LiveListFragment made with type 1
 * or 2. The fragments are kept in a field so the search button can reach the one on the visible
 * page and pass it the search text through refresh.
 */
package com.syvanex.environment.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.ui.fragment.LiveListFragment;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：直播列表
 */
public class LiveListActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    ImgTabLayout tabs;
    @BindView(R.id.search_et)
    EditText searchEt;
    /**
     * Kept as a field because onViewClicked indexes it by the pager's current item; its order
     * matches the tab titles.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_list;
    }

    @Override
    protected void init() {
        fragments.add(LiveListFragment.getInstance(1));
        fragments.add(LiveListFragment.getInstance(2));
        List<CharSequence> titles = new ArrayList<>();
        titles.add("直播计划");
        titles.add("直播回放");
        ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(fragments, titles);
        viewpager.setAdapter(adapter);
        tabs.setViewPager(viewpager);
    }


    @OnClick(R.id.search_tv)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.search_tv) {
            Utils.hideSoftInput(searchEt);
            // getCurrentItem gives the index into fragments, for example 1 on the replay tab, so
            // the search refreshes only the page the user sees.
            int index = viewpager.getCurrentItem();
            ((LiveListFragment) fragments.get(index)).refresh(searchEt.getText().toString());

        }
    }
}
