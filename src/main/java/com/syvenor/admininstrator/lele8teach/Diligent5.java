/*
 * Shows a day's observation sheet for one class, where each child row holds a choice between two
 * options, and sends the marked sheet back to the server. The class code (classCode2) and the day
 * (observationDay) are chosen through the class menu and the date picker, and each change calls
 * getDataFromServer again. The response is parsed into recommendCompanyBean, its DailyList is
 * shared through listttt, and MyAdapter renders it. The header radio group sets every row to one
 * option at once. Save reads the row views and hands them with listttt to DiligentUpDataUtil under
 * type code "F".
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.activity.DiligentBaseActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Dailyobservation_gs;
import com.syvenor.admininstrator.lele8teach.entity.Dailyobservation_gs.DayList;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.utils.DiligentUpDataUtil;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView.OnScrollListener;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Diligent5 extends DiligentBaseActivity implements OnScrollListener {
	
	private View view = null;
	private RadioGroup grg;
	private LinearLayout text_diligent5_preservation;
	private TextView mPopMenu_tex;
	private ImageView bu_ima_diligent;
	private ArrayList<ClassEntity> classEntitys;
	MyAdapter adapter;
	private MyScrollView myScrollView;
	private MyListView listview;
	private TextView ss1, ss2;
	private TextView te_di, te_er, te_attendance1, te_attendance2;
	private TextView di_yi;
	private ProgressBar pb;
	boolean isMonthSetted = false;
	boolean isDaySetted = false;
	private AlertDialog dialog;
	private RadioButton radioButton1, radioButton2;
	private DatePickerPopWindow popWindow;
	private PopMenu classPopMenu;
	private PopupWindowAdapter classAdapter;
	/**
	 * Last parsed Daily3/List response; its DailyList and DailyTotal feed the list and the summary
	 * counters.
	 */
	private Dailyobservation_gs recommendCompanyBean;
	private MyAdapter myAdapter;
	/**
	 * Rows of the current sheet, shared by MyAdapter, the mark-all handler and the save call; null
	 * before the first load and after a failed load.
	 */
	private ArrayList<DayList> listttt;
	private ArrayList<String> classContent;
	/**
	 * Class code of the class now shown; the list request and the save both use it.
	 */
	String classCode2;

	// 观察日期
	String observationDay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diligent5);

		// initView must run first, because it sets observationDay, which getDataFromServer sends
		// as ObservationDay.
		initView();

		if (NetTools.isNetworkConnected(this)) {
			pb.setVisibility(View.VISIBLE);

			// For a teacher this assigns classCode2 before the request below runs. For admin or
			// post roles, setDataForMenu may also start a load of the first class.
			initClassMenu();
			getDataFromServer(classCode2);

		} else {
			ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
		}
		// The mark-all listener is attached even when offline; with no rows loaded it stops at the
		// null check.
		initData();
	}

	public void initView() {
		myScrollView = (MyScrollView) findViewById(R.id.scrollView);
		listview = (MyListView) findViewById(R.id.mylistview);
		bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
		ss1 = (TextView) findViewById(R.id.ss1);
		ss2 = (TextView) findViewById(R.id.ss2);
		mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
		text_diligent5_preservation = (LinearLayout) findViewById(R.id.text_diligent5_preservation);
		di_yi = (TextView) findViewById(R.id.di_yi);
		pb = (ProgressBar) findViewById(R.id.pb_home);
		grg = (RadioGroup) findViewById(R.id.grg);

		radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
		radioButton2 = (RadioButton) findViewById(R.id.radioButton2);

		te_di = (TextView) findViewById(R.id.te_di);
		te_er = (TextView) findViewById(R.id.te_er);

		te_attendance1 = (TextView) findViewById(R.id.te_attendance1);
		te_attendance2 = (TextView) findViewById(R.id.te_attendance2);

		// 初始化显示标题
		ss1.setText("");

		// 初始化头部
		myScrollView.smoothScrollTo(0, 20);

		// 设置监听器
		myScrollView.setOnScrollListener(this);
		mPopMenu_tex.setOnClickListener(listener);
		bu_ima_diligent.setOnClickListener(listener);
		text_diligent5_preservation.setOnClickListener(listener);
		di_yi.setOnClickListener(listener);

		// One adapter instance is kept for the activity's lifetime; each load points it at new
		// data through listttt.
		myAdapter = new MyAdapter();

		// 设置更改日期
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间

		// The default day is today, e.g. "2024-03-05" in the yyyy-MM-dd form the server receives.
		observationDay = formatter.format(curDate);

		di_yi.setText(observationDay);

	}

	public void initData() {
		grg.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Both cases overwrite the flags of every row, so a row's individual choice is
				// replaced. notifyDataSetChanged rebuilds the rows so the radio buttons follow the
				// flags.
				int count = listview.getCount();
				switch (checkedId) {
				case R.id.radioButton1:
					ArrayList<DayList> datas = myAdapter.getDatasFromAsapter();
					if (datas == null) {
						break;
					}
					for (DayList myData : datas) {
						myData.setIs_1(true);
						myData.setIs_2(false);
					}
					myAdapter.notifyDataSetChanged();
					break;

				case R.id.radioButton2:
					ArrayList<DayList> datas1 = myAdapter.getDatasFromAsapter();
					if (datas1 == null) {
						break;
					}
					for (DayList myData : datas1) {
						myData.setIs_1(false);
						myData.setIs_2(true);
					}
					myAdapter.notifyDataSetChanged();

					break;

				default:
					break;
				}

			}

		});
	}

	// 监听滑动tOP到达转换TEXTVIEW
	@Override
	public void onScroll(int scrollY) {

		// Past 50 px the header shows the page title; from -49 to 50 it is cleared; at -50 or less
		// the text is left unchanged.
		if (scrollY > 50) {
			ss1.setText("每日观察");
		} else if (scrollY > -50) {
			ss1.setText("");
		}
	}

	// 所有条目都未选中时返回 true
	private boolean judgmentAir() {
		int checkedSum = 0;// 判断总数变量
		// getCheckedRadioButtonId returns -1 for a group with nothing checked. So with 3 rows all
		// unchecked the sum is -3, matching -getChildCount(). Any checked row adds a resource id,
		// which moves the sum away from that value. Only rows attached as children of the list are
		// examined.
		for (int i = 0; i < listview.getChildCount(); i++) {
			RadioGroup rggg = (RadioGroup) listview.getChildAt(i).findViewById(
					R.id.rggg);
			checkedSum = checkedSum + rggg.getCheckedRadioButtonId();
		}
		if (checkedSum != -listview.getChildCount()) {
			return false;
		} else {
			return true;
		}
	}

	// 初始化班级菜单
	public void initClassMenu() {
		// Admin and post roles pick from the cached class list. Teachers are fixed to their own
		// class, so the menu label is made unclickable.
		if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {
			classEntitys = ClassUtil.getClassList();
			setDataForMenu(classEntitys);
		} else if (RoleJudgeTools.mIsTeacher) {
			mPopMenu_tex
					.setText(Instance.getUser().getTeacherInfo().getClassName());
			mPopMenu_tex.setClickable(false);
			classCode2 = RoleJudgeTools.mClassCode;
		}
	}

	// 管理员获取所有班级
	public void adminGetAllClass() {
		RequestParams params = new RequestParams(
				"http://www.server.example/BasClass/PostQuery");
		params.setConnectTimeout(5000);
		params.setAsJsonContent(true);
		// The request carries the user code, kind code and password. The JSON answer is read as a
		// list of ClassEntity.
		RoleJudgeTools.setUserCodeAndKindCode(params);
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());

		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.i("", result);
				Gson gson = new Gson();
				classEntitys = gson.fromJson(result,
						new TypeToken<List<ClassEntity>>() {
						}.getType());
				setDataForMenu(classEntitys);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// On failure it falls back to the cached list through initClassMenu.
				initClassMenu();
				Log.i("", ex.toString());
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {
				Log.i("", "onFinished");

			}
		});

	}

	// 给菜单设置数据
	public void setDataForMenu(final ArrayList<ClassEntity> classEntitys) {
		// classContent and classEntitys are parallel lists: menu position i shows the name of
		// classEntitys[i], and the item click relies on that to pick the class code.
		classContent = new ArrayList<String>();

		if (classEntitys == null || classEntitys.size() <= 0) {
			// With no classes the menu gets one placeholder entry, and the label is made
			// unclickable so the placeholder cannot be chosen.
			classContent.add("暂无班级");
			mPopMenu_tex.setClickable(false);

		} else {
			mPopMenu_tex.setClickable(true);
			for (int i = 0; i < classEntitys.size(); i++) {
				classContent.add(classEntitys.get(i).getClassName());
			}
			// The first class is selected by default and its sheet is loaded at once.
			classCode2 = classEntitys.get(0).getClassCode();
			getDataFromServer(classCode2);
		}

		mPopMenu_tex.setText(classContent.get(0));

		classAdapter = new PopupWindowAdapter(this, classContent);

		classPopMenu = new PopMenu(this, classContent, classAdapter);

		classPopMenu.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mPopMenu_tex.setText(classContent.get(position));
				classCode2 = classEntitys.get(position).getClassCode();
				getDataFromServer(classCode2);
				classPopMenu.dismiss();
			}
		});

	}

	// 点击监听程序
	public OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.di_yi:

				Date date = new Date();
				DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");

				// The picker is seeded with the current time as yyyyMMddHHmmss.
				popWindow = new DatePickerPopWindow(Diligent5.this,
						df.format(date));
				LayoutParams lp = getWindow().getAttributes();
				// The window is dimmed to half opacity while the picker is open, and restored in
				// onDismiss.
				lp.alpha = 0.5f;
				getWindow().setAttributes(lp);
				popWindow.showAtLocation(findViewById(R.id.di_yi),
						Gravity.CENTER, 0, 0);

				// 监听PopupWindow窗口关闭
				popWindow
						.setOnDismissListener(new PopupWindow.OnDismissListener() {

							@Override
							public void onDismiss() {
								LayoutParams lp = getWindow().getAttributes();
								lp.alpha = 1f;
								getWindow().setAttributes(lp);
								// birthday stays null when no day was chosen; in that case the
								// current day and list are kept.
								if (popWindow.birthday != null) {
									observationDay = popWindow.birthday;
									di_yi.setText(observationDay);
									getDataFromServer(classCode2);
								}
							}
						});

				break;

			case R.id.mPopMenu_tex:
				// classPopMenu is only built by setDataForMenu, so for teachers or before the
				// class list arrives it is null and the tap does nothing.
				if (classPopMenu != null) {
					classPopMenu.showAsDropDown(v);
				}

				break;

			case R.id.bu_ima_diligent:

				finish();
				break;

			// 保存按钮
			case R.id.text_diligent5_preservation:

				// Saving is refused when no row has any option checked.
				if (judgmentAir()) {
					Toast.makeText(getApplicationContext(), "请选择后在保存",
							Toast.LENGTH_SHORT).show();

				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							Diligent5.this);
					View view = View.inflate(Diligent5.this,
							R.layout.shiujijiamm_duihuakuang1, null);

					Button butt_shezhianniu2 = (Button) view
							.findViewById(R.id.butt_shezhianniu2);
					butt_shezhianniu2.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// 保存数据
							DiligentUpDataUtil.upData(classCode2, "F",
									observationDay, listview, listttt,
									"Daily3/Update");
							// The activity is closed right after the upload is started, without
							// waiting for its result.
							finish();
							dialog.dismiss();

						}
					});
					builder.setView(view);

					builder.setCancelable(false);
					dialog = builder.show();

				}
				break;

			}
		}
	};

	private void getDataFromServer(String classCode2) {
		RequestParams params = new RequestParams(
				"https://www.server.example/Daily3/List");
		RoleJudgeTools.setUserCodeAndKindCode(params);
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		// The sheet is requested for one class, the fixed type code "F" and the day held in
		// observationDay.
		params.addBodyParameter("ClassCode", classCode2);
		params.addBodyParameter("TypeCode", "F");
		params.addBodyParameter("ObservationDay", observationDay);
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);
		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				// parseData runs first; it sets recommendCompanyBean, which the lines below read.
				System.out.println(result);
				parseData(result);
				pb.setVisibility(View.INVISIBLE);

				listttt = recommendCompanyBean.DailyList;

				// Setting the adapter again makes the list rebuild all rows from the new listttt.
				listview.setAdapter(myAdapter);
				te_di.setText(recommendCompanyBean.DailyTotal.Is1_Count);
				te_er.setText(recommendCompanyBean.DailyTotal.Is2_Count);

				// The server sends fractions as strings. For example "0.875" becomes 87.5 after
				// multiplying by 100, and "##0.0" prints it as "87.5"; 0 prints as "0.0".
				float is1Percent = Float
						.parseFloat(recommendCompanyBean.DailyTotal.Is1_Percent);
				float scale = is1Percent * 100;
				DecimalFormat fnum = new DecimalFormat("##0.0");
				String dd = fnum.format(scale);
				te_attendance1.setText(dd);

				float is2Percent = Float
						.parseFloat(recommendCompanyBean.DailyTotal.Is2_Percent);
				float scale1 = is2Percent * 100;
				DecimalFormat fnum1 = new DecimalFormat("##0.0");
				String dd1 = fnum1.format(scale1);
				te_attendance2.setText(dd1);

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				System.out.println(ex.toString());
				pb.setVisibility(View.INVISIBLE);
				ToastTool.Show(Diligent5.this, "网络错误", Toast.LENGTH_SHORT);
				// Clearing the rows makes getCount return 0, so the list empties after a failed
				// load.
				listttt = null;
				myAdapter.notifyDataSetChanged();

			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});

	}

	protected void parseData(String result) {
		Gson gson = new Gson();
		recommendCompanyBean = gson.fromJson(result,
				Dailyobservation_gs.class);
		// With no children in the class, the save button is rewired to show a notice only. A later
		// non-empty load restores the normal listener.
		if (EmptyUtil.isEmpty(recommendCompanyBean.DailyList)) {
			text_diligent5_preservation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(getApplicationContext(), "所选班级下暂无幼儿数据", Toast.LENGTH_SHORT).show();
				}
			});

		} else {
			text_diligent5_preservation.setOnClickListener(listener);
		}

	}

	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list counts as empty, so the adapter can be attached before any data arrives.
			return listttt != null ? listttt.size() : 0;
		}

		public ArrayList<DayList> getDatasFromAsapter() {
			return listttt;
		}

		@Override
		public Object getItem(int position) {
			// Only called for positions below getCount, so listttt is non-null here.
			return listttt.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Each call inflates a fresh row instead of reusing convertView, so the checks always
			// come from the row's Is_1 and Is_2 flags.
			View view = View.inflate(Diligent5.this,
					R.layout.diligent5_liv_iem, null);

			TextView tex_dik = (TextView) view.findViewById(R.id.tex_dik);
			final RadioGroup rggg = (RadioGroup) view.findViewById(R.id.rggg);
			RadioButton rb1 = (RadioButton) view.findViewById(R.id.b1);
			RadioButton rb2 = (RadioButton) view.findViewById(R.id.b2);

			tex_dik.setText(listttt.get(position).ChildName);
			if (listttt.get(position).Is_1) {
				rb1.setChecked(true);
				// The group's tag records the id of the checked button; the click listener
				// compares against it to allow unchecking.
				rggg.setTag(rb1.getId());
			}
			if (listttt.get(position).Is_2) {
				rb2.setChecked(true);
				rggg.setTag(rb2.getId());
			}

			// 再次点击已选中的按钮时取消选中
			OnClickListener clickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A click on the button whose id is already in the tag clears the group and
					// the tag. For example, tapping rb1 twice leaves the row unchecked. Any other
					// click stores the new id. These clicks change only the view, not the row's
					// Is_1 or Is_2 flags.
					if (Integer.valueOf(v.getId()).equals(rggg.getTag())) {
						rggg.clearCheck();
						rggg.setTag(null);
					} else {
						rggg.setTag(v.getId());
					}
				}
			};
			rb1.setOnClickListener(clickListener);
			rb2.setOnClickListener(clickListener);
			return view;
		}
	}
}
