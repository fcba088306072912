/*
 * Lists eight daily-record categories for children and opens the matching record screen for the
 * tapped row. initView fills the titles in a fixed order and passes them, along with a NoEdit flag
 * read from the host activity's intent, to OrbitListViewAdapter. The click listener maps the row
 * position to one of the Diligent activities and forwards NoEdit together with day=true.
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

import com.syvenor.admininstrator.lele8teach.Diligent;
import com.syvenor.admininstrator.lele8teach.Diligent1;
import com.syvenor.admininstrator.lele8teach.Diligent2;
import com.syvenor.admininstrator.lele8teach.Diligent3;
import com.syvenor.admininstrator.lele8teach.Diligent4;
import com.syvenor.admininstrator.lele8teach.Diligent5;
import com.syvenor.admininstrator.lele8teach.Diligent6;
import com.syvenor.admininstrator.lele8teach.Diligent7;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.OrbitListViewAdapter;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;

public class OrbitFragment extends Fragment {
    private View mView;
    private MyListView mListView;
    /**
     * The order of the titles must match the position-to-activity mapping in the click listener,
     * because rows are identified only by position.
     */
    private ArrayList<String> titles;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.orbit_layout, container, false);
        initView();
        return mView;
    }

    public void initView() {
        mListView = (MyListView) mView.findViewById(R.id.orbit_fragment_listView);
        titles = new ArrayList<>();
        titles.add("考勤");
        titles.add("入园情绪");
        titles.add("三餐食量");
        titles.add("饮水量");
        titles.add("排便情况");
        titles.add("午睡情况");
        titles.add("服药");
        titles.add("教室温度提醒");
        // Read once from the host's intent and defaulting to false when the extra is absent; it is
        // final so that the click listener can capture it.
        final boolean noEdit = getActivity().getIntent().getBooleanExtra("NoEdit", false);
        OrbitListViewAdapter adapter = new OrbitListViewAdapter(getActivity(),titles,noEdit);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Positions 0 to 6 map to Diligent through Diligent6, and every other position
                // opens Diligent7; for example, tapping "服药" at position 6 opens Diligent6, and
                // the last title at position 7 opens Diligent7.
                if (position == 0) {
                    intent = new Intent(getActivity(), Diligent.class);
                }else if (position == 1) {
                    intent = new Intent(getActivity(), Diligent1.class);
                }else if (position == 2) {
                    intent = new Intent(getActivity(), Diligent2.class);
                }else if (position == 3) {
                    intent = new Intent(getActivity(), Diligent3.class);
                }else if (position == 4) {
                    intent = new Intent(getActivity(), Diligent4.class);
                }else if (position == 5) {
                    intent = new Intent(getActivity(), Diligent5.class);
                }else if (position == 6) {
                    intent = new Intent(getActivity(), Diligent6.class);
                }else {
                    intent = new Intent(getActivity(), Diligent7.class);
                }
                // The opened screen gets the same NoEdit flag the list was built with, plus a
                // fixed day=true.
                intent.putExtra("NoEdit",noEdit);
                intent.putExtra("day",true);
                startActivity(intent);
            }
        });
        // 顺序 出勤，入园情绪，三餐量，饮水量，排便，午睡，服药，班级温度

    }
}
