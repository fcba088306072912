/*
 * Lets the signed-in admin or teacher pick classes from a checkbox list and submit them to the
 * school server, tagged with the year code and grade label passed in the Intent. onCreate chooses
 * the account's UserCode, PassWord and KindCode, then starts separate requests. One fills allth,
 * and its arrival goes through the handler to build the list adapter. Another fills yearList, the
 * full class catalogue. Checkbox callbacks keep checkClassNames in step with the list, and
 * pressing OK matches those names against yearList, builds the class entries, and posts them; the
 * server's success flag decides between a toast-and-close and an error message.
 */
package com.syvenor.admininstrator.lele8teach.Login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.MyTestAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.TestAdapter;
import com.syvenor.admininstrator.lele8teach.bean.AllClassInfo;
import com.syvenor.admininstrator.lele8teach.bean.BackNewClassSet;
import com.syvenor.admininstrator.lele8teach.bean.ClassInfo;
import com.syvenor.admininstrator.lele8teach.bean.MyClassInfo;
import com.syvenor.admininstrator.lele8teach.bean.MyClassList;
import com.syvenor.admininstrator.lele8teach.bean.SetClassBean;
import com.syvenor.admininstrator.lele8teach.entity.Alltheclass_entity;
import com.syvenor.admininstrator.lele8teach.entity.Grade_entity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListenerClassReg;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 选择班级界面
 */
