/*
 * Builds one tab per title in a horizontal LinearLayout and marks the selected tab with the main
 * colour and a visible bar, centring it by scrolling. After setViewPager(), titles come from the
 * pager's adapter, page changes drive the selection, and a tap only moves the pager. Without a
 * pager, setTabData() is called directly, and a tap selects the tab itself and notifies the
 * listener. setViewWidth() only affects tabs built after it is called.
 */
package com.syvanex.environment.ui.view.tablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanex.environment.R;
import com.syvanex.environment.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs with a bar under the selected one, driven by a ViewPager or by setTabData.
 */
public class ImgTabLayout extends HorizontalScrollView {
    private LinearLayout tabsLayout;
    private ViewPager viewPager;
    /**
     * Fixed tab width in pixels; 0, the default, lets the tabs share the width by weight.
     */
    private int viewWidth;
    private OnTabLayoutItemSelectListener listener;

    public ImgTabLayout(Context context) {
        this(context, null);
    }

    public ImgTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport lets weighted tabs stretch across the whole width when they fit.
        setFillViewport(true);
        tabsLayout = new LinearLayout(context);
        addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        List<CharSequence> titles = new ArrayList<>();
        // Titles are read only once, so the adapter must be set and filled before this call; later
        // adapter changes do not rebuild the tabs.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i));
        }
        setTabData(titles, pager.getCurrentItem());
        // Every call adds another listener to the pager; none is removed.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setTabData(List<CharSequence> titles, int selected) {
        tabsLayout.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = Utils.dip2px(getContext(), 15);
            tab.setPadding(padding, 0, padding, 0);
            TextView textView = new TextView(getContext());
            textView.setText(titles.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            // The text takes the rest of the tab's height (weight 1), leaving 3 dp for the bar
            // below it.
            tab.addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
            View bar = new View(getContext());
            bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_color));
            tab.addView(bar, new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 20), Utils.dip2px(getContext(), 3)));
            tab.setOnClickListener(v -> {
                // With a pager, the tap only changes the page; selection and scrolling follow
                // through onPageSelected, and the listener is not called.
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                } else {
                    select(position);
                    if (listener != null) {
                        listener.onTabLayoutItemSelect(position);
                    }
                }
            });
            int height = Utils.dip2px(getContext(), 40);
            // With viewWidth 300, each tab is 300 px by 40 dp; with 0, each tab wraps its content
            // and gets an equal share of any spare width.
            tabsLayout.addView(tab, viewWidth > 0 ? new LinearLayout.LayoutParams(viewWidth, height)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height, 1));
        }
        // An index out of range shows every tab as unselected and skips the scroll, because
        // getChildAt then returns null.
        select(selected);
    }

    private void select(int position) {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabsLayout.getChildAt(i);
            ((TextView) tab.getChildAt(0)).setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.main_color : R.color.color_333333));
            // INVISIBLE rather than GONE, so the bar keeps its space and the text does not shift
            // when the selection changes.
            tab.getChildAt(1).setVisibility(i == position ? VISIBLE : INVISIBLE);
        }
        View tab = tabsLayout.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a tab at left 500 and 200 wide, in a 1080 wide view, scrolls to 500
            // - (1080 - 200) / 2 = 60, and negative targets are clamped by the scroll view.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    public void setOnTabLayoutItemSelectListener(OnTabLayoutItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTabLayoutItemSelectListener {
        void onTabLayoutItemSelect(int position);
    }
}
