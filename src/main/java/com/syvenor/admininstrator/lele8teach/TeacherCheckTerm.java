/*
 * Loads the logged-in user's terms and lists their names, and offers a dialog for entering a check
 * item with a name and grade. onCreate first copies credentials from the shared Instance user,
 * then posts them to the term endpoint, then wires the views. parseTerms stores the reply in
 * mTerms, and message 0 on the handler turns its period list into names for
 * TeacherCheckTermAdapter. The handler runs on the main looper only after onCreate returns, so
 * listView is already assigned when the adapter is set.
 */
package com.syvenor.admininstrator.lele8teach;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.adapter.TeacherCheckTermAdapter;
import com.syvenor.admininstrator.lele8teach.bean.TermBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 老师查询考核设置学期列表页面
 */
public class TeacherCheckTerm extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

    private ImageView backImg;
    private ListView listView;
    private TextView addTv;
    private Dialog dialog;

    private TermBean mTerms;
    private TeacherCheckTermAdapter teacherCheckTermAdapter;
    private List<String> termNamesList;
    private List<TermBean.PeriodListBean>mtermList;
    private String mUserCode ;
    private String mPassWord;
    private String mKindCode;
    private String mUserName;
    private String mPostCode;

    /**
     * Message 0 rebuilds the name list from scratch on each reply, keeping the server's period
     * order, and replaces the adapter.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    termNamesList = new ArrayList<>();
                    mtermList = mTerms.getPeriodList();
                    for(int i = 0;i<mtermList.size();i++){
                        termNamesList.add(mtermList.get(i).getTermName());
                    }
                    teacherCheckTermAdapter = new TeacherCheckTermAdapter(TeacherCheckTerm.this,termNamesList);
                    listView.setAdapter(teacherCheckTermAdapter);
                    break;
                default:break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_check_term);
        // Credentials must be set before getTermFromSer reads them to build the request. init can
        // come after it because the list is only touched once the handler runs, after onCreate
        // returns.
        getParams_2();
        getTermFromSer();
        init();

    }
    //获取用户参数
    public void getParams_2() {
        // Uses the same teacher-first choice as the monthly ranking screen, but teachers get no
        // post code here. A missing or unflagged user is only logged, leaving the fields null.
        if (Instance.getUser()!= null && Instance.getUser().getIsTeacher().equals("true")){
            mUserCode = Instance.getUser().getTeacherInfo().getUserCode();
            mPassWord = Instance.getUser().getPassWord();
            mKindCode = Instance.getUser().getTeacherInfo().getKindCode();
            mUserName = Instance.getUser().getTeacherInfo().getUserName();
        }else if (Instance.getUser()!= null && Instance.getUser().getIsPost().equals("true")){
            mUserCode = Instance.getUser().getPostInfo().getUserCode();
            mPassWord = Instance.getUser().getPassWord();
            mKindCode  = Instance.getUser().getPostInfo().getKindCode();
            mUserName = Instance.getUser().getPostInfo().getUserName();
            mPostCode = Instance.getUser().getPostInfo().getPostCode();
        }else {
            Log.i("参数有误","获取登陆参数有误");
        }
    }
    private void init(){
        backImg = (ImageView)findViewById(R.id.back_img);
        addTv = (TextView)findViewById(R.id.add_tv);
        listView = (ListView)findViewById(R.id.myListView);
        listView.setOnItemClickListener(this);
        backImg.setOnClickListener(this);
        addTv.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_img:
            finish();
            break;
            case R.id.add_tv:
                // A new dialog is built on each tap. Save refreshes the current adapter only if
                // the term list has loaded, then closes the dialog.
                dialog = new Dialog(this,R.style.dialog);
                View view = LayoutInflater.from(this).inflate(R.layout.add_teacher_check_item_layout,null);
                dialog.setContentView(view);
                final EditText projectNameEd = (EditText)view.findViewById(R.id.project_name_ed);
                final EditText gradeEd = (EditText)view.findViewById(R.id.grade_ed);
                Button saveBtn = (Button)view.findViewById(R.id.save_btn);
                saveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = projectNameEd.getText().toString();
                        String grade = gradeEd.getText().toString();
                        if (teacherCheckTermAdapter != null) {
                            teacherCheckTermAdapter.notifyDataSetChanged();
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
    private void getTermFromSer(){
        // Posts only UserCode and PassWord as JSON, with a 5 second connect timeout.
        RequestParams params = new RequestParams("https://www.teach-app.example/Bas/GetTerm");
        params.addBodyParameter("UserCode",mUserCode);
        params.addBodyParameter("PassWord",mPassWord);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("termlist",result);
                // Parsing happens before the message is sent, so the handler finds mTerms already
                // set from this reply.
                parseTerms(result);
                handler.sendEmptyMessage(0);
                    }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the error is logged and a toast is shown; the list stays as it was,
                // empty if nothing has loaded yet.
                Log.i("termerror",ex.toString());
                Toast.makeText(TeacherCheckTerm.this, "获取学期列表失败", Toast.LENGTH_SHORT).show();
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
     * Replaces mTerms with a TermBean parsed by a new Gson each call. The TypeToken gives the same
     * result as passing the class, since TermBean is not generic.
     */
    protected void parseTerms(String result) {
        Gson gson = new Gson();
        mTerms = gson.fromJson(result, new TypeToken<TermBean>(){}.getType());
    }
}
