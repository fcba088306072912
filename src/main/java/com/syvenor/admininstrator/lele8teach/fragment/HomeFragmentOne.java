/*
 * Builds a grid menu of teaching and planning modules whose entries depend on the current user's
 * role, and opens the matching screen when an entry is tapped. onCreateView seeds default name and
 * icon lists and binds an adapter to the GridView. getdata then rebuilds those lists from the
 * RoleJudgeTools role fields and refills the shared mGridData list that the adapter reads. A tap
 * reads the label text back from the item view, and myStartActivity switches on it, so each label
 * is both display text and routing key. The 审阅 entry first asks the server for review permission
 * in getPower before ReviewModule is opened.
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
import com.syvenor.admininstrator.lele8teach.CourseDesign;
import com.syvenor.admininstrator.lele8teach.DailyPlanning;
import com.syvenor.admininstrator.lele8teach.Goldmicrophone;
import com.syvenor.admininstrator.lele8teach.LearningStories;
import com.syvenor.admininstrator.lele8teach.OutstandingCourse;
import com.syvenor.admininstrator.lele8teach.PowerBean;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.LoginActivity;
import com.syvenor.admininstrator.lele8teach.activity.MonthPlanningActivity;
import com.syvenor.admininstrator.lele8teach.activity.WeekPlanningActivity;
import com.syvenor.admininstrator.lele8teach.activity.reviewmodule.ReviewModule;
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

public class HomeFragmentOne extends Fragment {
    private GridView mLowMenu;
    private SimpleAdapter mlowMenuAdapter;
    /**
     * Rows handed to the SimpleAdapter, each map holding "image" and "text" keys that match the
     * adapter's from array; the adapter keeps this same list, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<Map<String, Object>> mGridData;
    /**
     * Menu labels, index-aligned with mIconlist: entry i pairs mNamelist.get(i) with
     * mIconlist.get(i), so both lists must be appended in the same order and count.
     */
    private List<String> mNamelist;
    private List<Integer> mIconlist;
    /**
     * Review-permission response parsed in getPower's success callback and read only there.
     */
    private PowerBean powerBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_home4, null);
        // Default ten-entry menu; it stays in effect when getdata matches no role branch, because
        // only a matching branch clears and rebuilds these lists.
        mNamelist = new ArrayList<>();
        mIconlist = new ArrayList<>();
        mNamelist.add("备课");
        mNamelist.add("日计划");
        mNamelist.add("周计划");
        mNamelist.add("月计划");
        mNamelist.add("活动记录");
        mNamelist.add("活动评价");
        mNamelist.add("教学反思");
        mNamelist.add("学习故事");
        mNamelist.add("智慧金话筒");
        mIconlist.add(R.mipmap.bk1);
        mIconlist.add(R.mipmap.day1);
        mIconlist.add(R.mipmap.week1);
        mIconlist.add(R.mipmap.month1);
        mIconlist.add(R.mipmap.low_m_2_1);
        mIconlist.add(R.mipmap.low_m_3_1);
        mIconlist.add(R.mipmap.low_m_1_3);
        mIconlist.add(R.mipmap.low_m_2_3);
        mIconlist.add(R.mipmap.zhjht5);
        mNamelist.add("审阅");
        mIconlist.add(R.mipmap.sy);
        mLowMenu = (GridView) view.findViewById(R.id.gv_main_low_menu);
        mGridData = new ArrayList<>();
        String from[] = {"image","text"};
        // Binds "image" to R.id.image and "text" to R.id.text in grid_view_item; the data list is
        // still empty here and is filled by getdata.
        mlowMenuAdapter = new SimpleAdapter(getActivity(), mGridData
                ,R.layout.grid_view_item, from, new int[]{R.id.image,R.id.text}) ;
        mLowMenu.setAdapter(mlowMenuAdapter);
        // Must come after the adapter is created, because getdata calls notifyDataSetChanged on
        // mlowMenuAdapter.
        getdata();
        mLowMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on grid_view_item having the label TextView as its second child (index
                // 1); the label string becomes the routing key, so reordering that layout changes
                // what a tap opens.
                String nameString = ((TextView)((ViewGroup)view).getChildAt(1)).getText().toString();
                myStartActivity(nameString);
            }
        });
        return view;
    }

    /***根据点击的名字来跳转功能模块界面***/
    private void myStartActivity(String nameString) {
        // Each case must match a label added in onCreateView or getdata exactly; an unmatched
        // label falls to default and opens nothing. 活动记录, 活动评价 and 教学反思 all open OutstandingCourse
        // and are told apart only by the isRecord or isReflect extra, with none for 活动评价.
        switch (nameString){
            case "备课":
                Intent curriculumIntent = new Intent(getActivity(), CourseDesign.class);
                curriculumIntent.putExtra("isCurriculum",true);
                startActivity(curriculumIntent);
                break;
            case "日计划":
                startActivity(new Intent(getActivity(),DailyPlanning.class));
                break;
            case "周计划":
                startActivity(new Intent(getActivity(),WeekPlanningActivity.class));
                break;
            case "月计划":
                startActivity(new Intent(getActivity(),MonthPlanningActivity.class));
                break;
            case "活动记录":
                Intent recordIntent = new Intent(getActivity(),OutstandingCourse.class);
                recordIntent.putExtra("isRecord",true);
                startActivity(recordIntent);
                break;
            case "活动评价":
                startActivity(new Intent(getActivity(),OutstandingCourse.class));
                break;
            case "教学反思":
                Intent reflectIntent = new Intent(getActivity(),OutstandingCourse.class);
                reflectIntent.putExtra("isReflect",true);
                startActivity(reflectIntent);
                break;
            case "学习故事":
                startActivity(new Intent(getActivity(),LearningStories.class));
                break;
            case "智慧金话筒":
                // A user code of "-1" is sent to LoginActivity instead of the module; 审阅 applies
                // the same check.
                if ("-1".equals(RoleJudgeTools.mUserCode)){
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }else{
                    startActivity(new Intent(getActivity(),Goldmicrophone.class));
                }
                break;
            case "审阅":
                if ("-1".equals(RoleJudgeTools.mUserCode)){
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }else{
                    // The tap itself starts nothing here; opening ReviewModule waits for the
                    // asynchronous permission reply.
                    getPower();
                }
                break;
            default:
                break;
        }
    }

    /**判断是否有审阅权限**/
    private void getPower() {
        final RequestParams params = new RequestParams("http://www.teachapp.example/Review/ReviewAuth");
        // Connect timeout of 5000 ms; a connection failure ends in onError, which only logs the
        // exception.
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        // The JSON body carries the role-dependent code from getUserCodeByRole rather than
        // mUserCode.
        params.addBodyParameter("UserCode",RoleJudgeTools.getUserCodeByRole());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("权限数据",result);
                Gson g= new Gson();
                powerBean = g.fromJson(result,PowerBean.class);
                // Only a status of "ok", in any letter case, leads anywhere: a read value of "0"
                // shows a no-permission toast and any other read value opens ReviewModule. Any
                // other status does nothing visible.
                if ("ok".equalsIgnoreCase(powerBean.getStatus())){
                    if ("0".equalsIgnoreCase(powerBean.getRead())){
                        ToastUtils.showToast(getActivity(),"当前用户无此权限");
                    }else{
                        startActivity(new Intent(getActivity(), ReviewModule.class));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**根据角色显示不同的模块界面**/
    private void getdata(){
        // Branches are tried in order, starting with the teacher flag and then PostName compared
        // case-insensitively, and the first match wins. Teachers get the same ten entries as the
        // defaults, including 智慧金话筒, which no PostName branch includes.
        if (RoleJudgeTools.mIsTeacher){
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("备课");
            mNamelist.add("日计划");
            mNamelist.add("周计划");
            mNamelist.add("月计划");
            mNamelist.add("活动记录");
            mNamelist.add("活动评价");
            mNamelist.add("教学反思");
            mNamelist.add("学习故事");
            mNamelist.add("智慧金话筒");
            mIconlist.add(R.mipmap.bk1);
            mIconlist.add(R.mipmap.day1);
            mIconlist.add(R.mipmap.week1);
            mIconlist.add(R.mipmap.month1);
            mIconlist.add(R.mipmap.low_m_2_1);
            mIconlist.add(R.mipmap.low_m_3_1);
            mIconlist.add(R.mipmap.low_m_1_3);
            mIconlist.add(R.mipmap.low_m_2_3);
            mIconlist.add(R.mipmap.zhjht5);
            mNamelist.add("审阅");
            mIconlist.add(R.mipmap.sy);
        }else if ("园长".equalsIgnoreCase(RoleJudgeTools.PostName) || "保教主任".equalsIgnoreCase(RoleJudgeTools.PostName)){
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("备课");
            mNamelist.add("日计划");
            mNamelist.add("周计划");
            mNamelist.add("月计划");
            mNamelist.add("活动记录");
            mNamelist.add("活动评价");
            mNamelist.add("教学反思");
            mNamelist.add("学习故事");
            mIconlist.add(R.mipmap.bk1);
            mIconlist.add(R.mipmap.day1);
            mIconlist.add(R.mipmap.week1);
            mIconlist.add(R.mipmap.month1);
            mIconlist.add(R.mipmap.low_m_2_1);
            mIconlist.add(R.mipmap.low_m_3_1);
            mIconlist.add(R.mipmap.low_m_1_3);
            mIconlist.add(R.mipmap.low_m_2_3);
            mNamelist.add("审阅");
            mIconlist.add(R.mipmap.sy);
        }else if ("后勤".equalsIgnoreCase(RoleJudgeTools.PostName)){
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("日计划");
            mNamelist.add("周计划");
            mNamelist.add("月计划");
            mIconlist.add(R.mipmap.day1);
            mIconlist.add(R.mipmap.week1);
            mIconlist.add(R.mipmap.month1);
        }else if ("业务副园长".equalsIgnoreCase(RoleJudgeTools.PostName)){
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("备课");
            mNamelist.add("日计划");
            mNamelist.add("周计划");
            mNamelist.add("月计划");
            mNamelist.add("活动记录");
            mNamelist.add("活动评价");
            mNamelist.add("教学反思");
            mNamelist.add("学习故事");
            mIconlist.add(R.mipmap.bk1);
            mIconlist.add(R.mipmap.day1);
            mIconlist.add(R.mipmap.week1);
            mIconlist.add(R.mipmap.month1);
            mIconlist.add(R.mipmap.low_m_2_1);
            mIconlist.add(R.mipmap.low_m_3_1);
            mIconlist.add(R.mipmap.low_m_1_3);
            mIconlist.add(R.mipmap.low_m_2_3);
            mNamelist.add("审阅");
            mIconlist.add(R.mipmap.sy);
        }else if ("后勤园长".equalsIgnoreCase(RoleJudgeTools.PostName) || "保健医生".equalsIgnoreCase(RoleJudgeTools.PostName)){
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("日计划");
            mNamelist.add("周计划");
            mNamelist.add("月计划");
            mNamelist.add("活动记录");
            mNamelist.add("活动评价");
            mNamelist.add("教学反思");
            mIconlist.add(R.mipmap.day1);
            mIconlist.add(R.mipmap.week1);
            mIconlist.add(R.mipmap.month1);
            mIconlist.add(R.mipmap.low_m_2_1);
            mIconlist.add(R.mipmap.low_m_3_1);
            mIconlist.add(R.mipmap.low_m_1_3);
        }else if("会计".equalsIgnoreCase(RoleJudgeTools.PostName) || "厨房".equalsIgnoreCase(RoleJudgeTools.PostName)
                || "门卫".equalsIgnoreCase(RoleJudgeTools.PostName) || "保安".equalsIgnoreCase(RoleJudgeTools.PostName)){
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("周计划");
            mNamelist.add("月计划");
            mIconlist.add(R.mipmap.week1);
            mIconlist.add(R.mipmap.month1);
        }else if("办公室".equalsIgnoreCase(RoleJudgeTools.PostName)) {
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("日计划");
            mNamelist.add("周计划");
            mNamelist.add("月计划");
            mIconlist.add(R.mipmap.day1);
            mIconlist.add(R.mipmap.week1);
            mIconlist.add(R.mipmap.month1);
        }else if (RoleJudgeTools.mIsPost){
        }
        // Runs for every role. When no branch matched, the lists still hold what they held before
        // this call, for example the ten defaults on first load. With 后勤, three maps are built:
        // day1 with 日计划, week1 with 周计划, month1 with 月计划.
        mGridData.clear();
        for (int i = 0; i < mNamelist.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            // Indexing mIconlist by the name index is why the two lists must stay the same length.
            map.put("image", mIconlist.get(i));
            map.put("text", mNamelist.get(i));
            mGridData.add(map);
        }

        // Makes the GridView redraw from the refilled mGridData.
        mlowMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Public hook to rebuild the menu after the RoleJudgeTools role fields change; onCreateView
     * must have run first, since getdata uses the lists and adapter created there.
     */
    public void changeUI() {
        getdata();
    }
}
