/*
 * Exercises a teacher's record-keeping on one activity: the activity record with class-hour
 * completion and child tags, ratings at each level of an indicator, the teaching reflection, and
 * learning stories. Most tests reach an Opencourse through openActivity, and each later screen is
 * built from the intent the previous one started. Results are read back from the test server's
 * stored collections with server.find. The sentInClear counts of the endpoints each flow uses must
 * stay zero.
 */
package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvenor.admininstrator.lele8teach.CreateLearnStory;
import com.syvenor.admininstrator.lele8teach.EditLearnStory;
import com.syvenor.admininstrator.lele8teach.Labelchildren;
import com.syvenor.admininstrator.lele8teach.LearningStories;
import com.syvenor.admininstrator.lele8teach.Learningstory;
import com.syvenor.admininstrator.lele8teach.Opencourse;
import com.syvenor.admininstrator.lele8teach.Opencoutse_Fragent1;
import com.syvenor.admininstrator.lele8teach.Opencoutse_Fragent2;
import com.syvenor.admininstrator.lele8teach.Opencoutse_Fragent3;
import com.syvenor.admininstrator.lele8teach.OutstandingCourse;
import com.syvenor.admininstrator.lele8teach.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Activity record, activity evaluation, teaching reflection, learning stories. */
public class RecordTest extends PlansAndRecordsTestBase {

