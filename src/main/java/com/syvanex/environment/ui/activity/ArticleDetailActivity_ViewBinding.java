/*
 * Looks up each view field of ArticleDetailActivity by id, casts it to the field's type, and
 * routes clicks on the like count, share, delete, collect and back views to the activity's
 * onViewClicked. The constructor fills the activity's fields and keeps each clickable view in a
 * private field; unbind clears both, so it can succeed only once per binding. The Required lookups
 * throw when an id is missing from the layout or its view has the wrong type.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.ArticleEmoticonsKeyBoard;
import com.syvanex.environment.ui.view.TopicDetailView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set for the
    // ids to resolve.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;
    
    // Reused for each clickable lookup so the same view can be cast, stored and given its
    // listener.
    View view;
    target.newsDetailView = Utils.findRequiredViewAsType(source, R.id.news_detail_view, "field 'newsDetailView'", LinearLayout.class);
    target.newsFileLayout = Utils.findRequiredView(source, R.id.news_file_layout, "field 'newsFileLayout'");
    target.fileRv = Utils.findRequiredViewAsType(source, R.id.file_rv, "field 'fileRv'", RecyclerView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.news_title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.newsTitleTv = Utils.findRequiredViewAsType(source, R.id.news_title_tv, "field 'newsTitleTv'", TextView.class);
    target.newsAuthorTv = Utils.findRequiredViewAsType(source, R.id.news_author_tv, "field 'newsAuthorTv'", TextView.class);
    target.newsCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.news_create_time_tv, "field 'newsCreateTimeTv'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_menu_layout, "field 'titleView'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.newsSeeTv = Utils.findRequiredViewAsType(source, R.id.news_see_tv, "field 'newsSeeTv'", TextView.class);
    // The description names both the field and the method because this view backs a field and also
    // forwards clicks to the handler.
    view = Utils.findRequiredView(source, R.id.news_zan_tv, "field 'newsZanTv' and method 'onViewClicked'");
    target.newsZanTv = Utils.castView(view, R.id.news_zan_tv, "field 'newsZanTv'", TextView.class);
    newsZanView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once instead of toggling the like twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.seeZanLayout = Utils.findRequiredView(source, R.id.see_zan_layout, "field 'seeZanLayout'");
    target.topicDetailView = Utils.findRequiredViewAsType(source, R.id.topic_detail_view, "field 'topicDetailView'", TopicDetailView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.menu_share, "field 'menuShare' and method 'onViewClicked'");
    target.menuShare = Utils.castView(view, R.id.menu_share, "field 'menuShare'", ImageView.class);
    menuShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_delete, "field 'topicDelete' and method 'onViewClicked'");
    target.topicDelete = Utils.castView(view, R.id.menu_delete, "field 'topicDelete'", ImageView.class);
    menuDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_collect, "field 'menuCollect' and method 'onViewClicked'");
    target.menuCollect = Utils.castView(view, R.id.menu_collect, "field 'menuCollect'", ImageView.class);
    menuCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.commentKeyBoard = Utils.findRequiredViewAsType(source, R.id.comment_keyBoard, "field 'commentKeyBoard'", ArticleEmoticonsKeyBoard.class);
    // back_img has no field in the activity; only its listener is set, and its view is kept so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of touching the activity again.
    ArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    // Nulling the activity's fields drops its references to the views of its layout.
    target.newsDetailView = null;
    target.newsFileLayout = null;
    target.fileRv = null;
    target.titleLayout = null;
    target.newsTitleTv = null;
    target.newsAuthorTv = null;
    target.newsCreateTimeTv = null;
    target.titleView = null;
    target.webView = null;
    target.newsSeeTv = null;
    target.newsZanTv = null;
    target.seeZanLayout = null;
    target.topicDetailView = null;
    target.commentRv = null;
    target.menuShare = null;
    target.topicDelete = null;
    target.menuCollect = null;
    target.scrollView = null;
    target.commentKeyBoard = null;
    
    // Each listener captured target, so it is removed from its view before the view reference is
    // dropped.
    newsZanView.setOnClickListener(null);
    newsZanView = null;
    menuShareView.setOnClickListener(null);
    menuShareView = null;
    menuDeleteView.setOnClickListener(null);
    menuDeleteView = null;
    menuCollectView.setOnClickListener(null);
    menuCollectView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
  
  /**
   * Clickable views saved by the constructor so unbind can detach their listeners; each one is
   * null after unbind.
   */
  private View newsZanView;
  private View menuShareView;
  private View menuDeleteView;
  private View menuCollectView;
  private View backImgView;
}
