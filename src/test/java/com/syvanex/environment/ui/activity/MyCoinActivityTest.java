package com.syvanex.environment.ui.activity;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyCoinActivityTest {

    @Test
    public void showsCurrentAndTotalCoins() {
        TestServer.get().reset();
        TestServer.login("13800000001");
        MyCoinActivity a = Robolectric.setupActivity(MyCoinActivity.class);
        TestServer.idle();
        assertEquals("500", text(a, R.id.coin_current_tv));
        assertEquals("800", text(a, R.id.coin_all_tv));
    }
}
