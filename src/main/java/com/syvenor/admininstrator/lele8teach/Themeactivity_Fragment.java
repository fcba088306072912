/*
 * Shows the detail page of one theme activity: header fields come from the launching Intent, and
 * the activity's stage list is fetched from a server and grouped into six fixed stages for a list
 * view. onCreate fills the views, then posts the request if the network is up; a successful reply
 * is parsed with Gson, split by stage name in sortedThemeActivity, and handed to
 * ThemeactivityAdapter. After the first successful load, isFirst becomes false and each onResume
 * fetches the list again, so changes made in CreateActivity show on return.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.ThemeactivityAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.ThemeActivityDetailEntity;
import com.syvenor.admininstrator.lele8teach.entity.Themeactivity_entity;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 主题活动页面
 * 内容帧
 * 主题活动的详情
 */
public class Themeactivity_Fragment extends AppCompatActivity implements MyScrollView.OnScrollListener,View.OnClickListener{
    /**
     * Static, so one value is shared by every instance of this page and is overwritten each time
     * initView runs.
     */
    public static String teacherName;
    private String TAG = this.toString();
    Themeactivity_entity entity;
    /**
     * Stays true until a reply arrives; onResume reloads only once it is false, so the first
     * resume after onCreate does not send a second request.
     */
    private boolean isFirst = true;
    private TextView courseDesign, ss1, ss2, titleTv, dateNumTv,hourOrDayTv, classNameTv, teacherNameTv, text_newreadinglist, addActivityTv;
    private  MyListView listview;
    private  MyScrollView scrollView;
    private ImageView backImg;
    private ArrayList<Themeactivity_entity> list;
    private List<String> titles;
    private List<List<ThemeActivityDetailEntity.StageListBean>> stageListBeans;
    private String id ,title ,date ,hourOrDay,className;
    /**
     * Six reusable buckets, one per stage; the same list objects are placed into stageListBeans on
     * every reload.
     */
    List<ThemeActivityDetailEntity.StageListBean> arr1, arr2, arr3,arrOld,arrNew,arrPresent;


