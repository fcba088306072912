package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvenor.admininstrator.lele8teach.DailyPlanning;
import com.syvenor.admininstrator.lele8teach.OutStandingCourseEdit;
import com.syvenor.admininstrator.lele8teach.PlaningDetail;
import com.syvenor.admininstrator.lele8teach.PlaningEdit;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.CreateMonthActivity;
import com.syvenor.admininstrator.lele8teach.activity.CreateWeekActivity;
import com.syvenor.admininstrator.lele8teach.activity.CreateWeekPlanActivity;
import com.syvenor.admininstrator.lele8teach.activity.MonthPlanContentDetailsActivity;
import com.syvenor.admininstrator.lele8teach.activity.MonthPlanningActivity;
import com.syvenor.admininstrator.lele8teach.activity.PlanningStatisticsActivity;
import com.syvenor.admininstrator.lele8teach.activity.WeekPlanContentDetailsActivity;
import com.syvenor.admininstrator.lele8teach.activity.WeekPlanDetailsActivity;
import com.syvenor.admininstrator.lele8teach.activity.WeekPlanningActivity;
import com.syvenor.admininstrator.lele8teach.activity.WeeklyPlanningTemplateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Day, week and month plans, their statistics and templates. */
public class PlanTest extends PlansAndRecordsTestBase {

