/*
 * Boots the app as a launcher would. It marks the rules as agreed, builds MainActivity from the
 * package's launch intent, and pumps the main looper for a while so replies arrive. Then it walks
 * the window's view tree to print visible text and draws the window into a bitmap.
 */
package com.syvanex.environment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvanex.environment.ui.activity.MainActivity;
import com.syvanex.environment.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: the App of the manifest, then its launcher activity, against the server at the
 * api.server setting (an in-process server replacement when none is given). Prints what the
 * screen shows and writes target/screenshot.png.
 * Run: mvn test -Dtest=LaunchExample -Dapi.server=http://127.0.0.1:8080
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchExample {

    @Test
    public void launch() throws Exception {
        // TestServer.get has to run before any API class loads, because it is what sets the
        // api.server and oss.endpoint properties they read.
        if (System.getProperty("api.server") == null) {
            TestServer.get();
        }
        // Stored before the activity is built, so any startup check of agree_rule already finds it
        // true.
        SpUtil.setParam(App.get(), "agree_rule", true);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(App.get().getPackageName());
        // setup drives the activity through create, start, resume and making it visible, so it has
        // a laid-out window.
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Five rounds of a 300 ms sleep followed by an idle give replies on network threads about
        // 1.5 s to post back; each idle runs whatever has arrived.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(300);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        View decor = activity.getWindow().getDecorView();
        print(decor);
        // The decor has a size because the Config qualifiers fix the screen at 360x640 dp with
        // xhdpi density, which is 720x1280 px.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // The path is relative to the working directory, and FileOutputStream fails if target does
        // not exist there.
        try (OutputStream os = new FileOutputStream("target/screenshot.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    private static void print(View v) {
        // A hidden or gone view ends the walk for its whole subtree, so text inside it is never
        // printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their text prints as well; empty texts are
        // skipped.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
