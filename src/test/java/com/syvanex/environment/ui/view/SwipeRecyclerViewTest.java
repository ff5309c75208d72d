/*
 * Checks which pages SwipeRecyclerView asks its DataHelper for: page 1 as soon as the helper is
 * set, page 2 once the short list lays out its load-more footer, and page 1 again on refresh.
 * TextAdapter is a minimal BaseQuickAdapter that shows each string in a stock one-line layout. The
 * helper records every requested page number in pages.
 */
package com.syvanex.environment.ui.view;

import android.app.Activity;
import android.os.Looper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SwipeRecyclerViewTest {

    static class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        TextAdapter() {
            super(android.R.layout.simple_list_item_1, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
        }
    }

    @Test
    public void asksPageOneOnSetUpAndRefreshAndTheNextPageOnLoadMore() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SwipeRecyclerView list = new SwipeRecyclerView(activity);
        activity.setContentView(list);
        List<Integer> pages = new ArrayList<>();
        TextAdapter adapter = new TextAdapter();

        list.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                return adapter;
            }

            @Override
            public void getData(int page, int pageSize, BaseQuickAdapter a) {
                pages.add(page);
                if (page == 1) {
                    adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        });
        assertEquals(Arrays.asList(1), pages);

        // Laying out the short list shows its load-more row, which asks for page 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 2), pages);

        // refresh asks for page 1 directly, with no idle needed.
        list.refresh();
        assertEquals(Arrays.asList(1, 2, 1), pages);
    }
}
