/*
 * Edit form for one record, whose kind comes from RoleJudgeTools.flag: 3, 4 and 5 map to type
 * codes A103, A104 and A105 and to the page title. initView reads the record's current fields from
 * the launching Intent and fills the form. It then posts a list request for that type, and only
 * when that request succeeds is the passed HTML content rebuilt in the rich-text editor. Tapping
 * the child or category field opens one shared bottom panel, whose RecyclerView is reloaded with
 * children or categories; a pick is written to childCodeLists or typeBCode. Picked images are
 * uploaded and inserted into the editor, and saving posts the form as one JSON body.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.C_Ch_RecyAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.KeCheng_RecyAdapter;
import com.syvenor.admininstrator.lele8teach.bean.Class_Child;
import com.syvenor.admininstrator.lele8teach.bean.Growth_Pullbean;
import com.syvenor.admininstrator.lele8teach.bean.KeChengBean;
import com.syvenor.admininstrator.lele8teach.huiben.bean.ListBean;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImgUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.utils.LoadingDialog;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Edit_P_Activity extends AppCompatActivity implements View.OnClickListener {
    private TextView miss;
    private TextView xzhdl;
    private RecyclerView growth_recycle;
    private KeCheng_RecyAdapter keCheng_recyAdapter;
    private C_Ch_RecyAdapter c_ch_recyAdapter;
    /**
     * Children returned by the last GetChild call. The field is replaced on each load, and the
     * child click handler indexes into whichever list is current.
     */
    private List<Class_Child.ChildListBean> class_ChildmDatas = new ArrayList<>();
    private RelativeLayout growth_bot_layout;
    private EditText biaoti2, xzhd2, xzye2;
    private HtmlEditText htmlEdTv;
    private ImageView iv;
    private TextView ss1, save_tv;
    private String childCode;//选中孩子的编码
    private List<Growth_Pullbean.ItemListBean> mDatas;
    /**
     * initView overwrites this with the Intent extra, which is null when the extra is absent. The
     * empty default stays only if an earlier extra read throws first.
     */
    private String gr35ID = "";
    private String media = "";
    /**
     * Starts from the Intent's TypeBCode and is overwritten when a category is picked in the
     * panel; saveContent sends whatever value it holds at that moment.
     */
    private String typeBCode = "";
    /**
     * Child codes sent on save. They start as the Intent's list, and a pick in the panel replaces
     * them with a one-element list.
     */
    private ArrayList<String> childCodeLists = new ArrayList<>();
    /**
     * Created when an upload starts and dismissed in the upload callback.
     */
    private Dialog mProgressDialog;
    /**
     * Existing HTML content from the Intent, re-rendered into the editor once GetListA35 succeeds.
     */
    String grContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit__p_);
        initView();
        // Any flag other than 3, 4 or 5 leaves the title text as the layout defines it.
        if (RoleJudgeTools.flag == 3) {
            ss1.setText("成长记录");
        } else if (RoleJudgeTools.flag == 4) {
            ss1.setText("精彩瞬间");
        } else if (RoleJudgeTools.flag == 5) {
            ss1.setText("我的作品");
        }

    }

    private void initView() {
        String title = "";
        String typeBName = "";
        String chilid = "";
        // The extras are read in order inside one try. If getExtras() returns null, the
        // ChildCodeList line throws, so gr35ID is never read and keeps "" while the earlier fields
        // are already set.
        try {
            title = getIntent().getStringExtra("GrTitle");
            grContent = getIntent().getStringExtra("GrContent");
            typeBName = getIntent().getStringExtra("typeBName");
            chilid = getIntent().getStringExtra("chilid");
            media = getIntent().getStringExtra("Media");
            typeBCode = getIntent().getStringExtra("TypeBCode");
            childCodeLists = getIntent().getExtras().getStringArrayList("ChildCodeList");
            gr35ID = getIntent().getStringExtra("Gr35ID");
        } catch (Exception e) {
            e.printStackTrace();
        }

        xzhdl = findViewById(R.id.xzhdl);
        xzhd2 = findViewById(R.id.xzhd2);
        // The category row exists only for flag 3; for 4 and 5 both the label and the field are
        // hidden.
        if (RoleJudgeTools.flag == 3) {
            xzhdl.setVisibility(View.VISIBLE);
            xzhd2.setVisibility(View.VISIBLE);
        } else {
            xzhdl.setVisibility(View.GONE);
            xzhd2.setVisibility(View.GONE);
        }

        growth_bot_layout = findViewById(R.id.growth_bot_layout);
        growth_recycle = findViewById(R.id.growth_recycle);
        biaoti2 = findViewById(R.id.biaoti2);
        xzye2 = findViewById(R.id.xzye2);
        // Looks up the same view again, so xzhd2 still refers to the field whose visibility was
        // set above.
        xzhd2 = findViewById(R.id.xzhd2);
        htmlEdTv = findViewById(R.id.htmlEdTv);
        iv = findViewById(R.id.iv);
        save_tv = findViewById(R.id.save_tv);
        miss = findViewById(R.id.miss);
        ss1 = findViewById(R.id.ss1);
        biaoti2.setText(title);
        xzye2.setText(chilid);
        xzhd2.setText(typeBName);
        miss.setOnClickListener(this);
        save_tv.setOnClickListener(this);
        iv.setOnClickListener(this);
        xzye2.setOnClickListener(this);
        xzhd2.setOnClickListener(this);
        // This first load is also the only path that re-renders grContent, so any other flag value
        // leaves the editor empty.
        if (RoleJudgeTools.flag == 3) {
            initData("A103");
        } else if (RoleJudgeTools.flag == 4) {
            initData("A104");
        } else if (RoleJudgeTools.flag == 5) {
            initData("A105");
        }

    }

    //    图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than OK shows the failure toast whatever the request code was.
        if (resultCode == RESULT_OK) {
            if (requestCode == ImageUtils.GET_LOCAl_IMAGE_REQUEST_CODE) {
                // The local path is kept because, after the upload, the bitmap shown in the editor
                // is decoded from this file and not downloaded.
                final String path = ImageUtils.getImgPath(Edit_P_Activity.this, data);
                mProgressDialog = LoadingDialog.createUpFileDialog(Edit_P_Activity.this, "图片正在上传中……");
                ImageUtils.upLoadImage(this, path, new ImageUtils.UploadSuccess() {
                    @Override
                    public void success(String imgUri) {
                        mProgressDialog.dismiss();
                        // An empty URI from the uploader is treated as a failed upload; nothing is
                        // inserted.
                        if (imgUri.isEmpty()) {
                            Toast.makeText(getApplicationContext(), "上传图片失败", Toast.LENGTH_SHORT).show();
                        } else {
                            LogUtils.i("t图片地址", imgUri);
                            Bitmap bitmap = ImageUtils.decodeSampledBitmapFromResource(path, 0, 0);
                            //获取编辑栏的最大宽度，防止出现过大图片
                            int maxW = htmlEdTv.getWidth();
                            //设置图片宽高过大时的缩放比
                            Bitmap yBitmap = ImageUtils.reSizeBitmap(bitmap, maxW);
                            //把图片插入编辑框
                            ImageUtils.insertSpannableStringToEditText(
                                    ImageUtils.getBitmapMime(yBitmap, imgUri, Edit_P_Activity.this),
                                    htmlEdTv);
                            // Puts the cursor after the inserted image so the next typing follows
                            // it.
                            htmlEdTv.setSelection(htmlEdTv.getText().length());
                        }
                    }
                });
            }
        } else {
            ToastTool.Show(Edit_P_Activity.this, "选择图片失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; each case maps to one form action.
        switch (v.getId()) {
            case R.id.save_tv:
                // 保存
                if (RoleJudgeTools.flag == 3) {
                    saveContent("A103");
                } else if (RoleJudgeTools.flag == 4) {
                    saveContent("A104");
                } else if (RoleJudgeTools.flag == 5) {
                    saveContent("A105");
                }
                // saveContent returns as soon as the post is queued, so finish runs without
                // waiting for the server's reply.
                finish();
                break;
            case R.id.xzye2:
                //选择幼儿
                growth_bot_layout.setVisibility(View.VISIBLE);
                // Children are fetched for the logged-in user's class code, held in
                // RoleJudgeTools.
                initData_class_Child(RoleJudgeTools.mClassCode);
                break;
            case R.id.xzhd2:
                //选择活动类
                growth_bot_layout.setVisibility(View.VISIBLE);
                // Same flag-to-code mapping as the initial load and the save.
                if (RoleJudgeTools.flag == 3) {
                    initData_getKeCh("A103");
                } else if (RoleJudgeTools.flag == 4) {
                    initData_getKeCh("A104");
                } else if (RoleJudgeTools.flag == 5) {
                    initData_getKeCh("A105");
                }
                break;
            case R.id.iv:
                ImageUtils.toLocalImage(this);
                break;
            case R.id.miss:
                // Closes the panel without changing any selection.
                growth_bot_layout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the credentials and type code, then fills the shared panel with a 4-column grid of
     * categories. The loading dialog is closed on success or error.
     */
    private void initData_getKeCh(String A) {
        final Dialog dialog = DialogUtils.getInstance().showLoadingDialog(Edit_P_Activity.this, "", "请稍后...");
        RequestParams params = new RequestParams("https://www.kindergarten.example/Gr/GetTypeBList");
        // 1000 ms connect timeout, shorter than the 15000 ms used for saving.
        params.setConnectTimeout(1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("TypeACode", A);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(Edit_P_Activity.this, "请求Gr/GetTypeBList成功" + result);
                System.out.print(result);
                Gson gson = new Gson();
                KeChengBean keChengBean = gson.fromJson(result, KeChengBean.class);
                // Held as a final local so the item listener indexes the same list the adapter
                // shows.
                final List<KeChengBean.TypeBListBean> typeBList = keChengBean.getTypeBList();
                // The layout manager is set on every load because the same RecyclerView also shows
                // the 5-column child grid.
                growth_recycle.setLayoutManager(new GridLayoutManager(Edit_P_Activity.this, 4));
                keCheng_recyAdapter = new KeCheng_RecyAdapter(Edit_P_Activity.this, typeBList);
                growth_recycle.setAdapter(keCheng_recyAdapter);
                keCheng_recyAdapter.setOnItemClickListener(new KeCheng_RecyAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        String typeBName = typeBList.get(postion).getTypeBName();
                        // Kept for saveContent; only the name is shown in the field.
                        typeBCode = typeBList.get(postion).getTypeBCode();
                        xzhd2.setText(typeBName);
                        growth_bot_layout.setVisibility(View.GONE);

                    }
                });
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(Edit_P_Activity.this, "请求Gr/GetTypeBList失败" + ex.toString());
                dialog.dismiss();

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
     * Posts the credentials and class code, then fills the shared panel with a 5-column grid of
     * children. Picking one replaces the selection.
     */
    private void initData_class_Child(String ClassCode) {
        final Dialog dialog = DialogUtils.getInstance().showLoadingDialog(Edit_P_Activity.this, "", "请稍后...");
        RequestParams params = new RequestParams("https://www.kindergarten.example/Bas/GetChild");
        params.setConnectTimeout(1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("ClassCode", ClassCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(Edit_P_Activity.this, "请求Bas/GetChild成功" + result);
                System.out.print(result);
                Gson gson = new Gson();
                Class_Child c_ch = gson.fromJson(result, Class_Child.class);
                // Stored in the field so the click listener reads the list from this response.
                class_ChildmDatas = c_ch.getChildList();
                growth_recycle.setLayoutManager(new GridLayoutManager(Edit_P_Activity.this, 5));
                c_ch_recyAdapter = new C_Ch_RecyAdapter(Edit_P_Activity.this, class_ChildmDatas);
                growth_recycle.setAdapter(c_ch_recyAdapter);
                c_ch_recyAdapter.setOnItemClickListener(new C_Ch_RecyAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        Class_Child.ChildListBean childListBean = class_ChildmDatas.get(postion);
                        String childName = childListBean.getChildName();
                        String id = childListBean.getGender();
                        childCode = childListBean.getChildCode();
                        // Clear then add keeps exactly one child; for example, an Intent list of
                        // two codes becomes just the picked one.
                        childCodeLists.clear();
                        childCodeLists.add(childCode);
                        xzye2.setText(childName);
                        growth_bot_layout.setVisibility(View.GONE);
                    }
                });
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(Edit_P_Activity.this, "请求Bas/GetChild失败" + ex.toString());
                dialog.dismiss();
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
     * Builds a ListBean from the credentials, the Intent-supplied ID and media, the current
     * selections and the editor content, then posts it as JSON. The outcome is shown only by a
     * toast.
     */
    public void saveContent(String A) {
        RequestParams params = new RequestParams("https://www.kindergarten.example/Gr/AddA35");
        // 15000 ms connect timeout, the longest of the requests here.
        params.setConnectTimeout(15000);
        params.setAsJsonContent(true);
        ListBean listbean = new ListBean();
        listbean.setUserCode(RoleJudgeTools.mUserCode);
        listbean.setPassWord(RoleJudgeTools.mPassWord);
        listbean.setGr35ID(gr35ID);
        listbean.setTypeACode(A);
        listbean.setChildCodeList(childCodeLists);
        listbean.setGrTitle(biaoti2.getText().toString());
        // The editor text goes through ImageUtils.sendImgUtil before being sent, not as the raw
        // string.
        listbean.setGrContent(ImageUtils.sendImgUtil(htmlEdTv.getText().toString()));
//        获取当前系统时间
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
        String date = sDateFormat.format(new java.util.Date());
        listbean.setGrDate(date);
        listbean.setMedia(media);
        listbean.setTypeBCode(typeBCode);
        // The whole bean is serialized as the body, unlike the other requests, which add body
        // parameters one by one.
        params.setBodyContent(new Gson().toJson(listbean));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing Message or Success key throws JSONException and shows the plain
                    // failure toast.
                    String msg = (String) jsonObject.get("Message");
                    String suc = (String) jsonObject.get("Success");
                    // Success is compared with "1" ignoring case; any other value shows a failure
                    // toast with the server's Message appended.
                    if ("1".equalsIgnoreCase(suc)) {
                        ToastTool.Show(Edit_P_Activity.this, "保存成功", Toast.LENGTH_SHORT);
                    } else {
                        ToastTool.Show(Edit_P_Activity.this, "保存失败" + msg, Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    ToastTool.Show(Edit_P_Activity.this, "保存失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or HTTP errors show the same plain failure toast as an unparseable
                // reply.
                ToastTool.Show(Edit_P_Activity.this, "保存失败", Toast.LENGTH_SHORT);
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
     * Posts the credentials, type code and the current childCode. On success it rebuilds the
     * existing content in the editor; on error it only logs.
     */
    private void initData(String Type) {
        RequestParams params = new RequestParams("https://www.kindergarten.example/Gr/GetListA35");
        params.setConnectTimeout(3000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        //成长记录         精彩瞬间                    我的作品
        params.addBodyParameter("TypeACode", Type);
        // Sends whatever childCode holds when this request is built.
        params.addBodyParameter("ChildCode", childCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(Edit_P_Activity.this, "请求Gr/GetListA35成功" + result);
                Gson gson = new Gson();
                Growth_Pullbean growth_pullbean = gson.fromJson(result, Growth_Pullbean.class);
                // Content is re-rendered only when grContent is non-empty, and only from this
                // success path, so a failed request leaves the editor blank.
                if (!EmptyUtil.isEmpty(grContent)) {
                    LogUtils.i("回显内容", grContent);
                    // ImgUtil receives the editor and the HTML, and initEditText writes the
                    // rendered content into the editor.
                    ImgUtil img = new ImgUtil(Edit_P_Activity.this, htmlEdTv, grContent);
                    img.initEditText();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failure is only logged; no loading dialog or toast is tied to this request.
                LogUtils.i(Edit_P_Activity.this, "请求Gr/GetListA35失败" + ex.toString());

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
