/*
 * Lets the user fill in or edit a live or recorded video entry (start and end time, title, cover
 * image and a set of cameras) and posts it to the save endpoint. On creation it fetches an access
 * token and then, with that token, the camera list that later feeds the multi-select camera
 * dialog; when started with a bean it pre-fills the form from it. A cover comes from the camera or
 * the gallery, is cropped, saved to external storage and shown, and on save its local file is
 * uploaded before the record itself is posted. The fields mCoverFilePath, mCoverUrl, cameraIDStr
 * and datas carry state between these asynchronous steps.
 */
package com.syvenor.admininstrator.lele8teach.straightrecorded;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.straightrecorded.bean.CameraList;
import com.syvenor.admininstrator.lele8teach.straightrecorded.bean.WatchLiveListBean;
import com.syvenor.admininstrator.lele8teach.straightrecorded.widget.CustomDatePicker;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EditLiveVideo extends AppCompatActivity implements View.OnClickListener {
    private TextView sel_starttime;
    private TextView sel_endtime;
    private CustomDatePicker customDatePicker1;
    private CustomDatePicker customDatePicker2;
    private EditText set_title;
    private ImageView set_tak;
    private ImageView set_photo;
    private ImageView set_iv;
    private ImageView sr_iv;
    private Button sel_camera;
    private Button save_setdate;
    /**
     * Request codes for the capture and gallery intents, matched again in onActivityResult;
     * StraightRecorded handles the same two values as literals.
     */
    public static final int CAMERA = 100;
    public static final int PICTURE = 200;
    /**
     * Local path of a freshly cropped cover; it stays empty until a crop succeeds, and a non-empty
     * value makes save upload it first.
     */
    private String mCoverFilePath = "";
    /**
     * Camera serials, each followed by a comma; an empty value means no camera is chosen and save
     * refuses to send.
     */
    private String cameraIDStr = "";
    /**
     * Remote cover URL sent as CoverImg; it is taken from the bean or replaced by the upload
     * result.
     */
    private String mCoverUrl = "";

    /**
     * Camera list from the last successful list response; it is null until that response arrives,
     * and the dialog then shows no rows.
     */
    private List<CameraList.CameraListBean> datas;
    /**
     * 对话框中的列表
     */
    private ListView listview;
    /**
     * Loading dialog shown while saving; onClick creates it before saveSetDateMethod runs, and
     * that method dismisses it.
     */
    private Dialog mDialog;
    /**
     * 接收传递的Title
     */
    private WatchLiveListBean.RecordLBean title;

    /**
     * Opens the editor; title may be null for a new entry, and liveOrVideo is later sent unchanged
     * as the IsLive parameter.
     */
    public static void start(Context context, WatchLiveListBean.RecordLBean title, String liveOrVideo) {
        Intent intent = new Intent(context, EditLiveVideo.class);
        intent.putExtra("bean", title);
        intent.putExtra("liveOrVideo", liveOrVideo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_live_video);
        initData();

    }

    /**
     * 初始化View
     */

    public void initData() {
        sel_starttime = (TextView) findViewById(R.id.sel_starttime);
        sel_endtime = (TextView) findViewById(R.id.sel_endtime);
        set_title = (EditText) findViewById(R.id.set_title);
        set_tak = (ImageView) findViewById(R.id.set_tak);
        set_photo = (ImageView) findViewById(R.id.set_photo);
        set_iv = (ImageView) findViewById(R.id.set_iv);
        sr_iv = (ImageView) findViewById(R.id.sr_iv);
        sel_camera = (Button) findViewById(R.id.sel_camera);
        save_setdate = (Button) findViewById(R.id.save_setdate);
        /**
         * 设置点击事件
         */
        sel_camera.setOnClickListener(this);
        sr_iv.setOnClickListener(this);
        save_setdate.setOnClickListener(this);
        set_tak.setOnClickListener(this);
        set_photo.setOnClickListener(this);
        sel_starttime.setOnClickListener(this);
        sel_endtime.setOnClickListener(this);
        /**
         * 初始化时间
         */
        initDatePicker();
        /**
         * 初始化token数据
         */
        getToken();
        /**
         * 获取上个界面传递过来的数据
         */
        title = (WatchLiveListBean.RecordLBean) getIntent().getSerializableExtra("bean");
        // initDatePicker has already set both labels to now, so these lines overwrite them. Dots
        // in RecordDate become dashes so the text takes the picker's yyyy-MM-dd HH:mm form, which
        // saveSetDateMethod slices back apart.
        if (title != null) {
            sel_starttime.setText(title.getRecordDate().replaceAll("\\.", "\\-") + " " + title.getStartTime());
            sel_endtime.setText(title.getRecordDate().replaceAll("\\.", "\\-") + " " + title.getEndTime());
            set_title.setText(title.getTitle());
            Glide.with(this).load(title.getCoverImg()).placeholder(R.drawable.device_other).into(set_iv);
            // The label only tells null from non-null; an empty string still reads as selected,
            // though save rejects it.
            sel_camera.setText(title.getCameraIDStr() == null ? "请选择摄像头" : "已选择摄像头");
            mCoverUrl = title.getCoverImg();
            cameraIDStr = title.getCameraIDStr();
        }
    }

    /**
     * Second step of the startup chain, called from getToken's success with the token. It asks for
     * the first page of cameras and stores the parsed list through processData; a failure only
     * shows a toast and leaves datas as it was.
     */
    private void getCameraList(String response) {

        RequestParams params = new RequestParams("http://api.example/YsCloud/List");
        /**
         * 设置所有的参数
         */
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("AccessToken", response);
        // Page 0 with size 10, so at most the first ten cameras are offered in the dialog.
        params.addBodyParameter("PageStart", "0");
        params.addBodyParameter("PageSize", "10");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                processData(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                ToastUtils.showToast(EditLiveVideo.this, "请求网络失败");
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
     * 处理数据分发给显示的Adapter
     *
     * @param result
     */
    private void processData(String result) {
        // datas is replaced as a whole; a dialog that is already open keeps its adapter's
        // reference to the earlier list.
        CameraList bean = parsedJson(result);
        datas = bean.getCameraList();
    }

    /**
     * 加载token
     */
    private void getToken() {
        // First network step, run from initData. Only when Status equals "1" (ignoring case) does
        // it chain to getCameraList with the returned Token; any other status or unparsable JSON
        // shows the failure toast and no camera list is loaded.
        RequestParams params = new RequestParams("http://api.example/YsCloud/GetToken");
        /**
         * 设置所有的参数
         */
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                try {
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getString("Status").equalsIgnoreCase("1")) {
                        getCameraList(jsonObject.getString("Token"));
                    } else {
                        ToastUtils.showToast(EditLiveVideo.this, "请求网络失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(EditLiveVideo.this, "请求网络失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                ToastUtils.showToast(EditLiveVideo.this, "请求网络失败");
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
     * 初始化时间
     */
    private void initDatePicker() {
        // Both labels start at the current minute in the yyyy-MM-dd HH:mm pattern that the pickers
        // and saveSetDateMethod expect. Only the start picker is built here; the end picker is
        // rebuilt on each tap.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        final String now = sdf.format(new Date());
        sel_starttime.setText(now);
        sel_endtime.setText(now);

        //初始化第一个signDate
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // 回调接口，获得选中的时间
                sel_starttime.setText(time);
            }
        }, "2000-01-01 00:00", "2068-12-01 00:00"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker1.showSpecificTime(true); // 显示时和分
        customDatePicker1.setIsLoop(true); // 允许循环滚动
    }

    /**
     * 实现View 的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sr_iv:
                finish();
                break;
            case R.id.sel_starttime:
                customDatePicker1.show(sel_starttime.getText().toString());
                break;
            case R.id.sel_endtime:
                // Rebuilt on every tap so that its first bound is the start time shown right now,
                // in the same place where the start picker gets its fixed earliest value.
                customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // 回调接口，获得选中的时间
                        sel_endtime.setText(time);
                    }
                }, sel_starttime.getText().toString(), "2068-12-01 00:00"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
                customDatePicker2.showSpecificTime(true); // 显示时和分
                customDatePicker2.setIsLoop(true); // 允许循环滚动
                customDatePicker2.show(sel_endtime.getText().toString());
                break;
            case R.id.set_tak:
                // The capture writes its full image to xiaoma.png in external storage, and
                // onActivityResult reads that same path for CAMERA, so the two file names must
                // match.
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "xiaoma.png")));
                startActivityForResult(camera, CAMERA);
                break;
            case R.id.set_photo:
                // Gallery pick; the chosen image's Uri comes back in the result data for PICTURE.
                Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(picture, PICTURE);
                break;
            case R.id.sel_camera:
                // The dialog lists datas as loaded so far; if the camera list has not arrived, the
                // list is empty.
                CreateDialog();
                break;

            case R.id.save_setdate:
                // There are two save paths. With a new local cover, the upload runs first and its
                // returned URL replaces mCoverUrl before saving; otherwise the save uses the
                // current mCoverUrl. Either way mDialog must exist before saveSetDateMethod runs,
                // because that method dismisses it.
                mDialog = DialogUtils.getInstance().showLoadingDialog(this, "", "请稍后正在保存");
                if (!mCoverFilePath.isEmpty()) {
                    LogUtils.i("封面路径", mCoverFilePath);
                    ImageUtils.upLoadImage(EditLiveVideo.this, mCoverFilePath, new ImageUtils.UploadSuccess() {
                        @Override
                        public void success(String result) {
                            mCoverUrl = result;
                            LogUtils.i("封面地址", mCoverUrl);
                            saveSetDateMethod();
                        }
                    });
                } else {
                    saveSetDateMethod();
                }
                break;
        }

    }

    /**
     * Builds and posts the save request. The times are sliced from the labels on the assumption
     * that they read yyyy-MM-dd HH:mm: characters 0 to 9 give the date, with dashes turned into
     * dots, and index 11 onward gives HH:mm. For example, a start label ending in "08:30" sends
     * StartTime "08:30". RecordDate is taken from the end label only.
     */
    private void saveSetDateMethod() {
        RequestParams params = new RequestParams("http://api.example/VideoRecord/Save");
        /**
         * 设置所有的参数
         */
        params.addBodyParameter("Operate", "1");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        // RecordCode is sent empty when the screen was opened without a bean.
        params.addBodyParameter("RecordCode", title == null ? "" : title.getRecordCode());
        params.addBodyParameter("IsLive", getIntent().getStringExtra("liveOrVideo"));
        params.addBodyParameter("RecordDate", sel_endtime.getText().toString().substring(0, 10).replaceAll("-", "."));
        params.addBodyParameter("StartTime", sel_starttime.getText().toString().substring(11));
        params.addBodyParameter("EndTime", sel_endtime.getText().toString().substring(11));
        // Dismissed before validation so that every early return below still closes the loading
        // dialog.
        mDialog.dismiss();
        // Checked in the order title, cover URL, cameras; the first missing one shows its toast
        // and returns without sending anything.
        if (!TextUtils.isEmpty(set_title.getText().toString())) {
            params.addBodyParameter("Title", set_title.getText().toString());
        } else {
            ToastUtils.showToast(EditLiveVideo.this, "请输入标题在保存！！！");
            return;
        }
        if (!TextUtils.isEmpty(mCoverUrl)) {
            params.addBodyParameter("CoverImg", mCoverUrl);
        } else {
            ToastUtils.showToast(EditLiveVideo.this, "请设置视频封面！！！");
            return;
        }
        if (!TextUtils.isEmpty(cameraIDStr)) {
            params.addBodyParameter("CameraIDStr", cameraIDStr);
        } else {
            ToastUtils.showToast(EditLiveVideo.this, "请选择摄像头！！！");
            return;
        }

        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                try {
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(result);
                    // Both branches show the server's Msg; a body without Msg or with invalid JSON
                    // is only logged.
                    if (jsonObject.getString("Status").equalsIgnoreCase("1")) {
                        ToastUtils.showToast(EditLiveVideo.this, jsonObject.getString("Msg"));
                    } else {
                        ToastUtils.showToast(EditLiveVideo.this, jsonObject.getString("Msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                ToastUtils.showToast(EditLiveVideo.this, "保存失败，请检查网络");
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
     * 设置本地显示地址
     *
     * @param bitmap
     */
    public void setImageBitmap(Bitmap bitmap, String mCoverFilePath) {
        // Called after a crop: shows the bitmap and stores its file path so that the next save
        // uploads it.
        set_iv.setImageBitmap(bitmap);
        this.mCoverFilePath = mCoverFilePath;
    }

    /**
     * 显示的Adapter
     */
    SetSimpleAdapter adapter;
    /**
     * 自定义Dialog
     */
    Dialog alertDialog;
    /**
     * 自定义Dialog 的View
     */
    View getlistview;

    /**
     * 创建自定义Dialog
     */

    public void CreateDialog() {

        // Builds a bottom-anchored dialog at full display width and 40% of display height; for
        // example, a display 1920 px tall gives 768 px.
        getlistview = LayoutInflater.from(this).inflate(R.layout.listview, null);
        alertDialog = new Dialog(this, R.style.time_dialog);
        alertDialog.setContentView(getlistview);
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = (int) (d.getHeight() * 0.4);
        p.width = d.getWidth();

        window.setAttributes(p);
        alertDialog.show();

        listview = (ListView) getlistview.findViewById(R.id.X_listview);
        // A new adapter is made on each opening, so ticks from an earlier opening are not kept;
        // the selection is only what is ticked in this dialog.
        adapter = new SetSimpleAdapter(EditLiveVideo.this, datas);
        listview.setAdapter(adapter);
        getlistview.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm rebuilds cameraIDStr from the ticked beans in tick order, adding a comma
                // after each serial, so cameras with serials A and B give "A,B,". With nothing
                // ticked it stays empty and save refuses it.
                cameraIDStr = "";
                for (int i = 0; i < adapter.getCheckBoxIDList().size(); i++) {
                    cameraIDStr += adapter.getCheckBoxIDList().get(i).getDeviceSerial() + ",";
                }
                if (cameraIDStr.contains(",")) {
                    sel_camera.setText("已选择摄像头");
                }
                alertDialog.dismiss();
            }
        });
        getlistview.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes without touching cameraIDStr.
                alertDialog.dismiss();
            }
        });
    }

    /**
     * List adapter for the camera dialog. It keeps its own list of ticked camera beans, adding and
     * removing them as checkboxes change; lookups match beans by their equals.
     */
    class SetSimpleAdapter extends BaseAdapter {
        private List<CameraList.CameraListBean> checkBoxIDList;

        public List<CameraList.CameraListBean> getCheckBoxIDList() {
            return checkBoxIDList;
        }

        public void setCheckBoxIDList(List<CameraList.CameraListBean> checkBoxIDList) {
            this.checkBoxIDList = checkBoxIDList;
        }

        private Context context;
        private List<CameraList.CameraListBean> datas;

        public SetSimpleAdapter(Context context, List<CameraList.CameraListBean> datas) {
            this.context = context;
            this.datas = datas;
            checkBoxIDList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            // Counts zero when the list is null, so the dialog can open before the camera list has
            // arrived.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TestViewHolder testViewHolder;
            // Inflates a row only when no recycled view is offered and caches its checkbox and
            // label in the view's tag.
            if (convertView == null) {

                convertView = LayoutInflater.from(context).inflate(R.layout.listitem, null);

                testViewHolder = new TestViewHolder();
                testViewHolder.item_checkBox = (CheckBox) convertView.findViewById(R.id.X_checkbox);
                testViewHolder.X_item_text = (TextView) convertView.findViewById(R.id.X_item_text);
                convertView.setTag(testViewHolder);

            } else {
                testViewHolder = (TestViewHolder) convertView.getTag();
            }
            testViewHolder.X_item_text.setText(datas.get(position).getChannelName());
            // The old listener is cleared before the checked state is set. Otherwise a recycled
            // row's previous listener would add or remove the bean for the position that row
            // showed before.
            testViewHolder.item_checkBox.setOnCheckedChangeListener(null);
            testViewHolder.item_checkBox.setChecked(checkBoxIDList.contains(datas.get(position)));
            // The new listener captures this position, so a tick changes the bean of the row now
            // shown.
            testViewHolder.item_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    if (b) {
                        checkBoxIDList.add(datas.get(position));
                    } else
                        checkBoxIDList.remove(datas.get(position));
                }
            });


            return convertView;
        }

        class TestViewHolder {

            CheckBox item_checkBox;
            TextView X_item_text;
        }
    }

    /**
     * Maps the whole camera-list response onto CameraList with Gson.
     */
    private CameraList parsedJson(String response) {
        Gson gson = new Gson();
        CameraList circulars = gson.fromJson(response, CameraList.class);
        return circulars;
    }


    @Override
    @SuppressLint("SimpleDateFormat")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results are ignored for every request code.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // 如果是直接从相册获取
                case PICTURE:
                    // Gallery result: the picked Uri is handed to ImageUtils.toCrop.
                    Uri imgUri = data.getData();
                    ImageUtils.toCrop(imgUri, this);
                    break;
                // 如果是调用相机拍照时
                case CAMERA:
                    // Camera result: the photo sits at the path given as EXTRA_OUTPUT in onClick,
                    // so that file is cropped.
                    File temp = new File(Environment.getExternalStorageDirectory() + "/xiaoma.png");
                    ImageUtils.toCrop(Uri.fromFile(temp), this);
                    break;
                // 取得裁剪后的图片
                case 32151:
                /*
                 * 非空判断大家一定要验证，如果不验证的话， 在剪裁之后如果发现不满意，要重新裁剪，丢弃 当前功能时，会报NullException
				 */
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap mBitmap;
                        // For this request code, the "data" parcelable in the extras is taken as
                        // the cropped bitmap.
                        mBitmap = bundle.getParcelable("data");
                        // Each crop gets a new file name from the current milliseconds, so earlier
                        // cover files are not overwritten; that path then becomes mCoverFilePath.
                        String filePath = Environment.getExternalStorageDirectory() + "/crop_" + System.currentTimeMillis() + ".png";
                        ImageUtils.saveBitmap(filePath, mBitmap, this);
                        setImageBitmap(mBitmap, filePath);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
