/*
 * Hosts a study screen for one class and one child. It checks the network and the user's role,
 * places one of two fragments according to the mode extra, and lets the user pick a class and then
 * a child from drop-down menus. Choosing a class, either the teacher's own class or one from the
 * ClassUtil list, sends a server request for that class's children; the reply rebuilds the child
 * menu and selects the first child. classCode2 and ChildCode hold the current choices, and each
 * new child code is passed to the registered OnChildCodeChangeListener.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ChildListEntity;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.fragment.Study_Fragment_One;
import com.syvenor.admininstrator.lele8teach.fragment.Study_Fragment_Two;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.syvenor.admininstrator.lele8teach.views.RedDotTextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Study extends OldBaseActivity implements MyScrollView.OnScrollListener {
	/**
	 * Code of the selected child, or null when the class has no children. It is set in
	 * initChildMenuu and in that menu's item handler.
	 */
	public String ChildCode;
	/**
	 * Children of the selected class as returned by the server. It stays null until the first
	 * reply arrives, which is why the name label's click handler checks it.
	 */
	private List<ChildListEntity.Child> allth;
	private PopMenu studentPopMenu;
	private PopMenu classPopMenu;
	private TextView mPopMenu_tex;
	private TextView name_texx;
	public  String classCode2;
	private RedDotTextView red_dot_text_view;
	private MyScrollView scrollView;
	private ArrayList<String> studenPopWindowContent;
	private ArrayList<String> classContent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study);
		// With no network, or for an admin, neither initView nor initClassMenu runs. In that case
		// no view below gets a listener and no data is requested.
		if(NetTools.isNetworkConnected(this))
		{
			
			if(RoleJudgeTools.isAdmin()) {
				DialogUtils.getInstance().showAdminDialog(this, "管理员没有此权限！");
			}else {
				initView();
				initClassMenu();
			}
		}else {
			NetTools.connectionIsOff(this);
			
		}
		
	}
	
	public void initView(){
		scrollView=(MyScrollView)findViewById(R.id.scrollView);
		findViewById(R.id.bu_ima_diligent).setOnClickListener(listener);
		
		TextView ss1, ss2;
		ss1=(TextView)findViewById(R.id.ss1);
		ss2=(TextView)findViewById(R.id.ss2);
		mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
		name_texx= (TextView) findViewById(R.id.name_tex);
		findViewById(R.id.text_newreadinglist).setOnClickListener(listener);
		findViewById(R.id.orderinformationtext).setOnClickListener(listener);
		// The mode extra defaults to 1 when absent. A value of 1 places Study_Fragment_One with
		// the reading-list label and icon; any other value places Study_Fragment_Two with the
		// study-list label.
		if (getIntent().getIntExtra("mode",1)==1) {
			FragMen(new Study_Fragment_One());
			ss2.setText("阅读单");
			findViewById(R.id.study_icon).setBackgroundResource(R.mipmap.icon7_5);
		}else {
			FragMen(new Study_Fragment_Two());
			ss2.setText("学习单");
		}
		ss1.setText("");
		scrollView.smoothScrollTo(0,0);
		scrollView.setOnScrollListener(this);
		mPopMenu_tex.setOnClickListener(listener);
		name_texx.setOnClickListener(listener);
		red_dot_text_view = (RedDotTextView) findViewById(R.id.red_dot_text_view);
		red_dot_text_view.setVisibility(View.GONE);
		red_dot_text_view.setNewRedEnvelope(false);//false为隐藏红点，true为显示
	}
	/**
	 * Replaces whatever fragment sits in the fragment_zong container with the given one, using a
	 * fresh transaction on each call.
	 */
	public void FragMen(Fragment fragment) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(R.id.fragment_zong, fragment);
		transaction.commit();
	}
	@Override
	public void onScroll(int scrollY) {

	}
    
	/**
	 * One listener serves every clickable view wired in initView. The two reading-list entries
	 * both open Newreadinglist.
	 */
	public View.OnClickListener listener = new View.OnClickListener() {

		@SuppressWarnings("incomplete-switch")
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.mPopMenu_tex:
					classPopMenu.showAsDropDown(v);
					break;
				case R.id.bu_ima_diligent:
					finish();
					break;
				case R.id.text_newreadinglist:
					Intent reading=new Intent(Study.this,Newreadinglist.class);
				 	startActivity(reading);
					break;
				case R.id.name_tex:
					// The child menu exists only after a server reply and opens only for a
					// non-empty list. So a placeholder entry can never be tapped, and a menu
					// position always indexes allth.
					if (allth != null&&allth.size()>0) {
						studentPopMenu.showAsDropDown(v);
					}
					break;
				case R.id.orderinformationtext:
					Intent read = new Intent(Study.this, Newreadinglist.class);
					startActivity(read);
					break;
			}
		}
	};
	
	/**
	 * Admins and post holders choose from the ClassUtil class list; a teacher who is not an admin
	 * is locked to the class in the teacher info. This must run after initView, because
	 * setOnClickListener there makes the class label clickable and the setClickable(false) calls
	 * here must come after it to take effect.
	 */
	public void initClassMenu(){
		if(RoleJudgeTools.mIsAdmin||RoleJudgeTools.mIsPost){
			ArrayList<ClassEntity> classEntitys= ClassUtil.getClassList();
			setDataForMenu(classEntitys);
		}else if(!RoleJudgeTools.mIsAdmin&&RoleJudgeTools.mIsTeacher){
			mPopMenu_tex.setText(Instance.getUser().getTeacherInfo().getClassName());
			mPopMenu_tex.setClickable(false);
			classCode2 = Instance.getUser().getTeacherInfo().getClassCode();
			getChildList(classCode2);
		}
	}
	/**
	 * Class names are copied into classContent in the same order as classEntitys, so a menu
	 * position maps straight to a class entry. With classes present, the first one is selected and
	 * its children are requested at once. With none, a single placeholder is shown and the label
	 * is made unclickable, so the menu never opens. Either way classContent has at least one
	 * entry, so get(0) is in range.
	 */
	public void setDataForMenu(final ArrayList<ClassEntity> classEntitys){
		classContent=new ArrayList<>();
		if(classEntitys!=null&&classEntitys.size()>0){
			mPopMenu_tex.setClickable(true);
			for(int i=0;i<classEntitys.size();i++){
				classContent.add(classEntitys.get(i).getClassName());
			}
			classCode2 = classEntitys.get(0).getClassCode();
			getChildList(classCode2);
		}else {
			classContent.add("暂无班级");
			mPopMenu_tex.setClickable(false);
		}
		mPopMenu_tex.setText(classContent.get(0));
		PopupWindowAdapter classAdapter = new PopupWindowAdapter(this,classContent);
		classPopMenu=new PopMenu(this,classContent,classAdapter);
		classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Switching class updates the label and classCode2 and starts a new child request. The
			// child menu and ChildCode change only when that reply arrives.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mPopMenu_tex.setText(classContent.get(position));
				classCode2 = classEntitys.get(position).getClassCode();
				getChildList(classCode2);
				classPopMenu.dismiss();
			}
		});
	}
	/*请求班级下所有孩子数据*/
	public void getChildList(String ClassCode) {

		// Posts a JSON body with the role-based user code, the stored password and the class code,
		// with a 5-second connect timeout. The call is asynchronous and returns before the reply
		// arrives.
		RequestParams params = new RequestParams("http://www.school-app.example/Bas/GetChild");
		params.setConnectTimeout(5000);
		params.setAsJsonContent(true);
		params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		params.addBodyParameter("ClassCode", ClassCode);

		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.i("",result);
				Gson g = new Gson();
				// The whole reply is parsed into ChildListEntity, its child list replaces allth,
				// and the child menu is then rebuilt from it.
				ChildListEntity childListEntity = g.fromJson(result, ChildListEntity.class);
				allth= childListEntity.getChildList();
				initChildMenuu();
			}
			// On failure, allth and the child menu keep their previous values; the only effects
			// are a log entry and a short toast.
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e("Study", "GetChild failed", ex);
				Toast.makeText(Study.this, "获取孩子列表失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}
			@Override
			public void onFinished() {

			}
		});
	}
	public void initChildMenuu(){
		// Example: a reply with children A and B gives menu entries A and B, shows A and sets
		// ChildCode to A's code. An empty reply gives one placeholder entry and sets ChildCode to
		// null.
		studenPopWindowContent=new ArrayList<>();
		if(allth.size() > 0 ) {
			for (int i = 0; i < allth.size(); i++) {
				studenPopWindowContent.add(allth.get(i).getChildName());
			}
		}else {
			studenPopWindowContent.add("暂无班级");
		}

		name_texx.setText(studenPopWindowContent.get(0));
		if (allth.size() > 0) {
			ChildCode = allth.get(0).getChildCode();
		} else {
			ChildCode = null;
		}
		// The listener is told about every new child list, including null for an empty class, and
		// not only about user selections.
		onChildCodeChangeListener.Changed(ChildCode);
		System.out.println(ChildCode+"11111111111111111");
		PopupWindowAdapter studentPopupWindowAdapter=new PopupWindowAdapter(this,studenPopWindowContent);
		studentPopMenu=new PopMenu(Study.this,studenPopWindowContent,studentPopupWindowAdapter);
		studentPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				name_texx.setText(studenPopWindowContent.get(position));
				ChildCode = allth.get(position).getChildCode();
				onChildCodeChangeListener.Changed(ChildCode);
				studentPopMenu.dismiss();
			}
		});
	}
	/**
	 * Callback for whatever needs the current child. Changed receives the new child code, which
	 * may be null.
	 */
	public interface OnChildCodeChangeListener {
		void Changed(String childCode );

	}
	private OnChildCodeChangeListener onChildCodeChangeListener;

	public void setOnChildCodeChangeListener(OnChildCodeChangeListener onChildCodeChangeListener) {
		this.onChildCodeChangeListener = onChildCodeChangeListener;
	}
}
