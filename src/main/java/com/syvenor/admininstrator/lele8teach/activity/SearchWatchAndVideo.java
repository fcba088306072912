/*
 * Lets the user pick one lesson plan or one small- or big-group activity for a chosen class and
 * hands the pick back to the calling screen. Each xUtils POST parses its JSON reply with Gson into
 * a field and sends a what-code to handler, which fills the menus or rebuilds the list adapter.
 * The type label's text and mposition (the index into classList) are shared by every path and
 * decide which request is sent and for which class. A lesson-plan pick returns result code 100
 * with an ID; a group pick returns 500 with the row object. Pull-to-refresh reloads page 1, and
 * load-more appends the next page of group results.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.SearchWatchAndVideoAdapter;
import com.syvenor.admininstrator.lele8teach.bean.GroupQuery;
import com.syvenor.admininstrator.lele8teach.bean.SearchGroupBeanQuery;
import com.syvenor.admininstrator.lele8teach.bean.SearchWatchAndVideoBean;
import com.syvenor.admininstrator.lele8teach.entity.Activity_entity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListener;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;
import com.jaltato.customview.RefreshLoadMoreLayout;
import com.jaltato.log.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements RefreshLoadMoreLayout.CallBack so the layout found in initview can call onRefresh and
 * onLoadMore below.
 */
public class SearchWatchAndVideo extends AppCompatActivity implements View.OnClickListener, RefreshLoadMoreLayout.CallBack {

    /**
     * The text of activity_title_likeImg is the current search type; onCreate, onClick, onRefresh
     * and onLoadMore compare it to 备课, 小组活动 or 大组活动 to choose which request to send.
     */
    private TextView mTv_plan_base_class, activity_title_likeImg;
    private ListView mMyListView;
    private TextView completeTv;
    private PopupWindowAdapter stateAdapter;
    private ImageView backImg;
    private SearchWatchAndVideoBean searchWatchAndVideoBean;
    /**
     * Class names kept in the same order as classList, so a position picked in the class menu
     * indexes both lists.
     */
    private List<String> classContents = new ArrayList<>();
    /**
     * Search types from the menu response; stays null until message 1 has run.
     */
    private List<String> searchItems;
    private List<SearchWatchAndVideoBean.ClassListBean> classList;
    private PopMenu statePopMenu;
    private SearchWatchAndVideoAdapter searchWatchAndVideoAdapter;
    private SearchWatchAndVideoAdapter2 searchWatchAndVideoAdapter2;
    /**
     * Latest parsed lesson-plan response; message 0 and the completion click both read its
     * HPageList.
     */
    private Activity_entity courseDesignReturn;
    /**
     * Index into classList of the selected class; it starts at 0, is moved to the row matching
     * RoleJudgeTools.mClassCode when the menu loads, and is set again by a class-menu pick.
     */
    private int mposition;
    /**
     * Latest parsed group response; its page info drives onLoadMore and the append-or-replace
     * choice in message 2.
     */
    private SearchGroupBeanQuery searchGroupBeanQuery;
    private int totalPages;
    /**
     * Starts at 1; onLoadMore copies the last response's page into it before asking for the next
     * page, and message 2 compares the new response's page against it.
     */
    private int currentPage = 1;
    /**
     * Accumulated group rows; the same list object is given to SearchWatchAndVideoAdapter2, so
     * addAll in message 2 is seen by that adapter.
     */
    List<SearchGroupBeanQuery.SGroupLBean> sGroupL;
    private RefreshLoadMoreLayout mRefreshloadmore;

