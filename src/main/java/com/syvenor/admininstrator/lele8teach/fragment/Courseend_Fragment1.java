/*
 * Shows the detail sheet of one curriculum plan. The host Courseend activity supplies
 * CurriculumID. onCreateView shows a loading dialog, binds the views and posts a request. The
 * success callback then fills the labels, the target list and four HTML sections from the parsed
 * Courseend_fra_entity1. Besides the views, that callback writes the static flag Courseend.mIsKC
 * and the field listttt, which the inner MyAdapter reads for its rows.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.Courseend;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.Courseend_fra_entity1;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.ImageUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.htmltextview.HtmlTextView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**基本信息界面
 *
 */
public class Courseend_Fragment1 extends Fragment{
    private View mView;
    private TextView activityname_tex,activitytime_tex,teacher_tex;
    private TextView themeactivities_tex,activitytarget_tex,mainconcept_tex;
    private TextView activitystage_tex,activitysequence_tex,activitytype_tex;
    private HtmlTextView activitypreparation,activityprocess,activityextension,studylist;
    private Courseend_fra_entity1 courseend_fra_entity1;
    /**
     * Target rows shown by MyAdapter. The field is null until a reply arrives, and getCount
     * reports that as zero rows.
     */
    private ArrayList<Courseend_fra_entity1.ATargetGroupp> listttt;
    private MyListView mylistview;
    /**
     * Copied from the host activity in onCreateView before the request is posted, which sends it
     * as ID.
     */
    private String CurriculumID;
    /**
     * Shown in onCreateView; onSuccess and onError are the callbacks that dismiss it.
     */
    private Dialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.courseend_fragment1, container, false);
        // The dialog is shown before the views are bound, so it covers the whole load.
        mDialog = DialogUtils.getInstance().showLoadingDialog(getContext(), "", "加载中...");
        // The cast requires the host to be Courseend; any other activity throws ClassCastException
        // here.
        Courseend courseend = (Courseend) getActivity();
        CurriculumID = courseend.CurriculumID;
        mylistview = (MyListView) mView.findViewById(R.id.mylistview);
        activityname_tex = (TextView) mView.findViewById(R.id.activityname_tex);
        activitytime_tex = (TextView) mView.findViewById(R.id.activitytime_tex);
        teacher_tex = (TextView) mView.findViewById(R.id.teacher_tex);
        themeactivities_tex = (TextView) mView.findViewById(R.id.themeactivities_tex);
        mainconcept_tex = (TextView) mView.findViewById(R.id.mainconcept_tex);
        activitystage_tex = (TextView) mView.findViewById(R.id.activitystage_tex);
        activitysequence_tex = (TextView) mView.findViewById(R.id.activitysequence_tex);
        activitytype_tex = (TextView) mView.findViewById(R.id.activitytype_tex);
        activitypreparation = (HtmlTextView) mView.findViewById(R.id.activitypreparation);
        activityprocess = (HtmlTextView) mView.findViewById(R.id.activityprocess);
        activityextension = (HtmlTextView) mView.findViewById(R.id.activityextension);
        studylist = (HtmlTextView) mView.findViewById(R.id.studylist);
        activitytarget_tex = (TextView) mView.findViewById(R.id.activitytarget_tex);
        getDataFromServer();
        return mView;
    }

    /**
     * Posts the role-dependent UserCode, the user's password and the plan ID as a JSON body with a
     * 15-second connect timeout.
     */
    private void getDataFromServer(){
        RequestParams params = new RequestParams("https://www.app-server.example/CPlan/Bill");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ID", CurriculumID);
        params.setAsJsonContent(true);
        params.setConnectTimeout(15000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                mDialog.dismiss();
                LogUtils.i(Courseend_Fragment1.this, "CPlan/Bill" + result);
                courseend_fra_entity1 = new Gson().fromJson(result, Courseend_fra_entity1.class);
                // DRTypeCode sets the static Courseend.mIsKC before any view is bound: an empty
                // code gives "0", and any other value gives "1".
                if (courseend_fra_entity1.CPlanI.DRTypeCode.isEmpty()) {
                    Courseend.mIsKC = "0";
                } else {
                    Courseend.mIsKC = "1";
                }
                String themeATitle = courseend_fra_entity1.CPlanI.ThemeATitle;
                // Same pattern for each label below: an empty value hides the view, but "label:
                // value" is still written, so a hidden view holds only its label text.
                if (themeATitle.isEmpty()) {
                    themeactivities_tex.setVisibility(View.GONE);
                }
                themeactivities_tex.setText("主题活动: " + themeATitle);
                String mainConcept = courseend_fra_entity1.CPlanI.MainConcept;
                if (mainConcept.isEmpty()) {
                    mainconcept_tex.setVisibility(View.GONE);
                }
                mainconcept_tex.setText("主要概念: " + mainConcept);
                String activityStageName = courseend_fra_entity1.CPlanI.ActivityStageName;
                if (activityStageName.isEmpty()) {
                    activitystage_tex.setVisibility(View.GONE);
                }
                activitystage_tex.setText("活动阶段: " + activityStageName);
                String activityOrder = courseend_fra_entity1.CPlanI.ActivityOrder;
                if (activityOrder.isEmpty()) {
                    activitysequence_tex.setVisibility(View.GONE);
                }
                activitysequence_tex.setText("活动序列: " + activityOrder);
                String activityTypeName = courseend_fra_entity1.CPlanI.ActivityTypeName;
                if (activityTypeName.isEmpty()) {
                    activitytype_tex.setVisibility(View.GONE);
                }
                activitytype_tex.setText("活动种类: " + activityTypeName);
                String activityTitle = courseend_fra_entity1.CPlanI.ActivityTitle;
                if (activityTitle.isEmpty()) {
                    activityname_tex.setVisibility(View.GONE);
                }
                activityname_tex.setText("活动名称: " + activityTitle);
                String createPersonName = courseend_fra_entity1.CPlanI.CreatePersonName;
                if (createPersonName.isEmpty()) {
                    teacher_tex.setVisibility(View.GONE);
                }
                teacher_tex.setText("教师: " + createPersonName);
                // Unlike the other labels, an empty BeginTime skips setText entirely. Example: a
                // value ending in " 0:00:00" is shown with that midnight time removed, leaving
                // only its date part.
                if (courseend_fra_entity1.CPlanI.BeginTime.equals("")) {
                    activitytime_tex.setVisibility(TextView.GONE);
                } else {
                    activitytime_tex.setText("活动时间: " + courseend_fra_entity1.CPlanI.BeginTime.replace(" 0:00:00", ""));
                }
                // listttt is assigned before setAdapter, so the row count queried when the adapter
                // is attached already sees the reply's target list.
                adapter = new MyAdapter();
                listttt = courseend_fra_entity1.ATargetGroup;
                mylistview.setAdapter(adapter);
                //活动准备
                String actPreparation = courseend_fra_entity1.CPlanI.ACTPreparation;
                // Each of the four HTML blocks hides its whole ll_activityN container when its
                // text is empty. The text still goes through ImageUtils.imagUtil into its
                // HtmlTextView afterwards.
                if (actPreparation.isEmpty()) {
                    mView.findViewById(R.id.ll_activity1).setVisibility(View.GONE);
                }
                actPreparation = ImageUtils.imagUtil(actPreparation);
                activitypreparation.setHtmlFromString(actPreparation, false);
                //活动过程
                String actProcess = courseend_fra_entity1.CPlanI.ACTProcess;
                if (actProcess.isEmpty()) {
                    mView.findViewById(R.id.ll_activity2).setVisibility(View.GONE);
                }
                actProcess = ImageUtils.imagUtil(actProcess);
                activityprocess.setHtmlFromString(actProcess, false);
                //活动拓展
                String actExtend = courseend_fra_entity1.CPlanI.ACTExtend;
                if (actExtend.isEmpty()) {
                    mView.findViewById(R.id.ll_activity3).setVisibility(View.GONE);
                }
                actExtend = ImageUtils.imagUtil(actExtend);
                activityextension.setHtmlFromString(actExtend, false);
                // The fourth block feeds studylist and hides ll_activity4 when empty.
                String familyLList = courseend_fra_entity1.CPlanI.FamilyLList;
                if (familyLList.isEmpty()) {
                    mView.findViewById(R.id.ll_activity4).setVisibility(View.GONE);
                }
                familyLList = ImageUtils.imagUtil(familyLList);
                studylist.setHtmlFromString(familyLList, false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mDialog.dismiss();
                // Dismisses the dialog, then toasts only while the fragment is attached, because
                // getActivity returns null once it is detached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Created anew on each successful reply. It reads the fragment's listttt directly rather than
     * a copy, so whatever that field holds is what the rows show.
     */
    MyAdapter adapter;
    private class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // A null list yields zero rows, so the ListView can hold this adapter before data
            // exists.
            return listttt != null ? listttt.size() : 0;
        }
        /**
         * Returns the fragment's own list reference, not a copy.
         */
        public ArrayList<Courseend_fra_entity1.ATargetGroupp> getDatasFromAsapter(){
            return listttt;
        }
        @Override
        public Object getItem(int position) {
            // Indexes listttt directly; it is only called for positions below getCount.
            return listttt.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item ID.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // A row view is inflated only when no recycled convertView is offered. Its ViewHolder
            // is stored as the view's tag so recycled rows skip the findViewById lookups.
            if(convertView == null){
                view = View.inflate(getActivity(),R.layout.courseen_fragmen1_liw_itm,null);
                holder = new ViewHolder();
                holder.activitytarget_tex = (TextView) view.findViewById(R.id.activitytarget_tex);
                holder.valuationindex_tex = (TextView) view.findViewById(R.id.valuationindex_tex);
                view.setTag(holder);
            }else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.activitytarget_tex.setText(listttt.get(position).ATargetName);
            // The second column shows the AssName of the first AssList entry, or empty text when
            // the list is empty. Example: a target with two assessment entries shows only the
            // first one's name.
            holder.valuationindex_tex.setText(listttt.get(position).AssList.isEmpty() ? "" : listttt.get(position).AssList.get(0).AssName);
            return view;
        }
        /**
         * Caches the two TextViews of one row between recycles.
         */
        public class ViewHolder{
            TextView activitytarget_tex,valuationindex_tex;
        }
    }
}
