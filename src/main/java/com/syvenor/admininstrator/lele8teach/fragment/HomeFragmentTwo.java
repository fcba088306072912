/*
 * Builds a grid menu of function tiles whose set depends on the current user's role, and opens a
 * screen when a tile is tapped. onCreateView fills two parallel lists (labels and icons) with a
 * default nine-tile set and binds a SimpleAdapter to mGridData. It then calls getdata, which
 * rebuilds the lists from RoleJudgeTools state and copies them pairwise into maps keyed "image"
 * and "text"; the adapter binds these keys to R.id.image and R.id.text. On a tap, the click
 * handler reads the tile's label and myStartActivity switches on it. For "审阅", getPower asks the
 * server for review rights before ReviewModule opens.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.PowerBean;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.BigActivity;
import com.syvenor.admininstrator.lele8teach.activity.LoginActivity;
import com.syvenor.admininstrator.lele8teach.activity.OnedayPreparationList;
import com.syvenor.admininstrator.lele8teach.activity.SmallActivity;
import com.syvenor.admininstrator.lele8teach.activity.WeekSummaryList;
import com.syvenor.admininstrator.lele8teach.activity.reviewmodule.ReviewModule;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityChaKanYiShi;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityTongJiPingJia;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityTongJiYiShi;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityWriteYiShiHome;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 第二个首页界面
 */

public class HomeFragmentTwo extends Fragment {

    /**
     * Grid showing the role-dependent tiles; its item clicks drive all navigation through
     * myStartActivity.
     */
    private GridView mLowMenu;
    /**
     * Bound to mGridData, so it must be notified whenever getdata rewrites that list.
     */
    private SimpleAdapter mlowMenuAdapter;
    /**
     * One map per tile, with key "image" holding a mipmap resource id and key "text" holding the
     * label; the same list instance is given to the adapter and is only changed in place.
     */
    private List<Map<String,Object>> mGridData;
    /**
     * Tile labels, parallel to mIconlist: the label at index i goes with the icon at index i. A
     * label does something when tapped only if myStartActivity has a case for it.
     */
    private List<String> mNamelist;
    private List<Integer> mIconlist;
    /**
     * Last parsed response of the review-authorization request made in getPower.
     */
    private PowerBean powerBean;

