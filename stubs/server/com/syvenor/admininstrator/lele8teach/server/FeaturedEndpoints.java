// Stand-in school server (see SchoolServer): the endpoints of featured teaching.
// Records (seed-featured.json): OneDayLessons, GroupActivities (IsBig), WeekSums3 + WeekSumTemplates (read-only in the
// app), EduFields / EduTargets / EduAssIndexes (the nine education fields, their targets and assessment levels),
// Anecdotes (HC/AneAdd) and AnecdoteEvas (HC/AneEvaAdd). An anecdote's AL_MainID is the activity sheet of its class
// and day in ActivitySheets (records with AL_MainID, ClassCode, AL_Date, Sub.TargetList), "" when there is none.
// Dates are compared as numbers: the app posts them unpadded ("2017-9-4").
package com.syvenor.admininstrator.lele8teach.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FeaturedEndpoints {

    private FeaturedEndpoints() {
    }

    static void register(final SchoolServer s) {
        // ---- terms and classes of the browse screens (UserCode only) ----
        s.on("Bas/GetAllTerm", r -> {
            JsonObject answer = status(account(s, r) != null);
            answer.add("TermL", terms(s, "True", "False"));
            return answer;
        });
        s.on("Bas/GetClassWithTerm", r -> {
            JsonObject a = account(s, r);
            JsonObject term = s.find("Terms", "TermCode", r.str("TermCode"));
            JsonObject answer = status(a != null && term != null);
            answer.add("ClassL", classes(s, term == null ? "" : SchoolServer.text(term, "YearCode")));
            answer.addProperty("DefaultClassCode", defaultClass(a, answer.getAsJsonArray("ClassL")));
            return answer;
        });
        // ---- one-day lesson plans ----
        s.on("OnePrepareLesson/List", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : account(s, r) == null ? new ArrayList<JsonObject>() : inClassAndTerm(s, "OneDayLessons", r)) {
                rows.add(withClassName(s, l));
            }
            JsonObject answer = status(account(s, r) != null);
            return page(answer, "LessonL", rows, r.str("CurrentPage"), r.str("ItemPerPage"));
        });
        s.on("OnePrepareLesson/Detail", r -> {
            JsonObject l = account(s, r) == null ? null : s.find("OneDayLessons", "LessonCode", r.str("LessonCode"));
            if (l == null) {
                return status(false);
            }
            JsonObject answer = l.deepCopy();
            answer.add("UserL", teachers(s));
            answer.add("KpiL", new JsonArray());
            return merge(answer, status(true));
        });
        // ---- big-group (IsBig "true") and small-group activities ----
        s.on("BigAndSmallGroup/List", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : account(s, r) == null ? new ArrayList<JsonObject>() : inClassAndTerm(s, "GroupActivities", r)) {
                if (SchoolServer.text(g, "IsBig").equalsIgnoreCase(r.str("IsBig"))) {
                    rows.add(withClassName(s, g));
                }
            }
            return page(status(account(s, r) != null), "List", rows, r.str("CurrentPage"), r.str("ItemsPerPage"));
        });
        s.on("BigAndSmallGroup/Detai", r -> {
            JsonObject g = account(s, r) == null ? null : s.find("GroupActivities", "GroupCode", r.str("GroupCode"));
            return g == null ? status(false) : merge(withClassName(s, g), status(true));
        });
        // ---- week summaries ----
        s.on("WeekSum3/ListNew", r -> {
            JsonObject a = account(s, r);
            JsonObject answer = status(a != null);
            answer.add("TermL", terms(s, "true", "false"));
            answer.add("ClassL", classes(s, s.get("CurrentYearCode").getAsString()));
            answer.addProperty("DefaultClassCode", defaultClass(a, answer.getAsJsonArray("ClassL")));
            return answer;
        });
        s.on("WeekSum3/List", r -> {
            List<JsonObject> rows = account(s, r) == null ? new ArrayList<JsonObject>() : inClassAndTerm(s, "WeekSums3", r);
            JsonObject answer = status(account(s, r) != null);
            answer.addProperty("TemplateCode", rows.isEmpty() ? "" : SchoolServer.text(rows.get(0), "TemplateCode"));
            return page(answer, "WeekSumL", rows, r.str("CurrentPage"), r.str("ItemPerPage"));
        });
        s.on("WeekSum3/Detail", r -> {
            JsonObject w = account(s, r) == null ? null : s.find("WeekSums3", "WeekSumCode", r.str("WeekSumCode"));
            JsonObject template = s.find("WeekSumTemplates", "TemplateCode", r.str("TemplateCode"));
            if (w == null || template == null) {
                return status(false);
            }
            JsonObject answer = withClassName(s, w);
            answer.addProperty("KindName", SchoolServer.text(s.get("Kind").getAsJsonObject(), "KindName"));
            StringBuilder names = new StringBuilder();
            for (JsonObject t : s.where("Accounts", "ClassCode", SchoolServer.text(w, "ClassCode"))) {
                names.append(names.length() == 0 ? "" : "、").append(SchoolServer.text(t, "UserName"));
            }
            answer.addProperty("TeacherStr", names.toString());
            answer.add("TemplateL", template.get("TemplateL"));
            return merge(answer, status(true));
        });
        anecdotes(s);
        evaluations(s);
    }

    // ---- anecdote records; the anecdote evaluation and the record statistics list them too ----
    private static void anecdotes(final SchoolServer s) {
        // the class's anecdotes, of one day (ObsDate) or month (ObsDateYM "yyyy-M"); IsLast "1": each child's latest
        s.on("HC/AneHPage", r -> {
            JsonObject answer = new JsonObject();
            JsonArray items = new JsonArray();
            int[] day = date(r.str("ObsDate"));
            int[] month = date(r.str("ObsDateYM"));
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject a : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("Anecdotes", "ClassCode", r.str("ClassCode"))) {
                int[] d = date(SchoolServer.text(a, "ObsDate"));
                if (day != null && !(d != null && d[0] == day[0] && d[1] == day[1] && d[2] == day[2])
                        || month != null && !(d != null && d[0] == month[0] && d[1] == month[1])) {
                    continue;
                }
                JsonObject item = anecdote(s, a);
                JsonObject before = latest.get(SchoolServer.text(a, "ChildCode"));
                if (!"1".equals(r.str("IsLast"))) {
                    items.add(item);
                } else if (before == null || dayNumber(SchoolServer.text(before, "ObsDate")) <= dayNumber(SchoolServer.text(a, "ObsDate"))) {
                    latest.put(SchoolServer.text(a, "ChildCode"), item);
                }
            }
            for (JsonObject item : latest.values()) {
                items.add(item);
            }
            answer.add("ItemList", items);
            answer.add("Return", SchoolServer.ret(s.user(r) != null, s.user(r) != null ? "成功" : "用户名或密码错误", items.size()));
            return answer;
        });
        // a new anecdote (AneID ""), or the anecdote AneID with its new content -> NewYiShiJiLuBackBean
        s.on("HC/AneAdd", r -> {
            JsonObject a = s.user(r) == null ? null : "".equals(text(r, "AneID")) ? s.save("Anecdotes", "AneID", r)
                    : s.find("Anecdotes", "AneID", r.str("AneID"));
            if (a == null) {
                return flat(false, "保存失败", "AneID", "");
            }
            for (String f : new String[]{"ChildCode", "ObsDate", "AneContent", "IsShowInOne", "IsFollow"}) {
                if (r.str(f) != null) {
                    a.addProperty(f, r.str(f));
                }
            }
            return flat(true, "保存成功", "AneID", SchoolServer.text(a, "AneID"));
        });
        // deletes the anecdote and its evaluations -> DelYiShiJiLuBackBean
        s.on("HC/AneDel", r -> {
            JsonObject a = s.user(r) == null ? null : s.find("Anecdotes", "AneID", r.str("AneID"));
            if (a == null) {
                return flat(false, "删除失败");
            }
            s.list("Anecdotes").remove(a);
            for (JsonObject e : s.where("AnecdoteEvas", "AneID", r.str("AneID"))) {
                s.list("AnecdoteEvas").remove(e);
            }
            return flat(true, "删除成功");
        });
        // each child of the class with the number of anecdotes in the term -> YiShiAtTermBackBean
        s.on("HC/AneSta", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject child : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("Children", "ClassCode", r.str("ClassCode"))) {
                int count = 0;
                for (JsonObject a : s.where("Anecdotes", "ChildCode", SchoolServer.text(child, "ChildCode"))) {
                    count += inTerm(s, r.str("TermCode"), SchoolServer.text(a, "ObsDate")) ? 1 : 0;
                }
                JsonObject item = copy(child, "ChildCode", "ChildName");
                item.addProperty("AneCounts", String.valueOf(count));
                items.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("ItemList", items);
            answer.add("Return", SchoolServer.ret(s.user(r) != null, "", items.size()));
            return answer;
        });
    }

    // ---- fields, targets, assessment levels; evaluations and their statistics ----
    private static void evaluations(final SchoolServer s) {
        // the fields of the education systems asked for (all when the list is empty) -> NineLingYuListBean, FiledAreaEntity
        s.on("Bas/GetField", r -> listAnswer(s, r, "List", fields(s, r)));
        // the targets of a field -> TargetNineLYListBean, CourseTargetEntity
        s.on("Bas/GetCTarget", r -> listAnswer(s, r, "List", s.where("EduTargets", "FieldCode", r.str("FieldCode"))));
        // the assessment levels of a target -> AssIdBackBean
        s.on("Bas/GetAssIndex", r -> {
            List<JsonObject> levels = new ArrayList<>();
            for (JsonObject l : s.where("EduAssIndexes", "CTargetCode", r.str("CTargetCode"))) {
                levels.add(merge(l.deepCopy(), copy(s.find("EduTargets", "CTargetCode", r.str("CTargetCode")), "CTargetName")));
            }
            return listAnswer(s, r, "AssList", levels);
        });
        // the school terms with IsDefault "true"/"false" -> BasGetTermBean
        s.on("Bas/GetTerm", r -> {
            JsonObject answer = new JsonObject();
            answer.add("PeriodList", terms(s, "true", "false"));
            answer.add("Return", SchoolServer.ret(s.user(r) != null, "", s.list("Terms").size()));
            return answer;
        });
        // a new evaluation of an anecdote (AneEvaID ""), or a changed one -> bean.PingJiaBackBean
        s.on("HC/AneEvaAdd", r -> {
            JsonObject level = s.find("EduAssIndexes", "AssCode", r.str("AssCode"));
            if (s.user(r) == null || level == null || s.find("Anecdotes", "AneID", r.str("AneID")) == null) {
                return flat(false, "保存失败", "AneEvaID", "");
            }
            JsonObject e = "".equals(text(r, "AneEvaID")) ? s.save("AnecdoteEvas", "AneEvaID", r)
                    : s.find("AnecdoteEvas", "AneEvaID", r.str("AneEvaID"));
            if (e == null) {
                return flat(false, "保存失败", "AneEvaID", "");
            }
            for (String f : new String[]{"FieldCode", "FieldCapCode", "AssCode"}) {
                e.addProperty(f, r.str(f));
            }
            return flat(true, "保存成功", "AneEvaID", SchoolServer.text(e, "AneEvaID"));
        });
        // one evaluation with the names of its field, target and level -> PingJiaBackBean / PingJiaFroYiShiBean
        s.on("HC/AneEvaBill", r -> {
            JsonObject e = s.user(r) == null ? null : s.find("AnecdoteEvas", "AneEvaID", r.str("AneEvaID"));
            JsonObject answer = new JsonObject();
            answer.add("Return", SchoolServer.ret(e != null, e != null ? "成功" : "没有此评价", e == null ? 0 : 1));
            if (e != null) {
                JsonObject level = s.find("EduAssIndexes", "AssCode", SchoolServer.text(e, "AssCode"));
                JsonObject target = s.find("EduTargets", "CTargetCode", SchoolServer.text(level, "CTargetCode"));
                JsonObject eva = merge(copy(e, "AneEvaID", "AneID", "FieldCode", "FieldCapCode", "AssCode"),
                        copy(level, "AssName", "CTargetCode", "Score"));
                merge(eva, copy(target, "CTargetName", "FieldCapName"));
                answer.add("AneEva", merge(eva, copy(s.find("EduFields", "FieldCode", SchoolServer.text(e, "FieldCode")), "FieldName")));
            }
            return answer;
        });
        // the targets of the activity sheet's items, each with its levels -> PingJiaAtYiShiBackBean
        s.on("HC/AneEvaGetAss", r -> {
            JsonArray items = new JsonArray();
            JsonObject sheet = s.user(r) == null ? null : s.find("ActivitySheets", "AL_MainID", r.str("AL_MainID"));
            for (JsonElement code : sheet == null ? new JsonArray() : sheetTargets(sheet)) {
                JsonObject target = s.find("EduTargets", "CTargetCode", code.getAsString());
                if (target != null) {
                    JsonObject item = merge(target.deepCopy(), copy(s.find("EduFields", "FieldCode", SchoolServer.text(target, "FieldCode")), "FieldName"));
                    item.add("AssList", array(s.where("EduAssIndexes", "CTargetCode", code.getAsString())));
                    items.add(item);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("ItemList", items);
            answer.add("Return", SchoolServer.ret(sheet != null, "", items.size()));
            return answer;
        });
        // per child of the class: evaluations in the term, in all and per field (Field1Total..) -> PingJiaCountBean
        s.on("HC/GetFre", r -> {
            List<JsonObject> fields = s.where("EduFields", "EducationCode", r.str("EducationCode"));
            JsonObject answer = new JsonObject();
            answer.add("FieldList", array(fields));
            answer.add("ItemList", counts(s, r, fields, "FieldCode", "FieldCode", "Field%dTotal"));
            answer.add("Return", SchoolServer.ret(s.user(r) != null, "", fields.size()));
            return answer;
        });
        // per child of the class: evaluations in the term of the field, per target (A1Total..) -> PingJiaAtTargetBean
        s.on("HC/GetPEva", r -> {
            List<JsonObject> targets = s.where("EduTargets", "FieldCode", r.str("FieldCode"));
            JsonArray list = new JsonArray();
            for (JsonObject t : targets) {
                JsonObject o = copy(t, "CTargetCode", "CTargetName");
                o.addProperty("CTargetNo", String.valueOf(list.size() + 1));
                list.add(o);
            }
            JsonObject answer = new JsonObject();
            answer.add("CTargetList", list);
            answer.add("ItemList", counts(s, r, targets, "CTargetCode", "CTargetCode", "A%dTotal"));
            answer.add("Return", SchoolServer.ret(s.user(r) != null, "", targets.size()));
            return answer;
        });
    }

    // ---- helpers ----

    /** The account of a request that carries only UserCode, or null. */
    private static JsonObject account(SchoolServer s, SchoolServer.Request r) {
        return s.find("Accounts", "UserCode", r.str("UserCode"));
    }

    private static JsonObject status(boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", ok ? "1" : "0");
        o.addProperty("Msg", ok ? "成功" : "用户或参数错误");
        return o;
    }

    /** A top-level Success/Message answer (beans that extend Return), with extra fields. */
    private static JsonObject flat(boolean ok, String message, String... pairs) {
        JsonObject o = SchoolServer.ret(ok, message, ok ? 1 : 0);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    private static JsonObject listAnswer(SchoolServer s, SchoolServer.Request r, String name, List<JsonObject> rows) {
        JsonObject answer = new JsonObject();
        answer.add(name, array(s.user(r) == null ? new ArrayList<JsonObject>() : rows));
        answer.add("Return", SchoolServer.ret(s.user(r) != null, s.user(r) != null ? "成功" : "用户名或密码错误", rows.size()));
        return answer;
    }

    /** The rows of one page (CurrentPage from 1) under name, with PageInfo. */
    private static JsonObject page(JsonObject answer, String name, List<JsonObject> rows, String current, String perPage) {
        int size = Math.max(1, parse(perPage, 10));
        int at = Math.max(1, parse(current, 1));
        JsonObject info = new JsonObject();
        info.addProperty("TotalItems", rows.size());
        info.addProperty("ItemsPerPage", size);
        info.addProperty("CurrentPage", at);
        info.addProperty("TotalPages", Math.max(1, (rows.size() + size - 1) / size));
        answer.add("PageInfo", info);
        answer.add(name, array(rows.subList(Math.min(rows.size(), (at - 1) * size), Math.min(rows.size(), at * size))));
        return answer;
    }

    private static List<JsonObject> inClassAndTerm(SchoolServer s, String list, SchoolServer.Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : s.where(list, "ClassCode", r.str("ClassCode"))) {
            if (SchoolServer.text(o, "TermCode").equals(r.str("TermCode"))) {
                found.add(o);
            }
        }
        return found;
    }

    private static JsonObject withClassName(SchoolServer s, JsonObject o) {
        JsonObject c = s.find("Classes", "ClassCode", SchoolServer.text(o, "ClassCode"));
        JsonObject copy = o.deepCopy();
        copy.addProperty("ClassName", c == null ? "" : SchoolServer.text(c, "ClassName"));
        return copy;
    }

    /** The terms with IsDefault spelled as the caller's bean compares it. */
    private static JsonArray terms(SchoolServer s, String yes, String no) {
        JsonArray terms = new JsonArray();
        for (JsonObject t : s.where("Terms", null, null)) {
            JsonObject o = copy(t, "TermCode", "TermName");
            o.addProperty("IsDefault", "1".equals(SchoolServer.text(t, "IsDefault")) ? yes : no);
            terms.add(o);
        }
        return terms;
    }

    private static JsonArray classes(SchoolServer s, String yearCode) {
        JsonArray classes = new JsonArray();
        for (JsonObject c : s.where("Classes", "YearCode", yearCode)) {
            classes.add(copy(c, "ClassCode", "ClassName"));
        }
        return classes;
    }

    /** A teacher's own class, else the first of the list. */
    private static String defaultClass(JsonObject account, JsonArray classes) {
        String own = account == null ? "" : SchoolServer.text(account, "ClassCode");
        return !own.isEmpty() || classes.size() == 0 ? own : SchoolServer.text(classes.get(0).getAsJsonObject(), "ClassCode");
    }

    private static JsonArray teachers(SchoolServer s) {
        JsonArray users = new JsonArray();
        for (JsonObject a : s.where("Accounts", "Role", "Teacher")) {
            users.add(copy(a, "UserCode", "UserName"));
        }
        return users;
    }

    /** An anecdote as the app's list bean reads it. */
    private static JsonObject anecdote(SchoolServer s, JsonObject a) {
        JsonObject item = copy(a, "AneID", "ChildCode", "ObsDate", "AneContent");
        item.addProperty("ChildName", SchoolServer.text(s.find("Children", "ChildCode", SchoolServer.text(a, "ChildCode")), "ChildName"));
        JsonArray evas = new JsonArray();
        for (JsonObject e : s.where("AnecdoteEvas", "AneID", SchoolServer.text(a, "AneID"))) {
            evas.add(SchoolServer.text(e, "AneEvaID"));
        }
        item.add("AneEvaIDList", evas);
        String sheet = "";
        for (JsonObject al : s.where("ActivitySheets", "ClassCode", SchoolServer.text(a, "ClassCode"))) {
            if (dayNumber(SchoolServer.text(al, "AL_Date")) == dayNumber(SchoolServer.text(a, "ObsDate"))) {
                sheet = SchoolServer.text(al, "AL_MainID");
            }
        }
        item.addProperty("AL_MainID", sheet);
        return item;
    }

    /** The target codes of the sheet's items (Sub, one object or a list, each with a TargetList). */
    private static JsonArray sheetTargets(JsonObject sheet) {
        JsonArray codes = new JsonArray();
        JsonElement sub = sheet.get("Sub");
        for (JsonElement item : sub == null ? new JsonArray() : sub.isJsonArray() ? sub.getAsJsonArray() : single(sub)) {
            JsonElement list = item.getAsJsonObject().get("TargetList");
            for (JsonElement code : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                if (!codes.contains(code)) {
                    codes.add(code);
                }
            }
        }
        return codes;
    }

    private static List<JsonObject> fields(SchoolServer s, SchoolServer.Request r) {
        JsonElement codes = r.params.get("EducationCode");
        List<JsonObject> fields = new ArrayList<>();
        for (JsonObject f : s.where("EduFields", null, null)) {
            if (codes == null || !codes.isJsonArray() || codes.getAsJsonArray().size() == 0
                    || codes.getAsJsonArray().contains(f.get("EducationCode"))) {
                fields.add(f);
            }
        }
        return fields;
    }

    /**
     * Per child of the class: the term's evaluations of the child's anecdotes, in all (Totals) and per column,
     * column n counting those whose evaluated field/target (key of the evaluation's level) is columns[n-1].
     */
    private static JsonArray counts(SchoolServer s, SchoolServer.Request r, List<JsonObject> columns, String columnKey,
                                    String key, String columnName) {
        JsonArray items = new JsonArray();
        for (JsonObject child : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("Children", "ClassCode", r.str("ClassCode"))) {
            int[] n = new int[columns.size()];
            int total = 0;
            for (JsonObject a : s.where("Anecdotes", "ChildCode", SchoolServer.text(child, "ChildCode"))) {
                if (!inTerm(s, r.str("TermCode"), SchoolServer.text(a, "ObsDate"))) {
                    continue;
                }
                for (JsonObject e : s.where("AnecdoteEvas", "AneID", SchoolServer.text(a, "AneID"))) {
                    JsonObject level = s.find("EduAssIndexes", "AssCode", SchoolServer.text(e, "AssCode"));
                    JsonObject target = level == null ? null : s.find("EduTargets", "CTargetCode", SchoolServer.text(level, "CTargetCode"));
                    String value = target == null ? "" : SchoolServer.text(target, key);
                    for (int i = 0; i < columns.size(); i++) {
                        if (value.equals(SchoolServer.text(columns.get(i), columnKey))) {
                            n[i]++;
                            total++;
                        }
                    }
                }
            }
            JsonObject item = copy(child, "ChildCode", "ChildName");
            item.addProperty("Totals", String.valueOf(total));
            for (int i = 0; i < n.length; i++) {
                item.addProperty(String.format(columnName, i + 1), String.valueOf(n[i]));
            }
            items.add(item);
        }
        return items;
    }

    private static boolean inTerm(SchoolServer s, String termCode, String date) {
        JsonObject term = s.find("Terms", "TermCode", termCode);
        int day = dayNumber(date);
        return term != null && day > 0 && dayNumber(SchoolServer.text(term, "DateBegin")) <= day
                && day <= dayNumber(SchoolServer.text(term, "DateEnd"));
    }

    /** "yyyy-M-d" (or "yyyy-M") as numbers, padded or not; null when it isn't a date. */
    private static int[] date(String text) {
        String[] parts = text == null ? new String[0] : text.trim().split("[^0-9]+");
        if (parts.length < 2 || parts[0].isEmpty()) {
            return null;
        }
        int[] d = new int[3];
        for (int i = 0; i < Math.min(3, parts.length); i++) {
            d[i] = Integer.parseInt(parts[i]);
        }
        return d;
    }

    private static int dayNumber(String text) {
        int[] d = date(text);
        return d == null ? 0 : d[0] * 10000 + d[1] * 100 + d[2];
    }

    private static int parse(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String text(SchoolServer.Request r, String name) {
        return r.str(name) == null ? "" : r.str(name);
    }

    private static JsonObject copy(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            o.addProperty(f, from == null ? "" : SchoolServer.text(from, f));
        }
        return o;
    }

    private static JsonObject merge(JsonObject to, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            to.add(e.getKey(), e.getValue());
        }
        return to;
    }

    private static JsonArray array(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        for (JsonObject o : records) {
            a.add(o);
        }
        return a;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }
}
