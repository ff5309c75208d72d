/*
 * Runs the reset-password flow. setUp enters a phone, requests a code, types the code smsCode
 * reports for that phone and moves on. It then starts ChangePswActivity with the Intent
 * PhoneCodeActivity fired, which must already be finishing. Each test submits two passwords and
 * checks the toast and the stored password.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.Screen;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;

/** Resetting the password: PhoneCodeActivity, then ChangePswActivity. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCodeActivityTest {
    @Rule
    public final Screen screen = new Screen();
    private ChangePswActivity change;

    @Before
    public void setUp() {
        PhoneCodeActivity a = start(PhoneCodeActivity.class, null);
        type(a, R.id.phone_et, "13800000002");
        click(a, R.id.phone_code_tv);
        // The code is read only after phone_code_tv has been tapped to request one for this phone.
        type(a, R.id.code_et, smsCode("13800000002"));
        click(a, R.id.next_tv);
        Intent intent = next(a);
        // PhoneCodeActivity closes itself on moving on, so only ChangePswActivity remains to
        // drive.
        assertTrue(a.isFinishing());
        change = start(ChangePswActivity.class, intent);
    }

    @Test
    public void setsNewPassword() {
        type(change, R.id.psw_et, "654321");
        type(change, R.id.psw_again_et, "654321");
        click(change, R.id.take_psw_tv);
        assertEquals("修改密码成功", toast());
        assertEquals("654321", user("13800000002", "password"));
        assertTrue(change.isFinishing());
    }

    @Test
    public void twoDifferentPasswordsAreRefused() {
        type(change, R.id.psw_et, "654321");
        type(change, R.id.psw_again_et, "654322");
        click(change, R.id.take_psw_tv);
        assertEquals("两次输入的密码不一致", toast());
        // 123456 is this user's stored password before the flow; a mismatch must leave it
        // unchanged.
        assertEquals("123456", user("13800000002", "password"));
    }
}
