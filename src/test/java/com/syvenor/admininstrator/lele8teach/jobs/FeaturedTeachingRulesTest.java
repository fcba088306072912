package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.BigActivity;
import com.syvenor.admininstrator.lele8teach.activity.LoginActivity;
import com.syvenor.admininstrator.lele8teach.activity.OnedayPreparationList;
import com.syvenor.admininstrator.lele8teach.activity.SmallActivity;
import com.syvenor.admininstrator.lele8teach.activity.WeekSummaryList;
import com.syvenor.admininstrator.lele8teach.course.activity.AcitivityNewPingJiaNoBeiKe;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityChaKanYiShi;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityNewPingJiaHadBeiKe;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityPingJiaList;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityTongJiPingJia;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityTongJiYiShi;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityTongJiaPingJiaItem;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityWriteYiShi;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityWriteYiShiHome;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityXingZengPingJiaHadBeiKe;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityYiShiForChild;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** The rules, branches and error paths that the featured teaching jobs rest on. */
public class FeaturedTeachingRulesTest extends FeaturedTeachingTestBase {

    /** 后勤 sees 周汇总 and 轶事记录 only, 会计 周汇总 only; signed out, 轶事记录 asks to log in; an admin-only account is refused everywhere. */
    @Test
    public void menuAndScreensFollowTheRole() throws Exception {
        assertEquals(LoginActivity.class.getName(), featuredMenu(null, null, "轶事记录").getComponent().getClassName());
        assertNull(featuredMenu("13900000004", "hq123456", "一日备课"));
        assertEquals(ActivityWriteYiShiHome.class.getName(), featuredMenu("13900000004", "hq123456", "轶事记录").getComponent().getClassName());
        assertNull(featuredMenu("13900000005", "kj123456", "轶事记录"));
        assertEquals(WeekSummaryList.class.getName(), featuredMenu("13900000005", "kj123456", "周汇总").getComponent().getClassName());

        loginAs("13900000006", "gl123456");
        for (Class<? extends Activity> screen : new Class[]{OnedayPreparationList.class, BigActivity.class, SmallActivity.class,
                WeekSummaryList.class, ActivityWriteYiShiHome.class, ActivityChaKanYiShi.class, ActivityTongJiYiShi.class,
                ActivityTongJiPingJia.class}) {
            open(screen, new Intent());
            assertTrue(screen.getSimpleName(), dialogText().contains("管理员没有此权限！"));
        }
        assertEquals(0, server.served("Bas/GetAllTerm") + server.served("WeekSum3/ListNew") + server.served("HC/AneHPage")
                + server.served("Bas/GetTerm"));
    }

    /** A principal picks the class and the term of 一日备课; the list follows both. */
    @Test
    public void principalPicksClassAndTerm() throws Exception {
        OnedayPreparationList list = open(OnedayPreparationList.class, featuredMenu("13900000001", "yz123456", "一日备课"));
        awaitUntil(() -> screenText(list).contains("认识秋天"));
        menu(list.findViewById(R.id.tv_plan_base_class));
        pick("中一班");
        awaitUntil(() -> screenText(list).contains("小动物过冬"));
        assertTrue(screenText(list).contains("2017-11-20 中一班 未提交"));
        assertFalse(screenText(list).contains("认识秋天"));
        menu(list.findViewById(R.id.tv_plan_base_time));
        pick("第二学期");
        ListView plans = list.findViewById(R.id.ListView_plan_base_content);
        awaitUntil(() -> server.served("OnePrepareLesson/List") == 3 && plans.getAdapter().getCount() == 0);
        assertEquals("小一班", text(list, R.id.tv_plan_base_class));
    }

