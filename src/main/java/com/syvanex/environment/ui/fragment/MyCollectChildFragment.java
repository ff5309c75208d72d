/*
 * Shows one tab of the user's collected items as a paged list, with the adapter and the request
 * picked by the type argument: 0 loads courses through CourseApi, and any other value loads rows
 * through NewsApi, shown in NewsAdapter for 1 or 2 and in FaAdapter otherwise. loadData gives
 * SwipeRecyclerView a helper that builds the adapter and fetches pages. In edit mode a tap toggles
 * a row's selection and posts a CollectDeleteNumEvent with the count and the ids. CollectEditEvent
 * switches the mode, and CollectDeleteEvent drops the selected rows. setEdit sets the starting
 * mode only if it is called before the adapter is built.
 */
package com.syvanex.environment.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.CourseItemAdapter;
import com.syvanex.environment.adapter.FaAdapter;
import com.syvanex.environment.adapter.NewsAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.api.NewsApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.CollectListBean;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.bean.CourseListBean;
import com.syvanex.environment.bean.NewsBean;
import com.syvanex.environment.event.CollectDeleteEvent;
import com.syvanex.environment.event.CollectDeleteNumEvent;
import com.syvanex.environment.event.CollectEditEvent;
import com.syvanex.environment.ui.activity.ArticleDetailActivity;
import com.syvanex.environment.ui.activity.CourseLiveActivity;
import com.syvanex.environment.ui.activity.CoursePictureTextActivity;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyCollectChildFragment extends LazyFragment {

    /**
     * Set by getInstance and read back in loadData. It decides the adapter class in
     * getQuickAdapter and the request in getCollect, and it is sent with each
     * CollectDeleteNumEvent.
     */
    private int type;
    /**
     * Read only when getQuickAdapter builds the adapter. Later switches arrive through
     * CollectEditEvent, which changes the adapter directly and leaves this field as it was.
     */
    private boolean isEdit;
    private SwipeRecyclerView collectRv;

    /**
     * The type is kept in the arguments bundle so that loadData can read it back, including after
     * Android recreates the fragment.
     */
    public static MyCollectChildFragment getInstance(int type) {
        MyCollectChildFragment fragment = new MyCollectChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collect;
    }

    @Override
    protected void loadData() {
        // Falls back to 1, a NewsAdapter list, when no type argument is present.
        type = getArguments().getInt("type", 1);
        collectRv = rootView.findViewById(R.id.collect_rv);
        // The helper's two callbacks are the only places where the adapter and the data requests
        // are created. page comes from the view, and pageSize is not used here.
        collectRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                return getQuickAdapter();
            }

            @Override
            public void getData(final int page, int pageSize, final BaseQuickAdapter adapter) {
                getCollect(adapter, page);
            }
        });
    }

    private BaseQuickAdapter getQuickAdapter() {

        BaseQuickAdapter mAdapter;

        // Adapter choice: 0 gives CourseItemAdapter, 1 or 2 gives NewsAdapter, and any other
        // value, such as 3 or -1, gives FaAdapter.
        if (type == 0) {
            mAdapter = new CourseItemAdapter(new ArrayList<>(), true);
            ((CourseItemAdapter) mAdapter).setEdit(isEdit);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Only rows of TYPE_ITEM are CourseItemBean, so taps on any other row type do
                // nothing.
                if (((MultiItemEntity) mAdapter.getData().get(position)).getItemType() == CourseItemAdapter.TYPE_ITEM) {
                    final CourseItemBean bean = (CourseItemBean) mAdapter.getData().get(position);
                    // The mode is read from the adapter at tap time, so a CollectEditEvent that
                    // arrived after the adapter was created is honoured.
                    if (((CourseItemAdapter) mAdapter).isEdit()) {
                        bean.setSelect(!bean.isSelect());
                        mAdapter.notifyDataSetChanged();

                        // Counts are rebuilt from the whole list on every tap, so the posted
                        // totals match the selections held at that moment.
                        int selectNum = 0;
                        String ids = "";
                        List<MultiItemEntity> datas = mAdapter.getData();
                        for (MultiItemEntity model : datas) {

                            if (model.getItemType() == CourseItemAdapter.TYPE_ITEM) {
                                if (((CourseItemBean) model).isSelect()) {
                                    selectNum++;
                                    // Each id is followed by a comma, so selected course ids 12
                                    // and 15 give "12,15,". No selection gives an empty string
                                    // with a count of 0.
                                    ids = ids + ((CourseItemBean) model).getCourseId() + ",";
                                }
                            }
                        }

                        // Carrying type lets listeners tell which tab the count belongs to.
                        EventBus.getDefault().post(new CollectDeleteNumEvent(type, selectNum,ids));
                    } else {
                        // Course rows whose own type is 0 open the live screen, and every other
                        // value opens the picture-and-text screen.
                        if (bean.getType() == 0) {
                            CourseLiveActivity.start(getActivity(), bean.getCourseId());
                        } else {
                            CoursePictureTextActivity.start(getActivity(), bean.getCourseId());
                        }
                    }

                }
            });
            return mAdapter;
        } else if (type == 1 || type == 2) {
            mAdapter = new NewsAdapter(new ArrayList<>());
            ((NewsAdapter) mAdapter).setEdit(isEdit);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Every row is cast to NewsBean, with no row-type check like the one in the course
                // branch.
                NewsBean item = (NewsBean) mAdapter.getData().get(position);
                if (((NewsAdapter) mAdapter).isEdit()) {
                    item.setSelect(!item.isSelect());
                    mAdapter.notifyDataSetChanged();

                    int num = 0;
                    String ids = "";
                    for (NewsBean newsBean : (List<NewsBean>) mAdapter.getData()) {
                        if (newsBean.isSelect()) {
                            num++;
                            // Builds the same comma-terminated id string as the course branch, but
                            // from article ids.
                            ids = ids + newsBean.getArticleId() + ",";
                        }
                    }

                    EventBus.getDefault().post(new CollectDeleteNumEvent(type, num, ids));
                } else {
                    NewsBean newsBean = (NewsBean) mAdapter.getItem(position);
                    // Outside edit mode the tapped article is opened by its id together with its
                    // url.
                    ArticleDetailActivity.startFromNews(getActivity(), newsBean.getArticleId(), newsBean.getUrl());
                }
            });
            return mAdapter;
        } else {
            // Same edit and open behaviour as the news branch, applied to FaAdapter rows.
            mAdapter = new FaAdapter(new ArrayList<>());
            ((FaAdapter) mAdapter).setEdit(isEdit);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                NewsBean bean = (NewsBean) mAdapter.getData().get(position);
                if (((FaAdapter) mAdapter).isEdit()) {
                    bean.setSelect(!bean.isSelect());
                    mAdapter.notifyDataSetChanged();

                    int num = 0;
                    String ids = "";
                    for (NewsBean newsBean : (List<NewsBean>) mAdapter.getData()) {
                        if (newsBean.isSelect()) {
                            num++;
                            ids = ids + newsBean.getArticleId() + ",";
                        }
                    }
                    EventBus.getDefault().post(new CollectDeleteNumEvent(type, num,ids));
                } else {
                    NewsBean item = (NewsBean) mAdapter.getItem(position);
                    ArticleDetailActivity.startFromNews(getActivity(), item.getArticleId(), item.getUrl());
                }
            });
            return mAdapter;

        }

    }

    private void getCollect(final BaseQuickAdapter adapter, final int page) {
        if (type == 0) {
            // Courses use CourseApi with a fixed first argument of 4 instead of type.
            Api.getService(CourseApi.class).getCollectList(4, page).startSub(new XYObserver<CourseListBean>() {
                @Override
                public void onSuccess(CourseListBean data) {

                         //数据格式转换
                         if(data.getRows() == null){
                             return;
                         }
                         // Rows are copied into a typed list before they are handed to the
                         // adapter.
                         ArrayList<CourseItemBean> courses = new ArrayList<>();
                         for(CourseItemBean bean: data.getRows()){
                             courses.add(bean);
                         }

                        // Page 1 replaces the list, as on a refresh, and later pages append.
                        if (page > 1) {
                            adapter.addData(courses);
                        } else {
                            adapter.setNewData(courses);
                        }
                        // Only an empty page ends loading. A page of 5 rows calls
                        // loadMoreComplete, so one more request is made, and its empty reply calls
                        // loadMoreEnd.
                        if (courses.size() > 0) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }

                }
            });
        } else {
            // Non-course lists pass type straight through as the request's first argument.
            Api.getService(NewsApi.class).getCollectList(type, page).startSub(new XYObserver<CollectListBean>() {
                @Override
                public void onSuccess(CollectListBean data) {

                        if (data.getRows() == null) {
                            return;
                        }

                        if (page > 1) {
                            adapter.addData(data.getRows());
                        } else {
                            adapter.setNewData(data.getRows());
                        }
                        if (data.getRows().size() > 0) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }

                    }

            });
        }
    }


    /**
     * Every registered instance receives this event. Each one switches its own attached adapter,
     * matched by class because type is not consulted here. An instance that has not loaded yet
     * builds its adapter later with the mode given by setEdit.
     */
    public void onEventMainThread(CollectEditEvent event) {

        // An instance that has not run loadData has no view yet and ignores the event.
        if (collectRv != null && collectRv.getAdapter() != null) {
            if (collectRv.getAdapter() instanceof NewsAdapter) {
                ((NewsAdapter) collectRv.getAdapter()).setEdit(event.isEdit);
            } else if (collectRv.getAdapter() instanceof FaAdapter) {
                ((FaAdapter) collectRv.getAdapter()).setEdit(event.isEdit);
            } else if (collectRv.getAdapter() instanceof CourseItemAdapter) {
                ((CourseItemAdapter) collectRv.getAdapter()).setEdit(event.isEdit);
            }
        }

    }

    /**
     * Removes the currently selected rows from this list only, with no server call in this method.
     * Every registered instance that has loaded does the same to its own rows.
     */
    public void onEventMainThread(CollectDeleteEvent event) {

        // A null adapter fails every instanceof test below, so an instance without a list does
        // nothing.
        BaseQuickAdapter adapter = collectRv == null ? null : collectRv.getAdapter();
        // The news and the law lists both hold NewsBean rows.
        if (adapter instanceof NewsAdapter || adapter instanceof FaAdapter) {
            BaseQuickAdapter mAdapter = adapter;
            List<NewsBean> datas = new ArrayList<>();
            for (NewsBean newsBean : (List<NewsBean>) mAdapter.getData()) {
                if (newsBean.isSelect()) {
                    datas.add(newsBean);
                }
            }

            // removeAll drops every row equal to a selected one, and the list is then redrawn.
            mAdapter.getData().removeAll(datas);
            mAdapter.notifyDataSetChanged();
        } else if (adapter instanceof CourseItemAdapter) {
            CourseItemAdapter mAdapter = ((CourseItemAdapter) adapter);
            List<CourseItemBean> datas = new ArrayList<>();
            // Only TYPE_ITEM rows can be selected, so rows of other types are kept.
            for (MultiItemEntity multiItemEntity : (List<MultiItemEntity>) mAdapter.getData()) {

                if (multiItemEntity.getItemType() == CourseItemAdapter.TYPE_ITEM) {
                    if (((CourseItemBean) multiItemEntity).isSelect()) {
                        datas.add((CourseItemBean) multiItemEntity);
                    }
                }
            }

            mAdapter.getData().removeAll(datas);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration lasts from attach to detach, so events can arrive before loadData. That is
        // why the handlers check collectRv first.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
}
