package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.DirectorCheck;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.CheckSaveReturn;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.TeacherFeedBackGetEntity;
import com.syvenor.admininstrator.lele8teach.entity.UploadSuccessEntity;
import com.syvenor.admininstrator.lele8teach.tools.Base64Utils;
import com.syvenor.admininstrator.lele8teach.tools.FileUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImgUtil;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.utils.LoadingDialog;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * A simple {@link Fragment} subclass.
 */
public class TeachingFeedbackFragment1 extends Fragment implements View.OnTouchListener {


    private View mView;
    RadioGroup rbGroup;
    RadioButton passRb, notPassRb;
    EditText contentEd;
    private DirectorCheck directorCheck;
    TeacherFeedBackGetEntity teacherFeedBackGetEntity;
    MyScrollView myScrollView;
    private Dialog upFileDialog;
    private UploadSuccessEntity uploadSuccessEntity;
    private Bitmap mBitmap;
    private CheckSaveReturn checkSaveReturn;

    public TeachingFeedbackFragment1() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.teaching_feedback_fragment_layout1, container, false);
        initView();
        if (NetTools.isNetworkConnected(getActivity())) {
            getDataFromServer();
        } else {
            ToastTool.Show(getActivity(), "网络错误", Toast.LENGTH_SHORT);
        }
        return mView;
    }

    /**
     * 初始化Views
     */
    public void initView() {
        directorCheck = (DirectorCheck) getActivity();
        rbGroup = (RadioGroup) mView.findViewById(R.id.rg_radioGroup);//单选按钮组
        passRb = (RadioButton) mView.findViewById(R.id.rb_pass);//单选按钮，通过
        notPassRb = (RadioButton) mView.findViewById(R.id.rb_notPass);//单选按钮，不通过
        contentEd = (EditText) mView.findViewById(R.id.content_tv);//点评内容
        contentEd.setOnTouchListener(this);
    }


    /**
     * 向服务器通过网络请求数据
     */
    public void getDataFromServer() {
        RequestParams params = new RequestParams("https://www.teach-service.example/EndC/GetKindCheck");
        if (Instance.getUser().getIsAdmin().equals("true") && Instance.getUser().getAdminInfo() != null) {
            params.addBodyParameter("UserCode", Instance.getUser().getAdminInfo().getUserCode());
        } else if (Instance.getUser().getIsPost().equals("true") && Instance.getUser().getPostInfo() != null) {
            params.addBodyParameter("UserCode", Instance.getUser().getPostInfo().getUserCode());
        } else {
            ToastTool.Show(getActivity(), "用户信息不完整", Toast.LENGTH_SHORT);
        }
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("CurriculumID", DirectorCheck.id);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                Log.i("T--Success", result);
                Gson g = new Gson();
                teacherFeedBackGetEntity = g.fromJson(result, TeacherFeedBackGetEntity.class);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("T-Error-", ex.toString());
                ToastTool.Show(getActivity(), "网络错误", Toast.LENGTH_SHORT);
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
     * 处理接收的数据的Handler
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    setDataForView(teacherFeedBackGetEntity);
                    break;
                case 1:
                    upFileDialog.dismiss();
                    if (uploadSuccessEntity != null && uploadSuccessEntity.getURL() != null) {
                        String url = uploadSuccessEntity.getURL();
                        ImageUtils.insertSpannableStringToEditText(
                                ImageUtils.getBitmapMime(mBitmap, url, getActivity()), contentEd);
                    }
                    break;
                case 2:
                    if (checkSaveReturn != null && checkSaveReturn.getSuccess().equals("1")) {
                        ToastTool.Show(getActivity(), "保存成功", Toast.LENGTH_SHORT);
                    } else {
                        ToastTool.Show(getActivity(), checkSaveReturn.getMessage(), Toast.LENGTH_SHORT);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * 将获取的数据显示到指定的view
     */
    public void setDataForView(TeacherFeedBackGetEntity teacherFeedBackGetEntity) {
        if (teacherFeedBackGetEntity != null) {
            if (teacherFeedBackGetEntity.getKindCheck().getPlanState().equals("18")) {
                passRb.setChecked(true);
            } else if (teacherFeedBackGetEntity.getKindCheck().getPlanState().equals("17")) {
                notPassRb.setChecked(true);
            } else {
                passRb.setChecked(false);
                notPassRb.setChecked(false);
            }
            ImgUtil img = new ImgUtil(getActivity(), contentEd, teacherFeedBackGetEntity.getKindCheck().getKindCheck());
            img.initEditText();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Drawable drawable = contentEd.getCompoundDrawables()[3];
        if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            //算出可以点击的Y上边
            int y1 = contentEd.getHeight() - contentEd.getPaddingBottom() - drawable.getIntrinsicHeight();
            //算出可以点击的Y下边
            int y2 = contentEd.getHeight() - contentEd.getPaddingBottom();

            int x1 = (contentEd.getWidth() - drawable.getIntrinsicWidth()) / 2;
            int x2 = x1 + drawable.getIntrinsicWidth();
            if (event.getY() >= y1 && event.getY() <= y2) {
                if (event.getX() >= x1 && event.getX() <= x2) {
                    ImageUtils.toLocalImage(getActivity());
                }
            }
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (resultCode == activity.RESULT_OK) {
            if (requestCode == ImageUtils.GET_LOCAl_IMAGE_REQUEST_CODE) {
                String path = ImageUtils.getImgPath(getActivity(), data);

                Bitmap orBitmap = ImageUtils.decodeSampledBitmapFromResource(path, 0, 0);
                int wid = contentEd.getWidth();
                mBitmap = ImageUtils.reSizeBitmap(orBitmap, wid);


                String file = Base64Utils.fileToBase64(path);
                FileUtils.getFileName(path);
                String exName = FileUtils.getNameSuffix(path);
                int chunk = 0;
                int chunks = 1;
                upFileDialog = LoadingDialog.createUpFileDialog(getActivity(), "图片上传中……");
                uploadFile(file, "", exName, chunk, chunks);
            }
        } else {
            ToastTool.Show(getActivity(), "选择图片失败", Toast.LENGTH_SHORT);
        }
    }

    public void uploadFile(String file, String fileIdName, String exName, int chunk, int chunks) {
        RequestParams params = new RequestParams("https://www.teach-service.example/File/Upload");
        params.setConnectTimeout(60000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("File", file);
        params.addBodyParameter("Chunk", chunk + "");
        params.addBodyParameter("Chunks", chunks + "");
        params.addBodyParameter("IDName", fileIdName);
        params.addBodyParameter("ExName", exName);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("上传图片成功", result);
                Gson g = new Gson();
                uploadSuccessEntity = g.fromJson(result, UploadSuccessEntity.class);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("上传图片失败", ex.toString());
                upFileDialog.dismiss();
                ToastTool.Show(getActivity(), "图片上传失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }



    public void saveData(){
        RequestParams params = new RequestParams("https://www.teach-service.example/EndC/SetKindCheck");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode",RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());
        params.addBodyParameter("CurriculumID",DirectorCheck.id);
        String planState="";
        if(passRb.isChecked()){
            planState="18";
        }else if(notPassRb.isChecked()){
            planState="17";
        }
        params.addBodyParameter("PlanState",planState);
        params.addBodyParameter("KindCheck",contentEd.getText().toString());

        Log.i("userCode", RoleJudgeTools.getUserCodeByRole());
        Log.i("PlanState", planState);
        Log.i("id", DirectorCheck.id);
        Log.i("KindCheck", contentEd.getText().toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("save Success",result);
                Gson g=new Gson();
                checkSaveReturn=g.fromJson(result,CheckSaveReturn.class);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("save Errar",ex.toString());
                ToastTool.Show(getActivity(), "保存失败", Toast.LENGTH_SHORT);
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
