/*
 * Drives the kindergarten set-up wizard, the kindergarten profile screen, the past-class import
 * screen and the staff-post page through Robolectric activities, against the `server` fake that
 * the base class provides. Each test clicks real views and waits with awaitUntil for screen text
 * or for request counts from server.served. It then reads the stored JSON records through
 * server.find, server.where and SchoolServer.text. Admin tests start from openWizard. Principal
 * tests call loginAs before opening WeiXinRegistrationcompleted.
 */
package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Registrationcompleted;
import com.syvenor.admininstrator.lele8teach.Viewthepark;
import com.syvenor.admininstrator.lele8teach.Login.activity.PastClassActivity;
import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;
import com.syvenor.admininstrator.lele8teach.server.SchoolServer;
import com.syvenor.admininstrator.lele8teach.weixin.activity.WeiXinRegistrationcompleted;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The set-up wizard, the kindergarten profile, its classes and its staff posts. */
public class KindergartenSetUpTest extends SetUpAndPeopleTestBase {

    /** The wizard's 上一页 opens the profile, which stores the edit, keeps the unchanged 否 chain choice, and shows it when opened again. */
    @Test
    public void adminEditsTheKindergartenProfile() throws Exception {
        Registrationcompleted wizard = openWizard();
        wizard.findViewById(R.id.pre_tv).performClick();
        // The intent is kept so that it can open a second profile screen at the end and show that
        // the edit persisted.
        Intent intent = shadowOf(wizard).getNextStartedActivity();
        Viewthepark profile = open(Viewthepark.class, intent);
        // The wait covers both the loaded kindergarten name and a ready province menu, because the
        // city and district pickers refuse to open before a province is chosen.
        awaitUntil(() -> screenText(profile).contains("阳光幼儿园") && ready(profile, "popMenu_province"));
        type(profile.getWindow().getDecorView(), R.id.edit_Kindergartenname, "阳光实验幼儿园");
        type(profile.getWindow().getDecorView(), R.id.add_content, "天河路1号");
        profile.findViewById(R.id.te_province).performClick();
        pick("广东省");
        // Each menu level becomes ready only after its parent is picked, so the test waits before
        // tapping the next level.
        awaitUntil(() -> ready(profile, "popMenu_city"));
        profile.findViewById(R.id.te_city).performClick();
        pick("广州市");
        awaitUntil(() -> ready(profile, "popMenu_region"));
        profile.findViewById(R.id.te_region).performClick();
        pick("天河区");
        profile.findViewById(R.id.tex_bao).performClick();
        // Saving asks for confirmation first, and BasKind/PostUpd is only served after the dialog
        // is confirmed.
        confirmDialog();
        awaitUntil(() -> server.served("BasKind/PostUpd") > 0);
        JsonObject kind = server.get("Kind").getAsJsonObject();
        assertEquals("阳光实验幼儿园", SchoolServer.text(kind, "KindName"));
        // The district picked as 天河区 is stored under DistrictID 440106.
        assertEquals("440106", SchoolServer.text(kind, "DistrictID"));
        // The chain choice was never touched, so the loaded 否 is saved as IsChain false.
        assertEquals("false", SchoolServer.text(kind, "IsChain"));

        profile.findViewById(R.id.tex_xia).performClick();
        assertEquals(Registrationcompleted.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        Viewthepark again = open(Viewthepark.class, intent);
        // The reopened profile shows, in order, name, chain choice, province, city, district and
        // street address.
        awaitUntil(() -> screenText(again).contains("阳光实验幼儿园\n否\n广东省\n广州市\n天河区\n天河路1号"));
    }

    /** Page 1 adds a class to this year's grade, and imports a class of last year. */
    @Test
    public void adminAddsAClassAndImportsLastYearsClass() throws Exception {
        Registrationcompleted wizard = openWizard();
        View page = page(wizard).getView();
        page.findViewById(R.id.te_grade).performClick();
        pick("大班");
        type(page, R.id.edit_classname, "大一班");
        page.findViewById(R.id.te_preservation).performClick();
        // The wait needs both the PostAdd request and the new row in the list, since the list
        // refreshes after the add returns.
        awaitUntil(() -> server.served("BasClass/PostAdd") > 0 && screenText(wizard).contains("大一班"));
        JsonObject added = server.find("Classes", "ClassName", "大一班");
        // A class added on page 1 goes into the current year, stored as YearCode 17.
        assertEquals("17", SchoolServer.text(added, "YearCode"));
        assertEquals("大班", SchoolServer.text(added, "GradeName"));

        page.findViewById(R.id.btn_tolead).performClick();
        Intent intent = shadowOf(wizard).getNextStartedActivity();
        // The import screen receives the selected grade name under the extra key "classname".
        assertEquals("大班", intent.getStringExtra("classname"));
        PastClassActivity past = open(PastClassActivity.class, intent);
        ListView classes = past.findViewById(R.id.lv_class);
        // The class rows and the year list load separately, so the test waits for both before
        // reading the screen.
        awaitUntil(() -> row(classes, "大二班") != null && ready(past, "yearList"));
        assertTrue(screenText(past).contains("小二班\n大二班"));
        // The row's checkbox marks 大二班 for import, and 确定 then saves the selection.
        row(classes, "大二班").findViewById(R.id.cb_teacher).performClick();
        past.findViewById(R.id.btn_ok).performClick();
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // There are two 大二班 records: the earlier year's seeded one, and the imported copy.
        assertEquals(2, server.where("Classes", "ClassName", "大二班").size());
        // Index 1 is the imported copy, because it was appended after the seeded record.
        JsonObject imported = server.where("Classes", "ClassName", "大二班").get(1);
        // The copy takes the current year 17 and the grade chosen in the wizard, which is 大班 with
        // GradeCode 10.
        assertEquals("17 10 大班", SchoolServer.text(imported, "YearCode") + " " + SchoolServer.text(imported, "GradeCode")
                + " " + SchoolServer.text(imported, "GradeName"));
    }

    /** The principal's wizard (幼儿园管理, the second copy WeiXinRegistrationcompleted) page 3 lists the post accounts and adds one. */
    @Test
    public void principalAddsAStaffPostAccount() throws Exception {
        loginAs("13900000001", "yz123456");
        WeiXinRegistrationcompleted wizard = open(WeiXinRegistrationcompleted.class,
                new Intent(RuntimeEnvironment.getApplication(), WeiXinRegistrationcompleted.class));
        // Two taps on 下一步 move from page 1 to page 3, the post-account page.
        wizard.findViewById(R.id.nextpage_tv).performClick();
        wizard.findViewById(R.id.nextpage_tv).performClick();
        // The condition is true at once, so this call only gives the page switch a pass before
        // page(wizard) is read.
        awaitUntil(() -> true);
        View page = page(wizard).getView();
        ListView accounts = page.findViewById(R.id.listView_tow);
        // The seeded account 张后勤 shows as name, phone and post, and the post menu must be ready
        // before 岗位 is tapped.
        awaitUntil(() -> listed(accounts).contains("张后勤\n13900000004\n后勤") && ready(page(wizard), "popmenuGangwei"));
        page.findViewById(R.id.gangwei).performClick();
        pick("保健医生");
        type(page, R.id.name_staff, "孙医生");
        type(page, R.id.phone_staff, "13600000008");
        page.findViewById(R.id.te2_preservation).performClick();
        awaitUntil(() -> listed(accounts).contains("孙医生\n13600000008\n保健医生"));
        JsonObject stored = server.find("Accounts", "LoginCode", "13600000008");
        assertEquals("Post", SchoolServer.text(stored, "Role"));
        // 保健医生 is saved with PostCode 006, and the account gets the Post role.
        assertEquals("006", SchoolServer.text(stored, "PostCode"));
    }

    /** The admin's own wizard (after login) page 3 adds a post account that also teaches, and renames one. */
    @Test
    public void adminAddsAndRenamesAStaffPostAccount() throws Exception {
        Registrationcompleted wizard = openWizard();
        wizard.findViewById(R.id.nextpage_tv).performClick();
        wizard.findViewById(R.id.nextpage_tv).performClick();
        awaitUntil(() -> true);
        View page = page(wizard).getView();
        ListView accounts = page.findViewById(R.id.listView_tow);
        awaitUntil(() -> listed(accounts).contains("张后勤\n13900000004\n后勤") && ready(page(wizard), "popmenuGangwei"));
        page.findViewById(R.id.gangwei).performClick();
        pick("保健医生");
        type(page, R.id.name_staff, "孙医生");
        type(page, R.id.phone_staff, "13600000008");
        // Ticking 兼任教学 (checkBox_teaching) makes the saved account store IsTeacher true.
        page.findViewById(R.id.checkBox_teaching).performClick();
        page.findViewById(R.id.te2_preservation).performClick();
        awaitUntil(() -> listed(accounts).contains("孙医生\n13600000008\n保健医生"));
        JsonObject stored = server.find("Accounts", "LoginCode", "13600000008");
        assertEquals("006", SchoolServer.text(stored, "PostCode"));
        assertEquals("true", SchoolServer.text(stored, "IsTeacher"));

        // Tapping a row loads that account into the form, so the save below edits it instead of
        // adding one.
        tapRow(accounts, "张后勤");
        type(page, R.id.name_staff, "张主任");
        tapForDialog(page.findViewById(R.id.te2_preservation));
        assertTrue(dialogText().contains("修改成功！"));
        // Only the name changes: the phone and the post are kept from the tapped row.
        awaitUntil(() -> listed(accounts).contains("张主任\n13900000004\n后勤"));
    }

    /** The wizard shell: 下一步 pages to 完成, 上一页 steps back, and 完成 opens home for a signed-in user. */
    @Test
    public void wizardPagesThroughToHome() throws Exception {
        Registrationcompleted wizard = openWizard();
        wizard.findViewById(R.id.nextpage_tv).performClick();
        // On page 2 the 上一页 back button replaces the pre_tv link to the profile.
        assertTrue(wizard.findViewById(R.id.previouspage_tv).isShown());
        assertFalse(wizard.findViewById(R.id.pre_tv).isShown());
        wizard.findViewById(R.id.nextpage_tv).performClick();
        awaitUntil(() -> true);
        // On the last page 完成 replaces 下一步.
        assertTrue(wizard.findViewById(R.id.text_wan).isShown());
        assertFalse(wizard.findViewById(R.id.nextpage_tv).isShown());
        // Page 3 is identified by its 岗位 picker.
        assertNotNull(page(wizard).getView().findViewById(R.id.gangwei));
        wizard.findViewById(R.id.previouspage_tv).performClick();
        awaitUntil(() -> true);
        assertTrue(wizard.findViewById(R.id.nextpage_tv).isShown());
        // Stepping back shows page 2 again, identified by its edi_name field.
        assertNotNull(page(wizard).getView().findViewById(R.id.edi_name));
        wizard.findViewById(R.id.text_wan).performClick();
        assertEquals(NewMainActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
    }

    /** The class form: no grade, no name, a name taken in the year, and a delete without a class are refused before or by the server. */
    @Test
    public void classFormRefusesMissingAndTakenNames() throws Exception {
        Registrationcompleted wizard = openWizard();
        View page = page(wizard).getView();
        type(page, R.id.edit_classname, "大一班");
        // Without a grade, both the save and the import answer with a dialog.
        tapForDialog(page.findViewById(R.id.te_preservation));
        tapForDialog(page.findViewById(R.id.btn_tolead));
        page.findViewById(R.id.te_grade).performClick();
        pick("小班");
        type(page, R.id.edit_classname, "");
        page.findViewById(R.id.te_preservation).performClick();
        // With a grade but an empty name, the save stops at a toast.
        assertEquals("年级、班级名称不能为空", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.te_delete).performClick();
        // Delete with no class selected is refused locally.
        assertEquals("班级不能为空", ShadowToast.getTextOfLatestToast());
        // None of these refusals reached the server.
        assertEquals(0, server.served("BasClass/PostAdd"));
        type(page, R.id.edit_classname, "小一班");
        // 小一班 already exists in this year, so the server refuses the add with a duplicate dialog.
        tapForDialog(page.findViewById(R.id.te_preservation));
        assertTrue(dialogText().contains("存在重复的班级名!"));
        // The count stays at the single seeded 小一班, so the refused add stored nothing.
        assertEquals(1, server.where("Classes", "ClassName", "小一班").size());
    }

    /** A tapped class loads into the form, 修改 renames it and 删除 removes it. */
    @Test
    public void adminRenamesAndDeletesAClass() throws Exception {
        Registrationcompleted wizard = openWizard();
        View page = page(wizard).getView();
        ListView classes = page.findViewById(R.id.listView_tow);
        tapRow(classes, "中一班");
        // The tapped class fills the grade and name fields, and the buttons switch to 删除 and 修改.
        assertTrue(screenText(wizard).contains("中班\n中一班\n删除\n修改"));
        type(page, R.id.edit_classname, "中三班");
        tapForDialog(page.findViewById(R.id.te_preservation));
        assertTrue(dialogText().contains("修改成功！"));
        // The rename updates the same record, ClassCode 202, and does not add a new one.
        assertEquals("中三班", SchoolServer.text(server.find("Classes", "ClassCode", "202"), "ClassName"));
        awaitUntil(() -> listed(classes).contains("中三班"));
        tapForDialog(page.findViewById(R.id.te_delete));
        // Delete asks for confirmation, and the class is removed only after it is confirmed.
        confirmDialog();
        awaitUntil(() -> !listed(classes).contains("中三班"));
        assertNull(server.find("Classes", "ClassCode", "202"));
    }

    /** 添加 after a tapped class empties the form: a delete then asks for a class and leaves the tapped one. */
    @Test
    public void deleteAfterAddKeepsTheTappedClass() throws Exception {
        Registrationcompleted wizard = openWizard();
        View page = page(wizard).getView();
        tapRow(page.findViewById(R.id.listView_tow), "中一班");
        // 添加 clears the tapped selection, so the following delete has no class to act on.
        page.findViewById(R.id.te_addto).performClick();
        type(page, R.id.edit_classname, "中五班");
        page.findViewById(R.id.te_delete).performClick();
        assertEquals("班级不能为空", ShadowToast.getTextOfLatestToast());
        // Class 202, the tapped 中一班, is left in place.
        assertNotNull(server.find("Classes", "ClassCode", "202"));
    }

    /** The profile form: empty name or address, and a city or district before its parent, are refused. */
    @Test
    public void profileRefusesMissingFields() throws Exception {
        Registrationcompleted wizard = openWizard();
        wizard.findViewById(R.id.pre_tv).performClick();
        Viewthepark profile = open(Viewthepark.class, shadowOf(wizard).getNextStartedActivity());
        awaitUntil(() -> screenText(profile).contains("阳光幼儿园"));
        profile.findViewById(R.id.te_city).performClick();
        // The city picker is refused until a province is picked.
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        profile.findViewById(R.id.te_region).performClick();
        // The district picker is refused until a city is picked.
        assertEquals("请先选择市", ShadowToast.getTextOfLatestToast());
        profile.findViewById(R.id.tex_bao).performClick();
        // The loaded profile has no street address, and the address check fires before the name
        // check.
        assertEquals("详细街道门牌号码不能为空", ShadowToast.getTextOfLatestToast());
        // A name of a single space counts as empty.
        type(profile.getWindow().getDecorView(), R.id.edit_Kindergartenname, " ");
        profile.findViewById(R.id.tex_bao).performClick();
        assertEquals("幼儿园名称不能为空", ShadowToast.getTextOfLatestToast());
        // No refusal sent a profile update.
        assertEquals(0, server.served("BasKind/PostUpd"));
    }

    /** Post accounts: a bad phone and a taken post phone are refused, a 199 phone is taken; a tapped account is renamed, then deleted. */
    @Test
    public void principalEditsAndDeletesPostAccounts() throws Exception {
        loginAs("13900000001", "yz123456");
        WeiXinRegistrationcompleted wizard = open(WeiXinRegistrationcompleted.class,
                new Intent(RuntimeEnvironment.getApplication(), WeiXinRegistrationcompleted.class));
        wizard.findViewById(R.id.nextpage_tv).performClick();
        wizard.findViewById(R.id.nextpage_tv).performClick();
        awaitUntil(() -> true);
        View page = page(wizard).getView();
        ListView accounts = page.findViewById(R.id.listView_tow);
        awaitUntil(() -> listed(accounts).contains("陈会计") && ready(page(wizard), "popmenuGangwei"));
        page.findViewById(R.id.gangwei).performClick();
        pick("后勤");
        type(page, R.id.name_staff, "钱后勤");
        // Ten digits fail the phone check before any request is sent.
        type(page, R.id.phone_staff, "1390000000");
        page.findViewById(R.id.te2_preservation).performClick();
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        type(page, R.id.phone_staff, "13900000005");
        // 13900000005 already belongs to a post account, so the server answers with a duplicate
        // dialog.
        tapForDialog(page.findViewById(R.id.te2_preservation));
        assertTrue(dialogText().contains("存在重复的岗位账号!"));
        // A number starting with 199 passes the phone check.
        type(page, R.id.phone_staff, "19900000009");
        page.findViewById(R.id.te2_preservation).performClick();
        awaitUntil(() -> listed(accounts).contains("钱后勤\n19900000009\n后勤"));

        // Tapping 张后勤 loads that account, so the next save renames it rather than adding one.
        tapRow(accounts, "张后勤");
        type(page, R.id.name_staff, "张三");
        tapForDialog(page.findViewById(R.id.te2_preservation));
        assertTrue(dialogText().contains("修改成功！"));
        awaitUntil(() -> listed(accounts).contains("张三\n13900000004\n后勤"));
        tapForDialog(page.findViewById(R.id.te2_delete));
        // Delete asks for confirmation first.
        confirmDialog();
        awaitUntil(() -> !listed(accounts).contains("张三"));
        // The deleted account is the one stored under UserCode U004.
        assertNull(server.find("Accounts", "UserCode", "U004"));
    }
}
