/*
 * Shows the field areas returned by the server, grouped under three fixed headings by education
 * code. onCreate reads three positions from the intent and publishes the activity in a static
 * field. Only when the network is connected does it post a GetField request. On success getData
 * splits the list into groups, and the adapter is built from the headings, the groups and the
 * intent positions. onDestroy clears the static field only if it still points to this activity.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.CourseTargetListViewAdapter;
import com.syvenor.admininstrator.lele8teach.entity.FiledAreaEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.fragment.StepTwo;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CourseTarget extends AppCompatActivity implements MyScrollView.OnScrollListener {
    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to this activity, so a
     * newer instance stays published.
     */
    public static CourseTarget instance=null;
    private TextView topTitleTv,titleTv,childTitleTv;
    private MyListView myListView;
    private CourseTargetListViewAdapter courseTargetListViewAdapter;
    private FiledAreaEntity filedAreaEntity;
    private int targetPosition;
    /**
     * Read from the intent with -1 as the default and handed to the list adapter.
     */
    public int standardPosition;
    public int tag;
    private ArrayList<String> areas;
    /**
     * Parallel to areas: group i holds the areas listed under heading i.
     */
    private ArrayList<ArrayList<FiledAreaEntity.Area>> arrayAreaLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_target);
        initView();
        instance=this;
        standardPosition =getIntent().getIntExtra("standardPosition",-1);
        tag=getIntent().getIntExtra("target",-1);
        targetPosition =getIntent().getIntExtra("targetPosition",-1);
        //判断网络
        if (NetTools.isNetworkConnected(this)){
            getFiledAreaFromServer();
        }

    }

    @Override
    protected void onDestroy() {
        if (instance==this){
            instance=null;
        }
        super.onDestroy();
    }

    public void initView(){
        this.findViewById(R.id.course_target_topTitleLeft_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topTitleTv = (TextView) findViewById(R.id.course_target_topTitleTv);
        titleTv = (TextView) findViewById(R.id.course_target_titleTv);
        childTitleTv= (TextView) findViewById(R.id.course_target_childTitleTv);
        // The subtitle follows StepTwo.type; any value other than 0 or 1 leaves the layout's own
        // text.
        if (StepTwo.type==0){
            childTitleTv.setText("（活动目标）");
        }else if (StepTwo.type==1){
            childTitleTv.setText("（评量指标）");
        }
        myListView = (MyListView) findViewById(R.id.course_target_listview);
        MyScrollView myScrollView = (MyScrollView) findViewById(R.id.course_target_scrollview);
        myScrollView.smoothScrollTo(0,0);
        myScrollView.setOnScrollListener(this);
    }

    @Override
    public void onScroll(int scrollY) {
        // Uses the same thresholds as the editor screen: 50 or more hides both inline titles, and
        // -50 to 49 shows them.
        if(scrollY >= 50){
            topTitleTv.setText("资源库");
            titleTv.setVisibility(View.INVISIBLE);
            childTitleTv.setVisibility(View.INVISIBLE);
        }else if(scrollY >=-50){
            topTitleTv.setText("");
            titleTv.setVisibility(View.VISIBLE);
            childTitleTv.setVisibility(View.VISIBLE);
        }
    }

    public void getFiledAreaFromServer(){
        RequestParams params = new RequestParams("https://www.course-service.example/Bas/GetField");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        FiledAreaEntity.BasGetFieldPostBean basGetFieldPostBean = new FiledAreaEntity.BasGetFieldPostBean();
        //用户代码
        basGetFieldPostBean.setUserCode(RoleJudgeTools.mUserCode);
        //密码
        basGetFieldPostBean.setPassWord(Instance.getUser().getPassWord());
        //学段代码集合
        basGetFieldPostBean.setEducationCode(new ArrayList<String>());

        Gson g = new Gson();
        String content = g.toJson(basGetFieldPostBean);

        params.setBodyContent(content);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("获取五大领域成功",result);
                Gson g = new Gson();
                filedAreaEntity = g.fromJson(result,FiledAreaEntity.class);
                // getData must run before the adapter is built, because it fills areas and
                // arrayAreaLists. If the list is empty those fields are not assigned, so they stay
                // null on a first load.
                getData(filedAreaEntity);
                courseTargetListViewAdapter = new CourseTargetListViewAdapter(CourseTarget.this, areas,arrayAreaLists,targetPosition,tag,standardPosition);
                myListView.setAdapter(courseTargetListViewAdapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTool.Show(CourseTarget.this,"网络错误",Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Splits the areas by education code "5", "6" or "8" into three groups, and drops areas with
     * any other code. For example, codes 5, 5, 6, 9 give groups of sizes 2, 1 and 0.
     */
    public void getData(FiledAreaEntity filedAreaEntity){
        int size = filedAreaEntity.getList().size();
        if (size>0){
            areas = new ArrayList<>();
            areas.add("五大领域");
            areas.add("六大领域");
            areas.add("八大领域");
            arrayAreaLists = new ArrayList<>();
            ArrayList<FiledAreaEntity.Area> fiveArea = new ArrayList<>();
            ArrayList<FiledAreaEntity.Area> sixArea = new ArrayList<>();
            ArrayList<FiledAreaEntity.Area> eightArea = new ArrayList<>();

            for (int i = 0;i<size;i++){
                if (filedAreaEntity.getList().get(i).getEducationCode().equals("5")){
                    fiveArea.add(filedAreaEntity.getList().get(i));
                }else if (filedAreaEntity.getList().get(i).getEducationCode().equals("6")){
                    sixArea.add(filedAreaEntity.getList().get(i));
                }else if (filedAreaEntity.getList().get(i).getEducationCode().equals("8")){
                    eightArea.add(filedAreaEntity.getList().get(i));
                }
            }
            // The groups are added in the same order as the three headings so the adapter can pair
            // them by index.
            arrayAreaLists.add(fiveArea);
            arrayAreaLists.add(sixArea);
            arrayAreaLists.add(eightArea);
        }else {
            // An empty server list only shows a toast.
            ToastTool.Show(this,"暂无数据",Toast.LENGTH_SHORT);
        }
    }
}
