/*
 * Builds a daily-check form where the user picks a position and a teacher from popup menus and
 * picks a score for each check item in a list. onCreateView copies position names, positions,
 * check items and score options out of a serialized DaliyCheckNewCreateBean passed as an argument.
 * initView then binds the views, and getlistData attaches the list adapter and sets the default
 * position and teacher. A host can call updataUI to show saved entries, and getbankCont to read
 * the form back from the views into a DailyCheckSavaBean. workContents and workAndteacherContents
 * are index-aligned, and all three popups share the statePopMenu and stateAdapter fields.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.DailyCheckSavaBean;
import com.syvenor.admininstrator.lele8teach.bean.DaliyCheckNewCreateBean;
import com.syvenor.admininstrator.lele8teach.bean.DayCheckBean;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.List;

public class DaliyCheckBanktFragment extends Fragment implements View.OnClickListener {
    private View mView;
    private MyListView myListView;
    private TextView work;
    private List<String> workContents = new ArrayList<String>();
    /**
     * Teacher names for the currently chosen position; rebuilt whenever a position is picked or
     * the teacher field is tapped.
     */
    private List<String> teacherContents = new ArrayList<String>();
    private TextView topteacher;
    /**
     * One slot shared by the position, teacher and score popups; each tap replaces it with a new
     * PopMenu.
     */
    private PopMenu statePopMenu;
    private PopupWindowAdapter stateAdapter;
    /**
     * Saved entries set by updataUI; while null, rows show names from checkContents and
     * getbankCont saves IDs as "0".
     */
    private List<DayCheckBean.DailyCheckListBean.ExamProLBean> examProL1;
    private DaliyCheckNewCreateBean daliyCheckNewCreateBean;
    /**
     * Reassigned to getCheckExam()'s list in onCreateView, so it can be null; getlistData checks
     * for that.
     */
    private List<DaliyCheckNewCreateBean.CheckExamBean> checkContents=new ArrayList<DaliyCheckNewCreateBean.CheckExamBean>();
    private DayCheckBankAdapter dayCheckBankAdapter;
    /**
     * Score choices shared by every row's score popup.
     */
    private List<String> scores=new ArrayList<>();
    private List<DaliyCheckNewCreateBean.CheckPositionBean> workAndteacherContents=new ArrayList<DaliyCheckNewCreateBean.CheckPositionBean>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.frg_bank,container,false);
        // Needs arguments holding the key "daliyCheckNewCreateBean"; with no arguments at all,
        // getArguments() returns null and this line throws.
        daliyCheckNewCreateBean = (DaliyCheckNewCreateBean) getArguments().getSerializable("daliyCheckNewCreateBean");
        if (daliyCheckNewCreateBean!=null) {
            List<DaliyCheckNewCreateBean.CheckPositionBean> checkPosition = daliyCheckNewCreateBean.getCheckPosition();
            // Both lists get one entry per position in the same order, so index i in workContents
            // names the bean at index i in workAndteacherContents.
            int size = checkPosition.size();
            workContents.clear();
            for (int i = 0; i < size; i++) {
                DaliyCheckNewCreateBean.CheckPositionBean checkPositionBean = checkPosition.get(i);
                workContents.add(checkPositionBean.getPositionName());
                workAndteacherContents.add(checkPositionBean);
            }
            checkContents=daliyCheckNewCreateBean.getCheckExam();
            List<DaliyCheckNewCreateBean.CheckScoreBean> checkScore = daliyCheckNewCreateBean.getCheckScore();
            scores.clear();
            for (int i = 0; i < checkScore.size(); i++) {
                scores.add(checkScore.get(i).getScoreValue());
            }
        }


        // initView has to run first, because getlistData writes into the views it binds.
        initView();
        getlistData();
        return mView;
    }

    private void getlistData() {
        // The adapter is attached only when check items exist; otherwise the list has no adapter
        // and getbankCont returns an empty item list.
        if (checkContents!=null&&checkContents.size()>0){
            dayCheckBankAdapter=new DayCheckBankAdapter(getActivity(),checkContents,scores,examProL1);
            myListView.setAdapter(dayCheckBankAdapter);
        }
        // get(0) throws on an empty position list, and so does a first position that has no
        // teachers; the catch leaves the layout's default text in place.
        try {
            work.setText(workContents.get(0) == null ? "选择岗位▼" : workContents.get(0));
            if (workAndteacherContents.get(0) == null) {
                topteacher.setText("教  师▼");
            } else {
                topteacher.setText(workAndteacherContents.get(0).getCheckName().get(0).getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
         work= (TextView) mView.findViewById(R.id.work);
        work.setOnClickListener(this);
         topteacher= (TextView) mView.findViewById(R.id.topteacher);
        topteacher.setOnClickListener(this);
        myListView= (MyListView) mView.findViewById(R.id.daycheck_mylistview);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topteacher:
                // The teacher list comes from the position text shown right now. If that text is
                // not a known position name, for example the placeholder "选择岗位▼", indexOf gives -1
                // and teacherContents keeps its old contents.
                int workIndex = workContents.indexOf(work.getText().toString());
                if (workIndex >= 0) {
                    teacherContents.clear();
                    for (DaliyCheckNewCreateBean.CheckPositionBean.CheckNameBean nameBean : workAndteacherContents.get(workIndex).getCheckName()) {
                        teacherContents.add(nameBean.getName());
                    }
                }
                stateAdapter = new PopupWindowAdapter(getActivity(), teacherContents);
                statePopMenu = new PopMenu(getActivity(), teacherContents, stateAdapter);
                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(v);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        topteacher.setText(teacherContents.get(position));//选择填充文本
                        statePopMenu.dismiss();
                    }
                });
                break;
            case R.id.work:
                stateAdapter = new PopupWindowAdapter(getActivity(), workContents);
                statePopMenu = new PopMenu(getActivity(), workContents, stateAdapter);
                if (statePopMenu != null) {
                    statePopMenu.showAsDropDown(v);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The popup was built from workContents, so the tapped index also picks
                        // the matching CheckPositionBean.
                        DaliyCheckNewCreateBean.CheckPositionBean checkPositionBean = workAndteacherContents.get(position);
                        List<DaliyCheckNewCreateBean.CheckPositionBean.CheckNameBean> checkNamelist = checkPositionBean.getCheckName();
                        teacherContents.clear();
                        for (int i = 0; i < checkNamelist.size(); i++) {
                            teacherContents.add(checkNamelist.get(i).getName());
                        }
                        work.setText(workContents.get(position));//选择填充文本
                        // Choosing a position resets the teacher to that position's first teacher,
                        // or to the placeholder when it has none.
                        topteacher.setText(checkNamelist.isEmpty() ? "教  师▼" : checkNamelist.get(0).getName());
                        statePopMenu.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

     /**
      * Gives one row per check item, each with its name and a tappable score field whose text
      * getbankCont reads back later.
      */
     public class DayCheckBankAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<DaliyCheckNewCreateBean.CheckExamBean> dailyCheckListBeenlist;
        List<String> scores;
        List<DayCheckBean.DailyCheckListBean.ExamProLBean> examProL1;

        public DayCheckBankAdapter(Context context, List<DaliyCheckNewCreateBean.CheckExamBean> dailyCheckListBeen, List<String> scores, List<DayCheckBean.DailyCheckListBean.ExamProLBean> examProL1) {
            this.mContext = context;
            this.dailyCheckListBeenlist = dailyCheckListBeen;
            this.scores=scores;
            this.examProL1=examProL1;
            this.mInflater = LayoutInflater.from(mContext);
        }
        @Override
        public int getCount() {
            // The count follows the check items only, however many saved entries examProL1 holds.
            return dailyCheckListBeenlist.size();
        }
        @Override
        public Object getItem(int position) {
            return dailyCheckListBeenlist.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position,  View convertView, ViewGroup parent) {

            ViewHolder holder ;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.bank_item, null);
                holder.contentt = (TextView) convertView.findViewById(R.id.contentt);
                holder.select = (TextView) convertView.findViewById(R.id.select);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            DaliyCheckNewCreateBean.CheckExamBean checkExamBean = dailyCheckListBeenlist.get(position);
            // Rows whose index falls inside examProL1 show the saved name and score; later rows
            // show only the check-item name. For example, 5 items and 3 saved entries gives saved
            // data in rows 0–2 and item names in rows 3–4.
            if (examProL1!=null){
                if (position<examProL1.size()){
                    holder.contentt.setText(examProL1.get(position).getExamProName());
                    holder.select.setText(examProL1.get(position).getExamProScore());
                }else {
                    holder.contentt.setText(checkExamBean.getExamProName());
                }
            }else {
                holder.contentt.setText(checkExamBean.getExamProName());
            }
            // A final copy, so the click listener below can capture this row's holder.
            final ViewHolder holder1=holder;
            holder.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new menu is built from the shared scores list on every tap.
                    stateAdapter = new PopupWindowAdapter(getActivity(), scores);
                    statePopMenu = new PopMenu(getActivity(), scores, stateAdapter);
                    if (statePopMenu != null) {
                        statePopMenu.showAsDropDown(v);
                    }
                    statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int positio, long id) {
                            // The chosen score lives only in this row's text view, which is where
                            // getbankCont reads it.
                            holder1.select.setText(scores.get(positio));//选择填充文本
                            statePopMenu.dismiss();
                        }
                    });
                }

            });

            return convertView;
        }
        public class ViewHolder {

            TextView contentt;
            TextView select;
        }
    }

    /**
     * Reads the save bean from what is on screen: the position and teacher text, then each row's
     * question and score text.
     */
    public DailyCheckSavaBean getbankCont(){
        DailyCheckSavaBean dailyCheckSavaBean=new DailyCheckSavaBean();
        dailyCheckSavaBean.setPosition(work.getText().toString());
        dailyCheckSavaBean.setCheckName(topteacher.getText().toString());
        List<DailyCheckSavaBean.ExamProLBean> ExamProL=new ArrayList<>();
        ListAdapter listAdapter = myListView.getAdapter();
        for (int l=0;listAdapter!=null&&l<listAdapter.getCount();l++){
            DailyCheckSavaBean.ExamProLBean bean=new DailyCheckSavaBean.ExamProLBean();
            // getChildAt takes an index relative to the first visible row; when it returns null, a
            // new row is inflated through getView, and that row holds only what getView sets.
            View child = myListView.getChildAt(l - myListView.getFirstVisiblePosition());
            LinearLayout view = (LinearLayout) (child != null ? child : listAdapter.getView(l, null, null));
            // Depends on the bank_item layout: a LinearLayout root whose first child is a
            // RelativeLayout holding the question at child index 1 and the score at child index 2.
            // Changing that layout breaks these casts.
            TextView tvQuestion = (TextView) ((RelativeLayout)view.getChildAt(0)).getChildAt(1);
            String question = tvQuestion.getText().toString();
            bean.setExamProName(question);
            TextView tvScore = (TextView) ((RelativeLayout)view.getChildAt(0)).getChildAt(2);
            String scoree = tvScore.getText().toString();
            bean.setExamProScore(scoree);
            // The ID comes from examProL1 at the same row index; a null list or an out-of-range
            // index falls back to "0".
            if (examProL1!=null){
                try {
                    bean.setExamProID(examProL1.get(l).getExamProID());
                }catch (Exception e){
                    e.printStackTrace();
                    bean.setExamProID("0");
                }
            }else {
                bean.setExamProID("0");
            }
            ExamProL.add(bean);
        }
        dailyCheckSavaBean.setExamProL(ExamProL);
        return dailyCheckSavaBean;
    }
    /**
     * Stores the saved entries, rebuilds the adapter through getlistData, then sets the given
     * names. The setText calls must come after getlistData, because getlistData first resets both
     * fields to their defaults. It needs onCreateView to have run, since it uses the bound views.
     */
    public void updataUI(String positionName, String checkName, List<DayCheckBean.DailyCheckListBean.ExamProLBean> examProL){
        examProL1=examProL;
        getlistData();
         topteacher.setText(checkName);
         work.setText(positionName);
    }
}
