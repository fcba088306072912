/*
 * Lets the signed-in user pick a post on the left, edit on the right which posts that post may
 * assess, and save the choice to the server. onCreate binds the views, reads credentials from the
 * user held by Instance and requests every post. That response fills gangweiList, and message 0 on
 * handler builds the left list. Picking a post requests its assessment list, whose response fills
 * postPNGetBeiKaoPingBean, and message 1 builds the right checkbox list. Tapping a right row flips
 * its flag, and save sends the codes whose flag is "true" for the selected post.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.adapter.PermissionSetLeftAdapter;
import com.syvenor.admininstrator.lele8teach.bean.KaoPingSetToSerBean;
import com.syvenor.admininstrator.lele8teach.bean.PostPNGetBeiKaoPingBean;
import com.syvenor.admininstrator.lele8teach.bean.SavePermissionReturn;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Post_entity;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CheckPermissionSetting extends AppCompatActivity {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.list_view_left)
    ListView listViewLeft;
    @BindView(R.id.list_view_right)
    ListView listViewRight;
    private String mPassWord;
    private List<Post_entity> gangweiList;
    private PermissionSetLeftAdapter permissionSetLeftAdapter;
    private String mUserCode;
    private String mPostCode;
    private String mKindCode;
    private String mUserName;
    private List<String> mPostNameList;
    private List<String> mPostCodeList;
    private PostPNGetBeiKaoPingBean postPNGetBeiKaoPingBean;
    /**
     * Three index-aligned lists describe each right-hand row as a flag string, a post code and a
     * post name. Because they are static, one copy is shared by every instance of this activity.
     */
    private static List<String> mBeiIsSelectList;
    private static List<String> mBeiPostCodeList;
    private static List<String> mBeiPostNameList;
    /**
     * Code of the post picked on the left. It stays empty until a left row is clicked, and the
     * save button checks for that.
     */
    private String mBeiPostCode = "";
    private PermissionSetRightAdapter permissionSetRightAdapter;
    private ArrayList<String> mRaPostCodeList;
    private SavePermissionReturn savePermissionReturn;
    /**
     * Code of the post whose assessment list currently fills the right-hand lists; the save step
     * compares it with mBeiPostCode.
     */
    private String mLoadedPostCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_permission_setting);
        ButterKnife.bind(this);
        getParams_2();
        getGangweiFromSer();
    }

    @OnClick({R.id.back_img, R.id.save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img://返回
                finish();
                break;
            case R.id.save_tv://保存
                // An empty code means no left row has been picked, so a dialog asks for a post
                // instead of saving.
                if (mBeiPostCode.equals("")){
                    YDiaLogUtils.dialog(this,"请选择岗位");
                }else {
                    setPermissionSettedToSer();
                }
                break;
        }
    }

    private void getGangweiFromSer() {

        // Posts with no parameters, as JSON, allowing 5000 ms to connect. Success parses the
        // result and hands list building to handler through message 0. Errors are only logged, so
        // the left list never gets an adapter.
        RequestParams params = new RequestParams("http://www.school-portal.example/Post/PostGet");

        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("gangweiall", result);
                parseGangwei(result);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("gangweiall-error", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    protected void parseGangwei(String result) {
        Gson gson = new Gson();
        // The TypeToken carries the full List<Post_entity> type, which Gson needs because the
        // generic element type is erased at runtime.
        gangweiList = gson.fromJson(result, new TypeToken<List<Post_entity>>() {
        }.getType());
    }

    /**
     * Created during field initialisation, so it is bound to the thread that creates the activity,
     * the main thread, and both list setups run there.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //初始化左侧listview和mAdapter
                    mPostNameList = new ArrayList<String>();
                    mPostCodeList = new ArrayList<String>();
                    for (int i = 0; i < gangweiList.size(); i++) {
                        mPostNameList.add(gangweiList.get(i).PostName);
                        mPostCodeList.add(gangweiList.get(i).PostCode);
                    }
                    permissionSetLeftAdapter = new PermissionSetLeftAdapter(CheckPermissionSetting.this, mPostNameList);

                    listViewLeft.setAdapter(permissionSetLeftAdapter);
                    listViewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Marks the row selected in the adapter and redraws it, then stores
                            // the row's code and requests that post's assessment list.
                            permissionSetLeftAdapter.setSelectedPosition(position);
                            permissionSetLeftAdapter.notifyDataSetChanged();
                            //获取被点击的岗位code
                            mBeiPostCode = mPostCodeList.get(position);
                            //从服务器获取该岗位的考评权限
                            getGangweiAtGW();
                        }


                    });

                    break;
                case 1:

                    //初始化右侧列表
                    mLoadedPostCode = (String) msg.obj;
                    mBeiIsSelectList = new ArrayList<String>();
                    mBeiPostCodeList = new ArrayList<String>();
                    mBeiPostNameList = new ArrayList<String>();
                    List<PostPNGetBeiKaoPingBean.RaPostListBean> raPostList = postPNGetBeiKaoPingBean.getRaPostList();

                    for (int i = 0; i < raPostList.size(); i++) {
                        mBeiIsSelectList.add(raPostList.get(i).getIsSelect());
                        mBeiPostCodeList.add(raPostList.get(i).getPostCode());
                        mBeiPostNameList.add(raPostList.get(i).getPostName());
                    }
                    permissionSetRightAdapter = new PermissionSetRightAdapter();
                    listViewRight.setAdapter(permissionSetRightAdapter);
                    listViewRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Flags are strings: a row reading "true" becomes "false" and any
                            // other value becomes "true". The adapter then redraws the checkbox
                            // from the new flag.
                            if (mBeiIsSelectList.get(position).equals("true")) {
                                mBeiIsSelectList.set(position, "false");
                            } else {
                                mBeiIsSelectList.set(position, "true");
                            }
                            permissionSetRightAdapter.notifyDataSetChanged();
                            Log.i("isselect", mBeiIsSelectList.get(position) + mBeiPostNameList.get(position));
                        }


                    });


                    break;
            }
            return false;

        }
    });

    /**
     * 根据mBeiPostCode参数——在界面上方根据被点击岗位的code，获取岗位权限
     */
    private void getGangweiAtGW() {
        RequestParams params = new RequestParams("https://www.school-portal.example/Ra/PostPNGet");
        // The code is captured at request time so a response that arrives after the user picks
        // another post can be recognised.
        final String postCode = mBeiPostCode;
        params.addParameter("UserCode", mUserCode);
        params.addParameter("PassWord", mPassWord);
        params.addParameter("KindCode", mKindCode);
        params.addParameter("PostCode", mBeiPostCode);
        Log.i("canshu", mUserCode + mKindCode + mPostCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // A response whose post is no longer selected is dropped. For example, if the user
                // clicks post A and then B and A's reply arrives last, mBeiPostCode is already B,
                // so A's data never reaches the right list.
                if (!postCode.equals(mBeiPostCode)) {
                    return;
                }
                parseDatePostPNGet(result);
                // The post code travels as msg.obj so that case 1 can record which post was
                // loaded.
                handler.obtainMessage(1, postCode).sendToTarget();
                Log.i("Ra/PostPNGet", result);
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("Ra/PostPNGet-error", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void parseDatePostPNGet(String result) {
        Gson gson = new Gson();
        // Gson maps the reply onto PostPNGetBeiKaoPingBean, whose RaPostList case 1 later turns
        // into the three right-hand lists.
        postPNGetBeiKaoPingBean = gson.fromJson(result, PostPNGetBeiKaoPingBean.class);

        Log.i("postPNGetBeiKaoPingBean", postPNGetBeiKaoPingBean.getRaPostList().size() + "");

    }
    /**
     * Reads the static lists on every call, so once case 1 replaces them the adapter sees the new
     * ones. Count and items come from the name list.
     */
    class PermissionSetRightAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mBeiPostNameList.size();
        }

        @Override
        public Object getItem(int position) {
            return mBeiPostNameList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row view is inflated only when there is none to reuse. Its checkbox and label are
            // kept in a ViewHolder tag so that reused rows skip the view lookups.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView  = View.inflate(getApplicationContext(), R.layout.permissionset_right_item, null);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_gangwei);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_gangwei_name);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.textView.setText(mBeiPostNameList.get(position));
            // Boolean.parseBoolean yields true only for "true", ignoring case, so any other flag
            // shows as unchecked.
            viewHolder.checkBox.setChecked(Boolean.parseBoolean(mBeiIsSelectList.get(position)));
            return convertView;
        }
        class ViewHolder{
            CheckBox checkBox;
            TextView textView;
        }
    }
    /**
     * Teacher accounts are checked first; only the post-account branch also sets mPostCode. With
     * no user, or with neither flag set, only a log line is written and the credential fields stay
     * null.
     */
    public void getParams_2() {
        if (Instance.getUser() != null && Instance.getUser().getIsTeacher().equals("true")) {
            // 获取老师的Code
            mUserCode = Instance.getUser().getTeacherInfo().getUserCode();
            mPassWord = Instance.getUser().getPassWord();
            mKindCode = Instance.getUser().getTeacherInfo().getKindCode();
            mUserName = Instance.getUser().getTeacherInfo().getUserName();
        } else if (Instance.getUser() != null && Instance.getUser().getIsPost().equals("true")) {
            mUserCode = Instance.getUser().getPostInfo().getUserCode();
            mPassWord = Instance.getUser().getPassWord();
            mKindCode = Instance.getUser().getPostInfo().getKindCode();
            mUserName = Instance.getUser().getPostInfo().getUserName();
            mPostCode = Instance.getUser().getPostInfo().getPostCode();
        } else {

            Log.i("参数有误", "获取登陆参数有误");
        }

    }

    private void setPermissionSettedToSer() {
        // Refuses to save when no right list has been loaded, or when the loaded list belongs to a
        // different post than the one now selected, for example just after clicking a new post
        // whose reply has not arrived.
        if (mBeiIsSelectList == null || !mBeiPostCode.equals(mLoadedPostCode)) {
            YDiaLogUtils.dialog(this, "岗位权限尚未加载");
            return;
        }
        RequestParams params = new RequestParams("https://www.school-portal.example/Ra/PostPNSet");
        mRaPostCodeList = new ArrayList<>();
        // Collects the codes of rows flagged "true": flags [true, false, true] with codes [P1, P2,
        // P3] give [P1, P3]. An empty result is still sent.
        for (int i = 0; i < mBeiIsSelectList.size(); i++) {
            if (mBeiIsSelectList.get(i).equals("true")) {
                mRaPostCodeList.add(mBeiPostCodeList.get(i));
                Log.i("jieguo", mBeiPostNameList.get(i) + mBeiIsSelectList.get(i));
            }
        }
        for (int i = 0; i < mRaPostCodeList.size(); i++) {
            Log.i("true", mRaPostCodeList.get(i));
        }
        KaoPingSetToSerBean kaoPingSetToSerBean = new KaoPingSetToSerBean();
        kaoPingSetToSerBean.setUserCode(mUserCode);
        kaoPingSetToSerBean.setKindCode(mKindCode);
        kaoPingSetToSerBean.setPassWord(mPassWord);
        kaoPingSetToSerBean.setPostCode(mBeiPostCode);
        kaoPingSetToSerBean.setRaPostCode(mRaPostCodeList);
        // The bean, holding the credentials, the selected post and the collected codes, is
        // serialized to JSON as the request body.
        params.setBodyContent(new Gson().toJson(kaoPingSetToSerBean));
        Log.i("gson", new Gson().toJson(mRaPostCodeList));
        params.setConnectTimeout(5000);

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                Log.i("savecheckpermissionset", result);
                parsePermissionReturn(result);
                // The success dialog appears only when the parsed success field equals "1"; any
                // other value shows nothing.
                if (savePermissionReturn.getSuccess().equals("1")){
                    YDiaLogUtils.dialog(CheckPermissionSetting.this,"保存成功");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("savecheck-error", ex.toString());
                // Request errors are logged and also shown to the user as a failure dialog.
                YDiaLogUtils.dialog(CheckPermissionSetting.this,"保存失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void parsePermissionReturn(String result) {
        Gson gson = new Gson();
        savePermissionReturn = gson.fromJson(result, SavePermissionReturn.class);
    }
}
