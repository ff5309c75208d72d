/*
 * Covers login, choosing the login type, registration and WeChat login against the test server.
 * setUp logs out and starts a fresh LoginActivity. login types an account and password and taps
 * the button. register switches to the register tab and fills company, phone and both passwords.
 * It then requests an SMS code, reads it back with smsCode, submits and returns the form. The
 * tests check the token, the stored user, the remembered fields, refusals shown as toasts, and the
 * activity each path opens.
 */
package com.syvanex.environment.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Screen;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;

/** Logging in (LoginActivity), choosing the login type (CompanyAccountActivity), registering and WeChat login (RegisterFragment). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final Screen screen = new Screen();
    private LoginActivity a;

    @Before
    public void setUp() {
        // Logging out first leaves no token behind, which the empty-token check after a wrong
        // password depends on.
        App.get().logout();
        a = start(LoginActivity.class, null);
    }

    private void login(String account, String psw) {
        type(a, R.id.account_et, account);
        type(a, R.id.login_psw_et, psw);
        click(a, R.id.login_tv);
    }

    @Test
    public void logsInAndRemembersTheAccount() {
        // The remember box is ticked before logging in, so a second LoginActivity finds account
        // and password already filled.
        click(a, R.id.remember_cb);
        login("13800000001", "123456");
        assertTrue(a.isFinishing());
        assertEquals("1", App.get().getUserInfo().getUser().getUserId());
        assertFalse(App.get().getToken().isEmpty());
        LoginActivity again = start(LoginActivity.class, null);
        assertEquals("13800000001", text(again, R.id.account_et));
        assertEquals("123456", text(again, R.id.login_psw_et));
    }

    @Test
    public void wrongPasswordIsRefused() {
        login("13800000001", "654321");
        assertEquals("密码错误", toast());
        assertFalse(a.isFinishing());
        assertTrue(App.get().getToken().isEmpty());
    }

    @Test
    public void choosesAccountLoginAndForgottenPassword() {
        click(a, R.id.login_type_tv);
        // Choosing phone-account login finishes the chooser and changes the account field's hint
        // on the first screen.
        CompanyAccountActivity choice = start(CompanyAccountActivity.class, next(a));
        click(choice, R.id.account_phone_tv);
        assertTrue(choice.isFinishing());
        assertEquals("请输入帐号", ((TextView) a.findViewById(R.id.account_et)).getHint().toString());
        click(a, R.id.forget_psw_tv);
        assertEquals(PhoneCodeActivity.class.getName(), next(a).getComponent().getClassName());
        // The account name admin logs in as the same user id 1 as phone 13800000001.
        login("admin", "123456");
        assertEquals("1", App.get().getUserInfo().getUser().getUserId());
    }

    private View register(String psw, String again) {
        click(a, R.id.register_tab_tv);
        View f = a.findViewById(R.id.register_layout);
        assertEquals(View.VISIBLE, f.getVisibility());
        ((TextView) f.findViewById(R.id.company_et)).setText("蓝天环境");
        ((TextView) f.findViewById(R.id.phone_et)).setText("13900000005");
        ((TextView) f.findViewById(R.id.psw_et)).setText(psw);
        ((TextView) f.findViewById(R.id.psw_again_et)).setText(again);
        // The code is requested before smsCode reads it for this phone, so it exists when typed.
        click(f.findViewById(R.id.get_code_tv));
        ((TextView) f.findViewById(R.id.code_et)).setText(smsCode("13900000005"));
        click(f.findViewById(R.id.register_tv));
        return f;
    }

    @Test
    public void registersACompany() {
        register("abc123", "abc123");
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        // The company name typed in the form is saved as the new user's deptName.
        assertEquals("蓝天环境", user("13900000005", "deptName"));
        assertEquals("13900000005", App.get().getUserInfo().getUser().getPhone());
    }

    @Test
    public void twoDifferentPasswordsAreRefused() {
        register("abc123", "abc124");
        assertEquals("两次输入的密码不一致", toast());
        // With mismatched passwords no user row exists for the phone.
        assertNull(TestServer.get().db().find("users", "phone", "13900000005"));
    }

    @Test
    public void logsInWithWeChatThenAsksForAPhone() {
        click(a, R.id.register_tab_tv);
        click(a, R.id.weixin_tv);
        assertTrue(a.isFinishing());
        // WeChat login yields a user with an empty phone, so the next screen asks to bind one.
        assertEquals("", App.get().getUserInfo().getUser().getPhone());
        assertEquals(BindPhoneActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
