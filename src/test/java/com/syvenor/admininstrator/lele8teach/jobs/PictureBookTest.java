/*
 * Exercises the picture-book screens reached from Home tab 5 under Robolectric against the
 * SchoolServer fixture. The tests browse and filter books by theme, favourite a book into the
 * user's own list, and record a narration through Robolectric's AudioRecord and MediaPlayer
 * shadows. They then save that narration and play it back page by page. The narration test feeds a
 * 440 Hz tone into the microphone, reads the resulting WAV file to check its header and samples,
 * and replays the saved narration with download handlers arranged so page 2's file arrives before
 * page 1's.
 */
package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityHuiBenPageContent;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityPlayYouShengContent;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityYEYHuiBenContent;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityYouErYuanHuiBen;
import com.syvenor.admininstrator.lele8teach.server.SchoolServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Picture-book storytelling, and recording and playing a narration, Home tab 5 → 绘本讲故事. */
public class PictureBookTest extends HomeSchoolTestBase {

    /**
     * Filters the book list by its second theme, opens a book and favourites it, then finds it as
     * the only book in the my-books list.
     */
    @Test
    public void bookIsReadAndFavouritedIntoMyBooks() throws Exception {
        loginAs("13900000002", "js123456");
        ActivityYouErYuanHuiBen books = fromHomeTab5("绘本讲故事", ActivityYouErYuanHuiBen.class);
        final ListView list = books.findViewById(R.id.listview);
        awaitUntil(() -> list.getAdapter() != null);
        // The drawn text is passed as the assertion message, so a failure shows what the screen
        // held.
        assertTrue(drawn(books), drawn(books).contains("猜猜我有多爱你") && drawn(books).contains("好饿的毛毛虫"));
        // The theme button is clicked again on each check until a showing popup appears.
        awaitUntil(() -> {
            books.findViewById(R.id.tv_zhuti).performClick();
            PopupWindow menu = shadowOf(books.getApplication()).getLatestPopupWindow();
            return menu != null && menu.isShowing();
        });
        ListView themes = (ListView) shadowOf(books.getApplication()).getLatestPopupWindow().getContentView();
        // Position 1 of the theme menu is 科学, and choosing it leaves one book in the list.
        assertEquals("科学", themes.getAdapter().getItem(1));
        themes.performItemClick(null, 1, 1);
        awaitUntil(() -> list.getAdapter().getCount() == 1);
        assertTrue(drawn(books), drawn(books).contains("好饿的毛毛虫") && !drawn(books).contains("猜猜我有多爱你"));
        tapRow(list, "好饿的毛毛虫");

        // Robolectric only records the started intent, so the test builds the book screen from it.
        ActivityYEYHuiBenContent book = Robolectric.buildActivity(ActivityYEYHuiBenContent.class,
                shadowOf(books).getNextStartedActivity()).setup().get();
        final ListView pages = book.findViewById(R.id.listview_img);
        awaitUntil(() -> pages.getAdapter() != null);
        String shown = drawn(book);
        assertTrue(shown, shown.contains("好饿的毛毛虫") && shown.contains("毛毛虫吃呀吃。"));
        // The first tap favourites the book and stores a PbCollects row for the user; the second
        // tap is refused with a toast because the book is already favourited.
        book.findViewById(R.id.tv_bianji).performClick();
        awaitUntil(() -> dialogText().contains("收藏绘本成功！"));
        assertEquals("PB002", SchoolServer.text(server.find("PbCollects", "UserCode", "U002"), "PbID"));
        awaitUntil(() -> true);
        book.findViewById(R.id.tv_bianji).performClick();
        assertEquals("已经收藏该绘本！", ShadowToast.getTextOfLatestToast());

        books.findViewById(R.id.rl_myhuiben).performClick();
        // Opening the my-books list loads it through PB/CoList, and the one favourited book is its
        // only row.
        awaitUntil(() -> server.served("PB/CoList") > 0 && list(books).getAdapter() != null);
        assertEquals(1, list(books).getAdapter().getCount());
        assertTrue(drawn(books).contains("好饿的毛毛虫"));
    }

