/*
 * Holds the shared logic for browsing and editing a server-side tree of directories and the
 * courses attached to them, for activities that subclass it. getListData loads one level of
 * directory items into a ListView; when a level comes back empty it hands off to initListStatus,
 * which probes for courses and deeper items and sets the mIsList and mIsCourse flags. Courses
 * found that way go to a CourseListAdapter handed to subclasses through setCourseListAdapter.
 * createList builds the add-directory dialog whose EditText fields upDataList later reads, so
 * createList must run before upDataList, and initCourseList before delCourseItem. Every request
 * switches TypeCode on mTeacherBook.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.GardenOriginallyActivityListViewAdapter;
import com.syvenor.admininstrator.lele8teach.bean.KCAddDrCBean;
import com.syvenor.admininstrator.lele8teach.bean.KCHPageDrBean;
import com.syvenor.admininstrator.lele8teach.bean.KCHPageDrCBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Subclasses supply the ListViews, progress views and click handling; this class only issues
 * requests and fills adapters and flags.
 */
public abstract class GardenOriginallyBaseActivity extends BaseActivity {

    /**
     * 这两个标记我需要用到
     */
    protected boolean mIsList;
    /**
     * Set true by initListStatus either when the level argument is "4" or when the course query
     * returns a non-empty list; nothing shown here resets it to false.
     */
    protected boolean mIsCourse;
    /**
     * 有关listDialog需要用到一些控件
     */
    protected AlertDialog mAlertDialog;

    /**
     * Chooses between the two request variants: true sends TypeCode "A", an empty KindCode in
     * getListData, and an extra DRTypeCode in upDataList; false sends TypeCode "B" and the user's
     * KindCode.
     */
    protected boolean mTeacherBook=false;
    /**
     * Replaced on every successful getListData response, so it always reflects the most recently
     * loaded level.
     */
    protected List<KCHPageDrBean.ItemListBean> mListViewData;
    protected GardenOriginallyActivityListViewAdapter mAdapter;
    /**
     * Written by the directory request in initListStatus and only read there to decide mIsList.
     */
    private KCHPageDrBean mKchPageDrBean;
    private KCHPageDrCBean mKchPageDrCBean;

    /**
     * Shared by the course adapter; getView and the delete handler index into it directly, so it
     * must not be swapped for a shorter list while rows are on screen.
     */
    protected List<KCHPageDrCBean.CurriculumListBean> mCurriculumList;
    /**
     * Bound in createList and read by upDataList; they stay null until createList has run.
     */
    private EditText mEt_name_alert2;
    private EditText mEt_doc_alert2;

