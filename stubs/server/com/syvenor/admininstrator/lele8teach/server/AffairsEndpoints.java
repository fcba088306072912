// Stand-in school server (see SchoolServer): the endpoints of kindergarten affairs and materials.
package com.syvenor.admininstrator.lele8teach.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

final class AffairsEndpoints {

    private static final String[] ATTEN_STATES = {"OnTime", "Later", "Sick", "Thing", "NoLeave"};

    private AffairsEndpoints() {
    }

    static void register(final SchoolServer s) {
        workCheck(s);
        inspection(s);
        inspectionStatistics(s);
        attendance(s);
        notices(s);
        pictureBooks(s);
        lending(s);
        templates(s);
        materialCatalogue(s);
        materialFlow(s);
    }

    /** The items of 物资管理, who may use them ("MaterialPermits"), the catalogue and suppliers. */
    private static void materialCatalogue(final SchoolServer s) {
        s.on("MaterialManage/MaterialManageGetItem", r -> {
            JsonObject o = status(true, "成功");
            o.add("ItemL", s.list("MaterialItems"));
            return o;
        });
        s.on("MaterialManage/MaterialManagePermissionVer", r -> {
            JsonObject permit = s.find("MaterialPermits", "UserCode", r.str("UserCode"));
            boolean yes = permit != null && permit.getAsJsonArray("Items").contains(new JsonPrimitive(String.valueOf(r.str("ItemCode"))));
            return status(yes, yes ? "有权限" : "没有权限");
        });
        s.on("Tools/GetDateSnow", r -> {
            JsonObject o = status(true, "编号已生成");
            o.addProperty("Str", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.newCode(""));
            return o;
        });
        s.on("MaterialManage/MaterialClassifyList", r -> {
            JsonObject o = status(true, "成功");
            o.add("ClassifyL", s.list("MaterialClasses"));
            return o;
        });
        s.on("MaterialManage/MaterialListList", r -> {
            JsonObject o = status(true, "成功");
            JsonArray rows = new JsonArray();
            s.where("Materials", "ClassifyCode", r.str("ClassifyCode")).forEach(rows::add);
            o.add("ListL", rows);
            return o;
        });
        s.on("MaterialManage/MaterialListCreate", r -> {
            JsonObject m = s.save("Materials", "ListCode", r);
            m.addProperty("CreateCode", r.str("UserCode"));
            m.addProperty("MaterialName", r.str("Name"));
            m.addProperty("StorageCount", "0");
            return status(true, "新增物资成功");
        });
        s.on("MaterialManage/MaterialManageMerchantList", r -> {
            JsonObject o = status(true, "成功");
            o.add("MerchantL", s.list("Merchants"));
            return o;
        });
        s.on("MaterialManage/MaterialManageMerchantCreate", r -> {
            s.save("Merchants", "MerchantCode", r);
            return status(true, "新增客商成功");
        });
    }

    /**
     * Requests and their states. Purchases: 0 审核中, 1 待复核, 2 待付款, 3 待入库, 4 已入库;
     * uses (领用): 0 审核中, 1 待出库, 2 已出库; borrows (借用): 0 审核中, 1 待出库, 2 已借出, 3 待入库, 4 已入库;
     * -1 refused. Issuing takes from a material's StorageCount, receiving adds to it.
     */
    private static void materialFlow(final SchoolServer s) {
        s.on("MaterialManage/MaterialManagePurchaseGetTimePeroid", r -> {
            JsonObject o = status(true, "成功");
            JsonArray periods = new JsonArray();
            for (String code : new String[]{"Week", "Month", "Year", "All"}) {
                periods.add(obj("PeroidCode", code));
            }
            o.add("PeroidL", periods);
            return o;
        });
        s.on("MaterialManage/MaterialManagePurchaseCreate", r -> create(s, r, "Purchases", "PurchaseCode"));
        s.on("MaterialManage/MaterialManageUseCreate", r -> create(s, r, "Uses", "UseCode"));
        s.on("MaterialManage/MaterialManageBorrowCreate", r -> {
            r.params.addProperty("UserCode", r.str("CreateCode"));
            return create(s, r, "MBorrows", "BorrowCode");
        });
        s.on("MaterialManage/MaterialManagePurchaseList", r -> requests(s, r, "Purchases", "PurchaseL", state(r, "0", "1", "3")));
        s.on("MaterialManage/MaterialManagePurchasePayList", r -> requests(s, r, "Purchases", "PurchaseL", "2"));
        s.on("MaterialManage/MaterialManageUseList", r -> requests(s, r, "Uses", "UseL", state(r, "0", null, "1")));
        s.on("MaterialManage/MaterialManageBorrowList", r -> requests(s, r, "MBorrows", "BorrowL", state(r, "0", null, "1")));
        s.on("MaterialManage/MaterialManageBorrowReturn", r -> requests(s, r, "MBorrows", "BorrowL", "True".equals(r.str("IsRe")) ? "3" : "2"));
        s.on("MaterialManage/MaterialManageTask", r -> {
            JsonArray tasks = new JsonArray();
            JsonObject permit = s.find("MaterialPermits", "UserCode", r.str("UserCode"));
            for (JsonObject p : s.where("Purchases", null, null)) {
                String item = "0".equals(text(p, "ApprovalStatus")) ? "M09" : "1".equals(text(p, "ApprovalStatus")) ? "M10" : null;
                if (item != null && permit != null && permit.getAsJsonArray("Items").contains(new JsonPrimitive(item))) {
                    JsonObject task = obj("TaskName", "采购审批流程", "TypeName", "Purchase", "PrimaryKey", text(p, "PurchaseCode"),
                            "Num", text(p, "PurchaseNum"), "Rev", "M09".equals(item) ? "审核" : "复核", "ApplyTime", text(p, "ApplyTime"));
                    task.addProperty("ApplyName", text(p, "ApplyName"));
                    task.addProperty("MaterialName", text(p, "MaterialName"));
                    tasks.add(task);
                }
            }
            JsonObject o = status(true, "成功");
            o.add("TaskL", tasks);
            return o;
        });
        s.on("MaterialManage/MaterialManageTaskDetail", r -> {
            JsonObject p = s.find("Purchases", "PurchaseCode", r.str("UniStr"));
            JsonObject o = status(p != null, p != null ? "成功" : "没有此任务");
            o.add("Purchase", p);
            return o;
        });
        s.on("MaterialManage/MaterialManagePurchasePayDetail", r -> {
            JsonObject p = s.find("Purchases", "PurchaseCode", r.str("PurchaseCode"));
            JsonObject o = p == null ? new JsonObject() : p.deepCopy();
            o.add("Status", new JsonPrimitive(p != null ? "1" : "0"));
            o.addProperty("Msg", p != null ? "成功" : "没有此采购单");
            return o;
        });
        s.on("MaterialManage/MaterialManagePurchaseDel", r -> {
            JsonObject p = s.find("Purchases", "PurchaseCode", r.str("PurchaseCode"));
            if (p == null || !"0".equals(text(p, "ApprovalStatus"))) {
                return status(false, "已审核的申请不能删除");
            }
            s.list("Purchases").remove(p);
            return status(true, "删除成功");
        });
        s.on("MaterialManage/MaterialManageReview", r -> step(s, r, r.str("UniStr"), "0", "1".equals(r.str("Operate")) ? "1" : "-1", "Review"));
        s.on("MaterialManage/MaterialManageReReview", r -> step(s, r, r.str("UniStr"), "1", "1".equals(r.str("Operate")) ? "2" : "-1", "ReReview"));
        s.on("MaterialManage/MaterialManagePay", r -> step(s, r, r.str("PurchaseCode"), "2", "3", "Pay"));
        s.on("MaterialManage/MaterialManageReturn", r -> step(s, r, r.str("BorrowCode"), "2", "3", "Return"));
        s.on("MaterialManage/MaterialManageOutStorage", r -> {
            JsonObject req = request(s, r.str("UniStr"));
            if (req != null && "1".equals(text(req, "ApprovalStatus")) && !addStock(s, req, -number(r.str("MaterialCount")))) {
                return status(false, "库存不足");
            }
            return step(s, r, r.str("UniStr"), "1", "2", "Out");
        });
        s.on("MaterialManage/MaterialManageInStorage", r -> {
            JsonObject req = request(s, r.str("UniStr"));
            JsonObject answer = step(s, r, r.str("UniStr"), "3", "4", "In");
            if ("1".equals(text(answer, "Status"))) {
                addStock(s, req, number(r.str("InCount")));
                req.addProperty("LocationQr", r.str("LocationQr"));
            }
            return answer;
        });
        s.on("MaterialManage/MaterialManageStorageCreate", r -> {
            JsonObject in = s.save("Storages", "StorageCode", r);
            addStock(s, in, number(r.str("MaterialCount")));
            return status(true, "入库成功");
        });
    }

