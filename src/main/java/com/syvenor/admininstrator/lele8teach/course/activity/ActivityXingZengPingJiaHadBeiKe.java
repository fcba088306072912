package com.syvenor.admininstrator.lele8teach.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapterWide;
import com.syvenor.admininstrator.lele8teach.bean.PingJiaBackBean;
import com.syvenor.admininstrator.lele8teach.course.adapter.AdapterPingJiaList;
import com.syvenor.admininstrator.lele8teach.course.bean.AssIdBackBean;
import com.syvenor.admininstrator.lele8teach.course.bean.GetAssIdBean;
import com.syvenor.admininstrator.lele8teach.course.bean.PingJiaAtYiShiBackBean;
import com.syvenor.admininstrator.lele8teach.course.utils.DialogTextUtils;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.views.PopMenuWide;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 评价--子页面----已经备课的迭代
 */
public class ActivityXingZengPingJiaHadBeiKe extends Activity {


    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_title_row1)
    TextView tvTitleRow1;
    @BindView(R.id.image_arrow1)
    ImageView imageArrow1;
    @BindView(R.id.rl_row1)
    RelativeLayout rl_row1;
    @BindView(R.id.tv_title_row2)
    TextView tvTitleRow2;
    @BindView(R.id.image_arrow2)
    ImageView imageArrow2;
    @BindView(R.id.rl_row2)
    RelativeLayout rl_row2;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_tijiao)
    TextView tvTijiao;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.image_row2)
    ImageView imageRow2;
    @BindView(R.id.image_row1)
    ImageView imageRow1;
    private String mMonth;
    private String mDay;
    private String mYear;
    private ArrayList<String> mDayCodeList;
    private List<PingJiaAtYiShiBackBean.ItemListBean.AssListBean> assListBeen;
    private String mAl_mainID = "";
    private String mAne_ID = "";
    private String mAneEvaID = "";

    private String mChildName = "";

    private List<List<PingJiaAtYiShiBackBean.ItemListBean.AssListBean>> mAssList;
    private ArrayList<String> mFieldNameList;
    private ArrayList<String> mFieldCodeList;
    private ArrayList<String> mFieldCapNameList;
    private ArrayList<String> mFieldCapCodeList;
    private ArrayList<String> mCTargetNameList;
    private ArrayList<String> mCTargetCodeList;
    private ArrayList<String> hascTargetCodeList;
    private PopMenuWide fildNamePopMenu_class;
    private PopupWindowAdapterWide fildNameAdpter;
    private ArrayList<String> mFieldNameListFrPop;
    private ArrayList<String> cTargetCodeListFrPop;
    private PopupWindowAdapterWide fildCapeNameAdpter;
    private PopMenuWide TargetNamePopMenu_class;
    private PopupWindowAdapterWide TargetNameAdpter;
    /**
     * 提交评价的参数：领域code、领域等级code
     */
    private String mFieldCode = "";
    private String mFieldCapCode = "";
    private ArrayList<String> mAL_MainIDList;
    private int positionAss = -1;
    private String mAssCode = "";
    private String mTargetCode;
    private AdapterPingJiaList adapterPingJiaList;
    private List<AssIdBackBean.AssListBean> assList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_yishi_item);
        ButterKnife.bind(this);
        tvTitleRow2.setText("选择课程目标");
        //获取备课传递过来的值
        Intent intent = getIntent();
        if (intent != null) {
            mAl_mainID = intent.getStringExtra("MAINID");
            Log.i("MAINID2", mAl_mainID);
            mAne_ID = intent.getStringExtra("ANEID");
            mChildName = intent.getStringExtra("ChildName");
            hascTargetCodeList = intent.getStringArrayListExtra("TargetCode");
            Log.i("hascTargetCodeList", "" + hascTargetCodeList.size());
        }
        //查询评价指标
        if (mAl_mainID != null && !mAl_mainID.isEmpty()) {
            Log.i("MAINID2", mAl_mainID);
            getLevelAtBeiKeDanYiShi(mAl_mainID);
        }
        titleName.setText(mChildName);


    }


    @OnClick({R.id.tv_tijiao, R.id.back_img_kecheng_pingjia, R.id.tv_title_row1, R.id.tv_title_row2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_row1:
                //点击领域名称
                if (fildNamePopMenu_class != null) {
                    fildNamePopMenu_class.showAsDropDown(view);
                }
                break;
            case R.id.tv_title_row2:
                //点击课程目标
                if (TargetNamePopMenu_class != null) {
                    TargetNamePopMenu_class.showAsDropDown(view);
                }
                break;
            case R.id.tv_tijiao:
                //提交评价
                if (mFieldCode.isEmpty() || mFieldCapCode.isEmpty() || mAssCode.isEmpty() || mAne_ID.isEmpty()) {
                    Toast.makeText(ActivityXingZengPingJiaHadBeiKe.this, "评价指标不能为空！", Toast.LENGTH_SHORT).show();
                } else {

                    savePingJiaToSer(mAneEvaID);
                }

                break;
            case R.id.back_img_kecheng_pingjia:
                finish();
                break;
        }


    }

    private void getLevelAtBeiKeDanYiShi(String mainID) {
        RequestParams params = new RequestParams("https://www.school-eval.example/HC/AneEvaGetAss");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("AL_MainID", mainID);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.i("getLevelAtBeiKeDanYiShi", "result:" + result);
                PingJiaAtYiShiBackBean pingJiaAtYiShiBackBean = new Gson().fromJson(result, PingJiaAtYiShiBackBean.class);
                if (pingJiaAtYiShiBackBean == null) {
                    return;
                }
                if (!"1".equals(pingJiaAtYiShiBackBean.getReturn().getSuccess())) {
                    return;
                }
                mFieldNameList = new ArrayList<>();
                mFieldCodeList = new ArrayList<>();
                mFieldCapNameList = new ArrayList<>();
                mFieldCapCodeList = new ArrayList<>();
                mCTargetNameList = new ArrayList<>();
                mCTargetCodeList = new ArrayList<>();
                mAssList = new ArrayList<>();
                List<PingJiaAtYiShiBackBean.ItemListBean> itemList = pingJiaAtYiShiBackBean.getItemList();

                //防止获取到重复的课程目标
                for (int i = 0; i < itemList.size(); i++) {
                    for (int j = 0; j < hascTargetCodeList.size(); j++) {
                        if (itemList.get(i).getCTargetCode().equals(hascTargetCodeList.get(j))) {
                            itemList.remove(i);
                            i--;
                            break;
                        }
                    }
                }

                if (itemList.size() == 0) {
                    //弹出对话框提示完成
                    final AlertDialog.Builder builders = new AlertDialog.Builder(ActivityXingZengPingJiaHadBeiKe.this, R.style.loading_dialog);
                    View view1 = View.inflate(ActivityXingZengPingJiaHadBeiKe.this, R.layout.dialog_finish, null);
                    TextView tv_wancheng = (TextView) view1.findViewById(R.id.tv_wancheng);
                    builders.setView(view1);
                    final AlertDialog dialo = builders.create();
                    //完成按钮监听
                    tv_wancheng.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialo.dismiss();
                            finish();
                        }
                    });
                    dialo.show();
                } else {
                    //记录所有的领域名字
                    for (int i = 0; i < itemList.size(); i++) {
                        List<PingJiaAtYiShiBackBean.ItemListBean.AssListBean> assListBeen = itemList.get(i).getAssList();
                        //领域名字
                        String fieldName = itemList.get(i).getFieldName();
                        //领域codee
                        String fieldCode = itemList.get(i).getFieldCode();
                        //领域等级名字
                        String fieldCapName = itemList.get(i).getFieldCapName();
                        //领域等级CODe
                        String fieldCapCode = itemList.get(i).getFieldCapCode();
                        //添加
                        mFieldCodeList.add(fieldCode);
                        mFieldNameList.add(fieldName);
                        mFieldCapNameList.add(fieldCapName);
                        mFieldCapCodeList.add(fieldCapCode);
                        mCTargetCodeList.add(itemList.get(i).getCTargetCode());
                        mCTargetNameList.add(itemList.get(i).getCTargetName());
                        Log.i("mCTargetCodeList", "" + mCTargetCodeList.size());
                        //存储领域名字下所有的指标
                        mAssList.add(assListBeen);
                        //填充领域名称弹窗
                        popmenuFildName(mFieldNameList);
                    }
                }


            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getLevelAtBeiKeDanYiShi", "error:" + ex.toString());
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
     * PopupWindow
     * 上面为顶级滚动条填充具体的项目文字
     */
    private void popmenuFildName(ArrayList<String> fildNameList) {
        //创建PopupWindow孩子列表的listView的适配器
        //领域集合去重复
        mFieldNameListFrPop = new ArrayList<>();
        for (int i = 0; i < fildNameList.size(); i++) {
            if (!mFieldNameListFrPop.contains(fildNameList.get(i))) {
                // 当要添加的元素在集合中不存在的时候才能添加进去
                mFieldNameListFrPop.add(fildNameList.get(i));
            }

        }

        fildNameAdpter = new PopupWindowAdapterWide(getApplicationContext(), mFieldNameListFrPop);
        fildNamePopMenu_class = new PopMenuWide(getApplicationContext(), mFieldNameListFrPop, fildNameAdpter);
        //PopupWindow中listView中的Item设置监听器
        fildNamePopMenu_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                tvTitleRow1.setText(mFieldNameListFrPop.get(position));
                cTargetCodeListFrPop = new ArrayList<>();
                ArrayList<String> cTargetNameListFrPop = new ArrayList<>();
                for (int i = 0; i < mFieldNameList.size(); i++) {
                    if (mFieldNameListFrPop.get(position).equals(mFieldNameList.get(i))) {
                        //添加该领域对应的课程目标code
                        cTargetCodeListFrPop.add(mCTargetCodeList.get(i));
                        cTargetNameListFrPop.add(mCTargetNameList.get(i));
                        mFieldCode = mFieldCodeList.get(i);
                        Log.i("mFieldCode", "" + mFieldCode);
                    }
                }
                popmenuTargetName(cTargetNameListFrPop);

                fildNamePopMenu_class.dismiss();
            }
        });


    }

    /**
     * 根据点击领域名称标题上面的指标名称来填充课程目标名称
     *
     * @param TargetNameList
     */

    private void popmenuTargetName(final ArrayList<String> TargetNameList) {
        //创建PopupWindow孩子列表的listView的选择器
        TargetNameAdpter = new PopupWindowAdapterWide(getApplicationContext(), TargetNameList);
        TargetNamePopMenu_class = new PopMenuWide(getApplicationContext(), TargetNameList, TargetNameAdpter);
        //PopupWindow中listView中的Item设置监听器
        TargetNamePopMenu_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tvTitleRow2.setText(TargetNameList.get(position));

                mTargetCode = cTargetCodeListFrPop.get(position);
                for (int i = 0; i < mCTargetCodeList.size(); i++) {
                    if (mTargetCode.equals(mCTargetCodeList.get(i)) && mFieldCode.equals(mFieldCodeList.get(i))) {
                        mFieldCapCode = mFieldCapCodeList.get(i);
                        break;
                    }
                }
                getAssIdListAtTarget(mFieldCode, mTargetCode);

                TargetNamePopMenu_class.dismiss();
            }
        });

    }

    //查询课程目标下面的所有指标

    private void getAssIdListAtTarget(String mfieldCode, String mtargetCode) {
        RequestParams params = new RequestParams("http://www.school-eval.example/Bas/GetAssIndex");
        GetAssIdBean getAssIdBean = new GetAssIdBean();
        getAssIdBean.setUserCode(Instance.getUser().getTeacherInfo().getUserCode());
        getAssIdBean.setPassWord(Instance.getUser().getPassWord());
        ArrayList<String> educationCode = new ArrayList<>();
        educationCode.add("9");
        getAssIdBean.setEducationCode(educationCode);
        getAssIdBean.setFieldCode(mfieldCode);
        getAssIdBean.setCTargetCode(mtargetCode);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.setBodyContent(new Gson().toJson(getAssIdBean));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.i("getAssIdListAtTarget", "result:" + result);
                AssIdBackBean assIdBackBean = new Gson().fromJson(result, AssIdBackBean.class);
                if (assIdBackBean == null) {
                    return;
                }

                if (!"1".equals(assIdBackBean.getReturn().getSuccess())) {
                    return;
                }
                //拿到当前课程目标名称的所有指标
                assList = assIdBackBean.getAssList();
                final ArrayList<String> mAssCodeList = new ArrayList<>();
                ArrayList<String> mAssNameList = new ArrayList<>();
                ArrayList<String> mRECodeList = new ArrayList<>();
                for (int i = 0; i < assList.size(); i++) {
                    mAssCodeList.add(assList.get(i).getAssCode());
                    mAssNameList.add(assList.get(i).getAssName());
                    mRECodeList.add(assList.get(i).getRECode());
                }
                adapterPingJiaList = new AdapterPingJiaList(ActivityXingZengPingJiaHadBeiKe.this, assList);
                listview.setAdapter(adapterPingJiaList);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //更新选中状态
                        adapterPingJiaList.setSelectedPosition(position);                       //告知列表需要改变
                        adapterPingJiaList.notifyDataSetChanged();

                        positionAss = position;

                        mAssCode = mAssCodeList.get(position);
                        //弹出对话框：显示指标对应的目标模型

                        DialogTextUtils.show(ActivityXingZengPingJiaHadBeiKe.this, "目标模型", assList.get(position).getTargetModel());

                        Log.i("positionAss", "" + positionAss);
                        Log.i("mAssCode", "" + mAssCode);
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getAssIdListAtTarget", "error:" + ex.toString());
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
     * 上传提交就评价数据
     *
     * @param aneEvaID
     */

    private void savePingJiaToSer(String aneEvaID) {

        RequestParams params = new RequestParams("https://www.school-eval.example/HC/AneEvaAdd");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("AneEvaID", aneEvaID);
        params.addBodyParameter("AneID", mAne_ID);
        params.addBodyParameter("FieldCode", mFieldCode);
        params.addBodyParameter("FieldCapCode", mFieldCapCode);
        params.addBodyParameter("AssCode", mAssCode);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("savePingJiaToSer", "result:" + result);
                PingJiaBackBean pingJiaBackBean = new Gson().fromJson(result, PingJiaBackBean.class);
                if (pingJiaBackBean == null) {
                    return;
                }
                if (!"1".equals(pingJiaBackBean.getSuccess())) {
                    return;
                }
                mAneEvaID = pingJiaBackBean.getAneEvaID();
                final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(ActivityXingZengPingJiaHadBeiKe.this, R.style.loading_dialog);
                final View view = View.inflate(ActivityXingZengPingJiaHadBeiKe.this, R.layout.customer_dialog_layout_ok, null);
                TextView c_content_tv = (TextView) view.findViewById(R.id.c_content_tv);
                TextView c_title_tv = (TextView) view.findViewById(R.id.c_title_tv);
                Button negative_btn = (Button) view.findViewById(R.id.negative_btn);
                Button positive_btn = (Button) view.findViewById(R.id.positive_btn);
                c_content_tv.setText("保存成功！");
                c_title_tv.setText("提示");
                builder.setView(view);
                final android.support.v7.app.AlertDialog dialo = builder.create();
                negative_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialo.dismiss();
                    }
                });
                positive_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(3);
                        finish();
                        dialo.dismiss();
                    }
                });

                dialo.setCancelable(true);
                dialo.setCanceledOnTouchOutside(false);
                dialo.show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("savePingJiaToSer", "error:" + ex.toString());
                Toast.makeText(ActivityXingZengPingJiaHadBeiKe.this, "保存失败！", Toast.LENGTH_SHORT).show();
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
