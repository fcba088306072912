package com.syvenor.admininstrator.lele8teach;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Children_entity;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Label_entity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyGridView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Choosechildren1 extends Activity implements
		MyScrollView.OnScrollListener {

	// 适配器对象
	private MyAdapter myAdapter;
	// 初始化控件
	private TextView   ss1, ss2;
	// 初始化控件
	private MyScrollView myScrollView;
	// gridview控件
	private MyGridView grid_Zhuye;
	// 全选按钮
	private CheckBox quan_labelchildr_control;
	// 返回按钮
	private ImageView bu_ima_diligent;
	// 焦点绑定的layout
	private LinearLayout  text_labelchildren_preservation;
	// 对话框
	private AlertDialog dialog;

	private String InfoID,CurriculumID;

	private Label_entity label_entity;

 
	private List<Children_entity> allth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosechildren);

		InfoID=getIntent().getStringExtra("InfoID");// 主题ID
		initView();
		myAdapter = new MyAdapter();
		initClassMenu();
		getDataFromServer(classCode2);

	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		// 初始化控件
		myScrollView = (MyScrollView) findViewById(R.id.scrollView);// 控件的初始化
		// gridview控件
		grid_Zhuye = (MyGridView) findViewById(R.id.grid_Zhuye);
		// 全选按钮
		quan_labelchildr_control = (CheckBox) findViewById(R.id.quan_labelchildr_control);
		// 返回按钮
		bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);

		ss1 = (TextView) findViewById(R.id.ss1);
		ss2 = (TextView) findViewById(R.id.ss2);
		mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
		// 焦点绑定的layout
		text_labelchildren_preservation = (LinearLayout) findViewById(R.id.text_labelchildren_preservation);

		// 将scrollView 设置到顶部
		ss1.setText("");
		myScrollView.smoothScrollTo(0, 20);
		myScrollView.setOnScrollListener(this);

		mPopMenu_tex.setOnClickListener(listener);
		bu_ima_diligent.setOnClickListener(listener);
		text_labelchildren_preservation.setOnClickListener(listener);

	}

	/**
	 * 界面滑动时的回调
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onScroll(int scrollY) {
		if (scrollY > 50) {
			ss1.setText("未结课程");
		} else if (scrollY > -50) {
			ss1.setText("");
		}

	}

	/**
	 * 绑定监听
	 */
	public View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.mPopMenu_tex:
					if (classPopMenu != null) {
						classPopMenu.showAsDropDown(v);
					}
					break;
				case R.id.bu_ima_diligent:// 返回按钮点击事件
				Intent intent = new Intent(Choosechildren1.this,
						Editnewlybuild1.class);
				intent.putExtra("InfoID", InfoID);// 主题ID
				startActivity(intent);
				finish();
				break;
				 case R.id.text_labelchildren_preservation:// 保存按钮

                 AlertDialog.Builder builder = new AlertDialog.Builder(
                         Choosechildren1.this);
                 View view = View.inflate(Choosechildren1.this, R.layout.baocu,
                         null);

                 // 获取创建按钮
                 Button butt_shezhianniu2 = (Button) view
                         .findViewById(R.id.butt_shezhianniu2);

                 // 设置对话框的点击监听
                 // 返回到已创建的页面
                 butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {

                     @Override
                     public void onClick(View v) {
                         Intent intent = new Intent(Choosechildren1.this,
                                 Editnewlybuild1.class);
                         intent.putExtra("InfoID", InfoID);// 主题ID
                         startActivity(intent);
                         dialog.dismiss();
                         finish();
                     }
                 });

                 builder.setView(view);
                 builder.setCancelable(false);
                 dialog = builder.show();

                 break;

				default:
					break;
			}
		}
	};


	private TextView mPopMenu_tex;
	private PopMenu classPopMenu;

	private ArrayList<String> classContent;

	private PopupWindowAdapter classAdapter;

	private ArrayList<ClassEntity> classEntitys;
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 0) {
				setDataForMenu(classEntitys);
			}
			return false;
		}
	});
	public void initClassMenu() {
		if (!Instance.getUser().getIsAdmin().equals("true")
				&& !Instance.getUser().getIsPost().equals("true")) {
			if (Instance.getUser().getIsAdmin().equals("false")
					&& Instance.getUser().getIsTeacher().equals("true")) {
				mPopMenu_tex.setText(Instance.getUser().getTeacherInfo().getClassName());
				mPopMenu_tex.setClickable(false);
				classCode2 = Instance.getUser().getTeacherInfo().getClassCode();
			}
		} else {
			adminGetAllClass();
		}

	}
	public void adminGetAllClass() {
		RequestParams params = new RequestParams("https://www.app-server.example/BasClass/PostQuery");
		params.setConnectTimeout(5000);
		params.setAsJsonContent(true);
		RoleJudgeTools.setUserCodeAndKindCode(params);
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.i("", result);
				Gson g = new Gson();
				classEntitys = g.fromJson(result,
						new TypeToken<List<ClassEntity>>() {
						}.getType());
				handler.sendEmptyMessage(0);

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				handler.sendEmptyMessage(0);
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
	public void setDataForMenu(ArrayList<ClassEntity> classEntitys) {
		classContent = new ArrayList<>();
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
		mPopMenu_tex.setText(classContent.get(0));

		classAdapter = new PopupWindowAdapter(this, classContent);
		classPopMenu = new PopMenu(this, classContent, classAdapter);
		classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
				mPopMenu_tex.setText(classContent.get(position));
				classCode2 = classEntitys.get(position).getClassCode();
				getDataFromServer(classCode2);
				classPopMenu.dismiss();
			}
		});
	}

	String classCode2;
	private void getDataFromServer(String classCode2) {
		RequestParams params = new RequestParams(
				"https://www.app-server.example/Child/PostQuery");
       if (Instance.getUser().getIsAdmin().equals("true")&&Instance.getUser().getIsTeacher().equals("true")) {
		params.addBodyParameter("UserCode", Instance.getUser().getAdminInfo().getUserCode());
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		params.addBodyParameter("ClassCode",classCode2);
		}
       else if (Instance.getUser().getIsTeacher().equals("true")) {
   		params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
   		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
   		params.addBodyParameter("ClassCode",Instance.getUser().getTeacherInfo().getClassCode());

       }
       else {
   		RoleJudgeTools.setUserCodeAndPassWord(params);
   		params.addBodyParameter("ClassCode",classCode2);
       }
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				System.out.println(result+"@#!@");
				parseData(result);
				grid_Zhuye.setAdapter(myAdapter);


			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				System.out.println(ex.toString());
				Toast.makeText(Choosechildren1.this, "网络错误", Toast.LENGTH_SHORT).show();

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
		allth= gson.fromJson(result, new TypeToken<List<Children_entity>>()
				{}.getType());

	}

	/**
	 * 适配器
	 */
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return allth!=null?allth.size():0;
		}

		@Override
		public Object getItem(int position) {
			return allth.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = null;
			ViewHolder viewHolder;
			if (convertView == null) {
				view = View.inflate(Choosechildren1.this, R.layout.choose_list_imt,
						null);
				viewHolder = new ViewHolder();
				viewHolder.textVie1_labelchildr_control = (TextView) view
						.findViewById(R.id.textVie1_labelchildr_control);
				viewHolder.checkBox1_labelchildr_control = (CheckBox) view
						.findViewById(R.id.checkBox1_labelchildr_control);
				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (ViewHolder) view.getTag();
			}
			// 设置名字
			viewHolder.textVie1_labelchildr_control.setText(allth.get(position).ChildName);
			return view;
		}

		public class ViewHolder {
			CheckBox checkBox1_labelchildr_control;
			TextView textVie1_labelchildr_control;
		}
	}

 
 
}
