/*
 * Hosts four collection tabs, each a MyCollectChildFragment built with type 0 to 3, plus one
 * shared delete bar. The title button toggles edit mode on every tab and posts CollectEditEvent.
 * CollectDeleteNumEvent carries one type's selected count and id string, and this activity keeps
 * them per type. Pressing delete sends type 0 ids in a course request and all other ids in a news
 * request, then posts CollectDeleteEvent and resets the counters. The EventBus registration made
 * in init is undone in onDestroy.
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
import com.syvanex.environment.api.NewsApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.event.CollectDeleteEvent;
import com.syvanex.environment.event.CollectDeleteNumEvent;
import com.syvanex.environment.event.CollectEditEvent;
import com.syvanex.environment.ui.fragment.MyCollectChildFragment;
import com.syvanex.environment.ui.view.ShapeTextView;
import com.syvanex.environment.ui.view.TitleView;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectActivity extends BaseActivity {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tabs)
    ImgTabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.delete_tv)
    ShapeTextView deleteTv;
    /**
     * Edit state flipped by the title toggle. Each toggle also clears both maps, so counts from
     * the previous mode are dropped.
     */
    private boolean isEdit;

    private MyCollectChildFragment courseFragment,newsFragment,caseFragment,faFragment;
    /**
     * Selected counts keyed by event.type; the delete label shows the sum of all entries.
     */
    private Map<Integer,Integer> deleteMap = new HashMap<>();
    /**
     * Id strings keyed by event.type. onViewClicked strips one trailing character from each joined
     * string, so each stored string is expected to end with a comma.
     */
    private Map<Integer,String> deleteIdsMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }


    @Override
    protected void init() {
        // Registers for onEventMainThread below; the registration lasts until onDestroy.
        EventBus.getDefault().register(this);
        titleView.setRight("编辑", v -> {
            isEdit = !isEdit;
            titleView.setRight(isEdit ? "完成" : "编辑");
            deleteTv.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            deleteTv.setText("删除  (0)");
            deleteMap.clear();
            deleteIdsMap.clear();
            if (courseFragment != null){
                courseFragment.setEdit(isEdit);
            }
            if (newsFragment != null){
                newsFragment.setEdit(isEdit);
            }
            if (caseFragment != null){
                caseFragment.setEdit(isEdit);
            }
            if (faFragment != null){
                faFragment.setEdit(isEdit);
            }
            //发送编辑事件给fragment
            EventBus.getDefault().post(new CollectEditEvent(isEdit));
        });
        List<Fragment> fragmentList = new ArrayList<>();
        courseFragment = MyCollectChildFragment.getInstance(0);
        newsFragment = MyCollectChildFragment.getInstance(1);
        caseFragment = MyCollectChildFragment.getInstance(2);
        faFragment = MyCollectChildFragment.getInstance(3);
        fragmentList.add(courseFragment);
        fragmentList.add(newsFragment);
        fragmentList.add(caseFragment);
        fragmentList.add(faFragment);

        List<CharSequence> tabNames = new ArrayList<>();
        tabNames.add("课程");
        tabNames.add("资讯");
        tabNames.add("案例");
        tabNames.add("法规");
        ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(fragmentList, tabNames);
        viewpager.setAdapter(adapter);
        tabs.setViewPager(viewpager);
        // A limit of 4 covers the three other pages, so no tab's fragment is dropped while paging
        // and its selection survives tab switches.
        viewpager.setOffscreenPageLimit(4);
    }

    public void onEventMainThread(CollectDeleteNumEvent event){
        // A repeated type replaces its earlier entry instead of adding to it. For example, type 0
        // reporting 2 and type 1 reporting 3 shows 5; a later type 0 report of 1 lowers the total
        // to 4.
        deleteMap.put(event.type,event.num);
        deleteIdsMap.put(event.type,event.ids);
        int deleteNum = 0;
        for(Integer key: deleteMap.keySet()){
            deleteNum+=deleteMap.get(key);
        }
        deleteTv.setText("删除  (" + deleteNum + ")");

    }

    /**
     * 点击删除
     */
    @OnClick(R.id.delete_tv)
    public void onViewClicked() {
        String courseIds = "";
        String newsIds = "";
        for(Integer key: deleteIdsMap.keySet()){
            // Type 0 ids go to the course request. Ids of every other type are appended into one
            // string for the news request.
            if (key == 0){
                courseIds +=deleteIdsMap.get(key);
            }else {
                newsIds +=deleteIdsMap.get(key);
            }
        }
        // When no type has selected ids, nothing is sent or posted.
        if (TextUtils.isEmpty(courseIds) && TextUtils.isEmpty(newsIds)){
            return;
        }
        if (!TextUtils.isEmpty(courseIds)){
            //去掉最后一个逗号
            String str = courseIds.substring(0, courseIds.length() - 1);
            // Both requests start without an observer, and CollectDeleteEvent is posted at once,
            // without waiting for either result.
            Api.getService(CourseApi.class)
                    .deleteCollect(4,str)
                    .startSub();
        }
        if (!TextUtils.isEmpty(newsIds)){
            String str = newsIds.substring(0, newsIds.length() - 1);
            Api.getService(NewsApi.class)
                    .talkOptionDelete(str, 4)
                    .startSub();
        }
        // Edit mode stays on after a delete; only the maps and the label are reset.
        EventBus.getDefault().post(new CollectDeleteEvent());
        deleteMap.clear();
        deleteIdsMap.clear();
        deleteTv.setText("删除  (0)");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so no further events reach this activity.
        EventBus.getDefault().unregister(this);
    }
}
