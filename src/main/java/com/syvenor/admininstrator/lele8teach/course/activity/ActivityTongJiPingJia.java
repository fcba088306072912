/*
 * An Android screen that shows evaluation statistics for one class and term across nine fields.
 * onCreate checks the network and the user's role, then starts a chain of server callbacks that
 * fill shared state. initTimeMenu loads the terms and picks the default term code.
 * getYearNamesFromSer picks the default year code. getClassInfoFromSer builds the class picker
 * from the year code, and getJiuLingYuPingJiaCounts fills the list and the field codes. Picking a
 * term or class re-runs part of that chain. Tapping one of the nine labels opens
 * ActivityTongJiaPingJiaItem with the field code at that label's position, so the order of the
 * responses decides what each click can do.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.BasGetTermBean;
import com.syvenor.admininstrator.lele8teach.course.adapter.AdapterTongJiPingjia;
import com.syvenor.admininstrator.lele8teach.course.bean.ClassInfo;
import com.syvenor.admininstrator.lele8teach.course.bean.PingJiaCountBean;
import com.syvenor.admininstrator.lele8teach.course.bean.YearNameBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Views are bound by ButterKnife in onCreate. The labels tv_1 to tv_9 map by position to indexes 0
 * to 8 of mFieldCode.
 */
public class ActivityTongJiPingJia extends OldBaseActivity {

    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.title_tongji_pingjia)
    TextView titleTongjiPingjia;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_year_xueqi)
    TextView tvYearXueqi;
    @BindView(R.id.tv_banji)
    TextView tvBanji;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.tv_8)
    TextView tv8;
    @BindView(R.id.tv_9)
    TextView tv9;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.iv_sanjiao1)
    ImageView ivSanjiao1;
    //指标码
    private List<PingJiaCountBean.FieldListBean> mFieldList;
    /**
     * Rows handed to AdapterTongJiPingjia. They are replaced only by a counts response whose
     * success flag is "1".
     */
    private  ArrayList<PingJiaCountBean.ItemListBean> mPingJiaCountItemList;
    private List<YearNameBean> mYearNamelist;
    private ArrayList<String> mClassNameList; //班级名集合
    /**
     * Parallel to mClassNameList, so a picker position indexes both lists.
     */
    private ArrayList<String> mClassCodeList; //班级码集合
    private ArrayList<String> mTermCodeList;  //学期码集合
    private ArrayList<String> mTermNameList;  //学期名集合
    /**
     * Rebuilt from mFieldList on every counts response. It stays null until the first one, so
     * label clicks before then open nothing.
     */
    private ArrayList<String> mFieldCode;     //指标码集合
    private ArrayList<String> mFieldName;     //指标名集合
    private PopMenu classLIstMenu;
    private PopupWindowAdapter classListAdapter;
    /**
     * Set from the default school year, or derived from the chosen term code in the term menu;
     * getClassInfoFromSer keeps only classes with this year code.
     */
    private String mYearCode; //默认学年码
    private String mTermCode; //默认学期
    /**
     * Required for opening the detail screen; while null, label clicks do nothing.
     */
    private String mClassCode; //班级码
    private String mClassName;
    private String mtermName; //学期名
    private PopMenu mTermPopMenu;
    /**
     * Its period list is in the same order as mTermNameList, so a term-menu position indexes both.
     */
    private BasGetTermBean basGetTermBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongji_pingjia);
        ButterKnife.bind(this);
        // The network is checked only here; when offline, no request is made and the screen stays
        // empty.
        if (NetTools.isNetworkConnected(this)) {
            if (RoleJudgeTools.isAdmin()) {
                // Admins stop at this dialog and nothing is loaded.
                DialogUtils.getInstance().showAdminDialog(this,"管理员没有此权限！");
            } else {
                // A teacher's class is fixed from the logged-in profile, and no year request is
                // made. mYearCode therefore stays null on this path, and the class list built
                // later is empty.
                if (Instance.getUser().getTeacherInfo() != null){
                    tvBanji.setText(Instance.getUser().getTeacherInfo().getClassName());  //班级选择器显示老师的班级名
                    mClassCode = Instance.getUser().getTeacherInfo().getClassCode();
                    initTimeMenu();
                }else {
                    // Both requests run at once and each ends in getClassInfoFromSer. A class
                    // request made before the year arrives filters to nothing; the later one from
                    // getYearNamesFromSer replaces the picker.
                    initTimeMenu();
                    getYearNamesFromSer();
                }
            }
        } else {
            ToastTool.Show(this,"网络错误",Toast.LENGTH_SHORT);
        }
    }
    /**
     * 获取九领域的评价统计
     */
    private void getJiuLingYuPingJiaCounts() {
        // Posts the user credentials, the current term and class codes, and EducationCode "9". The
        // response gives the field list (codes for the nine labels) and the item rows for the list
        // view.
        RequestParams params = new RequestParams("http://www.teach-app.example/HC/GetFre");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("TermCode", mTermCode);
        params.addBodyParameter("ClassCode", mClassCode);
        params.addBodyParameter("EducationCode", "9");
        // The body is sent as JSON, with a five-second connect timeout, as in the other requests
        // here.
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getYuPingJiaCounts","result:"+result);
                PingJiaCountBean bean = new Gson().fromJson(result, PingJiaCountBean.class);

                if (bean != null) {
                    // Only a success flag of "1" replaces the stored lists; otherwise the lists
                    // from the previous response are reused below.
                    if ("1".equals(bean.getReturn().getSuccess())) {
                        mFieldList = bean.getFieldList();
                        mPingJiaCountItemList = bean.getItemList();

                    }
                    // Fresh lists are built so that label positions always follow the latest field
                    // order.
                    mFieldCode = new ArrayList<>();
                    mFieldName = new ArrayList<>();
                    for (int i = 0; i < mFieldList.size(); i++) {
                        mFieldCode.add(mFieldList.get(i).getFieldCode());
                        mFieldName.add(mFieldList.get(i).getFieldName());
                    }
                    // A new adapter replaces whatever rows were shown before.
                    AdapterTongJiPingjia adapterTongJiPingjia = new AdapterTongJiPingjia(ActivityTongJiPingJia.this, mPingJiaCountItemList);
                    listview.setAdapter(adapterTongJiPingjia);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getYuPingJiaCounts","error:"+ex.toString());
                ToastTool.Show(ActivityTongJiPingJia.this,"网络错误",Toast.LENGTH_SHORT);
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
     * Builds the term picker from the given names. A click position is used both for the name list
     * and for basGetTermBean's period list, which relies on initTimeMenu building them in the same
     * order.
     */
    public void setTermForMenu(final List<String> list) {
        final PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, list);
        mTermPopMenu = new PopMenu(this, list, classAdapter);
        mTermPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvYearXueqi.setText("" + list.get(position));
                mTermCode = basGetTermBean.getPeriodList().get(position).getTermCode();
                Log.i("mTermCode",mTermCode);
                // Empties the list at once so the previous term's figures are not shown while new
                // data loads.
                AdapterTongJiPingjia adapterTongJiPingjia = new AdapterTongJiPingjia(ActivityTongJiPingJia.this, new ArrayList<PingJiaCountBean.ItemListBean>());
                listview.setAdapter(adapterTongJiPingjia);
                // Teachers have a fixed class, so counts reload directly. Others must pick a class
                // again from the list for the new year; counts load only after that pick.
                if ("true".equals(Instance.getUser().getIsTeacher())){
                    getJiuLingYuPingJiaCounts();
                }else {
                    tvBanji.setText("选择班级");
                    // Checks run in this order and the first match wins. A term code containing
                    // "15" but not "14" sets "15", and one containing both sets "14". If none
                    // match, mYearCode keeps its old value.
                    if (mTermCode.contains("14")){
                        mYearCode = "14";
                    }else if (mTermCode.contains("15")){
                        mYearCode = "15";
                    }else if (mTermCode.contains("16")){
                        mYearCode = "16";
                    }else if (mTermCode.contains("17")){
                        mYearCode = "17";
                    }
                    getClassInfoFromSer();  //请求班级信息
                }
                mTermPopMenu.dismiss();
            }
        });
    }
    /**
     * 初始化学期
     */
    private void initTimeMenu() {
        // Posts the password and a role-dependent user code, and receives the term list.
        RequestParams params = new RequestParams("http://www.teach-app.example/Bas/GetTerm");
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
                for (int i = 0; i < basGetTermBean.getPeriodList().size(); i++) {
                    mTermCodeList.add(basGetTermBean.getPeriodList().get(i).getTermCode());
                    mTermNameList.add(basGetTermBean.getPeriodList().get(i).getTermName());

                    // Matches lower-case "true"; if several terms are marked default, the last one
                    // wins. If none is marked, mTermCode and mtermName stay unset.
                    if ("true".equals(basGetTermBean.getPeriodList().get(i).getIsDefault())) {
                        mTermCode = basGetTermBean.getPeriodList().get(i).getTermCode();
                        mtermName = basGetTermBean.getPeriodList().get(i).getTermName();
                    }
            }
                // For teachers, counts load now using the default term and the class code set in
                // onCreate.
                if ("true".equals(Instance.getUser().getIsTeacher())){
                    getJiuLingYuPingJiaCounts();
                }
                tvYearXueqi.setText(mtermName);  //设置默认学期
                Log.i("mTermCode","" + mTermCode);
                // Requested for every role; the result depends on mYearCode at the time the
                // response arrives.
                getClassInfoFromSer();  //请求班级信息
                // The term picker exists only after this point; until then, a tap on tv_year_xueqi
                // is ignored by the null check in onClick.
                setTermForMenu(mTermNameList);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("",ex.toString());

            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
}

    @OnClick({R.id.back_img_kecheng_pingjia, R.id.tv_year_xueqi, R.id.tv_banji, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4,
             R.id.tv_5,R.id.tv_6,R.id.tv_7,R.id.tv_8,R.id.tv_9})
    public void onClick(View view) {
        // Built on every click but started only for the nine label cases that pass the checks
        // below.
        Intent intent = new Intent(this,ActivityTongJiaPingJiaItem.class);
        boolean startItemActivity = false;
        // Stays -1 when the field list is too short for the tapped label, which blocks the start.
        int id = -1;
        String code = "";
        switch (view.getId()) {
            case R.id.back_img_kecheng_pingjia:
                finish();
                break;
            case R.id.tv_year_xueqi:

                if (mTermPopMenu != null) {
                    mTermPopMenu.showAsDropDown(view);
                }
                break;
            case R.id.tv_banji:
                // Only non-teachers can open the class picker, and only once it has been built.
                if ("false".equals(Instance.getUser().getIsTeacher()) && classLIstMenu != null){   //不是老师才可以选择班级
                    classLIstMenu.showAsDropDown(view);
                }
                break;
            case R.id.tv_1:
                startItemActivity = true;
                // Each label needs more field codes than its index. For example, tv_3 needs size >
                // 2, then sends mFieldCode.get(2) with ID 3.
                if (mFieldCode!=null && mFieldCode.size() > 0){
                    code = mFieldCode.get(0);
                    id = 1;
                }
                break;
            case R.id.tv_2:
                startItemActivity = true;
                if (mFieldCode!=null && mFieldCode.size() > 1){
                    code = mFieldCode.get(1);
                    id = 2;
                }
                break;
            case R.id.tv_3:
                startItemActivity = true;
                if (mFieldCode!=null && mFieldCode.size() > 2){
                    code = mFieldCode.get(2);
                    id = 3;
                }
                break;
            case R.id.tv_4:
                startItemActivity = true;
                if (mFieldCode!=null && mFieldCode.size() > 3){
                    code = mFieldCode.get(3);
                    id = 4;
                }
                break;
            case R.id.tv_5:
                startItemActivity = true;
                if (mFieldCode!=null && mFieldCode.size() > 4){
                    code = mFieldCode.get(4);
                    id = 5;
                }
                break;
            case R.id.tv_6:
                startItemActivity = true;
                if (mFieldCode!=null && mFieldCode.size() > 5){
                    code = mFieldCode.get(5);
                    id = 6;
                }
                break;
            case R.id.tv_7:
                startItemActivity = true;
                if (mFieldCode!=null && mFieldCode.size() > 6){
                    code = mFieldCode.get(6);
                    id = 7;
                }
                break;
            case R.id.tv_8:
                startItemActivity = true;
                if (mFieldCode!=null && mFieldCode.size() > 7){
                    code = mFieldCode.get(7);
                    id = 8;
                }
                break;
            case R.id.tv_9:
                startItemActivity = true;
                if (mFieldCode!=null && mFieldCode.size() > 8){
                    code = mFieldCode.get(8);
                    id = 9;
                }
                break;
        }
        // Opens the detail screen only when all three hold: a class is known, field codes exist,
        // and the tapped label found a code.
        if (startItemActivity){
            if (mClassCode != null){
                if (mFieldCode != null && mFieldCode.size() != 0 && id != -1){
                    // The receiving activity reads these three keys.
                    intent.putExtra("CODE",code);
                    intent.putExtra("ID",id);
                    intent.putExtra("CLASSCODE",mClassCode);
                    startActivity(intent);
                }

            }
        }
    }


    /**
     * 班级选择的PopupWindow
     */
    private void getClassNamePop(final List<String> classList) {
        // Replaces any earlier class picker; the position of the chosen row indexes both classList
        // and mClassCodeList.
        classListAdapter = new PopupWindowAdapter(this, classList);
        classLIstMenu = new PopMenu(ActivityTongJiPingJia.this, classList, classListAdapter);
        classLIstMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mClassName = classList.get(position);
                tvBanji.setText(mClassName);
                mClassCode = mClassCodeList.get(position);
                // Reloads counts for the chosen class with whatever term is current.
                getJiuLingYuPingJiaCounts();
                classLIstMenu.dismiss();
            }
        });
    }

    /**
     * 获取班级信息
     */
    private void getClassInfoFromSer() {
        // Posts the user code, password and KindCode; the response is parsed as a JSON array of
        // ClassInfo.
        RequestParams params = new RequestParams("http://www.teach-app.example/BasClass/PostQuery");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getClassInfoFromSer","result:"+result);
                mClassNameList = new ArrayList<>();
                mClassCodeList = new ArrayList<>();
                Gson gson = new Gson();
                Type listType = new TypeToken<List<ClassInfo>>() {
                }.getType();
                List<ClassInfo> classInfoList =  gson.fromJson(result, listType);
                List<ClassInfo> list = new ArrayList<ClassInfo>();
                // Keeps only classes of the current year; with a null mYearCode the list ends up
                // empty.
                for (int i = 0; i < classInfoList.size(); i++) { //泛型取出相对应学年的班级
                    if (mYearCode != null && mYearCode.equals(classInfoList.get(i).getYearCode())){
                        list.add(classInfoList.get(i));
                    }
                }
                // Name and code lists are filled in step, keeping indexes aligned for the picker.
                for (int i = 0; i < list.size(); i++) {
                    mClassNameList.add(list.get(i).getClassName());
                    mClassCodeList.add(list.get(i).getClassCode());
                }
                // Every response rebuilds the picker, so the last response to arrive decides its
                // contents.
                getClassNamePop(mClassNameList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getClassInfoFromSer","error:"+ex.toString());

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
     * 获取全部学年名 和 默认学年码
     */

    private void getYearNamesFromSer() {
        // Sends no credentials, only an empty JSON body.
        RequestParams params = new RequestParams("http://www.teach-app.example/SchoolYear/PostGet");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getYearNamesFromSer","getYearNamesFromSer"+result);
                Gson gson = new Gson();
                Type listType = new TypeToken<List<YearNameBean>>() {
                }.getType();
                mYearNamelist = gson.fromJson(result, listType);
                if (mYearNamelist != null && mYearNamelist.size()!=0){
                    for (int i = 0; i < mYearNamelist.size(); i++) {
                        // Matches capital "True", unlike the term check; if several years are
                        // default, the last wins. If none is, mYearCode keeps its previous value.
                        if ("True".equals(mYearNamelist.get(i).getIsDefault())){
                            mYearCode = mYearNamelist.get(i).getYearCode();
                        }
                    }
                    // The class list is requested only when at least one year came back.
                    getClassInfoFromSer();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getYearNamesFromSer","error:"+ex.toString());
                ToastTool.Show(ActivityTongJiPingJia.this,"网络错误",Toast.LENGTH_SHORT);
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
