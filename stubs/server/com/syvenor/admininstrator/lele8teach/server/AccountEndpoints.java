// Stand-in school server (see SchoolServer): the endpoints of launch, sign-in and account.
package com.syvenor.admininstrator.lele8teach.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(final SchoolServer s) {
        // kindergarten sign-up, step 1 (Repeat_entity): the app goes on when HasError is "true",
        // which the server answers while no account has the LoginCode yet
        s.on("UserManager/PostVerification", r -> {
            JsonObject answer = new JsonObject();
            boolean free = s.find("Accounts", "LoginCode", r.str("LoginCode")) == null;
            answer.addProperty("HasError", String.valueOf(free));
            answer.addProperty("Message", free ? "验证成功" : "存在重复的管理员账号");
            return answer;
        });
        // kindergarten sign-up, step 2 (Administrators_entity): a new kindergarten and its administrator
        s.on("BasKind/PostAdd", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("HasError", "true");
            if (s.find("Accounts", "LoginCode", r.str("LoginCode")) != null) {
                answer.addProperty("Message", "存在重复的管理员账号，请先把原管理员账号停用后新增！");
                return answer;
            }
            if (s.find("Kinds", "KindName", r.str("KindName")) != null
                    || SchoolServer.text(s.get("Kind").getAsJsonObject(), "KindName").equals(r.str("KindName"))) {
                answer.addProperty("Message", "幼儿园名称已存在，请修改！");
                return answer;
            }
            JsonObject kind = s.save("Kinds", "KindCode", r);
            kind.remove("LoginCode");
            JsonObject admin = account(s, r.str("LoginCode"), r.str("PassWord"), r.str("LoginCode"), "Admin");
            admin.addProperty("KindCode", SchoolServer.text(kind, "KindCode"));
            for (String f : new String[]{"UserCode", "UserName", "LoginCode", "PassWord", "KindCode"}) {
                answer.addProperty(f, SchoolServer.text(admin, f));
            }
            answer.addProperty("KindName", r.str("KindName"));
            answer.addProperty("HasError", "false");
            answer.addProperty("Message", "注册完成！");
            return answer;
        });
        // teacher (PostCode "") or principal (PostCode "001") sign-up: an individual ("B") account
        s.on("UserInfo/PostInsB", r -> {
            if (s.find("Accounts", "LoginCode", r.str("LoginCode")) != null) {
                return SchoolServer.ret(false, "该手机号已注册", 0);
            }
            String post = r.str("PostCode") == null ? "" : r.str("PostCode");
            JsonObject a = account(s, r.str("LoginCode"), r.str("PassWord"), r.str("UserName"), post.isEmpty() ? "Teacher" : "Post");
            a.addProperty(post.isEmpty() ? "ClassCode" : "PostCode", post);
            a.addProperty("WX_OpenID", r.str("WX_OpenID") == null ? "" : r.str("WX_OpenID"));
            return SchoolServer.ret(true, "注册成功", 1);
        });
        // the individual teacher's classes -> List<MyClassBeanWeiXin>
        s.on("BasClass/PostQuery31", r -> {
            JsonArray classes = new JsonArray();
            JsonObject a = s.user(r);
            JsonObject c = a == null ? null : s.find("Classes", "ClassCode", SchoolServer.text(a, "ClassCode"));
            if (c != null) {
                classes.add(c);
            }
            return classes;
        });
        // bind the signed-in account to a WeChat openid (WXReturn)
        s.on("UserInfo/PostBindingWX", r -> {
            JsonObject a = s.user(r);
            if (a == null) {
                return SchoolServer.ret(false, "用户名或密码错误", 0);
            }
            if (r.str("WX_OpenID") == null || s.find("Accounts", "WX_OpenID", r.str("WX_OpenID")) != null) {
                return SchoolServer.ret(false, "该微信已绑定其他账号", 0);
            }
            a.addProperty("WX_OpenID", r.str("WX_OpenID"));
            a.addProperty("WX_UnionID", r.str("WX_UnionID"));
            return SchoolServer.ret(true, "绑定成功", 1);
        });
        // the WeChat nickname and avatar of the account bound to the openid
        s.on("UserInfo/PostUpdWX", r -> {
            JsonObject a = r.str("WX_OpenID") == null ? null : s.find("Accounts", "WX_OpenID", r.str("WX_OpenID"));
            if (a == null) {
                return SchoolServer.ret(false, "该微信未绑定账号", 0);
            }
            a.addProperty("WX_Nickname", r.str("WX_Nickname"));
            a.addProperty("WX_hpUrl", r.str("WX_hpUrl"));
            return SchoolServer.ret(true, "成功", 1);
        });
        // unbind WeChat from the signed-in account (BindWeiXinNObean)
        s.on("UserInfo/PostBindingWX_NO", r -> {
            JsonObject a = s.user(r);
            if (a == null || !SchoolServer.text(a, "WX_OpenID").equals(r.str("WX_OpenID"))) {
                return SchoolServer.ret(false, a == null ? "用户名或密码错误" : "该微信未绑定此账号", 0);
            }
            for (String f : new String[]{"WX_OpenID", "WX_UnionID", "WX_Nickname", "WX_hpUrl"}) {
                a.addProperty(f, "");
            }
            return SchoolServer.ret(true, "解绑成功", 1);
        });
        // change password (ReturnMessage)
        s.on("UserInfo/SetPassword_T", r -> {
            JsonObject a = s.user(r);
            String password = r.str("NewPassWord");
            if (a == null || password == null || password.isEmpty()) {
                return SchoolServer.ret(false, a == null ? "旧密码错误" : "新密码不能为空", 0);
            }
            a.addProperty("PassWord", password);
            return SchoolServer.ret(true, "修改成功", 1);
        });
        // the newest Android version: the last of the APP_Android_Version items (VersionActivityBean)
        s.on("Tools/AppVersionGet", r -> {
            JsonArray versions = s.get("Items").getAsJsonObject().getAsJsonArray("APP_Android_Version");
            JsonObject answer = new JsonObject();
            answer.addProperty("Status", versions.size() > 0 ? "1" : "0");
            answer.addProperty("VersionStr", versions.size() > 0 ? versions.get(versions.size() - 1).getAsString() : "");
            answer.addProperty("VersionCode", String.valueOf(versions.size()));
            answer.addProperty("IsUsing", "1");
            return answer;
        });
        // the class key (BasClassGetOneSKeyBean): the class's ClassKeys record, made on first request
        s.on("BasClass/GetOneSKey", r -> {
            JsonObject answer = new JsonObject();
            if (s.user(r) == null || s.find("Classes", "ClassCode", r.str("ClassCode")) == null) {
                return answer;
            }
            JsonObject key = s.find("ClassKeys", "ClassCode", r.str("ClassCode"));
            if (key == null) {
                key = new JsonObject();
                key.addProperty("ClassCode", r.str("ClassCode"));
                key.addProperty("SKeyValue", UUID.randomUUID().toString().substring(0, 8).toUpperCase());
                s.list("ClassKeys").add(key);
            }
            answer.addProperty("SKeyValue", SchoolServer.text(key, "SKeyValue"));
            return answer;
        });
        // the points of one person (TotalScoreBean): the sum of the person's Accumulates
        s.on("Accumulate/GetTotal2", r -> {
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject p : points(s, r)) {
                total = total.add(new BigDecimal(SchoolServer.text(p, "Accumulate")));
            }
            JsonObject sum = new JsonObject();
            sum.addProperty("AllMoney", total.toPlainString());
            JsonObject answer = new JsonObject();
            answer.add("Total", sum);
            return answer;
        });
        // the points history of one person (ScoreDetailBean)
        s.on("Accumulate/GetList2", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject p : points(s, r)) {
                items.add(p);
            }
            JsonObject answer = new JsonObject();
            answer.add("ItemList", items);
            return answer;
        });
        // the class's reward list (AccumulateGetListBean): each child of the class with its Accumulates
        s.on("Accumulate/GetList", r -> {
            JsonArray items = new JsonArray();
            if (s.user(r) != null) {
                for (JsonObject child : s.where("Children", "ClassCode", r.str("ClassCode"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("ChildName", SchoolServer.text(child, "ChildName"));
                    JsonArray services = new JsonArray();
                    for (JsonObject p : s.where("Accumulates", "BonusManCode", SchoolServer.text(child, "ChildCode"))) {
                        services.add(p);
                    }
                    item.add("ServiceList", services);
                    items.add(item);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("ItemList", items);
            return answer;
        });
    }

    /** A new account of the role, kept with its password (save would drop it). */
    private static JsonObject account(SchoolServer s, String loginCode, String password, String name, String role) {
        JsonObject a = new JsonObject();
        a.addProperty("UserCode", s.newCode("U"));
        a.addProperty("LoginCode", loginCode);
        a.addProperty("PassWord", password);
        a.addProperty("UserName", name);
        a.addProperty("Role", role);
        a.addProperty("UserTypeCode", role.equals("Admin") ? "A" : "B");
        a.addProperty("CRKindTypeCode", "");
        a.addProperty("EMail", role.equals("Admin") ? loginCode : "");
        a.addProperty("WX_OpenID", "");
        s.list("Accounts").add(a);
        return a;
    }

    /** The Accumulates of the person that BonusManTypeCode/BonusManCode name, for a signed-in user. */
    private static List<JsonObject> points(SchoolServer s, SchoolServer.Request r) {
        List<JsonObject> found = new ArrayList<>();
        if (s.user(r) != null) {
            for (JsonObject p : s.where("Accumulates", "BonusManCode", r.str("BonusManCode"))) {
                if (SchoolServer.text(p, "BonusManTypeCode").equals(r.str("BonusManTypeCode"))) {
                    found.add(p);
                }
            }
        }
        return found;
    }
}
