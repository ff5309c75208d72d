// Stand-in for the app's API server: live rooms, replays, reminders, kicked users, online count.
package com.syvanex.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class LiveRoutes extends Area {
    LiveRoutes(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        on("live/tvs", r -> list(r, true));
        on("live/his", r -> list(r, false));
        on("/prod-api/api/live/tv/", r -> {
            JsonObject l = need("lives", "liveId", r.tail, "直播不存在");
            if (r.user != null && db.first("liveOnline", "liveId", r.tail, "userId", r.uid()) == null) {
                db.table("liveOnline").add(obj("liveId", r.tail, "userId", r.uid()));
            }
            return view(l, r);
        });
        on("live/getLiveUserStatus", r -> {
            need("lives", "liveId", r.s("liveId"), "直播不存在");
            return obj("zt", db.first("liveKicks", "liveId", r.s("liveId"), "userId", r.uid()) == null ? 0 : 1);
        });
        on("live/subscribeLive", r -> {
            r.user();
            JsonObject l = need("lives", "liveId", r.s("liveId"), "直播不存在");
            if (Db.num(l, "status") != 0) {
                throw new Req.ApiError("直播已开始");
            }
            if (db.first("liveSubs", "liveId", r.s("liveId"), "userId", r.uid()) == null) {
                db.table("liveSubs").add(obj("liveId", r.s("liveId"), "userId", r.uid(), "createTime", now()));
            }
            return "已关注";
        });
        on("live/updateOnline", r -> {
            need("lives", "liveId", r.s("liveId"), "直播不存在");
            db.remove("liveOnline", "liveId", r.s("liveId"), "userId", r.uid());
            if (r.i("type", 1) != 1 && r.user != null) {
                db.table("liveOnline").add(obj("liveId", r.s("liveId"), "userId", r.uid()));
            }
            return String.valueOf(db.all("liveOnline", "liveId", r.s("liveId")).size());
        });
    }

    private JsonObject list(Req r, boolean live) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : db.table("lives")) {
            if ((Db.num(l, "status") != 2) == live && (contains(l, "name", r.s("keyword")) || contains(l, "teacherName", r.s("keyword")))) {
                out.add(view(l, r));
            }
        }
        out.sort((a, b) -> live ? Db.str(a, "tag").compareTo(Db.str(b, "tag")) : Db.str(b, "tag").compareTo(Db.str(a, "tag")));
        return StubServer.page(r, out);
    }

    private JsonObject view(JsonObject l, Req r) {
        JsonObject v = l.deepCopy();
        String id = Db.str(l, "liveId");
        v.add("tag", l.get("liveDate"));
        v.addProperty("fav", r.user != null && db.first("liveSubs", "liveId", id, "userId", r.uid()) != null ? 1 : 0);
        v.addProperty("online", (int) Db.num(l, "online") + db.all("liveOnline", "liveId", id).size());
        return v;
    }
}
