/*
 * Loads a class's records from the server into a list and shows how many there are. On create,
 * with a network connection and a non-admin user, the activity uses either the teacher's own class
 * or a chain of requests. That chain fetches school years, then classes, keeps the classes of the
 * default year and builds a class popup menu. Picking a class in that menu loads its records.
 * mYearNamelist must be filled before the class request runs, and the class name and code lists
 * are parallel and indexed by menu position. mClassCode is reused whenever a String event arrives
 * on the default EventBus, to reload the list.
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
import com.syvenor.admininstrator.lele8teach.course.adapter.AdapterYiShiChaKan;
import com.syvenor.admininstrator.lele8teach.course.bean.ClassInfo;
import com.syvenor.admininstrator.lele8teach.course.bean.YearNameBean;
import com.syvenor.admininstrator.lele8teach.course.bean.YiShiJiLuListBackBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityChaKanYiShi extends OldBaseActivity {
    @BindView(R.id.title_kecheng_pingjia)
    TextView titleKechengPingjia;
    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.tv_banji)
    TextView tvBanji;
    @BindView(R.id.tv_child)
    TextView tvChild;
    @BindView(R.id.count_child)
    TextView countChild;
    @BindView(R.id.listview_chakan_yishi)
    ListView listview;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    /**
     * Parallel to mClassNameList: index i in both lists describes the same class, since both are
     * appended together in getClassInfoFromSer.
     */
    private ArrayList<String> mClassCodeList;
    private ArrayList<String> mClassNameList;
    /**
     * School years parsed by getYearNamesFromSer and scanned by getClassInfoFromSer for the
     * default year.
     */
    private List<YearNameBean> mYearNamelist;
    /**
     * Year code of the default year; it stays null if no year has IsDefault "True", and then no
     * class passes the filter.
     */
    private String mYearCode;
    public String mClassName;
    public String mClassCode;

    private PopupWindowAdapter classListAdapter;
    private PopMenu classLIstMenu;
    /**
     * One inner list per record, in the same order as the record list, so the adapter can pair
     * them by index.
     */
    private ArrayList<ArrayList<String>> aneEvaIDList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yishi_chakan);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the activity stops receiving events
        // once it is destroyed.
        EventBus.getDefault().register(this);
        // When offline, only a toast is shown and no request is made.
        if (NetTools.isNetworkConnected(this)){
            // Admins get a dialog and no data is loaded.
            if (RoleJudgeTools.isAdmin()){
                DialogUtils.getInstance().showAdminDialog(ActivityChaKanYiShi.this,"管理员没有此权限！");
            }else {
                titleKechengPingjia.setText(R.string.title2);
                // A user with teacher info has a single class: its name is shown and its records
                // are fetched at once, and no class menu is built.
                if (Instance.getUser().getTeacherInfo() != null){
                    tvBanji.setText(Instance.getUser().getTeacherInfo().getClassName());
                    mClassCode = Instance.getUser().getTeacherInfo().getClassCode();
                    getYiShiJiLuList(mClassCode);

                }else {
                    // Otherwise records load only after the years and classes requests succeed and
                    // the user picks a class from the menu.
                    getYearNamesFromSer();
                }
            }
        }else{
            ToastTool.Show(ActivityChaKanYiShi.this, "网络错误", Toast.LENGTH_SHORT);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Any String posted on the default bus reloads the records for the current mClassCode on the
     * main thread; the string itself is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str){
        getYiShiJiLuList(mClassCode);
    }


    @OnClick({R.id.back_img_kecheng_pingjia,R.id.tv_banji})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_kecheng_pingjia:
                finish();
                break;
            case R.id.tv_banji:

                // The menu opens only when IsTeacher is exactly "false" and the menu has been
                // built; before the class request succeeds, a tap does nothing.
                if ("false".equals(Instance.getUser().getIsTeacher()) && classLIstMenu != null) {
                    classLIstMenu.showAsDropDown(view);
                }
                break;
        }
    }
    /**
     * Only the class code varies between calls; the user's credentials, IsLast "1" and empty date
     * fields are sent every time.
     */
    private void getYiShiJiLuList(final String myClasscode) {
        RequestParams params = new RequestParams("https://www.teach-server.example/HC/AneHPage");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", myClasscode);
        params.addBodyParameter("IsLast", "1");
        params.addBodyParameter("ObsDate", "");
        params.addBodyParameter("ObsDateYM", "");
        // Sends the body parameters as a JSON object rather than as form fields, with a 5000 ms
        // connect timeout.
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getYiShiJiLuList", "result:" + result);
                YiShiJiLuListBackBean yiShiJiLuListBackBean = new Gson().fromJson(result, YiShiJiLuListBackBean.class);
                // Only a Return.Success of exactly "1" updates the screen; any other response
                // leaves the count and list as they were.
                if (yiShiJiLuListBackBean != null && "1".equals(yiShiJiLuListBackBean.getReturn().getSuccess())) {
                    List<YiShiJiLuListBackBean.ItemListBean> itemListYiShiJiLu = yiShiJiLuListBackBean.getItemList();
                    // Shows the number of records returned, so 12 items display "12".
                    countChild.setText("" + itemListYiShiJiLu.size());
                    // Rebuilt for each response so lists from a previously shown class are not
                    // mixed in; items with lists [a,b], null, [c] give [[a,b],[],[c]], keeping
                    // indices aligned with the items.
                    aneEvaIDList = new ArrayList<>();
                    for (int i = 0; i < itemListYiShiJiLu.size(); i++) {
                        ArrayList<String> list = itemListYiShiJiLu.get(i).getAneEvaIDList();
                        if (list!=null){
                            aneEvaIDList.add(list);
                        }else {
                            aneEvaIDList.add(new ArrayList<String>());
                        }

                    }

                    // A new adapter is set on each successful load and replaces the previous list
                    // contents.
                    AdapterYiShiChaKan adapterYiShiChaKan = new AdapterYiShiChaKan(ActivityChaKanYiShi.this,
                            itemListYiShiJiLu,aneEvaIDList);
                    listview.setAdapter(adapterYiShiChaKan);

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, and the screen keeps whatever it showed before.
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
     * 获取班级信息的Ser
     */
    private void getClassInfoFromSer() {
        // Requests all classes for the user's kind code; they are filtered to the default year
        // below.
        RequestParams requestParams = new RequestParams("http://www.teach-server.example/BasClass/PostQuery");
        requestParams.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        requestParams.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        requestParams.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        requestParams.setAsJsonContent(true);
        requestParams.setConnectTimeout(5000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getClassInfoFromSer", "result:" + result);
                mClassNameList = new ArrayList<>();
                mClassCodeList = new ArrayList<>();
                Gson gson = new Gson();
                // The TypeToken keeps the generic List<ClassInfo> type so Gson can build a typed
                // list.
                Type listType = new TypeToken<List<ClassInfo>>() {
                }.getType();
                List<ClassInfo> allClassInfoList = gson.fromJson(result, listType);
                List<ClassInfo> classInfoList = new ArrayList<>();
                // The loop does not stop at the first match, so if several years have IsDefault
                // "True", the last one wins.
                for (int i = 0; i < mYearNamelist.size(); i++) {
                    if ("True".equals(mYearNamelist.get(i).getIsDefault())) {
                        mYearCode = mYearNamelist.get(i).getYearCode();
                    }
                }
                // With default year Y2 and classes in years Y1, Y2, Y2, only the two Y2 classes
                // are kept.
                for (int i = 0; i < allClassInfoList.size(); i++) {
                    if (mYearCode != null && mYearCode.equals(allClassInfoList.get(i).getYearCode())) {
                        classInfoList.add(allClassInfoList.get(i));
                    }
                }
                // Names and codes are appended in the same order, which keeps the two lists
                // parallel for the menu.
                for (int i = 0; i < classInfoList.size(); i++) {
                    mClassNameList.add(classInfoList.get(i).getClassName());
                    mClassCodeList.add(classInfoList.get(i).getClassCode());
                }
                // The menu is rebuilt on every successful response, replacing any earlier one.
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

    // 得到班级信息的Pop
    private void getClassNamePop(final List<String> classList) {
        // The adapter and the menu both display the same name list that the click handler indexes.
        classListAdapter = new PopupWindowAdapter(this, classList);
        classLIstMenu = new PopMenu(this, classList, classListAdapter);
        classLIstMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes both the name list and mClassCodeList, which were filled in
                // the same order, so it yields the matching class code.
                mClassName = classList.get(position);
                tvBanji.setText(mClassName);
                mClassCode = mClassCodeList.get(position);
                getYiShiJiLuList(mClassCode);
                // The record request is asynchronous, so the menu closes without waiting for it.
                classLIstMenu.dismiss();
            }
        });
    }
    /**
     * 获取学年名列表的Ser
     */
    private void getYearNamesFromSer() {
        RequestParams params = new RequestParams("http://www.teach-server.example/SchoolYear/PostGet");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getYearNamesFromSer", "getYearNamesFromSer"+result);
                Gson gson = new Gson();
                Type listType = new TypeToken<List<YearNameBean>>() {
                }.getType();
                mYearNamelist = gson.fromJson(result, listType);
                // getClassInfoFromSer reads mYearNamelist, so it starts only once the year list
                // arrives non-empty; a null or empty result ends the chain with no class menu.
                if (mYearNamelist != null && mYearNamelist.size() != 0) {
                    getClassInfoFromSer();
                }

                // Logs the year count, using 0 when parsing gave null.
                Log.i("----", (mYearNamelist == null ? 0 : mYearNamelist.size()) + "");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getYearNamesFromSer", "error:" + ex.toString());
                // Unlike the records request, a failure here also shows a network error toast.
                ToastTool.Show(ActivityChaKanYiShi.this, "网络错误", Toast.LENGTH_SHORT);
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
