/*
 * Shows one purchase task in detail and lets the reviewer approve or reject it. onCreate binds the
 * views, reads the TypeName and PrimaryKey extras put by MyTask and posts them to the detail
 * endpoint. A reply with status "1" is kept in myTaskDetailBean and copied into the labels. Both
 * action images open the same confirmation dialog with an operate value of "1" or "0", and only
 * its confirm button sends the review request; that request shows the server message in a toast
 * and closes the screen.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.mytask;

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

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyTaskDetai extends AppCompatActivity implements View.OnClickListener {

    private ImageView mMdetail_back;
    private TextView mBorrowCode, mMaterialName, mPecificModel, mUnitMeasure, mCount, mApplyName, mDepart, mStorageCount,
            mApplyTime, mDes, mReviewName, mReviewTime;
    private ImageView mAgree_bn,mConfirm_bn;
    /**
     * Set from the detail reply. Both setBindData and GoToReview read its purchase.
     */
    private MyTaskDetailBean myTaskDetailBean;
    private String typeName;
    private String primaryKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task_detai);
        bindViews();
        // These extra keys must match the ones MyTask puts. A missing extra yields null here.
        primaryKey=getIntent().getStringExtra("PrimaryKey");
        typeName=getIntent().getStringExtra("TypeName");
        getData();
    }

    /**
     * Posts TypeName and the task key, sent as UniStr, as a JSON body with a 5000 ms connect
     * timeout. Errors are only logged.
     */
    private void getData() {
        RequestParams params=new RequestParams("http://material.example/MaterialManage/MaterialManageTaskDetail");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        params.addBodyParameter("TypeName",typeName);
        params.addBodyParameter("UniStr",primaryKey);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                myTaskDetailBean = new Gson().fromJson(result, MyTaskDetailBean.class);
                // Binding happens only for a non-null reply whose status equals "1", ignoring
                // case. Otherwise the labels are left untouched.
                if (myTaskDetailBean!=null&&"1".equalsIgnoreCase(myTaskDetailBean.getStatus())){
                    setBindData();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * Fills each label with a Chinese caption followed by the matching value from the purchase
     * record.
     */
    private void setBindData() {
        MyTaskDetailBean.PurchaseBean purchase = myTaskDetailBean.getPurchase();
        mBorrowCode.setText("采购申请单编号: "+purchase.getPurchaseCode());
        mMaterialName.setText("物资名称: "+purchase.getMaterialName());
        mPecificModel.setText("规格型号: "+purchase.getSpecificModel());
        mUnitMeasure.setText("计量单位: "+purchase.getUnitMeasure());
        mCount.setText("数量: "+purchase.getMaterialCount());

        mApplyName.setText("申请人: "+purchase.getApplyName());
        // The department and reviewer come from RoleJudgeTools static fields, not from the reply.
        mDepart.setText("使用部门: "+RoleJudgeTools.mClassname);
        mStorageCount.setText("库存: "+purchase.getStorage());
        mApplyTime.setText("申请时间: "+purchase.getApplyTime());
        mDes.setText("说明: "+purchase.getDes());
        mReviewName.setText("审核人: "+RoleJudgeTools.mUserName);

        // The review time shown is the device's current date in year-month-day form, not a value
        // from the server.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate =  new Date(System.currentTimeMillis());
        mReviewTime.setText("审核时间: "+formatter.format(curDate));
    }


    private void bindViews() {
        mMdetail_back = (ImageView) findViewById(R.id.mdetail_back);
        mMdetail_back.setOnClickListener(this);

        mBorrowCode = (TextView) findViewById(R.id.borrowCode);
        mMaterialName = (TextView) findViewById(R.id.materialName);
        mPecificModel = (TextView) findViewById(R.id.pecificModel);
        mUnitMeasure = (TextView) findViewById(R.id.unitMeasure);
        mCount = (TextView) findViewById(R.id.count);
        mApplyName = (TextView) findViewById(R.id.applyName);
        mDepart = (TextView) findViewById(R.id.depart);
        mStorageCount = (TextView) findViewById(R.id.storageCount);
        mApplyTime = (TextView) findViewById(R.id.applyTime);
        mDes = (TextView) findViewById(R.id.des);
        mReviewName = (TextView) findViewById(R.id.reviewName);
        mReviewTime = (TextView) findViewById(R.id.reviewTime);

        mAgree_bn = (ImageView) findViewById(R.id.agree_bn);
        mAgree_bn.setOnClickListener(this);
        mConfirm_bn = (ImageView) findViewById(R.id.confirm_bn);
        mConfirm_bn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Maps the two action images to operate codes: agree_bn passes "1" and confirm_bn passes
        // "0". A code goes further only if the dialog is confirmed.
        switch (view.getId()) {
            case R.id.mdetail_back:
                finish();
                break;
            case R.id.agree_bn:
                showDialog("1");
                break;
            case R.id.confirm_bn:
                showDialog("0");
                break;
        }

    }

    /**
     * Builds a dialog with a custom view around the given code. The cancel button just dismisses
     * it, the back key can cancel it, and a touch outside cannot.
     */
    private void showDialog(final String per) {

        final AlertDialog.Builder builder=new AlertDialog.Builder(MyTaskDetai.this,R.style.loading_dialog);
        View inflate = View.inflate(MyTaskDetai.this, R.layout.customer_dialog_layout, null);
        TextView c_content_tv = (TextView) inflate.findViewById(R.id.c_content_tv);
        TextView c_title_tv = (TextView) inflate.findViewById(R.id.c_title_tv);
        Button negative_btn = (Button) inflate.findViewById(R.id.negative_btn);
        Button positive_btn = (Button) inflate.findViewById(R.id.positive_btn);
        c_content_tv.setText("审核操作即将完成，请点击‘确定’完成，取消本次操作点击取消");
        c_title_tv.setText("提示");
        builder.setView(inflate);
        final AlertDialog alertDialog=builder.create();
        negative_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        positive_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request starts before the dialog is dismissed, and its result arrives later
                // in the request callback.
                GoToReview(per);
                alertDialog.dismiss();
            }
        });
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Sends the review decision: the user code, review type "Purchase", the purchase code as
     * UniStr, and the operate code. It reads myTaskDetailBean's purchase, so the detail reply must
     * already have loaded.
     */
    private void GoToReview(String operate) {
        RequestParams params=new RequestParams("http://material.example/MaterialManage/MaterialManageReview");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        params.addBodyParameter("UserCode",RoleJudgeTools.mUserCode);
        params.addBodyParameter("ReviewType","Purchase");
        params.addBodyParameter("UniStr",myTaskDetailBean.getPurchase().getPurchaseCode());
        params.addBodyParameter("Operate",operate);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                String msg=null;
                // Only the Msg field is read. If the body is not JSON or has no Msg key, the
                // JSONException is swallowed and msg stays null.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    msg = (String) jsonObject.get("Msg");
                } catch (JSONException e) {
                }
                ToastUtils.showToast(MyTaskDetai.this,msg);
                // The screen closes after any successful HTTP reply, whatever status the server
                // reports. A transport error only logs and leaves the screen open.
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
}
