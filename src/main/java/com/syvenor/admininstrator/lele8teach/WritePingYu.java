/*
 * An activity where a user writes an opinion about one staff member in a chosen post and saves it
 * to a server. onCreate reads the login and context values from the Intent, sets the title from
 * TYPE and asynchronously fetches the user's own post code into postcode. Tapping the post field
 * loads the posts linked to that code, keeps those flagged as selected and shows them in a
 * drop-down. Picking a post stores kpw_postCode, clears any chosen person and loads that post's
 * staff into two parallel lists, which the name field's drop-down then shows. Save needs non-empty
 * text plus both codes, and posts everything with a type letter derived from TYPE.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.KaoPingWoGangWeiBean;
import com.syvenor.admininstrator.lele8teach.bean.PostCodeFUserCodeBackBean;
import com.syvenor.admininstrator.lele8teach.bean.SaveYiJianBean;
import com.syvenor.admininstrator.lele8teach.bean.UserNameAtGangWeiBean;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Holds the selection state between the three network requests and the save, so the fields below
 * are filled step by step as the user moves through the screen.
 */
public class WritePingYu extends AppCompatActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gangwei)
    TextView tvGangWei;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * userCode, passWord and kindCode come from the Intent and are sent as credentials or context
     * with every request below.
     */
    private String userCode;
    private String passWord;
    private String kindCode;
    /**
     * 1 or 2 picks both the title and the TypeCode sent on save; any other value, including the
     * default 0 when the extra is absent, leaves the title unchanged and makes the save button do
     * nothing.
     */
    private int type;
    private String date;
    /**
     * Filled only when the GetPostFUser response arrives, so it is null right after onCreate; the
     * post menu refuses to open while it is null.
     */
    private String postcode;//获取考评岗位
    private KaoPingWoGangWeiBean kaoPingWoGangWeiBean;
    private PopupWindowAdapter gangWeiAdapter;
    private PopMenu gangWeiopMenu;
    /**
     * Post chosen in the post drop-down; a non-null value is one of the save preconditions.
     */
    private String kpw_postCode;
    private UserNameAtGangWeiBean userNameAtGangWeiBean;
    private List<UserNameAtGangWeiBean.UserListBean> userList;
    /**
     * kpw_userCodeList and kpw_userNameList are index-aligned: entry i of both describes the same
     * person, which is how a tapped name maps back to its code.
     */
    private ArrayList<String> kpw_userCodeList;
    private ArrayList<String> kpw_userNameList;
    private PopupWindowAdapter userNameMenuAdapter;
    private PopMenu userNameMenu;
    /**
     * Code of the chosen person; set to null whenever a new post is picked, so a person from an
     * earlier post can never be saved against a new post.
     */
    private String KPW_UserCode;
    private PostCodeFUserCodeBackBean postCodeFUserCodeBackBean;
    private String mContent;
    private SaveYiJianBean saveYiJianBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_ping_yu);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Defaults to 0 when the caller sends no TYPE extra.
        type = intent.getIntExtra("TYPE", 0);
        userCode = intent.getStringExtra("UserCode");
        passWord = intent.getStringExtra("PassWord");
        kindCode = intent.getStringExtra("KindCode");
        date = intent.getStringExtra("Date");
        if (type == 1) {
            tvTitle.setText("主管意见");
        } else if (type == 2) {
            tvTitle.setText("园长意见");
        }
        // Started after the extras are read, because the request needs userCode and passWord.
        getPostCodeFUserCode();
    }

    @OnClick({R.id.back_img, R.id.tv_save, R.id.tv_name, R.id.tv_gangwei})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_save:
                // Trimmed first, so text made only of spaces counts as empty and is rejected.
                mContent = edtContent.getText().toString().trim();
                if (type == 1) {
                    // All three values must be present; otherwise a dialog explains that the
                    // opinion or the staff member is missing and no request is made.
                    if (!mContent.isEmpty()&&kpw_postCode!=null&&KPW_UserCode!=null ) {
                        saveYiJianToSer("B", mContent);
                    } else {
                        YDiaLogUtils.dialog(this, "主管意见/岗位人员不能为空");
                    }
                } else if (type == 2) {
                    if (!mContent.isEmpty()&&kpw_postCode!=null&&KPW_UserCode!=null) {
                        // Type 2 sends "C" where type 1 sends "B"; the checks are the same.
                        saveYiJianToSer("C", mContent);
                    } else {
                        YDiaLogUtils.dialog(this, "园长意见/岗位人员不能为空");
                    }
                }
                break;
            case R.id.tv_gangwei:
                // The same view is passed twice: once as the drop-down anchor and once as the
                // TextView that shows the chosen post name.
                getKaoPingWoGangWeilist(view, view);
                break;
            case R.id.tv_name:
                // Both lists stay null until a post has been picked and its staff have loaded;
                // until then the tap shows nothing.
                getUserNameAtGangWeiMenu(view, kpw_userCodeList, kpw_userNameList);
                break;
        }
    }

