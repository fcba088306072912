/*
 * Drives the teacher and child management screens under Robolectric against the SchoolServer
 * fixture in server, checking both what the screens show and what ends up in its Accounts and
 * Children tables. Two helpers set the starting point. teachersPage opens the registration wizard
 * on its teachers page with its lists loaded. myClass signs in as a teacher, opens the children
 * screen from Home tab 4 and picks the current class. Each test then taps views, types into fields
 * and confirms dialogs in the order the screens need, and uses awaitUntil wherever a screen loads
 * data in the background.
 */
package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.syvenor.admininstrator.lele8teach.Addchildren;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Registrationcompleted;
import com.syvenor.admininstrator.lele8teach.Login.activity.PastTeacherActivity;
import com.syvenor.admininstrator.lele8teach.activity.preschoolbooks.ChooseChildActivity;
import com.syvenor.admininstrator.lele8teach.activity.preschoolbooks.ClassSelectionActivity;
import com.syvenor.admininstrator.lele8teach.server.SchoolServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Teachers and their classes, the children of my class, moving children into this year's class. */
public class PeopleTest extends SetUpAndPeopleTestBase {

    /** Page 2's class menu lists a class's teachers; one is added to it with a duty, another moved into it. */
    @Test
    public void adminAddsATeacherAndMovesAnotherIntoTheClass() throws Exception {
        Registrationcompleted wizard = teachersPage();
        View page = page(wizard).getView();
        ListView teachers = page.findViewById(R.id.listView_tow);
        // Each teachers-list row reads as name, phone and duty joined by newlines, so the whole
        // list can be matched as one string.
        assertTrue(listed(teachers).contains("李老师\n13900000002\n教师"));
        // The class menu is tapped only once the page reports popMenu_grade ready, so pick has the
        // menu's entries to choose from.
        awaitUntil(() -> ready(page(wizard), "popMenu_grade"));
        page.findViewById(R.id.te1_grade).performClick();
        pick("中一班");
        // Picking a class narrows the list to that class's teachers, and each row ends in a
        // newline.
        assertEquals("赵老师\n13900000003\n教师\n钱老师\n13900000008\n教师\n", listed(teachers));
        page.findViewById(R.id.te1_addto).performClick();
        type(page, R.id.edi_name, "周老师");
        type(page, R.id.edi_phone, "13700000007");
        // This is the second duty button; the server record below expects duty code 2, and the
        // refreshed list shows that duty as 班长.
        page.findViewById(R.id.radio_Button2).performClick();
        // Saving raises a dialog. The new account is checked in the server before that dialog is
        // confirmed, and its class code is that of the class picked above.
        tapForDialog(page.findViewById(R.id.te1_preservation));
        JsonObject added = server.find("Accounts", "LoginCode", "13700000007");
        assertEquals("202", SchoolServer.text(added, "ClassCode"));
        assertEquals("2", SchoolServer.text(added, "DutyCode"));
        confirmDialog();
        awaitUntil(() -> listed(teachers).contains("周老师\n13700000007\n班长"));

        // This button starts PastTeacherActivity. Robolectric records the intent but launches
        // nothing, so the test takes the intent from the wizard's shadow and builds the screen
        // itself.
        page.findViewById(R.id.tv_addteacher).performClick();
        Intent intent = shadowOf(wizard).getNextStartedActivity();
        PastTeacherActivity past = open(PastTeacherActivity.class, intent);
        ListView all = past.findViewById(R.id.teacher_lv_class);
        awaitUntil(() -> row(all, "李老师") != null);
        // Ticking a row's checkbox marks that teacher for import into the picked class.
        row(all, "李老师").findViewById(R.id.cb_teacher).performClick();
        past.findViewById(R.id.teacher_btn_ok).performClick();
        // The import must reach both routes before the account is checked.
        awaitUntil(() -> server.served("Register/MaSetTeacherClass") > 0 && server.served("Register/TeacherHisAdd") > 0);
        // The imported teacher's account now carries the picked class's code.
        assertEquals("202", SchoolServer.text(server.find("Accounts", "UserCode", "U002"), "ClassCode"));
    }

