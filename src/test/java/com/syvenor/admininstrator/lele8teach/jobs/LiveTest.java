/*
 * Tests the live and recorded lesson screens and the camera list against the fake server. A lesson
 * list is reached through fromHomeTab2 or built directly, and rows are tapped through their
 * RecyclerView holders. Each follow-on screen is rebuilt from the intent the previous one started.
 * Lessons are added to and read from server.list("VideoRecords"), so the seeded list and what the
 * app saves are checked in the same store.
 */
package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.syvenor.admininstrator.lele8teach.MyLivePlayerActivity;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.WatchAndVideo;
import com.syvenor.admininstrator.lele8teach.straightrecorded.EditLiveVideo;
import com.syvenor.admininstrator.lele8teach.straightrecorded.NewLiveVideo;
import com.syvenor.admininstrator.lele8teach.straightrecorded.StraightRecorded;
import com.syvenor.admininstrator.lele8teach.straightrecorded.bean.WatchLiveListBean;
import com.nordavo.administrator.yingshiyun.EZCameraListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Live and recorded lessons (视频直录播) and the classroom cameras. */
public class LiveTest extends ResourcesAndVideoTestBase {

    /**
     * A teacher watches a lesson that is live now, renames another and deletes it.
     */
    @Test
    public void teacherEditsAndDeletesLessonsAndOpensPlayer() throws Exception {
        loginAs("13900000002", "js123456");
        JsonObject now = new JsonObject();
        now.addProperty("RecordCode", "VR9");
        now.addProperty("UserCode", "U002");
        now.addProperty("IsLive", "True");
        // Today's date with a 00:00 to 23:59 window keeps the added lesson live whatever time the
        // test runs.
        now.addProperty("RecordDate", new SimpleDateFormat("yyyy.MM.dd").format(new Date()));
        now.addProperty("StartTime", "00:00");
        now.addProperty("EndTime", "23:59");
        now.addProperty("Title", "全天直播");
        // Camera ids are stored as a comma-terminated list, and the player intent below must carry
        // "D10000001" without the comma.
        now.addProperty("CameraIDStr", "D10000001,");
        server.list("VideoRecords").add(now);
        StraightRecorded lessons = fromHomeTab2("视频直录播", StraightRecorded.class);
        awaitUntil(() -> drawn(lessons).contains("全天直播"));
        RecyclerView list = (RecyclerView) lessons.findViewById(R.id.recyclerview);

        // Row 0 is the added all-day lesson, which opens the live view.
        list.getChildAt(0).performClick();
        Activity watch = Robolectric.buildActivity(NewLiveVideo.class, shadowOf(lessons).getNextStartedActivity()).setup().get();
        ((ListView) watch.findViewById(R.id.new_live_listview)).performItemClick(null, 0, 0);
        Intent play = shadowOf(watch).getNextStartedActivity();
        assertEquals("D10000001", play.getStringExtra("deviceId"));
        assertFalse(Robolectric.buildActivity(MyLivePlayerActivity.class, play).setup().get().isFinishing());

        // Scrolling ensures position 1 has a bound view holder before its buttons are tapped.
        list.scrollToPosition(1);
        awaitUntil(() -> drawn(lessons).contains("小一班晨间活动"));
        View lesson = list.findViewHolderForAdapterPosition(1).itemView;
        lesson.findViewById(R.id.bianji).performClick();
        Activity edit = Robolectric.buildActivity(EditLiveVideo.class, shadowOf(lessons).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.set_title)).setText("小一班晨间律动");
        edit.findViewById(R.id.save_setdate).performClick();
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小一班晨间律动", server.find("VideoRecords", "RecordCode", "VR1").get("Title").getAsString());

