/*
 * Shows a daily observation sheet for one class and date: each child in the class gets a row with
 * five radio options, and five totals with their percentages are shown above the list. A POST
 * request for the chosen class code (classCode2) and date (str) fills listttt, which MyAdapter
 * renders. The class menu, the date picker popup and the batch radio group all change that shared
 * state and then reload or redraw the list. The save button first checks that some row has a
 * choice, then asks for confirmation in a dialog, uploads through DiligentUpDataUtil and closes
 * the screen.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.activity.DiligentBaseActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Dailyobservation_gs;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.utils.DiligentUpDataUtil;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
* 描述：考勤页面
*/
public class Diligent extends DiligentBaseActivity implements MyScrollView.OnScrollListener {
	boolean isMonthSetted = false;
	boolean isDaySetted = false ;
	private DatePickerPopWindow popWindow;
	private MyListView listview;
	MyAdapter adapter;
	/**
	 * Last parsed response; parseData replaces it and onSuccess reads it right after.
	 */
	private Dailyobservation_gs recommendCompanyBean; // 数据
	private RadioGroup grg;
	private PopupWindowAdapter classAdapter;
	private ArrayList<String> classContent;
	private ArrayList<ClassEntity> classEntitys;
	/**
	 * Class whose children are listed; set from the teacher's own class, the first class in the
	 * menu, or a menu pick, and sent with every load and with the save.
	 */
	String classCode2;
	private PopMenu classPopMenu;
	/**
	 * Selected date, today in yyyy-MM-dd at start and later the date picker's value; sent as
	 * ObservationDay and passed to the save upload.
	 */
	String str;
	private MyAdapter myAdapter;
	private TextView te_di;
	private TextView te_er;
	private TextView te_san;
	private TextView te_si;
	private TextView te_wu;
	private TextView te_attendance1;
	private TextView te_attendance2;
	private TextView te_attendance3;
	private TextView te_attendance4;
	private TextView te_attendance5;
	/**
	 * Rows shown by MyAdapter, taken from DailyList on success and set to null on error; the batch
	 * radio group changes these entries in place.
	 */
	private ArrayList<Dailyobservation_gs.DayList> listttt;
	private TextView ss1;
	private AlertDialog dialog;
	private TextView mPopMenu_tex;
    private LinearLayout text_diligent_preservation;
	private TextView di_yi;// 考勤时间
	private ProgressBar pb;// 进度条


