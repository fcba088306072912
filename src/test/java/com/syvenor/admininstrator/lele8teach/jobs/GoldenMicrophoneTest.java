/*
 * Signs in with different accounts, walks from Home's 智慧金话筒 entry into an activity's video list,
 * the comment detail and the record screens, and checks both what the screens show and what the
 * test server stores afterwards. Each screen reached by a tap is built with Robolectric from the
 * intent that the previous screen started, so that intent must be read before another tap starts a
 * different screen. Some tests edit the server's Watches records through server.find before
 * signing in, and this changes the row counts that lookSay and the list checks assert. The helpers
 * open the 看说 tab, open 秋天的树叶's videos, look up a stored video by WatchSubID, and long-press a row
 * and confirm the alert dialog that follows.
 */
package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvenor.admininstrator.lele8teach.GoldenCommentDetailActivity;
import com.syvenor.admininstrator.lele8teach.GoldenHomeDetailListActivity;
import com.syvenor.admininstrator.lele8teach.GoldenRecordActivity;
import com.syvenor.admininstrator.lele8teach.Goldmicrophone;
import com.syvenor.admininstrator.lele8teach.MyPlayer;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.server.SchoolServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Golden microphone videos and their comment board, Home tab 5 → 智慧金话筒. */
public class GoldenMicrophoneTest extends HomeSchoolTestBase {

    @Test
    public void videosOfAnActivityPlayAndAreEditedAndDeleted() throws Exception {
        GoldenHomeDetailListActivity videos = openLeafVideos();
        final ListView list = videos.findViewById(R.id.activity_golden_home_detail_list_list_lv);
        // openLeafVideos signs in as teacher 13900000002, so these three rows are that teacher's
        // view of 秋天的树叶; drawn must also contain the third title, so the last row is rendered and
        // not only counted.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(drawn(videos).contains("秋天的树叶--视频3"));

        tapRow(list, "秋天的树叶--视频1");
        Intent play = shadowOf(videos).getNextStartedActivity();
        // The player is built from the intent unchanged, so the VideoView's URI checked next is
        // exactly the url the list screen put into it.
        MyPlayer player = Robolectric.buildActivity(MyPlayer.class, play).setup().get();
        assertEquals("http://www.school-app.example/video/leaves.mp4",
                shadowOf((android.widget.VideoView) player.findViewById(R.id.my_video_view)).getVideoURIString());

        // a past lesson plays back from the camera cloud, with the token that Video/List gave the screen
        final String[] lesson = new String[1];
        // The tap is repeated on each turn, and each getNextStartedActivity call takes the newest
        // started intent, until its url has the access_token form that only the token from
        // Video/List gives.
        awaitUntil(() -> {
            tapRow(list, "秋天的树叶--视频2");
            lesson[0] = shadowOf(videos).getNextStartedActivity().getStringExtra("url");
            return lesson[0].startsWith("https://api.fenvavel.com/v2/pcs/device?method=vod&access_token=ct.");
        });
        // The lesson's own camera must be passed as the deviceid parameter.
        assertTrue(lesson[0], lesson[0].contains("&deviceid=CAM1&"));

        // edit: the lesson's second camera goes, its first stays; then the file video is deleted
        longPressAndConfirm(list, 2);
        awaitUntil(() -> server.served("Video/UpdateVide3") > 0);
        // sub reads the server's stored copy of S002, so this checks the saved CaremaList and not
        // the screen.
        String cameras = SchoolServer.text(sub("S002"), "CaremaList");
        assertTrue(cameras, cameras.contains("CAM1") && !cameras.contains("CAM2"));
        // Row 0 is the file video S001; once Video/DelVideoOne is served, its stored record is
        // gone and the list must show a single row.
        longPressAndConfirm(list, 0);
        awaitUntil(() -> server.served("Video/DelVideoOne") > 0);
        assertNull(sub("S001"));
        assertEquals(1, list.getAdapter().getCount());
        // The three routes together must add nothing to sentInClear, so the sum is expected to be
        // exactly 0.
        assertEquals(0, server.sentInClear("Video/GetVideoList") + server.sentInClear("Video/UpdateVide3") + server.sentInClear("Video/DelVideoOne"));
    }

