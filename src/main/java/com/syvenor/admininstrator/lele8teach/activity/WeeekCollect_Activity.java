/*
 * Shows the weekly summaries for one class and one term, and lets the user open, create or delete
 * them. onCreate stops early when there is no network or the user is an admin. Otherwise it finds
 * the views, builds the class menu from the user's role and asks the server for the terms. Once
 * both mClassCode and mTermCode are set, from either menu or from the initial load, getWPlanList
 * posts them and replaces the list adapter with the parsed weekBillBean. A long press asks for
 * confirmation, and removeItem starts the dismiss animation. onDismiss then removes that entry and
 * posts the delete, putting the entry back if the request fails.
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
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.WeekBillAdapter;
import com.syvenor.admininstrator.lele8teach.bean.BasGetTermBean;
import com.syvenor.admininstrator.lele8teach.bean.WeekBillBean;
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

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 周汇总界面
 */
public class WeeekCollect_Activity extends OldBaseActivity implements View.OnClickListener, OnDismissCallback {

    /**
     * 获取控件
     */
    private ImageView mIv_plan_base_back;
    private TextView mTv_plan_base_title;
    private TextView mTv_plan_base_create;
    private ProgressBar mProgressbar_plan_base_load;
    private MyScrollView mScroll_plan_base;
    private TextView mTv_plan_base_title2;
    private TextView mTv_plan_base_class;
    private TextView mTv_plan_base_time;
    private MyListView mListView_plan_base_content;
    /**
     * 班级
     */
    private String mClassCode;
    /**
     * 学期
     */
    private String mTermCode;
    /**
     * Built by setDataForMenu and setTermForMenu. The term menu stays null until the term request
     * succeeds.
     */
    private PopMenu mClassPopMenu;
    private PopMenu mTermPopMenu;
    /**
     * Last list response. Row positions in the list view index directly into its getWeekSumL list,
     * which the click, delete and restore code all rely on.
     */
    private WeekBillBean weekBillBean;
    /**
     * Term response kept after entries whose default flag is "false" have been removed. It is
     * static, so it outlives this screen instance.
     */
    public static BasGetTermBean basGetTermBean;
    /**
     * Classes offered in the class menu. It is static and is only reassigned for admin, post or
     * teacher roles, so for any other role it keeps whatever value it held before.
     */
    public static ArrayList<ClassEntity> classEntitys;

