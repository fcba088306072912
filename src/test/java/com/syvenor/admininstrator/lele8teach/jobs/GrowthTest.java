package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvenor.admininstrator.lele8teach.Disorderindetail;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Sensoryintegration;
import com.syvenor.admininstrator.lele8teach.activity.Edit_P_Activity;
import com.syvenor.admininstrator.lele8teach.activity.GrowthArchivesActivity;
import com.syvenor.admininstrator.lele8teach.fragment.Pullulate_pull_Fragment;
import com.syvenor.admininstrator.lele8teach.fragment.Pullulate_wonderful_Fragment;
import com.syvenor.admininstrator.lele8teach.server.SchoolServer;
import com.syvenor.admininstrator.lele8teach.server.SchoolServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The growth archive and sensory integration, Home tab 3. */
public class GrowthTest extends SchoolServerTestBase {

    @Test
    public void growthRecordAddedForAChildShowsInItsArchive() throws Exception {
        loginAs("13900000002", "js123456");
        final GrowthArchivesActivity archive = openArchiveOf("小明");
        assertEquals("小明", text(archive, R.id.name));
        assertEquals("2014-03-12", text(archive, R.id.birth));
        assertEquals(R.mipmap.growth_xy, shadowOf(archive.findViewById(R.id.growth_xb).getBackground()).getCreatedFromResId());

        int inClear = server.sentInClear("Bas/GetChild");
        archive.findViewById(R.id.czjl).performClick();
        Intent intent = shadowOf(archive).getNextStartedActivity();
        assertEquals(Edit_P_Activity.class.getName(), intent.getComponent().getClassName());
        final Edit_P_Activity edit = Robolectric.buildActivity(Edit_P_Activity.class, intent).setup().get();
        assertEquals("成长记录", text(edit, R.id.ss1));
        ((TextView) edit.findViewById(R.id.biaoti2)).setText("认识秋天");
        ((TextView) edit.findViewById(R.id.htmlEdTv)).setText("捡落叶，说颜色");
        edit.findViewById(R.id.xzye2).performClick();
        tapRow(edit, "小明");
        edit.findViewById(R.id.xzhd2).performClick();
        tapRow(edit, "游戏活动");
        assertEquals("游戏活动", text(edit, R.id.xzhd2));
        edit.findViewById(R.id.save_tv).performClick();
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject record = server.find("Gr35", "GrTitle", "认识秋天");
        assertEquals("A103", SchoolServer.text(record, "TypeACode"));
        assertEquals("B1032", SchoolServer.text(record, "TypeBCode"));
        assertEquals(inClear, server.sentInClear("Bas/GetChild") + server.sentInClear("Gr/GetListA35") + server.sentInClear("Gr/GetTypeBList")
                + server.sentInClear("Gr/AddA35"));

        showTab(archive, 3);
        awaitUntil(() -> screenText(archive).contains("活动主题:认识秋天"));
        assertEquals(0, server.sentInClear("Gr/GetListA35"));
        String shown = screenText(archive);
        assertTrue(shown, shown.contains("活动类别:游戏活动") && shown.contains("记录教师:李老师"));
    }

    /** The examination tabs show the chosen child's records of their type (A101 体检, A102 体质). */
    @Test
    public void examinationTabsShowTheChildsRecordsOfTheirType() throws Exception {
        loginAs("13900000002", "js123456");
        final GrowthArchivesActivity archive = openArchiveOf("小明");
        showTab(archive, 1);
        awaitUntil(() -> screenText(archive).contains("102.5cm"));
        showTab(archive, 2);
        awaitUntil(() -> screenText(archive).contains("8.2s"));
        assertEquals(0, server.sentInClear("Gr/GetOneA2"));
        assertTrue(screenText(archive).contains("2017-10-09"));
    }

