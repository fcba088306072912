/*
 * Shows a grid of menu entries picked by the user's role in RoleJudgeTools and opens a screen when
 * a cell is tapped. onCreateView sets up parallel name and icon lists and an adapter over
 * mGridData, then getdata refills the lists for the role and rebuilds mGridData from them. A tap
 * reads the cell's title text back and myStartActivity picks the target by that text, so the grid
 * labels and the switch labels must match exactly. changeUI reruns getdata so the grid follows
 * role changes.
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

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.EducationResourcesActivity;
import com.syvenor.admininstrator.lele8teach.activity.GardenOriginallyActivity;
import com.syvenor.admininstrator.lele8teach.activity.LoginActivity;
import com.syvenor.admininstrator.lele8teach.activity.WatchAndVideo;
import com.syvenor.admininstrator.lele8teach.straightrecorded.StraightRecorded;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment2 extends Fragment {

    private GridView mLowMenu;
    private List<Map<String, Object>> mGridData;
    private SimpleAdapter mlowMenuAdapter;
    /**
     * Parallel to mIconlist: the name and icon at the same index make one cell.
     */
    private List<String> mNamelist;
    private List<Integer> mIconlist;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_home2, null);
        // These starting entries are replaced, since every branch of getdata clears both lists
        // before refilling them.
        mNamelist = new ArrayList<String>();
        mIconlist = new ArrayList<Integer>();

        mNamelist.add("教学观摩");
        mNamelist.add("幼教宝典");

        mNamelist.add("视频直录播");
        mNamelist.add("园本课程");

        mIconlist.add(R.mipmap.jxgm);
        mIconlist.add(R.mipmap.yjbd);

        mIconlist.add(R.mipmap.hdsp);
        mIconlist.add(R.mipmap.ybkc2);

        mLowMenu = (GridView) view.findViewById(R.id.gv_main_low_menu);
        mGridData = new ArrayList<Map<String, Object>>();

        // These keys must match the ones getdata puts in each map; the first fills R.id.image and
        // the second R.id.text.
        String[] from = {"image", "text"};
        mlowMenuAdapter = new SimpleAdapter(getActivity(), mGridData, R.layout.grid_view_item, from, new int[]{R.id.image, R.id.text});
        mLowMenu.setAdapter(mlowMenuAdapter);
        // The adapter is set before getdata, which fills mGridData and then notifies the adapter.
        getdata();
        mLowMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ViewGroup vg = (ViewGroup) view;
                // Assumes the cell root is a ViewGroup whose second child is the title TextView;
                // reordering grid_view_item would break this cast or read the wrong view.
                TextView text = (TextView) vg.getChildAt(1);
                String title = text.getText().toString(); //主页大按钮点击跳转
                myStartActivity(title);
            }
        });
        return view;
    }

    private void myStartActivity(String title) {
        switch (title) {
            case "教学观摩": {
                // The constant is on the left, so a null mUserCode just fails the test and opens
                // WatchAndVideo; only the exact text -1 sends the user to login instead.
                if ("-1".equals(RoleJudgeTools.mUserCode)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), WatchAndVideo.class));
                }
                break;
            }
            case "幼教宝典": {
                startActivity(new Intent(getActivity(), EducationResourcesActivity.class));
                break;
            }
            case "视频直录播": {
                if ("-1".equals(RoleJudgeTools.mUserCode)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    StraightRecorded.start(getActivity());
                }
                break;
            }
            case "园本课程": {
                startActivity(new Intent(getActivity(), GardenOriginallyActivity.class));
                break;
            }
            // A title that matches no case opens nothing.
            default: {
                break;
            }
        }
    }

    private void getdata() {
        // Teachers get four entries. Others are matched by post name, ignoring case: the post
        // tested alone in the second test and the seven posts in the fourth test get three entries
        // without the last course entry, and every other post, including a null name, gets four,
        // since equalsIgnoreCase with null returns false.
        if (RoleJudgeTools.mIsTeacher) {
            mNamelist.clear();
            mIconlist.clear();
            mNamelist.add("教学观摩");
            mNamelist.add("幼教宝典");

            mNamelist.add("视频直录播");
            mNamelist.add("园本课程");

            mIconlist.add(R.mipmap.jxgm);
            mIconlist.add(R.mipmap.yjbd);

            mIconlist.add(R.mipmap.hdsp);
            mIconlist.add(R.mipmap.ybkc2);
        } else {
            if ("园长".equalsIgnoreCase(RoleJudgeTools.PostName) || "保教主任".equalsIgnoreCase(RoleJudgeTools.PostName)) {
                mNamelist.clear();
                mIconlist.clear();
                mNamelist.add("教学观摩");
                mNamelist.add("幼教宝典");

                mNamelist.add("视频直录播");
                mNamelist.add("园本课程");

                mIconlist.add(R.mipmap.jxgm);
                mIconlist.add(R.mipmap.yjbd);

                mIconlist.add(R.mipmap.hdsp);
                mIconlist.add(R.mipmap.ybkc2);
            } else if ("后勤".equalsIgnoreCase(RoleJudgeTools.PostName)) {
                mNamelist.clear();
                mIconlist.clear();
                mNamelist.add("教学观摩");
                mNamelist.add("幼教宝典");

                mNamelist.add("视频直录播");

                mIconlist.add(R.mipmap.jxgm);
                mIconlist.add(R.mipmap.yjbd);
                mIconlist.add(R.mipmap.hdsp);
            } else if ("业务副园长".equalsIgnoreCase(RoleJudgeTools.PostName)) {
                mNamelist.clear();
                mIconlist.clear();
                mNamelist.add("教学观摩");
                mNamelist.add("幼教宝典");

                mNamelist.add("视频直录播");
                mNamelist.add("园本课程");

                mIconlist.add(R.mipmap.jxgm);
                mIconlist.add(R.mipmap.yjbd);

                mIconlist.add(R.mipmap.hdsp);
                mIconlist.add(R.mipmap.ybkc2);
            } else if ("后勤园长".equalsIgnoreCase(RoleJudgeTools.PostName) || "保健医生".equalsIgnoreCase(RoleJudgeTools.PostName)
                    || "会计".equalsIgnoreCase(RoleJudgeTools.PostName) || "办公室".equalsIgnoreCase(RoleJudgeTools.PostName)
                    || "厨房".equalsIgnoreCase(RoleJudgeTools.PostName) || "门卫".equalsIgnoreCase(RoleJudgeTools.PostName)
                    || "保安".equalsIgnoreCase(RoleJudgeTools.PostName)) {
                mNamelist.clear();
                mIconlist.clear();
                mNamelist.add("教学观摩");
                mNamelist.add("幼教宝典");

                mNamelist.add("视频直录播");

                mIconlist.add(R.mipmap.jxgm);
                mIconlist.add(R.mipmap.yjbd);
                mIconlist.add(R.mipmap.hdsp);
            } else {
                mNamelist.clear();
                mIconlist.clear();
                mNamelist.add("教学观摩");
                mNamelist.add("幼教宝典");

                mNamelist.add("视频直录播");
                mNamelist.add("园本课程");

                mIconlist.add(R.mipmap.jxgm);
                mIconlist.add(R.mipmap.yjbd);

                mIconlist.add(R.mipmap.hdsp);
                mIconlist.add(R.mipmap.ybkc2);
                if (RoleJudgeTools.mIsPost) {
                }
            }
        }
        mGridData.clear();
        // One map per name, paired by index with its icon, so mIconlist must be at least as long
        // as mNamelist; three names give three cells.
        for (int i = 0; i < mNamelist.size(); i++) {
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("image", mIconlist.get(i));
            data.put("text", mNamelist.get(i));
            mGridData.add(data);
        }
        // Without this notify the grid would keep showing the old cells.
        mlowMenuAdapter.notifyDataSetChanged();
    }
    /**
     * Needs onCreateView to have run first, since the lists and adapter are null before it.
     */
    public void changeUI(){
        getdata();
    }
}
