/*
 * Checks three rules of the resource and video screens. Empty required fields are refused with the
 * app's own messages. An admin-only account meets the refusal dialog, while another role sees no
 * create or save buttons. A course not yet submitted cannot be copied. Every screen is built
 * through open. Some messages appear at once on the tap and are asserted directly; others come
 * back from the server and are waited for. The server's stores then confirm that nothing was
 * saved.
 */
package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.CreateWatchAndVideo;
import com.syvenor.admininstrator.lele8teach.activity.EducationResourcesActivity;
import com.syvenor.admininstrator.lele8teach.activity.NewWatchAndVideoCom;
import com.syvenor.admininstrator.lele8teach.activity.WatchAndVideo;
import com.syvenor.admininstrator.lele8teach.activity.YSBDContentDetailsActivity;
import com.syvenor.admininstrator.lele8teach.activity.YSBDCreateLargeActivity;
import com.syvenor.admininstrator.lele8teach.server.SchoolServerTestBase;
import com.syvenor.admininstrator.lele8teach.straightrecorded.StraightRecorded;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules that the teaching resource and video jobs rest on: required fields, who may do what, and what the server refuses. */
public class ResourcesAndVideoRulesTest extends SchoolServerTestBase {

    /**
     * The test walks four screens with required fields left empty, then checks that nothing
     * reached the server's stores.
     */
    @Test
    public void emptyRequiredFieldsShowTheAppsOwnMessages() throws Exception {
        loginAs("13900000002", "js123456");
        CreateWatchAndVideo record = open(CreateWatchAndVideo.class, new Intent());
        // The form is filled only after its info request has been served.
        awaitUntil(() -> server.served("EduOBAndVideo/EduObAndVideoNewInfo") > 0);
        ((EditText) record.findViewById(R.id.title)).setText("没有种类");
        record.findViewById(R.id.complete).performClick();
        assertEquals("活动种类不能为空", ShadowToast.getTextOfLatestToast());
        record.findViewById(R.id.activity_type).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        ((EditText) record.findViewById(R.id.title)).setText("");
        record.findViewById(R.id.complete).performClick();
        awaitUntil(() -> "保存失败,原因:标题不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused save the screen stays open.
        assertFalse(record.isFinishing());

        // In mode 8 with nothing filled in, the right-hand button reports an empty entry.
        Activity large = open(YSBDCreateLargeActivity.class, new Intent().putExtra("mode", 8));
        large.findViewById(R.id.base_btn_right_up).performClick();
        assertEquals("有条目为空,请检查", ShadowToast.getTextOfLatestToast());

        StraightRecorded live = open(StraightRecorded.class, new Intent());
        // Selecting rb_smartservice comes first. The title check then fires before the cover
        // check, so a title is set to reach the cover message.
        live.findViewById(R.id.rb_smartservice).performClick();
        live.findViewById(R.id.save_setdate).performClick();
        assertEquals("请输入标题在保存！！！", ShadowToast.getTextOfLatestToast());
        ((EditText) live.findViewById(R.id.set_title)).setText("没有封面");
        live.findViewById(R.id.save_setdate).performClick();
        assertEquals("请设置视频封面！！！", ShadowToast.getTextOfLatestToast());

        // An empty comment is refused by the server, and the comment store must still hold one
        // entry.
        Activity comment = open(NewWatchAndVideoCom.class, new Intent().putExtra("ID", "OV1"));
        comment.findViewById(R.id.save).performClick();
        awaitUntil(() -> "保存失败,原因:评论不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.find("EduObAndVideo", "Title", "没有种类"));
        assertEquals(0, server.served("CPlan/AddOneB") + server.served("VideoRecord/Save"));
        assertEquals(1, server.list("EduObAndVideoCom").size());
    }

    @Test
    public void rolesWithoutTheJobAreRefusedAsTheCodeSays() throws Exception {
        // A second getLatestDialog would otherwise return the first screen's dialog.
        // ShadowDialog.reset clears that record between the two screens.
        loginAs("13900000006", "gl123456");
        open(WatchAndVideo.class, new Intent());
        assertEquals("管理员没有此权限！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView2)).getText().toString());
        ShadowDialog.reset();
        open(EducationResourcesActivity.class, new Intent());
        assertEquals("管理员没有此权限！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView2)).getText().toString());

        // This account is let in, but the create buttons are GONE on both screens and the course
        // details show no save.
        loginAs("13900000004", "hq123456");
        assertEquals(View.GONE, open(WatchAndVideo.class, new Intent()).findViewById(R.id.floatingActionButton).getVisibility());
        assertEquals(View.GONE, open(EducationResourcesActivity.class, new Intent()).findViewById(R.id.activity_education_resources_btn).getVisibility());
        Activity course = open(YSBDContentDetailsActivity.class, new Intent().putExtra("ID", "KC1").putExtra("mode", 2));
        // isShown is false when the save view or any of its parents is hidden.
        assertFalse(course.findViewById(R.id.base_tv_save).isShown());
    }

    @Test
    public void aPlanNotYetSubmittedCannotBeCopied() throws Exception {
        loginAs("13900000002", "js123456");
        // KC2 is a course not yet submitted, and its save button tries to copy it into a new plan.
        Activity course = open(YSBDContentDetailsActivity.class, new Intent().putExtra("ID", "KC2").putExtra("mode", 2));
        course.findViewById(R.id.base_tv_save).performClick();
        awaitUntil(() -> "当前课程尚未提交,不可以引用".equals(ShadowToast.getTextOfLatestToast()));
        // No plan copied from KC2 may appear in the store.
        assertNull(server.find("CPlans", "CopiedFrom", "KC2"));
    }

    /**
     * setClass points the caller's intent at the activity class, and any extras already put on it
     * are kept.
     */
    private <T extends Activity> T open(Class<T> type, Intent extras) {
        return Robolectric.buildActivity(type, extras.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }
}
