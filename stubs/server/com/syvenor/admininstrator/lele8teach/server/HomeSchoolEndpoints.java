// Stand-in school server (see SchoolServer): the endpoints of home-school.
package com.syvenor.admininstrator.lele8teach.server;

import static com.syvenor.admininstrator.lele8teach.server.SchoolServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class HomeSchoolEndpoints {

    private HomeSchoolEndpoints() {
    }

    static void register(final SchoolServer s) {
        goldenMicrophone(s);
        commentBoard(s);
        pictureBooks(s);
        growthAnalysis(s);
        studySheets(s);
    }

    /**
     * The golden-microphone activities are the "Watches" (OldHomeEndpoints' store, whose Video/DelVideo, DelVideoOne
     * and UpdateVide3 also serve them) that carry a TypeCode; they belong to a class.
     */
    private static void goldenMicrophone(final SchoolServer s) {
        // the kindergarten's activities, a teacher's class only -> LookSayListEntity
        s.on("Video/GetPayHomePage", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject w : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("Watches", null, null)) {
                JsonObject c = s.find("Classes", "ClassCode", text(w, "ClassCode"));
                if (w.has("TypeCode") && c != null && text(c, "KindCode").equals(r.str("KindCode"))
                        && (r.str("ClassCode") == null || text(w, "ClassCode").equals(r.str("ClassCode")))) {
                    JsonObject item = w.deepCopy();
                    item.remove("WatchSubList");
                    items.add(item);
                }
            }
            return answer("ItemList", items, s.user(r) != null);
        });
        // the videos of one activity -> GoldenHomeDetailEntity
        s.on("Video/GetVideoList", r -> {
            JsonObject w = s.user(r) == null ? null : s.find("Watches", "WatchMainID", r.str("WatchMainID"));
            return answer("VideoList", w == null ? new JsonArray() : w.getAsJsonArray("WatchSubList"), w != null);
        });
        // the camera cloud's token of the kindergarten -> TokenEntity; one per server run
        s.on("Video/List", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("Success", s.user(r) != null);
            o.addProperty("Msg", s.user(r) != null ? "成功" : "用户名或密码错误");
            if (s.user(r) != null) {
                if (s.get("CloudToken") == null) {
                    s.put("CloudToken", new JsonPrimitive("ct." + UUID.randomUUID().toString().replace("-", "")));
                }
                JsonObject token = new JsonObject();
                token.addProperty("KindCode", r.str("KindCode"));
                token.addProperty("TypeCode", r.str("TypeCode"));
                token.add("Token", s.get("CloudToken"));
                JsonArray data = new JsonArray();
                data.add(token);
                o.add("Data", data);
            }
            return o;
        });
    }

    /** The parents' comments ("GMicr"), their likes and the replies ("GMicrComments"). */
    private static void commentBoard(final SchoolServer s) {
        // a class's comments (a child's when ChildCode is set), grouped by period -> CommentSayActivityEntity
        s.on("GMicr/GetCommentList", r -> {
            Map<String, JsonArray> periods = new LinkedHashMap<>();
            for (JsonObject c : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("GMicr", null, null)) {
                if ((empty(r.str("ClassCode")) || text(c, "ClassCode").equals(r.str("ClassCode")))
                        && (empty(r.str("ChildCode")) || text(c, "ChildCode").equals(r.str("ChildCode")))) {
                    periods.computeIfAbsent(text(c, "ActivityPeriod"), k -> new JsonArray()).add(comment(c));
                }
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> p : periods.entrySet()) {
                JsonObject period = new JsonObject();
                period.addProperty("ActivityPeriod", p.getKey());
                period.add("CommentList", p.getValue());
                list.add(period);
            }
            return answer("PeriodList", list, s.user(r) != null);
        });
        // one comment with its pictures and replies -> GoldenCommentListEntity
        s.on("GMicr/CommentInfoPage", r -> {
            JsonObject c = s.user(r) == null ? null : s.find("GMicr", "GMicrID", r.str("GMicrID"));
            if (c == null) {
                return answer("InfoList", new JsonArray(), false);
            }
            JsonArray replies = new JsonArray();
            for (JsonObject reply : s.where("GMicrComments", "GMicrID", r.str("GMicrID"))) {
                replies.add(reply);
            }
            JsonObject o = answer("InfoList", replies, true);
            o.add("Comment", comment(c));
            o.add("URLList", c.get("URLList"));
            return o;
        });
        // the parent's record of one comment -> GoldenRecordEntity
        s.on("GMicr/GetCommentOne", r -> {
            JsonObject c = s.user(r) == null ? null : s.find("GMicr", "GMicrID", r.str("GMicrID"));
            JsonObject o = new JsonObject();
            o.add("Return", SchoolServer.ret(c != null, c != null ? "成功" : "没有此评论", c != null ? 1 : 0));
            o.add("Comment", c == null ? null : comment(c));
            return o;
        });
        // a like, once per user -> {Success, PraiseCount}
        s.on("GMicr/AddPraise", r -> {
            JsonObject me = s.user(r);
            JsonObject c = s.find("GMicr", "GMicrID", r.str("GMicrID"));
            JsonArray by = c == null ? null : c.getAsJsonArray("PraisedBy");
            if (me == null || by == null || by.contains(me.get("UserCode"))) {
                return SchoolServer.ret(false, "已经点赞", 0);
            }
            by.add(me.get("UserCode"));
            JsonObject o = SchoolServer.ret(true, "成功", 1);
            o.addProperty("PraiseCount", String.valueOf(by.size()));
            return o;
        });
        // a reply of the user
        s.on("GMicr/CommentAddInfo", r -> {
            JsonObject me = s.user(r);
            if (me == null || empty(r.str("Comment")) || s.find("GMicr", "GMicrID", r.str("GMicrID")) == null) {
                return SchoolServer.ret(false, "发表失败", 0);
            }
            s.save("GMicrComments", "InfoID", r).addProperty("UserName", text(me, "UserName"));
            return SchoolServer.ret(true, "发表成功", 1);
        });
    }

    private static JsonObject comment(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("PraisedBy");
        o.remove("URLList");
        o.addProperty("PraiseCount", String.valueOf(c.getAsJsonArray("PraisedBy").size()));
        return o;
    }

    /**
     * The catalogue ("PicBooks", AffairsEndpoints') read by storytelling; favourites ("PbCollects")
     * and their narrations ("PbVoices", one VoiceUrl per page, the files kept by File/Upload).
     */
    private static void pictureBooks(final SchoolServer s) {
        // the kindergarten's books of a theme, one page -> YouErYuanHuiBenBean
        s.on("PB/AscHPage", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject book : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("PicBooks", null, null)) {
                if ((empty(r.str("TypeCode")) || book.getAsJsonArray("TypeList").contains(r.params.get("TypeCode")))
                        && (empty(r.str("PbTitle")) || text(book, "PbTitle").contains(r.str("PbTitle")))) {
                    rows.add(book);
                }
            }
            return page(r, rows, s.user(r) != null);
        });
        s.on("PB/CoAdd", r -> {
            JsonObject me = s.user(r);
            if (me == null || s.find("PicBooks", "PbID", r.str("PbID")) == null) {
                return SchoolServer.ret(false, "没有此绘本", 0);
            }
            if (collect(s, text(me, "UserCode"), r.str("PbID")) != null) {
                return SchoolServer.ret(false, "已经收藏该绘本！", 0);
            }
            s.save("PbCollects", "MCoID", r).addProperty("VoiceID", "");
            return SchoolServer.ret(true, "收藏成功", 1);
        });
        // the user's favourites with the book and its narration, one page -> MyHuiBean
        s.on("PB/CoList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("PbCollects", "UserCode", r.str("UserCode"))) {
                JsonObject row = s.find("PicBooks", "PbID", text(c, "PbID")).deepCopy();
                row.addProperty("MCoID", text(c, "MCoID"));
                row.addProperty("VoiceID", text(c, "VoiceID"));
                rows.add(row);
            }
            return page(r, rows, s.user(r) != null);
        });
        // a narration: the old pages named in DelPageNo go, those of AddPageNo come -> SaveVioceToSer
        s.on("PB/VoiceSet", r -> {
            JsonObject me = s.user(r);
            JsonObject c = s.find("PbCollects", "MCoID", r.str("MCoID"));
            if (me == null || c == null || !text(c, "UserCode").equals(text(me, "UserCode"))) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            JsonObject voice = s.find("PbVoices", "VoiceID", text(c, "VoiceID"));
            if (voice == null) {
                voice = s.save("PbVoices", "VoiceID", r);
                voice.add("Pages", new JsonArray());
                c.addProperty("VoiceID", text(voice, "VoiceID"));
            }
            JsonArray pages = voice.getAsJsonArray("Pages");
            JsonArray del = r.params.getAsJsonArray("DelPageNo");
            for (Iterator<JsonElement> it = pages.iterator(); it.hasNext(); ) {
                if (del != null && del.contains(it.next().getAsJsonObject().get("PageNo"))) {
                    it.remove();
                }
            }
            for (JsonElement p : r.params.getAsJsonArray("AddPageNo")) {
                pages.add(p);
            }
            voice.remove("AddPageNo");
            voice.remove("DelPageNo");
            return SchoolServer.ret(true, "保存成功", pages.size());
        });
        // each page of the narrated book with its recording ("" where none) -> MyHuiBenLuYinBean / YouShengBackBean
        s.on("PB/VoiceGet", r -> {
            JsonObject voice = s.user(r) == null ? null : s.find("PbVoices", "VoiceID", r.str("VoiceID"));
            JsonArray list = new JsonArray();
            if (voice != null) {
                for (JsonElement p : s.find("PicBooks", "PbID", text(voice, "PbID")).getAsJsonArray("Pages")) {
                    JsonObject page = p.getAsJsonObject().deepCopy();
                    page.addProperty("VoiceUrl", "");
                    for (JsonElement v : voice.getAsJsonArray("Pages")) {
                        if (text(v.getAsJsonObject(), "PageNo").equals(text(page, "PageNo"))) {
                            page.addProperty("VoiceUrl", text(v.getAsJsonObject(), "VoiceUrl"));
                        }
                    }
                    list.add(page);
                }
            }
            return answer("List", list, voice != null);
        });
    }

    private static JsonObject collect(SchoolServer s, String user, String book) {
        for (JsonObject c : s.where("PbCollects", "UserCode", user)) {
            if (text(c, "PbID").equals(book)) {
                return c;
            }
        }
        return null;
    }

    /** Sums of the children's development scores ("GrowthScores") of a school year. */
    private static void growthAnalysis(final SchoolServer s) {
        // per field of the education system, in its order -> TiXiCountBackBean
        s.on("HC/GrAnField", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject f : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("EduFields", "EducationCode", r.str("EducationCode"))) {
                list.add(total("FieldTotal", scores(s, r, "FieldCode", text(f, "FieldCode"))));
            }
            return answer("FieldList", list, s.user(r) != null);
        });
        // per capability of the field met in the scores, by code -> FieldCapeCountBackBean
        s.on("HC/GrAnFieldCap", r -> {
            Map<String, List<JsonObject>> caps = new TreeMap<>();
            for (JsonObject g : scores(s, r, "FieldCode", r.str("FieldCode"))) {
                caps.computeIfAbsent(text(g, "FieldCapCode"), k -> new ArrayList<>()).add(g);
            }
            JsonArray list = new JsonArray();
            for (List<JsonObject> cap : caps.values()) {
                list.add(total("FieldCapTotal", cap));
            }
            return answer("FieldCapList", list, s.user(r) != null);
        });
        // per month of one capability (TypeCode M) -> LingyuNengliDataCountBackBean
        s.on("HC/GrAnFieldCapMD", r -> {
            Map<String, List<JsonObject>> months = new LinkedHashMap<>();
            for (JsonObject g : scores(s, r, "FieldCapCode", r.str("FieldCapCode"))) {
                months.computeIfAbsent(text(g, "Month"), k -> new ArrayList<>()).add(g);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> m : months.entrySet()) {
                JsonObject item = total("Totals", m.getValue());
                item.addProperty("PeriodCode", m.getKey());
                list.add(item);
            }
            return answer("ItemList", list, s.user(r) != null);
        });
    }

    /** The child's scores in the class and year whose field holds the value. */
    private static List<JsonObject> scores(SchoolServer s, SchoolServer.Request r, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("GrowthScores", "ChildCode", r.str("ChildCode"))) {
            if (text(g, field).equals(value) && text(g, "ClassCode").equals(r.str("ClassCode")) && text(g, "YearCode").equals(r.str("YearCode"))) {
                found.add(g);
            }
        }
        return found;
    }

    private static JsonObject total(String name, List<JsonObject> scores) {
        double sum = 0;
        for (JsonObject g : scores) {
            sum += Double.parseDouble(text(g, "Score"));
        }
        JsonObject o = new JsonObject();
        o.addProperty(name, String.format("%.2f", sum));
        return o;
    }

    /** Reading sheets ("StudyReads") and study sheets ("StudySheets") the parents send back. */
    private static void studySheets(final SchoolServer s) {
        // a child's reading sheets by period -> Readinglist_entity
        s.on("Study/GetReadList", r -> periods(s, r, "StudyReads", "ReadPeriod", "ReadPeriod", "ReadList"));
        s.on("Study/GetStudyList", r -> periods(s, r, "StudySheets", "Period", null, "StudyList"));
        s.on("Study/GetReadOne", r -> {
            JsonObject read = s.user(r) == null ? null : s.find("StudyReads", "StudyReadID", r.str("StudyReadID"));
            JsonObject o = new JsonObject();
            o.add("Return", SchoolServer.ret(read != null, read != null ? "成功" : "没有此阅读单", read != null ? 1 : 0));
            o.add("study_Read", read);
            return o;
        });
        s.on("Study/GetStudyOne", r -> {
            JsonObject sheet = s.user(r) == null ? null : s.find("StudySheets", "StudyStudyID", r.str("StudyStudyID"));
            JsonObject o = new JsonObject();
            o.add("Return", SchoolServer.ret(sheet != null, sheet != null ? "成功" : "没有此学习单", sheet != null ? 1 : 0));
            o.add("Study_One", sheet);
            o.add("ATarget", sheet == null ? null : sheet.get("ATarget"));
            return o;
        });
    }

    /** The child's sheets of the class (all the class's without a ChildCode) grouped by their period field -> {PeriodList: [{name of period, rows}]}. */
    private static JsonObject periods(SchoolServer s, SchoolServer.Request r, String list, String periodField, String periodName, String rows) {
        Map<String, JsonArray> periods = new LinkedHashMap<>();
        for (JsonObject e : s.user(r) == null ? new ArrayList<JsonObject>() : s.where(list, "ClassCode", r.str("ClassCode"))) {
            if (empty(r.str("ChildCode")) || text(e, "ChildCode").equals(r.str("ChildCode"))) {
                periods.computeIfAbsent(text(e, periodField), k -> new JsonArray()).add(e);
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> p : periods.entrySet()) {
            JsonObject period = new JsonObject();
            if (periodName != null) {
                period.addProperty(periodName, p.getKey());
            }
            period.add(rows, p.getValue());
            out.add(period);
        }
        return answer("PeriodList", out, s.user(r) != null);
    }

    // ---- shared bits ----

    private static JsonObject answer(String name, JsonArray list, boolean signedIn) {
        JsonObject o = new JsonObject();
        o.add(name, list);
        o.add("Return", SchoolServer.ret(signedIn, signedIn ? "成功" : "用户名或密码错误", list.size()));
        return o;
    }

    /** One page (PagingInfo CurrentPage, ItemsPerPage) of the books as List, with the page count. */
    private static JsonObject page(SchoolServer.Request r, List<JsonObject> rows, boolean signedIn) {
        JsonObject paging = r.params.getAsJsonObject("PagingInfo");
        int size = Integer.parseInt(text(paging, "ItemsPerPage"));
        int current = Integer.parseInt(text(paging, "CurrentPage"));
        JsonArray list = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
            JsonObject row = rows.get(i).deepCopy();
            row.remove("TypeList");
            row.remove("Pages");
            list.add(row);
        }
        JsonObject o = answer("List", list, signedIn);
        JsonObject info = new JsonObject();
        info.addProperty("CurrentPage", current);
        info.addProperty("ItemsPerPage", size);
        info.addProperty("TotalItems", rows.size());
        info.addProperty("TotalPages", (rows.size() + size - 1) / size);
        o.getAsJsonObject("Return").add("PagingInfo", info);
        return o;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
