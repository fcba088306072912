package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Sensoryintegration;
import com.syvenor.admininstrator.lele8teach.adapter.SICFragmentAdapter;
import com.syvenor.admininstrator.lele8teach.entity.FLMGetOneChildTotalEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.SICEntity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SICFragment extends Fragment {

    private MyListView mListView;

    private View view;

    private FLMGetOneChildTotalEntity flmGetOneChildTotalEntity;

    private SICFragmentAdapter mSicFragmentAdapter;

    private SICEntity mSicEntity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sic_fragment_layout, container, false);
        mListView = (MyListView) view.findViewById(R.id.list_view);
        getTestDataFromServer(Sensoryintegration.cMainId, Sensoryintegration.childCode);
        return view;
    }

    /*拼接接口，获取测试数据*/

    public void getTestDataFromServer(String CMainID, String childCode) {
        RequestParams params = new RequestParams("https://api.school.example/FeelInt/GetOneChildTotal");
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("CMainID", CMainID);
        params.addBodyParameter("ChildCode", childCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                flmGetOneChildTotalEntity = new Gson().fromJson(result, FLMGetOneChildTotalEntity.class);
                if (flmGetOneChildTotalEntity.getReturn().getSuccess().equals("1") && Integer.parseInt(flmGetOneChildTotalEntity.getReturn().getCount()) > 0) {
                    mSicFragmentAdapter = new SICFragmentAdapter(getActivity(), flmGetOneChildTotalEntity.getTotalList());
                    mListView.setAdapter(mSicFragmentAdapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "获取测试数据失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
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

    /*得到测试标题测试结果*/
    public void setDataForListViewTestTitle() {
        int childCount = mListView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View item = mListView.getChildAt(i);
            TextView testResult = (TextView) item.findViewById(R.id.test_type_tv);
            testResult.setText(flmGetOneChildTotalEntity.getTotalList().get(i).getStateName());
        }
    }
}
