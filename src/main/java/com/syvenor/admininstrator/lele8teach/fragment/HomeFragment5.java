/*
 * Builds a home-screen grid of up to five feature entries, chosen by the current user's role, and
 * opens the matching screen when an entry is tapped. onCreateView creates the name and icon lists
 * and binds a SimpleAdapter to the shared mGridData list. It then calls getdata, which rebuilds
 * those lists from RoleJudgeTools fields and refreshes the grid. Taps are routed by the tapped
 * cell's label text, so the strings in getdata and the switch cases in myStartActivity must stay
 * identical. changeUI reruns getdata so the menu can be rebuilt after the role fields change.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.Goldmicrophone;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Study;
import com.syvenor.admininstrator.lele8teach.activity.LoginActivity;
import com.syvenor.admininstrator.lele8teach.course.activity.ActivityChildChengZhang;
import com.syvenor.admininstrator.lele8teach.huiben.activity.ActivityYouErYuanHuiBen;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment5 extends Fragment {
    private GridView mLowMenu;
    private SimpleAdapter mlowMenuAdapter;
    /**
     * The adapter reads this list; getdata clears and refills it in place, so the adapter's
     * reference stays valid.
     */
    private List<Map<String, Object>> mGridData;
    /**
     * Parallel lists: index i of the names pairs with index i of the icons when getdata builds
     * rows, so both must have the same length and order.
     */
    private List<String> mNamelist;
    private List<Integer> mIconlist;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = View.inflate(getContext(), R.layout.fragment_home2, null);


        // Every branch of getdata clears and refills both lists, so these initial entries are
        // replaced before the grid shows any row.
        mNamelist = new ArrayList<>();
        mIconlist = new ArrayList<>();
        mNamelist.add("智慧金话筒");
        mNamelist.add("绘本讲故事");
        mNamelist.add("成长分析");
        mNamelist.add("学习单");
        mNamelist.add("阅读单");

        mIconlist.add(R.mipmap.zhjht5);
        mIconlist.add(R.mipmap.hbjgs5);
        mIconlist.add(R.mipmap.czfx5);
        mIconlist.add(R.mipmap.xxd5);
        mIconlist.add(R.mipmap.ydd5);

        mLowMenu = (GridView) view.findViewById(R.id.gv_main_low_menu);
        mGridData = new ArrayList<>();

        // These keys must match the map keys used in getdata; they bind in order to R.id.image and
        // R.id.text in each grid item.
        String[] from = {"image", "text"};
        mlowMenuAdapter = new SimpleAdapter(getActivity(), mGridData, R.layout.grid_view_item, from, new int[]{R.id.image, R.id.text});
        mLowMenu.setAdapter(mlowMenuAdapter);
        // getdata comes after the adapter is built because it calls notifyDataSetChanged on
        // mlowMenuAdapter, which is still null before that.
        getdata();
        mLowMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the label from the cell's child at index 1, so this relies on the item
                // layout keeping its TextView there; the position i is not used.
                ViewGroup item = (ViewGroup) view;
                TextView textView = (TextView) (item.getChildAt(1));
                myStartActivity(textView.getText().toString());
            }
        });
        return view;
    }

    /**
     * Dispatches on the label text. The first two entries send a user whose
     * RoleJudgeTools.mUserCode is "-1" to LoginActivity instead of the feature, while the other
     * three open without that check. A label matching no case falls through the switch and nothing
     * starts.
     */
    private void myStartActivity(String name) {
        Intent intent;
        switch (name) {
            case "智慧金话筒":
                if ("-1".equals(RoleJudgeTools.mUserCode))
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                else
                    startActivity(new Intent(getActivity(), Goldmicrophone.class));
                break;
            case "绘本讲故事":
                if ("-1".equals(RoleJudgeTools.mUserCode))
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                else
                    startActivity(new Intent(getActivity(), ActivityYouErYuanHuiBen.class));
                break;
            case "成长分析":
                startActivity(new Intent(getActivity(), ActivityChildChengZhang.class));
                break;
            // Both worksheet entries open Study and differ only in the "mode" extra: 2 for 学习单 and
            // 1 for 阅读单.
            case "学习单":
                intent=new Intent(getActivity(), Study.class);
                intent.putExtra("mode",2);
                startActivity(intent);
                break;
            case "阅读单":
                intent=new Intent(getActivity(), Study.class);
                intent.putExtra("mode",1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Picks entries by role: a teacher gets all five, and otherwise PostName selects the set. For
     * example, PostName 保健医生 yields three rows (the first three entries), and a PostName matching
     * no listed post falls to the final else and gets all five.
     */
    private void getdata() {
        if (RoleJudgeTools.mIsTeacher) {
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("智慧金话筒");
            mNamelist.add("绘本讲故事");
            mNamelist.add("成长分析");
            mNamelist.add("学习单");
            mNamelist.add("阅读单");

            mIconlist.add(R.mipmap.zhjht5);
            mIconlist.add(R.mipmap.hbjgs5);
            mIconlist.add(R.mipmap.czfx5);
            mIconlist.add(R.mipmap.xxd5);
            mIconlist.add(R.mipmap.ydd5);
        } else {
            if ("园长".equalsIgnoreCase(RoleJudgeTools.PostName) || "保教主任".equalsIgnoreCase(RoleJudgeTools.PostName)) {//显示所有
                mNamelist.clear();
                mIconlist.clear();
                mNamelist.add("智慧金话筒");
                mNamelist.add("绘本讲故事");
                mNamelist.add("成长分析");
                mNamelist.add("学习单");
                mNamelist.add("阅读单");

                mIconlist.add(R.mipmap.zhjht5);
                mIconlist.add(R.mipmap.hbjgs5);
                mIconlist.add(R.mipmap.czfx5);
                mIconlist.add(R.mipmap.xxd5);
                mIconlist.add(R.mipmap.ydd5);
            } else if ("后勤".equalsIgnoreCase(RoleJudgeTools.PostName)) {//显示绘本
                mNamelist.clear();
                mIconlist.clear();
                mNamelist.add("智慧金话筒");
                mNamelist.add("绘本讲故事");

                mIconlist.add(R.mipmap.zhjht5);
                mIconlist.add(R.mipmap.hbjgs5);
            } else if ("业务副园长".equalsIgnoreCase(RoleJudgeTools.PostName)) {//显示所有
                mNamelist.clear();
                mIconlist.clear();
                mNamelist.add("智慧金话筒");
                mNamelist.add("绘本讲故事");
                mNamelist.add("成长分析");
                mNamelist.add("学习单");
                mNamelist.add("阅读单");

                mIconlist.add(R.mipmap.zhjht5);
                mIconlist.add(R.mipmap.hbjgs5);
                mIconlist.add(R.mipmap.czfx5);
                mIconlist.add(R.mipmap.xxd5);
                mIconlist.add(R.mipmap.ydd5);
            } else if ("后勤园长".equalsIgnoreCase(RoleJudgeTools.PostName)) {//显示绘本
                mNamelist.clear();
                mIconlist.clear();
                mNamelist.add("智慧金话筒");
                mNamelist.add("绘本讲故事");

                mIconlist.add(R.mipmap.zhjht5);
                mIconlist.add(R.mipmap.hbjgs5);
            } else if ("保健医生".equalsIgnoreCase(RoleJudgeTools.PostName)) {//显示部分
                mNamelist.clear();
                mIconlist.clear();
                mNamelist.add("智慧金话筒");
                mNamelist.add("绘本讲故事");
                mNamelist.add("成长分析");

                mIconlist.add(R.mipmap.zhjht5);
                mIconlist.add(R.mipmap.hbjgs5);
                mIconlist.add(R.mipmap.czfx5);
            } else if ("会计".equalsIgnoreCase(RoleJudgeTools.PostName) || "办公室".equalsIgnoreCase(RoleJudgeTools.PostName) || "厨房".equalsIgnoreCase(RoleJudgeTools.PostName) || "门卫".equalsIgnoreCase(RoleJudgeTools.PostName) || "保安".equalsIgnoreCase(RoleJudgeTools.PostName)) {//显示部分
                mNamelist.clear();
                mIconlist.clear();
                mNamelist.add("智慧金话筒");
                mNamelist.add("绘本讲故事");

                mIconlist.add(R.mipmap.zhjht5);
                mIconlist.add(R.mipmap.hbjgs5);
            } else {
                mNamelist.clear();
                mIconlist.clear();
                mNamelist.add("智慧金话筒");
                mNamelist.add("绘本讲故事");
                mNamelist.add("成长分析");
                mNamelist.add("学习单");
                mNamelist.add("阅读单");

                mIconlist.add(R.mipmap.zhjht5);
                mIconlist.add(R.mipmap.hbjgs5);
                mIconlist.add(R.mipmap.czfx5);
                mIconlist.add(R.mipmap.xxd5);
                mIconlist.add(R.mipmap.ydd5);
                if (RoleJudgeTools.mIsPost) {

                }
            }
        }


        // Rebuilds the shared list as one map per index. For the 后勤 branch mNamelist has size 2,
        // so two rows result. mIconlist.get(i) would throw if the icon list were shorter than the
        // name list.
        mGridData.clear();
        for (int i = 0; i < mNamelist.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", mIconlist.get(i));
            map.put("text", mNamelist.get(i));
            mGridData.add(map);
        }

        // Makes the grid redraw from the rebuilt mGridData.
        mlowMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Refreshes the menu after the role fields in RoleJudgeTools change. It must run after
     * onCreateView, because getdata uses the lists and adapter created there.
     */
    public void changeUI() {
        getdata();
    }
}
