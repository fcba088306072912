package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvenor.admininstrator.lele8teach.Editnewlybuild1;
import com.syvenor.admininstrator.lele8teach.Notificationinformation;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.AttendanceActivity;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityHuiBen;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityHuiBenBianJi;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityNewHuiBen;
import com.syvenor.admininstrator.lele8teach.activity.AttendanceCalendarActivity;
import com.syvenor.admininstrator.lele8teach.activity.DaliyReviewActivity;
import com.syvenor.admininstrator.lele8teach.activity.DaydCheckActvity;
import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;
import com.syvenor.admininstrator.lele8teach.activity.KaoPingNewItem;
import com.syvenor.admininstrator.lele8teach.activity.SetKaoPingTable;
import com.syvenor.admininstrator.lele8teach.calendar.WheelView;
import com.syvenor.admininstrator.lele8teach.check.activity.AssessmentActivity;
import com.syvenor.admininstrator.lele8teach.check.activity.CheckRecordActivity;
import com.syvenor.admininstrator.lele8teach.server.SchoolServer;
import com.syvenor.admininstrator.lele8teach.server.SchoolServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/** Kindergarten affairs, each job from its screen as Home tab 4 opens it. */
public class AffairsTest extends SchoolServerTestBase {

    /** 工作检查 opens past the server's gate; a new check of a class is saved, listed and opened. */
    @Test
    public void workCheckCreateListAndOpen() throws Exception {
        loginAs("13900000001", "yz123456");
        Intent opened = tapHomeTab4("工作检查");
        assertEquals(DaydCheckActvity.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, server.sentOverHttp("WorkCheck/Auth"));
        Activity list = open(opened);
        list.findViewById(R.id.floatingActionButton).performClick();
        Activity create = open(shadowOf(list).getNextStartedActivity());
        awaitUntil(() -> "晨检工作检查".equals(text(create, R.id.title)));
        create.findViewById(R.id.complete).performClick();
        assertEquals("请选择对象", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.depart).performClick();
        pickFromPopup(0);
        awaitUntil(() -> "小一班".equals(text(create, R.id.eidtobj)));
        ((TextView) create.findViewById(R.id.textcontent)).setText("晨检记录完整");
        ((TextView) create.findViewById(R.id.methodcontent)).setText("继续保持");
        create.findViewById(R.id.complete).performClick();
        awaitUntil(create::isFinishing);
        JsonObject check = server.find("WorkChecks", "CheckContent", "晨检记录完整");
        assertEquals("WT1:011:201:晨检记录完整:继续保持", SchoolServer.text(check, "TitleCode") + ":" + SchoolServer.text(check, "PostCode") + ":"
                + SchoolServer.text(check, "ClassCode") + ":" + SchoolServer.text(check, "CheckContent") + ":" + SchoolServer.text(check, "Ana"));

        Activity again = open(opened);
        awaitUntil(() -> screenText(again).contains("对象: 小一班"));
        Activity detail = open(clickRow(again, R.id.daycheck_mylistview, 0));
        awaitUntil(() -> "晨检记录完整".equals(text(detail, R.id.checkcontent)));
        assertTrue(screenText(detail).contains("创建人: 王园长"));
        detail.findViewById(R.id.toggleBtn).performClick();
        awaitUntil(() -> "true".equals(SchoolServer.text(server.find("WorkChecks", "CheckContent", "晨检记录完整"), "IsPublic")));
    }

