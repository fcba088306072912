/*
 * Shows the month plans of one class in one term and lets the user open, create or delete them.
 * onCreate turns admins away, then finds the views and wires the listeners. It fills the class
 * menu, from the cached class list for admins and post holders or from the teacher's own info for
 * teachers, and asks the server for terms. A list request goes out only once both mClassCode and
 * mTermCode are set, so whichever of the class and term setup finishes last sends it, and each
 * menu pick or return to the screen sends it again. Deletion runs long press, confirm, removeItem,
 * the fling-dismiss animation, then onDismiss, which drops the row, posts the delete and reloads
 * the list.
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
import com.syvenor.admininstrator.lele8teach.CreateMonthActivity;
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

public class MonthPlanningActivity extends OldBaseActivity implements View.OnClickListener, OnDismissCallback {
    /**
     * Static, so it outlives this screen; initClassMenu replaces it with either the cached class
     * list or a one-entry list built from the teacher's info.
     */
    public static ArrayList<ClassEntity> classEntitys;
    /**
     * Term response kept after initTimeMenu has stripped every term whose IsDefault is "false".
     */
    public static BasGetTermBean basGetTermBean;
    private TextView mTv_plan_base_title, mTv_plan_base_create, mTv_plan_base_title2, mTv_plan_base_class, mTv_plan_base_time;
    private ImageView mIv_plan_base_back;
    private ProgressBar mProgressbar_plan_base_load;
    private MyScrollView mScroll_plan_base;
    private MyListView mListView_plan_base_content;
    private PopMenu mClassPopMenu;
    /**
     * Both codes must be non-empty before getWPlanList is called; each place that sets one of them
     * checks the other first.
     */
    private String mClassCode;
    private String mTermCode;
    private PopMenu mTermPopMenu;
    /**
     * Latest parsed list; item clicks, removeItem and onDismiss use adapter positions as indexes
     * into its item list, so it must match what the adapter shows.
     */
    private WPlanBillHPageBean wPlanBillHPageBean;
    /**
     * Wraps the list so a row can be animated out; when the animation ends the library calls back
     * into this activity's onDismiss.
     */
    public FlingDismissListener flingDismissListener;
    /**
     * Row picked for deletion, stored by removeItem and read again in onDismiss.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class finishes and opens login when the user code is "-1", but the checks below
        // still run afterwards.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_planning);
        //判断网络连接
        if (NetTools.isNetworkConnected(this)) {
            //判断是否为管理员
            if(RoleJudgeTools.isAdmin()){
                // Admins get only the dialog: no views are looked up, so the list field stays null
                // and onRestart does nothing.
                DialogUtils.getInstance().showAdminDialog(this,"管理员没有此权限！");
            } else {
                initView();
                initListener();
                // Runs after initListener because setOnClickListener makes a view clickable, and
                // the setClickable(false) done here for teachers or an empty class list must come
                // later to take effect.
                initClassMenu();
                // The term request is asynchronous, so mTermCode is still empty here and the first
                // list request is sent from setTermForMenu when the terms arrive.
                initTimeMenu();

                //每个界面进来都需要替换图标
                findViewById(R.id.iv_planning).setBackgroundResource(R.mipmap.icon8_4);
                ((ImageView)findViewById(R.id.iv_plan_base_back)).setImageResource(R.mipmap.back_to_home);


            }
        } else {
            // Without a network connection none of the views or menus are set up.
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when coming back to this screen, for example after creating a plan; the null
        // check skips the admin and no-network cases where the views were never found.
        if (mListView_plan_base_content != null) {
            getWPlanList();
        }
    }

    private void initView() {
        getViewsID();
        mTv_plan_base_title2.setText("月计划");

        //如果是老师,显示 新建月计划
        if (RoleJudgeTools.mIsTeacher) {
            mTv_plan_base_create.setText("新建月计划");
        } else if (RoleJudgeTools.mIsPost) {
            //如果是园长, 显示为统计
            mTv_plan_base_create.setText("统计");
        } else {
            // Roles other than teacher and post get no create or statistics button at all.
            mTv_plan_base_create.setVisibility(View.GONE);
        }

        //滚动删除
        flingDismissListener = new FlingDismissListener(new MyListViewWrapper(mListView_plan_base_content),MonthPlanningActivity.this);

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
        //Scroll 改变标题监听
        mScroll_plan_base.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Example: scrollY 80 shows the title, 30 clears it, and -60 (overscroll) leaves
                // the previous text in place.
                if (scrollY > 50) {
                    mTv_plan_base_title.setText("月计划");
                } else if (scrollY > -50) {
                    mTv_plan_base_title.setText("");
                }
            }
        });


        //返回按钮
        mIv_plan_base_back.setOnClickListener(this);
        //班级选择
        mTv_plan_base_class.setOnClickListener(this);
        //时间选择
        mTv_plan_base_time.setOnClickListener(this);
        //新建
        mTv_plan_base_create.setOnClickListener(this);

        //月计划item点击
        mListView_plan_base_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MonthPlanningActivity.this, MonthPlanContentDetailsActivity.class);
                // The plan's main ID is carried in the Intent action field rather than as an
                // extra.
                intent.setAction(wPlanBillHPageBean.getItemList().get(position).getWPlanMainID());
                startActivity(intent);
            }
        });
        //长按删除
        mListView_plan_base_content.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MonthPlanningActivity.this);
                builder.setTitle("是否确认删除？");
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is the long-pressed row captured when the dialog was built.
                        removeItem(position);
                    }
                });
                builder.setNegativeButton("暂不", null);
                builder.create().show();
                // Returning true consumes the long press so the item click does not also open the
                // details screen.
                return true;
            }
        });
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plan_base_back:
                finish();
                break;
            case R.id.tv_plan_base_class:
                // Teachers never get a class menu, but initClassMenu made this view unclickable
                // for them, so this case is not reached.
                mClassPopMenu.showAsDropDown(v);
                break;
            case R.id.tv_plan_base_time:
                // The term menu exists only after the term response has arrived, hence the null
                // check.
                if (mTermPopMenu != null) {
                    mTermPopMenu.showAsDropDown(v);
                }
                break;
            // Post holders open the statistics screen with the month flag; everyone else who
            // reaches here opens month-plan creation.
            case R.id.tv_plan_base_create:
                //如果是园长, 按钮为统计: 月计划提交统计
                startActivity(RoleJudgeTools.mIsPost ? new Intent(this, PlanningStatisticsActivity.class).putExtra("month", true) : new Intent(this, CreateMonthActivity.class));
                break;
        }
    }

    //通过ClassCode 班级，TermCode 学期 请求月计划列表
    private void getWPlanList() {
        LogUtils.i("月计划列表请求", "ClassCode: " + mClassCode + "TermCode: " + mTermCode);
        RequestParams params = new RequestParams("https://www.plan-service.example/MPlan/BillHPage");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        // Adds the role-specific user and kind codes to the JSON body.
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", mClassCode);
        params.addBodyParameter("TermCode", mTermCode);
        // Post holders see only submitted plans; other roles get every plan for the class and
        // term.
        if (RoleJudgeTools.mIsPost) {
            //如果是园长,只显示已提交的数据
            params.addBodyParameter("IsSubmit", "1");
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The whole bean and adapter are replaced on each response, so positions always
                // refer to the newest item list.
                LogUtils.i("请求当前选择下的月计划列表信息网络成功,返回", result);
                //解析
                wPlanBillHPageBean = new Gson().fromJson(result, WPlanBillHPageBean.class);
                //设置适配器
                mListView_plan_base_content.setAdapter(new WPlanBillHPageAdapter(wPlanBillHPageBean, MonthPlanningActivity.this, false));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the previous list and bean stay as they were.
                Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // onFinished follows both success and error, so the spinner shown after a menu pick is
            // always hidden again.
            @Override
            public void onFinished() {
                //负责 隐藏 ProgressBar
                mProgressbar_plan_base_load.setVisibility(View.INVISIBLE);
            }
        });
    }

    // 设置班级PopMenu数据
    public void setDataForMenu(final ArrayList<ClassEntity> classEntitys, final TextView tv) {
        final ArrayList<String> classContent = new ArrayList<>();
        // Names are added in list order, so a menu position is also the index into classEntitys;
        // the first class becomes the default selection.
        if (classEntitys != null && classEntitys.size() > 0) {
            tv.setClickable(true);
            for (int i = 0; i < classEntitys.size(); i++) {
                classContent.add(classEntitys.get(i).getClassName());
            }
            // 默认班级的名字
            mTv_plan_base_class.setText(classEntitys.get(0).getClassName());
            // 默认班级的Code
            mClassCode = classEntitys.get(0).getClassCode();
            //如果时间Code存在,请求数据
            if (!EmptyUtil.isEmpty(mTermCode)) {
                // If the term is not known yet, setTermForMenu sends the request once it is.
                getWPlanList();
            }
        } else {
            // With no classes the menu holds a single placeholder entry and the view cannot be
            // clicked.
            classContent.add("暂无内容");
            tv.setClickable(false);
        }

        final PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, classContent);
        mClassPopMenu = new PopMenu(this, classContent, classAdapter);
        mClassPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //班级选择点击 , 应该显示ProgressBar
                mProgressbar_plan_base_load.setVisibility(View.VISIBLE);

                tv.setText(classContent.get(position));
                // Same index as classContent, since both lists were built in the same order.
                mClassCode = classEntitys.get(position).getClassCode();
                //如果时间Code存在, 请求数据
                if (!EmptyUtil.isEmpty(mTermCode)) {
                    getWPlanList();
                }
                mClassPopMenu.dismiss();
            }
        });
    }

    // 设置学期的PopMenu的数据
    public void setTermForMenu(final BasGetTermBean basGetTermBean, final TextView tv) {
        final ArrayList<String> classContent = new ArrayList<>();
        // Expects a non-null period list inside the bean; it has already been filtered down to
        // default terms.
        if (basGetTermBean != null && basGetTermBean.getPeriodList().size() > 0) {
            tv.setClickable(true);
            for (int i = 0; i < basGetTermBean.getPeriodList().size(); i++) {
                classContent.add(basGetTermBean.getPeriodList().get(i).getTermName());
            }
            tv.setText(basGetTermBean.getPeriodList().get(0).getTermName());
            // The first remaining term becomes the default selection.
            mTermCode = basGetTermBean.getPeriodList().get(0).getTermCode();

            if (!EmptyUtil.isEmpty(mClassCode)) {
                getWPlanList();
            }
        } else {
            classContent.add("暂无内容");
            tv.setClickable(false);
        }

        final PopupWindowAdapter classAdapter = new PopupWindowAdapter(this, classContent);
        mTermPopMenu = new PopMenu(this, classContent, classAdapter);
        mTermPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //时间选择点击,应该显示 ProgressBar
                mProgressbar_plan_base_load.setVisibility(View.VISIBLE);


                tv.setText(classContent.get(position));
                // Index matches classContent because the names came from this same period list.
                mTermCode = basGetTermBean.getPeriodList().get(position).getTermCode();
                if (!EmptyUtil.isEmpty(mClassCode)) {
                    getWPlanList();
                }
                mTermPopMenu.dismiss();
            }
        });
    }

    //获取班级列表
    public void adminGetAllClass() {
        // Any value other than "false" counts as a teacher, whose single class comes from the
        // stored teacher info without a request.
        if (!Instance.getUser().getIsTeacher().equals("false")) {
            //此用户是老师,那就不用去网络请求了,把当前的TeacherInfo设置进去即可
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
            RequestParams params = new RequestParams("https://www.plan-service.example/BasClass/PostQuery");
            params.setConnectTimeout(5000);
            params.setAsJsonContent(true);
            RoleJudgeTools.setUserCodeAndKindCode(params);
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("", result);
                    // 解析数据
                    Gson g = new Gson();
                    // The response is a JSON array, so a TypeToken gives Gson the generic
                    // List<ClassEntity> type.
                    classEntitys = g.fromJson(result, new TypeToken<List<ClassEntity>>() {
                    }.getType());

                    setDataForMenu(classEntitys, mTv_plan_base_class);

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
                    Log.i("", "onFinished");
                }
            });
        }
    }


    public void initClassMenu() {
        // Admins and post holders choose from the class list that ClassUtil supplies.
        if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {
            classEntitys = ClassUtil.getClassList();
            setDataForMenu(classEntitys, mTv_plan_base_class);

            LogUtils.i("IsAdmin", "IsPost");
        } else if (RoleJudgeTools.mIsTeacher) {
            LogUtils.i("NoIsAdmin", "IsPost");

            // Teachers are fixed to their own class, so the view is filled and locked instead of a
            // menu being built.
            mTv_plan_base_class.setText(Instance.getUser().getTeacherInfo().getClassName());
            mTv_plan_base_class.setClickable(false);
            mClassCode = Instance.getUser().getTeacherInfo().getClassCode();
            if (!EmptyUtil.isEmpty(mTermCode)) {
                // On the first call from onCreate the term is still empty, so this usually sends
                // nothing.
                getWPlanList();
            }
            //此用户是老师,那就不用去网络请求了,把当前的TeacherInfo设置进去即可
            classEntitys = new ArrayList<>();
            // Keeps classEntitys filled for teachers even though no class menu is created for
            // them.
            User.TeacherInfo teacherInfo = Instance.getUser().getTeacherInfo();
            ClassEntity classEntity = new ClassEntity();
            classEntity.setClassCode(teacherInfo.getClassCode());
            classEntity.setClassName(teacherInfo.getClassName());
            classEntity.setKindCode(teacherInfo.getKindCode());
            classEntity.setKindName(teacherInfo.getKindName());

            classEntitys.add(classEntity);

        }
    }

    // 设置学期（时间选择）
    private void initTimeMenu() {
        RequestParams params = new RequestParams("https://www.plan-service.example/Bas/GetTerm");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("学期信息", result);
                Gson g = new Gson();
                basGetTermBean = g.fromJson(result, BasGetTermBean.class);

                // Removes non-default terms in place; i-- re-checks the slot a removal shifted
                // into. Example: with flags [false, false, true], i=0 removes, steps back to 0,
                // removes again, then keeps the last one, leaving one term.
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

    public void removeItem(int position) {
        // Starts the row's exit animation; the server call waits until onDismiss runs.
        flingDismissListener.dismissOne(position,wPlanBillHPageBean.getItemList().get(position));
        this.position = position;
    }

    @Override
    public void onDismiss(@NonNull ViewGroup listView, @NonNull FlingDismissListener.DeleteItemWrapper[] reverseSortedPositions) {
        // Read before the removal below so its ID can still be sent.
        WPlanBillHPageBean.ItemListBean itemListBean = wPlanBillHPageBean.getItemList().get(position);

        // Removed locally first; the list is fetched again in onFinished whether the delete worked
        // or not, so the server's state wins.
        wPlanBillHPageBean.getItemList().remove(position);


        // 请求删除该月计划
        RequestParams params = new RequestParams("https://www.plan-service.example/MPlan/DelBill");
        // A longer timeout than the 5 seconds used by the other requests.
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("WPlanMainID", itemListBean.getWPlanMainID());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The body is only logged; the reload in onFinished shows the outcome.
                LogUtils.i("WPlan/DelItem 删除条目网络请求成功,返回 : ", result);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getApplicationContext(), "删除失败,网络错误", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                //删除请求结束后重新获取列表,与服务器保持一致
                getWPlanList();
            }
        });

    }
}
