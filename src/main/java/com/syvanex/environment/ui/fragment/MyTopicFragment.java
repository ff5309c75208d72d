/*
 * Lists the current user's topics page by page through TopicApi and opens a topic's detail screen
 * by its talk id on tap. loadData registers on the bus, builds one TopicItemAdapter and gives
 * SwipeRecyclerView a helper that returns it and fetches pages. onDestroy unregisters. A
 * DeleteTopicEvent removes the matching row locally.
 */
package com.syvanex.environment.ui.fragment;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.TopicItemAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.TopicApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.TopicItemBean;
import com.syvanex.environment.bean.TopicListBean;
import com.syvanex.environment.event.DeleteTopicEvent;
import com.syvanex.environment.ui.activity.ArticleDetailActivity;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MyTopicFragment extends LazyFragment {
    @BindView(R.id.topic_rv)
    SwipeRecyclerView topicRv;

    /**
     * Created once in loadData and returned by every getAdapter call, so the delete handler edits
     * the same list the view shows.
     */
    private TopicItemAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_topic;
    }

    @Override
    protected void loadData() {
        EventBus.getDefault().register(this);
        mAdapter = new TopicItemAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            TopicItemBean item = mAdapter.getItem(position);
            ArticleDetailActivity.start(getActivity(), item.getTalkId());

        });
        topicRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                return mAdapter;
            }

            @Override
            public void getData(int page, int pageSize, BaseQuickAdapter adapter) {

                Api.getService(TopicApi.class).getMyTopicList(page).startSub(new XYObserver<TopicListBean>() {
                    @Override
                    public void onSuccess(TopicListBean bean) {

                            if (page > 1) {
                                adapter.addData(bean.getRows());
                            } else {
                                adapter.setNewData(bean.getRows());
                                // Posted so that the scroll runs after the new first page has been
                                // laid out.
                                topicRv.post( ()->{
                                    topicRv.scrollToPosition(0);
                                });
                            }
                            // A short page ends loading: with a pageSize of 10, a reply of 7 rows
                            // calls loadMoreEnd, while a reply of 10 calls loadMoreComplete.
                            if (bean.getRows().size() < pageSize) {
                                adapter.loadMoreEnd();
                            }else{
                                adapter.loadMoreComplete();
                            }

                        }

                });
            }
        });


    }

    public void onEventMainThread(DeleteTopicEvent event){
        // The scan stops at the first row with the event's topic id. If nothing matches, pos stays
        // -1 and the list is unchanged.
        int pos = -1;
        for(TopicItemBean bean : mAdapter.getData()){
            if(bean.getTalkId().equals(event.topicId)){
                pos = mAdapter.getData().lastIndexOf(bean);
                break;
            }
        }
        if(pos != -1){
            mAdapter.remove(pos);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in loadData.
        EventBus.getDefault().unregister(this);
    }
}
