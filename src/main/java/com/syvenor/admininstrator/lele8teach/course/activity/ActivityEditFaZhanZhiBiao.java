/*
 * Lets a teacher tick course targets grouped under nine fields, pre-ticks the targets whose codes
 * came in the launching intent, and posts the confirmed choice over EventBus. Loading is a strict
 * chain of callbacks. The field request fills header. The target request fills targetNineLYList.
 * Nine capability requests then run one after another, each filling one name list and one code
 * list before starting the next, and the ninth builds the list through setItems. setItems joins
 * everything into three maps keyed by field name, which the adapter, the click listener and the
 * confirm flow all read. A delayed handler message shows the error banner unless setItems removes
 * it first.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.adapter.AdapterTargetCheckedList;
import com.syvenor.admininstrator.lele8teach.course.adapter.ExpandableListMuBiaoAdapter;
import com.syvenor.admininstrator.lele8teach.course.bean.LingYuNengLiListBean;
import com.syvenor.admininstrator.lele8teach.course.bean.LingYuParamsBean;
import com.syvenor.admininstrator.lele8teach.course.bean.NineLingYuListBean;
import com.syvenor.admininstrator.lele8teach.course.bean.TargetBean;
import com.syvenor.admininstrator.lele8teach.course.bean.TargetNineLYListBean;
import com.syvenor.admininstrator.lele8teach.course.bean.TargetParamsBean;
import com.syvenor.admininstrator.lele8teach.course.utils.StateOfNetWork;
import com.syvenor.admininstrator.lele8teach.entity.Instance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 编辑发展指标类
 * 1、从服务器加载页面(加载数据，展示dialog)
 * 2、设置展开项、已选择、已选信息统计
 */
public class ActivityEditFaZhanZhiBiao extends AppCompatActivity {

    /**
     * Bound by ButterKnife to the same view id that onCreate also looks up into
     * expandableListView; the rest of the class works through that second field.
     */
    @BindView(R.id.simple_expandable_listview)
    ExpandableListView simpleExpandableListview;

    /**
     * Created only in setItems, so it is null until the whole load chain has succeeded;
     * setCheckTargetList and setItemChecked read its group and child counts.
     */
    private ExpandableListMuBiaoAdapter adapter;
    /**
     * Assigned in onCreate before any network callback or timeout message can reach it; used by
     * the listeners, setItems and the handler.
     */
    private ExpandableListView expandableListView;

    /**
     * Maps a field name to the target names for that field, filled in setItems from
     * mTargetNameList1 to mTargetNameList9. It shares its keys and per-index order with
     * hashMapTargetCode and hashMapBoolean, so index j in each of the three lists describes the
     * same target. Two fields with the same name would share one key, and the later put would win.
     */
    private HashMap<String, List<String>> hashMapTargetName;
    /**
     * Maps a field name to target codes, aligned index by index with hashMapTargetName;
     * setCheckTargetList takes the codes from here.
     */
    private HashMap<String, List<String>> hashMapTargetCode;
    /**
     * Maps a field name to the tick state of each target. The adapter draws check boxes from it,
     * onChildClick flips entries, and setCheckTargetList collects the true entries on confirm.
     */
    private HashMap<String, List<Boolean>> hashMapBoolean;
    /**
     * A new dialog is created by each getLingyuNine call; it is dismissed by getLYNL9 on success
     * or by handler message 0 on timeout.
     */
    private ProgressDialog progressDialog;
    private static final int DOWNLOAD_RETRY = 1;
    private static final int DOWNLOAD_DEL = 2;
    private static final int DOWNLOAD_START = 3;

