/*
 * Edits and reloads rich text content for a course-creation step, with images placed inline.
 * onCreateView wires the views; getData then posts to the R3 endpoint with Step "6". Through the
 * handler's message 2, it renders the returned ItemContent into the HtmlEditText with ImgUtil.
 * Picking an image leads to onActivityResult, which decodes the image, resizes it to the editor's
 * width, uploads it and inserts it at the returned address. saveSixData hands the editor text,
 * passed through ImageUtils.sendImgUtil, to CreateCourse.saveStepData with step "5".
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.CreateCourse;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.CreateCourseStepThreeGetEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.StepOneReturn;
import com.syvenor.admininstrator.lele8teach.entity.UploadSuccessEntity;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImgUtil;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlEditText;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class StepSix extends Fragment {
    private View mView;
    private ImageView sixPhotoImg, sixPrintImg;
    private HtmlEditText sixContentEdttext;
    private TextView activityTitleTv;
    private Dialog mProgressDialog;
    private Bitmap mBitmap;
    private UploadSuccessEntity uploadSuccessEntity;
    private CreateCourseStepThreeGetEntity createCourseStepThreeGetEntity;
    private StepOneReturn stepOneReturn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.create_course_step_six, container, false);
        initView();
        getData();
        return mView;
    }

    public void initView() {
        sixPhotoImg = (ImageView) mView.findViewById(R.id.create_course_six_photoImg);
        sixPrintImg = (ImageView) mView.findViewById(R.id.create_course_six_printImg);
        sixContentEdttext = (HtmlEditText) mView.findViewById(R.id.create_course_six_edittext);
        activityTitleTv = (TextView) mView.findViewById(R.id.title_name_tv);
        // Appends the static StepOne.courseTitle to the title text the layout already holds, so it
        // shows whatever StepOne last stored there.
        activityTitleTv.setText(activityTitleTv.getText().toString() + StepOne.courseTitle);
        sixPhotoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image is handled in onActivityResult below when its request code
                // matches ImageUtils.GET_LOCAl_IMAGE_REQUEST_CODE.
                ImageUtils.toLocalImage(getActivity());
            }
        });
        sixPrintImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastTool.Show(getActivity(), "打印", Toast.LENGTH_SHORT);
            }
        });
    }

    public void saveSixData() {
        CreateCourse.saveStepData(ImageUtils.sendImgUtil(sixContentEdttext.getText().toString()), "5");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentActivity activity = getActivity();
        // A cancelled or failed pick skips the dialog and the upload, and only shows a toast.
        if (resultCode == activity.RESULT_OK) {
            // The loading dialog stays up until the upload callback dismisses it.
            final Dialog load = DialogUtils.getInstance().showLoadingDialog(getContext(), "", "正在上传请稍后");
            if (requestCode == ImageUtils.GET_LOCAl_IMAGE_REQUEST_CODE) {
                String path = ImageUtils.getImgPath(getActivity(), data);
                Bitmap orBitmap = ImageUtils.decodeSampledBitmapFromResource(path, 0, 0);
                // The bitmap is scaled to the editor's current width so the inline image fits the
                // text area. The editor must already be laid out for this width to be non-zero.
                int wid = sixContentEdttext.getWidth();
                mBitmap = ImageUtils.reSizeBitmap(orBitmap, wid);
                ImageUtils.upLoadImage(getActivity(), path, new ImageUtils.UploadSuccess() {
                    @Override
                    public void success(String imgUri) {
                        load.dismiss();
                        // An empty address is treated as a failed upload; otherwise the resized
                        // bitmap is shown inline, tied to the uploaded address.
                        if (!imgUri.isEmpty()) {
                            ImageUtils.insertSpannableStringToEditText(ImageUtils.getBitmapMime(mBitmap, imgUri, getActivity()), sixContentEdttext);
                        } else {
                            Toast.makeText(getContext(), "上传失败,请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        } else {
            ToastTool.Show(getContext(), "选择图片失败", Toast.LENGTH_LONG);
        }
    }
    public void getData() {
        RequestParams params = new RequestParams("https://www.course-plan.example/CPlan/R3");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // With no course ID yet, no request is made and the editor keeps its layout text.
        if (!CreateCourse.courseId.equals("")) {
            //课程mID值
            params.addBodyParameter("ID", CreateCourse.courseId);
            params.addBodyParameter("Step", "6");
            params.addBodyParameter("ItemContent", "0");
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("获取已经保存到第六步成功", result);
                    Gson g = new Gson();
                    // Parsing happens in the network callback, but rendering is deferred to the
                    // handler through message 2, which reads this field.
                    createCourseStepThreeGetEntity = g.fromJson(result, CreateCourseStepThreeGetEntity.class);
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastTool.Show(getActivity(), "加载失败", Toast.LENGTH_SHORT);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }
    /**
     * Bound to the looper of the thread that constructs the fragment. Each case reads a field set
     * elsewhere, so that field must be assigned before the matching message is sent.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (stepOneReturn != null) {
                        // Only a success of "1" counts as saved, and the returned ID then becomes
                        // the course ID shared through CreateCourse.
                        if (stepOneReturn.getSuccess().equals("1")) {
                            ToastTool.Show(getActivity(), "保存成功", Toast.LENGTH_SHORT);
                            CreateCourse.courseId = stepOneReturn.getID();
                        } else {
                            ToastTool.Show(getActivity(), "保存失败", Toast.LENGTH_SHORT);
                        }
                    } else {
                        ToastTool.Show(getActivity(), "保存失败", Toast.LENGTH_SHORT);
                    }
                    break;
                case 1:
                    if (uploadSuccessEntity != null) {
                        if (uploadSuccessEntity.getURL() != null) {
                            // The progress dialog is dismissed only once the upload reply carries
                            // a URL.
                            mProgressDialog.dismiss();
                            String url = uploadSuccessEntity.getURL();
                            ImageUtils.insertSpannableStringToEditText(ImageUtils.getBitmapMime(mBitmap, url, getActivity()), sixContentEdttext);
                        }
                    }
                    break;
                case 2:
                    if (createCourseStepThreeGetEntity != null) {
                        // Null or empty content shows placeholder text; anything else is handed to
                        // ImgUtil to be rebuilt in the editor.
                        if (createCourseStepThreeGetEntity.getItemContent() == null || createCourseStepThreeGetEntity.getItemContent().equals("")) {
                            sixContentEdttext.setText("暂无数据");
                        } else {
                            ImgUtil img = new ImgUtil(getActivity(), sixContentEdttext, createCourseStepThreeGetEntity.getItemContent());
                            img.initEditText();
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // by default.
            return false;
        }
    });
}
