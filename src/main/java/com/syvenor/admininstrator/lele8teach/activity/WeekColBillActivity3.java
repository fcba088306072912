/*
 * Shows one weekly plan, fetched by the WeekSumCode intent extra, and lets the user annotate it.
 * In onCreate, getPower and initData start two independent POST requests. The plan response is
 * parsed with Gson and passed to the handler as message 1, which sorts its items into amlist,
 * pmlist and zmlsit, then fills the first tab. Each tab click refills the shared mList behind the
 * tag cloud, and a tag click reads whichever list belongs to the tab whose label is white. The
 * permission response decides which review buttons show; the create button screenshots the screen
 * for editing, and onActivityResult uploads the edited image and posts it as an annotation.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fyales.tagcloud.library.TagBaseAdapter;
import com.fyales.tagcloud.library.TagCloudLayout;
import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.PowerBean;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.ReviewTabBean;
import com.syvenor.admininstrator.lele8teach.bean.WeekBillBean3;
import com.syvenor.admininstrator.lele8teach.tools.FileUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.ScreenShotUtils;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WeekColBillActivity3 extends AppCompatActivity implements View.OnClickListener {
	private TextView tv_plan_base_create;
	private LinearLayout ll1,ll2;
	private TextView tv_week_plan_name,tv_week_plan_name2,et_week_plan_content;
	private ImageView iv_plan_base_back;
	private TextView on,two,three,four,five;
	private TextView tv_plan_base_time,tv_plan_base_class;
	private MyScrollView mScroll_plan_base;
	private TextView mTv_plan_base_title;
	private TextView mTijiao2;
	private TagCloudLayout mContainer;
	private TextView course_design_courseDesign_tv,course_design_activity_tv,zm;
	private TagBaseAdapter mAdapter;
	private List<String> mList;
	private String weekSumCode;
	private WeekBillBean3 weekBillBean3;
	/**
	 * These lists are null until the first plan response reaches the handler. The tab listeners
	 * check for null, but the tag click handler indexes them directly.
	 */
	private List<Content> amlist, pmlist,zmlsit;

	/**
	 * Handles only message 1, which initData sends after the plan has been parsed into
	 * weekBillBean3.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					tv_plan_base_time.setText(weekBillBean3.getTermName());
					tv_plan_base_class.setText(weekBillBean3.getClassName());

					List<WeekBillBean3.WeekSumTextLBean> weekSumTextL = weekBillBean3.getWeekSumTextL();
					List<WeekBillBean3.WeekSumArrLBean> weekSumArrL = weekBillBean3.getWeekSumArrL();

					// Collects the indexes of array items that have at least one day entry equal
					// to "##", compared without case. The break keeps each index from being added
					// more than once.
					List<Integer> list = new ArrayList<>();
					for (int i = 0; i < weekSumArrL.size(); i++) {
						List<WeekBillBean3.WeekSumArrLBean.WeekSumArrSubLBean> weekSumArrSubL = weekSumArrL.get(i).getWeekSumArrSubL();
						for (int j = 0; j < weekSumArrSubL.size(); j++) {
							String dayContent = weekSumArrSubL.get(j).getDayContent();
							if ("##".equalsIgnoreCase(dayContent)) {
								list.add(i);
								break;
							}
						}
					}

					// Removes indexes from last to first so earlier removals cannot shift the ones
					// still to come; for [1, 3], index 3 goes before index 1. The int local makes
					// remove(int) take an index rather than search for an equal object.
					for (int i = list.size() - 1; i >= 0; i--) {
						int integer = list.get(i);
						weekSumArrL.remove(integer);
					}

					amlist = new ArrayList<Content>();
					pmlist = new ArrayList<Content>();
					zmlsit = new ArrayList<Content>();

					// Text items are grouped by numeric item code: below 11 goes to the all-day
					// list, above 20 to the weekend list, and 11 to 20 to the morning/afternoon
					// list. For example, code "15" lands in pmlist. A code that is not numeric
					// makes parseInt throw.
					for (int i = 0; i < weekSumTextL.size(); i++) {
						WeekBillBean3.WeekSumTextLBean weekSumTextLBean = weekSumTextL.get(i);
						if (Integer.parseInt(weekSumTextLBean.getWeekSumItemCode()) < 11) {
							amlist.add(new Content(weekSumTextLBean.getItemName(), weekSumTextLBean.getTextContent()));

						} else if ((Integer.parseInt(weekSumTextLBean.getWeekSumItemCode()) > 20)) {
							zmlsit.add(new Content(weekSumTextLBean.getItemName(), weekSumTextLBean.getTextContent()));

						} else {
							pmlist.add(new Content(weekSumTextLBean.getItemName(), weekSumTextLBean.getTextContent()));
						}
					}
					// Array items use only two groups: codes below 11 go to amlist and every other
					// code goes to pmlist. Each day entry is followed by a space and the "geduan"
					// marker, so days "a" and "b" become "a geduanb geduan".
					for (int i = 0; i < weekSumArrL.size(); i++) {
						WeekBillBean3.WeekSumArrLBean weekSumArrLBean = weekSumArrL.get(i);
						if (Integer.parseInt(weekSumArrLBean.getWeekSumItemCode()) < 11) {
							List<WeekBillBean3.WeekSumArrLBean.WeekSumArrSubLBean> weekSumArrSubL = weekSumArrLBean.getWeekSumArrSubL();
							String dayContent = "";
							for (int j = 0; j < weekSumArrSubL.size(); j++) {
								dayContent = dayContent + weekSumArrSubL.get(j).getDayContent() + " " +
										"geduan";
							}
							amlist.add(new Content(weekSumArrLBean.getItemName(), dayContent));
						} else {
							List<WeekBillBean3.WeekSumArrLBean.WeekSumArrSubLBean> weekSumArrSubL = weekSumArrLBean.getWeekSumArrSubL();
							String dayContent = "";
							for (int j = 0; j < weekSumArrSubL.size(); j++) {
								dayContent = dayContent + weekSumArrSubL.get(j).getDayContent() + " " +
										"geduan";
							}
							pmlist.add(new Content(weekSumArrLBean.getItemName(), dayContent));
						}
					}

					// Shows the all-day tab and scrolls back to the top once the lists are ready.
					amData();
					mScroll_plan_base.scrollTo(0, 0);
					break;
			}
			return false;
		}
	});
	private String read;
	private String write;
	private PowerBean powerBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_week_col_bill3);

		// Runs asynchronously, so read and write stay null until its response arrives and calls
		// initReviewViews.
		getPower();

		weekSumCode = getIntent().getStringExtra("WeekSumCode");

		// Must run before anything that uses the views it looks up, such as ll1, ll2 and the
		// scroll view the handler uses.
		initView();
		mContainer = (TagCloudLayout) findViewById(R.id.container);
		//设置有颜色的
		course_design_courseDesign_tv = (TextView) findViewById(R.id.course_design_courseDesign_tv);
		course_design_activity_tv = (TextView) findViewById(R.id.course_design_activity_tv);
		zm = (TextView) findViewById(R.id.zm);
		// A white label marks the selected tab. The tag click handler compares these colours to
		// decide which list a position refers to.
		course_design_courseDesign_tv.setTextColor(getResources().getColor(R.color.white));

		// mList is the adapter's only data source. Each tab clears and refills it in the order of
		// its Content list, which keeps tag positions matching list indexes.
		mList = new ArrayList<>();//设置datasource
		mAdapter = new TagBaseAdapter(WeekColBillActivity3.this, mList);
		mContainer.setAdapter(mAdapter);

		//初始化数据
		initData();

		//全天
		findViewById(R.id.course_design_courseDesign_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ll2.setVisibility(View.GONE);
				ll1.setVisibility(View.GONE);
				// amData also repaints the all-day label white, so later tag clicks read from
				// amlist.
				amData();
			}
		});
		//上午下午
		findViewById(R.id.course_design_activity_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ll2.setVisibility(View.GONE);
				ll1.setVisibility(View.GONE);
				setSelectedColor(R.id.course_design_activity_tv);
				mList.clear();
				if (pmlist != null && pmlist.size() > 0) {
					for (int i = 0; i < pmlist.size(); i++) {
						mList.add(pmlist.get(i).name);
					}
				}
				mAdapter.notifyDataSetChanged();

			}
		});
		//周末
		findViewById(R.id.zm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ll2.setVisibility(View.GONE);
				ll1.setVisibility(View.GONE);
				setSelectedColor(R.id.zm);
				mList.clear();
				if (zmlsit != null && zmlsit.size() > 0) {
					for (int i = 0; i < zmlsit.size(); i++) {
						mList.add(zmlsit.get(i).name);
					}
				}
				mAdapter.notifyDataSetChanged();
			}
		});

		mContainer.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
			@Override
			public void itemClick(int position) {
				//根据选中的视图，赋值
				//全天
				if (course_design_courseDesign_tv.getCurrentTextColor() == getResources().getColor(R.color.white)) {
					// Valid because amData filled mList from amlist in the same order.
					Content content = amlist.get(position);
					//判断是否含有 geduan
					if (content.content.contains("geduan")) {
						ll1.setVisibility(View.GONE);
						ll2.setVisibility(View.VISIBLE);
						tv_week_plan_name2.setText(content.name);

						// The "geduan" marker separates day entries. Five entries split into
						// exactly five parts, because split drops the empty string after the final
						// marker. Each part keeps its trailing space.
						String[] geduen = content.content.split("geduan");
						on.setText(geduen[0]);
						two.setText(geduen[1]);
						three.setText(geduen[2]);
						four.setText(geduen[3]);
						five.setText(geduen[4]);

					} else {
						ll2.setVisibility(View.GONE);
						ll1.setVisibility(View.VISIBLE);
						tv_week_plan_name.setText(content.name);
						et_week_plan_content.setText(content.content);
					}
				}
				else if (zm.getCurrentTextColor()== getResources().getColor(R.color.white)) {
					// Weekend entries come only from text items, so they are always shown in the
					// single-text layout.
					ll2.setVisibility(View.GONE);
					ll1.setVisibility(View.VISIBLE);
					Content content = zmlsit.get(position);
					tv_week_plan_name.setText(content.name);
					et_week_plan_content.setText(content.content);
				} else {
					//上下午
					Content content = pmlist.get(position);
					//判断是否含有 geduan
					if (content.content.contains("geduan")) {
						ll1.setVisibility(View.GONE);
						ll2.setVisibility(View.VISIBLE);
						tv_week_plan_name2.setText(content.name);

						String[] geduen = content.content.split("geduan");
						on.setText(geduen[0]);
						two.setText(geduen[1]);
						three.setText(geduen[2]);
						four.setText(geduen[3]);
						five.setText(geduen[4]);

					} else {
						ll2.setVisibility(View.GONE);
						ll1.setVisibility(View.VISIBLE);
						tv_week_plan_name.setText(content.name);
						et_week_plan_content.setText(content.content);
					}
				}
			}
		});
	}

	/**
	 * Selects the all-day tab and rebuilds the tag list from the names in amlist, leaving it empty
	 * when amlist is still null.
	 */
	private void amData() {
		setSelectedColor(R.id.course_design_courseDesign_tv);
		mList.clear();
		if (amlist != null && amlist.size() > 0) {
			for (int i = 0; i < amlist.size(); i++) {
				mList.add(amlist.get(i).name);
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Sends UserCode and WeekSumCode as a JSON body. A message reaches the handler only when Gson
	 * returns a bean; Gson returns null for an empty body.
	 */
	private void initData() {
		//根据WeekSumCode获取周计划，显示
		RequestParams params = new RequestParams("http://www.weekplan.example/WeekSum/WeekSumItem");
		params.setConnectTimeout(9000);
		params.setAsJsonContent(true);
		params.addParameter("UserCode", RoleJudgeTools.mUserCode);
		params.addParameter("WeekSumCode", weekSumCode);

		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				System.out.print(result);
				weekBillBean3 = new Gson().fromJson(result, WeekBillBean3.class);
				if (weekBillBean3 != null) {
					handler.sendEmptyMessage(1);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				System.out.print(ex.getMessage());
				// On failure, only a toast is shown and the lists stay null.
				ToastUtils.showToast(WeekColBillActivity3.this, "获取周计划失败");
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
	 * Binds the views, connects the back and create buttons to onClick, and starts with both
	 * review buttons hidden.
	 */
	private void initView() {
		tv_plan_base_create = (TextView) findViewById(R.id.tv_plan_base_create);
		tv_plan_base_create.setOnClickListener(this);
		ll1 = (LinearLayout) findViewById(R.id.ll1);
		ll2 = (LinearLayout) findViewById(R.id.ll2);
		tv_week_plan_name = (TextView) findViewById(R.id.tv_week_plan_name);
		et_week_plan_content = (TextView) findViewById(R.id.et_week_plan_content);
		tv_week_plan_name2 = (TextView) findViewById(R.id.tv_week_plan_name2);

		on = (TextView) findViewById(R.id.one);
		two = (TextView) findViewById(R.id.two);
		three = (TextView) findViewById(R.id.three);
		four = (TextView) findViewById(R.id.four);
		five = (TextView) findViewById(R.id.five);

		iv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
		iv_plan_base_back.setOnClickListener(this);
		tv_plan_base_time = (TextView) findViewById(R.id.tv_plan_base_time);
		tv_plan_base_class = (TextView) findViewById(R.id.tv_plan_base_class);
		mScroll_plan_base = (MyScrollView) findViewById(R.id.scroll_plan_base);
		mTv_plan_base_title = (TextView) findViewById(R.id.tv_plan_base_title);
		mTijiao2 = (TextView) findViewById(R.id.tv_tijiao2);

		mScroll_plan_base.setOnScrollListener(new MyScrollView.OnScrollListener() {
			@Override
			public void onScroll(int scrollY) {
				// Both branches clear the title. At a scrollY of -50 or less, the title is left as
				// it is.
				if (scrollY > 50) {
					mTv_plan_base_title.setText("");
				} else if (scrollY > -50) {
					mTv_plan_base_title.setText("");
				}
			}
		});

		// Both buttons stay hidden until initReviewViews runs after the permission response.
		mTijiao2.setVisibility(View.GONE);
		tv_plan_base_create.setVisibility(View.GONE);
	}

	/**
	 * Called only from getPower's success callback. When write is "0", a toast is shown and the
	 * buttons stay hidden. Otherwise the "bean" intent extra decides: without it both buttons stay
	 * hidden; with it the review button shows, and the create button shows only for two particular
	 * post names.
	 */
	private void initReviewViews() {
		if ("0".equalsIgnoreCase(write)) {
			ToastUtils.showToast(this, "用户无权限审阅和批注");
		} else {
			final ReviewTabBean.WeekSumLBean bean = (ReviewTabBean.WeekSumLBean) getIntent().getSerializableExtra("bean");
			if (bean == null) {
				mTijiao2.setVisibility(View.GONE);
				tv_plan_base_create.setVisibility(View.GONE);
			} else {
				mTijiao2.setVisibility(View.VISIBLE);
				if ("业务副园长".equalsIgnoreCase(RoleJudgeTools.PostName) ||
						"保教主任".equalsIgnoreCase(RoleJudgeTools.PostName)) {
					tv_plan_base_create.setVisibility(View.VISIBLE);
				} else {
					tv_plan_base_create.setVisibility(View.GONE);
				}
			}
			// Non-teachers whose post is not the principal's go to RevieWriteActivity2 while the
			// status is unreviewed. Everyone else can open RevieWriteActivity only when the status
			// is passed or failed, and gets a toast otherwise. Both routes pass type "5", the same
			// item code EditSave sends.
			mTijiao2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//如果此时点击状态不是通过或未通过状态，跳转到批注
					if (!RoleJudgeTools.mIsTeacher && !"园长".equalsIgnoreCase(RoleJudgeTools.PostName) &&
							"未审阅".equalsIgnoreCase(bean.getStatusName())) {
						Intent intent = new Intent(WeekColBillActivity3.this, RevieWriteActivity2.class);
						intent.putExtra("bean", bean);
						intent.putExtra("rowcode", weekSumCode);
						intent.putExtra("type", "5");
						startActivity(intent);
					} else {
						if ("通过".equalsIgnoreCase(bean.getStatusName()) ||
								"未通过".equalsIgnoreCase(bean.getStatusName())) {
							Intent intent = new Intent(WeekColBillActivity3.this, RevieWriteActivity.class);
							intent.putExtra("bean", bean);
							intent.putExtra("rowcode", weekSumCode);
							intent.putExtra("type", "5");
							startActivity(intent);
						} else {
							ToastUtils.showToast(WeekColBillActivity3.this, "当前文件未审阅不能查看");
						}
					}
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_plan_base_back:
				finish();
				break;
			case R.id.tv_plan_base_create:
				// Saves a screenshot under a timestamped name and opens the editor with that path
				// as both input and output. Request code 5 is the one onActivityResult looks for.
				Bitmap viewBitmap = ScreenShotUtils.takeScreenShot(this);
				String filePath = FileUtils.saveBitmap("lele8Tag" + System.currentTimeMillis() + ".png", viewBitmap);
				EditImageActivity.start(this, filePath, filePath, 5);
				break;
		}
	}

	/**
	 * Resets all three tab labels to the default colour so that only the one repainted afterwards
	 * stays white.
	 */
	public void setColor() {
		course_design_courseDesign_tv.setTextColor(getResources().getColor(R.color.text_default));
		course_design_activity_tv.setTextColor(getResources().getColor(R.color.text_default));
		zm.setTextColor(getResources().getColor(R.color.text_default));
	}

	/**
	 * Because tag clicks read label colours, this method is what actually stores the selected tab.
	 */
	public void setSelectedColor(int id) {
		if (id == R.id.course_design_courseDesign_tv) {
			setColor();
			course_design_courseDesign_tv.setTextColor(getResources().getColor(R.color.white));
		}
		if (id == R.id.course_design_activity_tv) {
			setColor();
			course_design_activity_tv.setTextColor(getResources().getColor(R.color.white));
		}
		if (id == R.id.zm) {
			setColor();
			zm.setTextColor(getResources().getColor(R.color.white));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than OK shows the image failure toast, whatever the request code.
		if (resultCode == Activity.RESULT_OK) {

			if (requestCode == 5) {
				String filePath = data.getStringExtra("save_file_path");
				final String cate = data.getStringExtra("cate");
				ImageUtils.upLoadImage(WeekColBillActivity3.this, filePath, new ImageUtils.UploadSuccess() {
					@Override
					public void success(String imgUri) {
						// An empty URI from the upload callback is treated as a failed upload.
						if (imgUri.isEmpty()) {
							Toast.makeText(getApplicationContext(), "上传图片失败", Toast.LENGTH_SHORT).show();
						} else {
							LogUtils.i("t图片地址", imgUri);
							// The annotation is saved only when the editor returned cate "1".
							if ("1".equalsIgnoreCase(cate)) {
								EditSave(imgUri);
							}
						}
					}
				});
			}
		} else {
			ToastTool.Show(WeekColBillActivity3.this, "选择图片失败", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Posts the uploaded image as a new annotation: ReviewAnnotationCode and Operate are "0",
	 * ReviewItemCode is "5", and RowCode is this plan's code.
	 */
	private void EditSave(String imgUri) {

		RequestParams params = new RequestParams("http://www.weekplan.example/Review/ReviewAnnotation");
		params.setConnectTimeout(5000);
		params.setAsJsonContent(true);
		params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
		params.addBodyParameter("ReviewAnnotationCode", "0");
		params.addBodyParameter("ReviewItemCode", "5");
		params.addBodyParameter("RowCode", weekSumCode);
		params.addBodyParameter("ImgUrl", imgUri);
		params.addBodyParameter("Operate", "0");
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				LogUtils.i("成功", result);
				String msg = null;
				try {
					JSONObject jsonObject = new JSONObject(result);
					// If Msg is missing or the body is not JSON, the catch replaces the message
					// with a fixed failure text, so a toast always follows.
					msg = (String) jsonObject.get("Msg");
				} catch (JSONException e) {
					LogUtils.i("失败", e.toString());
					msg = "保存批注失败";
				}
				ToastUtils.showToast(WeekColBillActivity3.this, msg);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Network errors are only logged, with no toast.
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
	 * 查看权限逻辑
	 */
	private void getPower() {
		//请求，得到标识符
		RequestParams params = new RequestParams("http://www.weekplan.example/Review/ReviewAuth");
		params.setConnectTimeout(5000);
		params.setAsJsonContent(true);
		// This request takes the user code from getUserCodeByRole, while the other requests send
		// mUserCode.
		params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				LogUtils.i("权限数据", result);
				Gson g = new Gson();
				powerBean = g.fromJson(result, PowerBean.class);
				// read and write are set only when the status is "ok". initReviewViews still runs
				// when it is not; write then stays null, which does not equal "0", so the
				// bean-based branch is taken.
				if ("ok".equalsIgnoreCase(powerBean.getStatus())) {
					read = powerBean.getRead();
					write = powerBean.getWrite();
				}
				initReviewViews();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// On error, initReviewViews never runs, so both review buttons stay hidden.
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
	 * Holds one plan item: name is the tag label, and content is either plain text or day entries
	 * joined by "geduan".
	 */
	class Content {
		String name;
		String content;

		public Content(String itemName, String textContent) {
			this.name = itemName;
			this.content = textContent;
		}
	}
}
