package com.syvenor.admininstrator.lele8teach.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.PingJiaBackBean;
import com.syvenor.admininstrator.lele8teach.course.adapter.AdapterPingJiaItem;
import com.syvenor.admininstrator.lele8teach.course.bean.PingJiaAtYiShiBackBean;
import com.syvenor.admininstrator.lele8teach.course.utils.DialogTextUtils;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.views.PopMenuWide;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityNewPingJiaHadBeiKe extends Activity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_tijiao)
    TextView tvTijiao;
    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    private String mAl_mainID = "";
    private String mAne_ID = "";
    private String mAneEvaID = "";
    private String mChildName = "";
    private String mFieldCode = "";
    private String mFieldCapCode = "";
    private PopMenuWide fildNamePopMenu_class;
    private PopMenuWide fildCapeNamePopMenu_class;

    private AdapterPingJiaItem adapterPingJiaItem;
    private List<Boolean> checkList;
    private int positionAss = -1;
    private String mAssCode = "";
    private ArrayList<String> cTargetCodeList;
    private ArrayList<String> mAL_MainIDList;
    private ArrayList<String> mDayCodeList;
    private String mYear;
    private String mMonth;
    private String mDay;
    @BindView(R.id.rl_row1)
    RelativeLayout rl_row1;
    @BindView(R.id.rl_row2)
    RelativeLayout rl_row2;
    @BindView(R.id.tv_title_row1)
    TextView tvTitleRow1;
    @BindView(R.id.tv_title_row2)
    TextView tvTitleRow2;
    @BindView(R.id.image_row1)
    ImageView imageRow1;
    @BindView(R.id.image_row2)
    ImageView imageRow2;
    @BindView(R.id.image_arrow1)
    ImageView imageArrow1;
    @BindView(R.id.image_arrow2)
    ImageView imageArrow2;
    private PopupWindowAdapter fildNameAdpter;
    private List<List<PingJiaAtYiShiBackBean.ItemListBean.AssListBean>> mAssList;
    private PopupWindowAdapter fildCapeNameAdpter;
    private ArrayList<String> mFieldNameListFrPop;
    private ArrayList<String> mFielCapedNameListFrPop;
    private ArrayList<String> mFieldNameList;
    private ArrayList<String> mFieldCapNameList;
    private List<PingJiaAtYiShiBackBean.ItemListBean.AssListBean> assListBeen;
    private ArrayList<String> mFieldCodeList;
    private ArrayList<String> mFieldCapCodeList;
    private String mObsDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yishi_item);
        ButterKnife.bind(this);

        Intent intentCurrent = getIntent();
        if (intentCurrent != null) {
            mAl_mainID = intentCurrent.getStringExtra("MAINID");
            Log.i("MAINID2", mAl_mainID + "");
            mAne_ID = intentCurrent.getStringExtra("ANEID");
            mChildName = intentCurrent.getStringExtra("ChildName");
            mObsDate = intentCurrent.getStringExtra("obsDate");

            cTargetCodeList = intentCurrent.getStringArrayListExtra("TargetCode");

        }

        if (mAl_mainID != null && !mAl_mainID.isEmpty()) {
            getLevelAtBeiKeDanYiShi(mAl_mainID);
        }
        titleName.setText(mChildName);
    }

    @OnClick({R.id.tv_tijiao, R.id.back_img_kecheng_pingjia, R.id.rl_row1, R.id.rl_row2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tijiao://提交
                if (mFieldCode.isEmpty() || mFieldCapCode.isEmpty() || mAssCode.isEmpty() || mAne_ID.isEmpty()) {
                    Toast.makeText(this, "评价指标不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    savePingJiaToSer(mAneEvaID);
                }
                break;
            case R.id.back_img_kecheng_pingjia://返回
                finish();
                break;
            case R.id.rl_row1://发展领域的选择
                if (fildNamePopMenu_class != null)
                    fildNamePopMenu_class.showAsDropDown(view);
                break;
            case R.id.rl_row2://发展能力的选择
                if (fildCapeNamePopMenu_class != null)
                    fildCapeNamePopMenu_class.showAsDropDown(view);
                break;
        }
    }

    private void getLevelAtBeiKeDanYiShi(String mAl_mainID) {
        RequestParams params = new RequestParams("https://api.example/HC/AneEvaGetAss");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("AL_MainID", mAl_mainID);
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String string) {
                Log.i("getLevelAtBeiKeDanYiShi", "result:" + string);
                Gson gson = new Gson();
                PingJiaAtYiShiBackBean pingJiaAtYiShiBackBean = gson.fromJson(string, PingJiaAtYiShiBackBean.class);
                if (pingJiaAtYiShiBackBean != null) {
                    if ("1".equals(pingJiaAtYiShiBackBean.getReturn().getSuccess())) {
                        mFieldNameList = new ArrayList<String>();
                        mFieldCodeList = new ArrayList<String>();
                        mFieldCapNameList = new ArrayList<String>();
                        mFieldCapCodeList = new ArrayList<String>();
                        mAssList = new ArrayList<>();
                        List<PingJiaAtYiShiBackBean.ItemListBean> itemList = pingJiaAtYiShiBackBean.getItemList();
                        if (itemList.size() == 0) {//如果ItemList为空
                            pingjiaDialog(ActivityNewPingJiaHadBeiKe.this, "当前日期的备课单不包含发展指标，请在一日备课单页面，添加相应的发展指标！");
                        } else {//可以评价
                            for (int i = 0; i < itemList.size(); i++) {
                                List<PingJiaAtYiShiBackBean.ItemListBean.AssListBean> assListBean = itemList.get(i).getAssList();
                                String fieldName = itemList.get(i).getFieldName();
                                String fieldCode = itemList.get(i).getFieldCode();
                                String fieldCapName = itemList.get(i).getFieldCapName();
                                String fieldCapCode = itemList.get(i).getFieldCapCode();
                                mFieldCodeList.add(fieldCode);
                                mFieldNameList.add(fieldName);
                                mFieldCapNameList.add(fieldCapName);
                                mFieldCapCodeList.add(fieldCapCode);
                                mAssList.add(assListBean);
                            }
                            popmenuFildName(mFieldNameList);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                Log.i("getLevelAtBeiKeDanYiShi", "error:" + throwable.toString());
                Toast.makeText(ActivityNewPingJiaHadBeiKe.this, "加载失败，请检查网络！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void popmenuFildName(ArrayList<String> fildNameList) {
        //发展领域选择下拉菜单
        mFieldNameListFrPop = new ArrayList<String>();
        for (int i = 0; i < fildNameList.size(); i++) {
            if (!mFieldNameListFrPop.contains(fildNameList.get(i))) {
                mFieldNameListFrPop.add(fildNameList.get(i));
            }
        }
        fildNameAdpter = new PopupWindowAdapter(getApplicationContext(), mFieldNameListFrPop);
        fildNamePopMenu_class = new PopMenuWide(getApplicationContext(), mFieldNameListFrPop, fildNameAdpter);
        fildNamePopMenu_class
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        tvTitleRow1.setText(mFieldNameListFrPop.get(position));

                        mFielCapedNameListFrPop = new ArrayList<String>();
                        for (int i = 0; i < mFieldNameList.size(); i++) {
                            if (mFieldNameListFrPop.get(position).equals(mFieldNameList.get(i))) {
                                mFielCapedNameListFrPop.add(mFieldCapNameList.get(i));
                                mFieldCode = mFieldCodeList.get(i);
                                Log.i("mFieldCode", "" + mFieldCode);
                            }
                        }
                        tvTitleRow2.setText(mFielCapedNameListFrPop.get(0));
                        mAssCode = "";
                        positionAss = -1;
                        for (int i = 0; i < mFieldCapNameList.size(); i++) {
                            if (mFielCapedNameListFrPop.get(0).equals(mFieldCapNameList.get(i))
                                    && TextUtils.equals(mFieldCode, mFieldCodeList.get(i))) {
                                assListBeen = mAssList.get(i);
                                mFieldCapCode = mFieldCapCodeList.get(i);
                                Log.i("mFieldCapCode", "" + mFieldCapCode);
                            }
                        }
                        adapterPingJiaItem = new AdapterPingJiaItem(ActivityNewPingJiaHadBeiKe.this, assListBeen);
                        listview.setAdapter(adapterPingJiaItem);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                adapterPingJiaItem.setSelectedPosition(position);
                                adapterPingJiaItem.notifyDataSetChanged();
                                positionAss = position;
                                mAssCode = assListBeen.get(position).getAssCode();
                                String targetModel = assListBeen.get(position).getTargetModel();
                                DialogTextUtils.show(ActivityNewPingJiaHadBeiKe.this, "目标模型", targetModel);
                                Log.i("positionAss", "" + positionAss);
                                Log.i("mAssCode", "" + mAssCode);

                            }
                        });
                        popmenuFildCapeName(mFielCapedNameListFrPop);
                        fildNamePopMenu_class.dismiss();
                    }

                });
    }

    private void popmenuFildCapeName(ArrayList<String> fildCapeNameList) {
        //发展能力选择下拉菜单
        fildCapeNameAdpter = new PopupWindowAdapter(getApplicationContext(), fildCapeNameList);
        fildCapeNamePopMenu_class = new PopMenuWide(getApplicationContext(), fildCapeNameList, fildCapeNameAdpter);
        fildCapeNamePopMenu_class
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        tvTitleRow2.setText(fildCapeNameList.get(position));
                        mAssCode = "";
                        positionAss = -1;
                        for (int i = 0; i < mFieldCapNameList.size(); i++) {
                            if (fildCapeNameList.get(position).equals(mFieldCapNameList.get(i))
                                    && TextUtils.equals(mFieldCode, mFieldCodeList.get(i))) {
                                assListBeen = mAssList.get(i);
                                mFieldCapCode = mFieldCapCodeList.get(i);
                            }
                        }
                        Log.i("mFieldCapCode", "" + mFieldCapCode);
                        adapterPingJiaItem = new AdapterPingJiaItem(ActivityNewPingJiaHadBeiKe.this, assListBeen);
                        listview.setAdapter(adapterPingJiaItem);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                adapterPingJiaItem.setSelectedPosition(position);
                                adapterPingJiaItem.notifyDataSetChanged();
                                positionAss = position;
                                mAssCode = assListBeen.get(position).getAssCode();
                                Log.i("positionAss", "" + positionAss);
                                Log.i("mAssCode", "" + mAssCode);
                                String targetModel = assListBeen.get(position).getTargetModel();
                                DialogTextUtils.show(ActivityNewPingJiaHadBeiKe.this, "目标模型", targetModel);
                            }
                        });
                        fildCapeNamePopMenu_class.dismiss();
                    }
                });
    }

    private void savePingJiaToSer(String aneEvaID) {
        RequestParams params = new RequestParams("https://api.example/HC/AneEvaAdd");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("AneEvaID", aneEvaID);
        params.addBodyParameter("AneID", mAne_ID);
        params.addBodyParameter("FieldCode", mFieldCode);
        params.addBodyParameter("FieldCapCode", mFieldCapCode);
        params.addBodyParameter("AssCode", mAssCode);

        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String string) {
                Log.i("savePingJiaToSer", "result:" + string);
                Gson gson = new Gson();
                PingJiaBackBean pingJiaBackBean = gson.fromJson(string, PingJiaBackBean.class);
                if (pingJiaBackBean != null) {
                    if ("1".equals(pingJiaBackBean.getSuccess())) {
                        mAneEvaID = pingJiaBackBean.getAneEvaID();
                        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityNewPingJiaHadBeiKe.this,
                                R.style.loading_dialog);
                        View view2 = View.inflate(ActivityNewPingJiaHadBeiKe.this, R.layout.customer_dialog_layout_ok, null);
                        TextView c_content_tv = (TextView) view2.findViewById(R.id.c_content_tv);
                        TextView c_title_tv = (TextView) view2.findViewById(R.id.c_title_tv);
                        Button negative_btn = (Button) view2.findViewById(R.id.negative_btn);
                        Button positive_btn = (Button) view2.findViewById(R.id.positive_btn);
                        c_content_tv.setText("保存成功！");
                        c_title_tv.setText("提示");
                        builder.setView(view2);
                        final AlertDialog alertDialog = builder.create();
                        negative_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        positive_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                tvTijiao.setText("修改");
                            }
                        });
                        alertDialog.setCancelable(true);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                Log.i("savePingJiaToSer", "error:" + throwable.toString());
                Toast.makeText(ActivityNewPingJiaHadBeiKe.this, "保存失败，请检查网络！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void pingjiaDialog(Activity activity, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                R.style.loading_dialog);
        View view = View.inflate(activity, R.layout.pingjia_dialog_layout, null);
        TextView c_content_tv = (TextView) view.findViewById(R.id.c_content_tv);
        TextView c_title_tv = (TextView) view.findViewById(R.id.c_title_tv);
        Button negative_btn = (Button) view.findViewById(R.id.negative_btn);
        Button positive_btn = (Button) view.findViewById(R.id.positive_btn);
        c_content_tv.setText(content);
        c_title_tv.setText("提示");
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        negative_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                alertDialog.dismiss();
            }
        });
        positive_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityNewPingJiaHadBeiKe.this, HuoDongDanContent.class);
                intent.putExtra("AL_MainID", mAl_mainID);
                intent.putExtra("ObsDate", mObsDate);
                startActivityForResult(intent, 1);
                finish();
                alertDialog.dismiss();
            }
        });
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
