/*
 * Builds a daily-check scoring sheet: the user picks a post, then a staff member holding that
 * post, and that post's rating items are listed with one score per row. onCreateView copies the
 * login credentials into the static RoleJudgeTools fields and caches the full staff list. Tapping
 * the post field fetches posts and opens a menu. Choosing a post filters the cached staff by
 * PostCode, and choosing a name requests that post's rating items and builds DayCheckBankAdapter.
 * getbankCont reads the rows back into a DailyCheckSavaBean, pairing them by index with any list
 * passed to updataUI.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.KaoPingInfoItemDetail;
import com.syvenor.admininstrator.lele8teach.adapter.KaoPingInfoAdapter;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.DailyCheckSavaBean;
import com.syvenor.admininstrator.lele8teach.bean.DaliyCheckNewCreateBean;
import com.syvenor.admininstrator.lele8teach.bean.DayCheckBean;
import com.syvenor.admininstrator.lele8teach.bean.KaoPingInfoAtGW;
import com.syvenor.admininstrator.lele8teach.bean.KaoPingItemList;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Post_entity;
import com.syvenor.admininstrator.lele8teach.entity.Staffpositions_entity;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The lint suppression covers the constructor that takes a score list. When the system re-creates
 * this fragment it uses the no-argument constructor, so checkScore then starts empty.
 */
@SuppressLint("ValidFragment")
public class DaliyCheckBanktFragment2 extends Fragment implements View.OnClickListener {
    private View mView;
    private TextView work;
    private TextView topteacher;
    /**
     * Post names in the same order as gangweiList, so a position in the post menu indexes both
     * lists.
     */
    private List<String> workContents = new ArrayList<>();
    /**
     * Filled together with teacher2Contents and kept index-aligned, so a position in the name menu
     * picks the matching staff entity.
     */
    private List<String> teacherContents = new ArrayList<>();
    private List<Staffpositions_entity> teacher2Contents = new ArrayList<>();
    /**
     * Score options: every value's getScoreValue fills each row's score menu, and the entry at a
     * row's index supplies that row's default score.
     */
    List<DaliyCheckNewCreateBean.CheckScoreBean> checkScore;

    private PopupWindowAdapter stateAdapter;
    private PopMenu statePopMenu;
    /**
     * Holds the chosen staff member's user code, the same value as mCUserCode; only this field is
     * written into saved rows.
     */
    private String CuserCode;
    private String MCPostCode;
    private String mCUserCode;
    /**
     * Every staff member for the current kind code, cached once by getteacherslist and null until
     * that response arrives.
     */
    private List<Staffpositions_entity> allUserList;
    private MyListView myListView;
    private DayCheckBankAdapter dayCheckBankAdapter;
    private List<KaoPingItemList.ItemListBean> itemList;
    private KaoPingItemList kaoPingItemList;
    /**
     * Set only through updataUI; getbankCont takes ExamProID from the entry at the same index as
     * each row.
     */
    private List<DayCheckBean.DailyCheckListBean.ExamProLBean> examProL1;
    private KaoPingInfoAdapter adapter;
    private KaoPingInfoAtGW kaoPingInfoAtGW;
    /**
     * Parsed post list; the position chosen in the post menu indexes this list to get the PostCode
     * used for filtering staff.
     */
    List<Post_entity> gangweiList;

    public DaliyCheckBanktFragment2() {
        // With an empty score list, rows get no default score and their score menus are empty.
        this.checkScore = new ArrayList<>();
    }

    @SuppressLint("ValidFragment")
    public DaliyCheckBanktFragment2(List<DaliyCheckNewCreateBean.CheckScoreBean> checkScore) {
        this.checkScore = checkScore;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first because later calls use the views it finds. getParams must run
        // before getteacherslist, which sends RoleJudgeTools.mKindCode.
        mView = inflater.inflate(R.layout.frg_bank, container, false);
        initView();
        getParams();

        getteacherslist();

        return mView;
    }


