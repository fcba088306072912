/*
 * Shows one borrow record passed in the intent as a return form and, after the user confirms in a
 * dialog, posts the return to the server. onCreate binds the views, reads the record and fills the
 * fields. The return icon opens the confirmation dialog, and its OK button sends the request
 * through returnOperation. The request carries the user code from RoleJudgeTools and the record's
 * borrow code. A reply with a readable Msg is shown as a toast and closes the screen; when the
 * screen was opened from RestoreList, that list then reloads its first page in onRestart.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.restore;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.material.outStorage.BorrowBean;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 归还
 */

public class RestoreDetail extends AppCompatActivity implements View.OnClickListener{


    private ImageView mMdetail_back;
    private ImageView returnimg;

    private EditText mMaterialName;
    private EditText mPecificModel;

    private EditText mCount;
    private EditText mUseName;
    private EditText mRetunname;
    private EditText mDepart;
    private EditText mReturntime;
    /**
     * Record selected in RestoreList, passed under the key "borrowBean"; it is null if the extra
     * is missing, in which case the fields stay empty and the request carries no borrow code.
     */
    private BorrowBean.BorrowLBean borrowLBean;
    private EditText mReturncount;
    private EditText mUnitMeasure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_detail);
        bindViews();
        // The views must be bound before this, so that setBorrowRetrunData can write into them.
        borrowLBean = (BorrowBean.BorrowLBean) getIntent().getSerializableExtra("borrowBean");
        setBorrowRetrunData();
    }

    /**
     * Fills the form from the record: the borrowed count is also the preset return count, and the
     * logged-in user name from RoleJudgeTools goes into both the borrower and returner fields, not
     * a name taken from the record.
     */
    private void setBorrowRetrunData() {
        if (borrowLBean!=null){
            mMaterialName.setText(borrowLBean.getMaterialName());
            mUnitMeasure.setText(borrowLBean.getUnitMeasure());
            mPecificModel.setText(borrowLBean.getSpecificModel());
            mCount.setText(borrowLBean.getCount());
            mReturncount.setText(borrowLBean.getCount());
            mUseName.setText(RoleJudgeTools.mUserName);
            mRetunname.setText(RoleJudgeTools.mUserName);
            mDepart.setText(borrowLBean.getDepart());
            mReturntime.setText(borrowLBean.getReturnTime());

        }
    }

    private void bindViews() {
        mMdetail_back = (ImageView) findViewById(R.id.mdetail_back);
        mMdetail_back.setOnClickListener(this);
        returnimg = (ImageView) findViewById(R.id.returnimg);
        returnimg.setOnClickListener(this);

        mMaterialName = (EditText) findViewById(R.id.materialName);
        mPecificModel = (EditText) findViewById(R.id.pecificModel);
        mUnitMeasure = (EditText) findViewById(R.id.unitMeasure);
        mCount = (EditText) findViewById(R.id.count);
        mReturncount = (EditText) findViewById(R.id.returncount);
        mUseName = (EditText) findViewById(R.id.useName);
        mRetunname = (EditText) findViewById(R.id.retunname);
        mDepart = (EditText) findViewById(R.id.depart);
        mReturntime = (EditText) findViewById(R.id.returntime);



    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mdetail_back:
                finish();
                break;
            case R.id.returnimg:
                showDialog();
                break;
        }
    }

    /**
     * Builds the confirmation dialog from a custom layout with the loading_dialog style; nothing
     * is sent unless OK is pressed.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog
                .Builder(this, R.style.loading_dialog);
        View inflate = View.inflate(this, R.layout.customer_dialog_layout, null);
        TextView content = (TextView) inflate.findViewById(R.id.c_content_tv);
        TextView title = (TextView) inflate.findViewById(R.id.c_title_tv);
        Button cancle = (Button) inflate.findViewById(R.id.negative_btn);
        Button ok = (Button) inflate.findViewById(R.id.positive_btn);

        content.setText("返还操作即将完成，请点击‘确定’完成，取消本次操作点击取消");
        title.setText("提示");
        builder.setView(inflate);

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
                //给接口提交数据 实现归还操作
                returnOperation();
                // The dialog closes right after the request is queued, without waiting for the
                // reply.
                alertDialog.dismiss();
            }
        });
        // The back key can still cancel the dialog, but a touch outside it cannot.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Posts the return to the return endpoint with JSON content enabled, so UserCode and
     * BorrowCode go in the body together; the connect timeout is 5000 ms, i.e. five seconds.
     */
    private void returnOperation() {
        //提交数据
        RequestParams params = new RequestParams("http://www.teachapp.example/MaterialManage/MaterialManageReturn");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        // Without a record, only UserCode is sent.
        if (borrowLBean!=null)
        params.addBodyParameter("BorrowCode",borrowLBean.getBorrowCode());
         x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this,"成功："+result);
                String msg = null;
                try {
                    // Only the Msg field is read; a reply that is not JSON or has no Msg ends in
                    // the catch branch, which keeps the screen open.
                    msg = ( String ) new JSONObject(result).get("Msg");
                } catch (JSONException e) {
                    LogUtils.i(this,"失败："+e.getMessage());
                    ToastUtils.showToast(RestoreDetail.this, "归还结果未知，数据解析错误");
                    return;
                }
                ToastUtils.showToast(RestoreDetail.this, msg);
                // Closing returns to the list, whose onRestart reloads page 1 so that it shows the
                // server's current records.
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server failures are only logged; the user sees no toast, and the
                // screen stays open so they can confirm again.
                LogUtils.i(this,"失败："+ex.getMessage());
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
