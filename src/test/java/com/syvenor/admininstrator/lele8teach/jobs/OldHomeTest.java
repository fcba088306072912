package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvenor.admininstrator.lele8teach.DirectCreateEmulateActivity;
import com.syvenor.admininstrator.lele8teach.DirectorApproval;
import com.syvenor.admininstrator.lele8teach.EndofcourseActivy;
import com.syvenor.admininstrator.lele8teach.KindergartenHome;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.RecordVideoSetActivity;
import com.syvenor.admininstrator.lele8teach.TeacherCheckIndex;
import com.syvenor.admininstrator.lele8teach.TeachingResearch;
import com.syvenor.admininstrator.lele8teach.WriteZongJie;
import com.syvenor.admininstrator.lele8teach.activity.CreatSmallGroup;
import com.syvenor.admininstrator.lele8teach.activity.DaliyCheck_Activity;
import com.syvenor.admininstrator.lele8teach.activity.MainActivity;
import com.syvenor.admininstrator.lele8teach.activity.SmallGroup;
import com.syvenor.admininstrator.lele8teach.activity.WeeekCollect_Activity;
import com.syvenor.admininstrator.lele8teach.course.activity.SamllGroupDetail;
import com.syvenor.admininstrator.lele8teach.server.SchoolServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/** The older home's jobs, each reached from MainActivity as the second launcher entry opens it. */
public class OldHomeTest extends OldHomeTestBase {
    /**
     * 教本课程 lists the finished courses (passed, not waiting for review): the principal's of the kindergarten, a teacher's
     * of the class; one with an activity opens with 视频, which opens that activity; the course's tabs load over https.
     */
    @Test
    public void finishedCoursesOfTheClass() throws Exception {
        Activity all = openFromOldHome("13900000001", "yz123456", R.id.complete_course);
        assertEquals(EndofcourseActivy.class, all.getClass());
        awaitUntil(() -> screenText(all).contains("数一数"));
        assertFalse(screenText(all).contains("认识颜色"));
        server.find("CPlans", "CurriculumID", "CPS1").addProperty("PlanState", "100");
        Activity list = openFromOldHome("13900000002", "js123456", R.id.complete_course);
        awaitUntil(() -> screenText(list).contains("认识颜色"));
        assertTrue(screenText(list).contains("小一班"));
        assertFalse(screenText(list).contains("数一数"));
        ((ListView) list.findViewById(R.id.myListView)).performItemClick(null, 0, 0);
        Activity course = open(shadowOf(list).getNextStartedActivity());
        assertEquals(View.INVISIBLE, course.findViewById(R.id.tv_courseend_video).getVisibility());
        course.findViewById(R.id.lin_curriculu2).performClick();
        assertEquals(View.VISIBLE, course.findViewById(R.id.tv_courseend_video).getVisibility());
        course.findViewById(R.id.tv_courseend_video).performClick();
        Activity detail = open(shadowOf(course).getNextStartedActivity());
        awaitUntil(() -> "沉与浮观摩课".equals(text(detail, R.id.taList_layout_titleTv)));
        course.findViewById(R.id.lin_curriculu3).performClick();
        awaitUntil(() -> text(course, R.id.activityname_tex).contains("认识颜色"));
        course.findViewById(R.id.lin_curriculu4).performClick();
        awaitUntil(() -> course.findViewById(R.id.teachingreflection) != null && text(course, R.id.activityname_tex).contains("认识颜色"));
        assertEquals(0, server.sentInClear("CPlan/Bill") + server.sentInClear("NEndC/GetARecord"));
    }

