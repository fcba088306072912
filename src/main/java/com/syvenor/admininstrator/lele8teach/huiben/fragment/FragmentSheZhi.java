/*
 * Settings screen for the number of borrowing days. On creation it posts the user code, password
 * and kind code to fetch the current value and fills the days field. The save button posts the
 * same credentials plus the entered days to store a new value. ButterKnife binds the views in
 * onCreateView and routes save clicks to onClick. Each response shows a dialog or toast on the
 * host ActivityHuiBen, or is only logged.
 */
package com.syvenor.admininstrator.lele8teach.huiben.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.Return;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityHuiBen;
import com.syvenor.admininstrator.lele8teach.huiben.bean.JieShuDaysBean;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FragmentSheZhi extends Fragment {

    /**
     * Set in onCreate for dialogs and toasts; the host must be an ActivityHuiBen, or the cast
     * throws.
     */
    private ActivityHuiBen activity;

    @BindView(R.id.btn_shezhi_save)
    Button btnShezhiSave;
    @BindView(R.id.et_tianshu)
    EditText etTianshu;
    @BindView(R.id.ll_shezhi)
    LinearLayout llShezhi;
    @BindView(R.id.rb)
    RadioButton rb;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_xiugai)
    TextView tvXiugai;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_shezhi_jieyue, null);
        // Until this runs, every @BindView field is null; bind assigns them and attaches the save
        // click handler.
        ButterKnife.bind(this,inflate);
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (ActivityHuiBen) getActivity();
        // The fetch starts in onCreate, before onCreateView; the response writes into etTianshu,
        // which the bind call in onCreateView assigns.
        getJieShuDays();
    }

    private void getJieShuDays() {
        RequestParams params = new RequestParams("http://www.picturebook.example/PB/BorGet");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        params.setAsJsonContent(true);//以json方式提交
        params.setConnectTimeout(5000);
        //进行网络访问：
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getJieShuDays", result);
                JieShuDaysBean jieShuDaysBean = new Gson().fromJson(result, JieShuDaysBean.class);
                // The field is filled only when the success flag is "1"; any other reply or an
                // error leaves it unchanged, and errors are only logged.
                if (jieShuDaysBean != null && "1".equals(jieShuDaysBean.getReturn().getSuccess())) {
                    String borDays = jieShuDaysBean.getBorDays();//用户设置的借阅天数
                    String borDaysDefault = jieShuDaysBean.getBorDaysDefault();//系统默认的借阅天数
                    // The user's saved value is shown, not the system default.
                    etTianshu.setText(borDays);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getJieShuDays", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void setJieShuDays(String days) {
        RequestParams params = new RequestParams("http://www.picturebook.example/PB/BorSet");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        // Days go out as the trimmed text from the field, a string.
        params.addBodyParameter("BorDays", days);
        params.setAsJsonContent(true);//以json方式提交
        params.setConnectTimeout(5000);
        //进行网络访问：
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("setJieShuDays", result);
                Return aReturn = new Gson().fromJson(result, Return.class);
                // A flag of "1" gives a confirmation dialog; any other flag or a null parse gives
                // the failure toast, the same as a transport error.
                if (aReturn != null && "1".equals(aReturn.getSuccess())) {
                    YDiaLogUtils.okDialog(activity,"设置借阅天数成功！");
                } else {
                    ToastUtils.showToast(activity,"设置借阅天数失败！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getJieShuDays", ex.toString());
                ToastUtils.showToast(activity,"设置借阅天数失败！");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    @OnClick(R.id.btn_shezhi_save)
    public void onClick(View view) {
        // Only the save button is routed here by the binding, so the switch has a single case.
        switch (view.getId()) {
            case R.id.btn_shezhi_save:
                // Empty or whitespace-only input shows a prompt and sends nothing; otherwise, e.g.
                // " 7 " is sent as "7".
                if (!etTianshu.getText().toString().trim().isEmpty()) {
                    setJieShuDays(etTianshu.getText().toString().trim());
                }else{
                    ToastUtils.showToast(activity,"请输入天数！");
                }
                break;
        }
    }
}
