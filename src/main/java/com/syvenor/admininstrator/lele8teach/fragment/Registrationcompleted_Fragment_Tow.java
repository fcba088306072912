/*
 * Lets a user manage the teachers of one school year and class: browse them, add one, edit one and
 * delete one. Each server call is an asynchronous xUtils JSON POST, and Gson parses the reply into
 * a shared field: mDataNow, yearNameList, allClassList or allTeacherAtYearList. The year and class
 * popup menus are built from those lists. The selected year (mYearCode) and class name
 * (mClassNameAtYear) filter the teacher list shown in listView_tow. Tapping a row copies that
 * teacher into the form, keeps its UserCode in teacherCode and switches the save button to "修改",
 * so the same button then sends an update instead of an insert. After each insert, update or
 * delete, the teacher list is fetched again.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.Login.activity.PastTeacherActivity;
import com.syvenor.admininstrator.lele8teach.Login.bean.NowYear;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.TowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.GXTeacherReturn;
import com.syvenor.admininstrator.lele8teach.entity.Alltheclass_entity;
import com.syvenor.admininstrator.lele8teach.entity.Grade_entity;
import com.syvenor.admininstrator.lele8teach.entity.Registrationcompleted_One_entity;
import com.syvenor.admininstrator.lele8teach.entity.Repeattt_entity;
import com.syvenor.admininstrator.lele8teach.entity.SchoolYear_entity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Registrationcompleted_Fragment_Tow extends Fragment {
    /**
     * Numeric code of the class picked in the class popup, set with Integer.parseInt from the
     * string mClassCode.
     */
    public int ClassCode;
    private View mView;
    private ListView listView_tow;
    private TextView te1_schoolyear, te1_grade, te1_delete, te1_preservation, te1_addto,teacher_textview;
    private EditText edi_name, edi_phone;
    private RadioGroup grglao;
    private RadioButton radio_Button1, radio_Button2, radio_Button3;

    /**
     * Every class returned by the class query, for all years; getmClassCode and popmenuClassName
     * filter it by mYearCode.
     */
    private List<Alltheclass_entity> allClassList;
    private NowYear mDataNow;
    private PopMenu popMenu_grade, popMenu_schoolyear;
    /**
     * Two pairs of parallel lists: schoolyearContents with mYearCodes, and classNameAtYear with
     * mClassCodes. A popup position indexes both lists of a pair at once.
     */
    private ArrayList<String> schoolyearContents, schoolyearContent1, classNameAtYear;
    private List<SchoolYear_entity> yearNameList;
    TowAdapter myAdapter;
    private TowAdapter myAdapterClass, myAdapterClass1;
    private PopupWindowAdapter schoolyearAdapter, gradeAdapter;
    /**
     * Teachers of the selected class only, a subset of allTeacherAtYearList that backs the list
     * after a class is chosen.
     */
    ArrayList<Registrationcompleted_One_entity> all;
    /**
     * Every teacher returned for the current year code; replaced on each getAllTeacherFromSer
     * response.
     */
    List<Registrationcompleted_One_entity> allTeacherAtYearList;
    private ArrayList<Registrationcompleted_One_entity> list;
    private ArrayList<Registrationcompleted_One_entity> myall;

    private GXTeacherReturn gxTeacherReturn;
    private AlertDialog dialog;
    String ClassCode3;
    String ChildName3;
    /**
     * Which duty radio button was last clicked (1, 2 or 3), written by the BtnSelected listeners
     * and turned into the DutyCode sent on insert and update.
     */
    private int BtnSelected=1;
    BtnSelected btnListener1 = new BtnSelected(1);
    BtnSelected btnListener2 = new BtnSelected(2);
    BtnSelected btnListener3 = new BtnSelected(3);
    Repeattt_entity repeatt;
    String UserCode1;
    /**
     * DutyCode string derived from BtnSelected just before an insert or update is posted.
     */
    private  String PServics;
    String YearName = "2017-2018";
    /**
     * Name of the class that filters the teacher list, updated from the class popup or from the
     * class of a tapped teacher row.
     */
    String mClassNameAtYear = "";
    /**
     * Class code resolved from the class label text by getmClassCode; an empty string means no
     * matching class for the current year.
     */
    private String mClassCode = "";
    private double first = 0;
    Grade_entity grade;
    private int GradeCode;
    private int YearCode;
    /**
     * Receives message 0 after a teacher query has been parsed and shows the full year list;
     * message 1 shows only the rows whose ClassName equals mClassNameAtYear. Returning false
     * reports the message as not consumed.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //所有老师列表
                    myAdapter = new TowAdapter(getActivity(), allTeacherAtYearList);
                    listView_tow.setAdapter(myAdapter);
                    listView_tow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // getChildCount covers only the rows currently on screen, so only
                                // those are reset to white before the tapped row is turned gray.
                                int itemCount = listView_tow.getChildCount();
                                for (int i = 0;i < itemCount;i ++) {
                                    View view1 = listView_tow.getChildAt(i);
                                    RelativeLayout rbb3 = (RelativeLayout)view1.findViewById(R.id.ww);
                                    rbb3.setBackgroundColor(getResources().getColor(R.color.white));
                                    Log.i("all", "white" + i);
                                }
                            RelativeLayout rbb3 = (RelativeLayout)view.findViewById(R.id.ww);
                            rbb3.setBackgroundColor(getResources().getColor(R.color.gray));
                            // Switching the button text to "修改" makes the next save click call
                            // xiugaiTeacher with this row's teacherCode instead of inserting.
                            te1_preservation.setText("修改");
                            teacherCode = allTeacherAtYearList.get(position).UserCode;
                            mClassNameAtYear = allTeacherAtYearList.get(position).ClassName;
                            Log.i("teacherCode1", teacherCode);

                            te1_grade.setText(allTeacherAtYearList.get(position).ClassName);
                            edi_name.setText(allTeacherAtYearList.get(position).UserName);
                            edi_phone.setText(allTeacherAtYearList.get(position).LoginCode);
                            // DutyCode "1", "2" and "3" check the matching radio button; any other
                            // value leaves the previous check in place.
                            if (allTeacherAtYearList.get(position).DutyCode.equals("1")) {
                                radio_Button1.setChecked(true);
                            } else if (allTeacherAtYearList.get(position).DutyCode.equals("2")) {
                                radio_Button2.setChecked(true);
                            } else if (allTeacherAtYearList.get(position).DutyCode.equals("3")) {
                                radio_Button3.setChecked(true);
                            }
                        }

                    });
                    break;
                case 1:
                    //班级老师列表
                   all = new ArrayList<>();
                    // Linear filter: a teacher is kept only when its ClassName equals
                    // mClassNameAtYear exactly, case included.
                    for (int i = 0; i < allTeacherAtYearList.size(); i++) {
                       if (mClassNameAtYear.equals(allTeacherAtYearList.get(i).ClassName)) {
                            all.add(allTeacherAtYearList.get(i));
                        }
                    }
                    myAdapter = new TowAdapter(getActivity(), all);
                    listView_tow.setAdapter(myAdapter);
                    break;
            }
            return false;
        }
    });
    /**
     * UserCode of the selected teacher, sent by delTeacher and xiugaiTeacher; the add button
     * clears it to an empty string.
     */
    private String teacherCode = "";
    /**
     * Year code used for the teacher query and the class filters until a year is picked from the
     * popup.
     */
    private String mYearCode ="17";
    private ArrayList<String> mYearCodes;
    private ArrayList<String> mClassCodes;
    private ArrayList<String> teacherCodesList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, binds every control to the shared click listener or a duty
        // listener, then starts four independent requests whose replies can arrive in any order.
        mView = inflater.inflate(R.layout.registrationcompleted_fragment_tow, container, false);
        listView_tow = (ListView) mView.findViewById(R.id.listView_tow);
        te1_schoolyear = (TextView) mView.findViewById(R.id.te1_schoolyear);
        te1_grade = (TextView) mView.findViewById(R.id.te1_grade);
        teacher_textview = (TextView) mView.findViewById(R.id.tv_addteacher);
        te1_delete = (TextView) mView.findViewById(R.id.te1_delete);
        te1_preservation = (TextView) mView.findViewById(R.id.te1_preservation);
        te1_addto = (TextView) mView.findViewById(R.id.te1_addto);
        edi_name = (EditText) mView.findViewById(R.id.edi_name);
        edi_phone = (EditText) mView.findViewById(R.id.edi_phone);
        grglao = (RadioGroup) mView.findViewById(R.id.grglao);
        radio_Button1 = (RadioButton) mView.findViewById(R.id.radio_Button1);
        radio_Button2 = (RadioButton) mView.findViewById(R.id.radio_Button2);
        radio_Button3 = (RadioButton) mView.findViewById(R.id.radio_Button3);

        te1_schoolyear.setOnClickListener(listener);
        te1_grade.setOnClickListener(listener);
        te1_delete.setOnClickListener(listener);
        te1_preservation.setOnClickListener(listener);
        te1_addto.setOnClickListener(listener);
        teacher_textview.setOnClickListener(listener);
        radio_Button1.setOnClickListener(btnListener1);
        radio_Button2.setOnClickListener(btnListener2);
        radio_Button3.setOnClickListener(btnListener3);
        //获取当前学年
        getNowYearFromSer();
        //新建学年弹出框内容

        getYearName();
        getClassFromSer();
        getAllTeacherFromSer(mYearCode);
        teacher_textview.setClickable(true);
        te1_delete.setClickable(true);
        te1_preservation.setClickable(true);
        te1_addto.setClickable(true);
        return mView;
    }

    /**
     * Posts fixed UserCode and PassWord body values to the school-year endpoint. From the reply it
     * builds schoolyearContent1 and labels te1_schoolyear with the default period.
     */
    private void getNowYearFromSer() {
        RequestParams params = new RequestParams("http://www.school-portal.example/Bas/GetSchoolYear");
        params.addBodyParameter("UserCode", "1");
        params.addBodyParameter("PassWord", "000");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getNowYearFromSer", result);
                parseNowYearData(result);
                NowYearClass();

            }

            protected void parseNowYearData(String json) {
                Gson gson = new Gson();
                mDataNow = gson.fromJson(json, NowYear.class);
            }

            private void NowYearClass() {
                Log.i("NowYearClass", "NowYearClass");
                schoolyearContent1 = new ArrayList<String>();
                // The label is set to every period whose getIsDefault is the string "true", so if
                // several match, the last one wins; if none match, the label keeps its previous
                // text.
                for (int i = 0; i < mDataNow.getPeriodList().size(); i++) {
                    schoolyearContent1.add(mDataNow.getPeriodList().get(i).getYearName());
                    if (mDataNow.getPeriodList().get(i).getIsDefault().equals("true")) {
                        te1_schoolyear.setText(mDataNow.getPeriodList().get(i).getYearName());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                Log.i("getNowDataFromSerro", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void setClassInfoToSer() {
    }
    /**
     * Accepts exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more. For
     * example "13000000000" matches, while "12000000000" fails on its second digit.
     */
    public static boolean isPhoneNumber(String phone){
        Pattern p = Pattern.compile("^1(3|4|5|6|7|8|9){1}\\d{9}$") ;//正则表达式
        Matcher m = p.matcher(phone);
        return m.matches();
    }
    /**
     * 保存上传对话框
     *
     */
    private void showDiglogSaveOk() {
        final Button butt_shezhianniu2;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.bac, null);
        butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
        butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        builder.setView(view);
        // builder.show() both displays the dialog and returns it; keeping it in the field is what
        // lets the click handler dismiss it.
        dialog = builder.show();
    }

    /**
     * 删除对话框
     */
    private void showDiglogDel() {
        final Button butt_shezhianniu1, butt_shezhianniu2;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.shiujijiamm_duihua, null);
        butt_shezhianniu1 = (Button) view.findViewById(R.id.butt_shezhianniu1);
        butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
        butt_shezhianniu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delTeacher();
                dialog.dismiss();
            }
        });

        builder.setView(view);
        dialog = builder.show();
    }


    /**
     * 获取学年列表保存至List----获取学年
     *
     */
    private void getYearName() {

        RequestParams params = new RequestParams("http://www.school-portal.example/SchoolYear/PostGet");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getYearName", "getYearName" + result);
                parseYearNameData(result);
                if (yearNameList != null) {
                    popmenuYearName();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getYearName", ex.toString());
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
     * Gson reads the reply as a JSON array of SchoolYear_entity; the log line then calls size() on
     * the resulting list.
     */
    protected void parseYearNameData(String result) {
        Gson gson = new Gson();
        yearNameList = gson.fromJson(result, new TypeToken<List<SchoolYear_entity>>() {
        }.getType());
        Log.i("yearNameList", "" + yearNameList.size());
    }

    /**
     * 学年列表----popmenu中
     *
     */
    private void popmenuYearName() {
        schoolyearContents =new ArrayList<>();
        mYearCodes = new ArrayList<>();
        for (int i = 0; i < yearNameList.size(); i++) {
            mYearCodes.add(yearNameList.get(i).YearCode);
            schoolyearContents.add(yearNameList.get(i).YearName);
            Log.i("popmenuYearName", "YearCode" + yearNameList.get(i).YearCode + "YearName" + yearNameList.get(i).YearName);

        }
        schoolyearAdapter = new PopupWindowAdapter(getActivity(), schoolyearContents);
        popMenu_schoolyear = new PopMenu(getActivity(), schoolyearContents, schoolyearAdapter);
        popMenu_schoolyear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                te1_schoolyear.setText((CharSequence) schoolyearContents.get(position));
                popMenu_schoolyear.dismiss();
                YearName = schoolyearContents.get(position);
                // A new year changes mYearCode, which drives both the teacher query and the class
                // filter, so both are fetched again. The class label is reset because the old
                // class belongs to the previous year.
                mYearCode =mYearCodes.get(position);
                Log.i("itemyearcode", "mYearCode"+mYearCode);
                getAllTeacherFromSer(mYearCode);
                getClassFromSer();
                te1_grade.setText("选择班级");
            }
        });
        // Rebuilds all as the subset of teachers in mClassNameAtYear; the adapter below still gets
        // the whole year list.
        all = new ArrayList<>();
        for (int i = 0; i < allTeacherAtYearList.size(); i++) {
            if (mClassNameAtYear.equals(allTeacherAtYearList.get(i).ClassName)) {
                all.add(allTeacherAtYearList.get(i));
            }
        }
        myAdapter = new TowAdapter(getActivity(), allTeacherAtYearList);
        listView_tow.setAdapter(myAdapter);
        listView_tow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int itemCount = listView_tow.getChildCount();
                for (int i = 0;i < itemCount;i ++) {
                    View view1 = listView_tow.getChildAt(i);
                    RelativeLayout rbb3 = (RelativeLayout)view1.findViewById(R.id.ww);
                    rbb3.setBackgroundColor(getResources().getColor(R.color.white));
                    Log.i("all", "white" + i);
                }
                RelativeLayout rbb3 = (RelativeLayout)view.findViewById(R.id.ww);
                rbb3.setBackgroundColor(getResources().getColor(R.color.gray));
                te1_preservation.setText("修改");
                teacherCode = allTeacherAtYearList.get(position).UserCode;
                mClassNameAtYear = allTeacherAtYearList.get(position).ClassName;
                Log.i("teacherCode1", teacherCode);

                te1_grade.setText(allTeacherAtYearList.get(position).ClassName);
                edi_name.setText(allTeacherAtYearList.get(position).UserName);
                edi_phone.setText(allTeacherAtYearList.get(position).LoginCode);
                if (allTeacherAtYearList.get(position).DutyCode.equals("1")) {
                    radio_Button1.setChecked(true);
                } else if (allTeacherAtYearList.get(position).DutyCode.equals("2")) {
                    radio_Button2.setChecked(true);
                } else if (allTeacherAtYearList.get(position).DutyCode.equals("3")) {
                    radio_Button3.setChecked(true);
                }
            }

        });
    }
    /**
     * Posts the user, password and kind codes held in RoleJudgeTools to the class query endpoint;
     * a non-null parse result rebuilds the class popup for the current mYearCode.
     */
    private void getClassFromSer() {
        RequestParams params = new RequestParams("http://www.school-portal.example/BasClass/PostQuery");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getClassFromSer", "result" + result);
                parseClassData(result);
                if (allClassList != null) {
                    popmenuClassName();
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

    protected void parseClassData(String result) {
        Gson gson = new Gson();
        allClassList = gson.fromJson(result, new TypeToken<List<Alltheclass_entity>>() {
        }.getType());
    }

    /**
     * Keeps only the classes whose YearCode equals mYearCode, adding each one's name and code at
     * the same index so a popup position maps to its code.
     */
    private void popmenuClassName() {
        classNameAtYear = new ArrayList<>();
        mClassCodes = new ArrayList<>();
            Log.i("popmenuClassName","allClassList"+allClassList);
            for (int i = 0; i < allClassList.size(); i++) {
            Log.i("mYearCode", "mYearCode"+mYearCode);
            if (mYearCode.equals(allClassList.get(i).YearCode)) {
                classNameAtYear.add(allClassList.get(i).ClassName);
                mClassCodes.add(allClassList.get(i).ClassCode);
                Log.i("mYearCode", "mYearCode"+mYearCode);
                Log.i("ClassCode", "allClassList.get(i).ClassCode"+allClassList.get(i).ClassCode);
            }
        }
        gradeAdapter = new PopupWindowAdapter(getActivity(), classNameAtYear);
        popMenu_grade = new PopMenu(getActivity(), classNameAtYear, gradeAdapter);
            popMenu_grade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes mClassCodes and classNameAtYear in step because both
                    // were filled in the same loop.
                    mClassCode =mClassCodes.get(position);
                    Log.i("yuclassCode", "ClassCode"+mClassCode);
                    te1_grade.setText((CharSequence) classNameAtYear.get(position));
                    ClassCode = Integer.parseInt(mClassCode);
                    mClassNameAtYear = classNameAtYear.get(position);
                    popMenu_grade.dismiss();
                    all = new ArrayList<>();
                    // teacherCodesList is filled in step with all, so position n of the
                    // class-filtered list view maps to both all.get(n) and
                    // teacherCodesList.get(n).
                    teacherCodesList = new ArrayList<>();
                    for (int i = 0; i < allTeacherAtYearList.size(); i++) {
                        if (classNameAtYear.get(position).equals(allTeacherAtYearList.get(i).ClassName)) {
                            all.add(allTeacherAtYearList.get(i));
                            teacherCodesList.add(allTeacherAtYearList.get(i).UserCode);
                            Log.i("one_entity", "老师列表" + String.valueOf(allTeacherAtYearList.get(i)));
                        }
                    }
                    myAdapter = new TowAdapter(getActivity(), all);
                    listView_tow.setAdapter(myAdapter);
                    listView_tow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            int itemCount = listView_tow.getChildCount();
                            for (int i = 0;i < itemCount;i ++) {
                                View view1 = listView_tow.getChildAt(i);
                                RelativeLayout rbb3 = (RelativeLayout)view1.findViewById(R.id.ww);
                                rbb3.setBackgroundColor(getResources().getColor(R.color.white));
                                Log.i("all", "white" + i);
                            }
                            RelativeLayout rbb3 = (RelativeLayout)view.findViewById(R.id.ww);
                            rbb3.setBackgroundColor(getResources().getColor(R.color.gray));
                            te1_preservation.setText("修改");

                            teacherCode = teacherCodesList.get(position);
                            Log.i("index","position"+position+"all.size"+all.size()+"teacherCode"+teacherCode);
                            te1_grade.setText(all.get(position).ClassName);
                            mClassNameAtYear = all.get(position).ClassName;
                            edi_name.setText(all.get(position).UserName);
                            edi_phone.setText(all.get(position).LoginCode);
                            if (all.get(position).DutyCode.equals("1")) {
                                radio_Button1.setChecked(true);
                            } else if (all.get(position).DutyCode.equals("2")) {
                                radio_Button2.setChecked(true);
                            } else if (all.get(position).DutyCode.equals("3")) {
                                radio_Button3.setChecked(true);
                            }
                        }

                    });

                }
            });

    }

    /**
     * Handles all six clickable views, routing each one by its view id.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.te1_schoolyear:
                    if (popMenu_schoolyear != null) {
                        popMenu_schoolyear.showAsDropDown(v);
                    }
                    // Each tap on the year label also fetches the classes again, so the class
                    // popup is rebuilt for the current mYearCode.
                    getClassFromSer();
                    break;
                case R.id.te1_grade:
                    if (popMenu_grade != null) {
                        popMenu_grade.showAsDropDown(v);
                    }
                    break;
                case R.id.te1_delete:
                    // Only an empty name field blocks a delete; the request itself sends
                    // teacherCode.
                    if (edi_name.getText().toString().isEmpty()) {
                        Toast.makeText(getContext(), "教师名字不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    showDiglogDel();

                    break;
                case R.id.te1_preservation:

                    // intin must run first because the checks below read ClassCode3 and
                    // ChildName3, which it fills from the phone and name fields.
                    intin();
                    // The class label never becomes empty through this fragment, because its
                    // placeholder is "选择班级"; an unmatched class is caught later by getmClassCode
                    // returning "".
                    if (te1_grade.getText().toString().isEmpty() || (edi_phone.getText().toString().isEmpty()) || (edi_name.getText().toString().isEmpty())) {
                        showDiglogSaveOk();
                        return;
                    }

                    // The length test and the pattern both require 11 characters; any text that
                    // fails either one stops the save with a toast.
                    if (ClassCode3.length() != 11 || !(isPhoneNumber(ClassCode3))) {
                        Toast.makeText(getActivity(), "手机号不合法", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The button text chooses the action: "保存" inserts a new teacher and "修改"
                    // updates the selected one; any other text does nothing.
                    String trim = te1_preservation.getText().toString().trim();
                    if("保存".equals(trim)) {
                        Log.i("baocun", "baocun");
                        setNewTeacherToSer();
                    }else if("修改".equals(trim)) {
                        Log.i("xiugai", "xiugai");
                        xiugaiTeacher();
                    }
                    break;
                case R.id.te1_addto:
                    // Clearing the form and teacherCode and restoring "保存" puts the next save into
                    // insert mode; the visible rows lose their highlight.
                    edi_name.setText("");
                    edi_phone.setText("");
                    teacherCode = "";
                    te1_preservation.setText("保存");
                    initListViewItemColor(listView_tow);

                    break;
                case R.id.tv_addteacher:
                    // The placeholder text means no class is chosen, so the activity is not
                    // opened.
                    if("选择班级".equals(te1_grade.getText().toString())) {
                        YDiaLogUtils.dialog(getActivity(),"请选择班级");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), PastTeacherActivity.class);
                    mClassCode = getmClassCode(te1_grade.getText().toString().trim());
                    intent.putExtra("ClassCode", mClassCode);
                    Log.i("yuclassCode==", "classCode1" + mClassCode);

                    // Request code 1; onActivityResult refreshes the list without checking the
                    // request or result code.
                    startActivityForResult(intent, 1);
                    break;

            }
        }
    };

    /**
     * Copies the trimmed phone into ClassCode3 and the trimmed name into ChildName3 for validation
     * and for the request bodies.
     */
    private void intin() {
        ClassCode3 = edi_phone.getText().toString().trim();
        ChildName3 = edi_name.getText().toString().trim();

    }

    /**
     * 新建老师
     */
    private void setNewTeacherToSer() {
        // Maps BtnSelected 1, 2 and 3 to DutyCode "1", "2" and "3"; any other value leaves
        // PServics as it was.
        switch (BtnSelected) {
            case 1:
                PServics = "1";
                break;
            case 2:
                PServics = "2";
                break;
            case 3:
                PServics = "3";
                break;
        }
        // The class code is looked up again from the label text and the current year, rather than
        // taken from the last popup pick.
        mClassCode = getmClassCode(te1_grade.getText().toString().trim());
        if (mClassCode.isEmpty()) {
            Toast.makeText(getActivity(), "请选择班级", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams("http://www.school-portal.example/UserInfo/PostIns");
        params.addBodyParameter("LoginCode", ClassCode3);
        params.addBodyParameter("UserName", ChildName3);
        params.addBodyParameter("ClassCode", mClassCode);
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        params.addBodyParameter("DutyCode", PServics + "");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        Log.i("newtearche","LoginCode"+ClassCode3+"UserName"+ChildName3+"ClassCode"+mClassCode+"DutyCode"+PServics);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {

                Log.i("newteacher", result);
                parseNewTeacher(result);
                // Success is recognised only when Message equals "操作成功！" exactly, full-width
                // exclamation mark included. Any other reply shows the server's own message in a
                // dialog.
                if (repeatt.Message.equals("操作成功！")) {
                    final Button butt_shezhianniu2;
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    View view = View.inflate(getActivity(), R.layout.bba, null);
                    butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            getAllTeacherFromSer(mYearCode);
                            getClassFromSer();

                            // Filters allTeacherAtYearList as it stands when the button is
                            // pressed; the refetch started two lines above completes on its own
                            // callback.
                            all = new ArrayList<>();
                            Log.i("保存","all"+all+"allTeacherAtYearList"+allTeacherAtYearList);
                            for (int i = 0; i < allTeacherAtYearList.size(); i++) {
                                if (mClassNameAtYear.equals(allTeacherAtYearList.get(i).ClassName)) {
                                    all.add(allTeacherAtYearList.get(i));
                                    Log.i("one_entity", "老师列表" + String.valueOf(allTeacherAtYearList.get(i)));
                                }
                            }
                            myAdapterClass = new TowAdapter(getActivity(), all);
                            listView_tow.setAdapter(myAdapterClass);
                        }
                    });

                    builder.setView(view);
                    dialog = builder.show();
                }else{
                    YDiaLogUtils.dialog(getActivity(),repeatt.Message);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                Toast.makeText(getActivity(), "网络错误，保存失败", Toast.LENGTH_SHORT).show();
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
     * 修改老师
     */
    private void xiugaiTeacher() {
        switch (BtnSelected) {
            case 1:
                PServics = "1";
                break;
            case 2:
                PServics = "2";
                break;
            case 3:
                PServics = "3";
                break;
        }
        mClassCode = getmClassCode(te1_grade.getText().toString().trim());
        if (mClassCode.isEmpty()) {
            Toast.makeText(getActivity(), "请选择班级", Toast.LENGTH_SHORT).show();
            return;
        }
        // The name is read again from the field here, while the phone comes from ClassCode3, which
        // intin set during the save click.
        String userName = edi_name.getText().toString().trim();
        RequestParams params = new RequestParams("http://www.school-portal.example/UserInfo/PostUpd");
        params.addBodyParameter("UserCode", teacherCode);
        params.addBodyParameter("UserName", userName);
        params.addBodyParameter("ClassCode", mClassCode);
        params.addBodyParameter("DutyCode", PServics + "");
        params.addBodyParameter("LoginCode", ClassCode3);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.i("updateteacher", result);
                parseUpdateTeacher(result);
                YDiaLogUtils.dialog(getActivity(), gxTeacherReturn.getMessage());
                getAllTeacherFromSer(mYearCode);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "网络错误，修改失败", Toast.LENGTH_SHORT).show();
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
     * Gson maps the update reply into gxTeacherReturn, whose getMessage text is shown to the user.
     */
    private void parseUpdateTeacher(String result) {
        Gson gson = new Gson();
        gxTeacherReturn = gson.fromJson(result, GXTeacherReturn.class);
    }

    /**
     * Gson maps the insert reply into repeatt, whose Message field decides between the success
     * dialog and an error dialog.
     */
    protected void parseNewTeacher(String result) {
        Gson gson = new Gson();
        repeatt = gson.fromJson(result, Repeattt_entity.class);
    }

    /**
     * 获得全部老师信息
     */
    private void getAllTeacherFromSer(String yearCode) {

        RequestParams params = new RequestParams("http://www.school-portal.example/UserInfo/PostQuery");
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        params.addBodyParameter("YearCode",yearCode );
        Log.i("mYearCode", "mYearCode"+mYearCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("allteacher", result);
                parseAllTeacherData(result);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                Log.i("getAllTeacherFromSer", "getAllTeacherFromSer-error" + ex.toString());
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
     * Gson reads a JSON array of Registrationcompleted_One_entity, replacing the previous list
     * object rather than merging into it.
     */
    protected void parseAllTeacherData(String result) {
        Gson gson = new Gson();
        allTeacherAtYearList = gson.fromJson(result, new TypeToken<List<Registrationcompleted_One_entity>>() {
        }.getType());
        Log.i("one_entity", "one_entity" + allTeacherAtYearList.size());
    }
    /**
     * 删除老师
     *
     */

    public void delTeacher() {

        RequestParams params = new RequestParams("http://www.school-portal.example/UserInfo/PostDel");
        params.addBodyParameter("UserCode", teacherCode);
        params.setAsJsonContent(true);//就是设置http请求体的内容为json
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("delteacher", result);
                getAllTeacherFromSer(mYearCode);
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("delteachererror", ex.toString());
                Toast.makeText(getActivity(), "网络错误，删除失败", Toast.LENGTH_SHORT).show();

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
        getAllTeacherFromSer(mYearCode);
        te1_grade.setText("选择班级");
    }

    /**
     * Click listener for one duty radio button; its fixed id is copied into the enclosing
     * fragment's BtnSelected field.
     */
    public class BtnSelected implements View.OnClickListener {
        public final int bntID;

        public BtnSelected(int id) {
            bntID = id;
        }

        @Override
        public void onClick(View v) {
            // In this expression the simple name BtnSelected resolves to the outer int field, not
            // to this class.
            BtnSelected = bntID;
            switch (bntID) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
            }
        }
    }
    /**
     * Returns the ClassCode of the first class whose name matches exactly and whose YearCode
     * equals mYearCode, ignoring case. It returns "" when allClassList is null or nothing matches;
     * for example, the label "选择班级" yields "" unless a class has that name.
     */
    public String  getmClassCode(String className) {
        if (allClassList == null) {
            return "";
        }
        for (int i = 0; i < allClassList.size(); i++) {
            if (allClassList.get(i).ClassName.equals(className) && allClassList.get(i).YearCode.equalsIgnoreCase(mYearCode)) {
                return allClassList.get(i).ClassCode;
            }
        }
        return "";
    }


    /**
     * Resets to white the background of the R.id.ww layout in each row currently on screen, which
     * clears the gray selection highlight.
     */
    public void  initListViewItemColor(ListView listView){
        Log.i("all", "white");
        int itemCount = listView.getChildCount();
        for (int i = 0;i < itemCount;i ++) {
            View view = listView.getChildAt(i);
            RelativeLayout rbb3 = (RelativeLayout)view.findViewById(R.id.ww);
            rbb3.setBackgroundColor(getResources().getColor(R.color.white));
            Log.i("all", "white" + i);
        }
    }
}