//把意见保存到服务器

    private void saveYiJianToSer(String type, String content) {
        RequestParams params = new RequestParams("https://www.sample-host.example/Ra/OpinionSet");
        params.addParameter("UserCode", userCode);
        params.addParameter("PassWord", passWord);
        params.addParameter("OpinionID", "");
        params.addParameter("PeriodTypeCode", "M");
        params.addParameter("PeriodCode", date);
        params.addParameter("TypeCode", type);
        // RaPostCode is the user's own post from getPostCodeFUserCode, while PostCode and
        // UserCode2 are the post and person picked in the two menus.
        params.addParameter("RaPostCode", postcode);
        params.addParameter("KindCode", kindCode);
        params.addParameter("PostCode", kpw_postCode);
        params.addParameter("UserCode2", KPW_UserCode);
        params.addParameter("OPContent", content);
        params.addParameter("IsPublish", "true");
        // Parameters go out as a JSON body, and the connection gives up after 10000 ms.
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("saveYiJianToSer","result:"+result);
                // The response is parsed into the saveYiJianBean field before its success flag is
                // read.
                parseSaveYiJian(result);
                // Only a success value of exactly "1" counts as saved; null or any other value
                // shows the failure dialog.
                if (saveYiJianBean.getSuccess()!=null && saveYiJianBean.getSuccess().equals("1")) {
                    YDiaLogUtils.dialog(WritePingYu.this, "保存意见成功！");
                }else {
                    YDiaLogUtils.dialog(WritePingYu.this, "保存意见失败，请重试！");
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("saveYiJianToSer","error:"+ex.toString());
                // Network errors show the same failure dialog as a rejected save.
                YDiaLogUtils.dialog(WritePingYu.this, "保存意见失败，请重试！");
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    //解析保存意见结果
    private void parseSaveYiJian(String result) {
        Gson gson = new Gson();
        saveYiJianBean = gson.fromJson(result, SaveYiJianBean.class);
    }

    //得到已选中的考评岗位的名称List

    private void getKaoPingWoGangWeilist(final View view, final View content) {
        // Without the user's own post code there is nothing to query, so a network error dialog is
        // shown instead.
        if (postcode != null) {
            RequestParams params = new RequestParams("https://www.sample-host.example/Ra/PostPNGet");
            params.addParameter("UserCode", userCode);
            params.addParameter("PassWord", passWord);
            params.addParameter("KindCode", kindCode);
            params.addParameter("PostCode", postcode);
            params.setAsJsonContent(true);
            params.setConnectTimeout(10000);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("getKaoPingWoGangWeilist", "result:" + result);
                    parseKaoPingWoGangWei(result);
                    final ArrayList<String> KPW_PsotCodeList = new ArrayList<>();
                    final ArrayList<String> KPW_PostNameList = new ArrayList<>();
                    // Only posts whose IsSelect is the string "true" are kept. For example, with
                    // flags "true", "false" and "true", the two lists get the first and third
                    // posts at indexes 0 and 1.
                    List<KaoPingWoGangWeiBean.RaPostListBean> raPostList = kaoPingWoGangWeiBean.getRaPostList();
                    for (int i = 0; i < raPostList.size(); i++) {
                        // A plain string comparison, so the match is case-sensitive.
                        if (raPostList.get(i).getIsSelect().equals("true")) {
                            KPW_PsotCodeList.add(raPostList.get(i).getPostCode());
                            KPW_PostNameList.add(raPostList.get(i).getPostName());
                        }
                    }
                    // Names and codes are added in the same loop, so the menu position picked
                    // later indexes both lists alike.
                    getGangWeiMenu(KPW_PostNameList, KPW_PsotCodeList, view, content);

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Errors are only logged, so the user sees no menu and no message.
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
            YDiaLogUtils.dialog(this, "网络错误，请重试");
        }
    }

    //解析考评岗位
    private void parseKaoPingWoGangWei(String result) {
        Gson gson = new Gson();
        kaoPingWoGangWeiBean = gson.fromJson(result, KaoPingWoGangWeiBean.class);
    }

    //设置岗位弹窗
    private void getGangWeiMenu(final List<String> gangWeiNameList, final List<String> postCodeList, final View view, final View content) {
        // A new adapter and menu are built for every response, so the menu always shows the latest
        // list.
        gangWeiAdapter = new PopupWindowAdapter(WritePingYu.this, gangWeiNameList);
        gangWeiopMenu = new PopMenu(WritePingYu.this, gangWeiNameList, gangWeiAdapter);
        gangWeiopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // content is the tapped post field passed in from onClick, cast so it can show the
                // chosen name.
                TextView content1 = (TextView) content;
                content1.setText(gangWeiNameList.get(position));
                // The name field and chosen person are reset because the previous person belonged
                // to the old post.
                tvName.setText("被考核人");
                KPW_UserCode = null;
                kpw_postCode = postCodeList.get(position);
                // Starts the staff request for the new post; the name menu uses the lists it
                // fills.
                getUserNameFGangWeiKPW(kpw_postCode);
                gangWeiopMenu.dismiss();
            }
        });
        gangWeiopMenu.showAsDropDown(view);
    }

    //显示岗位下人员的菜单
    public void getUserNameAtGangWeiMenu(View view, final List<String> usercodelist, final List<String> usernamelist) {
        // Null until the first staff response has been handled; then no menu is shown.
        if (usernamelist != null) {
            userNameMenuAdapter = new PopupWindowAdapter(WritePingYu.this, usernamelist);
            userNameMenu = new PopMenu(WritePingYu.this, usernamelist, userNameMenuAdapter);
            userNameMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String beiKaopingName = usernamelist.get(position);
                    // The same position indexes the code list, keeping the displayed name and the
                    // saved code in step.
                    KPW_UserCode = usercodelist.get(position);
                    tvName.setText(beiKaopingName);
                    userNameMenu.dismiss();
                }
            });
            userNameMenu.showAsDropDown(view);
        }
    }

    //用岗位去招该岗位下的所有人
    private void getUserNameFGangWeiKPW(String postCode) {
        RequestParams params = new RequestParams("https://www.sample-host.example/Bas/GetUserFPost");
        params.addParameter("UserCode", userCode);
        params.addParameter("PassWord", passWord);
        params.addParameter("KindCode", kindCode);
        params.addParameter("PostCode", postCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getUserNameFGangWeiKPW", "result:" + result);
                parseUserNameFGangWeiKPW(result);
                userList = userNameAtGangWeiBean.getUserList();
                // New lists are made for each response, so staff from an earlier post do not pile
                // up with the new ones.
                kpw_userCodeList = new ArrayList<>();
                kpw_userNameList = new ArrayList<>();
                for (int i = 0; i < userList.size(); i++) {
                    kpw_userCodeList.add(userList.get(i).getUserCode());
                    kpw_userNameList.add(userList.get(i).getUserName());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error the lists keep their previous contents.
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

    //解析岗位人员结果
    private void parseUserNameFGangWeiKPW(String result) {
        Gson gson = new Gson();
        userNameAtGangWeiBean = gson.fromJson(result, UserNameAtGangWeiBean.class);
    }

    //得到考评岗位
    private void getPostCodeFUserCode() {
        RequestParams params = new RequestParams("https://www.sample-host.example/Bas/GetPostFUser");
        params.addParameter("UserCode", userCode);
        params.addParameter("PassWord", passWord);
        // UserCode2 is the same as UserCode, so the request asks for the calling user's own post.
        params.addParameter("UserCode2", userCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getPostCodeFUserCode", "result:" + result);
                parsePostCodeFUserCodeBack(result);
                // This is the only place postcode is set; the post menu depends on it.
                postcode = postCodeFUserCodeBackBean.getPostCode();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure postcode stays null, so later taps on the post field show the network
                // error dialog.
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

    //解析考核岗位
    private void parsePostCodeFUserCodeBack(String reslut) {
        Gson gson = new Gson();
        postCodeFUserCodeBackBean = gson.fromJson(reslut, PostCodeFUserCodeBackBean.class);
    }


}
