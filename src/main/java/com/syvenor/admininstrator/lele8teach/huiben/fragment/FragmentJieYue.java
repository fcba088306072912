/*
 * Fetches one home-page response and shows it in an ExpandableListView. Each PBListBean becomes a
 * HuiBenBean group header, and that entry's BorList becomes the group's children. onCreate posts
 * the request, and the success callback parses the result with Gson and hands it to setData.
 * setData builds the group list and the group-to-children map, then sets a new adapter. Nothing
 * here pages or refreshes the data, and errors are only logged.
 */
package com.syvenor.admininstrator.lele8teach.huiben.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityHuiBen;
import com.syvenor.admininstrator.lele8teach.huiben.adapter.AdapterHuiBenExpandableList;
import com.syvenor.admininstrator.lele8teach.huiben.bean.HuiBenBean;
import com.syvenor.admininstrator.lele8teach.huiben.bean.JieYueBean;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FragmentJieYue extends Fragment {
    /**
     * Bound by ButterKnife in onCreateView; setData needs this view.
     */
    @BindView(R.id.simple_expandable_listview)
    ExpandableListView expandableListView;
    private AdapterHuiBenExpandableList adapterHuiBenExpandableList;
    private List<HuiBenBean> huiBenBeanList;
    private HashMap<HuiBenBean, List<JieYueBean.PBListBean.BorListBean>> huiBenBeanListHashMap;
    private ActivityHuiBen activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_huiben_jieyue, null);
        // Binding happens here, after onCreate has already sent the request; the view is only used
        // once the async success callback reaches setData.
        ButterKnife.bind(this,inflate);
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (ActivityHuiBen) getActivity();
        getJieYueHomeData();
    }

    /**
     * Rebuilds the list and the map from scratch on each call. Groups keep the server's order, and
     * each header maps to its own BorList. For example, two books with 3 and 0 borrow records give
     * two groups with 3 and 0 children.
     */
    private void setData(JieYueBean jieYueBean) {
        List<JieYueBean.PBListBean> pbList = jieYueBean.getPBList();
        huiBenBeanList = new ArrayList<HuiBenBean>();
        List<JieYueBean.PBListBean.BorListBean> childList =new ArrayList<JieYueBean.PBListBean.BorListBean>();
        huiBenBeanListHashMap = new HashMap<HuiBenBean, List<JieYueBean.PBListBean.BorListBean>>();
        for (int i = 0; i < pbList.size(); i++) {
           HuiBenBean huiBenBean = new HuiBenBean();
            huiBenBean.setImageUrl(pbList.get(i).getImageUrl());
            huiBenBean.setNumbersE(pbList.get(i).getNumbersE());
            huiBenBean.setNumbersO(pbList.get(i).getNumbersO());
            huiBenBean.setOutNumbersE(pbList.get(i).getOutNumbersE());
            huiBenBean.setOutNumbersO(pbList.get(i).getOutNumbersO());
            huiBenBean.setPbID(pbList.get(i).getPbID());
            huiBenBean.setPbTitle(pbList.get(i).getPbTitle());
            huiBenBeanList.add(huiBenBean);
            List<JieYueBean.PBListBean.BorListBean> borList = pbList.get(i).getBorList();
            // The header object just added to huiBenBeanList is the map key, so the adapter can
            // look up a group's children by that object.
            huiBenBeanListHashMap.put(huiBenBean,borList);
        }

        //去掉一级标签前的小图标，使其始终向下
        expandableListView.setGroupIndicator(null);
        // Each call installs a new adapter that replaces any earlier one.
        adapterHuiBenExpandableList = new AdapterHuiBenExpandableList(activity,huiBenBeanList,huiBenBeanListHashMap);
        expandableListView.setAdapter(adapterHuiBenExpandableList);
    }

    public void getJieYueHomeData(){
        RequestParams requestParams = new RequestParams("http://www.app-server.example/PB/BorHPage");
        // Fields go as body parameters with JSON content turned on; TypeCode and PbTitle are sent
        // as empty strings.
        requestParams.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        requestParams.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        requestParams.addBodyParameter("AscTypeCode", "K");
        requestParams.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        requestParams.addBodyParameter("TypeCode", "");
        requestParams.addBodyParameter("PbTitle", "");
        requestParams.setAsJsonContent(true);
        requestParams.setConnectTimeout(5000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("getJieYueHomeData", result);
                JieYueBean jieYueBean = new Gson().fromJson(result, JieYueBean.class);
                // setData runs only for a non-null parse whose Return.Success is "1"; otherwise
                // the list is left as it was.
                if (jieYueBean!=null&&"1".equals(jieYueBean.getReturn().getSuccess())){
                    setData(jieYueBean);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure is only logged, so the list keeps whatever adapter it already had.
                Log.i("getJieYueHomeData", ex.toString());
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
