// Stand-in for the app's API server: accounts, profile, SMS codes, VIP, coins, invites, feedback.
package com.syvanex.stubserver;

import com.google.gson.JsonObject;

import java.util.Random;

class AccountRoutes extends Area {
    private final Random random = new Random();

    AccountRoutes(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        on("account/checkVersion", r -> {
            JsonObject v = db.find("versions", "platform", r.has("platform") ? r.s("platform") : "android");
            return v == null ? obj("appId", 1, "url", "") : v;
        });
        on("account/getCode", r -> {
            String phone = r.s("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new Req.ApiError("请输入正确的手机号");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            db.remove("smsCodes", "phone", phone);
            db.table("smsCodes").add(obj("phone", phone, "code", code, "createTime", now()));
            // No SMS is sent: the code is only printed to this server's console.
            System.out.println("SMS code for " + phone + ": " + code);
            return "发送成功";
        });
        on("account/login", r -> {
            JsonObject u = db.find("users", "phone", r.s("phone"));
            if (u == null) {
                u = db.find("users", "account", r.s("phone"));
            }
            return login(r.has("phone") ? u : null, r.s("password"));
        });
        on("account/loginByWx", r -> {
            if (!r.has("openId")) {
                throw new Req.ApiError("微信授权失败");
            }
            JsonObject u = db.find("users", "openId", r.s("openId"));
            if (u == null) {
                u = newUser("", "", "微信用户");
                u.addProperty("openId", r.s("openId"));
            }
            return session(u);
        });
        on("account/register", r -> {
            String phone = r.s("phone");
            if (r.s("company").isEmpty()) {
                throw new Req.ApiError("请输入公司名称");
            }
            if (r.s("password").isEmpty()) {
                throw new Req.ApiError("请输入密码");
            }
            if (db.find("users", "phone", phone) != null) {
                throw new Req.ApiError("该手机号已注册");
            }
            checkCode(phone, r.s("code"));
            JsonObject company = db.insert("depts", "deptId", obj("deptName", r.s("company"), "parentId", "0"));
            String deptId = Db.str(company, "deptId");
            db.insert("depts", "deptId", obj("deptName", "默认部门", "parentId", deptId));
            JsonObject u = newUser(phone, r.s("password"), "用户" + phone.substring(7));
            put(u, "deptId", deptId);
            put(u, "companyId", deptId);
            put(u, "deptName", r.s("company"));
            put(u, "lx", "2");
            return session(u);
        });
        on("account/bindPhone", r -> {
            JsonObject u = r.user();
            String phone = r.s("phone");
            JsonObject other = db.find("users", "phone", phone);
            if (other != null && other != u) {
                throw new Req.ApiError("该手机号已被绑定");
            }
            checkCode(phone, r.s("code"));
            u.addProperty("phone", phone);
            return "绑定成功";
        });
        on("account/forgetPsw", r -> {
            JsonObject u = db.find("users", "phone", r.s("phone"));
            if (u == null) {
                throw new Req.ApiError("该手机号未注册");
            }
            if (r.s("password").isEmpty()) {
                throw new Req.ApiError("请输入密码");
            }
            checkCode(r.s("phone"), r.s("code"));
            u.addProperty("password", r.s("password"));
            return "修改成功";
        });
        on("account/getUserInfo", r -> userView(r.user()));
        on("account/updateUserInfo", r -> {
            JsonObject u = r.user();
            String key = r.s("key");
            String value = r.s("value");
            if ("userName".equals(key)) {
                if (value.isEmpty()) {
                    throw new Req.ApiError("昵称不能为空");
                }
                u.addProperty("nickName", value);
            } else if ("sex".equals(key)) {
                if (!value.matches("[01]")) {
                    throw new Req.ApiError("性别错误");
                }
                u.addProperty("sex", Integer.parseInt(value));
            } else if ("birthday".equals(key)) {
                if (!value.matches("\\d{4}-\\d{2}-\\d{2}")) {
                    throw new Req.ApiError("日期格式错误");
                }
                u.addProperty("birthday", value);
            } else if ("avatar".equals(key)) {
                u.addProperty("avatar", value);
            } else {
                throw new Req.ApiError("不支持修改该信息");
            }
            return "修改成功";
        });
        on("account/getVipList", r -> obj("row0", StubServer.rows(db.all("vipPlans", "kind", 0)).get("rows"),
                "row1", StubServer.rows(db.all("vipPlans", "kind", 1)).get("rows")));
        on("account/buyVip", r -> {
            JsonObject u = r.user();
            JsonObject plan = need("vipPlans", "productId", r.s("productId"), "会员套餐不存在");
            return CourseRoutes.newOrder(db, u, 2, Db.str(plan, "productId"), Db.str(plan, "name"),
                    Db.str(plan, "money"), r.s("payMethod"), 0);
        });
        on("account/getStudyCoin", r -> {
            JsonObject u = r.user();
            need("courses", "courseId", r.s("courseId"), "课程不存在");
            u.addProperty("integral", String.valueOf((long) Db.num(u, "integral") + 1));
            u.addProperty("totalIntegral", String.valueOf((long) Db.num(u, "totalIntegral") + 1));
            db.table("coinLogs").add(obj("userId", r.uid(), "courseId", r.s("courseId"), "num", 1, "createTime", now()));
            return "获得1个学习币";
        });
        on("account/getInviteList", r -> {
            r.user();
            return StubServer.page(r, NewsRoutes.newest(db.all("invites", "inviterId", r.uid())));
        });
        on("account/getFeedBackList", r -> StubServer.rows(db.table("feedbackTypes")));
        on("account/uploadFeedBack", r -> {
            r.user();
            if (r.s("content").isEmpty()) {
                throw new Req.ApiError("请输入反馈内容");
            }
            need("feedbackTypes", "id", r.s("type"), "请选择反馈类型");
            db.insert("feedbacks", "feedbackId", obj("userId", r.uid(), "type", r.s("type"),
                    "content", r.s("content"), "imageUrl", r.s("imageUrl"), "createTime", now()));
            return "提交成功";
        });
    }

    private JsonObject login(JsonObject u, String password) {
        if (u == null) {
            throw new Req.ApiError("用户不存在");
        }
        if (password.isEmpty() || !password.equals(Db.str(u, "password"))) {
            throw new Req.ApiError("密码错误");
        }
        return session(u);
    }

    private JsonObject session(JsonObject u) {
        return obj("token", server.issueToken(u), "user", userView(u));
    }

    private JsonObject newUser(String phone, String password, String nick) {
        JsonObject u = db.insert("users", "userId", obj("phone", phone, "password", password, "nickName", nick,
                "userName", nick, "sex", 0, "birthday", "", "avatar", "", "deptId", "", "companyId", "",
                "deptName", "", "lx", "", "integral", "0", "totalIntegral", "0", "endTime", "",
                "createTime", now()));
        u.addProperty("qrCode", server.url() + "/h5/invite?userId=" + Db.str(u, "userId"));
        return u;
    }

    private void checkCode(String phone, String code) {
        JsonObject c = db.find("smsCodes", "phone", phone);
        if (c == null || !Db.is(c, "code", code)) {
            throw new Req.ApiError("验证码错误");
        }
        db.remove("smsCodes", "phone", phone);
    }

    /** The user as the app sees it: everything but the password. */
    static JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        return v;
    }
}