    /** Home tab 4 幼儿学籍 opens my class's children; a child is added with a parent phone, then deleted. */
    @Test
    public void teacherAddsAndDeletesAChild() throws Exception {
        Addchildren screen = myClass();
        type(screen.getWindow().getDecorView(), R.id.edi_name2, "小美");
        type(screen.getWindow().getDecorView(), R.id.edi_phone, "13800000031");
        tapForDialog(screen.findViewById(R.id.te1_preservation));
        // The class count rises from 3 (see myClass) to 4 once the new child appears in the list.
        awaitUntil(() -> screenText(screen).contains("小美\n13800000031") && screenText(screen).contains("共4人"));
        JsonObject child = server.find("Children", "PhoneNumber", "13800000031");
        // The child is stored under class 201, the class picked in myClass.
        assertEquals("201", SchoolServer.text(child, "ClassCode"));

        // This closes the save dialog. Tapping the row then loads that child into the form, so
        // delete acts on it, and the delete dialog needs its own confirmation.
        confirmDialog();
        tapRow((ListView) screen.findViewById(R.id.listView_tow), "小美");
        tapForDialog(screen.findViewById(R.id.te1_delete));
        confirmDialog();
        awaitUntil(() -> screenText(screen).contains("共3人"));
        assertNull(server.find("Children", "ChildName", "小美"));
    }

    /** A child added while last year's class is picked goes into that class, not the teacher's current one. */
    @Test
    public void childIsAddedToThePickedClass() throws Exception {
        Addchildren screen = myClass();
        screen.findViewById(R.id.school_year_class).performClick();
        // Switching to last year's class reloads the list with its two children, and the save
        // below goes to that class.
        pick("2016-2017   小二班");
        awaitUntil(() -> screenText(screen).contains("小东") && screenText(screen).contains("共2人"));
        type(screen.getWindow().getDecorView(), R.id.edi_name2, "小美");
        type(screen.getWindow().getDecorView(), R.id.edi_phone, "13800000031");
        tapForDialog(screen.findViewById(R.id.te1_preservation));
        awaitUntil(() -> server.find("Children", "PhoneNumber", "13800000031") != null);
        // The child is stored under last year's class code rather than 201.
        assertEquals("101", SchoolServer.text(server.find("Children", "PhoneNumber", "13800000031"), "ClassCode"));
    }

    /** The import button lists my classes by year; last year's class's children move into this year's class. */
    @Test
    public void teacherMovesLastYearsChildrenIntoThisYearsClass() throws Exception {
        Addchildren screen = myClass();
        screen.findViewById(R.id.tv_addchild).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The move target is passed to the picker as NewClassCode, which is the current class 201.
        assertEquals("201", intent.getStringExtra("NewClassCode"));
        ClassSelectionActivity classes = open(ClassSelectionActivity.class, intent);
        // Year headers and classes alternate in one list, and this year's header is marked as the
        // one used for moving children.
        awaitUntil(() -> screenText(classes).contains("2016-2017学年\n小二班\n2017-2018学年 (幼儿迁移使用)\n小一班"));
        tapRow((ListView) classes.findViewById(R.id.listView_tow), "小二班");
        Intent lastYear = shadowOf(classes).getNextStartedActivity();
        ChooseChildActivity children = open(ChooseChildActivity.class, lastYear);
        ListView list = children.findViewById(R.id.child_lv_class);
        awaitUntil(() -> row(list, "小东") != null);
        // sentInClear must report 0 for the route that loads last year's children.
        assertEquals(0, server.sentInClear("Bas/GetKidWithClass"));
        // Only one child is ticked, so the toast must report exactly one moved child.
        row(list, "小华").findViewById(R.id.cb_teacher).performClick();
        children.findViewById(R.id.determine).performClick();
        awaitUntil(() -> "成功迁移1名幼儿".equals(ShadowToast.getTextOfLatestToast()));
        // The ticked child's class changes to 201, while the unticked child keeps 101.
        assertEquals("201", SchoolServer.text(server.find("Children", "ChildCode", "H101"), "ClassCode"));
        assertEquals("101", SchoolServer.text(server.find("Children", "ChildCode", "H102"), "ClassCode"));

        // last year's class still lists the moved child, who can't be ticked again
        ListView again = open(ChooseChildActivity.class, lastYear).findViewById(R.id.child_lv_class);
        // Opening the same intent again builds a fresh screen, which reloads the children from the
        // server.
        awaitUntil(() -> row(again, "小华") != null && row(again, "小东") != null);
        // The moved child stays in the list, but its checkbox is hidden, so it cannot be moved a
        // second time.
        assertFalse(row(again, "小华").findViewById(R.id.cb_teacher).isShown());
        assertTrue(row(again, "小东").findViewById(R.id.cb_teacher).isShown());
    }