    /**
     * The microphone (Robolectric's AudioRecord) gives a tone, paced as a real one; MediaPlayer (Robolectric's) is
     * told how long each file plays.
     */
    @Test
    public void narrationIsRecordedSavedAndPlayed() throws Exception {
        // Each read sleeps sizeInShorts / 44 milliseconds, which is close to real time at 44100
        // samples per second (4410 shorts take 100 ms). Each sample is the tone at its index
        // within the read, so every read starts the wave again at 0.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                try {
                    Thread.sleep(sizeInShorts / 44);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < sizeInShorts; i++) {
                    audioData[offsetInShorts + i] = tone(i);
                }
                return sizeInShorts;
            }
        });
        loginAs("13900000003", "js123456");
        ActivityYouErYuanHuiBen books = fromHomeTab5("绘本讲故事", ActivityYouErYuanHuiBen.class);
        books.findViewById(R.id.rl_myhuiben).performClick();
        awaitUntil(() -> list(books).getAdapter() != null);
        // The first row's view is built from the adapter and its record button tapped, which
        // starts the page screen.
        list(books).getAdapter().getView(0, null, list(books)).findViewById(R.id.tv_luyin).performClick();

        Intent open = shadowOf(books).getNextStartedActivity();
        final ActivityHuiBenPageContent page = Robolectric.buildActivity(ActivityHuiBenPageContent.class, open).setup().get();
        awaitUntil(() -> server.served("PB/PicBooksBill") > 0 && drawn(page).contains("第1页"));
        // Tapping record turns the button's text to 停止, and tapping it again below stops the
        // recording.
        page.findViewById(R.id.tv_luyin).performClick();
        assertEquals("停止", ((TextView) page.findViewById(R.id.tv_luyin)).getText().toString());
        // The recording is taken to be the first file in the recorder's app folder, so that folder
        // is expected to hold only this file.
        final File recording = new File(com.shuyu.waveview.FileUtils.getAppPath()).listFiles()[0];
        // Recording runs until the file holds more than 8000 bytes past the 44-byte WAV header.
        awaitUntil(() -> recording.length() > 44 + 8000);
        page.findViewById(R.id.tv_luyin).performClick();
        // The play button turning white is taken as the sign that recording has stopped and the
        // file is complete.
        awaitUntil(() -> ((TextView) page.findViewById(R.id.tv_play)).getCurrentTextColor() == Color.WHITE);
        // WAV fields are little-endian. Bytes 40 to 43 hold the data size, which must equal the
        // file length minus the 44-byte header, and the data sample at byte 44 + 200 must equal
        // tone(100).
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(recording.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav.array(), 0, 4, StandardCharsets.US_ASCII));
        assertEquals(wav.capacity() - 44, wav.getInt(40));
        assertEquals(tone(100), wav.getShort(44 + 2 * 100));

        // Registers a 5000 ms duration for the recording with MediaPlayer's shadow, so the play
        // text ends in /00:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        page.findViewById(R.id.tv_play).performClick();
        awaitUntil(() -> ((TextView) page.findViewById(R.id.playText)).getText().toString().endsWith("/00:05"));
        awaitUntil(() -> true);
        page.findViewById(R.id.tv_play).performClick();
        awaitUntil(() -> true);
        // Leaving the page asks whether to save. The positive button uploads through PB/VoiceSet,
        // after which the collect row points to a voice whose first page has page number 1 and a
        // non-empty URL.
        page.findViewById(R.id.back_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        awaitUntil(() -> server.served("PB/VoiceSet") > 0 && dialogText().contains("保存绘本录音成功！"));
        JsonObject collect = server.find("PbCollects", "MCoID", "MC001");
        JsonObject voice = server.find("PbVoices", "VoiceID", SchoolServer.text(collect, "VoiceID"));
        JsonObject saved = voice.getAsJsonArray("Pages").get(0).getAsJsonObject();
        assertEquals("1", SchoolServer.text(saved, "PageNo"));
        assertFalse(SchoolServer.text(saved, "VoiceUrl").isEmpty());

        // a second page, whose recording downloads first: the server holds page 1's until the player has page 2's
        JsonObject page2 = new JsonObject();
        // page2 is copied into the book before it gets a VoiceUrl, then added to the voice with
        // one, so the book and the narration both have two pages.
        page2.addProperty("PageNo", "2");
        server.find("PicBooks", "PbID", "PB002").getAsJsonArray("Pages").add(page2.deepCopy());
        page2.addProperty("VoiceUrl", "http://www.school-app.example/File/page2.mp3");
        voice.getAsJsonArray("Pages").add(page2);
        // Page 2's file is answered at once.
        server.on("File/page2.mp3", r -> "page 2");
        // A one-element array lets the handler lambda reach the player activity, which is assigned
        // only later.
        final ActivityPlayYouShengContent[] player = new ActivityPlayYouShengContent[1];
        final Field downloadedPages = ActivityPlayYouShengContent.class.getDeclaredField("mFilePathId");
        downloadedPages.setAccessible(true);
        // The route is page 1's URL with scheme and host removed. Its handler waits in 10 ms steps
        // on the server until the player's mFilePathId list is non-empty, so page 2's download
        // finishes first.
        server.on(SchoolServer.text(saved, "VoiceUrl").replaceFirst("^http://[^/]+/", ""), r -> {
            while (player[0] == null || ((List<?>) downloadedPages.get(player[0])).isEmpty()) {
                server.wait(10);
            }
            return wav.array();
        });

        ActivityYouErYuanHuiBen again = fromHomeTab5("绘本讲故事", ActivityYouErYuanHuiBen.class);
        again.findViewById(R.id.rl_myhuiben).performClick();
        awaitUntil(() -> list(again).getAdapter() != null);
        list(again).getAdapter().getView(0, null, list(again)).findViewById(R.id.tv_bofang).performClick();
        player[0] = Robolectric.buildActivity(ActivityPlayYouShengContent.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        final ActivityPlayYouShengContent play = player[0];
        // Page 1's download is expected at temp/temp0.mp3 in external storage, identical byte for
        // byte to the recorded WAV.
        final File downloaded = new File(Environment.getExternalStorageDirectory(), "temp/temp0.mp3");
        awaitUntil(() -> downloaded.length() > 0);
        assertArrayEquals(wav.array(), Files.readAllBytes(downloaded.toPath()));
        assertTrue(screenText(play).contains("绘本页数：2       录音页数：2"));
        // Durations for temp0 (5000 ms) and temp1 (7000 ms) let the screen show 00:05 while page 1
        // plays and 00:07 after the next button.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(downloaded.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(downloaded.getParent() + "/temp1.mp3"), new ShadowMediaPlayer.MediaInfo(7000, 0));
        play.findViewById(R.id.iv_play_pause).performClick();
        awaitUntil(() -> screenText(play).contains("00:05"));
        play.findViewById(R.id.iv_next).performClick();
        awaitUntil(() -> screenText(play).contains("00:07"));
    }

    /**
     * A 440 Hz sine at 44100 samples per second with peak 8000, truncated to short. For example,
     * tone(0) is 0, and tone(25), a quarter period in, is about 7999.
     */
    private static short tone(int sample) {
        return (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 44100));
    }

    /** A book without a narration is not played: the app asks to record first. */
    @Test
    public void bookWithoutNarrationAsksToRecordFirst() throws Exception {
        loginAs("13900000003", "js123456");
        ActivityYouErYuanHuiBen books = fromHomeTab5("绘本讲故事", ActivityYouErYuanHuiBen.class);
        books.findViewById(R.id.rl_myhuiben).performClick();
        awaitUntil(() -> list(books).getAdapter() != null);
        // This user's first my-books row is expected to have no narration, so play is refused with
        // a toast.
        list(books).getAdapter().getView(0, null, list(books)).findViewById(R.id.tv_bofang).performClick();
        assertEquals("还没有录音，请先录音！", ShadowToast.getTextOfLatestToast());
    }

    private static ListView list(ActivityYouErYuanHuiBen books) {
        return books.findViewById(R.id.listview);
    }

    /**
     * Returns an empty string when no dialog has been shown, so contains checks fail instead of
     * throwing.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }
}