    /** A camera taken off one recorded lesson leaves the cameras of the activity's other lessons out of it. */
    @Test
    public void cameraTakenOffALessonKeepsOtherLessonsCamerasOut() throws Exception {
        // deepCopy gives S004 every field of S002 without sharing objects, so overwriting its id
        // and cameras leaves S002 as it was; it is added to W001 before sign-in, so the list loads
        // four rows.
        JsonObject other = sub("S002").deepCopy();
        other.addProperty("WatchSubID", "S004");
        other.addProperty("CaremaList", "CAM3");
        server.find("Watches", "WatchMainID", "W001").getAsJsonArray("WatchSubList").add(other);
        ListView list = openLeafVideos().findViewById(R.id.activity_golden_home_detail_list_list_lv);
        assertEquals(4, list.getAdapter().getCount());
        longPressAndConfirm(list, 2);
        awaitUntil(() -> server.served("Video/UpdateVide3") > 0);
        // Only CAM2 was removed from S002, so its stored camera list must be exactly CAM1, with
        // S004's CAM3 not merged into it.
        assertEquals("CAM1", SchoolServer.text(sub("S002"), "CaremaList"));
    }

    @Test
    public void commentIsRepliedToAndLikedOnce() throws Exception {
        loginAs("13900000002", "js123456");
        final Goldmicrophone gold = fromHomeTab5("智慧金话筒", Goldmicrophone.class);
        final ListView periods = gold.findViewById(R.id.comment_say_fragment_layout_list_lv);
        awaitUntil(() -> periods.getAdapter() != null);
        // The first period row is made straight from the adapter with getView, so no layout pass
        // is needed; its nested comment list has an adapter of its own with two entries.
        View period = periods.getAdapter().getView(0, null, periods);
        assertTrue(texts(period).contains("2017年10月"));
        AdapterView<?> comments = period.findViewById(R.id.golden_detail_list_item_list_lv);
        assertEquals(2, comments.getAdapter().getCount());
        tapRow(comments, "小明和妈妈");

        final GoldenCommentDetailActivity detail = Robolectric.buildActivity(GoldenCommentDetailActivity.class,
                shadowOf(gold).getNextStartedActivity()).setup().get();
        // The count reading "1" shows that the detail's comments have loaded; publishing must then
        // raise it to "2".
        awaitUntil(() -> "1".equals(text(detail, R.id.comment_fragment_layout_comment_count)));
        assertEquals("《秋天的树叶》-小明和妈妈", text(detail, R.id.activity_golden_list_detail_activity_name));
        ((TextView) detail.findViewById(R.id.activity_golden_list_detail_activity_comment_detail_et)).setText("孩子很喜欢");
        detail.findViewById(R.id.activity_golden_list_detail_activity_publish_comment).performClick();
        awaitUntil(() -> "2".equals(text(detail, R.id.comment_fragment_layout_comment_count)));
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        // The server stores the new comment under the signed-in teacher's name, found by the
        // comment text.
        assertEquals("李老师", SchoolServer.text(server.find("GMicrComments", "Comment", "孩子很喜欢"), "UserName"));
        assertTrue(drawn(detail).contains("孩子很喜欢"));

        // The first like raises the count to 1; a second tap still reaches GMicr/AddPraise but
        // must leave the count at 1 and answer 已经点赞.
        detail.findViewById(R.id.activity_golden_list_detail_activity_like_img).performClick();
        awaitUntil(() -> "1".equals(text(detail, R.id.activity_golden_list_detail_activity_like_count_tv)));
        assertEquals("谢谢点赞", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.activity_golden_list_detail_activity_like_img).performClick();
        // Waiting for the second request first keeps the toast of the first like from passing the
        // next check.
        awaitUntil(() -> server.served("GMicr/AddPraise") == 2);
        awaitUntil(() -> "已经点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(detail, R.id.activity_golden_list_detail_activity_like_count_tv));

        detail.findViewById(R.id.activity_golden_list_detail_activity_detail).performClick();
        final GoldenRecordActivity record = Robolectric.buildActivity(GoldenRecordActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        awaitUntil(() -> "《秋天的树叶》".equals(text(record, R.id.activity_golden_record_name_tv)));
        assertEquals("孩子回家讲了树叶的颜色。", text(record, R.id.activity_golden_record_detail));
        // A delta of 0 means the rating must be exactly 4.
        assertEquals(4f, ((RatingBar) record.findViewById(R.id.activity_golden_record_rating_bar)).getRating(), 0f);
    }

    /** An empty reply is refused on the screen; only the creator or the principal (post 001) may delete an activity. */
    @Test
    public void emptyReplyIsRefusedAndOnlyTheCreatorOrPrincipalDeletesAnActivity() throws Exception {
        // The detail screen is opened straight from an intent carrying GMicrID G003, without the
        // list.
        loginAs("13900000003", "js123456");
        Intent open = new Intent().putExtra("GMicrID", "G003");
        GoldenCommentDetailActivity detail = Robolectric.buildActivity(GoldenCommentDetailActivity.class, open).setup().get();
        awaitUntil(() -> server.served("GMicr/CommentInfoPage") > 0);
        // With the text box empty, publishing must only toast, so GMicr/CommentAddInfo is never
        // served.
        detail.findViewById(R.id.activity_golden_list_detail_activity_publish_comment).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.served("GMicr/CommentAddInfo"));

        // For this teacher the 看说 tab lists one activity; the long-press listener returns false
        // and no alert appears, so no delete is offered.
        ListView theirs = lookSay(fromHomeTab5("智慧金话筒", Goldmicrophone.class), 1);
        assertFalse(longPress(theirs, 0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        signOut();
        // The principal sees two activities; deleting the one at position 1 must call
        // Video/DelVideo and remove watch W002 from the server.
        loginAs("13900000001", "yz123456");
        Goldmicrophone gold = fromHomeTab5("智慧金话筒", Goldmicrophone.class);
        ListView all = lookSay(gold, 2);
        longPressAndConfirm(all, 1);
        awaitUntil(() -> server.served("Video/DelVideo") > 0);
        assertEquals(0, server.sentInClear("Video/GetPayHomePage") + server.sentInClear("Video/DelVideo"));
        assertNull(server.find("Watches", "WatchMainID", "W002"));
    }

    /** Opens the 看说 tab and waits for its activities (so many of them). */
    /** The teacher opens 秋天的树叶's videos from 智慧金话筒, once their list is shown. */
    private GoldenHomeDetailListActivity openLeafVideos() throws Exception {
        loginAs("13900000002", "js123456");
        Goldmicrophone gold = fromHomeTab5("智慧金话筒", Goldmicrophone.class);
        // lookSay asserts that this teacher sees exactly one activity before 秋天的树叶 is tapped, so a
        // change to that fixture fails here first.
        tapRow(lookSay(gold, 1), "秋天的树叶");
        GoldenHomeDetailListActivity videos = Robolectric.buildActivity(GoldenHomeDetailListActivity.class,
                shadowOf(gold).getNextStartedActivity()).setup().get();
        ListView list = videos.findViewById(R.id.activity_golden_home_detail_list_list_lv);
        // Only the adapter's presence is awaited; each caller checks the row count itself.
        awaitUntil(() -> list.getAdapter() != null);
        return videos;
    }

    /**
     * Taps 看说, then waits until the fragment's list exists and has an adapter; both checks are
     * needed because findViewById returns null until that fragment's view is attached, and the
     * expected count differs by account (1 for the teacher, 2 for the principal here).
     */
    private ListView lookSay(Goldmicrophone gold, int count) throws Exception {
        gold.findViewById(R.id.gold_micro_phone_look_say_layout).performClick();
        awaitUntil(() -> gold.findViewById(R.id.look_say_fragment_layout_list) != null
                && ((ListView) gold.findViewById(R.id.look_say_fragment_layout_list)).getAdapter() != null);
        ListView activities = gold.findViewById(R.id.look_say_fragment_layout_list);
        assertEquals(count, activities.getAdapter().getCount());
        return activities;
    }

    /** The stored video of a golden-microphone activity, or null. */
    private JsonObject sub(String watchSubId) {
        // Walks the WatchSubList of each record that where returns for Watches and returns the
        // first sub whose WatchSubID matches, or null, which the delete checks rely on.
        for (JsonObject watch : server.where("Watches", null, null)) {
            for (JsonElement sub : watch.getAsJsonArray("WatchSubList")) {
                if (watchSubId.equals(SchoolServer.text(sub.getAsJsonObject(), "WatchSubID"))) {
                    return sub.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * Calls the list's long-click listener directly with a row that the adapter builds, so no
     * touch or layout is needed; the result is the listener's own return value.
     */
    private static boolean longPress(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
    }

    private void longPressAndConfirm(ListView list, int position) {
        // Runs main-looper tasks due within 20 ms before the press, then clicks the latest alert's
        // positive button and runs a further second of tasks so the request that follows can
        // answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(longPress(list, position));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