    /** Scoring a check: a check's 编辑 scores the class's teacher on the template items; 考评 notifies her. */
    @Test
    public void workCheckScoresPeopleAndNotifies() throws Exception {
        loginAs("13900000001", "yz123456");
        Activity list = Robolectric.buildActivity(DaydCheckActvity.class).setup().get();
        awaitUntil(() -> screenText(list).contains("卫生检查"));
        Intent open = clickRow(list, R.id.daycheck_mylistview, 0);
        Activity detail = open(open);
        awaitUntil(() -> field(detail, "daydItemDetailBean") != null);
        detail.findViewById(R.id.editleft).performClick();
        Activity edit = open(shadowOf(detail).getNextStartedActivity());
        awaitUntil(() -> "卫生检查".equals(text(edit, R.id.title)) && "小一班".equals(text(edit, R.id.eidtobj)));
        edit.findViewById(R.id.dayreview).performClick();
        Intent scoring = shadowOf(edit).getNextStartedActivity();
        Activity review = open(scoring);
        awaitUntil(() -> ((List<?>) field(review, "zoomList")).size() == 1 && screenText(review).contains("李老师"));
        ((ViewGroup) review.findViewById(R.id.container)).getChildAt(0).performClick();
        awaitUntil(() -> screenText(review).contains("师德师风\n20"));
        rowView(review, R.id.daycheck_mylistview, 0).findViewById(R.id.select).performClick();
        pickFromPopup(3);
        review.findViewById(R.id.complete).performClick();
        shadowOf(edit).receiveResult(scoring, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        edit.findViewById(R.id.complete).performClick();
        awaitUntil(edit::isFinishing);

        Activity evaluation = open(new Intent().setClassName(detail, DaliyReviewActivity.class.getName()).putExtra("checkCode", "WC1"));
        awaitUntil(() -> screenText(evaluation).contains("李老师"));
        ((ViewGroup) evaluation.findViewById(R.id.container)).getChildAt(0).performClick();
        awaitUntil(() -> screenText(evaluation).contains("师德师风\n15"));
        evaluation.findViewById(R.id.toggleBtn).performClick();
        awaitUntil(() -> String.valueOf(server.find("WorkChecks", "CheckCode", "WC1").get("Notify")).contains("U002"));
    }

    /** People scored on a new check before its first save; the check is saved (scores go with a saved check's items). */
    @Test
    public void workCheckScoredBeforeItsFirstSaveIsSaved() throws Exception {
        loginAs("13900000001", "yz123456");
        Activity list = Robolectric.buildActivity(DaydCheckActvity.class).setup().get();
        list.findViewById(R.id.floatingActionButton).performClick();
        Activity create = open(shadowOf(list).getNextStartedActivity());
        awaitUntil(() -> "晨检工作检查".equals(text(create, R.id.title)));
        create.findViewById(R.id.depart).performClick();
        pickFromPopup(0);
        awaitUntil(() -> "小一班".equals(text(create, R.id.eidtobj)));
        create.findViewById(R.id.dayreview).performClick();
        Intent scoring = shadowOf(create).getNextStartedActivity();
        Activity review = open(scoring);
        awaitUntil(() -> ((List<?>) field(review, "zoomList")).size() == 1);
        review.findViewById(R.id.complete).performClick();
        shadowOf(create).receiveResult(scoring, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        create.findViewById(R.id.complete).performClick();
        awaitUntil(create::isFinishing);
        assertEquals("201", SchoolServer.text(server.find("WorkChecks", "TitleCode", "WT1"), "ClassCode"));
    }

    /** 考评 of a check with two people: the notice goes to the one whose tag was tapped. */
    @Test
    public void workCheckEvaluationNotifiesTheTappedPerson() throws Exception {
        loginAs("13900000001", "yz123456");
        server.list("WorkChecks").add(JsonParser.parseString("{CheckCode: 'WC2', TitleCode: 'WT1', PostCode: '011', ClassCode: '202'}"));
        Activity evaluation = open(new Intent(RuntimeEnvironment.getApplication(), DaliyReviewActivity.class).putExtra("checkCode", "WC2"));
        awaitUntil(() -> screenText(evaluation).contains("钱老师"));
        ((ViewGroup) evaluation.findViewById(R.id.container)).getChildAt(1).performClick();
        awaitUntil(() -> ((ListView) evaluation.findViewById(R.id.daycheck_mylistview)).getAdapter() != null);
        evaluation.findViewById(R.id.toggleBtn).performClick();
        awaitUntil(() -> server.find("WorkChecks", "CheckCode", "WC2").has("Notify"));
        assertEquals("[\"U008\"]", String.valueOf(server.find("WorkChecks", "CheckCode", "WC2").get("Notify")));
    }

    /** 教师考核 -> 巡检: pick the class, write, record a video, pick the item, score a content, save. */
    @Test
    public void qualityInspectionWithVideoAndScore() throws Exception {
        loginAs("13900000001", "yz123456");
        Activity assessment = open(tapHomeTab4("教师考核"));
        awaitUntil(() -> screenText(assessment).contains("我检查       1次"));
        tap(assessment.findViewById(R.id.goto_check));
        Activity record = open(shadowOf(assessment).getNextStartedActivity());
        awaitUntil(() -> field(field(record, "mSelectCheckPopupWindow"), "posLBeans") != null);
        tap(record.findViewById(R.id.tv_select_pos));
        confirmPopup();
        assertEquals("小一班", text(record, R.id.tv_select_class));
        ((TextView) record.findViewById(R.id.ed_content)).setText("区角整洁");
        tap(record.findViewById(R.id.tv_select_video));
        Intent camera = shadowOf(record).getNextStartedActivity();
        File clip = File.createTempFile("check", ".mp4");
        Files.write(clip.toPath(), new byte[]{1, 2, 3});
        shadowOf(record).receiveResult(camera, 112, new Intent().putExtra("data", clip.getPath()));
        awaitUntil(() -> record.findViewById(R.id.rv_content).getVisibility() == View.VISIBLE);
        record.findViewById(R.id.tv_ctitlebar_right).performClick();

        Activity preview = open(shadowOf(record).getNextStartedActivity());
        awaitUntil(() -> screenText(preview).contains("李老师") && field(field(preview, "mSelectCheckProPopupWindow"), "monthLBeans") != null);
        tap(preview.findViewById(R.id.tv_select_check_pro));
        confirmPopup();
        RecyclerView contents = (RecyclerView) preview.findViewById(R.id.rv_content);
        awaitUntil(() -> contents.getAdapter().getItemCount() == 2);
        clickRecyclerRow(contents, 0);
        ((WheelView) popupContent().findViewById(R.id.wv_content)).setCurrentItem(3);
        confirmPopup();
        tap(preview.findViewById(R.id.iv_save));
        assertEquals("请选择打分人员", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) ((ViewGroup) preview.findViewById(R.id.ll_teachers)).getChildAt(0)).getChildAt(0).performClick();
        tap(preview.findViewById(R.id.iv_save));
        awaitUntil(() -> server.find("Inspections", "CheckClassCode", "201") != null);
        JsonObject saved = server.find("Inspections", "CheckClassCode", "201");
        assertEquals("QI1:[\"U002\"]:[{\"ContentCode\":\"QC1\",\"Result\":\"\",\"Score\":\"2\"}]", SchoolServer.text(saved, "CheckItemCode") + ":"
                + saved.get("TeacherCodeL") + ":" + saved.get("ContentL"));
        assertTrue(SchoolServer.text(saved, "Ana").matches("区角整洁,http://files.example/upload/\\w+\\.mp4,"));
    }

    /** 记录 lists the month's check dates; a date's record opens and is edited through the preview, a score changed. */
    @Test
    public void inspectionRecordsByDateAndEdit() throws Exception {
        loginAs("13900000001", "yz123456");
        Activity assessment = Robolectric.buildActivity(AssessmentActivity.class).setup().get();
        tap(assessment.findViewById(R.id.iv_checkrecord));
        Activity dates = open(shadowOf(assessment).getNextStartedActivity());
        RecyclerView dateList = (RecyclerView) dates.findViewById(R.id.rv_content);
        awaitUntil(() -> dateList.getAdapter().getItemCount() == 1);
        clickRecyclerRow(dateList, 0);
        Activity detail = open(shadowOf(dates).getNextStartedActivity());
        awaitUntil(() -> screenText(detail).contains("地面有水"));
        assertTrue(screenText(detail).contains("共1篇   第1篇"));
        tap(detail.findViewById(R.id.iv_edit));
        ((TextView) detail.findViewById(R.id.et_content)).setText("地面已擦干");
        tap(detail.findViewById(R.id.iv_check_pro));
        Activity preview = open(shadowOf(detail).getNextStartedActivity());
        awaitUntil(() -> screenText(preview).contains("赵老师") && field(field(preview, "mSelectCheckProPopupWindow"), "monthLBeans") != null);
        tap(preview.findViewById(R.id.iv_edit));
        clickRecyclerRow((RecyclerView) preview.findViewById(R.id.rv_content), 0);
        ((WheelView) popupContent().findViewById(R.id.wv_content)).setCurrentItem(3);
        confirmPopup();
        tap(preview.findViewById(R.id.iv_save));
        awaitUntil(() -> "地面已擦干,".equals(SchoolServer.text(server.find("Inspections", "InspectionCode", "IN1"), "Ana")));
        assertEquals(1, server.list("Inspections").size());
        Activity reopened = open(new Intent(preview.getIntent()));
        RecyclerView contents = (RecyclerView) reopened.findViewById(R.id.rv_content);
        awaitUntil(() -> contents.getAdapter().getItemCount() > 0);
        assertEquals(2, contents.getAdapter().getItemCount());
        assertEquals("教室整洁\n2\n物品摆放\n3\n", rowText(contents, 0) + rowText(contents, 1));
    }

    /** Scores given under one check item are not saved when another item is picked and scored. */
    @Test
    public void inspectionSavesOnlyTheScoresOfThePickedItem() throws Exception {
        loginAs("13900000001", "yz123456");
        Activity record = Robolectric.buildActivity(CheckRecordActivity.class).setup().get();
        awaitUntil(() -> field(field(record, "mSelectCheckPopupWindow"), "posLBeans") != null);
        tap(record.findViewById(R.id.tv_select_pos));
        confirmPopup();
        ((TextView) record.findViewById(R.id.ed_content)).setText("区角整洁");
        record.findViewById(R.id.tv_ctitlebar_right).performClick();
        Activity preview = open(shadowOf(record).getNextStartedActivity());
        awaitUntil(() -> screenText(preview).contains("李老师") && field(field(preview, "mSelectCheckProPopupWindow"), "monthLBeans") != null);
        RecyclerView contents = (RecyclerView) preview.findViewById(R.id.rv_content);
        for (int item = 0; item < 2; item++) {
            tap(preview.findViewById(R.id.tv_select_check_pro));
            ((WheelView) popupContent().findViewById(R.id.wv_content)).setCurrentItem(item);
            confirmPopup();
            int count = 2 - item;
            awaitUntil(() -> contents.getAdapter().getItemCount() == count);
            clickRecyclerRow(contents, 0);
            ((WheelView) popupContent().findViewById(R.id.wv_content)).setCurrentItem(3);
            confirmPopup();
        }
        ((ViewGroup) ((ViewGroup) preview.findViewById(R.id.ll_teachers)).getChildAt(0)).getChildAt(0).performClick();
        tap(preview.findViewById(R.id.iv_save));
        awaitUntil(() -> server.find("Inspections", "CheckClassCode", "201") != null);
        JsonObject saved = server.find("Inspections", "CheckClassCode", "201");
        assertEquals("QI2:[{\"ContentCode\":\"QC3\",\"Result\":\"\",\"Score\":\"2\"}]", SchoolServer.text(saved, "CheckItemCode") + ":" + saved.get("ContentL"));
    }

    /** A post without classes stays the checked object when the class step is confirmed; a video opens. */
    @Test
    public void inspectionOfAPostKeepsThePostAndOpensItsVideo() throws Exception {
        loginAs("13900000001", "yz123456");
        Activity record = Robolectric.buildActivity(CheckRecordActivity.class).setup().get();
        awaitUntil(() -> field(field(record, "mSelectCheckPopupWindow"), "posLBeans") != null);
        tap(record.findViewById(R.id.tv_select_pos));
        ((WheelView) popupContent().findViewById(R.id.wv_content)).setCurrentItem(4);
        confirmPopup();
        tap(record.findViewById(R.id.tv_select_class));
        confirmPopup();
        assertEquals("后勤 后勤", text(record, R.id.tv_select_pos) + " " + text(record, R.id.tv_select_class));

        tap(record.findViewById(R.id.tv_select_video));
        Intent camera = shadowOf(record).getNextStartedActivity();
        File clip = File.createTempFile("check", ".mp4");
        shadowOf(record).receiveResult(camera, 112, new Intent().putExtra("data", clip.getPath()));
        RecyclerView media = (RecyclerView) record.findViewById(R.id.rv_content);
        awaitUntil(() -> media.getVisibility() == View.VISIBLE);
        clickRecyclerRow(media, 0);
        Intent play = shadowOf(record).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertTrue(play.getDataString().endsWith(".mp4"));
    }

    /** 统计 -> per-teacher checks of the month, and the penalty points per teacher and item. */
    @Test
    public void inspectionStatisticsAndPenaltyPoints() throws Exception {
        loginAs("13900000001", "yz123456");
        Activity assessment = Robolectric.buildActivity(AssessmentActivity.class).setup().get();
        tap(assessment.findViewById(R.id.iv_statistics));
        Activity statistics = open(shadowOf(assessment).getNextStartedActivity());
        tap(statistics.findViewById(R.id.tv_teacher_check));
        Activity teachers = open(shadowOf(statistics).getNextStartedActivity());
        RecyclerView teacherList = (RecyclerView) teachers.findViewById(R.id.rv_content);
        awaitUntil(() -> teacherList.getAdapter().getItemCount() == 1);
        assertEquals("赵老师\n1\n", rowText(teacherList, 0));

        tap(statistics.findViewById(R.id.tv_minus));
        Activity minus = open(shadowOf(statistics).getNextStartedActivity());
        RecyclerView minusList = (RecyclerView) minus.findViewById(R.id.rv_content);
        awaitUntil(() -> minusList.getAdapter().getItemCount() == 2);
        assertEquals("姓名\n减分次数\n赵老师\n1\n", rowText(minusList, 0) + rowText(minusList, 1));
        clickRecyclerRow(minusList, 1);
        Activity detail = open(shadowOf(minus).getNextStartedActivity());
        awaitUntil(() -> screenText(detail).contains("卫生保健\n1次\n-2"));
    }

    /** Month overview -> class detail -> child calendar, for September 2017's marks. */
    @Test
    public void attendanceStatisticsByMonthClassAndChild() throws Exception {
        loginAs("13900000002", "js123456");
        AttendanceActivity overview = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        awaitUntil(() -> "0".equals(text(overview, R.id.allFullDutyDays)));
        overview.findViewById(R.id.tv_plan_base_class).performClick();
        pickFromPopup(0);
        awaitUntil(() -> "5".equals(text(overview, R.id.allFullDutyDays)));
        assertEquals("3", text(overview, R.id.allOffDays));
        assertTrue(screenText(overview).contains("小一班\n66\n1\n6\n2"));

        Activity classDetail = open(clickRow(overview, R.id.attend_listview, 0));
        awaitUntil(() -> screenText(classDetail).contains("小红\n50\n1\n1"));
        Activity calendar = open(clickRow(classDetail, R.id.attend_listview, 0));
        assertEquals(AttendanceCalendarActivity.class, calendar.getClass());
        awaitUntil(() -> ((List<?>) field(calendar, "calendarInfoList")).size() == 2);
        assertTrue(screenText(calendar).contains("小明  考勤统计"));
    }

    /** The news tab lists the notice with its unread count; opening it shows it and marks it read, and back on the tab one fewer is unread. */
    @Test
    public void readNoticeMarksItRead() throws Exception {
        loginAs("13900000002", "js123456");
        ActivityController<Notificationinformation> hub = Robolectric.buildActivity(Notificationinformation.class).setup();
        awaitUntil(() -> screenText(hub.get()).contains("秋季运动会"));
        assertTrue(screenText(hub.get()).contains("7人未读"));
        Activity detail = openOver(hub, clickRow(hub.get(), R.id.mylistview, 0));
        awaitUntil(() -> screenText(detail).contains("标题：秋季运动会"));
        assertTrue(screenText(detail).contains("发送人：教师职工"));
        assertTrue(server.find("Info", "InfoID", "I001").get("ReadBy").toString().contains("U002"));
        detail.findViewById(R.id.bu_ima_diligent).performClick();
        hub.restart().resume();
        awaitUntil(() -> screenText(hub.get()).contains("6人未读"));
    }

    /** Each tab lists its notices without sending the password in clear. */
    @Test
    public void noticeTabsSendNoPasswordInClear() throws Exception {
        loginAs("13900000002", "js123456");
        Notificationinformation hub = Robolectric.buildActivity(Notificationinformation.class).setup().get();
        awaitUntil(() -> server.served("Info/HPage") == 1);
        hub.findViewById(R.id.tv_info_type2).performClick();
        awaitUntil(() -> server.served("Info/HPage") == 2);
        hub.findViewById(R.id.tv_info_type3).performClick();
        awaitUntil(() -> server.served("Info/HPage") == 3);
        assertEquals(0, server.sentInClear("Info/HPage"));
    }

    /** 新建 on the news tab publishes a notice; its detail's 编辑 changes it. */
    @Test
    public void publishAndEditNotice() throws Exception {
        loginAs("13900000001", "yz123456");
        ActivityController<Notificationinformation> hub = Robolectric.buildActivity(Notificationinformation.class).setup();
        hub.get().findViewById(R.id.tv_new_info).performClick();
        Activity create = openOver(hub, shadowOf(hub.get()).getNextStartedActivity());
        ((TextView) create.findViewById(R.id.edi_name)).setText("家长会");
        ((TextView) create.findViewById(R.id.activity_prepare_tv)).setText("周三下午开家长会");
        create.findViewById(R.id.text_fr_activit).performClick();
        awaitUntil(() -> server.served("Info/InsInfoKind") > 0 && ShadowDialog.getLatestDialog() != null);
        JsonObject stored = server.find("Info", "InfoTitle", "家长会");
        assertEquals("U001", SchoolServer.text(stored, "Creater"));
        assertEquals("1", SchoolServer.text(stored, "InfoType"));
        assertEquals("周三下午开家长会", SchoolServer.text(stored, "InfoContent"));

        create.onBackPressed();
        hub.restart().resume();
        awaitUntil(() -> screenText(hub.get()).contains("家长会"));
        Activity detail = openOver(hub, clickRow(hub.get(), R.id.mylistview, 0));
        detail.findViewById(R.id.edit_text).performClick();
        Activity edit;
        synchronized (server) { // the notice comes once the screen is up: ImgUtil's thread then fills its text alone
            edit = open(shadowOf(detail).getNextStartedActivity());
        }
        awaitUntil(() -> "家长会".equals(text(edit, R.id.edi_name)));
        ((TextView) edit.findViewById(R.id.edi_name)).setText("家长会改期");
        edit.findViewById(R.id.text_fr_activit).performClick();
        awaitUntil(() -> server.served("Info/UpdInfoKind") > 0);
        assertEquals("家长会改期", SchoolServer.text(server.find("Info", "InfoID", SchoolServer.text(stored, "InfoID")), "InfoTitle"));
        edit.onBackPressed();
        hub.restart().resume();
        awaitUntil(() -> screenText(hub.get()).contains("家长会改期"));
    }

    /** Editing an older notice's title keeps the date it was published on. */
    @Test
    public void editingANoticeKeepsItsDate() throws Exception {
        loginAs("13900000001", "yz123456");
        ActivityController<Notificationinformation> hub = Robolectric.buildActivity(Notificationinformation.class).setup();
        awaitUntil(() -> screenText(hub.get()).contains("秋季运动会"));
        Activity detail = openOver(hub, clickRow(hub.get(), R.id.mylistview, 0));
        detail.findViewById(R.id.edit_text).performClick();
        Activity edit;
        synchronized (server) {
            edit = open(shadowOf(detail).getNextStartedActivity());
        }
        awaitUntil(() -> "秋季运动会".equals(text(edit, R.id.edi_name)));
        ((TextView) edit.findViewById(R.id.edi_name)).setText("秋季运动会改期");
        edit.findViewById(R.id.text_fr_activit).performClick();
        awaitUntil(() -> server.served("Info/UpdInfoKind") > 0);
        JsonObject info = server.find("Info", "InfoID", "I001");
        assertEquals("秋季运动会改期", SchoolServer.text(info, "InfoTitle"));
        assertEquals("2017-09-04", SchoolServer.text(info, "InfoDate"));
    }

    /** A notice's text with a link and a word such as png comes back whole in the editor and is saved so. */
    @Test
    public void editingANoticeKeepsItsTextWhole() throws Exception {
        loginAs("13900000001", "yz123456");
        String content = "照片用png格式，报名见 http://www.school.example/run";
        server.find("Info", "InfoID", "I001").addProperty("InfoContent", content);
        ActivityController<Notificationinformation> hub = Robolectric.buildActivity(Notificationinformation.class).setup();
        awaitUntil(() -> screenText(hub.get()).contains("秋季运动会"));
        Activity detail = openOver(hub, clickRow(hub.get(), R.id.mylistview, 0));
        detail.findViewById(R.id.edit_text).performClick();
        Activity edit;
        synchronized (server) {
            edit = open(shadowOf(detail).getNextStartedActivity());
        }
        awaitUntil(() -> text(edit, R.id.activity_prepare_tv).endsWith("/run"));
        assertEquals(content, text(edit, R.id.activity_prepare_tv));
        edit.findViewById(R.id.text_fr_activit).performClick();
        awaitUntil(() -> server.served("Info/UpdInfoKind") > 0);
        assertEquals(content, SchoolServer.text(server.find("Info", "InfoID", "I001"), "InfoContent"));
    }

    /** The catalogue by theme, a book's pages, and 新增绘本 for a title already held sets its copies. */
    @Test
    public void pictureBookCatalogueByThemeAndCopies() throws Exception {
        loginAs("13900000002", "js123456");
        ActivityHuiBen books = Robolectric.buildActivity(ActivityHuiBen.class).setup().get();
        awaitUntil(() -> screenText(books).contains("猜猜我有多爱你") && server.served("PB/GetTypeList") > 0);
        books.findViewById(R.id.tv_zhuti).performClick();
        pickFromPopup(1);
        awaitUntil(() -> !screenText(books).contains("猜猜我有多爱你"));
        assertTrue(screenText(books).contains("好饿的毛毛虫"));
        Activity content = open(clickRow(books, R.id.listview, 0));
        awaitUntil(() -> screenText(content).contains("毛毛虫吃呀吃。"));
        assertEquals(0, server.sentInClear("PB/PicBooksBill"));

        books.findViewById(R.id.tv_new_huiben).performClick();
        Activity add = open(shadowOf(books).getNextStartedActivity());
        ((TextView) add.findViewById(R.id.tv_huiben_name)).setText("好饿的毛毛虫");
        add.findViewById(R.id.tv_yanzheng).performClick();
        awaitUntil(() -> "1".equals(text(add, R.id.tv_count)));
        ((TextView) add.findViewById(R.id.tv_count)).setText("3");
        add.findViewById(R.id.tv_save).performClick();
        awaitUntil(() -> "设置绘本成功！".equals(dialogText()));
        assertEquals("3", SchoolServer.text(server.find("PicBooks", "PbID", "PB002"), "NumbersO"));
    }

    /** A book's 编辑: a page whose photo is replaced is saved with the new photo. */
    @Test
    public void pictureBookEditSavesAReplacedPage() throws Exception {
        loginAs("13900000002", "js123456");
        server.find("PicBooks", "PbID", "PB002").addProperty("ImageUrl", "http://www.school-app.example/File/cover.png");
        Activity edit = open(new Intent(RuntimeEnvironment.getApplication(), ActivityHuiBenBianJi.class).putExtra("PbID", "PB002"));
        GridView pages = edit.findViewById(R.id.gridview_huiben_photo_old);
        awaitUntil(() -> pages.getAdapter() != null);
        assertEquals(0, server.sentInClear("PB/PicBooksBill"));
        pages.getAdapter().getView(0, null, pages).findViewById(R.id.tv_update).performClick();
        File photo = File.createTempFile("page", ".png");
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        ArrayList<MediaItem> picked = new ArrayList<>();
        picked.add(new MediaItem(MediaItem.PHOTO, Uri.fromFile(photo)));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(MediaPickerActivity.EXTRA_MEDIA_SELECTED, picked));
        awaitUntil(() -> "修改图片成功！".equals(ShadowToast.getTextOfLatestToast()));
        tap(edit.findViewById(R.id.tv_save));
        awaitUntil(() -> "保存绘本成功！".equals(dialogText()));
        JsonObject page = server.find("PicBooks", "PbID", "PB002").getAsJsonArray("Pages").get(0).getAsJsonObject();
        assertTrue(SchoolServer.text(page, "ImageUrl"), SchoolServer.text(page, "ImageUrl").startsWith("http://www.school-app.example/File/"));
    }

