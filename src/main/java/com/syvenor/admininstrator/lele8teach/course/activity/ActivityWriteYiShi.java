/*
 * Lets a user pick a child from a class, write rich-text content with images inserted after
 * upload, and post the record to a server for the date passed in the launch intent. onCreate reads
 * the date, class code and type extras. It then starts two asynchronous requests: one builds the
 * child popup menu, the other fills three parallel lists of existing records for that date.
 * Picking a child loads that child's existing content and record ID, if any, into the editor.
 * Saving flattens the editor into one string and posts it along with the current record ID and the
 * selected child code. Because both requests run in the background, selection behaves differently
 * depending on which results have arrived.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.course.bean.ChildAtClassListBean;
import com.syvenor.admininstrator.lele8teach.course.bean.NewYiShiJiLuBackBean;
import com.syvenor.admininstrator.lele8teach.course.bean.UploadSuccessEntity;
import com.syvenor.admininstrator.lele8teach.course.bean.YiShiJiLuListBackBean;
import com.syvenor.admininstrator.lele8teach.course.utils.CutStringForTextImage;
import com.syvenor.admininstrator.lele8teach.course.utils.SDCardUtil;
import com.syvenor.admininstrator.lele8teach.course.utils.ToastTool;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.LoadingDialog;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.sendtion.xrichtext.RichTextEditor;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityWriteYiShi extends Activity {

    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.title_kecheng_pingjia)
    TextView titleKechengPingjia;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_child_img)
    ImageView ivChildImg;
    @BindView(R.id.tv_child_name)
    TextView tvChildName;
    @BindView(R.id.iv_sanjiao)
    ImageView ivSanjiao;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_bianji)
    TextView tvBianji;
    @BindView(R.id.tv_info_xingming)
    TextView tvInfoXingming;
    @BindView(R.id.tv_info_name)
    TextView tvInfoName;
    @BindView(R.id.tv_info_nianling)
    TextView tvInfoNianling;
    @BindView(R.id.tv_info_age)
    TextView tvInfoAge;
    @BindView(R.id.tv_info_xingbie)
    TextView tvInfoXingbie;
    @BindView(R.id.tv_info_sex)
    TextView tvInfoSex;
    @BindView(R.id.tv_info_banji)
    TextView tvInfoBanji;
    @BindView(R.id.tv_info_class)
    TextView tvInfoClass;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_new_time)
    TextView tvNewTime;
    @BindView(R.id.tv_new_group)
    TextView tvNewGroup;
    @BindView(R.id.tv_insert_image)
    TextView tvInsertImage;
    @BindView(R.id.et_new_title)
    EditText etNewTitle;
    @BindView(R.id.et_new_content)
    RichTextEditor etNewContent;
    @BindView(R.id.content_new)
    LinearLayout contentNew;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    private String childName;
    private int currDay;
    private int currMonth;
    private int currYear;
    private String aneContent;
    private String childCode;
    private String aneID;
    /**
     * Filled together by getYiShiJiLuList, so index i in this list, mAneContentList and
     * mChildCodeList describes the same record; each stays null until that request succeeds.
     */
    private ArrayList<String> mAneEvaIDList;
    private ArrayList<String> mAneContentList;
    private ArrayList<String> mChildCodeList;
    private PopupWindowAdapter childNameAdpter;
    private PopMenu popMenu_class;
    private List<ChildAtClassListBean.ChildListBean> mChildList;
    private UploadSuccessEntity uploadSuccessEntity;
    private String myContent;
    private String currDate;
    private String mClasscode;
    /**
     * Code of the selected child; empty means no child has been picked, and saveYiShiJiLu refuses
     * to send while it is empty.
     */
    private String mChildCode="";
    /**
     * Record ID sent on save: empty when the selected child has no matching record, that record's
     * ID after selection, or the ID the server returned after a successful save.
     */
    private String mAneID = "";
    private Dialog mProgressDialog;
    private int flag;
    private Bitmap mBitmap;
    private String mType;
    private CheckBox singBox;
    private RadioButton radio1;
    private RadioButton radio2;
    private RadioGroup radioGroup;
    /**
     * Sent to the server as the literal text "true" or "false"; the checkbox listener keeps it in
     * sync, and setYiShiJiLuToSer parses it with Boolean.valueOf.
     */
    private String IsShowInOne="false";
    /**
     * Child codes in the same order as the names shown in the popup, so a popup position indexes
     * both lists.
     */
    private ArrayList<String> childCodeList;
    private String obsDate;
    private YiShiJiLuListBackBean yiShiJiLuListBackBean;
    private String mChildName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_yishi);
        ButterKnife.bind(this);
        // These four views are looked up by hand, not bound by annotations, so they must be
        // fetched after setContentView.
        singBox = (CheckBox) findViewById(R.id.singBox);
        radioGroup = ((RadioGroup) findViewById(R.id.radioGroup));
        radio1 = (RadioButton) findViewById(R.id.radio1);
        radio2 = (RadioButton) findViewById(R.id.radio2);
        // Checking the box shows the radio group, and a choice in it then becomes required on
        // save; unchecking hides the group and drops that requirement.
        singBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    IsShowInOne = "true";
                    radioGroup.setVisibility(View.VISIBLE);
                }else {
                    IsShowInOne = "false";
                    radioGroup.setVisibility(View.GONE);
                }
            }
        });

        titleKechengPingjia.setText(R.string.title3);
        Intent intent = getIntent();
        // Missing extras default to 0, which would give a date string of "0-0-0".
        currYear = intent.getIntExtra("YEAR", 0);
        currMonth = intent.getIntExtra("MONTH", 0);
        currDay = intent.getIntExtra("DAY", 0);
        mClasscode = intent.getStringExtra("CLASSCODE");
        mType = intent.getStringExtra("TYPE");
        // No zero padding is applied, so a month of 3 and a day of 7 produce "<year>-3-7", and
        // that exact text is sent as ObsDate.
        currDate = currYear + "-" + currMonth + "-" + currDay;
        // Both requests start here and finish in any order; popMenu_class stays null until the
        // child list arrives.
        initData();
        getYiShiJiLuList(currDate);
        Log.i("currdate", currDate);
        tvDate.setText(currDate);
    }

    /**
     * Only loads the class's child list, which in turn builds the popup menu.
     */
    private void initData() {
        getChildInfoAtClass();
    }

    /**
     * Handles back, child selection, save and image insertion, each dispatched by view ID.
     */
    @OnClick({R.id.back_img_kecheng_pingjia, R.id.tv_child_name, R.id.tv_save, R.id.tv_insert_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_kecheng_pingjia:
                finish();
                break;
            case R.id.tv_child_name:
                // popMenu_class is null until getChildInfoAtClass succeeds, so a tap before then,
                // or after a failed request, shows a toast.
                if (popMenu_class != null) {
                    popMenu_class.showAsDropDown(view);
                } else {
                    ToastUtils.showToast(this, "没有幼儿");
                }
                break;
            case R.id.tv_save:
                saveYiShiJiLu();
                break;
            case R.id.tv_insert_image:
                callGallery();
                break;
        }
    }


    /**
     * Content is checked before the child is, so an empty editor is reported first even when no
     * child is picked either.
     */
    private void saveYiShiJiLu() {
        String content = getEditData();
        if (content.isEmpty()) {
            Toast.makeText(ActivityWriteYiShi.this, "轶事记录内容不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            if (mChildCode.isEmpty()) {
                Toast.makeText(ActivityWriteYiShi.this, "请选择要记录的幼儿姓名！", Toast.LENGTH_SHORT).show();
            } else {
                // Passes the current mAneID, which is empty for a child with no matching record.
                setYiShiJiLuToSer(content, mAneID);
            }

        }
    }

    /**
     * Concatenates text and image paths in editor order with no separator, so text "a", an image,
     * then text "b" becomes "a" + path + "b", the flat format that showEditData splits back into
     * pieces.
     */
    private String getEditData() {
        List<RichTextEditor.EditData> editList = etNewContent.buildEditData();
        StringBuffer content = new StringBuffer();
        for (RichTextEditor.EditData itemData : editList) {
            // Each editor item carries either text or an image path; text is checked first, and an
            // item with neither adds nothing.
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
                Log.i("RichEditor", "commit inputStr=" + itemData.inputStr);
            } else if (itemData.imagePath != null) {
                content.append(itemData.imagePath);
                Log.i("RichEditor", "commit imgePath=" + itemData.imagePath);
            }
        }
        return content.toString();
    }


    /**
     * Only request code 1, started by callGallery, is handled; any non-OK result, including the
     * user backing out of the picker, shows the failure toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Turns the picked content URI into a file path for the upload helper.
                    String path = SDCardUtil.getFilePathByUri(this, data.getData());
                    mProgressDialog = LoadingDialog.createUpFileDialog(this, "图片上传中……");
                    ImageUtils.upLoadImage(this, path, new ImageUtils.UploadSuccess() {
                        @Override
                        public void success(String imgUri) {
                            // An empty URI signals a failed upload; the dialog is dismissed in
                            // both branches so it never stays open after the callback.
                            if (!imgUri.isEmpty()) {
                                mProgressDialog.dismiss();
                                // Measuring with unspecified specs gives the editor a measured
                                // width even before layout, and that width is used as the inserted
                                // image's width.
                                etNewContent.measure(0, 0);
                                etNewContent.insertImage(imgUri, etNewContent.getMeasuredWidth());
                            } else {
                                mProgressDialog.dismiss();
                                ToastUtils.showToast(ActivityWriteYiShi.this,"上传失败！");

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
     * Posts one chunk of a file, with the user's credentials, to the upload endpoint; chunk and
     * chunks are sent as text, and a successful response's URL is inserted into the editor as an
     * image.
     */
    public void uploadFile(String file, String fileIdName, String exName, int chunk, int chunks) {
        //上传图片
        RequestParams params = new RequestParams("https://api.school.example/File/Upload");
        params.setConnectTimeout(60 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("File", file);
        params.addBodyParameter("Chunk", "" + chunk);
        params.addBodyParameter("Chunks", "" + chunks);
        params.addBodyParameter("IDName", fileIdName);
        params.addBodyParameter("ExName", exName);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("上传图片成功", result);
                Gson gson = new Gson();
                // mProgressDialog must already be set before this call, or the dismiss throws a
                // NullPointerException inside the callback.
                mProgressDialog.dismiss();
                uploadSuccessEntity = gson.fromJson(result, UploadSuccessEntity.class);
                String url = uploadSuccessEntity.getURL();
                etNewContent.measure(0, 0);
                etNewContent.insertImage(url, etNewContent.getMeasuredWidth());
                Log.i("url", url);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; the editor is left unchanged.
                Log.i("上传图片失败", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * Request code 1 matches the only case that onActivityResult handles.
     */
    private void callGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);

    }

    /**
     * Rebuilds the editor from a flat string: each piece containing "http" becomes an image, and
     * every other piece becomes a text field appended at the end.
     */
    protected void showEditData(String content) {
        etNewContent.clearAllLayout();
        ArrayList<String> textList = CutStringForTextImage.CutString(content);

        for (int i = 0; i < textList.size(); i++) {
            String text = textList.get(i);
            if (text.contains("http")) {
                String imagePath = text;
                etNewContent.measure(0, 0);
                if (imagePath != null) {
                    etNewContent.addImageViewAtIndex(etNewContent.getLastIndex(), imagePath);
                    // When the last piece is an image, an empty text field is appended after it so
                    // the user has a place to keep typing.
                    if (i == textList.size() - 1)
                        etNewContent.addEditTextAtIndex(etNewContent.getLastIndex(), "");
                } else {
                    etNewContent.addEditTextAtIndex(etNewContent.getLastIndex(), text);
                }
            } else {
                Log.i("index", "" + etNewContent.getLastIndex());
                etNewContent.addEditTextAtIndex(etNewContent.getLastIndex(), text);
            }
        }
    }

    /**
     * The popup position indexes both childlist and childCodeList, which getChildInfoAtClass
     * builds in the same loop, so the two must keep the same order.
     */
    private void popmenuChildList(final ArrayList<String> childlist) {
        childNameAdpter = new PopupWindowAdapter(getApplicationContext(), childlist);
        popMenu_class = new PopMenu(getApplicationContext(), childlist, childNameAdpter);
        popMenu_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                if (yiShiJiLuListBackBean != null){

                }
                tvChildName.setText("幼儿姓名：" + childlist.get(pos));
                tvInfoName.setText(childlist.get(pos));
                // This local code is used only for matching existing records; the field that
                // saving checks is set near the end of this handler.
                String mChildCode = childCodeList.get(pos);
                // Cleared first so that a child without a matching record saves with an empty ID.
                mAneID = "";
                if (mChildCodeList != null) {
                    // An empty record list, or a type of "1", always opens a blank editor,
                    // regardless of existing records.
                    if (mChildCodeList.size() == 0 ||"1".equalsIgnoreCase(mType)) {
                        etNewContent.clearAllLayout();
                        etNewContent.addEditTextAtIndex(etNewContent.getLastIndex(), "");
                    }else {
                        for (int i = 0; i < mChildCodeList.size(); i++) {
                            if (mChildCode.equals(mChildCodeList.get(i))){
                                final String childContent = mAneContentList.get(i);
                                // showEditData begins with clearAllLayout, so posting it makes the
                                // rebuild run after this loop and replace any blank layout that
                                // later iterations leave.
                                etNewContent.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showEditData(childContent);
                                    }
                                });
                                mAneID = mAneEvaIDList.get(i);
                            }else {
                                etNewContent.clearAllLayout();
                                etNewContent.addEditTextAtIndex(etNewContent.getLastIndex(), "");
                            }
                        }
                    }
                } else {
                    // mChildCodeList is null when the record list request has not succeeded yet,
                    // so the editor starts blank.
                    etNewContent.clearAllLayout();
                    etNewContent.addEditTextAtIndex(etNewContent.getLastIndex(), "");
                    getEditData();
                }

                // Class and teacher name are filled only when teacher info is present on the
                // current user.
                if (Instance.getUser().getTeacherInfo() != null) {
                    tvInfoClass.setText(Instance.getUser().getTeacherInfo().getClassName());
                    tvTeacherName.setText(Instance.getUser().getTeacherInfo().getUserName());
                }
                // Setting the field here is what lets saveYiShiJiLu proceed past its child check.
                ActivityWriteYiShi.this.mChildCode = childCodeList.get(pos);
                mChildName = childlist.get(pos);
                popMenu_class.dismiss();
            }
        });
    }

    /**
     * Teachers query their own class code, while other roles use the class code from the intent;
     * the connect timeout is five seconds.
     */
    private void getChildInfoAtClass() {
        RequestParams params = new RequestParams("https://api.school.example/Bas/GetChild");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        if (RoleJudgeTools.mIsTeacher) {
            params.addBodyParameter("ClassCode", RoleJudgeTools.mClassCode);
        } else {
            params.addBodyParameter("ClassCode", mClasscode);
        }
        params.setAsJsonContent(true);
        params.setConnectTimeout(1000 * 5);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("yuchildinfo", result);
                ChildAtClassListBean childAtClassListBean = new Gson().fromJson(result, ChildAtClassListBean.class);
                // A success value of "1" builds the popup; any other value shows the server's
                // message, and a null parse result does nothing.
                if (childAtClassListBean != null && "1".equalsIgnoreCase(childAtClassListBean.getReturn().getSuccess())) {
                    if ("1".equals(childAtClassListBean.getReturn().getSuccess())) {
                        mChildList = childAtClassListBean.getChildList();
                        final ArrayList<String> childNameList = new ArrayList<>();
                        childCodeList = new ArrayList<>();
                        // Names and codes are added in the same pass, which keeps the two lists
                        // aligned by position.
                        for (int i = 0; i < childAtClassListBean.getChildList().size(); i++) {
                            childNameList.add(childAtClassListBean.getChildList().get(i).getChildName());
                            childCodeList.add(childAtClassListBean.getChildList().get(i).getChildCode());

                        }
                        popmenuChildList(childNameList);

                    }
                } else if (childAtClassListBean != null) {
                    ToastUtils.showToast(ActivityWriteYiShi.this, childAtClassListBean.getReturn().getMessage());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged, so popMenu_class stays null and tapping the child name
                // keeps showing the no-children toast.
                Log.i("mychilderror", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }


        });

    }


    /**
     * Posts the record with credentials, class, child, date, content and the display flag; the
     * connect timeout is five seconds.
     */
    private void setYiShiJiLuToSer(String content, String AneID) {
        RequestParams params = new RequestParams("https://api.school.example/HC/AneAdd");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("AneID", AneID);
        params.addBodyParameter("ClassCode", mClasscode);
        params.addBodyParameter("ChildCode", mChildCode);
        params.addBodyParameter("ObsDate", currDate);
        params.addBodyParameter("AneContent", content);
        params.addBodyParameter("IsShowInOne", IsShowInOne);
        // With the checkbox on, one of the two radio buttons must be checked, otherwise a toast is
        // shown and the method returns before any request is made.
        if (Boolean.valueOf(IsShowInOne)) {
            if (radio1.isChecked()) {
                params.addBodyParameter("IsFollow", "true");
            } else if (radio2.isChecked()) {
                params.addBodyParameter("IsFollow", "false");
            } else {
                ToastUtils.showToast(this, "观察跟进和其他必须选择一个");
                return;
            }
        }
        Log.i("content", content);
        params.setAsJsonContent(true);
        params.setConnectTimeout(1000 * 5);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("setYiShiJiLuToSer", "result:" + result);
                NewYiShiJiLuBackBean newYiShiJiLuBackBean = new Gson().fromJson(result, NewYiShiJiLuBackBean.class);
                // Only a success value of "1" is acted on; any other response, or a null parse
                // result, is silently ignored.
                if (newYiShiJiLuBackBean != null) {
                    if ("1".equals(newYiShiJiLuBackBean.getSuccess())) {
                        // Keeps the server's ID so that pressing save again sends this record's ID
                        // instead of an empty one.
                        mAneID = newYiShiJiLuBackBean.getAneID();
                        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityWriteYiShi.this, R.style.loading_dialog);
                        View view = View.inflate(ActivityWriteYiShi.this, R.layout.customer_dialog_layout_ok, null);
                        TextView content = (TextView) view.findViewById(R.id.c_content_tv);
                        TextView title = (TextView) view.findViewById(R.id.c_title_tv);
                        Button cancle = (Button) view.findViewById(R.id.negative_btn);
                        Button ok = (Button) view.findViewById(R.id.positive_btn);
                        content.setText("保存成功！");
                        title.setText("提示");
                        builder.setView(view);
                        final AlertDialog alertDialog = builder.create();
                        // The negative button only closes the dialog and leaves the editor open,
                        // while the positive button also finishes the activity.
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                finish();
                            }
                        });
                        // The back key can dismiss the dialog, but touches outside it cannot.
                        alertDialog.setCancelable(true);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("mychilderror", ex.toString());
                ToastUtils.showToast(ActivityWriteYiShi.this, "保存失败！");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fetches the class's records for the given date and replaces the three parallel lists on each
     * successful response; IsLast and ObsDateYM are sent empty.
     */
    private void getYiShiJiLuList(String obsDate) {
        RequestParams params = new RequestParams("https://api.school.example/HC/AneHPage");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("ClassCode", mClasscode);
        params.addBodyParameter("IsLast", "");
        params.addBodyParameter("ObsDate", obsDate);
        params.addBodyParameter("ObsDateYM", "");
        params.setAsJsonContent(true);
        params.setConnectTimeout(1000 * 5);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getYiShiJiLuList", "result:" + result);
                yiShiJiLuListBackBean = new Gson().fromJson(result, YiShiJiLuListBackBean.class);
                if (yiShiJiLuListBackBean != null) {
                    // Lists are created only on success, so after a failure they keep their
                    // previous value, which is null if no request has succeeded.
                    if ("1".equals(yiShiJiLuListBackBean.getReturn().getSuccess())) {
                        List<YiShiJiLuListBackBean.ItemListBean> itemListYiShiJiLu = yiShiJiLuListBackBean.getItemList();
                        mAneEvaIDList = new ArrayList<>();
                        mAneContentList = new ArrayList<>();
                        mChildCodeList = new ArrayList<>();
                        for (int i = 0; i < itemListYiShiJiLu.size(); i++) {
                            YiShiJiLuListBackBean.ItemListBean itemListBean = itemListYiShiJiLu.get(i);
                            mAneEvaIDList.add(itemListBean.getAneID());
                            mAneContentList.add(itemListBean.getAneContent());
                            mChildCodeList.add(itemListBean.getChildCode());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getYiShiJiLuList", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Returns the intent's URI, and on API 19 and above first takes a persistable grant for it;
     * ContentResolver throws a SecurityException when no persistable grant was offered.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static Uri ensureUriPermission(Context context, Intent intent) {
        Uri uri = intent.getData();
        // 4.4 及以上为 uri 申请长久读取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The mask keeps only the read bit, so an intent without read permission yields 0.
            int takeFlags =
                    intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.getContentResolver().takePersistableUriPermission(uri, takeFlags);
        }
        return uri;
    }



}
