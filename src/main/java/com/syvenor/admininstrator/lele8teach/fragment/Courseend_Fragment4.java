package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.Courseend;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Courseend_fra_entity1;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Opencoure_frag_Activ_entity;
import com.syvenor.admininstrator.lele8teach.entity.Reflectionteaching_entity;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlTextView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Courseend_Fragment4  extends Fragment 
{
   	private View mView;
    private TextView teacher_tex;//讲师
    private TextView activityname_tex;//活动名称
    private TextView activitytarget_tex;//活动目标
    private TextView activitytime_tex;//活动时间
    private TextView activitytype_tex;//活动种类
	private String CurriculumID;
	private MyListView mylistview;
	private Courseend_fra_entity1 courseend_fra_entity1;
	
	MyAdapter adapter;
	private ArrayList<Courseend_fra_entity1.ATargetGroupp> listttt;
	Opencoure_frag_Activ_entity recommendCompanyBe;
	Reflectionteaching_entity reflectionteaching_entity;

  private HtmlTextView teachingreflection;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.courseend_fragment4, container ,false);
		
		Courseend courseend = (Courseend) getActivity();
	    CurriculumID = courseend.CurriculumID;//拿到课程规划ID

		mylistview = (MyListView) mView.findViewById(R.id.mylistview);
		activityname_tex = (TextView) mView.findViewById(R.id.activityname_tex);
		activitytime_tex = (TextView) mView.findViewById(R.id.activitytime_tex);
		teacher_tex = (TextView) mView.findViewById(R.id.teacher_tex);
		activitytype_tex = (TextView) mView.findViewById(R.id.activitytype_tex);
		teachingreflection = (HtmlTextView) mView.findViewById(R.id.teachingreflection);
		activitytarget_tex = (TextView) mView.findViewById(R.id.activitytarget_tex);
		// 数据获取
		getDataFromServer();
		//教学反思
		getomServer();
		return mView; 
	}
	
	
	private void getDataFromServer() {
		
		RequestParams params = new RequestParams("https://www.app-server.example/CPlan/Bill");
		params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		params.addBodyParameter("ID",CurriculumID);
		System.out.println(CurriculumID+"aaaaaaaaaaaaaaaaa@@@@@@");
		params.setAsJsonContent(true);
		params.setConnectTimeout(15000);
		x.http().post(params, new Callback.CommonCallback<String>() {
			
			@Override
			public void onCancelled(Callback.CancelledException cex) {//取消
				
			}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {//错误
				System.out.println(ex.toString());
			}	
			
			@Override
			public void onFinished() {//完成回调
				
			}
			
			@Override
			public void onSuccess(String result) {
				System.out.println(result+"---------------课程规划");
				parseData(result);
				activitytype_tex.setText("活动种类: "+courseend_fra_entity1.CPlanI.ActivityTypeName);// 活动种类
				activityname_tex.setText("活动名称: "+courseend_fra_entity1.CPlanI.ActivityTitle); // 活动名称
				teacher_tex.setText("教师: "+courseend_fra_entity1.CPlanI.CreatePersonName); //教师
				//活动时间: 
				if (courseend_fra_entity1.CPlanI.BeginTime.equals("")) {
					activitytime_tex.setText("活动时间: "+"暂无时间投放");
				} else {
					activitytime_tex.setText("活动时间: "+courseend_fra_entity1.CPlanI.BeginTime.replace(" 0:00:00", ""));
				}
				adapter = new MyAdapter();
				listttt = courseend_fra_entity1.ATargetGroup;//活动目标
				mylistview.setAdapter(adapter); //设置数据
			}


		});		
	}


	protected void parseData(String result) {
		Gson gson = new Gson();
		courseend_fra_entity1 = gson.fromJson(result, Courseend_fra_entity1.class);
	}

	/**
	 * 教学反思
	 * 
	 */
	private void getomServer() {
		
		RequestParams params = new RequestParams("http://www.app-server.example/NEndC/GetTReflect");
		params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
		params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
		params.addBodyParameter("CurriculumID",CurriculumID);	
		params.setAsJsonContent(true);
		params.setConnectTimeout(15000);
		x.http().post(params, new Callback.CommonCallback<String>() {
			
			@Override
			public void onCancelled(Callback.CancelledException cex) {//取消
				
			}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {//错误
				System.out.println(ex.toString());
			}
			
			@Override
			public void onFinished() {//完成回调
				
			}
			
			@Override
			public void onSuccess(String result) {
				System.out.println(result+"###############");
				parsexiaoData(result);
				String imagUtil = ImageUtils.imagUtil(reflectionteaching_entity.TReflect.TReflect);//教学反思
				teachingreflection.setHtmlFromString(imagUtil, false);
				
			}


		});		
	}


	protected void parsexiaoData(String result) {
		Gson gson = new Gson();
		reflectionteaching_entity = gson.fromJson(result, Reflectionteaching_entity.class);
	}



	private class MyAdapter extends BaseAdapter {
		
			@Override
			public int getCount() {
				if (listttt != null) {
					return listttt.size();
				}
				return 0;
			}

			public ArrayList<Courseend_fra_entity1.ATargetGroupp> getDatasFromAsapter() {
				return listttt;
			}

			@Override
			public Object getItem(int position) {

				return listttt.get(position);
			}

			@Override
			public long getItemId(int position) {

				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder;
				if(convertView == null){
		             convertView = View.inflate(getActivity(),R.layout.courseen_fragmen1_liw_itm, null);  //获取布局文件
		             holder = new ViewHolder();
		             holder.activitytarget_tex = (TextView) convertView.findViewById(R.id.activitytarget_tex); 
		             holder.valuationindex_tex = (TextView) convertView.findViewById(R.id.valuationindex_tex);
		             convertView.setTag(holder);    
		         }else{
		             holder = (ViewHolder) convertView.getTag();  //复用历史View，提高效率
		         }
				
				holder.activitytarget_tex.setText("        "+listttt.get(position).ATargetName);
				holder.valuationindex_tex.setText("        "+(listttt.get(position).AssList.isEmpty() ? "" : listttt.get(position).AssList.get(0).AssName));
				
				return convertView;
			}
			public class ViewHolder{
				 TextView activitytarget_tex;
				 TextView valuationindex_tex;
			    } 
 
	}
}
