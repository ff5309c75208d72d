/*
 * Builds the home tab: it sizes the top banner to the screen, matches the toolbar and its shadow
 * view to the top layout's height, and fills the banner, the notice marquee and the news category
 * tabs from three separate NewsApi requests. loadData starts all three requests in one pass and
 * each callback updates only its own views, so they may finish in any order. The bound views come
 * from TabHomeFragment_ViewBinding, and onViewClicked routes the menu, search and notice clicks to
 * their list screens.
 */
package com.syvanex.environment.ui.fragment;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.BannerPagerAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.NewsApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.BannerListBean;
import com.syvanex.environment.bean.CategoryBean;
import com.syvanex.environment.bean.CategoryListBean;
import com.syvanex.environment.bean.NoticeListBean;
import com.syvanex.environment.ui.activity.CourseRankActivity;
import com.syvanex.environment.ui.activity.FaListActivity;
import com.syvanex.environment.ui.activity.LiveListActivity;
import com.syvanex.environment.ui.activity.NewsListActivity;
import com.syvanex.environment.ui.activity.NoticeActivity;
import com.syvanex.environment.ui.activity.PlanListActivity;
import com.syvanex.environment.ui.view.marqueeView.MarqueeView;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.ui.view.viewpager.AutoViewPager;
import com.syvanex.environment.ui.view.viewpager.NoScrollViewPager;
import com.syvanex.environment.utils.Utils;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页界面
 */
public class TabHomeFragment extends LazyFragment {
	
	/**
	 * These fields are filled by TabHomeFragment_ViewBinding's constructor and set back to null by
	 * its unbind.
	 */
	@BindView(R.id.top_layout_shadow)
	View topLayoutShadow;
	@BindView(R.id.top_layout)
	LinearLayout topLayout;
	@BindView(R.id.viewpager)
	NoScrollViewPager viewpager;
	@BindView(R.id.tabs)
	ImgTabLayout     tabs;
	@BindView(R.id.appBar_layout)
	AppBarLayout     appBarLayout;
	@BindView(R.id.top_banner)
	AutoViewPager    topBanner;
	@BindView(R.id.saoyisao_img)
	ImageView        saoyisaoImg;
	@BindView(R.id.search_et)
	TextView         searchEt;
	@BindView(R.id.notice_img)
	ImageView        noticeImg;
	@BindView(R.id.notice_marquee)
	MarqueeView      noticeMarquee;
	@BindView(R.id.more_notice_tv)
	TextView         moreNoticeTv;
	@BindView(R.id.notice_layout)
	LinearLayout     noticeLayout;
	@BindView(R.id.home_live_tv)
	TextView         homeLiveTv;
	@BindView(R.id.home_plan_tv)
	TextView         homePlanTv;
	@BindView(R.id.home_fa_tv)
	TextView         homeFaTv;
	@BindView(R.id.home_rank_tv)
	TextView         homeRankTv;
	@BindView(R.id.home_menu_layout)
	LinearLayout     homeMenuLayout;
	@BindView(R.id.more_news_tv)
	TextView         moreNewsTv;
	@BindView(R.id.toolbar)
	Toolbar          toolbar;


	@Override
	protected void loadData() {
		int topW = Utils.getScreenWidth(getActivity());
		// Height is 9/16 of the width in integer math; a 1080-pixel-wide screen gives 1080 * 9 /
		// 16 = 607.
		int topH = topW * 9 / 16;
		// The cast requires topBanner's parent to be a RelativeLayout; any other parent makes it
		// throw ClassCastException.
		RelativeLayout.LayoutParams topBannerParams = (RelativeLayout.LayoutParams) topBanner.getLayoutParams();
		topBannerParams.width = topW;
		topBannerParams.height = topH;
		topBanner.setLayoutParams(topBannerParams);

		// Posted so it runs after the layout pass; before that, topLayout.getHeight() may still be
		// 0.
		topLayout.post(new Runnable() {
			@Override
			public void run() {
				// Toolbar and shadow both take topLayout's measured height and the full width, so
				// all three cover the same strip.
				ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
				layoutParams.height = topLayout.getHeight();
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				toolbar.setLayoutParams(layoutParams);

				ViewGroup.LayoutParams shadowParams = topLayoutShadow.getLayoutParams();
				shadowParams.height = topLayout.getHeight();
				shadowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				topLayoutShadow.setLayoutParams(shadowParams);
			}
		});

		getBanner();
		getNotice();
		getCategory();
	}

