/*
 * Lets the user browse and pick an activity title from a resource list, then returns the choice to
 * the calling screen as an activity result. On start it requests the unfiltered title list. Three
 * drop-down filters (field, activity type, grade) and a search icon in the text box each post a
 * filtered request with the current filter codes. Each successful network callback stores the
 * parsed response in a field and sends a numbered message to the handler, which rebuilds the
 * matching menu or list. A checkbox callback from the list adapter records the chosen index, and
 * the back arrow, the system back key or the complete label returns it with result code 1 and
 * finishes.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.ResourceActivityListViewAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ActivityFixationEntity;
import com.syvenor.admininstrator.lele8teach.entity.ActivityTitleEntity;
import com.syvenor.admininstrator.lele8teach.entity.EightAreaEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListener;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as its own click, scroll, touch and checkbox listener, so the view ids and adapter
 * callbacks below all route back into this class.
 */
public class ResourceActivity extends AppCompatActivity implements View.OnClickListener, MyScrollView.OnScrollListener, View.OnTouchListener, OnCheckBoxCheckedListener {
    //发起跳转到创教案
    public static final int TO_CREATE_COURSE_STEP_TWO_RESULT_CODE_ONE = 1;

    /**
     * Index into titles and titleCode of the checked row; -1 means nothing is checked, and the
     * exit paths then return an empty title.
     */
    private int mPosition = -1;
    /**
     * Filter codes for field, activity type and grade. All three are sent on every filtered
     * request, so picking one menu keeps the earlier choices of the other two, and an empty string
     * is sent for any not yet chosen.
     */
    private String fileCode = "";
    private String typeCode = "";
    private String gradeCode = "";

    private MyListView myListView;
    private ResourceActivityListViewAdapter resourceActivityListViewAdapter;

    private ImageView backImg;
    private EditText searchEditText;
    private TextView topTitleTv;
    private TextView titleTv;
    private TextView childTitleTv;
    private MyScrollView myScrollView;

    private TextView fieldTv;
    private PopupWindowAdapter fieldAdapter;
    private PopMenu fieldMenu;
    private ArrayList<String> fieldContent;

    private TextView activityKindTv;
    private PopMenu activityKindMenu;
    private PopupWindowAdapter activityKindAdapter;
    private ArrayList<String> activityKindContent;

    private TextView classSelectedTv;
    private PopMenu classMenu;
    private PopupWindowAdapter classAdapter;
    private ArrayList<String> classContent;

    /**
     * Parallel lists built together in initActivityTitle: the title shown at row i has its
     * curriculum id at titleCode index i.
     */
    private ArrayList<String> titles;

    private Gson gson;

    /**
     * Last parsed responses, written by network callbacks and read by the handler;
     * activityFixationEntity holds activity types and activityFixationEntity1 holds grades, both
     * parsed into the same entity type.
     */
    private EightAreaEntity eightAreaEntity;
    private ActivityFixationEntity activityFixationEntity;
    private ActivityFixationEntity activityFixationEntity1;
    private ActivityTitleEntity activityTitleEntity;

    private TextView completeTv;
    private List<String> titleCode;

