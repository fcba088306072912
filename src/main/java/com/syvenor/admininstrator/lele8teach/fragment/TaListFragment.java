/*
 * Shows a fixed list of two date strings in a MyListView through TaListFragmentListViewAdapter,
 * with nothing loaded from a server or other source.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.TaListFragmentListViewAdapter;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;

public class TaListFragment extends Fragment{
    private View mView;
    private MyListView myListView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.talistfragmentlayout, null);
        initView();
        return mView;
    }

    public void initView(){
        // Each call builds a new list and adapter, replacing whatever the list view showed before.
        myListView = (MyListView) mView.findViewById(R.id.taList_layout_listView);
        ArrayList<String> dates = new ArrayList<>();
        dates.add("2015年12月25日");
        dates.add("2015年12月26日");
        TaListFragmentListViewAdapter adapter = new TaListFragmentListViewAdapter(getActivity(), dates);
        myListView.setAdapter(adapter);
    }

}
