// Stand-in school server (see SchoolServer): the endpoints of area J, screens behind the hubs (jobs 88-94).
// Records (seed-J.json): SheetItems (the kindergarten's lesson-sheet items); activity sheets go to ActivitySheets
// (AL_MainID, ClassCode, AL_Date unpadded, AM/PM_Teacher, Sub: a list of items with TargetList), shared with area D;
// OnlineStudies (online study with its StudyOLSubList) and their StudyComments; BuyReports (applications);
// Rooms and RoomCameras (classrooms and their cameras) and RoomComments.
package com.syvenor.admininstrator.lele8teach.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

final class HubEndpoints {

    private HubEndpoints() {
    }

    static void register(final SchoolServer s) {
        // ---- job 88: daily routine lesson sheet ----
        // the class's sheets in the month -> SmallGroupSignBean {MarkL:[{ID, A_Date}]}
        s.on("HC/ALMark", r -> {
            JsonArray marks = new JsonArray();
            for (JsonObject al : s.user(r) == null ? List.<JsonObject>of() : s.where("ActivitySheets", "ClassCode", r.str("ClassCode"))) {
                int[] d = date(SchoolServer.text(al, "AL_Date"));
                if (d != null && String.valueOf(d[0]).equals(r.str("YearCode")) && String.valueOf(d[1]).equals(r.str("MonthCode"))) {
                    JsonObject mark = new JsonObject();
                    mark.addProperty("ID", SchoolServer.text(al, "AL_MainID"));
                    mark.addProperty("A_Date", SchoolServer.text(al, "AL_Date"));
                    marks.add(mark);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("MarkL", marks);
            return answer;
        });
        // the kindergarten's sheet items -> HuoDongDanItemListBean
        s.on("HC/GetALItemKind", r -> {
            List<JsonObject> items = s.user(r) == null ? List.<JsonObject>of() : s.where("SheetItems", "KindCode", r.str("KindCode"));
            JsonObject answer = new JsonObject();
            answer.add("Return", SchoolServer.ret(s.user(r) != null, "", items.size()));
            answer.add("ItemList", array(items));
            return answer;
        });
        // one item of a day's sheet: a new sheet when AL_MainID is empty, else added to it (or replaces the item
        // whose AL_SubID it carries) -> NewHDDItemBackBean
        s.on("HC/ALAdd", r -> {
            if (s.user(r) == null) {
                return SchoolServer.ret(false, "用户名或密码错误", 0);
            }
            JsonObject sheet = s.find("ActivitySheets", "AL_MainID", r.str("AL_MainID"));
            if (sheet == null) {
                sheet = s.save("ActivitySheets", "AL_MainID", r);
                sheet.remove("UserCode");
                sheet.add("Sub", new JsonArray());
            } else {
                for (String f : new String[]{"AM_Teacher", "PM_Teacher"}) {
                    sheet.addProperty(f, r.str(f));
                }
            }
            JsonObject sub = r.params.getAsJsonObject("Sub").deepCopy();
            JsonArray subs = sheet.getAsJsonArray("Sub");
            String subId = SchoolServer.text(sub, "AL_SubID");
            for (int i = subs.size() - 1; i >= 0; i--) {
                if (!subId.isEmpty() && subId.equals(SchoolServer.text(subs.get(i).getAsJsonObject(), "AL_SubID"))) {
                    subs.remove(i);
                }
            }
            if (subId.isEmpty()) {
                sub.addProperty("AL_SubID", s.newCode("AL_SubID"));
            }
            subs.add(sub);
            JsonObject answer = SchoolServer.ret(true, "保存成功", 1);
            answer.addProperty("AL_MainID", SchoolServer.text(sheet, "AL_MainID"));
            answer.addProperty("AL_SubID", SchoolServer.text(sub, "AL_SubID"));
            return answer;
        });
        // a sheet with names of its class, teachers, items and targets -> HDDListViewBackBean
        s.on("HC/ALGetBill", r -> {
            JsonObject sheet = s.user(r) == null ? null : s.find("ActivitySheets", "AL_MainID", r.str("AL_MainID"));
            JsonObject answer = new JsonObject();
            answer.add("Return", SchoolServer.ret(sheet != null, sheet != null ? "" : "没有此备课单", sheet != null ? 1 : 0));
            if (sheet == null) {
                return answer;
            }
            JsonObject main = new JsonObject();
            for (String f : new String[]{"AL_MainID", "AL_Date", "ClassCode", "AM_Teacher", "PM_Teacher"}) {
                main.addProperty(f, SchoolServer.text(sheet, f));
            }
            main.addProperty("ClassName", lookUp(s, "Classes", "ClassCode", SchoolServer.text(sheet, "ClassCode"), "ClassName"));
            main.addProperty("AM_TeacherName", lookUp(s, "Accounts", "UserCode", SchoolServer.text(sheet, "AM_Teacher"), "UserName"));
            main.addProperty("PM_TeacherName", lookUp(s, "Accounts", "UserCode", SchoolServer.text(sheet, "PM_Teacher"), "UserName"));
            JsonArray subs = new JsonArray();
            for (JsonElement e : sheet.getAsJsonArray("Sub")) {
                JsonObject sub = e.getAsJsonObject().deepCopy();
                sub.addProperty("ItemName", lookUp(s, "SheetItems", "ItemCode", SchoolServer.text(sub, "ItemCode"), "ItemName"));
                JsonArray targets = new JsonArray();
                for (JsonElement code : sub.has("TargetList") ? sub.getAsJsonArray("TargetList") : new JsonArray()) {
                    JsonObject t = new JsonObject();
                    t.addProperty("CTargetCode", code.getAsString());
                    t.addProperty("CTargetName", lookUp(s, "EduTargets", "CTargetCode", code.getAsString(), "CTargetName"));
                    targets.add(t);
                }
                sub.add("TargetList", targets);
                subs.add(sub);
            }
            answer.add("Main", main);
            answer.add("SubList", subs);
            return answer;
        });

        // ---- job 89: online study ----
        // the kindergarten's online studies, newest first -> OnLineHomePageEntity
        s.on("StudyOL/GetHPage", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject st : s.user(r) == null ? List.<JsonObject>of() : s.where("OnlineStudies", "KindCode", r.str("KindCode"))) {
                JsonObject row = new JsonObject();
                for (String f : new String[]{"StudyMainID", "StudyTitle", "CreateTime", "CreaterName"}) {
                    row.addProperty(f, SchoolServer.text(st, f));
                }
                long hours = hoursSince(SchoolServer.text(st, "CreateTime"));
                row.addProperty("TimeDiff", hours < 24 ? "h" + hours : "d" + hours / 24);
                list.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("HPageList", list);
            return answer;
        });
        // one study with its activities -> OnLineStudyEntity
        s.on("StudyOL/GetOne", r -> {
            JsonObject st = s.user(r) == null ? null : s.find("OnlineStudies", "StudyMainID", r.str("StudyMainID"));
            if (st == null) {
                return new JsonObject();
            }
            JsonObject main = new JsonObject();
            main.addProperty("StudyTitle", SchoolServer.text(st, "StudyTitle"));
            JsonObject answer = new JsonObject();
            answer.add("StudyOLMain", main);
            answer.add("StudyOLSubList", st.get("StudyOLSubList"));
            return answer;
        });
        // a live lesson recorded by the room's cameras; refused when the room is booked at an overlapping time
        s.on("StudyOL/SetVideo", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return SchoolServer.ret(false, "用户名或密码错误", 0);
            }
            for (JsonObject st : s.where("OnlineStudies", null, null)) {
                for (JsonElement e : st.getAsJsonArray("StudyOLSubList")) {
                    JsonObject sub = e.getAsJsonObject();
                    if (SchoolServer.text(sub, "RoomID").equals(r.str("RoomID")) && SchoolServer.text(sub, "ActivityDate").equals(r.str("ActivityDate"))
                            && SchoolServer.text(sub, "StartDate").compareTo(r.str("EndDate")) < 0 && r.str("StartDate").compareTo(SchoolServer.text(sub, "EndDate")) < 0) {
                        return SchoolServer.ret(false, "此时段教室已被占用", 0);
                    }
                }
            }
            JsonObject st = new JsonObject();
            st.addProperty("StudyMainID", s.newCode("SOL"));
            st.addProperty("StudyTitle", r.str("StudyTitle"));
            st.addProperty("KindCode", r.str("KindCode"));
            st.addProperty("CreaterName", SchoolServer.text(user, "UserName"));
            st.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            JsonObject sub = new JsonObject();
            for (String f : new String[]{"ActivityDate", "StartDate", "EndDate", "RoomID", "CaremaList"}) {
                sub.addProperty(f, r.str(f));
            }
            sub.addProperty("ActivityType", "1");
            sub.addProperty("ContentTitle", r.str("StudyTitle"));
            sub.addProperty("Url", "");
            JsonArray subs = new JsonArray();
            subs.add(sub);
            st.add("StudyOLSubList", subs);
            s.list("OnlineStudies").add(st);
            return SchoolServer.ret(true, "保存成功", 1);
        });
        // the comments of a study -> CommentListEntity
        s.on("video/PublishedList3", r -> comments(s, r, "StudyComments", "WatchMainID", "Description", "PublishedList"));
        s.on("video/SavePublished3", r -> {
            if (s.user(r) == null || s.find("OnlineStudies", "StudyMainID", r.str("WatchMainID")) == null) {
                return SchoolServer.ret(false, "发表失败", 0);
            }
            s.save("StudyComments", "CommentID", r);
            return SchoolServer.ret(true, "发表成功", 1);
        });

