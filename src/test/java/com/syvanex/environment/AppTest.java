/*
 * Checks that a token stored through refreshUserInfo is restored by a later onCreate even after
 * tokenLose, and that logout leaves an empty token after the next onCreate.
 */
package com.syvanex.environment;

import com.google.gson.Gson;
import com.syvanex.environment.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void savedTokenSurvivesRestartUntilLogout() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        App app = App.get();
        app.refreshUserInfo(new Gson().fromJson("{\"token\":\"t-1\"}", UserInfoBean.class));
        app.tokenLose();
        // Calling onCreate again acts as a restart, so the token seen afterwards must be the one
        // App saved, not one kept in memory.
        app.onCreate();
        assertEquals("t-1", app.getToken());

        app.logout();
        app.onCreate();
        // After logout the token is "", not null, so callers testing with TextUtils.isEmpty treat
        // the user as logged out.
        assertEquals("", app.getToken());
    }
}
