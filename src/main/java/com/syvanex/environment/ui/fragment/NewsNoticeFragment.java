/*
 * Hosts two NewsNoticeChildFragment pages, for notice types 1 and 2, in a ViewPager with
 * ImgTabLayout tabs. Fragments and titles are matched by index.
 */
package com.syvanex.environment.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.syvanex.environment.R;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsNoticeFragment extends LazyFragment {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    ImgTabLayout tabs;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_notice;
    }

    @Override
    protected void loadData() {

        List<Fragment> fragments = new ArrayList<>();
        // Order matters: the first fragment goes with the first title, and the second with the
        // second.
        fragments.add(NewsNoticeChildFragment.getInstance(1));
        fragments.add(NewsNoticeChildFragment.getInstance(2));
        List<CharSequence> titles = new ArrayList<>();
        titles.add("点赞");
        titles.add("评论");


        // The child fragment manager keeps the pages owned by this fragment rather than by the
        // activity.
        ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getChildFragmentManager());
        adapter.addFrag(fragments, titles);
        viewpager.setAdapter(adapter);
        // The tabs are attached only after the pager has its adapter.
        tabs.setViewPager(viewpager);
    }


}
