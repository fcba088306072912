/*
 * Collects the checked state of the radio buttons in each row of an attendance or observation
 * list. It posts these states as one JSON body to a server path given by the caller, together with
 * the current user's credentials, class, type and day. Rows are matched to the data list by
 * position. The request runs asynchronously, so upData returns before the server answers.
 */
package com.syvenor.admininstrator.lele8teach.utils;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Checkattendance_entity;
import com.syvenor.admininstrator.lele8teach.entity.Dailyobservation_gs;
import com.syvenor.admininstrator.lele8teach.entity.MyApplication;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DiligentUpDataUtil {

    public static void upData(String classcode, String typecode, String observationday,
                              MyListView listview, ArrayList<Dailyobservation_gs.DayList> list, String uri){
        Checkattendance_entity checkattendance_entity = new Checkattendance_entity();
        Checkattendance_entity.ParameterBean parameterBean = new Checkattendance_entity.ParameterBean();
        // Credentials come from static fields of RoleJudgeTools, which must already be filled when
        // this is called.
        parameterBean.setUserCode(RoleJudgeTools.mUserCode);
        parameterBean.setPassWord(RoleJudgeTools.mPassWord);
        parameterBean.setKindCode(RoleJudgeTools.mKindCode);
        parameterBean.setClassCode(classcode);
        parameterBean.setObservationDay(observationday);
        parameterBean.setTypeCode(typecode);
        checkattendance_entity.setParameter(parameterBean);
        ArrayList<Checkattendance_entity.DailyListBean> dailyList=new ArrayList<>();

        // Only the child views currently attached to the list are read. Child i is paired with
        // list entry i, so the list must hold at least that many entries, in the same order as the
        // rows.
        int count = listview.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = listview.getChildAt(i);
            String childcode=list.get(i).getChildCode();
            RadioButton b1 = (RadioButton) v.findViewById(R.id.b1);
            RadioButton b2 = (RadioButton) v.findViewById(R.id.b2);
            RadioButton b3 = (RadioButton) v.findViewById(R.id.b3);
            RadioButton b4 = (RadioButton) v.findViewById(R.id.b4);
            RadioButton b5 = (RadioButton) v.findViewById(R.id.b5);

            Checkattendance_entity.DailyListBean dailyListBean=new Checkattendance_entity.DailyListBean();
            dailyListBean.setChildCode(childcode);
            // Concatenating a boolean with "" yields "true" or "false", the string form sent to
            // the server.
            dailyListBean.setIs_1(b1.isChecked()+"");
            dailyListBean.setIs_2(b2.isChecked()+"");
            // Rows whose layout lacks b3 leave Is_3 unset; for example, a two-option row sends
            // only Is_1 and Is_2.
            if (b3!=null){
                dailyListBean.setIs_3(b3.isChecked()+"");
            }
            // b5 is read only when b4 exists, so any row layout containing b4 is expected to
            // contain b5 as well.
            if (b4!=null){
                dailyListBean.setIs_4(b4.isChecked()+"");
                dailyListBean.setIs_5(b5.isChecked()+"");
            }

            dailyList.add(dailyListBean);

        }



        checkattendance_entity.setDailyList(dailyList);

        RequestParams requestParams=new RequestParams("http://www.school-api.example/"+uri);
        requestParams.setConnectTimeout(5000);
        // The whole entity becomes the request body, while the log line below shows only the row
        // list.
        requestParams.setBodyContent(new Gson().toJson(checkattendance_entity));
        LogUtils.i("请求参数",new Gson().toJson(dailyList));
        requestParams.setAsJsonContent(true);
        // Success is only logged; any error shows a "save failed" toast through the application
        // context.
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("请求结果",result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTool.Show(MyApplication.getContent(), "保存失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

}
