/*
 * Loads the study sheets for the child and class held by the hosting Study activity and shows them
 * as one flat list. It registers itself as the child-change listener on creation, and each change
 * posts the request again. A failed request leaves an empty list and a toast.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Study;
import com.syvenor.admininstrator.lele8teach.adapter.StudyTowAdaoter1;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Study_FragemTow_entity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 学习单：所选孩子的学习单，按期列出，已交回的可打开查看（StudyTowAdaoter1）。
 */
public class Study_Fragment_Two extends Fragment implements Study.OnChildCodeChangeListener {
    private View mView;
    private MyListView mylistview;
    String ChildCode1;
    String classCode2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.study_fragment_one, container, false);
        Study reer = (Study) getActivity();
        reer.setOnChildCodeChangeListener(this);
        classCode2 = reer.classCode2;
        ChildCode1 = reer.ChildCode;
        mylistview = (MyListView) mView.findViewById(R.id.mylistview);
        getDataFromServer();
        return mView;
    }

    private void getDataFromServer() {
        RequestParams params = new RequestParams("http://www.teach-portal.example/Study/GetStudyList");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", classCode2);
        params.addBodyParameter("ChildCode", ChildCode1);
        // Sends the body parameters as one JSON object rather than form fields.
        params.setAsJsonContent(true);
        // Five-second connect limit; a timeout ends in onError.
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Gson returns null for an empty reply, which the null check below turns into an
                // empty list.
                Study_FragemTow_entity entity = new Gson().fromJson(result, Study_FragemTow_entity.class);
                // 各期的学习单依次排在一个列表里
                ArrayList<Study_FragemTow_entity.PeriodListt.StudyListt> list = new ArrayList<>();
                // Periods are flattened in order: for example periods holding 2 and 3 sheets give
                // a list of 5, and a period with no StudyList adds nothing.
                if (entity != null && entity.PeriodList != null) {
                    for (Study_FragemTow_entity.PeriodListt period : entity.PeriodList) {
                        if (period.StudyList != null) {
                            list.addAll(period.StudyList);
                        }
                    }
                }
                // A new adapter on each reply replaces whatever the previous load showed.
                mylistview.setAdapter(new StudyTowAdaoter1(list, getActivity()));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                // Clears rows from an earlier load so a failed reload does not leave another
                // child's sheets showing.
                mylistview.setAdapter(new StudyTowAdaoter1(new ArrayList<Study_FragemTow_entity.PeriodListt.StudyListt>(), getActivity()));
                // The fragment may be detached when the callback arrives, so the toast is skipped
                // then.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "学习单加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void Changed(String childCode) {
        // Reloads with the new child and re-reads classCode2 from the activity, so both request
        // fields match the current selection.
        ChildCode1 = childCode;
        classCode2 = ((Study) getActivity()).classCode2;
        getDataFromServer();
    }
}
