/*
 * Lets a user edit an existing notice. It loads the notice named by the "InfoID" intent extra from
 * the server and fills the title, audience radio buttons, date and rich content, then posts the
 * edited values back when the confirm control is tapped. The chosen date lives in selectedDate and
 * the audience choice in the int field BtnSelected. An image picked from the gallery is
 * base64-encoded and uploaded in a single chunk. The upload callback stores the parsed reply in a
 * field and posts message 1 to a Handler, which inserts the image span into the editor using the
 * bitmap saved before the upload began.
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
import android.text.SpannableString;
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
import com.syvenor.admininstrator.lele8teach.entity.Childnotice_entity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Newinformation_entity;
import com.syvenor.admininstrator.lele8teach.entity.UploadSuccessEntity;
import com.syvenor.admininstrator.lele8teach.tools.Base64Utils;
import com.syvenor.admininstrator.lele8teach.tools.FileUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImgUtil;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ScreenUtils;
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
 * Also acts as the scroll listener for its MyScrollView, so the top title can appear once the
 * content has scrolled.
 */
public class Editnewlybuild extends Activity implements MyScrollView.OnScrollListener {
    private MyScrollView myScrollView;
    private View view = null;
    private ImageView bu_ima_diligent;
    private TextView mPopMenu_tex;
    private TextView te1_grade;//日期标题字体
    private ImageView calendar_imagvi;//日历的图片位置
    private DatePickerPopWindow popWindow;//弹出日期
    boolean isMonthSetted = false;
    boolean isDaySetted = false;
    private TextView ss1;//通知的字体
    private TextView ss2;//通知的字体
    private LinearLayout text_fr_activit;//确认
    private RadioButton radio_Button1;
    private RadioButton radio_Button2;//选择家长班级
    private ImageView album_imagvi;//相册的图片位置
    private HtmlEditText activity_prepare_tv;//更新内容
    /**
     * Filled by parseData from the update reply; its Message text decides which result dialog is
     * shown.
     */
    private Newinformation_entity newinformation_entity;//修改通知返回的实体类
    private TextView edi_name;//名字
    /**
     * Filled by parseDataa from the fetch reply and read right away to populate the form.
     */
    private Childnotice_entity childnotice_entity;//编辑通知实体类
    private RadioGroup grglao;//选择
    private String InfoTitle;//标题
    private String SendToChildCodes;//发送班级
    private String InfoContent;//内容
    private String PServics;
    private String InfoDate;//时间
    private String InfoID;//ID
    /**
     * Written by the upload success callback and read by the Handler on message 1; null until an
     * upload reply has been parsed.
     */
    private UploadSuccessEntity uploadSuccessEntity;
    /**
     * Created just before each upload starts and dismissed either on message 1 or in the upload
     * error callback.
     */
    private Dialog upFileDialog;
    /**
     * Resized gallery image kept between picking and the upload reply, because the Handler builds
     * the inline span from it together with the returned URL.
     */
    private Bitmap mBitmap;
    public String classCode2;
    /**
     * Holds the result dialog currently shown so its button listener can dismiss it; reassigned on
     * each update reply.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newinformation);
        // getStringExtra gives null when the launching intent has no such extra; the value is sent
        // as-is in both the fetch and the update request.
        InfoID = getIntent().getStringExtra("InfoID");//传过来的ID的信息
        initView();//初始化控件
        // Runs after initView because the asynchronous fetch's success callback writes into the
        // bound views.
        getDataFromServereww();//从服务器获取待编辑的通知

    }

    //初始化控件
    private void initView() {
        myScrollView = (MyScrollView) findViewById(R.id.scrollView);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);//关闭
        ss1 = (TextView) findViewById(R.id.ss1);//通知
        ss2 = (TextView) findViewById(R.id.ss2);//通知
        text_fr_activit = (LinearLayout) findViewById(R.id.text_fr_activit);//确认
        edi_name = (TextView) findViewById(R.id.edi_name);//标题
        grglao = (RadioGroup) findViewById(R.id.grglao);//选择
        radio_Button1 = (RadioButton) findViewById(R.id.radio_Button1);//学生班级
        radio_Button2 = (RadioButton) findViewById(R.id.radio_Button2);//教师班级
        te1_grade = (TextView) findViewById(R.id.te1_grade);//时间
        calendar_imagvi = (ImageView) findViewById(R.id.calendar_imagvi);//日历
        album_imagvi = (ImageView) findViewById(R.id.album_imagvi);//相册
        activity_prepare_tv = (HtmlEditText) findViewById(R.id.activity_prepare_tv);//内容详细
        ss1.setText("");
        myScrollView.smoothScrollTo(0, 0);
        myScrollView.setOnScrollListener(this);
        bu_ima_diligent.setOnClickListener(listener);//监听
        text_fr_activit.setOnClickListener(listener);//监听
        calendar_imagvi.setOnClickListener(listener);//监听
        radio_Button1.setOnClickListener(btnListener1);//监听
        radio_Button2.setOnClickListener(btnListener2);//监听
        album_imagvi.setOnClickListener(listener);//监听
        // Seeds selectedDate with today's date as yyyy-MM-dd, so an update sent without opening
        // the picker still carries a date; a successful fetch later overwrites it with the stored
        // date.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        selectedDate = formatter.format(curDate);
        te1_grade.setText(selectedDate);//通过日期的控件展示当前日期（年-月-日）
    }

    //滚动时切换顶部标题
    @Override
    public void onScroll(int scrollY) {

        // Above 50 the header shows the title, between -50 and 50 it is cleared, and at -50 or
        // below the text is left unchanged; e.g. scrollY 80 shows "通知" and 20 clears it.
        if (scrollY > 50) {
            ss1.setText("通知");
        } else if (scrollY > -50) {
            ss1.setText("");
        }
    }

    //点击事件
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Closing opens Notificationinformation and finishes this screen without sending
                // the edits.
                case R.id.bu_ima_diligent:
                    Intent intent = new Intent(Editnewlybuild.this, Notificationinformation.class);
                    startActivity(intent);
                    Editnewlybuild.this.finish();
                    break;
                case R.id.calendar_imagvi:
                    Date date = new Date();
                    // The picker is seeded with the current moment formatted as yyyyMMddHHmmss,
                    // not with the date already selected.
                    DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
                    popWindow = new DatePickerPopWindow(Editnewlybuild.this, df.format(date));
                    // The window is dimmed to half opacity while the picker shows; the dismiss
                    // listener below restores full opacity.
                    WindowManager.LayoutParams lp = Editnewlybuild.this.getWindow().getAttributes();
                    //设置背景透明度
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                    //显示popupwindow
                    popWindow.showAtLocation(findViewById(R.id.calendar_imagvi), Gravity.CENTER, 0, 0);
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1.0f;
                            getWindow().setAttributes(lp);
                            // A null birthday means no date was picked, so the previous
                            // selectedDate and label are kept.
                            if (popWindow.birthday != null) {
                                selectedDate = popWindow.birthday;
                                te1_grade.setText(selectedDate);
                            }
                        }
                    });
                    break;
                case R.id.album_imagvi:
                    // The chosen image comes back through onActivityResult.
                    ImageUtils.toLocalImage(
                            Editnewlybuild.this);
                    break;
                case R.id.text_fr_activit:
                    // The request sends InfoTitle read here, the date from selectedDate and the
                    // editor text passed through ImageUtils.sendImgUtil.
                    intirbdiob();
                    updateNoticeOnServer();
                    break;
            }
        }
    };
    BtnSelected btnListener1 = new BtnSelected(1);
    BtnSelected btnListener2 = new BtnSelected(2);
    /**
     * Click listener for the two audience radio buttons; each instance carries a fixed id, 1 or 2,
     * and copies it into the outer BtnSelected field when clicked.
     */
    public class BtnSelected implements View.OnClickListener {
        public final int bntID;

