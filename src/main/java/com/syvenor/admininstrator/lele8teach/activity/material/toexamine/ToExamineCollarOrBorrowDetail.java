/*
 * Shows the details of one usage or borrow request passed in the intent and lets the reviewer
 * approve or reject it. The "position" extra picks the kind (2 for usage, 3 for borrow), which
 * decides both the bean read and the code sent for review. Either review button first shows a
 * confirmation dialog. Confirming posts the decision with the request's code, shows the server's
 * message and closes the screen.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.toexamine;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.material.outStorage.BorrowBean;
import com.syvenor.admininstrator.lele8teach.activity.material.outStorage.CollarBean;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ToExamineCollarOrBorrowDetail extends AppCompatActivity implements View.OnClickListener {


    private ImageView mMdetail_back;
    /**
     * 2 means a usage request (userBean) and 3 a borrow request (borrowBean); GoToReview reads it
     * again to pick which code to send.
     */
    private int position;
    private TextView mBorrowCode;
    private TextView mMaterialName;
    private TextView mPecificModel;
    private TextView mUnitMeasure;
    private TextView mCount;
    private TextView mApplyName;
    private TextView mDepart;
    private TextView mStorageCount;
    private TextView mApplyTime;
    private CollarBean.UseLBean userBean;
    private TextView mDes;
    private TextView mReviewName;
    private TextView mReviewTime;
    private BorrowBean.BorrowLBean borrowBean;
    private ImageView mAgree_bn;
    private ImageView mConfirm_bn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_examine_collar_or_borrow);
        bindViews();
        // Defaults to 2 when the extra is absent, so the screen is treated as a usage request.
        position = getIntent().getIntExtra("position", 2);
        // Missing beans or other position values leave the fields unfilled, since neither setter
        // runs.
        if (position == 2) {
            userBean = (CollarBean.UseLBean) getIntent().getSerializableExtra("bean");
            if (userBean != null) {
                setCollarData();
            }
        } else if (position == 3) {
            borrowBean = (BorrowBean.BorrowLBean) getIntent().getSerializableExtra("bean");
            if (borrowBean != null) {
                setBorrowData();
            }
        }

    }

    /**
     * Fills every label from the borrow bean, each prefixed with its field caption.
     */
    private void setBorrowData() {
        mBorrowCode.setText("借用单编号：" + borrowBean.getBorrowCode());
        mMaterialName.setText("物资名称：" + borrowBean.getMaterialName());
        mPecificModel.setText("规格型号: " + borrowBean.getSpecificModel());
        mUnitMeasure.setText("计量单位: " + borrowBean.getUnitMeasure());
        mCount.setText("数量：" + borrowBean.getCount());
        mApplyName.setText("申请人：" + borrowBean.getApplyName());
        mDepart.setText("使用部门：" + borrowBean.getDepart());
        mStorageCount.setText("库存：" + borrowBean.getStorageCount());
        mApplyTime.setText("申请时间 " + borrowBean.getApplyTime());
        mDes.setText("说明：" + borrowBean.getDes());
        mReviewName.setText("审核人：" + borrowBean.getReviewName());
        mReviewTime.setText("审核时间 " + borrowBean.getReviewTime());
    }


    /**
     * Same layout as the borrow case but with usage captions; the code shown is UseNum, while the
     * review request sends UseCode.
     */
    private void setCollarData() {
        mBorrowCode.setText("领用用单编号：" + userBean.getUseNum());
        mMaterialName.setText("物资名称：" + userBean.getMaterialName());
        mPecificModel.setText("规格型号: " + userBean.getSpecificModel());
        mUnitMeasure.setText("计量单位: " + userBean.getUnitMeasure());
        mCount.setText("数量：" + userBean.getCount());
        mApplyName.setText("领用人：" + userBean.getApplyName());
        mDepart.setText("领用部门：" + userBean.getDepart());
        mStorageCount.setText("库存：" + userBean.getStorageCount());
        mApplyTime.setText("领用时间 " + userBean.getApplyTime());
        mDes.setText("说明：" + userBean.getDes());
        mReviewName.setText("审核人：" + userBean.getReviewName());
        mReviewTime.setText("审核时间 " + userBean.getReviewTime());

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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mdetail_back:
                finish();
                break;
            case R.id.agree_bn:
                showDialog("1"); //1:通过 0:不通过
                break;
            case R.id.confirm_bn:
                showDialog("0"); //1:通过 0:不通过
                break;
        }
    }

    /**
     * The decision string is captured for the OK button, which sends the review and then closes
     * the dialog; Cancel only closes it.
     */
    private void showDialog(final String per) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.loading_dialog);
        View inflate = View.inflate(this, R.layout.customer_dialog_layout, null);
        TextView content = (TextView) inflate.findViewById(R.id.c_content_tv);
        TextView title = (TextView) inflate.findViewById(R.id.c_title_tv);
        Button cancle = (Button) inflate.findViewById(R.id.negative_btn);
        Button ok = (Button) inflate.findViewById(R.id.positive_btn);
        content.setText("审核操作即将完成，请点击‘确定’完成，取消本次操作点击取消");
        title.setText("提示");
        builder.setView(inflate);
        final AlertDialog alertDialog = builder.create();
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToReview(per);
                alertDialog.dismiss();
            }
        });
        // The back key can dismiss the dialog, but a touch outside it cannot.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Posts the user code, review type, request code and decision as a JSON body; any position
     * other than 2 takes the code from borrowBean.
     */
    private void GoToReview(String operate) {
        final String url = "http://www.materials-portal.example/MaterialManage/MaterialManageReview";
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("ReviewType", "Purchase");

        if (position == 2) {
            params.addBodyParameter("UniStr", userBean.getUseCode());
        } else {
            params.addBodyParameter("UniStr", borrowBean.getBorrowCode());
        }
        params.addBodyParameter("Operate", operate);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                // If the body is not JSON or lacks Msg, Msg stays null and the toast and finish
                // still run.
                JSONObject jsonObject = null;
                String Msg = null;
                try {
                    jsonObject = new JSONObject(result);
                    Msg = (String) jsonObject.get("Msg");
                } catch (JSONException e) {
                }
                ToastUtils.showToast(ToExamineCollarOrBorrowDetail.this, Msg);
                // The screen closes on any successful HTTP response, whatever the message says.
                ToExamineCollarOrBorrowDetail.this.finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this, "失败：" + ex.getMessage());
                // On a network failure the screen stays open, so the reviewer can press a button
                // again to retry.
                ToastUtils.showToast(ToExamineCollarOrBorrowDetail.this, "审核失败，请检查网络后重试");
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
