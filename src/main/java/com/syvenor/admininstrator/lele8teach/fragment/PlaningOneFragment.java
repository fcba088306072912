package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.DailyPlanning;
import com.syvenor.admininstrator.lele8teach.PlaningDetail;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.DailyPlanListViewAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ChildEntity;
import com.syvenor.admininstrator.lele8teach.entity.DayPlanEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PlaningOneFragment extends Fragment {
    public static int isFirst = 0;
    private View mView;
    private MyListView myListView;
    private DailyPlanListViewAdapter dailyPlanListViewAdapter;
    private DayPlanEntity dayPlanEntity;
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (dayPlanEntity != null && dayPlanEntity.getHPageList() != null) {
                        if (dayPlanEntity.getHPageList().size() > 0) {
                            dailyPlanListViewAdapter = new DailyPlanListViewAdapter(getActivity(), dayPlanEntity.getHPageList());
                            myListView.setAdapter(dailyPlanListViewAdapter);
                            myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(getActivity(), PlaningDetail.class);
                                    String planId = dayPlanEntity.getHPageList().get(position).getPlanID();
                                    String className = dayPlanEntity.getHPageList().get(position).getClassName();
                                    intent.putExtra("planId", planId);
                                    intent.putExtra("className",className);
                                    startActivity(intent);

                                }
                            });


                            myListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setTitle("是否确认删除？");
                                    builder.setPositiveButton("删除",new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            String planId = dayPlanEntity.getHPageList().get(position).getPlanID();
                                            DeleDayPlan(planId);
                                        }
                                    });
                                    builder.setNegativeButton("暂不",null);
                                    AlertDialog dialog = builder.create();
                                    dialog.show();
                                    return true;
                                }
                            });
                        } else {
                            dailyPlanListViewAdapter = new DailyPlanListViewAdapter(getActivity(), dayPlanEntity.getHPageList());
                            myListView.setAdapter(dailyPlanListViewAdapter);
                            ToastTool.Show(getActivity(), "暂无数据", Toast.LENGTH_SHORT);
                        }
                    } else {
                        dailyPlanListViewAdapter = new DailyPlanListViewAdapter(getActivity(), null);
                        myListView.setAdapter(dailyPlanListViewAdapter);
                        ToastTool.Show(getActivity(), "暂无数据", Toast.LENGTH_SHORT);
                    }
                    break;
            }
            return false;
        }
    });
    private String classCode;

    private void DeleDayPlan(String planId) {
        RequestParams params = new RequestParams("https://www.school-platform.example/DPlan/Del");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("PlanID", planId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson g = new Gson();
                ChildEntity childEntity = g.fromJson(result, ChildEntity.class);
                if ("1".equalsIgnoreCase(childEntity.getReturn().getSuccess())) {
                    ToastUtils.showToast(getActivity(),"删除成功");

                }else {
                    ToastUtils.showToast(getActivity(),"删除失败,原因："+childEntity.getReturn().getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast(getActivity(),"删除失败");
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        classCode = ((DailyPlanning) getActivity()).classCode;
        mView = inflater.inflate(R.layout.planing_one_fragmet_layout, container, false);
        if (NetTools.isNetworkConnected(getActivity())) {
            getDataFromServer(classCode);
        } else {
            ToastTool.Show(getActivity(), "网络错误", Toast.LENGTH_SHORT);
        }
        initView();
        return mView;
    }

    public void initView() {
        myListView = (MyListView) mView.findViewById(R.id.listView);
    }

    public void getDataFromServer(final String classCode) {
        RequestParams params = new RequestParams("https://www.school-platform.example/DPlan/HPage");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("PlanType", "D");
        params.addBodyParameter("ClassCode", classCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("获取日计划成功", result);
                Gson g = new Gson();
                dayPlanEntity = g.fromJson(result, DayPlanEntity.class);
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
    public void onResume() {
        super.onResume();
        getDataFromServer(classCode);
    }

}
