package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.activity.AcitivityNewPingJiaNoBeiKe;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityChaKanYiShi;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityEditPingJia;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityPingJiaList;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityTongJiPingJia;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityTongJiYiShi;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityTongJiaPingJiaItem;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityEditYiShi;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityWriteYiShi;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityWriteYiShiHome;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityYiShiForChild;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityYiShiItemContent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

/** Anecdote records, their evaluation, and the statistics of both. */
public class AnecdoteTest extends FeaturedTeachingTestBase {

    /** 轶事记录's calendar opens today's page, the record is stored; 轶事评价 lists it per child, where it is viewed, edited and deleted. */
    @Test
    public void teacherWritesViewsEditsAndDeletesAnAnecdote() throws Exception {
        ActivityController<ActivityWriteYiShiHome> hub = Robolectric.buildActivity(ActivityWriteYiShiHome.class,
                featuredMenu("13900000002", "js123456", "轶事记录")).setup();
        awaitUntil(() -> logged("getYiShiDataNextMonth") > 0);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1, day = now.get(Calendar.DAY_OF_MONTH);
        tapDay(hub.get().findViewById(R.id.gridMonthView), year, month, day);
        Intent page = shadowOf(hub.get()).getNextStartedActivity();
        assertEquals("1", page.getStringExtra("TYPE"));
        ActivityWriteYiShi writer = open(ActivityWriteYiShi.class, page);
        awaitUntil(() -> logged("yuchildinfo") > 0 && logged("getYiShiJiLuList") > 0);
        menu(writer.findViewById(R.id.tv_child_name));
        pick("小红");
        write(writer, "小红把玩具分给了同伴。");
        writer.findViewById(R.id.tv_save).performClick();
        awaitUntil(() -> dialogText().contains("保存成功！"));
        JsonObject stored = server.find("Anecdotes", "AneContent", "小红把玩具分给了同伴。");
        assertEquals("H002", stored.get("ChildCode").getAsString());
        assertEquals("201", stored.get("ClassCode").getAsString());
        assertEquals(year + "-" + month + "-" + day, stored.get("ObsDate").getAsString());
        confirm();
        assertTrue(writer.isFinishing());
        hub.pause().stop().restart().start().resume();
        awaitUntil(() -> logged("getYiShiDataNextMonth") > 1);
        tapDay(hub.get().findViewById(R.id.gridMonthView), year, month, day);
        assertEquals("0", shadowOf(hub.get()).getNextStartedActivity().getStringExtra("TYPE"));

        ActivityController<ActivityChaKanYiShi> byChild = Robolectric.buildActivity(ActivityChaKanYiShi.class,
                featuredMenu("13900000002", "js123456", "轶事评价")).setup();
        tapIn(byChild.get(), R.id.listview_chakan_yishi, "小红把玩具分给了同伴。", R.id.fl_itme_row2);
        ActivityYiShiForChild records = next(byChild.get(), ActivityYiShiForChild.class);
        tapIn(records, R.id.listview, "小红把玩具分给了同伴。", R.id.fl_itme_row2);
        ActivityYiShiItemContent record = next(records, ActivityYiShiItemContent.class);
        awaitUntil(() -> screenText(record).contains("小红把玩具分给了同伴。"));
        record.findViewById(R.id.tv_bianji).performClick();
        ActivityEditYiShi editor = next(record, ActivityEditYiShi.class);
        awaitUntil(() -> screenText(editor).contains("小红把玩具分给了同伴。"));
        write(editor, "小红把玩具分给了两个同伴。");
        editor.findViewById(R.id.tv_save).performClick();
        awaitUntil(() -> dialogText().contains("保存成功！"));
        assertEquals("小红把玩具分给了两个同伴。", server.find("Anecdotes", "AneID", stored.get("AneID").getAsString()).get("AneContent").getAsString());
        assertEquals(0, server.sentInClear("HC/AneAdd"));

        tapIn(records, R.id.listview, "小红把玩具分给了同伴。", R.id.fl_itme_row2);
        ActivityYiShiItemContent again = next(records, ActivityYiShiItemContent.class);
        again.findViewById(R.id.tv_del).performClick();
        confirm();
        awaitUntil(() -> dialogText().contains("删除成功！"));
        assertNull(server.find("Anecdotes", "AneID", stored.get("AneID").getAsString()));
        assertEquals(0, server.sentInClear("HC/AneDel"));
        byChild.destroy();
    }

