/*
 * Lists course designs for one class, filtered by review state, inside an embedded
 * CourseDesignFragment. Every load goes through mCourseDesignFragment.getDataFromServer(classCode,
 * planState). Both values are public static fields, so the last choice stays readable from other
 * classes. onCreate shows a dialog instead of a class menu for admins. Offline it builds an empty
 * placeholder menu. Otherwise initClassMenu picks the class source by role. The four review
 * buttons highlight one image, store a state code and reload. mFeedback is true from onCreate
 * until finish().
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.CreateCourse;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.fragment.CourseDesignFragment;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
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

public class DeedbackActivity extends OldBaseActivity implements View.OnClickListener {
	private TextView classSelectedTv,titleTv,createCourseTv;
	private PopupWindowAdapter classAdapter;
	private TextView topTitleTv; // 顶部文字
	private ImageView backHomeImg; // 返回主页
	public ProgressBar mProgressBar;

	private CourseDesignFragment mCourseDesignFragment;
	private FragmentManager manager;
	private FragmentTransaction mTransaction;
	/**
	 * Set to 0 when the fragment is added. No other assignment appears in this class.
	 */
	public int type=-1;

	private ImageView pass, noPass, noCheck, noComplete;
	private PopMenu classPopMenu;
	private ArrayList<ClassEntity> classEntities;
	private ArrayList<String> classContent;
	/**
	 * Holds the class whose data is shown. It starts as "-1", and onCreate does not reset it, so a
	 * new instance starts with the last class chosen.
	 */
	public static String classCode = "-1";
	/**
	 * Review-state filter sent with every load. An empty string means no filter.
	 */
	public static String planState = "";
	private MyScrollView myScrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_design);
		mFeedback = true;
		// Cleared on every start so a filter chosen in an earlier visit is not reused.
		planState = "";
		initView();
		if(NetTools.isNetworkConnected(this)) {
			if (RoleJudgeTools.isAdmin()){
				DialogUtils.getInstance().showAdminDialog(this,"管理员没有此权限！");
			}else {
				initClassMenu();
			}
		}else {
			// With no network, the menu gets only the placeholder entry and no load is made.
			initClassPopMenu(null);
			ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
		}
	}

	public void initView() {
		findViewById(R.id.design_state).setVisibility(View.GONE);
		// 返回主页
		backHomeImg = (ImageView) findViewById(R.id.course_design_topTitle_leftImg);
		backHomeImg.setOnClickListener(this);
		// 设置顶部标题
		topTitleTv = (TextView) findViewById(R.id.course_design_topTitle_topTitleTv);
		topTitleTv.setText("");
		// 创建课程
		createCourseTv = (TextView) findViewById(R.id.course_design_createCourse_tv);
		createCourseTv.setOnClickListener(this);
		// 设置标题
		titleTv = (TextView) findViewById(R.id.course_design_titleTv);
		// 设置班级选择
		classSelectedTv = (TextView) findViewById(R.id.course_design_classSelectTv);
		classSelectedTv.setOnClickListener(this);
		mProgressBar=(ProgressBar) findViewById(R.id.progressBar);

		pass = (ImageView) findViewById(R.id.audit_pass_img);
		pass.setOnClickListener(this);
		noPass = (ImageView) findViewById(R.id.audit_notPass_img);
		noPass.setOnClickListener(this);
		noCheck = (ImageView) findViewById(R.id.audit_wait_img);
		noCheck.setOnClickListener(this);
		noComplete = (ImageView) findViewById(R.id.audit_edit_img);
		noComplete.setOnClickListener(this);

		// The fragment is created and added here, so initView must run before initClassMenu and
		// initClassPopMenu, which both call getDataFromServer on it.
		manager = getSupportFragmentManager();
		mTransaction = manager.beginTransaction();
		mCourseDesignFragment = new CourseDesignFragment();
		mTransaction.add(R.id.course_design_frameLayout, mCourseDesignFragment);
		type = 0;
		mTransaction.commit();
	}


	@Override
	public void onClick(View v) {
		// Each click starts a new transaction, which is committed after the switch.
		mTransaction = manager.beginTransaction();
		int id = v.getId();
		switch (id) {
			case R.id.course_design_topTitle_leftImg:
				//返回
				finish();
				break;
			case R.id.course_design_createCourse_tv:
				//创建课程
				if (Instance.getUser().getIsAdmin().equals("false")) {
					Intent createCourseIn = new Intent(DeedbackActivity.this, CreateCourse.class);
					createCourseIn.putExtra("courseId", "");
					createCourseIn.putExtra("classCode", classCode);

					//创建新的课程
					startActivity(createCourseIn);
					// Set right after startActivity. The new activity is created later on the main
					// thread, so it already sees true in its onCreate.
					CreateCourse.isFirst = true;
				} else {
					ToastTool.Show(DeedbackActivity.this, "此角色不允许创建", Toast.LENGTH_SHORT);
				}
				break;
			case R.id.course_design_classSelectTv:
				//班级菜单
				classPopMenu.showAsDropDown(v);
				break;
			case R.id.audit_pass_img:
				//查询 审核已通过状态
				mProgressBar.setVisibility(View.VISIBLE);
				// All four images are reset first, so only the clicked one looks selected.
				initBackGround();
				pass.setImageResource(R.mipmap.bang);
				ToastTool.Show(DeedbackActivity.this, "审核通过", Toast.LENGTH_SHORT);
				// The code is kept in planState, so a later class change in the menu reuses this
				// filter.
				planState = "18";
				mCourseDesignFragment.getDataFromServer(classCode, planState);
				break;
			case R.id.audit_notPass_img:
				//查询 审核未通过状态
				mProgressBar.setVisibility(View.VISIBLE);
				initBackGround();
				noPass.setImageResource(R.mipmap.bbb);
				ToastTool.Show(DeedbackActivity.this, "审核未通过", Toast.LENGTH_SHORT);
				planState = "17";
				mCourseDesignFragment.getDataFromServer(classCode, planState);
				break;
			case R.id.audit_wait_img:
				//待审核
				mProgressBar.setVisibility(View.VISIBLE);
				initBackGround();
				noCheck.setImageResource(R.mipmap.weisheng);
				ToastTool.Show(DeedbackActivity.this, "待审核", Toast.LENGTH_SHORT);
				planState = "9";
				mCourseDesignFragment.getDataFromServer(classCode, planState);
				break;
			case R.id.audit_edit_img:
				//未完成
				mProgressBar.setVisibility(View.VISIBLE);
				initBackGround();
				noComplete.setImageResource(R.mipmap.weiwancheng_selected);
				ToastTool.Show(DeedbackActivity.this, "未完成", Toast.LENGTH_SHORT);
				planState = "8w";
				mCourseDesignFragment.getDataFromServer(classCode, planState);
				break;
		}
		mTransaction.commit();
	}

	//初始化按钮背景颜色
	public void initBackGround() {
		pass.setImageResource(R.mipmap.audit_pass);
		noPass.setImageResource(R.mipmap.audit_notpass);
		noCheck.setImageResource(R.mipmap.audit_wait);
		noComplete.setImageResource(R.mipmap.audit_edit);
	}

	// 创建班级菜单
	public void initClassMenu() {
		// Admin and post roles choose from ClassUtil's list. A teacher is fixed to their own class
		// and cannot open the menu.
		if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {
			classEntities = ClassUtil.getClassList();
			initClassPopMenu(classEntities);
		}else		if(RoleJudgeTools.mIsTeacher) {
			classSelectedTv.setText(Instance.getUser().getTeacherInfo().getClassName());
			classSelectedTv.setClickable(false);
			classCode = RoleJudgeTools.mClassCode;
			// The teacher's first load has no state filter.
			mCourseDesignFragment.getDataFromServer(classCode, "");
		}
	}

	// 获取全部班级信息
	public void adminGetAllClass() {
		// Fetches every class for the user and rebuilds the menu from the reply.
		RequestParams params = new RequestParams("http://www.campus-portal.example/BasClass/PostQuery");
		params.setConnectTimeout(10_000);
		params.setAsJsonContent(true);
		RoleJudgeTools.setUserCodeAndKindCode(params);
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Gson g = new Gson();
				// The TypeToken keeps the element type, so Gson builds ClassEntity objects rather
				// than maps.
				classEntities = g.fromJson(result, new TypeToken<List<ClassEntity>>() {}.getType());
				initClassPopMenu(classEntities);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// On a network error the menu is built through initClassMenu instead, which uses
				// ClassUtil's list for admin and post roles.
				initClassMenu();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {
				Log.i("", "onFinished");
			}
		});
	}

	// 初始化班级菜单
	public void initClassPopMenu(final ArrayList<ClassEntity> classEntities) {
		// Builds the display names in list order. An empty or null list gives one placeholder
		// entry and a menu that cannot be opened. Otherwise the first class is selected and loaded
		// with no filter; for example, classes [A, B] select A's code. Either way, index 0 exists
		// for the title below.
		classContent = new ArrayList<String>();
		if (classEntities != null && classEntities.size() > 0) {
			classSelectedTv.setClickable(true);
			for (int i = 0; i < classEntities.size(); i++) {
				classContent.add(classEntities.get(i).getClassName());
			}
			classCode = classEntities.get(0).getClassCode();
			mCourseDesignFragment.getDataFromServer(classCode, "");
		} else {
			classContent.add("暂无班级");
			classSelectedTv.setClickable(false);
			}
		classSelectedTv.setText(classContent.get(0));

		classAdapter = new PopupWindowAdapter(this, classContent);
		classPopMenu = new PopMenu(this, classContent, classAdapter);
		classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				classSelectedTv.setText(classContent.get(position));
				// The position indexes both lists alike because classContent was filled from
				// classEntities in the same order.
				classCode = classEntities.get(position).getClassCode();
				classPopMenu.dismiss();
				// A class change keeps the current review filter.
				mCourseDesignFragment.getDataFromServer(classCode, planState);
			}
		});
	}

	/**
	 * True while this screen is open. onCreate sets it and finish clears it.
	 */
	public static boolean mFeedback=false;
	@Override
	public void finish() {
		super.finish();
		// Reset after super.finish so the flag is false once the screen is closing.
		mFeedback=false;
	}
}
