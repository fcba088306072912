/*
 * Lets an administrator register a kindergarten: it collects a name, a street address, a yes/no
 * chain choice and a province, city and district picked through three chained pop-up menus, then
 * posts everything to the server. Each menu level is filled from the same area endpoint, with Type
 * 1, 2 or 3 and the parent ID picked at the level above, and a selection triggers the next
 * request. The chosen IDs live in AreaID, AreaID1 and AreaID2, where -1 means nothing has been
 * chosen yet. On a successful registration a non-cancelable dialog sends the user either to login
 * or to the completion screen with the returned account data.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.activity.LoginActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Administrators_entity;
import com.syvenor.admininstrator.lele8teach.entity.Area_entity;
import com.syvenor.admininstrator.lele8teach.entity.City_entity;
import com.syvenor.admininstrator.lele8teach.entity.Province_entity;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Must be started with the intent extras "searchType" and "searchText", which
 * addKindergartenToServer reads as the login code and password for the registration request.
 */
public class Administratorregistration1 extends AppCompatActivity {
	
	private RelativeLayout registrationcomplete;//注册完成
	private EditText edit_Kindergartenname;//幼儿园名称
	/**
	 * Display fields for the four pickers; their text is also what the user sees as the current
	 * choice.
	 */
	private TextView te_whether,te_province,te_city,te_region;//是否连锁、省份，城市，市区
	private EditText add_content;//街道门牌号码
	
	private PopMenu popMenu_whether,popMenu_province,popMenu_city,popMenu_region;
	/**
	 * Item labels for each pop-up menu; the province, city and region lists are rebuilt after each
	 * server response, in the same order as the parsed entity lists, so a menu position indexes
	 * both.
	 */
	private ArrayList<String> whetherContents,provinceContents,cityContents,regionContents;
	private PopupWindowAdapter whetherAdapter,provinceAdapter,cityAdapter,regionAdapter;
	/**
	 * Parsed area lists from the last response at each level; they stay null until their first
	 * request succeeds.
	 */
	List<Province_entity> province;
    List<City_entity> city;
    List<Area_entity> area;
    /**
     * Selected province, city and district IDs in that order; -1 means unselected, and only
     * AreaID2 is sent as the district.
     */
    private int AreaID=-1,AreaID1=-1,AreaID2=-1;
    /**
     * Index picked in the chain menu (0 for the first entry, 1 for the second), or -1 while
     * nothing is picked; it is sent as IsChain.
     */
    private int searchType=-1;
    private AlertDialog dialog;
    /**
     * Parsed reply to the registration request, read again later by the dialog's second button.
     */
    private Administrators_entity mDatas;
    private String LoginCode;
    private String PassWord;
    private String userCode,loginPassword,kindCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.administratorregistration1);
		// Views and the click listener must exist before the province request, because its success
		// callback touches te_province and builds a menu.
		initView();
		initClickable();
		getprovinceServer();//初始化请求省份
	}