    /**
     * Network callbacks store their parsed result in a field and send only a what-code here: 0 for
     * lesson plans, 1 for menu contents, 2 for group activities. The adapter and view work is done
     * in this callback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0://请求备课
                    // Drops any earlier completion action, so 完成 does nothing until a row in the
                    // new list is checked.
                    completeTv.setOnClickListener(null);
                    if (courseDesignReturn.HPageList.size() > 0) {

                        searchWatchAndVideoAdapter = new SearchWatchAndVideoAdapter(SearchWatchAndVideo.this, courseDesignReturn.HPageList);
                        // Only one row of the lesson-plan list can be chosen at a time.
                        mMyListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                        mMyListView.setAdapter(searchWatchAndVideoAdapter);
                        //勾选一条记录后将CheckBox勾选情况传到Activity
                        searchWatchAndVideoAdapter.setOnCheckBoxCheckedListener(new OnCheckBoxCheckedListener() {
                            @Override
                            public void getChecked(final int position) {
                                // Each check replaces completeTv's listener, so the most recently
                                // checked position is the one submitted.
                                completeTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent toCreateCourse = new Intent(SearchWatchAndVideo.this, CreateWatchAndVideo.class);
                                        toCreateCourse.putExtra("ID", courseDesignReturn.HPageList.get(position).CurriculumID);
                                        // Result code 100 with the row's CurriculumID under "ID"
                                        // tells the caller that a lesson plan was chosen.
                                        setResult(100, toCreateCourse);
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void getUncheck(int position, String name) {

                            }
                        });
                    } else {
                        // With an empty HPageList the list view gets no adapter and a 暂无数据 toast
                        // is shown.
                        searchWatchAndVideoAdapter = new SearchWatchAndVideoAdapter(SearchWatchAndVideo.this, null);
                        mMyListView.setAdapter(null);
                        ToastTool.Show(SearchWatchAndVideo.this, "暂无数据", Toast.LENGTH_SHORT);
                    }
                    break;
                case 1:
                    //获取菜单选项
                    if (searchWatchAndVideoBean != null) {
                        // Cleared first so a repeated menu response does not add the class names
                        // twice.
                        classContents.clear();
                        classList = searchWatchAndVideoBean.getClassList();
                        for (int i = 0; i < classList.size(); i++) {
                            classContents.add(classList.get(i).getClassName());
                            // If no class code equals RoleJudgeTools.mClassCode, mposition keeps
                            // its earlier value.
                            if (classList.get(i).getClassCode().equals(RoleJudgeTools.mClassCode)) {
                                mposition = i;
                            }
                        }
                        searchItems = searchWatchAndVideoBean.getSearchItems();
                    }
                    break;
                case 2://请求小组或大组活动
                    if (searchGroupBeanQuery != null) {
                        // Appends when the response's page is past currentPage. Example:
                        // onLoadMore sets currentPage to 1 and asks for page 2; the reply's page 2
                        // > 1, so rows are appended. A refresh asks for page 1, and 1 is never
                        // greater than currentPage (at least 1), so the list is replaced.
                        if (currentPage < searchGroupBeanQuery.getPageInfo().getCurrentPage()) {
                            sGroupL.addAll(searchGroupBeanQuery.getSGroupL());
                            // Adds unchecked entries only for the new indices, keeping earlier
                            // checks. Example: 10 existing rows plus 10 appended puts keys 10 to
                            // 19 as false.
                            for (int i = searchWatchAndVideoAdapter2.isSelected.size(); i < sGroupL.size(); i++) {
                                searchWatchAndVideoAdapter2.isSelected.put(i, false);
                            }
                            searchWatchAndVideoAdapter2.notifyDataSetChanged();
                        } else {
                            // First page or refresh: the response list becomes sGroupL and a fresh
                            // adapter is built, which resets all checks.
                            sGroupL = searchGroupBeanQuery.getSGroupL();
                            //获取到数据，并给adapter
                            searchWatchAndVideoAdapter2 = new SearchWatchAndVideoAdapter2(SearchWatchAndVideo.this, sGroupL);
                            mMyListView.setAdapter(searchWatchAndVideoAdapter2);
                            completeTv.setOnClickListener(null);
                        }

                        //勾选一条记录后将CheckBox勾选情况传到Activity
                        searchWatchAndVideoAdapter2.setOnCheckBoxCheckedListener(new OnCheckBoxCheckedListener() {
                            @Override
                            public void getChecked(final int position) {
                                completeTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Toast.makeText(SearchWatchAndVideo.this, "位置" + position, Toast.LENGTH_SHORT).show();
                                        Intent toCreateCourse = new Intent(SearchWatchAndVideo.this, CreateWatchAndVideo.class);
                                        // Passes the checked row object and the current
                                        // search-type text, with result code 500, so the caller
                                        // can tell a group pick from a lesson-plan pick (100).
                                        toCreateCourse.putExtra("SGroupLBean", sGroupL.get(position));
                                        toCreateCourse.putExtra("select", activity_title_likeImg.getText().toString());
                                        setResult(500, toCreateCourse);
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void getUncheck(int position, String name) {

                            }
                        });
                    }

                    break;
            }
            // Returning false lets Handler also run its own handleMessage, which does nothing for
            // this instance.
            return false;
        }
    });

    /**
     * initview must run first because the callbacks and the teacher check read its views. Lesson
     * plans are loaded at start only with a network, for a teacher, and when the type label
     * already reads 备课. That request uses RoleJudgeTools.mClassCode, since classList may not have
     * arrived yet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_watch_and_video);
        initview();
        //进入界面先请求下拉菜单
        initCataAndClassMenu();
        if (NetTools.isNetworkConnected(SearchWatchAndVideo.this) && RoleJudgeTools.mIsTeacher && activity_title_likeImg.getText().toString().equalsIgnoreCase("备课")) {
            //请求备课数据
            getDataFromServer(RoleJudgeTools.mClassCode);
        }
    }

    /**
     * 请求网络获取下拉菜单内容
     */
    private void initCataAndClassMenu() {
        // Posts UserCode and KindCode as a JSON body with a 5-second connect timeout; message 1
        // then fills the class and search-type menus.
        RequestParams params = new RequestParams("http://www.eduserver.example/EduOBAndVideo/EduObTitleS");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        //这里打印了下
        LogUtils.i("请求", new Gson().toJson(params));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //返回成功，处理下解析数据
                LogUtils.i("成功", result);
                Gson g = new Gson();
                // Only a non-null parse posts message 1; onError only logs, so the menus stay
                // empty after a failed request.
                searchWatchAndVideoBean = g.fromJson(result, SearchWatchAndVideoBean.class);
                if (searchWatchAndVideoBean != null) {
                    handler.sendEmptyMessage(1);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //返回失败，处理下失败信息
                LogUtils.i("失败", ex.toString());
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
     * 请求网络获取备课数据
     *
     * @param ClassCode
     */
    private void getDataFromServer(String ClassCode) {
        // Sends the user, class and kind codes with Type "0" as JSON; a non-null parse is stored
        // in courseDesignReturn and message 0 rebuilds the list.
        RequestParams params = new RequestParams("https://www.eduserver.example/CPlan/HPage");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", ClassCode);
        params.addBodyParameter("Type", "0");
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //返回成功，处理下解析数据
                LogUtils.i("成功", result);
                Gson g = new Gson();
                courseDesignReturn = g.fromJson(result, Activity_entity.class);
                if (courseDesignReturn != null) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //返回失败，处理下失败信息
                LogUtils.i("失败", ex.toString());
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
     * Binds the title-bar views and click handlers and sets up the refresh layout; it must run
     * before any request callback touches these views.
     */
    private void initview() {
        backImg = (ImageView) findViewById(R.id.activity_title_backImg);//返回图片
        backImg.setOnClickListener(this);
        mTv_plan_base_class = (TextView) findViewById(R.id.activity_title_classSelectTv);//班级选择
        activity_title_likeImg = (TextView) findViewById(R.id.activity_title_likeImg);//搜索类型选择
        mTv_plan_base_class.setOnClickListener(this);
        activity_title_likeImg.setOnClickListener(this);
        mMyListView = ((ListView) findViewById(R.id.activity_title_listview));//listview
        completeTv = (TextView) findViewById(R.id.activity_title_completeTv);//完成

        // Shows the placeholder 班级 when RoleJudgeTools.mClassname is the empty string.
        mTv_plan_base_class.setText("".equals(RoleJudgeTools.mClassname) ? "班级" : RoleJudgeTools.mClassname);

        mRefreshloadmore = (RefreshLoadMoreLayout) findViewById(R.id.refreshloadmore);
        // Configures the refresh layout with showLastRefreshTime keyed to
        // WatchAndVideoItemCommentActivity and with autoLoadMore, then registers this activity as
        // its callback.
        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(this).showLastRefreshTime(WatchAndVideoItemCommentActivity.class).autoLoadMore());
    }

    /**
     * The back image asks for confirmation; the two title labels each build a new PopMenu from the
     * current classContents or searchItems on every tap.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_title_backImg:
                postDataToLastActivity();
                break;
            case R.id.activity_title_classSelectTv:
                stateAdapter = new PopupWindowAdapter(this, classContents);
                statePopMenu = new PopMenu(this, classContents,stateAdapter);
                //显示班级下拉菜单
                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(view);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Storing the pick means a later type change, refresh or load-more uses
                        // this class.
                        mposition = position;
                        mTv_plan_base_class.setText(classContents.get(position).toString());
                        if (activity_title_likeImg.getText().toString().equalsIgnoreCase("备课")) {
                            // Each type sends its own request starting at page 1: lesson plans, or
                            // group search with isbig "1" for 小组活动 and "0" for 大组活动.
                            getDataFromServer(classList.get(position).getClassCode());
                        } else if (activity_title_likeImg.getText().toString().equalsIgnoreCase("小组活动")) {
                            getDataFromGroup(classList.get(position).getClassCode(), "1", "1");
                        } else if (activity_title_likeImg.getText().toString().equalsIgnoreCase("大组活动")) {
                            getDataFromGroup(classList.get(position).getClassCode(), "0", "1");
                        }
                        statePopMenu.dismiss();
                    }
                });
                break;
            case R.id.activity_title_likeImg:
                stateAdapter = new PopupWindowAdapter(this, searchItems);
                statePopMenu = new PopMenu(this, searchItems,stateAdapter);
                //显示搜索类型下拉菜单
                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(view);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        activity_title_likeImg.setText(searchItems.get(position).toString());
                        if (activity_title_likeImg.getText().toString().equalsIgnoreCase("备课")) {
                            // Keeps the selected class and only changes the search type, reusing
                            // the stored mposition.
                            getDataFromServer(classList.get(mposition).getClassCode());
                        } else if (activity_title_likeImg.getText().toString().equalsIgnoreCase("小组活动")) {
                            getDataFromGroup(classList.get(mposition).getClassCode(), "1", "1");
                        } else if (activity_title_likeImg.getText().toString().equalsIgnoreCase("大组活动")) {
                            getDataFromGroup(classList.get(mposition).getClassCode(), "0", "1");
                        }

                        statePopMenu.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * 查询小组活动和大组活动数据
     *
     * @param classcode
     * @param isbig
     */
    private void getDataFromGroup(String classcode, String isbig, String curr) {
        // Serializes the whole GroupQuery bean, including the nested page info, as the JSON body
        // through setBodyContent instead of single body parameters. curr is the page number as a
        // string, and callers pass isbig "1" for small groups and "0" for big groups.
        GroupQuery groupQuery = new GroupQuery();
        groupQuery.setUserCode(RoleJudgeTools.mUserCode);
        groupQuery.setClassCode(classcode);
        groupQuery.setIsBig(isbig);
        GroupQuery.PageInfoBean pageInfoBean = new GroupQuery.PageInfoBean();
        pageInfoBean.setCurrentPage(curr);
        groupQuery.setPageInfo(pageInfoBean);
        String s = new Gson().toJson(groupQuery);
        RequestParams params = new RequestParams("http://www.eduserver.example/SGroup/SGroupSearch");
        params.setConnectTimeout(5 * 1000);
        params.setAsJsonContent(true);
        params.setBodyContent(s);
        // A non-null parse is stored in searchGroupBeanQuery and message 2 appends or replaces
        // rows; errors are only logged.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //返回成功，处理下解析数据
                LogUtils.i("成功", result);
                Gson g = new Gson();
                searchGroupBeanQuery = g.fromJson(result, SearchGroupBeanQuery.class);
                if (searchGroupBeanQuery != null) {
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //返回失败，处理下失败信息
                LogUtils.i("失败", ex.toString());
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
     * 提醒保存数据弹框
     */
    public void postDataToLastActivity() {
        // Cancel only closes the dialog; confirm finishes without calling setResult, so the caller
        // receives Android's default cancelled result.
        new AlertDialog.Builder(this).setTitle("您还没有保存，确定返回？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
    }


    /**
     * 内部类---小组活动Adapter适配器
     */
    public class SearchWatchAndVideoAdapter2 extends BaseAdapter {
        private Context mContext;
        private List<SearchGroupBeanQuery.SGroupLBean> themeLists;
        private LayoutInflater mInflater;
        private ViewHolder holder;
        private OnCheckBoxCheckedListener onCheckBoxCheckedListener;
        public HashMap<Integer, Boolean> isSelected;

        public SearchWatchAndVideoAdapter2(Context mContext,
                                           List<SearchGroupBeanQuery.SGroupLBean> themeLists) {
            this.mContext = mContext;
            this.themeLists = themeLists;
            mInflater = LayoutInflater.from(mContext);
            isSelected = new HashMap<Integer, Boolean>();
            // Every row starts unchecked.
            initIsSelectedFalse();
        }

        /**
         * Does nothing for a null or empty list, leaving the map empty.
         */
        public void initIsSelectedFalse() {
            if (themeLists != null && themeLists.size() > 0) {
                for (int i = 0; i < themeLists.size(); i++) {
                    isSelected.put(i, false);
                }
            }
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return themeLists == null ? 0 : themeLists.size();
        }

        @Override
        public Object getItem(int position) {
            return themeLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A final copy of position for the click listener below.
            final int mPosition = position;
            // Holder pattern: a new row view caches its children in a ViewHolder tag, and a
            // recycled view reuses it.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(
                        R.layout.activity_title_listview_item2, null);//关联布局

                holder.headImg = (CircleImageView) convertView
                        .findViewById(R.id.headImg);//头像

                holder.title = (TextView) convertView.findViewById(R.id.titleTv);//主题

                holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);//创建时间

                holder.className = (TextView) convertView.findViewById(R.id.class_name_tv);//班级

                holder.teacherName = (TextView) convertView.findViewById(R.id.teacher_name_tv);//教师名

                holder.cb = (CheckBox) convertView.findViewById(
                        R.id.activity_title_item_checkBox);//选择
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The listener is set again on every bind so a recycled view captures its current row
            // position.
            holder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reports the click to the activity first, then sets every entry false and
                    // toggles this row. Because the row was just set false, the toggle always
                    // gives true. Example: row 2 already checked and clicked again becomes false
                    // and then true, so it stays checked.
                    onCheckBoxCheckedListener.getChecked(mPosition);
                    //遍历map集合
                    for (Integer p : isSelected.keySet()) {
                        //先将所有CheckBox都设置为未选择
                        isSelected.put(p, false);
                    }
                    //给自己的isChecked赋值
                    try {
                        // notifyDataSetChanged redraws the list so the other rows' CheckBoxes show
                        // the cleared state.
                        isSelected.put(mPosition, !isSelected.get(mPosition));
                        //对ListView的数据进行更新
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Every row shows the same fixed icon; the text fields come from the row's bean.
            holder.headImg.setImageResource(R.mipmap.erji_icon);
            holder.title.setText(themeLists.get(position).getCourse_Content());
            holder.tv1.setText(themeLists.get(position).getCreateTime());
            holder.className.setText(themeLists.get(position).getClassName());
            holder.teacherName.setText(themeLists.get(position).getCreateName());

            try {
                //设置checkbox状态
                holder.cb.setChecked(isSelected.get(mPosition));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * CheckBox监听方法
         */
        public void setOnCheckBoxCheckedListener(OnCheckBoxCheckedListener onCheckBoxCheckedListener) {
            // The CheckBox click calls this listener unconditionally, so it has to be set before a
            // row is clicked.
            this.onCheckBoxCheckedListener = onCheckBoxCheckedListener;
        }

        /**
         * Caches the row's child views so getView skips findViewById on recycled rows.
         */
        public class ViewHolder {
            CircleImageView headImg;
            TextView className;
            TextView teacherName;
            TextView title;
            TextView tv1;
            CheckBox cb;
        }
    }

    /**
     * After 1000 ms, sends the first-page request for the current type and class, but only once
     * classList has loaded. stopRefresh runs right away and does not wait for the response.
     */
    @Override
    public void onRefresh() {
        XLog.v("onRefresh");
        // 执行刷新任务
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取数据，更新界面
                if (classList != null) {
                    if (activity_title_likeImg.getText().toString().equalsIgnoreCase("备课")) {
                        getDataFromServer(classList.get(mposition).getClassCode());
                    } else if (activity_title_likeImg.getText().toString().equalsIgnoreCase("小组活动")) {
                        getDataFromGroup(classList.get(mposition).getClassCode(), "1", "1");
                    } else if (activity_title_likeImg.getText().toString().equalsIgnoreCase("大组活动")) {
                        getDataFromGroup(classList.get(mposition).getClassCode(), "0", "1");
                    }
                }
                mRefreshloadmore.stopRefresh();
            }
        }, 1000);
    }


    /**
     * A plain Handler used only to delay the refresh and load-more work; message-coded results go
     * to handler instead.
     */
    protected Handler mHandler = new Handler();

    /**
     * After 1000 ms, reads page info from the last group response and asks for page currentPage +
     * 1 while pages remain. Example: currentPage 2 of 5 sends "3". For 备课 the whole lesson-plan
     * list is reloaded, since that request has no page.
     */
    @Override
    public void onLoadMore() {
        XLog.v("onLoadMore");
        // 执行加载更多任务
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (searchGroupBeanQuery != null) {
                    totalPages = searchGroupBeanQuery.getPageInfo().getTotalPages();
                    // This assignment is the value message 2 compares against when deciding
                    // whether to append the next page.
                    currentPage = searchGroupBeanQuery.getPageInfo().getCurrentPage();

                    if (currentPage < totalPages) {
                        if (activity_title_likeImg.getText().toString().equalsIgnoreCase("备课")) {
                            getDataFromServer(classList.get(mposition).getClassCode());
                        } else if (activity_title_likeImg.getText().toString().equalsIgnoreCase("小组活动")) {
                            getDataFromGroup(classList.get(mposition).getClassCode(), "1", currentPage + 1 + "");
                        } else if (activity_title_likeImg.getText().toString().equalsIgnoreCase("大组活动")) {
                            getDataFromGroup(classList.get(mposition).getClassCode(), "0", currentPage + 1 + "");
                        }
                    }


                }
                // Called whether or not a request was sent, so the loading indicator always ends
                // after the delay.
                mRefreshloadmore.stopLoadMore();
            }
        }, 1000);
    }
}