    private ThemeActivityDetailEntity themeActivityDetailEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.themeactivity_fragment);
        initView();
        if(NetTools.isNetworkConnected(this))
        {
            getThemeActivtyDetail();
        }else {
            NetTools.connectionIsOff(this);
        }

    }

    /**
     * Must run before getThemeActivtyDetail, because the request body reads id, which is set here.
     */
    public void initView() {
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        date = getIntent().getStringExtra("dateNum");
        hourOrDay = getIntent().getStringExtra("hourOrDay");
        className = getIntent().getStringExtra("className");
        teacherName = getIntent().getStringExtra("teacherName");
        // Defaults to true, so the add-activity button is shown when the extra is missing.
        boolean iCreated = getIntent().getBooleanExtra("iCreated",true);
        courseDesign = (TextView) findViewById(R.id.target_design_tv);
        // Back and course-design clicks go to the listener field; the add-activity button uses
        // this activity's own onClick.
        courseDesign.setOnClickListener(listener);
        titleTv = (TextView) findViewById(R.id.title_tv);
        dateNumTv = (TextView) findViewById(R.id.date_tv);
        hourOrDayTv = (TextView) findViewById(R.id.hourOrDay);
        classNameTv = (TextView) findViewById(R.id.classname_tv);
        teacherNameTv = (TextView) findViewById(R.id.personName_tv);
        addActivityTv = (TextView)findViewById(R.id.addActivity_tv);
        addActivityTv.setOnClickListener(this);
        addActivityTv.setVisibility(iCreated?View.VISIBLE:View.INVISIBLE);
        titleTv.setText(title);
        dateNumTv.setText(date);
        hourOrDayTv.setText(hourOrDay);
        classNameTv.setText(className);
        teacherNameTv.setText(teacherName);

        arr1 = new ArrayList<>();
        arr2 = new ArrayList<>();
        arr3 = new ArrayList<>();
        arrOld = new ArrayList<>();
        arrNew= new ArrayList<>();
        arrPresent = new ArrayList<>();

        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        listview = (MyListView) findViewById(R.id.mylistview);
        // The list is shown only for reading; it does not take touches.
        listview.setEnabled(false);
        backImg = (ImageView) findViewById(R.id.back_img);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);

        ss1.setText("");

        scrollView.smoothScrollTo(0, 20);
        scrollView.setOnScrollListener(this);
        backImg.setOnClickListener(listener);

    }

    @Override
    public void onScroll(int scrollY) {
        if (scrollY > 50) {
            ss1.setText("课程规划");
        }
        else if (scrollY > -50) {
            ss1.setText("");
        }
    }

    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_img:
                    finish();
                    break;
                case R.id.target_design_tv:
                    // Passes only the theme id; TargetDesign gets no other data from here.
                    Intent in = new Intent(Themeactivity_Fragment.this,TargetDesign.class);
                    in.putExtra("themeId",id);
                    startActivity(in);
                    break;
            }
        }
    };

    /**
     * The reply is handled on the callback: success code "1" with a non-empty StageList fills the
     * list, and every other reply shows a no-data toast with an empty adapter.
     */
    public void getThemeActivtyDetail()
    {
            RequestParams params = new RequestParams("https://www.school-app.example/ThemeA/StageList");
            // Connection timeout in milliseconds.
            params.setConnectTimeout(2000);
            // With JSON content set, the body parameters below are sent as one JSON object.
            params.setAsJsonContent(true);
            params.addBodyParameter("UserCode",RoleJudgeTools.getUserCodeByRole());
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
            params.addBodyParameter("ID",id);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i(TAG,result);
                    // Set before the success check, so any parsed reply, even one with no data,
                    // turns on reloading in onResume.
                    isFirst = false;
                    Gson g = new Gson();
                    themeActivityDetailEntity = g.fromJson(result, ThemeActivityDetailEntity.class);
                    // Success is the string "1"; any other code falls through to the no-data
                    // branch.
                    if(themeActivityDetailEntity.getReturn().getSuccess().equals("1"))
                    {
                        if (themeActivityDetailEntity.getStageList()!=null)
                        {
                            if(themeActivityDetailEntity.getStageList().size()>0)
                            {
                                isFirst = false;
                                sortedThemeActivity(themeActivityDetailEntity);
                                // A new adapter is built on each load, using the titles and
                                // stageListBeans that sortedThemeActivity has just rebuilt.
                                listview.setAdapter(new ThemeactivityAdapter(Themeactivity_Fragment.this, titles, stageListBeans));
                            }else
                            {
                                ToastTool.Show(Themeactivity_Fragment.this,"暂无数据",Toast.LENGTH_SHORT);
                                listview.setAdapter(new ThemeactivityAdapter(Themeactivity_Fragment.this, null, null));
                            }
                        }else
                        {
                            ToastTool.Show(Themeactivity_Fragment.this,"暂无数据",Toast.LENGTH_SHORT);
                            listview.setAdapter(new ThemeactivityAdapter(Themeactivity_Fragment.this, null, null));
                        }
                    }else
                    {
                        ToastTool.Show(Themeactivity_Fragment.this,"暂无数据",Toast.LENGTH_SHORT);
                        listview.setAdapter(new ThemeactivityAdapter(Themeactivity_Fragment.this, null, null));
                    }
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On failure the list keeps its previous adapter; if the first request fails,
                    // isFirst stays true and onResume never retries.
                    Log.e(TAG, "StageList request failed", ex);
                    ToastTool.Show(Themeactivity_Fragment.this,"加载失败，请稍后重试",Toast.LENGTH_SHORT);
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
     * Produces two lists matched by position: titles[k] is the heading for stageListBeans[k].
     */
    public void sortedThemeActivity(ThemeActivityDetailEntity themeActivityDetailEntity)
    {
        //按阶段分类数据
        titles = new ArrayList<>();
        titles.add("第一阶段");
        titles.add("第二阶段");
        titles.add("第三阶段");
        titles.add("旧经验");
        titles.add("新经验");
        titles.add("呈现");
        stageListBeans = new ArrayList<>();
        // isFirst has already been set false in onSuccess, so this clearing always runs; without
        // it, every reload from onResume would append the same items again.
        if(!isFirst)
        {
            arr1.clear();
            arr2.clear();
            arr3.clear();
            arrOld.clear();
            arrNew.clear();
            arrPresent.clear();
        }
        // Each item goes to the bucket whose name matches its stage name exactly; an item whose
        // name matches none of the six is dropped. For example, items named "第二阶段", "呈现" and
        // "第二阶段" leave two items in arr2, one in arrPresent and four empty buckets.
        int size = themeActivityDetailEntity.getStageList().size();
        for (int i = 0; i < size; i++) {
            if (themeActivityDetailEntity.getStageList().get(i).getActivityStageName().equals("第一阶段")) {
                arr1.add(themeActivityDetailEntity.getStageList().get(i));
            }else if (themeActivityDetailEntity.getStageList().get(i).getActivityStageName().equals("第二阶段")) {
                arr2.add(themeActivityDetailEntity.getStageList().get(i));
            }else if (themeActivityDetailEntity.getStageList().get(i).getActivityStageName().equals("第三阶段")){
                arr3.add(themeActivityDetailEntity.getStageList().get(i));
            }else if (themeActivityDetailEntity.getStageList().get(i).getActivityStageName().equals("旧经验")){
                arrOld.add(themeActivityDetailEntity.getStageList().get(i));
            }else if (themeActivityDetailEntity.getStageList().get(i).getActivityStageName().equals("新经验")){
                arrNew.add(themeActivityDetailEntity.getStageList().get(i));
            }else if (themeActivityDetailEntity.getStageList().get(i).getActivityStageName().equals("呈现")){
                arrPresent.add(themeActivityDetailEntity.getStageList().get(i));
            }
        }

        // The order here must match the titles order above, or the adapter would show items under
        // the wrong headings.
        stageListBeans.add(arr1);
        stageListBeans.add(arr2);
        stageListBeans.add(arr3);
        stageListBeans.add(arrOld);
        stageListBeans.add(arrNew);
        stageListBeans.add(arrPresent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.addActivity_tv:
                /***
                 * 跳转到创建活动页面
                 */
                CreateActivity.isFromC = 1;
                Intent intent = new Intent(this,CreateActivity.class);
                intent.putExtra("themeId",id);
                intent.putExtra("title",title);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on returning from other pages, such as CreateActivity, but only after a first
        // reply has been parsed.
        if(!isFirst)
        {
            getThemeActivtyDetail();
        }
    }
}