        // ---- job 92: applications (任务单) ----
        s.on("BuyReport/PostQuery", r -> array(s.user(r) == null ? List.<JsonObject>of() : s.where("BuyReports", "KindCode", r.str("KindCode"))));
        // approve or reject a pending application
        s.on("BuyReport/PostUdpState", r -> {
            JsonObject a = s.find("BuyReports", "ApplicationCode", r.str("applicationCode"));
            boolean pending = a != null && "已发出申请".equals(SchoolServer.text(a, "State"));
            if (pending) {
                a.addProperty("State", r.str("state"));
            }
            return SchoolServer.ret(pending, pending ? "修改成功" : "申请不存在或已审核", pending ? 1 : 0);
        });

        // ---- job 93: classroom cameras and comments ----
        // the kindergarten's rooms (for a teacher: the class's and the shared ones) -> RoomEntity
        s.on("video/RoomList", r -> {
            JsonArray rooms = new JsonArray();
            JsonObject user = s.user(r);
            for (JsonObject room : user == null ? List.<JsonObject>of() : s.where("Rooms", "KindCode", r.str("KindCode"))) {
                String cls = SchoolServer.text(room, "ClassCode");
                if (!"Teacher".equals(SchoolServer.text(user, "Role")) || cls.isEmpty() || cls.equals(r.str("ClassCode"))) {
                    rooms.add(room);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("Data", rooms);
            return answer;
        });
        // the room with its cameras -> RoomCameraEntity
        s.on("video/RoomKindList", r -> {
            JsonObject room = s.user(r) == null ? null : s.find("Rooms", "RoomID", r.str("RoomID"));
            JsonArray data = new JsonArray();
            if (room != null) {
                JsonObject d = new JsonObject();
                d.addProperty("KindCode", SchoolServer.text(room, "KindCode"));
                d.addProperty("RoomID", SchoolServer.text(room, "RoomID"));
                JsonArray cameras = array(s.where("RoomCameras", "RoomID", r.str("RoomID")));
                d.addProperty("CameraCount", String.valueOf(cameras.size()));
                d.add("CameraList", cameras);
                data.add(d);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("Success", room != null);
            answer.addProperty("Msg", room != null ? "" : "没有此教室");
            answer.add("Data", data);
            return answer;
        });
        // the comments on a room -> CheckRecordEntity
        s.on("Video/RoomInfoList", r -> comments(s, r, "RoomComments", "RoomID", "Comment", "InfoList"));
        s.on("Video/RoomAddInfo", r -> {
            if (s.user(r) == null || s.find("Rooms", "RoomID", r.str("RoomID")) == null) {
                return SchoolServer.ret(false, "提交失败", 0);
            }
            s.save("RoomComments", "CommentID", r);
            return SchoolServer.ret(true, "提交成功", 1);
        });
    }

    private static JsonArray array(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        records.forEach(a::add);
        return a;
    }

    /** The comments stored under the request's key, each with its writer's name and its text, as the answer's named list; none for a stranger. */
    private static JsonObject comments(SchoolServer s, SchoolServer.Request r, String store, String key, String text, String name) {
        JsonArray list = new JsonArray();
        for (JsonObject c : s.user(r) == null ? List.<JsonObject>of() : s.where(store, key, r.str(key))) {
            JsonObject row = new JsonObject();
            row.addProperty("UserName", lookUp(s, "Accounts", "UserCode", SchoolServer.text(c, "UserCode"), "UserName"));
            row.addProperty(text, SchoolServer.text(c, text));
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add(name, list);
        return answer;
    }

    /** A field of the record of the list whose key holds the value; "" when there is none. */
    private static String lookUp(SchoolServer s, String list, String key, String value, String field) {
        JsonObject record = s.find(list, key, value);
        return record == null ? "" : SchoolServer.text(record, field);
    }

    /** Year, month and day of a date such as "2026-12-5" or "2017/10/12 0:00:00"; null when it is none. */
    private static int[] date(String text) {
        String[] parts = text.trim().split("[^0-9]+");
        if (parts.length < 3 || parts[0].isEmpty()) {
            return null;
        }
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
    }

    /** Whole hours since a "yyyy-MM-dd HH:mm:ss" time, 0 when it can't be read. */
    private static long hoursSince(String time) {
        try {
            Date then = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            return (System.currentTimeMillis() - then.getTime()) / 3600000L;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }
}
