/*
 * Lets the user write an opinion about a person at another post and send it to the server.
 * onCreate reads login and period data from the Intent, sets the title from TYPE and asks the
 * server for the user's own post, which it stores in postcode. Tapping the post label loads the
 * posts linked to postcode and shows those marked "true" in a drop-down. Picking one stores
 * kpw_postCode, clears the chosen person and loads that post's people into
 * kpw_userCodeList/kpw_userNameList. Tapping the name label lists those people, picking one sets
 * KPW_UserCode, and save posts the text with these codes, so each step depends on fields the
 * earlier response filled in.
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

public class WritePingYu1 extends AppCompatActivity {


    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gangwei)
    TextView tvGangWei;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.edt_content)
    EditText edtContent;
    /**
     * TYPE from the Intent: 1 and 2 choose both the title and the TypeCode sent on save ("B" or
     * "C"); any other value keeps the layout's title and makes save do nothing.
     */
    private int type;
    private String userCode;
    private String passWord;
    private PopupWindowAdapter gangWeiAdapter;
    private PopMenu gangWeiopMenu;
    private KaoPingWoGangWeiBean kaoPingWoGangWeiBean;
    private String kindCode;
    private String date;
    /**
     * The user's own post code, set only when the GetPostFUser request succeeds; while null, the
     * post list cannot be opened.
     */
    private String postcode;
    /**
     * Post code picked in the post drop-down; save requires it to be non-null.
     */
    private String kpw_postCode;
    /**
     * Filled in step with kpw_userNameList from the same response, so one index gives a person's
     * code and name.
     */
    private ArrayList<String> kpw_userCodeList;
    private ArrayList<String> kpw_userNameList;
    private PopupWindowAdapter userNameMenuAdapter;
    private PopMenu userNameMenu;
    private UserNameAtGangWeiBean userNameAtGangWeiBean;
    private PostCodeFUserCodeBackBean postCodeFUserCodeBackBean;
    //从Bas/GetUserFPost中获得的岗位人员
    private List<UserNameAtGangWeiBean.UserListBean> userList;
    /**
     * Code of the person picked in the name drop-down; set back to null whenever a new post is
     * picked, so a person from the previous post is never saved under the new one.
     */
    private String KPW_UserCode;
    private String mContent;
    private SaveYiJianBean saveYiJianBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_ping_yu);
        ButterKnife.bind(this);
        //得到跳转到该Activity的Intent对象
        Intent intent = getIntent();
        //得到意图中的数据
        type = intent.getIntExtra("TYPE", 0);
        userCode = intent.getStringExtra("UserCode");
        passWord = intent.getStringExtra("PassWord");
        kindCode = intent.getStringExtra("KindCode");
        date = intent.getStringExtra("Date");
        //判断标题走，根据不同的type，填写写平语的不同类型
        if (type == 1) {
            tvTitle.setText("主管意见");
        } else if (type == 2) {
            tvTitle.setText("园长意见");
        }
        //得到当前人员所在的岗位
        getPostCodeFUserCode();
    }

    @OnClick({R.id.back_img, R.id.tv_save, R.id.tv_gangwei, R.id.tv_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_save:
                // Trimming makes text of only spaces count as empty.
                mContent = edtContent.getText().toString().trim();
                if (type == 1) {
                    // Save needs text, a picked post and a picked person; any one missing shows
                    // the dialog instead of sending.
                    if (!mContent.isEmpty() && kpw_postCode != null && KPW_UserCode != null) {
                        saveYiJianToSer("B",mContent);
                    } else {
                        YDiaLogUtils.dialog(WritePingYu1.this, "主管意见/岗位人员不能为空");
                    }
                } else if (type == 2) {
                    if (!mContent.isEmpty() && kpw_postCode != null && KPW_UserCode != null) {
                        saveYiJianToSer("C",mContent);
                    } else {
                        YDiaLogUtils.dialog(WritePingYu1.this, "园长意见/岗位人员不能为空");
                    }
                }
                break;
            case R.id.tv_gangwei:
                // The tapped post label is passed twice: once as the drop-down anchor and once as
                // the TextView that later shows the picked post name.
                getKaoPingWoGangWeilist(view, view);
                break;
            case R.id.tv_name:

                // The lists stay null until a post has been picked and its people request has
                // succeeded; with a null name list the method shows nothing.
                getUserNameAtGangWeiMenu(view, kpw_userCodeList, kpw_userNameList);
                break;

        }
    }

    /**
     * 保存评语内容
     *
     * @param content
     */
    private void saveYiJianToSer(String TypeCode, String content) {
        //Url
        String path = "https://www.app-server.example/Ra/OpinionSet";
        //请求参数
        RequestParams params = new RequestParams(path);
        params.addParameter("UserCode", userCode);//用户名
        params.addParameter("PassWord", passWord);//密码
        // OpinionID is always sent empty, and IsPublish always "true".
        params.addParameter("OpinionID", "");//意见ID
        params.addParameter("PeriodTypeCode", "M");//日期类型
        params.addParameter("PeriodCode", date);//日期
        params.addParameter("TypeCode", TypeCode);//意见类型
        params.addParameter("RaPostCode", postcode);//当前人员所在岗位
        params.addParameter("KindCode", kindCode);
        params.addParameter("PostCode", kpw_postCode);//考评岗位
        params.addParameter("UserCode2", KPW_UserCode);//被考评的的UserCode
        params.addParameter("OPContent", content);//保存的评语的内容
        params.addParameter("IsPublish", "true");//是否发布

        // The parameters go out as a JSON body, not as form fields.
        params.setAsJsonContent(true);
        //连接超时时间
        params.setConnectTimeout(10000);
        //发送请求
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("saveYiJianToSer", "result:" + result);
                parseSaveYiJian(result);
                // Only a Success field of exactly "1" counts as saved; a missing field or any
                // other value shows the failure dialog, as does a request error.
                if (saveYiJianBean.getSuccess()!=null&&saveYiJianBean.getSuccess().equals("1")) {
                    YDiaLogUtils.dialog(WritePingYu1.this,"保存意见成功！");
                }else {
                    YDiaLogUtils.dialog(WritePingYu1.this,"保存意见失败，请重试！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("saveYiJianToSer", "error:" + ex.toString());
                YDiaLogUtils.dialog(WritePingYu1.this,"保存意见失败，请重试！");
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
     * 得到保存意见的回调
     *
     * @param result
     */
    private void parseSaveYiJian(String result) {
        // Stores the parsed reply in a field that onSuccess reads right after this call.
        Gson gson = new Gson();
        saveYiJianBean = gson.fromJson(result, SaveYiJianBean.class);
    }

    /**
     * 从Url中得到考评岗位列表
     *
     * @param gangWeiContent
     * @param nameContent
     */
    private void getKaoPingWoGangWeilist(final View gangWeiContent, final View nameContent) {
        // postcode is null while the own-post request is pending or after it failed; the user then
        // gets a network-error dialog instead of a request.
        if (postcode != null) {//判断post

            //Url
            String path = "https://www.app-server.example/Ra/PostPNGet";
            //请求参数
            RequestParams params = new RequestParams(path);
            params.addParameter("UserCode", userCode);//用户名
            params.addParameter("PassWord", passWord);//密码
            params.addParameter("KindCode", kindCode);//kindcode
            params.addParameter("PostCode", postcode);//post
            params.setAsJsonContent(true);
            //连接超时时间
            params.setConnectTimeout(10000);
            //发送请求
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("getKaoPingWoGangWeilist", "result:" + result);
                    parseKaoPingWoGangWei(result);
                    ArrayList<String> KPW_PsotCodeList = new ArrayList<>();
                    ArrayList<String> KPW_PostNameList = new ArrayList<>();
                    List<KaoPingWoGangWeiBean.RaPostListBean> raPostList = kaoPingWoGangWeiBean.getRaPostList();
                    for (int i = 0; i < raPostList.size(); i++) {
                        // Only posts whose IsSelect is the string "true" are kept, and name and
                        // code are added together so indexes match. Example: three posts flagged
                        // true, false, true give two-item lists, and positions 0 and 1 map to the
                        // first and third post.
                        if (raPostList.get(i).getIsSelect().equals("true")) {
                            KPW_PsotCodeList.add(raPostList.get(i).getPostCode());
                            KPW_PostNameList.add(raPostList.get(i).getPostName());
                        }
                    }
                    getGangWeiMenu(KPW_PostNameList, KPW_PsotCodeList, gangWeiContent, nameContent);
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
            YDiaLogUtils.dialog(WritePingYu1.this, "网络错误，请重试");
        }

    }

    private void parseKaoPingWoGangWei(String result) {
        Gson gson = new Gson();
        kaoPingWoGangWeiBean = gson.fromJson(result, KaoPingWoGangWeiBean.class);
    }

    /**
     * 得到岗位列表
     */
    private void getGangWeiMenu(final List<String> gangWeiNameList, final List<String> postCodeList, final View view, final View content) {
        gangWeiAdapter = new PopupWindowAdapter(this, gangWeiNameList);
        gangWeiopMenu = new PopMenu(this, gangWeiNameList, gangWeiAdapter);
        gangWeiopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // content is the tapped tv_gangwei view, cast back so the picked post name can be
                // written on it.
                TextView content1= (TextView) content;
                content1.setText(gangWeiNameList.get(position));
                // The name label goes back to its prompt and the person code is cleared, because a
                // person picked for the old post must be picked again.
                tvName.setText("被考核人");
                KPW_UserCode = null;
                kpw_postCode = postCodeList.get(position);
                //通过岗位得到姓名
                getUserNameFGangWeiKPW(kpw_postCode);


                gangWeiopMenu.dismiss();
            }
        });
        gangWeiopMenu.showAsDropDown(view);
    }

    /**
     * 显示岗位人员姓名菜单
     */
    public void getUserNameAtGangWeiMenu(View view, final List<String> usercodelist, final List<String> usernamelist) { //传入的参数为：菜单锚点view，usercode列表，姓名列表
        // A null name list returns without showing anything; an empty list still opens an empty
        // menu.
        if (usernamelist != null) {
            userNameMenuAdapter = new PopupWindowAdapter(this, usernamelist);
            userNameMenu = new PopMenu(this, usernamelist, userNameMenuAdapter);
            userNameMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String beiKaopingName = usernamelist.get(position);//被考评人姓名
                    // The same position indexes the code list, which relies on both lists being
                    // built in step.
                    KPW_UserCode = usercodelist.get(position);//被考评人的usercode
                    tvName.setText(beiKaopingName);
                    userNameMenu.dismiss();
                }
            });
            userNameMenu.showAsDropDown(view);
        }

    }

    /**
     * Requests Bas/GetUserFPost for the given post and replaces both people lists with new ones
     * from the reply. A request error is only logged and leaves the previous lists in place.
     */
    private void getUserNameFGangWeiKPW(String postCode) {
        //Url
        String path = "https://www.app-server.example/Bas/GetUserFPost";
        //请求参数
        RequestParams params = new RequestParams(path);
        params.addParameter("UserCode", userCode);//用户名
        params.addParameter("PassWord", passWord);//密码
        params.addParameter("KindCode", kindCode);//kindcode
        params.addParameter("PostCode", postCode);//post
        params.setAsJsonContent(true);
        //连接超时时间
        params.setConnectTimeout(10000);
        //发送请求
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getUserNameFGangWeiKPW", "result:" + result);
                parseUserNameFGangWeiKPW(result);
                userList = userNameAtGangWeiBean.getUserList();
                kpw_userCodeList = new ArrayList<>();
                kpw_userNameList = new ArrayList<>();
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
     * 通过usercode获得当前人员的岗位
     */
    private void getPostCodeFUserCode() {
        // Sends the user's own code as both UserCode and UserCode2, so the reply gives the post of
        // the logged-in user.
        String path = "https://www.app-server.example/Bas/GetPostFUser";
        //请求参数
        RequestParams params = new RequestParams(path);
        params.addParameter("UserCode", userCode);//用户名
        params.addParameter("PassWord", passWord);//密码
        params.addParameter("UserCode2", userCode);//userCode2
        params.setAsJsonContent(true);
        //连接超时时间
        params.setConnectTimeout(10000);
        //发送请求
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getPostCodeFUserCode", "result:" + result);
                parsePostCodeFUserCodeBack(result);
                // Fills postcode, the only value that allows the post list to be opened.
                postcode = postCodeFUserCodeBackBean.getPostCode();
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
}
