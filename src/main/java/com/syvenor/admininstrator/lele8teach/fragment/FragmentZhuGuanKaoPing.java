/*
 * Shows monthly rating records inside a TeacherCheckMonth screen for two review directions, chosen
 * by two tabs and tracked in KP_TYPE (1 or 2). On start it asks the server for the signed-in
 * user's own post code (postCode1). The post button then loads a list of counterpart posts.
 * Picking a post loads that post's users into two parallel lists, and picking a user sends a
 * RatingGet request. Each request is an xUtils JSON POST whose success callback parses the body
 * with Gson into a bean field that the next step reads. The rating result goes through a Handler
 * that fills the ListView, and the flow also writes codes back into the host activity.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.TeacherCheckMonth;
import com.syvenor.admininstrator.lele8teach.adapter.KaoPingInfoAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.ZiPingInfoAdapter;
import com.syvenor.admininstrator.lele8teach.bean.KaoPingInfoAtGW;
import com.syvenor.admininstrator.lele8teach.bean.KaoPingWoGangWeiBean;
import com.syvenor.admininstrator.lele8teach.bean.PostCodeFUserCodeBackBean;
import com.syvenor.admininstrator.lele8teach.bean.UserNameAtGangWeiBean;
import com.syvenor.admininstrator.lele8teach.bean.WoKaoPingGangWeiBean;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Steps must run in order: own post, then post menu, then user menu, then rating fetch. Each step
 * depends on fields set by the one before, and a tab switch clears part of that state.
 */
public class FragmentZhuGuanKaoPing extends Fragment {

    private View view;

    /**
     * Popup menus and their adapters are rebuilt on every open, so each menu shows the latest
     * list.
     */
    private PopMenu gangWeiopMenu;
    private PopMenu userNameMenu;
    private PopupWindowAdapter gangWeiAdapter;
    private PopupWindowAdapter userNameMenuAdapter;

    private PostCodeFUserCodeBackBean postCodeFUserCodeBackBean;//获取该用户的岗位编码
    private KaoPingInfoAtGW kaoPingInfoAtGW;
    private KaoPingWoGangWeiBean kaoPingWoGangWeiBean;
    private WoKaoPingGangWeiBean woKaoPingGangWeiBean;
    private UserNameAtGangWeiBean userNameAtGangWeiBean;

    private KaoPingInfoAdapter adapter2;
    private ZiPingInfoAdapter adapter1;

    @BindView(R.id.tv_kaohe_wo) TextView tvKaoheWo;
    @BindView(R.id.tv_wo_kaohe) TextView tvWoKaohe;
    @BindView(R.id.btn_gangwei) Button btnGangwei;
    @BindView(R.id.btn_beikaohe) Button btnBeikaohe;
    @BindView(R.id.listview) public ListView listview;//自评、考评的listview

    private String kpw_postCode;//根据岗位获取用户的岗位编码
    private String mPostCode;
    private String mCUserCode;
    private String mUserCode;
    private String mCPostCode;
    private String KPW_UserCode;//被考核人的用户编码

    /**
     * The signed-in user's own post code. It stays null until the GetPostFUser response arrives,
     * and both post-list requests refuse to run while it is null.
     */
    public String postCode1;
    private String postCode2;
    private String postName1;
    private String postName2;

    private List<UserNameAtGangWeiBean.UserListBean> userList;
    /**
     * Parallel lists from the last user fetch: index i of the code list belongs to index i of the
     * name list. They are null after a tab switch, so the user button does nothing until a post is
     * picked again.
     */
    private ArrayList<String> kpw_userNameList,kpw_userCodeList;
    private ArrayList<Object> mGangWeiList;
    /**
     * 1 selects tab tv_kaohe_wo and 2 selects tab tv_wo_kaohe. The mode decides which post
     * endpoint is called, which side of RatingGet carries the user's own codes, and which adapter
     * fills the list.
     */
    private int KP_TYPE = 1;

