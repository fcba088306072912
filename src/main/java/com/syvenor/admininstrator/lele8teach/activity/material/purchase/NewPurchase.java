/*
 * Screen for creating a purchase order. On start it fetches a purchase number, fills the applicant
 * field with the user name from RoleJudgeTools and the date field with today's date, and registers
 * with EventBus. The chosen material arrives in onEvent on the main thread as a
 * OneClassificationBean.ListLBean, which fills the code, name, model, unit, price and stock. The
 * merchant comes back through onActivityResult from MerchantNamesList. Typing a quantity
 * recomputes the total from the unit price. Saving checks the required values in order, posts
 * everything with the purchase number prefixed by C, toasts the reply's Msg and closes the screen.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewPurchase extends AppCompatActivity implements View.OnClickListener{
    private EditText explain;      //描述
    private ImageView save_mbn;    //保存
    private EditText contactNum;   //卖家电话
    private EditText materialName;   //物资名称
    private EditText merchantName;   //商家名称
    private EditText applyName;   //申请人
    private EditText pplyTime;    //申请时间
    private EditText totalPrice;  //总价格
    private EditText materialCount;    //采购数量
    private ImageView mdetail_back;     //添加新的采购退出键

    /**
     * Set only by a successful number fetch; saving refuses to run while it is empty.
     */
    private String purchaseNum;    //采购编码
    /**
     * Set only in onEvent, from the chosen material's ListCode; saving refuses to run while it is
     * empty.
     */
    private String materialCode;    //材料编码
    //---------
    private EditText mMaterialName;//材料名称
    private EditText mSpecificModel;//型号
    private EditText mUnitMeasure;//计量单位
    private EditText mUnitPrice;//单价
    private EditText mStorage;//库存数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_purchase);
        initView();   //初始化view控件
        // Registering here lets onEvent receive material events for as long as the screen lives;
        // onDestroy undoes the registration.
        EventBus.getDefault().register(this);
        getPurchaseNum();
    }

    /***
     * 获取采购编码
     */
    private void getPurchaseNum(){
        RequestParams params=new RequestParams("http://www.campus-supply.example/Tools/GetDateSnow");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("成功",s);
                String msg=null;
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    // Msg is read before Str. A reply without Msg throws first and leaves
                    // purchaseNum unset; the exception is swallowed, and ToastUtils then receives
                    // a null message.
                    msg = (String) jsonObject.get("Msg");
                    purchaseNum=(String) jsonObject.get("Str");
                } catch (JSONException e) {
                }
                ToastUtils.showToast(NewPurchase.this,msg);
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("失败",throwable.toString());
            }
            @Override
            public void onCancelled(Callback.CancelledException e) {

            }
            @Override
            public void onFinished() {

            }
        });
    }

    /***
     * 订阅方法，接收选中的物资并填充物资信息
     * @param listLBean 选中的物资
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OneClassificationBean.ListLBean listLBean) {
        // The list code becomes the MaterialCode sent on save.
        materialCode=listLBean.getListCode();
        Log.d("cylog",listLBean.getCreateCode());
        mMaterialName.setText(listLBean.getMaterialName());
        mSpecificModel.setText(listLBean.getRegularModel());
        mUnitMeasure.setText(listLBean.getMeasureUnit());
        mUnitPrice.setText(listLBean.getUnitPrice());
        mStorage.setText(listLBean.getStorageCount());
        try {
            // The total is refreshed here too, in case a quantity was typed first. A count of 3
            // and a unit price of 2.5 give "7.5", and whole results keep a decimal, so 3 times 2
            // gives "6.0". An empty or non-numeric count throws NumberFormatException, which is
            // caught and leaves the total unchanged.
            totalPrice.setText(""+Double.parseDouble(materialCount.getText().toString())*Double.parseDouble(mUnitPrice.getText().toString()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册
        EventBus.getDefault().unregister(this);
    }

    //初始化控件
    private void initView() {
        explain = (EditText) findViewById(R.id.explain);
        save_mbn = (ImageView) findViewById(R.id.save_mbn);
        save_mbn.setOnClickListener(this);

        contactNum= (EditText) findViewById(R.id.contactNum);
        merchantName= (EditText) findViewById(R.id.merchantName);
        // Tapping the merchant field opens MerchantNamesList, whose result fills this field and
        // the phone field.
        merchantName.setOnClickListener(this);
        applyName= (EditText) findViewById(R.id.applyName);
        pplyTime= (EditText) findViewById(R.id.pplyTime);
        totalPrice= (EditText) findViewById(R.id.totalPrice);
        materialCount= (EditText) findViewById(R.id.materialCount);
        mdetail_back= (ImageView) findViewById(R.id.mdetail_back);
        mdetail_back.setOnClickListener(this);

        materialName= (EditText) findViewById(R.id.materialName);
        materialName.setOnClickListener(this);
        //--------
        mMaterialName= (EditText) findViewById(R.id.materialName);
        mSpecificModel= (EditText) findViewById(R.id.specificModel);
        mUnitMeasure= (EditText) findViewById(R.id.unitMeasure);
        mUnitPrice= (EditText) findViewById(R.id.unitPrice);
        mStorage= (EditText) findViewById(R.id.storage);

        //数量改变时计算总价
        materialCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Without a unit price no total can be computed, so this toast appears on every
                // edit of the count until the price field has text. The typed count itself is
                // kept.
                if (TextUtils.isEmpty(mUnitPrice.getText().toString())){
                    ToastUtils.showToast("对不起，没有单价不能填写数量...");
                    return;
                }
                // Clearing the count or typing a lone point makes the parse fail; the exception is
                // caught and the previous total stays.
                try {
                    totalPrice.setText(""+Double.parseDouble(materialCount.getText().toString())*Double.parseDouble(mUnitPrice.getText().toString()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        //设置时间为当前时间
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        String dateString = simpleDateFormat.format(new Date());
        pplyTime.setText(dateString);
        applyName.setText(RoleJudgeTools.mUserName);

    }

    //点击实现相应的操作功能
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_mbn:     //保存
                saveData();    //保存数据
                break;
            case R.id.merchantName: //商家名称
                Intent intent=new Intent(this,MerchantNamesList.class);
                // Request code 0 is the one onActivityResult checks for.
                startActivityForResult(intent,0);
                break;
            case R.id.mdetail_back: //返回
                this.finish();
                break;
            case R.id.materialName: //物资名称
                Intent intent2=new Intent(this,MaterialsList.class);
                // No result is requested here; material data reaches this screen only through
                // onEvent.
                startActivity(intent2);
                break;
        }
    }


    /***
     * 保存数据
     */
    private void saveData(){
        RequestParams params=new RequestParams("http://www.campus-supply.example/MaterialManage/MaterialManagePurchaseCreate");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        // Checks run in the order purchase number, material code, name, model, unit, price, count.
        // The first failure toasts and returns before any request is sent.
        if (TextUtils.isEmpty(purchaseNum)){
            ToastUtils.showToast("对不起采购单编码没有生成成功...");
            return;
        }
        // The server receives the fetched number with a C prefix; for example, 123 becomes C123.
        params.addBodyParameter("PurchaseNum","C"+purchaseNum);
        params.addBodyParameter("ContactNum",(TextUtils.isEmpty(contactNum.getText().toString()))?"":contactNum.getText().toString());
        if (TextUtils.isEmpty(materialCode)){
            ToastUtils.showToast("还没有获取物资编码...");
            return;
        }
        params.addBodyParameter("MaterialCode",materialCode);
        if (TextUtils.isEmpty(materialName.getText().toString())){
            ToastUtils.showToast("请填写完物资名称再保存...");
            return;
        }
        params.addBodyParameter("MaterialName",materialName.getText().toString());
        if (TextUtils.isEmpty(mSpecificModel.getText().toString())){
            ToastUtils.showToast("请填写完规格型号再保存...");
            return;
        }
        params.addBodyParameter("SpecificModel",mSpecificModel.getText().toString());
        if (TextUtils.isEmpty(mUnitMeasure.getText().toString())){
            ToastUtils.showToast("计量单位不能为空...");
            return;
        }
        params.addBodyParameter("UnitMeasure",mUnitMeasure.getText().toString());
        if (TextUtils.isEmpty(mUnitPrice.getText().toString())){
               ToastUtils.showToast("单价不能为空...");
                return;
        }
        params.addBodyParameter("UnitPrice",mUnitPrice.getText().toString());

        if (TextUtils.isEmpty(materialCount.getText().toString())){
            ToastUtils.showToast("数量不能为空...");
            return;
        }
        params.addBodyParameter("MaterialCount",materialCount.getText().toString());
        // The total is sent as displayed. It is empty if it was never computed, and it carries a
        // decimal from the double text, such as 6.0.
        params.addBodyParameter("TotalPrice",totalPrice.getText().toString());
        // Optional fields are sent as an empty string when blank.
        params.addBodyParameter("Storage",(TextUtils.isEmpty(mStorage.getText().toString()))?"":mStorage.getText().toString());
        params.addBodyParameter("ApplyTime",(TextUtils.isEmpty(pplyTime.getText().toString()))?"":pplyTime.getText().toString());
        params.addBodyParameter("ApplyName",(TextUtils.isEmpty(applyName.getText().toString()))?"":applyName.getText().toString());
        params.addBodyParameter("MerchantName",(TextUtils.isEmpty(merchantName.getText().toString()))?"":merchantName.getText().toString());
        params.addBodyParameter("Des",(TextUtils.isEmpty(explain.getText().toString()))?"":explain.getText().toString());



        x.http().post(params,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("成功",s);
                String str=null;
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    str= (String) jsonObject.get("Msg");
                } catch (JSONException e) {

                }
                ToastUtils.showToast(NewPurchase.this,str);
                // The screen closes after any reply that reaches onSuccess, whatever its status.
                // Network errors only log and keep the form open.
                NewPurchase.this.finish();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
             LogUtils.i("失败",throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
    @Override
    //在MerchantNamesList界面点击item获取数据后的返回本界面后的回调
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with result code 0 is handled, so the merchant list has to return
        // result code 0 for its data to be used.
        if (requestCode==0&&resultCode==0){
            MerchantNamesBean.MerchantLBean bean=null;
            try {
                 // If data is null or the extra is not a MerchantLBean, the exception is caught
                 // and bean stays null, so the method returns without changing the form.
                 bean = (MerchantNamesBean.MerchantLBean) data.getSerializableExtra("bean");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bean==null){
                return;
            }
            merchantName.setText(bean.getMerchantName());
            contactNum.setText(bean.getPhone());
        }
    }
}
