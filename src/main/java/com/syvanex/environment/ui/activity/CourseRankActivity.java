/*
 * Shows a ranked course list under three tabs, filtered by a search keyword and a time period.
 * Every tab switch, period pick and search tap ends in getRank. getRank reads the shared fields
 * type and dataType and the search box, sends them in one request, and rebuilds the adapter from
 * the reply. The reply's two lists are each numbered from 1 and shown one after the other, each
 * behind a label row.
 */
package com.syvanex.environment.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.CourseItemAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.bean.CourseLabelBean;
import com.syvanex.environment.bean.CourseRankBean;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.utils.Utils;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseRankActivity extends BaseActivity {
    @BindView(R.id.tabs)
    ImgTabLayout tabs;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.rank_rv)
    RecyclerView rankRv;
    @BindView(R.id.cycle_select_tv)
    TextView cycleSelectTv;

    /**
     * Starts at 2 so the first request, sent from init, matches tab 0.
     */
    private int type=2;//1点击量 2收藏 4点赞

    /**
     * 0 is the all period and leaves the key out of the request; 1 to 3 are the picker's day,
     * month and year indexes.
     */
    private int dataType;

    private CourseItemAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_rank;
    }

    @Override
    protected void init() {
        List<CharSequence> list=new ArrayList<>();
        list.add("收藏榜");
        list.add("点赞榜");
        list.add("点击量榜");
        tabs.setTabData(list,0);
        tabs.setOnTabLayoutItemSelectListener(new ImgTabLayout.OnTabLayoutItemSelectListener() {
            @Override
            public void onTabLayoutItemSelect(int position) {
                // Maps tab position to type, e.g. position 1 sets 4; this order must match the
                // titles added above.
                if(position==0){
                    type=2;
                }else if(position==1){
                    type=4;
                }else if(position==2){
                    type=1;
                }else if(position==3){
                    type=3;
                }
                getRank();
            }
        });

        rankRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CourseItemAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(rankRv);
        getRank();
    }

    private void getRank() {
        HashMap<String, Object> map = new HashMap<>();
        if (dataType != 0) {
            map.put("dataType", dataType);
        }
        // Sent as typed, untrimmed, so an empty box sends an empty string.
        map.put("keyword", searchEt.getText().toString());
        map.put("type", type);
        Api.getService(CourseApi.class)
                .getCourseRank(map)
                .startSub(new XYObserver<CourseRankBean>() {
                    @Override
                    public void onSuccess(CourseRankBean courseRankBean) {
                        List list=new ArrayList<>();
                        // Each nonempty list gets a label row before its items; a null or empty
                        // list adds neither.
                        if(courseRankBean.getList0()!=null&&courseRankBean.getList0().size()>0){
                            list.add(new CourseLabelBean(0));
                            // Numbering restarts per list: three items in list0 and two in list1
                            // read 1, 2, 3 and then 1, 2.
                            int index=0;
                            for(CourseItemBean item:courseRankBean.getList0()){
                                index++;
                                item.setIndex(String.valueOf(index));
                            }
                            list.addAll(courseRankBean.getList0());
                        }
                        if(courseRankBean.getList1()!=null&&courseRankBean.getList1().size()>0){
                            list.add(new CourseLabelBean(1));
                            int index=0;
                            for(CourseItemBean item:courseRankBean.getList1()){
                                index++;
                                item.setIndex(String.valueOf(index));
                            }
                            list.addAll(courseRankBean.getList1());
                        }

                        mAdapter.setNewData(list);
                        // Posted so the scroll runs after the adapter has taken the new list,
                        // bringing each new ranking back to the top.
                        rankRv.post(new Runnable() {
                            @Override
                            public void run() {
                                rankRv.scrollToPosition(0);
                            }
                        });
                    }
                });
    }

    @OnClick(R.id.cycle_select_tv)
    public void onViewClicked() {
        OptionsPickerView cycleSelectWindow;
        List<String> list=new ArrayList<>();
        list.add("全部");
        list.add("日榜");
        list.add("月榜");
        list.add("年榜");
        // A new picker is built on each tap. The picked index sets both the label text and
        // dataType, e.g. the month entry gives 2.
        cycleSelectWindow = new OptionsPickerBuilder(mContext, (index, options2, options3, v) -> {
            cycleSelectTv.setText(list.get(index));
            dataType=index;
            getRank();
        }).build();
        cycleSelectWindow.setPicker(list);
        cycleSelectWindow.show();
    }
    @OnClick(R.id.back_img)
    public void onBackClicked(){
        finish();
    }
    @OnClick(R.id.search_tv)
    public void onSearchClicked(){
        // Hides the keyboard, then reloads with the current tab and period.
        Utils.hideSoftInput(searchEt);
        getRank();
    }
}