        // The same row view is used for delete after the edit screen has saved.
        lesson.findViewById(R.id.delect).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.find("VideoRecords", "RecordCode", "VR1"));
    }

    /** A lesson on the second page, loaded by pulling up at the bottom, opens for editing as itself. */
    @Test
    public void lessonOnALaterPageOpensForEditing() throws Exception {
        loginAs("13900000002", "js123456");
        // Eleven copies of VR1 (VR1-2 to VR1-12) plus VR1 itself give 12 lessons, more than the
        // first page of 10.
        for (int i = 2; i <= 12; i++) {
            JsonObject lesson = server.find("VideoRecords", "RecordCode", "VR1").deepCopy();
            lesson.addProperty("RecordCode", "VR1-" + i);
            lesson.addProperty("Title", "第" + i + "课");
            server.list("VideoRecords").add(lesson);
        }
        StraightRecorded lessons = fromHomeTab2("视频直录播", StraightRecorded.class);
        RecyclerView list = (RecyclerView) lessons.findViewById(R.id.recyclerview);
        awaitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        View pull = lessons.findViewById(R.id.refreshLayout); // pulled up at the bottom: the next page loads
        // Down at y 400, a move to y 100 and up at y 100, all at x 50, make an upward drag of 300
        // pixels.
        for (int[] at : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, at[0], 50, at[1], 0));
        }
        awaitUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        awaitUntil(() -> drawn(lessons).contains("第12课"));
        list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.bianji).performClick();
        Intent edit = shadowOf(lessons).getNextStartedActivity();
        // The edit screen receives the row's bean as a Serializable extra. Its title proves that
        // row 11 opened its own record rather than one from the first page.
        assertEquals("第12课", ((WatchLiveListBean.RecordLBean) edit.getSerializableExtra("bean")).getTitle());
    }

    /**
     * A teacher schedules a live lesson with a cover picture and a classroom camera.
     */
    @Test
    public void teacherSchedulesLiveLessonWithClassroomCamera() throws Exception {
        loginAs("13900000002", "js123456");
        StraightRecorded lessons = Robolectric.buildActivity(StraightRecorded.class, new Intent(RuntimeEnvironment.getApplication(), StraightRecorded.class)).setup().get();
        // This button switches the screen to the scheduling form, which first loads the camera
        // list from the server.
        lessons.findViewById(R.id.rb_smartservice).performClick();
        awaitUntil(() -> server.served("YsCloud/List") > 0);
        ((EditText) lessons.findViewById(R.id.set_title)).setText("小一班音乐课");

        lessons.findViewById(R.id.set_photo).performClick();
        // The picker's result carries a content uri, after which the app is expected to ask for a
        // crop with the standard CROP action.
        shadowOf(lessons).receiveResult(shadowOf(lessons).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(lessons).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop returns a 40 by 30 bitmap in the data extra, which becomes the uploaded cover.
        shadowOf(lessons).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));

        lessons.findViewById(R.id.sel_camera).performClick();
        Dialog cameras = ShadowDialog.getLatestDialog();
        ListView list = (ListView) cameras.findViewById(R.id.X_listview);
        ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.X_checkbox)).setChecked(true);
        // Camera 0 is ticked on a fresh adapter row and then confirmed through the dialog's select
        // button.
        cameras.findViewById(R.id.tv_select).performClick();
        lessons.findViewById(R.id.save_setdate).performClick();
        awaitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject saved = server.find("VideoRecords", "Title", "小一班音乐课");
        assertEquals("True", saved.get("IsLive").getAsString());
        // The saved camera ids keep the trailing comma, matching the format that the playing flow
        // above reads back.
        assertEquals("D10000001,", saved.get("CameraIDStr").getAsString());
        // CoverImg must point into the server's file folder, which shows the cover was uploaded.
        assertTrue(saved.get("CoverImg").getAsString().startsWith("http://www.school-app.example/File/"));
        // RecordDate is expected to be today's date, formatted yyyy.MM.dd.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), saved.get("RecordDate").getAsString());
    }

    /**
     * A user opens the camera list from the teaching-observation screen.
     */
    @Test
    public void cameraListOpensFromObservationVideos() throws Exception {
        loginAs("13900000001", "yz123456");
        WatchAndVideo videos = fromHomeTab2("教学观摩", WatchAndVideo.class);
        videos.findViewById(R.id.video).performClick();
        Intent cameras = shadowOf(videos).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(EZCameraListActivity.class, cameras).setup().get();
        awaitUntil(() -> screenText(list).contains("小一班教室"));
        // Each camera row shows its device id and its online state, separated by two spaces.
        assertTrue(screenText(list).contains("D10000001  在线"));
        assertTrue(screenText(list).contains("D10000002  离线"));
    }
}
