/*
 * Lists the anecdote records of one child. onCreate fills the header from intent extras and the
 * logged-in user, choosing the teacher or staff path by role flags. getYiShiJiLuList then posts
 * the user's credentials and class code. The reply's items are filtered by childCode, and the kept
 * items and their evaluation id lists go together to AdapterYiShiForChild for the list view.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.adapter.AdapterYiShiForChild;
import com.syvenor.admininstrator.lele8teach.course.bean.YiShiJiLuListBackBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityYiShiForChild extends AppCompatActivity {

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
    @BindView(R.id.tv_banji)
    TextView tvBanji;
    @BindView(R.id.tv_date_content)
    TextView tvDateContent;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * Code of the child whose records are kept; it is compared against each returned item's
     * ChildCode.
     */
    private String childCode;
    private String userCode;
    private String classCode;
    private String childName;
    /**
     * Holds one inner list of evaluation ids per kept record, in the same order as the items given
     * to the adapter, so index i of both belongs to the same record.
     */
    private ArrayList<ArrayList<String>> aneEvaIDList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yishi_forchild);
        // Binding must come before any use of the view fields below.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The teacher flag is checked first, so a user with both flags set takes the teacher path.
        // If neither flag is "true", the codes stay null and the header texts stay as the layout
        // defines them.
        if ("true".equals(Instance.getUser().getIsTeacher())){
            //登录账户是教师
            childCode = intent.getStringExtra("ChildCode");
            Log.i("childCode",childCode);
            childName = intent.getStringExtra("ChildName");
            tvChildName.setText("幼儿姓名："+childName);
            userCode = Instance.getUser().getTeacherInfo().getUserCode();
            classCode = Instance.getUser().getTeacherInfo().getClassCode();
            tvTeacherName.setText("记录教师："+Instance.getUser().getTeacherInfo().getUserName());
            tvBanji.setText("班级："+Instance.getUser().getTeacherInfo().getClassName());
        }else if ("true".equals(Instance.getUser().getIsPost())){
            //登录账户是工作人员
            String className = intent.getStringExtra("ClassName");
            // For staff, the child's class comes from the intent rather than the account, and the
            // teacher name is left blank.
            childCode = intent.getStringExtra("ChildCode");
            childName = intent.getStringExtra("ChildName");
            classCode = intent.getStringExtra("ClassCode");
            userCode = Instance.getUser().getPostInfo().getUserCode();
            tvChildName.setText("幼儿姓名："+childName);
            tvTeacherName.setText("记录教师："+"");
            tvBanji.setText("班级："+className);
        }
        // The request reads userCode and classCode, so it must follow the role branches.
        getYiShiJiLuList();
    }

    //获取轶事记录列表
    private void getYiShiJiLuList() {
        // setAsJsonContent sends all the fields below in one JSON body; the last three go as empty
        // strings.
        RequestParams params = new RequestParams("https://www.kindergarten-portal.example/HC/AneHPage");
        params.addBodyParameter("UserCode",userCode);//用户编码
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());//密码
        params.addBodyParameter("ClassCode",classCode);//班级编码
        params.addBodyParameter("IsLast","");//是否只获取最新条数据
        params.addBodyParameter("ObsDate","");//记录时间
        params.addBodyParameter("ObsDateYM","");//记录时间所在月份
        params.setAsJsonContent(true);
        //设置超时时间
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getYiShiJiLuList--","result:" + result);
                YiShiJiLuListBackBean mBean = new Gson().fromJson(result,YiShiJiLuListBackBean.class);
                // The list is filled only when Return.Success equals "1"; any other reply leaves
                // it unchanged without a message.
                if (mBean != null && "1".equals(mBean.getReturn().getSuccess())) {
                    List<YiShiJiLuListBackBean.ItemListBean> mItemListYiShiJiLu = mBean.getItemList();
                    List<YiShiJiLuListBackBean.ItemListBean> mYItemListYiShiJiLu = new ArrayList<>();
                    // Both lists are rebuilt on each successful reply, so earlier results are
                    // replaced rather than appended to.
                    aneEvaIDList = new ArrayList<>();
                    for (int i = 0;i < mItemListYiShiJiLu.size();i++){
                        // Filtering keeps the server's order. With five returned items where the
                        // second and fourth match childCode, both lists get two entries: item two,
                        // then item four.
                        if (childCode.equals(mItemListYiShiJiLu.get(i).getChildCode())){
                            mYItemListYiShiJiLu.add(mItemListYiShiJiLu.get(i));
                            ArrayList<String> mAneEvaIDList = mItemListYiShiJiLu.get(i).getAneEvaIDList();
                            aneEvaIDList.add(mAneEvaIDList);
                        }
                    }
                    Log.i("当前幼儿评价次数",""+aneEvaIDList.size());
                    Log.i("当前幼儿轶事记录条数",""+mYItemListYiShiJiLu.size());
                    for (int i = 0;i < aneEvaIDList.size();i++){
                        if (aneEvaIDList.get(i).size()>0){
                            Log.i("当前幼儿评价id",i+"------"+aneEvaIDList.get(i).get(0));
                        }
                    }
                    AdapterYiShiForChild mAdapterYiShiForChild = new AdapterYiShiForChild(mYItemListYiShiJiLu,ActivityYiShiForChild.this,aneEvaIDList);
                    listview.setAdapter(mAdapterYiShiForChild);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; the list stays as it was.
                Log.i("getYiShiJiLuList--",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @OnClick({R.id.back_img_kecheng_pingjia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_kecheng_pingjia:
                finish();
                break;
        }
    }
}
