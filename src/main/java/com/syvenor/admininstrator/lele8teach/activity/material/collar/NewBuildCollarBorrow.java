/*
 * Collects the fields of a new use request or a new borrow request and posts them to the server as
 * JSON, choosing the form by the "position" intent extra. On creation the activity fills the
 * applicant, department and today's date from RoleJudgeTools, registers with EventBus and asks the
 * server for a request number. The number is shown in mUseNum with a "C" prefix. Material details
 * arrive through the EventBus subscriber, after the material-name field has opened MaterialsList.
 * Saving then checks the fields in a fixed nested order and sends a request only when every
 * required value is present.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.collar;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.material.purchase.MaterialsList;
import com.syvenor.admininstrator.lele8teach.activity.material.purchase.OneClassificationBean;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 新建领用/借用页面
 */

public class NewBuildCollarBorrow extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout mTeaching_research_rel;
    private ImageView mSave_mbn;
    /**
     * 返回
     */
    private ImageView mImgback;
    private EditText mMaterialName;
    private EditText mSpecificModel;
    private EditText mUnitMeasure;
    private EditText mCount;
    private EditText mApplyName;
    private EditText mDepart;
    private EditText mApplyTime;

    /**
     * Form mode taken from the intent; 5 selects the borrow form and any other value selects the
     * use form, both here and in onClick.
     */
    private int position;
    /**
     * 新建领用
     */
    private TextView mTopTitleTv;
    /**
     * Holds the "C"-prefixed request number, which is sent as BorrowNum in borrow mode and as
     * UseNum in use mode.
     */
    private EditText mUseNum;
    private EditText mStorageCount;
    /**
     * 采购申请码
     */
    private String purchaseNum;
    /**
     * Set only by onEvent, so both save paths stop with a toast until a material event has
     * arrived; typing a material name by hand does not fill it.
     */
    private String materialCode;
    private TextView tv_applyTime;
    private TextView tv_depart;
    private TextView tv_applyName;
    private TextView tv_UseNum;
    /**
     * Borrow-only inputs; their rows are shown only when position is 5, but returnTime is still
     * bound and clickable in either mode.
     */
    private EditText borrowName;
    private EditText returnTime;
    private LinearLayout title_returnTime;
    private LinearLayout title_borrowName;
    private LinearLayout title_storageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_build_collar_borrow);
        bindViews();

        // A missing extra falls back to 4, which leaves the default use labels from the layout in
        // place.
        position = getIntent().getIntExtra("position",4);
        // Borrow mode relabels the shared applicant, department, time and number rows rather than
        // using a separate layout.
        if(position == 5){
            mTopTitleTv.setText("借用");
            tv_applyName.setText("借用申请人:");
            tv_depart.setText("借用部门:");
            tv_applyTime.setText("借用时间:");
            title_borrowName.setVisibility(View.VISIBLE);
            title_returnTime.setVisibility(View.VISIBLE);
            tv_UseNum.setText("借用单编号:");
        }

        //注册eventBus事件
        EventBus.getDefault().register(this);
        // Runs after bindViews because the response handler writes into mUseNum; until it returns,
        // the number field is empty and either save stops at the number check.
        getPurchaseNum();
    }

    /**
     * Delivered on the main thread so the handler can write straight into the EditText views; it
     * overwrites whatever the user typed in these four fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OneClassificationBean.ListLBean bean){
        // The list code becomes the MaterialCode request parameter, which is the only value the
        // save checks require from this event.
        materialCode = bean.getListCode();
        Log.d("cylog",bean.getCreateCode());
        mMaterialName.setText(bean.getMaterialName());
        mSpecificModel.setText(bean.getRegularModel());
        mUnitMeasure.setText(bean.getMeasureUnit());
        mStorageCount.setText(bean.getStorageCount());
    }


    @Override
    protected void onDestroy() {
        // The unregister pairs with the register in onCreate so a finished activity stops
        // receiving material events.
        super.onDestroy();
        //注销eventBus事件
        EventBus.getDefault().unregister(this);
    }

    /**
     *获取 领用申请码
     */
    private void getPurchaseNum() {
        String url = "http://www.campus-supplies.example/Tools/GetDateSnow";

        // Each request built in this activity uses a 5000 ms connect timeout and a JSON body, so
        // the body parameters added later become JSON fields.
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);

        // The xUtils post is asynchronous; onCreate returns before the number is known and the
        // callbacks run later on the main thread.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("成功", result);
                String msg = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Expects string fields "Msg" and "Str"; for example, Str "123" is shown as
                    // "C123".
                    msg = (String) jsonObject.get("Msg");
                    purchaseNum = (String) jsonObject.get("Str");
                    mUseNum.setText("C"+purchaseNum);
                } catch (JSONException e) {
                    LogUtils.i("失败", e.toString());
                    ToastUtils.showToast(NewBuildCollarBorrow.this,"编号获取失败，数据解析错误");
                    // Returning here skips the Msg toast, so the user sees only the parse-error
                    // message.
                    return;
                }
                ToastUtils.showToast(NewBuildCollarBorrow.this,msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are only logged, so the number field stays empty and later
                // saves report that the number was not generated.
                LogUtils.i("失败", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Binds every view, attaches click handling and prefills fields, so it must run before any
     * code that touches these fields.
     */
    private void bindViews() {
        borrowName = (EditText) findViewById(R.id.borrowName);
        // Both the borrower and the applicant default to the logged-in user name held in
        // RoleJudgeTools; the user can still edit them.
        borrowName.setText(RoleJudgeTools.mUserName);
        returnTime = (EditText) findViewById(R.id.returnTime);
        returnTime.setOnClickListener(this);
        tv_UseNum = (TextView) findViewById(R.id.tv_UseNum);
        tv_applyTime = (TextView) findViewById(R.id.tv_applyTime);
        tv_depart = (TextView) findViewById(R.id.tv_depart);
        tv_applyName = (TextView) findViewById(R.id.tv_applyName);
        title_returnTime = (LinearLayout) findViewById(R.id.title_returnTime);
        title_borrowName = (LinearLayout) findViewById(R.id.title_borrowName);
        title_storageCount = (LinearLayout) findViewById(R.id.title_storageCount);
        mTeaching_research_rel = (RelativeLayout) findViewById(R.id.teaching_research_rel);
        mImgback = (ImageView) findViewById(R.id.imgback);
        mImgback.setOnClickListener(this);
        mTopTitleTv = (TextView) findViewById(R.id.topTitleTv);
        mSave_mbn = (ImageView) findViewById(R.id.save_mbn);
        mSave_mbn.setOnClickListener(this);
        mMaterialName = (EditText) findViewById(R.id.materialName);
        mMaterialName.setOnClickListener(this);
        mSpecificModel = (EditText) findViewById(R.id.specificModel);
        mUnitMeasure = (EditText) findViewById(R.id.unitMeasure);
        mCount = (EditText) findViewById(R.id.count);
        mStorageCount = (EditText) findViewById(R.id.storageCount);

        mApplyName = (EditText) findViewById(R.id.applyName);
        mApplyName.setText(RoleJudgeTools.mUserName);
        mDepart = (EditText) findViewById(R.id.depart);
        // The department field is prefilled from the stored class name.
        mDepart.setText(RoleJudgeTools.mClassname);
        mApplyTime = (EditText) findViewById(R.id.applyTime);
        //设置申请时间为系统时间
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // SimpleDateFormat uses the device's current date and default time zone and zero-pads, so
        // the apply time looks like "yyyy-MM-dd".
        String date = sDateFormat.format(new Date());
        mApplyTime.setText(date);

        mUseNum = (EditText) findViewById(R.id.UseNum);
    }

    /**
     * A single listener serves the back button, the save button, the material-name field and the
     * return-time field.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;

            case R.id.save_mbn:
                // The same mode flag chosen in onCreate decides which endpoint and which set of
                // checks apply.
                if (position == 5){
                    saveBorrowData();
                }else {
                    saveData();
                }
                break;

            case R.id.materialName:
                // Tapping the material name opens the picker instead of editing; the chosen item
                // comes back through onEvent.
                startActivity(new Intent(this, MaterialsList.class));
                break;
            case R.id.returnTime:
                //给“输入返回时间”弹出时间选择框，并设置返回时间
                showDateAD();
                break;
        }
    }

    //弹出时间选择框
    public void showDateAD() {
        // The picker opens at today's date from the device calendar.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1, and nothing is padded,
                        // so month index 2 with day 5 gives "-3-5", unlike the zero-padded apply
                        // time.
                        returnTime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, year, month, day);
        dialog.show();
    }

    /**
     * Checks the fields one after another, in the order of the nesting, and reports only the first
     * empty one with a toast. Parameters are added as each check passes, but params is local, so a
     * stopped save discards them and the next tap starts afresh. The request is posted only in the
     * innermost branch, once all checks have passed.
     */
    private void saveBorrowData() {
        String url = "http://www.campus-supplies.example/MaterialManage/MaterialManageBorrowCreate";

        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);


        // In borrow mode the request number is checked first, whereas saveData checks it last.
        if (TextUtils.isEmpty(mUseNum.getText().toString())){
            ToastUtils.showToast("对不起借用单编码没有生成成功...");
        }else {
            params.addBodyParameter("BorrowNum",mUseNum.getText().toString());
            // The creator code comes from RoleJudgeTools rather than from the form, so no check
            // applies to it.
            params.addBodyParameter("CreateCode", RoleJudgeTools.mUserCode);

            if (TextUtils.isEmpty(mMaterialName.getText().toString())){
                ToastUtils.showToast("请填写完物资名称再保存...");
            }else {
                params.addBodyParameter("MaterialName",mMaterialName.getText().toString());

                if (TextUtils.isEmpty(mSpecificModel.getText().toString())){
                    ToastUtils.showToast("请填写完规格型号再保存...");
                }else {
                    params.addBodyParameter("SpecificModel",mSpecificModel.getText().toString());

                    if (TextUtils.isEmpty(mUnitMeasure.getText().toString())){
                        ToastUtils.showToast("计量单位不能为空...");
                    }else {
                        params.addBodyParameter("UnitMeasure",mUnitMeasure.getText().toString());

                        if (TextUtils.isEmpty(mCount.getText().toString())){
                            ToastUtils.showToast("数量不能为空...");
                        }else {
                            params.addBodyParameter("Count",mCount.getText().toString());

                            if (TextUtils.isEmpty(mApplyName.getText().toString())){
                                ToastUtils.showToast("领用申请人不能为空...");
                            }else {
                                params.addBodyParameter("ApplyName",mApplyName.getText().toString());

                                if(TextUtils.isEmpty(mDepart.getText().toString())){
                                    ToastUtils.showToast("请填写完领用部门再保存...");
                                }else {
                                    params.addBodyParameter("Depart",mDepart.getText().toString());

                                    if (TextUtils.isEmpty(mApplyTime.getText().toString())){
                                        ToastUtils.showToast("申请时间不能为空...");
                                    }else {
                                        params.addBodyParameter("ApplyTime",mApplyTime.getText().toString());

                                        if (TextUtils.isEmpty(returnTime.getText().toString())){
                                            ToastUtils.showToast("返还时间不能为空...");
                                        }else {
                                            params.addBodyParameter("ReturnTime",returnTime.getText().toString());

                                            // Storage count is optional; an empty field is still
                                            // sent, as an empty string, so the key is always
                                            // present.
                                            if (TextUtils.isEmpty(mStorageCount.getText().toString())){
                                                params.addBodyParameter("StorageCount","");
                                            }else {
                                                params.addBodyParameter("StorageCount",mStorageCount.getText().toString());
                                            }

                                            // The description is a fixed text, not user input.
                                            params.addBodyParameter("Des","请仔细核对每一项");


                                            // The material code is checked after every visible
                                            // field, so an empty material code is reported only
                                            // when the rest of the form is complete.
                                            if (TextUtils.isEmpty(materialCode)){
                                                ToastUtils.showToast("还没有获取物资编码...");
                                            }else {
                                                params.addBodyParameter("MaterialCode",materialCode);
                                                // Every required value is present here, so this is
                                                // the only point where the borrow request leaves the
                                                // device.
                                                x.http().post(params, new Callback.CommonCallback<String>() {
                                                    @Override
                                                    public void onSuccess(String result) {
                                                        LogUtils.i("成功", result);
                                                        String msg = null;
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(result);
                                                            msg = (String) jsonObject.get("Msg");

                                                        } catch (JSONException e) {
                                                            LogUtils.i("失败", e.toString());
                                                            ToastUtils.showToast("保存结果未知，数据解析错误");
                                                            return;
                                                        }
                                                        // Any response that parses with a Msg field shows
                                                        // that text and closes the screen, whatever the
                                                        // message says.
                                                        ToastUtils.showToast(msg);
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onError(Throwable ex, boolean isOnCallback) {
                                                        // A failed save is only logged; the activity stays
                                                        // open with its fields intact so the user can tap
                                                        // save again.
                                                        LogUtils.i("失败", ex.toString());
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds the use request with the same nested checks as saveBorrowData, but with no borrower
     * or return time and in a different order. The material code and the request number are
     * checked last. UserCode is attached before any check, and as in the borrow path a stopped
     * save discards the local params.
     */
    private void saveData() {
        String url = "http://www.campus-supplies.example/MaterialManage/MaterialManageUseCreate";

        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);

        // Use mode sends the user code as UserCode, while borrow mode sends it as CreateCode.
        params.addBodyParameter("UserCode",RoleJudgeTools.mUserCode);

        if (TextUtils.isEmpty(mSpecificModel.getText().toString())){
            ToastUtils.showToast("请填写完规格型号再保存...");
        }else {
            params.addBodyParameter("SpecificModel",mSpecificModel.getText().toString());

            if (TextUtils.isEmpty(mUnitMeasure.getText().toString())){
                ToastUtils.showToast("计量单位不能为空...");
            }else {
                params.addBodyParameter("UnitMeasure",mUnitMeasure.getText().toString());

                if (TextUtils.isEmpty(mCount.getText().toString())){
                    ToastUtils.showToast("数量不能为空...");
                }else {
                    params.addBodyParameter("Count",mCount.getText().toString());

                    if (TextUtils.isEmpty(mApplyName.getText().toString())){
                        ToastUtils.showToast("领用申请人不能为空...");
                    }else {
                        params.addBodyParameter("ApplyName",mApplyName.getText().toString());
                    if(TextUtils.isEmpty(mDepart.getText().toString())){
                        ToastUtils.showToast("请填写完领用部门再保存...");
                    }else {
                        params.addBodyParameter("Depart",mDepart.getText().toString());

                        // Storage count is optional here too; an empty field is sent as an empty
                        // string.
                        if (TextUtils.isEmpty(mStorageCount.getText().toString())){
                            params.addBodyParameter("StorageCount","");
                        }else {
                            params.addBodyParameter("StorageCount",mStorageCount.getText().toString());
                        }

                        if (TextUtils.isEmpty(mApplyTime.getText().toString())){
                            ToastUtils.showToast("申请时间不能为空...");
                        }else {
                            params.addBodyParameter("ApplyTime",mApplyTime.getText().toString());

                            // The fixed description matches the one sent by the borrow path.
                            params.addBodyParameter("Des","请仔细核对每一项");

                            if (TextUtils.isEmpty(mMaterialName.getText().toString())){
                                ToastUtils.showToast("请填写完物资名称再保存...");
                            }else {
                                params.addBodyParameter("MaterialName",mMaterialName.getText().toString());

                                if (TextUtils.isEmpty(materialCode)){
                                    ToastUtils.showToast("还没有获取物资编码...");
                                }else {
                                    params.addBodyParameter("MaterialCode",materialCode);

                                    // The request number is checked only after the material code,
                                    // so a missing number shows its toast only when everything
                                    // else is filled.
                                    if (TextUtils.isEmpty(mUseNum.getText().toString())){
                                        ToastUtils.showToast("对不起领用单编码没有生成成功...");
                                    }else {
                                        params.addBodyParameter("UseNum",mUseNum.getText().toString());

                                        // Posting happens only after all required fields, the
                                        // material code and the number have passed.
                                        x.http().post(params, new Callback.CommonCallback<String>() {
                                            @Override
                                            public void onSuccess(String result) {
                                                LogUtils.i("成功", result);
                                                String msg = null;
                                                try {
                                                    JSONObject jsonObject = new JSONObject(result);
                                                    msg = (String) jsonObject.get("Msg");

                                                } catch (JSONException e) {
                                                    LogUtils.i("失败", e.toString());
                                                    ToastUtils.showToast("保存结果未知，数据解析错误");
                                                    return;
                                                }
                                                ToastUtils.showToast(msg);
                                                // Closing after the server message means a second
                                                // save cannot resend the same number from this
                                                // screen once a response has parsed.
                                                finish();
                                            }

                                            @Override
                                            public void onError(Throwable ex, boolean isOnCallback) {
                                                // Errors are only logged, leaving the form open for
                                                // another attempt.
                                                LogUtils.i("失败", ex.toString());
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
                            }
                        }
                    }
                    }
                }
            }
        }
    }
}
