/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and leaves loading to a DataHelper. setDataHelper()
 * binds the helper's adapter, registers load-more and requests page 1. This view only keeps the
 * page counter; the helper receives the page number, PAGE_SIZE and the adapter, and must put the
 * results into that adapter. refresh() needs setDataHelper() to have run first, since it calls the
 * helper directly.
 */
package com.syvanex.environment.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;

/**
 * A list with pull-to-refresh and load-more. Pages start at 1: setDataHelper, a pull and refresh()
 * ask for page 1, load-more for the next page.
 */
public class SwipeRecyclerView extends SwipeRefreshLayout {
    private static final int PAGE_SIZE = 10;
    private RecyclerView recyclerView;
    private DataHelper dataHelper;
    private BaseQuickAdapter adapter;
    /**
     * Page counter starting at 1; load-more raises it and refresh() resets it.
     */
    private int page = 1;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setColorSchemeResources(R.color.main_color);
        setOnRefreshListener(() -> {
            // The spinner is stopped at once, so a pull starts refresh() but shows no progress
            // while the helper loads.
            setRefreshing(false);
            refresh();
        });
    }

    public void setDataHelper(DataHelper dataHelper) {
        this.dataHelper = dataHelper;
        adapter = dataHelper.getAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(() -> {
            // The counter goes up before the request, so the first load-more asks for page 2;
            // nothing here lowers it if that request fails.
            page++;
            dataHelper.getData(page, PAGE_SIZE, adapter);
        }, recyclerView);
        // The first page is requested as soon as the helper is set.
        refresh();
    }

    public void refresh() {
        page = 1;
        dataHelper.getData(page, PAGE_SIZE, adapter);
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public interface DataHelper {
        BaseQuickAdapter getAdapter();

        /**
         * Receives page 1 from refresh() and higher numbers from load-more, so the helper can tell
         * whether to replace the list or append to it.
         */
        void getData(int page, int pageSize, BaseQuickAdapter adapter);
    }
}
