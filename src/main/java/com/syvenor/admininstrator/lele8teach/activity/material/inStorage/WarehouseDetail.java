/*
 * Shows the details of one purchase or borrow-return record and books it into storage. The
 * intent's "action" chooses the mode: 3 reads a purchase record and shows the price rows, and 4
 * reads a borrow record and shows the borrow and return rows instead. Tapping the storage icon
 * launches CustomerCaptureActivity, and a decoded location code is passed to Goinstorage, which
 * posts the type, record code, count and location. A String event "跳过" also calls Goinstorage,
 * with an empty location; on success that path opens the jump dialog rather than the
 * placed-in-location dialog.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.inStorage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.material.outStorage.BorrowBean;
import com.syvenor.admininstrator.lele8teach.activity.material.purchase.PurchaseList;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 入库详情界面
 */
public class WarehouseDetail extends AppCompatActivity implements View.OnClickListener {
    private ImageView mMdetail_back;
    private ImageView mIntstorage;
    private TextView mTeaching_research_topTitle_topTitleTv;
    private EditText mMaterialName;
    private EditText mPecificModel;
    private EditText mUnitMeasure;
    private EditText mUnitPrice;
    private EditText mMaterialCount;
    private EditText mTotalPrice;

    private EditText mDes;
    /**
     * Holds 3 for purchase or 4 for borrow return. With any other value no data is shown, and
     * Goinstorage posts only UserCode and LocationQr.
     */
    private int action;
    /**
     * Only one of the two records is set, chosen by action; Goinstorage reads the one matching
     * action without a null check.
     */
    private PurchaseList.PurchaseLBean purchaseLBean;
    private BorrowBean.BorrowLBean borrowLBean;
    private EditText returntime;
    private EditText depart;
    private EditText retunname;
    private EditText useName;
    private EditText returncount;
    private EditText mCount;
    private LinearLayout title_unitPrice;
    private LinearLayout title_totalPrice;
    private LinearLayout title_materialCount;
    private LinearLayout title_storgposition;
    private LinearLayout title_returntime;
    private LinearLayout title_depart;
    private LinearLayout title_retunname;
    private LinearLayout title_useName;
    private LinearLayout title_returncount;
    private LinearLayout title_count;
    private LinearLayout title_instorgunm;
    private LinearLayout title_des;
    private LinearLayout title_instoragetime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_detail);
        initView();
        //注册事件订阅
        EventBus.getDefault().register(this);
        // A missing extra defaults to 3, so the screen treats the record as a purchase.
        action = getIntent().getIntExtra("action", 3);
        if (action == 3) {
            purchaseLBean = (PurchaseList.PurchaseLBean) getIntent().getSerializableExtra("purchaseList");
            setPurchaseData();
        } else if (action == 4) {
            borrowLBean = (BorrowBean.BorrowLBean) getIntent().getSerializableExtra("borrowBean4");
            // Hides the purchase-only rows (price, count, total, time, description, storage
            // number) before showing the borrow rows below.
            title_unitPrice.setVisibility(View.GONE);
            title_materialCount.setVisibility(View.GONE);
            title_totalPrice.setVisibility(View.GONE);
            title_instoragetime.setVisibility(View.GONE);
            title_des.setVisibility(View.GONE);
            title_instorgunm.setVisibility(View.GONE);
            title_unitPrice.setVisibility(View.GONE);

            title_count.setVisibility(View.VISIBLE);
            title_returncount.setVisibility(View.VISIBLE);
            title_useName.setVisibility(View.VISIBLE);
            title_retunname.setVisibility(View.VISIBLE);
            title_depart.setVisibility(View.VISIBLE);
            title_returntime.setVisibility(View.VISIBLE);
            title_storgposition.setVisibility(View.VISIBLE);
            setBorrowRetrunData();
        }
    }

    /**
     * Receives every String posted on the bus but reacts only to "跳过", ignoring case. It books the
     * record with an empty location and skips the scan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String string) {
        if ("跳过".equalsIgnoreCase(string)) {
            Goinstorage("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销事件订阅
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null record leaves every field blank.
     */
    private void setBorrowRetrunData() {
        if (borrowLBean != null) {
            mMaterialName.setText(borrowLBean.getMaterialName());
            mUnitMeasure.setText(borrowLBean.getUnitMeasure());
            mPecificModel.setText(borrowLBean.getSpecificModel());
            // The borrowed count fills both the count and the return-count fields, and the current
            // user's static name from RoleJudgeTools fills both the user and the returner.
            mCount.setText(borrowLBean.getCount());
            returncount.setText(borrowLBean.getCount());
            useName.setText(RoleJudgeTools.mUserName);
            retunname.setText(RoleJudgeTools.mUserName);
            depart.setText(borrowLBean.getDepart());
            returntime.setText(borrowLBean.getReturnTime());
        }
    }

    /**
     * Copies the purchase values as strings; a null record leaves the fields blank.
     */
    private void setPurchaseData() {
        if (purchaseLBean != null) {
            mMaterialName.setText(purchaseLBean.getMaterialName());
            mUnitMeasure.setText(purchaseLBean.getUnitMeasure());
            mPecificModel.setText(purchaseLBean.getSpecificModel());
            mUnitPrice.setText(purchaseLBean.getUnitPrice());
            mMaterialCount.setText(purchaseLBean.getMaterialCount());
            mTotalPrice.setText(purchaseLBean.getTotalPrice());
            mDes.setText(purchaseLBean.getDes());
        }
    }

    private void initView() {
        returntime = (EditText) findViewById(R.id.returntime);
        depart = (EditText) findViewById(R.id.depart);
        retunname = (EditText) findViewById(R.id.retunname);
        useName = (EditText) findViewById(R.id.useName);
        returncount = (EditText) findViewById(R.id.returncount);
        mCount = (EditText) findViewById(R.id.count);

        title_storgposition = (LinearLayout) findViewById(R.id.title_storgposition);
        title_returntime = (LinearLayout) findViewById(R.id.title_returntime);
        title_depart = (LinearLayout) findViewById(R.id.title_depart);
        title_retunname = (LinearLayout) findViewById(R.id.title_retunname);
        title_useName = (LinearLayout) findViewById(R.id.title_useName);
        title_returncount = (LinearLayout) findViewById(R.id.title_returncount);
        title_count = (LinearLayout) findViewById(R.id.title_count);
        title_instorgunm = (LinearLayout) findViewById(R.id.title_instorgunm);
        title_des = (LinearLayout) findViewById(R.id.title_des);
        title_instoragetime = (LinearLayout) findViewById(R.id.title_instoragetime);
        title_totalPrice = (LinearLayout) findViewById(R.id.title_totalPrice);
        title_materialCount = (LinearLayout) findViewById(R.id.title_materialCount);
        title_unitPrice = (LinearLayout) findViewById(R.id.title_unitPrice);
        mMdetail_back = (ImageView) findViewById(R.id.mdetail_back);
        mMdetail_back.setOnClickListener(this);
        mIntstorage = (ImageView) findViewById(R.id.intstorage);
        mIntstorage.setOnClickListener(this);
        mMaterialName = (EditText) findViewById(R.id.materialName);
        mPecificModel = (EditText) findViewById(R.id.pecificModel);
        mUnitMeasure = (EditText) findViewById(R.id.unitMeasure);
        mUnitPrice = (EditText) findViewById(R.id.unitPrice);
        mMaterialCount = (EditText) findViewById(R.id.materialCount);
        mTotalPrice = (EditText) findViewById(R.id.totalPrice);

        mDes = (EditText) findViewById(R.id.des);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mdetail_back:
                this.finish();
                break;
            case R.id.intstorage:
                //扫描库位二维码，扫完之后在回调里提交入库
                Intent intent = new Intent(this, CustomerCaptureActivity.class);
                // Request code 1 links the scan result to onActivityResult; booking happens only
                // in that callback, not here.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描结果回调
        if (requestCode == 1 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    Toast.makeText(this, "解析结果:" + result, Toast.LENGTH_LONG).show();
                    Goinstorage(result);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    //入库
    private void Goinstorage(final String locationQr) {
        // Posts a JSON request with a 5 second connect timeout after checking the count locally.
        RequestParams params = new RequestParams("http://www.teach-portal.example/MaterialManage/MaterialManageInStorage");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);//用户唯一编码号
        if (action == 3) {
            params.addBodyParameter("TypeName", "Purchase");//入库类型（Purchase采购，Borrow归还）
            params.addBodyParameter("UniStr", purchaseLBean.getPurchaseCode());//采购单或归还单的编码
            // Compares strings, not numbers: an empty count or exactly "0.00" aborts before any
            // request, while "0" or "0.0" would pass.
            if(TextUtils.isEmpty(purchaseLBean.getMaterialCount())||"0.00".equalsIgnoreCase(""+purchaseLBean.getMaterialCount())){
                ToastUtils.showToast("对不起，数量为0，入库失败！！！");
                return;
            }
            params.addBodyParameter("InCount", ""+purchaseLBean.getMaterialCount());
        } else if (action == 4) {
            params.addBodyParameter("TypeName", "Borrow");
            // The borrow code goes in the same UniStr field that carries the purchase code in mode
            // 3, and TypeName tells the server which kind it is.
            params.addBodyParameter("UniStr", borrowLBean.getBorrowCode());//采购单或归还单的编码
            if(TextUtils.isEmpty(borrowLBean.getCount())||"0.00".equalsIgnoreCase(""+borrowLBean.getCount())){
                ToastUtils.showToast("对不起，数量为0，入库失败！！！");
                return;
            }
            params.addBodyParameter("InCount", ""+borrowLBean.getCount());
        }
        // Empty when the call came from the "跳过" event, which decides the dialog shown on success.
        params.addBodyParameter("LocationQr", locationQr);//库位二维码
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                String msg = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply without "Msg" or one that is not JSON shows a warning that the
                    // result is unknown instead of claiming success or failure.
                    msg = (String) jsonObject.get("Msg");
                } catch (JSONException e) {
                    LogUtils.i(this, "解析失败：" + e.getMessage());
                    msg = "入库结果未知，请核对库存后再操作";
                }
                ToastUtils.showToast(WarehouseDetail.this, msg);
                // Success is judged only by Msg containing "成功"; other messages are just shown in
                // the toast above.
                if (msg != null && msg.contains("成功")) {
                    if ("".equalsIgnoreCase(locationQr)) {//未扫描库位二维码，提示用户
                        jump();
                    } else {
                        YDiaLogUtils.hitDialog(WarehouseDetail.this, "物资已放入库位！！！");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure is only logged, with no toast.
                LogUtils.i(this, "失败：" + ex.getMessage());
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //提示未登记库位信息
    private void jump() {
        // Builds a custom two-button dialog from customer_dialog_layout, using the loading_dialog
        // style.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.loading_dialog);
        View inflate = View.inflate(this, R.layout.customer_dialog_layout, null);
        TextView content = (TextView) inflate.findViewById(R.id.c_content_tv);
        TextView title = (TextView) inflate.findViewById(R.id.c_title_tv);
        Button cancle = (Button) inflate.findViewById(R.id.negative_btn);
        Button ok = (Button) inflate.findViewById(R.id.positive_btn);
        cancle.setText("取消");
        ok.setText("继续");
        content.setText("入库成功，但您还没有登记库位信息，重新登陆库位信息请按“返回”，否则按“继续”");
        title.setText("提示");

        builder.setView(inflate);
        final AlertDialog alertDialog = builder.create();
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog, leaving this screen open so the storage icon can
                // start a location scan.
                alertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Continue closes the dialog and the activity.
                finish();
            }
        });
        // The back key can close the dialog, but touches outside it cannot.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

}