    /**
     * Host activity that supplies credentials, kind, type, year and month, and receives codes
     * chosen here. It is set by a cast in onCreateView, which fails if the fragment sits in any
     * other activity.
     */
    private TeacherCheckMonth activity;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent. ButterKnife must bind before any @BindView
        // field is touched, as setDeafaultColor does below.
        view = inflater.inflate(R.layout.fragment_zhuguan_kaoping,null);
        ButterKnife.bind(this, view);
        activity = (TeacherCheckMonth) getActivity();
        // The save button starts visible because the fragment starts in mode 1; the tab handlers
        // toggle it again.
        activity.tvSave.setVisibility(View.VISIBLE);
        btnBeikaohe.setText("我考评的人");
        setDeafaultColor();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView has set activity. The user code is sent as both UserCode
        // and UserCode2, so the request asks for the post of the caller itself.
        getPostCodeFUserCode(activity.mUserCode,activity.mPassWord,activity.mUserCode);
    }

    @OnClick({R.id.btn_gangwei,R.id.btn_beikaohe,R.id.tv_kaohe_wo,R.id.tv_wo_kaohe})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_gangwei:
                // The same button starts a different post request per mode. The button is passed
                // as both the popup anchor and the TextView that receives the chosen post name,
                // which works because a Button is a TextView.
                if (KP_TYPE == 1){
                    getKaoPingWoGangWeilist(view,view);
                }else if (KP_TYPE == 2){
                    getWoKaoPingGangWeilist(view,view);
                }
                break;

            case R.id.btn_beikaohe:
                getUserNameAtGangWeiMenu(view,kpw_userCodeList,kpw_userNameList);
                break;

            case R.id.tv_kaohe_wo:
                setSelectedColor(R.id.tv_kaohe_wo);
                listview.setAdapter(null);
                // Clearing the adapter and both lists makes a tab switch start over from post
                // selection. A rating reply still in flight for the old mode is dropped by the
                // mode check in getKaoPingInfoAtGW.
                kpw_userNameList = kpw_userCodeList = null;
                btnGangwei.setText("选择岗位");
                btnBeikaohe.setText("我考评的人");
                KP_TYPE = 1;
                activity.tvSave.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_wo_kaohe:
                setSelectedColor(R.id.tv_wo_kaohe);
                // Mode 2 hides the activity's save button; switching back to mode 1 shows it
                // again.
                activity.tvSave.setVisibility(View.INVISIBLE);
                listview.setAdapter(null);
                kpw_userNameList = kpw_userCodeList = null;
                btnGangwei.setText("选择岗位");
                btnBeikaohe.setText("考评我的人");
                KP_TYPE = 2;
                break;
        }
    }

    /**
     * 获取用户编码对应的岗位
     */
    private void getPostCodeFUserCode(String usercode, String passWord, String usercode2){
        // postCode1 is set only on success. If this request fails, it stays null, and the post
        // button later shows a retry dialog instead of sending a request.
        RequestParams params = new RequestParams("https://www.eval-server.example/Bas/GetPostFUser");
        params.addParameter("UserCode",usercode);
        params.addParameter("PassWord",passWord);
        params.addParameter("UserCode2",usercode2);
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getPostCodeFUserCode","result:"+result);
                parsePostCodeFUserCodeBack(result);
                // The parse must run first because these reads use the bean field it assigns.
                postCode1 = postCodeFUserCodeBackBean.getPostCode();
                postName1 = postCodeFUserCodeBackBean.getPostName();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getPosCoFUserCode-error","result:"+ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void parsePostCodeFUserCodeBack(String reslut){
        Gson gson = new Gson();
        postCodeFUserCodeBackBean = gson.fromJson(reslut,PostCodeFUserCodeBackBean.class);
    }

    /**
     * 获取"我考评的人"对应的岗位列表
     */
    private void getKaoPingWoGangWeilist(final View view, final View content){

       // A null postCode1 means the own-post request has not answered or has failed, so a dialog
       // is shown instead of a request.
       if (postCode1 != null){
           RequestParams params = new RequestParams("https://www.eval-server.example/Ra/PostPNGet");
           params.addParameter("UserCode",activity.mUserCode);
           params.addParameter("PassWord",activity.mPassWord);
           params.addParameter("KindCode",activity.mKindCode);
           params.addParameter("PostCode",postCode1);
           params.setAsJsonContent(true);
           params.setConnectTimeout(10000);

           x.http().post(params, new Callback.CommonCallback<String>() {
               @Override
               public void onSuccess(String result) {
                   Log.i("getKaoPingWoGangWeilist","result:"+result);
                   parseKaoPingWoGangWei(result);
                   ArrayList<String> KPW_PsotCodeList = new ArrayList<>();//我考评的岗位编码列表
                   ArrayList<String> KPW_PostNameList = new ArrayList<>();//我考评的岗位名字列表

                   List<KaoPingWoGangWeiBean.RaPostListBean> raPostList = kaoPingWoGangWeiBean.getRaPostList();
                   // Only entries whose IsSelect equals the string "true" are kept, and each code
                   // and name are added together so their indexes stay aligned. Example: three
                   // posts flagged "true", "false", "true" give a two-item menu whose item 1 maps
                   // to the third post's code.
                   for (int i = 0;i<raPostList.size();i++){
                       //只有在IsSelect为true时才显示，否则不显示
                       if (raPostList.get(i).getIsSelect().equals("true")){
                           KPW_PsotCodeList.add(raPostList.get(i).getPostCode());
                           KPW_PostNameList.add(raPostList.get(i).getPostName());
                       }
                   }

                   getGangWeiMenu(KPW_PostNameList,KPW_PsotCodeList,view,content);
               }

               @Override
               public void onError(Throwable ex, boolean isOnCallback) {
                   Log.i("getKaoPingWoGangWeilist","error:"+ex.toString());
               }

               @Override
               public void onCancelled(CancelledException cex) {

               }

               @Override
               public void onFinished() {

               }
           });
       }else {
           YDiaLogUtils.dialog(getActivity(),"网络错误，请重试");
       }

    }

    /**
     * Replaces the bean field on each response; the caller reads it right after.
     */
    private void parseKaoPingWoGangWei(String result){
        Gson gson = new Gson();
        kaoPingWoGangWeiBean = gson.fromJson(result,KaoPingWoGangWeiBean.class);
    }

    /**
     * 获取"考评我的人"对应的岗位列表
     */
    private void getWoKaoPingGangWeilist(final View view, final View content){

        if (postCode1 != null){
            RequestParams params = new RequestParams("https://www.eval-server.example/Ra/PostPGet");
            params.addParameter("UserCode",activity.mUserCode);
            params.addParameter("PassWord",activity.mPassWord);
            params.addParameter("KindCode",activity.mKindCode);
            // This endpoint takes the own post as RaPostCode, while PostPNGet takes it as
            // PostCode.
            params.addParameter("RaPostCode",postCode1);
            params.setAsJsonContent(true);
            params.setConnectTimeout(10000);
            Log.i("postCode1","postCode1:"+postCode1);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("getWoKaoPingGangWeilist","result:"+result);
                    parseWoKaoPingGangWei(result);
                    ArrayList<String> KPW_PsotCodeList = new ArrayList<>();//考评我的岗位编码列表
                    ArrayList<String> KPW_PostNameList = new ArrayList<>();//考评我的岗位名字列表

                    List<WoKaoPingGangWeiBean.PostListBean> raPostList = woKaoPingGangWeiBean.getPostList();
                    // Unlike mode 1, every returned post is kept, in server order, with codes and
                    // names aligned by index.
                    for (int i = 0;i<raPostList.size();i++){
                        KPW_PsotCodeList.add(raPostList.get(i).getPostCode());
                        KPW_PostNameList.add(raPostList.get(i).getPostName());
                    }

                    getGangWeiMenu(KPW_PostNameList,KPW_PsotCodeList,view,content);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i("getWoKaoPingGangWeilist","error:"+ex.toString());
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }else {
            YDiaLogUtils.dialog(getActivity(),"网络错误，请重试");
        }

    }

    private void parseWoKaoPingGangWei(String result){
        Gson gson = new Gson();
        woKaoPingGangWeiBean = gson.fromJson(result,WoKaoPingGangWeiBean.class);
    }

    /**
     * 根据岗位获取岗位的用户列表
     */
    private void getUserNameFGangWeiKPW(final String postCode){
        RequestParams params = new RequestParams("https://www.eval-server.example/Bas/GetUserFPost");
        params.addParameter("UserCode",activity.mUserCode);
        params.addParameter("PassWord",activity.mPassWord);
        params.addParameter("KindCode",activity.mKindCode);
        params.addParameter("PostCode",postCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getUserNameFGangWeiKPW","result:"+result);
                parseUserNameFGangWeiKPW(result);

                // New lists replace the old ones rather than appending, so only the last chosen
                // post's users are offered. Until this reply arrives, the lists can still be null
                // after a tab switch, and the user button then opens nothing.
                userList = userNameAtGangWeiBean.getUserList();
                kpw_userCodeList = new ArrayList<>();
                kpw_userNameList = new ArrayList<>();
                for (int i = 0;i<userList.size();i++){
                    kpw_userCodeList.add(userList.get(i).getUserCode());
                    kpw_userNameList.add(userList.get(i).getUserName());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getUserNameFGangWeiKPW","error:"+ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void parseUserNameFGangWeiKPW(String result){
        Gson gson = new Gson();
        userNameAtGangWeiBean = gson.fromJson(result,UserNameAtGangWeiBean.class);
    }

    /**
     * 获取岗位弹出框
     */
    private void getGangWeiMenu(final List<String> gangWeiNameList, final List<String> postCodeList, final View view, final View content){


        // Picking an item writes the post name into the anchor button, resets the user button
        // label, stores the post code and starts loading that post's users. The user menu becomes
        // usable only once that load returns.
        if (KP_TYPE == 1){
            gangWeiAdapter = new PopupWindowAdapter(getContext(),gangWeiNameList);
            gangWeiopMenu = new PopMenu(getContext(),gangWeiNameList,gangWeiAdapter);
            gangWeiopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    TextView content1 = (TextView) content;
                    content1.setText(gangWeiNameList.get(i));
                    btnBeikaohe.setText("被考核人");
                    kpw_postCode = postCodeList.get(i);
                    getUserNameFGangWeiKPW(kpw_postCode);
                    gangWeiopMenu.dismiss();

                }
            });
        }else if (KP_TYPE == 2){
            gangWeiAdapter = new PopupWindowAdapter(getContext(),gangWeiNameList);
            gangWeiopMenu = new PopMenu(getContext(),gangWeiNameList,gangWeiAdapter);
            gangWeiopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    TextView content1 = (TextView) content;
                    content1.setText(gangWeiNameList.get(i));
                    btnBeikaohe.setText("被考核人");
                    kpw_postCode = postCodeList.get(i);
                    getUserNameFGangWeiKPW(kpw_postCode);
                    gangWeiopMenu.dismiss();
                }
            });
        }

        // The menu opens at once, anchored under the view that was clicked.
        gangWeiopMenu.showAsDropDown(view);
    }

    /**
     * 获取用户名字弹出框
     */
    public void getUserNameAtGangWeiMenu(final View view, final List<String> usercodelist, final List<String> usernamelist){

        // A null name list means no post's users have been loaded in this mode yet, so no menu
        // opens.
        if (usernamelist != null){
            if (KP_TYPE == 1){
                userNameMenuAdapter = new PopupWindowAdapter(getContext(),usernamelist);
                userNameMenu = new PopMenu(getContext(),usernamelist,userNameMenuAdapter);
                userNameMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        String beiKaopingName = usernamelist.get(i);
                        // The code is taken at the same index as the displayed name, relying on
                        // the parallel order built in getUserNameFGangWeiKPW.
                        KPW_UserCode = usercodelist.get(i);
                        btnBeikaohe.setText(beiKaopingName);
                        userNameMenu.dismiss();
                        // Selecting a user immediately fetches ratings using the activity's
                        // current type code.
                        getKaoPingInfoAtGW(activity.mTypeCode);
                    }
                });
                userNameMenu.showAsDropDown(view);
            }else if (KP_TYPE == 2){
                userNameMenuAdapter = new PopupWindowAdapter(getContext(),usernamelist);
                userNameMenu = new PopMenu(getContext(),usernamelist,userNameMenuAdapter);
                userNameMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        String beiKaopingName = usernamelist.get(i);
                        KPW_UserCode = usercodelist.get(i);
                        btnBeikaohe.setText(beiKaopingName);
                        userNameMenu.dismiss();
                        getKaoPingInfoAtGW(activity.mTypeCode);
                    }
                });
                userNameMenu.showAsDropDown(view);
            }
        }

    }

    /**
     * 获取考评信息
     */
    public void getKaoPingInfoAtGW(final String typeCode){
        RequestParams params = new RequestParams("https://www.eval-server.example/Ra/RatingGet");
        params.addParameter("UserCode",activity.mUserCode);
        params.addParameter("PassWord",activity.mPassWord);
        params.addParameter("TeacherMainID","");
        params.addParameter("PYear",activity.mYear);
        params.addParameter("PMonth",activity.mMonth);
        params.addParameter("KindCode",activity.mKindCode);
        params.addParameter("TypeCode",typeCode);
        // The two modes swap roles. Example: with own post P1 and user U1, and picked post P2 and
        // user U2, mode 1 sends Ra=P1/U1 and C=P2/U2, while mode 2 sends Ra=P2/U2 and C=P1/U1.
        if (KP_TYPE == 2){
            params.addParameter("RaPostCode",kpw_postCode);
            params.addParameter("RaUserCode",KPW_UserCode);
            params.addParameter("CPostCode",postCode1);
            params.addParameter("CUserCode",activity.mUserCode);
        }else if (KP_TYPE == 1){
            params.addParameter("RaPostCode",postCode1);
            params.addParameter("RaUserCode",activity.mUserCode);
            params.addParameter("CPostCode",kpw_postCode);
            params.addParameter("CUserCode",KPW_UserCode);//被考核人的usercode
            // Only mode 1 writes the selection back into the activity; mode 2 leaves the
            // activity's codes as they were.
            activity.mPostCode = postCode1;
            activity.mCUserCode = KPW_UserCode;
            activity.MCPostCode = kpw_postCode;
        }
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        // The mode is captured when the request is sent, so a reply that arrives after a tab
        // switch can be recognised and dropped.
        final int kpType = KP_TYPE;
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getKaoPingInfoAtGW","result:"+result);
                if (kpType != KP_TYPE) return;
                parseKaoPingInfoAtGW(result);
                // The main ID from the parsed RatingMain is stored on the activity before the list
                // is refreshed.
                activity.mModelMainID = kaoPingInfoAtGW.getRatingMain().getTeacherMainID();
                // The list update goes through the handler, which reads kaoPingInfoAtGW, so the
                // parse above must come first.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getKoPingInfoAtGW-erroe",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void parseKaoPingInfoAtGW(String result){
        Gson gson = new Gson();
        kaoPingInfoAtGW = gson.fromJson(result,KaoPingInfoAtGW.class);
    }

    /**
     * The Handler is built with the Looper of the thread that constructs the fragment. Message 0
     * publishes the rating rows and picks the adapter by the mode current when the message is
     * handled. Returning false lets Handler's own handleMessage run too, which here is the base
     * method.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what){
                case 0:
                    // The rows are stored in a static field of TeacherCheckMonth, and the same
                    // list instance is handed to the adapter below.
                    TeacherCheckMonth.mRatingSub = kaoPingInfoAtGW.getRatingSub();
                   if (KP_TYPE == 2){//考评我的人
                    adapter1 = new ZiPingInfoAdapter(getContext(),TeacherCheckMonth.mRatingSub);
                    listview.setAdapter(adapter1);
                       }else if (KP_TYPE == 1){//我考评的人
                    adapter2 = new KaoPingInfoAdapter(getContext(),TeacherCheckMonth.mRatingSub);
                    listview.setAdapter(adapter2);
                }
                break;
            }
            return false;
        }
    });

    /**
     * Highlights the chosen tab with white text on nine_line and gives the other tab the reverse
     * colours. Any id other than the two tabs changes nothing.
     */
    public void setSelectedColor(int id) {

        if (id == R.id.tv_kaohe_wo) {
            tvKaoheWo.setTextColor(getResources().getColor(R.color.white));
            tvKaoheWo.setBackgroundColor(getResources().getColor(R.color.nine_line));
            tvWoKaohe.setTextColor(getResources().getColor(R.color.nine_line));
            tvWoKaohe.setBackgroundColor(getResources().getColor(R.color.white));
        }

        if (id == R.id.tv_wo_kaohe) {
            tvWoKaohe.setTextColor(getResources().getColor(R.color.white));
            tvWoKaohe.setBackgroundColor(getResources().getColor(R.color.nine_line));
            tvKaoheWo.setTextColor(getResources().getColor(R.color.nine_line));
            tvKaoheWo.setBackgroundColor(getResources().getColor(R.color.white));
        }

    }

    /**
     * Sets the start-up look with tv_kaohe_wo highlighted, matching KP_TYPE 1. It uses
     * title_backgroundColor rather than the nine_line used once a tab is clicked.
     */
    private void setDeafaultColor() {
        tvKaoheWo.setTextColor(getResources().getColor(R.color.white));
        tvKaoheWo.setBackgroundColor(getResources().getColor(R.color.title_backgroundColor));
        tvWoKaohe.setTextColor(getResources().getColor(R.color.title_backgroundColor));
        tvWoKaohe.setBackgroundColor(getResources().getColor(R.color.white));
    }
}
