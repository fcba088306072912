/*
 * Lets the user manage school classes for a chosen school year. It loads school years, grades and
 * every class from the server, and lists the classes of the selected year, optionally narrowed to
 * one grade. onCreateView starts four independent POST requests whose replies fill the year menu,
 * the default-year label (through handler message 1), the grade menu and the class list (through
 * handler message 0). Menu and row selections write shared fields (YearCode, GradeCode, ClassCode
 * and five index-aligned lists) that the add, update and delete requests read later. After a
 * successful add, update or delete, the class list is fetched again.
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
import com.syvenor.admininstrator.lele8teach.entity.Registrationcompleted_One_entity;
import com.syvenor.admininstrator.lele8teach.entity.SchoolYear_entity;
import com.syvenor.admininstrator.lele8teach.interfaces.ShowYear;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Fragment holding the class editor. All state lives in instance fields, so the menus, the list
 * and the buttons work together only through those fields and the order in which their callbacks
 * run.
 */
public class Registrationcompleted_Fragment_One extends Fragment {

    private View mView;
    private ListView listView_tow;
    private TextView te_schoolyear, te_grade, te_delete;
    private EditText edit_classname;
    private PopMenu popMenu_grade, popMenu_schoolyear;
    private TestAdapter testAdapterYear;
    /**
     * Year code passed to the past-class screen. It starts at "17" and is overwritten when a year
     * is picked from the year menu. The import button opens that screen only while this value
     * still equals "17".
     */
    private String yearCodeNow = "17";
    /**
     * School years parsed from the year-list reply. Index p here matches row p of the year menu,
     * because popmenuYearName copies the names in the same order.
     */
    private List<SchoolYear_entity> mYearNameList = new ArrayList<SchoolYear_entity>();
    private TextView te_addto;

    private TextView te_preservation;
    private ArrayList<String> list;
    private TextView btn_tolead;
    private PopupWindowAdapter schoolyearAdapter;
    private ArrayList<String> schoolyearContents;
    private NowYear mDataNow;
    private ArrayList<String> schoolyearContent1;

