/*
 * Lets a teacher choose an activity type from a list the server supplies, load the courses for
 * that type, tick courses, and post the ticked course IDs as a plan. onCreate seeds the upload
 * state in initData, wires the views in initView, and, when online, sends two xUtils posts: one
 * for the course list and one for the activity types. Each response is parsed with Gson into a
 * field, and a message code is sent to the handler, which updates the views from that field.
 * Picking a type in the popup menu reloads the list and may open a new group in ListActivityType;
 * row taps add or remove IDs in the last group. The complete button posts planPostEntity, and a
 * success reply opens PlaningEdit with the returned plan id.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.OutstandingCourseEditListViewAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ActivityFixationEntity;
import com.syvenor.admininstrator.lele8teach.entity.CourseDesignReturn;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.PlanPostEntity;
import com.syvenor.admininstrator.lele8teach.entity.PlanSaveReturnEntity;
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
 * One instance handles three things: button clicks for the back, complete and type views; scroll
 * changes that move the title; and taps on course rows.
 */
public class OutStandingCourseEdit extends AppCompatActivity implements View.OnClickListener, MyScrollView.OnScrollListener, AdapterView.OnItemClickListener {
    private TextView topTitleTv;
    private TextView titleTv;
    private TextView classSelectedTv;
    private ImageView backHomeImg;//    返回按键
    private TextView completeEditTv;// 完成编辑按钮
    private TextView activityType;//活动种类
    private View topTitle;
    private MyScrollView myScrollView;
    private MyListView myListView;
    /**
     * Only onItemClick changes this count, so it carries over when the activity type changes.
     */
    private int checkBoxSelectedCount = 0;//已选中的checkbox个数
    private PopupWindowAdapter typeAdapter;// popupWindow适配器
    private PopMenu typeMenu;
    private ArrayList<String> typeContent;//显示类型text
    /**
     * Set to the first item's index when the types arrive, then replaced by the index of each menu
     * pick, which is also the code sent when reloading the list.
     */
    private String typeCode;//当前选中类型的编码
    /**
     * One group per activity type chosen, and only the last group is ever edited; initData seeds
     * one group so the get(size - 1) calls in onItemClick always find an element.
     */
    private ArrayList<PlanPostEntity.ActivityType> ListActivityType;//上传类
    private PlanPostEntity planPostEntity;//上传实体类
    private OutstandingCourseEditListViewAdapter adapter;//            listView的适配器
    private CourseDesignReturn courseDesignReturn;//            获取到的当前课程实体类
    private ActivityFixationEntity activityFixationEntity;//            活动类型固定项实体类
    private PlanSaveReturnEntity planSaveReturnEntity;//            提交返回值实体类
    /**
     * Starts at 0, so ticks made before any menu pick are tagged with the first type's index.
     */
    private int mActivityTypePoition;// 选中的活动种类的位置，从0开始
    /**
     * After each menu pick, the displayed label is compared with this one to decide between
     * appending a new group and clearing the last group.
     */
    private String mLastActivityType = "";// 上次选择的活动种类


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_standing_course_edit);
        initData();
        initView();
        if (NetTools.isNetworkConnected(this)) {
            // The first list is requested with activity type code "10", before the types have
            // arrived.
            getPlanListFromServer("10");//默认初次显示10
            getActivityType();//            获取活动种类
        } else {
            // With no network the type view stays non-clickable, so onClick never reaches
            // typeMenu, which stays null until message 1.
            activityType.setText("暂无数据");
            activityType.setClickable(false);
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Message codes: 0 means a course list was stored in courseDesignReturn, 1 means the activity
     * types were stored, 2 means the save reply was stored; returning false leaves nothing else
     * consumed.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A null reply or an empty page list hides the list view and shows a toast;
                    // otherwise a new adapter is built over the fresh list, replacing the one from
                    // any earlier type.
                    if (courseDesignReturn == null || EmptyUtil.isEmpty(courseDesignReturn.getHPageList())) {
                        myListView.setVisibility(View.INVISIBLE);
                        ToastTool.Show(OutStandingCourseEdit.this, "暂无数据", Toast.LENGTH_SHORT);
                    } else {
                        myListView.setVisibility(View.VISIBLE);
                        if (courseDesignReturn != null && (courseDesignReturn.getHPageList() != null)) {
                            if (courseDesignReturn.getHPageList().size() > 0) {
                                adapter = new OutstandingCourseEditListViewAdapter(OutStandingCourseEdit.this, courseDesignReturn.getHPageList());
                                adapter.notifyDataSetChanged();
                                myListView.setAdapter(adapter);
                            }
                        } else {
                            adapter = new OutstandingCourseEditListViewAdapter(OutStandingCourseEdit.this, null);
                            myListView.setAdapter(adapter);
                            myListView.setVisibility(View.INVISIBLE);
                            ToastTool.Show(OutStandingCourseEdit.this, "暂无数据", Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                case 1:
                    setDataForTypeMenu(activityFixationEntity);
                    break;
                case 2:
                    if (planSaveReturnEntity != null) {
                        // Navigation happens only when the reply's success flag is the string "1";
                        // the plan id goes to PlaningEdit under the "planId" extra.
                        if (planSaveReturnEntity.getSuccess().equals("1")) {
                            Intent intent = new Intent(OutStandingCourseEdit.this, PlaningEdit.class);
                            intent.putExtra("planId", planSaveReturnEntity.getPlanID());
                            startActivity(intent);
                        }
                    }
                    break;
            }
            return false;
        }
    });

    public void initView() {
        // The class name is passed in by the calling activity and is only displayed here.
        String   className = getIntent().getStringExtra("className");
        topTitleTv = (TextView) findViewById(R.id.topTitleTv);
        topTitleTv.setText("");
        completeEditTv = (TextView) findViewById(R.id.completeTv);
        completeEditTv.setOnClickListener(this);// 完成编辑
        backHomeImg = (ImageView) findViewById(R.id.backImg);
        backHomeImg.setOnClickListener(this);
        activityType = (TextView) findViewById(R.id.activityTypeTv);
        activityType.setOnClickListener(this);
        myScrollView = (MyScrollView) findViewById(R.id.scrollView);
        myScrollView.smoothScrollTo(0, 0);// 初始化,置于顶部
        myScrollView.setOnScrollListener(this);
        titleTv = (TextView) findViewById(R.id.titleTv);
        classSelectedTv = (TextView) findViewById(R.id.classSelectTv);
        classSelectedTv.setText(className);
        myListView = (MyListView) findViewById(R.id.listview);
        // The adapter is still null at this point; message 0 installs the real one.
        myListView.setAdapter(adapter);
        myListView.setOnItemClickListener(this);
        // The type view stays disabled until setDataForTypeMenu enables it with a non-empty type
        // list.
        activityType.setClickable(false);
        classSelectedTv.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.backImg:// 返回
                this.finish();
                break;
            case R.id.completeTv:// 完成编辑
                saveData();
                break;
            case R.id.activityTypeTv:// 选择活动种类
                // Reachable only after message 1 has built typeMenu, because that is when the view
                // becomes clickable.
                typeMenu.showAsDropDown(v);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Until a non-empty type list has loaded, a tap only shows a prompt to choose an activity
        // type, and no selection state changes.
        if (activityFixationEntity != null && activityFixationEntity.getList().size() > 0) {
            // The row's ViewHolder comes from its tag, and the state is mirrored into the
            // adapter's shared isSelected map by position so the row redraws with the right tick.
            OutstandingCourseEditListViewAdapter.ViewHolder holder = (OutstandingCourseEditListViewAdapter.ViewHolder) view.getTag();
            //改变CheckBox的状态
            holder.mCheckBox.toggle();
            //将CheckBox的选中状况记录下来
            OutstandingCourseEditListViewAdapter.isSelected.put(position, holder.mCheckBox.isChecked());
            if (holder.mCheckBox.isChecked()) {
                // When ticked, the last group is stamped with the current type's item index and
                // gets this row's curriculum ID. Example: with types [A, B], picking B (position
                // 1) and then ticking row 3 stamps B's index and appends row 3's ID.
                ListActivityType.get(ListActivityType.size() - 1).setActivityType(activityFixationEntity.getList().get(mActivityTypePoition).getItemIndex());
                ListActivityType.get(ListActivityType.size() - 1).getListCurriculumID().add(courseDesignReturn.getHPageList().get(position).getCurriculumID());
            } else {
                // When unticked, the ID is removed by value from the last group only; any
                // exception is swallowed, leaving the list as it was.
                if (ListActivityType.size() > 0) {
                    try {
                        ListActivityType.get(ListActivityType.size() - 1).getListCurriculumID().remove(courseDesignReturn.getHPageList().get(position).getCurriculumID());
                    } catch (Exception e) {
                    }
                }
            }
            // Tick two rows, and the count is 2 and the complete button shows; untick both, and it
            // drops to 0 and the button hides again.
            if (holder.mCheckBox.isChecked()) {
                checkBoxSelectedCount++;
            } else {
                checkBoxSelectedCount--;
            }
            if (checkBoxSelectedCount > 0) {
                completeEditTv.setVisibility(View.VISIBLE);
            } else {
                completeEditTv.setVisibility(View.INVISIBLE);
            }
        } else {
            ToastTool.Show(this, "请选择活动种类", Toast.LENGTH_SHORT);
        }
    }

    // 滑动监听
    @Override
    public void onScroll(int scrollY) {
        // Above 50 the title moves into the top bar; between -50 and 50 it moves back; at -50 or
        // below neither view changes.
        if (scrollY > 50) {
            topTitleTv.setText(getResources().getString(R.string.course_design));
            titleTv.setVisibility(View.INVISIBLE);
        } else if (scrollY > -50) {
            topTitleTv.setText("");
            titleTv.setVisibility(View.VISIBLE);
        }
    }

    //按活动种类获取课程列表
    public void getPlanListFromServer(final String activityType) {
        // The JSON body carries the user code from RoleJudgeTools, the password, the teacher's
        // class code, the requested type and Type "0"; the reply replaces courseDesignReturn and
        // triggers message 0.
        RequestParams requestParams = new RequestParams("https://school.example/CPlan/HPage");
        //设置序列化类型
        requestParams.setAsJsonContent(true);
        //设置请求时间
        requestParams.setConnectTimeout(5000);
        requestParams.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        requestParams.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        requestParams.addBodyParameter("ClassCode", Instance.getUser().getTeacherInfo().getClassCode());// 默认班级参数
        requestParams.addBodyParameter("ActivityType", activityType);
        requestParams.addBodyParameter("Type", "0");// 0-老师获取
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                courseDesignReturn = gson.fromJson(result, CourseDesignReturn.class);
                handler.sendEmptyMessage(0);
                LogUtils.i("CPlan/HPage", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure only a toast appears, so the previously shown list stays in place.
                ToastTool.Show(OutStandingCourseEdit.this, "网络错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    // 获取活动类型
    public void getActivityType() {
        // Asks for the fixed items of type "ActivityType"; the reply replaces
        // activityFixationEntity and triggers message 1.
        RequestParams params = new RequestParams("https://school.example/Item/GetItem");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        // The user code here comes from the teacher info, unlike the list request, which uses
        // RoleJudgeTools.mUserCode.
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("TypeCode", "ActivityType");

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("请求活动类型固定项成功", "step one");
                Gson g = new Gson();
                activityFixationEntity = g.fromJson(result, ActivityFixationEntity.class);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTool.Show(OutStandingCourseEdit.this, "网络错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }



    // 对popupWindow进行赋值
    public void setDataForTypeMenu(final ActivityFixationEntity activityFixationEntity) {
        // 菜单项名称
        typeContent = new ArrayList<String>();
        // A non-empty list enables the view, collects each item's content as a menu label and
        // takes the first item's index as typeCode; otherwise a single placeholder label is used.
        // Either way typeContent has at least one entry for the get(0) below.
        if (activityFixationEntity != null && activityFixationEntity.getList().size() > 0) {
            activityType.setClickable(true);
            int size = activityFixationEntity.getList().size();
            for (int i = 0; i < size; i++) {
                String itemContent = activityFixationEntity.getList().get(i).getItemContent();
                typeContent.add(itemContent);
            }
            typeCode = activityFixationEntity.getList().get(0).getItemIndex();
        } else {
            typeContent.add("暂无数据");
            activityType.setClickable(false);
        }
        activityType.setText(typeContent.get(0));

        //  构造适配器
        typeAdapter = new PopupWindowAdapter(this, typeContent);
        // The menu and its adapter are rebuilt each time message 1 is handled.
        typeMenu = new PopMenu(this, typeContent, typeAdapter);
        typeMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Menu positions line up with the entity's list, so the label and the type index
                // come from the same position before the list is reloaded for that type.
                activityType.setText(typeContent.get(position));
                typeCode = activityFixationEntity.getList().get(position).getItemIndex();
                getPlanListFromServer(typeCode);
                typeMenu.dismiss();
                // A label different from the last one appends a new empty group, but only once
                // some course list has loaded; otherwise later ticks keep going into the previous
                // group. Picking the same label again empties the last group's IDs. Example: last
                // "X", then pick "Y", and a group is appended; pick "Y" again, and that group is
                // cleared.
                if (!mLastActivityType.equals(activityType.getText())) {
                    if (courseDesignReturn != null) {
                        PlanPostEntity.ActivityType ActivityType = planPostEntity.new ActivityType();
                        ArrayList<String> arr = new ArrayList<>();
                        ActivityType.setListCurriculumID(arr);
                        ListActivityType.add(ActivityType);
                    }
                } else {
                    ListActivityType.get(ListActivityType.size() - 1).getListCurriculumID().clear();
                }
                // Saved for onItemClick, which stamps groups with the item index at this position.
                mActivityTypePoition = position;
                // 保存上次选择的活动种类
                mLastActivityType = activityType.getText().toString();
            }
        });
    }

    //数据的提交保存
    public void saveData() {
        planPostEntity.new ActivityType();
        // Credentials, class code, plan type "D" and every collected group are set on the entity,
        // which is then sent whole as the JSON body.
        planPostEntity.setUserCode(Instance.getUser().getTeacherInfo().getUserCode());
        planPostEntity.setPassWord(Instance.getUser().getPassWord());
        planPostEntity.setClassCode(Instance.getUser().getTeacherInfo().getClassCode());
        planPostEntity.setPlanType("D");
        planPostEntity.setListActivityType(ListActivityType);
        RequestParams params = new RequestParams("https://school.example/DPlan/Add1");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        Gson g = new Gson();
        params.setBodyContent(g.toJson(planPostEntity));
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // The Gson instance from the enclosing method is reused here; the parsed reply is
                // read by the handler under message 2.
                planSaveReturnEntity = g.fromJson(result, PlanSaveReturnEntity.class);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure only a toast appears; the collected groups are kept, so a later tap
                // on complete resends them.
                ToastTool.Show(OutStandingCourseEdit.this, "保存失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //数据初始化
    public void initData() {
        // Seeds one group with an empty ID list so the first ticks have a target. The preset label
        // means a first menu pick with that exact label clears the seed group instead of appending
        // a new one.
        planPostEntity = new PlanPostEntity();
        ListActivityType = new ArrayList<>();
        PlanPostEntity.ActivityType ActivityType = new PlanPostEntity().new ActivityType();
        ArrayList<String> arr = new ArrayList<>();
        ActivityType.setListCurriculumID(arr);
        ListActivityType.add(ActivityType);
        mLastActivityType = "集体活动";
    }
}