    /** 活动记录 of an activity: what happened, the class hour done, and the children tagged. */
    @Test
    public void teacherRecordsAnActivityAndTagsChildren() throws Exception {
        loginAs("13900000002", "js123456");
        final Opencourse activity = openActivity(new Intent().putExtra("isRecord", true));
        // The edit tap loads the class hours. The wait for 课时1 makes sure the hour rows exist
        // before getChildAt(0) is used.
        activity.findViewById(R.id.tv_bianji).performClick();
        awaitUntil(() -> screenText(activity).contains("课时1"));
        ((TextView) activity.findViewById(R.id.activity_prepare_tv)).setText("孩子们认出了三种颜色");
        // Row 0 is the first class hour, and checking its radioButton1 is what the saved plan must
        // show as IsComplete true.
        ListView hours = activity.findViewById(R.id.mylistview);
        ((RadioButton) hours.getChildAt(0).findViewById(R.id.radioButton1)).setChecked(true);
        activity.findViewById(R.id.text_fr_activit).performClick();
        // The test waits for both the served save and a dialog, since the dialog appears only
        // after the reply.
        awaitUntil(() -> server.served("NEndC/SetARecord") > 0 && ShadowDialog.getLatestDialog() != null);
        // The plan is looked up by curriculum CPS1, the one opened from the list's first row.
        JsonObject plan = server.find("CPlans", "CurriculumID", "CPS1");
        assertTrue(plan.get("ActivityRecord").getAsString().contains("孩子们认出了三种颜色"));
        assertTrue(plan.getAsJsonArray("ClassHourList").get(0).getAsJsonObject().get("IsComplete").getAsBoolean());
        assertEquals(0, server.sentInClear("NEndC/GetARecord") + server.sentInClear("NEndC/SetARecord"));

        // The tag screen is built from the intent that the record screen started when the tag
        // label was tapped.
        activity.findViewById(R.id.textV_labelchildren).performClick();
        final Labelchildren tags = Robolectric.buildActivity(Labelchildren.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        chooseChild(tags, R.id.text_labelchildren_preservation);
        awaitUntil(() -> server.served("NEndC/SetTagChildA") > 0);
        assertEquals(0, server.sentInClear("NEndC/GetTagChildA") + server.sentInClear("NEndC/SetTagChildA"));
        // Exactly one code, H001, must be stored: only the ticked first child and no other.
        assertEquals("[\"H001\"]", server.find("Tags", "CurriculumID", "CPS1").get("ChildCodeList").toString());
    }

    /** 活动评价 rates 小明 at the first level of the activity's indicator. */
    @Test
    public void teacherRatesAChildAgainstAnIndicator() throws Exception {
        loginAs("13900000002", "js123456");
        final Opencourse activity = openActivity(new Intent());
        awaitUntil(() -> screenText(activity).contains("能说出红黄蓝三种颜色"));
        // lineat1, lineat2 and lineat3 are the level cells of an indicator row. Each one starts
        // its own screen, and the level tapped becomes GRCode, so level one here must store "1".
        activity.findViewById(R.id.lineat1).performClick();
        final Opencoutse_Fragent1 level = Robolectric.buildActivity(Opencoutse_Fragent1.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        chooseChild(level, R.id.text_labelchildren_preservation);
        awaitUntil(() -> server.served("NEndC/SetTagChildAGR") > 0);
        // CA1 is the indicator's code, and the rating is found by it after the save has been
        // served.
        JsonObject rating = server.find("Ratings", "AssCode", "CA1");
        assertEquals("1", rating.get("GRCode").getAsString());
        assertEquals("[\"H001\"]", rating.get("ChildCodeList").toString());
        assertEquals(0, server.sentInClear("NEndC/GetTagChildAGR") + server.sentInClear("NEndC/SetTagChildAGR"));
    }

    /** 活动评价's second level rates 小明 there. */
    @Test
    public void teacherRatesAChildAtTheSecondLevel() throws Exception {
        loginAs("13900000002", "js123456");
        final Opencourse activity = openActivity(new Intent());
        awaitUntil(() -> screenText(activity).contains("能说出红黄蓝三种颜色"));
        activity.findViewById(R.id.lineat2).performClick();
        final Opencoutse_Fragent2 level = Robolectric.buildActivity(Opencoutse_Fragent2.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        chooseChild(level, R.id.text_labelchildren_preservation);
        awaitUntil(() -> server.served("NEndC/SetTagChildAGR") > 0);
        assertEquals("2", server.find("Ratings", "AssCode", "CA1").get("GRCode").getAsString());
        // Bas/GetChild is counted as well, since this screen loads the class's children before
        // they can be ticked.
        assertEquals(0, server.sentInClear("NEndC/GetTagChildAGR") + server.sentInClear("Bas/GetChild") + server.sentInClear("NEndC/SetTagChildAGR"));
    }

    /** 活动评价's third level (尚未做到) rates 小明 there, over https. */
    @Test
    public void teacherRatesAChildAtTheThirdLevel() throws Exception {
        loginAs("13900000002", "js123456");
        final Opencourse activity = openActivity(new Intent());
        // The test waits for the third level's label rather than the indicator text, so lineat3 is
        // laid out before it is clicked.
        awaitUntil(() -> screenText(activity).contains("尚未做到"));
        activity.findViewById(R.id.lineat3).performClick();
        final Opencoutse_Fragent3 level = Robolectric.buildActivity(Opencoutse_Fragent3.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        chooseChild(level, R.id.text_labelchildren_preservation);
        awaitUntil(() -> server.served("NEndC/SetTagChildAGR") > 0);
        assertEquals("3", server.find("Ratings", "AssCode", "CA1").get("GRCode").getAsString());
        assertEquals(0, server.sentInClear("NEndC/GetTagChildAGR") + server.sentInClear("Bas/GetChild") + server.sentInClear("NEndC/SetTagChildAGR"));
    }

    /** A row reused for an indicator with fewer levels shows only that indicator's levels. */
    @Test
    public void reusedRatingRowShowsOnlyItsIndicatorsLevels() throws Exception {
        // The server data is changed before login: a copy of the first indicator, with code CA2
        // and only its first GR level, is appended. The list then holds an indicator with fewer
        // levels after a full one.
        JsonArray indicators = server.find("CPlans", "CurriculumID", "CPS1").getAsJsonArray("AssIndex");
        JsonObject oneLevel = indicators.get(0).getAsJsonObject().deepCopy();
        oneLevel.addProperty("AssCode", "CA2");
        oneLevel.add("GR", new JsonArray());
        oneLevel.getAsJsonArray("GR").add(indicators.get(0).getAsJsonObject().getAsJsonArray("GR").get(0));
        indicators.add(oneLevel);
        loginAs("13900000002", "js123456");
        final Opencourse activity = openActivity(new Intent());
        awaitUntil(() -> screenText(activity).contains("能说出红黄蓝三种颜色"));
        // The test starts at a view inside the first row and climbs to the ListView to find that
        // row's root view.
        View row = activity.findViewById(R.id.lineat3);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView rows = (ListView) row.getParent();
        // Passing the first row as convertView makes the adapter reuse it for position 1, the
        // one-level indicator. The first level must stay visible, and the third must become
        // INVISIBLE instead of keeping the first row's state.
        View reused = rows.getAdapter().getView(1, row, rows);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.lineat1).getVisibility());
        assertEquals(View.INVISIBLE, reused.findViewById(R.id.lineat3).getVisibility());
    }

    /** 教学反思 written on an activity. */
    @Test
    public void teacherWritesAReflection() throws Exception {
        loginAs("13900000002", "js123456");
        // The isReflect extra opens the list in reflection mode, and opening it must not send
        // CPlan/HPage in clear.
        final Opencourse activity = openActivity(new Intent().putExtra("isReflect", true));
        assertEquals(0, server.sentInClear("CPlan/HPage"));
        activity.findViewById(R.id.tv_bianji).performClick();
        awaitUntil(() -> screenText(activity).contains("认识颜色"));
        ((TextView) activity.findViewById(R.id.activityPrepare)).setText("导入环节可以更短");
        activity.findViewById(R.id.text_teac_activit).performClick();
        // Saving opens a confirmation dialog, and the reflection is sent only once its
        // butt_shezhianniu2 button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.butt_shezhianniu2).performClick();
        awaitUntil(() -> server.served("NEndC/SetTReflect") > 0);
        assertEquals(0, server.sentInClear("NEndC/GetTReflect"));
        assertTrue(server.find("CPlans", "CurriculumID", "CPS1").get("TReflect").getAsString().contains("导入环节可以更短"));
    }

    /** Opens the home menu's 活动记录 / 活动评价 / 教学反思 list (by the intent's extra) and taps its first activity. */
    private Opencourse openActivity(Intent intent) throws Exception {
        // The test waits for the first activity's title before tapping row 0, because clickRow
        // takes the row with getChildAt and needs the rows laid out. The returned screen is built
        // from the intent that the tap started.
        final OutstandingCourse list = Robolectric.buildActivity(OutstandingCourse.class, intent).setup().get();
        awaitUntil(() -> screenText(list).contains("认识颜色"));
        clickRow(list, R.id.mylistview, 0);
        return Robolectric.buildActivity(Opencourse.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** Ticks 小明 (the class's first child) on a tagging screen and saves, confirming the app's dialog. */
    private void chooseChild(final Activity screen, int saveId) throws Exception {
        // Waiting for the first child's name ensures the grid is filled before getChildAt(0) picks
        // that child.
        awaitUntil(() -> screenText(screen).contains("小明"));
        GridView children = screen.findViewById(R.id.grid_Zhuye);
        ((CheckBox) children.getChildAt(0).findViewById(R.id.checkBox1_labelchildr_control)).setChecked(true);
        screen.findViewById(saveId).performClick();
        // The save tap only opens a confirmation dialog, and nothing is sent until its
        // butt_shezhianniu2 button is tapped.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.butt_shezhianniu2).performClick();
    }

    /** A learning story of the first child about a chosen activity, then listed and read. */
    @Test
    public void teacherWritesALearningStory() throws Exception {
        loginAs("13900000002", "js123456");
        final LearningStories stories = Robolectric.buildActivity(LearningStories.class).setup().get();
        // Both the children and the story list must have loaded before the create entry is tapped.
        awaitUntil(() -> screenText(stories).contains("小明") && server.served("Story/GetList") > 0);
        stories.findViewById(R.id.learning_stories_topTitle_rightTv).performClick();
        final CreateLearnStory pickActivity = Robolectric.buildActivity(CreateLearnStory.class,
                shadowOf(stories).getNextStartedActivity()).setup().get();
        awaitUntil(() -> screenText(pickActivity).contains("认识颜色"));
        ((ListView) pickActivity.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.cb).performClick();
        pickActivity.findViewById(R.id.complete_tv).performClick();
        EditLearnStory write = Robolectric.buildActivity(EditLearnStory.class,
                shadowOf(pickActivity).getNextStartedActivity()).setup().get();
        ((TextView) write.findViewById(R.id.htmlEdTv)).setText("小明第一个找到了红色");
        write.findViewById(R.id.save_btn).performClick();
        awaitUntil(() -> server.served("Story/SetOne") > 0);
        assertTrue(server.find("Stories", "ChildCode", "H001").get("Story").getAsString().contains("小明第一个找到了红色"));

        // A new LearningStories is built to load the list again, which must now show the saved
        // story under the activity's title.
        final LearningStories list = Robolectric.buildActivity(LearningStories.class).setup().get();
        awaitUntil(() -> screenText(list).contains("认识颜色"));
        clickRow(list, R.id.learning_stories_myListView, 0);
        final Learningstory read = Robolectric.buildActivity(Learningstory.class, shadowOf(list).getNextStartedActivity()).setup().get();
        awaitUntil(() -> screenText(read).contains("小明第一个找到了红色"));
        // Every endpoint the flow touched is summed, so a single request sent in clear fails the
        // test.
        assertEquals(0, server.sentInClear("Bas/GetChild") + server.sentInClear("Story/GetList") + server.sentInClear("CPlan/HPage")
                + server.sentInClear("NEndC/GetCAIndex") + server.sentInClear("NEndC/GetARecord") + server.sentInClear("Story/SetOne")
                + server.sentInClear("Story/GetOne") + server.sentInClear("CPlan/R8"));
    }
}