    /**
     * Holds the last clicked group and child, stored by setItemChecked while it computes a flat
     * list position.
     */
    private int mGroupPosition;
    private int mChildPosition;
    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.title_kecheng_ok)
    TextView titleKechengOK;
    @BindView(R.id.rl_net_error)
    RelativeLayout rlNetError;
    @BindView(R.id.tv_net_error)
    TextView tvNetError;
    @BindView(R.id.title_kecheng_pingjia)
    TextView titleKechengPingjia;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;

    /**
     * Field names in the order the field reply returned them. Position i is group i of the adapter
     * and also the key into the three maps. setItems reads entries 0 to 8, so it needs at least
     * nine.
     */
    private ArrayList<String> header;
    /**
     * Target names for the first group, rebuilt by getLYNL1 on each success. Each numbered name
     * list has a code list with the same number, filled in the same loop, so the pair has equal
     * length and matching order; list n belongs to header entry n-1.
     */
    private ArrayList<String> mTargetNameList1;
    private ArrayList<String> mTargetCodeList1;
    private ArrayList<String> mTargetNameList2;
    private ArrayList<String> mTargetCodeList2;
    private ArrayList<String> mTargetNameList3;
    private ArrayList<String> mTargetCodeList3;
    private ArrayList<String> mTargetNameList4;
    private ArrayList<String> mTargetCodeList4;
    private ArrayList<String> mTargetNameList5;
    private ArrayList<String> mTargetCodeList5;
    private ArrayList<String> mTargetNameList6;
    private ArrayList<String> mTargetCodeList6;
    private ArrayList<String> mTargetNameList7;
    private ArrayList<String> mTargetCodeList7;
    private ArrayList<String> mTargetNameList8;
    private ArrayList<String> mTargetCodeList8;
    private ArrayList<String> mTargetNameList9;
    private ArrayList<String> mTargetCodeList9;
    /**
     * Parsed capability reply for the first group, kept after getLYNL1 finishes; the other eight
     * numbered beans do the same for their groups.
     */
    private LingYuNengLiListBean lingYuNengLiListBean1;
    private LingYuNengLiListBean lingYuNengLiListBean2;
    private LingYuNengLiListBean lingYuNengLiListBean3;
    private LingYuNengLiListBean lingYuNengLiListBean4;
    private LingYuNengLiListBean lingYuNengLiListBean5;
    private LingYuNengLiListBean lingYuNengLiListBean6;
    private LingYuNengLiListBean lingYuNengLiListBean7;
    private LingYuNengLiListBean lingYuNengLiListBean8;
    private LingYuNengLiListBean lingYuNengLiListBean9;
    /**
     * The whole parsed reply of the target request; its list is copied into targetNineLYList.
     */
    private TargetNineLYListBean targetNineLYListBean;
    /**
     * Field codes parallel to header: index i holds the code of the field named header.get(i).
     */
    private ArrayList<String> listFieldCode;

    /**
     * Every target returned by the target request. Each capability callback filters it by
     * capability code, so it must be set before getLYNL1 starts, and the callback order makes sure
     * it is.
     */
    private List<TargetNineLYListBean.ListBean> targetNineLYList;

    private String targetcodeHas;
    private String targetnameHas;
    private int mId = -1;
    /**
     * Null until setItems runs, which keeps the confirm button inert while data is loading;
     * setCheckTargetList clears and refills it on each confirm.
     */
    private ArrayList<TargetBean> mTargetList;

    /**
     * Runs on the looper of the thread that created the activity. Message 0 is the load timeout
     * queued by setNetErrorFiveSecond: it shows the retry banner, closes the progress dialog and
     * hides the list. setItems and onDestroy remove pending messages, so after a successful load
     * or after teardown the timeout never reaches these views.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    rlNetError.setVisibility(View.VISIBLE);
                    tvNetError.setText("网络不给力，请点击重试！");
                    progressDialog.dismiss();
                    expandableListView.setVisibility(View.GONE);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, and the base
            // Handler's version does nothing.
            return false;
        }
    });
    /**
     * Codes of targets already chosen on the calling page; setItems ticks and expands the entries
     * that match. It starts empty, but onCreate replaces it with the TARGETCODE extra.
     */
    private ArrayList<String> targetcodeHasList = new ArrayList<>();

    /**
     * Binds views, reads the earlier selection from the intent, starts the load chain when a
     * network is present, and wires the list listeners. The listeners are attached before any
     * adapter exists. They can only fire once setItems has set one, and by then the maps they read
     * are filled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fazhanzhibiao);
        ButterKnife.bind(this);
        //取出从其他页面保存过来的选择信息：Targetcode、Targetname
        Intent intent = getIntent();
        if (intent != null) {
            // This must be read before the load chain ends, because setItems compares each target
            // code against it.
            targetcodeHasList = intent.getStringArrayListExtra("TARGETCODE");
            Log.i("list",targetcodeHasList.size()+targetcodeHasList.toString());
            targetnameHas = intent.getStringExtra("TARGETNAME");
        }
        //因为在此页面中会对已选中项进行勾选，
        //所以需要先从父页面传递过来选中信息（Itemcode和ItemName），
        // 在此页面加载适配器数据之后，即对以选中项进行选择勾选

        //访问网络，加载适配器数据
        //1、九个领域展示
        if (StateOfNetWork.getInstance(this).isNetConnected()) {
            //加载各领域——发展指标数据
            getLingyuNine();
        }else{
            //当没有网络时提示网络连接信息
            rlNetError.setVisibility(View.VISIBLE);
            // No request is sent in this branch. Tapping the banner text reaches the tv_net_error
            // case in onClick, which checks the network again and retries.
            tvNetError.setText("网络连接错误，请检查网络连接！");
        }
        //2、展开项中指标展示
        //3、设置勾选状态信息
        expandableListView = (ExpandableListView) findViewById(R.id.simple_expandable_listview);
        expandableListView.setGroupIndicator(null);//去除默认自带箭头图标
        //点击指标时切换勾选状态
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                //当点击子项目时，切换子项目选中状态并执行setItemChecked方法，记录选中的项目位置（groupPosition、childPosition）
                CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb);
                // The box still shows the old state here, so a checked box means the target is
                // being unticked. The map, not the view, is what setCheckTargetList later reads.
                if (checkBox.isChecked()) {
                    hashMapBoolean.get(header.get(groupPosition)).set(childPosition, false);
                } else {
                    hashMapBoolean.get(header.get(groupPosition)).set(childPosition, true);
                }

                // Makes the adapter redraw its rows, so each check box is read again from
                // hashMapBoolean and now shows the flipped value.
                adapter.notifyDataSetInvalidated();//刷新checkBox状态

                // Also marks the row in the list view's own checked-item state; setItemChecked
                // does the position arithmetic.
                setItemChecked(groupPosition, childPosition);

                Log.i("child", hashMapTargetName.get(header.get(groupPosition)).get(childPosition));

                // Returning true tells the list that the click was handled.
                return true;
            }
        });
        //折叠时只打印日志
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                Log.i("onGroupCollapse", "onGroupCollapse");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops the pending timeout message so it cannot touch the views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.back_img_kecheng_pingjia, R.id.title_kecheng_ok,R.id.tv_net_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_kecheng_pingjia:
                finish();
                break;
            case R.id.title_kecheng_ok:
                // mTargetList stays null until setItems finishes, so confirm does nothing while
                // loading or after a failed load.
                if (mTargetList == null) {
                    break;
                }
                //返回父页面并返回已经选择的指标信息
                setCheckTargetList();
                // Runs after setCheckTargetList has rebuilt mTargetList, so the dialog counts and
                // lists the current selection.
                setDialog();

                break;
            case R.id.tv_net_error:
                // A retry starts again from the field request, so every step of the chain and the
                // timeout are repeated.
                if (StateOfNetWork.getInstance(this).isNetConnected()) {
                    //加载各领域——发展指标数据
                    getLingyuNine();
                }else{
                    //当没有网络时提示网络连接信息
                    rlNetError.setVisibility(View.VISIBLE);
                    tvNetError.setText("网络连接错误，请检查网络连接！");
                }
                break;
        }
    }

    /**
     * Shows a summary of mTargetList in a dialog built from dialog_target_list. With at least one
     * target it lists them with a count; the modify button only closes the dialog, and the finish
     * button posts mTargetList over EventBus and closes the page. With none, it relabels the
     * buttons to continue and exit, hides the list and count, and shows the no-selection text;
     * exit then closes the page without posting.
     */
    private void setDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.loading_dialog);
        final View inflate = View.inflate(this, R.layout.dialog_target_list, null);
        if (mTargetList.size() > 0) {

            TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title_dialog);
            final TextView tvXiuGai = (TextView) inflate.findViewById(R.id.tv_xiugai);
            final TextView tvWanCheng = (TextView) inflate.findViewById(R.id.tv_wancheng);
            ListView listview = (ListView) inflate.findViewById(R.id.listview);
            TextView tvCount = (TextView) inflate.findViewById(R.id.tv_count);

            tvCount.setText("共计："+mTargetList.size()+"  个");
            // The adapter receives mTargetList itself; the next confirm clears and refills that
            // same list.
            listview.setAdapter(new AdapterTargetCheckedList(mTargetList, this));

            tvTitle.setText("已选课程目标");
            builder.setView(inflate);
            // The dialog is built before the listeners are attached, so both click handlers can
            // close it.
            final AlertDialog alertDialog = builder.create();
            tvXiuGai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            // The whole ArrayList is posted as one event, so a subscriber receives it by its list
            // type; the page then closes.
            tvWanCheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //返回已选指标信息到父页面
                    EventBus.getDefault().post(mTargetList);
                    alertDialog.dismiss();
                    finish();
                }
            });
            alertDialog.show();
        } else {
            TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title_dialog);
            final TextView tvXiuGai = (TextView) inflate.findViewById(R.id.tv_xiugai);
            final TextView tvWanCheng = (TextView) inflate.findViewById(R.id.tv_wancheng);
            ListView listview = (ListView) inflate.findViewById(R.id.listview);
            TextView tvCount = (TextView) inflate.findViewById(R.id.tv_count);
            TextView tvNoChecked = (TextView) inflate.findViewById(R.id.tv_no_checked);

            tvCount.setText("共计："+mTargetList.size()+"  个");
            tvTitle.setText("已选课程目标");
            // With nothing chosen, the two buttons keep their roles under new labels: the first
            // only closes the dialog, the second leaves the page.
            tvXiuGai.setText("继续选择");
            tvWanCheng.setText("退出");
            //把listview隐藏、提示没有选择目标的控件显示
            //把目标个数控件隐藏
            listview.setVisibility(View.GONE);
            tvNoChecked.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.GONE);

            builder.setView(inflate);
            final AlertDialog alertDialog = builder.create();
            tvXiuGai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            // Leaves without posting any event.
            tvWanCheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //退出页面
                    alertDialog.dismiss();
                    finish();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * 获取所有已选择的指标信息
     */
    private void setCheckTargetList() {
        // The list is rebuilt from scratch on every confirm, so unticked targets drop out and no
        // entry is added twice.
        mTargetList.clear();
        // Walks groups, then children, in adapter order, so the result follows field order and
        // then the order in which targets were matched. Example: ticks at group 0 child 2 and
        // group 1 child 0 produce two beans in that order, each with the name and code from the
        // same index of the name and code maps.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                // Uses the same j for the tick, the name and the code, which relies on the three
                // maps staying index-aligned.
                Boolean aBoolean = hashMapBoolean.get(header.get(i)).get(j);
                if (aBoolean) {
                    TargetBean targetBean = new TargetBean();
                    String targetName = hashMapTargetName.get(header.get(i)).get(j);
                    String targetCode = hashMapTargetCode.get(header.get(i)).get(j);
                    targetBean.setCTargetCode(targetCode);
                    targetBean.setCTargetName(targetName);
                    mTargetList.add(targetBean);
                }
            }
        }
    }

    /**
     * 加载“九大领域”数据
     */
    private void getLingyuNine() {
        // Each call, a retry included, makes a fresh spinner dialog and stores it in
        // progressDialog.
        progressDialog = new ProgressDialog(this, ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // Touching outside cannot close the dialog; it closes on success in getLYNL9 or through
        // handler message 0.
        progressDialog.setCanceledOnTouchOutside(false);
        //5.5秒后出现网络错误提示信息，加载完成后会移除此延时任务
        setNetErrorFiveSecond();

        // The request body is the Gson JSON of LingYuParamsBean, carrying the signed-in user's
        // code and password and an education code list holding the single value 9.
        RequestParams params = new RequestParams("http://www.kidcourse.example/Bas/GetField");
        LingYuParamsBean lingYuParamsBean = new LingYuParamsBean();
        lingYuParamsBean.setUserCode(Instance.getUser().getTeacherInfo().getUserCode());
        lingYuParamsBean.setPassWord(Instance.getUser().getPassWord());
        ArrayList<String> educationCodeList = new ArrayList<>();
        educationCodeList.add("9");
        lingYuParamsBean.setEducationCode(educationCodeList);

        params.setBodyContent(new Gson().toJson(lingYuParamsBean));
        // This 5000 ms limit applies to connecting for this one request; the 5500 ms handler
        // timeout counts from the start of the whole chain.
        params.setConnectTimeout(5000);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLingyuNine", "success:" + result);
                NineLingYuListBean nineLingYuListBean = new Gson().fromJson(result, NineLingYuListBean.class);
                // Only a reply whose return block reports success as the string 1 continues the
                // chain. Any other reply stops here with no banner, and the progress dialog is
                // left to the timeout.
                if (nineLingYuListBean != null && "1".equals(nineLingYuListBean.getReturn().getSuccess())) {
                    header = new ArrayList<String>();
                    listFieldCode = new ArrayList<String>();
                    // Copies name and code in one pass, so header and listFieldCode stay
                    // index-aligned. Example: a reply with field A (code 10) and field B (code 11)
                    // gives header [A, B] and listFieldCode [10, 11].
                    for (int i = 0; i < nineLingYuListBean.getList().size(); i++) {
                        header.add(nineLingYuListBean.getList().get(i).getFieldName());
                        listFieldCode.add(nineLingYuListBean.getList().get(i).getFieldCode());
                    }
                    //加载发展指标
                    getTargetAtNine();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request shows the retry text on the banner; the progress dialog is
                // closed later by handler message 0.
                Log.i("getLingyuNine", "erroe:" + ex.toString());
                rlNetError.setVisibility(View.VISIBLE);
                tvNetError.setText("网络加载失败，点击重试！");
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
     * Each call queues its own message, and removeCallbacksAndMessages(null) in setItems or
     * onDestroy removes all of them at once.
     */
    private void setNetErrorFiveSecond() {
        //延迟5.5秒发送消息0，提示网络错误
        handler.sendEmptyMessageDelayed(0,5500);
    }

    /**
     * Second step of the chain. It fetches targets for education code 9 with an empty field code,
     * stores them in targetNineLYList and, on a success reply, starts the capability requests.
     */
    private void getTargetAtNine() {
        RequestParams params1 = new RequestParams("http://www.kidcourse.example/Bas/GetCTarget");
        TargetParamsBean targetParamsBean = new TargetParamsBean();
        targetParamsBean.setUserCode(Instance.getUser().getTeacherInfo().getUserCode());
        targetParamsBean.setPassWord(Instance.getUser().getPassWord());
        ArrayList<String> educationCodeList = new ArrayList<>();
        educationCodeList.add("9");
        targetParamsBean.setFieldCode("");
        targetParamsBean.setEducationCode(educationCodeList);

        // The body is Gson JSON of TargetParamsBean, the same shape of credentials as the field
        // request plus the field code.
        params1.setBodyContent(new Gson().toJson(targetParamsBean));
        params1.setConnectTimeout(5000);

        x.http().post(params1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getTargetAtNine", "success:" + result);
                targetNineLYListBean = new Gson().fromJson(result, TargetNineLYListBean.class);

                // Uses the same success test as the field request; a reply that fails it ends the
                // chain with no banner.
                if (targetNineLYListBean!=null && "1".equals(targetNineLYListBean.getReturn().getSuccess())) {
                    targetNineLYList = targetNineLYListBean.getList();
                    // getLYNL1 starts only after targetNineLYList is set, because every capability
                    // callback scans it.
                    getLingYuNengLi();

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getTargetAtNine", "error:" + ex.toString());
                // Stops the chain; the banner text lets the user restart it from the field
                // request.
                rlNetError.setVisibility(View.VISIBLE);
                tvNetError.setText("网络加载失败，点击重试！");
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
     * 记录点击位置，并将列表中对应的条目设为选中状态
     * @param groupPosition_
     * @param childPosition_
     */
    private void setItemChecked(int groupPosition_, int childPosition_) {
        // 点击选择后将所选中的条目设置为选中状态

        if (expandableListView != null) {
            mGroupPosition = groupPosition_;
            mChildPosition = childPosition_;
            // Counts the child rows shown above the clicked group: only groups before it that are
            // expanded add their children.
            int groupCount = 0;
            for (int i = 0; i < mGroupPosition; i++) {
                if (expandableListView.isGroupExpanded(i)) {
                    groupCount = groupCount + adapter.getChildrenCount(i);
                }
            }
            // Flat position = visible children of earlier groups + one header row per earlier
            // group + child index + one for the clicked group's own header. Example: clicking
            // group 2 child 1 with group 0 expanded (4 children) and group 1 collapsed gives 4 + 2
            // + 1 + 1 = 8, since rows 0 to 4 are group 0 and its children, row 5 is group 1, row 6
            // is group 2, and rows 7 and 8 are its children.
            int mPosition = groupCount + mGroupPosition + mChildPosition
                    + 1;

            // Sets the list's checked state only when it is not already set; the selection sent on
            // confirm comes from hashMapBoolean, not from this state.
            if (!expandableListView.isItemChecked(mPosition)) {
                expandableListView.setItemChecked(mPosition, true);
            }

            Log.i("position", mPosition + "");
        }
    }


    /**
     * 设置展开项内容数据
     */
    void setItems() {
        // Tick lists for groups 0 to 8, filled below and stored in hashMapBoolean under the
        // matching header name.
        List<Boolean> cb_1 = new ArrayList<>();
        List<Boolean> cb_2 = new ArrayList<>();
        List<Boolean> cb_3 = new ArrayList<>();
        List<Boolean> cb_4 = new ArrayList<>();
        List<Boolean> cb_5 = new ArrayList<>();
        List<Boolean> cb_6 = new ArrayList<>();
        List<Boolean> cb_7 = new ArrayList<>();
        List<Boolean> cb_8 = new ArrayList<>();
        List<Boolean> cb_9 = new ArrayList<>();
        // The maps are recreated on each successful load, so a retry replaces all earlier state.
        hashMapTargetName = new HashMap<>();
        hashMapTargetCode = new HashMap<>();
        hashMapBoolean = new HashMap<>();

        //设置各个适配器中，指标checkBox的状态，并根据需要展开条目
        //在循环中判断所有指标是否存在于已选列表中，存在则设置选中项并展开列表
        int[] expandGroupId = new int[9];

        // Compares each target code of group 0 with the previously chosen codes. On a match the
        // inner loop stops, index i of the tick list gets true, and group 0 is marked for
        // expansion; with no earlier selection every target gets false. Example: group codes [a,
        // b] and selection [b] leave a unticked, tick b and expand the group.
        for (int i = 0; i < mTargetNameList1.size(); i++) {
            if (targetcodeHasList.size()>0) {
                for (int j = 0; j < targetcodeHasList.size(); j++) {
                    if (mTargetCodeList1.get(i).equals(targetcodeHasList.get(j))){
                        cb_1.add(i, true);
                        expandGroupId[0] = 1;
                        //打勾
                        break;
                    }else{
                        //不打勾
                        cb_1.add(i, false);
                    }
                }
            }else{
                cb_1.add(false);
            }
        }
        // Same matching for group 1, setting expandGroupId[1]; the seven loops that follow repeat
        // it for groups 2 to 8, each with its own lists and flag.
        for (int i = 0; i < mTargetNameList2.size(); i++) {
            if (targetcodeHasList.size()>0) {
                for (int j = 0; j < targetcodeHasList.size(); j++) {
                    if (mTargetCodeList2.get(i).equals(targetcodeHasList.get(j))){
                        cb_2.add(i, true);
                        expandGroupId[1] = 1;
                        //打勾
                        break;
                    }else{
                        //不打勾
                        cb_2.add(i, false);
                    }
                }
            }else{
                cb_2.add(false);
            }
        }
        for (int i = 0; i < mTargetNameList3.size(); i++) {
            if (targetcodeHasList.size()>0) {
                for (int j = 0; j < targetcodeHasList.size(); j++) {
                    Log.i("111111111",targetcodeHasList.get(j));
                    if (mTargetCodeList3.get(i).equals(targetcodeHasList.get(j))){
                        cb_3.add(i, true);
                        expandGroupId[2] = 1;

                        //打勾
                        break;
                    }else{
                        //不打勾
                        cb_3.add(i, false);
                    }
                }
            }else{
                cb_3.add(false);
            }
        }
        for (int i = 0; i < mTargetNameList4.size(); i++) {
            if (targetcodeHasList.size()>0) {
                for (int j = 0; j < targetcodeHasList.size(); j++) {
                    if (mTargetCodeList4.get(i).equals(targetcodeHasList.get(j))){
                        cb_4.add(i, true);
                        expandGroupId[3] = 1;
                        //打勾
                        break;
                    }else{
                        //不打勾
                        cb_4.add(i, false);
                    }
                }
            }else{
                cb_4.add(false);
            }
        }
        for (int i = 0; i < mTargetNameList5.size(); i++) {
            if (targetcodeHasList.size()>0) {
                for (int j = 0; j < targetcodeHasList.size(); j++) {
                    if (mTargetCodeList5.get(i).equals(targetcodeHasList.get(j))){
                        cb_5.add(i, true);
                        expandGroupId[4] = 1;
                        //打勾
                        break;
                    }else{
                        //不打勾
                        cb_5.add(i, false);
                    }
                }
            }else{
                cb_5.add(false);
            }
        }
        for (int i = 0; i < mTargetNameList6.size(); i++) {
            if (targetcodeHasList.size()>0) {
                for (int j = 0; j < targetcodeHasList.size(); j++) {
                    if (mTargetCodeList6.get(i).equals(targetcodeHasList.get(j))){
                        cb_6.add(i, true);
                        expandGroupId[5] = 1;
                        //打勾
                        break;
                    }else{
                        //不打勾
                        cb_6.add(i, false);
                    }
                }
            }else{
                cb_6.add(false);
            }
        }
        for (int i = 0; i < mTargetNameList7.size(); i++) {
            if (targetcodeHasList.size()>0) {
                for (int j = 0; j < targetcodeHasList.size(); j++) {
                    if (mTargetCodeList7.get(i).equals(targetcodeHasList.get(j))){
                        cb_7.add(i, true);
                        expandGroupId[6] = 1;
                        //打勾
                        break;
                    }else{
                        //不打勾
                        cb_7.add(i, false);
                    }
                }
            }else{
                cb_7.add(false);
            }
        }
        for (int i = 0; i < mTargetNameList8.size(); i++) {
            if (targetcodeHasList.size()>0) {
                for (int j = 0; j < targetcodeHasList.size(); j++) {
                    if (mTargetCodeList8.get(i).equals(targetcodeHasList.get(j))){
                        cb_8.add(i, true);
                        expandGroupId[7] = 1;
                        //打勾
                        break;
                    }else{
                        //不打勾
                        cb_8.add(i, false);
                    }
                }
            }else{
                cb_8.add(false);
            }
        }
        for (int i = 0; i < mTargetNameList9.size(); i++) {
            if (targetcodeHasList.size()>0) {
                for (int j = 0; j < targetcodeHasList.size(); j++) {
                    if (mTargetCodeList9.get(i).equals(targetcodeHasList.get(j))){
                        cb_9.add(i, true);
                        expandGroupId[8] = 1;
                        //打勾
                        break;
                    }else{
                        //不打勾
                        cb_9.add(i, false);
                    }
                }
            }else{
                cb_9.add(false);
            }
        }


        // Keys come from header, so the nth name list and the nth code list land under the nth
        // field name. header must hold at least nine names, or get(8) throws
        // IndexOutOfBoundsException.
        hashMapTargetName.put(header.get(0), mTargetNameList1);
        hashMapTargetName.put(header.get(1), mTargetNameList2);
        hashMapTargetName.put(header.get(2), mTargetNameList3);
        hashMapTargetName.put(header.get(3), mTargetNameList4);
        hashMapTargetName.put(header.get(4), mTargetNameList5);
        hashMapTargetName.put(header.get(5), mTargetNameList6);
        hashMapTargetName.put(header.get(6), mTargetNameList7);
        hashMapTargetName.put(header.get(7), mTargetNameList8);
        hashMapTargetName.put(header.get(8), mTargetNameList9);

        hashMapTargetCode.put(header.get(0), mTargetCodeList1);
        hashMapTargetCode.put(header.get(1), mTargetCodeList2);
        hashMapTargetCode.put(header.get(2), mTargetCodeList3);
        hashMapTargetCode.put(header.get(3), mTargetCodeList4);
        hashMapTargetCode.put(header.get(4), mTargetCodeList5);
        hashMapTargetCode.put(header.get(5), mTargetCodeList6);
        hashMapTargetCode.put(header.get(6), mTargetCodeList7);
        hashMapTargetCode.put(header.get(7), mTargetCodeList8);
        hashMapTargetCode.put(header.get(8), mTargetCodeList9);

        //第一个标题的各条目boolean
        hashMapBoolean.put(header.get(0), cb_1);
        //第二个标题的各条目boolean
        hashMapBoolean.put(header.get(1), cb_2);
        //第三个标题的各条目boolean
        hashMapBoolean.put(header.get(2), cb_3);
        //第四个标题的各条目boolean
        hashMapBoolean.put(header.get(3), cb_4);
        //第五个标题的各条目boolean
        hashMapBoolean.put(header.get(4), cb_5);
        //第六个标题的各条目boolean
        hashMapBoolean.put(header.get(5), cb_6);
        //第七个标题的各条目boolean
        hashMapBoolean.put(header.get(6), cb_7);
        //第八个标题的各条目boolean
        hashMapBoolean.put(header.get(7), cb_8);
        //第九个标题的各条目boolean
        hashMapBoolean.put(header.get(8), cb_9);

        //设置适配器
        adapter = new ExpandableListMuBiaoAdapter(ActivityEditFaZhanZhiBiao.this, header,
                hashMapTargetName, hashMapBoolean);

        // The groups are expanded only after the adapter is set, so the expansion loop below comes
        // after this call.
        expandableListView.setAdapter(adapter);
        expandableListView.setVisibility(View.VISIBLE);
        // Hides any banner left from an earlier failure or from the timeout.
        rlNetError.setVisibility(View.GONE);
        // Expands every group that held at least one previously chosen target, so earlier picks
        // are visible at once.
        for (int i = 0; i < expandGroupId.length; i++) {
            if (expandGroupId[i] == 1) {
                expandableListView.expandGroup(i);
            }
        }

        // Creating mTargetList here enables the confirm button only once the list is fully built.
        mTargetList = new ArrayList<>();

        // Removes the pending timeout message so the error banner does not appear over data that
        // loaded.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 注册长按监听事件
     */
    private void longClickItem() {
        // Registers a long-press handler on the whole list that passes the pressed row view to
        // longClickListIteam.
        expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                longClickListIteam(view);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    /**
     * 获取长按事件的位置，及长按组/子项位置
     */
    private void longClickListIteam(View view) {
        // Reads the group and child positions from the view's tags under R.id.child and
        // R.id.ll_child; both tags must be present and hold Integer values for these casts to
        // succeed.
        int groupPos = (int) view.getTag(R.id.child);
        int childPos = (int) view.getTag(R.id.ll_child);
        Log.i("pos", "groupPos:" + groupPos + ",childPos:" + childPos);

        // A child position of -1 marks a group row; either branch only logs.
        if (childPos == -1) {
            Log.i("pos", "操作group组件");
        } else {
            Log.i("pos", "操作child组件");
        }

    }

    /**
     * getLingYuNengLi(获取领域能力)
     * 需要根据各领域Code获取对应的领域能力，再根据领域能力获取对应的目标指标名称
     */

    private void getLingYuNengLi() {
        // Starts the capability chain at field code 29. Each getLYNLn calls the next one on
        // success with the following code, 30 through 37, and getLYNL9 ends by building the list.
        // The codes are fixed here, not taken from listFieldCode.
        getLYNL1("29");
    }

    /**
     * Last capability request of the chain, for the field code 37 passed by getLYNL8. Besides
     * filling the group 8 lists, it closes the progress dialog and calls setItems, which needs all
     * nine list pairs that the earlier steps created.
     */
    private void getLYNL9(String FieldCode) {
        RequestParams params = new RequestParams("http://www.kidcourse.example/Bas/GetFieldCap");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("FieldCode", FieldCode);

        params.setConnectTimeout(5000);
        // Sends the body parameters added above as JSON content instead of a form.
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLYNL", "result:" + result);
                // Fresh lists on each success, so a retry does not append to the previous run.
                mTargetNameList9 = new ArrayList<String>();
                mTargetCodeList9 = new ArrayList<String>();
                lingYuNengLiListBean9 = new Gson().fromJson(result, LingYuNengLiListBean.class);

                //对领域能力列表和目标指标列表循环遍历，能力代码相同时保存该指标名称和指标代码，
                //因为再存入已选目标指标时需要目标指标代码
                if (lingYuNengLiListBean9!=null) {
                    // The lists are built only when Gson produced a bean; with a null parse, the
                    // dialog and the list are left to the timeout.
                    List<LingYuNengLiListBean.ItemListBean> itemList = lingYuNengLiListBean9.getItemList();
                    for (int i = 0; i < itemList.size(); i++) {
                        Log.i("FieldCapCode", itemList.get(i).getFieldCapCode());
                        // For each capability in the reply, scans every target and appends those
                        // with the same capability code. Order follows the reply's capabilities,
                        // then target order: capabilities [A, B] with targets t1 (B), t2 (A), t3
                        // (A) give names [t2, t3, t1]. Name and code are appended together, so the
                        // two lists stay aligned.
                        for (int j = 0; j < targetNineLYList.size(); j++) {
                            if (itemList.get(i).getFieldCapCode().equals(targetNineLYList.get(j).getFieldCapCode())) {
                                //目标指标名称
                                mTargetNameList9.add(targetNineLYList.get(j).getCTargetName());
                                //目标指标代码
                                mTargetCodeList9.add(targetNineLYList.get(j).getCTargetCode());
                            }
                        }
                    }
                    //关闭进度对话框
                    progressDialog.dismiss();
                    //设置展开项checkBox的选中状态等信息
                    setItems();

                    Log.i("mTargetNameList9", mTargetNameList9.toString());
                    Log.i("mTargetCodeList9", mTargetCodeList9.toString());

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Shows the retry text; the chain stops at this group and setItems is not reached.
                rlNetError.setVisibility(View.VISIBLE);
                tvNetError.setText("网络加载失败，点击重试！");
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
     * Eighth request, for field code 36; it fills the group 7 lists, then starts getLYNL9 with 37.
     */
    private void getLYNL8(String FieldCode) {
        RequestParams params = new RequestParams("http://www.kidcourse.example/Bas/GetFieldCap");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("FieldCode", FieldCode);

        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLYNL", "result:" + result);
                // Reset on every success, so only the latest reply feeds group 7.
                mTargetNameList8 = new ArrayList<String>();
                mTargetCodeList8 = new ArrayList<String>();
                lingYuNengLiListBean8 = new Gson().fromJson(result, LingYuNengLiListBean.class);

                //对领域能力列表和目标指标列表循环遍历，能力代码相同时保存该指标名称和指标代码，
                //因为再存入已选目标指标时需要目标指标代码
                List<LingYuNengLiListBean.ItemListBean> itemList = lingYuNengLiListBean8.getItemList();

                // Same capability-code match as in getLYNL9: a nested scan over targetNineLYList,
                // with names and codes appended in step.
                for (int i = 0; i < itemList.size(); i++) {
                    Log.i("FieldCapCode", itemList.get(i).getFieldCapCode());

                    for (int j = 0; j < targetNineLYList.size(); j++) {
                        if (itemList.get(i).getFieldCapCode().equals(targetNineLYList.get(j).getFieldCapCode())) {
                            //目标指标名称
                            mTargetNameList8.add(targetNineLYList.get(j).getCTargetName());
                            //目标指标代码
                            mTargetCodeList8.add(targetNineLYList.get(j).getCTargetCode());
                        }
                    }

                }

                // The next request starts only after this group's lists are complete, which keeps
                // the nine requests strictly one after another.
                getLYNL9("37");

                Log.i("mTargetNameList8", mTargetNameList8.toString());
                Log.i("mTargetCodeList8", mTargetCodeList8.toString());

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the chain ends here, and the progress dialog is left for handler
                // message 0 to close.
                rlNetError.setVisibility(View.VISIBLE);
                tvNetError.setText("网络加载失败，点击重试！");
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
     * Seventh request, for field code 35; it fills the group 6 lists, then starts getLYNL8 with
     * 36.
     */
    private void getLYNL7(String FieldCode) {
        RequestParams params = new RequestParams("http://www.kidcourse.example/Bas/GetFieldCap");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("FieldCode", FieldCode);

        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLYNL", "result:" + result);
                mTargetNameList7 = new ArrayList<String>();
                mTargetCodeList7 = new ArrayList<String>();
                lingYuNengLiListBean7 = new Gson().fromJson(result, LingYuNengLiListBean.class);

                //对领域能力列表和目标指标列表循环遍历，能力代码相同时保存该指标名称和指标代码，
                //因为再存入已选目标指标时需要目标指标代码
                List<LingYuNengLiListBean.ItemListBean> itemList = lingYuNengLiListBean7.getItemList();

                for (int i = 0; i < itemList.size(); i++) {
                    Log.i("FieldCapCode", itemList.get(i).getFieldCapCode());

                    for (int j = 0; j < targetNineLYList.size(); j++) {
                        if (itemList.get(i).getFieldCapCode().equals(targetNineLYList.get(j).getFieldCapCode())) {
                            //目标指标名称
                            mTargetNameList7.add(targetNineLYList.get(j).getCTargetName());
                            //目标指标代码
                            mTargetCodeList7.add(targetNineLYList.get(j).getCTargetCode());
                        }
                    }

                }

                // Continues the chain only after both group 6 lists are complete.
                getLYNL8("36");

                Log.i("mTargetNameList7", mTargetNameList7.toString());
                Log.i("mTargetCodeList7", mTargetCodeList7.toString());

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                rlNetError.setVisibility(View.VISIBLE);
                tvNetError.setText("网络加载失败，点击重试！");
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
     * Sixth request, for field code 34; it fills the group 5 lists, then starts getLYNL7 with 35.
     */
    private void getLYNL6(String FieldCode) {
        RequestParams params = new RequestParams("http://www.kidcourse.example/Bas/GetFieldCap");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("FieldCode", FieldCode);

        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLYNL", "result:" + result);
                mTargetNameList6 = new ArrayList<String>();
                mTargetCodeList6 = new ArrayList<String>();
                lingYuNengLiListBean6 = new Gson().fromJson(result, LingYuNengLiListBean.class);

                //对领域能力列表和目标指标列表循环遍历，能力代码相同时保存该指标名称和指标代码，
                //因为再存入已选目标指标时需要目标指标代码
                List<LingYuNengLiListBean.ItemListBean> itemList = lingYuNengLiListBean6.getItemList();

                for (int i = 0; i < itemList.size(); i++) {
                    Log.i("FieldCapCode", itemList.get(i).getFieldCapCode());

                    for (int j = 0; j < targetNineLYList.size(); j++) {
                        if (itemList.get(i).getFieldCapCode().equals(targetNineLYList.get(j).getFieldCapCode())) {
                            //目标指标名称
                            mTargetNameList6.add(targetNineLYList.get(j).getCTargetName());
                            //目标指标代码
                            mTargetCodeList6.add(targetNineLYList.get(j).getCTargetCode());
                        }
                    }

                }

                // Continues the chain only after both group 5 lists are complete.
                getLYNL7("35");

                Log.i("mTargetNameList6", mTargetNameList6.toString());
                Log.i("mTargetCodeList6", mTargetCodeList6.toString());

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                rlNetError.setVisibility(View.VISIBLE);
                tvNetError.setText("网络加载失败，点击重试！");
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
     * Fifth request, for field code 33; it fills the group 4 lists, then starts getLYNL6 with 34.
     */
    private void getLYNL5(String FieldCode) {
        RequestParams params = new RequestParams("http://www.kidcourse.example/Bas/GetFieldCap");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("FieldCode", FieldCode);

        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLYNL", "result:" + result);
                mTargetNameList5 = new ArrayList<String>();
                mTargetCodeList5 = new ArrayList<String>();
                lingYuNengLiListBean5 = new Gson().fromJson(result, LingYuNengLiListBean.class);

                //对领域能力列表和目标指标列表循环遍历，能力代码相同时保存该指标名称和指标代码，
                //因为再存入已选目标指标时需要目标指标代码
                List<LingYuNengLiListBean.ItemListBean> itemList = lingYuNengLiListBean5.getItemList();

                for (int i = 0; i < itemList.size(); i++) {
                    Log.i("FieldCapCode", itemList.get(i).getFieldCapCode());

                    for (int j = 0; j < targetNineLYList.size(); j++) {
                        if (itemList.get(i).getFieldCapCode().equals(targetNineLYList.get(j).getFieldCapCode())) {
                            //目标指标名称
                            mTargetNameList5.add(targetNineLYList.get(j).getCTargetName());
                            //目标指标代码
                            mTargetCodeList5.add(targetNineLYList.get(j).getCTargetCode());
                        }
                    }

                }

                // Continues the chain only after both group 4 lists are complete.
                getLYNL6("34");

                Log.i("mTargetNameList5", mTargetNameList5.toString());
                Log.i("mTargetCodeList5", mTargetCodeList5.toString());

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                rlNetError.setVisibility(View.VISIBLE);
                tvNetError.setText("网络加载失败，点击重试！");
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
     * Fourth request, for field code 32; it fills the group 3 lists, then starts getLYNL5 with 33.
     */
    private void getLYNL4(String FieldCode) {
        RequestParams params = new RequestParams("http://www.kidcourse.example/Bas/GetFieldCap");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("FieldCode", FieldCode);

        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLYNL", "result:" + result);
                mTargetNameList4 = new ArrayList<String>();
                mTargetCodeList4 = new ArrayList<String>();
                lingYuNengLiListBean4 = new Gson().fromJson(result, LingYuNengLiListBean.class);

                //对领域能力列表和目标指标列表循环遍历，能力代码相同时保存该指标名称和指标代码，
                //因为再存入已选目标指标时需要目标指标代码
                List<LingYuNengLiListBean.ItemListBean> itemList = lingYuNengLiListBean4.getItemList();

                for (int i = 0; i < itemList.size(); i++) {
                    Log.i("FieldCapCode", itemList.get(i).getFieldCapCode());

                    for (int j = 0; j < targetNineLYList.size(); j++) {
                        if (itemList.get(i).getFieldCapCode().equals(targetNineLYList.get(j).getFieldCapCode())) {
                            //目标指标名称
                            mTargetNameList4.add(targetNineLYList.get(j).getCTargetName());
                            //目标指标代码
                            mTargetCodeList4.add(targetNineLYList.get(j).getCTargetCode());
                        }
                    }

                }

                // Continues the chain only after both group 3 lists are complete.
                getLYNL5("33");

                Log.i("mTargetNameList4", mTargetNameList4.toString());
                Log.i("mTargetCodeList4", mTargetCodeList4.toString());

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                rlNetError.setVisibility(View.VISIBLE);
                tvNetError.setText("网络加载失败，点击重试！");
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
     * Third request, for field code 31; it fills the group 2 lists, then starts getLYNL4 with 32.
     */
    private void getLYNL3(String FieldCode) {
        RequestParams params = new RequestParams("http://www.kidcourse.example/Bas/GetFieldCap");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("FieldCode", FieldCode);

        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLYNL", "result:" + result);
                mTargetNameList3 = new ArrayList<String>();
                mTargetCodeList3 = new ArrayList<String>();
                lingYuNengLiListBean3 = new Gson().fromJson(result, LingYuNengLiListBean.class);

                //对领域能力列表和目标指标列表循环遍历，能力代码相同时保存该指标名称和指标代码，
                //因为再存入已选目标指标时需要目标指标代码
                List<LingYuNengLiListBean.ItemListBean> itemList = lingYuNengLiListBean3.getItemList();

                for (int i = 0; i < itemList.size(); i++) {
                    Log.i("FieldCapCode", itemList.get(i).getFieldCapCode());

                    for (int j = 0; j < targetNineLYList.size(); j++) {
                        if (itemList.get(i).getFieldCapCode().equals(targetNineLYList.get(j).getFieldCapCode())) {
                            //目标指标名称
                            mTargetNameList3.add(targetNineLYList.get(j).getCTargetName());
                            //目标指标代码
                            mTargetCodeList3.add(targetNineLYList.get(j).getCTargetCode());
                        }
                    }

                }

                // Continues the chain only after both group 2 lists are complete.
                getLYNL4("32");

                Log.i("mTargetNameList3", mTargetNameList3.toString());
                Log.i("mTargetCodeList3", mTargetCodeList3.toString());

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                rlNetError.setVisibility(View.VISIBLE);
                tvNetError.setText("网络加载失败，点击重试！");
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
     * Second request, for field code 30; it fills the group 1 lists, then starts getLYNL3 with 31.
     */
    private void getLYNL2(String FieldCode) {
        RequestParams params = new RequestParams("http://www.kidcourse.example/Bas/GetFieldCap");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("FieldCode", FieldCode);

        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLYNL", "result:" + result);
                mTargetNameList2 = new ArrayList<String>();
                mTargetCodeList2 = new ArrayList<String>();
                lingYuNengLiListBean2 = new Gson().fromJson(result, LingYuNengLiListBean.class);

                //对领域能力列表和目标指标列表循环遍历，能力代码相同时保存该指标名称和指标代码，
                //因为再存入已选目标指标时需要目标指标代码
                List<LingYuNengLiListBean.ItemListBean> itemList = lingYuNengLiListBean2.getItemList();

                for (int i = 0; i < itemList.size(); i++) {
                    Log.i("FieldCapCode", itemList.get(i).getFieldCapCode());

                    for (int j = 0; j < targetNineLYList.size(); j++) {
                        if (itemList.get(i).getFieldCapCode().equals(targetNineLYList.get(j).getFieldCapCode())) {
                            //目标指标名称
                            mTargetNameList2.add(targetNineLYList.get(j).getCTargetName());
                            //目标指标代码
                            mTargetCodeList2.add(targetNineLYList.get(j).getCTargetCode());
                        }
                    }

                }

                // Continues the chain only after both group 1 lists are complete.
                getLYNL3("31");

                Log.i("mTargetNameList2", mTargetNameList2.toString());
                Log.i("mTargetCodeList2", mTargetCodeList2.toString());

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                rlNetError.setVisibility(View.VISIBLE);
                tvNetError.setText("网络加载失败，点击重试！");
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
     * First capability request, for the field code 29 passed by getLingYuNengLi; it fills the
     * group 0 lists, then starts getLYNL2 with 30. The other eight requests share its shape: the
     * same credentials, a JSON body and a 5000 ms connect timeout.
     */
    private void getLYNL1(String FieldCode) {
        RequestParams params = new RequestParams("http://www.kidcourse.example/Bas/GetFieldCap");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("FieldCode", FieldCode);

        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLYNL", "result:" + result);
                // Reset on every success, so only the latest reply feeds group 0.
                mTargetNameList1 = new ArrayList<String>();// 第一条目
                mTargetCodeList1 = new ArrayList<String>();// 第一条目
                lingYuNengLiListBean1 = new Gson().fromJson(result, LingYuNengLiListBean.class);

                //对领域能力列表和目标指标列表循环遍历，能力代码相同时保存该指标名称和指标代码，
                //因为再存入已选目标指标时需要目标指标代码
                List<LingYuNengLiListBean.ItemListBean> itemList = lingYuNengLiListBean1.getItemList();

                // Same capability-code match as in getLYNL9: a nested scan over targetNineLYList,
                // with names and codes appended in step.
                for (int i = 0; i < itemList.size(); i++) {
                    Log.i("FieldCapCode", itemList.get(i).getFieldCapCode());

                    for (int j = 0; j < targetNineLYList.size(); j++) {
                        if (itemList.get(i).getFieldCapCode().equals(targetNineLYList.get(j).getFieldCapCode())) {
                            //目标指标名称
                            mTargetNameList1.add(targetNineLYList.get(j).getCTargetName());
                            //目标指标代码
                            mTargetCodeList1.add(targetNineLYList.get(j).getCTargetCode());
                        }
                    }

                }

                // setItems pairs header entries 0 to 8 with lists 1 to 9, so list n must come from
                // the nth request in this chain.
                getLYNL2("30");

                Log.i("mTargetNameList1", mTargetNameList1.toString());
                Log.i("mTargetCodeList1", mTargetCodeList1.toString());

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the chain stops here, and the progress dialog is left for handler
                // message 0 to close; the banner text restarts from getLingyuNine.
                rlNetError.setVisibility(View.VISIBLE);
                tvNetError.setText("网络加载失败，点击重试！");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }

        });

    }

}
