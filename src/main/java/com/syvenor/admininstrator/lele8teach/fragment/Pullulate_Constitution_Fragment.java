/*
 * Loads one child's growth-record entries of type A102 from the Gr/GetOneA2 service and shows them
 * in a vertical list with dividers. onCreateView builds the view and RecyclerView. The request
 * runs from onActivityCreated on the first showing, or from setUserVisibleHint when the page
 * becomes visible later. The child code comes from SPUtil and the login from RoleJudgeTools
 * statics. The xUtils callback parses the reply with Gson and installs a fresh
 * Growth_Constitution_recAdapter.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.Growth_Constitution_recAdapter;
import com.syvenor.admininstrator.lele8teach.bean.Pullulate_Physical_bean;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Pullulate_Constitution_Fragment extends Fragment {

    private View mView;
    private Growth_Constitution_recAdapter mAdapter;
    /**
     * Replaced wholesale by the parsed list on each successful load, so this field and the adapter
     * refer to the same list.
     */
    private List<Pullulate_Physical_bean.TypeAListBean> mDatas = new ArrayList<>();
    private RecyclerView mRecyclerView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view exists and is shown, so a hint that arrives before
        // onCreateView loads nothing here and the first load falls to onActivityCreated.
        if(isVisibleToUser && isVisible()){
            initData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frg_pullulate_constitution, container, false);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.mRecyclerView);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where the page is already marked visible when its activity is created,
        // which setUserVisibleHint cannot catch because the view was not yet shown then.
        if(getUserVisibleHint()){
            initData();
        }

    }

    private void initData() {
        // An empty string comes back when no child code is stored; there is no check here, so the
        // request is then sent with an empty ChildCode.
        String childCode = new SPUtil(getActivity()).getString("childCode","");
        // The dialog is kept in a local so both onSuccess and onError can dismiss it.
        Dialog dialog = DialogUtils.getInstance().showLoadingDialog(getActivity(),"","请稍后...");
        RequestParams params = new RequestParams("https://www.growth-archive.example/Gr/GetOneA2");
        params.setConnectTimeout(30000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("TypeACode","A102");
        params.addBodyParameter("ChildCode",childCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(Pullulate_Constitution_Fragment.this,"请求Gr/GetOneA2成功"+result);
                System.out.print(result);

                Gson gson = new Gson();
                // The reply is read as a JSON object whose TypeAList array becomes the list data.
                Pullulate_Physical_bean pullulate_physical_bean = gson.fromJson(result,new TypeToken<Pullulate_Physical_bean>(){}.getType());
                mDatas = pullulate_physical_bean.getTypeAList();
                // Layout manager and adapter are created anew on every successful load, discarding
                // the previous adapter.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                 mAdapter = new Growth_Constitution_recAdapter(getActivity(),mDatas);
                mRecyclerView.setAdapter(mAdapter);
                dialog.dismiss();
             }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(Pullulate_Constitution_Fragment.this,"请求Gr/GetOneA2失败"+ex.toString());
                dialog.dismiss();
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
