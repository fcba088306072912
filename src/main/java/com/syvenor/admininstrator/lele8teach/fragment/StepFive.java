/*
 * Step five of course creation: an HTML rich-text editor whose content can contain uploaded
 * images. On creation it requests the step's saved content and, through handler code 2, loads it
 * into the editor with ImgUtil. Tapping the image button opens a local picker. onActivityResult
 * then scales the chosen bitmap to the editor's width, uploads the file, and inserts it as a span
 * once a URI comes back. saveFiveData hands the editor text, after ImageUtils.sendImgUtil, to
 * CreateCourse.saveStepData.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class StepFive extends Fragment {
    private View mView;
    private HtmlEditText fiveContentEditText;
    private UploadSuccessEntity uploadSuccessEntity;
    private ImageView fiveAddImg;
    private Bitmap mBitmap;
    private Dialog mProgressDialog;
    private StepOneReturn stepOneReturn;
    private CreateCourseStepThreeGetEntity createCourseStepThreeGetEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.create_course_step_five, container, false);
        // The request is asynchronous, and its result is applied through the handler after
        // onCreateView returns, by which point initView has set up the editor.
        getData();
        initView();
        return mView;
    }

    public void initView() {
        fiveContentEditText = (HtmlEditText) mView.findViewById(R.id.create_course_five_editText);
        fiveAddImg = (ImageView) mView.findViewById(R.id.create_course_five_img);
        fiveAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.toLocalImage(getActivity());
            }
        });
    }

    /**
     * Code 0 reports a save result, code 1 inserts an uploaded image and closes the progress
     * dialog, and code 2 loads saved content into the editor.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (stepOneReturn != null) {
                        if (stepOneReturn.getSuccess().equals("1")) {
                            ToastTool.Show(getActivity(), "保存成功", Toast.LENGTH_SHORT);
                            // On success the returned ID becomes the shared course ID used by
                            // later step requests.
                            CreateCourse.courseId = stepOneReturn.getID();
                        } else {
                            ToastTool.Show(getActivity(), "保存失败", Toast.LENGTH_SHORT);
                        }
                    } else {
                        ToastTool.Show(getActivity(), "保存失败", Toast.LENGTH_SHORT);
                    }
                    break;
                case 1:
                    // Requires both the entity and its URL, so a response without a URL leaves the
                    // dialog and editor untouched.
                    if (uploadSuccessEntity != null&& uploadSuccessEntity.getURL()!=null) {
                        mProgressDialog.dismiss();
                        String url = uploadSuccessEntity.getURL();
                        ImageUtils.insertSpannableStringToEditText(ImageUtils.getBitmapMime(mBitmap, url,getActivity()), fiveContentEditText);
                    }
                    break;
                case 2:
                    // Null, missing or empty content leaves the editor as inflated.
                    if (createCourseStepThreeGetEntity!= null && createCourseStepThreeGetEntity.getItemContent()!=null && !createCourseStepThreeGetEntity.getItemContent().equals("")) {
                        ImgUtil img = new ImgUtil(getActivity(),fiveContentEditText,createCourseStepThreeGetEntity.getItemContent());
                        img.initEditText();
                    }
                    break;
            }
            return false;
        }
    });

    public void saveFiveData() {
        // The converted editor text is saved under step "4".
        CreateCourse.saveStepData(ImageUtils.sendImgUtil(fiveContentEditText.getText().toString()), "4");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Any non-OK result, for any request code, shows a failure toast. For OK results a loading
        // dialog is shown, and the upload callback dismisses it.
        if (resultCode == activity.RESULT_OK) {
            final Dialog load = DialogUtils.getInstance().showLoadingDialog(getContext(), "", "正在上传请稍后");
            if (requestCode == ImageUtils.GET_LOCAl_IMAGE_REQUEST_CODE) {
                String path = ImageUtils.getImgPath(getActivity(), data);
                Bitmap orBitmap =  ImageUtils.decodeSampledBitmapFromResource(path,0 , 0);
                // Scales the picked image to the editor's current width so the inserted span fits
                // the text area.
                int wid = fiveContentEditText.getWidth();
                mBitmap = ImageUtils.reSizeBitmap(orBitmap,wid);
                ImageUtils.upLoadImage(getActivity(), path, new ImageUtils.UploadSuccess() {
                    @Override
                    public void success(String imgUri) {
                        load.dismiss();
                        // An empty URI means the upload failed, so only a toast is shown and
                        // nothing is inserted.
                        if (!imgUri.isEmpty()) {
                            ImageUtils.insertSpannableStringToEditText(ImageUtils.getBitmapMime(mBitmap, imgUri,getActivity()), fiveContentEditText);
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
    /**
     * Loads the saved step-five content for the current course ID, with a 60000 ms connect
     * timeout. Errors only show a toast, and the editor keeps its inflated state.
     */
    public  void getData() {
        RequestParams params = new RequestParams("https://api.lessons.example/CPlan/R3");
        params.setConnectTimeout(60000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ID", CreateCourse.courseId);
        params.addBodyParameter("Step", "5");
        params.addBodyParameter("ItemContent", "0");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("获取已经保存到第五步成功", result);
                Gson g = new Gson();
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
