/*
 * Lists the school years that the server returns for the logged-in teacher or post holder.
 * onCreate binds the views, then getParams_2 reads the credentials from the shared user, then the
 * request posts them. A successful response is parsed into yearBean, and a message to the handler
 * turns its period list into labels ending in 学年 for the list view. getParams_2 must run first,
 * because the request sends the fields it fills.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.TeacherCheckTermAdapter;
import com.syvenor.admininstrator.lele8teach.bean.CheckYearBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TeacherCheckYear extends AppCompatActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.myListView)
    ListView myListView;

    /**
     * Filled by getParams_2 from the teacher or post info; they stay null when the user is
     * neither.
     */
    private String mUserCode;
    private String mPassWord;
    private String mKindCode;
    private String mUserName;
    private String mPostCode;

    private TeacherCheckTermAdapter teacherCheckYeaeAdapter;

    /**
     * parseYears sets this before the handler reads it, because the handler is signalled only
     * after parsing.
     */
    private CheckYearBean yearBean;
    private List<CheckYearBean.PeriodListBean> yearsList;
    private ArrayList<String> termYearsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_check_year);
        ButterKnife.bind(this);

        getParams_2();

        getYearFromSer();
    }

    /**
     * 从服务器请求数据
     */
    private void getYearFromSer() {
        RequestParams params = new RequestParams("http://www.school-portal.example/Bas/GetSchoolYear");
        params.addBodyParameter("UserCode", mUserCode);
        params.addBodyParameter("PassWord", mPassWord);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("yearlist", result);
                parseYears(result);
                // The list is built in the handler, via message 0, once yearBean has been set.
                handler.sendEmptyMessage(0);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("yearlisterror", ex.toString());
                // On failure the list stays empty and only a toast is shown.
                Toast.makeText(TeacherCheckYear.this, "获取学年数据失败", Toast.LENGTH_SHORT).show();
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
     * Created along with the activity, so it handles messages on the thread that created it.
     * Message 0 builds a fresh label list each time, turning a YearName of X into X学年.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    termYearsList = new ArrayList<>();
                    // The adapter is replaced rather than updated, so each response redraws the
                    // whole list.
                    yearsList = yearBean.getPeriodList();
                    for (int i = 0; i < yearsList.size(); i++) {
                        termYearsList.add(yearsList.get(i).getYearName()+"学年");
                    }
                    teacherCheckYeaeAdapter = new TeacherCheckTermAdapter(TeacherCheckYear.this,termYearsList);
                    myListView.setAdapter(teacherCheckYeaeAdapter);
                    break;
            }
            return false;
        }
    });

    /**
     * 解析学年学期数据
     */
    protected void parseYears(String result) {
        Gson gson = new Gson();
        // Gson fills the bean from the whole JSON body, and the result replaces any earlier one.
        yearBean = gson.fromJson(result, new TypeToken<CheckYearBean>() {
        }.getType());
    }


    @OnClick(R.id.back_img)
    public void onClick() {
        finish();
    }

    /**
     * 获取登录用户参数
     */
    public void getParams_2() {
        //判断 不是空的话   并且  老师true
        if (Instance.getUser() != null && Instance.getUser().getIsTeacher().equals("true")) {
            // The teacher check comes first, so a user flagged as both teacher and post uses the
            // teacher info; in both branches the password is read from the user object itself.
            mUserCode = Instance.getUser().getTeacherInfo().getUserCode();
            mPassWord = Instance.getUser().getPassWord();
            mKindCode = Instance.getUser().getTeacherInfo().getKindCode();
            mUserName = Instance.getUser().getTeacherInfo().getUserName();
        }
        //判断  园长不是空的 && 园长是true
        else if (Instance.getUser() != null
                && Instance.getUser().getIsPost().equals("true")) {
            // Post holders also supply mPostCode.
            mUserCode = Instance.getUser().getPostInfo().getUserCode();
            mPassWord = Instance.getUser().getPassWord();
            mKindCode = Instance.getUser().getPostInfo().getKindCode();
            mUserName = Instance.getUser().getPostInfo().getUserName();
            mPostCode = Instance.getUser().getPostInfo().getPostCode();
        } else {
            Log.i("参数有误", "获取登陆参数有误");
        }
    }

}
