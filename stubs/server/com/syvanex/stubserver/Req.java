// Stand-in for the app's API server: one request, its parameters and the user its token names.
package com.syvanex.stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

public class Req {
    final String method;
    final String path;
    /** The part of the path after a registered prefix ending in '/', e.g. the id of /edu/course/{id}. */
    String tail;
    final Map<String, String> params;
    final JsonObject user;

    Req(String method, String path, Map<String, String> params, JsonObject user) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.user = user;
    }

    String s(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    boolean has(String name) {
        return !s(name).isEmpty();
    }

    int i(String name, int def) {
        try {
            return has(name) ? (int) Double.parseDouble(s(name)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The user of the token header; answers 401 when there is none. */
    JsonObject user() {
        if (user == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        return user;
    }

    String uid() {
        return user == null ? "" : Db.str(user, "userId");
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }

        ApiError(String msg) {
            this(500, msg);
        }
    }
}