    /**
     * Posts are fetched again on every tap of the post field. On success the menu opens anchored
     * at the tapped view; on error the failure is only logged and no menu appears.
     */
    private void getworkslist(final View v) {
        RequestParams params = new RequestParams("http://www.school-portal.example/Post/PostGet");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                Gson gson = new Gson();
                gangweiList = gson.fromJson(result, new TypeToken<List<Post_entity>>() {
                }.getType());
                // Clearing before refilling stops repeated taps from duplicating names; if parsing
                // yields null or an empty list, the menu still opens with no entries.
                workContents.clear();
                if (gangweiList != null && gangweiList.size() > 0) {
                    for (int i = 0; i < gangweiList.size(); i++) {
                        workContents.add(gangweiList.get(i).PostName);
                    }
                }
                Worksselect(v);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this, "失败：" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initView() {
        work = (TextView) mView.findViewById(R.id.work);
        work.setOnClickListener(this);
        topteacher = (TextView) mView.findViewById(R.id.topteacher);
        topteacher.setOnClickListener(this);
        myListView = (MyListView) mView.findViewById(R.id.daycheck_mylistview);

    }


    @Override
    public void onClick(View v) {
        // The name field opens a menu from names already cached, with no request; the post field
        // starts a network fetch first.
        switch (v.getId()) {
            case R.id.topteacher:
                Teachersselect(topteacher);
                break;
            case R.id.work:
                getworkslist(v);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the names built by the last post choice; before any post is chosen, or before the
     * staff list has arrived, the menu is empty.
     */
    private void Teachersselect(View v) {
        stateAdapter = new PopupWindowAdapter(getActivity(), teacherContents);
        statePopMenu = new PopMenu(getActivity(), teacherContents, stateAdapter);
        if (statePopMenu != null) {
            statePopMenu.showAsDropDown(v);

        }

        statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                topteacher.setText(teacherContents.get(position));
                CuserCode = teacher2Contents.get(position).getUserCode();
                Staffpositions_entity staffpositions_entity = teacher2Contents.get(position);
                MCPostCode = staffpositions_entity.getPostCode();
                mCUserCode = staffpositions_entity.getUserCode();
                // The staff member's PostCode matched the chosen post when the names were
                // filtered, so the items loaded belong to that post.
                getKaopingItemList(MCPostCode);
                statePopMenu.dismiss();
            }
        });
    }

