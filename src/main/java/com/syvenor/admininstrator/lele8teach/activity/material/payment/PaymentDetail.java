/*
 * Shows one purchase payment's details and lets the user confirm its payment. onCreate binds the
 * views first, then getData posts the PurchaseCode extra and fills the labelled text views from
 * the reply. The agree button opens a confirm dialog, and its OK button calls GoToPay, which posts
 * the user code and the same PurchaseCode. On a parsable reply it shows the server message and
 * closes the screen. The intent extra "PurchaseCode" is the only input that both requests share.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.payment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PaymentDetail extends AppCompatActivity implements View.OnClickListener{
private ImageView mdetail_back;
    /**
     * Each TextView gets a fixed label prefix plus one field from the detail reply; until a
     * successful reply arrives they keep whatever the layout defines.
     */
    private  TextView mPurchaseNum,mMaterialName,mPecificModel,mUnitMeasure,mUnitPrice,mMaterialCount,mTotalPrice,mTorage,mPplyTime,mApplyName,mMerchantName,mContactNum,mDes,mReviewName,mReviewTime;
    /**
     * Holds the latest parsed detail reply. It is null until the first success and is replaced on
     * each later success.
     */
    private  PaymentDetailBean paymentDetailBean;
    private ImageView agree_bn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        // initView must run before getData, because the success callback writes straight into the
        // text views and would hit null fields otherwise.
        initView();
        getData();
    }

    //加载数据
    private void getData() {
        RequestParams params = new RequestParams("http://www.school-portal.example/MaterialManage/MaterialManagePurchasePayDetail");
        // The body parameters go out as a JSON object, so the server receives {"PurchaseCode":
        // ...} rather than form fields.
        params.setAsJsonContent(true);
        // The connect timeout is 5000 milliseconds; when it expires, the request ends in onError.
        params.setConnectTimeout(5000);
        // If the activity was started without this extra, the value sent is null.
        params.addBodyParameter("PurchaseCode",getIntent().getStringExtra("PurchaseCode"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                // Gson maps the JSON keys onto PaymentDetailBean's fields by name; keys that are
                // absent leave the matching fields null.
                paymentDetailBean = new Gson().fromJson(result, PaymentDetailBean.class);
                if (paymentDetailBean != null) {
                    // The views are filled only when Status is "1", compared ignoring case. Any
                    // other status leaves them untouched and shows no message.
                    if ("1".equalsIgnoreCase(paymentDetailBean.getStatus())) {
                        mPurchaseNum.setText("采购申请单编号:"+paymentDetailBean.getPurchaseNum());
                        mMaterialName.setText("物资名称:"+paymentDetailBean.getMaterialName());
                        mPecificModel.setText("规格型号:"+paymentDetailBean.getSpecificModel());
                        mUnitMeasure.setText("计量单位:"+paymentDetailBean.getUnitMeasure());
                        mUnitPrice.setText("单价:"+paymentDetailBean.getUnitPrice());
                        mMaterialCount.setText("数量:"+paymentDetailBean.getMaterialCount());
                        mTotalPrice.setText("合计:"+paymentDetailBean.getTotalPrice());
                        mTorage.setText("库存:"+paymentDetailBean.getStorage());
                        mPplyTime.setText("申请时间:"+paymentDetailBean.getApplyTime());
                        // A missing field is concatenated as the text "null", so a reply without
                        // ApplyName shows the label followed by "null".
                        mApplyName.setText("申请人:"+paymentDetailBean.getApplyName())                                                                                                                                                                                                                                                                     ;
                        mMerchantName.setText("供应商:"+paymentDetailBean.getMerchantName());
                        mContactNum.setText("联系方式:"+paymentDetailBean.getContactNum());
                        mDes.setText("说明:"+paymentDetailBean.getDes());
                        mReviewName.setText("审核人:"+paymentDetailBean.getReviewName());
                        mReviewTime.setText("审核时间:"+paymentDetailBean.getReviewTime());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed load is only logged, so the user sees the screen with its layout
                // defaults and no toast.
                LogUtils.i(this, "失败：" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Looks up every view in activity_payment_detail and registers this activity as the click
     * listener for the two image buttons that onClick handles.
     */
    private void initView() {
        agree_bn = (ImageView) findViewById(R.id.agree_bn);
        agree_bn.setOnClickListener(this);
        mdetail_back = (ImageView) findViewById(R.id.mdetail_back);
        mdetail_back.setOnClickListener(this);
        mPurchaseNum = (TextView) findViewById(R.id.purchaseNum);
        mMaterialName = (TextView) findViewById(R.id.materialName);
        mPecificModel = (TextView) findViewById(R.id.pecificModel);
        mUnitMeasure = (TextView) findViewById(R.id.unitMeasure);

        mUnitPrice = (TextView) findViewById(R.id.unitPrice);
        mMaterialCount = (TextView) findViewById(R.id.materialCount);
        mTotalPrice = (TextView) findViewById(R.id.totalPrice);
        mTorage= (TextView) findViewById(R.id.torage);

        mPplyTime = (TextView) findViewById(R.id.pplyTime);
        mApplyName = (TextView) findViewById(R.id.applyName);
        mMerchantName = (TextView) findViewById(R.id.merchantName);
        mContactNum= (TextView) findViewById(R.id.contactNum);

        mDes = (TextView) findViewById(R.id.des);
        mReviewName = (TextView) findViewById(R.id.reviewName);
        mReviewTime = (TextView) findViewById(R.id.reviewTime);
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen, and agree only opens the confirm dialog; no payment request is
        // sent until the dialog's OK is pressed.
        switch (view.getId()) {
            case R.id.mdetail_back:
                finish();
                break;
            case R.id.agree_bn:
                showDialog();
                break;
            default:
                break;
        }
    }

    //Dialog
    private void showDialog() {
        // Builds a dialog from the customer_dialog_layout view, using its own title, message and
        // two buttons instead of the builder's standard buttons.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.loading_dialog);
        View view = View.inflate(this, R.layout.customer_dialog_layout, null);
        TextView content = (TextView) view.findViewById(R.id.c_content_tv);
        TextView title = (TextView) view.findViewById(R.id.c_title_tv);
        Button cancle = (Button) view.findViewById(R.id.negative_btn);
        Button ok = (Button) view.findViewById(R.id.positive_btn);
        content.setText("付款操作即将完成，请点击‘确定’完成，取消本次操作点击取消");
        title.setText("提示");
        builder.setView(view);
        // The dialog is created before the listeners are attached, because both click handlers
        // need the final alertDialog reference to dismiss it.
        final AlertDialog alertDialog = builder.create();
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The payment request is only started here. The dialog closes at once, while the
                // result arrives later through GoToPay's callback as a toast.
                GoToPay();
                alertDialog.dismiss();
            }
        });
        // The back key may close the dialog, but a touch outside it does not, so leaving needs
        // either a button or back.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
    //付款操作
    private void GoToPay(){
        // Sends the payment request for the PurchaseCode this screen was opened with, on behalf of
        // the user whose code is held in RoleJudgeTools.mUserCode.
        RequestParams params = new RequestParams("http://www.school-portal.example/MaterialManage/MaterialManagePay");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        params.addBodyParameter("UserCode",RoleJudgeTools.mUserCode);
        params.addBodyParameter("PurchaseCode",getIntent().getStringExtra("PurchaseCode"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                String s=null;
                try{
                    // The reply is read as raw JSON, not through PaymentDetailBean, and only its
                    // "Msg" key is used.
                    JSONObject jsonObject1 = new JSONObject(result);
                    // JSONObject.get throws JSONException when "Msg" is missing, so a reply
                    // without it takes the retry-toast path and the screen stays open.
                    s = (String) jsonObject1.get("Msg");
                }catch(JSONException e){
                    LogUtils.i(this, "失败：" + e.getMessage());
                    ToastUtils.showToast(PaymentDetail.this,"付款失败，请重试");
                    return;
                }
                // Whatever message the server returns is shown and the screen closes, even if
                // Status was not "1". Only a JSON failure keeps the user here to retry.
                ToastUtils.showToast(PaymentDetail.this,s);
                PaymentDetail.this.finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this, "失败：" + ex.getMessage());
                // A network or timeout failure shows the same retry toast and leaves the screen
                // open, so the user can press agree again.
                ToastUtils.showToast(PaymentDetail.this,"付款失败，请重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
