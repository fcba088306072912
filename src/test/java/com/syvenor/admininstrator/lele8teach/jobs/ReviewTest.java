package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvenor.admininstrator.lele8teach.BrowseCourseDesign;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.MonthPlanContentDetailsActivity;
import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;
import com.syvenor.admininstrator.lele8teach.activity.OnedayPreparationDetail;
import com.syvenor.admininstrator.lele8teach.activity.RevieWriteActivity;
import com.syvenor.admininstrator.lele8teach.activity.RevieWriteActivity2;
import com.syvenor.admininstrator.lele8teach.activity.ReviewActivity;
import com.syvenor.admininstrator.lele8teach.activity.WeekSumListDetail;
import com.syvenor.admininstrator.lele8teach.bean.ReviewTabBean;
import com.syvenor.admininstrator.lele8teach.activity.reviewmodule.HalfDataContent;
import com.syvenor.admininstrator.lele8teach.activity.reviewmodule.ReviewDetailBrowseContent;
import com.syvenor.admininstrator.lele8teach.activity.reviewmodule.ReviewModule;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Review documents, annotate a document; and print a lesson plan, from the older review screen. */
public class ReviewTest extends PlansAndRecordsTestBase {

    /** The principal opens 审阅 from the home menu and passes the handed-in lesson plan with an opinion. */
    @Test
    public void principalPassesALessonPlan() throws Exception {
        final ReviewModule review = startReviewModule();
        awaitUntil(() -> screenText(review).contains("认识颜色"));
        clickRow(review, R.id.daycheck_mylistview, 0);
        final ReviewDetailBrowseContent detail = Robolectric.buildActivity(ReviewDetailBrowseContent.class,
                shadowOf(review).getNextStartedActivity()).setup().get();
        awaitUntil(() -> server.served("Review/ReviewDetail") > 0);
        writeVerdict(detail, "通过", "目标明确");
        JsonObject result = server.find("Reviews", "RowCode", "CPS1");
        assertEquals("通过", result.get("StatusName").getAsString());
        assertEquals("目标明确", result.get("ReviewOpinion").getAsString());
        assertEquals("100", server.find("CPlans", "CurriculumID", "CPS1").get("PlanState").getAsString());
    }

    /** The principal taps 保存 on a lesson plan that she passed before, while its review is still coming: the page stays. */
    @Test
    public void principalSavesAPassedLessonPlanBeforeItsReviewComes() throws Exception {
        server.list("Reviews").add(JsonParser.parseString("{ReviewCode: 'RV9', RowCode: 'CPS1', ReviewItemCode: '1', StatusName: '通过', ReviewOpinion: '目标明确'}"));
        final ReviewModule review = startReviewModule();
        review.findViewById(R.id.tv_review).performClick();
        pick("通过");
        awaitUntil(() -> screenText(review).contains("认识颜色"));
        clickRow(review, R.id.daycheck_mylistview, 0);
        synchronized (server) { // the review comes once the page is up
            ReviewDetailBrowseContent detail = Robolectric.buildActivity(ReviewDetailBrowseContent.class,
                    shadowOf(review).getNextStartedActivity()).setup().get();
            detail.findViewById(R.id.review_save).performClick();
            assertFalse(detail.isFinishing());
        }
    }

