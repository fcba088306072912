// Stand-in school server (see SchoolServer): the endpoints of kindergarten set-up and people.
// Records: Kind (the profile), Areas (province/city/district tree), Years, Classes, Accounts (teachers and post
// accounts), TeacherClasses (a teacher's classes of other years), Children, ChildMoves (children moved out of a
// past year's class). New class codes are numbers, as the app parses them as such.
package com.syvenor.admininstrator.lele8teach.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class PeopleEndpoints {

    private PeopleEndpoints() {
    }

    static void register(final SchoolServer s) {
        // ---- kindergarten profile ----
        // provinces (Type 1, ParentID 0), cities and districts of a parent -> List<Province_entity/City_entity/Area_entity>
        s.on("Area/PostGet", r -> {
            JsonArray areas = new JsonArray();
            for (JsonObject a : s.where("Areas", "ParentID", r.str("ParentID"))) {
                areas.add(a);
            }
            return areas;
        });
        s.on("BasKind/PostQuery", r -> {
            JsonObject a = s.user(r);
            if (a == null) {
                return status("true", "用户名或密码错误");
            }
            JsonObject kind = kind(s).deepCopy();
            JsonObject district = s.find("Areas", "AreaID", SchoolServer.text(kind, "DistrictID"));
            JsonObject city = district == null ? null : s.find("Areas", "AreaID", SchoolServer.text(district, "ParentID"));
            JsonObject province = city == null ? null : s.find("Areas", "AreaID", SchoolServer.text(city, "ParentID"));
            kind.addProperty("DisName", district == null ? "" : SchoolServer.text(district, "AreaName"));
            kind.addProperty("CityName", city == null ? "" : SchoolServer.text(city, "AreaName"));
            kind.addProperty("ProName", province == null ? "" : SchoolServer.text(province, "AreaName"));
            for (String f : new String[]{"UserCode", "UserName", "LoginCode", "PassWord"}) {
                kind.addProperty(f, SchoolServer.text(a, f));
            }
            return kind;
        });
        // IsChain is the position picked in the app's 是/否 menu: 0 is 是
        s.on("BasKind/PostUpd", r -> {
            JsonObject a = s.user(r);
            if (a == null) {
                return status("true", "用户名或密码错误");
            }
            JsonObject kind = kind(s);
            kind.addProperty("KindName", r.str("KindName"));
            kind.addProperty("KindAddress", r.str("KindAddress"));
            kind.addProperty("DistrictID", r.str("DistrictID"));
            kind.addProperty("IsChain", String.valueOf("0".equals(r.str("IsChain"))));
            JsonObject answer = status("false", "修改成功！");
            answer.addProperty("KindCode", SchoolServer.text(kind, "KindCode"));
            answer.addProperty("KindName", SchoolServer.text(kind, "KindName"));
            return answer;
        });

        // ---- classes per school year ----
        // the school years; their readers (ActivityChaKanYiShi, ActivityTongJi*, WeiXinNewClass) take IsDefault "True",
        // while Bas/GetSchoolYear's PeriodList readers take "true"
        s.on("SchoolYear/PostGet", r -> {
            JsonArray years = years(s, false);
            for (JsonElement y : years) {
                y.getAsJsonObject().addProperty("IsDefault", "true".equals(SchoolServer.text(y.getAsJsonObject(), "IsDefault")) ? "True" : "False");
            }
            return years;
        });
        s.on("Bas/GetSchoolYear", r -> {
            JsonObject answer = new JsonObject();
            answer.add("PeriodList", years(s, false));
            answer.add("Return", SchoolServer.ret(true, "成功", s.list("Years").size()));
            return answer;
        });
        // the class names of past school years, to set up again in this year
        s.on("Bas/MaGetClassName", r -> {
            JsonObject answer = new JsonObject();
            JsonArray classes = new JsonArray();
            if (s.user(r) != null) {
                for (JsonObject c : s.where("Classes", "KindCode", r.str("KindCode"))) {
                    if (!SchoolServer.text(c, "YearCode").equals(currentYear(s))) {
                        classes.add(c);
                    }
                }
            }
            answer.add("ClassList", classes);
            answer.add("Return", SchoolServer.ret(s.user(r) != null, "", classes.size()));
            return answer;
        });
        s.on("BasClass/MaPostAdd2", r -> {
            JsonObject answer = new JsonObject();
            if (s.user(r) == null) {
                answer.add("Return", SchoolServer.ret(false, "用户名或密码错误", 0));
                return answer;
            }
            JsonArray added = new JsonArray();
            for (JsonElement e : r.params.getAsJsonArray("ClassList")) {
                JsonObject c = e.getAsJsonObject();
                if (sameClassName(s, SchoolServer.text(c, "ClassName"), SchoolServer.text(c, "YearCode"), null) == null) {
                    added.add(addClass(s, c));
                }
            }
            answer.add("ClassList", added);
            answer.add("Return", SchoolServer.ret(true, "保存成功", added.size()));
            return answer;
        });
        // a class of a grade in a school year -> Additionsanddeletions (PostAdd3: the wizard's type-B/C copy)
        SchoolServer.Handler postAdd = r -> {
            JsonObject me = s.user(r);
            if (me == null) {
                return status("true", "用户名或密码错误");
            }
            if (sameClassName(s, r.str("ClassName"), r.str("YearCode"), null) != null) {
                return status("true", "此班级名称在幼儿园中已存在，请修改！");
            }
            JsonObject c = addClass(s, r.params);
            // a teacher without a class who creates one (WeiXinNewClass) becomes its teacher
            if (SchoolServer.text(me, "Role").equals("Teacher") && SchoolServer.text(me, "ClassCode").isEmpty()) {
                me.addProperty("ClassCode", SchoolServer.text(c, "ClassCode"));
            }
            JsonObject answer = status("false", "新增成功！");
            answer.addProperty("ClassCode", SchoolServer.text(c, "ClassCode"));
            answer.addProperty("ClassName", SchoolServer.text(c, "ClassName"));
            return answer;
        };
        s.on("BasClass/PostAdd", postAdd);
        s.on("BasClass/PostAdd3", postAdd);
        s.on("BasClass/PostUpd", r -> {
            JsonObject c = s.user(r) == null ? null : s.find("Classes", "ClassCode", r.str("ClassCode"));
            if (c == null) {
                return status("true", "班级不存在");
            }
            if (sameClassName(s, r.str("ClassName"), r.str("YearCode"), c) != null) {
                return status("true", "此班级名称在幼儿园中已存在，请修改！");
            }
            c.addProperty("ClassName", r.str("ClassName"));
            setYearAndGrade(s, c, r.str("YearCode"), r.str("GradeCode"));
            return status("false", "修改成功！");
        });
        s.on("BasClass/PostDel", r -> {
            JsonObject c = s.user(r) == null ? null : s.find("Classes", "ClassCode", r.str("ClassCode"));
            if (c == null) {
                return status("true", "班级不存在");
            }
            s.list("Classes").remove(c);
            return status("false", "删除成功！");
        });

        // ---- teachers and their classes ----
        // the teachers with a class in the year -> List<Registrationcompleted_One_entity>, one row per class
        s.on("UserInfo/PostQuery", r -> {
            JsonArray rows = new JsonArray();
            // the activity-sheet screens send no year: they look up their class of this year
            String year = r.str("YearCode") == null || r.str("YearCode").isEmpty() ? currentYear(s) : r.str("YearCode");
            for (JsonObject a : s.where("Accounts", "Role", "Teacher")) {
                for (String classCode : classesOf(s, a)) {
                    JsonObject c = s.find("Classes", "ClassCode", classCode);
                    if (c != null && SchoolServer.text(c, "YearCode").equals(year)
                            && SchoolServer.text(c, "KindCode").equals(r.str("KindCode"))) {
                        JsonObject row = copy(a, "UserCode", "LoginCode", "UserName", "DutyCode");
                        rows.add(copyInto(row, c, "ClassCode", "ClassName", "KindCode", "KindName"));
                    }
                }
            }
            return rows;
        });
        s.on("UserInfo/PostIns", r -> {
            if (s.find("Accounts", "LoginCode", r.str("LoginCode")) != null) {
                return status("true", "该手机号已注册！");
            }
            JsonObject a = s.save("Accounts", "UserCode", r);
            a.addProperty("Role", "Teacher");
            a.addProperty("UserTypeCode", "A");
            JsonObject answer = copy(a, "UserCode", "UserName");
            answer.addProperty("HasError", "false");
            answer.addProperty("Message", "操作成功！");
            return answer;
        });
        s.on("UserInfo/PostUpd", r -> {
            JsonObject a = s.find("Accounts", "UserCode", r.str("UserCode"));
            if (a == null) {
                return SchoolServer.ret(false, "用户不存在", 0);
            }
            update(a, r, "UserName", "ClassCode", "DutyCode", "LoginCode");
            return SchoolServer.ret(true, "修改成功！", 1);
        });
        s.on("UserInfo/PostDel", r -> remove(s, r.str("UserCode")));
        // every teacher of the kindergarten -> AllTeacherList
        s.on("Bas/MaGetKindTeacher", r -> {
            JsonArray teachers = new JsonArray();
            if (s.user(r) != null) {
                for (JsonObject a : s.where("Accounts", "Role", "Teacher")) {
                    JsonObject t = new JsonObject();
                    t.addProperty("TecherCode", SchoolServer.text(a, "UserCode"));
                    t.addProperty("TecherName", SchoolServer.text(a, "UserName"));
                    teachers.add(t);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("TeacherList", teachers);
            answer.add("Return", SchoolServer.ret(s.user(r) != null, "", teachers.size()));
            return answer;
        });
        // the teachers picked take the new class; their former class is kept as a class of another year
        s.on("Register/MaSetTeacherClass", r -> {
            if (s.user(r) == null || s.find("Classes", "ClassCode", r.str("NewClassCode")) == null) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            JsonArray codes = r.params.getAsJsonArray("TeacherList");
            for (JsonElement code : codes) {
                JsonObject a = s.find("Accounts", "UserCode", code.getAsString());
                String former = SchoolServer.text(a, "ClassCode");
                if (!former.isEmpty() && !former.equals(r.str("NewClassCode"))) {
                    JsonObject his = new JsonObject();
                    his.addProperty("UserCode", code.getAsString());
                    his.addProperty("ClassCode", former);
                    s.list("TeacherClasses").add(his);
                }
                a.addProperty("ClassCode", r.str("NewClassCode"));
            }
            return SchoolServer.ret(true, "保存成功", codes.size());
        });
        s.on("Register/TeacherHisAdd", r -> {
            s.save("TeacherHis", "HisID", r);
            return SchoolServer.ret(true, "保存成功", r.params.getAsJsonArray("TeacherList").size());
        });

        // ---- staff post accounts ----
        s.on("Post/PostGet", r -> s.list("Posts"));
        s.on("UserInfo/PostQueryPostUser", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject a : s.where("Accounts", "Role", "Post")) {
                JsonObject row = copy(a, "UserCode", "LoginCode", "UserName", "PostCode", "IsTeacher");
                row.addProperty("PostName", postName(s, SchoolServer.text(a, "PostCode")));
                rows.add(copyInto(row, kind(s), "KindCode", "KindName"));
            }
            return rows;
        });
        s.on("UserInfo/PostInsPostUser", r -> {
            for (JsonObject a : s.where("Accounts", "LoginCode", r.str("LoginCode"))) {
                if ("Post".equals(SchoolServer.text(a, "Role"))) {
                    return status("true", "存在重复的岗位账号，请先把原账号停用后新增！");
                }
            }
            JsonObject a = s.save("Accounts", "UserCode", r);
            a.addProperty("Role", "Post");
            a.addProperty("UserTypeCode", "A");
            JsonObject answer = status("false", "操作成功！");
            answer.addProperty("UserCode", SchoolServer.text(a, "UserCode"));
            return answer;
        });
        s.on("UserInfo/PostUpdPostUser", r -> {
            JsonObject a = s.find("Accounts", "UserCode", r.str("UserCode"));
            if (a == null) {
                return status("true", "用户不存在");
            }
            update(a, r, "UserName", "PostCode", "IsTeacher", "LoginCode");
            return status("false", "修改成功！");
        });
        s.on("UserInfo/PostDelPostUser", r -> remove(s, r.str("UserCode")));

        // ---- children of my class ----
        s.on("ChildDataImport/GetSchoolYear", r -> {
            JsonObject answer = new JsonObject();
            boolean known = s.find("Accounts", "UserCode", r.str("UserCode")) != null;
            answer.addProperty("Status", known ? "1" : "0");
            answer.addProperty("Msg", known ? "成功" : "用户不存在");
            answer.add("YearL", years(s, true));
            return answer;
        });
        // the teacher's class in the year -> TeacherClassForYearBean (no ClassCode when there is none)
        s.on("Bas/TeacherClassForYear", r -> {
            JsonObject answer = new JsonObject();
            JsonObject a = s.find("Accounts", "UserCode", r.str("UserCode"));
            answer.addProperty("Status", a == null ? "0" : "1");
            for (JsonObject c : a == null ? new ArrayList<JsonObject>() : classes(s, a)) {
                if (SchoolServer.text(c, "YearCode").equals(r.str("YearCode"))) {
                    copyInto(answer, c, "ClassCode", "ClassName");
                }
            }
            return answer;
        });
        s.on("Child/PostIns", r -> {
            if (s.user(r) == null) {
                return status("true", "用户名或密码错误");
            }
            if (s.find("Children", "PhoneNumber", r.str("PhoneNumber")) != null) {
                return status("true", "该孩子的家长手机号已经注册过了！");
            }
            JsonObject child = s.save("Children", "ChildCode", r);
            child.remove("UserCode");
            JsonObject answer = status("false", "新增完成！");
            return copyInto(answer, child, "ChildCode", "ChildName");
        });
        s.on("Child/PostUpd", r -> {
            JsonObject child = s.user(r) == null ? null : s.find("Children", "ChildCode", r.str("ChildCode"));
            if (child == null) {
                return status("true", "幼儿不存在");
            }
            child.addProperty("ChildName", r.str("ChildName"));
            return copyInto(status("false", "修改成功！"), child, "ChildCode", "ChildName");
        });
        s.on("Child/PostDel", r -> {
            JsonObject child = s.user(r) == null ? null : s.find("Children", "ChildCode", r.str("ChildCode"));
            if (child == null || !SchoolServer.text(child, "ClassCode").equals(r.str("ClassCode"))) {
                return SchoolServer.ret(false, "幼儿不存在", 0);
            }
            s.list("Children").remove(child);
            return SchoolServer.ret(true, "删除成功", 1);
        });

        // ---- move children into this year's class ----
        // the teacher's classes grouped by school year -> ChildDataGetClass
        s.on("Bas/ChildDataGetClass", r -> {
            JsonObject answer = new JsonObject();
            JsonObject a = s.find("Accounts", "UserCode", r.str("UserCode"));
            JsonArray years = new JsonArray();
            for (JsonObject y : a == null ? new ArrayList<JsonObject>() : s.where("Years", null, null)) {
                JsonArray classes = new JsonArray();
                for (JsonObject c : classes(s, a)) {
                    if (SchoolServer.text(c, "YearCode").equals(SchoolServer.text(y, "YearCode"))) {
                        classes.add(copy(c, "ClassCode", "ClassName"));
                    }
                }
                if (classes.size() > 0) {
                    // the app tells a year's title row from a class row by the word 学年 in it
                    JsonObject year = new JsonObject();
                    year.addProperty("YearName", SchoolServer.text(y, "YearName") + "学年");
                    year.add("ClassL", classes);
                    years.add(year);
                }
            }
            answer.addProperty("Status", a == null ? "0" : "1");
            answer.add("YearClassL", years);
            return answer;
        });
        // the children of a class, and those already moved out of it -> GetKidWithClassBean
        s.on("Bas/GetKidWithClass", r -> {
            JsonObject answer = new JsonObject();
            JsonArray children = new JsonArray();
            JsonArray moved = new JsonArray();
            if (s.user(r) != null) {
                for (JsonObject c : s.where("Children", "ClassCode", r.str("ClassCode"))) {
                    children.add(copy(c, "ChildCode", "ChildName", "PhoneNumber"));
                }
                for (JsonObject m : s.where("ChildMoves", "OldClassCode", r.str("ClassCode"))) {
                    JsonObject c = copy(s.find("Children", "ChildCode", SchoolServer.text(m, "ChildCode")), "ChildCode", "ChildName", "PhoneNumber");
                    children.add(c);
                    moved.add(c);
                }
            }
            answer.addProperty("Status", s.user(r) == null ? "0" : "1");
            answer.addProperty("Msg", s.user(r) == null ? "用户名或密码错误" : "成功");
            answer.addProperty("Num", String.valueOf(children.size()));
            answer.add("ChildL", children);
            answer.add("HisChildL", moved);
            return answer;
        });
        // from another class of this year: the children leave it
        s.on("Bas/ChildMoveNowYear", r -> moveChildren(s, r, false));
        // from a class of a past year: the children stay listed there as moved
        s.on("Bas/ChildMoveOldYear", r -> moveChildren(s, r, true));
    }

    private static JsonObject moveChildren(SchoolServer s, SchoolServer.Request r, boolean keepHistory) {
        JsonObject answer = new JsonObject();
        if (s.find("Accounts", "UserCode", r.str("UserCode")) == null || s.find("Classes", "ClassCode", r.str("NewClassCode")) == null) {
            answer.addProperty("Msg", "迁移失败");
            return answer;
        }
        int count = 0;
        for (JsonElement code : r.params.getAsJsonArray("ChildCodeL")) {
            JsonObject child = s.find("Children", "ChildCode", code.getAsString());
            if (child != null && SchoolServer.text(child, "ClassCode").equals(r.str("OldClassCode"))) {
                if (keepHistory) {
                    JsonObject move = new JsonObject();
                    move.addProperty("ChildCode", code.getAsString());
                    move.addProperty("OldClassCode", r.str("OldClassCode"));
                    s.list("ChildMoves").add(move);
                }
                child.addProperty("ClassCode", r.str("NewClassCode"));
                count++;
            }
        }
        answer.addProperty("Msg", "成功迁移" + count + "名幼儿");
        return answer;
    }

    private static JsonObject kind(SchoolServer s) {
        return s.get("Kind").getAsJsonObject();
    }

    private static String currentYear(SchoolServer s) {
        return s.get("CurrentYearCode").getAsString();
    }

    /** The school years with their IsDefault flag; without the flag when plain. */
    private static JsonArray years(SchoolServer s, boolean plain) {
        JsonArray years = new JsonArray();
        for (JsonObject y : s.where("Years", null, null)) {
            JsonObject year = copy(y, "YearCode", "YearName");
            if (!plain) {
                year.addProperty("IsDefault", String.valueOf(SchoolServer.text(y, "YearCode").equals(currentYear(s))));
            }
            years.add(year);
        }
        return years;
    }

    /** Another class of the kindergarten with this name in the year, or null. */
    private static JsonObject sameClassName(SchoolServer s, String name, String year, JsonObject except) {
        for (JsonObject c : s.where("Classes", "ClassName", name)) {
            if (c != except && SchoolServer.text(c, "YearCode").equals(year)) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject addClass(SchoolServer s, JsonObject posted) {
        JsonObject c = copy(posted, "ClassName", "Remark");
        c.addProperty("ClassCode", s.newCode(""));
        copyInto(c, kind(s), "KindCode", "KindName");
        setYearAndGrade(s, c, SchoolServer.text(posted, "YearCode"), SchoolServer.text(posted, "GradeCode"));
        s.list("Classes").add(c);
        return c;
    }

    /** The grade's name is that of its code (the ItemIndex of Item/GetItem's Grade items). */
    private static void setYearAndGrade(SchoolServer s, JsonObject c, String yearCode, String gradeCode) {
        JsonObject year = s.find("Years", "YearCode", yearCode);
        c.addProperty("YearCode", yearCode);
        c.addProperty("YearName", year == null ? "" : SchoolServer.text(year, "YearName"));
        c.addProperty("GradeCode", gradeCode);
        c.addProperty("GradeName", StartEndpoints.itemName(s, "Grade", gradeCode));
    }

    /** The teacher's class codes: this year's, then those of other years. */
    private static List<String> classesOf(SchoolServer s, JsonObject teacher) {
        List<String> codes = new ArrayList<>();
        String userCode = SchoolServer.text(teacher, "UserCode");
        if (!SchoolServer.text(teacher, "ClassCode").isEmpty()) {
            codes.add(SchoolServer.text(teacher, "ClassCode"));
        }
        for (JsonObject his : s.where("TeacherClasses", "UserCode", userCode)) {
            codes.add(SchoolServer.text(his, "ClassCode"));
        }
        return codes;
    }

    private static List<JsonObject> classes(SchoolServer s, JsonObject teacher) {
        List<JsonObject> found = new ArrayList<>();
        for (String code : classesOf(s, teacher)) {
            JsonObject c = s.find("Classes", "ClassCode", code);
            if (c != null) {
                found.add(c);
            }
        }
        return found;
    }

    private static String postName(SchoolServer s, String postCode) {
        JsonObject post = s.find("Posts", "PostCode", postCode);
        return post == null ? "" : SchoolServer.text(post, "PostName");
    }

    private static JsonObject remove(SchoolServer s, String userCode) {
        JsonObject a = s.find("Accounts", "UserCode", userCode);
        if (a == null) {
            return SchoolServer.ret(false, "用户不存在", 0);
        }
        s.list("Accounts").remove(a);
        return SchoolServer.ret(true, "删除成功", 1);
    }

    /** The answer that HasError/Message beans read. */
    private static JsonObject status(String hasError, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("HasError", hasError);
        o.addProperty("Message", message);
        return o;
    }

    /** Sets the fields that the request carries. */
    private static void update(JsonObject record, SchoolServer.Request r, String... fields) {
        for (String f : fields) {
            if (r.str(f) != null) {
                record.addProperty(f, r.str(f));
            }
        }
    }

    private static JsonObject copy(JsonObject from, String... fields) {
        return copyInto(new JsonObject(), from, fields);
    }

    private static JsonObject copyInto(JsonObject to, JsonObject from, String... fields) {
        for (String f : fields) {
            to.addProperty(f, SchoolServer.text(from, f));
        }
        return to;
    }
}
