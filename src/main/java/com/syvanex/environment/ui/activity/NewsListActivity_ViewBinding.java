/*
 * Binds the news list screen's views to fields of a NewsListActivity, routes clicks on three of
 * them to its onViewClicked method, and undoes all of this on unbind. The constructor looks up
 * each view by id under a source view and casts it where a field needs a specific type. It keeps
 * the three clickable views in its own fields so that unbind can detach their listeners. It must
 * be constructed once and unbound once; a second unbind throws.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.SwipeRecyclerView;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners; the click
   * handling itself lives on the target.
   */
  private View newsClassifyView;
  private View newsSelectView;
  private View searchTvView;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target) {
    // With no source given, the search starts at the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_ViewBinding(final NewsListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.news_classify, "field 'newsClassify' and method 'onViewClicked'");
    target.newsClassify = Utils.castView(view, R.id.news_classify, "field 'newsClassify'", RelativeLayout.class);
    newsClassifyView = view;
    // Butter Knife's DebouncingOnClickListener filters rapid repeated clicks before calling
    // doClick, so quick double taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_select, "field 'newsSelect' and method 'onViewClicked'");
    target.newsSelect = Utils.castView(view, R.id.news_select, "field 'newsSelect'", RelativeLayout.class);
    newsSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newsRv = Utils.findRequiredViewAsType(source, R.id.news_rv, "field 'newsRv'", SwipeRecyclerView.class);
    target.classifyTv = Utils.findRequiredViewAsType(source, R.id.classify_tv, "field 'classifyTv'", TextView.class);
    target.selectTv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'selectTv'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    // search_tv is looked up only for its click listener; no field on the target holds it.
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListActivity target = this.target;
    // A null target marks a binding that is already unbound, so a second call fails instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsClassify = null;
    target.newsSelect = null;
    target.newsRv = null;
    target.classifyTv = null;
    target.selectTv = null;
    target.searchEt = null;

    // Listeners are removed before the references are dropped, so these views stop calling back
    // into the released activity.
    newsClassifyView.setOnClickListener(null);
    newsClassifyView = null;
    newsSelectView.setOnClickListener(null);
    newsSelectView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
  }
}
