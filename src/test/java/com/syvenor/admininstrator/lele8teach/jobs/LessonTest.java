package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvenor.admininstrator.lele8teach.ActivityTitle;
import com.syvenor.admininstrator.lele8teach.BrowseCourseDesign;
import com.syvenor.admininstrator.lele8teach.CourseDesign;
import com.syvenor.admininstrator.lele8teach.CourseIndicatorEditor;
import com.syvenor.admininstrator.lele8teach.CreateActivity;
import com.syvenor.admininstrator.lele8teach.CreateCourse;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Themeactivity_Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Prepare a lesson, theme activities, view a lesson plan. */
public class LessonTest extends PlansAndRecordsTestBase {

    /** 备课 lists the class's plans, a new plan passes step 1 and step 2 with an indicator of the library, a long press deletes one. */
    @Test
    public void teacherPreparesAndDeletesALesson() throws Exception {
        loginAs("13900000002", "js123456");
        final CourseDesign list = Robolectric.buildActivity(CourseDesign.class,
                new Intent().putExtra("isCurriculum", true)).setup().get();
        awaitUntil(() -> screenText(list).contains("认识颜色"));

        list.findViewById(R.id.course_design_createCourse_tv).performClick();
        Intent create = shadowOf(list).getNextStartedActivity();
        assertEquals(CreateCourse.class.getName(), create.getComponent().getClassName());
        final CreateCourse wizard = Robolectric.buildActivity(CreateCourse.class, create).setup().get();
        ((TextView) wizard.findViewById(R.id.create_course_one_mainConcept_ed)).setText("比较大小");
        wizard.findViewById(R.id.create_course_activity_kinds_ed).performClick();
        pick("科学");
        wizard.findViewById(R.id.create_course_next).performClick();
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = server.find("CPlans", "MainConcept", "比较大小");
        assertEquals("201", stored.get("ClassCode").getAsString());
        assertEquals("4", stored.get("ActivityType").getAsString());
        assertEquals("二", ((TextView) wizard.findViewById(R.id.create_witch_step_num_tv)).getText().toString());
        ((TextView) wizard.findViewById(R.id.create_course_two_activityTitle_ed)).setText("比比谁大");
        ((TextView) wizard.findViewById(R.id.create_course_two_activityGoal_ed)).setText("会比较大小");
        wizard.findViewById(R.id.create_course_two_indicator_tv).performClick();
        final CourseIndicatorEditor library = Robolectric.buildActivity(CourseIndicatorEditor.class,
                shadowOf(wizard).getNextStartedActivity()).setup().get();
        awaitUntil(() -> withText(library.getWindow().getDecorView(), "饭前便后主动洗手") != null);
        ((View) withText(library.getWindow().getDecorView(), "饭前便后主动洗手").getParent())
                .findViewById(R.id.course_target_editor_item_cb).performClick();
        library.findViewById(R.id.course_Indicatore_editor_completeTv).performClick();
        wizard.findViewById(R.id.create_course_next).performClick();
        awaitUntil(() -> "三".equals(((TextView) wizard.findViewById(R.id.create_witch_step_num_tv)).getText().toString()));
        assertEquals("[\"S10011\"]", stored.getAsJsonArray("ATarget").get(0).getAsJsonObject().get("AssCode").toString());

        ListView plans = list.findViewById(R.id.course_design_fragment_listView);
        plans.getOnItemLongClickListener().onItemLongClick(plans, plans.getChildAt(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        awaitUntil(() -> server.served("CPlan/Del") > 0);
        assertNull(server.find("CPlans", "CurriculumID", "CPS1"));
    }

    /** Step 1's search icon opens the theme library; the picked theme fills the theme field. */
    @Test
    public void teacherPicksTheThemeOfANewLesson() throws Exception {
        loginAs("13900000002", "js123456");
        CourseDesign list = Robolectric.buildActivity(CourseDesign.class, new Intent().putExtra("isCurriculum", true)).setup().get();
        list.findViewById(R.id.course_design_createCourse_tv).performClick();
        CreateCourse wizard = Robolectric.buildActivity(CreateCourse.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView theme = wizard.findViewById(R.id.create_coursed_one_search_ed);
        theme.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, theme.getWidth() - theme.getPaddingRight() - 1, 1, 0));
        Intent toThemes = shadowOf(wizard).getNextStartedActivity();
        ActivityTitle themes = Robolectric.buildActivity(ActivityTitle.class, toThemes).setup().get();
        ListView rows = themes.findViewById(R.id.activity_title_listview);
        awaitUntil(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.activity_title_item_checkBox).performClick();
        themes.findViewById(R.id.activity_title_completeTv).performClick();
        shadowOf(wizard).receiveResult(toThemes, shadowOf(themes).getResultCode(), shadowOf(themes).getResultIntent());
        assertEquals("我爱秋天", theme.getText().toString());
        assertEquals(0, server.sentInClear("ThemeA/List"));
    }

    /** The lesson wizard's step 2: of two added goals the first is deleted; the second keeps its goal and indicator and is saved. */
    @Test
    public void deletingAnAddedGoalKeepsTheNextOne() throws Exception {
        final CreateCourse wizard = wizardOfFirstPlan();
        wizard.findViewById(R.id.create_course_next).performClick();
        awaitUntil(() -> "二".equals(((TextView) wizard.findViewById(R.id.create_witch_step_num_tv)).getText().toString()));
        final ListView goals = wizard.findViewById(R.id.create_course_two_indicator_listView);
        String[][] added = {{"会洗手", "饭前便后主动洗手"}, {"会整理", "能整理自己的物品"}};
        for (int row = 0; row < added.length; row++) {
            final int at = row;
            wizard.findViewById(R.id.create_course_two_addActivityGoal_tv).performClick();
            awaitUntil(() -> goals.getChildCount() == at + 1 && (at == 0 || goalOf(goals, 0).equals(added[0][0])));
            ((TextView) goals.getChildAt(at).findViewById(R.id.step_two_listview_item_activityGoalTitle_ed)).setText(added[at][0]);
            goals.getChildAt(at).findViewById(R.id.step_two_listview_item_indicator_ed).performClick();
            final CourseIndicatorEditor library = Robolectric.buildActivity(CourseIndicatorEditor.class,
                    shadowOf(wizard).getNextStartedActivity()).setup().get();
            awaitUntil(() -> withText(library.getWindow().getDecorView(), added[at][1]) != null);
            ((View) withText(library.getWindow().getDecorView(), added[at][1]).getParent())
                    .findViewById(R.id.course_target_editor_item_cb).performClick();
            library.findViewById(R.id.course_Indicatore_editor_completeTv).performClick();
        }
        goals.getChildAt(0).findViewById(R.id.step_two_listview_item_deleteActivityGoal_tv).performClick();
        awaitUntil(() -> goals.getChildCount() == 1 && goalOf(goals, 0).equals("会整理"));
        wizard.findViewById(R.id.create_course_next).performClick();
        awaitUntil(() -> "三".equals(((TextView) wizard.findViewById(R.id.create_witch_step_num_tv)).getText().toString()));
        JsonObject goal = server.find("CPlans", "CurriculumID", "CPS1").getAsJsonArray("ATarget").get(1).getAsJsonObject();
        assertEquals("会整理", goal.get("ATargetName").getAsString());
        assertEquals("[\"S10012\"]", goal.get("AssCode").toString());
    }

    /** A plan saved at step 1 only (no goals yet) opens again in the wizard, its step 2 with no load error. */
    @Test
    public void aPlanWithNoGoalsYetOpensAgain() throws Exception {
        server.find("CPlans", "CurriculumID", "CPS1").remove("ATarget");
        final CreateCourse wizard = openFirstPlan();
        awaitUntil(() -> "认识颜色".equals(((TextView) wizard.findViewById(R.id.create_course_two_activityTitle_ed)).getText().toString()));
        assertNotEquals("加载失败", ShadowToast.getTextOfLatestToast());
    }

    /** The class teacher opens the first plan of 备课 in the wizard, at step 1 with its goal shown. */
    private CreateCourse wizardOfFirstPlan() throws Exception {
        final CreateCourse wizard = openFirstPlan();
        awaitUntil(() -> screenText(wizard).contains("能说出红黄蓝三种颜色"));
        return wizard;
    }

    /** The class teacher taps the first plan of 备课; the wizard it opens. */
    private CreateCourse openFirstPlan() throws Exception {
        loginAs("13900000002", "js123456");
        final CourseDesign list = Robolectric.buildActivity(CourseDesign.class,
                new Intent().putExtra("isCurriculum", true)).setup().get();
        awaitUntil(() -> screenText(list).contains("认识颜色"));
        ((ListView) list.findViewById(R.id.course_design_fragment_listView)).getChildAt(0)
                .findViewById(R.id.course_design_item_headimg).performClick();
        return Robolectric.buildActivity(CreateCourse.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static String goalOf(ListView goals, int row) {
        return ((TextView) goals.getChildAt(row).findViewById(R.id.step_two_listview_item_activityGoalTitle_ed)).getText().toString();
    }

    /** The lesson wizard's later steps: a listed plan is continued page by page and handed in for review. */
    @Test
    public void teacherContinuesALessonThroughTheWizard() throws Exception {
        final CreateCourse wizard = wizardOfFirstPlan();
        awaitUntil(() -> screenText(wizard).contains("认识红黄蓝"));
        for (String page : new String[] {"二", "三", "四"}) {
            if (page.equals("四")) {
                ((TextView) wizard.findViewById(R.id.create_course_three_editText)).setText("准备红黄蓝色卡");
            }
            wizard.findViewById(R.id.create_course_next).performClick();
            awaitUntil(() -> page.equals(((TextView) wizard.findViewById(R.id.create_witch_step_num_tv)).getText().toString()));
        }
        for (String page : new String[] {"五", "六", "七", "八", "九"}) {
            wizard.findViewById(R.id.create_course_next).performClick();
            awaitUntil(() -> page.equals(((TextView) wizard.findViewById(R.id.create_witch_step_num_tv)).getText().toString()));
        }
        assertEquals(0, server.sentInClear("CPlan/R3")); // steps 3 to 6 load what was saved
        wizard.findViewById(R.id.create_course_nine_submit_tv).performClick();
        awaitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject plan = server.find("CPlans", "CurriculumID", "CPS1");
        assertTrue(plan.get("ACTPreparation").getAsString().contains("准备红黄蓝色卡"));
        assertEquals("CA1", plan.getAsJsonArray("ATarget").get(0).getAsJsonObject().getAsJsonArray("AssCode").get(0).getAsString());
        assertEquals("9", plan.get("PlanState").getAsString());
    }

    /** The lesson wizard's step 7: a class hour typed before another one is added keeps its text, and is saved with the plan. */
    @Test
    public void aTypedClassHourStaysWhenAnotherIsAdded() throws Exception {
        final CreateCourse wizard = wizardOfFirstPlan();
        for (String page : new String[] {"二", "三", "四", "五", "六", "七"}) {
            wizard.findViewById(R.id.create_course_next).performClick();
            awaitUntil(() -> page.equals(((TextView) wizard.findViewById(R.id.create_witch_step_num_tv)).getText().toString()));
        }
        final ListView hours = wizard.findViewById(R.id.create_course_seven_listView);
        wizard.findViewById(R.id.create_course_seven_addCourse_tv).performClick();
        awaitUntil(() -> hours.getChildCount() == 1);
        ((TextView) hours.getChildAt(0).findViewById(R.id.create_course_seven_item_addCourseSection_ed)).setText("认识红色");
        wizard.findViewById(R.id.create_course_seven_addCourse_tv).performClick();
        awaitUntil(() -> hours.getChildCount() == 2);
        wizard.findViewById(R.id.create_course_next).performClick();
        awaitUntil(() -> "八".equals(((TextView) wizard.findViewById(R.id.create_witch_step_num_tv)).getText().toString()));
        awaitUntil(() -> server.find("CPlans", "CurriculumID", "CPS1").getAsJsonArray("ClassHourList").size() == 3);
        assertEquals("认识红色", server.find("CPlans", "CurriculumID", "CPS1").getAsJsonArray("ClassHourList")
                .get(1).getAsJsonObject().get("HourContent").getAsString());
    }

    /** The 主题活动 tab lists the class's themes; a new theme joins a chosen lesson plan of the picked kind at a stage, and shows it by stage. */
    @Test
    public void teacherCreatesAThemeActivity() throws Exception {
        loginAs("13900000002", "js123456");
        ActivityController<CourseDesign> back = Robolectric.buildActivity(CourseDesign.class,
                new Intent().putExtra("isCurriculum", true)).setup();
        final CourseDesign list = back.get();
        list.findViewById(R.id.course_design_activity_tv).performClick();
        awaitUntil(() -> screenText(list).contains("我爱秋天"));

        list.findViewById(R.id.course_design_createCourse_tv).performClick();
        Intent create = shadowOf(list).getNextStartedActivity();
        final CreateActivity screen = Robolectric.buildActivity(CreateActivity.class, create).setup().get();
        ((TextView) screen.findViewById(R.id.activity_name_tv)).setText("美丽的秋天");
        awaitUntil(() -> screen.findViewById(R.id.type_tv).isClickable());
        screen.findViewById(R.id.type_tv).performClick();
        pick("艺术");
        awaitUntil(() -> screenText(screen).contains("认识颜色"));
        ListView courses = screen.findViewById(R.id.listView);
        courses.getAdapter().getView(0, null, courses).findViewById(R.id.checkbox).performClick();
        screen.findViewById(R.id.save_tv).performClick();
        awaitUntil(screen::isFinishing);
        JsonObject theme = server.find("Themes", "ThemeATitle", "美丽的秋天");
        assertEquals(0, server.sentInClear("CPlan/ThemeAdd"));
        assertEquals("201", theme.get("ClassCode").getAsString());
        assertEquals(theme.get("ThemeAID"), server.find("CPlans", "CurriculumID", "CPS1").get("ThemeAID"));

        back.pause().resume();
        ListView themes = list.findViewById(R.id.activity_fragment_listView);
        awaitUntil(() -> themes.getAdapter().getCount() == 2);
        themes.performItemClick(themes.getAdapter().getView(1, null, themes), 1, 1);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals("美丽的秋天", opened.getStringExtra("title"));
        final Activity stages = Robolectric.buildActivity(Themeactivity_Fragment.class, opened).setup().get();
        awaitUntil(() -> screenText(stages).contains("第一阶段\n认识颜色"));
        assertEquals(0, server.sentInClear("ThemeA/StageList"));
    }

    /** Step 1's theme library (ActivityTitle): a theme ticked before another search shows no 标题完成 that would hand back the new list's row. */
    @Test
    public void aThemeTickedBeforeAnotherSearchIsNotHandedBack() throws Exception {
        loginAs("13900000002", "js123456");
        final ActivityTitle library = Robolectric.buildActivity(ActivityTitle.class).setup().get();
        awaitUntil(() -> screenText(library).contains("我爱秋天"));
        ListView themes = library.findViewById(R.id.activity_title_listview);
        themes.getChildAt(0).findViewById(R.id.activity_title_item_checkBox).performClick();
        assertTrue(library.findViewById(R.id.activity_title_completeTv).isShown());
        ((TextView) library.findViewById(R.id.activity_title_searchEd)).setText("冬天");
        library.findViewById(R.id.activity_title_classSelectTv).performClick();
        pick("本班");
        awaitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(library.findViewById(R.id.activity_title_completeTv).isShown());
    }

    /** A list item shows the plan; through 教学反馈 a post user passes it with a comment. */
    @Test
    public void planIsViewedAndGetsTeachingFeedback() throws Exception {
        loginAs("13900000002", "js123456");
        final BrowseCourseDesign plan = openFirstPlan(new Intent().putExtra("isCurriculum", true));
        awaitUntil(() -> screenText(plan).contains("主要概念：认识红黄蓝"));
        assertTrue(screenText(plan).contains("活动种类：艺术"));
        assertEquals(0, server.sentInClear("CPlan/Bill"));

        loginAsPrincipal();
        final BrowseCourseDesign feedback = openFirstPlan(new Intent());
        awaitUntil(() -> server.served("EndC/GetKindCheck") > 0);
        feedback.findViewById(R.id.tv_tijiao).performClick();
        ((RadioButton) feedback.findViewById(R.id.rb_pass)).setChecked(true);
        ((TextView) feedback.findViewById(R.id.content_tv)).setText("目标清楚");
        feedback.findViewById(R.id.tv_tijiao).performClick();
        awaitUntil(() -> server.served("EndC/SetKindCheck") > 0);
        JsonObject stored = server.find("CPlans", "CurriculumID", "CPS1");
        assertEquals("18", stored.get("PlanState").getAsString());
        assertTrue(stored.get("KindCheck").getAsString().contains("目标清楚"));
        assertEquals(0, server.sentInClear("EndC/GetKindCheck") + server.sentInClear("EndC/SetKindCheck"));
    }

    /** Opens 备课 (or 教学反馈 with no extra) and taps its first plan, as the list does. */
    private BrowseCourseDesign openFirstPlan(Intent intent) throws Exception {
        final CourseDesign list = Robolectric.buildActivity(CourseDesign.class, intent).setup().get();
        awaitUntil(() -> screenText(list).contains("认识颜色"));
        ListView plans = list.findViewById(R.id.course_design_fragment_listView);
        plans.performItemClick(plans.getChildAt(0), 0, 0);
        return Robolectric.buildActivity(BrowseCourseDesign.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }
}
