/*
 * An Android screen that loads a kindergarten's profile from the server, lets the user edit its
 * name, chain status, a province, city and district location and a street address, and posts the
 * edits back. onCreate reads account codes from the launching Intent, then requests the profile to
 * prefill the fields and the province list. Picking a province fetches its cities, and picking a
 * city fetches its districts; each pick stores an ID that the next request sends as ParentID, and
 * each reply builds a new PopMenu. Save checks the two text fields before posting, and Next opens
 * the registration-complete screen with codes taken from the profile reply.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Administrators_entity;
import com.syvenor.admininstrator.lele8teach.entity.Area_entity;
import com.syvenor.admininstrator.lele8teach.entity.City_entity;
import com.syvenor.admininstrator.lele8teach.entity.Province_entity;
import com.syvenor.admininstrator.lele8teach.entity.Viewthepark_entity;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WeiXinViewthepark extends AppCompatActivity {

    private TextView tex_bao;//保存按钮
    private EditText edit_Kindergartenname;//幼儿园名称
    private TextView te_whether;//是否连锁
    /**
     * Position picked in the chain popup, 0 for 是 and 1 for 否, sent as IsChain; the profile reply
     * sets it with the same mapping.
     */
    private int searchType;
    /**
     * Chosen province ID; -1 means none picked, which the city click handler checks before asking
     * for cities.
     */
    private int AreaID = -1;
    /**
     * Chosen city ID; -1 until a city is picked, and set back to -1 whenever the province changes.
     */
    private int AreaID1 = -1;
    /**
     * District ID sent as DistrictID on save; filled from the profile reply or a district pick,
     * and cleared when the province changes.
     */
    private String AreaID2 = "";
    private TextView te_province;//省选择
    private TextView te_city;//市选择
    private TextView te_region;//区县选择
    private EditText add_content;//详细地址
    private TextView tex_xia;//下一步
    /**
     * Account codes from the launching Intent, sent with both the profile query and the update
     * request.
     */
    private String UserCode2;
    private String PassWord2;
    private String KindCode2;
    private String LoginCode;
    private String PassWord;

    /**
     * Codes copied from the profile reply and forwarded as the sea, seb and sec extras when moving
     * to the next screen.
     */
    private String savedUserCode;
    private String savedPassWord;
    private String savedKindCode;
    private PopupWindowAdapter whetherAdapter;
    private PopMenu popMenu_whether;//是否连锁
    private PopMenu popMenu_province;//省
    private PopMenu popMenu_city;//市
    private PopMenu popMenu_region;//区县
    private android.app.AlertDialog dialog;
    private ArrayList<String> whetherContents;
    private PopupWindowAdapter provinceAdapter;
    private ArrayList<String> provinceContents;
    private PopupWindowAdapter cityAdapter;
    private ArrayList<String> cityContents;
    private PopupWindowAdapter regionAdapter;
    private ArrayList<String> regionContents;

    /**
     * Parsed area replies; each keeps the same order as its popup's name list, so a clicked
     * position picks the matching AreaID.
     */
    List<Province_entity> province;
    List<City_entity> city;
    List<Area_entity> area;
    private Administrators_entity mDatas;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixin_viewthepark);
        // The extras sType, sText and sKind carry the user code, password and kindergarten code
        // used by both server calls.
        UserCode2 = this.getIntent().getStringExtra("sType");
        PassWord2 = this.getIntent().getStringExtra("sText");
        KindCode2 = this.getIntent().getStringExtra("sKind");

        //初始化控件
        initView();
        // Runs after initView because it needs te_city and te_region already found; both stay
        // unclickable until a higher level is opened.
        initClickable();

        // Both requests are asynchronous, so the profile and the province list can arrive in
        // either order.
        getYouErYuanInfo();
        getprovinceServer();


    }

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



        // Index 0 is 是 and 1 is 否, so the clicked position is stored directly as searchType.
        whetherContents = new ArrayList<String>();
        whetherContents.add("是");
        whetherContents.add("否");
        whetherAdapter = new PopupWindowAdapter(this, whetherContents);
        popMenu_whether = new PopMenu(this, whetherContents, whetherAdapter);
        popMenu_whether.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                te_whether.setText(whetherContents.get(pos));
                searchType = pos;//保存选中的ID，传入到服务接口的IsChain
                System.out.println(searchType + "!!!!!!!!!!!!!!!!!!!!!!!!!");
                popMenu_whether.dismiss();
            }
        });

    }

    //省份的获取

    private void getprovinceServer() {
        // Type 1 with ParentID 0 asks for the province level; the city and district calls reuse
        // this endpoint with Type 2 and 3.
        RequestParams params = new RequestParams("http://www.kindergarten.example/Area/PostGet");
        params.addBodyParameter("Type", "1");
        params.addBodyParameter("ParentID", "0");
        // With JSON content on, xUtils sends the body parameters as one JSON object instead of
        // form fields.
        params.setAsJsonContent(true);// 设置这个参数是为了可以post Json字符串到服务器上去
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result + "1111111111111111111111111");
                // Parsing must come first because popmenuprovince reads the province list that it
                // fills.
                provinceData(result);
                popmenuprovince();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }


    protected void provinceData(String result) {
        Gson gson = new Gson();
        // A TypeToken is needed because a plain List class would lose the element type, and Gson
        // could not build Province_entity objects.
        province = gson.fromJson(result, new TypeToken<List<Province_entity>>() {
        }.getType());
    }

    private void popmenuprovince() {
        // Names are added in list order, so position pos in the popup refers to province.get(pos).
        provinceContents = new ArrayList<String>();
        for (int i = 0; i < province.size(); i++) {
            provinceContents.add(province.get(i).AreaName);
        }
        provinceAdapter = new PopupWindowAdapter(this, provinceContents);
        popMenu_province = new PopMenu(this, provinceContents, provinceAdapter);
        popMenu_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                te_province.setText(provinceContents.get(pos));
                // AreaID arrives as a string and is parsed; for example "21" becomes 21, and
                // getcityServer then sends ParentID "21".
                AreaID = Integer.parseInt(province.get(pos).AreaID);//保存选中的ID，传入的ParentID值
                // A new province invalidates the old city and district, so both IDs and labels are
                // cleared and both menus are nulled; the city and district handlers then fetch
                // again instead of showing stale lists.
                AreaID1 = -1;
                AreaID2 = "";
                popMenu_city = null;
                popMenu_region = null;
                te_city.setText("");
                te_region.setText("");
                System.out.println(AreaID + "gggggggggggggggggggggggggggggggggggggg");
                popMenu_province.dismiss();
                // Cities are fetched right away, so the city popup is rebuilt when the reply
                // arrives.
                getcityServer();

            }
        });
    }


    //市的获取

    private void getcityServer() {
        RequestParams params = new RequestParams("http://www.kindergarten.example/Area/PostGet");
        params.addBodyParameter("Type", "2");
        // The int is turned into a string by concatenation; if the user somehow got here with no
        // province, it would send "-1".
        params.addBodyParameter("ParentID", AreaID + "");
        params.setAsJsonContent(true);// 设置这个参数是为了可以post Json字符串到服务器上去
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result + "1111111111111111111111111");
                cityData(result);
                popmenucity();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    protected void cityData(String result) {
        Gson gson = new Gson();
        city = gson.fromJson(result, new TypeToken<List<City_entity>>() {
        }.getType());
    }

    private void popmenucity() {
        cityContents = new ArrayList<String>();
        for (int i = 0; i < city.size(); i++) {
            cityContents.add(city.get(i).AreaName);
        }
        cityAdapter = new PopupWindowAdapter(this, cityContents);
        popMenu_city = new PopMenu(this, cityContents, cityAdapter);
        popMenu_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                te_city.setText(cityContents.get(pos));
                // Stores the city ID that getareaServer sends as ParentID; the district label and
                // ID are left as they were until a district is picked.
                AreaID1 = Integer.parseInt(city.get(pos).AreaID);//保存选中的ID
                System.out.println(AreaID1 + "gggggggggggggggg++++++gggggggggggggggggggggg");
                popMenu_city.dismiss();
                getareaServer();

            }
        });
    }
    //区的获取

    private void getareaServer() {
        RequestParams params = new RequestParams("http://www.kindergarten.example/Area/PostGet");
        params.addBodyParameter("Type", "3");
        // Type 3 asks for districts under the city chosen in AreaID1.
        params.addBodyParameter("ParentID", AreaID1 + "");
        params.setAsJsonContent(true);// 设置这个参数是为了可以post Json字符串到服务器上去
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getareaServer", "result:" + result);
                areaData(result);
                popmenuarea();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getareaServer", "error:" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    protected void areaData(String result) {
        Gson gson = new Gson();
        area = gson.fromJson(result, new TypeToken<List<Area_entity>>() {
        }.getType());
    }

    private void popmenuarea() {
        regionContents = new ArrayList<String>();
        for (int i = 0; i < area.size(); i++) {
            regionContents.add(area.get(i).AreaName);
        }
        regionAdapter = new PopupWindowAdapter(this, regionContents);
        popMenu_region = new PopMenu(this, regionContents, regionAdapter);
        popMenu_region.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                te_region.setText(regionContents.get(pos));
                // The district ID is kept as a string because it is passed straight through as
                // DistrictID.
                AreaID2 = area.get(pos).AreaID;//保存选中的ID ,传到服务接口的DistrictID
                popMenu_region.dismiss();
            }
        });
    }




    /**
     * One listener serves all six clickable views and branches on the clicked view's ID.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.te_whether://是否连锁，popMenu_whether
                    popMenu_whether.showAsDropDown(v);
                    break;
                case R.id.te_province://省popMenu_province
                    // If the province list has not arrived yet, for example after a failed
                    // request, the tap only starts a new request and opens nothing; a later tap
                    // shows the menu.
                    if (popMenu_province == null) {
                        getprovinceServer();
                        break;
                    }
                    popMenu_province.showAsDropDown(v);
                    // Opening the province menu makes the city field clickable, undoing
                    // initClickable.
                    te_city.setClickable(true);
                    break;
                case R.id.te_city://市popMenu_city
                    // AreaID stays -1 after a profile load, because the reply fills only the
                    // labels and AreaID2, so the user must pick a province again before changing
                    // the city.
                    if (AreaID == -1) {
                        ToastTool.Show(WeiXinViewthepark.this, "请先选择省份", Toast.LENGTH_SHORT);
                    } else if (popMenu_city == null) {
                        getcityServer();
                    } else {
                        popMenu_city.showAsDropDown(v);
                        te_region.setClickable(true);
                    }

                    break;
                case R.id.te_region://区popMenu_region
                    // Same guard one level down: districts need a chosen city ID.
                    if (AreaID1 == -1) {
                        ToastTool.Show(WeiXinViewthepark.this, "请先选择市", Toast.LENGTH_SHORT);
                    } else if (popMenu_region == null) {
                        getareaServer();
                    } else {
                        popMenu_region.showAsDropDown(v);
                    }
                    break;
                case R.id.tex_xia://下一步
                    // This query is asynchronous and the next screen starts at once, so the extras
                    // below come from an earlier profile reply and are null if none has arrived
                    // yet.
                    getYouErYuanInfo();
                    Intent re = new Intent(WeiXinViewthepark.this, Registrationcompleted.class);
                    re.putExtra("sea", savedUserCode);
                    re.putExtra("seb", savedPassWord);
                    re.putExtra("sec", savedKindCode);
                    // The static tag is set before startActivity so that Registrationcompleted can
                    // read it when it is created.
                    Registrationcompleted.unsetTag = 2;
                    startActivity(re);
                    // Finishing removes this screen, so Back from the next screen does not return
                    // here.
                    WeiXinViewthepark.this.finish();
                    break;
                case R.id.tex_bao://保存
                    // The name is checked before the address, so only the first empty field is
                    // reported.
                    if ((edit_Kindergartenname.getText().toString().trim().isEmpty())) {
                        Toast.makeText(WeiXinViewthepark.this, "幼儿园名称不能为空", Toast.LENGTH_SHORT).show();
                    }else {
                        if ((add_content.getText().toString().trim().isEmpty()) ) {
                            Toast.makeText(WeiXinViewthepark.this, "详细街道门牌号码不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            saveYouErYuanInfo();
                        }
                    }



                    break;
            }
        }
    };



    //保存
    private void saveYouErYuanInfo() {
        RequestParams params = new RequestParams("https://www.kindergarten.example/BasKind/PostUpd");
        params.addBodyParameter("UserCode", UserCode2);
        params.addBodyParameter("PassWord", PassWord2);
        params.addBodyParameter("KindCode", KindCode2);
        params.addBodyParameter("KindName", edit_Kindergartenname.getText().toString().trim());
        // searchType is 0 or 1 from the popup or the profile reply; it is sent as a string.
        params.addBodyParameter("IsChain", searchType + "");

        //参数AreaID,是省的ID用于查询城市
        //参数AreaID1，是城市的ID用于查询区域
        //参数DistrictID，是区域地址的ID
        params.addBodyParameter("DistrictID", AreaID2);
        params.addBodyParameter("KindAddress", add_content.getText().toString().trim());
        params.setAsJsonContent(true);// 设置这个参数是为了可以post Json字符串到服务器上去
        params.setConnectTimeout(5000);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("saveYouErYuanInfo", "result:" + result);
                // The success dialog shows for any reply that reaches onSuccess, before its body
                // is parsed.
                YDiaLogUtils.dialog(WeiXinViewthepark.this, "保存成功！");
                parseData(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("saveYouErYuanInfo", "error:" + ex.toString());
                Toast.makeText(WeiXinViewthepark.this, "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    //数据解析
    protected void parseData(String result) {
        Gson gson = new Gson();
        // The update reply is parsed into mDatas.
        mDatas = gson.fromJson(result, Administrators_entity.class);
    }

    Viewthepark_entity viewthepark_entity;

    //查询幼儿园信息
    private void getYouErYuanInfo() {

        RequestParams params = new RequestParams("https://www.kindergarten.example/BasKind/PostQuery");
        params.addBodyParameter("UserCode", UserCode2);
        params.addBodyParameter("PassWord", PassWord2);
        params.setAsJsonContent(true);// 设置这个参数是为了可以post Json字符串到服务器上去
        params.setConnectTimeout(5000);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Must run before the lines below, which read the viewthepark_entity that it sets.
                parseDatayou(result);
                // 返回内容包含密码，不写入日志
                Log.i("getYouErYuanInfo", "result received");
                edit_Kindergartenname.setText(viewthepark_entity.KindName);
                // IsChain is compared as text; "true" maps to 是 and position 0, and any other
                // value maps to 否 and position 1, matching the popup's order.
                if (viewthepark_entity.IsChain.equals("true")) {
                    te_whether.setText("是");
                    searchType = 0;
                } else {
                    te_whether.setText("否");
                    searchType = 1;
                }
                te_province.setText(viewthepark_entity.ProName);
                te_city.setText(viewthepark_entity.CityName);
                te_region.setText(viewthepark_entity.DisName);
                add_content.setText(viewthepark_entity.KindAddress);

                // Keeping the stored district ID means a save without touching the location sends
                // the same district back.
                AreaID2 = viewthepark_entity.DistrictID;
                savedUserCode = viewthepark_entity.UserCode;
                savedPassWord = viewthepark_entity.PassWord;
                savedKindCode = viewthepark_entity.KindCode;

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getYouErYuanInfo", "error:" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }


    protected void parseDatayou(String result) {
        Gson gson = new Gson();
        viewthepark_entity = gson.fromJson(result, Viewthepark_entity.class);
    }

    /**
     * Called once from onCreate; the province and city handlers make these fields clickable again
     * once their menus are shown.
     */
    public void initClickable() {
        te_city.setClickable(false);
        te_region.setClickable(false);
    }
}
