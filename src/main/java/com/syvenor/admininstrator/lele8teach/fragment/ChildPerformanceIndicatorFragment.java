/*
 * Shows fourteen three-choice indicators for one child on one observation day, loads the saved
 * choices from the server and posts the current choices back. onCreateView registers the fragment
 * with the hosting PersonalObserver activity, starts the load, binds fifteen radio groups and
 * clears them. The load reply is parsed into recommendCompaBean and handed to handler with message
 * 0, which checks the matching buttons. Changed reacts to a new child from the activity by
 * clearing the groups and reloading. Saving finds each group by its position in the layout rather
 * than through the bound fields, so both directions depend on the layout's order.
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
 * 儿童表现指标
 */
public class ChildPerformanceIndicatorFragment extends Fragment implements PersonalObserver.OnChildCodeChangeListener{

    private final String TypeCode ="'I','J','K','L','M','N','O','P','Q','R','S','T','U','V'";
    /**
     * Last load reply parsed by Gson; written in the network callback and read by handler when
     * message 0 arrives, so it must be set before that message is sent.
     */
    private PersonalObs recommendCompaBean;
    /**
     * Root view from the layout; postData indexes its direct children by position to find each
     * indicator's radio group.
     */
    private View mView;
    /**
     * Child code received through Changed and sent as ChildCode on save; it stays null until the
     * activity reports a child, while loading reads PersonalObserver.ChildCode instead.
     */
    public  String ChildCode1;
    public  String classCode2;
    /**
     * Observation day copied from the activity's str; refreshed before each save and on each child
     * change so requests use the day currently shown.
     */
    public  String str ;
    /**
     * Inflates the layout, registers with the activity, starts the load and binds the groups; the
     * load only sends a request, and its result reaches the buttons later through handler.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.child_performance_indicator_fragment_layout, container, false);
        // The cast requires the hosting activity to be a PersonalObserver; any other host throws
        // ClassCastException here.
        PersonalObserver con= (PersonalObserver)getActivity();
        // Registering makes the activity call Changed when another child is selected.
        con.setOnChildCodeChangeListener(this);
        str = con.str;
        // Runs before the radio buttons are bound; the reply is applied later through a handler
        // message, not inside this call.
        getDataFromServer();
        rgp_A = (RadioGroup) mView.findViewById(R.id.rgp_A);
        rbdiob_A1 = (RadioButton) mView.findViewById(R.id.rbdiob_A1);
        rbdiob_A2 = (RadioButton) mView.findViewById(R.id.rbdiob_A2);
        rbdiob_A3 = (RadioButton) mView.findViewById(R.id.rbdiob_A3);

        rgp_B = (RadioGroup) mView.findViewById(R.id.rgp_B);
        rbdiob_B1 = (RadioButton) mView.findViewById(R.id.rbdiob_B1);
        rbdiob_B2 = (RadioButton) mView.findViewById(R.id.rbdiob_B2);
        rbdiob_B3 = (RadioButton) mView.findViewById(R.id.rbdiob_B3);

        rgp_C = (RadioGroup) mView.findViewById(R.id.rgp_C);
        rbdiob_C1 = (RadioButton) mView.findViewById(R.id.rbdiob_C1);
        rbdiob_C2 = (RadioButton) mView.findViewById(R.id.rbdiob_C2);
        rbdiob_C3 = (RadioButton) mView.findViewById(R.id.rbdiob_C3);

        rgp_D = (RadioGroup) mView.findViewById(R.id.rgp_D);
        rbdiob_D1 = (RadioButton) mView.findViewById(R.id.rbdiob_D1);
        rbdiob_D2 = (RadioButton) mView.findViewById(R.id.rbdiob_D2);
        rbdiob_D3 = (RadioButton) mView.findViewById(R.id.rbdiob_D3);

        rgp_E = (RadioGroup) mView.findViewById(R.id.rgp_E);
        rbdiob_E1 = (RadioButton) mView.findViewById(R.id.rbdiob_E1);
        rbdiob_E2 = (RadioButton) mView.findViewById(R.id.rbdiob_E2);
        rbdiob_E3 = (RadioButton) mView.findViewById(R.id.rbdiob_E3);

        rgp_F = (RadioGroup) mView.findViewById(R.id.rgp_F);
        rbdiob_F1 = (RadioButton) mView.findViewById(R.id.rbdiob_F1);
        rbdiob_F2 = (RadioButton) mView.findViewById(R.id.rbdiob_F2);
        rbdiob_F3 = (RadioButton) mView.findViewById(R.id.rbdiob_F3);

        rgp_G = (RadioGroup) mView.findViewById(R.id.rgp_G);
        rbdiob_G1 = (RadioButton) mView.findViewById(R.id.rbdiob_G1);
        rbdiob_G2 = (RadioButton) mView.findViewById(R.id.rbdiob_G2);
        rbdiob_G3 = (RadioButton) mView.findViewById(R.id.rbdiob_G3);

        rgp_H = (RadioGroup) mView.findViewById(R.id.rgp_H);
        rbdiob_H1 = (RadioButton) mView.findViewById(R.id.rbdiob_H1);
        rbdiob_H2 = (RadioButton) mView.findViewById(R.id.rbdiob_H2);
        rbdiob_H3 = (RadioButton) mView.findViewById(R.id.rbdiob_H3);

        rgp_I = (RadioGroup) mView.findViewById(R.id.rgp_I);
        rbdiob_I1 = (RadioButton) mView.findViewById(R.id.rbdiob_I1);
        rbdiob_I2 = (RadioButton) mView.findViewById(R.id.rbdiob_I2);
        rbdiob_I3 = (RadioButton) mView.findViewById(R.id.rbdiob_I3);

        rgp_J = (RadioGroup) mView.findViewById(R.id.rgp_J);
        rbdiob_J1 = (RadioButton) mView.findViewById(R.id.rbdiob_J1);
        rbdiob_J2 = (RadioButton) mView.findViewById(R.id.rbdiob_J2);
        rbdiob_J3 = (RadioButton) mView.findViewById(R.id.rbdiob_J3);

        rgp_K = (RadioGroup) mView.findViewById(R.id.rgp_K);
        rbdiob_K1 = (RadioButton) mView.findViewById(R.id.rbdiob_K1);
        rbdiob_K2 = (RadioButton) mView.findViewById(R.id.rbdiob_K2);
        rbdiob_K3 = (RadioButton) mView.findViewById(R.id.rbdiob_K3);

        rgp_L = (RadioGroup) mView.findViewById(R.id.rgp_L);
        rbdiob_L1 = (RadioButton) mView.findViewById(R.id.rbdiob_L1);
        rbdiob_L2 = (RadioButton) mView.findViewById(R.id.rbdiob_L2);
        rbdiob_L3 = (RadioButton) mView.findViewById(R.id.rbdiob_L3);

        rgp_M = (RadioGroup) mView.findViewById(R.id.rgp_M);
        rbdiob_M1 = (RadioButton) mView.findViewById(R.id.rbdiob_M1);
        rbdiob_M2 = (RadioButton) mView.findViewById(R.id.rbdiob_M2);
        rbdiob_M3 = (RadioButton) mView.findViewById(R.id.rbdiob_M3);

        rgp_N = (RadioGroup) mView.findViewById(R.id.rgp_N);
        rbdiob_N1 = (RadioButton) mView.findViewById(R.id.rbdiob_N1);
        rbdiob_N2 = (RadioButton) mView.findViewById(R.id.rbdiob_N2);
        rbdiob_N3 = (RadioButton) mView.findViewById(R.id.rbdiob_N3);

        rgp_O = (RadioGroup) mView.findViewById(R.id.rgp_O);
        rbdiob_O1 = (RadioButton) mView.findViewById(R.id.rbdiob_O1);
        rbdiob_O2 = (RadioButton) mView.findViewById(R.id.rbdiob_O2);
        rbdiob_O3 = (RadioButton) mView.findViewById(R.id.rbdiob_O3);
        // The save control is looked up but not kept in a field; tapping it calls postData with
        // whatever choices are checked at that moment.
        mView.findViewById(R.id.text_preservation1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postData();
            }
        });
        // Clears every group so no leftover selection shows before the load reply checks the saved
        // buttons.
        clearSelected();
        return mView;
    }
    /**
     * Sends the current choices for the selected child and day. With PersonalObserver.ChildCode
     * equal to "-1" it only shows a toast saying the chosen class has no children and sends
     * nothing; otherwise it builds a Parameter header and a fourteen-entry DailyList and posts
     * both as JSON.
     */
    private void postData() {
        if ("-1".equals(PersonalObserver.ChildCode)){
            Toast.makeText(getActivity(), "所选班级下暂无幼儿数据", Toast.LENGTH_SHORT).show();
        }else {
            // Parameter is an inner class, so it is created through an enclosing Pers_entity
            // instance; pers_entity2 serves only that purpose.
            Pers_entity pers_entity2 = new Pers_entity();
            Pers_entity.Parameter Paramete = pers_entity2.new Parameter();
            Paramete.UserCode = RoleJudgeTools.getUserCodeByRole();
            Paramete.PassWord = Instance.getUser().getPassWord();
            Paramete.KindCode = RoleJudgeTools.getKindCodeByRole();
            // The class code comes from the activity's static field, while the child code below
            // comes from ChildCode1.
            Paramete.ClassCode = PersonalObserver.classCode2;
            Paramete.TypeCode =TypeCode;
            Paramete.ChildCode = ChildCode1;
            // Re-reads the activity's day so a save after the day changes sends the new value, not
            // the one captured at creation.
            str = ((PersonalObserver) getActivity()).str;
            Paramete.ObservationDay = str;

            Pers_entity pers_entity = new Pers_entity();
            pers_entity.DailyList = new ArrayList<>();
            for (int i = 0; i < 14; i++) {
                Pers_entity.DailyList dailyLis = pers_entity.new DailyList();
                char ch = (char) (i + (int) ('I'));
                dailyLis.TypeCode = ch + "";
                // Locates the group by layout position: the root's child at index 4 + 2i is a
                // container whose child at index 1 is the RadioGroup, so i = 0 reads child 4 and i
                // = 13 reads child 30. Reordering or inserting views in the layout shifts these
                // indexes and breaks the cast or reads the wrong group.
                RadioGroup innerViewGroup = (RadioGroup) ( (ViewGroup) ((ViewGroup) mView).getChildAt(4 + i * 2)).getChildAt(1);
                // Each flag is the checked state turned into the string "true" or "false"; a
                // RadioGroup lets only one button be checked, so at most one of the three is
                // "true", and all three are "false" when the group is cleared.
                dailyLis.Is_1 = ((RadioButton) (innerViewGroup.getChildAt(0))).isChecked() + "";
                dailyLis.Is_2 = ((RadioButton) (innerViewGroup.getChildAt(1))).isChecked() + "";
                dailyLis.Is_3 = ((RadioButton) (innerViewGroup.getChildAt(2))).isChecked() + "";
                pers_entity.DailyList.add(dailyLis);

            }
            // The connection timeout is 5000 milliseconds; with setAsJsonContent on, Parameter and
            // DailyList travel as a JSON body.
            RequestParams postParams = new RequestParams("https://www.school-app.example/OneChild/Update");
            postParams.setConnectTimeout(5000);
            postParams.addParameter("Parameter", Paramete);
            postParams.addParameter("DailyList", pers_entity.DailyList);
            postParams.setAsJsonContent(true);
            LogUtils.i(this, "请求参数 : " + Paramete+"      "+pers_entity.DailyList);
            // On success a non-cancelable confirmation dialog appears; the error, cancel and
            // finish callbacks do nothing here.
            x.http().post(postParams, new Callback.CommonCallback<String>() {
                // Holds the shown dialog so the button listener created in onSuccess can dismiss
                // it.
                AlertDialog show;

                @Override
                public void onSuccess(String result) {
                    LogUtils.i(this, "保存请求成功 : " + result);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    View view = View.inflate(getActivity(), R.layout.shiujijiamm_duihuakuang1, null);
                    Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
                    builder.setView(view);
                    // With cancel disabled, back or an outside tap does not close the dialog; only
                    // the button below does.
                    builder.setCancelable(false);
                    show = builder.show();
                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            show.dismiss();
                        }
                    });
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
    }

    //单选按钮组 共15组
    private RadioGroup rgp_A, rgp_B, rgp_C, rgp_D, rgp_E, rgp_F, rgp_G, rgp_H, rgp_I, rgp_J, rgp_K, rgp_L, rgp_M, rgp_N, rgp_O;
    /**
     * Three buttons per group, suffixes 1 to 3 matching Is_1 to Is_3 in the load reply; handler
     * checks them through these fields and clearSelected resets them through their groups.
     */
    private RadioButton rbdiob_A1, rbdiob_A2, rbdiob_A3, rbdiob_B1, rbdiob_B2, rbdiob_B3, rbdiob_C1, rbdiob_C2, rbdiob_C3, rbdiob_D1, rbdiob_D2, rbdiob_D3, rbdiob_E1, rbdiob_E2, rbdiob_E3, rbdiob_F1, rbdiob_F2, rbdiob_F3, rbdiob_G1, rbdiob_G2, rbdiob_G3, rbdiob_H1, rbdiob_H2, rbdiob_H3, rbdiob_I1, rbdiob_I2, rbdiob_I3, rbdiob_J1, rbdiob_J2, rbdiob_J3, rbdiob_K1, rbdiob_K2, rbdiob_K3, rbdiob_L1, rbdiob_L2, rbdiob_L3, rbdiob_M1, rbdiob_M2, rbdiob_M3, rbdiob_N1, rbdiob_N2, rbdiob_N3, rbdiob_O1, rbdiob_O2, rbdiob_O3;


    /**
     * 从服务器获取数据
     */
    private void getDataFromServer() {
        // Loads the saved choices for the current class, child and day. It sends the same fourteen
        // codes as postData, takes the child from PersonalObserver.ChildCode and the day from str,
        // so str must be set before calling; the parsed reply goes to recommendCompaBean and
        // handler is signalled with message 0.
        RequestParams postParams = new RequestParams("https://www.school-app.example/OneChild/List");
        // User and kind codes are added by RoleJudgeTools according to the signed-in role, the
        // same source postData uses for Parameter.
        RoleJudgeTools.setUserCodeAndKindCode(postParams);
        postParams.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        postParams.addBodyParameter("ClassCode",PersonalObserver.classCode2);
        postParams.addBodyParameter("TypeCode", "'I','J','K','L','M','N','O','P','Q','R','S','T','U','V'");
        postParams.addBodyParameter("ChildCode",PersonalObserver.ChildCode );
        postParams.addBodyParameter("ObservationDay", str);
        postParams.setAsJsonContent(true);
        postParams.setConnectTimeout(5000);
        x.http().post(postParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "回调数据返回 : "+result);
                Gson g =new Gson();
                // Gson maps the JSON reply onto PersonalObs; handler expects its DailyList to be
                // present.
                recommendCompaBean= g.fromJson(result, PersonalObs.class);
                // recommendCompaBean is set before the message is sent, so handler reads this
                // reply.
                handler.sendEmptyMessage(0);
            }

            // On a network failure a toast asks the user to check the network, and the groups stay
            // as they were cleared.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                int size = recommendCompaBean.DailyList.size();
                for (int i = 0; i < size; i++) {
                    if (recommendCompaBean.DailyList.get(i).TypeCode.equals("I")) {
                        // When all three flags are false the group keeps its current state, which
                        // is cleared after onCreateView or Changed.
                        if (recommendCompaBean.DailyList.get(i).Is_1) {
                            rbdiob_B1.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_2) {
                            rbdiob_B2.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_3) {
                            rbdiob_B3.setChecked(true);
                        }
                    }

                    if (recommendCompaBean.DailyList.get(i).TypeCode.equals("J")) {
                        if (recommendCompaBean.DailyList.get(i).Is_1) {
                            rbdiob_C1.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_2) {
                            rbdiob_C2.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_3) {
                            rbdiob_C3.setChecked(true);
                        }
                    }
                    if (recommendCompaBean.DailyList.get(i).TypeCode.equals("K")) {
                        if (recommendCompaBean.DailyList.get(i).Is_1) {
                            rbdiob_D1.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_2) {
                            rbdiob_D2.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_3) {
                            rbdiob_D3.setChecked(true);
                        }
                    }

                    if (recommendCompaBean.DailyList.get(i).TypeCode.equals("L")) {
                        if (recommendCompaBean.DailyList.get(i).Is_1) {
                            rbdiob_E1.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_2) {
                            rbdiob_E2.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_3) {
                            rbdiob_E3.setChecked(true);
                        }
                    }

                    if (recommendCompaBean.DailyList.get(i).TypeCode.equals("M")) {
                        if (recommendCompaBean.DailyList.get(i).Is_1) {
                            rbdiob_F1.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_2) {
                            rbdiob_F2.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_3) {
                            rbdiob_F3.setChecked(true);
                        }
                    }
                    if (recommendCompaBean.DailyList.get(i).TypeCode.equals("N")) {
                        if (recommendCompaBean.DailyList.get(i).Is_1) {
                            rbdiob_G1.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_2) {
                            rbdiob_G2.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_3) {
                            rbdiob_G3.setChecked(true);
                        }
                    }

                    if (recommendCompaBean.DailyList.get(i).TypeCode.equals("O")) {
                        if (recommendCompaBean.DailyList.get(i).Is_1) {
                            rbdiob_H1.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_2) {
                            rbdiob_H2.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_3) {
                            rbdiob_H3.setChecked(true);
                        }
                    }
                    if (recommendCompaBean.DailyList.get(i).TypeCode.equals("P")) {
                        if (recommendCompaBean.DailyList.get(i).Is_1) {
                            rbdiob_I1.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_2) {
                            rbdiob_I2.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_3) {
                            rbdiob_I3.setChecked(true);
                        }
                    }

                    if (recommendCompaBean.DailyList.get(i).TypeCode.equals("Q")) {
                        if (recommendCompaBean.DailyList.get(i).Is_1) {
                            rbdiob_J1.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_2) {
                            rbdiob_J2.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_3) {
                            rbdiob_J3.setChecked(true);
                        }
                    }
                    if (recommendCompaBean.DailyList.get(i).TypeCode.equals("R")) {
                        if (recommendCompaBean.DailyList.get(i).Is_1) {
                            rbdiob_K1.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_2) {
                            rbdiob_K2.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_3) {
                            rbdiob_K3.setChecked(true);
                        }
                    }


                    if (recommendCompaBean.DailyList.get(i).TypeCode.equals("S")) {
                        if (recommendCompaBean.DailyList.get(i).Is_1) {
                            rbdiob_L1.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_2) {
                            rbdiob_L2.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_3) {
                            rbdiob_L3.setChecked(true);
                        }
                    }

                    if (recommendCompaBean.DailyList.get(i).TypeCode.equals("T")) {
                        if (recommendCompaBean.DailyList.get(i).Is_1) {
                            rbdiob_M1.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_2) {
                            rbdiob_M2.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_3) {
                            rbdiob_M3.setChecked(true);
                        }
                    }
                    if (recommendCompaBean.DailyList.get(i).TypeCode.equals("U")) {
                        if (recommendCompaBean.DailyList.get(i).Is_1) {
                            rbdiob_N1.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_2) {
                            rbdiob_N2.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_3) {
                            rbdiob_N3.setChecked(true);
                        }
                    }

                    if (recommendCompaBean.DailyList.get(i).TypeCode.equals("V")) {
                        if (recommendCompaBean.DailyList.get(i).Is_1) {
                            rbdiob_O1.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_2) {
                            rbdiob_O2.setChecked(true);
                        } else if (recommendCompaBean.DailyList.get(i).Is_3) {
                            rbdiob_O3.setChecked(true);
                        }
                    }
                }
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });
    /**
     * Unchecks all fifteen groups; afterwards a save sends "false" for all three flags of any
     * indicator that the reply did not fill.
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
        rgp_I.clearCheck();
        rgp_J.clearCheck();
        rgp_K.clearCheck();
        rgp_L.clearCheck();
        rgp_M.clearCheck();
        rgp_N.clearCheck();
        rgp_O.clearCheck();
    }

    /**
     * Called by the activity when another child is chosen: clears the groups, records the new code
     * for saving, refreshes the day while the fragment is attached, then reloads.
     */
    @Override
    public void Changed(String childCode) {
        LogUtils.i(this, "幼儿表现回调取数据");
        clearSelected();
        ChildCode1=childCode;
        // getActivity returns null once the fragment is detached; str then keeps its previous
        // value and the reload uses that day.
        if (getActivity() != null) {
            str = ((PersonalObserver) getActivity()).str;
        }
        // The reload reads the child from PersonalObserver.ChildCode rather than from the
        // childCode argument.
        getDataFromServer();
    }
}
