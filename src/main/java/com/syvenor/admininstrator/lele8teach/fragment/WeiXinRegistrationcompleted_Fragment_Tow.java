/*
 * Lets a user list, add, edit and delete teacher records for a chosen school year and class,
 * talking to a backend over HTTP through xUtils and parsing the JSON replies with Gson.
 * onCreateView takes credentials from the host activity, wires the click listeners, and sends four
 * separate requests: the current period, the year list, all classes, and the teachers for
 * mYearCode. The replies come back in no fixed order, and each one fills its own field and popup.
 * The teacher reply goes through handler message 0, which rebuilds the list adapter. Tapping a row
 * copies it into the form and puts the save button into update mode, whose label then picks insert
 * or update. Shared fields such as teacherCode, mYearCode, mClassNameAtYear and BtnSelected carry
 * the selection from one callback to the next.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.Login.activity.PastTeacherActivity;
import com.syvenor.admininstrator.lele8teach.Login.bean.NowYear;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.TowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.GXTeacherReturn;
import com.syvenor.admininstrator.lele8teach.entity.Alltheclass_entity;
import com.syvenor.admininstrator.lele8teach.entity.Grade_entity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Registrationcompleted_One_entity;
import com.syvenor.admininstrator.lele8teach.entity.Repeattt_entity;
import com.syvenor.admininstrator.lele8teach.entity.SchoolYear_entity;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.syvenor.admininstrator.lele8teach.weixin.activity.WeiXinRegistrationcompleted;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WeiXinRegistrationcompleted_Fragment_Tow extends Fragment {
	private View mView;
	private ListView listView_tow;

	/**
	 * Built only after the year and class replies arrive (popmenuYearName, popmenuClassName), so
	 * they stay null until then; the click handler checks for null before showing them.
	 */
	private PopMenu popMenu_schoolyear,popMenu_grade;
	/**
	 * Holds whichever AlertDialog was shown last; every dialog button dismisses through this
	 * field, so showing a new dialog replaces the reference the older buttons use.
	 */
	private AlertDialog dialog;

	private TextView te1_schoolyear, te1_grade,teacher_textview ,te1_delete,te1_preservation,te1_addto;

	private RadioGroup grglao;
	private RadioButton radio_Button1, radio_Button2, radio_Button3;
	private EditText edi_name, edi_phone;

	/**
	 * Index 1 to 3 of the duty radio button last clicked, default 1; setNewTeacherToSer and
	 * xiugaiTeacher map it to the DutyCode sent. Only a click on a radio button changes it.
	 */
	private int BtnSelected = 1;
	/**
	 * Each listener carries a fixed index and writes it into BtnSelected when its radio button is
	 * clicked.
	 */
	BtnSelected btnListener1 = new BtnSelected(1);
	BtnSelected btnListener2 = new BtnSelected(2);
	BtnSelected btnListener3 = new BtnSelected(3);

	private NowYear mDataNow;
	private List<SchoolYear_entity> yearNameList;
	private ArrayList<String> schoolyearContents;
	private ArrayList<String> schoolyearContent1;
	private ArrayList<String> classNameAtYear;
	private PopupWindowAdapter schoolyearAdapter,gradeAdapter;

	String YearName="2016-2017";
	/**
	 * Class name used to filter teachers (handler case 1 and the refresh after a save); set by a
	 * class pick or a row tap.
	 */
	String mClassNameAtYear="";
	/**
	 * Recomputed from the class label through getmClassCode before an insert, an update or a
	 * launch of PastTeacherActivity, so an older value here is overwritten.
	 */
	private String mClassCode = "";
	private double first = 0;
	/**
	 * Filled by intin: ClassCode3 gets the trimmed phone text (sent as LoginCode), ChildName3 the
	 * trimmed name.
	 */
	String ClassCode3, ChildName3;
	private String UserCode, PassWord, KindCode,PServics;
	private int GradeCode;
	private int YearCode;
	TowAdapter myAdapter;
	private TowAdapter myAdapterClass,myAdapterClass1;
	private ArrayList<Registrationcompleted_One_entity> list;
	private List<Alltheclass_entity> allClassList;
	public int ClassCode;
	private ArrayList<String> mYearCodes,mClassCodes,teacherCodesList;
	/**
	 * Teachers for the last year fetched; each getAllTeacherFromSer reply replaces the whole list,
	 * and row taps in the unfiltered list index into it.
	 */
	List<Registrationcompleted_One_entity> allTeacherAtYearList;
	Grade_entity grade;
	Repeattt_entity repeatt;

	/**
	 * Subset of allTeacherAtYearList for one class; the row handler installed on a class pick
	 * indexes into this list, not the full one.
	 */
	ArrayList<Registrationcompleted_One_entity> all;
	private ArrayList<Registrationcompleted_One_entity> myall;
	private GXTeacherReturn gxTeacherReturn;
	/**
	 * Message 0 shows the full year list with the row-tap handler; message 1 shows only rows whose
	 * ClassName equals mClassNameAtYear. Returning false lets the Handler's own handleMessage run
	 * as well.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				myAdapter = new TowAdapter(getActivity(), allTeacherAtYearList);
				listView_tow.setAdapter(myAdapter);
				listView_tow.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
											View view, int position, long id) {
						// getChildCount covers only rows now on screen, so this clears the gray
						// highlight from the visible rows before the tapped row is grayed.
						int itemCount = listView_tow.getChildCount();
						for (int i = 0; i < itemCount; i++) {
							View view1 = listView_tow.getChildAt(i);
							RelativeLayout rbb3 = (RelativeLayout) view1.findViewById(R.id.ww);
							rbb3.setBackgroundColor(getResources().getColor(
									R.color.white));
							Log.i("all", "white" + i);
						}
						RelativeLayout rbb3 = (RelativeLayout) view.findViewById(R.id.ww);
						rbb3.setBackgroundColor(getResources().getColor(R.color.gray));

						// This label puts the save button into update mode; the click listener
						// calls xiugaiTeacher when it sees it.
						te1_preservation.setText("修改");
						// teacherCode names the record that a later update or delete acts on.
						teacherCode= allTeacherAtYearList.get(position).UserCode;
						mClassNameAtYear = allTeacherAtYearList.get(position).ClassName;
						Log.i("teacherCode1",teacherCode);
						te1_grade.setText(allTeacherAtYearList.get(position).ClassName);
						edi_name.setText(allTeacherAtYearList.get(position).UserName);
						edi_phone.setText(allTeacherAtYearList.get(position).LoginCode);
						// DutyCode "1", "2" and "3" check radio buttons 1, 2 and 3; any other
						// value leaves the previous check as it was.
						if (allTeacherAtYearList.get(position).DutyCode.equals("1")) {
							radio_Button1.setChecked(true);
						} else if (allTeacherAtYearList.get(position).DutyCode.equals("2")) {
							radio_Button2.setChecked(true);
						} else if (allTeacherAtYearList.get(position).DutyCode.equals("3")) {
							radio_Button3.setChecked(true);
						}
					}

				});
				break;
			case 1:
				// Filters by class name, so two classes with the same name in the loaded year
				// would both match.
				all = new ArrayList<Registrationcompleted_One_entity>();
				for (int i = 0; i < allTeacherAtYearList.size(); i++) {
					if (mClassNameAtYear.equals(allTeacherAtYearList.get(i).ClassName)) {
						all.add(allTeacherAtYearList.get(i));
					}
				}
				myAdapter = new TowAdapter(getActivity(), all);
				listView_tow.setAdapter(myAdapter);

				break;
			}
			return false;
		}
	});

	/**
	 * Empty means no row is selected; the add button resets it to empty.
	 */
	private String teacherCode ="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	String  UserCode1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reads credentials from the admin info when IsAdmin is "true", whether or not IsTeacher
		// is too, and from the teacher info otherwise. If neither flag is "true", the fields stay
		// as they were.
		if (Instance.getUser().getIsAdmin().equals("true")
				&& Instance.getUser().getIsTeacher().equals("true")) {
			UserCode = Instance.getUser().getAdminInfo().getUserCode();// 登录用户代码
			PassWord = Instance.getUser().getPassWord();// 登录密码
			KindCode = Instance.getUser().getAdminInfo().getKindCode();
		} else if (Instance.getUser().getIsAdmin().equals("true")) {
			UserCode = Instance.getUser().getAdminInfo().getUserCode();// 登录用户代码
			PassWord = Instance.getUser().getPassWord();// 登录密码
			KindCode = Instance.getUser().getAdminInfo().getKindCode();
		} else if (Instance.getUser().getIsTeacher().equals("true")) {
			UserCode = Instance.getUser().getTeacherInfo().getUserCode();// 登录用户代码
			PassWord = Instance.getUser().getPassWord();// 登录密码
			KindCode = Instance.getUser().getTeacherInfo().getKindCode();
		}
		mView = inflater.inflate(R.layout.weixin_registrationcompleted_fragment_tow, container, false);
		listView_tow =(ListView)mView.findViewById(R.id.listView_tow);

		te1_schoolyear = (TextView) mView.findViewById(R.id.te1_schoolyear);

		te1_grade = (TextView) mView.findViewById(R.id.te1_grade);

		teacher_textview = (TextView) mView.findViewById(R.id.tv_addteacher);

		te1_delete = (TextView) mView.findViewById(R.id.te1_delete);

		te1_preservation = (TextView) mView.findViewById(R.id.te1_preservation);

		te1_addto = (TextView) mView.findViewById(R.id.te1_addto);

		edi_name = (EditText) mView.findViewById(R.id.edi_name);

		edi_phone = (EditText) mView.findViewById(R.id.edi_phone);

		grglao = (RadioGroup) mView.findViewById(R.id.grglao);

		radio_Button1 = (RadioButton) mView.findViewById(R.id.radio_Button1);

		radio_Button2 = (RadioButton) mView.findViewById(R.id.radio_Button2);

		radio_Button3 = (RadioButton) mView.findViewById(R.id.radio_Button3);

		// Users of type "B" get no add-teacher entry.
		if(Instance.getUser().getUserTypeCode().equals("B")){
			teacher_textview.setVisibility(View.GONE);
		}
		// The cast requires the host to be WeiXinRegistrationcompleted; any other activity throws
		// ClassCastException here.
		WeiXinRegistrationcompleted reerr= (WeiXinRegistrationcompleted) getActivity();

		// These values from the activity overwrite whatever the Instance branch above chose.
		UserCode= reerr.UserCode;
		PassWord= reerr.PassWord;
		KindCode= reerr.KindCode;

		te1_schoolyear.setOnClickListener(listener);
		te1_grade.setOnClickListener(listener);
		te1_delete.setOnClickListener(listener);
		te1_preservation.setOnClickListener(listener);
		te1_addto.setOnClickListener(listener);
		teacher_textview.setOnClickListener(listener);
		radio_Button1.setOnClickListener(btnListener1);
		radio_Button2.setOnClickListener(btnListener2);
		radio_Button3.setOnClickListener(btnListener3);
		// Placeholder label until getNowYearFromSer finds the period marked as default.
		te1_schoolyear.setText("2016-2017");
		// The four requests run at once. getClassFromSer and getAllTeacherFromSer use the
		// credentials set above and mYearCode at its field default.
		getNowYearFromSer();
		getYearName();
		getClassFromSer();
		getAllTeacherFromSer(mYearCode);//初始化老师
		return mView;
	}
	/**
	 * Posts fixed credentials, parses a NowYear, collects the period names into schoolyearContent1
	 * and shows the default period's name; mYearCode is left unchanged.
	 */
	private void getNowYearFromSer() {
		RequestParams params = new RequestParams("http://api.school-portal.example/Bas/GetSchoolYear");

		params.addBodyParameter("UserCode", "1");
		params.addBodyParameter("PassWord", "PASSWORD_PLACEHOLDER");
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.i("getNowYearFromSer", result);
				parseNowYearData(result);
				NowYearClass();
			}

			protected void parseNowYearData(String result) {
				Gson gson = new Gson();
				mDataNow = gson.fromJson(result, NowYear.class);
			}
			private void NowYearClass() {
				Log.i("NowYearClass", "NowYearClass");
				schoolyearContent1 = new ArrayList<String>();
				// If several periods have IsDefault "true", the last one in the list sets the
				// label.
				for(int i=0;i<mDataNow.getPeriodList().size();i++){
					schoolyearContent1.add(mDataNow.getPeriodList().get(i).getYearName());
					if(mDataNow.getPeriodList().get(i).getIsDefault().equals("true")){
						te1_schoolyear.setText(mDataNow.getPeriodList().get(i).getYearName());

					}
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("getNowDataFromSerro", ex.toString());
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}

		});
	}
	//验证是否是正确的手机号

	public static boolean isPhoneNumber(String phone) {
		// Requires exactly 11 digits: a 1, then one of 3 to 9, then 9 more digits. For example
		// "13812345678" matches, while "12812345678" fails on its second digit.
		Pattern p = Pattern.compile("^1(3|4|5|6|7|8|9){1}\\d{9}$");
		Matcher m = p.matcher(phone);
		return m.matches();
	}
	// 信息不完整时的提示对话框
	private void showDiglogSaveOk() {
		// One-button dialog shown when a required form field is empty; its button only dismisses.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = View.inflate(getActivity(), R.layout.bac, null);
		Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
		butt_shezhianniu2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		builder.setView(view);
		dialog = builder.show();
	}
	/**
	 * Button 1 only dismisses; button 2 calls delTeacher, which sends whatever teacherCode holds
	 * at that moment.
	 */
	private void showDiglogDel() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = View.inflate(getActivity(), R.layout.shiujijiamm_duihua, null);
		Button butt_shezhianniu1 = (Button) view.findViewById(R.id.butt_shezhianniu1);
		Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
		butt_shezhianniu1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		// 确认
		butt_shezhianniu2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				delTeacher();
				dialog.dismiss();
			}
		});
		builder.setView(view);
		dialog = builder.show();
	}
	//  学年下弹窗
	private void getYearName() {
		// Sends no body parameters; the reply is a JSON array of SchoolYear_entity.
		RequestParams params = new RequestParams("http://api.school-portal.example/SchoolYear/PostGet");
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.i("getYearName", "getYearName" + result);
				parseYearNameData(result);
				// Gson yields null for an empty body, and then no year popup is built.
				if (yearNameList != null) {
					popmenuYearName();
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("getYearName", ex.toString());
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}
  //  学年名解析
	protected void parseYearNameData(String result) {
		Gson gson = new Gson();
		yearNameList = gson.fromJson(result, new TypeToken<List<SchoolYear_entity>>() {
		}.getType());
		Log.i("yearNameList", "" + yearNameList.size());
	}
	// 学年下弹窗
	private void popmenuYearName() {
		// mYearCodes and schoolyearContents are filled in step, so a popup position picks the name
		// and the code at the same index.
		schoolyearContents = new ArrayList<String>();
		mYearCodes= new ArrayList<String>();
		int len = yearNameList.size();
		for (int i = 0; i < len; i++) {
			mYearCodes.add(yearNameList.get(i).YearCode);
			schoolyearContents.add(yearNameList.get(i).YearName);
			Log.i("popmenuYearName", "YearCode" + yearNameList.get(i).YearCode + "YearName" + yearNameList.get(i).YearName);

		}
		schoolyearAdapter = new PopupWindowAdapter(getActivity(), schoolyearContents);
		popMenu_schoolyear = new PopMenu(getActivity(), schoolyearContents, schoolyearAdapter);
		popMenu_schoolyear.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				te1_schoolyear.setText(schoolyearContents.get(position));
				popMenu_schoolyear.dismiss();
				YearName = schoolyearContents.get(position);
				mYearCode =mYearCodes.get(position);
				Log.i("itemyearcode","mYearCode"+mYearCode);
				getAllTeacherFromSer(mYearCode);
				getClassFromSer();
				te1_grade.setText("选择班级");
			}
		});
		// Reads allTeacherAtYearList, so it relies on the teacher reply having already arrived.
		all = new ArrayList<Registrationcompleted_One_entity>();
		for (int i = 0; i < allTeacherAtYearList.size(); i++) {
			if (mClassNameAtYear.equals(allTeacherAtYearList.get(i).ClassName)) {
				all.add(allTeacherAtYearList.get(i));
			}
		}
		// Shows the whole year's list, not the filtered one, and installs the same row handler
		// that handler case 0 installs.
		myAdapter = new TowAdapter(getActivity(), allTeacherAtYearList);
		listView_tow.setAdapter(myAdapter);
		listView_tow.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
				int itemCount = listView_tow.getChildCount();
				for (int i = 0; i < itemCount; i++) {
					View view1 = listView_tow.getChildAt(i);
					RelativeLayout rbb3 = (RelativeLayout) view1.findViewById(R.id.ww);
					rbb3.setBackgroundColor(getResources().getColor(
							R.color.white));
					Log.i("all", "white" + i);
				}
				RelativeLayout rbb3 = (RelativeLayout) view.findViewById(R.id.ww);
				rbb3.setBackgroundColor(getResources().getColor(R.color.gray));

				te1_preservation.setText("修改");
				teacherCode= allTeacherAtYearList.get(position).UserCode;
				mClassNameAtYear = allTeacherAtYearList.get(position).ClassName;
				Log.i("teacherCode1",teacherCode);
				te1_grade.setText(allTeacherAtYearList.get(position).ClassName);
				edi_name.setText(allTeacherAtYearList.get(position).UserName);
				edi_phone.setText(allTeacherAtYearList.get(position).LoginCode);
						if (allTeacherAtYearList.get(position).DutyCode.equals("1")) {
							radio_Button1.setChecked(true);
						} else if (allTeacherAtYearList.get(position).DutyCode.equals("2")) {
							radio_Button2.setChecked(true);
						} else if (allTeacherAtYearList.get(position).DutyCode.equals("3")) {
							radio_Button3.setChecked(true);
						}
					}
		});
	}
	/**
	 * Fetches the classes of every year; popmenuClassName then keeps only those matching
	 * mYearCode.
	 */
	private void getClassFromSer() {
		RequestParams params = new RequestParams("http://api.school-portal.example/BasClass/PostQuery");
		params.addBodyParameter("UserCode", UserCode);
		params.addBodyParameter("PassWord", PassWord);
		params.addBodyParameter("KindCode", KindCode);
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.i("getClassFromSer", "result" + result);
				parseClassData(result);
				// Popup is built only when the parse produced a list.
				if (allClassList != null) {// 解析成功，获取到了json对象
					popmenuClassName();
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				System.out.println(ex.toString());

			}
			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}
			@Override
			public void onFinished() {
			}
		});
	}
	protected void parseClassData(String result) {
		Gson gson = new Gson();
		// Keeps classes of all years; getmClassCode searches this full list by name.
		allClassList = gson.fromJson(result,new TypeToken<List<Alltheclass_entity>>() {}.getType());

	}
  // 按学年下边筛选班级
	private void popmenuClassName() {
		classNameAtYear = new ArrayList<String>();
		mClassCodes=new ArrayList<String>();
		Log.i("popmenuClassName", "allClassList" + allClassList);
		for (int i = 0; i < allClassList.size(); i++) {
			Log.i("mYearCode", "mYearCode" + mYearCode);
			if (mYearCode.equals(allClassList.get(i).YearCode)) {
				classNameAtYear.add(allClassList.get(i).ClassName);
				mClassCodes.add(allClassList.get(i).ClassCode);
				Log.i("mYearCode", "mYearCode" + mYearCode);
				Log.i("ClassCode", "allClassList.get(i).ClassCode" + allClassList.get(i).ClassCode);
			}
		}
		gradeAdapter = new PopupWindowAdapter(getActivity(), classNameAtYear);
		// 创建一个PopuWidow对象---弹框
		popMenu_grade = new PopMenu(getActivity(), classNameAtYear, gradeAdapter);
		// 使下拉式列表框响应点击事件
		popMenu_grade.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				// A class pick stores its code, name and numeric code, then filters the year's
				// teachers by ClassCode into all.
				mClassCode = mClassCodes.get(position);
				Log.i("yuclassCode", "ClassCode" + mClassCode);
				te1_grade.setText(classNameAtYear.get(position));

                // Integer.parseInt throws NumberFormatException if the class code is not all
                // digits.
                ClassCode=Integer.parseInt(mClassCode);
				 mClassNameAtYear =classNameAtYear.get(position);

				popMenu_grade.dismiss();
				all = new ArrayList<Registrationcompleted_One_entity>();
				// teacherCodesList runs in step with all, so a row position gives the matching
				// UserCode.
				teacherCodesList=new ArrayList<String>();
				for (int i = 0; i < allTeacherAtYearList.size(); i++) {
					if (mClassCode.equals(allTeacherAtYearList.get(i).ClassCode)) {
						all.add(allTeacherAtYearList.get(i));
						teacherCodesList.add(allTeacherAtYearList.get(i).UserCode);
						Log.i("one_entity", "老师列表"+ allTeacherAtYearList.get(i));
					}
				}
				myAdapter = new TowAdapter(getActivity(), all);
				listView_tow.setAdapter(myAdapter);
				listView_tow.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
						    View view, int position, long id) {
						int itemCount = listView_tow.getChildCount();
						for (int i = 0; i < itemCount; i++) {
							View view1 = listView_tow.getChildAt(i);
							RelativeLayout rbb3 = (RelativeLayout) view1.findViewById(R.id.ww);
							rbb3.setBackgroundColor(getResources().getColor(
							R.color.white));
							Log.i("all", "white" + i);
						}
						RelativeLayout rbb3 = (RelativeLayout) view.findViewById(R.id.ww);
						rbb3.setBackgroundColor(getResources().getColor(R.color.gray));
						te1_preservation.setText("修改");
	                    // position indexes all and teacherCodesList, which match the adapter set
	                    // just above.
	                    teacherCode=teacherCodesList.get(position);
						Log.i("index", "position"+position+"all.size"+all.size()+"teacherCode"+teacherCode);
	                    te1_grade .setText(all.get(position).ClassName);
                        edi_name.setText(all.get(position).UserName);
                        mClassNameAtYear=all.get(position).ClassName;
					    edi_phone .setText(all.get(position).LoginCode);
						if (all.get(position).DutyCode.equals("1")) {
									radio_Button1.setChecked(true);
								} else if (all.get(position).DutyCode.equals("2")){
									radio_Button2.setChecked(true);
                        } else if (all.get(position).DutyCode.equals("3")){
									radio_Button3.setChecked(true);
                        }
					}
				});
			}
		});
	}
	/**
	 * Must run before setNewTeacherToSer, which sends ClassCode3 and ChildName3 without reading
	 * the form itself.
	 */
	private void intin() {
		ClassCode3 = edi_phone.getText().toString().trim();
		ChildName3 = edi_name.getText().toString().trim();
	}
	/**
	 * Inserts a teacher: maps BtnSelected to DutyCode, resolves the class code from the class
	 * label, and posts the form values with KindCode.
	 */
	private void setNewTeacherToSer() {
		switch (BtnSelected) {
		case 1:
			PServics = "1";// 身份
			break;
		case 2:
			PServics = "2";// 身份
			break;
		case 3:
			PServics = "3";// 身份
			break;
		}
		// The label holds a class name; getmClassCode returns the first class with that name
		// across all years, or "" for the prompt text or before the classes are loaded.
		mClassCode=getmClassCode(te1_grade.getText().toString().trim());
		if(mClassCode.isEmpty()){
			Toast.makeText(getActivity(),"请选择班级",Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams("http://api.school-portal.example/UserInfo/PostIns");
		params.addBodyParameter("LoginCode", ClassCode3);// 登录号
		params.addBodyParameter("UserName", ChildName3);
		params.addBodyParameter("ClassCode", mClassCode);
		params.addBodyParameter("KindCode", KindCode);
		params.addBodyParameter("DutyCode", "" + PServics);// 身份
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);
		Log.i("KindCode", "KindCode"+KindCode);
		Log.i("newtearche", "LoginCode" + ClassCode3 + "UserName"+ ChildName3 + "ClassCode" + mClassCode + "DutyCode" + PServics);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.i("newteacher", result);
				parseNewTeacher(result);
				// Success is judged only by an exact match on this message string; any other
				// message is shown to the user as is.
				if (repeatt.Message.equals("操作成功！")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					View view = View.inflate(getActivity(), R.layout.bba,null);
					Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
					butt_shezhianniu2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// On confirm it reloads teachers and classes, then refilters the list
							// as it stands when the button is pressed by mClassNameAtYear and
							// shows that subset.
							dialog.dismiss();
							getAllTeacherFromSer(mYearCode);
							getClassFromSer();
							all = new ArrayList<Registrationcompleted_One_entity>();
							Log.i("保存", "all" + all + "allTeacherAtYearList"
									+ allTeacherAtYearList);
							for (int i = 0; i < allTeacherAtYearList.size(); i++) {
								if (mClassNameAtYear.equals(allTeacherAtYearList
										.get(i).ClassName)) {
									all.add(allTeacherAtYearList.get(i));
									Log.i("one_entity",
											"老师列表"
													+ allTeacherAtYearList
															.get(i));
								}
							}
							myAdapterClass = new TowAdapter(getActivity(), all);
							listView_tow.setAdapter(myAdapterClass);
						}

					});
					builder.setView(view);
					dialog = builder.show();
				} else {
					YDiaLogUtils.dialog(getActivity(),repeatt.Message);
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				System.out.println(ex.toString());
				Toast.makeText(getActivity(),"保存失败",Toast.LENGTH_SHORT).show();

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
	 * Updates the selected teacher (teacherCode) with the name, class code and duty from the form;
	 * the phone field is not sent.
	 */
	private void xiugaiTeacher() {

		switch (BtnSelected) {
		case 1:
			PServics = "1";// 身份
			break;
		case 2:
			PServics = "2";// 身份
			break;
		case 3:
			PServics = "3";// 身份
			break;
		}
		mClassCode=getmClassCode(te1_grade.getText().toString().trim());
		if(mClassCode.isEmpty()){
			Toast.makeText(getActivity(),"请选择班级",Toast.LENGTH_SHORT).show();
			return;
		}
		// Despite its name, UpdateClassName holds the teacher name from edi_name.
		String UpdateClassName = edi_name.getText().toString().trim();
		RequestParams params = new RequestParams("http://api.school-portal.example/UserInfo/PostUpd");
		//编号userCode ,    姓名,        班级,    身份 ,
		params.addBodyParameter("UserCode", teacherCode);
		params.addBodyParameter("UserName",  UpdateClassName);
		params.addBodyParameter("ClassCode", mClassCode);
		params.addBodyParameter("DutyCode", "" +PServics);// 身份
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.i("updateteacher", result);
				parseUpdateTeacher(result);
				// Shows the server's message whatever it says, then reloads the year's teachers,
				// which resets the list through handler case 0.
				YDiaLogUtils.dialog(getActivity(),gxTeacherReturn.getMessage());
				getAllTeacherFromSer(mYearCode);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				YDiaLogUtils.dialog(getActivity(),"修改失败");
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
	 * Parses the update reply; xiugaiTeacher reads its message right after.
	 */
	private void parseUpdateTeacher(String result) {
		Gson gson = new Gson();
		gxTeacherReturn = gson.fromJson(result, GXTeacherReturn.class);
	}
	/**
	 * Parses the insert reply into repeatt, whose Message decides success.
	 */
	protected void parseNewTeacher(String result) {
		Gson gson = new Gson();
		repeatt = gson.fromJson(result, Repeattt_entity.class);
	}

	/**
	 * Year code for the teacher and class queries; it keeps this default until a year is picked in
	 * the year popup.
	 */
	private String mYearCode = "16";
	/**
	 * Posts KindCode and the given year code; the parsed list goes to allTeacherAtYearList, and
	 * message 0 rebuilds the unfiltered list.
	 */
	private void getAllTeacherFromSer(String yearCode) {
		RequestParams params = new RequestParams("http://api.school-portal.example/UserInfo/PostQuery");
		params.addBodyParameter("KindCode", KindCode);
		params.addBodyParameter("YearCode", yearCode);
		Log.i("mYearCode","mYearCode"+mYearCode);
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.i("allteacher", result);
				parseAllTeacherData(result);
				handler.sendEmptyMessage(0);
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("getAllTeacherFromSer", "getAllTeacherFromSer-error"
						+ ex.toString());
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
	 * Replaces allTeacherAtYearList with the parsed JSON array.
	 */
	protected void parseAllTeacherData(String result) {
		Gson gson = new Gson();
		allTeacherAtYearList = gson.fromJson(result,new TypeToken<List<Registrationcompleted_One_entity>>() {}.getType());
		Log.i("one_entity", "one_entity"+allTeacherAtYearList.size());
	}
	/**
	 * onClick only records its index; the switch cases do nothing more. Inside it, BtnSelected as
	 * an expression resolves to the outer int field, not to this class.
	 */
	public class BtnSelected implements OnClickListener {
		public final int bntID;
		public BtnSelected(int id) {
			bntID = id;
		}
		@Override
		public void onClick(View arg0) {
			BtnSelected = bntID;
			switch (bntID) {
			case 1:

				break;
			case 2:

				break;
			case 3:

				break;
			}
		}
	}
	/**
	 * Installs a different row handler that marks the selection through the adapter's
	 * setSelectItem instead of recoloring views, and fills the form from the full year list.
	 */
	private void Delete() {
		listView_tow.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				myAdapter.setSelectItem(position);
				// Invalidating forces the ListView to rebuild its rows, so the new selection is
				// drawn.
				myAdapter.notifyDataSetInvalidated();	// 要求ListView重画
				Log.i("---", "-----");
				teacherCode= allTeacherAtYearList.get(position).UserCode;
				Log.i("teacherCode1",teacherCode);
				te1_grade.setText(allTeacherAtYearList.get(position).ClassName);
				edi_name.setText(allTeacherAtYearList.get(position).UserName);
				edi_phone.setText(allTeacherAtYearList.get(position).LoginCode);
				if (allTeacherAtYearList.get(position).DutyCode.equals("1")) {
					radio_Button1.setChecked(true);
				} else if (allTeacherAtYearList.get(position).DutyCode.equals("2")) {
					radio_Button2.setChecked(true);
				} else if (allTeacherAtYearList.get(position).DutyCode.equals("3")) {
					radio_Button3.setChecked(true);
				}
			}
		});
	}
	/**
	 * Posts only teacherCode; the reply body is logged, not checked, and any success reply reloads
	 * the year's teachers.
	 */
	public void delTeacher() {
		RequestParams params = new RequestParams("http://api.school-portal.example/UserInfo/PostDel");
		params.addBodyParameter("UserCode", teacherCode);
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.i("delteacher", result);
				getAllTeacherFromSer(mYearCode);
				myAdapter.notifyDataSetChanged();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("delteachererror", ex.toString());
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {//做完的回调
			}
		});

	}
	/**
	 * Linear search by class name over all loaded classes; returns "" when the list isn't loaded
	 * yet or no name matches.
	 */
	public  String getmClassCode(String string) {
		if (allClassList == null) {
			return "";
		}
		for (int i = 0; i < allClassList.size(); i++) {
			if (allClassList.get(i).ClassName.equals(string)) {
				return allClassList.get(i).ClassCode;
			}
		}
		return "";
	}

	/**
	 * Resets the background of every visible row to white; rows off screen are not touched.
	 */
	public void initListViewItemColor(ListView listView) {
		Log.i("all", "white" );
		int itemCount = listView.getChildCount();
		for(int i= 0 ;i<itemCount ;i++){
			View view1= listView.getChildAt(i);
			RelativeLayout rbb3 = (RelativeLayout) view1.findViewById(R.id.ww);
			rbb3.setBackgroundColor(getResources().getColor(R.color.white));
			Log.i("all", "white"+i );
		}

	}
	/**
	 * Dispatches every clickable label by view id.
	 */
	public OnClickListener listener =new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Shows the year popup if it is built, and refetches classes each time it is opened.
			case R.id.te1_schoolyear:
				if (popMenu_schoolyear != null) {
					popMenu_schoolyear.showAsDropDown(v);
				}
				getClassFromSer();
				break;
			case R.id.te1_grade:
				if (popMenu_grade != null) {
					popMenu_grade.showAsDropDown(v);
				}
				break;
			case R.id.te1_delete:
                   // Delete asks for confirmation only when the name field is not empty; the
                   // record removed is the one in teacherCode.
                   if(edi_name.getText().toString().isEmpty()){
					   Toast.makeText(getContext(),"教师名字不能为空",Toast.LENGTH_SHORT).show();
					   return;
				   }else {
					    showDiglogDel();
				   }
				break;

			case R.id.te1_preservation:
			{
				// intin runs first so ClassCode3 and ChildName3 match the form before the checks.
				intin();//保存和修改
				if(te1_grade.getText().toString().isEmpty()|| edi_phone.getText().toString().isEmpty()||edi_name.getText().toString().isEmpty()){
					 showDiglogSaveOk();
				 return;
				 }
				// The phone text must be 11 characters and match the pattern; otherwise a toast
				// reports it and nothing is sent.
				if(ClassCode3.length() == 11 && isPhoneNumber(ClassCode3)){
					String btn= te1_preservation.getText().toString().trim();
				// The button label picks the call: "保存" inserts and "修改" updates; any other label
				// does nothing.
				if("保存".equals(btn)){
					Log.i("baocun","baocun");
					setNewTeacherToSer();

				}else if("修改".equals(btn)){
					Log.i("xiugai", "xiugai");
					 xiugaiTeacher();

				}
				} else{
			       	Toast.makeText(getActivity(), "手机号不合法", Toast.LENGTH_SHORT).show();
				}

				break;
			}
			case R.id.te1_addto:
			{   edi_name.setText("");
				edi_phone.setText("");
				teacherCode = "";
				te1_preservation.setText("保存");
				initListViewItemColor(listView_tow);
				break;
			}
			case R.id.tv_addteacher:

				// The prompt text means no class has been picked yet.
				if ("选择班级".equals(te1_grade.getText().toString())) {
					YDiaLogUtils.dialog(getActivity(), "请选择班级");
				} else {
				Intent intent = new Intent(getActivity(),PastTeacherActivity.class);
				mClassCode=getmClassCode(te1_grade.getText().toString().trim());
				intent.putExtra("ClassCode",mClassCode);
				Log.i("yuclassCode==","classCode1"+mClassCode);
				// Request code 1; onActivityResult reloads the list whatever code or result comes
				// back.
				startActivityForResult(intent, 1);
			}

			}

		}

	};
	/**
	 * Any return from a started activity reloads the current year's teachers and resets the class
	 * label to its prompt.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getAllTeacherFromSer(mYearCode);
		te1_grade.setText("选择班级");
	}
}
