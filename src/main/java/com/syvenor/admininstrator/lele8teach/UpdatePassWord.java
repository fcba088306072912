/*
 * Lets a signed-in user change their password. The three fields are checked locally against the
 * cached user, then the new password is posted to the server. On success the in-memory session is
 * reset and the app is relaunched, so the user must sign in again. initView must run first,
 * because onClick and updatePwd's callback read the view fields and the gson instance it creates.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.ReturnMessage;
import com.syvenor.admininstrator.lele8teach.entity.User;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpdatePassWord extends AppCompatActivity implements View.OnClickListener {

    private ImageView mBackImg;
    private TextView completeTv;
    private EditText oldPwdTv,newPwdTv,rePwdTv;
    private Gson gson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pass_word);
        initView();
    }

    public void initView(){
        gson = new Gson();
        mBackImg = (ImageView) findViewById(R.id.back_img);
        mBackImg.setOnClickListener(this);
        completeTv = findViewById(R.id.completeTv);
        completeTv.setOnClickListener(this);
        oldPwdTv = findViewById(R.id.old_pwd);
        newPwdTv = findViewById(R.id.new_pwd);
        rePwdTv = findViewById(R.id.re_pwd);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.completeTv:
                // Validation comes first, so updatePwd is reached only with a non-empty new
                // password that matches its repeat.
                if (judgePwdIsRight()){
                    String newPwd = newPwdTv.getText().toString();
                    updatePwd(newPwd);
                }
                break;
            default:

                break;
        }
    }

    /**
     * Runs four checks in order and stops at the first failure, showing one toast and returning
     * false. The checks are: any field empty, old password differing from the cached Instance
     * user's password, new and repeat differing, then old equal to the repeat. Because the third
     * check has already passed by the fourth, the last one rejects a new password identical to the
     * old. For example, old "abc", new "abc" and repeat "abc" fail only there.
     */
    public boolean judgePwdIsRight(){
        boolean b = false;
        gson = new Gson();
        String oldPwd = oldPwdTv.getText().toString();
        String newPWd = newPwdTv.getText().toString();
        String rePWd = rePwdTv.getText().toString();
        if (TextUtils.isEmpty(oldPwd)||TextUtils.isEmpty(newPWd)||TextUtils.isEmpty(rePWd)){
            Toast.makeText(UpdatePassWord.this, "请填写完整信息", Toast.LENGTH_SHORT).show();
        }else if (!oldPwd.equals(Instance.getUser().getPassWord())){
            Toast.makeText(UpdatePassWord.this, "旧密码输入有误", Toast.LENGTH_SHORT).show();
        }else if (!newPWd.equals(rePWd)){
            Toast.makeText(UpdatePassWord.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        }else if (oldPwd.equals(rePWd)){
            Toast.makeText(UpdatePassWord.this, "新旧密码不能一致", Toast.LENGTH_SHORT).show();
        }else {
            b = true;
        }
        return b;
    }
    /**
     * Sends the role-based user code, the cached current password as PassWord and the validated
     * new one as NewPassWord, with a 10-second connect timeout.
     */
    public void updatePwd(String newPwd) {
        RequestParams params = new RequestParams("https://www.school-video.example/UserInfo/SetPassword_T");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("NewPassWord", newPwd);
        x.http().post(params, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        ReturnMessage message = gson.fromJson(result, ReturnMessage.class);
                        // Only a parsed reply whose Success is the string "1" counts. A null parse
                        // or any other value shows the same failure toast as onError.
                        if (message != null && "1".equals(message.getSuccess())){
                            //旧密码的登录已失效：退出登录
                            RoleJudgeTools.InitUserInfo();
                            // The in-memory user and role state are reset right away, before the
                            // dialog, so later code sees an empty User whether or not the button
                            // is pressed.
                            Instance.mUser = new User();
                            RoleJudgeTools.PostName = "-1";
                            AlertDialog.Builder dialog = new AlertDialog.Builder(UpdatePassWord.this);
                            dialog.setTitle("修改成功,请使用新密码重新登录");
                            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //清空密码
                                    SharedPreferences sharedPreferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
                                    // commit writes synchronously, so the blanked password is
                                    // stored before the relaunch below starts.
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("PassWord", "");
                                    editor.commit();

                                    //重启
                                    Intent i = getBaseContext().getPackageManager()
                                            .getLaunchIntentForPackage(getBaseContext().getPackageName() );
                                    // Relaunches the app's launcher entry with
                                    // FLAG_ACTIVITY_CLEAR_TOP, so the user returns to the start
                                    // screen to sign in with the new password.
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                }
                            });
                            dialog.show();
                        } else {
                            Toast.makeText(UpdatePassWord.this, "修改失败", Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(UpdatePassWord.this, "修改失败", Toast.LENGTH_SHORT).show();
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
