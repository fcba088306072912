/*
 * Shows eight single-choice groups, A to H, of observation answers for one child on one day, loads
 * that child's saved answers from the server and posts edited answers back. The host
 * PersonalObserver activity gets this fragment as its child-code listener in onCreateView. Each
 * Changed call clears every group, re-reads the activity's date string and requests the record for
 * that child. The response is parsed into recommendCompaBean, and a Handler message then checks
 * the buttons that match the returned flags. Tapping the save area opens a confirm dialog whose
 * button posts one entry per group, built from the current checked states.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.PersonalObserver;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Pers_entity;
import com.syvenor.admininstrator.lele8teach.entity.PersonalObs;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements the activity's child-code callback so the activity can push the selected child here;
 * registration happens in onCreateView, after all groups are bound.
 */
public class PersonalObserverObitFragment extends Fragment implements PersonalObserver.OnChildCodeChangeListener {
    /**
     * Each RadioGroup allows at most one checked button, and clearCheck returns it to none
     * checked.
     */
    private RadioGroup rgp_A,rgp_B,rgp_C,rgp_D,rgp_E,rgp_F,rgp_G,rgp_H;
    /**
     * Groups A, C and F have two buttons and the rest have three; the Handler and postToServer
     * both depend on this fixed layout.
     */
    private RadioButton rbdiob_A1,rbdiob_A2,rbdiob_B1,rbdiob_B2,rbdiob_B3,rbdiob_C1,rbdiob_C2,rbdiob_D1,rbdiob_D2
    ,rbdiob_D3,rbdiob_E1,rbdiob_E2,rbdiob_E3,rbdiob_F1,rbdiob_F2,rbdiob_G1,rbdiob_G2,rbdiob_G3,rbdiob_H1
    ,rbdiob_H2,rbdiob_H3;
    private LinearLayout text_preservation;
    private View mView;
    /**
     * Observation day copied from the activity; it is refreshed in Changed and again in
     * postToServer, so a save uses the activity's current value rather than the one read at view
     * creation.
     */
    String str;
    private AlertDialog dialog;
    /**
     * ChildCode1 holds the child code last delivered through Changed and is sent by both the load
     * request and the save request.
     */
    String ChildCode1,classCode2;
    String enabled = "true";
    /**
     * Last parsed load response; written in the network success callback and read by the Handler
     * after message 0.
     */
    private PersonalObs recommendCompaBean;
    private String selectedA;
    private String selectedB;
    private String selectedC;
    private String selectedD;
    private String selectedE;
    private String selectedF;
    private String selectedG;
    private String selectedH;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mView = inflater.inflate(R.layout.personal_observer_fragment_layout, container, false);
        // The cast assumes the host is PersonalObserver; any other host activity throws
        // ClassCastException here.
        PersonalObserver activity = (PersonalObserver) getActivity();
        activity.setOnChildCodeChangeListener(this);
        //活动传的日期
        str = activity.str ;

        rgp_A = (RadioGroup) mView.findViewById(R.id.rgp_A);
        rbdiob_A1 = (RadioButton) mView.findViewById(R.id.rbdiob_A1);
        rbdiob_A2 = (RadioButton) mView.findViewById(R.id.rbdiob_A2);

        rgp_B = (RadioGroup) mView.findViewById(R.id.rgp_B);
        rbdiob_B1 = (RadioButton) mView.findViewById(R.id.rbdiob_B1);
        rbdiob_B2 = (RadioButton) mView.findViewById(R.id.rbdiob_B2);
        rbdiob_B3= (RadioButton) mView.findViewById(R.id.rbdiob_B3);

        rgp_C = (RadioGroup) mView.findViewById(R.id.rgp_C);
        rbdiob_C1 = (RadioButton) mView.findViewById(R.id.rbdiob_C1);
        rbdiob_C2 = (RadioButton) mView.findViewById(R.id.rbdiob_C2);

