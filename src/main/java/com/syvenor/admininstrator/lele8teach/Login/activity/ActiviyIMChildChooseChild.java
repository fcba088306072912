/*
 * Lets a teacher tick children of one class and submit them to be moved to another class. onCreate
 * reads the user's credentials from Instance, and the old class, new class and year codes from the
 * intent, then requests the children of the old class. The response is parsed in the request
 * callback, and handler message 0 then builds the list adapter, whose checkbox callback toggles
 * child codes in childList. Pressing OK posts childList as JSON to set the class; on success it
 * posts one history record per child with the year code, then finishes. childList is the state
 * shared by the selection and both submissions.
 */
package com.syvenor.admininstrator.lele8teach.Login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.MyChildListAdapter;
import com.syvenor.admininstrator.lele8teach.bean.AllChildInfo;
import com.syvenor.admininstrator.lele8teach.bean.ChildInfo;
import com.syvenor.admininstrator.lele8teach.bean.ChildListBean;
import com.syvenor.admininstrator.lele8teach.bean.SetChildBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListenerClassReg;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 通过网络请求获取这个班级下的所有孩子
 */
public class ActiviyIMChildChooseChild extends Activity implements View.OnClickListener {

	/**
	 * UserCode, PassWord and KindCode are set only in the two teacher branches of onCreate; for a
	 * user who is not a teacher they stay null.
	 */
	public  String UserCode;
	public  String PassWord;
	private String KindCode;
	private String classcode;
	private String yearcode;
	/**
	 * Filled by parseChildsAtClass and read again by the handler when it builds the adapter.
	 */
	private ArrayList<ChildInfo> childInfoList;
	private ListView childListView;
	private AllChildInfo allChildInfo;
	private TextView childOk;
	private ImageView childBack;
	private TextView checkAll;
	/**
	 * Codes of the ticked children; starts empty, changes only through the checkbox callback, and
	 * is sent by both submissions.
	 */
	private ArrayList<String> childList = new ArrayList<String>();
	/**
	 * oldClasscode is the class whose children are listed and the source class in the submission;
	 * newClasscode is the target class.
	 */
	private String oldClasscode;
	private String newClasscode;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imchild_choosechild);
		// Both branches use the teacher's user code. KindCode comes from the admin info when the
		// user is admin and teacher, and from the teacher info when the user is only a teacher.
		if(Instance.getUser().getIsAdmin().equals("true")&&Instance.getUser().getIsTeacher().equals("true")){//既是管理员又是老师
			UserCode = Instance.getUser().getTeacherInfo().getUserCode();
			PassWord = Instance.getUser().getPassWord();
			KindCode =  Instance.getUser().getAdminInfo().getKindCode();
		}else if(Instance.getUser().getIsTeacher().equals("true")){//只是老师用户CODE要用老师CODE
			UserCode = Instance.getUser().getTeacherInfo().getUserCode();
			PassWord = Instance.getUser().getPassWord();
			KindCode = Instance.getUser().getTeacherInfo().getKindCode();
		}
		
		// The keys match those set by ActiviyIMChildChooseClass.handleResult, which adds YEARCODE
		// only when it is non-empty, so yearcode can be null here.
		oldClasscode = getIntent().getStringExtra("OLDCLASSCODE");
		newClasscode = getIntent().getStringExtra("NEWCLASSCODE");
		yearcode = getIntent().getStringExtra("YEARCODE");
		Log.i("classcode---old---new", oldClasscode+"-----"+newClasscode);
		// initView must run before initData, because the handler that handles the response sets
		// the adapter on childListView.
		initView();
		initData();
	}
	
	private void initData() {
		getChildsAtClass();
		
	}


	private void initView() {
		childListView = (ListView) findViewById(R.id.child_lv_class);
		childOk = (TextView) findViewById(R.id.child_btn_ok);
		checkAll = (TextView) findViewById(R.id.tv_all);
		childBack = (ImageView) findViewById(R.id.child_img_back_class);
		childBack.setOnClickListener(this);
		childOk.setOnClickListener(this);
		checkAll.setOnClickListener(this);
	}

	/**
	 * Refuses an empty selection with a toast; otherwise serialises the credentials, the fixed
	 * type code "A", both class codes and childList with Gson and posts them as the JSON body.
	 */
	private void setChildsAtClass() {
		Log.i("--",childList.toString());
		if(childList.size()==0){
			Toast.makeText(getApplicationContext(), "请至少选择一个幼儿", Toast.LENGTH_SHORT).show();
		}else{
			// The submitting overlay stays visible until onSuccess or onError hides it again.
			findViewById(R.id.ll_is_submitting).setVisibility(View.VISIBLE);
			SetChildBean childBean = new SetChildBean();
			RequestParams params = new RequestParams("http://www.kindergarten-app.example//Register/SetChildClass");
			childBean.setUserCode(UserCode);
			childBean.setPassWord(PassWord);
			childBean.setTypeCode("A");
			childBean.setNewClassCode(newClasscode);
			childBean.setOldClassCode(oldClasscode);
			childBean.setChildList(childList);
			Gson gson = new Gson();
			String s = gson.toJson(childBean);
			params.setBodyContent(s);
			Log.i("setChildsAtClass", "oldClasscode:"+oldClasscode+"newClasscode:"+newClasscode+"childList:"+childList.toString());
			params.setAsJsonContent(true);
			params.setConnectTimeout(5000);
			Log.i("UserCOde", Instance.getUser().getTeacherInfo().getUserCode());
			x.http().post(params, new Callback.CommonCallback<String>() {
				
				@Override
				public void onSuccess(String result) {
					Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
					findViewById(R.id.ll_is_submitting).setVisibility(View.INVISIBLE);
					// newSubmit is only started here and its callbacks only log, so finish() does
					// not wait for the history post.
					newSubmit();
					//通知关闭，
					finish();
					Log.i("setchildtoserver",result);
				}
				
				@Override
				public void onFinished() {
				}
				
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					System.out.println(ex.toString());
					findViewById(R.id.ll_is_submitting).setVisibility(View.INVISIBLE);
					Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
					Log.i("setchildtoserver",ex.toString());
				}
				
				@Override
				public void onCancelled(Callback.CancelledException cex) {
					
				}
			});
		}
	}
	/**
	 * Builds one ChildAddHisLBean per selected child, each with the same yearcode; for example
	 * childList ["c1","c2"] with yearcode "15" gives two entries, {c1, 15} and {c2, 15}. The
	 * outcome is only logged.
	 */
	private void newSubmit(){
		
		RequestParams params = new RequestParams("http://www.kindergarten-app.example/Register/ChildAddHis");
		params.setConnectTimeout(5000);
		params.setAsJsonContent(true);
		Gson gson = new Gson();
		ChildListBean listBean = new ChildListBean();
		List<ChildListBean.ChildAddHisLBean>  ChildAddHisL = new ArrayList<ChildListBean.ChildAddHisLBean>();
		ChildAddHisL.clear();
		for (int i = 0; i < childList.size(); i++) {
			ChildListBean.ChildAddHisLBean bean = new ChildListBean.ChildAddHisLBean();
			bean.setChildCode(childList.get(i));
			bean.setYearCode(yearcode);
			ChildAddHisL.add(bean);
		}
		listBean.setChildAddHisL(ChildAddHisL);
		String s = gson.toJson(listBean);
		params.setBodyContent(s);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onFinished() {
			}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				LogUtils.i("失败", ex.toString());
				
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				
			}

			@Override
			public void onSuccess(String result) {
				LogUtils.i("成功",result);
				
			}
		});
	}
	private void parseSetChildsAtClass(String result) {
		Gson gson = new Gson();
	}

	/**
	 * 通过传过来的班级号查询班级下的孩子
	 */
	private void getChildsAtClass(){
		// Reads the credentials from Instance again instead of from the fields, and asks for the
		// children of oldClasscode.
		RequestParams params = new RequestParams("http://www.kindergarten-app.example//Bas/GetChild");
		
		params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		params.addBodyParameter("ClassCode", oldClasscode);
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);
		x.http().post(params, new Callback.CommonCallback<String>() {
			
			@Override
			public void onSuccess(String result) {
				// Parsing runs before the message is sent, so allChildInfo is set by the time the
				// handler reads it.
				parseChildsAtClass(result);
				handler.sendEmptyMessage(0);
				Log.i("childsatclass", result);
			}
			
			@Override
			public void onFinished() {
				
			}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				System.out.println(ex.toString());
				// After an error no adapter is set, so the list stays blank and nothing can be
				// ticked.
				Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onCancelled(Callback.CancelledException cex) {
				
			}
		});
	}
	private void parseChildsAtClass(String result) {
		Gson gson = new Gson();
		// The whole response body is mapped onto AllChildInfo; childInfoList is taken from its
		// child list.
		allChildInfo = gson.fromJson(result, AllChildInfo.class);//返回的是班级下所有孩子的信息
		childInfoList = allChildInfo.getChildList();
	}

	/**
	 * Handles only message 0. Each time it runs, it builds a fresh adapter over the parsed
	 * children.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		
		
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				childInfoList = allChildInfo.getChildList();
				MyChildListAdapter myChildListAdapter = new MyChildListAdapter(getApplication(), childInfoList);
				childListView.setAdapter(myChildListAdapter);
				// getUncheck is ignored; getChecked alone keeps childList in step with the ticks.
				myChildListAdapter.setOnCheckBoxCheckedListener(new OnCheckBoxCheckedListenerClassReg() {
					
					@Override
					public void getUncheck(int position) {
					}
					
					@Override
					public void getChecked(int position,String childcode) {
						// MyChildListAdapter reports every tap here: a second tap unticks the child
						if (!childList.remove(childcode)) {
							// remove returns false only when the code was absent, so a child code
							// is added once and removed on the next tap, and the list never holds
							// duplicates.
							childList.add(childcode);
						}
					}
				});
				break;
			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run as well, and the plain
			// Handler's version does nothing.
			return false;
		}
		
	});
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.child_img_back_class:
			finish();
			break;
		case R.id.child_btn_ok:
			setChildsAtClass();
			break;
		default:
			break;
		}
		
	}
	   
}
