/*
 * Lists weekly plans for a chosen class and term and lets the user open or delete them. onCreate
 * checks the network and the role, then builds a class menu from local role data and a term menu
 * from a GetTerm request. Whenever both mClassCode and mTermCode are set (when either menu is
 * first filled, on a menu pick, or in onStart), getWPlanList posts them and binds the parsed
 * reply, kept in wPlanBillHPageBean. Tapping a row opens its details. A long press confirms
 * deletion, which animates the row out through FlingDismissListener, removes it locally in
 * onDismiss, posts DelBill and puts the row back if that request fails.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.schope.gys.listviewitemdeleteanimationlib.FlingDismissListener;
import cn.schope.gys.listviewitemdeleteanimationlib.MyListViewWrapper;
import cn.schope.gys.listviewitemdeleteanimationlib.OnDismissCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.WPlanBillHPageAdapter;
import com.syvenor.admininstrator.lele8teach.bean.BasGetTermBean;
import com.syvenor.admininstrator.lele8teach.bean.WPlanBillHPageBean;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.User;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 周计划
 */

public class WeekPlanningActivity extends OldBaseActivity implements View.OnClickListener, OnDismissCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_planning);
        // Without a network connection no views are wired and only the toast shows; admins get a
        // dialog and no setup either.
        if (NetTools.isNetworkConnected(this)) {
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(this, "管理员没有此权限！");
            } else {
                initView();
                initListener();
                // mTermCode is not yet set when the class menu is built, so the first list request
                // normally comes from setTermForMenu once the term reply arrives.
                initClassMenu();
                initTimeMenu();
                findViewById(R.id.iv_planning).setBackgroundResource(R.mipmap.icon8_2);
                ((ImageView) findViewById(R.id.iv_plan_base_back)).setImageResource(R.mipmap.back_to_home);
            }
        } else {
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the list each time the screen starts again, for example after returning from the
        // create screen, but only once both a class and a term have been chosen.
        if (!EmptyUtil.isEmpty(mClassCode) && !EmptyUtil.isEmpty(mTermCode)) {
            getWPlanList();
        }
    }

    /**
     * The latest parsed list reply. Item clicks, deletion and the rollback on a failed delete all
     * index into its item list, so it has to match the adapter being shown.
     */
    private WPlanBillHPageBean wPlanBillHPageBean;

    private void initView() {
        getViewsID();
        mTv_plan_base_title2.setText("周计划");
        // The create button's label depends on the role: teachers get plan creation, the post role
        // gets statistics, and any other role has the button hidden.
        if (RoleJudgeTools.mIsTeacher) {
            mTv_plan_base_create.setText("新建周计划");
        } else if (RoleJudgeTools.mIsPost) {
            mTv_plan_base_create.setText("统计");
        } else {
            mTv_plan_base_create.setVisibility(View.GONE);
        }
        // The list is wrapped for the dismiss animation, and this activity is passed as the
        // callback that receives onDismiss.
        flingDismissListener = new FlingDismissListener(
                new MyListViewWrapper(mListView_plan_base_content), this);
    }

    private ImageView mIv_plan_base_back;
    private TextView mTv_plan_base_title;
    private TextView mTv_plan_base_create;
    private MyScrollView mScroll_plan_base;
    private TextView mTv_plan_base_title2;
    private MyListView mListView_plan_base_content;
    private ProgressBar mProgressbar_plan_base_load;

    private void getViewsID() {
        mIv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
        mTv_plan_base_title = (TextView) findViewById(R.id.tv_plan_base_title);
        mTv_plan_base_create = (TextView) findViewById(R.id.tv_plan_base_create);
        mProgressbar_plan_base_load = (ProgressBar) findViewById(R.id.progressbar_plan_base_load);
        mScroll_plan_base = (MyScrollView) findViewById(R.id.scroll_plan_base);
        mTv_plan_base_title2 = (TextView) findViewById(R.id.tv_plan_base_title2);
        mTv_plan_base_class = (TextView) findViewById(R.id.tv_plan_base_class);
        mTv_plan_base_time = (TextView) findViewById(R.id.tv_plan_base_time);
        mListView_plan_base_content = (MyListView) findViewById(R.id.ListView_plan_base_content);
    }

    private void initListener() {
        mScroll_plan_base.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The title shows once scrolled past 50 px and clears between -50 and 50; at -50
                // or below it is left unchanged.
                if (scrollY > 50) {
                    mTv_plan_base_title.setText("周计划");
                } else if (scrollY > -50) {
                    mTv_plan_base_title.setText("");
                }
            }
        });
        mIv_plan_base_back.setOnClickListener(this);
        mTv_plan_base_class.setOnClickListener(this);
        mTv_plan_base_time.setOnClickListener(this);
        mTv_plan_base_create.setOnClickListener(this);
        mListView_plan_base_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(WeekPlanningActivity.this, WeekPlanContentDetailsActivity.class);
                // The row position indexes wPlanBillHPageBean directly, so rows must line up
                // one-to-one with getItemList; the plan's WPlanMainID is passed as the Intent
                // action.
                intent.setAction(wPlanBillHPageBean.getItemList().get(position).getWPlanMainID());
                startActivity(intent);
            }
        });
        mListView_plan_base_content.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WeekPlanningActivity.this);
                builder.setTitle("是否确认删除？");

                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeItem(position);
                    }
                });
                // A null listener on the negative button only closes the dialog, leaving the row
                // untouched.
                builder.setNegativeButton("暂不", null);

                dialog = builder.create();
                dialog.show();
                return true;
            }
        });
    }

    private AlertDialog dialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plan_base_back:
                finish();
                break;
            case R.id.tv_plan_base_class:
                mClassPopMenu.showAsDropDown(v);
                break;
            case R.id.tv_plan_base_time:
                mTermPopMenu.showAsDropDown(v);
                break;
            case R.id.tv_plan_base_create:
                // Only the post role reaches statistics; any other role that can see the button
                // goes to the create screen.
                if (RoleJudgeTools.mIsPost) {
                    startActivity(new Intent(this, PlanningStatisticsActivity.class));
                } else {
                    startActivity(new Intent(this, CreateWeekActivity.class));
                }
                break;
        }
    }

    private void getWPlanList() {
        LogUtils.i("周计划列表请求", "ClassCode: " + mClassCode + " ,TermCode: " + mTermCode);
        // The list request sends a JSON body with the user and kind codes, the password, and the
        // current class and term codes, with a 5 s connect timeout.
        RequestParams params = new RequestParams("http://www.school-app.example/WPlan/BillHPage");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", mClassCode);
        params.addBodyParameter("TermCode", mTermCode);

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.i("请求当前选择下的周计划列表信息网络成功,返回", result);
                Gson gson = new Gson();
                wPlanBillHPageBean = gson.fromJson(result, WPlanBillHPageBean.class);
                // Each reply replaces both the stored bean and the adapter, and the spinner is
                // hidden only after parsing and binding have run.
                mListView_plan_base_content.setAdapter(new WPlanBillHPageAdapter(wPlanBillHPageBean, WeekPlanningActivity.this, true));
                mProgressbar_plan_base_load.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the previous bean and adapter stay in place, so the old list remains
                // visible.
                mProgressbar_plan_base_load.setVisibility(View.INVISIBLE);
                ToastTool.Show(WeekPlanningActivity.this, "网络错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    private PopMenu mClassPopMenu, mTermPopMenu;// PopupWindow列表对象popupWindow

    private TextView mTv_plan_base_class, mTv_plan_base_time; // 班级，时间
    private String mClassCode;
    private String mTermCode;

    /**
     * Builds the class drop-down from classEntitys, keeping names in the same order so that a menu
     * position equals a list index. With entries [A, B], A is preselected and its code stored;
     * picking position 1 stores B's code. A null or empty list gives a single placeholder entry
     * and makes tv unclickable, so the menu cannot open.
     */
    public void setDataForMenu(final ArrayList<ClassEntity> classEntitys, final TextView tv) {
        final ArrayList<String> classContent = new ArrayList<>();
        if (classEntitys != null && classEntitys.size() > 0) {
            tv.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            mTv_plan_base_class.setText(classEntitys.get(0).getClassName());
            // Fetches right away only if a term is already known; otherwise setTermForMenu
            // triggers the request later.
            mClassCode = classEntitys.get(0).getClassCode();
            if (!EmptyUtil.isEmpty(mTermCode)) {
                getWPlanList();
            }
        } else {
            classContent.add("暂无内容");
            tv.setClickable(false);
        }
        PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, classContent);
        mClassPopMenu = new PopMenu(this, classContent, classAdapter);
        mClassPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The spinner is shown before the request, and the request's callbacks hide it
                // again.
                mProgressbar_plan_base_load.setVisibility(View.VISIBLE);
                tv.setText(classContent.get(position));
                assert classEntitys != null;
                // Indexes classEntitys with the menu position, which matches because classContent
                // was filled in the same order.
                mClassCode = classEntitys.get(position).getClassCode();
                if (!EmptyUtil.isEmpty(mTermCode)) {
                    getWPlanList();
                }
                mClassPopMenu.dismiss();
            }
        });
    }

    /**
     * Builds the term menu in the same way as the class menu, preselecting the first period and
     * fetching once a class code exists. A null bean or an empty period list gives the placeholder
     * entry and an unclickable tv.
     */
    public void setTermForMenu(final BasGetTermBean basGetTermBean, final TextView tv) {
        final ArrayList<String> classContent = new ArrayList<>();
        if (basGetTermBean != null && basGetTermBean.getPeriodList().size() > 0) {
            tv.setClickable(true);
            for (int i = 0; i < basGetTermBean.getPeriodList().size(); i++) {
                classContent.add(basGetTermBean.getPeriodList().get(i).getTermName());
            }
            tv.setText(basGetTermBean.getPeriodList().get(0).getTermName());
            mTermCode = basGetTermBean.getPeriodList().get(0).getTermCode();
            if (!EmptyUtil.isEmpty(mClassCode)) {
                getWPlanList();
            }
        } else {
            classContent.add("暂无内容");
            tv.setClickable(false);
        }
        PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, classContent);
        mTermPopMenu = new PopMenu(this, classContent, classAdapter);
        mTermPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mProgressbar_plan_base_load.setVisibility(View.VISIBLE);
                tv.setText("" + classContent.get(position));
                assert basGetTermBean != null;
                // The menu position maps straight to getPeriodList, whose order matches the names
                // added above.
                mTermCode = basGetTermBean.getPeriodList().get(position).getTermCode();
                if (!EmptyUtil.isEmpty(mClassCode)) {
                    getWPlanList();
                }
                mTermPopMenu.dismiss();
            }
        });
    }

    //管理员获取全部班级信息
    public void adminGetAllClass() {
        // When IsTeacher is anything other than exactly "false", a one-item list is built from the
        // user's teacher info. When it is exactly "false", classes are fetched from PostQuery and
        // then fed to the same menu builder.
        if (!Instance.getUser().getIsTeacher().equals("false")) {
            classEntitys = new ArrayList<>();

            User.TeacherInfo teacherInfo = Instance.getUser().getTeacherInfo();
            ClassEntity classEntity = new ClassEntity();
            classEntity.setClassCode(teacherInfo.getClassCode());
            classEntity.setClassName(teacherInfo.getClassName());
            classEntity.setKindCode(teacherInfo.getKindCode());
            classEntity.setKindName(teacherInfo.getKindName());
            classEntitys.add(classEntity);

            setDataForMenu(classEntitys, mTv_plan_base_class);
        } else {
            RequestParams params = new RequestParams("http://www.school-app.example/BasClass/PostQuery");
            params.setConnectTimeout(5000);
            params.setAsJsonContent(true);
            RoleJudgeTools.setUserCodeAndKindCode(params);
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());

            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    Log.i("", result);
                    Gson g = new Gson();
                    // TypeToken keeps the List<ClassEntity> element type, which Gson needs to
                    // build ClassEntity objects instead of generic maps.
                    classEntitys = g.fromJson(result, new TypeToken<List<ClassEntity>>() {
                    }.getType());
                    setDataForMenu(classEntitys, mTv_plan_base_class);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On error the failure is only logged; the class menu is not rebuilt and keeps
                    // its previous content.
                    Log.i("", ex.toString());
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    Log.i("", "onFinished");
                }
            });
        }
    }

    /**
     * Static, so these values outlive this activity and are shared with any other code that reads
     * them; each load overwrites them.
     */
    public static ArrayList<ClassEntity> classEntitys;
    public static BasGetTermBean basGetTermBean;


    //初始化班级下拉框
    public void initClassMenu() {
        // Admin and post roles take the class list from ClassUtil. Teachers get a one-item list
        // built from their teacher info, with the code taken from RoleJudgeTools. For any other
        // role classEntitys keeps whatever an earlier call stored, or null on first use, which
        // setDataForMenu treats as empty.
        if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {
            classEntitys = ClassUtil.getClassList();
        } else if (RoleJudgeTools.mIsTeacher) {
            mTv_plan_base_class.setText(Instance.getUser().getTeacherInfo().getClassName());
            mTv_plan_base_class.setClickable(false);
            mClassCode = RoleJudgeTools.mClassCode;
            if (!EmptyUtil.isEmpty(mTermCode)) {
                getWPlanList();
            }
            classEntitys = new ArrayList<>();

            User.TeacherInfo teacherInfo = Instance.getUser().getTeacherInfo();
            ClassEntity classEntity = new ClassEntity();
            classEntity.setClassCode(teacherInfo.getClassCode());
            classEntity.setClassName(teacherInfo.getClassName());
            classEntity.setKindCode(teacherInfo.getKindCode());
            classEntity.setKindName(teacherInfo.getKindName());
            classEntitys.add(classEntity);
        }
        setDataForMenu(classEntitys, mTv_plan_base_class);
    }

    private void initTimeMenu() {
        RequestParams params = new RequestParams("http://www.school-app.example/Bas/GetTerm");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        // Unlike the other requests, this one sends the password and a role-based user code
        // instead of calling setUserCodeAndKindCode.
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                LogUtils.i("学期信息", result);
                Gson g = new Gson();
                basGetTermBean = g.fromJson(result, BasGetTermBean.class);
                // Keeps only periods whose IsDefault is not exactly "false". After each remove,
                // i-- rechecks the element that slid into slot i. For example, flags [false,
                // false, true] leave only the "true" period.
                for (int i = 0; i < basGetTermBean.getPeriodList().size(); i++) {
                    if ("false".equals(basGetTermBean.getPeriodList().get(i).getIsDefault())) {
                        basGetTermBean.getPeriodList().remove(i);
                        i--;
                    }
                }
                // The menu is built from the filtered list, so the preselected term is the first
                // period that remains.
                setTermForMenu(basGetTermBean, mTv_plan_base_time);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    public FlingDismissListener flingDismissListener;

    public void removeItem(int position) {
        // Starts the dismiss animation for the row and records its position, which onDismiss reads
        // instead of the wrappers it receives.
        flingDismissListener.dismissOne(position, wPlanBillHPageBean.getItemList().get(position));
        this.position = position;
    }

    private int position;

    @Override
    public void onDismiss(@NonNull ViewGroup listView,
                          @NonNull final FlingDismissListener.DeleteItemWrapper[] reverseSortedPositions) {
        // The item, the list object and the index are captured before the local removal, so a
        // failed request can put the item back where it was. The row is removed locally before the
        // server answers.
        final WPlanBillHPageBean.ItemListBean itemListBean = wPlanBillHPageBean.getItemList().get(position);
        final WPlanBillHPageBean removedFrom = wPlanBillHPageBean;
        final int removedPosition = position;
        wPlanBillHPageBean.getItemList().remove(position);
        RequestParams params = new RequestParams("http://www.school-app.example/WPlan/DelBill");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // The delete request carries the password, the role-based user code and the plan's
        // WPlanMainID, with a 10 s connect timeout.
        params.addBodyParameter("UserCode",RoleJudgeTools.getUserCodeByRole());

        params.addBodyParameter("WPlanMainID", itemListBean.getWPlanMainID());

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // On success the reply is only logged; the local removal stands without checking
                // its content.
                LogUtils.i("WPlan/DelItem 删除条目网络请求成功,返回 : ", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getApplicationContext(), "删除失败,网络错误", Toast.LENGTH_SHORT).show();
                // Rolls back only if no newer list reply has replaced the bean in the meantime,
                // comparing references. For example, a failed delete at index 2 reinserts the item
                // at index 2 and rebuilds the adapter, while a list that was reloaded is left as
                // is.
                if (removedFrom == wPlanBillHPageBean) {
                    wPlanBillHPageBean.getItemList().add(removedPosition, itemListBean);
                    mListView_plan_base_content.setAdapter(new WPlanBillHPageAdapter(wPlanBillHPageBean, WeekPlanningActivity.this, true));
                }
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
