package com.syvenor.admininstrator.lele8teach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.Courseend;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.CompleteCourseListViewAdapter;
import com.syvenor.admininstrator.lele8teach.entity.Activity_entity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CActivityFragment extends Fragment{
	//gson解析数据类
	private Activity_entity courseDesignReturn;
	private MyListView myListView;
	private CompleteCourseListViewAdapter completeCourseListViewAdapter;
	private MyAdapter myAdapter;
	private ArrayList<Activity_entity.MHPageList> listttt;
	private View mView;
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.cactivity_layout, container, false);
		myListView = (MyListView) mView.findViewById(R.id.cactivity_layout_myListView);
		listttt = new ArrayList<Activity_entity.MHPageList>();

		initView();

		return mView;
	}
	
	public void initView(){
		getDataFromServer();

		myAdapter = new MyAdapter();
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(),Courseend.class);
				startActivity(intent);
			}
		});



	}

	private void getDataFromServer(){

		RequestParams params = new RequestParams("https://www.sample-school.example/CPlan/HPage");
		RoleJudgeTools.setUserCodeAndPassWord(params);
		RoleJudgeTools.setClassCode(params);
		params.addBodyParameter("Type", "2");

		params.setAsJsonContent(true);
		params.setConnectTimeout(5000);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				System.out.println(result);
				parseData(result);
				listttt = courseDesignReturn.HPageList;
				myListView.setAdapter(myAdapter);
				
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				System.out.println(ex.toString());
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	//解析json
	protected void parseData(String result) {
		Gson gson = new Gson();
		courseDesignReturn = gson.fromJson(result, Activity_entity.class);
	}

	private class MyAdapter extends BaseAdapter{
		public int getCount(){
			return listttt != null ? listttt.size() : 0;
		}

		public ArrayList<Activity_entity.MHPageList> getDatasFromAsapter(){
			return listttt;
		}
		public Object getItem(int position){
			return listttt.get(position);
		}
		public long getItemId(int position){
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			//定义ViewHolder
			ViewHolder holder;
			View view;
			if (convertView == null) {// 没有可复用的View，新建
				view = View.inflate(getActivity(),R.layout.outstanding_course_listview_item, null);
				holder = new ViewHolder();
				holder.titleTV = (TextView)view.findViewById(R.id.outstanding_course_lsitview_item_title_tv);
				holder.createTimeTv = (TextView)view.findViewById(R.id.outstanding_course_lsitview_item_createtime_tv);
				holder.classNameTv = (TextView)view.findViewById(R.id.outstanding_course_lsitview_item_classname_tv);
				holder.createPersonName = (TextView)view.findViewById(R.id.outstanding_course_lsitview_item_createpersonname_tv);
				view.setTag(holder);
			} else {
				// 复用已有的View
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			// initialize
			holder.titleTV.setText(listttt.get(position).ActivityTitle);
			holder.createTimeTv.setText(listttt.get(position).BeginTime+"投放");
			holder.classNameTv.setText(listttt.get(position).ClassName);
			holder.createPersonName.setText(listttt.get(position).CreatePName);
			return view;
		}
		


		public class ViewHolder{
			CircleImageView circleImageView;
			TextView classNameTv;
			TextView createPersonName;
			TextView createTimeTv;
			TextView titleTV;
		}
	}
	
}
