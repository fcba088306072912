/*
 * Screen where a user reviews lesson plans. It shows a course-design fragment in a frame, a class
 * selector and three audit-state icons. onCreate builds the views and the first fragment. When the
 * network is up, it then fills the class selector by role: admins and post holders get every class
 * from the server, and teachers see only their own class. Class choices and audit clicks go out
 * through two listener interfaces that other code registers with the setters, and the chosen class
 * code is kept in a static field.
 */
package com.syvenor.admininstrator.lele8teach;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ActivityFixationEntity;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.fragment.ActivityFragment;
import com.syvenor.admininstrator.lele8teach.fragment.CourseDesignFragment1;
import com.syvenor.admininstrator.lele8teach.interfaces.OnClassCodeChangeListener;
import com.syvenor.admininstrator.lele8teach.interfaces.OnPlanStateChangedListener;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as its own click, list-item and scroll listener. The list-item callback is empty, so only
 * clicks and scroll offsets change this screen.
 */
public class DirectorApproval extends OldBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,MyScrollView.OnScrollListener{

    //顶部标题
    private TextView topTitleTv;
    //返回首页
    private ImageView backHomeImg;
    //创建教案
    private TextView createCourseTv;
    //标题
    private TextView titleTv;
    //选择班级
    private TextView classSelectedTv;
    //审核通过
    private ImageView passImg;
    //审核未通过
    private ImageView not_passImg;
    //待审核
    private ImageView wait_passImg;
    //教案设计
    private TextView courseDesignTv;
    //课堂活动
    private TextView activityTv;
    //滚动view
    private MyScrollView myScrollView;

    /**客户端和服务器端的信息 Start**/
    private String planState="-1";//计划状态
    //班级
    public static String classCode;
    /**客户端和服务器端的信息 End**/

    /**Fragment Start**/
    private FragmentTransaction mTransaction;
    /**
     * Both fragments are created in initView, but only the course-design fragment is put into the
     * frame here; the activity tab shows a toast instead of switching.
     */
    private Fragment mCourseDesignFragment;
    private Fragment mActivityFragment;
    private FragmentManager manager;
    private FrameLayout mFrameLayout;
    /**
     * The fragment now visible in the frame. hideOrShowFragment hides it before showing another
     * and then replaces it, so it must point at a fragment that has already been added.
     */
    private Fragment currentFragment;
    /**Fragment End**/

    /**实例化PopMenu popMenu Start**/
    private ArrayList<String> classContent;
    /**
     * Set only by a successful server reply. While it is null, clicking the selector shows a toast
     * instead of the drop-down, which covers the offline, failed-request and teacher paths.
     */
    private ArrayList<ClassEntity> classEntities;
    private PopupWindowAdapter classAdapter;
    /**
     * Rebuilt by every initClassPopMenu call, including the placeholder case, so each call
     * replaces the earlier menu and its item listener.
     */
    private PopMenu classPopMenu;
    /**实例化PopMenu popMenu End**/

    /**Activity对象 Start**/
    private ActivityFixationEntity activityFixationEntity;
    /**Activity对象 End**/

