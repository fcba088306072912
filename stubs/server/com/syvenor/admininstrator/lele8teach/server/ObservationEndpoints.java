// Stand-in school server (see SchoolServer): the endpoints of child observation and development.
// Observations (Daily*, OneChild*) are one list of records per child, item (TypeCode A-V) and day, so what the
// class screens save shows on the one-child screen and the other way round.
package com.syvenor.admininstrator.lele8teach.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ObservationEndpoints {

    private ObservationEndpoints() {
    }

    static void register(final SchoolServer s) {
        // the children of a class -> Class_Child (GradeName, Birthday), AllChildInfo, ChildListEntity
        s.on("Bas/GetChild", r -> {
            JsonArray children = new JsonArray();
            JsonObject c = s.find("Classes", "ClassCode", r.str("ClassCode"));
            if (s.user(r) != null && c != null) {
                for (JsonObject child : s.where("Children", "ClassCode", r.str("ClassCode"))) {
                    JsonObject o = child.deepCopy();
                    o.addProperty("Gender", "男".equals(SchoolServer.text(child, "Gender")) ? "0" : "1");
                    o.addProperty("ChildBirthday", SchoolServer.text(child, "Birthday"));
                    o.addProperty("GradeName", SchoolServer.text(c, "GradeName"));
                    children.add(o);
                }
            }
            return answer("ChildList", children, s.user(r) != null);
        });

        // growth archive: the categories of a record type -> KeChengBean
        s.on("Gr/GetTypeBList", r -> answer("TypeBList", array(s.user(r) == null ? new ArrayList<>()
                : s.where("GrowthTypes", "TypeACode", r.str("TypeACode"))), s.user(r) != null));
        // a child's examinations of one type (A101 体检, A102 体质) -> Pullulate_Physical_bean
        s.on("Gr/GetOneA2", r -> {
            JsonArray exams = new JsonArray();
            for (JsonObject e : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("GrowthExams", "ChildCode", r.str("ChildCode"))) {
                if (SchoolServer.text(e, "TypeACode").equals(r.str("TypeACode"))) {
                    exams.add(e);
                }
            }
            return answer("TypeAList", exams, s.user(r) != null);
        });
        // a growth record (A103-A105) added, or changed when it carries its Gr35ID -> {Success, Message}
        s.on("Gr/AddA35", r -> {
            JsonObject account = s.user(r);
            if (account == null) {
                return SchoolServer.ret(false, "用户名或密码错误", 0);
            }
            JsonObject old = s.find("Gr35", "Gr35ID", r.str("Gr35ID"));
            JsonObject record = old != null ? old : s.save("Gr35", "Gr35ID", r);
            for (String field : new String[]{"GrTitle", "GrContent", "GrDate", "Media", "TypeACode", "TypeBCode", "ChildCodeList"}) {
                record.add(field, r.params.get(field));
            }
            JsonObject type = s.find("GrowthTypes", "TypeBCode", r.str("TypeBCode"));
            record.addProperty("TypeBName", type == null ? "" : SchoolServer.text(type, "TypeBName"));
            record.addProperty("UserNameT", SchoolServer.text(account, "UserName"));
            return SchoolServer.ret(true, "保存成功", 1);
        });
        // a child's growth records of one type -> Growth_Pullbean
        s.on("Gr/GetListA35", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject g : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("Gr35", "TypeACode", r.str("TypeACode"))) {
                JsonElement codes = g.get("ChildCodeList");
                if (codes != null && codes.isJsonArray() && codes.getAsJsonArray().contains(r.params.get("ChildCode"))) {
                    JsonObject item = g.deepCopy();
                    JsonArray childList = new JsonArray();
                    for (JsonElement code : codes.getAsJsonArray()) {
                        JsonObject child = new JsonObject();
                        child.addProperty("MCode", code.getAsString());
                        JsonObject found = s.find("Children", "ChildCode", code.getAsString());
                        child.addProperty("MName", found == null ? "" : SchoolServer.text(found, "ChildName"));
                        childList.add(child);
                    }
                    item.add("ChildList", childList);
                    items.add(item);
                }
            }
            return answer("ItemList", items, s.user(r) != null);
        });
        s.on("Gr/DelA35", r -> {
            JsonObject record = s.user(r) == null ? null : s.find("Gr35", "Gr35ID", r.str("Gr35ID"));
            return SchoolServer.ret(record != null && s.list("Gr35").remove(record), record == null ? "删除失败" : "删除成功", record == null ? 0 : 1);
        });

        // a class's observation of one item on one day -> Dailyobservation_gs; Daily/* (attendance)
        // and Daily3/* (the other items) are one list
        SchoolServer.Handler classList = r -> {
            JsonObject answer = new JsonObject();
            JsonArray list = new JsonArray();
            int[] counts = new int[6];
            for (JsonObject child : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("Children", "ClassCode", r.str("ClassCode"))) {
                JsonObject o = observation(s, r.str("ClassCode"), SchoolServer.text(child, "ChildCode"), r.str("TypeCode"), r.str("ObservationDay"));
                o.addProperty("ChildName", SchoolServer.text(child, "ChildName"));
                for (int i = 1; i <= 5; i++) {
                    counts[i] += o.get("Is_" + i).getAsBoolean() ? 1 : 0;
                }
                list.add(o);
            }
            JsonObject total = new JsonObject();
            total.addProperty("Count", String.valueOf(list.size()));
            for (int i = 1; i <= 5; i++) {
                total.addProperty("Is" + i + "_Count", String.valueOf(counts[i]));
                total.addProperty("Is" + i + "_Percent", String.valueOf(list.size() == 0 ? 0.0 : (double) counts[i] / list.size()));
            }
            answer.add("DailyTotal", total);
            answer.add("DailyList", list);
            answer.add("Return", SchoolServer.ret(s.user(r) != null, s.user(r) != null ? "成功" : "用户名或密码错误", list.size()));
            return answer;
        };
        s.on("Daily/List", classList);
        s.on("Daily3/List", classList);
        // the class's room-temperature record (TypeCode H, kept under ChildCode -8) -> Diligen7Bean
        s.on("Daily3/ListH", r -> {
            JsonArray list = new JsonArray();
            if (s.user(r) != null) {
                list.add(observation(s, r.str("ClassCode"), "-8", r.str("TypeCode"), r.str("ObservationDay")));
            }
            return answer("DailyList", list, s.user(r) != null);
        });
        // Checkattendance_entity: Parameter (who, class, item, day) and one DailyList entry per child
        SchoolServer.Handler classUpdate = r -> {
            JsonObject p = r.params.getAsJsonObject("Parameter");
            if (p == null || s.user(new SchoolServer.Request(r.path, p, r.body)) == null) {
                return SchoolServer.ret(false, "用户名或密码错误", 0);
            }
            JsonArray list = r.params.getAsJsonArray("DailyList");
            for (JsonElement e : list) {
                store(s, p, SchoolServer.text(e.getAsJsonObject(), "ChildCode"), SchoolServer.text(p, "TypeCode"), e.getAsJsonObject());
            }
            return SchoolServer.ret(true, "保存成功", list.size());
        };
        s.on("Daily/Update", classUpdate);
        s.on("Daily3/Update", classUpdate);

        // one child: the items named in TypeCode ("'A','B',...") on one day -> PersonalObs
        s.on("OneChild/List", r -> {
            JsonArray list = new JsonArray();
            if (s.user(r) != null) {
                for (String type : r.str("TypeCode").replace("'", "").split(",")) {
                    list.add(observation(s, r.str("ClassCode"), r.str("ChildCode"), type.trim(), r.str("ObservationDay")));
                }
            }
            return answer("DailyList", list, s.user(r) != null);
        });
        // Pers_entity: Parameter (who, class, child, day) and one DailyList entry per item
        s.on("OneChild/Update", r -> {
            JsonObject p = r.params.getAsJsonObject("Parameter");
            if (p == null || s.user(new SchoolServer.Request(r.path, p, r.body)) == null) {
                return SchoolServer.ret(false, "用户名或密码错误", 0);
            }
            JsonArray list = r.params.getAsJsonArray("DailyList");
            for (JsonElement e : list) {
                store(s, p, SchoolServer.text(p, "ChildCode"), SchoolServer.text(e.getAsJsonObject(), "TypeCode"), e.getAsJsonObject());
            }
            return SchoolServer.ret(true, "保存成功", list.size());
        });

        // sensory integration: a class's children with their assessment (CMainID) -> FeelIntHPageEntity
        s.on("FeelInt/HPage", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject child : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("Children", "ClassCode", r.str("ClassCode"))) {
                JsonObject item = new JsonObject();
                item.addProperty("ChildCode", SchoolServer.text(child, "ChildCode"));
                item.addProperty("ChildName", SchoolServer.text(child, "ChildName"));
                JsonObject assessment = s.find("FeelInt", "ChildCode", SchoolServer.text(child, "ChildCode"));
                item.addProperty("CMainID", assessment == null ? "" : SchoolServer.text(assessment, "CMainID"));
                items.add(item);
            }
            return answer("ItemList", items, s.user(r) != null);
        });
        // one assessment's results per disorder type -> FLMGetOneChildTotalEntity
        s.on("FeelInt/GetOneChildTotal", r -> {
            JsonObject assessment = s.user(r) == null ? null : s.find("FeelInt", "CMainID", r.str("CMainID"));
            boolean found = assessment != null && SchoolServer.text(assessment, "ChildCode").equals(r.str("ChildCode"));
            return answer("TotalList", found ? assessment.getAsJsonArray("TotalList") : new JsonArray(), s.user(r) != null);
        });
    }

    /** A list under its name, with the Return block (Count = its size). */
    private static JsonObject answer(String name, JsonArray list, boolean signedIn) {
        JsonObject answer = new JsonObject();
        answer.add(name, list);
        answer.add("Return", SchoolServer.ret(signedIn, signedIn ? "成功" : "用户名或密码错误", list.size()));
        return answer;
    }

    private static JsonArray array(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        records.forEach(array::add);
        return array;
    }

    /** The stored observation of the child, item and day, or one with nothing ticked. */
    private static JsonObject observation(SchoolServer s, String classCode, String childCode, String type, String day) {
        JsonObject o = find(s, childCode, type, day);
        if (o == null) {
            o = new JsonObject();
            o.addProperty("ChildCode", childCode);
            o.addProperty("ClassCode", classCode);
            o.addProperty("TypeCode", type);
            o.addProperty("ObservationDay", day);
            o.addProperty("DailyID", "");
            for (int i = 1; i <= 5; i++) {
                o.addProperty("Is_" + i, false);
            }
        }
        return o.deepCopy();
    }

    private static JsonObject find(SchoolServer s, String childCode, String type, String day) {
        for (JsonObject o : s.where("Observations", "ChildCode", childCode)) {
            if (SchoolServer.text(o, "TypeCode").equals(type) && SchoolServer.text(o, "ObservationDay").equals(day)) {
                return o;
            }
        }
        return null;
    }

    /** Keeps the ticks (Is_1..Is_5, "true"/"false"; absent = false) of one child, item and day. */
    private static void store(SchoolServer s, JsonObject p, String childCode, String type, JsonObject ticks) {
        JsonObject o = find(s, childCode, type, SchoolServer.text(p, "ObservationDay"));
        if (o == null) {
            o = new JsonObject();
            o.addProperty("DailyID", s.newCode("D"));
            s.list("Observations").add(o);
        }
        o.addProperty("ChildCode", childCode);
        o.addProperty("ClassCode", SchoolServer.text(p, "ClassCode"));
        o.addProperty("KindCode", SchoolServer.text(p, "KindCode"));
        o.addProperty("TypeCode", type);
        o.addProperty("ObservationDay", SchoolServer.text(p, "ObservationDay"));
        for (int i = 1; i <= 5; i++) {
            o.addProperty("Is_" + i, Boolean.parseBoolean(SchoolServer.text(ticks, "Is_" + i)));
        }
    }
}