    private static JsonObject create(SchoolServer s, SchoolServer.Request r, String list, String codeField) {
        JsonObject account = s.find("Accounts", "UserCode", r.str("UserCode"));
        if (account == null) {
            return status(false, "用户不存在");
        }
        JsonObject req = s.save(list, codeField, r);
        req.addProperty("ApprovalStatus", "0");
        req.addProperty("ApprovalName", "审核中");
        return status(true, "提交成功");
    }

    /** The list's requests in the state (the user's own in any state for null), newest first, one page. */
    private static JsonObject requests(SchoolServer s, SchoolServer.Request r, String list, String name, String state) {
        JsonArray rows = new JsonArray();
        List<JsonObject> all = state == null ? s.where(list, "UserCode", r.str("UserCode")) : s.where(list, "ApprovalStatus", state);
        Collections.reverse(all);
        String from = from(r.str("PeroidCode"));
        for (JsonObject req : all) {
            if (text(req, "ApplyTime").compareTo(from) >= 0) {
                rows.add(req);
            }
        }
        JsonObject paged = page(s, new SchoolServer.Request(r.path, pageParams(r), r.body), name, rows);
        JsonObject o = status(true, "成功");
        o.add(name, paged.get(name));
        o.add("PageInfo", paged.getAsJsonObject("Return").get("PagingInfo"));
        return o;
    }

    /** Requests by IsRe: false -> the user's own; Review -> awaiting review; ReRe -> awaiting re-review; True -> approved. */
    private static String state(SchoolServer.Request r, String review, String reReview, String approved) {
        String isRe = r.str("IsRe");
        return "Review".equals(isRe) ? review : "ReRe".equals(isRe) ? reReview : "True".equals(isRe) ? approved : null;
    }

    private static JsonObject pageParams(SchoolServer.Request r) {
        JsonObject params = new JsonObject();
        if (r.params.has("PageInfo")) {
            params.add("PagingInfo", r.params.get("PageInfo"));
        }
        return params;
    }

