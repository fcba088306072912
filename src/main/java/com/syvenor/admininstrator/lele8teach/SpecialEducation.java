/*
 * Shows the special-education screen: a scrollable page with a list of twelve subject entries, a
 * class-picker drop-down and a top bar whose title appears only after the page is scrolled.
 * onCreate builds the views and list in initView, then builds the drop-down in initPopMenu. The
 * activity itself handles the back image, the class label's click, drop-down item clicks and
 * scroll events. Tapping any list entry opens Characteristiceducation, and the back image returns
 * to NewMainActivity.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.SpecialEducationListViewAdapter;
import com.syvenor.admininstrator.lele8teach.tools.TopTitleTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;

public class SpecialEducation extends AppCompatActivity
		implements View.OnClickListener,AdapterView.OnItemClickListener,
		MyScrollView.OnScrollListener{
	private MyScrollView myScrollView;
	private MyListView myListView;
	private TextView titleTv,classSelectedTv,topTitleTv;
	private PopMenu mPopMenu;
	private ArrayList<String> popMenuContent;
	private PopupWindowAdapter adapter;
	private ImageView backToHomeImg;
	private View topTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special_education);
		initView();
		initPopMenu();
	}
	
	public void initView(){
		topTitle=findViewById(R.id.special_education_topTitle);
		backToHomeImg=TopTitleTools.getTitleLeftImg(topTitle);
		backToHomeImg.setOnClickListener(this);
		topTitleTv=TopTitleTools.getTopTitleTextView(topTitle);
		// The top bar starts with an empty title that onScroll fills in later. Its right image is
		// hidden with INVISIBLE rather than GONE, so it still takes up its space.
		topTitleTv.setText("");
		TopTitleTools.getTitleRightImg(topTitle).setVisibility(View.INVISIBLE);
		//Scrollview位置移动的变化
		titleTv=(TextView)findViewById(R.id.special_education_titleTv);
		classSelectedTv=(TextView)findViewById(R.id.special_education_classSelectTv);
		classSelectedTv.setOnClickListener(this);
		myScrollView=(MyScrollView)findViewById(R.id.special_education_myScrollView);
		// The page starts at the top, so the in-page title is visible and the top-bar title stays
		// empty until the user scrolls.
		myScrollView.smoothScrollTo(0,0);
		myScrollView.setOnScrollListener(this);
		//ListView
		myListView=(MyListView) findViewById(R.id.special_education_myListView);
		// The icon and title lists are built in step, twelve entries each, so one index gives one
		// entry's icon and name; the six subject names appear twice.
		ArrayList<Integer> imgSrc=new ArrayList<>();
		//test数据
		imgSrc.add(R.mipmap.ic_launcher);imgSrc.add(R.mipmap.ic_launcher);imgSrc.add(R.mipmap.ic_launcher);
		imgSrc.add(R.mipmap.ic_launcher);imgSrc.add(R.mipmap.ic_launcher);imgSrc.add(R.mipmap.ic_launcher);
		imgSrc.add(R.mipmap.ic_launcher);imgSrc.add(R.mipmap.ic_launcher);imgSrc.add(R.mipmap.ic_launcher);
		imgSrc.add(R.mipmap.ic_launcher);imgSrc.add(R.mipmap.ic_launcher);imgSrc.add(R.mipmap.ic_launcher);
		ArrayList<String>title=new ArrayList<>();title.add("阅读");
		title.add("智慧金话筒");title.add("美术音乐");title.add("健康运动");title.add("科学数学");
		title.add("社会实践");
		title.add("阅读");title.add("智慧金话筒");title.add("美术音乐");title.add("健康运动");title.add("科学数学");
		title.add("社会实践");
		SpecialEducationListViewAdapter specialEducationListViewAdapter
				=new SpecialEducationListViewAdapter(this,title,imgSrc);
		myListView.setAdapter(specialEducationListViewAdapter);
		// Every row opens the same screen: position and id are ignored, and the Intent carries no
		// extras.
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent inten1 = new Intent(SpecialEducation.this, Characteristiceducation.class);
				startActivity(inten1);
			}
		});
	}
	/*初始化班级选择下拉菜单*/
	public void initPopMenu(){
		// The class names are fixed. onItemClick reads the chosen name back from this same list by
		// position, so the list given to the menu and the one indexed there must stay identical.
		popMenuContent=new ArrayList<>();
		popMenuContent.add("中一班");
		popMenuContent.add("中二班");
		popMenuContent.add("中三班");
		popMenuContent.add("中四班");
		popMenuContent.add("中五班");
		popMenuContent.add("中六班");
		adapter=new PopupWindowAdapter(this,popMenuContent);
		mPopMenu=new PopMenu(this,popMenuContent,adapter);
		mPopMenu.setOnItemClickListener(this);
	}
	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch (id){
			// Going home starts NewMainActivity and then finishes this activity, so the back key
			// does not return to it.
			case R.id.title_left_img:
				Intent backToHomeIn=new Intent(this,NewMainActivity.class);
				startActivity(backToHomeIn);
				finish();
				break;
			case R.id.special_education_classSelectTv:
				mPopMenu.showAsDropDown(v);
				break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the label text changes; nothing else on the screen depends on the chosen class.
		classSelectedTv.setText(popMenuContent.get(position));
		mPopMenu.dismiss();
	}
	
	@Override
	public void onScroll(int scrollY) {
		// Example: scrollY 80 puts the subject title into the top bar and hides the in-page title.
		// scrollY 20 clears the top bar and shows the in-page title again. At -50 or below,
		// neither branch runs and both views keep their last state.
		if(scrollY>50){
			topTitleTv.setText(getResources().getString(R.string.special_education));
			titleTv.setVisibility(View.INVISIBLE);
		}else if(scrollY>-50){
			topTitleTv.setText("");
			titleTv.setVisibility(View.VISIBLE);
		}
	}
}
