/*
 * Shows one activity sheet: it reads a sheet id and date parts from the launching intent, fetches
 * the sheet's class and teacher details, then uses that reply's class code to fetch observation
 * records for the date and fill the list. The two requests are chained, so the list is only built
 * once the sheet reply has succeeded and been stored. A separate request fetches review
 * permissions, and whether a `bean` extra is present decides between edit mode and annotate mode.
 * Teachers who press edit open an editing screen. Other users take a screenshot, edit it, upload
 * it and post it as an annotation through `onActivityResult`.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.PowerBean;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.RevieWriteActivity;
import com.syvenor.admininstrator.lele8teach.activity.RevieWriteActivity2;
import com.syvenor.admininstrator.lele8teach.bean.ReviewTabBean;
import com.syvenor.admininstrator.lele8teach.course.adapter.HDDListViewAdapter;
import com.syvenor.admininstrator.lele8teach.course.bean.HDDListViewBackBean;
import com.syvenor.admininstrator.lele8teach.course.bean.YiShiJiLuListBackBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.FileUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.ScreenShotUtils;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HuoDongDanContent extends AppCompatActivity {

    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.title_kecheng_pingjia)
    TextView titleKechengPingjia;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_banji)
    TextView tvBanji;
    @BindView(R.id.tv_am_teacher)
    TextView tvAmTeacher;
    @BindView(R.id.tv_pm_teacher)
    TextView tvPmTeacher;
    @BindView(R.id.tv_bianji)
    TextView tvBianji;
    /**
     * Built in `getData` as year-month-day with no zero padding, so month 5 and day 3 give "-5-3".
     * It is shown on screen and sent as `ObsDate` for the records request.
     */
    private String myDate;
    private int year;
    private int month;
    private int day;
    private HDDListViewAdapter adapter;
    private ArrayList<String> mChildNameList;
    private ArrayList<String> mAneContentList;

    /**
     * Set by the sheet reply and read again in the records reply, where its `SubList` is passed to
     * the adapter.
     */
    private HDDListViewBackBean hddListViewBackBean;
    /**
     * When non-null, `getData` shows it as the date. Otherwise the date is built from the intent
     * extras.
     */
    private String mObsDate;
    /**
     * Sheet id from the intent. It is sent as `AL_MainID`, as the annotation `RowCode`, and as the
     * `rowcode` extra for the review screens.
     */
    private String al_mainID;
    private Object data;
    /**
     * `read` and `write` come from the permission reply; a `write` of "0" means the user may not
     * review or annotate.
     */
    private String read;
    private String write;
    private PowerBean powerBean;
    /**
     * The submit/review button. It is not among the ButterKnife fields, so it is looked up by id
     * after binding.
     */
    private TextView mTijiao2;

    /**
     * `getPower` runs asynchronously, so `write` is checked here and again inside its reply, which
     * hides `mTijiao2` when `write` is "0".
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodongdan_content);
        getPower();
//        进入页面请求审核权限

        ButterKnife.bind(this);
        mTijiao2 = (TextView) findViewById(R.id.tv_tijiao2);
        getData();
        //审核或权限设置
        if ("0".equalsIgnoreCase(write)){
            ToastUtils.showToast(this,"用户无权限审阅和批注");
        }else {
            // Without a `bean` extra, the screen is in edit mode: the label reads "编辑" (edit) and
            // the submit button is hidden. With a `bean`, the label reads "批注" (annotate) and the
            // submit button is shown. In that case annotating stays visible only for the posts
            // "业务副园长" and "保教主任".
            final ReviewTabBean.OnePrepareLessonLBean bean = (ReviewTabBean.OnePrepareLessonLBean) getIntent().getSerializableExtra("bean");if (bean == null){
                tvBianji.setText("编辑");
                mTijiao2.setVisibility(View.GONE);
                tvBianji.setVisibility(View.VISIBLE);
                }else {
                tvBianji.setText("批注");
                    mTijiao2.setVisibility(View.VISIBLE);
                if ("业务副园长".equalsIgnoreCase(RoleJudgeTools.PostName) || "保教主任".equalsIgnoreCase(RoleJudgeTools.PostName)) {
                        tvBianji.setVisibility(View.VISIBLE);
                }else {
                    tvBianji.setVisibility(View.GONE);
                }
            }

            mTijiao2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-teacher who is not "园长" and is looking at a "未审阅" (not reviewed) sheet
                    // goes to `RevieWriteActivity2` to review it. A sheet marked "通过" (passed) or
                    // "未通过" (not passed) opens `RevieWriteActivity` for viewing. Anything else
                    // shows a toast saying an unreviewed file cannot be viewed. For example, a
                    // teacher on a "未审阅" sheet gets the toast.
                    if (!RoleJudgeTools.mIsTeacher&&!"园长".equalsIgnoreCase(RoleJudgeTools.PostName)&&"未审阅".equalsIgnoreCase(bean.getStatusName())){
                        Intent intent = new Intent(HuoDongDanContent.this, RevieWriteActivity2.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("rowcode", al_mainID);
                        intent.putExtra("type","4");
                        startActivity(intent);
                    }else if ("通过".equalsIgnoreCase(bean.getStatusName())||"未通过".equalsIgnoreCase(bean.getStatusName())){
//                        进行审阅或者查看作品
                        Intent intent = new Intent(HuoDongDanContent.this, RevieWriteActivity.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("rowcode", al_mainID);
                        intent.putExtra("type","4");
                        startActivity(intent);
                    }else {
                        ToastUtils.showToast(HuoDongDanContent.this, "当前文件未审阅不能查看");
                    }
                }
            });
        }

    }

    /**
     * Dispatches by view id. A click on `tv_am_teacher` matches no case and does nothing.
     */
    @OnClick({R.id.back_img_kecheng_pingjia, R.id.tv_bianji, R.id.tv_am_teacher})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_kecheng_pingjia:
                finish();
                break;
            case R.id.tv_bianji:
                // `isTeacher` is compared as the string "true". Calling `finish` before
                // `startActivity` closes this screen, so leaving the editor does not return here.
                if ("true".equals(Instance.getUser().getIsTeacher())){
                    Intent intent = new Intent(this, ActivityEditHuoDongDanAMPM.class);
                    intent.putExtra("YEAR",year);
                    intent.putExtra("MONTH",month);
                    intent.putExtra("DAY",day);
                    intent.putExtra("ObsDate", mObsDate);
                    intent.putExtra("AL_MainID", al_mainID);
                    finish();
                    startActivity(intent);
                }else {
                    //截图
                    Bitmap viewBitmap = ScreenShotUtils.takeScreenShot(this);
                    String mName="lele8Tag"+System.currentTimeMillis()+".png";
                    String fullName = FileUtils.saveBitmap(mName, viewBitmap);
                    EditImageActivity.start(this,fullName,fullName,4);
                }
                break;
        }
    }


    public void getData() {
        Intent mIntent = getIntent();

        // The sheet request runs only when there is an intent, and it always uses `al_mainID` even
        // if that extra is absent.
        if (mIntent != null) {
            al_mainID = mIntent.getStringExtra("AL_MainID");
            if (mObsDate != null) {
                date.setText(mObsDate);
                Log.i("mObsDate", mObsDate);
            } else {
                // Missing extras default to 0, which yields "0-0-0".
                year = mIntent.getIntExtra("YEAR",0);
                month = mIntent.getIntExtra("MONTH",0);
                day = mIntent.getIntExtra("DAY",0);
                myDate = year+"-"+month+"-"+day;
                date.setText(myDate);
            }
            //请求活动档内容数据
            getHDDContentData(al_mainID);
        }
    }


    /**
     * Posts the user code, password and sheet id as JSON with a five-second connect timeout. The
     * reply counts as a success only when `Return.Success` is "1"; on error it is only logged.
     */
    public void getHDDContentData(String AL_MainID) {
        String HDDContentDataUrl = "https://www.kindergarten.example/HC/ALGetBill";
        RequestParams params = new RequestParams(HDDContentDataUrl);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("AL_MainID", AL_MainID);

        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getHDDContentData", "result:" + result);
                hddListViewBackBean = new Gson().fromJson(result, HDDListViewBackBean.class);
                if (hddListViewBackBean != null && "1".equals(hddListViewBackBean.getReturn().getSuccess())) {
                    List<HDDListViewBackBean.SubListBean> SubList = hddListViewBackBean.getSubList();
                    HDDListViewBackBean.MainBean Main = hddListViewBackBean.getMain();
                    String al_Date = Main.getAL_Date();
                    String al_MainID = Main.getAL_MainID();
                    Object am_Teacher = Main.getAM_Teacher();
                    String am_TeacherName = Main.getAM_TeacherName();
                    String classCode = Main.getClassCode();
                    String className = Main.getClassName();
                    Object pm_Teacher = Main.getPM_Teacher();
                    String pm_TeacherName = Main.getPM_TeacherName();

                    //上午下午老师名字和班级设置
                    tvBanji.setText(className);
                    tvAmTeacher.setText("上午主班教师："+am_TeacherName);
                    tvPmTeacher.setText("下午主班教师："+pm_TeacherName);

                    //请求意识记录数据
                    getYiShiJiLuList(myDate, classCode);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getHDDContentData", "error:" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Teachers send their own class code and ignore `classCode` from the sheet; others send the
     * sheet's class. `IsLast` and `ObsDateYM` are sent empty.
     */
    private void getYiShiJiLuList(String obsDate, String classCode) {
        String yiShiJiLuURL = "https://www.kindergarten.example/HC/AneHPage";
        RequestParams params = new RequestParams(yiShiJiLuURL);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        if ("true".equals((Instance.getUser().getIsTeacher()))){
            params.addBodyParameter("ClassCode",Instance.getUser().getTeacherInfo().getClassCode());
        }else {
            params.addBodyParameter("ClassCode", classCode);
        }
        params.addBodyParameter("IsLast", "");
        params.addBodyParameter("ObsDate", obsDate);
        params.addBodyParameter("ObsDateYM", "");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getYiShiJiLuList", "result:" + result);
                YiShiJiLuListBackBean yiShiJiLuListBackBean = new Gson().fromJson(result, YiShiJiLuListBackBean.class);
                if (yiShiJiLuListBackBean != null && "1".equals(yiShiJiLuListBackBean.getReturn().getSuccess())) {
                    List<YiShiJiLuListBackBean.ItemListBean> itemListYiShiJiLu = yiShiJiLuListBackBean.getItemList();
                    // Two parallel lists: index i in both comes from the same record, so the
                    // adapter can pair a child's name with its content. They are combined with the
                    // sheet's `SubList` stored by the earlier reply.
                    mChildNameList = new ArrayList<String>();
                    mAneContentList = new ArrayList<String>();
                    for (int i = 0; i < itemListYiShiJiLu.size(); i++) {
                        mChildNameList.add(itemListYiShiJiLu.get(i).getChildName());
                        mAneContentList.add(itemListYiShiJiLu.get(i).getAneContent());
                    }
                    adapter = new HDDListViewAdapter(HuoDongDanContent.this, hddListViewBackBean.getSubList(), mChildNameList, mAneContentList);
                    listview.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getYiShiJiLuList", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Any result other than `RESULT_OK`, whatever the request code, shows the "选择图片失败" (image
     * selection failed) toast. Code 4 is the edited screenshot launched from `onClick`.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4://截图
                    String editPath = data.getStringExtra("save_file_path");
                    final String ext = data.getStringExtra("cate");
                    ImageUtils.upLoadImage(this, editPath, new ImageUtils.UploadSuccess() {
                        @Override
                        public void success(String imgUri) {
                            // An empty URI from the upload means it failed. The annotation is
                            // saved only when the `cate` extra is "1".
                            if (imgUri.isEmpty()) {
                                Toast.makeText(getApplicationContext(), "上传图片失败", Toast.LENGTH_SHORT).show();
                            } else {
                                LogUtils.i("t图片地址", imgUri);
                                if ("1".equalsIgnoreCase(ext)) {
                                    EditSave(imgUri);
                                }
                            }
                        }
                    });
                    break;
            }
        } else {
            ToastTool.Show(this, "选择图片失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Posts the uploaded image as a new annotation on this sheet. The fixed codes "0" for
     * `ReviewAnnotationCode` and `Operate`, and "4" for `ReviewItemCode`, match the type "4"
     * passed to the review screens. The server's `Msg` is shown; if the reply is not JSON or has
     * no `Msg`, "批注保存失败" (annotation save failed) is shown instead.
     */
    private    void EditSave(final String imgUri){
        RequestParams params = new RequestParams("http://www.kindergarten.example/Review/ReviewAnnotation");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("ReviewAnnotationCode", "0");
        params.addBodyParameter("ReviewItemCode","4");
        params.addBodyParameter("RowCode", al_mainID);
        params.addBodyParameter("ImgUrl", imgUri);
        params.addBodyParameter("Operate", "0");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功",result);
                String msg = null;
                try {
                    msg = (String) new JSONObject(result).get("Msg");
                } catch (JSONException e) {
                    LogUtils.i("失败", e.toString());
                    msg = "批注保存失败";
                }
                ToastUtils.showToast(HuoDongDanContent.this,msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("失败",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Unlike the other requests, this one sends the code from `getUserCodeByRole`. `read` and
     * `write` are stored only when the status is "ok"; otherwise `write` keeps its previous value.
     */
    private void getPower() {
        RequestParams params = new RequestParams("http://www.kindergarten.example/Review/ReviewAuth");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("权限数据",result);
                Gson g = new Gson();
                powerBean = g.fromJson(result, PowerBean.class);
                if ("ok".equalsIgnoreCase(powerBean.getStatus())){
                    read = powerBean.getRead();
                    write = powerBean.getWrite();
                    if ("0".equalsIgnoreCase(write)) {
                        mTijiao2.setVisibility(View.GONE);
                        ToastUtils.showToast(HuoDongDanContent.this, "用户无权限审阅和批注");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
