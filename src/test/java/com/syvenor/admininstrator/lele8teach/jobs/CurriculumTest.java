/*
 * Drives the curriculum screens under Robolectric against the test server's data and checks both
 * what the screens show and the records the server then holds. Each test logs in first. It then
 * either goes through the home tab to the curriculum root, or calls openUnit to open unit R4's
 * course list directly and wait for its known course title. Each later screen is built from the
 * Intent the previous activity started, so the tap that starts it must come before that Intent is
 * read. Anything that depends on a server reply is waited for with awaitUntil before it is
 * asserted.
 */
package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Courseend;
import com.syvenor.admininstrator.lele8teach.activity.GardenOriginallyActivity;
import com.syvenor.admininstrator.lele8teach.activity.GardenOriginallyAddCourseActivity;
import com.syvenor.admininstrator.lele8teach.activity.GardenOriginallyP2Activity;
import com.syvenor.admininstrator.lele8teach.bean.KCHPageDrBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The kindergarten's curriculum (园本课程) and a course's full record. */
public class CurriculumTest extends ResourcesAndVideoTestBase {

    @Test
    public void principalAddsCurriculumDirectory() throws Exception {
        loginAs("13900000001", "yz123456");
        Activity curriculum = fromHomeTab2("园本课程", GardenOriginallyActivity.class);
        // The root list is ready only once a known directory title is on screen; tapping the menu
        // before that would act on a list that has not loaded.
        awaitUntil(() -> screenText(curriculum).contains("生活与健康"));

        // The top-right button opens a popup whose content is a ListView; its item 1 brings up the
        // dialog with a name and a description field.
        curriculum.findViewById(R.id.base_btn_right_up).performClick();
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        options.performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name_alert2)).setText("语言与交流");
        ((EditText) dialog.findViewById(R.id.et_doc_alert2)).setText("儿歌和故事");
        dialog.findViewById(R.id.btn_ok_alert2).performClick();
        // Both parts are needed. The toast reports the add, and a second KC/HPageDr request means
        // the directory list was fetched again after the first load, so the adapter can hold the
        // new entry.
        awaitUntil(() -> "增加成功".equals(ShadowToast.getTextOfLatestToast()) && server.served("KC/HPageDr") > 1);
        // The directory list is reached as the grandparent of a row's title view, which assumes
        // rows sit one layout level below the ListView.
        ListView directories = (ListView) curriculum.findViewById(R.id.tv_garden_title).getParent().getParent();
        // The new directory is expected at position 2, after the existing entries, so the count
        // must exceed 2 before that item is read.
        awaitUntil(() -> directories.getAdapter().getCount() > 2 && ((KCHPageDrBean.ItemListBean) directories.getAdapter().getItem(2)).getResTitle().equals("语言与交流"));

        // The kindergarten code K001 and type code B are not typed in the dialog, so the app must
        // fill them in from the logged-in principal and the screen.
        JsonObject saved = server.find("DrRes", "ResTitle", "语言与交流");
        assertEquals("K001", saved.get("KindCode").getAsString());
        assertEquals("B", saved.get("TypeCode").getAsString());
        // The add request must never have been sent in clear.
        assertEquals(0, server.sentInClear("KC/AddDr"));
    }

    @Test
    public void principalAddsAClassPlanToAUnit() throws Exception {
        loginAs("13900000001", "yz123456");
        Activity courses = openUnit();
        // Item 2 of the unit's popup menu starts the add-course screen rather than opening a
        // dialog.
        courses.findViewById(R.id.base_btn_right_up).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 2, 2);
        // The add screen is built from the Intent the course list just started, so it receives
        // whatever extras the list put there.
        Activity add = Robolectric.buildActivity(GardenOriginallyAddCourseActivity.class, shadowOf(courses).getNextStartedActivity()).setup().get();
        ListView plans = add.findViewById(R.id.lv_agl_cont);
        // This unit offers exactly two class plans; the adapter may be null until they arrive.
        awaitUntil(() -> plans.getAdapter() != null && plans.getAdapter().getCount() == 2);
        // Row 1 is inflated through the adapter so its title can be read, and the same view is
        // then passed to performItemClick to select it.
        View row = plans.getAdapter().getView(1, null, plans);
        assertEquals("数一数", ((TextView) row.findViewById(R.id.outstanding_course_lsitview_item_title_tv)).getText().toString());
        plans.performItemClick(row, 1, 1);
        add.findViewById(R.id.tv_agl_add).performClick();
        // The add screen finishing marks the end of the add; the stored record then links plan
        // CPS2 to unit R4 through ResID.
        awaitUntil(add::isFinishing);
        assertEquals("R4", server.find("DrCourses", "CurriculumID", "CPS2").get("ResID").getAsString());
    }

    /** A course target without assessment indicators is listed with the course's targets. */
    @Test
    public void targetWithoutIndicatorsIsListed() throws Exception {
        JsonObject target = new JsonObject();
        target.addProperty("ATargetName", "知道过年的习俗");
        JsonArray targets = new JsonArray();
        targets.add(target);
        // The target is attached to course KC1 on the server before login, so the course screen
        // sees it on its first load; it has a name but no indicators.
        server.find("CPlans", "CurriculumID", "KC1").add("ATarget", targets);
        loginAs("13900000002", "js123456");
        Activity courses = openUnit();
        ((ListView) courses.findViewById(R.id.outstanding_course_lsitview_item_title_tv).getParent().getParent()).performItemClick(null, 0, 0);

        Activity course = Robolectric.buildActivity(Courseend.class, shadowOf(courses).getNextStartedActivity()).setup().get();
        ListView list = course.findViewById(R.id.mylistview);
        // Exactly one row means the indicator-less target is listed and nothing else is.
        awaitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(0, server.sentInClear("CPlan/Bill"));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("知道过年的习俗", ((TextView) row.findViewById(R.id.activitytarget_tex)).getText().toString());
    }

    @Test
    public void teacherOpensCourseRecordAndCopiesItToClass() throws Exception {
        loginAs("13900000002", "js123456");
        Activity courses = openUnit();
        ListView list = (ListView) courses.findViewById(R.id.outstanding_course_lsitview_item_title_tv).getParent().getParent();
        list.performItemClick(null, 0, 0);

        Activity course = Robolectric.buildActivity(Courseend.class, shadowOf(courses).getNextStartedActivity()).setup().get();
        // The screen stays blank until the course record has loaded, so its section visibility is
        // checked first.
        awaitUntil(() -> course.findViewById(R.id.ll_activity4).getVisibility() == View.GONE); // loaded; no family list
        // The quote button copies the course into the teacher's class.
        course.findViewById(R.id.tv_courseend_quote).performClick();
        awaitUntil(() -> "引用成功".equals(ShadowToast.getTextOfLatestToast()));
        // The copy is found through its CopiedFrom link to KC1. It gets class code 201 and keeps
        // the original's activity title.
        JsonObject copy = server.find("CPlans", "CopiedFrom", "KC1");
        assertEquals("201", copy.get("ClassCode").getAsString());
        assertEquals("欢欢喜喜过大年", copy.get("ActivityTitle").getAsString());
    }

    /** The curriculum unit R4 (小班) as its parent page opens it, with its courses listed. */
    private Activity openUnit() throws Exception {
        // The extras give page 3, the parent id R4 and grade 12 named 小班. The course title 欢欢喜喜过大年
        // appearing on screen means the list has loaded.
        Intent unit = new Intent(RuntimeEnvironment.getApplication(), GardenOriginallyP2Activity.class)
                .putExtra("Page", "3").putExtra("ParentID", "R4").putExtra("GradeCode", "12").putExtra("GradeName", "小班");
        Activity courses = Robolectric.buildActivity(GardenOriginallyP2Activity.class, unit).setup().get();
        awaitUntil(() -> screenText(courses).contains("欢欢喜喜过大年"));
        return courses;
    }
}
