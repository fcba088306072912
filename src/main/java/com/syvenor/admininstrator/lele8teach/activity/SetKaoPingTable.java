/*
 * Lets a logged-in user pick a post, load that post's evaluation items from the server, add new
 * items and save the resulting model back. onCreate reads the login credentials and requests the
 * post list, which fills a drop-down menu. Choosing a post requests its items, and the handler
 * copies them into six parallel public static lists. Save first asks whether a model already
 * exists for the post, to get its ID, and then posts every item in those lists as JSON. The label
 * showing the total of the selected item values is set from those lists and also replaced by
 * EventBus events.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.KaoPingItemListAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.KaoPingItemList;
import com.syvenor.admininstrator.lele8teach.bean.KaoPingModelIsHaveBean;
import com.syvenor.admininstrator.lele8teach.bean.SaveKaoPingModeBackBean;
import com.syvenor.admininstrator.lele8teach.bean.SaveKaoPingModelBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Post_entity;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.nordavo.administrator.eventbusbean.MyValueUpdate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*设置考评表*/
public class SetKaoPingTable extends Activity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.myListView)
    ListView myListView;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.tv_gangwei)
    TextView tvGangwei;
    @BindView(R.id.ss2)
    TextView ss2;
    @BindView(R.id.tv_new_item)
    TextView tvNewItem;
    @BindView(R.id.tv_value_name)
    TextView tvValueName;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_save)
    TextView tvSave;

    private PopMenu popmenuGangwei;
    private ArrayList<String> schoolyearContents;
    private PopupWindowAdapter schoolyearAdapter;
    private List<Post_entity> gangweiList;
    private String PostCodeFroBtn;
    private KaoPingItemList kaoPingItemList ;
    private KaoPingItemListAdapter kaoPingItemListAdapter ;
    private String value;
    private KaoPingModelIsHaveBean kaoPingModelIsHaveBean;
    private String mUserCode;
    private String mPassWord;
    private String mKindCode;
    private String mUserName;
    private String mPostCode;
    private String mModelMainID;
    private SaveKaoPingModeBackBean saveKaoPingModeBackBean;
    public static List<String> mgetRaItemContentList;
    public static List<String> mgetIsSelectList;
    public static List<String> mgetRaItemValueList;
    public static List<String> mgetRaItemNameList;
    private static List<String> mgetRaItemCodeList;
    private static List<String> mgetRaItemOrderList;

    /**
     * Both network steps end here. Message 0 turns the freshly parsed item list into the six
     * parallel lists and the adapter. Message 1 is sent only after the existence check and starts
     * the save. Returning false leaves the message unconsumed, so Handler's own handleMessage also
     * runs.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what){
                case 0:
                    //设置listview的数据
                    List<KaoPingItemList.ItemListBean> itemList =kaoPingItemList.getItemList();
                    // The lists are recreated on every post selection, so items added for the
                    // previously chosen post are dropped.
                    mgetIsSelectList = new ArrayList<>();
                    mgetRaItemContentList = new ArrayList<>();
                    mgetRaItemNameList = new ArrayList<>();
                    mgetRaItemValueList = new ArrayList<>();
                    mgetRaItemCodeList = new ArrayList<>();
                    mgetRaItemOrderList = new ArrayList<>();

                    // All six lists are filled at the same index, so entry i in each describes the
                    // same item, and the save step relies on that.
                    for (int i = 0; i < itemList.size(); i++) {
                        mgetIsSelectList.add(itemList.get(i).getIsSelect());
                        mgetRaItemContentList.add(itemList.get(i).getRaItemContent());
                        mgetRaItemNameList.add(itemList.get(i).getRaItemName());
                        mgetRaItemValueList.add(itemList.get(i).getRaItemValue());
                        mgetRaItemCodeList.add(itemList.get(i).getRaItemCode());
                        mgetRaItemOrderList.add(itemList.get(i).getRaItemOrder());
                    }
                    // Example: values "10","20","5" with select flags "true","false","true" give a
                    // total of "15".
                    tvValue.setText(sumValue());
                    Log.i("size", mgetIsSelectList.size() + "");
                    // A new adapter is built and set instead of notifying the old one, so the list
                    // is redrawn from the current lists.
                    kaoPingItemListAdapter = new KaoPingItemListAdapter(SetKaoPingTable.this);
                    myListView.setAdapter(kaoPingItemListAdapter);
                    break;
                case 1:
                    //保存考评模型到服务器
                    if(isOk==1){
                        if(mgetIsSelectList!=null){
                            SaveKaoPingModelToSer();
                        }else {
                            Toast.makeText(getApplicationContext(),"网络忙，请重试！",Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        YDiaLogUtils.dialog(SetKaoPingTable.this,"请选择岗位！");
                    }
                    break;
                default:
                    break;
            }


            return false;
        }
    });
    /**
     * Stays 0 until the first post is chosen and is never reset afterwards.
     */
    private int isOk = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setkaoping_table);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent receives updates only while
        // the activity exists.
        EventBus.getDefault().register(this);
        // Credentials must be loaded before any request reads them. The post request does not need
        // them.
        getParams_2();


        getGangweiFromSer();


    }

    /**
     * Sends the credentials and the chosen post code as a JSON body. On a parsed result that has
     * an item list it defers the UI work to message 0. A request error is only logged.
     */
    private void getKaopingItemList() {
        RequestParams params = new RequestParams("http://www.school-app.example/Ra/ModelItemGet");
        params.addParameter("UserCode",mUserCode);
        params.addParameter("PassWord",mPassWord);
        params.addParameter("KindCode",mKindCode);
        params.addParameter("PostCode",PostCodeFroBtn);
        //没有json的话传递的是表单
        params.setAsJsonContent(true);

        // Connect timeout in milliseconds: 5000 ms, which is 5 s.
        params.setConnectTimeout(5000);
        Log.i("code",mUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("getKaopingItemList",result);
                //解析返回结果
                parseKaoPingItemList(result);

                //判断数据是否传过来
                if(kaoPingItemList!=null&&kaoPingItemList.getItemList()!=null){//正确
                    handler.sendEmptyMessage(0);
                }else {
                    Toast.makeText(getApplicationContext(),"网络忙，请重试！",Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getKaopingItemst-error", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void parseKaoPingItemList(String result) {
        Gson gson = new Gson();
        kaoPingItemList = gson.fromJson(result, KaoPingItemList.class);
        // Stores the parsed result in kaoPingItemList, which onSuccess then checks before sending
        // message 0.
        Log.i("list",kaoPingItemList.getItemList().size()+"");
    }


    /**
     * Asks the server for an existing model for the chosen post. After any successful response it
     * sends message 1, with mModelMainID either the returned ID or "". On error a dialog is shown
     * and no save happens.
     */
    private void getKaopingModelIsHave() {
        RequestParams params = new RequestParams("http://www.school-app.example/Ra/ModelIsHave");
        params.addParameter("UserCode",mUserCode);
        params.addParameter("PassWord",mPassWord);
        params.addParameter("KindCode",mKindCode);
        params.addParameter("PostCode",PostCodeFroBtn);
        //没有json的话传递的是表单
        params.setAsJsonContent(true);

        params.setConnectTimeout(5000);
        Log.i("code",mUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("getKaopingModelIsHave",result);
                //解析返回结果
                parseKaoPingModelIsHave(result);

                //判断数据是否传过来
                if(kaoPingModelIsHaveBean!=null&&kaoPingModelIsHaveBean.getModelMainID()!=null){//正确
                    mModelMainID = kaoPingModelIsHaveBean.getModelMainID();
                    Log.i("mModelMainID",mModelMainID);
                }else {
                    // With no existing model, an empty ID is sent with the save.
                    mModelMainID="";
                }
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getKaopModeIshave-error", ex.toString());
                YDiaLogUtils.dialog(SetKaoPingTable.this,"网络出错");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void parseKaoPingModelIsHave(String result) {
        Gson gson = new Gson();
        kaoPingModelIsHaveBean = gson.fromJson(result, KaoPingModelIsHaveBean.class);
    }

    /**
     * Builds the save body from the credentials, the model ID, the post code and one entry per
     * index of the parallel lists. Gson serialises it to a JSON string that becomes the raw
     * request body.
     */
    private void SaveKaoPingModelToSer() {
        RequestParams params = new RequestParams("http://www.school-app.example/Ra/ModelSet");
        SaveKaoPingModelBean saveKaoPingModelBean=new SaveKaoPingModelBean();
        saveKaoPingModelBean.setUserCode(mUserCode);
        saveKaoPingModelBean.setKindCode(mKindCode);
        saveKaoPingModelBean.setPassWord(mPassWord);
        saveKaoPingModelBean.setModelMainID(mModelMainID);
        saveKaoPingModelBean.setPostCode(PostCodeFroBtn);
        List<SaveKaoPingModelBean.ItemListBean> listBeen = new ArrayList<>();

        // Loops over the select list's size. The other five lists grow in step with it, both in
        // the handler and in onActivityResult, so every index is present in each.
        for (int i = 0; i < mgetIsSelectList.size(); i++) {
            SaveKaoPingModelBean.ItemListBean itemListBean = new SaveKaoPingModelBean.ItemListBean();
            itemListBean.setIsSelect(mgetIsSelectList.get(i));
            itemListBean.setRaItemContent(mgetRaItemContentList.get(i));
            itemListBean.setRaItemName(mgetRaItemNameList.get(i));
            itemListBean.setRaItemValue(mgetRaItemValueList.get(i));
            itemListBean.setRaItemCode(mgetRaItemCodeList.get(i));
            itemListBean.setRaItemOrder(mgetRaItemOrderList.get(i));
            listBeen.add(itemListBean);
        }

        saveKaoPingModelBean.setItemList(listBeen);

        Gson gson = new Gson();
        String modelJson = gson.toJson(saveKaoPingModelBean);

        params.setBodyContent(modelJson);
        params.setConnectTimeout(5000);
        Log.i("code", mUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("SaveKaoPingModelToSer", result);
                //解析返回结果
                parseSaveKaoPingModelBack(result);

                //判断数据是否传过来
                if (saveKaoPingModeBackBean != null &&
                        saveKaoPingModeBackBean.getSuccess()!=null
                        && saveKaoPingModeBackBean.getSuccess().equals("1") ) {//正确
                    // Success is reported only when the response's success field is exactly "1". A
                    // missing field or any other value shows the error dialog.
                    YDiaLogUtils.dialog(SetKaoPingTable.this,"保存成功");
                } else {
                    YDiaLogUtils.dialog(SetKaoPingTable.this,"网络出错");

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("SaveKaoModelToSer-error", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void parseSaveKaoPingModelBack(String result) {
        Gson gson = new Gson();
        saveKaoPingModeBackBean = gson.fromJson(result , SaveKaoPingModeBackBean.class);
    }


    @OnClick({R.id.back_img, R.id.tv_save, R.id.tv_gangwei})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            // Saving always starts with the existence check. The actual save is chained through
            // handler message 1.
            case R.id.tv_save:
                //保存
                getKaopingModelIsHave();
                break;
            case R.id.tv_gangwei:
                // The menu is null until the post list has loaded and been parsed.
                if (popmenuGangwei != null) {
                    popmenuGangwei.showAsDropDown(view);
                } else {
                    Toast.makeText(getApplicationContext(),"网络忙，请重试！",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the label can be set directly. It
     * overwrites the total computed by sumValue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyValueUpdate myValueUpdate) {
        value = myValueUpdate.value;
        //显示到某一个位置
        tvValue.setText(value);
        Log.i("onEvent", value);
    }

    //后面记得要解注册
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //设置popmenu
    private void popmenuGangwei() {
        // The names are added in gangweiList order, so a menu position is also the index of the
        // same post in gangweiList.
        schoolyearContents = new ArrayList<>();
        for (int i = 0; i < gangweiList.size(); i++) {
            schoolyearContents.add(gangweiList.get(i).PostName);
        }
        schoolyearAdapter = new PopupWindowAdapter(this, schoolyearContents);
        popmenuGangwei = new PopMenu(this, schoolyearContents, schoolyearAdapter);
        popmenuGangwei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isOk =1;//选择了岗位
                //确定岗位之后就去获得考评数据
                tvGangwei.setText(schoolyearContents.get(position));
                // Each selection stores the new post code and reloads its items, which replaces
                // the lists built for the previous post.
                PostCodeFroBtn = gangweiList.get(position).PostCode;
                getKaopingItemList();
                Toast.makeText(SetKaoPingTable.this, PostCodeFroBtn, Toast.LENGTH_SHORT).show();
                popmenuGangwei.dismiss();
            }
        });
    }

    /**
     * Requests the post list without credentials. On success it parses the list and builds the
     * menu. An error is only printed, which leaves the menu null.
     */
    private void getGangweiFromSer() {
        RequestParams params = new RequestParams("http://www.school-app.example/Post/PostGet");
        //没有json的话传递的是表单
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                parseGangwei(result);
                popmenuGangwei();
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

    protected void parseGangwei(String result) {
        Gson gson = new Gson();
        // A TypeToken is needed because a plain class literal cannot carry the List element type
        // for Gson.
        gangweiList = gson.fromJson(result, new TypeToken<List<Post_entity>>() {
        }.getType());

    }

    /**
     * Copies the credentials from the stored user. The teacher branch is checked first. mPostCode
     * is set only for post users. If neither role applies, the fields stay null.
     */
    public void getParams_2() {
        if (Instance.getUser() != null && Instance.getUser().getIsTeacher().equals("true")) {
            this.mUserCode = Instance.getUser().getTeacherInfo().getUserCode();
            this.mPassWord = Instance.getUser().getPassWord();
            this.mKindCode = Instance.getUser().getTeacherInfo().getKindCode();
            this.mUserName = Instance.getUser().getTeacherInfo().getUserName();
        } else if (Instance.getUser() != null && Instance.getUser().getIsPost().equals("true")) {
            this.mUserCode = Instance.getUser().getPostInfo().getUserCode();
            this.mPassWord = Instance.getUser().getPassWord();
            this.mKindCode = Instance.getUser().getPostInfo().getKindCode();
            this.mUserName = Instance.getUser().getPostInfo().getUserName();
            this.mPostCode = Instance.getUser().getPostInfo().getPostCode();
        } else {
            Log.i("参数有误", "获取登陆参数有误");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("pause","pause");
    }

    @OnClick(R.id.tv_new_item)
    public void onClick() {
        // The post label still shows its default prompt until a post is picked, so it is used here
        // to detect that no post was chosen.
        if(tvGangwei.getText().equals("选择岗位")){
            YDiaLogUtils.dialog(SetKaoPingTable.this,"请选择岗位");
        }else {
            Intent intent = new Intent(getApplication(), KaoPingNewItem.class);
            // The request code is 1, but onActivityResult checks neither it nor the result code.
            // It acts only on the presence of the TITLE and VALUE extras.
            startActivityForResult(intent, 1);
        }
    }

    //回到这个页面，开始刷新就可以了吧
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null && data.getStringExtra("TITLE")!=null &&data.getStringExtra("VALUE")!=null){
            String title = data.getStringExtra("TITLE");
            String value = data.getStringExtra("VALUE");
            // New items are added only after a post's items have loaded, because the lists do not
            // exist before that.
            if(!title.isEmpty() && !value.isEmpty() && mgetIsSelectList != null){
                Log.i("newitem","title:"+title +"value:"+value);
                //更新数据是数组也就是那几个数据给它加进去就OK啦
                mgetRaItemContentList.add("考评条目内容");
                mgetIsSelectList.add("true");
                mgetRaItemValueList.add(value);
                mgetRaItemNameList.add(title);
                mgetRaItemOrderList.add(Integer.toString(1));
                mgetRaItemCodeList.add("");

                kaoPingItemListAdapter = new KaoPingItemListAdapter(SetKaoPingTable.this);
                myListView.setAdapter(kaoPingItemListAdapter);

            }
        }

    }

    /**
     * Adds up the values of the items whose select flag is "true". Each such value must parse as
     * an int. Unselected values are skipped.
     */
    public String sumValue(){
        int sum = 0;
        for (int i = 0; i < mgetRaItemValueList.size(); i++) {
            if(mgetIsSelectList.get(i).equals("true")){
                sum+=Integer.parseInt(mgetRaItemValueList.get(i));
            }
        }
        return Integer.toString(sum);
    }
}
