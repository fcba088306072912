/*
 * Shows a supervisor evaluation screen with two modes held in KP_TYPE, hosted by
 * TeacherCheckMonth1, whose login data, year, month and type code feed every request. After the
 * activity is created it fetches the current user's post code into postCode1. The post button then
 * loads a post list and shows it as a popup. Picking a post loads that post's users into
 * kpw_userCodeList and kpw_userNameList. The person button shows those users, and picking one
 * fetches the rating, which a Handler puts into the ListView. The steps only work in that order:
 * post code, post, person.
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
import com.syvenor.admininstrator.lele8teach.TeacherCheckMonth1;
import com.syvenor.admininstrator.lele8teach.adapter.KaoPingInfoAdapter1;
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

//主管考评界面
public class FragmentZhuGuanKaoPing1 extends Fragment {
    /**
     * ButterKnife fills these view fields in onCreateView; they are null before bind runs.
     */
    @BindView(R.id.tv_kaohe_wo)
    TextView tvKaoheWo;
    @BindView(R.id.tv_wo_kaohe)
    TextView tvWoKaohe;
    @BindView(R.id.btn_gangwei)
    Button btnGangwei;
    @BindView(R.id.btn_beikaohe)
    Button btnBeikaohe;
    @BindView(R.id.listview)
    public ListView listview;
    /**
     * Filled only by the GetPostFUser success callback, so it stays null until that response
     * arrives; both post menus refuse to open while it is null.
     */
    public String postCode1;
    private View view;
    /**
     * The callbacks read this when a response arrives, not when the request was sent, so a tab
     * switch changes how later responses are handled.
     */
    private int KP_TYPE = 1;//1代表我考评的人，2代表考评我的人
    private String postCode2;
    private String postName1;
    private String postName2;
    private PostCodeFUserCodeBackBean postCodeFUserCodeBackBean;
    private KaoPingInfoAtGW kaoPingInfoAtGW;
    private KaoPingWoGangWeiBean kaoPingWoGangWeiBean;
    private String mPostCode;
    private String mUserCode;
    private String mCPostCode;
    private String mCUserCode;
    private PopupWindowAdapter gangWeiAdapter;
    private PopupWindowAdapter userNameMenuAdapter;
    /**
     * The user code and name lists are parallel and built together, so index i in one matches
     * index i in the other; both are set to null on a tab switch, which leaves the person button
     * showing nothing.
     */
    private ArrayList<Object> mGangWeiList;
    private ArrayList<String> kpw_userCodeList;
    private ArrayList<String> kpw_userNameList;
    private PopMenu gangWeiopMenu;
    private PopMenu userNameMenu;
    /**
     * Code of the post picked in the post popup; getKaoPingInfoAtGW sends it as CPostCode in mode
     * 1 and as RaPostCode in mode 2.
     */
    private String kpw_postCode;
    private UserNameAtGangWeiBean userNameAtGangWeiBean;
    private TeacherCheckMonth1 activity;
    private KaoPingInfoAdapter1 adapter2;
    private ZiPingInfoAdapter adapter1;
    private WoKaoPingGangWeiBean woKaoPingGangWeiBean;
    /**
     * User code picked in the person popup, paired with kpw_postCode in the rating request.
     */
    private String KPW_UserCode;
    private List<UserNameAtGangWeiBean.UserListBean> userList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_zhuguan_kaoping, null);
        ButterKnife.bind(this, view);
        // The cast requires the host activity to be TeacherCheckMonth1, otherwise it throws
        // ClassCastException; the reference is kept for its fields during the fragment's life.
        activity = (TeacherCheckMonth1) getActivity();
        // Mode 1 is the starting mode, so the host's save button starts visible, matching what the
        // tv_kaohe_wo tab sets.
        activity.tvSave.setVisibility(View.VISIBLE);
        btnBeikaohe.setText("我考评的人");
        // The starting colours use title_backgroundColor, while setSelectedColor uses nine_line,
        // so the first tab looks different before and after it is tapped.
        setDeafaultColor();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has set activity; the logged-in user's code goes in as both
        // UserCode and UserCode2, so the post returned is that user's own.
        getPostCodeFUserCode(activity.mUserCode, activity.mPassWord, activity.mUserCode);

    }


    @OnClick({R.id.tv_kaohe_wo, R.id.tv_wo_kaohe, R.id.btn_beikaohe, R.id.btn_gangwei})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_gangwei:
                // The tapped button serves both as the popup anchor and as the TextView whose text
                // the post pick overwrites.
                if (KP_TYPE == 1) getKaoPingWoGangWeilist(view, view);
                else if (KP_TYPE == 2) getWoKaoPingGangWeilist(view, view);
                break;
            case R.id.btn_beikaohe:
                // Passes the lists as they are now; if no post was picked, or its users have not
                // arrived yet, the name list is null and no popup opens.
                getUserNameAtGangWeiMenu(view, kpw_userCodeList, kpw_userNameList);
                break;
            case R.id.tv_kaohe_wo:
                setSelectedColor(R.id.tv_kaohe_wo);
                // Clearing the adapter and both lists keeps a rating or user list from the other
                // mode on screen after the switch.
                listview.setAdapter(null);
                btnGangwei.setText("选择岗位");
                btnBeikaohe.setText("我考评的人");
                KP_TYPE = 1;
                kpw_userCodeList = null;
                kpw_userNameList = null;
                activity.tvSave.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_wo_kaohe:
                setSelectedColor(R.id.tv_wo_kaohe);
                activity.tvSave.setVisibility(View.INVISIBLE);
                listview.setAdapter(null);
                btnGangwei.setText("选择岗位");
                btnBeikaohe.setText("考评我的人");
                KP_TYPE = 2;
                kpw_userCodeList = null;
                kpw_userNameList = null;
                break;
            default:
                break;
        }
    }

    //Bas/GetPostFUser 获取岗位代码
    private void getPostCodeFUserCode(String userCode, String pwd, String userCode2) {
        RequestParams params = new RequestParams("https://www.teach-app.example/Bas/GetPostFUser");
        params.addParameter("UserCode", userCode);
        params.addParameter("PassWord", pwd);
        params.addParameter("UserCode2", userCode2);
        params.setAsJsonContent(true);
        // Timeout is in milliseconds: 10000 gives ten seconds to connect.
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getPostCodeFUserCode", "result:" + result);
                parsePostCodeFUserCodeBack(result);
                // The parsed bean is read right after parsing; if the body parses to null this
                // dereference throws.
                postCode1 = postCodeFUserCodeBackBean.getPostCode();
                postName1 = postCodeFUserCodeBackBean.getPostName();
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

    private void parsePostCodeFUserCodeBack(String reslut) {
        Gson gson = new Gson();
        postCodeFUserCodeBackBean = gson.fromJson(reslut, PostCodeFUserCodeBackBean.class);


    }

    //获取我考评岗位名称
    private void getKaoPingWoGangWeilist(View view, View content) {
        if (postCode1 != null) {
            RequestParams params = new RequestParams("https://www.teach-app.example/Ra/PostPNGet");
            params.addParameter("UserCode", activity.mUserCode);
            params.addParameter("PassWord", activity.mPassWord);
            params.addParameter("KindCode", activity.mKindCode);
            params.addParameter("PostCode", postCode1);
            params.setAsJsonContent(true);
            params.setConnectTimeout(10000);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("getKaoPingWoGangWeilist", "result:" + result);
                    parseKaoPingWoGangWei(result);
                    ArrayList<String> KPW_PsotCodeList = new ArrayList<>();
                    ArrayList<String> KPW_PostNameList = new ArrayList<>();
                    List<KaoPingWoGangWeiBean.RaPostListBean> raPostList = kaoPingWoGangWeiBean.getRaPostList();
                    for (int i = 0; i < raPostList.size(); i++) {
                        // This compares text with case: with flags "true", "false", "TRUE" only
                        // the first entry is kept, giving a one-item menu.
                        if (raPostList.get(i).getIsSelect().equals("true")) {
                            KPW_PsotCodeList.add(raPostList.get(i).getPostCode());
                            KPW_PostNameList.add(raPostList.get(i).getPostName());
                        }
                    }
                    getGangWeiMenu(KPW_PostNameList, KPW_PsotCodeList, view, content);

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i("getKaoPingWoGangWeilist", "error:" + ex.toString());
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            // Shown when postCode1 is still null, whether the first request failed or has not
            // returned yet.
            YDiaLogUtils.dialog(getActivity(), "网络错误，请重试");
        }

    }

    private void parseKaoPingWoGangWei(String result) {
        Gson gson = new Gson();
        kaoPingWoGangWeiBean = gson.fromJson(result, KaoPingWoGangWeiBean.class);

    }

    //获取考评我的人岗位名称
    private void getWoKaoPingGangWeilist(View view, View content) {
        if (postCode1 != null) {

            RequestParams params = new RequestParams("https://www.teach-app.example/Ra/PostPGet");
            params.addParameter("UserCode", activity.mUserCode);
            params.addParameter("PassWord", activity.mPassWord);
            params.addParameter("KindCode", activity.mKindCode);
            params.addParameter("RaPostCode", postCode1);
            params.setAsJsonContent(true);
            params.setConnectTimeout(10000);
            Log.i("postCode1", "postCode1:" + postCode1);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("getWoKaoPingGangWeilist", "result:" + result);
                    parseWoKaoPingGangWei(result);
                    ArrayList<String> KPW_PsotCodeList = new ArrayList<>();
                    ArrayList<String> KPW_PostNameList = new ArrayList<>();
                    List<WoKaoPingGangWeiBean.PostListBean> raPostList = woKaoPingGangWeiBean.getPostList();
                    for (int i = 0; i < raPostList.size(); i++) {
                        KPW_PsotCodeList.add(raPostList.get(i).getPostCode());
                        KPW_PostNameList.add(raPostList.get(i).getPostName());
                    }
                    getGangWeiMenu(KPW_PostNameList, KPW_PsotCodeList, view, content);

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i("getWoKaoPingGangWeilist", "error:" + ex.toString());
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            YDiaLogUtils.dialog(getActivity(), "网络错误，请重试");
        }
    }

    private void parseWoKaoPingGangWei(String result) {
        Gson gson = new Gson();
        woKaoPingGangWeiBean = gson.fromJson(result, WoKaoPingGangWeiBean.class);
    }

    //Bas/GetUserFPost 获取岗位下的人员
    private void getUserNameFGangWeiKPW(String postCode) {
        RequestParams params = new RequestParams("https://www.teach-app.example/Bas/GetUserFPost");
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
                userList = userNameAtGangWeiBean.getUserList();
                kpw_userCodeList = new ArrayList<>();
                kpw_userNameList = new ArrayList<>();
                // The code and name for each user are added in the same pass, so positions line up
                // for the person popup.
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

    private void parseUserNameFGangWeiKPW(String result) {
        Gson gson = new Gson();
        userNameAtGangWeiBean = gson.fromJson(result, UserNameAtGangWeiBean.class);
    }

    /**
     * Builds a popup from the post names; a pick writes the name onto content, resets the person
     * button, stores the matching code and loads that post's users. The listeners in the two mode
     * branches do the same thing.
     */
    private void getGangWeiMenu(final List<String> gangWeiNameList, final List<String> postCodeList, View view, final View content) {

        if (KP_TYPE == 1) {
            gangWeiAdapter = new PopupWindowAdapter(getContext(), gangWeiNameList);
            gangWeiopMenu = new PopMenu(getContext(), gangWeiNameList, gangWeiAdapter);
            gangWeiopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // content is the tapped post button; Button extends TextView, so the cast
                    // holds.
                    TextView content1 = (TextView) content;
                    content1.setText(gangWeiNameList.get(position));
                    // A new post makes any earlier person pick stale, so the person button is
                    // reset to its placeholder.
                    btnBeikaohe.setText("被考核人");
                    // position indexes both lists because getKaoPingWoGangWeilist and
                    // getWoKaoPingGangWeilist fill them in step.
                    kpw_postCode = postCodeList.get(position);
                    getUserNameFGangWeiKPW(kpw_postCode);
                    gangWeiopMenu.dismiss();

                }
            });
        } else if (KP_TYPE == 2) {
            gangWeiAdapter = new PopupWindowAdapter(getContext(), gangWeiNameList);
            gangWeiopMenu = new PopMenu(getContext(), gangWeiNameList, gangWeiAdapter);
            gangWeiopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TextView content1 = (TextView) content;
                    content1.setText(gangWeiNameList.get(position));
                    btnBeikaohe.setText("被考核人");
                    kpw_postCode = postCodeList.get(position);
                    getUserNameFGangWeiKPW(kpw_postCode);
                    gangWeiopMenu.dismiss();

                }

            });


        }

        gangWeiopMenu.showAsDropDown(view);
    }


    /**
     * Opens the person popup only when the name list is non-null. A pick stores the matching user
     * code, shows the name on the person button and requests the rating with the host's type code.
     */
    public void getUserNameAtGangWeiMenu(View view, final List<String> usercodelist, final List<String> usernamelist) {
        if (usernamelist != null) {
            if (KP_TYPE == 1) {
                userNameMenuAdapter = new PopupWindowAdapter(getContext(), usernamelist);
                userNameMenu = new PopMenu(getContext(), usernamelist, userNameMenuAdapter);
                userNameMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String beiKaopingName = usernamelist.get(position);
                        KPW_UserCode = usercodelist.get(position);
                        btnBeikaohe.setText(beiKaopingName);
                        userNameMenu.dismiss();
                        getKaoPingInfoAtGW(activity.mTypeCode);

                    }
                });
                userNameMenu.showAsDropDown(view);
            } else if (KP_TYPE == 2) {
                userNameMenuAdapter = new PopupWindowAdapter(getContext(), usernamelist);
                userNameMenu = new PopMenu(getContext(), usernamelist, userNameMenuAdapter);
                userNameMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String beiKaopingName = usernamelist.get(position);
                        KPW_UserCode = usercodelist.get(position);
                        btnBeikaohe.setText(beiKaopingName);
                        userNameMenu.dismiss();
                        getKaoPingInfoAtGW(activity.mTypeCode);

                    }
                });
                userNameMenu.showAsDropDown(view);
            }
        }
    }

    //获取考评信息
    //Ra/RatingGet
    public void getKaoPingInfoAtGW(String typeCode) {
        RequestParams params = new RequestParams("https://www.teach-app.example/Ra/RatingGet");
        params.addParameter("UserCode", activity.mUserCode);
        params.addParameter("PassWord", activity.mPassWord);
        params.addParameter("TeacherMainID", "");
        params.addParameter("PYear", activity.mYear);
        params.addParameter("PMonth", activity.mMonth);
        params.addParameter("KindCode", activity.mKindCode);
        params.addParameter("TypeCode", typeCode);
        if (KP_TYPE == 2) {
            params.addParameter("RaPostCode", kpw_postCode);
            params.addParameter("RaUserCode", KPW_UserCode);
            params.addParameter("CPostCode", postCode1);
            params.addParameter("CUserCode", activity.mUserCode);
        } else if (KP_TYPE == 1) {
            params.addParameter("RaPostCode", postCode1);
            params.addParameter("RaUserCode", activity.mUserCode);
            params.addParameter("CPostCode", kpw_postCode);
            params.addParameter("CUserCode", KPW_UserCode);
            // Only mode 1 copies the codes onto the host activity, alongside showing the save
            // button in that mode.
            activity.mPostCode = postCode1;
            activity.mCUserCode = KPW_UserCode;
            activity.MCPostCode = kpw_postCode;
        }

        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        // Captures the mode at send time. Example: sent in mode 1, user switches to mode 2 before
        // the reply, 1 != 2, so the reply is dropped and the list is not filled with the wrong
        // adapter. Switching away and back before the reply lets it through.
        final int kpType = KP_TYPE;
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getKaoPingInfoAtGW", "result:" + result);
                if (kpType != KP_TYPE) return;
                parseKaoPingInfoAtGW(result);
                // Stores the returned TeacherMainID on the host activity before the list is
                // rebuilt.
                activity.mModelMainID = kaoPingInfoAtGW.getRatingMain().getTeacherMainID();
                // The list update goes through the Handler instead of running in this callback.
                handler.sendEmptyMessage(0);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getKoPingInfoAtGW-erroe", ex.toString());

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    private void parseKaoPingInfoAtGW(String result) {
        Gson gson = new Gson();
        kaoPingInfoAtGW = gson.fromJson(result, KaoPingInfoAtGW.class);


    }

    /**
     * Created without an explicit Looper, so it uses the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:

                    // Stores the rating rows in a static field of TeacherCheckMonth1, so the rows
                    // are shared through that class rather than held by this fragment.
                    TeacherCheckMonth1.mRatingSub = kaoPingInfoAtGW.getRatingSub();
                    // The mode picks the adapter: ZiPingInfoAdapter for mode 2 and
                    // KaoPingInfoAdapter1 for mode 1, both over the same rows.
                    if (KP_TYPE == 2) {
                        adapter1 = new ZiPingInfoAdapter(getContext(), TeacherCheckMonth1.mRatingSub);
                        listview.setAdapter(adapter1);
                    } else if (KP_TYPE == 1) {
                        adapter2 = new KaoPingInfoAdapter1(getContext(), TeacherCheckMonth1.mRatingSub);
                        listview.setAdapter(adapter2);
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback as
            // well.
            return false;
        }
    });

    /**
     * Marks the given tab as selected with white text on nine_line and gives the other tab the
     * inverse; any other id changes nothing.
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

    private void setDeafaultColor() {
        tvKaoheWo.setTextColor(getResources().getColor(R.color.white));
        tvKaoheWo.setBackgroundColor(getResources().getColor(R.color.title_backgroundColor));
        tvWoKaohe.setTextColor(getResources().getColor(R.color.title_backgroundColor));
        tvWoKaohe.setBackgroundColor(getResources().getColor(R.color.white));
    }


}
