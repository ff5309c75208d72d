/*
 * Drives the news list through its filters against TestServer data. It picks a category from a
 * dialog, narrows by keyword, then clears the keyword and picks a year on a date picker, checking
 * after each step which titles remain. Finally the last row must open ArticleDetailActivity with
 * article 4. The year is read from article 4's createTime rather than fixed, so the check holds
 * whatever year the seeded data carries.
 */
package com.syvanex.environment.ui.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** All news (NewsListActivity): category, year and keyword filters, a row opens the article. */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {
    @Rule
    public final Screen screen = new Screen();

    /**
     * Titles of the rows in news_rv, in the pipe-joined form the assertions compare against.
     */
    private static String titles(NewsListActivity a) {
        return texts(a.findViewById(R.id.news_rv), R.id.news_title);
    }

    @Test
    public void filtersAndOpensArticle() {
        NewsListActivity a = start(NewsListActivity.class, null);
        assertEquals("全国空气质量持续改善|固废资源化利用新进展|长江流域水质监测年报发布|新版排污许可政策解读|碳排放核算要点", titles(a));

        click(a, R.id.news_classify);
        // Item 2 of the category dialog is picked, and idle runs before the label and list are
        // read so the work the pick queued has finished.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        TestServer.idle();
        assertEquals("政策解读", text(a, R.id.classify_tv));
        assertEquals("新版排污许可政策解读|碳排放核算要点", titles(a));

        type(a, R.id.search_et, "碳排放");
        click(a, R.id.search_tv);
        assertEquals("碳排放核算要点", titles(a));

        JsonObject old = TestServer.get().db().find("articles", "articleId", "4");
        // The first four characters of article 4's createTime are taken as its year.
        int year = Integer.parseInt(old.get("createTime").getAsString().substring(0, 4));
        type(a, R.id.search_et, "");
        click(a, R.id.news_select);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // Only the year is meant to filter here; month 0 and day 1 just give the picker a complete
        // date.
        picker.updateDate(year, 0, 1);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(year + "年", text(a, R.id.select_tv));
        // last is the index of the final row: one less than the number of pipe-separated titles.
        int last = titles(a).split("\\|").length - 1;
        int inYear = 0;
        // Counts articles in category 2 whose createTime starts with the chosen year. With the
        // keyword cleared, the list must hold exactly that many rows, so its final index equals
        // the count minus one.
        for (JsonObject n : TestServer.get().db().table("articles")) {
            inYear += n.get("categoryId").getAsString().equals("2") && n.get("createTime").getAsString().startsWith(year + "") ? 1 : 0;
        }
        assertEquals(inYear - 1, last);
        // Article 4, whose year was used, must be the final row of the filtered list.
        assertEquals("碳排放核算要点", text(row(a.findViewById(R.id.news_rv), last).findViewById(R.id.news_title)));

        row(a.findViewById(R.id.news_rv), last).performClick();
        Intent intent = next(a);
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("4", intent.getStringExtra("articleId"));
    }
}