    /** The teacher form: empty fields, a bad phone and a taken phone are refused; importing with no teacher ticked too. */
    @Test
    public void teacherFormRefusesMissingBadAndTakenPhones() throws Exception {
        Registrationcompleted wizard = teachersPage();
        View page = page(wizard).getView();
        // A tapped row fills the form. te1_addto is pressed next, and the save right after it is
        // the empty-fields case.
        tapRow((ListView) page.findViewById(R.id.listView_tow), "赵老师");
        page.findViewById(R.id.te1_addto).performClick();
        tapForDialog(page.findViewById(R.id.te1_preservation));
        type(page, R.id.edi_name, "吴老师");
        // A number beginning with 12 is refused with a toast rather than a dialog, so a plain
        // click is enough here.
        type(page, R.id.edi_phone, "12900000009");
        page.findViewById(R.id.te1_preservation).performClick();
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        type(page, R.id.edi_phone, "13900000002");
        // A phone already held by an account gets a dialog, and the server still has exactly one
        // account with that login.
        tapForDialog(page.findViewById(R.id.te1_preservation));
        assertTrue(dialogText().contains("该手机号已注册！"));
        assertEquals(1, server.where("Accounts", "LoginCode", "13900000002").size());

        page.findViewById(R.id.tv_addteacher).performClick();
        PastTeacherActivity past = open(PastTeacherActivity.class, shadowOf(wizard).getNextStartedActivity());
        // With nothing ticked, the import is refused with a dialog and MaSetTeacherClass is never
        // requested.
        tapForDialog(past.findViewById(R.id.teacher_btn_ok));
        assertTrue(dialogText().contains("未选择要导入的教师"));
        assertEquals(0, server.served("Register/MaSetTeacherClass"));
    }

    /** A tapped teacher loads into the form; 修改 stores the new name and duty, 删除 removes the account. */
    @Test
    public void adminEditsAndDeletesATeacher() throws Exception {
        View page = page(teachersPage()).getView();
        ListView teachers = page.findViewById(R.id.listView_tow);
        // Tapping the row loads that teacher into the form, so the save below is an edit rather
        // than an add.
        tapRow(teachers, "赵老师");
        type(page, R.id.edi_name, "赵静");
        // This is the third duty button; the list then shows the teacher as 保育员.
        page.findViewById(R.id.radio_Button3).performClick();
        tapForDialog(page.findViewById(R.id.te1_preservation));
        assertTrue(dialogText().contains("修改成功！"));
        awaitUntil(() -> listed(teachers).contains("赵静\n13900000003\n保育员"));
        // Editing leaves the teacher's class code at 202.
        assertEquals("202", SchoolServer.text(server.find("Accounts", "UserCode", "U003"), "ClassCode"));
        // Delete asks for confirmation. After confirming, the row leaves the list and the account
        // leaves the server.
        tapForDialog(page.findViewById(R.id.te1_delete));
        confirmDialog();
        awaitUntil(() -> !listed(teachers).contains("赵静"));
        assertNull(server.find("Accounts", "UserCode", "U003"));
    }

    /** The child form: no class, empty fields and a taken parent phone are refused; a tapped child is renamed. */
    @Test
    public void childFormRefusesMissingFieldsAndTakenPhonesAndRenames() throws Exception {
        // No class is picked on this screen, and that causes each refusal below.
        Addchildren screen = open(Addchildren.class, homeTab4("13900000002", "js123456", "幼儿学籍"));
        screen.findViewById(R.id.tv_addchild).performClick();
        // Importing without a class gives a toast. Deleting or saving without a class gives a
        // dialog, even after name and phone are filled.
        assertEquals("请选择需要导入的学年及班级", ShadowToast.getTextOfLatestToast());
        tapForDialog(screen.findViewById(R.id.te1_delete));
        assertTrue(dialogText().contains("请选择班级"));
        tapForDialog(screen.findViewById(R.id.te1_preservation));
        type(screen.getWindow().getDecorView(), R.id.edi_name2, "小美");
        type(screen.getWindow().getDecorView(), R.id.edi_phone, "13800000012");
        tapForDialog(screen.findViewById(R.id.te1_preservation));
        assertTrue(dialogText().contains("请选择班级"));

        Addchildren mine = myClass();
        type(mine.getWindow().getDecorView(), R.id.edi_name2, "小美");
        type(mine.getWindow().getDecorView(), R.id.edi_phone, "13800000012");
        tapForDialog(mine.findViewById(R.id.te1_preservation));
        // The parent phone already belongs to an existing child's record, so the add is refused
        // with a dialog.
        assertTrue(dialogText().contains("该孩子的家长手机号已经注册过了!"));
        // Tapping an existing child loads it into the form, so saving with only the name changed
        // is an edit, answered with 修改成功.
        tapRow((ListView) mine.findViewById(R.id.listView_tow), "小红");
        type(mine.getWindow().getDecorView(), R.id.edi_name2, "小红红");
        tapForDialog(mine.findViewById(R.id.te1_preservation));
        assertTrue(dialogText().contains("修改成功！"));
        awaitUntil(() -> screenText(mine).contains("小红红\n13800000012"));
        assertEquals(1, server.served("Child/PostIns"));
    }

