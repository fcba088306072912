/*
 * Shows one report-purchase application, passed in as JSON, and lets a reviewer approve or reject
 * it. initView decodes the intent's "data" extra into a bean and fills the labels. Only while the
 * application is still in the submitted state does it arm the submit view; otherwise that view is
 * greyed out and shows the stored state. A tap posts the chosen state through upState, whose
 * success callback locks the same view, after which taps send nothing more.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.BuyReportPostQueryBean;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ApplicationAuditContentActivity extends BaseActivity {
    /**
     * Submit view, which also serves as the status label once a decision exists; the upState
     * callbacks change it too.
     */
    private TextView mUpdata;
    @Override
    protected boolean myFinish() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_application_audit_content;
    }

    @Override
    public String setActivityTitle() {
        return "通知详情";
    }

    @Override
    public int setTitleIcon() {
        return 0;
    }

    @Override
    public void idToView(View view) {

    }

    @Override
    public void initView() {
        TextView people = (TextView) findViewById(R.id.tv_audit_people);
        TextView time = (TextView) findViewById(R.id.tv_audit_time);
        TextView start = (TextView) findViewById(R.id.tv_audit_start_time);
        TextView end = (TextView) findViewById(R.id.tv_audit_end_time);
        TextView integral = (TextView) findViewById(R.id.tv_audit_integral);
        final RadioButton ok = (RadioButton) findViewById(R.id.rb_audit_ok);
        final RadioButton No = (RadioButton) findViewById(R.id.rb_audit_no);
        mUpdata = (TextView) findViewById(R.id.tv_audit_updata);
        // The caller must put the application's JSON under "data", because the whole screen is
        // built from this one bean.
        String data1 = getIntent().getStringExtra("data");
        final BuyReportPostQueryBean data = new Gson().fromJson(data1, BuyReportPostQueryBean.class);
        people.setText("申请人:"+data.getUserParentsCode());
        time.setText("申请日期:"+data.getCreateTime());
        start.setText("期望开始日期:"+data.getStartTime());
        end.setText("期望结束日期:"+data.getEndTime());
        // Points shown are half the money amount, computed as a double, so a money of "200"
        // displays as 100.0.
        float cj = Float.valueOf(data.getMoney());
        integral.setText("可得积分:"+(cj*0.5));
        // Only the submitted state gets a click handler, and the radio choice is read at tap time,
        // so the reviewer can change it first.
        if (data.getState().equals("已发出申请")) {//提交状态
            mUpdata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If approve is checked, the approved-but-unpaid state is sent; anything else,
                    // including neither button checked, sends the rejected state.
                    upState(data.getApplicationCode(), ok.isChecked()?"审核已通过未支付":"审批未通过");

                }
            });
        }else {//查看
            // An already-decided application is read-only: the view is greyed, its listener is
            // removed and its text becomes the current state.
            mUpdata.setBackgroundColor(getResources().getColor(R.color.province_line_border));
            mUpdata.setOnClickListener(null);
            mUpdata.setText(data.getState());
            // A rejected application shows the reject button checked; for other states the buttons
            // keep their layout defaults.
            if (data.getState().equals("审批未通过")) {
                No.setChecked(true);
            }
        }

    }

    @Override
    public void initData() {

    }

    private void upState(String code, final String state) {
        // The dialog is dismissed in onFinished, which runs after success, error or cancel alike.
        final Dialog dialog = DialogUtils.getInstance().showLoadingDialog(this,"","请稍后....");

        RequestParams params = new RequestParams("http://www.teach-platform.example/BuyReport/PostUdpState");
        params.addBodyParameter("applicationCode",code);
        params.addBodyParameter("state",state);
        // Both fields are sent in a JSON body rather than as form fields.
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("改变申请状态请求成功", result);
                // On success the view shows the sent state and is locked as in initView's
                // read-only branch; the reply is only logged.
                mUpdata.setText(state);
                mUpdata.setBackgroundColor(getResources().getColor(R.color.province_line_border));
                mUpdata.setOnClickListener(null);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the view keeps its listener, so the reviewer can tap again to retry.
                Toast.makeText(getApplicationContext(), "网络异常请重试",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

                dialog.dismiss();
            }
        });
    }

}
