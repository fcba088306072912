/*
 * Lists the children's leave requests for one class and date, and sends back each row's leave type
 * and approval state. On creation it registers itself with the host activity for class-code and
 * date changes, then loads the list for the activity's current class and date. Both callbacks
 * reload the list when the network is up. saveLeaveState reads each shown row's labels and pairs
 * row i with entry i of the last loaded leave list, so it depends on a successful getData whose
 * rows are still on screen.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.EveryDayFocus;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.ChildVacateListViewAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ConcernGetLeaveReturn;
import com.syvenor.admininstrator.lele8teach.entity.ConcernSetLeaveSaveEntity;
import com.syvenor.admininstrator.lele8teach.entity.ConcertSetLeaveReturn;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.interfaces.OnClassCodeChangeListener;
import com.syvenor.admininstrator.lele8teach.interfaces.OnDateChangedListener;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * A simple {@link Fragment} subclass.
 */
public class VacateFragment extends Fragment implements OnClassCodeChangeListener,OnDateChangedListener{


    private View mView;
    private String TAG=this.toString();
    /**
     * Host activity; it supplies the current class code and the date text, and it calls back into
     * this fragment.
     */
    private EveryDayFocus everyDayFocus;
    private MyListView myListView;
    /**
     * Current class code, first read from the host and then updated by classCodeChanged.
     */
    private String mClassCode;
    /**
     * Last loaded reply; setSaveDate reads child codes from it by row index.
     */
    private ConcernGetLeaveReturn concernGetLeaveReturn;
    /**
     * Leave date sent with a save; set at creation and by getDate, but not by classCodeChanged.
     */
    private String date;
    private ConcertSetLeaveReturn concertSetLeaveReturn;



