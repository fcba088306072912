/*
 * Exercises the observation and activity video records and the classroom cameras. The tests create
 * records by hand or from a group or lesson plan chosen on the search screen, and they edit,
 * delete, comment on, and map a camera to a class. Results are checked in the server's
 * EduObAndVideo, EduObAndVideoCom and CameraBinds lists after the save toast. The private helpers
 * chain the screens: `newRecord` opens the editor from the list, `pick` drives
 * `SearchWatchAndVideo` and feeds its result back through `receiveResult`, and `openCamera` waits
 * for the mapping screen's intent.
 */
package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nordavo.administrator.yingshiyun.Correspondence_Activity;
import com.nordavo.administrator.yingshiyun.EZCameraListActivity;
import com.google.gson.JsonObject;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.CreateWatchAndVideo;
import com.syvenor.admininstrator.lele8teach.activity.NewWatchAndVideoCom;
import com.syvenor.admininstrator.lele8teach.activity.SearchWatchAndVideo;
import com.syvenor.admininstrator.lele8teach.activity.WatchAndVideoItemActivity;
import com.syvenor.admininstrator.lele8teach.activity.WatchAndVideoItemCommentActivity;
import com.syvenor.admininstrator.lele8teach.bean.WacthAndVideolistBean;
import com.syvenor.admininstrator.lele8teach.activity.WatchAndVideo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Observation and activity videos (教学观摩), their comments, and the classroom cameras. */
public class VideoTest extends ResourcesAndVideoTestBase {

    @Test
    public void teacherCreatesObservationRecord() throws Exception {
        // The editor already shows the signed-in teacher's class.
        CreateWatchAndVideo screen = newRecord("13900000002");
        assertTrue(screenText(screen).contains("班级:小一班"));

        ((EditText) screen.findViewById(R.id.title)).setText("玩沙子");
        screen.findViewById(R.id.activity_type).performClick();
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Entry 1 of the type menu gives the `ActivityTypeName` checked below.
        types.performItemClick(null, 1, 1);
        // The goals live in the first fragment. The second child of its ll row gives `ActTarL`
        // ["行为习惯"], and `textcontent` gives `ActivityTarget`.
        View goals = screen.getSupportFragmentManager().getFragments().get(0).getView();
        ((LinearLayout) goals.findViewById(R.id.ll)).getChildAt(1).performClick();
        ((EditText) goals.findViewById(R.id.textcontent)).setText("学会合作");
        screen.findViewById(R.id.complete).performClick();
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // `TeacherStr` and `ActTarL` are JSON arrays, so they are compared through `toString`, not
        // `getAsString`.
        JsonObject saved = server.find("EduObAndVideo", "Title", "玩沙子");
        assertEquals("区域活动", saved.get("ActivityTypeName").getAsString());
        assertEquals("小一班", saved.get("ClassName").getAsString());
        assertEquals("[\"李老师\"]", saved.get("TeacherStr").toString());
        assertEquals("[\"行为习惯\"]", saved.get("ActTarL").toString());
        assertEquals("学会合作", saved.get("ActivityTarget").getAsString());
    }

