package com.syvenor.admininstrator.lele8teach.jobs;

import static com.syvenor.admininstrator.lele8teach.jobs.HubsTest.next;
import static com.syvenor.admininstrator.lele8teach.jobs.HubsTest.setTime;
import static com.syvenor.admininstrator.lele8teach.jobs.HubsTest.tapRow;
import static com.syvenor.admininstrator.lele8teach.jobs.HubsTest.text;
import static com.syvenor.admininstrator.lele8teach.jobs.HubsTest.viewText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvenor.admininstrator.lele8teach.AssigningTasks;
import com.syvenor.admininstrator.lele8teach.EveryDayFocus;
import com.syvenor.admininstrator.lele8teach.GoldenMikeActivity;
import com.syvenor.admininstrator.lele8teach.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The screens that their own launcher entries start, used by a teacher who signed in through the app. */
public class LauncherEntriesTest extends SharedStepsTestBase {

    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** Starts the screen as its launcher entry does. */
    static Activity fromLauncher(Class<? extends Activity> screen) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            if (entry.activityInfo.name.equals(screen.getName())) {
                return Robolectric.buildActivity(screen, new Intent(main).setClassName(entry.activityInfo.packageName, entry.activityInfo.name)).setup().get();
            }
        }
        throw new AssertionError("no launcher entry for " + screen.getName());
    }

    private static String shown(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void teacherAssignsATaskToAChildThenReadsAndStopsIt() throws Exception {
        loginAs("13900000002", "js123456");
        Activity tasks = fromLauncher(AssigningTasks.class);
        awaitUntil(() -> server.served("Task/Hpage") == 1);
        assertEquals(0, server.sentInClear("Task/Hpage"));
        assertTrue(screenText(tasks).contains("布置任务"));
        tasks.findViewById(R.id.createAsignTask_tv).performClick();
        Activity create = next(tasks);
        GridView children = create.findViewById(R.id.myGridView);
        awaitUntil(() -> children.getAdapter() != null && children.getAdapter().getCount() == 3 && "李老师".equals(shown(create, R.id.teacherNameTv)));
        create.findViewById(R.id.taskContentTv).performClick();
        pick("作品收集");
        awaitUntil(() -> server.served("Task/GetAssignChild") == 2 && children.getChildCount() == 3);
        children.getChildAt(0).findViewById(R.id.cb1).performClick();
        create.findViewById(R.id.save_tv).performClick();
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject task = server.find("Tasks", "ClassCode", "201");
        assertEquals("2 U002 " + TODAY + " [\"H001\"]", String.join(" ", text(task, "TypeCode"), text(task, "TeacherCode"), text(task, "BeginTime"), task.get("ChildCodeList").toString()));

        Activity list = next(create);
        ListView rows = list.findViewById(R.id.myListView);
        awaitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertTrue(viewText(rows.getAdapter().getView(0, null, rows)).contains("小一班李老师老师"));
        tapRow(rows, "作品收集");
        Activity detail = next(list);
        awaitUntil(() -> screenText(detail).contains("小明"));
        assertEquals("作品收集 李老师 小一班 " + TODAY, String.join(" ", shown(detail, R.id.taskContentTv), shown(detail, R.id.teacherNameTv),
                shown(detail, R.id.class_name_tv), shown(detail, R.id.date_selectTv)));

        Button stop = rows.getAdapter().getView(0, null, rows).findViewById(R.id.stop_btn);
        stop.performClick();
        awaitUntil(() -> server.served("Task/Stop") == 1);
        assertEquals("true", text(task, "IsStop"));
        assertEquals(0, server.sentInClear("Task/Stop"));
    }

    @Test
    public void teacherReadsAChildsDayThenApprovesALeaveAndGivesAMedicine() throws Exception {
        server.list("Observations").add(JsonParser.parseString("{ChildCode: 'H001', TypeCode: 'B', ObservationDay: '" + TODAY + "', Is_1: true}"));
        server.list("Leaves").add(JsonParser.parseString("{ChildCode: 'H002', LeaveDate: '" + TODAY + "', LeaveType: '1', LeaveState: '0'}"));
        server.list("Medicines").add(JsonParser.parseString("{MedicineID: 'M1', ChildCode: 'H003', MedicineDate: '" + TODAY + "', MedicineState: '0', Explain: '饭后服用'}"));
        loginAs("13900000002", "js123456");
        Activity focus = fromLauncher(EveryDayFocus.class);
        awaitUntil(() -> server.served("Concern/Daily") == 1);
        assertEquals(0, server.sentInClear("Concern/Daily"));
        focus.findViewById(R.id.dui).performClick();
        awaitUntil(() -> screenText(focus).contains("小明\n每日观察\n入园情绪"));

        focus.findViewById(R.id.vacateTv).performClick();
        awaitUntil(() -> shownList(focus) != null && shownList(focus).getChildCount() == 1);
        View leave = shownList(focus).getChildAt(0);
        assertEquals("事假 待批 小红", viewText(leave).trim().replace('\n', ' '));
        leave.findViewById(R.id.agree_btn).performClick();
        focus.findViewById(R.id.everyday_focus_completeTv).performClick();
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(server.find("Leaves", "ChildCode", "H002"), "LeaveState"));
        assertEquals(0, server.sentInClear("Concern/GetLeave") + server.sentInClear("Concern/SetLeave"));

        focus.findViewById(R.id.takeMedicineTv).performClick();
        awaitUntil(() -> server.served("Concern/GetMedicine") == 1 && shownList(focus) != null && shownList(focus).getChildCount() == 1);
        View medicine = shownList(focus).getChildAt(0);
        assertTrue(viewText(medicine).contains("饭后服用"));
        medicine.findViewById(R.id.have_medicine_state_btn).performClick();
        focus.findViewById(R.id.everyday_focus_completeTv).performClick();
        awaitUntil(() -> server.served("Concern/SetMedicine") == 1);
        assertEquals("1", text(server.find("Medicines", "MedicineID", "M1"), "MedicineState"));
        assertEquals(0, server.sentInClear("Concern/GetMedicine") + server.sentInClear("Concern/SetMedicine"));
    }

    /** The list of the tab that shows (leave or medicine). */
    private static ListView shownList(Activity focus) {
        ViewGroup tabs = focus.findViewById(R.id.frameLayout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View list = tabs.getChildAt(i).findViewById(R.id.listView);
            if (list != null && tabs.getChildAt(i).isShown() && list.isShown()) {
                return (ListView) list;
            }
        }
        return null;
    }

    @Test
    public void teacherBooksTheClassRoomsCameraForARecording() throws Exception {
        loginAs("13900000002", "js123456");
        Activity golden = fromLauncher(GoldenMikeActivity.class);
        awaitUntil(() -> server.served("GMicr/GetCommentList") == 1 && "全部".equals(shown(golden, R.id.activity_golden_mike_nametv)));
        assertEquals("小一班", shown(golden, R.id.activity_golden_mike_class_name_tv));
        golden.findViewById(R.id.activity_golden_mike_video_set).performClick();
        Activity how = next(golden);
        how.findViewById(R.id.golden_set_video_linearLayout2).performClick();
        Activity set = next(how);
        ListView cameras = set.findViewById(R.id.record_video_mylistview);
        awaitUntil(() -> cameras.getAdapter() != null && cameras.getAdapter().getCount() == 2);
        cameras.getAdapter().getView(1, null, cameras).findViewById(R.id.record_video_listview_record_check).performClick();
        setTime(set, R.id.record_video_set_start_time, 9);
        setTime(set, R.id.record_video_set_stop_time, 10);
        set.findViewById(R.id.record_video_set_save).performClick();
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject watch = server.where("Watches", null, null).get(server.list("Watches").size() - 1);
        JsonObject sub = watch.getAsJsonArray("WatchSubList").get(0).getAsJsonObject();
        assertEquals("201 R01 DEV02 " + TODAY + " 09:00 10:00", String.join(" ", text(watch, "ClassCode"), text(sub, "RoomID"), text(sub, "CaremaList"),
                text(watch, "ActivityName"), text(sub, "StartDate"), text(sub, "EndDate")));

        set.findViewById(R.id.record_video_set_look_room).performClick();
        awaitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView bookings = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_main_info_listView);
        assertTrue(viewText(bookings.getAdapter().getView(bookings.getAdapter().getCount() - 1, null, bookings)).contains("09:00-10:00"));
    }

    /** 上传已有视频 of the recording set-up loads the class's children over https. */
    @Test
    public void teacherOpensTheUploadOfAnExistingVideo() throws Exception {
        loginAs("13900000002", "js123456");
        Activity golden = fromLauncher(GoldenMikeActivity.class);
        golden.findViewById(R.id.activity_golden_mike_video_set).performClick();
        Activity how = next(golden);
        how.findViewById(R.id.golden_set_video_linearLayout1).performClick();
        next(how);
        awaitUntil(() -> server.served("Child/PostQuery") > 0);
        assertEquals(0, server.sentInClear("Child/PostQuery"));
    }
}
