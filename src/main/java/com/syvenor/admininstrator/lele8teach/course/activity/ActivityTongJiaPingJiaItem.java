/*
 * Shows one class's evaluation totals for one numbered part, using the part code, part number and
 * class code passed in the launching Intent. The flow is chained: onCreate requests the term list,
 * and that response picks the term flagged default and then requests the part's evaluation data
 * for that term. The evaluation response builds the target popup and fills the list with each
 * row's A1 totals. Picking a term in its popup requests the data again, and picking a target
 * rebuilds the list from the matching A-column. The two popups exist only once their responses
 * have arrived, so clicks before then do nothing.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapterWide;
import com.syvenor.admininstrator.lele8teach.bean.BasGetTermBean;
import com.syvenor.admininstrator.lele8teach.course.adapter.AdapterPingJiaAtTarget;
import com.syvenor.admininstrator.lele8teach.course.bean.PingJiaAtTargetBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.syvenor.admininstrator.lele8teach.views.PopMenuWide;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 统计评价具体项目.
 */
public class ActivityTongJiaPingJiaItem extends AppCompatActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.tv_child_name_show)
    TextView tvChildNameShow;
    @BindView(R.id.tv_bufen)
    TextView tvBufen;
    @BindView(R.id.tv_banji)
    TextView tvBanji;
    @BindView(R.id.iv_sanjiao)
    ImageView ivSanjiao;
    @BindView(R.id.tv_year_xueqi)
    TextView tvYearXueqi;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.iv_sanjiao1)
    ImageView ivSanjiao1;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.iv_sanjiao_target)
    ImageView ivSanjiaoTarget;
    //选择学期
    private PopMenu mTermPopMenu;
    /**
     * Built in getPingjiaCountsAtTarget only when the response has at least one item row, so it
     * stays null until then and onClick skips it.
     */
    private PopMenuWide mTargetPopMenu;
    /**
     * Term names, index-aligned with mTermCodeList and with basGetTermBean's period list because
     * all three come from the same loop.
     */
    private ArrayList<String> mTermNameList;
    //获取学期信息
    private BasGetTermBean basGetTermBean;
    //获取学期代码
    private String mTermCode;
    private ArrayList<String> mTermCodeList;
    /**
     * Set only when a period has IsDefault equal to "true"; if several do, the last one wins.
     */
    private String mtermName;
    private String mClassCode;

    //接受页面Id
    private int mId;//选择的一个NO.几
    /**
     * getStringExtra returns null when the Intent lacks "CODE", so this "" default only survives
     * when there is no Intent at all.
     */
    private String mFieldCode="";//选择的一个NO.几对应的网络请求参数FieldCode
    private List<PingJiaAtTargetBean.CTargetListBean> cTargetList;//根据每一部分的请求参数返回该部分所有目标及每个目标对应数据
    /**
     * Item rows from the evaluation response; each row carries totals A1Total to A10Total, one per
     * target.
     */
    private List<PingJiaAtTargetBean.ItemListBean> childItemList;
    /**
     * Holds the selected target's total for each row, index-aligned with childItemList; the
     * adapter reads both lists side by side.
     */
    private List<String> myTargetList;
    private AdapterPingJiaAtTarget adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongjipingjia_item);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Without an Intent, mId stays 0 and mClassCode stays null.
        if (intent != null) {
            mFieldCode = intent.getStringExtra("CODE");
            mId = intent.getIntExtra("ID", 0);
            mClassCode = intent.getStringExtra("CLASSCODE");
        }
        // Only ids 1 to 9 have a label; any other value, including the default 0, leaves tvBufen
        // as the layout set it.
        setBufenTitle(mId);
        initTimeMenu();//获取学期信息，设置默认学期，再获取该班级该学期下的评价
    }

    private void setBufenTitle(int id) {
        switch (id) {
            case 1:
                tvBufen.setText("第一部分");
                break;
            case 2:
                tvBufen.setText("第二部分");
                break;
            case 3:
                tvBufen.setText("第三部分");
                break;
            case 4:
                tvBufen.setText("第四部分");
                break;
            case 5:
                tvBufen.setText("第五部分");
                break;
            case 6:
                tvBufen.setText("第六部分");
                break;
            case 7:
                tvBufen.setText("第七部分");
                break;
            case 8:
                tvBufen.setText("第八部分");
                break;
            case 9:
                tvBufen.setText("第九部分");
                break;
        }
    }

    // ---------- 获取学期信息 -----------------
    private void initTimeMenu() {
        // The term list is posted as JSON with the user's password and role-dependent user code;
        // the 5000 ms connect timeout ends in onError.
        RequestParams params = new RequestParams("http://www.school-eval.example/Bas/GetTerm");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("学期信息", result);
                Gson g = new Gson();
                mTermCodeList = new ArrayList<>();
                mTermNameList = new ArrayList<>();
                basGetTermBean = g.fromJson(result, BasGetTermBean.class);
                // Example: periods [T1 IsDefault "false", T2 IsDefault "true"] give code and name
                // lists [T1, T2], and mTermCode and mtermName are taken from T2.
                for (int i = 0; i < basGetTermBean.getPeriodList().size(); i++) {
                    mTermCodeList.add(basGetTermBean.getPeriodList().get(i).getTermCode());
                    mTermNameList.add(basGetTermBean.getPeriodList().get(i).getTermName());
                    if ("true".equals(basGetTermBean.getPeriodList().get(i).getIsDefault())) {
                        mTermCode = basGetTermBean.getPeriodList().get(i).getTermCode();
                        mtermName = basGetTermBean.getPeriodList().get(i).getTermName();
                    }
                }
                // The term popup is built from the full name list, so its positions match the
                // period indexes used in setTermForMenu.
                setTermForMenu(mTermNameList);
                tvYearXueqi.setText(mtermName);
                Log.i("mTermCode", "" + mTermCode);
                // The evaluation request is chained here so that it carries the default term code
                // rather than the still-unset one.
                getPingjiaCountsAtTarget(mClassCode);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; mTermPopMenu then stays null, so tapping the term
                // label does nothing.
                Log.i("", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 学期列表
     */
    public void setTermForMenu(final List<String> list) {
        // Builds the term popup. A tapped position is used as an index into basGetTermBean's
        // period list, which holds because the name list was built from it in the same order.
        PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, list);
        mTermPopMenu = new PopMenu(this, list, classAdapter);
        mTermPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tvYearXueqi.setText("" + list.get(position));
                mTermCode = basGetTermBean.getPeriodList().get(position).getTermCode();
                //根据不同学期，获取不同评价
                getPingjiaCountsAtTarget(mClassCode);
                Log.i("mTermCode", mTermCode);
                mTermPopMenu.dismiss();
            }
        });
    }
    /**
     * 目标列表
     */
    public void setTargetForMenu(final List<String> list) {
        // Builds the target popup. Position n selects A(n+1)Total from every item row, so the
        // popup order must follow cTargetList, whose names filled the list.
        PopupWindowAdapterWide classAdapter = new PopupWindowAdapterWide(this, list);
        mTargetPopMenu = new PopMenuWide(this, list, classAdapter);
        mTargetPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tvTarget.setText(list.get(position));
                //根据不同目标，获取不同一级指标评价
                switch (position) {
                    case 0:
                        myTargetList.clear();
                        for (int i = 0; i < childItemList.size(); i++) {
                            myTargetList.add(childItemList.get(i).getA1Total());
                        }
                        break;
                    case 1:
                        myTargetList.clear();
                        for (int i = 0; i < childItemList.size(); i++) {
                            myTargetList.add(childItemList.get(i).getA2Total());
                        }
                        break;
                    case 2:
                        myTargetList.clear();
                        for (int i = 0; i < childItemList.size(); i++) {
                            myTargetList.add(childItemList.get(i).getA3Total());
                        }
                        break;
                    case 3:
                        myTargetList.clear();
                        for (int i = 0; i < childItemList.size(); i++) {
                            myTargetList.add(childItemList.get(i).getA4Total());
                        }
                        break;
                    case 4:
                        myTargetList.clear();
                        for (int i = 0; i < childItemList.size(); i++) {
                            myTargetList.add(childItemList.get(i).getA5Total());
                        }
                        break;
                    case 5:
                        myTargetList.clear();
                        for (int i = 0; i < childItemList.size(); i++) {
                            myTargetList.add(childItemList.get(i).getA6Total());
                        }
                        break;
                    case 6:
                        myTargetList.clear();
                        for (int i = 0; i < childItemList.size(); i++) {
                            myTargetList.add(childItemList.get(i).getA7Total());
                        }
                        break;
                    case 7:
                        myTargetList.clear();
                        for (int i = 0; i < childItemList.size(); i++) {
                            myTargetList.add(childItemList.get(i).getA8Total());
                        }
                        break;
                    case 8:
                        myTargetList.clear();
                        for (int i = 0; i < childItemList.size(); i++) {
                            myTargetList.add(childItemList.get(i).getA9Total());
                        }
                        break;
                    case 9:
                        myTargetList.clear();
                        for (int i = 0; i < childItemList.size(); i++) {
                            myTargetList.add(childItemList.get(i).getA10Total());
                        }
                        break;
                }
                // A new adapter is created rather than notifying the old one, so the list redraws
                // from the current childItemList and myTargetList.
                adapter=new AdapterPingJiaAtTarget(ActivityTongJiaPingJiaItem.this,childItemList,myTargetList);
                listview.setAdapter(adapter);
                mTargetPopMenu.dismiss();
            }
        });
    }

    /**
     * The target arrow and the target label open the same popup; each tap is ignored while its
     * popup has not been built yet.
     */
    @OnClick({R.id.back_img_kecheng_pingjia, R.id.tv_year_xueqi, R.id.iv_sanjiao_target, R.id.tv_target})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_kecheng_pingjia://返回上页面
                finish();
                break;
            case R.id.tv_year_xueqi://学期
                if (mTermPopMenu != null) {
                    mTermPopMenu.showAsDropDown(view);
                }
                break;
            case R.id.iv_sanjiao_target://目标
                if (mTargetPopMenu != null) {
                    mTargetPopMenu.showAsDropDown(view);
                }
                break;
            case R.id.tv_target://目标
                if (mTargetPopMenu != null) {
                    mTargetPopMenu.showAsDropDown(view);
                }
                break;
        }
    }

    //根据不同部分，获取班级评价
    private void getPingjiaCountsAtTarget(String myClassCode) {
        // Requests the part's evaluation for the current mTermCode, class code and mFieldCode. The
        // response sets cTargetList, childItemList and myTargetList, which the target popup
        // listener later reads.
        RequestParams params = new RequestParams("http://www.school-eval.example/HC/GetPEva");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("TermCode", mTermCode);
        params.addBodyParameter("ClassCode", myClassCode);
        params.addBodyParameter("FieldCode", mFieldCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getPingCountsAtTarget", "result:" + result);
                Gson gson = new Gson();
                PingJiaAtTargetBean pingJiaAtTargetBean = gson.fromJson(result, PingJiaAtTargetBean.class);
                // Only a Return.Success of "1" is taken as data; any other reply becomes an empty
                // row list, which clears the view below.
                if (pingJiaAtTargetBean != null && "1".equals(pingJiaAtTargetBean.getReturn().getSuccess())) {
                    cTargetList = pingJiaAtTargetBean.getCTargetList();
                    childItemList = pingJiaAtTargetBean.getItemList();
                } else {
                    childItemList = new ArrayList<>();
                }
                // childItemList can still be null here if a successful reply carries no ItemList,
                // and then the view is left as it was.
                if (childItemList != null) {
                    if (childItemList.size() > 0) {
                        ArrayList<String> targetNameList = new ArrayList<>();
                        // Target names come from cTargetList in server order, and that order
                        // decides which A-column each popup position maps to.
                        for (int i = 0; i < cTargetList.size(); i++) {//获取指定部分的所有目标
                            targetNameList.add(cTargetList.get(i).getCTargetName());
                        }
                        // A fresh list is made before the popup is built, because the popup
                        // listener uses the myTargetList field as it stands at click time.
                        myTargetList = new ArrayList<>();
                        setTargetForMenu(targetNameList);
                        //默认第一个目标
                        for (int i = 0; i < childItemList.size(); i++) {
                            myTargetList.add(childItemList.get(i).getA1Total());
                        }
                        tvTarget.setText(cTargetList.get(0).getCTargetName());
                        adapter = new AdapterPingJiaAtTarget(ActivityTongJiaPingJiaItem.this, childItemList, myTargetList);
                        listview.setAdapter(adapter);
                    } else {
                        //数据为空
                        myTargetList = new ArrayList<>();
                        // With no rows the adapter gets two empty lists, so the rows from the
                        // previous term disappear; any target popup from an earlier response is
                        // kept.
                        adapter = new AdapterPingJiaAtTarget(ActivityTongJiaPingJiaItem.this, childItemList, myTargetList);
                        listview.setAdapter(adapter);
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged, so the list keeps whatever it showed before.
                Log.i("getPingCountsAtTarget", "error:" + ex.toString());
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
