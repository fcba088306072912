/*
 * Loads a teacher's course targets from a web service, groups them by field in an expandable
 * checklist, and hands the checked targets to other screens through EventBus. Loading is a strict
 * chain of asynchronous posts. getLingyuNine fetches the field names and getTargetAtNine fetches
 * every target. Then getLYNL1 to getLYNL9 each fetch one field's capabilities, keep the targets
 * whose capability code matches, and start the next step from their success callback. Only the
 * last step calls setItems, which builds three maps keyed by field name; the adapter, the
 * child-click listener and setCheckTargetList all index these maps by group and child position. A
 * delayed handler message shows a retry panel unless setItems cancels it within 5.5 seconds.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.app.ProgressDialog;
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
 * module：发展指标，也就是课程目标
 */
public class ActivityFaZhanZhiBiao extends AppCompatActivity {
    /**
     * Field codes from the first response, filled in the same loop as header, so index i in both
     * lists describes the same field.
     */
    private ArrayList<String> listFieldCode;
    /**
     * Code lists for fields seven to nine. Each is filled by its getLYNLn step in step with the
     * name list of the same number, one code per name.
     */
    private ArrayList<String> mTargetCodeList7;
    private ArrayList<String> mTargetCodeList8;
    private ArrayList<String> mTargetCodeList9;
    /**
     * Parsed response of getTargetAtNine, kept so its list can be pulled out once the success flag
     * has been checked.
     */
    private TargetNineLYListBean targetNineLYListBean;
    /**
     * Every target returned for the education code. Each getLYNLn success callback scans the whole
     * list, so it must be set before getLingYuNengLi starts the chain, which getTargetAtNine
     * ensures.
     */
    private List<TargetNineLYListBean.ListBean> targetNineLYList;

    /**
     * The first request starts only when a connection is reported. Otherwise the error panel is
     * shown, and tapping its text retries through onClick.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fazhanzhibiao);
        ButterKnife.bind(this);

        // The request starts before expandableListView is looked up below. This works because its
        // callbacks and the timeout message are delivered later on the main thread, after onCreate
        // has returned.
        if (StateOfNetWork.getInstance(this).isNetConnected()) {
            getLingyuNine();
        } else {
            rlNetError.setVisibility(View.VISIBLE);
            tvNetError.setText("网络连接错误，请检查网络连接！");
        }

        // This is the same view ButterKnife bound to simpleExpandableListview; the rest of the
        // class uses this reference.
        expandableListView = (ExpandableListView) findViewById(R.id.simple_expandable_listview);
        // Passing null removes the default expand arrow from group rows.
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The row's check box still shows the old state at this point, so the stored flag
                // is set to its opposite. For example, a box shown ticked stores false;
                // notifyDataSetInvalidated then makes the list rebind its rows.
                CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb);
                if (checkBox.isChecked()) {
                    // hashMapBoolean is keyed by the group's field name from header. childPosition
                    // indexes the flag list that setItems built for that field.
                    hashMapBoolean.get(header.get(groupPosition)).set(childPosition, false);
                } else {
                    hashMapBoolean.get(header.get(groupPosition)).set(childPosition, true);
                }
                adapter.notifyDataSetInvalidated();//更新列表Item状态
                /*让选中的Item处于被选中的状态，可以获取ExpanndableListView在
                 *实现Item选中效果的时候，需要兼顾group组件的行数，所以像ListView一样在
                 * 点击Item之后就直接setItemChecked(position,true)不太行*/
                setItemChecked(groupPosition, childPosition);
                /*获取点击的Item选项的名称*/
                String s = hashMapTargetName.get(header.get(groupPosition)).get(childPosition);