/**
 * 初始化控件
 */
	private void initView() {
		registrationcomplete = ((RelativeLayout)findViewById(R.id.registrationcomplete));
		edit_Kindergartenname = ((EditText)findViewById(R.id.edit_Kindergartenname));
		te_whether = ((TextView)findViewById(R.id.te_whether));
		te_province = ((TextView)findViewById(R.id.te_province));
		// Province, city and region start non-clickable; each becomes clickable only after its
		// list has loaded or the level above has been chosen.
		te_province.setClickable(false);
		te_city = ((TextView)findViewById(R.id.te_city));
		te_city.setClickable(false);
		te_region = ((TextView)findViewById(R.id.te_region));
		te_region.setClickable(false);
		add_content = ((EditText)findViewById(R.id.add_content));
		
		registrationcomplete.setOnClickListener(listener);
		te_whether.setOnClickListener(listener);
		te_province.setOnClickListener(listener);
		te_city.setOnClickListener(listener);
		te_region.setOnClickListener(listener);
		
		whetherContents = new ArrayList<String>();
		whetherContents.add("是");
		whetherContents.add("否");
		whetherAdapter = new PopupWindowAdapter(this,whetherContents);
		
		popMenu_whether = new PopMenu(this,whetherContents,whetherAdapter);
		popMenu_whether.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				te_whether.setText(whetherContents.get(position));
				// The picked row position becomes the chain flag, e.g. picking the second entry
				// stores 1, which later goes to the server as "1".
				searchType = position;
				System.out.println(searchType+"!!!!!!!!!!!!!!!!!!!!!!!!!");
				popMenu_whether.dismiss();
			}
		});
		
		
	}
	/**
	 * 设置点击事件
	 */
	private OnClickListener listener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// One listener serves the submit button and all four pickers, dispatched by view ID.
			switch (v.getId()) {
			case R.id.registrationcomplete:
				// Checks run in a fixed order and stop at the first failure, e.g. with a name but
				// an empty address only the address toast shows and the chain and district checks
				// are skipped.
				if(edit_Kindergartenname.getText().toString().trim().isEmpty()){
					Toast.makeText(Administratorregistration1.this, "幼儿园名称不能为空", Toast.LENGTH_SHORT).show();
				}else if(add_content.getText().toString().trim().isEmpty()){
					Toast.makeText(Administratorregistration1.this, "详细街道门牌号码不能为空", Toast.LENGTH_SHORT).show();
					
				}else if(searchType == -1){
					Toast.makeText(Administratorregistration1.this, "请选择是否连锁", Toast.LENGTH_SHORT).show();
				}else if(AreaID2 == -1){
					Toast.makeText(Administratorregistration1.this, "请选择所在区域", Toast.LENGTH_SHORT).show();
				}else{
					// The registration is only posted when a network connection is reported;
					// otherwise a toast is shown and nothing is sent.
					if(NetTools.isNetworkConnected(Administratorregistration1.this)){
						addKindergartenToServer();//注册
					}else{
						ToastTool.Show(Administratorregistration1.this, "网络错误", Toast.LENGTH_SHORT);
					}
				}
				break;
			case R.id.te_whether:
				popMenu_whether.showAsDropDown(v);
				break;
			case R.id.te_province:
				// If the province list has not loaded yet, tapping retries the request instead of
				// showing a menu; the menu appears on a later tap once it has been built.
				if(popMenu_province == null){
					getprovinceServer();
					break;
				}
				popMenu_province.showAsDropDown(v);
				// Making the city field clickable here doesn't skip the AreaID check in the city
				// case, which still blocks the menu until a province is chosen.
				te_city.setClickable(true);
				break;
			case R.id.te_city:
				// The city menu is built only after a province pick, and picking sets AreaID, so
				// checking AreaID keeps popMenu_city from being shown before it exists.
				if(AreaID == -1){
					ToastTool.Show(Administratorregistration1.this, "请先选择省份", Toast.LENGTH_SHORT);
					
				}else{
					popMenu_city.showAsDropDown(v);
					te_region.setClickable(true);
				}
				
				break;
			case R.id.te_region:
				// Same guard one level down: AreaID1 is set only by picking a city, which also
				// starts loading the region menu.
				if(AreaID1 == -1){
					ToastTool.Show(Administratorregistration1.this, "请先选择市", Toast.LENGTH_SHORT);
					
				}else{
					popMenu_region.showAsDropDown(v);
				}
					
				
				break;
			default:
				break;
			}
		}
	};
	/*
	 * 调用initClickable( )方法，使“市”与“区”设置为不可点状态
	 */
	public void initClickable(){
		te_city.setClickable(false);
		te_region.setClickable(false);
	}
	/**
	 * 异步请求地址编号
	 */
	private void getprovinceServer() {
		// Type 1 with ParentID 0 asks for the top level of the area tree; cities and districts use
		// Type 2 and 3 with the chosen parent's ID.
		RequestParams params = new RequestParams("http://www.school-portal.example/Area/PostGet");
		params.addBodyParameter("Type", 1+"");
		params.addBodyParameter("ParentID", 0+"");
		params.setAsJsonContent(true);
		// Connection timeout of 5000 ms; on failure only a log line is written and the province
		// menu is not built.
		params.setConnectTimeout(5000);
		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {
				
				
			}

			@Override
			public void onError(Throwable ex, boolean arg1) {
			System.out.println(ex.toString());
				
			}

			@Override
			public void onFinished() {
				
				
			}

			@Override
			public void onSuccess(String result) {
			System.out.println(result+"1111111111111111111111111");
			// Parse first, then enable the field, then build the menu from the freshly parsed
			// list; popmenuprovince reads province, so the parse must come first.
			provinceData(result);//解析数据
			te_province.setClickable(true);
			popmenuprovince();//popmenu下拉菜单框的点击
			}
		});
	}
