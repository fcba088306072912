/*
 * Drives the older home's screens through Robolectric as a principal, a teacher and an admin-only
 * account, and checks the refusals, required-field messages, score caps and deletions that guard
 * each job. Each test builds an activity from the home or from a bottom-grid entry, then opens the
 * screen a tap launched by reading the next started intent, so the order of clicks follows the
 * user's path. The shared server object holds the records the app reads and writes. Tests seed or
 * change those records beforehand, then look them up by a key field, count the requests it served
 * for each path, and count the requests that went in clear.
 */
package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvenor.admininstrator.lele8teach.CourseDesign;
import com.syvenor.admininstrator.lele8teach.OutstandingCourse;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Registrationcompleted;
import com.syvenor.admininstrator.lele8teach.activity.EditVideoActivity;
import com.syvenor.admininstrator.lele8teach.activity.LoginActivity;
import com.syvenor.admininstrator.lele8teach.activity.MainActivity;
import com.syvenor.admininstrator.lele8teach.activity.WeekColBillActivity;
import com.syvenor.admininstrator.lele8teach.course.activity.BigGroupDetail;
import com.syvenor.admininstrator.lele8teach.server.SchoolServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The rules, branches and error paths that the older home's jobs rest on. */
public class OldHomeRulesTest extends OldHomeTestBase {

