/*
 * Collects an email and a password entered twice, checks them locally, then posts them to the
 * server for verification before moving to the next registration screen. A register tap first
 * needs a network connection. It then checks, in order, for empty fields, matching passwords and a
 * valid email, and a toast reports the first failure. On a response, parseData fills repeat, and
 * its HasError value decides whether Administratorregistration1 opens with the entered values or a
 * duplicate-account message appears. The cancel text just finishes.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.entity.Repeat_entity;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.PhoneNumTest;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Administratorregistration extends AppCompatActivity {

	private TextView register_tv,bu_ima_sent;
	private EditText ed_phone,ed_password,ed_determinepassword;
	private Repeat_entity repeat;
	/**
	 * Saved on each register tap so the server callback can pass the same values on to the next
	 * screen.
	 */
	private String LoginCode;
	private String PassWord;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.administratorregistration);
		initView();
	}

	private void initView() {
		register_tv = (TextView) findViewById(R.id.register_tv);
		ed_phone = (EditText) findViewById(R.id.ed_phone);
		ed_password = (EditText) findViewById(R.id.ed_password);
		ed_determinepassword = (EditText) findViewById(R.id.ed_determinepassword);
		bu_ima_sent = (TextView) findViewById(R.id.bu_ima_sent);
		register_tv.setOnClickListener(listener);
		bu_ima_sent.setOnClickListener(listener);
	}
	/**
	 * One listener serves both the register and cancel texts, telling them apart by view ID.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.register_tv:
					// Without a network connection, no field is read and no request is made.
					if (NetTools.isNetworkConnected(Administratorregistration.this)) {
						LoginCode = ed_phone.getText().toString().trim();
						PassWord = ed_password.getText().toString().trim();
						// Both values are trimmed, so input that is only spaces counts as empty
						// here.
						if (LoginCode.isEmpty()) {
							Toast.makeText(Administratorregistration.this, "电子邮箱不能为空", Toast.LENGTH_SHORT).show();
						} else if (PassWord.isEmpty()) {
							Toast.makeText(Administratorregistration.this, "密码不能为空", Toast.LENGTH_SHORT).show();
						} else if (ed_determinepassword.getText().toString().isEmpty()) {
							// This emptiness check uses the untrimmed confirmation. A confirmation
							// of only spaces passes it, then fails the match below, which trims it
							// to "".
							Toast.makeText(Administratorregistration.this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
						} else if (PassWord.equals(ed_determinepassword.getText().toString().trim())) {
							// 判断电子邮箱
							if (PhoneNumTest.isEmail(LoginCode)) {
								// The request is only sent once every local check has passed.
								verifyAccountOnServer(LoginCode, PassWord);
							} else {
								Toast.makeText(Administratorregistration.this, "电子邮箱不合法", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(Administratorregistration.this, "密码不一致", Toast.LENGTH_SHORT).show();
						}
					}else{
						ToastTool.Show(Administratorregistration.this,"网络错误",Toast.LENGTH_SHORT);
					}
					break;
				case R.id.bu_ima_sent: //取消按钮
					finish();
					break;
			}
		}
	};

	// 正则匹配是否为电话号码
	public static boolean isPhoneNumber(String str) {
		// Requires 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more digits. For
		// example, "13812345678" matches and "12812345678" does not.
		String regex = "^1(3|4|5|7|8){1}\\d{9}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(str);
		return m.matches();
	}

	private void verifyAccountOnServer(final String userCode, final String passWord) {
		RequestParams params = new RequestParams("https://www.school-platform.example/UserManager/PostVerification");
		params.addBodyParameter("LoginCode", userCode);
		params.addBodyParameter("PassWord", passWord);
		params.setAsJsonContent(true);
		params.setConnectTimeout(5 * 1000);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {

				System.out.println(result+"11111111111111111111111111111");
				// repeat has to be filled before HasError is read on the next line.
				parseData(result);
				// Only a HasError value of exactly "true" moves on to the next step; any other
				// value shows the duplicate-account toast.
				if (repeat.HasError.equals("true")) {
					Toast.makeText(Administratorregistration.this, "验证成功", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(Administratorregistration.this,Administratorregistration1.class);
					// The login code and password are passed under the keys searchType and
					// searchText.
					intent.putExtra("searchType", LoginCode);
					intent.putExtra("searchText", PassWord);
					startActivity(intent);
					// Finishing means back from the next screen does not return to this form.
					finish();
				}
				else{
					Toast.makeText(Administratorregistration.this, "存在重复的管理员账号", Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				System.out.println(ex.toString());
				// On a network or server error the form stays open, so the user can retry.
				Toast.makeText(Administratorregistration.this, "验证失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}
	protected void parseData(String result) {
		Gson gson = new Gson();
		// Each response replaces repeat completely, so HasError always comes from the latest
		// reply.
		repeat = gson.fromJson(result, Repeat_entity.class);
	}
}
