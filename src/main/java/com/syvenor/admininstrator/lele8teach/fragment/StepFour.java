/*
 * Loads and edits the course plan's fourth step. When the view is created, the saved content for
 * this step is requested from the server and rendered into a single edit text. The user can pick a
 * local image, which is uploaded and inserted into that text as an image span. The text box, the
 * last scaled bitmap and the static CreateCourse.courseId are shared by the load, upload and save
 * paths. saveFourData passes the converted text to CreateCourse under the key "3".
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.CreateCourse;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.CreateCourseStepThreeGetEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImgUtil;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 创建计划的第四步骤
 */
public class StepFour extends Fragment {

    /**
     * Root view inflated once in onCreateView; every view lookup goes through it.
     */
    private View mView;
    private CreateCourseStepThreeGetEntity createCourseStepThreeGetEntity;
    /**
     * Scaled copy of the last picked image, held in a field so the asynchronous upload callback
     * can still reach it.
     */
    private Bitmap mBitmap;
    private EditText fourContentEditText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getData is called before initView, but fourContentEditText is only read inside the
        // asynchronous success callback, after initView has assigned it.
        mView = inflater.inflate(R.layout.create_course_step_four, container, false);
        getData();
        initView();
        return mView;
    }


    /**
     * Binds the content box and makes the image view open the local image picker; the picked image
     * comes back through onActivityResult.
     */
    public void initView() {
        fourContentEditText = (EditText) mView.findViewById(R.id.create_course_four_editText);
        mView.findViewById(R.id.create_course_four_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.toLocalImage(getActivity());
            }
        });

    }


    /**
     * Must run only after onCreateView, because fourContentEditText is null until initView has
     * assigned it.
     */
    public void saveFourData() {
        CreateCourse.saveStepData(ImageUtils.sendImgUtil(fourContentEditText.getText().toString()), "3");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();

        // Any result other than RESULT_OK, including a cancelled pick, shows a toast and returns
        // before the loading dialog is created.
        if (resultCode != Activity.RESULT_OK) {
            ToastTool.Show(getActivity(), "选择图片失败", Toast.LENGTH_SHORT);
            return;
        }
        // 一个dialog
        final Dialog load = DialogUtils.getInstance()
                .showLoadingDialog(getContext(), "", "正在上传请稍后");
        //选择本地图片
        if (requestCode == ImageUtils.GET_LOCAl_IMAGE_REQUEST_CODE) {

            String imgPath = ImageUtils.getImgPath(getActivity(), data);

            // The target width is the edit text's current pixel width, so the inserted image fits
            // the text box; getWidth returns 0 if the view has not been laid out yet.
            Bitmap orBitmap = ImageUtils.decodeSampledBitmapFromResource(imgPath, 0, 0);
            int wid = fourContentEditText.getWidth();
            mBitmap = ImageUtils.reSizeBitmap(orBitmap, wid);

            // The file is uploaded from its local path; the callback closes the dialog first, so
            // it closes on both outcomes, and an empty URI counts as a failed upload.
            ImageUtils.upLoadImage(getActivity(), imgPath, new ImageUtils.UploadSuccess() {
                @Override
                public void success(String imgUri) {
                    load.dismiss();
                    if (!imgUri.isEmpty()) {
                        // Builds a span from the scaled bitmap and the returned URI, then inserts
                        // it into the content box.
                        ImageUtils.insertSpannableStringToEditText(ImageUtils.getBitmapMime(mBitmap, imgUri, getActivity()), fourContentEditText);
                    } else {
                        Toast.makeText(getContext(), "上传失败,请检查网络", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Posts a JSON request for the saved content of step "4" of the current course, with the user
     * code and password, and parses the reply into the step-three entity type.
     */
    public void getData() {

        final RequestParams params = new RequestParams("https://course-plan.example/CPlan/R3");
        params.setConnectTimeout(1000 * 60);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);

        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // If no course ID is set, a toast is shown and the request is never sent.
        if (CreateCourse.courseId.equals("")) {
            ToastTool.Show(getActivity(), "参数错误", Toast.LENGTH_SHORT);
            return;
        }
        params.addBodyParameter("ID", CreateCourse.courseId);
        params.addBodyParameter("Step", "4");
        params.addBodyParameter("ItemContent", "0");


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("获取已经保存到第四步成功", result);
                Gson g = new Gson();
                createCourseStepThreeGetEntity = g.fromJson(result, CreateCourseStepThreeGetEntity.class);
                if (createCourseStepThreeGetEntity != null) {

                    // A null or empty ItemContent shows placeholder text; any other value is
                    // passed to ImgUtil, which fills the edit text.
                    if (createCourseStepThreeGetEntity.getItemContent() == null || createCourseStepThreeGetEntity.getItemContent().equals("")) {
                        fourContentEditText.setText("暂无数据");
                    } else {
                        ImgUtil img = new ImgUtil(getActivity(), fourContentEditText, createCourseStepThreeGetEntity.getItemContent());
                        img.initEditText();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed load only shows a toast and leaves the edit text empty.
                ToastTool.Show(getActivity(), "加载失败", Toast.LENGTH_SHORT);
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