    /** The record's editor shows its child, and another child of the class can be picked for it. */
    @Test
    public void editorShowsAndChangesTheRecordsChild() throws Exception {
        loginAs("13900000002", "js123456");
        Bundle data = new Bundle();
        data.putString("AneID", "A002");
        data.putString("AneContent", "小明帮小红系鞋带。");
        data.putString("ChildCode", "H001");
        data.putString("ChildName", "小明");
        data.putString("ObsDate", "2017-11-3");
        ActivityEditYiShi editor = open(ActivityEditYiShi.class, new Intent().putExtra("flag", 1).putExtra("data", data));
        assertEquals("小明", text(editor, R.id.tv_child_name));
        menu(editor.findViewById(R.id.tv_child_name));
        pick("小红");
        editor.findViewById(R.id.tv_save).performClick();
        awaitUntil(() -> dialogText().contains("保存成功！"));
        assertEquals("H002", server.find("Anecdotes", "AneID", "A002").get("ChildCode").getAsString());
    }

    /** 轶事评价, a child's records, 去评价 on one without an activity sheet: field, target and level are picked and stored. */
    @Test
    public void teacherEvaluatesAnAnecdote() throws Exception {
        ActivityController<ActivityChaKanYiShi> byChild = Robolectric.buildActivity(ActivityChaKanYiShi.class,
                featuredMenu("13900000002", "js123456", "轶事评价")).setup();
        tapIn(byChild.get(), R.id.listview_chakan_yishi, "小明帮小红系鞋带。", R.id.fl_itme_row2);
        Intent child = shadowOf(byChild.get()).getNextStartedActivity();
        ActivityYiShiForChild records = open(ActivityYiShiForChild.class, child);
        tapIn(records, R.id.listview, "小明帮小红系鞋带。", R.id.tv_item_pingjia_huodong);
        AcitivityNewPingJiaNoBeiKe form = next(records, AcitivityNewPingJiaNoBeiKe.class);
        menu(form.findViewById(R.id.rl_row1));
        pick("学习品质");
        awaitUntil(() -> logged("getTargetAtNine") > 1);
        menu(form.findViewById(R.id.rl_row2));
        pick("计划性：制定并执行计划");
        tapRow(form.findViewById(R.id.listview), "说出要做什么");
        assertTrue(dialogText().contains("我要去搭积木"));
        form.findViewById(R.id.tv_tijiao).performClick();
        awaitUntil(() -> dialogText().contains("保存成功！"));
        JsonObject stored = server.find("AnecdoteEvas", "AneID", "A002");
        assertEquals("F1", stored.get("FieldCode").getAsString());
        assertEquals("FC12", stored.get("FieldCapCode").getAsString());
        assertEquals("S121", stored.get("AssCode").getAsString());
        assertEquals(0, server.sentInClear("HC/AneEvaAdd"));
        confirm();
        assertTrue(form.isFinishing());

        ActivityYiShiForChild after = open(ActivityYiShiForChild.class, child);
        tapIn(after, R.id.listview, "小明帮小红系鞋带。", R.id.tv_item_pingjia_huodong);
        Intent list = shadowOf(after).getNextStartedActivity();
        assertEquals(ActivityPingJiaList.class.getName(), list.getComponent().getClassName());
        ActivityPingJiaList evaluations = open(ActivityPingJiaList.class, list);
        awaitUntil(() -> screenText(evaluations).contains("计划性：制定并执行计划\n说出要做什么"));
        byChild.destroy();
    }

