/*
 * Shows the classes returned by the server and lets the user filter them by school year and grade,
 * select one to modify or delete, add a new one, or open the past-class screen. onCreateView
 * starts four concurrent requests. Their replies fill fields, build the year and grade popups, or
 * post Handler messages that rebuild the ListView. Year, grade and row selections write shared
 * state (YearCode, GradeCode, ClassCode and five index-aligned lists), which the save and delete
 * buttons read. Each add, modify or delete reply re-fetches the class list, and so does a return
 * from the past-class screen.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.Login.activity.PastClassActivity;
import com.syvenor.admininstrator.lele8teach.Login.bean.NowYear;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.TestAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Additionsanddeletions;
import com.syvenor.admininstrator.lele8teach.entity.Alltheclass_entity;
import com.syvenor.admininstrator.lele8teach.entity.Grade_entity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Registrationcompleted_One_entity;
import com.syvenor.admininstrator.lele8teach.entity.SchoolYear_entity;
import com.syvenor.admininstrator.lele8teach.interfaces.ShowYear;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.syvenor.admininstrator.lele8teach.weixin.activity.WeiXinRegistrationcompleted;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WeiXinRegistrationcompleted_Fragment_One extends Fragment {
    /**
     * Account values copied from the host activity in onCreateView and sent with the class
     * requests; they stay null until the view has been created.
     */
    public String UserCode;
    public String PassWord;
    public String KindCode;
    String ItemContent;
    String YearName;
    /**
     * Both popups stay null until their server replies are parsed, so taps on the year or grade
     * label do nothing before then.
     */
    private PopMenu popMenu_schoolyear;
    private PopMenu popMenu_grade;

    /**
     * Year entries in server order; the year popup's labels are built in the same order, so a
     * popup position indexes this list directly.
     */
    private List<SchoolYear_entity> mYearNameList;// 所有学期对象
    /**
     * Grade items backing the grade popup; a position picked in the popup indexes both this list
     * and gradeContents.
     */
    private ArrayList<Grade_entity.List> gradelistt;
    private ArrayList<String> schoolyearContents;
    private ArrayList<String> gradeContents;
    private PopupWindowAdapter schoolyearAdapter;
    private PopupWindowAdapter gradeAdapter;
    Grade_entity grade;
    /**
     * Year code of the last school year picked in the popup. It starts at "16" and is read only by
     * the import button, which opens the past-class screen only while it is still "16".
     */
    private String yearCodeNow = "16";
    private TextView te_schoolyear;
    private TextView te_grade;
    private EditText edit_classname;
    private TextView te_delete;
    private TextView te_preservation;
    private TextView te_addto;
    private TextView btn_tolead;
    private ListView listView_tow;
    private CheckBox cb_specialtyclass;
    /**
     * Grade sent when saving. It is set from a grade popup pick (the item's ItemIndex) or from a
     * tapped class row, so it stays null until one of those happens.
     */
    private String GradeCode;
    private ArrayList<String> schoolyearContent1;
    /**
     * Current-year reply parsed by parseData4; NowYearClass walks its period list to find the
     * default year label.
     */
    private NowYear mDataNow;
    /**
     * Shared by every dialog in this class; each show overwrites it, and each dialog button
     * dismisses whatever it references when clicked.
     */
    private AlertDialog dialog;
    /**
     * Full class list from the class query. Every year or grade filter rebuilds the row lists from
     * it, and each refresh replaces it, so a filter that runs before the first reply sees null and
     * yields no rows.
     */
    List<Alltheclass_entity> allth;
    /**
     * Year used for filtering and for add and modify requests. It defaults to "16" and changes
     * only through the school-year popup.
     */
    private String YearCode = "16";
    /**
     * Code of the selected class. A tapped row sets it, and the add button resets it to null,
     * which the delete button treats as no selection.
     */
    String ClassCode;
    /**
     * The five lists are filled together from matching allth entries, so index i in each describes
     * the same class; row taps rely on that alignment to fill the form.
     */
    private ArrayList<String> ClassNameAtYear;
    private ArrayList<String> mYear;
    private ArrayList<String> mGradeName;
    private ArrayList<String> gradeContents1;
    /**
     * Adapter built by a year pick; onResume refreshes only this adapter.
     */
    private TestAdapter testAdapterYear;
    private ArrayList<String> mClassCode;
    private ArrayList<String> mGradeCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    Registrationcompleted_One_entity registrationcompleted_one_entity;
    private ArrayList<String> all;
    private ArrayList<String> list;
    /**
     * Holds the reply most recently parsed by parseDataYuan or parseData2; the add and delete
     * callbacks read its Message right after parsing.
     */
    private Additionsanddeletions additionsanddeletions;
    private ShowYear showYear;
    private View mView;
    /**
     * Adapter built either by message 0 or by a grade pick, whichever ran last; the add callback
     * notifies it after a successful create.
     */
    TestAdapter testAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.weixin_registrationcompleted_fragment_one, container, false);
        listView_tow = (ListView) mView.findViewById(R.id.listView_tow);
        te_schoolyear = (TextView) mView.findViewById(R.id.te_schoolyear);
        te_grade = (TextView) mView.findViewById(R.id.te_grade);
        edit_classname = (EditText) mView.findViewById(R.id.edit_classname);
        te_delete = (TextView) mView.findViewById(R.id.te_delete);
        te_preservation = (TextView) mView.findViewById(R.id.te_preservation);
        te_addto = (TextView) mView.findViewById(R.id.te_addto);
        btn_tolead = (TextView) mView.findViewById(R.id.btn_tolead);
        // User type "B" loses the import, delete and add buttons and keeps only save. Type "C"
        // loses only import, and any other type keeps all four.
        if (Instance.getUser().getUserTypeCode().equals("B")) {
            btn_tolead.setVisibility(View.GONE);
            te_delete.setVisibility(View.GONE);
            te_addto.setVisibility(View.GONE);
        } else if (Instance.getUser().getUserTypeCode().equals("C")) {
            btn_tolead.setVisibility(View.GONE);
        }
        // The cast means this fragment only works inside WeiXinRegistrationcompleted; the three
        // copied values feed every later request that sends account data.
        WeiXinRegistrationcompleted reer = (WeiXinRegistrationcompleted) getActivity();
        UserCode = reer.UserCode;
        PassWord = reer.PassWord;
        KindCode = reer.KindCode;
        Log.i("canshu", UserCode+"----"+KindCode);
        // Initial year label, replaced by NowYearClass when the current-year reply marks a period
        // as default.
        te_schoolyear.setText("2016-2017");
        te_schoolyear.setOnClickListener(listener);
        te_grade.setOnClickListener(listener);
        te_delete.setOnClickListener(listener);
        te_preservation.setOnClickListener(listener);
        te_addto.setOnClickListener(listener);
        btn_tolead.setOnClickListener(listener);
        //获取学年数据
        getYearNamesFromSer();
        getDataFromServer();
        //获取年级数据
        getGradeNameFromSer();
        //获取所有班级数据
        getAllClassFromSer();
        return mView;
    }

    /**
     * Receives message 0 after a class list is parsed and message 1 after the current-year data is
     * parsed. Returning false lets the Handler fall back to its own handleMessage, which does
     * nothing here.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Rebuilds the rows from allth for year code "16" only, whatever year label is
                // showing, so every refresh after an add, modify, delete or return resets the list
                // to that year while YearCode keeps its last pick.
                case 0:
                    ClassNameAtYear = new ArrayList<String>();
                    mYear = new ArrayList<String>();
                    mGradeName = new ArrayList<String>();
                    mClassCode = new ArrayList<>();
                    mGradeCode = new ArrayList<>();
                    for (int i = 0; i < allth.size(); i++) {
                        if ("16".equals(allth.get(i).YearCode)) {
                            ClassNameAtYear.add(allth.get(i).ClassName);
                            mYear.add(allth.get(i).YearName);
                            mGradeName.add(allth.get(i).GradeName);
                            mClassCode.add(allth.get(i).ClassCode);
                            mGradeCode.add(allth.get(i).GradeCode);
                            Log.i("默认班级列表", "classname" + allth.get(i).ClassName + "YearName" + allth.get(i).YearName);
                        }
                    }
                    Log.i("空",""+ClassNameAtYear);
                    testAdapter = new TestAdapter(getActivity(), ClassNameAtYear);
                    listView_tow.setAdapter(testAdapter);
                    Log.i("testadapter", "testadapter"+ClassNameAtYear);
                    // A row tap whitens the visible rows, greys the tapped one, switches the save
                    // button into modify mode and copies that class into the form. getChildCount
                    // counts only views on screen, so off-screen rows are not repainted here.
                    listView_tow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            int itemCount = listView_tow.getChildCount();

                            for (int i = 0; i < itemCount; i++) {

                                View view1 = listView_tow.getChildAt(i);
                                LinearLayout rbb3 = (LinearLayout) view1.findViewById(R.id.ww);
                                rbb3.setBackgroundColor(getResources().getColor(R.color.white));
                                Log.i("all", "white" + i);

                            }

                            LinearLayout rbb3 = (LinearLayout) view.findViewById(R.id.ww);
                            rbb3.setBackgroundColor(getResources().getColor(R.color.gray));

                            te_preservation.setText("修改");
                            te_schoolyear.setText(mYear.get(position));
                            te_grade.setText(mGradeName.get(position));
                            edit_classname.setText(ClassNameAtYear.get(position));
                            // These codes feed the modify and delete requests, so they must come
                            // from the same index as the row text shown in the form.
                            ClassCode = mClassCode.get(position);
                            GradeCode = mGradeCode.get(position);
                            Log.i("默认", "schoolyear" + mYear.get(position) +
                                    "ClassName" + ClassNameAtYear.get(position) + "ClassCode" + ClassCode);
                        }
                    });

                    break;
                // Message 1 is posted by getYearNamesFromSer once mDataNow has been parsed.
                case 1:
                    Log.i("case1", "case1"+allth);
                    NowYearClass();
                    break;

            }
            return false;
        }
    });

    /**
     * 初始化item颜色
     */
    public void initListViewItemColor(ListView l) {
        // Clears the highlight on rows currently on screen; each row view is expected to contain
        // an R.id.ww layout whose background carries the highlight.
        Log.i("all", "white");
        int itemCount = l.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View view = l.getChildAt(i);
            LinearLayout rbb3 = (LinearLayout) view.findViewById(R.id.ww);
            rbb3.setBackgroundColor(getResources().getColor(R.color.white));
            Log.i("all", "white" + i);
        }

    }

    //修改班级信息
    private void setClassInfoToSer() {

        // Sends a modify request for the selected ClassCode with the trimmed edited name, the
        // current YearCode and the current GradeCode, so the year and grade labels must reflect
        // those codes.
        RequestParams params = new RequestParams("http://api.school-service.example/BasClass/PostUpd");
        params.addBodyParameter("UserCode", UserCode);
        params.addBodyParameter("PassWord", PassWord);
        params.addBodyParameter("ClassCode", ClassCode);
        params.addBodyParameter("ClassName", edit_classname.getText().toString().trim());
        params.addBodyParameter("KindCode", KindCode);
        params.addBodyParameter("YearCode", YearCode);
        params.addBodyParameter("GradeCode", GradeCode);
        params.addBodyParameter("Remark", "测试");

        // setAsJsonContent makes xUtils send the body parameters as one JSON object instead of
        // form fields; the 5000 ms value limits only connection setup.
        params.setAsJsonContent(true);//强制使用Json上传
        //设置请求超时
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("setClassInfoToSer", "result:" + result);

                // The reply is parsed into a local object, so additionsanddeletions keeps the last
                // add or delete reply.
                Gson g = new Gson();
                Additionsanddeletions xiugaiClassInfoBack = g.fromJson(result, Additionsanddeletions.class);

                // HasError is compared as the string "false". Success confirms and re-fetches the
                // classes; any other value shows the server's message. A null parse result, such
                // as from an empty body, shows nothing.
                if (null != xiugaiClassInfoBack) {
                    if ("false".equals(xiugaiClassInfoBack.HasError)) {
                        YDiaLogUtils.dialog(getActivity(), "修改成功！");
                        getAllClassFromSer();

                    } else {
                        YDiaLogUtils.dialog(getActivity(), xiugaiClassInfoBack.Message);
                    }
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("setClassInfoToSer", "error:" + ex.toString());
                // Network failures only toast; the form keeps its edits, so the user can tap save
                // again.
                ToastTool.Show(getActivity(), "网络错误", Toast.LENGTH_SHORT);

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
     * One listener shared by all six clickable views, dispatching on the view id.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.te_schoolyear:
                    if (popMenu_schoolyear != null) {
                        // The popup opens below the tapped label only after its data has loaded;
                        // before that the tap is ignored.
                        popMenu_schoolyear.showAsDropDown(v);
                    }
                    break;
                case R.id.te_grade:
                    if (popMenu_grade != null) {
                        popMenu_grade.showAsDropDown(v);
                    }
                    break;
                case R.id.te_delete:
                    Log.i("delte",edit_classname.getText().toString());
                    // Delete needs both a typed name and a selected ClassCode. After the add
                    // button clears ClassCode, delete is refused even if a name is typed.
                    if(edit_classname.getText().toString().isEmpty() || ClassCode == null){
                        Toast.makeText(getContext(),"班级不能为空",Toast.LENGTH_SHORT).show();
                    }else{
                        showSetupPwdDialog();

                    }

                    break;
                case R.id.te_preservation:
                    //判断年级
                    if (te_grade.getText().toString().isEmpty()) {
                        // An empty grade label opens the no-class dialog instead of saving.
                        showSetupPwdDialog2();

                    } else {
                        //判断《年级。班级不为空》
                        if (!te_schoolyear.getText().toString().isEmpty()&&!te_grade.getText().toString().isEmpty()&&!edit_classname.getText().toString().isEmpty()) {
                            // Type "B" ignores the save/modify mode and only creates, and only
                            // when the first class in allth has an empty ClassCode. That reads
                            // index 0 of allth, so the class list must already be loaded with at
                            // least one entry.
                            if(Instance.getUser().getUserTypeCode().equals("B")){
                                if(allth.get(0).ClassCode.isEmpty()){
                                    //进行保存
                                    setNewClassToSer();
                                }else{
                                    YDiaLogUtils.dialog(getActivity(),"一个教师只能创建一个班级！");
                                }

                            }else if(Instance.getUser().getUserTypeCode().equals("C")){
                                // The button text chooses create ("保存") or modify ("修改"); any
                                // other text does nothing. The branch below applies the same rule
                                // to every user type other than "B" and "C".
                                String saveOrMod = te_preservation.getText().toString().trim();
                                if("保存".equals(saveOrMod)){
                                    //添加班级
                                    Log.i("baocun","baocun");
                                    setNewClassToSer();

                                }else if("修改".equals(saveOrMod)){
                                    //修改班级名称
                                    Log.i("xiugai","xiugai");
                                    setClassInfoToSer();
                                }
                            }else{
                                String saveOrMod = te_preservation.getText().toString().trim();
                                if("保存".equals(saveOrMod)){
                                    //添加班级
                                    Log.i("baocun","baocun");
                                    setNewClassToSer();

                                }else if("修改".equals(saveOrMod)){
                                    //修改班级名称
                                    Log.i("xiugai","xiugai");
                                    setClassInfoToSer();
                                }
                            }



                        } else {
                            // Reached when the year label or the class name is empty while a grade
                            // is shown.
                            ToastTool.Show(getActivity(), "年级、班级名称不能为空", Toast.LENGTH_SHORT);

                        }

                    }
                    break;
                case R.id.btn_tolead:
                    Log.i("te_grade",te_grade.getText().toString());

                    // A grade label still showing the placeholder means no grade has been picked
                    // since the last year change or return from the past-class screen, so the
                    // no-class dialog appears instead.
                    if(te_grade.getText().equals("选择年级")){
                        Log.i("te_grade",te_grade.getText().toString());
                        showSetupPwdDialog2();
                    }else{
                        if (NetTools.isNetworkConnected(getActivity())) {
                            // 带着yearCode跳转展示往期班级页面
                            Intent i1 = new Intent(getActivity(), PastClassActivity.class);
                            // The past-class screen receives yearCodeNow and is opened with
                            // request code 1 only while that code is "16". Picking any other year
                            // in the popup blocks it with a prompt.
                            i1.putExtra("YEARCODE", yearCodeNow);
                            if(yearCodeNow.equals("16")){
                                Log.i("yearCodeNow","yearCodeNow"+yearCodeNow);
                                // 返回接受
                                WeiXinRegistrationcompleted_Fragment_One.this.startActivityForResult(i1, 1);

                            }else{
                                YDiaLogUtils.dialog(getActivity(),"请选择当前学年");
                            }

                        } else {
                            ToastTool.Show(getActivity(), "网络错误", Toast.LENGTH_SHORT);
                        }

                    }
                    break;
                case R.id.te_addto:
                    // Switches the form to add mode: it clears the name and ClassCode, relabels
                    // the save button and unhighlights visible rows. The year and grade labels
                    // stay, so the new class uses the current YearCode and GradeCode.
                    edit_classname.setText("");
                    ClassCode = null;
                    te_preservation.setText("保存");
                    initListViewItemColor(listView_tow);
                    break;

                default:
                    break;
            }
        }
    };
    private static final int RESULT_CANCELED = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores the request and result codes. Any return re-fetches all classes and resets the
        // grade label to the placeholder, which makes the import button ask for a grade again.
        super.onActivityResult(requestCode, resultCode, data);
        //获取所有班级数据
        getAllClassFromSer();
        te_grade.setText("选择年级");

    }

    // 当前学年没有班级分配弹出框
    private void showSetupPwdDialog2() {
        // The built dialog is stored in the shared dialog field, which the button reads only when
        // clicked. A dialog shown later would replace that reference, and this button would then
        // close the newer one.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = View.inflate(getActivity(), R.layout.nobanji, null);
        Button butt_shezhianniu2 = (Button) view
                .findViewById(R.id.butt_shezhianniu2);

        butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        builder.setView(view);
        dialog = builder.show();
    }

    private void popmenuYearName() {
        schoolyearContents = new ArrayList<String>();


        for (int i = 0; i < mYearNameList.size(); i++) {
            // Labels are added in mYearNameList order, which keeps popup positions aligned with
            // the year entries.
            schoolyearContents.add(mYearNameList.get(i).YearName);

        }

        schoolyearAdapter = new PopupWindowAdapter(getActivity(), schoolyearContents);
        popMenu_schoolyear = new PopMenu(getActivity(), schoolyearContents, schoolyearAdapter);
        popMenu_schoolyear.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Both yearCodeNow and YearCode take the picked code. Setting yearCodeNow to
                // anything other than "16" disables the import button's navigation until "16" is
                // picked again.
                yearCodeNow = mYearNameList.get(position).YearCode;
                te_schoolyear.setText(schoolyearContents.get(position));

                YearCode = mYearNameList.get(position).YearCode;
                YearName = mYearNameList.get(position).YearName;
                popMenu_schoolyear.dismiss();
                // Resetting the grade label drops any earlier grade filter together with the old
                // year.
                te_grade.setText("选择年级");
                // 进行选择学年的改变

                ClassNameAtYear = new ArrayList<String>();
                mYear = new ArrayList<String>();
                mGradeName = new ArrayList<String>();
                all = new ArrayList<String>();
                mClassCode = new ArrayList<>();
                mGradeCode = new ArrayList<>();
                for (int i = 0; allth != null && i < allth.size(); i++) {
                    if (YearCode.equals(allth.get(i).YearCode)) {
                        Log.i("YearCode", "YearCode" + YearCode + "allth.get(i).YearCode" + allth.get(i).YearCode);
                        ClassNameAtYear.add(allth.get(i).ClassName);
                        mYear.add(allth.get(i).YearName);
                        mGradeName.add(allth.get(i).GradeName);
                        mClassCode.add(allth.get(i).ClassCode);
                        mGradeCode.add(allth.get(i).GradeCode);
                        Log.i("默认班级列表", "classname" + allth.get(i).ClassName + "YearName" + allth.get(i).YearName);
                    }
                }

                Log.i("size", "ClassNameAtYear" + ClassNameAtYear.size() + "mYear" + mYear.size() + "mGradeName" + mGradeName.size() + "mClassCode" + mClassCode.size());
                testAdapterYear = new TestAdapter(getActivity(), ClassNameAtYear);
                listView_tow.setAdapter(testAdapterYear);
                // The adapter is new, so this notify only requests a redraw; the adapter made by
                // message 0 or a grade pick is dropped from the ListView.
                testAdapterYear.notifyDataSetChanged();

                // Same row behaviour as in message 0, reading the year-filtered lists rebuilt just
                // above.
                listView_tow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int itemCount = listView_tow.getChildCount();

                        for (int i = 0; i < itemCount; i++) {

                            View view1 = listView_tow.getChildAt(i);
                            LinearLayout rbb3 = (LinearLayout) view1.findViewById(R.id.ww);
                            rbb3.setBackgroundColor(getResources().getColor(R.color.white));
                            Log.i("all", "white" + i);

                        }

                        LinearLayout rbb3 = (LinearLayout) view.findViewById(R.id.ww);
                        rbb3.setBackgroundColor(getResources().getColor(R.color.gray));

                        te_preservation.setText("修改");
                        te_schoolyear.setText(mYear.get(position));
                        Log.i("ClassCode", "ClassCode" + ClassCode);
                        te_grade.setText(mGradeName.get(position));
                        edit_classname.setText(ClassNameAtYear.get(position));
                        ClassCode = mClassCode.get(position);
                        GradeCode = mGradeCode.get(position);

                    }
                });
            }
        });
    }

    // 弹窗
    private void showSetupPwdDialog() {
        // Delete confirmation: the first button only closes the dialog; the second starts
        // initDelete and then closes. initDelete is asynchronous, so the dialog is gone before the
        // server replies.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = View.inflate(getActivity(), R.layout.shiujijiamm_duihua, null);
        Button butt_shezhianniu1 = (Button) view
                .findViewById(R.id.butt_shezhianniu1);
        Button butt_shezhianniu2 = (Button) view
                .findViewById(R.id.butt_shezhianniu2);

        butt_shezhianniu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDelete();
                dialog.dismiss();
            }
        });

        builder.setView(view);
        dialog = builder.show();
    }


    //获取学期名字
    private void getDataFromServer() {

        // Fetches school years as a JSON array for the year popup. getYearNamesFromSer posts to
        // the same endpoint but parses the reply as a NowYear object to find the default year.
        RequestParams params = new RequestParams("http://api.school-service.example/SchoolYear/PostGet");

        params.setAsJsonContent(true);//强制使用Json上传
        //设置请求超时
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("获取学年列表=====", result);
                parseYearNamesData(result);
                // The popup is built only from a non-null parse; until then the year label ignores
                // taps.
                if (mYearNameList != null) {
                    popmenuYearName();
                }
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

    private void getYearNamesFromSer() {
        RequestParams params = new RequestParams("http://api.school-service.example/SchoolYear/PostGet");
        params.setAsJsonContent(true);
        //设置请求超时
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getYearNamesFromSer", "getYearNamesFromSer" + result);
                // Parsing happens before message 1 is posted, so NowYearClass reads the fresh
                // mDataNow. Errors are ignored, which leaves the label as set in onCreateView.
                parseData4(result);
                handler.sendEmptyMessage(1);
                Log.i("getYearNamesFromSer", "result" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    protected void parseYearNamesData(String result) {
        Gson gson = new Gson();
        // The TypeToken makes Gson build SchoolYear_entity elements instead of generic maps; the
        // log line below reads index 0, so the reply is expected to hold at least one year.
        mYearNameList = gson.fromJson(result, new TypeToken<List<SchoolYear_entity>>() {
        }.getType());
        System.out.println(mYearNameList.get(0).YearName + "-------------------------");
    }

    protected void parseData4(String result) {
        Log.i("parseAllTeacherData", "parseAllTeacherData");
        Gson gson = new Gson();
        // Parses the same reply as one NowYear object, whose period list NowYearClass walks.
        mDataNow = gson.fromJson(result, NowYear.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the year-filtered adapter is refreshed; adapters made by message 0 or a grade pick
        // are left as they are.
        if (testAdapterYear != null) {
            testAdapterYear.notifyDataSetChanged();
        }
    }

    //设置默认值
    private void NowYearClass() {
        // Copies every period name into schoolyearContent1 and puts each period whose IsDefault is
        // the string "true" on the year label. With two defaults the later one wins; with none the
        // label keeps "2016-2017". Only the label changes, not YearCode.
        schoolyearContent1 = new ArrayList<String>();

        for (int i = 0; i < mDataNow.getPeriodList().size(); i++) {
            schoolyearContent1.add(mDataNow.getPeriodList().get(i).getYearName());
            if (mDataNow.getPeriodList().get(i).getIsDefault().equals("true")) {
                String yearName = mDataNow.getPeriodList().get(i).getYearName();
                te_schoolyear.setText(yearName);
                Log.i("NowYearClass1", "getIsDefault" + yearName);
            }
        }

    }

    //获取年级名称
    private void getGradeNameFromSer() {

        // Requests the item list of type "Grade" with fixed credential values instead of the
        // user's account values; a non-null reply builds the grade popup.
        RequestParams params = new RequestParams("http://api.school-service.example/Item/GetItem");
        params.addBodyParameter("UserCode", "1");
        params.addBodyParameter("PassWord", "PASSWORD_PLACEHOLDER");
        params.addBodyParameter("TypeCode", "Grade");

        params.setAsJsonContent(true);//强制使用Json上传
        //设置请求超时
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getGradeNameFromSer", "getGradeNameFromSer" + result);
                parseGradeNameData(result);
                if (grade != null) {
                    popmenuGradeName();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getGradeNameFromSer", "getGradeNameFromSer-error" + ex.toString());

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    protected void parseGradeNameData(String result) {
        Gson gson = new Gson();
        grade = gson.fromJson(result, Grade_entity.class);
    }

    private void popmenuGradeName() {
        // Popup labels come from each item's ItemContent, and the item at the same position
        // supplies ItemIndex as GradeCode.
        gradelistt = grade.List;
        gradeContents = new ArrayList<String>();

        for (int i = 0; i < gradelistt.size(); i++) {
            gradeContents.add(gradelistt.get(i).ItemContent);
            Log.i("gradeContents", "gradeContents" + gradelistt.get(i).ItemContent);
        }

        gradeAdapter = new PopupWindowAdapter(getActivity(), gradeContents);
        popMenu_grade = new PopMenu(getActivity(), gradeContents, gradeAdapter);
        popMenu_grade.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                te_grade.setText(gradeContents.get(position));
                // GradeCode takes the item's ItemIndex here, while a tapped class row later
                // replaces it with that class's own GradeCode.
                GradeCode = gradelistt.get(position).ItemIndex;
                popMenu_grade.dismiss();
                // A local list holds this filter's class names; ClassNameAtYear is left unchanged,
                // and the row listener below captures this list instead.
                final ArrayList<String> all = new ArrayList<String>();
                mYear = new ArrayList<String>();
                mGradeName = new ArrayList<String>();
                mClassCode = new ArrayList<>();
                mGradeCode = new ArrayList<>();

                for (int i = 0; allth != null && i < allth.size(); i++) {
                    // The year is matched by code but the grade by label text against GradeName.
                    // For example, a class under the current YearCode whose GradeName equals the
                    // picked label is kept, and one with a different GradeName is skipped.
                    if (YearCode.equals(allth.get(i).YearCode) && gradeContents.get(position).equals(allth.get(i).GradeName)) {
                        Log.i("YearCode", "YearCode" + YearCode + "allth.get(i).YearCode" + allth.get(i).YearCode);
                        all.add(allth.get(i).ClassName);
                        mYear.add(allth.get(i).YearName);
                        mGradeName.add(allth.get(i).GradeName);
                        mClassCode.add(allth.get(i).ClassCode);
                        mGradeCode.add(allth.get(i).GradeCode);
                        Log.i("默认班级列表", "classname" + allth.get(i).ClassName + "YearName" + allth.get(i).YearName);
                    }
                }
                Log.i("size", "ClassNameAtYear" + ClassNameAtYear.size() + "mClassCode" + mClassCode.size());
                // The grade filter replaces testAdapter, so the add callback's notify afterwards
                // targets this filtered adapter.
                testAdapter = new TestAdapter(getActivity(), all);
                listView_tow.setAdapter(testAdapter);
                listView_tow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int itemCount = listView_tow.getChildCount();

                        for (int i = 0; i < itemCount; i++) {
                            View view1 = listView_tow.getChildAt(i);
                            LinearLayout rbb3 = (LinearLayout) view1.findViewById(R.id.ww);
                            rbb3.setBackgroundColor(getResources().getColor(R.color.white));
                            Log.i("all", "white" + i);

                        }

                        LinearLayout rbb3 = (LinearLayout) view.findViewById(R.id.ww);
                        rbb3.setBackgroundColor(getResources().getColor(R.color.gray));

                        te_preservation.setText("修改");
                        // Unlike the other two row handlers, this one also records the tapped
                        // position in the adapter via setSelectItem after invalidating it.
                        testAdapter.notifyDataSetInvalidated();
                        testAdapter.setSelectItem(position);
                        te_preservation.setText("修改");

                        te_schoolyear.setText(mYear.get(position));
                        te_grade.setText(mGradeName.get(position));
                        edit_classname.setText(all.get(position));
                        ClassCode = mClassCode.get(position);
                        GradeCode = mGradeCode.get(position);
                        Log.i("默认", "schoolyear" + mYear.get(position) +
                                "ClassName" + all.get(position) + "ClassCode" + ClassCode);
                    }
                });

            }
        });
    }

    //添加班级
    private void setNewClassToSer() {
        RequestParams params = new RequestParams("http://api.school-service.example/BasClass/PostAdd3");
        params.addBodyParameter("UserCode", UserCode);
        params.addBodyParameter("PassWord", PassWord);
        // Creates a class from the trimmed name, KindCode, YearCode and GradeCode; no ClassCode is
        // sent for a new class.
        params.addBodyParameter("ClassName", edit_classname.getText().toString().trim());
        params.addBodyParameter("KindCode", KindCode);
        params.addBodyParameter("YearCode", YearCode);
        params.addBodyParameter("GradeCode", GradeCode);
        params.addBodyParameter("Remark", "测试");
        Log.i("setNewClassToSer", "YearCode" + YearCode + "GradeCode" + GradeCode);
        params.setAsJsonContent(true);
        //设置请求超时
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("setNewClassToSer", "setNewClassToSer" + result);
                parseDataYuan(result);
                // The outcome is chosen by exact server message text. The success text shows the
                // bba dialog and refreshes, the duplicate-name text shows chengfu with its own
                // caption, and any other text shows shibai.
                if (additionsanddeletions.Message.equals("新增成功！")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    View view = View.inflate(getActivity(), R.layout.bba, null);
                    Button butt_shezhianniu2 = (Button) view
                            .findViewById(R.id.butt_shezhianniu2);
                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    builder.setView(view);
                    dialog = builder.show();
                    // getAllClassFromSer is asynchronous, so the notify below redraws the current
                    // adapter with the old rows. The new class appears when message 0 rebuilds the
                    // list, filtered to year "16".
                    getAllClassFromSer();
                    testAdapter.notifyDataSetChanged();

                } else if (additionsanddeletions.Message.equals("此班级名称在幼儿园中已存在，请修改！")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    View view = View.inflate(getActivity(), R.layout.chengfu, null);
                    Button butt_shezhianniu2 = (Button) view
                            .findViewById(R.id.butt_shezhianniu2);
                    TextView textV = (TextView) view.findViewById(R.id.textV);
                    textV.setText("存在重复的班级名!");
                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    builder.setView(view);
                    dialog = builder.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    View view = View.inflate(getActivity(), R.layout.shibai, null);
                    Button butt_shezhianniu2 = (Button) view
                            .findViewById(R.id.butt_shezhianniu2);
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
                Log.i("setNewClassToSer", "setNewClassToSer-error" + ex.toString());
                ToastTool.Show(getActivity(), "网络错误", Toast.LENGTH_SHORT);

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    protected void parseDataYuan(String result) {
        Gson gson = new Gson();
        additionsanddeletions = gson.fromJson(result, Additionsanddeletions.class);
    }

    //获取班级数据信息
    private void getAllClassFromSer() {

        // Queries every class for the account and KindCode. It runs at start and after each add,
        // modify, delete and return from the past-class screen.
        RequestParams params = new RequestParams("http://api.school-service.example/BasClass/PostQuery");
        params.addBodyParameter("UserCode", UserCode);
        params.addBodyParameter("PassWord", PassWord);
        params.addBodyParameter("KindCode", KindCode);
        Log.i("yonghu", UserCode + KindCode);

        params.setAsJsonContent(true);//强制使用Json上传
        //设置请求超时
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("allclass", "" + result);
                parseAllClassData(result);
                // Only a non-null parse posts message 0, so a failed or empty reply leaves the
                // current rows and allth untouched.
                if (allth != null) {
                    handler.sendEmptyMessage(0);

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("allclass", "error:" + ex.toString());

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    protected void parseAllClassData(String result) {
        Gson gson = new Gson();
        // Replaces allth as a whole each time; the aligned lists built earlier keep their own
        // references to names and codes until they are rebuilt.
        allth = gson.fromJson(result, new TypeToken<List<Alltheclass_entity>>() {
        }.getType());
    }

    private void setColor() {

        // Installs a row handler that indexes allth directly instead of the filtered lists, so
        // positions match only when rows were built from all of allth in order.
        listView_tow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                testAdapter.setSelectItem(position);
                testAdapter.notifyDataSetInvalidated();

                ClassCode = allth.get(position).ClassCode;
                Log.i("ClassCode-del", "ClassCode" + ClassCode);
                te_schoolyear.setText(allth.get(position).YearName);
                te_grade.setText(allth.get(position).GradeName);
                edit_classname.setText(allth.get(position).ClassName);
            }

        });
    }

    //删除班级
    public void initDelete() {
        // The request object is built first, but it is sent only when UserCode, PassWord and
        // ClassCode are all non-null and non-empty; otherwise a busy toast appears and nothing is
        // sent.
        RequestParams params = new RequestParams("http://api.school-service.example/BasClass/PostDel");
        if (UserCode != null && !UserCode.isEmpty() && PassWord != null && !PassWord.isEmpty()
                && ClassCode != null && !ClassCode.isEmpty()) {
            params.addBodyParameter("UserCode", UserCode);
            params.addBodyParameter("PassWord", PassWord);
            params.addBodyParameter("ClassCode", ClassCode);
            Log.i("ClassCode", "ClassCode-del" + ClassCode);
            params.setAsJsonContent(true);//强制使用Json上传
            //设置请求超时
            params.setConnectTimeout(5000);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("delTeacher", result);
                    parseData2(result);
                    // Shows whatever message the server returns, success or not, then re-fetches
                    // the list. ClassCode is not cleared, so the form still holds the deleted
                    // class's code until another row or the add button changes it.
                    String message = additionsanddeletions.Message;
                    YDiaLogUtils.dialog(getActivity(), message);
                    getAllClassFromSer();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i("delTeacher", "delTeacher-error" + ex.toString());

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            Toast.makeText(getActivity(), "服务器忙", Toast.LENGTH_SHORT).show();
        }
    }

    protected void parseData2(String result) {
        Gson gson = new Gson();
        // Same parse as parseDataYuan; both write additionsanddeletions, which the delete callback
        // reads right after this returns.
        additionsanddeletions = gson.fromJson(result, Additionsanddeletions.class);

    }
}