    /** The lending list, handing out a requested book, confirming its return, and the loan period. */
    @Test
    public void pictureBookLendingAndReturn() throws Exception {
        loginAs("13900000002", "js123456");
        ActivityHuiBen books = Robolectric.buildActivity(ActivityHuiBen.class).setup().get();
        books.findViewById(R.id.rl_myhuiben).performClick();
        awaitUntil(() -> screenText(books).contains("猜猜我有多爱你") && server.served("PB/BorHPage") > 0);

        books.findViewById(R.id.tv_jieshu).performClick();
        awaitUntil(() -> screenText(books).contains("借书：小一班   小明"));
        rowView(books, R.id.list_view, 0).findViewById(R.id.btn_qushu).performClick();
        awaitUntil(() -> "取书成功！".equals(dialogText()));
        assertEquals(0, server.sentInClear("PB/BorState"));
        JsonObject taken = server.find("Borrows", "BorID", "B001");
        assertEquals("1", SchoolServer.text(taken, "BorState"));
        assertEquals("李老师", SchoolServer.text(taken, "TakeUserNameT"));

        books.findViewById(R.id.tv_huanshu).performClick();
        awaitUntil(() -> server.served("PB/BorBackList") > 0 && screenText(books).contains("发书：李老师"));
        rowView(books, R.id.list_view, 0).findViewById(R.id.btn_huanshu).performClick();
        awaitUntil(() -> "还书成功！".equals(dialogText()));
        assertEquals(0, server.sentInClear("PB/BorState"));
        assertEquals("2", SchoolServer.text(server.find("Borrows", "BorID", "B001"), "BorState"));

        books.findViewById(R.id.tv_shezhi).performClick();
        awaitUntil(() -> "7".equals(text(books, R.id.et_tianshu)));
        ((TextView) books.findViewById(R.id.et_tianshu)).setText("14");
        books.findViewById(R.id.btn_shezhi_save).performClick();
        awaitUntil(() -> "设置借阅天数成功！".equals(dialogText()));
        assertEquals("14", server.get("PbBorDays").getAsString());
    }