                // The name is looked up only for logging. The name lists share indexes with the
                // flag lists, so this is the target whose flag was just flipped.
                Log.i("child", s);
                // Returning true reports the click as handled.
                return true;
            }
        });
        // Collapsing a group only logs. The flags in hashMapBoolean survive, so ticks come back
        // when the group is reopened.
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                Log.i("onGroupCollapse", "onGroupCollapse");
            }
        });
    }

    /**
     * ButterKnife routes the back arrow, the confirm title and the retry text to this method.
     */
    @OnClick({R.id.back_img_kecheng_pingjia, R.id.title_kecheng_ok, R.id.tv_net_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_kecheng_pingjia:
                finish();
                break;
            case R.id.title_kecheng_ok:
                // mTargetList is created only in setItems, so the confirm button does nothing
                // until the whole loading chain has finished.
                if (mTargetList == null) {
                    break;
                }
                /*将选中的list放到mTargetList*/
                setCheckTargetList();
                // setCheckTargetList runs first so the dialog shows the current ticks rather than
                // the selection from an earlier confirm.
                setDialog();
                break;
            case R.id.tv_net_error:
                // Retrying repeats the whole chain from the first request. Each attempt opens a
                // new spinner and queues another timeout message.
                if (StateOfNetWork.getInstance(this).isNetConnected()) {
                    getLingyuNine();
                } else {
                    rlNetError.setVisibility(View.VISIBLE);
                    tvNetError.setText("网络连接错误，请检查网络连接！");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping queued messages keeps a pending timeout from touching the views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //弹窗显示已选的目标list
    private void setDialog() {
        // Both branches inflate the same dialog layout; they differ only in labels and in which
        // views are visible.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.loading_dialog);
        View inflate = View.inflate(this, R.layout.dialog_target_list, null);

        // With at least one target, the dialog shows the list and a count. Its finish button posts
        // the selection and closes this screen.
        if (mTargetList.size() > 0) {//已选目标>0
            final TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title_dialog);
            final TextView tvXiuGai = (TextView) inflate.findViewById(R.id.tv_xiugai);
            final TextView tvWanCheng = (TextView) inflate.findViewById(R.id.tv_wancheng);
            final ListView listview = (ListView) inflate.findViewById(R.id.listview);
            final TextView tvCount = (TextView) inflate.findViewById(R.id.tv_count);
            tvCount.setText("共计：" + mTargetList.size() + "  个");

            // The adapter gets the same mTargetList instance that the finish button posts.
            listview.setAdapter(new AdapterTargetCheckedList(mTargetList, this));
            tvTitle.setText("已选课程目标");
            builder.setView(inflate);
            final AlertDialog alertDialog = builder.create();
            // The edit button only closes the dialog so the user can keep ticking. The flags in
            // hashMapBoolean are untouched, so the selection is kept.
            tvXiuGai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            tvWanCheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts the list object itself on the default EventBus, where it goes to
                    // subscribers whose event type matches; this screen finishes right after.
                    EventBus.getDefault().post(mTargetList);
                    alertDialog.dismiss();
                    finish();
                }
            });
            alertDialog.show();
        } else {//已选目标等于0
            // With nothing chosen, the list and count are hidden and a no-selection message is
            // shown. The two buttons are relabelled to continue choosing or to leave.
            final TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title_dialog);
            final TextView tvXiuGai = (TextView) inflate.findViewById(R.id.tv_xiugai);
            final TextView tvWanCheng = (TextView) inflate.findViewById(R.id.tv_wancheng);
            final ListView listview = (ListView) inflate.findViewById(R.id.listview);
            final TextView tvCount = (TextView) inflate.findViewById(R.id.tv_count);
            final TextView tvNoChecked = (TextView) inflate.findViewById(R.id.tv_no_checked);
            tvCount.setText("共计：" + mTargetList.size() + "  个");
            tvTitle.setText("已选课程目标");
            tvXiuGai.setText("继续选择");
            tvWanCheng.setText("退出");
            listview.setVisibility(View.GONE);
            tvNoChecked.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.GONE);

            builder.setView(inflate);
            final AlertDialog alertDialog = builder.create();
            tvXiuGai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            // Leaving from the empty state finishes without posting, so subscribers receive no
            // event.
            tvWanCheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    finish();
                }
            });
            alertDialog.show();
        }
    }

    //将选中的list放到mTargetList
    private void setCheckTargetList() {
        // The list is rebuilt from scratch on every confirm, so targets unticked since an earlier
        // confirm drop out.
        mTargetList.clear();
        // Groups and children are walked in adapter order, so the result lists targets field by
        // field in display order. For example, flags [false, true] in group 0 and [true] in group
        // 1 give group 0 child 1, then group 1 child 0.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                // Child indexes serve all three maps. This relies on a field's name, code and flag
                // lists having equal length: each getLYNLn step adds names and codes in pairs, and
                // setItems sizes the flags from the names.
                Boolean aBoolean = hashMapBoolean.get(header.get(i)).get(j);
                if (aBoolean) {
                    // Each checked child becomes a new TargetBean that holds only its code and
                    // name.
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
     * Created in setItems from header and the name and flag maps; it stays null until then.
     */
    private ExpandableListMuBiaoAdapter adapter;
    private ExpandableListView expandableListView;
    /**
     * Field names in server order. Position i is group i, and each name is the key into the three
     * maps.
     */
    private ArrayList<String> header;
    /**
     * Target names per field, keyed by field name. Each list is the one its getLYNLn step filled.
     * If two fields share a name, the later put replaces the earlier, so both groups would resolve
     * to one list.
     */
    private HashMap<String, List<String>> hashMapTargetName;
    /**
     * One flag per target name, all false when setItems builds them. onChildClick flips them and
     * setCheckTargetList reads them.
     */
    private HashMap<String, List<Boolean>> hashMapBoolean;
    /**
     * Target codes per field, at the same index as the names in hashMapTargetName.
     */
    private HashMap<String, List<String>> hashMapTargetCode;
    private String targetcodeHas;
    private String targetnameHas;

    /**
     * Name lists for fields one to nine. Each is replaced with a fresh list when its getLYNLn
     * response arrives, and setItems later stores list n under header entry n-1.
     */
    private ArrayList<String> mTargetNameList1;
    private ArrayList<String> mTargetNameList2;
    private ArrayList<String> mTargetNameList3;
    private ArrayList<String> mTargetNameList4;
    private ArrayList<String> mTargetNameList5;
    private ArrayList<String> mTargetNameList6;
    private ArrayList<String> mTargetNameList7;
    private ArrayList<String> mTargetNameList8;
    private ArrayList<String> mTargetNameList9;
    /**
     * The chosen targets. This stays null until setItems runs, is refilled by setCheckTargetList
     * on each confirm, and is posted when the user finishes.
     */
    private ArrayList<TargetBean> mTargetList;
    /**
     * Code lists for fields one to six, paired index by index with the name lists of the same
     * number.
     */
    private ArrayList<String> mTargetCodeList1;
    private ArrayList<String> mTargetCodeList2;
    private ArrayList<String> mTargetCodeList3;
    private ArrayList<String> mTargetCodeList4;
    private ArrayList<String> mTargetCodeList5;
    private ArrayList<String> mTargetCodeList6;

    /**
     * Parsed capability responses, one per chain step; only their item lists are read while
     * matching.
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

    //lastposition
    private int mGroupPosition;
    /**
     * Together with mGroupPosition, this records the last clicked child, written by
     * setItemChecked.
     */
    private int mChildPosition;
    private int mId = -1;
    private static final int DOWNLOAD_RETRY = 1;
    private static final int DOWNLOAD_DEL = 2;
    private static final int DOWNLOAD_START = 3;
    /**
     * Views bound by ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.simple_expandable_listview)
    ExpandableListView simpleExpandableListview;
    @BindView(R.id.title_kecheng_ok)
    TextView titleKechengOK;
    @BindView(R.id.title_kecheng_pingjia)
    TextView titleKechengPingjia;
    //网络错误时设置
    @BindView(R.id.rl_net_error)
    RelativeLayout rlNetError;
    /**
     * tvNetError shows the error wording and is also a click target that restarts loading.
     */
    @BindView(R.id.tv_net_error)
    TextView tvNetError;
    /**
     * A new spinner replaces this on every getLingyuNine call. It is dismissed by the timeout
     * message or by the last chain step.
     */
    private ProgressDialog progressDialog;

    /**
     * Created as a field on the main thread, so its messages run there and may touch views. Only
     * what 0 is handled: the timeout queued by setNetErrorFiveSecond, which shows the retry panel,
     * closes the spinner and hides the list. setItems removes it when loading succeeds, and
     * onDestroy removes it on exit.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    //网络超时，提示点击重试
                    rlNetError.setVisibility(View.VISIBLE);
                    tvNetError.setText("网络不给力，请点击重试！");
                    progressDialog.dismiss();
                    //隐藏普通列表
                    expandableListView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler also call its own handleMessage, which is not
            // overridden here.
            return false;
        }
    });


    //获取领域数据，显示加载中的进度框
    private void getLingyuNine() {
        // Each call makes a new spinner that cannot be dismissed by touching outside it.
        progressDialog = new ProgressDialog(ActivityFaZhanZhiBiao.this, ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        /*1、获取领域的值*/
        setNetErrorFiveSecond();
        // The timeout was queued just before this request, so if any step of the chain stalls, the
        // retry panel appears after 5.5 seconds. The body is Gson's JSON of the user code, the
        // password and a single education code.
        RequestParams params = new RequestParams("http://school.example/Bas/GetField");
        LingYuParamsBean lingYuParamsBean = new LingYuParamsBean();
        lingYuParamsBean.setUserCode(Instance.getUser().getTeacherInfo().getUserCode());
        lingYuParamsBean.setPassWord(Instance.getUser().getPassWord());
        ArrayList<String> list = new ArrayList<>();
        list.add("9");
        lingYuParamsBean.setEducationCode(list);
        params.setBodyContent(new Gson().toJson(lingYuParamsBean));
        // The 5000 ms connect timeout covers this request alone, while the 5500 ms handler delay
        // covers the whole chain from here.
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("getLingyuNine", "success:" + result);
                NineLingYuListBean nineLingYuListBean = new Gson().fromJson(result, NineLingYuListBean.class);
                // Any success flag other than "1" leaves header unset and ends the chain without a
                // message. The queued timeout then shows the retry panel.
                if (nineLingYuListBean != null && "1".equals(nineLingYuListBean.getReturn().getSuccess())) {
                    header = new ArrayList<>();
                    listFieldCode = new ArrayList<>();
                    // One header entry and one code are added per returned field. setItems later
                    // reads header positions 0 to 8, so this response must hold at least nine
                    // fields.
                    for (int i = 0; i < nineLingYuListBean.getList().size(); i++) {
                        header.add(nineLingYuListBean.getList().get(i).getFieldName());
                        listFieldCode.add(nineLingYuListBean.getList().get(i).getFieldCode());
                    }
                    /*领域存好，下一步获取本学科的所有目标数目*/
                    getTargetAtNine();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getLingyuNine", "erroe:" + ex.toString());
                // The spinner stays open here. The queued timeout still fires at 5.5 seconds,
                // because only setItems removes it, and then replaces this text with the timeout
                // wording.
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
     * Queues message 0 for 5500 ms later; handler turns it into the retry panel.
     */
    private void setNetErrorFiveSecond() {
        /*设置超时提示*/
        handler.sendEmptyMessageDelayed(0, 5500);
    }

    private void getTargetAtNine() {
        // An empty field code with the education code asks for every target in one response. The
        // capability steps then split that response into fields.
        RequestParams params = new RequestParams("http://school.example/Bas/GetCTarget");
        TargetParamsBean targetParamsBean = new TargetParamsBean();
        targetParamsBean.setUserCode(Instance.getUser().getTeacherInfo().getUserCode());
        targetParamsBean.setPassWord(Instance.getUser().getPassWord());
        ArrayList<String> list = new ArrayList<>();
        list.add("9");
        targetParamsBean.setFieldCode("");
        targetParamsBean.setEducationCode(list);
        //将目标参数转一下json
        params.setBodyContent(new Gson().toJson(targetParamsBean));
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("getTargetAtNine", "success:" + result);

                targetNineLYListBean = new Gson().fromJson(result, TargetNineLYListBean.class);
                // The list is stored before the chain starts because every getLYNLn success
                // callback reads it.
                if (targetNineLYListBean != null && "1".equals(targetNineLYListBean.getReturn().getSuccess())) {
                    targetNineLYList = targetNineLYListBean.getList();
                    //解析第一个领域的所有目标
                /*获取领域为1的课程目标*/
                    getLingYuNengLi();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getTargetAtNine", "error:" + ex.toString());
                // A failure here ends the chain. mTargetList stays null, so the confirm button
                // keeps doing nothing until a retry succeeds.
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
     * Converts group and child positions into the flat row index that ListView item checking uses:
     * each group header takes one row, and expanded groups before it add their children. Example:
     * group 0 expanded with 3 children, group 1 collapsed, a click on group 2 child 1 gives 3 + 2
     * + 1 + 1 = 7, since the rows run g0, three children, g1, g2, child 0 at 6, child 1 at 7.
     */
    private void setItemChecked(int groupPosition, int childPosition) {
        if (expandableListView != null) {
            mGroupPosition = groupPosition;
            mChildPosition = childPosition;
            int count = 0;
            for (int i = 0; i < groupPosition; i++) {
                // A collapsed group adds no child rows; its header row is counted through
                // groupPosition below.
                if (expandableListView.isGroupExpanded(i)) {
                    count = count + adapter.getChildrenCount(i);
                }
            }
            // The +1 skips the header row of the clicked child's own group.
            count = count + groupPosition + childPosition + 1;
            /*如果Item是未选中的状态则设置Item为选中的状态*/
            if (!expandableListView.isItemChecked(count)) {
                expandableListView.setItemChecked(count, true);
            }
            Log.i("position", count + "");
        }
    }

    /**
     * Runs from the last chain step, after all nine name and code lists exist. It gives each
     * target name one false flag, keys names, codes and flags by header positions 0 to 8, and
     * attaches the adapter. header must hold at least nine names, or get(8) throws
     * IndexOutOfBoundsException.
     */
    void setItems() {
        final List<Boolean> cb1 = new ArrayList<>();
        final List<Boolean> cb2 = new ArrayList<>();
        final List<Boolean> cb3 = new ArrayList<>();
        final List<Boolean> cb4 = new ArrayList<>();
        final List<Boolean> cb5 = new ArrayList<>();
        final List<Boolean> cb6 = new ArrayList<>();
        final List<Boolean> cb7 = new ArrayList<>();
        final List<Boolean> cb8 = new ArrayList<>();
        final List<Boolean> cb9 = new ArrayList<>();
        hashMapTargetName = new HashMap<>();
        hashMapTargetCode = new HashMap<>();
        hashMapBoolean = new HashMap<>();

        // Flag lists are sized from the name lists, so every target starts unticked and shares its
        // index with its name and code.
        for (int i = 0; i < mTargetNameList1.size(); i++) {
            cb1.add(false);
        }
        for (int i = 0; i < mTargetNameList2.size(); i++) {
            cb2.add(false);
        }
        for (int i = 0; i < mTargetNameList3.size(); i++) {
            cb3.add(false);
        }
        for (int i = 0; i < mTargetNameList4.size(); i++) {
            cb4.add(false);
        }
        for (int i = 0; i < mTargetNameList5.size(); i++) {
            cb5.add(false);
        }
        for (int i = 0; i < mTargetNameList6.size(); i++) {
            cb6.add(false);
        }
        for (int i = 0; i < mTargetNameList7.size(); i++) {
            cb7.add(false);
        }
        for (int i = 0; i < mTargetNameList8.size(); i++) {
            cb8.add(false);
        }
        for (int i = 0; i < mTargetNameList9.size(); i++) {
            cb9.add(false);
        }
        // Field name i is the key for list i+1. So the n-th capability step must belong to the
        // n-th field name from the first response for labels and targets to line up.
        hashMapTargetName.put(header.get(0), mTargetNameList1);
        hashMapTargetName.put(header.get(1), mTargetNameList2);
        hashMapTargetName.put(header.get(2), mTargetNameList3);
        hashMapTargetName.put(header.get(3), mTargetNameList4);
        hashMapTargetName.put(header.get(4), mTargetNameList5);
        hashMapTargetName.put(header.get(5), mTargetNameList6);
        hashMapTargetName.put(header.get(6), mTargetNameList7);
        hashMapTargetName.put(header.get(7), mTargetNameList8);
        hashMapTargetName.put(header.get(8), mTargetNameList9);

        // Codes go under the same keys as the names so setCheckTargetList can read both with one
        // group and child index.
        hashMapTargetCode.put(header.get(0), mTargetCodeList1);
        hashMapTargetCode.put(header.get(1), mTargetCodeList2);
        hashMapTargetCode.put(header.get(2), mTargetCodeList3);
        hashMapTargetCode.put(header.get(3), mTargetCodeList4);
        hashMapTargetCode.put(header.get(4), mTargetCodeList5);
        hashMapTargetCode.put(header.get(5), mTargetCodeList6);
        hashMapTargetCode.put(header.get(6), mTargetCodeList7);
        hashMapTargetCode.put(header.get(7), mTargetCodeList8);
        hashMapTargetCode.put(header.get(8), mTargetCodeList9);

        hashMapBoolean.put(header.get(0), cb1);
        hashMapBoolean.put(header.get(1), cb2);
        hashMapBoolean.put(header.get(2), cb3);
        hashMapBoolean.put(header.get(3), cb4);
        hashMapBoolean.put(header.get(4), cb5);
        hashMapBoolean.put(header.get(5), cb6);
        hashMapBoolean.put(header.get(6), cb7);
        hashMapBoolean.put(header.get(7), cb8);
        hashMapBoolean.put(header.get(8), cb9);
        // The adapter receives names and flags but not codes; codes are read back only in
        // setCheckTargetList.
        adapter = new ExpandableListMuBiaoAdapter(ActivityFaZhanZhiBiao.this, header, hashMapTargetName, hashMapBoolean);
        expandableListView.setAdapter(adapter);
        // Shows the list and hides the error panel, in case a timeout or an error from an earlier
        // attempt changed them.
        expandableListView.setVisibility(View.VISIBLE);
        rlNetError.setVisibility(View.GONE);
        /*一开始需要一个已选择课程目标的list*/
        mTargetList = new ArrayList<>();
        // Loading has finished, so the pending timeout is cancelled before it can hide the list.
        handler.removeCallbacksAndMessages(null);
    }

    //长按事件处理
    private void longClickItem() {
        // Long presses only log the positions and leave selection alone. Returning true consumes
        // the press.
        expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                longClickListIteam(view);
                return true;
            }
        });
    }

    //长按点击事件处理
    private void longClickListIteam(View view) {
        /*通过如下操作 就可以得到当前点击条目和内部子条目的分组位置*/
        int groupPos = (int) view.getTag(R.id.child);
        // Both tags must be Integers set on the row view, since unboxing a missing tag throws
        // NullPointerException. The tag under R.id.child holds the group position and the one
        // under R.id.ll_child holds the child position.
        int childPos = (int) view.getTag(R.id.ll_child);
        Log.i("pos", "groupPos:" + groupPos + ",childPos:" + childPos);
        // A child tag of -1 marks a press on a group header row.
        if (childPos == -1) {
            Log.i("pos", "操作group组件");
        } else {
            Log.i("pos", "操作child组件");
        }
    }


    /**
     * 从第一个领域开始，依次获取9个领域的能力，并按能力编码找出对应的课程目标
     */
    private void getLingYuNengLi() {//本学科的所有目标
        List<String> mFieldCodeList = new ArrayList<>();

        // Each step starts the next only from its success callback, so the nine capability
        // requests run one after another. The field codes 29 to 37 feed getLYNL1 to getLYNL9 in
        // that order.
        getLYNL1("29");
    }

    /**
     * Last step of the chain. Besides matching targets like the earlier steps, it dismisses the
     * spinner and calls setItems, so the checklist appears only after all nine responses have
     * arrived.
     */
    private void getLYNL9(String FieldCode) {
        RequestParams params = new RequestParams("http://school.example/Bas/GetFieldCap");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("FieldCode", FieldCode);
        params.setConnectTimeout(5000);
        // The three body parameters go out as JSON content instead of form fields.
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLYNL", "result:" + result);
                mTargetNameList9 = new ArrayList<>();
                mTargetCodeList9 = new ArrayList<>();
                lingYuNengLiListBean9 = new Gson().fromJson(result, LingYuNengLiListBean.class);
                // If parsing yields null, the spinner stays open and setItems is not called; the
                // queued timeout then shows the retry panel.
                if (lingYuNengLiListBean9 != null) {
                    List<LingYuNengLiListBean.ItemListBean> itemList = lingYuNengLiListBean9.getItemList();
                    // For each capability in response order, every target with the same capability
                    // code is appended. Example: capabilities [A, B] and targets [t1:B, t2:A,
                    // t3:B] give names [t2, t1, t3]. A capability code listed twice appends its
                    // targets twice.
                    for (int i = 0; i < itemList.size(); i++) {
                        Log.i("FieldCapCode", itemList.get(i).getFieldCapCode());
                        for (int j = 0; j < targetNineLYList.size(); j++) {
                            if (itemList.get(i).getFieldCapCode().equals(targetNineLYList.get(j).getFieldCapCode())) {
                                mTargetNameList9.add(targetNineLYList.get(j).getCTargetName());
                                mTargetCodeList9.add(targetNineLYList.get(j).getCTargetCode());
                            }
                        }
                    }
                    // setItems reads all nine lists, so it must run only after this last list is
                    // filled.
                    progressDialog.dismiss();
                    setItems();
                    Log.i("mTargetNameList9", mTargetNameList9.toString());
                    Log.i("mTargetCodeList9", mTargetCodeList9.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure at this step leaves the spinner open until the queued timeout
                // dismisses it and hides the list.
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
     * Step eight: matches targets for the field code it is given, then starts step nine with code
     * 37.
     */
    private void getLYNL8(String FieldCode) {
        RequestParams params = new RequestParams("http://school.example/Bas/GetFieldCap");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("FieldCode", FieldCode);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLYNL", "result:" + result);
                mTargetNameList8 = new ArrayList<>();
                mTargetCodeList8 = new ArrayList<>();
                lingYuNengLiListBean8 = new Gson().fromJson(result, LingYuNengLiListBean.class);
                // Matching works as in getLYNL9. Names and codes are added in pairs so their
                // indexes stay aligned for setCheckTargetList.
                List<LingYuNengLiListBean.ItemListBean> itemList = lingYuNengLiListBean8.getItemList();
                for (int i = 0; i < itemList.size(); i++) {
                    Log.i("FieldCapCode", itemList.get(i).getFieldCapCode());
                    for (int j = 0; j < targetNineLYList.size(); j++) {
                        if (itemList.get(i).getFieldCapCode().equals(targetNineLYList.get(j).getFieldCapCode())) {
                            mTargetNameList8.add(targetNineLYList.get(j).getCTargetName());
                            mTargetCodeList8.add(targetNineLYList.get(j).getCTargetCode());
                        }
                    }
                }
                // The next request starts from inside this callback, before these logs run.
                getLYNL9("37");
                Log.i("mTargetNameList8", mTargetNameList8.toString());
                Log.i("mTargetCodeList8", mTargetCodeList8.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An error here stops the chain; steps nine onward never run, and setItems is
                // never called.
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
     * Step seven: fills the seventh name and code lists, then starts step eight with code 36.
     */
    private void getLYNL7(String FieldCode) {
        RequestParams params = new RequestParams("http://school.example/Bas/GetFieldCap");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("FieldCode", FieldCode);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLYNL", "result:" + result);
                mTargetNameList7 = new ArrayList<>();
                mTargetCodeList7 = new ArrayList<>();
                lingYuNengLiListBean7 = new Gson().fromJson(result, LingYuNengLiListBean.class);
                List<LingYuNengLiListBean.ItemListBean> itemList = lingYuNengLiListBean7.getItemList();
                for (int i = 0; i < itemList.size(); i++) {
                    Log.i("FieldCapCode", itemList.get(i).getFieldCapCode());
                    for (int j = 0; j < targetNineLYList.size(); j++) {
                        if (itemList.get(i).getFieldCapCode().equals(targetNineLYList.get(j).getFieldCapCode())) {
                            mTargetNameList7.add(targetNineLYList.get(j).getCTargetName());
                            mTargetCodeList7.add(targetNineLYList.get(j).getCTargetCode());
                        }
                    }
                }
                // Lists seven are complete before step eight starts; no later step writes to them.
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
     * Step six: fills the sixth name and code lists, then starts step seven with code 35.
     */
    private void getLYNL6(String FieldCode) {
        RequestParams params = new RequestParams("http://school.example/Bas/GetFieldCap");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("FieldCode", FieldCode);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLYNL", "result:" + result);
                mTargetNameList6 = new ArrayList<>();
                mTargetCodeList6 = new ArrayList<>();
                lingYuNengLiListBean6 = new Gson().fromJson(result, LingYuNengLiListBean.class);
                List<LingYuNengLiListBean.ItemListBean> itemList = lingYuNengLiListBean6.getItemList();
                for (int i = 0; i < itemList.size(); i++) {
                    Log.i("FieldCapCode", itemList.get(i).getFieldCapCode());
                    for (int j = 0; j < targetNineLYList.size(); j++) {
                        if (itemList.get(i).getFieldCapCode().equals(targetNineLYList.get(j).getFieldCapCode())) {
                            mTargetNameList6.add(targetNineLYList.get(j).getCTargetName());
                            mTargetCodeList6.add(targetNineLYList.get(j).getCTargetCode());
                        }
                    }
                }
                // Step seven reads targetNineLYList again; it is not changed during the chain.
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
     * Step five: fills the fifth name and code lists, then starts step six with code 34.
     */
    private void getLYNL5(String FieldCode) {
        RequestParams params5 = new RequestParams("http://school.example/Bas/GetFieldCap");
        params5.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params5.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params5.addBodyParameter("FieldCode", FieldCode);
        params5.setConnectTimeout(5000);
        params5.setAsJsonContent(true);
        x.http().post(params5, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLYNL", "result:" + result);
                mTargetNameList5 = new ArrayList<>();
                mTargetCodeList5 = new ArrayList<>();
                lingYuNengLiListBean5 = new Gson().fromJson(result, LingYuNengLiListBean.class);
                List<LingYuNengLiListBean.ItemListBean> itemList = lingYuNengLiListBean5.getItemList();
                for (int i = 0; i < itemList.size(); i++) {
                    Log.i("FieldCapCode", itemList.get(i).getFieldCapCode());
                    for (int j = 0; j < targetNineLYList.size(); j++) {
                        if (itemList.get(i).getFieldCapCode().equals(targetNineLYList.get(j).getFieldCapCode())) {
                            mTargetNameList5.add(targetNineLYList.get(j).getCTargetName());
                            mTargetCodeList5.add(targetNineLYList.get(j).getCTargetCode());
                        }
                    }
                }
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
     * Step four: fills the fourth name and code lists, then starts step five with code 33.
     */
    private void getLYNL4(String FieldCode) {
        RequestParams params4 = new RequestParams("http://school.example/Bas/GetFieldCap");
        params4.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params4.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params4.addBodyParameter("FieldCode", FieldCode);
        params4.setConnectTimeout(5000);
        params4.setAsJsonContent(true);
        x.http().post(params4, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLYNL", "result:" + result);
                mTargetNameList4 = new ArrayList<>();
                mTargetCodeList4 = new ArrayList<>();
                lingYuNengLiListBean4 = new Gson().fromJson(result, LingYuNengLiListBean.class);
                List<LingYuNengLiListBean.ItemListBean> itemList = lingYuNengLiListBean4.getItemList();
                for (int i = 0; i < itemList.size(); i++) {
                    Log.i("FieldCapCode", itemList.get(i).getFieldCapCode());
                    for (int j = 0; j < targetNineLYList.size(); j++) {
                        if (itemList.get(i).getFieldCapCode().equals(targetNineLYList.get(j).getFieldCapCode())) {
                            mTargetNameList4.add(targetNineLYList.get(j).getCTargetName());
                            mTargetCodeList4.add(targetNineLYList.get(j).getCTargetCode());
                        }
                    }
                }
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
     * Step three: fills the third name and code lists, then starts step four with code 32.
     */
    private void getLYNL3(String FieldCode) {
/*领域3所有目标*/
        RequestParams params3 = new RequestParams("http://school.example/Bas/GetFieldCap");
        params3.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params3.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params3.addBodyParameter("FieldCode", FieldCode);
        params3.setConnectTimeout(5000);
        params3.setAsJsonContent(true);
        x.http().post(params3, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLYNL", "result:" + result);
                mTargetNameList3 = new ArrayList<>();
                mTargetCodeList3 = new ArrayList<>();
                lingYuNengLiListBean3 = new Gson().fromJson(result, LingYuNengLiListBean.class);
                List<LingYuNengLiListBean.ItemListBean> itemList = lingYuNengLiListBean3.getItemList();
                for (int i = 0; i < itemList.size(); i++) {
                    Log.i("FieldCapCode", itemList.get(i).getFieldCapCode());
                    for (int j = 0; j < targetNineLYList.size(); j++) {
                        if (itemList.get(i).getFieldCapCode().equals(targetNineLYList.get(j).getFieldCapCode())) {
                            mTargetNameList3.add(targetNineLYList.get(j).getCTargetName());
                            mTargetCodeList3.add(targetNineLYList.get(j).getCTargetCode());
                        }
                    }
                }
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
     * Step two: fills the second name and code lists, then starts step three with code 31.
     */
    private void getLYNL2(String FieldCode) {/*领域2所有目标*/
        RequestParams params2 = new RequestParams("http://school.example/Bas/GetFieldCap");
        params2.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params2.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params2.addBodyParameter("FieldCode", FieldCode);
        params2.setConnectTimeout(5000);
        params2.setAsJsonContent(true);
        x.http().post(params2, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLYNL", "result:" + result);
                mTargetNameList2 = new ArrayList<>();
                mTargetCodeList2 = new ArrayList<>();
                lingYuNengLiListBean2 = new Gson().fromJson(result, LingYuNengLiListBean.class);
                List<LingYuNengLiListBean.ItemListBean> itemList = lingYuNengLiListBean2.getItemList();
                for (int i = 0; i < itemList.size(); i++) {
                    Log.i("FieldCapCode", itemList.get(i).getFieldCapCode());
                    for (int j = 0; j < targetNineLYList.size(); j++) {
                        if (itemList.get(i).getFieldCapCode().equals(targetNineLYList.get(j).getFieldCapCode())) {
                            mTargetNameList2.add(targetNineLYList.get(j).getCTargetName());
                            mTargetCodeList2.add(targetNineLYList.get(j).getCTargetCode());
                        }
                    }
                }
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
     * First step, started by getLingYuNengLi. It fills the lists that setItems stores under
     * header.get(0), then starts step two with code 30.
     */
    private void getLYNL1(String FieldCode) {/*领域1所有目标*/
        RequestParams params = new RequestParams("http://school.example/Bas/GetFieldCap");
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("FieldCode", FieldCode);
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getLYNL", "result:" + result);
                mTargetNameList1 = new ArrayList<>();
                mTargetCodeList1 = new ArrayList<>();
                lingYuNengLiListBean1 = new Gson().fromJson(result, LingYuNengLiListBean.class);
                // Each step reads the item list right after parsing; a response without one leaves
                // the chain stopped at this step, and the timeout panel follows.
                List<LingYuNengLiListBean.ItemListBean> itemList = lingYuNengLiListBean1.getItemList();
                for (int i = 0; i < itemList.size(); i++) {
                    Log.i("FieldCapCode", itemList.get(i).getFieldCapCode());
                    for (int j = 0; j < targetNineLYList.size(); j++) {
                        if (itemList.get(i).getFieldCapCode().equals(targetNineLYList.get(j).getFieldCapCode())) {
                            mTargetNameList1.add(targetNineLYList.get(j).getCTargetName());
                            mTargetCodeList1.add(targetNineLYList.get(j).getCTargetCode());
                        }
                    }
                }
                // The lists for field one are complete before step two starts, so later steps
                // never touch them.
                getLYNL2("30");
                Log.i("mTargetNameList1", mTargetNameList1.toString());
                Log.i("mTargetCodeList1", mTargetCodeList1.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure at the first step stops all later steps, and the screen keeps the
                // retry panel.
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
