package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.EveryDayFocus;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.TakeMedicineFragmentAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.SetMedicineEntity;
import com.syvenor.admininstrator.lele8teach.entity.SetMedicineReturn;
import com.syvenor.admininstrator.lele8teach.entity.TakeMedicineEntity;
import com.syvenor.admininstrator.lele8teach.interfaces.OnClassCodeChangeListener;
import com.syvenor.admininstrator.lele8teach.interfaces.OnDateChangedListener;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TakeMedicineFragment extends Fragment implements OnClassCodeChangeListener, OnDateChangedListener {
    private String TAG = toString();
    private View mView;

    private EveryDayFocus everyDayFocus;
    private MyListView myListView;
    private String classCode, date;
    private TakeMedicineEntity takeMedicineEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.take_medicine_fragment_layout, container, false);

        everyDayFocus = (EveryDayFocus) getActivity();
        everyDayFocus.setOnClassCodeChangeListener(this);
        everyDayFocus.setOnDateChangedListener(this);
        date = everyDayFocus.dateTime.getText().toString();
        classCode = everyDayFocus.classCode;
        getMedicineData(classCode, date);

        initView();
        return mView;
    }

    public void initView(){
        myListView = (MyListView) mView.findViewById(R.id.listView);
    }

    public void getMedicineData(final String classCode, final String date){
        RequestParams params = new RequestParams("https://www.kindergarten-app.example/Concern/GetMedicine");
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode",RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", classCode);
        params.addBodyParameter("MedicineDate", date);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG,result);
                Gson g = new Gson();
                takeMedicineEntity = g.fromJson(result, TakeMedicineEntity.class);
                if (takeMedicineEntity.getReturn().getSuccess().equals("1") && takeMedicineEntity.getMedicine() != null){
                    if (takeMedicineEntity.getMedicine().size() > 0){
                        myListView.setAdapter(new TakeMedicineFragmentAdapter(getActivity(), takeMedicineEntity.getMedicine()));
                    }else {
                        ToastTool.Show(getActivity(),"暂无数据",Toast.LENGTH_SHORT);
                        myListView.setAdapter(new TakeMedicineFragmentAdapter(getActivity(), null));
                    }
                }else {
                    ToastTool.Show(getActivity(),"暂无数据",Toast.LENGTH_SHORT);
                    myListView.setAdapter(new TakeMedicineFragmentAdapter(getActivity(), null));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG,ex.toString());
                ToastTool.Show(getActivity(),"暂无数据",Toast.LENGTH_SHORT);
                myListView.setAdapter(new TakeMedicineFragmentAdapter(getActivity(), null));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void saveMedicineData(){
        final SetMedicineEntity setMedicineEntity = new SetMedicineEntity();
        setMedicineData(setMedicineEntity);
        Gson g = new Gson();
        String jsonStr = g.toJson(setMedicineEntity);
        RequestParams params = new RequestParams("https://www.kindergarten-app.example/Concern/SetMedicine");
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonStr);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG,result);
                SetMedicineReturn setMedicineReturn = g.fromJson(result, SetMedicineReturn.class);
                if (setMedicineReturn.getSuccess().equals("1") && Integer.parseInt(setMedicineReturn.getCount()) > 0 ){
                    ToastTool.Show(getActivity(), "保存成功",Toast.LENGTH_SHORT);
                }else {
                    ToastTool.Show(getActivity(), "保存失败",Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTool.Show(getActivity(), "保存失败",Toast.LENGTH_SHORT);
                Log.e(TAG,ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    public void setMedicineData(SetMedicineEntity setMedicineEntity){
        setMedicineEntity.setUserCode(RoleJudgeTools.getUserCodeByRole());
        setMedicineEntity.setPassWord(Instance.getUser().getPassWord());
        List<SetMedicineEntity.MedicineBean> medicineBeans = new ArrayList<>();
        int size = myListView.getChildCount();
        for (int i=0;i<size;i++){
            View view = myListView.getChildAt(i);
            Button btn = (Button)view.findViewById(R.id.have_medicine_state_btn);
            EditText explainEditText = (EditText)view.findViewById(R.id.take_medicine_explain_ed);

            SetMedicineEntity.MedicineBean medicineBean = new SetMedicineEntity.MedicineBean();
            medicineBean.setMedicineID(takeMedicineEntity.getMedicine().get(i).getMedicineID());

            // Map the button label to the state code sent to the server
            if ("未服药".equals(btn.getText().toString())){
                medicineBean.setMedicineState("0");
            }else if ("已服药".equals(btn.getText().toString())){
                medicineBean.setMedicineState("1");
            }else if ("无需服药".equals(btn.getText().toString())){
                medicineBean.setMedicineState("2");
            }
            medicineBeans.add(medicineBean);
        }
        setMedicineEntity.setMedicine(medicineBeans);
    }

    @Override
    public void classCodeChanged(String classCode) {
        this.classCode = classCode;
        getMedicineData(classCode, date);
    }

    @Override
    public void getDate(String date) {
        this.date = date;
        getMedicineData(classCode, date);
    }
}
