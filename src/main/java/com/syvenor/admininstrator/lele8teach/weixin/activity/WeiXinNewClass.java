/*
 * Screen where a teacher creates a class on a remote school service and sees the classes already
 * on record. On creation it sends three asynchronous xUtils POST requests. The first loads school
 * years and sets the default year code and label. The second loads grade items into a drop-down
 * menu, and picking an item sets the grade code. The third loads the teacher's classes, parses
 * them with Gson and hands them to the Handler, which fills the list view. Callbacks write shared
 * fields that the click handler reads; a successful save fetches the class list again.
 */
package com.syvenor.admininstrator.lele8teach.weixin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.WeiXinClassListAdapter;
import com.syvenor.admininstrator.lele8teach.bean.MyClassBeanWeiXin;
import com.syvenor.admininstrator.lele8teach.bean.WeiXinNewClassBean;
import com.syvenor.admininstrator.lele8teach.entity.ActivityFixationEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.SchoolYear_entity;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.syvenor.admininstrator.lele8teach.weixin.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WeiXinNewClass extends BaseActivity {
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.btn3)
    Button btn3;
    @BindView(R.id.iv_weixin_back)
    ImageView ivWeixinBack;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_new_class)
    LinearLayout llNewClass;
    @BindView(R.id.te_schoolyear)
    TextView teSchoolyear;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.edit_classname)
    EditText editClassname;
    @BindView(R.id.rl_class)
    RelativeLayout rlClass;
    @BindView(R.id.listView_tow)
    ListView listViewTow;
    @BindView(R.id.ll_weixin_class)
    LinearLayout llWeixinClass;
    @BindView(R.id.rl)
    RelativeLayout rl;


    /**
     * Stays null until the class-list response parses to a non-null list. onClick treats null as
     * "not loaded yet" and still allows saving, while a loaded list with one or more entries
     * blocks saving.
     */
    private List<MyClassBeanWeiXin> mClasslist;
    /**
     * The four lists are filled in one loop, so index i in each refers to the same class; the
     * list-item click reads them by position.
     */
    private ArrayList<String> mClassNameList; //班级列表
    private ArrayList<String> mGradeNameList;
    private WeiXinClassListAdapter adapter;
    private ArrayList<String> mYearList;
    private String mUserCode;
    private String mLoginCode;
    private String mUserName;
    private String mPassWord;
    /**
     * Grade items keep the order of the response, so a menu position maps straight back to an item
     * in gradeList.
     */
    private ActivityFixationEntity gradeListBean;
    private ArrayList<ActivityFixationEntity.MList> gradeList;
    private ArrayList<String> mClassCodeList;
    private ArrayList<String> gradeContents;
    private PopupWindowAdapter gradeAdapter;
    private PopMenu popMenu_grade;
    private String mClassName;
    /**
     * Starts as "" rather than null so the isEmpty checks in onClick never hit a null value; it
     * stays "" until a year marked "True" arrives.
     */
    private String mYearCode = "";
    /**
     * Stays "" until the user picks an entry from the grade menu.
     */
    private String mGradeCode = "";//年级
    private List<SchoolYear_entity> mYearCodeList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_new_class);
        ButterKnife.bind(this);
        // The year request sends no user parameters, so it can start before the credentials are
        // read. The grade and class requests come after, because they send mUserCode and
        // mPassWord.
        getYearCodeList();
        // When the user has no teacher info, all four credential fields stay null.
        if (Instance.getUser().getTeacherInfo() != null) {
            mUserCode = Instance.getUser().getTeacherInfo().getUserCode();
            //获取登录的帐号字符串
            mLoginCode = Instance.getUser().getLoginCode();
            mUserName = Instance.getUser().getTeacherInfo().getUserName();
            mPassWord = Instance.getUser().getPassWord();
        }
        //获取年级
        getGrade();
        //获取班级列表
        getClassListWeiXin();

    }

    @OnClick({R.id.iv_weixin_back, R.id.tv_delete, R.id.tv_ok, R.id.tv_save, R.id.tv_grade})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_weixin_back:  //点击返回按钮
                // finish() only marks the activity to close, so startActivity still runs on the
                // next line. The same pattern is used for tv_ok.
                Intent intent_news = new Intent(WeiXinNewClass.this, NewMainActivity.class);
                finish();
                startActivity(intent_news);
                break;
            case R.id.tv_delete:   //删除班级
                // Nothing is removed here; the button only shows a message.
                YDiaLogUtils.dialog(this, "教师只有一个班级，无法删除！");
                break;

            case R.id.tv_ok: //完成

                Intent intent = new Intent(this, NewMainActivity.class);
                finish();
                startActivity(intent);
                break;

            case R.id.tv_save: //保存新建班级
                // Trimming makes a name of only spaces count as empty.
                mClassName = editClassname.getText().toString().trim();
                // Example: a loaded list with 1 class gives the "one class per teacher" message,
                // while a loaded empty list or a null list goes on to field validation.
                if (mClasslist != null) { //有班级列表
                    if (mClasslist.size() < 1) { //班级数量小于1个
                        // Fields are checked in the order year, grade, name, and only the first
                        // empty one is reported.
                        if (mYearCode.isEmpty()) {
                            YDiaLogUtils.dialog(this, "学年不能为空");
                        } else if (mGradeCode.isEmpty()) {
                            YDiaLogUtils.dialog(this, "年级不能为空");
                        } else if (mClassName.isEmpty()) {
                            YDiaLogUtils.dialog(this, "班级不能为空");
                        } else
                            saveNewClassToSer(); //保存至服务器
                    } else {
                        YDiaLogUtils.dialog(this, "每个教师只能创建一个班级！");
                    }
                } else if (mYearCode.isEmpty()) {
                    YDiaLogUtils.dialog(this, "学年不能为空");
                } else if (mGradeCode.isEmpty()) {
                    YDiaLogUtils.dialog(this, "年级不能为空");
                } else if (mClassName.isEmpty()) {
                    YDiaLogUtils.dialog(this, "班级不能为空");
                } else
                    saveNewClassToSer(); //保存至服务器
                break;
            case R.id.tv_grade: //年级
                // The menu is built only after the grade response arrives, so a tap before then
                // does nothing.
                if (popMenu_grade != null) {
                    popMenu_grade.showAsDropDown(view);
                }
                break;
        }
    }

    //获取微校通班级列表
    public void getClassListWeiXin() {
        // JSON POST with a 5-second connect timeout, sending the teacher's credentials.
        RequestParams params = new RequestParams("https://www.school-service.example/BasClass/PostQuery31");
        params.addParameter("UserCode", mUserCode);
        params.addParameter("PassWord", mPassWord);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getClassListWeiXin", "result:" + result);
                Gson gson = new Gson();
                Type listType = new TypeToken<List<MyClassBeanWeiXin>>() {
                }.getType();
                // Gson returns null for an empty body; in that case no message is sent and the
                // list view keeps its old contents.
                mClasslist = gson.fromJson(result, listType);
                if (mClasslist != null) {
                    Log.i("class", mClasslist.size() + "");
                    // The list is rebuilt inside the Handler. The Handler is created with the
                    // activity, so it runs on the thread that built the activity.
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getClassListWeiXin", "error:" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    //将班级信息保存至服务器
    public void saveNewClassToSer() {
        // Sends the class name with the year and grade codes checked in onClick; Remark is always
        // sent empty.
        RequestParams params = new RequestParams("https://www.school-service.example/BasClass/PostAdd3");
        params.addParameter("UserCode", mUserCode);
        params.addParameter("PassWord", mPassWord);
        params.addParameter("ClassName", mClassName);
        params.addParameter("YearCode", mYearCode);
        params.addParameter("GradeCode", mGradeCode);
        params.addParameter("Remark", "");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("saveNewClassToSer", "result:" + result);
                Gson gson = new Gson();
                WeiXinNewClassBean weiXinNewClassBean = gson.fromJson(result, WeiXinNewClassBean.class);
                // Success requires HasError to be exactly the string "false". Any other value, or
                // a null parse result, shows the network-error message.
                if (weiXinNewClassBean != null && weiXinNewClassBean.getHasError().equals("false")) {
                    YDiaLogUtils.dialog(WeiXinNewClass.this, "保存成功！");
                    // Fetching again fills mClasslist with the new class, so the next save attempt
                    // is refused.
                    getClassListWeiXin();
                } else {
                    YDiaLogUtils.dialog(WeiXinNewClass.this, "网络错误！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("saveNewClassToSer", "error:" + ex.toString());
                YDiaLogUtils.dialog(WeiXinNewClass.this, "网络错误！");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    public void getYearCodeList() {
        // No credentials are sent; the whole year list comes back.
        RequestParams params = new RequestParams("http://www.school-service.example/SchoolYear/PostGet");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getYearCodeList", "result:" + result);
                Gson gson = new Gson();
                mYearCodeList = gson.fromJson(result, new TypeToken<List<SchoolYear_entity>>() {
                }.getType());
                // Every year is checked, so if several are marked "True" the last one wins. If
                // none is marked, mYearCode stays "" and saving stops with the year-empty message.
                for (int i = 0; i < mYearCodeList.size(); i++) {
                    if (mYearCodeList.get(i).IsDefault.equals("True")) {
                        teSchoolyear.setText(mYearCodeList.get(i).YearName + "学年");
                        mYearCode = mYearCodeList.get(i).YearCode;
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getYearCodeList", "error:" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    //获取年级请求
    private void getGrade() {
        RequestParams params = new RequestParams("https://www.school-service.example/Item/GetItem");
        params.addParameter("UserCode", mUserCode);
        // Password and type go as body parameters and the user code as a general parameter; the
        // type "Grade" selects which item list the service returns.
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("TypeCode", "Grade");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                gradeListBean = new Gson().fromJson(result, ActivityFixationEntity.class);
                // The menu is rebuilt each time a grade response succeeds.
                popmenuGradeName();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getGrade", "error:" + ex.toString());
                YDiaLogUtils.dialog(WeiXinNewClass.this, "网络错误！");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //解析年级返回数据
    private void popmenuGradeName() {
        // gradeContents is built in the same order as gradeList, so the adapter position and the
        // item index match.
        gradeList = gradeListBean.getList();
        gradeContents = new ArrayList<>();
        for (int i = 0; i < gradeList.size(); i++) {
            gradeContents.add(gradeList.get(i).getItemContent());
            Log.i("年级", "年级：" + gradeList.get(i).getItemContent());
        }
        gradeAdapter = new PopupWindowAdapter(this, gradeContents);
        popMenu_grade = new PopMenu(this, gradeContents, gradeAdapter);
        popMenu_grade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvGrade.setText(gradeContents.get(position));
                // The stored code is the item's index value, not the text shown. For example,
                // picking the second entry sets the label to gradeContents[1] and the code to
                // gradeList[1].getItemIndex().
                mGradeCode = gradeList.get(position).getItemIndex();
                Log.i("mGradeCode", mGradeCode);
                popMenu_grade.dismiss();

            }
        });

    }

    /**
     * Message 0 is the only case handled; it is sent after each non-null class-list parse.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: //更新UI
                    // New lists are made on every message, so the fetch after a save replaces the
                    // data instead of adding to it.
                    mClassNameList = new ArrayList<>(); //班级列表
                    mYearList = new ArrayList<>();
                    mGradeNameList = new ArrayList<>();
                    mClassCodeList = new ArrayList<>(); //班级编号集合
                    for (int i = 0; i < mClasslist.size(); i++) {
                        mClassNameList.add(mClasslist.get(i).getClassName());
                        mClassCodeList.add(mClasslist.get(i).getClassCode());
                        mGradeNameList.add(mClasslist.get(i).getGradeName());
                        mYearList.add(mClasslist.get(i).getYearName());
                    }
                    // The adapter receives only the class names; the other lists are read by the
                    // item-click listener below.
                    adapter = new WeiXinClassListAdapter(WeiXinNewClass.this, mClassNameList);
                    listViewTow.setAdapter(adapter);
                    listViewTow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Tapping a listed class copies its year name, class name and grade
                            // name into the form. mYearCode and mGradeCode are left unchanged, so
                            // a save still uses the codes chosen earlier.
                            teSchoolyear.setText(mYearList.get(position));
                            editClassname.setText(mClassNameList.get(position));
                            tvGrade.setText(mGradeNameList.get(position));
                        }
                    });
                    break;
            }

            // Returning false marks the message as not handled by this callback, so the Handler's
            // own handleMessage also runs; for a plain Handler that does nothing.
            return false;
        }
    });
}
