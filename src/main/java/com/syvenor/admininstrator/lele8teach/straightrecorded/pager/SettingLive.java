/*
 * Builds a form page for creating a live or on-demand recording, with a title, start and end time
 * pickers, a cover photo from the camera or gallery, and a multi-select camera list. On initData
 * the page requests a token and uses it to fetch the first ten cameras into datas, which the
 * selection dialog lists later. Saving first uploads the cover when setImageBitmap has set a new
 * file path, then posts the record. The post is sent only when the title, cover URL and camera
 * selection are all non-empty. The live or on-demand flag is held in a static field shared by all
 * instances.
 */
package com.syvenor.admininstrator.lele8teach.straightrecorded.pager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.straightrecorded.StraightRecorded;
import com.syvenor.admininstrator.lele8teach.straightrecorded.base.BasePager;
import com.syvenor.admininstrator.lele8teach.straightrecorded.bean.CameraList;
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

/**
 * 直播设置页面布局
 */
public class SettingLive extends BasePager implements View.OnClickListener {
    /**
     * Set by each constructor call, so the value from the most recently constructed page is used
     * by every instance; saveSetDateMethod sends it as IsLive.
     */
    public static String setLiveOrVideo;//true-直播 false-点播
    private TextView sel_starttime, sel_endtime;
    private Button sel_camera, save_setdate;
    private ImageView set_tak, set_photo, set_iv;
    private CustomDatePicker customDatePicker1, customDatePicker2;
    private EditText set_title;
    private StraightRecorded acti;
    //启动相机、相册的请求码
    public static final int CAMERA = 100;
    public static final int PICTURE = 200;
    private List<CameraList.CameraListBean> datas;
    SetSimpleAdapter adapter;
    private Dialog mDialog;
    /**
     * Empty until setImageBitmap stores a local file path; a non-empty value makes save upload the
     * file first.
     */
    private String mCoverFilePath = "";
    /**
     * Comma-joined DeviceSerial values from the camera dialog, with a trailing comma; for example,
     * serials S1 and S2 give "S1,S2,".
     */
    private String cameraIDStr = "";
    /**
     * The URL returned by the cover upload. It is not cleared after a save, so a later save
     * without a new cover reuses it.
     */
    private String mCoverUrl = "";


    public SettingLive(Context context, String liveOrVideo) {
        super(context);
        setLiveOrVideo = liveOrVideo;
    }

    @Override
    public void initData() {
        super.initData();
        // The context must be a StraightRecorded activity, or this cast throws; acti is used to
        // launch the camera and gallery intents.
        acti = (StraightRecorded) context;
        View view = View.inflate(context, R.layout.settinglive_pager, null);
        sel_starttime = (TextView) view.findViewById(R.id.sel_starttime);
        sel_endtime = (TextView) view.findViewById(R.id.sel_endtime);
        set_title = (EditText) view.findViewById(R.id.set_title);
        set_tak = (ImageView) view.findViewById(R.id.set_tak);
        set_photo = (ImageView) view.findViewById(R.id.set_photo);
        set_iv = (ImageView) view.findViewById(R.id.set_iv);
        sel_camera = (Button) view.findViewById(R.id.sel_camera);
        save_setdate = (Button) view.findViewById(R.id.save_setdate);
        sel_camera.setOnClickListener(this);
        save_setdate.setOnClickListener(this);
        set_tak.setOnClickListener(this);
        set_photo.setOnClickListener(this);
        sel_starttime.setOnClickListener(this);
        sel_endtime.setOnClickListener(this);
        // Clearing first keeps a repeated initData from stacking a second form into fl_content.
        if (fl_content != null) {
            fl_content.removeAllViews();
        }
        fl_content.addView(view);
        initDatePicker();
        // Starts the token-then-camera-list request chain; until it succeeds, datas stays null and
        // the camera dialog shows no rows.
        getToken();
    }

