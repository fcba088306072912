/*
 * Opens 幼教宝典 from Home tab 2, picks a resource type or a create entry from
 * EducationResourcesActivity's grids, and checks the lists, details, copying, deleting and
 * creating of content against the server's CPlans, OneBs and DrRes records. library waits for the
 * static mDrTypeListBean before any grid is tapped, and openType builds YSBDContentActivity from
 * the intent the library started. Fixture edits through server.find are made before signing in, so
 * the screens load them. Menus and grids are tapped with performItemClick and a null view,
 * choosing entries only by position.
 */
package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.EducationResourcesActivity;
import com.syvenor.admininstrator.lele8teach.activity.YSBDContentActivity;
import com.syvenor.admininstrator.lele8teach.activity.YSBDContentDetailsActivity;
import com.syvenor.admininstrator.lele8teach.activity.YSBDCreateLargeActivity;
import com.syvenor.admininstrator.lele8teach.activity.YSBDCreateThemeActivity;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The teacher handbook library (幼教宝典) and creating its content. */
public class HandbookTest extends ResourcesAndVideoTestBase {

    @Test
    public void teacherBrowsesTypeViewsAndCopiesToClass() throws Exception {
        // Two targets are added to course KC1 so its details can be checked for both names.
        server.find("CPlans", "CurriculumID", "KC1").add("ATarget", JsonParser.parseString("[{ATargetName: '知道春节习俗'}, {ATargetName: '会说吉祥话'}]"));
        loginAs("13900000002", "js123456");
        Activity list = openType(8);
        awaitUntil(() -> screenText(list).contains("秋季运动会"));
        ((GridView) list.findViewById(R.id.gv_ysbd_content)).performItemClick(null, 0, 0);
        Activity details = Robolectric.buildActivity(YSBDContentDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        awaitUntil(() -> screenText(details).contains("名称:秋季运动会"));
        assertTrue(screenText(details).contains("种类:运动会"));

        Activity festivals = openType(2);
        // The grade list must be loaded before the grade menu opens; entry 1 of the menu then
        // shows 小班's festival courses.
        awaitUntil(() -> ClassUtil.getItemGetItemGrade() != null);
        festivals.findViewById(R.id.base_tv_right_bottom).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        awaitUntil(() -> screenText(festivals).contains("小班") && screenText(festivals).contains("欢欢喜喜过大年"));
        ((GridView) festivals.findViewById(R.id.gv_ysbd_content)).performItemClick(null, 0, 0);
        Activity course = Robolectric.buildActivity(YSBDContentDetailsActivity.class, shadowOf(festivals).getNextStartedActivity()).setup().get();
        awaitUntil(() -> screenText(course).contains("年级 : 小班"));
        assertTrue(screenText(course).contains("知道春节习俗") && screenText(course).contains("会说吉祥话"));
        // Saving copies the course: the server's new CPlans record points back to KC1 and carries
        // class 201 and creator U002.
        course.findViewById(R.id.base_tv_save).performClick();
        awaitUntil(() -> "引用成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject copy = server.find("CPlans", "CopiedFrom", "KC1");
        assertEquals("201", copy.get("ClassCode").getAsString());
        assertEquals("U002", copy.get("CreatePerson").getAsString());
    }

    @Test
    public void teacherDeletesOwnContent() throws Exception {
        loginAs("13900000003", "js123456");
        Activity list = openType(8);
        awaitUntil(() -> screenText(list).contains("秋季运动会"));
        // The first tap of right_up is followed by a wait until CPlan/HPageOneB has been served
        // more than once; only the second tap shows the delete icons awaited next.
        list.findViewById(R.id.base_btn_right_up).performClick();
        awaitUntil(() -> server.served("CPlan/HPageOneB") > 1);
        list.findViewById(R.id.base_btn_right_up).performClick();
        awaitUntil(() -> drawn(list) != null && list.findViewById(R.id.iv_ysbd_item_del) != null && list.findViewById(R.id.iv_ysbd_item_del).isShown());
        list.findViewById(R.id.iv_ysbd_item_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitUntil(() -> !screenText(list).contains("秋季运动会"));
        assertNull(server.find("OneBs", "CurriculumID", "OB1"));
    }

    @Test
    public void ownListStaysOwnWhenGradeChanges() throws Exception {
        loginAs("13900000002", "js123456");
        Activity list = openType(8);
        awaitUntil(() -> screenText(list).contains("秋季运动会"));
        // As for deleting, the right_up tap makes HPageOneB load again; the grade menu is used
        // only once the progress bar is hidden.
        list.findViewById(R.id.base_btn_right_up).performClick();
        awaitUntil(() -> server.served("CPlan/HPageOneB") > 1 && !list.findViewById(R.id.pb_ysbd_load).isShown());
        list.findViewById(R.id.base_tv_right_bottom).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 3, 3);
        awaitUntil(() -> server.served("CPlan/HPageOneB") > 2 && !list.findViewById(R.id.pb_ysbd_load).isShown());
        assertFalse(screenText(list).contains("秋季运动会"));
    }

    @Test
    public void editingLargeActivityKeepsItsCover() throws Exception {
        // OB1 is given a cover image before sign-in, and saving the edit must leave that ImageUrl
        // unchanged.
        server.find("OneBs", "CurriculumID", "OB1").addProperty("ImageUrl", "http://www.app.example/upload/ob1.png");
        loginAs("13900000003", "js123456");
        Activity list = openType(8);
        awaitUntil(() -> screenText(list).contains("秋季运动会"));
        ((GridView) list.findViewById(R.id.gv_ysbd_content)).performItemClick(null, 0, 0);
        Activity details = Robolectric.buildActivity(YSBDContentDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        awaitUntil(() -> details.findViewById(R.id.base_btn_right_up).isShown());
        details.findViewById(R.id.base_btn_right_up).performClick();
        Activity edit = Robolectric.buildActivity(YSBDCreateLargeActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // Save is pressed only after the form shows OB1's loaded content.
        awaitUntil(() -> "跑步、接力".equals(((EditText) edit.findViewById(R.id.et_item_cont6)).getText().toString()));
        edit.findViewById(R.id.base_btn_right_up).performClick();
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("http://www.app.example/upload/ob1.png", server.find("OneBs", "CurriculumID", "OB1").get("ImageUrl").getAsString());
    }

    @Test
    public void teacherCreatesLargeActivity() throws Exception {
        loginAs("13900000002", "js123456");
        EducationResourcesActivity library = library();
        library.findViewById(R.id.activity_education_resources_btn).performClick();
        ((GridView) library.findViewById(R.id.gridview_jsbd_menu)).performItemClick(null, 8, 8);
        Intent create = shadowOf(library).getNextStartedActivity();
        assertEquals(YSBDCreateLargeActivity.class.getName(), create.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(YSBDCreateLargeActivity.class, create).setup().get();
        // The spinner's choice is set only after KC/GetDrTypeCList has been served.
        awaitUntil(() -> server.served("KC/GetDrTypeCList") > 0);
        ((EditText) screen.findViewById(R.id.et_item_cont1)).setText("六一游园会");
        ((Spinner) screen.findViewById(R.id.spinner_item_cont3)).setSelection(3);
        ((EditText) screen.findViewById(R.id.et_item_cont4)).setText("全园游园");
        ((EditText) screen.findViewById(R.id.et_item_cont6)).setText("套圈、钓鱼");
        screen.findViewById(R.id.base_btn_right_up).performClick();
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject saved = server.find("OneBs", "ActivityTitle", "六一游园会");
        assertEquals("U002", saved.get("UserCode").getAsString());
        // Type and grade code are joined with a space so one assertion checks both.
        assertEquals("T108-1 10", saved.get("DRTypeCode").getAsString() + " " + saved.get("GradeCode").getAsString());
        // After saving, the create screen starts YSBDContentActivity, which must list the new
        // activity.
        Activity mine = Robolectric.buildActivity(YSBDContentActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        awaitUntil(() -> screenText(mine).contains("六一游园会"));
    }

    /** 我要创建 -> 教师用书 saves the book and opens its chapters; -> 主题活动 sends the theme and opens its first activity. */
    @Test
    public void teacherCreatesATeacherBookAndATheme() throws Exception {
        loginAs("13900000002", "js123456");
        // Menu entries 0 and 1 are each tried from a freshly opened library, with titles ending in
        // the mode number; peekNextStartedActivity waits for the next screen without taking its
        // intent.
        for (int mode = 0; mode < 2; mode++) {
            EducationResourcesActivity library = library();
            library.findViewById(R.id.activity_education_resources_btn).performClick();
            ((GridView) library.findViewById(R.id.gridview_jsbd_menu)).performItemClick(null, mode, mode);
            Activity screen = Robolectric.buildActivity(YSBDCreateThemeActivity.class, shadowOf(library).getNextStartedActivity()).setup().get();
            ((EditText) screen.findViewById(R.id.et_item_cont1)).setText("快乐的一天" + mode);
            ((EditText) screen.findViewById(R.id.et_item_cont4)).setText("一日生活");
            screen.findViewById(R.id.base_btn_right_up).performClick();
            awaitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        }
        // Only mode 0's saved book is looked up, by its title, and must belong to U002.
        assertEquals("U002", server.find("DrRes", "ResTitle", "快乐的一天0").get("UserCode").getAsString());
        assertEquals(0, server.sentInClear("KC/AddDr") + server.sentInClear("CPlan/ThemeAdd"));
    }

    private EducationResourcesActivity library() throws Exception {
        // Shared by the other helpers: the grids are used only after the static type list is set.
        EducationResourcesActivity library = fromHomeTab2("幼教宝典", EducationResourcesActivity.class);
        awaitUntil(() -> EducationResourcesActivity.mDrTypeListBean != null);
        return library;
    }

    /** Taps a resource type in the library, as EducationResourcesActivity's grid does. */
    private Activity openType(int mode) throws Exception {
        EducationResourcesActivity library = library();
        ((GridView) library.findViewById(R.id.activity_education_resources_grid)).performItemClick(null, mode, mode);
        return Robolectric.buildActivity(YSBDContentActivity.class, shadowOf(library).getNextStartedActivity()).setup().get();
    }
}
