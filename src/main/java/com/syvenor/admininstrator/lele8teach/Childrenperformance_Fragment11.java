/*
 * Shows a daily-observation screen where a user picks a class and a day, loads each child's
 * three-way observation choice plus totals from a server, edits the choices and uploads them.
 * onCreate wires the views, then resolves the class: admin or post users get a class list routed
 * through the handler to setDataForMenu, which fills the drop-down and fetches the first class,
 * while teachers are fixed to their own class and fetched directly. The fields classCode2 and str
 * carry the current class and day into every fetch and into the upload. listttt and myAdapter hold
 * the loaded rows that the top radio group and the save path read, and each successful fetch
 * replaces them.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.syvenor.admininstrator.lele8teach.adapter.ChildrenperformanceFragmentListViewAdapter;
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
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 每日观察Activity
 */
public class Childrenperformance_Fragment11 extends DiligentBaseActivity
		implements MyScrollView.OnScrollListener {
	private TextView ss1, ss2;//title上的文字
	private ImageView bu_ima_diligent;//返回键
	/**
	 * The three ratio views show the server's percentages multiplied by 100 with one decimal, set
	 * in getDataFromServer.
	 */
	private TextView te_attendance1;//第1比例
	private TextView te_attendance2;//第2比例
	private TextView te_attendance3;//第3比例

	private TextView te_di;//第1数量
	private TextView te_er;//第2数量
	private TextView te_san;//第3数量

	private RadioGroup grg;
	private TextView mPopMenu_tex;//班级下拉菜单
	private PopMenu classPopMenu;
	private ArrayList<String> classContent;
	private MyScrollView myScrollView;//滚动布局
	private View view = null;
	private MyListView listview;

	private RadioButton radioButton1;
	private RadioButton radioButton2;
	private RadioButton radioButton3;
	private ChildrenperformanceFragmentListViewAdapter myAdapter;
	/**
	 * Rows of the last successful fetch; null before any fetch and after a failed one, which makes
	 * the bulk radio group do nothing.
	 */
	private ArrayList<Dailyobservation_gs.DayList> listttt;
	private Dailyobservation_gs recommendCompanyBean;

	private ProgressBar pb;
	private TextView di_yi;
	boolean isMonthSetted = false;
	boolean isDaySetted = false;

	private PopupWindowAdapter classAdapter;
	private ArrayList<ClassEntity> classEntitys;
	private AlertDialog dialog;
	private DatePickerPopWindow popWindow;

	private LinearLayout text_childrenperformance11;//保存

	/**
	 * classCode2 is the selected class code, and str is the selected day in yyyy-MM-dd form, sent
	 * as ObservationDay and to the upload.
	 */
	String classCode2,str;
	/**
	 * Message 0 defers building the class menu to a later pass of the main looper, so it runs
	 * after onCreate has finished.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 0) {
				setDataForMenu(classEntitys);
			}
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.childrenperformance_fragment11);
		initView();
		// Without a network no class is resolved and nothing is fetched, so the list stays empty.
		// initData still registers the radio listener, which returns early while listttt is null.
		if (NetTools.isNetworkConnected(this)) {
			pb.setVisibility(View.VISIBLE);
			initClassMenu();
			// Only the teacher branch of initClassMenu sets classCode2 synchronously; for admins
			// it is still null here and the fetch starts later from setDataForMenu.
			if (classCode2 != null) {
				getDataFromServer(classCode2);
			}
		} else {
			ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
		}
		initData();

	}

	/**
	 * 实例化控件
	 */
	public void initView() {
		myScrollView = (MyScrollView) findViewById(R.id.scrollView);
		listview = (MyListView) findViewById(R.id.mylistview);
		bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
		ss1 = (TextView) findViewById(R.id.ss1);
		ss2 = (TextView) findViewById(R.id.ss2);
		mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);

		text_childrenperformance11 = (LinearLayout) findViewById(R.id.text_childrenperformance11);
		di_yi = (TextView) findViewById(R.id.di_yi);
		pb = (ProgressBar) findViewById(R.id.pb_home);

		grg = (RadioGroup) findViewById(R.id.grg);
		radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
		radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
		radioButton3 = (RadioButton) findViewById(R.id.radioButton3);
		//数量
		te_di = (TextView) findViewById(R.id.te_di);
		te_er = (TextView) findViewById(R.id.te_er);
		te_san = (TextView) findViewById(R.id.te_san);
		//概率
		te_attendance1 = (TextView) findViewById(R.id.te_attendance1);
		te_attendance2 = (TextView) findViewById(R.id.te_attendance2);
		te_attendance3 = (TextView) findViewById(R.id.te_attendance3);

		ss1.setText("");
		myScrollView.smoothScrollTo(0, 20);
		myScrollView.setOnScrollListener(Childrenperformance_Fragment11.this);
		mPopMenu_tex.setOnClickListener(listener);
		bu_ima_diligent.setOnClickListener(listener);
		text_childrenperformance11.setOnClickListener(listener);
		di_yi.setOnClickListener(listener);


		// The day defaults to today, so the first fetch asks for today's observations.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		str = formatter.format(curDate);
		di_yi.setText(str);


	}

	/**
	 * 点击事件响应
	 */
	public OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.di_yi:
					// The picker is seeded with the current time as yyyyMMddHHmmss, a different
					// format from the yyyy-MM-dd held in str.
					Date date = new Date();
					DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
					popWindow = new DatePickerPopWindow(Childrenperformance_Fragment11.this, df.format(date));
					WindowManager.LayoutParams lp = getWindow().getAttributes();

					// The window is dimmed to half opacity while the picker shows; the dismiss
					// listener sets it back to 1 whichever way the picker closes.
					lp.alpha = 0.5f;
					getWindow().setAttributes(lp);
					popWindow.showAtLocation(findViewById(R.id.di_yi), Gravity.CENTER, 0, 0);
					popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

						@Override
						public void onDismiss() {
							WindowManager.LayoutParams lp = getWindow().getAttributes();
							lp.alpha = 1f;
							getWindow().setAttributes(lp);
							// A null birthday means no day was chosen, so the date and the list
							// are left as they were.
							if (popWindow.birthday != null) {
								str = popWindow.birthday;
								di_yi.setText(str);
								getDataFromServer(classCode2);
							}
						}
					});
					break;
				case R.id.mPopMenu_tex:
					if (classPopMenu != null) {
						classPopMenu.showAsDropDown(v);
					}
					break;
				case R.id.bu_ima_diligent:
					finish();
					break;
				case R.id.text_childrenperformance11:

					// Saving is refused when the class code is "-1", when no fetch has succeeded,
					// or when the fetched list is empty.
					if ("-1".equals(classCode2) || recommendCompanyBean == null || EmptyUtil.isEmpty(recommendCompanyBean.DailyList)) {
						Toast.makeText(getApplicationContext(), "所选班级下暂无幼儿数据", Toast.LENGTH_SHORT).show();
					} else {
						boolean b = judgmentAir();
						if (b) {
							Toast.makeText(getApplicationContext(), "请选择后在保存", Toast.LENGTH_SHORT).show();
						} else {
							AlertDialog.Builder builder = new AlertDialog.Builder(Childrenperformance_Fragment11.this);
							View view = View.inflate(Childrenperformance_Fragment11.this, R.layout.shiujijiamm_duihuakuang1, null);
							Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
							butt_shezhianniu2.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Uploads with type code "T" for the selected class and day,
									// then closes the screen; the dialog is dismissed after finish
									// is requested.
									DiligentUpDataUtil.upData(classCode2, "T", str, listview, listttt, "Daily3/Update");
									finish();
									dialog.dismiss();
								}
							});

							builder.setView(view);
							// Not cancelable, so the dialog leaves the screen only through the
							// confirm button or the system back handling of the activity.
							builder.setCancelable(false);
							dialog = builder.show();
						}
					}
					break;
			}
		}
	};


	public void initData() {
		grg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int count = listview.getCount();
				if (listttt == null || myAdapter == null) {
					return;
				}
				// The top radio group applies one choice to every row at once by setting exactly
				// one of the three flags per row, then asks the adapter to redraw.
				switch (checkedId) {
					case R.id.radioButton1:
						for (Dailyobservation_gs.DayList myData : listttt) {
							myData.setIs_1(true);
							myData.setIs_2(false);
							myData.setIs_3(false);
						}
						myAdapter.notifyDataSetChanged();
						break;
					case R.id.radioButton2:
						for (Dailyobservation_gs.DayList myData : listttt) {
							myData.setIs_1(false);
							myData.setIs_2(true);
							myData.setIs_3(false);

						}
						myAdapter.notifyDataSetChanged();
						break;
					case R.id.radioButton3:
						for (Dailyobservation_gs.DayList myData : listttt) {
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

	/**
	 * 滚动监听
	 */
	@Override
	public void onScroll(int scrollY) {
		// Above 50 px of scroll the title shows; between -50 and 50 it is cleared; at -50 or below
		// the text is left unchanged.
		if (scrollY > 50) {
			ss1.setText("每日观察");
		} else if (scrollY > -50) {
			ss1.setText("");
		}
	}


	/*判断可见列表项的选项是否均未选择（未选中时id为-1）*/
	private boolean judgmentAir() {
		boolean isNotSubmit = true;
		int temp = 0;
		// Adds the checked id of each visible row's group; an unchecked group reports -1. Example:
		// three unchecked rows give -3, which equals 3 × -1, so the method returns true.
		for (int i = 0; i < listview.getChildCount(); i++) {
			RadioGroup radioGroup = (RadioGroup) listview.getChildAt(i).findViewById(R.id.rggg);
			temp += radioGroup.getCheckedRadioButtonId();
		}
		// With no visible rows both sides are 0, so an empty list also counts as not selected.
		if (temp == listview.getChildCount() * (-1)) {
			isNotSubmit = true;
		} else {
			isNotSubmit = false;
		}
		return isNotSubmit;
	}


	public void initClassMenu() {
		// Admin or post users get the whole class list; a non-admin teacher is pinned to one class
		// and the menu is made unclickable. Other roles leave classCode2 null and nothing is
		// fetched.
		if (Instance.getUser().getIsAdmin().equals("true") || Instance.getUser().getIsPost().equals("true")) {
			classEntitys = ClassUtil.getClassList();
			handler.sendEmptyMessage(0);
		} else if (Instance.getUser().getIsAdmin().equals("false") && Instance.getUser().getIsTeacher().equals("true")) {
			mPopMenu_tex.setText(Instance.getUser().getTeacherInfo().getClassName());
			mPopMenu_tex.setClickable(false);
			classCode2 = Instance.getUser().getTeacherInfo().getClassCode();
		}


	}


	public void adminGetAllClass() {
		RequestParams params = new RequestParams("http://www.kindergarten-service.example/BasClass/PostQuery");
		params.setConnectTimeout(5000);
		params.setAsJsonContent(true);
		RoleJudgeTools.setUserCodeAndKindCode(params);
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		// On success the JSON array becomes classEntitys and the menu is rebuilt through the
		// handler; on error it falls back to initClassMenu.
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.i("", result);
				Gson gson = new Gson();
				Childrenperformance_Fragment11.this.classEntitys = gson.fromJson(result, new TypeToken<List<ClassEntity>>() {
				}.getType());
				handler.sendEmptyMessage(0);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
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


	public void setDataForMenu(final ArrayList<ClassEntity> classEntitys) {
		classContent = new ArrayList<String>();//班级
		// The names are added in list order, so a menu position indexes both classContent and
		// classEntitys.
		if (classEntitys != null && classEntitys.size() > 0) {
			mPopMenu_tex.setClickable(true);
			for (int i = 0; i < classEntitys.size(); i++) {
				classContent.add(classEntitys.get(i).getClassName());
			}
			// The first class is selected and fetched at once, so a freshly built menu always
			// matches the list shown.
			classCode2 = classEntitys.get(0).getClassCode();

			getDataFromServer(classCode2);
		} else {
			// With no classes a single placeholder entry is shown, the menu is disabled and the
			// spinner is hidden because no fetch will run.
			classContent.add("暂无班级");
			mPopMenu_tex.setClickable(false);
			pb.setVisibility(View.INVISIBLE);
		}
		mPopMenu_tex.setText(classContent.get(0));
		classAdapter = new PopupWindowAdapter(this, classContent);
		classPopMenu = new PopMenu(this, classContent, classAdapter);
		classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			//监听班级点击事件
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
	 * The parameter shadows the field of the same name, so callers decide which class is
	 * requested; the day always comes from str.
	 */
	private void getDataFromServer(String classCode2) {
		RequestParams params = new RequestParams("https://www.kindergarten-service.example/Daily3/List");
		RoleJudgeTools.setUserCodeAndKindCode(params);
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		params.addBodyParameter("ClassCode", classCode2);
		params.addBodyParameter("TypeCode", "T");
		params.addBodyParameter("ObservationDay", str);
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				System.out.println(result);
				// parseData must run first because it sets recommendCompanyBean, which the
				// following lines read.
				parseData(result);
				pb.setVisibility(View.INVISIBLE);
				listttt = recommendCompanyBean.DailyList;

				// A new adapter is built for every fetch, so row choices the user has not uploaded
				// are discarded when the class or day changes.
				myAdapter = new ChildrenperformanceFragmentListViewAdapter(Childrenperformance_Fragment11.this, listttt);
				listview.setAdapter(myAdapter);
				/*通知更新总计数值*/
				te_di.setText(recommendCompanyBean.DailyTotal.Is1_Count);
				te_er.setText(recommendCompanyBean.DailyTotal.Is2_Count);
				te_san.setText(recommendCompanyBean.DailyTotal.Is3_Count);

				/*通知更新总计概率*/
				float scale = Float.parseFloat(recommendCompanyBean.DailyTotal.Is1_Percent) * 100;
				DecimalFormat fnum = new  DecimalFormat("##0.0");
				String dd = fnum.format(scale);
				te_attendance1.setText(dd);

				float scale1 = Float.parseFloat(recommendCompanyBean.DailyTotal.Is2_Percent) * 100;
				DecimalFormat fnum1 = new  DecimalFormat("##0.0");
				String dd1 = fnum1.format(scale1);
				te_attendance2.setText(dd1);

				float scale2 = Float.parseFloat(recommendCompanyBean.DailyTotal.Is3_Percent) * 100;
				DecimalFormat fnum2 = new  DecimalFormat("##0.0");
				String dd2 = fnum2.format(scale2);
				te_attendance3.setText(dd2);

			}

			@Override
			public void onError(Throwable ex, boolean b) {
				System.out.println(ex.toString());
				pb.setVisibility(View.INVISIBLE);
				// Clearing the bean and list makes the save button show its no-data toast and the
				// bulk radio group do nothing until a fetch succeeds.
				recommendCompanyBean = null;
				listttt = null;
				listview.setAdapter(null);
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
		// Replaces the bean with whatever Gson builds from the response; the fields it fills are
		// the ones getDataFromServer reads next.
		recommendCompanyBean = gson.fromJson(result, Dailyobservation_gs.class);
	}


}
