/*
 * Tests BindPhoneActivity acting as the account with phone 13800000003. Before every test, setUp
 * types a new number and requests a code. One test enters the code issued for that number and
 * checks that user 3 now has the new phone. The other enters a wrong code and checks that the old
 * phone stays and the screen remains open.
 */
package com.syvanex.environment.ui.activity;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.Screen;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    @Rule
    public final Screen screen = new Screen("13800000003");
    private BindPhoneActivity a;

    @Before
    public void setUp() {
        // Runs before each test, so both start with a code already requested for 13900000009.
        a = start(BindPhoneActivity.class, null);
        type(a, R.id.phone_et, "13900000009");
        click(a, R.id.phone_code_tv);
    }

    @Test
    public void sendsCodeThenBindsPhone() {
        assertEquals("已发送验证码", toast());
        // The send button turns into a 60-second countdown once the code is sent.
        assertEquals("重发验证码(60)", text(a, R.id.phone_code_tv));
        // The code is taken from smsCode for the same number the request was made for.
        type(a, R.id.code_et, smsCode("13900000009"));
        click(a, R.id.next_tv);
        assertEquals("绑定成功", toast());
        assertEquals("3", user("13900000009", "userId"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongCodeIsRefused() {
        type(a, R.id.code_et, "x");
        click(a, R.id.next_tv);
        assertEquals("验证码错误", toast());
        assertEquals("13800000003", user("13800000003", "phone"));
        assertFalse(a.isFinishing());
    }
}