	private void getBanner() {
		Api.getService(NewsApi.class)
		   .getBanner("2")
		   .startSub(new XYObserver<BannerListBean>() {
			   @Override
			   public void onSuccess(BannerListBean result) {
				   // With null or empty rows the banner is left as it was and auto-play is not
				   // started.
				   if (result.getRows() != null && result.getRows().size() > 0) {
					   topBanner.setAdapter(new BannerPagerAdapter(getContext(), result.getRows()));
					   topBanner.autoPlay();
				   }
			   }
		   });
	}

	private void getNotice() {
		Api.getService(NewsApi.class)
		   .getNoticeList(1, 5)
		   .startSub(new XYObserver<NoticeListBean>() {
			   @Override
			   public void onSuccess(NoticeListBean result) {
				   // With null or empty rows the marquee is not started.
				   if (result.getRows() != null && result.getRows().size() > 0) {
					   noticeMarquee.startWithList(result.getRows());
				   }
			   }
		   });
	}

	private void getCategory() {
		Api.getService(NewsApi.class)
		   .getCategory(1)
		   .startSub(new XYObserver<CategoryListBean>() {
			   @Override
			   public void onSuccess(CategoryListBean result) {
				   List<Fragment> fragments = new ArrayList<>();
				   // fragments and titles are filled in step, so index i of one list belongs to
				   // index i of the other.
				   List<CharSequence> titles = new ArrayList<>();
				   // Tab 0 is always 全部, built with an empty category id; each returned category
				   // adds one tab after it, e.g. three categories give four tabs at indices 0 to
				   // 3.
				   fragments.add(NewsChildFragment.getInstance(""));
				   titles.add("全部");
				   // Null rows are treated as an empty list, so only the 全部 tab appears.
				   for (CategoryBean bean : result.getRows() != null ? result.getRows() : new ArrayList<CategoryBean>()) {
					   fragments.add(NewsChildFragment.getInstance(bean.getCategoryId()));
					   titles.add(bean.getName());
				   }
				   // The child fragment manager is used because the pages are nested inside this
				   // fragment.
				   ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getChildFragmentManager());
				   adapter.addFrag(fragments, titles);
				   viewpager.setAdapter(adapter);
				   // The tab strip is linked only after the pager has its adapter, so it is linked
				   // to a pager that already holds its pages.
				   tabs.setViewPager(viewpager);
			   }
		   });
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_tab_home;
	}

	@OnClick({R.id.home_fa_tv, R.id.home_live_tv, R.id.home_rank_tv, R.id.more_news_tv, R.id.saoyisao_img, R.id
			.search_et, R.id.notice_img, R.id.more_notice_tv, R.id.home_plan_tv})
	public void onViewClicked(View view) {
		// more_news_tv and search_et both open NewsListActivity, and more_notice_tv and notice_img
		// both open NoticeActivity; each of the remaining cases opens one screen.
		switch (view.getId()) {
			case R.id.home_fa_tv:
				startActivity(new Intent(getActivity(), FaListActivity.class));
				break;
			case R.id.home_live_tv:
				startActivity(new Intent(getActivity(), LiveListActivity.class));
				break;
			case R.id.home_plan_tv:
				startActivity(new Intent(getActivity(), PlanListActivity.class));
				break;
			case R.id.home_rank_tv:
				startActivity(new Intent(getActivity(), CourseRankActivity.class));
				break;
			case R.id.more_news_tv:
			case R.id.search_et:
				startActivity(new Intent(getActivity(), NewsListActivity.class));
				break;
			case R.id.more_notice_tv:
			case R.id.notice_img:
				startActivity(new Intent(getActivity(), NoticeActivity.class));
				break;
		}
	}
	
}
