/*
 * Starts this module's screens and image-picking flows from one Context. Each goto method builds
 * an explicit Intent for a target activity, adds extras under fixed string keys that the receiving
 * side must read by the same names, and starts it from the Context given at construction. The
 * album and camera methods instead call startActivityForResult on an Activity passed in, so
 * results come back to that Activity's onActivityResult with the caller's request code. The only
 * shared state is mContext and the static PHOTO_DIR folder that the camera flow writes into.
 */
package com.nordavo.administrator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.syvenor.admininstrator.lele8teach.check.activity.AssessmentActivity;
import com.syvenor.admininstrator.lele8teach.check.activity.CheckDetailActivity;
import com.syvenor.admininstrator.lele8teach.check.activity.CheckPreviewActivity;
import com.syvenor.admininstrator.lele8teach.check.activity.CheckRecordActivity;
import com.syvenor.admininstrator.lele8teach.check.activity.CheckRecordListActivity;
import com.syvenor.admininstrator.lele8teach.check.activity.MinusAndPlusActivity;
import com.syvenor.admininstrator.lele8teach.check.activity.MinusPlusDetailActivity;
import com.syvenor.admininstrator.lele8teach.check.activity.MyAndOtherCheckActivity;
import com.syvenor.admininstrator.lele8teach.check.activity.PotoActivity;
import com.syvenor.admininstrator.lele8teach.check.activity.StatisticsActivity;
import com.syvenor.admininstrator.lele8teach.check.activity.TeacherCheckActivity;
import com.syvenor.admininstrator.lele8teach.check.activity.TeacherCheckDetailActivity;
import com.syvenor.admininstrator.lele8teach.response.bean.ClassLBean;
import com.syvenor.admininstrator.lele8teach.response.bean.MonthLBean;
import com.syvenor.admininstrator.lele8teach.response.bean.PosLBean;
import com.syvenor.admininstrator.lele8teach.response.bean.ScoreMainLBean;
import com.syvenor.admininstrator.lele8teach.response.bean.UserLBean;

import java.io.File;

/**
 * 页面跳转，控件设置内容工具类
 */

public class AndroidDisplay {

    /**
     * Set once in the constructor. startActivity is called on it without FLAG_ACTIVITY_NEW_TASK,
     * so it is expected to be an Activity, and gotopPotoActivity casts it to one.
     */
    private Context mContext;//上下文

    public AndroidDisplay(Context context) {
        mContext = context;
    }

