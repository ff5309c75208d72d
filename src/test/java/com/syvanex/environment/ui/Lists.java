package com.syvanex.environment.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvanex.environment.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Rows of the lists the course screens show, the pages of their pagers and their dialogs. */
public final class Lists {
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Sets the activity up and lays it out while the server holds its answers, as on a phone the
     * first frame comes before the first reply; then waits for the replies.
     */
    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> c;
        synchronized (TestServer.get()) {
            c = Robolectric.buildActivity(type, intent).setup();
            started.add(c);
            View decor = c.get().getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 720, 1280);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TestServer.idle();
        return c;
    }

    /** Destroys the activities start made, so none stays subscribed to the events of later tests. */
    public static void closeAll() {
        for (ActivityController<?> c : started) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        started.clear();
        TestServer.idle();
    }

    /** The list v is, or the first one inside it (a SwipeRecyclerView's). */
    public static RecyclerView in(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView rv = in(((ViewGroup) v).getChildAt(i));
            if (rv != null) {
                return rv;
            }
        }
        return null;
    }

    /** The view of page i of the pager. */
    public static View page(ViewPager pager, int i) {
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        return f.getView();
    }

    /** The row at position, laid out on a tall screen. */
    public static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of view id of every row that has it, joined by "|". */
    public static String texts(RecyclerView rv, int id) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(rv, i).findViewById(id);
            if (v != null) {
                s.append(s.length() == 0 ? "" : "|").append(((TextView) v).getText());
            }
        }
        return s.toString();
    }

    public static void tap(View v) {
        v.performClick();
        TestServer.idle();
    }

    /** The first row of a server table whose fields have these values, or null. */
    public static JsonObject stored(String table, Object... fieldValues) {
        for (JsonObject r : TestServer.get().db().table(table)) {
            boolean match = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                JsonElement v = r.get((String) fieldValues[i]);
                match &= v != null && v.isJsonPrimitive() && String.valueOf(fieldValues[i + 1]).equals(v.getAsString());
            }
            if (match) {
                return r;
            }
        }
        return null;
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private Lists() {
    }
}
