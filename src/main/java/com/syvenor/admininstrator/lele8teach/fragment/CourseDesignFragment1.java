/*
 * Loads the course-plan page list for the DirectorApproval screen and shows it in a list; tapping
 * a row opens DirectorCheck for that plan. initView registers this fragment as the activity's
 * plan-state and class-code listener, so both callbacks re-run getDataFromServer. Each successful
 * reply is parsed into courseDesignReturn, and message 0 to handler rebuilds the adapter from its
 * page list. onItemClick later reads that same object by row position.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.DirectorApproval;
import com.syvenor.admininstrator.lele8teach.DirectorCheck;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.CourseDesignFragmentAdapter1;
import com.syvenor.admininstrator.lele8teach.entity.CourseDesignReturn;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.User;
import com.syvenor.admininstrator.lele8teach.interfaces.OnClassCodeChangeListener;
import com.syvenor.admininstrator.lele8teach.interfaces.OnPlanStateChangedListener;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 课程设计Fragment
 *
 */
public class CourseDesignFragment1 extends Fragment implements AdapterView.OnItemClickListener, OnPlanStateChangedListener, OnClassCodeChangeListener {
    private View mView;
    private ListView myListView;
    private CourseDesignReturn courseDesignReturn;
    private CourseDesignFragmentAdapter1 adapter;
    /**
     * "-1" means no plan state has been chosen yet. Only planStateChanged overwrites it: the first
     * load in onCreateView passes its own value and leaves this field at "-1".
     */
    private String planState = "-1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.coursedesignfragment_layout, container, false);
        // initView runs before the request so that myListView exists when the handler installs the
        // adapter.
        initView();
        getDataFromServer("18", DirectorApproval.classCode);
        return mView;
    }

    public void initView() {
        // The cast ties this fragment to DirectorApproval; attaching it to any other activity
        // throws ClassCastException.
        DirectorApproval directorApproval = (DirectorApproval) getActivity();
        directorApproval.setOnPlanStateChangedListener(CourseDesignFragment1.this);
        directorApproval.setOnClassCodeChangeListener(this);
        myListView = (ListView) mView.findViewById(R.id.course_design_fragment_listView);
        myListView.setOnItemClickListener(CourseDesignFragment1.this);
    }

    /**
     * position indexes HPageList directly, which matches the rows because the adapter is built
     * from that same list.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), DirectorCheck.class);
        intent.putExtra("id", courseDesignReturn.getHPageList().get(position).getCurriculumID());
        intent.putExtra("className",courseDesignReturn.getHPageList().get(position).getClassName());
        startActivity(intent);
    }

    /**
     * Handler(Callback) binds to the looper of the thread that constructs the fragment. onSuccess
     * sends message 0 here, so the adapter swap happens on that thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // Both branches install a fresh adapter, so an empty or null page list still
                    // replaces the old rows. Only this else path also shows the "no data" toast.
                    if(courseDesignReturn.getHPageList() != null && courseDesignReturn.getHPageList().size() > 0){
                        adapter = new CourseDesignFragmentAdapter1(getActivity(),courseDesignReturn.getHPageList());
                        myListView.setAdapter(adapter);
                    }else {
                        adapter = new CourseDesignFragmentAdapter1(getActivity(),courseDesignReturn.getHPageList());
                        myListView.setAdapter(adapter);
                        ToastTool.Show(getActivity(),"暂无数据",Toast.LENGTH_SHORT);
                    }
                    break;

            }
            return false;
        }
    });

    /**
     * Sends ClassCode, UserCode, PlanState, PassWord and Type "0" as a JSON body with a 10-second
     * connect timeout. UserCode comes from the admin info when present, otherwise from the post
     * info. With neither, the method shows a permission toast and returns without sending.
     */
    public void getDataFromServer(String planState,String classCode) {
        User mUser = Instance.getUser();
        RequestParams requestParams = new RequestParams("http://www.app-server.example/CPlan/HPage");
        requestParams.setAsJsonContent(true);
        requestParams.setConnectTimeout(10000);
        requestParams.addBodyParameter("ClassCode",classCode);
        if (Instance.getUser().getAdminInfo() == null) {
            if (Instance.getUser().getPostInfo() != null) {
                requestParams.addBodyParameter("UserCode", mUser.getPostInfo().getUserCode());
            } else {
                ToastTool.Show(getActivity(), "权限不足", Toast.LENGTH_SHORT);
                return;
            }
        } else if (Instance.getUser().getAdminInfo() != null) {
            requestParams.addBodyParameter("UserCode", mUser.getAdminInfo().getUserCode());
        } else {
            ToastTool.Show(getActivity(), "权限不足", Toast.LENGTH_SHORT);
        }
        requestParams.addBodyParameter("PlanState", planState);
        requestParams.addBodyParameter("PassWord", mUser.getPassWord());
        // For a teacher, the class code from the teacher info is added after the one passed in.
        if(RoleJudgeTools.mIsTeacher){
            requestParams.addBodyParameter("ClassCode",mUser.getTeacherInfo().getClassCode());
        }
        requestParams.addBodyParameter("Type", "0");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // courseDesignReturn is replaced only on success. The other callbacks are empty,
                // so a failed request leaves the previous list showing and sends no message.
                courseDesignReturn = gson.fromJson(result, CourseDesignReturn.class);
                handler.sendEmptyMessage(0);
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

    @Override
    public void planStateChanged(String planState) {
        // The new state is passed explicitly, so storing it after the call does not affect this
        // request; it only matters for later classCodeChanged calls.
        getDataFromServer(planState,DirectorApproval.classCode);
        this.planState = planState;
    }

    @Override
    public void classCodeChanged(String classCode) {
        // Example: a class change arriving before any plan-state change sees "-1" and only shows a
        // toast asking to choose a view type first.
        if(planState.equals("-1")){
            ToastTool.Show(getActivity(),"请先选择观看类型",Toast.LENGTH_SHORT);
        }else {
            getDataFromServer(planState,classCode);
        }
    }
}