    private CheckBox cb_specialtyclass;
    private PopupWindowAdapter gradeAdapter;
    private ArrayList<String> gradeContents;
    /**
     * Parsed grade reply. Its List feeds the grade menu once parsing gives a non-null object.
     */
    Grade_entity grade;
    private ArrayList<Grade_entity.List> gradelistt;
    /**
     * Grade code sent by add and update. It is set from the picked grade item's ItemIndex or from
     * a clicked class row's GradeCode, and stays null until one of those happens.
     */
    private String GradeCode;
    Registrationcompleted_One_entity registrationcompleted_one_entity;
    /**
     * Adapter that was last put on the list by the handler or the grade menu. setNewClassToSer and
     * setListViewItemBG call methods on it.
     */
    TestAdapter testAdapter;
    private ArrayList<String> gradeContents1;
    private AlertDialog dialog;
    /**
     * Class names of the selected year. Together with mYear, mGradeName, mClassCode and mGradeCode
     * it forms a set of parallel lists filled in one loop, so one index means the same class in
     * all five, and a list row position can index any of them.
     */
    private ArrayList<String> ClassNameAtYear;
    String YearName;
    String ItemContent;
    /**
     * Every class returned by the class query, across all years. It is filtered in memory by
     * YearCode, and sometimes also by grade name, to build the visible list.
     */
    List<Alltheclass_entity> allth;
    private ArrayList<String> all;
    private ArrayList<String> mYear;
    private ArrayList<String> mGradeName;
    private ArrayList<String> mClassCode;
    private ArrayList<String> mGradeCode;
    /**
     * Code of the class picked in the list. Null means no class is selected: the delete check
     * refuses null, and the add button sets it back to null. Update and delete send this value.
     */
    String ClassCode;
    private ShowYear showYear;
    /**
     * Year code used to filter allth and sent by add and update. It starts at "17" and changes
     * only when a year is picked from the year menu.
     */
    private String YearCode = "17";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.registrationcompleted_fragment_one, container, false);
        listView_tow = (ListView) mView.findViewById(R.id.listView_tow);
        te_schoolyear = (TextView) mView.findViewById(R.id.te_schoolyear);
        te_grade = (TextView) mView.findViewById(R.id.te_grade);
        edit_classname = (EditText) mView.findViewById(R.id.edit_classname);
        te_delete = (TextView) mView.findViewById(R.id.te_delete);
        te_preservation = (TextView) mView.findViewById(R.id.te_preservation);
        te_addto = (TextView) mView.findViewById(R.id.te_addto);
        btn_tolead = (TextView) mView.findViewById(R.id.btn_tolead);

        // The year label starts with fixed text. NowYearClass may replace it once the default
        // period arrives.
        te_schoolyear.setText("2017-2018");
        te_schoolyear.setOnClickListener(listener);
        te_grade.setOnClickListener(listener);
        te_delete.setOnClickListener(listener);
        te_preservation.setOnClickListener(listener);

        te_addto.setOnClickListener(listener);
        btn_tolead.setOnClickListener(listener);

        // The four requests are started together and may finish in any order. Each popup stays
        // null until its data arrives, which is why the click listener checks for null before
        // showing it.
        getYearNamesFromSer();
        getDataFromServer();
        getGradeNameFromSer();
        getAllClassFromSer();
        return mView;
    }

    /**
     * One click listener shared by six controls and dispatched on the view id.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.te_schoolyear:
                    if (popMenu_schoolyear != null) {
                        popMenu_schoolyear.showAsDropDown(view);
                    }
                    break;
                case R.id.te_grade:
                    if (popMenu_grade != null) {
                        popMenu_grade.showAsDropDown(view);
                    }
                    break;
                case R.id.te_delete:
                    Log.i("delte", edit_classname.getText().toString());
                    // Both a typed name and a selected ClassCode are required. Typing a name
                    // without picking a row leaves ClassCode null, so a toast appears instead of
                    // the confirmation dialog.
                    if (edit_classname.getText().toString().isEmpty() || ClassCode == null) {
                        Toast.makeText(getContext(), "班级不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        showSetupPwdDialog();
                    }
                    break;
                case R.id.te_preservation:
                    Log.i("save", "save");
                    // The placeholder grade text means no grade is chosen; it is restored after a
                    // year pick and after returning from the import screen. In that case a dialog
                    // asks for a grade before anything is sent.
                    if ("选择年级".equalsIgnoreCase(te_grade.getText().toString())) {
                        showSetupPwdDialog2();
                    } else if (te_schoolyear.getText().toString().isEmpty()
                            || "选择年级".equalsIgnoreCase(te_grade.getText().toString())
                            || edit_classname.getText().toString().isEmpty()) {
                        ToastTool.Show(getActivity(), "年级、班级名称不能为空", Toast.LENGTH_SHORT);
                    } else {
                        // The button's own text chooses the operation. The label set by the add
                        // button creates a class; the label set on a row click updates the class
                        // in ClassCode.
                        String trim = te_preservation.getText().toString().trim();
                        if ("保存".equals(trim)) {
                            Log.i("baocun", "baocun");
                            setNewClassToSer();
                        } else if ("修改".equals(trim)) {
                            Log.i("xiugai","xiugai");
                            setClassInfoToSer();
                        }
                    }
                    break;
                case R.id.btn_tolead:

                    Log.i("te_grade", te_grade.getText().toString());
                    if (te_grade.getText().toString().equals("选择年级")) {
                        Log.i("te_grade", te_grade.getText().toString());
                        showSetupPwdDialog2();
                    } else {
                        // The import screen opens only when a network is connected and yearCodeNow
                        // is still "17". After any other year is picked in the menu, a dialog is
                        // shown instead.
                        if (NetTools.isNetworkConnected(getActivity())) {
                            Intent i = new Intent(getActivity(), PastClassActivity.class);
                            i.putExtra("YEARCODE", yearCodeNow);
                            i.putExtra("classname", te_grade.getText().toString());
                            if (yearCodeNow.equals("17")) {
                                Log.i("yearCodeNow", "yearCodeNow" + yearCodeNow);
                                // Request code 1. onActivityResult reloads the classes whatever
                                // code comes back.
                                startActivityForResult(i, 1);
                            }else{
                                YDiaLogUtils.dialog(getActivity(), "请选择当前学年");
                            }
                        } else {
                            ToastTool.Show(getActivity(), "网络错误", Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                case R.id.te_addto:
                    // Switches to add mode. It clears the name, forgets the selected class so
                    // delete is refused, relabels the save button for creation and turns the
                    // visible rows white.
                    edit_classname.setText("");
                    ClassCode = null;
                    te_preservation.setText("保存");
                    initListViewItemColor(listView_tow);
                    break;
            }
        }
    };

    /**
     * Shows the dialog asking for a grade. Its single button dismisses it through the shared
     * dialog field, which always holds the dialog shown most recently.
     */
    private void showSetupPwdDialog2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.nobanji, null);

        Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);

        butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        builder.setView(view);

        dialog = builder.show();
    }

    /**
     * 设置学年名称
     */
    private void popmenuYearName() {
        // Builds the year menu from mYearNameList, so menu position p maps to
        // mYearNameList.get(p). It must run after parseYearNamesData.
        schoolyearContents = new ArrayList<>();
        for (int i = 0; i < mYearNameList.size(); i++) {
            schoolyearContents.add(mYearNameList.get(i).YearName);
        }

        schoolyearAdapter = new PopupWindowAdapter(getActivity(), schoolyearContents);
        popMenu_schoolyear = new PopMenu(getActivity(), schoolyearContents, schoolyearAdapter);
        popMenu_schoolyear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A year pick updates both year codes, resets the grade label to the placeholder
                // and rebuilds the parallel lists for that year only. For example, if allth holds
                // classes with year codes "17", "18", "17" and "17" is picked, allth rows 0 and 2
                // become list rows 0 and 1.
                yearCodeNow = mYearNameList.get(position).YearCode;
                te_schoolyear.setText(schoolyearContents.get(position));
                YearCode = mYearNameList.get(position).YearCode;
                YearName = mYearNameList.get(position).YearName;
                popMenu_schoolyear.dismiss();
                te_grade.setText("选择年级");

                ClassNameAtYear = new ArrayList<>();
                mYear = new ArrayList<String>();
                mGradeName = new ArrayList<String>();
                all = new ArrayList<String>();
                mClassCode = new ArrayList<String>();
                mGradeCode = new ArrayList<String>();

                // allth is still null if the class query has not answered yet. The loop then
                // leaves all five lists empty and the list shows nothing.
                for (int i = 0; allth != null && i < allth.size(); i++) {
                    if (YearCode.equals(allth.get(i).YearCode)) {
                        Log.i("YearCode", "YearCode" + YearCode
                                + "allth.get(i).YearCode" + allth.get(i).YearCode);
                        ClassNameAtYear.add(allth.get(i).ClassName);
                        mYear.add(allth.get(i).YearName);
                        mGradeName.add(allth.get(i).GradeName);
                        mGradeCode.add(allth.get(i).GradeCode);
                        mClassCode.add(allth.get(i).ClassCode);
                        Log.i("默认班级列表", "classname" + allth.get(i).ClassName + "YearName" + allth.get(i).YearName);
                    }
                }
                Log.i("size", "ClassNameAtYear" + ClassNameAtYear.size() + "mYear" + mYear.size() +
                        "mGradeName" + mGradeName.size() + "mClassCode" + mClassCode.size());
                testAdapterYear = new TestAdapter(getActivity(), ClassNameAtYear);
                listView_tow.setAdapter(testAdapterYear);
                testAdapterYear.notifyDataSetChanged();
                // Row click handler. The clicked position indexes the parallel lists built just
                // above.
                listView_tow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // getChildCount covers only the rows currently laid out. Only those
                        // visible rows are set to white before the clicked row turns gray.
                        int itemCount = listView_tow.getChildCount();
                        for (int i = 0; i < itemCount; i++) {
                            View v = listView_tow.getChildAt(i);
                            // Each row layout must contain a LinearLayout with id ww, otherwise
                            // this cast or the following call fails.
                            LinearLayout rbb3 = (LinearLayout) v.findViewById(R.id.ww);
                            rbb3.setBackgroundColor(getResources().getColor(R.color.white));
                            Log.i("all", "white" + i);
                        }
                        LinearLayout rbb3 = (LinearLayout) view.findViewById(R.id.ww);
                        rbb3.setBackgroundColor(getResources().getColor(R.color.gray));

                        // After this label change, the next save updates the class whose code is
                        // stored in ClassCode below.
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

    /**
     * Confirmation dialog for deletion. The first button only closes it; the second calls
     * initDelete and then closes it. Both go through the shared dialog field.
     */
    private void showSetupPwdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.shiujijiamm_duihua, null);
        Button butt_shezhianniu1 = (Button) view.findViewById(R.id.butt_shezhianniu1);
        Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);

        butt_shezhianniu1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                initDelete();
                dialog.dismiss();
            }
        });
        builder.setView(view);
        dialog = builder.show();
    }

    //获取学年列表
    private void getDataFromServer() {
        // Fetches the year list without credentials and builds the year menu from the parsed
        // reply.
        RequestParams params = new RequestParams("http://www.kindergarten-portal.example/SchoolYear/PostGet");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("获取学年列表=====", result);
                parseYearNamesData(result);
                // The menu is built only when parsing left a list in mYearNameList.
                if (mYearNameList != null) {
                    popmenuYearName();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only printed, so the year popup stays null and year clicks do
                // nothing.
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
     * Fetches the current-period data. After parsing, message 1 makes the handler call
     * NowYearClass, which reads mDataNow, so the parse must come before the message.
     */
    private void getYearNamesFromSer() {
        RequestParams params = new RequestParams("http://www.kindergarten-portal.example/Bas/GetSchoolYear");
        params.addBodyParameter("UserCode", "1");
        params.addBodyParameter("PassWord", "YOUR_PASSWORD");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getYearNamesFromSer", "getYearNamesFromSer" + result);
                parseData4(result);
                handler.sendEmptyMessage(1);
                Log.i("getYearNamesFromSer", "result" + result);
            }

            // Errors are ignored here, so the initial year label stays.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * Parses a JSON array into mYearNameList, replacing the initial empty list.
     */
    protected void parseYearNamesData(String result) {
        Gson gson = new Gson();
        mYearNameList = gson.fromJson(result, new TypeToken<List<SchoolYear_entity>>() {
        }.getType());
        System.out.println(mYearNameList.get(0).YearName + "-------------------------");
    }

    /**
     * Parses the period reply into mDataNow for NowYearClass to read.
     */
    protected void parseData4(String result1) {
        Log.i("parseAllTeacherData", "parseAllTeacherData");
        Gson gson = new Gson();
        mDataNow = gson.fromJson(result1, NowYear.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // testAdapterYear exists only after a year has been picked in the year menu.
        if (testAdapterYear != null) {
            testAdapterYear.notifyDataSetChanged();
        }
    }

    /**
     * 判断当前学年，并设置默认的学年
     */
    private void NowYearClass() {
        // Collects every period name and shows the period whose IsDefault string equals "true". If
        // several match, the last one wins; if none match, the initial label remains. Only the
        // label changes here; YearCode keeps its value.
        schoolyearContent1 = new ArrayList<>();
        for (int i = 0; i < mDataNow.getPeriodList().size(); i++) {
            schoolyearContent1.add(mDataNow.getPeriodList().get(i).getYearName());
            if (mDataNow.getPeriodList().get(i).getIsDefault().equals("true")) {
                te_schoolyear.setText(mDataNow.getPeriodList().get(i).getYearName());
                Log.i("NowYearClass1", "getIsDefault" + mDataNow.getPeriodList().get(i).getYearName());
            }
        }
    }

    private void getGradeNameFromSer() {
        // Fetches the items with type code "Grade" and builds the grade menu from the parsed List.
        RequestParams params = new RequestParams("http://www.kindergarten-portal.example/Item/GetItem");
        params.addBodyParameter("UserCode", "1");
        params.addBodyParameter("PassWord", "YOUR_PASSWORD");
        params.addBodyParameter("TypeCode", "Grade");
        params.setAsJsonContent(true);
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
                // On failure the grade popup stays null, so grade clicks do nothing.
                Log.i("getGradeNameFromSer", "getGradeNameFromSer-error" + ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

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

    /**
     * Builds the grade menu. Menu position p maps to gradelistt.get(p), whose ItemIndex becomes
     * GradeCode.
     */
    private void popmenuGradeName() {
        gradelistt = grade.List;
        gradeContents = new ArrayList<>();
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
                // A later row click may replace this value with the clicked class's own GradeCode.
                GradeCode = gradelistt.get(position).ItemIndex;
                popMenu_grade.dismiss();

                // A local list stands in for ClassNameAtYear here. Rows are the classes matching
                // both YearCode and the picked grade, compared by text. For example, picking a
                // grade keeps only current-year classes whose GradeName equals that menu text, in
                // allth order.
                final ArrayList<String> all = new ArrayList<String>();
                mYear = new ArrayList<String>();
                mGradeName = new ArrayList<String>();
                mClassCode = new ArrayList<String>();
                mGradeCode = new ArrayList<String>();

                for (int i = 0; allth != null && i < allth.size(); i++) {
                    if (YearCode.equals(allth.get(i).YearCode) && gradeContents.get(position).equals(allth.get(i).GradeName)) {
                        Log.i("YearCode", "YearCode" + YearCode
                                + "allth.get(i).YearCode" + allth.get(i).YearCode);
                        all.add(allth.get(i).ClassName);
                        mYear.add(allth.get(i).YearName);
                        mGradeName.add(allth.get(i).GradeName);
                        mClassCode.add(allth.get(i).ClassCode);
                        mGradeCode.add(allth.get(i).GradeCode);
                        Log.i("默认班级列表", "classname" + allth.get(i).ClassName + "YearName" + allth.get(i).YearName);
                    }
                }
                Log.i("size", "ClassNameAtYear" + ClassNameAtYear.size() + "mClassCode" + mClassCode.size());
                // This adapter becomes testAdapter, so later code that uses testAdapter works on
                // the grade-filtered list.
                testAdapter = new TestAdapter(getActivity(), all);
                listView_tow.setAdapter(testAdapter);
                listView_tow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int itemCount = listView_tow.getChildCount();
                        for (int i = 0; i < itemCount; i++) {
                            View v = listView_tow.getChildAt(i);
                            LinearLayout rbb3 = (LinearLayout) v.findViewById(R.id.ww);
                            rbb3.setBackgroundColor(getResources().getColor(R.color.white));
                            Log.i("all", "white" + i);
                        }
                        LinearLayout rbb3 = (LinearLayout) view.findViewById(R.id.ww);
                        rbb3.setBackgroundColor(getResources().getColor(R.color.gray));

                        te_preservation.setText("修改");
                        testAdapter.notifyDataSetInvalidated();
                        // Besides changing the background directly above, the adapter is told
                        // which row is selected.
                        testAdapter.setSelectItem(position);
                        te_preservation.setText("修改");
                        te_schoolyear.setText(mYear.get(position));
                        te_grade.setText(mGradeName.get(position));
                        edit_classname.setText(all.get(position));
                        ClassCode = mClassCode.get(position);
                        GradeCode = mGradeCode.get(position);
                        Log.i("默认", "schoolyear" + mYear.get(position) + "ClassName" + all.get(position) +
                                "ClassCode" + ClassCode);
                    }
                });
            }
        });
    }

    /**
     * Sends a new class with the current YearCode, the current GradeCode, the trimmed typed name
     * and the stored login fields. The reply's Message text chooses one of three outcomes.
     */
    private void setNewClassToSer() {
        RequestParams params = new RequestParams("http://www.kindergarten-portal.example/BasClass/PostAdd");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        params.addBodyParameter("ClassName", edit_classname.getText().toString().trim());
        params.addBodyParameter("YearCode", YearCode);
        params.addBodyParameter("GradeCode", GradeCode);
        params.addBodyParameter("Remark", "测试");

        Log.i("setNewClassToSer", "YearCode" + YearCode + "GradeCode" + GradeCode);
        Log.i("banji", RoleJudgeTools.mUserCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("setNewClassToSer", "setNewClassToSer" + result);
                parseData2(result);
                // Exact server messages are matched. The success text shows a confirmation and
                // reloads all classes; the duplicate-name text shows a duplicate dialog; any other
                // message is shown as it is.
                if (additionsanddeletions.Message.equals("新增成功！")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    View view = View.inflate(getActivity(), R.layout.bba, null);
                    Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);

                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                        }
                    });
                    builder.setView(view);
                    dialog = builder.show();
                    // The reload rebuilds the list through handler message 0, which filters by
                    // YearCode only, so any grade filter applied earlier is dropped.
                    getAllClassFromSer();
                    testAdapter.notifyDataSetChanged();
                } else if (additionsanddeletions.Message.equals("此班级名称在幼儿园中已存在，请修改！")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    View view = View.inflate(getActivity(), R.layout.chengfu, null);
                    Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
                    TextView tex = (TextView) view.findViewById(R.id.textV);
                    tex.setText("存在重复的班级名!");
                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                        }
                    });
                    builder.setView(view);
                    dialog = builder.show();
                } else {
                    YDiaLogUtils.dialog(getActivity(), additionsanddeletions.Message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("setNewClassToSer", "setNewClassToSer-error" + ex.toString());
                // getActivity is null while the fragment is detached, so the toast is skipped
                // then.
                if (getActivity() != null) {
                    ToastTool.Show(getActivity(), "网络错误", Toast.LENGTH_SHORT);
                }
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
     * Most recent add or delete reply, shared by setNewClassToSer and initDelete through
     * parseData2. Each parse overwrites it.
     */
    private Additionsanddeletions additionsanddeletions;

    protected void parseData2(String result) {
        Gson gson = new Gson();
        additionsanddeletions = gson.fromJson(result, Additionsanddeletions.class);
    }


    /**
     * Updates the selected class (ClassCode) with the typed name and the current year and grade
     * codes.
     */
    private void setClassInfoToSer() {
        RequestParams params = new RequestParams("http://www.kindergarten-portal.example/BasClass/PostUpd");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        params.addBodyParameter("ClassCode", ClassCode);
        params.addBodyParameter("ClassName", edit_classname.getText().toString().trim());
        params.addBodyParameter("YearCode", YearCode);
        params.addBodyParameter("GradeCode", GradeCode);
        params.addBodyParameter("Remark", "测试");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("setClassInfoToSer", "result:" + result);
                Gson gson = new Gson();
                Additionsanddeletions xiugaiClassInfoBack = gson.fromJson(result, Additionsanddeletions.class);

                // Success is judged by HasError being the string "false", not by Message. On
                // success the list is reloaded.
                if (xiugaiClassInfoBack != null && "false".equals(xiugaiClassInfoBack.HasError)) {
                    YDiaLogUtils.dialog(getActivity(), "修改成功！");
                    getAllClassFromSer();
                } else {
                    YDiaLogUtils.dialog(getActivity(), xiugaiClassInfoBack.Message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("setClassInfoToSer", "error:" + ex.toString());
                ToastTool.Show(getActivity(), "网络错误", Toast.LENGTH_SHORT);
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
     * Queries all classes for the stored kind code. If parsing gives a non-null list, message 0 is
     * posted so the handler rebuilds the list.
     */
    private void getAllClassFromSer() {
        RequestParams params = new RequestParams("http://www.kindergarten-portal.example/BasClass/PostQuery");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("allclass", "" + result);
                parseAllClassData(result);

                if (allth != null) {
                    handler.sendEmptyMessage(0);
                }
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
     * Parses the JSON array into allth, replacing the previous list entirely.
     */
    protected void parseAllClassData(String result) {
        Gson gson = new Gson();
        allth = gson.fromJson(result, new TypeToken<List<Alltheclass_entity>>() {
        }.getType());
    }

    /**
     * Handler created at field initialization, so it is bound to the looper of the thread that
     * constructs the fragment. Message 0 rebuilds the class list from allth; message 1 applies the
     * default period.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // Same year filter as the year menu, without any grade filter. With YearCode
                    // "17", every class whose YearCode is "17" appears, in allth order.
                    ClassNameAtYear = new ArrayList<>();
                    mYear = new ArrayList<String>();
                    mGradeName = new ArrayList<String>();
                    mClassCode = new ArrayList<String>();
                    mGradeCode = new ArrayList<String>();
                    for (int i = 0; i < allth.size(); i++) {
                        if (YearCode.equals(allth.get(i).YearCode)) {
                            ClassNameAtYear.add(allth.get(i).ClassName);
                            mYear.add(allth.get(i).YearName);
                            mGradeName.add(allth.get(i).GradeName);
                            mClassCode.add(allth.get(i).ClassCode);
                            mGradeCode.add(allth.get(i).GradeCode);
                            Log.i("默认班级列表", "classname" + allth.get(i).ClassName + "YearName" + allth.get(i).YearName);
                        }
                    }
                    Log.i("空", "" + ClassNameAtYear);

                    // Replaces the list's adapter, so testAdapterYear from the year menu is no
                    // longer the one shown.
                    testAdapter = new TestAdapter(getActivity(), ClassNameAtYear);
                    listView_tow.setAdapter(testAdapter);
                    Log.i("testadapter", "testadapter" + ClassNameAtYear);
                    listView_tow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            int itemCount = listView_tow.getChildCount();
                            for (int i = 0; i < itemCount; i++) {
                                View v = listView_tow.getChildAt(i);
                                LinearLayout rbb3 = (LinearLayout) v.findViewById(R.id.ww);
                                rbb3.setBackgroundColor(getResources().getColor(R.color.white));
                                Log.i("all", "white" + i);
                            }
                            LinearLayout rbb3 = (LinearLayout) view.findViewById(R.id.ww);
                            rbb3.setBackgroundColor(getResources().getColor(R.color.gray));
                            te_preservation.setText("修改");
                            te_schoolyear.setText(mYear.get(position));
                            te_grade.setText(mGradeName.get(position));
                            edit_classname.setText(ClassNameAtYear.get(position));
                            ClassCode = mClassCode.get(position);
                            GradeCode = mGradeCode.get(position);
                            Log.i("默认", "schoolyear" + mYear.get(position) + "ClassName" + ClassNameAtYear.get(position) +
                                    "ClassCode" + ClassCode);
                        }
                    });
                    break;
                case 1:
                    Log.i("case1", "case1" + allth);
                    NowYearClass();
                    break;
            }
            // Returning false lets Handler go on to its own handleMessage, which does nothing by
            // default.
            return false;
        }
    });

    /**
     * Deletes the class in ClassCode. The reply's Message is shown as a toast and the list is
     * reloaded, whatever the server reports.
     */
    public void initDelete() {
        RequestParams params = new RequestParams("http://www.kindergarten-portal.example/BasClass/PostDel");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("ClassCode", ClassCode);
        Log.i("ClassCode", "ClassCode-del" + ClassCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("delTeacher", result);
                parseData2(result);
                // additionsanddeletions was just overwritten by parseData2, so it holds this
                // reply.
                String message = additionsanddeletions.Message;
                ToastUtils.showToast(getActivity(), message);
                getAllClassFromSer();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("delTeacher", "delTeacher-error" + ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getAllClassFromSer();
        te_grade.setText("选择年级");

    }

    /**
     * Row click handler that indexes allth directly by position. Rows match only when the list
     * shows allth unfiltered and in the same order.
     */
    private void setListViewItemBG() {
        listView_tow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int itemCount = listView_tow.getChildCount();
                for (int i = 0; i < itemCount; i++) {
                    View v = listView_tow.getChildAt(i);
                    LinearLayout rbb3 = (LinearLayout) v.findViewById(R.id.ww);
                    rbb3.setBackgroundColor(getResources().getColor(R.color.white));
                    Log.i("all", "white" + i);
                }
                LinearLayout rbb3 = (LinearLayout) view.findViewById(R.id.ww);
                rbb3.setBackgroundColor(getResources().getColor(R.color.gray));

                testAdapter.notifyDataSetInvalidated();
                testAdapter.setSelectItem(position);

                // Only ClassCode is taken from allth here; GradeCode keeps its previous value.
                ClassCode = allth.get(position).ClassCode;

                te_schoolyear.setText(allth.get(position).YearName);
                te_grade.setText(allth.get(position).GradeName);
                edit_classname.setText(allth.get(position).ClassName);
                te_preservation.setText("修改");
            }
        });
    }

    /**
     * Turns every row of l that is currently laid out white; rows off screen are not visited. Each
     * row must contain the ww LinearLayout.
     */
    public void initListViewItemColor(ListView l) {
        Log.i("all", "white");
        int itemCount = l.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View v = l.getChildAt(i);
            LinearLayout rbb3 = (LinearLayout) v.findViewById(R.id.ww);
            rbb3.setBackgroundColor(getResources().getColor(R.color.white));

            Log.i("all", "white" + i);
        }
    }
}
