/*
 * Lets a logged-in admin or teacher pick teachers of their kind and assign them to the class whose
 * code arrives in the "ClassCode" intent extra. onCreate binds the views, then inintData picks
 * credentials from the current user and fetches the teacher list. The success callback parses the
 * reply into allTeacherList and posts message 0, whose handler builds the adapter and the checkbox
 * listener. Checks and unchecks keep newteacherCodelist and checkedTeacherCodes in step. The
 * confirm button posts a non-empty selection to two endpoints, and success of the first shows a
 * toast and closes the screen.
 */
package com.syvenor.admininstrator.lele8teach.Login.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.MyTeacherListAdapter;
import com.syvenor.admininstrator.lele8teach.bean.AllTeacherList;
import com.syvenor.admininstrator.lele8teach.bean.SetTeacherBean;
import com.syvenor.admininstrator.lele8teach.bean.TeacherInfo;
import com.syvenor.admininstrator.lele8teach.bean.TeacherListBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListenerClassReg;
import com.syvenor.admininstrator.lele8teach.interfaces.OnSetNewTeacher;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PastTeacherActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView teacher_listView;
    private TextView teacher_ok;
    private ImageView img_back;
    private AllTeacherList allTeacherList;
    private ArrayList<TeacherInfo> teacherList;
    public String UserCode,PassWord,KindCode;
    private String newClassCode;
    /**
     * Code of the class being staffed, read from the intent and sent as NewClassCode.
     */
    private String newclassCode;
    private ArrayList<TeacherInfo> teacherInfos;
    private OnSetNewTeacher onSetNewTeacher;

    /**
     * Handles list setup (what 0) and the save toast (what 8), on the looper of the thread that
     * creates the activity, which for an Activity is the main thread.
     */
    Handler handler =new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // allTeacherList is filled by parseTeacherListResult, which runs before
                    // message 0 is sent.
                    teacherList = allTeacherList.getTeacherList();
                    MyTeacherListAdapter myTeacherListAdapter = new MyTeacherListAdapter(getApplication(), teacherList);
                    teacher_listView.setAdapter(myTeacherListAdapter);
                    // Each check adds the code to the set and records it by row position, and each
                    // uncheck looks that position up so the right code leaves the set.
                    myTeacherListAdapter.setOnCheckBoxCheckedListener(new OnCheckBoxCheckedListenerClassReg() {
                        @Override
                        public void getChecked(int position, String teacherCode) {
                            //添加老师传老师列表
                            newteacherCodelist.add(teacherCode);
                            // Example: checking row 2 with code T1 gives the set {T1} and the map
                            // {2=T1}.
                            checkedTeacherCodes.put(position, teacherCode);
                            Log.i("teacherCode==",teacherCode);
                            Log.i("newteacherCodelist=====",newteacherCodelist.size()+newteacherCodelist.toString()+"");
                        }

                        @Override
                        public void getUncheck(int position) {
                            // Unchecking row 2 then removes 2=T1 from the map and T1 from the set,
                            // leaving both empty; a position that was never checked yields null
                            // and changes nothing.
                            String uncheckedCode = checkedTeacherCodes.remove(position);
                            if (uncheckedCode != null) {
                                newteacherCodelist.remove(uncheckedCode);
                            }
                        }
                    });
                    break;
                case 8:
                    //添加老师成功提示
                    Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
                    break;
            }

            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Chosen teacher codes; as a set it keeps one copy of a code added more than once. It is sent
     * as the teacher list in both save requests, and it must be non-empty for confirm to go ahead.
     */
    private HashSet<String> newteacherCodelist = new HashSet<>();
    /**
     * Maps row position to teacher code, because an uncheck reports only the position and needs
     * this to find the code to drop.
     */
    private HashMap<Integer, String> checkedTeacherCodes = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choseteacher);
        //获取新班级ClassCode
        newclassCode = getIntent().getStringExtra("ClassCode");
        Log.i("classcode++++++++++",newclassCode );
        //组件初始化
        inintView();
        //数据初始化
        inintData();
    }

    private void inintView() {
        img_back = (ImageView) findViewById(R.id.teacher_img_back_class);
        teacher_ok = (TextView) findViewById(R.id.teacher_btn_ok);
        teacher_listView = (ListView) findViewById(R.id.teacher_lv_class);//老师列表
    }

    /**
     * Admin info wins when the user is both admin and teacher, and a user who is neither leaves
     * UserCode, PassWord and KindCode null. The password comes from the user object in each
     * branch.
     */
    private void inintData() {
        if(Instance.getUser().getIsAdmin().equals("true")&&Instance.getUser().getIsTeacher().equals("true") ){
            //是管理员是老师的话，以admininfo为主
            UserCode = Instance.getUser().getAdminInfo().getUserCode();
            PassWord = Instance.getUser().getPassWord();
            KindCode = Instance.getUser().getAdminInfo().getKindCode();
        }else if(Instance.getUser().getIsAdmin().equals("true")){
            //只是管理员
            UserCode = Instance.getUser().getAdminInfo().getUserCode();
            PassWord = Instance.getUser().getPassWord();
            KindCode = Instance.getUser().getAdminInfo().getKindCode();
        }else if(Instance.getUser().getIsTeacher().equals("true") ){
            //只是老师
            UserCode = Instance.getUser().getTeacherInfo().getUserCode();
            PassWord = Instance.getUser().getPassWord();
            KindCode = Instance.getUser().getTeacherInfo().getKindCode();
        }
        Log.i("UserCode", UserCode);
        Log.i("KindCode", KindCode);
        // The request returns through a callback, so this call does not wait for the list before
        // the listeners are set.
        getTeacherListFromServer();
        img_back.setOnClickListener(this);
        teacher_ok.setOnClickListener(this);
    }

    /**
     * Posts the three credentials as JSON with a 5000 ms connect timeout. On success the reply is
     * parsed here and the list is built later through message 0; on error only a toast is shown
     * and the list stays empty.
     */
    public void getTeacherListFromServer() {
        //获取老师列表的参数
        RequestParams params = new RequestParams("http://www.school-portal.example/Bas/MaGetKindTeacher");
        params.addBodyParameter("UserCode", UserCode);
        params.addBodyParameter("PassWord", PassWord);
        params.addBodyParameter("KindCode", KindCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("classallteacher=======",result);
                parseTeacherListResult(result);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("teachererror==", ex.toString());
                Toast.makeText(getApplicationContext(), "获取老师列表失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {


            }

            @Override
            public void onFinished() {


            }

        });
    }

    //解析获取到的老师列表json
    private void parseTeacherListResult(String result) {
        Gson gson = new Gson();
        // Replaces allTeacherList on each successful fetch, and the handler reads its teacher list
        // for the adapter.
        allTeacherList = gson.fromJson(result, AllTeacherList.class);
        int size = allTeacherList.getTeacherList().size();//所有老师列表
        Log.i("teacherlist===",size+"");
    }


    //设置新班级老师参数，传到服务端
    private void setTeacherListToSer() {
        RequestParams params = new RequestParams("http://www.school-portal.example/Register/MaSetTeacherClass");
        SetTeacherBean teacherBean = new SetTeacherBean();
        teacherBean.setUserCode(UserCode);
        teacherBean.setPassWord(PassWord);
        teacherBean.setTypeCode("B");
        teacherBean.setNewClassCode(newclassCode);
        // Gson serializes the set as a JSON array of codes.
        teacherBean.setTeacherList(newteacherCodelist);
        Gson gson = new Gson();
        String s = gson.toJson(teacherBean);
        params.setBodyContent(s);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        Log.i("params", Instance.getUser().getAdminInfo().getUserCode());
        Log.i("paramsteacherList", newteacherCodelist.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Message 8 shows the toast through the handler, then finish() closes the screen
                // while the history request may still be pending.
                handler.sendEmptyMessage(8);
                Log.i("添加老师result==========",result);
                finish();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure a dialog is shown and the screen stays open, so the user can press
                // confirm again.
                YDiaLogUtils.dialog(PastTeacherActivity.this,"添加失败");
                Log.i("添加老师错误信息", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.i("oncancelled添加老师", cex.toString());

            }

            @Override
            public void onFinished() {


            }

        });
        //添加到老师班级列表中
        TeacherListBean bean = new TeacherListBean();
        bean.setTeacherList(newteacherCodelist);
        RequestParams params1 = new RequestParams("http://www.school-portal.example/Register/TeacherHisAdd");//老师历史班级记录
        Gson gson1 = new Gson();
        String s1 = gson1.toJson(bean);
        params1.setBodyContent(s1);
        params1.setAsJsonContent(true);
        params1.setConnectTimeout(5000);
        x.http().post(params1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The history request's outcome is only logged, and the user is not told whether
                // it succeeded.
                Log.i("成功", "sucess===============" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("setNewClassToServce", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {


            }

            @Override
            public void onFinished() {

            }
        });


    }


    private void parseBackSetTeacherInfos() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.teacher_img_back_class:
                finish();
                break;
            case R.id.teacher_btn_ok:
                // Confirm needs at least one checked teacher; otherwise a dialog says no teacher
                // was chosen and nothing is sent.
                if (newteacherCodelist!=null&&newteacherCodelist.size()!=0) {
                    setTeacherListToSer();
                } else {
                    YDiaLogUtils.dialog(PastTeacherActivity.this, "未选择要导入的教师");
                }
                break;
        }
    }
}
