/*
 * Runs a nine-step course-creation wizard, with one fragment per step in a view pager that the
 * user cannot swipe. The Next and Save buttons call the current step fragment's own save method,
 * and only steps one, two and eight can block the move forward by returning false. Step state
 * lives in static fields: courseId, classCode and the header TextViews. The step fragments can
 * reach these without a reference to the activity. The static saveStepData posts a step's content
 * to the CPlan Add3 endpoint and replaces courseId with the ID the server returns. A layout
 * listener hides the rel2 area while the soft keyboard takes up the screen.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.CPlanAdd3Bean;
import com.syvenor.admininstrator.lele8teach.entity.ActivityFixationEntity;
import com.syvenor.admininstrator.lele8teach.entity.MyApplication;
import com.syvenor.admininstrator.lele8teach.entity.StepOneReturn;
import com.syvenor.admininstrator.lele8teach.fragment.StepEight;
import com.syvenor.admininstrator.lele8teach.fragment.StepFive;
import com.syvenor.admininstrator.lele8teach.fragment.StepFour;
import com.syvenor.admininstrator.lele8teach.fragment.StepNine;
import com.syvenor.admininstrator.lele8teach.fragment.StepOne;
import com.syvenor.admininstrator.lele8teach.fragment.StepSeven;
import com.syvenor.admininstrator.lele8teach.fragment.StepSix;
import com.syvenor.admininstrator.lele8teach.fragment.StepThree;
import com.syvenor.admininstrator.lele8teach.fragment.StepTwoo;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.CanotSlidingViewpager;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CreateCourse extends AppCompatActivity implements View.OnClickListener{
	/**
	 * Pages in step order; index i is step i+1, and the same list backs the pager adapter and
	 * onActivityResult.
	 */
	private ArrayList<Fragment> allStepFragments;
	private CanotSlidingViewpager mViewpager;
	/**
	 * Set again on each Next tap; the page advances only if it is still true after the current
	 * step's save.
	 */
	private boolean mCanNextPager;
	
	private ImageView searchImg,backImg;
	/**
	 * Static so that code outside this activity can update the header and buttons; initView
	 * reassigns them each time the activity is created.
	 */
	public static TextView classSelectedTv,prevTv,nextTv,saveTv,whichStep;
	public static String classCode;
	/**
	 * Chinese numerals shown in whichStep, indexed by currentViewTag, so index 0 shows the label
	 * for step one.
	 */
	private String[] allStep={"一","二","三","四","五","六","七","八","九"};
	private Fragment one,two,three,four,five,six,seven,eight,nine;
	public static Boolean isFirst = true;

	/**
	 * Zero-based index of the visible page, kept from 0 to 8 by hiding Prev at 0 and Next at 8.
	 */
	private int currentViewTag = 0;
	private RelativeLayout rel2,parent_rel;
	private PopupWindowAdapter classAdapter;
	private PopMenu classPopMenu;
	private ActivityFixationEntity activityFixationEntity;
	/**
	 * Course being built, first taken from the launching intent and then overwritten by each
	 * successful saveStepData response.
	 */
	public static String courseId = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_course);
		initView();
        //判断键盘是否弹出
		judgeKeyBoardVisible();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);//must store the new intent unless getIntent() will return the old one
	}

	public void initView(){
		// Both values may be null when the intent carries no such extras.
		courseId = getIntent().getStringExtra("courseId");
		classCode = getIntent().getStringExtra("classCode");


		whichStep = (TextView) findViewById(R.id.create_witch_step_num_tv);
		classSelectedTv = (TextView) findViewById(R.id.create_course_classSelectTv);
		classSelectedTv.setOnClickListener(this);
		prevTv = (TextView) findViewById(R.id.create_course_prev_tv);
		prevTv.setOnClickListener(this);
		// The wizard starts on the first page, so there is no previous step to go to.
		prevTv.setVisibility(View.INVISIBLE);
		nextTv = (TextView) findViewById(R.id.create_course_next);
		nextTv.setOnClickListener(this);
		saveTv = (TextView) findViewById(R.id.create_course_save_tv);
		saveTv.setOnClickListener(this);
		searchImg = (ImageView) findViewById(R.id.create_course_search_img);
		searchImg.setVisibility(View.INVISIBLE);
		backImg = (ImageView) findViewById(R.id.create_course_backImg);
		backImg.setOnClickListener(this);
		rel2 = (RelativeLayout) findViewById(R.id.rel2);
		parent_rel = (RelativeLayout)findViewById(R.id.parent_rel);
		// The fragment fields keep these instances so onClick can cast them and call each step's
		// save method directly.
		one = new StepOne();
		two = new StepTwoo();
		three = new StepThree();
		four = new StepFour();
		five = new StepFive();
		six = new StepSix();
		seven = new StepSeven();
		eight = new StepEight();
		nine = new StepNine();

		allStepFragments=new ArrayList<>();
        allStepFragments.add(one);
        allStepFragments.add(two);
        allStepFragments.add(three);
        allStepFragments.add(four);
        allStepFragments.add(five);
        allStepFragments.add(six);
        allStepFragments.add(seven);
        allStepFragments.add(eight);
        allStepFragments.add(nine);
        // The adapter gets the same list, so the page at index currentViewTag is the fragment the
        // switch in onClick casts.
        mViewpager=(CanotSlidingViewpager) findViewById(R.id.create_course_viewpager);
        mViewpager.setAdapter(new MyAdapter(getSupportFragmentManager(), allStepFragments));
	}

	/**
	 * Serves fragments from a fixed list; getCount returns 0 when the list is null.
	 */
	public class MyAdapter extends FragmentPagerAdapter {
		 private ArrayList<Fragment> fragments; 
		public MyAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
			super(fm);
	        this.fragments=fragments;
		}

		@Override
		public int getCount() {
			return fragments == null ? 0 : fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

	}
	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
		case R.id.create_course_backImg:
			finish();
			break;
		case R.id.create_course_classSelectTv:
			if (classPopMenu != null) {
				// The menu is shown only once classPopMenu is set; until then a tap on the class
				// label does nothing.
				classPopMenu.showAsDropDown(v);
			}
			break;
			case R.id.create_course_prev_tv:
				// Prev moves back without saving, and Next is shown again because the page is now
				// below the last index 8.
				currentViewTag--;
				nextTv.setVisibility(View.VISIBLE);
				if(currentViewTag==0){
					prevTv.setVisibility(View.INVISIBLE);
				}else{
					prevTv.setVisibility(View.VISIBLE);
				}
				mViewpager.setCurrentItem(currentViewTag);
				whichStep.setText(allStep[currentViewTag]);
				break;
			case R.id.create_course_next:
					mCanNextPager = true;
					// Index 7 is handled last, so on the final page (index 8) nothing is saved
					// here. For indexes 2 to 6 the result of the save is not checked and
					// mCanNextPager stays true.
					switch (currentViewTag) {
						case 0:
							mCanNextPager = ((StepOne) one).saveStepOne();
							break;
						case 1:
							mCanNextPager = ((StepTwoo) two).saveStepTwoData();
							break;
						case 2:
							((StepThree) three).saveStepThreeData();
							break;
						case 3:
							((StepFour) four).saveFourData();
							break;
						case 4:
							((StepFive) five).saveFiveData();
							break;
						case 5:
							((StepSix) six).saveSixData();
							break;
						case 6:
							((StepSeven) seven).saveStepSevenData();
							break;
						case 7:
							mCanNextPager = ((StepEight) eight).saveEightData();
							break;
					}

					// For example, at index 7 a true result from saveEightData moves to index 8.
					// Next is then hidden and the header shows the ninth label.
					if (mCanNextPager) {
						currentViewTag++;
						prevTv.setVisibility(View.VISIBLE);
						if (currentViewTag == 8) {
							nextTv.setVisibility(View.INVISIBLE);
						} else {
							nextTv.setVisibility(View.VISIBLE);
						}
						mViewpager.setCurrentItem(currentViewTag);
						whichStep.setText(allStep[currentViewTag]);
					}
				break;
		case R.id.create_course_save_tv:
			// Saves the current step without moving; return values are ignored, and index 8 has no
			// case.
			switch (currentViewTag) {
			case 0:
				((StepOne) one).saveStepOne();
				break;
			case 1:
				((StepTwoo) two).saveStepTwoData();
				break;
			case 2:
				((StepThree) three).saveStepThreeData();
				break;
			case 3:
				((StepFour) four).saveFourData();
				break;
				case 4:
					((StepFive) five).saveFiveData();
					break;
				case 5:
					((StepSix) six).saveSixData();
					break;
			case 6:
				((StepSeven) seven).saveStepSevenData();
				break;
			case 7:
				((StepEight) eight).saveEightData();
				break;
			}
			break;
		 }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Sends the result to the fragment on the visible page, so a step that starts another
		// activity must still be showing when the result comes back.
		Fragment currentFragment = allStepFragments.get(mViewpager.getCurrentItem());
		currentFragment.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Builds a CPlanAdd3Bean from the content, the step label, the static courseId and the
	 * credentials in RoleJudgeTools. It sends the bean as a JSON body with a 5-second connect
	 * timeout.
	 */
	public static void saveStepData(String content, final String step){
		CPlanAdd3Bean cPlanAdd3Bean = new CPlanAdd3Bean();
		CPlanAdd3Bean.ParameterBean parameter = new CPlanAdd3Bean.ParameterBean();
		parameter.setItemContent(content);
		parameter.setID(courseId);
		parameter.setPassWord(RoleJudgeTools.mPassWord);
		parameter.setUserCode(RoleJudgeTools.mUserCode);
		parameter.setStep(step);
		cPlanAdd3Bean.setParameter(parameter);
		cPlanAdd3Bean.setURLList(new ArrayList());

		RequestParams requestParams = new RequestParams("http://www.teach-platform.example/CPlan/Add3");
		requestParams.setConnectTimeout(5000);
		requestParams.setBodyContent(new Gson().toJson(cPlanAdd3Bean));
		requestParams.setAsJsonContent(true);
		// xUtils runs the callbacks on the main thread, so they can show toasts and update
		// courseId without further hand-off.
		x.http().post(requestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				LogUtils.i("新建课程第 "+step+" 步返回结果",result);
					StepOneReturn stepOneReturn = new Gson().fromJson(result, StepOneReturn.class);
					if (stepOneReturn != null) {
						// A Success value of "1" counts as saved. The returned ID replaces
						// courseId, so the next step posts against the same course.
						if (stepOneReturn.getSuccess().equals("1") ) {
							Toast.makeText(MyApplication.getContent(), "保存成功",Toast.LENGTH_SHORT).show();
							courseId = stepOneReturn.getID();
						} else {
							ToastTool.Show(MyApplication.getContent(), "保存失败01", Toast.LENGTH_SHORT);
						}
					} else {
						ToastTool.Show(MyApplication.getContent(), "保存失败02", Toast.LENGTH_SHORT);
					}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ToastTool.Show(MyApplication.getContent(), "保存失败03", Toast.LENGTH_SHORT);
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	//判断键盘是否弹出
	public void judgeKeyBoardVisible(){
		// The listener runs after every layout pass, so rel2 is updated each time the keyboard
		// opens or closes.
		parent_rel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				//此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
				int heightDiff = CreateCourse.this.parent_rel.getRootView().getHeight()
						- CreateCourse.this.parent_rel.getHeight();

				WindowManager wm = CreateCourse.this.getWindowManager();

				int height = wm.getDefaultDisplay().getHeight();

				// For example, with a 1920-pixel display the threshold is 640. An open keyboard
				// that shrinks parent_rel by 800 pixels hides rel2, and a difference of 0 shows it
				// again.
				if (heightDiff > (height / 3)) {
					CreateCourse.this.rel2.setVisibility(View.GONE);
				} else {

					CreateCourse.this.rel2.setVisibility(View.VISIBLE);
				}
			}
		});
	}



}
