/*
 * Shows a paged topic list that can be filtered by typed keywords and by a tapped hot tag, with
 * pull-to-refresh, load-more and a button that opens the topic editor. Every trigger (typing, the
 * search key, a tag tap, a pull, load-more, a send event) sets page and calls getTopicList, which
 * reads page, tagId and the search text at send time. The request counter makes sure only the
 * latest reply updates the list. Registration with EventBus lasts from onAttach to onDetach, so
 * send and delete events can update the list.
 */
package com.syvanex.environment.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.HotTagAdapter;
import com.syvanex.environment.adapter.TopicItemAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.TopicApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.TopicItemBean;
import com.syvanex.environment.bean.TopicListBean;
import com.syvanex.environment.bean.TopicTagsBean;
import com.syvanex.environment.event.DeleteTopicEvent;
import com.syvanex.environment.event.SendTopciSuccessEvent;
import com.syvanex.environment.ui.activity.ArticleDetailActivity;
import com.syvanex.environment.ui.activity.SendTopicActivity;
import com.syvanex.environment.utils.Utils;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题
 */
public class TabTopicFragment extends LazyFragment {

    /**
     * Its text is the keyword of every list request, and each text change reloads page 1.
     */
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.add_topic_img)
    ImageView addTopicImg;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 话题列表RecyclerView
     */
    @BindView(R.id.topic_rv)
    RecyclerView topicRv;
    /**
     * Created in loadData, so it is still null when an event arrives before loadData has run.
     */
    private TopicItemAdapter mAdapter;//话题列表适配器
    /**
     * 热门标签RecyclerView
     */
    @BindView(R.id.hot_tag_rv)
    RecyclerView hotTagRv;
    /**
     * Holds the tag rows, with a header row inserted at position 0 by getTags.
     */
    private HotTagAdapter hotTagAdapter;
    /**
     * An empty string means no tag filter. Once a tag is tapped, it is not reset by typing or
     * refreshing.
     */
    private String tagId = "";
    /**
     * The page of the latest request. Load-more increments it and every other trigger resets it to
     * 1.
     */
    private int page = 1;
    /**
     * Sent with each request and also used to detect the last page: a reply shorter than this ends
     * load-more.
     */
    private int pageSize = 20;
    /**
     * Counts the list requests. Only the reply to the latest one is shown, so a late reply for an
     * older query or page never replaces the list.
     */
    private int request;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_topic;
    }

    @Override
    protected void loadData() {
        // The flexbox layout lets tag chips wrap across lines.
        hotTagRv.setLayoutManager(new FlexboxLayoutManager(getActivity()));
        hotTagAdapter = new HotTagAdapter(new ArrayList<>());
        hotTagRv.setAdapter(hotTagAdapter);
        hotTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Position 0 is the header row added by getTags and is not a tag.
            if (position == 0)
                return;
            TopicTagsBean.RowsBean tag = hotTagAdapter.getData().get(position);
            // Setting the text fires afterTextChanged, which requests page 1 before tagId is
            // updated below. The request at the end of this block carries the new tag, and only
            // its reply is shown.
            searchEt.setText(tag.getName());
            searchEt.setSelection(tag.getName().length());
            tagId = tag.getTagId();
            mAdapter.setEnableLoadMore(true);
            page = 1;
            getTopicList();
        });
        // The spinner is hidden at once, because the request is asynchronous and nothing hides it
        // later.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
            page = 1;
            getTopicList();
        });
        topicRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TopicItemAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(topicRv);
        // Each scroll to the end asks for the next page with the same keyword and tag.
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            getTopicList();
        }, topicRv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TopicItemBean bean = mAdapter.getItem(position);
            ArticleDetailActivity.start(getActivity(), bean.getTalkId());
        });
        searchEt.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        searchEt.setSingleLine(false);
        // The search key starts a fresh page-1 query and consumes the action; other actions are
        // left to the default handling.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                    page = 1;
                    getTopicList();
                    return true;
                }
                return false;
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each edit, even a single keystroke, starts a page-1 request. The counter drops the
            // replies for text that has since changed.
            @Override
            public void afterTextChanged(Editable s) {
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                page = 1;
                getTopicList();
            }
        });
        // Tags and the first page load independently of each other.
        getTags();
        getTopicList();
    }

    @OnClick(R.id.add_topic_img)
    public void onViewClicked() {
        // The editor opens only when Utils.isLogin reports a logged-in user; otherwise nothing
        // happens here.
        if (Utils.isLogin(getActivity())) {
            startActivity(new Intent(getActivity(), SendTopicActivity.class));
        }
    }

    /**
     * 获得标签
     */
    private void getTags() {
        Api.getService(TopicApi.class).getTopicTags().startSub(new XYObserver<TopicTagsBean>() {
            @Override
            public void onSuccess(TopicTagsBean tagsBean) {
                List<TopicTagsBean.RowsBean> rows = tagsBean.getRows();
                TopicTagsBean.RowsBean header = new TopicTagsBean.RowsBean();
                header.setHead(true);
                header.setName("热门话题:");
                // The header row is put at index 0, which is why the tag click handler ignores
                // position 0.
                rows.add(0, header);
                hotTagAdapter.setNewData(rows);
            }
        });
    }

    /**
     * 获得话题列表
     */
    private void getTopicList() {
        String keyWord = searchEt.getText().toString().trim();
        // The number taken here is compared with the counter when the reply arrives.
        int sent = ++request;
        Api.getService(TopicApi.class).getTopicList(tagId, keyWord, page, pageSize).startSub(new XYObserver<TopicListBean>() {
            @Override
            public void onSuccess(TopicListBean topicListBean) {
                if (sent != request) {
                    return;
                }
                // page is read when the reply arrives. It still matches the sent page, because
                // every change to page is followed by a new request, and any older reply fails the
                // check above.
                if (page > 1) {
                    mAdapter.addData(topicListBean.getRows());
                } else {
                    mAdapter.setNewData(topicListBean.getRows());
                    // The scroll is posted so it runs after the new data has been handed to the
                    // list.
                    topicRv.post(() -> topicRv.scrollToPosition(0));
                }
                // Example with pageSize 20: a page of 20 rows allows another load, and a page of 7
                // rows ends load-more.
                if (topicListBean.getRows().size() < pageSize) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * 发布话题
     */
    public void onEventMainThread(SendTopciSuccessEvent event) {
        // A newly sent topic reloads page 1 with the current keyword and tag, so the new topic can
        // appear.
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setEnableLoadMore(true);
        page = 1;
        getTopicList();
    }

    /**
     * 删除话题
     */
    public void onEventMainThread(DeleteTopicEvent event) {
        // Registration begins in onAttach, before loadData creates the adapter, so an early event
        // is ignored.
        if (mAdapter == null) {
            return;
        }
        // Stays -1 when no loaded row has the deleted topic's id, and then the list is left
        // unchanged.
        int position = -1;
        for (TopicItemBean b : mAdapter.getData()) {
            if (b.getTalkId().equals(event.topicId)) {
                position = mAdapter.getData().lastIndexOf(b);
                break;
            }
        }
        if (position != -1) {
            mAdapter.remove(position);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here, rather than in loadData, lets events reach the fragment even before
        // the lazy load runs.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

}