    public FlingDismissListener flingDismissListener;
    /**
     * Index of the row being deleted. removeItem stores it and onDismiss reads it, instead of
     * using the positions passed to the dismiss callback.
     */
    private int position;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weeek_collect_);

        //判断是否联网
        boolean isconnect = NetTools.isNetworkConnected(this);
        // When there is no network, or the user is an admin, none of the views are looked up.
        // Their fields stay null, and onStart relies on that to skip loading.
        if (isconnect) {
            //判断是否为管理员
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance()
                        .showAdminDialog(this, "管理员没有此权限！");
                return;
            }
            initView();
            initListener();
            initClassMenu();
            initTimeMenu();
        } else {
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
            return;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate and again on each return from the create or detail screen,
        // so the list is reloaded each time. The null check skips loading when onCreate returned
        // before initView.
        if (mListView_plan_base_content != null) {
            getWPlanList();
        }
    }

    private void initView() {
        getViewsID();
        mTv_plan_base_title2.setText("周汇总");
        // Only users with teacher info get the create entry; for everyone else it is hidden.
        if (Instance.getUser().getTeacherInfo() != null) {
            mTv_plan_base_create.setText("新建周汇总");
        } else {
            mTv_plan_base_create.setVisibility(View.GONE);
        }
        // Wraps the list so that removed rows are animated out, and reports to this activity's
        // onDismiss when the animation finishes.
        flingDismissListener = new FlingDismissListener(new MyListViewWrapper(mListView_plan_base_content), this);
    }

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
        //上下滑动布局
        mScroll_plan_base.setOnScrollListener(new MyScrollView.OnScrollListener() {

            @Override
            public void onScroll(int y) {
                // Shows the header title once the scroll passes 50 and clears it between -50 and
                // 50. For example, y = 60 sets "周汇总", y = 10 sets "", and y = -80 leaves the text
                // unchanged.
                if (y > 50) {
                    mTv_plan_base_title.setText("周汇总");
                } else if (y > -50) {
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
                //点击列表跳转将周汇总ID传递到详情界面
                Intent intent = new Intent(WeeekCollect_Activity.this, WeekColBillActivity.class);
                // The summary ID travels as the Intent action and the week number as an extra,
                // both read from the row at the clicked position.
                intent.setAction(weekBillBean.getWeekSumL().get(position).getWeekSumID());
                intent.putExtra("weekNumber", weekBillBean.getWeekSumL().get(position).getWeekNumber());
                startActivity(intent);
            }
        });
        mListView_plan_base_content.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                AlertDialog.Builder builder = new AlertDialog.Builder(WeeekCollect_Activity.this);
                builder.setTitle("是否确认删除？");

                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        removeItem(position);
                    }
                });

                builder.setNegativeButton("暂不", null);
                dialog = builder.create();
                dialog.show();
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
            }

        });
    }

    public void removeItem(int position) {
        // Starts the dismiss animation for that row. The index is kept in the position field for
        // onDismiss, which does the data removal and the server delete.
        flingDismissListener.dismissOne(position , weekBillBean.getWeekSumL().get(position));

        this.position = position;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plan_base_back:
                finish();
                break;
            case R.id.tv_plan_base_class:
                // The class menu is always built synchronously in onCreate, so unlike the term
                // menu it needs no null check.
                mClassPopMenu.showAsDropDown(v);
                break;
            case R.id.tv_plan_base_time:
                // The term menu only exists after the term request succeeds, so a tap before that
                // does nothing.
                if (mTermPopMenu != null) {
                    mTermPopMenu.showAsDropDown(v);
                }
                break;
            case R.id.tv_plan_base_create:
                startActivity(new Intent(this, CreateWeekCollect_Activity.class));
                break;
        }
    }


    private void getWPlanList() {
        // Posts the selected class and term as JSON. RoleJudgeTools adds the user and kind codes
        // according to the role.
        RequestParams params = new RequestParams("http://school.example/WeekSummary/WeekSumIndex");
        params.setConnectTimeout(5 * 1000);
        //设置json提交
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", mClassCode);
        params.addBodyParameter("TermCode", mTermCode);

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.i("请求当前选择下的周周汇总列表信息网络成功,返回", result);
                // Each success replaces the whole bean and sets a fresh adapter, so the previous
                // list is dropped rather than merged.
                weekBillBean = new Gson().fromJson(result, WeekBillBean.class);
                mListView_plan_base_content.setAdapter(new WeekBillAdapter
                        (weekBillBean, WeeekCollect_Activity.this, true));
                mProgressbar_plan_base_load.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the progress bar is hidden and a toast is shown; weekBillBean and the
                // current adapter are left unchanged.
                System.out.print(ex.getMessage());
                mProgressbar_plan_base_load.setVisibility(View.INVISIBLE);
                ToastTool.Show(WeeekCollect_Activity.this, "网络错误", Toast.LENGTH_SHORT);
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
     * 设置班级数据的菜单
     */
    public void setDataForMenu(ArrayList<ClassEntity> classEntitys, final TextView tv) {
        // The parameter classEntitys hides the static field of the same name within this method.
        final ArrayList<String> classContent = new ArrayList<>();
        if (classEntitys != null && classEntitys.size() > 0) {
            tv.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            // Preselects the first class. The list is loaded only if the term is already known, so
            // whichever of class or term arrives second triggers the first load.
            mTv_plan_base_class.setText(classEntitys.get(0).getClassName());
            mClassCode = classEntitys.get(0).getClassCode();
            if (!EmptyUtil.isEmpty(mTermCode)) {
                getWPlanList();
            }
        } else {
            // With no classes, the menu shows a single placeholder and the label stops reacting to
            // taps.
            classContent.add("暂无内容");
            tv.setClickable(false);
        }

        PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, classContent);
        mClassPopMenu = new PopMenu(this, classContent, classAdapter);
        mClassPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The progress bar becomes visible here, and getWPlanList hides it again on
                // success or error.
                mProgressbar_plan_base_load.setVisibility(View.VISIBLE);
                // classContent was built in the same order as classEntitys, so the same position
                // selects both the name shown and the class code used.
                tv.setText(classContent.get(position));
                assert classEntitys != null;
                mClassCode = classEntitys.get(position).getClassCode();
                if (!EmptyUtil.isEmpty(mTermCode)) {
                    getWPlanList();
                }
                mClassPopMenu.dismiss();
            }
        });
    }

    /**
     * 设置学期的菜单
     *
     * @param basGetTermBean 获取数据的实体类
     * @param tv             用来显示的
     */
    public void setTermForMenu(BasGetTermBean basGetTermBean, final TextView tv) {
        final ArrayList<String> classContent = new ArrayList<>();
        // An empty period list, for example when every term was filtered out as non-default, falls
        // through to the placeholder branch.
        if (basGetTermBean != null && basGetTermBean.getPeriodList().size() > 0) {
            tv.setClickable(true);
            for (int i = 0; i < basGetTermBean.getPeriodList().size(); i++) {
                classContent.add(basGetTermBean.getPeriodList().get(i).getTermName());
            }
            tv.setText(basGetTermBean.getPeriodList().get(0).getTermName());
            // Preselects the first remaining term and loads the list only if a class code is
            // already set.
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
                tv.setText(classContent.get(position) + "");
                assert basGetTermBean != null;
                // Position indexes the filtered period list, which matches the order of the names
                // in classContent.
                mTermCode = basGetTermBean.getPeriodList().get(position).getTermCode();
                if (!EmptyUtil.isEmpty(mClassCode)) {
                    getWPlanList();
                }
                mTermPopMenu.dismiss();
            }
        });
    }

    /**
     * 初始化班级  如果不是管理员，和不是教务老师，是 班主任老师  代入 教师信息，和所带班级的信息
     */
    public void initClassMenu() {
        //是管理员或者教务老师
        if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {
            classEntitys = ClassUtil.getClassList();
            //是班主任
        } else if (RoleJudgeTools.mIsTeacher) {
            // A class teacher is fixed to their own class: the label is set and made unclickable,
            // and mClassCode comes from RoleJudgeTools.
            mTv_plan_base_class.setText(Instance.getUser().getTeacherInfo().getClassName());
            mTv_plan_base_class.setClickable(false);
            mClassCode = RoleJudgeTools.mClassCode;
            // At this point the term request started later in onCreate has normally not answered,
            // so the load usually happens later, in setTermForMenu.
            if (!EmptyUtil.isEmpty(mTermCode)) {
                getWPlanList();
            }
            // A single-entry list is built from the teacher info so that setDataForMenu can treat
            // both roles alike. That method then sets mClassCode again from this entry's class
            // code.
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

    /**
     * 获取学期的信息
     */
    private void initTimeMenu() {
        //设置网络的公共参数
        RequestParams params = new RequestParams("http://school.example/Bas/GetTerm");
        params.setConnectTimeout(5 * 1000);
        //设置成为json提交
        params.setAsJsonContent(true);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // Unlike the list request, this one sends only the password and the role-specific user
        // code.
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("学期信息", result);
                Gson g = new Gson();
                basGetTermBean = g.fromJson(result, BasGetTermBean.class);

                // Keeps only the periods whose default flag is not the string "false". The i--
                // makes the element that shifted into index i get checked as well. For example,
                // with flags [false, false, true], i = 0 removes the first entry, i goes back to 0
                // and removes the next one, and the "true" entry stays.
                for (int i = 0; i < basGetTermBean.getPeriodList().size(); i++) {
                    if ("false".equals(basGetTermBean.getPeriodList().get(i).getIsDefault())) {
                        basGetTermBean.getPeriodList().remove(i);
                        i--;
                    }
                }
                setTermForMenu(basGetTermBean, mTv_plan_base_time);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged, so on failure the term menu is never built and the time
                // label ignores taps.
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


    @Override
    public void onDismiss(@NonNull ViewGroup listView, @NonNull FlingDismissListener.DeleteItemWrapper[] reverseSortedPositions) {
        // The entry and its index are copied into finals before removal, so the error callback can
        // put the same object back at the same index.
        final WeekBillBean.WeekSumLBean weekSumLBean = weekBillBean.getWeekSumL().get(position);
        final int removedPosition = position;
        // The entry is removed locally before the server answers. On success nothing else happens,
        // so this local removal is what remains.
        weekBillBean.getWeekSumL().remove(position);
        RequestParams params = new RequestParams("http://school.example/WeekSummary/WeekSumDel");
        // The delete request allows 10 seconds to connect, while the list and term requests allow
        // 5.
        params.setConnectTimeout(10 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("WeekSumID", weekSumLBean.getWeekSumID());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(" 删除条目网络请求成功,返回 : ", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getApplicationContext(), "删除失败,网络错误", Toast.LENGTH_SHORT).show();
                // Reinserts the removed entry at its old index and rebuilds the adapter, so the
                // row reappears in its original place.
                weekBillBean.getWeekSumL().add(removedPosition, weekSumLBean);
                mListView_plan_base_content.setAdapter(new WeekBillAdapter
                        (weekBillBean, WeeekCollect_Activity.this, true));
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
