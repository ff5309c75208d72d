/*
 * A RelativeLayout that holds a ViewPager filling it and a row of radio-button dots pinned
 * bottom-centre, and turns pages on a timer. setAdapter() must come before autoPlay(). autoPlay()
 * reads the item count, moves to page 1 and posts a runnable that advances one page per interval.
 * It also builds one dot per item. When scrolling settles on a padding page,
 * onPageScrollStateChanged swaps to the matching real page without animation. Touches pause and
 * resume the timer, and release() clears the handler when the view is torn down.
 */
package com.syvanex.environment.ui.view.viewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.syvanex.environment.R;
import com.syvanex.environment.utils.Utils;

/**
 * 自动轮播图片ViewPager,支持指示标记
 * 图片数量为1时不自动轮播
 */

public class AutoViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener{
	private AutoPagerAdapter imageAdapter;
	private RadioGroup rg;
	/**
	 * True only after autoPlay() finds more than one item; gates the timer, start/stop, the dots
	 * and the edge wrap.
	 */
	private boolean isFocusImageAuto = false;
	private Handler mHandler = new Handler();
	private Runnable mRunnable;
	private ViewPager viewPager;
	/**
	 * Delay between automatic page turns, in milliseconds.
	 */
	private long interval = 5 * 1000;
	private int dataSize;
	private Context context;

	public AutoViewPager(Context context) {
		super(context);
		this.context = context;

		initView();
	}

	public AutoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		initView();
	}

	private void initView() {
		setClipChildren(false);

		viewPager = new ViewPager(context);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(viewPager, layoutParams);

		rg = new RadioGroup(context);
		rg.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams radioGroupParams = new LayoutParams(LayoutParams.WRAP_CONTENT, Utils.dip2px(context,6));
		radioGroupParams.bottomMargin = Utils.dip2px(context,9);
		radioGroupParams.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		radioGroupParams.addRule(CENTER_HORIZONTAL);
		addView(rg, radioGroupParams);

		viewPager.setClipToPadding(false);
		viewPager.setOffscreenPageLimit(2);

		viewPager.addOnPageChangeListener(this);
		mRunnable = new Runnable() {
			@Override
			public void run() {
				// 如果正常启动了更新，通过控制变量来控制viewpager是否轮播
				if (isFocusImageAuto) {
					// Advances one page and re-posts itself, so the loop runs until the callback
					// is removed or the flag is cleared.
					viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
					mHandler.postDelayed(mRunnable, interval);
				}
			}
		};
	}

	/**
	 * 设置适配器
	 */
	public void setAdapter(AutoPagerAdapter adapter) {
		imageAdapter = adapter;
		viewPager.setAdapter(imageAdapter);
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A finger down pauses the timer so it cannot turn the page under a drag; lifting or
		// cancelling posts it again with a full interval.
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				stop();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				start();
				break;
			default:
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}


	@Override
	public void onPageSelected(int position){
		// The modulo keeps the position inside the n+2 pages before mapping; with 3 items page 4
		// maps to item 0. The listener receives the data index, or the raw position when looping
		// is off.
		int real = toRealPosition(position%(dataSize+2));
		if (isFocusImageAuto && rg != null) {
			RadioButton rb = (RadioButton) rg.getChildAt(real);
			if (rb != null) rb.setChecked(true);
		}
		if (listener != null) listener.selected(real);
	}

	@Override
	public void onPageScrollStateChanged(int state) {//关键代码
		final int totalCount;
		if (state == ViewPager.SCROLL_STATE_IDLE && isFocusImageAuto) {
			int currentItem = viewPager.getCurrentItem();
			// totalCount is the real item count n. Settling on padding page 0 jumps to page n, and
			// settling on page n+1 jumps to page 1, without animation so the swap is not seen.
			// With 3 items, settling on 4 moves to 1.
			totalCount = viewPager.getAdapter().getCount() - 2;
			if (currentItem == 0) viewPager.setCurrentItem(totalCount, false);
			else if (currentItem == (totalCount + 1)) viewPager.setCurrentItem(1, false);
		}
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	/**
	 * 自动轮播
	 */
	public void autoPlay() {
		// Clearing first keeps repeated calls from running two timers. With no adapter or no items
		// nothing else changes. A single item sits on page 0 with the dots hidden and no timer.
		mHandler.removeCallbacks(mRunnable);
		dataSize = imageAdapter != null ? imageAdapter.getDataSize() : 0;
		if (imageAdapter != null && dataSize > 0) {
			isFocusImageAuto = dataSize > 1;
			viewPager.setCurrentItem(isFocusImageAuto ? 1 : 0, false);
			rg.setVisibility(isFocusImageAuto ? VISIBLE : GONE);
			if (isFocusImageAuto) {
				mHandler.postDelayed(mRunnable, interval);
				addIndicator();
			}
		}
	}

	private void addIndicator() {
		// Rebuilds one 7dp dot per item with 4dp side margins, the selector background showing the
		// checked state, then checks the first.
		rg.removeAllViews();

		for (int i = 0; i < imageAdapter.getDataSize(); i++) {
			RadioButton radioButton = new RadioButton(context);
			radioButton.setChecked(false);
			radioButton.setButtonDrawable(null);
			radioButton.setBackgroundResource(R.drawable.selector_indicator);

			int size = Utils.dip2px(context,7);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(Utils.dip2px(context,4), 0, Utils.dip2px(context,4), 0);
			rg.addView(radioButton, params);
		}
		((RadioButton) (rg.getChildAt(0))).setChecked(true);
	}

	/**
	 * Same mapping as the adapter's, keyed on the flag and on the dataSize copied in autoPlay().
	 */
	private int toRealPosition(int position) {//position-真实
		if (isFocusImageAuto) {
			if (position == 0) return dataSize - 1;
			if (position > dataSize) return 0;
			return (position - 1);
		}
		return position;
	}

	/**
	 * 开始自动轮播
	 */
	public void start() {
		// Only acts when looping is on, so touches on a single-item pager never start a timer.
		if (isFocusImageAuto) mHandler.postDelayed(mRunnable, interval);
	}

	/**
	 * 关闭自动轮播
	 */
	public void stop() {
		if (isFocusImageAuto) mHandler.removeCallbacks(mRunnable);
	}

	//释放资源
	public void release() {
		// Drops every pending callback and message on this handler, including the page-turn loop.
		mHandler.removeCallbacksAndMessages(null);
	}

	private onPageSelectedListener listener;

	public void setOnPageSelectedListener(onPageSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Receives the data index of each newly selected page.
	 */
	public interface onPageSelectedListener {
		void selected(int position);
	}
}
