/*
 * Builds and edits a weekly plan template. On start it posts a GetItem request, with a template id
 * when the launching intent carries one, and binds the parsed item list into the list view through
 * the adapter. Adding an item opens a text dialog, posts the text as a new item, then reloads the
 * whole list. A swipe goes through removeItem, which stores the row index in the shared position
 * field and starts the dismiss animation; onDismiss then drops that entry locally and posts its id
 * for deletion. The save button posts the adapter's current items with the user's codes and
 * template id, and closes the page on success.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.schope.gys.listviewitemdeleteanimationlib.FlingDismissListener;
import cn.schope.gys.listviewitemdeleteanimationlib.MyListViewWrapper;
import cn.schope.gys.listviewitemdeleteanimationlib.OnDismissCallback;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.CreateWeekPlanListAdapter;
import com.syvenor.admininstrator.lele8teach.bean.WPlanAddModelBean;
import com.syvenor.admininstrator.lele8teach.bean.WPlanDelItemBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.WeekPlanItemBean;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListViewScroller;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CreateWeekPlanActivity extends AppCompatActivity implements View.OnClickListener, OnDismissCallback {

    /**
     * Created only after a successful load; upLoadData returns early while it is still null.
     */
    private CreateWeekPlanListAdapter mCreateWeekPlanListAdapter;
    private MyListViewScroller mMyListView;
    private TextView mAddPlan;
    /**
     * Bean parsed from the latest GetItem response; removeItem and onDismiss index into its item
     * list, so both expect a load to have succeeded first.
     */
    private WeekPlanItemBean mWeekPlanItemBeen;
    /**
     * Stays null when the intent's action is empty; GetItem then goes out without it and AddModel
     * is sent with a null id.
     */
    private String ModelMainID;
    /**
     * Row index of the swipe in progress, written by removeItem and read later by onDismiss.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_planning2);
        // The template id arrives as the intent's action string, not as an extra.
        if (!EmptyUtil.isEmpty(getIntent().getAction())) {
            ModelMainID = getIntent().getAction();
        }
        // initView must come first: it finds the list view and creates flingDismissListener, which
        // initData and initListener rely on.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        getViewID();
        mAddPlan.setText("新增计划内容");
        mAddPlan.setOnClickListener(this);
        // Wraps the list so dismissOne can animate a row out and then call back into this
        // activity's onDismiss.
        flingDismissListener =  new FlingDismissListener(
                new MyListViewWrapper(mMyListView),
                this
        );
    }

    private void initData() {
        RequestParams params = new RequestParams("http://www.teachplan.example/WPlan/GetItem");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // Without an id the request carries only the user codes and password.
        if (!EmptyUtil.isEmpty(ModelMainID)) {
            params.addBodyParameter("ModelMainID", ModelMainID);
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The spinner is hidden on both success and error, so a failed load does not leave
                // it spinning.
                findViewById(R.id.progressbar_plan).setVisibility(View.INVISIBLE);
                LogUtils.i("模板列表请求成功 : ",result);
                // Each load, including the reload after adding an item, replaces the bean and
                // adapter wholesale, so indexes into an older list no longer apply.
                mWeekPlanItemBeen = new Gson().fromJson(result, WeekPlanItemBean.class);
                mCreateWeekPlanListAdapter = new CreateWeekPlanListAdapter(mWeekPlanItemBeen, CreateWeekPlanActivity.this);
                mMyListView.setAdapter(mCreateWeekPlanListAdapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                findViewById(R.id.progressbar_plan).setVisibility(View.INVISIBLE);
                Toast.makeText(CreateWeekPlanActivity.this.getApplicationContext(), "加载失败,网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initListener() {
        // Swipes on a row are routed to removeItem with that row's index; the swipe direction is
        // not used.
        mMyListView.setRemoveListener(new MyListViewScroller.RemoveListener() {

            @Override
            public void removeItem(MyListViewScroller.RemoveDirection direction, int position) {
                CreateWeekPlanActivity.this.removeItem(position);
            }
        });
    }

    public void getViewID() {
        // Shown here and hidden only when the GetItem request answers.
        findViewById(R.id.progressbar_plan).setVisibility(View.VISIBLE);
        findViewById(R.id.daily_plan_topTitle_leftImg).setOnClickListener(this);
        findViewById(R.id.create_tv).setVisibility(View.INVISIBLE);
        mAddPlan = (TextView) findViewById(R.id.daily_plan_classSelectTv);
        ((TextView) findViewById(R.id.daily_plan_titleTv)).setText(getResources().getString(R.string.create_weekly_plan));
        final TextView titleTv = (TextView) findViewById(R.id.daily_plan_topTitle_topTitleTv);
        ((MyScrollView) findViewById(R.id.daily_plan_myScrollView)).setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Example: scrollY 80 shows the title, 10 clears it, and -60 matches neither
                // branch, so the title keeps whatever text it had.
                if (scrollY > 50) {
                    titleTv.setText(getResources().getString(R.string.create_weekly_plan));
                } else if (scrollY > -50) {
                    titleTv.setText("");
                }
            }
        });
        mMyListView = (MyListViewScroller) findViewById(R.id.MyListView2);
        View mKeep = findViewById(R.id.tv_keep);
        mKeep.setVisibility(View.VISIBLE);
        mKeep.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.daily_plan_topTitle_leftImg:
                finish();
                break;
            // The add-content label is the one whose text initView sets and whose clicks come
            // here.
            case R.id.daily_plan_classSelectTv:
                addPlanContent();
                break;
            case R.id.tv_keep:
                LogUtils.i("保存","关闭此页");
                upLoadData();
                break;
        }
    }

    private void addPlanContent() {
        final EditText inputServer = new EditText(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("新增计划内容").setView(inputServer)
                .setNegativeButton("取消", null);
        // The typed text is sent as is, including empty text; the list is not edited locally but
        // refetched on success.
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RequestParams params = new RequestParams("http://www.teachplan.example/WPlan/AddItem");
                params.setConnectTimeout(10000);
                params.setAsJsonContent(true);
                RoleJudgeTools.setUserCodeAndKindCode(params);
                params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
                params.addBodyParameter("ItemName", inputServer.getText().toString());
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Toast.makeText(CreateWeekPlanActivity.this.getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
                        // Refetches the full list so the new item shows up; the spinner is not
                        // shown again during this reload.
                        initData();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(CreateWeekPlanActivity.this.getApplicationContext(), "添加失败,网络错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });

            }
        });
        builder.show();
    }

    private void upLoadData() {
        // Nothing to save until the first load has built the adapter.
        if (mCreateWeekPlanListAdapter == null) {
            return;
        }
        findViewById(R.id.progressbar_plan).setVisibility(View.VISIBLE);
        WPlanAddModelBean  wPlanAddModelBean = new WPlanAddModelBean();
        // Saves whatever list the adapter reports at this moment.
        wPlanAddModelBean.setItemList(mCreateWeekPlanListAdapter.getData());
        wPlanAddModelBean.setKindCode(RoleJudgeTools.getKindCodeByRole());
        wPlanAddModelBean.setUserCode(RoleJudgeTools.getUserCodeByRole());
        // Here the password comes from RoleJudgeTools, while the other requests read it from the
        // current user in Instance.
        wPlanAddModelBean.setPassWord(RoleJudgeTools.mPassWord);
        wPlanAddModelBean.setModelMainID(ModelMainID);
        RequestParams params = new RequestParams("http://www.teachplan.example/WPlan/AddModel");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        Gson gson = new Gson();
        String data = gson.toJson(wPlanAddModelBean);
        // the request body carries the password, so only the template id is logged
        LogUtils.i("WPlan/AddModel || 保存计划模板post上传数据 : ", String.valueOf(ModelMainID));
        // The body is the whole Gson JSON string rather than separate body parameters.
        params.setBodyContent(data);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Toast.makeText(CreateWeekPlanActivity.this.getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
                LogUtils.i("WPlan/AddModel || 添加计划模板网络请求成功,返回 : ", result);
                // The page closes only on success; after an error the user stays on it and can
                // press save again.
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(CreateWeekPlanActivity.this.getApplicationContext(), "添加失败,网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Hides the spinner shown at the start of upLoadData whether the request
                // succeeded, failed or was cancelled.
                findViewById(R.id.progressbar_plan).setVisibility(View.INVISIBLE);
            }
        });
    }


    public FlingDismissListener flingDismissListener;
    @Override
    public void onDismiss(@NonNull ViewGroup listView,
                          @NonNull FlingDismissListener.DeleteItemWrapper[] reverseSortedPositions) {
        // Uses the index stored by removeItem rather than reverseSortedPositions; the entry is
        // read before removal so its id can still be sent.
        WeekPlanItemBean.ItemListBean itemListBean = mWeekPlanItemBeen.getItemList().get(position);
        // Removed locally before the server answers; a failed delete shows a toast but does not
        // restore the row.
        mWeekPlanItemBeen.getItemList().remove(position);
        RequestParams params = new RequestParams("http://www.teachplan.example/WPlan/DelItem");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        WPlanDelItemBean  wPlanDelItemBean = new WPlanDelItemBean();
        wPlanDelItemBean.setKindCode(RoleJudgeTools.getKindCodeByRole());
        wPlanDelItemBean.setUserCode(RoleJudgeTools.getUserCodeByRole());
        wPlanDelItemBean.setPassWord(Instance.getUser().getPassWord());
        // The delete request takes a list of ids; here it always holds exactly one.
        List<String> stringList = new ArrayList<String>();
        stringList.add(itemListBean.getItemID());
        wPlanDelItemBean.setItemIDList(stringList);
        Gson gson = new Gson();
        String s = gson.toJson(wPlanDelItemBean);
        params.setBodyContent(s);
        // the request body carries the password, so only the item id is logged
        LogUtils.i("删除条目上传数据 : ", String.valueOf(itemListBean.getItemID()));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Toast.makeText(CreateWeekPlanActivity.this.getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
                LogUtils.i("WPlan/DelItem 删除条目网络请求成功,返回 : ", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(CreateWeekPlanActivity.this.getApplicationContext(), "删除失败,网络错误", Toast.LENGTH_SHORT).show();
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
     * Expects the list to be loaded and position to lie within it; the index is stored before the
     * animation starts so onDismiss can read it when it fires.
     */
    public void removeItem(int position) {
        this.position = position;
        flingDismissListener.dismissOne(position, mWeekPlanItemBeen.getItemList().get(position));
    }
}
