/*
 * Loads and edits a teacher's reflection text for one course. On view creation it reads
 * CurriculumID from the Opencourse host and fetches the saved title and reflection with a JSON
 * POST. It fills the HtmlEditText through ImgUtil only if the editor is still empty. The submit
 * bar is shown only when RoleJudgeTools.mIsTeacher is true; tapping it opens a non-cancelable
 * dialog whose button posts the editor text, converted by ImageUtils.sendImgUtil, to the server.
 * The image icon starts a local image pick, and onActivityResult uploads the chosen file. On a
 * non-empty returned URI, it inserts a resized image span into the editor.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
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

// 教学反思 开课fragment
public class Opencourse_Fragment_Teachingreflection extends Fragment {

    // 创建View对象
    private View mView;
    /**
     * Editor that is both filled from the server and read back when the reflection is submitted.
     */
    HtmlEditText activityPrepare;
    private TextView textV_biao;
    private LinearLayout text_teac_activit;
    private ImageView insertImg;// 插入图
    /**
     * Kept in a field so the button inside the dialog's own layout can dismiss it after
     * submitting.
     */
    private AlertDialog dialog;
    Reflectionteaching_entity reflectionteaching_entity;
    private String CurriculumID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        // 使用布局填充器获取view对象
        mView = inflater.inflate(R.layout.opencourse_fragment_teachingreflection,
                container, false);
        activityPrepare = (HtmlEditText) mView.findViewById(R.id.activityPrepare);
        textV_biao = (TextView) mView.findViewById(R.id.textV_biao);
        text_teac_activit = (LinearLayout) mView.findViewById(R.id.text_teac_activit);
        insertImg = (ImageView) mView.findViewById(R.id.imageView1);
        // Non-teachers never see the submit bar, so for them the path to postToServ is hidden.
        if (RoleJudgeTools.mIsTeacher) {
            text_teac_activit.setVisibility(View.VISIBLE);
        } else {
            text_teac_activit.setVisibility(View.GONE);
        }
        // One shared listener serves both views and tells them apart by view ID.
        insertImg.setOnClickListener(listener);
        text_teac_activit.setOnClickListener(listener);
        Opencourse reer = (Opencourse) getActivity();
        CurriculumID = reer.CurriculumID;
        // Called only after CurriculumID is set, because the request body includes it.
        getDataFromServer();

        return mView;

    }

    //从服务器获取数据
    private void getDataFromServer() {

        RequestParams params = new RequestParams("https://www.teach-app.example/NEndC/GetTReflect");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("CurriculumID", CurriculumID);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //解析数据
                Gson gson = new Gson();
                reflectionteaching_entity = gson.fromJson(result, Reflectionteaching_entity.class);

                // The title is shown whatever the reflection holds; the reply must contain a
                // TReflect object for this to succeed.
                textV_biao.setText(reflectionteaching_entity.TReflect.ActivityTitle);
                // An empty saved reflection clears the editor. Non-empty content is loaded only
                // while the editor is empty, so text already in it is not overwritten.
                if (reflectionteaching_entity.TReflect.TReflect.equals("")) {
                    activityPrepare.setText("");
                } else {
                    if ("".equals(activityPrepare.getText().toString())) {

                        // ImgUtil gets the host activity, the editor and the raw saved string, and
                        // initEditText fills the editor from them.
                        ImgUtil imgUtil = new ImgUtil(getActivity(), activityPrepare, reflectionteaching_entity.TReflect.TReflect);
                        imgUtil.initEditText();
                    }

                }

            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                // getActivity returns null once the fragment is detached, so a late failure skips
                // the toast.
                if (getActivity() != null) {
                    ToastTool.Show(getActivity(), "加载教学反思失败", Toast.LENGTH_SHORT);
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

    // 教学反思提交服务器
    private void postToServ() {
        // Unlike the fetch, the submit body is built as an entity and serialized by Gson, then
        // sent whole with setBodyContent.
        Opencou_entity_teachin checkattendance_entity = new Opencou_entity_teachin();
        checkattendance_entity.setUserCode(RoleJudgeTools.getUserCodeByRole());
        checkattendance_entity.setPassWord(Instance.getUser().getPassWord());
        checkattendance_entity.setCurriculumID(CurriculumID);
        // The editor's plain text passes through sendImgUtil before it is stored in the entity.
        checkattendance_entity.setTReflect(ImageUtils.sendImgUtil(activityPrepare.getText().toString()));

        Gson g = new Gson();
        RequestParams params = new RequestParams("https://www.teach-app.example/NEndC/SetTReflect");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.setBodyContent(g.toJson(checkattendance_entity));
        x.http().post(params, new Callback.CommonCallback<String>() {

            // A successful submit is not acknowledged in the interface.
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (getActivity() != null) {
                    ToastTool.Show(getActivity(), "提交教学反思失败", Toast.LENGTH_SHORT);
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

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_teac_activit:
                    //提交数据
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    View view = View.inflate(getActivity(), R.layout.shiujijiamm_duihuakuang1, null);

                    Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            postToServ();
                            // postToServ only starts an asynchronous request, so the dialog closes
                            // at once without waiting for the result.
                            dialog.dismiss();
                        }
                    });
                    builder.setView(view);
                    // Back presses and outside taps do not close this dialog; the shown handler
                    // dismisses it only after starting the submit.
                    builder.setCancelable(false);
                    dialog = builder.show();
                    break;
                case R.id.imageView1:
                    // The pick result arrives in onActivityResult below.
                    ImageUtils.toLocalImage(getActivity());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activty = getActivity();
        // Any result other than RESULT_OK, whatever its request code, shows the pick-failed toast.
        if (resultCode == activty.RESULT_OK) {
            if (requestCode == ImageUtils.GET_LOCAl_IMAGE_REQUEST_CODE) {
                final String path = ImageUtils.getImgPath(getActivity(), data);
                // A loading dialog covers the upload, and the callback dismisses it first whatever
                // the outcome.
                final Dialog dialog = LoadingDialog.createUpFileDialog(getActivity(), "图片上传中……");
                ImageUtils.upLoadImage(getActivity(), path, new ImageUtils.UploadSuccess() {
                    @Override
                    public void success(String imgUri) {
                        dialog.dismiss();
                        // An empty returned URI is treated as a failed upload, and nothing is
                        // inserted.
                        if (imgUri.isEmpty()) {
                            Toast.makeText(getContext(), "上传图片失败", Toast.LENGTH_SHORT).show();
                        } else {
                            // The local file is decoded and scaled to the editor's current width.
                            // It is then wrapped in a span together with the uploaded URI and
                            // inserted into the editor.
                            Bitmap initBitmap = ImageUtils.decodeSampledBitmapFromResource(path, 0, 0);
                            Bitmap resizedBitmap = ImageUtils.reSizeBitmap(initBitmap,activityPrepare.getWidth());
                            SpannableString imgSpan = ImageUtils.getBitmapMime(resizedBitmap, imgUri, getActivity());
                            ImageUtils.insertSpannableStringToEditText(imgSpan, activityPrepare);
                        }
                    }
                });
            }
        } else {
            ToastTool.Show(getActivity(), "选择图片失败", Toast.LENGTH_SHORT);
        }
    }
}