public class PastClassActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Credentials for the requests, filled in onCreate from the user's role; if neither role flag
     * is "true" they stay null.
     */
    public String UserCode;
    public String PassWord;
    public String KindCode;

    private ListView lv_class;
    private MyClassList classList;
    private ImageView img_back_class;
    private TextView btn_ok;

    private List<Alltheclass_entity> allthgrade;
    private ArrayList<Grade_entity.List> gradelistt;
    private ArrayList<String> gradeContents;
    private ArrayAdapter<String> classNameAdpter;
    private PopMenu popMenu_grade;
    private PopupWindowAdapter gradeAdapter;

    private ArrayAdapter<String> arrayAdapter;
    private Grade_entity grade;
    private AlertDialog dialog;
    /**
     * Grade label from the Intent extra "classname"; setNewClassToServce maps it to a grade code
     * for every submitted class.
     */
    private String className;
    private String ItemContent;
    private MyListView listView_tow;
    private TextView classChoose;

    /**
     * Rebuilt on every save from the checked names; holds the class entries sent to the server.
     */
    private HashSet<MyClassInfo> classList1;
    private AllClassInfo allClassInfo;
    /**
     * Classes shown in the list, from the MaGetClassName response; the uncheck callback indexes
     * into it by row position.
     */
    ArrayList<ClassInfo> allth ;
    ArrayList<String> classNames =new ArrayList<>();;
    /**
     * Names of checked rows in click order; an uncheck removes only the first equal entry, so a
     * name added twice needs two unchecks to disappear.
     */
    private ArrayList<String> checkClassNames =new ArrayList<>();
     MyTestAdapter testAdapter;
    private MyClassList myClassList;
    /**
     * Full class catalogue from PostQuery; null until that response is parsed, which onClick
     * checks before saving.
     */
    private ArrayList<ClassInfo> yearList;
    private ArrayList<ClassInfo> myClassList1;
    /**
     * Year code from the Intent extra "YEARCODE", stamped onto every submitted class.
     */
    private String myYearCode;
    private BackNewClassSet bcakNewClassSet;
    TestAdapter testAdapter1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choseclass);

        // Admin info wins when both flags are "true"; the first two branches read the same fields,
        // so only a teacher-only user takes TeacherInfo.
        if (Instance.getUser().getIsAdmin().equals("true")&&Instance.getUser().getIsTeacher().equals("true")) {
            UserCode = Instance.getUser().getAdminInfo().getUserCode();
            PassWord = Instance.getUser().getPassWord();
            KindCode = Instance.getUser().getAdminInfo().getKindCode();
        }else if (Instance.getUser().getIsAdmin().equals("true")){
            UserCode = Instance.getUser().getAdminInfo().getUserCode();
            PassWord = Instance.getUser().getPassWord();
            KindCode = Instance.getUser().getAdminInfo().getKindCode();
        } else if(Instance.getUser().getIsTeacher().equals("true")){
            UserCode = Instance.getUser().getTeacherInfo().getUserCode();
            PassWord = Instance.getUser().getPassWord();
            KindCode = Instance.getUser().getTeacherInfo().getKindCode();
        }
        Intent intent = getIntent();
        myYearCode = intent.getStringExtra("YEARCODE");
         className = intent.getStringExtra("classname");
        Log.i("yhzyearcode-------",myYearCode);
        // initview runs before the requests so lv_class exists when the handler fills it; the
        // requests run concurrently and their responses may arrive in either order.
        initview();
        getDataFromServeryou();
        //获得所有班级信息
       getAllClassFromServce();
        setonclik();
    }

    private void getDataFromServeryou() {
        // These locals shadow the fields of the same name and are filled by the same role
        // precedence, so this request does not read the fields.
        String UserCode=null;
        String PassWord=null;
        String KindCode = null;
        Log.i("user",Instance.getUser().getIsAdmin());
        Log.i("user",Instance.getUser().getIsTeacher());
        if (Instance.getUser().getIsAdmin().equals("true")&&Instance.getUser().getIsTeacher().equals("true")) {
            UserCode = Instance.getUser().getAdminInfo().getUserCode();
            PassWord = Instance.getUser().getPassWord();
            KindCode = Instance.getUser().getAdminInfo().getKindCode();
        }else if (Instance.getUser().getIsAdmin().equals("true")){
            UserCode = Instance.getUser().getAdminInfo().getUserCode();
            PassWord = Instance.getUser().getPassWord();
            KindCode = Instance.getUser().getAdminInfo().getKindCode();
        }else if(Instance.getUser().getIsTeacher().equals("true")){
            UserCode = Instance.getUser().getTeacherInfo().getUserCode();
            PassWord = Instance.getUser().getPassWord();
            KindCode = Instance.getUser().getTeacherInfo().getKindCode();
        }
        // The parsed ClassList from this response becomes allth, the rows of the checkbox list.
        RequestParams params1 = new RequestParams("http://www.school-app.example/Bas/MaGetClassName");

        params1.addParameter("UserCode", UserCode);
        params1.addParameter("PassWord", PassWord);
        params1.addParameter("KindCode", KindCode);
        Log.i("pastclassactivty","UserCode:"+UserCode+"KindCode"+KindCode);
        params1.setAsJsonContent(true);
        params1.setConnectTimeout(5000);
        x.http().post(params1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("passclassactivity班级列表数据",result);
                Gson gson = new Gson();
                myClassList = gson.fromJson(result, MyClassList.class);
                 allth = myClassList.getClassList();
                Log.e("PastClassActivity",allth.toString());
                // Message 0 hands the adapter setup to the handler instead of doing it inside the
                // callback.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("onerror",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.i("oncancelled",cex.toString());
            }

            @Override
            public void onFinished() {
                Log.i("onfinished","onfinished");
            }
        });
        // Starts the school-year request as soon as the class-name request is queued; it does not
        // wait for that response.
        getGreadeList();
    }

    //获取Grade
    private void getGreadeList() {

        // Posts with no parameters; the response is only logged and nothing here stores it.
        RequestParams params = new RequestParams("http://www.school-app.example/SchoolYear/PostGet");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getGreadeList",result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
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
     * Parses into classList, a field separate from the myClassList that getDataFromServeryou
     * fills.
     */
    protected void parseDatayou(String result) {
        Gson gson = new Gson();
        classList = gson.fromJson(result, MyClassList.class);
    }

    /**
     * Both listeners route to onClick, which switches on the view id.
     */
    private void setonclik() {

        img_back_class.setOnClickListener(this);
        btn_ok.setOnClickListener(this);

    }


    private void initview() {
        img_back_class = (ImageView) findViewById(R.id.img_back_class);
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        lv_class = (ListView) findViewById(R.id.lv_class);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.img_back_class:
                finish();
                break;

            case R.id.btn_ok:
                // Only yearList is checked; if the MaGetClassName response has not arrived, no
                // rows exist to check, checkClassNames is empty, and the save sends an empty class
                // list.
                if (yearList == null) {
                    Toast.makeText(this, "班级信息未加载，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The activity closes right after the request is queued, without waiting for the
                // reply; the success callback also calls finish.
                setNewClassToServce();

                finish();
                break;

        }

    }

    /**
     * Builds a fresh five-entry label list and popup on each call; tapping an entry copies that
     * label into classChoose and closes the popup.
     */
    private void popmenuGreadeListShow(final View v) {
        gradeContents = new ArrayList<>();
        gradeContents.add("大班");
        gradeContents.add("中班");
        gradeContents.add("小班");
        gradeContents.add("托班");
        gradeContents.add("幼小衔接");
        gradeAdapter = new PopupWindowAdapter(this, gradeContents);
        popMenu_grade = new PopMenu(this, gradeContents,gradeAdapter);

        popMenu_grade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 班级类型选择
                classChoose.setText(gradeContents.get(position));
                popMenu_grade.dismiss();


            }
        });
        popMenu_grade.showAsDropDown(v);

    }

    /**
     * Reads the credential fields, so it must run after the role selection in onCreate.
     */
    private void getAllClassFromServce() {
        RequestParams params = new RequestParams("http://www.school-app.example/BasClass/PostQuery");
        params.addBodyParameter("UserCode",UserCode);
        params.addBodyParameter("PassWord",PassWord );
        params.addBodyParameter("KindCode", KindCode);
            Log.i("getAllClassFromServce","UserCode:"+UserCode+"KindCode"+KindCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getAllClassFromServce",result);
                // parseClassAllData assigns yearList, which the next log line reads.
                parseClassAllData(result);
                Log.i("yearlist",yearList.toString()+yearList.size());

                    Log.i("classall=======",result);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getAllClassFromServce",ex.toString());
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
     * Gson with a TypeToken for List<ClassInfo> builds an ArrayList, which fits the ArrayList type
     * of yearList.
     */
    private void parseClassAllData(String result) {
        Gson gson = new Gson();

         yearList = gson.fromJson(result,new TypeToken<List<ClassInfo>>(){}.getType());
        Log.i("所有班级信息的数量",yearList.size()+"");
    }

    private void setNewClassToServce() {
        RequestParams params = new RequestParams("http://www.school-app.example/BasClass/MaPostAdd2");
        SetClassBean classBean = new SetClassBean();
         // A new set is made on each save so entries from an earlier save do not carry over.
         classList1 = new HashSet<>();
        Log.i("yearlist的大小",yearList.size()+"");
        Log.i("checkclassnames的大小",checkClassNames.size()+"");
        // Every checked name is compared with every catalogue entry. With checked names ["A","B"]
        // and catalogue names ["A","C","A"], two entries are built for "A" and none for "B";
        // whether both "A" entries stay in the HashSet depends on MyClassInfo's equality.
        for (int y =0;y<checkClassNames.size();y++){
            for (int i =0;i<yearList.size();i++){
                if(checkClassNames.get(y).equals(yearList.get(i).getClassName())){
                    Log.i("--","shuk");
                    MyClassInfo newClassInfo = new MyClassInfo();
                    newClassInfo.setClassName(yearList.get(i).getClassName());
                    // The grade code comes from the Intent label, not from the catalogue entry, so
                    // all classes in one save share it; for example, "中班" gives "11". The last
                    // branch uses contains, so "幼小衔接" matches. A label matching none of the five
                    // leaves the grade code unset.
                    if (className.equalsIgnoreCase("大班")){
                        newClassInfo.setGradeCode("10");
                    }else if (className.equalsIgnoreCase("中班")){
                        newClassInfo.setGradeCode("11");
                    }else if (className.equalsIgnoreCase("小班")){
                        newClassInfo.setGradeCode("12");
                    }else if (className.equalsIgnoreCase("托班")){
                        newClassInfo.setGradeCode("13");
                    }else if (className.contains("幼小")){
                        newClassInfo.setGradeCode("14");
                    }
                    newClassInfo.setKindCode(KindCode);
                    newClassInfo.setYearCode(myYearCode);
                    newClassInfo.setRemark("测试用数据yhz");
                    classList1.add(newClassInfo);
                }
            }
           }
        Log.i("返回选择的班级信息",classList1.size()+classList1.toString());
        // The request body is the SetClassBean serialized by hand with Gson and sent as JSON.
        classBean.setPassWord(PassWord);
        classBean.setUserCode(UserCode);
        classBean.setClassList(classList1);
        Gson gson = new Gson();
        String s = gson.toJson(classBean);
        params.setBodyContent(s);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("添加班级成功","sucess==============="+result);
                parseNewClassToServce(result);
              // bcakNewClassSet was just filled by parseNewClassToServce; its
              // getaReturn().getSuccess() decides the outcome below.
              Log.i("baocun",bcakNewClassSet.getaReturn().getSuccess().toString());
              Log.i("bcakNewClassSet",bcakNewClassSet.toString());
                // "1" means saved: show a toast, then close; "0" shows the server's message; any
                // other value gives no visible feedback.
                if (bcakNewClassSet.getaReturn().getSuccess().equals("1")) {
                    Log.i("成功对话框","chenggong====");
                    Toast.makeText(PastClassActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    PastClassActivity.this.finish();
                }else if ("0".equals(bcakNewClassSet.getaReturn().getSuccess())) {
                    ToastUtils.showToast(PastClassActivity.this, bcakNewClassSet.getaReturn().getMessage().toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("setNewClassToServce",ex.toString());
                Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();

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
     * Stores the parsed reply in bcakNewClassSet, which the success callback reads immediately
     * afterward.
     */
    protected void parseNewClassToServce(String result) {
        Gson gson = new Gson();
        bcakNewClassSet = gson.fromJson(result, BackNewClassSet.class);
    }
    /**
     * Created as a field while the activity is constructed, so it is bound to the looper of the
     * main thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:

            // Each message 0 builds a new adapter over allth and replaces any earlier one on
            // lv_class.
            testAdapter = new MyTestAdapter(PastClassActivity.this,allth);
            lv_class.setAdapter(testAdapter);
            //初始化添加班级里面的 checkbox 监听器
            testAdapter.setOnCheckBoxCheckedListener(new OnCheckBoxCheckedListenerClassReg() {
                @Override
                public void getChecked(int position, String ClassName) {
                    //通过回调数据来获取选择的班级信息
                    checkClassNames.add(ClassName);
                    Log.i("checkClassNames=====",checkClassNames+"选择的班级的名字");
                }
                @Override
                public void getUncheck(int position) {
                    // Removes by the class name at that position in allth, so it relies on the
                    // adapter's rows keeping allth's order.
                    checkClassNames.remove(allth.get(position).getClassName());
                }
            });
            Log.i("listview-count",Integer.toString(testAdapter.getCount()));
            break;
                default:
                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // by default.
            return false;
        }
    });
}
