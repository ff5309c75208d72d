/*
 * Checks that the coin screen for user 13800000001 shows the current balance of 500 and the total
 * of 800 from the test server's data.
 */
package com.syvanex.environment.ui.activity;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyCoinActivityTest {
    @Rule
    public final Screen screen = new Screen("13800000001");

    @Test
    public void showsCurrentAndTotalCoins() {
        MyCoinActivity a = start(MyCoinActivity.class, null);
        assertEquals("500", text(a, R.id.coin_current_tv));
        assertEquals("800", text(a, R.id.coin_all_tv));
    }
}
