/*
 * Shows per-child statistics for one class and one term, loaded through a chain of asynchronous
 * HTTP posts. onCreate picks the starting path: users with teacher info use their own class code
 * and only request terms, while others also load school years, then the class list filtered by
 * year. The term response fills the term popup and, for teachers, starts the count request; its
 * item list then drives a record request whose observation dates are matched to children by child
 * code before the list adapter is built. Fields such as mClassCode, mTermCode and mYearCode carry
 * choices between callbacks, so each request reads whatever the latest callback or popup pick left
 * there.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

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
import com.syvenor.admininstrator.lele8teach.course.adapter.AdapterYiShiTongJi;
import com.syvenor.admininstrator.lele8teach.course.bean.ClassInfo;
import com.syvenor.admininstrator.lele8teach.course.bean.YearNameBean;
import com.syvenor.admininstrator.lele8teach.course.bean.YiShiAtTermBackBean;
import com.syvenor.admininstrator.lele8teach.course.bean.YiShiJiLuListBackBean;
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

public class ActivityTongJiYiShi extends OldBaseActivity {

    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_year_xueqi)
    TextView tvYearXueqi;
    @BindView(R.id.iv_sanjiao1)
    ImageView ivSanjiao1;
    @BindView(R.id.title_kecheng_pingjia)
    TextView titleKechengPingjia;
    @BindView(R.id.tv_banji)
    TextView tvBanji;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.iv_sanjiao)
    ImageView ivSanjiao;
    @BindView(R.id.listview)
    ListView listview;

    private PopupWindowAdapter classListAdapter;
    /**
     * Class popup; stays null until getClassInfoFromSer succeeds, which is why onClick checks it
     * before showing.
     */
    private PopMenu classLIstMenu;
    /**
     * Term code and name lists are filled in the same order as the term response's period list, so
     * a popup position indexes all three.
     */
    private ArrayList<String> mTermCodeList;
    private ArrayList<String> mTermNameList;
    private ArrayList<String> mClassCodeList;
    private ArrayList<String> mClassNameList;
    /**
     * Child code, name, count and date lists run parallel to the count response's item list, one
     * entry per child at the same index.
     */
    private ArrayList<String> mhildCodeList;
    private ArrayList<String> mChildNameList;
    /**
     * Starts with one empty string per child and is then filled by child code from the record
     * response, so it can be passed to the adapter even for children with no record.
     */
    private ArrayList<String> mObsDateListView;
    private ArrayList<String> mAneCountsList;
    private BasGetTermBean basGetTermBean;
    private PopMenu mTermPopMenu;
    /**
     * Fixed from teacher info, or set when a class is picked in the popup; getYiShiAtTerm gets it
     * as an argument while getYiShiJiLuList reads the field directly.
     */
    private String mClassCode;
    /**
     * Default term from the term response, replaced when the user picks a term in the popup.
     */
    private String mTermCode;
    private String mtermName;
    private AdapterYiShiTongJi adapterYiShiTongJi;
    private String mClassName;
    private List<String> mObsDateList;
    private List<YearNameBean> mYearNamelist;
    /**
     * Filters the class list; set from the default school year or derived from the picked term
     * code.
     */
    private String mYearCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongji_yishi);
        // When offline only a toast is shown, so nothing is bound and no requests run.
        if (NetTools.isNetworkConnected(this)) {
            // Admin users get a dialog and no binding or requests.
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(this,"管理员没有此权限！");
            } else {
                // Binding has to happen before any view field is used below.
                ButterKnife.bind(this);
                titleKechengPingjia.setText(R.string.title4);
                // With teacher info the class is fixed, so only the term request is needed.
                if (Instance.getUser().getTeacherInfo()!=null){
                    tvBanji.setText(Instance.getUser().getTeacherInfo().getClassName());
                    mClassCode =  Instance.getUser().getTeacherInfo().getClassCode();
                    initTimeMenu();
                }else{
                    // Year and term requests start together with no fixed completion order; the
                    // class list from the year chain and the term popup arrive independently.
                    getYearNamesFromSer();
                    initTimeMenu();
                }
            }
        } else {
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
        }
    }

    @OnClick({R.id.back_img_kecheng_pingjia, R.id.tv_year_xueqi, R.id.tv_banji})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_banji:
                //班级弹出框
                if ("false".equals(Instance.getUser().getIsTeacher()) && classLIstMenu != null) {
                    classLIstMenu.showAsDropDown(view);
                }
                break;
            case R.id.tv_year_xueqi:
                //学期年份弹出框
                if (mTermPopMenu != null) {
                    mTermPopMenu.showAsDropDown(view);
                }
                break;
            case R.id.back_img_kecheng_pingjia:
                //返回键
                finish();
                break;
        }
    }


    /**
     * 获取学期年份
     */
    private void initTimeMenu() {
        // Posts the password and role-based user code as a JSON body with a 5 second connect
        // timeout.
        RequestParams params = new RequestParams("http://api.school.example/Bas/GetTerm");
        params.setConnectTimeout(5 * 1000);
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
                // If several periods are marked default the last one wins; if none is, mTermCode
                // and mtermName keep their previous values (null on first load).
                for (int i = 0; i < basGetTermBean.getPeriodList().size(); i++) {
                    mTermCodeList.add(basGetTermBean.getPeriodList().get(i).getTermCode());
                    mTermNameList.add(basGetTermBean.getPeriodList().get(i).getTermName());
                    if ("true".equals(basGetTermBean.getPeriodList().get(i).getIsDefault())) {
                        mTermCode = basGetTermBean.getPeriodList().get(i).getTermCode();
                        mtermName = basGetTermBean.getPeriodList().get(i).getTermName();
                    }
                }
                // Only teachers load counts right away; other users wait until they pick a class.
                if ("true".equals(Instance.getUser().getIsTeacher())){
                    getYiShiAtTerm(mClassCode, mTermCode);
                }
                tvYearXueqi.setText(mtermName);
                Log.i("mTermCode", "" + mTermCode);
                // The popup is built from names in period-list order, which the item click handler
                // relies on.
                setTermForMenu(mTermNameList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, so mTermPopMenu stays null and tapping the term label
                // does nothing.
                Log.i("", ex.toString());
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
     * 学期弹出框
     */
    public void setTermForMenu(final List<String> list) {
        PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, list);
        mTermPopMenu = new PopMenu(this, list, classAdapter);
        mTermPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvYearXueqi.setText("" + list.get(position));
                //获取点击的item的termcode
                mTermCode = basGetTermBean.getPeriodList().get(position).getTermCode();
                Log.i("mTermCode", mTermCode);
                //根据条件刷新列表
                adapterYiShiTongJi = new AdapterYiShiTongJi(ActivityTongJiYiShi.this, new ArrayList<YiShiAtTermBackBean.ItemListBean>(),new ArrayList<String>());
                listview.setAdapter(adapterYiShiTongJi);
                if ("true".equals(Instance.getUser().getIsTeacher())){
                    getYiShiAtTerm(mClassCode, mTermCode);
                }else{
                    // For non-teachers the class choice is reset, because the class list is
                    // reloaded for the new year.
                    tvBanji.setText("选择班级");
                    // Substrings are checked in the order 14, 15, 16, 17, so a code containing
                    // both "14" and "17" gives "14"; if none matches, mYearCode keeps its earlier
                    // value.
                    if (mTermCode.contains("14")) {
                        mYearCode = "14";
                    } else if (mTermCode.contains("15")) {
                        mYearCode = "15";
                    } else if (mTermCode.contains("16")) {
                        mYearCode = "16";
                    }else if (mTermCode.contains("17")) {
                        mYearCode = "17";
                    }
                    // Reloads the class list filtered by the updated mYearCode; counts are loaded
                    // only after a class is picked.
                    getClassInfoFromSer();
                }
                mTermPopMenu.dismiss();
            }
        });
    }

    //由学期刷新ListView
    private void getYiShiAtTerm(String myClassCode, String myTermCode) {
        // Posts credentials plus the given term and class codes.
        RequestParams params = new RequestParams("http://api.school.example/HC/AneSta");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("TermCode", myTermCode);
        params.addBodyParameter("ClassCode", myClassCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getYiShiAtTerm", "result:" + result);
                Gson gson = new Gson();
                YiShiAtTermBackBean yiShiAtTermBackBean = gson.fromJson(result, YiShiAtTermBackBean.class);
                if (yiShiAtTermBackBean != null) {
                    // Anything other than a success value of "1" leaves the list and fields
                    // unchanged.
                    if ("1".equals(yiShiAtTermBackBean.getReturn().getSuccess())) {
                        mAneCountsList = new ArrayList<>();
                        mhildCodeList = new ArrayList<>();
                        mChildNameList = new ArrayList<>();
                        mObsDateListView = new ArrayList<>();
                        // All four lists are rebuilt together; the empty-string placeholders make
                        // the later set calls by index stay in range.
                        final List<YiShiAtTermBackBean.ItemListBean> itemList = yiShiAtTermBackBean.getItemList();
                        for (int i = 0; i < itemList.size(); i++) {
                            mAneCountsList.add(itemList.get(i).getAneCounts());
                            mhildCodeList.add(itemList.get(i).getChildCode());
                            mChildNameList.add(itemList.get(i).getChildName());
                            mObsDateListView.add("");
                        }

                        // itemList is passed on so the adapter can pair each child's count with
                        // the date filled in by the next request.
                        getYiShiJiLuList(itemList);

                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getYiShiAtTerm", "error::" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void getYiShiJiLuList(final List<YiShiAtTermBackBean.ItemListBean> itemList) {
        RequestParams params = new RequestParams("http://api.school.example/HC/AneHPage");
        // Uses the class code field rather than the term-specific argument, with IsLast set to "1"
        // and empty date filters.
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", mClassCode);
        params.addBodyParameter("IsLast", "1");
        params.addBodyParameter("ObsDate", "");
        params.addBodyParameter("ObsDateYM", "");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getYiShiJiLuList", "result:" + result);
                Gson gson = new Gson();
                YiShiJiLuListBackBean yiShiJiLuListBackBean = gson.fromJson(result, YiShiJiLuListBackBean.class);
                if (yiShiJiLuListBackBean != null) {
                    if ("1".equals(yiShiJiLuListBackBean.getReturn().getSuccess())) {
                        mObsDateList = new ArrayList<>();
                        final List<YiShiJiLuListBackBean.ItemListBean> itemListYiShiJiLu = yiShiJiLuListBackBean.getItemList();
                        // Every child whose code matches a record gets that record's date; if a
                        // child has several records, the last one wins. Example: children [A, B]
                        // and records [B:d1] give dates ["", d1].
                        for (int i = 0; i < itemListYiShiJiLu.size(); i++) {
                            for (int j = 0; j < mhildCodeList.size(); j++) {
                                if (mhildCodeList.get(j).equals(itemListYiShiJiLu.get(i).getChildCode())) {
                                    mObsDateListView.set(j, itemListYiShiJiLu.get(i).getObsDate());
                                }

                            }
                        }
                        Log.i("mObsDateListView", "" + mObsDateListView.size());
                        Log.i("itemList", "" + itemList.size());
                        // An empty count list shows the hint text and hides the list instead of
                        // showing an empty adapter.
                        if (itemList.size() == 0) {
                            tvTishi.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                        } else {
                            tvTishi.setVisibility(View.GONE);
                            listview.setVisibility(View.VISIBLE);
                            adapterYiShiTongJi = new AdapterYiShiTongJi(ActivityTongJiYiShi.this, itemList, mObsDateListView);
                            listview.setAdapter(adapterYiShiTongJi);
                            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getYiShiJiLuList", ex.toString());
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
     * 班级列表弹出框
     */
    private void getClassNamePop(final List<String> classList) {
        classListAdapter = new PopupWindowAdapter(this, classList);
        classLIstMenu = new PopMenu(this, classList, classListAdapter);
        classLIstMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 获取点击的item的班级
                mClassName = classList.get(position);
                tvBanji.setText(mClassName);
                //获取班级Code
                mClassCode = mClassCodeList.get(position);
                //根据点击的item的班级刷新页面
                getYiShiAtTerm(mClassCode, mTermCode);
                classLIstMenu.dismiss();
            }
        });
    }

    /**
     * 根据条件刷新班级
     */
    private void getClassInfoFromSer() {
        // Posts user code, password and kind code; the response is parsed as a JSON array of
        // ClassInfo.
        RequestParams requestParams = new RequestParams("http://api.school.example/BasClass/PostQuery");
        requestParams.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        requestParams.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        requestParams.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        requestParams.setAsJsonContent(true);
        requestParams.setConnectTimeout(5 * 1000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getClassInfoFromSer", "result:" + result);
                mClassNameList = new ArrayList<>();
                mClassCodeList = new ArrayList<>();
                Gson gson = new Gson();
                Type listType = new TypeToken<List<ClassInfo>>() {
                }.getType();
                List<ClassInfo> classInfoList1 = gson.fromJson(result, listType);
                List<ClassInfo> classInfoList = new ArrayList<>();
                for (int i = 0; i < classInfoList1.size(); i++) {
                    // Keeps only classes whose year code equals mYearCode; a null mYearCode gives
                    // an empty class popup.
                    if (mYearCode != null && mYearCode.equals(classInfoList1.get(i).getYearCode())) {
                        classInfoList.add(classInfoList1.get(i));
                    }
                }
                for (int i = 0; i < classInfoList.size(); i++) {
                    mClassNameList.add(classInfoList.get(i).getClassName());
                    mClassCodeList.add(classInfoList.get(i).getClassCode());
                }
                // A new popup replaces the old one on every load.
                getClassNamePop(mClassNameList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getClassInfoFromSer", "error:" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void getYearNamesFromSer() {
        // Sent without credentials; the response is parsed as a JSON array of years.
        RequestParams params = new RequestParams("http://api.school.example/SchoolYear/PostGet");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.i("getYearNamesFromSer", "getYearNamesFromSer" + result);
                Gson g = new Gson();
                Type listType = new TypeToken<List<YearNameBean>>() {
                }.getType();
                mYearNamelist = g.fromJson(result, listType);
                if (mYearNamelist != null && mYearNamelist.size() != 0) {
                    for (int i = 0; i < mYearNamelist.size(); i++) {
                        // Compares against capitalized "True", unlike the lowercase check used for
                        // terms; the last default year wins.
                        if ("True".equals(mYearNamelist.get(i).getIsDefault())) {
                            mYearCode = mYearNamelist.get(i).getYearCode();
                        }
                    }
                    // The class list is requested only when some years came back; if none is
                    // default, mYearCode may still be null and the class list ends up empty.
                    getClassInfoFromSer();
                }
                Log.i("----", "" + (mYearNamelist == null ? 0 : mYearNamelist.size()));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getYearNamesFromSer", "error:" + ex.toString());
                // Unlike the other requests, a failure here also shows a network error toast.
                ToastTool.Show(ActivityTongJiYiShi.this, "网络错误", Toast.LENGTH_SHORT);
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
