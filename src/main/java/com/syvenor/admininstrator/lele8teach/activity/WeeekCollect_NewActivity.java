/*
 * Shows a list of weekly summaries ("周汇总") for one class and one term, and lets the user pick the
 * class, pick the term, open a summary or create a new one. onCreate builds the screen only when
 * the device is online and the user is not an admin. The class menu is filled from local role
 * data, and the term menu from a "Bas/GetTerm" request. getWPlanList posts the chosen class and
 * term codes to "WeekSum/WeekSumList" and replaces the list adapter with the parsed result.
 * Whichever of the class code or the term code is set second triggers that fetch, and onStart
 * fetches again each time the screen becomes visible.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.AlertDialog;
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
import com.syvenor.admininstrator.lele8teach.adapter.WeekBillAdapter2;
import com.syvenor.admininstrator.lele8teach.bean.BasGetTermBean;
import com.syvenor.admininstrator.lele8teach.bean.WeekBillBean2;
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
 * Also acts as the dismiss callback for the swipe-to-delete wrapper around the list, though
 * onDismiss does nothing.
 */
public class WeeekCollect_NewActivity extends OldBaseActivity implements View.OnClickListener,
        OnDismissCallback {

    private ImageView mIv_plan_base_back;
    private TextView mTv_plan_base_title;
    private TextView mTv_plan_base_create;
    private ProgressBar mProgressbar_plan_base_load;
    private MyScrollView mScroll_plan_base;
    private TextView mTv_plan_base_title2;
    private TextView mTv_plan_base_class;
    private TextView mTv_plan_base_time;
    /**
     * Every view field stays null when onCreate skips initView (offline or admin), so later
     * callers must check before use.
     */
    private MyListView mListView_plan_base_content;

    private PopMenu mClassPopMenu;
    private PopMenu mTermPopMenu;
    /**
     * Static, so the value outlives this activity and is shared by every instance; initClassMenu
     * overwrites it only for admin, post and teacher roles.
     */
    public static ArrayList<ClassEntity> classEntitys;
    /**
     * Static, like classEntitys; replaced on each successful term request, after entries marked
     * not default have been removed.
     */
    public static BasGetTermBean basGetTermBean;
    /**
     * Either stays null/empty or holds the selected class; the list is fetched from setTermForMenu
     * only once this is non-empty.
     */
    private String mClassCode;
    private String mTermCode;
    /**
     * The last parsed list response; item clicks index into its getWeekSumL(), so it must stay in
     * step with the adapter built from it.
     */
    private WeekBillBean2 weekBillBean2;
    /**
     * Only written by removeItem; nothing else here reads it.
     */
    private int position;
    private AlertDialog dialog;
    //删除item的动画监听对象
    public FlingDismissListener flingDismissListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are set up only on the connected non-admin path; the admin and offline paths leave
        // the layout shown but unwired.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weeek_collect_);
        if (NetTools.isNetworkConnected(this)) {
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(this,"管理员没有此权限！");
            } else {
                initView();
                initListener();
                initClassMenu();
                initTimeMenu();
            }
        } else {
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The list view is null when onCreate skipped initView, so this guard keeps offline and
        // admin sessions from making the request. Otherwise the list reloads on every return to
        // this screen, for example after creating a summary, even if a class or term code is not
        // yet set.
        if (mListView_plan_base_content != null) {
            getWPlanList();
        }
    }

    private void initView() {
        getViewsID();
        // The summary create link is shown only when the user has teacher info; other users get it
        // hidden (GONE).
        mTv_plan_base_title2.setText("周汇总");
        if (Instance.getUser().getTeacherInfo() != null) {
            mTv_plan_base_create.setText("新建周汇总");
        } else {
            mTv_plan_base_create.setVisibility(View.GONE);
        }
        // Wraps the list so that fling gestures are reported to this activity's onDismiss.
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
        // Drives the header title from the scroll offset: above 50 it shows "周汇总", for example at
        // 60; from -49 to 50 it is cleared, for example at 10; at -50 or below, for example -80,
        // the text is left as it was.
        mScroll_plan_base.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                if (scrollY > 50) {
                    mTv_plan_base_title.setText("周汇总");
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
                Intent intent = new Intent(WeeekCollect_NewActivity.this, WeekColBillActivity3.class);
                intent.putExtra("WeekSumCode", weekBillBean2.getWeekSumL().get(position).getWeekSumCode());
                startActivity(intent);
            }
        });
    }

    /**
     * Only records the position; no row is removed and the list is not refreshed here.
     */
    public void removeItem(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plan_base_back:
                finish();
                break;
            case R.id.tv_plan_base_class:
                // The menu is created in setDataForMenu or setTermForMenu during onCreate; these
                // views are only clickable after that.
                mClassPopMenu.showAsDropDown(v);
                break;
            case R.id.tv_plan_base_time:
                mTermPopMenu.showAsDropDown(v);
                break;
            case R.id.tv_plan_base_create:
                startActivity(new Intent(this, CreateWeekCollect_Activity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 查询周周汇总列表
     */
    private void getWPlanList() {
        // The request always asks for page "1", with a 5-second connect timeout and the parameters
        // sent as a JSON body.
        RequestParams params = new RequestParams("http://api.example/" + "WeekSum/WeekSumList");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        // Called first so that the static user, kind and class codes read below are filled for the
        // current user.
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        // Teachers are always queried for their own class from RoleJudgeTools; other roles use the
        // class chosen in the menu.
        if (RoleJudgeTools.mIsTeacher) {
            params.addBodyParameter("ClassCode", RoleJudgeTools.mClassCode);
        } else {
            params.addBodyParameter("ClassCode", mClassCode);
        }
        params.addBodyParameter("TermCode", mTermCode);
        params.addBodyParameter("CurrentPage", "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("请求当前选择下的周周汇总列表信息网络成功,返回", result);
                // A fresh adapter is set on each success, so the list always shows only the latest
                // response and the click handler reads the same weekBillBean2.
                weekBillBean2 = new Gson().fromJson(result, WeekBillBean2.class);
                mListView_plan_base_content.setAdapter(new WeekBillAdapter2(weekBillBean2, WeeekCollect_NewActivity.this, true));
                mProgressbar_plan_base_load.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.print(ex.getMessage());
                // On failure the previous list, if any, stays shown; only the spinner is hidden
                // and a network toast appears.
                mProgressbar_plan_base_load.setVisibility(View.INVISIBLE);
                ToastTool.Show(WeeekCollect_NewActivity.this, "网络错误", Toast.LENGTH_SHORT);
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
     * Fills the class popup from the given entities and preselects the first one. For example,
     * with classes A and B the label shows A and mClassCode becomes A's code. An empty or null
     * list shows the single entry "暂无内容" and makes tv unclickable.
     */
    public void setDataForMenu(ArrayList<ClassEntity> classEntitys, TextView tv) {
        final ArrayList<String> classContent = new ArrayList<>();
        if (classEntitys != null && classEntitys.size() > 0) {
            tv.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            // This always writes to the class label field, not to the tv argument.
            mTv_plan_base_class.setText(classEntitys.get(0).getClassName());
            mClassCode = classEntitys.get(0).getClassCode();

            // The fetch waits for the term; if the term request answers later, setTermForMenu
            // starts it instead.
            if (!EmptyUtil.isEmpty(mTermCode)) {
                getWPlanList();
            }
        } else {
            classContent.add("暂无内容");
            tv.setClickable(false);
        }
        final TextView finalTv = tv;
        final ArrayList<ClassEntity> finalClassEntitys = classEntitys;
        PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, classContent);
        mClassPopMenu = new PopMenu(this, classContent, classAdapter);
        mClassPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                finalTv.setText(classContent.get(position));

                assert finalClassEntitys != null;
                // The menu position maps one to one onto the entity list because classContent was
                // built from it in the same order.
                mClassCode = finalClassEntitys.get(position).getClassCode();

                if (!EmptyUtil.isEmpty(mTermCode)) {
                    getWPlanList();
                }
                mClassPopMenu.dismiss();
            }
        });

    }

    /**
     * Mirrors setDataForMenu for terms: it shows the first term, sets mTermCode, and fetches only
     * when a class is already chosen. A null bean or empty period list gives the placeholder entry
     * and an unclickable label.
     */
    public void setTermForMenu(final BasGetTermBean basGetTermBean, TextView tv) {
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
        final TextView finalTv = tv;
        PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, classContent);
        mTermPopMenu = new PopMenu(this, classContent, classAdapter);
        mTermPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The spinner is shown before the refetch; onSuccess or onError of getWPlanList
                // hides it again.
                mProgressbar_plan_base_load.setVisibility(View.VISIBLE);
                finalTv.setText(classContent.get(position) + "");
                assert basGetTermBean != null;
                mTermCode = basGetTermBean.getPeriodList().get(position).getTermCode();
                if (!EmptyUtil.isEmpty(mClassCode)) {
                    getWPlanList();
                }
                mTermPopMenu.dismiss();
            }
        });

    }

    /**
     * Admin and post roles get the shared class list. Teachers get a one-entry list built from
     * their own teacher info. Any other role passes the current static classEntitys unchanged.
     */
    public void initClassMenu() {
        if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {

            classEntitys = ClassUtil.getClassList();
        } else if (RoleJudgeTools.mIsTeacher) {
            mTv_plan_base_class.setText(Instance.getUser().getTeacherInfo().getClassName());
            mTv_plan_base_class.setClickable(false);
            // The teacher's class code is fixed here, and the label is made unclickable so it
            // cannot be changed.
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
        // For teachers this selects the same single class again and may start a second fetch when
        // a term code is already set.
        setDataForMenu(classEntitys, mTv_plan_base_class);
    }

    private void initTimeMenu() {
        // Requests the term list with the user's password and role-based user code; the result or
        // a failure both end in setTermForMenu.
        RequestParams params = new RequestParams("http://api.example/" + "Bas/GetTerm");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("学期信息", result);
                Gson g = new Gson();
                basGetTermBean = g.fromJson(result, BasGetTermBean.class);
                // Keeps only terms whose IsDefault is not the string "false". The i-- stops the
                // loop from skipping the entry that shifts into the removed slot: for [false,
                // false, true] it removes at index 0 twice and leaves [true].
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
                Log.i("", ex.toString());
                // Passing null shows "暂无内容" and leaves mTermCode unset, so no list request comes
                // from the menus.
                setTermForMenu(null, mTv_plan_base_time);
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
     * Fling dismissals reach this callback but change neither the list nor the server data.
     */
    @Override
    public void onDismiss(@NonNull ViewGroup listView, @NonNull FlingDismissListener.DeleteItemWrapper[] reverseSortedPositions) {

    }
}
