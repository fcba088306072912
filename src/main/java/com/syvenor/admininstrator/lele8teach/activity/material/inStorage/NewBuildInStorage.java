/*
 * Builds a new inbound-storage record and posts it to the server after a QR code is scanned. On
 * creation it fetches a server-generated number and shows it with a "C" prefix. Tapping the
 * material-name field opens MaterialsList, and a selected material arrives through an EventBus
 * event that fills name, model, unit and price and sets materialCode. A text watcher keeps the
 * total equal to count times unit price. Tapping the save icon launches the scanner, and a decoded
 * result triggers saveData, which checks the fields in a fixed order and posts only when every one
 * is filled and both purchaseNum and materialCode are set.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.inStorage;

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
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.material.purchase.MaterialsList;
import com.syvenor.admininstrator.lele8teach.activity.material.purchase.OneClassificationBean;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 新建入库单
 */
public class NewBuildInStorage extends AppCompatActivity implements View.OnClickListener {

    private ImageView mImgback;
    private ImageView mSave_mbn;
    private EditText mMaterialName;
    private EditText mSpecificModel;
    private EditText mUnitMeasure;
    private EditText mUnitPrice;
    private EditText mMaterialCount;
    private EditText mTotalPrice;
    private EditText mInstoragetime;
    private EditText mDes;
    private EditText mInstorageNum;
    /**
     * Stays unset until getPurchaseNum's reply parses; saveData refuses to post while it is empty
     * and sends it with the same "C" prefix that is shown on screen.
     */
    private String purchaseNum;//入库单编码
    /**
     * Set only by onEvent from the chosen material; saveData stops with a toast while it is empty.
     */
    private String materialCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_build_in_storage);
        // Views must be looked up first because both the event handler and the network callback
        // write into these EditText fields.
        bindViews();
        // Registration lasts until onDestroy, so events posted while another activity covers this
        // one are still delivered here.
        EventBus.getDefault().register(this);
        getPurchaseNum();
    }

    /**
     * MAIN delivery runs the handler on the UI thread, which setText requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OneClassificationBean.ListLBean listLBean) {
        // Count and total are left alone, but setting the price fires the total watcher. With
        // count "3" and a new price "2", the total becomes "6.0"; with an empty count, parsing
        // fails and the total is cleared.
        materialCode = listLBean.getListCode();
        Log.d("cylog", listLBean.getCreateCode());
        mMaterialName.setText(listLBean.getMaterialName());
        mSpecificModel.setText(listLBean.getRegularModel());
        mUnitMeasure.setText(listLBean.getMeasureUnit());
        mUnitPrice.setText(listLBean.getUnitPrice());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 获取入库单编号
     */
    private void getPurchaseNum() {
        // Posts a JSON request with no body fields and a 5 second connect timeout; the reply is
        // expected to carry the keys "Msg" and "Str".
        String url = "http://www.teach-portal.example/Tools/GetDateSnow";//服务器生成的编号
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                String msg = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // If either key is missing, get throws JSONException and the catch replaces
                    // msg with the failure text, so purchaseNum keeps its earlier value. A reply
                    // {"Msg":"ok","Str":"123"} shows "C123".
                    msg = (String) jsonObject.get("Msg");
                    purchaseNum = (String) jsonObject.get("Str");
                    mInstorageNum.setText("C" + purchaseNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg = "获取入库单编号失败...";
                }
                // Shows either the server's Msg or the local failure text.
                ToastUtils.showToast(NewBuildInStorage.this, msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure is only logged: no toast appears and purchaseNum stays unset,
                // so a later save stops at the storage-number check.
                LogUtils.i("失败", ex.toString());
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    private void bindViews() {
        mImgback = (ImageView) findViewById(R.id.imgback);
        mImgback.setOnClickListener(this);
        mSave_mbn = (ImageView) findViewById(R.id.save_mbn);
        mSave_mbn.setOnClickListener(this);
        mMaterialName = (EditText) findViewById(R.id.materialName);
        // Tapping the name field opens the material picker instead of relying on typed text,
        // because materialCode is only set by the returned event.
        mMaterialName.setOnClickListener(this);
        mSpecificModel = (EditText) findViewById(R.id.specificModel);
        mUnitMeasure = (EditText) findViewById(R.id.unitMeasure);
        mUnitPrice = (EditText) findViewById(R.id.unitPrice);
        mMaterialCount = (EditText) findViewById(R.id.materialCount);
        mTotalPrice = (EditText) findViewById(R.id.totalPrice);
        mInstoragetime = (EditText) findViewById(R.id.instoragetime);
        mDes = (EditText) findViewById(R.id.des);
        mInstorageNum= (EditText) findViewById(R.id.instorageNum);
        //数量或单价变化时计算总价
        TextWatcher totalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit of either count or price. An empty price clears the total
                // and shows the toast even when the price itself was just erased; an unparsable
                // count, including an empty one, also clears it.
                if (!TextUtils.isEmpty(mUnitPrice.getText().toString())) {
                    try {
                        // Concatenating with a double uses Double.toString, so count "3" times
                        // price "2.5" shows "7.5" and "2" times "2" shows "4.0".
                        mTotalPrice.setText("" + Double.parseDouble(mMaterialCount.getText().toString()) * Double.parseDouble(mUnitPrice.getText().toString()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        mTotalPrice.setText("");
                    }
                } else {
                    mTotalPrice.setText("");
                    ToastUtils.showToast("对不起，没有单价不能填写数量...");
                    return;
                }
            }
        };
        // The same watcher instance serves both fields, so a change to either one recomputes the
        // total.
        mMaterialCount.addTextChangedListener(totalWatcher);
        mUnitPrice.addTextChangedListener(totalWatcher);
        //设置入库时间为当前日期
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = sDateFormat.format(new Date());
        mInstoragetime.setText(date);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.save_mbn:
                //扫描二维码
                Intent intent = new Intent(this, CaptureActivity.class);
                // Request code 2 ties the scanner's answer to the branch in onActivityResult.
                startActivityForResult(intent, 2);
                break;
            case R.id.materialName:
                startActivity(new Intent(this, MaterialsList.class));
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描结果回调
        if (requestCode == 2 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    Toast.makeText(this, "解析结果:" + result, Toast.LENGTH_LONG).show();
                    // The decoded text is sent as QrStr together with the form.
                    saveData(result);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * 保存数据上传服务器
     */
    private void saveData(String result) {
        // Posts the record as JSON with a 5 second connect timeout. The nested checks run in
        // order: name, model, unit, price, count, time, description, storage number, material
        // code. The first empty one shows a toast and ends the method without a request,
        // discarding the parameters added so far.
        String url = "http://www.teach-portal.example/MaterialManage/MaterialManageStorageCreate";//新建入库单
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("QrStr", result);//二维码值
        // Read from the static field of RoleJudgeTools at the moment of saving.
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);//用户的唯一编码

        if (TextUtils.isEmpty(mMaterialName.getText().toString())) {
            ToastUtils.showToast("请填写完物资名称再保存...");
        } else {
            params.addBodyParameter("MaterialName", mMaterialName.getText().toString());//物资名称
            if (TextUtils.isEmpty(mSpecificModel.getText().toString())) {
                ToastUtils.showToast("请填写完规格型号再保存...");
            } else {
                params.addBodyParameter("SpecificModel", mSpecificModel.getText().toString());//规格型号
                if (TextUtils.isEmpty(mUnitMeasure.getText().toString())) {
                    ToastUtils.showToast("计量单位不能为空...");
                } else {
                    params.addBodyParameter("UnitMeasure", mUnitMeasure.getText().toString());//计量单位
                    if (TextUtils.isEmpty(mUnitPrice.getText().toString())) {
                        ToastUtils.showToast("单价不能为空...");
                    } else {
                        params.addBodyParameter("UnitPrice", mUnitPrice.getText().toString());//单价
                        if (TextUtils.isEmpty(mMaterialCount.getText().toString())) {
                            ToastUtils.showToast("数量不能为空...");
                        } else {
                            params.addBodyParameter("MaterialCount", mMaterialCount.getText().toString());//数量
                            // The total is not checked and is sent as displayed, which is empty
                            // whenever the watcher could not compute it.
                            params.addBodyParameter("TotalPrice", mTotalPrice.getText().toString());//总计
                            if (TextUtils.isEmpty(mInstoragetime.getText().toString())) {
                                ToastUtils.showToast("入库时间不能为空...");
                            } else {
                                params.addBodyParameter("StorageTime", mInstoragetime.getText().toString());//入库时间
                                if (TextUtils.isEmpty(mDes.getText().toString())) {
                                    ToastUtils.showToast("请填写完说明再保存...");
                                } else {
                                    params.addBodyParameter("Des", mDes.getText().toString());//说明
                                    if (TextUtils.isEmpty(purchaseNum)) {
                                        ToastUtils.showToast("对不起入库单编码没有生成成功...");
                                    }else{
                                        // Adds the same "C" prefix shown in the storage-number
                                        // field, so the server receives the displayed number.
                                        params.addBodyParameter("StorageNum", "C"+purchaseNum);

                                        if(TextUtils.isEmpty(materialCode)){
                                            ToastUtils.showToast("还没有获取物资编码...");
                                        }else{
                                            params.addBodyParameter("MaterialCode",materialCode);
                                            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                                                @Override
                                                public void onSuccess(String result) {
                                                    LogUtils.i("成功", result);
                                                    String msg = null;
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(result);
                                                        msg = (String) jsonObject.get("Msg");
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // Success is detected only by Msg containing "成功";
                                                    // an unparsable reply leaves msg null and falls
                                                    // through to the generic save-failed toast.
                                                    if (msg != null && msg.contains("成功")) {
                                                        YDiaLogUtils.hitDialog(NewBuildInStorage.this, "物资已放入库位！！！");
                                                    } else {
                                                        ToastUtils.showToast(NewBuildInStorage.this, msg != null ? msg : "保存失败...");
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable ex, boolean isOnCallback) {
                                                    LogUtils.i("失败", ex.toString());
                                                    // Unlike getPurchaseNum, a network failure here is
                                                    // shown to the user as well as logged.
                                                    ToastUtils.showToast(NewBuildInStorage.this, "保存失败，请检查网络...");
                                                }

                                                @Override
                                                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                                                }

                                                @Override
                                                public void onFinished() {

                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


    }
}
