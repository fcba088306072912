/*
 * Shows one course's teaching reflection in a rich-text editor that the view setup makes
 * read-only, and holds the path for sending an edited reflection back to the server. onCreateView
 * reads the course ID from the hosting Opencourse activity, and getDataFromServer posts the user
 * code, password and that ID. It parses the reply with Gson and fills the title and the editor,
 * where ImgUtil renders the content. Tapping the submit row opens a dialog whose button calls
 * postToServ, which sends the editor text as a JSON body. The image icon starts a local picker,
 * and onActivityResult uploads the chosen picture and inserts a resized image span into the
 * editor.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.Opencourse;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Opencou_entity_teachin;
import com.syvenor.admininstrator.lele8teach.entity.Reflectionteaching_entity;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImgUtil;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.utils.LoadingDialog;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlEditText;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Opencourse_Fragment_Teachingreflection2 extends Fragment {
    private View mView;
    /**
     * Copied from the host activity in onCreateView; both getDataFromServer and postToServ send
     * it, so it must be set before either runs.
     */
    private String CurriculumID;
    /**
     * Set only when the submit row is tapped, so that the dialog's own button can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Parsed reply of the most recent successful load; each load replaces it.
     */
    Reflectionteaching_entity reflectionteaching_entity;
    private TextView textV_biao;
    private LinearLayout text_teac_activit;
    private ImageView insertImg;
    /**
     * Both shows the loaded reflection and supplies the text that postToServ uploads.
     */
    HtmlEditText activityPrepare;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.opencourse_fragment_teachingreflection, container, false);
        // 初始化View
        activityPrepare = (HtmlEditText) mView.findViewById(R.id.activityPrepare);


        textV_biao = (TextView) mView.findViewById(R.id.textV_biao);
        text_teac_activit = (LinearLayout) mView.findViewById(R.id.text_teac_activit);
        insertImg = (ImageView) mView.findViewById(R.id.imageView1);
        // Only teachers (RoleJudgeTools.mIsTeacher) get the submit row here, but the view setup
        // later hides it for every role, so in the end it stays GONE.
        if (RoleJudgeTools.mIsTeacher) {
            text_teac_activit.setVisibility(View.VISIBLE);
        } else {
            text_teac_activit.setVisibility(View.GONE);
        }
        // One shared listener serves both views and tells them apart by view id.
        insertImg.setOnClickListener(listener);
        text_teac_activit.setOnClickListener(listener);
        // The cast assumes the host is Opencourse; under any other activity it throws
        // ClassCastException.
        Opencourse opencourse = (Opencourse) getActivity();
        CurriculumID = opencourse.CurriculumID;
        getDataFromServer();
        //设置不可编辑
        activityPrepare.setFocusable(false);
        insertImg.setVisibility(View.GONE);
        text_teac_activit.setVisibility(View.GONE);
        return mView;
    }
    private void getDataFromServer() {
        // The three credentials go as body parameters with JSON content and a 5000 ms connect
        // timeout.
        RequestParams params = new RequestParams("https://www.school-platform.example/NEndC/GetTReflect");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("CurriculumID", CurriculumID);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                reflectionteaching_entity = gson.fromJson(result, Reflectionteaching_entity.class);
                // The reply's nested TReflect object carries both the title and the reflection
                // body.
                textV_biao.setText(reflectionteaching_entity.TReflect.ActivityTitle);
                // An empty body clears the editor instead of rendering.
                if (reflectionteaching_entity.TReflect.TReflect.equals("")) {
                    activityPrepare.setText("");
                }else {
                    // Content is rendered only into an empty editor, so text already present is
                    // not replaced by this reply.
                    if ("".equals(activityPrepare.getText().toString())) {
                        ImgUtil imgUtil = new ImgUtil(getActivity(), activityPrepare, reflectionteaching_entity.TReflect.TReflect);
                        imgUtil.initEditText();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                // The fragment may be detached by the time the request fails, so the "load failed,
                // check network" toast is shown only while an activity is attached.
                if (getActivity() != null) {
                    ToastTool.Show(getActivity(), "加载失败，请检查网络", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_teac_activit:
                    // Builds a dialog from the shiujijiamm_duihuakuang1 layout and wires up only
                    // its butt_shezhianniu2 button.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    View view = View.inflate(getActivity(), R.layout.shiujijiamm_duihuakuang1, null);
                    Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The post is asynchronous, so the dialog closes at once without
                            // waiting for the server.
                            postToServ();
                            dialog.dismiss();
                        }
                    });
                    builder.setView(view);
                    // Back presses and outside taps do not close the dialog.
                    builder.setCancelable(false);
                    dialog = builder.show();
                    break;
                case R.id.imageView1:
                    // The chosen image comes back through onActivityResult, which acts only on the
                    // ImageUtils.GET_LOCAl_IMAGE_REQUEST_CODE request code.
                    ImageUtils.toLocalImage(getActivity());
                    break;
            }
        }
    };

    private void postToServ() {
        Opencou_entity_teachin checkattendance_entity = new Opencou_entity_teachin();
        checkattendance_entity.setUserCode(RoleJudgeTools.getUserCodeByRole());
        checkattendance_entity.setPassWord(Instance.getUser().getPassWord());
        checkattendance_entity.setCurriculumID(CurriculumID);
        // The editor text passes through ImageUtils.sendImgUtil before it is stored in the
        // outgoing entity.
        checkattendance_entity.setTReflect(ImageUtils.sendImgUtil(activityPrepare.getText().toString()));
        Gson g = new Gson();
        RequestParams params = new RequestParams("https://www.school-platform.example/NEndC/SetTReflect");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        // Unlike getDataFromServer, this request sends the whole Gson-serialized entity as the
        // body instead of separate body parameters.
        params.setBodyContent(g.toJson(checkattendance_entity));
        x.http().post(params, new Callback.CommonCallback<String>() {
            // A successful reply is not inspected; only a network error gives feedback, as a
            // "submit failed" toast.
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (getActivity() != null) {
                    ToastTool.Show(getActivity(), "提交失败，请检查网络", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                System.out.println("==finish==================");

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentActivity activity = getActivity();
        // Any result other than RESULT_OK, including a cancelled picker and any request code,
        // shows the "image selection failed" toast; an OK result with another request code does
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ImageUtils.GET_LOCAl_IMAGE_REQUEST_CODE) {
                String imgPath = ImageUtils.getImgPath(activity, data);
                // The progress dialog is created before the upload starts and is dismissed first
                // in the callback, whether the upload succeeded or not.
                final Dialog progressDialog = LoadingDialog.createUpFileDialog(getActivity(), "图片上传中……");
               ImageUtils.upLoadImage(getActivity(), imgPath, new ImageUtils.UploadSuccess() {
                    @Override
                    public void success(String imgUri) {
                        progressDialog.dismiss();
                        // An empty URI marks a failed upload, so only the toast is shown and
                        // nothing is inserted.
                        if (imgUri.isEmpty()) {
                            Toast.makeText(getContext(), "上传图片失败", Toast.LENGTH_SHORT).show();
                        } else {
                            //imgUri是上传到服务器的图片地址 imgPath是本地图片地址
                            Bitmap resizeBmp = null;
                            //先对图片进行尺寸压缩
                            resizeBmp = ImageUtils.decodeSampledBitmapFromResource(imgPath, 0, 0);
                            //按编辑框宽度调整图片尺寸
                            resizeBmp = ImageUtils.reSizeBitmap(resizeBmp, activityPrepare.getWidth());
                            // The span is built from both the resized bitmap and the uploaded URI.
                            final android.text.SpannableString mime = ImageUtils.getBitmapMime(resizeBmp, imgUri,getActivity());
                            //如果要往富文本编辑框里加入图片需要调用此方法
                            ImageUtils.insertSpannableStringToEditText(mime, activityPrepare);
                        }
                    }
                });
            }
        }
        else
        {
            ToastTool.Show(getActivity(), "选择图片失败", Toast.LENGTH_SHORT);
        }
    }

}
