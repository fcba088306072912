/*
 * Lets a teacher pick a school year and then a class from a two-column drop-down popup, and passes
 * the chosen class on to ActiviyIMChildChooseChild. onCreate reads the credentials from Instance
 * and the target class code from the intent, starts the class query, then builds four fixed year
 * rows, each sharing an initially empty class list, and the popup that shows them. When the
 * response arrives, handler message 0 sorts each year's classes into the matching list by year
 * code and refreshes the right column. Tapping the tab toggles the popup. Picking a class sends
 * its code as the old class, the intent's code as the new class and the year code on, then
 * finishes.
 */
package com.syvenor.admininstrator.lele8teach.Login.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.AllClassInfo;
import com.syvenor.admininstrator.lele8teach.bean.ClassInfo;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.fenjimenu.adapter.FirstClassAdapter;
import com.syvenor.admininstrator.lele8teach.fenjimenu.adapter.SecondClassAdapter;
import com.syvenor.admininstrator.lele8teach.fenjimenu.model.FirstClassItem;
import com.syvenor.admininstrator.lele8teach.fenjimenu.model.SecondClassItem;
import com.syvenor.admininstrator.lele8teach.fenjimenu.utils.ScreenUtils;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 通过网络请求获取所有的班级信息，再将选中的班级传递给选择幼儿界面
 */
public class ActiviyIMChildChooseClass extends Activity implements View.OnClickListener {
	
	public  String UserCode;
	public  String PassWord;
	public  String KindCode;
	private ArrayList<ClassInfo> classList;
	private TextView btn_ok;
	private ListView lv_chooseclsss;
	private ImageView back;
	private AllClassInfo allClassInfo;
	private ArrayList<AllClassInfo.ClassInYear> yearList;
	/**
	 * list
	 */
	private ArrayList<SecondClassItem> secondList1;
	/**
	 * secondList1 to secondList4 are the same list objects held by the four FirstClassItem rows,
	 * so filling one in the handler fills that year's row.
	 */
	private ArrayList<SecondClassItem> secondList2;
	private ArrayList<SecondClassItem> secondList3;
	private ArrayList<SecondClassItem> secondList4;
	/**
	 * Taken from the "NewClassCode" extra and passed on unchanged as NEWCLASSCODE.
	 */
	private String newClassCode;
	/**
	 * Set only when the user switches to a different left row, so it stays null if the first row
	 * is never left.
	 */
	private String yearcode;
	/**
	 * 顶部tab
	 */
	private TextView mainTab1TV;
	/**
	 * 左右listview
	 */
	private ListView leftLV;
	private ListView rightLV;
	/**
	 * 动画遮层
	 */
	private View darkView;
	/**
	 * 弹出
	 */
	private PopupWindow popupWindow;
	/**
	 * Fade the dark overlay in when the popup opens and out when it is dismissed.
	 */
	private Animation animIn;
	private Animation animOut;
	/**
	 * list
	 */
	private List<FirstClassItem> firstList;
	/**
	 * The list owned by the right adapter; updateSecondListView replaces its contents in place
	 * instead of swapping adapters.
	 */
	private List<SecondClassItem> secondList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imchild_chooseclass);

		UserCode = Instance.getUser().getTeacherInfo().getUserCode();
		PassWord = Instance.getUser().getPassWord();
		KindCode = Instance.getUser().getTeacherInfo().getKindCode();
		newClassCode = getIntent().getStringExtra("NewClassCode");
		//界面初始化
		initView();
		//数据请求
		initData();
		//顶部
		getMenu();
	}
/**
 * findView must run before initPopup because the dismiss listener uses darkView. menuInitData must
 * also run first because the popup adapters read firstList.
 */
private void getMenu(){
	findView();
	menuInitData();
	initPopup();
	OnClickListenerImpl l = new OnClickListenerImpl();
	mainTab1TV.setOnClickListener(l);
}
		/**
		 * The request is asynchronous. Its handler message is processed on the main thread's queue
		 * only after onCreate returns, so getMenu has built the lists and the popup by then.
		 */
		private void initData() {
			getAllClassFromServce();
		}
	
		private void initView() {
			btn_ok = (TextView) findViewById(R.id.choosechild_btn_ok);
			back = (ImageView) findViewById(R.id.choosechildi_mg_back_class);
			btn_ok.setOnClickListener(this);
			back.setOnClickListener(this);
		}
	
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.choosechildi_mg_back_class:
				finish();
				break;
			case R.id.choosechild_btn_ok:
				// The OK button only shows a prompt; the actual choice is made through the popup,
				// whose right column calls handleResult.
				YDiaLogUtils.dialog(this, "请选择班级");
				break;
			default:
				break;
			}
		}
	