    /**
     * Requests the first page of up to ten cameras using the token from getToken; a failed request
     * only shows a toast and leaves datas unchanged.
     */
    private void getCameraList(String token) {
        RequestParams params = new RequestParams("http://www.lesson-live.example/YsCloud/List");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("AccessToken", token);
        params.addBodyParameter("PageStart", "0");
        params.addBodyParameter("PageSize", "10");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                processData(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                Toast.makeText(context, "请求网络失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //解析摄像头列表
    private void processData(String response) {
        // Replaces datas with the parsed list without checking Status; the dialog reads whatever
        // datas holds at the time it opens.
        CameraList bean = parsedJson(response);
        datas = bean.getCameraList();
    }

    private void getToken() {
        //公共的获取token
        RequestParams params = new RequestParams("http://www.lesson-live.example/YsCloud/GetToken");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a Status of "1" goes on to the camera list; any other status, or a body
                    // that cannot be parsed, ends the chain with a toast.
                    if (jsonObject.getString("Status").equalsIgnoreCase("1")) {
                        getCameraList(jsonObject.getString("Token"));
                    } else {
                        Toast.makeText(context, "请求网络失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "请求网络失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                Toast.makeText(context, "请求网络失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Both time labels start at the current minute, in the same pattern the pickers use, so
        // saveSetDateMethod can slice them at fixed positions.
        String now = sdf.format(new Date());
        sel_starttime.setText(now);
        sel_endtime.setText(now);
        // Built once with a fixed range, whereas the end picker is rebuilt on every click.
        customDatePicker1 = new CustomDatePicker(this.context, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                sel_starttime.setText(time);
            }
        }, "2000-01-01 00:00", "2068-12-01 00:00"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker1.showSpecificTime(true); // 显示时和分
        customDatePicker1.setIsLoop(true); // 允许循环滚动
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sel_starttime:
                // Opens at the time currently shown, so the picker starts from the last choice.
                customDatePicker1.show(sel_starttime.getText().toString());
                break;
            case R.id.sel_endtime:
                // Rebuilt each time so that the current start text is passed as the range's first
                // bound, where the start picker gets its fixed earliest value.
                customDatePicker2 = new CustomDatePicker(this.context, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) { // 回调接口，获得选中的时间
                        sel_endtime.setText(time);
                    }
                }, sel_starttime.getText().toString(), "2068-12-01 00:00"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
                customDatePicker2.showSpecificTime(true); // 显示时和分
                customDatePicker2.setIsLoop(true); // 允许循环滚动
                customDatePicker2.show(sel_endtime.getText().toString());
                break;
            case R.id.set_tak://开启拍照
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //指定存放拍摄照片的位置
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "xiaoma.png")));//把路径地址转化为URI
                acti.startActivityForResult(camera, CAMERA);
                break;
            case R.id.set_photo://开启相册
                Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                acti.startActivityForResult(picture, PICTURE);
                break;
            case R.id.sel_camera://选择摄像头
                CreateDialog();
                break;
            case R.id.save_setdate://提交直播设置,生成直播间
                DialogUtils dialogUtils = DialogUtils.getInstance();
                // Kept in a field so that saveSetDateMethod can dismiss it, whichever branch below
                // calls it.
                mDialog = dialogUtils.showLoadingDialog(context, "", "请稍后正在保存");
                //封面有变化
                if (!mCoverFilePath.isEmpty()) {
                    LogUtils.i("封面路径", mCoverFilePath);
                    ImageUtils.upLoadImage(((StraightRecorded) context)
                            , mCoverFilePath, new ImageUtils.UploadSuccess() {
                                @Override
                                public void success(String result) {
                                    mCoverUrl = result;
                                    LogUtils.i("封面地址", mCoverUrl);
                                    saveSetDateMethod();
                                }
                            });
                }
                //封面未改变
                else {
                    saveSetDateMethod();
                }
                break;
        }
    }

