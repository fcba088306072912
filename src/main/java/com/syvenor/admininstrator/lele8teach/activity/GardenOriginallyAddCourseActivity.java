/*
 * Lets the user tick courses from a server-loaded list and submit their CurriculumIDs, with the
 * ParentID extra, to KC/AddDrC. onCreate binds the views and then starts two independent requests:
 * one builds the activity-type PopMenu, the other fills the list with an empty ActivityType.
 * Picking a PopMenu entry reloads the list with that entry's ItemIndex. Row clicks and checkbox
 * clicks both write the shared CurriculumIDList and selectPosition. The adapter reads
 * selectPosition when it rebinds a row, and saveCourse sends CurriculumIDList and closes the page
 * once the post succeeds.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.ItemGetItemGradeBean;
import com.syvenor.admininstrator.lele8teach.bean.KCAddDrCBean;
import com.syvenor.admininstrator.lele8teach.entity.Activity_entity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.utils.ViewUtil;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 园本增加课程页面
 */
public class GardenOriginallyAddCourseActivity extends AppCompatActivity implements View.OnClickListener {
    private ProgressBar mProgressBar;
    private ListView mMyListView;
    private PopMenu mPopMenu;
    /**
     * Rows from the latest CPlan/HPage response, replaced whenever getCont succeeds; null until
     * then, which is why MyAdapter.getCount guards it.
     */
    private ArrayList<Activity_entity.MHPageList> list;
    private ItemGetItemGradeBean mItemGetItemGradeBean;
    /**
     * CurriculumIDs of ticked rows, sent as-is by saveCourse; removal is by value, so remove drops
     * the first equal entry.
     */
    private ArrayList<String> CurriculumIDList=new ArrayList<>();
    /**
     * Ticked row positions kept as strings, so remove("" + position) calls List.remove(Object) and
     * removes the value rather than treating 3 as an index; entries are keyed by position, not by
     * course.
     */
    private List<String> selectPosition = new ArrayList<>();

