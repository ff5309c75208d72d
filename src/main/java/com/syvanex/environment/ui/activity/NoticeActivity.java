/*
 * Shows a notice center: a title bar with a mark-all-read action, over a tab strip and pager
 * holding three fragments for system notices, news notices and the user's topics. getLayoutId
 * supplies the layout. init then wires the title action, the pager adapter and the tabs through
 * the bound fields titleView, viewpager and tabs.
 */
package com.syvanex.environment.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.syvanex.environment.R;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.NoticeApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.event.ReadAllNoticeEvent;
import com.syvanex.environment.ui.fragment.MyTopicFragment;
import com.syvanex.environment.ui.fragment.NewsNoticeFragment;
import com.syvanex.environment.ui.fragment.SystemNoticeFragment;
import com.syvanex.environment.ui.view.TitleView;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知中心
 */

public class NoticeActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    ImgTabLayout tabs;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void init() {
        // Both read-all requests are sent without waiting for a result, and ReadAllNoticeEvent is
        // posted at once. Subscribers are told to refresh even if a request later fails.
        titleView.setRight("全部已读",view -> {
            Api.getService(NoticeApi.class).readSystemNotice("all").startSub();
            Api.getService(NoticeApi.class).readNewsNotice("all").startSub();
            EventBus.getDefault().post(new ReadAllNoticeEvent());
        });
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SystemNoticeFragment());
        fragments.add(new NewsNoticeFragment());
        fragments.add(new MyTopicFragment());
        // Titles pair with fragments by position, so both lists must keep the same order and
        // length; for example, index 2 pairs MyTopicFragment with "我的话题".
        List<CharSequence> charSequences = new ArrayList<>();
        charSequences.add("通知");
        charSequences.add("动态");
        charSequences.add("我的话题");
        ImgTabFragmentPagerAdapter tabFragmentPagerAdapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
        tabFragmentPagerAdapter.addFrag(fragments, charSequences);
        viewpager.setAdapter(tabFragmentPagerAdapter);
        tabs.setViewPager(viewpager);
    }

}
