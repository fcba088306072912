/*
 * Lets a teacher pick a school year and class, list the children in that class, and add, edit or
 * delete a child, all through JSON HTTP POST calls made with xUtils and parsed with Gson. On
 * creation it fetches the school years. A Handler message then sends one class request per year,
 * and each usable reply is added to classlist with its year name in front. Picking an entry from
 * the class popup sets classCode and loads that class's children into MyAdapter. Tapping a child
 * fills the name and phone fields, stores the child's code in delChildCode and puts the save
 * button into edit mode. Save, edit and delete each post to the server and, on success, reload the
 * child list for classCode.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.activity.preschoolbooks.ClassSelectionActivity;
import com.syvenor.admininstrator.lele8teach.activity.preschoolbooks.SchoolYearBean;
import com.syvenor.admininstrator.lele8teach.activity.preschoolbooks.TeacherClassForYearBean;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.AllChildInfo;
import com.syvenor.admininstrator.lele8teach.bean.ChildInfo;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Newkids_entity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Addchildren extends AppCompatActivity implements View.OnClickListener {

    private TextView te1_addto;
    private TextView te1_delete;
    private TextView te1_preservation;
    private EditText edi_phone;
    private EditText edi_name2;
    private TextView text_commonstudent;
    private ListView listView_tow;
    private MyAdapter myAdapter;
    private ImageView bu_ima_student;
    /**
     * Holds the most recently shown dialog. Each dialog's button dismisses whatever this field
     * points to when the button is clicked.
     */
    private AlertDialog dialog;
    /**
     * Reply to the last add-child request. parseData2 fills it, and saveNewChildToSer reads it
     * right after to choose which dialog to show.
     */
    private Newkids_entity additionsanddel;
    private TextView addchild;
    private SchoolYearBean schoolYearBean;
    /**
     * One entry per school year whose class lookup returned a class code. Entries are added in the
     * order replies arrive, and popup positions index straight into this list.
     */
    private List<TeacherClassForYearBean> classlist = new ArrayList<>();
    /**
     * Holds only the latest class reply. Each accepted reply is also added to classlist, which is
     * the list the popup reads.
     */
    private TeacherClassForYearBean teacherClassForYearBean;
    private TextView tv_addchild;
    private TextView school_year_class;
    /**
     * Code of the class picked in the popup. It stays null until a pick and is sent by every
     * reload, add and delete request.
     */
    private String classCode;
    /**
     * Children parsed from the last GetChild reply. MyAdapter and the list's item click handler
     * both index into it by row position.
     */
    private ArrayList<ChildInfo> childInfoList;
    private AllChildInfo allChildInfo1;
    /**
     * Code of the selected child, and null when no child is selected. Delete is refused while it
     * is null, and edit requests send it as ChildCode. It is cleared on a class change, on "add"
     * and after a delete.
     */
    private String delChildCode;
    private PopupWindowAdapter classNameAdpter;
    /**
     * Display names for the class popup, built in the same order as classlist so that a tapped
     * position maps to the same class.
     */
    private List<String> classNameList;
    private PopMenu popMenu_class;

    /**
     * Views and listeners are bound before getSchoolYear starts, because its replies end up
     * filling the class popup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addchildren_actuvuty);
        initView();
        getSchoolYear();
    }

    private void initView() {

        // Binds each view and routes clicks on the back image, add, delete, save, class picker and
        // import label to onClick.
        te1_addto = ( TextView ) findViewById(R.id.te1_addto);
        te1_addto.setOnClickListener(this);
        te1_delete = ( TextView ) findViewById(R.id.te1_delete);
        te1_delete.setOnClickListener(this);
        te1_preservation = ( TextView ) findViewById(R.id.te1_preservation);
        te1_preservation.setOnClickListener(this);
        edi_phone = ( EditText ) findViewById(R.id.edi_phone);
        edi_name2 = ( EditText ) findViewById(R.id.edi_name2);
        text_commonstudent = ( TextView ) findViewById(R.id.text_commonstudent);
        listView_tow = ( ListView ) findViewById(R.id.listView_tow);
        bu_ima_student = ( ImageView ) findViewById(R.id.bu_ima_student);
        bu_ima_student.setOnClickListener(this);
        addchild = ( TextView ) findViewById(R.id.tv_addchild);
        school_year_class = ( TextView ) findViewById(R.id.school_year_class);
        school_year_class.setOnClickListener(this);
        addchild.setOnClickListener(this);
    }

    // 获取学年详情
    public void getSchoolYear() {
        // Posts the user code as JSON with a 5 second connect timeout. The reply goes to the
        // callback below.
        RequestParams params = new RequestParams("http://www.kids-school.example/ChildDataImport/GetSchoolYear");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("所有学年", result);
                Gson g = new Gson();
                schoolYearBean = g.fromJson(result, SchoolYearBean.class);
                // A status of "1", compared without case, marks success. A null parse or any other
                // status leaves classlist as it was, and the class lookups go on through handler
                // message 0.
                if (schoolYearBean != null && "1".equalsIgnoreCase(schoolYearBean.getStatus())) {
                    // 获取班级列表
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("幼儿园所有班级error", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.i("", "onFinished");
            }
        });

    }

    /**
     * Message 0 clears classlist and starts one class request per year in the school-year reply.
     * The requests run in parallel, so classlist fills only as their replies come in, and a popup
     * opened before then lists fewer classes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    classlist.clear();
                    List<SchoolYearBean.YearLBean> yearL = schoolYearBean.getYearL();
                    for (int i = 0; i < yearL.size(); i++) {
                        getTeacherClassForYear(yearL.get(i).getYearName(),yearL.get(i).getYearCode());
                    }
                    break;
            }
        }
    };

    // 获取学年班级详情
    private void getTeacherClassForYear(final String yearName, String yearCode) {
        // yearName is final because the reply callback uses it to label the class.
        RequestParams params = new RequestParams("http://www.kids-school.example/Bas/TeacherClassForYear");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("YearCode", yearCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("所有班级", result);
                Gson g = new Gson();
                teacherClassForYearBean = g.fromJson(result, TeacherClassForYearBean.class);
                // A reply is kept only when its status is "1" and it carries a class code, so
                // years with no class for this teacher are left out of the picker.
                if (teacherClassForYearBean != null && "1".equalsIgnoreCase(teacherClassForYearBean.getStatus()) && teacherClassForYearBean.getClassCode() != null) {
                    // Example: year name "Y1" and class name "Class A" give the label "Y1   Class
                    // A", with three spaces between them.
                    teacherClassForYearBean.setClassName(yearName+"   "+teacherClassForYearBean.getClassName());
                    classlist.add(teacherClassForYearBean);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("幼儿园所有班级error", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.i("", "onFinished");
            }
        });
    }

    /**
     * Handles every clickable view on the screen, with the view id choosing the action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bu_ima_student:
                finish();
                break;
            case R.id.school_year_class:
                // The name list is rebuilt on each open so its positions line up with classlist as
                // it stands at that moment.
                classNameList = new ArrayList<>();
                for (int i = 0; i < classlist.size(); i++) {
                    classNameList.add(classlist.get(i).getClassName());
                }
                classNameAdpter = new PopupWindowAdapter(this, classNameList);
                popMenu_class = new PopMenu(this, classNameList, classNameAdpter);
                if (null != popMenu_class) {
                    popMenu_class.showAsDropDown(view);
                    // ListView的item点击事件
                    popMenu_class
                            .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent,
                                                        View view, int position, long id) {
                                    // The label, the class code and the cleared selection are all
                                    // set before loading. This way a child code from the old class
                                    // can't be deleted or edited under the new one.
                                    school_year_class.setText(classNameList.get(position));
                                    classCode = classlist.get(position).getClassCode();
                                    delChildCode = null;
                                    getChildInfoAtClass(classCode);
                                    popMenu_class.dismiss();
                                }
                            });
                }
                break;
            case R.id.tv_addchild:
                // A class label that still starts with its "请选择" prompt means no class has been
                // picked yet.
                if (school_year_class.getText().toString().startsWith("请选择")) {
                    ToastUtils.showToast("请选择需要导入的学年及班级");
                } else {
                    // Opens the class selection screen for a result with request code 1, passing
                    // the logged-in teacher's own class code as "NewClassCode".
                    Intent inte5 = new Intent(this, ClassSelectionActivity.class);
                    inte5.putExtra("NewClassCode", Instance.getUser().getTeacherInfo().getClassCode());
                    startActivityForResult(inte5,1);
                }
                break;
            case R.id.te1_delete:
                // Delete needs both a picked class and a selected child. If either is missing, a
                // dialog names it, and the confirm popup opens only when both are present.
                if (classCode == null || classCode.isEmpty()) {
                    YDiaLogUtils.dialog(this, "请选择班级");
                } else if (delChildCode == null) {
                    YDiaLogUtils.dialog(this, "请选择孩子");
                }else {
                    popmenuDelChild();
                }

                break;
            case R.id.te1_preservation:
                // Name and phone must both be non-empty, otherwise the hint dialog from
                // showSetupPwdDialog2 appears. After the class check, the button's current text
                // chooses the mode: "保存" adds a new child and "修改" updates the selected one.
                if (!edi_name2.getText().toString().isEmpty() && !edi_phone.getText().toString().isEmpty()) {

                    if (school_year_class.getText().toString().startsWith("请选择")) {
                        YDiaLogUtils.dialog(this, "请选择班级");
                    } else {

                        String trim = te1_preservation.getText().toString().trim();

                        if ("保存".equals(trim)) {
                            Log.i("baocun", "baocun");
                            saveNewChildToSer();
                        } else if ("修改".equals(trim)) {
                            Log.i("xiugai", "xiugai");
                            setChildInfoToSer();

                        }
                    }
                } else {

                    showSetupPwdDialog2();

                }

                break;
            case R.id.te1_addto:

                // Puts the form back into new-child mode: clears both fields, sets the button to
                // "保存", drops the selection and whitens the visible rows.
                edi_name2.setText("");
                edi_phone.setText("");
                te1_preservation.setText("保存");
                delChildCode = null;
                initListViewItemColor(listView_tow);
                break;
        }
    }

    private void showSetupPwdDialog2() {
        // Shows the bac layout as a dialog. Its button closes it through the shared dialog field.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.bac, null);
        Button butt_shezhianniu2 = ( Button ) view.findViewById(R.id.butt_shezhianniu2);
        butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        builder.setView(view);
        dialog = builder.show();
    }

    // 获取幼儿园班级中的孩子
    private void getChildInfoAtClass(String classCode) {

        // User code and password are added only when the teacher flag is "true"; both branches
        // send the same fields. ClassCode is sent in every case, including null before any class
        // is picked.
        RequestParams params = new RequestParams("http://www.kids-school.example/Bas/GetChild");// 请求的服务器
        if (Instance.getUser().getIsAdmin().equals("true") && Instance.getUser().getIsTeacher().equals("true")) {
            params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        } else if (Instance.getUser().getIsTeacher().equals("true")) {
            params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        }
        params.addBodyParameter("ClassCode", classCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("yuchildinfo", result);
                // The reply is parsed before the new adapter is made, so its count reflects the
                // new list. A fresh adapter also starts with no highlighted row.
                parseChildsInfoAtClass(result);
                myAdapter = new MyAdapter();
                listView_tow.setAdapter(myAdapter);
                // Example: a reply with 12 children sets the label to "共12人".
                text_commonstudent.setText("共" + myAdapter.getCount() + "人");
                listView_tow
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent,
                                                    View view, int position, long id) {
                                // Only rows on screen exist as child views, so this loop whitens
                                // the visible rows. notifyDataSetInvalidated then redraws them,
                                // and setSelectItem makes getView paint the tapped row gray.
                                int itemCount = listView_tow.getChildCount();
                                for (int i = 0; i < itemCount; i++) {
                                    LinearLayout rbb3 = ( LinearLayout ) listView_tow.getChildAt(i).findViewById(R.id.ll_bg);
                                    rbb3.setBackgroundColor(getResources()
                                            .getColor(R.color.white));
                                    Log.i("all", "white" + i);
                                }
                                myAdapter.notifyDataSetInvalidated();
                                myAdapter.setSelectItem(position);

                                // The tapped position indexes childInfoList directly, since the
                                // adapter adds no header rows.
                                delChildCode = childInfoList.get(position).getChildCode();

                                // Switching the button text to "修改" puts the save button into edit
                                // mode for this child.
                                te1_preservation.setText("修改");
                                edi_name2.setText(childInfoList.get(position).getChildName());
                                edi_phone.setText(childInfoList.get(position).getPhoneNumber());

                            }
                        });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("mychilderror", ex.toString());
                ToastUtils.showToast("获取孩子列表失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void parseChildsInfoAtClass(String result) {

        Gson gson = new Gson();
        // Each call replaces both allChildInfo1 and childInfoList with the new reply's data.
        allChildInfo1 = gson.fromJson(result, AllChildInfo.class);
        childInfoList = allChildInfo1.getChildList();
        Log.i("childInfoList", "" + childInfoList.size());
    }

    private void saveNewChildToSer() {
        RequestParams params = new RequestParams("http://www.kids-school.example/Child/PostIns");
        // Same credential rule as the list request, plus the picked classCode. The new child goes
        // into the class chosen in the popup, not the teacher's own class.
        if (Instance.getUser().getIsAdmin().equals("true") && Instance.getUser().getIsTeacher().equals("true")) {  // 是园长和老师
            params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
            params.addBodyParameter("ClassCode",classCode);
        } else if (Instance.getUser().getIsTeacher().equals("true")) {
            params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
            params.addBodyParameter("ClassCode",classCode);
        }

        // Only logs the teacher's own class code; the request itself sends classCode.
        Log.i("classcode", Instance.getUser().getTeacherInfo().getClassCode());

        params.addBodyParameter("ChildName", edi_name2.getText().toString());
        params.addBodyParameter("PhoneNumber", edi_phone.getText().toString());
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("addchildresult", result);
                parseData2(result);
                // The reply's Message text picks the dialog by exact match. The success text shows
                // layout bba and reloads the list. The phone-already-registered text shows chengfu
                // with that message. Any other text shows shibai.
                if (additionsanddel.Message.equals("新增完成！")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Addchildren.this);
                    View view = View.inflate(Addchildren.this, R.layout.bba, null);
                    Button butt_shezhianniu2 = ( Button ) view.findViewById(R.id.butt_shezhianniu2);
                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    builder.setView(view);
                    dialog = builder.show();
                    // Reloading lets the new child appear in the list and updates the head count.
                    getChildInfoAtClass(classCode);

                } else if (additionsanddel.Message.equals("该孩子的家长手机号已经注册过了！")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Addchildren.this);
                    View view = View.inflate(Addchildren.this, R.layout.chengfu, null);
                    Button butt_shezhianniu2 = ( Button ) view.findViewById(R.id.butt_shezhianniu2);

                    TextView ts = ( TextView ) view.findViewById(R.id.textV);
                    ts.setText("该孩子的家长手机号已经注册过了!");
                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    builder.setView(view);
                    dialog = builder.show();
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(Addchildren.this);
                    View view = View.inflate(Addchildren.this, R.layout.shibai, null);
                    Button butt_shezhianniu2 = ( Button ) view.findViewById(R.id.butt_shezhianniu2);
                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    builder.setView(view);
                    dialog = builder.show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("addchild-error", ex.toString());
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
     * Stores the parsed reply in additionsanddel for the caller to read right away.
     */
    protected void parseData2(String result) {
        Gson gson = new Gson();
        additionsanddel = gson.fromJson(result, Newkids_entity.class);
    }

    private void setChildInfoToSer(){

        // Sends the typed name with delChildCode as ChildCode. The phone field is not part of this
        // request, so an edit sends only the name.
        RequestParams params = new RequestParams("http://www.kids-school.example/Child/PostUpd");
        if (Instance.getUser().getIsAdmin().equals("true") && Instance.getUser().getIsTeacher().equals("true")) {  // 是园长和老师
            params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        } else if (Instance.getUser().getIsTeacher().equals("true")) {
            params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        }

        Log.i("classcode", Instance.getUser().getTeacherInfo().getClassCode());


        params.addBodyParameter("ChildName",edi_name2.getText().toString());
        params.addBodyParameter("ChildCode",delChildCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("setChildInfoToSer","result:"+result);
                Gson gson = new Gson();
                Newkids_entity xiugaiChild = gson.fromJson(result, Newkids_entity.class);
                // The edit counts as a success only when HasError is exactly the string "false".
                // In that case a confirmation shows and the list reloads; otherwise the server's
                // Message is shown.
                if (xiugaiChild != null && "false".equals(xiugaiChild.HasError)){
                    YDiaLogUtils.dialog(Addchildren.this,"修改成功！");
                    getChildInfoAtClass(classCode);
                }else{
                    YDiaLogUtils.dialog(Addchildren.this,xiugaiChild.Message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("setChildInfoToSer","error:"+ex.toString());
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
     * 删除班级孩子
     */

    private void popmenuDelChild() {
        //  加载布局
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Confirm dialog for deleting: the first button only closes it, and the second starts the
        // delete and then closes it.
        View view = View.inflate(this, R.layout.shiujijiamm_duihua, null);
        Button butt_shezhianniu1 = ( Button ) view.findViewById(R.id.butt_shezhianniu1);
        Button butt_shezhianniu2 = ( Button ) view.findViewById(R.id.butt_shezhianniu2);

        butt_shezhianniu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                dialog.dismiss();
            }
        });
        butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // initDelete only queues the request, so the dialog closes before the server
                // replies.
                initDelete();
                dialog.dismiss();
            }
        });
        builder.setView(view);
        dialog = builder.show();
    }

    public void initDelete() {

        // Sends the class and child codes together with the teacher's user code and password. Both
        // role branches add the same four fields.
        RequestParams params = new RequestParams("http://www.kids-school.example/Child/PostDel");// 请求的服务器
        if (Instance.getUser().getIsAdmin().equals("true") && Instance.getUser().getIsTeacher().equals("true")) {  // 是园长和老师
            params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
            params.addBodyParameter("ClassCode", classCode);
            params.addBodyParameter("ChildCode",delChildCode);
        } else if (Instance.getUser().getIsTeacher().equals("true")) {
            params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
            params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
            params.addBodyParameter("ClassCode", classCode);
            params.addBodyParameter("ChildCode",delChildCode);
        }
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("delchild",result);
                // Any successful HTTP reply is treated as done: the selection is cleared and the
                // list reloads without the reply body being read.
                delChildCode = null;
                getChildInfoAtClass(classCode);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("delchilderroe",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    //  本地适配器
    private class MyAdapter extends BaseAdapter {
        /**
         * Row to paint gray. -1 means none, since row positions start at 0 and never match it.
         */
        private int selectItem = -1;

        @Override
        public int getCount() {

            // Returns zero until a child list has been parsed, so the ListView shows no rows.
            return childInfoList != null ? childInfoList.size() : 0;
        }

        @Override
        public Object getItem(int position) {

            return childInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id; the child code is not used here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when no recycled view is given, and their child views are
            // cached in a ViewHolder stored as the row's tag.
            View view = null;
            ViewHolder holder = null;

            if (convertView == null) {

                view = View.inflate(Addchildren.this, R.layout.addchildren_lis_imt,
                        null);
                holder = new ViewHolder();
                holder.rbb3 = ( LinearLayout ) view.findViewById(R.id.ll_bg);
                holder.oneitem_tew2 = ( TextView ) view.findViewById(R.id.oneitem_tv_name);
                holder.oneitem_tew3 = ( TextView ) view.findViewById(R.id.oneitem_tv_num);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = ( ViewHolder ) view.getTag();
            }
            holder.oneitem_tew2.setText(childInfoList.get(position).getChildName());
            holder.oneitem_tew3.setText(childInfoList.get(position).getPhoneNumber());

            // Recycled rows must get a background on every call, otherwise a gray highlight would
            // follow the reused view to another position.
            if (position == selectItem) {
                holder.rbb3.setBackgroundColor(getResources().getColor(
                        R.color.gray));
            } else {
                holder.rbb3.setBackgroundColor(Color.TRANSPARENT);
            }

            return view;
        }

        // 操作item
        public void setSelectItem(int selectItem) {
            // Takes effect only when rows are next drawn, which is why the click handler
            // invalidates the adapter first.
            this.selectItem = selectItem;
        }

        /**
         * Caches the row's background layout and its name and phone text views so getView skips
         * repeated lookups.
         */
        public class ViewHolder {
            TextView oneitem_tew2;
            TextView oneitem_tew3;
            LinearLayout rbb3;
        }
    }

    /**
     * 将所有的listview item 颜色置成白色
     */
    public void initListViewItemColor(ListView l) {

        Log.i("all", "white");
        // Only rows currently attached to the ListView are children, so rows scrolled off screen
        // are left as they are.
        int itemCount = l.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            LinearLayout rbb3 = ( LinearLayout ) l.getChildAt(i).findViewById(R.id.ll_bg);
            rbb3.setBackgroundColor(getResources().getColor(
                    R.color.white));
            Log.i("all", "white" + i);
        }


    }

    /**
     * Reloads the child list for the current classCode whenever the screen comes back, for example
     * after ClassSelectionActivity closes.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getChildInfoAtClass(classCode);
    }
}
