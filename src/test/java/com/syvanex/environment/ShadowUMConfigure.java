package com.syvanex.environment;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Keeps the served Umeng SDK from starting work aimed at its servers in tests. */
@Implements(UMConfigure.class)
public class ShadowUMConfigure {
    @Implementation
    public static void setLogEnabled(boolean enabled) {
    }

    @Implementation
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
