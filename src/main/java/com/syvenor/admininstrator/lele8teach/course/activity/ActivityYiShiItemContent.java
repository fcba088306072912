package com.syvenor.admininstrator.lele8teach.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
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
import com.syvenor.admininstrator.lele8teach.course.bean.DelYiShiJiLuBackBean;
import com.syvenor.admininstrator.lele8teach.course.utils.CutStringForTextImage;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.sendtion.xrichtext.RichTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityYiShiItemContent extends AppCompatActivity {

    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.title_kecheng_pingjia)
    TextView titleKechengPingjia;
    @BindView(R.id.iv_sanjiao)
    ImageView ivSanjiao;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.tv_bianji)
    TextView tvBianji;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_child_name)
    TextView tvChildName;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.content_new)
    LinearLayout contentNew;
    @BindView(R.id.tv_new_time)
    TextView tvNewTime;
    @BindView(R.id.tv_new_group)
    TextView tvNewGroup;
    @BindView(R.id.tv_insert_image)
    TextView tvInsertImage;
    @BindView(R.id.et_new_title)
    EditText etNewTitle;
    @BindView(R.id.tv_note_content)
    RichTextView tvNoteContent;
    @BindView(R.id.tv_child)
    TextView tvChild;
    @BindView(R.id.iv_child_img)
    ImageView ivChildImg;
    @BindView(R.id.tv_info_name)
    TextView tvInfoName;
    @BindView(R.id.tv_info_xingbie)
    TextView tvInfoXingbie;
    @BindView(R.id.tv_info_sex)
    TextView tvInfoSex;
    @BindView(R.id.tv_info_xingming)
    TextView tvInfoXingming;
    @BindView(R.id.tv_info_banji)
    TextView tvInfoBanji;
    @BindView(R.id.tv_info_class)
    TextView tvInfoClass;
    @BindView(R.id.tv_info_nianling)
    TextView tvInfoNianling;
    @BindView(R.id.tv_info_age)
    TextView tvInfoAge;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    private String aneID;
    private String aneContent;
    private String childCode;
    private String childName;
    private String obsDate;
    private String classCode;
    private String teacherName;
    private String className;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yishi_itmecontent);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if ("false".equals(Instance.getUser().getIsTeacher())){
            tvDel.setVisibility(View.GONE);
            tvBianji.setVisibility(View.GONE);
        }
        if (intent != null&&Instance.getUser().getTeacherInfo()!=null){
            aneID = intent.getStringExtra("AneID");
            aneContent = intent.getStringExtra("AneContent");
            childCode = intent.getStringExtra("ChildCode");
            childName = intent.getStringExtra("ChildName");
            obsDate = intent.getStringExtra("ObsDate");
            classCode = Instance.getUser().getTeacherInfo().getClassCode();
            teacherName =  Instance.getUser().getTeacherInfo().getUserName();
            className =  Instance.getUser().getTeacherInfo().getClassName();
        }else {
            aneID = intent.getStringExtra("AneID");
            aneContent = intent.getStringExtra("AneContent");
            childCode = intent.getStringExtra("ChildCode");
            childName = intent.getStringExtra("ChildName");
            obsDate = intent.getStringExtra("ObsDate");
            classCode = intent.getStringExtra("ClassCode");
            teacherName =  "";
            className =  intent.getStringExtra("ClassName");
        }
        tvTeacherName.setText(teacherName);
        tvChildName.setText(obsDate);
        tvInfoName.setText(childName);
        tvInfoClass.setText(className);
        tvNoteContent.post(new Runnable() {
            @Override
            public void run() {
                showEditData(aneContent);
            }
        });

    }

    private void showEditData(String html_text) {
        //清空数据，截取content内容，把文字、图片插入到父布局中
        tvNoteContent.clearAllLayout();
        ArrayList<String> textList = CutStringForTextImage.CutString(html_text);
        //遍历集合
        for(int i =0;i< textList.size();i++){
            String text = textList.get(i);
            if(text.contains("http")){
                //图片
                String imagePath = text;
                if(imagePath != null){
                    tvNoteContent.addImageViewAtIndex(tvNoteContent.getLastIndex(), imagePath);
                }else{
                    tvNoteContent.addTextViewAtIndex(tvNoteContent.getLastIndex(), text);
                }
            }else{
                //文字
                tvNoteContent.addTextViewAtIndex(tvNoteContent.getLastIndex(), text);
            }
        }
    }

    @OnClick({R.id.back_img_kecheng_pingjia, R.id.tv_bianji, R.id.tv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_kecheng_pingjia:
                finish();
                break;
            case R.id.tv_bianji:
                //编辑
                Intent intent = new Intent(this, ActivityEditYiShi.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("note","note");
                bundle.putString("AneID",aneID);
                bundle.putString("AneContent",aneContent);
                bundle.putString("ChildCode",childCode);
                bundle.putString("ChildName",childName);
                bundle.putString("ObsDate",obsDate);
                intent.putExtra("data", bundle);
                intent.putExtra("flag", 1);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_del:
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.loading_dialog);
                View inflate = View.inflate(this, R.layout.dialog_del_tishi_layout, null);
                TextView content = (TextView) inflate.findViewById(R.id.c_content_tv);
                TextView title = (TextView) inflate.findViewById(R.id.c_title_tv);
                Button cancle = (Button) inflate.findViewById(R.id.negative_btn);
                Button ok = (Button) inflate.findViewById(R.id.positive_btn);
                content.setText("        确定要删除当前轶事记录吗？删除后无法撤销！");
                title.setText("提示");
                builder.setView(inflate);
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
                        delYiShiJiLu(aneID);
                        tvNoteContent.clearAllLayout();
                        alertDialog.dismiss();
                        EventBus.getDefault().post("del");
                    }
                });
                alertDialog.setCancelable(true);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                break;
        }

    }

    private void delYiShiJiLu(String aneid) {
        RequestParams params = new RequestParams("https://www.kindergarten-portal.example/HC/AneDel");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("AneID", aneid);
        params.setAsJsonContent(true);
        //设置超时时间
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("delYiShiJiLu", result);
                DelYiShiJiLuBackBean mBean = new Gson().fromJson(result,DelYiShiJiLuBackBean.class);
                if (mBean != null && "1".equals(mBean.getSuccess())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityYiShiItemContent.this, R.style.loading_dialog);
                    View inflate = View.inflate(ActivityYiShiItemContent.this, R.layout.customer_dialog_layout_ok, null);
                    TextView content = (TextView) inflate.findViewById(R.id.c_content_tv);
                    TextView title = (TextView) inflate.findViewById(R.id.c_title_tv);
                    Button cancle = (Button) inflate.findViewById(R.id.negative_btn);
                    Button ok = (Button) inflate.findViewById(R.id.positive_btn);
                    content.setText("删除成功！");
                    title.setText("提示");
                    builder.setView(inflate);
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
                            alertDialog.dismiss();
                            finish();
                        }
                    });
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }else {
                    Toast.makeText(ActivityYiShiItemContent.this,"保存失败！",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("delYiShiJiLu", ex.toString());
                Toast.makeText(ActivityYiShiItemContent.this,"保存失败！",Toast.LENGTH_SHORT).show();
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
