/*
 * Shows a fixed list of fourteen child-performance categories and opens a matching screen when one
 * is tapped. The NoEdit flag is read from the host activity's intent, passed to the list adapter
 * and forwarded to each opened screen, so both share the same edit mode. Row position is the only
 * link between a title and its target class, so the two arrays must stay in the same order.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment1;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment10;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment11;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment12;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment13;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment2;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment3;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment4;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment5;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment6;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment7;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment8;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment9;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.ChildPerformanceListViewAdapter;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;

public class ChildrenPerformanceFragment extends Fragment {
    private View mView;
    private MyListView myListView;
    private ArrayList<String> titles;  //标题
    private int itemCount=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.childrenperformence_layout,container,false);

        initView();
        return mView;
    }

    public void initView(){
        myListView = (MyListView) mView.findViewById(R.id.child_performance_listview);
        // The order here must match the classes array below: title i opens classes[i], and both
        // hold fourteen entries.
        titles = new ArrayList<String>();
        titles.add("听从老师指导");
        titles.add("对别人有礼");
        titles.add("与别人分享");
        titles.add("专心学习");
        titles.add("承担责任");
        titles.add("与同学相处融洽");
        titles.add("有爱");
        titles.add("懂得按序排队");
        titles.add("乐意参加活动");
        titles.add("遵守各项活动规则");
        titles.add("喜欢尝试新事物");
        titles.add("注意个人整洁");
        titles.add("守时");
        titles.add("自理与自立意识");
        Intent intent = getActivity().getIntent();
        // Defaults to false when the host intent lacks the extra. It is final so the click
        // listener can capture it.
        final boolean noEdit = intent.getBooleanExtra("NoEdit",false);
       ChildPerformanceListViewAdapter adapter =  new ChildPerformanceListViewAdapter(getActivity(),titles,noEdit);
        myListView.setAdapter(adapter);

        // Each entry is used as an Intent target, so position 0 opens Childrenperformance_Fragment
        // and position 13 opens Childrenperformance_Fragment13.
        final  Class[] classes ={Childrenperformance_Fragment.class,Childrenperformance_Fragment1.class,Childrenperformance_Fragment2.class,
                Childrenperformance_Fragment3.class,Childrenperformance_Fragment4.class,Childrenperformance_Fragment5.class,
                Childrenperformance_Fragment6.class,Childrenperformance_Fragment7.class,Childrenperformance_Fragment8.class,
                Childrenperformance_Fragment9.class,Childrenperformance_Fragment10.class,Childrenperformance_Fragment11.class,
                Childrenperformance_Fragment12.class,Childrenperformance_Fragment13.class}; //表现评价数组
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes classes directly, which holds only while the adapter shows
                // exactly the fourteen titles in this order.
                Intent intent2 = new Intent(getActivity(),classes[position]);
                // Forwarded so the opened screen uses the same edit mode as this list.
                intent2.putExtra("NoEdit",noEdit);
                startActivity(intent2);
            }
        });
    }
}
