package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.MonthPlanContentDetailsActivity;
import com.syvenor.admininstrator.lele8teach.activity.MonthPlanningActivity;
import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;
import com.syvenor.admininstrator.lele8teach.activity.reviewmodule.ReviewDetailBrowseContent;
import com.syvenor.admininstrator.lele8teach.activity.reviewmodule.ReviewModule;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Area C, jobs 31-32: review documents, annotate a document. */
public class AreaCReviewTest extends AreaCTestBase {

    /** Job 31: the principal opens 审阅 from the home menu and passes the handed-in lesson plan with an opinion. */
    @Test
    public void principalPassesALessonPlan() throws Exception {
        loginAsPrincipal();
        final NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        tapMenu(home, "审阅");
        awaitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        final ReviewModule review = Robolectric.buildActivity(ReviewModule.class, shadowOf(home).getNextStartedActivity()).setup().get();
        awaitUntil(() -> screenText(review).contains("认识颜色"));
        clickRow(review, R.id.daycheck_mylistview, 0);
        final ReviewDetailBrowseContent detail = Robolectric.buildActivity(ReviewDetailBrowseContent.class,
                shadowOf(review).getNextStartedActivity()).setup().get();
        awaitUntil(() -> server.served("Review/ReviewDetail") > 0);
        detail.findViewById(R.id.status_name).performClick();
        android.support.v7.app.AlertDialog verdict = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((CompoundButton) withText(verdict.getWindow().getDecorView(), "通过")).setChecked(true);
        ((EditText) withText(verdict.getWindow().getDecorView(), "")).setText("目标明确");
        verdict.getButton(Dialog.BUTTON_POSITIVE).performClick();
        detail.findViewById(R.id.review_save).performClick();
        awaitUntil(detail::isFinishing);
        JsonObject result = server.find("Reviews", "RowCode", "CPS1");
        assertEquals("通过", result.get("StatusName").getAsString());
        assertEquals("目标明确", result.get("ReviewOpinion").getAsString());
        assertEquals("100", server.find("CPlans", "CurriculumID", "CPS1").get("PlanState").getAsString());
    }

    /** Job 32: the principal annotates a handed-in month plan: screenshot, draw, upload, stored by the plan. */
    @Test
    public void principalAnnotatesAMonthPlan() throws Exception {
        loginAsPrincipal();
        final MonthPlanningActivity months = Robolectric.buildActivity(MonthPlanningActivity.class).setup().get();
        awaitUntil(() -> screenText(months).contains("9月"));
        clickRow(months, R.id.ListView_plan_base_content, 0);
        final MonthPlanContentDetailsActivity plan = Robolectric.buildActivity(MonthPlanContentDetailsActivity.class,
                shadowOf(months).getNextStartedActivity()).setup().get();
        awaitUntil(() -> screenText(plan).contains("学会排队洗手"));
        plan.findViewById(R.id.tv_plan_base_edit).performClick();
        Intent draw = shadowOf(plan).getNextStartedActivity();
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, draw).setup().get();
        withText(editor.getWindow().getDecorView(), "保存").performClick();
        shadowOf(plan).receiveResult(draw, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        awaitUntil(() -> server.served("Review/ReviewAnnotation") > 0);
        JsonObject note = server.find("Annotations", "RowCode", "MPS1");
        assertEquals("3", note.get("ReviewItemCode").getAsString());
        assertEquals(server.list("Files").size(), 1);
    }
}
