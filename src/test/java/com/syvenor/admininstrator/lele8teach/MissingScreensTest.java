/*
 * Opens seven screens under Robolectric, each through the tap on its calling screen that starts
 * it, after signing in through the base class's loginAs. A started intent is read from the
 * caller's shadow and built by open, so the new screen gets its extras. Results are handed back
 * with receiveResult, because nothing delivers them here. The assertions cover screen text,
 * extras, result codes, finishing, and the records held by the server object.
 */
package com.syvenor.admininstrator.lele8teach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.syvenor.admininstrator.lele8teach.check.activity.AssessmentActivity;
import com.syvenor.admininstrator.lele8teach.check.activity.CheckRecordActivity;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityNewHuiBen;
import com.syvenor.admininstrator.lele8teach.server.SchoolServerTestBase;
import com.syvenor.admininstrator.lele8teach.straightrecorded.StraightRecorded;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Screens that were missing and that no job test passes through, each reached from its caller. */
public class MissingScreensTest extends SchoolServerTestBase {

    /** A notice row's unread count opens Notread, which lists who has not opened the notice. */
    @Test
    public void unreadCountListsWhoHasNotRead() throws Exception {
        loginAs("13900000002", "js123456");
        Activity hub = Robolectric.buildActivity(Notificationinformation.class).setup().get();
        awaitUntil(() -> screenText(hub).contains("秋季运动会"));
        ListView rows = hub.findViewById(R.id.mylistview);
        // The row is built straight from the adapter, not taken from laid-out children; a click on
        // its number_tex starts the unread list.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.number_tex).performClick();
        Activity unread = open(shadowOf(hub).getNextStartedActivity());
        ListView names = unread.findViewById(R.id.notread_listview);
        awaitUntil(() -> names.getAdapter() != null);
        // The expected row count is every account minus those in the notice's ReadBy array: ten
        // accounts and three readers would call for seven names.
        assertEquals(server.list("Accounts").size() - server.find("Info", "InfoID", "I001").getAsJsonArray("ReadBy").size(), names.getAdapter().getCount());
        assertTrue(screenText(unread).contains("赵老师"));
    }

    /** 我的巡检 in the statistics menu lists the month's check items; an item opens its records. */
    @Test
    public void ownChecksByItemOpenTheirRecords() throws Exception {
        loginAs("13900000001", "yz123456");
        Activity assessment = Robolectric.buildActivity(AssessmentActivity.class).setup().get();
        tap(assessment.findViewById(R.id.iv_statistics));
        Activity statistics = open(shadowOf(assessment).getNextStartedActivity());
        tap(statistics.findViewById(R.id.tv_my_check));
        Activity mine = open(shadowOf(statistics).getNextStartedActivity());
        RecyclerView items = mine.findViewById(R.id.rv_content);
        awaitUntil(() -> items.getAdapter().getItemCount() > 0);
        // Measuring and laying out at a fixed size makes the RecyclerView create the child rows
        // that getChildAt reads.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 2000);
        // The last laid-out row is the item checked here, and its count must read 1.
        android.view.View row = items.getChildAt(items.getChildCount() - 1);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        // The three extras are joined with spaces into one assertion, so a mismatch shows all of
        // them at once.
        assertEquals("U001 QI1 2017.09", detail.getStringExtra("UserCode") + " " + detail.getStringExtra("CheckItemCode") + " " + detail.getStringExtra("MonthCode"));
        Activity records = open(detail);
        awaitUntil(() -> "共1篇   第1篇".equals(((TextView) records.findViewById(R.id.tv_show_page_index)).getText().toString()));
    }