    private void Worksselect(View v) {
        stateAdapter = new PopupWindowAdapter(getActivity(), workContents);
        statePopMenu = new PopMenu(getActivity(), workContents, stateAdapter);
        if (statePopMenu != null) {
            statePopMenu.showAsDropDown(v);

        }

        statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                work.setText(workContents.get(position));
                // The name label is reset and both name lists are rebuilt, so the name menu offers
                // only staff of the newly chosen post.
                topteacher.setText("选择姓名");
                teacherContents.clear();
                teacher2Contents.clear();
                if (allUserList != null && allUserList.size() > 0) {
                    for (int i = 0; i < allUserList.size(); i++) {
                        // The match ignores case, so staff codes "a1" and "A1" both belong to a
                        // post with code "A1". If allUserList is still null, nothing is added.
                        if (allUserList.get(i).PostCode.equalsIgnoreCase(gangweiList.get(position).PostCode)) {
                            teacherContents.add(allUserList.get(i).UserName);
                            teacher2Contents.add(allUserList.get(i));
                        }

                    }

                }
                statePopMenu.dismiss();
            }
        });
    }

    /**
     * Sends the stored credentials plus the given post code. On success a fresh adapter replaces
     * the list's current one; a response without an item list shows a short toast instead.
     */
    private void getKaopingItemList(String PostCodeFroBtn) {
        RequestParams params = new RequestParams("http://www.school-portal.example/Ra/ModelItemGet");
        params.addParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addParameter("KindCode", RoleJudgeTools.mKindCode);
        params.addParameter("PostCode", PostCodeFroBtn);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        Log.i("code", RoleJudgeTools.mUserCode);

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("getKaopingItemList", result);
                Gson gson = new Gson();
                kaoPingItemList = gson.fromJson(result, KaoPingItemList.class);
                if (kaoPingItemList != null && kaoPingItemList.getItemList() != null) {
                    itemList = kaoPingItemList.getItemList();
                    // Building a new adapter on each name choice drops any scores picked in the
                    // previous one.
                    dayCheckBankAdapter = new DayCheckBankAdapter(getActivity(), itemList, checkScore, examProL1);
                    myListView.setAdapter(dayCheckBankAdapter);
                } else {
                    Toast.makeText(getActivity(), "网络忙，请重试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getKaopingItemst-error", ex.toString());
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
     * Caches the parsed staff list without touching the UI; the post menu's filter reads it later.
     * On error the failure is only logged.
     */
    public void getteacherslist() {
        RequestParams params = new RequestParams("http://www.school-portal.example/UserInfo/PostQueryPostUser");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        params.addBodyParameter("KindCode", RoleJudgeTools.mKindCode);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                Gson gson = new Gson();
                allUserList = gson.fromJson(result, new TypeToken<List<Staffpositions_entity>>() {
                }.getType());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this, "失败：" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    public void getParams() {
        // The teacher check runs first, so a user flagged both ways takes the teacher values.
        // mPostCode is set only in the post branch. When neither applies, the static fields keep
        // their earlier values.
        if (Instance.getUser() != null && Instance.getUser().getIsTeacher().equals("true")) {
            RoleJudgeTools.mUserCode = Instance.getUser().getTeacherInfo().getUserCode();
            RoleJudgeTools.mPassWord = Instance.getUser().getPassWord();
            RoleJudgeTools.mKindCode = Instance.getUser().getTeacherInfo().getKindCode();
            RoleJudgeTools.mUserName = Instance.getUser().getTeacherInfo().getUserName();
        } else if (Instance.getUser() != null && Instance.getUser().getIsPost().equals("true")) {
            RoleJudgeTools.mUserCode = Instance.getUser().getPostInfo().getUserCode();
            RoleJudgeTools.mPassWord = Instance.getUser().getPassWord();
            RoleJudgeTools.mKindCode = Instance.getUser().getPostInfo().getKindCode();
            RoleJudgeTools.mUserName = Instance.getUser().getPostInfo().getUserName();
            RoleJudgeTools.mPostCode = Instance.getUser().getPostInfo().getPostCode();
        } else {
            Log.i("参数有误", "获取登陆参数有误");
        }
    }


    /**
     * Collects the post label, the name label and one ExamProL entry per adapter row. If no
     * adapter has been set yet, the entry list is empty.
     */
    public DailyCheckSavaBean getbankCont() {
        DailyCheckSavaBean dailyCheckSavaBean = new DailyCheckSavaBean();
        dailyCheckSavaBean.setPosition(work.getText().toString());
        dailyCheckSavaBean.setCheckName(topteacher.getText().toString());
        List<DailyCheckSavaBean.ExamProLBean> ExamProL = new ArrayList<>();
        ListAdapter adapter1 = myListView.getAdapter();
        if (adapter1 != null) {
            for (int l = 0; l < adapter1.getCount(); l++) {
                DailyCheckSavaBean.ExamProLBean bean = new DailyCheckSavaBean.ExamProLBean();
                // each row holds the item name in child 1 and the chosen score in child 2
                LinearLayout view = (LinearLayout) adapter1.getView(l, null, null);
                TextView Contentt = (TextView) view.getChildAt(1);
                String Contentt2 = Contentt.getText().toString();
                bean.setExamProName(Contentt2);
                TextView select = (TextView) view.getChildAt(2);
                String select2 = select.getText().toString();
                bean.setExamProScore(select2);
                // An index beyond examProL1, or no list at all, gives ExamProID "0". For example,
                // with two stored entries the third row gets "0".
                if (examProL1 != null) {
                    try {
                        bean.setExamProID(examProL1.get(l).getExamProID());
                    } catch (Exception e) {
                        e.printStackTrace();
                        bean.setExamProID("0");
                    }
                } else {
                    bean.setExamProID("0");
                }
                // CuserCode is whatever the last name choice set, the same for every row.
                bean.setCUserCode(CuserCode);
                String raItemCode = "";
                // Scans the unfiltered itemList by name, ignoring case. The last match wins, and
                // "" is stored when no name matches.
                for (int i = 0; i < itemList.size(); i++) {
                    KaoPingItemList.ItemListBean itemListBean = itemList.get(i);
                    if (itemListBean.getRaItemName().equalsIgnoreCase(Contentt2)) {
                        raItemCode = itemListBean.getRaItemCode();
                    }
                }
                bean.setRaItemCode(raItemCode);
                ExamProL.add(bean);
            }
        }
        dailyCheckSavaBean.setExamProL(ExamProL);
        return dailyCheckSavaBean;
    }

    /**
     * Only stores the list; rows already shown are not redrawn, and getbankCont reads it on the
     * next save.
     */
    public void updataUI(List<DayCheckBean.DailyCheckListBean.ExamProLBean> ExamProL) {
        this.examProL1 = ExamProL;


    }

    /**
     * Lists rating items, each row pairing an item name with a score. Tapping the score opens a
     * menu of all score values, and tapping the name opens the item's detail screen.
     */
    public class DayCheckBankAdapter extends BaseAdapter {
        List<String> scoreslist = new ArrayList<>();
        private LayoutInflater mInflater;
        private Context mContext;
        private List<KaoPingItemList.ItemListBean> dailyCheckListBeenlist;
        List<DaliyCheckNewCreateBean.CheckScoreBean> scores;
        /**
         * Keyed by row position in the filtered list; an entry here overrides that row's default
         * score.
         */
        private Map<Integer, String> selectedScores = new HashMap<>();

        public DayCheckBankAdapter(Context context, List<KaoPingItemList.ItemListBean> dailyCheckListBeen,
                                   List<DaliyCheckNewCreateBean.CheckScoreBean> scoree,
                                   List<DayCheckBean.DailyCheckListBean.ExamProLBean> ExamProL) {
            mContext = context;

            // Items whose name starts with a fixed prefix are left out of a separate copy, so row
            // positions count only the kept items while the fragment's itemList stays whole.
            dailyCheckListBeenlist = new ArrayList<>();
            for (KaoPingItemList.ItemListBean bean : dailyCheckListBeen) {
                if (!bean.getRaItemName().startsWith("月工作奖励")) {
                    dailyCheckListBeenlist.add(bean);
                }
            }
            scores = scoree;
            mInflater = LayoutInflater.from(mContext);

        }


        public int getCount() {
            return dailyCheckListBeenlist.size();
        }


        public Object getItem(int position) {
            return dailyCheckListBeenlist.get(position);
        }


        public long getItemId(int position) {
            return position;
        }


        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;


            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.bank_item, null);
                holder.contentt = (TextView) convertView.findViewById(R.id.contentt); //考评内容
                holder.select = (TextView) convertView.findViewById(R.id.select);
                holder.linel = (LinearLayout) convertView.findViewById(R.id.linel);

                convertView.setTag(holder);
            } else
            {
                holder = (ViewHolder) convertView.getTag();


            }
            KaoPingItemList.ItemListBean itemListBean = dailyCheckListBeenlist.get(position);
            // A picked score wins; otherwise the default comes from the score option at the same
            // index. With three options, row 4 has no default, so its text is set to null and
            // shows empty.
            String rowScore = selectedScores.get(position);
            if (rowScore == null && position < scores.size()) {
                rowScore = scores.get(position).getDefaultScore();
            }

            holder.contentt.setText(itemListBean.getRaItemName());
            holder.select.setText(rowScore);
            // scoreslist is shared by all rows and rebuilt from the same scores on each getView,
            // so every row's menu lists the same values.
            scoreslist.clear();
            for (int i = 0; i < scores.size(); i++) {
                scoreslist.add(scores.get(i).getScoreValue());
            }
            final ViewHolder holder1 = holder;
            holder.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stateAdapter = new PopupWindowAdapter(getActivity(), scoreslist);
                    statePopMenu = new PopMenu(getActivity(), scoreslist, stateAdapter);
                    if (statePopMenu != null) {
                        statePopMenu.showAsDropDown2(v);

                    }

                    statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int positio, long id) {
                            holder1.select.setText(scoreslist.get(positio));
                            // Storing the pick by position keeps it when the row view is recycled,
                            // and notifyDataSetChanged redraws the rows from this map.
                            selectedScores.put(position, scoreslist.get(positio));
                            notifyDataSetChanged();
                            statePopMenu.dismiss();
                        }
                    });

                }
            });
            holder.contentt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("text", "text");
                    // Passes the row's item name, content and value as extras to the detail
                    // activity.
                    Intent intent = new Intent(mContext, KaoPingInfoItemDetail.class);
                    intent.putExtra("ItemName", dailyCheckListBeenlist.get(position).getRaItemName());
                    intent.putExtra("ItemContent", dailyCheckListBeenlist.get(position).getRaItemContent());
                    intent.putExtra("Value", dailyCheckListBeenlist.get(position).getRaItemValue());
                    mContext.startActivity(intent);

                }
            });


            return convertView;
        }


        /**
         * Stored in each row's tag so a recycled row skips findViewById.
         */
        public class ViewHolder {
            TextView contentt;
            TextView select;
            LinearLayout linel;
        }


    }
}