    /** The older home's routes follow the role: signed out goes to login, 计划审核 refuses a teacher, 教师考核 an admin-only account. */
    @Test
    public void oldHomeRoutesFollowTheRole() throws Exception {
        // Built before any sign-in, so the first 计划审核 tap has to lead to the login screen instead
        // of opening the audit.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.plan_audit).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The same home instance stays in use after each sign-in, so the taps below see the role
        // that this sign-in set.
        loginAs("13900000002", "js123456");
        home.findViewById(R.id.plan_audit).performClick();
        assertEquals("当前用户组权限不足", ShadowToast.getTextOfLatestToast());
        // A null next intent shows that the refusal started no screen, not only that a toast was
        // shown.
        assertNull(shadowOf(home).getNextStartedActivity());
        loginAs("13900000006", "gl123456");
        // Signing in as this account starts Registrationcompleted at once. Reading that intent
        // here takes it off Robolectric's queue, so the null check after the 教师考核 tap sees only
        // what that tap started.
        assertEquals(Registrationcompleted.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.teacher_assessment).performClick();
        // For this account the refusal comes as a dialog, not a toast.
        assertEquals("当前用户组权限不足", dialogText());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** The third bottom grid's 活动准备 and 活动记录 open lesson preparation and the activity records. */
    @Test
    public void thirdGridOpensPreparationAndRecords() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        loginAs("13900000002", "js123456");
        // The third bottom button swaps the grid's menu, so positions 0 and 1 are then 活动准备 and
        // 活动记录.
        home.findViewById(R.id.ll_main_low_btn3).performClick();
        GridView grid = home.findViewById(R.id.gv_main_low_menu);
        // A real item view is passed so that a listener which reads the clicked view gets one.
        // Position and id both carry the index.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals(CourseDesign.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals(OutstandingCourse.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Group plans: only a teacher creates, one a day; a plan is edited and deleted from its detail screen. */
    @Test
    public void groupPlanRulesEditAndDelete() throws Exception {
        Activity asPrincipal = openFromGrid("13900000001", "yz123456", R.id.ll_main_low_btn2, "小组计划");
        // Waits for the first SGroup/SGroupMark request so that the create tap acts on a loaded
        // calendar.
        awaitUntil(() -> server.served("SGroup/SGroupMark") > 0);
        asPrincipal.findViewById(R.id.textView).performClick();
        assertEquals("当前用户无权限新建小组活动！", ShadowToast.getTextOfLatestToast());

        // Seeds a plan dated today, so the teacher's create tap runs into the one-a-day rule. %tF
        // formats the date as yyyy-MM-dd, for example 2017-09-14.
        JsonObject today = new JsonObject();
        today.addProperty("ID", "SG9");
        today.addProperty("IsBig", "1");
        today.addProperty("ClassCode", "201");
        today.addProperty("A_Date", String.format("%tF", Calendar.getInstance()));
        server.list("SGroups").add(today);
        Activity asTeacher = openFromGrid("13900000002", "js123456", R.id.ll_main_low_btn2, "小组计划");
        // The count must pass 1, because the principal's calendar already counted one mark
        // request.
        awaitUntil(() -> server.served("SGroup/SGroupMark") > 1);
        // This wait's condition holds at once; the test still passes through it before the create
        // tap.
        awaitUntil(() -> true);
        asTeacher.findViewById(R.id.textView).performClick();
        assertEquals("当前日期已有小组活动", ShadowToast.getTextOfLatestToast());

        // SG1 is a plan the server holds from the start, separate from the seeded SG9; its content
        // starts as 我的身体.
        Intent big = new Intent(asTeacher, BigGroupDetail.class).putExtra("AL_MainID", "SG1");
        Activity detail = Robolectric.buildActivity(BigGroupDetail.class, big).setup().get();
        // Waits until the loaded content shows, so the edit typed next is not overwritten by the
        // plan arriving late.
        awaitUntil(() -> "我的身体".equals(text(detail, R.id.Course_Content)));
        ((TextView) detail.findViewById(R.id.Course_Content)).setText("我的身体和影子");
        detail.findViewById(R.id.tv_plan_base_create).performClick();
        // The detail finishing marks the end of the save round trip, so the store is read only
        // after it.
        awaitUntil(detail::isFinishing);
        // The joined string pins the fields that must not change: only the content is new, while
        // the date 2017-09-14 and class 201 stay.
        JsonObject saved = server.find("SGroups", "ID", "SG1");
        assertEquals("我的身体和影子 2017-09-14 201", SchoolServer.text(saved, "Course_Content") + " " + SchoolServer.text(saved, "A_Date") + " "
                + SchoolServer.text(saved, "ClassCode"));
        // A new detail for the same plan, because the first one has finished.
        Activity again = Robolectric.buildActivity(BigGroupDetail.class, big).setup().get();
        // On this screen tv_plan_base_title starts the delete, which the confirm dialog's positive
        // button carries out.
        again.findViewById(R.id.tv_plan_base_title).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitUntil(again::isFinishing);
        // The plan is gone from the server's store, not only from the screen.
        assertNull(server.find("SGroups", "ID", "SG1"));
    }

    /** Daily checks: an object is required; a check is edited from its detail (same CheckID) and deleted by a long press. */
    @Test
    public void dailyCheckRequiredObjectEditAndDelete() throws Exception {
        // Signed in as the principal, who is allowed to create checks.
        Activity list = openFromGrid("13900000001", "yz123456", R.id.ll_main_low_btn3, "日常检查");
        list.findViewById(R.id.floatingActionButton).performClick();
        Activity create = open(shadowOf(list).getNextStartedActivity());
        // Waits until the form's content view exists before tapping save on it.
        awaitUntil(() -> create.findViewById(R.id.textcontent) != null);
        // Saves with the check object left empty, so the screen must show the message and stay
        // open.
        create.findViewById(R.id.complete).performClick();
        assertEquals("请输入检查对象", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        ListView checks = list.findViewById(R.id.daycheck_mylistview);
        // Exactly one check is held for this account at the start; it is edited and then deleted
        // below.
        awaitUntil(() -> checks.getAdapter() != null && checks.getAdapter().getCount() == 1);
        // A null view is enough for the item click; position 0 opens the held check DC1.
        checks.performItemClick(null, 0, 0);
        Activity detail = open(shadowOf(list).getNextStartedActivity());
        // editleft on the detail opens the edit form for the same check.
        detail.findViewById(R.id.editleft).performClick();
        Activity edit = open(shadowOf(detail).getNextStartedActivity());
        // Waits until the form shows the stored object 午餐间, so the new text is not overwritten
        // when the check loads.
        awaitUntil(() -> edit.findViewById(R.id.textcontent) != null && "午餐间".equals(text(edit, R.id.eidtobj)));
        ((TextView) edit.findViewById(R.id.eidtobj)).setText("后厨");
        edit.findViewById(R.id.complete).performClick();
        awaitUntil(edit::isFinishing);
        // The count stays at 1: the edit updated DC1 in place and added no second record.
        assertEquals(1, server.list("DailyChecks").size());
        assertEquals("后厨 卫生检查", SchoolServer.text(server.find("DailyChecks", "CheckID", "DC1"), "CheckObject") + " "
                + SchoolServer.text(server.find("DailyChecks", "CheckID", "DC1"), "Title"));

        // The long-press listener is called directly for position 0.
        checks.getOnItemLongClickListener().onItemLongClick(checks, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the delete request to be served before reading the store.
        awaitUntil(() -> server.served("DailyCheck/DailyCheckDel") > 0);
        assertEquals(0, server.list("DailyChecks").size());
    }

    /** Weekly summaries: the list shows the class's summaries of the default term; one opens with its days; a long press deletes. */
    @Test
    public void weeklySummaryOpenAndDelete() throws Exception {
        // Signed in as a teacher, whose class has one summary in the default term.
        Activity list = openFromGrid("13900000002", "js123456", R.id.ll_main_low_btn3, "周汇总");
        ListView sums = list.findViewById(R.id.ListView_plan_base_content);
        awaitUntil(() -> sums.getAdapter() != null && sums.getAdapter().getCount() == 1);
        // The row shows the week's period as the first and last dates, 2017-09-11至2017-09-15.
        assertEquals("2017-09-11至2017-09-15", text(sums.getAdapter().getView(0, null, sums), R.id.tv_week_plan_list_data));
        sums.performItemClick(null, 0, 0);
        Activity bill = open(shadowOf(list).getNextStartedActivity());
        assertEquals(WeekColBillActivity.class, bill.getClass());
        // Waits until the bill's day list is inflated before reading its rows.
        awaitUntil(() -> bill.findViewById(R.id.lv_create_tab_fragment_layout) != null);
        ListView monday = bill.findViewById(R.id.lv_create_tab_fragment_layout);
        // The first row of the first day's list holds 洗手.
        assertEquals("洗手", text(monday.getAdapter().getView(0, null, monday), R.id.et_week_plan_content));

        sums.getOnItemLongClickListener().onItemLongClick(sums, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the delete request before checking that WSUM1 is gone.
        awaitUntil(() -> server.served("WeekSummary/WeekSumDel") > 0);
        assertNull(server.find("WeekSums", "WeekSumID", "WSUM1"));
    }

    /** Weekly summaries as the principal: the list shows the summaries of the class picked in the class menu. */
    @Test
    public void weeklySummaryListFollowsThePickedClass() throws Exception {
        // Signed in as the principal, whose list starts with one summary for the class shown.
        Activity list = openFromGrid("13900000001", "yz123456", R.id.ll_main_low_btn3, "周汇总");
        ListView sums = list.findViewById(R.id.ListView_plan_base_content);
        awaitUntil(() -> sums.getAdapter() != null && sums.getAdapter().getCount() == 1);
        list.findViewById(R.id.tv_plan_base_class).performClick();
        // After 中一班 is picked the list reloads for that class, which has no summaries, so the
        // count drops to 0.
        pick("中一班");
        awaitUntil(() -> sums.getAdapter().getCount() == 0);
    }

    /** 连锁园 lists other kindergartens of a chain (none for a kindergarten outside one), 优质园 the good ones; a clip needs its fields. */
    @Test
    public void teachingResearchListsAndClip() throws Exception {
        // Signed in as a teacher whose kindergarten belongs to no chain.
        Activity chain = openFromOldHome("13900000002", "js123456", R.id.chain_garden);
        awaitUntil(() -> server.served("Video/WatchList3") > 0);
        ListView chainList = chain.findViewById(R.id.local_school_mylistview);
        // Waits for the adapter, not for a count, because the count the test expects is 0.
        awaitUntil(() -> chainList.getAdapter() != null);
        // No Video/WatchList3 request went in clear.
        assertEquals(0, server.sentInClear("Video/WatchList3"));
        assertEquals(0, chainList.getAdapter().getCount());
        Activity quality = openFromOldHome("13900000002", "js123456", R.id.excellent_garden);
        ListView good = quality.findViewById(R.id.local_school_mylistview);
        // The 优质园 list holds two kindergartens; their names are checked on the screen next.
        awaitUntil(() -> good.getAdapter() != null && good.getAdapter().getCount() == 2);
        assertTrue(screenText(quality).contains("彩虹桥") && screenText(quality).contains("秋天的树叶"));

        // 本园 lists the teacher's own kindergarten's two activities.
        Activity local = openFromOldHome("13900000002", "js123456", R.id.itself_garden);
        ListView mine = local.findViewById(R.id.local_school_mylistview);
        awaitUntil(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 2);
        mine.performItemClick(null, 0, 0);
        Activity detail = open(shadowOf(local).getNextStartedActivity());
        ListView videos = detail.findViewById(R.id.teaching_research_item_detail_listView);
        awaitUntil(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 3);
        // Row 1's listview_item_del control opens the clip editor instead of deleting.
        videos.getAdapter().getView(1, null, videos).findViewById(R.id.listview_item_del).performClick();
        Activity clip = open(shadowOf(detail).getNextStartedActivity());
        assertEquals(EditVideoActivity.class, clip.getClass());
        // Confirming with the clip's fields empty shows 请检查数据.
        clip.findViewById(R.id.btn_edit_video_ok).performClick();
        assertEquals("请检查数据", ShadowToast.getTextOfLatestToast());
    }

    /** Ratings: a score over the item's maximum is capped with the app's message; saving needs a loaded rating; a summary is saved and read back. */
    @Test
    public void ratingCapsScoresAndSavesTheSummary() throws Exception {
        // Signed in as a teacher, so 教师考核 opens the teacher's index.
        Activity index = openFromOldHome("13900000002", "js123456", R.id.teacher_assessment);
        index.findViewById(R.id.month_check).performClick();
        Activity ranking = open(shadowOf(index).getNextStartedActivity());
        // Closing the ranking starts the month check.
        ranking.findViewById(R.id.tv_close).performClick();
        // Declared outside the block so the steps after it can use the screen.
        Activity month;
        synchronized (server) { // the server answers once the user has tapped save: the rating is not loaded yet
            month = open(shadowOf(ranking).getNextStartedActivity());
            month.findViewById(R.id.tv_save).performClick();
        }
        // The dialog shows the empty-field rule, because the rating was not loaded when save was
        // tapped.
        assertEquals("被考评人/考评内容不能为空", dialogText());
        // rl_2 opens the self-rating section, which holds two items.
        tap(month.findViewById(R.id.rl_2));
        // Waits until both rows are laid out, because typeScore edits the row views themselves.
        awaitUntil(() -> ((ListView) month.findViewById(R.id.listview)).getChildCount() == 2);
        // Types 45 into item 1, whose maximum is 30, so the app caps it with its message.
        typeScore(month.findViewById(R.id.listview), 1, "45");
        assertEquals("超出范围,最大为：30", ShadowToast.getTextOfLatestToast());

        tap(month.findViewById(R.id.rl_4));
        // Waits for both the summary request and the rated name, so the text typed next is not
        // overwritten by the load.
        awaitUntil(() -> server.served("Ra/SummaryGet") > 0 && "李老师".equals(text(month, R.id.tv_myzongjie_name)));
        ((TextView) month.findViewById(R.id.tv_myzongjie_content)).setText("本月完成主题活动");
        tap(month.findViewById(R.id.tv_save));
        awaitUntil(() -> "保存成功！".equals(dialogText()));
        Calendar now = Calendar.getInstance();
        JsonObject sum = server.find("Summaries", "UserCode2", "U002");
        // PeriodCode is the year followed by the month with no padding. Calendar.MONTH counts from
        // 0, hence the +1: September 2017 gives 2017 then 9, so "20179".
        assertEquals("本月完成主题活动 " + now.get(Calendar.YEAR) + (now.get(Calendar.MONTH) + 1), SchoolServer.text(sum, "SummaryContent") + " "
                + SchoolServer.text(sum, "PeriodCode"));
        // A copy of the month check's intent opens a new screen, so the summary has to come back
        // from the server.
        Activity reopened = open(new Intent(month.getIntent()));
        tap(reopened.findViewById(R.id.rl_4));
        awaitUntil(() -> "本月完成主题活动".equals(text(reopened, R.id.tv_myzongjie_content)));
    }

    /** Permission settings need a post picked before saving. */
    @Test
    public void permissionSettingsNeedAPost() throws Exception {
        Activity home = openFromOldHome("13900000001", "yz123456", R.id.teacher_assessment);
        home.findViewById(R.id.authority_setting).performClick();
        Activity settings = open(shadowOf(home).getNextStartedActivity());
        // Taps save with no post picked.
        tap(settings.findViewById(R.id.save_tv));
        assertEquals("请选择岗位", dialogText());
        // No PostPNSet request was sent at all.
        assertEquals(0, server.served("Ra/PostPNSet"));
    }

    /** A booking ends after it starts, and needs a camera picked; neither is sent to the server. */
    @Test
    public void bookingNeedsTimesInOrderAndACamera() throws Exception {
        // The booking is reached through 本园, then 未结课程, then 设置, then the camera entry.
        Activity research = openFromOldHome("13900000002", "js123456", R.id.itself_garden);
        research.findViewById(R.id.teaching_research_topTitle_rightTv).performClick();
        Activity unclosed = open(shadowOf(research).getNextStartedActivity());
        unclosed.findViewById(R.id.unclosed_course_topTitle_set).performClick();
        Activity set = open(shadowOf(unclosed).getNextStartedActivity());
        set.findViewById(R.id.set_video_use_camera).performClick();
        Activity booking = open(shadowOf(set).getNextStartedActivity());
        ListView cameras = booking.findViewById(R.id.record_video_mylistview);
        // Waits until both cameras are listed before the times are picked.
        awaitUntil(() -> cameras.getAdapter() != null && cameras.getAdapter().getCount() == 2);
        // Start at 10:00 and stop at 9:30, so the stop time comes before the start time.
        pickTime(booking, R.id.record_video_set_start_time, 10, 0);
        pickTime(booking, R.id.record_video_set_stop_time, 9, 30);
        booking.findViewById(R.id.record_video_set_save).performClick();
        // The time order is checked before the camera.
        assertEquals("结束时间小于开始时间", ShadowToast.getTextOfLatestToast());
        // Stop at 10:30 puts the times in order, but no camera is ticked yet.
        pickTime(booking, R.id.record_video_set_stop_time, 10, 30);
        booking.findViewById(R.id.record_video_set_save).performClick();
        assertEquals("没有摄像头", ShadowToast.getTextOfLatestToast());
        // Neither save attempt reached video/SaveVide3.
        assertEquals(0, server.served("video/SaveVide3"));
    }
}