/**
 * 班级数据请求
 */
	private void getAllClassFromServce() {
		// Posts the teacher's credentials and kind code; the response is expected to hold the
		// classes grouped by year.
		RequestParams params = new RequestParams("http://www.kindergarten-app.example/BasClass/PostQuery2");
		params.addBodyParameter("UserCode", UserCode);
		params.addBodyParameter("PassWord", PassWord);
		params.addBodyParameter("KindCode", KindCode);
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);
		x.http().post(params, new Callback.CommonCallback<String>() {
			
			
			
			@Override
			public void onSuccess(String result) {
				
				// Parsing runs before the message is sent, so allClassInfo is set when the handler
				// reads it.
				parseClassAllData(result);
				//刷新列表
				handler.sendEmptyMessage(0);
				Log.i("classallchooseclass", result);
			}
			
			@Override
			public void onFinished() {
				
			}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				System.out.println(ex.toString());
				// After a failure the year rows keep their empty class lists.
				YDiaLogUtils.dialog(ActiviyIMChildChooseClass.this, "班级信息获取失败，请稍后重试");
			}
			
			@Override
			public void onCancelled(Callback.CancelledException cex) {
				
			}
		});
	}
	
	private void parseClassAllData(String result) {
		Gson gson = new Gson();
		allClassInfo = gson.fromJson(result, AllClassInfo.class);
		allClassInfo.getYearList().size();
		Log.i("所有班级信息allClassInfo", allClassInfo.toString());
	}
	
	
	/**
	 * 顶部选择班级接口
	 */
	
	private void findView(){
		mainTab1TV = (TextView) findViewById(R.id.main_tab1);
		darkView = findViewById(R.id.main_darkview);
		animIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);
		animOut = AnimationUtils.loadAnimation(this, R.anim.fade_out_anim);
	}
	/**
	 * Builds four rows with ids 1 to 4 whose names are year ranges; each row starts with an empty
	 * class list.
	 */
	private void menuInitData() {
		firstList = new ArrayList<FirstClassItem>();
		secondList1 = new ArrayList<SecondClassItem>();
		secondList2 = new ArrayList<SecondClassItem>();
		secondList3 = new ArrayList<SecondClassItem>();
		secondList4 = new ArrayList<SecondClassItem>();
		firstList.add(new FirstClassItem(1, "2014-2015", secondList1));
		firstList.add(new FirstClassItem(2, "2015-2016", secondList2));
		firstList.add(new FirstClassItem(3, "2016-2017", secondList3));
		firstList.add(new FirstClassItem(4, "2017-2018", secondList4));
	}
	/**
	 * Message 0 fills the class lists from the response, and message 1 toggles the popup.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			if(msg.what==0){
				yearList = allClassInfo.getYearList();
				for (int i = 0; i < yearList.size(); i++) {
					// Each year code is matched to one row; for example year code "15" fills
					// secondList2, the list of row "2015-2016". Years with any other code are
					// skipped.
					if(yearList.get(i).getYearCode().equals("14")){
						ArrayList<AllClassInfo.ClassInfo> classList1 = yearList.get(i).getClassList();
						for (int j = 0; j < classList1.size(); j++) {
							secondList1.add(new SecondClassItem(classList1.get(j).getClassCode(), classList1.get(j).getClassName()));
						}
					}else if(yearList.get(i).getYearCode().equals("15")){
						ArrayList<AllClassInfo.ClassInfo> classList2 = yearList.get(i).getClassList();
						for (int j = 0; j < classList2.size(); j++) {
							secondList2.add(new SecondClassItem(classList2.get(j).getClassCode(), classList2.get(j).getClassName()));
						}
					}else if(yearList.get(i).getYearCode().equals("16")){
						ArrayList<AllClassInfo.ClassInfo> classList3 = yearList.get(i).getClassList();
						for (int j = 0; j < classList3.size(); j++) {
							secondList3.add(new SecondClassItem(classList3.get(j).getClassCode(), classList3.get(j).getClassName()));
						}
					}else if(yearList.get(i).getYearCode().equals("17")){
						ArrayList<AllClassInfo.ClassInfo> classList4 = yearList.get(i).getClassList();
						for (int j = 0; j < classList4.size(); j++) {
							secondList4.add(new SecondClassItem(classList4.get(j).getClassCode(), classList4.get(j).getClassName()));
						}
					}
				}
				// Refreshes the right column for whichever left row the adapter reports as
				// selected, because secondList is only a copy and does not see the new items.
				FirstClassAdapter firstAdapter = (FirstClassAdapter) leftLV.getAdapter();
				updateSecondListView(firstList.get(firstAdapter.getSelectedPosition()).getSecondList(), (SecondClassAdapter) rightLV.getAdapter());
			}else if(msg.what==1){
				tab1OnClick();
			}
			return false;
		}
	});
	
	/**
	 * Builds the popup at two-thirds of the screen height and the full screen width, with the year
	 * list on the left and that year's classes on the right.
	 */
	private void initPopup() {
		popupWindow = new PopupWindow(this);
		View popView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
		leftLV = (ListView) popView.findViewById(R.id.pop_listview_left);
		rightLV = (ListView) popView.findViewById(R.id.pop_listview_right);
		
		popupWindow.setContentView(popView);
		popupWindow.setBackgroundDrawable(new PaintDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setHeight(ScreenUtils.getScreenH(this) * 2 / 3);
		popupWindow.setWidth(ScreenUtils.getScreenW(this));
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// On dismiss, fades the overlay out and scrolls both columns back to the top.
				darkView.startAnimation(animOut);
				darkView.setVisibility(View.GONE);
				leftLV.setSelection(0);
				rightLV.setSelection(0);
			}
		});
		final FirstClassAdapter firstAdapter = new FirstClassAdapter(this, firstList);
		leftLV.setAdapter(firstAdapter);
		secondList = new ArrayList<SecondClassItem>();
		// Copies the first row's classes when the popup is built, which is before the response
		// arrives, so the right column starts empty.
		secondList.addAll(firstList.get(0).getSecondList());
		
		final SecondClassAdapter secondAdapter = new SecondClassAdapter(this, secondList);
		rightLV.setAdapter(secondAdapter);
		/**
		 * leftLV相应点击事件
		 */
		leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				List<SecondClassItem> second = firstList.get(position).getSecondList();
				// A row with no classes closes the popup and goes straight to handleResult with
				// class code "-1". For example, tapping "2017-2018" before the data arrives sends
				// OLDCLASSCODE "-1".
				if(second == null || second.size() == 0) {
					popupWindow.dismiss();
					int firstId = firstList.get(position).getId();
					String secondId = "-1";
					String selectedName = firstList.get(position).getName();
					handleResult(firstId, secondId,selectedName);
					return;
				}
				FirstClassAdapter adapter = (FirstClassAdapter) parent.getAdapter();
				// Tapping the row that is already selected changes nothing. Otherwise yearcode is
				// taken from the row name: "2016-2017".substring(2, 4) gives "16".
				if(adapter.getSelectedPosition() != position) {
					adapter.setSelectedPosition(position);
					adapter.notifyDataSetChanged();
					//更新rightLV
					updateSecondListView(second, secondAdapter);
					yearcode = firstList.get(position).getName().substring(2, 4);
				}
			}
		});
		/**
		 * rightLV相应点击事件
		 */
		rightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the selected row's own class list, which holds the same items
				// as the right column after updateSecondListView.
				popupWindow.dismiss();
				//leftLV持有的adapter
				int selectedPosition = firstAdapter.getSelectedPosition();
				int firstId = firstList.get(selectedPosition).getId();
				String secondId = firstList.get(selectedPosition).getSecondList().get(position).getId();
				String selectedName = firstList.get(selectedPosition).getSecondList().get(position).getName();
				handleResult(firstId, secondId,selectedName);
			}
		});
	}
	
	
	
	/**
	 * Shows the popup below the divider line with the overlay faded in, or dismisses it if it is
	 * already showing.
	 */
	private void tab1OnClick() {
		if(popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			popupWindow.showAsDropDown(findViewById(R.id.main_div_line));
			popupWindow.setAnimationStyle(-1);
			darkView.startAnimation(animIn);
			darkView.setVisibility(View.VISIBLE);
		}
	}
	
	private void updateSecondListView(List<SecondClassItem> second, SecondClassAdapter adapter) {
		secondList.clear();
		secondList.addAll(second);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Shows the chosen name on the tab, starts the child screen with the class codes and finishes
	 * this one, so going back from the child screen skips this screen.
	 */
	private void handleResult(int firstId, String secondId,String selectedName) {
		String string = "first id:" + firstId + ",second id:" + secondId;
		mainTab1TV.setText(selectedName);
		Intent intent = new Intent(this,ActiviyIMChildChooseChild.class);
		intent.putExtra("OLDCLASSCODE",secondId);
		intent.putExtra("NEWCLASSCODE",newClassCode);
		if(!TextUtils.isEmpty(yearcode)){
			intent.putExtra("YEARCODE", yearcode);
		}
		startActivity(intent);
		finish();
	}
	/**
	 * Handles only the top tab, toggling the popup.
	 */
	class OnClickListenerImpl implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_tab1:
				tab1OnClick();
				break;
			}
		}
	}
}
