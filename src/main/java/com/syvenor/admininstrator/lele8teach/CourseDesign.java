/*
 * Screen with two tabs, course design and theme activities, each a fragment shown in the same
 * frame; switching tabs hides one fragment and shows the other. onCreate first clears the audit
 * filter and builds the views, adding only the course design fragment. It then fills the class
 * menu according to network state and role. A class choice or one of the four audit buttons
 * reloads the visible list through getDataFromServer, passing the static classCode and planState.
 * Because those two fields are static, their values outlive this activity; onCreate resets
 * planState but not classCode.
 */
package com.syvenor.admininstrator.lele8teach;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.fragment.ActivityFragment;
import com.syvenor.admininstrator.lele8teach.fragment.CourseDesignFragment;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;

/**
 * 课程设计部分，包含
 *  1.课程设计
 *  2.主题活动
 *
 */
public class CourseDesign extends OldBaseActivity implements View.OnClickListener {
    /**
     * Set by initClassMenu for teachers and by initClassPopMenu from the first or the chosen
     * class; with no network or no classes it keeps its old value, so "-1" can be passed on to
     * CreateCourse.
     */
    public static String classCode = "-1";//访问课程设计的班级
    /**
     * Made visible before each audit-filter reload.
     */
    public ProgressBar mProgressBar;//进度条，显示正在加载数据
    /**
     * Static audit filter sent with every course design reload, including reloads after a class
     * change. "" means no state is chosen. Each opening clears it; the four audit buttons set it.
     */
    public static String planState = "";  //课程设计对应的审核状态，初始不选择任何状态，点击审核按钮后更新
    // 判断当前fragment
    private Fragment mCourseDesignFragment;
    /**
     * Created in initView but only added to the frame the first time its tab is opened, by
     * hideOrShowFragment.
     */
    private Fragment mActivityFragment;
    public int type = -1; //0为课程设计，1为主题活动
    /*班级列表菜单*/
    private ArrayList<ClassEntity> classEntities;
    private PopupWindowAdapter classAdapter;
    private PopMenu classPopMenu;
    private ArrayList<String> classContent;
    /**
     * Read from the "isCurriculum" intent extra, default false; false hides the create button and
     * swaps the title image.
     */
    private boolean mIsCurriculum;
    /*顶部view*/
    private TextView activityTv, courseDesignTv;
    private ImageView noComplete, noCheck, noPass, pass;
    private TextView titleTv, classSelectedTv, createCourseTv;
    /**
     * The fragment now shown; onClick compares it by reference to pick which create screen or list
     * reload applies.
     */
    private Fragment currentFragment;
    private FragmentManager manager;
    /**
     * Replaced at the start of every onClick and committed at its end, even for clicks that queue
     * no fragment operations.
     */
    private FragmentTransaction mTransaction;
    private TextView topTitleTv;
    private ImageView backHomeImg;
    private MyScrollView myScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state stops the fragment manager restoring old
        // fragments, so initView can always add fresh ones without duplicates.
        super.onCreate(null);
        setContentView(R.layout.activity_course_design);
        // Clears any filter left from an earlier visit before the first load, which sends ""
        // anyway.
        planState = "";
        initView();
        // Read after initView, so this INVISIBLE replaces the GONE that initView set for the post
        // role, and the button then keeps its layout space.
        mIsCurriculum = getIntent().getBooleanExtra("isCurriculum", false);
        /*如果不是课程设计，则隐藏新建按钮*/
        if (mIsCurriculum) {
            titleTv.setText(getResources().getString(R.string.course_design));
        } else {
            createCourseTv.setVisibility(View.INVISIBLE);
            findViewById(R.id.course_design_titleIV).setBackgroundResource(R.mipmap.icon4_1);
        }
        //判断有无网络
        if (!NetTools.isNetworkConnected(this)) {
            // Offline: the menu gets only the placeholder entry and nothing is fetched.
            initClassPopMenu(null);
            ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
        } else {
            // Admins get only the dialog, so classPopMenu stays null and tapping the class
            // selector does nothing.
            if (RoleJudgeTools.isAdmin()){
                DialogUtils.getInstance().showAdminDialog(this, "管理员没有此权限！");
            }else //初始化班级菜单
                initClassMenu();
        }

    }

    /*
     * 初始化控件
     */
    public void initView() {
        backHomeImg = (ImageView) findViewById(R.id.course_design_topTitle_leftImg);
        backHomeImg.setOnClickListener(this);
        topTitleTv = (TextView) findViewById(R.id.course_design_topTitle_topTitleTv);
        topTitleTv.setText("");
        createCourseTv = (TextView) findViewById(R.id.course_design_createCourse_tv);
        /*mIsPost时隐藏创建按钮*/
        if(RoleJudgeTools.mIsPost)
            createCourseTv.setVisibility(View.GONE);
        createCourseTv.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.course_design_titleTv);
        classSelectedTv = (TextView) findViewById(R.id.course_design_classSelectTv);
        classSelectedTv.setOnClickListener(this);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        /*审核按钮*/
        pass = (ImageView) findViewById(R.id.audit_pass_img);
        pass.setOnClickListener(this);
        noPass = (ImageView) findViewById(R.id.audit_notPass_img);
        noPass.setOnClickListener(this);
        noCheck = (ImageView) findViewById(R.id.audit_wait_img);
        noCheck.setOnClickListener(this);
        noComplete = (ImageView) findViewById(R.id.audit_edit_img);
        noComplete.setOnClickListener(this);
        /*顶部课程设计和主题活动按钮*/
        courseDesignTv = (TextView) findViewById(R.id.course_design_courseDesign_tv);
        courseDesignTv.setOnClickListener(this);
        activityTv = (TextView) findViewById(R.id.course_design_activity_tv);
        activityTv.setOnClickListener(this);
        /*fragment添加*/
        manager = getSupportFragmentManager();
        mCourseDesignFragment = new CourseDesignFragment();
        mActivityFragment = new ActivityFragment();
        // Only the course design fragment is added here, so the course design tab starts selected
        // with type 0.
        mTransaction = manager.beginTransaction();
        mTransaction.add(R.id.course_design_frameLayout,mCourseDesignFragment);
        courseDesignTv.setTextColor(getResources().getColor(R.color.white));
        courseDesignTv.setBackgroundColor(getResources().getColor(R.color.title_backgroundColor));
        currentFragment = mCourseDesignFragment;
        type = 0;
        mTransaction.commit();

    }

    /*
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        mTransaction = manager.beginTransaction();
        int id = v.getId();
        switch (id) {
            case R.id.course_design_topTitle_leftImg:  //返回上一级
                CourseDesign.this.finish();
                break;
            case R.id.course_design_createCourse_tv: //创建活动或者主题活动
                // The create button opens CreateCourse on the course design tab and CreateActivity
                // on the activity tab.
                if (currentFragment == mCourseDesignFragment) {
                    /**
                     * 如果不是管理员，可以创建课程设计
                     */
                    if (!RoleJudgeTools.isAdmin()) {
                        Intent createCourseIn = new Intent(CourseDesign.this, CreateCourse.class);
                        // An empty courseId is passed together with the class chosen in this
                        // screen.
                        createCourseIn.putExtra("courseId", "");
                        createCourseIn.putExtra("classCode", classCode);
                        startActivity(createCourseIn);
                        // Static flag on CreateCourse, set right after the start request.
                        CreateCourse.isFirst = true;
                    } else {
                        ToastTool.Show(this, "此角色不允许创建", Toast.LENGTH_SHORT);
                    }
                } else if (currentFragment == mActivityFragment) {
                    // Static flag on CreateActivity, set before the screen is started.
                    CreateActivity.isFromC = 0;
                    Intent createActivityTitle = new Intent(this, CreateActivity.class);
                    startActivity(createActivityTitle);
                }

                break;
            case R.id.course_design_classSelectTv: // 显示班级选择菜单
                // Null until initClassPopMenu has run, which the admin and teacher paths skip.
                if (classPopMenu != null)
                    classPopMenu.showAsDropDown(v);
                break;
            case R.id.audit_pass_img: //审核通过
                // Each audit case resets all four icons, highlights its own, stores its state code
                // in planState and reloads course design for the current class. These buttons are
                // hidden on the activity tab, so only the course design list is reloaded.
                mProgressBar.setVisibility(View.VISIBLE);
                initBackGround();
                pass.setImageResource(R.mipmap.bang);
                ToastTool.Show(this, "审核通过", Toast.LENGTH_SHORT);
                planState = "100";
                ((CourseDesignFragment) mCourseDesignFragment).getDataFromServer(classCode, planState);
                break;
            case R.id.audit_notPass_img: //审核未通过
                mProgressBar.setVisibility(View.VISIBLE);
                initBackGround();
                noPass.setImageResource(R.mipmap.bbb);
                ToastTool.Show(this, "审核未通过", Toast.LENGTH_SHORT);
                planState = "17";
                ((CourseDesignFragment) mCourseDesignFragment).getDataFromServer(classCode, planState);
                break;
            case R.id.audit_wait_img: //等待审核
                mProgressBar.setVisibility(View.VISIBLE);
                initBackGround();
                noCheck.setImageResource(R.mipmap.weisheng);
                ToastTool.Show(this, "待审核", Toast.LENGTH_SHORT);
                planState = "9";
                ((CourseDesignFragment) mCourseDesignFragment).getDataFromServer(classCode, planState);
                break;
            case R.id.audit_edit_img: //还未完成
                mProgressBar.setVisibility(View.VISIBLE);
                initBackGround();
                noComplete.setImageResource(R.mipmap.weiwancheng_selected);
                ToastTool.Show(this, "未完成", Toast.LENGTH_SHORT);
                planState = "8w";
                ((CourseDesignFragment) mCourseDesignFragment).getDataFromServer(classCode, planState);
                break;
            case R.id.course_design_courseDesign_tv: //课程设计
                setColor();
                // hideOrShowFragment also updates currentFragment, which setTopRightTv reads after
                // the commit below.
                hideOrShowFragment(mTransaction, mCourseDesignFragment);
                setSelectedColor(id);
                type = 0;
                // Shown again because switching to the activity tab hides them.
                pass.setVisibility(View.VISIBLE);
                noPass.setVisibility(View.VISIBLE);
                noCheck.setVisibility(View.VISIBLE);
                noComplete.setVisibility(View.VISIBLE);
                break;
            case R.id.course_design_activity_tv: //主题活动
                setColor();
                hideOrShowFragment(mTransaction, mActivityFragment);
                setSelectedColor(id);
                // INVISIBLE rather than GONE, so the tab layout does not shift.
                pass.setVisibility(View.INVISIBLE);
                noPass.setVisibility(View.INVISIBLE);
                noCheck.setVisibility(View.INVISIBLE);
                noComplete.setVisibility(View.INVISIBLE);
                type = 1;
                break;
            default:
                break;
        }
        // Committed for every click, including finish and audit clicks that queued nothing.
        mTransaction.commit();
        // Run after every click so the create button label follows the current tab.
        setTopRightTv();
    }

    /**
     * 审核按钮恢复初始背景
     */
    public void initBackGround() {
        pass.setImageResource(R.mipmap.audit_pass);
        noPass.setImageResource(R.mipmap.audit_notpass);
        noCheck.setImageResource(R.mipmap.audit_wait);
        noComplete.setImageResource(R.mipmap.audit_edit);

    }

    /*顶部按钮背景*/
    @TargetApi(16)
    public void setColor() {
        // setBackground needs API 16; the annotation only silences the lint check on older
        // targets.
        courseDesignTv.setTextColor(getResources().getColor(R.color.title_backgroundColor));
        courseDesignTv.setBackground(getResources().getDrawable(R.drawable.observer_btn_normal_bg1));
        activityTv.setTextColor(getResources().getColor(R.color.title_backgroundColor));
        activityTv.setBackground(getResources().getDrawable(R.drawable.observer_btn_normal_bg1));
    }

    /*设置顶部右边按钮的标题*/
    public void setTopRightTv() {
        // Fragment.equals compares by reference, so this matches the same test used in onClick.
        if (currentFragment.equals(mCourseDesignFragment))
            createCourseTv.setText("新建活动");
        else if (currentFragment.equals(mActivityFragment))
            createCourseTv.setText("新建主题活动");
    }

    /*选择对应的按钮，设置背景*/
    public void setSelectedColor(int id) {
        // Any other id changes nothing; each matching branch first clears both tabs through
        // setColor, then highlights one.
        if (id == R.id.course_design_courseDesign_tv) {
            setColor();
            courseDesignTv.setTextColor(getResources().getColor(R.color.white));
            courseDesignTv.setBackgroundColor(getResources().getColor(R.color.title_backgroundColor));

        }
        if (id == R.id.course_design_activity_tv) {
            setColor();
            activityTv.setTextColor(getResources().getColor(R.color.white));
            activityTv.setBackgroundColor(getResources().getColor(R.color.title_backgroundColor));

        }

    }

    /*切换fragment*/
    public void hideOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        // The first show of a fragment adds it to the frame; afterwards it stays added and is only
        // hidden or shown. Reselecting the current tab hides and shows the same fragment.
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment).
                    add(R.id.course_design_frameLayout, fragment);
        } else {
            transaction.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
    }

    /**
     * 初始化班级菜单
     */
    public void initClassMenu() {
        // Admin and post roles get the full class list from ClassUtil; teachers are fixed to their
        // own class; any other role gets no menu and no load.
        if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {
            classEntities = ClassUtil.getClassList();
            initClassPopMenu(classEntities);
        } else if(RoleJudgeTools.mIsTeacher) {
            // 老师只显示自己的班级，因此禁止点击
            classSelectedTv.setText(Instance.getUser().getTeacherInfo().getClassName());
            classSelectedTv.setClickable(false);
            // The teacher's class code comes from RoleJudgeTools, and the first load has no audit
            // filter.
            classCode = RoleJudgeTools.mClassCode;
            ((CourseDesignFragment) mCourseDesignFragment).getDataFromServer(classCode,"");
        }
    }

    /**
     * 班级菜单选择
     */
    public void initClassPopMenu(final ArrayList<ClassEntity> classEntities) {
        // Rebuilt on every call; entries are added in the same order as classEntities, so a menu
        // position maps to the same index in both lists.
        classContent = new ArrayList<>();
        if(classEntities != null && classEntities.size() > 0){
            classSelectedTv.setClickable(true);
            for (int i = 0; i < classEntities.size(); i++) {
                classContent.add(classEntities.get(i).getClassName());
            }
            // The first class is selected automatically and loaded with an empty filter.
            classCode = classEntities.get(0).getClassCode();
            ((CourseDesignFragment) mCourseDesignFragment).getDataFromServer(classCode,"");
        }else{
            // Placeholder entry; the selector is made unclickable, so the item listener below
            // cannot run against the null or empty list.
            classContent.add("暂无班级");
            classSelectedTv.setClickable(false);
        }

        // Safe because both branches leave at least one entry.
        classSelectedTv.setText(classContent.get(0));

        classAdapter = new PopupWindowAdapter(this, classContent);
        classPopMenu = new PopMenu(this, classContent, classAdapter);
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                classSelectedTv.setText(classContent.get(position));
                // Uses the list passed to this method; for example, tapping position 2 picks the
                // third class's code, matching the third name.
                classCode = classEntities.get(position).getClassCode();
                classPopMenu.dismiss();
                // Only the visible fragment is reloaded; course design keeps the current audit
                // filter, while the activity list takes only the class.
                if (currentFragment == mCourseDesignFragment)
                    ((CourseDesignFragment) mCourseDesignFragment).getDataFromServer(classCode, planState);
                if (currentFragment == mActivityFragment)
                    ((ActivityFragment) mActivityFragment).getDataFromServer(classCode);

            }
        });
    }

}
