/*
 * Shows a scrollable list of finished course activities fetched from a server, with a class
 * selector above it. onCreate checks the network and the user's role, binds the views, sets up the
 * list click handler and the class menu, then requests data; several of these steps each send the
 * same request. Every successful response is parsed with Gson into courseDesignReturn, whose
 * HPageList becomes listttt. That list is shared by MyAdapter for drawing rows and by the item
 * click handler for opening Courseend. Role flags and codes are read from RoleJudgeTools, and a
 * teacher's class comes from Instance.getUser().
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Activity_entity;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EndofcourseActivy extends OldBaseActivity implements MyScrollView.OnScrollListener {

	private MyScrollView myScrollView;
	private MyListView myListView;
	private ImageView bu_ima_diligent;
	private TextView ss1;
	private TextView ss2;
	private TextView mPopMenu_tex;
	private TextView di_yi;
	private ProgressBar pb;
	private MyAdapter myAdapter;
	/**
	 * Last parsed server response; after each success its HPageList is the same list object as
	 * listttt.
	 */
	private Activity_entity courseDesignReturn;
	/**
	 * Rows currently shown; null until the first successful response, which getCount treats as
	 * zero rows.
	 */
	private ArrayList<Activity_entity.MHPageList> listttt;
	private PopupWindowAdapter classAdapter;
	private PopMenu classPopMenu;
	private ArrayList<String> classContent;
	private ArrayList<ClassEntity> classEntitys;
	private MyListView listview;
	private AlertDialog dialog;

	private View view = null;
	private DatePickerPopWindow popWindow; //选择日期的popuwindow
	boolean isMonthSetted = false;  //标记是否设置了月份
	boolean isDaySetted = false;    //标记是否设置了日
	/**
	 * Code of the class chosen in the menu or of the teacher's own class, set by initClassMenu and
	 * setDataForMenu.
	 */
	String classCodee;
	String str;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.endofcourseactivy);
		// Without a network nothing is bound and no request is made; only a toast is shown.
		if (NetTools.isNetworkConnected(this)) {
			if(RoleJudgeTools.isAdmin()){//当是管理员访问的时候，弹框提示管理员无此权限
				DialogUtils.getInstance().showAdminDialog(this, "管理员没有此权限！");
			} else {
				// initVieww must run first, because initView and initClassMenu use myListView and
				// mPopMenu_tex, which stay null until it binds them.
				initVieww();
				initView();
				// The progress bar is hidden only in the success callback of getDataFromServer.
				pb.setVisibility(View.VISIBLE);
				initClassMenu();
				getDataFromServer(classCodee);
			}
		} else {
			ToastTool.Show(this, "网络错误", Toast.LENGTH_SHORT);
		}
	}



	public void initVieww() {
		myScrollView = (MyScrollView) findViewById(R.id.scrollView);
		myListView = (MyListView) findViewById(R.id.myListView);
		bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
		ss1 = (TextView) findViewById(R.id.ss1);
		ss2 = (TextView) findViewById(R.id.ss2);
		mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
		di_yi = (TextView) findViewById(R.id.di_yi);
		findViewById(R.id.imageView4).setVisibility(View.INVISIBLE);
		di_yi.setVisibility(View.INVISIBLE);
		pb = (ProgressBar) findViewById(R.id.pb_home);
		ss1.setText("");
		myScrollView.smoothScrollTo(0, 20);
		myScrollView.setOnScrollListener(this);
		// Registering a click listener also makes the label clickable, so initClassMenu, called
		// after this, can still turn clicking off for teachers.
		mPopMenu_tex.setOnClickListener(listener);


		bu_ima_diligent.setOnClickListener(listener);

	}



	/**
	 * 根据ScrollView的滑动距离修改ss1的显示
	 *
	 * @param scrollY
	 */
	@Override
	public void onScroll(int scrollY) {
		// Above 50 the header shows the course title string; above -50 up to 50 it is cleared,
		// e.g. scrollY 30 clears it; at -50 or below the text keeps its previous value.
		if (scrollY > 50) {
			ss1.setText(getResources().getString(R.string.complete_course));
		} else if (scrollY > -50) {
			ss1.setText("");
		}
	}




	public View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.mPopMenu_tex:
					// classPopMenu is built only in setDataForMenu, which runs on the admin or
					// mIsPost path.
					classPopMenu.showAsDropDown(v);
					break;

				case R.id.bu_ima_diligent://返回键
					EndofcourseActivy.this.finish();
					break;

				default:
					break;
			}
		}
	};
	public void initClassMenu() {
		//当是管理员或者园长才可以点击班级名称，选择班级
		if(RoleJudgeTools.isAdmin() || RoleJudgeTools.mIsPost){//当是管理员和园长的时候
			classEntitys = ClassUtil.getClassList();
			setDataForMenu(classEntitys);
		} else if(!RoleJudgeTools.isAdmin() && RoleJudgeTools.mIsTeacher){//当是老师访问
			//设置班级名称
			mPopMenu_tex.setText(Instance.getUser().getTeacherInfo().getClassName());
			// This must come after initVieww's setOnClickListener, which would otherwise make the
			// label clickable again; it keeps teachers from opening classPopMenu, which this
			// branch never builds.
			mPopMenu_tex.setClickable(false);
			classCodee  = Instance.getUser().getTeacherInfo().getClassCode();
		}

	}
	public void setDataForMenu(ArrayList<ClassEntity> classEntitys) {
		classContent = new ArrayList<>();
		//如果有班级信息
		if(classEntitys != null && classEntitys.size() > 0){
			mPopMenu_tex.setClickable(true);
			for (int i = 0; i < classEntitys.size(); i++) {
				classContent.add(classEntitys.get(i).getClassName());
			}

			// The first class is preselected and its data requested at once.
			classCodee  = classEntitys.get(0).getClassCode();
			getDataFromServer(classCodee);
		} else {
			classContent.add("暂无班级");
			mPopMenu_tex.setClickable(false);
		}
		mPopMenu_tex.setText(classContent.get(0));
		classAdapter = new PopupWindowAdapter(this,classContent);
		classPopMenu = new PopMenu(this, classContent, classAdapter);
		classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mPopMenu_tex.setText(classContent.get(position));
				// Reads the classEntitys parameter captured by this listener, so positions line up
				// with classContent, which was built from it in the same order.
				classCodee  = classEntitys.get(position).getClassCode();
				getDataFromServer(classCodee);
				classPopMenu.dismiss();
			}
		});
	}
	public void initView() {

		getDataFromServer(classCodee);
		myAdapter = new MyAdapter();
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Sets the static Courseend.type to 0 before launch, so this value reaches
				// Courseend through the class, not through the intent.
				Courseend.type=0;
				Intent intent = new Intent(EndofcourseActivy.this, Courseend.class);
				// WatchMainID is added only when non-empty; courseDesignReturn.HPageList and
				// listttt are the same list, so both lookups read the same row.
				if(!EmptyUtil.isEmpty(courseDesignReturn.HPageList.get(position).WatchMainID)){
					intent.putExtra("WatchMainID", courseDesignReturn.HPageList.get(position).WatchMainID);
				}
				intent.putExtra("CurriculumID", listttt.get(position).CurriculumID);
				startActivity(intent);
			}
		});
	}

	private void getDataFromServer(String classCodee) {
		RequestParams params = new RequestParams("https://www.kinderplan.example/CPlan/HPage");
		RoleJudgeTools.setUserCodeAndPassWord(params);

		//如果是老师，则取班级编码,否则当是园长或者家长的时候，取的是类别编码
		if(RoleJudgeTools.mIsTeacher){
			params.addBodyParameter("ClassCode", RoleJudgeTools.mClassCode);
		} else {
			params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
		}

		params.addBodyParameter("Type", "2");
		// Parameters are sent as a JSON body, with a 10-second connect timeout.
		params.setAsJsonContent(true);
		params.setConnectTimeout(10000);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				LogUtils.i("getDataFromServer","result:"+result);
				Gson gson = new Gson();
				// Each success replaces the previous response and, below, the shown list.
				courseDesignReturn  = gson.fromJson(result, Activity_entity.class);
				pb.setVisibility(View.INVISIBLE);
				listttt   = courseDesignReturn.HPageList;
				// Setting the adapter again makes the list rebuild its rows from the new listttt.
				myListView.setAdapter(myAdapter);

			}

			// Failures and cancellation are ignored, so the progress bar stays shown and any
			// earlier rows remain.
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}






	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listttt != null ? listttt.size() : 0;
		}
		public ArrayList<Activity_entity.MHPageList> getDatasFromAsapter() {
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

		/**
		 * Rows are recycled: a view is inflated and its four text views cached in a ViewHolder tag
		 * only when convertView is null; otherwise the cached holder is reused.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(EndofcourseActivy.this, R.layout.cactivityfra_listview_item, null);
				holder = new ViewHolder();
				holder.titleTV = (TextView) convertView.findViewById(R.id.outstanding_course_lsitview_item_title_tv);
				holder.nian = (TextView) convertView.findViewById(R.id.nian);
				holder.classNameTv = (TextView) convertView.findViewById(R.id.outstanding_course_lsitview_item_classname_tv);
				holder.createPersonName = (TextView) convertView.findViewById(R.id.outstanding_course_lsitview_item_createpersonname_tv);
				convertView.setTag(holder);
			} else {
				holder = (EndofcourseActivy.MyAdapter.ViewHolder) convertView.getTag();
			}
			holder.titleTV.setText(listttt.get(position).ActivityTitle);
			// The lookbehind drops a "0:00:00" time not preceded by a digit, so " 0:00:00" is
			// removed while "10:00:00" is kept because its 0 follows the 1.
			holder. nian.setText(listttt.get(position).BeginTime.replaceAll("(?<!\\d)0:00:00","")+" ");
			holder.classNameTv.setText(listttt.get(position).ClassName + " ");
			holder.createPersonName.setText(listttt.get(position).CreatePName);
			return convertView;
		}

		public class ViewHolder {
			TextView titleTV;
			TextView nian;
			TextView classNameTv;
			TextView createPersonName;
			CircleImageView circleImageView;

		}
	}
}