    /**
     * 跳转到巡评记录页面
     */
    public void gotoCheckRecordActivity() {
        Intent intent = new Intent(mContext, CheckRecordActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到考核评等页面
     */
    public void gotoAssessmentActivity() {
        Intent intent = new Intent(mContext, AssessmentActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到巡评界面
     *
     * @param classLBean 切换班级的classLBean
     * @param posLBean   切换岗位的posLBean
     * @param ana        分析
     */
    public void gotoCheckPreviewActivity(ClassLBean classLBean, PosLBean posLBean, String ana) {
        Intent intent = new Intent(mContext, CheckPreviewActivity.class);
        // putExtra only accepts these beans if they are Serializable or Parcelable; renaming a key
        // here without changing the reader breaks the handoff.
        intent.putExtra("Ana", ana);
        intent.putExtra("ClassLBean", classLBean);
        intent.putExtra("PosLBean", posLBean);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到巡评记录列表页
     */
    public void gotoCheckRecordListActivity() {
        Intent intent = new Intent(mContext, CheckRecordListActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到考核界面
     */
    public void gotoStatisticsActivity() {
        Intent intent = new Intent(mContext, StatisticsActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到加减分细览界面
     */
    public void gotoPlusDetailActivity(ScoreMainLBean bean, boolean IsPositive) {
        Intent intent = new Intent(mContext, MinusPlusDetailActivity.class);
        intent.putExtra("data", bean);
        // The same boolean key is used by gotoPlusActivity, so both screens read one flag name.
        intent.putExtra("IsPositive", IsPositive);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到加减分界面
     */
    public void gotoPlusActivity(boolean IsPositive) {
        Intent intent = new Intent(mContext, MinusAndPlusActivity.class);
        intent.putExtra("IsPositive", IsPositive);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到老师考核数据列表
     */
    public void gotoTeacherCheckActivity() {
        Intent intent = new Intent(mContext, TeacherCheckActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到老师考核详细次数数据列表
     */
    public void gotoTeacherCheckDetailActivity(UserLBean bean, MonthLBean monthLBean) {
        Intent intent = new Intent(mContext, TeacherCheckDetailActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("month", monthLBean);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到老师考核详细次数数据列表
     */
    public void gotoTeacherCheckDetailActivity(String SelectedUserCode, String CheckUserCode, String CheckPosCode, String MonthCode) {
        // This overload opens CheckDetailActivity, not TeacherCheckDetailActivity. It sends type
        // 0, gotoOtherCheckDetailActivity sends 1 and gotoCheckRecordDetailActivity sends 2, each
        // with a different set of keys.
        Intent intent = new Intent(mContext, CheckDetailActivity.class);
        intent.putExtra("SelectedUserCode", SelectedUserCode);
        intent.putExtra("CheckUserCode", CheckUserCode);
        // The position code travels under the "CheckItemCode" key, the same key
        // gotoOtherCheckDetailActivity uses.
        intent.putExtra("CheckItemCode", CheckPosCode);
        intent.putExtra("MonthCode", MonthCode);
        intent.putExtra("type", 0);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到巡评记录详细页面
     */
    public void gotoCheckRecordDetailActivity(String date) {
        Intent intent = new Intent(mContext, CheckDetailActivity.class);
        // Only a date is sent with type 2, with none of the user or month codes the other two
        // CheckDetailActivity entries add.
        intent.putExtra("Date", date);
        intent.putExtra("type", 2);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到我的及所有的巡评记录界面
     */
    public void gotoMyAndOtherCheckActivity(boolean isMine) {
        Intent intent = new Intent(mContext, MyAndOtherCheckActivity.class);
        intent.putExtra("isMine", isMine);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到他人巡评记录界面
     */
    public void gotoOtherCheckDetailActivity(String UserCode, String CheckPosCode, String MonthCode) {
        Intent intent = new Intent(mContext, CheckDetailActivity.class);
        intent.putExtra("UserCode", UserCode);
        intent.putExtra("CheckItemCode", CheckPosCode);
        intent.putExtra("MonthCode", MonthCode);
        intent.putExtra("type", 1);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到相册
     */
    public void gotoPhotoAlbum(Activity act, int requestcode) {

        Intent intent = new Intent();
        // 如需限制图片类型，可直接写如："image/jpeg
        // 、 image/png等的类型"
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Below KitKat (API 19) the generic ACTION_GET_CONTENT picker is used; from KitKat on,
        // ACTION_OPEN_DOCUMENT opens the Storage Access Framework picker.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        // The chosen image's Uri comes back as the data of the result Intent in act's
        // onActivityResult, matched by requestcode.
        act.startActivityForResult(intent, requestcode);
    }

    public void gotopPotoActivity(int requestCode) {
        // Throws ClassCastException when mContext is not an Activity, because only Activity offers
        // startActivityForResult.
        Intent intent = new Intent(mContext, PotoActivity.class);
        ((Activity) (mContext)).startActivityForResult(intent, requestCode);
    }

    /**
     * Resolved once when the class loads, from the external storage root, and shared by every
     * instance.
     */
    public static final File PHOTO_DIR = new File(
            Environment.getExternalStorageDirectory() + "/childteach");

    /**
     * 跳转到照相
     */
    public void gotoTakePhoto(Activity act, int requestcode) {
        String state = Environment.getExternalStorageState();
        // When storage is not mounted the method returns without starting anything, so no result
        // arrives for requestcode.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            if (!PHOTO_DIR.exists()) {
                PHOTO_DIR.mkdirs();
            }
            // The name is fixed, so each capture overwrites the previous picture in the same file.
            String fileName = "child_temp.png";
            File outputImage = new File(PHOTO_DIR, fileName);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
                // The authority must match a provider declared in the manifest, or getUriForFile
                // throws IllegalArgumentException.
                Uri imageuri = FileProvider.getUriForFile(act, getFileProviderName(act), outputImage);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
            } else {
                // With EXTRA_OUTPUT set, the camera writes the full image to this file rather than
                // into the returned Intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputImage));
            }
            act.startActivityForResult(intent, requestcode);
        }
    }

    /**
     * 提供给{@link FileProvider}的唯一标识(authority)
     *
     * @param context 上下文
     */
    public static final String getFileProviderName(Context context) {
        // For a package a.b this returns a.b.provider.
        return context.getPackageName() + ".provider";
    }

    /**
     * 从记录界面跳转到巡评界面
     */
    public void recordListGotoCheckPreviewActivity(String InspectionCode, String ana) {
        Intent intent = new Intent(mContext, CheckPreviewActivity.class);
        // fromType is fixed at 1 and no class or position beans are sent, unlike
        // gotoCheckPreviewActivity.
        intent.putExtra("fromType", 1);
        intent.putExtra("Ana", ana);
        intent.putExtra("InspectionCode", InspectionCode);
        mContext.startActivity(intent);
    }

    /**
     * 从记录界面跳转到巡评界面
     */
    public void editGotoCheckPreviewActivity(String InspectionCode, String ana, int fromType) {
        Intent intent = new Intent(mContext, CheckPreviewActivity.class);
        intent.putExtra("Ana", ana);
        // Passing fromType 1 yields the same Intent as recordListGotoCheckPreviewActivity; only
        // the extra order differs.
        intent.putExtra("fromType", fromType);
        intent.putExtra("InspectionCode", InspectionCode);
        mContext.startActivity(intent);
    }
}
