/*
 * Lists the children of one class so the user can tick some and move them into another class.
 * onCreate reads the "classCode" extra and posts it to GetKidWithClass; the success callback
 * parses the reply into getKidWithClassBean and then sends message 0, so the handler builds
 * MyChildListAdapter from the parsed ChildL and HisChildL lists. Each checkbox click toggles that
 * child's code in childList. The "determine" button posts childList, the user code, and the old
 * and new class codes to one of two move endpoints, chosen by comparing the "yearstring" extra
 * with RoleJudgeTools.mYearCode.
 */
package com.syvenor.admininstrator.lele8teach.activity.preschoolbooks;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListenerClassReg;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ChooseChildActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView     childListView;
    private TextView     determine;
    private ImageView    bu_ima_student;
    /**
     * Parsed reply of the class request; parseChildsAtClass sets it before message 0 is sent, and
     * the handler only reads it after that.
     */
    private GetKidWithClassBean getKidWithClassBean;
    /**
     * Children already on the history list; the adapter hides the checkbox of any row whose code
     * matches one of these.
     */
    private List<GetKidWithClassBean.HisChildLBean> hisChildL;

    private List<GetKidWithClassBean.ChildLBean> childInfoList;
    /**
     * Codes of the ticked children, posted as ChildCodeL; a click removes the code if present and
     * adds it otherwise, so each code appears at most once.
     */
    private ArrayList<String> childList = new ArrayList<>();

    /**
     * Message 0 is the only case handled. It runs only after getKidWithClassBean is filled, and if
     * ChildL is null the adapter reports zero rows instead of failing.
     */
    Handler handler= new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    childInfoList = getKidWithClassBean.getChildL();
                    hisChildL = getKidWithClassBean.getHisChildL();
                    MyChildListAdapter myChildListAdapter = new MyChildListAdapter(ChooseChildActivity.this, childInfoList,hisChildL);
                    childListView.setAdapter(myChildListAdapter);
                    //监听复选框被点击   更新孩子的选中状态,
                    myChildListAdapter.setOnCheckBoxCheckedListener(new OnCheckBoxCheckedListenerClassReg() {
                        @Override
                        public void getChecked(int poisition,String childCode) {
                            // every tap lands here: a second tap unticks the child
                            if (!childList.remove(childCode)) {
                                // Example: tapping children A, B, then A again leaves childList as
                                // [B].
                                childList.add(childCode);
                            }
                        }

                        @Override
                        public void getUncheck(int poisition) {
                        }


                    });
                    break;

            }
            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_child);

        initView();

        // The same extra is read again as OldClassCode when the move is posted.
        String classcode = getIntent().getStringExtra("classCode");
        getChildsAtClass(classcode);

    }


    private void initView() {
        childListView = (ListView) findViewById(R.id.child_lv_class);
        determine = (TextView) findViewById(R.id.determine);
        determine.setOnClickListener(this);
        bu_ima_student = (ImageView) findViewById(R.id.bu_ima_student);
        bu_ima_student.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bu_ima_student:
                finish();
                break;
            case R.id.determine:
                // The year header text passed by ClassSelectionActivity; when it is missing or
                // empty the button does nothing.
                String yearstring = getIntent().getStringExtra("yearstring");
                if (!TextUtils.isEmpty(yearstring)) {
                    // A match between the first four characters and mYearCode selects the
                    // current-year endpoint; anything else selects the old-year one.
                    if (yearstring.substring(0, 4).contains(RoleJudgeTools.mYearCode)) {
                        ChildMoveNowYear("Bas/ChildMoveNowYear");
                    } else {
                        ChildMoveNowYear("Bas/ChildMoveOldYear");
                    }
                }
                break;
        }
    }

    /**
     * Builds the request body from the intent extras and childList, serialises it with Gson and
     * posts it to the base URL plus the given path. On success it shows the reply's Msg and closes
     * the screen; on error it only prints the exception, and the screen stays open.
     */
    private void ChildMoveNowYear(String yearOldandNew) {
        YearOldandNewBean yearOldandNewBean = new YearOldandNewBean();
        yearOldandNewBean.setUserCode(RoleJudgeTools.mUserCode);
        yearOldandNewBean.setOldClassCode(getIntent().getStringExtra("classCode"));
        yearOldandNewBean.setNewClassCode(getIntent().getStringExtra("newClassCode"));
        // The setter only assigns, so the bean holds childList itself and serialises whatever is
        // ticked at this moment.
        yearOldandNewBean.setChildCodeL(childList);
        RequestParams params = new RequestParams("http://www.api.example/" + yearOldandNew);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        Gson gson = new Gson();
        String json = gson.toJson(yearOldandNewBean);
        LogUtils.i(json);
        params.setBodyContent(json);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("yearOldandNewBean", result);
                // If the reply is not JSON or has no "Msg" key, the JSONException is swallowed and
                // msg stays null, but the toast and finish still run.
                String msg = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    msg = (String) jsonObject.get("Msg");
                } catch (JSONException e) {
                }
                ToastUtils.showToast(ChooseChildActivity.this, msg);
                finish();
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
     * 获取班级下孩子
     */
    private void getChildsAtClass(String classcode) {
        // Sends the stored user code and password with the class code as a JSON body; the reply
        // carries both ChildL and HisChildL.
        RequestParams params = new RequestParams("https://www.api.example/Bas/GetKidWithClass");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", classcode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseChildsAtClass(result);
                // Parsing must come before the message, because the handler reads
                // getKidWithClassBean as soon as message 0 arrives.
                handler.sendEmptyMessage(0);
                Log.i("childsatclass", result);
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
     * 解析班级下孩子的json
     */
    private void parseChildsAtClass(String result) {
        // Each call replaces the previous parse result entirely.
        Gson g = new Gson();
        getKidWithClassBean = g.fromJson(result,GetKidWithClassBean.class);
    }

    /**
     * One row per ChildLBean. The tick state lives in ChildLBean.ischecked rather than in the
     * views, because getView inflates a fresh row on every call.
     */
    public class MyChildListAdapter extends BaseAdapter {
        private Context mContext; // 上下文
        private List<GetKidWithClassBean.ChildLBean> allth; // 所有信息
        private List<GetKidWithClassBean.HisChildLBean> hisChildL;
        private int selectItem = -1;
        private OnCheckBoxCheckedListenerClassReg onCheckBoxCheckedListener;



        //构造函数，主要初始化上下文和所有信息allth
        public MyChildListAdapter(Context context, List<GetKidWithClassBean.ChildLBean> allth,List<GetKidWithClassBean.HisChildLBean> hisChildL) {
            this.mContext = context;
            this.allth = allth;
            this.hisChildL =hisChildL;
        }

        @Override
        public int getCount() {
            return allth != null ? allth.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return allth.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every bind inflates a new row, and state must be restored
            // from the bean below.
            View view =  View.inflate(mContext,R.layout.my_teacherlist_regist_listview_ite,null);
            TextView oneitem_tew1 = (TextView)view.findViewById(R.id.tv_teacher);
            final CheckBox cb = (CheckBox) view.findViewById(R.id.cb_teacher);
            // This checked-change listener fires for user taps and for setChecked, which keeps
            // ischecked in step with the box. The click listener below fires only for taps, so
            // only taps reach childList.
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    //每次点击都把状态记录到ChildLBean的ischecked中
                   allth.get(position).ischecked = b;
                }
            });
            //每次重新加载数据时都更新多选框的状态     加载数据时的选中状态
            cb.setChecked(allth.get(position).ischecked);
            //监听点击的位置   监听复选框被点击
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The activity sets onCheckBoxCheckedListener right after setAdapter, before
                    // any row can be tapped.
                    onCheckBoxCheckedListener.getChecked(position,allth.get(position).getChildCode());
                }
            });
            oneitem_tew1.setText((allth.get(position).getChildName()));
            // selectItem starts at -1, so no row is highlighted until setSelectItem is given a
            // real position.
            if (position == selectItem) {
                oneitem_tew1.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
            } else {
                oneitem_tew1.setBackgroundColor(Color.TRANSPARENT);
            }
            // 已在历史名单中的孩子隐藏复选框
            if (hisChildL != null && hisChildL.size() >0) {
                for (int i = 0; i < hisChildL.size(); i++) {
                if (allth.get(position).getChildCode().equalsIgnoreCase(hisChildL.get(i).getChildCode())) {
                    cb.setVisibility(View.GONE);
                }
            }
            }

            return view;
        }

        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }

        /**
         * ChooseChildActivity中多选框选中的监听
         */
        public void setOnCheckBoxCheckedListener(OnCheckBoxCheckedListenerClassReg onCheckBoxCheckedListener){
            this.onCheckBoxCheckedListener = onCheckBoxCheckedListener;
        }
    }
}
