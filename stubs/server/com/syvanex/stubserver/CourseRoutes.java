// Stand-in for the app's API server: courses, favourites, orders and payment, study records, ranking.
package com.syvanex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

class CourseRoutes extends Area {
    CourseRoutes(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        on("course/getCourseCategory", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : db.all("courseCategories", "parentId", "0")) {
                list.add(obj("id", c.get("id"), "value", c.get("value")));
            }
            return StubServer.rows(list);
        });
        StubServer.Route content = r -> {
            List<JsonObject> list = new ArrayList<>();
            String cat = r.s("categoryId");
            for (JsonObject c : db.table("courses")) {
                JsonObject cc = db.find("courseCategories", "id", Db.str(c, "categoryId"));
                boolean inCat = cat.isEmpty() || Db.is(c, "categoryId", cat) || Db.is(cc, "parentId", cat);
                if (inCat && (contains(c, "name", r.s("keyword")) || contains(c, "teacherName", r.s("keyword")))) {
                    list.add(item(c));
                }
            }
            JsonObject o = StubServer.page(r, list);
            if (r.i("pageNum", 1) == 1) {
                JsonObject top = db.find("courseCategories", "id", cat);
                o.add("banners", top == null ? StubServer.rows(db.all("banners", "position", "3")).get("rows") : Db.arr(top, "banners"));
                o.add("categorys", StubServer.rows(db.all("courseCategories", "parentId", cat.isEmpty() ? "-" : cat)).get("rows"));
            }
            return o;
        };
        on("course/getCourseContent", content);
        on("course/getAllCourse", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : db.table("courses")) {
                if (Db.is(c, "type", r.i("courseType", 0) == 0 ? 0 : 1)) {
                    list.add(item(c));
                }
            }
            return StubServer.page(r, list);
        });
        on("/prod-api/api/edu/course/", r -> {
            JsonObject c = need("courses", "courseId", r.tail, "课程不存在");
            db.table("courseActs").add(obj("courseId", r.tail, "type", 1, "userId", r.uid(), "createTime", now()));
            JsonObject info = c.deepCopy();
            info.remove("catalog");
            return obj("info", info, "buy", owns(r.uid(), c) ? 1 : 0,
                    "fav", db.first("collects", "userId", r.uid(), "kind", 4, "targetId", r.tail) != null ? 1 : 0,
                    "min", c.get("min"), "catalog", catalog(c));
        });
        on("course/getCatelog", r -> obj("rows", catalog(need("courses", "courseId", r.s("courseId"), "课程不存在"))));
        on("course/saveCollect", r -> {
            r.user();
            need("courses", "courseId", r.s("courseId"), "课程不存在");
            if (db.first("collects", "userId", r.uid(), "kind", r.i("type", 4), "targetId", r.s("courseId")) == null) {
                db.table("collects").add(obj("userId", r.uid(), "kind", r.i("type", 4), "targetId", r.s("courseId"), "createTime", now()));
            }
            return r.i("type", 4) == 5 ? "订阅成功" : "收藏成功";
        });
        on("course/deleteCollect", r -> {
            r.user();
            for (String id : ids(r.s("courseIds"))) {
                db.remove("collects", "userId", r.uid(), "kind", r.i("type", 4), "targetId", id);
            }
            return "删除成功";
        });
        on("course/getCollectList", r -> {
            r.user();
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> mine = db.all("collects", "userId", r.uid(), "kind", r.i("type", 4));
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject c = db.find("courses", "courseId", Db.str(mine.get(i), "targetId"));
                if (c != null) {
                    list.add(item(c));
                }
            }
            return StubServer.page(r, list);
        });
        on("course/buyCourse", r -> {
            JsonObject u = r.user();
            JsonObject c = need("courses", "courseId", r.s("courseId"), "课程不存在");
            boolean free = Db.num(c, "pricelx") == 1;
            if (owns(r.uid(), c)) {
                throw new Req.ApiError(free ? "您已加入该课程" : "您已购买该课程");
            }
            if ("free".equals(r.s("payType")) != free) {
                throw new Req.ApiError(free ? "该课程为免费课程" : "该课程需要购买");
            }
            int buyType = r.i("buyType", 0);
            String price = free ? "" : Db.str(c, buyType == 1 ? "yprice" : "price");
            if (!free && (price == null || price.isEmpty())) {
                throw new Req.ApiError("该课程不支持永久购买");
            }
            JsonObject order = newOrder(db, u, 1, Db.str(c, "courseId"), Db.str(c, "name"), price, r.s("payType"), buyType);
            if (free) {
                paid(db.find("orders", "orderId", Db.str(order, "orderId")), "free");
            }
            return order;
        });
        on("pay/coinPay", r -> {
            JsonObject u = r.user();
            JsonObject o = order(r);
            double cost = Math.ceil(Db.num(o, "price"));
            if (Db.num(o, "kind") == 2) {
                cost = Db.num(db.find("vipPlans", "productId", Db.str(o, "productId")), "protection");
            }
            if (Db.num(u, "integral") < cost) {
                throw new Req.ApiError("学习币不足");
            }
            u.addProperty("integral", String.valueOf((long) (Db.num(u, "integral") - cost)));
            paid(o, "integral");
            return "支付成功";
        });
        on("pay/wxPay", r -> {
            JsonObject o = order(r);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            // No WeChat Pay order is created here: the prepay id and sign come from a random
            // nonce, whereas WeChat issues the prepay id and the pay request must carry a
            // signature made with the merchant key.
            return obj("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + Db.str(o, "orderId") + nonce.substring(0, 8),
                    "packageValue", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", nonce.substring(0, 16).toUpperCase());
        });
        on("pay/aliPay", r -> {
            JsonObject o = order(r);
            String biz = "{\"out_trade_no\":\"" + Db.str(o, "orderId") + "\",\"total_amount\":\"" + Db.str(o, "price")
                    + "\",\"subject\":\"" + Db.str(o, "productName") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            // Alipay expects this order string to be signed with the merchant's RSA2 key; here the
            // sign is a fixed word, so no Alipay order stands behind it.
            return obj("payInfo", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&timestamp="
                    + now() + "&version=1.0&biz_content=" + biz + "&sign_type=RSA2&sign=stub");
        });
        on("course/getStudyList", r -> {
            r.user();
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> mine = db.all("myCourses", "userId", r.uid());
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject m = mine.get(i);
                JsonObject c = db.find("courses", "courseId", Db.str(m, "courseId"));
                double rate = rate(r.uid(), c);
                int status = studied(r.uid(), c) == 0 ? 0 : rate >= 1 ? 2 : 1;
                if (c == null || r.has("type") && !Db.is(c, "type", r.s("type")) || r.has("status") && r.i("status", 0) != status
                        || r.has("deptId") && !Db.is(m, "deptId", r.s("deptId"))) {
                    continue;
                }
                list.add(obj("courseId", c.get("courseId"), "courseType", c.get("type"), "courseName", c.get("name"),
                        "courseUrl", c.get("pic"), "price", Db.num(c, "pricelx") == 1 ? "" : Db.str(m, "price"),
                        "deptId", m.get("deptId"), "deptName", m.get("deptName"), "createTime", m.get("createTime"),
                        "rate", String.valueOf(Math.min(1, Math.round(rate * 1000) / 1000.0))));
            }
            return StubServer.page(r, list);
        });
        on("course/getStudyStatus", r -> {
            r.user();
            int a2 = 0;
            int a3 = 0;
            List<JsonObject> mine = db.all("myCourses", "userId", r.uid());
            for (JsonObject m : mine) {
                JsonObject c = db.find("courses", "courseId", Db.str(m, "courseId"));
                if (rate(r.uid(), c) >= 1) {
                    a3++;
                } else if (studied(r.uid(), c) > 0) {
                    a2++;
                }
            }
            long all = 0;
            long today = 0;
            for (JsonObject s : db.all("studyRecords", "userId", r.uid())) {
                all += (long) Db.num(s, "seconds");
                today += Db.str(s, "createTime").startsWith(today()) ? (long) Db.num(s, "seconds") : 0;
            }
            return obj("total", mine.size(), "a2", a2, "a3", a3, "studys", all, "m", today);
        });
        on("course/studyCourse", r -> {
            r.user();
            need("courses", "courseId", r.s("courseId"), "课程不存在");
            if (r.i("duration", 0) <= 0) {
                throw new Req.ApiError("学习时长错误");
            }
            db.insert("studyRecords", "recordId", obj("userId", r.uid(), "courseId", r.s("courseId"), "catalogId",
                    r.s("catalogId"), "startTime", r.s("startTime"), "seconds", r.i("duration", 0), "createTime", now()));
            return "记录成功";
        });
        on("course/deleteCourse", r -> {
            r.user();
            if (db.remove("myCourses", "userId", r.uid(), "courseId", r.s("courseId")) == 0) {
                throw new Req.ApiError("课程不存在");
            }
            return "删除成功";
        });
        on("course/getCourseRank", r -> {
            int type = r.i("type", 2);
            String since = since(r.i("dataType", 0));
            List<JsonObject> l0 = new ArrayList<>();
            List<JsonObject> l1 = new ArrayList<>();
            for (JsonObject c : db.table("courses")) {
                if (!contains(c, "name", r.s("keyword"))) {
                    continue;
                }
                int n = 0;
                String id = Db.str(c, "courseId");
                List<JsonObject> acts = type == 2 ? db.all("collects", "kind", 4, "targetId", id)
                        : db.all("courseActs", "courseId", id, "type", type == 4 ? 4 : 1);
                for (JsonObject a : acts) {
                    n += Db.str(a, "createTime").compareTo(since) >= 0 ? 1 : 0;
                }
                JsonObject it = item(c);
                it.addProperty("count", n);
                (Db.num(c, "type") == 0 ? l0 : l1).add(it);
            }
            Comparator<JsonObject> byCount = (a, b) -> Double.compare(Db.num(b, "count"), Db.num(a, "count"));
            l0.sort(byCount);
            l1.sort(byCount);
            return obj("list0", StubServer.rows(l0.subList(0, Math.min(10, l0.size()))).get("rows"),
                    "list1", StubServer.rows(l1.subList(0, Math.min(10, l1.size()))).get("rows"));
        });
        on("course/getBuyCourseList", r -> {
            r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : db.all("myCourses", "userId", r.uid())) {
                JsonObject c = db.find("courses", "courseId", Db.str(m, "courseId"));
                if (c != null && Db.num(c, "pricelx") != 1) {
                    list.add(item(c));
                }
            }
            return StubServer.page(r, list);
        });
        on("course/giveCourse", r -> {
            JsonObject boss = DeptRoutes.manager(r);
            List<String> users = ids(r.s("userIds"));
            List<String> courses = ids(r.s("courseIds"));
            if (users.isEmpty() || courses.isEmpty()) {
                throw new Req.ApiError("请选择课程和员工");
            }
            for (String cid : courses) {
                if (db.first("myCourses", "userId", Db.str(boss, "userId"), "courseId", cid) == null) {
                    throw new Req.ApiError("只能分配已购买的课程");
                }
            }
            for (String uid : users) {
                JsonObject u = db.find("users", "userId", uid);
                if (u == null || !Db.is(u, "companyId", Db.str(boss, "companyId"))) {
                    throw new Req.ApiError("员工不存在");
                }
            }
            for (String uid : users) {
                give(boss, uid, courses);
            }
            return "分配成功";
        });
    }

    /** Gives these courses to the user as the manager's company, skipping ones the user has. */
    void give(JsonObject boss, String uid, List<String> courseIds) {
        JsonObject company = db.find("depts", "deptId", Db.str(boss, "companyId"));
        for (String cid : courseIds) {
            JsonObject c = need("courses", "courseId", cid, "课程不存在");
            if (db.first("myCourses", "userId", uid, "courseId", cid) == null) {
                db.table("myCourses").add(obj("userId", uid, "courseId", cid, "deptId", Db.str(company, "deptId"),
                        "deptName", Db.str(company, "deptName"), "price", Db.str(c, "yprice"), "createTime", now()));
            }
        }
    }

    private JsonObject order(Req r) {
        r.user();
        JsonObject o = db.first("orders", "orderId", r.s("orderId"), "userId", r.uid());
        if (o == null) {
            throw new Req.ApiError("订单不存在");
        }
        if (Db.num(o, "status") == 1) {
            throw new Req.ApiError("订单已支付");
        }
        if (r.has("type") && r.i("type", 0) != (int) Db.num(o, "kind")) {
            throw new Req.ApiError("订单类型错误");
        }
        return o;
    }

    static JsonObject newOrder(Db db, JsonObject u, int kind, String productId, String name, String price, String payType, int buyType) {
        JsonObject o = db.insert("orders", "orderId", obj("userId", Db.str(u, "userId"), "kind", kind, "productId", productId,
                "productName", name, "price", price, "payType", payType, "buyType", buyType, "status", 0, "invoiced", 0,
                "createTime", now()));
        return obj("orderId", o.get("orderId"));
    }

    /** Marks the order paid and gives what it bought: the course, or the VIP time. */
    private void paid(JsonObject o, String payType) {
        o.addProperty("status", 1);
        o.addProperty("payType", payType);
        o.addProperty("payTime", now());
        String uid = Db.str(o, "userId");
        if (Db.num(o, "kind") == 2) {
            JsonObject u = db.find("users", "userId", uid);
            JsonObject plan = db.find("vipPlans", "productId", Db.str(o, "productId"));
            String end = Db.str(u, "endTime");
            java.util.Calendar cal = java.util.Calendar.getInstance();
            if (end != null && end.compareTo(today()) > 0) {
                cal.set(Integer.parseInt(end.substring(0, 4)), Integer.parseInt(end.substring(5, 7)) - 1, Integer.parseInt(end.substring(8, 10)));
            }
            cal.add(java.util.Calendar.MONTH, (int) Db.num(plan, "months"));
            u.addProperty("endTime", String.format("%tF", cal));
            return;
        }
        JsonObject c = db.find("courses", "courseId", Db.str(o, "productId"));
        db.remove("myCourses", "userId", uid, "courseId", Db.str(c, "courseId"));
        db.table("myCourses").add(obj("userId", uid, "courseId", Db.str(c, "courseId"), "deptId", "", "deptName", "",
                "price", Db.str(o, "price"), "buyType", (int) Db.num(o, "buyType"), "orderId", Db.str(o, "orderId"), "createTime", now()));
    }

    boolean owns(String uid, JsonObject c) {
        return !uid.isEmpty() && db.first("myCourses", "userId", uid, "courseId", Db.str(c, "courseId")) != null;
    }

    private JsonArray catalog(JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Db.arr(c, "catalog")) {
            JsonObject k = e.getAsJsonObject().deepCopy();
            k.add("courseId", c.get("courseId"));
            out.add(k);
        }
        return out;
    }

    private long studied(String uid, JsonObject c) {
        long s = 0;
        for (JsonObject r : db.all("studyRecords", "userId", uid, "courseId", Db.str(c, "courseId"))) {
            s += (long) Db.num(r, "seconds");
        }
        return s;
    }

    private double rate(String uid, JsonObject c) {
        if (c == null) {
            return 0;
        }
        double total = 0;
        for (JsonElement e : Db.arr(c, "catalog")) {
            total += Db.num(e.getAsJsonObject(), "timepages") * 60;
        }
        return total <= 0 ? 0 : Math.min(1, studied(uid, c) / total);
    }

    /** A course as a list row (CourseItemBean). */
    JsonObject item(JsonObject c) {
        boolean free = Db.num(c, "pricelx") == 1;
        return obj("courseId", c.get("courseId"), "name", c.get("name"), "pic", c.get("pic"), "teacherName", c.get("teacherName"),
                "yprice", free ? "免费" : Db.str(c, "yprice"), "price", c.get("price"), "type", c.get("type"),
                "users", (int) Db.num(c, "users") + db.all("myCourses", "courseId", Db.str(c, "courseId")).size());
    }

    private static String since(int dataType) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        if (dataType == 0) {
            return "";
        }
        if (dataType == 3) {
            cal.set(java.util.Calendar.DAY_OF_YEAR, 1);
        } else if (dataType == 2) {
            cal.set(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return String.format("%tF", cal);
    }
}
