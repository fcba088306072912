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
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.adapter.AssignTasksListViewAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.TaskListEntity;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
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
 * 类描述 布置作业界面
 */
public class AssigningTasks extends AppCompatActivity implements View.OnClickListener, MyScrollView.OnScrollListener {
    private TextView classSelectedTv;
    private PopMenu classMenu;
    private ArrayList<String> classContent;
    private PopupWindowAdapter classAdapter;
    private PopupWindowAdapter adapter;
    private ArrayList<String> popMenuContent;
    private ArrayList<ClassEntity> classEntitys;

    private ImageView backToHomeImg;
    private TextView topTitleTv;
    private TextView titleTv;
    private TextView createTaskTv;
    private MyScrollView myScrollView;
    private MyListView myListView;
	private String classCode;

    private AssignTasksListViewAdapter assignTasksListViewAdapter;
    private TaskListEntity taskListEntity;

    public static int isFirst = 0 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assigning_tasks);
        initView();
        if (NetTools.isNetworkConnected(this)) {
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(this, "管理员没有此权限！");
            } else {
                getClassFromServer();
                getTaskFromServer(classCode);
            }
        } else {
            initClassMenu(null);
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
        }
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //加载自定义ListView
                    if (taskListEntity != null && taskListEntity.getTaskList() != null) {
                        if (taskListEntity.getTaskList().size() > 0) {
                            assignTasksListViewAdapter = new AssignTasksListViewAdapter(AssigningTasks.this, taskListEntity.getTaskList());
                            myListView.setAdapter(assignTasksListViewAdapter);
                            myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(AssigningTasks.this,TaskDetail.class);
                                    intent.putExtra("taskId",taskListEntity.getTaskList().get(position).getTaskID());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            assignTasksListViewAdapter = new AssignTasksListViewAdapter(AssigningTasks.this, taskListEntity.getTaskList());
                            myListView.setAdapter(assignTasksListViewAdapter);
                            ToastTool.Show(AssigningTasks.this, "暂无数据", Toast.LENGTH_SHORT);
                        }
                    }else {
                        assignTasksListViewAdapter = new AssignTasksListViewAdapter(AssigningTasks.this, taskListEntity == null ? null : taskListEntity.getTaskList());
                        myListView.setAdapter(assignTasksListViewAdapter);
                        ToastTool.Show(AssigningTasks.this, "暂无数据", Toast.LENGTH_SHORT);
                    }
                    break;
                case 1:
                    initClassMenu(classEntitys);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 类描述  初始化View
     */
    public void initView() {
        backToHomeImg = (ImageView) findViewById(R.id.backImg);
        backToHomeImg.setOnClickListener(this);
        topTitleTv = (TextView) findViewById(R.id.topTitleTv);
        topTitleTv.setText("");
        createTaskTv = (TextView) findViewById(R.id.createAsignTask_tv);
        createTaskTv.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.titleTv);
        classSelectedTv = (TextView) findViewById(R.id.classSelectTv);
        classSelectedTv.setOnClickListener(this);

        myScrollView = (MyScrollView) findViewById(R.id.myScrollView);
        myScrollView.smoothScrollTo(0, 0);
        myScrollView.setOnScrollListener(this);

        myListView = (MyListView) findViewById(R.id.myListView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.createAsignTask_tv:
                //判断是否有权限
                if (Instance.getUser().getIsPost().equals("true") || Instance.getUser().getIsAdmin().equals("true")) {
                    ToastTool.Show(this, "当前角色不允许创建", Toast.LENGTH_SHORT);
                } else {
                    Intent intent = new Intent(this, CreateTasks.class);
                    startActivity(intent);
                }
                break;
            case R.id.title_left_img:
                finish();
                break;
            case R.id.classSelectTv:
                classMenu.showAsDropDown(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(int scrollY) {
        if (scrollY > 50) {
            topTitleTv.setText(getResources().getString(R.string.assigning_tasks));
            titleTv.setVisibility(View.INVISIBLE);
        } else if (scrollY > -50) {
            topTitleTv.setText("");
            titleTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 类描述 获取任务列表
     */
    public void getTaskFromServer(String classCode) {
        RequestParams params = new RequestParams("https://www.school-portal.example/Task/Hpage");
        params.setConnectTimeout(15000);
        params.setAsJsonContent(true);
        //公共参数
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", classCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson g = new Gson();
                taskListEntity = g.fromJson(result, TaskListEntity.class);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTool.Show(AssigningTasks.this, "网络错误", Toast.LENGTH_SHORT);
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
     * 类描述  获取班级信息
     * 分角色
     */
    public void getClassFromServer() {
        if (Instance.getUser().getIsAdmin().equals("true") || Instance.getUser().getIsPost().equals("true")) {
            classEntitys = ClassUtil.getClassList();
            initClassMenu(classEntitys);
        } else if (Instance.getUser().getIsAdmin().equals("false")) {
            if (Instance.getUser().getIsTeacher().equals("true")) {
                classSelectedTv.setText(Instance.getUser().getTeacherInfo().getClassName());
                classCode = Instance.getUser().getTeacherInfo().getClassCode();
                classSelectedTv.setClickable(false);
            }

        }
    }




    /**
     * 管理员获取所有班级名称
     */
    public void adminGetAllClass() {
        RequestParams params = new RequestParams("http://www.school-portal.example/BasClass/PostQuery");
        params.setConnectTimeout(15000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson g = new Gson();
                classEntitys = (ArrayList<ClassEntity>) g.fromJson(result, new TypeToken<List<ClassEntity>>() {
                }.getType());
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.i("----------->>>>", "onFinished");
            }
        });
    }



    /**
     * 初始化班级菜单
     *
     * @param classEntity
     */
    public void initClassMenu(final ArrayList<ClassEntity> classEntity) {
        classContent = new ArrayList<>();
        if (classEntity != null && classEntity.size() > 0) {
            int size = classEntity.size();
            for (int i = 0; i < size; i++) {
                classContent.add(classEntity.get(i).getClassName());
            }
            classSelectedTv.setClickable(true);
            classCode = classEntity.get(0).getClassCode();
        } else {
            classSelectedTv.setClickable(false);
            classContent.add("暂无数据");
        }
        classSelectedTv.setText(classContent.get(0));
        classAdapter = new PopupWindowAdapter(this, classContent);
        classMenu = new PopMenu(this, classContent, classAdapter);
        classMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                classCode = classEntity.get(position).getClassCode();
                getTaskFromServer(classCode);
                classSelectedTv.setText(classContent.get(position));
                classMenu.dismiss();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst == 1){
            getTaskFromServer(classCode);
        }
    }
}