    @Test
    public void teacherOpensAndDeletesRecordsFromTheList() throws Exception {
        // Tapping row 0 starts the comment screen with that row's bean. Long-pressing it and
        // confirming deletes the record.
        loginAs("13900000002", "js123456");
        WatchAndVideo list = fromHomeTab2("教学观摩", WatchAndVideo.class);
        awaitUntil(() -> drawn(list).contains("认识秋天"));
        assertTrue(screenText(list).contains("活动种类:集体活动"));
        ListView rows = list.findViewById(R.id.daycheck_mylistview);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity comments = Robolectric.buildActivity(WatchAndVideoItemCommentActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        awaitUntil(() -> screenText(comments).contains("活动设计很好"));

        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each check advances the main looper by 100 ms, so delayed work after the delete can run
        // until the server list is empty.
        awaitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return server.list("EduObAndVideo").isEmpty();
        });
        assertFalse(drawn(list).contains("认识秋天"));
    }

    @Test
    public void principalEditsRecordFromItsDetails() throws Exception {
        // The principal goes from OV1's comments to its details, then to edit. Only the title
        // changes, and the record keeps its type, its class 中一班 and its teacher, with no second
        // record added.
        loginAs("13900000001", "yz123456");
        Activity comments = Robolectric.buildActivity(WatchAndVideoItemCommentActivity.class, listItemIntent("OV1")).setup().get();
        comments.findViewById(R.id.one).performClick();
        Intent details = shadowOf(comments).getNextStartedActivity();
        Activity item = Robolectric.buildActivity(WatchAndVideoItemActivity.class, details).setup().get();
        awaitUntil(() -> screenText(item).contains("多观察"));
        assertTrue(screenText(item).contains("●知识技能"));

        item.findViewById(R.id.editleft).performClick();
        // Built through `drawnBeforeReply` so that the editor's pager exists before its load reply
        // arrives.
        CreateWatchAndVideo editor = drawnBeforeReply(CreateWatchAndVideo.class, shadowOf(item).getNextStartedActivity());
        awaitUntil(() -> "编辑".equals(((TextView) editor.findViewById(R.id.teaching_research_topTitle_topTitleTv)).getText().toString()));
        ((EditText) editor.findViewById(R.id.title)).setText("认识秋天的树叶");
        editor.findViewById(R.id.complete).performClick();
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject saved = server.find("EduObAndVideo", "EduObAndVideoID", "OV1");
        assertEquals("认识秋天的树叶", saved.get("Title").getAsString());
        assertEquals("集体活动", saved.get("ActivityTypeName").getAsString());
        assertEquals("中一班", saved.get("ClassName").getAsString());
        assertEquals("[\"赵老师\"]", saved.get("TeacherStr").toString());
        assertEquals(1, server.list("EduObAndVideo").size());
    }

    @Test
    public void teacherFillsRecordFromGroupPlan() throws Exception {
        // The group-plan pick fills the title. Type entry 0 gives 大组活动, and the class and teacher
        // come from the signed-in teacher.
        CreateWatchAndVideo screen = newRecord("13900000002");
        pick(screen, "大组活动", "我的身体");
        assertEquals("我的身体", ((EditText) screen.findViewById(R.id.title)).getText().toString());
        screen.findViewById(R.id.activity_type).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        screen.findViewById(R.id.complete).performClick();
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject saved = server.find("EduObAndVideo", "Title", "我的身体");
        assertEquals("小一班", saved.get("ClassName").getAsString());
        assertEquals("[\"李老师\"]", saved.get("TeacherStr").toString());
        assertEquals("大组活动", saved.get("ActivityTypeName").getAsString());
    }

    @Test
    public void teacherFillsRecordFromLessonPlan() throws Exception {
        CreateWatchAndVideo screen = newRecord("13900000002");
        // The lesson-plan pick loads the plan through `CPlan/HPage` before the title is set, hence
        // the wait. That request is not sent in clear.
        pick(screen, "备课", "认识颜色");
        awaitUntil(() -> "认识颜色".equals(((EditText) screen.findViewById(R.id.title)).getText().toString()));
        assertEquals(0, server.sentInClear("CPlan/HPage"));
        screen.findViewById(R.id.activity_type).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        screen.findViewById(R.id.complete).performClick();
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("[\"李老师\"]", server.find("EduObAndVideo", "Title", "认识颜色").get("TeacherStr").toString());
    }

    @Test
    public void theSearchListsTheTeachersOwnClassThatItNames() throws Exception {
        // Signed in as the other teacher account, the lesson search still offers 数一数, and the pick
        // fills it in as the title.
        CreateWatchAndVideo screen = newRecord("13900000003");
        pick(screen, "备课", "数一数");
        awaitUntil(() -> "数一数".equals(((EditText) screen.findViewById(R.id.title)).getText().toString()));
    }

    @Test
    public void doneAfterChangingToAClassWithNoPlansPicksNothing() throws Exception {
        // A row is ticked, then the class menu switches to 中一班, whose list lacks that plan.
        // Completing afterwards leaves the screen open, with nothing picked.
        loginAs("13900000002", "js123456");
        SearchWatchAndVideo search = Robolectric.buildActivity(SearchWatchAndVideo.class).setup().get();
        awaitUntil(() -> server.served("EduOBAndVideo/EduObTitleS") > 0);
        choose(search, R.id.activity_title_likeImg, "大组活动");
        awaitUntil(() -> drawn(search).contains("我的身体"));
        ((ListView) search.findViewById(R.id.activity_title_listview)).getChildAt(0).findViewById(R.id.activity_title_item_checkBox).performClick();
        choose(search, R.id.activity_title_classSelectTv, "中一班");
        awaitUntil(() -> !drawn(search).contains("我的身体"));
        search.findViewById(R.id.activity_title_completeTv).performClick();
        assertFalse(search.isFinishing());
    }

    @Test
    public void teacherCommentsOnRecord() throws Exception {
        // The comment list shows the record's creator. A new comment is saved under the signed-in
        // teacher's name, and the writer closes.
        loginAs("13900000002", "js123456");
        Activity comments = Robolectric.buildActivity(WatchAndVideoItemCommentActivity.class, listItemIntent("OV1")).setup().get();
        awaitUntil(() -> screenText(comments).contains("活动设计很好"));
        assertTrue(screenText(comments).contains("创建人:赵老师"));

        comments.findViewById(R.id.editleft).performClick();
        Activity write = Robolectric.buildActivity(NewWatchAndVideoCom.class, shadowOf(comments).getNextStartedActivity()).setup().get();
        ((EditText) write.findViewById(R.id.comment)).setText("孩子们很投入");
        write.findViewById(R.id.save).performClick();
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(write.isFinishing());
        assertEquals("李老师", server.find("EduObAndVideoCom", "Comment", "孩子们很投入").get("UserName").getAsString());
    }

    @Test
    public void teacherMapsCameraToClass() throws Exception {
        // The video button opens the camera list. Choosing radioButton1 saves TypeCode C with
        // class 201 for camera D10000001, then returns to the list with both the saved and the
        // offline toasts.
        loginAs("13900000002", "js123456");
        WatchAndVideo videos = fromHomeTab2("教学观摩", WatchAndVideo.class);
        videos.findViewById(R.id.video).performClick();
        EZCameraListActivity cameras = Robolectric.buildActivity(EZCameraListActivity.class, shadowOf(videos).getNextStartedActivity()).setup().get();
        awaitUntil(() -> drawn(cameras).contains("小一班教室"));
        Correspondence_Activity mapping = openCamera(cameras);
        awaitUntil(() -> "小一班教室".equals(((EditText) mapping.findViewById(R.id.name)).getText().toString()));
        ((RadioButton) mapping.findViewById(R.id.radioButton1)).setChecked(true);
        mapping.findViewById(R.id.ys_save).performClick();
        awaitUntil(() -> ShadowToast.showedToast("保存成功") && ShadowToast.showedToast("摄像头不在线"));
        assertTrue(mapping.isFinishing());
        assertEquals(EZCameraListActivity.class.getName(), shadowOf(mapping).getNextStartedActivity().getComponent().getClassName());
        JsonObject bound = server.find("CameraBinds", "CameraID", "D10000001");
        assertEquals("C", bound.get("TypeCode").getAsString());
        assertEquals("201", bound.get("ClassCode").getAsString());

        // Opening the same camera again shows the class option checked and a dialog naming who
        // added it.
        Correspondence_Activity again = openCamera(cameras);
        awaitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((RadioButton) again.findViewById(R.id.radioButton1)).isChecked());
        assertTrue(dialogText().contains("该摄像头已被小一班李老师添加为班级摄像头."));
    }

    /** The class teacher of that account opens a new record from the list's add button; its class and teachers shown. */
    private CreateWatchAndVideo newRecord(String account) throws Exception {
        // The depart field gets text only once the class and teachers have loaded, so the caller
        // can read them right away.
        loginAs(account, "js123456");
        WatchAndVideo list = fromHomeTab2("教学观摩", WatchAndVideo.class);
        list.findViewById(R.id.floatingActionButton).performClick();
        CreateWatchAndVideo screen = drawnBeforeReply(CreateWatchAndVideo.class, shadowOf(list).getNextStartedActivity());
        awaitUntil(() -> ((TextView) screen.findViewById(R.id.depart)).getText().length() > 0);
        return screen;
    }

    /** Taps the search screen's menu and chooses the entry of that name. */
    private static void choose(SearchWatchAndVideo search, int menu, String entry) {
        // Clicks every entry whose text equals the name. With no match, nothing is clicked and no
        // error is raised.
        search.findViewById(menu).performClick();
        ListView entries = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (entry.equals(entries.getAdapter().getItem(i))) {
                entries.performItemClick(null, i, i);
            }
        }
    }

    /** Taps the title's search, chooses what to search in, ticks the row with that title and taps 完成; the screen gets the pick. */
    private void pick(CreateWatchAndVideo screen, String kind, String title) throws Exception {
        screen.findViewById(R.id.search_title).performClick();
        // `getNextStartedActivityForResult` keeps the request intent, so `receiveResult` can
        // deliver the search's result to the editor against it.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        SearchWatchAndVideo search = Robolectric.buildActivity(SearchWatchAndVideo.class, asked).setup().get();
        awaitUntil(() -> server.served("EduOBAndVideo/EduObTitleS") > 0);
        choose(search, R.id.activity_title_likeImg, kind);
        awaitUntil(() -> drawn(search).contains(title));
        ListView rows = search.findViewById(R.id.activity_title_listview);
        // Ticks the first drawn row, so the awaited title is expected to be that row.
        rows.getChildAt(0).findViewById(R.id.activity_title_item_checkBox).performClick();
        search.findViewById(R.id.activity_title_completeTv).performClick();
        shadowOf(screen).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** Taps the first camera of the list; the mapping screen it starts once Ys7/GetBill has answered. */
    private Correspondence_Activity openCamera(EZCameraListActivity cameras) throws Exception {
        ListView rows = cameras.findViewById(R.id.camera_list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it polls for, because the list
        // starts the mapping screen only after a server answer.
        awaitUntil(() -> (started[0] = shadowOf(cameras).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(Correspondence_Activity.class, started[0]).setup().get();
    }

    private static String dialogText() {
        StringBuilder text = new StringBuilder();
        // Needs a latest dialog to exist, so callers wait for one first.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        return text.toString();
    }

    /**
     * Walks the view tree depth-first and appends each `TextView`'s text with a newline, including
     * subclasses such as buttons. Callers therefore match with `contains`.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The intent WatchAndVideo starts when a list entry is tapped: the entry as the list bean holds it. */
    private Intent listItemIntent(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchAndVideoItemCommentActivity.class);
        // The record is read from the server and converted by Gson, so the comment screen opens
        // without going through the list.
        JsonObject record = server.find("EduObAndVideo", "EduObAndVideoID", id);
        intent.putExtra("eduObAndVideoLMainBean", new Gson().fromJson(record, WacthAndVideolistBean.EduObAndVideoLMainBean.class));
        return intent;
    }

    /** Opens the screen as a device does: it is drawn (its pager's pages made) before the server's first answer arrives. */
    private <T extends Activity> T drawnBeforeReply(Class<T> type, Intent intent) {
        // Setup runs while holding the server's monitor, so any server work that locks the same
        // object waits until the screen is drawn.
        synchronized (server) {
            return Robolectric.buildActivity(type, intent).setup().get();
        }
    }
}
