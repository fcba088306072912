// Stand-in school server (see SchoolServer): the endpoints of the screens behind the hubs.
// Records (seed-hub.json): SheetItems (the kindergarten's lesson-sheet items); activity sheets go to ActivitySheets
// (AL_MainID, ClassCode, AL_Date unpadded, AM/PM_Teacher, Sub: a list of items with TargetList), shared with FeaturedEndpoints;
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
        // ---- daily routine lesson sheet ----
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

        // ---- online study ----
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

        // ---- applications (任务单) ----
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

        // ---- classroom cameras and comments ----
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
            answer.addProperty("Success", user != null);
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

        // ---- tasks for children (Tasks: TaskID, TypeCode = a TaskType item's index, TeacherCode, ClassCode,
        // BeginTime, ChildCodeList, CreateTime, IsStop) ----
        // the class's teachers -> TeacherEntity
        s.on("Bas/GetTeacher", r -> {
            JsonArray teachers = new JsonArray();
            for (JsonObject a : s.user(r) == null ? List.<JsonObject>of() : s.where("Accounts", "ClassCode", r.str("ClassCode"))) {
                JsonObject t = new JsonObject();
                t.addProperty("TeacherCode", SchoolServer.text(a, "UserCode"));
                t.addProperty("TeacherName", SchoolServer.text(a, "UserName"));
                teachers.add(t);
            }
            JsonObject answer = new JsonObject();
            answer.add("TeacherList", teachers);
            return answer;
        });
        // the class's children without (IsAssign 1) or with a running task of the type -> ChildEntity
        s.on("Task/GetAssignChild", r -> {
            JsonArray children = new JsonArray();
            for (JsonObject c : s.user(r) == null ? List.<JsonObject>of() : s.where("Children", "ClassCode", r.str("ClassCode"))) {
                boolean assigned = false;
                for (JsonObject t : s.where("Tasks", "TypeCode", r.str("TypeCode"))) {
                    assigned |= "false".equals(SchoolServer.text(t, "IsStop")) && t.getAsJsonArray("ChildCodeList").contains(c.get("ChildCode"));
                }
                if (assigned != "1".equals(r.str("IsAssign"))) {
                    JsonObject child = new JsonObject();
                    child.addProperty("MCode", SchoolServer.text(c, "ChildCode"));
                    child.addProperty("MName", SchoolServer.text(c, "ChildName"));
                    children.add(child);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("Return", SchoolServer.ret(s.user(r) != null, "", children.size()));
            answer.add("ChildList", children);
            return answer;
        });
        // a new task (SaveTaskEntity: UserCode, PassWord, Task) -> Return
        s.on("Task/SetOne", r -> {
            JsonObject task = r.params.getAsJsonObject("Task");
            if (s.user(r) == null || task == null) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            task = task.deepCopy();
            task.addProperty("TaskID", s.newCode("T"));
            task.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            task.addProperty("IsStop", "false");
            s.list("Tasks").add(task);
            return SchoolServer.ret(true, "保存成功", 1);
        });
        // the class's tasks -> TaskListEntity
        s.on("Task/Hpage", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : s.user(r) == null ? List.<JsonObject>of() : s.where("Tasks", "ClassCode", r.str("ClassCode"))) {
                JsonObject row = taskNames(s, t);
                row.addProperty("TaskID", SchoolServer.text(t, "TaskID"));
                row.addProperty("IsStop", SchoolServer.text(t, "IsStop"));
                long hours = hoursSince(SchoolServer.text(t, "CreateTime"));
                row.addProperty("TimeDiff", hours < 24 ? "h" + hours : "d" + hours / 24);
                list.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("TaskList", list);
            return answer;
        });
        // one task with its children's names -> TaskOneEntity
        s.on("Task/GetOne", r -> {
            JsonObject t = s.user(r) == null ? null : s.find("Tasks", "TaskID", r.str("TaskId"));
            JsonObject answer = new JsonObject();
            if (t != null) {
                JsonObject task = taskNames(s, t);
                task.addProperty("TypeName", SchoolServer.text(task, "TaskTitle"));
                task.addProperty("BeginTime", SchoolServer.text(t, "BeginTime"));
                JsonArray children = new JsonArray();
                for (JsonElement code : t.getAsJsonArray("ChildCodeList")) {
                    JsonObject child = new JsonObject();
                    child.addProperty("ChildName", lookUp(s, "Children", "ChildCode", code.getAsString(), "ChildName"));
                    children.add(child);
                }
                task.add("ChildList", children);
                answer.add("Task", task);
            }
            return answer;
        });
        s.on("Task/Stop", r -> {
            JsonObject t = s.user(r) == null ? null : s.find("Tasks", "TaskID", r.str("TaskID"));
            if (t != null) {
                t.addProperty("IsStop", "true");
            }
            return SchoolServer.ret(t != null, t != null ? "停用成功" : "停用失败", t != null ? 1 : 0);
        });

        // ---- daily care. Leaves (ChildCode, LeaveDate, LeaveType 0-3, LeaveState 0/1) and Medicines (MedicineID,
        // ChildCode, MedicineDate, MedicineState 0-2, Explain) come from the parents; the teacher approves and gives. ----
        s.on("Concern/GetLeave", r -> careList(s, r, "Leaves", "LeaveDate", "Leave", (c, l) -> {
            l.addProperty("ChildName", SchoolServer.text(c, "ChildName"));
            l.addProperty("LeaveTypeName", LEAVE_TYPES[Integer.parseInt(SchoolServer.text(l, "LeaveType"))]);
            l.addProperty("LeaveStateName", "1".equals(SchoolServer.text(l, "LeaveState")) ? "批准" : "待批");
        }));
        s.on("Concern/SetLeave", r -> careSave(s, r, "Childs", "Leaves", "ChildCode", "LeaveState", "LeaveDate"));
        s.on("Concern/GetMedicine", r -> careList(s, r, "Medicines", "MedicineDate", "Medicine", (c, m) -> {
            m.addProperty("ChildName", SchoolServer.text(c, "ChildName"));
            m.addProperty("MedicineStateName", MEDICINE_STATES[Integer.parseInt(SchoolServer.text(m, "MedicineState"))]);
        }));
        s.on("Concern/SetMedicine", r -> careSave(s, r, "Medicine", "Medicines", "MedicineID", "MedicineState", null));
        // the items of the child's observation (ObservationEndpoints' Observations) ticked on the day, by the two lists of item types
        s.on("Concern/Daily", r -> {
            JsonObject child = s.find("Children", "ChildCode", r.str("ChildCode"));
            JsonObject answer = new JsonObject();
            answer.add("Return", SchoolServer.ret(s.user(r) != null && child != null, "", child == null ? 0 : 1));
            if (s.user(r) == null || child == null) {
                return answer;
            }
            JsonObject concern = new JsonObject();
            concern.addProperty("ChildCode", r.str("ChildCode"));
            concern.addProperty("ChildName", SchoolServer.text(child, "ChildName"));
            concern.addProperty("Title1", "每日观察");
            concern.addProperty("Title2", "每周观察");
            for (int n = 1; n <= 2; n++) {
                JsonArray items = new JsonArray();
                for (JsonObject o : s.where("Observations", "ChildCode", r.str("ChildCode"))) {
                    boolean ticked = false;
                    for (int i = 1; i <= 5; i++) {
                        ticked |= o.has("Is_" + i) && o.get("Is_" + i).getAsBoolean();
                    }
                    if (ticked && SchoolServer.text(o, "ObservationDay").equals(r.str("ObservationDay"))
                            && r.params.getAsJsonArray("TypeList" + n).contains(o.get("TypeCode"))) {
                        items.add(SchoolServer.text(s.get("ObservationItems").getAsJsonObject(), SchoolServer.text(o, "TypeCode")));
                    }
                }
                concern.add("Daily" + n, items);
            }
            answer.add("Concern", concern);
            return answer;
        });
    }

    private static final String[] LEAVE_TYPES = {"病假", "事假", "晚送", "早接"};
    private static final String[] MEDICINE_STATES = {"未服药", "已服药", "无需服药"};

    /** The class's records of the day (the list's dateField), each with its child's names added, under the answer's name with Return. */
    private static JsonObject careList(SchoolServer s, SchoolServer.Request r, String store, String dateField, String name,
                                       java.util.function.BiConsumer<JsonObject, JsonObject> names) {
        JsonArray list = new JsonArray();
        for (JsonObject c : s.user(r) == null ? List.<JsonObject>of() : s.where("Children", "ClassCode", r.str("ClassCode"))) {
            for (JsonObject record : s.where(store, "ChildCode", SchoolServer.text(c, "ChildCode"))) {
                if (SchoolServer.text(record, dateField).equals(r.str(dateField))) {
                    JsonObject row = record.deepCopy();
                    names.accept(c, row);
                    list.add(row);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("Return", SchoolServer.ret(s.user(r) != null, "", list.size()));
        answer.add(name, list);
        return answer;
    }

    /** Sets the state of each posted entry's record (found by key, and by the day when dateField is given) -> Return, Count = records changed. */
    private static JsonObject careSave(SchoolServer s, SchoolServer.Request r, String posted, String store, String key, String state, String dateField) {
        if (s.user(r) == null || !r.params.has(posted)) {
            return SchoolServer.ret(false, "保存失败", 0);
        }
        int changed = 0;
        for (JsonElement e : r.params.getAsJsonArray(posted)) {
            for (JsonObject record : s.where(store, key, SchoolServer.text(e.getAsJsonObject(), key))) {
                if (dateField == null || SchoolServer.text(record, dateField).equals(r.str(dateField))) {
                    record.addProperty(state, SchoolServer.text(e.getAsJsonObject(), state));
                    changed++;
                }
            }
        }
        return SchoolServer.ret(true, "保存成功", changed);
    }

    /** A task's title (its TaskType item), class name and teacher name. */
    private static JsonObject taskNames(SchoolServer s, JsonObject t) {
        JsonArray types = s.get("Items").getAsJsonObject().getAsJsonArray("TaskType");
        String code = SchoolServer.text(t, "TypeCode");
        JsonObject names = new JsonObject();
        names.addProperty("TaskTitle", code.matches("[1-9][0-9]*") && Integer.parseInt(code) <= types.size() ? types.get(Integer.parseInt(code) - 1).getAsString() : code);
        names.addProperty("ClassName", lookUp(s, "Classes", "ClassCode", SchoolServer.text(t, "ClassCode"), "ClassName"));
        names.addProperty("TeacherName", lookUp(s, "Accounts", "UserCode", SchoolServer.text(t, "TeacherCode"), "UserName"));
        return names;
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
    static String lookUp(SchoolServer s, String list, String key, String value, String field) {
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