    /** The teacher assessment template screen, opened by the principal, with the second post picked and its items shown. */
    private SetKaoPingTable templateOfSecondPost() throws Exception {
        loginAs("13900000001", "yz123456");
        SetKaoPingTable table = Robolectric.buildActivity(SetKaoPingTable.class).setup().get();
        awaitUntil(() -> field(table, "popmenuGangwei") != null);
        table.findViewById(R.id.tv_gangwei).performClick();
        pickFromPopup(1);
        awaitUntil(() -> screenText(table).contains("师德师风"));
        return table;
    }

    /** Pick a post, select a bank item, add an item, and save the post's template. */
    @Test
    public void assessmentTemplateForAPost() throws Exception {
        SetKaoPingTable table = templateOfSecondPost();
        rowView(table, R.id.myListView, 0).findViewById(R.id.cb_item_kaoping).performClick();

        table.findViewById(R.id.tv_new_item).performClick();
        Intent newItem = shadowOf(table).getNextStartedActivity();
        Activity item = open(newItem);
        ((TextView) item.findViewById(R.id.title_tv)).setText("家园沟通");
        ((TextView) item.findViewById(R.id.tv_value)).setText("10");
        item.findViewById(R.id.tv_finish).performClick();
        shadowOf(table).receiveResult(newItem, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
        assertEquals("家园沟通", ((TextView) rowView(table, R.id.myListView, 2).findViewById(R.id.title_tv)).getText().toString());

        tap(table.findViewById(R.id.tv_save));
        awaitUntil(() -> "保存成功".equals(dialogText()));
        JsonObject model = server.find("RaModels", "PostCode", "002");
        JsonArray items = model.getAsJsonArray("ItemList");
        assertEquals("true", SchoolServer.text(items.get(0).getAsJsonObject(), "IsSelect"));
        assertEquals("false", SchoolServer.text(items.get(1).getAsJsonObject(), "IsSelect"));
        assertEquals("家园沟通:10:true", SchoolServer.text(items.get(2).getAsJsonObject(), "RaItemName") + ":"
                + SchoolServer.text(items.get(2).getAsJsonObject(), "RaItemValue") + ":" + SchoolServer.text(items.get(2).getAsJsonObject(), "IsSelect"));
    }

    /** A score typed into an item's field that was reached without a tap (the keyboard's next) is that item's score. */
    @Test
    public void scoreTypedInAFieldFocusedWithoutATapIsSaved() throws Exception {
        SetKaoPingTable table = templateOfSecondPost();
        final ListView items = table.findViewById(R.id.myListView);
        awaitUntil(() -> items.getChildCount() > 0);
        EditText score = items.getChildAt(0).findViewById(R.id.tv_value);
        score.requestFocus();
        score.setText("7");
        tap(table.findViewById(R.id.tv_save));
        awaitUntil(() -> server.find("RaModels", "PostCode", "002") != null);
        assertEquals("7", SchoolServer.text(server.find("RaModels", "PostCode", "002").getAsJsonArray("ItemList").get(0).getAsJsonObject(), "RaItemValue"));
    }

    // ---- rules the jobs rest on ----

    /** A notice (通知 tab) to some parents carries the children that the principal chose in Choosechildren's class. */
    @Test
    public void noticeToChosenChildren() throws Exception {
        loginAs("13900000001", "yz123456");
        Notificationinformation hub = Robolectric.buildActivity(Notificationinformation.class).setup().get();
        hub.findViewById(R.id.tv_info_type2).performClick();
        hub.findViewById(R.id.tv_new_info).performClick();
        Activity create = open(shadowOf(hub).getNextStartedActivity());
        create.findViewById(R.id.souimagvi).performClick();
        Activity choose = open(shadowOf(create).getNextStartedActivity());
        choose.findViewById(R.id.mPopMenu_tex).performClick();
        pickFromPopup(0);
        awaitUntil(() -> "小一班".equals(text(choose, R.id.mPopMenu_tex)) && screenText(choose).contains("小红"));
        assertEquals(0, server.sentInClear("Child/PostQuery"));
        GridView children = (GridView) choose.findViewById(R.id.grid_Zhuye);
        ((CheckBox) children.getChildAt(0).findViewById(R.id.checkBox11_labelchildr_control)).setChecked(true);
        ((CheckBox) children.getChildAt(1).findViewById(R.id.checkBox11_labelchildr_control)).setChecked(true);
        choose.findViewById(R.id.text_labelchildren_preservation).performClick();
        ((RadioButton) create.findViewById(R.id.radio_Button2)).setChecked(true);
        ((TextView) create.findViewById(R.id.edi_name)).setText("小红体检");
        create.findViewById(R.id.text_fr_activit).performClick();
        awaitUntil(() -> server.find("Info", "InfoTitle", "小红体检") != null);
        assertEquals(0, server.sentInClear("Info/InsInfoKind"));
        JsonObject stored = server.find("Info", "InfoTitle", "小红体检");
        assertEquals("2:3:H001,H002", SchoolServer.text(stored, "InfoType") + ":" + SchoolServer.text(stored, "SendTo") + ":"
                + SchoolServer.text(stored, "SendToChildCodes"));

        // the next notice, with no children chosen, goes to none of the last one's
        create.finish();
        hub.findViewById(R.id.tv_new_info).performClick();
        Activity next = open(shadowOf(hub).getNextStartedActivity());
        ((TextView) next.findViewById(R.id.edi_name)).setText("全园放假");
        next.findViewById(R.id.text_fr_activit).performClick();
        awaitUntil(() -> server.find("Info", "InfoTitle", "全园放假") != null);
        assertEquals("", SchoolServer.text(server.find("Info", "InfoTitle", "全园放假"), "SendToChildCodes"));
    }

    /** Editing a notice, the principal picks its children from the kindergarten's classes, loaded over https. */
    @Test
    public void noticeEditListsTheClassesOverHttps() throws Exception {
        loginAs("13900000001", "yz123456");
        int atSignIn = server.sentInClear("BasClass/PostQuery"); // sign-in's own class query (ClassUtil)
        Activity edit = Robolectric.buildActivity(Editnewlybuild1.class, new Intent().putExtra("InfoID", "I001")).setup().get();
        edit.findViewById(R.id.souimagvi).performClick();
        Activity choose = open(shadowOf(edit).getNextStartedActivity());
        awaitUntil(() -> "小一班".equals(text(choose, R.id.mPopMenu_tex)));
        assertEquals(atSignIn, server.sentInClear("BasClass/PostQuery"));
    }

    /** 绘本管理: admin-only accounts are refused; 新增绘本 checks its name before anything else, then each field. */
    @Test
    public void pictureBookRefusalAndNewBookChecks() throws Exception {
        loginAs("13900000006", "gl123456");
        Robolectric.buildActivity(ActivityHuiBen.class).setup();
        assertEquals("管理员没有此权限！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView2)).getText().toString());
        assertEquals(0, server.served("PB/GetTypeList"));

        loginAs("13900000002", "js123456");
        Activity add = Robolectric.buildActivity(ActivityNewHuiBen.class).setup().get();
        tap(add.findViewById(R.id.tv_save));
        assertEquals("请验证绘本名称！", ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(R.id.tv_yanzheng));
        assertEquals("绘本名称不能为空！", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.tv_huiben_name)).setText("小熊过河");
        tap(add.findViewById(R.id.tv_yanzheng));
        awaitUntil(() -> "该绘本名称没有重复，请继续输入其他内容！".equals(ShadowToast.getTextOfLatestToast()));
        tap(add.findViewById(R.id.tv_save));
        assertEquals("绘本主题不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.served("PB/PicBooksAdd"));

        // every field, a cover and a page uploaded, then one more page chosen and not uploaded: saving asks to upload it
        tap(add.findViewById(R.id.tv_zhuti));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("name", new ArrayList<>(Collections.singletonList("科学")))
                .putStringArrayListExtra("code", new ArrayList<>(Collections.singletonList("T02"))));
        for (int id : new int[] {R.id.tv_age_b, R.id.tv_age_e, R.id.tv_jianjie, R.id.tv_zuozhe, R.id.tv_chubanshe, R.id.tv_count, R.id.tv_jiage}) {
            ((TextView) add.findViewById(id)).setText("3");
        }
        tap(add.findViewById(R.id.iv_fengmian));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.EMPTY));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        awaitUntil(() -> "添加封面图片成功".equals(dialogText()));
        File photo = File.createTempFile("page", ".png");
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        ArrayList<MediaItem> picked = new ArrayList<>();
        picked.add(new MediaItem(MediaItem.PHOTO, Uri.fromFile(photo)));
        tap(add.findViewById(R.id.tv_choose_photo));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(MediaPickerActivity.EXTRA_MEDIA_SELECTED, picked));
        tap(add.findViewById(R.id.tv_upphoto));
        awaitUntil(() -> server.served("File/Upload") == 2 && !ShadowDialog.getLatestDialog().isShowing());
        tap(add.findViewById(R.id.tv_choose_photo));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(MediaPickerActivity.EXTRA_MEDIA_SELECTED, picked));
        tap(add.findViewById(R.id.tv_save));
        assertEquals("请先上传全部绘本内容图片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.served("PB/PicBooksAdd"));
    }

    /** Lending hands out no more copies than the book has; the loan period needs a number of days. */
    @Test
    public void lendingStopsAtTheCopiesHeldAndNeedsDays() throws Exception {
        loginAs("13900000002", "js123456");
        ActivityHuiBen books = Robolectric.buildActivity(ActivityHuiBen.class).setup().get();
        books.findViewById(R.id.rl_myhuiben).performClick();
        books.findViewById(R.id.tv_jieshu).performClick();
        awaitUntil(() -> screenText(books).contains("借书：小一班   小明"));
        rowView(books, R.id.list_view, 0).findViewById(R.id.btn_qushu).performClick();
        awaitUntil(() -> "取书成功！".equals(dialogText()));
        rowView(books, R.id.list_view, 1).findViewById(R.id.btn_qushu).performClick();
        awaitUntil(() -> "该绘本已全部借出".equals(dialogText()));
        assertEquals("0", SchoolServer.text(server.find("Borrows", "BorID", "B002"), "BorState"));

        books.findViewById(R.id.tv_shezhi).performClick();
        awaitUntil(() -> "7".equals(text(books, R.id.et_tianshu)));
        ((TextView) books.findViewById(R.id.et_tianshu)).setText("");
        books.findViewById(R.id.btn_shezhi_save).performClick();
        assertEquals("请输入天数！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.served("PB/BorSet"));
    }

    /** A list pulled up past its last page, left for another tab and opened again, shows its first page once. */
    @Test
    public void listsShowAgainAfterLoadMoreAndATabSwitch() throws Exception {
        loginAs("13900000002", "js123456");
        ActivityHuiBen books = Robolectric.buildActivity(ActivityHuiBen.class).setup().get();
        awaitUntil(() -> screenText(books).contains("猜猜我有多爱你"));
        pullUp(books);
        awaitUntil(() -> server.served("PB/PicBooksHPage") == 2);
        books.findViewById(R.id.rl_myhuiben).performClick();
        awaitUntil(() -> server.served("PB/BorHPage") > 0);
        books.findViewById(R.id.rl_youeryuan).performClick();
        awaitUntil(() -> server.served("PB/PicBooksHPage") == 3);
        assertEquals(2, ((ListView) books.findViewById(R.id.listview)).getCount());

        books.findViewById(R.id.rl_myhuiben).performClick();
        books.findViewById(R.id.tv_jieshu).performClick();
        awaitUntil(() -> screenText(books).contains("借书：小一班   小明"));
        pullUp(books);
        awaitUntil(() -> server.served("PB/BorTakeList") == 2);
        books.findViewById(R.id.tv_huanshu).performClick();
        awaitUntil(() -> server.served("PB/BorBackList") > 0);
        books.findViewById(R.id.tv_jieshu).performClick();
        awaitUntil(() -> server.served("PB/BorTakeList") == 3);
        assertEquals(3, ((ListView) books.findViewById(R.id.list_view)).getCount());
    }

    /** A 还书 row that the list reuses for a book not yet returned shows that book's button, not 已还书. */
    @Test
    public void reusedReturnRowShowsItsOwnBook() throws Exception {
        loginAs("13900000002", "js123456");
        server.find("Borrows", "BorID", "B001").addProperty("BorState", "2");
        ActivityHuiBen books = Robolectric.buildActivity(ActivityHuiBen.class).setup().get();
        books.findViewById(R.id.rl_myhuiben).performClick();
        books.findViewById(R.id.tv_huanshu).performClick();
        awaitUntil(() -> server.served("PB/BorBackList") > 0 && screenText(books).contains("已还书"));
        ListView list = (ListView) books.findViewById(R.id.list_view);
        View reused = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals(((TextView) rowView(books, R.id.list_view, 1).findViewById(R.id.btn_huanshu)).getText().toString(),
                ((TextView) reused.findViewById(R.id.btn_huanshu)).getText().toString());
    }

    /** A finger dragging the screen's list up at its end (PullRefreshLayout then asks for the next page). */
    private static void pullUp(Activity a) {
        View pull = a.findViewById(R.id.main_pullrefresh_layout);
        long now = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 500, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    /** 教师考核模板 saves only for a chosen post; a new item needs its title and score. */
    @Test
    public void templateNeedsPostAndItemTitleAndScore() throws Exception {
        loginAs("13900000001", "yz123456");
        SetKaoPingTable table = Robolectric.buildActivity(SetKaoPingTable.class).setup().get();
        tap(table.findViewById(R.id.tv_save));
        awaitUntil(() -> "请选择岗位！".equals(dialogText()));
        assertEquals(0, server.served("Ra/ModelSet"));
        Activity item = Robolectric.buildActivity(KaoPingNewItem.class).setup().get();
        ((TextView) item.findViewById(R.id.title_tv)).setText("家园沟通");
        tap(item.findViewById(R.id.tv_finish));
        assertEquals("标题或分值不能为空", dialogText());
        assertTrue(!item.isFinishing());
    }

    /** An item's text edited on its detail screen replaces that item's text in the saved template; the next item keeps its own. */
    @Test
    public void editedItemTextReplacesOnlyThatItem() throws Exception {
        SetKaoPingTable table = templateOfSecondPost();
        rowView(table, R.id.myListView, 0).findViewById(R.id.title_tv).performClick();
        Activity detail = open(shadowOf(table).getNextStartedActivity());
        tap(detail.findViewById(R.id.edit_tv));
        ((TextView) detail.findViewById(R.id.content_ed)).setText("尊重每个幼儿");
        tap(detail.findViewById(R.id.save_btn));
        tap(table.findViewById(R.id.tv_save));
        awaitUntil(() -> server.find("RaModels", "PostCode", "002") != null);
        JsonArray items = server.find("RaModels", "PostCode", "002").getAsJsonArray("ItemList");
        assertEquals("尊重每个幼儿 一日活动组织有序", SchoolServer.text(items.get(0).getAsJsonObject(), "RaItemContent") + " "
                + SchoolServer.text(items.get(1).getAsJsonObject(), "RaItemContent"));
    }

    /** 教师考核: admin-only accounts are refused at the menu; 巡检 needs a post, then a comment, before the preview. */
    @Test
    public void inspectionRefusalAndRecordChecks() throws Exception {
        loginAs("13900000006", "gl123456");
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        assertEquals("当前用户组权限不足", tapHomeTab4Refused(home, "教师考核"));

        loginAs("13900000001", "yz123456");
        Activity record = Robolectric.buildActivity(CheckRecordActivity.class).setup().get();
        awaitUntil(() -> field(field(record, "mSelectCheckPopupWindow"), "posLBeans") != null);
        record.findViewById(R.id.tv_ctitlebar_right).performClick();
        assertEquals("请选择岗位", ShadowToast.getTextOfLatestToast());
        tap(record.findViewById(R.id.tv_select_pos));
        confirmPopup();
        record.findViewById(R.id.tv_ctitlebar_right).performClick();
        assertEquals("请留下您对他的评价", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(record).getNextStartedActivity());
    }

    // ---- helpers ----

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens Home (NewMainActivity), its tab 4, and taps the menu item; returns the intent it started. */
    private Intent tapHomeTab4(String label) throws Exception {
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        home.findViewById(R.id.ll_main_low_btn4).performClick();
        ShadowLooper.idleMainLooper();
        GridView menu = (GridView) ((Fragment) field(home, "homeFragment4")).getView().findViewById(R.id.gv_main_low_menu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View item = menu.getAdapter().getView(i, null, menu);
            if (label.equals(((TextView) item.findViewById(R.id.text)).getText().toString())) {
                menu.performItemClick(item, i, i);
            }
        }
        awaitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    private static RecyclerView.ViewHolder recyclerRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return row;
    }

    private static void clickRecyclerRow(RecyclerView list, int position) {
        recyclerRow(list, position).itemView.performClick();
    }

    private static String rowText(RecyclerView list, int position) {
        StringBuilder text = new StringBuilder();
        ViewGroup row = (ViewGroup) recyclerRow(list, position).itemView;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof TextView) {
                text.append(((TextView) row.getChildAt(i)).getText()).append('\n');
            }
        }
        return text.toString();
    }

    private static View popupContent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps 确定 on the latest wheel picker. */
    private static void confirmPopup() {
        popupContent().findViewById(R.id.iv_comfirm).performClick();
    }

    /** Taps a tab-4 item that the app refuses; returns the refusal dialog's message. */
    private String tapHomeTab4Refused(NewMainActivity home, String label) throws Exception {
        home.findViewById(R.id.ll_main_low_btn4).performClick();
        ShadowLooper.idleMainLooper();
        while (shadowOf(home).getNextStartedActivity() != null) {
            continue;
        }
        GridView menu = (GridView) ((Fragment) field(home, "homeFragment4")).getView().findViewById(R.id.gv_main_low_menu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View item = menu.getAdapter().getView(i, null, menu);
            if (label.equals(((TextView) item.findViewById(R.id.text)).getText().toString())) {
                menu.performItemClick(item, i, i);
            }
        }
        assertNull(shadowOf(home).getNextStartedActivity());
        return dialogText();
    }

    /** Taps after the main looper ran, as a user's next tap comes (ButterKnife re-enables clicks in a post). */
    private static void tap(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    /** The message of the app's latest dialog (its c_content_tv). */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView content = d == null ? null : (TextView) d.findViewById(R.id.c_content_tv);
        return content == null ? null : content.getText().toString();
    }

    /** A row of the screen's list as its adapter makes it, with its buttons wired. */
    private static View rowView(Activity a, int listId, int position) {
        ListView list = (ListView) a.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    private static void pickFromPopup(int position) {
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps a row of the screen's list, and returns the intent that it started. */
    private static Intent clickRow(Activity a, int listId, int position) {
        ListView list = (ListView) a.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Opens the screen that the hub started; the hub pauses and stops behind it, as Android does with a covered screen. */
    private static <T extends Activity> T openOver(ActivityController<?> hub, Intent intent) throws Exception {
        hub.pause();
        T screen = open(intent);
        hub.stop();
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
