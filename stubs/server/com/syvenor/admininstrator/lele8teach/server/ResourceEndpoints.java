// Stand-in school server (see SchoolServer): the endpoints of teaching resources, video and cameras.
package com.syvenor.admininstrator.lele8teach.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class ResourceEndpoints {
    private static final int PAGE_SIZE = 10;

    private ResourceEndpoints() {
    }

    static void register(final SchoolServer s) {
        registerHandbook(s);
        registerCameras(s);
        // WatchAndVideo: the kindergarten's observation records, newest first, one page
        s.on("EduOBAndVideo/EduObAndVideoList", r -> {
            JsonObject account = s.find("Accounts", "UserCode", r.str("UserCode"));
            if (account == null) {
                return status("error", "用户不存在");
            }
            List<JsonObject> records = s.where("EduObAndVideo", "KindCode", r.str("KindCode"));
            Collections.reverse(records);
            JsonObject answer = page(records, "EduObAndVideoLMain", page(r));
            answer.addProperty("Status", "ok");
            return answer;
        });
        // WatchAndVideo: deletes a record (any teacher of the kindergarten may)
        s.on("EduOBAndVideo/EduObAndVideoDel", r -> {
            JsonObject record = s.find("EduObAndVideo", "EduObAndVideoID", r.str("EduObAndVideoID"));
            if (record == null || s.find("Accounts", "UserCode", r.str("UserCode")) == null) {
                return status("error", "记录不存在");
            }
            s.list("EduObAndVideo").remove(record);
            return status("ok", "删除成功");
        });
        // CreateWatchAndVideo: the user's class and its teachers, the activity types and targets
        s.on("EduOBAndVideo/EduObAndVideoNewInfo", r -> {
            JsonObject account = s.find("Accounts", "UserCode", r.str("UserCode"));
            if (account == null) {
                return status("error", "用户不存在");
            }
            JsonObject answer = status("ok", "");
            String classCode = SchoolServer.text(account, "ClassCode");
            JsonObject c = s.find("Classes", "ClassCode", classCode);
            if (c != null) {
                answer.addProperty("ClassName", SchoolServer.text(c, "ClassName"));
            }
            JsonArray teachers = new JsonArray();
            for (JsonObject t : classCode.isEmpty() ? s.where("Accounts", "UserCode", SchoolServer.text(account, "UserCode"))
                    : s.where("Accounts", "ClassCode", classCode)) {
                teachers.add(SchoolServer.text(t, "UserName"));
            }
            answer.add("TeacherL", teachers);
            answer.add("EduActTypeL", s.list("EduActTypes"));
            answer.add("EduActTargetL", s.list("EduActTargets"));
            return answer;
        });
        // CreateWatchAndVideo: a new record (EduObAndVideoID "0") or the edited one
        s.on("EduOBAndVideo/EduObAndVideoSave", r -> {
            JsonObject account = s.find("Accounts", "UserCode", r.str("UserCode"));
            if (account == null || empty(r.str("Title"))) {
                return status("error", account == null ? "用户不存在" : "标题不能为空");
            }
            JsonObject record = s.find("EduObAndVideo", "EduObAndVideoID", r.str("EduObAndVideoID"));
            if (record == null) {
                record = s.save("EduObAndVideo", "EduObAndVideoID", r);
                record.addProperty("CreatePerson", SchoolServer.text(account, "UserName"));
                record.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            } else {
                for (String field : r.params.keySet()) {
                    if (!field.equals("EduObAndVideoID") && !field.equals("UserCode")) {
                        record.add(field, r.params.get(field));
                    }
                }
            }
            JsonObject type = find(s.list("EduActTypes"), "ActivityTypeID", r.str("ActivityTypeCode"));
            record.addProperty("ActivityTypeName", type == null ? "" : SchoolServer.text(type, "ActivityTypeName"));
            return status("ok", "保存成功");
        });
        // WatchAndVideoItemActivity: one record's contents
        s.on("EduOBAndVideo/EduObAndVideoItem", r -> {
            JsonObject record = s.find("EduObAndVideo", "EduObAndVideoID", r.str("EduObAndVideoID"));
            if (record == null) {
                return status("error", "记录不存在");
            }
            JsonObject answer = status("ok", "");
            for (String field : new String[]{"ActivityTarget", "ActivityPrepare", "ActivityContent", "AnaAndMeasure"}) {
                answer.addProperty(field, SchoolServer.text(record, field));
            }
            JsonArray targets = new JsonArray();
            JsonElement names = record.get("ActTarL");
            for (JsonElement name : names == null ? new JsonArray() : names.getAsJsonArray()) {
                JsonObject target = new JsonObject();
                target.addProperty("EduObActTarID", String.valueOf(targets.size() + 1));
                target.addProperty("TargetName", name.getAsString());
                targets.add(target);
            }
            answer.add("EduObAndVideoActTar", targets);
            return answer;
        });
        // NewWatchAndVideoCom: a comment on a record, by the user
        s.on("EduOBAndVideo/EduObAndVideoComNew", r -> {
            JsonObject account = s.find("Accounts", "UserCode", r.str("UserCode"));
            if (account == null || s.find("EduObAndVideo", "EduObAndVideoID", r.str("EduObAndVideoID")) == null) {
                return status("error", "记录不存在");
            }
            if (empty(r.str("Comment"))) {
                return status("error", "评论不能为空");
            }
            s.save("EduObAndVideoCom", "EduComID", r).addProperty("UserName", SchoolServer.text(account, "UserName"));
            return status("ok", "评论成功");
        });
        // WatchAndVideoItemCommentActivity: a record's comments, one page
        s.on("EduOBAndVideo/EduObAndVideoComList", r -> {
            JsonObject answer = page(s.where("EduObAndVideoCom", "EduObAndVideoID", r.str("EduObAndVideoID")), "EduComL", page(r));
            answer.addProperty("Status", "ok");
            return answer;
        });
        // SearchWatchAndVideo: the kindergarten's classes and what a record may be filled from (names the screen acts on)
        s.on("EduOBAndVideo/EduObTitleS", r -> {
            JsonArray classes = new JsonArray();
            JsonArray items = new JsonArray();
            if (s.find("Accounts", "UserCode", r.str("UserCode")) != null) {
                s.where("Classes", "KindCode", r.str("KindCode")).forEach(classes::add);
                for (String item : new String[]{"备课", "小组活动", "大组活动"}) {
                    items.add(item);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("ClassList", classes);
            answer.add("SearchItems", items);
            return answer;
        });
        // SearchWatchAndVideo: a class's big (IsBig "0") or small ("1") group plans, one page; made by the saver, or its AM teacher
        s.on("SGroup/SGroupSearch", r -> {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject g : s.find("Accounts", "UserCode", r.str("UserCode")) == null ? new ArrayList<JsonObject>()
                    : s.where("SGroups", "ClassCode", r.str("ClassCode"))) {
                if (SchoolServer.text(g, "IsBig").equals(r.str("IsBig"))) {
                    JsonObject by = s.find("Accounts", "UserCode", SchoolServer.text(g, "UserCode"));
                    JsonObject o = g.deepCopy();
                    o.addProperty("CreateName", SchoolServer.text(by != null ? by : g, by != null ? "UserName" : "AM_Teacher"));
                    o.addProperty("CreateTime", SchoolServer.text(g, "A_Date"));
                    groups.add(o);
                }
            }
            return page(groups, "SGroupL", page(r));
        });
    }

    /** The teacher handbook (幼教宝典) and the kindergarten's curriculum (园本课程). */
    private static void registerHandbook(final SchoolServer s) {
        // EducationResourcesActivity: the resource types, by the names of default_class_list -> DrTypeListBean
        s.on("KC/GetDrTypeList", r -> items(s.list("DrTypes")));
        // the sub-types of a resource type -> DrTypeListBean (DRTypeCName, DRTypeCCode)
        s.on("KC/GetDrTypeCList", r -> items(s.where("DrTypeSubs", "DRTypeCode", r.str("DRTypeCode"))));
        // teacher books and their chapters (TypeCode A), or curriculum courses (TypeCode B) -> KCHPageDrBean
        s.on("KC/HPageDr", r -> {
            JsonObject me = s.user(r);
            JsonArray list = new JsonArray();
            for (JsonObject res : s.where("DrRes", "TypeCode", r.str("TypeCode"))) {
                if (matches(res, r, "DRTypeCode", "ResLevel", "ParentID", "KindCode", "GradeCode")
                        && SchoolServer.text(res, "ResTitle").contains(text(r, "ResTitle")) && own(res, r, me)) {
                    list.add(res);
                }
            }
            return items(list);
        });
        // a teacher book, chapter or course, by the user -> KCAddDrBean
        s.on("KC/AddDr", r -> {
            JsonObject me = s.user(r);
            if (me == null || empty(r.str("ResTitle"))) {
                return SchoolServer.ret(false, me == null ? "用户名或密码错误" : "名称不能为空", 0);
            }
            JsonObject res = s.save("DrRes", "ResID", r);
            res.addProperty("CreaterName", SchoolServer.text(me, "UserName"));
            JsonObject answer = SchoolServer.ret(true, "添加成功", 1);
            answer.add("ResID", res.get("ResID"));
            return answer;
        });
        // GardenOriginallyP2Activity: the lesson plans joined to a curriculum directory -> KCHPageDrCBean
        s.on("KC/HPageDrC", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject link : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("DrCourses", "ResID", r.str("ResID"))) {
                JsonObject plan = s.find("CPlans", "CurriculumID", SchoolServer.text(link, "CurriculumID"));
                if (plan != null) {
                    list.add(plan);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("CurriculumList", list);
            return answer;
        });
        // GardenOriginallyAddCourseActivity: joins the chosen plans to a directory; KC/DelDrC takes them off
        s.on("KC/AddDrC", r -> {
            if (s.user(r) == null || s.find("DrRes", "ResID", r.str("ResID")) == null) {
                return SchoolServer.ret(false, "添加失败", 0);
            }
            for (JsonElement id : ids(r, "CurriculumIDList")) {
                JsonObject link = new JsonObject();
                link.add("ResID", r.params.get("ResID"));
                link.add("CurriculumID", id);
                s.list("DrCourses").add(link);
            }
            return SchoolServer.ret(true, "添加成功", 1);
        });
        s.on("KC/DelDrC", r -> {
            for (JsonElement id : s.user(r) == null ? new JsonArray() : ids(r, "CurriculumIDList")) {
                for (JsonObject link : s.where("DrCourses", "CurriculumID", id.getAsString())) {
                    if (SchoolServer.text(link, "ResID").equals(r.str("ResID"))) {
                        s.list("DrCourses").remove(link);
                    }
                }
            }
            return SchoolServer.ret(true, "删除成功", 1);
        });
        // GardenOriginallyThematicActivity: the theme activities taken into the curriculum -> KCGetDrThemeListBean
        s.on("KC/GetDrThemeList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject link : s.user(r) == null ? new ArrayList<JsonObject>() : s.where("DrThemes", "KindCode", r.str("KindCode"))) {
                JsonObject theme = s.find("Themes", "ThemeAID", SchoolServer.text(link, "ThemeAID"));
                if (theme != null) {
                    list.add(theme);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("ThemeAList", list);
            return answer;
        });
        // GardenOriginallyAddThematicActivity: takes theme activities into the user's kindergarten's curriculum; KC/DelDrTheme takes them out
        s.on("KC/AddDrTheme", r -> {
            JsonObject me = s.user(r);
            if (me == null) {
                return SchoolServer.ret(false, "添加失败", 0);
            }
            for (JsonElement id : ids(r, "ThemeAIDList")) {
                JsonObject link = new JsonObject();
                link.add("ThemeAID", id);
                link.add("KindCode", s.get("Kind").getAsJsonObject().get("KindCode"));
                s.list("DrThemes").add(link);
            }
            return SchoolServer.ret(true, "添加成功", 1);
        });
        s.on("KC/DelDrTheme", r -> {
            for (JsonElement id : s.user(r) == null ? new JsonArray() : ids(r, "ThemeAIDList")) {
                s.list("DrThemes").remove(s.find("DrThemes", "ThemeAID", id.getAsString()));
            }
            return SchoolServer.ret(true, "删除成功", 1);
        });
        // deletes the user's own teacher book
        s.on("KC/DelDr", r -> remove(s, r, "DrRes", "ResID", r.str("ResID")));
        // large activities, materials and video lessons (CPlan one-board records) -> HPageOneBBean
        s.on("CPlan/HPageOneB", r -> {
            JsonObject me = s.user(r);
            JsonArray list = new JsonArray();
            for (JsonObject b : s.where("OneBs", null, null)) {
                if (matches(b, r, "DRTypeCode", "GradeCode") && SchoolServer.text(b, "ActivityTitle").contains(text(r, "ActivityTitle"))
                        && own(b, r, me) && ("1".equals(SchoolServer.text(b, "IsOpen")) || me != null && own(b, null, me))) {
                    list.add(b);
                }
            }
            return items(list);
        });
        // one of them, whole -> CPlanBillOneBBean
        s.on("CPlan/BillOneB", r -> {
            JsonObject b = s.find("OneBs", "CurriculumID", r.str("CurriculumID"));
            JsonObject answer = new JsonObject();
            if (b != null) {
                JsonObject bill = b.deepCopy();
                JsonObject type = s.find("DrTypeSubs", "DRTypeCCode", SchoolServer.text(b, "DRTypeCode"));
                bill.addProperty("DRTypeName", type == null ? "" : SchoolServer.text(type, "DRTypeCName"));
                bill.addProperty("FieldName", "");
                bill.addProperty("GradeName", StartEndpoints.itemName(s, "Grade", SchoolServer.text(b, "GradeCode")));
                answer.add("Bill", bill);
            }
            return answer;
        });
        // a new one (no CurriculumID) or the user's edited one
        s.on("CPlan/AddOneB", r -> {
            JsonObject me = s.user(r);
            JsonObject b = s.find("OneBs", "CurriculumID", r.str("CurriculumID"));
            if (me == null || b != null && !own(b, null, me)) {
                return SchoolServer.ret(false, "没有权限", 0);
            }
            if (b != null) {
                s.list("OneBs").remove(b);
            }
            JsonObject saved = s.save("OneBs", "CurriculumID", r);
            saved.addProperty("CurriculumID", b != null ? SchoolServer.text(b, "CurriculumID") : SchoolServer.text(saved, "CurriculumID"));
            saved.addProperty("CreatePName", SchoolServer.text(me, "UserName"));
            return SchoolServer.ret(true, "保存成功", 1);
        });
        s.on("CPlan/DelOneB", r -> remove(s, r, "OneBs", "CurriculumID", r.str("CurriculumID")));
        // YSBDContentDetailsActivity / Courseend: a submitted lesson plan becomes a new plan of the user's class
        s.on("CPlan/Copy", r -> {
            JsonObject me = s.user(r);
            JsonObject plan = s.find("CPlans", "CurriculumID", r.str("ID"));
            JsonObject c = s.find("Classes", "ClassCode", r.str("ClassCode"));
            if (me == null || plan == null || c == null) {
                return SchoolServer.ret(false, "引用失败", 0);
            }
            if (!"100".equals(SchoolServer.text(plan, "PlanState"))) {
                return SchoolServer.ret(false, "课程未提交", 0);
            }
            JsonObject copy = plan.deepCopy();
            copy.addProperty("CurriculumID", s.newCode("CP"));
            copy.add("ClassCode", c.get("ClassCode"));
            copy.add("ClassName", c.get("ClassName"));
            copy.addProperty("IsKC", "0");
            copy.addProperty("PlanState", "8w");
            copy.add("CreatePerson", me.get("UserCode"));
            copy.add("CreatePName", me.get("UserName"));
            copy.addProperty("CopiedFrom", SchoolServer.text(plan, "CurriculumID"));
            s.list("CPlans").add(copy);
            plan.addProperty("CopyTimes", String.valueOf(Integer.parseInt("0" + SchoolServer.text(plan, "CopyTimes")) + 1));
            return SchoolServer.ret(true, "引用成功", 1);
        });
    }

    /** Live and recorded lessons, the school's EZVIZ cameras and their classes, and the camera set-up SDK's cloud. */
    private static void registerCameras(final SchoolServer s) {
        // a camera-cloud token for the user (kept per user while the server runs)
        s.on("YsCloud/GetToken", r -> {
            JsonObject me = s.find("Accounts", "UserCode", r.str("UserCode"));
            JsonObject answer = new JsonObject();
            answer.addProperty("Status", me == null ? "0" : "1");
            if (me != null) {
                if (!me.has("YsToken")) {
                    me.addProperty("YsToken", s.newCode("ys."));
                }
                answer.add("Token", me.get("YsToken"));
            }
            return answer;
        });
        // the school's cameras, one page from PageStart, for the user's token -> CameraList
        s.on("YsCloud/List", r -> {
            JsonObject me = s.find("Accounts", "UserCode", r.str("UserCode"));
            JsonObject answer = new JsonObject();
            if (me == null || !SchoolServer.text(me, "YsToken").equals(r.str("AccessToken"))) {
                answer.addProperty("Status", "0");
                answer.addProperty("Msg", "token无效");
                return answer;
            }
            List<JsonObject> cameras = s.where("Cameras", null, null);
            int start = Integer.parseInt(text(r, "PageStart").isEmpty() ? "0" : r.str("PageStart"));
            int size = Integer.parseInt(text(r, "PageSize").isEmpty() ? "10" : r.str("PageSize"));
            JsonArray list = new JsonArray();
            for (int i = start * size; i < Math.min(cameras.size(), (start + 1) * size); i++) {
                list.add(cameras.get(i));
            }
            answer.addProperty("Status", "1");
            answer.addProperty("Msg", "");
            answer.add("CameraList", list);
            return answer;
        });
        // Correspondence_Activity: a camera's name and binding; Item is never null (TypeCode "" when unbound) -> DuiYingbean
        s.on("Ys7/GetBill", r -> {
            JsonObject bound = s.user(r) == null ? null : s.find("CameraBinds", "CameraID", r.str("CameraID"));
            JsonObject camera = s.find("Cameras", "DeviceSerial", r.str("CameraID"));
            JsonObject item = new JsonObject();
            item.addProperty("CameraName", camera == null ? "" : SchoolServer.text(camera, "ChannelName"));
            item.addProperty("TypeCode", bound == null ? "" : SchoolServer.text(bound, "TypeCode"));
            item.addProperty("UserNameT", bound == null ? "" : SchoolServer.text(bound, "UserNameT"));
            item.addProperty("ClassName", bound == null ? "" : SchoolServer.text(bound, "ClassName"));
            JsonObject answer = new JsonObject();
            answer.add("Item", item);
            return answer;
        });
        // binds a camera to the user's class (C), the school (B) or the user (A), replacing an earlier binding
        s.on("Ys7/Add", r -> {
            JsonObject me = s.user(r);
            if (me == null || s.find("Cameras", "DeviceSerial", r.str("CameraID")) == null || empty(r.str("TypeCode"))) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            s.list("CameraBinds").remove(s.find("CameraBinds", "CameraID", r.str("CameraID")));
            JsonObject c = s.find("Classes", "ClassCode", r.str("ClassCode"));
            JsonObject bind = s.save("CameraBinds", "BindID", r);
            bind.add("UserNameT", me.get("UserName"));
            bind.addProperty("ClassName", c == null ? "" : SchoolServer.text(c, "ClassName"));
            return SchoolServer.ret(true, "保存成功", 1);
        });
        s.on("Ys7/Del", r -> {
            JsonObject bound = s.user(r) == null ? null : s.find("CameraBinds", "CameraID", r.str("CameraID"));
            s.list("CameraBinds").remove(bound);
            return SchoolServer.ret(bound != null, bound != null ? "删除成功" : "删除失败", bound != null ? 1 : 0);
        });
        // ImageUtils: a picture (one base64 chunk) of the user, kept and served as its bytes under a new address -> UploadSuccessEntity
        s.on("File/Upload", r -> {
            JsonObject me = s.user(r);
            if (me == null || empty(r.str("File"))) {
                return SchoolServer.ret(false, me == null ? "用户名或密码错误" : "文件为空", 0);
            }
            JsonObject file = s.save("Files", "FileID", r);
            String name = SchoolServer.text(file, "FileID") + "." + text(r, "ExName");
            s.on("File/" + name, q -> Base64.getMimeDecoder().decode(SchoolServer.text(file, "File")));
            JsonObject answer = SchoolServer.ret(true, "上传成功", 1);
            answer.addProperty("URL", "http://www.school-app.example/File/" + name);
            answer.add("Chunk", r.params.get("Chunk"));
            answer.add("Chunks", r.params.get("Chunks"));
            return answer;
        });
        // StraightRecorded: the user's live (IsLive "True") or recorded lessons, one page -> WatchLiveListBean
        s.on("VideoRecord/List", r -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject v : s.where("VideoRecords", "IsLive", r.str("IsLive"))) {
                if (SchoolServer.text(v, "UserCode").equals(r.str("UserCode"))) {
                    records.add(v);
                }
            }
            return page(records, "RecordL", page(r));
        });
        // SettingLive (Operate 0, new) and EditLiveVideo (Operate 1, the user's record RecordCode)
        s.on("VideoRecord/Save", r -> {
            JsonObject old = s.find("VideoRecords", "RecordCode", r.str("RecordCode"));
            if (s.find("Accounts", "UserCode", r.str("UserCode")) == null || "1".equals(r.str("Operate")) && (old == null || !own(old, null, s.find("Accounts", "UserCode", r.str("UserCode"))))) {
                return videoStatus(false, "保存失败");
            }
            s.list("VideoRecords").remove(old);
            JsonObject saved = s.save("VideoRecords", "RecordCode", r);
            if (old != null) {
                saved.add("RecordCode", old.get("RecordCode"));
            }
            return videoStatus(true, "保存成功");
        });
        s.on("VideoRecord/Del", r -> {
            JsonObject old = s.find("VideoRecords", "RecordCode", r.str("RecordCode"));
            boolean mine = old != null && own(old, null, s.find("Accounts", "UserCode", r.str("UserCode")));
            if (mine) {
                s.list("VideoRecords").remove(old);
            }
            return videoStatus(mine, mine ? "删除成功" : "删除失败");
        });
        // the camera set-up SDK (com.fenvavel): its cloud registers a camera to the token's owner -> RegisterDevResponse
        s.on("device/register", r -> {
            String token = text(r, "access_token");
            JsonObject dev = s.find("CloudDevices", "deviceid", r.str("deviceid"));
            if (token.isEmpty()) {
                return sdk(110, "access_token invalid");
            }
            if (dev == null) {
                dev = s.save("CloudDevices", "connectid", r);
                dev.addProperty("owner", token);
                JsonObject answer = sdk(1, "registered");
                answer.add("connectid", dev.get("connectid"));
                return answer;
            }
            JsonObject answer = sdk(31350, "device already registered");
            if (token.equals(SchoolServer.text(dev, "owner"))) {
                answer.add("connectid", dev.get("connectid"));
            }
            return answer;
        });
        // the camera's record; status 1 once the camera reported its info -> CamMetaResponse
        s.on("device/meta", r -> {
            JsonObject dev = s.find("CloudDevices", "deviceid", r.str("deviceid"));
            if (dev == null) {
                return sdk(31354, "device not exist");
            }
            JsonObject live = new JsonObject();
            live.add("deviceid", dev.get("deviceid"));
            live.add("description", dev.get("desc"));
            live.add("connectid", dev.get("connectid"));
            live.addProperty("status", dev.has("info") ? 1 : 0);
            JsonObject answer = sdk(0, "");
            answer.add("device", live);
            return answer;
        });
        s.on("device/info", r -> {
            JsonObject dev = s.find("CloudDevices", "deviceid", r.str("deviceid"));
            if (dev == null) {
                return sdk(31354, "device not exist");
            }
            dev.addProperty("info", text(r, "info"));
            return sdk(0, "");
        });
        // the stand-in camera's own set-up page (http://<camera>/cam/setup): takes the Wi-Fi and the stream that the cloud gave
        s.on("cam/setup", r -> {
            JsonObject dev = s.find("CloudDevices", "deviceid", r.str("devid"));
            if (empty(r.str("devid")) || empty(r.str("ssid"))) {
                return sdk(1, "bad request");
            }
            if (dev != null && !SchoolServer.text(dev, "connectid").equals(r.str("connectid"))) {
                return sdk(400750, "bound to another account");
            }
            JsonObject info = new JsonObject();
            info.add("devid", r.params.get("devid"));
            info.add("ssid", r.params.get("ssid"));
            JsonObject answer = sdk(0, "");
            answer.add("info", info);
            return answer;
        });
    }

    private static JsonObject videoStatus(boolean success, String message) {
        return status(success ? "1" : "0", message);
    }

    private static JsonObject sdk(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", message);
        return o;
    }

    /** {"ItemList": [...]}: the list shape of the handbook's beans. */
    private static JsonObject items(Iterable<? extends JsonElement> records) {
        JsonArray list = new JsonArray();
        for (JsonElement e : records) {
            list.add(e);
        }
        JsonObject answer = new JsonObject();
        answer.add("ItemList", list);
        return answer;
    }

    /** The list of codes that a JSON body carries under the name. */
    private static JsonArray ids(SchoolServer.Request r, String name) {
        JsonElement list = r.params.get(name);
        return list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
    }

    private static String text(SchoolServer.Request r, String name) {
        return r.str(name) == null ? "" : r.str(name);
    }

    /** Each field that the request gives (non-empty) holds the record's value; a type code also matches its sub-types. */
    static boolean matches(JsonObject record, SchoolServer.Request r, String... fields) {
        for (String field : fields) {
            String value = text(r, field);
            if (!value.isEmpty() && !SchoolServer.text(record, field).equals(value)
                    && !(field.equals("DRTypeCode") && SchoolServer.text(record, field).startsWith(value + "-"))) {
                return false;
            }
        }
        return true;
    }

    /** With IsOwnCreate "1" (or no request), only what the user created. */
    private static boolean own(JsonObject record, SchoolServer.Request r, JsonObject me) {
        if (r != null && !"1".equals(r.str("IsOwnCreate"))) {
            return true;
        }
        return me != null && SchoolServer.text(record, "UserCode").equals(SchoolServer.text(me, "UserCode"));
    }

    /** Deletes the user's own record of the list. */
    private static JsonObject remove(SchoolServer s, SchoolServer.Request r, String list, String field, String id) {
        JsonObject record = s.find(list, field, id);
        boolean mine = record != null && own(record, null, s.user(r));
        if (mine) {
            s.list(list).remove(record);
        }
        return SchoolServer.ret(mine, mine ? "删除成功" : "只能删除自己创建的内容", mine ? 1 : 0);
    }

    /** {"Status", "Msg"}: the status that the video and camera screens read. */
    private static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        o.addProperty("Msg", message);
        return o;
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(SchoolServer.text(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The page number asked for in PageInfo.CurrentPage (1 when absent). */
    private static int page(SchoolServer.Request r) {
        JsonElement info = r.params.get("PageInfo");
        String page = info != null && info.isJsonObject() ? SchoolServer.text(info.getAsJsonObject(), "CurrentPage") : "";
        return page.isEmpty() ? 1 : Integer.parseInt(page);
    }

    /** One page of the records under the name, with the PageInfo block (PagingInfo) that tells where it stands. */
    private static JsonObject page(List<JsonObject> records, String name, int page) {
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(records.size(), page * PAGE_SIZE); i++) {
            items.add(records.get(i));
        }
        JsonObject info = new JsonObject();
        info.addProperty("TotalItems", records.size());
        info.addProperty("ItemsPerPage", PAGE_SIZE);
        info.addProperty("CurrentPage", page);
        info.addProperty("TotalPages", (records.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonObject answer = new JsonObject();
        answer.add("PageInfo", info);
        answer.add(name, items);
        return answer;
    }
}
