/*
 * Base PagerAdapter for a looping carousel. With more than one item it reports two extra pages,
 * one at each end. It maps each page position back to a data index before asking the subclass to
 * build that page's view. The view is added to the container on instantiate, removed on destroy,
 * and serves as the page key.
 */
package com.syvanex.environment.ui.view.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class AutoPagerAdapter<T> extends PagerAdapter {
	protected Context mContext;
	protected List<T> mFocusImages = new ArrayList<>();
	/**
	 * Item count cached by getCount(); toRealPosition reads it.
	 */
	private int dataSize;

	public AutoPagerAdapter(Context context, List<T> mFocusImages) {
		mContext = context;
		this.mFocusImages = mFocusImages;
	}

	/**
	 * 获取集合item
	 */
	public T getItem(int position) {
		if (mFocusImages != null && mFocusImages.size() > 0) {
			return mFocusImages.get(position);
		} else {
			return null;
		}
	}

	@Override
	public int getCount() {
		dataSize = mFocusImages.size();
		// One item gives one page and no items give none; n items above one give n+2 pages, so 3
		// items give 5.
		if (dataSize == 1) return 1;
		else if (dataSize > 1) return dataSize + 2;//返回数量+2
		else return 0;
	}

	public int getDataSize() { //数据数量
		return mFocusImages.size();
	}

	/**
	 * Page 0 shows the last item, pages 1..n show items 0..n-1, and page n+1 shows item 0. With 3
	 * items, page 0 maps to 2, page 2 to 1 and page 4 to 0.
	 */
	private int toRealPosition(int position) {//position-真实
		if (getDataSize() > 1) {
			if (position == 0) return dataSize - 1;
			if (position > dataSize) return 0;
			return (position - 1);
		}
		return position;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = getItemView(container, toRealPosition(position));
		container.addView(view);
		return view;
	}

	public abstract View getItemView(ViewGroup container, int position);

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
