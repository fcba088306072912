/*
 * Exercises each materials-management screen the way a user reaches it: open the hub, tap a grid
 * item, and follow the screen that the server's permission check lets through. Both what is shown
 * and the fake server's records are then checked. Each next screen is built by open, which loads
 * by reflection the class named in the started intent's component. Loading is awaited either on
 * visible text or on private fields read through field (itemL, classifyL, fragment1), because some
 * screens show nothing checkable until their data arrives. The confirmation and message dialogs
 * use the app's own layouts, so confirmDialog and dialogText find their views by id rather than
 * through AlertDialog buttons.
 */
package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.material.MaterialManagement;
import com.syvenor.admininstrator.lele8teach.activity.material.collar.CollarActivity;
import com.syvenor.admininstrator.lele8teach.server.SchoolServer;
import com.syvenor.admininstrator.lele8teach.server.SchoolServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Materials: each item of 物资管理 (Home tab 4), opened through the hub's grid and its
 * server permission check, as a user taps it.
 */
public class MaterialsTest extends SchoolServerTestBase {

    /** 我的任务 lists the purchases awaiting the principal; agreeing passes the review. */
    @Test
    public void myApprovalTasks() throws Exception {
        loginAs("13900000001", "yz123456");
        // Grid item 0 is the task list, where this account has two pending purchases.
        Activity tasks = openMaterial(0);
        awaitUntil(() -> screenText(tasks).contains("您有 2 项新任务"));
        assertTrue(screenText(tasks).contains("采购审批\n彩笔"));
        // Opens the first task's detail from the intent that the row tap started.
        Activity detail = open(clickRow(tasks, R.id.daycheck_mylistview, 0));
        awaitUntil(() -> screenText(detail).contains("物资名称: 彩笔"));
        detail.findViewById(R.id.agree_bn).performClick();
        // Agreeing asks for confirmation first, and the review is sent only after 确定.
        confirmDialog();
        awaitUntil(detail::isFinishing);
        JsonObject purchase = server.find("Purchases", "PurchaseCode", "PC01");
        // Agreeing is expected to move PC01 to status "1" and to record the reviewer's name.
        assertEquals("1", SchoolServer.text(purchase, "ApprovalStatus"));
        assertEquals("王园长", SchoolServer.text(purchase, "ReviewName"));
    }

    /** A purchase request from the catalogue, with a new supplier added and the listed one chosen. */
    @Test
    public void purchaseRequestFromCatalogueAndSupplier() throws Exception {
        loginAs("13900000004", "hq123456");
        Activity purchases = openMaterial(1);
        awaitUntil(() -> screenText(purchases).contains("积木"));
        purchases.findViewById(R.id.newbuild).performClick();
        Activity create = open(shadowOf(purchases).getNextStartedActivity());
        // The create form asks the server for a new code when it opens, and the toast marks that
        // the code arrived.
        awaitUntil(() -> "编号已生成".equals(ShadowToast.getTextOfLatestToast()));

        pickMaterial(create, 0, "彩笔");
        // Picking a catalogue material fills its model from the catalogue.
        assertEquals("24色", text(create, R.id.specificModel));

        create.findViewById(R.id.merchantName).performClick();
        Intent pick = shadowOf(create).getNextStartedActivity();
        // The supplier picker's intent is kept as pick so its result can be delivered back later.
        Activity suppliers = open(pick);
        suppliers.findViewById(R.id.newadd_bn).performClick();
        Activity newSupplier = open(shadowOf(suppliers).getNextStartedActivity());
        ((TextView) newSupplier.findViewById(R.id.merchantName)).setText("玩具城");
        ((TextView) newSupplier.findViewById(R.id.phone)).setText("13700000002");
        ((TextView) newSupplier.findViewById(R.id.contactName)).setText("赵经理");
        newSupplier.findViewById(R.id.save_mbn).performClick();
        // Saving a supplier closes its form, and the server record holds the typed contact.
        awaitUntil(newSupplier::isFinishing);
        assertEquals("赵经理", SchoolServer.text(server.find("Merchants", "MerchantName", "玩具城"), "ContactName"));
        // The picker list reloads, and the seeded supplier 文具店 is awaited because row 0 is chosen
        // next.
        awaitUntil(() -> screenText(suppliers).contains("文具店"));
        clickRow(suppliers, R.id.mylistview, 0);
        // Delivering the picker's result makes the form fill in the chosen supplier's phone.
        shadowOf(create).receiveResult(pick, shadowOf(suppliers).getResultCode(), shadowOf(suppliers).getResultIntent());
        assertEquals("13700000001", text(create, R.id.contactNum));

        ((TextView) create.findViewById(R.id.materialCount)).setText("6");
        // The total is recomputed from the typed count: 6 gives 90.0 with the material picked
        // above.
        assertEquals("90.0", text(create, R.id.totalPrice));
        create.findViewById(R.id.save_mbn).performClick();
        awaitUntil(create::isFinishing);
        JsonObject stored = server.find("Purchases", "MaterialCount", "6");
        // Joining the fields with colons checks code, total, supplier and status "0" in a single
        // assertion.
        assertEquals("MT1:90.0:文具店:0", SchoolServer.text(stored, "MaterialCode") + ":" + SchoolServer.text(stored, "TotalPrice") + ":"
                + SchoolServer.text(stored, "MerchantName") + ":" + SchoolServer.text(stored, "ApprovalStatus"));
    }

