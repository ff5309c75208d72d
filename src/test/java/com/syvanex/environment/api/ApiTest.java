/*
 * Drives real API calls against the StubServer and records what reaches observers or the EventBus
 * in got. setUp resets the server data, logs out and registers for LoginFailureEvent. Each test
 * starts a call, pumps with TestServer.idle, then compares got. The tests cover the success path
 * on the main thread, an error envelope, a rejected token, an answer for one user, and base URLs
 * kept per service.
 */
package com.syvanex.environment.api;

import android.os.Looper;

import com.jke.netlibrary.net.event.LoginFailureEvent;
import com.jke.netlibrary.net.retrofit.XYCall;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;
import com.syvanex.environment.App;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.bean.CheckVersionBean;
import com.syvanex.environment.bean.UserInfoBean;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The whole chain: Api, XYRetrofit, the header interceptor, the netlibrary call and the server. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    /**
     * Filled by callbacks and the event handler, which run on the main looper while idle pumps it,
     * and read only after idle returns.
     */
    private final List<Object> got = new ArrayList<>();

    @Before
    public void setUp() {
        // Resetting undoes edits from earlier tests, such as the changed appId, so every test
        // starts from the seeded data.
        TestServer.get().reset();
        // Logging out clears any token, so requests carry none unless a test sets one.
        App.get().logout();
        // This EventBus finds handlers by the public onEvent name, so registering this instance is
        // enough to receive LoginFailureEvent.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering stops later test instances from sharing events with this one.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(LoginFailureEvent event) {
        got.add(event);
    }

    @Test
    public void answerReachesOnSuccessOnTheMainThread() {
        // Changing the stored row to 3 sets it apart from the seeded value of 1, so a match proves
        // the answer came from the server's current data.
        TestServer.get().db().find("versions", "platform", "android").addProperty("appId", 3);
        Api.getService(AccountApi.class).checkVersion("android").startSub(new XYObserver<CheckVersionBean>() {
            @Override
            public void onSuccess(CheckVersionBean bean) {
                // An assertion failure here would escape from the main looper during idle, so it
                // fails the test too.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                got.add(bean.getAppId());
            }
        });
        TestServer.idle();
        assertEquals(3, got.get(0));
    }

    @Test
    public void errorEnvelopeReachesOnApiErrorThenOnComplete() {
        // The seeded phone with a wrong password makes the server answer with an error envelope
        // rather than an HTTP failure.
        Api.getService(AccountApi.class).login("13800000001", "wrong").startSub(new XYObserver<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                got.add("success");
            }

            @Override
            public void onApiError(int code, String msg, String body) {
                // The super calls keep the base observer's own handling, so the test checks the
                // order in addition to it.
                super.onApiError(code, msg, body);
                got.add(code + msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                got.add("complete");
            }
        });
        TestServer.idle();
        // The exact list shows that onSuccess never ran and that onApiError ran once, before
        // onComplete.
        assertEquals("[500密码错误, complete]", got.toString());
    }

    @Test
    public void staleTokenGets401AndPostsLoginFailure() {
        // The server knows no "stale" token, so it answers 401.
        App.get().refreshUserInfo(new com.google.gson.Gson().fromJson("{\"token\":\"stale\"}", UserInfoBean.class));
        // No observer is passed, so the failure can reach got only through the posted
        // LoginFailureEvent.
        Api.getService(AccountApi.class).getUserInfo().startSub();
        TestServer.idle();
        // Exactly one entry shows the event was posted once for the single request.
        assertEquals(1, got.size());
        assertEquals(LoginFailureEvent.class, got.get(0).getClass());
    }

    @Test
    public void loggedInRequestIsAnsweredForThatUser() {
        // Logs in as the second seeded user, so an answer for any other user would fail the
        // comparison.
        TestServer.login("13800000002");
        Api.getService(AccountApi.class).getUserInfo().startSub(new XYObserver<UserInfoBean.UserBean>() {
            @Override
            public void onSuccess(UserInfoBean.UserBean user) {
                got.add(user.getUserId());
            }
        });
        TestServer.idle();
        // The expected id is read from the server's row instead of being written into the test.
        assertEquals(TestServer.get().db().find("users", "phone", "13800000002").get("userId").getAsString(), got.get(0));
    }

    /** A service whose method is called in this test alone. */
    interface Here {
        /**
         * Read when the interface is first used, after setUp has already run TestServer.get and
         * set the property.
         */
        String BASE_URL = System.getProperty("api.server");

        @GET("/prod-api/api/account/checkVersion")
        XYCall<CheckVersionBean> checkVersion(@Query("platform") String platform);
    }

    /** A service at another host, created and never called. */
    interface Elsewhere {
        /**
         * The .invalid domain never resolves; the test never calls this service, so no request
         * goes there.
         */
        String BASE_URL = "http://elsewhere.invalid/";
    }

    @Test
    public void aServiceKeepsItsHostWhenOneAtAnotherHostIsCreated() {
        Here here = Api.getService(Here.class);
        // Created after Here, so the check covers whether Here's existing service still reaches
        // the test server; got would stay empty if its request went to the unresolvable host.
        Api.getService(Elsewhere.class);
        here.checkVersion("android").startSub(new XYObserver<CheckVersionBean>() {
            @Override
            public void onSuccess(CheckVersionBean bean) {
                got.add(bean.getAppId());
            }
        });
        TestServer.idle();
        // 1 is the seeded appId, restored by reset in setUp.
        assertEquals("[1]", got.toString());
    }
}
