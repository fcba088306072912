/*
 * Drives the teaching-plan screens under Robolectric against the test server to check three
 * things: refusals for roles without the job, checks on required fields, and that the month plans'
 * statistics entry opens the statistics screen. Each test logs in through the base class, builds a
 * screen, taps its views, and then reads the toasts, the shown dialogs, the started intents or the
 * server's served counts. Where the screen fills in only after a server reply, awaitUntil holds
 * the test until that happens.
 */
package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.CourseDesign;
import com.syvenor.admininstrator.lele8teach.CreateActivity;
import com.syvenor.admininstrator.lele8teach.CreateCourse;
import com.syvenor.admininstrator.lele8teach.DailyPlanning;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.MonthPlanningActivity;
import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;
import com.syvenor.admininstrator.lele8teach.activity.PlanningStatisticsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The role gates, required choices and branches that the teaching-plan jobs rest on. */
public class PlansAndRecordsRulesTest extends PlansAndRecordsTestBase {

    /** An admin-only account is refused 备课 and 审阅; a post user may not create a day plan. */
    @Test
    public void rolesWithoutTheJobAreRefused() throws Exception {
        loginAs("13900000006", "gl123456");
        Robolectric.buildActivity(CourseDesign.class, new Intent().putExtra("isCurriculum", true)).setup();
        boolean refused = false;
        // Every dialog shown so far is scanned, not only the latest, so the check passes whichever
        // dialog carries the refusal. A dialog without textView2 is skipped by the null check.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView message = shown.findViewById(R.id.textView2);
            refused |= message != null && "管理员没有此权限！".equals(message.getText().toString());
        }
        assertTrue(refused);
        final NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The empty loop drains the intents already started, because getNextStartedActivity
        // removes each intent it returns. The assertNull below then sees only what tapping 审阅
        // starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the admin's login already opened the kindergarten set-up
        }
        tapMenu(home, "审阅");
        // The refusal toast comes after the menu tap is handled, so the test waits for it instead
        // of reading it at once.
        awaitUntil(() -> "当前用户无此权限".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).getNextStartedActivity());

        // The principal login also waits for the class list, so DailyPlanning opens with classes
        // loaded.
        loginAsPrincipal();
        DailyPlanning days = Robolectric.buildActivity(DailyPlanning.class).setup().get();
        days.findViewById(R.id.create_tv).performClick();
        // No wait is needed here: the refusal toast is expected as soon as the click is handled,
        // with no server round trip.
        assertEquals("当前角色不允许创建", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(days).getNextStartedActivity());
    }

    /** A lesson needs its kind, a theme activity its title: each stays unsaved with the app's message. */
    @Test
    public void requiredChoicesShowTheAppsMessage() throws Exception {
        loginAs("13900000002", "js123456");
        CreateCourse wizard = Robolectric.buildActivity(CreateCourse.class,
                new Intent().putExtra("courseId", "").putExtra("classCode", "201")).setup().get();
        // Tapping next with no kind chosen must leave the wizard on step one, which the
        // step-number label shows.
        wizard.findViewById(R.id.create_course_next).performClick();
        assertEquals("活动种类为必选项", ShadowToast.getTextOfLatestToast());
        assertEquals("一", ((TextView) wizard.findViewById(R.id.create_witch_step_num_tv)).getText().toString());

        CreateActivity theme = Robolectric.buildActivity(CreateActivity.class).setup().get();
        theme.findViewById(R.id.save_tv).performClick();
        assertEquals("活动标题不能为空", ShadowToast.getTextOfLatestToast());
        // Both theme save endpoints are summed, so a request to either one fails the test.
        assertEquals(0, server.served("CPlan/ThemeAdd") + server.served("CPlan/Add1"));
    }

    /** The principal's 统计 on the month plans opens the month statistics: the class that handed in is listed. */
    @Test
    public void monthStatisticsOpenFromTheMonthPlans() throws Exception {
        loginAsPrincipal();
        final MonthPlanningActivity months = Robolectric.buildActivity(MonthPlanningActivity.class).setup().get();
        // The button is clicked only once the static term bean is set and 统计 is on screen.
        // Clicking earlier could act before the term is known.
        awaitUntil(() -> MonthPlanningActivity.basGetTermBean != null && screenText(months).contains("统计"));
        months.findViewById(R.id.tv_plan_base_create).performClick();
        Intent open = shadowOf(months).getNextStartedActivity();
        // Robolectric records a started intent but does not launch it. The target is therefore
        // checked by class name and the intent is replayed into a new activity.
        assertEquals(PlanningStatisticsActivity.class.getName(), open.getComponent().getClassName());
        final PlanningStatisticsActivity statistics = Robolectric.buildActivity(PlanningStatisticsActivity.class, open).setup().get();
        awaitUntil(() -> screenText(statistics).contains("小一班"));
        assertTrue(screenText(statistics).contains("已交月计划"));
        assertEquals(0, server.served("WPlan/StaSubmit"));
    }
}