    /** A day plan made of a chosen activity, moved to the afternoon, then listed and opened. */
    @Test
    public void teacherMakesADayPlan() throws Exception {
        loginAs("13900000002", "js123456");
        DailyPlanning days = Robolectric.buildActivity(DailyPlanning.class).setup().get();
        days.findViewById(R.id.create_tv).performClick();
        final OutStandingCourseEdit pickActivities = Robolectric.buildActivity(OutStandingCourseEdit.class,
                shadowOf(days).getNextStartedActivity()).setup().get();
        awaitUntil(() -> screenText(pickActivities).contains("健康"));
        pickActivities.findViewById(R.id.activityTypeTv).performClick();
        pick("艺术");
        awaitUntil(() -> screenText(pickActivities).contains("认识颜色"));
        clickRow(pickActivities, R.id.listview, 0);
        pickActivities.findViewById(R.id.completeTv).performClick();
        awaitUntil(() -> shadowOf(pickActivities).peekNextStartedActivity() != null);
        assertEquals(0, server.sentInClear("CPlan/HPage") + server.sentInClear("DPlan/Add1"));

        final PlaningEdit arrange = Robolectric.buildActivity(PlaningEdit.class,
                shadowOf(pickActivities).getNextStartedActivity()).setup().get();
        awaitUntil(() -> screenText(arrange).contains("认识颜色"));
        clickRow(arrange, R.id.listview, 0);
        arrange.findViewById(R.id.create_plan_tv).performClick();
        awaitUntil(arrange::isFinishing);
        JsonObject day = server.find("DPlans", "ClassCode", "201");
        JsonObject activity = day.getAsJsonArray("Activities").get(0).getAsJsonObject();
        assertEquals("CPS1", activity.get("CurriculumID").getAsString());
        assertEquals("false", activity.get("IsAM").getAsString());

        final DailyPlanning list = Robolectric.buildActivity(DailyPlanning.class).setup().get();
        awaitUntil(() -> screenText(list).contains(day.get("PlanDate").getAsString()));
        clickRow(list, R.id.listView, 0);
        final PlaningDetail detail = Robolectric.buildActivity(PlaningDetail.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        awaitUntil(() -> screenText(detail).contains("认识颜色"));
    }

    /** Deleting a day, week or month plan: a long press on a day, week or month plan, confirmed, removes it. */
    @Test
    public void teacherDeletesPlansFromTheLists() throws Exception {
        loginAs("13900000003", "js123456");
        final DailyPlanning days = Robolectric.buildActivity(DailyPlanning.class).setup().get();
        awaitUntil(() -> screenText(days).contains("2017-09-06") && listed(days, R.id.listView));
        longPressAndConfirm(days, R.id.listView);
        awaitUntil(() -> server.served("DPlan/Del") > 0);
        assertEquals(0, server.list("DPlans").size());
        assertEquals(0, server.sentInClear("DPlan/HPage") + server.sentInClear("DPlan/Del"));

        final WeekPlanningActivity weeks = Robolectric.buildActivity(WeekPlanningActivity.class).setup().get();
        awaitUntil(() -> screenText(weeks).contains("第1周") && listed(weeks, R.id.ListView_plan_base_content));
        longPressAndConfirm(weeks, R.id.ListView_plan_base_content);
        awaitUntil(() -> server.served("WPlan/DelBill") > 0);
        assertEquals(0, server.list("WPlans").size());

        server.find("MPlans", "WPlanMainID", "MPS1").addProperty("ClassCode", "202");
        final MonthPlanningActivity months = Robolectric.buildActivity(MonthPlanningActivity.class).setup().get();
        awaitUntil(() -> listed(months, R.id.ListView_plan_base_content));
        longPressAndConfirm(months, R.id.ListView_plan_base_content);
        awaitUntil(() -> server.served("MPlan/DelBill") > 0);
        assertEquals(0, server.list("MPlans").size());
        assertEquals(0, server.sentInClear("MPlan/DelBill"));
    }

    private static boolean listed(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        return list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getChildCount() > 0;
    }

    private static void longPressAndConfirm(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** A teacher's new week plan for the first week, made from the template that shows firstItem, with text in the first day's first row, saved. */
    private void newWeekPlanSaved(String firstItem, String text) throws Exception {
        loginAs("13900000002", "js123456");
        final WeekPlanningActivity weeks = Robolectric.buildActivity(WeekPlanningActivity.class).setup().get();
        awaitUntil(() -> server.served("WPlan/BillHPage") > 0);
        weeks.findViewById(R.id.tv_plan_base_create).performClick();
        final CreateWeekActivity create = Robolectric.buildActivity(CreateWeekActivity.class,
                shadowOf(weeks).getNextStartedActivity()).setup().get();
        awaitUntil(() -> screenText(create).contains("第一学期第1周") && screenText(create).contains(firstItem));
        ViewPager days = create.findViewById(R.id.vp_plan_base_tab);
        ListView firstDay = days.getChildAt(0).findViewById(R.id.lv_create_tab_fragment_layout);
        ((TextView) firstDay.getChildAt(0).findViewById(R.id.et_week_plan_content)).setText(text);
        create.findViewById(R.id.tv_plan_base_ok).performClick();
        awaitUntil(create::isFinishing);
    }

    /** A week plan made from the default template for the first week, then listed and opened. */
    @Test
    public void teacherMakesAWeekPlan() throws Exception {
        newWeekPlanSaved("生活活动", "认识教室");
        JsonObject plan = server.find("WPlans", "ClassCode", "201");
        assertEquals("1", plan.get("WeekCode").getAsString());
        assertTrue(plan.get("Items").toString().contains("认识教室"));

        final WeekPlanningActivity list = Robolectric.buildActivity(WeekPlanningActivity.class).setup().get();
        awaitUntil(() -> screenText(list).contains("第1周"));
        clickRow(list, R.id.ListView_plan_base_content, 0);
        final WeekPlanContentDetailsActivity detail = Robolectric.buildActivity(WeekPlanContentDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        awaitUntil(() -> screenText(detail).contains("认识教室"));
    }

    /** With a template item that is neither a day nor a week item before the others, each row's text stays with its item. */
    @Test
    public void weekPlanRowsKeepTheirItemsPastAnItemLeftOut() throws Exception {
        server.find("WModels", "ModelMainID", "WMS1").getAsJsonArray("Items").get(0).getAsJsonObject().addProperty("IsDay", "false");
        newWeekPlanSaved("游戏活动", "搭积木");
        JsonObject first = server.find("WPlans", "ClassCode", "201").getAsJsonArray("Items").get(0).getAsJsonObject();
        assertEquals("WI2 搭积木 ", first.get("ItemID").getAsString() + " " + first.get("PlanContent").getAsString());
    }

    /** A month plan for the term's first month, opened from the list and handed in. */
    @Test
    public void teacherMakesAndSubmitsAMonthPlan() throws Exception {
        loginAs("13900000002", "js123456");
        final MonthPlanningActivity months = Robolectric.buildActivity(MonthPlanningActivity.class).setup().get();
        awaitUntil(() -> server.served("MPlan/BillHPage") > 0);
        assertEquals(0, server.sentInClear("MPlan/BillHPage") + server.sentInClear("Bas/GetTerm"));
        months.findViewById(R.id.tv_plan_base_create).performClick();
        final CreateMonthActivity create = Robolectric.buildActivity(CreateMonthActivity.class,
                shadowOf(months).getNextStartedActivity()).setup().get();
        awaitUntil(() -> screenText(create).contains("第一学期第9月") && screenText(create).contains("月目标"));
        assertEquals(0, server.sentInClear("Bas/GetTerm"));
        ViewPager weeks = create.findViewById(R.id.vp_plan_base_tab);
        ListView items = weeks.getChildAt(0).findViewById(R.id.lv_create_tab_fragment_layout);
        ((TextView) items.getChildAt(0).findViewById(R.id.et_week_plan_content)).setText("适应新环境");
        create.findViewById(R.id.tv_plan_base_ok).performClick();
        awaitUntil(create::isFinishing);
        JsonObject plan = server.where("MPlans", "ClassCode", "201").get(1);
        assertTrue(plan.get("Items").toString().contains("适应新环境"));

        final MonthPlanningActivity list = Robolectric.buildActivity(MonthPlanningActivity.class).setup().get();
        awaitUntil(() -> ((ListView) list.findViewById(R.id.ListView_plan_base_content)).getChildCount() == 2);
        clickRow(list, R.id.ListView_plan_base_content, 1);
        final MonthPlanContentDetailsActivity detail = Robolectric.buildActivity(MonthPlanContentDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        awaitUntil(() -> screenText(detail).contains("适应新环境"));
        assertEquals(0, server.sentInClear("MPlan/GetBill"));
        detail.findViewById(R.id.tv_plan_base_create).performClick();
        awaitUntil(() -> "1".equals(plan.get("IsSubmit").getAsString()));
        assertEquals("李老师", plan.get("SubmitPerson").getAsString());
    }

    /** Editing a month plan: a month plan's item edited and saved keeps its item and just the typed text. */
    @Test
    public void teacherEditsAMonthPlan() throws Exception {
        loginAs("13900000002", "js123456");
        final MonthPlanningActivity list = Robolectric.buildActivity(MonthPlanningActivity.class).setup().get();
        awaitUntil(() -> listed(list, R.id.ListView_plan_base_content));
        clickRow(list, R.id.ListView_plan_base_content, 0);
        final MonthPlanContentDetailsActivity detail = Robolectric.buildActivity(MonthPlanContentDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        awaitUntil(() -> screenText(detail).contains("学会排队洗手"));
        detail.findViewById(R.id.tv_plan_base_edit).performClick();
        ViewPager weeks = detail.findViewById(R.id.vp_plan_base_tab);
        ListView items = weeks.getChildAt(0).findViewById(R.id.lv_create_tab_fragment_layout);
        ((TextView) items.getChildAt(0).findViewById(R.id.et_week_plan_content)).setText("学会自己穿衣");
        detail.findViewById(R.id.tv_plan_base_ok).performClick();
        awaitUntil(detail::isFinishing);
        JsonObject item = server.find("MPlans", "WPlanMainID", "MPS1").getAsJsonArray("Items").get(0).getAsJsonObject();
        assertEquals("WI4 W一 学会自己穿衣", item.get("ItemID").getAsString() + " " + item.get("WeekCode").getAsString()
                + " " + item.get("PlanContent").getAsString());
    }

    /** The principal's 统计 of week 1 lists who handed in and who did not, and urges the latter. */
    @Test
    public void principalSeesWeekPlanStatisticsAndUrges() throws Exception {
        loginAsPrincipal();
        final WeekPlanningActivity weeks = Robolectric.buildActivity(WeekPlanningActivity.class).setup().get();
        awaitUntil(() -> WeekPlanningActivity.basGetTermBean != null && server.served("WPlan/BillHPage") > 0);
        weeks.findViewById(R.id.tv_plan_base_create).performClick();
        final PlanningStatisticsActivity statistics = Robolectric.buildActivity(PlanningStatisticsActivity.class,
                shadowOf(weeks).getNextStartedActivity()).setup().get();
        awaitUntil(() -> server.served("Bas/GetWeek") > 0);
        statistics.findViewById(R.id.base_tv_right_bottom).performClick();
        pick("第1周");
        awaitUntil(() -> screenText(statistics).contains("中一班"));
        assertTrue(screenText(statistics).contains("未审核"));

        ((TabLayout) statistics.findViewById(R.id.tab_plan_statistics_tab)).getTabAt(1).select();
        awaitUntil(() -> screenText(statistics).contains("小一班"));
        ListView classes = statistics.findViewById(R.id.lv_plan_statistics);
        classes.getChildAt(0).findViewById(R.id.tv_item_plan_statistisc_cuicu).performClick();
        awaitUntil(() -> server.served("Info/InsInfoKind2") > 0);
        JsonObject urge = server.find("Info", "SendToChildCodes", "201");
        assertEquals("请小一班老师尽快提交本班周计划", urge.get("InfoContent").getAsString());
    }

    /** The principal adds a plan item, saves a new template with it, and makes that template the default. */
    @Test
    public void principalMakesAPlanTemplate() throws Exception {
        loginAsPrincipal();
        final WeeklyPlanningTemplateActivity templates = Robolectric.buildActivity(WeeklyPlanningTemplateActivity.class).setup().get();
        awaitUntil(() -> screenText(templates).contains("创建人:王园长"));
        templates.findViewById(R.id.create_tv).performClick();
        final CreateWeekPlanActivity create = Robolectric.buildActivity(CreateWeekPlanActivity.class,
                shadowOf(templates).getNextStartedActivity()).setup().get();
        awaitUntil(() -> screenText(create).contains("家园共育"));
        create.findViewById(R.id.daily_plan_classSelectTv).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) shadowOf(dialog).getView()).setText("户外活动");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitUntil(() -> screenText(create).contains("户外活动"));
        ListView items = create.findViewById(R.id.MyListView2);
        ((CompoundButton) items.getChildAt(4).findViewById(R.id.everyday)).setChecked(true);
        create.findViewById(R.id.tv_keep).performClick();
        awaitUntil(create::isFinishing);
        JsonObject made = server.where("WModels", "IsDefault", "false").get(0);
        assertEquals(server.find("WItems", "ItemName", "户外活动").get("ItemID"),
                made.getAsJsonArray("Items").get(0).getAsJsonObject().get("ItemID"));

        final WeeklyPlanningTemplateActivity list = Robolectric.buildActivity(WeeklyPlanningTemplateActivity.class).setup().get();
        awaitUntil(() -> ((ListView) list.findViewById(R.id.MyListView)).getChildCount() == 2);
        ((ListView) list.findViewById(R.id.MyListView)).getChildAt(1).findViewById(R.id.tv_week_plan_use).performClick();
        awaitUntil(() -> "true".equals(made.get("IsDefault").getAsString()));
        assertEquals("false", server.find("WModels", "ModelMainID", "WMS1").get("IsDefault").getAsString());
        assertEquals(0, server.sentInClear("WPlan/SetDefault"));
    }

    /** A template tapped in the list opens with its plan items. */
    @Test
    public void principalOpensAPlanTemplate() throws Exception {
        loginAsPrincipal();
        final WeeklyPlanningTemplateActivity list = Robolectric.buildActivity(WeeklyPlanningTemplateActivity.class).setup().get();
        awaitUntil(() -> screenText(list).contains("创建人:王园长"));
        clickRow(list, R.id.MyListView, 0);
        final WeekPlanDetailsActivity details = Robolectric.buildActivity(WeekPlanDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        awaitUntil(() -> screenText(details).contains("家园共育"));
        assertEquals(0, server.sentInClear("WPlan/GetModel"));
    }
}
