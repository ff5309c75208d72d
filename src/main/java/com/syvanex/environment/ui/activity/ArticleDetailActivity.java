/*
 * Shows one item in one of two modes, chosen by the isNews extra. In news mode a web page loads in
 * the WebView and the screen offers like, collect and attachment rows; in topic mode
 * TopicDetailView shows the topic, with a delete option for its creator. init reads the extras,
 * sets up the comment list, then starts the paged comment request and the detail request, whose
 * callbacks fill the views later. Every request picks NewsApi or TopicApi endpoints and id keys
 * from isNews, and EventBus events arrive between the register call in init and the unregister
 * call in onDestroy.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.CommentAdapter;
import com.syvanex.environment.adapter.NewsFileAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.NewsApi;
import com.syvanex.environment.api.TopicApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CommentListBean;
import com.syvanex.environment.bean.NewsBeanDetail;
import com.syvanex.environment.bean.TopicDetailBean;
import com.syvanex.environment.dialog.ShareDialog;
import com.syvanex.environment.dialog.TwoSelectDialog;
import com.syvanex.environment.event.DeleteTopicEvent;
import com.syvanex.environment.event.LocalCommentEvent;
import com.syvanex.environment.event.WebPageFinishedEvent;
import com.syvanex.environment.ui.view.ArticleEmoticonsKeyBoard;
import com.syvanex.environment.ui.view.TopicDetailView;
import com.syvanex.environment.utils.ScreenDimenUtil;
import com.syvanex.environment.utils.Utils;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ArticleDetailActivity extends BaseActivity {
  
  @BindView(R.id.comment_keyBoard)
  ArticleEmoticonsKeyBoard commentKeyBoard;
  @BindView(R.id.news_detail_view)
  LinearLayout newsDetailView;
  @BindView(R.id.news_file_layout)
  View newsFileLayout;
  @BindView(R.id.file_rv)
  RecyclerView fileRv;
  @BindView(R.id.news_title_layout)
  RelativeLayout titleLayout;
  @BindView(R.id.news_title_tv)
  TextView newsTitleTv;
  @BindView(R.id.news_author_tv)
  TextView newsAuthorTv;
  @BindView(R.id.news_create_time_tv)
  TextView newsCreateTimeTv;
  @BindView(R.id.title_menu_layout)
  RelativeLayout titleView;
  @BindView(R.id.webView)
  WebView webView;
  @BindView(R.id.news_see_tv)
  TextView newsSeeTv;
  @BindView(R.id.news_zan_tv)
  TextView newsZanTv;
  @BindView(R.id.see_zan_layout)
  View seeZanLayout;
  @BindView(R.id.topic_detail_view)
  TopicDetailView topicDetailView;
  @BindView(R.id.comment_rv)
  RecyclerView commentRv;
  @BindView(R.id.menu_share)
  ImageView menuShare;
  @BindView(R.id.menu_delete)
  ImageView topicDelete;
  @BindView(R.id.menu_collect)
  ImageView menuCollect;
  /**
   * page starts at 1 and only the load-more listener increases it; pageSize also decides in
   * setComment when paging ends.
   */
  private int page = 1, pageSize = 10;
  private CommentAdapter mAdapter;
  private String articleId;    //信息或者话题id
  private boolean isNews;//新闻或话题
  /**
   * Set only by a successful news detail response; like and collect clicks return early while it
   * is null, so topics and news still loading ignore them.
   */
  private NewsBeanDetail newsBeanDetail;
  private String url; //新闻url
  @BindView(R.id.scrollView)
  NestedScrollView scrollView;

  /**
   * Opens news mode: httpUrl is the page the WebView loads, and articleId keys the comment and
   * detail requests.
   */
  public static void startFromNews(Context context, String articleId, String httpUrl) {
    Intent intent = new Intent(context, ArticleDetailActivity.class);
    intent.putExtra("articleId", articleId);
    intent.putExtra("isNews", true);
    intent.putExtra("url", httpUrl);
    context.startActivity(intent);
  }
  
  /**
   * Opens topic mode; no isNews extra is put, so init reads the default false.
   */
  public static void start(Context context, String talkId) {
    Intent intent = new Intent(context, ArticleDetailActivity.class);
    intent.putExtra("articleId", talkId);
    context.startActivity(intent);
  }
  
  @Override
  protected int getLayoutId() {
    return R.layout.activity_article_detail;
  }
  
  @Override
  protected void init() {
    EventBus.getDefault().register(this);
    isNews = getIntent().getBooleanExtra("isNews", false);
    // The top padding is the larger of 19dp and the status bar height, e.g. if 19dp converts to
    // 57px and the status bar is 72px, the padding is 72px.
    int statusHeight = ScreenDimenUtil.getInstance().getStatusBarHeight();
    int topPadding = Math.max(Utils.dip2px(mContext, 19), statusHeight);
    titleView.setPadding(0, topPadding, 0, 0);
    if (isNews) {
      articleId = getIntent().getStringExtra("articleId");
      url = getIntent().getStringExtra("url");
      // The page starts loading at once; the detail request fills the title, counts and
      // attachments around it later.
      webView.loadUrl(url);
    } else {
      newsDetailView.setVisibility(View.GONE);
      topicDetailView.setVisibility(View.VISIBLE);
      articleId = getIntent().getStringExtra("articleId");
    }
    commentRv.setLayoutManager(new LinearLayoutManager(mContext));
    mAdapter = new CommentAdapter(new ArrayList<>());
    mAdapter.bindToRecyclerView(commentRv);
    // Each load-more raises page before fetching, so setComment appends instead of replacing once
    // page is above 1.
    mAdapter.setOnLoadMoreListener(() -> {
      page++;
      getComment();
    }, commentRv);
    // Among item child clicks only delete_tv reacts; any other id falls to default and does
    // nothing.
    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      switch (view.getId()) {
        case R.id.delete_tv:
          deleteMyComment(position);
          break;
        default:
          break;
      }
    });
    // Both requests start together, and nothing orders their callbacks relative to each other.
    getComment();
    getDetail();
  }

  /**
   * Held in a field so the dialog's own click listener can dismiss it.
   */
  private TwoSelectDialog deleteDialog;

  /**
   * Asks for confirmation, then sends the delete to the service of the current mode and removes
   * the row at the position captured when the dialog opened, without waiting for the server reply.
   */
  private void deleteMyComment(int position) {
    deleteDialog = new TwoSelectDialog(this, "确定删除该评论", "确定", "取消", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        deleteDialog.dismissDialog();
        // Read before mAdapter.remove below, which drops the item at this position.
        String optionId = mAdapter.getItem(position).getOptionId() + "";
        if (isNews) {
          Api.getService(NewsApi.class).deleteComment(optionId).startSub();
        } else {
          Api.getService(TopicApi.class).deleteComment(optionId).startSub();
        }
        mAdapter.remove(position);
      }
    });
    deleteDialog.show();
  }

  //获取评论
  private void getComment() {
    // Both branches differ only in the service; a response with null rows is ignored, leaving the
    // list and its load-more state as they were.
    if (isNews) {
      Api.getService(NewsApi.class).getCommentList(articleId, page, pageSize).startSub(new XYObserver<CommentListBean>() {
        
        @Override
        public void onSuccess(CommentListBean bean) {
          if (bean.getRows() == null) {
            return;
          }
          setComment(bean);
        }
      });
    } else {
      Api.getService(TopicApi.class).getCommentList(articleId, page, pageSize).startSub(new XYObserver<CommentListBean>() {
        
        @Override
        public void onSuccess(CommentListBean bean) {
          if (bean.getRows() == null) {
            return;
          }
          setComment(bean);
        }
      });
    }
  }
  
  /**
   * Page 1 replaces the list and later pages append. A page shorter than pageSize ends paging:
   * with pageSize 10, 7 rows call loadMoreEnd, while exactly 10 rows call loadMoreComplete and
   * allow another load, so a total that is an exact multiple of 10 ends only after an empty page.
   */
  private void setComment(CommentListBean bean) {
    if (page > 1) {
      mAdapter.addData(bean.getRows());
    } else {
      mAdapter.setNewData(bean.getRows());
    }
    if (bean.getRows().size() < pageSize) {
      mAdapter.loadMoreEnd();
    } else {
      mAdapter.loadMoreComplete();
    }
  }
  
  private void getDetail() {
    if (isNews) {
      // The full endpoint path, with the id appended, is built here and passed whole to the
      // service.
      String url = "/prod-api/api/article/content/" + articleId;
      Api.getService(NewsApi.class).getNewsDetail(url).startSub(new XYObserver<NewsBeanDetail>() {
        @Override
        public void onSuccess(NewsBeanDetail bean) {
          newsBeanDetail = bean;
          newsSeeTv.setText("阅读量" + bean.getInfo().getReadings());
          newsZanTv.setText(bean.getInfo().getDzs());
          // A dz or fav value of 1 shows the highlighted icon; any other value shows the plain
          // one.
          newsZanTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, bean.getDz() == 1 ? R.mipmap.zan_select : R.mipmap.zan, 0);
          menuCollect.setImageResource(bean.getFav() == 1 ? R.mipmap.collect_select_icon : R.mipmap.collect_icon);
          newsTitleTv.setText(newsBeanDetail.getInfo().getTitle());
          newsAuthorTv.setText(newsBeanDetail.getInfo().getAuthor());
          newsCreateTimeTv.setText(newsBeanDetail.getInfo().getCreateTime());
          // files is a comma-separated string, so "a.pdf,b.doc" becomes two rows; when it is null
          // or empty the attachment section keeps its layout visibility.
          if (!TextUtils.isEmpty(newsBeanDetail.getInfo().getFiles())) {
            newsFileLayout.setVisibility(View.VISIBLE);
            fileRv.setLayoutManager(new LinearLayoutManager(mContext));
            List<String> files = Arrays.asList(newsBeanDetail.getInfo().getFiles().split(","));
            fileRv.setAdapter(new NewsFileAdapter(files));
          }
        }
      });
    } else {
      String url = "/prod-api/api/article/talk/" + articleId;
      Api.getService(TopicApi.class).getTopicDetail(url).startSub(new XYObserver<TopicDetailBean>() {
        @Override
        public void onSuccess(TopicDetailBean bean) {
          // The delete menu shows only when the topic's creator id equals the id returned by
          // getUserIdOrEmpty.
          boolean isMine = App.get().getUserIdOrEmpty().equals(bean.getInfo().getCreateById());
          topicDelete.setVisibility(isMine ? View.VISIBLE : View.GONE);
          topicDetailView.initData(bean);
        }
      });
    }
  }
  
  /**
   * Sends the new comment as type 2 to the save endpoint of the current mode, using NewsApi in
   * both modes. The event's comment goes to the top of the list only after the server reports
   * success.
   */
  public void onEventMainThread(LocalCommentEvent event) {
    HashMap<String, String> map = new HashMap<>();
    map.put("type", 2 + "");
    String url;
    if (isNews) {
      map.put("commentId", articleId);
      url = "/prod-api/api/article/contentOption/save";
    } else {
      map.put("talkId", articleId);
      url = "/prod-api/api/article/talkOption/save";
    }
    map.put("content", event.commentBean.getContent());
    Api.getService(NewsApi.class).talkOption(url, map).startSub(new XYObserver<String>() {
      @Override
      public void onSuccess(String value) {
        mAdapter.addData(0, event.commentBean);
      }
    });
  }
  
  /**
   * Scrolls back to the top whenever a WebPageFinishedEvent arrives.
   */
  public void onEventMainThread(WebPageFinishedEvent event) {
    scrollView.fullScroll(View.FOCUS_UP);
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
  
  @OnClick({R.id.back_img, R.id.news_zan_tv, R.id.menu_share, R.id.menu_delete, R.id.menu_collect})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_img:
        finish();
        break;
      case R.id.menu_delete:
        // After confirmation the topic is deleted; on success a DeleteTopicEvent with the id is
        // posted and the activity closes, and on any other outcome it stays open.
        TwoSelectDialog selectDialog = new TwoSelectDialog(mContext, "确定删除吗？", "确定", "取消", new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Api.getService(TopicApi.class).deleteTopic(articleId).startSub(new XYObserver<String>() {
              @Override
              public void onSuccess(String value) {
                EventBus.getDefault().post(new DeleteTopicEvent(articleId));
                finish();
              }
            });
          }
        });
        selectDialog.show();
        break;
      case R.id.menu_share:
        // The share dialog opens only when Utils.isLogin returns true.
        if (Utils.isLogin(mContext)) {
          new ShareDialog(this).show();
        }
        break;
      case R.id.news_zan_tv:
        // The like toggles locally before any request: flag, icon and count change at once. With a
        // count of 12 and dz 0 the count becomes 13 and type 1 is saved; with dz 1 it becomes 11
        // and option type 1 is deleted. The count is parsed back from the TextView, so that text
        // has to stay a plain integer.
        if (newsBeanDetail == null) {
          return;
        }
        if (newsBeanDetail.getDz() == 0) {
          newsBeanDetail.setDz(1);
          newsZanTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.zan_select, 0);
          int i = Integer.parseInt(newsZanTv.getText() + "");
          i++;
          newsZanTv.setText(i + "");
          postParams(1);
        } else {
          newsBeanDetail.setDz(0);
          newsZanTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.zan, 0);
          int i = Integer.parseInt(newsZanTv.getText() + "");
          i--;
          newsZanTv.setText(i + "");
          Api.getService(NewsApi.class).talkOptionDelete(articleId, 1).startSub();
        }
        break;
      case R.id.menu_collect:
        // Collect toggles the same way: fav 0 turns it on and saves type 4, otherwise it turns off
        // and deletes option type 4; no count is kept.
        if (newsBeanDetail == null) {
          return;
        }
        if (newsBeanDetail.getFav() == 0) {
          newsBeanDetail.setFav(1);
          menuCollect.setImageResource(R.mipmap.collect_select_icon);
          postParams(4);
        } else {
          newsBeanDetail.setFav(0);
          menuCollect.setImageResource(R.mipmap.collect_icon);
          Api.getService(NewsApi.class).talkOptionDelete(articleId, 4).startSub();
        }
        break;
      default:
        break;
    }
  }
  
  /**
   * Saves an option of the given type for the current item: news sends commentId to the content
   * endpoint, topics send talkId to the talk endpoint. No success or failure callback is attached.
   */
  private void postParams(int type) {
    HashMap<String, String> map = new HashMap<>();
    map.put("type", type + "");
    String url;
    if (isNews) {
      map.put("commentId", articleId);
      url = "/prod-api/api/article/contentOption/save";
    } else {
      map.put("talkId", articleId);
      url = "/prod-api/api/article/talkOption/save";
    }
    Api.getService(NewsApi.class).talkOption(url, map).startSub();
  }
}
