/*
 * Reads the status bar height in pixels from the framework's own dimen resource. It returns 0 when
 * the system defines no such resource.
 */
package com.syvanex.environment.utils;

import android.content.res.Resources;

public class ScreenDimenUtil {
    private static final ScreenDimenUtil INSTANCE = new ScreenDimenUtil();

    public static ScreenDimenUtil getInstance() {
        return INSTANCE;
    }

    public int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
