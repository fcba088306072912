package com.syvenor.admininstrator.lele8teach.course.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.course.bean.ChildAtClassListBean;
import com.syvenor.admininstrator.lele8teach.course.bean.NewYiShiJiLuBackBean;
import com.syvenor.admininstrator.lele8teach.course.bean.UploadSuccessEntity;
import com.syvenor.admininstrator.lele8teach.course.utils.CutStringForTextImage;
import com.syvenor.admininstrator.lele8teach.course.utils.SDCardUtil;
import com.syvenor.admininstrator.lele8teach.course.utils.ToastTool;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.LoadingDialog;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.sendtion.xrichtext.RichTextEditor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityEditYiShi extends Activity {
    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.title_kecheng_pingjia)
    TextView titleKechengPingjia;
    @BindView(R.id.et_new_title)
    EditText etNewTitle;
    @BindView(R.id.et_new_content)
    RichTextEditor etNewContent;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.iv_child_img)
    ImageView ivChildImg;
    @BindView(R.id.tv_child_name)
    TextView tvChildName;
    @BindView(R.id.iv_sanjiao)
    ImageView ivSanjiao;
    @BindView(R.id.tv_info_name)
    TextView tvInfoName;
    @BindView(R.id.tv_info_age)
    TextView tvInfoAge;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_info_class)
    TextView tvInfoClass;
    @BindView(R.id.tv_insert_image)
    TextView tvInsertImage;
    @BindView(R.id.tv_new_time)
    TextView tvNewTime;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_new_group)
    TextView tvNewGroup;
    @BindView(R.id.tv_info_xingming)
    TextView tvInfoXingming;
    @BindView(R.id.tv_info_nianling)
    TextView tvInfoNianling;
    @BindView(R.id.tv_info_banji)
    TextView tvInfoBanji;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_child)
    TextView tvChild;

    @BindView(R.id.tv_info_xingbie)
    TextView tvInfoXingbie;
    @BindView(R.id.tv_info_sex)
    TextView tvInfoSex;
    @BindView(R.id.tv_bianji)
    TextView tvBianji;
    @BindView(R.id.content_new)
    LinearLayout contentNew;
    private String mChildName, mChildCode, teacherName, className;
    private PopMenu popMenu_class;
    private List<ChildAtClassListBean.ChildListBean> mChildList;
    private ArrayList<String> childCodeList;
    private UploadSuccessEntity uploadSuccessEntity;
    private PopupWindowAdapter childNameAdpter;
    private int currYear, currMonth, currDay;
    private String currDate, obsDate;

    private Bitmap mBitmap;
    private int flag;
    private String aneID, aneContent, childCode, childName, myContent;
    private Dialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_yishi);
        ButterKnife.bind(this);
        titleKechengPingjia.setText(R.string.title3);
        initData();
        getChildInfoAtClass();

    }


    private void initData() {
        if (Instance.getUser().getTeacherInfo() != null) {
            teacherName = Instance.getUser().getTeacherInfo().getUserName();
            className = Instance.getUser().getTeacherInfo().getClassName();
        }

        Intent intent = this.getIntent();
        flag = intent.getIntExtra("flag", 0);
        if (flag == 1) {
            Bundle bundle = intent.getBundleExtra("data");
            aneID = bundle.getString("AneID");
            aneContent = bundle.getString("AneContent");
            childCode = bundle.getString("ChildCode");
            childName = bundle.getString("ChildName");
            obsDate = bundle.getString("ObsDate");
            titleKechengPingjia.setText("修改轶事记录");
            mChildCode = childCode;
            currDate = obsDate;

            tvDate.setText(obsDate);
            tvTeacherName.setText(teacherName);
            tvChildName.setText(childName);
            tvInfoName.setText(childName);
            tvInfoClass.setText(className);

            etNewContent.post(new Runnable() {
                @Override
                public void run() {

                    showEditData(aneContent);
                }
            });
        }

    }

    @OnClick({R.id.back_img_kecheng_pingjia, R.id.tv_child_name, R.id.tv_save, R.id.tv_insert_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_kecheng_pingjia:
                finish();
                break;
            case R.id.tv_child_name:
                if (popMenu_class != null) {
                    popMenu_class.showAsDropDown(view);
                }
                break;
            case R.id.tv_save:
                saveYiShiJiLu();
                break;
            case R.id.tv_insert_image:
                callGallery();
                break;
        }
    }

    private void saveYiShiJiLu() {
        //获取编辑器的内容
        String content = getEditData();
        //将内容传给服务器
        setYiShiJiLuToSer(content, aneID);
    }

    private String getEditData() {
        List<RichTextEditor.EditData> editList = etNewContent.buildEditData();
        StringBuffer content = new StringBuffer();
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
                Log.i("RichEditor", "commit inputStr=" + itemData.inputStr);
            } else if (itemData.imagePath != null) {
                content.append(itemData.imagePath);
                Log.i("RichEditor", "commit imgePath=" + itemData.imagePath);
            }
        }
        return content.toString();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //返回成功

        if (resultCode == Activity.RESULT_OK) {
            //根据不同的请求码执行不同的操作
            if (requestCode == 1) {
                //从相册返回，上传所选图片
                String fileName = SDCardUtil.getFilePathByUri(this, data.getData());
                mProgressDialog = LoadingDialog.createUpFileDialog(this, "图片上传中……");
                ImageUtils.upLoadImage(this, fileName, new ImageUtils.UploadSuccess() {


                    @Override
                    public void success(String imgUri) {
                        if (imgUri.isEmpty()) {
                            mProgressDialog.dismiss();
                            ToastUtils.showToast(ActivityEditYiShi.this, "上传失败！");
                        } else {
                            mProgressDialog.dismiss();
                            etNewContent.measure(0, 0);
                            etNewContent.insertImage(imgUri, etNewContent.getMeasuredWidth());
                        }

                    }
                });

            }
        } else {
            ToastTool.Show(this, "选择图片失败", Toast.LENGTH_SHORT);
        }

    }


    /**
     * 上传文件
     *
     * @param file       文件路径
     * @param fileIdName 文件名
     * @param exName     文件拓展名
     * @param chunk      文件第几块
     * @param chunks     文件块数
     */

    public void uploadFile(String file, String fileIdName, String exName, final int chunk, final int chunks) {

        RequestParams params = new RequestParams("http://www.kindergarten-app.example/File/Upload");
        params.setConnectTimeout(1000 * 60);
        //设置使用json形式提交
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());

        params.addBodyParameter("File", file);
        params.addBodyParameter("Chunk", chunk + "");
        params.addBodyParameter("Chunks", chunks + "");
        params.addBodyParameter("IDName", fileIdName);
        params.addBodyParameter("ExName", exName);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i("上传图片成功", s);
                Gson g = new Gson();

                mProgressDialog.dismiss();
                uploadSuccessEntity = g.fromJson(s, UploadSuccessEntity.class);

                String url = uploadSuccessEntity.getURL();
                //往内容中插入图片
                etNewContent.measure(0, 0);
                etNewContent.insertImage(url, etNewContent.getMeasuredWidth());

                Log.i("url", url);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("上传图片失败", throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * 调用手机相册
     */
    private void callGallery() {

        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);

    }


    protected void showEditData(String content) {
        etNewContent.clearAllLayout();
        ArrayList<String> textList = CutStringForTextImage.CutString(content);

        for (int i = 0; i < textList.size(); i++) {
            String text = textList.get(i);
            if (text.contains("http")) {
                String imagePath = text;
                etNewContent.measure(0, 0);
                if (imagePath != null) {
                    etNewContent.addImageViewAtIndex(etNewContent.getLastIndex(), imagePath);

                    if (i == textList.size() - 1) {
                        //在最后最加一个EditText，防止无法继续添加
                        etNewContent.addEditTextAtIndex(etNewContent.getLastIndex(), "");
                    }
                } else {
                    etNewContent.addEditTextAtIndex(etNewContent.getLastIndex(), text);
                }
            } else {

                etNewContent.addEditTextAtIndex(etNewContent.getLastIndex(), text);

            }
        }
    }


    //宝宝名字自定义下拉
    private void popmenuChildList(final ArrayList<String> childlist) {
        childNameAdpter = new PopupWindowAdapter(getApplicationContext(), childlist);
        popMenu_class = new PopMenu(getApplicationContext(), childlist, childNameAdpter);
        popMenu_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvChildName.setText("幼儿姓名：" + childlist.get(position));
                tvInfoName.setText(childlist.get(position));
                if (Instance.getUser().getTeacherInfo() != null) {
                    tvInfoClass.setText(Instance.getUser().getTeacherInfo().getClassName());
                    tvTeacherName.setText(Instance.getUser().getTeacherInfo().getUserName());
                }
                mChildCode = childCodeList.get(position);
                mChildName = childlist.get(position);
                popMenu_class.dismiss();
            }
        });
    }

    //获取班级的幼儿列表
    private void getChildInfoAtClass() {
        RequestParams params = new RequestParams("http://www.kindergarten-app.example/Bas/GetChild");
        if (Instance.getUser().getIsTeacher().equals("true")) {
            params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
            params.addBodyParameter("ClassCode", Instance.getUser().getTeacherInfo().getClassCode());
            Log.i("1", Instance.getUser().getTeacherInfo().getUserCode() + "-" + Instance.getUser().getTeacherInfo().getClassCode());
        }
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);

        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                Log.i("yuchildinfo", result);

                Gson gson = new Gson();
                ChildAtClassListBean childAtClassListBean = gson.fromJson(result, ChildAtClassListBean.class);
                if (childAtClassListBean != null) {
                    if ("1".equals(childAtClassListBean.getReturn().getSuccess())) {
                        mChildList = childAtClassListBean.getChildList();
                        ArrayList<String> childNameList = new ArrayList<>();
                        childCodeList = new ArrayList<>();

                        for (int i = 0; i < childAtClassListBean.getChildList().size(); i++) {
                            childNameList.add(childAtClassListBean.getChildList().get(i).getChildName());
                            childCodeList.add(childAtClassListBean.getChildList().get(i).getChildCode());
                        }

                        popmenuChildList(childNameList);

                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("mychilderror", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

        });
    }

    //保存轶事记录到服务器
    private void setYiShiJiLuToSer(String content, String AneID) {
        RequestParams params = new RequestParams("https://www.kindergarten-app.example/HC/AneAdd");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("AneID", AneID);
        params.addBodyParameter("ClassCode", Instance.getUser().getTeacherInfo().getClassCode());
        params.addBodyParameter("ChildCode", mChildCode);
        params.addBodyParameter("ObsDate", currDate);
        params.addBodyParameter("AneContent", content);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);

        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                Log.i("setYiShiJiLuToSer", "result:" + result);

                Gson gson = new Gson();
                NewYiShiJiLuBackBean newYiShiJiLuBackBean = gson.fromJson(result, NewYiShiJiLuBackBean.class);
                if (newYiShiJiLuBackBean != null) {
                    if ("1".equals(newYiShiJiLuBackBean.getSuccess())) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityEditYiShi.this, R.style.loading_dialog);
                        View view = View.inflate(ActivityEditYiShi.this, R.layout.customer_dialog_layout_ok, null);
                        final TextView content = (TextView) view.findViewById(R.id.c_content_tv);
                        TextView title = (TextView) view.findViewById(R.id.c_title_tv);
                        Button cancle = (Button) view.findViewById(R.id.negative_btn);
                        Button ok = (Button) view.findViewById(R.id.positive_btn);
                        content.setText("保存成功！");
                        title.setText("提示");
                        builder.setView(view);
                        final AlertDialog alertDialog = builder.create();

                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                alertDialog.dismiss();

                            }
                        });
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                EventBus.getDefault().post("EDIT");
                                alertDialog.dismiss();
                                finish();
                            }
                        });

                        alertDialog.setCancelable(true);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("mychilderror", ex.toString());
                ToastUtils.showToast(ActivityEditYiShi.this, "保存失败！");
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