    /** A mover's class list: year rows open nothing; a class of this year takes the this-year move. */
    @Test
    public void classOfThisYearTakesTheThisYearMove() throws Exception {
        Addchildren screen = myClass();
        screen.findViewById(R.id.tv_addchild).performClick();
        ClassSelectionActivity classes = open(ClassSelectionActivity.class, shadowOf(screen).getNextStartedActivity());
        ListView list = classes.findViewById(R.id.listView_tow);
        tapRow(list, "2016-2017学年");
        // A year header row starts no activity.
        assertNull(shadowOf(classes).getNextStartedActivity());
        tapRow(list, "小一班");
        // A class of this year leads to the children screen for that class.
        ChooseChildActivity children = open(ChooseChildActivity.class, shadowOf(classes).getNextStartedActivity());
        ListView kids = children.findViewById(R.id.child_lv_class);
        awaitUntil(() -> row(kids, "小明") != null);
        row(kids, "小明").findViewById(R.id.cb_teacher).performClick();
        children.findViewById(R.id.determine).performClick();
        // Moving from a class of this year uses ChildMoveNowYear, and ChildMoveOldYear is never
        // served.
        awaitUntil(() -> server.served("Bas/ChildMoveNowYear") > 0);
        assertEquals(0, server.served("Bas/ChildMoveOldYear"));
    }

    /** Home tab 4: 教师档案 opens the wizard for the admin only, 幼儿学籍 the children for teachers only. */
    @Test
    public void homeMenuRefusesRolesWithoutTheJob() throws Exception {
        // homeTab4 returns the started intent; for this account the 教师档案 entry starts the
        // registration wizard.
        assertEquals(Registrationcompleted.class.getName(), homeTab4("13900000006", "gl123456", "教师档案").getComponent().getClassName());
        // A role without the job gets null, meaning nothing was started, plus a 无权限操作 toast.
        assertNull(homeTab4("13900000002", "js123456", "教师档案"));
        assertEquals("无权限操作", ShadowToast.getTextOfLatestToast());
        assertNull(homeTab4("13900000004", "hq123456", "幼儿学籍"));
        assertEquals("无权限操作", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the wizard's page 2 (teachers) with its lists loaded. */
    private Registrationcompleted teachersPage() throws Exception {
        // The wizard's next-page button leads to page 2.
        Registrationcompleted wizard = openWizard();
        wizard.findViewById(R.id.nextpage_tv).performClick();
        awaitUntil(() -> true);
        // This waits until the teachers list holds a known teacher and the page reports
        // allClassList ready, so tests can tap rows and open the class menu straight away.
        awaitUntil(() -> listed((ListView) page(wizard).getView().findViewById(R.id.listView_tow)).contains("赵老师")
                && ready(page(wizard), "allClassList"));
        return wizard;
    }

    /** Signs in as 李老师, opens 幼儿学籍 from Home tab 4 and picks this year's class. */
    private Addchildren myClass() throws Exception {
        Intent intent = homeTab4("13900000002", "js123456", "幼儿学籍");
        Addchildren screen = open(Addchildren.class, intent);
        // The class picker is opened only once classlist holds both of the teacher's classes, so
        // pick can find this year's entry.
        awaitUntil(() -> ((List<?>) field(screen, "classlist")).size() == 2);
        screen.findViewById(R.id.school_year_class).performClick();
        pick("2017-2018   小一班");
        // The current class starts with three children, and the tests count from this.
        awaitUntil(() -> screenText(screen).contains("小明\n13800000011") && screenText(screen).contains("共3人"));
        return screen;
    }
}