        public BtnSelected(int id) {
            bntID = id;
        }

        @Override
        public void onClick(View arg0) {
            // Writes the outer int field of the same name, not this class; the switch below takes
            // no further action for any id.
            BtnSelected = bntID;
            switch (bntID) {
                case 1:
                    break;
                case 2:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Audience choice, 1 or 2, starting at 1 and changed only by the BtnSelected click listeners.
     */
    private int BtnSelected = 1;

    //获取编辑信息
    public void intirbdiob() {
        InfoTitle = edi_name.getText().toString().trim();//获取标题
        InfoContent = activity_prepare_tv.getText().toString().trim();//获取的内容
    }

    //访问服务器：提交数据--成功/失败
    private void updateNoticeOnServer() {
        //请求地址
        RequestParams params = new RequestParams("http://www.school-notice.example/Info/UpdInfoKind");
        switch (BtnSelected) {
            case 1:
                PServics = "1";
                break;
            case 2:
                PServics = "2";
                break;
        }
        //请求参数
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("InfoTitle", InfoTitle);
        params.addBodyParameter("InfoDate", selectedDate);
        // The raw editor text is passed through ImageUtils.sendImgUtil before being sent as
        // InfoContent.
        params.addBodyParameter("InfoContent", ImageUtils.sendImgUtil(activity_prepare_tv.getText().toString()));
        params.addBodyParameter("InfoID", InfoID);
        // Body parameters are sent as one JSON object rather than as form fields.
        params.setAsJsonContent(true);
        //设置超时时间
        params.setConnectTimeout(5000);

        // The post is asynchronous; the result dialog is shown from onSuccess.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result + "@@@@@2");
                parseData(result);
                // Only an exact Message of "修改成功" counts as success; any other text shows the
                // failure layout.
                if (newinformation_entity.Message.equals("修改成功")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Editnewlybuild.this);
                    View view1 = View.inflate(Editnewlybuild.this, R.layout.bba, null);
                    Button butt_shezhianniu2 = (Button) view1.findViewById(R.id.butt_shezhianniu2);
                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // dialog is read at click time, so it already holds the value assigned
                            // by builder.show below.
                            dialog.dismiss();
                        }
                    });
                    builder.setView(view1);
                    dialog = builder.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Editnewlybuild.this);
                    View view1 = View.inflate(Editnewlybuild.this, R.layout.shibai, null);
                    Button butt_shezhianniu2 = (Button) view1.findViewById(R.id.butt_shezhianniu2);
                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    builder.setView(view1);
                    dialog = builder.show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                // A transport error shows only a toast; no result dialog appears.
                ToastTool.Show(Editnewlybuild.this, "修改失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //解析提交数据成功返回的数据
    protected void parseData(String result) {
        // Gson maps the JSON reply onto the entity's fields; each call replaces the previous
        // entity.
        Gson gson = new Gson();
        newinformation_entity = gson.fromJson(result, Newinformation_entity.class);
    }

    //选中的日期
    String selectedDate;

    //访问服务器，获取编辑通知
    private void getDataFromServereww() {
        //请求地址
        RequestParams params = new RequestParams("http://www.school-notice.example/Info/BroInfoKind");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // UserType is fixed to "1" for this fetch.
        params.addBodyParameter("UserType", "1");
        params.addBodyParameter("InfoID", InfoID);
        params.setAsJsonContent(true);
        //设置超时时间
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result + "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@2");
                //解析数据
                parseDataa(result);
                edi_name.setText(childnotice_entity.InfoTitle);
                // SendTo "1" checks the first button and "2" the second; any other value leaves
                // both as they were. setChecked does not run a button's click listener, so
                // BtnSelected keeps its value until the user taps one.
                if (childnotice_entity.SendTo.equals("1")) {
                    radio_Button1.setChecked(true);
                } else if (childnotice_entity.SendTo.equals("2")) {
                    radio_Button2.setChecked(true);
                }
                // The stored date replaces today's date, so an update made without picking keeps
                // the notice's original date.
                selectedDate = childnotice_entity.InfoDate;
                te1_grade.setText(childnotice_entity.InfoDate);
                // Empty content clears the editor; otherwise ImgUtil fills the editor from
                // InfoContent.
                if (childnotice_entity.InfoContent.equals("")) {
                    activity_prepare_tv.setText("");
                } else {
                    ImgUtil imgUtil = new ImgUtil(Editnewlybuild.this, activity_prepare_tv, childnotice_entity.InfoContent);
                    imgUtil.initEditText();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                // If the notice could not be loaded, the confirm control is disabled so no update
                // is posted for it.
                text_fr_activit.setEnabled(false);
                ToastTool.Show(Editnewlybuild.this, "获取通知失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    //解析编辑通知数据成功返回的数据
    protected void parseDataa(String result) {
        // Each call replaces the previous entity with the freshly parsed reply.
        Gson gson = new Gson();
        childnotice_entity = gson.fromJson(result, Childnotice_entity.class);
    }

    /**
     * add image from gallery
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, whatever its request code, shows the failure toast.
        if (resultCode == RESULT_OK) {
            if (requestCode == ImageUtils.GET_LOCAl_IMAGE_REQUEST_CODE) {
                // The image is first decoded with sampling at about screen size to limit memory,
                // then resized to the editor's current width so it fits inline.
                int w = ScreenUtils.getInstance(this).screenW;
                int h = ScreenUtils.getInstance(this).screenH;
                String imgPath = ImageUtils.getImgPath(this, data);//获取图片的存储地址
                Bitmap orBitmap = ImageUtils.decodeSampledBitmapFromResource(imgPath, w, h);//获取压缩后的图片
                int wid = activity_prepare_tv.getWidth();
                mBitmap = ImageUtils.reSizeBitmap(orBitmap, wid);

                //上传图片
                String file = Base64Utils.fileToBase64(imgPath);
                FileUtils.getFileName(imgPath);
                String exName = FileUtils.getNameSuffix(imgPath);
                // Sent as one piece, chunk 0 of 1 total, with an empty IDName.
                int chunk = 0;
                int chunks = 1;
                // Created before the request so that both the success path and the error path can
                // dismiss it.
                upFileDialog = LoadingDialog.createUpFileDialog(Editnewlybuild.this, "图片上传中……");
                uploadFile(file, "", exName, chunk, chunks);
            }
        } else {
            ToastTool.Show(Editnewlybuild.this, "选择图片失败", Toast.LENGTH_SHORT);
        }
    }
    //上传文件成功后返回的数据
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what 1 is handled; it is sent by the upload success callback.
            switch (msg.what) {
                case 1:
                    upFileDialog.dismiss();
                    // A reply without a URL dismisses the dialog but inserts nothing into the
                    // editor.
                    if (uploadSuccessEntity != null && uploadSuccessEntity.getURL() != null) {
                        String url = uploadSuccessEntity.getURL();
                        SpannableString spannableString = ImageUtils.getBitmapMime(mBitmap, url, Editnewlybuild.this);
                        ImageUtils.insertSpannableStringToEditText(spannableString, activity_prepare_tv);
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * 上传文件的方法
     *
     * @param file       文件,base64编码
     * @param fileIdName 文件名
     * @param exName     扩展名
     * @param chunk      片,即第几次传(序数,从0开始算)
     * @param chunks     分片总数(传几次)
     */
    public void uploadFile(String file, String fileIdName, String exName, int chunk, int chunks) {

        RequestParams params = new RequestParams("http://www.school-notice.example/File/Upload");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // The base64 text of the whole file goes into the JSON body in one request.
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
                // The parsed reply is kept in a field and the insertion is left to the Handler
                // through message 1.
                uploadSuccessEntity = g.fromJson(result, UploadSuccessEntity.class);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("上传图片失败", ex.toString());
                // On failure the dialog is dismissed and a toast is shown; mBitmap is left set but
                // nothing is inserted.
                upFileDialog.dismiss();
                ToastTool.Show(Editnewlybuild.this, "图片上传失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
