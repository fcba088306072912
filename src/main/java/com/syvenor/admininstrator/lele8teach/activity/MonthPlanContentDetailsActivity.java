/*
 * Shows one monthly plan loaded from the server by the ID passed as the intent action, grouping
 * its sub-items by week code into TabFragment pages of a ViewPager. onCreate first starts the
 * permission request, then binds views, sets role-based visibility of the review and
 * edit/screenshot buttons, loads the plan and attaches listeners. The loaded mMain and
 * viewPagerFragments are shared by the submit, edit and save handlers; the submit and edit
 * handlers check them for null before acting. Teachers switch every page into edit mode and post
 * the edited text back as a new item list. Post users instead screenshot the page, annotate it in
 * the image editor, upload it and record it as a review annotation.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.PowerBean;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.MPlanAddBillBean;
import com.syvenor.admininstrator.lele8teach.bean.MPlanGetBillBean;
import com.syvenor.admininstrator.lele8teach.bean.ReviewTabBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.FileUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.ScreenShotUtils;
import com.syvenor.admininstrator.lele8teach.utils.ViewUtil;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Suppresses the lint check on TabFragment, which is built through a constructor with arguments
 * instead of a no-argument one.
 */
@SuppressLint("ValidFragment")
public class MonthPlanContentDetailsActivity extends FragmentActivity implements
		View.OnClickListener {
	// 本控件Id
	private TextView mTv_plan_base_title;
	private ImageView mIv_plan_base_back;
	/**
	 * Acts as the submit button; initData shows it only while the loaded plan has no submit
	 * person.
	 */
	private TextView mTv_plan_base_create;
	/**
	 * Shared button: onClick takes a screenshot for post users and enters edit mode for everyone
	 * else.
	 */
	private TextView mTv_plan_base_edit;

	private ProgressBar mProgressbar_plan_base_load;
	private MyScrollView mScroll_plan_base;
	private TextView mTv_plan_base_title2;
	private TextView mTv_plan_base_class;
	private TextView mTv_plan_base_time;
	private MyListView mListView_plan_base_content;
	private ViewPager mVp_plan_base_tab;
	private TabLayout mTab_plan_base_tab;
	/**
	 * Shown once edit mode starts; a click sends the edited content through submitData.
	 */
	private TextView mTv_plan_base_ok;

	// 本控件数据
	private String mWPlanMainID;
	/**
	 * Set true when edit mode starts; the back button then asks for confirmation instead of
	 * finishing.
	 */
	private Boolean mEdit = false;
	// 本控件数据实体类
	private MPlanGetBillBean.MainBean mMain;

	// ViewPager的每页数据
	private ArrayList<TabFragment> viewPagerFragments;

	// viewPager的title数据
	private ArrayList<String> viewPagerTitleDataStrings;
	// viewPgaer的某页fragment的数据
	private ArrayList<MPlanGetBillBean.SubListBean> subListsToWeekToData;
	private String read;
	/**
	 * A value of "0" means the user may not review or annotate.
	 */
	private String write;
	private PowerBean powerBean;

	/**
	 * 请求月计划内容信息的请求地址
	 */
	private static final String GET_SOME_MPLAN = "https://api.plan-host.example/MPlan/GetBill";

	/**
	 * 编辑月计划的请求地址
	 */
	private static final String AMEND_PLAN = "http://api.plan-host.example/MPlan/AddBill";

	/**
	 * 提交月计划的请求地址
	 */
	private static final String SET_SUBMIT = "http://api.plan-host.example/MPlan/SetSubmit";
	/**
	 * Review button that opens one of the two review activities, depending on the plan's status.
	 */
	private TextView mTijiao2;

	/**
	 * Order matters: getPower only starts an asynchronous request, the views must be bound before
	 * initData and the listeners use them, and initData's callback fills the pager later.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Passing null instead of savedInstanceState stops the fragment manager restoring saved
		// fragments, so TabFragment pages are only built from fresh network data.
		super.onCreate(null);
		setContentView(R.layout.activity_base_planning);
		getPower();
		initView();
		initData();
		initListener();

		findViewById(R.id.iv_planning).setBackgroundResource(R.mipmap.icon8_4);

	}

	/**
	 * Sets the buttons' visibility from the write permission, the optional review bean in the
	 * intent and the user's role; the teacher check runs last, so it overrides the earlier
	 * choices.
	 */
	private void initView() {
		getViewsID();
		mTv_plan_base_edit.setVisibility(View.VISIBLE);
		mTv_plan_base_edit
				.setText(getResources().getString(R.string.screenshot));
		// A write value of "0" shows the no-permission toast and skips the review-button setup
		// entirely.
		if ("0".equalsIgnoreCase(write)) {
			ToastUtils.showToast(MonthPlanContentDetailsActivity.this, "用户无权限审阅和批注");
		} else {
			// The bean is a review-list row passed by the caller; without it both the review
			// button and the screenshot button are hidden.
			final ReviewTabBean.MPlanLBean bean = (ReviewTabBean.MPlanLBean) getIntent()
					.getSerializableExtra("bean");
			if (bean == null) {
				mTijiao2.setVisibility(View.GONE);
				mTv_plan_base_edit.setVisibility(View.INVISIBLE);
			} else {
				mTijiao2.setVisibility(View.VISIBLE);
				// With a review bean, only these two post names keep the screenshot button
				// visible.
				if ("业务副园长".equalsIgnoreCase(RoleJudgeTools.PostName)
						|| "保教主任".equalsIgnoreCase(RoleJudgeTools.PostName)) {
					mTv_plan_base_edit.setVisibility(View.VISIBLE);
				} else {
					mTv_plan_base_edit.setVisibility(View.GONE);
				}
			}
			mTijiao2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Non-teacher users who are not "园长" write a review while the status is "未审阅";
					// "通过" or "未通过" opens the other review screen; any other case only toasts.
					// Both screens receive the plan ID as rowcode and type "3".
					if (!RoleJudgeTools.mIsTeacher
							&& !"园长".equalsIgnoreCase(RoleJudgeTools.PostName)
							&& "未审阅"
									.equalsIgnoreCase(bean.getStatusName())) {

						Intent intent = new Intent(
								MonthPlanContentDetailsActivity.this,
								RevieWriteActivity2.class);
						intent.putExtra("bean", bean);
						intent.putExtra("rowcode", getIntent().getAction());
						intent.putExtra("type", "3");
						startActivity(intent);
					} else if ("通过".equalsIgnoreCase(bean.getStatusName())
							|| "未通过".equalsIgnoreCase(bean.getStatusName())) {
						Intent intent = new Intent(
								MonthPlanContentDetailsActivity.this,
								RevieWriteActivity.class);
						intent.putExtra("bean", bean);
						intent.putExtra("rowcode", getIntent().getAction());
						intent.putExtra("type", "3");
						startActivity(intent);
					} else {
						ToastUtils
								.showToast(MonthPlanContentDetailsActivity.this,
										"当前文件未审阅不能查看");
					}
				}
			});
		}

		// Teachers always get the button, relabelled for editing, whatever the permission and bean
		// checks above decided.
		if (RoleJudgeTools.mIsTeacher) {
			mTv_plan_base_edit.setVisibility(View.VISIBLE);
			mTv_plan_base_edit.setText("编辑");
		}

		mTv_plan_base_title2.setText("计划");
		mTv_plan_base_create.setText("提交");

		mTab_plan_base_tab.setVisibility(View.VISIBLE);
		mTab_plan_base_tab.setTabMode(TabLayout.MODE_FIXED);

		// Week content is shown through the ViewPager, not the list view; the last setVisibility
		// leaves the tab strip GONE.
		mListView_plan_base_content.setVisibility(View.INVISIBLE);
		mVp_plan_base_tab.setVisibility(View.VISIBLE);
		mTab_plan_base_tab.setVisibility(View.GONE);

		// 设置ViewPager的预加载数
		mVp_plan_base_tab.setOffscreenPageLimit(7);

	}

	private void getViewsID() {
		mIv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
		mTv_plan_base_title = (TextView) findViewById(R.id.tv_plan_base_title);
		mTv_plan_base_create = (TextView) findViewById(R.id.tv_plan_base_create);
		mTv_plan_base_edit = (TextView) findViewById(R.id.tv_plan_base_edit);

		mProgressbar_plan_base_load = (ProgressBar) findViewById(R.id.progressbar_plan_base_load);
		mScroll_plan_base = (MyScrollView) findViewById(R.id.scroll_plan_base);
		mTv_plan_base_title2 = (TextView) findViewById(R.id.tv_plan_base_title2);
		mTv_plan_base_class = (TextView) findViewById(R.id.tv_plan_base_class);
		mTv_plan_base_time = (TextView) findViewById(R.id.tv_plan_base_time);
		mTv_plan_base_ok = (TextView) findViewById(R.id.tv_plan_base_ok);

		mListView_plan_base_content = (MyListView) findViewById(R.id.ListView_plan_base_content);
		mVp_plan_base_tab = (ViewPager) findViewById(R.id.vp_plan_base_tab);
		mTab_plan_base_tab = (TabLayout) findViewById(R.id.tab_plan_base_tab);
		mTijiao2 = (TextView) findViewById(R.id.tv_tijiao2);
	}

	/**
	 * Posts the plan ID with the user's credentials. On success it builds one read-only
	 * TabFragment per distinct week, binds the pager and fills the class and month headers.
	 */
	private void initData() {
		// The caller passes the plan ID as the intent action; the same value is sent by submitData
		// and used as RowCode in EditSave.
		mWPlanMainID = getIntent().getAction();

		RequestParams params = new RequestParams(GET_SOME_MPLAN);
		params.setConnectTimeout(5 * 1000);
		params.setAsJsonContent(true);

		params.addBodyParameter(
				"PassWord",
				Instance.getUser()
						.getPassWord());
		params.addBodyParameter("UserCode",
				RoleJudgeTools.mUserCode);
		params.addBodyParameter("WPlanMainID",
				mWPlanMainID);

		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				LogUtils.i(" MPlan/GetBill 请求获取月计划详情成功 mWPlanMainID :"
						+ mWPlanMainID, s);
				// 解析请求数据
				MPlanGetBillBean mPlanGetBillBean = new Gson().fromJson(s,
						MPlanGetBillBean.class);
				mMain = mPlanGetBillBean.getMain();
				// The submit button stays visible only while the server reports no submitter for
				// this plan.
				if (EmptyUtil.isEmpty(mMain.getSubmitPerson())) {
					mTv_plan_base_create.setVisibility(View.VISIBLE);
				} else {
					mTv_plan_base_create.setVisibility(View.GONE);
				}
				viewPagerTitleDataStrings = new ArrayList<>();

				// 获取title的数据
				List<MPlanGetBillBean.SubListBean> subLists = mPlanGetBillBean
						.getSubList();

				// Week titles keep the order of first appearance without duplicates: codes W1, W2,
				// W1 give titles "第1周" and "第2周".
				for (MPlanGetBillBean.SubListBean subListBean : subLists) {
					if (!viewPagerTitleDataStrings.contains(subListBean
							.getWeekCode().replace("W", "第")
							+ "周")) {
						viewPagerTitleDataStrings.add(subListBean.getWeekCode()
								.replace("W", "第")
								+ "周");
					}
				}

				LogUtils.i("获得所有的周", viewPagerTitleDataStrings);

				viewPagerFragments = new ArrayList<>();

				// viewPager每个周的数据
				for (String weekToData : viewPagerTitleDataStrings) {

					// A fresh list per week, so each fragment owns its items; after the loop the
					// field holds only the last week's list.
					subListsToWeekToData = new ArrayList<>();
					for (MPlanGetBillBean.SubListBean subListBean : subLists) {
						if ((subListBean.getWeekCode().replace("W", "第") + "周")
								.equals(weekToData)) {
							subListsToWeekToData.add(subListBean);
						}
					}
					// Pages start read-only; the edit button later switches them through textEdit.
					viewPagerFragments.add(new TabFragment(
							subListsToWeekToData, false));
				}

				// Pages and titles share an index, because viewPagerFragments is built in the same
				// order as viewPagerTitleDataStrings.
				FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(
						getSupportFragmentManager()) {
					@Override
					public Fragment getItem(int position) {
						// 获取本页的fragment对象
						return viewPagerFragments.get(position);
					}

					@Override
					public int getCount() {
						return 1;
					}

					@Override
					public CharSequence getPageTitle(int position) {
						// 设置周的title
						return viewPagerTitleDataStrings.get(position);
					}
				};
				mVp_plan_base_tab.setAdapter(mAdapter);
				mTab_plan_base_tab.setupWithViewPager(mVp_plan_base_tab);

				mProgressbar_plan_base_load.setVisibility(View.INVISIBLE);
				mScroll_plan_base.scrollTo(0, 0);

				mTv_plan_base_class.setText(mMain.getClassName());
				// For example TermName "T" and OrderNb 3 display as "T 第3月".
				mTv_plan_base_time.setText(mMain.getTermName() + " 第"
						+ mMain.getOrderNb() + "月");
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				// On failure mMain and viewPagerFragments stay null, so the submit and edit
				// handlers do nothing.
				mProgressbar_plan_base_load.setVisibility(View.INVISIBLE);
				Toast.makeText(getApplicationContext(), "加载失败",
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancelled(CancelledException e) {
			}

			@Override
			public void onFinished() {
			}
		});

	}

	private void initListener() {
		mScroll_plan_base
				.setOnScrollListener(new MyScrollView.OnScrollListener() {
					@Override
					public void onScroll(int scrollY) {
						// Above 50 the header shows "计划详情"; from -49 to 50 it is cleared; at -50
						// or below it is left unchanged.
						if (scrollY > 50) {
							mTv_plan_base_title.setText("计划详情");
						} else if (scrollY > -50) {
							mTv_plan_base_title.setText("");
						}
					}
				});

		mTv_plan_base_create.setOnClickListener(this);
		mTv_plan_base_edit.setOnClickListener(this);
		mTv_plan_base_ok.setOnClickListener(this);
		mIv_plan_base_back.setOnClickListener(this);
		mVp_plan_base_tab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// State 1 is ViewPager.SCROLL_STATE_DRAGGING; moving focus to the root layout
				// takes it away from any EditText on the page.
				if (state == 1) {
					// 开始拖动时把焦点移到根布局，输入框失去焦点
					findViewById(R.id.activity_plan_base).requestFocus();
				}
			}
		});
	}

	/**
	 * Dispatches the back, submit, edit/screenshot and confirm buttons by view ID.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_plan_base_back:
				// 如果按返回执行编辑状态
				if (mEdit) {
					YDiaLogUtils.dialog2(this, "放弃编辑直接退出?");
				} else {
					finish();
				}
				break;
			case R.id.tv_plan_base_create:
				// Guards against a click before the plan has loaded, since the request needs the
				// loaded plan ID.
				if (mMain == null) {
					break;
				}

				RequestParams params = new RequestParams(SET_SUBMIT);
				params.setAsJsonContent(true);
				RoleJudgeTools.setUserCodeAndPassWord(params);
				params.addBodyParameter("WPlanMainID", mMain.getWPlanMainID());

				x.http()
						.post(params, new Callback.CommonCallback<String>() {
							@Override
							public void onSuccess(String s) {
								LogUtils.i(
										"MPlan/SetSubmit || 提交月计划请求成功 : ",
										s);
								Toast.makeText(getApplicationContext(),
										"提交成功,现在园长可以看到您提交的计划了!", Toast.LENGTH_SHORT)
										.show();
								// Hiding the button after success stops a second submission;
								// errors are silent and leave it visible.
								mTv_plan_base_create.setVisibility(View.GONE);
							}

							@Override
							public void onError(Throwable throwable, boolean b) {

							}

							@Override
							public void onCancelled(CancelledException e) {

							}

							@Override
							public void onFinished() {

							}
						});

				break;
			case R.id.tv_plan_base_edit:
				// 岗位用户截图批注，其余用户进入编辑状态
				if (RoleJudgeTools.mIsPost) {
					Toast.makeText(getApplicationContext(), "请稍后..",
							Toast.LENGTH_SHORT).show();
					Bitmap bm = ScreenShotUtils.takeScreenShot(this);
					String fileName = "lele8Tag" + System.currentTimeMillis()
							+ ".png";
					String s = FileUtils.saveBitmap(fileName, bm);
					EditImageActivity.start(this, s, s, 3);
				} else if (viewPagerFragments != null) {
					// Shows the confirm button, hides the edit button and switches every page to
					// editable text.
					mEdit = true;
					mTv_plan_base_ok.setVisibility(View.VISIBLE);
					mTv_plan_base_edit.setVisibility(View.INVISIBLE);
					for (TabFragment viewPagerFragment : viewPagerFragments) {
						viewPagerFragment.textEdit();
					}
					mScroll_plan_base.scrollTo(0, 0);
				}
				break;
			case R.id.tv_plan_base_ok:
				submitData();
				break;
		}

	}

	// 提交修改后重数据给服务器
	private void submitData() {
		// Builds an MPlanAddBillBean from the user's credentials, the loaded plan keys and one
		// weekly item per sub-item of every page. It depends on mMain and viewPagerFragments,
		// which exist once edit mode has been entered.
		MPlanAddBillBean mPlanAddBillBean = new MPlanAddBillBean();
		mPlanAddBillBean.setUserCode(RoleJudgeTools.mUserCode);
		mPlanAddBillBean.setPassWord(Instance.getUser().getPassWord());

		MPlanAddBillBean.MainBean main = new MPlanAddBillBean.MainBean();
		main.setWPlanMainID(mWPlanMainID);
		main.setKindCode(RoleJudgeTools.mKindCode);
		main.setClassCode(mMain.getClassCode());
		main.setTermCode(mMain.getTermCode());
		main.setMonthCode(mMain.getMonthCode());
		mPlanAddBillBean.setMain(main);

		ArrayList<MPlanAddBillBean.ItemListBean> itemList = new ArrayList<>();

		// 以周为标准 循环遍历

		for (int j = 0; j < viewPagerTitleDataStrings.size(); j++) {
			// 本轮为那一周的标准
			String weekS = viewPagerTitleDataStrings.get(j);

			// 以周的子项（领域内容）为依据
			String planContent;
			// Item t is read from list child t. ViewUtil sizes the list to its full height, so
			// each row is expected to be a laid-out child, with the content EditText as the row's
			// third child.
			for (int t = 0; t < viewPagerFragments.get(j).subListBeans.size(); t++) {
				MPlanGetBillBean.SubListBean subListBean = viewPagerFragments.get(j).subListBeans
						.get(t);

				MPlanAddBillBean.ItemListBean itemListBean = new MPlanAddBillBean.ItemListBean();
				// 获得子项的计划内容
				TabFragment tabFragment = viewPagerFragments.get(j);
				planContent = subListBean.getPlanContent();
				// If the page view, row or EditText is missing or of another type, the exception
				// is logged and the loaded content is sent unchanged.
				try {
					ListView listView = (ListView) tabFragment.view
							.findViewById(R.id.lv_create_tab_fragment_layout);
					ViewGroup viewGroup = (ViewGroup) listView.getChildAt(t);
					EditText editText = (EditText) viewGroup.getChildAt(2);
					planContent = editText.getText().toString();
				} catch (Exception e) {
					Log.w("MonthPlanContent", "读取计划内容失败", e);
				}

				itemListBean.setPlanContent(planContent);
				itemListBean.setItemID(subListBean.getItemID());
				itemListBean.setIsDay("false");
				itemListBean.setIsWeek("true");
				// Reverses the title mapping: "第2周" becomes "W2".
				itemListBean.setWeekCode(weekS.replace("第", "W")
						.replace("周", ""));
				itemList.add(itemListBean);
			}
			// The same list object is set on each pass, so the bean ends up holding the items of
			// all weeks.
			mPlanAddBillBean.setItemList(itemList);
		}

		String jsonData = new Gson().toJson(mPlanAddBillBean);

		RequestParams requestParamss = new RequestParams(AMEND_PLAN);
		requestParamss.setConnectTimeout(5 * 1000);
		requestParamss.setAsJsonContent(true);
		requestParamss.setBodyContent(jsonData);
		// 只记录条目，不记录含密码的完整请求体
		LogUtils.i("修改周计划请求的参数", new Gson().toJson(itemList));

		x.http().post(requestParamss, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				LogUtils.i("修改周计划请求成功 : ", s);
				// Success is read from the raw text after `Success":"`, taking one character:
				// `{"Success":"1"}` gives "1", which toasts and finishes. Any other value leaves
				// the screen open.
				String[] strings = s.split("Success\":\"");
				CharSequence charSequence = strings[1]
						.subSequence(0, 1);
				String s1 = charSequence.toString();
				if ("1".equals(s1)) {
					Toast.makeText(getApplicationContext(), "修改成功",
							Toast.LENGTH_SHORT).show();
					finish();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
			}

			@Override
			public void onCancelled(CancelledException e) {
			}

			@Override
			public void onFinished() {
			}
		});

	}

	/**
	 * Handles the image editor result (request code 3) by uploading the edited file; a cate of "1"
	 * then saves it as an annotation. Any non-OK result shows the image-selection failure toast.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == 3) {
				String new_file_path = data.getStringExtra("save_file_path");
				// 图片更新
				final String cate = data.getStringExtra("cate");
				ImageUtils.upLoadImage(this, new_file_path,
						new ImageUtils.UploadSuccess() {
							@Override
							public void success(String img_url) {
								if (img_url.isEmpty()) {
									Toast.makeText(getApplicationContext(),
											"上传图片失败", Toast.LENGTH_SHORT).show();
								} else {
									LogUtils.i("t图片地址", img_url);
									if ("1".equalsIgnoreCase(cate)) {
										EditSave(img_url);
									}

								}
							}
						});
			}
		} else {
			ToastTool.Show(this, "选择图片失败", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Records the uploaded image as a review annotation on this plan, using the plan ID as
	 * RowCode, and toasts the server's Msg.
	 */
	private void EditSave(String img_url) {
		RequestParams params = new RequestParams(
				"http://api.plan-host.example/Review/ReviewAnnotation");
		params.setConnectTimeout(5 * 1000);
		params.setAsJsonContent(true);
		params.addBodyParameter("UserCode",
				RoleJudgeTools.mUserCode);
		params.addBodyParameter(
				"ReviewAnnotationCode", "0");
		params.addBodyParameter(
				"ReviewItemCode", "3");
		params.addBodyParameter("RowCode",
				mWPlanMainID);
		params.addBodyParameter("ImgUrl",
				img_url);
		params.addBodyParameter("Operate",
				"0");
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				LogUtils.i("成功", result);
				String msg = null;
				try {
					JSONObject json = new JSONObject(result);
					// A missing Msg key throws JSONException, which replaces the message with the
					// fallback text.
					msg = (String) json.get("Msg");
				} catch (JSONException e) {
					LogUtils.i("失败", e.toString());
					msg = "批注保存失败";
				}
				ToastUtils.showToast(MonthPlanContentDetailsActivity.this, msg);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				LogUtils.i("失败", ex.toString());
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
	 * Fetches read and write permissions asynchronously. When the status is "ok" and write is "0",
	 * it hides the review button and, for post users, the screenshot button, applying the
	 * restriction after initView has run.
	 */
	private void getPower() {
		RequestParams params = new RequestParams(
				"http://api.plan-host.example/Review/ReviewAuth");
		params.setConnectTimeout(5 * 1000);
		params.setAsJsonContent(true);
		params.addBodyParameter("UserCode",
				RoleJudgeTools.getUserCodeByRole());
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				LogUtils.i("权限数据", result);
				Gson g = new Gson();
				powerBean = g.fromJson(result, PowerBean.class);
				if ("ok".equalsIgnoreCase(powerBean.getStatus())) {
					read = powerBean.getRead();
					write = powerBean.getWrite();
					if ("0".equalsIgnoreCase(write)) {
						ToastUtils.showToast(MonthPlanContentDetailsActivity.this, "用户无权限审阅和批注");
						mTijiao2.setVisibility(View.GONE);
						if (RoleJudgeTools.mIsPost) {
							mTv_plan_base_edit.setVisibility(View.GONE);
						}
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("", ex.toString());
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
	 * viewPager的fragment
	 */
	public static class TabFragment extends Fragment {

		/**
		 * One week's items, read directly by the activity's submitData to pair each list row with
		 * its item.
		 */
		private ArrayList<MPlanGetBillBean.SubListBean> subListBeans;
		/**
		 * False keeps the content read-only; the adapter checks it each time it builds a row.
		 */
		private boolean textEdit;
		/**
		 * Public so the activity can find this page's list when reading edited text.
		 */
		public View view;
		private BaseAdapter mFragmentListViewAdapter;

		public TabFragment(
				ArrayList<MPlanGetBillBean.SubListBean> subListBeans, boolean b) {
			this.subListBeans = subListBeans;
			textEdit = b;
		}

		@Nullable
		@Override
		public View onCreateView(LayoutInflater inflater,
								 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			// Inflated without a parent, so the pager sets its layout when it adds the page.
			view = View.inflate(getContext(),
					R.layout.create_tab_fragment_layout, null);
			initViews(view);

			return view;
		}

		/**
		 * Binds a row per week item to the list, then sets the activity's pager height to the
		 * list's full height.
		 */
		private void initViews(View mView) {
			ListView lv_create_tab_fragment_layout = (ListView) mView
					.findViewById(R.id.lv_create_tab_fragment_layout);
			// 设置焦点 使ViewPager加载时数据不被弹出键盘
			lv_create_tab_fragment_layout.setFocusable(false);
			// 适配器
			mFragmentListViewAdapter = new BaseAdapter() {
				@Override
				public int getCount() {
					return subListBeans.size();
				}

				@Override
				public Object getItem(int i) {
					return null;
				}

				@Override
				public long getItemId(int i) {
					return i;
				}

				@Override
				public View getView(int i, View view, ViewGroup viewGroup) {
					// Each call inflates a new row from subListBeans and does not reuse
					// convertView.
					View view1 = View.inflate(getActivity(),
							R.layout.week_paln_details_item, null);
					final TextView tv_week_plan_name = (TextView) view1
							.findViewById(R.id.tv_week_plan_name);
					TextView tv_week_plan_type = (TextView) view1
							.findViewById(R.id.tv_week_plan_type);
					tv_week_plan_type.setText("月");

					final EditText content = (EditText) view1
							.findViewById(R.id.et_week_plan_content);
					tv_week_plan_name.setText(subListBeans.get(i).getItemName());
					content.setText(subListBeans.get(i).getPlanContent());
					// 内容超过5行时在输入框内滚动
					content.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// When the content exceeds 5 lines, parents may not intercept touches
							// until ACTION_UP, so the EditText scrolls itself. Returning false
							// still lets the EditText handle the event.
							if (v.getId() == R.id.et_week_plan_content
									&& (content.getLineCount() > 5)) {
								v.getParent().requestDisallowInterceptTouchEvent(
										true);
								switch (event.getAction()) {
									case MotionEvent.ACTION_UP:
										v.getParent()
												.requestDisallowInterceptTouchEvent(false);
										break;
									default:
										break;
								}
							}
							return false;
						}
					});
					// A null key listener blocks typing while the text stays shown; editing
					// borrows the default listener from a throwaway EditText.
					if (!textEdit) {
						// 关闭编辑
						content.setKeyListener(null);
					} else {
						// 可以编辑
						content.setKeyListener(new EditText(
								viewGroup.getContext()).getKeyListener());
					}
					return view1;
				}
			};
			lv_create_tab_fragment_layout.setAdapter(mFragmentListViewAdapter);

			// 设置 ViewPager 的 高度
			int listViewHeight = ViewUtil
					.setListViewHeightBasedOnChildren1(lv_create_tab_fragment_layout);
			// The pager's height is set to the list's full height for the outer scroll view; each
			// page created writes it again, so the last one created decides.
			ViewPager vp = (ViewPager) getActivity().findViewById(R.id.vp_plan_base_tab);
			ViewGroup.LayoutParams layoutParams = vp.getLayoutParams();
			layoutParams.height = listViewHeight;
			vp.setLayoutParams(layoutParams);
		}

		// 切换到编辑状态
		public void textEdit() {
			// Before the page view exists the adapter is null and only the flag is set; the rows
			// are then built editable when onCreateView runs.
			textEdit = true;
			// 操作编辑状态，只刷新一下数据则保存之前输入的数据
			if (mFragmentListViewAdapter != null) {
				mFragmentListViewAdapter.notifyDataSetChanged();
			}
		}
	}
}
