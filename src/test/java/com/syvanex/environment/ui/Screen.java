package com.syvanex.environment.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvanex.environment.App;
import com.syvanex.environment.TestServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Short hands for the screen tests. As a @Rule it resets the server (and acts as the user with the
 * given phone) before each test and closes what the test started after it.
 */
public final class Screen extends ExternalResource {
    private static final List<ActivityController<?>> started = new ArrayList<>();
    private final String phone;

    public Screen() {
        this(null);
    }

    public Screen(String phone) {
        this.phone = phone;
    }

    @Override
    protected void before() {
        TestServer.get().reset();
        if (phone != null) {
            TestServer.login(phone);
        }
    }

    @Override
    protected void after() {
        close();
    }

    /**
     * Sets the activity up and lays it out while the server holds its answers, as on a phone the
     * first frame comes before the first reply; then waits for the replies.
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return start(type, intent, a -> {
        });
    }

    /** As start, and runs early on the activity before the first reply lands. */
    public static <T extends Activity> T start(Class<T> type, Intent intent, Consumer<T> early) {
        ActivityController<T> c;
        synchronized (TestServer.get()) {
            c = Robolectric.buildActivity(type, intent == null ? null : intent.setClass(App.get(), type)).setup();
            started.add(c);
            View decor = c.get().getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 720, 1280);
            shadowOf(Looper.getMainLooper()).idle();
            early.accept(c.get());
        }
        TestServer.idle();
        return c.get();
    }

    /** Starts an empty activity that shows f, and waits for the replies. */
    public static FragmentActivity show(Fragment f) {
        FragmentActivity a = start(FragmentActivity.class, null);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        TestServer.idle();
        return a;
    }

    /**
     * Lets the replies in flight land, then destroys the activities start made, so none stays subscribed
     * to the events of later tests, and empties FileProvider's static cache, which keeps the storage
     * roots of the test that first used it.
     */
    public static void close() {
        TestServer.idle();
        for (ActivityController<?> c : started) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        started.clear();
        TestServer.idle();
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps v and waits for what it asked the server. */
    public static void click(View v) {
        v.performClick();
        TestServer.idle();
    }

    /** Idles until done holds: idle() may return between two chained requests or during an upload. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            TestServer.idle();
        }
    }

    public static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** The text of v, or the texts of all the views inside it. */
    public static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The list v is, or the first one inside it (a SwipeRecyclerView's). */
    public static RecyclerView list(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView rv = list(((ViewGroup) v).getChildAt(i));
            if (rv != null) {
                return rv;
            }
        }
        return null;
    }

    /** The row at position of the list in v, laid out on a tall screen. */
    public static View row(View v, int position) {
        RecyclerView rv = list(v);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int count(View v) {
        return list(v).getAdapter().getItemCount();
    }

    /** The texts of view id (of the whole row for 0) of every row of the list in v that has it, joined by "|". */
    public static String texts(View v, int id) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < count(v); i++) {
            View t = id == 0 ? row(v, i) : row(v, i).findViewById(id);
            if (t != null) {
                s.append(s.length() == 0 ? "" : "|").append(text(t));
            }
        }
        return s.toString();
    }

    /** Shows page i of the pager and gives its view. */
    public static View page(ViewPager pager, int i) {
        pager.setCurrentItem(i);
        TestServer.idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Grants the camera and storage permissions, taps id and answers the image picker with a new PNG. */
    public static void pickPhoto(Activity a, int id) throws Exception {
        shadowOf(a.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        click(a, id);
        File f = File.createTempFile("photo", ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(f.getPath()));
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
    }

    /** The field of the seeded user with this phone, as the server holds it now. */
    public static String user(String phone, String field) {
        return TestServer.get().db().find("users", "phone", phone).get(field).getAsString();
    }

    /** The SMS code the server last made for this phone. */
    public static String smsCode(String phone) {
        return TestServer.get().db().find("smsCodes", "phone", phone).get("code").getAsString();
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
}
