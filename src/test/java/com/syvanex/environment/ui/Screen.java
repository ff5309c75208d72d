package com.syvanex.environment.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvanex.environment.TestServer;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Short hands for the screen tests: type, click and read what a screen shows. */
public final class Screen {
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestServer.idle();
    }

    /** Idles until done holds: idle() may return between two chained requests or during an upload. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            TestServer.idle();
        }
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The row at position of the list with this id, laid out. */
    public static View row(Activity a, int id, int position) {
        RecyclerView rv = list(a, id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String rowText(Activity a, int id, int position, int textId) {
        return ((TextView) row(a, id, position).findViewById(textId)).getText().toString();
    }

    public static int count(Activity a, int id) {
        return list(a, id).getAdapter().getItemCount();
    }

    /** The list with this id, or the one inside it (SwipeRecyclerView). */
    static RecyclerView list(Activity a, int id) {
        View v = a.findViewById(id);
        for (int i = 0; !(v instanceof RecyclerView); i++) {
            v = ((ViewGroup) a.findViewById(id)).getChildAt(i);
        }
        return (RecyclerView) v;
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
        JsonObject u = TestServer.get().db().find("users", "phone", phone);
        return u.get(field).getAsString();
    }

    /** The SMS code the server last made for this phone. */
    public static String smsCode(String phone) {
        return TestServer.get().db().find("smsCodes", "phone", phone).get("code").getAsString();
    }

    private Screen() {
    }
}
