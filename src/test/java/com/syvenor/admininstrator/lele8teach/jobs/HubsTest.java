package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.syvenor.admininstrator.lele8teach.CheckRecordActivity;
import com.syvenor.admininstrator.lele8teach.CommentActivity;
import com.syvenor.admininstrator.lele8teach.OnLineStudySaveSetActivity;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityHuoDongDanAMPM;
import com.syvenor.admininstrator.lele8teach.course.activity.EditHuoDongDan;
import com.syvenor.admininstrator.lele8teach.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The screens behind the older home's hubs, each reached from MainActivity as the second launcher entry opens it. */
public class HubsTest extends SharedStepsTestBase {

    /** Starts the older home as the launcher does, signs in, taps the item (and then the grid entry with the label, if any); returns the screen it opens. */
    Activity fromOldHome(String account, String password, int item, String label) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        loginAs(account, password);
        home.findViewById(item).performClick();
        if (label != null) {
            GridView grid = home.findViewById(R.id.gv_main_low_menu);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View row = grid.getAdapter().getView(i, null, grid);
                if (label.equals(((TextView) row.findViewById(R.id.text)).getText().toString())) {
                    grid.performItemClick(row, i, i);
                }
            }
        }
        return next(home);
    }

    /** Opens the screen the activity started last, with the intent it used. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The texts a view shows, with those of its children. */
    static String viewText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(viewText(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** Taps the row of the list whose text contains the given text. */
    static void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (viewText(row).contains(text)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void principalApprovesAnApplicationFromTheTaskList() throws Exception {
        Activity list = fromOldHome("13900000001", "yz123456", R.id.ll_main_low_btn2, "任务单");
        ListView rows = list.findViewById(R.id.lv_application_audit);
        awaitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        assertTrue(screenText(list).contains("申请人:小明妈妈"));
        tapRow(rows, "小明妈妈");
        Activity content = next(list);
        assertTrue(screenText(content).contains("可得积分:15.0"));
        ((RadioButton) content.findViewById(R.id.rb_audit_ok)).setChecked(true);
        content.findViewById(R.id.tv_audit_updata).performClick();
        awaitUntil(() -> server.served("BuyReport/PostUdpState") == 1);
        awaitUntil(() -> "审核已通过未支付".equals(((TextView) content.findViewById(R.id.tv_audit_updata)).getText().toString()));
        assertEquals("审核已通过未支付", text(server.find("BuyReports", "ApplicationCode", "BR01"), "State"));
    }

    @Test
    public void principalCommentsOnAClassroomFromTheWorkCheck() throws Exception {
        Activity cameras = camerasOfTheFirstRoom();
        assertTrue(screenText(cameras).contains("后门摄像头"));
        assertEquals(0, server.sentInClear("video/RoomKindList"));
        cameras.findViewById(R.id.teaching_video_list_check).performClick();
        Activity comments = next(cameras);
        ((EditText) comments.findViewById(R.id.check_record_detail)).setText("孩子们坐姿端正");
        comments.findViewById(R.id.check_record_commit).performClick();
        awaitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        ListView commentList = comments.findViewById(R.id.check_record_listView);
        awaitUntil(() -> commentList.getAdapter() != null && commentList.getAdapter().getCount() == 1);
        assertTrue(screenText(comments).contains("孩子们坐姿端正"));
        assertEquals("U001", text(server.find("RoomComments", "RoomID", "R01"), "UserCode"));
    }

    @Test
    public void aClipPickedOnADayOfLastMonthStartsOnThatDay() throws Exception {
        Activity cameras = camerasOfTheFirstRoom();
        ListView cameraList = cameras.findViewById(R.id.teaching_video_list_listView);
        cameraList.getAdapter().getView(0, null, cameraList).findViewById(R.id.clip_video_tv).performClick();
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.mTime_picker);
        for (int id : new int[]{R.id.date_lv, R.id.hour_lv, R.id.min_lv}) {
            ListView rows = picker.findViewById(id);
            rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        }
        ((RadioButton) picker.findViewById(R.id.thirty_rb)).setChecked(true);
        picker.findViewById(R.id.confirm_btn).performClick();
        Calendar first = Calendar.getInstance();
        first.add(Calendar.MONTH, -1);
        if (first.get(Calendar.DAY_OF_MONTH) != Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
            first = Calendar.getInstance(); // last month has no such day: the list starts at this month's 1st
            first.set(Calendar.DAY_OF_MONTH, 1);
        }
        first.set(first.get(Calendar.YEAR), first.get(Calendar.MONTH), first.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        String url = shadowOf(cameras).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.contains("&st=" + (first.getTimeInMillis() / 1000 + 28800) + "&"));
    }

    /** The principal opens 小一班教室 from the work check; its camera list, both cameras loaded. */
    private Activity camerasOfTheFirstRoom() throws Exception {
        Activity check = fromOldHome("13900000001", "yz123456", R.id.work_check, null);
        check.findViewById(R.id.teaching_video).performClick();
        Activity rooms = next(check);
        ListView roomList = rooms.findViewById(R.id.teaching_video_listView);
        awaitUntil(() -> roomList.getAdapter() != null && roomList.getAdapter().getCount() == 2);
        tapRow(roomList, "小一班教室");
        Activity cameras = next(rooms);
        ListView cameraList = cameras.findViewById(R.id.teaching_video_list_listView);
        awaitUntil(() -> cameraList.getAdapter() != null && cameraList.getAdapter().getCount() == 2);
        return cameras;
    }

    @Test
    public void teacherCreatesTodaysLessonSheetThenOpensItFromTheCalendarAndAddsASecondItemKind() throws Exception {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH) + 1, day = today.get(Calendar.DAY_OF_MONTH);
        Activity calendar = fromOldHome("13900000002", "js123456", R.id.day_lesson, null);
        awaitUntil(() -> marksLoaded() == 1);
        calendar.findViewById(R.id.textView).performClick();
        Activity newSheet = next(calendar);
        ViewGroup kinds = newSheet.findViewById(R.id.rl_huodongdan_items);
        awaitUntil(() -> kinds.getChildCount() == 3);
        assertEquals(0, server.sentInClear("HC/GetALItemKind"));
        tapChild(kinds, "集体教学");
        Activity first = next(newSheet);
        pickTeacher(first, R.id.tl_teacher_left);
        pickTeacher(first, R.id.tl_teacher_right);
        ViewGroup firstItems = first.findViewById(R.id.rl_huodongdan_items);
        awaitUntil(() -> viewText(firstItems).contains("集体教学"));
        tapChild(firstItems, "集体教学");
        awaitUntil(() -> first.findViewById(R.id.et_content1) != null);
        ((EditText) first.findViewById(R.id.et_content1)).setText("认识颜色");
        first.findViewById(R.id.tv_save).performClick();
        awaitUntil(() -> server.find("ActivitySheets", "ClassCode", "201") != null);
        com.google.gson.JsonObject created = server.find("ActivitySheets", "ClassCode", "201");
        assertEquals(year + "-" + month + "-" + day, text(created, "AL_Date"));
        assertEquals("U002", text(created, "AM_Teacher"));
        assertEquals("U002", text(created, "PM_Teacher"));

        Activity reopened = Robolectric.buildActivity(calendar.getClass(), calendar.getIntent()).setup().get();
        awaitUntil(() -> marksLoaded() == 2);
        tapDay(reopened.findViewById(R.id.gridMonthView), year, month, day);
        Activity content = next(reopened);
        awaitUntil(() -> screenText(content).contains("认识颜色"));
        assertTrue(screenText(content).contains("小一班") && screenText(content).contains("李老师"));
        content.findViewById(R.id.tv_bianji).performClick();
        Activity ampm = next(content);
        ViewGroup items = ampm.findViewById(R.id.rl_huodongdan_items);
        awaitUntil(() -> items.getChildCount() == 3);
        assertEquals(0, server.sentInClear("HC/GetALItemKind") + server.sentInClear("HC/ALGetBill"));
        tapChild(items, "晨间活动");
        Activity sheet = next(ampm);
        ViewGroup sheetItems = sheet.findViewById(R.id.rl_huodongdan_items);
        awaitUntil(() -> viewText(sheetItems).contains("晨间活动"));
        // the new kind comes before the sheet's item in the list of kinds: it is added beside it, not over it
        tapChild((ViewGroup) sheetItems.getChildAt(0), "晨间活动");
        awaitUntil(() -> sheet.findViewById(R.id.et_content1) != null);
        ((EditText) sheet.findViewById(R.id.et_content1)).setText("做早操");
        sheet.findViewById(R.id.tv_save).performClick();
        awaitUntil(() -> server.served("HC/ALAdd") == 2 && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && viewText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("保存成功！"));
        assertEquals(0, server.sentInClear("HC/ALGetBill") + server.sentInClear("HC/GetALItemKind") + server.sentInClear("HC/ALAdd")
                + server.sentInClear("HC/AneHPage"));
        JsonArray subs = created.getAsJsonArray("Sub");
        assertEquals(2, subs.size());
        assertEquals("AI2", text(subs.get(0).getAsJsonObject(), "ItemCode"));
        assertEquals("认识颜色", text(subs.get(0).getAsJsonObject(), "ItemContent"));
        assertEquals("AI1", text(subs.get(1).getAsJsonObject(), "ItemCode"));
        assertEquals("做早操", text(subs.get(1).getAsJsonObject(), "ItemContent"));
    }

    /** Opens the teacher menu of the sheet once the class's teachers are loaded, and picks the first. */
    void pickTeacher(Activity sheet, int field) throws Exception {
        awaitUntil(() -> {
            sheet.findViewById(field).performClick();
            android.widget.PopupWindow menu = shadowOf(sheet.getApplication()).getLatestPopupWindow();
            return menu != null && menu.isShowing();
        });
        ListView teachers = (ListView) shadowOf(sheet.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("李老师", teachers.getAdapter().getItem(0));
        teachers.performItemClick(null, 0, 0);
    }

    /** How many answers of HC/ALMark the calendar has marked (it logs each one). */
    static int marksLoaded() {
        return org.robolectric.shadows.ShadowLog.getLogsForTag("getHDDDataNextMonth").size();
    }

    @Test
    public void teacherWatchesLikesAndCommentsOnAnOnlineStudy() throws Exception {
        Activity home = fromOldHome("13900000002", "js123456", R.id.online_study, null);
        ListView studies = home.findViewById(R.id.online_home_listView);
        awaitUntil(() -> studies.getAdapter() != null && studies.getAdapter().getCount() == 1);
        assertTrue(screenText(home).contains("李老师"));
        tapRow(studies, "沉与浮");
        Activity study = next(home);
        awaitUntil(() -> screenText(study).contains("《沉与浮》"));
        study.findViewById(R.id.taList_layout_likeImg).performClick();
        awaitUntil(() -> "1".equals(((TextView) study.findViewById(R.id.taList_layout_likeTv)).getText().toString()));
        study.findViewById(R.id.teacher_researching_item_bottom_discussGroup).performClick();
        Activity comments = next(study);
        ((EditText) comments.findViewById(R.id.comment_fragment_layout_comment_content_et)).setText("实验设计很好");
        comments.findViewById(R.id.comment_fragment_layout_comment_submit).performClick();
        awaitUntil(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
        ListView list = comments.findViewById(R.id.comment_fragment_layout_listView);
        awaitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(screenText(comments).contains("实验设计很好"));
        assertEquals("U002", text(server.find("StudyComments", "WatchMainID", "SOL01"), "UserCode"));
    }

    @Test
    public void teacherBooksALiveStudyWithTheRoomsCamerasAndTheListShowsIt() throws Exception {
        Activity home = fromOldHome("13900000002", "js123456", R.id.online_study, null);
        home.findViewById(R.id.online_home_new_tv).performClick();
        Activity how = next(home);
        how.findViewById(R.id.set_video_use_camera).performClick();
        Activity set = next(how);
        ListView cameras = set.findViewById(R.id.record_video_mylistview);
        awaitUntil(() -> cameras.getAdapter() != null && cameras.getAdapter().getCount() == 2);
        cameras.getAdapter().getView(1, null, cameras).findViewById(R.id.record_video_listview_record_check).performClick();
        ((EditText) set.findViewById(R.id.activity_on_line_study_save_title_et)).setText("颜色的秘密");
        setTime(set, R.id.record_video_set_start_time, 9);
        setTime(set, R.id.record_video_set_stop_time, 10);
        set.findViewById(R.id.record_video_set_save).performClick();
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        com.google.gson.JsonObject sub = server.find("OnlineStudies", "StudyTitle", "颜色的秘密").getAsJsonArray("StudyOLSubList").get(0).getAsJsonObject();
        assertEquals("R01", text(sub, "RoomID"));
        assertEquals("DEV02", text(sub, "CaremaList"));
        assertEquals("09:00", text(sub, "StartDate"));
        Activity again = Robolectric.buildActivity(home.getClass(), home.getIntent()).setup().get();
        ListView studies = again.findViewById(R.id.online_home_listView);
        awaitUntil(() -> studies.getAdapter() != null && studies.getAdapter().getCount() == 2);
        assertTrue(screenText(again).contains("颜色的秘密"));
    }

    /** Taps the time field and sets the hour in the time picker it opens. */
    static void setTime(Activity screen, int field, int hour) {
        screen.findViewById(field).performClick();
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateTime(hour, 0);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    // ---- the rules, branches and error paths the jobs rest on ----

    @Test
    public void aNewSheetIsForTeachersOnlyAndOnlyOnADayWithoutOne() throws Exception {
        Activity principal = fromOldHome("13900000001", "yz123456", R.id.day_lesson, null);
        principal.findViewById(R.id.textView).performClick();
        assertEquals("当前用户无权限新建一日备课单！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(principal).getNextStartedActivity());

        Calendar today = Calendar.getInstance();
        String date = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        server.list("ActivitySheets").add(JsonParser.parseString("{AL_MainID: 'AL8', ClassCode: '202', AL_Date: '" + date + "', Sub: []}"));
        int marked = marksLoaded();
        Activity teacher = fromOldHome("13900000002", "js123456", R.id.day_lesson, null);
        awaitUntil(() -> marksLoaded() > marked);
        teacher.findViewById(R.id.textView).performClick();
        assertEquals(ActivityHuoDongDanAMPM.class.getName(), shadowOf(teacher).getNextStartedActivity().getComponent().getClassName());

        server.list("ActivitySheets").add(JsonParser.parseString("{AL_MainID: 'AL9', ClassCode: '201', AL_Date: '" + date + "', Sub: []}"));
        int markedAgain = marksLoaded();
        Activity again = fromOldHome("13900000002", "js123456", R.id.day_lesson, null);
        awaitUntil(() -> marksLoaded() > markedAgain);
        again.findViewById(R.id.textView).performClick();
        assertEquals("当前日期已有一日备课单", ShadowToast.getTextOfLatestToast());
    }

    /** The teacher opens the empty morning sheet AL7 of 2017-9-4 for editing; its item kinds are shown. */
    private Activity emptySheetOpenedForEditing() throws Exception {
        Intent intent = new Intent().putExtra("TYPE", 1).putExtra("YEAR", 2017).putExtra("MONTH", 9).putExtra("DAY", 4).putExtra("AMPM", "0").putExtra("Al_mainID", "AL7");
        server.list("ActivitySheets").add(JsonParser.parseString("{AL_MainID: 'AL7', ClassCode: '201', AL_Date: '2017-9-4', AM_Teacher: 'U002', PM_Teacher: 'U002', Sub: []}"));
        loginAs("13900000002", "js123456");
        Activity sheet = Robolectric.buildActivity(EditHuoDongDan.class, intent).setup().get();
        ViewGroup items = sheet.findViewById(R.id.rl_huodongdan_items);
        awaitUntil(() -> viewText(items).contains("集体教学"));
        return sheet;
    }

    @Test
    public void savingAnItemNeedsTheItemChosenAndItsContent() throws Exception {
        Activity sheet = emptySheetOpenedForEditing();
        ViewGroup items = sheet.findViewById(R.id.rl_huodongdan_items);
        sheet.findViewById(R.id.tv_save).performClick();
        assertEquals("保存轶事记录不能为空！", ShadowToast.getTextOfLatestToast());
        tapChild((ViewGroup) items.getChildAt(0), "集体教学");
        awaitUntil(() -> sheet.findViewById(R.id.et_content1) != null);
        sheet.findViewById(R.id.tv_save).performClick();
        assertEquals("输入内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.served("HC/ALAdd"));
    }

    @Test
    public void aSecondNewItemIsSavedBesideTheFirstNotOverIt() throws Exception {
        Activity sheet = emptySheetOpenedForEditing();
        ViewGroup items = sheet.findViewById(R.id.rl_huodongdan_items);
        awaitUntil(() -> org.robolectric.shadows.ShadowLog.getLogsForTag("getHDDContentData").size() == 1);
        tapChild((ViewGroup) items.getChildAt(0), "集体教学");
        awaitUntil(() -> sheet.findViewById(R.id.et_content1) != null);
        ((EditText) sheet.findViewById(R.id.et_content1)).setText("认识颜色");
        sheet.findViewById(R.id.tv_save).performClick();
        awaitUntil(() -> org.robolectric.shadows.ShadowLog.getLogsForTag("addHuoDongDanItem").size() == 1);
        tapChild((ViewGroup) items.getChildAt(0), "晨间活动");
        awaitUntil(() -> "晨间活动".equals(((TextView) sheet.findViewById(R.id.tv_item_title)).getText().toString()));
        ((EditText) sheet.findViewById(R.id.et_content1)).setText("做早操");
        sheet.findViewById(R.id.tv_save).performClick();
        awaitUntil(() -> org.robolectric.shadows.ShadowLog.getLogsForTag("addHuoDongDanItem").size() == 2);
        JsonArray subs = server.find("ActivitySheets", "AL_MainID", "AL7").getAsJsonArray("Sub");
        assertEquals(2, subs.size());
        assertEquals("认识颜色", text(subs.get(0).getAsJsonObject(), "ItemContent"));
        assertEquals("AI1", text(subs.get(1).getAsJsonObject(), "ItemCode"));
        assertEquals("做早操", text(subs.get(1).getAsJsonObject(), "ItemContent"));
    }

    @Test
    public void anEmptyCommentIsRefusedAndNothingIsStored() throws Exception {
        loginAs("13900000002", "js123456");
        Activity comments = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("watchMainId", "SOL01")).setup().get();
        comments.findViewById(R.id.comment_fragment_layout_comment_submit).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.served("video/SavePublished3"));
    }

    @Test
    public void aBookingNeedsATitleAnEndAfterItsStartAndAFreeRoom() throws Exception {
        Activity set = bookingWithFirstCameraTicked();
        setTime(set, R.id.record_video_set_start_time, 10);
        setTime(set, R.id.record_video_set_stop_time, 9);
        set.findViewById(R.id.record_video_set_save).performClick();
        assertEquals("结束时间小于开始时间", ShadowToast.getTextOfLatestToast());
        setTime(set, R.id.record_video_set_stop_time, 11);
        set.findViewById(R.id.record_video_set_save).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) set.findViewById(R.id.activity_on_line_study_save_title_et)).setText("颜色的秘密");
        set.findViewById(R.id.record_video_set_save).performClick();
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        ListView cameras = set.findViewById(R.id.record_video_mylistview);
        cameras.getAdapter().getView(0, null, cameras).findViewById(R.id.record_video_listview_record_check).performClick();
        ((EditText) set.findViewById(R.id.activity_on_line_study_save_title_et)).setText("形状");
        setTime(set, R.id.record_video_set_start_time, 9);
        setTime(set, R.id.record_video_set_stop_time, 11);
        set.findViewById(R.id.record_video_set_save).performClick();
        awaitUntil(() -> "保存失败,此课程已有观摩课".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, server.find("OnlineStudies", "StudyTitle", "形状"));
    }

    @Test
    public void aBookingWithoutAnEndTimeIsNotSaved() throws Exception {
        Activity set = bookingWithFirstCameraTicked();
        ((EditText) set.findViewById(R.id.activity_on_line_study_save_title_et)).setText("认识时钟");
        setTime(set, R.id.record_video_set_start_time, 10);
        set.findViewById(R.id.record_video_set_save).performClick();
        assertEquals("请选择开始时间和结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.find("OnlineStudies", "StudyTitle", "认识时钟"));
    }

    /** The teacher opens 设置 of a booking and ticks its first camera. */
    private Activity bookingWithFirstCameraTicked() throws Exception {
        loginAs("13900000002", "js123456");
        Activity set = Robolectric.buildActivity(OnLineStudySaveSetActivity.class).setup().get();
        ListView cameras = set.findViewById(R.id.record_video_mylistview);
        awaitUntil(() -> cameras.getAdapter() != null && cameras.getAdapter().getCount() == 2);
        cameras.getAdapter().getView(0, null, cameras).findViewById(R.id.record_video_listview_record_check).performClick();
        return set;
    }

    @Test
    public void rejectingStoresItAndADecidedApplicationIsReadOnly() throws Exception {
        Activity list = fromOldHome("13900000001", "yz123456", R.id.ll_main_low_btn2, "任务单");
        ListView rows = list.findViewById(R.id.lv_application_audit);
        awaitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        tapRow(rows, "小明妈妈");
        Activity pending = next(list);
        ((RadioButton) pending.findViewById(R.id.rb_audit_no)).setChecked(true);
        pending.findViewById(R.id.tv_audit_updata).performClick();
        awaitUntil(() -> "审批未通过".equals(text(server.find("BuyReports", "ApplicationCode", "BR01"), "State")));

        tapRow(rows, "小红爸爸");
        Activity decided = next(list);
        TextView button = decided.findViewById(R.id.tv_audit_updata);
        assertEquals("审批未通过", button.getText().toString());
        assertTrue(((RadioButton) decided.findViewById(R.id.rb_audit_no)).isChecked());
        button.performClick();
        assertEquals(1, server.served("BuyReport/PostUdpState"));
    }

    @Test
    public void anEmptyRoomCommentIsRefusedAndNothingIsStored() throws Exception {
        loginAs("13900000001", "yz123456");
        Activity comments = Robolectric.buildActivity(CheckRecordActivity.class, new Intent().putExtra("roomId", "R01")).setup().get();
        comments.findViewById(R.id.check_record_commit).performClick();
        assertEquals("检查记录不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.served("Video/RoomAddInfo"));
    }

    /** Taps the child view of the group that shows the text. */
    static void tapChild(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (viewText(group.getChildAt(i)).contains(text)) {
                group.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    static String text(com.google.gson.JsonObject o, String field) {
        return com.syvenor.admininstrator.lele8teach.server.SchoolServer.text(o, field);
    }
}