    /** 选择主题 in a new picture book lists the themes and hands the chosen ones back to the book. */
    @Test
    public void chosenThemesGoBackToTheNewBook() throws Exception {
        loginAs("13900000002", "js123456");
        Activity add = Robolectric.buildActivity(ActivityNewHuiBen.class).setup().get();
        tap(add.findViewById(R.id.tv_zhuti));
        Intent choose = shadowOf(add).getNextStartedActivity();
        Activity themes = open(choose);
        ListView list = themes.findViewById(R.id.listview);
        awaitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(screenText(themes).contains("科学"));
        // Saving with no theme checked is expected to give only the toast below.
        tap(themes.findViewById(R.id.tv_save));
        assertEquals("请选择绘本主题！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Checking position 1 selects the second theme, which the book should then show.
        list.setItemChecked(1, true);
        tap(themes.findViewById(R.id.tv_save));
        assertTrue(themes.isFinishing());
        // The chooser's result is passed to the book by hand; the book then shows the chosen name
        // followed by a semicolon.
        shadowOf(add).receiveResult(choose, shadowOf(themes).getResultCode(), shadowOf(themes).getResultIntent());
        assertEquals("科学;", ((TextView) add.findViewById(R.id.tv_zhuti)).getText().toString());
    }

    /** 录像 in an inspection record opens PotoActivity, which starts the camera and hands the clip's path back as 112. */
    @Test
    public void cameraScreenHandsTheVideoPathBack() throws Exception {
        loginAs("13900000001", "yz123456");
        Activity record = Robolectric.buildActivity(CheckRecordActivity.class).setup().get();
        tap(record.findViewById(R.id.tv_select_video));
        Activity poto = open(shadowOf(record).getNextStartedActivity());
        tap(poto.findViewById(R.id.tv_take_video));
        Intent camera = shadowOf(poto).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        // The camera result carries no data intent, so the path handed back comes from the screen
        // itself, not from the camera.
        shadowOf(poto).receiveResult(camera, Activity.RESULT_OK, null);
        // 112 is the same result code that the inspection tests feed back to CheckRecordActivity
        // along with a clip path.
        assertEquals(112, shadowOf(poto).getResultCode());
        assertTrue(shadowOf(poto).getResultIntent().getStringExtra("data").endsWith("/childteach/check_video.mp4"));
    }

    /** The live lesson's start time opens the date then time pickers and shows the chosen time. */
    @Test
    public void liveLessonStartTimeIsPicked() throws Exception {
        loginAs("13900000002", "js123456");
        StraightRecorded lessons = Robolectric.buildActivity(StraightRecorded.class).setup().get();
        lessons.findViewById(R.id.rb_smartservice).performClick();
        tap(lessons.findViewById(R.id.sel_starttime));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 appears as 05 in the expected text.
        date.updateDate(2030, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper runs what the positive button posted, so the time picker is then the
        // latest dialog.
        ShadowLooper.idleMainLooper();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2030-05-06 09:30", ((TextView) lessons.findViewById(R.id.sel_starttime)).getText().toString());
    }

    /** 批注 on a lesson plan under review opens Scrawl with the screen's picture; 返回 closes it. */
    @Test
    public void annotateOpensTheDrawingBoardWithTheScreen() throws Exception {
        loginAs("13900000001", "yz123456");
        // The caller intent supplies the id and className extras that the screen reads when it
        // opens.
        Intent caller = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DirectorCheck.class).putExtra("id", "CPS1").putExtra("className", "小一班");
        Activity check = Robolectric.buildActivity(DirectorCheck.class, caller).setup().get();
        tap(check.findViewById(R.id.activity_content_tv));
        tap(check.findViewById(R.id.comment_tv));
        Intent board = shadowOf(check).getNextStartedActivity();
        Activity scrawl = open(board);
        // The screen's picture travels both as bytes in the intent and in Constants.bitmap, which
        // SketchPadView paints under the strokes.
        assertTrue(board.getByteArrayExtra("bitmapBytes").length > 0 && com.syvenor.admininstrator.lele8teach.views.SketchPadView.Constants.bitmap != null);
        android.view.ViewGroup content = scrawl.findViewById(android.R.id.content);
        // The drawing pad is expected as the second child of the layout's root view.
        assertTrue(((android.view.ViewGroup) content.getChildAt(0)).getChildAt(1) instanceof com.syvenor.admininstrator.lele8teach.views.SketchPadView.SketchPadView);
        tap(scrawl.findViewById(R.id.scrawl_back));
        assertTrue(scrawl.isFinishing());
    }

    /** A reviewed week plan's annotation picture opens BannerActiviyt on the review's pictures; a tap closes it. */
    @Test
    public void annotationPictureOpensTheViewer() throws Exception {
        loginAs("13900000001", "yz123456");
        com.google.gson.JsonObject note = new com.google.gson.JsonObject();
        note.addProperty("RowCode", "WP9");
        note.addProperty("ReviewItemCode", "2");
        note.addProperty("ImgUrl", "http://files.example/upload/note1.png");
        note.addProperty("UserCode", "U001");
        // The annotation is added to the server's list before the screen is built, so its first
        // load already contains it.
        server.list("Annotations").add(note);
        Intent caller = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.syvenor.admininstrator.lele8teach.activity.RevieWriteActivity.class)
                .putExtra("bean", new com.syvenor.admininstrator.lele8teach.bean.ReviewTabBean.WPlanLBean()).putExtra("rowcode", "WP9").putExtra("type", "2");
        Activity review = Robolectric.buildActivity(com.syvenor.admininstrator.lele8teach.activity.RevieWriteActivity.class, caller).setup().get();
        android.widget.GridView pictures = review.findViewById(R.id.gv);
        awaitUntil(() -> pictures.getAdapter().getCount() == 1);
        // The item click uses a row built by the adapter, with position 0 and id 0.
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        Intent viewer = shadowOf(review).getNextStartedActivity();
        Activity banner = open(viewer);
        android.support.v4.view.ViewPager pager = banner.findViewById(R.id.vp_banner);
        assertEquals(1, pager.getAdapter().getCount());
        // listurl holds a serialized list; its toString gives the bracketed form that is compared.
        assertEquals("[http://files.example/upload/note1.png]", viewer.getSerializableExtra("listurl").toString());
        // A click on the pager's first page is expected to finish the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(banner.isFinishing());
    }

    private static void tap(android.view.View view) {
        // Idling first runs any posted work, as happens between a user's taps.
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // The class is found from the intent's component name, and the intent itself is passed in,
        // so extras arrive as they would when Android starts the screen; the cast is unchecked.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }
}
