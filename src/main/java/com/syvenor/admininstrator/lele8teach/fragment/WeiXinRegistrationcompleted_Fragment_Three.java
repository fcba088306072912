/*
 * Manages the staff post accounts of the unit identified by KindCode, which is read from the
 * hosting activity. On creation it sends two requests: one fetches the list of posts for a
 * dropdown, the other fetches the staff accounts shown in the ListView. Tapping a row copies that
 * account into the form and puts the save button into modify mode. The add button clears the form
 * and returns the button to save mode. The form values, selected user code, post code and teacher
 * flag are fields shared between the click handlers and the network callbacks, and each successful
 * insert, update or delete reloads the list through the handler.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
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
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.syvenor.admininstrator.lele8teach.weixin.activity.WeiXinRegistrationcompleted;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 功能：微信注册第3步fragment
 */

public class WeiXinRegistrationcompleted_Fragment_Three extends Fragment {
    private View mView;
    String UserCode1;
    private ListView listView_tow;
    Registrationcompleted_One_entity registrationcompleted_one_entity;
    Registrationcompleted_One_entity registrationcompleted_one_entity1;
    private ArrayList<Registrationcompleted_One_entity> list;
    /**
     * Copied from the hosting activity in onCreateView and sent with the insert and query
     * requests, so both of those requests depend on onCreateView having run first.
     */
    public String KindCode;
    private TextView gangwei;
    private TextView te2_delete;
    private TextView te2_preservation;
    private TextView te2_addto;
    private CheckBox checkBox_teaching;
    /**
     * Staff accounts parsed from the query response and replaced on every reload; ListView
     * positions index straight into this list, and the adapter reads it live.
     */
    private List<Staffpositions_entity> allUserList;
    /**
     * UserCode of the selected row, or null when no row is selected (the add button resets it);
     * delete requires it to be non-null and update sends it as the target account.
     */
    private String myUserCode;
    /**
     * Teacher flag kept as the string "true" or "false", because it is sent as the IsTeacher body
     * parameter; the checkbox listener and row selection keep it in step with the checkbox.
     */
    private String chek="false";
    private EditText name_staff;
    private EditText phone_staff;
    /**
     * Posts parsed from the server; its indices line up with schoolyearContents, so a dropdown
     * position also selects the matching PostCode.
     */
    private List<Post_entity> gangweiList;
    /**
     * Stays null until the post list has loaded, so tapping the post field before then does
     * nothing.
     */
    private PopMenu popmenuGangwei;
    private PopupWindowAdapter schoolyearAdapter;
    private ArrayList<String> schoolyearContents;
    /**
     * Holds the last insert response parsed by parseDa, whose Message string decides which result
     * dialog appears.
     */
    private Newjobs repea;
    /**
     * Every dialog in this fragment is stored here, and each dialog's button dismisses whatever
     * dialog this field holds at the time of the tap.
     */
    private AlertDialog dialog;
    /**
     * Snapshot of the phone field, taken by intin() when save is pressed, and sent as the login
     * account on insert.
     */
    private String LoginCode;
    private String UserName;
    /**
     * Set either from the dropdown choice or from the selected row; sent on both insert and
     * update.
     */
    private String PostCode;
    /**
     * Taken only from the selected row and used only by delete to refuse teacher accounts; add
     * does not reset it.
     */
    private String isTeacher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.weixin_registrationcompleted_tragment_three, container, false);
        listView_tow = mView.findViewById(R.id.listView_tow);
        gangwei = mView.findViewById(R.id.gangwei);
        te2_delete = mView.findViewById(R.id.te2_delete);
        te2_preservation = mView.findViewById(R.id.te2_preservation);
        te2_addto = mView.findViewById(R.id.te2_addto);
        checkBox_teaching = mView.findViewById(R.id.checkBox_teaching);
        name_staff = mView.findViewById(R.id.name_staff);
        phone_staff = mView.findViewById(R.id.phone_staff);
        gangwei.setOnClickListener(listener);
        te2_delete.setOnClickListener(listener);
        te2_preservation.setOnClickListener(listener);
        te2_addto.setOnClickListener(listener);
        // The cast requires the host to be WeiXinRegistrationcompleted; any other activity throws
        // ClassCastException here.
        WeiXinRegistrationcompleted reerr = (WeiXinRegistrationcompleted) getActivity();
        KindCode = reerr.KindCode;
        // Programmatic setChecked calls in the row listener also fire this, which is harmless
        // because they set chek to the same value.
        checkBox_teaching.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    chek = "true";
                } else {
                    chek = "false";
                }
            }
        });
        // Both requests run at the same time and may finish in either order: the dropdown is built
        // when the posts arrive, and the list when the staff accounts arrive.
        getGangweiFromSer();
        getAllUserFromSer();
        return mView;
    }
    private MyAdapter myAdapter;
    /**
     * The handler is created with the fragment, so messages run on that thread. getAllUserFromSer
     * sends message 0 after parsing a non-null list. Each message builds a new adapter and a new
     * row listener, which replace the previous ones. Returning false lets the Handler's own
     * handleMessage, a no-op here, run as well.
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

                            // getChildCount covers only the row views currently on screen, so only
                            // those are repainted white before the tapped row is marked.
                            int itemCount=listView_tow.getChildCount();
                            for (int i=0;i<itemCount;i++){
                                View view1=listView_tow.getChildAt(i);
                                RelativeLayout rbb3 = (RelativeLayout)view1.findViewById(R.id.ww);
                                rbb3.setBackgroundColor(getResources().getColor(R.color.white));
                                Log.i("all","white"+i);
                            }


                            // The gray is set on the row view itself, not through the adapter's
                            // selectItem, which stays -1 here. getView therefore repaints it
                            // transparent when that view is rebound after scrolling or a reload.
                            RelativeLayout rbb3 = (RelativeLayout)view.findViewById(R.id.ww);
                            rbb3.setBackgroundColor(getResources().getColor(R.color.gray));
                            // The save handler branches on this exact text, so setting it to 修改
                            // sends the next save to xiugaiUserInfo instead of setNewUserToSer.
                            te2_preservation.setText("修改");
                            myUserCode = allUserList.get(position).UserCode;
                            isTeacher =allUserList.get(position).IsTeacher;
                            Log.i("-----myUserCode", myUserCode);
                            gangwei.setText(allUserList.get(position).PostName);
                            name_staff.setText(allUserList.get(position).UserName);
                            phone_staff.setText(allUserList.get(position).LoginCode);
                            PostCode=allUserList.get(position).PostCode;
                            // IsTeacher is compared as a string; any value other than "true" or
                            // "false" leaves the checkbox and chek as they were.
                            if (allUserList.get(position).IsTeacher.equals("true")) {
                                checkBox_teaching.setChecked(true);
                                chek="true";
                            } else if (allUserList.get(position).IsTeacher.equals("false")) {
                                checkBox_teaching.setChecked(false);
                                chek="false";

                            }
                        }
                    });

                    break;
            }
            return false;
        }


    });
    public View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            // One listener serves the post field and the delete, save and add buttons, dispatching
            // on the view id.
            switch (view.getId()) {


                case R.id.gangwei:
                    if (popmenuGangwei != null) {
                        popmenuGangwei.showAsDropDown(view);
                    }
                    break;
                case R.id.te2_delete:
                    // Delete needs both text fields filled and a row selected. A teacher account
                    // only gets a refusal dialog; any other account goes to the confirmation
                    // dialog.
                    if (!name_staff.getText().toString().isEmpty()&&!phone_staff.getText().toString().isEmpty()&&myUserCode != null){
                        if ("true".equals(isTeacher)){
                            YDiaLogUtils.dialog(getActivity(), "无法删除老师");
                        }else {
                            popnemuDelete();
                        }
                    }else {
                        Toast.makeText(getContext(),"信息不完整",Toast.LENGTH_SHORT).show();
                    }

                    break;

                case R.id.te2_preservation:
                    // This must run before the checks below, because LoginCode is read from the
                    // phone field here; without it the check would use the previous snapshot or
                    // null.
                    intin();

                    // If any of the post, name or phone fields is empty, the save is skipped and
                    // the incomplete-form dialog is shown. Otherwise the phone must be 11
                    // characters and match the pattern.
                    if (!gangwei.getText().toString().isEmpty()&&!name_staff.getText().toString().isEmpty()&&!phone_staff.getText().toString().isEmpty()){

                        if (LoginCode.length()==11 && isPhoneNumber(LoginCode)) {


                            // The mode comes from the button's own text: 保存 after add or at start,
                            // 修改 after a row tap. Any other text sends nothing.
                            String trim = te2_preservation.getText().toString().trim();
                            if ("保存".equals(trim)){
                                Log.i("baocun","baocun");
                                setNewUserToSer();
                            }else if ("修改".equals(trim)){
                                Log.i("xiugai","xiugai");

                                xiugaiUserInfo();
                            }

                        } else {
                            Toast.makeText(getActivity(), "手机号不合法", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        showSetupPwdDialog2();
                    }




                    break;
                case R.id.te2_addto:
                    // Add clears only the name, the phone and the selection. The post text,
                    // PostCode, checkbox and chek carry over into the next insert.
                    ToastTool.Show(getActivity(),"添加",Toast.LENGTH_SHORT);
                    name_staff.setText("");
                    phone_staff.setText("");
                    myUserCode = null;
                    te2_preservation.setText("保存");
                    initListViewItemColor(listView_tow);

                    break;
            }

        }
    };

    /**
     * The pattern anchors both ends and requires a leading 1, then one digit from 3 to 9, then
     * exactly nine digits, 11 characters in all. For example, 13812345678 matches, while
     * 12812345678 fails at the second digit and 1381234567 fails on length.
     */
    public static boolean isPhoneNumber(String phone) {

        Pattern p = Pattern.compile("^1(3|4|5|6|7|8|9){1}\\d{9}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * Shows a confirmation dialog. The first button only closes it; the second starts the
     * asynchronous delete and closes the dialog at once, without waiting for the response.
     */
    private void popnemuDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.shiujijiamm_duihua, null);
        Button butt_shezhianniu1 = (Button) view.findViewById(R.id.butt_shezhianniu1);
        Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
        butt_shezhianniu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // This dismisses whatever the dialog field holds when tapped, which is the dialog
                // assigned by builder.show() below.
                dialog.dismiss();
            }
        });
        butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                delUserFromSer();


                dialog.dismiss();
            }
        });

        builder.setView(view);
        dialog = builder.show();

    }
    /**
     * Shown when the form is incomplete; its single button just closes it.
     */
    private void showSetupPwdDialog2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.bac, null);
        Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
        butt_shezhianniu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        builder.setView(view);
        dialog = builder.show();
    }

    private void intin() {

        LoginCode = phone_staff.getText().toString().trim();
        UserName = name_staff.getText().toString().trim();
    }

    /**
     * Posts a JSON request with no body parameters and a 5-second connect timeout. On success it
     * parses the post list and builds the dropdown. Errors are only printed, so popmenuGangwei
     * stays null and the post field ignores taps.
     */
    private void getGangweiFromSer() {
        RequestParams params=new RequestParams("http://www.school-portal.example/Post/PostGet");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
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

    protected void parseGangwei(String result) {
        Gson gson=new Gson();
        // Gson fills a List<Post_entity> from a top-level JSON array, using the TypeToken to keep
        // the element type.
        gangweiList=gson.fromJson(result,new TypeToken<List<Post_entity>>(){}.getType());
    }

    /**
     * Names are added in gangweiList order, so one popup position indexes both lists. For example,
     * position 2 shows the third name and selects the third post's PostCode.
     */
    private void popmenuGangwei() {
        schoolyearContents = new ArrayList<>();
        for (int i=0; i<gangweiList.size(); i++) {
            schoolyearContents.add(gangweiList.get(i).PostName);
        }
        schoolyearAdapter = new PopupWindowAdapter(getActivity(), schoolyearContents);
        popmenuGangwei = new PopMenu(getActivity(), schoolyearContents, schoolyearAdapter);

        popmenuGangwei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gangwei.setText(schoolyearContents.get(position));
                PostCode=gangweiList.get(position).PostCode;
                popmenuGangwei.dismiss();
            }
        });
    }
    /**
     * Inserts a new account. It sends the LoginCode and UserName snapshots from intin(), the
     * KindCode, the current PostCode and the chek flag as a JSON body.
     */
    private void setNewUserToSer() {
        RequestParams params=new RequestParams("http://www.school-portal.example/UserInfo/PostInsPostUser");
        params.addBodyParameter("LoginCode",LoginCode);//登陆账号
        params.addBodyParameter("UserName",UserName);//用户姓名
        params.addBodyParameter("KindCode",KindCode);
        params.addBodyParameter("PostCode",PostCode);
        params.addBodyParameter("IsTeacher",chek);
        Log.i("threecan","LoginCode"+LoginCode+"UserName"+UserName+"KindCode"+KindCode+"PostCode"+PostCode+"chek"+chek);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("setNewUserToSer",result);
                // The outcome depends on an exact match of the server's Message. The success text
                // shows the success dialog and reloads the list. The duplicate-account text shows
                // the duplicate dialog, and any other text shows the failure dialog.
                parseDa(result);
                if (repea.Message.equals("操作成功！")){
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
                    // Reloading after a successful insert makes the new account appear in the
                    // list; the form itself is left as it is.
                    getAllUserFromSer();
                }else if (repea.Message.equals("存在重复的岗位账号，请先把原账号停用后新增！")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    View view = View.inflate(getActivity(), R.layout.chengfu, null);
                    Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
                    TextView textV = view.findViewById(R.id.textV);
                    textV.setText("存在重复的岗位账号!");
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
                    Button butt_shezhianniu2 = (Button) view.findViewById(R.id.butt_shezhianniu2);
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
                Log.i("fragmentthree",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    protected void parseDa(String result) {
        Gson gson=new Gson();
        repea=gson.fromJson(result, Newjobs.class);
    }
    /**
     * Queries the accounts for KindCode. The handler is notified only when parsing gives a
     * non-null list, so an empty or failed response leaves the current list on screen.
     */
    private void getAllUserFromSer() {
        RequestParams params=new RequestParams("http://www.school-portal.example/UserInfo/PostQueryPostUser");
        params.addBodyParameter("KindCode",KindCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("全园岗位列表",result);
                parseAllUser(result);
                if (allUserList!=null){
                    handler.sendEmptyMessage(0);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("全园岗位error",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    protected void parseAllUser(String result) {
        Gson gson=new Gson();
        allUserList=gson.fromJson(result,new TypeToken<List<Staffpositions_entity>>(){}.getType());
    }

    /**
     * Another row listener, which highlights through the adapter's selectItem. Unlike the
     * handler's listener, it does not set isTeacher, PostCode, chek or the button text.
     */
    private void Delete() {
        listView_tow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                myAdapter.setSelectItem(position);
                // Invalidating makes every visible row rebind, so getView paints the selected
                // position gray and the others transparent.
                myAdapter.notifyDataSetInvalidated();
                myUserCode = allUserList.get(position).UserCode;
                Log.i("-----myUserCode", myUserCode);
                gangwei.setText(allUserList.get(position).PostName);
                name_staff.setText(allUserList.get(position).UserName);
                phone_staff.setText(allUserList.get(position).LoginCode);
                if (allUserList.get(position).IsTeacher.equals("true")) {
                    checkBox_teaching.setChecked(true);
                } else if (allUserList.get(position).IsTeacher.equals("false")) {
                    checkBox_teaching.setChecked(false);
                }
            }
        });
    }
    /**
     * Deletes the selected account by myUserCode. Any successful HTTP response reloads the list,
     * whatever its body says, while a transport error shows a failure toast.
     */
    public void delUserFromSer() {
        RequestParams params=new RequestParams("http://www.school-portal.example/UserInfo/PostDelPostUser");
        params.addBodyParameter("UserCode",myUserCode);
        Log.i("myUserCode2",myUserCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("delTeacher",result);
                getAllUserFromSer();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("delusererror",ex.toString());
                Toast.makeText(getContext(),"操作失败",Toast.LENGTH_SHORT).show();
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
     * Updates the selected account. It sends the trimmed name read straight from the field, along
     * with PostCode and chek; the phone field is not among the parameters.
     */
    private void xiugaiUserInfo() {
           RequestParams params=new RequestParams("http://www.school-portal.example/UserInfo/PostUpdPostUser");
        params.addBodyParameter("UserCode",myUserCode);
        params.addBodyParameter("UserName",name_staff.getText().toString().trim());
        params.addBodyParameter("PostCode",PostCode);
        params.addBodyParameter("IsTeacher",chek);
        Log.i("threecan","UserCode"+myUserCode+"UserName"+UserName+"PostCode"+PostCode+"chek"+chek);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("xiugaiUserInfo","result:"+result);
                XiuGaiUserBackBean xiuGaiUserBackBean = new Gson().fromJson(result, XiuGaiUserBackBean.class);


                // HasError is compared as the string "false". On success it shows a dialog and
                // reloads the list; any other non-null reply shows the server's message, and a
                // null parse does nothing.
                if(xiuGaiUserBackBean !=null && "false".equals(xiuGaiUserBackBean.getHasError())){

                    YDiaLogUtils.dialog(getActivity(),"修改成功！");
                    getAllUserFromSer();
                }else if (xiuGaiUserBackBean != null){
                    YDiaLogUtils.dialog(getActivity(),xiuGaiUserBackBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("xiugaiUserInfo","eroor:"+ex.toString());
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
     * Binds allUserList live. The count is 0 while the list is null, so an adapter built before
     * data arrives shows no rows.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return allUserList != null ? allUserList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return allUserList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Position drawn gray by getView; -1 means no row is highlighted.
         */
        private int selectItem = -1;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder holder = null;
            // A new row view is inflated only when there is none to reuse; its child views are
            // cached in a ViewHolder tag, so recycled rows skip findViewById.
            if (convertView == null) {
                view = View.inflate(getActivity(), R.layout.registrationcompleted_listview_item, null);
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
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }


            holder.oneitem_tew1.setText(allUserList.get(position).UserName);
            holder.oneitem_tew2.setText(allUserList.get(position).LoginCode);
            holder.oneitem_tew3.setText(allUserList.get(position).PostName);
            // Every bind sets the background explicitly, so a recycled view never keeps the gray
            // from a different position.
            if (position == selectItem) {
                holder.ww.setBackgroundColor(getResources().getColor(R.color.gray));
            } else {
                holder.ww.setBackgroundColor(Color.TRANSPARENT);

            }


            return view;
        }


        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }


        public class ViewHolder {
            TextView oneitem_tew1;
            TextView oneitem_tew2;
            TextView oneitem_tew3;
            RelativeLayout ww;

        }
    }
    /**
     * Resets only the row views currently on screen to white; rows bound later by getView get a
     * transparent background instead.
     */
    public void initListViewItemColor(ListView l)
    {
        Log.i("all","white");
        int itemCount = l.getChildCount();

        for (int i = 0; i < itemCount; i++)
        {
            RelativeLayout rbb3 = (RelativeLayout)l.getChildAt(i).findViewById(R.id.ww);

            rbb3.setBackgroundColor(getResources().getColor(R.color.white));

            Log.i("all","white"+i);

        }
    }
}
