// Stand-in school server (see SchoolServer): the endpoints of teaching plans and records.
package com.syvenor.admininstrator.lele8teach.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Registers request handlers on the SchoolServer by path, covering lesson plans and their wizard
 * steps, theme activities, day, week and month plans, plan templates and items, activity records,
 * child tags and ratings, learning stories, and document reviews with their annotations. Each
 * handler reads and changes JSON records kept in named lists of the server, such as CPlans,
 * DPlans, WPlans, MPlans, Reviews and Annotations. The records are changed in place, so handlers
 * share state: the CPlan/Add1 to Add9 steps fill one plan by its CurriculumID, and
 * Review/ReviewOperate writes its result back into the reviewed record. Most handlers check the
 * caller through me(), which takes UserCode and PassWord directly or from a Parameter block, while
 * the review handlers look the account up in Accounts by UserCode alone. Answers wrap a status
 * block under "Return" through status(), or carry flat Status and Msg fields through flat().
 */
final class PlanEndpoints {

    private PlanEndpoints() {
    }

    static void register(final SchoolServer s) {
        // lesson plans (CPlans) of a class; without a class (or ClassCode ""), the handbook's (IsKC "1") or those of the
        // kindergarten's classes; by the audit state, kind, type, grade, title and own that are asked for; Type 1 the
        // unclosed courses, 2 the finished ones, any other all; IsHaveWatch "0" those with no teaching-research activity
        // (Watches record of the CurriculumID) yet, "1" those with one; each row carries IsHaveWatch and its activity's
        // WatchMainID ("" when none) -> CourseDesignReturn / Noknotcourse_entity / Activity_entity / CPlanHPageBean
        s.on("CPlan/HPage", r -> {
            JsonObject user = me(s, r);
            if (user == null) {
                return status(false, "用户名或密码错误", 0);
            }
            String classCode = r.str("ClassCode") != null ? r.str("ClassCode") : r.str("classCode");
            JsonArray list = new JsonArray();
            String state = r.str("PlanState");
            String type = String.valueOf(r.str("Type"));
            for (JsonObject plan : s.where("CPlans", null, null)) {
                JsonObject p = plan.deepCopy();
                JsonObject w = s.find("Watches", "CurriculumID", SchoolServer.text(p, "CurriculumID"));
                p.addProperty("IsHaveWatch", w != null ? "1" : "0");
                p.addProperty("WatchMainID", w != null ? SchoolServer.text(w, "WatchMainID") : "");
                JsonObject c = s.find("Classes", "ClassCode", SchoolServer.text(p, "ClassCode"));
                boolean asked = classCode != null && !classCode.isEmpty() ? classCode.equals(SchoolServer.text(p, "ClassCode"))
                        : "1".equals(r.str("IsKC")) || c != null && ResourceEndpoints.matches(c, r, "KindCode");
                // states: 8 unfinished (the app's filter sends "8w"), 9 waiting, 100 passed, 17 not passed; as the app's
                // day plan (Planingaa) shows a course, up to 99 it is unclosed (未结课程), from 100 finished (完结课程)
                boolean finished = Integer.parseInt("0" + SchoolServer.text(p, "PlanState").replaceAll("\\D", "")) > 99;
                if (asked && (state == null || state.isEmpty() || state.replaceAll("\\D", "").equals(SchoolServer.text(p, "PlanState")))
                        && (!type.matches("[12]") || type.equals(finished ? "2" : "1"))
                        && ResourceEndpoints.matches(p, r, "ActivityType", "IsKC", "DRTypeCode", "GradeCode", "IsHaveWatch")
                        && SchoolServer.text(p, "ActivityTitle").contains(r.str("ActivityTitle") == null ? "" : r.str("ActivityTitle"))
                        && (!"1".equals(r.str("IsOwnCreate")) || SchoolServer.text(p, "CreatePerson").equals(SchoolServer.text(user, "UserCode")))) {
                    list.add(p);
                }
            }
            JsonObject answer = status(true, "成功", list.size());
            answer.add("HPageList", list);
            return answer;
        });
        // wizard step 1: a new plan (ID "0") or its basic information -> StepOneReturn
        s.on("CPlan/Add1", r -> {
            JsonObject user = me(s, r);
            if (user == null) {
                return SchoolServer.ret(false, "用户名或密码错误", 0);
            }
            JsonObject plan = plan(s, r);
            if (plan == null) {
                JsonObject cPlan = r.params.getAsJsonObject("CPlan");
                JsonObject c = s.find("Classes", "ClassCode", SchoolServer.text(cPlan, "ClassCode"));
                plan = new JsonObject();
                plan.addProperty("CurriculumID", s.newCode("CP"));
                plan.addProperty("ClassName", c == null ? "" : SchoolServer.text(c, "ClassName"));
                plan.addProperty("PlanState", "8");
                plan.addProperty("CreatePerson", SchoolServer.text(user, "UserCode"));
                plan.addProperty("CreatePName", SchoolServer.text(user, "UserName"));
                plan.addProperty("ActivityTitle", "");
                plan.addProperty("BeginTime", "");
                plan.addProperty("TimeDiff", "0");
                s.list("CPlans").add(plan);
            }
            for (Map.Entry<String, JsonElement> e : r.params.getAsJsonObject("CPlan").entrySet()) {
                plan.add(e.getKey(), e.getValue());
            }
            JsonObject answer = SchoolServer.ret(true, "成功", 1);
            answer.addProperty("ID", SchoolServer.text(plan, "CurriculumID"));
            return answer;
        });
        // wizard step 1 read back -> StepOneGetEntity
        s.on("CPlan/R1", r -> {
            JsonObject plan = me(s, r) == null ? null : plan(s, r);
            JsonObject answer = status(plan != null, plan != null ? "成功" : "无此活动", plan != null ? 1 : 0);
            answer.add("CPlan", plan == null ? null : named(s, plan));
            return answer;
        });
        // theme activities of a class (or a title search) -> ThemeActivityEntity
        s.on("ThemeA/List", r -> {
            JsonArray list = new JsonArray();
            String title = r.str("ThemeATitle");
            for (JsonObject t : me(s, r) == null ? new ArrayList<JsonObject>() : s.where("Themes", "ClassCode", r.str("ClassCode"))) {
                if (title == null || SchoolServer.text(t, "ThemeATitle").contains(title)) {
                    list.add(t);
                }
            }
            JsonObject answer = status(true, "成功", list.size());
            answer.add("ThemeAList", list);
            return answer;
        });
        // a new theme activity (ThemeAID "") or an existing one, joined to a lesson plan as one of its stages -> ThemeAddReturn
        s.on("CPlan/ThemeAdd", r -> {
            JsonObject user = me(s, r);
            JsonObject plan = s.find("CPlans", "CurriculumID", r.str("CurriculumID"));
            if (user == null || plan == null) {
                return SchoolServer.ret(false, "新增失败", 0);
            }
            JsonObject theme = s.find("Themes", "ThemeAID", r.str("ThemeAID"));
            if (theme == null) {
                theme = new JsonObject();
                theme.addProperty("ThemeAID", s.newCode("TA"));
                theme.addProperty("ThemeATitle", r.str("ThemeATitle"));
                theme.addProperty("ClassCode", r.str("ClassCode"));
                theme.addProperty("ClassName", SchoolServer.text(plan, "ClassName"));
                theme.addProperty("CreatePerson", SchoolServer.text(user, "UserCode"));
                theme.addProperty("CreaterPName", SchoolServer.text(user, "UserName"));
                theme.addProperty("TimeDiff", "0");
                theme.addProperty("ThemeState", "0");
                s.list("Themes").add(theme);
            }
            plan.add("ThemeAID", theme.get("ThemeAID"));
            plan.add("ThemeATitle", theme.get("ThemeATitle"));
            plan.addProperty("ActivityStage", r.str("ActivityStage"));
            plan.addProperty("ActivityOrder", r.str("ActivityOrder"));
            JsonObject answer = SchoolServer.ret(true, "新增成功", 1);
            answer.add("ThemeAID", theme.get("ThemeAID"));
            return answer;
        });
        s.on("CPlan/ThemeDel", r -> {
            JsonObject theme = me(s, r) == null ? null : s.find("Themes", "ThemeAID", r.str("ThemeAID"));
            if (theme != null) {
                s.list("Themes").remove(theme);
            }
            return SchoolServer.ret(theme != null, theme != null ? "删除成功" : "删除失败", theme != null ? 1 : 0);
        });
        // the lesson plans of a theme activity, by stage -> ThemeActivityDetailEntity
        s.on("ThemeA/StageList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : me(s, r) == null ? new ArrayList<JsonObject>() : s.where("CPlans", "ThemeAID", r.str("ID"))) {
                JsonObject stage = new JsonObject();
                stage.add("StageTitle", p.get("ActivityTitle"));
                stage.add("CurriculumID", p.get("CurriculumID"));
                stage.addProperty("ActivityStageName", StartEndpoints.itemName(s, "ActivityStage", SchoolServer.text(p, "ActivityStage")));
                list.add(stage);
            }
            JsonObject answer = status(true, "成功", list.size());
            answer.add("StageList", list);
            return answer;
        });
        // the kindergarten's feedback on a plan -> TeacherFeedBackGetEntity
        s.on("EndC/GetKindCheck", r -> {
            JsonObject plan = me(s, r) == null ? null : s.find("CPlans", "CurriculumID", r.str("CurriculumID"));
            JsonObject answer = status(plan != null, plan != null ? "成功" : "无此活动", plan != null ? 1 : 0);
            if (plan != null) {
                JsonObject check = new JsonObject();
                for (String f : new String[] {"PlanState", "KindCheck", "KindCheckTime", "KindCheckerName", "ActivityTitle"}) {
                    check.addProperty(f, SchoolServer.text(plan, f));
                }
                answer.add("KindCheck", check);
            }
            return answer;
        });
        // a post user's feedback: passed (18) or not (17), and the text -> SuccessBean
        s.on("EndC/SetKindCheck", r -> {
            JsonObject user = me(s, r);
            JsonObject plan = user == null ? null : s.find("CPlans", "CurriculumID", r.str("CurriculumID"));
            if (plan == null) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            plan.addProperty("PlanState", r.str("PlanState"));
            plan.addProperty("KindCheck", r.str("KindCheck"));
            plan.addProperty("KindCheckerName", SchoolServer.text(user, "UserName"));
            plan.addProperty("KindCheckTime", LocalDate.now() + " 00:00:00");
            return SchoolServer.ret(true, "保存成功", 1);
        });
        // the address of a plan's print file -> DaYinBean
        s.on("Print/CPlan_Bill", r -> {
            JsonObject plan = me(s, r) == null ? null : plan(s, r);
            JsonObject answer = SchoolServer.ret(plan != null, plan != null ? "成功" : "无此活动", plan != null ? 1 : 0);
            answer.addProperty("FileURL", plan == null ? "" : "http://www.school-portal.example/Print/CPlanFile?ID=" + r.str("ID"));
            return answer;
        });
        // the print file itself: the plan as a small HTML page
        s.on("Print/CPlanFile", r -> {
            JsonObject plan = named(s, plan(s, r));
            return "<html><body><h1>" + SchoolServer.text(plan, "ActivityTitle") + "</h1><p>" + SchoolServer.text(plan, "ClassName")
                    + " " + SchoolServer.text(plan, "ActivityTypeName") + "</p><p>" + SchoolServer.text(plan, "MainConcept") + "</p></body></html>";
        });
        // the user's e-mail address, kept for the next print
        s.on("UserInfo/SetEMail", r -> {
            JsonObject user = s.user(r);
            if (user != null) {
                user.addProperty("EMail", r.str("EMail"));
            }
            return SchoolServer.ret(user != null, user != null ? "成功" : "用户名或密码错误", user != null ? 1 : 0);
        });
        // day plans (PlanType D) of a class -> DayPlanEntity / Dayplan
        s.on("DPlan/HPage", r -> {
            JsonArray list = new JsonArray();
            if (me(s, r) != null) {
                for (JsonObject d : s.where("DPlans", "ClassCode", r.str("ClassCode"))) {
                    list.add(d);
                }
            }
            JsonObject answer = status(true, "成功", list.size());
            answer.add("HPageList", list);
            return answer;
        });
        // a new day plan from the chosen lesson plans, grouped by activity type -> PlanSaveReturnEntity
        s.on("DPlan/Add1", r -> {
            JsonObject user = me(s, r);
            JsonObject c = s.find("Classes", "ClassCode", r.str("ClassCode"));
            if (user == null || c == null) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            JsonObject day = new JsonObject();
            day.addProperty("PlanID", s.newCode("DP"));
            day.addProperty("PlanType", r.str("PlanType"));
            day.add("ClassCode", c.get("ClassCode"));
            day.add("ClassName", c.get("ClassName"));
            day.add("CreatePersonCode", user.get("UserCode"));
            day.add("CreatePersonName", user.get("UserName"));
            day.addProperty("CreateTime", LocalDate.now().toString());
            day.addProperty("PlanDate", LocalDate.now().toString());
            day.addProperty("WeekDayName", "");
            day.addProperty("TimeDiff", "0");
            JsonArray activities = new JsonArray();
            for (JsonElement type : r.params.getAsJsonArray("ListActivityType")) {
                for (JsonElement id : type.getAsJsonObject().getAsJsonArray("ListCurriculumID")) {
                    JsonObject a = new JsonObject();
                    a.addProperty("DPlanATypeID", s.newCode("DA"));
                    a.add("CurriculumID", id);
                    a.addProperty("IsAM", "true");
                    activities.add(a);
                }
            }
            day.add("Activities", activities);
            s.list("DPlans").add(day);
            JsonObject answer = SchoolServer.ret(true, "保存成功", 1);
            answer.add("PlanID", day.get("PlanID"));
            return answer;
        });
        // a day plan's activities, morning or afternoon -> PlanDetailEntity / DPlanCreateEntity
        s.on("DPlan/List", r -> {
            JsonObject day = me(s, r) == null ? null : s.find("DPlans", "PlanID", r.str("PlanID"));
            JsonObject answer = status(day != null, day != null ? "成功" : "无此计划", day != null ? 1 : 0);
            JsonArray list = new JsonArray();
            if (day != null) {
                answer.getAsJsonObject("Return").add("PlanID", day.get("PlanID"));
                answer.add("PlanDate", day.get("PlanDate"));
                for (JsonElement e : day.getAsJsonArray("Activities")) {
                    JsonObject a = e.getAsJsonObject();
                    JsonObject row = s.find("CPlans", "CurriculumID", SchoolServer.text(a, "CurriculumID")).deepCopy();
                    row.add("CreatePersonCode", row.get("CreatePerson"));
                    row.add("CreatePersonName", row.get("CreatePName"));
                    row.add("DPlanATypeID", a.get("DPlanATypeID"));
                    row.add("IsAM", a.get("IsAM"));
                    list.add(row);
                }
            }
            answer.add("DPlanCreateList", list);
            return answer;
        });
        // the day plan's date and each activity's half of the day -> PlanEditSaveReturn
        s.on("DPlan/Add2", r -> {
            JsonObject day = me(s, r) == null ? null : s.find("DPlans", "PlanID", r.str("PlanID"));
            if (day == null) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            day.addProperty("PlanDate", r.str("PlanDate"));
            String[] week = {"", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
            day.addProperty("WeekDayName", week[LocalDate.parse(r.str("PlanDate")).getDayOfWeek().getValue()]);
            for (JsonElement e : r.params.getAsJsonArray("ActivityList")) {
                for (JsonElement a : day.getAsJsonArray("Activities")) {
                    if (SchoolServer.text(a.getAsJsonObject(), "DPlanATypeID").equals(SchoolServer.text(e.getAsJsonObject(), "DPlanATypeID"))) {
                        a.getAsJsonObject().add("IsAM", e.getAsJsonObject().get("IsAM"));
                    }
                }
            }
            JsonObject answer = SchoolServer.ret(true, "保存成功", 1);
            answer.add("PlanID", day.get("PlanID"));
            return answer;
        });
        s.on("DPlan/Del", r -> {
            JsonObject day = me(s, r) == null ? null : s.find("DPlans", "PlanID", r.str("PlanID"));
            if (day != null) {
                s.list("DPlans").remove(day);
            }
            return status(day != null, day != null ? "删除成功" : "无此计划", day != null ? 1 : 0);
        });
        // week and month plans (WPlans, MPlans): list, read, save, submit, delete, submission statistics
        for (final String kind : new String[] {"W", "M"}) {
            final String list = kind + "Plans";
            final String period = kind.equals("W") ? "WeekCode" : "MonthCode";
            // -> WPlanBillHPageBean
            s.on(kind + "Plan/BillHPage", r -> {
                JsonArray items = new JsonArray();
                // no term yet (the screens ask once before the terms arrive): the default term
                String term = r.str("TermCode") == null || r.str("TermCode").isEmpty()
                        ? SchoolServer.text(s.find("Terms", "IsDefault", "1"), "TermCode") : r.str("TermCode");
                for (JsonObject p : me(s, r) == null ? new ArrayList<JsonObject>() : s.where(list, "TermCode", term)) {
                    if (same(r, p, "ClassCode") && same(r, p, period) && ("1".equals(r.str("IsSubmit")) ? "1".equals(SchoolServer.text(p, "IsSubmit")) : true)) {
                        items.add(p);
                    }
                }
                JsonObject answer = status(true, "成功", items.size());
                answer.add("ItemList", items);
                return answer;
            });
            // -> WPlanGetBillBean / MPlanGetBillBean: the plan's head (Main) and its items (SubList)
            s.on(kind + "Plan/GetBill", r -> {
                JsonObject p = me(s, r) == null ? null : s.find(list, "WPlanMainID", r.str("WPlanMainID"));
                JsonObject answer = status(p != null, p != null ? "成功" : "无此计划", p != null ? 1 : 0);
                if (p != null) {
                    JsonObject main = p.deepCopy();
                    main.remove("Items");
                    answer.add("Main", main);
                    answer.add("SubList", p.get("Items"));
                }
                return answer;
            });
            // a new plan (WPlanMainID "") or new contents of one, for a class and a week or month
            s.on(kind + "Plan/AddBill", r -> {
                JsonObject user = me(s, r);
                JsonObject in = r.params.getAsJsonObject("Main");
                JsonObject c = s.find("Classes", "ClassCode", SchoolServer.text(in, "ClassCode"));
                JsonObject term = s.find("Terms", "TermCode", SchoolServer.text(in, "TermCode"));
                if (user == null || c == null || term == null) {
                    return SchoolServer.ret(false, "保存出错", 0);
                }
                JsonObject p = s.find(list, "WPlanMainID", SchoolServer.text(in, "WPlanMainID"));
                if (p == null) {
                    p = in.deepCopy();
                    p.addProperty("WPlanMainID", s.newCode(kind + "P"));
                    p.add("ClassName", c.get("ClassName"));
                    p.add("TermName", term.get("TermName"));
                    p.add("KindName", ((JsonObject) s.get("Kind")).get("KindName"));
                    p.add("Creater", user.get("UserCode"));
                    p.add("CreaterName", user.get("UserName"));
                    p.addProperty("SubmitPerson", "");
                    p.addProperty("IsSubmit", kind.equals("W") ? "1" : "0");
                    p.addProperty("CheckPass", "");
                    p.addProperty("StatusName", "未审阅");
                    p.addProperty("TimeDiff", "h0");
                    JsonObject when = kind.equals("W") ? week(s, p) : month(s, p);
                    p.add("OrderNb", when.get("OrderNb"));
                    p.add("DateBegin", when.get("DateBegin"));
                    p.add("DateEnd", when.get("DateEnd"));
                    s.list(list).add(p);
                }
                JsonArray items = new JsonArray();
                for (JsonElement e : r.params.getAsJsonArray("ItemList")) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    item.addProperty("WPlanSubID", s.newCode("WS"));
                    JsonObject named = s.find("WItems", "ItemID", SchoolServer.text(item, "ItemID"));
                    item.addProperty("ItemName", named == null ? "" : SchoolServer.text(named, "ItemName"));
                    items.add(item);
                }
                p.add("Items", items);
                JsonObject answer = SchoolServer.ret(true, "保存成功", 1);
                answer.add("WPlanMainID", p.get("WPlanMainID"));
                return answer;
            });
            s.on(kind + "Plan/DelBill", r -> {
                JsonObject p = me(s, r) == null ? null : s.find(list, "WPlanMainID", r.str("WPlanMainID"));
                if (p != null) {
                    s.list(list).remove(p);
                }
                return SchoolServer.ret(p != null, p != null ? "删除成功" : "删除失败", p != null ? 1 : 0);
            });
            // the classes that have (IsSubmit 1) or lack (0) a submitted plan for the week or month -> PlanStaSubmitBean
            s.on(kind + "Plan/StaSubmit", r -> {
                JsonArray rows = new JsonArray();
                for (JsonObject c : me(s, r) == null ? new ArrayList<JsonObject>() : s.where("Classes", "KindCode", r.str("KindCode"))) {
                    JsonObject p = null;
                    for (JsonObject q : s.where(list, "ClassCode", SchoolServer.text(c, "ClassCode"))) {
                        if (same(r, q, "TermCode") && same(r, q, period) && "1".equals(SchoolServer.text(q, "IsSubmit"))) {
                            p = q;
                        }
                    }
                    if ((p != null) == "1".equals(r.str("IsSubmit"))) {
                        JsonObject row = new JsonObject();
                        row.add("ClassName", c.get("ClassName"));
                        row.add("ClassCode", c.get("ClassCode"));
                        row.addProperty("State", p == null ? "" : SchoolServer.text(p, "CheckPass"));
                        row.addProperty("Id", p == null ? "" : SchoolServer.text(p, "WPlanMainID"));
                        rows.add(row);
                    }
                }
                JsonObject answer = status(true, "成功", rows.size());
                answer.add("List", rows);
                return answer;
            });
        }
        // a month plan handed in to the principal
        s.on("MPlan/SetSubmit", r -> {
            JsonObject user = me(s, r);
            JsonObject p = user == null ? null : s.find("MPlans", "WPlanMainID", r.str("WPlanMainID"));
            if (p != null) {
                p.addProperty("IsSubmit", "1");
                p.add("SubmitPerson", user.get("UserName"));
            }
            return SchoolServer.ret(p != null, p != null ? "提交成功" : "提交失败", p != null ? 1 : 0);
        });
        // the weeks of a term (of one month when MonthCode is given), each with its school days -> BasGetWeekBean
        s.on("Bas/GetWeek", r -> {
            JsonArray weeks = new JsonArray();
            JsonObject month = s.find("Months", "MonthCode", r.str("MonthCode"));
            for (JsonObject w : s.where("Weeks", "TermCode", r.str("TermCode"))) {
                LocalDate day = LocalDate.parse(SchoolServer.text(w, "DateBegin"));
                if (r.str("MonthCode") != null && (month == null || day.getMonthValue() != monthNumber(month))) {
                    continue;
                }
                JsonObject week = new JsonObject();
                week.add("WeekCode", w.get("WeekCode"));
                week.add("OrderNb", w.get("WeekNumber"));
                JsonArray days = new JsonArray();
                for (; !day.isAfter(LocalDate.parse(SchoolServer.text(w, "DateEnd"))); day = day.plusDays(1)) {
                    days.add(day + "," + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1));
                }
                week.add("DayList", days);
                weeks.add(week);
            }
            JsonObject answer = status(true, "成功", weeks.size());
            answer.add("PeriodList", weeks);
            return answer;
        });
        // the months of a term -> BasGetMonthBean (OrderNb: the month of the year)
        s.on("Bas/GetMonth", r -> {
            JsonArray months = new JsonArray();
            for (JsonObject m : s.where("Months", "TermCode", r.str("TermCode"))) {
                JsonObject month = new JsonObject();
                month.add("MonthCode", m.get("MonthCode"));
                month.addProperty("OrderNb", String.valueOf(monthNumber(m)));
                months.add(month);
            }
            JsonObject answer = status(true, "成功", months.size());
            answer.add("PeriodList", months);
            return answer;
        });
        // a notice to a class's teachers (the principal urging a plan)
        s.on("Info/InsInfoKind2", r -> {
            if (s.user(r) == null) {
                return SchoolServer.ret(false, "用户名或密码错误", 0);
            }
            s.save("Info", "InfoID", r).add("ReadBy", new JsonArray());
            return SchoolServer.ret(true, "发送成功", 1);
        });
        // plan templates (WModels) of the kindergarten, IsDefault as True/False -> WPlanHpageBean
        s.on("WPlan/Hpage", r -> {
            JsonArray models = new JsonArray();
            for (JsonObject m : me(s, r) == null ? new ArrayList<JsonObject>() : s.where("WModels", "KindCode", r.str("KindCode"))) {
                JsonObject o = m.deepCopy();
                o.addProperty("IsDefault", "true".equals(SchoolServer.text(m, "IsDefault")) ? "True" : "False");
                models.add(o);
            }
            JsonObject answer = status(true, "成功", models.size());
            answer.add("ModelList", models);
            return answer;
        });
        // every plan item of the kindergarten, marked day, week or month by the template (ModelMainID, else
        // the default one) -> WPlanGetModelBean
        s.on("WPlan/GetModel", r -> {
            JsonObject model = null;
            for (JsonObject m : me(s, r) == null ? new ArrayList<JsonObject>() : s.where("WModels", "KindCode", r.str("KindCode"))) {
                if (r.str("ModelMainID") == null ? "true".equals(SchoolServer.text(m, "IsDefault")) : SchoolServer.text(m, "ModelMainID").equals(r.str("ModelMainID"))) {
                    model = m;
                }
            }
            if (model == null) {
                return SchoolServer.ret(false, "幼儿园默认模板设置不正确", 0);
            }
            JsonArray items = new JsonArray();
            for (JsonObject item : s.where("WItems", "KindCode", r.str("KindCode"))) {
                JsonObject o = item.deepCopy();
                for (String f : new String[] {"IsDay", "IsWeek", "IsMonth"}) {
                    o.addProperty(f, "false");
                }
                for (JsonElement e : model.getAsJsonArray("Items")) {
                    if (SchoolServer.text(e.getAsJsonObject(), "ItemID").equals(SchoolServer.text(item, "ItemID"))) {
                        for (String f : new String[] {"IsDay", "IsWeek", "IsMonth"}) {
                            if ("true".equals(SchoolServer.text(e.getAsJsonObject(), f))) {
                                o.addProperty(f, "true");
                            }
                        }
                    }
                }
                items.add(o);
            }
            JsonObject answer = status(true, "成功", items.size());
            answer.add("ItemList", items);
            return answer;
        });
        // the kindergarten's plan items -> WeekPlanItemBean
        s.on("WPlan/GetItem", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject item : me(s, r) == null ? new ArrayList<JsonObject>() : s.where("WItems", "KindCode", r.str("KindCode"))) {
                items.add(item);
            }
            JsonObject answer = status(true, "成功", items.size());
            answer.add("ItemList", items);
            return answer;
        });
        s.on("WPlan/AddItem", r -> {
            if (me(s, r) == null || r.str("ItemName") == null || r.str("ItemName").isEmpty()) {
                return SchoolServer.ret(false, "添加失败", 0);
            }
            JsonObject item = s.save("WItems", "ItemID", r);
            item.remove("UserCode");
            return SchoolServer.ret(true, "添加成功", 1);
        });
        s.on("WPlan/DelItem", r -> {
            int n = 0;
            for (JsonElement id : me(s, r) == null ? new JsonArray() : r.params.getAsJsonArray("ItemIDList")) {
                n += s.list("WItems").remove(s.find("WItems", "ItemID", id.getAsString())) ? 1 : 0;
            }
            return SchoolServer.ret(n > 0, n > 0 ? "删除成功" : "删除失败", n);
        });
        // a new template (ModelMainID "") or new item marks of one
        s.on("WPlan/AddModel", r -> {
            JsonObject user = me(s, r);
            if (user == null) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            JsonObject model = s.find("WModels", "ModelMainID", r.str("ModelMainID"));
            if (model == null) {
                model = new JsonObject();
                model.addProperty("ModelMainID", s.newCode("WM"));
                model.addProperty("KindCode", r.str("KindCode"));
                model.addProperty("IsDefault", s.where("WModels", "KindCode", r.str("KindCode")).isEmpty() ? "true" : "false");
                model.addProperty("CreateDate", LocalDate.now().toString());
                model.add("CreaterName", user.get("UserName"));
                s.list("WModels").add(model);
            }
            model.add("Items", r.params.get("ItemList"));
            return SchoolServer.ret(true, "保存成功", 1);
        });
        s.on("WPlan/DelModel", r -> {
            JsonObject model = me(s, r) == null ? null : s.find("WModels", "ModelMainID", r.str("ModelMainID"));
            if (model != null) {
                s.list("WModels").remove(model);
            }
            return SchoolServer.ret(model != null, model != null ? "删除成功" : "删除失败", model != null ? 1 : 0);
        });
        // one template as the kindergarten's default (IsDefault "true"), the others no longer
        s.on("WPlan/SetDefault", r -> {
            JsonObject model = me(s, r) == null ? null : s.find("WModels", "ModelMainID", r.str("ModelMainID"));
            if (model == null) {
                return SchoolServer.ret(false, "设置失败", 0);
            }
            if ("true".equals(r.str("IsDefault"))) {
                for (JsonObject m : s.where("WModels", "KindCode", SchoolServer.text(model, "KindCode"))) {
                    m.addProperty("IsDefault", "false");
                }
            }
            model.addProperty("IsDefault", r.str("IsDefault"));
            return SchoolServer.ret(true, "设置成功", 1);
        });
        // an activity's record: what happened and which class hours were done -> Opencoure_frag_Activ_entity
        s.on("NEndC/GetARecord", r -> {
            JsonObject plan = me(s, r) == null ? null : s.find("CPlans", "CurriculumID", r.str("CurriculumID"));
            JsonObject answer = status(plan != null, plan != null ? "成功" : "无此活动", plan != null ? 1 : 0);
            answer.addProperty("ActivityRecord", plan == null ? "" : SchoolServer.text(plan, "ActivityRecord"));
            answer.add("ClassHourList", plan == null || !plan.has("ClassHourList") ? new JsonArray() : plan.get("ClassHourList"));
            return answer;
        });
        s.on("NEndC/SetARecord", r -> {
            JsonObject plan = me(s, r) == null ? null : s.find("CPlans", "CurriculumID", r.str("CurriculumID"));
            if (plan == null) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            plan.addProperty("ActivityRecord", r.str("ActivityRecord"));
            JsonArray hours = new JsonArray();
            for (JsonElement e : r.params.getAsJsonArray("ClassHourList")) {
                JsonObject hour = new JsonObject();
                hour.add("HourOrder", e.getAsJsonObject().get("HourOrder"));
                hour.addProperty("IsComplete", "true".equals(SchoolServer.text(e.getAsJsonObject(), "IsComplete")));
                hours.add(hour);
            }
            plan.add("ClassHourList", hours);
            return SchoolServer.ret(true, "保存成功", 1);
        });
        // the class's children, IsTag for those tagged in the activity (or rated at one level of one indicator) -> Childs
        s.on("NEndC/GetTagChildA", r -> tagged(s, r, "Tags"));
        s.on("NEndC/GetTagChildAGR", r -> tagged(s, r, "Ratings"));
        // the children tagged in an activity (or rated at one level of one indicator): replaces the earlier choice
        s.on("NEndC/SetTagChildA", r -> tag(s, r, "Tags"));
        s.on("NEndC/SetTagChildAGR", r -> tag(s, r, "Ratings"));
        // the indicators of an activity and their levels -> Opencout_Fram_Childentity / GetCAIndexEntity
        s.on("NEndC/GetCAIndex", r -> {
            JsonObject plan = me(s, r) == null ? null : s.find("CPlans", "CurriculumID", r.str("CurriculumID"));
            JsonObject answer = status(plan != null, plan != null ? "成功" : "无此活动", plan != null ? 1 : 0);
            answer.addProperty("ActivityTitle", plan == null ? "" : SchoolServer.text(plan, "ActivityTitle"));
            answer.add("AssIndex", plan == null || !plan.has("AssIndex") ? new JsonArray() : plan.get("AssIndex"));
            return answer;
        });
        // the teacher's reflection on an activity -> Reflectionteaching_entity
        s.on("NEndC/GetTReflect", r -> {
            JsonObject plan = me(s, r) == null ? null : s.find("CPlans", "CurriculumID", r.str("CurriculumID"));
            JsonObject answer = status(plan != null, plan != null ? "成功" : "无此活动", plan != null ? 1 : 0);
            if (plan != null) {
                JsonObject reflect = new JsonObject();
                reflect.add("ActivityTitle", plan.get("ActivityTitle"));
                reflect.addProperty("TReflect", SchoolServer.text(plan, "TReflect"));
                answer.add("TReflect", reflect);
            }
            return answer;
        });
        s.on("NEndC/SetTReflect", r -> {
            JsonObject plan = me(s, r) == null ? null : s.find("CPlans", "CurriculumID", r.str("CurriculumID"));
            if (plan != null) {
                plan.addProperty("TReflect", r.str("TReflect"));
            }
            return SchoolServer.ret(plan != null, plan != null ? "保存成功" : "保存失败", plan != null ? 1 : 0);
        });
        // a child's learning stories, one per activity -> LearningStoryEntity
        s.on("Story/GetList", r -> {
            JsonArray stories = new JsonArray();
            for (JsonObject story : me(s, r) == null ? new ArrayList<JsonObject>() : s.where("Stories", "ChildCode", r.str("ChildCode"))) {
                JsonObject o = s.find("CPlans", "CurriculumID", SchoolServer.text(story, "CurriculumID")).deepCopy();
                for (String f : new String[] {"CreateTime", "CreatePersonCode", "CreatePersonName"}) {
                    o.add(f, story.get(f));
                }
                stories.add(o);
            }
            JsonObject answer = status(true, "成功", stories.size());
            answer.add("Storys", stories);
            return answer;
        });
        // -> StoryGetOneEntity
        s.on("Story/GetOne", r -> {
            JsonObject story = me(s, r) == null ? null : story(s, r);
            JsonObject answer = status(story != null, story != null ? "成功" : "暂无故事", story != null ? 1 : 0);
            answer.addProperty("Story", story == null ? "" : SchoolServer.text(story, "Story"));
            return answer;
        });
        // a child's story of an activity, new or rewritten -> SaveLearnStoryReturn
        s.on("Story/SetOne", r -> {
            JsonObject user = me(s, r);
            if (user == null || s.find("CPlans", "CurriculumID", r.str("CurriculumID")) == null || s.find("Children", "ChildCode", r.str("ChildCode")) == null) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            JsonObject story = story(s, r);
            if (story == null) {
                story = new JsonObject();
                story.addProperty("CurriculumID", r.str("CurriculumID"));
                story.addProperty("ChildCode", r.str("ChildCode"));
                s.list("Stories").add(story);
            }
            story.addProperty("Story", r.str("Story"));
            story.addProperty("CreateTime", LocalDate.now() + " 00:00:00");
            story.add("CreatePersonCode", user.get("UserCode"));
            story.add("CreatePersonName", user.get("UserName"));
            return SchoolServer.ret(true, "保存成功", 1);
        });
        // wizard step 2: the activity's title and goals, each goal with its indicators (AssCode); the
        // indicators become the ones the activity is rated against (GetCAIndex)
        s.on("CPlan/Add2", r -> {
            JsonObject plan = me(s, r) == null ? null : plan(s, r);
            if (plan == null) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            JsonObject cPlan = r.params.getAsJsonObject("CPlan");
            plan.add("ActivityTitle", cPlan.get("ActivityTitle"));
            JsonArray targets = new JsonArray();
            JsonArray indicators = new JsonArray();
            for (JsonElement e : cPlan.getAsJsonArray("ATarget")) {
                JsonObject target = e.getAsJsonObject().deepCopy();
                JsonObject named = s.find("EduTargets", "CTargetCode", SchoolServer.text(target, "CTargetCode"));
                target.addProperty("CTargetName", named == null ? "" : SchoolServer.text(named, "CTargetName"));
                JsonArray assIndex = new JsonArray();
                for (JsonElement code : target.has("AssCode") ? target.getAsJsonArray("AssCode") : new JsonArray()) {
                    JsonObject level = s.find("EduAssIndexes", "AssCode", code.getAsString());
                    JsonObject index = new JsonObject();
                    index.add("MCode", code);
                    index.addProperty("MName", level == null ? "" : SchoolServer.text(level, "AssName"));
                    assIndex.add(index);
                    JsonObject rated = new JsonObject();
                    rated.add("AssCode", code);
                    rated.add("AssName", index.get("MName"));
                    rated.add("GR", s.get("RatingLevels"));
                    indicators.add(rated);
                }
                target.add("AssIndex", assIndex);
                targets.add(target);
            }
            plan.add("ATarget", targets);
            plan.add("AssIndex", indicators);
            return SchoolServer.ret(true, "保存成功", 1);
        });
        // wizard step 2's indicator library: the targets of the field and grade, each with its indicators -> IndicatorEntity
        s.on("Bas/GetAssIndex2", r -> {
            JsonArray targets = new JsonArray();
            for (JsonObject t : me(s, r) == null ? new ArrayList<JsonObject>() : s.where("EduTargets", "FieldCode", r.str("FieldCode"))) {
                if (ResourceEndpoints.matches(t, r, "GradeCode")) {
                    JsonObject target = t.deepCopy();
                    target.add("AssIndex", new JsonArray());
                    for (JsonObject index : s.where("EduAssIndexes", "CTargetCode", SchoolServer.text(t, "CTargetCode"))) {
                        target.getAsJsonArray("AssIndex").add(index);
                    }
                    targets.add(target);
                }
            }
            JsonObject answer = status(true, "成功", targets.size());
            answer.add("AssList", targets);
            return answer;
        });
        // wizard steps 3-6: the contents, saved under step N-1 and read as step N -> StepOneReturn, CreateCourseStepThreeGetEntity
        s.on("CPlan/Add3", r -> {
            JsonObject plan = me(s, r) == null ? null : plan(s, r);
            JsonObject p = r.params.getAsJsonObject("Parameter");
            String field = content(Integer.parseInt(SchoolServer.text(p, "Step")) + 1);
            if (plan == null || field == null) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            plan.add(field, p.get("ItemContent"));
            JsonObject answer = SchoolServer.ret(true, "保存成功", 1);
            answer.add("ID", plan.get("CurriculumID"));
            return answer;
        });
        s.on("CPlan/R3", r -> {
            JsonObject plan = me(s, r) == null ? null : plan(s, r);
            String field = content(Integer.parseInt(r.str("Step")));
            JsonObject answer = status(plan != null, plan != null ? "成功" : "无此活动", plan != null ? 1 : 0);
            answer.addProperty("ItemContent", plan == null || field == null ? "" : SchoolServer.text(plan, field));
            return answer;
        });
        for (final String step : new String[] {"R2", "R7", "R8"}) {
            // the plan's title and goals (R2), class hours (R7), time and grouping (R8) -> CreateCourseStepTwoGetEntity,
            // StepSevenReturn, StepEightSuccessEntity / StepEightEntity
            s.on("CPlan/" + step, r -> {
                JsonObject plan = me(s, r) == null ? null : plan(s, r);
                JsonObject answer = status(plan != null, plan != null ? "成功" : "无此活动", plan != null ? 1 : 0);
                if (plan != null) {
                    JsonObject named = named(s, plan);
                    answer.add("CPlan", named);
                    for (String f : new String[] {"ClassHourList", "BeginTime", "ActivityInP", "ActivityInPName"}) {
                        answer.add(f, named.get(f));
                    }
                }
                return answer;
            });
        }
        // wizard step 7: the class hours -> StepSevenSuccessEntity
        s.on("CPlan/Add7", r -> {
            JsonObject plan = me(s, r) == null ? null : plan(s, r);
            if (plan == null) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            JsonArray hours = new JsonArray();
            for (JsonElement e : r.params.getAsJsonArray("ClassHourList")) {
                JsonObject hour = e.getAsJsonObject().deepCopy();
                hour.addProperty("IsComplete", false);
                hours.add(hour);
            }
            plan.add("ClassHourList", hours);
            return SchoolServer.ret(true, "保存成功", 1);
        });
        // wizard step 8: when, and in which grouping (ActivityInP) -> StepOneReturn
        s.on("CPlan/Add8", r -> {
            JsonObject plan = me(s, r) == null ? null : plan(s, r);
            if (plan == null) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            plan.addProperty("BeginTime", r.str("BeginTime"));
            plan.addProperty("ActivityInP", r.str("ActivityInP"));
            JsonObject answer = SchoolServer.ret(true, "保存成功", 1);
            answer.add("ID", plan.get("CurriculumID"));
            return answer;
        });
        // wizard step 9: publish, the plan waits for review (PlanState 9) -> StepNineSuccessEntity
        s.on("CPlan/Add9", r -> {
            JsonObject plan = me(s, r) == null ? null : plan(s, r);
            if (plan != null) {
                plan.addProperty("PlanState", "9");
            }
            return SchoolServer.ret(plan != null, plan != null ? "发布成功" : "发布失败", plan != null ? 1 : 0);
        });
        // who may read and write reviews: the principal's posts both, teachers read -> PowerBean
        s.on("Review/ReviewAuth", r -> {
            JsonObject user = s.find("Accounts", "UserCode", r.str("UserCode"));
            boolean reviewer = reviewer(s, user);
            boolean teacher = user != null && "Teacher".equals(SchoolServer.text(user, "Role"));
            JsonObject answer = new JsonObject();
            answer.addProperty("Status", user != null ? "ok" : "error");
            answer.addProperty("Read", reviewer || teacher ? "1" : "0");
            answer.addProperty("Write", reviewer ? "1" : "0");
            return answer;
        });
        // the review screen's choices: school years, review states, document types, classes -> ReviewBean
        s.on("Review/ReviewIndexInfo", r -> {
            JsonObject answer = flat(s.find("Accounts", "UserCode", r.str("UserCode")) != null, "成功");
            JsonArray years = new JsonArray();
            for (JsonObject y : s.where("Years", null, null)) {
                JsonObject year = y.deepCopy();
                year.addProperty("IsDefault", SchoolServer.text(y, "YearCode").equals(s.get("CurrentYearCode").getAsString()) ? "True" : "False");
                years.add(year);
            }
            answer.add("YearL", years);
            answer.add("ReviewStatusL", s.get("ReviewStates"));
            answer.add("ReviewItemL", s.get("ReviewItems"));
            JsonArray classes = new JsonArray();
            for (JsonObject c : s.where("Classes", "YearCode", s.get("CurrentYearCode").getAsString())) {
                classes.add(c);
            }
            answer.add("ClassL", classes);
            return answer;
        });
        // one page of a class's handed-in documents of one type (1 lesson plans, 2 week plans, 3 month plans, 4 one-day
        // lesson plans, 5 week summaries, 7 half-day activities) in one review state -> ReviewTabBean
        s.on("Review/ReviewList", r -> {
            JsonObject answer = flat(s.find("Accounts", "UserCode", r.str("UserCode")) != null, "成功");
            String type = r.str("ReviewItemCode");
            int t = type != null && type.matches("[1-7]") ? Integer.parseInt(type) : 0;
            JsonArray rows = new JsonArray();
            for (JsonObject d : t == 0 ? new ArrayList<JsonObject>() : s.where(REVIEWED[t], "ClassCode", r.str("ClassCode"))) {
                JsonObject row = reviewRow(s, t, d);
                if (row != null && SchoolServer.text(s.find("ReviewStates", "StatusName", SchoolServer.text(row, "StatusName")), "ReviewStatusCode").equals(r.str("ReviewStatusCode"))) {
                    rows.add(row);
                }
            }
            for (String list : new String[] {"OnePrepareLessonL", "WeekSumL", "HalfDayL"}) {
                answer.add(list, new JsonArray());
            }
            answer.add(new String[] {"OnePrepareLessonL", "PrepareLessonL", "WPlanL", "MPlanL", "OnePrepareLessonL", "WeekSumL", "PrepareLessonL", "HalfDayL"}[t], rows);
            // a week summary's detail reads its items by the template of the list's summaries
            answer.addProperty("TemplateCode", rows.size() == 0 ? "" : SchoolServer.text(rows.get(0).getAsJsonObject(), "TemplateCode"));
            JsonObject page = new JsonObject();
            page.addProperty("CurrentPage", 1);
            page.addProperty("TotalPages", 1);
            page.addProperty("TotalItems", rows.size());
            answer.add("PageInfo", page);
            return answer;
        });
        // a half-day activity (seed HalfDays) with its parts (LinkL) -> HalfDayBean
        s.on("HalfDay/Detail", r -> {
            JsonObject day = s.find("Accounts", "UserCode", r.str("UserCode")) == null ? null : s.find("HalfDays", "DayCode", r.str("DayCode"));
            JsonObject answer = day == null ? new JsonObject() : day.deepCopy();
            answer.addProperty("Status", day != null ? "1" : "0");
            answer.addProperty("Msg", day != null ? "成功" : "无此活动");
            return answer;
        });
        // a document's review and its annotations -> DetailedPages / RevieWriteDetailBean
        s.on("Review/ReviewDetail", r -> {
            JsonObject review = s.find("Reviews", "RowCode", r.str("RowCode"));
            JsonObject answer = review == null ? new JsonObject() : review.deepCopy();
            answer.add("AnnotationL", annotations(s, r));
            answer.addProperty("Status", "ok");
            answer.addProperty("Msg", review == null ? "未审阅" : "成功");
            return answer;
        });
        // a reviewer passes (3) or fails (2) a document, with an opinion and text annotations (Ano); the
        // document takes the result (lesson plan PlanState 100 / 17, plan CheckPass, the featured ones ReviewStatusName)
        s.on("Review/ReviewOperate", r -> {
            JsonObject user = s.find("Accounts", "UserCode", r.str("UserCode"));
            String type = r.str("ReviewItemCode");
            int t = type != null && type.matches("[1-7]") ? Integer.parseInt(type) : 0;
            JsonObject doc = t == 0 ? null : s.find(REVIEWED[t], REVIEW_KEYS[t], r.str("RowCode"));
            if (!reviewer(s, user) || doc == null) {
                return flat(false, "无权限审阅");
            }
            JsonObject review = s.find("Reviews", "RowCode", r.str("RowCode"));
            if (review == null) {
                review = new JsonObject();
                review.addProperty("ReviewCode", s.newCode("RV"));
                s.list("Reviews").add(review);
            }
            boolean pass = "3".equals(r.str("ReviewStatusCode"));
            for (String f : new String[] {"ReviewItemCode", "RowCode", "UserCode", "ReviewStatusCode", "ReviewOpinion", "Ano"}) {
                review.addProperty(f, r.str(f));
            }
            review.add("UserName", user.get("UserName"));
            review.addProperty("StatusName", pass ? "通过" : "未通过");
            review.addProperty("CreateTime", LocalDate.now() + " 00:00:00");
            if (t <= 3 || t == 6) {
                doc.addProperty(doc.has("CurriculumID") ? "PlanState" : "CheckPass", doc.has("CurriculumID") ? (pass ? "100" : "17") : String.valueOf(pass));
            }
            doc.addProperty(doc.has("ReviewStatusName") ? "ReviewStatusName" : "StatusName", pass ? "通过" : "未通过");
            return flat(true, "审阅成功");
        });
        // an annotated picture of a document (Operate 0 add, 2 delete), kept by its document -> JSON Status/Msg
        s.on("Review/ReviewAnnotation", r -> {
            if (s.find("Accounts", "UserCode", r.str("UserCode")) == null) {
                return flat(false, "用户不存在");
            }
            if ("2".equals(r.str("Operate"))) {
                JsonObject old = s.find("Annotations", "ReviewAnnotationCode", r.str("ReviewAnnotationCode"));
                return flat(s.list("Annotations").remove(old), old != null ? "删除成功" : "删除失败");
            }
            s.save("Annotations", "ReviewAnnotationCode", r).remove("Operate");
            return flat(true, "批注成功");
        });
        // a document's annotated pictures -> RevieWriteBean
        s.on("Review/ReviewAnnotationList", r -> {
            JsonObject answer = flat(true, "成功");
            answer.add("AnnotationL", annotations(s, r));
            return answer;
        });
        // the whole plan -> BrowserCourseEntity
        s.on("CPlan/Bill", r -> {
            JsonObject plan = me(s, r) == null ? null : plan(s, r);
            JsonObject answer = status(plan != null, plan != null ? "成功" : "无此活动", plan != null ? 1 : 0);
            if (plan != null) {
                JsonObject full = named(s, plan);
                full.addProperty("CreatePersonName", SchoolServer.text(plan, "CreatePName"));
                full.addProperty("GradeName", StartEndpoints.itemName(s, "Grade", SchoolServer.text(plan, "GradeCode")));
                for (int page = 3; page <= 6; page++) { // contents not yet written are empty
                    full.addProperty(content(page), SchoolServer.text(plan, content(page)));
                }
                JsonArray groups = new JsonArray();
                for (JsonElement e : plan.has("ATarget") ? plan.getAsJsonArray("ATarget") : new JsonArray()) {
                    JsonObject group = e.getAsJsonObject().deepCopy();
                    JsonArray assList = new JsonArray();
                    for (JsonElement index : group.has("AssIndex") ? group.getAsJsonArray("AssIndex") : new JsonArray()) {
                        JsonObject ass = new JsonObject();
                        ass.add("AssCode", index.getAsJsonObject().get("MCode"));
                        ass.add("AssName", index.getAsJsonObject().get("MName"));
                        assList.add(ass);
                    }
                    group.add("AssList", assList);
                    groups.add(group);
                }
                answer.add("ATargetGroup", groups);
                answer.add("CPlanI", full);
            }
            return answer;
        });
        // delete a plan
        s.on("CPlan/Del", r -> {
            JsonObject plan = me(s, r) == null ? null : plan(s, r);
            if (plan != null) {
                s.list("CPlans").remove(plan);
            }
            return SchoolServer.ret(plan != null, plan != null ? "删除成功" : "删除失败", plan != null ? 1 : 0);
        });
    }

    /** The class's children, each with IsTag: among the kept choice of the list (Tags, or Ratings of one indicator level). */
    private static JsonObject tagged(SchoolServer s, SchoolServer.Request r, String list) {
        JsonArray children = new JsonArray();
        JsonObject choice = me(s, r) == null ? null : choice(s, r, list);
        for (JsonObject c : choice == null ? new ArrayList<JsonObject>() : s.where("Children", "ClassCode", r.str("ClassCode"))) {
            JsonObject child = new JsonObject();
            child.add("ChildCode", c.get("ChildCode"));
            child.add("ChildName", c.get("ChildName"));
            child.addProperty("IsTag", choice.getAsJsonArray("ChildCodeList").contains(c.get("ChildCode")));
            children.add(child);
        }
        JsonObject answer = status(choice != null, "成功", children.size());
        answer.add("ChildList", children);
        return answer;
    }

    private static JsonObject tag(SchoolServer s, SchoolServer.Request r, String list) {
        JsonObject choice = me(s, r) == null ? null : choice(s, r, list);
        if (choice == null) {
            return SchoolServer.ret(false, "保存失败", 0);
        }
        choice.add("ChildCodeList", r.params.getAsJsonArray("ChildCodeList"));
        return SchoolServer.ret(true, "保存成功", choice.getAsJsonArray("ChildCodeList").size());
    }

    /** The kept choice of children for the request's activity and class (and AssCode, GRCode), made empty when new. */
    private static JsonObject choice(SchoolServer s, SchoolServer.Request r, String list) {
        if (s.find("CPlans", "CurriculumID", r.str("CurriculumID")) == null) {
            return null;
        }
        for (JsonObject o : s.where(list, "CurriculumID", r.str("CurriculumID"))) {
            if (same(r, o, "ClassCode") && same(r, o, "AssCode") && same(r, o, "GRCode")) {
                return o;
            }
        }
        JsonObject o = new JsonObject();
        for (String f : new String[] {"CurriculumID", "ClassCode", "AssCode", "GRCode"}) {
            if (r.str(f) != null) {
                o.addProperty(f, r.str(f));
            }
        }
        o.add("ChildCodeList", new JsonArray());
        s.list(list).add(o);
        return o;
    }

    /** The story of the request's child (ChildCode) and activity (CurriculumID), or null. */
    private static JsonObject story(SchoolServer s, SchoolServer.Request r) {
        for (JsonObject story : s.where("Stories", "ChildCode", r.str("ChildCode"))) {
            if (SchoolServer.text(story, "CurriculumID").equals(r.str("CurriculumID"))) {
                return story;
            }
        }
        return null;
    }

    /** The plan's field that holds the contents of wizard page 3-6, or null. */
    private static String content(int page) {
        String[] fields = {"ACTPreparation", "ACTProcess", "ACTExtend", "FamilyLList"};
        return page >= 3 && page <= 6 ? fields[page - 3] : null;
    }

    /** The records that the review codes (ReviewItemCode 1-7) name, and the field that a review's RowCode names them by. */
    private static final String[] REVIEWED = {"", "CPlans", "WPlans", "MPlans", "OneDayLessons", "WeekSums3", "CPlans", "HalfDays"};
    private static final String[] REVIEW_KEYS = {"", "CurriculumID", "WPlanMainID", "WPlanMainID", "LessonCode", "WeekSumCode", "CurriculumID", "DayCode"};

    /**
     * A handed-in document as a review list shows it, with its review state (StatusName), reviewer and whether it is
     * annotated; null while it is not handed in (a lesson plan in PlanState 8, a plan or one-day lesson plan not
     * submitted). Who made it is the creator the record names, else its morning teacher, else its class's teacher.
     */
    private static JsonObject reviewRow(SchoolServer s, int t, JsonObject d) {
        boolean handedIn = t == 1 || t == 6 ? !"8".equals(SchoolServer.text(d, "PlanState"))
                : !d.has("IsSubmit") || Arrays.asList("1", "True").contains(SchoolServer.text(d, "IsSubmit"));
        if (!handedIn) {
            return null;
        }
        String key = SchoolServer.text(d, REVIEW_KEYS[t]);
        JsonObject review = s.find("Reviews", "RowCode", key);
        JsonObject row = d.deepCopy();
        row.remove("Items");
        row.addProperty("StatusName", review != null ? SchoolServer.text(review, "StatusName") : d.has("ReviewStatusName") ? SchoolServer.text(d, "ReviewStatusName") : "未审阅");
        row.addProperty("ReviewPerson", review == null ? "" : SchoolServer.text(review, "UserName"));
        row.addProperty("HasAno", s.find("Annotations", "RowCode", key) != null ? "True" : "False");
        String maker = SchoolServer.text(d, t == 1 || t == 6 ? "CreatePName" : "CreaterName");
        String amTeacher = HubEndpoints.lookUp(s, "Accounts", "UserCode", SchoolServer.text(d, "AmUserCode"), "UserName");
        row.addProperty("UserName", !maker.isEmpty() ? maker : !amTeacher.isEmpty() ? amTeacher
                : HubEndpoints.lookUp(s, "Accounts", "ClassCode", SchoolServer.text(d, "ClassCode"), "UserName"));
        row.addProperty("CreatePerson", SchoolServer.text(row, "UserName"));
        row.addProperty("CreateTime", SchoolServer.text(d, new String[] {"", "BeginTime", "DateBegin", "DateBegin", "CreateDate", "CreateTime", "BeginTime", "ActDate"}[t]));
        row.addProperty("ClassName", HubEndpoints.lookUp(s, "Classes", "ClassCode", SchoolServer.text(d, "ClassCode"), "ClassName"));
        row.addProperty("TermName", HubEndpoints.lookUp(s, "Terms", "TermCode", SchoolServer.text(d, "TermCode"), "TermName"));
        // the list names a week by "W" and its number (a week summary's is the week its period begins), a month by
        // its year and month (201709)
        JsonObject week = s.find("Weeks", "DateBegin", SchoolServer.text(d, "WeekPeroid").replaceAll("至.*", ""));
        row.addProperty("WeekCode", "W" + (week != null ? SchoolServer.text(week, "WeekNumber") : SchoolServer.text(d, "OrderNb")));
        row.addProperty("MonthCode", SchoolServer.text(d, "DateBegin").replaceAll("-.*", "") + String.format("%02d", Integer.parseInt("0" + SchoolServer.text(d, "OrderNb"))));
        return row;
    }

    /** Whether the account holds a post that reviews documents (园长, 业务副园长, 保教主任). */
    private static boolean reviewer(SchoolServer s, JsonObject user) {
        JsonObject post = user == null ? null : s.find("Posts", "PostCode", SchoolServer.text(user, "PostCode"));
        return post != null && Arrays.asList("园长", "业务副园长", "保教主任").contains(SchoolServer.text(post, "PostName"));
    }

    /** The annotations of the request's document (ReviewItemCode, RowCode). */
    private static JsonArray annotations(SchoolServer s, SchoolServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject a : s.where("Annotations", "RowCode", r.str("RowCode"))) {
            if (same(r, a, "ReviewItemCode")) {
                list.add(a);
            }
        }
        return list;
    }

    /** The review answers' status: Status "ok" (or "error") and Msg. */
    private static JsonObject flat(boolean ok, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", ok ? "ok" : "error");
        answer.addProperty("Msg", message);
        return answer;
    }

    /** Whether the record holds the request's value of the field, or the request leaves it out. */
    private static boolean same(SchoolServer.Request r, JsonObject record, String field) {
        String value = r.str(field);
        return value == null || value.isEmpty() || value.equals(SchoolServer.text(record, field));
    }

    /** The month of the year that a seed month (MonthName 九月, 十月 ...) stands for. */
    private static int monthNumber(JsonObject month) {
        String name = SchoolServer.text(month, "MonthName").replace("月", "");
        String digits = "一二三四五六七八九十";
        return name.length() == 1 ? digits.indexOf(name) + 1 : 10 + digits.indexOf(name.charAt(1)) + 1;
    }

    /** The week of a week plan: its number and dates. */
    private static JsonObject week(SchoolServer s, JsonObject plan) {
        for (JsonObject w : s.where("Weeks", "TermCode", SchoolServer.text(plan, "TermCode"))) {
            if (SchoolServer.text(w, "WeekCode").equals(SchoolServer.text(plan, "WeekCode"))) {
                JsonObject o = w.deepCopy();
                o.add("OrderNb", w.get("WeekNumber"));
                return o;
            }
        }
        return new JsonObject();
    }

    /** The month of a month plan: its number of the year and the dates of its weeks. */
    private static JsonObject month(SchoolServer s, JsonObject plan) {
        JsonObject o = new JsonObject();
        for (JsonObject m : s.where("Months", "TermCode", SchoolServer.text(plan, "TermCode"))) {
            if (SchoolServer.text(m, "MonthCode").equals(SchoolServer.text(plan, "MonthCode"))) {
                o.addProperty("OrderNb", String.valueOf(monthNumber(m)));
                for (JsonObject w : s.where("Weeks", "TermCode", SchoolServer.text(plan, "TermCode"))) {
                    if (Integer.parseInt(SchoolServer.text(w, "DateBegin").substring(5, 7)) == monthNumber(m)) {
                        if (!o.has("DateBegin")) {
                            o.add("DateBegin", w.get("DateBegin"));
                        }
                        o.add("DateEnd", w.get("DateEnd"));
                    }
                }
            }
        }
        return o;
    }

    /** The account of the request's UserCode/PassWord, also when they travel in a "Parameter" block. */
    private static JsonObject me(SchoolServer s, SchoolServer.Request r) {
        JsonObject account = s.user(r);
        JsonElement p = r.params.get("Parameter");
        if (account == null && p != null && p.isJsonObject()) {
            account = s.find("Accounts", "UserCode", SchoolServer.text(p.getAsJsonObject(), "UserCode"));
            if (account != null && !SchoolServer.text(account, "PassWord").equals(SchoolServer.text(p.getAsJsonObject(), "PassWord"))) {
                account = null;
            }
        }
        return account;
    }

    /** The lesson plan named by ID (or a Parameter block's ID), or null. */
    private static JsonObject plan(SchoolServer s, SchoolServer.Request r) {
        String id = r.str("ID");
        JsonElement p = r.params.get("Parameter");
        if (id == null && p != null && p.isJsonObject()) {
            id = SchoolServer.text(p.getAsJsonObject(), "ID");
        }
        return s.find("CPlans", "CurriculumID", id);
    }

    /** A copy of the plan with the names of its dictionary codes (ActivityType, ActivityStage). */
    private static JsonObject named(SchoolServer s, JsonObject plan) {
        JsonObject o = plan.deepCopy();
        for (String type : new String[] {"ActivityType", "ActivityStage", "ActivityInP"}) {
            o.addProperty(type + "Name", StartEndpoints.itemName(s, type, SchoolServer.text(plan, type)));
        }
        return o;
    }

    /** An answer that carries only its status block as "Return". */
    private static JsonObject status(boolean success, String message, int count) {
        JsonObject answer = new JsonObject();
        answer.add("Return", SchoolServer.ret(success, message, count));
        return answer;
    }
}
