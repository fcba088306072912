/*
 * Shows a reading list for the class and child chosen in the hosting Study activity. On view
 * creation the fragment registers as that activity's child-code listener, copies its class and
 * child codes and requests the list. Each Changed call updates the codes and requests again. A
 * success is parsed with Gson and shown through a new StudyAdapter in the disabled MyListView; a
 * failure shows an empty adapter and a toast.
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
import com.syvenor.admininstrator.lele8teach.adapter.StudyAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Readinglist_entity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Study_Fragment_One extends Fragment  implements Study.OnChildCodeChangeListener{
    private View mView;
    private MyListView mylistview;
    private ArrayList<Readinglist_entity.PeriodLi> list;
   Readinglist_entity readinglist_entity;
      String ChildCode1;
     String classCode2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.study_fragment_one, container, false);
        // The cast requires the host activity to be Study; any other host throws
        // ClassCastException here.
        Study reer= (Study) getActivity();
        reer.setOnChildCodeChangeListener(this);
        classCode2 = reer.classCode2;
        ChildCode1 = reer.ChildCode;
        mylistview = (MyListView) mView.findViewById(R.id.mylistview);
        mylistview.setEnabled(false);
        getDataFromServer();
        return mView;
    }

    private void getDataFromServer() {
        RequestParams params = new RequestParams("http://www.teach-portal.example/Study/GetReadList");
        params.addBodyParameter("UserCode",RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        // Codes are those copied from the activity at creation or updated by the last Changed
        // call.
        params.addBodyParameter("ClassCode", classCode2);
        params.addBodyParameter("ChildCode", ChildCode1);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result + "you");
                // parseData must run first, since it assigns readinglist_entity, which is read on
                // the next line.
                parseData(result);
                list = readinglist_entity.PeriodList;
                StudyAdapter ada = new StudyAdapter(list, getActivity());
                mylistview.setAdapter(ada);
                ada.notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                // An empty adapter clears rows left from an earlier child. The toast is shown only
                // while the fragment is attached, since getActivity is null otherwise.
                mylistview.setAdapter(new StudyAdapter(new ArrayList<Readinglist_entity.PeriodLi>(), getActivity()));
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "阅读单加载失败", Toast.LENGTH_SHORT).show();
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




    protected void parseData(String result) {
        // 使用Gson
        Gson gson = new Gson();
        readinglist_entity = gson.fromJson(result, Readinglist_entity.class);
    }

         @Override
    public void Changed(String childCode) {
             System.out.println(childCode+"-----------------------");
             ChildCode1= childCode;
             // The class code is read from the activity again, so each new request uses its
             // current value along with the new child code.
             classCode2 = ((Study) getActivity()).classCode2;
         getDataFromServer();
    }
}