    /**
     * Sent as ResID in the save request.
     */
    private String mParentID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gardenoriginallyaddcourse_layout);
        ViewUtil.initTaskBarColour(this, getResources().getColor(R.color.four_line));
        // Views must be bound before initData, because its callbacks touch mProgressBar and
        // mMyListView.
        idToView();
        initData();
    }

    public void idToView(){
        mProgressBar = (ProgressBar) findViewById(R.id.pb_agl_cont);
        mMyListView = (ListView) findViewById(R.id.lv_agl_cont);

        findViewById(R.id.iv_agl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_agl_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCourse();
            }
        });

        getIntent().getStringExtra("GradeName");

        mParentID = getIntent().getStringExtra("ParentID");

        // Tapping anywhere on a row flips its checkbox by hand, and the new state decides whether
        // the row's ID and position are added or removed.
        mMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the CheckBox inside the tapped row view, which is the recycled view the
                // adapter filled for this position.
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.outstanding_course_lsitview_item_title_cb);
                checkBox.setChecked(!checkBox.isChecked());
                if (checkBox.isChecked()) {
                    CurriculumIDList.add(list.get(position).CurriculumID);
                    selectPosition.add("" + position);
                } else {
                    CurriculumIDList.remove(list.get(position).CurriculumID);
                    selectPosition.remove("" + position);
                }
            }
        });
    }

    public void initData(){
        initActivityType();
        // An empty ActivityType loads the unfiltered first page before any type is chosen.
        getCont("");
    }

    /**
     * 获取主页内容
     */
    private void getCont(String ActivityType) {
        RequestParams params = new RequestParams("http://www.teachapp.example/CPlan/HPage");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        // ClassCode is only sent when the stored class code is not "-1".
        if(!RoleJudgeTools.mClassCode.equals("-1")){
            params.addBodyParameter("ClassCode", RoleJudgeTools.mClassCode);
        }
        params.addBodyParameter("Type", "0");
        params.addBodyParameter("ActivityType", ActivityType);
        params.setAsJsonContent(true);
        // Ten-second connect timeout, against five seconds for the other requests here.
        params.setConnectTimeout(10000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("getDataFromServer", "result:" + result);
                // Gson maps the JSON onto Activity_entity, and its HPageList becomes the list the
                // adapter reads.
                Activity_entity courseDesignReturn = new Gson().fromJson(result, Activity_entity.class);
                mProgressBar.setVisibility(View.INVISIBLE);
                list = courseDesignReturn.HPageList;
                // A fresh adapter is set on each load, so rows rebind from the new list while the
                // selection lists keep their old entries.
                mMyListView.setAdapter(new MyAdapter());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mProgressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(GardenOriginallyAddCourseActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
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
     * 获取主页内容类型 活动
     */
    private void initActivityType() {
        RequestParams params = new RequestParams("http://www.teachapp.example/Item/GetItem");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        // Unlike getCont, the password comes from the current user object, not RoleJudgeTools.
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("TypeCode", "ActivityType");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("活动类型编码 | Item/GetItem", result);
                mItemGetItemGradeBean = new Gson().fromJson(result, ItemGetItemGradeBean.class);
                // Labels are added in server list order, so PopMenu position i matches
                // getList().get(i) in the click handler below.
                ArrayList<String> ItemArray = new ArrayList<>();
                for (ItemGetItemGradeBean.ListBean listBean : mItemGetItemGradeBean.getList()) {
                    ItemArray.add(listBean.getItemContent());
                }
                mPopMenu = new PopMenu(GardenOriginallyAddCourseActivity.this, ItemArray, new PopupWindowAdapter(GardenOriginallyAddCourseActivity.this, ItemArray));
                mPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ItemGetItemGradeBean.ListBean listBean = mItemGetItemGradeBean.getList().get(position);
                        // The chosen item's ItemIndex becomes the ActivityType filter for a new
                        // list request.
                        getCont(listBean.getItemIndex());
                        mPopMenu.dismiss();
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any view other than the top-right button opens the type menu, which exists only after
        // initActivityType has succeeded.
        if (v.getId() == R.id.base_btn_right_up) {
            // 把选中课程的CurriculumID提交到服务器
            saveCourse();
        } else {
            // 弹出活动类型选择菜单
            mPopMenu.showAsDropDown(v);
        }
    }

    /**
     * 点击完成按钮，执行该方法将选择了的课程传递给服务器进行提交保存
     */
    private void saveCourse() {
        // Gson serialises the bean as the whole JSON body; an empty CurriculumIDList is still
        // sent.
        KCAddDrCBean kcAddDrCBean = new KCAddDrCBean();
        kcAddDrCBean.setUserCode(RoleJudgeTools.mUserCode);
        kcAddDrCBean.setPassWord(Instance.getUser().getPassWord());
        kcAddDrCBean.setResID(mParentID);
        kcAddDrCBean.setCurriculumIDList(CurriculumIDList);
        RequestParams params = new RequestParams("http://www.teachapp.example/KC/AddDrC");
        params.setBodyContent(new Gson().toJson(kcAddDrCBean));
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("增加课程成功 | KC/AddDrC", result);
                // Any successful HTTP reply closes the page; the response body is only logged.
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(GardenOriginallyAddCourseActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reports zero rows while no list has loaded.
            return list != null ? list.size() : 0;
        }

        public ArrayList<Activity_entity.MHPageList> getDatasFromAsapter() {
            return list;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {   //如果从历史记录为空时，去填充一个新的ViewGroup给它
                convertView = View.inflate(GardenOriginallyAddCourseActivity.this, R.layout.cactivityfra_listview_item, null);
                holder = new ViewHolder();        // 初始化ViewHolder
                holder.titleTV = (TextView) convertView.findViewById(R.id.outstanding_course_lsitview_item_title_tv);
                holder.nian = (TextView) convertView.findViewById(R.id.nian);
                holder.classNameTv = (TextView) convertView.findViewById(R.id.outstanding_course_lsitview_item_classname_tv);
                holder.createPersonName = (TextView) convertView.findViewById(R.id.outstanding_course_lsitview_item_createpersonname_tv);
                holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.outstanding_course_lsitview_item_title_cb);
                convertView.setTag(holder);  //给convertView
            } else {   //如果不为空,则表示可以复用
                //得到viewHolder
                holder = (ViewHolder) convertView.getTag();
            }
            Activity_entity.MHPageList mhPageList = list.get(position);     //根据索引设置当前控件
            holder.titleTV.setText(mhPageList.ActivityTitle);
            // A BeginTime ending in " 0:00:00" is shown without that suffix, followed by a space.
            holder.nian.setText(mhPageList.BeginTime.replace(" 0:00:00", "") + " ");
            holder.classNameTv.setText(mhPageList.ClassName + " ");
            holder.createPersonName.setText(mhPageList.CreatePName);
            holder.mCheckBox.setVisibility(View.VISIBLE);
            // Recycled views keep their last checked state, so it is reset here from
            // selectPosition for this position.
            holder.mCheckBox.setChecked(selectPosition.contains("" + position));
            // holder is assigned in two branches, so it is copied to this single-assignment local
            // that the anonymous listener can capture.
            ViewHolder holder1 = holder;
            // The listener is replaced on every bind, so a recycled checkbox always acts on the
            // row it currently shows.
            holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CheckBox toggles before calling its click listener, so isChecked already
                    // gives the new state.
                    if (holder1.mCheckBox.isChecked()) {
                        CurriculumIDList.add(mhPageList.CurriculumID);
                        selectPosition.add("" + position);
                    } else {
                        CurriculumIDList.remove(mhPageList.CurriculumID);
                        selectPosition.remove("" + position);
                    }
                }
            });
            return convertView;
        }

        public class ViewHolder {
            TextView   titleTV;
            TextView   nian;
            TextView   classNameTv;
            CircleImageView circleImageView;
            TextView   createPersonName;
            CheckBox   mCheckBox;
        }
    }
}
