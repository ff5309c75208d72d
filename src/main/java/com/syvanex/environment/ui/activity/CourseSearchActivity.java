/*
 * Pages course search results into a SwipeRecyclerView and reloads whenever the keyword changes or
 * the search button is tapped. The DataHelper supplies the list adapter and, for each requested
 * page, sends the trimmed keyword with the page number and size. The reply either starts the list
 * over or appends to it, and tells the adapter whether more pages may follow.
 */
package com.syvanex.environment.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.CourseItemAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CourseContentBean;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.syvanex.environment.utils.Utils;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;

public class CourseSearchActivity extends BaseActivity {
  @BindView(R.id.search_et)
  EditText searchEt;
  @BindView(R.id.search_rv)
  SwipeRecyclerView searchRv;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_course_search;
  }

  @Override
  protected void init() {
    searchRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
      @Override
      public BaseQuickAdapter getAdapter() {
        return new CourseItemAdapter(new ArrayList(), true);
      }

      @Override
      public void getData(int page, int pageSize, BaseQuickAdapter mAdapter) {

        // The keyword is read once per request and captured by the observer, which compares it
        // with the box when the reply comes back.
        String keyword = searchEt.getText().toString().trim();
        Api.getService(CourseApi.class)
                .getCourseContent("", keyword, page, pageSize)
                .startSub(new XYObserver<CourseContentBean>() {
                  @Override
                  public void onSuccess(CourseContentBean courseContentBean) {
                    // A null rows payload leaves the list untouched, and so does the late reply
                    // for a keyword that is no longer in the box.
                    if (courseContentBean.getRows() == null
                            || !keyword.equals(searchEt.getText().toString().trim())) {
                      return;
                    }
                    // Page numbers above 1 append; page 1 or lower replaces the list.
                    if (page > 1) {
                      mAdapter.addData(courseContentBean.getRows());
                    } else {
                      mAdapter.setNewData(courseContentBean.getRows());
                    }
                    // An empty page ends load-more; any rows keep it open for the next page, even
                    // when there are fewer than pageSize.
                    if (courseContentBean.getRows().size() > 0) {
                      mAdapter.loadMoreComplete();
                    } else {
                      mAdapter.loadMoreEnd();
                    }
                  }
                });
      }
    });

    searchEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Every edit, including each typed character, triggers a refresh, so a reply for an older
        // keyword can arrive after a newer one is typed.
        searchRv.refresh();
      }
    });
  }

  @OnClick({R.id.back_img, R.id.search_tv})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_img:
        finish();
        break;
      case R.id.search_tv:
        // Hides the keyboard before reloading with the current text.
        Utils.hideSoftInput(searchEt);
        searchRv.refresh();
        break;
      default:
        break;
    }
  }
}