    /** A teacher's borrowing request for a catalogue material, then listed as 审核中. */
    @Test
    public void borrowingRequest() throws Exception {
        loginAs("13900000002", "js123456");
        // Grid item 5 is the borrowing list.
        Activity borrows = openMaterial(5);
        awaitUntil(() -> screenText(borrows).contains("已借出"));
        borrows.findViewById(R.id.newbuild).performClick();
        Activity create = open(shadowOf(borrows).getNextStartedActivity());
        awaitUntil(() -> "编号已生成".equals(ShadowToast.getTextOfLatestToast()));
        // The department is prefilled from the teacher's class.
        assertEquals("小一班", text(create, R.id.depart));
        pickMaterial(create, 1, "积木");
        ((TextView) create.findViewById(R.id.count)).setText("2");
        ((TextView) create.findViewById(R.id.returnTime)).setText("2017-9-20");
        create.findViewById(R.id.save_mbn).performClick();
        awaitUntil(create::isFinishing);
        JsonObject stored = server.find("MBorrows", "ReturnTime", "2017-9-20");
        // The stored request carries the applicant and the UserCode of the logged-in teacher, with
        // status "0".
        assertEquals("MT2:2:李老师:U002:0", SchoolServer.text(stored, "MaterialCode") + ":" + SchoolServer.text(stored, "Count") + ":"
                + SchoolServer.text(stored, "ApplyName") + ":" + SchoolServer.text(stored, "UserCode") + ":" + SchoolServer.text(stored, "ApprovalStatus"));
    }

    /** After load-more brings a second page, a tapped row opens that row's request, not the new page's. */
    @Test
    public void borrowRowAfterSecondPageOpensThatRequest() throws Exception {
        loginAs("13900000002", "js123456");
        // Ten copies of BC01 with Count 9 give more rows than the first page of ten holds.
        for (int i = 0; i < 10; i++) {
            JsonObject more = server.find("MBorrows", "BorrowCode", "BC01").deepCopy();
            more.addProperty("BorrowCode", "BCX" + i);
            more.addProperty("Count", "9");
            server.list("MBorrows").add(more);
        }
        Activity borrows = openMaterial(5);
        ListView list = (ListView) borrows.findViewById(R.id.daycheck_mylistview);
        awaitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        ((CollarActivity) borrows).onLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        awaitUntil(() -> list.getAdapter().getCount() == 12);
        // Row 0 is expected to be a copy whose count is 9, so the detail must come from the row as
        // shown rather than from the second page's data at that position.
        assertEquals("9", text(open(clickRow(borrows, R.id.daycheck_mylistview, 0)), R.id.count));
    }

