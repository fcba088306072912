// Stand-in school server (see SchoolServer): the endpoints of the older home's screens.
// Records (seed-old-home.json): SGroups (big IsBig "0" / small IsBig "1" group plans, A_Date yyyy-MM-dd), KDIs (the key
// development indicators a new group plan starts with), DailyChecks and DailyCheckInfo (titles, departments and the
// score choices of a new daily check; CheckScore has a row per assessment item, as the score list shows one per row),
// TeacherRatings (monthly teacher ratings), Summaries, Opinions, RatePerms (the posts a post rates), WeekSums (weekly
// summaries; new ones take the default week-plan template of seed-plan.json), Watches (teaching-research activities, each with
// its videos in WatchSubList: ActivityType "0" a file, "1" cameras; HomeSchoolEndpoints keeps its golden-microphone ones there too).
package com.syvenor.admininstrator.lele8teach.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Registers on a SchoolServer the request handlers for the older home's screens: group plans,
 * daily checks, teaching-research videos, weekly summaries, post-based monthly ratings, summaries
 * and opinions, and room video bookings. Most handlers look up the caller by UserCode through
 * account() or s.user(), then read or change the server's named record lists through find, where,
 * save and list. The answer is either a Status/Msg object built by status(), often merged into a
 * copy of a record, or an object from SchoolServer.ret. Private helpers build the week-day
 * strings, summary rows and activity records that several handlers share.
 */
final class OldHomeEndpoints {

    private OldHomeEndpoints() {
    }

