/*
 * Screen for an existing user to add a child. On creation it binds its views with ButterKnife and
 * posts credentials to the class-name endpoint. Which credentials are sent depends on the user
 * flags held in Instance.
 */
package com.syvenor.admininstrator.lele8teach.Login.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Instance;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 老用户添加孩子
 */

public class AddChildOldActivity extends AppCompatActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.btn_ok)
    TextView btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_child_old);
        // Binding must come after setContentView, so that the annotated fields find their views in
        // the inflated layout.
        ButterKnife.bind(this);
        initview();
        getDataFromServeryou();
    }

    private void initview() {

    }

    /**
     * 从服务器获取数据
     */
    private void getDataFromServeryou() {
        RequestParams params = new RequestParams("http://www.school-app.example/Bas/GetClassName");
        // The flags are compared as the text "true". A user who is both admin and teacher takes
        // the first branch and sends the admin user code. A user who is neither still sends the
        // request, with no body parameters.
        if (Instance.getUser().getIsAdmin().equals("true")&&Instance.getUser().getIsTeacher().equals("true")){
            //我是管理员也是老师
            params.addBodyParameter("UserCode", Instance.getUser().getAdminInfo().getUserCode());
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        }else if (Instance.getUser().getIsTeacher().equals("true")){
            //只是老师
            params.addBodyParameter("UserCode",Instance.getUser().getTeacherInfo().getUserCode());
            params.addBodyParameter("PassWord",Instance.getUser().getPassWord());
            // Only the teacher-only branch adds a class code.
            params.addBodyParameter("ClassCode",Instance.getUser().getTeacherInfo().getClassCode());
        }
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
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
     * ButterKnife routes clicks on both views here, and both cases are empty.
     */
    @OnClick({R.id.img_back, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                break;
            case R.id.btn_ok:
                break;
        }
    }
}
