package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.TeacherCheckMonth1;
import com.syvenor.admininstrator.lele8teach.adapter.AdapterYiJian;
import com.syvenor.admininstrator.lele8teach.adapter.AdapterZongJie;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.PostCodeFUserCodeBackBean;
import com.syvenor.admininstrator.lele8teach.bean.UserNameAtGangWeiBean;
import com.syvenor.admininstrator.lele8teach.bean.ZhuGuanYiJianBean;
import com.syvenor.admininstrator.lele8teach.bean.ZongJieBean;
import com.syvenor.admininstrator.lele8teach.entity.Post_entity;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FragmentZongJie1 extends Fragment {

	@BindView(R.id.tv_zongjie)
	TextView tvZongjie;
	@BindView(R.id.tv_zhuguan_yijian)
	TextView tvZhuguanYijian;
	@BindView(R.id.tv_yuanzhang_yijian)
	TextView tvYuanzhangYijian;
	@BindView(R.id.tv_tishi)
	TextView tvTishi;
	@BindView(R.id.listview)
	public ListView listview;
	@BindView(R.id.ll_myzongjie)
	LinearLayout llMyzongjie;
	@BindView(R.id.tv_myzongjie_name)
	TextView tvMyzongjieName;
	@BindView(R.id.btn_gangwei)
	Button btnGangwei;
	@BindView(R.id.btn_beikaohe)
	Button btnBeikaohe;
	@BindView(R.id.tv_myzongjie_content)
	public EditText tvMyzongjieContent;

	private View view;
	private TeacherCheckMonth1 activity;
	private List<Post_entity> gangweiList;
	private ArrayList<String> schoolyearContents;
	private PopMenu popmenuGangwei;
	private PopupWindowAdapter schoolyearAdapter;
	private String postcode;
	private String mDate;
	private ZhuGuanYiJianBean mYiJianBean;
	private AdapterYiJian adapterYiJian;
	private List<UserNameAtGangWeiBean.UserListBean> userList;
	private ArrayList<String> kpw_userNameList;
	private ArrayList<String> kpw_userCodeList;
	private PopupWindowAdapter userNameMenuAdapter;
	private PopMenu userNameMenu;
	private String usercode;
	public ZongJieBean zongJieBean;
	private PostCodeFUserCodeBackBean postCodeFUserCodeBackBean;
	private String mRapostCode;
	private UserNameAtGangWeiBean userNameAtGangWeiBean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getGangweiFromSer();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_zongjie1, null);
		ButterKnife.bind(this, view);
		activity = (TeacherCheckMonth1) getActivity();
		setDeafaultColor();
		getPostCodeFUserCode(activity.mUserCode, activity.mPassWord, activity.mUserCode);
		int mYear = activity.mYear;
		int mMonth = activity.mMonth;
		mDate = mYear + "" + mMonth;
		postcode = activity.mPostCode;
		Log.i("data", mDate + "");
		getMyZongJieFromSer();
		return view;
	}

	@OnClick({ R.id.tv_zongjie, R.id.tv_zhuguan_yijian,
			R.id.tv_yuanzhang_yijian, R.id.btn_gangwei, R.id.btn_beikaohe })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_zongjie:
			setSelectedColor(R.id.tv_zongjie);
			activity.tvPingyu.setVisibility(View.GONE);
			activity.type = 0;
			activity.tvSave.setVisibility(View.VISIBLE);
			btnGangwei.setVisibility(View.GONE);
			btnBeikaohe.setVisibility(View.GONE);
			listview.setVisibility(View.GONE);
			llMyzongjie.setVisibility(View.VISIBLE);
			getMyZongJieFromSer();
			break;
		case R.id.tv_zhuguan_yijian:
			activity.tvSave.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
			llMyzongjie.setVisibility(View.GONE);
			btnGangwei.setVisibility(View.VISIBLE);
			btnBeikaohe.setVisibility(View.VISIBLE);
			setSelectedColor(R.id.tv_zhuguan_yijian);
			activity.tvPingyu.setVisibility(View.VISIBLE);
			activity.type = 1;
			btnGangwei.setVisibility(View.GONE);
			btnBeikaohe.setVisibility(View.GONE);
			listview.setAdapter(null);

			getYiJianFromSer("B");
			break;
		case R.id.tv_yuanzhang_yijian:
			activity.tvSave.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
			llMyzongjie.setVisibility(View.GONE);
			btnGangwei.setVisibility(View.GONE);
			btnBeikaohe.setVisibility(View.GONE);
			setSelectedColor(R.id.tv_yuanzhang_yijian);
			activity.tvPingyu.setVisibility(View.GONE);
			activity.type = 2;
			btnGangwei.setVisibility(View.GONE);
			btnBeikaohe.setVisibility(View.GONE);
			listview.setAdapter(null);
			getYiJianFromSer("C");
			break;

		default:
			break;

		}
	}

	private void getGangweiFromSer() {
		RequestParams params = new RequestParams("http://www.school-service.example/Post/PostGet");
		params.setAsJsonContent(true);
		params.setConnectTimeout(5 * 1000);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {

				parseGangwei(result);
				popmenuGangwei();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// 请求失败回调
				System.out.println(ex.toString());

			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				// 被取消回调

			}

			@Override
			public void onFinished() {
				// 相当与finally

			}
		});
	}

	protected void parseGangwei(String result) {
		Gson gson = new Gson();
		gangweiList = gson.fromJson(result,
				new TypeToken<List<Post_entity>>() {
				}.getType());
	}

	private void popmenuGangwei() {
		schoolyearContents = new ArrayList<String>();
		for (int i = 0; i < gangweiList.size(); i++) {
			schoolyearContents.add(gangweiList.get(i).PostName);
		}
		schoolyearAdapter = new PopupWindowAdapter(getActivity(),
				schoolyearContents);
		popmenuGangwei = new PopMenu(getActivity(), schoolyearContents,
				schoolyearAdapter);
		popmenuGangwei.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				btnGangwei.setText(schoolyearContents.get(position));
				postcode = gangweiList.get(position).PostCode;
				btnBeikaohe.setText("被考核人");
				kpw_userCodeList = null;
				kpw_userNameList = null;
				getUserNameFGangWeiKPW(postcode);
				popmenuGangwei.dismiss();
			}
		});
	}

	public void getUserNameAtGangWeiMenu(View view, final List<String> usercodelist,
			final List<String> usernamelist) {
		if (usernamelist != null) {
			userNameMenuAdapter = new PopupWindowAdapter(getContext(),
					usernamelist);
			userNameMenu = new PopMenu(getContext(), usernamelist,
					userNameMenuAdapter);
			userNameMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					listview.setAdapter(null);
					String beiKaopingName = usernamelist.get(position);
					usercode = usercodelist.get(position);
					btnBeikaohe.setText(beiKaopingName);
					userNameMenu.dismiss();

					if (activity.type == 0) {
						getZongJieFromSer();
					} else if (activity.type == 1) {
						getYiJianFromSer("B");
					} else if (activity.type == 2) {
						getYiJianFromSer("C");
					}

				}
			});
			userNameMenu.showAsDropDown(view);
		}

	}

	/**
	 * 获取该岗位下的被考核人列表
	 * 
	 * @param postCode 岗位编码
	 */
	private void getUserNameFGangWeiKPW(String postCode) {
		RequestParams params = new RequestParams("https://www.school-service.example/Bas/GetUserFPost");
		params.addParameter("UserCode", activity.mUserCode);
		params.addParameter("PassWord", activity.mPassWord);
		params.addParameter("KindCode", activity.mKindCode);
		params.addParameter("PostCode", postCode);
		params.setAsJsonContent(true);
		params.setConnectTimeout(10 * 1000);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.i("getUserNameFGangWeiKPW", "result:" + result);

				parseUserNameFGangWeiKPW(result);

				userList = userNameAtGangWeiBean.getUserList();
				kpw_userCodeList = new ArrayList<String>();
				kpw_userNameList = new ArrayList<String>();

				for (int i = 0; i < userList.size(); i++) {
					kpw_userCodeList.add(userList.get(i).getUserCode());
					kpw_userNameList.add(userList.get(i).getUserName());
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("getUserNameFGangWeiKPW", "error:" + ex.toString());

			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	private void parseUserNameFGangWeiKPW(String result) {
		Gson gson = new Gson();
		userNameAtGangWeiBean = gson.fromJson(result,
				UserNameAtGangWeiBean.class);
	}

	/**
	 * 获取总结
	 */
	private void getZongJieFromSer() {
		RequestParams params = new RequestParams("https://www.school-service.example/Ra/SummaryPGet");
		params.addParameter("UserCode", activity.mUserCode);
		params.addParameter("PassWord", activity.mPassWord);
		params.addParameter("SummaryID", "");
		params.addParameter("PeriodTypeCode", "M");
		params.addParameter("PeriodCode", "" + activity.mYear + activity.mMonth);
		params.addParameter("KindCode", activity.mKindCode);
		params.addParameter("PostCode", postcode);
		params.addParameter("UserCode2", usercode);
		params.addParameter("RaPostCode", mRapostCode);
		params.setAsJsonContent(true);
		params.setConnectTimeout(10 * 1000);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.i("getZongJieFromSer", "result:" + result);
				parseZongJie(result);

				if (zongJieBean.getSummary().getSummaryContent() != null) {
					AdapterZongJie adapterZongJie = new AdapterZongJie(
							getActivity(), zongJieBean);
					listview.setAdapter(adapterZongJie);
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("getZongJieFromSer", "error:" + ex.toString());

			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * 获取自己的总结
	 */
	private void getMyZongJieFromSer() {
		RequestParams params = new RequestParams("https://www.school-service.example/Ra/SummaryGet");
		params.addParameter("UserCode", activity.mUserCode);
		params.addParameter("PassWord", activity.mPassWord);
		params.addParameter("SummaryID", "");
		params.addParameter("PeriodTypeCode", "M");
		params.addParameter("PeriodCode", "" + activity.mYear + activity.mMonth);
		params.addParameter("KindCode", activity.mKindCode);
		params.addParameter("PostCode", postcode);
		params.setAsJsonContent(true);
		params.setConnectTimeout(10 * 1000);

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.i("getZongJieFromSer", "result:" + result);
				parseZongJie(result);

				if (zongJieBean.getSummary().getSummaryContent() != null) {
					tvMyzongjieName.setText(zongJieBean.getSummary()
							.getUserName());
					tvMyzongjieContent.setText(zongJieBean.getSummary()
							.getSummaryContent());
				} else {
					tvMyzongjieName.setText(activity.mUserName);
					tvMyzongjieContent.setHint("请输入自己的总结内容");

				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("getZongJieFromSer", "error:" + ex.toString());

			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	private void parseZongJie(String result) {
		Gson gson = new Gson();
		zongJieBean = gson.fromJson(result, ZongJieBean.class);
	}

	private void getYiJianFromSer(String typeCode) {
		RequestParams params = new RequestParams("https://www.school-service.example/Ra/OpinionGet");
		params.addParameter("UserCode", activity.mUserCode);
		params.addParameter("PassWord", activity.mPassWord);
		params.addParameter("OpinionID", "");
		params.addParameter("PeriodTypeCode", "M");
		params.addParameter("PeriodCode", mDate);
		params.addParameter("TypeCode", typeCode);
		params.addParameter("KindCode", activity.mKindCode);
		params.addParameter("PostCode", postcode);
		params.addParameter("UserCode2", activity.mUserCode);
		params.addParameter("PagingInfo", "null");
		params.setAsJsonContent(true);
		params.setConnectTimeout(10 * 1000);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.i("getYiJianFromSer", "result:" + result);
				parseYiJian(result);

				if (mYiJianBean != null) {
					if (mYiJianBean.getOpinionList().size() == 0) {
						tvTishi.setVisibility(View.VISIBLE);
					} else {
						tvTishi.setVisibility(View.GONE);
						adapterYiJian = new AdapterYiJian(getActivity(),
								mYiJianBean.getOpinionList());
						listview.setAdapter(adapterYiJian);
					}
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("getYiJianFromSer", "error:" + ex.toString());

			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	private void parseYiJian(String result) {
		Gson gson = new Gson();
		mYiJianBean = gson.fromJson(result, ZhuGuanYiJianBean.class);
	}

	public void setSelectedColor(int id) {
		if (id == R.id.tv_zongjie) {
			tvZongjie.setTextColor(getResources().getColor(R.color.white));
			tvZongjie.setBackgroundColor(getResources().getColor(
					R.color.title_backgroundColor));

			tvZhuguanYijian.setTextColor(getResources().getColor(
					R.color.title_backgroundColor));
			tvZhuguanYijian.setBackgroundColor(getResources().getColor(
					R.color.white));

			tvYuanzhangYijian.setTextColor(getResources().getColor(
					R.color.title_backgroundColor));
			tvYuanzhangYijian.setBackgroundColor(getResources().getColor(
					R.color.white));
		}
		if (id == R.id.tv_zhuguan_yijian) {
			tvZhuguanYijian.setTextColor(getResources().getColor(R.color.white));
			tvZhuguanYijian.setBackgroundColor(getResources().getColor(
					R.color.title_backgroundColor));

			tvZongjie.setTextColor(getResources().getColor(
					R.color.title_backgroundColor));
			tvZongjie.setBackgroundColor(getResources()
					.getColor(R.color.white));

			tvYuanzhangYijian.setTextColor(getResources().getColor(
					R.color.title_backgroundColor));
			tvYuanzhangYijian.setBackgroundColor(getResources().getColor(
					R.color.white));
		}
		if (id == R.id.tv_yuanzhang_yijian) {
			tvYuanzhangYijian.setTextColor(getResources().getColor(
					R.color.white));
			tvYuanzhangYijian.setBackgroundColor(getResources().getColor(
					R.color.title_backgroundColor));

			tvZhuguanYijian.setTextColor(getResources().getColor(
					R.color.title_backgroundColor));
			tvZhuguanYijian.setBackgroundColor(getResources().getColor(
					R.color.white));

			tvZongjie.setTextColor(getResources().getColor(
					R.color.title_backgroundColor));
			tvZongjie.setBackgroundColor(getResources().getColor(
					R.color.white));
		}
	}

	private void setDeafaultColor() {
		llMyzongjie.setVisibility(View.VISIBLE);
		listview.setVisibility(View.GONE);
		activity.tvSave.setVisibility(View.VISIBLE);
		tvZongjie.setTextColor(getResources().getColor(R.color.white));
		tvZongjie
				.setBackgroundColor(getResources().getColor(R.color.title_backgroundColor));

		tvZhuguanYijian.setTextColor(getResources().getColor(
				R.color.title_backgroundColor));
		tvZhuguanYijian.setBackgroundColor(getResources().getColor(R.color.white));

		tvYuanzhangYijian.setTextColor(getResources().getColor(
				R.color.title_backgroundColor));
		tvYuanzhangYijian.setBackgroundColor(getResources().getColor(R.color.white));
	}
	private void getPostCodeFUserCode(String userCode, String pwd, String userCode2) {
		RequestParams params = new RequestParams("https://www.school-service.example/Bas/GetPostFUser");
		params.addParameter("UserCode", userCode);
		params.addParameter("PassWord", pwd);
		params.addParameter("UserCode2", userCode2);
		params.setAsJsonContent(true);
		params.setConnectTimeout(10 * 1000);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.i("getPostCodeFUserCode", "result:" + result);

				parsePostCodeFUserCodeBack(result);
				mRapostCode = postCodeFUserCodeBackBean.getPostCode();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("getPosCoFUserCode-error", "result:" + ex.toString());

			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	private void parsePostCodeFUserCodeBack(String reslut) {
		Gson gson = new Gson();
		postCodeFUserCodeBackBean = gson.fromJson(reslut,
				PostCodeFUserCodeBackBean.class);
	}
}