    /**
     * Posts one level query and, on success, replaces mListViewData and rebinds mView. If the
     * level has no items it also calls initListStatus with the same ParentID, so the caller gets
     * course and depth flags for an empty level. Failures, cancellations and timeouts after 5000
     * ms are silently ignored, leaving the ListView and the progress view unchanged.
     */
    protected void getListData(String ParentID, String GradeCode, String ResLevel, ListView mView, View mProgressBar) {
        RequestParams params = new RequestParams("http://www.teach-app.example/KC/HPageDr");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("TypeCode", mTeacherBook?"A":"B");
        // With mTeacherBook true the KindCode is sent as an empty string rather than left out.
        params.addBodyParameter("KindCode", mTeacherBook?"":RoleJudgeTools.mKindCode);
        params.addBodyParameter("ParentID", ParentID);
        params.addBodyParameter("GradeCode", GradeCode);
        params.addBodyParameter("ResLevel", ResLevel);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("查询第" + ResLevel + "页目录" + " | KC/HPageDr", result);
                KCHPageDrBean kchPageDrBean = new Gson().fromJson(result, KCHPageDrBean.class);
                if (kchPageDrBean.getItemList().size() == 0) {
                    LogUtils.i("没有目录,查询课程列表");
                    //只有没有ItemList的时候才会检测是否有课程列表
                    initListStatus(ResLevel + "", ParentID, GradeCode);
                }
                // The level's items are adopted even when empty; that empty case is what the
                // branch below uses to clear the adapter.
                mListViewData = kchPageDrBean.getItemList();
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
                // Setting a null adapter clears rows left over from the previous level instead of
                // showing stale data.
                if (mListViewData.size() == 0) {
                    mView.setAdapter(null);
                } else {
                    // Level "1" builds the adapter with 2 and the label "目录"; any other level,
                    // e.g. "3", gets 1 and an empty label.
                    mAdapter = new GardenOriginallyActivityListViewAdapter((ArrayList<KCHPageDrBean.ItemListBean>) mListViewData, "1".equals(ResLevel) ? 2 : 1, "1".equals(ResLevel) ? "目录" : "");
                    mView.setAdapter(mAdapter);
                }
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

    /**
     * Sends the two dialog fields as a new directory under ParentID at level ResLevel, then
     * reloads that same level through getListData so the new entry appears. Requires createList to
     * have bound the EditText fields first.
     */
    protected void upDataList(String mGradeCode, String ResLevel, String ParentID, ListView mView, View mProgressBar) {

        // If either field is empty the dialog stays open, so the user can correct the input
        // without retyping the other field.
        if (EmptyUtil.isEmpty(mEt_name_alert2.getText().toString()) || EmptyUtil.isEmpty(mEt_doc_alert2.getText().toString())) {
            Toast.makeText(getApplicationContext(), "输入不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog closes before the request is sent; on a failed request nothing is shown and
        // the typed text is not re-offered.
        mAlertDialog.dismiss();
        RequestParams params = new RequestParams("https://www.teach-app.example/KC/AddDr");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        params.addBodyParameter("TypeCode", mTeacherBook?"A":"B");
        // The DRTypeCode parameter is added only in the mTeacherBook case; the other variant omits
        // it entirely.
        if (mTeacherBook) {
            params.addBodyParameter("DRTypeCode", "T100");
        }
        params.addBodyParameter("GradeCode", mGradeCode);
        params.addBodyParameter("ResLevel", ResLevel);
        params.addBodyParameter("ParentID", ParentID);
        params.addBodyParameter("ResTitle", mEt_name_alert2.getText().toString());
        params.addBodyParameter("ResRemark", mEt_doc_alert2.getText().toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("第" + ResLevel + "层增加目录 | KC/AddDr", result);
                Toast.makeText(getApplicationContext(), "增加成功", Toast.LENGTH_SHORT).show();
                // Reuses the same ParentID, grade and level, so the refresh shows the siblings of
                // the newly added directory.
                getListData(ParentID, mGradeCode, ResLevel, mView, mProgressBar);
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

    /**
     * Shows the add-directory dialog and wires both its buttons to the given activity, which must
     * implement View.OnClickListener or the casts below throw ClassCastException. The activity's
     * handler is expected to call upDataList for OK and dismiss mAlertDialog for cancel.
     */
    protected void createList(Activity activity) {
        View view = View.inflate(this, R.layout.alert2_dialog_layout, null);
        mAlertDialog = new AlertDialog.Builder(this, R.style.loading_dialog).setView(view).create();
        ((TextView) view.findViewById(R.id.tv_title_alert2)).setText(mTeacherBook?"创建教师用书目录":"创建园本课程目录");
        // The dialog is shown before its size is changed, because its window attributes are
        // adjusted after display.
        mAlertDialog.show();
        WindowManager.LayoutParams attributes = mAlertDialog.getWindow().getAttributes();
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Integer division is applied first, so a 1080-pixel display gives 1080 / 6 = 180, times 5
        // = 900; a 1081-pixel display also gives 900.
        attributes.width = (getWindow().getWindowManager().getDefaultDisplay().getWidth()) / 6 * 5;
        mAlertDialog.getWindow().setAttributes(attributes);

        mEt_name_alert2 = (EditText) view.findViewById(R.id.et_name_alert2);
        mEt_doc_alert2 = (EditText) view.findViewById(R.id.et_doc_alert2);

        Button btn_ok_alert2 = (Button) view.findViewById(R.id.btn_ok_alert2);
        Button btn_cancel_alert2 = (Button) view.findViewById(R.id.btn_cancel_alert2);
        btn_cancel_alert2.setOnClickListener((View.OnClickListener) activity);
        btn_ok_alert2.setOnClickListener((View.OnClickListener) activity);
    }


    /**
     * 判断是否有列表
     */
    protected void initListStatus(String mPage, String ResID, String GradeCode) {
        // Level "2" sets mIsList without any request; every other level triggers the two queries
        // below.
        if ("2".equals(mPage)) {
            mIsList = true;
        } else {
            //判断是否有课程列表, 再请求目录列表
            if (("4").equals(mPage)) {
                mIsCourse = true;
            }

            // This course query and the directory query further down are sent at once without
            // waiting on each other, so callers reading mIsList or mIsCourse straight after this
            // method will see values set before the responses arrive.
            RequestParams params = new RequestParams("http://www.teach-app.example/KC/HPageDrC");
            params.setConnectTimeout(5000);
            params.setAsJsonContent(true);
            params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
            params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
            params.addBodyParameter("TypeCode",  mTeacherBook?"A":"B");
            params.addBodyParameter("ResID", ResID);
            LogUtils.i(ResID);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i("查询当前课程\u00a0|\u00a0KC/HPageDrC", result);
                    mKchPageDrCBean = new Gson().fromJson(result, KCHPageDrCBean.class);
                    mCurriculumList = mKchPageDrCBean.getCurriculumList();
                    // An empty course list leaves mIsCourse unchanged and creates no adapter, so a
                    // previously shown course list stays attached.
                    if (mCurriculumList.size() != 0) {
                        //如果有列表..
                        mIsCourse = true;
                        initCourseList();
                    }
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

            // Queries the children of ResID one level at mPage only to learn whether any exist;
            // the items themselves are not displayed.
            RequestParams params1 = new RequestParams("http://www.teach-app.example/KC/HPageDr");
            params1.setConnectTimeout(5000);
            params1.setAsJsonContent(true);
            params1.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
            params1.addBodyParameter("PassWord", Instance.getUser().getPassWord());
            params1.addBodyParameter("TypeCode",  mTeacherBook?"A":"B");
            params1.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
            params1.addBodyParameter("ParentID", ResID);
            params1.addBodyParameter("ResLevel", mPage);
            params1.addBodyParameter("GradeCode", GradeCode);
            x.http().post(params1, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i("mIsList = true;?", result);
                    mKchPageDrBean = new Gson().fromJson(result, KCHPageDrBean.class);
                    // Only the non-empty case changes the flag; an empty reply keeps whatever
                    // value mIsList already had.
                    if (mKchPageDrBean.getItemList().size() != 0) {
                        //如果有列表..
                        mIsList = true;
                    }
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

    }

    /**
     * Creates a fresh adapter over the shared mCurriculumList for each non-empty course response
     * and passes it to subclasses; the base hook does nothing, so without an override the courses
     * are loaded but not shown.
     */
    protected void initCourseList() {
        myAdapter = new CourseListAdapter();
        setCourseListAdapter(myAdapter);
    }

    //子类重写以显示课程列表适配器
    protected void setCourseListAdapter(BaseAdapter courseListAdapter) {

    }

    /**
     * Null until initCourseList has run at least once; delCourseItem depends on it being set.
     */
    private CourseListAdapter myAdapter;

    /**
     * 显示课程的删除按钮并记录所属目录ID
     */
    protected void delCourseItem(String mParentID) {
        // Switches the current adapter into delete mode and records mParentID as the directory
        // sent with each deletion.
        myAdapter.delItem(mParentID);
    }


    /**
     * Shows mCurriculumList as rows and, once delete mode is on, lets each row's delete label
     * remove that course both locally and on the server.
     */
    private class CourseListAdapter extends BaseAdapter {

        /**
         * Once set by delItem this stays true for the adapter's lifetime.
         */
        boolean showDel = false;

        @Override
        public int getCount() {
            // A null list counts as empty so the adapter is safe to attach before any course data
            // arrives.
            return mCurriculumList != null ? mCurriculumList.size() : 0;
        }

        public List<KCHPageDrCBean.CurriculumListBean> getDatasFromAsapter() {
            return mCurriculumList;
        }

        @Override
        public Object getItem(int i) {
            return mCurriculumList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Uses the ViewHolder kept in the view tag to avoid repeated findViewById calls when rows
         * are recycled.
         */
        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            View view = null;
            ViewHolder holder = null;
            if (convertView == null) {
                view = View.inflate(GardenOriginallyBaseActivity.this, R.layout.cactivityfra_listview_item, null);
                holder = new ViewHolder();

                holder.titleTV = (TextView) view.findViewById(R.id.outstanding_course_lsitview_item_title_tv);
                holder.nian = (TextView) view.findViewById(R.id.nian);
                holder.classNameTv = (TextView) view.findViewById(R.id.outstanding_course_lsitview_item_classname_tv);
                holder.createPersonName = (TextView) view.findViewById(R.id.outstanding_course_lsitview_item_createpersonname_tv);
                holder.del_tv = (TextView) view.findViewById(R.id.outstanding_course_lsitview_item_del_tv);
                view.setTag(holder);

                holder.cont = view.findViewById(R.id.ll_cactivityfra_cont);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // The content section is hidden on every bind, both for new and recycled rows.
            holder.cont.setVisibility(View.GONE);
            holder.titleTV.setText(mCurriculumList.get(i).getActivityTitle());
            // A begin time ending in " 0:00:00" is shown with that suffix removed; other times are
            // shown in full with a trailing space.
            holder.nian.setText(mCurriculumList.get(i).getBeginTime().replace(" 0:00:00", "") + " ");
            holder.classNameTv.setText(mCurriculumList.get(i).getClassName() + " ");
            holder.createPersonName.setText(mCurriculumList.get(i).getCreatePName());
            // The delete label is only ever made visible here, never hidden, so visibility depends
            // on showDel and on the row's earlier state.
            if (showDel) {
                holder.del_tv.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind so the captured position i matches the row
            // currently displayed.
            holder.del_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KCHPageDrCBean.CurriculumListBean curriculumListBean = mCurriculumList.get(i);

                    // The course is removed locally and the list redrawn before the server call;
                    // onSuccess below only logs, so the row stays gone whatever the server
                    // answers.
                    mCurriculumList.remove(i);
                    notifyDataSetChanged();
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(curriculumListBean.getCurriculumID());
                    KCAddDrCBean kcAddDrCBean = new KCAddDrCBean();
                    kcAddDrCBean.setPassWord(Instance.getUser().getPassWord());
                    kcAddDrCBean.setUserCode(RoleJudgeTools.mUserCode);
                    // Uses the directory ID last passed to delItem, so delete mode must be entered
                    // before any delete click is meaningful.
                    kcAddDrCBean.setResID(mParentID);
                    kcAddDrCBean.setCurriculumIDList(strings);
                    RequestParams params1 = new RequestParams("http://www.teach-app.example/KC/DelDrC");
                    LogUtils.i(new Gson().toJson(kcAddDrCBean));
                    // This request sends a full JSON body built from KCAddDrCBean, unlike the
                    // other requests here that add body parameters one by one.
                    params1.setBodyContent(new Gson().toJson(kcAddDrCBean));
                    params1.setAsJsonContent(true);
                    params1.setConnectTimeout(5000);
                    x.http().post(params1, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            LogUtils.i("园本课程删除课程 | KC/DelDrC", result);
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
            });
            return view;
        }

        /**
         * Set only through delItem and read by the delete handler.
         */
        private String mParentID;

        /**
         * Stores the directory, turns on delete mode and redraws so every visible row shows its
         * delete label.
         */
        public void delItem(String ParentID) {
            mParentID = ParentID;
            showDel = true;
            notifyDataSetChanged();
        }

        /**
         * Caches one row's child views; circleImageView is never assigned or used in this file.
         */
        public class ViewHolder {
            CircleImageView circleImageView;
            View cont;
            TextView classNameTv;
            TextView createPersonName;
            TextView titleTV;
            TextView del_tv;
            TextView nian;
        }
    }
}
