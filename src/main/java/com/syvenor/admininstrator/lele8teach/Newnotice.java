/*
 * A screen for composing and publishing a teacher notice. The notice has a title, a recipient
 * group picked by radio buttons, a date that starts as today and can be changed in a date picker
 * popup, HTML content with inline images, and child codes that Choosechildren leaves in a static
 * field. Publishing posts every field as JSON and shows a success or failure dialog depending on
 * the reply's Message. An image goes from the album result to onActivityResult, which scales it
 * and base64-encodes it, then through uploadFile to the server, and finally through the Handler,
 * which inserts the returned URL into the editor. The fields str, mBitmap and uploadSuccessEntity
 * carry state between these steps.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Newinformation_entity;
import com.syvenor.admininstrator.lele8teach.entity.UploadSuccessEntity;
import com.syvenor.admininstrator.lele8teach.tools.Base64Utils;
import com.syvenor.admininstrator.lele8teach.tools.FileUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.utils.LoadingDialog;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlEditText;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implementing OnScrollListener lets the activity register itself on the scroll view and switch
 * the header title as the page scrolls.
 */
public class Newnotice extends Activity implements MyScrollView.OnScrollListener {

    private View view = null;
    private MyScrollView myScrollView;
    private TextView mPopMenu_tex;
    private DatePickerPopWindow popWindow;
    private TextView ss1;
    private TextView ss2;
    private ImageView bu_ima_diligent;//回退的按钮
    private LinearLayout text_fr_activit;//发布的按钮
    private ImageView calendar_imagvi;//日历按钮
    private ImageView album_imagvi;//相册按钮
    private ImageView souimagvi;//搜索按钮
    private AlertDialog dialog;
    private String PServics;
    private TextView te1_grade;
    boolean isMonthSetted = false;
    boolean isDaySetted = false;
    private RadioGroup grglao;//发送给哪个人
    private RadioButton radio_Button1;//家长
    private RadioButton radio_Button2;//学生
    private TextView edi_name;
    private HtmlEditText activity_prepare_tv;
    private Newinformation_entity newinformation_entity;
    private Bitmap mBitmap;//这个地方是准备将图片的地址变成Bitmap ， 然后给她铺上显示
    private Dialog mProgressDialog;//进度条
    private UploadSuccessEntity uploadSuccessEntity;
    public String classCode2;
    private String SendToChildCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newnotice);
        // The static child-code selection is cleared only on a fresh launch, so codes picked for
        // an earlier notice are not sent with this one. When the activity is recreated from saved
        // state, a selection already made on Choosechildren is kept.
        if (savedInstanceState == null) {
            Choosechildren.SendToChildCodes = "";
        }
        initView();

    }

    private void initView() {
        myScrollView = (MyScrollView) findViewById(R.id.scrollView);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        ss1 = ((TextView) findViewById(R.id.ss1));
        ss2 = ((TextView) findViewById(R.id.ss2));
        text_fr_activit = (LinearLayout) findViewById(R.id.text_fr_activit);
        text_fr_activit = (LinearLayout) findViewById(R.id.text_fr_activit);
        edi_name = (TextView) findViewById(R.id.edi_name);
        grglao = (RadioGroup) findViewById(R.id.grglao);
        radio_Button1 = (RadioButton) findViewById(R.id.radio_Button1);
        radio_Button2 = (RadioButton) findViewById(R.id.radio_Button2);
        te1_grade = (TextView) findViewById(R.id.te1_grade);
        calendar_imagvi = (ImageView) findViewById(R.id.calendar_imagvi);
        album_imagvi = (ImageView) findViewById(R.id.album_imagvi);
        souimagvi = (ImageView) findViewById(R.id.souimagvi);
        activity_prepare_tv = (HtmlEditText) findViewById(R.id.activity_prepare_tv);
        ss1.setText("");
        // Starts the page at the top. The scroll listener is attached afterwards.
        myScrollView.smoothScrollTo(0, 0);
        myScrollView.setOnScrollListener(this);
        bu_ima_diligent.setOnClickListener(this.listener);
        text_fr_activit.setOnClickListener(this.listener);
        calendar_imagvi.setOnClickListener(this.listener);
        album_imagvi.setOnClickListener(this.listener);
        souimagvi.setOnClickListener(this.listener);
        // Sets str to today's date in year-month-day form with hyphens. Without this, InfoDate
        // would be sent as null if the user never opens the date picker.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        str = formatter.format(curDate);
        te1_grade.setText(str);
    }

    /**
     * The date sent as InfoDate. It is set to today in initView and replaced only when the picker
     * popup closes with a value.
     */
    String str;

    @Override
    public void onScroll(int scrollY) {
        // Above 50 the header shows "Notice". From -49 to 50 the header is cleared. At -50 or less
        // it is left as it was. For example, a scrollY of 60 shows the title and 20 clears it.
        if (scrollY > 50) {
            ss1.setText("通知");
        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }

    /**
     * One listener serves the back, publish, calendar, album and child-search views and dispatches
     * on the clicked view's id.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bu_ima_diligent:
                    finish();
                    break;
                case R.id.text_fr_activit:
                    getDataFromServer();
                    break;
                case R.id.calendar_imagvi:
                    //主要用来 显示 日历
                    Date date = new Date();
                    // The picker gets the current time as a yyyyMMddHHmmss string for its starting
                    // value.
                    DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                    popWindow = new DatePickerPopWindow(Newnotice.this, df.format(date));
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    // Dims the window to half opacity while the popup is showing. onDismiss sets
                    // it back to 1.
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                    popWindow.showAtLocation(findViewById(R.id.calendar_imagvi), Gravity.CENTER, 0, 0);
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);
                            // str and the date label change only when the popup's birthday field
                            // is non-null, so closing without a value keeps the previous date.
                            if (popWindow.birthday != null) {
                                str = popWindow.birthday;
                                te1_grade.setText(str);
                            }
                        }
                    });
                    break;
                case R.id.album_imagvi: //相册
                    //跳转到本地图片页面
                    ImageUtils.toLocalImage(Newnotice.this);
                    break;
                case R.id.souimagvi:
                    // Choosechildren writes the chosen codes into its static SendToChildCodes,
                    // which getDataFromServer reads when publishing.
                    Intent intent = new Intent(Newnotice.this, Choosechildren.class);
                    startActivity(intent);
                    break;

            }
        }
    };

    /**
     * Builds the publish request from what the form currently holds. A success dialog closes the
     * screen when dismissed. A failure dialog only closes itself, so the form stays open for
     * another try.
     */
    private void getDataFromServer() {
        RequestParams params = new RequestParams("https://api.school.example/Info/InsInfoKind");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());  //用户code
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());  //用户密码
        params.addBodyParameter("InfoTitle", edi_name.getText().toString()); //通知标题
        // "2" is sent when the first (parent) radio button is checked. Any other state sends "3",
        // including when nothing is checked.
        String Sendto = "3";
        if (grglao.getCheckedRadioButtonId() == radio_Button1.getId()) {
            Sendto = "2";
        } else {
            Sendto = "3";
        }
        params.addBodyParameter("SendTo", Sendto);  //发送给学生，还是家长(3,学生 “2”，家长)
        params.addBodyParameter("InfoDate", str);  //发布时间
        // The editor's text goes through ImageUtils.sendImgUtil before it is sent as the content.
        params.addBodyParameter("InfoContent", ImageUtils.sendImgUtil(activity_prepare_tv.getText().toString()));//编辑 html 文本
        params.addBodyParameter("InfoType", "2");  //信息类型
        params.addBodyParameter("SendToChildCodes", Choosechildren.SendToChildCodes);
        //以json格式提交
        params.setAsJsonContent(true);
        //设置超时
        params.setConnectTimeout(5000);
        // The callback runs on the main thread, so it builds dialogs directly without going
        // through the Handler.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(Newnotice.this, "保存教师通知请求成功 : " + result);
                Gson gson = new Gson();
                newinformation_entity = gson.fromJson(result, Newinformation_entity.class);
                // Only a Message equal to "新增成功" (added successfully) counts as success. Any other
                // text shows the failure layout.
                if (newinformation_entity.Message.equals("新增成功")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Newnotice.this);
                    View inflate = View.inflate(Newnotice.this, R.layout.bba, null);
                    final Button butt_shezhianniu2 = (Button) inflate.findViewById(R.id.butt_shezhianniu2);
                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog field holds the dialog returned by builder.show(), so the
                            // button can dismiss it. finish() then leaves the screen after a
                            // successful publish.
                            dialog.dismiss();
                            finish();
                        }
                    });
                    builder.setView(inflate);
                    dialog = builder.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Newnotice.this);
                    View inflate = View.inflate(Newnotice.this, R.layout.shibai, null);
                    final Button butt_shezhianniu2 = (Button) inflate.findViewById(R.id.butt_shezhianniu2);
                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    builder.setView(inflate);
                    dialog = builder.show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                // A network or server error shows only a toast, and nothing in the form is
                // changed.
                ToastTool.Show(Newnotice.this, "发布通知失败，请检查网络", Toast.LENGTH_SHORT);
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
     * 从相册选择图片后返回结果
     * @param requestCode  是请求代码 ，是相册的标识
     * @param resultCode   结果代码
     * @param data         返回的图片数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that isn't RESULT_OK, such as a cancelled pick, shows the failure toast
        // whatever the request code.
        if (resultCode == RESULT_OK) {
            //判断返回的结果代码
            if (requestCode == ImageUtils.GET_LOCAl_IMAGE_REQUEST_CODE) { //相册
                //获取图片的绝对路径
                String s = ImageUtils.getImgPath(this, data);
                //按路径解码图片
                Bitmap bitmap = ImageUtils.decodeSampledBitmapFromResource(s, 0, 0);
                int wid = activity_prepare_tv.getWidth();
                // The bitmap is scaled to the editor's current width. mBitmap keeps it until the
                // Handler builds the image span after the upload.
                mBitmap = ImageUtils.reSizeBitmap(bitmap, wid);//按输入框宽度缩放图片

                //s是图片的路径
                String str = Base64Utils.fileToBase64(s);//把图片base64编码
                // The whole base64 image is sent in one piece, as chunk 0 of a total of 1.
                String file = str;
                String fileName = FileUtils.getFileName(s);//取图片名称
                String exName = FileUtils.getNameSuffix(s);//取图片后缀名

                int chunk = 0;//当前是第几段
                int chunks = 1; //分块数量

                // The progress dialog is created before the upload starts. It is dismissed either
                // in the Handler or in uploadFile's onError.
                mProgressDialog = LoadingDialog.createUpFileDialog(this, "图片上传中……");//这是一个进度条
                //实现图片上传
                uploadFile(file, "", exName, chunk, chunks);
            }

        } else {
            ToastTool.Show(Newnotice.this, "选择图片失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Message 1 is sent after a successful upload. The handler closes the progress dialog and
     * inserts an image span built from mBitmap and the returned URL, but only when the response
     * carries a URL. Returning false leaves the message to the Handler's own handleMessage as
     * well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mProgressDialog.dismiss();
                    if (uploadSuccessEntity != null && uploadSuccessEntity.getURL() != null) {
                        //返回UpLoad的路径
                        String URL = uploadSuccessEntity.getURL();
                        ImageUtils.insertSpannableStringToEditText(ImageUtils.getBitmapMime(mBitmap, URL, Newnotice.this), activity_prepare_tv);

                    }
                    break;
            }

            return false;
        }
    });


    /**
     * 上传图片
     */
    public void uploadFile(String file, String fileIdName, String exName, int chunk, int chunks) {
        // Posts one image chunk as JSON with the user's code and password. This request allows 60
        // seconds to connect, against 5 for publishing.
        RequestParams params = new RequestParams("https://api.school.example/File/" +
                "Upload");
        params.setConnectTimeout(60000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());

        params.addBodyParameter("File", file);
        params.addBodyParameter("Chunk", chunk + "");
        params.addBodyParameter("Chunks", chunks + "");
        // fileIdName is passed straight through as IDName. onActivityResult passes an empty
        // string.
        params.addBodyParameter("IDName", fileIdName);
        params.addBodyParameter("ExName", exName);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("上传图片成功", result);
                Gson g = new Gson();
                // The parsed reply is kept in a field so the Handler can read its URL after the
                // message is sent.
                uploadSuccessEntity = g.fromJson(result, UploadSuccessEntity.class);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("上传图片失败", ex.toString());
                // On failure the progress dialog is closed and no image is inserted into the
                // editor.
                mProgressDialog.dismiss();
                ToastTool.Show(Newnotice.this, "图片上传失败", Toast.LENGTH_SHORT);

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