    /**接口 Start**/
    //计划状态更改接口
    private OnPlanStateChangedListener onPlanStateChangedListener;
    //班级更改接口
    private OnClassCodeChangeListener onClassCodeChangeListener;
    /**接口 End**/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state means the fragment manager restores no earlier
        // fragments, so the fragment added in initView is the only one in the frame after a
        // re-creation.
        super.onCreate(null);
        setContentView(R.layout.activity_director_approval);
        initView();
        // The class list is requested only when a connection exists. Offline, the selector is
        // locked with a placeholder text, a one-entry menu is built, and a network-error toast is
        // shown.
        if (NetTools.isNetworkConnected(this)){
            initClassMenu();
        }else{
            classSelectedTv.setText("暂无数据");
            classSelectedTv.setClickable(false);
            // With null, the menu gets one placeholder entry and classCode keeps its previous
            // static value.
            initClassPopMenu(null);
            ToastTool.Show(this,"网络错误",Toast.LENGTH_SHORT);
        }
    }

    public void initView(){
        backHomeImg = (ImageView) findViewById(R.id.course_design_topTitle_leftImg);
        backHomeImg.setOnClickListener(this);
        topTitleTv = (TextView) findViewById(R.id.course_design_topTitle_topTitleTv);
        topTitleTv.setText("");
        createCourseTv = (TextView) findViewById(R.id.course_design_createCourse_tv);
        createCourseTv.setVisibility(View.INVISIBLE);
        titleTv = (TextView) findViewById(R.id.course_design_titleTv);
        classSelectedTv = (TextView) findViewById(R.id.course_design_classSelectTv);
        classSelectedTv.setOnClickListener(this);
        passImg= (ImageView) findViewById(R.id.audit_pass_img);
        passImg.setOnClickListener(this);
        not_passImg= (ImageView) findViewById(R.id.audit_notPass_img);
        not_passImg.setOnClickListener(this);
        wait_passImg= (ImageView) findViewById(R.id.audit_wait_img);
        wait_passImg.setOnClickListener(this);
        courseDesignTv= (TextView) findViewById(R.id.course_design_courseDesign_tv);
        courseDesignTv.setOnClickListener(this);
        activityTv= (TextView) findViewById(R.id.course_design_activity_tv);
        activityTv.setOnClickListener(this);
        myScrollView= (MyScrollView) findViewById(R.id.course_design_scrollView);
        // Starting at the top puts onScroll in the state where the large title is visible.
        myScrollView.smoothScrollTo(0,0);
        myScrollView.setOnScrollListener(this);

        /**Fragment Start**/
        manager=getSupportFragmentManager();
        mCourseDesignFragment=new CourseDesignFragment1();
        mActivityFragment=new ActivityFragment();
        // The first fragment is added directly rather than through hideOrShowFragment, because
        // there is no currentFragment to hide yet. currentFragment is set before the commit, so
        // the first tab click has something to hide.
        mTransaction=manager.beginTransaction();
        mTransaction.add(R.id.course_design_frameLayout,mCourseDesignFragment);
        courseDesignTv.setTextColor(getResources().getColor(R.color.white));
        courseDesignTv.setBackgroundColor(getResources().getColor(R.color.title_backgroundColor));
        currentFragment=mCourseDesignFragment;
        mTransaction.commit();
        /**Fragment End**/
    }

    @Override
    public void onClick(View v) {
        // A new transaction is begun on every click and committed after the switch, even for cases
        // that change no fragment; committing an empty transaction has no effect.
        mTransaction=manager.beginTransaction();
        int id=v.getId();
        switch (id){
            case R.id.course_design_topTitle_leftImg:
                finish();
                break;

            case R.id.course_design_classSelectTv:
                // The field is non-null only after a successful fetch, and that is also the only
                // case where classPopMenu holds real classes.
                if(classEntities!=null){
                    classPopMenu.showAsDropDown(v);
                }else{
                    ToastTool.Show(this,"kong",Toast.LENGTH_SHORT);
                }
                break;

            case R.id.audit_pass_img:
                ToastTool.Show(this,"通过",Toast.LENGTH_SHORT);
                // The state code goes to whatever listener was registered through
                // setOnPlanStateChangedListener. This activity does not store it, and its own
                // planState field is not updated.
                onPlanStateChangedListener.planStateChanged("18");
                break;

            case R.id.audit_notPass_img:
                ToastTool.Show(this,"未通过",Toast.LENGTH_SHORT);
                onPlanStateChangedListener.planStateChanged("17");
                break;

            case R.id.audit_wait_img:
                ToastTool.Show(this,"待审核",Toast.LENGTH_SHORT);
                onPlanStateChangedListener.planStateChanged("9");
                break;

            case R.id.course_design_courseDesign_tv:
                // setSelectedColor calls setColor again. This call only resets both tabs before
                // the scroll and the fragment switch.
                setColor();
                myScrollView.smoothScrollTo(0,0);
                hideOrShowFragment(mTransaction,mCourseDesignFragment);
                setSelectedColor(id);
                break;

            case R.id.course_design_activity_tv:
                // The activity tab neither switches fragments nor changes tab colours; it only
                // shows a not-yet-available toast.
                ToastTool.Show(this,"暂未开放",Toast.LENGTH_SHORT);
                break;
        }

        mTransaction.commit();
    }

    /**
     * 设置textview字体和背景色
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setColor(){
        // @TargetApi marks this for API 16 because View.setBackground(Drawable) was added at that
        // level. Both tabs get the normal text colour and the normal background drawable.
        courseDesignTv.setTextColor(getResources().getColor(R.color.title_backgroundColor));
        courseDesignTv.setBackground(getResources().getDrawable(R.drawable.observer_btn_normal_bg));
        activityTv.setTextColor(getResources().getColor(R.color.title_backgroundColor));
        activityTv.setBackground(getResources().getDrawable(R.drawable.observer_btn_normal_bg));
    }

    /**
     * 设置textview文字和背景色
     */
    public void setSelectedColor(int id){
        // Resets both tabs, then gives the matching tab white text on the title colour. An id that
        // matches neither tab changes nothing.
        if(id==R.id.course_design_courseDesign_tv){
            setColor();
            courseDesignTv.setTextColor(getResources().getColor(R.color.white));
            courseDesignTv.setBackgroundColor(getResources().getColor(R.color.title_backgroundColor));
        }

        if(id==R.id.course_design_activity_tv){
            setColor();
            activityTv.setTextColor(getResources().getColor(R.color.white));
            activityTv.setBackgroundColor(getResources().getColor(R.color.title_backgroundColor));
        }
    }

    /**
     * 显示隐藏fragment
     */
    public void hideOrShowFragment(FragmentTransaction transaction,Fragment fragment){
        // A fragment is added to the frame the first time it is shown and only shown after that,
        // so each fragment is added once and keeps its state while hidden. The caller must commit
        // the transaction.
        if(!fragment.isAdded()){
            transaction.hide(currentFragment).add(R.id.course_design_frameLayout,fragment);
        }else{
            transaction.hide(currentFragment).show(fragment);
        }
        // Updated right away so that the next switch hides this fragment, even though the
        // transaction is not yet committed.
        currentFragment=fragment;
    }

    /**列表项点击事件 Start**/
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    /**列表项点击事件 End**/

    @Override
    public void onScroll(int scrollY) {
        // Past 50 px, the top bar shows the course-design title and the large title hides. For
        // scrollY in (-50, 50] the large title returns and the top bar empties. For example, 80
        // gives the top-bar title, 20 restores the large title, and -60 changes nothing.
        if(scrollY>50){
            topTitleTv.setText(getResources().getString(R.string.course_design));
            titleTv.setVisibility(View.INVISIBLE);
        }else if(scrollY>-50){
            titleTv.setVisibility(View.VISIBLE);
            topTitleTv.setText("");
        }
    }

    /**
     * 初始化班级菜单
     */
    public void initClassMenu(){
        //管理员或mIsPost角色获取全部班级，教师只显示自己的班级
        if(RoleJudgeTools.isAdmin()||RoleJudgeTools.mIsPost){
            // Admins and users with mIsPost load every class; the selector stays in its layout
            // state until the reply arrives.
            adminGetAllClass();
        }else if(RoleJudgeTools.mIsTeacher){
            // Teachers see their own class name and the selector is locked. No menu is built, so
            // classPopMenu and classEntities stay null. Users in none of these roles get no change
            // at all.
            classSelectedTv.setText(Instance.getUser().getTeacherInfo().getClassName());
            classSelectedTv.setClickable(false);
        }
    }

    /**
     * 管理员获得所有班级
     */
    public void adminGetAllClass(){
        // The body is sent as JSON with the user code, kind code and password. The connect timeout
        // is 5 * 1000 = 5000 ms.
        RequestParams params=new RequestParams("https://school-api.example/BasClass/PostQuery");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode",RoleJudgeTools.mUserCode);
        params.addBodyParameter("KindCode",RoleJudgeTools.mKindCode);
        params.addBodyParameter("PassWord",Instance.getUser().getPassWord());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The reply is parsed as a JSON array of ClassEntity objects. Storing it in the
                // field is what later lets a selector click open the menu.
                classEntities= new Gson().fromJson(result ,new TypeToken<List<ClassEntity>>() {}.getType());
                initClassPopMenu(classEntities);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("",ex.toString());
                // On failure, the menu falls back to the placeholder entry while the field keeps
                // its old value.
                initClassPopMenu(null);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.i("","onFinished");
            }
        });
    }

    /**
     * 初始化班级PopMenu
     */
    public void initClassPopMenu(final ArrayList<ClassEntity> classEntities){
        // The parameter shadows the field of the same name, and the item listener below captures
        // the parameter. Names are copied in list order, so a menu position equals the index into
        // classEntities. For example, with classes A and B, position 1 selects B's code.
        classContent=new ArrayList<>();
        if(classEntities!=null&&classEntities.size()>0){
            classSelectedTv.setClickable(true);
            for(int i=0;i<classEntities.size();i++){
                classContent.add(classEntities.get(i).getClassName());
            }
            // The first class becomes the default: its name is shown and its code stored, but
            // onClassCodeChangeListener is not told about it.
            classCode=classEntities.get(0).getClassCode();
        }else{
            // With null or empty input, the list holds only the placeholder, so
            // classContent.get(0) below always has an element.
            classContent.add("暂无班级");
            classSelectedTv.setClickable(false);
        }
        classSelectedTv.setText(classContent.get(0));

        classAdapter=new PopupWindowAdapter(this,classContent);
        classPopMenu=new PopMenu(this ,classContent, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                classSelectedTv.setText(classContent.get(position));
                classCode=classEntities.get(position).getClassCode();
                // Called only when the user picks an entry. A listener must have been set through
                // setOnClassCodeChangeListener before that.
                onClassCodeChangeListener.classCodeChanged(classCode);
                classPopMenu.dismiss();
            }
        });
    }

    /**
     * Registers the receiver for the three audit-icon clicks.
     */
    public void setOnPlanStateChangedListener(OnPlanStateChangedListener onPlanStateChangedListener){
        this.onPlanStateChangedListener=onPlanStateChangedListener;
    }

    /**
     * Registers the receiver for class changes made from the drop-down.
     */
    public void setOnClassCodeChangeListener(OnClassCodeChangeListener onClassCodeChangeListener){
        this.onClassCodeChangeListener=onClassCodeChangeListener;
    }
}