    /**
     * Creates the default lists and the adapter, then calls getdata, which may replace those
     * defaults according to the current role.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Fragment第二套布局
        View view=View.inflate(getContext(), R.layout.fragment_home4,null);
        //初始化数据源
        mNamelist =new ArrayList<>();
        mIconlist=new ArrayList<>();
        // These defaults stay in effect only when getdata matches no role branch.
        mNamelist.add("一日备课");
        mNamelist.add("大组活动");
        mNamelist.add("小组活动");
        mNamelist.add("周汇总");
        mNamelist.add("轶事记录");
        mNamelist.add("轶事评价");
        mNamelist.add("记录统计");
        mNamelist.add("评价统计");
        mIconlist.add(R.mipmap.yrbk);
        mIconlist.add(R.mipmap.dzhd);
        mIconlist.add(R.mipmap.xzhd);
        mIconlist.add(R.mipmap.zhz);
        mIconlist.add(R.mipmap.ysjl);
        mIconlist.add(R.mipmap.yspj);
        mIconlist.add(R.mipmap.jltj);
        mIconlist.add(R.mipmap.pjtj);
        // "审阅" is appended after the other eight, so it becomes the last tile; its icon is added
        // at the same position.
        mNamelist.add("审阅");
        mIconlist.add(R.mipmap.sy);
        //初始化组件
        mLowMenu = (GridView) view.findViewById(R.id.gv_main_low_menu);
        // Created before the adapter and never reassigned; getdata refills this same instance so
        // the adapter sees the changes.
        mGridData=new ArrayList<>();
        //初始化适配器
        String[] from={"image","text"};
        mlowMenuAdapter=new SimpleAdapter(getActivity(),mGridData, R.layout.grid_view_item, from,
                new int[]{R.id.image, R.id.text});
        mLowMenu.setAdapter(mlowMenuAdapter);
        // Runs after setAdapter because getdata ends with notifyDataSetChanged on mlowMenuAdapter,
        // which must already exist.
        getdata();
        mLowMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the label from child index 1 of the tapped item's root view group, so
                // grid_view_item must keep its text view as the second child. The label string,
                // not the grid position, selects the screen.
                String name = ((TextView) ((ViewGroup) view).getChildAt(1)).getText().toString();
                myStartActivity(name);
            }
        });
        return view;
    }
    //九个功能界面的跳转
    private void myStartActivity(String name) {
        // Each label routes to exactly one screen, and a label with no case does nothing. "审阅" and
        // "轶事记录" first send the user to LoginActivity when RoleJudgeTools.mUserCode is "-1". Past
        // that check, "审阅" still needs the server's answer in getPower.
        switch (name) {
            case "一日备课":
                startActivity(new Intent(getActivity(), OnedayPreparationList.class));
                break;
            case "大组活动":
                startActivity(new Intent(getActivity(), BigActivity.class));
                break;
            case "小组活动":
                startActivity(new Intent(getActivity(), SmallActivity.class));
                break;
            case "周汇总":
                startActivity(new Intent(getActivity(), WeekSummaryList.class));
                break;
            case "审阅":
                if ("-1".equals(RoleJudgeTools.mUserCode)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    getPower();
                }
                break;
            case "轶事记录":
                if ("-1".equals(RoleJudgeTools.mUserCode)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent yishiJiluIntent = new Intent(getActivity(), ActivityWriteYiShiHome.class);
                    startActivity(yishiJiluIntent);
                }
                break;
            case "轶事评价":
                Intent yishiPingjiaIntent = new Intent(getActivity(), ActivityChaKanYiShi.class);
                startActivity(yishiPingjiaIntent);
                break;
            case "记录统计":
                Intent yishiTongjiIntent = new Intent(getActivity(), ActivityTongJiYiShi.class);
                startActivity(yishiTongjiIntent);
                break;
            case "评价统计":
                Intent yishiPingjiaTongJiIntent = new Intent(getActivity(), ActivityTongJiPingJia.class);
                startActivity(yishiPingjiaTongJiIntent);
                break;

        }

    }
//xutils网络请求
    private void getPower() {
        // Posts UserCode from RoleJudgeTools.getUserCodeByRole as a JSON body with a 5000 ms
        // connect timeout; the response decides whether ReviewModule opens.
        RequestParams params=new RequestParams("http://api.school.example/Review/ReviewAuth");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        x.http().post(params, new Callback.CommonCallback<String>() {



            @Override
            public void onSuccess(String result) {
                LogUtils.i("权限数据",result);
                Gson g=new Gson();
                powerBean = g.fromJson(result, PowerBean.class);
                // Only a status of "ok" (in any letter case) leads to action. A read flag of "0"
                // shows a no-permission toast, and any other read value opens ReviewModule; any
                // other status does nothing.
                if ("ok".equalsIgnoreCase(powerBean.getStatus())) {
                    if ("0".equalsIgnoreCase(powerBean.getRead())) {
                        ToastUtils.showToast(getActivity(), "当前用户无此权限");
                    } else {
                        startActivity(new Intent(getActivity(), ReviewModule.class));
                    }

                }
            }
//xutils网络请求出错
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request is only logged, so the tap shows no visible result.
                Log.i("",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

//xutils网络请求结束
            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Rebuilds the parallel lists for the current role, then copies them into mGridData. Teachers
     * (mIsTeacher) get the full nine tiles whatever their PostName; for everyone else, PostName
     * picks the set. If no branch rewrites the lists, they keep their earlier contents, which on
     * the first call are the defaults from onCreateView.
     */
    private void getdata() {
        if (RoleJudgeTools.mIsTeacher) {
            mNamelist.clear();
            mNamelist.add("一日备课");
            mNamelist.add("大组活动");
            mNamelist.add("小组活动");
            mNamelist.add("周汇总");
            mNamelist.add("轶事记录");
            mNamelist.add("轶事评价");
            mNamelist.add("记录统计");
            mNamelist.add("评价统计");
            mIconlist.clear();
            mIconlist.add(R.mipmap.yrbk);
            mIconlist.add(R.mipmap.dzhd);
            mIconlist.add(R.mipmap.xzhd);
            mIconlist.add(R.mipmap.zhz);
            mIconlist.add(R.mipmap.ysjl);
            mIconlist.add(R.mipmap.yspj);
            mIconlist.add(R.mipmap.jltj);
            mIconlist.add(R.mipmap.pjtj);
            mNamelist.add("审阅");
            mIconlist.add(R.mipmap.sy);
        } else {
            // Example: PostName "会计" leaves a single tile, "周汇总", while "办公室" leaves four: "周汇总",
            // "轶事记录", "记录统计" and "评价统计".
            if ("园长".equalsIgnoreCase(RoleJudgeTools.PostName) || "保教主任".equalsIgnoreCase(RoleJudgeTools.PostName)) {
                mNamelist.clear();
                mNamelist.add("一日备课");
                mNamelist.add("大组活动");
                mNamelist.add("小组活动");
                mNamelist.add("周汇总");
                mNamelist.add("轶事记录");
                mNamelist.add("轶事评价");
                mNamelist.add("记录统计");
                mNamelist.add("评价统计");
                mIconlist.clear();
                mIconlist.add(R.mipmap.yrbk);
                mIconlist.add(R.mipmap.dzhd);
                mIconlist.add(R.mipmap.xzhd);
                mIconlist.add(R.mipmap.zhz);
                mIconlist.add(R.mipmap.ysjl);
                mIconlist.add(R.mipmap.yspj);
                mIconlist.add(R.mipmap.jltj);
                mIconlist.add(R.mipmap.pjtj);
                mNamelist.add("审阅");
                mIconlist.add(R.mipmap.sy);
            } else if ("后勤".equalsIgnoreCase(RoleJudgeTools.PostName)) {
                mNamelist.clear();
                mNamelist.add("周汇总");
                mNamelist.add("轶事记录");
                mIconlist.clear();
                mIconlist.add(R.mipmap.zhz);
                mIconlist.add(R.mipmap.ysjl);
            } else if ("业务副园长".equalsIgnoreCase(RoleJudgeTools.PostName)) {
                mNamelist.clear();
                mNamelist.add("一日备课");
                mNamelist.add("大组活动");
                mNamelist.add("小组活动");
                mNamelist.add("周汇总");
                mNamelist.add("轶事记录");
                mNamelist.add("轶事评价");
                mNamelist.add("记录统计");
                mNamelist.add("评价统计");
                mIconlist.clear();
                mIconlist.add(R.mipmap.yrbk);
                mIconlist.add(R.mipmap.dzhd);
                mIconlist.add(R.mipmap.xzhd);
                mIconlist.add(R.mipmap.zhz);
                mIconlist.add(R.mipmap.ysjl);
                mIconlist.add(R.mipmap.yspj);
                mIconlist.add(R.mipmap.jltj);
                mIconlist.add(R.mipmap.pjtj);
                mNamelist.add("审阅");
                mIconlist.add(R.mipmap.sy);
            } else if ("后勤园长".equalsIgnoreCase(RoleJudgeTools.PostName) || "保健医生".equalsIgnoreCase(RoleJudgeTools.PostName) || "厨房".equalsIgnoreCase(RoleJudgeTools.PostName)) {
                mNamelist.clear();
                mNamelist.add("周汇总");
                mNamelist.add("轶事记录");
                mIconlist.clear();
                mIconlist.add(R.mipmap.zhz);
                mIconlist.add(R.mipmap.ysjl);
            } else if ("会计".equalsIgnoreCase(RoleJudgeTools.PostName)) {
                mNamelist.clear();
                mNamelist.add("周汇总");
                mIconlist.clear();
                mIconlist.add(R.mipmap.zhz);
            } else if ("办公室".equalsIgnoreCase(RoleJudgeTools.PostName)) {
                mNamelist.clear();
                mNamelist.add("周汇总");
                mNamelist.add("轶事记录");
                mNamelist.add("记录统计");
                mNamelist.add("评价统计");
                mIconlist.clear();
                mIconlist.add(R.mipmap.zhz);
                mIconlist.add(R.mipmap.ysjl);
                mIconlist.add(R.mipmap.jltj);
                mIconlist.add(R.mipmap.pjtj);
            } else if ("门卫".equalsIgnoreCase(RoleJudgeTools.PostName) || "保安".equalsIgnoreCase(RoleJudgeTools.PostName)) {
                mNamelist.clear();
                mNamelist.add("周汇总");
                mIconlist.clear();
                mIconlist.add(R.mipmap.zhz);
            } else if (RoleJudgeTools.mIsPost) {
            }
        }

        // Cleared first so that repeated calls through changeUI don't stack duplicate tiles.
        mGridData.clear();
        // The loop runs to mNamelist.size() and reads mIconlist.get(i) at the same index, so every
        // branch must add icons in the same order and number as labels. For example, "后勤" yields
        // two maps: zhz with "周汇总" and ysjl with "轶事记录".
        for (int i=0;i<mNamelist.size();i++) {
            Map<String,Object> map=new HashMap<>();
            map.put("image",mIconlist.get(i));
            map.put("text",mNamelist.get(i));
            mGridData.add(map);
        }
        // Needed because mGridData changed in place behind the adapter.
        mlowMenuAdapter.notifyDataSetChanged();

    }


    /**
     * Rebuilds the menu from the current RoleJudgeTools state. It relies on onCreateView having
     * already created mGridData and mlowMenuAdapter.
     */
    public void changeUI() {
        getdata();
    }
}
