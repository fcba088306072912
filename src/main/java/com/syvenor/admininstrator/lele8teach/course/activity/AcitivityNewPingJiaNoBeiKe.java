package com.syvenor.admininstrator.lele8teach.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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
import com.syvenor.admininstrator.lele8teach.course.bean.LingYuParamsBean;
import com.syvenor.admininstrator.lele8teach.course.bean.NineLingYuListBean;
import com.syvenor.admininstrator.lele8teach.course.bean.TargetNineLYListBean;
import com.syvenor.admininstrator.lele8teach.course.bean.TargetParamsBean;
import com.syvenor.admininstrator.lele8teach.course.utils.DialogTextUtils;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.views.PopMenuWide;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 添加评价界面（无备课）
 */
public class AcitivityNewPingJiaNoBeiKe extends AppCompatActivity {
    @BindView(R.id.image_row1)
    ImageView imageRow1;
    @BindView(R.id.tv_title_row1)
    TextView tvTitleRow1;
    @BindView(R.id.rl_row1)
    RelativeLayout rlRow1;
    @BindView(R.id.image_row2)
    ImageView imageRow2;
    @BindView(R.id.tv_title_row2)
    TextView tvTitleRow2;
    @BindView(R.id.rl_row2)
    RelativeLayout rlRow2;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.tv_tijiao)
    TextView tvTijiao;
    @BindView(R.id.title_name)
    TextView titleName;
    private ArrayList<String> listFieldName;
    private ArrayList<String> listFieldCode;
    private TargetNineLYListBean targetNineLYListBean;
    private List<TargetNineLYListBean.ListBean> targetNineLYList;
    private ArrayList<String> mTargetNameList;
    private ArrayList<String> mTargetCodeList;
    private ArrayList<String> mFieldCapNameList;
    private ArrayList<String> mFieldCapCodeList;
    private PopupWindowAdapterWide fildNameAdpter;
    private PopMenuWide fildNamePopMenu_class;
    private PopupWindowAdapterWide TargetNameAdpter;
    private PopMenuWide TargetNamePopMenu_class;

    private String mFieldCode = "";
    private String mFieldCapCode = "";
    private String mTargetCode = "";
    private String mAssCode = "";
    private String mAne_ID = "";
    private String mAneEvaID = "";
    private String mChildName = "";
    private List<AssIdBackBean.AssListBean> assList;
    private int positionAss;
    private AdapterPingJiaList adapterPingJiaList;
    private ArrayList<String> cTargetCodeList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingjialist);
        Log.i("NewPingJiaNoBeiKe-no", "------");
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            mAne_ID = intent.getStringExtra("ANEID");
            mChildName = intent.getStringExtra("ChildName");
            cTargetCodeList = intent.getStringArrayListExtra("TargetCode");
        }

        //加载领域信息放进去
        getLingyuNine();

    }

    @OnClick({R.id.back_img_kecheng_pingjia, R.id.tv_tijiao, R.id.rl_row1, R.id.rl_row2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img_kecheng_pingjia:
                finish();
                break;
            case R.id.tv_tijiao:
                if (mFieldCode.isEmpty() || mFieldCapCode.isEmpty() || mAssCode.isEmpty() || mAne_ID.isEmpty()) {
                    Toast.makeText(AcitivityNewPingJiaNoBeiKe.this,"评价指标不能为空！",Toast.LENGTH_SHORT).show();
                } else {
                    savePingJiaToSer(mAneEvaID);
                }
                break;
            case R.id.rl_row1:
                if (fildNamePopMenu_class != null) {
                    fildNamePopMenu_class.showAsDropDown(v);
                }
                break;
            case R.id.rl_row2:
                if (TargetNamePopMenu_class != null) {
                    TargetNamePopMenu_class.showAsDropDown(v);
                }
                break;
        }
    }

    /* 弹出菜单 */
    private void popmenuFildName(ArrayList<String> fildNameList) {
        fildNameAdpter = new PopupWindowAdapterWide(getApplicationContext(), fildNameList);
        fildNamePopMenu_class = new PopMenuWide(getApplicationContext(),
                fildNameList, fildNameAdpter);
        fildNamePopMenu_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                tvTitleRow1.setText(fildNameList.get(position));
                mFieldCode = listFieldCode.get(position);
                mFieldCapCode = "";
                mTargetCode = "";
                mAssCode = "";
                Log.i("FieldCode", mFieldCode);
                getTargetAtNine(mFieldCode);
                tvTitleRow2.setText("选择关键性发展课程目标");
                fildNamePopMenu_class.dismiss();
            }
        });
    }

    private void popmenuTargetName(ArrayList<String> TargetNameList) {
        TargetNameAdpter = new PopupWindowAdapterWide(
                getApplicationContext(), TargetNameList);
        TargetNamePopMenu_class = new PopMenuWide(getApplicationContext(),
                TargetNameList, TargetNameAdpter);
        TargetNamePopMenu_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                tvTitleRow2.setText(TargetNameList.get(position));
                mFieldCapCode = mFieldCapCodeList.get(position);
                mTargetCode = mTargetCodeList.get(position);
                getAssIdListAtTarget(mFieldCode, mTargetCode);
                TargetNamePopMenu_class.dismiss();
            }
        });
    }

    private void getLingyuNine() {
        RequestParams requestParams = new RequestParams("http://www.school-portal.example/Bas/GetField");
        LingYuParamsBean lingYuParamsBean = new LingYuParamsBean();
        lingYuParamsBean.setUserCode(Instance.getUser().getTeacherInfo().getUserCode());
        lingYuParamsBean.setPassWord(Instance.getUser().getPassWord());
        ArrayList<String> list = new ArrayList<>();
        list.add("9");
        lingYuParamsBean.setEducationCode(list);
        requestParams.setBodyContent(new Gson().toJson(lingYuParamsBean));
        requestParams.setConnectTimeout(5000);
        Log.i("lingYuParamsBean", "EducationCode:" + list);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLingyuNine", "success:" + result);
                NineLingYuListBean nineLingYuListBean = new Gson().fromJson(result, NineLingYuListBean.class);
                if (nineLingYuListBean != null && "1".equals(nineLingYuListBean.getReturn().getSuccess())) {
                    listFieldCode = new ArrayList<String>();
                    listFieldName = new ArrayList<String>();
                    for (int i = 0; i < nineLingYuListBean.getList().size(); i++) {
                        listFieldName.add(nineLingYuListBean.getList().get(i).getFieldName());
                        listFieldCode.add(nineLingYuListBean.getList().get(i).getFieldCode());
                    }
                    popmenuFildName(listFieldName);
                    //FieldCode
                    mFieldCode = listFieldCode.get(0);
                    tvTitleRow1.setText(listFieldName.get(0));
                    getTargetAtNine(mFieldCode);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getLingyuNine", "erroe:" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void getTargetAtNine(String myFieldCode) {
        RequestParams requestParams = new RequestParams("http://www.school-portal.example/Bas/GetCTarget");
        TargetParamsBean targetParamsBean = new TargetParamsBean();
        targetParamsBean.setUserCode(Instance.getUser().getTeacherInfo().getUserCode());
        targetParamsBean.setPassWord(Instance.getUser().getPassWord());
        ArrayList<String> list = new ArrayList<>();
        list.add("9");
        targetParamsBean.setFieldCode(myFieldCode);
        targetParamsBean.setEducationCode(list);
        requestParams.setBodyContent(new Gson().toJson(targetParamsBean));
        requestParams.setConnectTimeout(5000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getTargetAtNine", "success:" + result);
                targetNineLYListBean = new Gson().fromJson(result, TargetNineLYListBean.class);
                if (targetNineLYListBean != null && "1".equals(targetNineLYListBean.getReturn().getSuccess())) {
                    targetNineLYList = targetNineLYListBean.getList();
                    Log.i("targetNineLYList", "" + targetNineLYList.size());
                    if (cTargetCodeList != null) {
                        for (int i = 0; i < targetNineLYList.size(); i++) {
                            for (int j = 0; j < cTargetCodeList.size(); j++) {
                                if (cTargetCodeList.get(j) != null) {
                                    if (cTargetCodeList.get(j).equals(targetNineLYList.get(i).getCTargetCode())) {
                                        targetNineLYList.remove(i);
                                        // re-check the element that moved into this index
                                        i--;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    Log.i("targetNineLYList", "" + targetNineLYList.size());
                    if (targetNineLYList.size() == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(AcitivityNewPingJiaNoBeiKe.this, R.style.loading_dialog);
                        View inflate = View.inflate(AcitivityNewPingJiaNoBeiKe.this, R.layout.dialog_finish, null);
                        TextView close = (TextView) inflate.findViewById(R.id.tv_wancheng);
                        builder.setView(inflate);
                        final AlertDialog alertDialog = builder.create();
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        alertDialog.show();
                    } else {
                        mTargetNameList = new ArrayList<String>();
                        mTargetCodeList = new ArrayList<String>();
                        mFieldCapNameList = new ArrayList<String>();
                        mFieldCapCodeList = new ArrayList<String>();
                        for (int i = 0; i < targetNineLYList.size(); i++) {
                            mTargetCodeList.add(targetNineLYList.get(i).getCTargetCode());
                            mTargetNameList.add(targetNineLYList.get(i).getCTargetName());
                            mFieldCapNameList.add(targetNineLYList.get(i).getFieldCapName());
                            mFieldCapCodeList.add(targetNineLYList.get(i).getFieldCapCode());
                        }
                        popmenuTargetName(mTargetNameList);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getTargetAtNine", "error:" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void getAssIdListAtTarget(String myFieldCode, String myTargetCode) {
        RequestParams requestParams = new RequestParams("http://www.school-portal.example/Bas/GetAssIndex");
        GetAssIdBean getAssIdBean = new GetAssIdBean();
        getAssIdBean.setUserCode(Instance.getUser().getTeacherInfo().getUserCode());
        getAssIdBean.setPassWord(Instance.getUser().getPassWord());
        ArrayList<String> list = new ArrayList<>();
        list.add("9");
        getAssIdBean.setEducationCode(list);
        getAssIdBean.setFieldCode(myFieldCode);
        getAssIdBean.setCTargetCode(myTargetCode);
        requestParams.setConnectTimeout(5000);
        requestParams.setAsJsonContent(true);
        Log.i("getAssIdBean", "FieldCode:" + myFieldCode + ",CTargetCode:" + myTargetCode);
        requestParams.setBodyContent(new Gson().toJson(getAssIdBean));

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getAssIdListAtTarget", "result:" + result);
                AssIdBackBean assIdBackBean = new Gson().fromJson(result, AssIdBackBean.class);
                if (assIdBackBean != null && "1".equals(assIdBackBean.getReturn().getSuccess())) {
                    assList = assIdBackBean.getAssList();
                    ArrayList<String> mAssCodeList = new ArrayList<String>();
                    ArrayList<String> mAssNameList = new ArrayList<String>();
                    ArrayList<String> mRECodeList = new ArrayList<String>();
                    for (int i = 0; i < assList.size(); i++) {
                        mAssCodeList.add(assList.get(i).getAssCode());
                        mAssNameList.add(assList.get(i).getAssName());
                        mRECodeList.add(assList.get(i).getRECode());
                    }
                    adapterPingJiaList = new AdapterPingJiaList(AcitivityNewPingJiaNoBeiKe.this, assList);
                    listview.setAdapter(adapterPingJiaList);
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {
                            adapterPingJiaList.setSelectedPosition(position);
                            adapterPingJiaList.notifyDataSetChanged();
                            positionAss = position;
                            mAssCode = mAssCodeList.get(position);
                            DialogTextUtils.show(AcitivityNewPingJiaNoBeiKe.this, "目标模型", assList.get(position).getTargetModel());
                            Log.i("positionAss", "" + positionAss);
                            Log.i("mAssCode", "" + mAssCode);
                        }
                    });
                }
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

    private void savePingJiaToSer(String aneEvaID) {
        RequestParams requestParams = new RequestParams("https://www.school-portal.example/HC/AneEvaAdd");
        requestParams.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        requestParams.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        requestParams.addBodyParameter("AneEvaID", aneEvaID);
        requestParams.addBodyParameter("AneID", mAne_ID);
        requestParams.addBodyParameter("FieldCode", mFieldCode);
        requestParams.addBodyParameter("FieldCapCode", mFieldCapCode);
        requestParams.addBodyParameter("AssCode", mAssCode);
        requestParams.setConnectTimeout(5000);
        requestParams.setAsJsonContent(true);

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("savePingJiaToSer", "result:" + result);
                PingJiaBackBean pingJiaBackBean = new Gson().fromJson(result, PingJiaBackBean.class);
                if (pingJiaBackBean != null && "1".equals(pingJiaBackBean.getSuccess())) {
                    mAneEvaID = pingJiaBackBean.getAneEvaID();
                    AlertDialog.Builder builder = new AlertDialog.Builder(AcitivityNewPingJiaNoBeiKe.this, R.style.loading_dialog);
                    View inflate = View.inflate(AcitivityNewPingJiaNoBeiKe.this, R.layout.customer_dialog_layout_ok, null);
                    TextView content = (TextView) inflate.findViewById(R.id.c_content_tv);
                    TextView title = (TextView) inflate.findViewById(R.id.c_title_tv);
                    Button cancle = (Button) inflate.findViewById(R.id.negative_btn);
                    Button ok = (Button) inflate.findViewById(R.id.positive_btn);
                    content.setText("保存成功！");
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
                            setResult(2);
                            finish();
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("savePingJiaToSer", "error:" + ex.toString());
                Toast.makeText(AcitivityNewPingJiaNoBeiKe.this, "保存失败！", Toast.LENGTH_SHORT).show();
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
