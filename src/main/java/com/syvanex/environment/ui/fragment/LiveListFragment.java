/*
 * Shows a paged, keyword-filtered list of live sessions with a header row for each new tag.
 * Factory getInstance stores the list type. loadData gives the list a data helper whose getData
 * picks an endpoint from that type and fetches one page. It then inserts a LiveLabelBean before
 * the first row of each tag not yet seen, and replaces or extends the adapter. refresh stores a
 * new keyword and reloads the list from the start.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.LiveItemAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.LiveApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.LiveItemBean;
import com.syvanex.environment.bean.LiveLabelBean;
import com.syvanex.environment.bean.LiveListBean;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;
import java.util.List;

public class LiveListFragment extends LazyFragment {
    @BindView(R.id.live_rv)
    SwipeRecyclerView liveRv;

    /**
     * 1 selects the tvs endpoint and any other value selects the his endpoint.
     */
    private int type = 1;
    /**
     * Tags that already have a header row; it persists across pages so a tag split over two pages
     * gets only one header.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * Read by each getData call, so a changed keyword affects every page fetched after it is set.
     */
    private String keyWord = "";

    public static LiveListFragment getInstance(int type) {
        LiveListFragment f = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        f.setArguments(bundle);
        return f;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_list;
    }

    /**
     * The keyword must be stored before liveRv.refresh(), because the refresh reaches getData,
     * which reads the field.
     */
    public void refresh(String keyWord) {
        this.keyWord = keyWord;
        liveRv.refresh();
    }

    @Override
    protected void loadData() {
        type = getArguments().getInt("type", 1);
        liveRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                return new LiveItemAdapter(new ArrayList<>());
            }

            @Override
            public void getData(final int page, int pageSize, final BaseQuickAdapter adapter) {
                String url = type == 1 ? "/prod-api/api/live/tvs" : "/prod-api/api/live/his";
                LiveApi api = Api.getService(LiveApi.class);
                api.getLiveList(url, keyWord, page, pageSize).startSub(new XYObserver<LiveListBean>() {
                    @Override
                    public void onSuccess(LiveListBean bean) {
                        if (bean.getRows() != null) {
                            // On page 1 the set of seen tags is reset along with the list, so
                            // headers reappear after a refresh.
                            if (page == 1) {
                                dateList.clear();
                            }
                            List list = new ArrayList<>();
                            for (LiveItemBean i : bean.getRows()) {
                                // For rows tagged A, A, B the page becomes [label A, a1, a2, label
                                // B, b1]. A following page tagged B, C adds [b2, label C, c1].
                                if (!dateList.contains(i.getTag())) {
                                    dateList.add(i.getTag());
                                    list.add(new LiveLabelBean(i.getTag()));
                                }
                                list.add(i);
                            }

                            if (page > 1) {
                                adapter.addData(list);
                            } else {
                                adapter.setNewData(list);
                            }

                            // The size counts header rows too; it can only be zero when the server
                            // returned no rows, and then paging ends.
                            if (list.size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }

                    }
                });
            }
        });
    }
}
