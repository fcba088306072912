/*
 * Drives the Home tab 5 screens against the test server from HomeSchoolTestBase, checking chart
 * values, study and reading sheets, and which roles may open which screens. Each test signs in
 * with loginAs, then either opens a screen through fromHomeTab5 or builds one directly with
 * Robolectric. Because server replies arrive asynchronously, awaitUntil conditions sit before each
 * assertion on drawn views. server.served counts serve two purposes: tests wait on them, and tests
 * use them to prove a request was never made. The helpers values and text at the end turn chart
 * data and TextViews into plain strings, so assertions compare exact text.
 */
package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.syvenor.admininstrator.lele8teach.Alreadyhandedback;
import com.syvenor.admininstrator.lele8teach.Goldmicrophone;
import com.syvenor.admininstrator.lele8teach.activity.LoginActivity;
import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityYouErYuanHuiBen;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Study;
import com.syvenor.admininstrator.lele8teach.Study_Onedetails;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityChildChengZhang;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Child development analysis, and study and reading sheets, Home tab 5. */
public class AnalysisAndStudyTest extends HomeSchoolTestBase {

    /**
     * A teacher account already has a class and child, so the bar chart loads at once. Expanding
     * field group 0 replaces the bars with that field's abilities, and clicking an ability
     * switches to a trend line chart.
     */
    @Test
    public void chartsDrawTheChildsScores() throws Exception {
        loginAs("13900000002", "js123456");
        final ActivityChildChengZhang analysis = fromHomeTab5("成长分析", ActivityChildChengZhang.class);
        final BarChart bars = analysis.findViewById(R.id.chart1);
        // The chart is filled only after the reply arrives, and values would dereference a null
        // getData, so the test waits for data first.
        awaitUntil(() -> bars.getData() != null);
        assertEquals("2017-2018学年 小一班 小明", text(analysis, R.id.tv_xuenian) + " " + text(analysis, R.id.tv_class_name) + " "
                + text(analysis, R.id.tv_child_name));
        // values flattens every dataset in order, so this one string pins both the count of bars
        // (nine) and their order.
        assertEquals("[39.0, 0.0, 25.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0]", values(bars.getData()));

        ExpandableListView fields = analysis.findViewById(R.id.simple_expandable_listview);
        fields.expandGroup(0);
        // Both halves must hold: the field request was served and the bars now hold exactly two
        // values. This way the earlier nine-value chart cannot satisfy the wait.
        awaitUntil(() -> server.served("HC/GrAnFieldCap") > 0 && values(bars.getData()).equals("[30.0, 9.0]"));
        assertEquals("学习品质：能力发展均衡图", text(analysis, R.id.tv_tubiao_title_bufen));

        // getChildView builds a row for child 0 of group 0. Flat position 1 points at that child
        // because the expanded group's header takes flat position 0.
        View ability = fields.getExpandableListAdapter().getChildView(0, 0, false, null, fields);
        fields.performItemClick(ability, 1, 0);
        final LineChart line = analysis.findViewById(R.id.linechart);
        awaitUntil(() -> line.getData() != null);
        // The trend line holds twelve values, read through the same flattening as the bars.
        assertEquals("[0.0, 12.0, 18.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0]", values(line.getData()));
        assertEquals("主动性与计划的制定：成长趋势图", text(analysis, R.id.tv_tubiao_title_bufen));
    }

    /** A field in which the child has no scores draws no bars, not the chart shown before it. */
    @Test
    public void aFieldWithoutScoresDrawsNoBars() throws Exception {
        loginAs("13900000002", "js123456");
        final ActivityChildChengZhang analysis = fromHomeTab5("成长分析", ActivityChildChengZhang.class);
        final BarChart bars = analysis.findViewById(R.id.chart1);
        awaitUntil(() -> bars.getData() != null);
        ((ExpandableListView) analysis.findViewById(R.id.simple_expandable_listview)).expandGroup(1);
        // The wait needs the empty list after the field request. If the nine bars from before were
        // left in place, the condition would never pass.
        awaitUntil(() -> server.served("HC/GrAnFieldCap") > 0 && values(bars.getData()).equals("[]"));
        assertEquals("社会性和情感发展：能力发展均衡图", text(analysis, R.id.tv_tubiao_title_bufen));
    }

    /** A principal has no class of their own: a field asks for a class and a child first. */
    @Test
    public void principalMustChooseClassAndChildFirst() throws Exception {
        loginAs("13900000001", "yz123456");
        ActivityChildChengZhang analysis = fromHomeTab5("成长分析", ActivityChildChengZhang.class);
        // The field groups must exist before expandGroup is called, so the test waits for the
        // field list request and a non-null adapter.
        awaitUntil(() -> server.served("Bas/GetField") > 0 && ((ExpandableListView) analysis.findViewById(R.id.simple_expandable_listview))
                .getExpandableListAdapter() != null);
        ((ExpandableListView) analysis.findViewById(R.id.simple_expandable_listview)).expandGroup(0);
        assertEquals("请先选择班级和幼儿！", ShadowToast.getTextOfLatestToast());
        // No field request may have been served, which shows the toast replaced the request
        // instead of accompanying it.
        assertEquals(0, server.served("HC/GrAnFieldCap"));
    }

