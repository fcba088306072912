// Stand-in school server (see SchoolServer): the endpoints that the start and login call.
package com.syvenor.admininstrator.lele8teach.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.UUID;

final class StartEndpoints {

    private StartEndpoints() {
    }

    static void register(final SchoolServer s) {
        // LoginActivity: account and password -> entity.User
        s.on("Login", r -> {
            JsonObject account = s.find("Accounts", "LoginCode", r.str("LoginCode"));
            if (account == null || !SchoolServer.text(account, "PassWord").equals(r.str("PassWord"))) {
                return refused("用户名或密码错误");
            }
            return user(s, account);
        });
        // LoginActivity: WeChat openid -> entity.User of the account bound to it
        s.on("UserInfo/PostLoginWX", r -> {
            String openId = r.str("LoginCode");
            JsonObject account = openId == null || openId.isEmpty() ? null : s.find("Accounts", "WX_OpenID", openId);
            return account == null ? refused("该微信未绑定账号") : user(s, account);
        });
        // the kindergarten's classes -> List<ClassEntity> (ClassInfo, Alltheclass_entity)
        s.on("BasClass/PostQuery", r -> {
            JsonArray classes = new JsonArray();
            if (s.user(r) != null) {
                for (JsonObject c : s.where("Classes", "KindCode", r.str("KindCode"))) {
                    classes.add(c);
                }
            }
            return classes;
        });
        // a dictionary list by TypeCode (Grade, ActivityType, ...) -> ActivityFixationEntity;
        // the app asks before login too, so it needs no account
        s.on("Item/GetItem", r -> {
            JsonArray list = new JsonArray();
            int order = 0;
            for (Map.Entry<String, JsonElement> content : items(s, r.str("TypeCode")).entrySet()) {
                order++;
                JsonObject item = new JsonObject();
                item.addProperty("ItemCode", r.str("TypeCode") + "-" + content.getKey());
                item.addProperty("ItemContent", content.getValue().getAsString());
                item.addProperty("ItemIndex", content.getKey());
                item.addProperty("ItemOrder", String.valueOf(order));
                list.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("List", list);
            answer.add("Return", SchoolServer.ret(true, "成功!", list.size()));
            return answer;
        });
        // the camera cloud's access token, as a JSON string; one per server run
        s.on("Ys7/GetAccessToken", r -> {
            if (s.get("Ys7AccessToken") == null) {
                s.put("Ys7AccessToken", new JsonPrimitive("at." + UUID.randomUUID().toString().replace("-", "")));
            }
            return s.get("Ys7AccessToken");
        });
        // the notice types with a notice that the user has not read: records of "Info" whose
        // ReadBy list lacks the user's code
        s.on("Info/Unread_InfoType", r -> {
            JsonObject answer = new JsonObject();
            JsonObject account = s.user(r);
            if (account == null) {
                answer.add("Return", SchoolServer.ret(false, "用户名或密码错误", 0));
                return answer;
            }
            JsonArray types = new JsonArray();
            JsonPrimitive me = new JsonPrimitive(SchoolServer.text(account, "UserCode"));
            for (JsonObject info : s.where("Info", null, null)) {
                JsonElement readBy = info.get("ReadBy");
                JsonElement type = info.get("InfoType");
                if (type != null && !types.contains(type) && (readBy == null || !readBy.getAsJsonArray().contains(me))) {
                    types.add(type);
                }
            }
            answer.add("UnreadType", types);
            answer.add("Return", SchoolServer.ret(true, "成功", types.size()));
            return answer;
        });
    }

    /**
     * The seed's items of a type (any case) by their codes, the ItemIndex that the app sends back:
     * an object gives its own codes (the grades: 10 大班, 11 中班, 12 小班), a list is numbered from 1.
     */
    private static JsonObject items(SchoolServer s, String typeCode) {
        JsonObject items = new JsonObject();
        for (Map.Entry<String, JsonElement> type : s.get("Items").getAsJsonObject().entrySet()) {
            if (!type.getKey().equalsIgnoreCase(typeCode)) {
                continue;
            }
            if (type.getValue().isJsonObject()) {
                return type.getValue().getAsJsonObject();
            }
            for (JsonElement content : type.getValue().getAsJsonArray()) {
                items.add(String.valueOf(items.size() + 1), content);
            }
        }
        return items;
    }

    /** The content of the item of the type with the code, or "". */
    static String itemName(SchoolServer s, String typeCode, String code) {
        JsonElement name = code == null ? null : items(s, typeCode).get(code);
        return name == null ? "" : name.getAsString();
    }

    private static JsonObject refused(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", "false");
        o.addProperty("Msg", message);
        return o;
    }

    /** The answer that entity.User reads: role flags, and the info block of the account's role. */
    static JsonObject user(SchoolServer s, JsonObject a) {
        String role = SchoolServer.text(a, "Role");
        JsonObject kind = s.get("Kind").getAsJsonObject();
        JsonObject u = new JsonObject();
        u.addProperty("LoginCode", SchoolServer.text(a, "LoginCode"));
        u.addProperty("PassWord", SchoolServer.text(a, "PassWord"));
        u.addProperty("Success", "true");
        u.addProperty("Msg", "成功");
        u.addProperty("IsTeacher", String.valueOf(role.equals("Teacher")));
        u.addProperty("IsAdmin", String.valueOf(role.equals("Admin")));
        u.addProperty("IsPost", String.valueOf(role.equals("Post")));
        u.addProperty("EMail", SchoolServer.text(a, "EMail"));
        u.addProperty("UserTypeCode", SchoolServer.text(a, "UserTypeCode"));
        u.addProperty("CRKindTypeCode", SchoolServer.text(a, "CRKindTypeCode"));
        JsonObject info = new JsonObject();
        info.addProperty("UserCode", SchoolServer.text(a, "UserCode"));
        info.addProperty("UserName", SchoolServer.text(a, "UserName"));
        info.addProperty("KindCode", SchoolServer.text(kind, "KindCode"));
        info.addProperty("KindName", SchoolServer.text(kind, "KindName"));
        info.addProperty("IsChain", SchoolServer.text(kind, "IsChain"));
        JsonObject post = s.find("Posts", "PostCode", SchoolServer.text(a, "PostCode"));
        String postName = post == null ? "" : SchoolServer.text(post, "PostName");
        if (role.equals("Teacher")) {
            JsonObject c = s.find("Classes", "ClassCode", SchoolServer.text(a, "ClassCode"));
            info.addProperty("ClassCode", c == null ? "" : SchoolServer.text(c, "ClassCode"));
            info.addProperty("ClassName", c == null ? "" : SchoolServer.text(c, "ClassName"));
            info.addProperty("DutyCode", SchoolServer.text(a, "DutyCode"));
            info.addProperty("YearCode", s.get("CurrentYearCode").getAsString());
            u.add("TeacherInfo", info);
            if (post != null) {
                // a teacher who also holds a post (保教主任, ...)
                u.addProperty("PostName", postName);
            }
        } else if (role.equals("Post")) {
            info.addProperty("PostCode", SchoolServer.text(a, "PostCode"));
            info.addProperty("PostName", postName);
            u.add("PostInfo", info);
            u.addProperty("PostName", postName);
        } else if (role.equals("Admin")) {
            u.add("AdminInfo", info);
        }
        String openId = SchoolServer.text(a, "WX_OpenID");
        u.addProperty("IsHaveWX", String.valueOf(!openId.isEmpty()));
        if (!openId.isEmpty()) {
            JsonObject wx = new JsonObject();
            wx.addProperty("WX_OpenID", openId);
            wx.addProperty("WX_hpUrl", SchoolServer.text(a, "WX_hpUrl"));
            wx.addProperty("WX_Nickname", SchoolServer.text(a, "WX_Nickname"));
            u.add("WXInfo", wx);
        }
        return u;
    }
}