    /** A principal picks the class in 轶事评价, 记录统计 and 评价统计 from this school year's classes (SchoolYear/PostGet's "True" year). */
    @Test
    public void principalPicksTheClassOfTheAnecdoteScreens() throws Exception {
        loginAs("13900000001", "yz123456");
        Class<?>[] screens = {ActivityChaKanYiShi.class, ActivityTongJiYiShi.class, ActivityTongJiPingJia.class};
        String[] items = {"轶事评价", "记录统计", "评价统计"};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = open(screens[i].asSubclass(Activity.class), featuredMenu(null, null, items[i]));
            Field classNames = screens[i].getDeclaredField("mClassNameList"); // the menu's classes, once they arrive (a tap before fails)
            classNames.setAccessible(true);
            awaitUntil(() -> classNames.get(screen) != null && ((java.util.List<?>) classNames.get(screen)).size() == 2);
            menu(screen.findViewById(R.id.tv_banji));
            assertEquals(items[i], 2, latestMenu().getCount());
            assertEquals("小一班", latestMenu().getItem(0));
            assertEquals("中一班", latestMenu().getItem(1));
        }
    }

    /** Writing: empty content and no child are refused; 在一日备课单中显示 needs 观察跟进 or 其他; on a day with records a child's record is reopened and changed. */
    @Test
    public void writingAnAnecdoteChecksItsFields() throws Exception {
        loginAs("13900000002", "js123456");
        ActivityWriteYiShi writer = open(ActivityWriteYiShi.class, new Intent().putExtra("YEAR", 2017).putExtra("MONTH", 10)
                .putExtra("DAY", 20).putExtra("CLASSCODE", "201").putExtra("TYPE", "0"));
        awaitUntil(() -> logged("yuchildinfo") > 0 && logged("getYiShiJiLuList") > 0);
        click(writer.findViewById(R.id.tv_save));
        assertEquals("轶事记录内容不能为空！", ShadowToast.getTextOfLatestToast());
        write(writer, "小红在画画。");
        click(writer.findViewById(R.id.tv_save));
        assertEquals("请选择要记录的幼儿姓名！", ShadowToast.getTextOfLatestToast());

        menu(writer.findViewById(R.id.tv_child_name));
        pick("小红");
        awaitUntil(() -> screenText(writer).contains("小红说今天很开心。"));
        write(writer, "小红说今天很开心，还唱了歌。");
        writer.findViewById(R.id.singBox).performClick();
        assertEquals(View.VISIBLE, writer.findViewById(R.id.radioGroup).getVisibility());
        click(writer.findViewById(R.id.tv_save));
        assertEquals("观察跟进和其他必须选择一个", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.served("HC/AneAdd"));
        writer.findViewById(R.id.radio1).performClick();
        click(writer.findViewById(R.id.tv_save));
        awaitUntil(() -> dialogText().contains("保存成功！"));
        JsonObject record = server.find("Anecdotes", "AneID", "A003");
        assertEquals("小红说今天很开心，还唱了歌。", record.get("AneContent").getAsString());
        assertEquals("true", record.get("IsShowInOne").getAsString());
        assertEquals("true", record.get("IsFollow").getAsString());
        assertEquals(3, server.list("Anecdotes").size());
        assertEquals(0, server.sentInClear("Bas/GetChild") + server.sentInClear("HC/AneHPage") + server.sentInClear("HC/AneAdd"));
    }

    /** A child picked after one with a record that day starts a new record: the first child's record stays as it was. */
    @Test
    public void anotherChildPickedAfterARecordGetsItsOwnRecord() throws Exception {
        loginAs("13900000002", "js123456");
        ActivityWriteYiShi writer = open(ActivityWriteYiShi.class, new Intent().putExtra("YEAR", 2017).putExtra("MONTH", 10)
                .putExtra("DAY", 20).putExtra("CLASSCODE", "201").putExtra("TYPE", "0"));
        awaitUntil(() -> logged("yuchildinfo") > 0 && logged("getYiShiJiLuList") > 0);
        menu(writer.findViewById(R.id.tv_child_name));
        pick("小红");
        awaitUntil(() -> screenText(writer).contains("小红说今天很开心。"));
        click(writer.findViewById(R.id.tv_child_name));
        pick("小刚");
        write(writer, "小刚搭了一座塔。");
        click(writer.findViewById(R.id.tv_save));
        awaitUntil(() -> dialogText().contains("保存成功！"));
        JsonObject first = server.find("Anecdotes", "AneID", "A003");
        assertEquals("H002", first.get("ChildCode").getAsString());
        assertEquals("小红说今天很开心。", first.get("AneContent").getAsString());
        assertEquals("小刚搭了一座塔。", server.find("Anecdotes", "ChildCode", "H003").get("AneContent").getAsString());
    }

    /** Evaluating: a level must be picked; an evaluated target is not offered again; only teachers evaluate. */
    @Test
    public void evaluatingAnAnecdoteFollowsItsRules() throws Exception {
        ActivityChaKanYiShi byChild = open(ActivityChaKanYiShi.class, featuredMenu("13900000002", "js123456", "轶事评价"));
        tapIn(byChild, R.id.listview_chakan_yishi, "小明", R.id.fl_itme_row2);
        ActivityYiShiForChild records = next(byChild, ActivityYiShiForChild.class);
        tapIn(records, R.id.listview, "搭了一座桥", R.id.tv_item_pingjia_huodong);
        ActivityPingJiaList evaluations = next(records, ActivityPingJiaList.class);
        awaitUntil(() -> screenText(evaluations).contains("自己选择活动并投入"));
        evaluations.findViewById(R.id.tv_new_pingjia).performClick();
        AcitivityNewPingJiaNoBeiKe form = next(evaluations, AcitivityNewPingJiaNoBeiKe.class);
        menu(form.findViewById(R.id.rl_row2));
        assertEquals("计划性：制定并执行计划", latestMenu().getItem(0));
        assertEquals(1, latestMenu().getCount());
        click(form.findViewById(R.id.tv_tijiao));
        assertEquals("评价指标不能为空！", ShadowToast.getTextOfLatestToast());

        loginAs("13900000001", "yz123456");
        ActivityYiShiForChild asPrincipal = open(ActivityYiShiForChild.class, new Intent().putExtra("ChildCode", "H001")
                .putExtra("ChildName", "小明").putExtra("ClassCode", "201").putExtra("ClassName", "小一班"));
        tapIn(asPrincipal, R.id.listview, "系鞋带", R.id.tv_item_pingjia_huodong);
        assertEquals("当前用户无想权限评价！", ShadowToast.getTextOfLatestToast());
    }

    /** An evaluation is stored under the field that the form opens on, and a field chosen after its target drops the target and level. */
    @Test
    public void anEvaluationKeepsTheFieldOfItsTarget() throws Exception {
        loginAs("13900000002", "js123456");
        AcitivityNewPingJiaNoBeiKe form = open(AcitivityNewPingJiaNoBeiKe.class, new Intent().putExtra("ANEID", "A002").putExtra("ChildName", "小明"));
        menu(form.findViewById(R.id.rl_row2));
        pick("计划性：制定并执行计划");
        tapRow(form.findViewById(R.id.listview), "说出要做什么");
        click(form.findViewById(R.id.tv_tijiao));
        awaitUntil(() -> dialogText().contains("保存成功！"));
        ShadowDialog.getLatestDialog().findViewById(R.id.negative_btn).performClick();
        menu(form.findViewById(R.id.rl_row1));
        pick("社会性和情感发展");
        click(form.findViewById(R.id.tv_tijiao));
        assertEquals("评价指标不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals("F1", server.find("AnecdoteEvas", "AneID", "A002").get("FieldCode").getAsString());
    }

    /** 评价统计: each of the nine parts opens its own field, titled by its number. */
    @Test
    public void evaluationStatisticsOpenTheTappedPart() throws Exception {
        ActivityTongJiPingJia stats = open(ActivityTongJiPingJia.class, featuredMenu("13900000002", "js123456", "评价统计"));
        awaitUntil(() -> row((ListView) stats.findViewById(R.id.listview), "小明") != null);
        stats.findViewById(R.id.tv_2).performClick();
        ActivityTongJiaPingJiaItem part = next(stats, ActivityTongJiaPingJiaItem.class);
        assertEquals("第二部分", text(part, R.id.tv_bufen));
        awaitUntil(() -> text(part, R.id.tv_target).equals("情感：识别并表达情感"));
    }

    /** A record on a day with an activity sheet is evaluated against the sheet's targets only. */
    @Test
    public void recordOnASheetDayIsEvaluatedAgainstTheSheet() throws Exception {
        ActivityNewPingJiaHadBeiKe form = sheetDayEvaluation("\"T21\"");
        menu(form.findViewById(R.id.rl_row1));
        assertEquals(1, latestMenu().getCount());
        pick("社会性和情感发展");
        assertEquals("情感", text(form, R.id.tv_title_row2));
        tapRow(form.findViewById(R.id.listview), "说出自己的感受");
        click(form.findViewById(R.id.tv_tijiao));
        awaitUntil(() -> dialogText().contains("保存成功！"));
        JsonObject stored = server.find("AnecdoteEvas", "AneID", "A003");
        assertEquals("FC21", stored.get("FieldCapCode").getAsString());
        assertEquals("S211", stored.get("AssCode").getAsString());
        assertEquals(0, server.sentInClear("HC/AneEvaGetAss") + server.sentInClear("HC/AneEvaAdd"));
    }

    /** On a sheet day, a level picked under one field is dropped when another field of the sheet is chosen. */
    @Test
    public void aSheetLevelIsDroppedWhenTheFieldChanges() throws Exception {
        ActivityNewPingJiaHadBeiKe form = sheetDayEvaluation("\"T11\", \"T21\"");
        menu(form.findViewById(R.id.rl_row1));
        pick("学习品质");
        tapRow(form.findViewById(R.id.listview), "在成人提醒下参与活动");
        click(form.findViewById(R.id.rl_row1));
        pick("社会性和情感发展");
        click(form.findViewById(R.id.tv_tijiao));
        assertEquals("评价指标不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("AnecdoteEvas", "AneID", "A003"));
    }

    /** 小红's record of 2017-10-20, a day whose activity sheet lists the given targets, opened for a first evaluation. */
    private ActivityNewPingJiaHadBeiKe sheetDayEvaluation(String targets) throws Exception {
        server.list("ActivitySheets").add(JsonParser.parseString("{\"AL_MainID\": \"AL1\", \"ClassCode\": \"201\","
                + " \"AL_Date\": \"2017-10-20\", \"Sub\": {\"ItemCode\": \"I1\", \"TargetList\": [" + targets + "]}}"));
        loginAs("13900000002", "js123456");
        ActivityYiShiForChild records = open(ActivityYiShiForChild.class, new Intent().putExtra("ChildCode", "H002").putExtra("ChildName", "小红"));
        tapIn(records, R.id.listview, "今天很开心", R.id.tv_item_pingjia_huodong);
        return next(records, ActivityNewPingJiaHadBeiKe.class);
    }

    /** A further evaluation against the sheet offers, under the picked field, only that field's targets. */
    @Test
    public void aFurtherEvaluationOffersThePickedFieldsTargetsOnly() throws Exception {
        server.list("ActivitySheets").add(JsonParser.parseString("{\"AL_MainID\": \"AL1\", \"ClassCode\": \"201\","
                + " \"AL_Date\": \"2017-10-12\", \"Sub\": {\"ItemCode\": \"I1\", \"TargetList\": [\"T12\", \"T21\"]}}"));
        loginAs("13900000002", "js123456");
        ActivityYiShiForChild records = open(ActivityYiShiForChild.class, new Intent().putExtra("ChildCode", "H001").putExtra("ChildName", "小明"));
        tapIn(records, R.id.listview, "搭了一座桥", R.id.tv_item_pingjia_huodong);
        ActivityPingJiaList evaluations = next(records, ActivityPingJiaList.class);
        awaitUntil(() -> screenText(evaluations).contains("自己选择活动并投入"));
        evaluations.findViewById(R.id.tv_new_pingjia).performClick();
        ActivityXingZengPingJiaHadBeiKe form = next(evaluations, ActivityXingZengPingJiaHadBeiKe.class);
        menu(form.findViewById(R.id.tv_title_row1));
        pick("学习品质");
        menu(form.findViewById(R.id.tv_title_row2));
        assertEquals(1, latestMenu().getCount());
        pick("计划性：制定并执行计划");
        tapRow(form.findViewById(R.id.listview), "说出要做什么");
        click(form.findViewById(R.id.tv_tijiao));
        awaitUntil(() -> dialogText().contains("保存成功！"));
        JsonObject stored = server.find("AnecdoteEvas", "AssCode", "S121");
        assertEquals("F1", stored.get("FieldCode").getAsString());
        assertEquals("FC12", stored.get("FieldCapCode").getAsString());
        assertEquals(0, server.sentInClear("HC/AneEvaGetAss") + server.sentInClear("HC/AneEvaAdd"));
    }

    /** A photo picked in the gallery is uploaded and stored in the record's content; a cancelled pick says so. */
    @Test
    public void aPickedPhotoGoesIntoTheRecord() throws Exception {
        loginAs("13900000002", "js123456");
        ActivityWriteYiShi writer = open(ActivityWriteYiShi.class, new Intent().putExtra("YEAR", 2017).putExtra("MONTH", 12)
                .putExtra("DAY", 1).putExtra("CLASSCODE", "201").putExtra("TYPE", "1"));
        menu(writer.findViewById(R.id.tv_child_name));
        pick("小刚");
        click(writer.findViewById(R.id.tv_insert_image));
        Intent gallery = shadowOf(writer).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(writer).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertEquals("选择图片失败", ShadowToast.getTextOfLatestToast());

        click(writer.findViewById(R.id.tv_insert_image));
        File photo = File.createTempFile("photo", ".jpg");
        photo.deleteOnExit();
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(writer).receiveResult(shadowOf(writer).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        awaitUntil(() -> server.served("File/Upload") > 0 && !ShadowDialog.getLatestDialog().isShowing());
        write(writer, "小刚的画：");
        click(writer.findViewById(R.id.tv_save));
        awaitUntil(() -> server.served("HC/AneAdd") > 0);
        String content = server.find("Anecdotes", "ChildCode", "H003").get("AneContent").getAsString();
        assertTrue(content, content.matches("小刚的画：http://\\S+\\.jpg"));
    }
}
