/*
 * Owns the single StubServer of the test JVM and the helpers around it. get starts it lazily and
 * publishes its URL as api.server and oss.endpoint. login puts a stored user's token and profile
 * into App. idle pumps the Robolectric main looper until neither the server nor the app's OkHttp
 * client has a call in flight and the looper stays idle.
 */
package com.syvanex.environment;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.retrofit.XYRetrofit;
import com.syvanex.stubserver.StubServer;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/** One server replacement per test JVM; api.server points at it before any API class loads. */
public final class TestServer {
    private static StubServer server;

    /**
     * Being synchronized means concurrent first calls still start only one server.
     */
    public static synchronized StubServer get() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port, so JVMs running side by side do not
                // clash.
                server = StubServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // The properties are set only on the first start; later calls reuse the same URL.
            System.setProperty("api.server", server.url());
            System.setProperty("oss.endpoint", server.url());
        }
        return server;
    }

    /** Acts as the seeded user with this phone from now on, as a login would. */
    public static UserInfoBean login(String phone) {
        JsonObject json = new JsonObject();
        // tokenFor yields a token the server accepts as this phone's user.
        json.addProperty("token", get().tokenFor(phone));
        json.add("user", get().db().find("users", "phone", phone));
        UserInfoBean bean = new Gson().fromJson(json, UserInfoBean.class);
        // Both refreshUserInfo overloads are called: first with the whole bean, which carries the
        // token, then with only its user part.
        App.get().refreshUserInfo(bean);
        App.get().refreshUserInfo(bean.getUser());
        return bean;
    }

    /** Runs the main looper until no request is pending and nothing is posted for a while. */
    public static void idle() {
        // The 10-second cap keeps a request that never settles from hanging the test.
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        // It needs five quiet checks in a row, about 100 ms. A reply that starts a follow-up
        // request marks the round busy and resets the count.
        while (quiet < 5 && System.currentTimeMillis() < end) {
            // Busy is decided before idling, so work found in this round counts even when idle
            // finishes it at once.
            boolean busy = get().inFlight() > 0 || client().dispatcher().runningCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // One last idle runs anything posted after the final check, or left over when the time cap
        // ended the loop.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static OkHttpClient client() {
        try {
            // Reads XYRetrofit's static retrofit field by reflection; its call factory is the
            // OkHttpClient whose dispatcher idle checks for running calls.
            Field field = XYRetrofit.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            return (OkHttpClient) ((Retrofit) field.get(null)).callFactory();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private TestServer() {
    }
}
