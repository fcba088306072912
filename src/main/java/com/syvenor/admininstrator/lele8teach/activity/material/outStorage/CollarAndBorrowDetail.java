/*
 * A detail screen for one material request. onCreate reads an int "action" extra and a serialized
 * request row from the Intent, then fills read-only fields through setCollarData or setBorrowData.
 * The out-storage image opens a confirm dialog, and its OK button calls Gooutstorage, which posts
 * the row's code and count with the current user's code. The screen closes only when that post
 * returns a success callback. The fields useLBean, borrowLBean and action are set once in onCreate
 * and read again when the request is built.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.outStorage;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CollarAndBorrowDetail extends AppCompatActivity implements View.OnClickListener {
    /**
     * Which of these two holds the row depends on action: useLBean for 1 and 4, borrowLBean for 2
     * and 5. The other one stays null.
     */
    private CollarBean.UseLBean useLBean;
    private BorrowBean.BorrowLBean borrowLBean;
    private EditText mMaterialName, mSpecificModel, mUnitMeasure, mCount, mApplyName, mDepart, mApplyTime, mUsername, mUseNum, mApprovalName;
    private ImageView mMdetail_back;
    /**
     * Read again in Gooutstorage to pick the request Type and the bean to send.
     */
    private int action;
    private EditText returnTime;
    private LinearLayout ll_returnTime;
    private TextView title_applyName, title_depart, title_applyTime, title_username, title_useNum;
    private ImageView outstorage;
    private TextView topTitle_topTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collar_detail);
        // initView must run first, because every branch below writes into views that it looks up.
        initView();
        // A missing extra falls back to 1. Any value other than 1, 2, 4 or 5 leaves every field
        // empty and the out-storage button visible.
        action = getIntent().getIntExtra("action", 1);
        if (action == 1) {       //action:1领用申请,2借用申请，4历史领用，5历史借用
            useLBean = (CollarBean.UseLBean) getIntent().getSerializableExtra("collarBean");
            setCollarData();
        } else if (action == 2) {
            borrowLBean = (BorrowBean.BorrowLBean) getIntent().getSerializableExtra("borrowBean");
            setBorrowData();
        } else if (action == 4) {   //历史领用
            topTitle_topTitleTv.setText("领用");
            // Hiding the trigger means the history views can never open the dialog or send the
            // out-storage request.
            outstorage.setVisibility(View.GONE);
            useLBean = (CollarBean.UseLBean) getIntent().getSerializableExtra("collarBean");
            setCollarData();
        } else if (action == 5) {//历史借用
            topTitle_topTitleTv.setText("借用");
            outstorage.setVisibility(View.GONE);
            borrowLBean = (BorrowBean.BorrowLBean) getIntent().getSerializableExtra("borrowBean");
            setBorrowData();

        }

    }

    /**
     * Fills the form from borrowLBean and relabels the shared rows with borrow wording. Only this
     * path shows the return-time row. If the bean is null, the views are left exactly as the
     * layout sets them.
     */
    private void setBorrowData() {
        if (borrowLBean != null) {
            ll_returnTime.setVisibility(View.VISIBLE);
            title_applyName.setText("借用申请人：");
            title_depart.setText("借用部门：");
            title_applyTime.setText("借用时间：");
            title_username.setText("借用人：");
            title_useNum.setText("借用单编号");
            mMaterialName.setText(borrowLBean.getMaterialName());
            mSpecificModel.setText(borrowLBean.getSpecificModel());
            mUnitMeasure.setText(borrowLBean.getUnitMeasure());
            mCount.setText(borrowLBean.getCount());
            mApplyName.setText(borrowLBean.getApplyName());
            mDepart.setText(borrowLBean.getDepart());
            mApplyTime.setText(borrowLBean.getApplyTime());
            // The user field shows the static user name kept by RoleJudgeTools, not a value from
            // the bean.
            mUsername.setText(RoleJudgeTools.mUserName);
            returnTime.setText(borrowLBean.getReturnTime());//还回时间
            // The borrow number is shown in the same field that the use number fills in
            // setCollarData.
            mUseNum.setText(borrowLBean.getBorrowNum());
            mApprovalName.setText(borrowLBean.getApprovalName());
        }
    }

    /**
     * The counterpart for use requests. It leaves the labels and the hidden return-time row as the
     * layout defines them. It does nothing when useLBean is null.
     */
    private void setCollarData() {
        if (useLBean != null) {
            mMaterialName.setText(useLBean.getMaterialName());
            mSpecificModel.setText(useLBean.getSpecificModel());
            mUnitMeasure.setText(useLBean.getUnitMeasure());
            mCount.setText(useLBean.getCount());
            mApplyName.setText(useLBean.getApplyName());
            mDepart.setText(useLBean.getDepart());
            mApplyTime.setText(useLBean.getApplyTime());
            mUsername.setText(RoleJudgeTools.mUserName);
            mUseNum.setText(useLBean.getUseNum());
            mApprovalName.setText(useLBean.getApprovalName());
        }
    }

    /**
     * Binds every view and registers this activity as the click listener for the back and
     * out-storage images.
     */
    private void initView() {
        topTitle_topTitleTv=findViewById(R.id.topTitle_topTitleTv);
        outstorage = (ImageView) findViewById(R.id.outstorage);
        outstorage.setOnClickListener(this);
        returnTime = (EditText) findViewById(R.id.returnTime);
        ll_returnTime = (LinearLayout) findViewById(R.id.ll_returnTime);
        title_applyName = (TextView) findViewById(R.id.title_applyName);
        title_depart = (TextView) findViewById(R.id.title_depart);
        title_applyTime = (TextView) findViewById(R.id.title_applyTime);
        title_username = (TextView) findViewById(R.id.title_username);
        title_useNum = (TextView) findViewById(R.id.title_useNum);
        mMdetail_back = (ImageView) findViewById(R.id.mdetail_back);
        mMdetail_back.setOnClickListener(this);
        mMaterialName = (EditText) findViewById(R.id.materialName);
        mSpecificModel = (EditText) findViewById(R.id.specificModel);
        mUnitMeasure = (EditText) findViewById(R.id.unitMeasure);
        mCount = (EditText) findViewById(R.id.count);
        mApplyName = (EditText) findViewById(R.id.applyName);
        mDepart = (EditText) findViewById(R.id.depart);
        mApplyTime = (EditText) findViewById(R.id.applyTime);
        mUsername = (EditText) findViewById(R.id.username);
        mUseNum = (EditText) findViewById(R.id.useNum);
        mApprovalName = (EditText) findViewById(R.id.approvalName);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mdetail_back: //返回
                finish();
                break;
            case R.id.outstorage://出库
                showDialog();
                break;
        }
    }

    //点击出库显示的对话框
    private void showDialog() {
        // Built with the loading_dialog style and a custom layout, so the title, message and both
        // buttons come from customer_dialog_layout rather than from builder calls.
        AlertDialog.Builder builder = new AlertDialog.Builder(CollarAndBorrowDetail.this, R.style.loading_dialog);
        //自定义xml文件设置对话框内容
        View inflate = View.inflate(CollarAndBorrowDetail.this, R.layout.customer_dialog_layout, null);
        final TextView content = inflate.findViewById(R.id.c_content_tv);
        final TextView title = inflate.findViewById(R.id.c_title_tv);
        Button cancle = inflate.findViewById(R.id.negative_btn);
        Button ok = inflate.findViewById(R.id.positive_btn);

        content.setText("出库操作即将完成，请点击‘确定’完成，取消本次操作点击取消");
        title.setText("提示");
        //设置自定义View
        builder.setView(inflate);
        // The dialog is created before the listeners are wired, because both button handlers
        // capture this instance in order to dismiss it.
        final AlertDialog alertDialog = builder.create();
        //点击事件
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                alertDialog.dismiss();

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确定后出库
                Gooutstorage();
                // The post in Gooutstorage is asynchronous, so the dialog closes at once. It does
                // not wait for the result.
                alertDialog.dismiss();

            }
        });
        // Back dismisses the dialog, but a tap outside it does not.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    //进入出库
    private void Gooutstorage() {
        RequestParams params = new RequestParams("http://materials.example/MaterialManage/MaterialManageOutStorage");
        //设置请求参数为JSON,即请求体类 (post)
        params.setAsJsonContent(true);
        // Only the connect timeout is set here, at 5000 ms.
        params.setConnectTimeout(5000);
        // UserCode comes from the static code kept by RoleJudgeTools, not from the request row.
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);

        // Type, UniStr and MaterialCount are added only for actions 1 and 2. Any other action
        // value would post the UserCode alone.
        if (action == 1) {
            params.addBodyParameter("Type", "Use");
            // UniStr is the row's UseCode, not the UseNum shown on screen. MaterialCount is the
            // row's Count string, passed through as is.
            params.addBodyParameter("UniStr", useLBean.getUseCode());
            params.addBodyParameter("MaterialCount", useLBean.getCount());

        } else if (action == 2) {
            params.addBodyParameter("Type", "Borrow");
            params.addBodyParameter("UniStr", borrowLBean.getBorrowCode());
            params.addBodyParameter("MaterialCount", borrowLBean.getCount());
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result + "");
                // Msg stays null if the body is not JSON or has no Msg key, because the
                // JSONException is swallowed. That null is then handed to the toast.
                String Msg = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Msg = (String) jsonObject.get("Msg");
                } catch (JSONException e) {
                }
                ToastUtils.showToast(CollarAndBorrowDetail.this, Msg);
                // The screen closes on any success callback, whatever the Msg or Status in the
                // body says.
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the error is only logged. The screen stays open, so the user can
                // press the out-storage button again.
                LogUtils.i(this, "失败：" + ex.getMessage() + "");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }
}