    /** The first ApplyTime (yyyy-MM-dd) that a period shows. */
    private static String from(String period) {
        Calendar day = Calendar.getInstance();
        if ("Week".equals(period)) {
            day.add(Calendar.DAY_OF_MONTH, -7);
        } else if ("Month".equals(period)) {
            day.add(Calendar.MONTH, -1);
        } else if ("Year".equals(period)) {
            day.add(Calendar.YEAR, -1);
        } else {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    private static JsonObject request(SchoolServer s, String code) {
        for (String[] list : new String[][]{{"Purchases", "PurchaseCode"}, {"Uses", "UseCode"}, {"MBorrows", "BorrowCode"}}) {
            JsonObject req = s.find(list[0], list[1], code);
            if (req != null) {
                return req;
            }
        }
        return null;
    }

    private static final String[][] STATE_NAMES = {
            {"0", "审核中"}, {"1", "审核通过"}, {"2", "复核通过"}, {"3", "已付款"}, {"4", "已入库"}};

    /** Moves the request from one state to the next, noting who did it and when. */
    private static JsonObject step(SchoolServer s, SchoolServer.Request r, String code, String from, String to, String by) {
        JsonObject req = request(s, code);
        JsonObject account = s.find("Accounts", "UserCode", r.str("UserCode"));
        if (req == null || !from.equals(text(req, "ApprovalStatus"))) {
            return status(false, "该申请已处理或不存在");
        }
        req.addProperty("ApprovalStatus", to);
        String name = "";
        for (String[] n : STATE_NAMES) {
            name = n[0].equals(to) ? n[1] : name;
        }
        boolean use = req.has("UseCode"), borrow = req.has("BorrowCode");
        if (to.equals("-1")) {
            name = by.equals("ReReview") ? "复核拒绝" : "审核拒绝";
        } else if (to.equals("2") && (use || borrow)) {
            name = use ? "已出库" : "已借出";
        } else if (to.equals("3") && borrow) {
            name = "已返还";
        }
        req.addProperty("ApprovalName", name);
        req.addProperty(by + "Name", account == null ? "" : text(account, "UserName"));
        req.addProperty(by + "Time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        return status(true, "操作成功");
    }

    /** Adds to the stock of the record's material; false (and no change) when it would go below 0. */
    private static boolean addStock(SchoolServer s, JsonObject record, int count) {
        JsonObject m = s.find("Materials", "ListCode", text(record, "MaterialCode"));
        if (m == null) {
            return count >= 0;
        }
        int now = number(text(m, "StorageCount")) + count;
        if (now < 0) {
            return false;
        }
        m.addProperty("StorageCount", String.valueOf(now));
        return true;
    }

    private static int number(String text) {
        try {
            return (int) Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject status(boolean ok, String msg) {
        return obj("Status", ok ? "1" : "0", "Msg", msg);
    }

    /** A post's assessment template ("RaModels"); a post without one starts from the item bank "RaItems". */
    private static void templates(final SchoolServer s) {
        s.on("Ra/ModelItemGet", r -> {
            JsonObject model = s.find("RaModels", "PostCode", r.str("PostCode"));
            JsonArray items = new JsonArray();
            if (model != null) {
                items = model.getAsJsonArray("ItemList");
            } else {
                for (JsonObject item : s.where("RaItems", null, null)) {
                    JsonObject row = item.deepCopy();
                    row.addProperty("IsSelect", "false");
                    items.add(row);
                }
            }
            JsonObject o = new JsonObject();
            o.add("ItemList", items);
            o.add("Return", SchoolServer.ret(true, "成功", items.size()));
            return o;
        });
        s.on("Ra/ModelIsHave", r -> {
            JsonObject model = s.find("RaModels", "PostCode", r.str("PostCode"));
            JsonObject o = new JsonObject();
            o.addProperty("ModelMainID", model == null ? null : text(model, "ModelMainID"));
            return o;
        });
        s.on("Ra/ModelSet", r -> {
            if (s.user(r) == null || r.str("PostCode") == null) {
                return SchoolServer.ret(false, "保存失败", 0);
            }
            s.list("RaModels").remove(s.find("RaModels", "PostCode", r.str("PostCode")));
            String id = r.str("ModelMainID");
            JsonObject model = s.save("RaModels", "ModelMainID", r);
            model.remove("UserCode");
            if (id != null && !id.isEmpty()) {
                model.addProperty("ModelMainID", id);
            }
            return SchoolServer.ret(true, "保存成功", 1);
        });
    }

    /** The kindergarten's picture-book catalogue ("PicBooks"; TypeList holds codes of "PbTypes"). */
    private static void pictureBooks(final SchoolServer s) {
        s.on("PB/GetTypeList", r -> {
            JsonObject o = new JsonObject();
            o.add("List", s.list("PbTypes"));
            o.add("Return", SchoolServer.ret(true, "成功", s.list("PbTypes").size()));
            return o;
        });
        s.on("PB/PicBooksHPage", r -> {
            String type = r.str("TypeCode"), title = r.str("PbTitle");
            JsonArray rows = new JsonArray();
            for (JsonObject book : s.where("PicBooks", null, null)) {
                if ((type == null || type.isEmpty() || book.getAsJsonArray("TypeList").contains(new JsonPrimitive(type)))
                        && (title == null || title.isEmpty() || text(book, "PbTitle").equals(title))) {
                    rows.add(obj("PbID", text(book, "PbID"), "PbTitle", text(book, "PbTitle"), "ImageUrl", text(book, "ImageUrl")));
                }
            }
            return page(s, r, "List", rows);
        });
        s.on("PB/PicBooksBill", r -> {
            JsonObject book = s.find("PicBooks", "PbID", r.str("PbID"));
            if (book == null) {
                return obj("PbID", r.str("PbID"));
            }
            JsonObject o = book.deepCopy();
            JsonArray types = new JsonArray();
            for (JsonElement code : book.getAsJsonArray("TypeList")) {
                JsonObject type = s.find("PbTypes", "TypeCode", code.getAsString());
                types.add(obj("MCode", code.getAsString(), "MName", type == null ? "" : text(type, "TypeName")));
            }
            o.add("TypeList", types);
            o.add("Return", SchoolServer.ret(true, "成功", 1));
            return o;
        });
        s.on("PB/PicBooksAdd", r -> {
            if (s.user(r) == null) {
                return SchoolServer.ret(false, "用户名或密码错误", 0);
            }
            JsonObject old = s.find("PicBooks", "PbID", r.str("PbID"));
            if (old != null) {
                s.list("PicBooks").remove(old);
            }
            JsonObject book = s.save("PicBooks", "PbID", r);
            book.remove("UserCode");
            if (old != null) {
                book.addProperty("PbID", text(old, "PbID"));
            }
            return SchoolServer.ret(true, "保存成功", 1);
        });
        s.on("PB/PicBooksSetNumber", r -> {
            JsonObject book = s.find("PicBooks", "PbID", r.str("PbID"));
            if (s.user(r) == null || book == null) {
                return SchoolServer.ret(false, "没有此绘本", 0);
            }
            book.addProperty("0".equals(r.str("IsE")) ? "NumbersO" : "NumbersE", r.str("Numbers"));
            return SchoolServer.ret(true, "设置成功", 1);
        });
        s.on("PB/PicBooksDel", r -> {
            JsonObject book = s.find("PicBooks", "PbID", r.str("PbID"));
            if (s.user(r) != null && book != null) {
                s.list("PicBooks").remove(book);
            }
            return SchoolServer.ret(book != null, book != null ? "删除成功" : "没有此绘本", book != null ? 1 : 0);
        });
    }

    /**
     * Lending. "Borrows" are the parents' requests: BorState 0 asked, 1 taken (the teacher handed
     * the book out), 2 returned, 3 cancelled; a book lends at most NumbersO copies at once.
     */
    private static void lending(final SchoolServer s) {
        s.on("PB/BorHPage", r -> {
            JsonArray books = new JsonArray();
            for (JsonObject book : s.where("PicBooks", null, null)) {
                JsonObject row = obj("PbID", text(book, "PbID"), "PbTitle", text(book, "PbTitle"), "ImageUrl", text(book, "ImageUrl"),
                        "NumbersO", text(book, "NumbersO"), "NumbersE", "0", "OutNumbersE", "0");
                JsonArray out = new JsonArray();
                for (JsonObject b : s.where("Borrows", "PbID", text(book, "PbID"))) {
                    if ("1".equals(text(b, "BorState"))) {
                        out.add(b);
                    }
                }
                row.addProperty("OutNumbersO", String.valueOf(out.size()));
                row.add("BorList", out);
                books.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("PBList", books);
            o.add("Return", SchoolServer.ret(true, "成功", books.size()));
            return o;
        });
        s.on("PB/BorTakeList", r -> borrows(s, r, "TakeList", "0", "1"));
        s.on("PB/BorBackList", r -> borrows(s, r, "BackList", "1", "2"));
        s.on("PB/BorState", r -> {
            JsonObject account = s.user(r);
            JsonObject b = s.find("Borrows", "BorID", r.str("BorID"));
            if (account == null || b == null) {
                return SchoolServer.ret(false, "没有此借阅", 0);
            }
            String state = r.str("BorState");
            if ("1".equals(state)) {
                if (out(s, text(b, "PbID")) >= Integer.parseInt(text(s.find("PicBooks", "PbID", text(b, "PbID")), "NumbersO"))) {
                    return SchoolServer.ret(false, "该绘本已全部借出", 0);
                }
                Calendar day = Calendar.getInstance();
                b.addProperty("TakeUserNameT", text(account, "UserName"));
                b.addProperty("TakeTime", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
                day.add(Calendar.DAY_OF_MONTH, Integer.parseInt(s.get("PbBorDays").getAsString()));
                b.addProperty("ExpireDate", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
            }
            b.addProperty("BorState", state);
            return SchoolServer.ret(true, "成功", 1);
        });
        s.on("PB/BorGet", r -> {
            JsonObject o = obj("BorDays", s.get("PbBorDays").getAsString(), "BorDaysDefault", "7");
            o.add("Return", SchoolServer.ret(true, "成功", 1));
            return o;
        });
        s.on("PB/BorSet", r -> {
            String days = r.str("BorDays");
            if (s.user(r) == null || days == null || !days.matches("[1-9][0-9]*")) {
                return SchoolServer.ret(false, "借阅天数应为正整数", 0);
            }
            s.put("PbBorDays", new JsonPrimitive(days));
            return SchoolServer.ret(true, "成功", 1);
        });
    }

    /** The borrows in the given states, as the take and back lists show them. */
    private static JsonObject borrows(SchoolServer s, SchoolServer.Request r, String name, String... states) {
        JsonArray rows = new JsonArray();
        for (JsonObject b : s.where("Borrows", null, null)) {
            if (java.util.Arrays.asList(states).contains(text(b, "BorState"))) {
                JsonObject row = b.deepCopy();
                JsonObject book = s.find("PicBooks", "PbID", text(b, "PbID"));
                row.addProperty("PbTitle", text(book, "PbTitle"));
                row.addProperty("NumbersO", text(book, "NumbersO"));
                row.addProperty("OutNumbersO", String.valueOf(out(s, text(b, "PbID"))));
                rows.add(row);
            }
        }
        return page(s, r, name, rows);
    }

    private static int out(SchoolServer s, String pbId) {
        int n = 0;
        for (JsonObject b : s.where("Borrows", "PbID", pbId)) {
            n += "1".equals(text(b, "BorState")) ? 1 : 0;
        }
        return n;
    }

    /** One page of rows under the name, with a Return block whose PagingInfo counts the pages (PagingInfo.CurrentPage/ItemsPerPage asked). */
    private static JsonObject page(SchoolServer s, SchoolServer.Request r, String name, JsonArray rows) {
        JsonObject paging = r.params.has("PagingInfo") ? r.params.getAsJsonObject("PagingInfo") : new JsonObject();
        int size = paging.has("ItemsPerPage") ? paging.get("ItemsPerPage").getAsInt() : Math.max(rows.size(), 1);
        int current = paging.has("CurrentPage") ? paging.get("CurrentPage").getAsInt() : 1;
        JsonArray part = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
            part.add(rows.get(i));
        }
        JsonObject ret = SchoolServer.ret(true, "成功", rows.size());
        JsonObject info = new JsonObject();
        info.addProperty("TotalItems", rows.size());
        info.addProperty("ItemsPerPage", size);
        info.addProperty("CurrentPage", current);
        info.addProperty("TotalPages", (rows.size() + size - 1) / size);
        ret.add("PagingInfo", info);
        JsonObject o = new JsonObject();
        o.add(name, part);
        o.add("Return", ret);
        return o;
    }

    /** Notices ("Info" records; ReadBy lists who opened one, as Info/Unread_InfoType reads it). */
    private static void notices(final SchoolServer s) {
        s.on("Info/HPage", r -> {
            JsonArray rows = new JsonArray();
            List<JsonObject> infos = s.where("Info", "InfoType", r.str("InfoType"));
            Collections.reverse(infos);
            for (JsonObject info : infos) {
                JsonObject row = info.deepCopy();
                row.remove("ReadBy");
                row.addProperty("NoBrowse", String.valueOf(s.list("Accounts").size() - info.getAsJsonArray("ReadBy").size()));
                rows.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("HPageList", rows);
            return o;
        });
        s.on("Info/BroInfoKind", r -> {
            JsonObject info = s.find("Info", "InfoID", r.str("InfoID"));
            JsonObject o = info == null ? new JsonObject() : info.deepCopy();
            o.addProperty("Success", String.valueOf(info != null));
            o.addProperty("Message", info == null ? "没有此信息" : "成功");
            if (info != null && s.user(r) != null && !info.getAsJsonArray("ReadBy").contains(new JsonPrimitive(r.str("UserCode")))) {
                info.getAsJsonArray("ReadBy").add(r.str("UserCode"));
            }
            o.remove("ReadBy");
            return o;
        });
        s.on("Info/InsInfoKind", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return obj("Success", "false", "Message", "用户名或密码错误");
            }
            JsonObject info = s.save("Info", "InfoID", r);
            info.remove("UserCode");
            info.addProperty("Creater", text(user, "UserCode"));
            info.addProperty("CreateName", text(user, "UserName"));
            info.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            info.add("ReadBy", new JsonArray());
            return obj("Success", "true", "Message", "新增成功", "Count", "1", "InfoID", text(info, "InfoID"));
        });
        // a class's children, as Choosechildren picks a notice's recipients from them -> List<Children_entity>
        s.on("Child/PostQuery", r -> {
            JsonArray children = new JsonArray();
            if (s.user(r) != null) {
                s.where("Children", "ClassCode", r.str("ClassCode")).forEach(children::add);
            }
            return children;
        });
        s.on("Info/UpdInfoKind", r -> {
            JsonObject info = s.find("Info", "InfoID", r.str("InfoID"));
            if (s.user(r) == null || info == null) {
                return obj("Success", "false", "Message", "修改失败");
            }
            for (String field : new String[]{"InfoTitle", "InfoDate", "InfoContent"}) {
                info.addProperty(field, r.str(field));
            }
            return obj("Success", "true", "Message", "修改成功", "Count", "1", "InfoID", text(info, "InfoID"));
        });
        // Notread: the accounts that have not opened the notice (the same set Info/HPage counts as NoBrowse).
        s.on("Info/NoBrowse", r -> {
            JsonObject info = s.find("Info", "InfoID", r.str("InfoID"));
            JsonArray rows = new JsonArray();
            for (JsonObject a : info == null || s.user(r) == null ? Collections.<JsonObject>emptyList() : s.where("Accounts", null, null)) {
                if (!info.getAsJsonArray("ReadBy").contains(new JsonPrimitive(text(a, "UserCode")))) {
                    rows.add(obj("Name", text(a, "UserName"), "InfoID", text(info, "InfoID"), "UserCode", text(a, "UserCode"), "UserType", "1", "Remark", ""));
                }
            }
            JsonObject o = new JsonObject();
            o.add("List", rows);
            return o;
        });
    }

    /** Work checks ("WorkChecks"); only the posts in "WorkCheckPosts" may open them. */
    private static void workCheck(final SchoolServer s) {
        s.on("WorkCheck/Auth", r -> {
            JsonObject account = s.find("Accounts", "UserCode", r.str("UserCode"));
            boolean yes = account != null && s.list("WorkCheckPosts").contains(new JsonPrimitive(text(account, "PostCode")));
            return status(yes, yes ? "成功" : "您没有工作检查的权限");
        });
        s.on("WorkCheck/GetTitleAndPost", r -> {
            JsonObject o = status(true, "成功");
            o.add("TitleL", s.list("WorkCheckTitles"));
            JsonArray posts = new JsonArray();
            posts.add(obj("PostCode", "011", "PostName", "班级"));
            s.list("Posts").forEach(posts::add);
            o.add("PostL", posts);
            return o;
        });
        s.on("WorkCheck/GetObjects", r -> {
            JsonObject o = status(true, "成功");
            JsonArray classes = new JsonArray();
            for (JsonObject c : s.where("Classes", null, null)) {
                classes.add(obj("ClassCode", text(c, "ClassCode"), "ClassName", text(c, "ClassName")));
            }
            o.add("ClassL", classes);
            return o;
        });
        s.on("WorkCheck/Save", r -> {
            JsonObject account = s.find("Accounts", "UserCode", r.str("UserCode"));
            JsonObject old = "1".equals(r.str("Operate")) ? s.find("WorkChecks", "CheckCode", r.str("CheckCode")) : null;
            if (account == null || "1".equals(r.str("Operate")) && old == null) {
                return status(false, "保存失败");
            }
            JsonObject check = s.save("WorkChecks", "CheckCode", r);
            if (old != null) {
                s.list("WorkChecks").remove(old);
                check.addProperty("CheckCode", text(old, "CheckCode"));
            }
            JsonObject title = s.find("WorkCheckTitles", "TitleCode", r.str("TitleCode"));
            JsonObject post = s.find("Posts", "PostCode", r.str("PostCode"));
            check.addProperty("TitleName", title == null ? "" : text(title, "TitleName"));
            check.addProperty("PostName", post == null ? "班级" : text(post, "PostName"));
            check.addProperty("UserName", text(account, "UserName"));
            check.addProperty("CreateTime", old != null ? text(old, "CreateTime") : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            check.addProperty("IsPublic", old != null ? text(old, "IsPublic") : "false");
            check.remove("Operate");
            return status(true, "保存成功");
        });
        s.on("WorkCheck/List", r -> {
            JsonArray rows = new JsonArray();
            List<JsonObject> checks = s.where("WorkChecks", null, null);
            Collections.reverse(checks);
            checks.forEach(rows::add);
            JsonObject params = new JsonObject();
            JsonObject paging = obj("CurrentPage", r.str("CurrentPage"), "ItemsPerPage", r.str("ItemPageSize"));
            params.add("PagingInfo", paging);
            JsonObject paged = page(s, new SchoolServer.Request(r.path, params, r.body), "ListL", rows);
            JsonObject o = status(true, "成功");
            o.add("ListL", paged.get("ListL"));
            o.add("PageInfo", paged.getAsJsonObject("Return").get("PagingInfo"));
            return o;
        });
        s.on("WorkCheck/Detail", r -> {
            JsonObject check = s.find("WorkChecks", "CheckCode", r.str("CheckCode"));
            JsonObject o = check == null ? new JsonObject() : check.deepCopy();
            o.add("Status", new JsonPrimitive(check == null ? "0" : "1"));
            o.addProperty("Msg", check == null ? "没有此检查" : "成功");
            return o;
        });
        // the people a check scores: a class's teachers (post 011) or the post's staff -> PersonBean
        s.on("WorkCheck/PostPeople", r -> {
            JsonObject o = status(true, "成功");
            o.add("UserL", checkedPeople(s, r.str("PostCode"), r.str("ClassCode")));
            return o;
        });
        // the items a person is scored on: the post's template, else the item bank -> BankAndScoresBean
        s.on("WorkCheck/Exam", r -> {
            JsonObject o = status(true, "成功");
            JsonArray items = new JsonArray();
            for (JsonObject item : examItems(s, r.str("PostCode"))) {
                JsonObject row = obj("CheckRaItemCode", "", "RaItemCode", text(item, "RaItemCode"), "RaItemName", text(item, "RaItemName"));
                row.addProperty("RaItemContent", text(item, "RaItemContent"));
                row.addProperty("DefaultScore", text(item, "RaItemValue"));
                items.add(row);
            }
            o.add("ExamItemL", items);
            JsonArray scores = new JsonArray();
            for (int score = 0; score <= 30; score += 5) {
                scores.add(String.valueOf(score));
            }
            o.add("ExmaScoreL", scores);
            o.addProperty("SelectedUserCode", r.str("SelectedUserCode"));
            return o;
        });
        s.on("WorkCheck/Eva", r -> evaluation(s, s.find("WorkChecks", "CheckCode", r.str("CheckCode")), "成功"));
        s.on("WorkCheck/IsNotify", r -> {
            JsonObject check = s.find("WorkChecks", "CheckCode", r.str("CheckCode"));
            if (check == null) {
                return status(false, "没有此检查");
            }
            if (!check.has("Notify")) {
                check.add("Notify", new JsonArray());
            }
            JsonPrimitive who = new JsonPrimitive(String.valueOf(r.str("SelectedUserCode")));
            check.getAsJsonArray("Notify").remove(who);
            if ("1".equals(r.str("IsNotify"))) {
                check.getAsJsonArray("Notify").add(who);
            }
            return evaluation(s, check, "1".equals(r.str("IsNotify")) ? "已通知本人" : "已取消通知");
        });
        s.on("WorkCheck/Operate", r -> {
            JsonObject check = s.find("WorkChecks", "CheckCode", r.str("CheckCode"));
            if (check == null) {
                return status(false, "没有此检查");
            }
            if ("0".equals(r.str("Operate"))) {
                s.list("WorkChecks").remove(check);
                return status(true, "删除成功");
            }
            check.addProperty("IsPublic", String.valueOf("1".equals(r.str("IsPublic"))));
            return status(true, "1".equals(r.str("IsPublic")) ? "已公开" : "已取消公开");
        });
    }

    /**
     * Quality inspections ("Inspections": who checked (UserCode), the date yyyy.MM.dd, the
     * item of "InspectionItems", the teachers scored (TeacherCodeL) and a score per content of
     * "InspectionContents"); posts are "班级" (011, by class) and the school's posts.
     */
    private static void inspection(final SchoolServer s) {
        s.on("DailyInspection/HomeSta", r -> {
            String me = r.str("UserCode");
            int mine = 0, others = 0, passed = 0, plus = 0, minus = 0;
            for (JsonObject in : s.where("Inspections", null, null)) {
                mine += me.equals(text(in, "UserCode")) ? 1 : 0;
                others += in.getAsJsonArray("TeacherCodeL").contains(new JsonPrimitive(me)) ? 1 : 0;
                int total = 0;
                for (JsonElement c : in.getAsJsonArray("ContentL")) {
                    int score = number(text(c.getAsJsonObject(), "Score"));
                    total += score;
                    plus += Math.max(score, 0);
                    minus += Math.min(score, 0);
                }
                passed += total >= 0 ? 1 : 0;
            }
            int all = s.list("Inspections").size();
            JsonObject o = obj("MyNum", String.valueOf(mine), "OtherNum", String.valueOf(others), "FinishedNum", String.valueOf(passed));
            o.addProperty("PassRate", all == 0 ? "" : String.valueOf(passed * 100 / all));
            o.addProperty("PosL", String.valueOf(plus));
            o.addProperty("NagL", String.valueOf(minus));
            return o;
        });
        s.on("DailyInspection/New", r -> {
            JsonObject o = new JsonObject();
            JsonArray classes = new JsonArray();
            for (JsonObject c : s.where("Classes", null, null)) {
                classes.add(obj("ClassCode", text(c, "ClassCode"), "ClassName", text(c, "ClassName")));
            }
            o.add("ClassL", classes);
            o.add("PosL", inspectionPosts(s));
            return o;
        });
        s.on("DailyInspection/GetTeacher", r -> {
            JsonArray users = new JsonArray();
            boolean byClass = "011".equals(r.str("PostCode"));
            for (JsonObject a : s.where("Accounts", byClass ? "ClassCode" : "PostCode", byClass ? r.str("ClassCode") : r.str("PostCode"))) {
                users.add(obj("UserCode", text(a, "UserCode"), "UserName", text(a, "UserName")));
            }
            JsonObject o = new JsonObject();
            o.add("UserL", users);
            return o;
        });
        s.on("DailyInspection/GetCheck", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject item : s.where("InspectionItems", "PostCode", r.str("PostCode"))) {
                items.add(obj("ItemCode", text(item, "ItemCode"), "ItemName", text(item, "ItemName")));
            }
            JsonObject o = new JsonObject();
            o.add("CheckItemL", items);
            return o;
        });
        s.on("DailyInspection/GetContent", r -> {
            JsonArray contents = new JsonArray();
            s.where("InspectionContents", "ItemCode", r.str("CheckItemCode")).forEach(contents::add);
            JsonObject o = new JsonObject();
            o.add("ContentL", contents);
            return o;
        });
        s.on("DailyInspection/Save", r -> {
            JsonObject old = "1".equals(r.str("Operate")) ? s.find("Inspections", "InspectionCode", r.str("InspectionCode")) : null;
            if (s.find("Accounts", "UserCode", r.str("UserCode")) == null || "1".equals(r.str("Operate")) && old == null) {
                return obj("Status", "0");
            }
            JsonObject in = s.save("Inspections", "InspectionCode", r);
            in.remove("Operate");
            if (old != null) {
                s.list("Inspections").remove(old);
                in.addProperty("InspectionCode", text(old, "InspectionCode"));
                in.addProperty("UserCode", text(old, "UserCode"));
            }
            return obj("Status", "1");
        });
        s.on("DailyInspection/Detail", r -> {
            JsonObject in = s.find("Inspections", "InspectionCode", r.str("InspectionCode"));
            if (in == null) {
                return new JsonObject();
            }
            JsonObject o = in.deepCopy();
            JsonObject item = s.find("InspectionItems", "ItemCode", text(in, "CheckItemCode"));
            o.addProperty("CheckItemName", item == null ? "" : text(item, "ItemName"));
            o.addProperty("CheckTeacher", text(in, "TeacherNameL"));
            o.addProperty("CheckUserCode", String.join(",", codes(in.getAsJsonArray("TeacherCodeL"))));
            o.addProperty("CheckUserName", postName(s, text(in, "CheckPostCode")));
            JsonArray contents = new JsonArray();
            for (JsonElement c : in.getAsJsonArray("ContentL")) {
                JsonObject content = s.find("InspectionContents", "ContentCode", text(c.getAsJsonObject(), "ContentCode")).deepCopy();
                content.addProperty("Score", text(c.getAsJsonObject(), "Score"));
                contents.add(content);
            }
            o.add("ContentL", contents);
            return o;
        });
        s.on("uploadfilestreamios.aspx", r -> {
            JsonObject file = s.save("Uploads", "IDName", r);
            file.addProperty("Bytes", r.body.length());
            file.addProperty("URL", "http://files.example/upload/" + text(file, "IDName") + "." + r.str("ExName"));
            return obj("IDName", text(file, "IDName"), "Success", "1", "URL", text(file, "URL"));
        });
        s.on("DailyInspection/GetPosAndMonth", r -> {
            Set<String> months = new TreeSet<>(Collections.reverseOrder());
            for (JsonObject in : s.where("Inspections", null, null)) {
                months.add(text(in, "CheckDate").substring(0, 7));
            }
            JsonArray monthL = new JsonArray();
            for (String m : months) {
                monthL.add(obj("MonthCode", m, "MonthName", String.valueOf(Integer.parseInt(m.substring(5)))));
            }
            JsonObject o = new JsonObject();
            o.add("PosL", inspectionPosts(s));
            o.add("MonthL", monthL);
            return o;
        });
        s.on("DailyInspection/GetDate", r -> {
            Map<String, Integer> dates = new TreeMap<>(Collections.reverseOrder());
            for (JsonObject in : s.where("Inspections", "UserCode", r.str("UserCode"))) {
                if (text(in, "CheckDate").startsWith(r.str("MonthCode") + ".")) {
                    dates.merge(text(in, "CheckDate"), 1, Integer::sum);
                }
            }
            JsonArray dateL = new JsonArray();
            dates.forEach((d, n) -> dateL.add(obj("Date", d, "Count", String.valueOf(n))));
            JsonObject o = new JsonObject();
            o.add("DateL", dateL);
            return o;
        });
        s.on("DailyInspection/ListPhone", r -> records(s, "ListL", in -> text(in, "UserCode").equals(r.str("UserCode")) && text(in, "CheckDate").equals(r.str("Date"))));
        s.on("DailyInspection/PhoneStaItem", r -> records(s, "InspectionL", in -> text(in, "UserCode").equals(r.str("UserCode"))
                && text(in, "CheckItemCode").equals(r.str("CheckItemCode")) && text(in, "CheckDate").startsWith(r.str("MonthCode") + ".")));
        s.on("DailyInspection/PersonExamineeList", r -> records(s, "InspectionL", in -> text(in, "UserCode").equals(r.str("CheckUserCode"))
                && in.getAsJsonArray("TeacherCodeL").contains(new JsonPrimitive(r.str("SelectedUserCode")))
                && text(in, "CheckItemCode").equals(r.str("CheckItemCode")) && text(in, "CheckDate").startsWith(r.str("MonthCode") + ".")));
    }

    /**
     * Statistics over "Inspections": per teacher scored, per checker, per item, and the bonus
     * (positive scores) and penalty (negative scores) of each teacher.
     */
    private static void inspectionStatistics(final SchoolServer s) {
        s.on("DailyInspection/PersonExaminee", r -> counted(s, "UserL", monthOf(s, r.str("MonthCode")), in -> codes(in.getAsJsonArray("TeacherCodeL")), "UserCode", "UserName"));
        s.on("DailyInspection/PersonExamineeGetCheck", r -> counted(s, "UserL", monthOf(s, r.str("MonthCode")), in ->
                in.getAsJsonArray("TeacherCodeL").contains(new JsonPrimitive(r.str("SelectedUserCode"))) ? Collections.singletonList(text(in, "UserCode")) : Collections.<String>emptyList(),
                "UserCode", "UserName"));
        s.on("DailyInspection/PersonExamineeCheckItem", r -> counted(s, "ItemL", monthOf(s, r.str("MonthCode")), in ->
                in.getAsJsonArray("TeacherCodeL").contains(new JsonPrimitive(r.str("SelectedUserCode"))) && text(in, "UserCode").equals(r.str("CheckUserCode"))
                        ? Collections.singletonList(text(in, "CheckItemCode")) : Collections.<String>emptyList(), "ItemCode", "ItemName"));
        s.on("DailyInspection/PhoneSta", r -> counted(s, "ItemL", monthOf(s, r.str("MonthCode")), in ->
                "true".equals(r.str("IsMine")) == text(in, "UserCode").equals(r.str("UserCode")) ? Collections.singletonList(text(in, "CheckItemCode")) : Collections.<String>emptyList(),
                "CheckItemCode", "ItemName"));
        s.on("DailyInspection/ScoreMain", r -> {
            Map<String, int[]> byTeacher = scores(s, r.str("IsPositive"), null);
            JsonArray rows = new JsonArray();
            byTeacher.forEach((code, n) -> rows.add(obj("UserCode", code, "UserName", text(s.find("Accounts", "UserCode", code), "UserName"), "Times", String.valueOf(n[0]))));
            JsonObject o = new JsonObject();
            o.add("ScoreMainL", rows);
            return o;
        });
        s.on("DailyInspection/ScoreDetail", r -> {
            Map<String, int[]> byItem = scores(s, r.str("IsPositive"), r.str("SelectedUserCode"));
            JsonArray rows = new JsonArray();
            byItem.forEach((item, n) -> rows.add(obj("ItemName", text(s.find("InspectionItems", "ItemCode", item), "ItemName"), "Times", String.valueOf(n[0]), "Total", String.valueOf(n[1]))));
            JsonObject o = new JsonObject();
            o.add("ScoreDetailL", rows);
            return o;
        });
    }

    private static JsonArray inspectionPosts(SchoolServer s) {
        JsonArray posts = new JsonArray();
        posts.add(obj("PostCode", "011", "PostName", "班级"));
        for (JsonObject p : s.where("Posts", null, null)) {
            posts.add(obj("PostCode", text(p, "PostCode"), "PostName", text(p, "PostName")));
        }
        return posts;
    }

    private static String postName(SchoolServer s, String code) {
        JsonObject post = s.find("Posts", "PostCode", code);
        return post == null ? "班级" : text(post, "PostName");
    }

    private static List<String> codes(JsonArray array) {
        List<String> codes = new java.util.ArrayList<>();
        array.forEach(e -> codes.add(e.getAsString()));
        return codes;
    }

    /** The inspections of the month (MonthCode yyyy.MM). */
    private static List<JsonObject> monthOf(SchoolServer s, String month) {
        List<JsonObject> all = s.where("Inspections", null, null);
        all.removeIf(in -> !text(in, "CheckDate").startsWith(month + "."));
        return all;
    }

    private static JsonObject records(SchoolServer s, String name, java.util.function.Predicate<JsonObject> which) {
        JsonArray rows = new JsonArray();
        for (JsonObject in : s.where("Inspections", null, null)) {
            if (which.test(in)) {
                rows.add(obj("InspectionCode", text(in, "InspectionCode"), "CheckDate", text(in, "CheckDate"), "Ana", text(in, "Ana")));
            }
        }
        JsonObject o = new JsonObject();
        o.add(name, rows);
        return o;
    }

    /** Counts, over the inspections, the codes each one yields (people or items), with their names. */
    private static JsonObject counted(SchoolServer s, String name, List<JsonObject> inspections,
                                      java.util.function.Function<JsonObject, List<String>> keys, String codeField, String nameField) {
        Map<String, Integer> counts = new TreeMap<>();
        for (JsonObject in : inspections) {
            keys.apply(in).forEach(k -> counts.merge(k, 1, Integer::sum));
        }
        JsonArray rows = new JsonArray();
        counts.forEach((code, n) -> {
            JsonObject named = nameField.equals("UserName") ? s.find("Accounts", "UserCode", code) : s.find("InspectionItems", "ItemCode", code);
            JsonObject row = obj(codeField, code, nameField, named == null ? "" : text(named, nameField), "Count", String.valueOf(n));
            rows.add(row);
        });
        JsonObject o = new JsonObject();
        o.add(name, rows);
        return o;
    }

    /** Per teacher (or, for one teacher, per item): how many positive (or negative) scores and their sum. */
    private static Map<String, int[]> scores(SchoolServer s, String positive, String teacher) {
        Map<String, int[]> result = new TreeMap<>();
        for (JsonObject in : s.where("Inspections", null, null)) {
            for (JsonElement c : in.getAsJsonArray("ContentL")) {
                int score = number(text(c.getAsJsonObject(), "Score"));
                if ("true".equals(positive) ? score <= 0 : score >= 0) {
                    continue;
                }
                for (String code : codes(in.getAsJsonArray("TeacherCodeL"))) {
                    if (teacher == null || teacher.equals(code)) {
                        int[] n = result.computeIfAbsent(teacher == null ? code : text(in, "CheckItemCode"), k -> new int[2]);
                        n[0]++;
                        n[1] += score;
                    }
                }
            }
        }
        return result;
    }

    private static JsonArray checkedPeople(SchoolServer s, String postCode, String classCode) {
        JsonArray users = new JsonArray();
        boolean byClass = "011".equals(postCode);
        for (JsonObject a : s.where("Accounts", byClass ? "ClassCode" : "PostCode", byClass ? classCode : postCode)) {
            users.add(obj("UserCode", text(a, "UserCode"), "UserName", text(a, "UserName")));
        }
        return users;
    }

    private static List<JsonObject> examItems(SchoolServer s, String postCode) {
        JsonObject model = s.find("RaModels", "PostCode", postCode);
        List<JsonObject> items = new java.util.ArrayList<>();
        if (model != null) {
            for (JsonElement e : model.getAsJsonArray("ItemList")) {
                if ("true".equals(text(e.getAsJsonObject(), "IsSelect"))) {
                    items.add(e.getAsJsonObject());
                }
            }
        }
        return items.isEmpty() ? s.where("RaItems", null, null) : items;
    }

    /**
     * A check's scores of each person it covers (DaydItemDetailBean): one CheckRaItemCode per person and
     * item; the scores saved with the check (ExamL) fill RaItemScore.
     */
    private static JsonObject evaluation(SchoolServer s, JsonObject check, String msg) {
        if (check == null) {
            return status(false, "没有此检查");
        }
        Map<String, String> saved = new java.util.HashMap<>();
        if (check.has("ExamL")) {
            for (JsonElement person : check.getAsJsonArray("ExamL")) {
                for (JsonElement item : person.getAsJsonObject().getAsJsonArray("ItemL")) {
                    saved.put(text(item.getAsJsonObject(), "CheckRaItemCode"), text(item.getAsJsonObject(), "RaItemScore"));
                }
            }
        }
        JsonArray evaL = new JsonArray();
        for (JsonElement p : checkedPeople(s, text(check, "PostCode"), text(check, "ClassCode"))) {
            String user = text(p.getAsJsonObject(), "UserCode");
            JsonObject person = obj("SelectedUserCode", user, "UserName", text(p.getAsJsonObject(), "UserName"));
            JsonArray exam = new JsonArray();
            for (JsonObject item : examItems(s, text(check, "PostCode"))) {
                String code = text(check, "CheckCode") + "/" + user + "/" + text(item, "RaItemCode");
                JsonObject row = obj("CheckRaItemCode", code, "RaItemName", text(item, "RaItemName"), "RaItemCode", text(item, "RaItemCode"));
                row.addProperty("RaItemScore", saved.containsKey(code) ? saved.get(code) : "");
                exam.add(row);
            }
            person.add("ExamL", exam);
            evaL.add(person);
        }
        JsonObject o = status(true, msg);
        o.add("EvaL", evaL);
        return o;
    }

    /** Attendance statistics from the "Attendance" marks; MonthCode is year then month, e.g. 20179. */
    private static void attendance(final SchoolServer s) {
        s.on("AttenStatistics/AttenStatisticIndex", r -> {
            JsonObject o = ok();
            JsonArray terms = new JsonArray();
            JsonArray months = new JsonArray();
            for (JsonObject t : s.where("Terms", "YearCode", s.get("CurrentYearCode").getAsString())) {
                JsonObject term = obj("TermCode", text(t, "TermCode"), "TermName", text(t, "TermName"));
                term.addProperty("IsDefault", "1".equals(text(t, "IsDefault")) ? "True" : "False");
                terms.add(term);
                if ("1".equals(text(t, "IsDefault"))) {
                    int y = Integer.parseInt(text(t, "DateBegin").substring(0, 4));
                    int m = Integer.parseInt(text(t, "DateBegin").substring(5, 7));
                    int end = Integer.parseInt(text(t, "DateEnd").substring(0, 4)) * 12 + Integer.parseInt(text(t, "DateEnd").substring(5, 7));
                    for (; y * 12 + m <= end; m = m % 12 + 1, y += m == 1 ? 1 : 0) {
                        months.add(obj("MonthCode", y + "" + m, "MonthName", m + "月"));
                    }
                }
            }
            JsonArray posts = new JsonArray();
            int i = 0;
            for (JsonElement e : s.list("AttenStates")) {
                posts.add(obj("PostCode", "0" + (++i), "PostName", e.getAsString()));
            }
            o.add("TermL", terms);
            o.add("MonthL", months);
            o.add("PostL", posts);
            return o;
        });
        s.on("AttenStatistics/AttenStatisticsList", r -> {
            JsonObject o = ok();
            JsonArray rows = new JsonArray();
            int allPresent = 0, allOff = 0;
            for (JsonObject c : s.where("Classes", null, null)) {
                int[] n = new int[ATTEN_STATES.length];
                int fullDuty = 0;
                for (JsonObject child : s.where("Children", "ClassCode", text(c, "ClassCode"))) {
                    int[] m = attenCounts(s, text(child, "ChildCode"), r.str("MonthCode"));
                    fullDuty += m[2] + m[3] + m[4] == 0 && m[0] + m[1] > 0 ? 1 : 0;
                    for (int k = 0; k < ATTEN_STATES.length; k++) {
                        n[k] += m[k];
                    }
                }
                int records = n[0] + n[1] + n[2] + n[3] + n[4];
                JsonObject row = obj("ClassCode", text(c, "ClassCode"), "ClassName", text(c, "ClassName"));
                row.addProperty("AttenRate", String.valueOf(records == 0 ? 0 : (n[0] + n[1]) * 100 / records));
                row.addProperty("OffDays", String.valueOf(n[2] + n[3] + n[4]));
                row.addProperty("RecordNumber", String.valueOf(records));
                row.addProperty("FullDutyNumber", String.valueOf(fullDuty));
                rows.add(row);
                allPresent += n[0] + n[1];
                allOff += n[2] + n[3] + n[4];
            }
            o.addProperty("AllFullDutyDays", String.valueOf(allPresent));
            o.addProperty("AllOffDays", String.valueOf(allOff));
            o.add("AttenClassL", rows);
            return o;
        });
        s.on("AttenStatistics/AttenStatisticsDetail", r -> {
            JsonObject o = ok();
            JsonArray rows = new JsonArray();
            for (JsonObject child : s.where("Children", "ClassCode", r.str("ClassCode"))) {
                int[] n = attenCounts(s, text(child, "ChildCode"), r.str("MonthCode"));
                int records = n[0] + n[1] + n[2] + n[3] + n[4];
                JsonObject row = obj("ChildCode", text(child, "ChildCode"), "ChildName", text(child, "ChildName"));
                row.addProperty("DutyRate", String.valueOf(records == 0 ? 0 : (n[0] + n[1]) * 100 / records));
                row.addProperty("DutyNumber", String.valueOf(n[0] + n[1]));
                row.addProperty("OffNumber", String.valueOf(n[2] + n[3] + n[4]));
                row.addProperty("ThingNumber", String.valueOf(n[3]));
                row.addProperty("SickNumber", String.valueOf(n[2]));
                rows.add(row);
            }
            o.add("ChildAttenL", rows);
            return o;
        });
        s.on("AttenStatistics/ChildMonthAtten", r -> {
            JsonObject o = ok();
            for (String state : ATTEN_STATES) {
                o.add(state + "L", new JsonArray());
            }
            for (JsonObject mark : attenMarks(s, r.str("ChildCode"), r.str("MonthCode"))) {
                String[] d = text(mark, "Date").split("-");
                o.getAsJsonArray(text(mark, "State") + "L").add(d[0] + "/" + Integer.parseInt(d[1]) + "/" + Integer.parseInt(d[2]) + " 0:00:00");
            }
            return o;
        });
    }

    private static List<JsonObject> attenMarks(SchoolServer s, String childCode, String monthCode) {
        List<JsonObject> marks = s.where("Attendance", "ChildCode", childCode);
        String month = monthCode == null || monthCode.length() < 5 ? "" : monthCode.substring(0, 4) + "-" + String.format("%02d", Integer.parseInt(monthCode.substring(4)));
        marks.removeIf(m -> !text(m, "Date").startsWith(month + "-"));
        return marks;
    }

    /** The child's marks of the month, counted per ATTEN_STATES. */
    private static int[] attenCounts(SchoolServer s, String childCode, String monthCode) {
        int[] n = new int[ATTEN_STATES.length];
        for (JsonObject mark : attenMarks(s, childCode, monthCode)) {
            for (int k = 0; k < ATTEN_STATES.length; k++) {
                n[k] += ATTEN_STATES[k].equals(text(mark, "State")) ? 1 : 0;
            }
        }
        return n;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("Status", "ok");
        o.addProperty("Msg", "成功");
        return o;
    }

    private static JsonObject obj(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    private static String text(JsonObject o, String field) {
        return SchoolServer.text(o, field);
    }
}
