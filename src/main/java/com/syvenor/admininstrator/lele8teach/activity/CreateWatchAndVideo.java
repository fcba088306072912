/*
 * Creates or edits an observation-and-video teaching record. It loads class, teachers, activity
 * types and target options from the server, lets the user fill four tabbed text pages, and posts
 * the assembled record back. onCreate wires the views and the four-page ViewPager, starts the load
 * request and reads an optional bean from the Intent; when the load succeeds, EditeData pre-fills
 * the form if that bean was passed. Values are read and written directly in the fragments' views,
 * so those views must already exist. The type list and its display names are shared by the
 * dropdown, the edit pre-fill, the search results and the save, each of which maps a shown name
 * back to activityTypeID.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.CPlanBillBean;
import com.syvenor.admininstrator.lele8teach.bean.CreateWatchAndVideoBean;
import com.syvenor.admininstrator.lele8teach.bean.CreateWatchAndVideoSaveBean;
import com.syvenor.admininstrator.lele8teach.bean.EditWatchAndVideoItemBean;
import com.syvenor.admininstrator.lele8teach.bean.SearchGroupBeanQuery;
import com.syvenor.admininstrator.lele8teach.bean.WatchAndVideoItemBean;
import com.syvenor.admininstrator.lele8teach.fragment.WatchAndVideoFrg1;
import com.syvenor.admininstrator.lele8teach.fragment.WatchAndVideoFrg2;
import com.syvenor.admininstrator.lele8teach.fragment.WatchAndVideoFrg3;
import com.syvenor.admininstrator.lele8teach.fragment.WatchAndVideoFrg4;
import com.syvenor.admininstrator.lele8teach.tools.ImgUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.ViewUtil;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CreateWatchAndVideo extends AppCompatActivity implements View.OnClickListener {
    private EditText title;
    private TextView depart;
    private TextView tv2;
  private TextView  back;
  private TextView  complete;
 private TextView  activity_type;
    private ImageView search_title;
    private ViewPager mVp_plan_base_tab;
    private TabLayout mTab_plan_base_tab;
    private ArrayList<Fragment> viewPagerFragments;
    private ArrayList<String> viewPagerTitleDataStrings;
    private TextView TitleTv;
    private CreateWatchAndVideoBean createWatchAndVideoBean;
    /**
     * Activity types from the load response; its order matches stateContents, so an index in one
     * is valid in the other until onActivityResult narrows stateContents.
     */
    private List<CreateWatchAndVideoBean.EduActTypeLBean> eduActTypeL;
    /**
     * ID sent as ActivityTypeCode; it stays null until a type name is matched, and saveData
     * refuses to send while it is null.
     */
    private String activityTypeID;
    /**
     * Type names shown in the dropdown, rebuilt from eduActTypeL on load and on result 100, and
     * cut to a single entry on result 500.
     */
    private List<String> stateContents = new ArrayList<>();

    private PopupWindowAdapter stateAdapter;
    private PopMenu statePopMenu;
    /**
     * These four references are replaced in instantiateItem with the instances the pager actually
     * attached, so getView() reads the fragments that are on screen.
     */
    private WatchAndVideoFrg1 watchAndVideoFrg1 = new WatchAndVideoFrg1();
    private WatchAndVideoFrg2 watchAndVideoFrg2 = new WatchAndVideoFrg2();
    private WatchAndVideoFrg3 watchAndVideoFrg3 = new WatchAndVideoFrg3();
    private WatchAndVideoFrg4 watchAndVideoFrg4 = new WatchAndVideoFrg4();
    /**
     * Non-null only when the screen was opened to edit an existing record; it decides the title
     * text, the pre-fill and the ID that saveData sends.
     */
    private EditWatchAndVideoItemBean editWatchAndVideoItemBean;
    /**
     * Order matters: initTopBar calls requestFeature, which must come before setContentView. The
     * bean is read after getAllData starts its request, which is asynchronous, so the field is set
     * before the callback calls EditeData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBar();
        setContentView(R.layout.activity_create_watch_and_video);
        initview();
        tabAndViewpager();
        getAllData();
       editWatchAndVideoItemBean= (EditWatchAndVideoItemBean) this.getIntent().getSerializableExtra("editWatchAndVideoItemBean");
    }
    /**
     * Removes the title bar and colours the status bar; setStatusBarColor only exists from
     * Lollipop on, hence the version check.
     */
    private void initTopBar() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.youeryuan_huiben_color22));
        }
        ViewUtil.initTaskBarColour(this,  getResources().getColor(R.color.youeryuan_huiben_color22));
    }
    /**
     * Fills the form from the edit bean. It runs only from the load callback, because it needs
     * stateContents and eduActTypeL to resolve the type ID.
     */
    private void EditeData() {
       if (editWatchAndVideoItemBean!=null){
            TitleTv.setText("编辑");
            title.setText(editWatchAndVideoItemBean.getTitle());
            // Drops the first four characters of the stored teacher string and adds the screen's
            // own prefix, so saveData can later strip that prefix with substring(3).
            depart.setText("教师:"+editWatchAndVideoItemBean.getTeacher().substring(4));
            tv2.setText("班级:"+editWatchAndVideoItemBean.getClassname());
            // The category text loses its first five characters and surrounding spaces, leaving a
            // plain type name to match against the dropdown names.
            String cate = editWatchAndVideoItemBean.getActivtyCate().substring(5).trim();
            activity_type.setText(cate);
            // Finds the name's index in stateContents and takes the ID at the same index in
            // eduActTypeL; this works because getAllData built both lists in the same order. If
            // names repeat, the last match wins.
            for (int i = 0; i < stateContents.size(); i++) {
                if(stateContents.get(i).equals(cate)){
                    activityTypeID = eduActTypeL.get(i).getActivityTypeID();
                    
                }
            }
            
            // The page views exist here because the pager keeps all four pages alive (offscreen
            // limit 4).
            View view1 = watchAndVideoFrg1.getView();
            EditText textcontent = (EditText) view1.findViewById(R.id.textcontent);
            textcontent.setText(editWatchAndVideoItemBean.getActivityTarget());
            // Assumes the page's root is a LinearLayout whose first child holds the three target
            // check boxes in a fixed order; saveData reads them in the same order.
            LinearLayout allParentlayout = (LinearLayout) view1;
            LinearLayout checkBoxLinter = (LinearLayout) allParentlayout.getChildAt(0);
            CheckBox knowlage = (CheckBox) checkBoxLinter.getChildAt(0);
            CheckBox behavil = (CheckBox) checkBoxLinter.getChildAt(1);
            CheckBox emotion = (CheckBox) checkBoxLinter.getChildAt(2);
                    List<WatchAndVideoItemBean.EduObAndVideoActTarBean> eduObAndVideoActTar = editWatchAndVideoItemBean.getEduObAndVideoActTar();
                    // Ticks each box whose label matches a stored target name, ignoring case.
                    // Names that match no box are skipped.
                    for (int i = 0; i <eduObAndVideoActTar.size() ; i++) {
                        if (eduObAndVideoActTar.get(i).getTargetName().equalsIgnoreCase("知识技能")){
                            knowlage.setChecked(true);
                    }
                        if (eduObAndVideoActTar.get(i).getTargetName().equalsIgnoreCase("行为习惯")){
                            behavil.setChecked(true);
                    }
                        if (eduObAndVideoActTar.get(i).getTargetName().equalsIgnoreCase("情绪情感")){
                            emotion.setChecked(true);
                    }
                    }
            

            View view2 = watchAndVideoFrg2.getView();
            EditText textcontent2 = (EditText) view2.findViewById(R.id.textcontent);
            textcontent2.setText(editWatchAndVideoItemBean.getActivityPrepare());


            View view3 = watchAndVideoFrg3.getView();
            EditText textcontent3 = (EditText) view3.findViewById(R.id.textcontent);
            textcontent3.setText(editWatchAndVideoItemBean.getActivityContent());


            View view4 = watchAndVideoFrg4.getView();
            EditText textcontent4 = (EditText) view4.findViewById(R.id.textcontent);
            textcontent4.setText(editWatchAndVideoItemBean.getAnaAndMeasure());
        }
    }

    /**
     * Fetches the data the form needs, for the current user code, as a JSON body with a
     * five-second connect timeout.
     */
    private void getAllData() {
        RequestParams params = new RequestParams("http://www.teach-app.example/EduOBAndVideo/EduObAndVideoNewInfo");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        params.addBodyParameter("UserCode",RoleJudgeTools.mUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                JSONObject jsonObject;
                String Msg="";
                String Status="";
                // If the body is not JSON or lacks Msg or Status, the exception is swallowed and
                // Status stays empty, so the fill below is skipped.
                try {
                    jsonObject = new JSONObject(result);
                     Msg = (String) jsonObject.get("Msg");
                     Status = (String) jsonObject.get("Status");
                } catch (JSONException e) {
                }
                if(Status.equalsIgnoreCase("ok")){
                    createWatchAndVideoBean = new Gson().fromJson(result, CreateWatchAndVideoBean.class);
                    // With no class name the label becomes the class prefix followed by two
                    // spaces; saveData's substring(3) then yields a single space as the class
                    // name.
                    tv2.setText(createWatchAndVideoBean.getClassName()==null?"班级  ":"班级:"+createWatchAndVideoBean.getClassName());
                    List<String> teacherL = createWatchAndVideoBean.getTeacherL();
                    String teacher="";
                    // Joins teachers with commas and appends the last one outside the loop so
                    // there is no trailing comma; for A, B, C the loop builds "A,B," and the label
                    // ends in "A,B,C".
                    if (teacherL!=null&&teacherL.size()>0){
                        for (int i = 0; i < teacherL.size(); i++) {
                            if (i!=teacherL.size()-1) {
                                teacher = teacher +teacherL.get(i)+",";
                            }

                        }
                        depart.setText("教师:"+teacher+teacherL.get(teacherL.size()-1));
                    }
                    // Clearing first keeps names from piling up if this response is handled again.
                    stateContents.clear();
                    eduActTypeL = createWatchAndVideoBean.getEduActTypeL();
                    for (int i = 0; i < eduActTypeL.size(); i++) {
                        CreateWatchAndVideoBean.EduActTypeLBean eduActTypeLBean = eduActTypeL.get(i);
                        stateContents.add(eduActTypeLBean.getActivityTypeName());
                    }

                    List<CreateWatchAndVideoBean.EduActTargetLBean> eduActTargetL = createWatchAndVideoBean.getEduActTargetL();
                    // Adds one check box per target option to the first page's row, side by side.
                    LinearLayout ll= (LinearLayout) watchAndVideoFrg1.getView().findViewById(R.id.ll);
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    for (int i = 0; i < eduActTargetL.size(); i++) {
                        CheckBox ch=new CheckBox(CreateWatchAndVideo.this);
                        ch.setText(eduActTargetL.get(i).getActivityTargetName());
                        ch.setTextColor(getResources().getColor(R.color.province_line_border));
                        ll.addView(ch);
                              }
                    }
                
                // Called whatever the Status, so an edit pre-fill is attempted even when the load
                // was not ok.
                EditeData();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this,"失败："+ex.getMessage());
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
     * Looks up the top-bar and header views and routes the back, complete, type and search clicks
     * to onClick.
     */
    private void initview() {
        TitleTv = (TextView) findViewById(R.id.teaching_research_topTitle_topTitleTv);
        mVp_plan_base_tab = (ViewPager)findViewById(R.id.vp_plan_base_tab);
        // With four pages, a limit of 4 keeps every page instantiated, so the other methods can
        // call getView() on any fragment.
        mVp_plan_base_tab.setOffscreenPageLimit(4);
        mTab_plan_base_tab = (TabLayout)findViewById(R.id.tab_plan_base_tab);
        back= (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv2= (TextView) findViewById(R.id.tv2);
        depart= (TextView) findViewById(R.id.depart);
        activity_type= (TextView) findViewById(R.id.activity_type);
        activity_type.setOnClickListener(this);
        complete= (TextView) findViewById(R.id.complete);
        complete.setOnClickListener(this);
        title= (EditText) findViewById(R.id.title);
        search_title= (ImageView) findViewById(R.id.search_title);
        search_title.setOnClickListener(this);
    }

    /**
     * Four titles and four fragments are kept in parallel lists; getCount uses the title count, so
     * both lists must stay the same length.
     */
    private void tabAndViewpager() {
        viewPagerTitleDataStrings = new ArrayList<String>();
        viewPagerFragments = new ArrayList<Fragment>();

        viewPagerTitleDataStrings.add("活动目标");
        viewPagerTitleDataStrings.add("活动准备");
        viewPagerTitleDataStrings.add("活动内容");
        viewPagerTitleDataStrings.add("分析及措施");

        viewPagerFragments.add(watchAndVideoFrg1);
        viewPagerFragments.add(watchAndVideoFrg2);
        viewPagerFragments.add(watchAndVideoFrg3);
        viewPagerFragments.add(watchAndVideoFrg4);

        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return viewPagerFragments.get(position);
            }

            // After the activity is recreated, the FragmentManager can return a restored fragment
            // instead of the one from getItem; storing it in the list and the matching field keeps
            // later reads pointed at the live page.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                viewPagerFragments.set(position, fragment);
                switch (position) {
                    case 0: watchAndVideoFrg1 = (WatchAndVideoFrg1) fragment; break;
                    case 1: watchAndVideoFrg2 = (WatchAndVideoFrg2) fragment; break;
                    case 2: watchAndVideoFrg3 = (WatchAndVideoFrg3) fragment; break;
                    case 3: watchAndVideoFrg4 = (WatchAndVideoFrg4) fragment; break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return viewPagerTitleDataStrings.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return viewPagerTitleDataStrings.get(position);
            }
        };
        mVp_plan_base_tab.setAdapter(mAdapter);
        mTab_plan_base_tab.setupWithViewPager(mVp_plan_base_tab);
    }

    /**
     * Back closes the screen, complete saves, the search icon opens SearchWatchAndVideo for a
     * result, and the type label opens a dropdown of stateContents.
     */
    @Override
    public void onClick(View v) {
     switch (v.getId()){
         case R.id.back:
             finish();
             break;
         case R.id.complete:
             saveData();
             break;
         case R.id.search_title:
             Intent toActivityTitle=new Intent(this,SearchWatchAndVideo.class);
             startActivityForResult(toActivityTitle,200);
             break;
         case R.id.activity_type:
             // A new adapter and menu are built on each tap, so the dropdown always shows the
             // current stateContents, including the one-entry list set by result 500.
             stateAdapter=new PopupWindowAdapter(this,stateContents);
             statePopMenu = new PopMenu(this,stateContents,stateAdapter);
             if (statePopMenu!=null){
                 statePopMenu.showAsDropDown(v);
             }
             statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                 @Override
                 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                     // Shows the chosen name and resolves its ID by scanning eduActTypeL by name;
                     // the last match wins.
                     activity_type.setText(stateContents.get(position));
                     for (CreateWatchAndVideoBean.EduActTypeLBean eduActTypeLBean : eduActTypeL) {
                         if (eduActTypeLBean.getActivityTypeName().equals(stateContents.get(position))) {
                             activityTypeID = eduActTypeLBean.getActivityTypeID();
                         }
                     }
                     statePopMenu.dismiss();
                 }
             });
             break;
     }
    }

    /**
     * Builds the save bean from the visible fields and posts it. Nothing is sent while no activity
     * type ID is resolved.
     */
    private void saveData() {
        CreateWatchAndVideoSaveBean createWatchAndVideoSaveBean=new CreateWatchAndVideoSaveBean();
        // An existing record keeps its own ID; a new one is sent with "0".
        if (editWatchAndVideoItemBean!=null){
            createWatchAndVideoSaveBean.setEduObAndVideoID(editWatchAndVideoItemBean.getID());
        }else {
            createWatchAndVideoSaveBean.setEduObAndVideoID("0");
        }
        createWatchAndVideoSaveBean.setUserCode(RoleJudgeTools.mUserCode);
        createWatchAndVideoSaveBean.setTitle(title.getText().toString());
                // substring(3) strips the three-character class prefix set on the label. A label
                // shorter than three characters throws, which falls back to an empty class name.
                try {
                    createWatchAndVideoSaveBean.setClassName(tv2.getText().toString().substring(3));
                } catch (Exception e) {
                    createWatchAndVideoSaveBean.setClassName("");
                    e.printStackTrace();
                }

            try {
                // Strips the teacher prefix and splits on commas, so a label ending in "A,B" gives
                // the list [A, B]. A failure leaves an empty teacher list.
                String  depar1=depart.getText().toString().substring(3)==null?"":depart.getText().toString().substring(3);
                String [] split = depar1.split(",");
                createWatchAndVideoSaveBean.setTeacherStr(Arrays.asList(split));
            } catch (Exception e) {
                e.printStackTrace();
                List<String> TeacherStr=new ArrayList<>();
                createWatchAndVideoSaveBean.setTeacherStr(TeacherStr);
            }

        if (activityTypeID==null){
            ToastUtils.showToast(this,"活动种类不能为空");
        }else {
            createWatchAndVideoSaveBean.setActivityTypeCode(activityTypeID);

            List<String> ActTarL=new ArrayList<>();
            View view1 = watchAndVideoFrg1.getView();
            EditText textcontent = (EditText) view1.findViewById(R.id.textcontent);
           LinearLayout allParentlayout = (LinearLayout) view1;
           LinearLayout checkBoxLinter = (LinearLayout) allParentlayout.getChildAt(0);
// If the first row of the target page does not hold check boxes at positions 0 to 2, the cast
// fails and is caught; then neither the target text nor the target list is set.
try {
    CheckBox knowlage = (CheckBox) checkBoxLinter.getChildAt(0);
    CheckBox behavil = (CheckBox) checkBoxLinter.getChildAt(1);
    CheckBox emotion = (CheckBox) checkBoxLinter.getChildAt(2);
    boolean checkk = knowlage.isChecked();
    boolean checkb = behavil.isChecked();
    boolean checke = emotion.isChecked();
  
    // Sends the labels of the ticked boxes in box order: first, second, third.
    if (checkk) {
        ActTarL.add(knowlage.getText().toString());
    }
    if (checkb) {
        ActTarL.add(behavil.getText().toString());
    }
    if (checke) {
        ActTarL.add(emotion.getText().toString());
    }
    createWatchAndVideoSaveBean.setActivityTarget(textcontent.getText().toString());
    createWatchAndVideoSaveBean.setActTarL(ActTarL);
} catch (Exception e) {
    e.printStackTrace();
}
            View view2 = watchAndVideoFrg2.getView();
            EditText textcontent2 = (EditText) view2.findViewById(R.id.textcontent);
            createWatchAndVideoSaveBean.setActivityPrepare(textcontent2.getText().toString());

            View view3 = watchAndVideoFrg3.getView();
            EditText textcontent3 = (EditText) view3.findViewById(R.id.textcontent);
            createWatchAndVideoSaveBean.setActivityContent(textcontent3.getText().toString());

            EditText textcontent4 = (EditText) watchAndVideoFrg4.getView().findViewById(R.id.textcontent);
            createWatchAndVideoSaveBean.setAnaAndMeasure(textcontent4.getText().toString());
            createWatchAndVideoSaveBean.setKindCode(RoleJudgeTools.mKindCode);
            // The whole bean is serialised with Gson and sent as the raw JSON body, not as form
            // fields.
            String s = new Gson().toJson(createWatchAndVideoSaveBean);
            final RequestParams params = new RequestParams("http://www.teach-app.example/EduOBAndVideo/EduObAndVideoSave");
            params.setAsJsonContent(true);
            params.setConnectTimeout(5 * 1000);
            params.setBodyContent(s);
            x.http().post(params, new Callback.CommonCallback<String>() {
                public void onSuccess(String result) {
                    LogUtils.i(this, "成功：" + result);
                    // Only an ok Status closes the screen; anything else shows the server's Msg. A
                    // reply without Msg throws JSONException, which is only printed, so no message
                    // is shown.
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String msg = (String) jsonObject.get("Msg");
                        if (jsonObject.optString("Status").equalsIgnoreCase("ok")){
                            ToastUtils.showToast(CreateWatchAndVideo.this,"保存成功");
                            finish();
                        }else {
                            ToastUtils.showToast(CreateWatchAndVideo.this,"保存失败,原因:"+msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtils.i(this, "失败：" + ex.getMessage());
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

    /**
     * Branches on resultCode, not requestCode. 100 carries a plan ID to load. 500 carries a
     * selected group record and a select label that copy straight into the form.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 100:
                // Restores the full type list first, which undoes any narrowing from a previous
                // 500 result, then loads the plan with that ID.
                if (!data.getStringExtra("ID").equals("")) {
                    //返回的id,通过此ID去查询该ID的活动
                    String id = data.getStringExtra("ID");
                    stateContents.clear();
                    for (int i = 0; i < eduActTypeL.size(); i++) {
                        CreateWatchAndVideoBean.EduActTypeLBean eduActTypeLBean = eduActTypeL.get(i);
                        stateContents.add(eduActTypeLBean.getActivityTypeName());
                    }
                    getBillDate(id);
                }
                break;
            
            case 500:
                if (!data.getSerializableExtra("SGroupLBean").equals("")) {
                    String select = data.getStringExtra("select");
                    // The first character of select decides which single group type stays in the
                    // dropdown and the label. If neither prefix matches, the list and label are
                    // left unchanged.
                    if(select.startsWith("小") ) {
                        stateContents.clear();
                        stateContents.add("小组活动");
                        activity_type.setText("小组活动");
                    }else if(select.startsWith("大")){
                        stateContents.clear();
                        stateContents.add("大组活动");
                        activity_type.setText("大组活动");
                    }
                    // Resolves the type ID from the label text, so a label that is not the name of
                    // any type leaves activityTypeID as it was.
                    for (int i = 0; i < eduActTypeL.size(); i++) {
                        CreateWatchAndVideoBean.EduActTypeLBean eduActTypeLBean = eduActTypeL.get(i);
                        if (eduActTypeLBean.getActivityTypeName().equals(activity_type.getText().toString())){
                            activityTypeID = eduActTypeLBean.getActivityTypeID();
                        }
                    }

                   SearchGroupBeanQuery.SGroupLBean sGroupLBean= (SearchGroupBeanQuery.SGroupLBean) data.getSerializableExtra("SGroupLBean");
                    title.setText(sGroupLBean.getCourse_Content());
                    depart.setText("教师:"+sGroupLBean.getCreateName());
                    tv2.setText("班级:"+sGroupLBean.getClassName());

                    // The target text is only copied when select names one of the two group kinds.
                    if(select.contains("大组")||select.contains("小组")){
                        EditText textcontent = (EditText) watchAndVideoFrg1.getView().findViewById(R.id.textcontent);
                        textcontent.setText(sGroupLBean.getEdu_Aim());
                    }
                  
                    EditText textcontent2 = (EditText) watchAndVideoFrg2.getView().findViewById(R.id.textcontent);
                    textcontent2.setText(sGroupLBean.getActivity_Start());
                    EditText textcontent3 = (EditText) watchAndVideoFrg3.getView().findViewById(R.id.textcontent);
                    textcontent3.setText(sGroupLBean.getActivity_Procedure());
                    EditText textcontent4 = (EditText) watchAndVideoFrg4.getView().findViewById(R.id.textcontent);
                    textcontent4.setText(sGroupLBean.getFollow_Activity());

                }
                break;
        }
    }
    /**
     * Loads a plan by ID and copies its title, creator, type, first target and two rich texts into
     * the form, with a ten-second connect timeout.
     */
    private void getBillDate(String mID) {
        RequestParams params = new RequestParams("http://www.teach-app.example/CPlan/Bill");
        // When the user code is "-1", a fixed fallback code and password are sent instead of the
        // stored ones.
        params.addBodyParameter("UserCode", "-1".equals(RoleJudgeTools.mUserCode) ? "1" : RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", "-1".equals(RoleJudgeTools.mUserCode) ? "000" : RoleJudgeTools.mPassWord);
        params.addBodyParameter("ID",mID);
        params.setAsJsonContent(true);
        params.setConnectTimeout(10 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功返回参数",result);
                CPlanBillBean cPlanBillBean = new Gson().fromJson(result, CPlanBillBean.class);
                CPlanBillBean.CPlanIBean cPlanI = cPlanBillBean.getCPlanI();
                title.setText(cPlanI.getActivityTitle());
                depart.setText("教师:"+cPlanI.getCreatePersonName());
                // An empty type name keeps the current label, but the loop below still matches the
                // plan's type name against the list.
                if(!TextUtils.isEmpty(cPlanI.getActivityTypeName())){
                    activity_type.setText(cPlanI.getActivityTypeName());
                }
             
                for (int i = 0; i < eduActTypeL.size(); i++) {
                    CreateWatchAndVideoBean.EduActTypeLBean eduActTypeLBean = eduActTypeL.get(i);
                    if (eduActTypeLBean.getActivityTypeName().equals(cPlanI.getActivityTypeName())){
                        activityTypeID = eduActTypeLBean.getActivityTypeID();
                    }
                }
                // Only the first target group's name is used; it fills the first page's text box.
                String CTargetName = cPlanBillBean.getATargetGroup().get(0).getCTargetName();


                EditText textcontent = (EditText) watchAndVideoFrg1.getView().findViewById(R.id.textcontent);
                textcontent.setText(CTargetName);

                EditText textcontent2 = (EditText) watchAndVideoFrg2.getView().findViewById(R.id.textcontent);
                // The preparation and process texts go through ImgUtil with the target EditText
                // and initEditText, instead of plain setText.
                ImgUtil imgUtil=new ImgUtil(CreateWatchAndVideo.this,textcontent2,cPlanI.getACTPreparation());
                imgUtil.initEditText();
                
                EditText textcontent3 = (EditText) watchAndVideoFrg3.getView().findViewById(R.id.textcontent);
                ImgUtil imgUtil2=new ImgUtil(CreateWatchAndVideo.this,textcontent3,cPlanI.getACTProcess());
                imgUtil2.initEditText();

            }


            // Errors, cancellation and finish are ignored here, so a failed plan load leaves the
            // form as it was.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