    /**
     * Printing a lesson plan from the older review screen: a teacher who is also 保教主任 opens a handed-in lesson plan and gets its
     * print file from 打印, mails it (no mail host here: the app's own catch takes the failure), then downloads it.
     */
    @Test
    public void teacherWithAPostPrintsALessonPlanFromTheReviewScreen() throws Exception {
        ReviewActivity review = startReviewScreen("13900000008", "js123456");
        final BrowseCourseDesign plan = (BrowseCourseDesign) openDocument(review, 0, "认识颜色");
        assertTrue(plan.findViewById(R.id.tv_dayin).isShown());
        plan.findViewById(R.id.tv_dayin).performClick();
        awaitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.content_edt) != null);
        final Dialog mail = ShadowDialog.getLatestDialog();
        ((TextView) mail.findViewById(R.id.content_edt)).setText("qian@school.example");
        mail.findViewById(R.id.positive_btn).performClick();
        awaitUntil(() -> server.served("UserInfo/SetEMail") > 0);
        assertEquals("qian@school.example", server.find("Accounts", "UserCode", "U008").get("EMail").getAsString());

        plan.findViewById(R.id.tv_dayin).performClick();
        awaitUntil(() -> ShadowDialog.getLatestDialog() != mail && ShadowDialog.getLatestDialog().findViewById(R.id.show_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.show_btn).performClick();
        awaitUntil(() -> shadowOf(plan).peekNextStartedActivity() != null);
        Intent view = shadowOf(plan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String file = new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), StandardCharsets.UTF_8);
        assertTrue(file.contains("认识颜色") && file.contains("认识红黄蓝"));
    }

    /**
     * Annotating a document from the older review screen: the 业务副园长 annotates a handed-in month plan (screenshot, draw, upload),
     * passes it beside the annotation, and reads the result under 通过.
     */
    @Test
    public void vicePrincipalAnnotatesAMonthPlanAndReadsItsReview() throws Exception {
        ReviewActivity review = startReviewScreen("13900000007", "fz123456");
        final MonthPlanContentDetailsActivity plan = (MonthPlanContentDetailsActivity) openDocument(review, 2, "第09月月计划");
        awaitUntil(() -> screenText(plan).contains("学会排队洗手"));
        assertTrue(plan.findViewById(R.id.tv_plan_base_edit).isShown());
        plan.findViewById(R.id.tv_plan_base_edit).performClick();
        Intent draw = shadowOf(plan).getNextStartedActivity();
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, draw).setup().get();
        withText(editor.getWindow().getDecorView(), "保存").performClick();
        shadowOf(plan).receiveResult(draw, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        awaitUntil(() -> server.served("Review/ReviewAnnotation") > 0);
        assertEquals("3", server.find("Annotations", "RowCode", "MPS1").get("ReviewItemCode").getAsString());

        writeReview(plan, 1, "通过", "目标具体");
        assertEquals("true", server.find("MPlans", "WPlanMainID", "MPS1").get("CheckPass").getAsString());

        review.findViewById(R.id.tv_review).performClick();
        pick("通过");
        MonthPlanContentDetailsActivity passed = (MonthPlanContentDetailsActivity) openDocument(review, 2, "通过");
        passed.findViewById(R.id.tv_tijiao2).performClick();
        final RevieWriteActivity result = Robolectric.buildActivity(RevieWriteActivity.class,
                shadowOf(passed).getNextStartedActivity()).setup().get();
        awaitUntil(() -> "目标具体".equals(((EditText) result.findViewById(R.id.et)).getText().toString()));
        assertEquals("通过", ((TextView) result.findViewById(R.id.activity_type)).getText().toString());
        assertEquals(1, ((GridView) result.findViewById(R.id.gv)).getAdapter().getCount());
    }

    /** The 业务副园长 deletes her own annotation with its delete icon, without opening the picture first. */
    @Test
    public void vicePrincipalDeletesHerAnnotationWithItsIcon() throws Exception {
        loginAs("13900000007", "fz123456");
        server.list("Annotations").add(JsonParser.parseString("{ReviewAnnotationCode: 'RA9', RowCode: 'MPS1', ReviewItemCode: '3', UserCode: 'U007', ImgUrl: 'http://files.example/upload/note9.png'}"));
        RevieWriteActivity2 write = Robolectric.buildActivity(RevieWriteActivity2.class, new Intent(RuntimeEnvironment.getApplication(), RevieWriteActivity2.class)
                .putExtra("bean", new ReviewTabBean.MPlanLBean()).putExtra("rowcode", "MPS1").putExtra("type", "3")).setup().get();
        final GridView pictures = write.findViewById(R.id.gv);
        awaitUntil(() -> pictures.getAdapter().getCount() == 1);
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.delete_image_view).performClick();
        awaitUntil(() -> server.find("Annotations", "ReviewAnnotationCode", "RA9") == null && pictures.getAdapter().getCount() == 0);
    }

    /**
     * Reviewing documents from the older review screen: the 业务副园长 finds 中一班's handed-in week summary and one-day lesson plan
     * under their own tabs, fails the plan with an opinion, and finds it under 未通过.
     */
    @Test
    public void vicePrincipalFailsAOneDayLessonPlan() throws Exception {
        ReviewActivity review = startReviewScreen("13900000007", "fz123456");
        TabLayout tabs = review.findViewById(R.id.tab_plan_base_tab);
        assertEquals("一日备课", tabs.getTabAt(3).getText().toString());
        assertEquals("周汇总", tabs.getTabAt(4).getText().toString());
        review.findViewById(R.id.tv_plan_base_class).performClick();
        pick("中一班");
        final WeekSumListDetail summary = (WeekSumListDetail) openDocument(review, 4, "第一学期第2周周汇总");
        awaitUntil(() -> screenText(summary).contains("教师：赵老师"));
        final OnedayPreparationDetail plan = (OnedayPreparationDetail) openDocument(review, 3, "秋天的水果");
        awaitUntil(() -> screenText(plan).contains("上午老师：赵老师"));
        writeReview(plan, 0, "未通过", "环节太少");
        assertEquals("未通过", server.find("OneDayLessons", "LessonCode", "L003").get("ReviewStatusName").getAsString());

        review.findViewById(R.id.tv_review).performClick();
        pick("未通过");
        assertTrue(openDocument(review, 3, "未通过") instanceof OnedayPreparationDetail);
    }

    /** Reviewing documents from the older review screen, turned (recreated): picking a class still refills the restored tabs' lists. */
    @Test
    public void reviewScreenTurnedStillFiltersByClass() throws Exception {
        loginAs("13900000007", "fz123456");
        ActivityController<ReviewActivity> turned = Robolectric.buildActivity(ReviewActivity.class).setup();
        awaitUntil(() -> ((TabLayout) turned.get().findViewById(R.id.tab_plan_base_tab)).getTabCount() == 6);
        final ReviewActivity review = turned.recreate().get();
        awaitUntil(() -> ((TabLayout) review.findViewById(R.id.tab_plan_base_tab)).getTabCount() == 6);
        review.findViewById(R.id.tv_plan_base_class).performClick();
        pick("中一班");
        assertTrue(openDocument(review, 3, "秋天的水果") instanceof OnedayPreparationDetail);
    }

    /** Reviewing documents in 审阅, turned (recreated): picking a class still refills the restored tabs' lists. */
    @Test
    public void reviewModuleTurnedStillFiltersByClass() throws Exception {
        loginAsPrincipal();
        ActivityController<ReviewModule> turned = Robolectric.buildActivity(ReviewModule.class).setup();
        awaitUntil(() -> ((TabLayout) turned.get().findViewById(R.id.tab_plan_base_tab)).getTabCount() == 6);
        final ReviewModule review = turned.recreate().get();
        awaitUntil(() -> ((TabLayout) review.findViewById(R.id.tab_plan_base_tab)).getTabCount() == 6);
        review.findViewById(R.id.tv_plan_base_class).performClick();
        pick("中一班");
        openDocument(review, 4, "秋天的水果");
    }

    /**
     * Reviewing documents in 审阅: the principal finds 中一班's handed-in one-day lesson plan and week summary under their own tabs,
     * fails 小一班's half-day activity with an opinion, and finds it under 未通过.
     */
    @Test
    public void principalFailsAHalfDayActivity() throws Exception {
        ReviewModule review = startReviewModule();
        TabLayout tabs = review.findViewById(R.id.tab_plan_base_tab);
        assertEquals("一日备课", tabs.getTabAt(4).getText().toString());
        assertEquals("周汇总", tabs.getTabAt(5).getText().toString());
        review.findViewById(R.id.tv_plan_base_class).performClick();
        pick("中一班");
        openDocument(review, 4, "秋天的水果");
        openDocument(review, 5, "第一学期第2周周汇总");
        review.findViewById(R.id.tv_plan_base_class).performClick();
        pick("小一班");
        final HalfDataContent day = (HalfDataContent) openDocument(review, 1, "2017-09-07 上午");
        awaitUntil(() -> screenText(day).contains("老鹰捉小鸡") && server.served("Review/ReviewDetail") > 0);
        writeVerdict(day, "未通过", "环节太少");
        assertEquals("未通过", server.find("Reviews", "RowCode", "HDS1").get("StatusName").getAsString());

        review.findViewById(R.id.tv_review).performClick();
        pick("未通过");
        assertTrue(openDocument(review, 1, "未通过") instanceof HalfDataContent);
    }

    /** The principal opens 小一班's handed-in month plan under 审阅's 月计划 tab: its contents load over https. */
    @Test
    public void principalReadsAMonthPlan() throws Exception {
        final Activity month = openDocument(startReviewModule(), 3, "第09月月计划");
        awaitUntil(() -> screenText(month).contains("学会排队洗手"));
        assertEquals(0, server.sentInClear("MPlan/GetBill"));
    }

    /** Signs in as the principal and opens 审阅 from the home menu; waits for its tabs. */
    private ReviewModule startReviewModule() throws Exception {
        loginAsPrincipal();
        final NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        tapMenu(home, "审阅");
        awaitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        final ReviewModule review = Robolectric.buildActivity(ReviewModule.class, shadowOf(home).getNextStartedActivity()).setup().get();
        awaitUntil(() -> ((TabLayout) review.findViewById(R.id.tab_plan_base_tab)).getTabCount() == 6);
        return review;
    }

    /** Opens the document's review page, waits for its annotations to show, and saves the verdict with an opinion. */
    private void writeReview(Activity document, final int annotations, String verdict, String opinion) throws Exception {
        document.findViewById(R.id.tv_tijiao2).performClick();
        final RevieWriteActivity2 write = Robolectric.buildActivity(RevieWriteActivity2.class,
                shadowOf(document).getNextStartedActivity()).setup().get();
        awaitUntil(() -> ((GridView) write.findViewById(R.id.gv)).getAdapter().getCount() == annotations);
        write.findViewById(R.id.activity_type).performClick();
        pick(verdict);
        ((EditText) write.findViewById(R.id.et)).setText(opinion);
        write.findViewById(R.id.save).performClick();
        awaitUntil(write::isFinishing);
    }

    /** On a document's own page: picks the verdict with an opinion in the status's dialog and saves it. */
    private void writeVerdict(final Activity document, String verdict, String opinion) throws Exception {
        document.findViewById(R.id.status_name).performClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((CompoundButton) withText(dialog.getWindow().getDecorView(), verdict)).setChecked(true);
        ((EditText) withText(dialog.getWindow().getDecorView(), "")).setText(opinion);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        document.findViewById(R.id.review_save).performClick();
        awaitUntil(document::isFinishing);
    }

    /** Signs in and starts the older review screen from its launcher entry; waits for its tabs. */
    private ReviewActivity startReviewScreen(String account, String password) throws Exception {
        loginAs(account, password);
        final ReviewActivity review = (ReviewActivity) LauncherEntriesTest.fromLauncher(ReviewActivity.class);
        awaitUntil(() -> ((TabLayout) review.findViewById(R.id.tab_plan_base_tab)).getTabCount() == 6);
        return review;
    }

    /**
     * Picks the review screen's tab, waits for its list to show the row (a title ending with it, or a text that is it),
     * taps it and opens the document it starts, if any.
     */
    private Activity openDocument(final AppCompatActivity review, int tab, final String row) throws Exception {
        ((TabLayout) review.findViewById(R.id.tab_plan_base_tab)).getTabAt(tab).select();
        final Fragment page = review.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_plan_base_tab + ":" + tab);
        final ListView list = page.getView().findViewById(R.id.daycheck_mylistview);
        final int[] at = {-1};
        awaitUntil(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View shown = list.getAdapter().getView(i, null, list);
                if (withText(shown, row) != null
                        || ((TextView) shown.findViewById(R.id.local_and_teacher_item_title_tv)).getText().toString().endsWith(row)) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
        Intent open = shadowOf(review).getNextStartedActivity();
        return open == null ? null : Robolectric.buildActivity(Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
    }
}