    public VacateFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.child_vacate_fragment_layout, container, false);
        everyDayFocus= (EveryDayFocus) getActivity();
        // Registering before the first load means a class or date change from the host triggers a
        // reload.
        everyDayFocus.setOnClassCodeChangeListener(this);
        everyDayFocus.setOnDateChangedListener(this);
        mClassCode=everyDayFocus.classCode;
        date = everyDayFocus.dateTime.getText().toString();
        initView();
        return mView;
    }

    public void initView(){
        myListView= (MyListView) mView.findViewById(R.id.listView);
        getData(mClassCode,everyDayFocus.dateTime.getText().toString());
    }

    public void getData(String classCode, String leaveDate){
        RequestParams params = new RequestParams("https://www.teach-service.example/Concern/GetLeave");
        // Both the load and save calls use a 2 second connect timeout.
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);

        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", classCode);
        params.addBodyParameter("LeaveDate",leaveDate);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG,result);
                Gson g=new Gson();
                concernGetLeaveReturn=g.fromJson(result,ConcernGetLeaveReturn.class);
                // The list is shown only if Return.Success is "1" and the leave list is present;
                // an empty list or a failed reply both show the no-data toast and an adapter given
                // a null list, which replaces any earlier rows.
                if(concernGetLeaveReturn.getReturn().getSuccess().equals("1")&&concernGetLeaveReturn.getLeave()!=null){
                    if(concernGetLeaveReturn.getLeave().size()>0){
                        myListView.setAdapter(new ChildVacateListViewAdapter(getActivity(),concernGetLeaveReturn.getLeave()));
                    }else {
                        Toast.makeText(getActivity(), "暂无数据",Toast.LENGTH_SHORT).show();
                        myListView.setAdapter(new ChildVacateListViewAdapter(getActivity(),null));
                    }
                }else{
                    Toast.makeText(getActivity(), "暂无数据",Toast.LENGTH_SHORT).show();
                    myListView.setAdapter(new ChildVacateListViewAdapter(getActivity(),null));
                }
            }



            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i(TAG,ex.toString());
                // The error callback returns early once the fragment is detached, because
                // getActivity would then be null.
                if(getActivity()==null){
                    return;
                }
                Toast.makeText(getActivity(), "暂无数据",Toast.LENGTH_SHORT).show();
                myListView.setAdapter(new ChildVacateListViewAdapter(getActivity(),null));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void saveLeaveState(){
        ConcernSetLeaveSaveEntity concernSetLeaveSaveEntity=new ConcernSetLeaveSaveEntity();
        setSaveDate(concernSetLeaveSaveEntity);
        // The Gson instance is final so the callback below can reuse it to parse the reply.
        final Gson g=new Gson();
        String postString=g.toJson(concernSetLeaveSaveEntity);
        RequestParams params=new RequestParams("https://www.teach-service.example/Concern/SetLeave");
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);
        // The whole entity is sent as the raw JSON body, not as separate body fields as in
        // getData.
        params.setBodyContent(postString);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG,result);
                concertSetLeaveReturn=g.fromJson(result,ConcertSetLeaveReturn.class);
                if(concertSetLeaveReturn.getSuccess().equals("1")){
                    ToastTool.Show(getActivity(),"保存成功",Toast.LENGTH_SHORT);
                }else {
                    ToastTool.Show(getActivity(),"保存失败",Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG,ex.toString());
                ToastTool.Show(getActivity(),"保存失败",Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void setSaveDate(ConcernSetLeaveSaveEntity concernSetLeaveSaveEntity){
        String userCode;
        // The user code prefers the teacher info, then the admin info, and otherwise falls back to
        // the post info.
        if(Instance.getUser().getIsTeacher().equals("true")&&Instance.getUser().getTeacherInfo()!=null){
            userCode=Instance.getUser().getTeacherInfo().getUserCode();
        }else if(Instance.getUser().getIsAdmin().equals("true")&&Instance.getUser().getAdminInfo()!=null){
            userCode=Instance.getUser().getAdminInfo().getUserCode();
        }else {
            userCode=Instance.getUser().getPostInfo().getUserCode();
        }
        concernSetLeaveSaveEntity.setUserCode(userCode);
        concernSetLeaveSaveEntity.setPassWord(Instance.getUser().getPassWord());
        concernSetLeaveSaveEntity.setLeaveDate(date);
        List<ConcernSetLeaveSaveEntity.ChildsBean> childsBeans=new ArrayList<>();
        // Only the list's child views are read, and child i is matched to leave entry i of
        // concernGetLeaveReturn, so the rows must appear in the same order as the loaded list.
        int size=myListView.getChildCount();
        for(int i=0;i<size;i++){
          View view=  myListView.getChildAt(i);
            TextView typeName= (TextView) view.findViewById(R.id.vacateType_tv);
            Button agreeBtn= (Button) view.findViewById(R.id.agree_btn);
            ConcernSetLeaveSaveEntity.ChildsBean childBean=new ConcernSetLeaveSaveEntity.ChildsBean();
            childBean.setChildCode(concernGetLeaveReturn.getLeave().get(i).getChildCode());
            // The four leave-type labels map to codes "0" to "3" in the order checked here; a
            // label matching none leaves the type unset.
            if("病假".equals(typeName.getText())){
                childBean.setLeaveType("0");
            }else if("事假".equals(typeName.getText())){
                childBean.setLeaveType("1");
            }else if("晚送".equals(typeName.getText())){
                childBean.setLeaveType("2");
            }else if("早接".equals(typeName.getText())){
                childBean.setLeaveType("3");
            }
            // The two button labels map to states "0" and "1"; any other text leaves the state
            // unset.
            if(agreeBtn.getText().equals("待批")){
                childBean.setLeaveState("0");
            }else if(agreeBtn.getText().equals("批准")){
                childBean.setLeaveState("1");
            }
            childsBeans.add(childBean);
        }
        concernSetLeaveSaveEntity.setChilds(childsBeans);
    }

    @Override
    public void getDate(String date) {
        // The new date is stored so a later save sends it, then the list reloads for the current
        // class.
        this.date=date;
        if(NetTools.isNetworkConnected(getActivity())) {
            getData(mClassCode, date);
        }else {
            NetTools.connectionIsOff(getActivity());
        }
    }


    @Override
    public void classCodeChanged(String classCode) {
        mClassCode=classCode;
        if(NetTools.isNetworkConnected(getActivity())) {
            // Reloads using the date text currently shown by the host rather than the stored date
            // field.
            getData(classCode, everyDayFocus.dateTime.getText().toString());
        }else {
            NetTools.connectionIsOff(getActivity());
        }
    }
}