	/**
	 * initView must run first because every later step uses the views it finds. initData runs even
	 * when offline, so the batch listener is always attached. For admin or post roles with
	 * classes, setDataForMenu already sends a request, so a second request for the same class
	 * follows here; in other cases classCode2 may still be null when it is sent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diligent);
		// 获取控件

		initView();
		// 网络判断
		if (NetTools.isNetworkConnected(Diligent.this)) {
			pb.setVisibility(View.VISIBLE);
			initClassMenu();
			getDataFromServer(classCode2);
		} else {

			ToastTool.Show(Diligent.this, "网络错误", Toast.LENGTH_SHORT);
		}

		initData();
	}

	public void initView() {
		MyScrollView myScrollView = (MyScrollView) findViewById(R.id.scrollView);

		listview = (MyListView) findViewById(R.id.mylistview);
		findViewById(R.id.bu_ima_diligent).setOnClickListener(listener); // 返回按钮
		ss1 = (TextView) findViewById(R.id.ss1); // 头部文字
		mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
		text_diligent_preservation = (LinearLayout) findViewById(R.id.text_diligent_preservation);
		di_yi = (TextView) findViewById(R.id.di_yi);
		pb = (ProgressBar) findViewById(R.id.pb_home);
		grg = (RadioGroup) findViewById(R.id.grg);
		te_di = (TextView) findViewById(R.id.te_di);
		te_er = (TextView) findViewById(R.id.te_er);
		te_san = (TextView) findViewById(R.id.te_san);
		te_si = (TextView) findViewById(R.id.te_si);
		te_wu = (TextView) findViewById(R.id.te_wu);

		te_attendance1 = (TextView) findViewById(R.id.te_attendance1);
		te_attendance2 = (TextView) findViewById(R.id.te_attendance2);
		te_attendance3 = (TextView) findViewById(R.id.te_attendance3);
		te_attendance4 = (TextView) findViewById(R.id.te_attendance4);
		te_attendance5 = (TextView) findViewById(R.id.te_attendance5);
		ss1.setText("");
		myScrollView.smoothScrollTo(0, 20);
		myScrollView.setOnScrollListener(this); // 监听滑动
		mPopMenu_tex.setOnClickListener(listener);
		text_diligent_preservation.setOnClickListener(listener);
		di_yi.setOnClickListener(listener);
		myAdapter = new MyAdapter();
		// The formatted string is the first date shown and the first ObservationDay sent.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式

		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间

		str = formatter.format(curDate);
		di_yi.setText(str);


	}

	


	/**
	 * 设置批量选择的监听
	 */
	public void initData() {

		grg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// listttt is null before the first successful load and after an error, so a batch
				// choice then changes nothing.
				if (myAdapter.getDatasFromAsapter() == null) return;
				switch (checkedId) {
				// Each case marks exactly one of the five flags per child, so getView checks one
				// button in every row; notifyDataSetChanged makes getView rebuild the visible rows
				// from these flags.
				case R.id.radioButton1:
					//将所有孩子的选项都改成第一项，然后通知 listview 更新
					ArrayList<Dailyobservation_gs.DayList> datas = myAdapter.getDatasFromAsapter();
					for (Dailyobservation_gs.DayList myData : datas) {
						myData.setIs_1(true);
						myData.setIs_2(false);
						myData.setIs_3(false);
						myData.setIs_4(false);
						myData.setIs_5(false);
					}
					
					myAdapter.notifyDataSetChanged();  //通知 listview更新
					break;
				case R.id.radioButton2:
					datas = myAdapter.getDatasFromAsapter();
					for (Dailyobservation_gs.DayList myData : datas) {
						myData.setIs_1(false);
						myData.setIs_2(true);
						myData.setIs_3(false);
						myData.setIs_4(false);
						myData.setIs_5(false);
					}
					
					myAdapter.notifyDataSetChanged();  //通知 listview更新
					break;
				case R.id.radioButton3:
					datas = myAdapter.getDatasFromAsapter();
					for (Dailyobservation_gs.DayList myData : datas) {
						
						myData.setIs_1(false);
						myData.setIs_2(false);
						myData.setIs_3(true);
						myData.setIs_4(false);
						myData.setIs_5(false);
					}
					myAdapter.notifyDataSetChanged();  //通知 listview更新
					break;
				case R.id.radioButton4:
					datas = myAdapter.getDatasFromAsapter();
					for (Dailyobservation_gs.DayList myData : datas) {
						myData.setIs_1(false);
						myData.setIs_2(false);
						myData.setIs_3(false);
						myData.setIs_4(true);
						myData.setIs_5(false);
					}
					
					myAdapter.notifyDataSetChanged();  //通知 listview更新
					break;
				case R.id.radioButton5:
					datas = myAdapter.getDatasFromAsapter();
					for (Dailyobservation_gs.DayList myData : datas) {
						myData.setIs_1(false);
						myData.setIs_2(false);
						myData.setIs_3(false);
						myData.setIs_4(false);
						myData.setIs_5(true);
					}
					
					myAdapter.notifyDataSetChanged();  //通知 listview更新
					break;
				default:
					break;
				}
			}
		});

	}

	/**
	 * Shared by the back button, class label, date label and save button; parseData may swap the
	 * save button's listener.
	 */
	public View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.mPopMenu_tex:
				// The menu exists only after setDataForMenu ran, that is, for admin or post roles
				// while online.
				if (classPopMenu != null) {
					classPopMenu.showAsDropDown(v);
				}
				break;

			case R.id.bu_ima_diligent: // 返回按钮
				finish();
				break;
			case R.id.text_diligent_preservation:// 是否保存
				// judgmentAir is true when no visible row has a checked button.
				if (judgmentAir()) { // 判断没有选择，就提示
					Toast.makeText(getApplicationContext(), "请选择后在保存", Toast.LENGTH_SHORT).show();
				} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(Diligent.this);
						View view = View.inflate(Diligent.this, R.layout.shiujijiamm_duihuakuang1, null);
						Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
						butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
							

							@Override
							public void onClick(View v) {
								
								// Uploads with type "A", the current date, the list view whose
								// rows hold the choices, and listttt, then closes the screen and
								// the dialog.
								DiligentUpDataUtil.upData(classCode2, "A",
										str,listview,listttt,"Daily/Update");
								
								finish();
								dialog.dismiss();
							}

						});
						builder.setView(view);
						builder.setCancelable(false);
						dialog = builder.show();
				}

				break;
			// 点击时间
			case R.id.di_yi:

				Date date = new Date();
				// The picker is seeded with the current time in yyyyMMddHHmmss form.
				DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
				popWindow = new DatePickerPopWindow(Diligent.this, df.format(date));

				// 设置背景半透明
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// Dims the screen to half opacity while the picker shows; onDismiss restores full
				// opacity.
				lp.alpha = 0.5f;

				getWindow().setAttributes(lp);
				// 弹出选择窗口
				popWindow.showAtLocation(findViewById(R.id.di_yi), Gravity.CENTER, 0, 0);
				// 监听消失事件
				popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						WindowManager.LayoutParams lp = getWindow().getAttributes();
						lp.alpha = 1f;
						getWindow().setAttributes(lp);
						// Only a non-null picked value replaces the date and reloads; otherwise
						// the old date and list stay.
						if (popWindow.birthday != null) {
							str = popWindow.birthday;
							di_yi.setText(str);
							getDataFromServer(classCode2);
						}
					}
				});
				break;
			}
		}
	};

	/**
	 * getCount returns 0 when listttt is null, so the list shows no rows after an error.
	 */
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return listttt != null ? listttt.size() : 0;
		}
	

		/**
		 * 返回当前页面集合的内容
		 */
		public ArrayList<Dailyobservation_gs.DayList> getDatasFromAsapter() {
			return listttt;
		}
		
		@Override
		public Object getItem(int position) {
			// Assumes listttt is non-null, which holds whenever getCount allows a position.
			return listttt.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A fresh row is inflated on every call and convertView is ignored, so each row's
			// checked state comes only from the flags below.
			View view = View.inflate(Diligent.this, R.layout.dikugent_control, null);
			TextView tex_dik = (TextView) view.findViewById(R.id.tex_dik);
			final RadioGroup rggg = (RadioGroup) view.findViewById(R.id.rggg);
			RadioButton rb1 = (RadioButton) view.findViewById(R.id.b1);
			RadioButton rb2 = (RadioButton) view.findViewById(R.id.b2);
			RadioButton rb3 = (RadioButton) view.findViewById(R.id.b3);
			RadioButton rb4 = (RadioButton) view.findViewById(R.id.b4);
			RadioButton rb5 = (RadioButton) view.findViewById(R.id.b5);

			tex_dik.setText(listttt.get(position).ChildName);
			// One-element array so the click listener can change it; holds the id of this row's
			// checked button, or -1 for none.
			final int[] checkedId = {-1};
			// If several flags are true, the RadioGroup keeps the last one checked, and checkedId
			// also ends at the last true flag.
			if (listttt.get(position).Is_1) {
				rb1.setChecked(listttt.get(position).Is_1);
				checkedId[0] = rb1.getId();
			}
			if (listttt.get(position).Is_2) {
				rb2.setChecked(listttt.get(position).Is_2);
				checkedId[0] = rb2.getId();
			}
			if (listttt.get(position).Is_3) {
				rb3.setChecked(listttt.get(position).Is_3);
				checkedId[0] = rb3.getId();
			}
			if (listttt.get(position).Is_4) {
				rb4.setChecked(listttt.get(position).Is_4);
				checkedId[0] = rb4.getId();
			}
			if (listttt.get(position).Is_5) {
				rb5.setChecked(listttt.get(position).Is_5);
				checkedId[0] = rb5.getId();
			}
			View.OnClickListener l = new View.OnClickListener() {
				/**
				 * 点击 item 中的任何一个childView 都会进入该方法
				 */
				@Override
				public void onClick(View v) {
					// Tapping the checked button again clears the row: with b2 checked, tapping b2
					// clears the group and sets -1, while tapping b3 records b3's id.
					if (v.getId() == checkedId[0]) {
						rggg.clearCheck();
						checkedId[0] = -1;
					} else {
						checkedId[0] = v.getId();
					}

				}
			};

			rb1.setOnClickListener(l);
			rb2.setOnClickListener(l);
			rb3.setOnClickListener(l);
			rb4.setOnClickListener(l);
			rb5.setOnClickListener(l);

			return view;
		}

	}

	@Override
	public void onScroll(int scrollY) {
		// The title appears once scrolled past 50 and is cleared between -50 and 50; at -50 or
		// below it is left as is.
		if (scrollY > 50) {

			ss1.setText("每日观察");
		} else if (scrollY > -50) {
			ss1.setText("");
		}

	}

	/**
	 * 判断列表中是否都没有选择
	 */
	private boolean judgmentAir() {
		// getCheckedRadioButtonId gives -1 for an unchecked group and a positive id otherwise.
		// With three visible rows all empty the sum is -3, equal to -3, so the result is true; any
		// checked row raises the sum. With no visible rows 0 equals 0, so it is also true.
		int l = 0;
		for (int i = 0; i < listview.getChildCount(); i++) {
			RadioGroup rggg = (RadioGroup) listview.getChildAt(i).findViewById(R.id.rggg);
			l += rggg.getCheckedRadioButtonId();
		}

		return l == (listview.getChildCount() * -1);
	}


	/**
	 * 初始化班级菜单
	 */
	public void initClassMenu() {
		// Admin and post roles pick from the full class list; a teacher is fixed to their own
		// class with the label made unclickable.
		if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {
			classEntitys = ClassUtil.getClassList();
			setDataForMenu(classEntitys);
		} else if (RoleJudgeTools.mIsTeacher) {
			mPopMenu_tex.setText(Instance.getUser().getTeacherInfo().getClassName());
			mPopMenu_tex.setClickable(false);
			classCode2 = Instance.getUser().getTeacherInfo().getClassCode();
		}
	}

	/**
	 * 为班级menu 设置数据
	 */
	public void setDataForMenu(final ArrayList<ClassEntity> classEntitys) {
		// Names are added in the same order as classEntitys, so a menu position indexes both
		// lists. With classes, the first one is selected and loaded; with none, a placeholder is
		// shown and the label is made unclickable.
		classContent = new ArrayList<String>();
		if (classEntitys != null && classEntitys.size() > 0) {
			mPopMenu_tex.setClickable(true);
			for (int i = 0; i < classEntitys.size(); i++) {
				classContent.add(classEntitys.get(i).getClassName());
			}
			classCode2 = classEntitys.get(0).getClassCode();
			getDataFromServer(classCode2);
		} else {
			classContent.add("暂无班级");
			mPopMenu_tex.setClickable(false);
		}
		// The label shows the first entry either way.
		mPopMenu_tex.setText(classContent.get(0));
		classAdapter = new PopupWindowAdapter(Diligent.this, classContent);
		classPopMenu = new PopMenu(Diligent.this, classContent, classAdapter);
		// 设置班级menu 的点击事件
		classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mPopMenu_tex.setText(classContent.get(position));
				classCode2 = classEntitys.get(position).getClassCode();
				getDataFromServer(classCode2);
				classPopMenu.dismiss();
			}
		});
	}

	/**
	 * 请求数据
	 */
	private void getDataFromServer(String classCode2) {
		// 1.创建RequestParams
		RequestParams params = new RequestParams("https://www.kindergarten.example/Daily/List");
		// The body carries user and kind codes set by RoleJudgeTools, the password, the class
		// code, type "A" and the date; it is sent as JSON with a 5000 ms connect timeout.
		RoleJudgeTools.setUserCodeAndKindCode(params);
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		params.addBodyParameter("ClassCode", classCode2);
		params.addBodyParameter("TypeCode", "A");
		params.addBodyParameter("ObservationDay", str);
		
		// 2.设置参数请求方式为json
		params.setAsJsonContent(true);
		
		// 3.设置超时时间
		params.setConnectTimeout(5000);
		
		// 4.发送请求
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// Parses first because the lines below read recommendCompanyBean; setting the
				// adapter again rebuilds every row from the new list.
				LogUtils.i(this, "请求班级下的学生net成功 " + result);
				// 1.解析数据
				parseData(result);
				pb.setVisibility(View.INVISIBLE);
				listttt = recommendCompanyBean.DailyList;
				
				listview.setAdapter(myAdapter);
				
				te_di.setText(recommendCompanyBean.DailyTotal.Is1_Count);
				te_er.setText(recommendCompanyBean.DailyTotal.Is2_Count);
				te_san.setText(recommendCompanyBean.DailyTotal.Is3_Count);
				te_si.setText(recommendCompanyBean.DailyTotal.Is4_Count);
				te_wu.setText(recommendCompanyBean.DailyTotal.Is5_Count);
				
				// The server gives a fraction; times 100 with one decimal, "0.256" shows as 25.6,
				// "1" as 100.0 and "0" as 0.0.
				float scale = Float.parseFloat(recommendCompanyBean.DailyTotal.Is1_Percent)*100;
				DecimalFormat fnum = new DecimalFormat("##0.0");
				String dd = fnum.format(scale);
				te_attendance1.setText(dd);
				
				float scale1 = Float.parseFloat(recommendCompanyBean.DailyTotal.Is2_Percent)*100;
				DecimalFormat fnum1 = new DecimalFormat("##0.0");
				String dd1 = fnum1.format(scale1);
				te_attendance2.setText(dd1);
				
				
				float scale2 = Float.parseFloat(recommendCompanyBean.DailyTotal.Is3_Percent)*100;
				DecimalFormat fnum2 = new DecimalFormat("##0.0");
				String dd2 = fnum2.format(scale2);
				te_attendance3.setText(dd2);
				
				float scale3 = Float.parseFloat(recommendCompanyBean.DailyTotal.Is4_Percent)*100;
				DecimalFormat fnum3 = new DecimalFormat("##0.0");
				String dd3 = fnum3.format(scale3);
				te_attendance4.setText(dd3);
				
				float scale4 = Float.parseFloat(recommendCompanyBean.DailyTotal.Is5_Percent)*100;
				DecimalFormat fnum4 = new DecimalFormat("##0.0");
				String dd4 = fnum4.format(scale4);
				te_attendance5.setText(dd4);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Empties the list by clearing listttt; the totals and percentages keep their
				// previous values.
				System.out.println(ex.toString());
				pb.setVisibility(View.INVISIBLE);
				ToastTool.Show(Diligent.this, "网络错误", Toast.LENGTH_SHORT);
				listttt = null;
				myAdapter.notifyDataSetChanged();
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
	 * 解析数据 非空判断
	 * 
	 * @param result
	 */
	protected void parseData(String result) {

		// Gson maps the JSON onto Dailyobservation_gs. When EmptyUtil reports DailyList as empty,
		// the save button only shows a toast; otherwise it gets the shared listener back, so a
		// later class with children can be saved again.
		Gson gson = new Gson();
		recommendCompanyBean = gson.fromJson(result, Dailyobservation_gs.class);
		if (EmptyUtil.isEmpty(recommendCompanyBean.DailyList)) {
			text_diligent_preservation.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Toast.makeText(getApplicationContext(), "所选班级下暂无幼儿数据", Toast.LENGTH_SHORT).show();
				}
			});
		}else{
			text_diligent_preservation.setOnClickListener(listener);
		}
		
	}

}
