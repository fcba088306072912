/*
 * Runs a staff-account screen for one kindergarten: a form with name, phone, a post picker and a
 * teacher checkbox, above a list of that kindergarten's users. When the view is created, two
 * requests start: one fills the post drop-down and the other fills the list through the handler.
 * Tapping a row copies that user into the form, stores its UserCode in myUserCode and relabels the
 * save button "修改". The add button clears the form and relabels it "保存". Save then inserts or
 * updates depending on that label, delete removes the stored UserCode, and each successful change
 * fetches the list again. The calls share state through PostCode, chek, myUserCode, LoginCode and
 * UserName.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.XiuGaiUserBackBean;
import com.syvenor.admininstrator.lele8teach.entity.Newjobs;
import com.syvenor.admininstrator.lele8teach.entity.Post_entity;
import com.syvenor.admininstrator.lele8teach.entity.Registrationcompleted_One_entity;
import com.syvenor.admininstrator.lele8teach.entity.Staffpositions_entity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Registrationcompleted_Fragment_Three extends Fragment {
    private TextView gangwei;
    private ArrayList<Registrationcompleted_One_entity> list;
    private CheckBox checkBox_teaching;
    private EditText name_staff,phone_staff;
    private TextView te2_preservation;//保存修改
    private ListView listView_tow;
    private AlertDialog dialog;
    String UserCode1;
    private View mView;
    private MyAdapter myAdapter;
    private PopMenu popmenuGangwei;
    private PopupWindowAdapter schoolyearAdapter;
    private ArrayList<String> schoolyearContents;
    private TextView te2_delete;
    private TextView te2_addto;//添加
    /**
     * Teacher flag sent as the text "true" or "false" in IsTeacher. It is kept in step with the
     * checkbox, and also set directly when a row is tapped.
     */
    private String chek = "false";
    /**
     * Same order as schoolyearContents, so a popup position i maps to gangweiList.get(i) for its
     * PostCode.
     */
    private List<Post_entity> gangweiList;
    Registrationcompleted_One_entity registrationcompleted_one_entity1;
    Registrationcompleted_One_entity registrationcompleted_one_entity;
    /**
     * Last reply to an insert; its Message text decides which dialog is shown.
     */
    private Newjobs repea;
    /**
     * PostCode comes from either the popup choice or the tapped row. LoginCode and UserName are
     * filled by intin only when save is pressed.
     */
    private String PostCode,LoginCode,UserName;
    /**
     * Replaced as a whole on each fetch; list positions index straight into it.
     */
    private List<Staffpositions_entity> allUserList;
    /**
     * UserCode of the last tapped row, or null after add. Delete and update both send this value.
     */
    private String myUserCode;
    private String isTeacher;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        mView = inflater.inflate(R.layout.registrationcompleted_tragment_three, container,
                false);
        listView_tow = (ListView) mView.findViewById(R.id.listView_tow);
        gangwei = (TextView) mView.findViewById(R.id.gangwei);
        te2_delete = (TextView) mView.findViewById(R.id.te2_delete);
        te2_preservation = (TextView) mView.findViewById(R.id.te2_preservation);
        te2_addto = (TextView) mView.findViewById(R.id.te2_addto);
        checkBox_teaching = (CheckBox) mView.findViewById(R.id.checkBox_teaching);
        name_staff = (EditText) mView.findViewById(R.id.name_staff);
        phone_staff = (EditText) mView.findViewById(R.id.phone_staff);
        gangwei.setOnClickListener(listener);
        te2_delete.setOnClickListener(listener);
        te2_preservation.setOnClickListener(listener);
        te2_addto.setOnClickListener(listener);
        //老师复选框
        checkBox_teaching.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the state as text because the server fields take the strings "true" and
                // "false".
                if (isChecked) {
                    chek = "true";
                } else {
                    chek = "false";
                }
            }
        });

        // Both requests run at the same time. Until the post reply arrives, popmenuGangwei stays
        // null and tapping the post field does nothing.
        getGangweiFromSer();// 请求岗位
        getAllUserFromSer();
        te2_delete.setClickable(true);// 删除可被点击
        te2_preservation.setClickable(true);// 保存可被点击
        te2_addto.setClickable(true);// 添加可被点击
        return mView;
    }
    /**
     * Sends an update for myUserCode using PostCode, chek, the LoginCode captured by intin, and
     * the name read straight from the field. It is only reached from save in "修改" mode, after
     * intin has run.
     */
    private void xiugaiUserInfo() {
        RequestParams params = new RequestParams("https://www.kindergarten-admin.example/UserInfo/PostUpdPostUser");
        params.addBodyParameter("UserCode",myUserCode);
        params.addBodyParameter("UserName",name_staff.getText().toString().trim());
        params.addBodyParameter("PostCode",PostCode);
        params.addBodyParameter("IsTeacher", chek);
        params.addBodyParameter("LoginCode",LoginCode);
        Log.i("threecan", "UserCode"+myUserCode+"UserName"+UserName+"PostCode"+PostCode+"chek"+chek);
        // Body parameters go out as one JSON object instead of form fields; every request here
        // does the same.
        params.setAsJsonContent(true);
        // Connect timeout in milliseconds, so five seconds.
        params.setConnectTimeout(5000);
        x.http().post(params,new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
                Log.i("xiugaiUserInfo", "result:" + result);
                Gson gson = new Gson();
                XiuGaiUserBackBean xiuGaiUserBackBean = gson.fromJson(result, XiuGaiUserBackBean.class);
                if(xiuGaiUserBackBean != null){
                    // HasError is compared as the string "false"; any other value, including null,
                    // shows the server's message instead of success.
                    if("false".equals(xiuGaiUserBackBean.getHasError())){
                        YDiaLogUtils.dialog(getActivity(),"修改成功！");
                        // Refetches so the list shows the edited name, phone and post.
                        getAllUserFromSer();
                    }else{
                        YDiaLogUtils.dialog(getActivity(),xiuGaiUserBackBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("xiugaiUserInfo", "eroor:" + ex.toString());
                // Network or server failure only shows a toast; the form keeps what was typed.
                Toast.makeText(getContext(), "操作失败", Toast.LENGTH_SHORT).show();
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
     * Accepts exactly 11 digits: a 1, then one of 3 to 9, then nine digits. For example
     * 13812345678 passes, while 12812345678 and 1381234567 fail.
     */
    public static boolean isPhoneNumber(String phone) {//验证手机号码
        // The pattern is compiled on every call; matches() requires the whole string to fit, not
        // just a prefix.
        Pattern p = Pattern.compile("^1(3|4|5|6|7|8|9){1}\\d{9}$"); // 验证手机号
        Matcher m = p.matcher(phone);
        return m.matches();
    }
    /**
     * Shows a two-button confirm dialog. The first button only closes it; the second starts the
     * delete and closes it. The shown dialog is kept in the shared dialog field so the button
     * listeners can dismiss it.
     */
    private void popnemuDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.shiujijiamm_duihua, null);
        Button butt_shezhianniu1 = (Button) view.findViewById(R.id.butt_shezhianniu1);
        Button butt_shezhianniu2 = (Button) view
                .findViewById(R.id.butt_shezhianniu2);
        butt_shezhianniu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The delete runs asynchronously, so the dialog closes before the server replies.
                delUserFromSer();
                dialog.dismiss();
            }
        });
        builder.setView(view);
        dialog = builder.show();
    }

    /**
     * 标题：创建弹出的对话框
     * <br> 描述：创建弹出的对话框 <br>
    */
    private void showSetupPwdDialog2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.bac, null);
        Button butt_shezhianniu2 = (Button) view
                .findViewById(R.id.butt_shezhianniu2);
        butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.setView(view);
        dialog = builder.show();
    }

    /**
     * Must run before validation and before setNewUserToSer, which reads LoginCode and UserName
     * instead of the fields. For example, " 13812345678 " becomes "13812345678".
     */
    private void intin() {
        LoginCode = phone_staff.getText().toString().trim();
        UserName = name_staff.getText().toString().trim();

    }

    /**
     * 标题：岗位请求地址(Post)
    */
    private void getGangweiFromSer() {
        RequestParams params = new RequestParams("https://www.kindergarten-admin.example/Post/PostGet");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params,new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
                parseGangwei(result);
                popmenuGangwei();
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

    /**
     * 标题：岗位接口解析
     * <br> 描述：岗位接口解析 <br>
     * @param result 岗位接口获得返回结果
    */
    protected void parseGangwei(String result) {
        Gson gson = new Gson();
        gangweiList = gson.fromJson(result, new TypeToken<List<Post_entity>>() {
        }.getType());
    }

    /**
     * 标题：岗位弹出窗设置适配器数据
     * <br> 描述：岗位弹出窗设置适配器数据 <br>
    */
    private void popmenuGangwei() {
        schoolyearContents = new ArrayList<String>();
        for (int i = 0; i < gangweiList.size(); i++) {
            schoolyearContents.add(gangweiList.get(i).PostName);
        }
        schoolyearAdapter = new PopupWindowAdapter(getActivity(), schoolyearContents);
        popmenuGangwei = new PopMenu(getActivity(), schoolyearContents, schoolyearAdapter);
        popmenuGangwei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gangwei.setText(schoolyearContents.get(position));
                PostCode = gangweiList.get(position).PostCode;
                popmenuGangwei.dismiss();
            }
        });
    }

    /**
     * 标题：增加新用户(Post)
    */
    private void setNewUserToSer() {
        RequestParams params = new RequestParams("https://www.kindergarten-admin.example/UserInfo/PostInsPostUser");
        params.addBodyParameter("LoginCode",LoginCode);
        params.addBodyParameter("UserName",UserName);
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        params.addBodyParameter("PostCode", PostCode);
        params.addBodyParameter("IsTeacher", chek);
        Log.i("threecan", "LoginCode"+LoginCode+"UserName"+UserName+"KindCode"+"PostCode"+PostCode+"chek"+chek);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
                Log.i("setNewUserToSer", result);
                parseDa(result);
                // Matching is on the whole message string, so any change in the server's wording
                // falls through to the failure dialog.
                if(repea.Message.equals("操作成功！")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    View view = View.inflate(getActivity(), R.layout.bba, null);
                    Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    builder.setView(view);
                    dialog = builder.show();
                    // Only a successful insert refetches the list.
                    getAllUserFromSer();
                }else if(repea.Message.equals("存在重复的岗位账号，请先把原账号停用后新增！")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    View view = View.inflate(getActivity(), R.layout.chengfu, null);
                    Button butt_shezhianniu2 = (Button) view
                            .findViewById(R.id.butt_shezhianniu2);
                    TextView ttt = (TextView) view.findViewById(R.id.textV);
                    ttt.setText("存在重复的岗位账号!");
                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    builder.setView(view);
                    dialog = builder.show();
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    View view = View.inflate(getActivity(), R.layout.shibai, null);
                    Button butt_shezhianniu2 = (Button) view
                            .findViewById(R.id.butt_shezhianniu2);
                    butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    builder.setView(view);
                    dialog = builder.show();
                }

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("fragmentthree", ex.toString());
                // A failed request shows a toast and leaves the form filled, so it can be saved
                // again.
                Toast.makeText(getContext(), "操作失败", Toast.LENGTH_SHORT).show();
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
     * 标题：新增岗位解析
     * <br> 描述：新增岗位解析 <br>
    */
    protected void parseDa(String result) {
        Gson gson = new Gson();
        repea = gson.fromJson(result, Newjobs.class);
    }
    /**
     * 标题：请求全园用户列表(Post)
     */
    private void getAllUserFromSer() {
        RequestParams params = new RequestParams("https://www.kindergarten-admin.example/UserInfo/PostQueryPostUser");
        params.addBodyParameter("KindCode",  RoleJudgeTools.mKindCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params,new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
                Log.i("全园岗位列表", result);
                parseAllUser(result);
                // When the reply parses to null, no message is sent and the adapter is not
                // rebuilt.
                if (allUserList != null) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("全园岗位error", ex.toString());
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
     * 标题：全园用户列表解析
     */
    protected void parseAllUser(String result) {
        Gson gson = new Gson();
        allUserList = gson.fromJson(result, new TypeToken<List<Staffpositions_entity>>() {}.getType());
    }
    /**
     * 标题：删除用户(Post)
     */
    public void delUserFromSer(){
        RequestParams params = new RequestParams("https://www.kindergarten-admin.example/UserInfo/PostDelPostUser");
        params.addBodyParameter("UserCode",myUserCode);
        Log.i("myUserCode2",myUserCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params,new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
                Log.i("delTeacher", result);
                getAllUserFromSer();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("delusererror", ex.toString());
                Toast.makeText(getContext(), "操作失败", Toast.LENGTH_SHORT).show();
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
     * One listener is shared by the post field, delete, save and add views, and it dispatches on
     * the view id.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.gangwei:
                    if (popmenuGangwei != null) {
                        popmenuGangwei.showAsDropDown(v);
                    }
                    break;
                // Checks that the fields are filled and a row was tapped. The account deleted is still the one
                // from the last row tapped, not one looked up from the fields.
                case R.id.te2_delete:
                    String ll = name_staff.getText().toString();
                    String oo = phone_staff.getText().toString();
                    if (ll.isEmpty() || oo.isEmpty() || myUserCode == null){
                        Toast.makeText(getContext(), "信息不完整", Toast.LENGTH_SHORT).show();
                    }else {
                        popnemuDelete();
                    }
                    break;
                // Save flow: capture the fields, require the post label, name and phone, check the
                // phone, then pick insert or update from the button label.
                case R.id.te2_preservation:
                    //get参数
                    intin();
                    if ( TextUtils.isEmpty(gangwei.getText().toString())
                             ||TextUtils.isEmpty(name_staff.getText().toString())
                             ||TextUtils.isEmpty(phone_staff.getText().toString())) {
                        showSetupPwdDialog2();
                    }else{
                        // For example, "1381234567" has ten digits and fails the length check, and
                        // "12812345678" fails the pattern; both show the invalid-phone toast and
                        // send nothing.
                        if (LoginCode.length() != 11 || !isPhoneNumber(LoginCode)) {
                            Toast.makeText(getActivity(), "手机号不合法", Toast.LENGTH_SHORT).show();
                        } else {
                            // The label is the mode switch: a row tap sets "修改" and add sets "保存".
                            // Any other text sends nothing.
                            String text = te2_preservation.getText().toString().trim();
                            if("保存".equals(text)){
                                Log.i("baocun", "baocun");
                                setNewUserToSer();
                            }else if("修改".equals(text)){
                                Log.i("xiugai", "xiugai");
                                xiugaiUserInfo();
                            }
                        }
                    }
                    break;
                // Clears name, phone and the selected account and switches to create mode. Post
                // label, PostCode and teacher flag keep their last values.
                case R.id.te2_addto:
                    ToastTool.Show(getActivity(), "添加", Toast.LENGTH_SHORT);
                    name_staff.setText("");
                    phone_staff.setText("");
                    myUserCode = null;
                    te2_preservation.setText("保存");
                    initListViewItemColor(listView_tow);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 标题：初始化listView条目的颜色
     * <br> 描述：初始化listView条目的颜色 <br>
     * @param l listView控件
    */
    public void initListViewItemColor(ListView l) {
        Log.i("all", "white");
        int itemCount = l.getChildCount();// 初始化可见项对应的视图
        for (int i = 0; i < itemCount; i++) {
            View view = l.getChildAt(i); // 用于获取子视图
            RelativeLayout rbb3 = (RelativeLayout) view.findViewById(R.id.ww);
            rbb3.setBackgroundColor(getResources().getColor(R.color.white));
            Log.i("all", "white" + i);
        }
    }

    /**
     * Message 0 is sent after each successful list fetch. It builds a fresh adapter and row
     * listener every time, so any earlier row highlight is lost.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    myAdapter = new MyAdapter();
                    listView_tow.setAdapter(myAdapter);
                    listView_tow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Clears every visible row to white first, so that only the tapped row
                            // ends up gray.
                            int itemCount = listView_tow.getChildCount();// 初始化可见顶对应的视图
                            for (int i = 0; i < itemCount; i++) {
                                View view1 = listView_tow.getChildAt(i); // 用于获取子项视图
                                RelativeLayout rbb3 = (RelativeLayout) view1
                                        .findViewById(R.id.ww);
                                rbb3.setBackgroundColor(getResources().getColor(
                                        R.color.white));
                                Log.i("all", "white" + i);
                            }
                            RelativeLayout rbb3 = (RelativeLayout) view.findViewById(R.id.ww);
                            rbb3.setBackgroundColor(getResources().getColor(
                                    R.color.gray));
                            te2_preservation.setText("修改");
                            // Position indexes allUserList directly. From here on, save updates
                            // and delete targets this user's UserCode.
                            myUserCode = allUserList.get(position).UserCode;
                            isTeacher = allUserList.get(position).IsTeacher;
                            Log.i("-----myUserCode", myUserCode);
                            gangwei.setText(allUserList.get(position).PostName);
                            name_staff.setText(allUserList.get(position).UserName);
                            phone_staff.setText(allUserList.get(position).LoginCode);
                            // Keeps the row's PostCode so an update without a new popup choice
                            // resends the same post.
                            PostCode = allUserList.get(position).PostCode;
                            // IsTeacher is compared as text; a value other than "true" or "false"
                            // leaves the checkbox and chek as they were.
                            if (allUserList.get(position).IsTeacher.equals("true")) {
                                checkBox_teaching.setChecked(true);
                                chek = "true";
                            }else if(allUserList.get(position).IsTeacher.equals("false")){
                                checkBox_teaching.setChecked(false);
                                chek = "false";
                            }
                        }
                    });
                    break;
            }
            return false;
        }
    });
    /**
     * 标题：通过baseadapter设置listview
     * <br> 描述：通过baseadapter设置listview <br>
     */
    private class MyAdapter extends BaseAdapter {
        private int selectItem = -1;
        @Override
        public int getCount() {
            // A null list gives zero rows instead of an empty adapter error.
            if (allUserList != null) {
                return allUserList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {

            return allUserList.get(position);
        }

        @Override
        public long getItemId(int position) {

            // The id is just the position; rows have no separate stable id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = convertView;
            // Inflates a row only when there is no view to recycle, and caches its four child
            // views in the tag so reused rows skip the lookups.
            if (convertView == null) {
                view = View.inflate(getActivity(),
                        R.layout.registrationcompleted_listview_item, null);
                holder = new ViewHolder();
                holder.ww = (RelativeLayout) view.findViewById(R.id.ww);
                holder.oneitem_tew1 = (TextView) view
                        .findViewById(R.id.oneitem_tew1);
                holder.oneitem_tew2 = (TextView) view
                        .findViewById(R.id.oneitem_tew2);
                holder.oneitem_tew3 = (TextView) view
                        .findViewById(R.id.oneitem_tew3);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Row columns are name, phone (LoginCode) and post name.
            holder.oneitem_tew1.setText(allUserList.get(position).UserName);
            holder.oneitem_tew2.setText(allUserList.get(position).LoginCode);
            holder.oneitem_tew3.setText(allUserList.get(position).PostName);
            // selectItem starts at -1, which matches no position, so until setSelectItem gives it
            // a position every row gets the else branch.
            if (position == selectItem){
                holder.ww.setBackgroundColor(getResources().getColor(R.color.gray));
            } else {
                // A fully transparent color, not the white used by the click handlers.
                holder.ww.setBackgroundColor(Color.TRANSPARENT);
            }
            return view;
        }
        public void setSelectItem(int position) {
            selectItem = position;
        }
        /**
         * Holds the row's background layout and three text cells, found once per inflated view.
         */
        public class ViewHolder {
            RelativeLayout ww;
            TextView oneitem_tew1;
            TextView oneitem_tew2;
            TextView oneitem_tew3;
        }
    }
}