    /**
     * Built during activity construction on the main thread, so the menu and list rebuilds below
     * run on the UI thread. Message 0 is the field menu, 1 activity types, 2 grades, and 3 and 4
     * the title list after the initial or a filtered load.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    initEightAreaMenu(eightAreaEntity);
                    // fieldMenu can still be null when the first field response parses to null,
                    // since initEightAreaMenu then builds nothing.
                    if (fieldMenu != null){
                        fieldMenu.showAsDropDown(fieldTv);
                    }
                    break;
                case 1:
                    initActivityKindMenu(activityFixationEntity);
                    activityKindMenu.showAsDropDown(activityKindTv);
                    break;
                case 2:
                    initClassMenu(activityFixationEntity1);
                    classMenu.showAsDropDown(classSelectedTv);
                    break;
                // Both the initial load and a filtered load rebuild the list the same way, because
                // each first stores its response in activityTitleEntity.
                case 3:
                    initActivityTitle();
                    break;
                case 4:
                    initActivityTitle();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_resource);
        initView();
        // The title list is requested only when a connection exists; otherwise NetTools reports
        // it, and the list stays empty until a filter or a search sends a request.
        if(NetTools.isNetworkConnected(this)){
            getAllActivityTitle();
        }else{
            NetTools.connectionIsOff(this);
        }
    }

    public void initView() {
        gson = new Gson();
        backImg = (ImageView) findViewById(R.id.resource_activity_topTitleLeft_img);
        searchEditText = (EditText) findViewById(R.id.resource_activity_searchEd);
        // A touch listener rather than a click listener, so onTouch can see where the finger lifts
        // and treat taps on the right-hand icon as a search.
        searchEditText.setOnTouchListener(this);
        topTitleTv = (TextView) findViewById(R.id.resource_activity_topTitleTv);

        completeTv = (TextView) findViewById(R.id.resource_activity_completeTv);

        titleTv = (TextView) findViewById(R.id.resource_activity_titleTv);
        childTitleTv = (TextView) findViewById(R.id.resource_activity_childTitleTv);
        backImg.setOnClickListener(this);

        fieldTv = (TextView) findViewById(R.id.resource_activity_fieldTv);
        fieldTv.setOnClickListener(this);
        activityKindTv = (TextView)findViewById(R.id.resource_activity_activityTypeTv);
        activityKindTv.setOnClickListener(this);
        classSelectedTv = (TextView) findViewById(R.id.resource_activity_classTv);
        classSelectedTv.setOnClickListener(this);

        myListView = (MyListView) findViewById(R.id.resource_activity_listview);
        // Row taps do nothing here; selection arrives through the adapter's checkbox callback,
        // getChecked.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        myScrollView = (MyScrollView) findViewById(R.id.resource_activity_scrollview);
        // Starts at the top so onScroll first sees a small scrollY and shows the large title.
        myScrollView.smoothScrollTo(0,0);
        myScrollView.setOnScrollListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.resource_activity_topTitleLeft_img:
                // With a row checked, returns its title and curriculum id; without one, returns an
                // empty title and no SourceID.
                if (mPosition != -1){
                    Intent toCreateCourse = new Intent(ResourceActivity.this,CreateCourse.class);
                    toCreateCourse.putExtra("resource_title",titles.get(mPosition));
                    toCreateCourse.putExtra("SourceID", titleCode.get(mPosition));
                    setResult(TO_CREATE_COURSE_STEP_TWO_RESULT_CODE_ONE,toCreateCourse);
                    finish();
                }else {
                    Intent toCreateCourse = new Intent(ResourceActivity.this,CreateCourse.class);
                    toCreateCourse.putExtra("resource_title","");
                    setResult(TO_CREATE_COURSE_STEP_TWO_RESULT_CODE_ONE,toCreateCourse);
                    finish();
                }
                break;
            case R.id.resource_activity_fieldTv:
                getEightAreaData();
                break;
            case R.id.resource_activity_activityTypeTv:
                getActivityType();
                break;
            case R.id.resource_activity_classTv:
                getAllClass();
                break;
        }
    }

    /**
     * Swaps the large header for a compact top title once the page scrolls. For scrollY 80 the top
     * bar shows 资源库 ("resource library") and the titles hide; for 20 or -30 the top bar is cleared
     * and the titles show; below -50 nothing changes.
     */
    @Override
    public void onScroll(int scrollY) {
        if (scrollY >= 50){
            topTitleTv.setText("资源库");
            titleTv.setVisibility(View.INVISIBLE);
            childTitleTv.setVisibility(View.INVISIBLE);
        }else if(scrollY >= -50){
            topTitleTv.setText("");
            titleTv.setVisibility(View.VISIBLE);
            childTitleTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化分区弹出菜单
     **/
    private void initEightAreaMenu(final EightAreaEntity eightAreaEntity) {
        // A fresh list on each call, so repeated taps don't append to earlier entries.
        fieldContent = new ArrayList<>();

        if (eightAreaEntity != null) {
            // Success is signalled by the string "1"; for any other value the menu shows a single
            // retry row.
            if (eightAreaEntity.getReturn().getSuccess().equals("1")) {
                int size = eightAreaEntity.getList().size();
                for (int i = 0; i < size; i++) {
                    String filed = eightAreaEntity.getList().get(i).getFieldName();
                    fieldContent.add(filed);
                }
            } else {
                fieldContent.add("请点击重新获取数据");
                fieldTv.setClickable(true);
            }
            fieldAdapter = new PopupWindowAdapter(this, fieldContent);
            fieldMenu = new PopMenu(this, fieldContent, fieldAdapter);//申请弹出窗口
            // Row position maps straight into the entity's list, because fieldContent was filled
            // in the same order.
            fieldMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // In the failure case the only row is the retry entry, so tapping it closes
                    // the menu and requests the fields again; it reads the entity captured when
                    // the menu was built, not the field.
                    if (!eightAreaEntity.getReturn().getSuccess().equals("1")) {
                        fieldMenu.dismiss();
                        getEightAreaData();
                        return;
                    }
                    fieldTv.setText(fieldContent.get(position));
                    // Stores the code, not the display name, as the filter, then refreshes the
                    // titles with the other two filters unchanged.
                    fileCode = eightAreaEntity.getList().get(position).getFieldCode();
                    getTitleListByTitleName(fileCode,typeCode,gradeCode,"");
                    fieldMenu.dismiss();
                }
            });
        }
    }

    /**
     * 获取分区信息
     **/
    private void getEightAreaData(){
        // Fetches the field list; RoleJudgeTools adds the user code, and the stored user's
        // password goes into the JSON body.
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams("http://api.school.example/Bas/GetField");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                eightAreaEntity = gson.fromJson(result, EightAreaEntity.class);
                // The menu is built and shown from the handler, not here.
                handler.sendEmptyMessage(0);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure no message is sent, so the previous menu and entity stay as they
                // were.
                ToastTool.Show(ResourceActivity.this,"网络错误，请稍后重试",Toast.LENGTH_SHORT);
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
     * 初始化活动类型菜单
     **/
    public void initActivityKindMenu(final ActivityFixationEntity activityFixationEntity){
        activityKindContent = new ArrayList<>();

        // Display names come from getItemContent, while the filter code comes from getItemIndex of
        // the same entry.
        if (activityFixationEntity.getReturn().getSuccess().equals("1")){
            int size = activityFixationEntity.getList().size();
            for(int i = 0;i < size;i++){
                String type = activityFixationEntity.getList().get(i).getItemContent();
                activityKindContent.add(type);
            }
        }else {
            activityKindContent.add("点击重新获取数据");
            activityKindTv.setClickable(true);
        }
        activityKindAdapter = new PopupWindowAdapter(this,activityKindContent);
        activityKindMenu = new PopMenu(this,activityKindContent,activityKindAdapter);
        activityKindMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!activityFixationEntity.getReturn().getSuccess().equals("1")) {
                    activityKindMenu.dismiss();
                    getActivityType();
                    return;
                }
                activityKindTv.setText(activityKindContent.get(position));
                // The activity type filter uses the item index as its code.
                typeCode = activityFixationEntity.getList().get(position).getItemIndex();
                getTitleListByTitleName(fileCode,typeCode,gradeCode,"");
                activityKindMenu.dismiss();
            }
        });
    }

    /**
     * 获取活动类型
     **/
    public void getActivityType(){
        RequestParams params = new RequestParams("http://api.school.example/Item/GetItem");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());
        // Same endpoint as getAllClass; only TypeCode differs, selecting activity types here and
        // grades there.
        params.addBodyParameter("TypeCode","ActivityType");

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                activityFixationEntity = gson.fromJson(result, ActivityFixationEntity.class);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTool.Show(ResourceActivity.this,"网络错误，请稍后重试",Toast.LENGTH_SHORT);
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
     * 初始化年级菜单
     **/
    public void initClassMenu(final ActivityFixationEntity activityFixationEntity1){
        // Grade menu; unlike the other two menus, a failure does not reset the label's clickable
        // state.
        classContent = new ArrayList<>();

        if (activityFixationEntity1.getReturn().getSuccess().equals("1")){
            int size = activityFixationEntity1.getList().size();
            for (int i = 0;i < size;i++){
                String className = activityFixationEntity1.getList().get(i).getItemContent();
                classContent.add(className);
            }
        }else {
            classContent.add("点击重新获取数据");
        }
        classAdapter = new PopupWindowAdapter(this,classContent);
        classMenu = new PopMenu(this,classContent,classAdapter);
        classMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In the failure case the retry row requests the grades again.
                if (!activityFixationEntity1.getReturn().getSuccess().equals("1")) {
                    classMenu.dismiss();
                    getAllClass();
                    return;
                }
                classSelectedTv.setText(classContent.get(position));
                // gradeCode keeps the selected grade for later field, type or search requests.
                gradeCode = activityFixationEntity1.getList().get(position).getItemIndex();
                getTitleListByTitleName(fileCode,typeCode,gradeCode,"");
                classMenu.dismiss();
            }
        });
    }

    /**
     * 获取所有的年级信息
     **/
    public void getAllClass(){
        RequestParams params = new RequestParams("http://api.school.example/Item/GetItem");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());
        params.addBodyParameter("TypeCode","Grade");
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                activityFixationEntity1 = gson.fromJson(result, ActivityFixationEntity.class);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTool.Show(ResourceActivity.this,"网络错误，请稍后重试",Toast.LENGTH_SHORT);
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
     * Rebuilds the title list from activityTitleEntity. Resetting mPosition and hiding the
     * complete label drops any earlier selection, since an old index could point to a different
     * title, or past the end, in the new list.
     */
    public void initActivityTitle(){
        titles = new ArrayList<>();
        titleCode = new ArrayList<>();
        mPosition = -1;
        completeTv.setVisibility(View.INVISIBLE);

        // A null entity, a non-"1" success value or an empty list each give the same "no data"
        // toast (暂无数据) and leave titles empty.
        if (activityTitleEntity != null){
            if (activityTitleEntity.getReturn().getSuccess().equals("1")){
                if (activityTitleEntity.getATitleList()!= null && activityTitleEntity.getATitleList().size() > 0){
                    int size = activityTitleEntity.getATitleList().size();
                    for (int i = 0;i < size;i++){
                        String title = activityTitleEntity.getATitleList().get(i).getActivityTitle();
                        titles.add(title);
                        String code = activityTitleEntity.getATitleList().get(i).getCurriculumID();
                        titleCode.add(code);
                    }
                }else {
                    ToastTool.Show(this,"暂无数据",Toast.LENGTH_SHORT);
                }
            }else {
                ToastTool.Show(this,"暂无数据",Toast.LENGTH_SHORT);
            }
        }else {
            ToastTool.Show(this,"暂无数据",Toast.LENGTH_SHORT);
        }
        // With no titles, the adapter gets null rather than an empty list.
        if (titles.size() > 0){
            resourceActivityListViewAdapter = new ResourceActivityListViewAdapter(this,titles);
            myListView.setAdapter(resourceActivityListViewAdapter);
        }else {
            resourceActivityListViewAdapter = new ResourceActivityListViewAdapter(this,null);
            myListView.setAdapter(resourceActivityListViewAdapter);
        }
        // Registers this activity for checkbox events on every rebuild, because each rebuild
        // creates a new adapter.
        resourceActivityListViewAdapter.setOnCheckBoxCheckedListener(this);
        // Single choice mode, so at most one row is checked at a time.
        myListView.setChoiceMode(myListView.CHOICE_MODE_SINGLE);
    }

    /**
     * 请求所有的活动题目
     **/
    public void getAllActivityTitle(){
        // Unfiltered request: it sends none of the filter fields, only the user code and password.
        RequestParams params = new RequestParams("http://api.school.example/CPlan/ActivityTitle");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Parses with a new Gson instance and reports through message 3.
                gson = new Gson();
                activityTitleEntity = gson.fromJson(result, ActivityTitleEntity.class);
                handler.sendEmptyMessage(3);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTool.Show(ResourceActivity.this,"网络错误，请稍后重试",Toast.LENGTH_SHORT);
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
     * Same endpoint as getAllActivityTitle with all four filters added. fileArea carries fileCode,
     * and title is "" from the menus or the search text from onTouch; the result is reported
     * through message 4.
     */
    public void getTitleListByTitleName(String fileArea,String typeCode,String gradeCode,String title){
        RequestParams params = new RequestParams("http://api.school.example/CPlan/ActivityTitle");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());
        params.addBodyParameter("FieldCode",fileArea);
        params.addBodyParameter("ActivityType",typeCode);
        params.addBodyParameter("GradeCode",gradeCode);
        params.addBodyParameter("ActivityTitle",title);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                gson = new Gson();
                activityTitleEntity = gson.fromJson(result, ActivityTitleEntity.class);
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTool.Show(ResourceActivity.this,"网络错误，请稍后重试",Toast.LENGTH_SHORT);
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
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()){
            case R.id.resource_activity_searchEd:
                // Index 2 of getCompoundDrawables is the right-hand drawable; without one, touches
                // are ignored.
                Drawable drawable = searchEditText.getCompoundDrawables()[2];
                if (drawable != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // The hit area is the drawable's width, ending at the right padding. For
                        // example, width 600, padding 20 and icon 40 give startX 540 and endX 580,
                        // so a lift at x 560 searches while a lift at x 590 does not.
                        int startX = searchEditText.getWidth() - searchEditText.getPaddingRight() - drawable.getIntrinsicWidth();
                        int endX = searchEditText.getWidth() - searchEditText.getPaddingRight();
                        if (event.getX() >= startX && event.getX() <= endX) {
                            getTitleListByTitleName(fileCode,typeCode,gradeCode,searchEditText.getText().toString() );
                        }
                    }
                }
                break;
        }
        // Returns false so the EditText still handles the touch normally and keeps focus and text
        // entry working.
        return false;
    }

    /**
     * Called by the adapter when a row is checked; records the position and shows the complete
     * label.
     */
    @Override
    public void getChecked(int position) {
       mPosition = position;
       if (!completeTv.isShown()){
           completeTv.setVisibility(View.VISIBLE);
       }
       // A new click listener replaces the previous one on each check. It reads mPosition when
       // tapped, so it returns the latest checked title; this path sends only resource_title,
       // without SourceID.
       completeTv.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               completeTv.setVisibility(View.INVISIBLE);
               Intent toCreateCourse = new Intent(ResourceActivity.this,CreateCourse.class);
               toCreateCourse.putExtra("resource_title",titles.get(mPosition));
               setResult(TO_CREATE_COURSE_STEP_TWO_RESULT_CODE_ONE,toCreateCourse);
               finish();
           }
       });
    }

    /**
     * Unchecking is ignored, so mPosition keeps the last checked row until the list is rebuilt.
     */
    @Override
    public void getUncheck(int position, String title) {

    }


    /**
     * Same result as the back arrow, but it sends only resource_title in both branches.
     */
    @Override
    public void onBackPressed() {
        if (mPosition != -1){
            Intent toCreateCourse = new Intent(ResourceActivity.this,CreateCourse.class);
            toCreateCourse.putExtra("resource_title",titles.get(mPosition));
            setResult(TO_CREATE_COURSE_STEP_TWO_RESULT_CODE_ONE,toCreateCourse);
            finish();
        }else {
            Intent toCreateCourse = new Intent(ResourceActivity.this,CreateCourse.class);
            toCreateCourse.putExtra("resource_title","");
            setResult(TO_CREATE_COURSE_STEP_TWO_RESULT_CODE_ONE,toCreateCourse);
            finish();
        }
    }
}