    @Test
    public void studySheetsAndReadingSheetsOfAChild() throws Exception {
        loginAs("13900000002", "js123456");
        final Study study = fromHomeTab5("学习单", Study.class);
        // The study list request must have been served exactly twice before the first sheet's
        // title is drawn.
        awaitUntil(() -> server.served("Study/GetStudyList") == 2 && drawn(study).contains("找秋天"));
        ListView sheets = study.findViewById(R.id.mylistview);
        assertTrue(drawn(study).contains("已交回") && drawn(study).contains("未交回"));
        assertEquals("小明", text(study, R.id.name_tex));
        // The two rows act differently: row 1's button starts no activity, while row 0's opens
        // Alreadyhandedback, so the row order is part of the expectation.
        sheets.getAdapter().getView(1, null, sheets).findViewById(R.id.stutow_click).performClick();
        assertNull(shadowOf(study).getNextStartedActivity());
        sheets.getAdapter().getView(0, null, sheets).findViewById(R.id.stutow_click).performClick();
        // The Intent the list started is fed into a newly built activity, so its extras reach the
        // handed-back sheet screen.
        final Alreadyhandedback sheet = Robolectric.buildActivity(Alreadyhandedback.class, shadowOf(study).getNextStartedActivity()).setup().get();
        awaitUntil(() -> drawn(sheet).contains("找秋天"));
        assertTrue(drawn(sheet).contains("李老师") && drawn(sheet).contains("认识秋天的变化"));

        // The same Study class shows reading sheets when entered from 阅读单, which is seen in the
        // GetReadList requests instead of GetStudyList.
        final Study reading = fromHomeTab5("阅读单", Study.class);
        awaitUntil(() -> server.served("Study/GetReadList") == 2 && drawn(reading).contains("《好饿的毛毛虫》-"));
        assertTrue(drawn(reading).contains("第一期"));
        ListView periods = reading.findViewById(R.id.mylistview);
        // Each period row holds a nested ListView. Building row 0 gives access to its inner list
        // of books.
        ListView rows = periods.getAdapter().getView(0, null, periods).findViewById(R.id.studyadapter_listview);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.diao).performClick();
        final Study_Onedetails read = Robolectric.buildActivity(Study_Onedetails.class, shadowOf(reading).getNextStartedActivity()).setup().get();
        awaitUntil(() -> "《好饿的毛毛虫》".equals(text(read, R.id.booktex)));
        assertEquals("妈妈 小明妈妈", text(read, R.id.relativestex) + " " + text(read, R.id.signreadertiex));
        // The delta of 0 requires the rating to be exactly 4.
        assertEquals(4f, ((RatingBar) read.findViewById(R.id.ratingBar1)).getRating(), 0f);
    }

    /**
     * Tab 5 follows the role: signed out, 智慧金话筒 asks to log in; 后勤 sees only the first two items; an admin-only
     * account is refused by each screen with the app's message.
     */
    @Test
    public void tab5FollowsTheRoleAndAdminIsRefused() throws Exception {
        // With nobody signed in, this menu item leads to LoginActivity.
        fromHomeTab5("智慧金话筒", LoginActivity.class);

        loginAs("13900000004", "hq123456");
        GridView menu = tab5Menu(Robolectric.buildActivity(NewMainActivity.class).setup().get());
        StringBuilder items = new StringBuilder();
        // Each item's texts are appended in adapter order, so the expected string checks both
        // which items appear and their order.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            items.append(texts(menu.getAdapter().getView(i, null, menu)));
        }
        assertEquals("智慧金话筒\n绘本讲故事\n", items.toString());

        signOut();
        loginAs("13900000006", "gl123456");
        // Each of the four screens is built fresh while the admin-only account is signed in.
        for (Class<? extends Activity> screen : Arrays.asList(Goldmicrophone.class, ActivityYouErYuanHuiBen.class,
                ActivityChildChengZhang.class, Study.class)) {
            Activity refused = Robolectric.buildActivity(screen).setup().get();
            // getLatestDialog returns the dialog shown during setup. The screen's simple name is
            // passed as the assertion message, so a failure names the screen.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(screen.getSimpleName(), "管理员没有此权限！", ((TextView) dialog.findViewById(R.id.textView2)).getText().toString());
            // Pressing the dialog's button must also finish the refused screen, not just close the
            // dialog.
            dialog.findViewById(R.id.butt_shezhianniu2).performClick();
            assertTrue(refused.isFinishing());
        }
    }

    /** Tab 5 shows all five items again when 后勤 signs out and Home comes back to the front. */
    @Test
    public void tab5ShowsAllItemsAgainAfterARestrictedPostSignsOut() throws Exception {
        loginAs("13900000004", "hq123456");
        // The controller is kept so the same Home instance can be cycled through its lifecycle
        // after signing out.
        ActivityController<NewMainActivity> home = Robolectric.buildActivity(NewMainActivity.class).setup();
        GridView menu = tab5Menu(home.get());
        assertEquals(2, menu.getAdapter().getCount());
        home.get().outLogin();
        // The same menu object is checked after restart and resume, so its adapter count must be
        // refreshed in place when Home returns to the front.
        home.pause().stop().restart().start().resume();
        assertEquals(5, menu.getAdapter().getCount());
    }

    /** Every value that the chart draws, in order. */
    private static String values(ChartData<?> data) {
        // Values from all datasets go into one list, so two datasets of two values each give a
        // four-value string.
        java.util.List<Float> values = new java.util.ArrayList<>();
        for (Object set : data.getDataSets()) {
            // getYVals and Entry.getVal belong to the older MPAndroidChart API. Each value is
            // boxed as a Float, so toString gives the form "[39.0, 0.0]".
            for (Object e : ((DataSet<?>) set).getYVals()) {
                values.add(((Entry) e).getVal());
            }
        }
        return values.toString();
    }

    private static String text(android.app.Activity screen, int id) {
        // The view must be a TextView, or the cast throws ClassCastException.
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }
}
