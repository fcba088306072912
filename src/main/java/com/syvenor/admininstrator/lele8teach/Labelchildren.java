/*
 * Shows the children of one class for a curriculum as a grid of check boxes and posts the codes of
 * the checked children back to the server. onCreate reads the class through initClassMenu. A
 * teacher who is not an admin gets a fixed class code. Admin or post users get an async class
 * list, and setDataForMenu then loads the first class. getDataFromServer fills the shared listttt
 * and swaps in a new MyAdapter. Class picks, date picks and the select-all box all act on that
 * shared state. The save dialog reads the grid's check boxes in postToServer.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.Activity;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Childs;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Label_entity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyGridView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Labelchildren extends Activity implements MyScrollView.OnScrollListener {
	private MyScrollView myScrollView;
	private MyGridView grid_Zhuye;
	private CheckBox quan_labelchildr_control;
	private ImageView bu_ima_diligent;
	private TextView di_yi, mPopMenu_tex;
	private TextView ss1;
	private TextView ss2;
	private View view = null;
	private Childs recommendCompanyBean;
	private MyAdapter myAdapter;
	MyAdapter adapter;
	private PopMenu classPopMenu;
	private PopupWindowAdapter classAdapter;
	private DatePickerPopWindow popWindow;
	private LinearLayout text_labelchildren_preservation;
	private AlertDialog dialog;
	/**
	 * Children of the current class, shared by MyAdapter for display and by postToServer, which
	 * pairs the j-th grid cell with the j-th entry.
	 */
	private ArrayList<Childs.Child> listttt; // 存放孩子的集合

	private ArrayList<String> classContent;// 班级内容
	/**
	 * Kept in the same order as classContent, so a menu position indexes both lists.
	 */
	private ArrayList<ClassEntity> classEntitys;// 班级

	private String CurriculumID;
	private Label_entity label_entity;
	String dateStr;

	/**
	 * Code of the currently selected class; every child fetch and save sends it.
	 */
	String classCode2;
	boolean isMonthSetted = false;
	boolean isDaySetted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.labelchildren);
		initView();
		initClassMenu();
		CurriculumID = getIntent().getStringExtra("CurriculumID");
		// For admin or post users classCode2 may not be set yet here; their class list arrives
		// later and setDataForMenu fetches again with the first class's code.
		getDataFromServer(classCode2); // 从服务器取数据
		initData();
	}

	public void initView() {
		myScrollView = (MyScrollView) findViewById(R.id.scrollView);
		grid_Zhuye = (MyGridView) findViewById(R.id.grid_Zhuye);
		quan_labelchildr_control = (CheckBox) findViewById(R.id.quan_labelchildr_control);
		bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
		di_yi = (TextView) findViewById(R.id.di_yi);
		ss1 = (TextView) findViewById(R.id.ss1);
		ss2 = (TextView) findViewById(R.id.ss2);
		mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
		text_labelchildren_preservation = (LinearLayout) findViewById(R.id.text_labelchildren_preservation);
		ss1.setText("");
		myScrollView.smoothScrollTo(0, 20);
		myScrollView.setOnScrollListener(this);
		mPopMenu_tex.setOnClickListener(listener);
		bu_ima_diligent.setOnClickListener(listener);
		text_labelchildren_preservation.setOnClickListener(listener);
		di_yi.setOnClickListener(listener);
		// 设置日期
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		// Shows today's date as yyyy-MM-dd until the picker returns another value.
		dateStr = formatter.format(curDate);
		di_yi.setText(dateStr);

	}

	public void initData() {

		quan_labelchildr_control
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (myAdapter != null) {
							// The null check covers taps made before the first child list has
							// arrived.
							myAdapter.setAllcheck(isChecked);
						}
					}
				});
	}

	@Override
	public void onScroll(int scrollY) {
		// Hysteresis on the scroll offset: 80 shows the label, 30 clears it, and -60 matches
		// neither branch, so the text stays as it was.
		if (scrollY > 50) {
			ss1.setText("未结课程");

		} else if (scrollY > -50) {
			ss1.setText("");

		}
	}

	/**
	 * 班级初始化
	 */
	public void initClassMenu() {
		// Only a non-admin teacher gets a fixed, unclickable class; admin or post users fetch the
		// full list, and any other role leaves classCode2 unset.
		if (Instance.getUser().getIsAdmin().equals("false")
				&& Instance.getUser().getIsTeacher().equals("true")) {

			mPopMenu_tex.setText(Instance.getUser().getTeacherInfo()
					.getClassName());
			mPopMenu_tex.setClickable(false);
			// 获取到唯一的班级编码
			classCode2 = Instance.getUser().getTeacherInfo().getClassCode();

		} else if (Instance.getUser().getIsAdmin().equals("true")
				|| Instance.getUser().getIsPost().equals("true")) {
			adminGetAllClass();

		}
	}

	/**
	 * 管理员获取所有的班级
	 */
	public void adminGetAllClass() {
		RequestParams params = new RequestParams(
				"https://www.kindergarten-app.example/BasClass/PostQuery");
		params.setConnectTimeout(5000);// 设置超时时间
		params.setAsJsonContent(true);// 设置请求体的数据为JSON格式的字符串
		RoleJudgeTools.setUserCodeAndKindCode(params);
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.i("", result);
				Gson ggg = new Gson();
				// The TypeToken lets Gson parse the JSON array into a list of ClassEntity.
				classEntitys = ggg.fromJson(result,
						new TypeToken<List<ClassEntity>>() {
						}.getType());
				setDataForMenu(classEntitys);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				setDataForMenu(null);// 获取失败时按无班级处理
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

	/**
	 * 给班级弹窗加载班级数据
	 */
	public void setDataForMenu(ArrayList<ClassEntity> classEntitys) {
		classContent = new ArrayList<String>();
		// Either branch adds at least one entry, so classContent.get(0) below always exists. For
		// example, with classes A and B, the label shows A, classCode2 becomes A's code and A's
		// children load.
		if (classEntitys != null && classEntitys.size() > 0) {
			mPopMenu_tex.setClickable(true);
			for (int i = 0; i < classEntitys.size(); i++) {
				classContent.add(classEntitys.get(i).getClassName());
			}
			classCode2 = classEntitys.get(0).getClassCode();
			getDataFromServer(classCode2);

		} else {
			classContent.add("暂无班级");
			// With only the placeholder entry, the label cannot be tapped, so the menu never opens
			// and no item click can index the empty class list.
			mPopMenu_tex.setClickable(false);
			// 由于没班级 无法获取ClassCode

		}

		mPopMenu_tex.setText(classContent.get(0));
		classAdapter = new PopupWindowAdapter(this, classContent);
		classPopMenu = new PopMenu(this, classContent, classAdapter); // 初始化PopMenu
		classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mPopMenu_tex.setText(classContent.get(position));
				// The position maps straight into classEntitys because classContent was built from
				// it in the same order.
				classCode2 = classEntitys.get(position).getClassCode();
				getDataFromServer(classCode2);
				classPopMenu.dismiss();
			}
		});
	}

	/**
	 * 从服务器取数据
	 */

	private void getDataFromServer(String classCode2) {
		RequestParams params = new RequestParams(
				"https://www.kindergarten-app.example/NEndC/GetTagChildA");
		params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		params.addBodyParameter("ClassCode", classCode2);
		params.addBodyParameter("CurriculumID", CurriculumID);
		params.setAsJsonContent(true);// 设置请求体的数据为JSON格式的字符串
		params.setConnectTimeout(5000);// 设置超时时间

		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				System.out.println(result);
				parseData(result);
				// The adapter reads listttt lazily, so assigning the list after creating the
				// adapter still works as long as it happens before setAdapter.
				myAdapter = new MyAdapter();
				listttt = recommendCompanyBean.ChildList; // 把孩子集合赋值
				grid_Zhuye.setAdapter(myAdapter);
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				System.out.println(ex.toString());
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}
		});

	}

	protected void parseData(String result) {
		Gson gson = new Gson();
		// Replaces the previous bean; callers read ChildList from it right after this returns.
		recommendCompanyBean = gson.fromJson(result, Childs.class);
	}

	public View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.di_yi:
				// 当点击按钮时执行，获得Date类型的时间并通过SimpleDateFormat的format方法进行格式化
				Date date = new Date();
				final DateFormat df = new SimpleDateFormat(
						"yyyyMMddHHmmss");
				// 实例化DatePickerPopWindow
				popWindow = new DatePickerPopWindow(Labelchildren.this,
						df.format(date));
				// 背景变暗
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// Dims the activity behind the picker; onDismiss restores alpha 1 whether or not a
				// date was chosen.
				lp.alpha = 0.5f;
				getWindow().setAttributes(lp);
				popWindow.showAtLocation(
						Labelchildren.this.findViewById(R.id.di_yi),
						Gravity.CENTER, 0, 0);
				popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						// 让后面界面亮起来
						WindowManager.LayoutParams lp = getWindow()
								.getAttributes();
						lp.alpha = 1f;
						getWindow().setAttributes(lp);
						// A null birthday means the picker closed without a result, so the date
						// text and the child list stay unchanged.
						if (popWindow.birthday != null) {
							// 获得返回的年月日并显示
							dateStr = popWindow.birthday;// 获得屏幕返回的数据
							di_yi.setText(dateStr);
							// Only the shown date changes; the fetch reloads the children of the
							// same class, since the date is not part of the request.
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
			case R.id.text_labelchildren_preservation:

				// 创建Dialog构建者
				AlertDialog.Builder builder = new AlertDialog.Builder(Labelchildren.this);
				// 加载自定义的Dialog对应的布局
				View view = View.inflate(Labelchildren.this,
						R.layout.shiujijiamm_duihuakuang1, null);
				Button butt_shezhianniu2 = (Button) view
						.findViewById(R.id.butt_shezhianniu2);

				butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Uses the class selected at the moment of the tap, not the one selected
						// when the dialog opened.
						postToServer(classCode2);
						dialog.dismiss();
					}
				});

				// 使用自定义布局
				builder.setView(view);
				// 不能取消，必须选择对话框中的按钮
				builder.setCancelable(false);

				// 使用对话框的构造者创建对话框
				dialog = builder.show();
				// Keeping the dialog in a field lets the button's handler dismiss it; the dialog
				// cannot be cancelled, so this button closes it.
				break;
			}
		}
	};

	private void postToServer(String classCode2) {
		label_entity = new Label_entity();
		label_entity.setUserCode(RoleJudgeTools.getUserCodeByRole());
		label_entity.setPassWord(Instance.getUser().getPassWord());
		label_entity.setClassCode(classCode2);
		label_entity.setCurriculumID(CurriculumID);

		ArrayList<String> childeCode = new ArrayList<String>();
		// 获取Gridview单元的个数
		int i = grid_Zhuye.getChildCount();
		for (int j = 0; j < i; j++) {
			// 收集选中孩子的编码
			CheckBox rbb1 = (CheckBox) grid_Zhuye.getChildAt(j)
					.findViewById(R.id.checkBox1_labelchildr_control);
			if (rbb1.isChecked()) {
				// The j-th view is assumed to show listttt.get(j); a checked third cell sends the
				// third child's code.
				childeCode.add(listttt.get(j).getChildCode());
			}
		}
		label_entity.setChildCodeList(childeCode);
		Gson g = new Gson();
		RequestParams params = new RequestParams(
				"https://www.kindergarten-app.example/NEndC/SetTagChildA");
		params.setConnectTimeout(5000);// 设置超时时间
		params.setAsJsonContent(true);// 设置请求体的数据为JSON格式的字符串
		// The whole Label_entity, including the credentials, the class, the curriculum and the
		// checked codes, goes out as one JSON body.
		params.setBodyContent(g.toJson(label_entity));

		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				System.out.println(result + "保存成功"
						+ "===========@@@@@@@@@++++@@@@@@@@==========");
			}

			@Override
			public void onFinished() {
				System.out.println("==finish==================");
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				System.out.println(ex.toString() + "保失败=====================");
				// Only failure is shown to the user; success is just logged.
				Toast.makeText(Labelchildren.this, "保存失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}
		});
	}

	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns 0 before any list is loaded, so an attached adapter renders an empty grid.
			return (listttt != null) ? listttt.size() : 0;
		}

		public ArrayList<Childs.Child> getDatasFromAsapter() {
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
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = View.inflate(Labelchildren.this,
						R.layout.labelchildren_control, null);
				viewHolder = new ViewHolder();
				viewHolder.textVie1_labelchildr_control = (TextView) convertView
						.findViewById(R.id.textVie1_labelchildr_control);
				viewHolder.checkBox1_labelchildr_control = (CheckBox) convertView
						.findViewById(R.id.checkBox1_labelchildr_control);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Name and check state are set on every call, so a reused view always shows its
			// current child rather than a stale one.
			viewHolder.textVie1_labelchildr_control.setText(listttt
					.get(position).ChildName);
			viewHolder.checkBox1_labelchildr_control.setChecked(listttt
					.get(position).IsTag);

			return convertView;

		}

		public void setAllcheck(boolean b) {
			for (int i = 0; i < listttt.size(); i++) {
				listttt.get(i).setIsTag(b);
			}
			// The redraw reapplies IsTag to every visible check box through getView.
			notifyDataSetChanged();
		}

		public class ViewHolder {
			TextView textVie1_labelchildr_control;
			CheckBox checkBox1_labelchildr_control;

		}
	}
}