    /** A principal (a post) picks the class first, then the child; the child's grade is marked. */
    @Test
    public void principalPicksAClassThenAChild() throws Exception {
        loginAs("13900000001", "yz123456");
        int atSignIn = server.sentInClear("BasClass/PostQuery"); // sign-in's own class query (ClassUtil)
        final GrowthArchivesActivity archive = Robolectric.buildActivity(GrowthArchivesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GrowthArchivesActivity.class)).setup().get();
        archive.findViewById(R.id.growth_tv_select).performClick();
        awaitUntil(() -> ((RecyclerView) archive.findViewById(R.id.growth_recycle)).getAdapter() != null); // the child list first
        archive.findViewById(R.id.growth_tv_selclass).performClick();
        tapRow(archive, "中一班");
        assertEquals("中一班", text(archive, R.id.growth_tv_selclass));
        tapRow(archive, "小丽");
        assertEquals("小丽", text(archive, R.id.name));
        assertEquals(R.mipmap.growth_zy, shadowOf(archive.findViewById(R.id.growth_zb).getBackground()).getCreatedFromResId());
        assertEquals(atSignIn, server.sentInClear("BasClass/PostQuery") + server.sentInClear("Bas/GetChild"));
    }

    /** A record tab asks for a child when none is chosen; a record of the chosen child can be deleted. */
    @Test
    public void recordTabsAskForAChildAndDeleteARecord() throws Exception {
        loginAs("13900000002", "js123456");
        final GrowthArchivesActivity empty = Robolectric.buildActivity(GrowthArchivesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GrowthArchivesActivity.class)).setup().get();
        showTab(empty, 4);
        awaitUntil(() -> true);
        assertEquals("请选择幼儿", ShadowToast.getTextOfLatestToast());

        addRecord("G1", "A104", "六一演出");
        final GrowthArchivesActivity archive = openArchiveOf("小明");
        showTab(archive, 4);
        awaitUntil(() -> screenText(archive).contains("活动主题:六一演出"));
        assertEquals(0, server.sentInClear("Gr/GetListA35"));
        View row = ((RecyclerView) pageOf(archive, Pullulate_wonderful_Fragment.class).findViewById(R.id.mRecyclerView)).getChildAt(0);
        row.performClick();
        row.findViewById(R.id.delect).performClick();
        awaitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.list("Gr35").size());
    }

    /** The edit icon of a child's second record opens that record, and saving it changes it in place. */
    @Test
    public void aRecordIsEditedInPlace() throws Exception {
        final GrowthArchivesActivity archive = archiveWithTwoRecords();
        final RecyclerView records = pageOf(archive, Pullulate_pull_Fragment.class).findViewById(R.id.mRecyclerView);
        records.scrollToPosition(1);
        awaitUntil(() -> records.findViewHolderForAdapterPosition(1) != null);
        View row = records.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(((TextView) row.findViewById(R.id.zt)).getText().toString().contains("量身高"));
        row.performClick();
        row.findViewById(R.id.bianji).performClick();
        Edit_P_Activity edit;
        synchronized (server) { // the record's text comes once the screen is up: ImgUtil's thread then fills it alone
            edit = Robolectric.buildActivity(Edit_P_Activity.class, shadowOf(archive).getNextStartedActivity()).setup().get();
        }
        awaitUntil(() -> "量身高".equals(text(edit, R.id.htmlEdTv)));
        assertEquals("量身高", text(edit, R.id.biaoti2));
        assertEquals("小明", text(edit, R.id.xzye2));
        ((TextView) edit.findViewById(R.id.biaoti2)).setText("量身高和体重");
        edit.findViewById(R.id.save_tv).performClick();
        awaitUntil(() -> server.served("Gr/AddA35") > 0);
        assertEquals(2, server.list("Gr35").size());
        assertEquals("量身高和体重", SchoolServer.text(server.find("Gr35", "Gr35ID", "G2"), "GrTitle"));
    }

    /** After a record is deleted, the delete icon of the row that moves up into its place deletes that row's record. */
    @Test
    public void theRowThatMovesUpIsTheOneDeletedNext() throws Exception {
        final GrowthArchivesActivity archive = archiveWithTwoRecords();
        final RecyclerView records = pageOf(archive, Pullulate_pull_Fragment.class).findViewById(R.id.mRecyclerView);
        View row = records.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        row.findViewById(R.id.delect).performClick();
        awaitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && records.getAdapter().getItemCount() == 1);
        ShadowToast.reset();
        View moved = records.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) moved.findViewById(R.id.zt)).getText().toString().contains("量身高"));
        moved.findViewById(R.id.delect).performClick();
        awaitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.list("Gr35").size());
    }

    @Test
    public void sensoryIntegrationResultsAndDisorderExplanation() throws Exception {
        loginAs("13900000002", "js123456");
        final Sensoryintegration sensory = Robolectric.buildActivity(Sensoryintegration.class,
                new Intent(RuntimeEnvironment.getApplication(), Sensoryintegration.class)).setup().get();
        awaitUntil(() -> "小明".equals(text(sensory, R.id.stuName_tv)));
        sensory.findViewById(R.id.personal_observer_children_performance_tv).performClick();
        awaitUntil(() -> screenText(sensory).contains("前庭和本体觉调节障碍"));
        assertEquals(0, server.sentInClear("FeelInt/GetOneChildTotal"));
        String shown = screenText(sensory);
        assertTrue(shown, shown.contains("中度") && shown.contains("未测评"));

        sensory.findViewById(R.id.personal_observer_orbit_tv).performClick();
        awaitUntil(() -> true);
        sensory.findViewById(R.id.lineat3).performClick();
        Intent intent = shadowOf(sensory).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(Disorderindetail.class, intent).setup().get();
        assertTrue(text(detail, R.id.rr).startsWith("1、常会掩耳朵或按压耳朵。"));
    }

    // ---- helpers ----

    /** Opens 成长档案 as Home tab 3 does, taps 选择 and the named child of the class. */
    /** The class teacher opens 小明's archive on its records tab, listing the records 种豆子 and 量身高. */
    private GrowthArchivesActivity archiveWithTwoRecords() throws Exception {
        loginAs("13900000002", "js123456");
        addRecord("G1", "A103", "种豆子");
        addRecord("G2", "A103", "量身高");
        final GrowthArchivesActivity archive = openArchiveOf("小明");
        showTab(archive, 3);
        final RecyclerView records = pageOf(archive, Pullulate_pull_Fragment.class).findViewById(R.id.mRecyclerView);
        awaitUntil(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 2);
        return archive;
    }

    private GrowthArchivesActivity openArchiveOf(String child) throws Exception {
        GrowthArchivesActivity archive = Robolectric.buildActivity(GrowthArchivesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GrowthArchivesActivity.class)).setup().get();
        archive.findViewById(R.id.growth_tv_select).performClick();
        tapRow(archive, child);
        return archive;
    }

    /** A growth record of the first child (小明), as the server keeps it. */
    private void addRecord(String id, String type, String title) {
        JsonObject record = new JsonObject();
        record.addProperty("Gr35ID", id);
        record.addProperty("TypeACode", type);
        record.addProperty("GrTitle", title);
        record.addProperty("GrContent", title);
        record.add("ChildCodeList", new JsonArray());
        record.getAsJsonArray("ChildCodeList").add("H001");
        server.list("Gr35").add(record);
    }

    /** Shows the archive's tab (without the swipe animation, which needs drawn frames). */
    private static void showTab(Activity archive, int tab) {
        ((ViewPager) archive.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
    }

    /** Waits until the growth_recycle picker offers the text (a class, child or category), then taps it. */
    private void tapRow(Activity screen, String text) throws Exception {
        final RecyclerView rows = screen.findViewById(R.id.growth_recycle);
        final View[] row = new View[1];
        awaitUntil(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (text.equals(((TextView) rows.getChildAt(i).findViewById(R.id.question_textY2)).getText().toString())) {
                    row[0] = rows.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
    }

    /** The view of the archive's tab fragment of the class. */
    private static View pageOf(GrowthArchivesActivity archive, Class<?> page) {
        for (Fragment f : archive.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