        rgp_D = (RadioGroup) mView.findViewById(R.id.rgp_D);
        rbdiob_D1 = (RadioButton) mView.findViewById(R.id.rbdiob_D1);
        rbdiob_D2 = (RadioButton) mView.findViewById(R.id.rbdiob_D2);
        rbdiob_D3= (RadioButton) mView.findViewById(R.id.rbdiob_D3);

        rgp_E = (RadioGroup) mView.findViewById(R.id.rgp_E);
        rbdiob_E1 = (RadioButton) mView.findViewById(R.id.rbdiob_E1);
        rbdiob_E2 = (RadioButton) mView.findViewById(R.id.rbdiob_E2);
        rbdiob_E3= (RadioButton) mView.findViewById(R.id.rbdiob_E3);

        rgp_F = (RadioGroup) mView.findViewById(R.id.rgp_F);
        rbdiob_F1 = (RadioButton) mView.findViewById(R.id.rbdiob_F1);
        rbdiob_F2 = (RadioButton) mView.findViewById(R.id.rbdiob_F2);

        rgp_G = (RadioGroup) mView.findViewById(R.id.rgp_G);
        rbdiob_G1 = (RadioButton) mView.findViewById(R.id.rbdiob_G1);
        rbdiob_G2 = (RadioButton) mView.findViewById(R.id.rbdiob_G2);
        rbdiob_G3= (RadioButton) mView.findViewById(R.id.rbdiob_G3);

        rgp_H = (RadioGroup) mView.findViewById(R.id.rgp_H);
        rbdiob_H1 = (RadioButton) mView.findViewById(R.id.rbdiob_H1);
        rbdiob_H2 = (RadioButton) mView.findViewById(R.id.rbdiob_H2);
        rbdiob_H3= (RadioButton) mView.findViewById(R.id.rbdiob_H3);

