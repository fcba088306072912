/*
 * Shows one assigned task. initView reads the task id from the launching intent, and onCreate then
 * posts it with the user's credentials if the network is up. onSuccess parses the reply into the
 * taskOneEntity field with Gson and sends message 0 to the handler. The handler reads that field
 * to fill the content, teacher, class and date text views and to bind the child list. Scrolling
 * swaps the title between the page body and the top bar.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.TaskDetailBaseAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.TaskOneEntity;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.StringUtils;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class TaskDetail extends AppCompatActivity implements MyScrollView.OnScrollListener,View.OnClickListener{

    private MyScrollView myScrollView;
    private TextView teacherNameTv;
    private TextView dateSelectTv;
    private TextView taskContentTV;
    private TextView classNameTv;
    private MyListView myListView;
    private ImageView backImg;
    private TextView titleTv;
    private TextView topTitleTv;
    private TaskOneEntity taskOneEntity;
    /**
     * Starts as "-1" but initView overwrites it with the "taskId" intent extra, which is null when
     * that extra is absent.
     */
    private String taskId="-1";//接收从分配任务那里传过来的taskId;
    private TaskDetailBaseAdapter taskDetailBaseAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        // initView must come first, because it sets the taskId passed to the request.
        initView();
        if (NetTools.isNetworkConnected(TaskDetail.this)){
            // 联网
            getTaskDetailFromServer(taskId);
        }else {
            // 没联网
            NetTools.connectionIsOff(TaskDetail.this);
        }


    }
    public void initView(){
        taskId = getIntent().getStringExtra("taskId");
        backImg = (ImageView)findViewById(R.id.backImg);
        backImg.setOnClickListener(this);
        topTitleTv = (TextView)findViewById(R.id.topTitleTv);
        titleTv = (TextView)findViewById(R.id.titleTv);
        taskContentTV = (TextView)findViewById(R.id.taskContentTv);
        teacherNameTv = (TextView)findViewById(R.id.teacherNameTv);
        classNameTv = (TextView)findViewById(R.id.class_name_tv);
        dateSelectTv = (TextView)findViewById(R.id.date_selectTv);
        myScrollView = (MyScrollView)findViewById(R.id.myScrollView);
        // Registers this activity to receive the scroll offset in onScroll.
        myScrollView.setOnScrollListener(this);
        myListView = (MyListView)findViewById(R.id.myListView);

    }

    @Override
    public void onScroll(int scrollY) {
        // Past 50 the top bar shows the title and the in-page title hides. Above -50 (up to 50)
        // the top bar is cleared and the in-page title shows. At -50 or below nothing changes. For
        // example, scrollY 60 sets the top title, 20 clears it, and -80 leaves it as it was.
        if (scrollY > 50){
            topTitleTv.setText("分派任务");
            titleTv.setVisibility(View.INVISIBLE);
        }else if(scrollY > -50){
            topTitleTv.setText("");
            titleTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backImg://点击返回键
                finish();
                break;
        }
    }
    // 从后台获取数据
    public void getTaskDetailFromServer(String taskId){
        RequestParams params = new RequestParams("http://www.app-server.example/Task/GetOne");
        params.setAsJsonContent(true);
        // The connect timeout is 5 seconds.
        params.setConnectTimeout(5000);
        // UserCode is chosen by priority: teacher info first, then admin info, and post info only
        // when both are null.
        if (Instance.getUser().getTeacherInfo() != null){
            params.addBodyParameter("UserCode",Instance.getUser().getTeacherInfo().getUserCode() );
        }else if (Instance.getUser().getAdminInfo() != null){
            params.addBodyParameter("UserCode",Instance.getUser().getAdminInfo().getUserCode() );
        }else {
            params.addBodyParameter("UserCode", Instance.getUser().getPostInfo().getUserCode());
        }
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());
        params.addBodyParameter("TaskId",taskId);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("分派任务，任务详情", result);
                Gson g = new Gson();
                // The reply is stored in the field before the message is sent, so the handler
                // reads this reply.
                taskOneEntity =  g.fromJson(result, TaskOneEntity.class);
                // What 0 is the only case the handler acts on.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error only a toast is shown and the handler gets no message, so the views
                // keep their layout defaults.
                ToastTool.Show(TaskDetail.this, "获取任务详情失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    // 创建Handler

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what){
                case 0:
                    // A missing reply or missing task shows the "no children assigned" toast and
                    // fills nothing.
                    if (taskOneEntity == null || taskOneEntity.getTask() == null) {
                        ToastTool.Show(TaskDetail.this, "暂无已分派任务的孩子", Toast.LENGTH_SHORT);
                        return false;
                    }
                    // The adapter is built from the task's child list.
                    taskDetailBaseAdapter = new TaskDetailBaseAdapter(TaskDetail.this, taskOneEntity.getTask().getChildList());
                    myListView.setAdapter(taskDetailBaseAdapter);

                    taskContentTV.setText(taskOneEntity.getTask().getTypeName());
                    teacherNameTv.setText(taskOneEntity.getTask().getTeacherName());
                    classNameTv.setText(taskOneEntity.getTask().getClassName());

                    String orTime=taskOneEntity.getTask().getBeginTime();
                    // The begin time is split on spaces, and only the first piece is shown.
                    String [] str = StringUtils.spliteStringBySpace(orTime);
                   dateSelectTv.setText(str[0]);
                    break;
            }
            // Returning false tells Handler that the message was not consumed, so Handler's own
            // handleMessage also runs.
            return false;
        }
    });

}