    /**
     * Builds an add request (Operate 0 with an empty RecordCode), then checks the title, the cover
     * URL and the camera selection in that order. The first empty one shows its own toast and
     * nothing is posted.
     */
    private void saveSetDateMethod() {
        RequestParams params = new RequestParams("http://www.lesson-live.example/VideoRecord/Save");
        params.addBodyParameter("Operate", "0");//0-新增 1-修改
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("RecordCode", "");
        params.addBodyParameter("IsLive", setLiveOrVideo);//是否直播(true-直播，false-点播)
        // Slices the yyyy-MM-dd HH:mm texts at fixed positions: the end text's first ten
        // characters become the date with dots, and the characters from index 11 on give HH:mm.
        // For example, a start text ending in " 09:30" yields StartTime "09:30". The date part of
        // the start text is not sent.
        params.addBodyParameter("RecordDate", sel_endtime.getText().toString().substring(0, 10).replaceAll("-", "."));
        params.addBodyParameter("StartTime", sel_starttime.getText().toString().substring(11));
        params.addBodyParameter("EndTime", sel_endtime.getText().toString().substring(11));
        // Dismissed before validation and posting, so the loading dialog is not shown while the
        // save request runs.
        mDialog.dismiss();
        if (!TextUtils.isEmpty(set_title.getText().toString())) {
            params.addBodyParameter("Title", set_title.getText().toString());
            if (!TextUtils.isEmpty(mCoverUrl)) {
                params.addBodyParameter("CoverImg", mCoverUrl);
                if (!TextUtils.isEmpty(cameraIDStr)) {
                    params.addBodyParameter("CameraIDStr", cameraIDStr);
                    params.setAsJsonContent(true);
                    params.setConnectTimeout(5000);
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            System.out.println(result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Both statuses show the server's Msg; a reply that lacks Status
                                // or Msg only logs the exception.
                                if (jsonObject.getString("Status").equalsIgnoreCase("1")) {
                                    ToastUtils.showToast(context, jsonObject.getString("Msg"));
                                } else {
                                    ToastUtils.showToast(context, jsonObject.getString("Msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            System.out.println(ex.toString());
                            ToastUtils.showToast(context, "保存失败，请检查网络");
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {
                        }

                        @Override
                        public void onFinished() {
                        }
                    });
                } else {
                    ToastUtils.showToast(context, "请选择摄像头！！！");
                }
            } else {
                ToastUtils.showToast(context, "请设置视频封面！！！");
            }
        } else {
            ToastUtils.showToast(context, "请输入标题在保存！！！");
        }
    }

    /**
     * Shows the chosen cover and records its path, so the next save uploads this file.
     */
    public void setImageBitmap(Bitmap decodeFile, String absolutePath) {
        set_iv.setImageBitmap(decodeFile);
        mCoverFilePath = absolutePath;
    }


    /**
     * Opens a full-width bottom sheet that lists datas with checkboxes.
     */
    public void CreateDialog() {
        getlistview = LayoutInflater.from(context).inflate(R.layout.listview, null);
        alertDialog = new Dialog(context, R.style.time_dialog);
        alertDialog.setContentView(getlistview);
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // For example, on a display 2000 pixels tall the dialog is 800 pixels high.
        p.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕的0.4
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        window.setAttributes(p);
        alertDialog.show();
        listview = (ListView) getlistview.findViewById(R.id.X_listview);
        // A new adapter each time starts with an empty checked list, so earlier selections are not
        // shown again.
        adapter = new SetSimpleAdapter(context, datas);
        listview.setAdapter(adapter);

        getlistview.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilt from scratch on each confirm; when nothing is checked it stays empty and
                // the button text is left as it was.
                cameraIDStr = "";
                for (int i = 0; i < adapter.getCheckBoxIDList().size(); i++) {
                    cameraIDStr += adapter.getCheckBoxIDList().get(i).getDeviceSerial() + ",";
                }
                // Every selection leaves a trailing comma, so this test is true exactly when at
                // least one camera was checked.
                if (cameraIDStr.contains(",")) {
                    sel_camera.setText("已选择摄像头");
                }
                alertDialog.dismiss();
            }
        });
        getlistview.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    Dialog alertDialog;
    View getlistview;
    private ListView listview;

    // 解析json
    private CameraList parsedJson(String response) {
        Gson gson = new Gson();
        CameraList bean = gson.fromJson(response, CameraList.class);
        return bean;
    }

    //自定义适配器
    class SetSimpleAdapter extends BaseAdapter {
        private Context context;
        private List<CameraList.CameraListBean> datas;
        /**
         * The entries currently checked, held as the same objects that are in datas; the dialog's
         * confirm handler reads this list.
         */
        private List<CameraList.CameraListBean> checkBoxIDList;

        public List<CameraList.CameraListBean> getCheckBoxIDList() {
            return checkBoxIDList;
        }

        public void setCheckBoxIDList(List<CameraList.CameraListBean> checkBoxIDList) {
            this.checkBoxIDList = checkBoxIDList;
        }

        public SetSimpleAdapter(Context context, List<CameraList.CameraListBean> datas) {
            this.context = context;
            this.datas = datas;
            checkBoxIDList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            // A null list, as before the camera request succeeds, shows zero rows.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Row views are reused through the holder stored as the view's tag, so the text and
            // checkbox state must be rebound on every call.
            TestViewHolder testViewHolder = null;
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
            // The listener is removed before setChecked so that restoring a reused row's state
            // does not fire the previous row's listener and add or remove the wrong camera.
            testViewHolder.item_checkBox.setOnCheckedChangeListener(null);
            // contains uses equals, which CameraListBean does not override, so matching is by
            // identity with the objects in datas.
            testViewHolder.item_checkBox.setChecked(checkBoxIDList.contains(datas.get(position)));
            testViewHolder.item_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checking adds, and unchecking removes, the entry at this row's position,
                    // captured as final when the row was bound.
                    if (b) {
                        checkBoxIDList.add(datas.get(position));
                    } else {
                        checkBoxIDList.remove(datas.get(position));
                    }
                }
            });
            return convertView;
        }

        class TestViewHolder {
            TextView X_item_text;
            CheckBox item_checkBox;
        }
    }
}
