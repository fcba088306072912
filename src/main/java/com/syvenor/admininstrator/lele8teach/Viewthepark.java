/*
 * Lets the user view and edit one kindergarten's profile: its name, whether it is a chain, its
 * province, city and district, and its street address. On start it loads the saved profile into
 * the form and fetches the province list. Picking a province requests that province's cities, and
 * picking a city requests its districts, so the three pickers are filled in order. The save button
 * checks the two text fields and opens a confirm dialog that posts the form. The next-step button
 * chooses the completion screen by the current user's type code and finishes this screen.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Administrators_entity;
import com.syvenor.admininstrator.lele8teach.entity.Area_entity;
import com.syvenor.admininstrator.lele8teach.entity.City_entity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Province_entity;
import com.syvenor.admininstrator.lele8teach.entity.Viewthepark_entity;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.syvenor.admininstrator.lele8teach.weixin.activity.WeiXinRegistrationcompleted;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Viewthepark extends AppCompatActivity {

	private TextView tex_bao;
	private EditText edit_Kindergartenname;
	private TextView te_whether;
	private TextView te_province;
	private TextView te_city;
	private TextView te_region;
	private EditText add_content;
	private TextView tex_xia;
	/**
	 * Fixed two-item list for the chain picker; position 0 is "是" and position 1 is "否".
	 */
	private ArrayList<String> whetherContents;
	private PopupWindowAdapter whetherAdapter;
	/**
	 * Chain flag as a picker position: 0 means chain, 1 means not. It is sent as IsChain, so
	 * choosing "否" sends "1".
	 */
	private int searchType;
	private PopMenu popMenu_whether;
	private PopupWindowAdapter provinceAdapter;
	private ArrayList<String> provinceContents;
	private PopMenu popMenu_province;
	/**
	 * Selected province's numeric id; -1 means no province is chosen yet, and the city picker
	 * checks for it.
	 */
	private int AreaID = -1;
	private PopupWindowAdapter cityAdapter;
	private ArrayList<String> cityContents;
	private PopMenu popMenu_city;
	/**
	 * Selected city's numeric id; -1 means no city is chosen, which blocks the district picker and
	 * is reset whenever the province changes.
	 */
	private int AreaID1 = -1;
	private PopupWindowAdapter regionAdapter;
	private ArrayList<String> regionContents;
	private PopMenu popMenu_region;
	List<Province_entity> province;
	List<City_entity> city;
	List<Area_entity> area;
	private Administrators_entity mDatas;
	private String  UserCode2;
	private String  PassWord2;
	private String  KindCode2;
	/**
	 * Selected district id, kept as the server's string and sent as DistrictID; it starts empty
	 * and is filled either by the profile load or by a district pick.
	 */
	private String  AreaID2 = "";
	/**
	 * Account values returned by the profile query, passed on to the completion screen as "sea",
	 * "seb" and "sec".
	 */
	private String savedUserCode;
	private String savedPassWord;
	private String savedKindCode;
	/**
	 * Held in a field so the dialog's own button listener can dismiss it.
	 */
	private AlertDialog dialog;
	Viewthepark_entity viewthepark_entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewthepark);
		// The extras "sType", "sText" and "sKind" carry the user code, password and kindergarten
		// code sent with every profile request.
		UserCode2=getIntent().getStringExtra("sType");
		System.out.println(UserCode2+"qqqqqqqqqqqqqqqqqqqqqq1");
		PassWord2=getIntent().getStringExtra("sText");
		KindCode2=getIntent().getStringExtra("sKind");
		// initView must run before initClickable because initClickable uses te_city and te_region,
		// which are only looked up here.
		initView();
		initClickable();
		// Both requests start together; the profile fills the form while the province list builds
		// the first picker.
		getDaomServeryou();
		getprovinceServer();
	}
	/**
	 * 获取控件
	 */
	private void initView() {
		tex_bao = (TextView) findViewById(R.id.tex_bao);
		edit_Kindergartenname = (EditText) findViewById(R.id.edit_Kindergartenname);
		te_whether = (TextView) findViewById(R.id.te_whether);
		te_province = (TextView) findViewById(R.id.te_province);
		te_city = (TextView) findViewById(R.id.te_city);
		te_region = (TextView) findViewById(R.id.te_region);
		add_content = (EditText) findViewById(R.id.add_content);
		tex_xia = (TextView) findViewById(R.id.tex_xia);
		tex_bao.setOnClickListener(listener);
		te_whether.setOnClickListener(listener);
		te_province.setOnClickListener(listener);
		te_city.setOnClickListener(listener);
		te_region.setOnClickListener(listener);
		tex_xia.setOnClickListener(listener);
		whetherContents = new ArrayList<String>();
		whetherContents.add("是");
		whetherContents.add("否");
		//适配器
		whetherAdapter = new PopupWindowAdapter(Viewthepark.this, whetherContents);
		//创建自定义组件
		popMenu_whether = new PopMenu(Viewthepark.this, whetherContents,whetherAdapter);
		//给自定义组件设置点击事件
		popMenu_whether.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				te_whether.setText(whetherContents.get(position));
				// Keeps the position rather than the text, so the upload sends 0 or 1.
				searchType = position;
				System.out.println(searchType+"!!!!!!!!!!!!!!!!!!!!!!!!!");
				popMenu_whether.dismiss();
			}
			
		});
	}


	/**对话框*/
	private void showSetupPwdDialog() {
		// Confirmation dialog built from R.layout.acb; its button uploads the form, then closes
		// the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		final View view = View.inflate(this, R.layout.acb, null);
		Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
		butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateKindergartenOnServer();//上传数据的方法
				dialog.dismiss();
			}
		});

		builder.setView(view);
		// Not cancelable, so back or an outside tap cannot close it; only its button does.
		builder.setCancelable(false);
		dialog = builder.show();
	}

	/**
	 * Shared click handler for every clickable view set up in initView.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

				case R.id.te_whether:
					//显示自定义组件
					popMenu_whether.showAsDropDown(v);
					break;
				case R.id.te_province:
					//显示自定义组件
					if (popMenu_province != null) {
						popMenu_province.showAsDropDown(v);
						te_city.setClickable(true);
					}
					break;
				case R.id.te_city:
					// A city list is only requested after a province pick sets AreaID, so a toast
					// asks for a province first.
					if(AreaID  ==  -1){
						ToastTool.Show(Viewthepark.this,"请先选择省份",Toast.LENGTH_SHORT);
					}else {
						if (popMenu_city != null) {
							popMenu_city.showAsDropDown(v);
							te_region.setClickable(true);
						}
					}
					break;
				case R.id.te_region:
					// Same rule one level down: AreaID1 is set only by a city pick and is reset to
					// -1 when the province changes.
					if(AreaID1  ==  -1){
						ToastTool.Show(Viewthepark.this,"请先选择市",Toast.LENGTH_SHORT);
					}else if (popMenu_region != null) {
						popMenu_region.showAsDropDown(v);
					}
					break;
				case R.id.tex_xia:

					//下一步
					getDaomServeryou();
					// Type codes "B" and "C" go to the WeiXin completion screen; "A" and any other
					// code go to Registrationcompleted. Every branch sets
					// Registrationcompleted.unsetTag to 2 and finishes this screen.
					if(Instance.getUser().getUserTypeCode().equals("B")){
						Intent re=new Intent(Viewthepark.this,WeiXinRegistrationcompleted.class);
						re.putExtra("sea",savedUserCode);
						re.putExtra("seb",savedPassWord);
						re.putExtra("sec",savedKindCode);
						Registrationcompleted.unsetTag=2;
						startActivity(re);
						finish();
					}else if(Instance.getUser().getUserTypeCode().equals("C")){
						Intent re=new Intent(Viewthepark.this,WeiXinRegistrationcompleted.class);
						re.putExtra("sea",savedUserCode);
						re.putExtra("seb",savedPassWord);
						re.putExtra("sec",savedKindCode);
						Registrationcompleted.unsetTag=2;
						startActivity(re);
						finish();
					}else if("A".equals(Instance.getUser().getUserTypeCode())){
						Intent re=new Intent(Viewthepark.this,Registrationcompleted.class);
						re.putExtra("sea",savedUserCode);
						re.putExtra("seb",savedPassWord);
						re.putExtra("sec",savedKindCode);
						Registrationcompleted.unsetTag=2;
						startActivity(re);
						finish();
					}else{
						Intent re=new Intent(Viewthepark.this,Registrationcompleted.class);
						re.putExtra("sea",savedUserCode);
						re.putExtra("seb",savedPassWord);
						re.putExtra("sec",savedKindCode);
						Registrationcompleted.unsetTag=2;
						startActivity(re);
						finish();
					}
				break;
				case R.id.tex_bao:
					// The name and street address must not be blank after trimming; the area
					// pickers are not checked here.
					if(edit_Kindergartenname.getText().toString().trim().isEmpty()==true){
						Toast.makeText(Viewthepark.this,"幼儿园名称不能为空",Toast.LENGTH_SHORT).show();
					}else if(add_content.getText().toString().trim().isEmpty()==true){
						Toast.makeText(Viewthepark.this,"详细街道门牌号码不能为空",Toast.LENGTH_SHORT).show();
					}else{
						showSetupPwdDialog();

					}


					break;
			}
		}
	};

	/**
	 * Fetches the top-level area list: Type 1 with ParentID 0. The JSON array becomes the province
	 * list, and then the province picker.
	 */
	private void getprovinceServer() {
		//请求地址
		String path = "http://www.kindergarten-service.example/Area/PostGet";
		//创建请求参数
		RequestParams params = new RequestParams(path);
		//添加数据
		params.addBodyParameter("Type","1");
		params.addBodyParameter("ParentID","0");
		//设置上传数据为json格式
		params.setAsJsonContent(true);
		// Connect timeout in milliseconds; on a timeout or other error the exception is only
		// printed and the province picker stays null.
		params.setConnectTimeout(5000);
		//发送请求
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				System.out.println(result+"1111111111111111111111111");
				provinceData(result);
				popmenuprovince();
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

	/**
	 * Replaces the province list with the parsed JSON array; popmenuprovince reads it right after.
	 */
	protected void provinceData(String result) {
		Gson gson = new Gson();
		province= gson.fromJson(result, new TypeToken<List<Province_entity>>() {}.getType());;
	}

	/**
	 * Builds the picker from each province's AreaName, so a list position matches an index in
	 * province.
	 */
	private void popmenuprovince() {
		provinceContents = new ArrayList<String>();

		// 添加
		for (int i = 0; i < province.size(); i++) {
			provinceContents.add(province.get(i).AreaName);
		}

		//适配器
		provinceAdapter = new PopupWindowAdapter(Viewthepark.this, provinceContents);
		//创建自定义组件
		popMenu_province = new PopMenu(Viewthepark.this, provinceContents, provinceAdapter);
		//给自定义组件设置点击事件
		popMenu_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				te_province.setText(provinceContents.get(position));
				// AreaID must parse as an integer or parseInt throws. For example, a province id
				// "11" later sends ParentID "11" with Type 2.
				AreaID = Integer.parseInt(province.get(position).AreaID);
				// Clearing the city and district state stops an old province's city or district
				// from being shown or uploaded.
				AreaID1 = -1;
				AreaID2 = "";
				popMenu_city = null;
				popMenu_region = null;
				te_city.setText("");
				te_region.setText("");
				System.out.println(AreaID+"gggggggggggggggggggggggggggggggggggggg");
				popMenu_province.dismiss();
				getcityServer();
			}

		});
	}

	/**
	 * Second level of the area query: Type 2 with the chosen province's AreaID as parent.
	 */
	private void getcityServer() {
		//请求地址
		String path = "http://www.kindergarten-service.example/Area/PostGet";
		//创建请求参数
		RequestParams params = new RequestParams(path);
		//添加数据
		params.addBodyParameter("Type","2");
		params.addBodyParameter("ParentID",AreaID+"");
		//设置上传数据为json格式
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);
		//发送请求
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				System.out.println(result+"1111111111111111111111111");
				cityData(result);
				popmenucity();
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

	protected void cityData(String result) {
		Gson gson = new Gson();
		city= gson.fromJson(result, new TypeToken<List<City_entity>>() {}.getType());;
	}

	/**
	 * Builds the city picker in the same way, in the order of the parsed list.
	 */
	private void popmenucity() {
		cityContents = new ArrayList<String>();

		// 添加
		for (int i = 0; i < city.size(); i++) {
			cityContents.add(city.get(i).AreaName);
		}

		//适配器
		cityAdapter = new PopupWindowAdapter(Viewthepark.this, cityContents);
		//创建自定义组件
		popMenu_city = new PopMenu(Viewthepark.this, cityContents, cityAdapter);
		//给自定义组件设置点击事件
		popMenu_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				te_city.setText(cityContents.get(position));
				// City ids must also be numeric, since the id is parsed with parseInt and sent as
				// ParentID for the district query.
				AreaID1 = Integer.parseInt(city.get(position).AreaID);
				System.out.println(AreaID1+"gggggggggggggggg++++++gggggggggggggggggggggg");
				popMenu_city.dismiss();
				getareaServer();
			}

		});
	}

	/**
	 * Third level of the area query: Type 3 with the chosen city's AreaID as parent; the result
	 * fills the district picker.
	 */
	private void getareaServer() {
		//请求地址
		String path = "http://www.kindergarten-service.example/Area/PostGet";
		//创建请求参数
		RequestParams params = new RequestParams(path);
		//添加数据
		params.addBodyParameter("Type","3");
		params.addBodyParameter("ParentID",AreaID1+"");
		//设置上传数据为json格式
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);
		//发送请求
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				System.out.println(result+"1111111111111111111111111");
				areaData(result);
				popmenuarea();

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

	protected void areaData(String result) {
		Gson gson = new Gson();
		area= gson.fromJson(result, new TypeToken<List<Area_entity>>() {}.getType());;
	}

	private void popmenuarea() {
		regionContents = new ArrayList<String>();

		// 添加
		for (int i = 0; i < area.size(); i++) {
			regionContents.add(area.get(i).AreaName);
		}

		//适配器
		regionAdapter = new PopupWindowAdapter(Viewthepark.this, regionContents);
		//创建自定义组件
		popMenu_region = new PopMenu(Viewthepark.this, regionContents, regionAdapter);
		//给自定义组件设置点击事件
		popMenu_region.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				te_region.setText(regionContents.get(position));
				// The district id is stored as the raw string and is not parsed, because it is
				// only sent back to the server.
				AreaID2 = area.get(position).AreaID;
				popMenu_region.dismiss();
			}

		});
	}

	//上传数据
	private void updateKindergartenOnServer() {

		// Posts the whole form as JSON, with the account values from the launching intent and the
		// current picker state.
		String path = "http://www.kindergarten-service.example/BasKind/PostUpd";
		RequestParams params = new RequestParams(path);
		params.addBodyParameter("UserCode",UserCode2);
		params.addBodyParameter("PassWord",PassWord2);
		params.addBodyParameter("KindCode",KindCode2);
		params.addBodyParameter("KindName",edit_Kindergartenname.getText().toString().trim());
		// searchType is a picker position, so "0" means chain and "1" means not a chain.
		params.addBodyParameter("IsChain",""+searchType);
		// If no district was picked, this is the id from the profile load, or an empty string if
		// that load has not succeeded.
		params.addBodyParameter("DistrictID",""+AreaID2);
		params.addBodyParameter("KindAddress",add_content.getText().toString().trim());
		params.setAsJsonContent(true);
		//设置连接超时时长
		params.setConnectTimeout(5000);
		//发送请求
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.i("gengxin","result:"+result);
				//解析服务器返回的数据
				parseData(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("gengxin","error:"+ex.toString());
				// A failure only shows a toast; the form keeps its values so the user can save
				// again.
				Toast.makeText(Viewthepark.this,"保存失败",Toast.LENGTH_SHORT).show();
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
	 * 解析服务器返回的JSON格式的数据
	 * @param result
	 */
	protected void parseData(String result) {
		Gson gson = new Gson();
		// Stores the upload response in mDatas.
		mDatas  = gson.fromJson(result, Administrators_entity.class);
	}

	//查看数据

	private void getDaomServeryou() {
		String path;
		// User type "B" or "C" queries PostQuery31; "A" or any other code queries PostQuery.
		if("A".equals(Instance.getUser().getUserTypeCode())) {
			path = "http://www.kindergarten-service.example/BasKind/PostQuery";
		}else if("B".equals(Instance.getUser().getUserTypeCode())) {
			path = "http://www.kindergarten-service.example/BasKind/PostQuery31";
		}else if("C".equals(Instance.getUser().getUserTypeCode())){
			path = "http://www.kindergarten-service.example/BasKind/PostQuery31";
		}else{
			path = "http://www.kindergarten-service.example/BasKind/PostQuery";
		}
		RequestParams params = new RequestParams(path);
		params.addBodyParameter("UserCode",UserCode2);
		params.addBodyParameter("PassWord",PassWord2);
		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				parseDatayou(result);
				Log.i("getDaomServeryou","yuan:"+result);
				// The response fills every form field, and also the district id and the account
				// values used by the next-step button.
				edit_Kindergartenname.setText(viewthepark_entity.KindName);
				if(viewthepark_entity.IsChain.equals("true")){
					te_whether.setText("是");
				}else{
					te_whether.setText("否");
				}
				// Maps the server flag back to a picker position: "true" becomes 0 ("是"), and any
				// other value becomes 1.
				searchType = viewthepark_entity.IsChain.equals("true") ? 0 : 1;
				te_province.setText(viewthepark_entity.ProName);
				te_city.setText(viewthepark_entity.CityName);
				te_region.setText(viewthepark_entity.DisName);
				add_content.setText(viewthepark_entity.KindAddress);
				// Seeds the district id so that saving without touching the pickers keeps the
				// stored district.
				AreaID2 = viewthepark_entity.DistrictID;
				savedUserCode=viewthepark_entity.UserCode;
				savedPassWord=viewthepark_entity.PassWord;
				savedKindCode=viewthepark_entity.KindCode;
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

	protected void parseDatayou(String result) {
		Gson gson = new Gson();
		viewthepark_entity  = gson.fromJson(result, Viewthepark_entity.class);
	}

	/**
	 * City and district start disabled; showing the province picker enables the city view, and
	 * showing the city picker enables the district view.
	 */
	public void initClickable() {
		te_city.setClickable(false);
		te_region.setClickable(false);
	}

}
