/*
 * Inflates the planning list layout and looks up its list view. initView then fills five parallel
 * local lists (date, icon, creation text, class name, creator) with 15 identical sample entries
 * each; they stay local to the method, and no adapter is set.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;

public class PlaningThreeFragment extends Fragment {
    private View mView;
    private MyListView myListView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.planing_one_fragmet_layout, container, false);
        initView();
        return mView;
    }

    public void initView() {
        myListView = (MyListView) mView.findViewById(R.id.listView);
        ArrayList<String> date = new ArrayList<>();
        ArrayList<Integer> imgSrc = new ArrayList<>();
        ArrayList<String> createTime = new ArrayList<>();
        ArrayList<String> className = new ArrayList<>();
        ArrayList<String> createPersonName = new ArrayList<>();
        // Each pass appends one value to every list, so the lists stay equal in length at 15, with
        // index i describing the same sample entry in all five.
        for (int i=0;i<15;i++) {
            date.add("2015.12.21");
            imgSrc.add(R.mipmap.ic_launcher);
            createTime.add("在三小时前创建");
            className.add("中二班");
            createPersonName.add("林小雨老师");
        }

    }
}