    /** An evaluated anecdote's 去评价 lists its evaluations; tapping one edits its level, which is stored over the old one. */
    @Test
    public void teacherEditsAnEvaluation() throws Exception {
        ActivityController<ActivityChaKanYiShi> byChild = Robolectric.buildActivity(ActivityChaKanYiShi.class,
                featuredMenu("13900000002", "js123456", "轶事评价")).setup();
        tapIn(byChild.get(), R.id.listview_chakan_yishi, "小明帮小红系鞋带。", R.id.fl_itme_row2);
        ActivityYiShiForChild records = next(byChild.get(), ActivityYiShiForChild.class);
        tapIn(records, R.id.listview, "小明自己选了积木区，搭了一座桥。", R.id.tv_item_pingjia_huodong);
        ActivityPingJiaList evaluations = next(records, ActivityPingJiaList.class);
        awaitUntil(() -> screenText(evaluations).contains("主动性：表现出主动性\n自己选择活动并投入"));
        assertEquals(0, server.sentInClear("HC/AneEvaBill") + server.sentInClear("HC/AneHPage"));
        ((ViewGroup) evaluations.findViewById(R.id.ll_pingjia_list)).getChildAt(0).performClick();
        ActivityEditPingJia editor = next(evaluations, ActivityEditPingJia.class);
        assertEquals("学习品质", text(editor, R.id.tv_title_row1));
        tapRow(editor.findViewById(R.id.listview), "在成人提醒下参与活动");
        assertTrue(dialogText().contains("老师邀请后加入游戏"));
        editor.findViewById(R.id.tv_tijiao).performClick();
        awaitUntil(() -> dialogText().contains("保存成功！"));
        JsonObject stored = server.find("AnecdoteEvas", "AneEvaID", "E001");
        assertEquals("S111", stored.get("AssCode").getAsString());
        assertEquals(1, server.where("AnecdoteEvas", "AneID", "A001").size());
        confirm();
        assertTrue(editor.isFinishing());
        byChild.destroy();
    }

    /** 记录统计 counts each child's anecdotes in the chosen term, with the latest record's date. */
    @Test
    public void teacherCountsAnecdotesPerTerm() throws Exception {
        ActivityTongJiYiShi stats = open(ActivityTongJiYiShi.class, featuredMenu("13900000002", "js123456", "记录统计"));
        ListView rows = stats.findViewById(R.id.listview);
        awaitUntil(() -> row(rows, "小刚") != null);
        assertEquals("第一学期", text(stats, R.id.tv_year_xueqi));
        assertEquals("小明\n2\n2017-11-3\n", texts(row(rows, "小明")));
        assertEquals("小红\n1\n2017-10-20\n", texts(row(rows, "小红")));
        assertEquals("小刚\n0\n\n", texts(row(rows, "小刚")));

        menu(stats.findViewById(R.id.tv_year_xueqi));
        pick("第二学期");
        awaitUntil(() -> server.served("HC/AneSta") > 1 && row(rows, "小明") != null);
        assertEquals("小明\n0\n2017-11-3\n", texts(row(rows, "小明")));
    }

    /** 评价统计 counts each child's evaluations per field; a field's page counts them per target. */
    @Test
    public void teacherCountsEvaluationsPerFieldAndTarget() throws Exception {
        ActivityTongJiPingJia stats = open(ActivityTongJiPingJia.class, featuredMenu("13900000002", "js123456", "评价统计"));
        ListView rows = stats.findViewById(R.id.listview);
        awaitUntil(() -> row(rows, "小明") != null);
        assertEquals("小明\n1\n1\n0\n0\n0\n0\n0\n0\n0\n0\n", texts(row(rows, "小明")));
        assertEquals("小红\n0\n0\n0\n0\n0\n0\n0\n0\n0\n0\n", texts(row(rows, "小红")));

        stats.findViewById(R.id.tv_1).performClick();
        ActivityTongJiaPingJiaItem field = next(stats, ActivityTongJiaPingJiaItem.class);
        ListView children = field.findViewById(R.id.listview);
        awaitUntil(() -> row(children, "小明") != null);
        assertEquals("主动性：表现出主动性", text(field, R.id.tv_target));
        assertEquals("小明\n1\n", texts(row(children, "小明")));
        menu(field.findViewById(R.id.tv_target));
        pick("计划性：制定并执行计划");
        assertEquals("小明\n0\n", texts(row(children, "小明")));
    }
}