    /** 返还 lists the teacher's borrowed items; returning one marks it returned. */
    @Test
    public void returnBorrowedItem() throws Exception {
        loginAs("13900000002", "js123456");
        // Grid item 6 is the return list.
        Activity list = openMaterial(6);
        awaitUntil(() -> screenText(list).contains("积木"));
        Activity detail = open(clickRow(list, R.id.daycheck_mylistview, 0));
        assertEquals("2", text(detail, R.id.returncount));
        detail.findViewById(R.id.returnimg).performClick();
        confirmDialog();
        awaitUntil(detail::isFinishing);
        // Returning is expected to set BC02 to status "3" and to show a success toast.
        assertEquals("3", SchoolServer.text(server.find("MBorrows", "BorrowCode", "BC02"), "ApprovalStatus"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    /** 库存 shows a class's materials with their stock. */
    @Test
    public void stockLevelsByClass() throws Exception {
        loginAs("13900000004", "hq123456");
        // Grid item 7 is stock. The screen is usable once the classes have been fetched into
        // classifyL.
        Activity stock = openMaterial(7);
        awaitUntil(() -> server.served("MaterialManage/MaterialClassifyList") > 0 && field(stock, "classifyL") != null);
        stock.findViewById(R.id.serchrl).performClick();
        Dialog classes = ShadowDialog.getLatestDialog();
        // Class row 1 is chosen in the dialog's list, then confirmed with its select button.
        clickRow((ListView) classes.findViewById(R.id.X_listview), 1);
        classes.findViewById(R.id.tv_select).performClick();
        // screenText joins a row's texts with newlines, so the name and amount read as "积木\n100块".
        awaitUntil(() -> screenText(stock).contains("积木\n100块"));
        assertTrue(screenText(stock).contains("教具"));
        assertTrue(screenText(stock).contains("5\n套"));
    }

    /** 付款 lists re-reviewed purchases; paying one moves it on to receiving. */
    @Test
    public void payApprovedPurchase() throws Exception {
        loginAs("13900000005", "kj123456");
        // Grid item 10 is payment, used here by the paying account.
        Activity list = openMaterial(10);
        awaitUntil(() -> screenText(list).contains("采购编号: C2017090403"));
        Activity detail = open(clickRow(list, R.id.daycheck_mylistview, 0));
        // The detail shows the purchase total before paying.
        awaitUntil(() -> screenText(detail).contains("合计:60"));
        detail.findViewById(R.id.agree_bn).performClick();
        confirmDialog();
        awaitUntil(detail::isFinishing);
        JsonObject purchase = server.find("Purchases", "PurchaseCode", "PC03");
        // Paying moves PC03 to status "3" and records the payer.
        assertEquals("3", SchoolServer.text(purchase, "ApprovalStatus"));
        assertEquals("陈会计", SchoolServer.text(purchase, "PayName"));
    }

    /** 审核 passes a purchase from the purchase tab; 复核 then passes the one already reviewed. */
    @Test
    public void approveAndReReviewPurchases() throws Exception {
        loginAs("13900000001", "yz123456");
        // Grid item 8 is review, and its purchase tab is the fragment held in fragment1.
        Activity examine = openMaterial(8);
        // The tab's list gets its adapter only after its data arrives.
        awaitUntil(() -> tabList(examine, "fragment1").getAdapter() != null);
        Activity review = open(clickTabRow(examine, "fragment1", 0));
        assertTrue(screenText(review).contains("彩笔"));
        review.findViewById(R.id.agree_bn).performClick();
        confirmDialog();
        // The test waits on the stored status rather than on the screen, since the review screen's
        // closing is not checked here.
        awaitUntil(() -> "1".equals(SchoolServer.text(server.find("Purchases", "PurchaseCode", "PC01"), "ApprovalStatus")));

        // Grid item 9 is re-review, which lists PC02, a purchase already reviewed.
        Activity reReviewList = openMaterial(9);
        awaitUntil(() -> screenText(reReviewList).contains("积木"));
        Activity reReview = open(clickRow(reReviewList, R.id.daycheck_mylistview, 0));
        assertTrue(screenText(reReview).contains("审核人：王园长"));
        reReview.findViewById(R.id.agree_bn).performClick();
        confirmDialog();
        awaitUntil(() -> "2".equals(SchoolServer.text(server.find("Purchases", "PurchaseCode", "PC02"), "ApprovalStatus")));
        // Re-review sets status "2" and records the re-reviewer's name.
        assertEquals("王园长", SchoolServer.text(server.find("Purchases", "PurchaseCode", "PC02"), "ReReviewName"));
    }

    /** 出库 issues an approved requisition, taking its count from stock. */
    @Test
    public void issueRequisitionFromStock() throws Exception {
        loginAs("13900000004", "hq123456");
        // Grid item 2 is stock-out, whose first tab lists approved requisitions.
        Activity out = openMaterial(2);
        awaitUntil(() -> tabList(out, "fragment1").getAdapter() != null);
        Activity detail = open(clickTabRow(out, "fragment1", 0));
        // The requisition asks for 3 items.
        assertEquals("3", text(detail, R.id.count));
        detail.findViewById(R.id.outstorage).performClick();
        confirmDialog();
        awaitUntil(detail::isFinishing);
        assertEquals("2", SchoolServer.text(server.find("Uses", "UseCode", "UC02"), "ApprovalStatus"));
        // After issuing, UC02 is at status "2" and MT1's stock reads 17.
        assertEquals("17", SchoolServer.text(server.find("Materials", "ListCode", "MT1"), "StorageCount"));
    }

    /** 入库 receives a paid purchase at the location whose QR label the scanner read. */
    @Test
    public void receivePurchaseIntoStockAtScannedLocation() throws Exception {
        loginAs("13900000004", "hq123456");
        // Grid item 3 is stock-in.
        Activity in = openMaterial(3);
        awaitUntil(() -> tabList(in, "fragment1").getAdapter() != null);
        Activity detail = open(clickTabRow(in, "fragment1", 0));
        assertEquals("积木", text(detail, R.id.materialName));
        // Stock-in starts the scanner, whose result is faked as a text result (result_type 1)
        // holding a location label.
        detail.findViewById(R.id.intstorage).performClick();
        Intent scan = shadowOf(detail).getNextStartedActivity();
        Intent label = new Intent().putExtra("result_type", 1).putExtra("result_string", "KW-A01");
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, label);
        // The text of the app's own dialog confirms the placement.
        awaitUntil(() -> "物资已放入库位！！！".equals(dialogText()));
        JsonObject purchase = server.find("Purchases", "PurchaseCode", "PC04");
        assertEquals("4", SchoolServer.text(purchase, "ApprovalStatus"));
        assertEquals("KW-A01", SchoolServer.text(purchase, "LocationQr"));
        // Receiving sets PC04 to status "4", stores the scanned label and raises MT2's stock to 8.
        assertEquals("8", SchoolServer.text(server.find("Materials", "ListCode", "MT2"), "StorageCount"));
    }

    /** A new stock-in's total follows a unit price changed after the count, and is stored so. */
    @Test
    public void newStockInTotalFollowsUnitPrice() throws Exception {
        loginAs("13900000004", "hq123456");
        Activity in = openMaterial(3);
        in.findViewById(R.id.newbuild).performClick();
        Activity create = open(shadowOf(in).getNextStartedActivity());
        awaitUntil(() -> "编号已生成".equals(ShadowToast.getTextOfLatestToast()));
        pickMaterial(create, 0, "彩笔");
        ((TextView) create.findViewById(R.id.materialCount)).setText("4");
        ((TextView) create.findViewById(R.id.unitPrice)).setText("12");
        ((TextView) create.findViewById(R.id.des)).setText("开学补货");
        // Saving starts the scanner before anything is stored, and the scan result completes the
        // stock-in.
        create.findViewById(R.id.save_mbn).performClick();
        Intent scan = shadowOf(create).getNextStartedActivity();
        shadowOf(create).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", "KW-A02"));
        awaitUntil(() -> "物资已放入库位！！！".equals(dialogText()));
        // The price is typed after the count, and 4 × 12 gives 48.0, so the total must follow the
        // later field.
        assertEquals("48.0", SchoolServer.text(server.find("Storages", "Des", "开学补货"), "TotalPrice"));
    }

    /** Choosing another material after the count prices the purchase at the new material's price. */
    @Test
    public void purchaseTotalFollowsTheChosenMaterial() throws Exception {
        loginAs("13900000004", "hq123456");
        Activity purchases = openMaterial(1);
        purchases.findViewById(R.id.newbuild).performClick();
        Activity create = open(shadowOf(purchases).getNextStartedActivity());
        awaitUntil(() -> "编号已生成".equals(ShadowToast.getTextOfLatestToast()));
        pickMaterial(create, 0, "彩笔");
        ((TextView) create.findViewById(R.id.materialCount)).setText("6");
        // After 6 is typed, switching to class 1's first material must reprice the purchase, and
        // 480.0 is expected rather than the first material's total.
        pickMaterial(create, 1, "积木");
        assertEquals("480.0", text(create, R.id.totalPrice));
    }

    /** A later row picked in one class, then a class with fewer materials: 完成 takes the shown class's material. */
    @Test
    public void materialPickedAfterSwitchingToASmallerClass() throws Exception {
        loginAs("13900000004", "hq123456");
        // The copy keeps MT1's class, so class 0 lists two materials.
        JsonObject more = server.find("Materials", "ListCode", "MT1").deepCopy();
        more.addProperty("ListCode", "MT9");
        more.addProperty("MaterialName", "蜡笔");
        server.list("Materials").add(more);
        Activity purchases = openMaterial(1);
        purchases.findViewById(R.id.newbuild).performClick();
        Activity create = open(shadowOf(purchases).getNextStartedActivity());
        create.findViewById(R.id.materialName).performClick();
        Activity catalogue = open(shadowOf(create).getNextStartedActivity());
        awaitUntil(() -> field(catalogue, "classifyL") != null);
        catalogue.findViewById(R.id.serchrl).performClick();
        clickRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.X_listview), 0);
        awaitUntil(() -> screenText(catalogue).contains("蜡笔"));
        // Row 1 of class 0 is chosen before switching to class 1, which has fewer rows.
        clickRow(catalogue, R.id.mylistview, 1);
        catalogue.findViewById(R.id.serchrl).performClick();
        clickRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.X_listview), 1);
        awaitUntil(() -> screenText(catalogue).contains("积木"));
        // 完成 must take a material of the class on screen, not the earlier position in the old
        // list.
        catalogue.findViewById(R.id.mater_complete).performClick();
        assertEquals("积木", text(create, R.id.materialName));
    }

    /** The hub's gate: an item the server does not grant shows the app's refusal and opens nothing. */
    @Test
    public void itemWithoutPermissionIsRefused() throws Exception {
        loginAs("13900000002", "js123456");
        // The hub is built directly so the refusal can be checked on the hub itself.
        MaterialManagement hub = Robolectric.buildActivity(MaterialManagement.class).setup().get();
        awaitUntil(() -> field(hub, "itemL") != null);
        // Item 8 (review) is not granted to the teacher account.
        clickRow((GridView) hub.findViewById(R.id.gridview), 8);
        awaitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("抱歉，您没有此项操作权限，如需要获得此项权限，请与园长联系", ShadowToast.getTextOfLatestToast());
        // The refused tap starts no activity.
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    /** A request form needs each field (here the count); issuing more than the stock holds is refused. */
    @Test
    public void requisitionNeedsCountAndIssueNeedsStock() throws Exception {
        loginAs("13900000002", "js123456");
        Activity uses = openMaterial(4);
        uses.findViewById(R.id.newbuild).performClick();
        Activity create = open(shadowOf(uses).getNextStartedActivity());
        awaitUntil(() -> "编号已生成".equals(ShadowToast.getTextOfLatestToast()));
        pickMaterial(create, 0, "彩笔");
        // Saving with the count left empty stops at a check in the form.
        create.findViewById(R.id.save_mbn).performClick();
        assertEquals("数量不能为空...", ShadowToast.getTextOfLatestToast());
        // No create request reaches the server.
        assertEquals(0, server.served("MaterialManage/MaterialManageUseCreate"));

        loginAs("13900000004", "hq123456");
        // Stock is lowered to 2, below the 3 that the requisition asks for.
        server.find("Materials", "ListCode", "MT1").addProperty("StorageCount", "2");
        Activity out = openMaterial(2);
        awaitUntil(() -> tabList(out, "fragment1").getAdapter() != null);
        Activity detail = open(clickTabRow(out, "fragment1", 0));
        detail.findViewById(R.id.outstorage).performClick();
        confirmDialog();
        // The confirmation still closes the detail, and the refusal comes back as 库存不足.
        awaitUntil(detail::isFinishing);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("1", SchoolServer.text(server.find("Uses", "UseCode", "UC02"), "ApprovalStatus"));
        // Both status and stock stay as they were before the refused issue.
        assertEquals("2", SchoolServer.text(server.find("Materials", "ListCode", "MT1"), "StorageCount"));
    }

    /** A purchase already reviewed can't be deleted from 采购 (long press, 删除). */
    @Test
    public void reviewedPurchaseIsNotDeleted() throws Exception {
        loginAs("13900000004", "hq123456");
        Activity purchases = openMaterial(1);
        ListView list = (ListView) purchases.findViewById(R.id.daycheck_mylistview);
        awaitUntil(() -> list.getAdapter() != null);
        // The long-press listener is called directly for row 0, with no view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Row 0 is a reviewed purchase, so deleting it is refused.
        awaitUntil(() -> "已审核的申请不能删除".equals(ShadowToast.getTextOfLatestToast()));
        // All four seeded purchases remain.
        assertEquals(4, server.list("Purchases").size());
    }

    // ---- helpers ----

    /** Opens 物资管理 and taps the grid item; the item's permission check passes; returns the screen it opened. */
    private Activity openMaterial(int position) throws Exception {
        // Each call builds a new hub, whose items arrive from the server into itemL.
        MaterialManagement hub = Robolectric.buildActivity(MaterialManagement.class).setup().get();
        awaitUntil(() -> field(hub, "itemL") != null);
        clickRow((GridView) hub.findViewById(R.id.gridview), position);
        // The permission check is a server round trip, so peekNextStartedActivity, which leaves
        // the intent queued, is polled before getNextStartedActivity takes it.
        awaitUntil(() -> shadowOf(hub).peekNextStartedActivity() != null);
        return open(shadowOf(hub).getNextStartedActivity());
    }

    private static void clickRow(AdapterView<?> list, int position) {
        // The row view comes straight from the adapter, so it need not be on screen, and the
        // position also serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static Intent clickRow(Activity a, int listId, int position) {
        clickRow((AdapterView<?>) a.findViewById(listId), position);
        // Returns the intent that the row tap started, or null if it started none.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The list of the screen's tab (its fragment field). */
    private static ListView tabList(Activity a, String fragmentField) throws Exception {
        // Reads the private fragment field and then that fragment's list. The fragment's getView
        // is null until its view exists.
        return (ListView) ((Fragment) field(a, fragmentField)).getView().findViewById(R.id.daycheck_mylistview);
    }

    private static Intent clickTabRow(Activity a, String fragmentField, int position) throws Exception {
        clickRow(tabList(a, fragmentField), position);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Taps the form's material field, picks the class and the material in MaterialsList, and taps 完成. */
    private void pickMaterial(Activity form, int classRow, String material) throws Exception {
        form.findViewById(R.id.materialName).performClick();
        Activity catalogue = open(shadowOf(form).getNextStartedActivity());
        awaitUntil(() -> field(catalogue, "classifyL") != null);
        catalogue.findViewById(R.id.serchrl).performClick();
        // The class row is picked in the app's dialog list, which reloads the catalogue for that
        // class.
        clickRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.X_listview), classRow);
        awaitUntil(() -> screenText(catalogue).contains(material));
        // Row 0 is always taken, so material must be the first row of the chosen class.
        clickRow(catalogue, R.id.mylistview, 0);
        catalogue.findViewById(R.id.mater_complete).performClick();
        assertEquals(material, text(form, R.id.materialName));
    }

    /** Taps 确定 on the app's confirmation dialog. */
    private static void confirmDialog() {
        // Runs pending main-thread work so the dialog posted by the tap exists before it is looked
        // up.
        ShadowLooper.idleMainLooper();
        // positive_btn belongs to the app's own dialog layout, not to an AlertDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null while no dialog is showing or when the dialog lacks the content view, so
        // awaitUntil can poll it.
        TextView content = d == null ? null : (TextView) d.findViewById(R.id.c_content_tv);
        return content == null ? null : content.getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent must name an explicit component; the class named there is loaded and built
        // with that same intent.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class and not at its superclasses, so
        // the field must be declared there.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
