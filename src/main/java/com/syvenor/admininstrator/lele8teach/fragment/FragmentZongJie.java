/*
 * Lets a reviewer pick a post, then a person in that post, and shows that person's monthly summary
 * or supervisor or director opinions for the host's year and month. Each step is an xUtils POST
 * whose reply is parsed with Gson. onCreate loads the posts and builds the post menu. Picking a
 * post loads its people into parallel code and name lists, and picking a person sends the summary
 * or opinion request chosen by activity.type, whose reply fills the list view through an adapter.
 * onCreateView separately fetches the reviewer's own post code, which only the summary request
 * sends, and the three tabs set activity.type and reset the selection.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.TeacherCheckMonth;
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

public class FragmentZongJie extends Fragment {
    private View view;
    private TeacherCheckMonth activity;
    /**
     * Filled from the post reply, in the same order as schoolyearContents, so one menu position
     * indexes both lists.
     */
    private List<Post_entity> gangweiList;//岗位集合
    private PopMenu popmenuGangwei;//选择岗位弹出菜单
    private PopupWindowAdapter schoolyearAdapter;//选择岗位适配器
    /**
     * Post names in gangweiList order, shown by the post menu.
     */
    private ArrayList<String> schoolyearContents;//获取适配器数据的集合


    @BindView(R.id.btn_gangwei)
    Button btnGangwei;//选择岗位
    @BindView(R.id.btn_beikaohe)
    Button btnBeikaohe; //被考核人
    @BindView(R.id.tv_zongjie)
    TextView tvZongjie;//总结
    @BindView(R.id.tv_zhuguan_yijian)
    TextView tvZhuguanYijian;//主管意见
    @BindView(R.id.tv_yuanzhang_yijian)
    TextView tvYuanzhangYijian;//院长意见
    @BindView(R.id.listview)
    public ListView listview;//列表视图

    /**
     * Set by a pick in the post menu and read by the summary and opinion requests; null until a
     * post is chosen.
     */
    private String postcode;// 被考核人岗位编号
    /**
     * Set by a pick in the evaluatee menu; null until a person is chosen.
     */
    private String usercode;//被考核人编号


    private PopMenu userNameMenu;//被考核人弹出列表菜单
    private PopupWindowAdapter userNameMenuAdapter;//被考核人适配器
    private List<UserNameAtGangWeiBean.UserListBean> userList;//被考核人集合
    /**
     * Parallel to kpw_userCodeList, so index i holds the name and code of the same person. Both
     * are null before any post's people arrive, and again from a new post pick until its reply
     * comes, so the evaluatee menu does not open in between.
     */
    private ArrayList<String> kpw_userNameList;//设置被考核人集合
    private ArrayList<String> kpw_userCodeList;

    /**
     * Built once in onCreateView and only logged; the requests build their own period code.
     */
    private String mDate;//日期

    private UserNameAtGangWeiBean userNameAtGangWeiBean;
    private PostCodeFUserCodeBackBean postCodeFUserCodeBackBean;


    private ZongJieBean zongJieBean;


    private ZhuGuanYiJianBean mYiJianBean;
    private AdapterYiJian adapterYiJian;

    /**
     * Set when the GetPostFUser reply arrives in getPostCodeFUserCode and null until then.
     */
    private String mRapostCode;//考核者的岗位编号

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts before the view exists; the post menu is built only when this request succeeds,
        // so the post button does nothing until then.
        getGangweiFromSer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_zongjie, null);
        ButterKnife.bind(this, view);
        // Needs a TeacherCheckMonth host, because the fragment reads its login fields, year,
        // month, type and tvPingyu.
        activity = (TeacherCheckMonth) getActivity();
        // Must run after ButterKnife.bind, since it colours the bound tab views.
        setDeafaultColor();//默认颜色选择
        // Type 0 matches the summary tab coloured as selected just above, and makes an evaluatee
        // pick load a summary.
        activity.type = 0;//默认总结
        // Passes the logged-in user's code both as the caller and as the user whose post is
        // wanted, and stores the result in mRapostCode.
        getPostCodeFUserCode(activity.mUserCode, activity.mPassWord, activity.mUserCode);
        int mYear = activity.mYear;
        int mMonth = activity.mMonth;
        // Plain concatenation with no separator or padding: a month of 7 adds one digit after the
        // year, a month of 12 adds two.
        mDate = mYear + "" + mMonth;
        Log.i("data","" + mDate);
        return view;
    }

    @OnClick({R.id.btn_gangwei, R.id.btn_beikaohe, R.id.tv_zongjie, R.id.tv_zhuguan_yijian, R.id.tv_yuanzhang_yijian})
    public void onClick(View view) {
        switch (view.getId()) {
            //选择岗位
            case R.id.btn_gangwei:
                // 岗位列表未加载完成时菜单尚未创建
                if (popmenuGangwei != null) {
                    popmenuGangwei.showAsDropDown(view);
                }
                break;
            //被考核人
            case R.id.btn_beikaohe:
                // The lists are null until the chosen post's people have loaded, and in that case
                // no menu is shown.
                getUserNameAtGangWeiMenu(view, kpw_userCodeList, kpw_userNameList);
                break;
            //总结
            case R.id.tv_zongjie:
                // Each tab sets activity.type (0 summary, 1 supervisor opinion, 2 director
                // opinion) and resets both labels and the list. postcode and usercode keep their
                // old values, and nothing loads until a person is picked again from the evaluatee
                // menu.
                setSelectedColor(R.id.tv_zongjie);
                activity.tvPingyu.setVisibility(View.VISIBLE);
                activity.tvPingyu.setText("写总结");
                activity.type = 0;
                btnGangwei.setText("选择岗位");
                btnBeikaohe.setText("被考核人");
                // Removes the previous tab's results from view.
                listview.setAdapter(null);
                break;
            //主管意见
            case R.id.tv_zhuguan_yijian:
                setSelectedColor(R.id.tv_zhuguan_yijian);
                activity.tvPingyu.setVisibility(View.VISIBLE);
                activity.tvPingyu.setText("写评语");
                activity.type = 1;
                btnGangwei.setText("选择岗位");
                btnBeikaohe.setText("被考核人");
                listview.setAdapter(null);
                break;
            //院长意见
            case R.id.tv_yuanzhang_yijian:
                setSelectedColor(R.id.tv_yuanzhang_yijian);
                activity.tvPingyu.setVisibility(View.VISIBLE);
                activity.tvPingyu.setText("写评语");
                activity.type = 2;
                btnGangwei.setText("选择岗位");
                btnBeikaohe.setText("被考核人");
                listview.setAdapter(null);
                break;

            default:
                break;
        }
    }

    /**
     * 从服务器获取岗位
     */
    private void getGangweiFromSer() {
        // This request sends no parameters and uses a 5 second connect timeout, while the other
        // requests use 10 seconds.
        RequestParams params = new RequestParams("http://www.kaohe-service.example/Post/PostGet");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Parsing must come first, because popmenuGangwei reads gangweiList.
                parseGangwei(result);
                popmenuGangwei();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure is only printed, so popmenuGangwei stays null and the post button
                // stays inert.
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

    /**
     * 解析岗位
     */
    protected void parseGangwei(String result) {
        // A TypeToken is used because List<Post_entity> loses its element type at runtime, and
        // Gson needs it to build Post_entity items.
        Gson gson = new Gson();
        //岗位列表
        gangweiList = gson.fromJson(result, new TypeToken<List<Post_entity>>() {
        }.getType());
    }

    /**
     * 设置岗位菜单
     */
    private void popmenuGangwei() {
        schoolyearContents = new ArrayList<>();
        // Copies the names in order, which keeps positions aligned with gangweiList.
        for (int i = 0; i < gangweiList.size(); i++) {
            schoolyearContents.add(gangweiList.get(i).PostName);
        }
        schoolyearAdapter = new PopupWindowAdapter(getActivity(), schoolyearContents);
        popmenuGangwei = new PopMenu(getActivity(), schoolyearContents, schoolyearAdapter);
        popmenuGangwei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                btnGangwei.setText(schoolyearContents.get(position));
                // The same position indexes gangweiList, because schoolyearContents was built from
                // it in order.
                postcode = gangweiList.get(position).PostCode;
                btnBeikaohe.setText("被考核人");
                // The lists are cleared before the new request, so the evaluatee menu cannot offer
                // the previous post's people while the new ones load.
                kpw_userCodeList = null;
                kpw_userNameList = null;
                getUserNameFGangWeiKPW(postcode);
                popmenuGangwei.dismiss();
            }
        });
    }

    //被考核人菜单

    public void getUserNameAtGangWeiMenu(View view, final List<String> usercodelist, final List<String> usernamelist) {
        // A null list means the people for the chosen post have not arrived, so nothing is shown.
        if (usernamelist != null) {
            // A new adapter and menu are built on each click. The listener captures the lists
            // passed in, so a position always maps to the names actually displayed even if the
            // fields are replaced later.
            userNameMenuAdapter = new PopupWindowAdapter(getContext(), usernamelist);
            userNameMenu = new PopMenu(getContext(), usernamelist, userNameMenuAdapter);
            userNameMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //清空adapter

                    listview.setAdapter(null);
                    //获取点击的item的name和code
                    String beiKaopingName = usernamelist.get(position);


                    // Taken from the same position as the name, since the two lists are parallel.
                    usercode = usercodelist.get(position);


                    btnBeikaohe.setText(beiKaopingName);
                    userNameMenu.dismiss();
                    //按类型获取总结或意见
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
     * 根据岗位获取被考核人
     */
    private void getUserNameFGangWeiKPW(final String postCode) {
        RequestParams params = new RequestParams("https://www.kaohe-service.example/Bas/GetUserFPost");
        // Each request carries the host's login code and password as the first two parameters.
        params.addParameter("UserCode", activity.mUserCode);
        params.addParameter("PassWord", activity.mPassWord);
        params.addParameter("KindCode", activity.mKindCode);
        params.addParameter("PostCode", postCode);

        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getUserNameFGangWeiKPW", "result:" + result);
                parseUserNameFGangWeiKPW(result);
                //被考核人列表
                userList = userNameAtGangWeiBean.getUserList();
                kpw_userCodeList = new ArrayList<>();
                kpw_userNameList = new ArrayList<>();
                // Fills both lists in one pass so that index i in each comes from the same user.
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
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 根据岗位解析被考核人
     */
    private void parseUserNameFGangWeiKPW(String result) {
        Gson gson = new Gson();
        userNameAtGangWeiBean = gson.fromJson(result, UserNameAtGangWeiBean.class);
    }

    /**
     * 从服务器获取总结
     */
    private void getZongJieFromSer() {

        RequestParams params = new RequestParams("https://www.kaohe-service.example/Ra/SummaryPGet");
        params.addParameter("UserCode", activity.mUserCode);
        params.addParameter("PassWord", activity.mPassWord);
        // SummaryID is sent empty and the period type is fixed to M, which is paired with the year
        // and month period code below.
        params.addParameter("SummaryID", "");
        params.addParameter("PeriodTypeCode", "M");

        //周期码：年份 + 月份
        params.addParameter("PeriodCode", activity.mYear + "" + activity.mMonth);
        params.addParameter("KindCode", activity.mKindCode);

        //被考核人的岗位编号
        params.addParameter("PostCode", postcode);

        //被考核人的用户编号
        params.addParameter("UserCode2", usercode);
        //考核者的岗位编号
        params.addParameter("RaPostCode", mRapostCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        // Logs mDate, which can differ from the PeriodCode actually sent.
        Log.i("date",mDate);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getZongJieFromSer", "result:" + result);
                parseZongJie(result);
                // An adapter is set only when summary content is present; otherwise the list stays
                // empty, as it was cleared when the person was picked.
                if (zongJieBean.getSummary().getSummaryContent() != null) {
                    AdapterZongJie adapterZongJie = new AdapterZongJie(getActivity(), zongJieBean);
                    listview.setAdapter(adapterZongJie);
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getZongJieFromSer", "error:" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 解析总结
     */
    private void parseZongJie(String result) {
        Gson gson = new Gson();
        zongJieBean = gson.fromJson(result, ZongJieBean.class);
    }

    /**
     * 从服务器获取主管意见或院长意见
     *
     * @param typeCode 主管意见 typecode=B，院长意见typecode=C
     */
    private void getYiJianFromSer(String typeCode) {

        RequestParams params = new RequestParams("https://www.kaohe-service.example/Ra/OpinionGet");
        params.addParameter("UserCode", activity.mUserCode);
        params.addParameter("PassWord", activity.mPassWord);
        params.addParameter("OpinionID", "");
        params.addParameter("PeriodTypeCode", "M");

        //周期码：年份 + 月份
        params.addParameter("PeriodCode", activity.mYear + "" + activity.mMonth);
        // B for supervisor opinions or C for director opinions, chosen from activity.type by the
        // evaluatee menu.
        params.addParameter("TypeCode", typeCode);
        params.addParameter("KindCode", activity.mKindCode);

        //被考核人的岗位编号
        params.addParameter("PostCode", postcode);

        //被考核人的用户编号
        params.addParameter("UserCode2", usercode);
        // Sends the four-letter text "null", not a JSON null.
        params.addParameter("PagingInfo","null");
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getYiJianFromSer", "result:" + result);
                parseYiJian(result);
                // Unlike the summary, an adapter is always set, with whatever opinion list the
                // reply holds.
                adapterYiJian = new AdapterYiJian(getActivity(), mYiJianBean.getOpinionList());
                listview.setAdapter(adapterYiJian);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getYiJianFromSer", "error:" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 解析意见
     */
    private void parseYiJian(String result) {
        Gson gson = new Gson();
        mYiJianBean = gson.fromJson(result, ZhuGuanYiJianBean.class);
    }

    /**
     * 设置点击变色
     *
     * @param id 被点击的标签id
     */
    public void setSelectedColor(int id) {
        // The ids are distinct, so at most one branch runs. The chosen tab gets white text on the
        // title colour and the other two get the reverse, while any other id changes nothing.
        if (id == R.id.tv_zongjie) {
            tvZongjie.setTextColor(getResources().getColor(R.color.white));
            tvZongjie.setBackgroundColor(getResources().getColor(R.color.title_backgroundColor));
            tvZhuguanYijian.setTextColor(getResources().getColor(R.color.title_backgroundColor));
            tvZhuguanYijian.setBackgroundColor(getResources().getColor(R.color.white));
            tvYuanzhangYijian.setTextColor(getResources().getColor(R.color.title_backgroundColor));
            tvYuanzhangYijian.setBackgroundColor(getResources().getColor(R.color.white));
        }
        if (id == R.id.tv_zhuguan_yijian) {
            tvZhuguanYijian.setTextColor(getResources().getColor(R.color.white));
            tvZhuguanYijian.setBackgroundColor(getResources().getColor(R.color.title_backgroundColor));
            tvZongjie.setTextColor(getResources().getColor(R.color.title_backgroundColor));
            tvZongjie.setBackgroundColor(getResources().getColor(R.color.white));
            tvYuanzhangYijian.setTextColor(getResources().getColor(R.color.title_backgroundColor));
            tvYuanzhangYijian.setBackgroundColor(getResources().getColor(R.color.white));
        }
        if (id == R.id.tv_yuanzhang_yijian) {
            tvYuanzhangYijian.setTextColor(getResources().getColor(R.color.white));
            tvYuanzhangYijian.setBackgroundColor(getResources().getColor(R.color.title_backgroundColor));
            tvZhuguanYijian.setTextColor(getResources().getColor(R.color.title_backgroundColor));
            tvZhuguanYijian.setBackgroundColor(getResources().getColor(R.color.white));
            tvZongjie.setTextColor(getResources().getColor(R.color.title_backgroundColor));
            tvZongjie.setBackgroundColor(getResources().getColor(R.color.white));
        }

    }

    /**
     * 设置默认颜色
     */
    private void setDeafaultColor() {
        //默认总结为选中状态
        tvZongjie.setTextColor(getResources().getColor(R.color.white));
        // Same colours as setSelectedColor(R.id.tv_zongjie), matching the type 0 set in
        // onCreateView.
        tvZongjie.setBackgroundColor(getResources().getColor(R.color.title_backgroundColor));
        tvZhuguanYijian.setTextColor(getResources().getColor(R.color.title_backgroundColor));
        tvZhuguanYijian.setBackgroundColor(getResources().getColor(R.color.white));
        tvYuanzhangYijian.setTextColor(getResources().getColor(R.color.title_backgroundColor));
        tvYuanzhangYijian.setBackgroundColor(getResources().getColor(R.color.white));
    }


    /**
     * 获取岗位编码
     */
    private void getPostCodeFUserCode(String userCode, String pwd, String userCode2) {
        RequestParams params = new RequestParams("https://www.kaohe-service.example/Bas/GetPostFUser");
        params.addParameter("UserCode", userCode);
        params.addParameter("PassWord", pwd);
        params.addParameter("UserCode2", userCode2);
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getPostCodeFUserCode", "result:" + result);
                parsePostCodeFUserCodeBack(result);
                // The reviewer's post code is kept for later summary requests.
                mRapostCode = postCodeFUserCodeBackBean.getPostCode();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getPosCoFUserCode-error", "result:" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 解析岗位编码
     */
    private void parsePostCodeFUserCodeBack(String reslut) {
        Gson gson = new Gson();
        postCodeFUserCodeBackBean = gson.fromJson(reslut, PostCodeFUserCodeBackBean.class);
    }

}