        text_preservation = (LinearLayout) mView.findViewById(R.id.text_preservation);
        // The save area shares the single click listener field, which dispatches by view id.
        text_preservation.setOnClickListener(listener);
        // Called only after every group has been looked up, because intirbdiob dereferences the
        // group fields immediately.
        intirbdiob();
        return mView;
    }
    /**
     * Gives each group a listener that copies the checked button's label into its selected field;
     * a checkedId matching no button, such as the -1 sent by clearCheck, leaves the previous label
     * in place.
     */
    public void intirbdiob() {
        rgp_A.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbdiob_A1) {
                    selectedA = rbdiob_A1.getText().toString();
                } else if (checkedId == R.id.rbdiob_A2) {
                    selectedA = rbdiob_A2.getText().toString();
                }
            }
        });
        rgp_B.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbdiob_B1) {
                    selectedB = rbdiob_B1.getText().toString();
                } else if (checkedId == R.id.rbdiob_B2) {
                    selectedB = rbdiob_B2.getText().toString();
                } else if (checkedId == R.id.rbdiob_B3) {
                    selectedB = rbdiob_B3.getText().toString();
                }
            }
        });
        rgp_C.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbdiob_C1) {
                    selectedC = rbdiob_C1.getText().toString();
                } else if (checkedId == R.id.rbdiob_C2) {
                    selectedC = rbdiob_C2.getText().toString();
                }
            }
        });
        rgp_D.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbdiob_D1) {
                    selectedD = rbdiob_D1.getText().toString();
                } else if (checkedId == R.id.rbdiob_D2) {
                    selectedD = rbdiob_D2.getText().toString();
                } else if (checkedId == R.id.rbdiob_D3) {
                    selectedD = rbdiob_D3.getText().toString();
                }
            }
        });
        rgp_E.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbdiob_E1) {
                    selectedE = rbdiob_E1.getText().toString();
                } else if (checkedId == R.id.rbdiob_E2) {
                    selectedE = rbdiob_E2.getText().toString();
                } else if (checkedId == R.id.rbdiob_E3) {
                    selectedE = rbdiob_E3.getText().toString();
                }
            }
        });
        rgp_F.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbdiob_F1) {
                    selectedF = rbdiob_F1.getText().toString();
                } else if (checkedId == R.id.rbdiob_F2) {
                    selectedF = rbdiob_F2.getText().toString();
                }
            }
        });
        rgp_G.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbdiob_G1) {
                    selectedG = rbdiob_G1.getText().toString();
                } else if (checkedId == R.id.rbdiob_G2) {
                    selectedG = rbdiob_G2.getText().toString();
                } else if (checkedId == R.id.rbdiob_G3) {
                    selectedG = rbdiob_G3.getText().toString();
                }
            }
        });
        rgp_H.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbdiob_H1) {
                    selectedH = rbdiob_H1.getText().toString();
                } else if (checkedId == R.id.rbdiob_H2) {
                    selectedH = rbdiob_H2.getText().toString();
                } else if (checkedId == R.id.rbdiob_H3) {
                    selectedH = rbdiob_H3.getText().toString();
                }
            }
        });
    }
    /**
     * Builds the load request for one child; the fields and the record layout match the save
     * request in postToServer.
     */
    private void getDataFromServer(String childCode1) {

        // 1.创建RequestParams ， baseurl( 联网的路径 )
        RequestParams params = new RequestParams("https://www.school-portal.example/OneChild/List");
        RoleJudgeTools.setUserCodeAndKindCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // The class code comes from the activity's static field rather than from this fragment.
        params.addBodyParameter("ClassCode", PersonalObserver.classCode2);
        // One quoted, comma-separated string names all eight group letters, so a single request
        // covers every group; postToServer sends the same literal.
        params.addBodyParameter("TypeCode", "'A','B','C','D','E','F','G','H'");
        // Sends the field ChildCode1, which Changed assigns just before calling this method.
        params.addBodyParameter("ChildCode", ChildCode1);
        params.addBodyParameter("ObservationDay", str);
        // Sends the body parameters as a JSON object instead of form fields.
        params.setAsJsonContent(true);
        // Connect timeout of 5 * 1000 = 5000 ms.
        params.setConnectTimeout(5 * 1000);
        //超时时长，单位：毫秒。
        // 2.调用XUtils的方法 ， 联网方式 , 返回方式

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("回调请求这个孩子的信息网络成功",result);

                // The bean is stored before the message is sent, so the Handler always reads the
                // response from this request.
                parseData(result);
                // The Handler was built with the Looper of the thread that created the fragment,
                // so handleMessage runs there and may touch the radio buttons.
                handler.sendEmptyMessage(0);
            }


            @Override
            //异常错误
            public void onError(Throwable ex, boolean isOnCallback) {

                System.out.println(ex.toString());
                // getActivity is null once the fragment is detached, and the toast is skipped
                // then.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载幼儿数据失败，请重试", Toast.LENGTH_SHORT).show();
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

    protected void parseData(String result) {
        //解析数据

        Gson gson = new Gson();
        // Gson maps the JSON onto PersonalObs; on malformed JSON it throws JsonSyntaxException and
        // the previous bean is kept.
        recommendCompaBean = gson.fromJson(result, PersonalObs.class);
    }
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only message 0 is handled; it is the one sent after a successful load.
            if (msg.what == 0) {
                int size = recommendCompaBean.DailyList.size();

                // Items are matched by TypeCode, so their order does not matter. If two items
                // share a letter, the later one wins, because checking a button unchecks its
                // siblings. An item with no true flag leaves its group as clearSelected left it.
                // Each setChecked also fires the group listener, which updates the selected label.
                for (int i = 0; i < size; i++) {
                    if(recommendCompaBean.DailyList.get(i).TypeCode.equals("A")){
                        // Is_1 takes priority. In the two-button groups A, C and F, any of Is_2 to
                        // Is_5 checks the second button.
                        if(recommendCompaBean.DailyList.get(i).Is_1){
                            rbdiob_A1.setChecked(true);
                        }else if (recommendCompaBean.DailyList.get(i).Is_2||recommendCompaBean.DailyList.get(i).Is_3||
                                recommendCompaBean.DailyList.get(i).Is_4||recommendCompaBean.DailyList.get(i).Is_5){
                            rbdiob_A2.setChecked(true);
                        }
                    }
                    // In the three-button groups B, D, E and H, only Is_1 to Is_3 are read; an
                    // item whose only true flag is Is_4 or Is_5 checks nothing.
                    if(recommendCompaBean.DailyList.get(i).TypeCode.equals("B")){
                        if(recommendCompaBean.DailyList.get(i).Is_1){
                            rbdiob_B1.setChecked(true);
                        }else if (recommendCompaBean.DailyList.get(i).Is_2){
                            rbdiob_B2.setChecked(true);
                        }else if (recommendCompaBean.DailyList.get(i).Is_3){
                            rbdiob_B3.setChecked(true);
                        }
                    }
                    if(recommendCompaBean.DailyList.get(i).TypeCode.equals("C")){
                        if(recommendCompaBean.DailyList.get(i).Is_1){
                            rbdiob_C1.setChecked(true);
                        }else if (recommendCompaBean.DailyList.get(i).Is_2||recommendCompaBean.DailyList.get(i).Is_3||
                                recommendCompaBean.DailyList.get(i).Is_4||recommendCompaBean.DailyList.get(i).Is_5){
                            rbdiob_C2.setChecked(true);
                        }
                    }
                    if(recommendCompaBean.DailyList.get(i).TypeCode.equals("D")){
                        if(recommendCompaBean.DailyList.get(i).Is_1){
                            rbdiob_D1.setChecked(true);
                        }else if (recommendCompaBean.DailyList.get(i).Is_2){
                            rbdiob_D2.setChecked(true);
                        }else if (recommendCompaBean.DailyList.get(i).Is_3){
                            rbdiob_D3.setChecked(true);
                        }
                    }
                    if(recommendCompaBean.DailyList.get(i).TypeCode.equals("E")){
                        if(recommendCompaBean.DailyList.get(i).Is_1){
                            rbdiob_E1.setChecked(true);
                        }else if (recommendCompaBean.DailyList.get(i).Is_2){
                            rbdiob_E2.setChecked(true);
                        }else if (recommendCompaBean.DailyList.get(i).Is_3){
                            rbdiob_E3.setChecked(true);
                        }
                    }
                    if(recommendCompaBean.DailyList.get(i).TypeCode.equals("F")){
                        if(recommendCompaBean.DailyList.get(i).Is_1){
                            rbdiob_F1.setChecked(true);
                        }else if (recommendCompaBean.DailyList.get(i).Is_2||recommendCompaBean.DailyList.get(i).Is_3||
                                recommendCompaBean.DailyList.get(i).Is_4||recommendCompaBean.DailyList.get(i).Is_5){
                            rbdiob_F2.setChecked(true);
                        }
                    }
                    // G differs from B, D, E and H because Is_3, Is_4 and Is_5 all map to G3. For
                    // example, Is_1 false, Is_2 false and Is_4 true checks rbdiob_G3.
                    if(recommendCompaBean.DailyList.get(i).TypeCode.equals("G")){
                        if(recommendCompaBean.DailyList.get(i).Is_1){
                            rbdiob_G1.setChecked(true);
                        }else if (recommendCompaBean.DailyList.get(i).Is_2){
                            rbdiob_G2.setChecked(true);
                        }else if (recommendCompaBean.DailyList.get(i).Is_3||recommendCompaBean.DailyList.get(i).Is_4||
                                recommendCompaBean.DailyList.get(i).Is_5){
                            rbdiob_G3.setChecked(true);
                        }
                    }
                    if(recommendCompaBean.DailyList.get(i).TypeCode.equals("H")){
                        if(recommendCompaBean.DailyList.get(i).Is_1){
                            rbdiob_H1.setChecked(true);
                        }else if (recommendCompaBean.DailyList.get(i).Is_2){
                            rbdiob_H2.setChecked(true);
                        }else if (recommendCompaBean.DailyList.get(i).Is_3){
                            rbdiob_H3.setChecked(true);
                        }
                    }

                }

            }
            // Returning false lets the Handler also run its own handleMessage, which has no effect
            // for this plain Handler.
            return false;
        }
    });

    /**
     * 监听点击事件
     *
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the save area's id is handled; clicks from any other view fall through the
            // switch.
            switch (v.getId()) {

                // 单击保存
                case R.id.text_preservation:
                    // A child code of "-1" in the activity marks a class with no children; the
                    // literal-first equals also copes with a null code.
                    if ("-1".equals(PersonalObserver.ChildCode)) {
                        Toast.makeText(getActivity(), "所选班级下暂无幼儿数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 创建一个对话框 , 定制自己的对话框样式
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    // The layout is inflated with no parent because the builder places it in the
                    // dialog.
                    View view = View.inflate(getActivity(), R.layout.shiujijiamm_duihuakuang1, null);
                    Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The checked states are read at the moment the button is pressed, and
                            // the dialog closes right after the request starts, without waiting
                            // for a reply.
                            postToServer();
                            dialog.dismiss();
                        }
                    });
                    builder.setView(view);
                    //点击对话框以外的区域是否让对话框消失
                    builder.setCancelable(false);
                    //设置正在显示的对话框
                    dialog = builder.show();
                    break;
            }
        }
    };
    /**
     * Builds the save payload from the current checked state of every button and posts it; nothing
     * in the UI changes on success.
     */
    private void postToServer() {

        //创建数据对象
        Pers_entity checkattendanc = new Pers_entity();
        // Parameter is an inner class, so it needs an enclosing Pers_entity; a separate instance
        // is created just for that.
        Pers_entity.Parameter Paramete = new Pers_entity().new Parameter();

        Paramete.UserCode = RoleJudgeTools.getUserCodeByRole();
        Paramete.PassWord = Instance.getUser().getPassWord();
        Paramete.KindCode = RoleJudgeTools.getKindCodeByRole();
        Paramete.ClassCode = PersonalObserver.classCode2;
        Paramete.TypeCode = "'A','B','C','D','E','F','G','H'";

        Paramete.ChildCode = ChildCode1;

        // Re-read here so that a date changed in the activity after the last load is still the one
        // saved.
        str = ((PersonalObserver) getActivity()).str;
        Paramete.ObservationDay = str;

        checkattendanc.DailyList = new ArrayList<>();

        // Each flag is the string "true" or "false" made by concatenation. For example, with A2
        // checked, Is_1 is "false" and Is_2 is "true". With nothing checked, every flag that is
        // set is "false".
        Pers_entity.DailyList DailyLisA = new Pers_entity().new DailyList();
        DailyLisA.TypeCode = "A";
        DailyLisA.Is_1 = ""+rbdiob_A1.isChecked();
        DailyLisA.Is_2 = ""+rbdiob_A2.isChecked();
        // The two-button groups A, C and F set only Is_1 and Is_2; Is_3 is left unassigned.
        checkattendanc.DailyList.add(DailyLisA);



        Pers_entity.DailyList DailyLisB = new Pers_entity().new DailyList();
        DailyLisB.TypeCode = "B";
        DailyLisB.Is_1 = ""+rbdiob_B1.isChecked();
        DailyLisB.Is_2 = ""+rbdiob_B2.isChecked();
        DailyLisB.Is_3 = ""+rbdiob_B3.isChecked();
        checkattendanc.DailyList.add(DailyLisB);


        Pers_entity.DailyList DailyLisC = new Pers_entity().new DailyList();
        DailyLisC.TypeCode = "C";
        DailyLisC.Is_1 = ""+rbdiob_C1.isChecked();
        DailyLisC.Is_2 = ""+rbdiob_C2.isChecked();
        checkattendanc.DailyList.add(DailyLisC);

        Pers_entity.DailyList DailyLisD = new Pers_entity().new DailyList();
        DailyLisD.TypeCode = "D";
        DailyLisD.Is_1 = ""+rbdiob_D1.isChecked();
        DailyLisD.Is_2 = ""+ rbdiob_D2.isChecked();
        DailyLisD.Is_3 = ""+rbdiob_D3.isChecked();
        checkattendanc.DailyList.add(DailyLisD);

        Pers_entity.DailyList DailyLisE = new Pers_entity().new DailyList();
        DailyLisE.TypeCode = "E";
        DailyLisE.Is_1 = ""+ rbdiob_E1.isChecked();
        DailyLisE.Is_2 = ""+rbdiob_E2.isChecked();
        DailyLisE.Is_3 = ""+rbdiob_E3.isChecked();
        checkattendanc.DailyList.add(DailyLisE);

        Pers_entity.DailyList DailyLisF = new Pers_entity().new DailyList();
        DailyLisF.TypeCode = "F";
        DailyLisF.Is_1 = ""+rbdiob_F1.isChecked();
        DailyLisF.Is_2 = ""+rbdiob_F2.isChecked();
        checkattendanc.DailyList.add(DailyLisF);

        Pers_entity.DailyList DailyLisG = new Pers_entity().new DailyList();
        DailyLisG.TypeCode = "G";
        DailyLisG.Is_1 = ""+rbdiob_G1.isChecked();
        DailyLisG.Is_2 = ""+rbdiob_G2.isChecked();
        DailyLisG.Is_3 = ""+rbdiob_G3.isChecked();
        checkattendanc.DailyList.add(DailyLisG);

        Pers_entity.DailyList DailyLisH = new Pers_entity().new DailyList();
        DailyLisH.TypeCode = "H";
        DailyLisH.Is_1 = ""+rbdiob_H1.isChecked();
        DailyLisH.Is_2 = ""+rbdiob_H2.isChecked();
        DailyLisH.Is_3 = ""+rbdiob_H3.isChecked();
        // The list always holds eight entries in the order A to H, one per group.
        checkattendanc.DailyList.add(DailyLisH);

        //创建请求参数
        RequestParams params = new RequestParams("https://www.school-portal.example/OneChild/Update");
        //设置超时时间
        params.setConnectTimeout(5 * 1000);
        //封装数据
        params.addParameter("Parameter",Paramete);
        // The body has two top-level keys, Parameter and DailyList, and setAsJsonContent below
        // sends them as JSON.
        params.addParameter("DailyList",checkattendanc.DailyList);
        //以json格式向服务器传递数据
        params.setAsJsonContent(true);

        // The log line relies on the toString of Parameter and of the list.
        LogUtils.i(this, "请求参数 : " + Paramete + "      " + checkattendanc.DailyList);
        //请求
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Success is only logged; the form keeps whatever the user has checked.
                LogUtils.i(this, "保存请求成功 : " + result);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Skips the toast when the fragment is no longer attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "保存失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                System.out.println("==finish==================");
            }
        });
    }

    /**
     * Resets every group to no selection; each listener receives -1 and keeps its old label.
     */
    private void clearSelected() {
        LogUtils.i(this, "清空所选项");
        rgp_A.clearCheck();
        rgp_B.clearCheck();
        rgp_C.clearCheck();
        rgp_D.clearCheck();
        rgp_E.clearCheck();
        rgp_F.clearCheck();
        rgp_G.clearCheck();
        rgp_H.clearCheck();
    }
    /**
     * The order matters. Clearing first means that, if the load fails, the screen is left empty
     * instead of showing the previous child's answers. The code is stored before the request
     * because getDataFromServer reads the field, not its argument.
     */
    @Override
    public void Changed(String childCode) {
        //清空所选
        clearSelected();
        LogUtils.i(this, "生活常规回调取数据");
        this.ChildCode1 = childCode;
        if (getActivity() != null) {
            // Refreshed only while attached; a detached fragment keeps its last date and still
            // sends the request with it.
            str = ((PersonalObserver) getActivity()).str;
        }
        getDataFromServer(ChildCode1);
      }
}