    static void register(final SchoolServer s) {
        // ---- big/small-group plans on a calendar (UserCode only) ----
        s.on("SGroup/SGroupMark", r -> {
            JsonArray marks = new JsonArray();
            String month = r.str("YearCode") + "-" + two(r.str("MonthCode")) + "-";
            for (JsonObject g : s.where("SGroups", "ClassCode", r.str("ClassCode"))) {
                if (SchoolServer.text(g, "A_Date").startsWith(month) && SchoolServer.text(g, "IsBig").equals(r.str("IsBig"))) {
                    JsonObject mark = new JsonObject();
                    mark.addProperty("ID", SchoolServer.text(g, "ID"));
                    mark.addProperty("A_Date", SchoolServer.text(g, "A_Date"));
                    marks.add(mark);
                }
            }
            JsonObject answer = status(account(s, r) != null, "");
            answer.add("MarkL", marks);
            return answer;
        });
        s.on("SGroup/SGroupNewInfo", r -> {
            JsonObject c = s.find("Classes", "ClassCode", r.str("ClassCode"));
            JsonArray teachers = new JsonArray();
            for (JsonObject t : s.where("Accounts", "ClassCode", r.str("ClassCode"))) {
                teachers.add(SchoolServer.text(t, "UserName"));
            }
            JsonObject answer = status(account(s, r) != null && c != null, "");
            answer.add("AM_Teacher", teachers);
            answer.add("PM_Teacher", teachers);
            answer.addProperty("ClassName", c == null ? "" : SchoolServer.text(c, "ClassName"));
            answer.add("KDIL", s.get("KDIs"));
            return answer;
        });
        // ID "0" adds a plan to the class named in ClassName; another ID rewrites that plan's texts
        s.on("SGroup/SGroupSave", r -> {
            JsonObject c = s.find("Classes", "ClassName", r.str("ClassName"));
            JsonObject g = s.find("SGroups", "ID", r.str("ID"));
            if (account(s, r) == null || g == null && c == null) {
                return status(false, "保存失败");
            }
            if (g == null) {
                g = s.save("SGroups", "ID", r);
                g.addProperty("ClassCode", SchoolServer.text(c, "ClassCode"));
                g.addProperty("A_Date", r.str("YearCode") + "-" + two(r.str("MonthCode")) + "-" + two(r.str("DayCode")));
            } else {
                for (Map.Entry<String, JsonElement> e : r.params.entrySet()) {
                    if (!e.getKey().matches("ID|UserCode|ClassName|YearCode|MonthCode|DayCode|A_Date|IsBig")) {
                        g.add(e.getKey(), e.getValue());
                    }
                }
            }
            return status(true, "保存成功");
        });
        s.on("SGroup/SGroupItem", r -> {
            JsonObject g = account(s, r) == null ? null : s.find("SGroups", "ID", r.str("ID"));
            return g == null ? status(false, "无此计划") : merge(g.deepCopy(), status(true, ""));
        });
        s.on("SGroup/SGroupDel", r -> {
            JsonObject g = account(s, r) == null ? null : s.find("SGroups", "ID", r.str("ID"));
            return status(g != null && s.list("SGroups").remove(g), g != null ? "删除成功" : "删除失败");
        });
        // ---- daily work checks with scores (UserCode only) ----
        s.on("DailyCheck/DailyCheckList", r -> {
            JsonObject answer = status(account(s, r) != null, "");
            answer.add("DailyCheckList", account(s, r) == null ? new JsonArray() : s.list("DailyChecks"));
            return answer;
        });
        s.on("DailyCheck/DailyCheckNewInfo", r -> merge(s.get("DailyCheckInfo").getAsJsonObject().deepCopy(), status(account(s, r) != null, "")));
        // CheckID "0" adds a check; another CheckID rewrites it. Each score row gets an ExamProID.
        s.on("DailyCheck/DailyCheckSave", r -> {
            JsonObject a = account(s, r);
            JsonObject c = "0".equals(r.str("CheckID")) ? null : s.find("DailyChecks", "CheckID", r.str("CheckID"));
            if (a == null || c == null && !"0".equals(r.str("CheckID"))) {
                return status(false, "保存失败");
            }
            if (c == null) {
                c = s.save("DailyChecks", "CheckID", r);
                c.addProperty("CreateName", SchoolServer.text(a, "UserName"));
                c.addProperty("CreateTime", java.time.LocalDate.now().toString());
            }
            for (String f : new String[] {"Title", "Depart", "CheckObject", "CheckContent", "CheckName"}) {
                c.addProperty(f, r.str(f));
            }
            c.addProperty("AnaMeasures", r.str("AnaSolve"));
            c.addProperty("PositionName", r.str("Position"));
            JsonArray scores = r.params.getAsJsonArray("ExamProL");
            for (JsonElement e : scores == null ? new JsonArray() : scores) {
                if ("0".equals(SchoolServer.text(e.getAsJsonObject(), "ExamProID"))) {
                    e.getAsJsonObject().addProperty("ExamProID", s.newCode("EP"));
                }
            }
            c.add("ExamProL", scores);
            return status(true, "保存成功");
        });
        s.on("DailyCheck/DailyCheckDel", r -> {
            JsonObject c = account(s, r) == null ? null : s.find("DailyChecks", "CheckID", r.str("CheckID"));
            return status(c != null && s.list("DailyChecks").remove(c), c != null ? "删除成功" : "删除失败");
        });
        // ---- teaching-research videos. 本园: the user's kindergarten; 连锁园 (IsChain): other kindergartens of a
        // chain when the user's is one; 优质园 (IsOk "1"): those marked good. GradeCode "" is every grade. ----
        s.on("Video/WatchList3", r -> {
            JsonArray list = new JsonArray();
            String kind = r.str("KindCode");
            for (JsonObject w : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("Watches", null, null)) {
                boolean chain = "true".equals(r.str("IsChain")) && !SchoolServer.text(w, "KindCode").equals(kind) && "true".equals(SchoolServer.text(w, "IsChain"));
                boolean shown = r.str("IsOk") != null ? "1".equals(SchoolServer.text(w, "IsOk")) : r.str("IsChain") != null ? chain
                        : SchoolServer.text(w, "KindCode").equals(kind);
                String grade = r.str("GradeCode");
                if (shown && (grade == null || grade.isEmpty() || grade.equals(SchoolServer.text(w, "GradeCode")))) {
                    list.add(w);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("Return", SchoolServer.ret(s.user(r) != null, "", list.size()));
            answer.add("WatchList", list);
            return answer;
        });
        s.on("Video/GetOneWatch3", r -> {
            JsonObject w = s.user(r) == null ? null : s.find("Watches", "WatchMainID", r.str("WatchMainID"));
            JsonObject answer = new JsonObject();
            answer.add("WatchMain", w);
            answer.add("WatchSubList", w == null ? new JsonArray() : w.get("WatchSubList"));
            return answer;
        });
        // a like counts once a user; the record liked is a teaching-research video, or an online study
        s.on("video/SetWatchLike3", r -> {
            JsonObject w = s.user(r) == null ? null : s.find("Watches", "WatchMainID", r.str("WatchMainID"));
            if (w == null && s.user(r) != null) {
                w = s.find("OnlineStudies", "StudyMainID", r.str("WatchMainID"));
            }
            if (w == null) {
                return SchoolServer.ret(false, "点赞失败", 0);
            }
            JsonArray likes = w.has("LikedBy") ? w.getAsJsonArray("LikedBy") : new JsonArray();
            if (!likes.contains(new com.google.gson.JsonPrimitive(r.str("UserCode")))) {
                likes.add(r.str("UserCode"));
            }
            w.add("LikedBy", likes);
            w.addProperty("LikeCount", String.valueOf(likes.size()));
            JsonObject answer = SchoolServer.ret(true, "成功", 1);
            answer.addProperty("LikeCount", String.valueOf(likes.size()));
            return answer;
        });
        s.on("Video/DelVideo", r -> {
            JsonObject w = s.user(r) == null ? null : s.find("Watches", "WatchMainID", r.str("WatchMainID"));
            return SchoolServer.ret(w != null && s.list("Watches").remove(w), w != null ? "删除成功" : "删除失败", 0);
        });
        s.on("Video/DelVideoOne", r -> {
            JsonObject sub = watchSub(s, r);
            return SchoolServer.ret(sub != null && s.find("Watches", "WatchMainID", r.str("WatchMainID")).getAsJsonArray("WatchSubList").remove(sub),
                    sub != null ? "删除成功" : "删除失败", 0);
        });
        // one camera of a camera recording removed: the remaining cameras ("a,b,") become its CaremaList
        s.on("Video/UpdateVide3", r -> {
            JsonObject sub = watchSub(s, r);
            if (sub != null) {
                sub.addProperty("CaremaList", r.str("CaremaList").replaceAll(",$", ""));
            }
            return SchoolServer.ret(sub != null, sub != null ? "修改成功" : "修改失败", 0);
        });
        // ---- weekly summaries (WeekSums) of a class. Days are "yyyy-MM-dd 周X"; a new summary's day items are
        // the day items of the kindergarten's default week-plan template (WModels / WItems). ----
        s.on("WeekSummary/WeekSummaryGetWeek", r -> {
            JsonObject term = s.find("Terms", "IsDefault", "1");
            JsonArray weeks = new JsonArray();
            for (JsonObject w : s.where("Weeks", "TermCode", SchoolServer.text(term, "TermCode"))) {
                JsonObject week = w.deepCopy();
                week.add("DayList", days(SchoolServer.text(w, "DateBegin"), SchoolServer.text(w, "DateEnd")));
                weeks.add(week);
            }
            JsonObject answer = status(true, "");
            answer.addProperty("TermCode", SchoolServer.text(term, "TermCode"));
            answer.addProperty("TermName", SchoolServer.text(term, "TermName"));
            answer.add("WeekDate", weeks);
            return answer;
        });
        s.on("WeekSummary/WeekSummaryNewInfo", r -> {
            JsonObject week = s.find("Weeks", "WeekCode", r.str("WeekCode"));
            JsonObject model = s.find("WModels", "IsDefault", "true");
            if (account(s, r) == null || week == null || model == null) {
                return status(false, "请检查默认模板是否正确");
            }
            JsonObject teacher = s.find("Accounts", "ClassCode", r.str("ClassCode"));
            JsonArray dayMsg = new JsonArray();
            for (JsonElement day : days(SchoolServer.text(week, "DateBegin"), SchoolServer.text(week, "DateEnd"))) {
                JsonArray items = new JsonArray();
                for (JsonElement i : model.getAsJsonArray("Items")) {
                    JsonObject item = s.find("WItems", "ItemID", SchoolServer.text(i.getAsJsonObject(), "ItemID"));
                    if ("true".equals(SchoolServer.text(i.getAsJsonObject(), "IsDay")) && item != null) {
                        items.add(item(SchoolServer.text(item, "ItemName"), "", items.size() + 1, ""));
                    }
                }
                dayMsg.add(day(day.getAsString(), teacher == null ? "" : SchoolServer.text(teacher, "UserName"), items));
            }
            JsonObject answer = status(true, "");
            answer.add("DayMsg", dayMsg);
            return answer;
        });
        s.on("WeekSummary/WeekSumNewSave", r -> {
            JsonObject a = account(s, r);
            if (a == null) {
                return status(false, "用户不存在");
            }
            JsonObject sum = s.save("WeekSums", "WeekSumID", r);
            JsonArray dayMsg = new JsonArray();
            for (JsonElement d : r.params.getAsJsonArray("DayMsg")) {
                JsonObject posted = d.getAsJsonObject();
                JsonArray items = new JsonArray();
                for (JsonElement i : posted.getAsJsonArray("ItemList")) {
                    JsonObject it = i.getAsJsonObject();
                    items.add(item(SchoolServer.text(it, "ItemName"), SchoolServer.text(it, "ItemContent"), items.size() + 1, s.newCode("WSI")));
                }
                dayMsg.add(day(days(SchoolServer.text(posted, "Date"), SchoolServer.text(posted, "Date")).get(0).getAsString(),
                        SchoolServer.text(posted, "AM_Teacher"), items));
            }
            sum.add("DayMsg", dayMsg);
            sum.addProperty("CreateName", SchoolServer.text(a, "UserName"));
            sum.addProperty("CreateDate", java.time.LocalDate.now().toString());
            sum.addProperty("WeekPeroid", r.str("WeekBegin") + "至" + r.str("WeekEnd"));
            return status(true, "保存成功");
        });
        // a class's summaries of a term; no TermCode is the current (default) term
        s.on("WeekSummary/WeekSumIndex", r -> {
            JsonArray rows = new JsonArray();
            String term = r.str("TermCode") != null ? r.str("TermCode") : SchoolServer.text(s.find("Terms", "IsDefault", "1"), "TermCode");
            for (JsonObject w : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("WeekSums", "ClassCode", r.str("ClassCode"))) {
                if (SchoolServer.text(w, "TermCode").equals(term)) {
                    rows.add(w);
                }
            }
            JsonObject answer = status(s.user(r) != null, "");
            answer.add("WeekSumL", rows);
            return answer;
        });
        s.on("WeekSummary/WeekSumItem", r -> {
            JsonObject w = account(s, r) == null ? null : s.find("WeekSums", "WeekSumID", r.str("WeekSumID"));
            return w == null ? status(false, "无此周汇总") : merge(w.deepCopy(), status(true, ""));
        });
        // the summary text and each item's content, matched by WeekSumDayMsgItemID
        s.on("WeekSummary/WeekSumEditSave", r -> {
            JsonObject w = account(s, r) == null ? null : s.find("WeekSums", "WeekSumID", r.str("WeekSumID"));
            if (w == null) {
                return status(false, "无此周汇总");
            }
            w.addProperty("WeekSum", r.str("WeekSum"));
            for (JsonElement d : r.params.getAsJsonArray("DayMsg")) {
                for (JsonElement i : d.getAsJsonObject().getAsJsonArray("ItemList")) {
                    for (JsonElement day : w.getAsJsonArray("DayMsg")) {
                        for (JsonElement stored : day.getAsJsonObject().getAsJsonArray("ItemList")) {
                            if (SchoolServer.text(stored.getAsJsonObject(), "WeekSumDayMsgItemID").equals(SchoolServer.text(i.getAsJsonObject(), "WeekSumDayMsgItemID"))) {
                                stored.getAsJsonObject().addProperty("ItemContent", SchoolServer.text(i.getAsJsonObject(), "ItemContent"));
                            }
                        }
                    }
                }
            }
            return status(true, "保存成功");
        });
        s.on("WeekSummary/WeekSumDel", r -> {
            JsonObject w = account(s, r) == null ? null : s.find("WeekSums", "WeekSumID", r.str("WeekSumID"));
            return status(w != null && s.list("WeekSums").remove(w), w != null ? "删除成功" : "删除失败");
        });
        // ---- the posts that a post rates (RatePerms: PostCode, RaPostCode list), from Posts and the teachers' "011" ----
        s.on("Ra/PostPNGet", r -> {
            JsonObject perm = s.find("RatePerms", "PostCode", r.str("PostCode"));
            JsonArray posts = new JsonArray();
            List<JsonObject> all = s.user(r) == null ? new ArrayList<JsonObject>() : s.where("Posts", null, null);
            JsonObject teachers = new JsonObject();
            teachers.addProperty("PostCode", "011");
            teachers.addProperty("PostName", postName(s, "011"));
            all.add(teachers);
            for (JsonObject p : all) {
                JsonObject row = p.deepCopy();
                row.addProperty("IsSelect", String.valueOf(perm != null && perm.getAsJsonArray("RaPostCode").contains(p.get("PostCode"))));
                posts.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("RaPostList", posts);
            return answer;
        });
        s.on("Ra/PostPNSet", r -> {
            if (s.user(r) == null || r.str("PostCode") == null) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            s.list("RatePerms").remove(s.find("RatePerms", "PostCode", r.str("PostCode")));
            s.save("RatePerms", "RatePermID", r).remove("UserCode");
            return SchoolServer.ret(true, "保存成功", 1);
        });
        // ---- monthly ratings (TeacherRatings: the RatingMain fields and RatingSub scores; TypeCode A self, BM supervisor,
        // C principal). A rating not yet saved starts from the rated post's template (RaModels, else the item bank RaItems),
        // each item shown as "name（max）". Teachers are post "011". ----
        s.on("Ra/RatingGet", r -> {
            JsonObject rating = null;
            for (JsonObject g : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("TeacherRatings", "UserCode", r.str("CUserCode"))) {
                if (SchoolServer.text(g, "PYear").equals(r.str("PYear")) && SchoolServer.text(g, "PMonth").equals(r.str("PMonth"))
                        && SchoolServer.text(g, "TypeCode").equals(r.str("TypeCode")) && SchoolServer.text(g, "RaUserCode").equals(r.str("RaUserCode"))) {
                    rating = g;
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("Return", SchoolServer.ret(s.user(r) != null, "", rating == null ? 0 : 1));
            if (rating == null) {
                rating = new JsonObject();
                rating.addProperty("TeacherMainID", "");
                JsonArray sub = new JsonArray();
                JsonObject model = s.find("RaModels", "PostCode", r.str("CPostCode"));
                for (JsonElement e : model != null ? model.getAsJsonArray("ItemList") : s.list("RaItems")) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("RaItemCode", SchoolServer.text(item, "RaItemCode"));
                    row.addProperty("RaItemNameValue", SchoolServer.text(item, "RaItemName") + "（" + SchoolServer.text(item, "RaItemValue") + "）");
                    row.addProperty("RaItemValue", "");
                    row.addProperty("RaItemContent", SchoolServer.text(item, "RaItemContent"));
                    sub.add(row);
                }
                rating.add("RatingSub", sub);
            }
            answer.add("RatingMain", rating);
            answer.add("RatingSub", rating.get("RatingSub"));
            return answer;
        });
        // TeacherMainID "" (or unknown) adds a rating; a known one is replaced. Total is the sum of the scores.
        s.on("Ra/RatingSet", r -> {
            if (s.user(r) == null) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            JsonObject main = r.params.getAsJsonObject("RatingMain");
            JsonObject old = s.find("TeacherRatings", "TeacherMainID", SchoolServer.text(main, "TeacherMainID"));
            JsonObject rating = main.deepCopy();
            rating.addProperty("TeacherMainID", old != null ? SchoolServer.text(old, "TeacherMainID") : s.newCode("TM"));
            rating.add("RatingSub", r.params.get("RatingSub"));
            int total = 0;
            for (JsonElement e : r.params.getAsJsonArray("RatingSub")) {
                total += Integer.parseInt("0" + SchoolServer.text(e.getAsJsonObject(), "RaItemValue"));
            }
            rating.addProperty("Total", total);
            s.list("TeacherRatings").remove(old);
            s.list("TeacherRatings").add(rating);
            return SchoolServer.ret(true, "保存成功", 1);
        });
        // the month's ranking of a post's staff by the principal's rating, then the self rating
        s.on("Ra/TMonthGet", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : s.user(r) == null ? new ArrayList<JsonObject>() : "011".equals(r.str("PostCode"))
                    ? s.where("Accounts", "Role", "Teacher") : s.where("Accounts", "PostCode", r.str("PostCode"))) {
                JsonObject row = new JsonObject();
                row.addProperty("UserName", SchoolServer.text(a, "UserName"));
                for (String[] t : new String[][] {{"A", "A_SelfRating"}, {"BM", "B_BeforeRating"}, {"C", "C_FinallyRating"}}) {
                    int total = 0;
                    for (JsonObject g : s.where("TeacherRatings", "UserCode", SchoolServer.text(a, "UserCode"))) {
                        if (t[0].equals(SchoolServer.text(g, "TypeCode")) && SchoolServer.text(g, "PYear").equals(r.str("PYear"))
                                && SchoolServer.text(g, "PMonth").equals(r.str("PMonth"))) {
                            total += g.get("Total").getAsInt();
                        }
                    }
                    row.addProperty(t[1], String.valueOf(total));
                }
                rows.add(row);
            }
            rows.sort(Comparator.comparingInt((JsonObject o) -> -o.get("C_FinallyRating").getAsInt()).thenComparingInt(o -> -o.get("A_SelfRating").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject row : rows) {
                row.addProperty("Ranking", String.valueOf(list.size() + 1));
                list.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("ItemList", list);
            answer.add("Return", SchoolServer.ret(s.user(r) != null, "", list.size()));
            return answer;
        });
        // ---- monthly summaries (Summaries: UserCode2 wrote it) and opinions (Opinions: RaUserCode wrote them about
        // UserCode2; TypeCode B supervisor, C principal), by PeriodCode ("20179") ----
        s.on("Ra/SummaryGet", r -> summary(s, r, r.str("UserCode")));
        s.on("Ra/SummaryPGet", r -> summary(s, r, r.str("UserCode2")));
        s.on("Ra/SummarySet", r -> {
            JsonObject sum = s.user(r) == null ? null : s.find("Summaries", "SummaryID", r.str("SummaryID"));
            if (s.user(r) == null) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            if (sum == null) {
                sum = s.save("Summaries", "SummaryID", r);
            }
            sum.addProperty("SummaryContent", r.str("SummaryContent"));
            return SchoolServer.ret(true, "保存成功", 1);
        });
        s.on("Ra/OpinionSet", r -> {
            JsonObject writer = s.user(r);
            if (writer == null || s.find("Accounts", "UserCode", r.str("UserCode2")) == null) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            JsonObject opinion = s.save("Opinions", "OpinionID", r);
            opinion.addProperty("RaUserCode", SchoolServer.text(writer, "UserCode"));
            opinion.addProperty("UserName", SchoolServer.text(writer, "UserName"));
            return SchoolServer.ret(true, "保存成功", 1);
        });
        s.on("Ra/OpinionGet", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("Opinions", "UserCode2", r.str("UserCode2"))) {
                if (SchoolServer.text(o, "PeriodCode").equals(r.str("PeriodCode")) && SchoolServer.text(o, "TypeCode").equals(r.str("TypeCode"))) {
                    list.add(o);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("OpinionList", list);
            answer.add("Return", SchoolServer.ret(s.user(r) != null, "", list.size()));
            return answer;
        });
        // a user's post; the people of a post; the posts a post rates (RatePerms)
        s.on("Bas/GetPostFUser", r -> {
            JsonObject a = s.user(r) == null ? null : s.find("Accounts", "UserCode", r.str("UserCode2"));
            JsonObject answer = new JsonObject();
            answer.addProperty("PostCode", a == null ? null : postCode(a));
            answer.addProperty("PostName", a == null ? null : postName(s, postCode(a)));
            return answer;
        });
        s.on("Bas/GetUserFPost", r -> {
            JsonArray users = new JsonArray();
            for (JsonObject a : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("Accounts", null, null)) {
                if (postCode(a).equals(r.str("PostCode"))) {
                    JsonObject u = new JsonObject();
                    u.addProperty("UserCode", SchoolServer.text(a, "UserCode"));
                    u.addProperty("UserName", SchoolServer.text(a, "UserName"));
                    users.add(u);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("UserList", users);
            return answer;
        });
        s.on("Ra/PostPGet", r -> {
            JsonObject perm = s.user(r) == null ? null : s.find("RatePerms", "PostCode", r.str("RaPostCode"));
            JsonArray posts = new JsonArray();
            for (JsonElement code : perm == null ? new JsonArray() : perm.getAsJsonArray("RaPostCode")) {
                JsonObject p = new JsonObject();
                p.addProperty("PostCode", code.getAsString());
                p.addProperty("PostName", postName(s, code.getAsString()));
                posts.add(p);
            }
            JsonObject answer = new JsonObject();
            answer.add("PostList", posts);
            return answer;
        });
        // ---- a lesson booked in a room with cameras, then its video files attached (see watch()); the app names
        // the account "userCode". Rooms and RoomCameras are HubEndpoints'. ----
        s.on("video/SaveVide3", r -> {
            JsonObject posted = r.params.getAsJsonObject("WatchSub");
            JsonObject w = watch(s, r);
            if (w == null) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            JsonObject sub = new JsonObject();
            sub.addProperty("WatchSubID", s.newCode("WS"));
            sub.addProperty("ActivityType", "1");
            sub.addProperty("ActivityDate", SchoolServer.text(posted, "ActivityDate").replace('-', '/') + " 0:00:00");
            for (String f : new String[] {"StartDate", "EndDate", "RoomID", "CaremaList"}) {
                sub.addProperty(f, SchoolServer.text(posted, f));
            }
            sub.addProperty("Url", "");
            w.getAsJsonArray("WatchSubList").add(sub);
            JsonObject answer = SchoolServer.ret(true, "保存成功", 1);
            answer.addProperty("WatchMainID", SchoolServer.text(w, "WatchMainID"));
            return answer;
        });
        // an uploaded video file attached to a lesson's activity (the one of its plan and class, else a new one)
        s.on("video/SaveVideFile3", r -> {
            JsonObject posted = r.params.getAsJsonObject("WatchSub");
            JsonObject w = watch(s, r);
            if (w == null || posted == null) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            JsonObject sub = posted.deepCopy();
            sub.addProperty("WatchSubID", s.newCode("WS"));
            sub.addProperty("ActivityType", "0");
            sub.addProperty("ActivityDate", SchoolServer.text(posted, "ActivityDate").replace('-', '/') + " 0:00:00");
            sub.addProperty("CaremaList", "");
            w.getAsJsonArray("WatchSubList").add(sub);
            return SchoolServer.ret(true, "保存成功", 1);
        });
        // the recordings booked in a room -> RoomOccuopyEntity (Data null when there is none)
        s.on("video/RoomResourcesList", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject w : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("Watches", null, null)) {
                for (JsonElement e : w.getAsJsonArray("WatchSubList")) {
                    if (SchoolServer.text(e.getAsJsonObject(), "RoomID").equals(r.str("RoomID"))) {
                        data.add(e);
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("Success", s.user(r) != null ? "1" : "0");
            answer.add("Data", data.size() == 0 ? null : data);
            return answer;
        });
    }

    /**
     * The activity that a booking or upload goes to: WatchSub.WatchMainID when the app names one, else the activity of
     * the WatchMain's plan and class, else a new one made from WatchMain; null when the account (userCode) is refused.
     */
    private static JsonObject watch(SchoolServer s, SchoolServer.Request r) {
        JsonObject a = s.find("Accounts", "UserCode", r.str("userCode"));
        if (a == null || !SchoolServer.text(a, "PassWord").equals(r.str("PassWord"))) {
            return null;
        }
        JsonObject main = r.params.getAsJsonObject("WatchMain");
        JsonObject w = s.find("Watches", "WatchMainID", SchoolServer.text(r.params.getAsJsonObject("WatchSub"), "WatchMainID"));
        for (JsonObject o : main == null || w != null ? new ArrayList<JsonObject>() : s.where("Watches", "ClassCode", SchoolServer.text(main, "ClassCode"))) {
            if (!SchoolServer.text(main, "CurriculumID").isEmpty() && SchoolServer.text(o, "CurriculumID").equals(SchoolServer.text(main, "CurriculumID"))) {
                w = o;
            }
        }
        if (w == null && main != null) {
            w = main.deepCopy();
            JsonObject c = s.find("Classes", "ClassCode", SchoolServer.text(w, "ClassCode"));
            w.addProperty("WatchMainID", s.newCode("W"));
            w.addProperty("ClassName", c == null ? "" : SchoolServer.text(c, "ClassName"));
            w.addProperty("GradeCode", c == null ? "" : SchoolServer.text(c, "GradeCode"));
            w.addProperty("KindName", SchoolServer.text(s.get("Kind").getAsJsonObject(), "KindName"));
            w.addProperty("CreaterName", SchoolServer.text(a, "UserName"));
            w.addProperty("IsChain", "false");
            w.addProperty("IsOk", "0");
            w.addProperty("LikeCount", "0");
            w.add("WatchSubList", new JsonArray());
            s.list("Watches").add(w);
        }
        return w;
    }

    /** The summary that the user wrote for the period; a new one (SummaryID "") when there is none. */
    private static JsonObject summary(SchoolServer s, SchoolServer.Request r, String writer) {
        JsonObject sum = null;
        for (JsonObject o : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("Summaries", "UserCode2", writer)) {
            if (SchoolServer.text(o, "PeriodCode").equals(r.str("PeriodCode"))) {
                sum = o;
            }
        }
        JsonObject a = s.find("Accounts", "UserCode", writer);
        JsonObject answer = new JsonObject();
        JsonObject shown = sum == null ? new JsonObject() : sum.deepCopy();
        shown.addProperty("SummaryID", sum == null ? "" : SchoolServer.text(sum, "SummaryID"));
        shown.addProperty("UserName", a == null ? "" : SchoolServer.text(a, "UserName"));
        answer.add("Summary", shown);
        answer.add("Return", SchoolServer.ret(s.user(r) != null, "", sum == null ? 0 : 1));
        return answer;
    }

    /** An account's post; teachers are post "011". */
    private static String postCode(JsonObject account) {
        return "Teacher".equals(SchoolServer.text(account, "Role")) ? "011" : SchoolServer.text(account, "PostCode");
    }

    private static String postName(SchoolServer s, String postCode) {
        JsonObject post = s.find("Posts", "PostCode", postCode);
        return post != null ? SchoolServer.text(post, "PostName") : "011".equals(postCode) ? "教师" : "";
    }

    /** The school days from begin to end, as "2017-09-04 周一". */
    private static JsonArray days(String begin, String end) {
        JsonArray days = new JsonArray();
        for (java.time.LocalDate d = java.time.LocalDate.parse(begin); !d.isAfter(java.time.LocalDate.parse(end)); d = d.plusDays(1)) {
            days.add(d + " 周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1));
        }
        return days;
    }

    private static JsonObject day(String day, String teacher, JsonArray items) {
        JsonObject o = new JsonObject();
        JsonArray dayList = new JsonArray();
        dayList.add(day);
        o.add("DayList", dayList);
        o.addProperty("AM_TeacherName", teacher);
        o.addProperty("PM_TeacherName", teacher);
        o.add("ItemList", items);
        return o;
    }

    private static JsonObject item(String name, String content, int tag, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("ItemName", name);
        o.addProperty("ItemContent", content);
        o.addProperty("Tag", String.valueOf(tag));
        o.addProperty("IsAM", "1");
        o.addProperty("WeekSumDayMsgItemID", id);
        return o;
    }

    /** The video (WatchSubList row) of a teaching-research activity that the request names. */
    private static JsonObject watchSub(SchoolServer s, SchoolServer.Request r) {
        JsonObject w = s.user(r) == null ? null : s.find("Watches", "WatchMainID", r.str("WatchMainID"));
        for (JsonElement e : w == null ? new JsonArray() : w.getAsJsonArray("WatchSubList")) {
            if (SchoolServer.text(e.getAsJsonObject(), "WatchSubID").equals(r.str("WatchSubID"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The account of the request's UserCode (these old screens send no password). */
    private static JsonObject account(SchoolServer s, SchoolServer.Request r) {
        return s.find("Accounts", "UserCode", r.str("UserCode"));
    }

    /** The old screens' status: Status "ok" (they look for "ok" in the reply) and Msg. */
    private static JsonObject status(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", ok ? "ok" : "no");
        o.addProperty("Msg", message);
        return o;
    }

    private static JsonObject merge(JsonObject record, JsonObject status) {
        for (Map.Entry<String, JsonElement> e : status.entrySet()) {
            record.add(e.getKey(), e.getValue());
        }
        return record;
    }

    /** A month or day code as two digits ("9" -> "09"). */
    private static String two(String code) {
        return code != null && code.length() == 1 ? "0" + code : String.valueOf(code);
    }
}