    /** 小组计划 -> new plan for today with the class's teachers and KDIs, then its day on the calendar opens it. */
    @Test
    public void smallGroupPlanOnTheCalendar() throws Exception {
        Activity calendar = openFromGrid("13900000002", "js123456", R.id.ll_main_low_btn2, "小组计划");
        assertEquals(SmallGroup.class, calendar.getClass());
        awaitUntil(() -> server.served("SGroup/SGroupMark") > 0);
        calendar.findViewById(R.id.textView).performClick();
        Activity create = open(shadowOf(calendar).getNextStartedActivity());
        assertEquals(CreatSmallGroup.class, create.getClass());
        awaitUntil(() -> text(create, R.id.et3).contains("数学：数数"));
        assertEquals("李老师", text(create, R.id.amteacher));
        ((TextView) create.findViewById(R.id.Course_Content)).setText("沉与浮");
        create.findViewById(R.id.tv_plan_base_create).performClick();
        awaitUntil(create::isFinishing);
        Calendar today = Calendar.getInstance();
        JsonObject saved = server.find("SGroups", "Course_Content", "沉与浮");
        assertEquals("201 1 " + String.format("%tF", today), SchoolServer.text(saved, "ClassCode") + " "
                + SchoolServer.text(saved, "IsBig") + " " + SchoolServer.text(saved, "A_Date"));

        Activity again = open(new Intent(calendar.getIntent()));
        awaitUntil(() -> server.served("SGroup/SGroupMark") > 1);
        awaitUntil(() -> true);
        tapDay(again.findViewById(R.id.gridMonthView), today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        Activity detail = open(shadowOf(again).getNextStartedActivity());
        assertEquals(SamllGroupDetail.class, detail.getClass());
        awaitUntil(() -> "沉与浮".equals(text(detail, R.id.Course_Content)));
    }

    /** 计划审核 (a post): the class's plans awaiting review, one opened, passed with a comment. */
    @Test
    public void directorPassesAPlan() throws Exception {
        Activity check = planAwaitingReviewOpened();
        check.findViewById(R.id.teaching_feedback_tv).performClick();
        awaitUntil(() -> server.served("EndC/GetKindCheck") > 0);
        ((RadioButton) check.findViewById(R.id.rb_pass)).setChecked(true);
        ((TextView) check.findViewById(R.id.content_tv)).setText("目标清楚");
        check.findViewById(R.id.comment_tv).performClick();
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject plan = server.find("CPlans", "CurriculumID", "CPS1");
        assertEquals("18 目标清楚 王园长", SchoolServer.text(plan, "PlanState") + " " + SchoolServer.text(plan, "KindCheck")
                + " " + SchoolServer.text(plan, "KindCheckerName"));
        assertEquals(0, server.sentInClear("EndC/GetKindCheck") + server.sentInClear("EndC/SetKindCheck"));
    }

    /** A plan with two targets opened for review lists both targets. */
    @Test
    public void planWithTwoTargetsListsBoth() throws Exception {
        JsonObject second = new JsonObject();
        second.addProperty("ATargetName", "会用颜色涂画");
        second.addProperty("CTargetName", "会用颜色涂画");
        server.find("CPlans", "CurriculumID", "CPS1").getAsJsonArray("ATarget").add(second);
        Activity check = planAwaitingReviewOpened();
        ListView goals = check.findViewById(R.id.goal_listView);
        awaitUntil(() -> goals.getAdapter() != null && goals.getAdapter().getCount() == 2);
    }

    /** 日常检查 -> new check: title, department, object, content, the post and person checked, a score. */
    @Test
    public void dailyCheckWithAScore() throws Exception {
        Activity list = openFromGrid("13900000001", "yz123456", R.id.ll_main_low_btn3, "日常检查");
        assertEquals(DaliyCheck_Activity.class, list.getClass());
        list.findViewById(R.id.floatingActionButton).performClick();
        Activity create = open(shadowOf(list).getNextStartedActivity());
        awaitUntil(() -> create.findViewById(R.id.topteacher) != null && create.findViewById(R.id.textcontent) != null);
        create.findViewById(R.id.title).performClick();
        pickFromPopup(1);
        create.findViewById(R.id.depart).performClick();
        pickFromPopup(0);
        ((TextView) create.findViewById(R.id.eidtobj)).setText("厨房");
        ((TextView) create.findViewById(R.id.textcontent)).setText("生熟分开");
        ((TextView) create.findViewById(R.id.methodcontent)).setText("加贴标签");
        awaitUntil(() -> server.served("UserInfo/PostQueryPostUser") > 0);
        create.findViewById(R.id.work).performClick();
        awaitUntil(() -> server.served("Post/PostGet") > 0 && popupShows("后勤"));
        pickFromPopup(3);
        create.findViewById(R.id.topteacher).performClick();
        pickFromPopup(0);
        ListView scores = create.findViewById(R.id.daycheck_mylistview);
        awaitUntil(() -> scores.getAdapter() != null && scores.getAdapter().getCount() == 2);
        scores.getAdapter().getView(0, null, scores).findViewById(R.id.select).performClick();
        pickFromPopup(1);
        create.findViewById(R.id.complete).performClick();
        awaitUntil(create::isFinishing);
        JsonObject check = server.find("DailyChecks", "CheckObject", "厨房");
        assertEquals("安全检查 保教部 生熟分开 加贴标签 后勤 张后勤 王园长", String.join(" ", SchoolServer.text(check, "Title"), SchoolServer.text(check, "Depart"),
                SchoolServer.text(check, "CheckContent"), SchoolServer.text(check, "AnaMeasures"), SchoolServer.text(check, "PositionName"),
                SchoolServer.text(check, "CheckName"), SchoolServer.text(check, "CreateName")));
        JsonObject score = check.getAsJsonArray("ExamProL").get(0).getAsJsonObject();
        assertEquals("师德师风 8 R01 U004", SchoolServer.text(score, "ExamProName") + " " + SchoolServer.text(score, "ExamProScore") + " "
                + SchoolServer.text(score, "RaItemCode") + " " + SchoolServer.text(score, "CUserCode"));

        Activity again = open(new Intent(list.getIntent()));
        ListView checks = again.findViewById(R.id.daycheck_mylistview);
        awaitUntil(() -> checks.getAdapter() != null && checks.getAdapter().getCount() == 2);
        checks.performItemClick(null, 1, 1);
        Activity detail = open(shadowOf(again).getNextStartedActivity());
        assertEquals("生熟分开", text(detail, R.id.checkcontent));
        assertTrue(screenText(detail).contains("师德师风\n8"));
    }

    /** 本园 lists the kindergarten's activities; one opened shows its videos, plays the file and takes a like. */
    @Test
    public void teachingResearchBrowsePlayLike() throws Exception {
        Activity research = openFromOldHome("13900000002", "js123456", R.id.itself_garden);
        assertEquals(TeachingResearch.class, research.getClass());
        ListView list = research.findViewById(R.id.local_school_mylistview);
        awaitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(screenText(research).contains("沉与浮观摩课") && !screenText(research).contains("彩虹桥"));
        assertEquals(0, server.sentInClear("Video/WatchList3"));
        list.performItemClick(null, 0, 0);
        Activity detail = open(shadowOf(research).getNextStartedActivity());
        ListView videos = detail.findViewById(R.id.teaching_research_item_detail_listView);
        awaitUntil(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 3);
        assertEquals("沉与浮观摩课", text(detail, R.id.taList_layout_titleTv));
        videos.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.teacher_researching_item_detail_videoView).getVisibility());
        detail.findViewById(R.id.taList_layout_likeImg).performClick();
        awaitUntil(() -> "1".equals(text(detail, R.id.taList_layout_likeTv)));
        assertEquals("1", SchoolServer.text(server.find("Watches", "WatchMainID", "TW1"), "LikeCount"));
        assertEquals(0, server.sentInClear("Video/GetOneWatch3") + server.sentInClear("video/SetWatchLike3"));
    }

    /** The grade picked on 本园 stays picked, with its activities only, when the user comes back from one. */
    @Test
    public void pickedGradeStaysAfterComingBackFromAnActivity() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        loginAs("13900000002", "js123456");
        home.findViewById(R.id.itself_garden).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<Activity> research = Robolectric.buildActivity(classOf(intent), intent).setup();
        ListView list = research.get().findViewById(R.id.local_school_mylistview);
        awaitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        research.get().findViewById(R.id.local_school_classSelectTv).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 2, 2);
        awaitUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        int served = server.served("Video/WatchList3");
        research.pause().stop().restart().start().resume();
        awaitUntil(() -> server.served("Video/WatchList3") > served);
        assertEquals("中班", text(research.get(), R.id.local_school_classSelectTv));
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(screenText(research.get()).contains("秋天的树叶"));
    }

    /** The creator deletes one camera of a lesson; the lesson keeps its other camera only. */
    @Test
    public void deletingACameraKeepsTheLessonsOtherCamera() throws Exception {
        Activity research = openFromOldHome("13900000002", "js123456", R.id.itself_garden);
        ListView list = research.findViewById(R.id.local_school_mylistview);
        awaitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        Activity detail = open(shadowOf(research).getNextStartedActivity());
        ListView videos = detail.findViewById(R.id.teaching_research_item_detail_listView);
        awaitUntil(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 3);
        videos.getOnItemLongClickListener().onItemLongClick(videos, null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitUntil(() -> server.served("Video/UpdateVide3") > 0);
        JsonArray subs = server.find("Watches", "WatchMainID", "TW1").getAsJsonArray("WatchSubList");
        assertEquals("CAM2", SchoolServer.text(subs.get(1).getAsJsonObject(), "CaremaList"));
        videos.getOnItemLongClickListener().onItemLongClick(videos, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitUntil(() -> subs.size() == 1);
        assertEquals(0, server.sentInClear("Video/UpdateVide3") + server.sentInClear("Video/DelVideoOne"));
    }

    /** 周汇总 -> new summary of week 1 from the default template (a day's item, the week's summary), listed, opened. */
    @Test
    public void weeklySummaryCreateAndOpen() throws Exception {
        Activity list = openFromGrid("13900000002", "js123456", R.id.ll_main_low_btn3, "周汇总");
        assertEquals(WeeekCollect_Activity.class, list.getClass());
        list.findViewById(R.id.tv_plan_base_create).performClick();
        Activity create = open(shadowOf(list).getNextStartedActivity());
        awaitUntil(() -> create.findViewById(R.id.et_week_sum) != null && create.findViewById(R.id.lv_create_tab_fragment_layout) != null);
        ListView monday = create.findViewById(R.id.lv_create_tab_fragment_layout);
        ((TextView) monday.getAdapter().getView(1, null, monday).findViewById(R.id.et_week_plan_content)).setText("搭积木");
        ((TextView) create.findViewById(R.id.et_week_sum)).setText("适应良好");
        create.findViewById(R.id.tv_plan_base_ok).performClick();
        awaitUntil(create::isFinishing);
        JsonObject sum = server.find("WeekSums", "WeekSum", "适应良好");
        assertEquals("201 1 1 2017-09-04至2017-09-08", String.join(" ", SchoolServer.text(sum, "ClassCode"), SchoolServer.text(sum, "TermCode"),
                SchoolServer.text(sum, "WeekCode"), SchoolServer.text(sum, "WeekPeroid")));
        JsonObject tuesday = sum.getAsJsonArray("DayMsg").get(1).getAsJsonObject();
        assertEquals("[\"2017-09-05 周二\"] 2", tuesday.get("DayList") + " " + tuesday.getAsJsonArray("ItemList").size());
        assertEquals("搭积木", SchoolServer.text(sum.getAsJsonArray("DayMsg").get(0).getAsJsonObject().getAsJsonArray("ItemList").get(1).getAsJsonObject(), "ItemContent"));

        Activity again = open(new Intent(list.getIntent()));
        ListView sums = again.findViewById(R.id.ListView_plan_base_content);
        awaitUntil(() -> sums.getAdapter() != null && sums.getAdapter().getCount() == 2);
        assertEquals("第1周 (  周汇总)", text(sums.getAdapter().getView(1, null, sums), R.id.tv_week_plan_list_time));
        sums.performItemClick(null, 1, 1);
        Activity bill = open(shadowOf(again).getNextStartedActivity());
        awaitUntil(() -> bill.findViewById(R.id.lv_create_tab_fragment_layout) != null);
        ListView billMonday = bill.findViewById(R.id.lv_create_tab_fragment_layout);
        assertEquals("搭积木", text(billMonday.getAdapter().getView(1, null, billMonday), R.id.et_week_plan_content));
    }

    /** 教师考核 (post 001) -> 权限设置: the posts that rate 后勤 are ticked and saved. */
    @Test
    public void ratingPermissionSettings() throws Exception {
        Activity home = openFromOldHome("13900000001", "yz123456", R.id.teacher_assessment);
        assertEquals(KindergartenHome.class, home.getClass());
        home.findViewById(R.id.authority_setting).performClick();
        Activity settings = open(shadowOf(home).getNextStartedActivity());
        ListView posts = settings.findViewById(R.id.list_view_left);
        awaitUntil(() -> posts.getAdapter() != null);
        posts.performItemClick(null, 3, 3);
        ListView raters = settings.findViewById(R.id.list_view_right);
        awaitUntil(() -> raters.getAdapter() != null && raters.getAdapter().getCount() == 8);
        raters.performItemClick(null, 0, 0);
        raters.performItemClick(null, 5, 5);
        settings.findViewById(R.id.save_tv).performClick();
        awaitUntil(() -> "保存成功".equals(dialogText()));
        assertEquals(0, server.sentInClear("Ra/PostPNGet") + server.sentInClear("Ra/PostPNSet"));
        assertEquals("[\"001\",\"006\"]", server.find("RatePerms", "PostCode", "004").get("RaPostCode").toString());
        posts.performItemClick(null, 3, 3);
        awaitUntil(() -> server.served("Ra/PostPNGet") == 2 && ((CheckBox) raters.getAdapter().getView(5, null, raters).findViewById(R.id.cb_gangwei)).isChecked());
    }

    /** 教师考核 (post 001) -> 月考核 -> 总结, opened again after its 主管意见 tab and another section, writes a summary. */
    @Test
    public void summarySectionOpenedAgainWritesASummary() throws Exception {
        Activity month = monthCheck("13900000001", "yz123456");
        month.findViewById(R.id.rl_4).performClick();
        awaitUntil(() -> month.findViewById(R.id.tv_zhuguan_yijian) != null);
        month.findViewById(R.id.tv_zhuguan_yijian).performClick();
        month.findViewById(R.id.rl_1).performClick();
        awaitUntil(() -> month.findViewById(R.id.tv_zhuguan_yijian) == null);
        month.findViewById(R.id.rl_4).performClick();
        awaitUntil(() -> month.findViewById(R.id.tv_zhuguan_yijian) != null);
        month.findViewById(R.id.tv_pingyu).performClick();
        Activity write = open(shadowOf(month).getNextStartedActivity());
        assertEquals(WriteZongJie.class, write.getClass());
        awaitUntil(() -> server.served("Ra/SummaryGet") > 0);
        assertEquals(0, server.sentInClear("Ra/SummaryGet"));
    }

    /** 教师考核 (a teacher) -> 月考核 -> 自评: a score typed within the item's maximum is saved and ranks the teacher. */
    @Test
    public void monthlySelfRatingAndRanking() throws Exception {
        Activity index = openFromOldHome("13900000002", "js123456", R.id.teacher_assessment);
        assertEquals(TeacherCheckIndex.class, index.getClass());
        index.findViewById(R.id.month_check).performClick();
        Activity ranking = open(shadowOf(index).getNextStartedActivity());
        awaitUntil(() -> server.served("Ra/TMonthGet") > 0);
        assertEquals(0, server.sentInClear("Ra/TMonthGet"));
        ranking.findViewById(R.id.tv_close).performClick();
        Activity month = open(shadowOf(ranking).getNextStartedActivity());
        tap(month.findViewById(R.id.rl_2));
        awaitUntil(() -> ((ListView) month.findViewById(R.id.listview)).getChildCount() == 2);
        typeScore(month.findViewById(R.id.listview), 0, "18");
        month.findViewById(R.id.tv_save).performClick();
        awaitUntil(() -> "保存成功".equals(dialogText()));
        JsonObject rating = server.find("TeacherRatings", "UserCode", "U002");
        assertEquals("A 011 U002 18", SchoolServer.text(rating, "TypeCode") + " " + SchoolServer.text(rating, "PostCode") + " "
                + SchoolServer.text(rating, "RaUserCode") + " " + SchoolServer.text(rating, "Total"));

        Activity again = open(new Intent(ranking.getIntent()));
        ListView list = again.findViewById(R.id.myListView);
        awaitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("1 李老师 18", text(first, R.id.ranking_tv) + " " + text(first, R.id.name_tv) + " " + text(first, R.id.self_evaluate_tv));
    }

    /** 教师考核 (post 001) -> 月考评: picking a post ranks its staff, asked for over https. */
    @Test
    public void principalRanksAPost() throws Exception {
        Activity home = openFromOldHome("13900000001", "yz123456", R.id.teacher_assessment);
        home.findViewById(R.id.month_check).performClick();
        Activity ranking = open(shadowOf(home).getNextStartedActivity());
        ranking.findViewById(R.id.role_tv).performClick();
        awaitUntil(() -> popupShows("后勤"));
        pickFromPopup(3);
        ListView list = ranking.findViewById(R.id.myListView);
        awaitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(0, server.sentInClear("Ra/TMonthGet"));
    }

    /** 教师考核 (a teacher) -> 月考核 -> 主管考评 asks for the teacher's post, 园长考评 for the principals. */
    @Test
    public void supervisorRatingAsksForThePost() throws Exception {
        Activity month = monthCheck("13900000002", "js123456");
        tap(month.findViewById(R.id.rl_3));
        awaitUntil(() -> server.served("Bas/GetPostFUser") > 0);
        assertEquals(0, server.sentInClear("Bas/GetPostFUser"));
        tap(month.findViewById(R.id.rl_1));
        awaitUntil(() -> server.served("Bas/GetUserFPost") > 0);
        assertEquals(0, server.sentInClear("Bas/GetUserFPost"));
    }

    /** The principal opens 计划审核, picks the plans awaiting review and opens the one of 小一班. */
    private Activity planAwaitingReviewOpened() throws Exception {
        Activity approval = openFromOldHome("13900000001", "yz123456", R.id.plan_audit);
        assertEquals(DirectorApproval.class, approval.getClass());
        ListView plans = approval.findViewById(R.id.course_design_fragment_listView);
        awaitUntil(() -> "小一班".equals(text(approval, R.id.course_design_classSelectTv)) && plans.getAdapter() != null);
        assertTrue(server.sentInClear("BasClass/PostQuery") < server.served("BasClass/PostQuery")); // sign-in's own class query (ClassUtil) counts too
        approval.findViewById(R.id.audit_wait_img).performClick();
        awaitUntil(() -> plans.getAdapter() != null && plans.getAdapter().getCount() == 1);
        plans.performItemClick(null, 0, 0);
        Activity check = open(shadowOf(approval).getNextStartedActivity());
        return check;
    }

    /** 教师考核 -> 月考核 of the account, its ranking closed: the month check. */
    private Activity monthCheck(String account, String password) throws Exception {
        Activity index = openFromOldHome(account, password, R.id.teacher_assessment);
        index.findViewById(R.id.month_check).performClick();
        Activity ranking = open(shadowOf(index).getNextStartedActivity());
        ranking.findViewById(R.id.tv_close).performClick();
        return open(shadowOf(ranking).getNextStartedActivity());
    }

    /** The month check's opinion screen, opened by the principal from the month check, with post 教师 and 李老师 picked. */
    private Activity principalOpinionOnLiTeacher() throws Exception {
        Activity month = monthCheck("13900000001", "yz123456");
        month.findViewById(R.id.rl_4).performClick();
        awaitUntil(() -> month.findViewById(R.id.tv_yuanzhang_yijian) != null);
        awaitUntil(() -> server.served("Bas/GetPostFUser") > 0);
        assertEquals(0, server.sentInClear("Bas/GetPostFUser"));
        month.findViewById(R.id.tv_yuanzhang_yijian).performClick();
        month.findViewById(R.id.tv_pingyu).performClick();
        Activity write = open(shadowOf(month).getNextStartedActivity());
        awaitUntil(() -> server.served("Bas/GetPostFUser") > 0);
        tap(write.findViewById(R.id.tv_gangwei));
        awaitUntil(() -> popupShows("教师") && popupShows("后勤"));
        pickFromPopup(1);
        awaitUntil(() -> {
            tap(write.findViewById(R.id.tv_name));
            return popupShows("李老师");
        });
        pickFromPopup(0);
        return write;
    }

    /** The principal writes an opinion (园长意见) on a teacher of a post she rates; the teacher reads it. */
    @Test
    public void principalOpinionReachesTheTeacher() throws Exception {
        Activity write = principalOpinionOnLiTeacher();
        ((TextView) write.findViewById(R.id.edt_content)).setText("课堂组织有序");
        tap(write.findViewById(R.id.tv_save));
        awaitUntil(() -> "保存意见成功！".equals(dialogText()));
        JsonObject opinion = server.find("Opinions", "OPContent", "课堂组织有序");
        assertEquals("C U002 011 U001", SchoolServer.text(opinion, "TypeCode") + " " + SchoolServer.text(opinion, "UserCode2") + " "
                + SchoolServer.text(opinion, "PostCode") + " " + SchoolServer.text(opinion, "RaUserCode"));
        assertEquals(0, server.sentInClear("Ra/PostPNGet") + server.sentInClear("Bas/GetUserFPost") + server.sentInClear("Ra/OpinionSet"));

        Activity own = monthCheck("13900000002", "js123456");
        own.findViewById(R.id.rl_4).performClick();
        awaitUntil(() -> own.findViewById(R.id.tv_yuanzhang_yijian) != null);
        own.findViewById(R.id.tv_yuanzhang_yijian).performClick();
        awaitUntil(() -> screenText(own).contains("课堂组织有序"));
        assertTrue(screenText(own).contains("王园长"));
        assertEquals(0, server.sentInClear("Bas/GetPostFUser") + server.sentInClear("Ra/SummaryGet") + server.sentInClear("Ra/OpinionGet"));
    }

    /** Picking another post lets go of the person picked under the first, so no opinion is saved for them there. */
    @Test
    public void anotherPostDropsThePickedPerson() throws Exception {
        Activity write = principalOpinionOnLiTeacher();
        tap(write.findViewById(R.id.tv_gangwei));
        awaitUntil(() -> server.served("Ra/PostPNGet") == 2 && popupShows("后勤"));
        pickFromPopup(0);
        ((TextView) write.findViewById(R.id.edt_content)).setText("课堂组织有序");
        tap(write.findViewById(R.id.tv_save));
        assertEquals("园长意见/岗位人员不能为空", dialogText());
        assertEquals(0, server.served("Ra/OpinionSet"));
    }

    /**
     * 本园 -> 未结课程 lists the unclosed courses with no activity yet (the principal's of every class, no handbook plan);
     * the teacher's one ticked gets a picked video (设置 -> 上传已有视频) as its activity, is booked for recording in the class's
     * room with a camera, then a video file is attached.
     */
    @Test
    public void bookARoomAndCameraForALesson() throws Exception {
        JsonObject lesson = server.find("CPlans", "CurriculumID", "CPS2");
        lesson.addProperty("PlanState", "9");
        Activity principal = openFromOldHome("13900000001", "yz123456", R.id.itself_garden);
        principal.findViewById(R.id.teaching_research_topTitle_rightTv).performClick();
        ListView every = open(shadowOf(principal).getNextStartedActivity()).findViewById(R.id.activity_unclosed_listView);
        awaitUntil(() -> every.getAdapter() != null && every.getAdapter().getCount() > 0);
        assertEquals("1 数一数", every.getAdapter().getCount() + " " + text(every.getAdapter().getView(0, null, every), R.id.unclosed_listview_item_title_name));
        lesson.addProperty("ClassCode", "201");
        Activity research = openFromOldHome("13900000002", "js123456", R.id.itself_garden);
        research.findViewById(R.id.teaching_research_topTitle_rightTv).performClick();
        Activity unclosed = open(shadowOf(research).getNextStartedActivity());
        ListView plans = unclosed.findViewById(R.id.activity_unclosed_listView);
        awaitUntil(() -> plans.getAdapter() != null && plans.getAdapter().getCount() > 0);
        assertEquals("1 数一数", plans.getAdapter().getCount() + " " + text(plans.getAdapter().getView(0, null, plans), R.id.unclosed_listview_item_title_name));
        assertEquals(0, server.sentInClear("CPlan/HPage"));
        plans.getAdapter().getView(0, null, plans).findViewById(R.id.unclosed_listview_item_checkBox).performClick();
        unclosed.findViewById(R.id.unclosed_course_topTitle_set).performClick();
        Activity set = open(shadowOf(unclosed).getNextStartedActivity());
        set.findViewById(R.id.set_video_havevideo).performClick();
        Activity have = open(shadowOf(set).getNextStartedActivity());
        GridView mine = have.findViewById(R.id.upload_have_video_grideview);
        awaitUntil(() -> mine.getAdapter() != null);
        have.findViewById(R.id.ll_shipin).performClick();
        File video = File.createTempFile("lesson", ".mp4");
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        Robolectric.buildContentProvider(DeviceVideos.class).create(MediaStore.AUTHORITY).get().video = video;
        ArrayList<MediaItem> picked = new ArrayList<>();
        picked.add(new MediaItem(MediaItem.VIDEO, ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1)));
        shadowOf(have).receiveResult(shadowOf(have).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(MediaPickerActivity.EXTRA_MEDIA_SELECTED, picked));
        awaitUntil(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray subs = server.find("Watches", "CurriculumID", "CPS2").getAsJsonArray("WatchSubList");
        assertTrue(SchoolServer.text(subs.get(0).getAsJsonObject(), "Url").endsWith(".mp4"));

        set.findViewById(R.id.set_video_use_camera).performClick();
        Activity booking = open(shadowOf(set).getNextStartedActivity());
        assertEquals(RecordVideoSetActivity.class, booking.getClass());
        ListView cameras = booking.findViewById(R.id.record_video_mylistview);
        awaitUntil(() -> cameras.getAdapter() != null && cameras.getAdapter().getCount() == 2);
        bookNineToNineForty(booking, 1);
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sub = subs.get(subs.size() - 1).getAsJsonObject();
        assertEquals("R01 DEV02 09:00 09:40 1", String.join(" ", SchoolServer.text(sub, "RoomID"), SchoolServer.text(sub, "CaremaList"),
                SchoolServer.text(sub, "StartDate"), SchoolServer.text(sub, "EndDate"), SchoolServer.text(sub, "ActivityType")));
        assertEquals(0, server.sentInClear("video/RoomList") + server.sentInClear("video/RoomKindList") + server.sentInClear("video/SaveVide3"));

        booking.findViewById(R.id.unclosed_course_topTitle_set).performClick();
        Activity upload = open(shadowOf(booking).getNextStartedActivity());
        GridView children = upload.findViewById(R.id.upload_have_video_grideview);
        awaitUntil(() -> children.getAdapter() != null && children.getAdapter().getCount() > 0);
        ((CheckBox) children.getAdapter().getView(0, null, children).findViewById(R.id.upload_have_video_gridview_item_check)).setChecked(true);
        upload.findViewById(R.id.unclosed_course_topTitle_set).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        awaitUntil(() -> subs.size() == 3);
        JsonObject file = subs.get(2).getAsJsonObject();
        assertEquals("0 false [\"H001\"]", SchoolServer.text(file, "ActivityType") + " " + SchoolServer.text(file, "IsOpenP") + " "
                + file.get("ChildList"));
        assertTrue(SchoolServer.text(file, "Url").endsWith(".mp4"));

        // a booking that the server refuses (the password was changed on another device) is not shown as saved
        server.find("Accounts", "UserCode", "U002").addProperty("PassWord", "changed");
        cameras.getAdapter().getView(1, null, cameras).findViewById(R.id.record_video_listview_record_check).performClick();
        booking.findViewById(R.id.record_video_set_save).performClick();
        awaitUntil(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The principal, with every class shown on 未结课程, books a course of 中一班: the lesson's activity is 中一班's. */
    @Test
    public void principalBooksACourseForItsOwnClass() throws Exception {
        server.find("CPlans", "CurriculumID", "CPS2").addProperty("PlanState", "9");
        Activity research = openFromOldHome("13900000001", "yz123456", R.id.itself_garden);
        research.findViewById(R.id.teaching_research_topTitle_rightTv).performClick();
        Activity unclosed = open(shadowOf(research).getNextStartedActivity());
        ListView every = unclosed.findViewById(R.id.activity_unclosed_listView);
        awaitUntil(() -> every.getAdapter() != null && every.getAdapter().getCount() > 0);
        every.getAdapter().getView(0, null, every).findViewById(R.id.unclosed_listview_item_checkBox).performClick();
        unclosed.findViewById(R.id.unclosed_course_topTitle_set).performClick();
        Activity set = open(shadowOf(unclosed).getNextStartedActivity());
        set.findViewById(R.id.set_video_use_camera).performClick();
        Activity booking = open(shadowOf(set).getNextStartedActivity());
        ListView cameras = booking.findViewById(R.id.record_video_mylistview);
        awaitUntil(() -> cameras.getAdapter() != null && cameras.getAdapter().getCount() > 0);
        bookNineToNineForty(booking, 0);
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("202", SchoolServer.text(server.find("Watches", "CurriculumID", "CPS2"), "ClassCode"));
    }

    /** 直接创建 books a camera for a lesson of its own title. */
    @Test
    public void directlyCreatedLessonBooksACamera() throws Exception {
        Activity research = openFromOldHome("13900000002", "js123456", R.id.itself_garden);
        research.findViewById(R.id.teaching_research_topTitle_rightTv).performClick();
        Activity unclosed = open(shadowOf(research).getNextStartedActivity());
        unclosed.findViewById(R.id.activity_unclosed_emulate_spinner).performClick();
        pick("直接创建");
        Activity set = open(shadowOf(unclosed).getNextStartedActivity());
        int inClear = server.sentInClear("Item/GetItem"); // the home's grade list, sent before
        set.findViewById(R.id.set_video_use_camera).performClick();
        Activity booking = open(shadowOf(set).getNextStartedActivity());
        assertEquals(DirectCreateEmulateActivity.class, booking.getClass());
        ListView cameras = booking.findViewById(R.id.record_video_mylistview);
        awaitUntil(() -> cameras.getAdapter() != null && cameras.getAdapter().getCount() == 2);
        ((TextView) booking.findViewById(R.id.record_video_set_title)).setText("玩沙子");
        bookNineToNineForty(booking, 0);
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sub = server.find("Watches", "ActivityName", "玩沙子").getAsJsonArray("WatchSubList").get(0).getAsJsonObject();
        assertEquals("R01 DEV01 09:00 09:40", String.join(" ", SchoolServer.text(sub, "RoomID"), SchoolServer.text(sub, "CaremaList"),
                SchoolServer.text(sub, "StartDate"), SchoolServer.text(sub, "EndDate")));
        assertEquals(inClear, server.sentInClear("Item/GetItem") + server.sentInClear("video/RoomList") + server.sentInClear("video/RoomKindList")
                + server.sentInClear("video/SaveVide3"));
    }

    /** Ticks the camera in the given row of the booking screen and saves it for 09:00-09:40. */
    private void bookNineToNineForty(Activity booking, int camera) {
        ListView cameras = booking.findViewById(R.id.record_video_mylistview);
        cameras.getAdapter().getView(camera, null, cameras).findViewById(R.id.record_video_listview_record_check).performClick();
        pickTime(booking, R.id.record_video_set_start_time, 9, 0);
        pickTime(booking, R.id.record_video_set_stop_time, 9, 40);
        booking.findViewById(R.id.record_video_set_save).performClick();
    }

    /** The device's MediaStore, which Robolectric lacks: each video asked for is the file that the test gives. */
    public static class DeviceVideos extends ContentProvider {
        File video;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(columns);
            row.addRow(new Object[] {video.getPath()});
            return row;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
