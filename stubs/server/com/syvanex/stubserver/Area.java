// Stand-in for the app's API server: helpers shared by the endpoint groups.
package com.syvanex.stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

abstract class Area {
    static final String API = "/prod-api/api/";
    final StubServer server;
    final Db db;

    Area(StubServer server) {
        this.server = server;
        this.db = server.db();
    }

    abstract void register();

    void on(String path, StubServer.Route route) {
        server.on(path.startsWith("/") ? path : API + path, route);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v instanceof Number) {
            o.addProperty(k, (Number) v);
        } else if (v instanceof Boolean) {
            o.addProperty(k, (Boolean) v);
        } else if (v instanceof com.google.gson.JsonElement) {
            o.add(k, (com.google.gson.JsonElement) v);
        } else {
            o.addProperty(k, v == null ? null : String.valueOf(v));
        }
    }

    static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        if (list != null) {
            for (String s : list.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    static boolean contains(JsonObject r, String field, String keyword) {
        String v = Db.str(r, field);
        return keyword == null || keyword.isEmpty() || v != null && v.contains(keyword);
    }

    JsonObject need(String table, String field, String value, String msg) {
        JsonObject r = db.find(table, field, value);
        if (r == null) {
            throw new Req.ApiError(msg);
        }
        return r;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
