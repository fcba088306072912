/*
 * Builds a role-dependent grid menu for a home screen and opens a screen when a cell is tapped.
 * onCreateView inflates the layout, binds a SimpleAdapter to mGridData and calls getdata. getdata
 * picks labels and icons from RoleJudgeTools' static teacher flag and post name, rebuilds
 * mGridData from them and notifies the adapter. A tap reads the cell's label, and myStartActivity
 * maps that label to an Intent. changeUI reruns getdata so the menu can follow a role change once
 * the view exists.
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

import com.syvenor.admininstrator.lele8teach.DailyObserver;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Sensoryintegration;
import com.syvenor.admininstrator.lele8teach.activity.GrowthArchivesActivity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment3 extends Fragment {
    private GridView mLowMenu;
    private SimpleAdapter mlowMenuAdapter;
    /**
     * Label and icon lists are paired by index: entry i of each forms one grid cell, so both must
     * be filled in the same order and to the same length.
     */
    private List<String> mNamelist;
    private List<Integer> mIconlist;
    /**
     * Holds one map per grid cell, keyed "image" and "text". The adapter is built on this list
     * object, so getdata clears and refills it in place rather than assigning a new list.
     */
    private List<Map<String, Object>>  mGridData;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_home3, null);
        // These four defaults are always replaced by getdata, since each of its branches clears
        // both lists before refilling them.
        mNamelist = new ArrayList<>();
        mIconlist = new ArrayList<>();
        mNamelist.add("成长档案");
        mNamelist.add("每日观察");
        mNamelist.add("每周观察");
        mNamelist.add("感觉统合");
        mIconlist.add(R.mipmap.czda);
        mIconlist.add(R.mipmap.mrgc);
        mIconlist.add(R.mipmap.mzgc);
        mIconlist.add(R.mipmap.gjth);

        mLowMenu = (GridView) view.findViewById(R.id.gv_main_low_menu);

            mGridData = new ArrayList<Map<String, Object>>();

            // The keys must match those getdata puts in each map, and each key fills the view id
            // at the same index: "image" fills R.id.image and "text" fills R.id.text.
            String span[] = {"image", "text"};
            mlowMenuAdapter = new SimpleAdapter(getActivity(), mGridData, R.layout.grid_view_item, span, new int[]{R.id.image, R.id.text});
            mLowMenu.setAdapter(mlowMenuAdapter);
            // Runs after setAdapter, so the notifyDataSetChanged at the end of getdata reaches a
            // bound grid.
            getdata();
        mLowMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the second child of the grid item is the label text
                ViewGroup ltmp = (ViewGroup) view;
                // Relies on the grid_view_item root being a ViewGroup whose child at index 1 is a
                // TextView; any other layout order makes this cast throw.
                TextView ttmp = (TextView) ltmp.getChildAt(1);
                // Routing goes by the shown label, not by position. For a "后勤" user, a tap on the
                // first cell opens DailyObserver with "day" true, not growth archives.
                myStartActivity(ttmp.getText().toString());
            }
        });
        return view;
    }

    /**
     * The case strings must equal the labels getdata adds, and a label that matches no case opens
     * nothing, because there is no default branch.
     */
    private void myStartActivity(String s) {
        switch (s) {
            case "成长档案":
                startActivity(new Intent(getActivity(), GrowthArchivesActivity.class));
                break;
            case "每日观察":
                Intent intent1 = new Intent(getActivity(), DailyObserver.class);
                // DailyObserver serves both the daily and the weekly entry, and the boolean "day"
                // extra selects which: true here, false in the next case.
                intent1.putExtra("day", true);
                startActivity(intent1);
                break;
            case "每周观察":
                Intent intent = new Intent(getActivity(), DailyObserver.class);
                intent.putExtra("day", false);
                startActivity(intent);
                break;
            case "感觉统合":
                startActivity(new Intent(getActivity(), Sensoryintegration.class));
                break;
        }
    }

    private void getdata() {
        // Checked before any post name, so a teacher always gets the full four entries. A role
        // that no branch matches gets the four defaults that onCreateView shows.
        if (RoleJudgeTools.mIsTeacher) {
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("成长档案");
            mNamelist.add("每日观察");
            mNamelist.add("每周观察");
            mNamelist.add("感觉统合");
            mIconlist.add(R.mipmap.czda);
            mIconlist.add(R.mipmap.mrgc);
            mIconlist.add(R.mipmap.mzgc);
            mIconlist.add(R.mipmap.gjth);
        }else if ("园长".equalsIgnoreCase(RoleJudgeTools.PostName)||"保教主任".equalsIgnoreCase(RoleJudgeTools.PostName)){
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("成长档案");
            mNamelist.add("每日观察");
            mNamelist.add("每周观察");
            mNamelist.add("感觉统合");
            mIconlist.add(R.mipmap.czda);
            mIconlist.add(R.mipmap.mrgc);
            mIconlist.add(R.mipmap.mzgc);
            mIconlist.add(R.mipmap.gjth);
        }else if ("后勤".equalsIgnoreCase(RoleJudgeTools.PostName)) {
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("每日观察");
            mNamelist.add("每周观察");
            mIconlist.add(R.mipmap.mrgc);
            mIconlist.add(R.mipmap.mzgc);

        }  else if ("业务副园长".equalsIgnoreCase(RoleJudgeTools.PostName)) {
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("成长档案");
            mNamelist.add("每日观察");
            mNamelist.add("每周观察");
            mNamelist.add("感觉统合");
            mIconlist.add(R.mipmap.czda);
            mIconlist.add(R.mipmap.mrgc);
            mIconlist.add(R.mipmap.mzgc);
            mIconlist.add(R.mipmap.gjth);
        } else if ("后勤园长".equalsIgnoreCase(RoleJudgeTools.PostName)) {
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("成长档案");
            mNamelist.add("每日观察");
            mNamelist.add("每周观察");
            mNamelist.add("感觉统合");
            mIconlist.add(R.mipmap.czda);
            mIconlist.add(R.mipmap.mrgc);
            mIconlist.add(R.mipmap.mzgc);
            mIconlist.add(R.mipmap.gjth);
        } else if ("保健医生".equalsIgnoreCase(RoleJudgeTools.PostName)) {
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("成长档案");
            mNamelist.add("每日观察");
            mNamelist.add("每周观察");
            mNamelist.add("感觉统合");
            mIconlist.add(R.mipmap.czda);
            mIconlist.add(R.mipmap.mrgc);
            mIconlist.add(R.mipmap.mzgc);
            mIconlist.add(R.mipmap.gjth);
        } else if ("会计".equalsIgnoreCase(RoleJudgeTools.PostName)|| "办公室".equalsIgnoreCase(RoleJudgeTools.PostName)) {
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("每日观察");
            mNamelist.add("每周观察");
            mIconlist.add(R.mipmap.mrgc);
            mIconlist.add(R.mipmap.mzgc);
        } else if ("厨房".equalsIgnoreCase(RoleJudgeTools.PostName) || "门卫".equalsIgnoreCase(RoleJudgeTools.PostName)|| "保安".equalsIgnoreCase(RoleJudgeTools.PostName)) {
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("感觉统合");
            mIconlist.add(R.mipmap.gjth);
        } else {
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("成长档案");
            mNamelist.add("每日观察");
            mNamelist.add("每周观察");
            mNamelist.add("感觉统合");
            mIconlist.add(R.mipmap.czda);
            mIconlist.add(R.mipmap.mrgc);
            mIconlist.add(R.mipmap.mzgc);
            mIconlist.add(R.mipmap.gjth);
        }
        // Rebuilding from scratch means a second call, such as from changeUI, keeps no cells left
        // over from the previous role.
        mGridData.clear();
        for (int i = 0; i < mNamelist.size(); i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("image", mIconlist.get(i));
            item.put("text", mNamelist.get(i));
            mGridData.add(item);
        }
        // Without this call the grid keeps showing the cells it drew before the list changed.
        mlowMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the menu from the current role values after they change. Call it only once
     * onCreateView has set mGridData and mlowMenuAdapter, because getdata uses both without a null
     * check.
     */
    public void changeUI()
    {
        getdata();
    }
}
