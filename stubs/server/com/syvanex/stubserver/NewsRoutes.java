// Stand-in for the app's API server: banners, notices, news articles, topics, likes, favourites, comments.
package com.syvanex.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class NewsRoutes extends Area {
    NewsRoutes(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        on("news/getBanner", r -> StubServer.rows(db.all("banners", "position", r.s("position"))));
        on("news/getNoticeList", r -> StubServer.page(r, notices(r)));
        on("notice/getSystemNotice", r -> {
            r.user();
            return StubServer.page(r, notices(r));
        });
        on("notice/readSystemNotice", r -> {
            r.user();
            for (JsonObject n : db.table("notices")) {
                if (("all".equals(r.s("id")) || Db.is(n, "noticeId", r.s("id"))) && !read(r, n)) {
                    db.table("noticeReads").add(obj("userId", r.uid(), "noticeId", n.get("noticeId")));
                }
            }
            return "操作成功";
        });
        on("notice/getNewsNotice", r -> {
            r.user();
            return StubServer.page(r, newest(db.all("newsNotices", "toUserId", r.uid(), "type", r.i("type", 1))));
        });
        on("notice/readNewsNotice", r -> {
            r.user();
            for (JsonObject n : db.all("newsNotices", "toUserId", r.uid())) {
                if ("all".equals(r.s("id")) || Db.is(n, "optionId", r.s("id"))) {
                    n.addProperty("isread", 1);
                }
            }
            return "操作成功";
        });
        on("news/getCategory", r -> StubServer.rows(db.all("newsCategories", "type", r.i("type", 1))));
        StubServer.Route list = r -> {
            List<JsonObject> out = new ArrayList<>();
            String keyword = r.has("keyword") ? r.s("keyword") : r.s("keyWord");
            for (JsonObject a : newest(db.all("articles", "lx", r.has("lx") ? r.s("lx") : "1"))) {
                if ((!r.has("categoryId") || Db.is(a, "categoryId", r.s("categoryId")))
                        && (!r.has("key") || Db.str(a, "createTime").startsWith(r.s("key"))) && contains(a, "title", keyword)) {
                    out.add(a);
                }
            }
            return StubServer.page(r, out);
        };
        on("news/getNewsList", list);
        on("news/getHelpList", list);
        on("/prod-api/api/article/content/", r -> {
            JsonObject a = need("articles", "articleId", r.tail, "文章不存在");
            a.addProperty("readings", (int) Db.num(a, "readings") + 1);
            JsonObject info = a.deepCopy();
            info.addProperty("dzs", String.valueOf(options("news", r.tail, 1).size()));
            return obj("info", info, "dz", mine("news", r.tail, 1, r) == null ? 0 : 1, "fav", mine("news", r.tail, 4, r) == null ? 0 : 1);
        });
        on("news/getCommentList", r -> StubServer.page(r, comments("news", r.s("articleId"))));
        on("topic/getCommentList", r -> StubServer.page(r, comments("topic", r.s("talkId"))));
        on("news/deleteComment", r -> deleteComment(r, "news"));
        on("topic/deleteComment", r -> deleteComment(r, "topic"));
        on("/prod-api/api/article/contentOption/save", r -> save(r, "news", need("articles", "articleId", r.s("commentId"), "文章不存在")));
        on("/prod-api/api/article/talkOption/save", r -> save(r, "topic", need("topics", "talkId", r.s("talkId"), "话题不存在")));
        on("news/talkOptionDelete", r -> {
            r.user();
            for (String id : ids(r.s("ids"))) {
                db.remove("options", "userId", r.uid(), "targetId", id, "type", r.i("type", 1));
            }
            return "操作成功";
        });
        on("news/getCollectList", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newest(db.all("options", "userId", r.uid(), "kind", "news", "type", 4))) {
                JsonObject a = db.find("articles", "articleId", Db.str(o, "targetId"));
                if (a != null && Db.is(a, "lx", r.s("type"))) {
                    out.add(a);
                }
            }
            return StubServer.page(r, out);
        });
        on("topic/getTopicTags", r -> StubServer.rows(db.table("topicTags")));
        on("topic/getTopicList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : newest(db.table("topics"))) {
                JsonObject v = topic(t);
                if ((!r.has("tagId") || Db.is(t, "tagId", r.s("tagId"))) && (contains(v, "title", r.s("keyword"))
                        || contains(v, "content", r.s("keyword")) || contains(v, "tagName", r.s("keyword")))) {
                    out.add(v);
                }
            }
            return StubServer.page(r, out);
        });
        on("topic/getMyTopicList", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : newest(db.all("topics", "createById", r.uid()))) {
                out.add(topic(t));
            }
            return StubServer.page(r, out);
        });
        on("/prod-api/api/article/talk/", r -> {
            JsonObject t = topic(need("topics", "talkId", r.tail, "话题不存在"));
            t.addProperty("dz", mine("topic", r.tail, 1, r) == null ? 0 : 1);
            return obj("info", t);
        });
        on("topic/addTopic", r -> {
            JsonObject u = r.user();
            if (r.s("title").isEmpty()) {
                throw new Req.ApiError("请输入话题标题");
            }
            need("topicTags", "tagId", r.s("tagId"), "请选择话题标签");
            if (r.s("content").isEmpty()) {
                throw new Req.ApiError("请输入话题内容");
            }
            db.insert("topics", "talkId", obj("title", r.s("title"), "tagId", r.s("tagId"), "content", r.s("content"),
                    "imgs", r.s("imgs"), "createById", r.uid(), "createTime", now()));
            return "发布成功";
        });
        on("topic/deleteTopic", r -> {
            r.user();
            JsonObject t = need("topics", "talkId", r.s("talkId"), "话题不存在");
            if (!Db.is(t, "createById", r.uid())) {
                throw new Req.ApiError("只能删除自己的话题");
            }
            db.table("topics").remove(t);
            db.remove("options", "kind", "topic", "targetId", r.s("talkId"));
            db.remove("newsNotices", "talkId", r.s("talkId"));
            return "删除成功";
        });
    }

    private List<JsonObject> notices(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : newest(db.table("notices"))) {
            JsonObject v = n.deepCopy();
            v.addProperty("userStatus", read(r, n) ? 1 : 0);
            out.add(v);
        }
        return out;
    }

    private boolean read(Req r, JsonObject notice) {
        return db.first("noticeReads", "userId", r.uid(), "noticeId", Db.str(notice, "noticeId")) != null;
    }

    private List<JsonObject> options(String kind, String target, int type) {
        return db.all("options", "kind", kind, "targetId", target, "type", type);
    }

    private List<JsonObject> comments(String kind, String target) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : newest(options(kind, target, 2))) {
            JsonObject v = o.deepCopy();
            JsonObject u = db.find("users", "userId", Db.str(o, "userId"));
            v.add("userName", u == null ? null : u.get("nickName"));
            v.add("userAvatar", u == null ? null : u.get("avatar"));
            out.add(v);
        }
        return out;
    }

    private JsonObject mine(String kind, String target, int type, Req r) {
        return r.user == null ? null : db.first("options", "kind", kind, "targetId", target, "type", type, "userId", r.uid());
    }

    private Object deleteComment(Req r, String kind) {
        r.user();
        JsonObject o = db.first("options", "optionId", r.s("optionId"), "kind", kind, "type", 2);
        if (o == null) {
            throw new Req.ApiError("评论不存在");
        }
        if (!Db.is(o, "userId", r.uid())) {
            throw new Req.ApiError("只能删除自己的评论");
        }
        db.table("options").remove(o);
        return "删除成功";
    }

    /** A like (1), comment (2) or favourite (4) on an article or a topic; a topic's author gets a notice. */
    private Object save(Req r, String kind, JsonObject target) {
        JsonObject u = r.user();
        int type = r.i("type", 0);
        String id = Db.str(target, "news".equals(kind) ? "articleId" : "talkId");
        if (type != 1 && type != 2 && type != 4) {
            throw new Req.ApiError("操作类型错误");
        }
        if (type == 2 && r.s("content").isEmpty()) {
            throw new Req.ApiError("请输入评论内容");
        }
        if (type != 2 && mine(kind, id, type, r) != null) {
            return "操作成功";
        }
        JsonObject o = db.insert("options", "optionId", obj("kind", kind, "targetId", id, "type", type, "userId", r.uid(),
                "content", r.s("content"), "createTime", now()));
        String author = Db.str(target, "createById");
        if ("topic".equals(kind) && type != 4 && author != null && !author.equals(r.uid())) {
            db.table("newsNotices").add(obj("optionId", o.get("optionId"), "toUserId", author, "talkId", id, "type", type,
                    "userName", u.get("nickName"), "userAvatar", u.get("avatar"),
                    "content", type == 1 ? "赞了你的话题" : r.s("content"), "optpics", Db.str(target, "imgs") == null ? "" : Db.str(target, "imgs"),
                    "createTime", now(), "isread", 0));
        }
        return type == 2 ? Db.str(o, "optionId") : "操作成功";
    }

    /** A topic with its author, tag and counts (TopicItemBean / TopicDetailBean.InfoBean). */
    private JsonObject topic(JsonObject t) {
        JsonObject v = t.deepCopy();
        JsonObject u = db.find("users", "userId", Db.str(t, "createById"));
        JsonObject tag = db.find("topicTags", "tagId", Db.str(t, "tagId"));
        v.add("userName", u == null ? null : u.get("nickName"));
        v.add("userAvatar", u == null ? null : u.get("avatar"));
        v.add("tagName", tag == null ? null : tag.get("name"));
        v.addProperty("dzs", options("topic", Db.str(t, "talkId"), 1).size());
        v.addProperty("comments", options("topic", Db.str(t, "talkId"), 2).size());
        return v;
    }

    static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        java.util.Collections.reverse(out);
        out.sort((a, b) -> String.valueOf(Db.str(b, "createTime")).compareTo(String.valueOf(Db.str(a, "createTime"))));
        return out;
    }
}
