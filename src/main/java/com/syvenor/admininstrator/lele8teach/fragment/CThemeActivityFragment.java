/*
 * Fills a MyListView with 15 identical sample rows of fixed text and the launcher icon, built as
 * parallel lists for OutstandingCourseListViewAdapter. Tapping any row opens
 * Themeactivity_Fragment.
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

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Themeactivity_Fragment;
import com.syvenor.admininstrator.lele8teach.adapter.OutstandingCourseListViewAdapter;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;

public class CThemeActivityFragment extends Fragment{
	private View mView;
	private MyListView myListView;
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.ctheme_activity_layout, container, false);
		initView();
		return mView;
	}
	
	public void initView(){
		myListView = (MyListView) mView.findViewById(R.id.theme_cactivity_layout_myListView);
		ArrayList<String> title = new ArrayList<>();
		ArrayList<Integer> imgSrc = new ArrayList<>();
		ArrayList<String> createTime = new ArrayList<>();
		ArrayList<String> className = new ArrayList<>();
		ArrayList<String> createPersonName = new ArrayList<>();
		// Each pass adds one entry to every list, so all five lists end at size 15 and stay
		// aligned by index.
		for(int i = 0;i < 15 ;i++){
			title.add("水的知识");
			imgSrc.add(R.mipmap.ic_launcher);
			createTime.add("三小时前创建");
			className.add("中二班");
			createPersonName.add("张小梅老师");
		}
		// The adapter takes its lists in the order className, createPersonName, createTime,
		// imgSrc, then the context and title.
		OutstandingCourseListViewAdapter adapter = new OutstandingCourseListViewAdapter(
				className, createPersonName, createTime, imgSrc,
				getActivity(), title);
		myListView.setAdapter(adapter);
		
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// No extras are added, so the opened screen gets no title or id from the tapped
				// row.
				Intent intent = new Intent(getActivity(), Themeactivity_Fragment.class);
				startActivity(intent);
			}
		});
	}
}
