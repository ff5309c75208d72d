// Stand-in for the app's API server: company departments and staff, course companies, invoices.
package com.syvanex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DeptRoutes extends Area {
    DeptRoutes(StubServer server) {
        super(server);
    }

    static JsonObject manager(Req r) {
        JsonObject u = r.user();
        if (!Db.is(u, "lx", "2") || Db.str(u, "companyId") == null || Db.str(u, "companyId").isEmpty()) {
            throw new Req.ApiError("无权限操作");
        }
        return u;
    }

    @Override
    void register() {
        on("dept/getCoursedeptList", r -> {
            r.user();
            Map<String, JsonObject> out = new LinkedHashMap<>();
            for (JsonObject m : db.all("myCourses", "userId", r.uid())) {
                String id = Db.str(m, "deptId");
                if (id != null && !id.isEmpty()) {
                    out.put(id, obj("deptId", id, "deptName", m.get("deptName")));
                }
            }
            return new ArrayList<>(out.values());
        });
        on("dept/getStaffList", r -> {
            JsonObject boss = manager(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : db.all("depts", "parentId", Db.str(boss, "companyId"))) {
                List<JsonObject> staff = new ArrayList<>();
                for (JsonObject u : db.all("users", "deptId", Db.str(d, "deptId"))) {
                    staff.add(staff(u));
                }
                rows.add(obj("deptId", d.get("deptId"), "deptName", d.get("deptName"), "userList", StubServer.rows(staff).get("rows")));
            }
            return StubServer.rows(rows);
        });
        on("dept/getStaffDetail", r -> {
            JsonObject boss = manager(r);
            JsonObject u = member(boss, r.s("userId"));
            List<JsonObject> courses = new ArrayList<>();
            // the courses the company gave: the ones updateStaff can keep or take back
            for (JsonObject m : db.all("myCourses", "userId", r.s("userId"), "deptId", Db.str(boss, "companyId"))) {
                JsonObject c = db.find("courses", "courseId", Db.str(m, "courseId"));
                if (c != null) {
                    JsonObject it = courses().item(c);
                    it.addProperty("select", true);
                    courses.add(it);
                }
            }
            JsonObject o = StubServer.page(r, courses);
            o.add("user", staff(u));
            return o;
        });
        on("dept/addStaff", r -> {
            JsonObject boss = manager(r);
            List<JsonObject> rows = new ArrayList<>();
            try {
                for (JsonElement e : JsonParser.parseString(r.s("staffs")).getAsJsonArray()) {
                    rows.add(e.getAsJsonObject());
                }
            } catch (RuntimeException e) {
                throw new Req.ApiError("员工信息格式错误");
            }
            if (rows.isEmpty()) {
                throw new Req.ApiError("请添加员工");
            }
            List<String> courseIds = ownCourses(boss, r.s("courseIds"));
            List<String> phones = new ArrayList<>();
            for (JsonObject s : rows) {
                check(boss, s, null);
                if (phones.contains(Db.str(s, "phone"))) {
                    throw new Req.ApiError("手机号重复：" + Db.str(s, "phone"));
                }
                phones.add(Db.str(s, "phone"));
            }
            for (JsonObject s : rows) {
                JsonObject d = db.find("depts", "deptId", Db.str(s, "deptId"));
                JsonObject u = db.insert("users", "userId", obj("phone", s.get("phone"), "password", "123456",
                        "nickName", s.get("userName"), "userName", s.get("userName"), "sex", 0, "birthday", "",
                        "avatar", Db.str(s, "avatar") == null ? "" : Db.str(s, "avatar"), "deptId", d.get("deptId"),
                        "companyId", boss.get("companyId"), "deptName", d.get("deptName"), "lx", "1", "integral", "0",
                        "totalIntegral", "0", "endTime", "", "createTime", now()));
                u.addProperty("qrCode", server.url() + "/h5/invite?userId=" + Db.str(u, "userId"));
                courses().give(boss, Db.str(u, "userId"), courseIds);
            }
            return "添加成功";
        });
        on("dept/updateStaff", r -> {
            JsonObject boss = manager(r);
            JsonObject u = member(boss, r.s("userId"));
            JsonObject s = obj("userName", r.s("userName"), "phone", r.s("phone"), "deptId", r.s("deptId"));
            check(boss, s, u);
            List<String> courseIds = ownCourses(boss, r.s("courseIds"));
            JsonObject d = db.find("depts", "deptId", r.s("deptId"));
            put(u, "userName", r.s("userName"));
            put(u, "phone", r.s("phone"));
            put(u, "avatar", r.s("avatar"));
            put(u, "deptId", d.get("deptId"));
            put(u, "deptName", d.get("deptName"));
            for (JsonObject m : db.all("myCourses", "userId", r.s("userId"), "deptId", Db.str(boss, "companyId"))) {
                if (!courseIds.contains(Db.str(m, "courseId"))) {
                    db.table("myCourses").remove(m);
                }
            }
            courses().give(boss, r.s("userId"), courseIds);
            return "更新成功";
        });
        on("dept/deleteStaff", r -> {
            JsonObject boss = manager(r);
            List<String> ids = ids(r.s("userIds"));
            if (ids.isEmpty()) {
                throw new Req.ApiError("请选择员工");
            }
            for (String id : ids) {
                if (id.equals(r.uid())) {
                    throw new Req.ApiError("不能删除自己");
                }
                member(boss, id);
            }
            for (String id : ids) {
                db.remove("users", "userId", id);
                db.remove("myCourses", "userId", id);
            }
            return "删除成功";
        });
        on("/prod-api/api/oms/invoices", r -> invoices(r, 1));
        on("/prod-api/api/oms/pinvoices", r -> invoices(r, 2));
        on("account/addInvoice", r -> {
            r.user();
            int lx = r.i("lx", 1);
            if (lx == 2 && (r.s("name").isEmpty() || r.s("sh").isEmpty())) {
                throw new Req.ApiError("请填写发票抬头和纳税人识别号");
            }
            if (r.s("email").isEmpty()) {
                throw new Req.ApiError("请输入邮箱");
            }
            List<JsonObject> orders = invoiceable(r, r.i("orderType", 0) == 0 ? 1 : 2, 0);
            if (!"all".equals(r.s("orderIds"))) {
                List<String> ids = ids(r.s("orderIds"));
                orders.removeIf(o -> !ids.contains(Db.str(o, "orderId")));
                if (orders.size() != ids.size()) {
                    throw new Req.ApiError("订单不存在或已开票");
                }
            }
            if (orders.isEmpty()) {
                throw new Req.ApiError("没有可开票的订单");
            }
            double sum = 0;
            StringBuilder ids = new StringBuilder();
            for (JsonObject o : orders) {
                o.addProperty("invoiced", 1);
                sum += Db.num(o, "price");
                ids.append(ids.length() == 0 ? "" : ",").append(Db.str(o, "orderId"));
            }
            JsonObject inv = obj("userId", r.uid(), "orderIds", ids.toString(), "price", money(sum), "createTime", now());
            for (String k : new String[]{"lx", "type", "name", "bank", "account", "addr", "tel", "email", "sh", "orderType", "nr"}) {
                put(inv, k, r.s(k));
            }
            db.insert("invoices", "invoiceId", inv);
            return "开具发票成功";
        });
    }

    private CourseRoutes courses() {
        return new CourseRoutes(server);
    }

    private JsonObject invoices(Req r, int kind) {
        List<JsonObject> rows = new ArrayList<>();
        double sum = 0;
        for (JsonObject o : NewsRoutes.newest(invoiceable(r, kind, r.i("status", 0)))) {
            rows.add(obj("orderId", o.get("orderId"), "productName", o.get("productName"), "price", o.get("price"),
                    "createTime", o.get("createTime"), "payTime", o.get("payTime")));
            sum += Db.num(o, "price");
        }
        JsonObject out = StubServer.page(r, rows);
        out.addProperty("allPrices", money(sum));
        return out;
    }

    /** The user's paid, priced orders of this kind (1 course, 2 VIP) with this invoiced state. */
    private List<JsonObject> invoiceable(Req r, int kind, int invoiced) {
        r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : db.all("orders", "userId", r.uid(), "kind", kind, "status", 1, "invoiced", invoiced)) {
            if (Db.num(o, "price") > 0) {
                out.add(o);
            }
        }
        return out;
    }

    private JsonObject member(JsonObject boss, String userId) {
        JsonObject u = db.find("users", "userId", userId);
        if (u == null || !Db.is(u, "companyId", Db.str(boss, "companyId"))) {
            throw new Req.ApiError("员工不存在");
        }
        return u;
    }

    private void check(JsonObject boss, JsonObject s, JsonObject self) {
        String phone = Db.str(s, "phone");
        if (Db.str(s, "userName") == null || Db.str(s, "userName").trim().isEmpty()) {
            throw new Req.ApiError("请填写员工姓名");
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Req.ApiError("手机号格式错误：" + phone);
        }
        JsonObject other = db.find("users", "phone", phone);
        if (other != null && other != self) {
            throw new Req.ApiError("手机号已注册：" + phone);
        }
        JsonObject d = db.find("depts", "deptId", Db.str(s, "deptId"));
        if (d == null || !Db.is(d, "parentId", Db.str(boss, "companyId"))) {
            throw new Req.ApiError("请选择部门");
        }
    }

    /** The listed course ids, each one the manager's company has bought. */
    private List<String> ownCourses(JsonObject boss, String list) {
        List<String> ids = ids(list);
        for (String id : ids) {
            if (db.first("myCourses", "userId", Db.str(boss, "userId"), "courseId", id) == null) {
                throw new Req.ApiError("只能分配已购买的课程");
            }
        }
        return ids;
    }

    private static JsonObject staff(JsonObject u) {
        return obj("userId", u.get("userId"), "userName", u.get("userName"), "phone", u.get("phone"), "avatar", u.get("avatar"),
                "deptId", u.get("deptId"), "deptName", u.get("deptName"));
    }
}