/**
 * 解析服务器返回的值
 * @param result
 */
	protected void provinceData(String result) {
		Gson gson = new Gson();
		// Gson maps the JSON array straight onto a list of Province_entity; each element's
		// AreaName and AreaID are used below.
		province=gson.fromJson(result,new TypeToken<List<Province_entity>>(){}.getType());
	}
	/**
	 * 省份点击某个条目
	 */
	private void popmenuprovince() {
		provinceContents = new ArrayList<>();
		// Labels are copied in list order, so menu row i matches province.get(i).
		for(int i = 0;i<province.size();i++){
			provinceContents.add(province.get(i).AreaName);
		}
		provinceAdapter = new PopupWindowAdapter(this,provinceContents);
		popMenu_province = new PopMenu(this,provinceContents,provinceAdapter);
		popMenu_province.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				te_province.setText(provinceContents.get(position));
				// A new province clears the city and district choices and their text, so no ID
				// from the old province can reach the submit check.
				AreaID1 = -1;
				AreaID2 = -1;
				te_city.setText("");
				te_region.setText("");
				te_city.setClickable(false);
				te_region.setClickable(false);
				// AreaID arrives as a string and is turned into an int here; it becomes the
				// ParentID of the city request.
				AreaID = Integer.parseInt(province.get(position).AreaID);
				System.out.println(AreaID+"gggggggggggggggggggggggggggggggggggggg");
				popMenu_province.dismiss();
				// Choosing a province at once loads that province's cities, replacing the previous
				// city menu when the reply arrives.
				getcityServer();
				}
		});
	}
	/**
	 * 请求城市的数据
	 */
	private void getcityServer() {
		RequestParams params = new RequestParams("http://www.school-portal.example/Area/PostGet");
		params.addBodyParameter("Type", 2 + "");
		// ParentID is the province picked last, e.g. AreaID 12 sends ParentID "12" with Type "2".
		params.addBodyParameter("ParentID", AreaID + "");
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);
		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {

			}

			@Override
			public void onError(Throwable ex, boolean arg1) {
				System.out.println(ex.toString());

			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				System.out.println(result + "1111111111111111111111111");
				cityData(result);
				// The menu is rebuilt before the field becomes clickable, so a tap after this
				// point shows the new city list.
				popmenucity();
				te_city.setClickable(true);
			}
		});
	}
/**
 * 解析城市数据
 * @param result
 */
	protected void cityData(String result) {
		Gson gson = new Gson();
		city=gson.fromJson(result,new TypeToken<List<City_entity>>(){}.getType());
	}
	/**
	 * 点击某个城市
	 */
	private void popmenucity() {
		cityContents = new ArrayList<>();
		for(int i = 0;i<city.size();i++){
			cityContents.add(city.get(i).AreaName);
		}
		cityAdapter = new PopupWindowAdapter(this,cityContents);
		popMenu_city = new PopMenu(this,cityContents,cityAdapter);
		popMenu_city.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				te_city.setText(cityContents.get(position));
				// The city's ID becomes the parent for the district request that follows.
				AreaID1 = Integer.parseInt(city.get(position).AreaID);
				System.out.println(AreaID1+"gggggggggggggggg++++++gggggggggggggggggggggg");
				popMenu_city.dismiss();
				getareaServer();
				}
		});
	}
/**
 * 地区请求数据
 */
	private void getareaServer() {
		RequestParams params = new RequestParams("http://www.school-portal.example/Area/PostGet");
		params.addBodyParameter("Type", 3 + "");
		// Type 3 asks for districts under the chosen city in AreaID1.
		params.addBodyParameter("ParentID", AreaID1 + "");
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);
		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {

			}

			@Override
			public void onError(Throwable ex, boolean arg1) {
				System.out.println(ex.toString());

			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				System.out.println(result + "1111111111111111111111111");
				areaData(result);
				popmenuarea();
				te_region.setClickable(true);
			}
		});
		
	}
	/**
	 * 解析地区数据
	 * @param result
	 */
	protected void areaData(String result) {
		Gson gson = new Gson();
		area=gson.fromJson(result,new TypeToken<List<Area_entity>>(){}.getType());
	}
	/**
	 * 地区数据显示在popmenu中并且点击某个条目
	 */
	private void popmenuarea() {
		regionContents = new ArrayList<>();
		for(int i = 0;i<area.size();i++){
			regionContents.add(area.get(i).AreaName);
		}
		regionAdapter = new PopupWindowAdapter(this,regionContents);
		popMenu_region = new PopMenu(this,regionContents,regionAdapter);
		popMenu_region.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				te_region.setText(regionContents.get(position));
				// Setting AreaID2 is what lets the submit check pass; it is the district ID sent
				// as DistrictID.
				AreaID2 = Integer.parseInt(area.get(position).AreaID);				
				popMenu_region.dismiss();
			}
		});
	}
