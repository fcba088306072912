/*
 * Shows one class's daily observation sheet of type "E" for one date, lets staff mark each child
 * with one of three options, and uploads the marks. The class comes from the user's role: a
 * drop-down menu for admin or post users, or the teacher's own fixed class. The date is today at
 * first and can be changed with a date picker. Each change of class or date calls
 * getDataFromServer, which parses the reply into the row list and the three totals. The fields
 * classCode2, str and listttt hold the current class, date and rows, and the list, refresh and
 * save code all read them.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.activity.DiligentBaseActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Dailyobservation_gs;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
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
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Diligent4 extends DiligentBaseActivity implements MyScrollView.OnScrollListener {

	private MyScrollView myScrollView;

	private ImageView bu_ima_diligent;

	private TextView ss1, ss2;

	/**
	 * Code of the selected class, sent with every list request and with the upload. It is set by
	 * initClassMenu, setDataForMenu or a menu pick.
	 */
	String classCode2;
	private DatePickerPopWindow popWindow;
	/**
	 * Selected observation day in "yyyy-MM-dd" form, sent as ObservationDay and as the upload
	 * date.
	 */
	String str;

	private TextView mPopMenu_tex;

	private ProgressBar pb;

	private RadioGroup grg;


	boolean isMonthSetted = false;
	boolean isDaySetted = false;

	private LinearLayout text_diligent4_preservation;

	private TextView di_yi;

	private MyListView listview;

	private RadioButton radioButton1;
	private RadioButton radioButton2;
	private RadioButton radioButton3;

	/**
	 * Rows of the current reply, read by MyAdapter. It is replaced on each successful request and
	 * set to null on a failed one, which empties the list.
	 */
	private ArrayList<Dailyobservation_gs.DayList> listttt;

	private TextView te_di;
	private TextView te_er;

	private TextView te_san;
	private TextView te_attendance1;
	private TextView te_attendance2;
	private TextView te_attendance3;

	private PopupWindowAdapter classAdapter;
	private PopMenu classPopMenu;
	private ArrayList<ClassEntity> classEntitys;
	private ArrayList<String> classContent;

	private View view = null;
	private Dailyobservation_gs recommendCompanyBean;
	/**
	 * Kept in a field so the button inside the confirm dialog can dismiss the dialog that holds
	 * it.
	 */
	private AlertDialog dialog;

	MyAdapter adapter;

	private MyAdapter myAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.diligent4);
		initView();
		// With no network, nothing is requested and only a toast is shown, but the group buttons
		// are still wired by initData.
		if (NetTools.isNetworkConnected(this)) {
			pb.setVisibility(View.VISIBLE);
			initClassMenu();
			getDataFromServer(classCode2);

		} else {
			ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
		}
		initData();
	}

	public void initView() {
		myScrollView = (MyScrollView) findViewById(R.id.scrollView);
		listview = (MyListView) findViewById(R.id.mylistview);
		bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
		ss1 = (TextView) findViewById(R.id.ss1);
		ss2 = (TextView) findViewById(R.id.ss2);


		mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
		text_diligent4_preservation = (LinearLayout) findViewById(R.id.text_diligent4_preservation);

		di_yi = (TextView) findViewById(R.id.di_yi);
		pb = (ProgressBar) findViewById(R.id.pb_home);

		grg = (RadioGroup) findViewById(R.id.grg);

		radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
		radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
		radioButton3 = (RadioButton) findViewById(R.id.radioButton3);

		te_di = (TextView) findViewById(R.id.te_di);
		te_er = (TextView) findViewById(R.id.te_er);

		te_san = (TextView) findViewById(R.id.te_san);
		te_attendance1 = (TextView) findViewById(R.id.te_attendance1);
		te_attendance2 = (TextView) findViewById(R.id.te_attendance2);
		te_attendance3 = (TextView) findViewById(R.id.te_attendance3);
		ss1.setText("");

		myScrollView.smoothScrollTo(0, 20);

		myScrollView.setOnScrollListener(this);

		//点击事件
		mPopMenu_tex.setOnClickListener(listener);
		bu_ima_diligent.setOnClickListener(listener);
		text_diligent4_preservation.setOnClickListener(listener);
		di_yi.setOnClickListener(listener);

		myAdapter = new MyAdapter();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		// The date starts as the current day, so the first request asks for today's sheet.
		str = formatter.format(curDate);
		di_yi.setText(str);
	}

	public void initData() {


		grg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				listview.getCount();
				// Before the first reply the row list is null, so group buttons do nothing.
				if (myAdapter.getDatasFromAsapter() == null) return;
				switch (checkedId) {
					case R.id.radioButton1:
						ArrayList<Dailyobservation_gs.DayList> datas = myAdapter.getDatasFromAsapter();
						// Every row gets the same option with the other two flags cleared.
						// notifyDataSetChanged then rebuilds the rows from these flags, which
						// replaces any taps made on single rows.
						for (Dailyobservation_gs.DayList myData : datas) {
							myData.setIs_1(true);
							myData.setIs_2(false);
							myData.setIs_3(false);
						}
						myAdapter.notifyDataSetChanged();
						break;
					case R.id.radioButton2:
						ArrayList<Dailyobservation_gs.DayList> datas1 = myAdapter.getDatasFromAsapter();
						for (Dailyobservation_gs.DayList myData : datas1) {
							myData.setIs_1(false);
							myData.setIs_2(true);
							myData.setIs_3(false);
						}
						myAdapter.notifyDataSetChanged();
						break;
					case R.id.radioButton3:
						ArrayList<Dailyobservation_gs.DayList> datas2 = myAdapter.getDatasFromAsapter();
						for (Dailyobservation_gs.DayList myData : datas2) {
							myData.setIs_1(false);
							myData.setIs_2(false);
							myData.setIs_3(true);
						}
						myAdapter.notifyDataSetChanged();
						break;
				}
			}
		});
	}

	@Override
	public void onScroll(int scrollY) {
		// Example: 60 shows the title, 10 clears it, and -80 leaves it as it was, because only
		// values above -50 reach the clearing branch.
		if (scrollY > 50) {
			ss1.setText("每日观察");
		} else if (scrollY > -50) {
			ss1.setText("");
		}
	}

	public View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.bu_ima_diligent:
					Diligent4.this.finish();
					break;

				case R.id.text_diligent4_preservation:
					// A save with no row marked only shows a toast. Otherwise a dialog that cannot
					// be cancelled asks for confirmation before the upload.
					if (judgmentAir()) {
						Toast.makeText(getApplicationContext(), "请选择后在保存", Toast.LENGTH_SHORT).show();

					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(Diligent4.this);
						View view = View.inflate(Diligent4.this, R.layout.shiujijiamm_duihuakuang1, null);
						Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
						butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Sends the class, type "E", the date, the list view and the row
								// list to the "Daily3/Update" endpoint, then closes the screen.
								DiligentUpDataUtil.upData(classCode2, "E", str, listview, listttt, "Daily3/Update");
								Diligent4.this.finish();
								dialog.dismiss();
							}
						});
						builder.setView(view);
						builder.setCancelable(false);
						dialog = builder.show();
					}
					break;
				case R.id.di_yi:
					Date date = new Date();
					DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
					popWindow = new DatePickerPopWindow(Diligent4.this, df.format(date));
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					// Dims the screen while the picker is open. The dismiss listener restores full
					// opacity.
					lp.alpha = 0.5f;
					getWindow().setAttributes(lp);
					popWindow.showAtLocation(findViewById(R.id.di_yi), Gravity.CENTER, 0, 0);

					//监听窗口的消失事件
					popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							// 恢复屏幕透明度
							WindowManager.LayoutParams lp = getWindow().getAttributes();
							lp.alpha = 1.0f;
							getWindow().setAttributes(lp);
							// 得到选择后的日期
							if (popWindow.birthday != null) {
								str = popWindow.birthday;
								di_yi.setText(str);
								getDataFromServer(classCode2);
							}
						}
					});
					break;
				case R.id.mPopMenu_tex:
					// The menu is null until setDataForMenu has run, for example for teachers, so
					// the tap is ignored then.
					if (classPopMenu != null) classPopMenu.showAsDropDown(v);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Adds up getCheckedRadioButtonId of each row now laid out as a child, which is -1 for a row
	 * with nothing checked. A total equal to minus the row count means no row is marked. Example:
	 * three unmarked rows give -3, which equals 3 * -1, so it returns true. With zero children the
	 * total is 0, which also returns true.
	 */
	private boolean judgmentAir() {

		int l = 0;

		for (int i = 0; i < listview.getChildCount(); i++) {
			RadioGroup rggg = (RadioGroup) listview.getChildAt(i).findViewById(R.id.rggg);
			int o = rggg.getCheckedRadioButtonId();
			l += o;
		}
		if (l == listview.getChildCount() * -1) {
			return true;
		} else {
			return false;
		}
	}


	//初始化班级列表
	public void initClassMenu() {
		// Admin and post users choose from all classes. Teachers get their own class with the menu
		// disabled. Any other role sets neither the class nor the menu.
		if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {
			classEntitys = ClassUtil.getClassList();
			setDataForMenu(classEntitys);
		} else if (RoleJudgeTools.mIsTeacher) {
			mPopMenu_tex.setText(Instance.getUser().getTeacherInfo().getClassName());
			mPopMenu_tex.setClickable(false);
			classCode2 = RoleJudgeTools.mClassCode;
		}
	}

	//获取幼儿园全部班级信息
	public void adminGetAllClass() {
		// Posts JSON with the user and kind codes and the password, and times out after 5 seconds.
		RequestParams params = new RequestParams("http://www.school.example/BasClass/PostQuery");
		params.setConnectTimeout(5 * 1000);
		params.setAsJsonContent(true);
		RoleJudgeTools.setUserCodeAndKindCode(params);
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());

		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Gson g = new Gson();
				// The reply is a JSON array turned into a list of ClassEntity. On error the method
				// falls back to initClassMenu.
				classEntitys = g.fromJson(result, new TypeToken<List<ClassEntity>>() {}.getType());
				setDataForMenu(classEntitys);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				initClassMenu();
				Log.i("", ex.toString());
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

	//向popupWindow中放入数据源
	public void setDataForMenu(final ArrayList<ClassEntity> classEntitys) {
		// The class names are stored in the same order as classEntitys, so a menu position picks
		// the matching class code.
		classContent = new ArrayList<>();
		if (classEntitys != null && classEntitys.size() > 0) {
			mPopMenu_tex.setClickable(true);
			for (int i = 0; i < classEntitys.size(); i++) {
				classContent.add(classEntitys.get(i).getClassName());
			}
			// The first class is selected and loaded at once, so the screen is never left without
			// a sheet while classes exist.
			classCode2 = classEntitys.get(0).getClassCode();
			getDataFromServer(classCode2);
		} else {
			// With no classes, a single placeholder entry fills the label and the label is made
			// unclickable, so the menu cannot open.
			classContent.add("暂无班级");
			mPopMenu_tex.setClickable(false);
		}
		mPopMenu_tex.setText(classContent.get(0));

		classAdapter = new PopupWindowAdapter(this, classContent);
		classPopMenu = new PopMenu(this, classContent, classAdapter);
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
	 * Its parameter hides the classCode2 field. The request uses TypeCode "E" and the current date
	 * in str.
	 */
	private void getDataFromServer(String classCode2) {
		RequestParams params = new RequestParams("https://www.school.example/Daily3/List");
		RoleJudgeTools.setUserCodeAndKindCode(params);
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		params.addBodyParameter("ClassCode", classCode2);
		params.addBodyParameter("TypeCode", "E");
		params.addBodyParameter("ObservationDay", str);
		params.setAsJsonContent(true);
		//设置连接超时
		params.setConnectTimeout(5 * 1000);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				System.out.println(result);
				// Must run first, because the lines below read recommendCompanyBean from it.
				parseData(result);
				pb.setVisibility(View.INVISIBLE);

				listttt = recommendCompanyBean.DailyList;
				// Setting the adapter again makes the list rebuild every row from the new listttt.
				listview.setAdapter(myAdapter);


				te_di.setText(recommendCompanyBean.DailyTotal.Is1_Count);
				te_er.setText(recommendCompanyBean.DailyTotal.Is2_Count);
				te_san.setText(recommendCompanyBean.DailyTotal.Is3_Count);
				// The reply gives each share as a fraction in a string. It is multiplied by 100
				// and shown with one decimal. Example: "0.256" becomes 25.6 and then "25.6", "1"
				// becomes "100.0", and "0" becomes "0.0".
				float scale = Float.parseFloat(recommendCompanyBean.DailyTotal.Is1_Percent) * 100;
				DecimalFormat fnum = new DecimalFormat("##0.0");
				String dd = fnum.format(scale);
				te_attendance1.setText(dd);

				float scale1 = Float.parseFloat(recommendCompanyBean.DailyTotal.Is2_Percent) * 100;
				DecimalFormat fnum1 = new DecimalFormat("##0.0");
				String dd1 = fnum1.format(scale1);
				te_attendance2.setText(dd1);

				float scale2 = Float.parseFloat(recommendCompanyBean.DailyTotal.Is3_Percent) * 100;
				DecimalFormat fnum2 = new DecimalFormat("##0.0");
				String dd2 = fnum2.format(scale2);
				te_attendance3.setText(dd2);

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				System.out.println(ex.toString());
				pb.setVisibility(View.INVISIBLE);
				// After a failure the list is emptied, but the counts and percentages from the
				// last reply stay on screen.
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

	protected void parseData(String result) {

		Gson gson = new Gson();
		recommendCompanyBean = gson.fromJson(result, Dailyobservation_gs.class);
		// An empty child list makes the save button only show a "no children" toast. A non-empty
		// one restores the shared listener, so the button follows the latest reply.
		if (EmptyUtil.isEmpty(recommendCompanyBean.DailyList)) {
			text_diligent4_preservation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(getApplicationContext(), "所选班级下暂无幼儿数据", Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			text_diligent4_preservation.setOnClickListener(listener);
		}
	}


	/**
	 * Builds one row per child from listttt, and every call to getView makes a fresh view.
	 */
	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return listttt != null ? listttt.size() : 0;
		}

		/**
		 * Returns the live list itself, so the group buttons change the same objects the rows are
		 * drawn from.
		 */
		public ArrayList<Dailyobservation_gs.DayList> getDatasFromAsapter() {
			return listttt;
		}

		@Override
		public Object getItem(int position) {
			return listttt.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// convertView is not reused, so each redraw shows the DayList flags again, not earlier
			// taps.
			View view = View.inflate(Diligent4.this, R.layout.diligent1_liv_itme, null);

			TextView tex_dik = (TextView) view.findViewById(R.id.tex_dik);
			final RadioGroup rggg = (RadioGroup) view.findViewById(R.id.rggg);
			// Single-element array so the click listener below can change the row's remembered
			// checked id.
			final int[] rowCheckedId = {-1};

			RadioButton rb1 = (RadioButton) view.findViewById(R.id.b1);
			RadioButton rb2 = (RadioButton) view.findViewById(R.id.b2);
			RadioButton rb3 = (RadioButton) view.findViewById(R.id.b3);

			tex_dik.setText(listttt.get(position).ChildName);

			// If more than one flag is true, the last true one decides which button id
			// rowCheckedId records.
			if (listttt.get(position).Is_1) {

				rb1.setChecked(true);

				rowCheckedId[0] = rb1.getId();
			}
			if (listttt.get(position).Is_2) {

				rb2.setChecked(true);

				rowCheckedId[0] = rb2.getId();
			}
			if (listttt.get(position).Is_3) {

				rb3.setChecked(true);

				rowCheckedId[0] = rb3.getId();
			}

			// 再次点击已选中的按钮时取消选择
			View.OnClickListener l = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the button that is already checked clears the whole group, so a row
					// can return to no choice. Any other tap only records the new id. Neither case
					// writes back to the DayList flags.
					if (v.getId() == rowCheckedId[0]) {


						rggg.clearCheck();
						rowCheckedId[0] = -1;
					} else {
						rowCheckedId[0] = v.getId();

					}
				}
			};

			rb1.setOnClickListener(l);
			rb2.setOnClickListener(l);
			rb3.setOnClickListener(l);

			return view;
		}
	}


}