/**
 * 注册幼儿园保存请求数据
 */
	private void addKindergartenToServer() {
		// Credentials come from the starting intent each time the form is submitted, not from any
		// field on this screen.
		LoginCode = getIntent().getStringExtra("searchType");
		PassWord = getIntent().getStringExtra("searchText");
		RequestParams params = new RequestParams("https://www.school-portal.example/BasKind/PostAdd");
		params.addBodyParameter("LoginCode", LoginCode);
		params.addBodyParameter("PassWord", PassWord);
		params.addBodyParameter("KindName", edit_Kindergartenname.getText().toString().trim());
		// IsChain carries the menu position as text, "0" or "1", and DistrictID the district's
		// numeric ID.
		params.addBodyParameter("IsChain", searchType+"");
		params.addBodyParameter("DistrictID", AreaID2+"");
		params.addBodyParameter("KindAddress", add_content.getText().toString().trim());
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);
		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {
				
				
			}

			@Override
			public void onError(Throwable ex, boolean arg1) {
				System.out.println(ex.toString());
				ToastTool.Show(Administratorregistration1.this, "网络错误", Toast.LENGTH_SHORT);
			}

			@Override
			public void onFinished() {
				
				
			}

			@Override
			public void onSuccess(String result) {
				System.out.println(result+"1111111111111111111111111");
				parseData(result);//解析返回值
				// The reply is sorted by comparing its Message text exactly: the success text
				// opens the dialog, the duplicate-administrator text shows that same text as a
				// toast, and any other message falls through to the name-exists toast.
				if(mDatas.Message.equals("注册完成！")){
				
					Builder builder = new AlertDialog.Builder(Administratorregistration1.this);
					View view = View.inflate(Administratorregistration1.this, R.layout.shiujijiamm_duihuakuang, null);
					Button butt_shezhianniu1 = ((Button)view.findViewById(R.id.butt_shezhianniu1));
					Button butt_shezhianniu2 = ((Button)view.findViewById(R.id.butt_shezhianniu2));
					// First button opens the login screen and closes the dialog while leaving this
					// screen on the back stack.
					butt_shezhianniu1.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							startActivity(new Intent(Administratorregistration1.this,LoginActivity.class));
							dialog.dismiss();
						}
					});
					// Second button takes UserCode, PassWord and KindCode from the parsed reply
					// and passes them under the keys searchType, searchText and searchId, the same
					// keys this screen itself reads.
					butt_shezhianniu2.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							userCode = mDatas.UserCode;
							loginPassword = mDatas.PassWord;
							kindCode = mDatas.KindCode;
							//携带信息到注册完成页面
							Intent intent = new Intent(Administratorregistration1.this, Registrationcompleted.class);
							intent.putExtra("searchType", userCode);
							intent.putExtra("searchText", loginPassword);
							intent.putExtra("searchId", kindCode);
							// Static flag on the completion screen, reset to 0 just before that
							// screen is started.
							Registrationcompleted.unsetTag = 0;
							ToastTool.Show(Administratorregistration1.this, "注册完成", Toast.LENGTH_SHORT);
							startActivity(intent);
							// Finishing removes this form from the back stack, so going back from
							// the completion screen does not return here.
							finish();
							dialog.dismiss();
						}
					});
					
					builder.setView(view);
					// With cancel disabled, back or outside taps cannot close the dialog; one of
					// the two buttons must be used.
					builder.setCancelable(false);//让对话框用户无法取消掉
					// The shown dialog is kept in a field so both button handlers, which run
					// later, can dismiss it.
					dialog = builder.show();
					
				}else if(mDatas.Message.equals("存在重复的管理员账号，请先把原管理员账号停用后新增！")){
					
				ToastTool.Show(Administratorregistration1.this, "存在重复的管理员账号，请先把原管理员账号停用后新增！", Toast.LENGTH_SHORT);
				
				}else {
								
				ToastTool.Show(Administratorregistration1.this, "幼儿园名称已存在，请修改！", Toast.LENGTH_SHORT);
																
				}
			}
		});
	}
/**
 * 解析返回值
 * @param result
 */
	protected void parseData(String result) {
		Gson gson = new Gson();
		// Gson fills one Administrators_entity from the reply object; Message, UserCode, PassWord
		// and KindCode are read from it above.
		mDatas=gson.fromJson(result,Administrators_entity.class);
	}
	
}
